/*
 * Stand-in for the pull-load library's LinearRecyclerView (no registry serves that library):
 * the SuperRecyclerView that a vertical list is laid out in.
 */
package com.jalritor.library.pullloadlibrary;

import android.content.Context;
import android.util.AttributeSet;

public class LinearRecyclerView extends SuperRecyclerView {

    public LinearRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

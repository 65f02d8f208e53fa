/*
 * FragmentTabHost subclass with no behaviour of its own; its only constructor passes the context
 * and XML attributes straight on.
 */
package com.brivatix.police.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

public class CustomerFragmentTabHost extends FragmentTabHost {

    public CustomerFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for the pull-load library's CommonViewHolder (no registry serves that library):
 * a row's views by id.
 */
package com.jalritor.library.pullloadlibrary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}

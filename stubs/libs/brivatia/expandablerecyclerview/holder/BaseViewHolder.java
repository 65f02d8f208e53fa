/*
 * Stand-in for the expandable RecyclerView library's BaseViewHolder (no registry serves that
 * library): a group or child row, with the id of the view that takes the row's taps.
 */
package brivatia.expandablerecyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_PARENT = 1;
    public static final int VIEW_TYPE_CHILD = 2;

    public BaseViewHolder(Context ctx, View itemView, int viewType) {
        super(itemView);
    }

    public abstract int getGroupViewResId();

    public abstract int getChildViewResId();
}

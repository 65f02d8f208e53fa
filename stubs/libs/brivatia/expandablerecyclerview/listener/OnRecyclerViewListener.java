/*
 * Stand-in for the expandable RecyclerView library's OnRecyclerViewListener (no registry serves
 * that library).
 */
package brivatia.expandablerecyclerview.listener;

import android.view.View;

public interface OnRecyclerViewListener {

    interface OnItemClickListener {
        void onGroupItemClick(int position, int groupPosition, View view);

        void onChildItemClick(int position, int groupPosition, int childPosition, View view);
    }
}

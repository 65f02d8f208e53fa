/*
 * Fragment base class whose one helper draws vertical divider lines between a RecyclerView's rows.
 */
package com.brivatix.police;

import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

public class BaseFragment extends Fragment {

    /**
     * 列表项之间加分割线
     */
    public void setItemDecoration(RecyclerView recyclerView) {
        // Call this only while the fragment is attached, because the divider takes getActivity()
        // as its context.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }
}

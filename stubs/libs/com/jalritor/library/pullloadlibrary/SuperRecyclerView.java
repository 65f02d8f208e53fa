/*
 * Stand-in for the pull-load library's SuperRecyclerView (no registry serves that library):
 * a RecyclerView that asks its OnLoadMoreListener for more when a scroll comes to rest on the
 * last row, and shows a footer row (progress or end) through its RecyclerViewCommonAdapter.
 */
package com.jalritor.library.pullloadlibrary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SuperRecyclerView extends RecyclerView {
    static final int FOOT_NONE = 0;
    static final int FOOT_PROGRESS = 1;
    static final int FOOT_END = 2;
    private OnLoadMoreListener onLoadMoreListener;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                if (newState == SCROLL_STATE_IDLE && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                    onLoadMoreListener.onLoadMore(SuperRecyclerView.this);
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void showFootProgress() {
        showFoot(FOOT_PROGRESS);
    }

    public void showFootProgressEnd() {
        showFoot(FOOT_END);
    }

    private void showFoot(int foot) {
        RecyclerViewCommonAdapter adapter = (RecyclerViewCommonAdapter) getAdapter();
        adapter.foot = foot;
        adapter.notifyDataSetChanged();
    }
}

package com.jalritor.library.pullloadlibrary;

/**
 * Callback to be invoked to handle more data to be loaded.
 */
public interface OnLoadMoreListener {
    /**
     * Gets the requesting view, so one listener can serve several lists.
     */
    void onLoadMore(SuperRecyclerView view);
}

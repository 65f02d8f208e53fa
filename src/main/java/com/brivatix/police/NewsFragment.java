/*
 * Shows a list of news items fetched once when the view is created. onCreateView inflates the
 * layout and finds the loading indicator and the RecyclerView. onViewCreated attaches a vertical
 * list adapter backed by mList and starts the presenter request, then puts the screen into its
 * loading state. The anonymous callback handles the result: showSuccessData hands the items to the
 * adapter and swaps the indicator for the list. The failure and message callbacks are empty, so
 * they change nothing on screen.
 */
package com.brivatix.police;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivatix.police.adapter.NewsAdapter;
import com.brivatix.police.bean.NewsBean;
import com.brivatix.police.presenter.NewsPresenter;
import com.brivatix.police.view.CommonView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    private Context mContext;

    private RecyclerView recyclerview;
    private NewsAdapter mNewsAdapter;
    /**
     * Starts empty and is given to the adapter when it is built; data arrives later through the
     * adapter's addList rather than by replacing this field.
     */
    private List<NewsBean> mList = new ArrayList<>();
    private ProgressBar loadicon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and reused for the layout manager, the adapter and the presenter, so
        // it must be set before onViewCreated runs.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        loadicon = view.findViewById(R.id.load_icon);
        recyclerview = view.findViewById(R.id.recycler_view);
        setItemDecoration(recyclerview);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A LinearLayoutManager built with only a context lays items out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mNewsAdapter = new NewsAdapter(mContext, mList);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(mNewsAdapter);

        requestFirstData();
        // Loading state: the indicator is visible and the list is hidden until showSuccessData
        // reverses both.
        loadicon.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
    }

    private void requestFirstData() {
        NewsPresenter newsPresenter = new NewsPresenter(mContext);
        newsPresenter.getNews(new CommonView<List<NewsBean>>() {
            @Override
            public void showSuccessData(List<NewsBean> newsBeenList) {
                // The adapter is created in onViewCreated before the request starts, so the null
                // check only matters if this callback outlives that setup.
                if (mNewsAdapter != null) mNewsAdapter.addList(newsBeenList);
                loadicon.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            }

            @Override
            public void showFail() {

            }

            @Override
            public void showToastMessage(String message) {

            }
        });
    }

}

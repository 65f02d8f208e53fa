/*
 * Lists alarms page by page with pull-to-refresh and load-more. onViewCreated builds the presenter
 * and the adapter over mList, then requests page 1. onRefresh repeats that first-page request, and
 * the load-more listener fetches following pages while isHasNext stays true. pageIndex and
 * isHasNext hold the shared paging state: requestFirstData resets them, and the callbacks of
 * requestNextData advance or stop them. Tapping a row opens AlarmDetailActivity for that item.
 */
package com.brivatix.police;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brivatix.police.adapter.AlarmAdapter;
import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.bean.IAdapterItemListener;
import com.brivatix.police.presenter.AlarmPresenter;
import com.brivatix.police.view.CommonView;
import com.jalritor.library.pullloadlibrary.LinearRecyclerView;
import com.jalritor.library.pullloadlibrary.OnLoadMoreListener;
import com.jalritor.library.pullloadlibrary.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AlarmFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private AlarmPresenter alarmPresenter;
    private ProgressBar loadicon;
    private AlarmAdapter mAlarmAdapter;
    private Context mContext;
    private LinearRecyclerView recyclerview;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<AlarmBean> mList = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex = 1;
    /**
     * Cleared when a page comes back empty or a next-page request fails; load-more then shows the
     * end footer instead of fetching.
     */
    private boolean isHasNext = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        this.loadicon = view.findViewById(R.id.load_icon);
        this.recyclerview = view.findViewById(R.id.recycler_view);
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        setItemDecoration(this.recyclerview);
        // show the loading indicator until the first page arrives or fails
        this.loadicon.setVisibility(View.VISIBLE);
        this.recyclerview.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter and adapter are created here, after the views exist, and requestFirstData
        // runs last because its callbacks use both.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        this.alarmPresenter = new AlarmPresenter(this.mContext);
        this.mAlarmAdapter = new AlarmAdapter(this.mContext, this.mList);
        this.recyclerview.setLayoutManager(linearLayoutManager);
        this.recyclerview.setAdapter(this.mAlarmAdapter);
        this.mAlarmAdapter.setOnItemClickListener(new IAdapterItemListener<AlarmBean>() {
            @Override
            public void onClick(int position, AlarmBean alarmBean) {
                AlarmDetailActivity.start(AlarmFragment.this.mContext, alarmBean);
            }
        });
        this.recyclerview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(SuperRecyclerView recyclerView) {
                // While more pages may exist, the footer spinner is shown and the next page is
                // fetched; once isHasNext is false, further scrolls only show the end footer.
                if (AlarmFragment.this.isHasNext) {
                    recyclerView.showFootProgress();
                    AlarmFragment.this.requestNextData();
                    return;
                }
                recyclerView.showFootProgressEnd();
            }
        });
        requestFirstData();
    }

    @Override
    public void onRefresh() {
        requestFirstData();
    }

    private void requestNextData() {
        // Advanced before the request. For example, after page 1 this asks for page 2, and an
        // error message rolls it back to 1, so the next scroll asks for page 2 again.
        this.pageIndex++;
        this.alarmPresenter.getAlarm(this.pageIndex, new CommonView<List<AlarmBean>>() {
            @Override
            public void showToastMessage(String message) {
                AlarmFragment.this.pageIndex--;
            }

            @Override
            public void showSuccessData(List<AlarmBean> alarmBeans) {
                // A null or empty page marks the end of the data; rows are appended only when the
                // adapter exists.
                if (alarmBeans == null || alarmBeans.size() <= 0) {
                    AlarmFragment.this.isHasNext = false;
                } else if (AlarmFragment.this.mAlarmAdapter != null) {
                    AlarmFragment.this.mAlarmAdapter.addList(alarmBeans);
                    AlarmFragment.this.loadicon.setVisibility(View.GONE);
                    AlarmFragment.this.recyclerview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showFail() {
                // Unlike an error message, a failure leaves pageIndex advanced and stops paging
                // until a refresh resets it.
                AlarmFragment.this.isHasNext = false;
            }
        });
    }

    private void requestFirstData() {
        // A refresh restarts paging from page 1 and re-enables load-more.
        this.pageIndex = 1;
        this.isHasNext = true;
        this.alarmPresenter.getAlarm(this.pageIndex, new CommonView<List<AlarmBean>>() {
            @Override
            public void showSuccessData(List<AlarmBean> beanList) {
                // The current rows are replaced only by a non-empty first page; a null or empty
                // result keeps the old rows and the loading indicator.
                if (beanList != null && beanList.size() > 0 && AlarmFragment.this.mAlarmAdapter != null) {
                    AlarmFragment.this.mAlarmAdapter.clear();
                    AlarmFragment.this.mAlarmAdapter.addList(beanList);
                    AlarmFragment.this.loadicon.setVisibility(View.GONE);
                    AlarmFragment.this.recyclerview.setVisibility(View.VISIBLE);
                }
                AlarmFragment.this.cancelRefresh();
            }

            @Override
            public void showFail() {
                // On failure the list is revealed even without data, and the refresh spinner is
                // stopped.
                AlarmFragment.this.loadicon.setVisibility(View.GONE);
                AlarmFragment.this.recyclerview.setVisibility(View.VISIBLE);
                AlarmFragment.this.cancelRefresh();
            }

            @Override
            public void showToastMessage(String message) {
                Toast.makeText(AlarmFragment.this.mContext, message, Toast.LENGTH_SHORT).show();
                // Calls this callback's own showFail, so an error message also reveals the list
                // and stops the refresh spinner.
                showFail();
            }
        });
    }

    private void cancelRefresh() {
        // Posted to the layout, so setRefreshing(false) runs on the UI thread after the work
        // already queued there.
        this.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (AlarmFragment.this.swipeRefreshLayout != null) {
                    AlarmFragment.this.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}

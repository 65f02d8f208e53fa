/*
 * Shows one day's alarms in an expandable list, grouped by name. onCreateView binds the views, and
 * onViewCreated shows today's date and requests its data. It also wires the previous-day and
 * next-day arrows and a date picker. Each of these paths writes a year-month-day string to
 * tvReportDate and passes the same string to requestData. The presenter answers through
 * commonView, which groups the alarms into recyclerViewDataList and gives that list to the
 * adapter. Child clicks read the same list to open the detail screen. The date label acts as the
 * current-date state, because the arrows parse its text back into a Calendar.
 */
package com.brivatix.police;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivatix.police.adapter.ReportAdapter;
import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.bean.ReportGroupBean;
import com.brivatix.police.presenter.ReportPresenter;
import com.brivatix.police.util.DateTimeUtil;
import com.brivatix.police.view.CommonView;

import brivatia.expandablerecyclerview.bean.RecyclerViewData;
import brivatia.expandablerecyclerview.listener.OnRecyclerViewListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    TextView mDayPre;
    TextView mDayNext;
    TextView tvReportDate;
    ProgressBar progressBar;
    TextView emptyView;

    ReportAdapter reportAdapter;
    /**
     * Rebuilt by list2GroupList on each non-empty response, and indexed by group position in
     * onChildItemClick, so it must stay the same list the adapter was last given.
     */
    List<RecyclerViewData> recyclerViewDataList;

    private OnRecyclerViewListener.OnItemClickListener onItemClickListener = new OnRecyclerViewListener.OnItemClickListener() {
        @Override
        public void onGroupItemClick(int index, int groupPosition, View childView) {

        }

        @Override
        public void onChildItemClick(int index, int groupPosition, int position, View childView) {
            // The cast to AlarmBean holds because list2GroupList only ever stores AlarmBean lists
            // as group children.
            RecyclerViewData recyclerViewData = recyclerViewDataList.get(groupPosition);
            if (recyclerViewData != null) {
                AlarmBean alarmBean = (AlarmBean) recyclerViewData.getChild(position);
                AlarmDetailActivity.start(getActivity(), alarmBean);
            }
        }
    };

    CommonView<List<AlarmBean>> commonView = new CommonView<List<AlarmBean>>() {

        @Override
        public void showSuccessData(List<AlarmBean> reportBeans) {

            // A null or empty result shows the empty view instead of the list; the old groups are
            // not cleared in that case.
            if (reportBeans != null && reportBeans.size() > 0) {
                progressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                // Must run before setAllDatas, because it replaces the recyclerViewDataList field
                // with a new list.
                list2GroupList(reportBeans);
                reportAdapter.setAllDatas(recyclerViewDataList);
            } else {
                progressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void showFail() {

        }

        @Override
        public void showToastMessage(String message) {
            
        }
    };

    private void bindView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mDayPre = view.findViewById(R.id.tv_day_pre);
        mDayNext = view.findViewById(R.id.tv_day_next);
        tvReportDate = view.findViewById(R.id.tv_report_date);
        progressBar = view.findViewById(R.id.load_icon);
        emptyView = view.findViewById(R.id.tv_empty);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The label is set before the first request because the arrow handlers later read the date
        // back from this text.
        tvReportDate.setText(getCurrentDateStr());
        requestData(getCurrentDateStr());

        mDayPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous-day handler parses the shown date, moves it back one day and then
                // re-formats it. The next-day handler mirrors this going forward.
                Calendar calendar = getReportDateCalendar();
                calendar = DateTimeUtil.getBeforeDay(calendar);
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based; adding 1 gives the calendar month that getDateStr
                // and getReportDateCalendar expect.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String dateStr = getDateStr(year, month, day);

                tvReportDate.setText(dateStr);
                requestData(dateStr);
            }
        });

        mDayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = getReportDateCalendar();
                calendar = DateTimeUtil.getAfterDay(calendar);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String dateStr = getDateStr(year, month, day);
                tvReportDate.setText(dateStr);
                requestData(dateStr);
            }
        });

        tvReportDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Starts with an empty list; each non-empty response replaces it through setAllDatas.
        reportAdapter = new ReportAdapter(getActivity(), new ArrayList<>());
        reportAdapter.setOnItemClickListener(onItemClickListener);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(reportAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void requestData(String date) {
        // Loading state: the list and empty view are hidden until commonView decides which one to
        // show.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);

        // A new presenter is created for each request, and results always go to the single shared
        // commonView.
        ReportPresenter reportPresenter = new ReportPresenter(getActivity());
        reportPresenter.getReportList(date, commonView);
    }

    private Calendar getReportDateCalendar() {
        // The text is split on "-" and must produce three numeric parts. This holds because every
        // write to this label goes through getDateStr. Integer.valueOf reads a padded day such as
        // "05" as 5.
        String[] yymmdd = tvReportDate.getText().toString().split("-");
        int year = Integer.valueOf(yymmdd[0]);
        int month = Integer.valueOf(yymmdd[1]);
        int day = Integer.valueOf(yymmdd[2]);

        // The month passed here is one-based, as parsed from the label.
        return DateTimeUtil.setCalendar(year, month, day);
    }

    public void list2GroupList(List<AlarmBean> reportBeans) {
        // The list is reset first, so empty input leaves an empty list rather than the previous
        // day's groups.
        recyclerViewDataList = new ArrayList<>();
        if (reportBeans == null || reportBeans.size() <= 0) return;

        // Groups are keyed by Name. Because this is a HashMap, group order follows hash iteration,
        // not the order of the response.
        Map<String, List<AlarmBean>> groupList = new HashMap<>();
        for (AlarmBean alarmBean : reportBeans) {
            // HashMap accepts a null key, so alarms without a name still form a single group of
            // their own.
            String key = alarmBean.Name;
            List<AlarmBean> alarmBeanList = groupList.get(key);
            // The list is created on the first alarm with a given name; the repeated put only
            // re-stores the same list.
            if (alarmBeanList == null) alarmBeanList = new ArrayList<>();
            alarmBeanList.add(alarmBean);
            groupList.put(key, alarmBeanList);
        }

        Set<String> keySet = groupList.keySet();
        for (String key : keySet) {
            List<AlarmBean> alarmBeanList = groupList.get(key);
            ReportGroupBean reportGroupBean = new ReportGroupBean();
            reportGroupBean.reportName = key;
            // The count is the size of that name's list; for example, three alarms sharing one
            // name give a count of 3.
            reportGroupBean.alarmCount = alarmBeanList.size();
            RecyclerViewData recyclerViewData = new RecyclerViewData(reportGroupBean, alarmBeanList, false);
            recyclerViewDataList.add(recyclerViewData);
        }
    }

    private void showDateDialog() {
        // The dialog always opens at today's date, not at the date currently shown.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // DatePickerDialog reports zero-based months, so 1 is added here to match the
                // other paths.
                String dateStr = getDateStr(year, month + 1, dayOfMonth);
                tvReportDate.setText(dateStr);
                requestData(dateStr);
            }
        }
                , c.get(Calendar.YEAR) // 传入年份
                , c.get(Calendar.MONTH) // 传入月份
                , c.get(Calendar.DAY_OF_MONTH) // 传入天数
        ).show();

    }

    private String getDateStr(int year, int month, int day) {
        String dateStr;
        // Only the day is padded: a day of 5 becomes "05" and a day of 12 stays "12". The month is
        // never padded.
        if (day >= 10) {
            dateStr = year + "-" + month + "-" + day;
        } else {
            dateStr = year + "-" + month + "-" + "0" + day;
        }
        return dateStr;
    }

    private String getCurrentDateStr() {
        Calendar calendar = DateTimeUtil.getCurrentDay(null);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return getDateStr(year, month, day);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindView runs here so that every view field is set before onViewCreated uses it.
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        bindView(view);
        return view;
    }

}

package com.brivatix.police.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivatix.police.R;
import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.bean.ReportGroupBean;
import com.brivatix.police.viewholder.ReportViewHolder;

import brivatia.expandablerecyclerview.adapter.BaseRecyclerViewAdapter;
import brivatia.expandablerecyclerview.bean.RecyclerViewData;

import java.util.List;

/**
 * Expandable list with ReportGroupBean headers and AlarmBean children. Both are bound through
 * ReportViewHolder.
 */
public class ReportAdapter extends BaseRecyclerViewAdapter<ReportGroupBean, AlarmBean, ReportViewHolder> {

    private LayoutInflater mInflater;
    private Context ctx;

    private List<RecyclerViewData> datas;

    public ReportAdapter(Context ctx, List<RecyclerViewData> datas) {
        super(ctx, datas);
        this.mInflater = LayoutInflater.from(ctx);
        this.ctx = ctx;
        this.datas = datas;
    }

    /**
     * Group的layout布局
     *
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(ViewGroup parent) {
        // The view is inflated against parent for its layout params but not attached. RecyclerView
        // attaches it and fails on a child that already has a parent.
        return mInflater.inflate(R.layout.view_report_group_item, parent, false);
    }

    /**
     * 获得Child的layout布局
     *
     * @param parent
     * @return
     */
    @Override
    public View getChildView(ViewGroup parent) {
        return mInflater.inflate(R.layout.view_report_child_item, parent, false);
    }

    /**
     * 根据viewtype来新建（用户实现）ViewHolder
     *
     * @param ctx
     * @param view
     * @param viewType 注意,这里的viewtype请区别于 RecyclerView中的viewtype
     *                 避免引起错误
     * @return BaseViewHolder子类的实例
     */
    @Override
    public ReportViewHolder createRealViewHolder(Context ctx, View view, int viewType) {
        // Group and child views both get a ReportViewHolder, with viewType passed through
        // unchanged.
        return new ReportViewHolder(ctx, view, viewType);
    }

    /**
     * 设定对应Group位置的Group如何显示（用户实现）
     *
     * @param holder    根据viewType对应的用户自定义的holder
     * @param groupPos  当前Group所对应的RecyclerView中的位置
     * @param position  不包括列表项的位置
     * @param groupData 当前Group对应的用户定义的数据实例
     */
    @Override
    public void onBindGroupHolder(ReportViewHolder holder, int groupPos, int position, ReportGroupBean groupData) {
        holder.groupNameView.setText(groupData.reportName);
        // The count is formatted to text because setText(int) would treat alarmCount as a string
        // resource id.
        holder.countView.setText(String.format("%s", groupData.alarmCount));
    }

    /**
     * 设定对应Group位置指定Child的位置如何显示（用户实现）
     *
     * @param holder    根据viewType对应的用户自定义的holder
     * @param groupPos  当前Group所对应的RecyclerView中的位置(Group position on RecyclerView list)
     * @param childPos  当前Child对应的在该group中的位置(Child position in the group)
     * @param position  不包括列表项的位置(RecyclerView position,exclude group and child)
     * @param childData 当前Chiid对应的用户定义的数据实例
     */
    @Override
    public void onBindChildpHolder(ReportViewHolder holder, int groupPos, int childPos, int position, AlarmBean childData) {
        // A child row shows only the alarm's Name.
        holder.childNameView.setText(childData.Name);
    }



}

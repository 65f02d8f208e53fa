/*
 * Holds the views of one expandable report list row; one holder class serves both group rows
 * (name, count) and child rows (title, divider line).
 */
package com.brivatix.police.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivatix.police.R;

import brivatia.expandablerecyclerview.holder.BaseViewHolder;

public class ReportViewHolder extends BaseViewHolder {

    public TextView childNameView;//二级警情标题
    public TextView groupNameView;//分类名称
    public TextView countView;//分类警情数量
    public View childViewLine;

    /**
     * All four lookups run whatever the viewType, so findViewById leaves null any field whose id
     * the inflated row layout lacks.
     */
    public ReportViewHolder(Context context, View itemView, int viewType) {
        super(context, itemView, viewType);
        childNameView = itemView.findViewById(R.id.c_tv_alarm_title);
        groupNameView = itemView.findViewById(R.id.g_tv_group_name);
        countView = itemView.findViewById(R.id.g_tv_group_count);
        childViewLine = itemView.findViewById(R.id.c_view_line);

    }

    @Override
    public int getGroupViewResId() {
        return R.id.view_group;
    }

    @Override
    public int getChildViewResId() {
        return R.id.view_child;
    }
}

/*
 * Stand-in for the pull-load library's RecyclerViewCommonAdapter (no registry serves that library):
 * rows of one layout over a list, plus the footer row that SuperRecyclerView asks for.
 */
package com.jalritor.library.pullloadlibrary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public abstract class RecyclerViewCommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    private static final int TYPE_FOOT = 1;
    protected Context mContext;
    private final List<T> mList;
    private final int mLayoutId;
    int foot = SuperRecyclerView.FOOT_NONE;

    public RecyclerViewCommonAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    public abstract void onListBindViewHolder(CommonViewHolder holder, int position);

    public T getItem(int position) {
        return mList.get(position);
    }

    public void addList(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size() + (foot == SuperRecyclerView.FOOT_NONE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mList.size() ? 0 : TYPE_FOOT;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOT) {
            return new CommonViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        LinearLayout footView = new LinearLayout(mContext);
        footView.setGravity(Gravity.CENTER);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.addView(new ProgressBar(mContext));
        TextView endView = new TextView(mContext);
        endView.setText("end");
        footView.addView(endView);
        return new CommonViewHolder(footView);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        if (position < mList.size()) {
            onListBindViewHolder(holder, position);
            return;
        }
        ViewGroup footView = (ViewGroup) holder.itemView;
        footView.getChildAt(0).setVisibility(foot == SuperRecyclerView.FOOT_PROGRESS ? View.VISIBLE : View.GONE);
        footView.getChildAt(1).setVisibility(foot == SuperRecyclerView.FOOT_END ? View.VISIBLE : View.GONE);
    }
}

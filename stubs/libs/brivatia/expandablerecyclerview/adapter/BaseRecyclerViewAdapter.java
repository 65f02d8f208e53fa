/*
 * Stand-in for the expandable RecyclerView library's BaseRecyclerViewAdapter (no registry serves
 * that library): lists each group, followed by its children while it is expanded; a tap on a
 * group expands or collapses it.
 */
package brivatia.expandablerecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import brivatia.expandablerecyclerview.bean.RecyclerViewData;
import brivatia.expandablerecyclerview.holder.BaseViewHolder;
import brivatia.expandablerecyclerview.listener.OnRecyclerViewListener;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, S, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context ctx;
    private List<RecyclerViewData> datas;
    private OnRecyclerViewListener.OnItemClickListener itemClickListener;

    public BaseRecyclerViewAdapter(Context ctx, List<RecyclerViewData> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    public abstract View getGroupView(ViewGroup parent);

    public abstract View getChildView(ViewGroup parent);

    public abstract VH createRealViewHolder(Context ctx, View view, int viewType);

    public abstract void onBindGroupHolder(VH holder, int groupPos, int position, T groupData);

    public abstract void onBindChildpHolder(VH holder, int groupPos, int childPos, int position, S childData);

    public void setAllDatas(List<RecyclerViewData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRecyclerViewListener.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The group of a list position, and the child's position in it (-1 for the group's own row).
     */
    private int[] locate(int position) {
        for (int groupPos = 0; ; groupPos++) {
            if (position == 0) return new int[]{groupPos, -1};
            RecyclerViewData data = datas.get(groupPos);
            int childCount = data.expanded ? data.children.size() : 0;
            if (position <= childCount) return new int[]{groupPos, position - 1};
            position -= childCount + 1;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerViewData data : datas) {
            count += 1 + (data.expanded ? data.children.size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? BaseViewHolder.VIEW_TYPE_PARENT : BaseViewHolder.VIEW_TYPE_CHILD;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == BaseViewHolder.VIEW_TYPE_PARENT ? getGroupView(parent) : getChildView(parent);
        return createRealViewHolder(ctx, view, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, final int position) {
        final int[] at = locate(position);
        final RecyclerViewData data = datas.get(at[0]);
        if (at[1] < 0) {
            onBindGroupHolder(holder, at[0], position, (T) data.group);
            holder.itemView.findViewById(holder.getGroupViewResId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.expanded = !data.expanded;
                    notifyDataSetChanged();
                    if (itemClickListener != null) itemClickListener.onGroupItemClick(position, at[0], v);
                }
            });
        } else {
            onBindChildpHolder(holder, at[0], at[1], position, (S) data.getChild(at[1]));
            holder.itemView.findViewById(holder.getChildViewResId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onChildItemClick(position, at[0], at[1], v);
                }
            });
        }
    }
}

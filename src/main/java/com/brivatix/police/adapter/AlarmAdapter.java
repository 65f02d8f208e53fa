/*
 * Fills each row of an alarm list from an AlarmBean: the room name, the alarm name, an icon chosen
 * by the alarm's input source, and its start time. Row taps go to the listener given to
 * setOnItemClickListener, along with the row position and its bean. The listener can be set before
 * or after the rows are bound.
 */
package com.brivatix.police.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.police.PoliceConstants;
import com.brivatix.police.R;
import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.bean.IAdapterItemListener;
import com.brivatix.police.util.DateTimeUtil;
import com.jalritor.library.pullloadlibrary.CommonViewHolder;
import com.jalritor.library.pullloadlibrary.RecyclerViewCommonAdapter;

import java.util.List;

public class AlarmAdapter extends RecyclerViewCommonAdapter<AlarmBean> {

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null. It is a
     * raw IAdapterItemListener, so the bean reaches onClick typed as Object.
     */
    private IAdapterItemListener iAdapterItemListener;

    public AlarmAdapter(Context mContext, List<AlarmBean> list) {
        super(mContext, list, R.layout.view_list_alarm_item);
    }

    public void setOnItemClickListener(IAdapterItemListener iAdapterItemListener) {
        this.iAdapterItemListener = iAdapterItemListener;
    }

    @Override
    public void onListBindViewHolder(CommonViewHolder holder, final int position) {

        final AlarmBean alarmBean = getItem(position);
        TextView  name = (TextView) holder.getView(R.id.tv_name);
        TextView numView = (TextView)holder.getView(R.id.tv_room_num);
        TextView dateAuth = (TextView) holder.getView(R.id.tv_date_auth);
        ImageView alarmIcon = (ImageView)holder.getView(R.id.iv_alarm_type_icon);

        // A null item leaves this recycled row's views and click listener as its previous binding
        // left them.
        if (alarmBean != null) {

            // String.valueOf turns a null RoomName into the text "null" rather than failing.
            numView.setText(String.valueOf(alarmBean.RoomName));
            name.setText(alarmBean.Name);
            dateAuth.setText(DateTimeUtil.millisToStringDate(System.currentTimeMillis()));
            // TYPE_CHECK_IN shows the fingerprint icon, TYPE_PRISION shows the chair icon, and any
            // other source falls to the people icon.
            switch (alarmBean.InputSource){
                case PoliceConstants.AlarmType.TYPE_CHECK_IN:
                    alarmIcon.setImageResource(R.mipmap.icon_finger_print);
                    break;
                case PoliceConstants.AlarmType.TYPE_PRISION:
                    alarmIcon.setImageResource(R.mipmap.icon_chair);
                    break;
                default:
                    alarmIcon.setImageResource(R.mipmap.icon_people);
                    break;

            }
            // This text replaces the one set above, so the row shows the start time. Every T
            // becomes a space, so a date-T-time value displays as date and time separated by a
            // space.
            dateAuth.setText(String.format("%s", alarmBean.StartTime.replace("T"," ")));

            //item点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still gets
                    // clicks. The position passed is the one captured when this row was bound.
                    if (iAdapterItemListener != null) {
                        iAdapterItemListener.onClick(position, alarmBean);
                    }
                }
            });
        }
    }


}

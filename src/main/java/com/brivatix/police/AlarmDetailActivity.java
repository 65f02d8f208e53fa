/*
 * Displays one alarm record passed in through its launching intent. start packs an AlarmBean as a
 * parcelable extra under "key", and onCreate binds the views, reads that extra and writes its
 * fields into the labels, in that order, because bindData needs both the views and the bean.
 */
package com.brivatix.police;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivatix.police.bean.AlarmBean;

public class AlarmDetailActivity extends AppCompatActivity {
    private AlarmBean alarmBean;
    private TextView tvalarmroom;
    private TextView tvalarmtime;
    private TextView tvcontent;
    private TextView tvtitle;

    private void bindView() {
        this.tvcontent = findViewById(R.id.tv_content);
        this.tvalarmroom = findViewById(R.id.tv_alarm_room);
        this.tvalarmtime = findViewById(R.id.tv_alarm_time);
        this.tvtitle = findViewById(R.id.tv_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.title_alarm_detail));
        setContentView(R.layout.activity_alarm_detail);
        bindView();
        getExtraParams();
        bindData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing here makes the action bar's up arrow act like back and return to whichever
        // screen launched the detail.
        finish();
        return super.onSupportNavigateUp();
    }

    private void bindData() {
        // A missing extra leaves every label at its layout default.
        if (this.alarmBean != null) {
            this.tvcontent.setText(this.alarmBean.Name);
            this.tvtitle.setText(this.alarmBean.Name);
            // Every "T" in the start and end strings becomes a space, so a date and time joined by
            // T display as "date time", and the two values are joined with "~".
            this.tvalarmtime.setText(String.format("%s~%s", this.alarmBean.StartTime.replace("T", " "), this.alarmBean.EndTime.replace("T", " ")));
            String inputSource = this.alarmBean.InputSource;
            if (!TextUtils.isEmpty(inputSource)) {
                // InputSource holds a numeric room key. An empty value skips the room label, and a
                // non-numeric value makes parseInt throw NumberFormatException.
                String roomStr = RoomConstants.getRoomByKey(Integer.parseInt(inputSource));
                this.tvalarmroom.setText(roomStr);
            }
        }
    }

    private void getExtraParams() {
        this.alarmBean = getIntent().getParcelableExtra("key");
    }

    public static void start(Context context, AlarmBean alarmBean) {
        Intent starter = new Intent(context, AlarmDetailActivity.class);
        starter.putExtra("key", alarmBean);
        context.startActivity(starter);
    }
}

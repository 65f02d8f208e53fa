/*
 * Background service that polls for alarms while the user is logged in and raises a system
 * notification for the newest one. Each start command cancels any earlier poll and begins a new
 * one through AlarmPresenter, using the current time and the stored user id. A notification
 * appears only when the last alarm in a response has a different Id from the one saved in
 * AppPreferences, which then records it. Repeated polls that return the same alarm therefore stay
 * silent.
 */
package com.brivatix.police.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.brivatix.police.AlarmDetailActivity;
import com.brivatix.police.R;
import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.bean.UserBean;
import com.brivatix.police.common.AppPreferences;
import com.brivatix.police.presenter.AlarmPresenter;
import com.brivatix.police.util.DateTimeUtil;
import com.brivatix.police.util.SSOUtil;
import com.brivatix.police.view.CommonView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AlarmServices extends Service {

    boolean isAlarm = false;
    /**
     * Handle of the running poll. It is replaced on each start command and disposed in onDestroy.
     */
    Disposable disposable;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no login record, no new poll is started, and any earlier poll keeps running.
        if (SSOUtil.isLogin(this)) {
            UserBean.ResultBean userBean = AppPreferences.getLoginInfo(this);
            int userId = userBean.Id;

            String dateTime = DateTimeUtil.millisToStringDate(System.currentTimeMillis());
            AlarmPresenter alarmPresenter = new AlarmPresenter(this);
            // Disposing first stops repeated startService calls from stacking several ten-second
            // timers.
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = alarmPresenter.startAlarmAlertPollRequest(dateTime, userId, new CommonView<List<AlarmBean>>() {
                @Override
                public void showSuccessData(List<AlarmBean> alarmBeans) {
                    if (alarmBeans != null && alarmBeans.size() > 0) {
                        // Only the last element, at index size-1 (2 for a three-item list), is
                        // compared and notified.
                        int index = alarmBeans.size() - 1;
                        AlarmBean alarmBean = alarmBeans.get(index);
                        AlarmBean  bean= AppPreferences.getLastNotificationAlarm(AlarmServices.this);
                        if (bean==null||alarmBean.Id!=bean.Id){
                            showNotification(alarmBean.Name, alarmBean.Name+"已触发，请核实情况", alarmBean);
                            AppPreferences.setLastNotificationAlarm(AlarmServices.this,alarmBean);
                        }

                    }
                }

                @Override
                public void showFail() {

                }

                @Override
                public void showToastMessage(String message) {

                }
            });

        }


        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    /*
     * 方法：显示默认的通知*/
    private void showNotification(String tickerText, String contentText, AlarmBean alarmBean) {
        //播放声音（没有可用的铃声时不播放）
        Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // getRingtone can return null when no usable ringtone exists, and playback is skipped in
        // that case.
        Ringtone rt = RingtoneManager.getRingtone(getApplicationContext(), notificationUri);
        if (rt != null) {
            rt.play();
        }
        //实例化NotificationManager
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //振动，振动需要权限
        long[] vibrates = new long[]{0, 1000, 1000, 1000};

        // The vibrate pattern is: wait 0 ms, vibrate 1000 ms, pause 1000 ms, vibrate 1000 ms.
        Notification notification = new Notification.Builder(getApplicationContext())
                .setAutoCancel(true)//设置通知被点击一次是否取消
                .setContentTitle(tickerText)
                .setContentText(contentText)//设置通知的内容(文本)
                .setContentIntent(getPendingIntent(alarmBean))//设置通知被点击后的intent
                .setLights(Color.RED, 1000, 1000)//设置通知开启或者关闭时灯光的颜色
                .setVibrate(vibrates)
                .setSmallIcon(R.mipmap.icon_police)//设置通知的图标
                .build();
        // Fields set after build overwrite the builder's values, so the light ends up green, not
        // the red given to setLights.
        notification.vibrate = vibrates;
        notification.ledARGB = Color.GREEN;//设置闪光的颜色
        notification.ledOnMS = 1000;//设置闪光的时间
        notification.ledOffMS = 1000;//闪光时间的间隔
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        // The fixed id 1 means each new alarm notification replaces the previous one instead of
        // stacking.
        manager.notify(1, notification);//执行通知
    }

    private PendingIntent getPendingIntent(AlarmBean alarmBean) {
        Intent intent = new Intent(getApplicationContext(), AlarmDetailActivity.class);
        intent.putExtra("key", alarmBean);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces the older pending intent, so a tap
        // opens the detail screen with the latest alarm passed under "key".
        return PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

}

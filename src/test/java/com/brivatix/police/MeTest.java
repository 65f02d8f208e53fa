/*
 * Checks the Me tab's user details, alarm switch and exit, and the alarm service's polling. The
 * polling test puts the Rx computation scheduler on a virtual clock. It then moves that clock in
 * ten-second steps to see when a notification appears and when none does.
 */
package com.brivatix.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.common.AppPreferences;
import com.brivatix.police.service.AlarmServices;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.TimeUnit;

/** Me tab and alarm polling. */
public class MeTest extends AppTest {

    private void assertService(Intent intent) {
        assertEquals(AlarmServices.class.getName(), intent.getComponent().getClassName());
    }

    private void clickExit(View view, int button) {
        view.findViewById(R.id.tv_exit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsUserSwitchesAlarmAndExits() {
        MainActivity activity = open();
        // Drops the service start made by open(), so the next started service comes from the
        // switch.
        shadowOf(app).clearStartedServices();
        // Stores a last-notified alarm so the test can see the exit below clear it.
        AppPreferences.setLastNotificationAlarm(app, new AlarmBean());
        View view = tab(activity, "me");
        assertEquals("wang@station.local", text(view, R.id.tv_num));
        assertEquals("王警官", text(view, R.id.tv_name));

        SwitchCompat alarmSwitch = view.findViewById(R.id.sc_switch_alarm);
        assertTrue(alarmSwitch.isChecked());
        // Each tap flips the switch: turning it off stops AlarmServices and clears startAlarm, and
        // turning it on starts the service and sets startAlarm.
        alarmSwitch.performClick();
        assertService(shadowOf(app).getNextStoppedService());
        alarmSwitch.performClick();
        assertService(shadowOf(app).getNextStartedService());
        assertTrue(AppPreferences.getStartAlarm(app));
        alarmSwitch.performClick();
        assertService(shadowOf(app).getNextStoppedService());
        assertFalse(AppPreferences.getStartAlarm(app));

        clickExit(view, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals(7, AppPreferences.getLoginInfo(app).Id);

        // Confirming logs out: the login and the last-notified alarm are cleared, startAlarm goes
        // back to true, and the service is stopped.
        clickExit(view, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(AppPreferences.getLoginInfo(app));
        assertNull(AppPreferences.getLastNotificationAlarm(app));
        assertTrue(AppPreferences.getStartAlarm(app));
        assertService(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void pollingNotifiesNewestAlarmOnce() throws Exception {
        TestScheduler scheduler = new TestScheduler();
        // Time-based operators on Schedulers.computation() now run only when the test advances
        // this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        try {
            login();
            // Alarm 1 lies in the past; alarms 2 and 3 lie ahead, and alarm 3 has the later
            // StartTime.
            String alarms = alarm(1, "旧报警", "2000-01-01T08:00:00", "22") + alarm(2, "讯问室报警", "2099-01-01T08:00:00", "22")
                    + alarm(3, "指纹门禁报警", "2099-01-01T09:00:00", "29");
            serve(alarms, "");
            ServiceController<AlarmServices> service = Robolectric.buildService(AlarmServices.class).create().startCommand(0, 1).startCommand(0, 2);
            NotificationManager manager = app.getSystemService(NotificationManager.class);
            ShadowNotificationManager notifications = shadowOf(manager);
            // Nothing is posted before ten virtual seconds; the first poll fires at ten.
            scheduler.advanceTimeBy(9, TimeUnit.SECONDS);
            assertEquals(0, notifications.size());
            scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
            // Only the computation scheduler is virtual, so the request the poll triggers is
            // answered in real time, and the test waits for it.
            waitFor(() -> notifications.size() == 1);
            // The one notification, id 1, is for alarm 3. Its title is the alarm's name, and its
            // text is the name plus a fixed suffix.
            Notification notification = notifications.getNotification(1);
            assertEquals("指纹门禁报警", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("指纹门禁报警已触发，请核实情况", notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(R.mipmap.icon_police, notification.getSmallIcon().getResId());
            Intent detail = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
            // Tapping the notification opens the detail screen with the alarm parcelled under key.
            assertEquals(3, ((AlarmBean) detail.getParcelableExtra("key")).Id);
            assertEquals(3, AppPreferences.getLastNotificationAlarm(app).Id);

            manager.cancelAll();
            // The next poll, with alarm 3 still the newest and stored as last notified, posts
            // nothing even though the notification was cancelled.
            scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
            idle();
            assertEquals(0, notifications.size());

            serve(alarms + alarm(4, "等候室报警", "2099-01-01T10:00:00", "28"), "");
            // A newer alarm 4 appears, but the user is logged out and no notification follows.
            AppPreferences.setLoginInfo(app, null);
            scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
            idle();
            assertEquals(0, notifications.size());

            login();
            // The user is logged in again, but once the service is destroyed, no further poll
            // notifies.
            service.destroy();
            scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
            idle();
            assertEquals(0, notifications.size());
        } finally {
            // Resets the scheduler handler so later tests get the real computation scheduler.
            RxJavaPlugins.reset();
        }
    }
}

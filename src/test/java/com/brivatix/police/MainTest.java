/*
 * Opens the main screen as a logged-in user against the test server. It checks the tabs and the
 * alarm service start, then paging and refresh of the alarm list through server outages, and
 * finally the alarm detail screen. Tests rewrite the server's data with serve, sometimes while the
 * screen is open.
 */
package com.brivatix.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import com.brivatix.police.common.AppPreferences;
import com.brivatix.police.service.AlarmServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import station.StationServer;

/** Main screen, alarm list and alarm detail. */
public class MainTest extends AppTest {

    /** Scrolls the list to its last row and lets the scroll come to rest there. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.fling(0, 5000);
        // idleFor advances the looper's clock, running the fling's animation frames until the
        // scroll stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int icon(View row) {
        // Robolectric records the resource id each drawable was created from, so the row's icon is
        // compared by mipmap id.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_alarm_type_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainShowsTabsAndStartsAlarmService() {
        MainActivity activity = open();
        TabHost tabHost = activity.findViewById(R.id.tabhost);
        assertEquals("报警", activity.getTitle());
        String[][] tabs = {{"report", "报表"}, {"me", "我的"}, {"news", "新闻"}, {"alarm", "报警"}};
        for (String[] tab : tabs) {
            assertNotNull(shadowOf(tabHost).getSpecByTag(tab[0]));
            tabHost.setCurrentTabByTag(tab[0]);
            assertEquals(tab[1], activity.getTitle());
        }
        // getNextStartedService removes the intent it returns, so the null at the end concerns
        // only the second activity.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmServices.class.getName(), service.getComponent().getClassName());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // With polling switched off, a newly created main screen starts no service.
        AppPreferences.setStartAlarm(app, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void alarmListPagesRefreshesAndReportsErrors() throws Exception {
        StringBuilder alarms = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Alarm i starts on 2026-12-i at 10:00. Alarm 12 has source 29, alarm 11 has source
            // 28, and the rest have 22.
            alarms.append(alarm(i, "报警" + i, String.format("2026-12-%02dT10:00:00", i), i == 12 ? "29" : i == 11 ? "28" : "22"));
        }
        serve(alarms.toString(), "");
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.isShown());
        View first = row(list, 0);
        // Rows run newest first, so row 0 is alarm 12, whose StartTime 2026-12-12T10:00:00 is
        // shown as 2026-12-12 10:00:00.
        assertEquals("报警12", text(first, R.id.tv_name));
        assertEquals("室12", text(first, R.id.tv_room_num));
        assertEquals("2026-12-12 10:00:00", text(first, R.id.tv_date_auth));
        // Source 29 shows the fingerprint icon, 28 the chair and 22 the people icon.
        assertEquals(R.mipmap.icon_finger_print, icon(first));
        assertEquals(R.mipmap.icon_chair, icon(row(list, 1)));
        assertEquals(R.mipmap.icon_people, icon(row(list, 2)));

        scrollToEnd(list);
        // Reaching the end loads the last two alarms: twelve alarm rows plus a footer row at
        // position 12.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("报警1", text(row(list, 11), R.id.tv_name));
        ViewGroup footer = (ViewGroup) row(list, 12);
        assertTrue(footer.getChildAt(0).getVisibility() == View.VISIBLE && footer.getChildAt(1).getVisibility() == View.GONE);
        // With all twelve alarms loaded, scrolling to the end again makes the footer's two
        // children swap visibility, and the count stays at 13.
        waitFor(() -> {
            scrollToEnd(list);
            ViewGroup end = (ViewGroup) row(list, 12);
            return end.getChildAt(0).getVisibility() == View.GONE && end.getChildAt(1).getVisibility() == View.VISIBLE;
        });
        assertEquals(13, list.getAdapter().getItemCount());

        serve(alarms + alarm(13, "报警13", "2026-12-13T10:00:00", "22"), "");
        AlarmFragment fragment = (AlarmFragment) activity.getSupportFragmentManager().findFragmentByTag("alarm");
        fragment.onRefresh();
        // A refresh starts again from the first page: alarm 13 is on top and the list holds 11
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && "报警13".equals(text(row(list, 0), R.id.tv_name)));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        assertFalse(swipe.isRefreshing());

        // A page request sent while the server is down fails. After the restart, the next scroll
        // still pages on, reaching 13 alarm rows plus the footer.
        server.stop(0);
        scrollToEnd(list);
        idle();
        server = StationServer.start(dataFile, StationServer.PORT);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 14);

        server.stop(0);
        swipe.setRefreshing(true);
        fragment.onRefresh();
        MainActivity offline = open();
        // The test requires exactly two toasts in all: one for the failed refresh and one for the
        // failed first load of the new activity.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && !swipe.isRefreshing());
        assertFalse(offline.findViewById(R.id.load_icon).isShown());
        assertTrue(offline.findViewById(R.id.recycler_view).isShown());
    }

    @Test
    public void tappedAlarmOpensDetail() throws Exception {
        serve(alarm(1, "指纹门禁报警", "2026-12-17T10:30:00", "29"), "");
        MainActivity main = open();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
        View view = detail.getWindow().getDecorView();
        assertEquals("报警详情", detail.getTitle());
        assertEquals("指纹门禁报警", text(view, R.id.tv_title));
        assertEquals("指纹门禁报警", text(view, R.id.tv_content));
        // Start and end times are joined by ~. The end is the start date with 23:59:00, because
        // alarm() builds EndTime from the first 11 characters of StartTime.
        assertEquals("2026-12-17 10:30:00~2026-12-17 23:59:00", text(view, R.id.tv_alarm_time));
        assertEquals("等候室指纹门禁报警", text(view, R.id.tv_alarm_room));
        detail.onSupportNavigateUp();
        assertTrue(detail.isFinishing());
    }
}

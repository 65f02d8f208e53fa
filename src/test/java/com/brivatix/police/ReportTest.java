/*
 * Checks the day report: today's alarms are grouped by name, a group expands to list its alarms,
 * and the day moves with the date picker and the previous and next buttons.
 */
package com.brivatix.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivatix.police.bean.AlarmBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Day report. */
public class ReportTest extends AppTest {

    @Test
    public void dayReportGroupsExpandsAndMovesByDay() throws Exception {
        Calendar now = Calendar.getInstance();
        String today = String.format("%04d-%02d-%02dT", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Alarms 1 to 3 start today; alarm 4 starts on 2025-02-28.
        serve(alarm(1, "指纹门禁报警", today + "08:00:00", "29") + alarm(2, "人员异常", today + "09:00:00", "22")
                + alarm(3, "指纹门禁报警", today + "10:00:00", "29") + alarm(4, "月末报警", "2025-02-28T12:00:00", "28"), "");
        MainActivity activity = open();
        View view = tab(activity, "report");
        RecyclerView list = view.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The date label pads the day but not the month, as in 2025-3-01.
        assertEquals(String.format("%d-%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)),
                text(view, R.id.tv_report_date));

        // The test does not fix the group order, so it finds the row of the fingerprint group,
        // which holds alarms 1 and 3.
        int group = "指纹门禁报警".equals(text(row(list, 0), R.id.g_tv_group_name)) ? 0 : 1;
        assertEquals("2", text(row(list, group), R.id.g_tv_group_count));
        row(list, group).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        // group + 2 is the group's second child in either order: the children sit at 1 and 2 after
        // group 0, or at 2 and 3 after group 1.
        assertEquals("指纹门禁报警", text(row(list, group + 2), R.id.c_tv_alarm_title));
        row(list, group + 2).performClick();
        AlarmBean opened = shadowOf(activity).getNextStartedActivity().getParcelableExtra("key");
        // The second child opens alarm 3, so the children come in the order 1, then 3.
        assertEquals(3, opened.Id);
        row(list, group).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        view.findViewById(R.id.tv_report_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March, giving 2025-3-01, a day with no alarms.
        picker.updateDate(2025, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-3-01", text(view, R.id.tv_report_date));
        waitFor(() -> view.findViewById(R.id.tv_empty).isShown() && !list.isShown());

        // The previous day from 2025-03-01 crosses the month end to 2025-02-28, whose only group
        // holds alarm 4.
        view.findViewById(R.id.tv_day_pre).performClick();
        assertEquals("2025-2-28", text(view, R.id.tv_report_date));
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        assertEquals("月末报警", text(row(list, 0), R.id.g_tv_group_name));

        view.findViewById(R.id.tv_day_next).performClick();
        assertEquals("2025-3-01", text(view, R.id.tv_report_date));
        waitFor(() -> view.findViewById(R.id.tv_empty).isShown());
        assertTrue(!list.isShown());
    }
}

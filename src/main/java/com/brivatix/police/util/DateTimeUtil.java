/*
 * Formats epoch milliseconds in the device's time zone and locale, and builds or shifts Calendar
 * days. The shifting methods change the Calendar passed in and return that same object.
 */
package com.brivatix.police.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * 毫秒转为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String millisToStringDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The given day, or today when it is null.
     */
    public static Calendar getCurrentDay(Calendar calendar) {
        return calendar == null ? Calendar.getInstance() : calendar;
    }

    public static Calendar getBeforeDay(Calendar calendar) {
        // Calendar is lenient by default, so stepping back from 2025-03-01 rolls over to
        // 2025-02-28.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    public static Calendar getAfterDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * @param month 1 to 12
     */
    public static Calendar setCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight of that day rather than the
        // current time.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }
}

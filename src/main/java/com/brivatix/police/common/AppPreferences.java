/*
 * Keeps app state in preferences through SPUtils. The logged-in user and the last notified alarm
 * are stored as Gson JSON strings, alongside a certificate password string and an alarm-enabled
 * flag. Each getter reads its key constant with a default, and the matching setter writes under
 * the same key.
 */
package com.brivatix.police.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivatix.police.bean.AlarmBean;
import com.brivatix.police.bean.UserBean;
import com.brivatix.police.util.SPUtils;

public class AppPreferences {
    public static String KEY_LOGIN_INFO = "key_login_info";
    public static String KEY_IS_START_ALARM = "key_is_start_alarm";
    public static String KEY_CERT_PWD = "key_cert_pwd";
    public static String KEY_LAST_NOTIFICATION_ALARM = "key_last_notification_alarm";

    public static AlarmBean getLastNotificationAlarm(Context context) {
        String alarmInfo = (String) SPUtils.get(context, KEY_LAST_NOTIFICATION_ALARM, "");
        Gson gson = new Gson();
        // Gson returns null for an empty string, which is both the default and what a null setter
        // stores, so this returns null when no alarm is saved.
        return gson.fromJson(alarmInfo,
                new TypeToken<AlarmBean>() {
                }.getType());
    }

    public static void setLastNotificationAlarm(Context context, AlarmBean alarmBean) {
        // Null clears the entry by storing an empty string, and the getter turns that back into
        // null.
        if (alarmBean == null) {
            SPUtils.put(context, KEY_LAST_NOTIFICATION_ALARM, "");
        } else {
            Gson gson = new Gson();
            String alarmStr = gson.toJson(alarmBean);
            SPUtils.put(context, KEY_LAST_NOTIFICATION_ALARM, alarmStr);
        }
    }

    public static UserBean.ResultBean getLoginInfo(Context context) {
        String loginInfo = (String) SPUtils.get(context, KEY_LOGIN_INFO, "");
        Gson gson = new Gson();
        // Returns null when no login is saved, because the stored value is then an empty string.
        return gson.fromJson(loginInfo,
                new TypeToken<UserBean.ResultBean>() {
                }.getType());
    }

    public static void setLoginInfo(Context context, UserBean.ResultBean loginBean) {
        if (loginBean == null) {
            SPUtils.put(context, KEY_LOGIN_INFO, "");
        } else {
            Gson gson = new Gson();
            String loginInfo = gson.toJson(loginBean);
            SPUtils.put(context, KEY_LOGIN_INFO, loginInfo);
        }
    }

    public static void setCertInfo(Context context, String certPwd) {
        SPUtils.put(context, KEY_CERT_PWD, certPwd);
    }

    public static String getCertInfo(Context context) {
        // Returns an empty string when no value has been stored.
        return (String) SPUtils.get(context, KEY_CERT_PWD, "");

    }

    public static void setStartAlarm(Context context, boolean isStart) {
        SPUtils.put(context, KEY_IS_START_ALARM, isStart);
    }

    public static boolean getStartAlarm(Context context) {
        // Defaults to true, so alarms count as enabled until false is stored through
        // setStartAlarm.
        return (Boolean) SPUtils.get(context, KEY_IS_START_ALARM, true);
    }
}

/*
 * Treats the user as logged in exactly when AppPreferences holds saved login info.
 */
package com.brivatix.police.util;

import android.content.Context;

import com.brivatix.police.bean.UserBean;
import com.brivatix.police.common.AppPreferences;

/**
 * 用户授权
 */
public class SSOUtil {

    public static boolean isLogin(Context context) {
        UserBean.ResultBean info = AppPreferences.getLoginInfo(context);
        return info != null;
    }
}

/*
 * Drives the login form reached through the launcher. One test walks through a missing certificate
 * password, a wrong password and a successful login in the same activity; the other submits with
 * the server stopped.
 */
package com.brivatix.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brivatix.police.common.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login. */
public class LoginTest extends AppTest {

    private void submit(LoginActivity activity, String certPwd, String name, String pwd) {
        ((EditText) activity.findViewById(R.id.et_cert_pwd)).setText(certPwd);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        activity.findViewById(R.id.tv_btn_login).performClick();
    }

    @Test
    public void loginStoresUserAndOpensMain() throws Exception {
        LoginActivity activity = StartTest.launch();
        submit(activity, "", "wang", "secret");
        assertEquals("请先输入证书密码", ShadowToast.getTextOfLatestToast());
        // The empty certificate password is caught before any dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        submit(activity, "cert", "wang", "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login stores nothing.
        assertNull(AppPreferences.getLoginInfo(app));

        // Here the email, not the UserName wang, is sent as the name, and the login succeeds.
        submit(activity, "cert", "wang@station.local", "secret");
        waitFor(activity::isFinishing);
        assertEquals("cert", AppPreferences.getCertInfo(app));
        assertEquals(7, AppPreferences.getLoginInfo(app).Id);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithoutServerShowsRequestError() throws Exception {
        // With nothing listening on the port, the request fails to connect; the app reports
        // msg_request_error and keeps the form open.
        server.stop(0);
        LoginActivity activity = StartTest.launch();
        submit(activity, "cert", "wang", "secret");
        waitFor(() -> app.getString(R.string.msg_request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}

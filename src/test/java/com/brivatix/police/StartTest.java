/*
 * Starts the manifest's launcher activity with its own launch intent. It checks that the activity
 * runs in PoliceApplication and shows the login form. LoginTest reuses launch().
 */
package com.brivatix.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: the manifest's launcher. Needs no server, so it also runs beside a server started by hand. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static LoginActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager builds the launch intent from the manifest, so the test follows
        // whichever activity the manifest makes the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activityClass = Class.forName(launcher.getComponent().getClassName());
        // The cast throws ClassCastException if the launcher is not LoginActivity.
        return (LoginActivity) Robolectric.buildActivity(activityClass.asSubclass(AppCompatActivity.class), launcher).setup().get();
    }

    @Test
    public void launcherShowsLoginForm() throws Exception {
        LoginActivity activity = launch();
        assertTrue(activity.getApplication() instanceof PoliceApplication);
        assertNotNull(activity.getSupportActionBar());
        for (int id : new int[]{R.id.et_cert_pwd, R.id.et_name, R.id.et_pwd, R.id.tv_btn_login}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_btn_login)).getText().toString());
    }
}

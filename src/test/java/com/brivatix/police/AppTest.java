package com.brivatix.police;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivatix.police.bean.UserBean;
import com.brivatix.police.common.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import station.StationServer;

/**
 * Runs the stand-in server of stubs/server on the port of the app's server_url, on data each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String USER = "{\"Id\":7,\"Name\":\"王警官\",\"Email\":\"wang@station.local\",\"UserName\":\"wang\",\"Password\":\"secret\"}";
    Application app;
    Path dataFile;
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dataFile = Files.createTempFile("station", ".json");
        serve("", "");
        server = StationServer.start(dataFile, StationServer.PORT);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) server.stop(0);
        Files.deleteIfExists(dataFile);
    }

    void serve(String alarms, String news) throws Exception {
        String json = "{\"users\":[" + USER + "],\"alarms\":[" + alarms + "],\"news\":[" + news + "]}";
        Files.write(dataFile, json.getBytes(StandardCharsets.UTF_8));
    }

    /** An alarm's JSON; ids count from 1, and each after the first brings its comma, so alarms concatenate into a list. */
    static String alarm(int id, String name, String startTime, String inputSource) {
        return (id > 1 ? "," : "") + "{\"Id\":" + id + ",\"Name\":\"" + name + "\",\"StartTime\":\"" + startTime
                + "\",\"EndTime\":\"" + startTime.substring(0, 11) + "23:59:00\",\"RoomName\":\"室" + id + "\",\"InputSource\":\"" + inputSource + "\"}";
    }

    void login() {
        UserBean.ResultBean user = new UserBean.ResultBean();
        user.Id = 7;
        user.Name = "王警官";
        user.Email = "wang@station.local";
        AppPreferences.setLoginInfo(app, user);
    }

    MainActivity open() {
        login();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects a tab of the main screen and gives its fragment's view. */
    static View tab(MainActivity activity, String tag) {
        ((TabHost) activity.findViewById(R.id.tabhost)).setCurrentTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Lets the main looper run until the condition holds, five seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Gives a request that may have been sent time to be answered. */
    static void idle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A list row as its adapter binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}

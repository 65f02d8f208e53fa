/*
 * Hosts the app's four bottom tabs (alarms, report, the about page and news) in a
 * CustomerFragmentTabHost. Each tab pairs a fragment class with an indicator built from a title, a
 * selector icon and a shared text color list. On creation it adds the tabs, titles the window for
 * alarms, and starts AlarmServices when the stored alarm switch is on, the same preference that
 * AboutFragment's switch and logout write.
 */
package com.brivatix.police;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivatix.police.common.AppPreferences;
import com.brivatix.police.service.AlarmServices;
import com.brivatix.police.widget.CustomerFragmentTabHost;

public class MainActivity extends BaseActivity {
    private CustomerFragmentTabHost tabhost;
    /**
     * Tab ids; the change listener matches these same values to choose the window title.
     */
    private final String TAG_ALARM = "alarm";
    private final String TAG_REPORT = "report";
    private final String TAG_ME = "me";
    private final String TAG_NEWS = "news";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.tabhost = findViewById(R.id.tabhost);
        initTab();
        setTitle(getString(R.string.alarm));
        // The stored value is true when the switch was last left on or after a logout, and only
        // then does polling start on launch.
        if (AppPreferences.getStartAlarm(this)) {
            Intent intentAlarm = new Intent(this, AlarmServices.class);
            startService(intentAlarm);
        }
    }

    private void initTab() {
        // The tab fragments are placed in the android.R.id.tabcontent container given here, before
        // any tab is added.
        this.tabhost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // Tabs are added in display order, each with its fragment class and a null argument
        // bundle.
        this.tabhost.addTab(this.tabhost.newTabSpec(TAG_ALARM).setIndicator(getIndicatorView(getString(R.string.alarm), getResources().getDrawable(R.drawable.selector_alarm), getResources().getColorStateList(R.color.selector_tab_title_color))), AlarmFragment.class, null);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAG_REPORT).setIndicator(getIndicatorView(getString(R.string.report), getResources().getDrawable(R.drawable.selector_report), getResources().getColorStateList(R.color.selector_tab_title_color))), ReportFragment.class, null);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAG_ME).setIndicator(getIndicatorView(getString(R.string.me), getResources().getDrawable(R.drawable.selector_police), getResources().getColorStateList(R.color.selector_tab_title_color))), AboutFragment.class, null);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAG_NEWS).setIndicator(getIndicatorView(getString(R.string.news), getResources().getDrawable(R.drawable.selector_news), getResources().getColorStateList(R.color.selector_tab_title_color))), NewsFragment.class, null);
        // Hides the dividers between tab indicators.
        this.tabhost.getTabWidget().setDividerDrawable(android.R.color.transparent);
        this.tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // keep the window title in sync with the selected tab
                switch (tabId) {
                    case TAG_ALARM:
                        MainActivity.this.setTitle(MainActivity.this.getString(R.string.alarm));
                        return;
                    case TAG_REPORT:
                        MainActivity.this.setTitle(MainActivity.this.getString(R.string.report));
                        return;
                    case TAG_ME:
                        MainActivity.this.setTitle(MainActivity.this.getString(R.string.me));
                        return;
                    case TAG_NEWS:
                        MainActivity.this.setTitle(MainActivity.this.getString(R.string.news));
                        return;
                    // Any other id leaves the current title as it is.
                    default:
                        return;
                }
            }
        });
    }

    private View getIndicatorView(String title, Drawable iconDrawable, ColorStateList colorStateList) {
        // Inflated without a parent because the tab host attaches the returned view itself as the
        // indicator.
        View v = getLayoutInflater().inflate(R.layout.view_bottom_tab, null);
        TextView titleView = v.findViewById(R.id.tv_tab_title);
        ImageView imageView = v.findViewById(R.id.iv_tab_icon);
        imageView.setImageDrawable(iconDrawable);
        titleView.setText(title);
        titleView.setTextColor(colorStateList);
        return v;
    }

    /**
     * Starts the main screen; LoginActivity calls this after a successful login.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }
}

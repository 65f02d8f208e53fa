/*
 * Common base for the app's activities. It flattens the action bar on Lollipop and newer, keeps
 * the activity as mContext for subclasses, and turns the back key into finish, with a
 * press-twice-to-exit rule for MainActivity.
 */
package com.brivatix.police;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

public class BaseActivity extends AppCompatActivity {
    private long exitTime = 0;
    /**
     * Set in onCreate, so subclasses can use it only after calling super.onCreate.
     */
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(0.0f);
            }
        }
        this.mContext = this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a back press is handled here; key repeats and the up event
        // go straight to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (this instanceof MainActivity) {
                // a second back press within two seconds exits the app
                if (System.currentTimeMillis() - this.exitTime > 2000) {
                    this.exitTime = System.currentTimeMillis();
                    return false;
                }
                finish();
                System.exit(0);
            } else {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}

/*
 * Application subclass whose onCreate only calls the framework implementation.
 */
package com.brivatix.police;

import android.app.Application;

public class PoliceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

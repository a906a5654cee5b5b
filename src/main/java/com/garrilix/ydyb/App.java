/*
 * Application entry point that passes the application context to ToastUtils and PreferenceProvider
 * before any activity runs, since both keep it in a static field.
 */
package com.garrilix.ydyb;

import android.app.Application;

import unnamed.PreferenceProvider;
import unnamed.ToastUtils;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        PreferenceProvider.init(this);
    }
}

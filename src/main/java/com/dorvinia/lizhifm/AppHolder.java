/*
 * Sets two static fields when the Application is created: its own context and a handler on the
 * main looper. Other classes read these fields once onCreate has run.
 */
package com.dorvinia.lizhifm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application class: holds the application-wide context and a handler on the main looper.
 */
public class AppHolder extends Application {

    public static Context context;
    public static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        handler = new Handler(Looper.getMainLooper());
    }
}

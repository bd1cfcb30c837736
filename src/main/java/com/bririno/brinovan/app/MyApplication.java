/*
 * Holds process-wide statics. The default EventBus is set at class load, while instance and
 * appContext stay null until onCreate runs.
 */
package com.bririno.brinovan.app;

import android.app.Application;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {

    public static EventBus eventBus = EventBus.getDefault();

    public static MyApplication instance;

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}

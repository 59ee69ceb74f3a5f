/*
 * Application subclass that runs once at process start. It starts Crashlytics, records itself as
 * the static instance, sets GillSans as Calligraphy's default font, creates the FirebaseAnalytics
 * object and sets the upload service namespace. Other classes reach it through getInstance, which
 * returns null until onCreate has run, so analytics access through it depends on that order.
 */
package com.evrivik.ui;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import net.gotev.uploadservice.UploadService;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

    private static MyApplication instance;
    private FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        instance = this;
        initCalligraphy();
        initAnalytics();
        UploadService.NAMESPACE = "com.evrivik.sa";
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/GillSans.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }
    public FirebaseAnalytics getAnalytics()
    {
        return analytics;
    }
    public void initAnalytics()
    {
        analytics = FirebaseAnalytics.getInstance(this);
    }

}

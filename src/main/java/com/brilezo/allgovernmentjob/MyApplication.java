/*
 * Process-wide setup: onCreate stores the application object in a static field for getInstance,
 * then initializes Firebase and Audience Network, lets AppCompat load vector drawables from
 * resources, and registers an ActivityTracker for activity lifecycle callbacks.
 */
package com.brilezo.allgovernmentjob;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.AudienceNetworkAds;

import com.google.firebase.FirebaseApp;

import lifecycle.ActivityTracker;

public class MyApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    static MyApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(MyApplication.this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

}

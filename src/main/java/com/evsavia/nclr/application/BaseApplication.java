/*
 * Keeps a static handle to the running Application and a list of live activities in creation
 * order. Lifecycle callbacks registered in onCreate() add to and remove from that list.
 * getActivityWithName() searches the list from its newest end. exitInMillSeconds() finishes a
 * snapshot of the list on the main thread and then kills the process. Every access to the list is
 * synchronized on the list itself.
 */
package com.evsavia.nclr.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one Application instance and the list of live activities (kept through
 * ActivityLifecycleCallbacks), so the app can look an activity up by class name and close all of
 * them to exit.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;
    private static final List<Activity> sActivities = new ArrayList<>();

    public static BaseApplication getApplication() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered; getApplication() returns null until onCreate
        // has run.
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (sActivities) {
                    // Appended on creation, so list order is creation order and the last entry is
                    // the newest.
                    sActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (sActivities) {
                    sActivities.remove(activity);
                }
            }
        });
    }

    /**
     * The most recently created live (not finishing) activity whose class name (full or simple) is
     * className, or null.
     */
    public static Activity getActivityWithName(String className) {
        if (className == null) {
            return null;
        }
        synchronized (sActivities) {
            // Walks from the end so the newest match wins: with two live instances of one class,
            // the later-created one is returned. Finishing activities are skipped even though they
            // are still in the list.
            for (int i = sActivities.size() - 1; i >= 0; i--) {
                Activity activity = sActivities.get(i);
                Class<?> cls = activity.getClass();
                if (!activity.isFinishing() && (className.equals(cls.getName()) || className.equals(cls.getSimpleName()))) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * After delayMillis, finishes every live activity and ends the process.
     */
    public static void exitInMillSeconds(int delayMillis) {
        // Negative delays are clamped to 0. The work runs on the main looper, so finish() is
        // called on the UI thread whatever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Activity> activities;
                synchronized (sActivities) {
                    // onActivityDestroyed removes entries from sActivities, so the loop walks a
                    // copy that those removals cannot change.
                    activities = new ArrayList<>(sActivities);
                }
                for (Activity activity : activities) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                // The process is killed right after finish() is requested, so the activities' own
                // onDestroy may not run.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, Math.max(0, delayMillis));
    }
}

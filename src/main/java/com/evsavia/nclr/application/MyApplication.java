package com.evsavia.nclr.application;

/**
 * The app's Application (manifest entry). Everything else starts lazily where it is used:
 * DBHelper opens the database on first use, IMLiveKit is created on first getInstance() and logs
 * in to IM when MainActivity's group join reports that it is not logged in, and SplashActivity
 * sets up UMeng / WeChat itself after the privacy notice.
 */
public class MyApplication extends BaseApplication {

    public static MyApplication getApplication() {
        return (MyApplication) BaseApplication.getApplication();
    }
}

package com.lanrelor.resource;

import android.app.Application;
import android.content.pm.PackageManager;

import zj.health.patient.activitys.HomeActivity;

/**
 * The application: the login state and session of the signed-in user, and the installed version.
 */
public class AppContext extends Application {

    public static boolean isLogin;
    public static String session;
    public static String mVersion;
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            mVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            mVersion = "";
        }
    }

    public static AppContext appContext() {
        return instance;
    }

    public static AppContext getAppContext() {
        return instance;
    }

    /**
     * The screen that "home" leads back to.
     */
    public Class<?> home() {
        return HomeActivity.class;
    }
}

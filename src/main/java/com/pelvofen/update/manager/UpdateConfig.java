package com.pelvofen.update.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

/**
 * What the update service shows and where it saves: the app's name and notification icon, and the
 * folder under external storage the new package is downloaded into.
 */
public class UpdateConfig {
    private static UpdateConfig instance;

    public String appName;
    public int iconResId;
    public String downloadDir = Environment.DIRECTORY_DOWNLOADS;

    public static synchronized UpdateConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateConfig();
        }
        return instance;
    }

    /**
     * Takes the name and icon from the installed package.
     */
    public void loadAppInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), 0);
        appName = manager.getApplicationLabel(info).toString();
        iconResId = info.icon;
    }
}

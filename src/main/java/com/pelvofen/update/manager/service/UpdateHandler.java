/*
 * Runs on the main looper, so UpdateService's notification views are only touched there, whichever
 * thread sends the download reports. Each message edits service.remoteViews; messages 2 and 3 also
 * stop the service. The notify at the end then reposts service.notification for every message, so
 * each change is shown even after stopSelf.
 */
package com.pelvofen.update.manager.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrelor.common.R;

/**
 * Brings the download's reports to UpdateService's notification on the main thread: 1 progress
 * (percent in arg1), 2 failed, 3 done, when the new package is offered for install.
 */
class UpdateHandler extends Handler {
    private final UpdateService service;

    UpdateHandler(UpdateService service) {
        // Bound to the main looper, so messages sent from the download thread are handled on the
        // main thread.
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        String name = service.updateConfig.appName;
        if (msg.what == 1) {
            // The max of 100 matches the percent in arg1; for example, arg1 45 fills the bar to 45
            // and shows "45%".
            service.remoteViews.setProgressBar(R.id.notification_progress_layout_number_progress_bar, 100, msg.arg1, false);
            service.remoteViews.setTextViewText(R.id.notification_progress_layout_tv_progress, msg.arg1 + "%");
        } else if (msg.what == 2) {
            service.remoteViews.setTextViewText(R.id.notification_progress_layout_tv_title, service.getString(R.string.app_download_failed, name));
            service.stopSelf();
        } else if (msg.what == 3) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // The package-archive MIME type on the file's Uri routes the intent to the system
            // installer.
            install.setDataAndType(Uri.fromFile(service.apkFile), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping the notification later opens the installer again. FLAG_UPDATE_CURRENT
            // replaces the extras of any earlier PendingIntent with request code 0.
            service.notificationBuilder.setContentIntent(PendingIntent.getActivity(service, 0, install,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            service.remoteViews.setTextViewText(R.id.notification_progress_layout_tv_title, service.getString(R.string.app_download_complete, name));
            // Rebuilt so that the new content intent is part of what notify posts below.
            service.notification = service.notificationBuilder.getNotification();
            // The installer is also opened at once. FLAG_ACTIVITY_NEW_TASK, set above, is needed
            // because a Service has no task of its own.
            service.startActivity(install);
            service.stopSelf();
        }
        // Posts under service.notificationId each time, so each update replaces the same
        // notification.
        service.notificationManager.notify(service.notificationId, service.notification);
    }
}

/*
 * Downloads an APK in a started service and shows progress in a custom notification. The first
 * start command with a non-null intent reads the url, version, and optional name and icon extras.
 * When neither name nor icon is given, it loads the app's own info into the shared UpdateConfig.
 * It then posts a notification at 1%, picks external storage if it is mounted and the cache dir
 * otherwise, and launches ApkDownloadThread. That thread hands the url, file and UpdateHandler to
 * UpdateDownloader and sends message 2 to the handler if the download throws. onDestroy removes
 * pending messages 1 to 3 from that handler.
 */
package com.pelvofen.update.manager.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.lanrelor.common.R;
import com.pelvofen.update.manager.UpdateConfig;
import com.pelvofen.update.manager.UpdateDebug;
import com.pelvofen.update.manager.UpdateDownloader;

import java.io.File;

public class UpdateService extends Service {

    /**
     * Built with this service, so the handler can reach the notification fields; the download
     * thread posts its results here.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new UpdateHandler(this);// 下载任务回调处理类
    NotificationManager notificationManager = null;// 通知管理器
    Notification notification = null;// 系统通知
    NotificationCompat.Builder notificationBuilder;//通知生成器
    RemoteViews remoteViews;// 自定义Notification布局可以控制进度
    private Intent intent = null;// Notification被点击后的跳转目标
    PendingIntent pendingIntent = null;// Intent封装类
    int notificationId;//Notification ID
    String downloadUrl;// 下载地址
    private String version;// 版本号
    File apkFile;// Apk文件
    /**
     * Set on the first accepted start, so later start commands reuse the running download instead
     * of starting another.
     */
    private boolean started = false;//是否已开始
    private boolean customized = false;//用户是否已自定义属性
    UpdateConfig updateConfig;


    @Override
    public void onCreate() {
        super.onCreate();
        // The cast keeps only the low 32 bits of the millisecond clock, so the id may be negative;
        // the same id is used for every notify on this download.
        notificationId = (int) System.currentTimeMillis();
        updateConfig = UpdateConfig.getInstance(this);
        if (UpdateDebug.DEBUG) Log.i("UpdateService", "updata service start");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (UpdateDebug.DEBUG)
            Log.i("UpdateService", "updata onStartCommand start");

        // A null intent, as on a restart after the process is killed, is skipped, as is any start
        // after the first.
        if (intent != null && !started) {
            started = true;
            // 获取下载地址
            downloadUrl = intent.getStringExtra("url");
            // 获取版本号
            version = intent.getStringExtra("version");
            // 获取应用名
            String name = intent.getStringExtra("name");

            if (!TextUtils.isEmpty(name)) {
                updateConfig.appName = name;
                customized = true;
            }
            // 获取通知图标
            int ico = intent.getIntExtra("ico", -1);
            // An ico extra of -1, the default when the extra is missing, leaves the configured
            // icon unchanged.
            if (-1 != ico) {
                updateConfig.iconResId = ico;
                customized = true;
            }

            // Runs only when neither name nor icon was supplied; a NameNotFoundException is just
            // printed, leaving the config values as they were.
            if (!customized) {
                try {
                    updateConfig.loadAppInfo(this);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                customized = false;
            }

            // 创建通知管理器
            notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            this.intent = new Intent();

            // FLAG_IMMUTABLE is needed because newer Android versions reject PendingIntents that
            // state no mutability flag.
            pendingIntent = PendingIntent.getActivity(this, 0, this.intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // 创建通知
            notificationBuilder = new NotificationCompat.Builder(this);
            // 设置通知图标
            notificationBuilder.setSmallIcon(updateConfig.iconResId);
            // 添加点击事件
            notificationBuilder.setContentIntent(pendingIntent);
            // 自定义Notification布局
            remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_item);

            // 设置通知默认文字
            remoteViews.setTextViewText(R.id.notification_progress_layout_tv_title, getString(R.string.app_downloading, updateConfig.appName));
            // 设置默认progressBar
            remoteViews.setProgressBar(R.id.notification_progress_layout_number_progress_bar, 100, 1, false);
            // 设置进度文字
            remoteViews.setTextViewText(R.id.notification_progress_layout_tv_progress, "1%");

            // 把自定义的布局设置到notification
            notificationBuilder.setContent(remoteViews);
            notification = notificationBuilder.getNotification();

            // The notification appears before the download begins, so the user sees progress at
            // once.
            notificationManager.notify(notificationId, notification);

            // 创建Apk文件

            File file;
            // Without mounted external storage, the app-private cache directory holds the download
            // instead.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory(), updateConfig.downloadDir);
            } else {
                file = new File(getCacheDir(), updateConfig.downloadDir);
            }
            if (!file.exists()) file.mkdirs();

            // getName() strips any path separators out of appName plus version, so the file always
            // lands in the chosen directory; for example, appName "App" and version "2.1" give
            // App2.1.apk, and a missing version gives Appnull.apk.
            apkFile = new File(file, new File(updateConfig.appName + version + ".apk").getName());
            // 启动下载线程
            new ApkDownloadThread(handler, apkFile, downloadUrl).start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Inner class, so its catch block can reach the service's own handler field.
     */
    final class ApkDownloadThread extends Thread {

        private Handler handler;

        private File file;

        private String url;

        public ApkDownloadThread(Handler handler, File file, String url) {
            this.handler = handler;
            this.file = file;
            this.url = url;
        }

        @Override
        public final void run() {
            super.run();

            try {
                // 开始下载
                UpdateDownloader.download(url, file, handler);
            } catch (Exception e) {
                e.printStackTrace();
                // The service's handler is the same object passed to this thread, so the failure
                // reaches the same handler as download progress.
                UpdateService.this.handler.sendEmptyMessage(2);// 错误处理
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so the handler does not act on notification state after the
        // service is gone.
        handler.removeMessages(3);
        handler.removeMessages(2);
        handler.removeMessages(1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and works only through startService.
        return null;
    }


}

package com.pelvofen.update.manager;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new package on the calling thread and reports to the handler: 1 with the percent
 * done in arg1 each time it grows, then 3 with the file once it is complete. A failure throws.
 */
public class UpdateDownloader {

    public static void download(String url, File file, Handler handler) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            int total = connection.getContentLength();
            byte[] buffer = new byte[4096];
            long done = 0;
            int percent = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                int now = total > 0 ? (int) (done * 100 / total) : 0;
                if (now > percent) {
                    percent = now;
                    handler.sendMessage(handler.obtainMessage(1, percent, 0));
                }
            }
        } finally {
            connection.disconnect();
        }
        handler.sendMessage(handler.obtainMessage(3, file));
    }
}

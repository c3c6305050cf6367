package com.pelvofen.utils.task;

import android.os.AsyncTask;

/**
 * Runs tasks on the pool executor, so requests don't wait behind each other.
 */
public class AsyncTaskUtils {

    @SafeVarargs
    public static <P, G, R> AsyncTask<P, G, R> execute(AsyncTask<P, G, R> task, P... params) {
        return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}

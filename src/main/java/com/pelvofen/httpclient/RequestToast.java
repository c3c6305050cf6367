package com.pelvofen.httpclient;

import android.app.Activity;

/**
 * Shows a failed request's result in place of the default toast.
 */
public interface RequestToast {

    void show(Activity activity, int resultCode, String... messages);
}

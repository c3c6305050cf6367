package com.pelvofen.httpclient;

import android.os.Message;

import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

/**
 * What a request reports to its owner. parse runs in the background on the answer's "data"; the
 * other calls come on the main thread.
 */
public interface RequestCallback<T> {

    void beforeRequest();

    /**
     * msg.what is the result code (0 = success), msg.obj the server's message.
     */
    void finishRequest(Message msg);

    T parse(JSONObject json) throws AppPaserException;

    /**
     * String resource shown as a toast on success; 0 or less shows none.
     */
    int getSuccess();

    int getError();

    /**
     * String resource shown for a failure with this code; 0 or less shows the server's message.
     */
    int getError(int code);

    void result(T t);
}

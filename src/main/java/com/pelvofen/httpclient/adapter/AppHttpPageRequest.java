package com.pelvofen.httpclient.adapter;

import android.content.Context;

import com.pelvofen.httpclient.RequestCallback;

/**
 * A paged request: each request() fetches the next page, from the first one on.
 */
public class AppHttpPageRequest<T> extends AppHttpRequest<T> {

    public AppHttpPageRequest(Context context, RequestCallback<T> callback) {
        super(context, callback);
        paged = true;
    }
}

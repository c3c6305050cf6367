/*
 * Builds one JSON body from the API name, the stored session and the params added so far, and
 * posts it on a background thread. The decoded answer then goes to the RequestCallback.
 * beforeRequest runs first, and parse runs in the background only when the code is 0. On the main
 * thread, finishRequest runs next, followed by either a success toast plus result or a failure
 * toast. The paging state (pageNo, pageSize, end) lives in this object: request() advances it, and
 * requestInit or requestMax resets it. Params persist across sends.
 */
package com.pelvofen.httpclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.utils.task.AsyncTaskUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One API call to the hospital's server: POST {AppConfig.SERVER}/api with
 * {"api", "S", "params", "page_no", "page_size"}; the answer {"code", "msg", "data"} goes through
 * the callback's parse in the background, then to result on the main thread. Once requestInit or
 * requestMax has been called, request() fetches the next page.
 */
public class AppHttpRequest<T> {
    /**
     * The default page size, which requestInit restores.
     */
    static final int PAGE_SIZE = 10;
    /**
     * requestMax asks for this many rows on one page, so a list of up to 10000 rows comes back at
     * once.
     */
    private static final int PAGE_MAX = 10000;

    private final Context mContext;
    private final RequestCallback<T> mCallback;
    private final JSONObject params = new JSONObject();
    private String apiName;
    private RequestToast failToast;
    /**
     * Package-visible so that AppHttpPageRequest can switch paging on in its constructor; while it
     * is false, no page fields are sent.
     */
    boolean paged;
    /**
     * Starts at 0, so on a paged request the first request() sends page 1.
     */
    private int pageNo;
    private int pageSize = PAGE_SIZE;
    private boolean end;

    public AppHttpRequest(Context context, RequestCallback<T> callback) {
        mContext = context;
        mCallback = callback;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    /**
     * Values accumulate across calls and sends, and a repeated key overwrites the earlier value. A
     * JSONException, such as one for a NaN double, is rethrown unchecked.
     */
    public AppHttpRequest<T> add(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public void setFailToast(RequestToast failToast) {
        this.failToast = failToast;
    }

    public void request() {
        if (paged) {
            // The increment comes before sending. A fresh paged request goes from 0 to page 1;
            // after requestInit has sent page 1, the next request() sends page 2.
            pageNo++;
        }
        send();
    }

    public void requestInit() {
        // Resets to page 1 for a reload. Unlike request(), this does not increment the page.
        paged = true;
        pageNo = 1;
        pageSize = PAGE_SIZE;
        send();
    }

    public void requestMax() {
        paged = true;
        pageNo = 1;
        pageSize = PAGE_MAX;
        send();
    }

    /**
     * True once the last page has come (always, for a request that isn't paged).
     */
    public boolean isEnd() {
        return end;
    }

    private void send() {
        mCallback.beforeRequest();
        AsyncTaskUtils.execute(new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... v) {
                int code;
                String msg;
                try {
                    JSONObject body = new JSONObject();
                    body.put("api", apiName);
                    body.put("S", AppContext.session == null ? "" : AppContext.session);
                    body.put("params", params);
                    if (paged) {
                        body.put("page_no", pageNo);
                        body.put("page_size", pageSize);
                    }
                    JSONObject answer = post(body.toString());
                    // A missing or unreadable code counts as -1, a failure.
                    code = answer.optInt("code", -1);
                    msg = answer.optString("msg");
                    if (code == 0) {
                        JSONObject data = answer.optJSONObject("data");
                        if (data == null) {
                            // An answer with no data object still reaches parse, as an empty
                            // object.
                            data = new JSONObject();
                        }
                        // For example, page 3 with total_page 3 gives true. A missing total_page
                        // defaults to pageNo, so a paged answer with no count is treated as the
                        // last page.
                        end = !paged || pageNo >= data.optInt("total_page", pageNo);
                        return new Object[]{code, msg, mCallback.parse(data)};
                    }
                } catch (Exception e) {
                    // Any exception lands here, whether from the connection, an HTTP error status,
                    // a non-JSON body or an AppPaserException from parse. It becomes code -1 with
                    // a fixed message, and result is not called.
                    code = -1;
                    msg = "网络请求失败";
                }
                return new Object[]{code, msg, null};
            }

            @Override
            protected void onPostExecute(Object[] answer) {
                // Runs on the main thread. finishRequest sees every outcome before any toast or
                // result.
                int code = (Integer) answer[0];
                String msg = (String) answer[1];
                Message message = Message.obtain();
                message.what = code;
                message.obj = msg;
                mCallback.finishRequest(message);
                if (code == 0) {
                    int success = mCallback.getSuccess();
                    if (success > 0) {
                        Toast.makeText(mContext, success, Toast.LENGTH_SHORT).show();
                    }
                    mCallback.result((T) answer[2]);
                    return;
                }
                // For example, if page 3 fails, pageNo drops back to 2 and the next request()
                // sends page 3 again.
                if (paged) {
                    // the page failed: the next request() asks for it again
                    pageNo--;
                }
                // Failure toasts are chosen in this order: a custom RequestToast first, but only
                // when the context is an Activity; then the callback's resource for this code;
                // otherwise the server's msg, or the fixed network message.
                if (failToast != null && mContext instanceof Activity) {
                    failToast.show((Activity) mContext, code, msg);
                } else if (mCallback.getError(code) > 0) {
                    Toast.makeText(mContext, mCallback.getError(code), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static JSONObject post(String body) throws Exception {
        // The endpoint is always AppConfig.SERVER plus "/api", and each call opens its own
        // connection.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.SERVER + "/api").openConnection();
        // Allows 10 s to connect and 20 s per read; hitting either limit throws into the -1 path.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream and returns 0 only for an empty buffer, so
            // the > 0 test ends the loop correctly with this 4096-byte buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            // The finally block disconnects even when reading throws.
            connection.disconnect();
        }
        // The body is decoded as UTF-8, matching the request's content type; a body that is not
        // JSON throws JSONException.
        return new JSONObject(bytes.toString("UTF-8"));
    }
}

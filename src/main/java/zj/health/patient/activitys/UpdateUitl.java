/*
 * Checks the server for a newer build and offers it. update sends one request, and its callback
 * compares the server's version_code with the installed versionCode from installedCode. Only a
 * strictly greater code reaches offer, whose dialog starts UpdateService with the download details
 * when accepted. The activity is both the callback's activity and its loading target, so a screen
 * that implements Loading shows the request's progress.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanrelor.jhzxyy.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.update.manager.service.UpdateService;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.Toaster;

/**
 * Asks the server for the newest version; when it is newer than the installed one a dialog offers
 * it, and accepting downloads it through UpdateService. showTip also tells when there is nothing
 * newer.
 */
public class UpdateUitl {

    public static void update(final Activity activity, final boolean showTip) {
        AppHttpRequest<JSONObject> request = new AppHttpRequest<JSONObject>(activity, new RequestCallBackAdapter<JSONObject>(activity, activity) {
            @Override
            public JSONObject parse(JSONObject json) throws AppPaserException {
                // The response JSON is passed on as is, and result reads its fields.
                return json;
            }

            @Override
            public void result(JSONObject version) {
                // A missing version_code reads as 0, so it is never offered. For example, server
                // 12 against installed 11 is offered, while 11 against 11 falls through to the
                // tip.
                if (version.optInt("version_code") > installedCode(activity)) {
                    offer(activity, version);
                } else if (showTip) {
                    Toaster.show(activity, R.string.update_latest);
                }
            }
        });
        request.setApiName("M001002");
        request.request();
    }

    private static int installedCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package counts as code 0, so any positive server code is offered.
            return 0;
        }
    }

    private static void offer(final Activity activity, final JSONObject version) {
        final String name = version.optString("version_name");
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, name))
                .setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, UpdateService.class);
                        // A missing url or version_name goes on as an empty string.
                        intent.putExtra("url", version.optString("url"));
                        intent.putExtra("version", name);
                        intent.putExtra("name", activity.getString(R.string.app_name));
                        intent.putExtra("ico", R.drawable.ic_more_update);
                        activity.startService(intent);
                    }
                })
                .setNegativeButton(R.string.update_cancel, null)
                .show();
    }
}

/*
 * Tests the More screen under Robolectric against the server AppTest provides: the shown version,
 * the terms and disclaimer pages, feedback, the update check with its download service, and the
 * article link. A fresh MoreMainActivity is built before every test, and click presses one of its
 * views and returns the intent that started. The update flow runs in order: the version check
 * shows a dialog, its positive button starts UpdateService, and the test builds and runs that
 * service itself to check the saved file, the install intent and the notification left behind.
 */
package com.lanrelor.rubik.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvofen.update.manager.service.UpdateService;
import com.umed.rubik.more.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.MoreApi;
import zj.health.patient.AppTest;
import zj.health.patient.activitys.WebClientActivity;

/**
 * The More screen against the stand-in server's "more" seed: newest version 2.0 (code 2) at
 * /files/jhzxyy_2.0.apk; the installed app is 1.0 (code 1).
 */
public class MoreTest extends AppTest {

    /**
     * Rebuilt by openMore before each test, so no screen state carries from one test to the next.
     */
    private MoreMainActivity more;

    @Before
    public void openMore() {
        more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
    }

    /**
     * Returns the next started activity's intent, or null if the click started none; each call
     * takes one entry off the shadow's queue.
     */
    private Intent click(int id) {
        more.findViewById(id).performClick();
        return shadowOf(more).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Overload for views outside an activity, such as a notification layout inflated by
     * notificationView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleAndInstalledVersion() {
        assertEquals("更多", text(more, R.id.header_title));
        // The version name comes from the installed package, which is 1.0.
        assertEquals("当前版本：1.0", text(more, R.id.more_version_name));
    }

    @Test
    public void serviceTermsAndDisclaimerLoadTheServersPages() throws Exception {
        Intent intent = click(R.id.more_service_role);
        assertEquals(WebClientActivity.class.getName(), intent.getComponent().getClassName());
        // The terms page is a WebClientActivity built from the intent the row started, while the
        // disclaimer has its own activity built with no intent.
        assertPage(Robolectric.buildActivity(WebClientActivity.class, intent).setup().get(),
                "/files/service_terms.html", "服务条款");
        assertPage(Robolectric.buildActivity(MoreDisclaimerActivity.class).setup().get(),
                "/files/disclaimer.html", "免责声明");
    }

    /**
     * Checks the page title, that the WebView was asked to load the server path, then fetches that
     * URL itself so the served HTML must hold the title as an h3 heading.
     */
    private void assertPage(Activity page, String path, String title) throws Exception {
        assertEquals(title, text(page, R.id.header_title));
        String url = shadowOf((WebView) page.findViewById(R.id.web_page)).getLastLoadedUrl();
        assertEquals(server.url() + path, url);
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + title + "</h3>"));
        }
    }

    @Test
    public void feedbackIsSentOnlyWithTextAndStoredWithTheUser() throws Exception {
        // Logging in first is what lets the stored feedback carry USER as its user.
        login();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, click(R.id.more_feedback)).setup().get();
        View submit = feedback.findViewById(R.id.submit);
        // Submit starts disabled and turns on once the content box holds text.
        assertFalse(submit.isEnabled());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间门诊的挂号");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The screen finishes only after the feedback has been sent, so finishing is the signal to
        // check the server.
        waitFor(feedback::isFinishing);

        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The feedback is read from the server's own stored list, not from anything the client
        // shows.
        JSONObject stored = server.part(MoreApi.class).feedbacks.getJSONObject(0);
        assertEquals("希望增加夜间门诊的挂号", stored.getString("content"));
        assertEquals(USER, stored.getString("user"));
    }

    @Test
    public void blankFeedbackIsRefusedByTheServer() throws Exception {
        // Built without login, with only spaces typed: the spaces enable submit, and the refusal
        // comes back from the server as a toast.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("   ");
        feedback.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // A refused feedback leaves the server's list empty and the screen open.
        assertEquals(0, server.part(MoreApi.class).feedbacks.length());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndOfferedForInstall() throws Exception {
        // The download is saved under external storage, so that storage is marked mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        more.findViewById(R.id.more_update).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本2.0，是否立即更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the queued work from the dialog click runs and the service
        // start is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent start = shadowOf(more).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals(server.url() + "/files/jhzxyy_2.0.apk", start.getStringExtra("url"));
        assertEquals("2.0", start.getStringExtra("version"));
        assertEquals("掌上医院", start.getStringExtra("name"));
        assertEquals(R.drawable.ic_more_update, start.getIntExtra("ico", -1));

        // Robolectric only records service starts, so the service is built from the captured
        // intent and driven through create and one start command.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/掌上医院2.0.apk");
        // The saved file, named from the name and version extras, must equal the served file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/jhzxyy_2.0.apk")), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        View shown = notificationView(service);
        assertEquals("掌上医院下载完成，点击安装", text(shown, R.id.notification_progress_layout_tv_title));
        assertEquals("100%", text(shown, R.id.notification_progress_layout_tv_progress));
    }

    @Test
    public void failedDownloadSaysSoAndOffersNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Carries the same four extras the More screen sends, but points at a file the server does
        // not have.
        Intent start = new Intent(more, UpdateService.class)
                .putExtra("url", server.url() + "/files/missing.apk").putExtra("version", "2.0")
                .putExtra("name", "掌上医院").putExtra("ico", R.drawable.ic_more_update);
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());

        assertEquals("掌上医院下载失败", text(notificationView(service), R.id.notification_progress_layout_tv_title));
        // After a failed download no install screen is started.
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    /**
     * Takes the first posted notification and inflates its RemoteViews into a throwaway
     * FrameLayout so its texts can be read.
     */
    private static View notificationView(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    @Test
    public void nothingNewerShowsTheTip() throws Exception {
        // Raising the installed versionCode to 2, equal to the server's newest, leaves nothing
        // newer to offer.
        shadowOf(more.getPackageManager()).getInternalMutablePackageInfo(more.getPackageName()).versionCode = 2;
        more.findViewById(R.id.more_update).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // Only the toast appears: no update dialog was shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void weixinOpensTheArticle() {
        // The article link is opened in a viewer via ACTION_VIEW; only the host and fragment of
        // the address are checked.
        Intent intent = click(R.id.btn_weixin);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mp.weixin.qq.com", intent.getData().getHost());
        assertEquals("wechat_redirect", intent.getData().getFragment());
    }
}

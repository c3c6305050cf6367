/*
 * Exercises the account screens under Robolectric. They cover login with stored profile and
 * auto-login, registration and password reset through SMS codes, password change, user-center
 * navigation and logout, profile editing, and the binding, listing, picking and unbinding of
 * hospital cards. Tests check toasts, dialogs, started activities, results and AppConfig values.
 * Afterwards they ask the server's UserApi part which SMS a phone got or how many cards are bound.
 * The helpers chain the usual steps: bindCard types name, card and phone, requests a code, waits
 * for the SMS, types it back and binds, while canLogin runs a fresh login and reads
 * AppContext.isLogin. AppContext.isLogin and session are static, so one screen's login is seen by
 * every later screen in the same test.
 */
package com.lanrelor.rubik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.model.UserTreateCardModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import server.UserApi;
import zj.health.patient.AppTest;
import zj.health.patient.model.TreateCardModel;

/**
 * The user area's screens against the stand-in server: login, register,
 * forgotten and changed password, user center, profile and treatment cards.
 */
public class UserTest extends AppTest {

    @Test
    public void loginStoresProfileAndAutoLoginSignsInAgain() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.user_name, USER);
        type(activity, R.id.user_pass, "123456");
        // Checking auto-login before submit makes the login store auto_login=1 beside the
        // encrypted real name.
        activity.findViewById(R.id.user_auto_login).performClick();
        activity.findViewById(R.id.submit).performClick();
        // A successful login finishes the screen and starts the user center.
        waitFor(activity::isFinishing);
        assertTrue(AppContext.isLogin);
        assertFalse(AppContext.session.isEmpty());
        assertEquals(UserCenterActivity.class.getName(), nextStarted(activity));
        AppConfig config = AppConfig.getInstance(activity);
        assertEquals("张三", config.getDecrypt("real_name"));
        assertEquals("1", config.get("auto_login"));

        // a later login screen, opened by a screen that wants the answer, signs in by itself
        AppContext.isLogin = false;
        // With from=1 and auto_login still stored, the new screen signs in without any typing and
        // sets RESULT_CODE for its caller.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("from", 1)).setup().get();
        waitFor(again::isFinishing);
        assertTrue(AppContext.isLogin);
        assertEquals(LoginActivity.RESULT_CODE, shadowOf(again).getResultCode());
    }

    @Test
    public void loginWithWrongPasswordStays() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.user_name, USER);
        // With only the user name typed, submit is still disabled.
        assertFalse(activity.findViewById(R.id.submit).isEnabled());
        type(activity, R.id.user_pass, "654321");
        activity.findViewById(R.id.submit).performClick();
        // A refused password shows a toast, leaves isLogin false and keeps the screen open.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppContext.isLogin);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerCreatesAnAccount() throws Exception {
        String phone = "13900000009";
        // codeScreen has already typed the phone and the SMS code, so only the password remains.
        UserRegisterActivity activity = codeScreen("register", phone);
        type(activity, R.id.user_pass, "abc123");
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        // After registering, the screen finishes and starts login with the new phone in the phone
        // extra.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(phone, login.getStringExtra("phone"));
        // canLogin shows that the server kept the new account, not only that the screen closed.
        assertTrue(canLogin(phone, "abc123"));
    }

    @Test
    public void registerWithWrongCodeIsRefused() throws Exception {
        // The Intent action picks the screen's mode: register here, forget_pswd for a password
        // reset.
        UserRegisterActivity activity = Robolectric.buildActivity(UserRegisterActivity.class,
                new Intent("register")).setup().get();
        type(activity, R.id.user_name, "13900000009");
        // The code is typed without one being requested. The server refuses it, so no account
        // exists afterwards and canLogin fails.
        type(activity, R.id.valid, "000000");
        type(activity, R.id.user_pass, "abc123");
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(canLogin("13900000009", "abc123"));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheCode() throws Exception {
        // The register screen in forget_pswd mode replaces the password using the SMS code. After
        // it, the old password fails and the new one works.
        UserRegisterActivity activity = codeScreen("forget_pswd", USER);
        type(activity, R.id.user_pass, "654321");
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        assertFalse(canLogin(USER, "123456"));
        assertTrue(canLogin(USER, "654321"));
    }

    @Test
    public void forgottenPasswordOnTheOtherPlatformComesBySms() throws Exception {
        // Clearing the static isWeiXinAPI flag sends the password-find link down the SMS path. The
        // finally block sets it back to true so later tests see it as before.
        UserCenterActivity.isWeiXinAPI = false;
        try {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(activity, R.id.user_name, USER);
            activity.findViewById(R.id.user_password_find).performClick();
            // Confirming the dialog asks the server to send a new password to the typed phone.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> sms(USER) != null);
        } finally {
            UserCenterActivity.isWeiXinAPI = true;
        }
        // Every non-digit is stripped from the SMS, and the remaining digits are the new password.
        String pass = sms(USER).replaceAll("\\D", "");
        assertFalse(canLogin(USER, "123456"));
        assertTrue(canLogin(USER, pass));
    }

    @Test
    public void userCenterFollowsTheLogin() throws Exception {
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity activity = controller.get();
        // Before login, the login prompt shows, logout is hidden and card management leads to the
        // login screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_center_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.submit).getVisibility());
        activity.findViewById(R.id.treate_card_manager).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));

        login();
        // The user name and real name are stored by hand. pause() then resume() makes the screen
        // read them again and show the logged-in state.
        AppConfig config = AppConfig.getInstance(activity);
        config.setUserName(USER);
        config.storeEncrypt("real_name", "张三");
        controller.pause().resume();
        assertEquals("张三", text(activity, R.id.user_center_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit).getVisibility());
        activity.findViewById(R.id.treate_card_manager).performClick();
        assertEquals(TreateCardManagerActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.user_change_pass).performClick();
        assertEquals(UpdatePassActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.user_center_name).performClick();
        assertEquals(UpdateUserInfoActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.user_book_history).performClick();
        // This screen is checked by its class name written as a string.
        assertEquals("com.lanrelor.rubik.registration.UserRegisterHistoryActivity", nextStarted(activity));
        activity.onBackPressed();
        // Back from the user center starts the app's home screen.
        assertEquals(AppContext.appContext().home().getName(), nextStarted(activity));

        // auto_login is set first so the logout can be seen to clear it. Logout resets isLogin,
        // nulls session and stores auto_login=0.
        config.set("auto_login", "1");
        activity.findViewById(R.id.submit).performClick();
        assertFalse(AppContext.isLogin);
        assertNull(AppContext.session);
        assertEquals("0", config.get("auto_login"));
    }

    @Test
    public void profileIsFetchedAndSaved() throws Exception {
        login();
        ActivityController<UpdateUserInfoActivity> controller = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup();
        UpdateUserInfoActivity activity = controller.get();
        // The form fills from the server's answer, so the test waits on the name field.
        waitFor(() -> "张三".equals(text(activity, R.id.user_update_name)));
        assertEquals("33010219800101123X", text(activity, R.id.user_update_idcard));
        type(activity, R.id.user_update_address, "杭州市西湖区文三路2号");
        // The second sex button leads to user_sex=2 being stored.
        activity.findViewById(R.id.user_update_sex_1).performClick();
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        controller.pause();
        // The address is stored encrypted under the key spelled addresss.
        assertEquals("杭州市西湖区文三路2号", AppConfig.getInstance(activity).getDecrypt("addresss"));
        assertEquals("2", AppConfig.getInstance(activity).get("user_sex"));

        // the server kept it: a new screen shows it
        ActivityController<UpdateUserInfoActivity> again = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup();
        // A fresh screen shows the new address only if the server kept it.
        waitFor(() -> "杭州市西湖区文三路2号".equals(text(again.get(), R.id.user_update_address)));
        again.pause();
    }

    @Test
    public void profileWithoutAnswerShowsStoredValuesAndRefusesBadIdCard() throws Exception {
        // A session string the server does not answer makes the form fall back to the values
        // stored in AppConfig.
        AppContext.isLogin = true;
        AppContext.session = "expired";
        AppConfig config = AppConfig.getInstance(AppContext.appContext());
        config.setUserName(USER);
        config.storeEncrypt("real_name", "王小明");
        config.storeEncrypt("addresss", "宁波市");
        ActivityController<UpdateUserInfoActivity> controller = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup();
        UpdateUserInfoActivity activity = controller.get();
        waitFor(() -> "王小明".equals(text(activity, R.id.user_update_name)));
        assertEquals("宁波市", text(activity, R.id.user_update_address));
        // The id card fails the screen's check, and the toast is read right after the click with
        // no wait, so the check runs before any request.
        type(activity, R.id.user_update_idcard, "330102198001011235");
        // Clears toasts left from loading, so the assertion sees only the one from submit.
        ShadowToast.reset();
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.valid_idcard), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        controller.pause();
    }

    @Test
    public void passwordChangeNeedsTheOldOne() throws Exception {
        login();
        UpdatePassActivity activity = Robolectric.buildActivity(UpdatePassActivity.class).setup().get();
        // A wrong old password is refused with a toast and the screen stays open. Retyping only
        // the old password and submitting again succeeds.
        type(activity, R.id.user_old_pass, "111111");
        type(activity, R.id.user_pass, "newpass1");
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.user_old_pass, "123456");
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        assertFalse(canLogin(USER, "123456"));
        assertTrue(canLogin(USER, "newpass1"));
    }

    @Test
    public void cardIsBoundListedAndUnbound() throws Exception {
        login();
        ActivityController<TreateCardManagerActivity> controller = Robolectric.buildActivity(TreateCardManagerActivity.class).setup();
        TreateCardManagerActivity manager = controller.get();
        ListView list = manager.findViewById(R.id.treat_card_list);
        // The seed user starts with two cards.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        manager.findViewById(R.id.add_btn).performClick();
        Intent add = shadowOf(manager).getNextStartedActivity();
        assertEquals(TreateCardBindWithPhoneActivity.class.getName(), add.getComponent().getClassName());
        // The Intent the add button produced is reused to bind a third card through the phone
        // check and SMS code.
        bindCard(add, "李四", "100002", "13800000002");

        // Stopping and restarting the manager makes it load the list again, now with three rows.
        controller.pause().stop().restart().resume();
        waitFor(() -> list.getAdapter().getCount() == 3);
        UserTreateCardModel card = (UserTreateCardModel) list.getAdapter().getItem(2);
        assertEquals("100002", card.patient_id);
        assertEquals("李四", card.name);
        // Tapping the new card starts the detail screen with status=1. Its bind button then
        // removes the card, leaving two bound.
        shadowOf(list).performItemClick(2);
        Intent detail = shadowOf(manager).getNextStartedActivity();
        assertEquals(1, detail.getIntExtra("status", 0));
        TreateCardDetailActivity activity = Robolectric.buildActivity(TreateCardDetailActivity.class, detail).setup().get();
        assertEquals("13800000002", text(activity, R.id.phone));
        activity.findViewById(R.id.bind_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals(2, server.part(UserApi.class).boundCards(USER).length());
    }

    @Test
    public void phoneNotOnTheCardShowsTheErrorDialog() throws Exception {
        login();
        TreateCardBindWithPhoneActivity activity = Robolectric.buildActivity(TreateCardBindWithPhoneActivity.class).setup().get();
        type(activity, R.id.name, "李四");
        type(activity, R.id.card_num, "100002");
        type(activity, R.id.phone, "13800000009");
        // Requesting the code checks name and phone against the card first. On mismatch, a dialog
        // with R.id.dialog_msg shows the error, and no SMS reaches the typed phone.
        activity.findViewById(R.id.user_config_num).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("姓名或手机号与就诊卡登记信息不符", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        assertNull(sms("13800000009"));
    }

    @Test
    public void fifthCardIsRefused() throws Exception {
        login();
        // The two extra cards bring the user to four.
        bindCard(new Intent(), "李四", "100002", "13800000002");
        bindCard(new Intent(), "王五", "100003", "13800000003");
        TreateCardManagerActivity manager = Robolectric.buildActivity(TreateCardManagerActivity.class).setup().get();
        ListView list = manager.findViewById(R.id.treat_card_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Idling the main looper for 100 ms lets pending work run. reset() then drops earlier
        // toasts, so the toast read next comes from the add click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowToast.reset();
        // With four cards, add shows tip_max_4_cards at once and starts nothing.
        manager.findViewById(R.id.add_btn).performClick();
        assertEquals(manager.getString(R.string.tip_max_4_cards), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(manager).getNextStartedActivity());
    }

    @Test
    public void pickerReturnsTheTappedCard() throws Exception {
        login();
        // Here from is the String "2", not an int. The manager then finishes on a tap with result
        // 10001 and the tapped card in the model extra.
        TreateCardManagerActivity manager = Robolectric.buildActivity(TreateCardManagerActivity.class,
                new Intent().putExtra("from", "2")).setup().get();
        ListView list = manager.findViewById(R.id.treat_card_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(1);
        assertTrue(manager.isFinishing());
        assertEquals(10001, shadowOf(manager).getResultCode());
        TreateCardModel card = shadowOf(manager).getResultIntent().getParcelableExtra("model");
        assertEquals("200001", card.patient_id);
    }

    @Test
    public void cardListBindsCardsWithValidPhoneAndIdCard() throws Exception {
        login();
        ArrayList<UserTreateCardModel> datas = new ArrayList<>();
        datas.add(card("李四", "100002", "13800000002", "330102198506122349"));
        // The second card is built with an empty phone.
        datas.add(card("王五", "100003", "", "330102199003153455"));
        TreateCardBindActivity activity = Robolectric.buildActivity(TreateCardBindActivity.class,
                new Intent().putParcelableArrayListExtra("datas", datas)).setup().get();
        ListView list = activity.findViewById(R.id.treat_card_list);
        // Row 0 has a phone and an id card, so a confirm dialog appears. Confirming binds it,
        // making three cards, and opens the manager.
        shadowOf(list).performItemClick(0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TreateCardManagerActivity.class.getName(), nextStarted(activity));
        assertEquals(3, server.part(UserApi.class).boundCards(USER).length());

        // Row 1 has no phone, so tapping it opens the bind-with-phone form rather than binding.
        shadowOf(list).performItemClick(1);
        Intent fix = shadowOf(activity).getNextStartedActivity();
        assertEquals(TreateCardBindWithPhoneActivity.class.getName(), fix.getComponent().getClassName());
        // The form starts with the tapped card, for its phone to be put right.
        TreateCardBindWithPhoneActivity form = Robolectric.buildActivity(TreateCardBindWithPhoneActivity.class, fix).setup().get();
        assertEquals("王五", text(form, R.id.name));
        assertEquals("100003", text(form, R.id.card_num));
    }

    @Test
    public void bindScreenShowsABoundCardAndUnbindsIt() throws Exception {
        login();
        TreateCardManagerActivity manager = Robolectric.buildActivity(TreateCardManagerActivity.class).setup().get();
        ListView list = manager.findViewById(R.id.treat_card_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // status=1 with an already bound card's model opens the bind screen with the code row
        // hidden, and bind_btn removes that card.
        Intent intent = new Intent().putExtra("status", 1).putExtra("model", (UserTreateCardModel) list.getAdapter().getItem(0));
        TreateCardBindWithPhoneActivity bind = Robolectric.buildActivity(TreateCardBindWithPhoneActivity.class, intent).setup().get();
        assertEquals(View.GONE, bind.findViewById(R.id.lin_valid).getVisibility());
        bind.findViewById(R.id.bind_btn).performClick();
        waitFor(bind::isFinishing);
        assertEquals(1, server.part(UserApi.class).boundCards(USER).length());
    }

    @Test
    public void detailScreenRequestsTheCodeAndBinds() throws Exception {
        login();
        // The detail screen takes the same name, card, phone and code steps. Once the card is
        // bound, it finishes with result 1002.
        TreateCardDetailActivity detail = bindCard(TreateCardDetailActivity.class, new Intent(), "李四", "100002", "13800000002");
        assertEquals(1002, shadowOf(detail).getResultCode());
        assertEquals(3, server.part(UserApi.class).boundCards(USER).length());
    }

    @Test
    public void screensKeepWhatTheyWereOpenedWithWhenRecreated() throws Exception {
        // Each screen is recreated before use, so from=1 and the datas list must survive through
        // the Intent or saved state.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("from", 1)).setup().recreate().get();
        type(login, R.id.user_name, USER);
        type(login, R.id.user_pass, "123456");
        login.findViewById(R.id.submit).performClick();
        waitFor(login::isFinishing);
        assertEquals(LoginActivity.RESULT_CODE, shadowOf(login).getResultCode());

        ActivityController<UpdateUserInfoActivity> controller = Robolectric.buildActivity(UpdateUserInfoActivity.class,
                new Intent().putExtra("from", 1)).setup().recreate();
        UpdateUserInfoActivity profile = controller.get();
        waitFor(() -> "张三".equals(text(profile, R.id.user_update_name)));
        // Submitting the unchanged profile is enough to finish with RESULT_CODE.
        profile.findViewById(R.id.submit).performClick();
        waitFor(profile::isFinishing);
        controller.pause();
        assertEquals(UpdateUserInfoActivity.RESULT_CODE, shadowOf(profile).getResultCode());

        ArrayList<UserTreateCardModel> datas = new ArrayList<>();
        datas.add(card("李四", "100002", "13800000002", "330102198506122349"));
        TreateCardBindActivity cards = Robolectric.buildActivity(TreateCardBindActivity.class,
                new Intent().putParcelableArrayListExtra("datas", datas)).setup().recreate().get();
        assertEquals(1, ((ListView) cards.findViewById(R.id.treat_card_list)).getAdapter().getCount());
    }

    /**
     * Binds a hospital card through the bind screen: the phone check sends a code, the code binds.
     */
    private void bindCard(Intent intent, String name, String number, String phone) throws Exception {
        bindCard(TreateCardBindWithPhoneActivity.class, intent, name, number, phone);
    }

    /**
     * Works for any screen whose layout has these field and button ids, which is how the detail
     * screen is tested too. The whole SMS for the phone is typed as the code. Returns once the
     * screen is finishing.
     */
    private <A extends Activity> A bindCard(Class<A> screen, Intent intent, String name, String number, String phone) throws Exception {
        A bind = Robolectric.buildActivity(screen, intent).setup().get();
        type(bind, R.id.name, name);
        type(bind, R.id.card_num, number);
        type(bind, R.id.phone, phone);
        bind.findViewById(R.id.user_config_num).performClick();
        waitFor(() -> sms(phone) != null);
        type(bind, R.id.valid, sms(phone));
        bind.findViewById(R.id.bind_btn).performClick();
        waitFor(bind::isFinishing);
        return bind;
    }

    /**
     * The register screen with this action, a phone and the SMS code the server sent to it.
     */
    private UserRegisterActivity codeScreen(String action, String phone) throws Exception {
        UserRegisterActivity activity = Robolectric.buildActivity(UserRegisterActivity.class, new Intent(action)).setup().get();
        type(activity, R.id.user_name, phone);
        activity.findViewById(R.id.user_config_num).performClick();
        waitFor(() -> sms(phone) != null);
        type(activity, R.id.valid, sms(phone));
        return activity;
    }

    /**
     * Logs in through a fresh login screen and tells whether the server took the password.
     */
    private boolean canLogin(String phone, String pass) throws Exception {
        // isLogin is cleared first so an earlier login cannot pass. Toasts are reset so the wait
        // ends on this attempt's own toast or finish.
        AppContext.isLogin = false;
        ShadowToast.reset();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.user_name, phone);
        type(activity, R.id.user_pass, pass);
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return AppContext.isLogin;
    }

    private String sms(String phone) {
        // Tests treat a null answer as no SMS sent to that phone.
        return server.part(UserApi.class).sms(phone);
    }

    /**
     * card_type is 1 for every card built here; the other fields come from the arguments.
     */
    private static UserTreateCardModel card(String name, String number, String phone, String idCard) {
        UserTreateCardModel card = new UserTreateCardModel();
        card.name = name;
        card.patient_id = number;
        card.phone = phone;
        card.id_card = idCard;
        card.card_type = "1";
        return card;
    }

    /**
     * Takes the next started Intent off the shadow's queue, so two calls return two successive
     * starts. If nothing was started, the call fails with a NullPointerException.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * setText sends no key events, but TextWatchers on the field still run.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Shows the user center screen: a login button or the user's name, plus entries for profile
 * editing, password change, booking history, card management and health records, all routed
 * through one click handler. onResume, not onCreate, sets which of login, name and logout are
 * visible from AppContext.isLogin, so the screen is refreshed on return from the login screen.
 * Most actions first call isLogin(), which opens LoginActivity when nobody is logged in. The
 * public static flags are shared with other classes (the tasks read isWeiXinAPI) and decide which
 * entries work and which API names are used.
 */
package com.lanrelor.rubik.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.pelvofen.utils.ActivityUtils;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    //是否回到主页面，则为true
    public static boolean ifToUserCenter = true;
    //是否需要建卡
    public static boolean isRreateCardNecessary = false;
    //是否出现就诊历史
    public static boolean isRegisterHistoryVisiable = true;
    //是否出现就诊卡管理
    public static boolean isTreateCardManagerVisiable = true;
    //挂号平台，默认是微信平台
    public static boolean isWeiXinAPI = true;
    //是否需要工号
    public static boolean isDoctorCodeNeeded = false;
    //是否出现健康记录
    public static boolean isHealthRecordsVisiable = false;
    //是否出现居民就诊卡绑定界面(卡卡绑定)
    public static boolean isTreateCardCaseVisiable = false;

    Button login;
    TextView name;
    Button logout;
    TextView treateCard;
    TextView registerHistory;
    TextView healthRecord;

    /**
     * Set in onCreate after ui(); onResume always runs after onCreate, so it is non-null when read
     * there.
     */
    private AppConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_center);
        // Must run after setContentView, or findById finds none of the views of
        // layout_user_center.
        ui();

        new HeaderView(this).setHome().setTitle(R.string.user_info_center_title);
        config = AppConfig.getInstance(this);
    }

    private void ui() {

        login = ButterKnife.findById(this, R.id.user_center_login);
        login.setOnClickListener(this);
        name = ButterKnife.findById(this, R.id.user_center_name);
        name.setOnClickListener(this);
        findViewById(R.id.user_change_pass).setOnClickListener(this);
        findViewById(R.id.user_change_user_info).setOnClickListener(this);
        logout = ButterKnife.findById(this, R.id.submit);
        logout.setOnClickListener(this);
        registerHistory = ButterKnife.findById(this, R.id.user_book_history);
        registerHistory.setOnClickListener(this);
        treateCard= ButterKnife.findById(this,R.id.treate_card_manager);//就诊卡管理
        treateCard.setOnClickListener(this);
        healthRecord= ButterKnife.findById(this,R.id.user_health_records);//健康记录
        healthRecord.setOnClickListener(this);
        // Only shows the card entry when the flag is true; a false flag leaves whatever visibility
        // the layout gives it.
        if(isTreateCardManagerVisiable)
            treateCard.setVisibility(View.VISIBLE);
        //隐藏健康记录
        ViewUtils.setGone(healthRecord,true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling closes this screen, the application's home activity is
        // started explicitly.
        ActivityUtils.startActivity(this, ((AppContext) getApplication()).home(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three calls keep exactly one of login and name shown: logged in hides login and
        // shows name and logout, logged out does the reverse.
        ViewUtils.setGone(login, AppContext.isLogin);
        ViewUtils.setGone(name, !AppContext.isLogin);
        ViewUtils.setGone(logout, !AppContext.isLogin);

        if (AppContext.isLogin) {
            // Read back decrypted from the value UserModel.store saved under "real_name"; an empty
            // or missing name falls back to the user_info_ok string.
            String realName = config.getDecrypt("real_name");
            if (TextUtils.isEmpty(realName)) {
                name.setText(R.string.user_info_ok);
            } else {
                name.setText(realName);
            }
        }
    }

    /**
     * Returns true when logged in; otherwise opens LoginActivity and returns false, so the caller
     * skips its action and the user lands on the login screen instead.
     */
    private boolean isLogin() {
        boolean r = false;
        if (AppContext.isLogin) {
            r = true;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return r;
    }

    /**
     * Clears the shared login flag and session, and turns auto login off in AppConfig, before
     * closing this screen.
     */
    private void logout() {
        AppConfig config = AppConfig.getInstance(this);
        AppContext.isLogin = false;
        AppContext.session = null;
        config.set("auto_login", "0");
        finish();
    }

    private void info() {
        if (isLogin()) {
            startActivity(new Intent(this, UpdateUserInfoActivity.class));
        }
    }

    private void updatePass() {
        if (isLogin()) {
            startActivity(new Intent(this, UpdatePassActivity.class));
        }
    }

    private void bookHistory(){
        //没有屏蔽
        if(isRegisterHistoryVisiable){
            //需要登录
            if(isLogin()){
                Intent intent = new Intent();
                // Started by class name through ComponentName, so no compile-time reference to
                // that class is needed; it must still be declared in the app at run time or
                // startActivity throws.
                intent.setComponent(new ComponentName(this, "com.lanrelor.rubik.registration.UserRegisterHistoryActivity"));
                startActivity(intent);
            }
        }
        else{
            Toast.makeText(this, R.string.function_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached only from the login button, which is visible only when logged out, so this normally
     * just opens LoginActivity.
     */
    private void login() {//去登录
        isLogin();
    }

    private void treateCardManage() {
        // isLogin() is evaluated first, so a logged-out user is sent to the login screen even when
        // the flag is false.
        if(isLogin() && isTreateCardManagerVisiable)
            startActivity(new Intent(this,TreateCardManagerActivity.class));
    }
    private void healthRecords(){
        // With isHealthRecordsVisiable false by default nothing starts, but isLogin() still runs
        // first and may open the login screen.
        if(isLogin() && isHealthRecordsVisiable) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, "com.lanrelor.rubik.healthrecords.activity.HealthRecordsMainActivity"));
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The name text and the change-info row both open the profile editor; R.id.submit is the
        // logout button.
        int id = v.getId();
        if (id == R.id.user_center_login) {
            login();
        } else if (id == R.id.user_center_name) {
            info();
        } else if (id == R.id.user_change_user_info) {
            info();
        } else if (id == R.id.submit) {
            logout();
        } else if (id == R.id.user_change_pass) {
            updatePass();
        } else if (id == R.id.user_book_history) {
            bookHistory();
        } else if (id == R.id.treate_card_manager) {
            treateCardManage();
        } else if (id == R.id.user_health_records) {
            healthRecords();
        }
    }
}

/*
 * Phone-and-password sign-in screen that prefills its fields from AppConfig, sends the credentials
 * through LoginTask and, on success, saves the remember and auto-login choices. onCreate binds the
 * views in ui() before init() reads the saved settings, because init writes into those views and
 * may start a login straight away. A finished login arrives in onLoadFinish, which saves the
 * settings, stores the returned UserModel and closes the screen. A forgotten password goes either
 * to the registration screen or, after a confirmation dialog answered in onClick, to
 * ForgetPassTask.
 */
package com.lanrelor.rubik.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.model.UserModel;
import com.lanrelor.rubik.user.task.ForgetPassTask;
import com.lanrelor.rubik.user.task.LoginTask;
import com.pelvofen.utils.AesUtils;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;
import zj.health.patient.utils.UIHelper;

/**
 * Also acts as the listener for the forget-password dialog that pass() shows, so this activity
 * receives its button presses.
 */
public class LoginActivity extends BaseLoadingActivity<UserModel> implements DialogInterface.OnClickListener {
    /**
     * Result code set in onLoadFinish when the screen was opened with a non-zero "from" extra.
     */
    public static final int RESULT_CODE = 1002;
    Button submit;
    TextView title;
    EditText pass;
    EditText name;
    CheckBox auto;
    CheckBox rember;

    /**
     * Caller marker, where 0 means the screen was opened directly. Bundles restores it after
     * recreation so the success path still takes the right exit.
     */
    @Icicle
    int from;

    private LoginTask loginTask;

    /**
     * Attached to both the name and the password fields in init. It keeps submit disabled until
     * neither field is empty.
     */
    private TextWatcher login = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            submit.setEnabled(loginEnabled());
        }
    };

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_user_login);
        ui();
        title.setText(R.string.user_login_title);
        init(bundle);
    }

    private void ui() {
        submit = ButterKnife.findById(this, R.id.submit);
        title = ButterKnife.findById(this, R.id.header_title);
        pass = ButterKnife.findById(this, R.id.user_pass);
        name = ButterKnife.findById(this, R.id.user_name);
        auto = ButterKnife.findById(this, R.id.user_auto_login);
        rember = ButterKnife.findById(this, R.id.user_rember_psw);

        findViewById(R.id.header_left_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.user_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        findViewById(R.id.user_password_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pass();
            }
        });
        // A check box's click listener runs after the box has toggled, so auto() and rember() see
        // the new state. Together they keep auto-login checked only while remember-password is
        // checked.
        findViewById(R.id.user_auto_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auto((CheckBox)v);
            }
        });
        findViewById(R.id.user_rember_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rember();
            }
        });
    }

    private void init(Bundle bundle) {
        if (bundle == null) {
            // Only a fresh start reads the extra; after recreation the restored value is used
            // instead.
            from = getIntent().getIntExtra("from", 0);
        } else {
            Bundles.restoreInstanceState(this, bundle);
        }

        // The watchers are attached before the fields are prefilled below, so those setText calls
        // already update the submit button.
        name.addTextChangedListener(login);
        pass.addTextChangedListener(login);

        AppConfig config = AppConfig.getInstance(this);
        String rem_pass = config.get("re_pass");
        String name_ = config.get("user_name");
        String auto_login = config.get("auto_login");
        name.setText(name_);
        Log.e("", "<<<<<<<AUTO_LOGIN : " + auto_login);

        // The flags are stored as strings and only "1" counts as on, so a missing value falls
        // through to the last branch.
        if ("1".equals(auto_login)) {
            auto.setChecked(true);
            rember.setChecked(true);
            // The password is decoded with the stored user name, the same value that onLoadFinish
            // passed to encryptValue when saving it.
            String pass_ = AesUtils.decryptValue(name_, config.get("pass_word"));
            pass.setText(pass_);
            // Auto-login starts only when the saved values pass the same checks as submit();
            // otherwise the fields are just filled in.
            if(ValidUtils.isValidPhoneNumber(name.getText().toString())
                    && ValidUtils.isValidPass(pass.getText().toString())){
                login();
            }
        }else if ("1".equals(rem_pass)) {
            auto.setChecked(false);
            rember.setChecked(true);
            pass.setText(AesUtils.decryptValue(name_, config.get("pass_word")));
        }else{
            auto.setChecked(false);
            rember.setChecked(false);
        }
    }


    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent that reuses this screen replaces the name with its "phone" extra and clears
        // the password, so the old password is not kept for the new number.
        name.setText(intent.getStringExtra("phone"));
        pass.setText(null);
    }

    public void back() {
        finish();
    }

    private void login() {
        // This activity is passed as both the context and the callback target. onLoadFinish reads
        // the check boxes and fields again when the answer comes back.
        loginTask = new LoginTask(this, this);
        loginTask.setClass(name.getText().toString(), pass.getText().toString());
        loginTask.requestIndex();
    }

    private boolean loginEnabled() {
        return !TextUtils.isEmpty(name.getText()) && !TextUtils.isEmpty(pass.getText());
    }

    /**
     * Phone format is checked before password format, so only the first rule that fails is
     * toasted. The name is written to config before the request, whether or not the login later
     * succeeds.
     */
    public void submit() {
        if (ValidUtils.isValidPhoneNumber(name.getText().toString())) {
            if (ValidUtils.isValidPass(pass.getText().toString())) {

                AppConfig config = AppConfig.getInstance(this);
                config.setUserName(name.getText().toString());
                login();
            } else {
                Toaster.show(this, R.string.valid_pass);
            }
        } else {
            Toaster.show(this, R.string.valid_phone);
        }
    }

    public void register() {
        Intent intent = new Intent(this, UserRegisterActivity.class);
        intent.setAction("register");
        startActivity(intent);
    }

    /**
     * When the static isWeiXinAPI flag is set, the registration screen handles recovery. Otherwise
     * a valid phone is required and the confirmation dialog replies to onClick.
     */
    public void pass(){
        if(UserCenterActivity.isWeiXinAPI){
            Intent intent = new Intent(this, UserRegisterActivity.class);
            intent.setAction("forget_pswd");
            startActivity(intent);
        }else{
            if(TextUtils.isEmpty(name.getText().toString())){
                Toaster.show(this, R.string.tip_empty_phone);
                return;
            }
            if(ValidUtils.isValidPhoneNumber(name.getText().toString())){
                UIHelper.getPass(this, this).show();
            }else{
                Toaster.show(this, R.string.valid_phone);
            }
        }
    }

    /**
     * Turning on auto-login forces remember-password on, because auto-login reads the stored
     * password.
     */
    public void auto(CheckBox cb) {
        rember.setChecked(true);
    }

    /**
     * Unchecking remember also clears auto-login; checking it leaves auto-login as it is.
     */
    public void rember(){
        if(!rember.isChecked()){
            auto.setChecked(false);
        }
    }
    @Override public void onLoadFinish(UserModel userModel) {

        AppConfig config = AppConfig.getInstance(this);
        String user_name = name.getText().toString();
        config.setUserName(user_name);
        // Auto-login takes priority over remember. With both checked it saves re_pass=1,
        // auto_login=1 and the encrypted password; remember alone saves auto_login=0; with neither
        // checked the stored password is cleared.
        if (auto.isChecked()) {
            config.set("re_pass", "1");
            config.set("auto_login", "1");
            config.set("pass_word", AesUtils.encryptValue(user_name, pass.getText().toString()));
        } else if (rember.isChecked()) {
            config.set("re_pass", "1");
            config.set("auto_login", "0");
            config.set("pass_word", AesUtils.encryptValue(user_name, pass.getText().toString()));
        }else{
            config.set("re_pass", "0");
            config.set("auto_login", "0");
            config.set("pass_word", "");
        }

        userModel.store(this);
        // A caller that passed a non-zero "from" gets RESULT_CODE. Otherwise the static
        // ifToUserCenter flag decides whether the user center opens before this screen closes.
        if(from != 0){
            setResult(RESULT_CODE);
        }else if(UserCenterActivity.ifToUserCenter){
            startActivity(new Intent(this, UserCenterActivity.class));
        }
        finish();
    }
    // Forget-password confirmation dialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends the reset request for the current phone; the other
        // buttons do nothing here.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            new ForgetPassTask(this, this)
                    .setClass(name.getText().toString())
                    .requestIndex();
        }
    }
}

/*
 * One form serves two flows, chosen by the intent action. Register mode applies only when the
 * action is exactly "register"; any other action, or none, means password reset. The SMS-code
 * button and submit both check the phone first. Submit then checks the password and sends phone,
 * code and password through UserRegisterTask or ResetPassTask. UserRegisterTask calls onLoadFinish
 * back on success, which returns to LoginActivity with the phone as an extra.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.rubik.user.task.PhoneValidTask;
import com.lanrelor.rubik.user.task.ResetPassTask;
import com.lanrelor.rubik.user.task.UserRegisterTask;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.Toaster;

/**
 * Phone, SMS code and password: with action "register" creates an account and goes back to the
 * login with the phone filled in; with action "forget_pswd" sets a new password.
 */
public class UserRegisterActivity extends BaseLoadingActivity<Void> implements View.OnClickListener {
    EditText phone;
    EditText valid;
    EditText pass;

    /**
     * Set once in onCreate from the intent action, and read by every later step to pick titles,
     * code type and task.
     */
    private boolean register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_register);
        // Calling equals on the literal tolerates a null action, which then means reset mode.
        register = "register".equals(getIntent().getAction());
        new HeaderView(this).setTitle(register ? R.string.user_register_title : R.string.user_password_find_title);
        phone = ButterKnife.findById(this, R.id.user_name);
        valid = ButterKnife.findById(this, R.id.valid);
        pass = ButterKnife.findById(this, R.id.user_pass);
        if (!register) {
            // In reset mode the password field asks for the new password instead.
            pass.setHint(R.string.user_new_pass_hint);
        }
        findViewById(R.id.user_config_num).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    private void getValid() {
        if (ValidUtils.isValidPhoneNumber(phone.getText().toString())) {
            // The type tells the server which flow the code is for, and it follows the same
            // register flag as submit.
            new PhoneValidTask(this, this)
                    .setClass(phone.getText().toString(), register ? PhoneValidTask.TYPE_REGISTER : PhoneValidTask.TYPE_FORGET_PSWD)
                    .requestIndex();
        } else {
            Toaster.show(this, R.string.valid_phone);
        }
    }

    private void submit() {
        // The checks run in order: phone, then password. The SMS code isn't checked here; the
        // server judges it.
        if (!ValidUtils.isValidPhoneNumber(phone.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else if (!ValidUtils.isValidPass(pass.getText().toString())) {
            Toaster.show(this, R.string.valid_pass);
        } else if (register) {
            new UserRegisterTask(this, this)
                    .setClass(phone.getText().toString(), valid.getText().toString(), pass.getText().toString())
                    .requestIndex();
        } else {
            new ResetPassTask(this, this)
                    .setClass(phone.getText().toString(), valid.getText().toString(), pass.getText().toString())
                    .requestIndex();
        }
    }

    /**
     * The account exists: back to the login screen, which takes the phone in onNewIntent.
     */
    @Override
    public void onLoadFinish(Void v) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("phone", phone.getText().toString());
        // These flags finish any screens above an existing LoginActivity and reuse it instead of
        // creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_config_num) {
            getValid();
        } else if (v.getId() == R.id.submit) {
            submit();
        }
    }
}

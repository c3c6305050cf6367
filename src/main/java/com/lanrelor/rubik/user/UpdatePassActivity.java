/*
 * Collects the old password and a new one, checks only the new one locally with ValidUtils, and
 * sends both through UpdatePassTask. The task calls onLoadFinish back when the server accepts,
 * which closes the screen. On a failure the screen stays open and the request shows its failure
 * toast.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.rubik.user.task.UpdatePassTask;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.Toaster;

/**
 * Changes the signed-in user's password: the old one and a new one; closes once the server has
 * taken it.
 */
public class UpdatePassActivity extends BaseLoadingActivity<Void> implements View.OnClickListener {
    EditText oldPass;
    EditText newPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_update_pass);
        new HeaderView(this).setTitle(R.string.user_change_pass);
        oldPass = ButterKnife.findById(this, R.id.user_old_pass);
        newPass = ButterKnife.findById(this, R.id.user_pass);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // Only the new password is checked here; the old one is sent as typed and the server
            // judges it.
            if (ValidUtils.isValidPass(newPass.getText().toString())) {
                // The activity is both context and target, so UpdatePassTask.result can cast it
                // back.
                new UpdatePassTask(this, this)
                        .setClass(oldPass.getText().toString(), newPass.getText().toString())
                        .requestIndex();
            } else {
                Toaster.show(this, R.string.valid_pass);
            }
        }
    }

    @Override
    public void onLoadFinish(Void v) {
        // With a Void result, success itself is the signal; the task has already shown its success
        // toast before calling this.
        finish();
    }
}

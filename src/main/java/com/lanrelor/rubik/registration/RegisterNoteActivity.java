/*
 * Entry screen of registration: it shows the notes, toggles an extra section, and starts either
 * booking or the sequence-number list. Booking first requires login, then opens the card manager
 * for a result. The card model returned is handed to the doctor schedule screen, which starts the
 * chain of schedule, departments and doctors.
 */
package com.lanrelor.rubik.registration;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.TreateCardModel;

public class RegisterNoteActivity extends BaseActivity implements View.OnClickListener {
    public static boolean isRreateCardNecessary = false;
    public static boolean isRreateCardBound=false;
    public static boolean isScheduleIndexOnly=false;
    public static boolean isSequenceChekShow=false;
    public static boolean isAlertWhenTreatCardEmpty=false;
    public static boolean isRegisterTimeTipShow=false;
    View more;
    ImageView open;
    public TreateCardModel model;
    /**
     * Sent as the request code and also compared with the result code in onActivityResult, so the
     * card screen must finish with 10001 for booking to continue.
     */
    public int TREATEDCARDRESULT = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_note);
        initView();
        new HeaderView(this).setHome().setTitle("手机挂号");
    }

    private void initView() {
        more = ButterKnife.findById(this, R.id.register_note_more);
        open = ButterKnife.findById(this, R.id.register_note_open);
        ButterKnife.findById(this, R.id.register_note_submit_1).setOnClickListener(this);
        ButterKnife.findById(this, R.id.register_note_submit_2).setOnClickListener(this);
        ButterKnife.findById(this, R.id.register_note_open).setOnClickListener(this);
    }

    private void submit() {

        if (isLogin()) {
            // Reached only after isLogin returns true; the card picked there comes back through
            // onActivityResult.
            startActivityForResult(new Intent(this, TreateCardManagerActivity.class).putExtra("from","2"), TREATEDCARDRESULT);
        }
    }

    private void call() {
        startActivity(new Intent(this, SequenceNumListActivity.class));

    }

    private void open() {

        // Toggles the extra notes: when visible they are hidden and the open icon is shown;
        // otherwise they are shown and the close icon is set.
        if (more.getVisibility() == View.VISIBLE) {
            ViewUtils.setGone(more, true);
            open.setImageResource(R.drawable.btn_register_note_open_selector);
        } else {
            ViewUtils.setGone(more, false);
            open.setImageResource(R.drawable.btn_register_note_close_selector);
        }
    }

    /**
     * Returns the current login flag; when not logged in it also opens the login screen, so the
     * caller stops on false and the user taps submit again after logging in.
     */
    private boolean isLogin() {
        if (!AppContext.isLogin) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, AppConfig.ACTIVITY_LOGIN));
            intent.putExtra("from", 1);
            startActivity(intent);
        }
        return AppContext.isLogin;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code rather than requestCode, and ignores a result without data, such
        // as when the card screen is left with Back.
        if (TREATEDCARDRESULT == resultCode && data!=null) {
            model = data.getParcelableExtra("model");
            startActivity(new Intent(this, RegisterDoctorScheduleActivity.class).putExtra("model",model));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_note_submit_1) {
            submit();
        } else if (v.getId() == R.id.register_note_submit_2) {
            call();
        } else if (v.getId() == R.id.register_note_open) {
            open();
        }
    }
}

/*
 * Form for binding a treatment card by name, card number, card type, phone and an SMS code. When
 * started with "status" 1 it becomes a detail view with an unbind button. The code button sends
 * TreatedPhoneValidTask and starts a 60-second TimeCount that blocks repeat requests. The bind
 * button sends TreateCardBindTask, or TreateCardUnbindTask in detail mode. A successful bind
 * returns the card to the caller through onLoadFinish, and phone errors appear in a custom dialog
 * whose confirm button is routed back through onClick.
 */
package com.lanrelor.rubik.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.user.task.TreateCardBindTask;
import com.lanrelor.rubik.user.task.TreateCardUnbindTask;
import com.lanrelor.rubik.user.task.TreatedPhoneValidTask;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.Toaster;

public class TreateCardBindWithPhoneActivity extends BaseLoadingActivity<Integer> implements View.OnClickListener {

    /**
     * Built in onClick from the entered card number and name, then returned as the "model" extra
     * in onLoadFinish.
     */
    TreateCardModel treatedModel;
    private Button bindBtn;
    EditText et_name;
    EditText et_card;
    EditText et_phone;
    EditText et_valid;
    Button btn_valid;
    private RadioButton rb_1;
    private RadioButton rb_2;

    /**
     * Card passed in through the "model" extra. In detail mode it supplies the shown values and
     * the id sent to unbind, so it must not be null there.
     */
    TreateCardModel model;
    private int from;
    /**
     * 0 means the bind form and 1 means the detail/unbind view. It is read from the intent on
     * every create and checked by the radio listeners and by onClick.
     */
    private int status;
    private TimeCount timeCount;
    /**
     * Value sent as CardType: "1" or "2" depending on which radio button is checked, starting at
     * "1".
     */
    private String card_type = "1";
    /**
     * True while the code countdown is running; the Icicle helper saves it.
     */
    boolean isRun = false;
    /**
     * Format for the countdown label; its single argument is the number of seconds left.
     */
    private String nextTimes;

    private Dialog error_dialog;
    private RadioGroup rg;
    private LinearLayout lin_valid;

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputEmpty()) {
                bindBtn.setEnabled(false);
            } else {
                bindBtn.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_bind_with_phone);
        if (savedInstanceState == null) {
            model = getIntent().getParcelableExtra("model");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // status and from are read again from the intent rather than restored, so they stay the
        // same across recreation.
        from = getIntent().getIntExtra("from", 0);
        status = getIntent().getIntExtra("status", 0);
        init();
        // Detail mode shows the card's stored values, hides the code row and turns the bind button
        // into an unbind button.
        if (status == 1) {
            new HeaderView(this).setTitle(R.string.treate_card_detail);
            et_name.setText(model.name);
            et_card.setText(model.patient_id);
            et_phone.setText(model.phone);
            ViewUtils.setGone(lin_valid, true);
            // These are set after init has attached the radio listeners. The listeners ignore
            // changes when status is 1, so card_type is not changed here.
            if ("1".equals(model.card_type)) {
                rb_1.setChecked(true);
                rb_2.setChecked(false);
            } else {
                rb_2.setChecked(true);
                rb_1.setChecked(false);
            }
            bindBtn.setText(R.string.tip_unbind_btn);
        } else {
            new HeaderView(this).setTitle(R.string.treate_card_bind_title_1);
            // A card picked from the hospital's list comes with its data, for the phone to be put
            // right.
            if (model != null) {
                et_name.setText(model.name);
                et_card.setText(model.patient_id);
                et_phone.setText(model.phone);
            }
        }
    }

    /**
     * A new dialog is built for every error, replacing the previous reference.
     */
    public void onPhoneError(int status, String error_msg) {
        initerrorDialog(error_msg);
        error_dialog.show();
    }

    private void init() {

        nextTimes = getString(R.string.user_next_times);

        findViewById(R.id.bind_btn).setOnClickListener(this);
        rb_1 = ButterKnife.findById(this, R.id.treated_type_1);
        rb_2 = ButterKnife.findById(this, R.id.treated_type_2);

        et_name = ButterKnife.findById(this, R.id.name);
        et_card = ButterKnife.findById(this, R.id.card_num);
        et_phone = ButterKnife.findById(this, R.id.phone);
        et_valid = ButterKnife.findById(this, R.id.valid);
        btn_valid = ButterKnife.findById(this, R.id.user_config_num);
        bindBtn = ButterKnife.findById(this, R.id.bind_btn);
        lin_valid = ButterKnife.findById(this, R.id.lin_valid);

        btn_valid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValid();
            }
        });

        // Each radio listener unchecks the other button and records the type, but only in bind
        // mode. Unchecking fires the listener with isChecked false, which it ignores, so the two
        // listeners never loop.
        rb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && status == 0) {
                    rb_1.setChecked(true);
                    rb_2.setChecked(false);
                    card_type = "1";
                }
            }
        });

        rb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && status == 0) {
                    rb_2.setChecked(true);
                    rb_1.setChecked(false);
                    card_type = "2";
                }
            }
        });

        // The button starts enabled; empty fields are caught in onClick instead.
        bindBtn.setEnabled(true);
    }

    /**
     * A valid phone is checked first, then non-empty name, card and phone fields. The code field
     * is not needed yet.
     */
    private void getValid() {
        if (ValidUtils.isValidPhoneNumber(et_phone.getText().toString())) {
            if (!isvalidEmpty()) {
                new TreatedPhoneValidTask(this, this)
                        .setClass(et_name.getText().toString(), card_type, et_card.getText().toString(), et_phone.getText().toString())
                        .requestIndex();
                // The countdown starts as soon as the request is sent, not when it is answered, so
                // a failed request still locks the button for 60 seconds.
                start();
            } else {
                Toaster.show(this, R.string.user_info_ok);
            }
        } else {
            Toaster.show(this, R.string.valid_phone);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the shared event bus each time the screen resumes.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // Stops the countdown so it no longer updates the button after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    public void start() {
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about once per
        // second.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        timeCount.start();
    }

    /**
     * Binding needs all four fields, including the code. isvalidEmpty below makes the same test
     * without the code and is used before a code is requested.
     */
    private boolean isInputEmpty() {
        return (TextUtils.isEmpty(et_phone.getText())
                || TextUtils.isEmpty(et_valid.getText())
                || TextUtils.isEmpty(et_name.getText())
                || TextUtils.isEmpty(et_card.getText()));
    }

    private boolean isvalidEmpty() {
        return (TextUtils.isEmpty(et_phone.getText())
                || TextUtils.isEmpty(et_name.getText())
                || TextUtils.isEmpty(et_card.getText()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onLoadFinish(Integer integer) {

        Intent intent = new Intent();
        intent.putExtra("model", treatedModel);
        // 1002 is the same value as LoginActivity.RESULT_CODE. The caller receives the name and
        // card number of the new binding.
        setResult(1002, intent);

        Toaster.show(this, R.string.tip_bind_success);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The same button does two jobs, told apart by status. Any status other than 0 or 1 makes
        // the bind button do nothing.
        if (v.getId() == R.id.bind_btn && status == 0) {
            if (isInputEmpty()) {
                Toaster.show(this, R.string.user_info_ok);
                return;
            }
            TreateCardBindTask task = new TreateCardBindTask(this, this);
            task.addParameter("CardType", card_type);
            task.addParameter("CardNo", et_card.getText().toString());
            task.addParameter("PatName", et_name.getText().toString());
            task.addParameter("Phone", et_phone.getText().toString());
            task.addParameter("Valid", et_valid.getText().toString());
            task.request();

            // The model is filled after the request is sent but before any answer arrives, so
            // onLoadFinish can return it.
            treatedModel = new TreateCardModel();
            treatedModel.patient_id = et_card.getText().toString();
            treatedModel.name = et_name.getText().toString();
        }

        if (v.getId() == R.id.bind_btn && status == 1) {
            TreateCardUnbindTask task = new TreateCardUnbindTask(this, this);
            // Unbinding sends only the card's id, as a string.
            task.setParameter(String.valueOf(model.id));
            task.request();
        }

        // Confirm button of the error dialog built in initerrorDialog, which registers this
        // activity as the button's listener.
        if (v.getId() == R.id.confirm) {
            error_dialog.dismiss();
        }
    }

    public void onUnbindFinish() {
        finish();
    }

    public void initerrorDialog(String msg) {
        error_dialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.layout_dialog_phone_confirm, null);
        TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        TextView message = (TextView) dialogView.findViewById(R.id.dialog_msg);
        message.setText(msg);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The dialog is 100 px narrower than the screen; for example, a 1080 px wide screen gives
        // a 980 px dialog.
        int width = metric.widthPixels - 100;

        error_dialog.setContentView(dialogView, new ViewGroup.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        error_dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = error_dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Drives the code button: on each tick it is disabled and shows the seconds left, and at the
     * end it is re-enabled with its normal label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_valid.setEnabled(true);
            btn_valid.setText(R.string.user_fetch_ver);
            isRun = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_valid.setEnabled(false);
            isRun = true;
            // Whole seconds, rounded down, so 45300 ms left shows as 45.
            btn_valid.setText(String.format(nextTimes, String.valueOf(millisUntilFinished / 1000)));
        }
    }
}

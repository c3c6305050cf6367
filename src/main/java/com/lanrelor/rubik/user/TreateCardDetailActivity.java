/*
 * Binds a treatment card when status is 0 and shows an already bound card for unbinding when
 * status is 1. onCreate takes the card model from the intent on first launch or from saved state,
 * reads status and fills the form for status 1. In bind mode the radio buttons set card_type, the
 * code button requests a verification code and starts a 60 second countdown, and the bind button
 * sends a bind task whose completion returns treatedModel with result 1002. In view mode the bind
 * button sends an unbind task carrying the model's id instead.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

public class TreateCardDetailActivity extends BaseLoadingActivity<Integer>
        implements View.OnClickListener {
    /**
     * Looked up in init(); et_valid holds the verification code, and idcard is only filled in
     * status 1.
     */
    EditText et_name, et_card, et_phone, et_valid, idcard;
    TextView tv_card_type;
    /**
     * The card being shown in status 1; its id is what the unbind request sends.
     */
    TreateCardModel model;
    /**
     * Built on a bind click from the entered card number and name, then returned in the result
     * intent once the bind load finishes.
     */
    TreateCardModel treatedModel;
    //获取验证码时的提示语
    private String nextTimes;
    //就诊类型
    private String card_type = "1";

    private TimeCount timeCount;
    /**
     * True while the countdown is ticking and false after it ends; it is written to and read from
     * the Bundle by the $$Icicle helper.
     */
    boolean isRun = false;
    private int from;
    private int status;
    private Button bindBtn;
    private RadioGroup rg;
    private RadioButton rb_1;
    private RadioButton rb_2;
    private LinearLayout lin_valid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_detail);

        // The model is taken from the intent only on first launch, while from and status are read
        // from the intent on every create because Android hands a recreated activity the same
        // intent.
        if (savedInstanceState == null) {
            model = getIntent().getParcelableExtra("model");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        from = getIntent().getIntExtra("from", 0);
        status = getIntent().getIntExtra("status", 0);

        init();

        //从记录跳转
        if (1 == status) {
            new HeaderView(this).setTitle(R.string.treate_card_detail);
            et_name.setText(model.name);
            et_card.setText(model.patient_id);
            et_phone.setText(model.phone);
            idcard.setText(model.id_card);
            if ("1".equals(model.card_type)) {
                tv_card_type.setText(R.string.treate_type_1);
            } else {
                tv_card_type.setText(R.string.treate_type_2);
            }
            ViewUtils.setGone(lin_valid, true);
            // These programmatic checks still reach the listeners, but the status guard there
            // makes them ignore status 1, so card_type stays "1" even for a type 2 card.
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
        }
    }

    private void init() {
        nextTimes = getString(R.string.user_next_times);
        findViewById(R.id.bind_btn).setOnClickListener(this);
        findViewById(R.id.user_config_num).setOnClickListener(this);

        rb_1 = ButterKnife.findById(this, R.id.treated_type_1);
        rb_2 = ButterKnife.findById(this, R.id.treated_type_2);
        et_name = ButterKnife.findById(this, R.id.name);
        et_card = ButterKnife.findById(this, R.id.card_num);
        et_phone = ButterKnife.findById(this, R.id.phone);
        et_valid = ButterKnife.findById(this, R.id.valid);
        bindBtn = ButterKnife.findById(this, R.id.bind_btn);
        idcard = ButterKnife.findById(this, R.id.idcard);
        tv_card_type = ButterKnife.findById(this, R.id.card_type);
        lin_valid = ButterKnife.findById(this, R.id.lin_valid);

        rb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The nested setChecked calls only re-enter a listener with an unchanged state or
                // with false, so they don't loop and don't overwrite card_type.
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

        bindBtn.setEnabled(true);
    }

    /**
     * Checks run in order: phone format first, then empty name, card or phone. Only when both pass
     * is the code request sent with name, type, card number and phone. The countdown starts at the
     * same moment, without waiting for the reply.
     */
    private void getValid() {
        if (!ValidUtils.isValidPhoneNumber(et_phone.getText().toString())) {
            Toaster.show(TreateCardDetailActivity.this, R.string.valid_phone);
        } else if (isvalidEmpty()) {
            Toaster.show(TreateCardDetailActivity.this, R.string.user_info_ok);
        } else {
            new TreatedPhoneValidTask(this, this).setClass(et_name.getText().toString(), card_type, et_card.getText().toString(),
                    et_phone.getText().toString()).requestIndex();
            start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        // Stops the countdown so its ticks don't keep writing isRun after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Its only effect is the isRun flag: every tick sets it to true and the finish sets it to
     * false.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isRun = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isRun = true;
        }
    }

    /**
     * 60000 ms in steps of 1000 ms gives one tick per second over the one minute window.
     */
    public void start() {
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
    }

    /**
     * Requires all four bind fields, including the code, and is used to refuse a bind click.
     */
    private boolean isInputEmpty() {
        return TextUtils.isEmpty(et_phone.getText()) || TextUtils.isEmpty(et_valid.getText()) || TextUtils.isEmpty(et_name.getText()) || TextUtils.isEmpty(et_card.getText());
    }

    /**
     * Leaves out the code field because this check runs before the code has been requested.
     */
    private boolean isvalidEmpty() {
        return TextUtils.isEmpty(et_phone.getText()) || TextUtils.isEmpty(et_name.getText()) || TextUtils.isEmpty(et_card.getText());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isInputEmpty())
                bindBtn.setEnabled(false);
            else
                bindBtn.setEnabled(true);
        }
    };

    @Override
    public void onLoadFinish(Integer t) {
        Intent intent = new Intent();
        intent.putExtra("model", treatedModel);
        setResult(1002, intent);
        Toaster.show(this, R.string.tip_bind_success);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The code button asks for a verification code. Of the two bind button branches at most one
        // runs per click, since each tests a different status; any other status does nothing.
        if (v.getId() == R.id.user_config_num) {
            getValid();
        }
        if (v.getId() == R.id.bind_btn && status == 0) {
            if (isInputEmpty()) {
                Toaster.show(this, R.string.user_info_ok);
            } else {
                // Parameter names are the keys the bind request sends; the code is passed as
                // Valid.
                TreateCardBindTask task = new TreateCardBindTask(this, this);
                task.addParameter("CardType", card_type);
                task.addParameter("CardNo", et_card.getText().toString());
                task.addParameter("PatName", et_name.getText().toString());
                task.addParameter("Phone", et_phone.getText().toString());
                task.addParameter("Valid", et_valid.getText().toString());
                task.request();
                // Built right after the request is sent, so it holds only the card number as
                // patient_id and the name; its other fields keep their defaults.
                treatedModel = new TreateCardModel();
                treatedModel.patient_id = et_card.getText().toString();
                treatedModel.name = et_name.getText().toString() ;
            }
        }
        if (v.getId() == R.id.bind_btn && 1 == status) {
            // Unbinding needs only the card id, passed as a string.
            TreateCardUnbindTask task = new TreateCardUnbindTask(this, this);
            task.setParameter(String.valueOf(model.id));
            task.request();
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    public void onUnbindFinish() {
        finish();
    }

}

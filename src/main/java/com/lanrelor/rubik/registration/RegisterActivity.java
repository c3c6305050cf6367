/*
 * Collects a patient's details and submits a registration for one doctor schedule. onCreate reads
 * the doctor id, department code, date and card model from the intent and starts
 * SequenceNumListTask. Its result arrives in onloadFinish, which binds the views, fills them from
 * the card model and builds the time-slot picker. The chosen slot id is kept in yyxh. On submit,
 * registerSubmit sends it with the form fields through RegisterTask, and that task's result, in
 * onLoadFinish, opens the registration detail screen. Static flags in RegisterNoteActivity change
 * labels, validation and hints.
 */
package com.lanrelor.rubik.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.model.DoctorScheduleTimePair;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;
import com.lanrelor.rubik.registration.model.RegisterResult;
import com.lanrelor.rubik.registration.model.UserRegisterDetailModel;
import com.lanrelor.rubik.registration.task.RegisterTask;
import com.lanrelor.rubik.registration.task.SequenceNumListTask;
import com.pelvofen.widget.titlepup.ActionItem;
import com.pelvofen.widget.titlepup.TitlePopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.ui.TextWatcherAdapter;

public class RegisterActivity extends BaseLoadingActivity<RegisterResult> implements View.OnClickListener {

    TreateCardModel treatedmodel;
    ListItemRegisterDoctorSchedule schedule;
    private Button currentTime, submit;
    private TextView titleTip;
    // Data区域
    private TextView depart, docName, docType, docPrice, docDate;
    // 患者信息区域
    private EditText patientName, patientIdCard, patientPhone, patientTreatCard;
    /**
     * Id of the selected time slot, sent as HDID. It is set to the first slot when the picker is
     * built, and each pick from the popup replaces it.
     */
    private String yyxh;

    private TextView serial;
    // 弹出框
    private TitlePopup popup;

    String deptName;
    String doctorName;
    String doctorPositon;
    public String doctorid;
    public String deptcode;
    public String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_submit);
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle(R.string.register_top_title);
        // All four extras are read before the task starts, because initData uses date, deptcode
        // and doctorid, and init later dereferences treatedmodel.
        this.doctorid=this.getIntent().getStringExtra("doctorid");
        this.deptcode=this.getIntent().getStringExtra("deptcode");
        this.date=this.getIntent().getStringExtra("date");
        this.treatedmodel=this.getIntent().getParcelableExtra("model");
        initData();
    }

    private void initData() {
        // Views are bound only when this task reports back, so every view field is still null
        // until onloadFinish runs.
        new SequenceNumListTask(this, this).setClass(this.date, this.deptcode,this.doctorid).requestIndex();
    }

   /**
    * Receives the sequence task's result. This is separate from onLoadFinish below, which receives
    * the registration result.
    */
   public void onloadFinish(UserRegisterDetailModel t) {
        init(t);
   }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Bundles.restoreInstanceState(this, savedInstanceState);
    }

    // 初始化弹出框
    private void initPopup(final List<DoctorScheduleTimePair> pairs) {
        // A null list leaves both yyxh and the popup unset.
        if(pairs == null)
            return;

        // Two or more slots use the popup picker; exactly one slot is shown as fixed serial text
        // instead of the button; an empty list changes nothing.
        if (pairs.size() > 1) {
            popup = new TitlePopup(this, R.layout.layout_register_time);
            popup.setDirection(4);
            popup.setListresId(R.id.list_view);
            popup.setItemLayoutId(R.layout.list_item_symptom_age);
            popup.setItemContentId(R.id.symptom_list_item_age);
            popup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
                @Override
                public void onItemClick(ActionItem item, int position) {
                    currentTime.setText(item.getText());
                     // A popup position matches an index in pairs because times is filled in the
                     // same order as pairs.
                     yyxh = pairs.get(position).id;
                }
            });
            String[] times = new String[pairs.size()];
            for (int i = 0; i < pairs.size(); i++) {
                DoctorScheduleTimePair temp = pairs.get(i);
                String time = temp.source_view;// 时间显示形式
                // Label rule: with isScheduleIndexOnly set, only source is shown. Otherwise source
                // is followed by two spaces and the time, cut to its first five characters when it
                // is longer than four. For example, source "3" with source_view "08:30:00" gives
                // "3  08:30", and an empty time gives just "3".
                if (RegisterNoteActivity.isScheduleIndexOnly) {
                    times[i] = temp.source;
                } else {
                    if (!TextUtils.isEmpty(time)) {
                        if (time.length() > 4) {
                            time = time.substring(0, 5);
                        }
                        times[i] = temp.source + "  " + time;
                    } else {
                        times[i] = temp.source;
                    }
                }
            }
            popup.addActions(times);

			/* 默认设置第一个为当前所选 */
            String tm = pairs.get(0).source_view;
            if (RegisterNoteActivity.isScheduleIndexOnly) {
                tm = pairs.get(0).source;
            } else {
                if (!TextUtils.isEmpty(tm)) {
                    if (tm.length() > 4) {
                        tm = tm.substring(0, 5);
                    }
                    tm = pairs.get(0).source + "  " + tm;
                } else {
                    tm = pairs.get(0).source;
                }
            }
            currentTime.setText(tm);
            yyxh = pairs.get(0).id;
        } else if (pairs.size() == 1) {
            serial.setVisibility(View.VISIBLE);
            currentTime.setVisibility(View.GONE);
            String tm = pairs.get(0).source_view;
            // For a single slot, the text is the time alone when it is present, again cut to five
            // characters; source is used only when the time is empty. The index-only flag is not
            // applied here.
            serial.setText(TextUtils.isEmpty(tm) ? pairs.get(0).source : (tm.length() > 4 ? tm.substring(0, 5) : tm));
            yyxh = pairs.get(0).id;
        }
    }

    // 监听是否为空，不为空提交按钮及可点击
    private TextWatcher login = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            submit.setEnabled(loginEnabled());
        }
    };

    /**
     * True only when name, ID card and phone are non-empty, and also the card number when
     * isRreateCardNecessary is set.
     */
    private boolean loginEnabled() {
        return !(TextUtils.isEmpty(patientName.getText())
                || TextUtils.isEmpty(patientIdCard.getText())
                || TextUtils.isEmpty(patientPhone.getText()) || (RegisterNoteActivity.isRreateCardNecessary && TextUtils.isEmpty(patientTreatCard.getText())));
    }

    // 初始化数据
    private void init(UserRegisterDetailModel data) {
        // Views are looked up here rather than in onCreate, so nothing may touch them before the
        // sequence task finishes.
        titleTip = ButterKnife.findById(this, R.id.title_waiting);
        if (RegisterNoteActivity.isRegisterTimeTipShow) {
            titleTip.setVisibility(View.VISIBLE);
        }
        // 数据区域
        depart = ButterKnife.findById(this,
                R.id.register_submit_doctor_depart);
        docName = ButterKnife.findById(this,
                R.id.register_submit_doctor_name);
        docType = ButterKnife.findById(this,
                R.id.register_submit_doctor_type);
        docPrice = ButterKnife.findById(this,
                R.id.register_submit_doctor_price);
        docDate = ButterKnife.findById(this,
                R.id.register_submit_doctor_time);
        currentTime = ButterKnife.findById(this,
                R.id.register_submit_doctor_admit_date);
        patientName = ButterKnife.findById(this, R.id.register_submit_name);
        patientTreatCard = ButterKnife.findById(this, R.id.register_submit_treat_card);
        patientIdCard = ButterKnife.findById(this, R.id.register_submit_idcard);
        patientPhone = ButterKnife.findById(this, R.id.register_submit_phone);
        serial = ButterKnife.findById(this, R.id.register_serial);

        submit = ButterKnife.findById(this, R.id.submit);

        // 赋值
        ButterKnife.findById(this, R.id.register_submit_doctor_admit_date)
                .setOnClickListener(this);
        ButterKnife.findById(this, R.id.submit)
                .setOnClickListener(this);
        depart.setText(getString(R.string.register_depart) + data.clinic_name);
        docName.setText(getString(R.string.register_doc_name) + data.doctor_name);
        docPrice.setText(getString(R.string.register_regist_fee) + data.charge_treatment + "  元");
        docDate.setText(getString(R.string.register_regist_date) + data.check_dt);

        // 监听编辑框
        patientName.addTextChangedListener(login);
        patientName.setText(treatedmodel.name);
        patientTreatCard.setText(treatedmodel.patient_id);
        patientTreatCard.addTextChangedListener(login);
        patientIdCard.addTextChangedListener(login);
        patientIdCard.setText(treatedmodel.id_card);
        patientPhone.addTextChangedListener(login);
        patientPhone.setText(treatedmodel.phone);

        // 病历卡号必填
        if (RegisterNoteActivity.isRreateCardNecessary) {
            findViewById(R.id.treate_card_note).setVisibility(View.VISIBLE);
        }
        // 显示弹窗
        initPopup(data.modellist);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_submit_doctor_admit_date) {
            onSelectShceduleTime(v);
        } else if (v.getId() == R.id.submit) {
            onSubmitClick();
        }
    }

    private void onSelectShceduleTime(final View v) {
        // The popup is null when fewer than two slots were loaded: then there is nothing to pick.
        if (popup == null) {
            return;
        }
        popup.setWidth(120);
        popup.show(v, v);
    }

    private void onSubmitClick() {
        // An empty card number does not block submission: the dialog lets the user continue, which
        // submits, or cancel, which only closes the dialog.
        if (TextUtils.isEmpty(this.patientTreatCard.getText().toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.tip);
            builder.setMessage(R.string.tip_empty_treate_card);
            builder.setPositiveButton(R.string.tip_continue, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    registerSubmit();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            registerSubmit();
        }
    }

    /**
     * The field texts are read when the user submits, so edits made after prefilling are included;
     * the card type comes unchanged from the intent's card model.
     */
    private void registerSubmit() {
        RegisterTask task = new RegisterTask(this, this);
        Map<String, Object> params = new HashMap<>();
        params.put("HDID", yyxh);
        params.put("EctCardNo", patientTreatCard.getText().toString());
		/* 特殊类型 */
        params.put("CardType", treatedmodel.card_type);
        params.put("PatientName", patientName.getText().toString());
        params.put("Phone", patientPhone.getText().toString());
        params.put("IdCard", patientIdCard.getText().toString());
        task.setParams(params);
        task.request();
    }

    @Override
    public void onLoadFinish(RegisterResult t) {
        // Opens the detail screen with type 1 and the id returned by the registration.
        Intent intent = new Intent(this, UserRegisterDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", t.id);
        startActivity(intent);
    }

    /**
     * Returns 0 for any input that fails to parse, null included, after printing the stack trace.
     */
    private double castToDouble(String val) {
        double returnVal = 0;
        try {
            returnVal = Double.parseDouble(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnVal;
    }
}

/*
 * Shows one booking's details and lets the user cancel it or go home. The intent supplies the
 * booking id and a type: 0, the default, shows the booking with a cancel button, and 1 shows it as
 * a fresh success with a back-home button. UserBookDetailTask loads the detail into onLoadFinish,
 * which fills a key/value list. The same type later decides what the submit button and the confirm
 * dialog do, and Back always returns to the home screen and closes this one.
 */
package com.lanrelor.rubik.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.model.RegisterDetailModel;
import com.lanrelor.rubik.registration.task.CancelRegisterTask;
import com.lanrelor.rubik.registration.task.UserBookDetailTask;
import com.pelvofen.utils.ActivityUtils;
import com.pelvofen.widget.LinearListView;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.utils.UIHelper;

public class UserRegisterDetailActivity extends BaseLoadViewActivity<RegisterDetailModel> implements DialogInterface.OnClickListener, View.OnClickListener {

    public String deptcode;
    public String doctorid;
    public String date;
	LinearListView list;

	Button submit;
	TextView tag;

	
	int type;
    String id;
	String phone,order_id;
	
	private final String UNREGISTER_FLAG = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register_detail);
		initView();
		// Read before init, which picks the title and button text from it; a missing extra gives
		// 0.
		type = getIntent().getIntExtra("type", 0);
		this.id = getIntent().getStringExtra("id");
		init();
	}

	private void initView() {
		submit = ButterKnife.findById(this, R.id.submit);
		tag = ButterKnife.findById(this, R.id.register_tip);
        list = ButterKnife.findById(this, R.id.list_view);
		submit.setOnClickListener(this);
	}
	
	private void init(){
		switch (type) {
		case 0:
			new HeaderView(this).setTitle(R.string.register_info);
			submit.setText(R.string.register_cancle);
			break;
		case 1:
            new HeaderView(this).setHome().setTitle(R.string.register_succ);
			submit.setText(R.string.back_home);
			break;

		default:
			break;
		}
		tag.setText(R.string.register_detail_tag);
		// id must be a decimal integer string such as "42"; null or non-numeric text makes
		// Integer.parseInt throw NumberFormatException, so the screen fails to open.
		new UserBookDetailTask(this, this).setClass(Integer.parseInt(id)).requestIndex();
	}
	
	@Override
	public void onBackPressed() {
		backToHome();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	protected int loadResId() {
		return R.id.register_detail_loading;
	}

	@Override
	protected int contentResId() {
		return R.id.register_detail_content;
	}

	@Override
	public void onLoadFinish(RegisterDetailModel detail) {
		// Types 0 and 1 render the same rows; any other type leaves the list unfilled.
		switch (type) {
		case 0:
			book(detail);
			break;
		case 1:
            book(detail);
			break;

		default:
			break;
		}
	}
	
	
	
	private void book(RegisterDetailModel info){
		// Rows appear in this fixed order; the patient-name and status labels get two trailing
		// spaces appended to their text.
		ArrayList<KeyValueModel> items = new ArrayList<>();
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_doctor_dept), info.dept_name);
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_doctor_name), info.doct_name);
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_doctor_look_time), info.date);
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_seq_code), info.reg_no);
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_patient_name)+"  ", info.name);
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_patient_idcard), info.id_card);
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_patient_phone), info.phone);
        KeyValueModel.fillKeyValueList(items, getString(R.string.register_status)+"  ", info.status);
        KeyValueModel.fillKeyValueList(items,getString(R.string.sequence_num),info.reg_id);
	list.setAdapter(new DetailKeyValueAdapter(this, items));
	}
	
	public void setPhone(String phone){
		this.phone = phone;
	}
	
	public void setOrderId(String order_id){
		this.order_id = order_id;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancels only in type 0 and only on the positive button. The dialog is shown from
		// onClick(View) with this activity as its listener, and the task receives the raw id
		// string.
		switch (type) {
		case 0:
			if(which == DialogInterface.BUTTON_POSITIVE){
				new CancelRegisterTask(this, this).setClass(id).requestIndex();
			}
			break;
		default:
			break;
		}
	}
	private void backToHome(){
		ActivityUtils.startActivity(this, AppContext.appContext().home());
		// Finishing after starting home keeps this screen off the back stack.
		finish();
	}
	@Override
	public void onClick(View v) {
		// Type 0 asks for confirmation before cancelling, type 1 goes home, and any other type
		// does nothing.
		if(v.getId() == R.id.submit){
			switch (type) {
			case 0:
				UIHelper.cancel(this, this).show();
				break;
			case 1:
				backToHome();
				break;

			default:
				break;
			}
		}
	}
}

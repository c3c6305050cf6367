/*
 * Shows one examination report for a patient: the patient name and code arrive as intent extras on
 * first launch, or are restored from saved state after recreation. Then the screen's text views
 * are looked up and a PhysicalExaminationTask is started with the patient code. The activity is
 * passed to that task, and the report it returns is written into the views in onLoadFinish. The
 * two @Icicle fields are the only state kept across recreation; the report itself is requested
 * again each time the activity is created.
 */
package com.lanrelor.rubik.report.zjsrm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.zjsrm.model.PhysicalExaminationModel;
import com.lanrelor.rubik.report.zjsrm.task.PhysicalExaminationTask;
import com.lanrelor.rubik.report_zjsrm.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 体检详情
 * 
 */
public class ReportPhysicalExaminationActivity extends
		BaseLoadViewActivity<PhysicalExaminationModel> {

	@Icicle
	String patientName;
	@Icicle
	String patientCodes;

	TextView reportName;
	TextView reportDate;
	TextView report_patien_name;
	TextView patient_code;
	TextView report_code;
	TextView report_patient_items;
	TextView report_patient_part;
	TextView report_audit_name;
	TextView reportResult;
	TextView reportConclusion;
	TextView report_entry_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_physical_examination);

		// A null Bundle means a fresh start, so values come from the launching intent; otherwise
		// the saved fields are restored instead of rereading the intent.
		if (savedInstanceState == null) {
			Intent intent = getIntent();

			if (intent != null) {
				patientName = intent.getExtras().getString("patientName");
				patientCodes  = intent.getExtras().getString("patientCode");
			}
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		// Views are looked up before the request is made, so the fields that onLoadFinish writes
		// to are already assigned when a result comes back.
		initView();
		initData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves patientName and patientCodes so that the else branch in onCreate can restore them.
		Bundles.saveInstanceState(this, outState);
	}

	private void initView() {
		// 得到控件的信息
		report_patien_name = ButterKnife
				.findById(this, R.id.report_patien_name);
		patient_code = ButterKnife.findById(this, R.id.patient_code);
		report_code = ButterKnife.findById(this, R.id.report_code);
		report_patient_items = ButterKnife
				.findById(this, R.id.report_patient_items);
		report_audit_name = ButterKnife.findById(this,
				R.id.report_audit_name);
		reportResult = ButterKnife.findById(this, R.id.report_result);
		reportConclusion = ButterKnife.findById(this,
				R.id.report_conclusion);
		report_patient_part = ButterKnife
				.findById(this, R.id.report_patient_part);
		report_entry_time = ButterKnife
				.findById(this, R.id.report_entry_time);
		// 设置Header布局显示的文字
		new HeaderView(this).setBack().setTitle(R.string.report_jcd_detail);

	}

	private void initData() {
		// 网络请求
		PhysicalExaminationTask task = new PhysicalExaminationTask(this, this);
		// 设置参数的值
		task.setClass(patientCodes);
		// The patient code given to setClass is the only parameter set on the request before it is
		// sent.
		task.request();

	}

	@Override
	public void onLoadFinish(PhysicalExaminationModel result) {
		// With a null result nothing is written, and the views keep their layout defaults.
		if (result != null) {
			// 为控件填充数据

			report_patien_name.setText(result.patientname);
			// This view gets patientName from the intent, not a value from the result.
			patient_code.setText(patientName);
			report_code.setText(result.bgdh);
			report_patient_items.setText(result.jc_xm);
			report_audit_name.setText(result.auditdoctor);
			report_patient_part.setText(result.jc_bw);
			report_entry_time.setText(result.jc_sj);
			reportResult.setText(result.jc_jg);
			reportConclusion.setText(result.jc_jl);
		}
	}

	@Override
	protected int loadResId() {
		// Resource ids of the loading view and the content view, handed to the base class.
		return R.id.exam_loading_view;
	}

	@Override
	protected int contentResId() {
		return R.id.exam_content_view;
	}
}

/*
 * Shows one doctor's profile: photo, name, title and skills, plus optional expert-clinic,
 * special-clinic and schedule sections. onCreate binds the views in ui, reads or restores class_id
 * and class_name in init, then starts a DoctorDetailTask for class_id, whose loaded DoctorDetail
 * arrives in onLoadFinish. loadResId and contentResId give BaseLoadViewActivity the ids of the
 * loading view and the scrolling content. Each optional section is unhidden only when at least one
 * of its fields is non-empty, and getStrings drops the lines for empty values.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.model.DoctorDetail;
import com.lanrelor.rubik.doctor.task.DoctorDetailTask;
import com.pelvofen.utils.ViewUtils;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Utils;

/**
 * 医生个人信息整合
 */
public class DoctorDetailActivity extends BaseLoadViewActivity<DoctorDetail> {

    NetworkedCacheableImageView imageView;
    TextView name;
    TextView position;
    TextView good;
    TextView expert;
    TextView spec;
    TextView timer;
    View layout_expert;
    View layout_spec;
    View layout_timer;
    @Icicle
    long class_id;
    @Icicle
    String class_name;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_doctor_detail);
        // ui must follow setContentView, since it looks views up in that layout. init must come
        // before the task, because the task reads class_id.
        ui();
        init(savedInstanceState);
        new HeaderView(this).setTitle(R.string.doctor_detail_title);
        DoctorDetailTask doctorDetailTask = new DoctorDetailTask(this,this);
        // class_id is 0 when the starting intent carried no class_id extra.
        doctorDetailTask.setClass(class_id).requestIndex();

    }

    private void ui() {
        imageView = ButterKnife.findById(this, R.id.doctor_detail_photo);
        name = ButterKnife.findById(this, R.id.doctor_detail_name);
        position = ButterKnife.findById(this, R.id.doctor_detail_position);
        good = ButterKnife.findById(this, R.id.doctor_detail_good_at);
        expert = ButterKnife.findById(this, R.id.doctor_detail_expert);
        spec = ButterKnife.findById(this, R.id.doctor_detail_spec);
        layout_timer = ButterKnife.findById(this, R.id.layout_timer);
        layout_expert = ButterKnife.findById(this, R.id.layout_expert_depart);
        layout_spec = ButterKnife.findById(this, R.id.layout_spec_depart);
        timer = ButterKnife.findById(this, R.id.doctor_timer);
        // Both register buttons open the same treatment-card manager with the action
        // select_for_register. Nothing from this doctor is passed along.
        ButterKnife.findById(this,R.id.doctor_detail_expert_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(DoctorDetailActivity.this, "com.lanrelor.rubik.user.TreateCardManagerActivity");
                intent.setAction("select_for_register");
                startActivity(intent);
            }
        });
        ButterKnife.findById(this,R.id.doctor_detail_spec_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(DoctorDetailActivity.this, "com.lanrelor.rubik.user.TreateCardManagerActivity");
                intent.setAction("select_for_register");
                startActivity(intent);
            }
        });

    }
    private  void init(Bundle savedInstanceState){
        // On first launch the values come from the Intent. On recreation the saved values are
        // restored instead.
        if (savedInstanceState==null){
            class_id = getIntent().getLongExtra("class_id",0);
            class_name = getIntent().getStringExtra("class_name");
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected int loadResId() {
        return R.id.doctor_detail_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.doctor_detail_scroll;
    }

    @Override
    public void onLoadFinish(DoctorDetail model) {
        name.setText(model.name.trim());
        position.setText(model.position.trim());
        good.setText(model.especial_skill.trim());

        String expert_info_1 = model.expert_place;
        String expert_info_2 = model.expert_timeStr;
        String expert_info_3 = model.expert_register_fee;

        String spec_info_1 = model.special_place;
        String spec_info_2 = model.specialTimeStr;
        String spec_info_3 = model.special_register_fee;

        String timeStr = model.timeStr;

        // layout_timer is unhidden only for a non-empty schedule string. Otherwise it keeps the
        // visibility it has in the layout.
        if (!"".equals(timeStr)) {
            ViewUtils.setGone(layout_timer,false);
            timer.setText(timeStr);
        }
        // Example: expert_place "Room 3" with an empty time and fee shows the section with only
        // the formatted first line plus its trailing blank line. The second and third lines become
        // "" in getStrings.
        if (!"".equals(expert_info_1)||!"".equals(expert_info_2)||!"".equals(expert_info_3)){
            ViewUtils.setGone(layout_expert,false);
            // The first two lines end with "\n\n" so the joined lines are separated by a blank
            // line. The last line has no trailing newline.
            String expeert_1 = getString(R.string.doctor_detail_tip_expert_1, expert_info_1) + "\n\n";
            String expeert_2 = getString(R.string.doctor_detail_tip_expert_2, expert_info_2) + "\n\n";
            String expeert_3 = getString(R.string.doctor_detail_tip_expert_3, expert_info_3);
            expert.setText(getStrings(expert_info_1,expeert_1) + getStrings(expert_info_2,expeert_2) + getStrings(expert_info_3,expeert_3));
        }
        if (!"".equals(spec_info_1)||!"".equals(spec_info_2)||!"".equals(spec_info_3)){
            ViewUtils.setGone(layout_spec,false);
            String spec_1 = getString(R.string.doctor_detail_tip_spec_1, spec_info_1) + "\n\n";
            String spec_2 = getString(R.string.doctor_detail_tip_spec_2, spec_info_2) + "\n\n";
            String spec_3 = getString(R.string.doctor_detail_tip_spec_3, spec_info_3);
            spec.setText(getStrings(spec_info_1,spec_1) + getStrings(spec_info_2,spec_2) + getStrings(spec_info_3,spec_3));
        }
        // The photo loads from model.photo. A placeholder is taken from the theme attribute
        // bg_default_doctor, so the view shows a default picture until the image arrives.
        imageView.loadImage(model.photo, new PicassoBitmapOptions(imageView).placeholder(Utils.getResId(imageView, R.attr.bg_default_doctor)),
                null);
    }
    /**
     * Returns line when value has text, otherwise "". "".equals is null-safe, so a null value also
     * yields "".
     */
    public String getStrings(String value,String line) {
        String result ="";
        if ("".equals(value)||value==null){
            result = "";
        }else {
            result = line;
        }
        return result;
    }
}

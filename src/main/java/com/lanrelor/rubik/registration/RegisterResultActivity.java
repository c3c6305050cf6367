/*
 * Displays a finished registration from a RegisterResult: department, doctor, date, clinic time,
 * patient name, card number and phone. On first creation the result is the intent's "result"
 * parcelable extra. After recreation, Icepick restores the @Icicle field that onSaveInstanceState
 * saved. Finishing this screen also starts the app's home activity with CLEAR_TOP, so leaving the
 * result returns to home and closes the activities above it in the task.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.model.RegisterResult;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class RegisterResultActivity extends BaseActivity {
    @Icicle
    RegisterResult result;

    private TextView departText;
    private TextView doctorText;
    private TextView dateText;
    private TextView clinicTimeText;
    private TextView patientNameText;
    private TextView cardNumText;
    private TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The result has to be in place before the text views are filled below, since each setText
        // reads one of its fields.
        if (savedInstanceState == null) {
            result = getIntent().getParcelableExtra("result");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        setContentView(R.layout.layout_register_result);
        new HeaderView(this).setTitle(R.string.register_succ);
        departText = (TextView) findViewById(R.id.tv_register_depart);
        doctorText = (TextView) findViewById(R.id.tv_register_doctor);
        dateText = (TextView) findViewById(R.id.tv_register_date);
        clinicTimeText = (TextView) findViewById(R.id.tv_clinic_time);
        patientNameText = (TextView) findViewById(R.id.tv_patient_name);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
        phoneText = (TextView) findViewById(R.id.tv_phone_num);
        departText.setText(result.departName);
        doctorText.setText(result.doctorName);
        dateText.setText(result.registerDate);
        clinicTimeText.setText(result.clinicTime);
        patientNameText.setText(result.patientName);
        cardNumText.setText(result.cardNumber);
        phoneText.setText(result.phone);
    	ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Bundles.saveInstanceState(this, savedInstanceState);
    }

    @Override
    public void finish() {
    	ActivityInfo.finishActivity(getClass().getName());
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing home instance forward and closes the
        // activities stacked over it; super.finish then ends this screen either way.
        startActivity(new Intent(this, AppContext.appContext().home())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        super.finish();
    }
}

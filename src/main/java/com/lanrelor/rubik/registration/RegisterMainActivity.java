/*
 * Shows the registration entry screen, with two submit buttons and a collapsible note section.
 * Both submit buttons go through openDepartList. For a logged-out user it opens the login activity
 * named in AppConfig; for a logged-in user it opens RegisterDepartListActivity with a "type"
 * extra. The toggle button switches the note section between shown and gone and swaps its own icon
 * to match. Login state is read from the static AppContext.isLogin at click time, not when the
 * screen is created.
 */
package com.lanrelor.rubik.registration;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class RegisterMainActivity extends BaseActivity implements View.OnClickListener {

    private View noteContainer;
    private ImageView noteToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_main);

        noteContainer = findViewById(R.id.register_note_more);
        noteToggle = (ImageView) findViewById(R.id.register_note_open);


        // The activity handles all three clicks itself and tells them apart by view id in onClick.
        findViewById(R.id.register_note_submit_1).setOnClickListener(this);
        findViewById(R.id.register_note_submit_2).setOnClickListener(this);
        findViewById(R.id.register_note_open).setOnClickListener(this);

        new HeaderView(this)
                .setBack()
                .setTitle("手机挂号");
    	ActivityInfo.endTraceActivity(getClass().getName());
    }


    /**
     * is_login is read once into a local, so the two if blocks are exclusive and each call starts
     * exactly one activity.
     */
    private void openDepartList(int type) {
        boolean is_login = AppContext.isLogin;

        // not logged in: open the login screen instead
        if (!is_login) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, AppConfig.ACTIVITY_LOGIN));
            intent.putExtra("from", 1);
            startActivity(intent);
        }

        if (is_login) {
            startActivity(new Intent(RegisterMainActivity.this, RegisterDepartListActivity.class)
                    .putExtra("type", type));
        }

    }
    
    /**
     * Only forwards to the base class; no request code is handled here.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    	CrashTrail.getInstance().onClickEventEnter(v, RegisterMainActivity.this);
        if (v.getId() == R.id.register_note_submit_1) {
            // The first submit button sends type 2 and the second sends type 1; the value reaches
            // RegisterDepartListActivity unchanged.
            openDepartList(2);
        } else if (v.getId() == R.id.register_note_submit_2) {
            openDepartList(1);
        } else if (v.getId() == R.id.register_note_open) {

            // The note section's current visibility sets the direction: a visible section is
            // hidden and gets the open icon, otherwise it is shown and gets the close icon.
            if (noteContainer.getVisibility() == View.VISIBLE) {
                ViewUtils.setGone(noteContainer, true);
                noteToggle.setImageResource(R.drawable.btn_register_note_open_selector);
            } else {
                ViewUtils.setGone(noteContainer, false);
                noteToggle.setImageResource(R.drawable.btn_register_note_close_selector);
            }

        }

    }
}

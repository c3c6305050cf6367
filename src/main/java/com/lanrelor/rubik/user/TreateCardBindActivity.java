/*
 * Lists the treatment cards handed in through the "datas" extra and lets the user bind one. A card
 * whose phone or ID number fails validation is sent to TreateCardBindWithPhoneActivity; any other
 * card gets a confirmation dialog and is bound directly with TreateCardBindTask. Icepick's Bundles
 * keeps the list across recreation, and a successful bind in onLoadFinish opens the card manager.
 */
package com.lanrelor.rubik.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.user.adapter.ListItemTreatCardAdapter;
import com.lanrelor.rubik.user.model.UserTreateCardModel;
import com.lanrelor.rubik.user.task.TreateCardBindTask;
import com.pelvofen.utils.ActivityUtils;
import com.pelvofen.valid.ValidUtils;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.Toaster;

public class TreateCardBindActivity extends BaseLoadingActivity<Integer> {

    /**
     * Backs both the adapter and the tap handler; a tapped row's position indexes straight into
     * this list.
     */
    @Icicle
    ArrayList<UserTreateCardModel> array;
    private ListView treateList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_bind);
        new HeaderView(this).setTitle(R.string.treate_card_bind_title);

        // A fresh start takes the list from the intent, and a recreation restores it, so the
        // adapter always gets the same list.
        if(savedInstanceState == null){
            array = getIntent().getParcelableArrayListExtra("datas");
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        init();
    }

    private void init(){
        treateList = ButterKnife.findById(this, R.id.treat_card_list);
        treateList.setAdapter(new ListItemTreatCardAdapter(this, array));
        treateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserTreateCardModel model = array.get(position);
                // An invalid phone or an invalid ID card sends the user to the screen where the
                // phone can be entered and verified. Only a card that passes both checks is bound
                // here.
                if(!ValidUtils.isValidPhoneNumber(model.phone) || !ValidUtils.isValidIdCard(model.id_card)){
                    Intent intent = new Intent(TreateCardBindActivity.this, TreateCardBindWithPhoneActivity.class);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }else{
                    bindTreateCard(model);
                }
            }
        });
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this,outState);
    }

    private void bindTreateCard(final UserTreateCardModel data){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.tip_bind);
        builder.setPositiveButton(R.string.tip_ok,new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int whichButton) {
                // The task is built only after the user confirms. Its fields come from the tapped
                // model, and this activity is passed as its callback target.
                TreateCardBindTask task = new TreateCardBindTask(TreateCardBindActivity.this, TreateCardBindActivity.this);
                task.addParameter("patientId", data.patient_id);
                task.addParameter("name", data.name);
                task.addParameter("phone", data.phone);
                task.addParameter("idCard", data.id_card);
                task.request();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.tip_cancel,new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onLoadFinish(Integer result) {
        // The Integer result is not read, so any completion counts as success. The app moves on to
        // the card manager, and because finish() is not called this screen stays on the stack.
        Toaster.show(this,R.string.tip_bind_success);
        ActivityUtils.startActivity(TreateCardBindActivity.this,TreateCardManagerActivity.class);
    }
}

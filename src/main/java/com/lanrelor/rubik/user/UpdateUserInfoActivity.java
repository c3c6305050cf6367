/*
 * Edits the user's profile: name, ID card, treatment card, address and sex. onCreate requests the
 * profile from the server, and onGetUserInfoFinish fills the form from the reply or, with no reply
 * model, from the encrypted values in AppConfig. Submit is enabled only while the required fields
 * are non-blank, and submitting checks the ID card before sending an update task. A
 * RegisterSuccessEvent, received only while the screen is resumed, writes the entered values back
 * to AppConfig, sets result 1003 when from is nonzero and closes the screen.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.model.UserInfoModel;
import com.lanrelor.rubik.user.model.UserModel;
import com.lanrelor.rubik.user.task.GetUserInfoTask;
import com.lanrelor.rubik.user.task.UpdateUserInfoTask;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

public class UpdateUserInfoActivity extends BaseLoadingActivity<Void> implements
        View.OnClickListener {
    EditText name, treateCard, idcard, address;
    ImageView alert;
    RadioButton man, feman;
    Button submit;
    /**
     * Set as the result on success only when the screen was opened with a nonzero from.
     */
    public static final int RESULT_CODE = 1003;
    private AppConfig config;
    @Icicle
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_change_info);
        ui();
        new HeaderView(this).setTitle(R.string.user_change_info);
        // config must exist before the profile reply arrives, because resetInfo reads its stored
        // values when the reply model is null.
        this.config = AppConfig.getInstance(this);
        init(savedInstanceState);
        GetUserInfoTask task = new GetUserInfoTask(this, this);
        task.requestIndex();
    }

    private void ui() {
        // Static flags on UserCenterActivity decide whether the treatment card is marked required
        // and whether the alert icon is shown and clickable.
        if (UserCenterActivity.isRreateCardNecessary) {
            findViewById(R.id.treate_sign).setVisibility(View.VISIBLE);
        }
        submit = ButterKnife.findById(this, R.id.submit);
        name = ButterKnife.findById(this, R.id.user_update_name);
        treateCard = ButterKnife.findById(this, R.id.user_update_treate);
        idcard = ButterKnife.findById(this, R.id.user_update_idcard);
        address = ButterKnife.findById(this, R.id.user_update_address);
        man = ButterKnife.findById(this, R.id.user_update_sex);
        feman = ButterKnife.findById(this, R.id.user_update_sex_1);
        alert = ButterKnife.findById(this, R.id.trcard_case);
        if (UserCenterActivity.isTreateCardCaseVisiable) {
            alert.setVisibility(View.VISIBLE);
            alert.setOnClickListener(this);
        }
        submit.setOnClickListener(this);

    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            from = getIntent().getIntExtra("from", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // Each of the four fields recomputes the submit state on every edit, including text set by
        // resetInfo.
        name.addTextChangedListener(submitStatus);
        idcard.addTextChangedListener(submitStatus);
        treateCard.addTextChangedListener(submitStatus);
        address.addTextChangedListener(submitStatus);
    }

    private void resetInfo(UserInfoModel model) {
        if (model != null) {
            name.setText(model.real_name);
            idcard.setText(model.id_card);
            treateCard.setText(model.treate_card);
            address.setText(model.address);
            // Sex "1" checks man; any other value, or none, checks the other button.
            if ("1".equals(model.sex)) {
                man.setChecked(true);
            } else {
                feman.setChecked(true);
            }

        } else {
            // Reads the same encrypted keys that success() writes, so the last submitted values
            // show when the server gives no model.
            String storedIdCard = config.getDecrypt("id_card");
            String storedName = config.getDecrypt("real_name");
            String storedTreateCard = config.getDecrypt("treate_card");
            address.setText(config.getDecrypt("addresss"));

            if ("1".equals(config.get("user_sex"))) {
                man.setChecked(true);
            } else {
                feman.setChecked(true);
            }

            name.setText(storedName);
            idcard.setText(storedIdCard);
            treateCard.setText(storedTreateCard);
        }
    }

    private TextWatcherAdapter submitStatus = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submit.setEnabled(isEnbale());
        }
    };

    private boolean isEnbale() {
        // Name, ID card and address must be non-blank after trimming; the treatment card is also
        // required only when isRreateCardNecessary is set. For example, an address of "   " trims
        // to empty, so submit stays disabled.
        return (!TextUtils.isEmpty(name.getText().toString().trim())
                && !TextUtils.isEmpty(idcard.getText().toString().trim())
                && !TextUtils.isEmpty(address.getText().toString().trim())) && ((!UserCenterActivity.isRreateCardNecessary) || ((UserCenterActivity.isRreateCardNecessary) && (!TextUtils
                .isEmpty(treateCard.getText().toString().trim()))));

    }

    public void submit() {
        // On an invalid ID card only a message is shown; otherwise the update carries sex as "1"
        // for man and "2" otherwise.
        if (!ValidUtils.isValidIdCard(idcard)) {
            Toaster.show(this, R.string.valid_idcard);
        } else {
            new UpdateUserInfoTask(this, this).setClass(name.getText()
                            .toString(), treateCard.getText().toString(),
                    idcard.getText().toString(), man.isChecked() ? "1" : "2",
                    address.getText().toString()).requestIndex();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so a success event posted while paused is
        // not delivered here.
        BusProvider.getInstance().register(this);
        // Recomputes the submit state, since fields may have changed while the screen was away.
        submit.setEnabled(isEnbale());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void success(RegisterSuccessEvent event) {
        this.config
                .storeEncrypt("real_name", name.getText().toString());
        this.config.storeEncrypt("id_card", idcard.getText()
                .toString());
        this.config.storeEncrypt("treate_card", treateCard
                .getText().toString());
        this.config.storeEncrypt("addresss", address.getText()
                .toString());
        this.config.set("user_sex", man.isChecked() ? "1" : "2");
        // A from of 0 closes the screen without a result.
        if (from != 0) {
            setResult(RESULT_CODE);
        }
        finish();
    }

    @Override
    public void onLoadFinish(Void t) {

    }

    public void onGetUserInfoFinish(UserInfoModel model) {
        resetInfo(model);
        // Without server data the stored values are shown and nothing is stored again
        if (model == null) {
            return;
        }
        // Copies the server profile into a UserModel and stores it.
        UserModel user = new UserModel();
        user.id = model.id;
        user.address = model.address;
        user.login_name = model.login_name;
        user.name = model.real_name;
        user.id_card = model.id_card;
        user.treate_card = model.treate_card;
        user.sex = model.sex;
        user.store(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.trcard_case) {
            // The alert icon leads to binding a card by phone.
            startActivity(new Intent(this, TreateCardBindWithPhoneActivity.class));
        } else if (id == R.id.submit) {
            submit();
        }
    }

}

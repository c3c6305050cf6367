package com.lanrelor.rubik.report.zjsrm;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.report.zjsrm.adapter.ListItemReportTreatCardAdapter;
import com.lanrelor.rubik.report.zjsrm.model.ReportTreateCardModel;
import com.lanrelor.rubik.report.zjsrm.task.ReportTreateCardListTask;
import com.lanrelor.rubik.report_zjsrm.R;
import com.pelvofen.utils.ViewUtils;

import java.util.List;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

/**
 * 报告查询: the user picks a kind of report (assay or examination) and taps one of the bound
 * treatment cards to open that kind's list for the card. Without a login the login screen opens
 * first; the cards load once the user is logged in.
 */
public class ReportSearchActivity extends BaseLoadViewActivity<List<ReportTreateCardModel>>
        implements AdapterView.OnItemClickListener {

    private RadioButton assayType;
    private ListView cardList;
    private TextView cardTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_search);
        new HeaderView(this).setBack().setTitle(R.string.report_search_title);
        assayType = ButterKnife.findById(this, R.id.report_type_assay);
        cardList = ButterKnife.findById(this, R.id.report_card_list);
        cardTip = ButterKnife.findById(this, R.id.report_card_tip);
        cardList.setOnItemClickListener(this);
        if (!AppContext.isLogin) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, AppConfig.ACTIVITY_LOGIN));
            intent.putExtra("from", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also runs on the way back from the login screen, so the cards load after a login.
        if (AppContext.isLogin) {
            new ReportTreateCardListTask(this, this).request();
        }
    }

    @Override
    public void onLoadFinish(List<ReportTreateCardModel> cards) {
        // The tip asks for a bound card when the user has none.
        ViewUtils.setGone(cardTip, cards.size() > 0);
        cardList.setAdapter(new ListItemReportTreatCardAdapter(this, cards));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReportTreateCardModel card = (ReportTreateCardModel) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, assayType.isChecked()
                ? ReportAssayListActivity.class : ReportExaminationListActivity.class);
        intent.putExtra("patientCode", card.card_no);
        intent.putExtra("patientName", card.pat_name);
        startActivity(intent);
    }

    @Override
    protected int loadResId() {
        return R.id.report_card_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.report_card_content;
    }
}

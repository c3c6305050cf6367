/*
 * Shows one patient's examination reports as a list. createListData, createLoader and
 * createAdapter are the hooks of the PagedItemFragment base. The loader is an ExaminationListTask,
 * fed from the model in the arguments. A non-empty result passes the first row's patient name to
 * the host activity. A tap opens ReportPhysicalExaminationActivity for that report.
 */
package com.lanrelor.rubik.report.zjsrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.zjsrm.adapter.ListItemReportExaminationAdapter;
import com.lanrelor.rubik.report.zjsrm.model.ExaminationListItemMode;
import com.lanrelor.rubik.report.zjsrm.model.ReportTreateCardModel;
import com.lanrelor.rubik.report.zjsrm.task.ExaminationListTask;
import com.lanrelor.rubik.report_zjsrm.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class ReportExaminationListFragment extends PagedItemFragment<ExaminationListItemMode> {


    String patientCode;
    String patientName;
    String start_time;
    String end_time;
    /**
     * This is set only in createLoader. onListItemClick reads it, so taps rely on the loader
     * having been created first.
     */
    public ReportTreateCardModel treated;

    public static ReportExaminationListFragment newInstance(ReportTreateCardModel model) {
        ReportExaminationListFragment fragment = new ReportExaminationListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The model goes into the arguments bundle, so each instance keeps its own, also when it
        // is restored.
        args.putParcelable("model", model);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance puts only the model in, so patientName and patientCode stay null unless
        // another caller adds those keys.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                patientName = args.getString("patientName");
                patientCode = args.getString("patientCode");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected List<ExaminationListItemMode> createListData() {
        return new ArrayList<>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        ExaminationListTask task = new ExaminationListTask(getActivity(), this);
        // The first parameter is always empty. The card number and name come from the model that
        // newInstance put in the arguments.
        treated = getArguments().getParcelable("model");
        // The arguments must hold a model, because a null model throws NullPointerException here.
        task.setParams("", treated.card_no, treated.pat_name);
        return task;
    }

    @Override
    protected FactoryAdapter<ExaminationListItemMode> createAdapter(List<ExaminationListItemMode> data) {
        // Unlike the lab list, no card number is handed to this adapter.
        return new ListItemReportExaminationAdapter(getActivity(), data);
    }

    @Override
    public void onLoadFinish(List<ExaminationListItemMode> data) {
        // A list that has left its screen, as when the screen is closed or recreated before the
        // answer comes, shows nothing.
        if (!isUsable()) {
            return;
        }
        if (data == null || data.size() == 0) {
            setEmptyText(R.string.tip_no_searh_result);
        } else {
            // This cast ties the fragment to ReportExaminationListActivity as its host. Only the
            // first item's name is shown.
            ReportExaminationListActivity ras = (ReportExaminationListActivity) getActivity();
            ras.setName(data.get(0).patient_name);
        }
        super.onLoadFinish(data);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isUsable()) {
            ExaminationListItemMode model = (ExaminationListItemMode) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ReportPhysicalExaminationActivity.class);
            // The item's bgdh travels under the key patientCode, and the card number from the
            // arguments' model goes under patientName.
            intent.putExtra("patientCode", model.bgdh);
            intent.putExtra("patientName", treated.card_no);
            startActivity(intent);
        }
    }

}

/*
 * Shows one patient's lab reports as a list. createListData, createLoader and createAdapter are
 * the hooks the PagedItemFragment base uses. The loader is an AssayListTask, fed the card number
 * and name from the model in the arguments. A non-empty result passes the first row's patient name
 * to the host activity. Tapping a row opens one of two detail screens, chosen by the item's type.
 */
package com.lanrelor.rubik.report.zjsrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.zjsrm.adapter.ListItemReportAssayAdapter;
import com.lanrelor.rubik.report.zjsrm.model.AssayListItemMode;
import com.lanrelor.rubik.report.zjsrm.model.ReportTreateCardModel;
import com.lanrelor.rubik.report.zjsrm.task.AssayListTask;
import com.lanrelor.rubik.report_zjsrm.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class ReportAssayListFragment extends PagedItemFragment<AssayListItemMode> {
    String patientCode;
    String patientName;
    String start_time;
    String end_time;
    /**
     * This is set in createLoader, from the arguments, and not in onCreate.
     */
    ReportTreateCardModel treated_model;

    public static ReportAssayListFragment newInstance(ReportTreateCardModel model) {
        ReportAssayListFragment fragment = new ReportAssayListFragment();
        Bundle args = new Bundle();
        // The model goes into the arguments bundle, so each instance keeps its own, also when it
        // is restored.
        args.putParcelable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance passes only the model, so these reads give null unless another caller puts
        // the keys in. patientCode then reaches setCard as null.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                patientName = args.getString("patientName");
                patientCode = args.getString("patientCode");
                start_time = args.getString("start_time");
                end_time = args.getString("end_time");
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
    protected List<AssayListItemMode> createListData() {
        return new ArrayList<>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        AssayListTask task = new AssayListTask(getActivity(), this);
        // The request parameters come from the model that newInstance put in the arguments.
        treated_model = getArguments().getParcelable("model");
        // The arguments must hold a model, because a null model throws NullPointerException here.
        task.setParams(treated_model.card_no, treated_model.pat_name);
        return task;
    }

    @Override
    protected FactoryAdapter<AssayListItemMode> createAdapter(List<AssayListItemMode> data) {
        ListItemReportAssayAdapter ad = new ListItemReportAssayAdapter(getActivity(), data);
        ad.setCard(patientCode);
        return ad;
    }

    @Override
    public void onLoadFinish(List<AssayListItemMode> data) {
        // A list that has left its screen, as when the screen is closed or recreated before the
        // answer comes, shows nothing.
        if (!isUsable()) {
            return;
        }
        if (data == null || data.size() == 0) {
            setEmptyText(R.string.tip_no_searh_result);
        } else {
            // This cast ties the fragment to ReportAssayListActivity as its host. Only the first
            // item's name is shown.
            ReportAssayListActivity ras = (ReportAssayListActivity) getActivity();
            ras.setName(data.get(0).patient_name);
        }
        super.onLoadFinish(data);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isUsable()) {
            AssayListItemMode model = (AssayListItemMode) l.getItemAtPosition(position);
            Intent intent = new Intent();
            // Type "0" opens ReportPhysicalAssayActivity. Any other value, null included, opens
            // ReportBiochemicalActivity. For example, type "1" or a missing type goes to the
            // biochemical screen.
            if ("0".equals(model.type)) {
                intent.setClass(getActivity(), ReportPhysicalAssayActivity.class);

            } else {
                intent.setClass(getActivity(), ReportBiochemicalActivity.class);
            }
            // The assay number travels under the key patientCode, which is the key both detail
            // screens read their request code from.
            intent.putExtra("patientCode", model.assay_no);
            intent.putExtra("patientName", model.patient_name);
            startActivity(intent);
        }
    }
}

/*
 * Lists the departments for a clinic date and reports the one tapped. newInstance stores the date
 * in a static field, and createLoader passes it to ListRegisterDepartTask. The results reach
 * onLoadFinish, which warns when the list is empty and then hands it to the base fragment.
 * createAdapter links an optional search view to the adapter's filter, and a tap posts a
 * RegisterDepartEvent with the department id and name on the shared bus.
 */
package com.lanrelor.rubik.registration;

import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.registration.adapter.ListItemRegisterDapartListAdapter;
import com.lanrelor.rubik.registration.event.RegisterDepartEvent;
import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;
import com.lanrelor.rubik.registration.task.ListRegisterDepartTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.Toaster;

public class DepartListFragment extends ItemListFragment<List<ListItemRegisterDepartModel>, ListItemRegisterDepartModel> {
    /**
     * Static, so every instance loads with the date from the most recent newInstance call.
     */
    private static String clinic_date;
    private CustomSearchView searchView;

    public static DepartListFragment newInstance(String clinic_date) {
        DepartListFragment.clinic_date = clinic_date;
        return new DepartListFragment();
    }

    /**
     * Call this before the adapter is created: createAdapter applies the filter only at that
     * point, so a later call does not reach an existing adapter.
     */
    public void setSearchView(CustomSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    protected List<ListItemRegisterDepartModel> createListData() {
        return new ArrayList<ListItemRegisterDepartModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        return new ListRegisterDepartTask(getActivity(), this).add(clinic_date);
    }

    @Override
    public int getLoadingText() {
        return 0;
    }

    @Override
    protected FactoryAdapter<ListItemRegisterDepartModel> createAdapter(List<ListItemRegisterDepartModel> items) {
        ListItemRegisterDapartListAdapter adapter = new ListItemRegisterDapartListAdapter(getActivity(), items);
        if (searchView != null) {
            searchView.setFilter(adapter.getFilter());
        }
        return adapter;
    }

    @Override
    public void onLoadFinish(List<ListItemRegisterDepartModel> t) {
        // A null list and an empty list both show the no-data toast; the base class receives the
        // value in either case.
        if (t == null || t.size() == 0) {
            Toaster.showLong(getActivity(), R.string.tip_no_data);
        }
        super.onLoadFinish(t);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Returns early when isUsable() is false, so no event is posted then.
        if (!isUsable()) return;
        ListItemRegisterDepartModel model = (ListItemRegisterDepartModel) l.getItemAtPosition(position);
        // Listeners on the bus receive only the department id and name, not the whole model.
        RegisterDepartEvent departEvent = new RegisterDepartEvent(model.dept_id,model.dept_name);
        BusProvider.getInstance().post(departEvent);
    }
}

package com.lanrelor.rubik.healthpedia.medicine.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.adapter.ListItemMedicineAdapter;
import com.lanrelor.rubik.healthpedia.medicine.presenter.MedicineSearchPresenter;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The medicines whose names hold keyword, page by page; a tapped one opens its detail.
 */
public class MedicineListFragment extends PagedItemFragment<NamedItem> {

    String keyword;

    private MedicineSearchPresenter presenter;

    public static MedicineListFragment newInstance(String keyword) {
        MedicineListFragment f = new MedicineListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("keyword");
    }

    @Override
    protected List<NamedItem> createListData() {
        return new ArrayList<NamedItem>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        presenter = new MedicineSearchPresenter(getActivity(), this).setKeyword(keyword);
        return presenter;
    }

    @Override
    protected FactoryAdapter<NamedItem> createAdapter(List<NamedItem> items) {
        return new ListItemMedicineAdapter<NamedItem>(getActivity(), items);
    }

    public ListPagerRequestListener getPresenter() {
        return presenter;
    }

    /**
     * Searches again, from the first page, with the presenter's keyword.
     */
    public void reload() {
        forceRefresh();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (!isUsable()) return;
        NamedItem item = (NamedItem) l.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), MedicineDetailActivity.class);
        intent.putExtra("class_id", item.id);
        intent.putExtra("class_name", item.name);
        startActivity(intent);
    }
}

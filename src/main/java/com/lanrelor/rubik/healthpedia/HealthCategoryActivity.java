/*
 * Lists the health_category rows from the resources and opens the lookup for the tapped row. The
 * rows come from an array resource through ListItemUtils, and the click handler picks the next
 * screen by position alone.
 */
package com.lanrelor.rubik.healthpedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.healthpedia.disease.DiseaseMainActivity;
import com.lanrelor.rubik.healthpedia.medicine.MedicineMainListActivity;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.ListItemAdapter;
import zj.health.patient.model.ListItem;
import zj.health.patient.util.ListItemUtils;

/**
 * The two health lookups: row 0 diseases, row 1 medicines.
 */
public class HealthCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        new HeaderView(this).setTitle(R.string.health_category_title);
        ListItemAdapter<ListItem> adapter = new ListItemAdapter<ListItem>(this);
        adapter.setItems(ListItemUtils.fromArray(this, R.array.health_category));
        // The layout must hold a view with the id list_view; if it does not, findById gives null
        // and setAdapter throws.
        ListView listView = ButterKnife.findById(this, R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Only position 0 opens DiseaseMainActivity; any other position opens
        // MedicineMainListActivity, so reordering the array resource or adding rows to it must be
        // matched here. For example, a tap on the second row (pos 1) starts
        // MedicineMainListActivity.
        startActivity(new Intent(this, pos == 0 ? DiseaseMainActivity.class : MedicineMainListActivity.class));
    }
}

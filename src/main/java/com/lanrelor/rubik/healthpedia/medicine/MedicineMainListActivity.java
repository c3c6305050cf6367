/*
 * Shows the medicine home screen: a header, a search bar that cannot be edited, and a list of drug
 * categories read from a string-array resource. The activity listens to both the search bar and
 * the list. A search opens MedicineSearchActivity with the keyword. A tap on a row picks a target
 * screen by the row's position.
 */
package com.lanrelor.rubik.healthpedia.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.adapter.MedicineCategoryAdapter;
import com.lanrelor.rubik.healthpedia.medicine.activity.article.ArticleListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.byclass.MedicineClassListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.bycommon.MedicineTopListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.byfirstaid.MedicineFirstAidListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.search.MedicineSearchActivity;

import zj.health.patient.HeaderView;
import zj.health.patient.SearchBar;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.util.ResourceUtils;

@Instrumented
public class MedicineMainListActivity extends BaseActivity
	implements AdapterView.OnItemClickListener, SearchBar.OnSearchListener {
	
	/**
	 * Looked up by id after setContentView. If the layout has no list_view, this is null and the
	 * listener call below throws.
	 */
	ListView listView;
	private SearchBar searchBar;
	private MedicineCategoryAdapter<Object> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The start and end trace calls enclose all of onCreate, so new setup code belongs between
		// them.
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_top_search_listview);
		ButterKnife.inject(this);
		listView = (ListView) findViewById(R.id.list_view);
		
		new HeaderView(this).setTitle(R.string.medicine_title);
		
		searchBar = new SearchBar(this);
		// The hint is set twice, once through the hintResId field and once through setHint.
		// Assigning this activity as searchListener is what connects the bar to onSearch below.
		SearchBar configuredBar = searchBar.setEditable(false);
		configuredBar.hintResId = R.string.medicine_search_tip;
		configuredBar.searchListener = this;
		configuredBar.setHint(R.string.medicine_search_tip);
		
		adapter = new MedicineCategoryAdapter<Object>(this);
		// Row order comes from the drug_category array, and onItemClick maps positions 0 to 3 to
		// screens. Reordering that array therefore changes which screen each row opens.
		adapter.setData(ResourceUtils.getStringList(this, R.array.drug_category));
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	public final void onSearch(String keyword) {
		Intent intent = new Intent(this, MedicineSearchActivity.class);
		// The keyword is passed unchanged under the extra key "keyword".
		intent.putExtra("keyword", keyword);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Records the click for crash trails before any navigation starts.
		CrashTrail.getInstance().onItemClickEnter(view,position,this);
		Intent intent = null;
		// A position outside 0 to 3 leaves intent null, so the tap does nothing. For example, a
		// fifth array entry at position 4 would open no screen.
		switch (position) {
			case 0: {// 医保常用药
				intent = new Intent(this, MedicineTopListActivity.class);
				break;
			}
			case 1: {// 成分查询
				intent = new Intent(this, MedicineClassListActivity.class);
				break;
			}
			case 2: {// 用药指南
				intent = new Intent(this, ArticleListActivity.class);
				// Guide articles are fixed to class id 3 and titled with the
				// medicine_use_need_know string. ArticleListActivity reads these as class_id and
				// class_name, with 0 as the class_id default.
				intent.putExtra("class_id", 3);
				intent.putExtra("class_name", getString(R.string.medicine_use_need_know));
				break;
			}
			case 3: {// 常见急救
				intent = new Intent(this, MedicineFirstAidListActivity.class);
				break;
			}
		}
		if (intent != null) {
			startActivity(intent);
		}
		
	}
	
}

/*
 * Shows the doctors of one department, loaded through DoctorListTask, and filters them locally by
 * name through a search view. onCreate calls init, which takes class_id and class_name from the
 * launching intent on first start or from the saved bundle after recreation, wires row taps to
 * DoctorDetailActivity and starts the request. The result arrives in onLoadFinish, which keeps the
 * full list in data. search builds matches in temp and swaps adapters while leaving data intact,
 * so an empty key brings the full list back. Bus registration lasts only while the activity is
 * resumed.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.doctor.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorListTask;

import java.util.ArrayList;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

public class DoctorListActivity extends BaseLoadViewActivity<ArrayList<ListItemDoctor>> implements CustomSearchView.OnSearchListener{

    private HeaderView headerView;

    private ArrayList<ListItemDoctor> data;

    private ListView docList;

    private TextView tip;

    /**
     * Marked with Icicle so Bundles saves it in onSaveInstanceState and restores it in init; it is
     * 0 when the intent carries no "class_id" extra.
     */
    @Icicle
    long class_id;

    @Icicle
    String class_name;

    private CustomSearchView searchView;

    /**
     * Reused holder for search matches, cleared on every non-empty search so results from earlier
     * keys do not pile up.
     */
    private ArrayList<ListItemDoctor> temp=new ArrayList<ListItemDoctor>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_doctor_list);
        // init runs before the header and search view exist, and it already starts the network
        // request.
        init(savedInstanceState);

        headerView=new HeaderView(this);
        headerView.setTitle(R.string.doctor_list_title);

        searchView = new CustomSearchView(this);
        searchView.setGoneButton(true)
                .setHint(R.string.doctor_search_tip)
                .setEmpty(R.string.tip_no_searh_result)
                .setOnSearchListener(this);
        searchView.setLocalSearch(true);
    }

    private void init(Bundle savedInstanceState){
        // A null bundle means a first start, so the values come from the intent; otherwise the
        // saved values win.
        if (savedInstanceState == null) {
            class_id=getIntent().getLongExtra("class_id",0);
            class_name=getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        docList=ButterKnife.findById(this, R.id.doctor_list);
        tip=ButterKnife.findById(this, R.id.tip_no_data);
        docList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from whichever adapter is set now, so after a search the position maps
                // into the filtered list, not into data.
                ListItemDoctor doctor=((ListItemDoctorAdapter)docList.getAdapter()).getItem(position);

                Intent intent=new Intent(DoctorListActivity.this,DoctorDetailActivity.class);
                // The doctor's own id and name go out under the keys "class_id" and "class_name".
                intent.putExtra("class_id",doctor.id);
                intent.putExtra("class_name", doctor.name);

                startActivity(intent);
            }
        });
        // The activity is both context and target; the task's result() sees a DoctorListActivity
        // and calls onLoadFinish.
        DoctorListTask task=new DoctorListTask(this,this);
        task.setParams(class_id).requestIndex();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected int loadResId() {
        return R.id.loading_view;
    }

    @Override
    protected int contentResId() {
        return R.id.doctor_list;
    }

    @Override
    public void onLoadFinish(ArrayList<ListItemDoctor> data) {
        // The full list is kept as the source that every later search filters.
        this.data=data;
        docList.setAdapter(new ListItemDoctorAdapter(this,this.data));
        // A null or empty result shows the no-data tip.
        if(data!=null&&data.size()>0){
            tip.setVisibility(View.GONE);
        }else{
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean verify(String key) {
        // Every key is accepted.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void search(String key) {
        // Before data loads or when it is empty, searching changes nothing.
        if(data==null||data.size()==0){
            return;
        }
        if(!TextUtils.isEmpty(key)){
            temp.clear();
            for(ListItemDoctor doc:data){
                // A case-sensitive substring test: the key "an" matches "Zhang" but not "ZHANG".
                if(doc.name.contains(key)){
                    temp.add(doc);
                }
            }
            docList.setAdapter(new ListItemDoctorAdapter(this,temp));
            if(temp.size()>0){
                tip.setVisibility(View.GONE);
            }else{
                tip.setVisibility(View.VISIBLE);
            }
        }else{
            // An empty key hides the tip and shows the unfiltered list again.
            tip.setVisibility(View.GONE);
            docList.setAdapter(new ListItemDoctorAdapter(this,data));
        }
    }
}

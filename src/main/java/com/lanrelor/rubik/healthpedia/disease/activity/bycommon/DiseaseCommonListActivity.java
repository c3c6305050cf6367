/*
 * Shows a fixed list of common diseases and opens the detail screen for the row tapped. The list
 * is not fetched: loadCommonDiseases parses a JSON literal held in the code into NamedItem
 * objects, which the adapter displays. A tap reads the NamedItem back from the list view by
 * position. Its id and name go to the detail screen as the class_id and class_name extras, the
 * same extra names the body-part flow uses.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bycommon;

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
import com.lanrelor.rubik.healthpedia.disease.adapter.DiseaseCommonAdapter;
import com.lanrelor.rubik.healthpedia.disease.activity.detail.DiseaseDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.NamedItem;
import zj.health.patient.utils.ParseUtil;

@Instrumented
public class DiseaseCommonListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    ListView listView;
    private DiseaseCommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        ButterKnife.inject(this);
        // The ListView is looked up by id after inject, so this assignment is the one listView
        // keeps.
        listView = (ListView)findViewById(R.id.list_view);
        new HeaderView(this).setTitle(R.string.disease_common_title);
        adapter = new DiseaseCommonAdapter(this, loadCommonDiseases());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    // Built-in list of common diseases with their ids.
    private static ArrayList<NamedItem> loadCommonDiseases() {
        // Each JSON entry has a name and an id, with the id written as a string, and
        // ParseUtil.parseList maps the 30 entries onto NamedItem in literal order.
        ArrayList<NamedItem> diseases = new ArrayList<NamedItem>();
        try {
            ParseUtil.parseList(diseases,new JSONArray("[{\"name\":\"感冒\",\"id\":\"641\"},{\"name\":\"慢性支气管炎\",\"id\":\"350\"},{\"name\":\"冠状动脉性心脏病\",\"id\":\"855\"},{\"name\":\"慢性胃炎\",\"id\":\"104\"},{\"name\":\"消化性溃疡\",\"id\":\"114\"},{\"name\":\"尿路感染\",\"id\":\"663\"},{\"name\":\"糖尿病\",\"id\":\"213\"},{\"name\":\"甲亢\",\"id\":\"299\"},{\"name\":\"贫血\",\"id\":\"854\"},{\"name\":\"风湿性关节炎\",\"id\":\"156\"},{\"name\":\"病毒性肝炎\",\"id\":\"52\"},{\"name\":\"高血压\",\"id\":\"124\"},{\"name\":\"单纯性甲状腺肿\",\"id\":\"301\"},{\"name\":\"痔疮\",\"id\":\"839\"},{\"name\":\"中风\",\"id\":\"588\"},{\"name\":\"胆结石\",\"id\":\"199\"},{\"name\":\"急性阑尾炎\",\"id\":\"92\"},{\"name\":\"肾结石\",\"id\":\"457\"},{\"name\":\"前列腺增生\",\"id\":\"464\"},{\"name\":\"颈椎病\",\"id\":\"415\"},{\"name\":\"腰椎间盘突出症\",\"id\":\"265\"},{\"name\":\"乳腺增生\",\"id\":\"416\"},{\"name\":\"乳腺纤维瘤\",\"id\":\"403\"},{\"name\":\"子宫肌瘤\",\"id\":\"426\"},{\"name\":\"盆腔炎\",\"id\":\"393\"},{\"name\":\"小儿肺炎\",\"id\":\"510\"},{\"name\":\"小儿腹泻\",\"id\":\"856\"},{\"name\":\"皮肤过敏\",\"id\":\"698\"},{\"name\":\"白内障\",\"id\":\"433\"},{\"name\":\"青光眼\",\"id\":\"477\"}]"),
                    NamedItem.class);
        } catch (JSONException e) {
            // If the literal fails to parse, the error is only printed and the method still
            // returns the list. That list holds whatever was added before the failure, possibly
            // nothing, so the screen shows a short or empty list instead of stopping.
            e.printStackTrace();
        }
        return diseases;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CrashTrail.getInstance().onItemClickEnter(view,position,this);
        // getItemAtPosition reads from the adapter built in onCreate, so the tapped position maps
        // straight to the parsed NamedItem at that index.
        NamedItem item = (NamedItem)listView.getItemAtPosition(position);
        Intent intent = new Intent(this, DiseaseDetailActivity.class);
        intent.putExtra("class_id",item.id);
        intent.putExtra("class_name",item.name);
        startActivity(intent);
    }
}

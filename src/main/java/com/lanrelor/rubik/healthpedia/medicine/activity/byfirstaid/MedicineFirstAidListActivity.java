/*
 * Shows a fixed list of first-aid medicines and opens a medicine's detail screen when one is
 * tapped. onCreate parses the built-in JSON array into NamedItem objects, hands them to a
 * MedicineCategoryAdapter and binds that adapter to the list view. onItemClick reads the tapped
 * NamedItem back from the list and passes its id and name to MedicineDetailActivity under the
 * "class_id" and "class_name" extras. The list content comes only from the string constant, with
 * no loading step.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.byfirstaid;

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
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.adapter.MedicineCategoryAdapter;

import org.json.JSONArray;
import org.json.JSONException;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.NamedItem;
import zj.health.patient.utils.ParseUtil;

/**
 * 急救药物列表
 */
@Instrumented
public class MedicineFirstAidListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private MedicineCategoryAdapter<Object> adapter;
    /**
     * Each entry needs an "id" and a "name" key, which become NamedItem.id and NamedItem.name and
     * then the extras sent on click; the row order follows the array order.
     */
    private static String medicineListJson = "[{\"id\":50,\"name\":\"肾上腺素\"}, {\"id\":89376,\"name\":\"重酒石酸去甲肾上腺素\"}, {\"id\":2528,\"name\":\"异丙肾上腺素\"}, {\"id\":1572,\"name\":\"多巴酚丁胺\"}, {\"id\":1531,\"name\":\"多巴胺\"}, {\"id\":54601,\"name\":\"间羟胺\"}, {\"id\":54483,\"name\":\"西地兰\"}, {\"id\":217,\"name\":\"胺碘酮\"}, {\"id\":3446,\"name\":\"利多卡因\"}, {\"id\":54233,\"name\":\"异搏定\"}, {\"id\":5368,\"name\":\"硝普钠\"}, {\"id\":1387,\"name\":\"硝酸甘油\"}, {\"id\":3699,\"name\":\"硫酸镁\"}, {\"id\":54747,\"name\":\"碳酸氢钠\"}, {\"id\":52050,\"name\":\"甲强龙\"}, {\"id\":52103,\"name\":\"艾司洛尔\"}, {\"id\":1995,\"name\":\"呋塞米\"}, {\"id\":526,\"name\":\"阿托品\"}, {\"id\":-1,\"name\":\"钙剂\"}, {\"id\":3548,\"name\":\"洛贝林\"}, {\"id\":4098,\"name\":\"尼可刹米\"}, {\"id\":3758,\"name\":\"甘露醇\"}, {\"id\":89224,\"name\":\"硝酸异山梨酯\"}, {\"id\":6862,\"name\":\"乌拉地尔\"}, {\"id\":53812,\"name\":\"地西泮\"}, {\"id\":4471,\"name\":\"氯化钾\"}, {\"id\":89228,\"name\":\"氨茶碱 \"}, {\"id\":50179,\"name\":\"丙戊酸钠\"}, {\"id\":88211,\"name\":\"氢化可的松\"}]";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end of onCreate, so the tracing covers the whole
        // screen setup.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.list_view, which is looked up right below.
        setContentView(R.layout.layout_top_listview);

        ButterKnife.inject(this);
        // Assigned explicitly after ButterKnife.inject, so the field is set even if inject does not
        // touch it.
        listView = (ListView) findViewById(R.id.list_view);
        new HeaderView(this).setTitle(R.string.medicine_first_aid_title);
        adapter = new MedicineCategoryAdapter<>(this);
        try {
            // Parsed as NamedItem, which onItemClick relies on when it casts.
            adapter.setItems(ParseUtil.parseList(null, new JSONArray(medicineListJson), NamedItem.class));
        } catch (JSONException e) {
            // If the constant cannot be parsed, setItems is skipped and the error is only printed,
            // so onCreate still finishes and binds the adapter as it was constructed.
            e.printStackTrace();
        }
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Declared after onCreate but filled there by findViewById; onItemClick reads items through
     * this field, so it has to be set before any tap arrives.
     */
    ListView listView;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CrashTrail.getInstance().onItemClickEnter(view, position, this);
        // The cast holds only while the adapter is filled with NamedItem objects, as done in
        // onCreate.
        NamedItem item = (NamedItem) listView.getItemAtPosition(position);
        Intent intent = new Intent(this, MedicineDetailActivity.class);
        // For example, tapping the first row sends class_id 50 together with that entry's name.
        intent.putExtra("class_id", item.id);
        intent.putExtra("class_name", item.name);
        startActivity(intent);
    }
}

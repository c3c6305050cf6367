package com.lanrelor.rubik.healthpedia.disease.activity.byletter;

import android.os.AsyncTask;
import android.os.Message;

import com.lanrelor.rubik.healthpedia.disease.adapter.DiseaseLetterAdapter;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.base.BaseListActivity;
import zj.health.patient.model.NamedItem;
import zj.health.patient.utils.ParseUtil;

/**
 * Loads all diseases, grouped by letter from A to Z (API "D001005"), in the background and fills
 * the list of its DiseaseLetterActivity with them. A failed load leaves the list without rows.
 * A subclass loads another such list by its API name and shows it in onLoaded.
 */
public class DiseaseLetterLoadTask extends AsyncTask<Void, Void, List<NamedItem>> {

    private final BaseListActivity<List<NamedItem>> mActivity;
    private final String apiName;
    /**
     * The letter of each loaded item, in row order.
     */
    protected final ArrayList<String> letters = new ArrayList<String>();
    private ArrayList<NamedItem> items;

    DiseaseLetterLoadTask(DiseaseLetterActivity activity) {
        this(activity, "D001005");
    }

    protected DiseaseLetterLoadTask(BaseListActivity<List<NamedItem>> activity, String apiName) {
        mActivity = activity;
        this.apiName = apiName;
    }

    @Override
    protected void onPreExecute() {
        mActivity.onLoading(true);
    }

    @Override
    protected List<NamedItem> doInBackground(Void... params) {
        final CountDownLatch done = new CountDownLatch(1);
        AppHttpRequest<ArrayList<NamedItem>> request = new AppHttpRequest<ArrayList<NamedItem>>(mActivity,
                new RequestCallBackAdapter<ArrayList<NamedItem>>(mActivity, this) {
                    @Override
                    public void beforeRequest() {
                        // onPreExecute has shown the loading view on the main thread.
                    }

                    @Override
                    public void finishRequest(Message msg) {
                        // parse, if the load succeeded, has run before this.
                        done.countDown();
                    }

                    @Override
                    public ArrayList<NamedItem> parse(JSONObject obj) throws AppPaserException {
                        ArrayList<NamedItem> list = new ArrayList<NamedItem>();
                        JSONArray groups = obj.optJSONArray("list");
                        for (int i = 0; groups != null && i < groups.length(); i++) {
                            JSONObject group = groups.optJSONObject(i);
                            int before = list.size();
                            ParseUtil.parseList(list, group.optJSONArray("list"), NamedItem.class);
                            for (int j = before; j < list.size(); j++) {
                                letters.add(group.optString("letter"));
                            }
                        }
                        items = list;
                        return list;
                    }

                    @Override
                    public void result(ArrayList<NamedItem> t) {
                    }
                });
        request.setApiName(apiName);
        request.requestMax();
        try {
            done.await();
        } catch (InterruptedException e) {
            return null;
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<NamedItem> result) {
        mActivity.onLoading(false);
        if (result != null) {
            onLoaded(result);
        }
    }

    /**
     * Lists the loaded items under their letters.
     */
    protected void onLoaded(List<NamedItem> result) {
        DiseaseLetterActivity activity = (DiseaseLetterActivity) mActivity;
        activity.adapter = new DiseaseLetterAdapter(activity, result, letters);
        activity.listView.setAdapter(activity.adapter);
    }
}

/*
 * Lists today's queue numbers. onCreate finds the list and starts ListSequenceNumTask, and
 * loadResId and contentResId give BaseLoadViewActivity its loading and content view ids. The
 * task's result arrives in onLoadFinish, which binds the rows.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.adapter.ListItemSequenceNumAdapter;
import com.lanrelor.rubik.registration.model.SequenceNumModel;
import com.lanrelor.rubik.registration.task.ListSequenceNumTask;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Toaster;

/**
 * Today's queue numbers: the number each clinic or expert has reached.
 */
public class SequenceNumListActivity extends BaseLoadViewActivity<ArrayList<SequenceNumModel>> {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sequence_num_list);
        new HeaderView(this).setBack().setTitle(R.string.sequence_title);
        // Found before the task starts, since onLoadFinish binds to it.
        list = ButterKnife.findById(this, R.id.list_view);
        new ListSequenceNumTask(this, this).request();
    }

    @Override
    protected int loadResId() {
        return R.id.sequence_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.list_view;
    }

    @Override
    public void onLoadFinish(ArrayList<SequenceNumModel> t) {
        // The adapter is set even for an empty result, so the list then shows no rows; the toast
        // then says there is no data.
        list.setAdapter(new ListItemSequenceNumAdapter(this, t));
        if (t == null || t.size() == 0) {
            Toaster.showLong(this, R.string.tip_no_data);
        }
    }
}

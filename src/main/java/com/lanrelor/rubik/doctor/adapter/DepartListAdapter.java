/*
 * Fills list_item_dept rows from ListItemDepartModel items through FactoryAdapter: createFactory
 * builds a ViewHolder for each row view, and init binds an item into it. The department name is
 * the row text. The detail button's visibility follows the static flag
 * DepartmentListActivity.showDepartDetail, and tapping the button posts that row's model on the
 * shared bus for any subscriber.
 */
package com.lanrelor.rubik.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.doctor.R;
import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.pelvofen.utils.ViewUtils;

import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;

public class DepartListAdapter extends FactoryAdapter<ListItemDepartModel> {
    public DepartListAdapter(Context cxt) {
        super(cxt);
    }

    public DepartListAdapter(Context cxt, List<ListItemDepartModel> lst) {
        super(cxt, lst);
    }

    @Override
    protected ViewHolderFactory<ListItemDepartModel> createFactory(View v) {
        return new ViewHolder(v);
    }

    class ViewHolder extends ViewHolderFactoryAdapter<ListItemDepartModel>{
        TextView key;
        Button detail;
        public ViewHolder(View view) {
            key=ButterKnife.findById(view, R.id.list_item_single_key_text);
            detail= ButterKnife.findById(view,R.id.department_detail);
        }

        @Override
        public void init(final ListItemDepartModel item) {
            key.setText(item.getKey());
            // The static flag is read on every bind, so rows bound after it changes pick up the
            // new value; the flag picks which of the two setGone calls runs.
            if(DepartmentListActivity.showDepartDetail){
                ViewUtils.setGone(detail,false);
            }else{
                ViewUtils.setGone(detail, true);
            }
            // The listener is replaced on each bind, so a reused row view posts its current item,
            // not an earlier one.
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BusProvider.getInstance().post(item);
                }
            });
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_dept;
    }
}

/*
 * Binds a list of UserTreateCardModel to list_item_treat_card rows through the FactoryAdapter
 * holder pattern: createFactory builds one ViewHolder per inflated row view, and init fills it for
 * each position. remove() lets the owning screen drop a row and redraw the list.
 */
package com.lanrelor.rubik.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.model.UserTreateCardModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemTreatCardAdapter extends FactoryAdapter<UserTreateCardModel> {

    public ListItemTreatCardAdapter(Context context, List<UserTreateCardModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<UserTreateCardModel> createFactory(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_treat_card;
    }

    /**
     * Looks up the five text views once per row view, so recycled rows reuse them instead of
     * searching again.
     */
    class ViewHolder implements ViewHolderFactory<UserTreateCardModel> {
        private TextView tv_name;//真实姓名
        private TextView tv_phone;//电话号码
        private TextView tv_treat_card;//就诊卡号
        private TextView tv_id_card;//身份证号
        private TextView card_type;//就诊卡类型名称

        public ViewHolder(View cacheView) {
            tv_name = ButterKnife.findById(cacheView, R.id.name);
            tv_phone = ButterKnife.findById(cacheView, R.id.phone);
            tv_treat_card = ButterKnife.findById(cacheView, R.id.treate_card);
            tv_id_card = ButterKnife.findById(cacheView, R.id.id_card);
            card_type = ButterKnife.findById(cacheView, R.id.card_type);
        }

        @Override
        public void init(UserTreateCardModel data, int position, FactoryAdapter<UserTreateCardModel> factoryAdapter) {
            // A null item leaves the row's views unchanged.
            if(data == null)
                return;
            tv_name.setText(data.name);
            tv_phone.setText(data.phone);
            tv_treat_card.setText(data.patient_id);
            tv_id_card.setText(data.id_card);
            // Only the exact string "1" selects the first label; any other value, null included,
            // shows the social security card label.
            if("1".equals(data.card_type)){
                card_type.setText("就诊卡");
            }else{
                card_type.setText("社会保障卡");
            }
        }
    }

    public void remove(int index){
        // The index must lie in 0..size-1; a null list or an out-of-range index is ignored without
        // error, and notifyDataSetChanged redraws only after a real removal.
        if (null!=items&& items.size()>index && index>-1){
            items.remove(index);
            notifyDataSetChanged();
        }
    }

}

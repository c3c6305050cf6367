/*
 * Shows the user's bound treatment cards and either returns a chosen card or opens it for viewing
 * and unbinding. The list is requested again on every onStart, so returning from the detail or
 * bind screens reloads it. onLoadFinish keeps the list in data, switches between the empty tip and
 * the list, and stretches the ListView to the full height of its rows. When from is "2" a tapped
 * card is sent back with result 10001; otherwise it opens TreateCardDetailActivity in status 1.
 * The add button opens phone binding unless four rows are already present.
 */
package com.lanrelor.rubik.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.user.adapter.ListItemTreatCardAdapter;
import com.lanrelor.rubik.user.model.UserTreateCardModel;
import com.lanrelor.rubik.user.task.TreateCardListTask;
import com.lanrelor.rubik.user.task.TreateCardUnbindTask;

import java.util.List;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Toaster;

public class TreateCardManagerActivity extends BaseLoadViewActivity<List<UserTreateCardModel>>
        implements View.OnClickListener {
    public static final String ACTION_SELECT_TREATECARD = "select_treate_card";
    private ListView cardsList;
    private ListItemTreatCardAdapter adapter;
    private Button addBtn;
    private String action = null;
    private TextView treateTip;
    private int index_remove;
    /**
     * String extra; "2" means the screen was opened to pick a card rather than to manage cards.
     */
    private String from;
    /**
     * The last loaded list; item clicks index into it, and it is null until the first load.
     */
    private List<UserTreateCardModel> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_manager);
        action = getIntent().getAction();
        initView();
        from = getIntent().getStringExtra("from");
        if ("2".equals(from)) {
            new HeaderView(this).setTitle(R.string.treate_card_choose);
        } else {
            new HeaderView(this).setTitle(R.string.treate_card_manager);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        TreateCardListTask task = new TreateCardListTask(this, this);
        task.request();
    }

    private void initView() {
        treateTip = ButterKnife.findById(this, R.id.treate_tip);
        cardsList = ButterKnife.findById(this, R.id.treat_card_list);
        addBtn = ButterKnife.findById(this, R.id.add_btn);
        addBtn.setOnClickListener(this);
        cardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Intent intent = new Intent();
                // data is the list from the last load.
                intent.putExtra("model", data.get(pos));
                if ("2".equals(from)) {
                    setResult(10001, intent);
                    finish();
                } else {
                    // Status 1 makes the detail screen fill its form from the card and switch its
                    // button to unbinding.
                    startActivity(new Intent(TreateCardManagerActivity.this, TreateCardDetailActivity.class).putExtra("status", 1).putExtra("model", data.get(pos)));
                }
            }
        });
        cardsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
                                           long id) {
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    @Override
    protected int loadResId() {
        // Supplies the loading and content view ids to BaseLoadViewActivity.
        return R.id.loading_view;
    }

    @Override
    protected int contentResId() {
        return R.id.content_view;
    }

    @Override
    public void onLoadFinish(List<UserTreateCardModel> t) {
        data = t;
        // Both a null and an empty list show the tip and hide the list; no adapter is set in that
        // case.
        if (t == null || t.size() == 0) {
            treateTip.setVisibility(View.VISIBLE);
            cardsList.setVisibility(View.GONE);
        } else {
            treateTip.setVisibility(View.GONE);
            cardsList.setVisibility(View.VISIBLE);
            adapter = new ListItemTreatCardAdapter(this, t);
            cardsList.setAdapter(adapter);
            setTotalHeightofListView(cardsList);
        }

    }

    /**
     * Overload for the Integer result: shows the unbind message, removes the row at index_remove
     * from the adapter and sizes the list again.
     */
    public void onLoadFinish(Integer t) {
        Toaster.showLong(this, R.string.tip_unbind_success);
        adapter.remove(index_remove);
        setTotalHeightofListView(cardsList);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_btn) {
            if (isTreateCardNumReachMax()) {
                Toaster.show(this, R.string.tip_max_4_cards);
            } else {
                Intent intent = new Intent(this, TreateCardBindWithPhoneActivity.class);
                startActivity(intent);
            }
        }
    }

    private boolean isTreateCardNumReachMax() {
        // Counts the ListView's child rows against a limit of 4; with 4 rows shown, adding is
        // refused with a message.
        return cardsList.getChildCount() >= 4;
    }

    /**
     * Asks for confirmation first; only the positive button sends the unbind request with the
     * card's id, and both buttons dismiss the dialog.
     */
    private void unBindCard(final UserTreateCardModel data) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.tip);
        b.setMessage(R.string.tip_unbind);
        b.setPositiveButton(R.string.tip_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                TreateCardUnbindTask task = new TreateCardUnbindTask(TreateCardManagerActivity.this, TreateCardManagerActivity.this);
                task.setParameter(Integer.toString(data.id));
                task.request();
                dialog.dismiss();
            }
        });
        b.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }

    /**
     * Measures each row with an unspecified size, adds up the heights and adds one divider between
     * each pair of rows. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304
     * px, so the list is as tall as all its rows. The list must already have an adapter.
     */
    private void setTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();

        int totalHeight = 0;

        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}

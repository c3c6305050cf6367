/*
 * Shows a transit route as a list: a start row, one row per route step, and an end row.
 * getItemViewType gives each position a type number, getChildLayoutId maps that number to a
 * layout, and createViewHolder maps it to a holder whose init fills the row from the item's step.
 * The three methods share one numbering: 0 start, 1 walking, 2 bus line, 3 other vehicle, 4 end. A
 * new type must therefore be added to all three and to getViewTypeCount together. The first and
 * last rows act as headers and are not clickable.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.location.R;
import com.lanrelor.rubik.location.model.ListItemMapLineBusModel;
import com.pelvofen.utils.ViewUtils;

import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;

public class ListItemMapLineBusAdapter extends MultiTypeFactoryAdapter<ListItemMapLineBusModel> {

    public ListItemMapLineBusAdapter(Context mContext,
                                     List<ListItemMapLineBusModel> items) {
        super(mContext, items);
    }

    /**
     * Must stay one above the largest value getItemViewType returns, which is 4, because list
     * adapters require view types in the range 0 to count minus one.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Types 2 and 3 share one layout, so they differ only in which holder binds them. Any type
     * above 3 falls through to the end layout.
     */
    @Override
    protected int getChildLayoutId(int type) {
        int layoutId;
        switch (type) {
            case 0:
                layoutId = R.layout.list_item_mapline_top_start;
                break;
            case 1:
                layoutId = R.layout.list_item_mapline_mid_walk;
                break;
            case 2:
                layoutId = R.layout.list_item_mapline_mid_bus;
                break;
            case 3:
                layoutId = R.layout.list_item_mapline_mid_bus;
                break;
            default:
                layoutId = R.layout.list_item_mapline_bottom_end;
                break;
        }
        return layoutId;
    }

    /**
     * Binds the top row. It ignores the item and shows a fixed start label, keeping the root view
     * only so init can reach the string resources.
     */
    static class ViewHolderStart implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineBusModel> {

        TextView start_tv;

        View view;

        public ViewHolderStart(View view) {
            ButterKnife.inject(this, view);
            // The label is found by id when the holder is built, so every layout paired with this
            // holder must contain route_tv.
            start_tv = ButterKnife.findById(view, R.id.route_tv);
            this.view = view;
        }

        @Override
        public void init(ListItemMapLineBusModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            start_tv.setText(view.getResources().getString(R.string.baidu_route_line_start));
        }
    }

    static class ViewHolderEnd implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineBusModel> {

        TextView end_tv;

        View view;

        public ViewHolderEnd(View view) {
            ButterKnife.inject(this, view);
            end_tv = ButterKnife.findById(view, R.id.route_tv);
            this.view = view;
        }

        @Override
        public void init(ListItemMapLineBusModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            end_tv.setText(view.getResources().getString(R.string.baidu_route_line_end));
        }
    }

    /**
     * Binds a walking step: its instruction text, plus a location marker that is shown only when
     * the item is the current selection.
     */
    static class ViewHolderWalking implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineBusModel> {

        TextView walk_tv;

        ImageView img_location;


        public ViewHolderWalking(View view) {
            ButterKnife.inject(this, view);
            walk_tv = ButterKnife.findById(view, R.id.route_tv);
            img_location = ButterKnife.findById(view, R.id.img_location);
        }

        @Override
        public void init(ListItemMapLineBusModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            walk_tv.setText(item.step.getInstructions());
            // setGone gets false for the selected step and true otherwise. Both branches set the
            // state explicitly, so the marker never depends on what the view showed before.
            if (item.isCurrentSelect) {
                ViewUtils.setGone(img_location,false);
            } else {
                ViewUtils.setGone(img_location,true);
            }
        }
    }

    /**
     * Binds vehicle steps that are not bus lines. It writes the instructions to route_tv and the
     * vehicle title to bus_tv, and it calls getVehicleInfo() without a null check, so such steps
     * must carry vehicle info.
     */
    static class ViewHolderSubway implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineBusModel> {

        TextView subway_tv;

        TextView bus_name;

        ImageView img_location;

        public ViewHolderSubway(View view) {
            ButterKnife.inject(this, view);
            subway_tv = ButterKnife.findById(view, R.id.route_tv);
            bus_name = ButterKnife.findById(view, R.id.bus_tv);
            img_location = ButterKnife.findById(view, R.id.img_location);
        }

        @Override
        public void init(ListItemMapLineBusModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            subway_tv.setText(item.step.getInstructions());
            bus_name.setText(item.step.getVehicleInfo().getTitle());
            if (item.isCurrentSelect) {
                ViewUtils.setGone(img_location,false);
            } else {
                ViewUtils.setGone(img_location,true);
            }
        }
    }

    /**
     * Binds the same way as ViewHolderSubway, but is reached through type 2, which getItemViewType
     * assigns when the step type name is BUSLINE.
     */
    static class ViewHolderBus implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineBusModel> {

        TextView bus_tv;

        TextView bus_name;

        ImageView img_location;

        public ViewHolderBus(View view) {
            ButterKnife.inject(this, view);
            bus_tv = ButterKnife.findById(view, R.id.route_tv);
            bus_name = ButterKnife.findById(view, R.id.bus_tv);
            img_location = ButterKnife.findById(view, R.id.img_location);
        }

        @Override
        public void init(ListItemMapLineBusModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            bus_tv.setText(item.step.getInstructions());
            bus_name.setText(item.step.getVehicleInfo().getTitle());
            if (item.isCurrentSelect) {
                ViewUtils.setGone(img_location,false);
            } else {
                ViewUtils.setGone(img_location,true);
            }
        }
    }

    /**
     * The position-0 check comes first, so a one-item list shows only the start row. Any position
     * at or past the last index becomes the end row. With 5 items, position 0 gives 0 and position
     * 4 gives 4. Positions 1 to 3 are classified by their step type name: a match on the first
     * literal gives 1, BUSLINE gives 2, and any other name gives 3.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 :
                position >= (items.size() - 1) ? 4 :
                        "WAKLING".equals(items.get(position).step.getStepType().name()) ? 1 :
                                "BUSLINE".equals(items.get(position).step.getStepType().name()) ? 2 : 3;
    }

    /**
     * This switch must mirror getChildLayoutId so that each holder finds the view ids it looks up.
     * An unknown type falls back to the end holder, which matches the end layout.
     */
    @Override
    protected MultiTypeViewHolderFactory<ListItemMapLineBusModel> createViewHolder(
            View view, int type) {
        MultiTypeViewHolderFactory<ListItemMapLineBusModel> holder;
        switch (type) {
            case 0:
                holder = new ViewHolderStart(view);
                break;
            case 1:
                holder = new ViewHolderWalking(view);
                break;
            case 2:
                holder = new ViewHolderBus(view);
                break;
            case 3:
                holder = new ViewHolderSubway(view);
                break;
            default:
                holder = new ViewHolderEnd(view);
                break;
        }
        return holder;
    }

    /**
     * Only the middle step rows are clickable. With 4 items, positions 1 and 2 return true; with
     * two or fewer items, no row is enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return position != 0 && position < (items.size() - 1);
    }
}

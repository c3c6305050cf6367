/*
 * Shows a walking route as a list framed by a start row and an end row, with one row per step in
 * between. getItemViewType assigns each position a number that getChildLayoutId and
 * createViewHolder both switch on, one to choose the layout and the other to build the holder that
 * fills it. Middle positions always get type 1, so they use the walk layout and ViewHolderWalking.
 * Only those middle rows are enabled for clicks.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.location.R;
import com.lanrelor.rubik.location.model.ListItemMapLineWalkModel;
import com.pelvofen.utils.ViewUtils;

import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;

public class ListItemMapLineWalkAdapter extends MultiTypeFactoryAdapter<ListItemMapLineWalkModel> {

    public ListItemMapLineWalkAdapter(Context mContext,
                                      List<ListItemMapLineWalkModel> items) {
        super(mContext, items);
    }

    /**
     * Counts the view types 0 through 4. Raising the highest type returned by getItemViewType
     * requires raising this count as well.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Walking rows use the mid_walk layout. Types 2 and 3 share the bus layout, and anything above
     * 3 gets the end layout.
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
     * With 4 items, position 0 gives 0, positions 1 and 2 give 1, and position 3 gives 4. A
     * one-item list yields only the start type, because position 0 is tested first.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : position >= (items.size() - 1) ? 4 : 1;
    }

    /**
     * Each case must build the holder that matches the layout getChildLayoutId chose for the same
     * type, or its findById lookups miss. The default branch pairs with the end layout.
     */
    @Override
    protected MultiTypeViewHolderFactory<ListItemMapLineWalkModel> createViewHolder(
            View view, int type) {
        MultiTypeViewHolderFactory<ListItemMapLineWalkModel> holder;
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
     * Ignores the item and fills route_tv with the start label. The root view is kept so init can
     * resolve the string resource.
     */
    static class ViewHolderStart implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineWalkModel> {

        TextView start_tv;

        View view;

        public ViewHolderStart(View view) {
            this.view = view;
            ButterKnife.inject(this, view);
            start_tv = ButterKnife.findById(view, R.id.route_tv);
        }

        @Override
        public void init(ListItemMapLineWalkModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            start_tv.setText(view.getResources().getString(R.string.baidu_route_line_start));
        }
    }

    /**
     * Mirrors the start holder but shows the end label.
     */
    static class ViewHolderEnd implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineWalkModel> {

        TextView end_tv;

        View view;

        public ViewHolderEnd(View view) {
            ButterKnife.inject(this, view);
            end_tv = ButterKnife.findById(view, R.id.route_tv);
            this.view = view;
        }

        @Override
        public void init(ListItemMapLineWalkModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            end_tv.setText(view.getResources().getString(R.string.baidu_route_line_end));
        }
    }

    /**
     * Binds a walking step's instructions and shows the location marker only on the item flagged
     * isCurrentSelect.
     */
    static class ViewHolderWalking implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineWalkModel> {

        TextView walk_tv;

        ImageView img_location;

        public ViewHolderWalking(View view) {
            ButterKnife.inject(this, view);
            walk_tv = ButterKnife.findById(view, R.id.route_tv);
            img_location = ButterKnife.findById(view, R.id.img_location);
        }

        @Override
        public void init(ListItemMapLineWalkModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            walk_tv.setText(item.step.getInstructions());
            // Visibility is set in both branches, so the marker never depends on the view's
            // earlier state.
            if (item.isCurrentSelect) {
                ViewUtils.setGone(img_location, false);
            } else {
                ViewUtils.setGone(img_location, true);
            }
        }
    }

    static class ViewHolderSubway implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineWalkModel> {

        TextView subway_tv;

        public ViewHolderSubway(View view) {
            ButterKnife.inject(this, view);
            subway_tv = ButterKnife.findById(view, R.id.route_tv);
        }

        @Override
        public void init(ListItemMapLineWalkModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            subway_tv.setText(item.step.getInstructions());
        }
    }

    /**
     * Sets only the instruction text; the bus_tv view it finds is not written in init.
     */
    static class ViewHolderBus implements MultiTypeFactoryAdapter.MultiTypeViewHolderFactory<ListItemMapLineWalkModel> {

        TextView bus_tv;

        TextView bus_name;

        public ViewHolderBus(View view) {
            ButterKnife.inject(this, view);
            bus_tv = ButterKnife.findById(view, R.id.route_tv);
            bus_name = ButterKnife.findById(view, R.id.bus_tv);
        }

        @Override
        public void init(ListItemMapLineWalkModel item,
                         int position, MultiTypeFactoryAdapter<?> adapter) {
            bus_tv.setText(item.step.getInstructions());
        }
    }

    /**
     * Rows at index 0 and at the last index are disabled. With 4 items, positions 1 and 2 are
     * enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return position != 0 && position < (items.size() - 1);
    }
}

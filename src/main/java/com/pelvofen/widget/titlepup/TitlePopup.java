package com.pelvofen.widget.titlepup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of choices shown beside a view. The popup's layout holds a ListView (setListresId);
 * each row is inflated from setItemLayoutId and its text goes in the TextView setItemContentId.
 * Choosing a row tells the OnItemOnClickListener and closes the popup.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final View mContent;
    private final List<ActionItem> mActions = new ArrayList<ActionItem>();
    private OnItemOnClickListener mListener;
    /** 1 left of the anchor, 2 above it, 3 right of it, 4 below it. */
    private int mDirection = 4;
    private int mListresId;
    private int mItemLayoutId;
    private int mItemContentId;

    public TitlePopup(Context context, int layoutId) {
        super(context);
        mContext = context;
        mContent = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Where the popup opens next to the anchor: 1 left, 2 above, 3 right, 4 below (the default).
     */
    public void setDirection(int direction) {
        mDirection = direction;
    }

    /** The id of the ListView in the popup's layout. */
    public void setListresId(int listresId) {
        mListresId = listresId;
    }

    public void setItemLayoutId(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    public void setItemContentId(int itemContentId) {
        mItemContentId = itemContentId;
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mListener = listener;
    }

    /** Adds one choice per text, in order. */
    public void addActions(String[] texts) {
        for (String text : texts) {
            mActions.add(new ActionItem(text));
        }
    }

    /**
     * Fills the list and opens the popup in parent's window, beside anchor as setDirection says.
     */
    public void show(View parent, View anchor) {
        ListView list = (ListView) mContent.findViewById(mListresId);
        list.setAdapter(new ActionAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(mActions.get(position), position);
                }
            }
        });

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int widthSpec = getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContent.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContent.getMeasuredWidth();
        int height = mContent.getMeasuredHeight();
        int x;
        int y;
        switch (mDirection) {
            case 1:
                x = location[0] - width;
                y = location[1];
                break;
            case 2:
                x = location[0];
                y = location[1] - height;
                break;
            case 3:
                x = location[0] + anchor.getWidth();
                y = location[1];
                break;
            default:
                x = location[0];
                y = location[1] + anchor.getHeight();
                break;
        }
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    private class ActionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mActions.size();
        }

        @Override
        public Object getItem(int position) {
            return mActions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false);
            }
            ((TextView) convertView.findViewById(mItemContentId)).setText(mActions.get(position).getText());
            return convertView;
        }
    }
}

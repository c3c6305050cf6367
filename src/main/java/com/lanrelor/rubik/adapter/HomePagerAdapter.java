/*
 * Builds the home screen's header pager from a SparseArray of items, each parsed from a JSON
 * object's "image" and "text" fields. The adapter keeps the caller's array itself, not a copy, so
 * a caller that refills that array in place, as HomePageConfig.init does, must then tell the pager
 * that its data changed. Each page is a new image view, made when the pager asks for it and
 * removed when the pager drops it.
 */
package com.lanrelor.rubik.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrelor.jhzxyy.R;

import org.json.JSONObject;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

/**
 * The home screen's header pages: one picture each, its text as the page title.
 */
public class HomePagerAdapter extends PagerAdapter {

    /**
     * One header page of LB001: its picture's address and its text.
     */
    public static class HomePagerItem {
        final String image;
        final String text;

        public HomePagerItem(JSONObject json) {
            // optString gives an empty string, not null, for a missing key, so a page without a
            // picture or a title still builds.
            image = json.optString("image");
            text = json.optString("text");
        }
    }

    private final Activity mActivity;
    private final SparseArray<HomePagerItem> items;

    public HomePagerAdapter(Activity activity, SparseArray<HomePagerItem> items) {
        mActivity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // SparseArray.get looks up by key, not by index, so this relies on the keys running from 0
        // to size - 1 with no gaps, as HomePageConfig.init puts them. A missing key would give
        // null, and reading its text would then throw.
        return items.get(position).text;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkedCacheableImageView image = new NetworkedCacheableImageView(mActivity, null);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.loadImage(items.get(position).image, new PicassoBitmapOptions(image).placeholder(R.drawable.bg_home_header_default), null);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the view itself as the page object, so it can be removed
        // directly here and matched by identity in isViewFromObject.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

package com.lanrelor.rubik;

import android.content.Context;
import android.util.SparseArray;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.adapter.HomePagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The home screen's header pages, kept in the app's settings between starts.
 */
public class HomePageConfig {
    private static final String KEY = "home_pages";
    private static int pageCount;

    /**
     * Keeps the pages; null (no answer list) keeps the ones stored before.
     */
    public static void store(Context context, JSONArray pages) {
        if (pages != null) {
            AppConfig.getInstance(context).set(KEY, pages.toString());
        }
    }

    /**
     * Refills headers in place from the stored pages.
     */
    public static void init(Context context, SparseArray<HomePagerAdapter.HomePagerItem> headers) {
        headers.clear();
        JSONArray pages = stored(context);
        for (int i = 0; i < pages.length(); i++) {
            headers.put(i, new HomePagerAdapter.HomePagerItem(pages.optJSONObject(i)));
        }
        pageCount = headers.size();
    }

    /**
     * The number of pages the last init found.
     */
    public static int getPageCount() {
        return pageCount;
    }

    public static int getStorePageCount(Context context) {
        return stored(context).length();
    }

    private static JSONArray stored(Context context) {
        try {
            return new JSONArray(AppConfig.getInstance(context).get(KEY));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}

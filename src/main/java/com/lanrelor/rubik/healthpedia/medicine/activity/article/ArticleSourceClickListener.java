package com.lanrelor.rubik.healthpedia.medicine.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The source line of an article: opens the article's source (the address its loader put on the
 * line) in the browser; does nothing before the article has loaded.
 */
public class ArticleSourceClickListener implements View.OnClickListener {

    private final Activity mActivity;

    public ArticleSourceClickListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Object source = v.getTag();
        if (source != null) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(source.toString())));
        }
    }
}

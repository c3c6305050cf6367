/*
 * Shows one article. Its title and date come straight from the ListItemActicleModel passed in the
 * "list_item" extra, while the rest is requested by ArticleLoader using the item's id. onCreate
 * binds all views, fills the parts already known, hides the photo area and then fires the request
 * with this activity as the target. The item is kept across recreation through Bundles instead of
 * being read again from the intent.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.activity.article.ArticleSourceClickListener;
import com.lanrelor.rubik.healthpedia.medicine.model.ArticleDetailModel;
import com.lanrelor.rubik.healthpedia.medicine.model.ListItemActicleModel;
import com.lanrelor.rubik.healthpedia.medicine.task.ArticleLoader;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.LinearListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseListActivity;

/**
 * 药物详情文章
 */
@Instrumented
public class MedinineArticleDetailActivity extends BaseListActivity<ArticleDetailModel> {

    @Override
    protected final int getLoadingViewId() {
        return R.id.article_loading;
    }

    @Override
    protected final int getListViewId() {
        return R.id.article_detail_scroll;
    }

    TextView titleView;

    TextView dateView;

    NetworkedCacheableImageView photoView;

    FrameLayout photoLayout;

    public TextView bodyView;

    LinearListView subListView;

    View subArticleView;

    TextView sourceView;

    ListItemActicleModel item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_medicine_detail);
        ButterKnife.inject(this);
        titleView = (TextView) findViewById(R.id.article_detail_title);
        dateView = (TextView) findViewById(R.id.article_detail_date);
        photoView = (NetworkedCacheableImageView) findViewById(R.id.article_photo);
        photoLayout = (FrameLayout) findViewById(R.id.article_photo_layout);
        bodyView = (TextView) findViewById(R.id.article_body);
        subListView = (LinearListView) findViewById(R.id.article_detial_sub_list);
        subArticleView = findViewById(R.id.article_detial_sub_article);
        sourceView = (TextView) findViewById(R.id.article_detail_from);
        // The click listener gets this activity, so the source line takes taps from the start,
        // before the article has loaded.
        sourceView.setOnClickListener(new ArticleSourceClickListener(this));

        if (savedInstanceState == null) {
            item = getIntent().getParcelableExtra("list_item");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // item must be non-null here, whether it came from the extra or from the restored state,
        // or these reads fail.
        titleView.setText(item.title);
        dateView.setText(item.date);
        sourceView.setText(R.string.article_source);

        new HeaderView(this).setTitle(R.string.medicine_use_need_know_detail_title);
        // Hidden up front; nothing in onCreate shows it again, so it stays hidden until something
        // later makes it visible.
        ViewUtils.setGone(photoLayout, true);
        // The activity is both the request's context and its target, which receives the loaded
        // ArticleDetailModel.
        ArticleLoader loader = new ArticleLoader(this, this);
        // The request carries only the article id taken from the list item.
        loader.request.add("id", item.id);
        loader.request.request();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the state that the restore branch in onCreate reads back after recreation.
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}

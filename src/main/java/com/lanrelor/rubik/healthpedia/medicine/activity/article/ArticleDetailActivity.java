/*
 * Shows one article. The list item passed in supplies the title, date and id, and an
 * ArticleDetailRequest built with this activity fetches the rest using that id. The two overrides
 * give the BaseListActivity base the ids of the loading view and the content view. The list item
 * survives recreation through the Bundles save and restore pair.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.article;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.model.ArticleDetailModel;
import com.lanrelor.rubik.healthpedia.medicine.model.ListItemActicleModel;
import com.lanrelor.rubik.healthpedia.medicine.request.ArticleDetailRequest;

import com.github.frankiesardo.icepick.bundle.Bundles;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseListActivity;

@Instrumented
public class ArticleDetailActivity extends BaseListActivity<ArticleDetailModel>{
	
	/**
	 * photoView and bodyView are public, and this class does nothing with them beyond looking them
	 * up.
	 */
	public NetworkedCacheableImageView photoView;
	public TextView bodyView;
	TextView sourceView;
	ListItemActicleModel listItem;
	TextView dateView;
	TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_medicine_detail);
		ButterKnife.inject(this);
		
		titleView = (TextView) findViewById(R.id.article_detail_title);
		dateView = (TextView) findViewById(R.id.article_detail_date);
		photoView = (NetworkedCacheableImageView) findViewById(R.id.article_photo);
		bodyView = (TextView) findViewById(R.id.article_body);
		sourceView = (TextView) findViewById(R.id.article_detail_from);
		// Taps on the source line go to an ArticleSourceClickListener built with this activity.
		sourceView.setOnClickListener(new ArticleSourceClickListener(this));
		// On first creation the item comes from the "list_item" extra. After recreation it comes
		// back through Bundles from what onSaveInstanceState stored. A missing extra
		// leaves listItem null, and the reads below then throw.
		if (savedInstanceState == null) {
			listItem = getIntent().getParcelableExtra("list_item");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		titleView.setText(listItem.title);
		dateView.setText(listItem.date);
		// The source text is a fixed string resource, not a field of the list item.
		sourceView.setText(R.string.article_source);
		
		new HeaderView(this)
		.setTitle(R.string.medicine_detail_title_1);
		
		// The request is built with this activity passed twice. The id parameter has to be added
		// before request() is called.
		ArticleDetailRequest detailRequest = new ArticleDetailRequest(this, this);
		detailRequest.httpRequest.add("id", listItem.id);
		detailRequest.httpRequest.request();
		ActivityInfo.endTraceActivity(getClass().getName());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs after super so the Bundles state sits in outState next to the framework's own
		// state. onCreate reads it back when savedInstanceState is non-null.
		Bundles.saveInstanceState(this, outState);
	}
	
	@Override
	protected final int getLoadingViewId() {
		// Returns article_loading as the loading view id for the base class.
		return R.id.article_loading;
	}

	@Override
	protected final int getContentViewId() {
		// Returns the scroll container as the content view id for the base class.
		return R.id.article_detail_scroll;
	}

}

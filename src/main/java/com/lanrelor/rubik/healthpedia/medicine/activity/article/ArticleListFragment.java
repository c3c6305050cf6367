/*
 * Lists the articles of the class given as the "class_id" argument. An ItemListRequest on API
 * "Y001007" sends that id and builds each row with the ListItemActicleModel(JSONObject)
 * constructor, and ListItemArticleAdapter draws the rows. On a tap, the row object itself is
 * handed to the detail screen as a Parcelable extra.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedinineArticleDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.adapter.ListItemArticleAdapter;
import com.lanrelor.rubik.healthpedia.medicine.model.ListItemActicleModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The articles of one class, newest first, page by page (API "Y001007"). A tapped one opens as a
 * medicine guide article in ArticleListActivity, else (health education) as an article.
 */
public class ArticleListFragment extends PagedItemFragment<ListItemActicleModel> {

    /**
     * Stored with putInt and read back with getInt in createLoader, so the type must stay int on
     * both sides.
     */
    public static ArticleListFragment newInstance(int classId) {
        ArticleListFragment f = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putInt("class_id", classId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<ListItemActicleModel> createListData() {
        return new ArrayList<ListItemActicleModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // false selects paged loading in ItemListRequest: the first load calls requestInit, and
        // later pages come through requestNext.
        return new ItemListRequest<ListItemActicleModel>(getActivity(), this, "Y001007", ListItemActicleModel.class, false)
                .add("class_id", getArguments().getInt("class_id"));
    }

    @Override
    protected FactoryAdapter<ListItemActicleModel> createAdapter(List<ListItemActicleModel> items) {
        return new ListItemArticleAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // When isUsable reports false, nothing is started, even though the base class has already
        // handled the click.
        if (!isUsable()) return;
        Intent intent = new Intent(getActivity(), getActivity() instanceof ArticleListActivity
                ? MedinineArticleDetailActivity.class : ArticleDetailActivity.class);
        // The model is parcelled through writeToParcel, so the detail screen receives its id,
        // title and date.
        intent.putExtra("list_item", (ListItemActicleModel) l.getItemAtPosition(position));
        startActivity(intent);
    }
}

package com.lanrelor.rubik.healthEducation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.rubik.healthpedia.medicine.activity.article.ArticleListFragment;

/**
 * One page per health education category, titled by it, listing its articles: the category at
 * position i is the article class i + 1.
 */
public class HealthEducationPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public HealthEducationPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return ArticleListFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

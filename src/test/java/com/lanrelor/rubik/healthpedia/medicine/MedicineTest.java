/*
 * Drives the medicine lookup and article screens under Robolectric, chaining each screen to the
 * next through the intent the previous click started, so list rows turn into extras that the next
 * activity loads from. Screens are opened, started intents fetched and asynchronous loads awaited
 * through helpers inherited from AppTest; the two helpers here read a TextView's text and find a
 * ViewPager page by its fragment tag. Lists are filled from the server AppTest provides, so every
 * count, name and id asserted below depends on its seed data. Results that arrive after a screen
 * opens are read only after waitFor or loaded has seen them.
 */
package com.lanrelor.rubik.healthpedia.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.healthEducation.HealthEducationMainActivity;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.activity.article.ArticleDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.article.ArticleListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.byclass.MedicineClassListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.bycommon.MedicineTopListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.bycommon.MedicineTopSecondListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.byfirstaid.MedicineFirstAidListActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.byletter.MedicineLetterActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedinineArticleDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.activity.search.MedicineSearchActivity;
import com.lanrelor.rubik.healthpedia.medicine.adapter.MedicineLetterIndexer;
import com.lanrelor.rubik.healthpedia.medicine.model.ListItemActicleModel;
import com.pelvofen.widget.LetterListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.AppTest;
import zj.health.patient.model.KeyValueModel;

/**
 * Medicine lookup and articles against the stand-in server's "medicine" seed: classes 抗微生物药 01
 * (青霉素类 0101, 头孢菌素类 0102) and 心血管系统用药 02 (id 4; 抗休克药 0201); seven medicines under
 * the letters A D Q S T X, e.g. 肾上腺素 50 (two sections), 阿托品 526; articles of classes 1 to 3
 * (class 3, the medicine guide: 服用抗生素的注意事项 4, 硝酸甘油的正确用法 5), none of class 4.
 */
public class MedicineTest extends AppTest {

    /**
     * Casts the found view to TextView, so an id that names a non-text view fails with
     * ClassCastException and an id absent from the layout fails with NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesOpenTheirScreensAndSearchBarOpensSearch() {
        MedicineMainListActivity activity = open(MedicineMainListActivity.class, new Intent());
        ListView listView = activity.findViewById(R.id.list_view);
        // The main list holds four categories; positions 0 to 3 lead in turn to common medicines,
        // the class tree, the medicine guide and first aid, as the following clicks check.
        assertEquals(4, listView.getAdapter().getCount());
        listView.performItemClick(null, 0, 0);
        next(activity, MedicineTopListActivity.class);
        listView.performItemClick(null, 1, 1);
        next(activity, MedicineClassListActivity.class);
        listView.performItemClick(null, 2, 2);
        // The guide is the article list of class 3 under the name 用药指南, the same extras the guide
        // article test further down passes by hand.
        Intent guide = next(activity, ArticleListActivity.class);
        assertEquals(3, guide.getIntExtra("class_id", 0));
        assertEquals("用药指南", guide.getStringExtra("class_name"));
        listView.performItemClick(null, 3, 3);
        next(activity, MedicineFirstAidListActivity.class);

        // The typed text is not searched here: clicking the box opens the search screen with it as
        // the keyword extra.
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText("阿");
        edit.performClick();
        assertEquals("阿", next(activity, MedicineSearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void commonMedicinesClassThenMedicineThenDetail() throws Exception {
        MedicineTopListActivity top = open(MedicineTopListActivity.class, new Intent());
        assertEquals("医保常用药", title(top));
        // The number given to loaded equals the rows the seed gives this screen, here the two top
        // classes, so a seed change must update these numbers.
        ListFragment list = loaded(top, 2);
        // Row 1 is 心血管系统用药, whose id 4 goes on as the long extra class_id.
        list.getListView().performItemClick(null, 1, 1);
        Intent intent = next(top, MedicineTopSecondListActivity.class);
        assertEquals(4, intent.getLongExtra("class_id", 0));

        MedicineTopSecondListActivity second = open(MedicineTopSecondListActivity.class, intent);
        assertEquals("心血管系统用药", title(second));
        list = loaded(second, 4);
        assertEquals("阿托品", name(list, 2));
        list.getListView().performItemClick(null, 0, 0);
        intent = next(second, MedicineDetailActivity.class);
        // Row 0 of the second level is 肾上腺素, id 50; the key class_id carries a medicine id at this
        // step, not a class id.
        assertEquals(50, intent.getLongExtra("class_id", 0));

        MedicineDetailActivity detail = open(MedicineDetailActivity.class, intent);
        assertEquals("肾上腺素", title(detail));
        list = loaded(detail, 2);
        // Each detail section is a KeyValueModel whose key is the heading and value the text; row
        // 1 of 肾上腺素's two sections is the dosage.
        KeyValueModel section = (KeyValueModel) list.getListAdapter().getItem(1);
        assertEquals("用法用量", section.key);
        assertEquals("皮下注射，一次0.25至1毫克。", section.value);
    }

    @Test
    public void classTreeNestsLevelsAndHeaderBackLeavesThem() throws Exception {
        MedicineClassListActivity activity = open(MedicineClassListActivity.class, new Intent());
        assertEquals("成分查询", title(activity));
        ListFragment root = loaded(activity, 2);
        // Row 1 has sub-classes, so no new activity starts and the next level is shown inside the
        // same activity.
        root.getListView().performItemClick(null, 1, 1);

        // 心血管系统用药 has sub-classes: its level (抗休克药, then its own medicines) replaces the list.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.list_container) != root);
        // Three rows: the sub-class 抗休克药 at 0, then the class's own medicines, so row 1 is the
        // medicine 阿托品 with id 526 and a click there starts the detail screen.
        ListFragment level = loaded(activity, 3);
        assertEquals("心血管系统用药", title(activity));
        assertEquals("抗休克药", name(level, 0));
        level.getListView().performItemClick(null, 1, 1);
        Intent intent = next(activity, MedicineDetailActivity.class);
        assertEquals(526, intent.getLongExtra("class_id", 0));
        assertEquals("阿托品", intent.getStringExtra("class_name"));

        // The small header button steps back one level per press and finishes the activity only
        // once it is already at the root.
        View back = activity.findViewById(R.id.header_left_small);
        back.performClick();
        // The same root fragment instance returns, so the wait compares by identity rather than by
        // contents.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.list_container) == root);
        assertEquals("成分查询", title(activity));
        assertTrue(!activity.isFinishing());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstAidListOpensDetail() {
        MedicineFirstAidListActivity activity = open(MedicineFirstAidListActivity.class, new Intent());
        assertEquals("常见急救", title(activity));
        ListView listView = activity.findViewById(R.id.list_view);
        // The first-aid list shows 29 entries, far more than the seven seed medicines; entry 17
        // links to 阿托品.
        assertEquals(29, listView.getAdapter().getCount());
        listView.performItemClick(null, 17, 17);
        Intent intent = next(activity, MedicineDetailActivity.class);
        assertEquals(526, intent.getLongExtra("class_id", 0));
        assertEquals("阿托品", intent.getStringExtra("class_name"));
    }

    @Test
    public void firstAidEntryWithoutInstructionsShowsServerMessage() throws Exception {
        MedicineFirstAidListActivity list = open(MedicineFirstAidListActivity.class, new Intent());
        ((ListView) list.findViewById(R.id.list_view)).performItemClick(null, 18, 18);
        Intent intent = next(list, MedicineDetailActivity.class);
        // An entry with no linked medicine still opens the detail screen, but with -1 as its id.
        assertEquals(-1, intent.getLongExtra("class_id", 0));

        MedicineDetailActivity activity = open(MedicineDetailActivity.class, intent);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无该药品的说明", ShadowToast.getTextOfLatestToast());
        // For id -1 nothing is listed: the adapter stays empty and the list's empty view is shown
        // instead of rows.
        ListFragment detail = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_container);
        assertEquals(0, detail.getListAdapter().getCount());
        assertEquals(View.VISIBLE, detail.getListView().getEmptyView().getVisibility());
    }

    @Test
    public void letterListJumpsToTouchedLetter() throws Exception {
        MedicineLetterActivity activity = open(MedicineLetterActivity.class, new Intent());
        StickyListHeadersListView listView = activity.findViewById(R.id.list_view);
        // The adapter is set only after the letter list has loaded, so its presence is what the
        // test waits on.
        waitFor(() -> listView.getAdapter() != null);
        MedicineLetterIndexer indexer = (MedicineLetterIndexer) listView.getAdapter();
        assertEquals(7, indexer.getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        // Header for position 1 is A and for position 3 is Q, so rows 0 and 1 are the A medicines
        // and row 2 is the only D row.
        assertEquals("A", ((TextView) indexer.getHeaderView(1, null, listView)).getText().toString());
        assertEquals("Q", ((TextView) indexer.getHeaderView(3, null, listView)).getText().toString());

        // A touch on the side bar's D (the fourth of 26 letters) selects 多巴胺, the first D row.
        LetterListView letters = activity.findViewById(R.id.letterlistview);
        // MotionEvent.obtain needs a down time and an event time; one uptime serves as both for a
        // single ACTION_DOWN.
        long now = SystemClock.uptimeMillis();
        // The y value is the middle of the fourth of 26 equal bands, 3.5 × height / 26; for a 676
        // px bar that is 91 px.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10,
                letters.getHeight() * 3.5f / 26, 0));
        // A touched letter scrolls the list so that its first row, here position 2, becomes the
        // first visible one.
        waitFor(() -> listView.getFirstVisiblePosition() == 2);
        assertEquals("多巴胺", indexer.getItem(2).name);

        // StickyListHeadersListView wraps a plain ListView, and the item click is performed on
        // that wrapped list.
        listView.getWrappedList().performItemClick(null, 2, 2);
        assertEquals(1531, next(activity, MedicineDetailActivity.class).getLongExtra("class_id", 0));
    }

    @Test
    public void letterWithoutMedicinesJumpsToTheNextLetterOrTheEnd() throws Exception {
        MedicineLetterActivity activity = open(MedicineLetterActivity.class, new Intent());
        StickyListHeadersListView listView = activity.findViewById(R.id.list_view);
        waitFor(() -> listView.getAdapter() != null);
        MedicineLetterIndexer indexer = (MedicineLetterIndexer) listView.getAdapter();
        // B and C have none: D's 多巴胺; after X nothing: the last row.
        assertEquals(2, indexer.getPositionForSection(1));
        // Section 25 is Z, after the last present letter X, so it resolves to position 6, the last
        // of the 7 rows.
        assertEquals(6, indexer.getPositionForSection(25));
        assertEquals("硝酸甘油", indexer.getItem(6).name);
    }

    @Test
    public void searchReloadsOnNewKeywordAndShowsEmptyTextWithoutMatch() throws Exception {
        // The keyword extra, as the main list's search box passes it, is searched as soon as the
        // screen opens.
        MedicineSearchActivity activity = open(MedicineSearchActivity.class, new Intent().putExtra("keyword", "阿"));
        assertEquals("药品搜索", title(activity));
        ListFragment list = loaded(activity, 2);
        assertEquals("阿莫西林", name(list, 0));

        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText("多巴");
        // The keyboard's search action starts a new query that refills the same fragment, which is
        // why list is still the one to watch.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both count and name are checked because the rows for 阿 remain until the reload lands; a
        // count of one alone would not prove the new result.
        waitFor(() -> list.getListAdapter().getCount() == 1 && "多巴胺".equals(name(list, 0)));
        list.getListView().performItemClick(null, 0, 0);
        assertEquals(1531, next(activity, MedicineDetailActivity.class).getLongExtra("class_id", 0));

        edit.setText("维生素");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 维生素 matches no seed medicine, so the query ends with no rows.
        waitFor(() -> list.getListAdapter().getCount() == 0);
        View empty = list.getListView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view shows the shared list_no_data string, not a text of its own for search.
        assertEquals(activity.getString(R.string.list_no_data), ((TextView) empty).getText().toString());
    }

    @Test
    public void guideArticlesOpenWithBodyAndSource() throws Exception {
        // The extras mirror what the main list sends for the guide: class_id 3 as an int, plus the
        // name shown as title.
        ArticleListActivity activity = open(ArticleListActivity.class,
                new Intent().putExtra("class_id", 3).putExtra("class_name", "用药指南"));
        assertEquals("用药指南", title(activity));
        ListFragment list = loaded(activity, 2);
        ListItemActicleModel first = (ListItemActicleModel) list.getListAdapter().getItem(0);
        assertEquals("服用抗生素的注意事项", first.title);
        list.getListView().performItemClick(null, 0, 0);
        // Guide articles open in MedinineArticleDetailActivity, not the ArticleDetailActivity that
        // health education articles use.
        Intent intent = next(activity, MedinineArticleDetailActivity.class);

        MedinineArticleDetailActivity article = open(MedinineArticleDetailActivity.class, intent);
        assertEquals("用药指南详情", title(article));
        assertEquals("服用抗生素的注意事项", text(article, R.id.article_detail_title));
        assertEquals("2015-03-05", text(article, R.id.article_detail_date));
        // Title and date are checked without waiting, whereas the body fills in after the screen
        // opens, so only the body is awaited.
        waitFor(() -> text(article, R.id.article_body).length() > 0);
        assertEquals("抗生素须遵医嘱服用，按时按量，不可自行停药。", text(article, R.id.article_body));
        assertEquals(View.VISIBLE, article.findViewById(R.id.article_detail_scroll).getVisibility());

        // The source line hands the source site to a viewer through an ACTION_VIEW intent rather
        // than showing it in the app.
        article.findViewById(R.id.article_detail_from).performClick();
        Intent source = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, source.getAction());
        assertEquals("http://www.nmpa.gov.cn/", source.getDataString());
    }

    @Test
    public void healthEducationTabsListTheirCategoriesAndOpenArticles() throws Exception {
        HealthEducationMainActivity activity = open(HealthEducationMainActivity.class, new Intent());
        assertEquals("健康教育", title(activity));
        // The tab strip's first child holds the tab views themselves, four in all, with 疾病预防
        // second.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("疾病预防", ((TextView) tabs.getChildAt(1)).getText().toString());

        ViewPager pager = activity.findViewById(R.id.pager);
        // Clicking a tab moves the pager to that page, checked through getCurrentItem.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Page 1 holds one article; its fragment is found by tag through page.
        ListFragment prevention = loaded(page(activity, pager, 1), 1);
        assertEquals("高血压的早期信号", ((ListItemActicleModel) prevention.getListAdapter().getItem(0)).title);

        // Page 0 is fetched after switching to page 1, since the pager keeps the neighbouring page
        // created.
        ListFragment common = loaded(page(activity, pager, 0), 2);
        common.getListView().performItemClick(null, 1, 1);
        // Row 1 of the first page is the article 每天喝多少水合适, which opens in ArticleDetailActivity.
        Intent intent = next(activity, ArticleDetailActivity.class);

        ArticleDetailActivity article = open(ArticleDetailActivity.class, intent);
        assertEquals("每天喝多少水合适", text(article, R.id.article_detail_title));
        waitFor(() -> text(article, R.id.article_body).length() > 0);
        assertEquals("健康成人每天宜饮水1500至1700毫升，少量多次。", text(article, R.id.article_body));
        // The photo file (120 px wide) comes from the server through the image stand-in.
        ImageView photo = article.findViewById(R.id.article_photo);
        waitFor(() -> {
            // Picasso hands finished loads on in 200 ms batches: let the clock run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            // Any BitmapDrawable would pass the first check; the 120 px width proves the loaded
            // photo itself is shown.
            return photo.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 120;
        });
    }

    /**
     * Returns the ListFragment of one pager page, looked up by the tag android:switcher:<pager
     * id>:<position> that FragmentPagerAdapter gives its pages, e.g. android:switcher:<id>:1 for
     * the second tab; it waits first because pages are added after the activity is set up.
     */
    private ListFragment page(FragmentActivity activity, ViewPager pager, int position) throws InterruptedException {
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ListFragment list = (ListFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(list);
        return list;
    }
}

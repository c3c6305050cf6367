/*
 * Walks the disease lookup screens under Robolectric: the four-category main screen, the common
 * list, body parts, the alphabetical list with its letter side bar, two levels of departments,
 * search and detail. Tests chain screens, opening each with the intent the previous one sent, so
 * one test checks both the extras handed on and what the next screen shows from them. Most lists
 * are read through loaded with the expected row count, while the main and common lists are counted
 * right after opening.
 */
package com.lanrelor.rubik.healthpedia.disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.disease.activity.bybody.DiseaseBodyListActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bybody.DiseaseByBodyActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bycommon.DiseaseCommonListActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bydepart.DiseaseByDepartActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bydepart.DiseaseDepartFristListActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bydepart.DiseaseDepartSecondListActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.search.DiseaseSearchActivity;
import com.lanrelor.rubik.healthpedia.disease.adapter.DiseaseLetterAdapter;
import com.pelvofen.widget.LetterListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.AppTest;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.ui.ItemListFragment;

/**
 * Disease lookup against the stand-in server's "disease" seed: body parts 头部 1, 胸部 2, 腹部 3;
 * departments 内科 1 (呼吸内科 11, 心血管内科 12, 消化内科 13) and 外科 2 (普外科 21, 眼科 22); ten
 * diseases under the letters B D G J M Q X, e.g. 感冒 641 (three sections), 高血压 124.
 */
public class DiseaseTest extends AppTest {

    /**
     * The search box and button share ids on the main and search screens, so both use this helper.
     */
    private static void search(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(keyword);
        activity.findViewById(R.id.search_btn).performClick();
    }

    @Test
    public void categoriesOpenTheirScreensAndSearchNeedsAKeyword() {
        DiseaseMainActivity activity = open(DiseaseMainActivity.class, new Intent());
        ListView listView = activity.findViewById(R.id.list_view);
        // Four categories, in the order of the screens array below.
        assertEquals(4, listView.getAdapter().getCount());
        Class<?>[] screens = {DiseaseCommonListActivity.class, DiseaseBodyListActivity.class,
                DiseaseLetterActivity.class, DiseaseDepartFristListActivity.class};
        // Each click starts one screen, consumed by next, so the following click's intent is the
        // one checked.
        for (int i = 0; i < screens.length; i++) {
            listView.performItemClick(null, i, i);
            next(activity, screens[i]);
        }

        // Two spaces count as empty: nothing is started and the tip toast appears.
        search(activity, "  ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.disease_search_tip), ShadowToast.getTextOfLatestToast());

        search(activity, "炎");
        assertEquals("炎", next(activity, DiseaseSearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void commonDiseaseOpensItsDetail() {
        DiseaseCommonListActivity activity = open(DiseaseCommonListActivity.class, new Intent());
        ListView listView = activity.findViewById(R.id.list_view);
        // The 30 rows are counted right after opening, without a wait.
        assertEquals(30, listView.getAdapter().getCount());

        // Row 11 is 高血压, id 124.
        listView.performItemClick(null, 11, 11);
        Intent intent = next(activity, DiseaseDetailActivity.class);
        assertEquals(124, intent.getLongExtra("class_id", 0));
        assertEquals("高血压", intent.getStringExtra("class_name"));
    }

    @Test
    public void bodyPartThenItsDiseasesThenDetail() throws Exception {
        DiseaseBodyListActivity parts = open(DiseaseBodyListActivity.class, new Intent());
        ListFragment list = loaded(parts, 3);
        // Row 2 of the three parts is 腹部.
        list.getListView().performItemClick(null, 2, 2);
        Intent intent = next(parts, DiseaseByBodyActivity.class);
        assertEquals("腹部", intent.getStringExtra("class_name"));

        // The title comes from class_name in the intent.
        DiseaseByBodyActivity activity = open(DiseaseByBodyActivity.class, intent);
        assertEquals("腹部", title(activity));
        // 腹部 has four diseases, 慢性胃炎 first; row 3 has id 199.
        list = loaded(activity, 4);
        assertEquals("慢性胃炎", name(list, 0));
        list.getListView().performItemClick(null, 3, 3);
        assertEquals(199, next(activity, DiseaseDetailActivity.class).getLongExtra("class_id", 0));
    }

    @Test
    public void letterListJumpsToTouchedLetter() throws Exception {
        DiseaseLetterActivity activity = open(DiseaseLetterActivity.class, new Intent());
        StickyListHeadersListView listView = activity.findViewById(R.id.list_view);
        waitFor(() -> listView.getAdapter() != null);
        DiseaseLetterAdapter adapter = (DiseaseLetterAdapter) listView.getAdapter();
        assertEquals(10, adapter.getCount());
        // The loading indicator is gone once the adapter is attached.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        // Position 0's header is B, and 白内障 is the first B row.
        assertEquals("B", ((TextView) adapter.getHeaderView(0, null, listView)).getText().toString());
        assertEquals("白内障", adapter.getItem(0).name);

        // A touch on the side bar's G (the seventh of 26 letters) selects 感冒, the first G row.
        LetterListView letters = activity.findViewById(R.id.letterlistview);
        // y = height × 6.5 / 26 is the middle of the seventh of 26 equal bands (six whole bands
        // plus half), so it lands inside G with half a band to spare on each side.
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10,
                letters.getHeight() * 6.5f / 26, 0));
        // Rows are ordered B 白内障 at 0, D 胆结石 at 1, G 感冒 at 2.
        waitFor(() -> listView.getFirstVisiblePosition() == 2);
        assertEquals("感冒", adapter.getItem(2).name);

        // StickyListHeadersListView holds a plain ListView, which takes the click.
        listView.getWrappedList().performItemClick(null, 2, 2);
        assertEquals(641, next(activity, DiseaseDetailActivity.class).getLongExtra("class_id", 0));
    }

    @Test
    public void letterWithoutDiseasesJumpsToTheNextLetterOrTheEnd() throws Exception {
        DiseaseLetterActivity activity = open(DiseaseLetterActivity.class, new Intent());
        StickyListHeadersListView listView = activity.findViewById(R.id.list_view);
        waitFor(() -> listView.getAdapter() != null);
        DiseaseLetterAdapter adapter = (DiseaseLetterAdapter) listView.getAdapter();
        // C has none: D's 胆结石; after X nothing: the last row.
        assertEquals(1, adapter.getPositionForSection(2));
        assertEquals("胆结石", adapter.getItem(1).name);
        assertEquals(9, adapter.getPositionForSection(25));
    }

    @Test
    public void departmentsTwoLevelsThenDiseasesThenDetail() throws Exception {
        ActivityController<DiseaseDepartFristListActivity> first =
                Robolectric.buildActivity(DiseaseDepartFristListActivity.class, new Intent()).setup();
        // Built through its own controller so it can be taken down before the second list opens;
        // two top departments, 内科 first.
        ListFragment list = loaded(first.get(), 2);
        assertEquals("内科", name(list, 0));
        list.getListView().performItemClick(null, 0, 0);
        Intent intent = next(first.get(), DiseaseDepartSecondListActivity.class);
        // The first list leaves the foreground, so it no longer hears the bus.
        first.pause().stop().destroy();

        DiseaseDepartSecondListActivity second = open(DiseaseDepartSecondListActivity.class, intent);
        assertEquals("内科", title(second));
        // 内科 has three sub-departments; row 1 is 心血管内科, id 12.
        list = loaded(second, 3);
        list.getListView().performItemClick(null, 1, 1);
        intent = next(second, DiseaseByDepartActivity.class);
        assertEquals(12, intent.getLongExtra("class_id", 0));

        DiseaseByDepartActivity activity = open(DiseaseByDepartActivity.class, intent);
        assertEquals("心血管内科", title(activity));
        // 心血管内科 has two diseases, 高血压 first; row 1 has id 855.
        list = loaded(activity, 2);
        assertEquals("高血压", name(list, 0));
        list.getListView().performItemClick(null, 1, 1);
        assertEquals(855, next(activity, DiseaseDetailActivity.class).getLongExtra("class_id", 0));
    }

    @Test
    public void searchReloadsOnNewKeywordAndShowsEmptyTextWithoutMatch() throws Exception {
        // The keyword comes in as an extra and is searched on start; "慢性" matches two diseases.
        DiseaseSearchActivity activity = open(DiseaseSearchActivity.class, new Intent().putExtra("keyword", "慢性"));
        ListFragment list = loaded(activity, 2);
        assertEquals("慢性支气管炎", name(list, 0));

        // A new search on the open screen refills the same list fragment: "炎" gives three rows,
        // 急性阑尾炎 last.
        search(activity, "炎");
        waitFor(() -> list.getListAdapter().getCount() == 3);
        assertEquals("急性阑尾炎", name(list, 2));

        // "肿瘤" matches nothing, leaving the empty view with the no-data text.
        search(activity, "肿瘤");
        waitFor(() -> list.getListAdapter().getCount() == 0);
        View empty = list.getListView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.list_no_data), ((TextView) empty).getText().toString());
    }

    @Test
    public void searchScreenWithEmptiedKeywordShowsServerMessage() throws Exception {
        DiseaseSearchActivity activity = open(DiseaseSearchActivity.class, new Intent().putExtra("keyword", "高"));
        ListFragment list = loaded(activity, 1);

        // Here the empty keyword yields a toast that must be waited for, and the list keeps its
        // one row 高血压 from the last search.
        search(activity, "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入疾病名称", ShadowToast.getTextOfLatestToast());
        assertEquals("高血压", name(list, 0));
    }

    @Test
    public void detailShowsTitleAndSections() throws Exception {
        DiseaseDetailActivity activity = open(DiseaseDetailActivity.class,
                new Intent().putExtra("class_id", 641L).putExtra("class_name", "感冒"));
        // The title comes from class_name before the sections load.
        assertEquals("感冒", title(activity));
        // 感冒 has three sections; section 1 is 症状.
        ListFragment list = loaded(activity, 3);
        KeyValueModel section = (KeyValueModel) list.getListAdapter().getItem(1);
        assertEquals("症状", section.key);
        assertEquals("鼻塞、流涕、咽痛、咳嗽，可有低热。", section.value);
    }

    @Test
    public void detailWithoutDiseaseIdShowsServerMessage() throws Exception {
        // Opened without class_id or class_name.
        DiseaseDetailActivity activity = open(DiseaseDetailActivity.class, new Intent());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("疾病不存在", ShadowToast.getTextOfLatestToast());
        // Looked up directly rather than through loaded, since it checks a list left with zero
        // rows and its empty view shown.
        ItemListFragment<?, ?> list = (ItemListFragment<?, ?>) activity.getSupportFragmentManager()
                .findFragmentById(R.id.list_container);
        assertEquals(0, list.getListAdapter().getCount());
        assertEquals(View.VISIBLE, list.getListView().getEmptyView().getVisibility());
    }
}

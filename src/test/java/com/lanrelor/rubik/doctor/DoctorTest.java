/*
 * Drives the department, doctor, search, detail and call-number screens under Robolectric, each
 * built through start so closeScreens can take it down after the test. Helpers chain navigation:
 * tapDepartment opens the department list and returns the intent its row click sends, tapDoctor
 * feeds that into a doctor list and returns the next intent, and tests start the following screen
 * from it. Loaded data is checked by handing waitFor a condition on what the screen shows rather
 * than asserting at once. Some tests edit server.seed("doctor") mid-test to see a screen react to
 * changed data.
 */
package com.lanrelor.rubik.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.adapter.CallNumMainAdapter;
import com.lanrelor.rubik.call.CallNumListTask;
import com.lanrelor.rubik.call.CallNumberMainActivity;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorListTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zj.health.patient.AppTest;
import zj.health.patient.ui.ItemListFragment;

/**
 * Departments, doctors and call numbers against the stand-in server's "doctor" seed: departments
 * 1 心血管内科 (described; doctors 张明华 101 and 李静 102), 2 儿科 (no description; 王小明 201),
 * 3 眼科 (no doctors); queues 心血管内科门诊 at 12, 儿科门诊 at 5, 眼科门诊 not started.
 */
public class DoctorTest extends AppTest {

    /**
     * Every controller from start, plus the recreated one added by hand in
     * doctorDetailKeepsItsDoctorWhenRecreated, is kept so closeScreens reaches it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Resumed screens stay registered on the app's one bus; close them.
        for (ActivityController<?> screen : screens) {
            // Goes back through the lifecycle in order from the resumed state each screen was left
            // in.
            screen.pause().stop().destroy();
        }
        // showDepartDetail is static, so the true set by departDetailShowsDescriptionOrNoData
        // would otherwise carry into later tests.
        DepartmentListActivity.showDepartDetail = false;
    }

    private <A extends Activity> A start(Class<A> type, Intent intent) {
        // setup() creates, starts and resumes the screen before it is returned.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private Intent next(Activity activity) {
        // Takes the oldest intent off the activity's started queue, so a second call does not
        // return it again; null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The row count must match exactly, so a list that finished with a different count keeps the
     * wait going instead of passing.
     */
    private ItemListFragment<?, ?> loadedList(FragmentActivity activity, int rows) throws InterruptedException {
        ItemListFragment<?, ?> list = (ItemListFragment<?, ?>) activity.getSupportFragmentManager()
                .findFragmentById(R.id.list_container);
        // The list's container shows once the load has ended.
        waitFor(() -> ((View) list.getListView().getParent()).getVisibility() == View.VISIBLE
                && list.getListAdapter().getCount() == rows);
        return list;
    }

    /**
     * The intent the department list sends for the department on row.
     */
    private Intent tapDepartment(int row) throws InterruptedException {
        DepartmentListActivity activity = start(DepartmentListActivity.class, new Intent());
        // Needs the department list's three seeded rows; the view argument is null and position
        // and id both equal row.
        loadedList(activity, 3).getListView().performItemClick(null, row, row);
        return next(activity);
    }

    private ListView loadedDoctors(DoctorListActivity activity) throws InterruptedException {
        ListView doctors = activity.findViewById(R.id.doctor_list);
        // Waits only for an adapter to be attached, not for a row count; callers check the count
        // themselves.
        waitFor(() -> doctors.getAdapter() != null);
        return doctors;
    }

    /**
     * The intent the doctor list of the department on departRow sends for the doctor on row.
     */
    private Intent tapDoctor(int departRow, int row) throws InterruptedException {
        DoctorListActivity activity = start(DoctorListActivity.class, tapDepartment(departRow));
        loadedDoctors(activity).performItemClick(null, row, row);
        return next(activity);
    }

    /**
     * setText runs any text watchers right away, which is why departmentDoctorsFilterLocallyByName
     * asserts counts straight after typing.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(text);
    }

    private static String dialogText() {
        // Reads the latest dialog Robolectric recorded, so each call sees the one opened by the
        // click just before it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_msg)).getText().toString();
    }

    /**
     * Fails with a ClassCastException when id is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void departmentsListAndTapOpensItsDoctors() throws Exception {
        DepartmentListActivity activity = start(DepartmentListActivity.class, new Intent());
        ItemListFragment<?, ?> list = loadedList(activity, 3);
        ListView listView = list.getListView();
        // getView with a null convertView builds a fresh row for position 0, 心血管内科.
        assertEquals("心血管内科", text(list.getListAdapter().getView(0, null, listView), R.id.list_item_single_key_text));

        // Row 1 is 儿科, whose id is 2.
        listView.performItemClick(null, 1, 1);
        Intent intent = next(activity);
        assertEquals(DoctorListActivity.class.getName(), intent.getComponent().getClassName());
        // The default 0 differs from the expected 2, so a missing extra fails.
        assertEquals(2, intent.getLongExtra("class_id", 0));
        assertEquals("儿科", intent.getStringExtra("class_name"));
    }

    @Test
    public void departDetailShowsDescriptionOrNoData() throws Exception {
        // Set before the screen starts so its rows are built with the detail button; closeScreens
        // resets it.
        DepartmentListActivity.showDepartDetail = true;
        DepartmentListActivity activity = start(DepartmentListActivity.class, new Intent());
        ItemListFragment<?, ?> list = loadedList(activity, 3);

        View row = list.getListAdapter().getView(0, null, list.getListView());
        assertEquals(View.VISIBLE, row.findViewById(R.id.department_detail).getVisibility());
        // 心血管内科 has a description, which the dialog shows as is.
        row.findViewById(R.id.department_detail).performClick();
        assertEquals("诊治高血压、冠心病、心律失常、心力衰竭等心血管疾病。",
                dialogText());

        // 儿科 has no description.
        list.getListAdapter().getView(1, null, list.getListView()).findViewById(R.id.department_detail).performClick();
        assertEquals(activity.getString(R.string.list_no_data),
                dialogText());
    }

    /**
     * The intent the department screen's search box sends for keyword.
     */
    private Intent searchFor(String keyword) {
        // Each call starts its own department screen, registered for closing like the rest.
        DepartmentListActivity departs = start(DepartmentListActivity.class, new Intent());
        type(departs, keyword);
        departs.findViewById(R.id.search_btn).performClick();
        return next(departs);
    }

    @Test
    public void doctorSearchListsMatchesAndOpensDetail() throws Exception {
        // An empty box is not searched.
        assertNull(searchFor(" "));
        // A single space is not searched: nothing is started and this toast is shown.
        assertEquals("请输入医生姓名", ShadowToast.getTextOfLatestToast());

        // "明" matches 张明华 and 王小明 but not 李静, giving two rows in seed order.
        DoctorSearchActivity activity = start(DoctorSearchActivity.class, searchFor("明"));
        ItemListFragment<?, ?> list = loadedList(activity, 2);
        assertEquals("张明华", ((ListItemDoctor) list.getListAdapter().getItem(0)).name);
        assertEquals("王小明", ((ListItemDoctor) list.getListAdapter().getItem(1)).name);

        // Row 1 is 王小明, whose id 201 travels as class_id.
        list.getListView().performItemClick(null, 1, 1);
        Intent detail = next(activity);
        assertEquals(DoctorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, detail.getLongExtra("class_id", 0));
    }

    @Test
    public void doctorSearchWithoutMatchShowsEmptyText() throws Exception {
        // "赵" matches no seeded doctor, so the list ends with zero rows.
        DoctorSearchActivity activity = start(DoctorSearchActivity.class, searchFor("赵"));
        ItemListFragment<?, ?> list = loadedList(activity, 0);
        View empty = list.getListView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.list_no_data), ((TextView) empty).getText().toString());
    }

    @Test
    public void departmentDoctorsFilterLocallyByName() throws Exception {
        // Row 0 is 心血管内科 with its two doctors.
        DoctorListActivity activity = start(DoctorListActivity.class, tapDepartment(0));
        ListView doctors = loadedDoctors(activity);
        View tip = activity.findViewById(R.id.tip_no_data);
        assertEquals(2, doctors.getAdapter().getCount());
        assertEquals(View.GONE, tip.getVisibility());

        // Counts change without a wait: "李" keeps only 李静, "赵" keeps none and shows the tip, ""
        // brings both back and hides it.
        type(activity, "李");
        assertEquals(1, doctors.getAdapter().getCount());
        type(activity, "赵");
        assertEquals(0, doctors.getAdapter().getCount());
        assertEquals(View.VISIBLE, tip.getVisibility());
        type(activity, "");
        assertEquals(2, doctors.getAdapter().getCount());
        assertEquals(View.GONE, tip.getVisibility());

        // With the filter cleared, row 1 is 李静, id 102.
        doctors.performItemClick(null, 1, 1);
        Intent intent = next(activity);
        assertEquals(DoctorDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(102, intent.getLongExtra("class_id", 0));

        // The two doctors are the only page: before it there may be more, after it none.
        DoctorListTask pages = new DoctorListTask(activity, null);
        // Before any reply the task reports more pages.
        assertTrue(pages.hasMore());
        // hasMore changes only when the reply arrives, so the check after this call is a wait.
        pages.setParams(1).requestIndex();
        waitFor(() -> !pages.hasMore());
    }

    @Test
    public void departmentWithoutDoctorsShowsTip() throws Exception {
        // Row 2 is 眼科, which has no doctors.
        DoctorListActivity activity = start(DoctorListActivity.class, tapDepartment(2));
        assertEquals(0, loadedDoctors(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tip_no_data).getVisibility());
    }

    @Test
    public void doctorDetailShowsFilledSectionsPhotoAndBooks() throws Exception {
        // The first doctor of 心血管内科 is 张明华.
        DoctorDetailActivity activity = start(DoctorDetailActivity.class, tapDoctor(0, 0));
        TextView name = activity.findViewById(R.id.doctor_detail_name);
        // The name stays empty until the detail has loaded, so it marks the end of the load.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张明华", name.getText().toString());
        assertEquals("主任医师", text(activity.getWindow().getDecorView(), R.id.doctor_detail_position));
        assertEquals("冠心病、高血压的诊治", text(activity.getWindow().getDecorView(), R.id.doctor_detail_good_at));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_timer).getVisibility());
        assertEquals("周一上午、周三下午", text(activity.getWindow().getDecorView(), R.id.doctor_timer));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_expert_depart).getVisibility());
        // The expert section joins place, time and fee, each labelled, with a blank line between
        // them.
        assertEquals("专家门诊地点：专家门诊三楼\n\n专家门诊时间：周五上午\n\n专家门诊挂号费：20元",
                text(activity.getWindow().getDecorView(), R.id.doctor_detail_expert));
        // 张明华 has no special-clinic section, so its block is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_spec_depart).getVisibility());

        // The photo file (48 px) comes from the server through the image stand-in.
        ImageView photo = activity.findViewById(R.id.doctor_detail_photo);
        // Only a bitmap drawable exactly 48 px wide passes, so any other drawable shown meanwhile
        // keeps the wait going.
        waitFor(() -> {
            // Picasso hands finished loads on in 200 ms batches: let the clock run.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return photo.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 48;
        });

        // Both booking buttons lead to the same card screen with action select_for_register; next
        // consumes each intent, so every pass checks its own click.
        for (int button : new int[]{R.id.doctor_detail_expert_btn, R.id.doctor_detail_spec_btn}) {
            activity.findViewById(button).performClick();
            Intent intent = next(activity);
            assertEquals("com.lanrelor.rubik.user.TreateCardManagerActivity", intent.getComponent().getClassName());
            assertEquals("select_for_register", intent.getAction());
        }
    }

    @Test
    public void doctorDetailHidesEmptySections() throws Exception {
        // The second doctor of 心血管内科 is 李静.
        DoctorDetailActivity activity = start(DoctorDetailActivity.class, tapDoctor(0, 1));
        TextView spec = activity.findViewById(R.id.doctor_detail_spec);
        // Her name would not show that the special section has filled, so the wait is on that
        // text.
        waitFor(() -> spec.getText().length() > 0);
        assertEquals("特需门诊地点：特需门诊一楼\n\n特需门诊时间：周二全天\n\n特需门诊挂号费：50元", spec.getText().toString());
        // She has no timetable and no expert section, so both blocks are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_timer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_expert_depart).getVisibility());
    }

    @Test
    public void doctorDetailKeepsItsDoctorWhenRecreated() throws Exception {
        // recreate destroys and rebuilds the screen, so the name only matches if the chosen doctor
        // survives the rebuild.
        ActivityController<DoctorDetailActivity> screen = Robolectric.buildActivity(DoctorDetailActivity.class,
                tapDoctor(0, 1)).setup().recreate();
        // Added by hand because this controller was not made through start.
        screens.add(screen);
        TextView name = screen.get().findViewById(R.id.doctor_detail_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("李静", name.getText().toString());
    }

    @Test
    public void removedDoctorShowsServerMessage() throws Exception {
        // The intent is taken while 张明华 is still in the seed.
        Intent intent = tapDoctor(0, 0);
        // The doctor leaves the hospital after the list was shown.
        server.seed("doctor").getJSONArray("doctors").remove(0);
        // Started only after the removal, so its detail request no longer finds the doctor.
        start(DoctorDetailActivity.class, intent);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("医生不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callNumbersNeedLogin() {
        // login() is not called here, so the screen sends the user to the login screen at once.
        CallNumberMainActivity activity = start(CallNumberMainActivity.class, new Intent());
        Intent intent = next(activity);
        assertEquals(AppConfig.ACTIVITY_LOGIN, intent.getComponent().getClassName());
        // The login screen gets from=1; the default 0 would fail.
        assertEquals(1, intent.getIntExtra("from", 0));
    }

    @Test
    public void callNumbersShowRefreshAndFilterByClinic() throws Exception {
        // Logged in first, so no login screen is started, which the next assert checks.
        login();
        CallNumberMainActivity activity = start(CallNumberMainActivity.class, new Intent());
        assertNull(next(activity));
        PullToRefreshListView pull = activity.findViewById(R.id.pulltorefresh_list);
        ListView listView = pull.getRefreshableView();
        // Three queues are seeded but two rows show: 眼科门诊, not started, is absent.
        waitFor(() -> numbers(listView) != null && numbers(listView).getCount() == 2);
        View row = numbers(listView).getView(0, null, listView);
        // Row 0 is 心血管内科门诊 with 12 called.
        assertEquals("12", text(row, R.id.call_num));
        assertEquals("张明华", text(row, R.id.doctor));
        assertEquals("心血管内科门诊", text(row, R.id.dept));

        // The clinic calls its next number; pulling the list down loads again.
        server.seed("doctor").getJSONArray("queues").getJSONObject(0).put("called", 13);
        // The seed now says 13; the pull gesture triggers a reload that picks it up.
        pull(pull);
        waitFor(() -> "13".equals(numbers(listView).getItem(0).no));

        // Unlike the doctor filter, this one is checked with a wait.
        type(activity, "儿科");
        waitFor(() -> numbers(listView).getCount() == 1);
        assertEquals("儿科门诊", numbers(listView).getItem(0).clinic_name);

        // The clinics are the only page: before it there may be more, after it none.
        CallNumListTask pages = new CallNumListTask(activity, activity);
        // Before any reply the task reports more pages.
        assertTrue(pages.hasMore());
        // requestIndex takes no parameters here; the wait after it is on hasMore turning false.
        pages.requestIndex();
        waitFor(() -> !pages.hasMore());
    }

    /**
     * Returns null while the list has no adapter, which is why callers check for null first.
     */
    private static CallNumMainAdapter numbers(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are
        // present.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (CallNumMainAdapter) adapter;
    }

    /**
     * A finger pulls the list down well past its header and lets go.
     */
    private static void pull(View view) {
        // All events share this down time and are 10 ms apart.
        long time = SystemClock.uptimeMillis();
        // Down at 100, small moves to 120 and 140, then a 460 px jump to 600 where the finger
        // lifts, far more than the header's height.
        float[] ys = {100, 120, 140, 600, 600};
        for (int i = 0; i < ys.length; i++) {
            // For five points: index 0 is DOWN, index 4 is UP, indexes 1 to 3 are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 10, action, 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            // Each event goes back to the pool once dispatched.
            event.recycle();
        }
        // Fails if the gesture did not start a refresh.
        assertTrue(((PullToRefreshListView) view).isRefreshing());
    }
}

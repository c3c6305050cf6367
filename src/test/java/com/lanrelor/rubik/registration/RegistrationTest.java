/*
 * Walks the registration flows under Robolectric: booking from the notes screen through card,
 * date, department, doctor and time, viewing and cancelling bookings, today's queue, and the
 * widget and parsing those screens rely on. Each screen is built with start from the intent the
 * previous screen started, so extras such as date, doctor, department and card model are what link
 * the steps. Results from a child screen are delivered by hand with receiveResult, because every
 * activity is built on its own and nothing routes them back. Bookings change what the server
 * offers, so a later step in a test sees the slots taken or freed by an earlier one.
 */
package com.lanrelor.rubik.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.model.DutyDay;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.lanrelor.rubik.registration.model.RegisterResult;
import com.lanrelor.rubik.registration.task.CancelRegisterTask;
import com.lanrelor.rubik.registration.task.RegisterTask;
import com.lanrelor.rubik.registration.widget.WeekDaySelector;
import com.lanrelor.rubik.user.TreateCardManagerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zj.health.patient.AppTest;
import zj.health.patient.model.TreateCardModel;

public class RegistrationTest extends AppTest {
    /**
     * Today plus one day in the ISO form LocalDate.toString gives, the form the screens and the
     * server use for dates.
     */
    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    @Test
    public void bookFromTheNotesThroughCardDateDepartmentAndDoctor() throws Exception {
        RegisterNoteActivity note = start(RegisterNoteActivity.class, null);
        View more = note.findViewById(R.id.register_note_more);
        // The open button toggles the extra notes: the first press shows them, the second hides
        // them again.
        note.findViewById(R.id.register_note_open).performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        note.findViewById(R.id.register_note_open).performClick();
        assertEquals(View.GONE, more.getVisibility());
        // Logged out: the login screen, and no card picker.
        note.findViewById(R.id.register_note_submit_1).performClick();
        assertEquals(AppConfig.ACTIVITY_LOGIN, shadowOf(note).getNextStartedActivity().getComponent().getClassName());
        // Null proves the click started only the login screen and nothing after it.
        assertNull(shadowOf(note).getNextStartedActivity());

        login();
        note.findViewById(R.id.register_note_submit_1).performClick();
        // The card picker's intent is kept so the result can be paired with it when fed back
        // below.
        Intent pick = shadowOf(note).getNextStartedActivity();
        TreateCardManagerActivity cards = start(TreateCardManagerActivity.class, pick);
        ListView cardList = cards.findViewById(com.lanrelor.rubik.user.R.id.treat_card_list);
        waitFor(() -> cardList.getAdapter() != null);
        // Picking card 0 sets the picker's result; once the note screen receives it, it starts the
        // schedule screen read on the next lines.
        click(cardList, 0);
        // Delivered by hand because the picker was built separately and does not return to note on
        // its own.
        shadowOf(note).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());

        RegisterDoctorScheduleActivity schedule = start(RegisterDoctorScheduleActivity.class, shadowOf(note).getNextStartedActivity());
        ListView days = schedule.findViewById(R.id.list_view);
        waitFor(() -> days.getAdapter() != null);
        assertEquals(7, days.getAdapter().getCount());
        click(days, 0);

        // Kept as a controller so the department screen can be paused after its intent is read.
        ActivityController<RegisterDepartListActivity> departs = Robolectric.buildActivity(RegisterDepartListActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup();
        DepartListFragment departList = (DepartListFragment) departs.get().getSupportFragmentManager().findFragmentById(R.id.list_container);
        // The seed gives three departments; typing 内科 into the search box narrows them to one.
        waitFor(() -> departList.getListAdapter().getCount() == 3);
        ((EditText) departs.get().findViewById(R.id.search_edit)).setText("内科");
        waitFor(() -> departList.getListAdapter().getCount() == 1);
        click(departList.getListView(), 0);
        Intent toDoctors = shadowOf(departs.get()).getNextStartedActivity();
        departs.pause();
        assertEquals(TOMORROW, toDoctors.getStringExtra("date"));

        RegisterDoctorListActivity doctors = start(RegisterDoctorListActivity.class, toDoctors);
        ListView doctorList = doctors.findViewById(R.id.list_view);
        waitFor(() -> doctorList.getAdapter() != null);
        assertEquals(2, doctorList.getAdapter().getCount());
        ((EditText) doctors.findViewById(R.id.search_edit)).setText("李");
        // The doctor filter applies at once, unlike the department filter above, which has to be
        // awaited.
        assertEquals(1, doctorList.getAdapter().getCount());
        click(doctorList, 0);

        // One slot: shown as text, no time picker.
        RegisterActivity form = start(RegisterActivity.class, shadowOf(doctors).getNextStartedActivity());
        // The serial text turns visible only once the doctor's slots have loaded.
        TextView serial = form.findViewById(R.id.register_serial);
        waitFor(() -> serial.getVisibility() == View.VISIBLE);
        assertEquals("1号 14:00", serial.getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.register_submit_doctor_admit_date).getVisibility());
        Button submit = form.findViewById(R.id.submit);
        EditText phone = form.findViewById(R.id.register_submit_phone);
        // Submit is enabled while the phone box holds text and turns off when it is cleared.
        assertTrue(submit.isEnabled());
        phone.setText("");
        assertFalse(submit.isEnabled());
        phone.setText("13800000001");
        submit.performClick();
        // peek rather than get, so the intent stays queued for the next line to take.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent toDetail = shadowOf(form).getNextStartedActivity();
        assertEquals(1, toDetail.getIntExtra("type", 0));
        UserRegisterDetailActivity detail = start(UserRegisterDetailActivity.class, toDetail);
        View rows = detail.findViewById(R.id.list_view);
        waitFor(() -> ((ViewGroup) rows).getChildCount() > 0);
        // All row texts joined one a line, so doctor, date with time, and status can be found
        // anywhere in it.
        String shown = text(rows);
        assertTrue(shown, shown.contains("李静") && shown.contains(TOMORROW + " 14:00") && shown.contains("已预约"));
        // Back from a fresh booking goes to the app's home screen rather than back to the form.
        detail.onBackPressed();
        assertEquals(AppContext.appContext().home().getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The booked slot is not offered again: that day the doctor is no longer listed.
        RegisterDoctorListActivity again = start(RegisterDoctorListActivity.class, toDoctors);
        ListView againList = again.findViewById(R.id.list_view);
        waitFor(() -> againList.getAdapter() != null);
        assertEquals(1, againList.getAdapter().getCount());
        // The first line of the row's text is the doctor's name; only 张明华 is left.
        assertEquals("张明华", text(againList.getAdapter().getView(0, null, againList)).split("\n")[0]);
    }

    @Test
    public void historyListsBookingsAndCancelFreesTheSlot() throws Exception {
        login();
        UserRegisterHistoryActivity history = start(UserRegisterHistoryActivity.class, null);
        UserBookHistoryFragment list = (UserBookHistoryFragment) history.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // The seed user has two bookings.
        waitFor(() -> list.getListAdapter().getCount() == 2);
        // Newest first: the coming booking, then the past visit.
        assertEquals("已预约", booking(list, 0).status);
        assertEquals("已就诊", booking(list, 1).status);
        click(list.getListView(), 0);

        Intent open = shadowOf(history).getNextStartedActivity();
        UserRegisterDetailActivity detail = start(UserRegisterDetailActivity.class, open);
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.list_view)).getChildCount() > 0);
        Button cancel = detail.findViewById(R.id.submit);
        assertEquals("取消预约", cancel.getText().toString());
        // Cancel asks first; only the positive button of the dialog sends the cancellation.
        cancel.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        // On success the detail screen finishes with CANCEL_REGISTER_SUCESS as its result code.
        assertEquals(CancelRegisterTask.CANCEL_REGISTER_SUCESS, shadowOf(detail).getResultCode());

        // Handing that result back to the history screen makes it reload, so row 0 turns to 已取消.
        shadowOf(history).receiveResult(open, CancelRegisterTask.CANCEL_REGISTER_SUCESS, shadowOf(detail).getResultIntent());
        waitFor(() -> "已取消".equals(booking(list, 0).status));

        // The slot is free again: the form offers the doctor's first time among two.
        String day = LocalDate.now().plusDays(2).toString();
        // Doctor 1003 in department 102, two days ahead, is the slot the cancelled booking held.
        RegisterActivity form = start(RegisterActivity.class, form("1003", "102", day));
        TextView time = form.findViewById(R.id.register_submit_doctor_admit_date);
        waitFor(() -> time.getText().length() > 0);
        assertEquals("1号 08:00", time.getText().toString());
    }

    @Test
    public void todaysNumbersListTheQueue() throws Exception {
        RegisterNoteActivity note = start(RegisterNoteActivity.class, null);
        note.findViewById(R.id.register_note_submit_2).performClick();
        SequenceNumListActivity numbers = start(SequenceNumListActivity.class, shadowOf(note).getNextStartedActivity());
        ListView list = numbers.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        // Three queue rows, with the common clinic last at position 2.
        assertEquals(3, list.getAdapter().getCount());
        // Rows are built straight from the adapter, with no convertView, to read their fields.
        View expert = list.getAdapter().getView(0, null, list);
        assertEquals("12", ((TextView) expert.findViewById(R.id.sequence_num)).getText().toString());
        assertEquals("张明华", ((TextView) expert.findViewById(R.id.dep_name)).getText().toString());
        View common = list.getAdapter().getView(2, null, list);
        assertEquals("普通号", ((TextView) common.findViewById(R.id.dep_name)).getText().toString());
        // The expert's row reused for the common clinic names no doctor.
        View reused = list.getAdapter().getView(2, expert, list);
        assertEquals("", ((TextView) reused.findViewById(R.id.doc_name)).getText().toString());
    }

    @Test
    public void registerMainOpensTheDepartmentsByTypeAfterLogin() {
        RegisterMainActivity main = start(RegisterMainActivity.class, null);
        main.findViewById(R.id.register_note_open).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.register_note_more).getVisibility());
        main.findViewById(R.id.register_note_submit_1).performClick();
        // Logged out, the booking button leads to the login screen and nothing more.
        assertEquals(AppConfig.ACTIVITY_LOGIN, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());

        login();
        main.findViewById(R.id.register_note_submit_1).performClick();
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterDepartListActivity.class.getName(), first.getComponent().getClassName());
        // The first button opens departments with type 2, the second with type 1.
        assertEquals(2, first.getIntExtra("type", 0));
        main.findViewById(R.id.register_note_submit_2).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void registerResultShowsTheBookingAndLeavesForHome() throws Exception {
        // The result is built from a hand-made JSON object carrying the fields the result screen
        // shows.
        RegisterResult result = new RegisterResult(new JSONObject().put("id", "9").put("dept_name", "儿科")
                .put("doct_name", "王小明").put("date", TOMORROW).put("clinic_time", "09:00")
                .put("patient_name", "张三").put("card_no", "100001").put("phone", "13800000001"));
        RegisterResultActivity screen = start(RegisterResultActivity.class, new Intent().putExtra("result", result));
        assertEquals("王小明", ((TextView) screen.findViewById(R.id.tv_register_doctor)).getText().toString());
        assertEquals("09:00", ((TextView) screen.findViewById(R.id.tv_clinic_time)).getText().toString());
        // Finishing the result screen sends the user home, like back from a fresh booking.
        screen.finish();
        assertEquals(AppContext.appContext().home().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sequenceMainShowsThePackagesPagesAsTabs() throws Exception {
        login();
        SequenceMainActivity screen = start(SequenceMainActivity.class, null);
        ViewPager pager = screen.findViewById(R.id.pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        // The pager shows two tabs, 我的挂号 first.
        assertEquals(2, tabs.getChildCount());
        assertEquals("我的挂号", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Found by the tag FragmentPagerAdapter gives page 0; it loads the same two bookings as
        // the history screen.
        UserBookHistoryFragment first = (UserBookHistoryFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        waitFor(() -> first.getListAdapter().getCount() == 2);
    }

    @Test
    public void severalSlotsOfferAPickerAndThePickedTimeIsBooked() throws Exception {
        login();
        // Doctor 1001 has three slots tomorrow, so the form shows a time button defaulting to the
        // first slot instead of the serial text.
        RegisterActivity form = start(RegisterActivity.class, form("1001", "101", TOMORROW));
        Button time = form.findViewById(R.id.register_submit_doctor_admit_date);
        waitFor(() -> time.getText().length() > 0);
        assertEquals("1号 08:30", time.getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.register_serial).getVisibility());
        time.performClick();
        // The times are listed in a popup window, reached through the application's latest popup.
        ListView times = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        assertEquals(3, times.getAdapter().getCount());
        // Picking row 1 changes the button text to that slot's number and time, which the booking
        // then uses.
        click(times, 1);
        assertEquals("2号 09:00", time.getText().toString());
        form.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        UserRegisterDetailActivity detail = start(UserRegisterDetailActivity.class, shadowOf(form).getNextStartedActivity());
        View rows = detail.findViewById(R.id.list_view);
        waitFor(() -> ((ViewGroup) rows).getChildCount() > 0);
        assertTrue(text(rows).contains(TOMORROW + " 09:00"));
    }

    @Test
    public void anEmptyCardNumberAsksBeforeBooking() throws Exception {
        login();
        RegisterActivity form = start(RegisterActivity.class, form("1004", "103", TOMORROW));
        Button time = form.findViewById(R.id.register_submit_doctor_admit_date);
        waitFor(() -> time.getText().length() > 0);
        ((EditText) form.findViewById(R.id.register_submit_treat_card)).setText("");
        form.findViewById(R.id.submit).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog: nothing is booked and no screen starts.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        assertNull(shadowOf(form).peekNextStartedActivity());

        form.findViewById(R.id.submit).performClick();
        // The positive button books without a card number and opens the booking detail.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(UserRegisterDetailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSlotTakenMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        login();
        // Two forms on the same single slot; both must have loaded before either submits.
        RegisterActivity first = start(RegisterActivity.class, form("1002", "101", TOMORROW));
        RegisterActivity second = start(RegisterActivity.class, form("1002", "101", TOMORROW));
        TextView serial = second.findViewById(R.id.register_serial);
        waitFor(() -> serial.getVisibility() == View.VISIBLE
                && first.findViewById(R.id.register_serial).getVisibility() == View.VISIBLE);
        first.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Takes the first form's queued intent so it does not linger.
        shadowOf(first).getNextStartedActivity();
        second.findViewById(R.id.submit).performClick();
        // The second submit reaches the server after the slot is gone, so it gets the server's
        // refusal as a toast and starts nothing.
        waitFor(() -> "该号源已被预约，请选择其他时段".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(second).peekNextStartedActivity());

        // A form loaded with no slot left has no time to pick.
        RegisterActivity third = start(RegisterActivity.class, form("1002", "101", TOMORROW));
        // The department text serves as the load signal here, since no slot shows for this doctor
        // any more.
        TextView depart = third.findViewById(R.id.register_submit_doctor_depart);
        waitFor(() -> depart.getText().length() > 0);
        // With no slot left, pressing the time button opens no popup.
        third.findViewById(R.id.register_submit_doctor_admit_date).performClick();
        assertNull(shadowOf(third.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aBookingAnswerWithoutAListIsReadWhole() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // parse accepts an answer that holds the booking itself at top level, with no list around
        // it, and reads its id.
        assertEquals("9", new RegisterTask(activity, activity).parse(new JSONObject().put("id", "9")).id);
    }

    @Test
    public void doctorsAndDatesKeepTheirDepartmentAndCardWhenRecreated() throws Exception {
        login();
        // recreate destroys and rebuilds the activity, so title and doctor list must come back
        // after it from the intent or saved state.
        RegisterDoctorListActivity doctors = Robolectric.buildActivity(RegisterDoctorListActivity.class, new Intent()
                .putExtra("dept_code", "101").putExtra("dept_name", "心血管内科").putExtra("date", TOMORROW))
                .setup().recreate().get();
        ListView doctorList = doctors.findViewById(R.id.list_view);
        waitFor(() -> doctorList.getAdapter() != null);
        assertEquals("心血管内科", title(doctors));
        assertEquals(2, doctorList.getAdapter().getCount());

        Intent dates = form("1001", "101", TOMORROW);
        RegisterDoctorScheduleActivity schedule = Robolectric.buildActivity(RegisterDoctorScheduleActivity.class, dates)
                .setup().recreate().get();
        ListView days = schedule.findViewById(R.id.list_view);
        waitFor(() -> days.getAdapter() != null);
        click(days, 0);
        // The card passed in through form survives recreation and is sent on as model once a day
        // is picked.
        TreateCardModel card = shadowOf(schedule).getNextStartedActivity().getParcelableExtra("model");
        assertEquals("100001", card.patient_id);

        RegisterResult booked = new RegisterResult(new JSONObject().put("doct_name", "李静"));
        // The result screen also shows its booking again after being recreated.
        RegisterResultActivity result = Robolectric.buildActivity(RegisterResultActivity.class,
                new Intent().putExtra("result", booked)).setup().recreate().get();
        assertEquals("李静", ((TextView) result.findViewById(R.id.tv_register_doctor)).getText().toString());
    }

    @Test
    public void aPastVisitCannotBeCancelled() throws Exception {
        login();
        // Booking id 1 is the seed user's past visit.
        UserRegisterDetailActivity detail = start(UserRegisterDetailActivity.class, new Intent().putExtra("id", "1"));
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.list_view)).getChildCount() > 0);
        detail.findViewById(R.id.submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server refuses the cancellation and the screen stays open.
        waitFor(() -> "该预约不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void weekDaySelectorEnablesDutyDaysAndReportsThePickedDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<DutyDay> week = new ArrayList<>();
        // Builds seven consecutive days from today; weekName is only a label for this test.
        for (int i = 0; i < 7; i++) {
            DutyDay day = new DutyDay();
            day.date = LocalDate.now().plusDays(i).toString();
            day.dayText = String.valueOf(LocalDate.now().plusDays(i).getDayOfMonth());
            day.weekName = "周" + i;
            week.add(day);
        }
        WeekDaySelector selector = new WeekDaySelector(activity);
        selector.initDays(activity, week);
        ViewGroup cells = (ViewGroup) selector.getChildAt(0);
        assertEquals(7, cells.getChildCount());
        List<String> picked = new ArrayList<>();
        // Every date the selector reports is appended to picked.
        selector.setOnDaySetListener(picked::add);

        // Only days 2 and 4 are duty days, so only their cells are enabled.
        selector.setDutyDays(Arrays.asList(week.get(2), week.get(4)));
        for (int i = 0; i < 7; i++) {
            assertEquals(i == 2 || i == 4, cells.getChildAt(i).isEnabled());
        }
        // A click on day 3, which is disabled, reports nothing.
        cells.getChildAt(3).performClick();
        assertTrue(picked.isEmpty());
        cells.getChildAt(4).performClick();
        assertEquals(Arrays.asList(week.get(4).date), picked);

        // Selecting a day enables it, moves the selection and reports its date; past the end: nothing.
        selector.setCurrentDay(6);
        assertTrue(cells.getChildAt(6).isEnabled() && cells.getChildAt(6).isSelected());
        assertFalse(cells.getChildAt(4).isSelected());
        // Index 7 is past the last of the seven cells, so no date is reported.
        selector.setCurrentDay(7);
        assertEquals(Arrays.asList(week.get(4).date, week.get(6).date), picked);
    }

    /**
     * Runs the full create, start and resume setup; a null intent is used by screens that need no
     * extras.
     */
    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * RegisterActivity's intent for a doctor's slots on a day, with the seed user's first card.
     */
    private static Intent form(String doctor, String dept, String date) {
        // Card fields of the seed user's first card; patient_id is what the recreation test reads
        // back.
        TreateCardModel card = new TreateCardModel();
        card.name = "张三";
        card.patient_id = "100001";
        card.id_card = "33010219800101123X";
        card.phone = "13800000001";
        card.card_type = "1";
        // The form's keys are doctorid and deptcode, unlike the doctor list's dept_code, so each
        // screen gets its own names.
        return new Intent().putExtra("doctorid", doctor).putExtra("deptcode", dept).putExtra("date", date)
                .putExtra("model", card);
    }

    private static ListItemRegisterBookHistoryModel booking(UserBookHistoryFragment list, int position) {
        return (ListItemRegisterBookHistoryModel) list.getListAdapter().getItem(position);
    }

    /**
     * Passes a real row view and the adapter's id, for click handlers that read the clicked view
     * or id.
     */
    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /**
     * The texts under a view, one a line.
     */
    private static String text(View view) {
        // A TextView ends the recursion with its text and a newline; buttons and edit boxes count
        // too, since they extend TextView.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // The instanceof test in the loop condition gives an empty string for a plain View;
        // children are visited in order, depth first, e.g. a row holding 李静 and a time yields
        // those two texts on two lines.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}

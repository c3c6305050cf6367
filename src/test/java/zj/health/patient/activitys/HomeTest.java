/*
 * Drives HomeActivity, the app's launcher screen, under Robolectric against the server that
 * AppTest starts. The tests cover the header pages loaded at start, the update dialog,
 * login-dependent routing, each home tile's destination and the back-key exit. start() resolves
 * the launcher intent and waits until both the header pages are stored and an alert dialog exists,
 * since both arrive from background requests; most tests begin there. Navigation is checked by
 * reading the next started intent from the activity's shadow.
 */
package zj.health.patient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanrelor.jhzxyy.R;
import com.lanrelor.rubik.HomePageConfig;
import com.lanrelor.rubik.call.CallNumberMainActivity;
import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.healthEducation.HealthEducationMainActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.healthpedia.disease.DiseaseMainActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bybody.DiseaseBodyListActivity;
import com.lanrelor.rubik.healthpedia.medicine.MedicineMainListActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.report.zjsrm.ReportSearchActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.pelvofen.widget.loop.viewpager.AutoLoopViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import zj.health.patient.AppTest;

public class HomeTest extends AppTest {

    private HomeActivity start() throws InterruptedException {
        // Asking the package manager for the launcher intent makes the assertion below fail if the
        // launcher stops being HomeActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // waitFor runs the main looper until pages are stored and a dialog has appeared, and fails
        // after ten seconds.
        waitFor(() -> HomePageConfig.getStorePageCount(home) > 0 && ShadowAlertDialog.getLatestAlertDialog() != null);
        return home;
    }

    @Test
    public void startLoadsHeaderPagesAndChecksForUpdate() throws Exception {
        HomeActivity home = start();
        // the seed has three pages for client_type 0, one for another client
        assertEquals(3, HomePageConfig.getStorePageCount(home));
        TableRow dots = home.findViewById(R.id.dots);
        assertEquals(3, dots.getChildCount());
        AutoLoopViewPager pager = home.findViewById(R.id.pager);
        // Moving the pager to index 1 is what should bring the expected caption into the header
        // text view.
        pager.setCurrentItem(1);
        assertEquals("手机预约挂号，就诊不排队", ((TextView) home.findViewById(R.id.home_header_text)).getText().toString());
        // the quiet update check found version 2.0 on the server
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loginButtonFollowsLoginState() throws Exception {
        HomeActivity home = start();
        home.findViewById(R.id.home_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        login();
        // A second HomeActivity is set up after login() has set AppContext's flags, so the same
        // button is checked in the logged-in state.
        ActivityController<HomeActivity> resumed = Robolectric.buildActivity(HomeActivity.class).setup();
        resumed.get().findViewById(R.id.home_login).performClick();
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(resumed.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        HomeActivity home = start();
        // tiles and screens are parallel arrays, with each screen the expected destination of the
        // tile at the same index; item 9 is absent, and items 5 and 10 both lead to
        // DepartmentListActivity.
        int[] tiles = {R.id.home_item_1, R.id.home_item_2, R.id.home_item_3, R.id.home_item_4, R.id.home_item_5,
                R.id.home_item_6, R.id.home_item_7, R.id.home_item_8, R.id.home_item_10, R.id.home_more};
        Class<?>[] screens = {RegisterNoteActivity.class, ReportSearchActivity.class, DiseaseBodyListActivity.class,
                CallNumberMainActivity.class, DepartmentListActivity.class, HospitalWebDetailActivity.class,
                HealthEducationMainActivity.class, HealthCategoryActivity.class, DepartmentListActivity.class,
                MoreMainActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each destination is also set up with the intent it received, so an exception while
            // opening that screen fails the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }
        // Item 11 is checked only for showing the function_tip toast.
        home.findViewById(R.id.home_item_11).performClick();
        assertEquals(home.getString(R.string.function_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guidePageAndHealthCategoryLoad() throws Exception {
        // Built directly rather than from a tile; its web view must load the guide page from the
        // server URL that AppTest put into AppConfig.SERVER.
        HospitalWebDetailActivity guide = Robolectric.buildActivity(HospitalWebDetailActivity.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) guide.findViewById(R.id.web_page));
        assertEquals(server.url() + "/files/hospital_guide.html", web.getLastLoadedUrl());

        HealthCategoryActivity category = Robolectric.buildActivity(HealthCategoryActivity.class).setup().get();
        ListView list = category.findViewById(R.id.list_view);
        // The category list has two rows: position 0 opens the disease screen and position 1 the
        // medicine list.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(DiseaseMainActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        assertEquals(MedicineMainListActivity.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceExitsAndExitIntentCloses() throws Exception {
        HomeActivity home = start();
        // The first back press only shows exit_tip and leaves the activity running; a second press
        // on the same instance finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());

        // A separate instance tests the exit extra delivered as a new intent: false keeps it open,
        // true finishes it.
        ActivityController<HomeActivity> other = Robolectric.buildActivity(HomeActivity.class).setup();
        other.newIntent(new Intent().putExtra("exit", false));
        assertFalse(other.get().isFinishing());
        other.newIntent(new Intent().putExtra("exit", true));
        assertTrue(other.get().isFinishing());
    }
}

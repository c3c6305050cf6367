package zj.health.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.jhzxyy.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import zj.health.patient.model.NamedItem;

import server.HospitalServer;

/**
 * Shared setup: a fresh stand-in server per test, the app pointed at it, nobody logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The seed user of seed.json (password 123456).
     */
    protected static final String USER = "13800000001";
    protected HospitalServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new HospitalServer(0);
        server.start();
        AppConfig.SERVER = server.url();
        AppContext.isLogin = false;
        AppContext.session = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @After
    public void closeScreens() {
        // Resumed screens stay registered on the app's one bus; close them.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Starts and resumes the screen; it is closed after the test.
     */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The screen the activity started last, checked to be of the given class.
     */
    protected Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The activity's list fragment once it shows rows rows.
     */
    protected ListFragment loaded(FragmentActivity activity, int rows) throws InterruptedException {
        return loaded((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_container), rows);
    }

    protected ListFragment loaded(ListFragment list, int rows) throws InterruptedException {
        waitFor(() -> list.getView() != null && list.getListView().getVisibility() == View.VISIBLE
                && list.getListAdapter().getCount() == rows);
        return list;
    }

    protected static String name(ListFragment list, int position) {
        return ((NamedItem) list.getListAdapter().getItem(position)).name;
    }

    protected static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.header_title)).getText().toString();
    }

    /**
     * Signs the seed user in on the server and in the app, as a finished login leaves them.
     */
    protected void login() {
        AppContext.session = server.login(USER);
        AppContext.isLogin = true;
    }

    /**
     * Runs the main looper until done holds (requests answer on background threads).
     */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}

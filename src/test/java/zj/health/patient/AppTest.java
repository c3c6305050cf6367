package zj.health.patient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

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

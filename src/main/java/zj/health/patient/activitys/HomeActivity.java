/*
 * Drives the app's home screen: a looping image pager with dot indicators and a caption at the
 * top, plus tiles that each open another screen. onCreate binds views, then fills the shared
 * headers SparseArray from stored data via HomePageConfig, sets a HomePagerAdapter over it and
 * builds one dot per page. onResume asks the server for header images on first show or when none
 * are stored; the reply is stored, headers refilled, and adapter and dots rebuilt. The back key
 * needs two presses within 3 seconds to finish, and a new intent with "exit" set to true finishes
 * the activity.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.jhzxyy.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.HomePageConfig;
import com.lanrelor.rubik.adapter.HomePagerAdapter;
import com.lanrelor.rubik.healthEducation.HealthEducationMainActivity;
import com.lanrelor.rubik.call.CallNumberMainActivity;
import com.lanrelor.rubik.doctor.DepartmentListActivity;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bybody.DiseaseBodyListActivity;
import com.lanrelor.rubik.location.HospitalDetailActivity;
import com.lanrelor.rubik.location.HospitalWebDetailActivity;
import com.lanrelor.rubik.more.MoreMainActivity;
import com.lanrelor.rubik.registration.RegisterNoteActivity;
import com.lanrelor.rubik.report.zjsrm.ReportSearchActivity;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.widget.loop.viewpager.AutoLoopViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.utils.Toaster;

public class HomeActivity extends Activity {

    @InjectView(R.id.home_login)
    ImageButton home;
    @InjectView(R.id.dots)
    TableRow dotRow;
    @InjectView(R.id.home_header_text)
    TextView note;
    @InjectView(R.id.home_header_dot_1)
    ImageView dot1;
    @InjectView(R.id.home_header_dot_3)
    ImageView dot3;
    @InjectView(R.id.pager)
    AutoLoopViewPager pager;
    @InjectView(R.id.home_header_dot_2)
    ImageView dot2;
    /**
     * Stays true until the first onResume starts a fetch; after that a fetch starts only while the
     * stored page count is zero.
     */
    private boolean is_first = true;
    private HomePagerAdapter adapter;
    /**
     * Time of the last back press that showed the exit tip; it starts at 0, so the first back
     * press always shows the tip.
     */
    private long currentTime;
    /**
     * The same instance is refilled by HomePageConfig.init on start and after each fetch, and
     * handed to every new HomePagerAdapter.
     */
    private SparseArray<HomePagerAdapter.HomePagerItem> headers = new SparseArray<HomePagerAdapter.HomePagerItem>();
    private long delayedTime = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        ButterKnife.inject(this);
        // init reads the view fields and layout ids, so it runs only after setContentView and
        // ButterKnife.inject.
        init();
        UpdateUitl.update(this, false);
    }

    /**
     * Caption view and dot drawables go to the pager before the adapter is set, and dots are built
     * from the stored page count.
     */
    private void init() {
        pager.setNoteText(note);
        pager.setFocused(R.drawable.bg_dot_focused);
        pager.setNormal(R.drawable.bg_dot_normal);
        HomePageConfig.init(this, headers);
        adapter = new HomePagerAdapter(this, headers);
        pager.setAdapter(adapter);
        initDots(HomePageConfig.getPageCount());
        pager.setChange(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        exit(intent);
    }

    /**
     * Returns true only for a non-null intent whose boolean extra "exit" is true; a null intent or
     * a missing extra gives false. onNewIntent ignores the result.
     */
    private boolean exit(Intent intent) {
        boolean result = false;
        if (intent != null) {
            boolean exit = intent.getBooleanExtra("exit", false);
            if (exit) {
                finish();
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pager.onPause in onPause, so the pager gets a call for each foreground
        // change.
        pager.onResume();
        // Load the header images on first show, or whenever none are stored yet
        if (is_first || HomePageConfig.getStorePageCount(this) == 0) {
            fetchHomePageImages();
            is_first = false;
        }
        // Runs on every resume so the icon picks up a login or logout made on another screen.
        initLogin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pager.onPause();
    }

    private void initLogin() {
        if (AppContext.isLogin) {
            home.setImageResource(R.drawable.btn_user_logined_selector);
        } else {
            home.setImageResource(R.drawable.btn_user_unlogin_selector);
        }
    }

    @OnClick(R.id.home_item_1)
    public void register() {
        startActivity(new Intent(this, RegisterNoteActivity.class));
    }

    @OnClick(R.id.home_item_2)
    public void report() {
        startActivity(new Intent(this, ReportSearchActivity.class));
    }

    @OnClick(R.id.home_item_3)
    public void selftest(View v) {
        Intent in = new Intent(this, DiseaseBodyListActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.home_item_4)
    public void callNumber() {
        startActivity(new Intent(this, CallNumberMainActivity.class));
    }

    @OnClick(R.id.home_item_5)
    public void depart() {
        Intent in = new Intent(this, DepartmentListActivity.class);
        startActivity(in);
    }

    /**
     * AppConfig.DEMO picks the native HospitalDetailActivity; otherwise HospitalWebDetailActivity
     * opens.
     */
    @OnClick(R.id.home_item_6)
    public void navigation() {

        if (AppConfig.DEMO) {
            Intent in = new Intent(this, HospitalDetailActivity.class);
            startActivity(in);
        } else {
            Intent in = new Intent(this, HospitalWebDetailActivity.class);
            startActivity(in);
        }
    }

    @OnClick(R.id.home_item_7)
    public void article() {
        Intent in = new Intent(this, HealthEducationMainActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.home_item_8)
    public void healthPedia() {
        Intent in = new Intent(this, HealthCategoryActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.home_item_10)
    public void expertOnline() {
        Intent in = new Intent(this, DepartmentListActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.home_item_11)
    public void pair() {
        Toast.makeText(this, R.string.function_tip,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Demo mode only shows the tip whatever the login state; otherwise AppContext.isLogin picks
     * LoginActivity or UserCenterActivity.
     */
    @OnClick(R.id.home_login)
    public void login() {

        if (AppConfig.DEMO) {
            Toast.makeText(this, R.string.function_tip,
                    Toast.LENGTH_SHORT).show();
        } else if (!AppContext.isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, UserCenterActivity.class));
        }
    }

    @OnClick(R.id.home_more)
    public void more() {
        startActivity(new Intent(this, MoreMainActivity.class));
    }

    /**
     * Example: first back press at 10000 ms with currentTime 0 gives 10000 ≥ 3000, so it stores
     * 10000, shows the tip and consumes the key. A press at 11500 gives 1500 < 3000 and finishes.
     * A press at 14000 instead gives 4000 and shows the tip again. Other keys fall through to
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - currentTime) >= 3000) {
                currentTime = System.currentTimeMillis();
                Toaster.show(this, R.string.exit_tip);
                return true;
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Each call builds a new request; only result does any work, and parse hands the JSON on
     * unchanged.
     */
    private void fetchHomePageImages() {
        AppHttpRequest<JSONObject> request = new AppHttpRequest<JSONObject>(this, new RequestCallback<JSONObject>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void finishRequest(Message msg) {
            }

            @Override
            public JSONObject parse(JSONObject json) throws AppPaserException {
                return json;
            }

            @Override
            public int getSuccess() {
                return 0;
            }

            @Override
            public int getError() {
                return 0;
            }

            @Override
            public int getError(int code) {
                return 0;
            }

            @Override
            public void result(JSONObject result) {
                // optJSONArray yields null when "list" is absent or not an array, and that value
                // is passed to store as it is.
                JSONArray array = result.optJSONArray("list");
                HomePageConfig.store(getApplicationContext(), array);
                // Refills the shared headers from what was just stored, then builds a new adapter
                // over them instead of reusing the old one.
                HomePageConfig.init(HomeActivity.this, headers);
                adapter = new HomePagerAdapter(HomeActivity.this, headers);
                pager.setAdapter(adapter);
                // With no array the dots from init stay; an empty array reaches initDots with 0
                // and also leaves them.
                if (array != null) {
                    initDots(array.length());
                }
                adapter.notifyDataSetChanged();
                pager.setChange(true);
            }
        });
        request.setApiName("LB001");
        request.add("client_type", 0);
        request.request();
    }

    /**
     * For num ≤ 0 nothing changes. Otherwise both the row and the pager's dot list are cleared
     * first, so a refresh does not add dots twice. For num = 3, dot 0 gets the focused drawable
     * and dots 1 and 2 the normal one, and each is added to both the row and the pager.
     */
    private void initDots(int num) {

        if (num > 0) {
            dotRow.removeAllViews();
            pager.clearDots();
            for (int i = 0; i < num; i++) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                if (i == 0) {
                    image.setImageResource(R.drawable.bg_dot_focused);
                } else {
                    image.setImageResource(R.drawable.bg_dot_normal);
                }
                // TableRow.LayoutParams sizes are raw pixels, so each dot is 15×15 px with a 7 px
                // left margin on any screen density.
                TableRow.LayoutParams lay = new TableRow.LayoutParams(15, 15);
                lay.leftMargin = 7;
                lay.gravity = Gravity.CENTER_VERTICAL;
                dotRow.addView(image, lay);
                pager.addDots(image);
            }
        }
    }
}

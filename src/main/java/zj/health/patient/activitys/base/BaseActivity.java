package zj.health.patient.activitys.base;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the app's screens: a support FragmentActivity, so screens can hold fragments.
 */
public class BaseActivity extends FragmentActivity {
}

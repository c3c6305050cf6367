/*
 * Shows the "more" screen. onCreate inflates the layout and runs initView, which binds the version
 * label and makes this activity the click listener for four rows. It then builds a header with or
 * without a home control, depending on the static isHome flag. onClick routes each tap by view id
 * to a helper that opens a screen, opens a web address or runs an update check. For the service
 * and update rows, AppConfig.DEMO chooses between demo behaviour and real behaviour.
 */
package com.lanrelor.rubik.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.umed.rubik.more.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.UpdateUitl;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.activitys.base.BaseActivity;

public class MoreMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Address that weixin() opens with an ACTION_VIEW intent, so whatever app handles the URI
     * shows it.
     */
    private final String WEI_XIN="http://mp.weixin.qq.com/s?__biz=MjM5NTEzODI4NQ==&mid=207662355&idx=5&sn=fd3cd150cc0d76f49eda889d5c64d6c4&scene=4#wechat_redirect";
    TextView version;
    /**
     * Static, so every instance shares it, and only onCreate reads it. A change made elsewhere
     * takes effect at the next creation, not on a screen already shown.
     */
    public static boolean isHome = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more);
        // Must run before the version line below, because initView is what assigns version;
        // calling setText first would dereference a null field.
        initView();

        if (isHome) {
            new HeaderView(this)
                    .setHome()
                    .setTitle(R.string.more_title);
        } else {
            new HeaderView(this)
                    .setTitle(R.string.more_title);
        }
        version.setText(getString(R.string.version_info, AppContext.mVersion));
    }

    private void initView() {
        version = ButterKnife.findById(this, R.id.more_version_name);
        ButterKnife.findById(this, R.id.more_service_role).setOnClickListener(this);
        ButterKnife.findById(this, R.id.more_update).setOnClickListener(this);
        ButterKnife.findById(this, R.id.more_feedback).setOnClickListener(this);
        ButterKnife.findById(this, R.id.btn_weixin).setOnClickListener(this);
    }

    private void weixin() {
        startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(WEI_XIN)));
    }

    /**
     * Demo builds open a local disclaimer screen; other builds open the web client activity with
     * no extras.
     */
    public void service() {
        if (AppConfig.DEMO) {
            startActivity(new Intent(this, MoreDisclaimerActivity.class));
        } else {
            startActivity(new Intent(this, WebClientActivity.class));
        }
    }

    /**
     * Demo builds only show a long toast; other builds delegate to UpdateUitl.update with true.
     */
    public void update() {
        if (AppConfig.DEMO) {
            Toast.makeText(this, "当前版本是Demo演示版", Toast.LENGTH_LONG).show();
        } else {
            UpdateUitl.update(this, true);
        }
    }

    public void feedback() {
        startActivity(new Intent(this,FeedBackActivity.class));
    }

    @Override
    public void onClick(View view) {
        // Ids that match no branch are ignored; only the four views wired in initView are expected
        // here.
        int id = view.getId();
        if (id == R.id.more_service_role) {
            service();
        } else if (id == R.id.more_update) {
            update();
        } else if (id == R.id.more_feedback) {
            feedback();
        } else if (id == R.id.btn_weixin) {
            weixin();
        }
    }
}

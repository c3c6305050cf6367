package zj.health.patient.activitys;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;
import com.lanrelor.resource.AppConfig;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * A page of the server's files in a WebView under a title: the service terms, unless a subclass
 * names another page.
 */
public class WebClientActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_page);
        new HeaderView(this).setTitle(title());
        WebView web = ButterKnife.findById(this, R.id.web_page);
        web.loadUrl(AppConfig.SERVER + "/files/" + page());
    }

    protected int title() {
        return R.string.more_service_role_text;
    }

    protected String page() {
        return "service_terms.html";
    }
}

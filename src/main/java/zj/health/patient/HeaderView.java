package zj.health.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;
import com.lanrelor.resource.AppContext;

/**
 * The title bar of a screen (the views of layout_header, included in the screen's layout): the
 * title, a back button that closes the screen and a home button, shown on request, that goes back
 * to the home screen.
 */
public class HeaderView {

    public TextView titleView;

    private final Activity mActivity;
    private final View backView;
    private final View homeView;

    public HeaderView(Activity activity) {
        mActivity = activity;
        titleView = ButterKnife.findById(activity, R.id.header_title);
        backView = ButterKnife.findById(activity, R.id.header_left_small);
        homeView = ButterKnife.findById(activity, R.id.header_right_small);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    public HeaderView setTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public HeaderView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public HeaderView setBack() {
        backView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the home button: it opens the home screen over the ones below it and closes this one.
     */
    public HeaderView setHome() {
        homeView.setVisibility(View.VISIBLE);
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AppContext.appContext().home());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        });
        return this;
    }
}

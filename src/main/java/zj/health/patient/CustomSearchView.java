package zj.health.patient;

import android.app.Activity;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

/**
 * The search box of a list screen (the views of layout_search_bar, included in the screen's
 * layout). A typed text filters the adapter's filter if one is set; a local search also hands
 * every change to the listener, otherwise the listener gets the keyword when it is submitted with
 * the button or the keyboard's search key.
 */
public class CustomSearchView {

    public interface OnSearchListener {
        void search(String key);

        /**
         * False keeps the keyword from being searched.
         */
        boolean verify(String key);
    }

    private final Activity mActivity;
    private final EditText editText;
    private final View button;
    private OnSearchListener listener;
    private Filter filter;
    private boolean localSearch;
    private int emptyResId;

    public CustomSearchView(Activity activity) {
        mActivity = activity;
        editText = ButterKnife.findById(activity, R.id.search_edit);
        button = ButterKnife.findById(activity, R.id.search_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                if (filter != null) {
                    filter.filter(key);
                }
                if (localSearch) {
                    search(key);
                }
            }
        });
    }

    public CustomSearchView setGoneButton(boolean gone) {
        ViewUtils.setGone(button, gone);
        return this;
    }

    public CustomSearchView setHint(int resId) {
        editText.setHint(resId);
        return this;
    }

    /**
     * The tip shown when an empty keyword is submitted.
     */
    public CustomSearchView setEmpty(int resId) {
        emptyResId = resId;
        return this;
    }

    public CustomSearchView setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
        return this;
    }

    public CustomSearchView setLocalSearch(boolean localSearch) {
        this.localSearch = localSearch;
        return this;
    }

    public CustomSearchView setFilter(Filter filter) {
        this.filter = filter;
        return this;
    }

    private void submit() {
        String key = editText.getText().toString().trim();
        if (key.length() == 0 && emptyResId > 0) {
            Toaster.show(mActivity, emptyResId);
            return;
        }
        search(key);
    }

    private void search(String key) {
        if (listener != null && listener.verify(key)) {
            listener.search(key);
        }
    }
}

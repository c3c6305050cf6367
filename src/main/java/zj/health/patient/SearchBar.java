package zj.health.patient;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.utils.Toaster;

/**
 * The search bar of the healthpedia screens (the views of layout_search_bar, included in the
 * screen's layout). An editable bar hands a keyword submitted with the button or the keyboard's
 * search key to its listeners; a bar that opens the search on click cannot be typed in, and a tap
 * on it hands its text to searchListener.
 */
public class SearchBar {

    public interface OnSearchListener {
        void onSearch(String searchKey);
    }

    public interface OnKeywordChangedListener {
        void onKeywordChanged(String keyword);
    }

    public interface OnKeywordChangeListener {
        void onKeywordChanged(String keyword);
    }

    /**
     * The tip shown when an empty keyword is submitted and empty is not allowed.
     */
    public int hintResId;
    public OnSearchListener searchListener;
    public OnKeywordChangedListener listener;
    public OnKeywordChangeListener keywordChangeListener;

    private final Activity mActivity;
    private final EditText editText;
    private final View button;
    private boolean allowEmpty = true;
    private boolean openSearchOnClick;

    public SearchBar(Activity activity) {
        mActivity = activity;
        editText = ButterKnife.findById(activity, R.id.search_edit);
        button = ButterKnife.findById(activity, R.id.search_btn);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openSearchOnClick) {
                    if (searchListener != null) {
                        searchListener.onSearch(editText.getText().toString().trim());
                    }
                } else if (v == button) {
                    submit();
                }
            }
        };
        button.setOnClickListener(click);
        editText.setOnClickListener(click);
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
    }

    public SearchBar init(int hintResId) {
        return setHint(hintResId);
    }

    public SearchBar setHint(int resId) {
        editText.setHint(resId);
        return this;
    }

    public SearchBar setKeyword(String keyword) {
        editText.setText(keyword);
        return this;
    }

    public SearchBar setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
        return this;
    }

    public SearchBar setShowButton(boolean show) {
        ViewUtils.setGone(button, !show);
        return this;
    }

    public SearchBar setOpenSearchOnClick(boolean openSearchOnClick) {
        this.openSearchOnClick = openSearchOnClick;
        editText.setFocusable(!openSearchOnClick);
        editText.setFocusableInTouchMode(!openSearchOnClick);
        return this;
    }

    /**
     * A bar that cannot be edited opens the search on click.
     */
    public SearchBar setEditable(boolean editable) {
        return setOpenSearchOnClick(!editable);
    }

    private void submit() {
        String keyword = editText.getText().toString().trim();
        if (keyword.length() == 0 && !allowEmpty) {
            if (hintResId > 0) {
                Toaster.show(mActivity, hintResId);
            }
            return;
        }
        if (searchListener != null) {
            searchListener.onSearch(keyword);
        }
        if (listener != null) {
            listener.onKeywordChanged(keyword);
        }
        if (keywordChangeListener != null) {
            keywordChangeListener.onKeywordChanged(keyword);
        }
    }
}

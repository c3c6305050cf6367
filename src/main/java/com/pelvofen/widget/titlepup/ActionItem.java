/*
 * Holds the fixed text of one choice, which TitlePopup's adapter puts into each row's TextView.
 */
package com.pelvofen.widget.titlepup;

/**
 * One choice of a TitlePopup.
 */
public class ActionItem {

    private final CharSequence mText;

    public ActionItem(CharSequence text) {
        mText = text;
    }

    public CharSequence getText() {
        return mText;
    }
}

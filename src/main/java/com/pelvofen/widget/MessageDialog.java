/*
 * Loads its own layout in the constructor, keeps the title and message views, and closes itself
 * when the OK button is tapped.
 */
package com.pelvofen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.jhzxyy.R;

/**
 * A dialog showing a title and a message, closed by its OK button.
 */
public class MessageDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mMessage;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        // The content must be set before the findViewById calls below, which search it.
        setContentView(R.layout.layout_message_dialog);
        mTitle = (TextView) findViewById(R.id.message_dialog_title);
        mMessage = (TextView) findViewById(R.id.message_dialog_msg);
        findViewById(R.id.message_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The title goes into the layout's own TextView rather than the window's title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setMsg(String msg) {
        mMessage.setText(msg);
    }
}

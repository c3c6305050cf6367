/*
 * Collects a feedback text and sends it with FeedBackTask, closing the screen once the send
 * succeeds. A text watcher keeps the submit button enabled only while the box is non-empty. A
 * click passes the current text to a new task, whose result calls onLoadFinish back on this
 * activity, and that finishes it.
 */
package com.lanrelor.rubik.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.rubik.more.task.FeedBackTask;
import com.umed.rubik.more.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;

/**
 * Takes a feedback text and sends it; submit is enabled only while there is text.
 */
public class FeedBackActivity extends BaseLoadingActivity<Void> {
    EditText content;
    Button submit;

    /**
     * Runs after every edit, so clearing the box disables submit again.
     */
    private TextWatcher watcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            submit.setEnabled(!TextUtils.isEmpty(content.getText()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more_feedback);
        new HeaderView(this).setTitle(R.string.more_feedback_text);
        content = ButterKnife.findById(this, R.id.feedback_content);
        submit = ButterKnife.findById(this, R.id.submit);
        // Added only after submit has been found, so the watcher never touches a null button.
        content.addTextChangedListener(watcher);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Each click builds a new task, and the text is read at the moment of the click.
        new FeedBackTask(this, this)
                .setClass(content.getText().toString())
                .request();
    }

    @Override
    public void onLoadFinish(Void result) {
        finish();
    }
}

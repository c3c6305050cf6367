/*
 * Draws the 26 letters stacked in equal slices of its height and maps the touch's y position to
 * one of those slices. The chosen slice is highlighted and a shaded background shows while the
 * finger is down. The listener hears only when the slice under the finger changes, and lifting or
 * cancelling the touch clears the choice.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z side bar of a letter-indexed list. Touching or sliding over it reports the letter under
 * the finger, as its section index (0 for A up to 25 for Z), each time that letter changes.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int position);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The letter under the finger, or -1 when not touched. */
    private int mChoose = -1;

    public LetterListView(Context context) {
        super(context);
        init();
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter owns an equal share of the height, and the touch mapping below uses the same
        // division.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.rgb(0x33, 0x99, 0xFF) : Color.DKGRAY);
            // ascent is negative, so this sets the baseline to centre the text in its slice; e.g.
            // a slice of 40 with ascent -12 and descent 3 gives 40*i + 24.5.
            float y = singleHeight * i + (singleHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing the choice means the next touch reports its letter again, even if it is the
            // same one.
            mChoose = -1;
            setBackgroundColor(Color.TRANSPARENT);
            invalidate();
            return true;
        }
        // The touch's share of the height picks the slice; e.g. y 150 on a 520-pixel view gives
        // 150/520*26 = 7.5, cut to 7, which is H.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A finger slid above or below the view gives a negative index or one past 25, so it is
        // held to A or Z.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(0x40000000);
        }
        // Moves that stay within one letter's slice neither redraw nor notify the listener.
        if (index != mChoose) {
            mChoose = index;
            invalidate();
            if (mListener != null) {
                mListener.onTouchingLetterChanged(index);
            }
        }
        return true;
    }
}

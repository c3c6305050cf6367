/*
 * A horizontal row of day columns from which the user picks one duty day. initDays must run first:
 * it stores the DutyDay list and builds one disabled column per entry, so a column's index equals
 * its list index. setDutyDays and setCurrentDay(int) then enable columns, and only enabled columns
 * carry a click listener. Picking a column, by tap or by setCurrentDay, clears the previous
 * selection and marks the column and its two texts selected. It also stores the parsed date in
 * currentDay and passes the day's date string to the OnDaySetListener.
 */
package com.lanrelor.rubik.registration.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.DutyDay;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import zj.health.patient.utils.DateUtils;

@Instrumented
public class WeekDaySelector extends LinearLayout implements android.view.View.OnClickListener {

    /**
     * Shares its order with dayContainer's children: entry i describes column i.
     */
    public List<DutyDay> dutyDays;
    private LinearLayout dayContainer;
    private OnDaySetListener listener;
    /**
     * The column currently marked selected, or null before any selection.
     */
    private View selectedDay;
    /**
     * Parsed date of the selected day; null until a day is selected.
     */
    private Calendar currentDay;

    public WeekDaySelector(Context context) {
        super(context);
    }

    public WeekDaySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDaySetListener(OnDaySetListener listener) {
        this.listener = listener;
    }
    
    public final void initDays(Context context, List<DutyDay> days) {
        dutyDays = days;
        // Inflated without a parent and then emptied, so the container keeps its own layout
        // attributes and holds nothing but the columns added below.
        dayContainer = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_register_duty_days, null, true);
        dayContainer.removeAllViews();

        int width = getResources().getDisplayMetrics().widthPixels;
        addView(dayContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < days.size(); i++) {
            DutyDay day = days.get(i);
            // create a Daylayout
            LinearLayout dayLayout = new LinearLayout(context);
            // Each column takes a seventh of the screen width; on a 1080-pixel-wide screen every
            // column is 154 pixels, and seven columns fill the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 7,
                    LayoutParams.WRAP_CONTENT);
            dayLayout.setLayoutParams(params);
            dayLayout.setOrientation(LinearLayout.VERTICAL);
            dayLayout.setBackgroundResource(R.drawable.bg_week_day_selector);
            dayLayout.setPadding(0, 10, 0, 10);
            dayLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView weekText = new TextView(context);
            weekText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            // The color state list lets the text color follow the enabled and selected states set
            // by setDayEnabled and onClick.
            weekText.setTextColor(getResources().getColorStateList(R.color.week_day_selector));
            weekText.setTextSize(13);
            weekText.setText(day.weekName);
            weekText.setGravity(Gravity.CENTER_HORIZONTAL);

            dayLayout.addView(weekText);


            TextView dateText = new TextView(context);
            dateText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            dateText.setTextColor(getResources().getColorStateList(
                    R.color.week_day_selector));
            dateText.setTextSize(25);
            dateText.setText(day.dayText);
            dateText.setGravity(Gravity.CENTER_HORIZONTAL);

            dayLayout.addView(dateText);

            dayContainer.addView(dayLayout);
            // New columns start disabled and unclickable until setDutyDays or setCurrentDay
            // enables them.
            setDayEnabled(i, false);
        }
    }

    /**
     * The day argument is a column index into dayContainer. The column and both of its texts get
     * the same enabled state so their colors match, and the click listener is attached or removed
     * along with it.
     */
    public final void setDayEnabled(int day, boolean enabled) {
        LinearLayout dayLayout = (LinearLayout) dayContainer.getChildAt(day);
        for (int i = 0; i < dayLayout.getChildCount(); i++) {
            dayLayout.getChildAt(i).setEnabled(enabled);
        }
        dayLayout.setEnabled(enabled);
        if (enabled)
            dayLayout.setOnClickListener(this);
        else
            dayLayout.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
    	CrashTrail.getInstance().onClickEventEnter(v, WeekDaySelector.class);
        // Selection is set on the column and on its first two children, the week and date texts,
        // so their state-list colors change together.
        if (selectedDay != null) {
            selectedDay.setSelected(false);
            ((LinearLayout) selectedDay).getChildAt(0).setSelected(false);
            ((LinearLayout) selectedDay).getChildAt(1).setSelected(false);
        }
        selectedDay = v;
        selectedDay.setSelected(true);
        ((LinearLayout) selectedDay).getChildAt(0).setSelected(true);
        ((LinearLayout) selectedDay).getChildAt(1).setSelected(true);
        currentDay = Calendar.getInstance();
        // The tapped column's position in the container gives the DutyDay index, which works
        // because columns and list share their order.
        currentDay.setTime(DateUtils.parseDate(dutyDays.get(dayContainer.indexOfChild(v)).date));
        if (listener != null) {
            int id = dayContainer.indexOfChild(v);
            listener.onDaySet(dutyDays.get(id).date);
        }
    }

    public void setCurrentDay(int day) {
        // Out-of-range indexes, including the negative offsets setCurrentDay(Calendar) produces
        // for past dates, are ignored with no change. A valid index is enabled first, so the
        // chosen day can be tapped again later.
        if (day >= 0 && day <= dutyDays.size() - 1) {
            setDayEnabled(day, true);
            if (selectedDay != null) {
                selectedDay.setSelected(false);
                ((LinearLayout) selectedDay).getChildAt(0).setSelected(false);
                ((LinearLayout) selectedDay).getChildAt(1).setSelected(false);
            }
            selectedDay = dayContainer.getChildAt(day);
            selectedDay.setSelected(true);
            ((LinearLayout) selectedDay).getChildAt(0).setSelected(true);
            ((LinearLayout) selectedDay).getChildAt(1).setSelected(true);
            currentDay = Calendar.getInstance();
            currentDay.setTime(DateUtils.parseDate(dutyDays.get(day).date));
            if (listener != null) {
                listener.onDaySet(dutyDays.get(day).date);
            }
        }
    }

    public void setCurrentDay(Calendar day) {
        // Converts a date to an offset from today, so index 0 means today. For example, today as
        // day 100 and a target of day 103 gives index 3; a date in the next year adds the days of
        // this one, so 30 December to 2 January also gives 3.
        Calendar today = Calendar.getInstance();
        setCurrentDay(day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
                + (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * today.getActualMaximum(Calendar.DAY_OF_YEAR));
    }

    public Calendar getCurrentDay() {
        return currentDay;
    }

    /**
     * Enables the columns whose dates appear in days, measured against the first entry of
     * dutyDays, so initDays must already have been called. A null list only triggers the redraw.
     */
    public void setDutyDays(List<DutyDay> days) {
        if (days != null) {
            for (DutyDay day : days) {
                Date currentDate = DateUtils.parseDate(
                        dutyDays.get(0).date);
                Date date = DateUtils.parseDate(day.date);

                Calendar current = Calendar.getInstance();
                Calendar due = Calendar.getInstance();

                current.setTime(currentDate);
                due.setTime(date);

                // day offset of this duty day from the first shown day
                int index = 0;
                // Steps the first shown day forward one day at a time until it is no longer before
                // the duty day. With the first shown day on the 5th and a duty day on the 8th, the
                // loop runs three times and index becomes 3.
                while (current.before(due)) {
                    ++index;
                    current.add(Calendar.DAY_OF_YEAR, 1);
                }
                // Offsets past the last column are dropped without enabling anything.
                if (index >= 0 && index < dutyDays.size())
                    setDayEnabled(index, true);
            }
        }
        invalidate();
    }

    /**
     * Receives the chosen day as the raw date string from DutyDay, not the parsed Calendar kept in
     * currentDay.
     */
    public interface OnDaySetListener {

        public void onDaySet(String day);
    }
}

package com.lanrelor.rubik.registration.model;

/**
 * One day cell of WeekDaySelector: the weekday name, the day shown big, and the date (yyyy-MM-dd)
 * reported when it is picked.
 */
public class DutyDay {
    public String weekName;
    public String dayText;
    public String date;
}

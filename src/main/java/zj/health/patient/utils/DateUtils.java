/*
 * Turns a server date into a Date, using a new formatter on each call.
 */
package zj.health.patient.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them (yyyy-MM-dd).
 */
public class DateUtils {

    private DateUtils() {
    }

    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            // Unparsable text becomes an unchecked exception that names it.
            throw new IllegalArgumentException("not a yyyy-MM-dd date: " + date, e);
        }
    }
}

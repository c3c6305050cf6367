package com.pelvofen.valid;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks of what the user types: mobile phone numbers, passwords and resident ID card numbers.
 */
public class ValidUtils {

    /** Weights of the first 17 digits of an 18-digit ID card number. */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Check character for each remainder of the weighted sum modulo 11. */
    private static final char[] ID_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * A mainland mobile number: 11 digits, a 1 then 3 to 9, e.g. 13812345678.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A password of 6 to 16 letters or digits.
     */
    public static boolean isValidPass(String pass) {
        return pass != null && pass.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isValidIdCard(TextView view) {
        return isValidIdCard(view.getText().toString());
    }

    /**
     * An 18-digit ID card number (17 digits and a check digit or X, with a real birth date at
     * 7-14), or an old 15-digit one (all digits, birth date yyMMdd of the 1900s at 7-12).
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("[1-9]\\d{14}")) {
            return isDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("[1-9]\\d{16}[0-9Xx]") || !isDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECKS[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}

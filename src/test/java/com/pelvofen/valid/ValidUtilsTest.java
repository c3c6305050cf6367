/*
 * Checks ValidUtils' validators against fixed strings, pairing accepted inputs with nearly
 * identical rejected ones.
 */
package com.pelvofen.valid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidUtilsTest {

    @Test
    public void idCardNeedsItsCheckDigitAndARealBirthDate() {
        assertTrue(ValidUtils.isValidIdCard("11010519491231002X"));
        // A lowercase final x passes as well as an uppercase one.
        assertTrue(ValidUtils.isValidIdCard("11010519491231002x"));
        // The first seventeen characters match the accepted number and only the last differs, so
        // the check character alone decides.
        assertFalse(ValidUtils.isValidIdCard("110105194912310021"));
        assertTrue(ValidUtils.isValidIdCard("110105491231002"));
        assertFalse(ValidUtils.isValidIdCard("11010519490230002X"));
        assertFalse(ValidUtils.isValidIdCard("1101051949123100"));
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(ValidUtils.isValidPhoneNumber("13812345678"));
        assertFalse(ValidUtils.isValidPhoneNumber("12812345678"));
        assertFalse(ValidUtils.isValidPhoneNumber("1381234567"));
        assertTrue(ValidUtils.isValidPass("abc123"));
        // Five characters fail where six pass, so six is the shortest accepted password.
        assertFalse(ValidUtils.isValidPass("abc12"));
        assertFalse(ValidUtils.isValidPass("abc 123"));
    }
}

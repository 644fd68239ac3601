/*
 * Pins down the digest and phone-number rules that the login, register and gesture code depends
 * on.
 */
package com.cynetra.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the login, register and gesture jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void md5IsTheLowerCaseHexDigestTheServerExpects() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", new MD5Util().MD5("123456"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(VerificationUtils.isMobileNO("13900000000"));
        // A second digit of 2 fails and ten digits fail, so the prefix and the length are both
        // checked.
        assertFalse(VerificationUtils.isMobileNO("12900000000"));
        assertFalse(VerificationUtils.isMobileNO("1390000000"));
    }
}

/*
 * Builds random codes from uppercase ASCII letters and digits, using one shared SecureRandom.
 */
package com.quateren.webfort.common.util;

import java.security.SecureRandom;

public class RandomStringUtils
{
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomAlphanumeric(int length)
    {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        String code = "";
        int numberOfCodes = 0;
        // A length of zero or less yields an empty string.
        while (numberOfCodes < length)
        {
            // Each character is drawn uniformly from the 36 choices.
            char c = chars.charAt(RANDOM.nextInt(chars.length()));
            code += c;
            numberOfCodes += 1;
        }
        return code;
    }

}

/*
 * Parses strings into int or float and returns a caller-supplied default instead of throwing; the
 * default is zero when omitted. Null or empty input is rejected up front, and any parse exception
 * is printed and swallowed.
 */
package com.syderel.cgv.movieapp.common.util;

import java.util.regex.Pattern;

public class NumericConverter {

    public static int convertInteger(String src) {
        return convertInteger(src, 0);
    }

    public static int convertInteger(String src, int defaultValue) {
        int result = defaultValue;
        try {
            // This only checks emptiness, so "abc" or "1.5" reach Integer.valueOf, throw
            // NumberFormatException, and leave the default as the result.
            if (validateIntegerString(src)) {
                result = Integer.valueOf(src);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float convertFloat(String src) {
        return convertFloat(src, 0.0f);
    }

    public static float convertFloat(String src, float defaultValue) {
        float result = defaultValue;
        try {
            if (validateFloatString(src)) {
                result = Float.valueOf(src);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean validateIntegerString(String src) {
        return !isEmptyString(src);
    }

    public static boolean validateFloatString(String src) {
        if (!validateIntegerString(src)) {
            return false;
        }
        // The whole string must be digits with at most one dot, so "12.5" and ".5" pass while "-3"
        // and "1e5" are rejected. A lone "." passes here but fails in Float.valueOf, which falls
        // back to the default.
        return Pattern.matches("\\d*(\\.?\\d*)$", src);
    }

    public static boolean isEmptyString(String src) {
        return (src == null || src.length() == 0);
    }
}

package com.talrito.lpf.utils;

public class XStringUtils {

    public static boolean isEmpty(String s) {
        // Text of spaces only counts as empty too.
        return s == null || s.trim().isEmpty();
    }

    /**
     * True when the text is one or more digits only.
     */
    public static boolean isStringAreNum(String s) {
        // ASCII digits only; a sign, space or decimal point fails.
        return s != null && s.matches("[0-9]+");
    }
}

package com.jalvinex.sf.common.util;

import java.util.regex.Pattern;

/**
 * Array helpers.
 */
public class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * Splits a text at every occurrence of the delimiter (taken literally); null gives an empty
     * array. "a,b,,c" split at "," gives "a", "b", "" and "c".
     */
    public static String[] stringtoArray(String text, String delimiter) {
        return text == null ? new String[0] : text.split(Pattern.quote(delimiter), -1);
    }
}

/*
 * Emptiness check that treats null and a zero-length string alike.
 */
package com.brinetec.android.plugin.util.text;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}

package com.galroto.ctf.base.util;

/**
 * Object helpers.
 */
public class ObjectUtil {
    private ObjectUtil() {
    }

    /**
     * Null-safe equality: two nulls are equal, null never equals a value.
     */
    public static boolean compare(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}

package com.galroto.ctf.base;

import java.security.SecureRandom;

/**
 * Makes globally unique ids: the type prefix followed by decimal digits (the creation time in
 * milliseconds, a counter that keeps ids of this VM increasing, and four random digits that
 * keep VMs apart).
 */
public class GuidGenerator {
    /** Prefix of ids made without a type. */
    public static final String DEFAULT_PREFIX = "guid";

    private static final SecureRandom smRandom = new SecureRandom();
    private static long smLast;

    protected GuidGenerator() {
    }

    public static String newGuid() {
        return newGuid(DEFAULT_PREFIX);
    }

    public static String newGuid(String prefix) {
        long value;
        synchronized (GuidGenerator.class) {
            value = Math.max(smLast + 1, System.currentTimeMillis() * 1000);
            smLast = value;
        }
        return prefix + value + String.format("%04d", smRandom.nextInt(10000));
    }
}

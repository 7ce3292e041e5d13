/*
 * Holds three values of independent types in final fields, set once by the constructor without
 * null checks and read back through getFirst, getSecond and getThird.
 */
package com.galroto.ctf.common.util;

/**
 * Three values kept together.
 */
public class Triple<A, B, C> {
    private final A mFirst;
    private final B mSecond;
    private final C mThird;

    public Triple(A first, B second, C third) {
        mFirst = first;
        mSecond = second;
        mThird = third;
    }

    public A getFirst() {
        return mFirst;
    }

    public B getSecond() {
        return mSecond;
    }

    public C getThird() {
        return mThird;
    }
}

/*
 * Holds a key and a value in final fields, set once by the constructor without null checks.
 */
package com.galroto.ctf.common.util;

/**
 * Two values kept together.
 */
public class Pair<K, V> {
    private final K mKey;
    private final V mValue;

    public Pair(K key, V value) {
        mKey = key;
        mValue = value;
    }

    public K getKey() {
        return mKey;
    }

    public V getValue() {
        return mValue;
    }
}

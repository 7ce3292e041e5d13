package com.jalvinex.sf.server.types;

import java.util.LinkedHashMap;

/**
 * Names with string values, kept in the order they were put.
 */
public class NamedValues extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;

    public NamedValues() {
    }
}

package com.galroto.ctf.common.filter;

/**
 * The kind of values a {@link com.galroto.ctf.common.field.Field} holds, which decides the
 * operators that apply to it.
 */
public enum FilterType {
    STRING, NUMERIC, BOOLEAN, DATE
}

package com.jalvinex.sf.server.common.querygenerator;

/**
 * The kinds of values a query field holds.
 */
public interface FieldTypes {
    int UNKNOWN = 0;
    int STRING = 1;
    int NUMBER = 2;
    int CLOB = 3;
    int BLOB = 4;
    int BOOLEAN = 5;
    int INTEGER = 6;
    int FLOAT = 7;
    int LONG = 8;
    int DATE = 9;
}

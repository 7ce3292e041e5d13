package com.jalvinex.sf.migratorator.ctf72_ctf80;

/**
 * Contains the different SFType references used in queries and other database interactions.
 */
interface SfType {
    /**
     * Values are plain type names, so changing their text changes the queries built from them.
     */
    String INTEGER = "Integer";
    String LONG = "Long";
    String BOOLEAN = "Boolean";
    String STRING = "String";
    String DATE = "Date";
    String NUMBER = "Number";
    String LOCALE = "Locale";
    String TIMEZONE = "TimeZone";
}

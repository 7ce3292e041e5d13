package com.jalvinex.sf.migratorator.util;

/**
 * Interface that defines the various  possible field display types that are
 * valid for a pluggable field.
 */
public interface FieldDisplayType {
    /**
     * Fields of an interface are implicitly public, static and final.
     */
    String DROPDOWN = "DROPDOWN";
    String TEXT = "TEXT";
    String DATE = "DATE";
    String MULTISELECT = "MULTISELECT";
    String USER = "USER";
    String FOLDER = "FOLDER";
}

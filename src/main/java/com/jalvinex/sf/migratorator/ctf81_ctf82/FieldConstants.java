package com.jalvinex.sf.migratorator.ctf81_ctf82;

/**
 * Constants that are used by the migrator scripts.
 */
public interface FieldConstants {

    /**
     * The string which is used to represent a field value when the field value is null
     */
    static final String NULL_FIELD_VALUE = "---";
}

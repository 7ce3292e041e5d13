package com.jalvinex.sf.migratorator.ctf72_ctf80;

/**
 * Constants used when building queries.
 */
interface QueryConstants {
    /** a string quote. */
    String STRING_QUOTE = "'";
}

package com.jalvinex.sf.server.common.querygenerator;

/**
 * Values the query generator writes into SQL.
 */
public final class QueryConstants {

    /** How a true boolean column is stored. */
    public static final String BOOLEAN_TRUE = "1";

    /** How a false boolean column is stored. */
    public static final String BOOLEAN_FALSE = "0";

    /** Whether scalar functions are written in JDBC escape syntax ({fn ...}) instead of native SQL. */
    public static final boolean JDBC_ESCAPING = false;

    /** Whether LIKE may only compare with literals, so that prefix tests use SUBSTRING instead. */
    public static final boolean LITERAL_LIKE_ONLY = false;

    /** The interval argument of TIMESTAMPDIFF for days. */
    public static final String SQL_TSI_DAY = "SQL_TSI_DAY";

    private QueryConstants() {
    }
}

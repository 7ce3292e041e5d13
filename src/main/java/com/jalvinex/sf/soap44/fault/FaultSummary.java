/*
 * Defines a fixed set of fault kinds as shared constant instances, each holding an identifier
 * string equal to its field name. The constructor is private, so the constants declared here are
 * the only instances and callers can compare kinds with ==.
 */
package com.jalvinex.sf.soap44.fault;

public class FaultSummary {

    private String mSummaryId;

    /**
     * Private so that no code outside this class can create further kinds.
     */
    private FaultSummary(String pSummaryId) {
        mSummaryId = pSummaryId;
    }

    /**
     * Wraps the identifier in square brackets, so DUPLICATE_FIELD prints as "[DUPLICATE_FIELD]".
     */
    public String toString() {
        return new StringBuilder()
                .append("[")
                .append(mSummaryId)
                .append("]")
                .toString();
    }

    /**
     * Each identifier string matches its field name exactly, so the printed form names the
     * constant.
     */
    public static final FaultSummary INVALID_FIELD_VALUE_LENGTH = new FaultSummary("INVALID_FIELD_VALUE_LENGTH");

    public static final FaultSummary DUPLICATE_FIELD_VALUE = new FaultSummary("DUPLICATE_FIELD_VALUE");

    public static final FaultSummary INVALID_FIELD_VALUE = new FaultSummary("INVALID_FIELD_VALUE");

    public static final FaultSummary REQUIRED_FIELD_MISSING = new FaultSummary("REQUIRED_FIELD_MISSING");

    public static final FaultSummary INVALID_DEFAULT_VALUE = new FaultSummary("INVALID_DEFAULT_VALUE");

    public static final FaultSummary INVALID_FIELD_OPTIONS_REQUIRED_DISABLED = new FaultSummary("INVALID_FIELD_OPTIONS_REQUIRED_DISABLED");

    public static final FaultSummary DUPLICATE_FIELD = new FaultSummary("DUPLICATE_FIELD");

    public static final FaultSummary MAX_NUMBER_FLEX_FIELDS_REACHED = new FaultSummary("MAX_NUMBER_FLEX_FIELDS_REACHED");

    public static final FaultSummary ILLEGAL_FIELD_VALUE = new FaultSummary("ILLEGAL_FIELD_VALUE");

    public static final FaultSummary INVALID_OPTION_DISABLE_IN_USE_FIELD = new FaultSummary("INVALID_OPTION_DISABLE_IN_USE_FIELD");

    public static final FaultSummary INVALID_OPTION_DISABLE_RESERVED_FIELD = new FaultSummary("INVALID_OPTION_DISABLE_RESERVED_FIELD");

    public static final FaultSummary INVALID_OPTION_INVALID_USER_FILTER_VALUE = new FaultSummary("INVALID_OPTION_INVALID_USER_FILTER_VALUE");

    public static final FaultSummary INVALID_FIELD_USER_CONTEXT = new FaultSummary("INVALID_FIELD_USER_CONTEXT");


}

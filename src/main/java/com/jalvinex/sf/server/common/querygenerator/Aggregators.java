package com.jalvinex.sf.server.common.querygenerator;

/**
 * Names of the aggregate functions Query.addOperator accepts.
 */
public final class Aggregators {
    public static final String COUNT = "COUNT";
    public static final String MAX = "MAX";
    public static final String MIN = "MIN";
    public static final String SUM = "SUM";
    public static final String AVG = "AVG";

    private Aggregators() {
    }

    /** @return whether the operator name is one of the aggregate functions */
    public static boolean isAggregator(String name) {
        return COUNT.equals(name) || MAX.equals(name) || MIN.equals(name) || SUM.equals(name) || AVG.equals(name);
    }
}

/*
 * Fixed set of four named Cardinality instances, plus a name-to-instance map that turns a string
 * back into one of those same instances.
 */
package com.jalvinex.sf.server.common.relationship;

import java.util.HashMap;
import java.util.Map;

/**
 * Cardinality classification type-safe enumeration used to specify the
 * cardinality of a relationship.
 */
@SuppressWarnings("unchecked")
public class Cardinality {

    public static final Cardinality ONE_TO_ONE = new Cardinality("ONE_TO_ONE");
    public static final Cardinality ONE_TO_MANY = new Cardinality("ONE_TO_MANY");
    public static final Cardinality MANY_TO_ONE = new Cardinality("MANY_TO_ONE");
    public static final Cardinality MANY_TO_MANY = new Cardinality("MANY_TO_MANY");

    /**
     * Must stay declared after the four constants, because static initializers run in textual
     * order and building the map earlier would call toString on null and fail.
     */
    private static final Map CARDINALITY_MAP = getCardinalityMap();

    private final String mName;

    private Cardinality(String name) {
        mName = name;
    }

    private static Map<String, Cardinality> getCardinalityMap() {
        final Map<String, Cardinality> map = new HashMap<String, Cardinality>(4);
        map.put(ONE_TO_ONE.toString(), ONE_TO_ONE);
        map.put(ONE_TO_MANY.toString(), ONE_TO_MANY);
        map.put(MANY_TO_ONE.toString(), MANY_TO_ONE);
        map.put(MANY_TO_MANY.toString(), MANY_TO_MANY);
        return map;
    }

    /**
     * Lookup is exact and case-sensitive. "ONE_TO_MANY" returns ONE_TO_MANY, while "one_to_many",
     * null or any other string returns fallback, which may itself be null.
     */
    public static Cardinality getCardinality(final String name, final Cardinality fallback) {
        final Cardinality cardinality = (Cardinality) CARDINALITY_MAP.get(name);
        return (cardinality != null) ? cardinality : fallback;
    }

    public String toString() {
        return mName;
    }

}

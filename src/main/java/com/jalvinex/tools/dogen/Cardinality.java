/*
 * Fixed set of four relationship cardinalities, each identified by its string value, with a lookup
 * from that string back to the shared instance so callers can compare results by reference.
 */
package com.jalvinex.tools.dogen;

import java.util.HashMap;

public class Cardinality
{
  private String mValue;

  private Cardinality(String value) {
    mValue = value;
  }

  public String getValue() {
    return mValue;
  }

  public static final Cardinality ONE_TO_ONE = new Cardinality("ONE_TO_ONE");
  public static final Cardinality ONE_TO_MANY = new Cardinality("ONE_TO_MANY");
  public static final Cardinality MANY_TO_ONE = new Cardinality("MANY_TO_ONE");
  public static final Cardinality MANY_TO_MANY = new Cardinality("MANY_TO_MANY");

  /**
   * Filled in the static block after the four constants are created, so every lookup sees all of
   * them; an unknown or null string makes getCardinality return null.
   */
  private static HashMap mCardinalityMap = new HashMap();
  static {
    mCardinalityMap.put(ONE_TO_ONE.getValue(), ONE_TO_ONE);
    mCardinalityMap.put(ONE_TO_MANY.getValue(), ONE_TO_MANY);
    mCardinalityMap.put(MANY_TO_ONE.getValue(), MANY_TO_ONE);
    mCardinalityMap.put(MANY_TO_MANY.getValue(), MANY_TO_MANY);
  }

  public static Cardinality getCardinality(String value)    {
    return (Cardinality) mCardinalityMap.get(value);
  }
}

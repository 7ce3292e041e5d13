package com.galroto.ctf.statistics;

import java.util.Date;

/**
 * 
  * Used to describe the statistics needed when an artifact is opened, created, edited or closed
 */
public class ArtifactStatisticRequest extends StatisticRequest {

  private static final long serialVersionUID = 3828004370264221528L;
  /**
   * Type name for all statistics types for tracker artifacts
   */
  public static final String TYPE_ARTIFACT = "artifact";
  
  /** Counts the number of open artifacts */
  public static final String PROPERTY_OPEN = "open";
  /** Counts the number of edited artifacts */
  public static final String PROPERTY_EDITED = "edited";
  /** Counts the number of created artifacts */
  public static final String PROPERTY_CREATED = "created";
  /** Counts the number of closed artifacts */
  public static final String PROPERTY_CLOSED  = "closed";
  

  /**
   * How much items add or remove
   */
  private int mCount = 1;

  /**
   * Creates a new Artifact statistics object with the given data.
   * 
   * @param scope project or global id
   * @param property name of the added/removed property
   * @param action added, removed (constant of {@link StatisticRequest})
   * @param count how many items to add or remove
   */
  public ArtifactStatisticRequest(String scope, Date statDate, String property, int action, int count) {
    // The base constructor calls the overridden setCount(1) before mCount's initializer runs. The
    // initializer then sets mCount back to 1.
    super(scope, statDate, TYPE_ARTIFACT, property, action);
    // Sets the caller's count after field initialization. Without this line every request would
    // count as 1.
    setCount(count);
  }

  /**
   * Overrides the base accessor. The base class's own count field is never written for this type,
   * so read the count only through getCount.
   */
  @Override
  public void setCount(int count) {
    mCount = count;
  }

  @Override
  public int getCount() {
    return mCount;
  }
}

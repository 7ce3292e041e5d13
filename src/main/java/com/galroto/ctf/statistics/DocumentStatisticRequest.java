package com.galroto.ctf.statistics;

import java.util.Date;

/**
 * 
  * Used to describe the statistics needed when a document is created, edited, or downloaded
 */
public class DocumentStatisticRequest extends StatisticRequest {

  private static final long serialVersionUID = 7649695031687056893L;

  /**
   * Type name for all statistics types for documents
   */
  public static final String TYPE_DOCUMENT = "document";

  /** The Document was downloaded */
  public static final String PROPERTY_DOWNLOADED = "downloaded";
  /** The Document was edited */
  public static final String PROPERTY_EDITED = "edited";
  /** The Document was created */
  public static final String PROPERTY_CREATED = "created";

  /**
   * Creates a new Document statistics object with the given data.
   * 
   * @param scope project or global id
   * @param property name of the added/removed property
   * @param action added or removed
   */
  public DocumentStatisticRequest(String scope, Date statDate, String property, int action) {
    // This form always uses a count of 1.
    super(scope, statDate, TYPE_DOCUMENT, property, action);
  }

  /**
   * Creates a new Document statistics object with the given data.
   * 
   * @param scope project or global id
   * @param property name of the added/removed property
   * @param action added or removed
   * @param count how many items to add or remove
   */
  public DocumentStatisticRequest(String scope, Date statDate, String property, int action, int count) {
    // The count is passed through unchecked, so zero or negative values are kept as given.
    super(scope, statDate, TYPE_DOCUMENT, property, action, count);
  }
}

package com.galroto.ctf.statistics;

import com.galroto.ctf.statistics.util.StatisticsDateUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class for statistics requests.
 */
public abstract class StatisticRequest implements Serializable {

  /** Request is to increase the statistics */
  public final static int ACTION_INCREMENT  = 1;
  
  /** Request is to decrease the statistics */
  public final static int ACTION_DECREMENT  = 2;

  /** Request is only to check the existence of a row exists, if not create it */
  public final static int ACTION_CHECK_ROW  = 3;
  
  private static final long serialVersionUID = -4496678588445420750L;

  /**
   * the type to which the statistics refers
   */
  private String mType;

  /**
   * the property to which the statistics refers
   */
  private String mProperty;

  /**
   * What kind of update shall be done
   */
  private int mAction;

  /**
   * date for which the statistics are applicable
   */
  private Date mStatDate;

  /**
   * the scope for which the statistics are applicable. May be a project id or
   * the overall system id
   */
  private String mContext;

  /**
   * How many items to add or remove
   */
  private int mCount;

  /**
   * Creates a new statistics object.
   * 
   * @param statDate
   *          the date for which the statistic shall be updated
   * @param context
   *          context the indication to which context the statistic relates
   * @param property the property to which the statistics refers
   */
  protected StatisticRequest(String context, Date statDate, String type, String property, int action) {
    // The action and count are stored without validation. An action other than the three constants
    // above is kept as is.
    setContext(context);
    setType(type);
    setProperty(property);
    setAction(action);
    setStatDate(statDate);
    // The short form always counts one item.
    setCount(1);
  }

  /**
   * Creates a new statistics object.
   * 
   * @param statDate
   *          the date for which the statistic shall be updated
   * @param context
   *          context the indication to which context the statistic relates
   * @param property the property to which the statistics refers
   */
  protected StatisticRequest(String context, Date statDate, String type, String property, int action, int count) {
    setContext(context);
    setType(type);
    setProperty(property);
    setAction(action);
    setStatDate(statDate);
    setCount(count);
  }

  public String getProperty() {
    return mProperty;
  }

  public void setProperty(String property) {
    mProperty = property;
  }

  public int getAction() {
    return mAction;
  }

  public void setAction(int action) {
    mAction = action;
  }

  public String getType() {
    return mType;
  }

  public void setType(String type) {
    mType = type;
  }

  /**
   * Returns the stored Date instance itself, so a caller that modifies it changes this request's
   * date.
   */
  @SuppressFBWarnings("EI_EXPOSE_REP")
  public Date getStatDate() {
    return mStatDate;
  }

  /**
   * Stores the result of getFloorOfDate, so getStatDate may return a different value from the one
   * passed in.
   */
  public void setStatDate(Date statDate) {
    mStatDate = StatisticsDateUtil.getFloorOfDate(statDate);
  }

  public void setContext(String context) {
    mContext = context;
  }

  public String getContext() {
    return mContext;
  }

  public int getCount() {
    return mCount;
  }

  /**
   * No range check: zero and negative counts are stored as given.
   */
  public void setCount(int count) {
    mCount = count;
  }

}

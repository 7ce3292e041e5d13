package com.galroto.ctf.statistics;

import java.util.Date;

/**
 * A change of a file release statistic (e.g. one more release created) of a project at a date.
 */
public class FrsStatisticRequest extends StatisticRequest {

  private static final long serialVersionUID = 1L;

  public static final String TYPE_FRS = "frs";

  public FrsStatisticRequest(String scope, Date statDate, String property, int action) {
    super(scope, statDate, TYPE_FRS, property, action);
  }
}

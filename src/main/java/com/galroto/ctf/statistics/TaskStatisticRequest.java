package com.galroto.ctf.statistics;

import java.util.Date;

/**
 * A change of a task statistic (e.g. one more task created) of a project at a date.
 */
public class TaskStatisticRequest extends StatisticRequest {

  private static final long serialVersionUID = 1L;

  public static final String TYPE_TASK = "task";

  public TaskStatisticRequest(String scope, Date statDate, String property, int action) {
    super(scope, statDate, TYPE_TASK, property, action);
  }
}

/*
 * Carries stored report output: a grid configuration held as an untyped Object, set from a value
 * the setter names json, plus a chart configuration and chart HTML, both as strings.
 */
package com.galroto.ctf.common.report;

import java.io.Serializable;

public class ReportStoreData implements Serializable {
  private static final long serialVersionUID = 398995452369414615L;
  private Object mGridConfig;
  private String mChartConfig;
  private String mChartHtml;
  
  public Object getGridConfig() {
    return mGridConfig;
  }
  
  public void setGridConfig(Object json) {
    mGridConfig = json;
  }
  
  public String getChartConfig() {
    return mChartConfig;
  }
  
  public void setChartConfig(String chartConfig) {
    mChartConfig = chartConfig;
  }
  
  public String getChartHtml() {
    return mChartHtml;
  }
  
  public void setChartHtml(String chartHtml) {
    mChartHtml = chartHtml;
  }
}

package com.galroto.ctf.common.services.chart;

/**
 * Charts of the team boards.
 */
public interface ChartService {

}

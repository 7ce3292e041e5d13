package com.galroto.ctf.common.services.chart;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface ChartService {

}

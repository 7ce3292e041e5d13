package com.galroto.ctf.dashboard.service;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface DashboardService {

}

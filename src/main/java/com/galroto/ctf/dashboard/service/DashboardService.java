package com.galroto.ctf.dashboard.service;

/**
 * The dashboards of users.
 */
public interface DashboardService {

}

/*
 * CDI alternative bean that obtains ten EJB references by their global JNDI names and republishes
 * each one through a producer method, so other beans can inject them by type. Because the class is
 * an @Alternative, its producers take part in injection only after the class has been enabled as
 * an alternative.
 */
package com.galroto.ctf.ejb;

import com.galroto.ctf.common.services.artifactsview.TeamArtifactsViewPreferenceService;
import com.galroto.ctf.common.services.cache.CacheService;
import com.galroto.ctf.common.services.chart.ChartService;
import com.galroto.ctf.common.services.report.ReportCacheService;
import com.galroto.ctf.common.services.report.ReportService;
import com.galroto.ctf.common.services.simbel.SimbelService;
import com.galroto.ctf.common.services.taskboard.TaskboardService;
import com.galroto.ctf.common.services.team.TeamService;
import com.galroto.ctf.common.services.user.UserService;
import com.galroto.ctf.common.services.uservault.UserVaultService;

import javax.ejb.EJB;
import javax.enterprise.inject.Alternative;
import javax.enterprise.inject.Produces;

@Alternative
public class ServiceProvider {

    /**
     * Each lookup follows the form java:global/application/module/bean!interface. The last path
     * segment names the bean, and the part after the '!' names its Local business interface, which
     * must be assignable to the field's declared type.
     */
    @EJB(lookup = "java:global/teamforge/core/UserServiceImpl!"
            + "com.galroto.ctf.common.services.user.UserServiceLocal")
    private UserService userService;

    @EJB(lookup = "java:global/teamforge/tracker/TaskboardServiceImpl!"
            + "com.galroto.ctf.common.services.taskboard.TaskboardServiceLocal")
    private TaskboardService taskboardService;

    @EJB(lookup = "java:global/teamforge/core/CacheServiceImpl!"
            + "com.galroto.ctf.common.services.cache.CacheServiceLocal")
    private CacheService cacheService;

    /**
     * Unlike the other beans, this one lives in the simbel-support module, so that module must be
     * deployed for the lookup to resolve.
     */
    @EJB(lookup = "java:global/teamforge/simbel-support/SimbelServiceImpl!"
            + "com.galroto.ctf.common.services.simbel.SimbelServiceLocal")
    private SimbelService simbelService;

    @EJB(lookup = "java:global/teamforge/team/TeamServiceImpl!"
            + "com.galroto.ctf.common.services.team.TeamServiceLocal")
    private TeamService teamService;

    @EJB(lookup = "java:global/teamforge/reports/ReportServiceImpl!"
            + "com.galroto.ctf.common.services.report.ReportServiceLocal")
    private ReportService reportService;

    @EJB(lookup = "java:global/teamforge/reports/ReportCacheServiceImpl!"
            + "com.galroto.ctf.common.services.report.ReportCacheServiceLocal")
    private ReportCacheService reportCacheService;

    @EJB(lookup = "java:global/teamforge/team/TeamArtifactsViewPreferenceServiceImpl!"
            + "com.galroto.ctf.common.services.artifactsview.TeamArtifactsViewPreferenceServiceLocal")
    private TeamArtifactsViewPreferenceService teamArtifactsViewPreferenceService;

    /**
     * The chart bean is looked up in the team module, even though its interface sits in a chart
     * package.
     */
    @EJB(lookup = "java:global/teamforge/team/ChartServiceImpl!"
            + "com.galroto.ctf.common.services.chart.ChartServiceLocal")
    private ChartService chartService;
    
    @EJB(lookup = "java:global/teamforge/core/UserVaultServiceImpl!"
        + "com.galroto.ctf.common.services.uservault.UserVaultServiceLocal")
    private UserVaultService userVaultService;

    /**
     * Each producer returns the injected reference as it is. With no scope annotation, producers
     * are dependent-scoped, so the method runs again for every injection point it fills.
     */
    @Produces
    @Alternative
    public UserService getUserService() {
        return userService;
    }

    @Produces
    public TaskboardService getTaskboardService() {
        return taskboardService;
    }

    @Produces
    public CacheService getCacheService() {
        return cacheService;
    }

    @Produces
    public SimbelService getSimbelService() {
        return simbelService;
    }

    @Produces
    @Alternative
    public TeamService getTeamService() {
        return teamService;
    }

    @Produces
    public ReportService getReportService() {
        return reportService;
    }

    @Produces
    public ReportCacheService getReportCacheService() {
        return reportCacheService;
    }

    @Produces
    public TeamArtifactsViewPreferenceService getTeamArtifactsViewPreferenceService() {
        return teamArtifactsViewPreferenceService;
    }

    @Produces
    public ChartService getChartService() {
        return chartService;
    }
    
    @Produces
    @Alternative
    public UserVaultService getUserVaultService() {
        return userVaultService;
    }

}

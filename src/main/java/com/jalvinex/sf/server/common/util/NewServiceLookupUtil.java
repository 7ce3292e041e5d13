package com.jalvinex.sf.server.common.util;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.services.report.ReportService;
import com.galroto.ctf.common.services.simbel.SimbelService;
import com.galroto.ctf.common.services.team.TeamService;
import com.galroto.ctf.common.services.user.UserService;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * A new utility for looking up services
 *
 */
public class NewServiceLookupUtil {

    /**
     * The singleton instance
     */
    private static NewServiceLookupUtil smInstance = new NewServiceLookupUtil();

    /**
     * The logger to use for this class
     */
    private Logger mLogger = Logger.getLogger(NewServiceLookupUtil.class);

    /**
     * The new UserService reference to look up once and retain
     */
    private UserService mNewUserService;

    /**
     * The new Simbel reference to look up once and retain
     */
    private SimbelService mSimbelService;

    /**
     * The report and team service references to look up once and retain
     */
    private ReportService mReportService;

    private TeamService mTeamService;

    /**
     * Context for doing JNDI lookups for the rest of this class.
     * Only look this up once, then retain it for future use.
     */
    private Context mContext = null;


    /**
     * Private constructor. This class must only be constructed internally, in order to enforce the singleton pattern.
     */
    private NewServiceLookupUtil() {

    }

    /**
     * @return The singleton instance of this class
     */
    public static NewServiceLookupUtil getInstance() {
        // The instance is created when the class loads, so every caller shares the same cached
        // context and services.
        return smInstance;
    }

    /**
     * @return Context for doing JNDI lookups for the rest of this class.
     */
    private synchronized Context getContext(){
        // The context is built on first use and reused for every later lookup.
        if(mContext == null){
            Hashtable<String, Object> jndiProperties = new Hashtable<String, Object>();
            // These two properties select JBoss EJB client naming, so the java:global names below
            // resolve to remote EJB proxies.
            jndiProperties.put("jboss.naming.client.ejb.context", true);
            jndiProperties.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
            try {
                mContext = new InitialContext(jndiProperties);
            } catch (NamingException e) {
                // This is unchecked. The service getters catch it in their generic handler, log it
                // and rethrow it as SfSystemException.
                throw new RuntimeException(e);
            }
        }
        return mContext;
    }

    /**
     * @return An instance of the new UserService
     */
    public UserService getNewUserService() {
        if(mNewUserService == null){
            try{
            	// The field is assigned only after the lookup and cast succeed. On failure it
            	// stays null and the next call retries the lookup.
            	Object object = getContext().lookup("java:global/teamforge/core/UserServiceProxy!com.galroto.ctf.common.services.user.UserService");
                mNewUserService = (UserService)object;
            } catch(NamingException ne){
                mLogger.error(ne.getMessage(), ne);
                throw new SfSystemException(ne);
            } catch (Exception e) {
                mLogger.error(e.getMessage(), e);
                throw new SfSystemException(e);
            }
        }

        // Return the new UserService
        return mNewUserService;
    }

    /**
     * @return An instance of the simbel service
     */
    public SimbelService getNewSimbelService() {
        if(mSimbelService == null){
            try{
            	String ejbName = "java:global/teamforge/simbel-support/SimbelServiceProxy!com.galroto.ctf.common.services.simbel.SimbelService";
            	// Same caching rule as the user service: a failed lookup leaves the field null, so
            	// the next call tries again.
            	Object object = getContext().lookup(ejbName);
            	mSimbelService = (SimbelService)object;
            } catch(NamingException ne){
                mLogger.error(ne.getMessage(), ne);
                throw new SfSystemException(ne);
            } catch (Exception e) {
                mLogger.error(e.getMessage(), e);
                throw new SfSystemException(e);
            }
        }

        // Return the simbel service
        return mSimbelService;
    }

    /**
     * @return An instance of the report service
     */
    public ReportService getNewReportService() {
        if (mReportService == null) {
            mReportService = (ReportService) lookup(
                    "java:global/teamforge/reports/ReportServiceProxy!com.galroto.ctf.common.services.report.ReportService");
        }
        return mReportService;
    }

    /**
     * @return An instance of the team service
     */
    public TeamService getNewTeamService() {
        if (mTeamService == null) {
            mTeamService = (TeamService) lookup(
                    "java:global/teamforge/team/TeamServiceProxy!com.galroto.ctf.common.services.team.TeamService");
        }
        return mTeamService;
    }

    /**
     * Looks a service up by its JNDI name; a failure is logged and rethrown as SfSystemException.
     */
    private Object lookup(String ejbName) {
        try {
            return getContext().lookup(ejbName);
        } catch (Exception e) {
            mLogger.error(e.getMessage(), e);
            throw new SfSystemException(e);
        }
    }
}

/*
 * Gives server code typed access to restricted platform services found through JNDI under global
 * names. Every getter hands its name to lookupService, which checks a process-wide map keyed by
 * that name and asks the shared initial context only on a miss, storing what it finds so later
 * calls skip the naming lookup. The context is built once, under the class lock, with JBoss EJB
 * client naming properties. A failed lookup surfaces as SfSystemException and leaves nothing
 * cached for that name.
 */
package com.jalvinex.sf.server.services;

import com.galroto.ctf.access.service.RestrictedAccessControlService;
import com.galroto.ctf.appregistry.service.RestrictedAppRegistryService;
import com.galroto.ctf.authentication.service.RestrictedAuthService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.cache.service.RestrictedCacheService;
import com.galroto.ctf.configuration.service.RestrictedAppConfigurationService;
import com.galroto.ctf.configuration.service.RestrictedConfigurationService;
import com.galroto.ctf.core.service.RestrictedCoreService;
import com.galroto.ctf.field.service.RestrictedFieldService;
import com.galroto.ctf.frs.service.RestrictedFrsService;
import com.galroto.ctf.planning.service.RestrictedPlanningFolderService;
import com.galroto.ctf.registry.service.RestrictedRegistryService;
import com.galroto.ctf.search.service.RestrictedSearchService;
import com.galroto.ctf.tag.service.RestrictedTagService;
import com.galroto.ctf.team.service.RestrictedTeamService;
import com.galroto.ctf.user.service.RestrictedUserService;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServiceUtilRestrictedIF {
    // Lazily created JNDI initial context
    private static Context mContext = null;

    /**
     * Entries are only added, never removed, so a resolved service is reused for the life of the
     * class; the map rejects null values, so a lookup returning null would make the put throw
     * NullPointerException.
     */
    private static Map serviceCache = new ConcurrentHashMap();
    /**
     * Each name has the global form java:global/application/module/bean!interface, and the part
     * after the exclamation mark names the interface the matching getter casts to.
     */
    public static final String AUTH_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAuthServiceImpl!com.galroto.ctf.authentication.service.RestrictedAuthService";
    public static final String CORE_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedCoreServiceImpl!com.galroto.ctf.core.service.RestrictedCoreService";
    public static final String REGISTRY_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedRegistryServiceImpl!com.galroto.ctf.registry.service.RestrictedRegistryService";
    public static final String CONFIG_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedConfigurationServiceImpl!com.galroto.ctf.configuration.service.RestrictedConfigurationService";
    public static final String SITE_CONFIG_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAppConfigurationServiceImpl!com.galroto.ctf.configuration.service.RestrictedAppConfigurationService";
    public static final String APP_REGISTRY_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAppRegistryServiceImpl!com.galroto.ctf.appregistry.service.RestrictedAppRegistryService";
    public static final String PLANNING_FOLDER_GLOBAL_JNDI_NAME = "java:global/teamforge/tracker/RestrictedPlanningFolderServiceImpl!com.galroto.ctf.planning.service.RestrictedPlanningFolderService";
    public static final String SEARCH_JNDI_NAME = "java:global/teamforge/search/RestrictedSearchServiceImpl!com.galroto.ctf.search.service.RestrictedSearchService";
    public static final String USER_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedUserServiceImpl!com.galroto.ctf.user.service.RestrictedUserService";
    public static final String FRS_GLOBAL_JNDI_NAME = "java:global/teamforge/file-release/RestrictedFrsServiceImpl!com.galroto.ctf.frs.service.RestrictedFrsService";
    public static final String FIELD_GLOBAL_JNDI_NAME = "java:global/teamforge/tracker/RestrictedFieldServiceImpl!com.galroto.ctf.field.service.RestrictedFieldService";
    public static final String ACCESS_GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedAccessControlServiceImpl!com.galroto.ctf.access.service.RestrictedAccessControlService";
    public static final String CACHE_JNDI_NAME = "java:global/teamforge/core/RestrictedCacheServiceImpl!com.galroto.ctf.cache.service.RestrictedCacheService";
    public static final String TAG_GLOBAL_JNDI_NAME = "java:global/teamforge/tag/RestrictedTagServiceImpl!com.galroto.ctf.tag.service.RestrictedTagService";

    /**
     * Each getter is a cached lookup plus a cast; if the bound object does not implement the
     * expected interface the cast throws ClassCastException, yet the object stays cached.
     */
    public static RestrictedAuthService getAuthenticationService() {
        return (RestrictedAuthService) lookupService(AUTH_GLOBAL_JNDI_NAME);
    }

    public static RestrictedCoreService getCoreService() {
        return (RestrictedCoreService) lookupService(CORE_GLOBAL_JNDI_NAME);
    }

    public static RestrictedRegistryService getRegistryService() {
        return (RestrictedRegistryService) lookupService(REGISTRY_GLOBAL_JNDI_NAME);
    }

    public static RestrictedConfigurationService getConfigurationService() {
        return (RestrictedConfigurationService) lookupService(CONFIG_GLOBAL_JNDI_NAME);
    }

    public static RestrictedAppConfigurationService getAppConfigurationService() {
        return (RestrictedAppConfigurationService) lookupService(SITE_CONFIG_GLOBAL_JNDI_NAME);
    }

    public static RestrictedAppRegistryService getAppRegistryService() {
        return (RestrictedAppRegistryService) lookupService(APP_REGISTRY_GLOBAL_JNDI_NAME);
    }

    public static RestrictedPlanningFolderService getPlanningFolderService() {
        return (RestrictedPlanningFolderService) lookupService(PLANNING_FOLDER_GLOBAL_JNDI_NAME);
    }

    public static RestrictedSearchService getSearchService() {
        return (RestrictedSearchService) lookupService(SEARCH_JNDI_NAME);
    }

    public static RestrictedUserService getUserService() {
        return (RestrictedUserService) lookupService(USER_GLOBAL_JNDI_NAME);
    }

    public static RestrictedFrsService getFrsService() {
        return (RestrictedFrsService) lookupService(FRS_GLOBAL_JNDI_NAME);
    }

    public static RestrictedFieldService getFieldService() {
        return (RestrictedFieldService) lookupService(FIELD_GLOBAL_JNDI_NAME);
    }

    public static RestrictedAccessControlService getAccessControlService() {
        return (RestrictedAccessControlService) lookupService(ACCESS_GLOBAL_JNDI_NAME);
    }

    public static RestrictedCacheService getCacheService() {
        return (RestrictedCacheService) lookupService(CACHE_JNDI_NAME);
    }

    public static RestrictedTagService getTagService() {
        return (RestrictedTagService) lookupService(TAG_GLOBAL_JNDI_NAME);
    }

    /**
     * This getter passes its JNDI name inline rather than through a constant, so changing the name
     * means editing this line.
     */
    public static RestrictedTeamService getTeamService() {
        return (RestrictedTeamService) lookupService("java:global/teamforge/team/TeamServiceImpl!com.galroto.ctf.team.service.TeamService");
    }

    /**
     * Returns the cached object when present, otherwise resolves, caches and returns it; for
     * example, of two calls to getCoreService only the first reaches the naming service, since the
     * second finds CORE_GLOBAL_JNDI_NAME in the map.
     */
    public static Object lookupService(String jndiName) {
        Object serviceInstance = serviceCache.get(jndiName);
        if (serviceInstance == null) {
            try {
                serviceInstance = getInitialContext().lookup(jndiName);
            } catch (NamingException e) {
                // NamingException is checked, so it is wrapped to keep this method free of a
                // throws clause; the put below is skipped, so a later call for the same name tries
                // the lookup again.
                throw new SfSystemException(e);
            }
            serviceCache.put(jndiName, serviceInstance);
        }
        return serviceInstance;
    }

    /**
     * Synchronized so concurrent first callers cannot each build a context; once one is created
     * every later call returns it, while a NamingException from the constructor leaves mContext
     * null so the next call retries.
     */
    private static synchronized Context getInitialContext()
            throws NamingException
    {
        if (null == mContext)
        {
            // Keys given in this environment take precedence over the same keys in system
            // properties or jndi.properties.
            Hashtable<String, Object> jndiProperties = new Hashtable<String, Object>();
            // The value is a Boolean, which is why the table maps String to Object.
            jndiProperties.put("jboss.naming.client.ejb.context", true);
            // Standard URL package prefix key: it tells JNDI which package holds the context
            // factories for URL schemes such as the java: names above.
            jndiProperties.put("java.naming.factory.url.pkgs","org.jboss.ejb.client.naming");
            // create a context passing these properties
             mContext = new InitialContext(jndiProperties);

        }
        return mContext;
    }
}

/*
 * Gives server code static access to remote EJB service beans by their portable global JNDI names,
 * looking each name up once and reusing the result afterwards. Each public getter passes one fixed
 * name to lookupService and casts the object it returns to the getter's interface. lookupService
 * first checks serviceCache; on a miss it asks the one shared naming Context from
 * getInitialContext, then stores the result under that name. Both the context and the cache are
 * static and created lazily, so no setup call is needed before the first getter.
 * isSandboxEnvironment stands apart from the lookups and only reads a system property.
 */
package com.jalvinex.sf.server.services;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.applicationexport.service.ApplicationExportService;
import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.attachment.service.AttachmentService;
import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.categorization.service.CategorizationService;
import com.galroto.ctf.change.service.ChangeApprovalService;
import com.galroto.ctf.codesearch.service.CodeSearchService;
import com.galroto.ctf.comment.service.CommentService;
import com.galroto.ctf.configuration.service.AppConfigurationService;
import com.galroto.ctf.configuration.service.ConfigurationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.customizations.service.CustomizationCacheService;
import com.galroto.ctf.customizations.service.CustomizationService;
import com.galroto.ctf.dashboard.service.DashboardService;
import com.galroto.ctf.datamart.service.DatamartService;
import com.galroto.ctf.deployment.service.DeploymentService;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.etl.service.EtlService;
import com.galroto.ctf.event.custom.service.CustomEventHandlerService;
import com.galroto.ctf.event.service.EventService;
import com.galroto.ctf.event2.custom.service.CustomEvent2Service;
import com.galroto.ctf.event2.service.Event2Service;
import com.galroto.ctf.eventfacade.service.EventFacadeService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.field.service.FolderLayoutService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.integrationdata.service.IntegrationDataService;
import com.galroto.ctf.kanbanboard.service.KanbanboardService;
import com.galroto.ctf.linkedapplication.service.LinkedApplicationService;
import com.galroto.ctf.messaging.service.MessagingService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.news.service.NewsService;
import com.galroto.ctf.page.service.PageService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.registry.service.RegistryService;
import com.galroto.ctf.relationship.service.RelationshipService;
import com.galroto.ctf.releasemanagement.service.EnvironmentService;
import com.galroto.ctf.releasemanagement.service.RelMgmtApplicationService;
import com.galroto.ctf.reporting.service.ReportingService;
import com.galroto.ctf.request.service.RequestApprovalService;
import com.galroto.ctf.scheduler.service.SchedulerService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.simbel.service.SimbelService;
import com.galroto.ctf.statistics.service.StatisticsService;
import com.galroto.ctf.storedmessage.service.StoredMessageService;
import com.galroto.ctf.tag.service.TagService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.taskboard.service.TaskboardService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.template.service.TemplateService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.ctf.wiki.service.WikiService;
import com.jalvinex.sf.common.SfSystemException;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Used to cache EJB lookups. This is a convenience class
 * and not a replacement for EJB.
 */

public class ServiceUtil {

	/**
	 * Shared naming context for all lookups. It is assigned only inside the synchronized
	 * getInitialContext. If building it throws, it stays null, and the next cache miss tries
	 * again.
	 */
	private static Context mContext = null;
	
    /**
     * Maps each full JNDI name string to the object that was looked up for it. It is a raw Map, so
     * getters cast on the way out. ConcurrentHashMap lets threads read without a lock, but it
     * rejects null keys and null values, so a null lookup result would fail at put. Nothing in
     * this class removes or refreshes an entry once it is stored.
     */
    private static Map serviceCache = new ConcurrentHashMap();

    /**
     * Every name has the form java:global/app/module/bean!interface. Here the bean
     * MessagingServiceImpl in the core module is bound under the interface MessagingService. The
     * cast works only if the bound object implements that interface; otherwise a
     * ClassCastException reaches the caller.
     */
    public static MessagingService getMessagingService() {
        return (MessagingService)lookupService("java:global/teamforge/core/MessagingServiceImpl!com.galroto.ctf.messaging.service.MessagingService" );
    }

    public static RelationshipService getRelationshipService() {
        return (RelationshipService)lookupService( "java:global/teamforge/core/RelationshipServiceImpl!com.galroto.ctf.relationship.service.RelationshipService" );
    }

    public static GroupService getGroupService() {
        return (GroupService)lookupService( "java:global/teamforge/core/GroupServiceImpl!com.galroto.ctf.group.service.GroupService" );
    }

    public static RBACService getRBACService() {
        return (RBACService)lookupService("java:global/teamforge/core/RBACServiceImpl!com.galroto.ctf.rbac.service.RBACService" );
    }

    public static DeploymentService getDeploymentService() {
        return (DeploymentService)lookupService( "java:global/teamforge/core/DeploymentServiceImpl!com.galroto.ctf.deployment.service.DeploymentService" );
    }

    /**
     * Document and task beans each come from a module of their own, not from core. A moved bean
     * needs its module segment changed here.
     */
    public static DocumentService getDocumentService() {
        return (DocumentService)lookupService( "java:global/teamforge/document/DocumentServiceImpl!com.galroto.ctf.document.service.DocumentService" );
    }

    public static TaskService getTaskService() {
        return (TaskService)lookupService( "java:global/teamforge/task/TaskServiceImpl!com.galroto.ctf.task.service.TaskService" );
    }

    /**
     * The module segment keeps its .jar suffix. getScmService, getCodeSearchService and
     * getIntegrationDataService use the same segment, so renaming that archive means changing all
     * four strings.
     */
    public static IntegrationService getIntegrationService() {
        return (IntegrationService)lookupService( "java:global/teamforge/integration.jar/IntegrationServiceImpl!com.galroto.ctf.integration.service.IntegrationService" );
    }

    public static ScmService getScmService() {
        return (ScmService)lookupService( "java:global/teamforge/integration.jar/ScmServiceImpl!com.galroto.ctf.scm.service.ScmService" );
    }

    public static FileStorageService getFileStorageService() {
        return (FileStorageService)lookupService("java:global/teamforge/core/FileStorageServiceImpl!com.galroto.ctf.filestorage.service.FileStorageService" );
    }

    public static AuditingService getAuditingService() {
        return (AuditingService)lookupService( "java:global/teamforge/core/AuditingServiceImpl!com.galroto.ctf.auditing.service.AuditingService" );
    }

    /**
     * Reporting, discussion and wiki beans are each looked up in their own module, unlike the
     * dashboard and template beans, which come from core.
     */
    public static ReportingService getReportingService() {
        return (ReportingService)lookupService("java:global/teamforge/reports/ReportingServiceImpl!com.galroto.ctf.reporting.service.ReportingService" );
    }

    public static DiscussionService getDiscussionService() {
        return (DiscussionService)lookupService("java:global/teamforge/discussion/DiscussionServiceImpl!com.galroto.ctf.discussion.service.DiscussionService" );
    }

    public static DashboardService getDashboardService() {
        return (DashboardService)lookupService("java:global/teamforge/core/DashboardServiceImpl!com.galroto.ctf.dashboard.service.DashboardService" );
    }

    public static TemplateService getTemplateService() {
        return (TemplateService)lookupService( "java:global/teamforge/core/TemplateServiceImpl!com.galroto.ctf.template.service.TemplateService" );
    }

    public static CodeSearchService getCodeSearchService() {
        return (CodeSearchService)lookupService("java:global/teamforge/integration.jar/CodeSearchServiceImpl!com.galroto.ctf.codesearch.service.CodeSearchService" );
    }

    public static WikiService getWikiService() {
        return (WikiService)lookupService( "java:global/teamforge/wiki/WikiServiceImpl!com.galroto.ctf.wiki.service.WikiService" );
    }

    public static CategorizationService getCategorizationService() {
        return (CategorizationService)lookupService("java:global/teamforge/core/CategorizationServiceImpl!com.galroto.ctf.categorization.service.CategorizationService" );
    }

    /**
     * The pluggable bean is resolved in the integrated-application module. The linked-application
     * bean further down comes from a different module.
     */
    public static PluggableService getPluggableService() {
        return (PluggableService)lookupService("java:global/teamforge/integrated-application/PluggableServiceImpl!com.galroto.ctf.pluggable.service.PluggableService" );
    }

    public static DatamartService getDatamartService() {
        return (DatamartService)lookupService("java:global/teamforge/datamart/DatamartServiceImpl!com.galroto.ctf.datamart.service.DatamartService" );
    }

    /**
     * The ETL bean is bound in the tracker module, not in a module of its own.
     */
    public static EtlService getEtlService() {
        return (EtlService)lookupService( "java:global/teamforge/tracker/EtlServiceImpl!com.galroto.ctf.etl.service.EtlService" );
    }

    public static CoreService getCoreService() {
        return (CoreService)lookupService("java:global/teamforge/core/CoreServiceImpl!com.galroto.ctf.core.service.CoreService" );
    }
    
    public static CacheService getCacheService() {
        return (CacheService)lookupService("java:global/teamforge/core/CacheServiceImpl!com.galroto.ctf.cache.service.CacheService" );
    }
    
    public static AuthenticationService getAuthenticationService() {
        return (AuthenticationService)lookupService("java:global/teamforge/core/AuthenticationServiceImpl!com.galroto.ctf.authentication.service.AuthenticationService" );
    }

    public static UserService getUserService() {
        return (UserService)lookupService("java:global/teamforge/core/UserServiceImpl!com.galroto.ctf.user.service.UserService" );
    }

    public static AccessControlService getAccessControlService() {
        return (AccessControlService)lookupService("java:global/teamforge/core/AccessControlServiceImpl!com.galroto.ctf.access.service.AccessControlService" );
    }

    public static TrackerService getTrackerService() {
        return (TrackerService)lookupService("java:global/teamforge/tracker/TrackerServiceImpl!com.galroto.ctf.tracker.service.TrackerService" );
    }

    public static PageService getPageService() {
        return (PageService)lookupService( "java:global/teamforge/core/PageServiceImpl!com.galroto.ctf.page.service.PageService" );
    }

    /**
     * The events-impl module holds the facade, both event services and the custom handlers.
     * getCustomEventHandlerService uses the same module segment as these four.
     */
    public static EventFacadeService getEventFacadeService() {
        return (EventFacadeService)lookupService( "java:global/teamforge/events-impl/EventFacadeServiceImpl!com.galroto.ctf.eventfacade.service.EventFacadeService" );
    }

    public static EventService getEventService() {
        return (EventService)lookupService("java:global/teamforge/events-impl/EventServiceImpl!com.galroto.ctf.event.service.EventService" );
    }

    public static Event2Service getEvent2Service() {
        return (Event2Service)lookupService( "java:global/teamforge/events-impl/Event2ServiceImpl!com.galroto.ctf.event2.service.Event2Service" );
    }

    public static CustomEvent2Service getCustomEvent2Service() {
        return (CustomEvent2Service)lookupService("java:global/teamforge/events-impl/CustomEvent2ServiceImpl!com.galroto.ctf.event2.custom.service.CustomEvent2Service" );
    }

    public static PlanningFolderService getPlanningFolderService() {
        return (PlanningFolderService)lookupService( "java:global/teamforge/tracker/PlanningFolderServiceImpl!com.galroto.ctf.planning.service.PlanningFolderService" );
    }

    public static IntegrationDataService getIntegrationDataService() {
        return (IntegrationDataService)lookupService( "java:global/teamforge/integration.jar/IntegrationDataServiceImpl!com.galroto.ctf.integrationdata.service.IntegrationDataService" );
    }

    public static CustomizationService getCustomizationService() {
        return (CustomizationService)lookupService("java:global/teamforge/core/CustomizationServiceImpl!com.galroto.ctf.customizations.service.CustomizationService" );
    }

    /**
     * Shares a package with CustomizationService but has its own bean and interface, so the two
     * get separate cache entries.
     */
    public static CustomizationCacheService getCustomizationCacheService() {
        return (CustomizationCacheService)lookupService("java:global/teamforge/core/CustomizationCacheServiceImpl!com.galroto.ctf.customizations.service.CustomizationCacheService" );
    }

    /**
     * The interface sits in the field.service package beside FieldService, and both beans are
     * looked up in the tracker module.
     */
    public static FolderLayoutService getFolderLayoutService() {
        return (FolderLayoutService)lookupService( "java:global/teamforge/tracker/FolderLayoutServiceImpl!com.galroto.ctf.field.service.FolderLayoutService" );
    }

    public static CommentService getCommentService() {
        return (CommentService)lookupService( "java:global/teamforge/core/CommentServiceImpl!com.galroto.ctf.comment.service.CommentService" );
    }

    public static RequestApprovalService getRequestApprovalService() {
        return (RequestApprovalService)lookupService("java:global/teamforge/core/RequestApprovalServiceImpl!com.galroto.ctf.request.service.RequestApprovalService" );
    }

    public static StoredMessageService getStoredMessageService() {
        return (StoredMessageService)lookupService( "java:global/teamforge/core/StoredMessageServiceImpl!com.galroto.ctf.storedmessage.service.StoredMessageService" );
    }

    public static SchedulerService getSchedulerService() {
        return (SchedulerService)lookupService("java:global/teamforge/core/SchedulerServiceImpl!com.galroto.ctf.scheduler.service.SchedulerService" );
    }

    public static MonitoringService getMonitoringService() {
        return (MonitoringService)lookupService("java:global/teamforge/core/MonitoringServiceImpl!com.galroto.ctf.monitoring.service.MonitoringService" );
    }

    public static RegistryService getRegistryService() {
        return (RegistryService)lookupService( "java:global/teamforge/core/RegistryServiceImpl!com.galroto.ctf.registry.service.RegistryService" );
    }

    public static ApplicationRegistryService getApplicationRegistryService() {
        return (ApplicationRegistryService)lookupService( "java:global/teamforge/core/ApplicationRegistryServiceImpl!com.galroto.ctf.applicationregistry.service.ApplicationRegistryService" );
    }

    public static ConfigurationService getConfigurationService() {
        return (ConfigurationService)lookupService( "java:global/teamforge/core/ConfigurationServiceImpl!com.galroto.ctf.configuration.service.ConfigurationService" );
    }

    public static ApplicationExportService getApplicationExportService() {
        return (ApplicationExportService)lookupService( "java:global/teamforge/core/ApplicationExportServiceImpl!com.galroto.ctf.applicationexport.service.ApplicationExportService" );
    }

    public static AttachmentService getAttachmentService() {
        return (AttachmentService)lookupService( "java:global/teamforge/core/AttachmentServiceImpl!com.galroto.ctf.attachment.service.AttachmentService" );
    }

    public static StatisticsService getStatisticsService() {
        return (StatisticsService)lookupService("java:global/teamforge/tracker/StatisticsServiceImpl!com.galroto.ctf.statistics.service.StatisticsService" );
    }

    public static ChangeApprovalService getChangeApprovalService() {
        return (ChangeApprovalService)lookupService("java:global/teamforge/core/ChangeApprovalServiceImpl!com.galroto.ctf.change.service.ChangeApprovalService" );
    }

    public static CustomEventHandlerService getCustomEventHandlerService() {
        return (CustomEventHandlerService)lookupService("java:global/teamforge/events-impl/CustomEventHandlerServiceImpl!com.galroto.ctf.event.custom.service.CustomEventHandlerService" );
    }

    /**
     * Search, news and field lookups cover three modules: search, core and tracker.
     */
    public static SearchService getSearchService() {
        return (SearchService)lookupService( "java:global/teamforge/search/SearchServiceImpl!com.galroto.ctf.search.service.SearchService" );
    }

    public static NewsService getNewsService() {
        return (NewsService)lookupService( "java:global/teamforge/core/NewsServiceImpl!com.galroto.ctf.news.service.NewsService" );
    }    
 
    public static FieldService getFieldService() {
        return (FieldService)lookupService("java:global/teamforge/tracker/FieldServiceImpl!com.galroto.ctf.field.service.FieldService" );
    }    

    public static LinkedApplicationService getLinkedApplicationService() {
        return (LinkedApplicationService)lookupService( "java:global/teamforge/linked-application/LinkedApplicationServiceImpl!com.galroto.ctf.linkedapplication.service.LinkedApplicationService" );
    } 

    /**
     * Each module is looked up only when its getter is first called. So if the test-support module
     * is not deployed, the failure appears only here, as an SfSystemException.
     */
    public static TestSupportService getTestSupportService() {
        return (TestSupportService)lookupService( "java:global/teamforge/test-support/TestSupportServiceImpl!com.galroto.ctf.testsupport.service.TestSupportService" );
    } 

    public static SimbelService getSimbelService() {
        return (SimbelService)lookupService( "java:global/teamforge/simbel-support/SimbelServiceImpl!com.galroto.ctf.simbel.service.SimbelService" );
    } 
    
    /**
     * The release-management module also holds the bean returned by getApplicationService below.
     */
    public static EnvironmentService getEnvironmentService() {
        return (EnvironmentService)lookupService( "java:global/teamforge/release-management/EnvironmentServiceImpl!com.galroto.ctf.releasemanagement.service.EnvironmentService" );
    } 

    public static FrsService getFrsService() {
        return (FrsService)lookupService( "java:global/teamforge/file-release/FrsServiceImpl!com.galroto.ctf.frs.service.FrsService" );
    } 

    /**
     * The method name leaves out the RelMgmt prefix of the type it returns. Callers get a
     * RelMgmtApplicationService.
     */
    public static RelMgmtApplicationService getApplicationService() {
        return (RelMgmtApplicationService)lookupService( "java:global/teamforge/release-management/RelMgmtApplicationServiceImpl!com.galroto.ctf.releasemanagement.service.RelMgmtApplicationService" );
    } 

    public static TeamService getTeamService() {
        return (TeamService)lookupService( "java:global/teamforge/team/TeamServiceImpl!com.galroto.ctf.team.service.TeamService" );
    }

    public static TagService getTagService() {
        return (TagService)lookupService( "java:global/teamforge/tag/TagServiceImpl!com.galroto.ctf.tag.service.TagService" );
    }

    /**
     * Lives in the same configuration.service package as ConfigurationService but is a separate
     * bean with its own name.
     */
    public static AppConfigurationService getAppConfigurationService() {
        return (AppConfigurationService)lookupService( "java:global/teamforge/core/AppConfigurationServiceImpl!com.galroto.ctf.configuration.service.AppConfigurationService" );
    }

    /**
     * The taskboard and kanbanboard beans both come from the tracker module.
     */
    public static TaskboardService getTaskboardService() {
        return (TaskboardService)lookupService( "java:global/teamforge/tracker/TaskboardServiceImpl!com.galroto.ctf.taskboard.service.TaskboardService" );
    }

    public static KanbanboardService getKanbanboardService() {
        return (KanbanboardService)lookupService( "java:global/teamforge/tracker/KanbanboardServiceImpl!com.galroto.ctf.kanbanboard.service.KanbanboardService" );
    }
    
    /**
     * Whether this server is a sandbox for tests: the system property sf.sandbox is "true".
     */
    public static boolean isSandboxEnvironment() {
        // Boolean.getBoolean returns true only when the property is set and equals "true",
        // ignoring case. If it is absent or has any other value, the result is false. It is read
        // on every call, so a change at runtime takes effect at once.
        return Boolean.getBoolean("sf.sandbox");
    }

    /**
     * Returns the cached object for jndiName, looking it up and caching it on the first request.
     * For example, getTaskService passes the task module name. The first call misses the cache,
     * does a remote lookup and stores the result. Later calls return that same object with no
     * naming traffic.
     */
    private static Object lookupService( String jndiName ) {
        // A null here means this name has not been resolved yet. Callers always pass string
        // literals, so the key is never null.
        Object serviceInstance = serviceCache.get( jndiName );
        if ( null == serviceInstance ) {
            try {
                // getInitialContext may build the context on this first miss. After that, the
                // lookup runs outside any lock, so slow lookups for different names can proceed in
                // parallel.
                serviceInstance = getInitialContext().lookup( jndiName );
            } catch ( NamingException e ) {
                // A NamingException, which is checked, is wrapped in SfSystemException, so getters
                // need no throws clause. Nothing is cached on failure, so a later call retries the
                // lookup.
                throw new SfSystemException( e );
            }
            // The get and the put are separate steps. Two threads missing on the same name at once
            // can each do a lookup, and the map keeps whichever object was stored last.
            serviceCache.put( jndiName, serviceInstance );
        }
        return serviceInstance;
    }
    
    /**
     * Synchronized so that threads missing at the same time create only one InitialContext. The
     * lock covers only the check and creation, not the lookups that use the context afterwards.
     */
    private static synchronized Context getInitialContext()
			throws NamingException {
		if (mContext == null) {
			// A raw Hashtable is the environment type the InitialContext constructor accepts. The
			// true value goes in as a Boolean, not as the string "true".
			Hashtable jndiProperties = new Hashtable();
			// A JBoss naming-client property, set to true, that tells the naming client to provide
			// an EJB client context for this InitialContext.
			jndiProperties.put("jboss.naming.client.ejb.context", true);
			// java.naming.factory.url.pkgs is the standard JNDI property listing package prefixes
			// searched for URL context factories. Here it names the EJB client naming package.
			jndiProperties.put("java.naming.factory.url.pkgs", "org.jboss.ejb.client.naming");
			// Built only once. Later calls skip this branch and hand every caller the same context
			// object.
			mContext = new InitialContext(jndiProperties);
		}
		return mContext;
	}

}

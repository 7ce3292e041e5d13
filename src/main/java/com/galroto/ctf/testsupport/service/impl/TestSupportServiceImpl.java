/*
 * A singleton bean that gives tests direct hooks into server internals. It can capture and replay
 * outgoing mail through the dev mail transport, purge pending request approvals, drop folder and
 * user locks, and run raw SQL to count rows or fetch a plan. It can also advance id counters, fake
 * project activity and artifact ranks, and swap the global configuration and project mappings.
 * Most methods forward to an injected EJB or to a static singleton such as DevEmailTransport,
 * FolderLockManager, UserLockManager, SfConfiguration or IdGenerator, and turn checked exceptions
 * into the unchecked SfSystemException. Concurrency is bean-managed, so the container does not
 * serialize calls, and all callers share the one instance field, the SCM request key delay.
 * Methods marked @ExcludeClassInterceptors skip SessionInterceptor; the rest pass through it.
 */
package com.galroto.ctf.testsupport.service.impl;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.auditing.RecentAccessType;
import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.sql.WrappedConnection;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.interceptor.Profiled;
import com.galroto.ctf.common.interceptor.SessionInterceptor;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.common.services.user.UserService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.messaging.service.MessagingService;
import com.galroto.ctf.request.service.RequestApprovalService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.testsupport.service.TestSupportServiceRemote;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.InvalidSiteModeException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.configuration.SfceProjectMapping;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.DbConnection;
import com.jalvinex.sf.server.apps.sfmain.core.FolderLockManager;
import com.jalvinex.sf.server.apps.sfmain.core.UserLockManager;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.common.util.IdGenerator;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.integration.scm.cvsadapter.CvsAdapterIF;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ItemRankList;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.integration.IntegrationAdapter;
import com.jalvinex.sf.server.services.messaging.CouldNotSendMessageException;
import com.jalvinex.sf.server.services.messaging.EmailDestination;
import com.jalvinex.sf.server.services.messaging.EmailSource;
import com.jalvinex.sf.server.services.messaging.InvalidMessageDestinationException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageSourceException;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.services.requestapproval.RequestDO;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.tracker.OverflowRankException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ExternalSystemType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.ConcurrencyManagement;
import javax.ejb.ConcurrencyManagementType;
import javax.ejb.DependsOn;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Singleton;
import javax.interceptor.ExcludeClassInterceptors;
import javax.interceptor.Interceptors;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * Session Bean implementation class TestSupportServiceImpl
 */
@Profiled
@Singleton
@DependsOn("core.jar#CoreServiceImpl")
@Local(TestSupportService.class)
@Remote(TestSupportServiceRemote.class)
@ConcurrencyManagement(ConcurrencyManagementType.BEAN)
@Interceptors(SessionInterceptor.class)
public class TestSupportServiceImpl implements TestSupportService {

    @EJB
    private TrackerService trackerService;

    @EJB
    private CoreService coreService;

    @EJB
    private RequestApprovalService requestApprovalService;

    @EJB
    private MessagingService messaging;

    @EJB
    private IntegrationService integration;

    @EJB
    private AuditingService auditingService;

    @EJB
    private AuthenticationService authService;

    @EJB
    private AccessControlService accessControlService;

    @EJB
    private SearchService searchService;

    /**
     * Class-wide logger, used for the startup debug line and for the warnings closeQuietly writes
     * when a JDBC resource will not close.
     */
    private static Logger smLogger = Logger
            .getLogger(TestSupportServiceImpl.class);

    /**
     * Repository access request type, formed as the repository type string plus ".ACCESS"; both
     * clearPendingScmRequestApproval and deleteScmRequests list it with status "Pending".
     */
    public static final String REPOSITORY_REQUEST_TYPE = 
        RepositoryType.getType().getTypeString() + ".ACCESS";

    /**
     * External-system access request type, formed the same way; only deleteScmRequests purges it.
     */
    public static final String EXTERNAL_SYSTEM_REQUEST_TYPE =
        ExternalSystemType.getType().getTypeString() + ".ACCESS";
    
    /**
     * Repository deletion request type (type string plus ".DELETE"), purged by deleteScmRequests.
     */
    public static final String REPOSITORY_DELETE_REQUEST_TYPE = 
        RepositoryType.getType().getTypeString() + ".DELETE";

    /**
     * Holds the value given to setScmRequestKeysDelay, 0 until set; because the bean is a
     * singleton, every caller reads and overwrites the same value.
     */
    private int mScmKeyDelay;


    /**
     * Lifecycle callback that runs after injection; it only writes a log line, and only when debug
     * logging is on.
     */
    @PostConstruct
    private void start() {
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("TestSupport Service started.");
        }
    }

    /**
     * Returns a fixed string without going through SessionInterceptor, so a caller can tell the
     * bean is deployed and answering.
     */
    @ExcludeClassInterceptors
    public String status() {
        return "TestSupport Service Running";
    }

    @Override
    public void setMailDebugMode(boolean mode, UserSessionKey... sessionKey) {
        // The debug flag lives on DevEmailTransport statically, so turning it on affects mail for
        // the whole server, not just this caller; the session keys are not used.
        DevEmailTransport.setDebugMode(mode);
    }
    
    @Override
    public boolean isMailDebugModeEnabled(UserSessionKey... sessionKey) {
        return DevEmailTransport.isDebugModeEnabled();
    }
    
    /**
     * Hands back the transport's captured message list as returned; getMessageByteArrayList builds
     * serialized copies from it.
     */
    @ExcludeClassInterceptors
    public List getMessageList() {
        return DevEmailTransport.getMessageList();
    }

    @Override
    public List getMessageByteArrayList(UserSessionKey... sessionKey) {
        // Serializes each captured MimeMessage to its raw MIME form with writeTo, giving one
        // byte[] per message in list order; an empty capture gives an empty list, and an element
        // that is not a MimeMessage throws ClassCastException at the cast.
        List messages = getMessageList();
        List rawMessages = new ArrayList();
        for (Iterator iterator = messages.iterator(); iterator.hasNext();) {
            MimeMessage msg = (MimeMessage) iterator.next();
            // A fresh stream per message keeps each byte[] limited to a single message instead of
            // accumulating all earlier ones.
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            try {
                msg.writeTo(outStream);
                byte[] msgBytes = outStream.toByteArray();
                rawMessages.add(msgBytes);
            } catch (MessagingException e) {
                throw new SfSystemException(e);
            } catch (IOException e) {
                throw new SfSystemException(e);
            }
        }

        return rawMessages;
    }

    @Override
    public void clearMessageList(UserSessionKey... sessionKey) {
        // Empties the captured messages; attachments are cleared by their own call,
        // clearAttachmentList.
        DevEmailTransport.clearMessageList();
    }

    @Override
    public int getAttachmentCount(UserSessionKey... sessionKey) {
        return DevEmailTransport.getAttachmentCount();
    }

    @Override
    public void clearAttachmentList(UserSessionKey... sessionKey) {
        DevEmailTransport.clearAttachmentList();
    }

    public void clearPendingScmRequestApproval(UserSessionKey... sessionKey) {
        // Lists pending repository access requests under the caller's session and deletes them one
        // by one with that session; the first failure stops the loop, leaves later requests in
        // place, and is rethrown wrapped. Only this one request type is covered here;
        // deleteScmRequests clears four.
        Collection requests = requestApprovalService.listRequests(
                	REPOSITORY_REQUEST_TYPE, "Pending", sessionKey);
        for (Iterator i = requests.iterator(); i.hasNext();) {
            RequestDO request = (RequestDO) i.next();
            try {
                requestApprovalService.deleteRequest(request.getId(), sessionKey);
            } catch (Exception e) {
                throw new SfSystemException(e);
            }
        }
    }

    public void sendEmail(String fromName, String fromEmail, String toName,
            String toEmail, String subject, String body,
            UserSessionKey... sessionKey) {
        // Packs the plain name and address strings into a text message, a source and a
        // destination, and sends them through MessagingService with the caller's session; an
        // invalid destination, an invalid source or a send failure each become SfSystemException.
        TextMessage message = new TextMessage(subject, body, null, null);
        EmailSource source = new EmailSource(fromName, fromEmail);
        EmailDestination destination = new EmailDestination(toName, toEmail);

        try {
            messaging.sendMessage(message, source, destination, sessionKey);
        } catch (InvalidMessageDestinationException e) {
            throw new SfSystemException(e);
        } catch (InvalidMessageSourceException e) {
            throw new SfSystemException(e);
        } catch (CouldNotSendMessageException e) {
            throw new SfSystemException(e);
        }
    }

    public void makeProjectMostActive(ProjectPath projectPath,
            UserSessionKey... sessionKey) throws RBACPermissionDeniedException {
        // Forwards only the path; the session keys are not passed on to CoreService.
        coreService.makeProjectMostActive(projectPath);
    }
    @Override
    public void setConfiguration(ConfigurationDO configDO,
            UserSessionKey... sessionKey) {
        // Replaces the process-wide configuration for every later reader until it is set again;
        // getServerConfiguration reads it back.
        SfConfiguration.setConfiguration(configDO);
    }
    public void setSfceProjectMap(Map projectMapping,
            UserSessionKey... sessionKey) {
        // Installs the mapping on the static SfceProjectMapping holder, so it is shared
        // server-wide.
        SfceProjectMapping.setSFCEProjectMap(projectMapping);
    }
    
    public void setSfceProjectKeys(List projectKeys,
            UserSessionKey... sessionKey) {
        // Same static holder, project keys list.
        SfceProjectMapping.setSFCEProjectKeys(projectKeys);
    }

    public void deleteScmRequests(UserSessionKey... sessionKey) {
        // Purges pending requests of four types in turn: external-system access, repository
        // deletion, repository access, and the bare repository type string. Listing uses the
        // caller's session, but deleteRequestCollection deletes without passing any session key.
        Collection requests = requestApprovalService.listRequests(
                EXTERNAL_SYSTEM_REQUEST_TYPE, "Pending", sessionKey);
        deleteRequestCollection(requests);

        requests = requestApprovalService.listRequests(
                REPOSITORY_DELETE_REQUEST_TYPE, "Pending", sessionKey);
        deleteRequestCollection(requests);

        requests = requestApprovalService.listRequests(
                REPOSITORY_REQUEST_TYPE, "Pending", sessionKey);
        deleteRequestCollection(requests);
        
        requests = requestApprovalService.listRequests(
                RepositoryType.getType().getTypeString(), "Pending", sessionKey);
        deleteRequestCollection(requests);

    }

    /**
     * Deletes each request by id with no session key; a request that no longer exists (for
     * example, one removed after it was listed) throws, which stops the loop and leaves the rest
     * undeleted.
     */
    private void deleteRequestCollection(Collection requests) {
        for (Iterator iterator = requests.iterator(); iterator.hasNext();) {
            RequestDO requestDO = (RequestDO) iterator.next();
            try {
                requestApprovalService.deleteRequest(requestDO.getId());
            } catch (NoSuchObjectException e) {
                throw new SfSystemException("Unexpected exception", e);
            }
        }
    }

    /**
     * Marks a user as removed.
     * 
     * @param username
     *            the login name of the user to be removed
     * @param sessionKey
     * @throws RBACPermissionDeniedException
     * @throws InvalidUsernameException
     */
    public void deleteUser(String username, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException, InvalidUsernameException {
        // Soft delete: the user is fetched, its status is set, and the user is saved back, so the
        // record stays in place. Exceptions from getUserData are not caught here and propagate as
        // declared, while any failure while saving is wrapped as SfSystemException.
        UserService userService = NewServiceLookupUtil.getInstance()
                .getNewUserService();
        User user = userService.getUserData(username);
        // The status is stored as the numeric value of UserStatus.REMOVED.
        user.setStatus(UserStatus.REMOVED.getValue());
        try {
			// The user service is looked up a second time for the save rather than reusing
			// userService.
			NewServiceLookupUtil.getInstance().getNewUserService().setUserData(user);
		} catch (Exception e) {
			throw new SfSystemException(e);
		}


    }

    public void revokeAccessFromRepository(RepositoryDO repositoryData,
            UserDO userData, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ExternalSystemInvalidException,
            ScmLimitationException {
        // Opens the integration adapter for the repository's external system, then raises a
        // remove-member event carrying the repository's project, key, path, repository path and
        // the user; what the external system then does is up to that adapter.
        IntegrationAdapter adapter = integration.getConnection(repositoryData
                .getSystemId(), sessionKey);
        adapter.handleRemoveMemberEvent(repositoryData.getProjectId(),
                repositoryData.key(), repositoryData.getPath(), repositoryData
                        .getRepositoryPath(), userData);
    }

    public String[] getGroupMembersFromSystem(ExternalSystemKey systemId,
            String groupName, UserSessionKey... sessionKey)
            throws ExternalSystemInvalidException, NoSuchObjectException {
        
        // Expects the adapter for systemId to implement CvsAdapterIF; any other adapter type
        // throws ClassCastException before listGroupMembers runs.
        CvsAdapterIF adapter = (CvsAdapterIF)integration.getConnection(systemId, sessionKey);
        return adapter.listGroupMembers(groupName);
    }
    
    
    public void verifyExternalSystem(ExternalSystemKey systemKey, UserSessionKey... sessionKey)
            throws ExternalSystemInvalidException, NoSuchObjectException {
    
        integration.verifyExternalSystem(systemKey, sessionKey);
    }

    @ExcludeClassInterceptors
    public int getFolderLockCount(){
        // Reads from the server-wide FolderLockManager singleton and bypasses the interceptors.
        FolderLockManager folderLockManager = FolderLockManager.getInstance();
        return folderLockManager.getFolderLockCount();
    }
    
    public Map getFolderLocks(UserSessionKey... sessionKey){

        FolderLockManager folderLockManager = FolderLockManager.getInstance();
        // Returns whatever map the lock manager gives; the session keys are not used.
        return folderLockManager.getFolderLocks();
    }
    
	@Override
    @ExcludeClassInterceptors
	public void deleteAllLocksAndClearTransactionKey() {
		// Clears folder locks first, then user locks, then the core transaction key. The two lock
		// calls go straight to this instance rather than through the container, so no interceptor
		// runs for them either.
		deleteAllFolderLocks();
		deleteAllUserLocks();
		coreService.clearTransactionKey();
	}
    
    public void deleteAllFolderLocks(UserSessionKey... sessionKey){

        FolderLockManager folderLockManager = FolderLockManager.getInstance();
        // Clears every folder lock held in the process, whoever holds it; the session keys are not
        // used.
        folderLockManager.deleteAllFolderlocks();
    }

    @ExcludeClassInterceptors    
    public void deleteAllUserLocks(){
        UserLockManager userLockManager = UserLockManager.getInstance();
        // Forcibly removes every user lock in the shared UserLockManager.
        userLockManager.forceRemoveAllLocks();
    }

    public int executeQuery(String queryString,UserSessionKey... sessionKey){
        // Runs the caller's SQL text as given on a connection from DbConnection and counts rows by
        // stepping through the result set, so a query that matches nothing returns 0 and one that
        // yields 3 rows returns 3. Resources are closed in the finally block whether the call
        // returns or throws.
        WrappedConnection conn = DbConnection.getDbConnection();
        Statement statement = null;
        ResultSet resultSet = null;
        try {
            statement = conn.createStatement();
            resultSet = statement.executeQuery(queryString);
            int rowCount = 0;
            try {
                while (resultSet.next()){
                    rowCount++;
                }
                // This return is evaluated first, and the finally block then still closes the
                // result set, statement and connection.
                return rowCount;
            } catch (SQLException e) {
                throw new SfSystemException(e);
            }

        } catch (SQLException e) {
            // This catch covers failures in creating the statement or running the query; the inner
            // catch covers failures while iterating.
            throw new SfSystemException(e);
        } finally {
            closeQuietly(resultSet, statement, conn);
        }
    }

    /**
     * Closes the result set, then the statement, then the connection, each in its own try block,
     * so a failure is logged as a warning and does not stop the next close. Null arguments, such
     * as the result set when executeQuery failed, are skipped.
     */
    private static void closeQuietly(ResultSet resultSet, Statement statement,
            WrappedConnection conn) {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            smLogger.warn("Could not close result set", e);
        }
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            smLogger.warn("Could not close statement", e);
        }
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (Exception e) {
            smLogger.warn("Could not close connection", e);
        }
    }
    
    public String explainQuery(String queryString,UserSessionKey... sessionKey){
     // Prefixes "EXPLAIN " to the caller's SQL and joins the first column of every returned row
     // with no separator; for example, rows "A" and "B" give "AB", and no rows give an empty
     // string. Cleanup matches executeQuery.
     WrappedConnection conn = DbConnection.getDbConnection();
     Statement statement = null;
     ResultSet resultSet = null;
     try {
         statement = conn.createStatement();
         resultSet = statement.executeQuery("EXPLAIN " + queryString);
         StringBuffer result = new StringBuffer();
         try {
         while (resultSet.next()) {
                result.append(resultSet.getString(1));
            }
         } catch (SQLException e) {
            throw new SfSystemException(e);
         }
         return result.toString();
     } catch (SQLException e) {
         throw new SfSystemException(e);
      } finally {
         closeQuietly(resultSet, statement, conn);
      }
     }
    
    @ExcludeClassInterceptors    
    public int incrementObjectTypeIdCounter(ObjectType objectType, int count){
        // Advances the id allocator for objectType by count and returns whatever
        // IdGenerator.allocateIds reports; it bypasses the interceptors.
        return IdGenerator.allocateIds(objectType, count);
    }
    
    public void setScmRequestKeysDelay(int delay, UserSessionKey... sessionKey){
            // Overwrites the shared delay for every caller; the session keys are not used.
            mScmKeyDelay = delay;
    }
    
    public int getScmRequestKeysDelay(){
        return mScmKeyDelay;
    }
    
    public Map findIds(String query, String queryStringCommentAndAttachment,
            ObjectType objectType, boolean searchObject, boolean searchComments,
            boolean searchAttachments, UserSessionKey... sessionKey)
            throws SearchException, SearchQuerySyntaxException{
        // Passes null as the third search argument and false as the last one, and returns only the
        // results map of the search outcome; the session keys are not forwarded to SearchService.
        return searchService.findIds(query, queryStringCommentAndAttachment, null,
                    objectType, searchObject, searchComments, searchAttachments, 
            		false).getResults();

    }
    
    @ExcludeClassInterceptors
    public void incrementProjectActivityCount(ProjectKey projectId){
        try {
            // An unknown project becomes an unchecked SfSystemException instead of the checked
            // NoSuchObjectException.
            coreService.incrementProjectActivityCount(projectId);
        } catch (NoSuchObjectException e) {
           throw new SfSystemException(e);
        }
    }
    
    @ExcludeClassInterceptors
    public void fakeProjectActivityLastModified(ProjectKey projectId, Date date) {
        // Lets a test set the project's last-modified activity time to an arbitrary date, for
        // example to make a project look idle.
        coreService.fakeProjectActivityLastModified(projectId, date);
    }

    @Override
    public void setItemDataDate(ItemDO itemData, UserSessionKey... sessionKey)
            throws NoSuchObjectException {
        // Delegates to CoreService.updateItemDate with the item as given; the session keys are not
        // forwarded.
        coreService.updateItemDate(itemData);
    }
    
    @Override
    public void resetSiteModeToALM(UserSessionKey... sessionKey) {
        // Makes the admin user the current user in the authentication service, then sets the site
        // mode to "ALM", passing an empty session key array instead of the caller's keys. An
        // invalid mode or a permission denial is rethrown as SfSystemException.
        UserService userService = NewServiceLookupUtil.getInstance()
                .getNewUserService();
        authService.setCurrentUserPOJO(userService.getAdminUserData());
        try {
            accessControlService.setSiteMode("ALM", new UserSessionKey[] {});
        } catch (InvalidSiteModeException e) {
            throw new SfSystemException(e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        }
        
        
    }

    @ExcludeClassInterceptors
    public void pruneRecentAccessForUser(String userKey, RecentAccessType type,
            int trimCount) {
        // Forwards the user key, access type and trim count unchanged, with an empty session key
        // array.
        auditingService.pruneRecentAccessForUser(userKey, type, trimCount,
                new UserSessionKey[] {});
    }

    @ExcludeClassInterceptors
    public void pruneRecentAccessByMaxAgeAndMaxEntries(
            Date pruneAllEntriesOlderThan) {
        // Forwards the cutoff date with an empty session key array; how many entries are kept is
        // decided inside AuditingService.
        auditingService.pruneRecentAccessByMaxAgeAndMaxEntries(
                pruneAllEntriesOlderThan, new UserSessionKey[] {});
    }

    /**
     * Exposes the TrackerService method setRankNumber() for tests.
     * @param artfToRank artifact to be ranked (with an actual key)
     * @throws OverflowRankException
     * @throws NoSuchObjectException
     * 
     * @see TrackerService
     */
    @ExcludeClassInterceptors
    public void setRankManually(ArtifactKey artfToRank, long rank,
            String planningFolderId, String projectId,
            String assignedPlanningFolderKey)
            throws NoSuchObjectException, OverflowRankException {
        // Passes the ids through unchanged, with a fixed true as the last setRankNumber argument.
        trackerService.setRankNumber(artfToRank,
                rank, planningFolderId, projectId,
                assignedPlanningFolderKey, true);

    }
    
    /**
     * Exposes the TrackerService method findRanksForTesting() for tests.
     */
    @ExcludeClassInterceptors
    public ItemRankList findRanksForTesting(String projectId, 
            ArtifactKey artfKey) {
        // Only the artifact's guid is passed to the tracker, not the whole key.
        return trackerService.findRanksForTesting(projectId, artfKey.getGuid());
    }
    
    @Override
    @ExcludeClassInterceptors
    public ConfigurationDO getServerConfiguration() {
        // Reads back the static configuration that setConfiguration replaces, bypassing the
        // interceptors.
        return SfConfiguration.getConfiguration();
    }
}

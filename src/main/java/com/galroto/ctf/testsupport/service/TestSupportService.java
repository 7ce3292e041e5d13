/*
 * Declares operations that let tests inspect and reset server state: captured mail messages and
 * attachments, folder and user locks, SCM requests, raw query execution, site configuration,
 * search, ranks and recent-access records. Some methods end with a UserSessionKey varargs
 * parameter and others take none, so the latter accept no session key at all.
 */
package com.galroto.ctf.testsupport.service;

import com.galroto.ctf.auditing.RecentAccessType;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ItemRankList;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.tracker.OverflowRankException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Support for tests: captured mails, locks, queries and settings.
 */
public interface TestSupportService {

    /**
     * Pairs with getAttachmentCount, which reads the attachment count.
     */
    void clearAttachmentList(UserSessionKey... sessionKey);

    void clearMessageList(UserSessionKey... sessionKey);

    void clearPendingScmRequestApproval(UserSessionKey... sessionKey);

    void deleteAllFolderLocks(UserSessionKey... sessionKey);

    /**
     * Takes no session key, unlike deleteAllFolderLocks.
     */
    void deleteAllLocksAndClearTransactionKey();

    void deleteAllUserLocks();

    void deleteScmRequests(UserSessionKey... sessionKey);

    void deleteUser(String username, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException, InvalidUsernameException;

    /**
     * Returns an int for a query string, while explainQuery takes the same String and returns a
     * String.
     */
    int executeQuery(String queryString, UserSessionKey... sessionKey);

    String explainQuery(String queryString, UserSessionKey... sessionKey);

    void fakeProjectActivityLastModified(ProjectKey projectId, Date date);

    /**
     * Narrower than the SearchResults findIds of SearchService: it takes no project paths and no
     * final boolean, and it returns a raw Map, but it declares the same two exceptions.
     */
    Map findIds(String query, String queryStringCommentAndAttachment, ObjectType objectType, boolean searchObject, boolean searchComments, boolean searchAttachments, UserSessionKey... sessionKey)
            throws SearchException, SearchQuerySyntaxException;

    ItemRankList findRanksForTesting(String projectId, ArtifactKey artfKey);

    int getAttachmentCount(UserSessionKey... sessionKey);

    int getFolderLockCount();

    Map getFolderLocks(UserSessionKey... sessionKey);

    String[] getGroupMembersFromSystem(ExternalSystemKey systemId, String groupName, UserSessionKey... sessionKey)
            throws ExternalSystemInvalidException, NoSuchObjectException;

    List getMessageByteArrayList(UserSessionKey... sessionKey);

    List getMessageList();

    /**
     * Reads without a session key the delay that setScmRequestKeysDelay sets with one.
     */
    int getScmRequestKeysDelay();

    /**
     * Takes no session key, while setConfiguration takes one; both work on ConfigurationDO.
     */
    ConfigurationDO getServerConfiguration();

    /**
     * Returns an int, but the signature does not say whether that is the counter before or after
     * adding count.
     */
    int incrementObjectTypeIdCounter(ObjectType objectType, int count);

    void incrementProjectActivityCount(ProjectKey projectId);

    /**
     * Reads the mode that setMailDebugMode sets.
     */
    boolean isMailDebugModeEnabled(UserSessionKey... sessionKey);

    void makeProjectMostActive(ProjectPath projectPath, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    void pruneRecentAccessByMaxAgeAndMaxEntries(Date pruneAllEntriesOlderThan);

    void pruneRecentAccessForUser(String userKey, RecentAccessType type, int trimCount);

    void resetSiteModeToALM(UserSessionKey... sessionKey);

    void revokeAccessFromRepository(RepositoryDO repositoryData, UserDO userData, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ExternalSystemInvalidException, ScmLimitationException;

    void sendEmail(String fromName, String fromEmail, String toName, String toEmail, String subject, String body, UserSessionKey... sessionKey);

    void setConfiguration(ConfigurationDO configDO, UserSessionKey... sessionKey);

    void setItemDataDate(ItemDO itemData, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    void setMailDebugMode(boolean mode, UserSessionKey... sessionKey);

    /**
     * Takes no session key, identifies the artifact by ArtifactKey but the folders and project by
     * String, takes the rank as a long, and declares OverflowRankException.
     */
    void setRankManually(ArtifactKey artfToRank, long rank, String planningFolderId, String projectId, String assignedPlanningFolderKey)
            throws NoSuchObjectException, OverflowRankException;

    void setScmRequestKeysDelay(int delay, UserSessionKey... sessionKey);

    /**
     * Takes a raw List, as setSfceProjectMap takes a raw Map, so element types are not checked at
     * compile time.
     */
    void setSfceProjectKeys(List projectKeys, UserSessionKey... sessionKey);

    void setSfceProjectMap(Map projectMapping, UserSessionKey... sessionKey);

    String status();

    void verifyExternalSystem(ExternalSystemKey systemKey, UserSessionKey... sessionKey)
            throws ExternalSystemInvalidException, NoSuchObjectException;

}

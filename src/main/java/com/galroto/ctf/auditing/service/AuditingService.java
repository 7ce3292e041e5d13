/*
 * Declares audit-history reads and recent-access upkeep, each with an optional trailing
 * UserSessionKey. Object history is read through a FilterAndCombiner, with or without association
 * and attachment entries. History can also be read by user key with row and trim counts, and
 * counted or read for admin and framework events. Recent projects and objects are listed
 * separately, and are pruned either all at once against a cutoff Date or for one user and one
 * RecentAccessType.
 */
package com.galroto.ctf.auditing.service;

import com.galroto.ctf.auditing.RecentAccessType;
import com.galroto.ctf.dataobject.auditing.AuditHistoryData;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditList;
import com.jalvinex.sf.server.services.auditing.RecentObjectList;
import com.jalvinex.sf.server.services.auditing.RecentProjectList;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.List;

/**
 * The audit history of objects and the recently accessed objects of users.
 */
public interface AuditingService {

    AuditHistoryList getAuditHistory(ObjectKey id, FilterAndCombiner filters, UserSessionKey... sessionKey);

    /**
     * This overload returns a plain List of AuditHistoryData, while the one above returns an
     * AuditHistoryList.
     */
    List<AuditHistoryData> getAuditHistory(String userKey, int rowCount, int trimCount, UserSessionKey... sessionKey);

    int getAuditHistoryEntriesCountForAdminAndFrameworkEvents(Filter filter, UserSessionKey... sessionKey);

    AuditHistoryList getAuditHistoryForAdminAndFrameworkEvents(String userKey, int rowCount, int trimCount, UserSessionKey... sessionKey);

    AuditHistoryList getAuditHistoryIncludeAssociationAndAttachment(ObjectKey id, FilterAndCombiner filters, UserSessionKey... sessionKey);

    AuditList listAuditTrail(ObjectKey id, UserSessionKey... sessionKey);

    RecentObjectList listRecentObjects(UserSessionKey... sessionKey);

    RecentProjectList listRecentProjects(UserSessionKey... sessionKey);

    void pruneRecentAccessByMaxAgeAndMaxEntries(Date pruneAllEntriesOlderThan, UserSessionKey... sessionKey);

    /**
     * The type chooses between the PROJECTS and OBJECTS entries of that user, and trimCount
     * applies to that list only.
     */
    void pruneRecentAccessForUser(String userKey, RecentAccessType type, int trimCount, UserSessionKey... sessionKey);

    void status(UserSessionKey... sessionKey);

}

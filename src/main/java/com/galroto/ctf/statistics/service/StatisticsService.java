/*
 * Declares statistics reads for projects: one list method per object kind, all taking a project
 * key and a Filter, and a cached project activity map served and invalidated by two session-only
 * methods. Every method ends with a UserSessionKey varargs parameter.
 */
package com.galroto.ctf.statistics.service;

import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.statistics.ArtifactStatisticList;
import com.jalvinex.sf.server.services.statistics.DocumentStatisticList;
import com.jalvinex.sf.server.services.statistics.FrsStatisticList;
import com.jalvinex.sf.server.services.statistics.TaskStatisticList;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;
import java.util.Map;

/**
 * Statistics of the objects of projects.
 */
public interface StatisticsService {

    Map getCachedProjectActivityMap(UserSessionKey... sessionKey);

    void invalidateCachedProjectActivityMap(UserSessionKey... sessionKey);

    ArtifactStatisticList listArtifactStatistics(ProjectKey projectKey, Filter filter, UserSessionKey... sessionKey);

    DocumentStatisticList listDocumentStatistics(ProjectKey projectKey, Filter filter, UserSessionKey... sessionKey);

    FrsStatisticList listFrsStatistics(ProjectKey projectKey, Filter filter, UserSessionKey... sessionKey);

    TaskStatisticList listTaskStatistics(ProjectKey projectKey, Filter filter, UserSessionKey... sessionKey);

    /**
     * Takes a raw List, so the element type is not checked at compile time.
     */
    void processStatisticRequests(List statRequestList, UserSessionKey... sessionKey);

}

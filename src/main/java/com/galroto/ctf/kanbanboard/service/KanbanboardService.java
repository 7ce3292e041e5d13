/*
 * Declares creation and lookup of kanban board configurations for a project ID, each built from a
 * board name, backlog details and a list of KanbanStatusData.
 */
package com.galroto.ctf.kanbanboard.service;

import com.galroto.ctf.common.exceptions.KanbanboardNotConfiguredException;
import com.galroto.ctf.common.kanbanboard.KanbanStatusData;
import com.galroto.ctf.common.server.kanbanboard.domain.KanbanboardConfig;

import java.util.List;

/**
 * The kanban board configurations of projects.
 */
public interface KanbanboardService {

    /**
     * Session keys here are String varargs rather than UserSessionKey.
     */
    KanbanboardConfig createKanbanboardConfig(String testProjectId, String testKanbanBoardName, List<String> kanbanBacklogDetails, List<KanbanStatusData> testKanbanStatusDataList, String... sessionKey);

    /**
     * Declares KanbanboardNotConfiguredException for the project.
     */
    Iterable<KanbanboardConfig> getAllKanbanboardConfigs(String projectID, String... sessionKey)
            throws KanbanboardNotConfiguredException;

    void getKanbanboardConfig(int value, String... sessionKey);

}

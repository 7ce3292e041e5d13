package com.galroto.ctf.common.server.kanbanboard.domain;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The configuration of a project's kanban board: its backlog trackers and its status columns.
 */
public interface KanbanboardConfig {

    public int getSurrogateId();

    public String getProjectId();

    public String getName();

    public boolean getIsDefault();

    public Set<? extends KanbanboardBacklogConfig> getKanbanboardBacklogConfig();

    public List<? extends KanbanboardStatusConfig> getKanbanboardStatusConfig();

    public Date getDateCreated();

    public String getCreatedById();

    public Date getDateLastModified();

    public String getLastModifiedById();

    public int getVersion();

}

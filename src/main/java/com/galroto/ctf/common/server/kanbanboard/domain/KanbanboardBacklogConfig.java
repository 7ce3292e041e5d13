package com.galroto.ctf.common.server.kanbanboard.domain;

/**
 * A tracker whose artifacts form the backlog of a kanban board.
 */
public interface KanbanboardBacklogConfig {

    public String getBacklogTrackerId();

}

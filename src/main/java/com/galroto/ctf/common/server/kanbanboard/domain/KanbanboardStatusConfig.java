package com.galroto.ctf.common.server.kanbanboard.domain;

/**
 * A status column of a kanban board.
 */
public interface KanbanboardStatusConfig {

}

package com.galroto.ctf.common.server.taskboard.domain;

/**
 * A task status shown as a column of a task board.
 */
public interface TaskboardStatusPreference {

    public String getTaskStatus();

}

package com.galroto.ctf.common.server.taskboard.domain;

/**
 * A backlog tracker of a task board and the field holding the size of its items.
 */
public interface TaskboardBacklogPreference {

    public String getBacklogTrackerId();

    public String getBacklogSizeField();

    public void setBacklogSizeField(String backlogSizeField);

}

package com.galroto.ctf.common.server.taskboard.domain;

import java.util.List;
import java.util.Set;

/**
 * The task board settings of a project: the tracker of its tasks, the field holding their effort,
 * the backlog trackers and the task statuses shown as columns.
 */
public interface TaskboardPreference {

    public String getProjectId();

    public String getTaskTrackerId();

    public void setTaskTrackerId(String taskTrackerId);

    public String getTaskEffortField();

    public Set<? extends TaskboardBacklogPreference> getTaskboardBacklogPreferences();

    public List<? extends TaskboardStatusPreference> getTaskboardStatusPreferences();

}

/*
 * Declares setting up and looking up a task board preference by project id, everything keyed by
 * String, with session keys as String varargs; the lookup declares
 * TaskboardNotConfiguredException.
 */
package com.galroto.ctf.taskboard.service;

import com.galroto.ctf.common.exceptions.TaskboardNotConfiguredException;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardPreference;

import java.util.List;
import java.util.Map;

/**
 * The task board settings of projects.
 */
public interface TaskboardService {

    void createTaskboardPreference(String testProjectId, String testTaskTrackerId, String testTaskEffortId, Map<String,String> testBacklogMap, List<String> testStatuses, String... sessionKey);

    TaskboardPreference getTaskboardPreferenceByProjectId(String testProjectId, String... sessionKey)
            throws TaskboardNotConfiguredException;

    void start(String... sessionKey);

}

/*
 * Static helpers shared by the repository tests: two of them pass their arguments straight to a
 * repository's create method so a test can build a fixture in one call, and one makes a name with
 * a random numeric suffix.
 */
package com.galroto.ctf;

import com.galroto.ctf.common.kanbanboard.KanbanStatusData;
import com.galroto.ctf.common.server.kanbanboard.domain.KanbanboardConfig;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardPreference;
import com.galroto.ctf.ejb.kanbanboard.domain.KanbanboardConfigRepository;
import com.galroto.ctf.ejb.taskboard.domain.TaskboardPreferenceRepository;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class BoardTestUtils {
	public static TaskboardPreference createTaskboardPreference(TaskboardPreferenceRepository taskboardPreferenceRepository, String projectId, String taskTrackerId, String taskEffortField, Map<String, String> backlogTrackerDetail, List<String> taskboardStatuses) {
		return taskboardPreferenceRepository.create(projectId, taskTrackerId, taskEffortField, backlogTrackerDetail, taskboardStatuses);
	}
	
	public static KanbanboardConfig createKanbanboardConfig(KanbanboardConfigRepository kanbanboardConfigRepository, 
			String projectId, List<String> trackerIds, List<KanbanStatusData>  statusData, String currentUserId) {
		// Every kanban config made here gets the fixed "default" and true arguments; only the
		// project, trackers, statuses and user vary.
		return kanbanboardConfigRepository.create(projectId, "default", true, trackerIds, statusData, currentUserId);
	}
    
    public static String getRandomSfName(String prefix){
		// nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the suffix never has a minus sign;
		// for example, prefix "sf" may give "sf42".
		return prefix + new Random().nextInt(Integer.MAX_VALUE);
	}
}

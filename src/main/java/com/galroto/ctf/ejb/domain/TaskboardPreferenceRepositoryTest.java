/*
 * Tests the JPA taskboard preference repository. A preference is created with one task tracker, an
 * effort field, a backlog tracker mapping and a status list, then read back by project id and
 * compared to the inputs. The update test edits the created object in place, changing its task
 * tracker, backlog size field and status list. It saves the object with setTaskboardPreference,
 * reloads it and compares it against separate expected values. As in the kanban test, the entity
 * manager is set on the repository before each test.
 */
package com.galroto.ctf.ejb.domain;

import com.galroto.ctf.BoardTestUtils;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardBacklogPreference;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardPreference;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardStatusPreference;
import com.galroto.ctf.ejb.taskboard.domain.JPATaskboardPreferenceRepository;
import com.galroto.ctf.ejb.taskboard.domain.TaskboardPreferenceRepository;
import com.galroto.ctf.server.taskboard.jpa.JPATaskboardPreference;
import com.galroto.ctf.server.taskboard.jpa.JPATaskboardStatusPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.jglue.cdiunit.AdditionalClasses;
import org.junit.Before;
import org.junit.Test;

/**
 * CDI-Unit registers the JPA implementation so the interface-typed field can be injected.
 */
@AdditionalClasses({JPATaskboardPreferenceRepository.class})
public class TaskboardPreferenceRepositoryTest extends RepositoryTest {
    @Inject
    protected TaskboardPreferenceRepository taskboardPreferenceRepository;

    @Before
    public void setup() {
        taskboardPreferenceRepository.setEntityManager(getEntityManager());
    }

    @Test
    public void testCreate() throws Throwable {
        Map<String, String> backlogTrackerDetail = new HashMap<String, String>();
        List<String> taskboardStatuses = new ArrayList<String>();
        
        backlogTrackerDetail.put("tracker1002","fild1010");
        taskboardStatuses.add("fild1011");
        
        // Each backlog map entry pairs a backlog tracker id with its size field, here tracker1002
        // with fild1010.
        TaskboardPreference taskboardPreference = BoardTestUtils.createTaskboardPreference(taskboardPreferenceRepository, "proj1009", "tracker1001", "fild1012", backlogTrackerDetail, taskboardStatuses);
        validateTaskboardPreference("proj1009", "tracker1001", "fild1012", backlogTrackerDetail, taskboardStatuses, taskboardPreference);

    }

    @Test
    public void testFindTaskboardPreferenceByProjectId() throws Throwable {
        Map<String, String> backlogTrackerDetail = new HashMap<String, String>();
        List<String> taskboardStatuses = new ArrayList<String>();
        backlogTrackerDetail.put("tracker1004","fild1012");
        taskboardStatuses.add("fild1010");
        BoardTestUtils.createTaskboardPreference(taskboardPreferenceRepository, "proj1010", "tracker1003", "fild1011", backlogTrackerDetail, taskboardStatuses);

        // Read back by project id rather than reusing create's return value, so the finder's
        // result is what gets validated.
        TaskboardPreference taskboardPreference2 = taskboardPreferenceRepository.findTaskboardPreferenceByProjectId("proj1010");
        validateTaskboardPreference("proj1010", "tracker1003", "fild1011", backlogTrackerDetail, taskboardStatuses, taskboardPreference2);
    }

    @Test
    public void testSetTaskboardPreference() throws Throwable {
        Map<String, String> backlogTrackerDetail = new HashMap<String, String>();
        List<String> taskboardStatuses = new ArrayList<String>();
        backlogTrackerDetail.put("tracker1004","fild1012");
        taskboardStatuses.add("fild1010");
        
        // After the edits below, the stored preference should keep tracker1004 as backlog tracker,
        // but with size field fild2012, and hold only status fild3012.
        Map<String, String> expectedBacklogTrackerDetail = new HashMap<String, String>();
        List<String> expectedTaskboardStatuses = new ArrayList<String>();
        expectedBacklogTrackerDetail.put("tracker1004","fild2012");
        expectedTaskboardStatuses.add("fild3012");
        TaskboardPreference taskboardPreference1 = BoardTestUtils.createTaskboardPreference(taskboardPreferenceRepository, "proj1013", "tracker1003", "fild1011", backlogTrackerDetail, taskboardStatuses);
        validateTaskboardPreference("proj1013", "tracker1003", "fild1011", backlogTrackerDetail, taskboardStatuses, taskboardPreference1);

        // The object returned by create is changed directly and later passed whole to
        // setTaskboardPreference.
        taskboardPreference1.setTaskTrackerId("tracker1010");

        

        // Every backlog preference gets size field fild2012; here there is one, for tracker1004.
        Set taskboardBacklogPreferences = taskboardPreference1.getTaskboardBacklogPreferences();
        Iterator<TaskboardBacklogPreference> iter = taskboardBacklogPreferences.iterator();
        while (iter.hasNext()) {

            TaskboardBacklogPreference	taskboardBacklogPreference = iter.next();
            taskboardBacklogPreference.setBacklogSizeField("fild2012");
        }
        
        List taskboardStatusPreferences = taskboardPreference1.getTaskboardStatusPreferences();
        Iterator<TaskboardStatusPreference> iter1 = taskboardStatusPreferences.iterator();
          while (iter1.hasNext()) {
              // Cast to the JPA type to clear each status's link to its parent, then remove it
              // through the iterator, which lets the list be emptied while it is being walked.
              JPATaskboardStatusPreference	taskboardStatusPreference = (JPATaskboardStatusPreference) iter1.next();
              taskboardStatusPreference.setTaskboardPreference(null);
                  iter1.remove();
          }

        // The replacement status is linked both ways, to the parent preference and into its status
        // list, before the save.
        JPATaskboardStatusPreference taskboardStatusPreference = new JPATaskboardStatusPreference();
        taskboardStatusPreference.setTaskStatus("fild3012");
        taskboardStatusPreference.setTaskboardPreference((JPATaskboardPreference) taskboardPreference1);
        taskboardStatusPreferences.add(taskboardStatusPreference);
        
        taskboardPreferenceRepository.setTaskboardPreference(taskboardPreference1);
                TaskboardPreference taskboardPreference2 = taskboardPreferenceRepository.findTaskboardPreferenceByProjectId("proj1013");
                validateTaskboardPreference("proj1013", "tracker1010", "fild1011", expectedBacklogTrackerDetail, expectedTaskboardStatuses, taskboardPreference2);
        
    }

    // Only the first backlog preference from the iterator is compared, and each map entry is
    // checked against it, which suits the one-entry maps every test uses; iterator().next() throws
    // NoSuchElementException if there are none.
    private void validateTaskboardPreference(String projectId, String taskTrackerId, String taskEffortField, Map<String, String> backlogTrackerDetail, List<String> taskStatuses, TaskboardPreference taskboardPreference){
        assertEquals(projectId, taskboardPreference.getProjectId());
        assertEquals(taskTrackerId, taskboardPreference.getTaskTrackerId());
        assertEquals(taskEffortField, taskboardPreference.getTaskEffortField());

        //assert TaskboardBacklogPreference
        TaskboardBacklogPreference taskboardBacklogPreference = (TaskboardBacklogPreference) taskboardPreference.getTaskboardBacklogPreferences().iterator().next();

        for (Map.Entry<String, String> backlogTracker : backlogTrackerDetail.entrySet()) {
            assertEquals(backlogTracker.getKey(), taskboardBacklogPreference.getBacklogTrackerId());
            assertEquals(backlogTracker.getValue(), taskboardBacklogPreference.getBacklogSizeField());
        }

        //assert for TaskboardStatusPreference
        List<TaskboardStatusPreference> taskboardStatusPreferences =  taskboardPreference.getTaskboardStatusPreferences();
        // Only membership is asserted: each stored status must be in the expected list, so after
        // the update the stored list may hold nothing but fild3012.
        for (TaskboardStatusPreference taskboardStatusPreference : taskboardStatusPreferences) {
            assertTrue(taskStatuses.contains(taskboardStatusPreference.getTaskStatus()));
        }
    }
}

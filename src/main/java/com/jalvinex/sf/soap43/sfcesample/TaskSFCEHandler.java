/*
 * Walks a project's task groups two levels deep, root groups and their direct subgroups, printing
 * each one. For every task already in a subgroup, it creates a new task titled SAMPLE TASK in that
 * subgroup, then renames it and reads it back. Tasks held directly by a root group, and groups
 * below the second level, are never listed. Each subgroup's task list is fetched once, before any
 * task is added, so new tasks are not revisited: a subgroup holding 3 tasks ends with 6.
 */
package com.jalvinex.sf.soap43.sfcesample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.taskmgr.ITaskAppSoap;
import com.jalvinex.sf.soap43.webservices.taskmgr.TaskSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;

public class TaskSFCEHandler {
    // references to our service handle
    private ITaskAppSoap mTaskApp;

    public TaskSFCEHandler(final String serverUrl) {
        // connect to TaskApp Web Service
        mTaskApp = ClientSoapStubFactory.getTaskAppSoapHandle(serverUrl);
    }

	public void doStuff(final String sessionId, final String projectId) throws RemoteException, IOException {
        // traverse the tree, printing task groups
        SoapDataObject[] children = mTaskApp.getRootTaskGroupList(sessionId, projectId);

		for (int childLoop = 0; childLoop < children.length; childLoop++) {
			System.out.println("ROOT TASK GROUP: " + children[childLoop].getId() + ": " + children[childLoop].getTitle());

            SoapDataObject[] subgroups = mTaskApp.getChildTaskGroup(sessionId, children[childLoop].getId());
            for (int subgroupLoop = 0; subgroupLoop < subgroups.length; subgroupLoop++) {
                System.out.println("\tSUBGROUP: " + subgroups[subgroupLoop].getId() + ": " + subgroups[subgroupLoop].getTitle());

                TaskSoapDO tasks[] = mTaskApp.getTaskList(sessionId, "" + subgroups[subgroupLoop].getId(), new SoapFilter[] {});

                for (int taskLoop = 0; taskLoop < tasks.length; taskLoop++) {
                    System.out.println("\tTASK: " + tasks[taskLoop].getId() + ": " + tasks[taskLoop].getTitle());

                    // create a new task belonging to this task group
                    TaskSoapDO task = createTask(sessionId, "" + subgroups[subgroupLoop].getId(), "SAMPLE TASK");
                    System.out.println("\t\tCREATED: " + task.getId());

                    editTask(sessionId, task, 1);
                }
            }
        }
    }

    private TaskSoapDO createTask(final String sessionId, final String taskGroupId, final String title) throws RemoteException {
        TaskSoapDO task = new TaskSoapDO();

        // The group id must parse as an int, or a NumberFormatException ends the whole walk. It is
        // also passed again as a string to createTask.
        task.setTaskGroupId(Integer.parseInt(taskGroupId));
        task.setTitle(title);

        String[] taskId = mTaskApp.createTask(sessionId, "" + taskGroupId, new TaskSoapDO[] { task });

        // Reads the task back by the first returned id so the caller gets the server's copy. An
        // empty id array throws here.
        return (mTaskApp.getTask(sessionId, taskId[0]));
    }

    private void editTask(final String sessionId, final TaskSoapDO task, final int number) throws RemoteException {
        // Appends to the title the server returned, so SAMPLE TASK becomes SAMPLE TASK EDITED.
        task.setTitle(task.getTitle() + " EDITED");
        mTaskApp.updateTask(sessionId, task);

        // get latest updated version of the task
        TaskSoapDO updatedTask = mTaskApp.getTask(sessionId, task.getId());
        System.out.println("\t\tUPDATED: " + updatedTask.getId());
    }
}

/*
 * Lets the console user pick a task from a project, then creates a sample subtask under it
 * assigned to a given user. selectTaskGroup returns the id that createSampleTask takes as its
 * parent. Input is read with SoapRunner.readId.
 */
package com.jalvinex.sf.soap44.sample;

import com.jalvinex.sf.soap44.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap44.webservices.SoapDataMode;
import com.jalvinex.sf.soap44.webservices.SoapFilter;
import com.jalvinex.sf.soap44.webservices.SoapQueryBuilder;
import com.jalvinex.sf.soap44.webservices.taskmgr.ITaskAppSoap;
import com.jalvinex.sf.soap44.webservices.taskmgr.TaskSoapDO;
import com.jalvinex.sf.soap44.webservices.taskmgr.TaskStatus;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.List;

public class TaskHandler
{
    /**
     * Task stub created once from the server URL.
     */
    private ITaskAppSoap mTaskApp;

    public TaskHandler(String serverUrl)
    {
        mTaskApp = (ITaskAppSoap)ClientSoapStubFactory.getSoapStub(ITaskAppSoap.class, serverUrl);
    }

    /**
     * The list comes from getTaskList for the project, with every optional argument 0 or null and
     * a basic data mode filter. Any entry shown can be picked as the parent.
     */
    public String selectTaskGroup(String sessionId, String projectId) throws RemoteException, IOException
    {
        // list all task groups for a project

        List<TaskSoapDO> taskGroups =
                mTaskApp.getTaskList(sessionId, projectId, 0, null, null, null, null, 0, null,
                                     new SoapFilter[] { SoapQueryBuilder.dataMode(SoapDataMode.basic) });

        System.out.println("========================================");
        System.out.println("List of taskgroups in the project");
        System.out.println("========================================\n");

        for (int i = 0; i < taskGroups.size(); i++)
        {
            System.out.println(i + " : " + taskGroups.get(i).getTitle() + " [" + taskGroups.get(i).getId() + "]");
        }
        // The typed index must be within 0..size-1. With three entries, "0" picks the first; other
        // text or numbers throw NumberFormatException or IndexOutOfBoundsException.
        int taskGroupNumber = Integer.parseInt(SoapRunner.readId(new byte[20], 20));
        String taskGroupId = taskGroups.get(taskGroupNumber).getId();
        return taskGroupId;
    }

    /**
     * createTaskAsSubtask takes the parent object rather than its id, so the full parent record is
     * fetched first. The new task gets a fixed title, userName as its only assignee, the number 5
     * and status Discovered.
     */
    public String createSampleTask(String sessionId, String userName, String taskGroupId) throws RemoteException
    {
        TaskSoapDO taskGroupDo = mTaskApp.getTask(sessionId, taskGroupId);
        TaskSoapDO taskDo =
                mTaskApp.createTaskAsSubtask(sessionId, taskGroupDo, "Created this test task", null,
                                             new String[]{userName}, null, 5, null, null, null, null,
                                             TaskStatus.Discovered);

        System.out.println("========================================");
        System.out.println("Created a new 'test task'");
        System.out.println("========================================\n");
        System.out.println("'" + taskDo.getTitle() + "' created.");
        // Returns the id the server assigned to the new task.
        return taskDo.getId();
    }
}

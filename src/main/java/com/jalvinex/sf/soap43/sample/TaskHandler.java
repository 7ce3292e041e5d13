package com.jalvinex.sf.soap43.sample;

import com.jalvinex.sf.soap43.types.SoapDataObject;
import com.jalvinex.sf.soap43.webservices.ClientSoapStubFactory;
import com.jalvinex.sf.soap43.webservices.taskmgr.ITaskAppSoap;
import com.jalvinex.sf.soap43.webservices.taskmgr.TaskSoapDO;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Terminal helper for choosing task groups and creating a sample task.
 */
public class TaskHandler {
    // references to our service handle
    private ITaskAppSoap mTaskApp;

    public TaskHandler(final String serverUrl) {
        // connect to TaskApp Web Service
        mTaskApp = ClientSoapStubFactory.getTaskAppSoapHandle(serverUrl);
    }

    /**
     * Obtain a task group using the terminal.
     * @param sessionId the session
     * @param projectId a project
     * @return the selected task group ID
     * @throws RemoteException
     * @throws IOException
     */
    public String selectTaskGroup(final String sessionId, final String projectId) throws RemoteException, IOException {
        SoapDataObject[] root = mTaskApp.getRootTaskGroupList(sessionId, projectId);

        // The return inside the loop ends the method on the first pass. Only the children of the
        // first root group are offered.
        for (int rootLoop = 0; rootLoop < root.length; rootLoop++) {
            SoapDataObject[] taskChild = mTaskApp.getChildTaskGroup(sessionId, root[rootLoop].getId());

            return (SampleSoapRunner.selectSDO("Select task group", taskChild, sessionId));
        }

        // Reached only when the project has no root task groups.
        return (null);
    }

    /**
     * Create a sample task.
     * @param sessionId
     * @param userName
     * @param taskGroupId
     * @return Task ID
     * @throws RemoteException
     */
    public String createSampleTask(final String sessionId, final String userName, final String taskGroupId) throws RemoteException {
        TaskSoapDO task = new TaskSoapDO();

        // taskGroupId must be a decimal integer string. Otherwise NumberFormatException is thrown
        // before any remote call.
        task.setTaskGroupId(Integer.parseInt(taskGroupId));
        task.setTitle("Sample task: " + new Date());
        task.setDescription("This is a sample task, for testing purposes.");

        // The title includes new Date(), so each run gets a distinct title.
        String[] taskId = mTaskApp.createTask(sessionId, "" + taskGroupId, new TaskSoapDO[] { task });

        // When no id comes back, the locally built task is returned, and its getId() is whatever a
        // new TaskSoapDO holds.
        if (taskId.length > 0) {
            task = mTaskApp.getTask(sessionId, taskId[0]);
            System.out.println("CREATED: " + task.getId());
        }

        return (task.getId());
    }
}

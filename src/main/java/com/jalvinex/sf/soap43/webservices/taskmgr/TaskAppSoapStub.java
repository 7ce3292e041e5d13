/*
 * Client-side stub for the task application interface, extending ClientSoapStub and implementing
 * ITaskAppSoap. The constructor and every method each consist of one statement that throws
 * java.lang.Error with a fixed message, so no service call is made and no data moves to or from a
 * server. Because the constructor always throws, creating the stub with a server URL already ends
 * in that Error. No argument is ever read, and none of these bodies raises the RemoteException
 * named in the throws clauses.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.types.SoapFilter;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Stub for the Task application SOAP interface.
 */
public class TaskAppSoapStub extends ClientSoapStub implements ITaskAppSoap
{
	/**
	 * soapServerUrl is neither stored nor checked, so a null, empty or malformed URL gives the
	 * same result as a well-formed one.
	 */
	public TaskAppSoapStub(String soapServerUrl) {
		// The Error is thrown before the constructor returns, so any new TaskAppSoapStub(...)
		// expression fails and the caller never gets a reference. Error is unchecked and is not a
		// RemoteException, so handlers written for remote failures do not catch it.
		throw new Error("Unresolved compilation problems: \n"
						+ "	The import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n"
						+ "	The type TaskAppSoapStub must implement the inherited abstract method ITaskAppSoap.getTaskList(String, String, SoapFilter[])\n"
						+ "	ClientSoapStub cannot be resolved to a type\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n");
	}
	
	/**
	 * Same contract as ITaskAppSoap.getTaskGroupList: returns only the groups directly beneath
	 * parentId, not their descendants.
	 */
	public TaskGroupSoapList getTaskGroupList(String sessionId, String parentId)
			throws RemoteException
	{
		// No request is sent and no TaskGroupSoapList is returned. sessionId and parentId are
		// ignored, so an unknown or null session also reaches this Error rather than a fault.
		throw new Error("Unresolved compilation problem: \n"
						+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
						+ "");
	}

	/**
	 * taskGroupIds must all lie directly beneath parentFolderId for the reordering to be unique.
	 */
	public void reorderTaskGroups(String sessionId, String parentFolderId,
			String[] taskGroupIds)
		throws RemoteException
	{
		// The taskGroupIds array is never read, so its length, order and duplicates have no
		// effect, and the order of the groups does not change.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * title together with parentId must be unique, and title may not be null; description may be
	 * null.
	 */
	public TaskGroupSoapDO createTaskGroup(String sessionId, String parentId,
			String title, String description)
		throws RemoteException
	{
		// Neither title nor description is checked here, so a null or duplicate title also reaches
		// this Error, and no group is created.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * Deleting a group also deletes its child groups recursively.
	 */
	public void deleteTaskGroup(String sessionId, String taskGroupId)
		throws RemoteException
	{
		// No group is deleted, and neither are its child groups. The call leaves everything as it
		// was.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * containerId may not be null; filters are applied to the tasks directly beneath that group,
	 * and an empty group gives an empty list.
	 */
	public TaskSoapList getTaskList(String sessionId, String containerId,
									     SoapFilter[] filters)
			throws RemoteException
	{
		// filters is not read, so a null, empty or malformed array behaves the same as a valid
		// one, and containerId is not checked for null.
		throw new Error("Unresolved compilation problems: \n"
				+ "	com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "	com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n"
				+ "");
	}

	/**
	 * projectId null searches all projects; searchAttachments true also searches task attachments.
	 */
	public TaskSoapList findTasks(String sessionId, String queryString,
			String projectId, boolean searchAttachments)
		throws RemoteException
	{
		// queryString, projectId and searchAttachments are not used, so no search runs and no list
		// is returned.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public TaskGroupSoapDO getTaskGroupData(String sessionId, String taskGroupId)
			throws RemoteException
	{
		// This lookup does not contact a server, so an existing id and an unknown id both end in
		// the same Error.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public TaskGroupSoapDO renameTaskGroup(String sessionId, String taskGroupId, String newTitle)
		throws RemoteException
	{
		// newTitle is not applied, so the group keeps its current title.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * On success targetTaskGroupId becomes the parent of the moved group.
	 */
	public TaskGroupSoapDO moveTaskGroup(String sessionId, String taskGroupId, String targetTaskGroupId)
		throws RemoteException
	{
		// The group is not moved, even when targetTaskGroupId equals taskGroupId, and no parent
		// changes.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public TaskSoapDO getTaskData(String sessionId, String taskId)
			throws RemoteException
	{
		// No task data is fetched, so the caller never receives a TaskSoapDO.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public void setTaskData(String sessionId, TaskSoapDO taskData, String comment)
		throws RemoteException
	{
		// taskData and comment are ignored, so no update is made and no comment is recorded.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * taskGroupId, title and status may not be null; title must be unique within the group.
	 * description, userAssignedTo and both dates may be null.
	 */
	public TaskSoapDO createTask(String sessionId, String taskGroupId,
			String title, String description, int priority,
			String userAssignedTo, String status,
			java.util.Date startDate, java.util.Date endDate,
			int estimatedHours, int requiredHours,
			boolean includeWeekends)
		throws RemoteException
	{
		// None of priority, the hour counts or the dates is checked. A start date after the end
		// date reaches this same Error, and no task is created.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public void deleteTask(String sessionId, String taskId) throws RemoteException
	{
		// The task is not removed, and the method never returns normally.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public TaskSoapDO moveTask(String sessionId, String taskId,
			String targetTaskGroupId)
		throws RemoteException
	{
		// The task is not placed into targetTaskGroupId and stays where it was.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * originTaskId gains a successor and targetTaskId a predecessor; passing them swapped reverses
	 * the dependency.
	 */
	public void createTaskDependency(String sessionId, String originTaskId,
										String targetTaskId)
		throws RemoteException
	{
		// No dependency is stored in either direction, so swapping originTaskId and targetTaskId
		// makes no difference here.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public void deleteTaskDependency(String sessionId,
										String originTaskId, String targetTaskId)
		throws RemoteException
	{
		// No dependency is removed, whether or not one exists between the two tasks.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * Returns the tasks that targetTaskId depends on, i.e. its predecessors.
	 */
	public TaskSoapList getPredecessorTaskList(String sessionId,
														String targetTaskId)
		throws RemoteException
	{
		// No predecessor list is built, and targetTaskId is not looked up.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	public boolean hasTasksWithPendingChanges(String sessionId,
													String taskGroupId)
		throws RemoteException
	{
		// No boolean is produced, so callers get the Error instead of true or false.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}

	/**
	 * Returns the tasks that depend on originTaskId, i.e. its successors.
	 */
	public TaskSoapList getSuccessorTaskList(String sessionId,
			String originTaskId)
		throws RemoteException
	{
		// No successor list is built. As in every other body in this class, the Error is thrown
		// before any argument is touched.
		throw new Error("Unresolved compilation problem: \n"
				+ "	The method getServiceCall(String) is undefined for the type TaskAppSoapStub\n"
				+ "");
	}


}

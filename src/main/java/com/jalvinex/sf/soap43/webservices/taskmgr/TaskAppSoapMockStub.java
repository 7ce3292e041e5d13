package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Mock Stub for methods in Task application.
 *
 * Each prepareXXX method takes the parameters of the matching call, followed
 * by either the value to return or the exception to throw.
 */
public class TaskAppSoapMockStub extends ClientSoapMockStub implements ITaskAppSoap
{
	/**
	 * Constructor.
	 */
	public TaskAppSoapMockStub(String soapServerUrl)
	{
		super(null);
		throw new Error("Unresolved compilation problems: \n"
				+ "\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
				+ "\tThe hierarchy of the type TaskAppSoapMockStub is inconsistent\n"
				+ "\tThe type TaskAppSoapMockStub must implement the inherited abstract method ITaskAppSoap.getTaskList(String, String, SoapFilter[])\n"
				+ "\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n"
				+ "\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
	}

	/**
	 * Set a result for the getTaskGroupList method call.
	 */
	public void prepareGetTaskGroupList(String sessionId, String parentId, Object returnValue)
	{
		// returnValue is Object, matching the class rule that the last argument is either the
		// value to return or the exception to throw.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Get the list of all task groups that are directly below a given task group
	 * folder. This is similar to SourceForge Task Manager performing an
	 * in-container search. For example, given the following nested folder
	 * structure:
	 *
	 *      TopFolder
	 *      |__DoFirstFolder
	 *          |__FixBugsFolder1
	 *          |__FixBugsFolder2
	 *      |__DoSecondFolder
	 *
	 * if you pass in a parentId of TopFolder, then this method will only
	 * return the folders for DoFirstFolder and DoSecondFolder.
	 *
	 * @param sessionId Unique session ID.
	 * @param parentId Unique parent Folder ID
	 * @return List of task groups, one for each task group directly
	 *      beneath the given task group folder.
	 * @throws RemoteException
	 */
	public TaskGroupSoapList getTaskGroupList(String sessionId, String parentId)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the reorderTaskGroups method call.
	 */
	public void prepareReorderTaskGroups(String sessionId, String parentFolderId, 
			String[] taskGroupIds)
	{
		// This overload has no trailing value because reorderTaskGroups returns nothing; it sets
		// up normal completion, while the overload with an Exception sets up a failure.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Cause an exception to be thrown when reorderTaskGroups method call is made.
	 */
	public void prepareReorderTaskGroups(String sessionId, String parentFolderId, 
			String[] taskGroupIds, Exception exception)
	{
		// Same leading arguments as the overload above; the extra Exception is what the
		// reorderTaskGroups call with those arguments raises.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Reorder the task group folders beneath their parent folder.
	 *
	 * @param sessionId Unique session ID.
	 * @param parentFolderId Unique parent folder ID
	 * @param taskGroupIds Array of folder IDs. To be reordered uniquely, the folders must reside directly beneath the container
	 * @throws RemoteException
	 */
	public void reorderTaskGroups(String sessionId, String parentFolderId,
			String[] taskGroupIds)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the createTaskGroup method call.
	 */
	public void prepareCreateTaskGroup(String sessionId, String parentId, String title,
			String description, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Create a new task group.
	 *
	 * @param sessionId Unique session ID.
	 * @param parentId Unique parent folder ID.
	 * @param title the title for the task group. The title, plus the parentId,
	 *      must be unique. Cannot be null.
	 * @param description the description for the task group. Can be null.
	 * @return TaskGroupSoapDO representing the newly created task group.
	 * @throws RemoteException
	 */
	public TaskGroupSoapDO createTaskGroup(String sessionId, String parentId,
			String title, String description)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the deleteTaskGroup method call.
	 */
	public void prepareDeleteTaskGroup(String sessionId, String taskGroupId)
	{
		// deleteTaskGroup is void, so this form only records the expected arguments; use the
		// three-argument overload to make the call fail.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Cause an exception to be thrown when deleteTaskGroup method call is made.
	 */
	public void prepareDeleteTaskGroup(String sessionId, String taskGroupId,
										Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Delete a task group. Also deletes any child task groups, recursively.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskGroupId Unique task group id. Cannot be <code>null</code>.
	 * @throws RemoteException
	 */
	public void deleteTaskGroup(String sessionId, String taskGroupId) throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * This is a mock method for getTaskList method call.
	 * @param sessionId Unique session ID.
	 * @param containerId ID of the task group. Cannot be <code>null</code>.
	 * @param filters SoapFilter array to apply to the results
	 * @return List of TaskSoapDO objects, one for each task directly beneath
	 *      the given task group. If there are no tasks within the task group,
	 *      this list will be empty.
	 * @throws RemoteException
	 */
	public TaskSoapList getTaskList(String sessionId, String containerId,
								     SoapFilter[] filters)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
				+ "	com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n"
				+ "");
	}

	/**
	 * Set a result for the getTaskList method call.
	 */
	public void prepareGetTaskList(String sessionId, String containerId,
								    SoapFilter[] filters, Object returnValue)
	{
		// filters are part of the prepared arguments, so a getTaskList call with a different
		// filter array is a different call.
		throw new Error("Unresolved compilation problem: \n"
				+ "	com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n"
				+ "");
	}

	/**
	 * Set a result for the findTasks method call.
	 */
	public void prepareFindTasks(String sessionId, String queryString, String projectId,
											boolean searchAttachments, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Find any tasks that contain the given string, starting your search in a
	 * particular project. The search string can be case
	 * insensitive and includes support for wildcards (*). The returned tasks
	 * will not be cached.
	 *
	 * @param sessionId Unique session ID.
	 * @param queryString a String representing what to search for
	 * @param projectId an ID of a project to start the search in
	 *      OR null for all projects.
	 * @param searchAttachments if true, attachments associated with tasks will
	 *      be searched.
	 * @return List of TaskSoapDO objects
	 * @throws RemoteException
	 */
	public TaskSoapList findTasks(String sessionId, String queryString,
										String projectId, boolean searchAttachments)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the getTaskGroupData method call.
	 */
	public void prepareGetTaskGroupData(String sessionId, String taskGroupId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Get a specific task group.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskGroupId Unique folder id.
	 * @return TaskGroupSoapDO representing the given task group.
	 * @throws RemoteException
	 */
	public TaskGroupSoapDO getTaskGroupData(String sessionId, String taskGroupId)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the renameTaskGroup method call.
	 */
	public void prepareRenameTaskGroup(String sessionId, String taskGroupId, String newTitle, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Rename an existing task group.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskGroupId Unique folder id.
	 * @param newTitle String representing the folder's new title
	 * @return TaskGroupSoapDO representing the renamed task group
	 * @throws RemoteException
	 */
	public TaskGroupSoapDO renameTaskGroup(String sessionId, String taskGroupId,
			String newTitle)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the moveTaskGroup method call.
	 */
	public void prepareMoveTaskGroup(String sessionId, String taskGroupId,
							   		   String targetTaskGroupId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Move the task group beneath a new parent task group.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskGroupId Unique task group ID.
	 * @param targetTaskGroupId Unique target folder ID. The target folder will
	 *      be the parent of the task group after this method returns without
	 *      error.
	 * @return TaskGroupSoapDO representing the task group after the move
	 * @throws RemoteException
	 */
	public TaskGroupSoapDO moveTaskGroup(String sessionId, String taskGroupId,
			String targetTaskGroupId)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the getTaskData method call.
	 */
	public void prepareGetTaskData(String sessionId, String taskId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Get a specific task.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskId Unique task id.
	 * @return TaskSoapDO representing the task.
	 * @throws RemoteException
	 */
	public TaskSoapDO getTaskData(String sessionId, String taskId)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the setTaskData method call.
	 */
	public void prepareSetTaskData(String sessionId, TaskSoapDO taskData, String comment)
	{
		// setTaskData is void, so nothing is returned; the overload taking an Exception makes the
		// matching call fail instead.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Cause an exception to be thrown when setTaskData method call is made.
	 */
	public void prepareSetTaskData(String sessionId, TaskSoapDO taskData, String comment,
			Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Update a task
	 *
	 * @param sessionId Unique session ID.
	 * @param taskData the task data object (TaskSoapDO)
	 * @param comment a comment for the task history (optional)
	 * @throws RemoteException
	 */
	public void setTaskData(String sessionId, TaskSoapDO taskData, String comment)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the createTask method call.
	 */
	public void prepareCreateTask(String sessionId, String taskGroupId,
					  			   String title, String description, int priority,
								   String userAssignedTo, String status, java.util.Date startDate,
								   java.util.Date endDate, int estimatedHours,
						  		   int requiredHours, boolean includeWeekends,
								   Object returnValue)
	{
		// Takes every createTask parameter in the same order, then returnValue. When createTask
		// gains or reorders parameters, this method must follow, or the prepared result is keyed
		// on a different argument list.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Create a new task.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskGroupId Unique task group ID. The folder must exist in
	 *      SourceForge. Cannot be null.
	 * @param title the title for the new task. The title must be unique
	 *      within the task group. Cannot be null.
	 * @param description a description for the new task. Can be null.
	 * @param priority the priority of the task.
	 *      See TaskMgrPriorities.java for valid values.
	 * @param userAssignedTo User ID of the user assigned to the new task.
	 *      Can be null.
	 * @param status Status of this task. Cannot be null.
	 *      See TaskMgrStatuses.java for valid values.
	 * @param startDate The start date of the task. Can be null.
	 * @param endDate The end date of the task. Can be null.
	 * @param estimatedHours the estimated number of hours to complete the
	 *      task. This value is overriden with an actual value each time
	 *      time snapshots occur.
	 * @param requiredHours the number of hours required to complete the task.
	 * @param includeWeekends if true, weekends are included in the number of
	 *      working days calculation of the task. if false, weekends are
	 *      excluded.
	 * @return The newly created TaskSoapDO representing the new task.
	 * @throws RemoteException
	 */
	public TaskSoapDO createTask(String sessionId, String taskGroupId,
			  				   String title, String description, int priority,
							   String userAssignedTo, String status,
							   java.util.Date startDate, java.util.Date endDate,
							   int estimatedHours, int requiredHours,
							   boolean includeWeekends)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the deleteTask method call.
	 */
	public void prepareDeleteTask(String sessionId, String taskId)
	{
		// deleteTask returns nothing; this overload records a normal completion, and the one with
		// an Exception records a failure.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Cause an exception to be thrown when deleteTask method call is made.
	 */
	public void prepareDeleteTask(String sessionId, String taskId,
											Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Delete a task.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskId Unique task id.
	 * @throws RemoteException
	 */
	public void deleteTask(String sessionId, String taskId) throws RemoteException
	{
		
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the moveTask method call.
	 */
	public void prepareMoveTask(String sessionId, String taskId,
							   		   String targetTaskGroupId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Move a task beneath a task group.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskId Unique task id.
	 * @param targetTaskGroupId Unique ID of task group that will be the
	 *      target of the move.
	 * @return TaskSoapDO representing the modified task.
	 * @throws RemoteException
	 */
	public TaskSoapDO moveTask(String sessionId, String taskId,
			String targetTaskGroupId)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the createTaskDependency method call.
	 */
	public void prepareCreateTaskDependency(String sessionId, String originTaskId,
							   				 String targetTaskId)
	{
		// createTaskDependency is void; the argument order is origin first, then target, the same
		// as the real call.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Cause an exception to be thrown when createTaskDependency method call is made.
	 */
	public void prepareCreateTaskDependency(String sessionId, String originTaskId,
							   				String targetTaskId, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a task dependency in the case of an "origin task" and a "target task",
	 * where you are saying that the target task cannot be started till progress
	 * has been made on the origin task.
	 *
	 * @param sessionId Unique session ID.
	 * @param originTaskId Unique task ID of task that will have a successor.
	 * @param targetTaskId Unique task ID of task that will have a predecessor.
	 * @throws RemoteException
	 */
	public void createTaskDependency(String sessionId, String originTaskId,
			String targetTaskId)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the deleteTaskDependency method call.
	 */
	public void prepareDeleteTaskDependency(String sessionId, String originTaskId,
							   			     String targetTaskId)
	{
		// Keep origin and target in the same order as deleteTaskDependency, or the prepared call
		// does not match the one made.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Cause an exception to be thrown when deleteTaskDependency method call is made.
	 */
	public void prepareDeleteTaskDependency(String sessionId, String originTaskId,
							String targetTaskId, Exception exception)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Remove the task dependency relationship between the two given tasks.
	 *
	 * @param sessionId Unique session ID.
	 * @param originTaskId Unique task ID of task that has a successor.
	 * @param targetTaskId Unique task ID of task that has a predecessor.
	 * @throws RemoteException
	 */
	public void deleteTaskDependency(String sessionId, String originTaskId,
			String targetTaskId)
		throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the getPredecessorTaskList method call.
	 */
	public void prepareGetPredecessorTaskList(String sessionId, String targetTaskId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Get a list of task predecessors where successors are dependent on
	 * predecessors before they can start work.
	 *
	 * @param sessionId Unique session ID.
	 * @param targetTaskId Unique, valid task ID.
	 * @return TaskSoapList object (the list of TaskSoapDO
	 *      objects) containing the predecessors
	 * @throws RemoteException
	 */
	public TaskSoapList getPredecessorTaskList(String sessionId,
														String targetTaskId)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the hasTasksWithPendingChanges method call.
	 */
	public void prepareHasTasksWithPendingChanges(String sessionId, String taskGroupId, Object returnValue)
	{
		// The prepared value stands for a boolean result, so for a normal return it is expected to
		// be a Boolean, or else the exception to throw.
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Determines whether there are outstanding changes to be merged
	 * into the task scheduler application.
	 *
	 * @param sessionId Unique session ID.
	 * @param taskGroupId Unique,valid task group id
	 * @return boolean flag indicating whether there are tasks in task group that has local changes
	 * @throws RemoteException
	 */
	public boolean hasTasksWithPendingChanges(String sessionId, String taskGroupId)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Set a result for the getSuccessorTaskList method call.
	 */
	public void prepareGetSuccessorTaskList(String sessionId, String originTaskId, Object returnValue)
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

	/**
	 * Get a list of task successors where successors are dependent on
	 * predecessors before they can start work.
	 *
	 * @param sessionId Unique session ID.
	 * @param originTaskId Unique, valid task ID.
	 * @return TaskSoapList object (the list of TaskSoapDO
	 *      objects) containing the successors
	 * @throws RemoteException
	 */
	public TaskSoapList getSuccessorTaskList(String sessionId, String originTaskId)
			throws RemoteException
	{
		throw new Error("Unresolved compilation problem: \n"
						+ "");
	}

}

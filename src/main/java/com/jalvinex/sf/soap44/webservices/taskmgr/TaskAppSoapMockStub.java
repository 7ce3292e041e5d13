/*
 * Test double for the task manager SOAP service. For each ITaskAppSoap operation, a prepare method
 * hands postCall an outcome, the service name, the operation name and an argument array. The
 * matching interface method hands preCall the same names and an argument array built the same way,
 * then casts what comes back to its declared return type. A test calls the prepare method first
 * and then the code that invokes the interface method. Void operations have two prepare overloads:
 * one passes null in the outcome slot, the other passes an exception there. This class holds no
 * fields, so all bookkeeping goes through the inherited postCall and preCall.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;
import java.util.Date;

public class TaskAppSoapMockStub extends ClientSoapMockStub implements ITaskAppSoap {
    public TaskAppSoapMockStub(String soapServerUrl) {
        // The URL is only handed to the parent constructor; nothing in this class reads it.
        super(soapServerUrl);
    }

    /////////////////////////////////////////////////////////////////
    // ITaskAppSoap
    /////////////////////////////////////////////////////////////////

    public void prepareGetTaskGroupList(String sessionId, String parentId, Object returnValue) {
        // Keep this array identical in order and content to the one getTaskGroupList builds,
        // sessionId then parentId, so the prepared entry and the actual call describe the same
        // arguments.
        postCall("ITaskAppSoap", "getTaskGroupList", returnValue, new Object[]{
            sessionId, parentId
        });
    }

    @Override
    public TaskGroupSoapList getTaskGroupList(String sessionId, String parentId) throws RemoteException {
        // The cast means the prepared returnValue must be a TaskGroupSoapList or null; any other
        // type throws ClassCastException here, when the call is made, not when it was prepared.
        return (TaskGroupSoapList) preCall("ITaskAppSoap", "getTaskGroupList", new Object[]{
            sessionId, parentId
        });
    }

    public void prepareReorderTaskGroups(String sessionId, String parentFolderId, String[] taskGroupIds) {
        // Passes null in the outcome slot, for tests where reorderTaskGroups is expected to finish
        // normally.
        postCall("ITaskAppSoap", "reorderTaskGroups", null, new Object[]{
            sessionId, parentFolderId, taskGroupIds
        });
    }

    /**
     * Puts the given exception in the outcome slot; the argument array is built exactly as in the
     * null-outcome overload.
     */
    public void prepareReorderTaskGroups(String sessionId, String parentFolderId, String[] taskGroupIds, Exception exception) {
        postCall("ITaskAppSoap", "reorderTaskGroups", exception, new Object[]{
            sessionId, parentFolderId, taskGroupIds
        });
    }

    @Override
    public void reorderTaskGroups(String sessionId, String parentFolderId, String[] taskGroupIds) throws RemoteException {
        // The taskGroupIds array goes in as one element of the argument array, not spread into it,
        // and the result of preCall is dropped because the operation is void.
        preCall("ITaskAppSoap", "reorderTaskGroups", new Object[]{
            sessionId, parentFolderId, taskGroupIds
        });
    }

    public void prepareCreateTaskGroup(String sessionId, String parentId, String title, String description, Object returnValue) {
        // Four arguments in interface order: sessionId, parentId, title, description;
        // getTaskGroupList and createTaskGroup entries differ by operation name even if the
        // leading arguments match.
        postCall("ITaskAppSoap", "createTaskGroup", returnValue, new Object[]{
            sessionId, parentId, title, description
        });
    }

    @Override
    public TaskGroupSoapDO createTaskGroup(String sessionId, String parentId, String title, String description) throws RemoteException {
        // The prepared value must be a TaskGroupSoapDO or null, or this cast throws
        // ClassCastException.
        return (TaskGroupSoapDO) preCall("ITaskAppSoap", "createTaskGroup", new Object[]{
            sessionId, parentId, title, description
        });
    }

    public void prepareDeleteTaskGroup(String sessionId, String taskGroupId) {
        // Null outcome for a delete that is expected to succeed.
        postCall("ITaskAppSoap", "deleteTaskGroup", null, new Object[]{
            sessionId, taskGroupId
        });
    }

    /**
     * Exception outcome for deleteTaskGroup, with the same two-element argument array as the
     * null-outcome overload.
     */
    public void prepareDeleteTaskGroup(String sessionId, String taskGroupId, Exception exception) {
        postCall("ITaskAppSoap", "deleteTaskGroup", exception, new Object[]{
            sessionId, taskGroupId
        });
    }

    @Override
    public void deleteTaskGroup(String sessionId, String taskGroupId) throws RemoteException {
        // Void operation, so any value preCall returns is ignored.
        preCall("ITaskAppSoap", "deleteTaskGroup", new Object[]{
            sessionId, taskGroupId
        });
    }

    public void prepareGetTaskList(String sessionId, String containerId, SoapFilter[] filters, Object returnValue) {
        // The filters array is a single element of the argument array; a null filters array still
        // yields a three-element array with null in the last slot.
        postCall("ITaskAppSoap", "getTaskList", returnValue, new Object[]{
            sessionId, containerId, filters
        });
    }

    @Override
    public TaskSoapList getTaskList(String sessionId, String containerId, SoapFilter[] filters) throws RemoteException {
        // Casts to TaskSoapList, so a prepared value of another type fails here with
        // ClassCastException.
        return (TaskSoapList) preCall("ITaskAppSoap", "getTaskList", new Object[]{
            sessionId, containerId, filters
        });
    }

    public void prepareFindTasks(String sessionId, String queryString, String projectId, boolean searchAttachments, Object returnValue) {
        // The boolean is boxed with Boolean.valueOf here and in findTasks, so both argument arrays
        // carry a Boolean in the fourth slot, for example Boolean.TRUE when searchAttachments is
        // true.
        postCall("ITaskAppSoap", "findTasks", returnValue, new Object[]{
            sessionId, queryString, projectId, Boolean.valueOf(searchAttachments)
        });
    }

    @Override
    public TaskSoapList findTasks(String sessionId, String queryString, String projectId, boolean searchAttachments) throws RemoteException {
        // The same four-element array as in prepareFindTasks; the result is cast to TaskSoapList.
        return (TaskSoapList) preCall("ITaskAppSoap", "findTasks", new Object[]{
            sessionId, queryString, projectId, Boolean.valueOf(searchAttachments)
        });
    }

    public void prepareGetTaskGroupData(String sessionId, String taskGroupId, Object returnValue) {
        postCall("ITaskAppSoap", "getTaskGroupData", returnValue, new Object[]{
            sessionId, taskGroupId
        });
    }

    @Override
    public TaskGroupSoapDO getTaskGroupData(String sessionId, String taskGroupId) throws RemoteException {
        // The prepared value must be a TaskGroupSoapDO or null.
        return (TaskGroupSoapDO) preCall("ITaskAppSoap", "getTaskGroupData", new Object[]{
            sessionId, taskGroupId
        });
    }

    public void prepareRenameTaskGroup(String sessionId, String taskGroupId, String newTitle, Object returnValue) {
        // Three arguments: sessionId, taskGroupId, newTitle, matching renameTaskGroup.
        postCall("ITaskAppSoap", "renameTaskGroup", returnValue, new Object[]{
            sessionId, taskGroupId, newTitle
        });
    }

    @Override
    public TaskGroupSoapDO renameTaskGroup(String sessionId, String taskGroupId, String newTitle) throws RemoteException {
        return (TaskGroupSoapDO) preCall("ITaskAppSoap", "renameTaskGroup", new Object[]{
            sessionId, taskGroupId, newTitle
        });
    }

    public void prepareMoveTaskGroup(String sessionId, String taskGroupId, String targetTaskGroupId, Object returnValue) {
        // targetTaskGroupId sits third, after the group being moved, exactly as in moveTaskGroup.
        postCall("ITaskAppSoap", "moveTaskGroup", returnValue, new Object[]{
            sessionId, taskGroupId, targetTaskGroupId
        });
    }

    @Override
    public TaskGroupSoapDO moveTaskGroup(String sessionId, String taskGroupId, String targetTaskGroupId) throws RemoteException {
        return (TaskGroupSoapDO) preCall("ITaskAppSoap", "moveTaskGroup", new Object[]{
            sessionId, taskGroupId, targetTaskGroupId
        });
    }

    public void prepareGetTaskData(String sessionId, String taskId, Object returnValue) {
        // Two arguments, sessionId and taskId; the outcome should be a TaskSoapDO for the cast in
        // getTaskData.
        postCall("ITaskAppSoap", "getTaskData", returnValue, new Object[]{
            sessionId, taskId
        });
    }

    @Override
    public TaskSoapDO getTaskData(String sessionId, String taskId) throws RemoteException {
        return (TaskSoapDO) preCall("ITaskAppSoap", "getTaskData", new Object[]{
            sessionId, taskId
        });
    }

    public void prepareSetTaskData(String sessionId, TaskSoapDO taskData, String comment) {
        // The TaskSoapDO reference itself goes into the array alongside the comment; null outcome
        // for a save expected to succeed.
        postCall("ITaskAppSoap", "setTaskData", null, new Object[]{
            sessionId, taskData, comment
        });
    }

    public void prepareSetTaskData(String sessionId, TaskSoapDO taskData, String comment, Exception exception) {
        // Exception outcome for setTaskData, with the same argument array as the null-outcome
        // overload.
        postCall("ITaskAppSoap", "setTaskData", exception, new Object[]{
            sessionId, taskData, comment
        });
    }

    @Override
    public void setTaskData(String sessionId, TaskSoapDO taskData, String comment) throws RemoteException {
        // Void operation; preCall's result is not used.
        preCall("ITaskAppSoap", "setTaskData", new Object[]{
            sessionId, taskData, comment
        });
    }

    public void prepareCreateTask(String sessionId, String taskGroupId, String title, String description, int priority, String userAssignedTo, String status, Date startDate, Date endDate, int estimatedHours, int requiredHours, boolean includeWeekends, Object returnValue) {
        // Twelve arguments in interface order. The three ints are boxed with new Integer and the
        // boolean with Boolean.valueOf, the same way createTask does, so for example priority 3
        // sits as Integer 3 in the fifth slot of both arrays. The two Date references are passed
        // as given.
        postCall("ITaskAppSoap", "createTask", returnValue, new Object[]{
            sessionId, taskGroupId, title, description, new Integer(priority), userAssignedTo, status, startDate, endDate, new Integer(estimatedHours), new Integer(requiredHours), Boolean.valueOf(includeWeekends)
        });
    }

    @Override
    public TaskSoapDO createTask(String sessionId, String taskGroupId, String title, String description, int priority, String userAssignedTo, String status, Date startDate, Date endDate, int estimatedHours, int requiredHours, boolean includeWeekends) throws RemoteException {
        // The argument array must stay element-for-element the same as in prepareCreateTask; the
        // result is cast to TaskSoapDO.
        return (TaskSoapDO) preCall("ITaskAppSoap", "createTask", new Object[]{
            sessionId, taskGroupId, title, description, new Integer(priority), userAssignedTo, status, startDate, endDate, new Integer(estimatedHours), new Integer(requiredHours), Boolean.valueOf(includeWeekends)
        });
    }

    public void prepareDeleteTask(String sessionId, String taskId) {
        // Null outcome for deleteTask.
        postCall("ITaskAppSoap", "deleteTask", null, new Object[]{
            sessionId, taskId
        });
    }

    public void prepareDeleteTask(String sessionId, String taskId, Exception exception) {
        // Exception outcome for deleteTask, with the same argument array as the null-outcome
        // overload.
        postCall("ITaskAppSoap", "deleteTask", exception, new Object[]{
            sessionId, taskId
        });
    }

    @Override
    public void deleteTask(String sessionId, String taskId) throws RemoteException {
        preCall("ITaskAppSoap", "deleteTask", new Object[]{
            sessionId, taskId
        });
    }

    public void prepareMoveTask(String sessionId, String taskId, String targetTaskGroupId, Object returnValue) {
        // The task id comes before the target group id, the same order moveTask uses.
        postCall("ITaskAppSoap", "moveTask", returnValue, new Object[]{
            sessionId, taskId, targetTaskGroupId
        });
    }

    @Override
    public TaskSoapDO moveTask(String sessionId, String taskId, String targetTaskGroupId) throws RemoteException {
        return (TaskSoapDO) preCall("ITaskAppSoap", "moveTask", new Object[]{
            sessionId, taskId, targetTaskGroupId
        });
    }

    public void prepareCreateTaskDependency(String sessionId, String originTaskId, String targetTaskId) {
        // originTaskId precedes targetTaskId; swapping them describes the opposite dependency.
        postCall("ITaskAppSoap", "createTaskDependency", null, new Object[]{
            sessionId, originTaskId, targetTaskId
        });
    }

    public void prepareCreateTaskDependency(String sessionId, String originTaskId, String targetTaskId, Exception exception) {
        // Exception outcome for createTaskDependency, with the same origin-then-target order.
        postCall("ITaskAppSoap", "createTaskDependency", exception, new Object[]{
            sessionId, originTaskId, targetTaskId
        });
    }

    @Override
    public void createTaskDependency(String sessionId, String originTaskId, String targetTaskId) throws RemoteException {
        preCall("ITaskAppSoap", "createTaskDependency", new Object[]{
            sessionId, originTaskId, targetTaskId
        });
    }

    public void prepareDeleteTaskDependency(String sessionId, String originTaskId, String targetTaskId) {
        // Null outcome for removing the dependency from originTaskId to targetTaskId.
        postCall("ITaskAppSoap", "deleteTaskDependency", null, new Object[]{
            sessionId, originTaskId, targetTaskId
        });
    }

    public void prepareDeleteTaskDependency(String sessionId, String originTaskId, String targetTaskId, Exception exception) {
        // Exception outcome for deleteTaskDependency, with the same argument order.
        postCall("ITaskAppSoap", "deleteTaskDependency", exception, new Object[]{
            sessionId, originTaskId, targetTaskId
        });
    }

    @Override
    public void deleteTaskDependency(String sessionId, String originTaskId, String targetTaskId) throws RemoteException {
        preCall("ITaskAppSoap", "deleteTaskDependency", new Object[]{
            sessionId, originTaskId, targetTaskId
        });
    }

    public void prepareGetPredecessorTaskList(String sessionId, String targetTaskId, Object returnValue) {
        // Keyed by the target task, the mirror of prepareGetSuccessorTaskList, which uses the
        // origin task.
        postCall("ITaskAppSoap", "getPredecessorTaskList", returnValue, new Object[]{
            sessionId, targetTaskId
        });
    }

    @Override
    public TaskSoapList getPredecessorTaskList(String sessionId, String targetTaskId) throws RemoteException {
        return (TaskSoapList) preCall("ITaskAppSoap", "getPredecessorTaskList", new Object[]{
            sessionId, targetTaskId
        });
    }

    public void prepareHasTasksWithPendingChanges(String sessionId, String taskGroupId, Object returnValue) {
        // returnValue must be a non-null Boolean, because hasTasksWithPendingChanges unboxes it.
        postCall("ITaskAppSoap", "hasTasksWithPendingChanges", returnValue, new Object[]{
            sessionId, taskGroupId
        });
    }

    @Override
    public boolean hasTasksWithPendingChanges(String sessionId, String taskGroupId) throws RemoteException {
        // Cast then unbox: a null prepared value throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        return ((Boolean) preCall("ITaskAppSoap", "hasTasksWithPendingChanges", new Object[]{
            sessionId, taskGroupId
        })).booleanValue();
    }

    public void prepareGetSuccessorTaskList(String sessionId, String originTaskId, Object returnValue) {
        // Keyed by the origin task; the outcome should be a TaskSoapList.
        postCall("ITaskAppSoap", "getSuccessorTaskList", returnValue, new Object[]{
            sessionId, originTaskId
        });
    }

    @Override
    public TaskSoapList getSuccessorTaskList(String sessionId, String originTaskId) throws RemoteException {
        return (TaskSoapList) preCall("ITaskAppSoap", "getSuccessorTaskList", new Object[]{
            sessionId, originTaskId
        });
    }
}

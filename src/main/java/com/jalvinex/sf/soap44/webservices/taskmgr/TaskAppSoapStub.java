/*
 * Live client for the task manager SOAP service. Every ITaskAppSoap method gets a ServiceCall for
 * the ITaskAppSoap service from the parent and packs its arguments into an Object array in
 * parameter order. It then sets the operation name under the shared SOAP namespace constant before
 * sending. Operations with a result go through callSingleReturn and cast its answer to the
 * declared type. Void operations call invoke directly and read no result.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

import java.rmi.RemoteException;
import java.util.Date;

public class TaskAppSoapStub extends ClientSoapStub implements ITaskAppSoap {

    public TaskAppSoapStub(String soapServerUrl) {
        // The server URL is handed to the parent constructor, which getServiceCall works from.
        super(soapServerUrl);
    }

    /////////////////////////////////////////////////////////////////
    // ITaskAppSoap
    /////////////////////////////////////////////////////////////////

    @Override
    public TaskGroupSoapList getTaskGroupList(String sessionId, String parentId) throws RemoteException {
        // Fetched on every invocation rather than held in a field.
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // Elements follow the interface's parameter order, sessionId then parentId.
        Object[] parameters = new Object[]{
                sessionId, parentId
        };
        // The operation string must match the remote operation name exactly; nothing in this class
        // checks it.
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "getTaskGroupList");
        // A reply of any type other than TaskGroupSoapList, other than null, throws
        // ClassCastException at this cast.
        return (TaskGroupSoapList) callSingleReturn(call, parameters);
    }

    @Override
    public void reorderTaskGroups(String sessionId, String parentFolderId, String[] taskGroupIds) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, parentFolderId, taskGroupIds
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "reorderTaskGroups");
        // Void operation: invoke sends the parameters directly instead of going through
        // callSingleReturn, and no result is read.
        call.invoke(parameters);
    }

    @Override
    public TaskGroupSoapDO createTaskGroup(String sessionId, String parentId, String title, String description) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // Four parameters in interface order: sessionId, parentId, title, description.
        Object[] parameters = new Object[]{
                sessionId, parentId, title, description
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "createTaskGroup");
        // The reply must be a TaskGroupSoapDO or null for this cast to succeed.
        return (TaskGroupSoapDO) callSingleReturn(call, parameters);
    }

    @Override
    public void deleteTaskGroup(String sessionId, String taskGroupId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, taskGroupId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "deleteTaskGroup");
        // Sent with invoke because deleteTaskGroup returns nothing.
        call.invoke(parameters);
    }

    @Override
    public TaskSoapList getTaskList(String sessionId, String containerId, SoapFilter[] filters) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // The filters array travels as one element of the parameter array.
        Object[] parameters = new Object[]{
                sessionId, containerId, filters
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "getTaskList");
        return (TaskSoapList) callSingleReturn(call, parameters);
    }

    @Override
    public TaskSoapList findTasks(String sessionId, String queryString, String projectId, boolean searchAttachments) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // The boolean has to be boxed to fit in the Object array; Boolean.valueOf yields
        // Boolean.TRUE or Boolean.FALSE.
        Object[] parameters = new Object[]{
                sessionId, queryString, projectId, Boolean.valueOf(searchAttachments)
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "findTasks");
        return (TaskSoapList) callSingleReturn(call, parameters);
    }

    @Override
    public TaskGroupSoapDO getTaskGroupData(String sessionId, String taskGroupId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, taskGroupId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "getTaskGroupData");
        // Cast to TaskGroupSoapDO, the same type createTaskGroup, renameTaskGroup and
        // moveTaskGroup return.
        return (TaskGroupSoapDO) callSingleReturn(call, parameters);
    }

    @Override
    public TaskGroupSoapDO renameTaskGroup(String sessionId, String taskGroupId, String newTitle) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, taskGroupId, newTitle
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "renameTaskGroup");
        return (TaskGroupSoapDO) callSingleReturn(call, parameters);
    }

    @Override
    public TaskGroupSoapDO moveTaskGroup(String sessionId, String taskGroupId, String targetTaskGroupId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // The group being moved comes before its destination group.
        Object[] parameters = new Object[]{
                sessionId, taskGroupId, targetTaskGroupId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "moveTaskGroup");
        return (TaskGroupSoapDO) callSingleReturn(call, parameters);
    }

    @Override
    public TaskSoapDO getTaskData(String sessionId, String taskId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, taskId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "getTaskData");
        // Cast to TaskSoapDO; a different reply type throws ClassCastException.
        return (TaskSoapDO) callSingleReturn(call, parameters);
    }

    @Override
    public void setTaskData(String sessionId, TaskSoapDO taskData, String comment) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // The whole TaskSoapDO goes as one parameter, followed by the comment string.
        Object[] parameters = new Object[]{
                sessionId, taskData, comment
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "setTaskData");
        call.invoke(parameters);
    }

    @Override
    public TaskSoapDO createTask(String sessionId, String taskGroupId, String title, String description, int priority, String userAssignedTo, String status, Date startDate, Date endDate, int estimatedHours, int requiredHours, boolean includeWeekends) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // Twelve parameters; priority, estimatedHours and requiredHours are boxed as Integer and
        // includeWeekends as Boolean, while the two Dates pass unchanged.
        Object[] parameters = new Object[]{
                sessionId, taskGroupId, title, description, new Integer(priority), userAssignedTo, status, startDate, endDate, new Integer(estimatedHours), new Integer(requiredHours), Boolean.valueOf(includeWeekends)
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "createTask");
        return (TaskSoapDO) callSingleReturn(call, parameters);
    }

    @Override
    public void deleteTask(String sessionId, String taskId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, taskId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "deleteTask");
        // Void operation, sent with invoke.
        call.invoke(parameters);
    }

    @Override
    public TaskSoapDO moveTask(String sessionId, String taskId, String targetTaskGroupId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // taskId first, then the destination group id.
        Object[] parameters = new Object[]{
                sessionId, taskId, targetTaskGroupId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "moveTask");
        return (TaskSoapDO) callSingleReturn(call, parameters);
    }

    @Override
    public void createTaskDependency(String sessionId, String originTaskId, String targetTaskId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // Order gives the direction: originTaskId first, then targetTaskId.
        Object[] parameters = new Object[]{
                sessionId, originTaskId, targetTaskId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "createTaskDependency");
        call.invoke(parameters);
    }

    @Override
    public void deleteTaskDependency(String sessionId, String originTaskId, String targetTaskId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, originTaskId, targetTaskId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "deleteTaskDependency");
        // Same origin-then-target order as createTaskDependency, sent with invoke.
        call.invoke(parameters);
    }

    @Override
    public TaskSoapList getPredecessorTaskList(String sessionId, String targetTaskId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        // Looked up by the target task, while getSuccessorTaskList looks up by the origin task.
        Object[] parameters = new Object[]{
                sessionId, targetTaskId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "getPredecessorTaskList");
        return (TaskSoapList) callSingleReturn(call, parameters);
    }

    @Override
    public boolean hasTasksWithPendingChanges(String sessionId, String taskGroupId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, taskGroupId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "hasTasksWithPendingChanges");
        // The reply is cast to Boolean and unboxed, so a null reply throws NullPointerException
        // and a non-Boolean reply throws ClassCastException.
        return ((Boolean) callSingleReturn(call, parameters)).booleanValue();
    }

    @Override
    public TaskSoapList getSuccessorTaskList(String sessionId, String originTaskId) throws RemoteException {
        ServiceCall call = getServiceCall("ITaskAppSoap");
        Object[] parameters = new Object[]{
                sessionId, originTaskId
        };
        call.setOperationName(ClientSoapStub.SOAP_SERVICE_NAMESPACE_URI,
                "getSuccessorTaskList");
        // Cast to TaskSoapList like the other list operations.
        return (TaskSoapList) callSingleReturn(call, parameters);
    }
}

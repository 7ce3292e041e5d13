/*
 * Declares the task service's SOAP operations for task groups, tasks and dependencies between
 * tasks, each taking a session id string as its first argument and returning a SOAP list type, a
 * SOAP data object, a boolean or nothing, along with declared SOAP faults such as
 * InvalidSessionFault and SystemFault. The constructor and every method throw java.lang.Error, an
 * unchecked throwable that reaches callers outside the declared faults.
 */
package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidFilterFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.NoSuchRelationshipFault;
import com.jalvinex.sf.soap44.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap44.fault.PendingChangesConflictFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.fault.VersionMismatchFault;
import com.jalvinex.sf.soap44.webservices.WebService;

import java.util.Date;

import com.jalvinex.sf.soap44.types.SoapFilter;

/**
 * <p>Support the SoftwareForge SOAP Task API.</p>
 *
 */
public class TaskAppSoap extends WebService implements ITaskAppSoap {
    public TaskAppSoap() {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SoapFilter cannot be resolved\n\tThe type TaskAppSoap must implement the inherited abstract method ITaskAppSoap.getTaskList(String, String, SoapFilter[])\n\tThe method getInstance() from the type TaskGroupSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getTitle() is undefined for the type TaskSoapDO\n\tThe method getId() is undefined for the type TaskSoapDO\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public TaskGroupSoapList getTaskGroupList(String sessionid, String taskGroupId) throws InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void reorderTaskGroups(String sessionid, String taskGroupId, String[] taskGroupOrder)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public TaskGroupSoapDO createTaskGroup(String sessionid, String parentId,
                               String folderName, String description) throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, ObjectAlreadyExistsFault, IllegalArgumentFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void deleteTaskGroup(String sessionid, String taskGroupHandleId) throws InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public TaskSoapList getTaskList(String sessionId, String containerId,
                            SoapFilter[] taskFilters)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
        throw new Error("Unresolved compilation problems: \n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public TaskSoapList findTasks(String sessionId, String searchString, String projectId, boolean searchAttachments)
            throws InvalidSessionFault, NoSuchObjectFault, SearchQuerySyntaxFault, SystemFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public TaskGroupSoapDO getTaskGroupData(String sessionid, String taskGroupHandleId) throws InvalidSessionFault,
            PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public TaskGroupSoapDO renameTaskGroup(String sessionid, String taskGroupId, String newName)
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, VersionMismatchFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public TaskGroupSoapDO moveTaskGroup(String sessionid, String taskGroupId, String destinationId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public TaskSoapDO getTaskData(String sessionid, String taskId) throws InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void setTaskData(String sessionid, TaskSoapDO taskData, String comment)
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, VersionMismatchFault,
            PendingChangesConflictFault, IllegalArgumentFault, SystemFault {
        throw new Error("Unresolved compilation problems: \n\tThe method getTitle() is undefined for the type TaskSoapDO\n\tThe method getId() is undefined for the type TaskSoapDO\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public TaskSoapDO createTask(String sessionid, String folderId, String taskTitle, String description, 
            int priority, String assignTo, String status, Date startDate, Date endDate, int estimate, int duration,
            boolean weekends)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void deleteTask(String sessionid, String taskId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public TaskSoapDO moveTask(String sessionid, String taskId, String destinationId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault,
            ObjectAlreadyExistsFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public void createTaskDependency(String sessionid, String predecessor, String successor)
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteTaskDependency(String sessionid, String predecessor, String successor)
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault, NoSuchRelationshipFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public TaskSoapList getPredecessorTaskList(String sessionid, String taskId)
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault, NoSuchRelationshipFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    @Override
    public boolean hasTasksWithPendingChanges(String sessionid, String taskGroupId)
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public TaskSoapList getSuccessorTaskList(String sessionId, String taskId) throws InvalidSessionFault,
            NoSuchObjectFault, SystemFault, PermissionDeniedFault, NoSuchRelationshipFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }
}

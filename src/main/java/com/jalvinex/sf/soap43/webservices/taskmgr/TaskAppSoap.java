/*
 * Declares the methods of the ITaskAppSoap contract, each taking a session id string first,
 * followed by ids of task groups, tasks or containers and related values. Every method body, like
 * the sole public constructor, throws java.lang.Error without reading any argument. That
 * constructor always throws after WebService's constructor completes, so no TaskAppSoap instance
 * can be obtained and none of these methods is reachable. A subclass would hit the same Error
 * through its mandatory super call.
 */
package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidFilterFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.NoSuchRelationshipFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PendingChangesConflictFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.fault.VersionMismatchFault;
import com.jalvinex.sf.soap43.webservices.WebService;

import java.util.Date;

import com.jalvinex.sf.soap43.types.SoapFilter;

/**
 * The TaskApp web services interface.
 * Built against types that could not be resolved, so every member throws an Error listing the
 * unresolved compilation problems.
 */
public class TaskAppSoap extends WebService implements ITaskAppSoap {

    /**
     * Constructor.
     */
    public TaskAppSoap() {
        // Runs WebService's constructor first, as Java requires, so whatever it does happens
        // before the Error below.
        super();
        // Unchecked Error: callers expecting only the declared SOAP faults will not catch it, and
        // catch (Exception) does not match it either.
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved\n\tThe type TaskAppSoap must implement the inherited abstract method ITaskAppSoap.getTaskList(String, String, SoapFilter[])\n\tThe method getInstance() from the type TaskGroupSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getTitle() is undefined for the type TaskSoapDO\n\tThe method getId() is undefined for the type TaskSoapDO\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * sessionId and parentId are ignored; a null or unknown id yields the same Error, never
     * InvalidSessionFault or NoSuchObjectFault.
     */
    @Override
    public TaskGroupSoapList getTaskGroupList(String sessionId, String parentId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * The taskGroupIds array is never read, so empty, null or duplicate entries make no difference
     * to the outcome.
     */
    @Override
    public void reorderTaskGroups(String sessionId, String parentFolderId, String[] taskGroupIds) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * title and description go unchecked; ObjectAlreadyExistsFault and IllegalArgumentFault are
     * declared but never raised here.
     */
    @Override
    public TaskGroupSoapDO createTaskGroup(String sessionId, String parentId, String title, String description) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, ObjectAlreadyExistsFault, IllegalArgumentFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Returns nothing and deletes nothing; the Error is thrown before any argument is touched.
     */
    @Override
    public void deleteTaskGroup(String sessionId, String taskGroupId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public TaskSoapList getTaskList(String sessionId, String containerId, SoapFilter[] filters) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
        throw new Error("Unresolved compilation problems: \n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * queryString is not parsed, so SearchQuerySyntaxFault is never thrown; projectId and
     * searchAttachments likewise have no effect.
     */
    @Override
    public TaskSoapList findTasks(String sessionId, String queryString, String projectId, boolean searchAttachments) throws InvalidSessionFault, NoSuchObjectFault, SearchQuerySyntaxFault, SystemFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Produces no TaskGroupSoapDO for any taskGroupId, valid or not.
     */
    @Override
    public TaskGroupSoapDO getTaskGroupData(String sessionId, String taskGroupId) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * VersionMismatchFault appears in the throws clause, yet no version comparison takes place;
     * newTitle is ignored.
     */
    @Override
    public TaskGroupSoapDO renameTaskGroup(String sessionId, String taskGroupId, String newTitle) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, VersionMismatchFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * A targetTaskGroupId equal to taskGroupId, or null, ends in the same Error as any other pair.
     */
    @Override
    public TaskGroupSoapDO moveTaskGroup(String sessionId, String taskGroupId, String targetTaskGroupId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskGroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * No TaskSoapDO is returned and no permission check occurs before the Error.
     */
    @Override
    public TaskSoapDO getTaskData(String sessionId, String taskId) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * taskData is never dereferenced, so a null taskData produces the Error rather than a
     * NullPointerException; comment is unused.
     */
    @Override
    public void setTaskData(String sessionId, TaskSoapDO taskData, String comment) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, VersionMismatchFault, PendingChangesConflictFault, IllegalArgumentFault, SystemFault {
        throw new Error("Unresolved compilation problems: \n\tThe method getTitle() is undefined for the type TaskSoapDO\n\tThe method getId() is undefined for the type TaskSoapDO\n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * None of the twelve parameters is read. A negative priority or hour count, a null startDate,
     * or an endDate before startDate all lead to the identical Error.
     */
    @Override
    public TaskSoapDO createTask(String sessionId, String taskGroupId, String title, String description, int priority, String userAssignedTo, String status, Date startDate, Date endDate, int estimatedHours, int requiredHours, boolean includeWeekends) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Like deleteTaskGroup: void, with no argument affecting the result, and always throwing.
     */
    @Override
    public void deleteTask(String sessionId, String taskId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * ObjectAlreadyExistsFault is declared for a move but never thrown; the Error replaces any
     * returned TaskSoapDO.
     */
    @Override
    public TaskSoapDO moveTask(String sessionId, String taskId, String targetTaskGroupId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Creates no link between originTaskId and targetTaskId, and passing the same id for both is
     * not treated differently.
     */
    @Override
    public void createTaskDependency(String sessionId, String originTaskId, String targetTaskId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * NoSuchRelationshipFault is declared, yet absent and present dependencies end the same way.
     */
    @Override
    public void deleteTaskDependency(String sessionId, String originTaskId, String targetTaskId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault, NoSuchRelationshipFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Gives no TaskSoapList for targetTaskId, whether or not that task has predecessors.
     */
    @Override
    public TaskSoapList getPredecessorTaskList(String sessionId, String targetTaskId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault,
            NoSuchRelationshipFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Never answers true or false; the boolean result is unreachable.
     */
    @Override
    public boolean hasTasksWithPendingChanges(String sessionId, String taskGroupId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Counterpart of getPredecessorTaskList keyed by originTaskId, and equally without a result.
     */
    @Override
    public TaskSoapList getSuccessorTaskList(String sessionId, String originTaskId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault, NoSuchRelationshipFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type TaskSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

}

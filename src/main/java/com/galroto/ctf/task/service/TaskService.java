/*
 * Declares the operations on tasks and task groups: creating, reading, updating, moving and
 * deleting them, task dependencies, date shifts of successors, approval or rejection of pending
 * changes, and per-project preferences. Tasks are addressed by ItemPath, ObjectKey or TaskKey, and
 * task groups by FolderPath, with TaskGroupKey used only for display order. Each method ends with
 * a UserSessionKey varargs parameter. Alert preferences, the include-weekends default and status
 * rollup preferences each come as a get and set pair on a ProjectPath.
 */
package com.galroto.ctf.task.service;

import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.changeapproval.ChangeApprovalItemList;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.InvalidDestinationPathException;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.relationship.Relatable;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.taskmgr.InvalidStartEndDateException;
import com.jalvinex.sf.server.services.taskmgr.InvalidStatusException;
import com.jalvinex.sf.server.services.taskmgr.InvalidWeekendDateException;
import com.jalvinex.sf.server.services.taskmgr.TaskAlertPreferenceDO;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskDisplaySummaryList;
import com.jalvinex.sf.server.services.taskmgr.TaskGraphList;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupList;
import com.jalvinex.sf.server.services.taskmgr.TaskList;
import com.jalvinex.sf.server.services.taskmgr.UserDisplaySummariesList;
import com.jalvinex.sf.server.types.ChangeTransactionKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TaskGroupKey;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tasks and task groups.
 */
public interface TaskService {

    void approvePendingChanges(ChangeTransactionKey id, String description, UserSessionKey... sessionKey);

    void assignTask(TaskDO taskData, String user, UserSessionKey... sessionKey);

    /**
     * Takes twelve positional arguments before the session keys, among them four Strings, three
     * ints and three Dates, so two swapped values of one type still compile; it declares
     * InvalidStartEndDateException, InvalidStatusException and InvalidWeekendDateException.
     */
    TaskDO createTask(FolderPath taskGroup, String title, String description, int priorityHighest, int estimatedWorkHours, int estimatedWorkMinutes, Date taskDate, Date startDate, Date date, String username, String statusNotStarted, boolean includeWeekends, UserSessionKey... sessionKey)
            throws InvalidStartEndDateException, InvalidStatusException, InvalidWeekendDateException;

    /**
     * Both ends are Relatable, so the signature alone does not show which end is which; the
     * argument order carries that.
     */
    void createTaskDependency(Relatable task, Relatable relatable, UserSessionKey... sessionKey);

    /**
     * Declares ObjectAlreadyExistsException and InvalidNameException, which callers must handle.
     */
    TaskGroupDO createTaskGroup(FolderPath path, String taskFolderName, String taskGroupTitle, String description, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, InvalidNameException;

    void deleteTask(ItemPath path, UserSessionKey... sessionKey);

    void deleteTaskGroup(FolderPath path, UserSessionKey... sessionKey);

    /**
     * Has the same parameters and return type as previewShiftDatesForSuccesors, so the values used
     * for a preview can be passed here unchanged.
     */
    Map executeShiftDatesForSuccesors(TaskKey taskKey, int dayChange, UserSessionKey... sessionKey);

    TaskAlertPreferenceDO getAlertPreferences(ProjectPath projectPath, UserSessionKey... sessionKey);

    /**
     * Declares RBACPermissionDeniedException and SearchQuerySyntaxException, so a permission
     * denial and a query syntax error reach the caller as separate types.
     */
    ChangeApprovalItemList getChangeApprovalItemList(FolderPath rootPath, String taskFolderName, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException, SearchQuerySyntaxException;

    Date getEarliestStartDate(FolderPath taskGroup, UserSessionKey... sessionKey);

    boolean getIncludeWeekendsByDefault(ProjectPath projectPath, UserSessionKey... sessionKey);

    Date getLastEndDate(FolderPath taskGroup, UserSessionKey... sessionKey);

    ProjectMemberList getProjectMembersAndTaskAssignees(FolderPath path, String taskFolderName, UserSessionKey... sessionKey);

    NamedValues getStatusRollupPreferences(ProjectPath path, UserSessionKey... sessionKey);

    DataList getTaskCountByUser(ProjectPath projectPath, int dayChange, UserSessionKey... sessionKey);

    TaskDO getTaskData(ItemPath itemPath, UserSessionKey... sessionKey);

    TaskDO getTaskData(ObjectKey id, UserSessionKey... sessionKey);

    TaskGroupDO getTaskGroupData(FolderPath taskGroup, UserSessionKey... sessionKey);

    TaskList getTaskList(FolderPath path, UserSessionKey... sessionKey);

    /**
     * Takes a FilterCombiner, whereas getTotalTaskCount takes a FilterAndCombiner.
     */
    TaskGraphList getTaskListSummary(FilterCombiner filter, UserSessionKey... sessionKey);

    TaskDisplaySummaryList getTaskSummaryList(ProjectPath projectPath, UserSessionKey... sessionKey);

    TaskKey[] getTasksFor(String userUsername, UserSessionKey... sessionKey);

    int getTotalTaskCount(FilterAndCombiner filter, UserSessionKey... sessionKey);

    DataList getUserSummary(UserSessionKey... sessionKey);

    boolean hasTasksWithPendingChanges(FolderPath path, UserSessionKey... sessionKey);

    TaskGroupList listAllTaskGroups(ProjectPath path, UserSessionKey... sessionKey);

    TaskList listMyAssignedTasks(ProjectPath projectPath, Filter filter, int dayChange, UserSessionKey... sessionKey);

    /**
     * Returns a raw List, as listSuccessorTasks does, so callers must cast the elements.
     */
    List listPredecessorTasks(TaskKey taskKey, UserSessionKey... sessionKey);

    List listSuccessorTasks(TaskKey taskKey, UserSessionKey... sessionKey);

    TaskGroupList listTaskGroups(FolderPath path, UserSessionKey... sessionKey);

    TaskList listTasks(FolderPath taskGroup, Filter stringFilter, UserSessionKey... sessionKey);

    UserDisplaySummariesList listUserSummaries(ProjectPath projectPath, UserSessionKey... sessionKey);

    void moveTask(ItemPath path, FolderPath folderPath, String username, UserSessionKey... sessionKey);

    /**
     * Declares InvalidDestinationPathException, which moveTask does not.
     */
    void moveTaskGroup(FolderPath path, FolderPath folderPath, UserSessionKey... sessionKey)
            throws InvalidDestinationPathException;

    Map previewShiftDatesForSuccesors(TaskKey taskKey, int dayChange, UserSessionKey... sessionKey);

    /**
     * Takes the same arguments as approvePendingChanges: the ChangeTransactionKey of the pending
     * change and a description.
     */
    void rejectPendingChanges(ChangeTransactionKey id, String description, UserSessionKey... sessionKey);

    void setAlertPreferences(TaskAlertPreferenceDO taskAlertPreferenceDO, UserSessionKey... sessionKey);

    void setIncludeWeekendsByDefault(ProjectPath projectPath, boolean includeWeekends, UserSessionKey... sessionKey);

    void setStatusRollupPreferences(ProjectPath projectPath, NamedValues rollupPrefs, UserSessionKey... sessionKey);

    /**
     * Declares InvalidStatusException and InvalidWeekendDateException, but not the
     * InvalidStartEndDateException that createTask declares.
     */
    void setTaskData(TaskDO taskData, String comment, UserSessionKey... sessionKey)
            throws InvalidStatusException, InvalidWeekendDateException;

    void setTaskGroupData(TaskGroupDO taskGroupData, UserSessionKey... sessionKey);

    void setTaskGroupDisplayOrder(FolderPath path, TaskGroupKey[] newOrder, UserSessionKey... sessionKey);

}

/*
 * Declares the calls for pending changes to tasks: recording what differs between an original and
 * an updated TaskDO under a project path string, reading those changes back by object key, asking
 * whether an object is pending approval, and approving by change transaction key. Every call ends
 * in UserSessionKey varargs, so a caller may pass zero, one or several keys.
 */
package com.galroto.ctf.change.service;

import com.galroto.ctf.common.exceptions.PendingChangesConflictException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.types.ChangeTransactionKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;

/**
 * Changes that wait for approval.
 */
public interface ChangeApprovalService {

    void approvePendingChanges(ChangeTransactionKey changeTransactionKey, TaskDO originalTask, UserSessionKey... sessionKey);

    /**
     * Both this call and getPendingChanges return a raw Map, so the signature fixes no key or
     * value types and callers must cast.
     */
    Map getChangeMap(String projectPathString, TaskDO originalTask, TaskDO updatedTask, UserSessionKey... sessionKey);

    int getChangeTransactionCount(ProjectPath projectPath, Operation operation, String folderPrefix, String value, int arg4, UserSessionKey... sessionKey);

    Map getPendingChanges(ObjectKey id, UserSessionKey... sessionKey);

    boolean isPendingApproval(ObjectKey id, UserSessionKey... sessionKey);

    void setApprovalFields(ObjectType type, String projectPathString, String[] approvalFields, UserSessionKey... sessionKey);

    /**
     * The only call of this interface with a throws clause; it declares
     * PendingChangesConflictException.
     */
    void setPendingChanges(String projectPathString, TaskDO originalTask, TaskDO updatedTask, UserSessionKey... sessionKey)
            throws PendingChangesConflictException;

}

/*
 * Holds one project's settings for alerts about overdue tasks: whether alerts are sent, a day
 * count, and three recipient choices (the task creator, a role, a list of users), each behind its
 * own flag. The setters store values as given, with no checks and no copying, so the user array
 * passed to setUserIds is the same array this object returns and compares. equals and
 * auditableChanges both start from the ObjectDO versions and then compare these fields with
 * DOUtil.compare. getType, setType and key tie the object to TaskAlertPreferenceType and to its
 * id.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TaskAlertPreferenceKey;
import com.jalvinex.sf.server.types.TaskAlertPreferenceType;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * Who is told, and after how many days, of the overdue tasks of a project.
 */
public class TaskAlertPreferenceDO extends ObjectDO implements Cloneable, Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1970398869508092799L;

    private ProjectPath mProjectPath;
    private boolean mSendAlerts;
    private int mDaysOverdue;
    private boolean mSendToCreator;
    private boolean mSendToRole;
    private RoleKey mRoleId;
    private boolean mSendToUsers;
    private UserKey[] mUserIds;

    public ProjectPath getProjectPath() {
        return mProjectPath;
    }

    public void setProjectPath(ProjectPath projectPath) {
        mProjectPath = projectPath;
    }

    public boolean getSendAlerts() {
        return mSendAlerts;
    }

    public void setSendAlerts(boolean sendAlerts) {
        mSendAlerts = sendAlerts;
    }

    public int getDaysOverdue() {
        return mDaysOverdue;
    }

    public void setDaysOverdue(int daysOverdue) {
        // Any int is stored, including zero and negative counts; nothing here checks a range.
        mDaysOverdue = daysOverdue;
    }

    public boolean getSendToCreator() {
        return mSendToCreator;
    }

    public void setSendToCreator(boolean sendToCreator) {
        mSendToCreator = sendToCreator;
    }

    public boolean getSendToRole() {
        return mSendToRole;
    }

    public void setSendToRole(boolean sendToRole) {
        mSendToRole = sendToRole;
    }

    public RoleKey getRoleId() {
        return mRoleId;
    }

    public void setRoleId(RoleKey roleId) {
        mRoleId = roleId;
    }

    public boolean getSendToUsers() {
        return mSendToUsers;
    }

    public void setSendToUsers(boolean sendToUsers) {
        mSendToUsers = sendToUsers;
    }

    public UserKey[] getUserIds() {
        return mUserIds;
    }

    public void setUserIds(UserKey[] userIds) {
        // Keeps the caller's array itself, so later changes to its elements show through
        // getUserIds, equals and toString.
        mUserIds = userIds;
    }

    public boolean equals(Object object) {
        // The cast below runs only once ObjectDO.equals has accepted object, and it throws
        // ClassCastException if object is not a TaskAlertPreferenceDO.
        if (!super.equals(object)) {
            return false;
        }
        TaskAlertPreferenceDO otherDO = (TaskAlertPreferenceDO) object;
        // && stops at the first field that differs, so later fields are not compared once one
        // fails.
        return DOUtil.compare(mProjectPath, otherDO.mProjectPath)
                && DOUtil.compare(mSendAlerts, otherDO.mSendAlerts)
                && DOUtil.compare(mDaysOverdue, otherDO.mDaysOverdue)
                && DOUtil.compare(mSendToCreator, otherDO.mSendToCreator)
                && DOUtil.compare(mSendToRole, otherDO.mSendToRole)
                && DOUtil.compare(mRoleId, otherDO.mRoleId)
                && DOUtil.compare(mSendToUsers, otherDO.mSendToUsers)
                && DOUtil.compare(mUserIds, otherDO.mUserIds);
    }

    public String toString() {
        return "[TaskAlertPreferenceDO " + "projectPath = " + mProjectPath + ", "
                + "sendAlerts = " + mSendAlerts + ", "
                + "daysOverdue = " + mDaysOverdue + ", "
                + "sendToCreator = " + mSendToCreator + ", "
                + "sendToRole = " + mSendToRole + ", "
                + "roleId = " + mRoleId + ", "
                + "sendToUsers = " + mSendToUsers + ", "
                + "userIds = " + mUserIds
                + ", " + super.toString() + "]";
    }

    /**
     * Example: daysOverdue 3 here and 5 in otherDO adds an AuditChange of ("daysOverdue", INTEGER,
     * "3", "5"), with this object's value always placed before otherDO's.
     */
    public Collection auditableChanges(EntityDO object) {
        TaskAlertPreferenceDO otherDO = (TaskAlertPreferenceDO) object;
        // The changes found below are added to the collection ObjectDO returns for its own fields.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mSendAlerts, otherDO.mSendAlerts)) {
            // Flags are recorded as the strings "true" or "false" by String.valueOf.
            changes.add(new AuditChange("sendAlerts", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mSendAlerts), String.valueOf(otherDO.mSendAlerts)));
        }
        if (!DOUtil.compare(mDaysOverdue, otherDO.mDaysOverdue)) {
            changes.add(new AuditChange("daysOverdue", AuditingPropertyType.INTEGER,
                    String.valueOf(mDaysOverdue), String.valueOf(otherDO.mDaysOverdue)));
        }
        if (!DOUtil.compare(mSendToCreator, otherDO.mSendToCreator)) {
            changes.add(new AuditChange("sendToCreator", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mSendToCreator), String.valueOf(otherDO.mSendToCreator)));
        }
        if (!DOUtil.compare(mSendToRole, otherDO.mSendToRole)) {
            changes.add(new AuditChange("sendToRole", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mSendToRole), String.valueOf(otherDO.mSendToRole)));
        }
        if (!DOUtil.compare(mRoleId, otherDO.mRoleId)) {
            // RoleKey has no constant of its own here, so its auditing type is looked up by name,
            // and both keys are turned into strings by the inherited toGuid.
            changes.add(new AuditChange("roleId", AuditingPropertyType.lookup("RoleKey"),
                    toGuid(mRoleId), toGuid(otherDO.mRoleId)));
        }
        if (!DOUtil.compare(mSendToUsers, otherDO.mSendToUsers)) {
            changes.add(new AuditChange("sendToUsers", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mSendToUsers), String.valueOf(otherDO.mSendToUsers)));
        }
        return changes;
    }

    public ObjectType getType() {
        return TaskAlertPreferenceType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Compares type strings, not ObjectType instances, and a null objectType throws
        // NullPointerException; a matching type is accepted but not stored, since getType always
        // returns the fixed type.
        if (!objectType.getTypeString().equals(TaskAlertPreferenceType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Each call builds a new key from the guid of getId(); if getId() returns null this throws
     * NullPointerException.
     */
    public TaskAlertPreferenceKey key() {
        return new TaskAlertPreferenceKey(getId().getGuid());
    }
}

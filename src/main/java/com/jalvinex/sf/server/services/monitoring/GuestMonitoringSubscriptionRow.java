/*
 * Holds one row of a guest monitoring subscription list as twelve fields, each with a getter and
 * setter. Setters store whatever they receive, null included. getColumnDataById lets generic list
 * code read any field by the integer column ids in GuestMonitoringSubscriptionListAlias. equals
 * checks the superclass state and then every field through DOUtil.compare. The project path is
 * stored only as a string, and getProjectPath parses it on each call.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.GuestMonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;

/**
 * An object represents a row in a GuestMonitoringSubscriptionList
 */
public class GuestMonitoringSubscriptionRow extends CustomDataRow
        implements Cloneable, Serializable {
    private static final long serialVersionUID = -7580268810995211748L;

    private GuestMonitoringSubscriptionKey id;

    private ObjectKey objectKey;

    private String objectTypeName;

    private String objectTitle;

    /**
     * Boxed rather than primitive, so a row may hold no folder flag at all, and code that unboxes
     * it must allow for null.
     */
    private Boolean objectIsFolder;

    private String projectTitle;

    private String projectPathString;

    private String eventTargetType;

    /**
     * Boxed Integer, so null is a possible value and is distinct from 0 when rows are compared.
     */
    private Integer subscriptionType;

    private String status;

    private String email;

    private String eventOperation;

    /**
     * Adds no copying of its own: no field of this class is replaced after super.clone, so the
     * copy holds whatever that call produces for the twelve fields.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public GuestMonitoringSubscriptionKey getId() {
        return id;
    }

    public void setId(GuestMonitoringSubscriptionKey id) {
        this.id = id;
    }

    /**
     * Each private compare helper in this class hands the two field values to DOUtil.compare and
     * is called only from equals; a new field needs its own helper chained into equals, plus cases
     * in getColumnDataById and toString.
     */
    private boolean compareId(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    public ObjectKey getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(ObjectKey objectKey) {
        this.objectKey = objectKey;
    }

    private boolean compareObjectKey(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getObjectKey(), otherDO.getObjectKey());
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    private boolean compareObjectTypeName(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getObjectTypeName(), otherDO.getObjectTypeName());
    }

    public String getObjectTitle() {
        return objectTitle;
    }

    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    private boolean compareObjectTitle(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getObjectTitle(), otherDO.getObjectTitle());
    }

    public Boolean getObjectIsFolder() {
        return objectIsFolder;
    }

    public void setObjectIsFolder(Boolean objectIsFolder) {
        this.objectIsFolder = objectIsFolder;
    }

    private boolean compareObjectIsFolder(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getObjectIsFolder(), otherDO.getObjectIsFolder());
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    private boolean compareProjectTitle(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getProjectTitle(), otherDO.getProjectTitle());
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    private boolean compareProjectPathString(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString());
    }

    public String getEventTargetType() {
        return eventTargetType;
    }

    public void setEventTargetType(String eventTargetType) {
        this.eventTargetType = eventTargetType;
    }

    private boolean compareEventTargetType(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getEventTargetType(), otherDO.getEventTargetType());
    }

    public Integer getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(Integer subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    private boolean compareSubscriptionType(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getSubscriptionType(), otherDO.getSubscriptionType());
    }

    /**
     * Built fresh from projectPathString on every call rather than cached, so it follows the
     * latest setProjectPathString; it is not a column and plays no part in equals.
     */
    public ProjectPath getProjectPath() {
        return ProjectPath.createProjectPathFromString(getProjectPathString());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private boolean compareEmail(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getEmail(), otherDO.getEmail());
    }

    public String getEventOperation() {
        return eventOperation;
    }

    public void setEventOperation(String eventOperation) {
        this.eventOperation = eventOperation;
    }

    private boolean compareEventOperation(GuestMonitoringSubscriptionRow otherDO) {
        return DOUtil.compare(getEventOperation(), otherDO.getEventOperation());
    }

    /**
     * Maps a column id to the matching getter so list code can read a cell without knowing the
     * field; for example GuestMonitoringSubscriptionListAlias.i_EMAIL yields getEmail(). Values
     * come back boxed and unconverted, so an unset field gives null.
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
        case GuestMonitoringSubscriptionListAlias.i_ID:
            return getId();
        case GuestMonitoringSubscriptionListAlias.i_OBJECT_KEY:
            return getObjectKey();
        case GuestMonitoringSubscriptionListAlias.i_OBJECT_TYPE_NAME:
            return getObjectTypeName();
        case GuestMonitoringSubscriptionListAlias.i_OBJECT_TITLE:
            return getObjectTitle();
        case GuestMonitoringSubscriptionListAlias.i_OBJECT_IS_FOLDER:
            return getObjectIsFolder();
        case GuestMonitoringSubscriptionListAlias.i_PROJECT_TITLE:
            return getProjectTitle();
        case GuestMonitoringSubscriptionListAlias.i_PROJECT_PATH_STRING:
            return getProjectPathString();
        case GuestMonitoringSubscriptionListAlias.i_EVENT_TARGET_TYPE:
            return getEventTargetType();
        case GuestMonitoringSubscriptionListAlias.i_SUBSCRIPTION_TYPE:
            return getSubscriptionType();
        case GuestMonitoringSubscriptionListAlias.i_STATUS:
            return getStatus();
        case GuestMonitoringSubscriptionListAlias.i_EMAIL:
            return getEmail();
        case GuestMonitoringSubscriptionListAlias.i_EVENT_OPERATION:
            return getEventOperation();
        // Any id outside the twelve cases is rejected with the id in the message rather than
        // answered with null, so a wrong column id fails at once.
        default:
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Two rows are equal only when they have exactly the same class, their superclass parts match,
     * and all twelve fields match under DOUtil.compare.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Exact class check: a subclass instance never equals a plain row even with identical
        // fields, which keeps equals symmetric.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        GuestMonitoringSubscriptionRow otherDO = (GuestMonitoringSubscriptionRow) object;
        // Evaluated left to right with short-circuiting, so the superclass check runs first and
        // the first mismatching field ends the comparison.
        if (super.equals(otherDO) && compareId(otherDO) && compareObjectKey(otherDO) && compareObjectTypeName(otherDO)
                && compareObjectTitle(otherDO) && compareObjectIsFolder(otherDO) && compareProjectTitle(otherDO)
                && compareProjectPathString(otherDO) && compareEventTargetType(otherDO)
                && compareSubscriptionType(otherDO) && compareStatus(otherDO) && compareEmail(otherDO)
                && compareEventOperation(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses only the superclass hash; since equals requires super.equals, equal rows still get
     * equal hashes as long as the superclass keeps its own equals and hashCode consistent, but
     * rows that differ only in these fields collide.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Reads the fields directly rather than through getters, names each one, and ends with the
     * superclass text inside the same brackets.
     */
    public String toString() {
        return "[GuestMonitoringSubscriptionRow id = " + this.id + ", objectKey = " + this.objectKey
                + ", objectTypeName = " + this.objectTypeName + ", objectTitle = " + this.objectTitle
                + ", objectIsFolder = " + this.objectIsFolder + ", projectTitle = " + this.projectTitle
                + ", projectPathString = " + this.projectPathString + ", eventTargetType = " + this.eventTargetType
                + ", subscriptionType = " + this.subscriptionType + ", status = " + this.status + ", email = "
                + this.email + ", eventOperation = " + this.eventOperation + ", " + super.toString() + "]";
    }
}

/*
 * Carries one group monitoring subscription as a list row: its own key, the monitored object's
 * key, type name, title, folder flag and last-modified date, the project's title and path, the
 * subscription type, the group key and a full name. Values are read by column id through
 * getColumnDataById, using the ids of GroupMonitoringSubscriptionListAlias. The row takes part in
 * equality field by field on top of the inherited custom-data row, while its hash code is the
 * inherited one.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupMonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a GroupMonitoringSubscriptionList.
 */
public class GroupMonitoringSubscriptionRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 1954715077757376733L;

    /**
     * The subscription's own key, as distinct from objectKey, the key of the monitored object.
     */
    private GroupMonitoringSubscriptionKey id;
    private ObjectKey objectKey;
    private String objectTypeName;
    private String objectTitle;
    /**
     * A primitive, so it defaults to false and is never null, unlike the other fields.
     */
    private boolean objectIsFolder;
    private Date lastModifiedDate;
    private String projectTitle;
    private String projectPathString;
    /**
     * Boxed, so it stays null until set.
     */
    private Integer subscriptionType;
    private GroupKey groupId;
    private String fullName;

    public GroupMonitoringSubscriptionKey getId() {
        return id;
    }

    public void setId(GroupMonitoringSubscriptionKey id) {
        this.id = id;
    }

    public ObjectKey getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(ObjectKey objectKey) {
        this.objectKey = objectKey;
    }

    public String getObjectTypeName() {
        return objectTypeName;
    }

    public void setObjectTypeName(String objectTypeName) {
        this.objectTypeName = objectTypeName;
    }

    public String getObjectTitle() {
        return objectTitle;
    }

    public void setObjectTitle(String objectTitle) {
        this.objectTitle = objectTitle;
    }

    public boolean getObjectIsFolder() {
        return objectIsFolder;
    }

    public void setObjectIsFolder(boolean objectIsFolder) {
        this.objectIsFolder = objectIsFolder;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public Integer getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(Integer subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public GroupKey getGroupId() {
        return groupId;
    }

    public void setGroupId(GroupKey groupId) {
        this.groupId = groupId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @param columnId a column id of GroupMonitoringSubscriptionListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Switching on the alias ids works because they are compile-time constants based at zero;
        // each case returns the getter of that column.
        switch (columnId) {
            case GroupMonitoringSubscriptionListAlias.i_ID:
                return getId();
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_KEY:
                return getObjectKey();
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_TYPE_NAME:
                return getObjectTypeName();
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_TITLE:
                return getObjectTitle();
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_IS_FOLDER:
                // Returned autoboxed as a Boolean, since the method returns Object.
                return getObjectIsFolder();
            case GroupMonitoringSubscriptionListAlias.i_LAST_MODIFIED_DATE:
                return getLastModifiedDate();
            case GroupMonitoringSubscriptionListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case GroupMonitoringSubscriptionListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case GroupMonitoringSubscriptionListAlias.i_SUBSCRIPTION_TYPE:
                return getSubscriptionType();
            case GroupMonitoringSubscriptionListAlias.i_GROUP_ID:
                return getGroupId();
            case GroupMonitoringSubscriptionListAlias.i_FULL_NAME:
                return getFullName();
            default:
                // No parent row is consulted, so an id below 0 or above 10 fails here instead of
                // being passed on.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // An exact class match is required, so a subclass row never equals a row of this class;
        // the inherited state must also be equal before the fields are compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        GroupMonitoringSubscriptionRow otherRow = (GroupMonitoringSubscriptionRow) object;
        // DOUtil.compare is used for every field, objects, the date and the boolean flag alike;
        // all eleven must agree.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(objectKey, otherRow.objectKey)
                && DOUtil.compare(objectTypeName, otherRow.objectTypeName)
                && DOUtil.compare(objectTitle, otherRow.objectTitle)
                && DOUtil.compare(objectIsFolder, otherRow.objectIsFolder)
                && DOUtil.compare(lastModifiedDate, otherRow.lastModifiedDate)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(subscriptionType, otherRow.subscriptionType)
                && DOUtil.compare(groupId, otherRow.groupId)
                && DOUtil.compare(fullName, otherRow.fullName);
    }

    public int hashCode() {
        // Only the inherited hash code is used; the fields compared in equals do not feed into it
        // here.
        return super.hashCode();
    }

    public String toString() {
        // Lists the fields in column-id order, then the inherited text, inside one pair of
        // brackets.
        return "[GroupMonitoringSubscriptionRow " + "id = " + id
                + ", " + "objectKey = " + objectKey
                + ", " + "objectTypeName = " + objectTypeName
                + ", " + "objectTitle = " + objectTitle
                + ", " + "objectIsFolder = " + objectIsFolder
                + ", " + "lastModifiedDate = " + lastModifiedDate
                + ", " + "projectTitle = " + projectTitle
                + ", " + "projectPathString = " + projectPathString
                + ", " + "subscriptionType = " + subscriptionType
                + ", " + "groupId = " + groupId
                + ", " + "fullName = " + fullName
                + ", " + super.toString() + "]";
    }
}

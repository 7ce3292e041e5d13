/*
 * A row of a monitoring user list: a user row extended with an object key and a group key.
 * getColumnDataById answers those two column ids itself and passes any other id to UserRow, so the
 * inherited columns keep working. MonitoringUserList.addRow fills the two fields from its column
 * array. Equality requires the same exact class, equal inherited state and equal keys, while the
 * hash stays the superclass's.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

public class MonitoringUserRow extends UserRow
    implements Cloneable, Serializable {

    private static final long serialVersionUID = 8529037323033312675L;
    private ObjectKey objectKey;
    private GroupKey groupId;

    /**
     * No fields are handled here, so the two keys reach the clone only through the copy that
     * super.clone makes.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public ObjectKey getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(ObjectKey objectKey) {
        this.objectKey = objectKey;
    }

    private boolean compareObjectKey(MonitoringUserRow otherDO) {
        return DOUtil.compare(getObjectKey(), otherDO.getObjectKey());
    }

    public GroupKey getGroupId() {
        return groupId;
    }

    public void setGroupId(GroupKey groupId) {
        this.groupId = groupId;
    }

    private boolean compareGroupId(MonitoringUserRow otherDO) {
        return DOUtil.compare(getGroupId(), otherDO.getGroupId());
    }

    /**
     * The two monitoring ids are checked first. For example, i_GROUP_ID returns the group key, and
     * any id other than i_OBJECT_KEY and i_GROUP_ID falls through to UserRow.
     */
    public Object getColumnDataById(int columnId) {
        if (columnId == MonitoringUserListAlias.i_OBJECT_KEY) {
            return getObjectKey();
        } else if (columnId == MonitoringUserListAlias.i_GROUP_ID) {
            return getGroupId();
        } else {
            return super.getColumnDataById(columnId);
        }
    }

    /**
     * Both the exact class and super.equals must match before the two keys are compared with
     * DOUtil.compare.
     */
    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MonitoringUserRow otherDO = (MonitoringUserRow) object;
        if (super.equals(otherDO)
            && compareObjectKey(otherDO)
            && compareGroupId(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * Equal rows also pass super.equals, so the parent's hash stays consistent with this equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[MonitoringUserRow objectKey = "
            + objectKey
            + ", groupId = "
            + groupId
            + ", "
            + super.toString()
            + "]";
    }
}

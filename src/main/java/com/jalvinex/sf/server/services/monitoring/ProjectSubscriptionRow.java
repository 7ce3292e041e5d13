/*
 * One project subscription, holding a subscription key, an object key and an object path.
 * ProjectSubscriptionList.addRow fills these three fields from a column array. getColumnDataById
 * reads them back by column id and rejects any other id with IllegalArgumentException, with no
 * fallback to the parent row. Equality needs the same exact class, equal inherited state and all
 * three fields equal under DOUtil.compare, while the hash is left to CustomDataRow.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;

public class ProjectSubscriptionRow extends CustomDataRow implements Cloneable, Serializable
{
    private static final long serialVersionUID = 8411067351244805732L;
    private com.jalvinex.sf.server.types.MonitoringSubscriptionKey id;
    private com.jalvinex.sf.server.types.ObjectKey objectKey;
    private java.lang.String objectPath;

    /**
     * No fields are handled here, so the three fields reach the clone only through the copy that
     * super.clone makes.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public com.jalvinex.sf.server.types.MonitoringSubscriptionKey getId()
    {
        return id;
    }

    public void setId(com.jalvinex.sf.server.types.MonitoringSubscriptionKey id)
    {
        this.id = id;
    }

    private boolean compareId(ProjectSubscriptionRow otherDO)
    {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    public com.jalvinex.sf.server.types.ObjectKey getObjectKey()
    {
        return objectKey;
    }

    public void setObjectKey(com.jalvinex.sf.server.types.ObjectKey objectKey)
    {
        this.objectKey = objectKey;
    }

    private boolean compareObjectKey(ProjectSubscriptionRow otherDO)
    {
        return DOUtil.compare(getObjectKey(), otherDO.getObjectKey());
    }

    public java.lang.String getObjectPath()
    {
        return objectPath;
    }

    public void setObjectPath(java.lang.String objectPath)
    {
        this.objectPath = objectPath;
    }

    private boolean compareObjectPath(ProjectSubscriptionRow otherDO)
    {
        return DOUtil.compare(getObjectPath(), otherDO.getObjectPath());
    }

    public Object getColumnDataById(int columnId)
    {
        // Only the three ProjectSubscriptionListAlias ids are served, so a list that exposes more
        // columns than these cannot read them from this row.
        switch (columnId)
        {
            case ProjectSubscriptionListAlias.i_ID:
                return getId();
            case ProjectSubscriptionListAlias.i_OBJECT_KEY:
                return getObjectKey();
            case ProjectSubscriptionListAlias.i_OBJECT_PATH:
                return getObjectPath();
            // Any other id throws. For example, an id of 99 that is not one of the three alias
            // constants gives the message "columnId: 99".
            default:
            {
                String msg;
                msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
            }
        }
    }

    /**
     * A row of a subclass never equals a plain row, because the classes must match exactly. The
     * fields are compared only after super.equals holds.
     */
    public boolean equals(Object object)
    {
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }
        ProjectSubscriptionRow otherDO = (ProjectSubscriptionRow)object;
        if (super.equals(otherDO)
            && compareId(otherDO)
            && compareObjectKey(otherDO)
            && compareObjectPath(otherDO))
        {
            return true;
        }
        return false;
    }

    /**
     * Equal rows also pass super.equals, so relying on the parent's hash keeps it consistent with
     * this equals.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    public String toString()
    {
        return "[ProjectSubscriptionRow id = " + id + ", objectKey = " + objectKey
            + ", objectPath = " + objectPath + ", " + super.toString() + "]";
    }
}

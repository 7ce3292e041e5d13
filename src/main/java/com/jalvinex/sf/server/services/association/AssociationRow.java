/*
 * Holds one association: an id, origin and target object keys, a description, a creation date and
 * a creator name. getColumnDataById hands these out by the ids of AssociationListAlias, which is
 * how the list reads columns. equals compares them along with the superclass state, and toString
 * lists them.
 */
package com.jalvinex.sf.server.services.association;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * An association between two objects.
 */
public class AssociationRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 480105240125986539L;

    private String id;
    private ObjectKey originId;
    private ObjectKey targetId;
    private String description;
    private Date dateCreated;
    private String createdBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ObjectKey getOriginId() {
        return originId;
    }

    public void setOriginId(ObjectKey originId) {
        this.originId = originId;
    }

    public ObjectKey getTargetId() {
        return targetId;
    }

    public void setTargetId(ObjectKey targetId) {
        this.targetId = targetId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @param columnId a column id of AssociationListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case returns one field, so ids 0 to 5 follow the order in AssociationListAlias; for
        // example, 4 gives dateCreated.
        switch (columnId) {
            case AssociationListAlias.i_ID:
                return getId();
            case AssociationListAlias.i_ORIGIN_ID:
                return getOriginId();
            case AssociationListAlias.i_TARGET_ID:
                return getTargetId();
            case AssociationListAlias.i_DESCRIPTION:
                return getDescription();
            case AssociationListAlias.i_DATE_CREATED:
                return getDateCreated();
            case AssociationListAlias.i_CREATED_BY:
                return getCreatedBy();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // An exact class match is required, so a subclass instance never equals an AssociationRow.
        // The superclass must also agree before the fields here are compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        AssociationRow otherRow = (AssociationRow) object;
        // Fields are compared pairwise through DOUtil.compare, and the first mismatch ends the
        // check.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(originId, otherRow.originId)
                && DOUtil.compare(targetId, otherRow.targetId)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(createdBy, otherRow.createdBy);
    }

    public int hashCode() {
        // The hash comes from the superclass alone. Rows that differ only in the fields of this
        // class may therefore share a hash, and equals still tells them apart.
        return super.hashCode();
    }

    public String toString() {
        return "[AssociationRow " + "id = " + id
                + ", " + "originId = " + originId
                + ", " + "targetId = " + targetId
                + ", " + "description = " + description
                + ", " + "dateCreated = " + dateCreated
                + ", " + "createdBy = " + createdBy
                + ", " + super.toString() + "]";
    }
}

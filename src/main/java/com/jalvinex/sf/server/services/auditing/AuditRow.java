/*
 * Holds one audited operation on an object: its key, the operation text, who performed it and
 * when, and the array of AuditChange entries it produced. The getters and setters store and return
 * values as given. getColumnDataById maps the ids of AuditListAlias onto those getters, so
 * AuditList and generic list code can read a column by id, and AuditList.addRow fills a row
 * through the same setters keyed by the same ids. equals requires the exact class, superclass
 * equality and every field matching under DOUtil.compare; hashCode and toString lean on the
 * superclass.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One audited operation on an object and its changes.
 */
public class AuditRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed stream id; changing it makes rows serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -1953079052927076273L;

    private ObjectKey objectId;
    private String operation;
    private String createdBy;
    private String creatorFullName;
    private Date dateCreated;
    /**
     * The array is stored and returned as the same reference, so a caller editing it changes the
     * row.
     */
    private AuditChange[] auditingChanges;

    public ObjectKey getObjectId() {
        return objectId;
    }

    public void setObjectId(ObjectKey objectId) {
        this.objectId = objectId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatorFullName() {
        return creatorFullName;
    }

    public void setCreatorFullName(String creatorFullName) {
        this.creatorFullName = creatorFullName;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public AuditChange[] getAuditingChanges() {
        return auditingChanges;
    }

    public void setAuditingChanges(AuditChange[] auditingChanges) {
        this.auditingChanges = auditingChanges;
    }

    /**
     * @param columnId a column id of AuditListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case label resolves to an id from 0 to 5 in AuditListAlias; for example id 5
        // returns the AuditChange array itself, and id 4 returns the stored Date object.
        switch (columnId) {
            case AuditListAlias.i_OBJECT_ID:
                return getObjectId();
            case AuditListAlias.i_OPERATION:
                return getOperation();
            case AuditListAlias.i_CREATED_BY:
                return getCreatedBy();
            case AuditListAlias.i_CREATOR_FULL_NAME:
                return getCreatorFullName();
            case AuditListAlias.i_DATE_CREATED:
                return getDateCreated();
            case AuditListAlias.i_AUDITING_CHANGES:
                return getAuditingChanges();
            default:
                // Negative ids and ids past 5 end here.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    /**
     * The exact class match means subclass rows never equal an AuditRow; fields are compared only
     * after super.equals holds, in declared order, and the first mismatch stops the check.
     */
    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        AuditRow otherRow = (AuditRow) object;
        return DOUtil.compare(objectId, otherRow.objectId)
                && DOUtil.compare(operation, otherRow.operation)
                && DOUtil.compare(createdBy, otherRow.createdBy)
                && DOUtil.compare(creatorFullName, otherRow.creatorFullName)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(auditingChanges, otherRow.auditingChanges);
    }

    /**
     * Only the superclass hash is used, so rows that differ only in the fields declared here share
     * a hash code.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * auditingChanges is appended with Java's default array text, its type and identity hash, not
     * its AuditChange entries.
     */
    public String toString() {
        return "[AuditRow " + "objectId = " + objectId
                + ", " + "operation = " + operation
                + ", " + "createdBy = " + createdBy
                + ", " + "creatorFullName = " + creatorFullName
                + ", " + "dateCreated = " + dateCreated
                + ", " + "auditingChanges = " + auditingChanges
                + ", " + super.toString() + "]";
    }
}

/*
 * Holds one comment as plain fields and exposes six of them as numbered columns through
 * getColumnDataById, using the ids of CommentListAlias. CommentList.addRow fills the same fields
 * from the same ids, so the two must change together. Equality compares those six fields after a
 * class check, and the hash code is the per-class value from CustomDataRow. transactionId sits
 * outside this set: it has no column id and takes no part in equals or toString.
 */
package com.jalvinex.sf.server.services.comment;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.CommentKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.TransactionKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One comment on an object.
 */
public class CommentRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 252905112623318565L;

    private CommentKey id;
    private ObjectKey objectId;
    private String description;
    private String createdBy;
    private String createdByFullname;
    private Date dateCreated;
    private TransactionKey transactionId;

    public CommentKey getId() {
        return id;
    }

    public void setId(CommentKey id) {
        this.id = id;
    }

    public ObjectKey getObjectId() {
        return objectId;
    }

    public void setObjectId(ObjectKey objectId) {
        this.objectId = objectId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByFullname() {
        return createdByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        this.createdByFullname = createdByFullname;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * The transaction the comment was made in; changes made in the same transaction share it.
     */
    public TransactionKey getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(TransactionKey transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @param columnId a column id of CommentListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Works as the inverse of CommentList.addRow: id 2 returns the description that addRow set
        // from the value placed at column id 2. Each case returns its field through the getter, so
        // an unset field comes back as null.
        switch (columnId) {
            case CommentListAlias.i_ID:
                return getId();
            case CommentListAlias.i_OBJECT_ID:
                return getObjectId();
            case CommentListAlias.i_DESCRIPTION:
                return getDescription();
            case CommentListAlias.i_CREATED_BY:
                return getCreatedBy();
            case CommentListAlias.i_CREATED_BY_FULLNAME:
                return getCreatedByFullname();
            case CommentListAlias.i_DATE_CREATED:
                return getDateCreated();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The class check comes first so the cast below cannot fail. super.equals then also holds,
        // since CustomDataRow compares only classes.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        CommentRow otherRow = (CommentRow) object;
        // Field values are compared pairwise with DOUtil.compare, and the first mismatch ends the
        // check.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(objectId, otherRow.objectId)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(createdBy, otherRow.createdBy)
                && DOUtil.compare(createdByFullname, otherRow.createdByFullname)
                && DOUtil.compare(dateCreated, otherRow.dateCreated);
    }

    public int hashCode() {
        // The hash is the class name's hash from CustomDataRow, the same for every CommentRow, so
        // equal rows always hash alike, as equals requires.
        return super.hashCode();
    }

    public String toString() {
        // Lists the fields in declaration order and ends with the inherited Object.toString, which
        // is the class name and the hex of hashCode.
        return "[CommentRow " + "id = " + id
                + ", " + "objectId = " + objectId
                + ", " + "description = " + description
                + ", " + "createdBy = " + createdBy
                + ", " + "createdByFullname = " + createdByFullname
                + ", " + "dateCreated = " + dateCreated
                + ", " + super.toString() + "]";
    }
}

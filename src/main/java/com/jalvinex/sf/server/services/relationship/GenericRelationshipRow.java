/*
 * Holds one relationship as eight plain fields: its key, the origin and target keys with their
 * titles, the relationship type name and two descriptions. getColumnDataById exposes the same
 * fields by the numeric ids of GenericRelationshipListAlias, which GenericRelationshipList.addRow
 * uses in the other direction when filling a row. equals compares all eight fields on top of the
 * base comparison, while hashCode is left to the base class.
 */
package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.RelationshipKey;

import java.io.Serializable;

/**
 * A relationship between two objects, with their titles.
 */
public class GenericRelationshipRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 542843861742362980L;

    private RelationshipKey id;
    private ObjectKey originId;
    private String originTitle;
    private ObjectKey targetId;
    private String targetTitle;
    private String relationshipTypeName;
    private String forwardDescription;
    private String backDescription;

    public RelationshipKey getId() {
        return id;
    }

    public void setId(RelationshipKey id) {
        this.id = id;
    }

    public ObjectKey getOriginId() {
        return originId;
    }

    public void setOriginId(ObjectKey originId) {
        this.originId = originId;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public ObjectKey getTargetId() {
        return targetId;
    }

    public void setTargetId(ObjectKey targetId) {
        this.targetId = targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getRelationshipTypeName() {
        return relationshipTypeName;
    }

    public void setRelationshipTypeName(String relationshipTypeName) {
        this.relationshipTypeName = relationshipTypeName;
    }

    public String getForwardDescription() {
        return forwardDescription;
    }

    public void setForwardDescription(String forwardDescription) {
        this.forwardDescription = forwardDescription;
    }

    public String getBackDescription() {
        return backDescription;
    }

    public void setBackDescription(String backDescription) {
        this.backDescription = backDescription;
    }

    /**
     * @param columnId a column id of GenericRelationshipListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are the alias constants, so a new column needs an id there, a case here
        // and a branch in GenericRelationshipList.addRow; a missing case shows up as
        // IllegalArgumentException. For example, id 1 returns the origin key and id 4 the target
        // title.
        switch (columnId) {
            case GenericRelationshipListAlias.i_ID:
                return getId();
            case GenericRelationshipListAlias.i_ORIGIN_ID:
                return getOriginId();
            case GenericRelationshipListAlias.i_ORIGIN_TITLE:
                return getOriginTitle();
            case GenericRelationshipListAlias.i_TARGET_ID:
                return getTargetId();
            case GenericRelationshipListAlias.i_TARGET_TITLE:
                return getTargetTitle();
            case GenericRelationshipListAlias.i_RELATIONSHIP_TYPE_NAME:
                return getRelationshipTypeName();
            case GenericRelationshipListAlias.i_FORWARD_DESCRIPTION:
                return getForwardDescription();
            case GenericRelationshipListAlias.i_BACK_DESCRIPTION:
                return getBackDescription();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The exact-class check means a subclass instance never equals a plain row, even with the
        // same fields; the base comparison runs before any field is looked at.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        GenericRelationshipRow otherRow = (GenericRelationshipRow) object;
        // Every field takes part, titles and descriptions included, so two rows that differ only
        // in a title are unequal.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(originId, otherRow.originId)
                && DOUtil.compare(originTitle, otherRow.originTitle)
                && DOUtil.compare(targetId, otherRow.targetId)
                && DOUtil.compare(targetTitle, otherRow.targetTitle)
                && DOUtil.compare(relationshipTypeName, otherRow.relationshipTypeName)
                && DOUtil.compare(forwardDescription, otherRow.forwardDescription)
                && DOUtil.compare(backDescription, otherRow.backDescription);
    }

    public int hashCode() {
        // The hash uses only the base class's state; none of the eight fields here feeds into it,
        // so setting one of them does not change the hash.
        return super.hashCode();
    }

    public String toString() {
        // Prints every field in declaration order, followed by the base class's string.
        return "[GenericRelationshipRow " + "id = " + id
                + ", " + "originId = " + originId
                + ", " + "originTitle = " + originTitle
                + ", " + "targetId = " + targetId
                + ", " + "targetTitle = " + targetTitle
                + ", " + "relationshipTypeName = " + relationshipTypeName
                + ", " + "forwardDescription = " + forwardDescription
                + ", " + "backDescription = " + backDescription
                + ", " + super.toString() + "]";
    }
}

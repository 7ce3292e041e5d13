package com.jalvinex.sf.server.services.relationship;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ObjectKey;

/**
 * A row object for storing column data in <code>Relationship</code> list object.
 * <p>
 * This Row Data Object represents one row (columnData) within a <code>RelationshipList<code>.
 * 
 */
public class RelationshipRow extends CustomDataRow implements Cloneable, java.io.Serializable {

    /**
     * Fixed so serialized rows stay compatible across builds; change it only when the serialized
     * form changes incompatibly.
     */
    private static final long serialVersionUID = 6625711579213497370L;

    /**
     * Creates a new column data in <code>RelationshipRow</code>.
     */
    public RelationshipRow() {
    }

    /**
     * Clones this data object. Copies only row data.
     * 
     * @return clone of this data object
     */
    public Object clone() throws CloneNotSupportedException {
        // No field of this class is touched here, so the clone holds whatever the parent's clone
        // gives for them.
        return super.clone();
    }

    private ObjectKey originId;

    /**
     * Returns the value of the origin key column.
     * 
     * @return Returns the originId.
     */
    public ObjectKey getOriginId() {
        return originId;
    }

    /**
     * Sets the value of the originId column.
     * 
     * @param originId
     *            The originId to set.
     */
    public void setOriginId(ObjectKey originId) {
        this.originId = originId;
    }

    private boolean compareOriginId(RelationshipRow otherDO) {
        return DOUtil.compare(this.getOriginId(), otherDO.getOriginId());
    }

    private ObjectKey targetId;

    /**
     * Returns the value of the targetId column.
     * 
     * @return Returns the targetId.
     */
    public ObjectKey getTargetId() {
        return targetId;
    }

    /**
     * Sets the value of the targetId column.
     * 
     * @param targetId
     *            The targetId to set.
     */
    public void setTargetId(ObjectKey targetId) {
        this.targetId = targetId;
    }

    private boolean compareTargetId(RelationshipRow otherDO) {
        return DOUtil.compare(this.getTargetId(), otherDO.getTargetId());
    }

    private String relationshipTypeName;

    /**
     * Returns the value of the relationshipTypeName column.
     * 
     * @return Returns the relationshipTypeName.
     */
    public String getRelationshipTypeName() {
        return relationshipTypeName;
    }

    /**
     * Sets the value of the relationshipTypeName column.
     * 
     * @param relationshipTypeName
     *            The relationshipTypeName to set.
     */
    public void setRelationshipTypeName(String relationshipTypeName) {
        this.relationshipTypeName = relationshipTypeName;
    }

    private boolean compareRelationshipTypeName(RelationshipRow otherDO) {
        return DOUtil.compare(this.getRelationshipTypeName(), otherDO.getRelationshipTypeName());
    }

    private String forwardDescription;

    /**
     * Returns the value of the forwardDescription column.
     * 
     * @return Returns the forwardDescription.
     */
    public String getForwardDescription() {
        return forwardDescription;
    }

    /**
     * Sets the value of the forwardDescription column.
     * 
     * @param forwardDescription
     *            The forwardDescription to set.
     */
    public void setForwardDescription(String forwardDescription) {
        this.forwardDescription = forwardDescription;
    }

    private boolean compareForwardDescription(RelationshipRow otherDO) {
        return DOUtil.compare(this.getForwardDescription(), otherDO.getForwardDescription());
    }

    private String backDescription;

    /**
     * Returns the value of the backDescription column.
     * 
     * @return Returns the backDescription.
     */
    public String getBackDescription() {
        return backDescription;
    }

    /**
     * Sets the value of the backDescription column.
     * 
     * @param backDescription
     *            The backDescription to set.
     */
    public void setBackDescription(String backDescription) {
        this.backDescription = backDescription;
    }

    private boolean compareBackDescription(RelationshipRow otherDO) {
        return DOUtil.compare(this.getBackDescription(), otherDO.getBackDescription());
    }

    /**
     * Returns the value of the given column id.
     * 
     * @param columnId
     *            The column id for which the column data is desired.
     * @return Returns the value of the given column id.
     * @exception IllegalArgumentException
     *                is thrown if a valid column id is not passed.
     */
    public Object getColumnDataById(int columnId) {
        // Ids 0 to 4 match the cases in RelationshipList.addRow. Any other id, including a
        // negative one, throws IllegalArgumentException naming it, e.g. "columnId: 7".
        switch (columnId) {
        case RelationshipListAlias.i_ORIGIN_ID:
            return getOriginId();
        case RelationshipListAlias.i_TARGET_ID:
            return getTargetId();
        case RelationshipListAlias.i_RELATIONSHIP_TYPE_NAME:
            return getRelationshipTypeName();
        case RelationshipListAlias.i_FORWARD_DESCRIPTION:
            return getForwardDescription();
        case RelationshipListAlias.i_BACK_DESCRIPTION:
            return getBackDescription();
        default:
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Compares element by element to other data object for equality.
     * 
     * @param object
     *            the object that the current data object is compared with
     * @return whether the other data object contains the same elements.
     */
    public boolean equals(Object object) {
        // A null argument is never equal, and the exact class check means a subclass row never
        // equals a RelationshipRow, which keeps equals symmetric.
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        RelationshipRow otherDO = (RelationshipRow) object;
        // Inherited row state is compared first, then all five columns; any one mismatch makes the
        // rows unequal.
        if (super.equals(otherDO) && compareOriginId(otherDO) && compareTargetId(otherDO)
                && compareRelationshipTypeName(otherDO) && compareForwardDescription(otherDO)
                && compareBackDescription(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns a hash code representation of the object.
     * 
     * @return a hash code representation of the object.
     */
    public int hashCode() {
        // Only inherited state feeds the hash, so rows that differ just in these five columns
        // share a hash code; equals still separates them.
        return super.hashCode();
    }

    /**
     * Returns a string representation of the object
     * 
     * @return a string representation of the object.
     */
    public String toString() {
        // Columns are concatenated as they are, so an unset column prints as "null".
        return "[RelationshipRow originId = " + originId + ", " + "targetId = " + targetId + ", "
                + "relationshipTypeName = " + relationshipTypeName + ", " + "forwardDescription = "
                + forwardDescription + ", " + "backDescription = " + backDescription + ", " + super.toString() + "]";
    }

}

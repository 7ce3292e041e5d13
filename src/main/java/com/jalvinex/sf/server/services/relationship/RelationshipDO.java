package com.jalvinex.sf.server.services.relationship;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.relationships.Relationship;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.RelationshipKey;
import com.jalvinex.sf.server.types.RelationshipType;

import java.util.Collection;

/**
 * Data object for relationships.
 * 
 */
public class RelationshipDO extends com.jalvinex.sf.server.services.core.ObjectDO implements Cloneable,
        java.io.Serializable {

    /**
     * Fixed so serialized instances stay compatible across builds; change it only when the
     * serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 2166719087667163943L;

    /**
     * Clones this data object. The id of this data object is also copied over.
     * 
     * @return clone of this data object
     * @throws CloneNotSupportedException
     *             clone was not supported because the cloning was prohibited
     */
    public Object clone() throws CloneNotSupportedException {
        // The setters below hand over the same references, so the clone shares its key and
        // relation type objects with this one rather than holding copies of them.
        RelationshipDO cloneObj = (RelationshipDO) super.clone();
        cloneObj.setOriginKey(this.getOriginKey());
        cloneObj.setTargetKey(this.getTargetKey());
        cloneObj.setRelationType(this.getRelationType());
        cloneObj.setForwardDescription(this.getForwardDescription());
        cloneObj.setBackDescription(this.getBackDescription());
        return cloneObj;
    }

    private ObjectKey originKey;

    /**
     * Returns object key of origin
     * 
     * @return object key of origin
     */
    public ObjectKey getOriginKey() {
        return originKey;
    }

    /**
     * Sets object key of origin
     * 
     * @param originKey
     *            object key of origin
     */
    public void setOriginKey(ObjectKey originKey) {
        this.originKey = originKey;
    }

    private boolean compareOriginKey(RelationshipDO otherDO) {
        return DOUtil.compare(getOriginKey(), otherDO.getOriginKey());
    }

    private ObjectKey targetKey;

    /**
     * Returns object key of target
     * 
     * @return object key of target
     */
    public ObjectKey getTargetKey() {
        return targetKey;
    }

    /**
     * Sets object key of target
     * 
     * @param targetKey
     *            object key of target
     */
    public void setTargetKey(ObjectKey targetKey) {
        this.targetKey = targetKey;
    }

    private boolean compareTargetKey(RelationshipDO otherDO) {
        return DOUtil.compare(getTargetKey(), otherDO.getTargetKey());
    }

    private Relationship relationType;

    /**
     * Returns relationship type
     * 
     * @return relationship type
     */
    public Relationship getRelationType() {
        return relationType;
    }

    /**
     * Sets relationship type
     * 
     * @param relationType
     *            relationship type
     */
    public void setRelationType(Relationship relationType) {
        this.relationType = relationType;
    }

    private boolean compareRelationType(RelationshipDO otherDO) {
        return DOUtil.compare(getRelationType(), otherDO.getRelationType());
    }

    private String forwardDescription;

    /**
     * Returns description for forwards direction
     * 
     * @return description for forwards direction
     */
    public String getForwardDescription() {
        return forwardDescription;
    }

    /**
     * Sets description for forwards direction
     * 
     * @param forwardDescription
     *            description for forwards direction
     */
    public void setForwardDescription(String forwardDescription) {
        this.forwardDescription = forwardDescription;
    }

    private boolean compareForwardDescription(RelationshipDO otherDO) {
        return DOUtil.compare(getForwardDescription(), otherDO.getForwardDescription());
    }

    private String backDescription;

    /**
     * Returns description for backwards direction.
     * 
     * @return description for backwards direction
     */
    public String getBackDescription() {
        return backDescription;
    }

    /**
     * Sets description for backwards direction.
     * 
     * @param backDescription
     *            description for backwards direction
     */
    public void setBackDescription(String backDescription) {
        this.backDescription = backDescription;
    }

    private boolean compareBackDescription(RelationshipDO otherDO) {
        return DOUtil.compare(getBackDescription(), otherDO.getBackDescription());
    }

    /**
     * Compares element by element to other data object for equality.
     * 
     * @param object
     *            the object that the current data object is compared with
     * @return whether the other data object contains the same elements.
     */
    public boolean equals(Object object) {
        // A null argument is never equal, and the exact class check means a subclass instance
        // never equals a RelationshipDO, which keeps equals symmetric.
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        RelationshipDO otherDO = (RelationshipDO) object;
        // Inherited state is compared first, then all five fields here; any one mismatch makes the
        // objects unequal.
        if (super.equals(otherDO) && compareOriginKey(otherDO) && compareTargetKey(otherDO)
                && compareRelationType(otherDO) && compareForwardDescription(otherDO) && compareBackDescription(otherDO)) {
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
        // Only inherited state feeds the hash, so objects that differ just in the five fields here
        // share a hash code; that is allowed because equals still tells them apart.
        return super.hashCode();
    }

    /**
     * Returns a string representation of the object
     * 
     * @return a string representation of the object.
     */
    public String toString() {
        // Fields are concatenated as they are, so an unset field prints as "null".
        StringBuffer buffer = new StringBuffer("[RelationshipDO ");
        buffer.append("originKey = " + originKey + ", ");
        buffer.append("targetKey = " + targetKey + ", ");
        buffer.append("relationType = " + relationType + ", ");
        buffer.append("forwardDescription = " + forwardDescription + ", ");
        buffer.append("backDescription = " + backDescription + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Overridden for auditing.
     * 
     * @param object
     *            previous value
     * @return changes that need to be audited
     */
    public Collection auditableChanges(EntityDO object) {
        // Passing an EntityDO that is not a RelationshipDO throws ClassCastException; none of the
        // five fields here add audit entries, only what the parent reports.
        RelationshipDO otherDO = (RelationshipDO) object;
        Collection changes = super.auditableChanges(otherDO);
        return changes;
    }

    /**
     * Returns the type of the data object.
     */
    public ObjectType getType() {
        // The type is fixed and does not depend on anything passed to setType.
        return RelationshipType.getType();
    }

    /**
     * Sets the type
     * 
     * @param objectType
     *            the <code>ObjectType</code> to set
     */
    public void setType(ObjectType objectType) {
        // Nothing is stored; this only checks that the given type string matches the relationship
        // type and throws SfSystemException otherwise. A null objectType throws
        // NullPointerException.
        if (!objectType.getTypeString().equals(RelationshipType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Returns the object key associated with this relationship
     * 
     * @return the object key associated with this relationship
     */
    public RelationshipKey key() {
        // A new key is built from the guid of the id on every call, so the id has to be present
        // first.
        return new RelationshipKey(this.getId().getGuid());
    }
}

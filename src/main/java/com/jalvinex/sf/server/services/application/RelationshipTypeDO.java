package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.server.common.relationship.Cardinality;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * Data object for a relationship type.
 */
public class RelationshipTypeDO extends EntityDO implements Cloneable, Serializable {
    private static final long serialVersionUID = 6567814990739118082L;
    private String name;
    private ObjectType originType;
    private ObjectType targetType;
    private Cardinality cardinality;
    private String originViewPermission;
    private String originModifyPermission;
    private String targetViewPermission;
    private String targetModifyPermission;
    private boolean mutable;

    /**
     * Makes a shallow copy of this object. All fields in this object are assigned to the new object. The new object is
     * not a deep copy of this object.
     * @return the copied object
     */
    public Object clone() throws CloneNotSupportedException {
        // originType, targetType and cardinality are copied by reference, so the copy shares those
        // objects with this one.
        RelationshipTypeDO cloneObj = (RelationshipTypeDO) super.clone();
        cloneObj.setName(this.getName());
        cloneObj.setOriginType(this.getOriginType());
        cloneObj.setTargetType(this.getTargetType());
        cloneObj.setCardinality(this.getCardinality());
        cloneObj.setOriginViewPermission(this.getOriginViewPermission());
        cloneObj.setOriginModifyPermission(this.getOriginModifyPermission());
        cloneObj.setTargetViewPermission(this.getTargetViewPermission());
        cloneObj.setTargetModifyPermission(this.getTargetModifyPermission());
        cloneObj.setMutable(this.getMutable());
        return cloneObj;
    }

    /**
     * Gets the name of this relationship type.
     * @return name of relationship type
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of this relationship type.
     * @param name name of relationship type
     */
    public void setName(String name) {
        this.name = name;
    }

    private boolean compareName(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getName(), otherDO.getName());
    }

    /**
     * Gets the origin type of the relationship.
     * @return origin type of the relationship
     */
    public ObjectType getOriginType() {
        return originType;
    }

    /**
     * Sets the origin type of the relationship.
     * @param originType origin type of the relationship
     */
    public void setOriginType(ObjectType originType) {
        this.originType = originType;
    }

    private boolean compareOriginType(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getOriginType(), otherDO.getOriginType());
    }

    /**
     * Gets the target type of the relationship.
     * @return target type of the relationship
     */
    public ObjectType getTargetType() {
        return targetType;
    }

    /**
     * Sets the target type of the relationship.
     * @param targetType target type of the relationship
     */
    public void setTargetType(ObjectType targetType) {
        this.targetType = targetType;
    }

    private boolean compareTargetType(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getTargetType(), otherDO.getTargetType());
    }

    /**
     * Gets the cardinality of the relationship.
     * @return cardinality of the relationship
     */
    public Cardinality getCardinality() {
        return cardinality;
    }

    /**
     * Sets the cardinality of the relationship.
     * @param cardinality cardinality of the relationship
     */
    public void setCardinality(Cardinality cardinality) {
        this.cardinality = cardinality;
    }

    private boolean compareCardinality(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getCardinality(), otherDO.getCardinality());
    }

    /**
     * Gets the origin view permission of the relationship.
     * @return origin view permission of the relationship
     */
    public String getOriginViewPermission() {
        return originViewPermission;
    }

    /**
     * Sets the origin view permission of the relationship.
     * @param originViewPermission origin view permission of the relationship
     */
    public void setOriginViewPermission(String originViewPermission) {
        this.originViewPermission = originViewPermission;
    }

    private boolean compareOriginViewPermission(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getOriginViewPermission(), otherDO.getOriginViewPermission());
    }

    /**
     * Gets the origin edit permission of the relationship.
     * @return origin edit permission of the relationship
     */
    public String getOriginModifyPermission() {
        return originModifyPermission;
    }

    /**
     * Sets the origin edit permission of the relationship.
     * @param originEditPermission origin edit permission of the relationship
     */
    public void setOriginModifyPermission(String originEditPermission) {
        this.originModifyPermission = originEditPermission;
    }

    private boolean compareOriginModifyPermission(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getOriginModifyPermission(), otherDO.getOriginModifyPermission());
    }

    /**
     * Gets the target view permission of the relationship.
     * @return target view permission of the relationship
     */
    public String getTargetViewPermission() {
        return targetViewPermission;
    }

    /**
     * Sets the target view permission of the relationship.
     * @param targetViewPermission target view permission of the relationship
     */
    public void setTargetViewPermission(String targetViewPermission) {
        this.targetViewPermission = targetViewPermission;
    }

    private boolean compareTargetViewPermission(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getTargetViewPermission(), otherDO.getTargetViewPermission());
    }

    /**
     * Gets the target edit permission of the relationship.
     * @return target edit permission of the relationship
     */
    public String getTargetModifyPermission() {
        return targetModifyPermission;
    }

    /**
     * Sets the target edit permission of the relationship.
     * @param targetEditPermission target edit permission of the relationship
     */
    public void setTargetModifyPermission(String targetEditPermission) {
        this.targetModifyPermission = targetEditPermission;
    }

    private boolean compareTargetModifyPermission(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getTargetModifyPermission(), otherDO.getTargetModifyPermission());
    }

    /**
     * Gets whether the relationship is mutable.
     * @return true if mutable
     */
    public boolean getMutable() {
        return mutable;
    }

    /**
     * Sets whether the relationship is mutable.
     * @param mutable true if relationship is mutable
     */
    public void setMutable(boolean mutable) {
        this.mutable = mutable;
    }

    private boolean compareMutable(RelationshipTypeDO otherDO) {
        return DOUtil.compare(this.getMutable(), otherDO.getMutable());
    }

    /**
     * Compare this object with the passed in object.
     * 
     * @param object another RelationshipTypeDO object
     * @return true if all properties are equal
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Exact class match, so an instance of a subclass is never equal to a RelationshipTypeDO.
        if (getClass() != object.getClass()) {
            return false;
        }

        RelationshipTypeDO otherDO = (RelationshipTypeDO) object;
        // All nine fields take part after the superclass check. A difference in any permission
        // string, the cardinality or the mutable flag makes the two objects unequal.
        if (super.equals(otherDO) 
            && compareName(otherDO) 
            && compareOriginType(otherDO) 
            && compareTargetType(otherDO)
            && compareCardinality(otherDO) 
            && compareOriginViewPermission(otherDO) 
            && compareOriginModifyPermission(otherDO)
            && compareTargetViewPermission(otherDO) 
            && compareTargetModifyPermission(otherDO) 
            && compareMutable(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the hash code for this object.
     * @return the hash code
     */
    public int hashCode() {
        // The hash depends only on superclass state, so the fields compared above never change it.
        // Equal objects also pass super.equals, which keeps the contract as long as the superclass
        // does.
        return super.hashCode();
    }

    /**
     * Gets the string representation of this object.
     * @return this object as a string
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[RelationshipTypeDO ");
        buffer.append("name = " + name + ", ");
        buffer.append("originType = " + originType + ", ");
        buffer.append("targetType = " + targetType + ", ");
        buffer.append("cardinality = " + cardinality + ", ");
        buffer.append("originViewPermission = " + originViewPermission + ", ");
        buffer.append("originModifyPermission = " + originModifyPermission + ", ");
        buffer.append("targetViewPermission = " + targetViewPermission + ", ");
        buffer.append("targetModifyPermission = " + targetModifyPermission + ", ");
        buffer.append("mutable = " + mutable + ", ");
        // Superclass text is appended last and closes the bracket.
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Collects the auditable changes between this object and the passed in object.
     *
     * @param object a PersistentObject
     * @return collection of auditable changes
     */
    public Collection auditableChanges(EntityDO object) {
        // Passing an object of another class throws ClassCastException. Only superclass changes
        // are reported, so a new name, cardinality or permission yields no entry from this class.
        RelationshipTypeDO otherDO = (RelationshipTypeDO) object;
        Collection changes = super.auditableChanges(otherDO);
        return changes;
    }

}

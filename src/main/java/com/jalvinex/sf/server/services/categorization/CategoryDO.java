package com.jalvinex.sf.server.services.categorization;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.CategoryType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * Data object for a category.
 */
public class CategoryDO extends FolderDO implements Cloneable, Serializable {
    /**
     * Marking Serializable.
     */
    private static final long serialVersionUID = -4855104528154276653L;

    /**
     * Cloneable support.
     * 
     * @return a clone of this DO
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // CategoryDO declares no fields of its own, so the superclass clone already carries all of
        // its state.
        CategoryDO cloneObj = (CategoryDO) super.clone();
        return cloneObj;
    }

    /**
     * Two categories are equal if they are of the same class and equal in the superclass.
     * 
     * @param object
     * @return true if the objects are equal
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Exact class match rather than instanceof, so a subclass instance never equals a plain
        // CategoryDO even with equal superclass fields, and equals stays symmetric.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        CategoryDO otherDO = (CategoryDO) object;
        // Equality rests entirely on the superclass fields.
        if (super.equals(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to the superclass.
     * 
     * @return the hashCode for this
     */
    @Override
    public int hashCode() {
        // Must stay in step with equals: both use only superclass state, so equal categories hash
        // alike.
        return super.hashCode();
    }

    /**
     * Returns a string representation of this DO.
     * 
     * @return a string representation of this DO
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("[CategoryDO ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Compares two CategoryDO objects and returns the auditable changes.
     * 
     * @param object DO to compare
     * @return collection of changes
     */
    @SuppressWarnings("unchecked")
    public Collection auditableChanges(EntityDO object) {
        // Throws ClassCastException for any EntityDO that is not a CategoryDO; only superclass
        // fields are compared.
        CategoryDO otherDO = (CategoryDO) object;

        Collection changes = super.auditableChanges(otherDO);
        return changes;
    }

    /**
     * Gets the type for this TransientObject
     * 
     * @return The type.
     */
    public ObjectType getType() {
        // Always the category type, whatever was passed to setType.
        return CategoryType.getType();
    }

    /**
     * Override for set type. Only allows CategoryType
     * 
     * @param objectType the type, a 'rose of any other name' will throw an Exception
     */
    public void setType(ObjectType objectType) {
        // Nothing is stored; this only rejects any type whose type string differs from the
        // category type. A null objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(CategoryType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Method representing the values that identify the item in the underlying datastore.
     * 
     * @return primary key object corresponding to the information model
     */
    public CategoryKey key() {
        // Requires the id to be set; a null id throws NullPointerException here.
        return new CategoryKey(getId().getGuid());
    }
}

/*
 * Holds an external system's title, description, adapter name and adapter category, plus two
 * NamedValues sets for the adapter's parameters and their types, on top of the fields inherited
 * from ObjectDO. clone gives the copy its own serialized copies of both NamedValues. equals checks
 * the inherited part and then each field declared here through DOUtil.compare. auditableChanges
 * uses the same per-field comparisons to build an audit diff against another instance: one change
 * per differing string field, and the nested changes reported by NamedValues for the two parameter
 * sets. The object type is fixed to ExternalSystemType, and the key is built from the inherited
 * id's GUID.
 */
package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.Auditable;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ExternalSystemType;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Data Object (DO).
 *
 * @see com.jalvinex.sf.server.services.core.ObjectDO
 */
public class ExternalSystemDO extends ObjectDO implements Cloneable, Serializable {

    /**
     * Serialized instances written under a different value of this constant cannot be read back
     * into this class.
     */
    private static final long serialVersionUID = 2339887610489038792L;

   /**
    * Default constructor.
    */
    public ExternalSystemDO() {
        super();
    }
    
    /**
     * Make a copy of the class instance.
     */
    public Object clone() throws CloneNotSupportedException {
        // do a member-wise clone
        ExternalSystemDO cloneObj = (ExternalSystemDO)super.clone();

        // Strings are immutable, so the clone can share these references with this object.
        cloneObj.setTitle(this.getTitle());        
        cloneObj.setDescription(this.getDescription());        
        cloneObj.setAdapterName(this.getAdapterName());        
        cloneObj.setAdapterCategory(this.getAdapterCategory());        
        // The clone gets its own copies of the NamedValues for params and param types, so a
        // change made through one object's getter does not show up in the other.
        cloneObj.setAdapterParams(copyNamedValues(this.getAdapterParams()));        
        cloneObj.setAdapterParamTypes(copyNamedValues(this.getAdapterParamTypes()));        

        return cloneObj;
    }

    /**
     * Deep-copies a NamedValues by writing it to an in-memory byte array with Java serialization
     * and reading it back. The result shares no mutable state with the argument.
     */
    private static NamedValues copyNamedValues(NamedValues values) throws CloneNotSupportedException {
        // An unset set stays unset in the clone instead of becoming an empty one.
        if (values == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Every value held in the NamedValues must be serializable, otherwise writeObject
            // throws NotSerializableException, which is caught below as an IOException.
            out.writeObject(values);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (NamedValues)in.readObject();
        }
        catch (IOException e) {
            // Serialization failures are reported through the checked exception clone already
            // declares, keeping only the original exception's text as the message.
            throw new CloneNotSupportedException(e.toString());
        }
        catch (ClassNotFoundException e) {
            // Reading back fails this way if a class of a serialized value cannot be loaded.
            throw new CloneNotSupportedException(e.toString());
        }
    }
            
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * Each compareX method is shared by equals and auditableChanges, so both agree on whether a
     * field has changed.
     */
    private boolean compareTitle(ExternalSystemDO otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }
            
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    private boolean compareDescription(ExternalSystemDO otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }
            
    private String adapterName;

    public String getAdapterName() {
        return adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.adapterName = adapterName;
    }
    
    private boolean compareAdapterName(ExternalSystemDO otherDO) {
        return DOUtil.compare(this.getAdapterName(), otherDO.getAdapterName());
    }
            
    private String adapterCategory;

    public String getAdapterCategory() {
        return adapterCategory;
    }

    public void setAdapterCategory(String adapterCategory) {
        this.adapterCategory = adapterCategory;
    }
    
    private boolean compareAdapterCategory(ExternalSystemDO otherDO) {
        return DOUtil.compare(this.getAdapterCategory(), otherDO.getAdapterCategory());
    }
            
    /**
     * The getter and setter pass this reference through as is, so callers share the NamedValues
     * with the object. Only clone makes a separate copy.
     */
    private NamedValues adapterParams;

    public NamedValues getAdapterParams() {
        return adapterParams;
    }

    public void setAdapterParams(NamedValues adapterParams) {
        this.adapterParams = adapterParams;
    }
    
    private boolean compareAdapterParams(ExternalSystemDO otherDO) {
        return DOUtil.compare(this.getAdapterParams(), otherDO.getAdapterParams());
    }
            
    private NamedValues adapterParamTypes;

    public NamedValues getAdapterParamTypes() {
        return adapterParamTypes;
    }

    public void setAdapterParamTypes(NamedValues adapterParamTypes) {
        this.adapterParamTypes = adapterParamTypes;
    }
    
    private boolean compareAdapterParamTypes(ExternalSystemDO otherDO) {
        return DOUtil.compare(this.getAdapterParamTypes(), otherDO.getAdapterParamTypes());
    }
            
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // An exact class check rather than instanceof, so an instance of a subclass never equals
        // an instance of this class, which keeps equals symmetric.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        final ExternalSystemDO otherDO = (ExternalSystemDO)object;
        
        // The && chain stops at the first mismatch, starting with the inherited fields.
        if (super.equals(otherDO) &&
            this.compareTitle(otherDO) &&
            this.compareDescription(otherDO) &&
            this.compareAdapterName(otherDO) &&
            this.compareAdapterCategory(otherDO) &&
            this.compareAdapterParams(otherDO) &&
            this.compareAdapterParamTypes(otherDO)) {
            return true;
        }
        
        return false;
    }

    public int hashCode() {
        // None of the fields declared here feed the hash. Two objects that differ only in, say,
        // title still hash alike, and changing such a field does not change the hash.
        return super.hashCode();
    }
    
    public String toString() {
        StringBuffer buffer = new StringBuffer("[ExternalSystemDO ");

        buffer.append("title = " + this.title + ", ");
        buffer.append("description = " + this.description + ", ");
        buffer.append("adapterName = " + this.adapterName + ", ");
        buffer.append("adapterCategory = " + this.adapterCategory + ", ");
        buffer.append("adapterParams = " + this.adapterParams + ", ");
        buffer.append("adapterParamTypes = " + this.adapterParamTypes + ", ");
        // The NamedValues print through their own toString. The inherited state comes last, inside
        // the same brackets.
        buffer.append(super.toString() + "]");
        
        return buffer.toString();
    }

    /**
     * Treats this object as the old state and the argument as the new state. The argument must be
     * an ExternalSystemDO, or the cast throws ClassCastException.
     */
    public Collection auditableChanges(EntityDO object) {
        final ExternalSystemDO otherDO = (ExternalSystemDO)object;
        // Starts from the inherited changes, so the returned collection covers ObjectDO's fields
        // as well. The changes found here are appended to it.
        Collection changes = super.auditableChanges(otherDO);

        // Loop through all properties for this DO and add AuditChanges for non-equal properties.
        
        if (!this.compareTitle(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            
            boolean changeAdded = false;
            {
                propertyType = AuditingPropertyType.STRING;
                // The old value always comes from this object and the new value from the argument.
                oldValue = this.getTitle();
                newValue = otherDO.getTitle();

                if (changeAdded) {
                    // Do nothing.
                }
                else {
                    // Each differing string field yields exactly one STRING change, named after
                    // the field.
                    changes.add(new AuditChange("title", propertyType, oldValue, newValue));
                }
            }
        }
                    
        if (!this.compareDescription(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            
            boolean changeAdded = false;
            {
                propertyType = AuditingPropertyType.STRING;
                oldValue = this.getDescription();
                newValue = otherDO.getDescription();

                if (changeAdded) {
                    // Do nothing.
                }
                else {
                    changes.add(new AuditChange("description", propertyType, oldValue, newValue));
                }
            }
        }
                    
        if (!this.compareAdapterName(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            
            boolean changeAdded = false;
            {
                propertyType = AuditingPropertyType.STRING;
                oldValue = this.getAdapterName();
                newValue = otherDO.getAdapterName();

                if (changeAdded) {
                    // Do nothing.
                }
                else {
                    changes.add(new AuditChange("adapterName", propertyType, oldValue, newValue));
                }
            }
        }
                    
        if (!this.compareAdapterCategory(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            
            boolean changeAdded = false;
            {
                propertyType = AuditingPropertyType.STRING;
                oldValue = this.getAdapterCategory();
                newValue = otherDO.getAdapterCategory();

                if (changeAdded) {
                    // Do nothing.
                }
                else {
                    changes.add(new AuditChange("adapterCategory", propertyType, oldValue, newValue));
                }
            }
        }
                    
        if (!this.compareAdapterParams(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            
            boolean changeAdded = false;
            Collection fieldChanges = null;
            {
                Auditable thisField = this.getAdapterParams();
                Auditable otherField = otherDO.getAdapterParams();

                // A null set is treated as an empty NamedValues, so getAuditingChanges is never
                // called on null. For example, going from null to a set holding host reports host
                // as added, the same as going from an empty set.
                if(thisField == null)
                    thisField = new NamedValues();
                if(otherField == null)
                    otherField = new NamedValues();

                fieldChanges = thisField.getAuditingChanges(otherField);
                Iterator iter = fieldChanges.iterator();
                while (iter.hasNext()) {
                    AuditChange fieldChange = (AuditChange)iter.next();
                    String propertyName = "adapterParams";
                    // The name depends on how many nested changes there are. With two nested
                    // changes named host and port, the entries become adapterParams.host and
                    // adapterParams.port. With only host changed, the single entry is named just
                    // adapterParams.
                    if (fieldChanges.size() > 1) {
                        propertyName += "." + fieldChange.getPropertyName();
                    }
                    // The nested change's property type and its old and new values are copied
                    // unchanged. Only the name is rewritten.
                    changes.add(new AuditChange(propertyName, fieldChange.getPropertyType(), fieldChange.getOldValue(), fieldChange.getNewValue()));
                }
                changeAdded = true;
            }

            if (changeAdded) {
                // Do nothing.
            }
            else {
                changes.add(new AuditChange("adapterParams", propertyType, oldValue, newValue));
            }
        }
                    
        // Handled the same way as adapterParams, with nested names prefixed by adapterParamTypes.
        if (!this.compareAdapterParamTypes(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            
            boolean changeAdded = false;
            Collection fieldChanges = null;
            {
                Auditable thisField = this.getAdapterParamTypes();
                Auditable otherField = otherDO.getAdapterParamTypes();

                if(thisField == null)
                    thisField = new NamedValues();
                if(otherField == null)
                    otherField = new NamedValues();

                fieldChanges = thisField.getAuditingChanges(otherField);
                Iterator iter = fieldChanges.iterator();
                while (iter.hasNext()) {
                    AuditChange fieldChange = (AuditChange)iter.next();
                    String propertyName = "adapterParamTypes";
                    if (fieldChanges.size() > 1) {
                        propertyName += "." + fieldChange.getPropertyName();
                    }
                    changes.add(new AuditChange(propertyName, fieldChange.getPropertyType(), fieldChange.getOldValue(), fieldChange.getNewValue()));
                }
                changeAdded = true;
            }

            if (changeAdded) {
                // Do nothing.
            }
            else {
                changes.add(new AuditChange("adapterParamTypes", propertyType, oldValue, newValue));
            }
        }
                    
        // Holds the inherited changes followed by this class's changes in field order. If nothing
        // differs, it holds only the inherited changes.
        return changes;
    }
        
    public ObjectType getType() {
        // The type does not come from any field, so it always reports ExternalSystemType.
        return ExternalSystemType.getType();
    }

    public void setType(ObjectType objectType) {
        // Types are matched by their type string. A null argument throws NullPointerException
        // here.
        if (objectType.getTypeString().equals(ExternalSystemType.getType().getTypeString())) {
            // Do nothing - only one possible object value.
        }
        else {
            // Any type other than ExternalSystemType is rejected, because this object can only
            // ever be of that one type.
            throw new SfSystemException();
        }
    }
    
    public ExternalSystemKey key() {
        // The inherited id must be set first, or getId().getGuid() throws NullPointerException.
        return new ExternalSystemKey(this.getId().getGuid());
    }
}

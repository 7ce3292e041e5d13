/*
 * Data object for one setting of a page component: a component id plus a key and value pair, on
 * top of the common item state from ItemDO. clone, equals and toString extend the superclass
 * versions with these three string fields. auditableChanges appends one STRING AuditChange for
 * each field that differs from the compared object. The type is fixed to the page component
 * setting type, setType only checks it, and key() wraps the item's guid.
 */
package com.jalvinex.sf.server.services.page;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PageComponentSettingKey;
import com.jalvinex.sf.server.types.PageComponentSettingType;

import java.io.Serializable;
import java.util.Collection;

/**
 * This data object represents the PageComponentSetting
 */
public class PageComponentSettingDO extends ItemDO implements Cloneable, Serializable {
    /**
     * A fixed serial version keeps serialized settings readable across builds of this class.
     */
    private static final long serialVersionUID = -8894300956762008671L;

    //
    // Attributes
    //
    private String componentId;
    private String settingKey;
    private String settingValue;

    //
    // Constructors
    //
    public PageComponentSettingDO() {
        super();
    }

    //
    // Instance Methods
    //
    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // All three fields are immutable strings, so copying the references gives the clone values
        // that cannot change under it.
        PageComponentSettingDO cloneObj = (PageComponentSettingDO) super.clone();
        cloneObj.setComponentId(getComponentId());
        cloneObj.setSettingKey(getSettingKey());
        cloneObj.setSettingValue(getSettingValue());
        return (cloneObj);
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    private boolean compareComponentId(PageComponentSettingDO otherDO) {
        return (DOUtil.compare(getComponentId(), otherDO.getComponentId()));
    }

    public String getSettingKey() {
        return settingKey;
    }

    public void setSettingKey(String settingKey) {
        this.settingKey = settingKey;
    }

    private boolean compareSettingKey(PageComponentSettingDO otherDO) {
        return (DOUtil.compare(getSettingKey(), otherDO.getSettingKey()));
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    private boolean compareSettingValue(PageComponentSettingDO otherDO) {
        // Uses DOUtil.compare, so null handling follows that helper for all three field
        // comparisons.
        return (DOUtil.compare(getSettingValue(), otherDO.getSettingValue()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return (false);
        }

        // Requires an exact class comparison, so a subclass instance is never equal to a plain
        // setting.
        if (this.getClass() != object.getClass()) {
            return (false);
        }
        PageComponentSettingDO otherDO = (PageComponentSettingDO) object;

        // Superclass state is checked first, and the field checks stop at the first difference.
        if (!super.equals(otherDO)) {
            return (false);
        }

        if (!(compareComponentId(otherDO))) {
            return (false);
        }

        if (!(compareSettingKey(otherDO))) {
            return (false);
        }

        if (!(compareSettingValue(otherDO))) {
            return (false);
        }

        return (true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // equals first requires super.equals, so hashing on the superclass alone keeps equal
        // settings on equal hash codes, provided the superclass keeps its contract.
        return super.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("[PageComponentSettingDO ");

        buffer.append("componentId = " + componentId + ", ");
        buffer.append("settingKey = " + settingKey + ", ");
        buffer.append("settingValue = " + settingValue + ", ");

        buffer.append(super.toString() + "]");

        return (buffer.toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection auditableChanges(EntityDO object) {
        AuditingPropertyType propertyType;
        String oldValue;
        String newValue;
        boolean changeAdded;

        // Only a PageComponentSettingDO is accepted. Old values are read from this object and new
        // values from the argument; for example, settingValue "a" here and "b" there gives
        // AuditChange("settingValue", STRING, "a", "b").
        PageComponentSettingDO otherDO = (PageComponentSettingDO) object;
        // Entries are appended to the superclass list, so inherited changes come first, then
        // componentId, settingKey and settingValue in that order.
        Collection changes = super.auditableChanges(otherDO);

        // ComponentId
        if (!(compareComponentId(otherDO))) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getComponentId();
            newValue = otherDO.getComponentId();

            if (!changeAdded) {
                changes.add(new AuditChange("componentId", propertyType, oldValue, newValue));
            }
        }

        // SettingKey
        if (!(compareSettingKey(otherDO))) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getSettingKey();
            newValue = otherDO.getSettingKey();

            if (!changeAdded) {
                changes.add(new AuditChange("settingKey", propertyType, oldValue, newValue));
            }
        }

        // SettingValue
        if (!(compareSettingValue(otherDO))) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getSettingValue();
            newValue = otherDO.getSettingValue();

            if (!changeAdded) {
                changes.add(new AuditChange("settingValue", propertyType, oldValue, newValue));
            }
        }

        return (changes);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ObjectType getType() {
        return (PageComponentSettingType.getType());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setType(ObjectType objectType) {
        // Only validates: a matching type string has no effect, a different one throws
        // SfSystemException, and a null argument fails with NullPointerException.
        if (!objectType.getTypeString().equals(PageComponentSettingType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Returns the key of this page component setting.
     */
    public PageComponentSettingKey key() {
        // Depends on getId() being set; the key carries only the guid.
        return new PageComponentSettingKey(this.getId().getGuid());
    }

}

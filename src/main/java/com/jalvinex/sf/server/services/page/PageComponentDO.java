/*
 * Data object for a page component: a component type string, a visibility number, a list of
 * settings and a read-only text source, on top of the common item state from ItemDO. clone, equals
 * and toString each extend the superclass version with these four fields. auditableChanges appends
 * one AuditChange per differing audited field to the superclass's list. getType returns the page
 * component type, setType only checks an incoming type against it, and key() wraps the item's
 * guid, so the id must be set before key() is called.
 */
package com.jalvinex.sf.server.services.page;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PageComponentKey;
import com.jalvinex.sf.server.types.PageComponentType;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * This data object represents the PageComponent
 */
public class PageComponentDO extends ItemDO implements Cloneable, Serializable {
    private static final long serialVersionUID = -5870712079571673514L;

    //
    // Attributes
    //
    private String componentType;
    private int visibility;
    private List settings;
    private String readOnlyTextSource;

    //
    // Constructors
    //
    public PageComponentDO() {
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
        PageComponentDO cloneObj = (PageComponentDO) super.clone();
        cloneObj.setComponentType(getComponentType());
        cloneObj.setVisibility(getVisibility());
        // The setter stores the list reference, so the clone and the original share one settings
        // list, and changes to its contents show in both.
        cloneObj.setSettings(getSettings());
        cloneObj.setReadOnlyTextSource(getReadOnlyTextSource());
        return (cloneObj);
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    private boolean compareComponentType(PageComponentDO otherDO) {
        return (DOUtil.compare(getComponentType(), otherDO.getComponentType()));
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    private boolean compareVisibility(PageComponentDO otherDO) {
        return (DOUtil.compare(getVisibility(), otherDO.getVisibility()));
    }

    public List getSettings() {
        return settings;
    }

    public void setSettings(List settings) {
        this.settings = settings;
    }

    private boolean compareSettings(PageComponentDO otherDO) {
        return (DOUtil.compare(getSettings(), otherDO.getSettings()));
    }

    public String getReadOnlyTextSource() {
        return readOnlyTextSource;
    }

    public void setReadOnlyTextSource(String readOnlyTextSource) {
        this.readOnlyTextSource = readOnlyTextSource;
    }

    private boolean compareReadOnlyTextSource(PageComponentDO otherDO) {
        return (DOUtil.compare(getReadOnlyTextSource(), otherDO.getReadOnlyTextSource()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return (false);
        }

        // Requires an exact class match, so a subclass instance is never equal to a plain
        // PageComponentDO.
        if (this.getClass() != object.getClass()) {
            return (false);
        }
        PageComponentDO otherDO = (PageComponentDO) object;

        if (!super.equals(otherDO)) {
            return (false);
        }

        // Superclass state has already matched; the field checks now stop at the first difference.
        if (!(compareComponentType(otherDO))) {
            return (false);
        }

        if (!(compareVisibility(otherDO))) {
            return (false);
        }

        if (!(compareSettings(otherDO))) {
            return (false);
        }

        if (!(compareReadOnlyTextSource(otherDO))) {
            return (false);
        }

        return (true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Because equals first requires super.equals, hashing on the superclass alone keeps equal
        // objects on equal hash codes, provided the superclass keeps its contract.
        return super.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("[PageComponentDO ");

        buffer.append("componentType = " + componentType + ", ");
        buffer.append("visibility = " + visibility + ", ");
        buffer.append("settings = " + settings + ", ");
        buffer.append("readOnlyTextSource = " + readOnlyTextSource + ", ");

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

        // The argument must be a PageComponentDO; any other entity type throws ClassCastException
        // here. Old values come from this object and new values from the argument.
        PageComponentDO otherDO = (PageComponentDO) object;
        // The superclass list is reused and appended to, so the result holds the inherited changes
        // first and this class's entries after them.
        Collection changes = super.auditableChanges(otherDO);

        // ComponentType
        if (!(compareComponentType(otherDO))) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getComponentType();
            newValue = otherDO.getComponentType();

            if (!changeAdded) {
                changes.add(new AuditChange("componentType", propertyType, oldValue, newValue));
            }
        }

        // Visibility
        if (!(compareVisibility(otherDO))) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;

            propertyType = AuditingPropertyType.INTEGER;
            // Visibility is logged as text; for example, 1 on this object and 2 on the other gives
            // AuditChange("visibility", INTEGER, "1", "2").
            oldValue = Integer.toString(getVisibility());
            newValue = Integer.toString(otherDO.getVisibility());

            if (!changeAdded) {
                changes.add(new AuditChange("visibility", propertyType, oldValue, newValue));
            }
        }

        // ReadOnlyTextSource
        if (!(compareReadOnlyTextSource(otherDO))) {
            propertyType = null;
            oldValue = null;
            newValue = null;
            changeAdded = false;

            propertyType = AuditingPropertyType.STRING;
            oldValue = getReadOnlyTextSource();
            newValue = otherDO.getReadOnlyTextSource();

            if (!changeAdded) {
                changes.add(new AuditChange("readOnlyTextSource", propertyType, oldValue, newValue));
            }
        }

        return (changes);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ObjectType getType() {
        return (PageComponentType.getType());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setType(ObjectType objectType) {
        // Nothing is stored: a matching type string is accepted with no effect, a different one
        // throws SfSystemException, and a null argument fails with NullPointerException.
        if (!objectType.getTypeString().equals(PageComponentType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Returns the key of this page component.
     */
    public PageComponentKey key() {
        // Depends on getId() being set; the key carries only the guid.
        return new PageComponentKey(this.getId().getGuid());
    }

}

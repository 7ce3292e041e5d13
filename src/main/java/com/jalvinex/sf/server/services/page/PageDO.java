/*
 * Holds a page as a folder with a visible flag, a free-form flag and an array of components.
 * equals compares all three on top of FolderDO's result, while auditableChanges records only the
 * two flags, so component edits produce no audit entry here. The type is fixed to PageType, and
 * key() builds a PageKey from the id's GUID.
 */
package com.jalvinex.sf.server.services.page;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PageKey;
import com.jalvinex.sf.server.types.PageType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A page of a project site, made of components.
 */
public class PageDO extends FolderDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 488480510530222217L;

    private boolean mVisible;
    private boolean mFreeForm;
    private PageComponentDO[] mComponents;

    public boolean getVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean getFreeForm() {
        return mFreeForm;
    }

    public void setFreeForm(boolean freeForm) {
        mFreeForm = freeForm;
    }

    public PageComponentDO[] getComponents() {
        // Returns the held array itself, so a caller's changes to its elements reach this object.
        return mComponents;
    }

    public void setComponents(PageComponentDO[] components) {
        mComponents = components;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // Reached only once super.equals returned true; an object of another class reaching here
        // makes this cast throw ClassCastException.
        PageDO otherDO = (PageDO) object;
        return DOUtil.compare(mVisible, otherDO.mVisible)
                && DOUtil.compare(mFreeForm, otherDO.mFreeForm)
                && DOUtil.compare(mComponents, otherDO.mComponents);
    }

    public String toString() {
        // The components array is joined as Java's default array string, not as its elements.
        return "[PageDO " + "visible = " + mVisible + ", "
                + "freeForm = " + mFreeForm + ", "
                + "components = " + mComponents
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        PageDO otherDO = (PageDO) object;
        // Extends the parent's changes; a visible flag going from true to false adds ("visible",
        // BOOLEAN, "true", "false").
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mVisible, otherDO.mVisible)) {
            changes.add(new AuditChange("visible", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mVisible), String.valueOf(otherDO.mVisible)));
        }
        if (!DOUtil.compare(mFreeForm, otherDO.mFreeForm)) {
            changes.add(new AuditChange("freeForm", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mFreeForm), String.valueOf(otherDO.mFreeForm)));
        }
        return changes;
    }

    public ObjectType getType() {
        return PageType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // A null argument throws NullPointerException here; a matching type string is accepted and
        // nothing is stored.
        if (!objectType.getTypeString().equals(PageType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public PageKey key() {
        // getId() must already be set, or getGuid is called on null.
        return new PageKey(getId().getGuid());
    }
}

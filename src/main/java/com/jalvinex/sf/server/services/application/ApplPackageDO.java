/*
 * Holds one application package's identifiers, status, description, lock flag and its attribute
 * and component lists, and compares two instances field by field. Each private compare method
 * checks one field; equals chains all of them after the inherited check, and auditableChanges
 * reuses them to pick which fields to report. For each differing field, auditableChanges appends
 * an AuditChange to the collection built by the inherited auditableChanges. It turns the two lists
 * into newline-separated id:value text so that list changes are stored as strings. clone copies
 * every field of this class through the setters onto the inherited clone.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.common.server.application.domain.ApplPackageAttribute;
import com.galroto.ctf.common.server.application.domain.ApplPackageComponent;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * DO object for domain class ApplPackage
 */
public class ApplPackageDO extends ItemDO implements Cloneable, Serializable {
    private static final long serialVersionUID = -8828412995930054032L;

    private String applicationId;

    private String environmentId;

    private String releaseFolderId;

    private String status;

    private String description;

    private boolean locked;

    /**
     * Raw list: auditableChanges reads its entries as ApplPackageAttribute, so any other element
     * type makes that loop throw ClassCastException.
     */
    private List packageAttributes;

    /**
     * Raw list: auditableChanges reads its entries as ApplPackageComponent, so any other element
     * type makes that loop throw ClassCastException.
     */
    private List packageComponents;

    /**
     * Goes between an entry's id and its value in the audit text, so an attribute with id A and
     * value 1 renders as A:1.
     */
    protected final static String STRING_SEPERATOR = new String(new char[]{':'});

    /**
     * Ends each entry in the audit text, so two attributes render as A:1, a newline, B:2, a
     * newline.
     */
    protected final static String STRING_DELIMITER = new String(new char[]{'\n'});

    @Override
	public Object clone() throws CloneNotSupportedException {
        // Starts from the inherited clone and then sets each field of this class. Both lists are
        // passed as the same references, so the clone and the original share list instances, and a
        // change to one list shows in both.
        ApplPackageDO cloneObj = (ApplPackageDO) super.clone();
        cloneObj.setApplicationId(getApplicationId());
        cloneObj.setEnvironmentId(getEnvironmentId());
        cloneObj.setReleaseFolderId(getReleaseFolderId());
        cloneObj.setDescription(getDescription());
        cloneObj.setStatus(getStatus());
        cloneObj.setLocked(getLocked());
        cloneObj.setApplPackageAttributes(getApplPackageAttributes());
        cloneObj.setApplPackageComponents(getApplPackageComponents());
        return cloneObj;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Used by both equals and auditableChanges, so changing how this field is compared changes
     * equality and whether an ApplicationId change is audited.
     */
    private boolean compareApplicationId(ApplPackageDO otherDO) {
        return DOUtil.compare(getApplicationId(), otherDO.getApplicationId());
    }

    public String getEnvironmentId() {
        return environmentId;
    }

    public void setEnvironmentId(String environmentId) {
        this.environmentId = environmentId;
    }

    private boolean compareEnvironmentId(ApplPackageDO otherDO) {
        return DOUtil.compare(getEnvironmentId(), otherDO.getEnvironmentId());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(ApplPackageDO otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(ApplPackageDO otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    public String getReleaseFolderId() {
        return releaseFolderId;
    }

    public void setReleaseFolderId(String releaseFolderId) {
        this.releaseFolderId = releaseFolderId;
    }

    private boolean compareReleaseFolderId(ApplPackageDO otherDO) {
        return DOUtil.compare(getReleaseFolderId(), otherDO.getReleaseFolderId());
    }

    public boolean getLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    private boolean compareLocked(ApplPackageDO otherDO) {
        return DOUtil.compare(getLocked(), otherDO.getLocked());
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's state and
     * what a later equals or audit sees.
     */
    public List getApplPackageAttributes() {
        return packageAttributes;
    }

    public void setApplPackageAttributes(List packageAttributes) {
        this.packageAttributes = packageAttributes;
    }

    /**
     * Compares the attribute lists with List.equals. When they differ, auditableChanges builds both
     * attribute strings, and it records a change only when those strings differ.
     */
    private boolean comparePackageAttributes(ApplPackageDO otherDO) {
        return Objects.equals(getApplPackageAttributes(), otherDO.getApplPackageAttributes());
    }

    public List getApplPackageComponents() {
        return packageComponents;
    }

    public void setApplPackageComponents(List packageComponents) {
        this.packageComponents = packageComponents;
    }

    /**
     * Compares the component lists with List.equals. When they differ, component changes are
     * decided by the string comparison in auditableChanges.
     */
    private boolean compareApplPackageComponents(ApplPackageDO otherDO) {
        return Objects.equals(getApplPackageComponents(), otherDO.getApplPackageComponents());
    }

    @Override
    public boolean equals( Object object )
    {
        if ( object == null )
        {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass is never equal to an
        // ApplPackageDO even with identical fields; this keeps equals symmetric.
        if ( this.getClass() != object.getClass() )
        {
            return false;
        }
        ApplPackageDO otherDO = ( ApplPackageDO )object;
        // The inherited check runs first, and the && chain stops at the first false, so later
        // compare methods run only when every earlier field matches.
        if ( super.equals( otherDO ) && compareApplicationId( otherDO ) && compareEnvironmentId( otherDO ) && compareReleaseFolderId( otherDO ) && compareStatus( otherDO ) && compareDescription( otherDO ) && compareLocked( otherDO ) && comparePackageAttributes( otherDO ) && compareApplPackageComponents( otherDO ))
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // The hash comes only from the inherited state; the fields compared in equals above do not
        // feed into it.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // The lists are printed with their own toString, and the inherited text is appended last,
        // inside the closing bracket.
        StringBuffer buffer = new StringBuffer("[ApplPackageDO ");
        buffer.append("ApplicationId = " + applicationId + ", ");
        buffer.append("EnvironmentId = " + environmentId + ", ");
        buffer.append("ReleaseFolderId = " + releaseFolderId + ", ");
        buffer.append("status = " + status + ", ");
        buffer.append("description = " + description + ", ");
        buffer.append("locked = " + locked + ", ");
        buffer.append("packageAttributes = " + packageAttributes + ", ");
        buffer.append("packageComponents = " + packageComponents + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    @Override
    public Collection auditableChanges( EntityDO object )
    {
        // The argument must be an ApplPackageDO, or this cast throws ClassCastException. This
        // object supplies the old values and the argument supplies the new ones.
        ApplPackageDO otherDO = ( ApplPackageDO )object;
        // Changes found in the inherited fields come first; this method appends to that same
        // collection and returns it.
        Collection changes = super.auditableChanges( otherDO );
        // Each scalar field follows the same pattern: when its compare method reports a
        // difference, one AuditChange is added with the property label, the type, and the old and
        // new values, which may be null.
        if ( !compareApplicationId( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getApplicationId();
            newValue = otherDO.getApplicationId();
            if (!changeAdded)
            {
                changes.add( new AuditChange("ApplicationId", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareEnvironmentId( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getEnvironmentId();
            newValue = otherDO.getEnvironmentId();
            if (!changeAdded)
            {
                changes.add( new AuditChange("EnvironmentId", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareStatus( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getStatus();
            newValue = otherDO.getStatus();
            if (!changeAdded)
            {
                changes.add( new AuditChange("status", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareDescription( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getDescription();
            newValue = otherDO.getDescription();
            if (!changeAdded)
            {
                changes.add( new AuditChange("description", propertyType, oldValue, newValue ));

            }
        }
        // Release folder changes are recorded under the label folderType, not the field name, so
        // anything reading the audit entries looks for that label.
        if ( !compareReleaseFolderId( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getReleaseFolderId();
            newValue = otherDO.getReleaseFolderId();
            if (!changeAdded)
            {
                changes.add( new AuditChange("folderType", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareLocked( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            boolean oldVal = false;
            boolean newVal = false;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.BOOLEAN;
            oldVal = getLocked();
            newVal = otherDO.getLocked();
            if (!changeAdded)
            {
                // Booleans are stored as text, so turning the lock on records old value false and
                // new value true.
                changes.add( new AuditChange("locked", propertyType, oldVal + "", newVal + ""));

            }
        }
        if ( !comparePackageAttributes( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            // Both sides start as empty strings so that += builds the text directly; an empty list
            // leaves its side as the empty string.
            String oldValue = "";
            String newValue = "";
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRINGARRAY;
            List<ApplPackageAttribute> oldPckgAttributes = getApplPackageAttributes();
            List<ApplPackageAttribute> newPckgAttributes = otherDO.getApplPackageAttributes();

            // Entries are rendered in list order, so the same attributes in another order give
            // different text. For example, [A:1, B:2] against [B:2, A:1] yields A:1 newline B:2
            // newline versus B:2 newline A:1 newline, and a change is recorded.
            for( ApplPackageAttribute o : oldPckgAttributes   ){
                oldValue += (o.getAttrTypeId() + STRING_SEPERATOR + o.getAttrValue() + STRING_DELIMITER);
            }
            for( ApplPackageAttribute o : newPckgAttributes   ){
                newValue += (o.getAttrTypeId() + STRING_SEPERATOR + o.getAttrValue() + STRING_DELIMITER);
            }
            // This string check decides whether the attributes changed, because the compare step
            // above can report a difference for lists whose entries render the same.
            if (!changeAdded && !oldValue.equals(newValue))
            {
                changes.add( new AuditChange("packageAttributes", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareApplPackageComponents( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = "";
            String newValue = "";
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRINGARRAY;
            List<ApplPackageComponent> oldPckgComponents = getApplPackageComponents();
            List<ApplPackageComponent> newPckgComponents = otherDO.getApplPackageComponents();

            // Components render the same way, using the component id and its package data, with
            // each entry written as id:data followed by a newline.
            for( ApplPackageComponent o : oldPckgComponents   ){
                oldValue += (o.getApplCompId() + STRING_SEPERATOR + o.getApplPackageData() + STRING_DELIMITER);
            }
            for( ApplPackageComponent o : newPckgComponents   ){
                newValue += (o.getApplCompId() + STRING_SEPERATOR + o.getApplPackageData() + STRING_DELIMITER);
            }
            // This string check decides whether the components changed.
            if (!changeAdded && !oldValue.equals(newValue))
            {
                changes.add( new AuditChange("packageComponents", propertyType, oldValue, newValue ));

            }
        }

        // Returns the inherited changes plus one entry for each differing field of this class; if
        // nothing here differs, the inherited collection comes back unchanged.
        return changes;
    }

}

/*
 * Holds an application's status, folder, source and icon fields plus raw lists of attributes and
 * components, on top of the FolderDO state. Each field has a private compare helper built on
 * DOUtil.compare. equals chains these helpers after super.equals, and auditableChanges reuses the
 * same helpers to decide which fields to report. auditableChanges takes the superclass change
 * collection, appends an AuditChange for each differing scalar field with this object as old and
 * the argument as new, and returns it. The two list fields are reported as newline-joined text,
 * and only when that text differs.
 */
package com.jalvinex.sf.server.services.application;

import com.galroto.ctf.common.server.application.domain.ApplicationAttribute;
import com.galroto.ctf.common.server.application.domain.ApplicationComponent;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * DO object for domain class Application
 */
public class ApplicationDO extends FolderDO implements Cloneable, Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes streams written with the
     * old value unreadable by this class.
     */
    private static final long serialVersionUID = -1025003563196567296L;

    private String status;

    private String folderType;

    private String folderId;

    private String sourceKey;

    private String orchSourceId;

    private String icon;

    /**
     * Raw list. auditableChanges iterates it as ApplicationAttribute elements, so any other
     * element type throws ClassCastException there.
     */
    private List applicationAttributes;

    /**
     * Raw list. auditableChanges reads its elements as ApplicationComponent, so any other element
     * type throws ClassCastException there.
     */
    private List applicationComponents;

    /**
     * Joins the fields within one list entry of the audit text.
     */
    protected final static String STRING_SEPERATOR = new String(new char[]{':'});

    /**
     * Ends each list entry, so every entry, including the last, is followed by a newline.
     */
    protected final static String STRING_DELIMITER = new String(new char[]{'\n'});

    /**
     * Shallow copy. Both lists are passed by reference, so the clone and the original share the
     * same list objects.
     */
    @Override
	public Object clone() throws CloneNotSupportedException {
        // super.clone copies the FolderDO state first. The setters below then assign this object's
        // field values to the clone.
        ApplicationDO cloneObj = (ApplicationDO) super.clone();
        cloneObj.setStatus(getStatus());
        cloneObj.setFolderType(getFolderType());
        cloneObj.setFolderId(getFolderId());
        cloneObj.setSourceKey(getSourceKey());
        cloneObj.setOrchSourceId(getOrchSourceId());
        cloneObj.setIcon(getIcon());
        cloneObj.setApplicationAttributes(getApplicationAttributes());
        cloneObj.setApplicationComponents(getApplicationComponents());
        return cloneObj;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Shared by equals and auditableChanges, so one test decides both equality and whether a
     * status change is audited.
     */
    private boolean compareStatus(ApplicationDO otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    public String getFolderType() {
        return folderType;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getOrchSourceId() {
        return orchSourceId;
    }

    public void setOrchSourceId(String orchSourceId) {
        this.orchSourceId = orchSourceId;
    }

    /**
     * Like the helpers that follow, this one feeds both equals and the matching block in
     * auditableChanges.
     */
    private boolean compareFolderType(ApplicationDO otherDO) {
        return DOUtil.compare(getFolderType(), otherDO.getFolderType());
    }

    private boolean compareFolderId(ApplicationDO otherDO) {
        return DOUtil.compare(getFolderId(), otherDO.getFolderId());
    }

    private boolean compareSourceKey(ApplicationDO otherDO) {
        return DOUtil.compare(getSourceKey(), otherDO.getSourceKey());
    }

    private boolean compareOrchSourceId(ApplicationDO otherDO) {
        return DOUtil.compare(getOrchSourceId(), otherDO.getOrchSourceId());
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private boolean compareIcon(ApplicationDO otherDO) {
        return DOUtil.compare(getIcon(), otherDO.getIcon());
    }

    public List getApplicationAttributes() {
        return applicationAttributes;
    }

    /**
     * Stores the caller's list itself. Later changes made through that reference show up here and
     * in any clone.
     */
    public void setApplicationAttributes(List applicationAttributes) {
        this.applicationAttributes = applicationAttributes;
    }

    /**
     * Compares the attribute lists through DOUtil.compare. The joined strings are built only
     * when that compare reports a difference.
     */
    private boolean compareApplicationAttributes(ApplicationDO otherDO) {
        return DOUtil.compare(getApplicationAttributes(), otherDO.getApplicationAttributes());
    }

    public List getApplicationComponents() {
        return applicationComponents;
    }

    /**
     * Stores the caller's list reference without copying, as for attributes.
     */
    public void setApplicationComponents(List applicationComponents) {
        this.applicationComponents = applicationComponents;
    }

    /**
     * Like attributes, components go through DOUtil.compare. The joined strings are built only
     * when that compare reports a difference.
     */
    private boolean compareApplicationComponents(ApplicationDO otherDO) {
        return DOUtil.compare(getApplicationComponents(), otherDO.getApplicationComponents());
    }

    /**
     * Requires an exact class match, so subclass instances never compare equal. Superclass state
     * is checked before the fields of this class.
     */
    @Override
    public boolean equals( Object object )
    {
        if ( object == null )
        {
            return false;
        }
        if ( this.getClass() != object.getClass() )
        {
            return false;
        }
        ApplicationDO otherDO = ( ApplicationDO )object;
        // Evaluation short-circuits. Superclass state is compared first, then the fields in
        // declaration order, and the list compares run only when every scalar field already
        // matched.
        if ( super.equals( otherDO ) && compareStatus( otherDO ) && compareFolderType( otherDO ) && compareFolderId( otherDO ) && compareSourceKey( otherDO ) && compareOrchSourceId( otherDO ) && compareIcon( otherDO ) && compareApplicationAttributes( otherDO ) && compareApplicationComponents( otherDO ))
        {
            return true;
        }
        return false;
    }

    /**
     * Uses only superclass state. This stays consistent with equals, which requires super.equals.
     */
    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        // Lists are rendered with their own toString. The superclass text is appended last, inside
        // the closing bracket.
        StringBuffer buffer = new StringBuffer("[ApplicationDO ");
        buffer.append("status = " + status + ", ");
        buffer.append("folderType = " + folderType + ", ");
        // This entry and the next two end with a comma and no space, so their text runs straight
        // into the following label.
        buffer.append("folderId = " + folderId + ",");
        buffer.append("sourceKey = " + sourceKey + ",");
        buffer.append("orchSourceId = " + orchSourceId + ",");
        buffer.append("icon = " + icon + ", ");
        buffer.append("applicationAttributes = " + applicationAttributes + ", ");
        buffer.append("applicationComponents = " + applicationComponents + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Appends to the superclass changes one entry for each differing field, with this object as
     * old and the argument as new. The argument must be an ApplicationDO, or the cast throws
     * ClassCastException.
     */
    @Override
    public Collection auditableChanges( EntityDO object )
    {
        ApplicationDO otherDO = ( ApplicationDO )object;
        // The superclass result is added to directly. Its changes come first, followed by this
        // class's fields in the order of the blocks below.
        Collection changes = super.auditableChanges( otherDO );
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
        if ( !compareFolderType( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getFolderType();
            newValue = otherDO.getFolderType();
            if (!changeAdded)
            {
                // Recorded under the field name folderType, the same audit name ApplPackageDO uses
                // for its release folder id.
                changes.add( new AuditChange("folderType", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareFolderId( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getFolderId();
            newValue = otherDO.getFolderId();
            if (!changeAdded)
            {
                changes.add( new AuditChange("folderId", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareSourceKey( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getSourceKey();
            newValue = otherDO.getSourceKey();
            if (!changeAdded)
            {
                changes.add( new AuditChange("sourceKey", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareOrchSourceId( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getOrchSourceId();
            newValue = otherDO.getOrchSourceId();
            if (!changeAdded)
            {
                changes.add( new AuditChange("orchSourceId", propertyType, oldValue, newValue ));

            }
        }
        if ( !compareIcon( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getIcon();
            newValue = otherDO.getIcon();
            if (!changeAdded)
            {
                changes.add( new AuditChange("icon", propertyType, oldValue, newValue ));

            }
        }
        // A null attribute list counts as empty. Each entry becomes id:name:value plus a newline.
        // For example, (7, env, prod) gives "7:env:prod\n". A reordered list counts as changed.
        if ( !compareApplicationAttributes( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = "";
            String newValue = "";
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRINGARRAY;
            // A null list maps to a fresh empty list. So a null list and an empty list both render
            // as "", and the text check below records nothing for that pair.
            List<ApplicationAttribute> oldPckgAttributes = getApplicationAttributes() == null ? new ArrayList<ApplicationAttribute>() : getApplicationAttributes();
            List<ApplicationAttribute> newPckgAttributes = otherDO.getApplicationAttributes() == null ? new ArrayList<ApplicationAttribute>() : otherDO.getApplicationAttributes();

            for( ApplicationAttribute o : oldPckgAttributes   ){
                // Concatenation turns null fields into the text null, for example (7, env, null)
                // gives "7:env:null\n". A colon inside a value is not escaped, so ("7", "a:b",
                // "c") and ("7", "a", "b:c") both render as "7:a:b:c\n" and count as unchanged.
                oldValue += (o.getId() + STRING_SEPERATOR + o.getName() + STRING_SEPERATOR + o.getValue() + STRING_DELIMITER);
            }
            for( ApplicationAttribute o : newPckgAttributes   ){
                newValue += (o.getId() + STRING_SEPERATOR + o.getName() + STRING_SEPERATOR + o.getValue() + STRING_DELIMITER);
            }
            // Even after the lists compared as different, nothing is recorded unless the joined
            // text differs.
            if (!changeAdded && !oldValue.equals(newValue))
            {
                // Recorded under the singular name applicationAttribute with type STRINGARRAY,
                // carrying the full old and new text rather than only the changed entries.
                changes.add( new AuditChange("applicationAttribute", propertyType, oldValue, newValue ));

            }
        }
        // A null component list counts as empty. Each entry becomes id:name:source:description
        // plus a newline. For example, (3, web, git, ui) gives "3:web:git:ui\n".
        if ( !compareApplicationComponents( otherDO ))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = "";
            String newValue = "";
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRINGARRAY;
            // Same null-as-empty rule as for attributes, so a null list and an empty list render
            // alike.
            List<ApplicationComponent> oldComponents = getApplicationComponents() == null ? new ArrayList<ApplicationComponent>() : getApplicationComponents();
            List<ApplicationComponent> newComponents = otherDO.getApplicationComponents() == null ? new ArrayList<ApplicationComponent>() : otherDO.getApplicationComponents();

            for( ApplicationComponent o : oldComponents   ){
                // Four fields per entry. For example, components (3, web, git, ui) and (4, db,
                // svn, null) give "3:web:git:ui\n4:db:svn:null\n".
                oldValue += (o.getId() + STRING_SEPERATOR + o.getComponentName() + STRING_SEPERATOR + o.getComponentSource() + STRING_SEPERATOR + o.getDescription() + STRING_DELIMITER);
            }
            for( ApplicationComponent o : newComponents   ){
                newValue += (o.getId() + STRING_SEPERATOR + o.getComponentName() + STRING_SEPERATOR + o.getComponentSource() + STRING_SEPERATOR + o.getDescription() + STRING_DELIMITER);
            }
            // Even after the lists compared as different, nothing is recorded unless the joined
            // text differs.
            if (!changeAdded && !oldValue.equals(newValue))
            {
                // Recorded under the singular name applicationComponent, with the complete joined
                // text on each side.
                changes.add( new AuditChange("applicationComponent", propertyType, oldValue, newValue ));

            }
        }

        // Returns the collection obtained from super.auditableChanges, now also holding this
        // class's entries.
        return changes;
    }

}

package com.jalvinex.sf.server.services.frs;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.PackageType;

import java.io.Serializable;
import java.util.Collection;

import javax.enterprise.context.Dependent;

/**
 * Represents a PackageFolder.
 */
@Dependent
public class PackageDO extends FolderDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 641335841194338620L;

    private String status;
    private boolean isPublished;
    /**
     * A primitive counter that defaults to 0. Changes to it are audited and affect equals.
     */
    private int downloaded;

    /**
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException {
        // The three fields declared here are copied onto the clone explicitly, so they match this
        // object whatever the superclass clone does with them.
        PackageDO cloneObj = (PackageDO)super.clone();
        cloneObj.setStatus(getStatus());
        cloneObj.setIsPublished(getIsPublished());
        cloneObj.setDownloaded(getDownloaded());
        return cloneObj;
    }

    /**
     * Returns the status string.
     * @return The status string.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status string.
     * @param status The new status string.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compares the status strings for this item and <code>otherDO</code>.
     * @param otherDO The other item containing the status
     * string to compare.
     * @return True if the status strings for <code>this</code> and
     * <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareStatus(PackageDO otherDO) {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    /**
     * Returns isPublished variable state
     * @return true if published, otherwise false.
     */
    public boolean getIsPublished() {
        return isPublished;
    }

    /**
     * Sets the isPublished variable.
     * @param isPublished The new variable state.
     */
    public void setIsPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    /**
     * Compares the isPublished variable state.
     * @param otherDO The other item containing the isPublished state
     * to compare.
     * @return True if the isPublished states for <code>this</code> and
     * <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareIsPublished(PackageDO otherDO) {
        return DOUtil.compare(getIsPublished(), otherDO.getIsPublished());
    }

    /**
     * Returns the download counter.
     * @return The download counter.
     */
    public int getDownloaded() {
        return downloaded;
    }

    /**
     * Sets the downloaded counter.
     * @param downloaded The new counter value.
     */
    public void setDownloaded(int downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * Compares the download counter.
     * @param otherDO The other item containing the download counter to compare.
     * @return True if the counter for <code>this</code> and
     * <code>otherDO</code> are equal; otherwise, false.
     */
    private boolean compareDownloaded(PackageDO otherDO) {
        return DOUtil.compare(getDownloaded(), otherDO.getDownloaded());
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object object) {

        if (object == null) {
            return false;
        }
        // Exact class match is required, so a subclass instance is never equal to a PackageDO.
        if (getClass() != object.getClass()) {
            return false;
        }
        PackageDO otherDO = (PackageDO)object;
        if (super.equals(otherDO)
            && compareStatus(otherDO)
            && compareIsPublished(otherDO)
            && compareDownloaded(otherDO)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Only superclass state is hashed. Packages differing only in status, isPublished or
        // downloaded share a hash, which is still consistent with equals.
        return super.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[PackageDO ");
        buffer.append("status = " + status + ", ");
        buffer.append("isPublished = " + isPublished + ", ");
        buffer.append("downloaded = " + downloaded + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public Collection auditableChanges(EntityDO object) {
        // The argument is cast without a check. Anything other than a PackageDO fails with
        // ClassCastException, and null fails when its status is read. This object supplies the old
        // values and the argument the new ones.
        PackageDO otherDO = (PackageDO)object;
        Collection changes = super.auditableChanges(otherDO);

        // Each field adds at most one entry, after the superclass changes, in the order status,
        // isPublished, downloaded.
        if (!compareStatus(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getStatus();
            newValue = otherDO.getStatus();

            if (!changeAdded) {
                changes.add(new AuditChange(
                        "status",
                        propertyType,
                        oldValue,
                        newValue));
            }
        }
        if (!compareIsPublished(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.BOOLEAN;
            // Audit values are strings, so the flag is recorded as "true" or "false".
            oldValue = Boolean.toString(getIsPublished());
            newValue = Boolean.toString(otherDO.getIsPublished());

            if (!changeAdded) {
                changes.add(new AuditChange(
                        "isPublished",
                        propertyType,
                        oldValue,
                        newValue));
            }
        }
        if (!compareDownloaded(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.INTEGER;
            // The counter is recorded in decimal, e.g. 42 becomes "42".
            oldValue = Integer.toString(getDownloaded());
            newValue = Integer.toString(otherDO.getDownloaded());

            if (!changeAdded) {
                changes.add(new AuditChange(
                        "downloaded",
                        propertyType,
                        oldValue,
                        newValue));
            }
        }
        // The same collection the superclass returned, with this class's entries appended.
        return changes;
    }

    /**
     * Returns this entity's type.
     * @return The type.
     */
    public ObjectType getType() {
        return PackageType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public void setType(ObjectType objectType) {
        // Nothing is stored, because the type is fixed. Any type whose string differs from
        // PackageType's is refused with SfSystemException, and a null type fails on the first
        // call.
        if (!objectType.getTypeString().equals(
                PackageType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Returns the key for this element.
     * 
     * @return The key for this element.
     */
    public PackageKey key() {
        // Builds a new key from the id's guid on every call. A package whose id is unset fails
        // here.
        return new PackageKey(this.getId().getGuid());
    }
}

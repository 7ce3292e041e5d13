/*
 * Holds one row of change-approval item data as twelve properties, each with a getter, a setter
 * and a private comparison through DOUtil.compare. getColumnDataById maps the integer column ids
 * of ChangeApprovalItemListAlias to those getters, so code that works by column can read a row
 * without knowing its type. equals chains superclass equality with every per-field comparison,
 * while hashCode and the tail of toString come from CustomDataRow. getItemPath derives an ItemPath
 * from three of the stored strings each time it is called rather than storing one.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ChangeTransactionKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;

import java.io.Serializable;
import java.util.Date;

/**
 * Change approval item Table Row class
 */
public class ChangeApprovalItemRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Version ID for serialization
     */
    private static final long serialVersionUID = -1891247364902717048L;

    private ChangeTransactionKey id;

    /**
     * Together with folderPathString and itemName, one of the three inputs getItemPath uses to
     * build the item path.
     */
    private String projectPathString;

    private String projectTitle;

    private String folderPathString;

    private String itemName;

    private String folderTitle;

    private ItemKey itemId;

    private String title;

    private String createdByFullName;

    private String createdByUsername;

    /**
     * Never shared with callers: the setter stores a copy and the getter returns a copy.
     */
    private Date dateCreated;

    /**
     * Boxed, so it can be null; getColumnDataById returns it as it stands.
     */
    private Integer fieldsCount;

    /**
     * Cloneable method.
     * 
     * @return ChangeApprovalItemRow object with all properties copied
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Relies entirely on the superclass clone; no field declared here is copied separately in
        // this method, so whether dateCreated and the key objects are shared with the clone
        // depends on how that clone copies fields.
        return super.clone();
    }

    public ChangeTransactionKey getId() {
        return id;
    }

    public void setId(ChangeTransactionKey id) {
        this.id = id;
    }

    /**
     * Each compare helper is used only by equals and reads through the getters, so the date
     * comparison works on copies rather than on the stored instance.
     */
    private boolean compareId(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getId(), otherDO.getId());
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    private boolean compareProjectPathString(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getProjectPathString(), otherDO.getProjectPathString());
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    private boolean compareProjectTitle(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getProjectTitle(), otherDO.getProjectTitle());
    }

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
    }

    private boolean compareFolderPathString(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getFolderPathString(), otherDO.getFolderPathString());
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    private boolean compareItemName(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getItemName(), otherDO.getItemName());
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    private boolean compareFolderTitle(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getFolderTitle(), otherDO.getFolderTitle());
    }

    public ItemKey getItemId() {
        return itemId;
    }

    public void setItemId(ItemKey itemId) {
        this.itemId = itemId;
    }

    private boolean compareItemId(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getItemId(), otherDO.getItemId());
    }

    /**
     * Builds the item path from getProjectPathString(), getFolderPathString() and getItemName().
     * 
     * @return ItemPath of this item
     */
    public ItemPath getItemPath() {
        // Recomputed on every call and never cached, so a later change to any of the three strings
        // shows up in the next result; the path takes no part in equals or the column map.
        return ItemPath.createItemPathFromString(this.getProjectPathString(), this.getFolderPathString(), this.getItemName());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private boolean compareTitle(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getTitle(), otherDO.getTitle());
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    private boolean compareCreatedByFullName(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getCreatedByFullName(), otherDO.getCreatedByFullName());
    }

    public String getCreatedByUsername() {
        return createdByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        this.createdByUsername = createdByUsername;
    }

    private boolean compareCreatedByUsername(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getCreatedByUsername(), otherDO.getCreatedByUsername());
    }

    public Date getDateCreated() {
        // A copy is returned so a caller that mutates the returned Date cannot change the stored
        // value; a null date stays null.
        if (dateCreated == null) {
            return null;
        } else {
            return (Date) dateCreated.clone();
        }
    }

    public void setDateCreated(Date dateCreated) {
        // Stores a fresh Date built from the argument's millisecond time, so later changes to the
        // caller's instance do not reach this row.
        if (dateCreated == null) {
            this.dateCreated = null;
        } else {
            this.dateCreated = new Date(dateCreated.getTime());
        }
    }

    private boolean compareDateCreated(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getDateCreated(), otherDO.getDateCreated());
    }

    public Integer getFieldsCount() {
        return fieldsCount;
    }

    public void setFieldsCount(Integer fieldsCount) {
        this.fieldsCount = fieldsCount;
    }

    private boolean compareFieldsCount(ChangeApprovalItemRow otherDO) {
        return DOUtil.compare(this.getFieldsCount(), otherDO.getFieldsCount());
    }

    /**
     * Get the column data associated with the provided columnId.
     * 
     * @param columnId the column id
     * @return Object containing data of the column
     */
    public Object getColumnDataById(int columnId) {
        // Each known column id returns its getter's value as an Object; i_DATE_CREATED, for
        // example, yields a copy of the date rather than the stored instance.
        switch (columnId) {
        case ChangeApprovalItemListAlias.i_ID:
            return getId();
        case ChangeApprovalItemListAlias.i_PROJECT_PATH_STRING:
            return getProjectPathString();
        case ChangeApprovalItemListAlias.i_PROJECT_TITLE:
            return getProjectTitle();
        case ChangeApprovalItemListAlias.i_FOLDER_PATH_STRING:
            return getFolderPathString();
        case ChangeApprovalItemListAlias.i_ITEM_NAME:
            return getItemName();
        case ChangeApprovalItemListAlias.i_FOLDER_TITLE:
            return getFolderTitle();
        case ChangeApprovalItemListAlias.i_ITEM_ID:
            return getItemId();
        case ChangeApprovalItemListAlias.i_TITLE:
            return getTitle();
        case ChangeApprovalItemListAlias.i_CREATED_BY_FULL_NAME:
            return getCreatedByFullName();
        case ChangeApprovalItemListAlias.i_CREATED_BY_USERNAME:
            return getCreatedByUsername();
        case ChangeApprovalItemListAlias.i_DATE_CREATED:
            return getDateCreated();
        case ChangeApprovalItemListAlias.i_FIELDS_COUNT:
            return getFieldsCount();
        default:
            // Any id outside the twelve aliases fails instead of returning null; for an unknown id
            // n the message reads "columnId: n".
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
    }

    /*
     * Overridden methods from Object
     */
    @Override
    public boolean equals(Object object) {
        // Comparing exact runtime classes means an instance of a subclass never equals a plain
        // ChangeApprovalItemRow, and the reverse holds too.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        } else {
            ChangeApprovalItemRow otherDO = (ChangeApprovalItemRow) object;
            // Superclass state is checked first, then each field in declaration order; the &&
            // chain stops at the first mismatch.
            if (super.equals(otherDO) && compareId(otherDO) && compareProjectPathString(otherDO) && compareProjectTitle(otherDO) && compareFolderPathString(otherDO)
                    && compareItemName(otherDO) && compareFolderTitle(otherDO) && compareItemId(otherDO) && compareTitle(otherDO) && compareCreatedByFullName(otherDO)
                    && compareCreatedByUsername(otherDO) && compareDateCreated(otherDO) && compareFieldsCount(otherDO)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash comes only from superclass state, so rows that differ just in the fields
        // declared here share a hash code; equals still tells them apart.
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Reads the fields directly, so dateCreated is printed without copying, and appends the
        // superclass string before the closing bracket.
        return "[ChangeApprovalItemRow id = " + id + ", projectPathString = " + projectPathString + ", projectTitle = " + projectTitle + ", folderPathString = " + folderPathString
                + ", itemName = " + itemName + ", folderTitle = " + folderTitle + ", itemId = " + itemId + ", title = " + title + ", createdByFullName = " + createdByFullName
                + ", createdByUsername = " + createdByUsername + ", dateCreated = " + dateCreated + ", fieldsCount = " + fieldsCount + ", " + super.toString() + "]";
    }
}

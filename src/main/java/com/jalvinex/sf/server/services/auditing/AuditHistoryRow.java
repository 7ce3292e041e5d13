/*
 * Holds one audited property change as a plain row: which object and transaction, the operation,
 * the property name and type, its old and new values as text and as raw arrays, who made it and
 * when, and the project it falls in. The getters and setters store and return each value as given,
 * with no copies or checks. getColumnDataById maps the integer ids of AuditHistoryListAlias onto
 * those getters, so generic list code can read any column by id. equals needs the exact same
 * class, superclass equality and every field matching under DOUtil.compare, while hashCode and
 * toString build on the superclass versions.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TransactionKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a AuditHistoryList.
 */
public class AuditHistoryRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed stream id, so rows serialized by one build stay readable by another; a different value
     * makes Java reject those rows on deserialization.
     */
    private static final long serialVersionUID = 459918845448320481L;

    private ObjectKey objectId;
    private TransactionKey transactionId;
    private String operation;
    private String propertyName;
    private String propertyType;
    private String oldValue;
    private String newValue;
    /**
     * Raw forms of the old and new value, kept beside the text in oldValue and newValue; the
     * setters store the caller's array itself and the getters hand back that same array, so an
     * edit through either reference changes the row.
     */
    private Object[] oldValueData;
    private Object[] newValueData;
    /**
     * Primitive, so it defaults to false and can never be null, unlike changeStatus.
     */
    private boolean flexField;
    private String createdBy;
    private String creatorFullName;
    /**
     * Date is mutable and is held by reference, so changing the object returned by getDateCreated
     * changes the row.
     */
    private Date dateCreated;
    private ProjectKey projectKey;
    private String projectTitle;
    private String projectPathString;
    /**
     * Boxed Integer so a row can have no status: null is a valid value and getColumnDataById
     * returns it as is.
     */
    private Integer changeStatus;

    public ObjectKey getObjectId() {
        return objectId;
    }

    public void setObjectId(ObjectKey objectId) {
        this.objectId = objectId;
    }

    public TransactionKey getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(TransactionKey transactionId) {
        this.transactionId = transactionId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public Object[] getOldValueData() {
        return oldValueData;
    }

    public void setOldValueData(Object[] oldValueData) {
        this.oldValueData = oldValueData;
    }

    public Object[] getNewValueData() {
        return newValueData;
    }

    public void setNewValueData(Object[] newValueData) {
        this.newValueData = newValueData;
    }

    public boolean getFlexField() {
        return flexField;
    }

    public void setFlexField(boolean flexField) {
        this.flexField = flexField;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatorFullName() {
        return creatorFullName;
    }

    public void setCreatorFullName(String creatorFullName) {
        this.creatorFullName = creatorFullName;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public ProjectKey getProjectKey() {
        return projectKey;
    }

    public void setProjectKey(ProjectKey projectKey) {
        this.projectKey = projectKey;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public Integer getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(Integer changeStatus) {
        this.changeStatus = changeStatus;
    }

    /**
     * @param columnId a column id of AuditHistoryListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case reads through the getter rather than the field, so a subclass that overrides a
        // getter also changes that column's value. Case labels must be compile-time constants, so
        // every AuditHistoryListAlias id used here must stay a constant expression.
        switch (columnId) {
            case AuditHistoryListAlias.i_OBJECT_ID:
                return getObjectId();
            case AuditHistoryListAlias.i_TRANSACTION_ID:
                return getTransactionId();
            case AuditHistoryListAlias.i_OPERATION:
                return getOperation();
            case AuditHistoryListAlias.i_PROPERTY_NAME:
                return getPropertyName();
            case AuditHistoryListAlias.i_PROPERTY_TYPE:
                return getPropertyType();
            case AuditHistoryListAlias.i_OLD_VALUE:
                return getOldValue();
            case AuditHistoryListAlias.i_NEW_VALUE:
                return getNewValue();
            case AuditHistoryListAlias.i_OLD_VALUE_DATA:
                return getOldValueData();
            case AuditHistoryListAlias.i_NEW_VALUE_DATA:
                return getNewValueData();
            // The primitive flag is boxed to a Boolean here, so callers always get a non-null
            // Boolean for this column.
            case AuditHistoryListAlias.i_FLEX_FIELD:
                return getFlexField();
            case AuditHistoryListAlias.i_CREATED_BY:
                return getCreatedBy();
            case AuditHistoryListAlias.i_CREATOR_FULL_NAME:
                return getCreatorFullName();
            case AuditHistoryListAlias.i_DATE_CREATED:
                return getDateCreated();
            case AuditHistoryListAlias.i_PROJECT_KEY:
                return getProjectKey();
            case AuditHistoryListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case AuditHistoryListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case AuditHistoryListAlias.i_CHANGE_STATUS:
                return getChangeStatus();
            // Any id without a case lands here, so a column added to the alias stays unreadable by
            // id until it also gets a case in this switch.
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    /**
     * Rows of a subclass never equal an AuditHistoryRow, because the classes must match exactly.
     * The superclass state is checked first; the fields are then compared in declared order with
     * DOUtil.compare, and && stops at the first mismatch.
     */
    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        AuditHistoryRow otherRow = (AuditHistoryRow) object;
        return DOUtil.compare(objectId, otherRow.objectId)
                && DOUtil.compare(transactionId, otherRow.transactionId)
                && DOUtil.compare(operation, otherRow.operation)
                && DOUtil.compare(propertyName, otherRow.propertyName)
                && DOUtil.compare(propertyType, otherRow.propertyType)
                && DOUtil.compare(oldValue, otherRow.oldValue)
                && DOUtil.compare(newValue, otherRow.newValue)
                && DOUtil.compare(oldValueData, otherRow.oldValueData)
                && DOUtil.compare(newValueData, otherRow.newValueData)
                && DOUtil.compare(flexField, otherRow.flexField)
                && DOUtil.compare(createdBy, otherRow.createdBy)
                && DOUtil.compare(creatorFullName, otherRow.creatorFullName)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(projectKey, otherRow.projectKey)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(changeStatus, otherRow.changeStatus);
    }

    /**
     * Uses only the superclass hash and none of the fields declared here, so rows that differ only
     * in these fields can share a hash code.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Lists every field in declared order followed by the superclass text; the two arrays are
     * appended with Java's default array text, which shows type and identity hash rather than the
     * elements.
     */
    public String toString() {
        return "[AuditHistoryRow " + "objectId = " + objectId
                + ", " + "transactionId = " + transactionId
                + ", " + "operation = " + operation
                + ", " + "propertyName = " + propertyName
                + ", " + "propertyType = " + propertyType
                + ", " + "oldValue = " + oldValue
                + ", " + "newValue = " + newValue
                + ", " + "oldValueData = " + oldValueData
                + ", " + "newValueData = " + newValueData
                + ", " + "flexField = " + flexField
                + ", " + "createdBy = " + createdBy
                + ", " + "creatorFullName = " + creatorFullName
                + ", " + "dateCreated = " + dateCreated
                + ", " + "projectKey = " + projectKey
                + ", " + "projectTitle = " + projectTitle
                + ", " + "projectPathString = " + projectPathString
                + ", " + "changeStatus = " + changeStatus
                + ", " + super.toString() + "]";
    }
}

/*
 * Holds one audit change as a mutable row: its own key, the key of its audit entry, the audited
 * object's key, a change status, the property name and type as strings, the raw old and new
 * values, and a flex-field flag. Each column has a getter/setter pair and a private compare helper
 * that feeds DOUtil.compare. getColumnDataById returns the same values by AuditChangeListAlias id,
 * the ids that AuditChangeList.addRow uses to choose setters. equals chains the helpers after a
 * superclass check, while hashCode and toString build on the superclass.
 */
package com.jalvinex.sf.server.services.auditing;

public class AuditChangeRow extends com.jalvinex.sf.server.services.core.CustomDataRow implements java.lang.Cloneable, java.io.Serializable {

	/**
	 * Fixed serialization id; if it changes, rows serialized with the current value can no longer
	 * be deserialized.
	 */
	private static final long serialVersionUID = -1147808114025361600L;

	private com.jalvinex.sf.server.types.GuidKey id;

	private com.jalvinex.sf.server.types.GuidKey auditEntryId;

	private com.jalvinex.sf.server.types.ObjectKey objectId;

	/**
	 * A boxed Integer, so an unset status stays null instead of 0 and getColumnDataById returns it
	 * without wrapping.
	 */
	private java.lang.Integer changeStatus;

	private java.lang.String propertyName;

	/**
	 * The type is kept as a plain string here, not converted to a typed value.
	 */
	private java.lang.String propertyType;

	private java.lang.String oldValue;

	private java.lang.String newValue;

	/**
	 * A boxed Boolean with three states: true, false, or null when it was never set or when addRow
	 * received a null that was neither a Number nor a String.
	 */
	private java.lang.Boolean flexField;

	/**
	 * This override adds no copying of its own, so the key and string fields are copied only as
	 * deeply as the superclass clone copies them.
	 */
	@Override
	public java.lang.Object clone() throws java.lang.CloneNotSupportedException {
		return super.clone();
	}
	
	
	// ------------------
	// Id
	// ------------------
	public com.jalvinex.sf.server.types.GuidKey getId() {
		return this.id;
	}

	public void setId(com.jalvinex.sf.server.types.GuidKey id) {
		this.id = id;
	}

	/**
	 * Each compare helper passes the getter values of both rows to DOUtil.compare; equals calls
	 * them in column order.
	 */
	private boolean compareId(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getId(), otherDO.getId());
	}


	// ------------------
	// AuditEntryId
	// ------------------
	public com.jalvinex.sf.server.types.GuidKey getAuditEntryId() {
		return this.auditEntryId;
	}

	public void setAuditEntryId(com.jalvinex.sf.server.types.GuidKey auditEntryId) {
		this.auditEntryId = auditEntryId;
	}

	private boolean compareAuditEntryId(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getAuditEntryId(), otherDO.getAuditEntryId());
	}


	// ------------------
	// ObjectId
	// ------------------
	public com.jalvinex.sf.server.types.ObjectKey getObjectId() {
		return this.objectId;
	}

	public void setObjectId(com.jalvinex.sf.server.types.ObjectKey objectId) {
		this.objectId = objectId;
	}

	private boolean compareObjectId(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getObjectId(), otherDO.getObjectId());
	}


	// ------------------
	// ChangeStatus
	// ------------------
	public java.lang.Integer getChangeStatus() {
		return this.changeStatus;
	}

	public void setChangeStatus(java.lang.Integer changeStatus) {
		this.changeStatus = changeStatus;
	}

	private boolean compareChangeStatus(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getChangeStatus(), otherDO.getChangeStatus());
	}


	// ------------------
	// PropertyName
	// ------------------
	public java.lang.String getPropertyName() {
		return this.propertyName;
	}

	public void setPropertyName(java.lang.String propertyName) {
		this.propertyName = propertyName;
	}

	private boolean comparePropertyName(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getPropertyName(), otherDO.getPropertyName());
	}


	// ------------------
	// PropertyType
	// ------------------
	public java.lang.String getPropertyType() {
		return this.propertyType;
	}

	public void setPropertyType(java.lang.String propertyType) {
		this.propertyType = propertyType;
	}

	private boolean comparePropertyType(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getPropertyType(), otherDO.getPropertyType());
	}


	// ------------------
	// OldValue
	// ------------------
	public java.lang.String getOldValue() {
		return this.oldValue;
	}

	public void setOldValue(java.lang.String oldValue) {
		this.oldValue = oldValue;
	}

	private boolean compareOldValue(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getOldValue(), otherDO.getOldValue());
	}


	// ------------------
	// NewValue
	// ------------------
	public java.lang.String getNewValue() {
		return this.newValue;
	}

	public void setNewValue(java.lang.String newValue) {
		this.newValue = newValue;
	}

	private boolean compareNewValue(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getNewValue(), otherDO.getNewValue());
	}


	// ------------------
	// FlexField
	// ------------------
	public java.lang.Boolean getFlexField() {
		return this.flexField;
	}

	public void setFlexField(java.lang.Boolean flexField) {
		this.flexField = flexField;
	}

	private boolean compareFlexField(AuditChangeRow otherDO) {
		return com.jalvinex.sf.server.services.core.DOUtil.compare(getFlexField(), otherDO.getFlexField());
	}

	/*
	 * @see com.jalvinex.sf.server.services.core.CustomDataRow#getColumnDataById(int)
	 */
	public java.lang.Object getColumnDataById(int columnId) {
		// Every column is already an object type, so values are returned without boxing. An id
		// outside the nine cases, for example 42, throws IllegalArgumentException with the message
		// "columnId: 42".
		switch (columnId) {
			case AuditChangeListAlias.i_ID:
				return getId();
			case AuditChangeListAlias.i_AUDIT_ENTRY_ID:
				return getAuditEntryId();
			case AuditChangeListAlias.i_OBJECT_ID:
				return getObjectId();
			case AuditChangeListAlias.i_CHANGE_STATUS:
				return getChangeStatus();
			case AuditChangeListAlias.i_PROPERTY_NAME:
				return getPropertyName();
			case AuditChangeListAlias.i_PROPERTY_TYPE:
				return getPropertyType();
			case AuditChangeListAlias.i_OLD_VALUE:
				return getOldValue();
			case AuditChangeListAlias.i_NEW_VALUE:
				return getNewValue();
			case AuditChangeListAlias.i_FLEX_FIELD:
				return getFlexField();
			default:
				String msg = "columnId: " + columnId;
				throw new java.lang.IllegalArgumentException(msg);
		}
	}

	/**
	 * Uses getClass instead of instanceof, so a subclass instance never equals an AuditChangeRow.
	 * After the superclass check, the && chain stops at the first column that differs.
	 */
	@Override
	public boolean equals(Object object) {
		boolean isEqual;
	
		//is of same class
		if (object == null || this.getClass() != object.getClass()) {
			return false;
		}
		AuditChangeRow otherDO = (AuditChangeRow) object;
		// test super type
		if ( !super.equals(otherDO) ) {
			return false;
		}
		isEqual = compareId(otherDO) && 
			compareAuditEntryId(otherDO) && 
			compareObjectId(otherDO) && 
			compareChangeStatus(otherDO) && 
			comparePropertyName(otherDO) && 
			comparePropertyType(otherDO) && 
			compareOldValue(otherDO) && 
			compareNewValue(otherDO) && 
			compareFlexField(otherDO) &&
			 true;
		return isEqual;
	}

	/**
	 * Returns only the superclass hash. equals is true only when super.equals is true, so equal
	 * rows hash alike as long as the superclass keeps equals and hashCode consistent. Rows that
	 * differ only in these nine columns share a hash.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	
	/* (non-Javadoc)
	 * @see com.jalvinex.sf.server.services.core.CustomDataRow#toString()
	 */
	@Override
	public java.lang.String toString() {
	// Reads the fields directly, so a null key, status, string or flag prints as "null". The
	// superclass text comes last, before the closing bracket.
	StringBuffer buf = new StringBuffer(); 
	buf.append("[AuditChangeRow ");
	buf.append("id = ").append(id);
	buf.append(", auditEntryId = ").append(auditEntryId);
	buf.append(", objectId = ").append(objectId);
	buf.append(", changeStatus = ").append(changeStatus);
	buf.append(", propertyName = ").append(propertyName);
	buf.append(", propertyType = ").append(propertyType);
	buf.append(", oldValue = ").append(oldValue);
	buf.append(", newValue = ").append(newValue);
	buf.append(", flexField = ").append(flexField);
	buf.append(", ").append(super.toString());
	buf.append("]"); 
	return buf.toString();
	}

}

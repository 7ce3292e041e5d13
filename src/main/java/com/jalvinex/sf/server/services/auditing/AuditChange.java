package com.jalvinex.sf.server.services.auditing;

import java.io.Serializable;

/**
 * A class that represents an audit change for a specific property
 */
public class AuditChange implements Serializable {

	private static final long serialVersionUID = -4469734338081885480L;
	private String mPropertyName;
	private AuditingPropertyType mPropertyType;
	private String mOldValue;
	private String mNewValue;
	private String mFormattedOldValue;
	private String mFormattedNewValue;
	private boolean mOldValueDeleted;
	private boolean mNewValueDeleted;
	private boolean mFlexField;

	/** Pseudo property used to mark a creation event */
	public static final String CREATE_PROPERTY = "$create";

	/** Pseudo property used to mark a deletion event */
	public static final String DELETE_PROPERTY = "$delete";

	/** Pseudo property used to mark when an object is cloned */
	public static final String CLONED_PROPERTY = "$cloned";

	/** Pseudo property used to mark when an attachment is added */
	public static final String ADD_ATTACHMENT_PROPERTY = "$add_attachment";

	/** Pseudo property used to mark when an attachment is deleted */
	public static final String DELETE_ATTACHMENT_PROPERTY = "$delete_attachment";

	/** Pseudo property used to mark whether monitoring was changed */
	public static final String MONITORING_PROPERTY = "monitoring";

	/** Pseudo property used to mark an enabling event */
	public static final String ENABLE_PROPERTY = "$enable";

	/** Pseudo property used to mark a disabling event */
	public static final String DISABLE_PROPERTY = "$disable";

	/** Pseudo property used to denote that the description of an object changed. */
	public static final String DESCRIPTION_PROPERTY = "description";

	/**
	 * Same as the flexField form below, with flexField false.
	 */
	@Deprecated
	public AuditChange(String propertyName, AuditingPropertyType propertyType, String oldValue, String newValue) {
		this(propertyName, false, propertyType, oldValue, newValue);
	}

	/**
	 * Constructs an AuditChange object with the given property name, value type, old and new value.
	 */
	@Deprecated
	public AuditChange(String propertyName, boolean flexField, AuditingPropertyType propertyType, String oldValue, String newValue) {
		// formatting of old and new value
		AuditDataFormat.FormattedData oldFormattedData = AuditDataFormat.getFormattedValue(propertyType, oldValue);
		// Both values are formatted with the same property type, and each result also decides
		// whether that side is marked deleted.
		AuditDataFormat.FormattedData newFormattedData = AuditDataFormat.getFormattedValue(propertyType, newValue);

		init(propertyName, flexField, propertyType,
				oldValue, oldFormattedData.getFormattedValue(), oldFormattedData.isValueDeleted(),
				newValue, newFormattedData.getFormattedValue(), newFormattedData.isValueDeleted());
	}

	/**
	 * Takes values that are already formatted; nothing here checks that the formatted strings or
	 * deleted flags agree with the raw values.
	 */
	public AuditChange(String propertyName, boolean flexField, AuditingPropertyType propertyType, String oldValue, String oldFormattedValue,
			boolean isOldValueDeleted, String newValue, String newFormattedValue, boolean isNewValueDeleted) {

		init(propertyName, flexField, propertyType, oldValue, oldFormattedValue, isOldValueDeleted, newValue, newFormattedValue, isNewValueDeleted);
	}

	/**
	 * Shared by every constructor so all fields are set in one place, with raw and formatted
	 * values kept side by side.
	 */
	private void init(String propertyName, boolean flexField, AuditingPropertyType propertyType, String oldValue, String oldFormattedValue,
			boolean isOldValueDeleted, String newValue, String newFormattedValue, boolean isNewValueDeleted) {

		mPropertyName = propertyName;
		mPropertyType = propertyType;
		mOldValue = oldValue; // raw old value
		mNewValue = newValue;
		mFormattedOldValue = oldFormattedValue;
		setOldValueDeleted(isOldValueDeleted);
		mFormattedNewValue = newFormattedValue;
		mNewValueDeleted = isNewValueDeleted;
		mFlexField = flexField;
	}
	
	public boolean isFlexField() {
		return mFlexField;
	}

	public String getPropertyName() {
		return mPropertyName;
	}

	public AuditingPropertyType getPropertyType() {
		return mPropertyType;
	}

	/**
	 * Returns the raw old value
	 */
	public String getOldValue() {
		return mOldValue;
	}

	/**
	 * Returns the raw new value
	 */
	public String getNewValue() {
		return mNewValue;
	}

	/**
	 * Returns the formatted old value
	 */
	public String getFormattedOldValue() {
		return mFormattedOldValue;
	}

	/**
	 * Returns the formatted new value
	 */
	public String getFormattedNewValue() {
		return mFormattedNewValue;
	}

	public boolean isNewValueDeleted() {
		return mNewValueDeleted;
	}

	public boolean isOldValueDeleted() {
		return mOldValueDeleted;
	}

	private void setOldValueDeleted(boolean deleted) {
		mOldValueDeleted = deleted;
	}

	@Override
	public String toString() {
		// Shows the formatted values, not the raw ones; a null formatted value prints as "null".
		return "<AuditChange " + getPropertyName() + ": " + getFormattedOldValue() + " -> " + getFormattedNewValue() + ">";
	}
}

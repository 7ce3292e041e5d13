package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.common.exceptions.SfApplicationException;

/**
 * Exception thrown when an invalid value is entered for a given field.
 */
public class InvalidFieldValueException extends SfApplicationException {

    /**
     * @return Returns the string representation of the invalid value that was entered.
     */
    public String getFieldValue() {
        return mFieldValue;
    }
    /**
     * @return Returns the name of the field for which an invalid value was entered.
     */
    public String getFieldName() {
        return mFieldName;
    }

    /** The invalid field value */
    private String mFieldValue;

    /** The name of the field */
    private String mFieldName;

    /** Boolean flag for if this field is a hierarchial type */
    private boolean mIsFieldHierarchyType = false;

    /**
     * @return true if field hierarchy type,  false otherwise.
     */
    public boolean isIsFieldHierarchyType() {
        // Defaults to false and changes only through setIsFieldHierarchyType.
        return mIsFieldHierarchyType;
    }

    /**
     * Set the flag pertaining to field hierarchy type.
     *
     * @param isFieldHierarchyType The boolean value
     */
    public void setIsFieldHierarchyType(final boolean isFieldHierarchyType) {
        this.mIsFieldHierarchyType = isFieldHierarchyType;
    }

   /** Flag for permission assignee type field */
   private boolean mIsPermissionAssignedToType = false;

    /**
     * @return true if field permission assignee type, false otherwise.
     */
    public boolean isPermissionAssignedToType() {
        // Defaults to false and changes only through setIsPermissionAssigneeType.
        return mIsPermissionAssignedToType;
    }

    /**
     * Set the flag pertaining to permission assignee field.
     *
     * @param isPermissionAssignedToType The boolean value
     */
    public void setIsPermissionAssigneeType(final boolean isPermissionAssignedToType) {
        this.mIsPermissionAssignedToType = isPermissionAssignedToType;
    }

    /**
     * Constructor for the invalid field exception.
     *
     * @param fieldName the field name that invalid data was entered for.
     * @param fieldValue the invalid field value that was entered.
     */
    public InvalidFieldValueException(final String fieldName,
                                      final String fieldValue) {

        // The standard message quotes both value and field. Name and value are also stored so
        // callers can read them back.
        super("Invalid field value (" + fieldValue + ") for field (" + fieldName + ").");

        this.mFieldName = fieldName;
        this.mFieldValue = fieldValue;
    }

    /**
     * Constructor for the invalid field exception with a custom message.
     *
     * @param fieldName the field name that invalid data was entered for.
     * @param fieldValue the invalid field value that was entered.
     * @param message the custom message.
     */
    public InvalidFieldValueException(final String fieldName,
                                      final String fieldValue,
                                      final String message) {

        // The custom message replaces the standard text entirely, while name and value are still
        // stored.
        super(message);

        this.mFieldName = fieldName;
        this.mFieldValue = fieldValue;
    }

}

package com.galroto.ctf.common.services.configuration;

import com.galroto.ctf.base.util.ObjectUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * com.galroto.ctf.common.services.configuration.AppConfigurationDO: DO Class
 * representing a app configuration for the service configuration.
 * 
 */

public class AppConfigurationDO implements Cloneable, Serializable
{

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -5175433894683940116L;

    /**
     * The surrogate id of the application configuration.
     */
    private int surrogateId;

    /**
     * The project id value of the application configuration.
     */
    private String projectId;

    /**
     * The application to which the config belongs too.
     */
    private String application;

    /**
     * The name of the application config.
     */
    private String name;

    /**
     * The value of the application config.
     */
    private String value;

    /**
     * The value type of the application config.
     */
    private String valueType;

    /**
     * The display label of the application config.
     */
    private String label;

    /**
     * The help text for the application config.
     */
    private String helpText;

    /**
     * The note text for the application config.
     */
    private String noteText;

    /**
     * Type of display - needed for rendering to the server.
     */
    private String displayType;

    /**
     * Map of field values possible for the configuration.
     */
    private LinkedHashMap fieldValues;

    /**
     * return the value of the surrogate app config id.
     */
    public int getSurrogateId()
    {
        return surrogateId;
    }

    /**
     * set the value of the surrogate id for the application config.
     * 
     * @param surrogateId
     *            the Id to set the surrogate app id
     */
    public void setSurrogateId(int surrogateId)
    {
        this.surrogateId = surrogateId;
    }

    /**
     * Compare the surrogate ids for the two objects.
     */
    private boolean compareSurrogateId(AppConfigurationDO otherDO)
    {
        // These compare helpers are private and used only by equals below.
        return ObjectUtil.compare(getSurrogateId(), otherDO.getSurrogateId());
    }

    /**
     * Returns the project id of the application config.
     * 
     * @return String the project id of the application config.
     */
    public String getProjectId()
    {
        return projectId;
    }

    /**
     * Set the value of the project id for the application config.
     * 
     * @param projectId
     *            the projectId of the AppConfig.
     */
    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    /**
     * Compare the project ids for the two objects.
     */
    private boolean compareProjectId(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getProjectId(), otherDO.getProjectId());
    }

    /**
     * Returns the application of the application config.
     * 
     * @return String the application of the application config.
     */
    public String getApplication()
    {
        return application;
    }

    /**
     * Set the value of the application for the application config.
     * 
     * @param application
     *            the application of the AppConfig.
     */
    public void setApplication(String application)
    {
        this.application = application;
    }

    /**
     * Compare the application for the two objects.
     */
    private boolean compareApplication(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getApplication(), otherDO.getApplication());
    }

    /**
     * Returns the name of the application config.
     * 
     * @return String the name of the application config.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the value of the name for the application config.
     * 
     * @param name
     *            the name of the AppConfig.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Compare the names for the two objects.
     */
    private boolean compareName(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getName(), otherDO.getName());
    }

    /**
     * Returns the value of the application config.
     * 
     * @return String the value of the application config.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Set the value of the value for the application config.
     * 
     * @param value
     *            the value to set
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Compare the values for the two objects.
     */
    private boolean compareValue(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getValue(), otherDO.getValue());
    }

    /**
     * Returns the value type of the application config.
     * 
     * @return String the value type of the application config.
     */
    public String getValueType()
    {
        return valueType;
    }

    /**
     * Set the value of the value type for the application config.
     * 
     * @param valueType
     *            the value type to set
     */
    public void setValueType(String valueType)
    {
        this.valueType = valueType;
    }

    /**
     * Compare the value types for the two objects.
     */
    private boolean compareValueType(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getValueType(), otherDO.getValueType());
    }

    /**
     * Returns the label of the application config.
     * 
     * @return String the label of the application config.
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * Set the value of the label for the application config.
     * 
     * @param label
     *            the label to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * Compare the labels for the two objects.
     */
    private boolean compareLabel(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getLabel(), otherDO.getLabel());
    }

    /**
     * Returns the displayType of the application config.
     * 
     * @return String the displayType of the application config.
     */
    public String getDisplayType()
    {
        return displayType;
    }

    /**
     * Set the value of the display type for the application config.
     * 
     * @param displayType
     *            the displayType to set
     */
    public void setDisplayType(String displayType)
    {
        this.displayType = displayType;
    }

    /**
     * Compare the displayTypes for the two objects.
     */
    private boolean compareDisplayType(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getDisplayType(), otherDO.getDisplayType());
    }

    /**
     * Returns the help text of the application config.
     * 
     * @return String the help text of the application config.
     */
    public String getHelpText()
    {
        return helpText;
    }

    /**
     * Set the value of the help text for the application config.
     * 
     * @param helpText
     *            the help text to set
     */
    public void setHelpText(String helpText)
    {
        this.helpText = helpText;
    }

    /**
     * Compare the help texts for the two objects.
     *  
     */
    private boolean compareHelpText(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getHelpText(), otherDO.getHelpText());
    }

    /**
     * Returns the note text of the application config.
     * 
     * @return String the note text of the application config.
     */
    public String getNoteText()
    {
        return noteText;
    }

    /**
     * Set the value of the note text for the application config.
     * 
     * @param noteText
     *            the note text to set
     */
    public void setNoteText(String noteText)
    {
        this.noteText = noteText;
    }

    /**
     * Compare the note texts for the two objects.
     *  
     */
    private boolean compareNoteText(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getNoteText(), otherDO.getNoteText());
    }

    /**
     * return the field values
     * 
     * @return fieldValues - map of the possible field values.
     */
    public LinkedHashMap getFieldValues()
    {
        // Returns the stored map itself, not a copy, so changes made by the caller show up in this
        // object.
        return fieldValues;
    }

    /**
     * set the value of the field values.
     * 
     * @param fieldValues
     *            the field values to set
     */
    public void setFieldValues(LinkedHashMap fieldValues)
    {
        // Keeps the given map reference as is; later changes to that map change this object's
        // field values.
        this.fieldValues = fieldValues;
    }

    /**
     * Compare the field values for the two objects.
     *  
     */
    private boolean compareFieldValues(AppConfigurationDO otherDO)
    {
        return ObjectUtil.compare(getFieldValues(), otherDO.getFieldValues());
    }

    /**
     * Create a clone of this object.
     * 
     * @return Object the clone.
     * @throws CloneNotSupportedException
     *             Throws an exception if cloning fails.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // Clone the object
        AppConfigurationDO cloneObj = (AppConfigurationDO) super.clone();

        // Set properties to their correct values
        cloneObj.setSurrogateId(getSurrogateId());
        // super.clone() has already copied every field, including noteText, so these setters only
        // reassign the same values. The clone shares the same fieldValues map and String
        // references as this object.
        cloneObj.setProjectId(getProjectId());
        cloneObj.setApplication(getApplication());
        cloneObj.setName(getName());
        cloneObj.setValue(getValue());
        cloneObj.setValueType(getValueType());
        cloneObj.setLabel(getLabel());
        cloneObj.setDisplayType(getDisplayType());
        cloneObj.setHelpText(getHelpText());
        cloneObj.setFieldValues(getFieldValues());
        // Any new field is already carried over by super.clone(); a line here is only needed to
        // give the clone a different value.
        return cloneObj;
    }

    /**
     * Compares this object to another object.
     * 
     * @param object
     *            the Object to be compared.
     * @return true if the object is the same as the obj argument; false
     *         otherwise.
     */
    @Override
    public boolean equals(Object object)
    {
        // A null argument is never equal.
        if (object == null)
        {
            return false;
        }

        // If the classes are not identical return false.
        if (this.getClass() != object.getClass())
        {
            // Requires the exact same runtime class, so an instance of a subclass never equals an
            // instance of this class, in either direction.
            return false;
        }

        // If we get this far then compare properties.
        AppConfigurationDO otherDO = (AppConfigurationDO) object;
        // Conditions are evaluated left to right and stop at the first false one. noteText plays
        // no part in the comparison, so two objects that differ only in noteText still pass every
        // check listed here.
        boolean isEqual = // If the surrogateId value are not identical then return false.
                compareSurrogateId(otherDO) &&

                // If the project id values are not identical then
                // return false.
                compareProjectId(otherDO) &&

                // If the application values are not identical then
                // return false.
                compareApplication(otherDO) &&

                // If the name values are not identical then return
                // false.
                compareName(otherDO) &&

                // If the value values are not identical then return
                // false.
                compareValue(otherDO) &&

                // If the value type values are not identical then return
                // false.
                compareValueType(otherDO) &&

                // If the label values are not identical then return false.
                compareLabel(otherDO) &&

                // If the displayType values are not identical then return
                // false.
                compareDisplayType(otherDO) &&

                // If the helpText values are not identical then return false.
                compareHelpText(otherDO) &&

                // If the field values are not identical then return false.
                compareFieldValues(otherDO);

        if (isEqual)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Generates a hash code.
     * 
     * @return hashCode the hash code of this object.
     */
    @Override
    public int hashCode()
    {
        return 31 * surrogateId + (name == null ? 0 : name.hashCode());
    }

    /**
     * Convert the app config object to a String.
     * 
     * @return object the object converted to String.
     */
    @Override
    public String toString()
    {
        // Intialize the string buffer.
        StringBuilder sb = new StringBuilder("[AppConfigurationDO ");

        // Set the surrogateId value in the string buffer.
        sb.append("surrogateId = " + surrogateId + ", ");

        // Set the projectId value in the string buffer.
        sb.append("projectId  = " + projectId + ", ");

        // Set the application value in the string buffer.
        sb.append("application  = " + application + ", ");

        // Set the name value in the string buffer.
        sb.append("name  = " + name + ", ");

        // Set the value value in the string buffer.
        sb.append("value  = " + value + ", ");

        // Set the value type value in the string buffer.
        sb.append("valueType  = " + valueType + ", ");

        // Set the label value in the string buffer.
        sb.append("label  = " + label + ", ");

        // Set the displayType value in the string buffer.
        sb.append("displayType  = " + displayType + ", ");

        // Set the helpText value in the string buffer.
        sb.append("helpText  = " + helpText + ", ");

        // Append the parent's values to string and return.
        return sb.append(super.toString() + "]").toString();
    }
}

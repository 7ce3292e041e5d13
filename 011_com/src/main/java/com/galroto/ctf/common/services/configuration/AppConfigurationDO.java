package com.galroto.ctf.common.services.configuration;

import com.galroto.ctf.base.util.ObjectUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * AppConfiguration Data Object.
 */
public class AppConfigurationDO implements Cloneable, Serializable {

    /** Make compiler happy. */
    private static final long serialVersionUID = -5175433894683940116L;

    /** Property: surrogateId. */
    private int surrogateId;

    /** Property: projectId. */
    private String projectId;

    /** Property: application. */
    private String application;

    /** Property: name. */
    private String name;

    /** Property: value. */
    private String value;

    /** Property: valueType. */
    private String valueType;

    /** Property: label. */
    private String label;

    /** Property: helpText. */
    private String helpText;

    /** Property: displayType. */
    private String displayType;

    /**
     * Raw insertion-ordered map. The getter returns this instance and the setter keeps the one it
     * is given, so edits made through either change this object.
     */
    private LinkedHashMap fieldValues;

    /**
     * Get surrogate id.
     * 
     * @return Surrogate id
     */
    public int getSurrogateId() {
        return surrogateId;
    }

    /**
     * Set surrogate id.
     * 
     * @param newId the surrogate id
     */
    public void setSurrogateId(final int newId) {
        this.surrogateId = newId;
    }

    /**
     * Compare surrogate id.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareSurrogateId(final AppConfigurationDO otherDO) {
        // The int ids are boxed so they can be compared through ObjectUtil.compare.
        return ObjectUtil.compare(getSurrogateId(), otherDO.getSurrogateId());
    }

    /**
     * Get ProjectId.
     * 
     * @return ProjectId
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Set ProjectId.
     * 
     * @param newProjectId
     *            New projectId value
     */
    public void setProjectId(final String newProjectId) {
        this.projectId = newProjectId;
    }

    /**
     * Compare ProjectId.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareProjectId(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getProjectId(), otherDO.getProjectId());
    }

    /**
     * Get application.
     * 
     * @return Application
     */
    public String getApplication() {
        return application;
    }

    /**
     * Set application.
     * 
     * @param app
     *            Application
     */
    public void setApplication(final String app) {
        this.application = app;
    }

    /**
     * Compare application.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareApplication(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getApplication(), otherDO.getApplication());
    }

    /**
     * Get name.
     * 
     * @return Name
     */
    public String getName() {
        return name;
    }

    /**
     * Set name.
     * 
     * @param s
     *            Name
     */
    public void setName(final String s) {
        this.name = s;
    }

    /**
     * Compare name.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareName(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getName(), otherDO.getName());
    }

    /**
     * Get value.
     * 
     * @return Value
     */
    public String getValue() {
        return value;
    }

    /**
     * Set Value.
     * 
     * @param s
     *            Value
     */
    public void setValue(final String s) {
        this.value = s;
    }

    /**
     * Compare value.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareValue(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getValue(), otherDO.getValue());
    }

    /**
     * Get value type.
     * 
     * @return Value Type
     */
    public String getValueType() {
        return valueType;
    }

    /**
     * Set value type.
     * 
     * @param s
     *            Value Type
     */
    public void setValueType(final String s) {
        this.valueType = s;
    }

    /**
     * Compare value type.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareValueType(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getValueType(), otherDO.getValueType());
    }

    /**
     * Get label.
     * 
     * @return Label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set label.
     * 
     * @param s
     *            Label
     */
    public void setLabel(final String s) {
        this.label = s;
    }

    /**
     * Compare label.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareLabel(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getLabel(), otherDO.getLabel());
    }

    /**
     * Get display type.
     * 
     * @return Display Type
     */
    public String getDisplayType() {
        return displayType;
    }

    /**
     * Set display type.
     * 
     * @param s
     *            Display Type
     */
    public void setDisplayType(final String s) {
        this.displayType = s;
    }

    /**
     * Compare display type.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareDisplayType(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getDisplayType(), otherDO.getDisplayType());
    }

    /**
     * Get help text.
     * 
     * @return Help Text
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Set help text.
     * 
     * @param s
     *            Help Text
     */
    public void setHelpText(final String s) {
        this.helpText = s;
    }

    /**
     * Compare help text.
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareHelpText(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getHelpText(), otherDO.getHelpText());
    }

    /**
     * @return the fieldValues
     */
    public LinkedHashMap getFieldValues() {
        return fieldValues;
    }

    /**
     * @param fieldValues
     *            the fieldValues to set
     */
    public void setFieldValues(final LinkedHashMap fieldValues) {
        this.fieldValues = fieldValues;
    }

    /**
     * Compare FieldValues
     * 
     * @param otherDO
     *            Comparison DO
     * 
     * @return True if equal
     */
    private boolean compareFieldValues(final AppConfigurationDO otherDO) {
        return ObjectUtil.compare(getFieldValues(), otherDO.getFieldValues());
    }

    /**
     * Clone.
     * 
     * @return Clone of this
     * @throws CloneNotSupportedException
     *             If something goes wrong during clone
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field, so the setter calls below reassign the values it
        // copied.
        final AppConfigurationDO cloneObj = (AppConfigurationDO) super.clone();

        cloneObj.setSurrogateId(this.getSurrogateId());
        cloneObj.setProjectId(this.getProjectId());
        cloneObj.setApplication(this.getApplication());
        cloneObj.setName(this.getName());
        cloneObj.setValue(this.getValue());
        cloneObj.setValueType(this.getValueType());
        cloneObj.setLabel(this.getLabel());
        cloneObj.setDisplayType(this.getDisplayType());
        cloneObj.setHelpText(this.getHelpText());
        // Only the reference is copied, so the clone and the original share one fieldValues map.
        cloneObj.setFieldValues(this.getFieldValues());

        return cloneObj;
    }

    /**
     * Check two objects for equality.
     * 
     * @return True if the objects are equal.
     */
    @Override
    public boolean equals(final Object object) {
        // A null argument returns false before getClass is called on it.
        if (object == null) {
            return false;
        } else if (getClass() != object.getClass()) {
            return false;
        }
        final AppConfigurationDO otherDO = (AppConfigurationDO) object;

        // Every listed property must match, and the && chain stops at the first mismatch.
        if (this.compareSurrogateId(otherDO)
                        && this.compareProjectId(otherDO)
                        && this.compareApplication(otherDO)
                        && this.compareName(otherDO)
                        && this.compareValue(otherDO)
                        && this.compareValueType(otherDO)
                        && this.compareLabel(otherDO)
                        && this.compareDisplayType(otherDO)
                        && this.compareHelpText(otherDO)
                        && this.compareFieldValues(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hash code.
     * 
     * @return HashCode
     */
    @Override
    public int hashCode() {
        // Built from surrogateId and name, so objects that are equal share a hash code.
        return 31 * surrogateId + (name == null ? 0 : name.hashCode());
    }

    /**
     * toString method.
     * 
     * @return String
     */
    @Override
    public String toString() {
        // fieldValues is left out of this output.
        final StringBuilder sb = new StringBuilder("[AppConfigurationDO ");

        sb.append("surrogateId = " + this.surrogateId + ", ");
        sb.append("projectId  = " + this.projectId + ", ");
        sb.append("application  = " + this.application + ", ");
        sb.append("name  = " + this.name + ", ");
        sb.append("value  = " + this.value + ", ");
        sb.append("valueType  = " + this.valueType + ", ");
        sb.append("label  = " + this.label + ", ");
        sb.append("displayType  = " + this.displayType + ", ");
        sb.append("helpText  = " + this.helpText + ", ");

        // Ends with Object's toString, which is the class name and a hex hash code.
        sb.append(super.toString() + "]");
        return sb.toString();
    }
}

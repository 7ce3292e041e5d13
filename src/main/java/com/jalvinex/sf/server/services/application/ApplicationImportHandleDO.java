package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Data object for ApplicationImportHandle.
 */
public class ApplicationImportHandleDO extends EntityDO implements Cloneable, Serializable {
    private static final long serialVersionUID = 8974837452151576637L;
    private String appName;
    private String name;
    private String implementationClass;
    private int version;
    private String description;
    private Map configParams;

    // Public Methods
    /**
     * Makes a shallow copy of this object. All fields in this object are assigned to the new object. The new object is
     * not a deep copy of this object.
     * @return the copied object
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field, so these setters reassign the same references.
        // The configParams map is therefore shared by the copy and this object, and a change to
        // one map shows in both.
        ApplicationImportHandleDO cloneObj = (ApplicationImportHandleDO) super.clone();
        cloneObj.setAppName(getAppName());
        cloneObj.setName(getName());
        cloneObj.setImplementationClass(getImplementationClass());
        cloneObj.setVersion(getVersion());
        cloneObj.setDescription(getDescription());
        cloneObj.setConfigParams(getConfigParams());
        return cloneObj;
    }

    /**
     * Gets the name of the application that were importing.
     * @return the application name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Sets the name of the application that were importing
     * @param appName the application name
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    private boolean compareAppName(ApplicationImportHandleDO otherDO) {
        return DOUtil.compare(getAppName(), otherDO.getAppName());
    }

    /**
     * Gets the name of the handler
     * @return name of handler
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the handler
     * @param name name of the handler
     */
    public void setName(String name) {
        this.name = name;
    }

    private boolean compareName(ApplicationImportHandleDO otherDO) {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    /**
     * Gets the implementation class of the handler
     * @return implementation class
     */
    public String getImplementationClass() {
        return implementationClass;
    }

    /**
     * Sets the implementation class of our importer
     * @param implementationClass implementation class
     */
    public void setImplementationClass(String implementationClass) {
        this.implementationClass = implementationClass;
    }

    private boolean compareImplementationClass(ApplicationImportHandleDO otherDO) {
        return DOUtil.compare(getImplementationClass(), otherDO.getImplementationClass());
    }

    /**
     * @return the version
     */
    public int getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(int version) {
        this.version = version;
    }

    private boolean compareVersion(ApplicationImportHandleDO otherDO) {
        return DOUtil.compare(getVersion(), otherDO.getVersion());
    }

    /**
     * Get the description of the handler
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(ApplicationImportHandleDO otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    /**
     * Get the configuration params
     * @return the configParams
     */
    public Map getConfigParams() {
        return configParams;
    }

    /**
     * Sets the config params
     * @param configParams the configParams to set
     */
    public void setConfigParams(Map configParams) {
        this.configParams = configParams;
    }

    private boolean compareConfigParams(ApplicationImportHandleDO otherDO) {
        return DOUtil.compare(getConfigParams(), otherDO.getConfigParams());
    }

    /**
     * Compare this object with the passed in object.
     * @param object another ApplicationImportHandleDO object
     * @return true if all properties are equal
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Exact class match, so an instance of a subclass never equals an
        // ApplicationImportHandleDO and equality stays symmetric.
        if (getClass() != object.getClass()) {
            return false;
        }

        ApplicationImportHandleDO otherDO = (ApplicationImportHandleDO) object;
        // The superclass check runs first and the chain stops at the first mismatch. configParams
        // is compared as a whole map, last.
        if (super.equals(otherDO) 
            && compareAppName(otherDO)
            && compareName(otherDO) 
            && compareImplementationClass(otherDO)
            && compareVersion(otherDO) 
            && compareDescription(otherDO) 
            && compareConfigParams(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the hash code for this object.
     * @return the hash code
     */
    public int hashCode() {
        // The hash depends only on superclass state, so changing a field declared here never moves
        // the object within a hash set. Equal objects also pass super.equals, so the
        // equals/hashCode contract holds as long as the superclass keeps it.
        return super.hashCode();
    }

    /**
     * Gets the string representation of this object.
     * @return this object as a string
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer("[ApplicationImportHandleDO ");
        buffer.append("appName = " + appName + ", ");
        buffer.append("name = " + name + ", ");
        buffer.append("implementationClass = " + implementationClass + ", ");
        buffer.append("version = " + version + ", ");
        buffer.append("description = " + description + ", ");
        buffer.append("configParams = " + configParams + ", ");
        // Superclass text is appended last and closes the bracket.
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Collects the auditable changes between this object and the passed in object.
     * @param object a PersistentObject
     * @return collection of auditable changes
     */
    public Collection auditableChanges(EntityDO object) {
        // Passing an object of another class throws ClassCastException. Only changes the
        // superclass detects are returned, and no field declared here produces an audit entry.
        ApplicationImportHandleDO otherDO = (ApplicationImportHandleDO) object;
        Collection changes = super.auditableChanges(otherDO);
        return changes;
    }

}

/*
 * Holds an export handle's application name, name, implementation class, version, description and
 * configuration map, with value equality over all of them. Each private compare method checks one
 * field through DOUtil.compare, and equals chains them after the inherited check. Unlike equals,
 * auditableChanges adds nothing of its own, so edits to these fields produce no audit entries from
 * this class. clone copies every field through the setters onto the inherited clone.
 */
package com.jalvinex.sf.server.services.application;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * DO object for domain class ApplicationExportHandle
 */
public class ApplicationExportHandleDO extends EntityDO implements Cloneable, Serializable {
    private static final long serialVersionUID = 2530185433161800103L;

    private String appName;

    private String name;

    private String implementationClass;

    private int version;

    private String description;

    private Map configParams;

    @Override
	public Object clone() throws CloneNotSupportedException {
        // Copies each field onto the inherited clone. The configuration map is set as the same
        // reference, so the clone and the original share one map, and edits through either one
        // show in both.
        ApplicationExportHandleDO cloneObj = (ApplicationExportHandleDO) super.clone();
        cloneObj.setAppName(getAppName());
        cloneObj.setName(getName());
        cloneObj.setImplementationClass(getImplementationClass());
        cloneObj.setVersion(getVersion());
        cloneObj.setDescription(getDescription());
        cloneObj.setConfigParams(getConfigParams());
        return cloneObj;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    private boolean compareAppName(ApplicationExportHandleDO otherDO) {
        return DOUtil.compare(getAppName(), otherDO.getAppName());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean compareName(ApplicationExportHandleDO otherDO) {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    public String getImplementationClass() {
        return implementationClass;
    }

    public void setImplementationClass(String implementationClass) {
        this.implementationClass = implementationClass;
    }

    private boolean compareImplementationClass(ApplicationExportHandleDO otherDO) {
        return DOUtil.compare(getImplementationClass(), otherDO.getImplementationClass());
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    private boolean compareVersion(ApplicationExportHandleDO otherDO) {
        return DOUtil.compare(getVersion(), otherDO.getVersion());
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(ApplicationExportHandleDO otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object and what equals
     * sees.
     */
    public Map getConfigParams() {
        return configParams;
    }

    public void setConfigParams(Map configParams) {
        this.configParams = configParams;
    }

    private boolean compareConfigParams(ApplicationExportHandleDO otherDO) {
        return DOUtil.compare(getConfigParams(), otherDO.getConfigParams());
    }

    @Override
    public boolean equals( Object object )
    {
        if ( object == null )
        {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals this type even
        // with identical fields.
        if ( this.getClass() != object.getClass() )
        {
            return false;
        }
        ApplicationExportHandleDO otherDO = ( ApplicationExportHandleDO )object;
        // The inherited check runs first, and the && chain stops at the first field that differs,
        // so later comparisons are skipped.
        if ( super.equals( otherDO ) && compareAppName( otherDO ) && compareName( otherDO ) && compareImplementationClass( otherDO ) && compareVersion( otherDO ) && compareDescription( otherDO ) && compareConfigParams( otherDO ))
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Only the inherited hash is used; the fields compared in equals do not contribute to it.
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("[ApplicationExportHandleDO ");
        buffer.append("appName = " + appName + ", ");
        buffer.append("name = " + name + ", ");
        buffer.append("implementationClass = " + implementationClass + ", ");
        buffer.append("version = " + version + ", ");
        buffer.append("description = " + description + ", ");
        // The map is printed with its own toString, so every configuration parameter and its value
        // appear in the text.
        buffer.append("configParams = " + configParams + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    @Override
    public Collection auditableChanges( EntityDO object )
    {
        // The argument must be an ApplicationExportHandleDO, or this cast throws
        // ClassCastException, even though no field of this class is compared afterwards.
        ApplicationExportHandleDO otherDO = ( ApplicationExportHandleDO )object;
        // Only the inherited changes are returned. None of the fields declared here are checked,
        // so differing names, versions or configuration parameters add no entries.
        Collection changes = super.auditableChanges( otherDO );
        return changes;
    }

}

/*
 * Holds one operation-cluster record with four values: a cluster name, a resource value, a role
 * key and a role title. OperationClusterList.addRow fills the row through its setters.
 * getColumnDataById reads it back using the same OperationClusterListAlias ids. equals needs the
 * same runtime class, equal superclass state and all four fields equal under DOUtil.compare, while
 * hashCode uses only the superclass.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.RoleKey;

import java.io.Serializable;

public class OperationClusterRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 8036410793065675509L;

    /** Field clusterName */
    private String clusterName;
    /** Field resourceValue */
    private String resourceValue;
    /** Field roleId */
    private RoleKey roleId;
    /** Field roleTitle */
    private String roleTitle;

    /**
     * Relies entirely on CustomDataRow.clone and copies no field here, unlike RoleDO.clone, which
     * sets each field on its clone.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    /**
     * The four private compare helpers are used only by equals below.
     */
    private boolean compareClusterName(OperationClusterRow otherDO) {
        return DOUtil.compare(getClusterName(), otherDO.getClusterName());
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }

    private boolean compareResourceValue(OperationClusterRow otherDO) {
        return DOUtil.compare(getResourceValue(), otherDO.getResourceValue());
    }

    public RoleKey getRoleId() {
        return roleId;
    }

    public void setRoleId(RoleKey roleId) {
        this.roleId = roleId;
    }

    private boolean compareRoleId(OperationClusterRow otherDO) {
        return DOUtil.compare(getRoleId(), otherDO.getRoleId());
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public void setRoleTitle(String roleTitle) {
        this.roleTitle = roleTitle;
    }

    private boolean compareRoleTitle(OperationClusterRow otherDO) {
        return DOUtil.compare(getRoleTitle(), otherDO.getRoleTitle());
    }

    /**
     * Uses the same ids as OperationClusterList.addRow, so a column written there is read back
     * here. An unknown id, such as 99, throws IllegalArgumentException with the message "columnId:
     * 99".
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
          case OperationClusterListAlias.i_CLUSTER_NAME:
            return getClusterName();
          case OperationClusterListAlias.i_RESOURCE_VALUE:
            return getResourceValue();
          case OperationClusterListAlias.i_ROLE_ID:
            return getRoleId();
          case OperationClusterListAlias.i_ROLE_TITLE:
            return getRoleTitle();
        }
        String msg = "columnId: " + columnId;
        throw new IllegalArgumentException(msg);
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Compares runtime classes, so a subclass instance never equals an OperationClusterRow
        // even when every field matches.
        if (OperationClusterRow.this.getClass() != object.getClass()) {
            return false;
        }
        OperationClusterRow otherDO = (OperationClusterRow)object;
        // Short-circuits, so the field comparisons run only after the superclass state matches.
        if (super.equals(otherDO) &&
            compareClusterName(otherDO) &&
            compareResourceValue(otherDO) &&
            compareRoleId(otherDO) &&
            compareRoleTitle(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rows that differ only in the four fields here get the same hash. This agrees with equals as
     * long as the superclass equals and hashCode agree, because equals also requires super.equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[OperationClusterRow "
             + "clusterName = " + clusterName + ", "
             + "resourceValue = " + resourceValue + ", "
             + "roleId = " + roleId + ", "
             + "roleTitle = " + roleTitle + ", "
             + super.toString()
             + "]";
    }

}

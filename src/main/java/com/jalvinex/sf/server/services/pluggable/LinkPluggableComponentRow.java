/*
 * Holds one row linking a project to a pluggable component: a string id, the component key, a link
 * prefix and the project key. getColumnDataById exposes the four fields by the ids 0 to 3 from
 * LinkPluggableComponentListAlias, and the list uses those same ids when it fills rows. equals and
 * toString add these fields to the CustomDataRow state.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;

/**
 * An integrated application as enabled in one project.
 */
public class LinkPluggableComponentRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed serial id. Changing it makes rows serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 1725249787838798585L;

    private String projIntegratedAppId;
    private PluggableComponentKey plugId;
    private String linkprefix;
    private ProjectKey projectId;

    public String getProjIntegratedAppId() {
        return projIntegratedAppId;
    }

    public void setProjIntegratedAppId(String projIntegratedAppId) {
        this.projIntegratedAppId = projIntegratedAppId;
    }

    public PluggableComponentKey getPlugId() {
        return plugId;
    }

    public void setPlugId(PluggableComponentKey plugId) {
        this.plugId = plugId;
    }

    public String getLinkprefix() {
        return linkprefix;
    }

    public void setLinkprefix(String linkprefix) {
        this.linkprefix = linkprefix;
    }

    public ProjectKey getProjectId() {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId) {
        this.projectId = projectId;
    }

    /**
     * @param columnId a column id of LinkPluggableComponentListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Returns each field's object as stored, with no boxing, since all four fields are
        // references; unset fields come back null. For example, id 3 returns getProjectId().
        switch (columnId) {
            case LinkPluggableComponentListAlias.i_PROJ_INTEGRATED_APP_ID:
                return getProjIntegratedAppId();
            case LinkPluggableComponentListAlias.i_PLUG_ID:
                return getPlugId();
            case LinkPluggableComponentListAlias.i_LINKPREFIX:
                return getLinkprefix();
            case LinkPluggableComponentListAlias.i_PROJECT_ID:
                return getProjectId();
            // Any id outside 0 to 3 lands here.
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // An exact class match and superclass equality are both required before the four fields
        // are compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        LinkPluggableComponentRow otherRow = (LinkPluggableComponentRow) object;
        return DOUtil.compare(projIntegratedAppId, otherRow.projIntegratedAppId)
                && DOUtil.compare(plugId, otherRow.plugId)
                && DOUtil.compare(linkprefix, otherRow.linkprefix)
                && DOUtil.compare(projectId, otherRow.projectId);
    }

    public int hashCode() {
        // Hashes only superclass state. Rows equal here also passed super.equals, so their hashes
        // agree whenever the superclass keeps equals and hashCode consistent.
        return super.hashCode();
    }

    public String toString() {
        // Prints the four fields in declaration order, then the superclass text; unset fields
        // print as null.
        return "[LinkPluggableComponentRow " + "projIntegratedAppId = " + projIntegratedAppId
                + ", " + "plugId = " + plugId
                + ", " + "linkprefix = " + linkprefix
                + ", " + "projectId = " + projectId
                + ", " + super.toString() + "]";
    }
}

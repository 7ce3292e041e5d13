/*
 * Holds one linked-application row: its URL, application type, icon key, display order, single
 * sign-on and visibility flags and tooltype, on top of the columns ItemRow already carries.
 * Callers read values either through the getters or by numeric column id through
 * getColumnDataById, which falls back to ItemRow for ids it does not handle. Equality first
 * requires ItemRow's own equality and then checks each field here through a private compare helper
 * built on DOUtil.compare.
 */
package com.jalvinex.sf.server.services.linkedapplication;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.ItemRow;
import com.jalvinex.sf.server.types.StoredFileKey;

import java.io.Serializable;

public class LinkedApplicationRow extends ItemRow implements Cloneable, Serializable {
    private static final long serialVersionUID = -7803508632759461256L;

    private String applicationUrl;
    private String applicationType;
    private StoredFileKey iconKey;
    /**
     * Wrapper type, so the order may be null; DOUtil.compare is what decides how two nulls compare
     * in equals.
     */
    private Integer displayOrder;
    /**
     * Boxed Boolean, so this flag and visible each have three states (true, false, null) rather
     * than two.
     */
    private Boolean singleSignonEnabled;
    private Boolean visible;
    private String tooltype;

    /**
     * Only returns what ItemRow's clone produces, cast back to this type; unlike
     * MessagingTemplateDO it sets none of its own fields again after the call.
     */
    public Object clone() throws CloneNotSupportedException {
        LinkedApplicationRow cloneObj = (LinkedApplicationRow) super.clone();
        return cloneObj;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    /**
     * Each private compare helper is called only from equals, and each passes the two values to
     * DOUtil.compare.
     */
    private boolean compareApplicationUrl(LinkedApplicationRow otherDO) {
        return DOUtil.compare(getApplicationUrl(), otherDO.getApplicationUrl());
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    private boolean compareApplicationType(LinkedApplicationRow otherDO) {
        return DOUtil.compare(getApplicationType(), otherDO.getApplicationType());
    }

    public StoredFileKey getIconKey() {
        return iconKey;
    }

    public void setIconKey(StoredFileKey iconKey) {
        this.iconKey = iconKey;
    }

    private boolean compareIconKey(LinkedApplicationRow otherDO) {
        return DOUtil.compare(getIconKey(), otherDO.getIconKey());
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    private boolean compareDisplayOrder(LinkedApplicationRow otherDO) {
        return DOUtil.compare(getDisplayOrder(), otherDO.getDisplayOrder());
    }

    public Boolean getSingleSignonEnabled() {
        return singleSignonEnabled;
    }

    public void setSingleSignonEnabled(Boolean singleSignonEnabled) {
        this.singleSignonEnabled = singleSignonEnabled;
    }

    private boolean compareSingleSignonEnabled(LinkedApplicationRow otherDO) {
        return DOUtil.compare(getSingleSignonEnabled(), otherDO.getSingleSignonEnabled());
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    private boolean compareVisible(LinkedApplicationRow otherDO) {
        return DOUtil.compare(getVisible(), otherDO.getVisible());
    }

    public String getTooltype() {
        return tooltype;
    }

    public void setTooltype(String tooltype) {
        this.tooltype = tooltype;
    }

    private boolean compareTooltype(LinkedApplicationRow otherDO) {
        return DOUtil.compare(getTooltype(), otherDO.getTooltype());
    }

    /**
     * Checks ids in a fixed chain and returns the first match, so if two alias constants ever
     * shared a value, the earlier branch would win; for example, the i_VISIBLE id yields
     * getVisible(), which may be null.
     */
    public Object getColumnDataById(int columnId) {
        if (columnId == LinkedApplicationListAlias.i_APPLICATION_URL) {
            return getApplicationUrl();
        }
        else if (columnId == LinkedApplicationListAlias.i_APPLICATION_TYPE) {
            return getApplicationType();
        }
        else if (columnId == LinkedApplicationListAlias.i_ICON_KEY) {
            return getIconKey();
        }
        else if (columnId == LinkedApplicationListAlias.i_DISPLAY_ORDER) {
            return getDisplayOrder();
        }
        else if (columnId == LinkedApplicationListAlias.i_SINGLE_SIGNON_ENABLED) {
            return getSingleSignonEnabled();
        }
        else if (columnId == LinkedApplicationListAlias.i_VISIBLE) {
            return getVisible();
        }
        else if (columnId == LinkedApplicationListAlias.i_TOOLTYPE) {
            return getTooltype();
        }
        // Any id not listed above, including base-row columns, is answered by ItemRow.
        return super.getColumnDataById(columnId);
    }

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal to a plain row
     * even when every field matches.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        LinkedApplicationRow otherDO = (LinkedApplicationRow) object;
        // Short-circuits at the first mismatch; the base fields are checked first, then the seven
        // fields here in declaration order.
        if (super.equals(otherDO) &&
                compareApplicationUrl(otherDO) &&
                compareApplicationType(otherDO) &&
                compareIconKey(otherDO) &&
                compareDisplayOrder(otherDO) &&
                compareSingleSignonEnabled(otherDO) &&
                compareVisible(otherDO) &&
                compareTooltype(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes on base-row state only; because equals also demands super.equals, equal rows still
     * hash alike, but rows differing only in fields here share a hash.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Lists this class's fields first and then appends ItemRow's own text inside the same
        // brackets.
        return "[LinkedApplicationRow applicationUrl = " + applicationUrl +
                ", applicationType = " + applicationType +
                ", iconKey = " + iconKey +
                ", displayOrder = " + displayOrder +
                ", singleSignonEnabled = " + singleSignonEnabled +
                ", visible = " + visible +
                ", tooltype = " + tooltype +
                ", " + super.toString() + "]";
    }
}

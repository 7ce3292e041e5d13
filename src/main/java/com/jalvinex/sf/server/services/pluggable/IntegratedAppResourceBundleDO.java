/*
 * Holds the text resources of one integrated application in one locale, as a key-to-text map on
 * top of the EntityDO base state. equals and toString extend the base versions with the locale and
 * the map. Audit diffing extends the base version with the locale only.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * The texts of an integrated application in one locale.
 */
public class IntegratedAppResourceBundleDO extends EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 2105153286773946203L;

    private String mLocale;
    /**
     * The map reference is stored as given, not copied, so later changes to the caller's map show
     * up here and in equals.
     */
    private Map<String,String> mResources;

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public Map<String,String> getResources() {
        return mResources;
    }

    public void setResources(Map<String,String> resources) {
        mResources = resources;
    }

    public boolean equals(Object object) {
        // super.equals runs first, and the cast below happens only when it returns true. If the
        // base check ever accepts an object of another class, that cast throws ClassCastException.
        if (!super.equals(object)) {
            return false;
        }
        IntegratedAppResourceBundleDO otherDO = (IntegratedAppResourceBundleDO) object;
        return DOUtil.compare(mLocale, otherDO.mLocale)
                && DOUtil.compare(mResources, otherDO.mResources);
    }

    public String toString() {
        return "[IntegratedAppResourceBundleDO " + "locale = " + mLocale + ", "
                + "resources = " + mResources
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // An argument of another class throws ClassCastException here. Only a locale difference is
        // added as an AuditChange; resource map differences are not added in this method. For
        // example, locales en and de add one STRING change, with this object's value first and the
        // other's second.
        IntegratedAppResourceBundleDO otherDO = (IntegratedAppResourceBundleDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mLocale, otherDO.mLocale)) {
            changes.add(new AuditChange("locale", AuditingPropertyType.STRING, mLocale, otherDO.mLocale));
        }
        return changes;
    }
}

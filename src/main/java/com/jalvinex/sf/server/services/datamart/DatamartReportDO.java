/*
 * Holds a datamart report on top of the state of ObjectDO: a label, a description, an object type
 * string, a time scale, a chart URL and a string property map. equals compares all six fields with
 * DOUtil.compare once the superclass accepts the object. auditableChanges records a string change
 * for each of the first five fields that differ, while the property map is compared but never
 * audited. The type is fixed to DatamartReportType, and key() derives a DatamartReportKey from the
 * inherited id.
 */
package com.jalvinex.sf.server.services.datamart;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.DatamartReportKey;
import com.jalvinex.sf.server.types.DatamartReportType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * A report of the datamart.
 */
public class DatamartReportDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1437435930302679648L;

    private String mLabel;
    private String mDescription;
    /**
     * A plain string kept by this report, separate from the ObjectType that getType returns for
     * the report itself.
     */
    private String mObjectType;
    private String mTimeScale;
    private String mChartUrl;
    /**
     * setProperties stores the caller's map itself, so changes the caller makes afterwards show
     * through here.
     */
    private Map<String, String> mProperties;

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getObjectType() {
        return mObjectType;
    }

    public void setObjectType(String objectType) {
        mObjectType = objectType;
    }

    public String getTimeScale() {
        return mTimeScale;
    }

    public void setTimeScale(String timeScale) {
        mTimeScale = timeScale;
    }

    public String getChartUrl() {
        return mChartUrl;
    }

    public void setChartUrl(String chartUrl) {
        mChartUrl = chartUrl;
    }

    public Map<String, String> getProperties() {
        return mProperties;
    }

    public void setProperties(Map<String, String> properties) {
        mProperties = properties;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // Reached only after ObjectDO.equals returns true; an object of another class reaching it
        // would throw ClassCastException.
        DatamartReportDO otherDO = (DatamartReportDO) object;
        // Fields are compared in declaration order and the comparison stops at the first one that
        // differs.
        return DOUtil.compare(mLabel, otherDO.mLabel)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mObjectType, otherDO.mObjectType)
                && DOUtil.compare(mTimeScale, otherDO.mTimeScale)
                && DOUtil.compare(mChartUrl, otherDO.mChartUrl)
                && DOUtil.compare(mProperties, otherDO.mProperties);
    }

    public String toString() {
        // Null fields print as "null", and the inherited description is nested at the end.
        return "[DatamartReportDO " + "label = " + mLabel + ", "
                + "description = " + mDescription + ", "
                + "objectType = " + mObjectType + ", "
                + "timeScale = " + mTimeScale + ", "
                + "chartUrl = " + mChartUrl + ", "
                + "properties = " + mProperties
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        DatamartReportDO otherDO = (DatamartReportDO) object;
        // Superclass entries come first; each differing field below appends an AuditChange of type
        // STRING holding this object's value and then the other's. For example, a label change
        // from "A" to "B" on this report adds ("label", STRING, "A", "B").
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mLabel, otherDO.mLabel)) {
            changes.add(new AuditChange("label", AuditingPropertyType.STRING, mLabel, otherDO.mLabel));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mObjectType, otherDO.mObjectType)) {
            changes.add(new AuditChange("objectType", AuditingPropertyType.STRING,
                    mObjectType, otherDO.mObjectType));
        }
        if (!DOUtil.compare(mTimeScale, otherDO.mTimeScale)) {
            changes.add(new AuditChange("timeScale", AuditingPropertyType.STRING,
                    mTimeScale, otherDO.mTimeScale));
        }
        if (!DOUtil.compare(mChartUrl, otherDO.mChartUrl)) {
            changes.add(new AuditChange("chartUrl", AuditingPropertyType.STRING,
                    mChartUrl, otherDO.mChartUrl));
        }
        // mProperties is left out, so a change only to the property map returns just the
        // superclass entries.
        return changes;
    }

    public ObjectType getType() {
        return DatamartReportType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type string is compared and nothing is stored; a mismatch raises
        // SfSystemException and a null objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(DatamartReportType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public DatamartReportKey key() {
        // Needs the inherited id to be set; the key reuses its guid.
        return new DatamartReportKey(getId().getGuid());
    }
}

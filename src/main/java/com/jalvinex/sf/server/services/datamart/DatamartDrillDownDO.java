/*
 * Holds a drill-down record on top of the state of ObjectDO: a DatamartMetricKey, a label and a
 * string property map. equals and auditableChanges compare field by field with DOUtil.compare.
 * auditableChanges reports only metric key and label changes, so the property map takes part in
 * equality but produces no audit entry. The type is fixed to DatamartDrillDownType, and key()
 * derives a typed key from the inherited id.
 */
package com.jalvinex.sf.server.services.datamart;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.DatamartDrillDownKey;
import com.jalvinex.sf.server.types.DatamartDrillDownType;
import com.jalvinex.sf.server.types.DatamartMetricKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * A drill-down of a datamart metric.
 */
public class DatamartDrillDownDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -2156289656017314656L;

    private DatamartMetricKey mMetricId;
    private String mLabel;
    /**
     * setProperties stores the caller's map itself, so later changes the caller makes to that map
     * show through here.
     */
    private Map<String, String> mProperties;

    public DatamartMetricKey getMetricId() {
        return mMetricId;
    }

    public void setMetricId(DatamartMetricKey metricId) {
        mMetricId = metricId;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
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
        // This cast is reached only after ObjectDO.equals returns true; an object that is not a
        // DatamartDrillDownDO reaching it would throw ClassCastException.
        DatamartDrillDownDO otherDO = (DatamartDrillDownDO) object;
        return DOUtil.compare(mMetricId, otherDO.mMetricId)
                && DOUtil.compare(mLabel, otherDO.mLabel)
                && DOUtil.compare(mProperties, otherDO.mProperties);
    }

    public String toString() {
        return "[DatamartDrillDownDO " + "metricId = " + mMetricId + ", "
                + "label = " + mLabel + ", "
                + "properties = " + mProperties
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        DatamartDrillDownDO otherDO = (DatamartDrillDownDO) object;
        // Changes from the superclass come first, and this method appends to the collection that
        // super returns.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mMetricId, otherDO.mMetricId)) {
            // Keys are recorded as guids via toGuid, under the property type looked up by the name
            // "DatamartMetricKey", rather than as key objects.
            changes.add(new AuditChange("metricId", AuditingPropertyType.lookup("DatamartMetricKey"),
                    toGuid(mMetricId), toGuid(otherDO.mMetricId)));
        }
        if (!DOUtil.compare(mLabel, otherDO.mLabel)) {
            changes.add(new AuditChange("label", AuditingPropertyType.STRING, mLabel, otherDO.mLabel));
        }
        return changes;
    }

    public ObjectType getType() {
        return DatamartDrillDownType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type string is compared, so any ObjectType carrying the same string is accepted
        // and nothing is stored; a null objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(DatamartDrillDownType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public DatamartDrillDownKey key() {
        // Needs the inherited id to be set; the new key carries the same guid as getId().
        return new DatamartDrillDownKey(getId().getGuid());
    }
}

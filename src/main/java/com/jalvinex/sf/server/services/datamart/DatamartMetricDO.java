/*
 * Holds a datamart metric on top of the state of ObjectDO: the key of a report, descriptive
 * strings, a query text, a datamart version, a string property map, and two untyped lists of
 * parameters and drill-downs. equals compares all ten fields after the superclass check.
 * auditableChanges records differences only in the report key and the six string fields, so
 * properties, parameters and drill-downs affect equality without ever producing an audit entry.
 * The type is fixed to DatamartMetricType, and key() builds a DatamartMetricKey from the inherited
 * id.
 */
package com.jalvinex.sf.server.services.datamart;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.DatamartMetricKey;
import com.jalvinex.sf.server.types.DatamartMetricType;
import com.jalvinex.sf.server.types.DatamartReportKey;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A metric of a datamart report and its query.
 */
public class DatamartMetricDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -2106678472132762407L;

    private DatamartReportKey mReportId;
    private String mLabel;
    private String mDescription;
    private String mFamily;
    private String mPermission;
    private String mQuery;
    private String mDatamartVersion;
    /**
     * The map and both lists are stored exactly as passed to their setters, so a caller that keeps
     * a reference can change them after the fact.
     */
    private Map<String, String> mProperties;
    /**
     * Raw List: elements are not type-checked on the way in, and equals compares whole lists
     * through DOUtil.compare.
     */
    private List mParameters;
    private List mDrillDowns;

    public DatamartReportKey getReportId() {
        return mReportId;
    }

    public void setReportId(DatamartReportKey reportId) {
        mReportId = reportId;
    }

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

    public String getFamily() {
        return mFamily;
    }

    public void setFamily(String family) {
        mFamily = family;
    }

    public String getPermission() {
        return mPermission;
    }

    public void setPermission(String permission) {
        mPermission = permission;
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }

    public String getDatamartVersion() {
        return mDatamartVersion;
    }

    public void setDatamartVersion(String datamartVersion) {
        mDatamartVersion = datamartVersion;
    }

    public Map<String, String> getProperties() {
        return mProperties;
    }

    public void setProperties(Map<String, String> properties) {
        mProperties = properties;
    }

    public List getParameters() {
        return mParameters;
    }

    public void setParameters(List parameters) {
        mParameters = parameters;
    }

    public List getDrillDowns() {
        return mDrillDowns;
    }

    public void setDrillDowns(List drillDowns) {
        mDrillDowns = drillDowns;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // This cast is reached only after ObjectDO.equals returns true; any other class reaching
        // it would throw ClassCastException.
        DatamartMetricDO otherDO = (DatamartMetricDO) object;
        // Comparison runs in field order and stops at the first mismatch, so an early difference
        // skips comparing the later lists.
        return DOUtil.compare(mReportId, otherDO.mReportId)
                && DOUtil.compare(mLabel, otherDO.mLabel)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mFamily, otherDO.mFamily)
                && DOUtil.compare(mPermission, otherDO.mPermission)
                && DOUtil.compare(mQuery, otherDO.mQuery)
                && DOUtil.compare(mDatamartVersion, otherDO.mDatamartVersion)
                && DOUtil.compare(mProperties, otherDO.mProperties)
                && DOUtil.compare(mParameters, otherDO.mParameters)
                && DOUtil.compare(mDrillDowns, otherDO.mDrillDowns);
    }

    public String toString() {
        // Prints every field, the full query text included, then nests the inherited description
        // at the end; null fields print as "null".
        return "[DatamartMetricDO " + "reportId = " + mReportId + ", "
                + "label = " + mLabel + ", "
                + "description = " + mDescription + ", "
                + "family = " + mFamily + ", "
                + "permission = " + mPermission + ", "
                + "query = " + mQuery + ", "
                + "datamartVersion = " + mDatamartVersion + ", "
                + "properties = " + mProperties + ", "
                + "parameters = " + mParameters + ", "
                + "drillDowns = " + mDrillDowns
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        DatamartMetricDO otherDO = (DatamartMetricDO) object;
        // The superclass entries come first, and each differing field below appends one
        // AuditChange holding this object's value and then the other's.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mReportId, otherDO.mReportId)) {
            // The report key is audited as a guid through toGuid, under the property type looked
            // up by the name "DatamartReportKey".
            changes.add(new AuditChange("reportId", AuditingPropertyType.lookup("DatamartReportKey"),
                    toGuid(mReportId), toGuid(otherDO.mReportId)));
        }
        if (!DOUtil.compare(mLabel, otherDO.mLabel)) {
            changes.add(new AuditChange("label", AuditingPropertyType.STRING, mLabel, otherDO.mLabel));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mFamily, otherDO.mFamily)) {
            changes.add(new AuditChange("family", AuditingPropertyType.STRING, mFamily, otherDO.mFamily));
        }
        if (!DOUtil.compare(mPermission, otherDO.mPermission)) {
            changes.add(new AuditChange("permission", AuditingPropertyType.STRING,
                    mPermission, otherDO.mPermission));
        }
        if (!DOUtil.compare(mQuery, otherDO.mQuery)) {
            changes.add(new AuditChange("query", AuditingPropertyType.STRING, mQuery, otherDO.mQuery));
        }
        if (!DOUtil.compare(mDatamartVersion, otherDO.mDatamartVersion)) {
            changes.add(new AuditChange("datamartVersion", AuditingPropertyType.STRING,
                    mDatamartVersion, otherDO.mDatamartVersion));
        }
        // mProperties, mParameters and mDrillDowns are not checked here, so changing only those
        // returns just the superclass entries.
        return changes;
    }

    public ObjectType getType() {
        return DatamartMetricType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Compares type strings only and stores nothing; a mismatch raises SfSystemException and a
        // null objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(DatamartMetricType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public DatamartMetricKey key() {
        // Needs the inherited id to be set; the key reuses its guid.
        return new DatamartMetricKey(getId().getGuid());
    }
}

/*
 * Holds a report's description, report type name and parameter map on top of the item state
 * inherited from ItemDO, and defines how two reports are copied, compared, hashed, printed and
 * audited. Both equals and auditableChanges decide whether description and report type differ
 * through the same private compare helpers, which defer to DOUtil.compare, so the two agree on
 * what counts as a change for those fields. The object type is fixed to ReportType's type, and the
 * key is built from the GUID of the inherited id.
 */
package com.jalvinex.sf.server.services.reporting;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ReportKey;
import com.jalvinex.sf.server.types.ReportType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Data object for reports.
 */
public class ReportDO extends ItemDO implements Cloneable, Serializable {
    private static final long serialVersionUID = 3617138027073223296L;

    private String description;
    private String reportType;
    private Map reportParameters;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone handles the inherited state; the setters below then assign the report
        // fields, and the clone ends up holding the same Map instance as this object rather than a
        // copy of it.
        ReportDO cloneObj = (ReportDO) super.clone();
        cloneObj.setDescription(getDescription());
        cloneObj.setReportType(getReportType());
        cloneObj.setReportParameters(getReportParameters());
        return cloneObj;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean compareDescription(ReportDO otherDO) {
        return DOUtil.compare(getDescription(), otherDO.getDescription());
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    private boolean compareReportType(ReportDO otherDO) {
        return DOUtil.compare(getReportType(), otherDO.getReportType());
    }

    public Map getReportParameters() {
        return reportParameters;
    }

    public void setReportParameters(Map reportParameters) {
        this.reportParameters = reportParameters;
    }

    @SuppressWarnings("unchecked")
    private boolean compareReportParameters(ReportDO otherDO) {
        return DOUtil.compare(getReportParameters(), otherDO.getReportParameters());
    }

    public boolean equals(Object object) {
        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a plain ReportDO, even when every field matches.
        if ((object == null) ||
                (getClass() != object.getClass())) {
            return false;
        }
        ReportDO otherDO = (ReportDO) object;
        // Inherited fields are checked first and the chain short-circuits, so the report-specific
        // comparisons run only when the ItemDO parts already match.
        if (super.equals(otherDO) &&
                compareDescription(otherDO) &&
                compareReportType(otherDO) &&
                compareReportParameters(otherDO)
        ) {
            return true;
        }
        else {
            return false;
        }
    }

    public int hashCode() {
        // Only inherited state feeds the hash, so reports differing just in description, type or
        // parameters share a hash code; this stays consistent with equals because equal reports
        // must also pass super.equals.
        return super.hashCode();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("[ReportDO ");
        buffer.append("description = " + description + ", ");
        buffer.append("reportType = " + reportType + ", ");
        buffer.append("reportParameters = " + reportParameters + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    @SuppressWarnings("unchecked")
    public Collection auditableChanges(EntityDO object) {
        // The cast throws ClassCastException for any other EntityDO, and the collection returned
        // by the superclass is extended in place with the report-level changes.
        ReportDO otherDO = (ReportDO) object;
        Collection changes = super.auditableChanges(otherDO);

        // Old value comes from this object and new value from the argument, so a description going
        // from "Q1" to "Q2" adds an AuditChange named "description" of type STRING with "Q1" and
        // "Q2".
        if (!compareDescription(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getDescription();
            newValue = otherDO.getDescription();
            if (!changeAdded) {
                changes.add(new AuditChange(
                        "description",
                        propertyType,
                        oldValue,
                        newValue
                ));
            }
        }

        // Report type is audited the same way; reportParameters is not compared here, so a change
        // only in the parameter map adds no entry.
        if (!compareReportType(otherDO)) {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getReportType();
            newValue = otherDO.getReportType();
            if (!changeAdded) {
                changes.add(new AuditChange(
                        "reportType",
                        propertyType,
                        oldValue,
                        newValue
                ));
            }
        }

        return changes;
    }

    public ObjectType getType() {
        return ReportType.getType();
    }

    public void setType(ObjectType objectType) {
        // The type cannot actually be changed: a matching type string is accepted without storing
        // anything, a different one throws SfSystemException, and a null argument fails with
        // NullPointerException.
        if (objectType.getTypeString().equals(ReportType.getType().getTypeString()) == false) {
            throw new SfSystemException();
        }
    }

    /** Returns a ReportKey value constructed from this ReportDO instance. */
    public ReportKey key() {
        // The report key carries the GUID of the inherited id.
        return new ReportKey(getId().getGuid());
    }
}

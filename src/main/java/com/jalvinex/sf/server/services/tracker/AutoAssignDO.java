/*
 * Holds an AutoAssignField and a NamedValues of assignments on top of EntityDO, and adds them to
 * its equality test, its text form and its audit diff.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.NamedValues;

import java.io.Serializable;
import java.util.Collection;

/**
 * Automatic assignment of the artifacts of a tracker: the field that decides and its value-to-user map.
 */
public class AutoAssignDO extends EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -1327072401408497840L;

    /**
     * Both fields start null and change only through the setters, which store the given objects as
     * they are.
     */
    private AutoAssignField mAutoAssignField;
    private NamedValues mAssignments;

    public AutoAssignField getAutoAssignField() {
        return mAutoAssignField;
    }

    public void setAutoAssignField(AutoAssignField autoAssignField) {
        mAutoAssignField = autoAssignField;
    }

    public NamedValues getAssignments() {
        return mAssignments;
    }

    public void setAssignments(NamedValues assignments) {
        mAssignments = assignments;
    }

    /**
     * The EntityDO test runs first; after that, the auto-assign field and the assignments must
     * both match under DOUtil.compare.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        AutoAssignDO otherDO = (AutoAssignDO) object;
        return DOUtil.compare(mAutoAssignField, otherDO.mAutoAssignField)
                && DOUtil.compare(mAssignments, otherDO.mAssignments);
    }

    public String toString() {
        return "[AutoAssignDO " + "autoAssignField = " + mAutoAssignField + ", "
                + "assignments = " + mAssignments
                + ", " + super.toString() + "]";
    }

    /**
     * Starts from the changes EntityDO collects and adds one STRING entry when the auto-assign
     * fields differ, passing this object's value before the other's. String.valueOf writes an
     * unset field as "null". Only the auto-assign field is compared here.
     */
    public Collection auditableChanges(EntityDO object) {
        AutoAssignDO otherDO = (AutoAssignDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mAutoAssignField, otherDO.mAutoAssignField)) {
            changes.add(new AuditChange("autoAssignField", AuditingPropertyType.STRING,
                    String.valueOf(mAutoAssignField), String.valueOf(otherDO.mAutoAssignField)));
        }
        return changes;
    }
}

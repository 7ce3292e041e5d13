/*
 * Holds one tracker effort unit as a data object: a name plus two unit references, each paired
 * with an int multiplier. Equality, the debug string and the audit diff all walk the same five
 * fields in the same order and then defer to ObjectDO for the inherited part, so a field added
 * here has to be added to all three. The object type is fixed to the tracker unit type, and the
 * key is built from the GUID of the inherited id.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.TrackerUnitType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A unit of effort of a tracker, given as a multiple of the base unit and of a conversion unit.
 */
public class TrackerUnitDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -2255552098314211735L;

    /**
     * All five fields start as null or 0 and change only through the setters, which store the
     * value as given; no range is checked, so a multiplier may be zero or negative.
     */
    private String mName;
    private TrackerUnitKey mBaseUnitId;
    private int mBaseUnitMultiplier;
    private TrackerUnitKey mConversionUnitId;
    private int mConversionUnitMultiplier;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public TrackerUnitKey getBaseUnitId() {
        return mBaseUnitId;
    }

    public void setBaseUnitId(TrackerUnitKey baseUnitId) {
        mBaseUnitId = baseUnitId;
    }

    public int getBaseUnitMultiplier() {
        return mBaseUnitMultiplier;
    }

    public void setBaseUnitMultiplier(int baseUnitMultiplier) {
        mBaseUnitMultiplier = baseUnitMultiplier;
    }

    public TrackerUnitKey getConversionUnitId() {
        return mConversionUnitId;
    }

    public void setConversionUnitId(TrackerUnitKey conversionUnitId) {
        mConversionUnitId = conversionUnitId;
    }

    public int getConversionUnitMultiplier() {
        return mConversionUnitMultiplier;
    }

    public void setConversionUnitMultiplier(int conversionUnitMultiplier) {
        mConversionUnitMultiplier = conversionUnitMultiplier;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // Reached only when ObjectDO's equals returned true; each field is then compared through
        // DOUtil.compare, and the first mismatch ends the chain with false.
        TrackerUnitDO otherDO = (TrackerUnitDO) object;
        return DOUtil.compare(mName, otherDO.mName)
                && DOUtil.compare(mBaseUnitId, otherDO.mBaseUnitId)
                && DOUtil.compare(mBaseUnitMultiplier, otherDO.mBaseUnitMultiplier)
                && DOUtil.compare(mConversionUnitId, otherDO.mConversionUnitId)
                && DOUtil.compare(mConversionUnitMultiplier, otherDO.mConversionUnitMultiplier);
    }

    /**
     * Lists the five fields, then appends ObjectDO's own string inside the same brackets.
     */
    public String toString() {
        return "[TrackerUnitDO " + "name = " + mName + ", "
                + "baseUnitId = " + mBaseUnitId + ", "
                + "baseUnitMultiplier = " + mBaseUnitMultiplier + ", "
                + "conversionUnitId = " + mConversionUnitId + ", "
                + "conversionUnitMultiplier = " + mConversionUnitMultiplier
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        TrackerUnitDO otherDO = (TrackerUnitDO) object;
        // Starts from the changes ObjectDO finds in the inherited fields and appends one
        // AuditChange for each field of this class that differs; equal fields add nothing, so two
        // equal objects give just the inherited list.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mName, otherDO.mName)) {
            changes.add(new AuditChange("name", AuditingPropertyType.STRING, mName, otherDO.mName));
        }
        // Unit references are recorded by their GUID, under the property type looked up by the
        // name TrackerUnitKey, not as the key objects themselves.
        if (!DOUtil.compare(mBaseUnitId, otherDO.mBaseUnitId)) {
            changes.add(new AuditChange("baseUnitId", AuditingPropertyType.lookup("TrackerUnitKey"),
                    toGuid(mBaseUnitId), toGuid(otherDO.mBaseUnitId)));
        }
        // Multipliers are recorded as decimal strings, so a change between 8 and 40 is stored as
        // "8" and "40".
        if (!DOUtil.compare(mBaseUnitMultiplier, otherDO.mBaseUnitMultiplier)) {
            changes.add(new AuditChange("baseUnitMultiplier", AuditingPropertyType.INTEGER,
                    String.valueOf(mBaseUnitMultiplier), String.valueOf(otherDO.mBaseUnitMultiplier)));
        }
        if (!DOUtil.compare(mConversionUnitId, otherDO.mConversionUnitId)) {
            changes.add(new AuditChange("conversionUnitId", AuditingPropertyType.lookup("TrackerUnitKey"),
                    toGuid(mConversionUnitId), toGuid(otherDO.mConversionUnitId)));
        }
        if (!DOUtil.compare(mConversionUnitMultiplier, otherDO.mConversionUnitMultiplier)) {
            changes.add(new AuditChange("conversionUnitMultiplier", AuditingPropertyType.INTEGER,
                    String.valueOf(mConversionUnitMultiplier), String.valueOf(otherDO.mConversionUnitMultiplier)));
        }
        return changes;
    }

    public ObjectType getType() {
        return TrackerUnitType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type strings are compared; a matching type is accepted but not stored, since
        // getType always answers the tracker unit type. A null argument fails here with
        // NullPointerException.
        if (!objectType.getTypeString().equals(TrackerUnitType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Wraps the GUID of the inherited id in a tracker-unit key; a new key object is made on each
     * call.
     */
    public TrackerUnitKey key() {
        return new TrackerUnitKey(getId().getGuid());
    }
}

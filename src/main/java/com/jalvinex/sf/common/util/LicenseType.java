/*
 * Defines the licence kinds as shared constants of a string-valued enumerated type, and builds
 * further instances from strings only when the value is in the static options collection. The
 * options collection is declared before the constants, so it is already assigned while they are
 * constructed. Audit comparisons report a change of value, and equality compares the string form
 * of the other object ignoring case.
 */
package com.jalvinex.sf.common.util;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.Auditable;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.types.EnumeratedType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class LicenseType extends EnumeratedType implements Auditable {
    private static final long serialVersionUID = -2905095421819830157L;
    /**
     * Returned by optionsCollection, and consulted by both getInstance overloads to accept or
     * reject a value.
     */
    private static Collection smOptions = new HashSet(2);

    public static final LicenseType SCM = new LicenseType("SCM");
    public static final LicenseType ALM = new LicenseType("ALM");
    public static final LicenseType VC = new LicenseType("VC");
    public static final LicenseType DEVOPS = new LicenseType("DEVOPS");
    public static final LicenseType TRACKERS = new LicenseType("TRACKERS");
    public static final LicenseType COLLABORATION = new LicenseType("COLLABORATION");
    public static final LicenseType FORGEIQ = new LicenseType("FORGEIQ");
    public static final LicenseType ANY = new LicenseType("ANY");

    protected LicenseType(String value) {
        super(value);
    }

    protected LicenseType(List<String> value) { super(value); }

    public LicenseType() {
    }

    /**
     * Returns a new instance rather than the matching constant, and throws for any value not in
     * the options collection.
     */
    public static LicenseType getInstance(String value) {
        if (smOptions.contains(value)) {
            return new LicenseType(value);
        } else {
            throw new IllegalArgumentException("Invalid LicenseType value: " + value);
        }
    }

    /**
     * Fails fast: the first invalid entry throws from inside the loop, so no partial list is
     * returned.
     */
    public static List<LicenseType> getInstance(List<String> value) {
        List<LicenseType> licenseTypeList = new ArrayList<LicenseType>();
        value.stream().forEach(license -> {
            if (smOptions.contains(license)) {
                licenseTypeList.add(new LicenseType(license));
            } else {
                throw new IllegalArgumentException("Invalid LicenseType value: " + license);
            }
        });
        // An empty input list adds nothing, so it is rejected here.
        if(licenseTypeList == null || licenseTypeList.isEmpty()) {
            throw new IllegalArgumentException("Invalid LicenseType value: " + value);
        }
        return licenseTypeList;
    }

    protected Collection optionsCollection() {
        return smOptions;
    }

    public String toString() {
        return getValue();
    }

    /**
     * Expects another LicenseType; a null argument is treated as a change to null.
     */
    public Collection getAuditingChanges(Auditable obj) {
        Collection auditingChanges = new ArrayList();
        LicenseType otherLicenseType = (LicenseType) obj;
        String oldLicenseType = this.getValue();
        String newLicenseType = otherLicenseType == null ? null : otherLicenseType.getValue();
        // Records a change when exactly one side is null or the values differ: "SCM" against "ALM"
        // yields one change from SCM to ALM, while null against null yields none.
        if ((oldLicenseType != null && !oldLicenseType.equals(newLicenseType)) || (oldLicenseType == null && newLicenseType != null)) {
            auditingChanges.add(new AuditChange("LicenseType", AuditingPropertyType.STRING, oldLicenseType, newLicenseType));
        }
        return auditingChanges;
    }

    public LicenseType convertFromString(String string) {
        return LicenseType.getInstance(string);
    }

    protected boolean isMutable() {
        return false;
    }

    /**
     * Unlike convertFromString, this skips the options check.
     */
    public LicenseType fromMercury(String value) {
        return new LicenseType(value);
    }

    /**
     * Any object whose toString matches ignoring case is equal, so a plain String "scm" equals
     * SCM.
     */
    public boolean equals(Object object) {
        if (object == null) return false;
        if (this.toString().equalsIgnoreCase(object.toString()))
            return true;
        else
            return false;
    }

    public int hashCode() {
        return this.toString().hashCode();
    }
}

/*
 * Builds query paths for three string members of SfMain.AuditEntry, each being the prefix, a dot
 * and the member name.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.AuditEntry for query paths.
 */
public class AuditEntryFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    /**
     * Root constructor; AuditChangeFields uses the one-argument form instead, to nest these
     * members under its auditEntry path.
     */
    public AuditEntryFields() {
        this("SfMain.AuditEntry");
    }

    public AuditEntryFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String objectId() {
        return member("objectId");
    }

    public String changeStatus() {
        return member("changeStatus");
    }
}

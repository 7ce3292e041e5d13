/*
 * Builds query paths for SfMain.AuditChange: six string members and one member returning audit
 * entry fields, so a query rooted at a change can reach its entry's members.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.AuditChange for query paths.
 */
public class AuditChangeFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public AuditChangeFields() {
        this("SfMain.AuditChange");
    }

    public AuditChangeFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String propertyName() {
        return member("propertyName");
    }

    public String propertyType() {
        return member("propertyType");
    }

    public String oldValue() {
        return member("oldValue");
    }

    public String newValue() {
        return member("newValue");
    }

    public String flexField() {
        return member("flexField");
    }

    /**
     * On a root instance, auditEntry().objectId() gives "SfMain.AuditChange.auditEntry.objectId";
     * AuditEntryFields builds it with the same prefix-dot-name rule.
     */
    public AuditEntryFields auditEntry() {
        return new AuditEntryFields(member("auditEntry"));
    }
}

package com.jalvinex.sf.server.services.auditing;

import java.util.Collection;

/**
 * A value made of several parts that reports its own audit changes, one AuditChange per part that
 * differs from the same part of another value of the same class.
 */
public interface Auditable {

    /**
     * @param other the value to compare with (never null)
     * @return the AuditChange objects for the parts that differ; empty when none differ
     */
    Collection getAuditingChanges(Auditable other);
}

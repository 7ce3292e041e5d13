/*
 * Pairs an object id with its list of audited operations, and each operation holds its name and a
 * list of changes. Both lists are stored and returned as the same objects, so editing a list got
 * from a getter edits this history.
 */
package com.galroto.ctf.dataobject.auditing;

import java.io.Serializable;
import java.util.List;

/**
 * The audited operations on one object, oldest first.
 */
public class AuditHistoryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mObjectId;
    private List<AuditOperation> mOperations;

    public String getObjectId() { return mObjectId; }
    public void setObjectId(String objectId) { mObjectId = objectId; }
    public List<AuditOperation> getOperations() { return mOperations; }
    public void setOperations(List<AuditOperation> operations) { mOperations = operations; }

    /** One audited operation (create, update, ...) and the changes it made. */
    public static class AuditOperation implements Serializable {

        private static final long serialVersionUID = 1L;

        private String mOperation;
        /**
         * A raw List: its elements come out as Object, and callers must cast them to whatever type
         * the producer put in.
         */
        private List mAuditChanges;

        public String getOperation() { return mOperation; }
        public void setOperation(String operation) { mOperation = operation; }
        public List getAuditChanges() { return mAuditChanges; }
        public void setAuditChanges(List auditChanges) { mAuditChanges = auditChanges; }
    }
}

/*
 * Stores a request's type, status and NamedValues data on top of the ObjectDO base. equals checks
 * all three fields after the base comparison, but auditableChanges reports only type and status,
 * so a change confined to the request data makes two objects unequal without producing an audit
 * entry. The object type is fixed to RequestType, and key() wraps the base id's guid.
 */
package com.jalvinex.sf.server.services.requestapproval;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RequestType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A request that waits for approval.
 */
public class RequestDO extends ObjectDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -1161588911380233285L;

    private String mRequestType;
    private String mRequestStatus;
    private NamedValues mRequestData;

    public String getRequestType() {
        return mRequestType;
    }

    public void setRequestType(String requestType) {
        mRequestType = requestType;
    }

    public String getRequestStatus() {
        return mRequestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        mRequestStatus = requestStatus;
    }

    public NamedValues getRequestData() {
        return mRequestData;
    }

    public void setRequestData(NamedValues requestData) {
        mRequestData = requestData;
    }

    public boolean equals(Object object) {
        // The argument is cast only after the base comparison succeeds.
        if (!super.equals(object)) {
            return false;
        }
        RequestDO otherDO = (RequestDO) object;
        return DOUtil.compare(mRequestType, otherDO.mRequestType)
                && DOUtil.compare(mRequestStatus, otherDO.mRequestStatus)
                && DOUtil.compare(mRequestData, otherDO.mRequestData);
    }

    public String toString() {
        return "[RequestDO " + "requestType = " + mRequestType + ", "
                + "requestStatus = " + mRequestStatus + ", "
                + "requestData = " + mRequestData
                + ", " + super.toString() + "]";
    }

    /**
     * Starts from the base class's change collection and appends one STRING AuditChange for each
     * of type and status that differ, this object's value first and the other's second; when both
     * are equal, the base collection is returned with nothing added.
     */
    public Collection auditableChanges(EntityDO object) {
        RequestDO otherDO = (RequestDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mRequestType, otherDO.mRequestType)) {
            changes.add(new AuditChange("requestType", AuditingPropertyType.STRING,
                    mRequestType, otherDO.mRequestType));
        }
        if (!DOUtil.compare(mRequestStatus, otherDO.mRequestStatus)) {
            changes.add(new AuditChange("requestStatus", AuditingPropertyType.STRING,
                    mRequestStatus, otherDO.mRequestStatus));
        }
        return changes;
    }

    public ObjectType getType() {
        return RequestType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type string is compared; nothing is stored because getType always returns
        // RequestType's type, and a null argument fails with NullPointerException when
        // getTypeString is called.
        if (!objectType.getTypeString().equals(RequestType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * A new RequestKey is built on each call from the guid of the base class id.
     */
    public RequestKey key() {
        return new RequestKey(getId().getGuid());
    }
}

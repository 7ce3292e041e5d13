/*
 * Adapts a RequestDO to the Request interface. Each accessor reads or writes straight through to
 * the wrapped object, so this adapter keeps no state of its own. Changes are seen by any other
 * holder of the same RequestDO. Named values and ids are converted between the two type families
 * on each call.
 */
package com.galroto.ctf.server.request.jpa;

import com.galroto.ctf.common.server.requestapproval.domain.Request;
import com.galroto.ctf.common.server.types.NamedValues;
import com.jalvinex.sf.server.services.requestapproval.RequestDO;
import com.jalvinex.sf.server.types.RequestKey;

import java.util.Date;

public class JPARequest implements Request {

    /**
     * Every accessor uses this object, so it must be non-null before any getter or setter is
     * called.
     */
    RequestDO requestDO;

    public JPARequest(RequestDO requestDO) {
        this.requestDO = requestDO;
    }

    public NamedValues getRequestData() {
        // Converts the stored named values into the common NamedValues type on each call.
        return NamedValues.fromSaturn(requestDO.getRequestData().entrySet());
    }

    public void setRequestData(NamedValues requestData) {
        // Converts the common named values back into the jalvinex type before storing them.
        requestDO.setRequestData(com.jalvinex.sf.server.types.NamedValues.fromMercury(requestData.entrySet()));
    }

    public String getRequestStatus() {
        return requestDO.getRequestStatus();
    }

    public void setRequestStatus(String requestStatus) {
        requestDO.setRequestStatus(requestStatus);
    }

    public String getId() {
        // The key object is unwrapped to its guid string, the form the Request interface exposes.
        return requestDO.getId().getGuid();
    }

    public void setId(String id) {
        // Wraps the plain string in a RequestKey, the inverse of getId.
        requestDO.setId(new RequestKey(id));
    }

    public String getCreatedBy() {
        return requestDO.getCreatedBy();
    }

    public void setCreatedBy(String createdBy) {
        requestDO.setCreatedBy(createdBy);
    }

    public String getLastModifiedBy() {
        return requestDO.getLastModifiedBy();
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        requestDO.setLastModifiedBy(lastModifiedBy);
    }

    public Date getCreatedDate() {
        return requestDO.getCreatedDate();
    }

    public void setCreatedDate(Date createdDate) {
        requestDO.setCreatedDate(createdDate);
    }

    public String getRequestType() {
        return requestDO.getRequestType();
    }

    public void setRequestType(String requestType) {
        requestDO.setRequestType(requestType);
    }

    public int getVersion() {
        return requestDO.getVersion();
    }

    public void setVersion(int version) {
        requestDO.setVersion(version);
    }

    public Date getLastModifiedDate() {
        return requestDO.getLastModifiedDate();
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        requestDO.setLastModifiedDate(lastModifiedDate);
    }
}

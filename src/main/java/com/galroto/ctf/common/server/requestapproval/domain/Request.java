/*
 * Declares getters and setters for a request's type, status, id, version, creator and modifier
 * names, both dates and its NamedValues payload. Status and type are plain strings, so the
 * interface fixes no set of allowed values.
 */
package com.galroto.ctf.common.server.requestapproval.domain;

import com.galroto.ctf.common.server.types.NamedValues;

import java.util.Date;

/**
 * A request waiting for approval: its type and status, the data it carries and the creator and
 * modifier fields.
 */
public interface Request {

    /**
     * Returns the name-value pairs the request carries, kept in insertion order by NamedValues.
     */
    public NamedValues getRequestData();

    public void setRequestData(NamedValues requestData);

    public String getRequestStatus();

    public void setRequestStatus(String requestStatus);

    public String getId();

    public void setId(String id);

    public String getCreatedBy();

    public void setCreatedBy(String createdBy);

    public String getLastModifiedBy();

    public void setLastModifiedBy(String lastModifiedBy);

    public Date getCreatedDate();

    public void setCreatedDate(Date createdDate);

    public String getRequestType();

    public void setRequestType(String requestType);

    public int getVersion();

    public void setVersion(int version);

    public Date getLastModifiedDate();

    public void setLastModifiedDate(Date lastModifiedDate);

}

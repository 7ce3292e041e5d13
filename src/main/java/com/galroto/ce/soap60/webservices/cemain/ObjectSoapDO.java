package com.galroto.ce.soap60.webservices.cemain;

import java.util.Date;

/**
 * Base SOAP bean of every server object: its id, who created and last changed it and when, and its
 * version. SoapTypeMapping registers it with a call.
 */
public class ObjectSoapDO {
    private String mId;
    private String mCreatedBy;
    private Date mCreatedDate;
    private String mLastModifiedBy;
    private Date mLastModifiedDate;
    private int mVersion;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        mCreatedDate = createdDate;
    }

    public String getLastModifiedBy() {
        return mLastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        mLastModifiedBy = lastModifiedBy;
    }

    public Date getLastModifiedDate() {
        return mLastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        mLastModifiedDate = lastModifiedDate;
    }

    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }
}

package com.galroto.ctf.common;

import java.util.Date;

/**
 * A persistent object of the service tier: its id, version and the creator and modifier fields
 * that every change stamps.
 */
public interface CTFObject {

    public String getId();

    public int getVersion();

    public void setVersion(int version);

    public String getCreatedBy();

    public Date getDateCreated();

    public String getLastModifiedBy();

    public void setLastModifiedBy(String lastModifiedBy);

    public Date getDateLastModified();

    public void setDateLastModified(Date dateLastModified);

    /**
     * Marks the object deleted; the row stays until it is purged.
     */
    public void setDeleted(boolean deleted);

}

/*
 * Declares an OAuth grant type by its name, with a flag marking custom grant types, plus a version
 * number and creation and modification audit fields. Its clients set is the reverse side of the
 * grant types set on OAuthClient, and the surrogate id has only a getter here.
 */
package com.galroto.ctf.common.server.oauth.domain;

import java.util.Date;
import java.util.Set;

/**
 * Represents an OAuth grant type entity.
 *
 */
public interface OAuthGrantType {

    public int getSurrogateId();

    public void setGrantType(String grantType);
    public String getGrantType();

    public void setIsCustom(boolean isCustom);
    public boolean getIsCustom();

    public int getVersion();
    public void setVersion(int versionId);

    public Date getDateCreated();
    public void setDateCreated(Date dateCreated);

    public String getCreatedById();
    public void setCreatedById(String createdById);

    public Date getDateLastModified();
    public void setDateLastModified(Date dateModified);

    public String getLastModifiedById();
    public void setLastModifiedById(String lastModifiedById);
    
    public Set<? extends OAuthClient> getClients();
    public void setClients(Set<? extends OAuthClient> clients);
}

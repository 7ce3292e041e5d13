/*
 * Declares an OAuth service identified by a service id, with its claims held as one string, plus a
 * version number and audit fields. Its clients set mirrors the services set on OAuthClient, so a
 * service and a client each see the other.
 */
package com.galroto.ctf.common.server.oauth.domain;

import java.util.Date;
import java.util.Set;

/**
 * Represents an OAuth service with its claims.
 *
 */
public interface OAuthService {

    public int getSurrogateId();

    public void setServiceId(String serviceId);
    public String getServiceId();
    
    public void setClaims(String claims);
    public String getClaims();
    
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

/*
 * Declares an OAuth client registration: its client id and description, a token lifetime, redirect
 * URIs held as one string, and the sets of services and grant types linked to it. OAuthService and
 * OAuthGrantType each declare a matching set of clients, so each link can be read from both sides
 * as a many-to-many relation.
 */
package com.galroto.ctf.common.server.oauth.domain;

import java.util.Date;
import java.util.Set;

/**
 * Represents an OAuth client.
 *
 */
public interface OAuthClient {

    /**
     * Only a getter is declared for the surrogate id here.
     */
    public int getSurrogateId();

    public void setClientId(String clientId);
    public String getClientId();

    public void setClientDescription(String clientDescription);
    public String getClientDescription();

    /**
     * The secret has a setter but no matching getter on this interface.
     */
    public void setClientSecret(String clientSecret);
    
    public int getTokenLifetime();
    public void setTokenLifetime(int tokenLifetime);
    
    public String getRedirectUris();
    public void setRedirectUris(String redirectUris);
    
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

    public Set<? extends OAuthService> getServices();
    public void setServices(Set<? extends OAuthService> services);

    public Set<? extends OAuthGrantType> getGrantTypes();
    public void setGrantTypes(Set<? extends OAuthGrantType> grantTypes);
}

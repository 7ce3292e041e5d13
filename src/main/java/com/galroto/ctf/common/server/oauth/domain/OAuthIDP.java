/*
 * Declares a serializable identity provider entry with a name and a flag for using federated
 * login, plus a version number and creation and modification audit fields. Unlike the client,
 * service and grant type interfaces, it declares a setter for its surrogate id.
 */
package com.galroto.ctf.common.server.oauth.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents an OAuth IDP.
 *
 */
public interface OAuthIDP extends Serializable {

    public int getSurrogateId();
    public void setSurrogateId(int idpId);

    public String getName();
    public void setName(String name);
    
    public boolean getUseFederatedLogin();
    public void setUseFederatedLogin(boolean useFederated);
    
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
}

/*
 * Declares the record of a temporary OIDC authorization code: the code, the client it was issued
 * to, the logged user, the authorization parameters stored as one string, and its creation date.
 */
package com.galroto.ctf.common.server.oauth.domain;

import java.util.Date;

/**
 * Represents a temporary authorization code entity used by the OIDC flow
 *
 */
public interface OidcAuthCode {

    public int getSurrogateId();
    public void setClientId(String clientId);
    public String getClientId();
    public String getLoggedUser();
    public void setLoggedUser(String loggedUser);
    public void setAuthCode(String authCode);
    public String getAuthCode();
    public Date getDateCreated();
    public void setDateCreated(Date dateCreated);
    public String getAuthParams();
    public void setAuthParams(String authParams);

}

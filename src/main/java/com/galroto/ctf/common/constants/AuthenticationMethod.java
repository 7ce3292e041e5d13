/*
 * Names each way a request can be authenticated and ties each to a fixed URN string under
 * urn:ctf:amr, which getAuthMethod returns.
 */
package com.galroto.ctf.common.constants;

public enum AuthenticationMethod {
    AUTHENTICATED_BY_JSESSION("urn:ctf:amr:jsession"),
    AUTHENTICATED_BY_USERNAME_PASSWORD("urn:ctf:amr:upwd"), 
    ANONYMOUS_AUTHENTICATION("urn:ctf:amr:anonymous"), 
    AUTHENTICATED_BY_SCM_REQUEST_KEY(
            "urn:ctf:amr:scmrequestkey"), 
    AUTHENTICATED_BY_AUTH_CODE("urn:ctf:amr:code"),
    AUTHENTICATED_BY_CLIENT_CREDENTIALS("urn:ctf:amr:clientcredentials");
    /**
     * Set once in the constructor and never changed, since there is no setter; the enum name and
     * the URN differ.
     */
    private String authMethod;    

    private AuthenticationMethod(String authMethod) {
        this.authMethod = authMethod;        
    }
    
    public String getAuthMethod() {
        return authMethod;
    }
}

/*
 * Reports OAuth configuration errors in three ways: the generic configuration text, a caller's own
 * text, or one of four prebuilt instances for service and client create or delete failures.
 */
package com.galroto.ctf.common.exceptions;

import com.galroto.ctf.base.SfApplicationException;

public class OAuthConfigException extends SfApplicationException {

    private static final long serialVersionUID = -3283329219700462664L;

    public static final String CODE_OAUTH_CONFIG_ERROR = "Error in oauth configuration";
    
    /**
     * Built once when the class loads, so every reference yields the same object. Its stack trace
     * is the one recorded at that first construction, not at the throw site.
     */
    public static final OAuthConfigException SERVICE_ERROR = new OAuthConfigException("Unable to create oauth service");
    
    public static final OAuthConfigException SERVICE_DELETE_ERROR = new OAuthConfigException("The service has client associations. Unable to delete the service.");
    
    public static final OAuthConfigException CLIENT_ERROR = new OAuthConfigException("Unable to create oauth client");
    
    public static final OAuthConfigException CLIENT_DELETE_ERROR = new OAuthConfigException("Unable to delete oauth client");

    public OAuthConfigException() {
        super(CODE_OAUTH_CONFIG_ERROR);
    }
    
    public OAuthConfigException(String message) {
        super(message);
    }

}

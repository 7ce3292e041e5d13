package com.jalvinex.sf.server.api.testsupport;

import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * Switches the server into modes that tests need.
 */
public interface TestSupport {
    boolean isDistortScmRequestKeysMode(UserSessionKey sessionKey);
}

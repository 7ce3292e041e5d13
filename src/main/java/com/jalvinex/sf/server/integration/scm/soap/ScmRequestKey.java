package com.jalvinex.sf.server.integration.scm.soap;

import com.jalvinex.sf.common.util.SharedSecretUtil;

/**
 * The request keys that calls of the SCM integration to the server's SCM listener begin with.
 */
public final class ScmRequestKey {

    private ScmRequestKey() {
    }

    /**
     * @return a fresh request key, made with the server's shared secret
     */
    public static String createScmRequestKey() {
        return new ScmRequestKeyGenerator(SharedSecretUtil.getSharedSecret()).createKeyString();
    }
}

package com.galroto.ctf.event2.service;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface Event2Service {

    void registerSynchronousEventListener(Object arg0, int value, Object arg2, String arg3, UserSessionKey... sessionKey);

}

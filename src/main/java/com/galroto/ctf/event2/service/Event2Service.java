/*
 * Declares one operation that registers a synchronous event listener from two Objects, an int and
 * a string.
 */
package com.galroto.ctf.event2.service;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Listeners of the synchronous events.
 */
public interface Event2Service {

    void registerSynchronousEventListener(Object arg0, int value, Object arg2, String arg3, UserSessionKey... sessionKey);

}

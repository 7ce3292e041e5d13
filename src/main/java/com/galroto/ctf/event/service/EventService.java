/*
 * Declares registration of event listeners with their EventFilter, lookup of a listener's filter,
 * the registered set and removal; every method takes a trailing varargs UserSessionKey.
 */
package com.galroto.ctf.event.service;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.services.event.EventFilter;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Set;

/**
 * Registration of event listeners and their filters.
 */
public interface EventService {

    /**
     * Declares SfApplicationException, as removeEventListener does; registerEventListener declares
     * none.
     */
    EventFilter getFilterForListener(EventListener eventListener, UserSessionKey... sessionKey)
            throws SfApplicationException;

    /**
     * Returns a Set with no declared element type.
     */
    Set getListeners(UserSessionKey... sessionKey);

    void registerEventListener(EventListener eventListener, EventFilter eventFilter, UserSessionKey... sessionKey);

    void removeEventListener(EventListener eventListener, UserSessionKey... sessionKey)
            throws SfApplicationException;

}

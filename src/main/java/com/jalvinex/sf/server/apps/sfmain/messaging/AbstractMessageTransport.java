/*
 * Builds a message transport whose settings are read once from the registry at construction and
 * which checks and edits the blacklist through the shared messaging service. A destination counts
 * as blacklisted when its string value is in the cached blacklist for its transport method;
 * blacklisting and unblacklisting call the service only when that state would change.
 */
package com.jalvinex.sf.server.apps.sfmain.messaging;

import com.galroto.ctf.messaging.service.MessagingService;
import com.galroto.ctf.registry.service.RegistryService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.messaging.InvalidMessageDestinationException;
import com.jalvinex.sf.server.services.messaging.MessageDestination;
import com.jalvinex.sf.server.services.messaging.MessageTransport;
import com.jalvinex.sf.server.services.messaging.MessagingConstants;
import com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException;
import com.jalvinex.sf.server.types.RegPath;

import java.util.Collection;
import java.util.Map;

public abstract class AbstractMessageTransport implements MessageTransport {
    MessagingService messagingService = ServiceUtil.getMessagingService();
    private Map mParameterMap = null;

    public AbstractMessageTransport(String transportname) {
        // A registry lookup failure escapes as SfSystemException, so the transport is never
        // constructed without its parameter map.
        mParameterMap = getParameters(transportname);
    }

    public boolean isDestinationBlacklisted(MessageDestination d) {
        Collection blacklistedCache = messagingService.getBlacklistedCache(d.getTransportMethod());
        return blacklistedCache.contains(d.stringValue());
    }

    public void blacklistDestination(MessageDestination d) throws InvalidMessageDestinationException {
        if (!isDestinationBlacklisted(d)) {
            messagingService.addAddressToBlacklist(d);
        }
    }

    public void unblacklistDestination(MessageDestination d) throws InvalidMessageDestinationException {
        if (isDestinationBlacklisted(d)) {
            messagingService.deleteAddressFromBlacklist(d);
        }
    }

    private Map getParameters(String transport) {
        RegistryService regservice = ServiceUtil.getRegistryService();
         RegPath transportpath = new RegPath(MessagingConstants.TRANSPORT_CONFIG_REGPATH, transport);
        // The values are read from the "config" child under this transport's named node beneath
        // the transport configuration root.
        RegPath configpath = new RegPath(transportpath, "config");

        try {
            return regservice.getRegistryValues(configpath);
        } catch (InvalidRegistryKeyException e) {
            throw new SfSystemException(e);
        }
    }

    public String getParameter(String key) {
        // Returns null for a key missing from the registry values.
        return (String)mParameterMap.get(key);
    }
}

package com.jalvinex.sf.server.services.messaging;

public interface MessageDestination {
    /**
     * Names the transport that should deliver to this destination.
     */
    public String getTransportMethod();

    /**
     * Return String representation of message destination.  This is not
     * strictly defined, more a suggestion.
     *
     * @return String representation of message destination.
     */
    public String stringValue();
}

package com.jalvinex.sf.server.services.messaging;

/**
 * A user to whom messages are not sent at all.
 */
public class NoOpMessageDestination implements MessageDestination {

    private final String mUsername;

    public NoOpMessageDestination(String username) {
        mUsername = username;
    }

    public String getTransportMethod() {
        return "NoOpTransport";
    }

    /** @return the username */
    public String stringValue() {
        return mUsername;
    }
}

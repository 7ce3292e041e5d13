package com.jalvinex.sf.server.services.messaging;

/**
 * A user whose messages are collected into a digest instead of being sent one by one.
 */
public class MessageDigestDestination implements MessageDestination {

    private final String mUsername;

    public MessageDigestDestination(String username) {
        mUsername = username;
    }

    public String getTransportMethod() {
        return "MessageDigestTransport";
    }

    /** @return the username */
    public String stringValue() {
        return mUsername;
    }
}

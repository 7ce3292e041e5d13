package com.jalvinex.sf.server.services.messaging;

import com.jalvinex.sf.server.types.ProjectKey;

public interface MessageTransport {
    /**
     * This method will be used to send both HTML and text-only messages.
     * High level modules in the system are discouraged from depending on the implementation of the Message.
     * This class's implementors must enforce immutability of messages passed in.
     *
     * @param message     Message to send.
     * @param source      Source of message.
     * @param destination Message destination.
     * @return A unique identifier for this message.
     * @throws InvalidMessageDestinationException Invalid message destination.
     * @throws InvalidMessageSourceException      Invalid message source.
     * @throws CouldNotSendMessageException       Delivery of message failed.
     */
    public String sendMessage(Message message, MessageSource source, MessageDestination destination) throws InvalidMessageDestinationException, InvalidMessageSourceException, CouldNotSendMessageException;

    /**
     * Sends one message to several destinations and returns a single identifier.
     */
    public String sendMessage(Message message, MessageSource source, MessageDestination[] destination) throws InvalidMessageDestinationException, InvalidMessageSourceException, CouldNotSendMessageException;

    /**
     * Blacklist checks and changes work one destination at a time and may reject it with
     * InvalidMessageDestinationException.
     */
    public boolean isDestinationBlacklisted(MessageDestination destination) throws InvalidMessageDestinationException;

    public void blacklistDestination(MessageDestination destination) throws InvalidMessageDestinationException;

    public void unblacklistDestination(MessageDestination destination) throws InvalidMessageDestinationException;

    public String getParameter(String parameterName);

    /**
     * Registered users are addressed by id. Guests are addressed only by email.
     */
    public MessageDestination createUserDestination(String userId);

    public MessageDestination createGuestDestination(String email);

    public MessageSource createSystemSource();

    public MessageSource createSource(String ipAddress, ProjectKey userId, String loginName);

    public String getTransportName();
}

/*
 * Declares messaging operations: templates looked up by a string and a Locale and turned into a
 * TextMessage, sending to one or several MessageDestination values, digest sending, suppression of
 * messages, and a blacklist of destinations. Each method ends with UserSessionKey varargs.
 */
package com.galroto.ctf.messaging.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.messaging.MimeAttachment;
import com.jalvinex.sf.server.services.messaging.CouldNotSendMessageException;
import com.jalvinex.sf.server.services.messaging.EmailSource;
import com.jalvinex.sf.server.services.messaging.InvalidMessageDestinationException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageSourceException;
import com.jalvinex.sf.server.services.messaging.MessageDestination;
import com.jalvinex.sf.server.services.messaging.MessageSource;
import com.jalvinex.sf.server.services.messaging.MessagingTemplateDO;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.types.MessagingTemplateKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Messages: templates, transports, digests and blacklisted destinations.
 */
public interface MessagingService {

    /**
     * Blacklisting is offered by MessageDestination here and by a plain address string in
     * blacklistEmailAddress. Removal has the same pair.
     */
    void addAddressToBlacklist(MessageDestination messageDestination, UserSessionKey... sessionKey);

    void blacklistEmailAddress(String address, UserSessionKey... sessionKey);

    MessagingTemplateDO createMessagingTemplate(String email, String value, String description, String titleTemplate, String bodyTemplate, boolean flag, UserSessionKey... sessionKey);

    void deleteAddressFromBlacklist(MessageDestination messageDestination, UserSessionKey... sessionKey);

    void deleteMessagingTemplate(MessagingTemplateKey itemTemplate, UserSessionKey... sessionKey);

    /**
     * Returns a raw Collection for the given transport method string.
     */
    Collection getBlacklistedCache(String transportMethod, UserSessionKey... sessionKey);

    /**
     * Returns the transport as a plain Object, so callers cast it.
     */
    Object getMessageTransport(String email, UserSessionKey... sessionKey);

    /**
     * Declares NoSuchObjectException when no template matches the string and locale.
     */
    MessagingTemplateDO getMessagingTemplateData(String email, Locale locale, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Builds the message from the template named by the string, two raw Maps, MIME attachments, a
     * locale and a MessageSource.
     */
    TextMessage getTextMessageFromTemplate(String email, Map context, Map map, MimeAttachment[] mimeAttachments, Locale systemLocale, MessageSource source, Object arg6, UserSessionKey... sessionKey);

    boolean isEmailAddressBlacklisted(String email, UserSessionKey... sessionKey);

    void sendAllDigestMessages(UserSessionKey... sessionKey);

    /**
     * The single-destination send returns a raw Map. It declares failures for sending and for an
     * invalid destination or source.
     */
    Map sendMessage(TextMessage message, MessageSource source, MessageDestination dest, UserSessionKey... sessionKey)
            throws CouldNotSendMessageException, InvalidMessageDestinationException, InvalidMessageSourceException;

    /**
     * The multi-destination send takes an EmailSource and an array of destinations, returns
     * nothing and declares no exceptions.
     */
    void sendMessage(TextMessage testMessage, EmailSource sender, MessageDestination[] messageDestinations, UserSessionKey... sessionKey);

    void setMessagingTemplateData(MessagingTemplateDO retrievedTemplateDO, UserSessionKey... sessionKey);

    /**
     * Pairs with unsuppressMessages. Both take only session keys.
     */
    void suppressMessages(UserSessionKey... sessionKey);

    void unblacklistEmailAddress(String address, UserSessionKey... sessionKey);

    void unsuppressMessages(UserSessionKey... sessionKey);

}

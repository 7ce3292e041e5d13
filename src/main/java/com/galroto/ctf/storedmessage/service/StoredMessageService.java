/*
 * Stores messages by queue name: createStoredMessage returns the GuidKey that getStoredMessageData
 * and deleteStoredMessage take, and the list and count methods select by queue name.
 */
package com.galroto.ctf.storedmessage.service;

import com.galroto.ctf.dataobject.storedmessage.StoredMessageData;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * Messages stored in the queues of the server.
 */
public interface StoredMessageService {

    GuidKey createStoredMessage(String messageQueue, String queueContent, UserSessionKey... sessionKey);

    void deleteStoredMessage(GuidKey queuemessageId, UserSessionKey... sessionKey);

    StoredMessageData getStoredMessageData(GuidKey messageId, UserSessionKey... sessionKey);

    List<StoredMessageData> getStoredMessages(String messageQueue, int value, UserSessionKey... sessionKey);

    int getStoredMessagesCount(String queueName, UserSessionKey... sessionKey);

}

/*
 * Integration tests for the stored message service, which keeps string messages under a named
 * queue and returns them by key or as a list for one queue. Each test builds its queue names with
 * GuidKey.newKey, so its queues are expected to hold only the messages it creates. It then reads
 * those messages back and checks queue, content, count and order before deleting them. setUp looks
 * up the service and must run first.
 */
package com.jalvinex.sf.server.services.storedmessage;

import com.galroto.ctf.dataobject.storedmessage.StoredMessageData;
import com.galroto.ctf.storedmessage.service.StoredMessageService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.GuidKey;

import java.util.List;

public class StoredMessageServiceTest extends SfServerCactusTestCase {

    ////
    //// Instance Variables
    ////

    private StoredMessageService mStoredMessageService;


    ////
    //// Constructors
    ////

    public StoredMessageServiceTest(String name) {
        super(name);
    }


    ////
    //// TestCase Implementation
    ////

    /**
     * @see TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // A fresh service reference is fetched before each test, and it is the only state the
        // tests share.
        mStoredMessageService = ServiceUtil.getStoredMessageService();
    }


    /**
     * @see TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }


    ////
    //// Test Methods
    ////

    /**
     * Test for @see com.galroto.ctf.storedmessage.service.StoredMessageService#createStoredMessage
     */
    public void testCreateStoredMessage() throws Exception {
        // A GUID-based queue name keeps this message apart from the messages of any other queue.
        String messageQueue = GuidKey.newKey("msgq").getGuid();
        String messageContent = "Test Message";

        // The returned key is needed both to read the message back and to delete it.
        GuidKey messageId = mStoredMessageService.createStoredMessage(messageQueue, messageContent);
        StoredMessageData messageData = mStoredMessageService.getStoredMessageData(messageId);

        assertEquals("Message Queue", messageQueue, messageData.getQueue());
        // The casts make the call resolve to the assertEquals(String, Object, Object) overload,
        // whatever type getContent declares.
        assertEquals("Message Queue", (Object) messageContent, (Object) messageData.getContent());

        mStoredMessageService.deleteStoredMessage(messageId);
    }


    /**
     * Test for @see com.galroto.ctf.storedmessage.service.StoredMessageService#getStoredMessages
     */
    public void testGetStoredMessages() throws Exception {
        // Test messages for queue 1
        String messageQueue1 = GuidKey.newKey("msgq").getGuid();
        String queue1Content1 = "Test Message 1 - Queue 1";
        String queue1Content2 = "Test Message 2 - Queue 1";
        String queue1Content3 = "Test Message 3 - Queue 1";

        GuidKey queue1message1Id = mStoredMessageService.createStoredMessage(messageQueue1, queue1Content1);
        // The pauses give the messages separate creation times. The assertions below expect each
        // queue's list in creation order, with message 1 at index 0 through message 3 at index 2.
        Thread.sleep(1500);
        GuidKey queue1message2Id = mStoredMessageService.createStoredMessage(messageQueue1, queue1Content2);
        Thread.sleep(1500);
        GuidKey queue1message3Id = mStoredMessageService.createStoredMessage(messageQueue1, queue1Content3);

        // Test messages for queue 2
        String messageQueue2 = GuidKey.newKey("msgq").getGuid();
        String queue2Content1 = "Test Message 1 - Queue 2";
        String queue2Content2 = "Test Message 2 - Queue 2";
        String queue2Content3 = "Test Message 3 - Queue 2";

        // Queue 2 gets three messages of its own, so each per-queue list below also shows that the
        // other queue's messages are left out.
        GuidKey queue2message1Id = mStoredMessageService.createStoredMessage(messageQueue2, queue2Content1);
        Thread.sleep(1500);
        GuidKey queue2message2Id = mStoredMessageService.createStoredMessage(messageQueue2, queue2Content2);
        Thread.sleep(1500);
        GuidKey queue2message3Id = mStoredMessageService.createStoredMessage(messageQueue2, queue2Content3);

        // Each StoredMessageData id in the list is compared with the GUID string of the key
        // returned when that message was created.
        List<StoredMessageData> messageIds = mStoredMessageService.getStoredMessages(messageQueue1, 10);
        assertEquals("Messags in Queue: " + messageQueue1, 3, messageIds.size());
        assertEquals("ID of Message 1 in Queue 1", queue1message1Id.getGuid(), messageIds.get(0).getId());
        assertEquals("ID of Message 2 in Queue 1", queue1message2Id.getGuid(), messageIds.get(1).getId());
        assertEquals("ID of Message 3 in Queue 1", queue1message3Id.getGuid(), messageIds.get(2).getId());

        messageIds = mStoredMessageService.getStoredMessages(messageQueue2, 10);
        assertEquals("Messags in Queue: " + messageQueue2, 3, messageIds.size());
        assertEquals("ID of Message 1 in Queue 2", queue2message1Id.getGuid(), messageIds.get(0).getId());
        assertEquals("ID of Message 2 in Queue 2", queue2message2Id.getGuid(), messageIds.get(1).getId());
        assertEquals("ID of Message 3 in Queue 2", queue2message3Id.getGuid(), messageIds.get(2).getId());

        // All six messages from both queues are deleted by their keys.
        mStoredMessageService.deleteStoredMessage(queue1message1Id);
        mStoredMessageService.deleteStoredMessage(queue1message2Id);
        mStoredMessageService.deleteStoredMessage(queue1message3Id);

        mStoredMessageService.deleteStoredMessage(queue2message1Id);
        mStoredMessageService.deleteStoredMessage(queue2message2Id);
        mStoredMessageService.deleteStoredMessage(queue2message3Id);
    }


    /**
     * Test for @see com.galroto.ctf.storedmessage.service.StoredMessageService#deleteStoredMessage
     */
    public void testDeleteMessage() throws Exception {
        String messageQueue = GuidKey.newKey("msgq").getGuid();
        String message1 = "Test Message 1";
        String message2 = "Test Message 2";
        String message3 = "Test Message 3";

        GuidKey message1Id = mStoredMessageService.createStoredMessage(messageQueue, message1);
        Thread.sleep(1500);
        GuidKey message2Id = mStoredMessageService.createStoredMessage(messageQueue, message2);
        Thread.sleep(1500);
        GuidKey message3Id = mStoredMessageService.createStoredMessage(messageQueue, message3);

        // Deleting the middle message leaves messages 1 and 3. The list must close the gap, so
        // message 3 moves to index 1.
        mStoredMessageService.deleteStoredMessage(message2Id);

        List<StoredMessageData> messageIds = mStoredMessageService.getStoredMessages(messageQueue, 10);
        assertEquals("Messags in Queue: " + messageQueue, 2, messageIds.size());
        assertEquals("ID of Message 1 in Queue", message1Id.getGuid(), messageIds.get(0).getId());
        assertEquals("ID of Message 2 in Queue", message3Id.getGuid(), messageIds.get(1).getId());

        // The two remaining messages are removed so the queue ends empty.
        mStoredMessageService.deleteStoredMessage(message1Id);
        mStoredMessageService.deleteStoredMessage(message3Id);
    }
}

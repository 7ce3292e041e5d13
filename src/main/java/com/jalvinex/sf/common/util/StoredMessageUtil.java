package com.jalvinex.sf.common.util;

import com.galroto.ctf.storedmessage.service.StoredMessageService;
import com.jalvinex.sf.server.services.ServiceUtil;

public class StoredMessageUtil {

    public static boolean waitForEmptyEventQueue(String queueName) {
        StoredMessageService storedMessageService = ServiceUtil.getStoredMessageService();
        // Wait for the storedMessage queue to become empty
        for (int i = 0; i < 100; i++) {
            int count = storedMessageService.getStoredMessagesCount(queueName);
            if (count == 0) {
                return true;
            }
            try {
                // Sleep a while to give messages a chance to get processed
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // Keep the interrupt status and stop waiting
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}

/*
 * Sends one message of type T, reporting failure as MessagingException.
 */
package com.galroto.ctf.saturn.common.messaging;

import com.galroto.ctf.common.exceptions.MessagingException;

public interface MessagingClient<T> {

    public void sendMessage(T message) throws MessagingException;
}

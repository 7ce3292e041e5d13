/*
 * Serializable bean holding a stored message's id, queue name and content as plain strings; the
 * setters store values without checks, so any of the three may be null.
 */
package com.galroto.ctf.dataobject.storedmessage;

import java.io.Serializable;

/**
 * A message kept in a queue.
 */
public class StoredMessageData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mId;
    private String mQueue;
    private String mContent;

    public String getId() { return mId; }
    public void setId(String id) { mId = id; }
    public String getQueue() { return mQueue; }
    public void setQueue(String queue) { mQueue = queue; }
    public String getContent() { return mContent; }
    public void setContent(String content) { mContent = content; }
}

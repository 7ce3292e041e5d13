package com.jalvinex.sf.server.services.storedmessage;

import java.io.Serializable;
import java.util.Date;

/**
 * Data object holding a stored message: its queue, creation date and content.
 */
public class StoredMessageDO implements Serializable {

    /**
     * Plain bean with no validation; any field stays null until its setter is called.
     */
    private String mQueue;
    /**
     * The Date is stored and returned by reference, so a caller's later changes to it show
     * through.
     */
    private Date mDateCreated;
    /**
     * Typed as Object; because the class is Serializable, content that is not serializable makes
     * serializing this object fail.
     */
    private Object mContent;

    /**
     * @return Returns the mQueue.
     */
    public String getQueue() {
        return mQueue;
    }

    /**
     * @param queue The mQueue to set.
     */
    public void setQueue(String queue) {
        this.mQueue = queue;
    }

    /**
     * @return Returns the dateCreated.
     */
    public Date getDateCreated() {
        return mDateCreated;
    }

    /**
     * @param dateCreated The mDateCreated to set.
     */
    public void setDateCreated(Date dateCreated) {
        this.mDateCreated = dateCreated;
    }

    /**
     * JavaBeans-type get method for the content object
     *
     * @return the content object
     */
    public Object getContent() {
        return mContent;
    }

    /**
     * Simple JavaBeans-type set method for the content object
     *
     * @param content the content object
     */
    public void setContent(Object content) {
        mContent = content;
    }
}

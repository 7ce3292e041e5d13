package com.jalvinex.sf.events;

import java.util.Map;

/**
 * Gives event handlers access to the original and updated data of an event,
 * e-mail sending and integration credentials.
 */
public interface EventHandlerContext {

    /**
     * These lookups take a field name and may throw any checked exception, so handlers must catch
     * or declare it.
     */
    public Object getOriginalData(String fieldName) throws Exception;
    public Object getUpdatedData(String fieldName) throws Exception;

    public boolean sendEmail(String cc, String from, String to, String mimetype, String subject, String comment, Map dataBinding);
    public boolean sendHtmlEmail(String cc, String from, String to, String mimetype, String subject, String comment, Map dataBinding);
    
    public String getOneTimeToken() throws Exception;
    public String getIntegratedAppSharedKey();
	
}

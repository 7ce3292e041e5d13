package com.jalvinex.sf.client.util;

import com.jalvinex.sf.client.common.ClientConstants;
import com.jalvinex.sf.common.util.RequestUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Messages for the user that outlive the request, such as the outcome of an action that
 * redirects: they are kept in the HTTP session (where Struts keeps its session messages) until a
 * page has shown them. Each message is filed under the name of the application whose bundle holds
 * its text.
 */
public class SessionMessages {

    private SessionMessages() {
    }

    /**
     * Adds a message of the global bundle.
     */
    public static void addSessionMessage(HttpServletRequest request, String key) {
        add(request, ClientConstants.GLOBAL_MODULE, new ActionMessage(key));
    }

    /**
     * Adds a message of the bundle of the request's application.
     *
     * @param arg the value of the message's {0}, or null
     */
    public static void addSessionMessageCurrentBundle(HttpServletRequest request, String key, String arg) {
        add(request, RequestUtil.getBundle(request), new ActionMessage(key, arg));
    }

    private static void add(HttpServletRequest request, String bundle, ActionMessage message) {
        HttpSession session = request.getSession();
        synchronized (session) {
            ActionMessages messages = (ActionMessages) session.getAttribute(Globals.MESSAGE_KEY);
            if (messages == null) {
                messages = new ActionMessages();
                session.setAttribute(Globals.MESSAGE_KEY, messages);
            }
            messages.add(bundle, message);
        }
    }
}

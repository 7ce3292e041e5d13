package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionManager;
import com.jalvinex.sf.client.util.UserSessions;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Us to list all of the logged in users. This helps to show us who is logged in
 */
public class ListUserSessionsAction extends AbstractAction {

    protected static final Logger smLogger = Logger.getLogger(ListUserSessionsAction.class);

    /**
     * Get a map of all the users that are logged in and the number of sessions they have.
     * This is used to display on the screen.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {

        //If something was submitted we don't really have and forms but
        //we will assume that we intend to kill the user session.
        String submittedValue = getSubmittedValue();
        Map openSessions = SessionManager.getOpenSessions();

        int userCount = 0;
        int sessionCount = 0;

        //check if we have anything to kill
        if (isSubmitted()) {
            // get user name of the ceo who kills nefarious user sessions
            UserDO userData = SessionManager.getUserData(request);
            String killingUser = (userData == null) ? "nobody" : userData.getUsername();

            // we will kill all of the sessions
            if (submittedValue.equals("CLEAR_ALL_SESSIONS")) {
                Iterator userSessionKeysIterator = openSessions.keySet().iterator();
                while (userSessionKeysIterator.hasNext()) {
                    String username = (String)userSessionKeysIterator.next();
                    UserSessions userSessions = (UserSessions)openSessions.get(username);
                    Iterator iterator = userSessions.getSessionKeys().iterator();
                    while (iterator.hasNext()) {
                        UserSessionKey userSessionKey = (UserSessionKey)iterator.next();
                        SessionManager.logoff(userSessions.getSessionObject(userSessionKey));
                        userSessions.removeSession(userSessionKey);
                        smLogger.info("A session of user " +
                                username + " was killed by " + killingUser + ".");
                    }
                }
            }

            // lowly user may kill only the session in hand rather than all of the sessions
            // in the kingdom
            else {
                String[] valueParts = submittedValue.split(":");
                if (valueParts.length != 2) {
                    smLogger.error("There was a problem with the request.  The " +
                            "submited value wasn't as expected.");
                }
                else {
                    String username = valueParts[0];
                    UserSessionKey userSessionKey = new UserSessionKey(valueParts[1]);

                    UserSessions userSessions = (UserSessions)openSessions.get(username);
                    if (userSessions != null) {
                        SessionManager.logoff(userSessions.getSessionObject(userSessionKey));
                        userSessions.removeSession(userSessionKey);
                        smLogger.info("A session of user " +
                                username + " was killed by " + killingUser + ".");
                    }
                }
            }
        }

        // We need all session information
        if (openSessions != null && openSessions.size() > 0) {
            Iterator userSessionsKeysIterator = openSessions.keySet().iterator();
            while (userSessionsKeysIterator.hasNext()) {
                String username = (String)userSessionsKeysIterator.next();
                UserSessions userSessions = (UserSessions)openSessions.get(username);
                if (userSessions != null) {
                    userCount++;
                    sessionCount += userSessions.getSessionCount();
                }
            }
        }
        request.setAttribute("openSessions", openSessions);
        request.setAttribute("userCount", Integer.valueOf(userCount));
        request.setAttribute("sessionCount", Integer.valueOf(sessionCount));

        if (isSubmitted()) {
            return findForward(mapping, "showAfterSubmitted");
        }
        else {
            return findForward(mapping, "show");
        }
    }

}

/*
 * Makes every member of the current project request removal from it. It first collects the
 * creators of pending removal requests, so members who already asked to leave are skipped. It then
 * walks the member list and files a removal request for each remaining member. Each member gets a
 * per-user message under "user" in the ActionErrors saved on the request, whether a request was
 * filed or the member was already leaving. The page is always "success" unless no project is
 * selected.
 */
package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.server.services.core.ProjectMembershipRequestList;
import com.jalvinex.sf.server.services.core.ProjectMembershipRequestRow;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * MassExodusAction This class removes all project members from the project. This provides a quick and dirty means of removing
 * a lot of project members.
 */
public class MassExodusAction extends AbstractAction {
    /**
     * Removes all project members from the project.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws RBACPermissionDeniedException, NoSuchObjectException, InvalidUsernameException {
        // Checked before anything else, so a logged-out user never reaches the project lookups.
        requireUserLoggedIn();
        // A plain visit only shows the "success" page and makes no changes.
        if (isSubmitted()) {
            ActionErrors errors = new ActionErrors();

            // set up a hash map to hold the usernames
            HashMap userMap = new HashMap();

            //if we don't have a project, throw an error
            if (getProjectPath() == null) {
                // Without a project in context there is nothing to act on, so the user is sent to
                // "failure" with this message.
                errors.add("user", new ActionError("error.mass-exodus.project-required"));
                saveErrors(request, errors);
                return findForward(mapping, "failure");
            }

            //get the session key to get the user information
            UserSessionKey sessionKey = getSessionKey();
            ProjectMembershipRequestList projMemList = null;
            try {
                // Both checked exceptions from this call are wrapped in SfSystemException below,
                // so they reach the caller unchecked rather than as the declared
                // RBACPermissionDeniedException.
                projMemList = getCoreService().listPendingProjectMembershipRemoveRequests( getProjectKey(), null,
                        100, new UserSessionKey[] {sessionKey});
            } catch (RBACPermissionDeniedException e) {
                throw new SfSystemException(e);
            } catch (SearchQuerySyntaxException e) {
                throw new SfSystemException(e);
            }
            // Keyed by request creator, with the username as its own value, so a lookup below
            // returns non-null only for members who already have a pending removal request.
            Iterator iterator = projMemList.iterator();
            while(iterator.hasNext()){
                ProjectMembershipRequestRow row = (ProjectMembershipRequestRow)iterator.next();
                userMap.put(row.getCreatedBy(), row.getCreatedBy());
            }

            //get the list of project members
            ProjectMemberList memberList = getCoreService().getProjectMembers(getProjectKey(), false,
                    new UserSessionKey[] {sessionKey});

            Iterator iter = memberList.iterator();
            String userName = null;
            while (iter.hasNext()) {
                ProjectMemberRow row = (ProjectMemberRow)iter.next();
                userName = (String)userMap.get(row.getUsername());
                // A null here means the member has no pending request, so one is filed on their
                // behalf.
                if(userName == null){
                    //request to be removed from the project.
                    getCoreService().requestProjectMembershipRemove(getProjectKey(), row.getUsername(),
                        "And I'm outta here (with the Mass Exodus)", new UserSessionKey[]{sessionKey});
                    // ActionErrors carries informational messages here, not only errors: one entry
                    // per member, all under the "user" key.
                    errors
                        .add("user",new ActionError("bootstrap.mass-exodus.user-leaving", row.getUsername()));
                }else{
                    errors
                    .add("user",new ActionError("error.mass-exodus.already-leaving", userName));
                }
            }
            // Messages are saved before the forward, so the "success" page can list who is
            // leaving.
            saveErrors(request, errors);
            errors.add("status", new ActionError("error.mass-exodus.request-done"));
        }
        // Reached both after a submit and on a plain visit.
        return findForward(mapping, "success");
    }
}

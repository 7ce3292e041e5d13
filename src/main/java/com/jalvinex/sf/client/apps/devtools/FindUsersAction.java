/*
 * Backs the developer user search page. On every request it loads the project list for the
 * selector. On a submit other than "Cancel", it builds criteria from the FindUsersForm and asks
 * the user service for matches. It always forwards to "find" with a "userList" attribute, which is
 * empty when no search runs.
 */
package com.jalvinex.sf.client.apps.devtools;

import com.jalvinex.sf.client.apps.sfmain.FindUsersForm;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manage the listing/querying of users.
 */
public class FindUsersAction extends AbstractAction {

    /**
     * Get the core service and fetch both the list of users and the list of project that can be selected in a pull down
     * menu.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws SearchQuerySyntaxException, RBACPermissionDeniedException {
        // Loaded before the submit check, so the project dropdown is filled on first view, on
        // cancel and after a search.
        ProjectList projectList = getCoreService().getProjectList(null, new UserSessionKey[]{getSessionKey()});
        request.setAttribute("projectList", projectList);

        // The mapping must bind a FindUsersForm to this action, or this cast fails.
        FindUsersForm findUsersForm = (FindUsersForm)form;
        if (isSubmitted() && !"Cancel".equals(getSubmittedValue())) {

            String pathString = findUsersForm.getProjectPath();
            ProjectPath projectPath = null;
            // A null or empty path leaves projectPath null, which means no project filter.
            if (pathString != null && !pathString.equals("")) {
                projectPath = new ProjectPath(findUsersForm.getProjectPath());
            }
            String match = findUsersForm.getMatch();
            String status = findUsersForm.getStatus();

            // With no project, match or status given, the service is not called and an empty list
            // is returned.
            if ((projectPath == null) && (match == null || match.equals("")) && (status == null || status.equals(""))) {
                UserList userList = new UserList();
                request.setAttribute("userList", userList);
                return mapping.findForward("find");
            }

            UserList userList = getUserService()
                    .findUsers(match, status, projectPath, new UserSessionKey[]{getSessionKey()});

            request.setAttribute("userList", userList);
            return mapping.findForward("find");

        }

        // Reached on first view or on Cancel; resetting clears any previously entered criteria.
        findUsersForm.reset(mapping, request);
        UserList userList = new UserList();
        request.setAttribute("userList", userList);
        return mapping.findForward("find");

    }

}

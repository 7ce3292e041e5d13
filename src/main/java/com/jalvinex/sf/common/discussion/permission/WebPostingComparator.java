/*
 * Works out the effective web-posting setting for a project or a forum by combining the site-wide
 * value from configuration with the project's stored "webPosting" preference. For forums, the
 * forum's own value is also included, and all candidates go to the inherited getMostRestrictive.
 * getRestrictionOrderList supplies the ranking of the four audience constants, from forum admins
 * to all web users.
 */
package com.jalvinex.sf.common.discussion.permission;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.discussion.DiscussionConstants;
import com.jalvinex.sf.server.types.DiscussionAppFolderKey;
import com.jalvinex.sf.server.types.DiscussionAppFolderType;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.List;

public class WebPostingComparator extends AbstractForumPermissionSettingComparator {
    @Override
    protected List<Integer> getRestrictionOrderList() {
        // The order in which the constants are added is the ranking itself, so inserting or moving
        // an entry changes which setting counts as most restrictive.
        List<Integer> newList = new ArrayList<Integer>();
        newList.add(DiscussionConstants.FORUM_ADMINS);
        newList.add(DiscussionConstants.FORUM_POSTERS);
        newList.add(DiscussionConstants.LOGGED_IN_WEB_USERS);
        newList.add(DiscussionConstants.ALL_WEB_USERS);
        return newList;
    }

    Integer getMostRestrictiveProjectWebPosting(ProjectPath path) {
        try {
            int domainValue = getConfig().getDiscussionWebPosting();
            DiscussionAppFolderKey discussionAppfolderKey = (DiscussionAppFolderKey) getCoreService()
                    .getFolderKey(DiscussionApplication.getApplicationFolder(path), new UserSessionKey[0]);
            String webPosting = (String) getCoreService().getPreferenceValue(DiscussionAppFolderType.getType(), null, discussionAppfolderKey,
                    "webPosting", true, new UserSessionKey[0]);
            // The default of 1 is kept when the preference is null or not numeric, because
            // Integer.parseInt throws NumberFormatException in both cases and the catch below
            // swallows it.
            int projectValue = 1;
            try {
                projectValue = Integer.parseInt(webPosting);
            } catch (NumberFormatException e) {
            }
            return getMostRestrictive(domainValue, projectValue);
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    Integer getMostRestrictiveForumWebPosting(ProjectPath path, int forumWebPosting) {
        try {
            int domainValue = getConfig().getDiscussionWebPosting();
            DiscussionAppFolderKey discussionAppfolderKey = (DiscussionAppFolderKey) getCoreService()
                    .getFolderKey(DiscussionApplication.getApplicationFolder(path), new UserSessionKey[0]);
            String webPosting = (String) getCoreService().getPreferenceValue(DiscussionAppFolderType.getType(), null, discussionAppfolderKey,
                    "webPosting", true, new UserSessionKey[0]);
            int projectValue = 1;
            try {
                projectValue = Integer.parseInt(webPosting);
            } catch (NumberFormatException e) {
            }
            // The project lookup matches getMostRestrictiveProjectWebPosting, but the forum's own
            // setting joins as a third candidate, so the result can be no looser than the domain,
            // project or forum value.
            return getMostRestrictive(domainValue, projectValue, forumWebPosting);
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }
}

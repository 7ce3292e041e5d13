/*
 * Works out the email posting level for a project or forum: it reads getDiscussionEmailPosting
 * from configuration and the emailPosting preference of the project's discussion folder, adds the
 * forum value for a forum, and accepts only the five ids in getRestrictionOrderList. The base
 * class validates each value against that list and returns the smallest; a rejected value or any
 * lookup failure ends as SfSystemException.
 */
package com.jalvinex.sf.common.discussion.permission;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.discussion.DiscussionConstants;
import com.jalvinex.sf.server.types.DiscussionAppFolderKey;
import com.jalvinex.sf.server.types.DiscussionAppFolderType;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to retrieve the most restrictive forum email posting setting.
 */
public class EmailPostingComparator extends AbstractForumPermissionSettingComparator {

   private static final Logger smLogger = Logger.getLogger(EmailPostingComparator.class);

   /**
    * Membership alone matters: the base class picks by integer value, not by position here, and
    * keeps the first list it gets.
    */
   protected List<Integer> getRestrictionOrderList() {
       List<Integer> newList = new ArrayList<Integer>();
       newList.add(DiscussionConstants.FORUM_ADMINS);
       newList.add(DiscussionConstants.FORUM_POSTERS);
       newList.add(DiscussionConstants.LOGGED_IN_USERS);
       newList.add(DiscussionConstants.KNOWN_EMAILS);
       newList.add(DiscussionConstants.ALL_USERS);
       return newList;
   }

   Integer getMostRestrictiveProjectEmailPosting(ProjectPath projectPath) {

      try {
         int domainEmailPosting = getConfig().getDiscussionEmailPosting();

         DiscussionAppFolderKey discussionAppfolderKey =
                 (DiscussionAppFolderKey) getCoreService().getFolderKey(DiscussionApplication.getApplicationFolder(projectPath), new UserSessionKey[0]);

         String projectEmailPostingString =
                 (String) getCoreService().getPreferenceValue(DiscussionAppFolderType.getType(), null,
                                                                  discussionAppfolderKey, "emailPosting", true, new UserSessionKey[0]);

         // If emailPosting value is invalid then the default value is kept
         int projectEmailPosting = 1;
         try {
            // An unparseable or absent preference leaves 1, and neither method in this class logs
            // it.
            projectEmailPosting = Integer.parseInt(projectEmailPostingString);
         } catch (NumberFormatException ignored) {
         }
         // For domain 5 and project 1, if both are valid ids, 1 is returned.
         return getMostRestrictive(domainEmailPosting, projectEmailPosting);
      } catch (Exception e) {
         throw new SfSystemException(e);
      }
   }

   /**
    * The forum argument is not parsed, but it still must be one of the listed ids.
    */
   Integer getMostRestrictiveForumEmailPosting(ProjectPath projectPath, int forumEmailPosting) {

      try {
         int domainEmailPosting = getConfig().getDiscussionEmailPosting();

         DiscussionAppFolderKey discussionAppfolderKey =
                 (DiscussionAppFolderKey) getCoreService().getFolderKey(DiscussionApplication.getApplicationFolder(projectPath), new UserSessionKey[0]);

         String projectEmailPostingString =
                 (String) getCoreService().getPreferenceValue(DiscussionAppFolderType.getType(), null,
                                                                  discussionAppfolderKey, "emailPosting", true, new UserSessionKey[0]);

         // If emailPosting value is invalid then the default value is kept
         int projectEmailPosting = 1;
         try {
            projectEmailPosting = Integer.parseInt(projectEmailPostingString);
         }
         catch (NumberFormatException ignored) {
         }

         // Smallest of three: domain 2, project 4 and forum 3 give 2.
         return getMostRestrictive(domainEmailPosting, projectEmailPosting, forumEmailPosting);

      } catch (Exception e) {
         // Callers receive only this unchecked wrapper.
         throw new SfSystemException(e);
      }
   }
}

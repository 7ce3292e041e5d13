/*
 * Works out the email monitoring level for a project or forum by combining the domain-wide value
 * from configuration, the project's emailMonitoring preference on its discussion folder and, for a
 * forum, the forum's own value. Both methods read the same two sources, then hand the integers to
 * the base class, which rejects any value not in getRestrictionOrderList and returns the
 * numerically smallest. Any failure, including a rejected value, comes out as an
 * SfSystemException.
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
 * Helper class to retrieve the most restrictive forum email monitoring setting.
 */
public class EmailMonitoringComparator extends AbstractForumPermissionSettingComparator {

   private static final Logger smLogger = Logger.getLogger(EmailMonitoringComparator.class);

   /**
    * The base class caches the first list it gets, so this runs once per instance; the list is
    * only checked for membership, so reordering these entries does not change which value wins.
    */
   protected List<Integer> getRestrictionOrderList() {
       List<Integer> newList = new ArrayList<Integer>();
       newList.add(DiscussionConstants.FORUM_ADMINS);
       newList.add(DiscussionConstants.FORUM_VIEWERS);
       newList.add(DiscussionConstants.LOGGED_IN_USERS);
       newList.add(DiscussionConstants.MONITOR_ALL_USERS);
       return newList;
   }

   Integer getMostRestrictiveProjectEmailMonitoring(ProjectPath projectPath) {

      try {
         int domainEmailMonitoring = getConfig().getDiscussionEmailMonitoring();

         DiscussionAppFolderKey discussionAppfolderKey =
                 (DiscussionAppFolderKey) getCoreService().getFolderKey(DiscussionApplication.getApplicationFolder(projectPath), new UserSessionKey[0]);

         String projectEmailMonitoringString =
                 (String) getCoreService().getPreferenceValue(DiscussionAppFolderType.getType(), null,
                                                                  discussionAppfolderKey, "emailMonitoring", true, new UserSessionKey[0]);

         // If emailMonitoring value is invalid then the default value is kept
         int projectEmailMonitoring = 1;
         // A missing preference gives null, and parseInt(null) throws NumberFormatException too,
         // so it also falls back to 1; the fallback is then validated like any other value.
         try {
            projectEmailMonitoring = Integer.parseInt(projectEmailMonitoringString);
         }
         catch (NumberFormatException ignored) {
         }
         // With domain 3 and project 2, both valid ids, the result is 2.
         return getMostRestrictive(domainEmailMonitoring, projectEmailMonitoring);
      } catch (Exception e) {
         // The methods declare no checked exceptions, so everything caught here, checked or not,
         // is rethrown as SfSystemException.
         throw new SfSystemException(e);
      }
   }

   Integer getMostRestrictiveForumEmailMonitoring(ProjectPath projectPath, int forumEmailMonitoring) {

      try {
         int domainEmailMonitoring = getConfig().getDiscussionEmailMonitoring();

         DiscussionAppFolderKey discussionAppfolderKey =
                 (DiscussionAppFolderKey) getCoreService().getFolderKey(DiscussionApplication.getApplicationFolder(projectPath), new UserSessionKey[0]);

         String projectEmailMonitoringString =
                 (String) getCoreService().getPreferenceValue(DiscussionAppFolderType.getType(), null,
                                                                  discussionAppfolderKey, "emailMonitoring", true, new UserSessionKey[0]);

         // If emailMonitoring value is invalid then the default value is kept
         int projectEmailMonitoring = 1;
         try {
            projectEmailMonitoring = Integer.parseInt(projectEmailMonitoringString);
         } catch (NumberFormatException ignored) {
            // Only this forum variant logs the bad value, and only at debug level.
            if (smLogger.isDebugEnabled()) {
               smLogger.debug("Discussion Folder : " + discussionAppfolderKey.getGuid() +
                              " has invalid emailMonitoring value :" + projectEmailMonitoringString);
            }
         }

         // The forum value is validated as well; with domain 4, project 2 and forum 3 the result
         // is 2.
         return getMostRestrictive(domainEmailMonitoring, projectEmailMonitoring, forumEmailMonitoring);

      } catch (Exception e) {
         throw new SfSystemException(e);
      }
   }
}

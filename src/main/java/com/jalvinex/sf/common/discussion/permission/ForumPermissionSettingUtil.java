/*
 * Gives static access to the forum setting comparators: each static method forwards to one of
 * three comparator instances created when this class is loaded. Those instances cache the
 * configuration object, core service and id list on first use, so every caller shares them and the
 * configuration fetched first is reused for all later calls.
 */
package com.jalvinex.sf.common.discussion.permission;

import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Helper class to retrieve the most restrictive forum setting of the domain setting, forum setting and
 * the project setting.
 *
 */
public class ForumPermissionSettingUtil {

   private static EmailPostingComparator smEmailPostingComparator = new EmailPostingComparator();

   private static EmailMonitoringComparator smEmailMonitoringComparator = new EmailMonitoringComparator();

   private static WebPostingComparator smWebPostingComparator = new WebPostingComparator();


   /**
    * Project-level result: the smaller of the domain and project values.
    */
   public static Integer getMostRestrictiveProjectEmailPosting(ProjectPath projectPath) {
      return smEmailPostingComparator.getMostRestrictiveProjectEmailPosting(projectPath);
   }

   /**
    * Forum-level result also weighs the given forum value, which must be a valid id or the call
    * throws SfSystemException.
    */
   public static Integer getMostRestrictiveForumEmailPosting(ProjectPath projectPath, int forumEmailPosting) {
      return smEmailPostingComparator.getMostRestrictiveForumEmailPosting(projectPath, forumEmailPosting);
   }

   public static Integer getMostRestrictiveProjectEmailMonitoring(ProjectPath projectPath) {
      return smEmailMonitoringComparator.getMostRestrictiveProjectEmailMonitoring(projectPath);
   }

   public static Integer getMostRestrictiveForumEmailMonitoring(ProjectPath projectPath, int forumEmailMonitoring) {
      return smEmailMonitoringComparator.getMostRestrictiveForumEmailMonitoring(projectPath, forumEmailMonitoring);
   }

   public static Integer getMostRestrictiveProjectWebPosting(ProjectPath projectPath) {
      return smWebPostingComparator.getMostRestrictiveProjectWebPosting(projectPath);
   }

   public static Integer getMostRestrictiveForumWebPosting(ProjectPath projectPath, int forumWebPosting) {
      return smWebPostingComparator.getMostRestrictiveForumWebPosting(projectPath, forumWebPosting);
   }
}

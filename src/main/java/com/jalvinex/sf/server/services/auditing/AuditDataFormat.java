package com.jalvinex.sf.server.services.auditing;

import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.common.services.user.UserService;
import com.galroto.ctf.core.service.RestrictedCoreService;
import com.galroto.ctf.frs.service.RestrictedFrsService;
import com.galroto.ctf.planning.service.RestrictedPlanningFolderService;
import com.galroto.ctf.tag.service.RestrictedTagService;
import com.galroto.ctf.user.service.RestrictedUserService;
import com.jalvinex.sf.common.util.DateUtil;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.common.util.Translator;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.PlanningFolderType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TeamKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Data formatting utility to get the proper value to display.
 */
public class AuditDataFormat {
  public static final String PLANNING_APPLICATION_NAME = "planning";

  /**
   * Gets the field value formatted for the UI.
   * 
   * @param propertyType The property type.
   * 
   * @param value the field value.
   * 
   * @return the <code>FormattedData</code> associated with the type and value.
   */
  public static FormattedData getFormattedValue(AuditingPropertyType propertyType, String value) {
    FormattedData formattedData = new FormattedData();
    // A blank or whitespace-only value returns "" before the type is looked at, so no service is
    // called and the formatted value is never null on this path.
    if (value == null || "".equals(value.trim())) {
      formattedData.setFormattedValue("");
    }
    else if (propertyType.equals(AuditingPropertyType.DATE)) {
      // DATE values are stored as epoch milliseconds in text; a value that is not a number throws
      // NumberFormatException out of this method.
      Date oldDate = new Date(Long.parseLong(value));
      formattedData.setFormattedValue(DateUtil.formatSystemDate(oldDate));
    }
    else if (propertyType.equals(AuditingPropertyType.USERNAME)) {
      // Only this branch and the generic "Key" branch can mark the value as deleted; the other
      // lookups report missing objects through the returned text alone.
      getUserNameFromUserId(value, formattedData);
    }
    else if (propertyType.equals(AuditingPropertyType.USER_KEY_ARRAY)) {
      formattedData.setFormattedValue(getUserNamesFromUserIds(value));
    }
    else if (propertyType.equals(AuditingPropertyType.PLANNING_FOLDER_KEY)) {
      // The specific key types are tested before the generic suffix match further down, so they
      // keep their own formatting even if their names also end in "Key".
      formattedData.setFormattedValue(getPlanningFolderTitle(value));
    }
    else if (propertyType.equals(AuditingPropertyType.RELEASE_KEY)) {
      formattedData.setFormattedValue(getReleasePackageTitle(value));
    }
    else if (propertyType.equals(AuditingPropertyType.TAG_TYPE)) {
      formattedData.setFormattedValue(getTagNames(value));
    }
    else if (propertyType.toString().endsWith("Key")) {
      // if the property has any other key value.
      getObjectDataFromObjectId(value, formattedData);
    }
    else {
      // Any other type is shown as the raw stored string.
      formattedData.setFormattedValue(value);
    }
    return formattedData;
  }

  /**
   * To check if the property type requires the data to
   * be cached.
   * 
   * @return true if the property type needs to be cached.
   */
  public static boolean isCacheableType(AuditingPropertyType propertyType) {
    // Mirrors the lookup branches of getFormattedValue. DATE is pure formatting and is left out.
    // USER_KEY_ARRAY is not listed by name, so it counts as cacheable only if its string form ends
    // in "Key".
    if (propertyType.equals(AuditingPropertyType.USERNAME) ||
        propertyType.equals(AuditingPropertyType.PLANNING_FOLDER_KEY) ||
        propertyType.equals(AuditingPropertyType.RELEASE_KEY) ||
        propertyType.toString().endsWith("Key") ||
        propertyType.equals(AuditingPropertyType.TAG_TYPE)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * To get the tag name(s) using the tagIds
   * 
   * @param tagIds list of tagIds
   * 
   * @return list of tagNames
   */
  private static String getTagNames(String tagIds) {

    String tagNames = "";
    // Ids are newline-separated. The set drops duplicate ids, so each tag name appears at most
    // once.
    Set<String> tagIdSet = new HashSet<String>(Arrays.asList(tagIds.split("\n")));
    RestrictedTagService tagService = ServiceUtilRestrictedIF.getTagService();
    Map<String, String> tagDetailsMap = new HashMap<String, String>();
    // Names come out in the iteration order of the returned map, not the input order. Ids missing
    // from the map are dropped without notice.
    tagDetailsMap = tagService.getTagIdNameMap(tagIdSet);
    if (tagDetailsMap.size() > 0) {
      tagNames = tagDetailsMap.entrySet().stream()
          .map((entry) -> entry.getValue())
          .collect(Collectors.joining("\n"));
    }
    // Stays "" when none of the ids resolved to a tag.
    return tagNames;
  }

  /**
   * Helper method to get the package and release title of a given releaseId
   * 
   * @param releaseId the id of the release that we are interested in
   * 
   * @return <code>String</code> the formatted value of the release
   *          (package title > release title)
   */
  private static String getReleasePackageTitle(String releaseId) {
    String releaseTitle = "";
    RestrictedFrsService frs = ServiceUtilRestrictedIF.getFrsService();
    RestrictedCoreService coreService = ServiceUtilRestrictedIF.getCoreService();
    FolderPath releasePath = null;
    try {
      // The release id is resolved to a key and then to a folder path. The package is read from
      // the parent folder of the release path.
      releasePath = coreService.getFolderPath((FolderKey) ServiceUtilRestrictedIF.getAppRegistryService().getObjectKey(releaseId));
      ReleaseDO releaseDO = frs.getReleaseData(releasePath);
      PackageDO packageDO = frs.getPackageData(releaseDO.getPath().getParentFolderPath());
      // Example: package "Tools" and release "1.0" give "Tools > 1.0".
      releaseTitle = packageDO.getTitle() + " > " + releaseDO.getTitle();
      return releaseTitle;
    }
    catch (NoSuchObjectException e) {
      // A missing or unreadable release or package shows the raw id instead of a title.
      return releaseId;
    }
    catch (PermissionDeniedException e) {
      return releaseId;
    }
  }

  /**
   * Helper method to get the full title path of folder ID,
   * for e.g. {folderTitle1 > folderTitle2 > targetFolderTitle}
   * 
   * @param folderId the id of the folder that we are interested in
   * 
   * @return <code>String</code> the formatted value of the folder's full title path
   */
  private static String getPlanningFolderTitle(String folderId) {
    RestrictedCoreService coreService = ServiceUtilRestrictedIF.getCoreService();
    RestrictedPlanningFolderService planningFolderService = ServiceUtilRestrictedIF.getPlanningFolderService();
    if (StringUtil.isEmpty(folderId)) {
      return "";
    }
    try {
      List<String> planningFolderTitles = new ArrayList<String>();
      FolderKey folderKey = coreService.getFolderKey(folderId);
      FolderPath folderPath = coreService.getFolderPath(folderKey);
      // The planning application's own folder is not a planning folder, so its title comes from
      // the core folder data.
      if (PLANNING_APPLICATION_NAME.equals(folderPath.getFolderPathString())) {
        FolderDO planninAppFolder = coreService.getFolderData(folderKey);
        planningFolderTitles.add(planninAppFolder.getTitle());
      }
      else {
        PlanningFolderDO planningFolder = planningFolderService.getPlanningFolderData(new PlanningFolderKey(folderId), false);
        String currentPlanningFolderTitle = planningFolder.getTitle();
        planningFolderTitles.add(currentPlanningFolderTitle);
        // Titles are collected leaf first. The walk stops at the first parent that is not a
        // PlanningFolderKey, and that parent's title is not included.
        while (planningFolder.getParentFolderId() instanceof PlanningFolderKey) {
          planningFolder = planningFolderService.getPlanningFolderData((PlanningFolderKey) planningFolder.getParentFolderId());
          planningFolderTitles.add(planningFolder.getTitle());
        }
      }
      // Reversed to root-first order. Example: "Sprint 3" under "Release 1" gives "Release 1 >
      // Sprint 3".
      Collections.reverse(planningFolderTitles);
      return StringUtil.join(planningFolderTitles.toArray(new String[planningFolderTitles.size()]), " > ");
    }
    catch (NoSuchObjectException e) {
      // Planning folder not found - might have been deleted invoke standard API to get thrown object
      try {
        // This builds the same path from core folder data. The loop ends at the first ancestor
        // whose type is not the planning folder type.
        FolderDO planningFolderDO = coreService.getFolderData((FolderKey) ServiceUtilRestrictedIF.getAppRegistryService()
            .getObjectKey(folderId), true);
        FolderPath path = planningFolderDO.getPath();
        StringBuilder fullPath = new StringBuilder();
        fullPath.append(planningFolderDO.getTitle());
        FolderDO pfFolder = coreService.getFolderData(planningFolderDO.getParentFolderId(), true);
        while (pfFolder.getType().equals(PlanningFolderType.getType())) {
          // Prepending keeps root-first order without a reverse step.
          fullPath.insert(0, pfFolder.getTitle() + " > ");
          pfFolder = coreService.getFolderData(pfFolder.getParentFolderId(), true);
        }
        return fullPath.toString();
      }
      catch (NoSuchObjectException ex) {
        // Unlike the release lookup, a failure here yields "" rather than the id.
        return "";
      }
    }
  }

  /**
   * Helper method to get the full name of a user from the username.
   * 
   * @param username the id of the user that we are interested in
   * 
   * @return <code>FormattedData</code>
   */
  private static FormattedData getUserNameFromUserId(String username, FormattedData formattedData) {
    RestrictedUserService userService = ServiceUtilRestrictedIF.getUserService();
    try {
      User oldUser = userService.getUserPOJOUsingCache(username);
      formattedData.setFormattedValue(oldUser.getFullName());
    }
    catch (InvalidUsernameException e) {
      // For an unknown user the formatted value stays null and only the deleted flag is set, so
      // callers must handle a null value.
      formattedData.setValueDeleted(true);
    }
    return formattedData;
  }

  /**
   * Helper method to get the object title from the ID,
   * 
   * @param objectId the ID of the object we are interested in
   * 
   * @return <code>FormattedData</code>
   */
  private static FormattedData getObjectDataFromObjectId(String objectId, FormattedData formattedData) {
    String result = objectId;
    RestrictedCoreService coreService = ServiceUtilRestrictedIF.getCoreService();
    ObjectKey key = null;
    try {
      // If the first lookup fails, the value is marked deleted and looked up again with false. If
      // that also fails, the key stays null and the raw id is kept.
      key = coreService.getObjectKey(objectId);
    }
    catch (NoSuchObjectException e) {
      formattedData.setValueDeleted(true);
      try {
        key = coreService.getObjectKey(objectId, false);
      }
      catch (NoSuchObjectException e1) {
      }
    }

    try {
      if (key instanceof FolderKey) {
        FolderDO folderData = coreService.getFolderData((FolderKey) key, true);
        result = folderData.getTitle();
      }
      else if (key instanceof ItemKey) {
        ItemDO itemData = coreService.getItemData((ItemKey) key);
        result = itemData.getTitle();
      }
      else if (key instanceof ProjectKey) {
        ProjectDO projectData = coreService.getProjectData((ProjectKey) key);
        result = projectData.getTitle();
      }
      else if (key instanceof TeamKey) {
        Translator translator = new Translator();
        result = translator.getTeamTitle((TeamKey) key);
      }
    }
    catch (NoSuchObjectException e) {
    }
    // The result is still the raw id when the key is null, when it is not one of the four handled
    // key kinds, or when the data lookup failed.
    formattedData.setFormattedValue(result);
    return formattedData;
  }

  private static String getUserNamesFromUserIds(String value) {
    String delimiter = new String(new char[] {'\n'});
    UserService userService = NewServiceLookupUtil.getInstance().getNewUserService();

    // The output has one line per input id, in the same order, duplicates included.
    String[] userGuids = value.split(delimiter);

    String[] userFullnames = new String[userGuids.length];
    List<User> userList = userService.listUsersByIds(Arrays.asList(userGuids));
    Map idToFullnameMap = new HashMap();

    for (User user : userList) {
      idToFullnameMap.put(user.getId(), user.getFullName());
    }

    for (int i = 0; i < userGuids.length; i++) {
      String userGuid = userGuids[i];
      userFullnames[i] = (String) idToFullnameMap.get(userGuid);

      if (userFullnames[i] == null) {
        // An unresolved id is shown with a "$" prefix, e.g. "abc" gives "$abc".
        userFullnames[i] = "$" + userGuid;
      }
    }

    // Joining with newline keeps each output line aligned with its input id.
    return StringUtil.join(userFullnames, new String(new char[] {'\n'}));
  }

  /**
   * Simple wrapper object for formatted output data.
   */
  public static class FormattedData {
    /**
     * Null until set; it stays null when the user lookup fails.
     */
    private String formattedValue;
    private boolean valueDeleted;

    public String getFormattedValue() {
      return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
      this.formattedValue = formattedValue;
    }

    public boolean isValueDeleted() {
      return valueDeleted;
    }

    public void setValueDeleted(boolean valueDeleted) {
      this.valueDeleted = valueDeleted;
    }
  }
}

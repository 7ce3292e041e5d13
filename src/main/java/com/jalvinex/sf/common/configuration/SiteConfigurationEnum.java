/*
 * Names site-wide settings by configuration key and reads each one from the application
 * configuration service as the system user. getValue takes the constant's key, fetches the stored
 * entry and returns a Boolean, Integer or String, chosen by the entry's declared value type, or
 * null when no entry exists. The result type is whatever the caller's assignment infers, so the
 * caller must match the stored type.
 */
package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.services.configuration.AppConfigurationDO;
import com.jalvinex.sf.common.user.UserConstants;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;

public enum SiteConfigurationEnum {
    ALLOW_ANONYMOUS_ACCESS_TO_DOMAIN_HOME("allowAnonymousAccessToDomainHome"),
    REQUEST_HEADER_FOR_REMOTE_HOST("requestHeaderForRemoteHost"),
    ONLY_SITE_ADMIN_CAN_EDIT_SINGLE_SIGN_ON("onlySiteAdminCanEditSingleSignOn"),
    /**
     * The lookup uses the key string, not the constant name, so this constant reads the
     * "disableActivityGraph" entry.
     */
    ACTIVITY_LINKS_CUSTOMIZATION("disableActivityGraph"),
    ADHOC_QUERY_RESULTS_LIMIT("adhocQueryResultsLimit"),
    NOTIFY_SITE_ADMINS_FOR_SITE_ACTIVITIES("notifySiteAdminsForSiteActivities"),
    REQUIRE_EULA_ENABLED("requireEula"),
    /**
     * Likewise, this constant reads the "enableCustomizationLink" entry.
     */
    ENABLE_UI_FOR_CUSTOM_EVENT_HANDLERS("enableCustomizationLink"),
    USE_BROWSER_CACHE_PASSWORD("useBrowserCachePassword"),
    ENABLE_SITE_NEWS("enableSiteNews"),
    ENABLE_RSS("enableRss"),
    ENABLE_NEWS_FEED("enableNewsFeed"),
    ENABLE_TRACKER_FEED("enableTrackerFeed"),
    ENABLE_DISCUSSION_FEED("enableDiscussionFeed"),
    DISABLE_TYPE_RESTRICTED("disableTypeRestricted"),
    DISABLE_TYPE_UNRESTRICTED("disableTypeUnrestricted"),
    USER_NEED_PERMISSION_TO_VIEW_FULL_USER_DETAILS("userNeedPermissionToViewFullUserDetails"),
    DISABLE_PROFILE_PICTURE("disableUserProfilePicture"),
    DISABLE_PROFILE_DETAIL("disableUserProfileDetail"),
    USER_ORGANIZATION_EDITABLE("userOrganizationEditable"),
    USER_INCLUDE_ORGANIZATION("userIncludeOrganization"),
    ALLOW_NO_PASSWORD_ON_USER_CREATION("allowNoPasswordOnUserCreation"),
    APPROVE_NEW_USER_ACCOUNTS("approveNewUserAccounts"),
    DISABLE_USER_SELF_CREATION("disableUserSelfCreation"),
    RESTRICT_CREATE_PROJECT("restrictCreateProject"),
    RESTRICT_CREATE_PROJECT_TEMPLATE("restrictCreateProjectTemplate"),
    RESTRICT_JOIN_PROJECT("restrictJoinProject"),
    RESTRICT_EDIT_PROJECT_NAME("restrictEditProjectName"),
    RESTRICT_MANAGE_PROJECT_CATEGORY("restrictManageProjectCategory"),
    ARTIFACT_REJECT_CONTENT("artifactRejectContent"),
    ENABLE_DEPENDENCY_WITH_ONE_EDIT_PERMISSION("enableDependencyWithOneEditPermission"),
    DOCUMENT_MAX_FILE_UPLOAD_SIZE("documentMaxFileUploadSize"),
    DISABLE_DOCUMENT_REVIEW("disableDocumentReview"),
    DISABLE_DOCUMENT_STATUS_BUTTON("disableDocumentStatusButton"),
    REQUIRE_ASSOCIATION_ON_DOCUMENT_CREATE("requireAssociationOnDocumentCreate"),
    ALLOWED_ASSOCIATION_TYPE_ON_DOCUMENTCREATE("allowedAssociationTypeOnDocumentCreate"),
    REQUIRE_ARTIFACT_TO_BE_OPEN_ON_DOCUMENT_ASSOCIATION("requireArtifactToBeOpenOnDocumentAssociation"),
    MAX_POSTS_PER_MINUTE("maximumPostsPerMinute"),
    DISCUSSION_MAX_ATTACHMENT_SIZE("discussionMaxAttachmentSize"),
    DISCUSSION_ADD_HEADERS("discussionAddHeaders"),
    DISCUSSION_REMOVE_HEADERS("discussionRemoveHeaders"),
    DISCUSSION_REJECT_HEADERS("discussionRejectHeaders"),
    DISCUSSION_REJECT_CONTENT("discussionRejectContent"),
    DISCUSSION_REJECT_MIME_TYPES("discussionRejectMimeTypes"),
    DISCUSSION_DROP_MIME_TYPES("discussionDropMimeTypes"),
    DISCUSSION_EMAIL_MONITORING("discussionEmailMonitoring"),
    DISCUSSION_EMAIL_POSTING("discussionEmailPosting"),
    DISCUSSION_WEB_POSTING("discussionWebPosting"),
    DISCUSSION_FORUM_EDITOR("discussionForumEditor"),
    DISCUSSION_POST_EDITOR("discussionPostEditor");
    
    /**
     * Set once per constant by the constructor, and getKey returns it unchanged.
     */
    private String key;
    
    private <T> SiteConfigurationEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
    
    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        AppConfigurationDO configDO = null;
        try {
            // Runs under the system user session, so the current user's session plays no part in
            // the lookup.
            configDO = ServiceUtilRestrictedIF.getAppConfigurationService().getAppConfigurationData(getKey(),
                    UserConstants.SYSTEM_USERSESSION_KEY);
        } catch (NoSuchObjectException e) {
            // Only a missing entry is caught here; any other exception from the service propagates
            // to the caller.
            return null;
        }
        String value = configDO.getValue();
        T result;
        if ("Boolean".equals(configDO.getValueType())) {
            // parseBoolean gives true only for "true" in any letter case; "yes", "1" or a null
            // value all give false.
            result = (T) Boolean.class.cast(Boolean.parseBoolean(value));
        } else if ("Integer".equals(configDO.getValueType())) {
            try {
                // For example, "250" becomes Integer 250, while "250 MB" or a value beyond the int
                // range throws and is handled below.
                result = (T) Integer.class.cast(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                // The unparsable text is returned unchanged as a String.
                result = (T) String.class.cast(value);
            }
        } else {
            // Any other value type, including a null one, yields the stored text as is.
            result = (T) String.class.cast(value);
        }
        return result;
    }
}

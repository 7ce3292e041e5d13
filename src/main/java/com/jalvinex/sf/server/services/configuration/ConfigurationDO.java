/*
 * Holds the server's configuration settings in one CDI bean: nearly every field is filled by field
 * injection through the ConfigurationValue qualifier, keyed by a property name, and a few fields
 * start empty. After injection the container calls postConstruct, which parses the comma-separated
 * supported-locale text into a list and pulls the password lengths and discussion levels into
 * range, so only reads made after that call see those rules applied. Callers read settings through
 * getters. Most return the field as is, but a few derive their result: the capped online-edit
 * size, the time zone fallback and the code-search flag. Setters write fields directly and never
 * re-run the postConstruct rules. toString lists most fields, with several credential-like values
 * replaced by a fixed mask.
 */
package com.jalvinex.sf.server.services.configuration;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.configuration.ConfigurationValue;
import com.jalvinex.sf.server.types.TimeZoneHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import javax.annotation.PostConstruct;
import javax.enterprise.context.Dependent;
import javax.inject.Inject;

/**
 * <p>
 * DO used to store configuration parameters.
 * </p>
 */
@Dependent
public class ConfigurationDO implements Serializable {

    /** The serial ID. */
    private static final long serialVersionUID = 0L;

    /**
     * Upper bound in bytes for the online-editable document size, 5 * 1024 * 1024 = 5,242,880.
     * getDocumentOnlineEditableMaxFilesize returns the smaller of this and the injected value, so
     * a configured 10,485,760 reads back as 5,242,880 while a configured 1,048,576 passes through
     * unchanged.
     */
    public static final int DOCUMENT_DEFAULT_ONLINE_EDITABLE_MAX_FILE_SIZE = 5 * 1024 * 1024; // ~5 MB

    /**
     * Shared constant for the avatar storage variant name. Being static final, it is not part of
     * the serialized state, and other code can read it without an injected instance.
     */
    public static final String AVATARS_STORAGE_ORIGINAL = "original";

    /** The Constant logger. */
    private static final Logger logger = Logger.getLogger(ConfigurationDO.class);

    /** The serverName. */
    @Inject
    @ConfigurationValue("ctf.publicFqdn")
    private String serverName;

    /** The systemEmail. */
    @Inject
    @ConfigurationValue("user.system.email")
    private String systemEmail;

    /** The systemEmailName. */
    @Inject
    @ConfigurationValue("user.system.email.name")
    private String systemEmailName;

    /** The adminEmail. */
    @Inject
    @ConfigurationValue("user.admin.email")
    private String adminEmail;

    /** The rootUrl. */
    @Inject
    @ConfigurationValue("webserver.root-url")
    private String rootUrl;

    /** The searchRmiHost. */
    @Inject
    @ConfigurationValue("search.rmi.host")
    private String searchRmiHost;

    /** The searchRmiPort. */
    @Inject
    @ConfigurationValue("search.rmi.port")
    private String searchRmiPort;

    /** The soapSessionTimeout. */
    @Inject
    @ConfigurationValue("ctf.soap.session.timeout")
    private Integer soapSessionTimeout;

    /** The fileStorageLocation. */
    @Inject
    @ConfigurationValue("filestorage.location")
    private String fileStorageLocation;

    /** The avatarsLocation. */
    @Inject
    @ConfigurationValue("avatars.location")
    private String avatarsLocation;

    /** The MTAHost. */
    @Inject
    @ConfigurationValue("mail_exchange.host")
    private String MTAHost;

    /** The systemDefaultLocale. */
    @Inject
    @ConfigurationValue("system.default.locale")
    private Locale systemDefaultLocale;

    /** The systemSupportedLocalesList. */
    @Inject
    @ConfigurationValue("system.supported.locales")
    private String systemSupportedLocalesList;

    /** The systemSupportedLocales. */
    private ArrayList<Locale> systemSupportedLocales;

    /** The userAccountRestricted. */
    @Inject
    @ConfigurationValue("sf.user_account_restricted")
    private String userAccountRestricted;

    /** The mailCharacterEncodingAscii. */
    @Inject
    @ConfigurationValue("mail.character_encoding.ascii")
    private String mailCharacterEncodingAscii;

    /** The mailTransferEncodingAscii. */
    @Inject
    @ConfigurationValue("mail.content_transfer_encoding.ascii")
    private String mailTransferEncodingAscii;

    /** The mailCharacterEncodingMultibyte. */
    @Inject
    @ConfigurationValue("mail.character_encoding.multibyte")
    private String mailCharacterEncodingMultibyte;

    /** The mailTransferEncodingMultibyte. */
    @Inject
    @ConfigurationValue("mail.content_transfer_encoding.multibyte")
    private String mailTransferEncodingMultibyte;

    /** systemDefaultExportEncoding. */
    @Inject
    @ConfigurationValue("system.default.export.encoding")
    private String systemDefaultExportEncoding;

    /** The isUsingExternalUserAuthentication. */
    @Inject
    @ConfigurationValue("sf.useExternalUserAuthentication")
    private Boolean isUsingExternalUserAuthentication = false;

    /** The isAllowNoPasswordOnUserCreation. */
    @Inject
    @ConfigurationValue("sf.allowNoPasswordOnUserCreation")
    private Boolean isAllowNoPasswordOnUserCreation = false;

    /** The useBrowserCachePassword. */
    @Inject
    @ConfigurationValue("sf.useBrowserCachePassword")
    private Boolean useBrowserCachePassword = false;

    /** The disableUserSelfCreation. */
    @Inject
    @ConfigurationValue("sf.disableUserSelfCreation")
    private Boolean disableUserSelfCreation = false;

    /** The isActivityGraphDisabled. */
    @Inject
    @ConfigurationValue("sfmain.home.remove_activity_links")
    private Boolean isActivityGraphDisabled = false;

    /** The approveNewUserAccounts. */
    @Inject
    @ConfigurationValue("sf.approveNewUserAccounts")
    private Boolean approveNewUserAccounts = false;

    /** The minimumPasswordLength. */
    @Inject
    @ConfigurationValue("system.password.min-length")
    private Integer minimumPasswordLength;

    /** The maxPasswordLength. */
    @Inject
    @ConfigurationValue("ctf.max_password_length")
    private Integer maxPasswordLength;

    /** The passwordRequiresMixedCase. */
    @Inject
    @ConfigurationValue("password.requiresMixedCase")
    private Boolean passwordRequiresMixedCase = false;

    /** The passwordRequiresNonAlphaNum. */
    @Inject
    @ConfigurationValue("password.requiresNonAlphaNum")
    private Boolean passwordRequiresNonAlphaNum = false;

    /** The passwordRequiresNumber. */
    @Inject
    @ConfigurationValue("password.requiresNumber")
    private Boolean passwordRequiresNumber = false;

    /** The safeDownloadMode. */
    @Inject
    @ConfigurationValue("sf.safeDownloadMode")
    private String safeDownloadMode;

    /** The version. */
    @Inject
    @ConfigurationValue("APPLICATION_VERSION")
    private String version;

    /** The hotfix. */
    @Inject
    @ConfigurationValue("APPLICATION_BUILD_NUMBER")
    private String hotfix;

    /** The isPlanningToolEnabled. */
    @Inject
    @ConfigurationValue(value = "sf.planningTool.enabled", defaultValue = "true")
    private Boolean isPlanningToolEnabled = false;

    /** The isHostedMode. */
    @Inject
    @ConfigurationValue("sf.hostedMode")
    private Boolean isHostedMode = false;

    /** The disableDocumentReview. */
    @Inject
    @ConfigurationValue("sf.disableDocumentReview")
    private Boolean disableDocumentReview = false;

    /** The isRelaxedUsernameMode. */
    @Inject
    @ConfigurationValue("sf.relaxedUsernameMode")
    private Boolean isRelaxedUsernameMode = false;

    /** The disableDocumentStatusButton. */
    @Inject
    @ConfigurationValue("sf.disableDocumentStatusButton")
    private Boolean disableDocumentStatusButton = false;

    /** The maxPostsPerMinute. */
    @Inject
    @ConfigurationValue(value = "sf.maximumPostsPerMinute", defaultValue = "10")
    private Integer maxPostsPerMinute;

    /** The dotnetServiceName. */
    private String dotnetServiceName;

    /** The dotnetUser. */
    private String dotnetUser;

    /** The dotnetPassword. */
    private String dotnetPassword;

    /** The dotnetServiceUrl. */
    private String dotnetServiceUrl;

    /** The requireAssociationOnDocumentCreate. */
    @Inject
    @ConfigurationValue("sf.requireAssociationOnDocumentCreate")
    private Boolean requireAssociationOnDocumentCreate = false;

    /** The allowedAssociationTypeOnDocumentCreate. */
    @Inject
    @ConfigurationValue("sf.allowedAssociationTypeOnDocumentCreate")
    private String allowedAssociationTypeOnDocumentCreate;

    /** The requireArtifactToBeOpenOnDocumentAssociation. */
    @Inject
    @ConfigurationValue("sf.requireArtifactToBeOpenOnDocumentAssociation")
    private Boolean requireArtifactToBeOpenOnDocumentAssociation = false;

    /** The isRequireEula. */
    @Inject
    @ConfigurationValue("sf.requireEula")
    private Boolean isRequireEula = false;

    /** The disableVelocityCache. */
    @Inject
    @ConfigurationValue("sf.disableVelocityCache")
    private Boolean disableVelocityCache = false;

    /** The maxReportRows. */
    @Inject
    @ConfigurationValue("sf.maxReportRows")
    private Integer maxReportRows;

    /** The activationCodeTimeout. */
    @Inject
    @ConfigurationValue("sfmain.activation.code.timeout")
    private String activationCodeTimeout;

    /** The initialPasswordChangeActivationCodeTimeout. */
    @Inject
    @ConfigurationValue("sfmain.initial.password.change.activation.code.timeout")
    private String initialPasswordChangeActivationCodeTimeout;

    /** The topButtons. */
    @Inject
    @ConfigurationValue("sf.topButtons")
    private Boolean topButtons = false;

    /** The showMonitoringStatus. */
    @Inject
    @ConfigurationValue("sf.artifactList.showMonitoringStatus")
    private Boolean showMonitoringStatus = false;

    /** The restrictCreateProjectTemplate. */
    @Inject
    @ConfigurationValue("sf.restrictCreateProjectTemplate")
    private Boolean restrictCreateProjectTemplate = false;

    /** The restrictCreateProject. */
    @Inject
    @ConfigurationValue("sf.restrictCreateProject")
    private Boolean restrictCreateProject = false;

    /** The restrictJoinProject. */
    @Inject
    @ConfigurationValue("sf.restrictJoinProject")
    private Boolean restrictJoinProject = false;

    /** The artifactListLimit. */
    @Inject
    @ConfigurationValue("sf.artifactListLimit")
    private Integer artifactListLimit;

    /** The soapArtifactListLimit. */
    @Inject
    @ConfigurationValue("soap.artifactListLimit")
    private Integer soapArtifactListLimit;

    /** The restrictEditProjectName. */
    @Inject
    @ConfigurationValue("sf.restrictEditProjectName")
    private Boolean restrictEditProjectName = false;

    /** The restrictManageProjectCategory. */
    @Inject
    @ConfigurationValue("sf.restrictManageProjectCategory")
    private Boolean restrictManageProjectCategory = false;

    /** The isLinuxUsernameMode. */
    @Inject
    @ConfigurationValue("sf.linuxUsernameMode")
    private Boolean isLinuxUsernameMode = false;

    /** The isEnableDependencyWithOneEditPermission. */
    @Inject
    @ConfigurationValue("sf.enableDependencyWithOneEditPermission")
    private Boolean isEnableDependencyWithOneEditPermission = false;

    /** The overridesDir. */
    @Inject
    @ConfigurationValue("sf.app.overridesdir")
    private String overridesDir;

    /** The autoUpdateFile. */
    @Inject
    @ConfigurationValue("ctf.autoUpdateFile")
    private String autoUpdateFile;

    /** The showProjectTemplateDetailToNonSiteAdmins. */
    @Inject
    @ConfigurationValue("sf.showProjectTemplateDetailToNonSiteAdmins")
    private Boolean showProjectTemplateDetailToNonSiteAdmins = false;

    /** The monitoringEmailFromAdministrator. */
    @Inject
    @ConfigurationValue("sf.monitoringEmailFromAdministrator")
    private Boolean monitoringEmailFromAdministrator = false;

    /** The monitoringEmailCcSelfDefault. */
    @Inject
    @ConfigurationValue("sf.monitoringEmailCcSelfDefault")
    private Boolean monitoringEmailCcSelfDefault = false;

    /** The projectPathSeparator. */
    @Inject
    @ConfigurationValue("sf.projectPathSeparator")
    private String projectPathSeparator;

    /** The soapSharedSecret. */
    @Inject
    @ConfigurationValue("soap.anonymous.shared_secret")
    private String soapSharedSecret;

    /** The disableProfileDetail. */
    @Inject
    @ConfigurationValue("sf.disableProfileDetail")
    private Boolean disableProfileDetail = false;

    /** The disableProfilePicture. */
    @Inject
    @ConfigurationValue("sf.disableProfilePicture")
    private Boolean disableProfilePicture = false;

    /** The searchSuppressArchiveSubDocs. */
    @Inject
    @ConfigurationValue("ctf.searchSuppressArchiveSubDocs")
    private Boolean searchSuppressArchiveSubDocs = false;

    /** The searchMaxFileSize. */
    @Inject
    @ConfigurationValue("ctf.searchMaxFileSize")
    private Long searchMaxFileSize;

    /** The documentOnlineEditableMaxFilesize. */
    @Inject
    @ConfigurationValue("ctf.documentOnlineEditableMaxFilesize")
    private Integer documentOnlineEditableMaxFilesize;

    /** The disablePlanningFolderSnapshot. */
    @Inject
    @ConfigurationValue("ctf.disablePlanningFolderSnapshot")
    private Boolean disablePlanningFolderSnapshot = false;

    /** The numberTrackerIcons. */
    @Inject
    @ConfigurationValue("ctf.numberTrackerIcons")
    private Integer numberTrackerIcons;

    /** The textFlexFieldMaxLength. */
    @Inject
    @ConfigurationValue("ctf.textFlexFieldMaxLength")
    private Integer textFlexFieldMaxLength;

    /** The includeOrganizationField. */
    @Inject
    @ConfigurationValue("ctf.user.include.organization")
    private Boolean includeOrganizationField = false;

    /** The isOrganizationEditable. */
    @Inject
    @ConfigurationValue("ctf.user.organization.editable")
    private Boolean isOrganizationEditable = false;

    /** The enableRss. */
    @Inject
    @ConfigurationValue("ctf.enable.rss")
    private Boolean enableRss = false;

    /** The enableDiscussionFeed. */
    @Inject
    @ConfigurationValue("ctf.enable.discussion.feed")
    private Boolean enableDiscussionFeed = false;

    /** The enableSiteNews. */
    @Inject
    @ConfigurationValue("ctf.enable.site.news")
    private Boolean enableSiteNews = false;

    /** The enableNewsFeed. */
    @Inject
    @ConfigurationValue("ctf.enable.news.feed")
    private Boolean enableNewsFeed = false;

    /** The enableTrackerFeed. */
    @Inject
    @ConfigurationValue("ctf.enable.tracker.feed")
    private Boolean enableTrackerFeed = false;

    /** The requireRandomAdminPassword. */
    @Inject
    @ConfigurationValue("ctf.require.random.admin.password")
    private Boolean requireRandomAdminPassword = false;

    /** The requireUserPasswordChange. */
    @Inject
    @ConfigurationValue("ctf.require.user.password.change")
    private Boolean requireUserPasswordChange = false;

    /** The requirePasswordSecurity. */
    @Inject
    @ConfigurationValue("ctf.require.password.security")
    private Boolean requirePasswordSecurity = false;

    /** The passwordControlEffectiveDate. */
    @Inject
    @ConfigurationValue(value = "ctf.password.control.effective.date", required = false)
    private String passwordControlEffectiveDate;

    /** The dictionarySource. */
    @Inject
    @ConfigurationValue("ctf.dictionary.source")
    private String dictionarySource;

    /** The loginAttemptLock. */
    @Inject
    @ConfigurationValue("ctf.login.attempt.lock")
    private Integer loginAttemptLock;

    /** The passwordHistoryAge. */
    @Inject
    @ConfigurationValue("ctf.password.history.age")
    private Integer passwordHistoryAge;

    /** The allowPasswordDictionaryWord. */
    @Inject
    @ConfigurationValue("ctf.allow.password.dictionary.word")
    private Boolean allowPasswordDictionaryWord = false;

    /** The allowUsernameInPassword. */
    @Inject
    @ConfigurationValue("ctf.allow.username.in.password")
    private Boolean allowUsernameInPassword = false;

    /** The forbiddenPassword. */
    @Inject
    @ConfigurationValue(value = "ctf.forbidden.password", required = false)
    private String forbiddenPassword;

    /** The allowAnonymousAccessToDomainHome. */
    @Inject
    @ConfigurationValue("ctf.allowAnonymousAccessToDomainHome")
    private Boolean allowAnonymousAccessToDomainHome = false;

    /** The artifactRejectContent. */
    @Inject
    @ConfigurationValue(value = "ctf.artifactRejectContent", required = false)
    private String artifactRejectContent;

    /** The discussionMaxAttachmentSize. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionMaxAttachmentSize", defaultValue = "0")
    private Double discussionMaxAttachmentSize;

    /** The discussionAddHeaders. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionAddHeaders", required = false)
    private String discussionAddHeaders;

    /** The discussionRemoveHeaders. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionRemoveHeaders", required = false)
    private String discussionRemoveHeaders;

    /** The discussionRejectHeaders. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionRejectHeaders", required = false)
    private String discussionRejectHeaders;

    /** The discussionRejectContent. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionRejectContent", required = false)
    private String discussionRejectContent;

    /** The discussionRejectMimeTypes. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionRejectMimeTypes", required = false)
    private String discussionRejectMimeTypes;

    /** The discussionDropMimeTypes. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionDropMimeTypes", required = false)
    private String discussionDropMimeTypes;

    /** The discussionEmailMonitoring. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionEmailMonitoring", defaultValue = "5")
    private Integer discussionEmailMonitoring;

    /** The discussionEmailPosting. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionEmailPosting", defaultValue = "6")
    private Integer discussionEmailPosting;

    /** The discussionWebPosting. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionWebPosting", defaultValue = "3")
    private Integer discussionWebPosting;

    /** The documentMaxFileUploadSize. */
    @Inject
    @ConfigurationValue(value = "ctf.documentMaxFileUploadSize", defaultValue = "0")
    private Double documentMaxFileUploadSize;

    /** The defaultProjectAccess. */
    @Inject
    @ConfigurationValue("ctf.defaultProjectAccess")
    private String defaultProjectAccess;

    /** The projectAccessEditable. */
    @Inject
    @ConfigurationValue("ctf.projectAccessEditable")
    private Boolean projectAccessEditable = false;

    /** The requestHeaderForRemoteHost. */
    @Inject
    @ConfigurationValue("ctf.requestHeaderForRemoteHost")
    private String requestHeaderForRemoteHost;

    /** The sessionCookiesOnly. */
    @Inject
    @ConfigurationValue("sf.sessionCookiesOnly")
    private Boolean sessionCookiesOnly = false;

    /** The httpOnlyCookie. */
    @Inject
    @ConfigurationValue("sf.httpOnlyCookie")
    private Boolean httpOnlyCookie = false;

    /** The usersWithNoExpiryPassword. */
    @Inject
    @ConfigurationValue("ctf.usersWithNoExpiryPassword")
    private String usersWithNoExpiryPassword;

    /** The passwordExpiryPeriod. */
    @Inject
    @ConfigurationValue("ctf.passwordExpiryPeriod")
    private Integer passwordExpiryPeriod;

    /** The passwordWarningPeriod. */
    @Inject
    @ConfigurationValue("ctf.passwordWarningPeriod")
    private Integer passwordWarningPeriod;

    /** The passwordDisablePeriod. */
    @Inject
    @ConfigurationValue("ctf.passwordDisablePeriod")
    private Integer passwordDisablePeriod;

    /** The passwordDeletePeriod. */
    @Inject
    @ConfigurationValue("ctf.passwordDeletePeriod")
    private Integer passwordDeletePeriod;

    /** The disableTypeRestricted. */
    @Inject
    @ConfigurationValue("ctf.disableTypeRestricted")
    private String disableTypeRestricted;

    /** The disableTypeUnrestricted. */
    @Inject
    @ConfigurationValue("ctf.disableTypeUnrestricted")
    private String disableTypeUnrestricted;

    /** The isIntegrationServersCreationDisabled. */
    @Inject
    @ConfigurationValue("ctf.disable.create.integration.servers")
    private Boolean isIntegrationServersCreationDisabled = false;

    /** The displayTimezone. */
    @Inject
    @ConfigurationValue(value = "ctf.displayTimezone", required = false)
    private String displayTimezone;

    /** The mimeTypeFiles. */
    @Inject
    @ConfigurationValue("sf.mimeTypeFiles")
    private String mimeTypeFiles;

    /** The logQueryTimeThreshold. */
    @Inject
    @ConfigurationValue("ctf.logQueryTimeThreshold")
    private long logQueryTimeThreshold;

    /** The batchSizePlanningFolderTreeView. */
    @Inject
    @ConfigurationValue("ctf.batchSizePlanningFolderTreeView")
    private Integer batchSizePlanningFolderTreeView;

    /** The maxNumberPagesPlanningFolderTreeView. */
    @Inject
    @ConfigurationValue("ctf.maxNumberPagesPlanningFolderTreeView")
    private Integer maxNumberPagesPlanningFolderTreeView;

    /** The batchSizePlanningFolderTreeViewIE6IE7. */
    @Inject
    @ConfigurationValue("ctf.batchSizePlanningFolderTreeViewIE6IE7")
    private Integer batchSizePlanningFolderTreeViewIE6IE7;

    /** The maxNumberPagesPlanningFolderTreeViewIE6IE7. */
    @Inject
    @ConfigurationValue("ctf.maxNumberPagesPlanningFolderTreeViewIE6IE7")
    private Integer maxNumberPagesPlanningFolderTreeViewIE6IE7;

    /** The enableCustomEventHandlers. */
    @Inject
    @ConfigurationValue("ctf.enableUIForCustomEventHandlers")
    private Boolean enableCustomEventHandlers = false;

    /** The reportsEnableReportGeneration. */
    @Inject
    @ConfigurationValue("ctf.reportsEnableReportGeneration")
    private Boolean reportsEnableReportGeneration = false;

    /** The needPermissionToViewFullUserDetails. */
    @Inject
    @ConfigurationValue("ctf.user.needPermissionToViewFullUserDetails")
    private Boolean needPermissionToViewFullUserDetails = false;

    /** The integratedAppSecretKey. */
    @Inject
    @ConfigurationValue("ctf.integratedAppSecretKey")
    private String integratedAppSecretKey;

    /** The minimumUsernameLength. */
    @Inject
    @ConfigurationValue("ctf.minimum_username_length")
    private Integer minimumUsernameLength;

    /** The isWikiWysiwygEditorEnabled. */
    @Inject
    @ConfigurationValue("ctf.wiki.enable_wysiwyg_editor")
    private Boolean isWikiWysiwygEditorEnabled = false;

    /** The maxNumberReplicaCommandRetransmissions. */
    @Inject
    @ConfigurationValue(value = "ctf.replica.commands.max.retransmissions", defaultValue = "3")
    private Integer maxNumberReplicaCommandRetransmissions;

    /** The userResourceCacheMaxSizeLimit. */
    @Inject
    @ConfigurationValue("ctf.userResourceCacheMaxSizeLimit")
    private Integer userResourceCacheMaxSizeLimit;

    /** The applicationHost. */
    @Inject
    @ConfigurationValue("application.host")
    private String applicationHost;

    /** The discussionForumEditor. */
    @Inject
    @ConfigurationValue(value = "ctf.discussionForumEditor", defaultValue = "PlainText")
    private String discussionForumEditor;

    /** The discussionPostEditor. */
    @Inject
    @ConfigurationValue("ctf.discussionPostEditor")
    private String discussionPostEditor;

    /** The artifactDescEditor. */
    @Inject
    @ConfigurationValue("ctf.artifactDescEditor")
    private String artifactDescEditor;

    /** The planningFolderDescEditor. */
    @Inject
    @ConfigurationValue("ctf.planningFolderDescEditor")
    private String planningFolderDescEditor;

    /** The documentTextEditor. */
    @Inject
    @ConfigurationValue("ctf.documentTextEditor")
    private String documentTextEditor;

    /** The datamartEnabled. */
    @Inject
    @ConfigurationValue("ctf.datamartEnabled")
    private Boolean datamartEnabled = false;

    /** The elasticCodeSearchIndexName. */
    @Inject
    @ConfigurationValue("codesearch.indexName")
    private String elasticCodeSearchIndexName;

    /** The elasticCodeSearchUrl. */
    @Inject
    @ConfigurationValue("codesearch.indexApiUrl")
    private String elasticCodeSearchUrl;

    /** The elasticCodeSearchReplicaCount. */
    @Inject
    @ConfigurationValue(value = "codesearch.index.replicas", defaultValue = "-1")
    private Integer elasticCodeSearchReplicaCount;

    /** The elasticCodeSearchShardCount. */
    @Inject
    @ConfigurationValue(value = "codesearch.new.index.shards", defaultValue = "10")
    private Integer elasticCodeSearchShardCount;

    /** The scmUserEncryptedPassword. */
    @Inject
    @ConfigurationValue("scm.user.encrypted.password")
    private String scmUserEncryptedPassword;

    /** The scmAdminPassword. */
    @Inject
    @ConfigurationValue("scm.admin.password")
    private String scmAdminPassword;

    /** The maximumConcurrentIndexerThreads. */
    @Inject
    @ConfigurationValue("ctf.maximumConcurrentIndexerThreads")
    private Integer maximumConcurrentIndexerThreads;

    /** The filterDropdownMaxSelection. */
    @Inject
    @ConfigurationValue("ctf.filterDropdownMaxSelection")
    private Integer filterDropdownMaxSelection;

    /** The userMonitoringRemoveEnabled. */
    @Inject
    @ConfigurationValue("ctf.userMonitoringRemoveEnabled")
    private Boolean userMonitoringRemoveEnabled = false;

    /** The planningBoardSwimLaneLimit. */
    @Inject
    @ConfigurationValue("ctf.planningBoardSwimLaneLimit")
    private Integer planningBoardSwimLaneLimit;

    /** The paginationBatchSizeValue. */
    @Inject
    @ConfigurationValue(value = "ctf.pagination.batchSize", defaultValue = "50")
    private Integer paginationBatchSizeValue;

    /** The isSoapRedirectPostOnlyMode. */
    @Inject
    @ConfigurationValue("ctf.soapRedirectPostOnlyMode")
    private Boolean isSoapRedirectPostOnlyMode = false;

    /** The enableBccMonitoring. */
    @Inject
    @ConfigurationValue("ctf.enableBccMonitoring")
    private Boolean enableBccMonitoring = false;

    /** The bccMailBatchSize. */
    @Inject
    @ConfigurationValue("ctf.bccMailBatchSize")
    private Integer bccMailBatchSize;

    /** The onlySiteAdminCanEditSingleSignOn. */
    @Inject
    @ConfigurationValue("ctf.onlySiteAdminCanEditSingleSignOn")
    private Boolean onlySiteAdminCanEditSingleSignOn = false;

    /** The helpTopicPath. */
    @Inject
    @ConfigurationValue("ctf.helpTopicPath")
    private String helpTopicPath;

    /** The notifySiteAdminsForSiteActivities. */
    @Inject
    @ConfigurationValue("ctf.notifySiteAdminsForSiteActivities")
    private Boolean notifySiteAdminsForSiteActivities = false;

    /** The suppressCtfUserNameHeader. */
    @Inject
    @ConfigurationValue("ctf.suppressCtfUserNameHeader")
    private Boolean suppressCtfUserNameHeader = false;

    /** The allowCaseInsensitiveLogin. */
    @Inject
    @ConfigurationValue("ctf.allowCaseInsensitiveLogin")
    private Boolean allowCaseInsensitiveLogin = false;

    /** The maximumEvent2Threads. */
    @Inject
    @ConfigurationValue(value = "ctf.maximumEvent2Threads", defaultValue = "10")
    private Integer maximumEvent2Threads;

    /** The maximumEvent2SearchThreads. */
    @Inject
    @ConfigurationValue(value = "ctf.maximumEvent2SearchThreads", defaultValue = "2")
    private Integer maximumEvent2SearchThreads;

    /** The applicationVersion. */
    @Inject
    @ConfigurationValue("APPLICATION_VERSION")
    private String applicationVersion;

    /** The applicationBuildNumber. */
    @Inject
    @ConfigurationValue("APPLICATION_BUILD_NUMBER")
    private String applicationBuildNumber;

    /** The disableRemotePublishing. */
    @Inject
    @ConfigurationValue("ctf.disableRemotePublishing")
    private Boolean disableRemotePublishing = false;

    /** The useStaticSenderEmail. */
    @Inject
    @ConfigurationValue("ctf.useStaticSenderEmail")
    private Boolean useStaticSenderEmail = false;

    /** The smtpPort. */
    @Inject
    @ConfigurationValue("james.smtp.port")
    private Integer smtpPort;

    /** The publicFqdn. */
    @Inject
    @ConfigurationValue("ctf.publicFqdn")
    private String publicFqdn;

    /** The emailFqdn. */
    @Inject
    @ConfigurationValue("ctf.email.publicFqdn")
    private String emailFqdn;

    /** The sfceDaemonSleepPeriod. */
    @Inject
    @ConfigurationValue(value = "sfce.daemon.sleep.period", defaultValue = "10")
    private Long sfceDaemonSleepPeriod;

    /** The remotePublishDir. */
    @Inject
    @ConfigurationValue("sf.app.remotepublishdir")
    private String remotePublishDir;

    /** The maxDataPointsForBurndown. */
    @Inject
    @ConfigurationValue("burndown.max_data_points")
    private Integer maxDataPointsForBurndown;

    /** The adhocQueryResultsLimit. */
    @Inject
    @ConfigurationValue("adhoc.query.results.limit")
    private Integer adhocQueryResultsLimit;

    /** The adhocQueryConnectionTimeout. */
    @Inject
    @ConfigurationValue("adhoc.query.connection.timeout")
    private Integer adhocQueryConnectionTimeout;

    /** The reportingDatabaseUsername. */
    @Inject
    @ConfigurationValue("reporting.database.username")
    private String reportingDatabaseUsername;

    /** The databaseUsername. */
    @Inject
    @ConfigurationValue("database.username")
    private String databaseUsername;

    /** The logDir. */
    @Inject
    @ConfigurationValue("app.log")
    private String logDir;

    /** The smtpAuthUsername. */
    @Inject
    @ConfigurationValue("james.smtp.auth.username")
    private String smtpAuthUsername;

    /** The smtpAuthPassword. */
    @Inject
    @ConfigurationValue("james.smtp.auth.password")
    private String smtpAuthPassword;

    /**
     * Post construct.
     */
    @PostConstruct
    public void postConstruct() {

        // Initializes the list of supported locales
        systemSupportedLocales = new ArrayList<Locale>();
        // split runs on the raw injected text with no trimming, so each piece goes to Localizer
        // exactly as written, surrounding spaces included. The field must be non-null by now or
        // split throws NullPointerException. An empty string still yields one empty piece, which
        // is handed to Localizer like any other.
        for (String s : systemSupportedLocalesList.split(",")) {
            // Localizer alone decides how a piece becomes a Locale. A null result means the piece
            // is skipped rather than stopping the loop, so one unreadable entry does not block the
            // rest of the list.
            Locale sLocale = Localizer.getLocaleFromString(s);
            // The null check and contains together keep the list free of nulls and duplicates
            // while preserving first-seen order. For the text "en,de,en", if both "en" pieces map
            // to the same Locale, the list ends as [en, de]. contains compares with Locale.equals,
            // so two pieces that differ only in spelling but produce equal Locales count as one.
            if (sLocale != null && !systemSupportedLocales.contains(sLocale)) {
                // Only this loop fills the list, and the list is created fresh just before it. Any
                // list passed to setSystemSupportedLocales before the container calls
                // postConstruct is therefore replaced here.
                systemSupportedLocales.add(sLocale);
            }
        }

        // Min should not be greater than max
        if (maxPasswordLength < minimumPasswordLength) {
            // Both lengths are Integer fields that the comparison unboxes, so both keys must have
            // produced values or that comparison throws NullPointerException before this log call.
            // The mismatch is logged as an error and startup continues with an adjusted value
            // instead of failing.
            logger.error("Maximum password length(" + maxPasswordLength
                    + ") is lesser than minimum password length(" + minimumPasswordLength
                    + "). Using the minimum password length as the maximum password length.");
            // Raising the maximum to the minimum restores min <= max. With min 8 and max 6, max
            // becomes 8, so the only accepted length is exactly 8. Equal values skip this branch.
            // Later calls to either setter are not checked against this rule.
            maxPasswordLength = minimumPasswordLength;
        }

        // Levels 2 and 3 fall back to 1
        if (discussionEmailMonitoring == 2 || discussionEmailMonitoring == 3) {
            // Only the values 2 and 3 are remapped, both to 1. Every other value passes through
            // unchanged, including the default 5 and numbers with no branch here: 3 becomes 1
            // while 4 stays 4. The comparison unboxes the Integer, so a null value throws
            // NullPointerException at this point.
            discussionEmailMonitoring = 1;
        }
        // Email posting gets the same remapping, decided independently of the monitoring level.
        // With the default 6 nothing changes, while a configured 2 is stored as 1.
        if (discussionEmailPosting == 2 || discussionEmailPosting == 3) {
            // Only this field is written, so a posting level of 3 becomes 1 even if the monitoring
            // level was left at 5.
            discussionEmailPosting = 1;
        }

        // Cap the discussion web posting level at 3
        if (discussionWebPosting > 3) {
            // Only an upper cap is applied: a configured 7 becomes 3 and the default 3 stays. Zero
            // and negative values are kept as configured because no lower bound is checked.
            discussionWebPosting = 3;
        }
    }

    /**
     * Returns the stored string unchanged. Nothing in this class decodes or transforms it on read,
     * so callers get exactly what injection or setSmtpAuthPassword last stored.
     */
    public String getSmtpAuthPassword() {
        return smtpAuthPassword;
    }

    /**
     * Sets the smtp auth password.
     * 
     * @param smtpAuthPassword the new smtp auth password
     */
    public void setSmtpAuthPassword(String smtpAuthPassword) {
        this.smtpAuthPassword = smtpAuthPassword;
    }

    /**
     * Plain read of the SMTP auth username, holding whatever injection or the setter last
     * assigned. It is paired with getSmtpAuthPassword, but the class does not require both to be
     * set together.
     */
    public String getSmtpAuthUsername() {
        return smtpAuthUsername;
    }

    /**
     * Sets the smtp auth username.
     * 
     * @param smtpAuthUsername the new smtp auth username
     */
    public void setSmtpAuthUsername(String smtpAuthUsername) {
        this.smtpAuthUsername = smtpAuthUsername;
    }

    /**
     * Gets the max data points for burndown.
     * 
     * @return the max data points for burndown
     */
    public Integer getMaxDataPointsForBurndown() {
        // Returns the Integer as is, so a missing value reaches the caller as null. The int
        // getters elsewhere in this class unbox instead and would throw in the same situation.
        return maxDataPointsForBurndown;
    }

    /**
     * Sets the max data points for burndown.
     * 
     * @param maxDataPointsForBurndown the new max data points for burndown
     */
    public void setMaxDataPointsForBurndown(Integer maxDataPointsForBurndown) {
        this.maxDataPointsForBurndown = maxDataPointsForBurndown;
    }

    /**
     * The directory string is returned exactly as configured. No path normalization or existence
     * check happens in this class.
     */
    public String getRemotePublishDir() {
        return remotePublishDir;
    }

    public void setRemotePublishDir(String remotePublishDir) {
        this.remotePublishDir = remotePublishDir;
    }

    /**
     * The field is a boxed Long and this getter returns long, so every call unboxes it. Its
     * annotation carries defaultValue "10". If the field were ever null, the unboxing here would
     * throw NullPointerException rather than return a number.
     */
    public long getSfceDaemonSleepPeriod() {
        return sfceDaemonSleepPeriod;
    }

    /**
     * Because the parameter is a primitive, this setter can never store null. The argument is
     * boxed into the Long field.
     */
    public void setSfceDaemonSleepPeriod(long sfceDaemonSleepPeriod) {
        this.sfceDaemonSleepPeriod = sfceDaemonSleepPeriod;
    }

    /**
     * serverName and publicFqdn are both injected from the key ctf.publicFqdn, so they start
     * equal. Each has its own setter, though, and once one is changed they no longer match.
     */
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Reads the same source key as serverName, but setPublicFqdn updates only this field, so the
     * two can differ after a write.
     */
    public String getPublicFqdn() {
        return publicFqdn;
    }

    public void setPublicFqdn(String publicFqdn) {
        this.publicFqdn = publicFqdn;
    }

    /**
     * Read from its own key, ctf.email.publicFqdn, with no fallback to publicFqdn in this class.
     * If it is unset, the getter returns null even when publicFqdn has a value.
     */
    public String getEmailFqdn() {
        return emailFqdn;
    }

    public void setEmailFqdn(String emailFqdn) {
        this.emailFqdn = emailFqdn;
    }

    /**
     * Returned as configured. This class performs no address format check, so an empty or
     * malformed value reaches callers unchanged.
     */
    public String getSystemEmail() {
        return systemEmail;
    }

    public void setSystemEmail(String systemEmail) {
        this.systemEmail = systemEmail;
    }

    public String getSystemEmailName() {
        return systemEmailName;
    }

    public void setSystemEmailName(String systemEmailName) {
        this.systemEmailName = systemEmailName;
    }

    /**
     * The admin address is separate from the system address above; neither falls back to the
     * other.
     */
    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    /**
     * Returned verbatim, including any trailing slash present in the configuration. Code that
     * joins paths onto it must handle both forms.
     */
    public String getRootUrl() {
        return rootUrl;
    }

    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    public String getSearchRmiHost() {
        return searchRmiHost;
    }

    public void setSearchRmiHost(String searchRmiHost) {
        this.searchRmiHost = searchRmiHost;
    }

    /**
     * The port is kept as a String, not a number, so parsing and any range check are left to the
     * code that opens the connection.
     */
    public String getSearchRmiPort() {
        return searchRmiPort;
    }

    public void setSearchRmiPort(String searchRmiPort) {
        this.searchRmiPort = searchRmiPort;
    }

    /**
     * Unboxes the Integer field into the int return type. A missing value therefore surfaces as
     * NullPointerException at this call rather than as null.
     */
    public int getSoapSessionTimeout() {
        return soapSessionTimeout;
    }

    /**
     * Primitive parameter, so a null timeout cannot be stored through this path.
     */
    public void setSoapSessionTimeout(int soapSessionTimeout) {
        this.soapSessionTimeout = soapSessionTimeout;
    }

    public String getFileStorageLocation() {
        return fileStorageLocation;
    }

    public void setFileStorageLocation(String fileStorageLocation) {
        this.fileStorageLocation = fileStorageLocation;
    }

    /**
     * The avatar directory is returned as configured and kept separate from
     * getFileStorageLocation; neither value is derived from the other.
     */
    public String getAvatarsLocation() {
        return avatarsLocation;
    }

    public void setAvatarsLocation(String avatarsLocation) {
        this.avatarsLocation = avatarsLocation;
    }

    /**
     * Returns MTAHost exactly as injected from mail_exchange.host, with no port parsing or
     * validation here.
     */
    public String getMTAHost() {
        return MTAHost;
    }

    public void setMTAHost(String MTAHost) {
        this.MTAHost = MTAHost;
    }

    /**
     * Injected directly as a Locale, unlike the supported locales, which arrive as text and are
     * parsed in postConstruct. Nothing checks that this default appears in the supported list.
     */
    public Locale getSystemDefaultLocale() {
        return systemDefaultLocale;
    }

    public void setSystemDefaultLocale(Locale systemDefaultLocale) {
        this.systemDefaultLocale = systemDefaultLocale;
    }

    /**
     * Returns the list field itself, not a copy, so a caller that adds or removes entries changes
     * what every later caller sees. Before postConstruct has run the field is null.
     */
    public ArrayList<Locale> getSystemSupportedLocales() {
        return systemSupportedLocales;
    }

    /**
     * Replaces the list wholesale without the null and duplicate filtering that postConstruct
     * applies. The text field systemSupportedLocalesList is not updated to match.
     */
    public void setSystemSupportedLocales(ArrayList<Locale> systemSupportedLocales) {
        this.systemSupportedLocales = systemSupportedLocales;
    }

    /**
     * Kept as the raw configured string rather than a Boolean, so how it is interpreted is left to
     * callers.
     */
    public String getUserAccountRestricted() {
        return userAccountRestricted;
    }

    public void setUserAccountRestricted(String userAccountRestricted) {
        this.userAccountRestricted = userAccountRestricted;
    }

    /**
     * Four independent strings cover the character and transfer encodings for ascii and multibyte
     * mail. This class does not check that they name real charsets or that the pairs match.
     */
    public String getMailCharacterEncodingAscii() {
        return mailCharacterEncodingAscii;
    }

    public void setMailCharacterEncodingAscii(String mailCharacterEncodingAscii) {
        this.mailCharacterEncodingAscii = mailCharacterEncodingAscii;
    }

    public String getMailTransferEncodingAscii() {
        return mailTransferEncodingAscii;
    }

    public void setMailTransferEncodingAscii(String mailTransferEncodingAscii) {
        this.mailTransferEncodingAscii = mailTransferEncodingAscii;
    }

    /**
     * Multibyte character encoding, read and written independently of its transfer encoding below.
     */
    public String getMailCharacterEncodingMultibyte() {
        return mailCharacterEncodingMultibyte;
    }

    public void setMailCharacterEncodingMultibyte(String mailCharacterEncodingMultibyte) {
        this.mailCharacterEncodingMultibyte = mailCharacterEncodingMultibyte;
    }

    public String getMailTransferEncodingMultibyte() {
        return mailTransferEncodingMultibyte;
    }

    public void setMailTransferEncodingMultibyte(String mailTransferEncodingMultibyte) {
        this.mailTransferEncodingMultibyte = mailTransferEncodingMultibyte;
    }

    /**
     * Export encoding string returned as configured; an unsupported name would only be detected
     * where it is used.
     */
    public String getSystemDefaultExportEncoding() {
        return systemDefaultExportEncoding;
    }

    public void setSystemDefaultExportEncoding(String systemDefaultExportEncoding) {
        this.systemDefaultExportEncoding = systemDefaultExportEncoding;
    }

    /**
     * The Boolean field is unboxed into boolean. Its false initializer matters only for an
     * instance made with new outside the container, because CDI field injection runs after
     * construction and overwrites it.
     */
    public boolean getIsUsingExternalUserAuthentication() {
        return isUsingExternalUserAuthentication;
    }

    public void setIsUsingExternalUserAuthentication(boolean isUsingExternalUserAuthentication) {
        this.isUsingExternalUserAuthentication = isUsingExternalUserAuthentication;
    }

    /**
     * Same unboxing pattern as the other flag getters: a null field would throw
     * NullPointerException here rather than read as false.
     */
    public boolean getIsAllowNoPasswordOnUserCreation() {
        return isAllowNoPasswordOnUserCreation;
    }

    public void setIsAllowNoPasswordOnUserCreation(boolean isAllowNoPasswordOnUserCreation) {
        this.isAllowNoPasswordOnUserCreation = isAllowNoPasswordOnUserCreation;
    }

    public boolean getUseBrowserCachePassword() {
        return useBrowserCachePassword;
    }

    public void setUseBrowserCachePassword(boolean useBrowserCachePassword) {
        this.useBrowserCachePassword = useBrowserCachePassword;
    }

    public boolean getDisableUserSelfCreation() {
        return disableUserSelfCreation;
    }

    public void setDisableUserSelfCreation(boolean disableUserSelfCreation) {
        this.disableUserSelfCreation = disableUserSelfCreation;
    }

    public boolean getIsActivityGraphDisabled() {
        return isActivityGraphDisabled;
    }

    public void setIsActivityGraphDisabled(boolean isActivityGraphDisabled) {
        this.isActivityGraphDisabled = isActivityGraphDisabled;
    }

    public boolean getApproveNewUserAccounts() {
        return approveNewUserAccounts;
    }

    public void setApproveNewUserAccounts(boolean approveNewUserAccounts) {
        this.approveNewUserAccounts = approveNewUserAccounts;
    }

    /**
     * Returns the value injected from system.password.min-length. It is compared against the
     * maximum only once, in postConstruct.
     */
    public int getMinimumPasswordLength() {
        return minimumPasswordLength;
    }

    /**
     * Stores the new minimum without re-checking it against the maximum, so raising the minimum
     * above the maximum after startup leaves the two inverted.
     */
    public void setMinimumPasswordLength(int minimumPasswordLength) {
        this.minimumPasswordLength = minimumPasswordLength;
    }

    /**
     * After postConstruct this is never below the minimum, because a smaller configured value was
     * raised to match. A later setMaxPasswordLength call is not held to that bound.
     */
    public int getMaxPasswordLength() {
        return maxPasswordLength;
    }

    public void setMaxPasswordLength(int maxPasswordLength) {
        this.maxPasswordLength = maxPasswordLength;
    }

    /**
     * The annotation gives defaultValue "10". The int return unboxes the Integer field on each
     * call.
     */
    public int getMaximumEvent2Threads() {
        return maximumEvent2Threads;
    }

    public void setMaximumEvent2Threads(int maximumEvent2Threads) {
        this.maximumEvent2Threads = maximumEvent2Threads;
    }

    /**
     * The annotation gives defaultValue "2"; this value and getMaximumEvent2Threads are read from
     * separate keys and are not compared.
     */
    public int getMaximumEvent2SearchThreads() {
        return maximumEvent2SearchThreads;
    }

    public void setMaximumEvent2SearchThreads(int maximumEvent2SearchThreads) {
        this.maximumEvent2SearchThreads = maximumEvent2SearchThreads;
    }

    /**
     * The three password composition flags (mixed case, non-alphanumeric, number) are independent;
     * this class combines them in no way.
     */
    public boolean getPasswordRequiresMixedCase() {
        return passwordRequiresMixedCase;
    }

    public void setPasswordRequiresMixedCase(boolean passwordRequiresMixedCase) {
        this.passwordRequiresMixedCase = passwordRequiresMixedCase;
    }

    public boolean getPasswordRequiresNonAlphaNum() {
        return passwordRequiresNonAlphaNum;
    }

    public void setPasswordRequiresNonAlphaNum(boolean passwordRequiresNonAlphaNum) {
        this.passwordRequiresNonAlphaNum = passwordRequiresNonAlphaNum;
    }

    public boolean getPasswordRequiresNumber() {
        return passwordRequiresNumber;
    }

    public void setPasswordRequiresNumber(boolean passwordRequiresNumber) {
        this.passwordRequiresNumber = passwordRequiresNumber;
    }

    /**
     * Kept as a String, not a Boolean, so the accepted values are defined by callers.
     */
    public String getSafeDownloadMode() {
        return safeDownloadMode;
    }

    public void setSafeDownloadMode(String safeDownloadMode) {
        this.safeDownloadMode = safeDownloadMode;
    }

    /**
     * version and applicationVersion are both injected from APPLICATION_VERSION and start equal.
     * Their setters are separate, so they can diverge.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * hotfix and applicationBuildNumber share the key APPLICATION_BUILD_NUMBER; setHotfix changes
     * only this field.
     */
    public String getHotfix() {
        return hotfix;
    }

    /**
     * Sets the hotfix.
     * 
     * @param hotfix the new hotfix
     */
    public void setHotfix(String hotfix) {
        this.hotfix = hotfix;
    }

    /**
     * The annotation declares defaultValue "true" while the Java initializer is false. In a
     * container-built instance the injected value wins, because injection follows construction.
     * The false shows only in an instance created with new.
     */
    public boolean getIsPlanningToolEnabled() {
        return isPlanningToolEnabled;
    }

    public void setIsPlanningToolEnabled(boolean isPlanningToolEnabled) {
        this.isPlanningToolEnabled = isPlanningToolEnabled;
    }

    /**
     * Another flag whose false initializer is overwritten by injection in a container-built
     * instance.
     */
    public boolean getIsHostedMode() {
        return isHostedMode;
    }

    public void setIsHostedMode(boolean isHostedMode) {
        this.isHostedMode = isHostedMode;
    }

    public boolean getDisableDocumentReview() {
        return disableDocumentReview;
    }

    public void setDisableDocumentReview(boolean disableDocumentReview) {
        this.disableDocumentReview = disableDocumentReview;
    }

    public boolean getIsRelaxedUsernameMode() {
        return isRelaxedUsernameMode;
    }

    public void setIsRelaxedUsernameMode(boolean isRelaxedUsernameMode) {
        this.isRelaxedUsernameMode = isRelaxedUsernameMode;
    }

    public boolean getDisableDocumentStatusButton() {
        return disableDocumentStatusButton;
    }

    public void setDisableDocumentStatusButton(boolean disableDocumentStatusButton) {
        this.disableDocumentStatusButton = disableDocumentStatusButton;
    }

    /**
     * The annotation gives defaultValue "10". The value is unboxed on read, with no lower bound
     * enforced here, so 0 or a negative number is returned as configured.
     */
    public int getMaxPostsPerMinute() {
        return maxPostsPerMinute;
    }

    public void setMaxPostsPerMinute(int maxPostsPerMinute) {
        this.maxPostsPerMinute = maxPostsPerMinute;
    }

    public String getDotnetUser() {
        return dotnetUser;
    }

    public void setDotnetUser(String dotnetUser) {
        this.dotnetUser = dotnetUser;
    }

    /**
     * Returns the stored password in clear form. toString prints a fixed **** in its place instead
     * of this value.
     */
    public String getDotnetPassword() {
        return dotnetPassword;
    }

    public void setDotnetPassword(String dotnetPassword) {
        this.dotnetPassword = dotnetPassword;
    }

    /**
     * Read alongside getAllowedAssociationTypeOnDocumentCreate and
     * getRequireArtifactToBeOpenOnDocumentAssociation, but this class applies no relationship
     * among the three.
     */
    public boolean getRequireAssociationOnDocumentCreate() {
        return requireAssociationOnDocumentCreate;
    }

    public void setRequireAssociationOnDocumentCreate(boolean requireAssociationOnDocumentCreate) {
        this.requireAssociationOnDocumentCreate = requireAssociationOnDocumentCreate;
    }

    /**
     * The allowed type is a single string from configuration; any list or pattern parsing is up to
     * callers.
     */
    public String getAllowedAssociationTypeOnDocumentCreate() {
        return allowedAssociationTypeOnDocumentCreate;
    }

    public void setAllowedAssociationTypeOnDocumentCreate(String allowedAssociationTypeOnDocumentCreate) {
        this.allowedAssociationTypeOnDocumentCreate = allowedAssociationTypeOnDocumentCreate;
    }

    public boolean getRequireArtifactToBeOpenOnDocumentAssociation() {
        return requireArtifactToBeOpenOnDocumentAssociation;
    }

    public void setRequireArtifactToBeOpenOnDocumentAssociation(boolean requireArtifactToBeOpenOnDocumentAssociation) {
        this.requireArtifactToBeOpenOnDocumentAssociation = requireArtifactToBeOpenOnDocumentAssociation;
    }

    /**
     * Not injected, like the other dotnet fields: null until setDotnetServiceUrl assigns it.
     * toString prints it unmasked.
     */
    public String getDotnetServiceUrl() {
        return dotnetServiceUrl;
    }

    public void setDotnetServiceUrl(String dotnetServiceUrl) {
        this.dotnetServiceUrl = dotnetServiceUrl;
    }

    public boolean getIsRequireEula() {
        return isRequireEula;
    }

    public void setIsRequireEula(boolean isRequireEula) {
        this.isRequireEula = isRequireEula;
    }

    /**
     * Also set only through its setter, since the field has no injection annotations.
     */
    public String getDotnetServiceName() {
        return dotnetServiceName;
    }

    public void setDotnetServiceName(String dotnetServiceName) {
        this.dotnetServiceName = dotnetServiceName;
    }

    public boolean getDisableVelocityCache() {
        return disableVelocityCache;
    }

    public void setDisableVelocityCache(boolean disableVelocityCache) {
        this.disableVelocityCache = disableVelocityCache;
    }

    /**
     * Unboxes the Integer into int; a null would throw NullPointerException here instead of
     * reading as unlimited or zero.
     */
    public int getMaxReportRows() {
        return maxReportRows;
    }

    public void setMaxReportRows(int maxReportRows) {
        this.maxReportRows = maxReportRows;
    }

    /**
     * Kept as a String, so any numeric conversion happens in the code that applies the timeout.
     */
    public String getActivationCodeTimeout() {
        return activationCodeTimeout;
    }

    /**
     * Sets the activation code timeout.
     * 
     * @param activationCodeTimeout the new activation code timeout
     */
    public void setActivationCodeTimeout(String activationCodeTimeout) {
        this.activationCodeTimeout = activationCodeTimeout;
    }

    /**
     * A separate timeout string from getActivationCodeTimeout; neither falls back to the other.
     */
    public String getInitialPasswordChangeActivationCodeTimeout() {
        return initialPasswordChangeActivationCodeTimeout;
    }

    /**
     * Sets the initial password change activation code timeout.
     * 
     * @param initialPasswordChangeActivationCodeTimeout the new initial
     *        password change activation code timeout
     */
    public void setInitialPasswordChangeActivationCodeTimeout(String initialPasswordChangeActivationCodeTimeout) {
        this.initialPasswordChangeActivationCodeTimeout = initialPasswordChangeActivationCodeTimeout;
    }

    /**
     * Plain flag read, unboxed from the injected Boolean.
     */
    public boolean getTopButtons() {
        return topButtons;
    }

    public void setTopButtons(boolean topButtons) {
        this.topButtons = topButtons;
    }

    public boolean getShowMonitoringStatus() {
        return showMonitoringStatus;
    }

    public void setShowMonitoringStatus(boolean showMonitoringStatus) {
        this.showMonitoringStatus = showMonitoringStatus;
    }

    public boolean getRestrictCreateProjectTemplate() {
        return restrictCreateProjectTemplate;
    }

    public void setRestrictCreateProjectTemplate(boolean restrictCreateProjectTemplate) {
        this.restrictCreateProjectTemplate = restrictCreateProjectTemplate;
    }

    /**
     * The restrict flags for project templates, project creation and joining come from three
     * separate keys and are read independently.
     */
    public boolean getRestrictCreateProject() {
        return restrictCreateProject;
    }

    public void setRestrictCreateProject(boolean restrictCreateProject) {
        this.restrictCreateProject = restrictCreateProject;
    }

    public boolean getRestrictJoinProject() {
        return restrictJoinProject;
    }

    public void setRestrictJoinProject(boolean restrictJoinProject) {
        this.restrictJoinProject = restrictJoinProject;
    }

    /**
     * The web list limit and the SOAP list limit below are separate keys; changing one does not
     * affect the other.
     */
    public int getArtifactListLimit() {
        return artifactListLimit;
    }

    public void setArtifactListLimit(int artifactListLimit) {
        this.artifactListLimit = artifactListLimit;
    }

    /**
     * Unboxes the injected Integer; the limit is not compared with getArtifactListLimit anywhere
     * in this class.
     */
    public int getSoapArtifactListLimit() {
        return soapArtifactListLimit;
    }

    public void setSoapArtifactListLimit(int soapArtifactListLimit) {
        this.soapArtifactListLimit = soapArtifactListLimit;
    }

    public boolean getRestrictEditProjectName() {
        return restrictEditProjectName;
    }

    public void setRestrictEditProjectName(boolean restrictEditProjectName) {
        this.restrictEditProjectName = restrictEditProjectName;
    }

    public boolean getRestrictManageProjectCategory() {
        return restrictManageProjectCategory;
    }

    public void setRestrictManageProjectCategory(boolean restrictManageProjectCategory) {
        this.restrictManageProjectCategory = restrictManageProjectCategory;
    }

    public boolean getIsLinuxUsernameMode() {
        return isLinuxUsernameMode;
    }

    public void setIsLinuxUsernameMode(boolean isLinuxUsernameMode) {
        this.isLinuxUsernameMode = isLinuxUsernameMode;
    }

    public boolean getIsEnableDependencyWithOneEditPermission() {
        return isEnableDependencyWithOneEditPermission;
    }

    public void setIsEnableDependencyWithOneEditPermission(boolean isEnableDependencyWithOneEditPermission) {
        this.isEnableDependencyWithOneEditPermission = isEnableDependencyWithOneEditPermission;
    }

    /**
     * Directory string as configured; no existence check or path cleanup is done here.
     */
    public String getOverridesDir() {
        return overridesDir;
    }

    public void setOverridesDir(String overridesDir) {
        this.overridesDir = overridesDir;
    }

    /**
     * Returns the configured file path string unchanged.
     */
    public String getAutoUpdateFile() {
        return autoUpdateFile;
    }

    public void setAutoUpdateFile(String autoUpdateFile) {
        this.autoUpdateFile = autoUpdateFile;
    }

    public boolean getShowProjectTemplateDetailToNonSiteAdmins() {
        return showProjectTemplateDetailToNonSiteAdmins;
    }

    public void setShowProjectTemplateDetailToNonSiteAdmins(boolean showProjectTemplateDetailToNonSiteAdmins) {
        this.showProjectTemplateDetailToNonSiteAdmins = showProjectTemplateDetailToNonSiteAdmins;
    }

    public boolean getMonitoringEmailFromAdministrator() {
        return monitoringEmailFromAdministrator;
    }

    public void setMonitoringEmailFromAdministrator(boolean monitoringEmailFromAdministrator) {
        this.monitoringEmailFromAdministrator = monitoringEmailFromAdministrator;
    }

    /**
     * Unboxed flag read; its false initializer is replaced by injection in container-built
     * instances.
     */
    public boolean getMonitoringEmailCcSelfDefault() {
        return monitoringEmailCcSelfDefault;
    }

    public void setMonitoringEmailCcSelfDefault(boolean monitoringEmailCcSelfDefault) {
        this.monitoringEmailCcSelfDefault = monitoringEmailCcSelfDefault;
    }

    /**
     * A String rather than a char, so the separator may be more than one character and is returned
     * exactly as configured.
     */
    public String getProjectPathSeparator() {
        return projectPathSeparator;
    }

    public void setProjectPathSeparator(String projectPathSeparator) {
        this.projectPathSeparator = projectPathSeparator;
    }

    /**
     * Returns the clear value for callers that need it. toString prints **** in its place.
     */
    public String getSoapSharedSecret() {
        return soapSharedSecret;
    }

    public void setSoapSharedSecret(String soapSharedSecret) {
        this.soapSharedSecret = soapSharedSecret;
    }

    public boolean getDisableProfileDetail() {
        return disableProfileDetail;
    }

    public void setDisableProfileDetail(boolean disableProfileDetail) {
        this.disableProfileDetail = disableProfileDetail;
    }

    public boolean getDisableProfilePicture() {
        return disableProfilePicture;
    }

    public void setDisableProfilePicture(boolean disableProfilePicture) {
        this.disableProfilePicture = disableProfilePicture;
    }

    public boolean getSearchSuppressArchiveSubDocs() {
        return searchSuppressArchiveSubDocs;
    }

    public void setSearchSuppressArchiveSubDocs(boolean searchSuppressArchiveSubDocs) {
        this.searchSuppressArchiveSubDocs = searchSuppressArchiveSubDocs;
    }

    /**
     * The field is a boxed Long returned as long, so a null value throws NullPointerException on
     * read. No relationship to the online-edit size cap is applied.
     */
    public long getSearchMaxFileSize() {
        return searchMaxFileSize;
    }

    /**
     * Primitive parameter, boxed on store, so null cannot be written through this setter.
     */
    public void setSearchMaxFileSize(long searchMaxFileSize) {
        this.searchMaxFileSize = searchMaxFileSize;
    }

    /**
     * Gets the online editable max file size, capped at
     * {@link #DOCUMENT_DEFAULT_ONLINE_EDITABLE_MAX_FILE_SIZE}.
     * 
     * @return the online editable max file size
     */
    public int getDocumentOnlineEditableMaxFilesize() {
        // Math.min keeps the result at or below 5,242,880. A stored 10,485,760 reads as 5,242,880,
        // and a stored 2,000,000 reads as 2,000,000. A negative stored value is the smaller one
        // and passes through. The Integer field is unboxed, so null throws here.
        return Math.min(DOCUMENT_DEFAULT_ONLINE_EDITABLE_MAX_FILE_SIZE, documentOnlineEditableMaxFilesize);
    }

    /**
     * Stores the raw value; the cap applies only on read. toString prints this raw field, so a
     * stored 10,485,760 shows as 10485760 there while the getter returns 5,242,880.
     */
    public void setDocumentOnlineEditableMaxFilesize(int documentOnlineEditableMaxFilesize) {
        this.documentOnlineEditableMaxFilesize = documentOnlineEditableMaxFilesize;
    }

    public boolean getDisablePlanningFolderSnapshot() {
        return disablePlanningFolderSnapshot;
    }

    public void setDisablePlanningFolderSnapshot(boolean disablePlanningFolderSnapshot) {
        this.disablePlanningFolderSnapshot = disablePlanningFolderSnapshot;
    }

    /**
     * Unboxed Integer read with no range check.
     */
    public int getNumberTrackerIcons() {
        return numberTrackerIcons;
    }

    public void setNumberTrackerIcons(int numberTrackerIcons) {
        this.numberTrackerIcons = numberTrackerIcons;
    }

    /**
     * Returned as configured; the limit is not enforced by this class.
     */
    public int getTextFlexFieldMaxLength() {
        return textFlexFieldMaxLength;
    }

    public void setTextFlexFieldMaxLength(int textFlexFieldMaxLength) {
        this.textFlexFieldMaxLength = textFlexFieldMaxLength;
    }

    public boolean getIncludeOrganizationField() {
        return includeOrganizationField;
    }

    public void setIncludeOrganizationField(boolean includeOrganizationField) {
        this.includeOrganizationField = includeOrganizationField;
    }

    /**
     * Whether organization is included and whether it is editable are separate flags; this class
     * does not make the second depend on the first.
     */
    public boolean getIsOrganizationEditable() {
        return isOrganizationEditable;
    }

    public void setIsOrganizationEditable(boolean isOrganizationEditable) {
        this.isOrganizationEditable = isOrganizationEditable;
    }

    /**
     * The feed and news flags (rss, discussion, site news, news, tracker) come from separate keys;
     * none implies another here.
     */
    public boolean getEnableRss() {
        return enableRss;
    }

    public void setEnableRss(boolean enableRss) {
        this.enableRss = enableRss;
    }

    public boolean getEnableDiscussionFeed() {
        return enableDiscussionFeed;
    }

    public void setEnableDiscussionFeed(boolean enableDiscussionFeed) {
        this.enableDiscussionFeed = enableDiscussionFeed;
    }

    public boolean getEnableSiteNews() {
        return enableSiteNews;
    }

    public void setEnableSiteNews(boolean enableSiteNews) {
        this.enableSiteNews = enableSiteNews;
    }

    public boolean getEnableNewsFeed() {
        return enableNewsFeed;
    }

    public void setEnableNewsFeed(boolean enableNewsFeed) {
        this.enableNewsFeed = enableNewsFeed;
    }

    public boolean getEnableTrackerFeed() {
        return enableTrackerFeed;
    }

    public void setEnableTrackerFeed(boolean enableTrackerFeed) {
        this.enableTrackerFeed = enableTrackerFeed;
    }

    /**
     * The password-policy flags here are independent reads with no combined logic in this class.
     */
    public boolean getRequireRandomAdminPassword() {
        return requireRandomAdminPassword;
    }

    public void setRequireRandomAdminPassword(boolean requireRandomAdminPassword) {
        this.requireRandomAdminPassword = requireRandomAdminPassword;
    }

    public boolean getRequireUserPasswordChange() {
        return requireUserPasswordChange;
    }

    public void setRequireUserPasswordChange(boolean requireUserPasswordChange) {
        this.requireUserPasswordChange = requireUserPasswordChange;
    }

    public boolean getRequirePasswordSecurity() {
        return requirePasswordSecurity;
    }

    public void setRequirePasswordSecurity(boolean requirePasswordSecurity) {
        this.requirePasswordSecurity = requirePasswordSecurity;
    }

    /**
     * Its annotation sets required = false, and the value stays a String; no date parsing happens
     * in this class.
     */
    public String getPasswordControlEffectiveDate() {
        return passwordControlEffectiveDate;
    }

    public void setPasswordControlEffectiveDate(String passwordControlEffectiveDate) {
        this.passwordControlEffectiveDate = passwordControlEffectiveDate;
    }

    public String getDictionarySource() {
        return dictionarySource;
    }

    public void setDictionarySource(String dictionarySource) {
        this.dictionarySource = dictionarySource;
    }

    /**
     * Unboxes the Integer count. Zero or negative values are returned as configured.
     */
    public int getLoginAttemptLock() {
        return loginAttemptLock;
    }

    public void setLoginAttemptLock(int loginAttemptLock) {
        this.loginAttemptLock = loginAttemptLock;
    }

    /**
     * Returned as configured; the unit and the meaning of zero are left to callers.
     */
    public int getPasswordHistoryAge() {
        return passwordHistoryAge;
    }

    public void setPasswordHistoryAge(int passwordHistoryAge) {
        this.passwordHistoryAge = passwordHistoryAge;
    }

    public boolean getAllowPasswordDictionaryWord() {
        return allowPasswordDictionaryWord;
    }

    public void setAllowPasswordDictionaryWord(boolean allowPasswordDictionaryWord) {
        this.allowPasswordDictionaryWord = allowPasswordDictionaryWord;
    }

    public boolean getAllowUsernameInPassword() {
        return allowUsernameInPassword;
    }

    public void setAllowUsernameInPassword(boolean allowUsernameInPassword) {
        this.allowUsernameInPassword = allowUsernameInPassword;
    }

    /**
     * Its annotation sets required = false, and the value is returned as a raw string, with any
     * list format parsed by callers.
     */
    public String getForbiddenPassword() {
        return forbiddenPassword;
    }

    public void setForbiddenPassword(String forbiddenPassword) {
        this.forbiddenPassword = forbiddenPassword;
    }

    public boolean getAllowAnonymousAccessToDomainHome() {
        return allowAnonymousAccessToDomainHome;
    }

    public void setAllowAnonymousAccessToDomainHome(boolean allowAnonymousAccessToDomainHome) {
        this.allowAnonymousAccessToDomainHome = allowAnonymousAccessToDomainHome;
    }

    /**
     * Its annotation marks this key required = false. The rule text is returned unparsed.
     */
    public String getArtifactRejectContent() {
        return artifactRejectContent;
    }

    public void setArtifactRejectContent(String artifactRejectContent) {
        this.artifactRejectContent = artifactRejectContent;
    }

    /**
     * The Double field is unboxed to double. The annotation's defaultValue is "0", and no unit
     * conversion happens here.
     */
    public double getDiscussionMaxAttachmentSize() {
        return discussionMaxAttachmentSize;
    }

    public void setDiscussionMaxAttachmentSize(double discussionMaxAttachmentSize) {
        this.discussionMaxAttachmentSize = discussionMaxAttachmentSize;
    }

    /**
     * The discussion header and MIME-type settings are all marked required = false and kept as raw
     * strings, handed to callers without parsing.
     */
    public String getDiscussionAddHeaders() {
        return discussionAddHeaders;
    }

    public void setDiscussionAddHeaders(String discussionAddHeaders) {
        this.discussionAddHeaders = discussionAddHeaders;
    }

    public String getDiscussionRemoveHeaders() {
        return discussionRemoveHeaders;
    }

    public void setDiscussionRemoveHeaders(String discussionRemoveHeaders) {
        this.discussionRemoveHeaders = discussionRemoveHeaders;
    }

    public String getDiscussionRejectHeaders() {
        return discussionRejectHeaders;
    }

    public void setDiscussionRejectHeaders(String discussionRejectHeaders) {
        this.discussionRejectHeaders = discussionRejectHeaders;
    }

    public String getDiscussionRejectContent() {
        return discussionRejectContent;
    }

    public void setDiscussionRejectContent(String discussionRejectContent) {
        this.discussionRejectContent = discussionRejectContent;
    }

    public String getDiscussionRejectMimeTypes() {
        return discussionRejectMimeTypes;
    }

    public void setDiscussionRejectMimeTypes(String discussionRejectMimeTypes) {
        this.discussionRejectMimeTypes = discussionRejectMimeTypes;
    }

    /**
     * Raw string, as configured; its format is interpreted by the code that applies it.
     */
    public String getDiscussionDropMimeTypes() {
        return discussionDropMimeTypes;
    }

    public void setDiscussionDropMimeTypes(String discussionDropMimeTypes) {
        this.discussionDropMimeTypes = discussionDropMimeTypes;
    }

    /**
     * Returns the level after postConstruct remapped 2 and 3 to 1. For example, a configured 3
     * reads back as 1, while the default 5 is unchanged.
     */
    public int getDiscussionEmailMonitoring() {
        return discussionEmailMonitoring;
    }

    /**
     * Stores the value as given. Because the remap runs only in postConstruct, setting 2 or 3 here
     * keeps 2 or 3.
     */
    public void setDiscussionEmailMonitoring(int discussionEmailMonitoring) {
        this.discussionEmailMonitoring = discussionEmailMonitoring;
    }

    /**
     * Reflects the postConstruct remap of 2 and 3 to 1; a configured 6 reads as 6.
     */
    public int getDiscussionEmailPosting() {
        return discussionEmailPosting;
    }

    /**
     * Like the monitoring setter, this bypasses the remap, so 2 and 3 can be stored after startup.
     */
    public void setDiscussionEmailPosting(int discussionEmailPosting) {
        this.discussionEmailPosting = discussionEmailPosting;
    }

    /**
     * After postConstruct this is at most 3, because larger values were capped. The default is
     * also 3.
     */
    public int getDiscussionWebPosting() {
        return discussionWebPosting;
    }

    /**
     * No cap is applied on this path, so a value above 3 set here is returned as is.
     */
    public void setDiscussionWebPosting(int discussionWebPosting) {
        this.discussionWebPosting = discussionWebPosting;
    }

    /**
     * The Double field is unboxed to double; the annotation's defaultValue is "0".
     */
    public double getDocumentMaxFileUploadSize() {
        return documentMaxFileUploadSize;
    }

    public void setDocumentMaxFileUploadSize(double documentMaxFileUploadSize) {
        this.documentMaxFileUploadSize = documentMaxFileUploadSize;
    }

    /**
     * A String, not an enum, so any value from configuration is passed on unchecked.
     */
    public String getDefaultProjectAccess() {
        return defaultProjectAccess;
    }

    public void setDefaultProjectAccess(String defaultProjectAccess) {
        this.defaultProjectAccess = defaultProjectAccess;
    }

    public boolean getProjectAccessEditable() {
        return projectAccessEditable;
    }

    public void setProjectAccessEditable(boolean projectAccessEditable) {
        this.projectAccessEditable = projectAccessEditable;
    }

    /**
     * Gets the request header for remote host.
     * 
     * @return the request header for remote host
     */
    public String getRequestHeaderForRemoteHost() {
        // Returns the configured header name; reading the header from a request happens elsewhere.
        return requestHeaderForRemoteHost;
    }

    public void setRequestHeaderForRemoteHost(String requestHeaderForRemoteHost) {
        this.requestHeaderForRemoteHost = requestHeaderForRemoteHost;
    }

    /**
     * Gets the session cookies only flag.
     * 
     * @return the session cookies only
     */
    public boolean getSessionCookiesOnly() {
        // Unboxed cookie flag, read independently of getHttpOnlyCookie.
        return sessionCookiesOnly;
    }

    public void setSessionCookiesOnly(boolean sessionCookiesOnly) {
        this.sessionCookiesOnly = sessionCookiesOnly;
    }

    /**
     * Gets the http only cookie flag.
     * 
     * @return the httpOnlyCookie
     */
    public boolean getHttpOnlyCookie() {
        return httpOnlyCookie;
    }

    public void setHttpOnlyCookie(boolean httpOnlyCookie) {
        this.httpOnlyCookie = httpOnlyCookie;
    }

    /**
     * One string holding whatever the configuration gives; any splitting into individual users is
     * left to callers.
     */
    public String getUsersWithNoExpiryPassword() {
        return usersWithNoExpiryPassword;
    }

    public void setUsersWithNoExpiryPassword(String usersWithNoExpiryPassword) {
        this.usersWithNoExpiryPassword = usersWithNoExpiryPassword;
    }

    /**
     * Expiry, warning, disable and delete periods come from four keys. This class enforces no
     * ordering among them, and each getter unboxes its Integer.
     */
    public int getPasswordExpiryPeriod() {
        return passwordExpiryPeriod;
    }

    public void setPasswordExpiryPeriod(int passwordExpiryPeriod) {
        this.passwordExpiryPeriod = passwordExpiryPeriod;
    }

    public int getPasswordWarningPeriod() {
        return passwordWarningPeriod;
    }

    public void setPasswordWarningPeriod(int passwordWarningPeriod) {
        this.passwordWarningPeriod = passwordWarningPeriod;
    }

    /**
     * No check ties this value to the expiry or warning period.
     */
    public int getPasswordDisablePeriod() {
        return passwordDisablePeriod;
    }

    public void setPasswordDisablePeriod(int passwordDisablePeriod) {
        this.passwordDisablePeriod = passwordDisablePeriod;
    }

    public int getPasswordDeletePeriod() {
        return passwordDeletePeriod;
    }

    public void setPasswordDeletePeriod(int passwordDeletePeriod) {
        this.passwordDeletePeriod = passwordDeletePeriod;
    }

    /**
     * The restricted and unrestricted disable types are separate raw strings.
     */
    public String getDisableTypeRestricted() {
        return disableTypeRestricted;
    }

    public void setDisableTypeRestricted(String disableTypeRestricted) {
        this.disableTypeRestricted = disableTypeRestricted;
    }

    public String getDisableTypeUnrestricted() {
        return disableTypeUnrestricted;
    }

    public void setDisableTypeUnrestricted(String disableTypeUnrestricted) {
        this.disableTypeUnrestricted = disableTypeUnrestricted;
    }

    /**
     * Unboxed flag; its false initializer is replaced by injection in container-built instances.
     */
    public boolean getIsIntegrationServersCreationDisabled() {
        return isIntegrationServersCreationDisabled;
    }

    public void setIsIntegrationServersCreationDisabled(boolean isIntegrationServersCreationDisabled) {
        this.isIntegrationServersCreationDisabled = isIntegrationServersCreationDisabled;
    }

    /**
     * Gets the display timezone, falling back to the JVM default time zone.
     * 
     * @return the display timezone
     */
    public String getDisplayTimezone() {
        // Any non-null configured value wins, even an empty string. Only null falls back to the
        // JVM default TimeZone, converted by a new TimeZoneHandler on each call, so the fallback
        // tracks later TimeZone.setDefault changes.
        return displayTimezone != null ? displayTimezone : new TimeZoneHandler().convertToString(TimeZone.getDefault());
    }

    /**
     * Setting null restores the fallback. toString prints the raw field, so it shows null while
     * this getter returns the default zone's string.
     */
    public void setDisplayTimezone(String displayTimezone) {
        this.displayTimezone = displayTimezone;
    }

    /**
     * Raw configured string; how the listed files are located and loaded is handled by callers.
     */
    public String getMimeTypeFiles() {
        return mimeTypeFiles;
    }

    public void setMimeTypeFiles(String mimeTypeFiles) {
        this.mimeTypeFiles = mimeTypeFiles;
    }

    /**
     * The field is a primitive long, so unlike the boxed settings it cannot be null and reads 0
     * until injection sets it.
     */
    public long getLogQueryTimeThreshold() {
        return logQueryTimeThreshold;
    }

    public void setLogQueryTimeThreshold(long logQueryTimeThreshold) {
        this.logQueryTimeThreshold = logQueryTimeThreshold;
    }

    /**
     * The plain and IE6IE7 batch sizes and page limits come from four separate keys, each unboxed
     * on read; this class does not relate them.
     */
    public int getBatchSizePlanningFolderTreeView() {
        return batchSizePlanningFolderTreeView;
    }

    public void setBatchSizePlanningFolderTreeView(int batchSizePlanningFolderTreeView) {
        this.batchSizePlanningFolderTreeView = batchSizePlanningFolderTreeView;
    }

    public int getMaxNumberPagesPlanningFolderTreeView() {
        return maxNumberPagesPlanningFolderTreeView;
    }

    public void setMaxNumberPagesPlanningFolderTreeView(int maxNumberPagesPlanningFolderTreeView) {
        this.maxNumberPagesPlanningFolderTreeView = maxNumberPagesPlanningFolderTreeView;
    }

    /**
     * IE6IE7 batch size, stored separately from the plain batch size above.
     */
    public int getBatchSizePlanningFolderTreeViewIE6IE7() {
        return batchSizePlanningFolderTreeViewIE6IE7;
    }

    public void setBatchSizePlanningFolderTreeViewIE6IE7(int batchSizePlanningFolderTreeViewIE6IE7) {
        this.batchSizePlanningFolderTreeViewIE6IE7 = batchSizePlanningFolderTreeViewIE6IE7;
    }

    public int getMaxNumberPagesPlanningFolderTreeViewIE6IE7() {
        return maxNumberPagesPlanningFolderTreeViewIE6IE7;
    }

    public void setMaxNumberPagesPlanningFolderTreeViewIE6IE7(int maxNumberPagesPlanningFolderTreeViewIE6IE7) {
        this.maxNumberPagesPlanningFolderTreeViewIE6IE7 = maxNumberPagesPlanningFolderTreeViewIE6IE7;
    }

    /**
     * Unboxed flag read; key ctf.enableUIForCustomEventHandlers.
     */
    public boolean getEnableCustomEventHandlers() {
        return enableCustomEventHandlers;
    }

    /**
     * Enable custom event handlers.
     * 
     * @param enableCustomEventHandlers the new enable custom event handlers
     */
    public void setEnableCustomEventHandlers(boolean enableCustomEventHandlers) {
        this.enableCustomEventHandlers = enableCustomEventHandlers;
    }

    /**
     * Plain flag read, independent of getDatamartEnabled.
     */
    public boolean getReportsEnableReportGeneration() {
        return reportsEnableReportGeneration;
    }

    /**
     * Sets whether or not report generation is enabled.
     * 
     * @param reportsEnableReportGeneration
     */
    public void setReportsEnableReportGeneration(boolean reportsEnableReportGeneration) {
        this.reportsEnableReportGeneration = reportsEnableReportGeneration;
    }

    public boolean getNeedPermissionToViewFullUserDetails() {
        return needPermissionToViewFullUserDetails;
    }

    /**
     * Need permission to view full user details.
     * 
     * @param needPermissionToViewFullUserDetails the new need permission to view
     *        full user details
     */
    public void setNeedPermissionToViewFullUserDetails(boolean needPermissionToViewFullUserDetails) {
        this.needPermissionToViewFullUserDetails = needPermissionToViewFullUserDetails;
    }

    /**
     * Clear key value for callers. toString prints **** instead of it.
     */
    public String getIntegratedAppSecretKey() {
        return integratedAppSecretKey;
    }

    public void setIntegratedAppSecretKey(String integratedAppSecretKey) {
        this.integratedAppSecretKey = integratedAppSecretKey;
    }

    /**
     * Unboxes the Integer with no comparison against any maximum.
     */
    public int getMinimumUsernameLength() {
        return minimumUsernameLength;
    }

    public void setMinimumUsernameLength(int minimumUsernameLength) {
        this.minimumUsernameLength = minimumUsernameLength;
    }

    public boolean getIsWikiWysiwygEditorEnabled() {
        return isWikiWysiwygEditorEnabled;
    }

    public void setIsWikiWysiwygEditorEnabled(boolean isWikiWysiwygEditorEnabled) {
        this.isWikiWysiwygEditorEnabled = isWikiWysiwygEditorEnabled;
    }

    /**
     * The annotation's defaultValue is "3"; the getter unboxes with no upper bound.
     */
    public int getMaxNumberReplicaCommandRetransmissions() {
        return maxNumberReplicaCommandRetransmissions;
    }

    public void setMaxNumberReplicaCommandRetransmissions(int maxNumberReplicaCommandRetransmissions) {
        this.maxNumberReplicaCommandRetransmissions = maxNumberReplicaCommandRetransmissions;
    }

    /**
     * Returned as configured; the cache that uses the limit is not shown here.
     */
    public int getUserResourceCacheMaxSizeLimit() {
        return userResourceCacheMaxSizeLimit;
    }

    public void setUserResourceCacheMaxSizeLimit(int userResourceCacheMaxSizeLimit) {
        this.userResourceCacheMaxSizeLimit = userResourceCacheMaxSizeLimit;
    }

    /**
     * Host string from application.host, kept separate from getPublicFqdn and getServerName.
     */
    public String getApplicationHost() {
        return applicationHost;
    }

    public void setApplicationHost(String applicationHost) {
        this.applicationHost = applicationHost;
    }

    /**
     * Only the forum editor key has defaultValue "PlainText" in its annotation. The post,
     * artifact, planning folder and document editor keys below carry no default attribute.
     */
    public String getDiscussionForumEditor() {
        return discussionForumEditor;
    }

    public void setDiscussionForumEditor(String discussionForumEditor) {
        this.discussionForumEditor = discussionForumEditor;
    }

    public String getDiscussionPostEditor() {
        return discussionPostEditor;
    }

    public void setDiscussionPostEditor(String discussionPostEditor) {
        this.discussionPostEditor = discussionPostEditor;
    }

    public String getArtifactDescEditor() {
        return artifactDescEditor;
    }

    public void setArtifactDescEditor(String artifactDescEditor) {
        this.artifactDescEditor = artifactDescEditor;
    }

    public String getPlanningFolderDescEditor() {
        return planningFolderDescEditor;
    }

    public void setPlanningFolderDescEditor(String planningFolderDescEditor) {
        this.planningFolderDescEditor = planningFolderDescEditor;
    }

    public String getDocumentTextEditor() {
        return documentTextEditor;
    }

    public void setDocumentTextEditor(String documentTextEditor) {
        this.documentTextEditor = documentTextEditor;
    }

    /**
     * Unboxed flag; its false initializer applies only outside container injection.
     */
    public boolean getDatamartEnabled() {
        return datamartEnabled;
    }

    /**
     * Datamart enabled.
     * 
     * @param datamartEnabled the new datamart enabled
     */
    public void setDatamartEnabled(boolean datamartEnabled) {
        this.datamartEnabled = datamartEnabled;
    }

    /**
     * Index name is read separately from the URL. getElasticCodeSearchEnabled looks only at the
     * URL, not this name.
     */
    public String getElasticCodeSearchIndexName() {
        return elasticCodeSearchIndexName;
    }

    public void setElasticCodeSearchIndexName(String elasticCodeSearchIndexName) {
        this.elasticCodeSearchIndexName = elasticCodeSearchIndexName;
    }

    public String getElasticCodeSearchUrl() {
        return elasticCodeSearchUrl;
    }

    public void setElasticCodeSearchUrl(String elasticCodeSearchUrl) {
        this.elasticCodeSearchUrl = elasticCodeSearchUrl;
    }

    /**
     * Checks if is elastic code search enabled.
     * 
     * @return true, if is elastic code search enabled
     */
    public boolean isElasticCodeSearchEnabled() {
        // True only for a non-null URL with at least one character. An empty string gives false,
        // while a single space gives true because length counts it. The index name does not affect
        // the result.
        return elasticCodeSearchUrl != null && elasticCodeSearchUrl.length() > 0;
    }

    /**
     * The annotation's defaultValue is "-1". No range check happens here, so a negative count
     * reaches callers unchanged.
     */
    public int getElasticCodeSearchReplicaCount() {
        return elasticCodeSearchReplicaCount;
    }

    public void setElasticCodeSearchReplicaCount(int elasticCodeSearchReplicaCount) {
        this.elasticCodeSearchReplicaCount = elasticCodeSearchReplicaCount;
    }

    /**
     * The annotation's defaultValue is "10"; the value is unboxed on read.
     */
    public int getElasticCodeSearchShardCount() {
        return elasticCodeSearchShardCount;
    }

    /**
     * Sets the elastic code search shard count.
     * 
     * @param elasticCodeSearchShardCount the new elastic code search shard
     *        count
     */
    public void setElasticCodeSearchShardCount(int elasticCodeSearchShardCount) {
        this.elasticCodeSearchShardCount = elasticCodeSearchShardCount;
    }

    /**
     * Returns the stored string; toString masks it as ****, and this class performs no decryption.
     */
    public String getScmUserEncryptedPassword() {
        return scmUserEncryptedPassword;
    }

    public void setScmUserEncryptedPassword(String scmUserEncryptedPassword) {
        this.scmUserEncryptedPassword = scmUserEncryptedPassword;
    }

    /**
     * Clear value for callers; toString prints **** in its place.
     */
    public String getScmAdminPassword() {
        return scmAdminPassword;
    }

    public void setScmAdminPassword(String scmAdminPassword) {
        this.scmAdminPassword = scmAdminPassword;
    }

    /**
     * Gets the maximum concurrent indexer threads.
     * 
     * @return the maximum concurrent indexer threads
     */
    public int getMaximumConcurrentIndexerThreads() {
        // Unboxes the Integer; zero or negative values are not rejected here.
        return maximumConcurrentIndexerThreads;
    }

    /**
     * Sets the maximum concurrent indexer threads.
     * 
     * @param maximumConcurrentIndexerThreads the new maximum concurrent
     *        indexer threads
     */
    public void setMaximumConcurrentIndexerThreads(int maximumConcurrentIndexerThreads) {
        this.maximumConcurrentIndexerThreads = maximumConcurrentIndexerThreads;
    }

    /**
     * Gets the filter dropdown max selection.
     * 
     * @return the filter dropdown max selection
     */
    public int getFilterDropdownMaxSelection() {
        return filterDropdownMaxSelection;
    }

    /**
     * Sets the filter dropdown max selection.
     * 
     * @param filterDropdownMaxSelection the new filter dropdown max selection
     */
    public void setFilterDropdownMaxSelection(int filterDropdownMaxSelection) {
        this.filterDropdownMaxSelection = filterDropdownMaxSelection;
    }

    /**
     * Unboxed flag read from ctf.userMonitoringRemoveEnabled.
     */
    public boolean getUserMonitoringRemoveEnabled() {
        return userMonitoringRemoveEnabled;
    }

    public void setUserMonitoringRemoveEnabled(boolean userMonitoringRemoveEnabled) {
        this.userMonitoringRemoveEnabled = userMonitoringRemoveEnabled;
    }

    /**
     * Returned as configured, with no range enforcement.
     */
    public int getPlanningBoardSwimLaneLimit() {
        return planningBoardSwimLaneLimit;
    }

    public void setPlanningBoardSwimLaneLimit(int planningBoardSwimLaneLimit) {
        this.planningBoardSwimLaneLimit = planningBoardSwimLaneLimit;
    }

    /**
     * The public name drops the Value suffix of the field paginationBatchSizeValue, and toString
     * uses the field name. The annotation's defaultValue is "50".
     */
    public int getPaginationBatchSize() {
        return paginationBatchSizeValue;
    }

    public void setPaginationBatchSize(int paginationBatchSizeValue) {
        this.paginationBatchSizeValue = paginationBatchSizeValue;
    }

    /**
     * Unboxed flag read with no link to the session timeout.
     */
    public boolean getIsSoapRedirectPostOnlyMode() {
        return isSoapRedirectPostOnlyMode;
    }

    public void setIsSoapRedirectPostOnlyMode(boolean isSoapRedirectPostOnlyMode) {
        this.isSoapRedirectPostOnlyMode = isSoapRedirectPostOnlyMode;
    }

    /**
     * The BCC flag and getBccMailBatchSize below are separate keys; the batch size is returned
     * even when the flag is false.
     */
    public boolean getEnableBccMonitoring() {
        return enableBccMonitoring;
    }

    public void setEnableBccMonitoring(boolean enableBccMonitoring) {
        this.enableBccMonitoring = enableBccMonitoring;
    }

    /**
     * Unboxes the Integer with no positivity check here.
     */
    public int getBccMailBatchSize() {
        return bccMailBatchSize;
    }

    public void setBccMailBatchSize(int bccMailBatchSize) {
        this.bccMailBatchSize = bccMailBatchSize;
    }

    public boolean getOnlySiteAdminCanEditSingleSignOn() {
        return onlySiteAdminCanEditSingleSignOn;
    }

    public void setOnlySiteAdminCanEditSingleSignOn(boolean onlySiteAdminCanEditSingleSignOn) {
        this.onlySiteAdminCanEditSingleSignOn = onlySiteAdminCanEditSingleSignOn;
    }

    /**
     * Path string returned as configured, with no normalization.
     */
    public String getHelpTopicPath() {
        return helpTopicPath;
    }

    public void setHelpTopicPath(String helpTopicPath) {
        this.helpTopicPath = helpTopicPath;
    }

    public boolean getNotifySiteAdminsForSiteActivities() {
        return notifySiteAdminsForSiteActivities;
    }

    public void setNotifySiteAdminsForSiteActivities(boolean notifySiteAdminsForSiteActivities) {
        this.notifySiteAdminsForSiteActivities = notifySiteAdminsForSiteActivities;
    }

    /**
     * Unboxed flag read; it has no effect inside this class.
     */
    public boolean getSuppressCtfUserNameHeader() {
        return suppressCtfUserNameHeader;
    }

    public void setSuppressCtfUserNameHeader(boolean suppressCtfUserNameHeader) {
        this.suppressCtfUserNameHeader = suppressCtfUserNameHeader;
    }

    public boolean getAllowCaseInsensitiveLogin() {
        return allowCaseInsensitiveLogin;
    }

    public void setAllowCaseInsensitiveLogin(boolean allowCaseInsensitiveLogin) {
        this.allowCaseInsensitiveLogin = allowCaseInsensitiveLogin;
    }

    /**
     * Injected from APPLICATION_VERSION, like version, so the two start equal.
     * setApplicationVersion changes only this field.
     */
    public String getApplicationVersion() {
        return applicationVersion;
    }

    /**
     * Sets the application version.
     * 
     * @param applicationVersion the new application version
     */
    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    /**
     * Same key as hotfix, APPLICATION_BUILD_NUMBER; the two fields are independent after
     * injection.
     */
    public String getApplicationBuildNumber() {
        return applicationBuildNumber;
    }

    /**
     * Sets the application build number.
     * 
     * @param applicationBuildNumber the new application build number
     */
    public void setApplicationBuildNumber(String applicationBuildNumber) {
        this.applicationBuildNumber = applicationBuildNumber;
    }

    /**
     * Plain flag read, independent of getRemotePublishDir.
     */
    public boolean getDisableRemotePublishing() {
        return disableRemotePublishing;
    }

    public void setDisableRemotePublishing(boolean disableRemotePublishing) {
        this.disableRemotePublishing = disableRemotePublishing;
    }

    public boolean getUseStaticSenderEmail() {
        return useStaticSenderEmail;
    }

    public void setUseStaticSenderEmail(boolean useStaticSenderEmail) {
        this.useStaticSenderEmail = useStaticSenderEmail;
    }

    /**
     * The Integer field is unboxed into int, so a null port throws NullPointerException here.
     */
    public int getSmtpPort() {
        return smtpPort;
    }

    public void setSmtpPort(int smtpPort) {
        this.smtpPort = smtpPort;
    }
    
    /**
     * This getter and the four after it have no setters, so their values stay as injected for the
     * life of the bean. The Integer return passes null through.
     */
    public Integer getAdhocQueryConnectionTimeout() {
        return adhocQueryConnectionTimeout;
    }

    /**
     * Integer return with no unboxing, so a missing limit reaches callers as null.
     */
    public Integer getAdhocQueryResultsLimit() {
        return adhocQueryResultsLimit;
    }

    /**
     * Database and reporting database usernames come from separate keys and are returned as
     * configured.
     */
    public String getDatabaseUsername() {
        return databaseUsername;
    }

    public String getReportingDatabaseUsername() {
        return reportingDatabaseUsername;
    }

    /**
     * Log directory string as injected from app.log; no setter exists.
     */
    public String getLogDir() {
        return logDir;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Builds one line of "name = value, " pairs with StringBuffer. Boxed fields that are null
        // print as the text null.
        StringBuffer buffer = new StringBuffer("[ConfigurationDO ");
        buffer.append("serverName = " + serverName + ", ");
        buffer.append("systemEmail = " + systemEmail + ", ");
        buffer.append("systemEmailName = " + systemEmailName + ", ");
        buffer.append("adminEmail = " + adminEmail + ", ");
        buffer.append("rootUrl = " + rootUrl + ", ");
        buffer.append("searchRmiHost = " + searchRmiHost + ", ");
        buffer.append("searchRmiPort = " + searchRmiPort + ", ");
        buffer.append("soapSessionTimeout = " + soapSessionTimeout + ", ");
        buffer.append("fileStorageLocation = " + fileStorageLocation + ", ");
        buffer.append("avatarsLocation = " + avatarsLocation + ", ");
        buffer.append("MTAHost = " + MTAHost + ", ");
        buffer.append("systemDefaultLocale = " + systemDefaultLocale + ", ");
        buffer.append("systemSupportedLocales = " + systemSupportedLocales + ", ");
        buffer.append("userAccountRestricted = " + userAccountRestricted + ", ");
        buffer.append("mailCharacterEncodingAscii = " + mailCharacterEncodingAscii + ", ");
        buffer.append("mailTransferEncodingAscii = " + mailTransferEncodingAscii + ", ");
        buffer.append("mailCharacterEncodingMultibyte = " + mailCharacterEncodingMultibyte + ", ");
        buffer.append("mailTransferEncodingMultibyte = " + mailTransferEncodingMultibyte + ", ");
        buffer.append("systemDefaultExportEncoding = " + systemDefaultExportEncoding + ", ");
        buffer.append("isUsingExternalUserAuthentication = " + isUsingExternalUserAuthentication + ", ");
        buffer.append("isAllowNoPasswordOnUserCreation = " + isAllowNoPasswordOnUserCreation + ", ");
        buffer.append("useBrowserCachePassword = " + useBrowserCachePassword + ", ");
        buffer.append("disableUserSelfCreation = " + disableUserSelfCreation + ", ");
        buffer.append("isActivityGraphDisabled = " + isActivityGraphDisabled + ", ");
        buffer.append("approveNewUserAccounts = " + approveNewUserAccounts + ", ");
        buffer.append("minimumPasswordLength = " + minimumPasswordLength + ", ");
        buffer.append("maxPasswordLength = " + maxPasswordLength + ", ");
        buffer.append("passwordRequiresMixedCase = " + passwordRequiresMixedCase + ", ");
        buffer.append("passwordRequiresNonAlphaNum = " + passwordRequiresNonAlphaNum + ", ");
        buffer.append("passwordRequiresNumber = " + passwordRequiresNumber + ", ");
        buffer.append("safeDownloadMode = " + safeDownloadMode + ", ");
        buffer.append("version = " + version + ", ");
        buffer.append("hotfix = " + hotfix + ", ");
        buffer.append("isPlanningToolEnabled = " + isPlanningToolEnabled + ", ");
        buffer.append("isHostedMode = " + isHostedMode + ", ");
        buffer.append("disableDocumentReview = " + disableDocumentReview + ", ");
        buffer.append("isRelaxedUsernameMode = " + isRelaxedUsernameMode + ", ");
        buffer.append("disableDocumentStatusButton = " + disableDocumentStatusButton + ", ");
        buffer.append("maxPostsPerMinute = " + maxPostsPerMinute + ", ");
        buffer.append("dotnetUser = " + dotnetUser + ", ");
        // The dotnet password is written as a fixed **** rather than its value, so the output has
        // the same length whatever the password is.
        buffer.append("dotnetPassword = ****, ");
        buffer.append("requireAssociationOnDocumentCreate = " + requireAssociationOnDocumentCreate + ", ");
        buffer.append("allowedAssociationTypeOnDocumentCreate = " + allowedAssociationTypeOnDocumentCreate + ", ");
        buffer.append("requireArtifactToBeOpenOnDocumentAssociation = "
                + requireArtifactToBeOpenOnDocumentAssociation + ", ");
        buffer.append("dotnetServiceUrl = " + dotnetServiceUrl + ", ");
        buffer.append("isRequireEula = " + isRequireEula + ", ");
        buffer.append("dotnetServiceName = " + dotnetServiceName + ", ");
        buffer.append("disableVelocityCache = " + disableVelocityCache + ", ");
        buffer.append("maxReportRows = " + maxReportRows + ", ");
        buffer.append("activationCodeTimeout = " + activationCodeTimeout + ", ");
        buffer.append("initialPasswordChangeActivationCodeTimeout = "
                + initialPasswordChangeActivationCodeTimeout + ", ");
        buffer.append("topButtons = " + topButtons + ", ");
        buffer.append("showMonitoringStatus = " + showMonitoringStatus + ", ");
        buffer.append("restrictCreateProjectTemplate = " + restrictCreateProjectTemplate + ", ");
        buffer.append("restrictCreateProject = " + restrictCreateProject + ", ");
        buffer.append("restrictJoinProject = " + restrictJoinProject + ", ");
        buffer.append("artifactListLimit = " + artifactListLimit + ", ");
        buffer.append("soapArtifactListLimit = " + soapArtifactListLimit + ", ");
        buffer.append("restrictEditProjectName = " + restrictEditProjectName + ", ");
        buffer.append("restrictManageProjectCategory = " + restrictManageProjectCategory + ", ");
        buffer.append("isLinuxUsernameMode = " + isLinuxUsernameMode + ", ");
        buffer.append("isEnableDependencyWithOneEditPermission = " + isEnableDependencyWithOneEditPermission
                + ", ");
        buffer.append("overridesDir = " + overridesDir + ", ");
        buffer.append("autoUpdateFile = " + autoUpdateFile + ", ");
        buffer.append("showProjectTemplateDetailToNonSiteAdmins = "
                + showProjectTemplateDetailToNonSiteAdmins + ", ");
        buffer.append("monitoringEmailFromAdministrator = " + monitoringEmailFromAdministrator + ", ");
        buffer.append("monitoringEmailCcSelfDefault = " + monitoringEmailCcSelfDefault + ", ");
        buffer.append("projectPathSeparator = " + projectPathSeparator + ", ");
        // Masked the same way as the dotnet password; the real value is reachable only through
        // getSoapSharedSecret.
        buffer.append("soapSharedSecret = ****, ");
        buffer.append("disableProfileDetail = " + disableProfileDetail + ", ");
        buffer.append("disableProfilePicture = " + disableProfilePicture + ", ");
        buffer.append("searchSuppressArchiveSubDocs = " + searchSuppressArchiveSubDocs + ", ");
        buffer.append("searchMaxFileSize = " + searchMaxFileSize + ", ");
        // Prints the raw stored size, not the capped result of
        // getDocumentOnlineEditableMaxFilesize, so the two can differ.
        buffer.append("documentOnlineEditableMaxFilesize = " + documentOnlineEditableMaxFilesize + ", ");
        buffer.append("disablePlanningFolderSnapshot = " + disablePlanningFolderSnapshot + ", ");
        buffer.append("numberTrackerIcons = " + numberTrackerIcons + ", ");
        buffer.append("textFlexFieldMaxLength = " + textFlexFieldMaxLength + ", ");
        buffer.append("includeOrganizationField = " + includeOrganizationField + ", ");
        buffer.append("isOrganizationEditable = " + isOrganizationEditable + ", ");
        buffer.append("enableRss = " + enableRss + ", ");
        buffer.append("enableDiscussionFeed = " + enableDiscussionFeed + ", ");
        buffer.append("enableNewsFeed = " + enableNewsFeed + ", ");
        buffer.append("enableTrackerFeed = " + enableTrackerFeed + ", ");
        buffer.append("requireRandomAdminPassword = " + requireRandomAdminPassword + ", ");
        buffer.append("requireUserPasswordChange = " + requireUserPasswordChange + ", ");
        buffer.append("requirePasswordSecurity = " + requirePasswordSecurity + ", ");
        buffer.append("passwordControlEffectiveDate = " + passwordControlEffectiveDate + ", ");
        buffer.append("dictionarySource = " + dictionarySource + ", ");
        buffer.append("loginAttemptLock = " + loginAttemptLock + ", ");
        buffer.append("passwordHistoryAge = " + passwordHistoryAge + ", ");
        buffer.append("allowPasswordDictionaryWord = " + allowPasswordDictionaryWord + ", ");
        buffer.append("allowUsernameInPassword = " + allowUsernameInPassword + ", ");
        buffer.append("forbiddenPassword = " + forbiddenPassword + ", ");
        buffer.append("allowAnonymousAccessToDomainHome = " + allowAnonymousAccessToDomainHome + ", ");
        buffer.append("artifactRejectContent = " + artifactRejectContent + ", ");
        buffer.append("discussionMaxAttachmentSize = " + discussionMaxAttachmentSize + ", ");
        buffer.append("discussionAddHeaders = " + discussionAddHeaders + ", ");
        buffer.append("discussionRemoveHeaders = " + discussionRemoveHeaders + ", ");
        buffer.append("discussionRejectHeaders = " + discussionRejectHeaders + ", ");
        buffer.append("discussionRejectContent = " + discussionRejectContent + ", ");
        buffer.append("discussionRejectMimeTypes = " + discussionRejectMimeTypes + ", ");
        buffer.append("discussionDropMimeTypes = " + discussionDropMimeTypes + ", ");
        // These discussion levels print as they stand after postConstruct's remap and cap, or as a
        // later setter left them.
        buffer.append("discussionEmailMonitoring = " + discussionEmailMonitoring + ", ");
        buffer.append("discussionEmailPosting = " + discussionEmailPosting + ", ");
        buffer.append("discussionWebPosting = " + discussionWebPosting + ", ");
        buffer.append("documentMaxFileUploadSize = " + documentMaxFileUploadSize + ", ");
        buffer.append("defaultProjectAccess = " + defaultProjectAccess + ", ");
        buffer.append("projectAccessEditable = " + projectAccessEditable + ", ");
        buffer.append("requestHeaderForRemoteHost = " + requestHeaderForRemoteHost + ", ");
        buffer.append("sessionCookiesOnly = " + sessionCookiesOnly + ", ");
        buffer.append("httpOnlyCookie = " + httpOnlyCookie + ", ");
        buffer.append("usersWithNoExpiryPassword = " + usersWithNoExpiryPassword + ", ");
        buffer.append("passwordExpiryPeriod = " + passwordExpiryPeriod + ", ");
        buffer.append("passwordWarningPeriod = " + passwordWarningPeriod + ", ");
        buffer.append("passwordDisablePeriod = " + passwordDisablePeriod + ", ");
        buffer.append("passwordDeletePeriod = " + passwordDeletePeriod + ", ");
        buffer.append("disableTypeRestricted = " + disableTypeRestricted + ", ");
        buffer.append("disableTypeUnrestricted = " + disableTypeUnrestricted + ", ");
        buffer.append("isIntegrationServersCreationDisabled = " + isIntegrationServersCreationDisabled
                + ", ");
        // Prints the raw field, so an unset zone shows null here even though getDisplayTimezone
        // returns the JVM default.
        buffer.append("displayTimezone = " + displayTimezone + ", ");
        buffer.append("mimeTypeFiles = " + mimeTypeFiles + ", ");
        buffer.append("logQueryTimeThreshold = " + logQueryTimeThreshold + ", ");
        buffer.append("batchSizePlanningFolderTreeView = " + batchSizePlanningFolderTreeView + ", ");
        buffer.append("maxNumberPagesPlanningFolderTreeView = " + maxNumberPagesPlanningFolderTreeView
                + ", ");
        buffer.append("batchSizePlanningFolderTreeViewIE6IE7 = " + batchSizePlanningFolderTreeViewIE6IE7
                + ", ");
        buffer.append("maxNumberPagesPlanningFolderTreeViewIE6IE7 = "
                + maxNumberPagesPlanningFolderTreeViewIE6IE7 + ", ");
        buffer.append("enableCustomEventHandlers = " + enableCustomEventHandlers + ", ");
        buffer.append("reportsEnableReportGeneration = " + reportsEnableReportGeneration + ", ");
        buffer.append("needPermissionToViewFullUserDetails = " + needPermissionToViewFullUserDetails
                + ", ");
        // Another fixed mask; the key value itself is not written to the output.
        buffer.append("integratedAppSecretKey = ****, ");
        buffer.append("minimumUsernameLength = " + minimumUsernameLength + ", ");
        buffer.append("isWikiWysiwygEditorEnabled = " + isWikiWysiwygEditorEnabled + ", ");
        buffer.append("maxNumberReplicaCommandRetransmissions = "
                + maxNumberReplicaCommandRetransmissions + ", ");
        buffer.append("userResourceCacheMaxSizeLimit = " + userResourceCacheMaxSizeLimit + ", ");
        buffer.append("applicationHost = " + applicationHost + ", ");
        buffer.append("discussionForumEditor = " + discussionForumEditor + ", ");
        buffer.append("discussionPostEditor = " + discussionPostEditor + ", ");
        buffer.append("artifactDescEditor = " + artifactDescEditor + ", ");
        buffer.append("planningFolderDescEditor = " + planningFolderDescEditor + ", ");
        buffer.append("documentTextEditor = " + documentTextEditor + ", ");
        buffer.append("datamartEnabled = " + datamartEnabled + ", ");
        // Both SCM password fields are printed as fixed ****.
        buffer.append("scmUserEncryptedPassword = ****, ");
        buffer.append("scmAdminPassword = ****, ");
        buffer.append("maximumConcurrentIndexerThreads = " + maximumConcurrentIndexerThreads + ", ");
        buffer.append("filterDropdownMaxSelection = " + filterDropdownMaxSelection + ", ");
        buffer.append("userMonitoringRemoveEnabled = " + userMonitoringRemoveEnabled + ", ");
        buffer.append("planningBoardSwimLaneLimit = " + planningBoardSwimLaneLimit + ", ");
        // Labelled with the field name paginationBatchSizeValue rather than the getter's name.
        buffer.append("paginationBatchSizeValue = " + paginationBatchSizeValue + ", ");
        buffer.append("isSoapRedirectPostOnlyMode = " + isSoapRedirectPostOnlyMode + ", ");
        buffer.append("enableBccMonitoring = " + enableBccMonitoring + ", ");
        buffer.append("bccMailBatchSize = " + bccMailBatchSize + ", ");
        buffer.append("onlySiteAdminCanEditSingleSignOn = " + onlySiteAdminCanEditSingleSignOn + ", ");
        buffer.append("helpTopicPath = " + helpTopicPath + ", ");
        buffer.append("notifySiteAdminsForSiteActivities = " + notifySiteAdminsForSiteActivities + ", ");
        buffer.append("suppressCtfUserNameHeader = " + suppressCtfUserNameHeader + ", ");
        buffer.append("allowCaseInsensitiveLogin = " + allowCaseInsensitiveLogin + ", ");
        buffer.append("maximumEvent2Threads = " + maximumEvent2Threads + ", ");
        buffer.append("maximumEvent2SearchThreads = " + maximumEvent2SearchThreads + ", ");
        buffer.append("applicationVersion = " + applicationVersion + ", ");
        buffer.append("applicationBuildNumber = " + applicationBuildNumber + ", ");
        buffer.append("disableRemotePublishing = " + disableRemotePublishing + ", ");
        buffer.append("useStaticSenderEmail = " + useStaticSenderEmail + ", ");
        buffer.append("smtpPort = " + smtpPort + ", ");
        // Ends with Object's toString (class name, @ and hash code in hex) and a closing bracket,
        // so two instances with equal settings still print differently.
        buffer.append(super.toString() + "]");

        // Converts the buffer once at the end; each call builds a new string from the current
        // field values.
        return buffer.toString();
    }
}

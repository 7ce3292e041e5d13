/*
 * Creates new key objects for the many ObjectKey subclasses by reflection, each carrying a freshly
 * generated id string. A static table, filled once when the class is initialized, maps each key
 * class's fully qualified name to the ObjectType it identifies. Both factory methods confirm the
 * key class has an entry, fetch its declared one-String constructor through getKeyConstructor, and
 * call that constructor with a new id. generate builds the id from the type's prefix through
 * GuidGenerator, while generateOldWay hands the whole ObjectType to IdGenerator.generateId. Any
 * failure, including an unregistered key class, reaches the caller as an SfSystemException naming
 * the key class, so a new key class needs a table entry before either method can build it.
 */
package com.jalvinex.sf.server.common.util;

import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.types.ApplPackageAttributeKey;
import com.jalvinex.sf.server.types.ApplPackageAttributeType;
import com.jalvinex.sf.server.types.ApplPackageComponentKey;
import com.jalvinex.sf.server.types.ApplPackageComponentType;
import com.jalvinex.sf.server.types.ApplPackageKey;
import com.jalvinex.sf.server.types.ApplPackageType;
import com.jalvinex.sf.server.types.ApplicationAttributeKey;
import com.jalvinex.sf.server.types.ApplicationAttributeType;
import com.jalvinex.sf.server.types.ApplicationComponentKey;
import com.jalvinex.sf.server.types.ApplicationComponentType;
import com.jalvinex.sf.server.types.ApplicationKey;
import com.jalvinex.sf.server.types.ApplicationStatusKey;
import com.jalvinex.sf.server.types.ApplicationStatusType;
import com.jalvinex.sf.server.types.ApplicationType;
import com.jalvinex.sf.server.types.ArtifactHistoryKey;
import com.jalvinex.sf.server.types.ArtifactHistoryType;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactMultiselectKey;
import com.jalvinex.sf.server.types.ArtifactMultiselectType;
import com.jalvinex.sf.server.types.ArtifactStatisticKey;
import com.jalvinex.sf.server.types.ArtifactStatisticType;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.AttachmentType;
import com.jalvinex.sf.server.types.AuthorizedKeysKey;
import com.jalvinex.sf.server.types.AuthorizedKeysType;
import com.jalvinex.sf.server.types.CategorizationAppFolderKey;
import com.jalvinex.sf.server.types.CategorizationAppFolderType;
import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.CategoryLinkKey;
import com.jalvinex.sf.server.types.CategoryLinkType;
import com.jalvinex.sf.server.types.CategoryType;
import com.jalvinex.sf.server.types.ChangeKey;
import com.jalvinex.sf.server.types.ChangePreferenceKey;
import com.jalvinex.sf.server.types.ChangePreferenceType;
import com.jalvinex.sf.server.types.ChangeTransactionKey;
import com.jalvinex.sf.server.types.ChangeTransactionType;
import com.jalvinex.sf.server.types.ChangeType;
import com.jalvinex.sf.server.types.CommentKey;
import com.jalvinex.sf.server.types.CommentType;
import com.jalvinex.sf.server.types.CommitKey;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.CustomEventHandlerKey;
import com.jalvinex.sf.server.types.CustomEventHandlerType;
import com.jalvinex.sf.server.types.DatamartAppFolderKey;
import com.jalvinex.sf.server.types.DatamartAppFolderType;
import com.jalvinex.sf.server.types.DatamartDrillDownKey;
import com.jalvinex.sf.server.types.DatamartDrillDownPropertyKey;
import com.jalvinex.sf.server.types.DatamartDrillDownPropertyType;
import com.jalvinex.sf.server.types.DatamartDrillDownType;
import com.jalvinex.sf.server.types.DatamartMetricKey;
import com.jalvinex.sf.server.types.DatamartMetricParameterKey;
import com.jalvinex.sf.server.types.DatamartMetricParameterType;
import com.jalvinex.sf.server.types.DatamartMetricPropertyKey;
import com.jalvinex.sf.server.types.DatamartMetricPropertyType;
import com.jalvinex.sf.server.types.DatamartMetricType;
import com.jalvinex.sf.server.types.DatamartReportKey;
import com.jalvinex.sf.server.types.DatamartReportPropertyKey;
import com.jalvinex.sf.server.types.DatamartReportPropertyType;
import com.jalvinex.sf.server.types.DatamartReportType;
import com.jalvinex.sf.server.types.DestinationBlacklistKey;
import com.jalvinex.sf.server.types.DestinationBlacklistType;
import com.jalvinex.sf.server.types.DiscussionAppFolderKey;
import com.jalvinex.sf.server.types.DiscussionAppFolderType;
import com.jalvinex.sf.server.types.DocumentAppFolderKey;
import com.jalvinex.sf.server.types.DocumentAppFolderType;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentKey;
import com.jalvinex.sf.server.types.DocumentMultiSelectKey;
import com.jalvinex.sf.server.types.DocumentMultiSelectType;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.DocumentReviewType;
import com.jalvinex.sf.server.types.DocumentStatisticKey;
import com.jalvinex.sf.server.types.DocumentStatisticType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.DocumentVersionKey;
import com.jalvinex.sf.server.types.DocumentVersionType;
import com.jalvinex.sf.server.types.EnvironmentKey;
import com.jalvinex.sf.server.types.EnvironmentType;
import com.jalvinex.sf.server.types.EnvironmentTypeKey;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ExternalSystemParameterKey;
import com.jalvinex.sf.server.types.ExternalSystemParameterType;
import com.jalvinex.sf.server.types.ExternalSystemType;
import com.jalvinex.sf.server.types.FieldDefaultUserKey;
import com.jalvinex.sf.server.types.FieldDefaultUserType;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldType;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueRelationshipKey;
import com.jalvinex.sf.server.types.FieldValueRelationshipType;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderLayoutKey;
import com.jalvinex.sf.server.types.FolderLayoutType;
import com.jalvinex.sf.server.types.FolderPreferenceKey;
import com.jalvinex.sf.server.types.FolderPreferenceType;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.FrsAppFolderKey;
import com.jalvinex.sf.server.types.FrsAppFolderType;
import com.jalvinex.sf.server.types.FrsFileKey;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.FrsStatisticKey;
import com.jalvinex.sf.server.types.FrsStatisticType;
import com.jalvinex.sf.server.types.GlobalPlugComponentKey;
import com.jalvinex.sf.server.types.GlobalPlugComponentType;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupMembershipKey;
import com.jalvinex.sf.server.types.GroupMembershipType;
import com.jalvinex.sf.server.types.GroupMonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.GroupMonitoringSubscriptionType;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.GuestMonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.GuestMonitoringSubscriptionType;
import com.jalvinex.sf.server.types.IntegratedAppCategoryKey;
import com.jalvinex.sf.server.types.IntegratedAppCategoryType;
import com.jalvinex.sf.server.types.IntegrationDataNamespaceKey;
import com.jalvinex.sf.server.types.IntegrationDataNamespaceType;
import com.jalvinex.sf.server.types.IntegrationDataValueKey;
import com.jalvinex.sf.server.types.IntegrationDataValueType;
import com.jalvinex.sf.server.types.IntegrationKey;
import com.jalvinex.sf.server.types.IntegrationType;
import com.jalvinex.sf.server.types.ItemRankKey;
import com.jalvinex.sf.server.types.ItemRankType;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderType;
import com.jalvinex.sf.server.types.LinkedApplicationAppFolderKey;
import com.jalvinex.sf.server.types.LinkedApplicationAppFolderType;
import com.jalvinex.sf.server.types.LinkedApplicationKey;
import com.jalvinex.sf.server.types.LinkedApplicationType;
import com.jalvinex.sf.server.types.MessagingTemplateKey;
import com.jalvinex.sf.server.types.MessagingTemplateType;
import com.jalvinex.sf.server.types.MimePartKey;
import com.jalvinex.sf.server.types.MimePartType;
import com.jalvinex.sf.server.types.ModeratorKey;
import com.jalvinex.sf.server.types.ModeratorType;
import com.jalvinex.sf.server.types.MonitoringSubscriptionExceptionKey;
import com.jalvinex.sf.server.types.MonitoringSubscriptionExceptionType;
import com.jalvinex.sf.server.types.MonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.MonitoringSubscriptionType;
import com.jalvinex.sf.server.types.MonitoringTemplateLinkKey;
import com.jalvinex.sf.server.types.MonitoringTemplateLinkType;
import com.jalvinex.sf.server.types.NewsAppFolderKey;
import com.jalvinex.sf.server.types.NewsAppFolderType;
import com.jalvinex.sf.server.types.NewsPostKey;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.PackageType;
import com.jalvinex.sf.server.types.PageAppFolderKey;
import com.jalvinex.sf.server.types.PageAppFolderType;
import com.jalvinex.sf.server.types.PageComponentKey;
import com.jalvinex.sf.server.types.PageComponentSettingKey;
import com.jalvinex.sf.server.types.PageComponentSettingType;
import com.jalvinex.sf.server.types.PageComponentType;
import com.jalvinex.sf.server.types.PageKey;
import com.jalvinex.sf.server.types.PageType;
import com.jalvinex.sf.server.types.PasswordHistoryKey;
import com.jalvinex.sf.server.types.PasswordHistoryType;
import com.jalvinex.sf.server.types.PlanningAppFolderKey;
import com.jalvinex.sf.server.types.PlanningAppFolderType;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.PlanningFolderType;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.PluggableComponentParameterKey;
import com.jalvinex.sf.server.types.PluggableComponentParameterType;
import com.jalvinex.sf.server.types.PluggableComponentParameterValueKey;
import com.jalvinex.sf.server.types.PluggableComponentParameterValueType;
import com.jalvinex.sf.server.types.PluggableComponentSnippetKey;
import com.jalvinex.sf.server.types.PluggableComponentSnippetType;
import com.jalvinex.sf.server.types.PluggableComponentType;
import com.jalvinex.sf.server.types.PluggablePermissionKey;
import com.jalvinex.sf.server.types.PluggablePermissionType;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.PostType;
import com.jalvinex.sf.server.types.ProjectActivityKey;
import com.jalvinex.sf.server.types.ProjectActivityType;
import com.jalvinex.sf.server.types.ProjectGroupKey;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectMembershipKey;
import com.jalvinex.sf.server.types.ProjectMembershipRequestKey;
import com.jalvinex.sf.server.types.ProjectMembershipRequestType;
import com.jalvinex.sf.server.types.ProjectMembershipType;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RecentAccessKey;
import com.jalvinex.sf.server.types.RecentAccessType;
import com.jalvinex.sf.server.types.RelationshipKey;
import com.jalvinex.sf.server.types.RelationshipType;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.ReleaseMgmtAppFolderKey;
import com.jalvinex.sf.server.types.ReleaseMgmtAppFolderType;
import com.jalvinex.sf.server.types.ReleaseType;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionType;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.ReplicaServerType;
import com.jalvinex.sf.server.types.ReportKey;
import com.jalvinex.sf.server.types.ReportType;
import com.jalvinex.sf.server.types.ReportingAppFolderKey;
import com.jalvinex.sf.server.types.ReportingAppFolderType;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryParamKey;
import com.jalvinex.sf.server.types.RepositoryParamType;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RequestNamedValueKey;
import com.jalvinex.sf.server.types.RequestNamedValueType;
import com.jalvinex.sf.server.types.RequestType;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.RootFolderKey;
import com.jalvinex.sf.server.types.RootFolderType;
import com.jalvinex.sf.server.types.ScmAppFolderKey;
import com.jalvinex.sf.server.types.ScmAppFolderType;
import com.jalvinex.sf.server.types.ScmFileKey;
import com.jalvinex.sf.server.types.ScmFileType;
import com.jalvinex.sf.server.types.SearchOrFilterFieldKey;
import com.jalvinex.sf.server.types.SearchOrFilterFieldType;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.SearchOrFilterType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.StoredFileType;
import com.jalvinex.sf.server.types.SysToolsKey;
import com.jalvinex.sf.server.types.SysToolsType;
import com.jalvinex.sf.server.types.TagKey;
import com.jalvinex.sf.server.types.TagType;
import com.jalvinex.sf.server.types.TaskAlertPreferenceKey;
import com.jalvinex.sf.server.types.TaskAlertPreferenceType;
import com.jalvinex.sf.server.types.TaskAppFolderKey;
import com.jalvinex.sf.server.types.TaskAppFolderType;
import com.jalvinex.sf.server.types.TaskGroupKey;
import com.jalvinex.sf.server.types.TaskGroupType;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.TaskStatisticKey;
import com.jalvinex.sf.server.types.TaskStatisticType;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TeamType;
import com.jalvinex.sf.server.types.TopicKey;
import com.jalvinex.sf.server.types.TopicType;
import com.jalvinex.sf.server.types.TrackerAppFolderKey;
import com.jalvinex.sf.server.types.TrackerAppFolderType;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.TrackerUnitType;
import com.jalvinex.sf.server.types.TransitionHiddenFieldKey;
import com.jalvinex.sf.server.types.TransitionHiddenFieldType;
import com.jalvinex.sf.server.types.TransitionKey;
import com.jalvinex.sf.server.types.TransitionRequiredFieldKey;
import com.jalvinex.sf.server.types.TransitionRequiredFieldType;
import com.jalvinex.sf.server.types.TransitionRoleKey;
import com.jalvinex.sf.server.types.TransitionRoleType;
import com.jalvinex.sf.server.types.TransitionType;
import com.jalvinex.sf.server.types.TrustedUserKey;
import com.jalvinex.sf.server.types.TrustedUserType;
import com.jalvinex.sf.server.types.UnitTestFolderKey;
import com.jalvinex.sf.server.types.UnitTestFolderType;
import com.jalvinex.sf.server.types.UnitTestKey;
import com.jalvinex.sf.server.types.UnitTestType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserLicenseKey;
import com.jalvinex.sf.server.types.UserLicenseType;
import com.jalvinex.sf.server.types.UserLoginKey;
import com.jalvinex.sf.server.types.UserLoginType;
import com.jalvinex.sf.server.types.UserType;
import com.jalvinex.sf.server.types.WikiAppFolderKey;
import com.jalvinex.sf.server.types.WikiAppFolderType;
import com.jalvinex.sf.server.types.WikiPageKey;
import com.jalvinex.sf.server.types.WikiPageType;
import com.jalvinex.sf.server.types.WikiPageVersionKey;
import com.jalvinex.sf.server.types.WikiPageVersionType;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members: the name-to-type table and two factory methods that share one private
 * constructor lookup. No per-call state is kept, so every call repeats the map lookup and the
 * reflective constructor search from scratch.
 */
public class TfKeyGenerator {

    /**
     * Keyed by Class.getName(), the fully qualified binary name, rather than by the Class object.
     * A lookup therefore matches only the exact class registered: a subclass, or a class with the
     * same simple name in another package, finds nothing. Each value is the object returned by the
     * matching type's getType(), whose prefix generate puts into new ids. The field is public and
     * the HashMap is mutable; within this class, only the static block below writes to it.
     */
    public static final Map<String, ObjectType> KEY_TO_TYPE_MAP = new HashMap<String, ObjectType>();

    static {
        // Runs once, when the JVM initializes this class, before any static method here can
        // execute, so both factory methods see the full table. Each getType() call also
        // initializes its type class. If any of them throws, initialization of this class fails
        // with ExceptionInInitializerError, and later uses of the class fail with
        // NoClassDefFoundError. A second put with the same key class name would replace the
        // earlier entry, so each key class is registered once. The loose alphabetical order has no
        // effect on lookups.
        KEY_TO_TYPE_MAP.put(ApplicationAttributeKey.class.getName(), ApplicationAttributeType.getType());
        KEY_TO_TYPE_MAP.put(ApplicationComponentKey.class.getName(), ApplicationComponentType.getType());
        KEY_TO_TYPE_MAP.put(ApplicationKey.class.getName(), ApplicationType.getType());
        KEY_TO_TYPE_MAP.put(ApplicationStatusKey.class.getName(), ApplicationStatusType.getType());
        KEY_TO_TYPE_MAP.put(ApplPackageAttributeKey.class.getName(), ApplPackageAttributeType.getType());
        KEY_TO_TYPE_MAP.put(ApplPackageComponentKey.class.getName(), ApplPackageComponentType.getType());
        KEY_TO_TYPE_MAP.put(ApplPackageKey.class.getName(), ApplPackageType.getType());
        KEY_TO_TYPE_MAP.put(ArtifactHistoryKey.class.getName(), ArtifactHistoryType.getType());
        KEY_TO_TYPE_MAP.put(ArtifactKey.class.getName(), ArtifactType.getType());
        KEY_TO_TYPE_MAP.put(ArtifactStatisticKey.class.getName(), ArtifactStatisticType.getType());
        KEY_TO_TYPE_MAP.put(AttachmentKey.class.getName(), AttachmentType.getType());
        KEY_TO_TYPE_MAP.put(AuthorizedKeysKey.class.getName(), AuthorizedKeysType.getType());
        KEY_TO_TYPE_MAP.put(CategorizationAppFolderKey.class.getName(), CategorizationAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(CategoryKey.class.getName(), CategoryType.getType());
        KEY_TO_TYPE_MAP.put(CategoryLinkKey.class.getName(), CategoryLinkType.getType());
        KEY_TO_TYPE_MAP.put(ChangeKey.class.getName(), ChangeType.getType());
        KEY_TO_TYPE_MAP.put(ChangePreferenceKey.class.getName(), ChangePreferenceType.getType());
        KEY_TO_TYPE_MAP.put(ChangeTransactionKey.class.getName(), ChangeTransactionType.getType());
        KEY_TO_TYPE_MAP.put(CommentKey.class.getName(), CommentType.getType());
        KEY_TO_TYPE_MAP.put(CommitKey.class.getName(), CommitType.getType());
        KEY_TO_TYPE_MAP.put(CustomEventHandlerKey.class.getName(), CustomEventHandlerType.getType());
        KEY_TO_TYPE_MAP.put(DatamartAppFolderKey.class.getName(), DatamartAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(DatamartDrillDownKey.class.getName(), DatamartDrillDownType.getType());
        KEY_TO_TYPE_MAP.put(DatamartMetricKey.class.getName(), DatamartMetricType.getType());
        KEY_TO_TYPE_MAP.put(DatamartReportKey.class.getName(), DatamartReportType.getType());
        KEY_TO_TYPE_MAP.put(DestinationBlacklistKey.class.getName(), DestinationBlacklistType.getType());
        KEY_TO_TYPE_MAP.put(DiscussionAppFolderKey.class.getName(), DiscussionAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(DocumentAppFolderKey.class.getName(), DocumentAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(DocumentFolderKey.class.getName(), DocumentFolderType.getType());
        KEY_TO_TYPE_MAP.put(DocumentKey.class.getName(), DocumentType.getType());
        KEY_TO_TYPE_MAP.put(DocumentReviewKey.class.getName(), DocumentReviewType.getType());
        KEY_TO_TYPE_MAP.put(DocumentStatisticKey.class.getName(), DocumentStatisticType.getType());
        KEY_TO_TYPE_MAP.put(DocumentVersionKey.class.getName(), DocumentVersionType.getType());
        KEY_TO_TYPE_MAP.put(EnvironmentKey.class.getName(), EnvironmentType.getType());
        // This key class maps to the same EnvironmentType.getType() used for EnvironmentKey on the
        // line above, so generate builds ids for both key classes from that one type's prefix.
        KEY_TO_TYPE_MAP.put(EnvironmentTypeKey.class.getName(), EnvironmentType.getType());
        KEY_TO_TYPE_MAP.put(ExternalSystemKey.class.getName(), ExternalSystemType.getType());
        KEY_TO_TYPE_MAP.put(ExternalSystemParameterKey.class.getName(), ExternalSystemParameterType.getType());
        KEY_TO_TYPE_MAP.put(FieldKey.class.getName(), FieldType.getType());
        KEY_TO_TYPE_MAP.put(FieldValueKey.class.getName(), FieldValueType.getType());
        KEY_TO_TYPE_MAP.put(FolderLayoutKey.class.getName(), FolderLayoutType.getType());
        KEY_TO_TYPE_MAP.put(FolderPreferenceKey.class.getName(), FolderPreferenceType.getType());
        KEY_TO_TYPE_MAP.put(ForumKey.class.getName(), ForumType.getType());
        KEY_TO_TYPE_MAP.put(FrsAppFolderKey.class.getName(), FrsAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(FrsFileKey.class.getName(), FrsFileType.getType());
        KEY_TO_TYPE_MAP.put(FrsStatisticKey.class.getName(), FrsStatisticType.getType());
        KEY_TO_TYPE_MAP.put(GroupKey.class.getName(), GroupType.getType());
        KEY_TO_TYPE_MAP.put(GroupMembershipKey.class.getName(), GroupMembershipType.getType());
        KEY_TO_TYPE_MAP.put(IntegratedAppCategoryKey.class.getName(), IntegratedAppCategoryType.getType());
        KEY_TO_TYPE_MAP.put(IntegrationDataNamespaceKey.class.getName(), IntegrationDataNamespaceType.getType());
        KEY_TO_TYPE_MAP.put(IntegrationDataValueKey.class.getName(), IntegrationDataValueType.getType());
        KEY_TO_TYPE_MAP.put(ItemRankKey.class.getName(), ItemRankType.getType());
        KEY_TO_TYPE_MAP.put(LinkedApplicationAppFolderKey.class.getName(), LinkedApplicationAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(LinkedApplicationKey.class.getName(), LinkedApplicationType.getType());
        KEY_TO_TYPE_MAP.put(LinkPluggableComponentFolderKey.class.getName(), LinkPluggableComponentFolderType.getType());
        KEY_TO_TYPE_MAP.put(MessagingTemplateKey.class.getName(), MessagingTemplateType.getType());
        KEY_TO_TYPE_MAP.put(MimePartKey.class.getName(), MimePartType.getType());
        KEY_TO_TYPE_MAP.put(ModeratorKey.class.getName(), ModeratorType.getType());
        KEY_TO_TYPE_MAP.put(MonitoringTemplateLinkKey.class.getName(), MonitoringTemplateLinkType.getType());
        KEY_TO_TYPE_MAP.put(NewsAppFolderKey.class.getName(), NewsAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(NewsPostKey.class.getName(), NewsPostType.getType());
        KEY_TO_TYPE_MAP.put(PackageKey.class.getName(), PackageType.getType());
        KEY_TO_TYPE_MAP.put(PageAppFolderKey.class.getName(), PageAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(PageComponentKey.class.getName(), PageComponentType.getType());
        KEY_TO_TYPE_MAP.put(PageKey.class.getName(), PageType.getType());
        KEY_TO_TYPE_MAP.put(PlanningAppFolderKey.class.getName(), PlanningAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(PlanningFolderKey.class.getName(), PlanningFolderType.getType());
        KEY_TO_TYPE_MAP.put(PluggableComponentKey.class.getName(), PluggableComponentType.getType());
        KEY_TO_TYPE_MAP.put(PluggableComponentParameterKey.class.getName(), PluggableComponentParameterType.getType());
        KEY_TO_TYPE_MAP.put(PluggableComponentParameterValueKey.class.getName(), PluggableComponentParameterValueType
                .getType());
        KEY_TO_TYPE_MAP.put(PluggableComponentSnippetKey.class.getName(), PluggableComponentSnippetType.getType());
        KEY_TO_TYPE_MAP.put(PluggablePermissionKey.class.getName(), PluggablePermissionType.getType());
        KEY_TO_TYPE_MAP.put(PostKey.class.getName(), PostType.getType());
        KEY_TO_TYPE_MAP.put(ProjectActivityKey.class.getName(), ProjectActivityType.getType());
        KEY_TO_TYPE_MAP.put(ProjectKey.class.getName(), ProjectType.getType());
        KEY_TO_TYPE_MAP.put(ProjectMembershipKey.class.getName(), ProjectMembershipType.getType());
        KEY_TO_TYPE_MAP.put(ProjectMembershipRequestKey.class.getName(), ProjectMembershipRequestType.getType());
        KEY_TO_TYPE_MAP.put(RecentAccessKey.class.getName(), RecentAccessType.getType());
        KEY_TO_TYPE_MAP.put(RelationshipKey.class.getName(), RelationshipType.getType());
        KEY_TO_TYPE_MAP.put(ReleaseKey.class.getName(), ReleaseType.getType());
        KEY_TO_TYPE_MAP.put(ReleaseMgmtAppFolderKey.class.getName(), ReleaseMgmtAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(ReplicaCommandExecutionKey.class.getName(), ReplicaCommandExecutionType.getType());
        KEY_TO_TYPE_MAP.put(ReplicaServerKey.class.getName(), ReplicaServerType.getType());
        KEY_TO_TYPE_MAP.put(ReportingAppFolderKey.class.getName(), ReportingAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(ReportKey.class.getName(), ReportType.getType());
        KEY_TO_TYPE_MAP.put(RepositoryKey.class.getName(), RepositoryType.getType());
        KEY_TO_TYPE_MAP.put(RequestKey.class.getName(), RequestType.getType());
        KEY_TO_TYPE_MAP.put(RoleKey.class.getName(), RoleType.getType());
        KEY_TO_TYPE_MAP.put(RootFolderKey.class.getName(), RootFolderType.getType());
        KEY_TO_TYPE_MAP.put(ScmAppFolderKey.class.getName(), ScmAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(ScmFileKey.class.getName(), ScmFileType.getType());
        KEY_TO_TYPE_MAP.put(SearchOrFilterFieldKey.class.getName(), SearchOrFilterFieldType.getType());
        KEY_TO_TYPE_MAP.put(SearchOrFilterKey.class.getName(), SearchOrFilterType.getType());
        KEY_TO_TYPE_MAP.put(StoredFileKey.class.getName(), StoredFileType.getType());
        KEY_TO_TYPE_MAP.put(TagKey.class.getName(), TagType.getType());
        KEY_TO_TYPE_MAP.put(TaskAlertPreferenceKey.class.getName(), TaskAlertPreferenceType.getType());
        KEY_TO_TYPE_MAP.put(TaskAppFolderKey.class.getName(), TaskAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(TaskGroupKey.class.getName(), TaskGroupType.getType());
        KEY_TO_TYPE_MAP.put(TaskKey.class.getName(), TaskType.getType());
        KEY_TO_TYPE_MAP.put(TaskStatisticKey.class.getName(), TaskStatisticType.getType());
        KEY_TO_TYPE_MAP.put(TeamKey.class.getName(), TeamType.getType());
        KEY_TO_TYPE_MAP.put(TopicKey.class.getName(), TopicType.getType());
        KEY_TO_TYPE_MAP.put(TrackerAppFolderKey.class.getName(), TrackerAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(TrackerKey.class.getName(), TrackerType.getType());
        KEY_TO_TYPE_MAP.put(TrackerUnitKey.class.getName(), TrackerUnitType.getType());
        KEY_TO_TYPE_MAP.put(TrustedUserKey.class.getName(), TrustedUserType.getType());
        KEY_TO_TYPE_MAP.put(UnitTestFolderKey.class.getName(), UnitTestFolderType.getType());
        KEY_TO_TYPE_MAP.put(UnitTestKey.class.getName(), UnitTestType.getType());
        KEY_TO_TYPE_MAP.put(UserKey.class.getName(), UserType.getType());
        KEY_TO_TYPE_MAP.put(UserLicenseKey.class.getName(), UserLicenseType.getType());
        KEY_TO_TYPE_MAP.put(UserLoginKey.class.getName(), UserLoginType.getType());
        KEY_TO_TYPE_MAP.put(WikiAppFolderKey.class.getName(), WikiAppFolderType.getType());
        KEY_TO_TYPE_MAP.put(WikiPageKey.class.getName(), WikiPageType.getType());
        KEY_TO_TYPE_MAP.put(WikiPageVersionKey.class.getName(), WikiPageVersionType.getType());

        // A second run of registrations, alphabetical within itself. Being in a separate group
        // changes nothing, since every entry lands in the same map before any factory method can
        // run.
        KEY_TO_TYPE_MAP.put(ArtifactMultiselectKey.class.getName(), ArtifactMultiselectType.getType());
        KEY_TO_TYPE_MAP.put(DatamartDrillDownPropertyKey.class.getName(), DatamartDrillDownPropertyType.getType());
        KEY_TO_TYPE_MAP.put(DatamartMetricParameterKey.class.getName(), DatamartMetricParameterType.getType());
        KEY_TO_TYPE_MAP.put(DatamartMetricPropertyKey.class.getName(), DatamartMetricPropertyType.getType());
        KEY_TO_TYPE_MAP.put(DatamartReportPropertyKey.class.getName(), DatamartReportPropertyType.getType());
        KEY_TO_TYPE_MAP.put(DocumentMultiSelectKey.class.getName(), DocumentMultiSelectType.getType());
        KEY_TO_TYPE_MAP.put(FieldDefaultUserKey.class.getName(), FieldDefaultUserType.getType());
        KEY_TO_TYPE_MAP.put(FieldValueRelationshipKey.class.getName(), FieldValueRelationshipType.getType());
        KEY_TO_TYPE_MAP.put(GlobalPlugComponentKey.class.getName(), GlobalPlugComponentType.getType());
        KEY_TO_TYPE_MAP.put(GroupMonitoringSubscriptionKey.class.getName(), GroupMonitoringSubscriptionType.getType());
        KEY_TO_TYPE_MAP.put(GuestMonitoringSubscriptionKey.class.getName(), GuestMonitoringSubscriptionType.getType());
        KEY_TO_TYPE_MAP.put(IntegrationKey.class.getName(), IntegrationType.getType());
        KEY_TO_TYPE_MAP.put(MonitoringSubscriptionExceptionKey.class.getName(), MonitoringSubscriptionExceptionType
                .getType());
        KEY_TO_TYPE_MAP.put(MonitoringSubscriptionKey.class.getName(), MonitoringSubscriptionType.getType());
        KEY_TO_TYPE_MAP.put(PageComponentSettingKey.class.getName(), PageComponentSettingType.getType());
        KEY_TO_TYPE_MAP.put(PasswordHistoryKey.class.getName(), PasswordHistoryType.getType());
        KEY_TO_TYPE_MAP.put(ProjectGroupKey.class.getName(), ProjectGroupType.getType());
        KEY_TO_TYPE_MAP.put(TransitionKey.class.getName(), TransitionType.getType());
        KEY_TO_TYPE_MAP.put(SysToolsKey.class.getName(), SysToolsType.getType());

        // The remaining entries add transition, repository-parameter and request-value keys. Like
        // every other entry, leaving one of these puts out would make both factory methods fail
        // for that key class with SfSystemException.
        KEY_TO_TYPE_MAP.put(TransitionHiddenFieldKey.class.getName(), TransitionHiddenFieldType.getType());
        KEY_TO_TYPE_MAP.put(RepositoryParamKey.class.getName(), RepositoryParamType.getType());

        KEY_TO_TYPE_MAP.put(TransitionRequiredFieldKey.class.getName(), TransitionRequiredFieldType.getType());
        KEY_TO_TYPE_MAP.put(RequestNamedValueKey.class.getName(), RequestNamedValueType.getType());

        KEY_TO_TYPE_MAP.put(TransitionRoleKey.class.getName(), TransitionRoleType.getType());

    }

    /**
     * Builds a key whose id comes from IdGenerator.generateId, which receives the whole ObjectType
     * rather than only its prefix as in generate. The annotation only silences deprecation
     * warnings from calls inside this method and changes no behavior. Java evaluates the receiver
     * before the argument, so getKeyConstructor runs first. An unregistered keyClass therefore
     * fails there with its own message, and IdGenerator is never called with a null type.
     */
    @SuppressWarnings("deprecation")
    public static <T extends ObjectKey> T generateOldWay(Class<T> keyClass) {
        // Throwable, not just Exception, is caught. Reflection errors, an
        // InvocationTargetException wrapping whatever the key constructor throws, runtime
        // exceptions from IdGenerator, and even Errors all come out as one SfSystemException with
        // the original as its cause. The SfSystemException thrown by getKeyConstructor is caught
        // here too and ends up nested as the cause of the new one.
        try {
            // The id is the constructor's only argument. If the key constructor rejects it, the
            // exception first arrives wrapped in InvocationTargetException by newInstance, then is
            // wrapped a second time by the catch below.
            return getKeyConstructor(keyClass).newInstance(
                    IdGenerator.generateId(KEY_TO_TYPE_MAP.get(keyClass.getName())));
        } catch (Throwable e) {
            // The message is built from keyClass.getName(). A null keyClass has already failed
            // with NullPointerException inside getKeyConstructor, so this line throws a fresh
            // NullPointerException, and that one propagates instead of an SfSystemException.
            throw new SfSystemException("Unable to generate key for : " + keyClass.getName(), e);
        }
    }

    /**
     * Worked example: generate(TaskKey.class) looks up "com.jalvinex.sf.server.types.TaskKey" and
     * finds TaskType.getType(). It gets TaskKey's String constructor, asks GuidGenerator.newGuid
     * for an id built from that type's getPrefix(), and returns new TaskKey(id). Passing
     * ObjectKey.class itself satisfies the type bound but has no entry. That call yields
     * SfSystemException "Unable to generate key for : com.jalvinex.sf.server.types.ObjectKey",
     * whose cause reports the missing type.
     */
    public static <T extends ObjectKey> T generate(Class<T> keyClass) {
        // The map is read twice per call: once inside getKeyConstructor and once here for the
        // prefix. getKeyConstructor is evaluated first and throws on a missing entry, so
        // getPrefix() is never reached with a null type.
        try {
            // The generated string is the key's only constructor input, so the key's identity is
            // whatever GuidGenerator returns for this prefix. Each call returns a new key object,
            // and no record of issued ids is kept here.
            return getKeyConstructor(keyClass).newInstance(
                    GuidGenerator.newGuid(KEY_TO_TYPE_MAP.get(keyClass.getName()).getPrefix()));
        } catch (Throwable e) {
            // As in generateOldWay, a failure in the lookup, the constructor reflection,
            // GuidGenerator or the key constructor becomes one SfSystemException carrying the key
            // class name and the original cause.
            throw new SfSystemException("Unable to generate key for : " + keyClass.getName(), e);
        }
    }

    /**
     * Resolves the constructor that both factory methods invoke. Precondition: keyClass must be
     * registered in KEY_TO_TYPE_MAP and must itself declare a constructor taking exactly one
     * String. getDeclaredConstructor does not look at superclass constructors, so a class relying
     * on an inherited one gets NoSuchMethodException, which callers wrap. Only the presence of the
     * map entry is checked here; the ObjectType found is discarded, and the callers look it up
     * again.
     */
    private static <T extends ObjectKey> Constructor<T> getKeyConstructor(Class<T> keyClass) throws NoSuchMethodException {
        // determine type of object
        ObjectType objectType = KEY_TO_TYPE_MAP.get(keyClass.getName());
        // Checked before any reflection, so an unregistered key class is reported by name rather
        // than as a later NullPointerException when a caller reads the type.
        if (objectType == null) {
            // This runtime exception is not declared. Both callers catch it as Throwable and wrap
            // it again, so their callers see it only as the cause of the outer SfSystemException.
            throw new SfSystemException("Unable to find appropriate type class for : " + keyClass.getName());
        }
        // determine constructor to use
        Constructor<T> constructorWithId = keyClass.getDeclaredConstructor(new Class[] { String.class });
        // override lack of public modifier to use non-public constructor
        constructorWithId.setAccessible(true);
        // The setAccessible(true) call above lets newInstance invoke a private or package-private
        // constructor from outside its class. That call can itself throw a runtime exception where
        // the platform refuses access, and callers wrap that too. The lookup and the accessibility
        // flag are redone on every call, because the Constructor is not stored anywhere.
        return constructorWithId;
    }
}

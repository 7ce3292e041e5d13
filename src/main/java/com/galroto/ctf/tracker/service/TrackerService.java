/*
 * Declares the server operations on trackers. They cover defining tracker fields; creating,
 * editing, moving, ranking and deleting artifacts; linking artifacts by dependency; storing
 * per-user column preferences; managing effort units; and listing artifacts and tracker summaries
 * by tracker, project or planning folder. Every method ends with a UserSessionKey varargs
 * parameter, so a caller may pass no key, one key or several, and the method receives them as an
 * array that is empty, not null, when none are given. Many operations are overloads that share a
 * name and differ only in their parameter lists, so the argument types a caller passes decide at
 * compile time which one is called.
 */
package com.galroto.ctf.tracker.service;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.common.exceptions.InvalidTagException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.dataobject.tracker.TrackerData;
import com.galroto.ctf.dataobject.tracker.TrackerSummaryData;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.common.FolderPreferenceDO;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.FolderPreferenceList;
import com.jalvinex.sf.server.services.core.ItemRankDO;
import com.jalvinex.sf.server.services.core.ItemRankList;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.field.DisabledAndRequiredException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldException;
import com.jalvinex.sf.server.services.field.FieldValueAlreadyExistsException;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.FieldValueLengthException;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.field.HiddenAndRequiredException;
import com.jalvinex.sf.server.services.field.InvalidDefaultFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFieldPatternException;
import com.jalvinex.sf.server.services.field.InvalidFieldUserFilterException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFlagFieldHierarchyException;
import com.jalvinex.sf.server.services.field.InvalidParentFieldException;
import com.jalvinex.sf.server.services.field.NoMoreFlexFieldsAvailableException;
import com.jalvinex.sf.server.services.field.TransitionViolationException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.relationship.RelationshipList;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailArrangedList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
import com.jalvinex.sf.server.services.tracker.ArtifactFieldRequiredException;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;
import com.jalvinex.sf.server.services.tracker.AutoAssignDO;
import com.jalvinex.sf.server.services.tracker.CannotDisableFieldException;
import com.jalvinex.sf.server.services.tracker.DependencyViolationException;
import com.jalvinex.sf.server.services.tracker.FieldValueInUseException;
import com.jalvinex.sf.server.services.tracker.InvalidBaseUnitModificationException;
import com.jalvinex.sf.server.services.tracker.InvalidRankException;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.services.tracker.PlanningToolFieldMissingException;
import com.jalvinex.sf.server.services.tracker.TeamAssignmentRuleViolationException;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.tracker.TrackerList;
import com.jalvinex.sf.server.services.tracker.TrackerSummaryList;
import com.jalvinex.sf.server.services.tracker.TrackerUnitDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderPreferenceKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.SearchOrFilterKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Trackers, their artifacts and fields.
 */
public interface TrackerService {

    /**
     * Of the three add*Field methods, only this one lists SfApplicationException and the
     * disabled-and-required, length and required-value exceptions. Any checked exception an
     * implementation throws must appear in this clause, so adding a new failure means editing the
     * clause and every caller that catches.
     */
    FieldDO addDateField(TrackerKey trackerKey, String dateName, boolean isRequired, boolean disabled, boolean hideOnCreate, String helpText, UserSessionKey... sessionKey)
            throws SfApplicationException, NoSuchObjectException, ObjectAlreadyExistsException, DisabledAndRequiredException, FieldValueAlreadyExistsException, FieldValueLengthException, FieldValueRequiredException, InvalidDefaultFieldValueException, InvalidFieldUserFilterException, InvalidFieldValueException, NoMoreFlexFieldsAvailableException;

    /**
     * Takes the allowed values and the default values as two separate String arrays, along with
     * display size and lines, a FieldValueHierarchyHelper and a validation pattern. It accepts the
     * same isRequired and disabled flags as addDateField but declares fewer exceptions.
     */
    FieldDO addField(TrackerKey trackerKey, String multiSelectName, FieldDisplayType fieldDisplayType, int displaySize, int displayLines, boolean isRequired, boolean disabled, boolean hideOnCreate, String[] fieldValues, String[] defaultValues, String helpText, FieldValueHierarchyHelper fvhh, String validationPattern, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, FieldValueAlreadyExistsException, InvalidDefaultFieldValueException, InvalidFieldUserFilterException, InvalidFieldValueException, NoMoreFlexFieldsAvailableException;

    /**
     * Declares no exceptions, so an implementation can report failure only through unchecked
     * exceptions. The candidate users come both as a UserKey array and as a userFilter string.
     */
    FieldDO addUserField(TrackerKey trackerKey, String fieldName, int displayLines, boolean isRequired, boolean disabled, boolean hideOnCreate, UserKey[] users, String userFilter, String helpText, UserSessionKey... sessionKey);

    /**
     * Returns a bare int array, so the meaning of each position is fixed only between the
     * implementation and its callers, and both sides change together.
     */
    int[] calculateEffortFields(ProjectKey projectKey, ArtifactKey artifactKey, UserSessionKey... sessionKey);

    void changePlanningFolder(ArtifactKey artifactKey, PlanningFolderKey planningFolderKey, UserSessionKey... sessionKey);

    /**
     * Has exactly the same parameter types as cloneTrackerAcrossProject, so calling the wrong one
     * of the two still compiles; only the method name tells them apart.
     */
    TrackerDO cloneTracker(ProjectKey projectId, TrackerKey trackerKey, String value, String userFilter, String description, UserSessionKey... sessionKey);

    TrackerDO cloneTrackerAcrossProject(ProjectKey projectKey, TrackerKey trackerKey, String value, String userFilter, String description, UserSessionKey... sessionKey);

    /**
     * Has 15 fixed parameters, as does the next overload. They first differ at the second
     * parameter (String here, PlanningFolderKey there) and again at the eighth (int priority here,
     * String customer there), so argument types rather than count choose between them.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, String summary, String description, String value, String category, String status, String customer, int priority, int estimatedEffort, boolean createAnother, String username, ReleaseKey releaseKey, ValueMap flexFields, StoredFileDO[] storedFiles, Set<String> tagSet, UserSessionKey... sessionKey)
            throws InvalidTagException, InvalidUsernameException, NoSuchObjectException, PermissionDeniedException, FieldException, FieldValueLengthException, InvalidFieldValueException, TransitionViolationException, ArtifactFieldRequiredException, PlanningFolderRuleViolationException, TeamAssignmentRuleViolationException;

    /**
     * Its last fixed parameter is Object, so any value, including a boxed primitive, fits that
     * slot. It declares no exceptions, unlike the overload above.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey pfKey, String summary, String description, String group, String category, String status, String customer, int priority, int estimatedEffort, boolean flag, String username, ReleaseKey releaseKey, ProjectKey projectKey, Object arg14, UserSessionKey... sessionKey);

    /**
     * Matches the previous overload with a String icon inserted before the ProjectKey, giving 16
     * fixed parameters; the trailing Object slot again accepts any argument.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey pfKey, String summary, String description, String group, String category, String status, String customer, int priority, int estimatedEffort, boolean flag, String username, ReleaseKey releaseKey, String icon, ProjectKey projectKey, Object arg15, UserSessionKey... sessionKey);

    /**
     * Has eighteen fixed parameters, adding remaining effort, an autosumming flag and points after
     * estimated effort, and declares the same eleven exceptions as the first overload.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey planningFolderKey, String title, String description, String group, String category, String status, String customer, int priority, int estimatedEffort, int remainingEffort, boolean autosumming, int points, String assignedUser, ReleaseKey releaseKey, ValueMap flexFields, StoredFileDO[] attachments, Set<String> tagIds, UserSessionKey... sessionKey)
            throws InvalidTagException, InvalidUsernameException, NoSuchObjectException, PermissionDeniedException, FieldException, FieldValueLengthException, InvalidFieldValueException, TransitionViolationException, ArtifactFieldRequiredException, PlanningFolderRuleViolationException, TeamAssignmentRuleViolationException;

    /**
     * Shares its count of 19 fixed parameters with the next overload; the two differ at the second
     * parameter (PlanningFolderKey versus String) and the third (String versus TeamKey). The
     * effort ints come in the order estimated, actual, remaining, so swapped int arguments compile
     * without warning.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey pf, String title, String artfTitleDesc, String group, String category, String status, String customer, int priority, int estimatedEffort, int actualEffort, int remainingEffort, boolean autosumming, int points, String username, ReleaseKey releaseKey, ValueMap flexFields, StoredFileDO[] storedFiles, Set<String> tags, UserSessionKey... sessionKey);

    /**
     * Several parameters here are plain Object slots or adjacent int and boolean slots, so the
     * compiler cannot catch an argument placed in the wrong one of them.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, String multiSelectName, TeamKey teamKey, String value, String arg4, Object arg5, Object arg6, String arg7, Object arg8, int arg9, int arg10, int arg11, boolean flag, int arg13, boolean arg14, String username, String icon, ProjectKey projectKey, Object arg18, UserSessionKey... sessionKey);

    /**
     * Has twenty fixed parameters, the same count as the next overload; the third parameter
     * (TeamKey here, String there) separates them.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey pfKey, TeamKey teamKey, String summary, String description, String group, String category, String status, String customer, int priority, int estimatedEffort, int remainingEffort, boolean autosumming, int points, boolean createAnother, String username, ReleaseKey releaseKey, ValueMap flexFields, StoredFileDO[] attachments, Set<String> tagIds, UserSessionKey... sessionKey)
            throws InvalidTagException, InvalidUsernameException, NoSuchObjectException, PermissionDeniedException, FieldException, FieldValueLengthException, InvalidFieldValueException, TransitionViolationException, ArtifactFieldRequiredException, PlanningFolderRuleViolationException, TeamAssignmentRuleViolationException;

    /**
     * Takes two adjacent int slots, remainingEffort and remainingEffort2, so only the callers keep
     * their order. The final fixed slot is an untyped Object.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey planningFolderKey, String title, String description, String thisGroup, String thisCat, String thisStatus, String customer, int priority, int estimatedEffort, int remainingEffort, int remainingEffort2, boolean autosumming, int points, String thisUser, String username, ReleaseKey releaseKey, ValueMap newFlexFields, StoredFileDO[] attachments, Object arg19, UserSessionKey... sessionKey);

    /**
     * The longest overload, with 22 fixed parameters. Its boxed Boolean can be null, whereas the
     * primitive boolean slots cannot.
     */
    ArtifactDO createArtifact(TrackerKey trackerKey, String multiSelectName, FieldDisplayType fieldDisplayType, String title, String description, Object arg5, Object arg6, String status, Object arg8, int priority, int estimatedEffort, int remainingEffort, boolean autosumming, int points, boolean autoSummingPoints, String assignedTo, Object arg16, Object arg17, Object arg18, String guid, Boolean flag, Object arg21, UserSessionKey... sessionKey);

    /**
     * Visible columns, sort columns and sort orders are raw Lists, so the compiler checks none of
     * their element types.
     */
    FolderPreferenceDO createFolderPreference(String pattern, TrackerKey trackerKey, String username, List visibleColumns, boolean defaultPreference, List sortColumns, List sortOrders, UserSessionKey... sessionKey);

    /**
     * Follows the shape of a createArtifact overload and takes an ArtifactKey at position 17 of
     * its 20 fixed parameters.
     */
    ArtifactDO createNewArtifactWithRelation(TrackerKey folderId, PlanningFolderKey planningFolderKey, String title, String description, String group, String category, String status, String customer, int priority, int estimatedEffort, int remainingEffort, boolean autosumming, String username, Object arg13, Object arg14, Object arg15, ArtifactKey artifactKey, String arg17, String arg18, Object arg19, UserSessionKey... sessionKey);

    /**
     * Repeats the 19 fixed parameters of the TeamKey createArtifact overload exactly and appends
     * an ArtifactKey, two Strings and an Object, for 23 in total.
     */
    ArtifactDO createNewArtifactWithRelation(TrackerKey trackerKey, String multiSelectName, TeamKey teamKey, String value, String arg4, Object arg5, Object arg6, String arg7, Object arg8, int arg9, int arg10, int arg11, boolean flag, int arg13, boolean arg14, String username, String icon, ProjectKey projectKey, Object arg18, ArtifactKey artifactKey, String arg20, String arg21, Object arg22, UserSessionKey... sessionKey);

    /**
     * The multiplier is a plain int, so the signature itself rules out neither zero nor negative
     * values.
     */
    TrackerUnitDO createNewUnit(String unitName, TrackerUnitKey id, int multiplier, UserSessionKey... sessionKey);

    /**
     * Takes the same pair of artifact keys as validateCreateOrEditDependency and removeDependency.
     * Beyond the permission exception, this one also declares dependency and planning-folder rule
     * violations.
     */
    void createOrEditDependency(ArtifactKey artifactKey, ArtifactKey artifactKey2, String description, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException, DependencyViolationException, PlanningFolderRuleViolationException;

    /**
     * InvalidNameException comes from the platform's common package, not from the com.galroto
     * exceptions, so catch blocks must import that type.
     */
    TrackerDO createTrackerFolder(ProjectKey projectId, String folderName, String folderTitle, String folderDescription, String icon, TrackerUnitKey trackerUnitId, boolean autosumForeignChildren, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, InvalidNameException;

    void deleteArtifact(ArtifactKey artifactKey, UserSessionKey... sessionKey);

    /**
     * Accepts a general ObjectKey, so the compiler takes any key of that type here.
     */
    void deleteField(ObjectKey projectId, UserSessionKey... sessionKey);

    void deleteFolderPreference(FolderPreferenceKey keyToDelete, UserSessionKey... sessionKey);

    void deleteTracker(TrackerKey trackerKey, UserSessionKey... sessionKey);

    void deleteUnit(TrackerUnitKey id, UserSessionKey... sessionKey);

    /**
     * The project and pattern arguments are plain Strings rather than key types, so the compiler
     * cannot tell them apart if they are swapped.
     */
    ItemRankList findRanksForTesting(String projectId, String validationPattern, UserSessionKey... sessionKey);

    ArtifactKey[] getArtifactChildKeys(ArtifactKey artifactId, UserSessionKey... sessionKey);

    ArtifactDO getArtifactData(ArtifactKey artifactKey, UserSessionKey... sessionKey);

    String getArtifactDescription(ArtifactKey artifactKey, UserSessionKey... sessionKey);

    /**
     * Returns a single key, while getArtifactChildKeys returns an array, so this signature allows
     * at most one parent per artifact.
     */
    ArtifactKey getArtifactParentKey(ArtifactKey artifactId, UserSessionKey... sessionKey);

    Filter getArtifactSearchFilters(SearchOrFilterKey searchOrFilterKey, UserSessionKey... sessionKey);

    AutoAssignDO getAutoAssignments(TrackerKey trackerKey, UserSessionKey... sessionKey);

    /**
     * Takes two adjacent booleans, so exchanging them compiles unnoticed.
     */
    RelationshipList getChildDependencyList(ArtifactKey artifactKey, boolean flag, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    /**
     * Returns a raw Map, as getFlexFieldMap does, so callers must cast keys and values themselves.
     */
    Map getCustomFieldMap(TrackerKey trackerKey, UserSessionKey... sessionKey);

    int getDependencyCount(ArtifactKey artifactKey, UserSessionKey... sessionKey);

    Map getFlexFieldMap(TrackerKey trackerKey, UserSessionKey... sessionKey);

    FolderPreferenceDO getFolderPreferenceData(FolderPreferenceKey key, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Passes the artifact as a key but the filter and project as plain Strings; it declares
     * NoSuchObjectException, as do getFolderPreferenceData and getTrackerData.
     */
    ItemRankDO getItemRankData(ArtifactKey artfA, String userFilter, String projectKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    ProjectMemberList getProjectMembersAndArtifactAssignees(TrackerKey trackerKey, String multiSelectName, UserSessionKey... sessionKey);

    TrackerDO getTrackerData(TrackerKey trackerKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    TrackerSummaryData getTrackerSummary(ProjectPath path, FolderPath folderPath, UserSessionKey... sessionKey);

    /**
     * Returns the data-object TrackerData type rather than the TrackerDO returned by
     * getTrackerData.
     */
    List<TrackerData> getTrackersForBoards(ProjectKey projectKey, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    List<TrackerUnitDO> getUnitSystem(ProjectKey projectKey, UserSessionKey... sessionKey);

    boolean isFieldValueInUse(TrackerKey trackerKey, String dropdownFieldName, String group, UserSessionKey... sessionKey);

    boolean isValidText(String pattern, String validationPattern, UserSessionKey... sessionKey);

    /**
     * Only this tracker-scoped overload declares the RBAC permission exception. The project
     * overload below declares none and returns the typed ArtifactList<ArtifactRow>.
     */
    ArtifactList listArtifacts(TrackerKey trackerKey, Filter filter, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    ArtifactList<ArtifactRow> listArtifacts(ProjectKey projectId, Filter filter, boolean flag, boolean arg3, boolean autosumForeignChildren2, UserSessionKey... sessionKey);

    /**
     * The boolean and the Set swap places between this overload and the TrackerKey one below, so
     * the order of those two arguments helps choose which overload is called.
     */
    ArtifactDetailList listArtifactsDetailed(ObjectKey projectId, Filter filters, boolean flag, Set columns, UserSessionKey... sessionKey);

    ArtifactDetailList listArtifactsDetailed(TrackerKey trackerKey, Filter filter, Set columns, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    /**
     * Ends with three booleans split by a Set, so their positions are easy to confuse at call
     * sites.
     */
    ArtifactDetailList listArtifactsDetailed(ProjectKey projectKey, Filter filters, boolean autosumForeignChildren, Set columns, boolean arg4, boolean autosumForeignChildren2, UserSessionKey... sessionKey);

    ArtifactDetailArrangedList listArtifactsDetailedArranged(TrackerKey trackerKey, Filter filter, UserSessionKey... sessionKey);

    /**
     * Takes five fixed parameters, while the next overload takes nine and places the
     * FilterCombiner before the column Set. The next overload alone has a generic return type.
     */
    ArtifactDetailList listArtifactsInPlanningFolder(PlanningFolderKey planningFolderKey, Set<String> selectedColumns, FilterCombiner filters, boolean flag, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    ArtifactDetailList<ArtifactDetailRow> listArtifactsInPlanningFolder(PlanningFolderKey planningFolderKey, FilterCombiner filters, boolean flag, Set<String> selectedColumns, ProjectKey projectId, boolean arg5, boolean arg6, boolean arg7, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    /**
     * The three tree-view overloads differ by parameter count and by whether a Set, a boolean or a
     * FilterCombiner follows the planning folder key.
     */
    ArtifactDetailList listArtifactsInPlanningFolderTreeView(PlanningFolderKey planningFolderKey, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    ArtifactDetailList listArtifactsInPlanningFolderTreeView(PlanningFolderKey planningFolderKey, Set<String> selectedColumns, boolean flag, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    ArtifactDetailList listArtifactsInPlanningFolderTreeView(PlanningFolderKey planningFolderKey, Set<String> selectedColumns, FilterCombiner filter, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    /**
     * Locates the tracker by ProjectPath and FolderPath rather than by key objects.
     */
    ArtifactDetailList listArtifactsInTeamView(ProjectPath path, FolderPath folderPath, String id, Filter filter, boolean flag, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    /**
     * Takes two ProjectKey parameters, at the first and eighth positions, so swapping them
     * compiles.
     */
    ArtifactDetailList listChildrenArtifacts(ProjectKey projectKey, ArtifactKey artifactKey, Set<String> selectedColumns, boolean flag, PlanningFolderKey planningFolderKey, boolean arg5, boolean arg6, ProjectKey projectKey2, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    FolderPreferenceList listColumnPreferences(TrackerKey trackerKey, String username, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    /**
     * Takes an Operation alongside the project keys and returns a raw List.
     */
    List listCrossProjectTrackerSummary(List<ProjectKey> list, Operation operation, UserSessionKey... sessionKey);

    ArtifactList listMyAssignedArtifacts(Filter filter, Set columns, int value, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    Map listSimpleChildDependencyMap(List<ArtifactKey> artifactList, boolean flag, boolean arg2, ProjectKey projectKey, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    List listSimpleParentDependencyList(List<ArtifactKey> artifactList, UserSessionKey... sessionKey);

    /**
     * Returns a TrackerSummaryList. The overload below adds an Operation and a boolean, returns a
     * raw List and declares the RBAC exception.
     */
    TrackerSummaryList listTrackerSummary(ProjectKey projectKey, UserSessionKey... sessionKey);

    List listTrackerSummary(ProjectKey projectKey, Operation operation, boolean autosumForeignChildren, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    TrackerList listTrackers(ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * Takes the same four key types as setArtifactRank plus an Object, and declares no exceptions,
     * whereas setArtifactRank declares InvalidRankException.
     */
    void moveAndRankArtifact(ArtifactKey artifactKey, ArtifactKey artifactKey2, ArtifactKey artifactKey3, PlanningFolderKey planningFolderKey, Object arg4, UserSessionKey... sessionKey);

    ArtifactDO moveArtifact(ArtifactKey artifactKey, TrackerKey trackerKey, String validationPattern, UserSessionKey... sessionKey)
            throws PlanningFolderRuleViolationException;

    void removeDependency(ArtifactKey artifactKey, ArtifactKey artifactKey2, UserSessionKey... sessionKey);

    /**
     * Only this single-argument overload declares VersionMismatchException and
     * DependencyViolationException. The other two declare at most TransitionViolationException.
     */
    void setArtifactData(ArtifactDO artifactDO, UserSessionKey... sessionKey)
            throws InvalidTagException, InvalidUsernameException, NoSuchObjectException, PermissionDeniedException, VersionMismatchException, FieldValueLengthException, InvalidFieldValueException, TransitionViolationException, ArtifactFieldRequiredException, DependencyViolationException, PlanningFolderRuleViolationException, TeamAssignmentRuleViolationException;

    void setArtifactData(ArtifactDO artifactDO, ProjectKey projectKey, int multiplier, UserSessionKey... sessionKey)
            throws TransitionViolationException;

    void setArtifactData(ArtifactDO artifactDO, String comment, StoredFileDO[] moreFiles, boolean flag, boolean arg4, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    /**
     * Takes the same first three parameters as the six-parameter setArtifactData overload, without
     * its booleans, and declares both version-mismatch and transition exceptions.
     */
    void setArtifactDataWithAttachments(ArtifactDO artifactDO, String comment, StoredFileDO[] moreFiles, UserSessionKey... sessionKey)
            throws TransitionViolationException, VersionMismatchException;

    void setArtifactRank(ArtifactKey artifactKey, ArtifactKey artifactKey2, ArtifactKey artifactKey3, PlanningFolderKey planningFolderKey, UserSessionKey... sessionKey)
            throws InvalidRankException;

    void setFieldData(FieldDO tf, FieldValueHierarchyHelper tffvhh, UserSessionKey... sessionKey);

    /**
     * Only the trailing 1 separates this name from setFieldData, which takes an extra
     * FieldValueHierarchyHelper and declares no exceptions, while this one declares eighteen.
     */
    void setFieldData1(FieldDO statusField, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, VersionMismatchException, DisabledAndRequiredException, FieldException, FieldValueAlreadyExistsException, FieldValueLengthException, FieldValueRequiredException, HiddenAndRequiredException, InvalidDefaultFieldValueException, InvalidFieldPatternException, InvalidFieldUserFilterException, InvalidFieldValueException, InvalidFlagFieldHierarchyException, InvalidParentFieldException, CannotDisableFieldException, DependencyViolationException, FieldValueInUseException;

    void setFolderPreferenceData(FolderPreferenceDO folderPreferenceToEditDO, List visibleColumnsUpdate, UserSessionKey... sessionKey);

    /**
     * The rank is a long, while the planning folder and project are passed as plain Strings, so
     * the three adjacent String arguments can be swapped without a compile error.
     */
    void setRankNumber(ArtifactKey artfToRank, long rank, String planningFolderId, String projectId, String assignedPlanningFolderKey, boolean autosumForeignChildren, UserSessionKey... sessionKey);

    void setTrackerData(TrackerDO trackerData, UserSessionKey... sessionKey)
            throws PlanningToolFieldMissingException;

    /**
     * Takes the trackers as an array, so the display order follows the array's element order.
     */
    void setTrackerDisplayOrder(ProjectKey projectKey, TrackerKey[] trackerKeys, UserSessionKey... sessionKey);

    void setUnitData(TrackerUnitDO unit, UserSessionKey... sessionKey)
            throws InvalidBaseUnitModificationException;

    void setUnitOrder(List<TrackerUnitDO> expectedOrder, UserSessionKey... sessionKey);

    /**
     * Takes the same two artifact keys as createOrEditDependency and declares only the RBAC
     * permission exception.
     */
    void validateCreateOrEditDependency(ArtifactKey artifactKey, ArtifactKey artifactKey2, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

}

/*
 * Declares the planning-folder operations a caller reaches by folder path, planning folder key or
 * project key: creating, reading, updating, moving, deleting and ordering folders, computing and
 * resetting ranks, taking statistics snapshots, and building summary counts and tree nodes. It
 * extends RestrictedPlanningFolderService, so it also carries the two getPlanningFolderData
 * overloads keyed by PlanningFolderKey. Each method ends with a UserSessionKey varargs parameter,
 * so a call may pass no key, one or several. Of the methods declared here, only the create, move
 * and setPlanningFolderData methods have throws clauses.
 */
package com.galroto.ctf.planning.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.dataobject.planning.PlanningFolderSummaryData;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.server.apps.planning.PlanningFolderSummaryTreeNode;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.field.FieldException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderList;
import com.jalvinex.sf.server.services.planning.PlanningFolderStatsSnapshotsList;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.List;

/**
 * Planning folders and their statistics.
 */
public interface PlanningFolderService extends RestrictedPlanningFolderService {

    /**
     * Ranks are calculated for a project key together with a FolderPath, whereas resetRanks takes
     * only the project key.
     */
    void calculateRanks(ProjectKey projectKey, FolderPath path, UserSessionKey... sessionKey);

    /**
     * The shorter create overload declares ObjectAlreadyExistsException and InvalidNameException
     * but not NoSuchObjectException, unlike the overload below.
     */
    PlanningFolderDO createPlanningFolder(FolderPath path, EnumPlanningFolderType type, String name, String title, String description, Date startDate, Date endDate, TrackerUnitKey trackerUnitKey, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, InvalidNameException;

    /**
     * Adds status, capacity, points capacity, a ReleaseKey and a value string to the shorter form,
     * and is the only create variant that also declares NoSuchObjectException.
     */
    PlanningFolderDO createPlanningFolder(FolderPath appFolderPath, EnumPlanningFolderType type, String name, String title, String description, Date startDate, Date endDate, String status, int capacity, int pointsCapacity, ReleaseKey releaseKey, TrackerUnitKey trackerUnitId, String value, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException, InvalidNameException;

    /**
     * Snapshots are requested here per project and date, and the result is a list of planning
     * folder keys; the overload below takes a single folder key and returns nothing.
     */
    List<PlanningFolderKey> createPlanningFolderStatsSnapshots(ProjectKey pfssProjectId, Date snapshotDate, UserSessionKey... sessionKey);

    /**
     * Takes a planning folder key, thirty-two int arguments (value, then arg2 to arg32) and a
     * date. The ints are positional only, so a caller must pass them in exactly the declared
     * order, because the compiler cannot detect two swapped int values.
     */
    void createPlanningFolderStatsSnapshots(PlanningFolderKey planningFolderKey, int value, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11, int arg12, int arg13, int arg14, int arg15, int arg16, int arg17, int arg18, int arg19, int arg20, int arg21, int arg22, int arg23, int arg24, int arg25, int arg26, int arg27, int arg28, int arg29, int arg30, int arg31, int arg32, Date date, UserSessionKey... sessionKey);

    void deletePlanningFolder(FolderPath path, UserSessionKey... sessionKey);

    /**
     * This path-based lookup declares no exception, while the inherited overloads keyed by
     * PlanningFolderKey declare NoSuchObjectException.
     */
    PlanningFolderDO getPlanningFolderData(FolderPath path, UserSessionKey... sessionKey);

    /**
     * The three booleans flag, arg3 and arg4 have no descriptive names, so only their position
     * tells them apart.
     */
    PlanningFolderList getPlanningFolderList(FolderPath appFolderPath, EnumPlanningFolderType type, boolean flag, boolean arg3, boolean arg4, UserSessionKey... sessionKey);

    PlanningFolderStatsSnapshotsList getPlanningFolderStatsSnapshots(PlanningFolderKey planningFolderKey, UserSessionKey... sessionKey);

    /**
     * Counts are requested by a guid string plus a folder path, whereas the priority-based variant
     * below takes a PlanningFolderKey instead.
     */
    PlanningFolderSummaryData getPlanningFolderSummaryCounts(String guid, FolderPath path, boolean flag, UserSessionKey... sessionKey);

    PlanningFolderSummaryData getPlanningFolderSummaryPriorityBasedCounts(PlanningFolderKey planningFolderKey, UserSessionKey... sessionKey);

    /**
     * Child nodes need both the project key and a PlanningFolderKey, while
     * getPlanningFolderSummaryTreeRootNodes needs only the project key.
     */
    List<PlanningFolderSummaryTreeNode> getPlanningFolderSummaryTreeChildNodes(ProjectKey projectId, PlanningFolderKey planningFolderKey, UserSessionKey... sessionKey);

    List<PlanningFolderSummaryTreeNode> getPlanningFolderSummaryTreeRootNodes(ProjectKey projectId, UserSessionKey... sessionKey);

    /**
     * Returns the general FolderList rather than PlanningFolderList and takes one boolean where
     * getPlanningFolderList takes three; the BasicFolderLevel variant below starts from a
     * ProjectPath instead.
     */
    FolderList listPlanningFolders(FolderPath path, EnumPlanningFolderType type, boolean flag, UserSessionKey... sessionKey);

    FolderList listPlanningFoldersBasicFolderLevel(ProjectPath projectPath, EnumPlanningFolderType type, boolean flag, UserSessionKey... sessionKey);

    /**
     * Both parameters are FolderPath values, so argument order alone tells them apart. It is the
     * only method here that declares PlanningFolderRuleViolationException.
     */
    void movePlanningFolder(FolderPath path, FolderPath folderPath, UserSessionKey... sessionKey)
            throws PlanningFolderRuleViolationException;

    void resetRanks(ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * Declares four exceptions (VersionMismatchException, NoSuchObjectException, FieldException
     * and InvalidFieldValueException), more than any other method in this interface.
     */
    void setPlanningFolderData(PlanningFolderDO planningFolder, UserSessionKey... sessionKey)
            throws VersionMismatchException, NoSuchObjectException, FieldException, InvalidFieldValueException;

    /**
     * The display order is given as an array of PlanningFolderKey under one FolderPath; the
     * array's element order is the only ordering the signature carries.
     */
    void setPlanningFolderDisplayOrder(FolderPath path, PlanningFolderKey[] planningFolderKeys, UserSessionKey... sessionKey);

}

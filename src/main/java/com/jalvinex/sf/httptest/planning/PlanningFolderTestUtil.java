/*
 * Builds planning folders, users with planning roles and configuration changes for HTTP tests. It
 * calls the remote planning, core and test-support services with the test session key from
 * HttpTestUtil. The createPlanningFolder overloads each narrow toward one full version: a project
 * path becomes its planning application folder, a missing title is generated, and a missing
 * release key becomes null. The full version then derives a unique folder name, a status and
 * capacities before calling the service. The class keeps a configuration snapshot and a saved
 * editor value in static fields, so setConfigEditor must run before setOriginalConfigEditor.
 */
package com.jalvinex.sf.httptest.planning;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.PathList;
import com.jalvinex.sf.server.services.field.FieldException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.planning.PlanningConstants;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;

public class PlanningFolderTestUtil {

    /**
     * Holds the description editor value saved by setConfigEditor so setOriginalConfigEditor can
     * put it back; it is null until setConfigEditor or the setter has run, and being static it is
     * shared by every test in the JVM.
     */
    private static String smOrigPlanningFolderEditor;

    /**
     * Configuration snapshot fetched once, when the class is first loaded; both editor methods
     * edit and send back this same object rather than a fresh read, so the whole snapshot goes to
     * the server each time.
     */
    private static ConfigurationDO smConfigData = SfMainTestUtil.getConfiguration();

    /**
     * Capacity chosen by the last digit of a folder title modulo the 5 entries, so digits 0 and 5
     * both give -1, and digit 8 gives 8 % 5 = 3, which is 7777.
     */
    public static final int[] CAPACITIES = {-1, 0, 1234, 7777, 9999};

    /**
     * Points capacity picked with the same index as CAPACITIES, so a title ending in 2 gets
     * capacity 1234 and points capacity 3432.
     */
    public static final int[] POINTS_CAPACITIES = {-1, 10, 3432, 8888, 9999};

    /**
     * Create a PlanningFolder with the given project path
     *
     * @param projectPath
     * @return PlanningFolderDO
     */
    public static PlanningFolderDO createPlanningFolder(ProjectPath projectPath) {
        // The folder goes directly under the project's planning application folder, and its title
        // is generated by the FolderPath overload.
        FolderPath appFolderPath =
            PlanningApplication.getApplicationFolder(projectPath);
        return createPlanningFolder(appFolderPath);
    }

    /**
     * Create a PlanningFolder with the given project path and planning folder title.
     *
     * @param projectPath
     * @param planningFolderTitle planning folder title to be set.
     * @return PlanningFolderDO
     */
    public static PlanningFolderDO
    createPlanningFolder(ProjectPath projectPath, String planningFolderTitle) {
        // A null release key leaves the new folder without an associated release.
        return createPlanningFolder(projectPath, planningFolderTitle, null);
    }

    /**
     * Create a PlanningFolder with the given project path and planning folder title.
     *
     * @param projectPath
     * @param planningFolderTitle planning folder title to be set.
     * @param releaseKey key of release associated with planning folder
     * @return PlanningFolderDO
     */
    public static PlanningFolderDO
    createPlanningFolder(ProjectPath projectPath, String planningFolderTitle, ReleaseKey releaseKey) {
        FolderPath appFolderPath =
            PlanningApplication.getApplicationFolder(projectPath);
        // Resolving the application folder here lets the FolderPath overload do the remaining
        // work, including the unique name and digit-based settings.
        return createPlanningFolder(appFolderPath, planningFolderTitle, releaseKey);
    }

    /**
     * Create a PlanningFolder with the given parent path
     *
     * @param parentPath
     * @return PlanningFolderDO
     */

    public static PlanningFolderDO createPlanningFolder(FolderPath parentPath) {
        // Whatever character generateName puts last decides status and capacities in the full
        // overload, as it would for a caller-supplied title.
        String title = HttpTestUtil.generateName("Folder");
        return createPlanningFolder(parentPath, title);
    }

    /**
     * Create a PlanningFolder with the given parent path and planning folder title
     *
     * @param parentPath
     * @return PlanningFolderDO
     */
    public static PlanningFolderDO
    createPlanningFolder(FolderPath parentPath, String planningFolderTitle) {
        // Delegates with a null release key, so the folder has no associated release.
        return createPlanningFolder(parentPath, planningFolderTitle, null);
    }

    /**
     * Create a PlanningFolder with the given parent path and planning folder title
     *
     * @param parentPath
     * @param releaseKey key of release associated with planning folder
     * @return PlanningFolderDO
     */
    public static PlanningFolderDO
    createPlanningFolder(FolderPath parentPath, String planningFolderTitle, ReleaseKey releaseKey) {
        // Core creation path for the shorter overloads. It resolves the parent folder key and
        // turns the title into a unique valid folder name under that parent. It picks status and
        // capacities from the title's last digit, then creates a Standard folder whose start is
        // now and whose end is a fixed future day.
        PlanningFolderService planningFolderService = HttpTestUtil.getPlanningFolderService();
        try {
            String description = "Created via API on: " + HttpTestUtil.getTimeStamp()
                    + " as a part of HttpTest";
            Date startDate = new Date();
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based, and set changes only year, month and day, so the end
            // date keeps the current hour, minute, second and millisecond.
            cal.set(2030, 5, 1);
            // Dividing by 1000 and multiplying back drops the milliseconds, e.g. 1234567 ms
            // becomes 1234000 ms, so the end date holds whole seconds only.
            Date endDate = new Date((cal.getTime().getTime()/1000) * 1000);
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            // The parent key is needed because makeUniqueFolderName works on a folder key, not on
            // a path.
            FolderKey parentId = getCoreService().getFolderKey(parentPath, new UserSessionKey[] {sessionKey});
            // The title is first converted to a valid name and then made unique among the parent's
            // children, so a repeated title still yields a distinct folder name while the title
            // itself is passed to the service unchanged.
            String folderName = getCoreService().makeUniqueFolderName(parentId,
                    SfNameHandler.convertToValidSfName(planningFolderTitle),
                    new UserSessionKey[] {sessionKey});
            // Defaults used when the title does not end in a digit: the first default status,
            // capacity 463 and points capacity 578.
            String status = PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[0];
            int capacity = 463;
            int pointsCapacity = 578;

            // set different statuses, capacity and points capacity
            char lastChar = planningFolderTitle.charAt(planningFolderTitle.length() - 1);
            try {
                // Only one character is parsed, so an ASCII digit yields 0 to 9 and other
                // characters throw NumberFormatException, which the catch below swallows to keep
                // the defaults. An empty title fails earlier at charAt(-1) with
                // StringIndexOutOfBoundsException, which none of the outer catch blocks handle.
                int parsedInt = Integer.parseInt(String.valueOf(lastChar));
                capacity = CAPACITIES[parsedInt % CAPACITIES.length];
                pointsCapacity = POINTS_CAPACITIES[parsedInt % POINTS_CAPACITIES.length];
                // The status index is the digit modulo 3, so the default statuses array must hold
                // at least three entries. For example, digit 7 gives status 7 % 3 = 1, the second
                // status, along with capacity 7 % 5 = 2, which is 1234, and points 3432.
                status = PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[parsedInt % 3];
            }
            catch (Exception e) {
                // title does not end with an integer
            }

            // The session key is wrapped in a one-element array, the form used by every service
            // call in this class.
            return planningFolderService.createPlanningFolder(parentPath,
                                                              EnumPlanningFolderType.Standard,
                                                              folderName,
                                                              planningFolderTitle,
                                                              description,
                                                              startDate,
                                                              endDate,
                                                              status,
                                                              capacity,
                                                              pointsCapacity,
                                                              releaseKey,
                                                              null,
                                                              null,
                                                              new UserSessionKey[] {sessionKey});
        }
        catch (ObjectAlreadyExistsException e) {
            // These three checked failures are rethrown as SfSystemException, so this method and
            // its callers declare no throws clause.
            throw new SfSystemException(e);
        }
        catch (InvalidNameException e) {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Create a PlanningFolder with the given parent path and status.
     *
     * @param parentPath
     * @param status status to set for the planning folder
     * @return PlanningFolderDO
     */
    public static PlanningFolderDO
    createPlanningFolderWithStatus(FolderPath parentPath, String status) {
        // Follows the same steps as the title-based creator, with three differences: the title is
        // always generated, the caller's status is used whatever the title's last digit, and no
        // release key is set.
        PlanningFolderService planningFolderService = HttpTestUtil.getPlanningFolderService();
        String planningFolderTitle = HttpTestUtil.generateName("Folder");
        try {
            String description = "Created via API on: " + HttpTestUtil.getTimeStamp()
                    + " as a part of HttpTest";
            Date startDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.set(2030, 5, 1);
            Date endDate = new Date((cal.getTime().getTime()/1000) * 1000);
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            FolderKey parentId = getCoreService().getFolderKey(parentPath, new UserSessionKey[] {sessionKey});
            String folderName = getCoreService().makeUniqueFolderName(parentId,
                                                               SfNameHandler.convertToValidSfName(planningFolderTitle),
                                                               new UserSessionKey[] {sessionKey});
            // Only the capacities follow the title's last digit here; the status stays as the
            // caller gave it.
            int capacity = 463;
            int pointsCapacity = 578;

            // set different capacity and points capacity
            char lastChar = planningFolderTitle.charAt(planningFolderTitle.length() - 1);
            try {
                int parsedInt = Integer.parseInt(String.valueOf(lastChar));
                capacity = CAPACITIES[parsedInt % CAPACITIES.length];
                pointsCapacity = POINTS_CAPACITIES[parsedInt % POINTS_CAPACITIES.length];
            }
            catch (Exception e) {
                // title does not end with an integer
            }

            return planningFolderService.createPlanningFolder(parentPath,
                                                              EnumPlanningFolderType.Standard,
                                                              folderName,
                                                              planningFolderTitle,
                                                              description,
                                                              startDate,
                                                              endDate,
                                                              status,
                                                              capacity,
                                                              pointsCapacity,
                                                              null,
                                                              null,
                                                              null,
                                                              new UserSessionKey[] {sessionKey});
        }
        catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        }
        catch (InvalidNameException e) {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Lower-level creator in which the caller supplies the path, type, exact name, title,
     * description and dates. No parent-key lookup or unique-name step runs, so the name reaches
     * the service exactly as given. Status and capacities still follow the title's last digit, and
     * service exceptions propagate unwrapped through throws Exception.
     */
    public static PlanningFolderDO createPlanningFolder(
        FolderPath planningFolderPath, EnumPlanningFolderType type, String name, String title,
        String desc, Date startDate, Date endDate, ReleaseKey releaseKey)
        throws Exception {

        PlanningFolderService planningFolderService =
            HttpTestUtil.getPlanningFolderService();

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        String status = PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[0];
        int capacity = 463;
        int pointsCapacity = 578;

        // set different statuses, capacity and points capacity
        char lastChar = title.charAt(title.length() - 1);
        try {
            // As in the other creators, a non-digit last character keeps the defaults, and an
            // empty title throws at charAt before this try.
            int parsedInt = Integer.parseInt(String.valueOf(lastChar));
            capacity = CAPACITIES[parsedInt % CAPACITIES.length];
            pointsCapacity = POINTS_CAPACITIES[parsedInt % POINTS_CAPACITIES.length];
            status = PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[parsedInt % 3];
        }
        catch (Exception e) {
            // title does not end with an integer
        }

        return planningFolderService.createPlanningFolder(planningFolderPath,
                                                          type,
                                                          name,
                                                          title,
                                                          desc,
                                                          startDate,
                                                          endDate,
                                                          status,
                                                          capacity,
                                                          pointsCapacity,
                                                          releaseKey,
                                                          null,
                                                          null,
                                                          new UserSessionKey[] { sessionKey });
    }

    /**
     * create 3 planning folders under the planning application folder for testing move PF
     * 2 as top folder and 1 as a sub folder
     *
     * @throws Exception
     */
    public static PlanningFolderDO[] createPFsToMove(ProjectPath projectPath, ReleaseKey releaseKey)
        throws Exception {
        // Slots 0 and 1 hold top-level folders under the planning application folder, and slot 2
        // holds a child of slot 0, so a move test has both a sibling target and a nested folder.
        PlanningFolderDO[] pfs = new PlanningFolderDO[3];

        FolderPath appFolderPath =
            PlanningApplication.getApplicationFolder(projectPath);

        // Each generated name serves as folder name, title and description at once, and its last
        // character sets that folder's status and capacities.
        String pfOne = HttpTestUtil.generateName("PfOne");
        String pfTwo = HttpTestUtil.generateName("PfTwo");

        // Both top-level folders end five months from now and get no release.
        pfs[0] = createPlanningFolder(appFolderPath,
                                      EnumPlanningFolderType.Standard,
                                      pfOne,
                                      pfOne,
                                      pfOne,
                                      new Date(),
                                      DateUtils.addMonths(new Date(), 5),
                                      null);
        pfs[1] = createPlanningFolder(appFolderPath,
                                      EnumPlanningFolderType.Standard,
                                      pfTwo,
                                      pfTwo,
                                      pfTwo,
                                      new Date(),
                                      DateUtils.addMonths(new Date(), 5),
                                      null);
        String pfThree = HttpTestUtil.generateName("PfThree");

        // The child must be created after pfs[0], because its parent path is read from that
        // returned object. It ends three months from now and is the only one of the three linked
        // to releaseKey, which may be null.
        pfs[2] =
                createPlanningFolder(pfs[0].getPath(),
                                     EnumPlanningFolderType.Standard,
                                     pfThree,
                                     pfThree,
                                     pfThree,
                                     new Date(),
                                     DateUtils.addMonths(new Date(), 3),
                                     releaseKey);
        return pfs;
    }

    /**
     * Get planning folder data
     *
     * @param folderPath the path to the planning folder
     */
    public static PlanningFolderDO getPlanningFolderData(FolderPath folderPath) {
        // Reads the folder as the shared test session, not as any user created by the permission
        // helpers below.
        PlanningFolderService planningFolderService =
            HttpTestUtil.getPlanningFolderService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        return planningFolderService.getPlanningFolderData(folderPath,
                                                           new UserSessionKey[] {
                                                               sessionKey
                                                           });
    }

    /**
     * create a user with VIEW on planning folder
     *
     * @return username of the newly created user
     */
    public static String
    createUserWithPlanningFolderViewPermissions(ProjectPath projectPath)
        throws RoleNotFoundException, ObjectAlreadyExistsException, InvalidUsernameException {

        // Each permission helper follows three steps: it creates a user, creates a role in the
        // project and adds the user to that role by the role id cast to RoleKey. Only the username
        // is returned, so callers refer to the user by name.
        UserDO viewUser = SfMainTestUtil.createUser("view");

        RoleDO viewRole = SfMainTestUtil.createViewRole(projectPath);

        // add the user to view role
        SfMainTestUtil.addUserToRole(projectPath, viewUser.getUsername(),
                                     (RoleKey) viewRole.getId());

        return viewUser.getUsername();
    }

    /**
     * create a user with EDIT on planning folder
     *
     * @return username of the newly created user
     */
    public static String
    createUserWithPlanningFolderEditPermissions(ProjectPath projectPath)
        throws RoleNotFoundException, ObjectAlreadyExistsException, InvalidUsernameException {

        UserDO editUser = SfMainTestUtil.createUser("edit");

        // Same steps as the view helper, with the role built by createEditRole.
        RoleDO editRole = SfMainTestUtil.createEditRole(projectPath);

        // add the user to edit role
        SfMainTestUtil.addUserToRole(projectPath, editUser.getUsername(),
                                     (RoleKey) editRole.getId());

        return editUser.getUsername();
    }

    /**
     * create a user with ADMIN on planning folder
     *
     * @return username of the newly created user
     */
    public static String
    createUserWithPlanningFolderAdminPermissions(ProjectPath projectPath)
        throws RoleNotFoundException, ObjectAlreadyExistsException, InvalidUsernameException {

        UserDO adminUser = SfMainTestUtil.createUser("admin");

        // Same steps as the view helper, with the role built by createAdminRole.
        RoleDO adminRole = SfMainTestUtil.createAdminRole(projectPath);

        // add the user to admin role
        SfMainTestUtil.addUserToRole(projectPath, adminUser.getUsername(),
                                     (RoleKey) adminRole.getId());

        return adminUser.getUsername();
    }

    /**
     * create a user with a planning delete / tracker view role
     *
     * @param projectPath
     * @return username of the newly created user
     */
    public static String
    createUserWithPlanningFolderDeletePermission(ProjectPath projectPath)
        throws RoleNotFoundException, ObjectAlreadyExistsException, InvalidUsernameException {

        UserDO deleteUser = SfMainTestUtil.createUser("delete");

        // Unlike the other helpers, this role is built from two named permission clusters, one for
        // planning deletion and one for tracker viewing, under a fixed role title.
        RoleDO deleteRole =
            SfMainTestUtil.createRoleWithClusters(projectPath,
                                                  "Planning folder delete role",
                                                  new String[] {
                                                      "planning_delete",
                                                      "tracker_view"
                                                  });

        // add the user to delete role
        SfMainTestUtil.addUserToRole(projectPath, deleteUser.getUsername(),
                                     (RoleKey) deleteRole.getId());

        return deleteUser.getUsername();
    }

    /**
     * Sends the keys to the service for the given parent folder, and the array order is the
     * display order requested.
     */
    public static void
    setPlanningFolderDisplayOrder(FolderPath parentFolderPath,
                                  PlanningFolderKey[] planningFolderKeys) {

        PlanningFolderService planningFolderService =
            HttpTestUtil.getPlanningFolderService();

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        planningFolderService.setPlanningFolderDisplayOrder(parentFolderPath,
                                                            planningFolderKeys,
                                                            new UserSessionKey[] {
                                                                sessionKey
                                                            });

    }

    /**
     * Returns null until setConfigEditor or setOrigPlanningFolderEditor has stored a value.
     */
    public static String getOrigPlanningFolderEditor() {
        return smOrigPlanningFolderEditor;
    }

    public static void setOrigPlanningFolderEditor(String planningFolderEditor) {
        smOrigPlanningFolderEditor = planningFolderEditor;
    }

    /**
     * Saves the current description editor, switches the snapshot to the PlainText editor and
     * sends the whole snapshot to the server. Calling it twice without a restore overwrites the
     * saved value with PlainText, so pair each call with setOriginalConfigEditor.
     */
    public static void setConfigEditor() {
        setOrigPlanningFolderEditor(smConfigData.getPlanningFolderDescEditor());
        smConfigData.setPlanningFolderDescEditor("PlainText");
        TestSupportService testSupportService =
            HttpTestUtil.getTestSupportService();
        testSupportService.setConfiguration(smConfigData,
                                            new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    /**
     * Puts the saved editor back into the snapshot and sends it; if setConfigEditor never ran, the
     * saved value is null and null is what gets set.
     */
    public static void setOriginalConfigEditor() {
        smConfigData.setPlanningFolderDescEditor(getOrigPlanningFolderEditor());
        TestSupportService testSupportService =
            HttpTestUtil.getTestSupportService();
        testSupportService.setConfiguration(smConfigData,
                                            new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    /**
     * Writes an edited folder back as the test session. A version mismatch, a missing folder or a
     * field error is rethrown as SfSystemException, so the data passed in should come from a
     * recent read.
     */
    public static void setPlanningFolderData(PlanningFolderDO planningFolderData) {
        PlanningFolderService planningFolderService =
            HttpTestUtil.getPlanningFolderService();

        try {
            planningFolderService.setPlanningFolderData(planningFolderData,
                                                        new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        }
        catch (VersionMismatchException | NoSuchObjectException | FieldException
            | InvalidFieldValueException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * generates a string to display the full planning folder path for use in planning folder tests.
     *
     * @param sessionKey
     * @param planningFolderPath
     * @return The actual display of planning folder path, or an empty string if the path is null.
     */
    public static String generatePlanningFolderDisplay(UserSessionKey sessionKey, FolderPath planningFolderPath) {
        // A null path short-circuits to an empty string before any service call.
        if (planningFolderPath == null) {
            return "";
        }
        // The ancestor list from the core service is what RequestUtil formats into the full
        // display path.
        PathList paths = getCoreService().listAncestors(planningFolderPath, new UserSessionKey[] {sessionKey});
        return RequestUtil.getFolderFullDisplayPath(paths);
    }

    /**
     * generate the new planning folder path for display when moving a planning folder.
     *
     * @param sessionKey
     * @param planningFolderPath
     * @return the display strings for the new planning folder path
     */
    public static String[] generateNewPfPathForDisplay(UserSessionKey sessionKey, FolderPath planningFolderPath) {
        // Unlike generatePlanningFolderDisplay, a null path is not short-circuited here: a null
        // PathList is handed to RequestUtil, which decides the result.
        PathList paths = null;
        if (planningFolderPath != null) {
            paths = getCoreService().listAncestors(planningFolderPath, new UserSessionKey[] {sessionKey});
        }
        return RequestUtil.getNewPfPathForDisplay(paths);
    }

    /**
     * get the planning folder application key
     *
     * @param sessionKey
     * @return folderKey of the planning folder application
     */
    public static FolderKey getPlanningAppFolderKey(UserSessionKey sessionKey, ProjectPath projectPath) {
        // The application folder is resolved by path, then its generic object key is cast to
        // FolderKey, which throws ClassCastException if the service returns another key type.
        FolderPath planningAppFolderPath = PlanningApplication.getApplicationFolder(projectPath);
        return (FolderKey)getCoreService().getObjectKey(planningAppFolderPath, new UserSessionKey[] {sessionKey});
    }

    /**
     * Fetches the core service through HttpTestUtil on each call instead of holding it in a field.
     */
    private static CoreService getCoreService() {
        return HttpTestUtil.getCoreService();
    }
}

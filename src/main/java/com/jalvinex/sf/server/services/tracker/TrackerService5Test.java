/*
 * Integration tests for the tracker service. setUp builds a fresh project, test user and tracker,
 * and makes that user current before the tracker is created. Each test then creates artifacts,
 * fields, roles, teams or monitoring subscriptions through services from ServiceUtil, reads the
 * results back, and asserts on stored state, permission errors, relationships, comments or
 * captured outgoing mail. Private helpers build RBAC roles, extend field value arrays and compare
 * tracker summary counts for whoever is current. Several tests switch the current user through the
 * authentication service, so what each call may do depends on who is current when it runs.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.dataobject.field.FieldData;
import com.galroto.ctf.dataobject.field.FieldValueData;
import com.galroto.ctf.dataobject.tracker.TrackerData;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.relationship.service.RelationshipService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.relationships.GenericRelationship;
import com.jalvinex.sf.server.relationships.Relationship;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.field.TransitionConstants;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.mail.internet.MimeMessage;

/**
 * setUp runs before each test method, so the fields below hold a new project, user and tracker for
 * every test rather than state carried from one test to the next.
 */
public class TrackerService5Test extends SfServerCactusTestCase
{
    /**
     * Test user created in setUp. It is made current before the tracker is created, and the role
     * helpers grant it permissions later.
     */
    private UserDO mUserData = null;
    /**
     * Folder path of the setUp tracker; the monitoring subscriptions use it together with the
     * tracker key.
     */
    private FolderPath mTrackerPath = null;
    private TrackerKey mTrackerKey = null;
    private TrackerService mTrackerService = null;
    private TeamService mTeamService = null;
    private FieldService mFieldService = null;
    private AuthenticationService mAuthenticationService = null;

	private RelationshipService mRelationshipService;
    private ProjectDO mProjectData = null;
    /**
     * Tracker created in setUp. Tests pass it to the role helpers, which read its guid and folder
     * path, and one test saves it back unchanged.
     */
    private TrackerDO mTrackerData = null;

    public TrackerService5Test(String name)
    {
        super(name);
    }


    protected void setUp() throws Exception
    {
        super.setUp();
        mTrackerService = ServiceUtil.getTrackerService();
        mTeamService = ServiceUtil.getTeamService();
        mFieldService = ServiceUtil.getFieldService();
        // Project and user are created before anything else, because the user must be current and
        // the project key must exist when createTrackerFolder runs.
        mProjectData = createTestProject("trck");
        mUserData = createTestUser("trck");
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        // set the user to the user just created, tracker owner

        mAuthenticationService.setCurrentUser(mUserData);

        // create a new tracker
        mTrackerData = mTrackerService.createTrackerFolder(
                mProjectData.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests." , null, null, false, new UserSessionKey[] {});
        // Key and path are taken from the returned tracker so tests can use them without reading
        // the tracker again.
        mTrackerKey = mTrackerData.key();
        mTrackerPath = mTrackerData.getPath();
		mRelationshipService = ServiceUtil.getRelationshipService();
    }


    /**
     * Only delegates to the base class; setUp's project, user and tracker are not removed here.
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }


    /**
     * Checks that changing the class of a status value between Open and Close sets and then clears
     * the close date of an artifact already in that status, without the artifact itself being
     * edited. Each check reads the artifact again only after waitForEmptyEventQueue returns, so
     * any processing queued by the field save has run.
     */
    public void excludeTestChangingTheMetaStateSetsTheCloseDate() throws Exception
    {
        // create the artifact data
        String description = "this is a test artifact";
        String summary = "test artifact";

        FieldDO statusField = mFieldService.getFieldData(
                mTrackerKey, "status", new UserSessionKey[]{});
        // The artifact starts in the first status whose class is Open, so it has no close date
        // yet; if no Open value exists, status is null.
        String status = getFirstOpenValue(statusField);
        // create artifact
        ArtifactDO artifactDO = mTrackerService.createArtifact(
                mTrackerKey, summary, description, null, null, status,
                null, 1, 0, false, null, null, null, null, null, new UserSessionKey[]{});
        assertNull("The close date must be null", artifactDO.getCloseDate());
        // Only the value whose text matches the artifact's status changes class. The field object
        // is edited in place and then saved whole with setFieldData.
        for (int i = 0; i < statusField.getFieldValues().length; i++) {
            if (statusField.getFieldValues()[i].getValue().equals(status)) {
                statusField.getFieldValues()[i].setValueClass("Close");
            }
        }
        mFieldService.setFieldData(statusField, new UserSessionKey[]{});
        waitForEmptyEventQueue();
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[]{});
        assertNotNull("The close date must not be null", artifactDO.getCloseDate());
        // The field is fetched again before the second edit rather than reusing the saved object,
        // so that edit starts from what the server now holds.
        statusField = mFieldService.getFieldData(statusField.key(), new UserSessionKey[]{});
        for (int i = 0; i < statusField.getFieldValues().length; i++) {
            if (statusField.getFieldValues()[i].getValue().equals(status)) {
                statusField.getFieldValues()[i].setValueClass("Open");
            }
        }
        mFieldService.setFieldData(statusField, new UserSessionKey[]{});
        waitForEmptyEventQueue();
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[]{});
        // Moving the value back to Open must clear the date, so the close date follows the class
        // of the value in both directions.
        assertNull("The close date must be null", artifactDO.getCloseDate());
    }

    /**
     * Scans the values in array order and returns the text of the first value whose class equals
     * "Open" exactly, or null when none does. With classes [Close, Open, Open] holding the texts
     * "Done", "New", "Fixed", it returns "New". getValueClass() is dereferenced directly, so every
     * value must have a non-null class.
     */
    private String getFirstOpenValue(FieldDO field)
    {
        for (int i = 0; i < field.getFieldValues().length; i++) {
            if (field.getFieldValues()[i].getValueClass().equals("Open")) {
                return field.getFieldValues()[i].getValue();
            }
        }
        return null;
    }
    
    /**
     * Checks that adding a field to a tracker does not change the version of an artifact that
     * already exists in it.
     */
    public void testIndexChangesForArtifacts() throws Exception {
    	// setUp made the test user current; this test switches to the admin user from the user
    	// service before it reads the field, saves the tracker and adds the field.
    	mAuthenticationService.setCurrentUser(this.getUserService().getAdminUserData());
        // create the artifact data
        String description = "this is a test artifact for indexing issue";
        String summary = "test artifact";
        FieldDO statusField = mFieldService.getFieldData(
                mTrackerKey, "status", new UserSessionKey[]{});
        String status = getFirstOpenValue(statusField);
        this.mTrackerService.setTrackerData(this.mTrackerData, new UserSessionKey[] {});
        // create artifact
        ArtifactDO artifactDO = this.mTrackerService.createArtifact(this.mTrackerKey, summary, description, null, null, status, null, 1, 0, false,
            null, null, null, null, null, new UserSessionKey[] {});

        // add new field to tracker
        int artifactVersionBefore = artifactDO.getVersion();

        // The version before is read from the DO that createArtifact returned. The version after
        // comes from a fresh read once addField has run, so equal values mean the new field did
        // not count as an edit of the artifact.
        String textField1 = "textField1";
        this.mTrackerService.addField(this.mTrackerKey, textField1, FieldDisplayType.TEXT, 30, 1, false, false, false, null, null, null, null, null,
            new UserSessionKey[] {});
        
        artifactDO = this.mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[] {});
        int artifactVersionafter = artifactDO.getVersion();
        assertEquals("The artifact version is same before and after the field added to a tracker",artifactVersionBefore,artifactVersionafter);
    }

    /**
     * Checks autosumming. The parent is created with estimated effort 10 and autosumming on. A
     * child is linked under it, and the child's effort is then set to 10. The parent must then
     * read 20, its own 10 plus the child's 10, and its last modified date must not be earlier than
     * the child's.
     */
    public void testParentArtifactWhenAutoSummingEnabled() throws Exception
    {
        // Grants the setUp user, who is current, create and edit rights on the tracker before any
        // artifact is created.
        giveTestUserTrackerCreateAndEditPermission(mTrackerData);
        String description = "this is a test artifact";
        String summary = "test artifact";
        FieldDO statusField = mFieldService.getFieldData(
                mTrackerKey, "status", new UserSessionKey[]{});
        String status = getFirstOpenValue(statusField);

        // create parent artifact with autosumming on
        ArtifactDO parentArtifact = mTrackerService.createArtifact(
                mTrackerKey, summary, description, null, null, status,
                null, 1, 10, true, null, null, null, null, null, new UserSessionKey[]{});
        // The parent is read back so the autosumming flag and the effort of 10 are checked as
        // stored, not only as returned by the create call.
        ArtifactDO retrievedParentDO = mTrackerService.getArtifactData(parentArtifact.key(), new UserSessionKey[]{});
        assertEquals("retrieved DO matches returned one", parentArtifact, retrievedParentDO);
        assertTrue("autosumming", retrievedParentDO.getAutosumming());
        assertEquals(10, retrievedParentDO.getEstimatedEffort());

        // create child artifact and link it to the parent
        ArtifactDO childArtifact = mTrackerService.createArtifact(
                mTrackerKey, null, "Child1", "Child1", null, null,
                "Open", null, 2, 1, 2, 3, false, 0, null, null, null, null, null, new UserSessionKey[]{});
        // Parent key comes first and child key second, which matches the roles that the effort
        // assertions below expect.
        mTrackerService.createOrEditDependency(parentArtifact.key(), childArtifact.key(), description,
                new UserSessionKey[]{});

        // the child effort is added to the parent effort
        ArtifactDO retrievedChildDO = mTrackerService.getArtifactData(childArtifact.key(), new UserSessionKey[]{});
        retrievedChildDO.setEstimatedEffort(10);
        mTrackerService.setArtifactData(retrievedChildDO, new UserSessionKey[]{});
        // Both artifacts are read again after the save, so the assertions see values held by the
        // service rather than the local objects.
        retrievedParentDO = mTrackerService.getArtifactData(parentArtifact.key(), new UserSessionKey[]{});
        retrievedChildDO = mTrackerService.getArtifactData(childArtifact.key(), new UserSessionKey[]{});
        assertEquals(20, retrievedParentDO.getEstimatedEffort());
        // compareTo >= 0 accepts equal timestamps as well as a later date on the parent.
        assertTrue(retrievedParentDO.getLastModifiedDate().compareTo(retrievedChildDO.getLastModifiedDate()) >= 0);
    }

    /**
     * Checks the board tracker list. After one effort field is disabled and one status value is
     * added on a tracker, getTrackersForBoards must report the new status and mark only that
     * effort field as disabled.
     */
    public void testTrackerDetailedList() throws Exception
    {
        // A new super user is made current before the trackers are listed and their fields
        // changed.
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);
        TrackerList trackerList = mTrackerService.listTrackers(mProjectData.key(), new UserSessionKey[]{});
        // size() - 1 picks the last row of listTrackers for the setUp project; the list holds at
        // least setUp's tracker, so the index is not negative.
        TrackerRow lastRow = (TrackerRow) trackerList.get(trackerList.size() - 1);

        // disable the actual effort field
        FieldDO actualEffortField = mFieldService.getFieldData(lastRow.getId(), "actualEffort", new UserSessionKey[]{});
        actualEffortField.setIsDisabled(true);
        // The disabled flag is saved before the status field is edited, so the board list below
        // sees both changes.
        mTrackerService.setFieldData1(actualEffortField, new UserSessionKey[]{});
        // The guid string is kept because the board rows are matched by comparing their id with
        // this string.
        String trackerId = lastRow.getId().getGuid();

        // add a new status value
        FieldDO statusField = mFieldService.getFieldData(lastRow.getId(), "status", new UserSessionKey[]{});
        FieldValueDO[] fieldValues = statusField.getFieldValues();
        // The new array is one slot longer. The loop copies each old value by position and puts a
        // new, non-default "Progress" value of class Open at index fieldValues.length. With three
        // old values the array has four: slots 0 to 2 are copied and slot 3 is new.
        FieldValueDO[] newFieldValues = new FieldValueDO[fieldValues.length + 1];
        String progressStatus = "Progress";
        for (int i = 0; i < newFieldValues.length; i++) {
            if (i == fieldValues.length) {
                FieldValueDO newValue1 = new FieldValueDO();
                newValue1.setValue(progressStatus);
                newValue1.setValueClass("Open");
                newValue1.setType(FieldValueType.getType());
                newValue1.setIsDefault(false);
                newFieldValues[i] = newValue1;
            } else {
                newFieldValues[i] = fieldValues[i];
            }
        }
        statusField.setFieldValues(newFieldValues);
        mTrackerService.setFieldData1(statusField, new UserSessionKey[]{});

        // Only the row whose id equals the chosen tracker's guid is checked; rows for other
        // trackers in the project are skipped.
        List<TrackerData> trackerDetailList = mTrackerService.getTrackersForBoards(mProjectData.key(), true,
                new UserSessionKey[]{});
        for (TrackerData trackerDtlRow : trackerDetailList) {
            if (trackerDtlRow.getId().equals(trackerId)) {
                List<FieldValueData> statusList = trackerDtlRow.getStatusValues();
                // Expecting four assumes the tracker had three status values before "Progress" was
                // added.
                assertEquals("Number of status should include newly added status", 4, statusList.size());
                boolean newStatusPresent = false;
                for (FieldValueData statusFieldValue : statusList) {
                    if (statusFieldValue.getValue().equals(progressStatus)) {
                        newStatusPresent = true;
                        break;
                    }
                }
                assertTrue("Newly added status field present", newStatusPresent);

                // check which effort fields are enabled
                List<FieldData> effortFields = trackerDtlRow.getEffortFields();
                // Each flag starts false and is set only from a listed field. A field missing from
                // getEffortFields therefore counts as disabled, so estimatedEffort,
                // remainingEffort and points must be listed and enabled, while actualEffort must
                // be absent or disabled.
                boolean actualEffort = false;
                boolean points = false;
                boolean remainingEffort = false;
                boolean estimatedEffort = false;
                for (FieldData field : effortFields) {
                    switch (field.getName()) {
                        case "estimatedEffort":
                            estimatedEffort = !field.isDisabled();
                            break;
                        case "remainingEffort":
                            remainingEffort = !field.isDisabled();
                            break;
                        case "actualEffort":
                            actualEffort = !field.isDisabled();
                            break;
                        case "points":
                            points = !field.isDisabled();
                            break;
                        default:
                            break;
                    }
                }
                assertTrue("Estimated effort not found", estimatedEffort);
                assertTrue("Remaining effort not found", remainingEffort);
                assertFalse("Field actual effort found", actualEffort);
                assertTrue("Field points not found", points);
            }
        }
    }

    /**
     * Grants the test user create and edit permission on the given tracker
     * @param tracker tracker to grant the permissions on
     * @return the role holding the permissions
     * @throws Exception if the RBAC service fails
     */
    private RoleDO giveTestUserTrackerCreateAndEditPermission(TrackerDO tracker) throws Exception
    {
        RBACService rbacService = ServiceUtil.getRBACService();
        // The role name includes the tracker guid, so each tracker gets its own role. The role is
        // created in the tracker's project.
        RoleDO roleDO = rbacService.createRole("Edit Tracker Role for " + tracker.getId().getGuid(),
                tracker.getPath().getProjectPath(), "edit permission", new UserSessionKey[]{});
        // Both clusters are scoped to this tracker's folder path, not to the whole project.
        Resource trackerAResource = new Resource("folder", tracker.getPath().getFolderPathString());
        rbacService.addCluster(roleDO.key(), "tracker_edit", trackerAResource, new UserSessionKey[]{});
        rbacService.addCluster(roleDO.key(), "tracker_create", trackerAResource, new UserSessionKey[]{});
        // The setUp user, mUserData, is added no matter which tracker is passed.
        rbacService.addUser(mUserData.getUsername(), roleDO.key(), tracker.getPath().getProjectPath(),
                new UserSessionKey[]{});
        return roleDO;
    }

    /**
     * Adds the given user to the given role in the project of the tracker
     * @param tracker tracker whose project holds the role
     * @param userData user to add
     * @param roleDO role to add the user to
     * @throws Exception if the RBAC service fails
     */
    private void giveTestUserTrackerEditPermission(TrackerDO tracker, UserDO userData, RoleDO roleDO) throws Exception
    {
        RBACService rbacService = ServiceUtil.getRBACService();
        // Adds the user to an existing role only. The rights granted are whatever clusters that
        // role already holds; in testCreateArtifact these are tracker_edit and tracker_create from
        // the helper above.
        rbacService.addUser(userData.getUsername(), roleDO.key(), tracker.getPath().getProjectPath(),
                new UserSessionKey[]{});
    }

    /**
     * Checks that the team view lists exactly the artifacts assigned to a team: three artifacts go
     * to team1 and none to team2. A new super user is current during the test, and the previous
     * current user is set back at the end.
     */
    public void testListArtifactsInTeamView() throws Exception
    {
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        UserDO oldUser =  authenticationService.getCurrentUser();
        UserDO teamUser = createTestSuperUser("team");
        setCurrentUser(teamUser.getUsername());
        // The team service takes session keys as plain strings, so the guid of the new current
        // user's session key is passed.
        String sessionKey = authenticationService.getCurrentSessionKey().getGuid();

        // Both teams are created under the setUp project with the same "team-root" argument; only
        // team1 receives artifacts.
        Team teamData1 = mTeamService.create("team1", "teamDesc", mProjectData.key().getGuid(), "team-root", null, null, null, new String[]{sessionKey});
        Team teamData2 = mTeamService.create("team2", "teamDesc", mProjectData.key().getGuid(), "team-root", null, null, null, new String[]{sessionKey});

        // The artifact creates use the session key from HttpTestUtil, while the list calls below
        // pass an empty key array.
        UserSessionKey userSessionKey = HttpTestUtil.getSessionKey();

        ArtifactDO artifactDO1 = mTrackerService.createArtifact(
                    mTrackerKey, null, new TeamKey(teamData1.getId()), "summary", "description", null, null,
                    "Open", null, 1, 0, 0, false, 0, false, null, null, null, null, null, new UserSessionKey[]{userSessionKey});

        ArtifactDO artifactDO2 = mTrackerService.createArtifact(
                    mTrackerKey, null, new TeamKey(teamData1.getId()), "summary", "description", null, null,
                    "Open", null, 1, 0, 0, false, 0, false, null, null, null, null, null, new UserSessionKey[]{userSessionKey});

        ArtifactDO artifactDO3 = mTrackerService.createArtifact(
                    mTrackerKey, null, new TeamKey(teamData1.getId()), "summary", "description", null, null,
                    "Open", null, 1, 0, 0, false, 0, false, null, null, null, null, null, new UserSessionKey[]{userSessionKey});

        // Listing by team1's id must return exactly 3 rows; the id check below confirms they are
        // the three artifacts created here.
        ArtifactDetailList<ArtifactDetailRow> teamArtifactList1 = mTrackerService.listArtifactsInTeamView(mProjectData.getPath(), null, teamData1.getId(), null, true, false, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 3 row", 3, teamArtifactList1.size());

        // Ids are gathered into a set and compared with containsAll, so the order of the listed
        // rows does not matter.
        Set rows = new HashSet();
        List list = new ArrayList();
        list.add(artifactDO1.getId());
        list.add(artifactDO2.getId());
        list.add(artifactDO3.getId());

        Iterator itr=teamArtifactList1.iterator();
        while(itr.hasNext()){
            ArtifactDetailRow row = (ArtifactDetailRow)itr.next(); 
            rows.add(row.getId());
        }

        assertTrue("Team1 has all the assigned artifacts", rows.containsAll(list));
            
        // team2 has no assignments, so its view must be empty.
        ArtifactDetailList teamArtifactList2 = mTrackerService.listArtifactsInTeamView(mProjectData.getPath(), null, teamData2.getId(), null, true, false, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 0 row", 0, teamArtifactList2.size());

        authenticationService.setCurrentUser(oldUser);

    }

    public void testCreateArtifact() throws Exception
    {
        // grants create and edit permission on the test tracker
        RoleDO roleDO = giveTestUserTrackerCreateAndEditPermission(mTrackerData);

        // validates clone artifacts properties
        String artfTitle = "Cloning Artifact Title";
        String artfDesc = "Cloning Artifact Description";

        // create source artifact
        ArtifactDO sourceArtfDO = mTrackerService.createArtifact(
                mTrackerKey, null, null, artfTitle, artfDesc, null,
                null, "Open", null, 2, 20, 0, true, 10, false, mUserData.getUsername(), null, null, null, null, new UserSessionKey[]{});

        // These assertions tie the positional create arguments to fields: priority 2, estimated
        // effort 20, autosumming true, points 10, autoSummingPoints false.
        assertEquals("Source Artifact title found is mismatch", artfTitle, sourceArtfDO.getTitle());
        assertEquals("Source Artifact description found is mismatch", artfDesc, sourceArtfDO.getDescription());
        assertEquals("Source Artifact status found is mismatch", "Open", sourceArtfDO.getStatus());
        assertEquals("Source Artifact status found is mismatch", 2, sourceArtfDO.getPriority());
        assertEquals("Source Artifact autosumming found is mismatch", true, sourceArtfDO.getAutosumming());
        assertEquals("Source Artifact estimatedEffort found is mismatch", 20, sourceArtfDO.getEstimatedEffort());
        assertEquals("Source Artifact autoSummingPoints found is mismatch", false, sourceArtfDO.getAutoSummingPoints());
        assertEquals("Source Artifact points found is mismatch", 10, sourceArtfDO.getPoints());


        // create clone artifact
        ArtifactDO clonedArtfDO = mTrackerService.createArtifact(
                mTrackerKey, null, null, sourceArtfDO.getTitle(), sourceArtfDO.getDescription(), null,
                null, sourceArtfDO.getStatus(), null, sourceArtfDO.getPriority(), sourceArtfDO.getEstimatedEffort(),
                sourceArtfDO.getRemainingEffort(), sourceArtfDO.getAutosumming(), sourceArtfDO.getPoints(), sourceArtfDO.getAutoSummingPoints(), sourceArtfDO.getAssignedTo(),
                null, null, null, sourceArtfDO.getId().getGuid(), Boolean.valueOf(false), null, new UserSessionKey[]{});

        // The clone passes the source guid with Boolean false. The association test below shows
        // that false creates no link, so this clone is compared field by field only.
        assertEquals("Cloned Artifact title found is mismatch", sourceArtfDO.getTitle(), clonedArtfDO.getTitle());
        assertEquals("Cloned Artifact description found is mismatch", sourceArtfDO.getDescription(), clonedArtfDO.getDescription());
        assertEquals("Cloned Artifact status found is mismatch", sourceArtfDO.getStatus(), clonedArtfDO.getStatus());
        assertEquals("ClonedArtifact priority found is mismatch", sourceArtfDO.getPriority(), clonedArtfDO.getPriority());
        assertEquals("Cloned Artifact autosumming found is mismatch", sourceArtfDO.getAutosumming(), clonedArtfDO.getAutosumming());
        assertEquals("Cloned Artifact estimatedEffort found is mismatch", sourceArtfDO.getEstimatedEffort(), clonedArtfDO.getEstimatedEffort());
        assertEquals("Cloned Artifact autoSummingPoints found is mismatch", sourceArtfDO.getAutoSummingPoints(), clonedArtfDO.getAutoSummingPoints());
        assertEquals("Cloned Artifact points found is mismatch", sourceArtfDO.getPoints(), clonedArtfDO.getPoints());

        // create 5 users
        UserDO userData1 = createTestUser("user");
        // Five users are needed: three are mentioned when the artifact is created, and one more in
        // each of the update's description and comment.
        UserDO userData2 = createTestUser("user");
        UserDO userData3 = createTestUser("user");
        UserDO userData4 = createTestUser("user");
        UserDO userData5 = createTestUser("user");

        // creating an artifact mentioning 3 users in the description. It should send 3 mails to users.
        giveTestUserTrackerEditPermission(mTrackerData, userData1, roleDO);
        // The first four users join the role that already grants create and edit on the tracker;
        // userData5 is never added.
        giveTestUserTrackerEditPermission(mTrackerData, userData2, roleDO);
        giveTestUserTrackerEditPermission(mTrackerData, userData3, roleDO);
        giveTestUserTrackerEditPermission(mTrackerData, userData4, roleDO);
        // The message list is cleared right before each action, so each count covers only the mail
        // sent by that one action and not by earlier creations.
        clearMessageList();
        ArtifactDO artifactDO = mTrackerService.createArtifact(
            mTrackerKey, "testing @mention with workflow transition", "testing @mention with user @" + userData1.getUsername() + " @"
            + userData2.getUsername() + " @" + userData3.getUsername() + " and workflow transition", null, null, "Open", null, 0, 10, false, null, null, null,
            null, null, new UserSessionKey[] {});
        List messageList = getMessageList();
        assertEquals("Should have sent 3 emails",3,messageList.size());

        // updating the artifact with mentions in the description and the comment. It should send 4 mails to users.
        clearMessageList();
        // The new description mentions userData4, and the comment text passed to setArtifactData
        // mentions userData5. The expected four mails all come from this single call.
        artifactDO.setDescription("testing @mention with @" + userData4.getUsername() + " and workflow transition");
        mTrackerService.setArtifactData(artifactDO, "testing @mention with @" + userData5.getUsername() + " and workflow transition", null, false, false, false,new UserSessionKey[] {});
        messageList = getMessageList();
        assertEquals("Should have sent 4 emails",4,messageList.size());    
    }

    /**
     * Checks that cloning across two trackers of a new project links the clone to the source only
     * when the association flag is true. A linked clone must also add one comment on each side
     * naming the other artifact's guid. A second clone made with false must leave no direct link.
     */
    public void testCloneArtifactWithAssociation() throws Exception
    {
        // create project
        ProjectDO testProject = createTestProject("cloneArtf");

        // create trackers
        TrackerDO tracker1 = mTrackerService.createTrackerFolder(
               testProject.key(), getRandomSfName("trck1"), "Test Tracker1",
               "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[] {});
        TrackerDO tracker2 = mTrackerService.createTrackerFolder(
               testProject.key(), getRandomSfName("trck2"), "Test Tracker2",
               "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[] {});

        // create artifact
        ArtifactDO sourceArtfDO = mTrackerService.createArtifact(
                tracker1.key(), null, null, "Cloning Artifact Title", "Cloning Artifact Description", null,
                null, "Open", null, 2, 20, 0, true, 10, false, mUserData.getUsername(), null, null, null, null, new UserSessionKey[]{});

        // clone artifact with link to source and createAssociation as true
        ArtifactDO clonedArtfDO = mTrackerService.createArtifact(
                tracker2.key(), null, null, sourceArtfDO.getTitle(), sourceArtfDO.getDescription(), null,
                null, sourceArtfDO.getStatus(), null, sourceArtfDO.getPriority(), sourceArtfDO.getEstimatedEffort(),
                sourceArtfDO.getRemainingEffort(), sourceArtfDO.getAutosumming(), sourceArtfDO.getPoints(), sourceArtfDO.getAutoSummingPoints(), sourceArtfDO.getAssignedTo(),
                null, null, null, sourceArtfDO.getId().getGuid(), Boolean.valueOf(true), null, new UserSessionKey[]{});


		// validate if two artifacts are associated
		Relationship testRel = GenericRelationship.getRelationship();
		// checkDirectLink receives the source key first and the clone key second, with the generic
		// relationship type.
		boolean result = mRelationshipService.checkDirectLink(
				new ArtifactKey(sourceArtfDO.getId()),
				new ArtifactKey(clonedArtfDO.getId()), testRel,
				new UserSessionKey[]{});
		assertEquals("Cloned artifact should be associated to source artifact when create association true", true, result);

        // checks auto generated comments are available
        CommentList comments = ServiceUtil.getCommentService().listComments(sourceArtfDO.getId(), new UserSessionKey[]{});

        // The source's comments are counted before the second clone is made, so only the first
        // clone's comment is there. Its text is "Cloned to " followed by the clone guid and a
        // period.
        assertEquals("Wrong number of comments", 1, comments.size());
        assertEquals("Incorrect cloned comment on source artifact", "Cloned to " + clonedArtfDO.getId().getGuid() + ".", ((CommentRow)comments.get(0)).getDescription());

        // The clone carries the mirror comment, "Cloned from " followed by the source guid and a
        // period.
        comments = ServiceUtil.getCommentService().listComments(clonedArtfDO.getId(), new UserSessionKey[]{});

        assertEquals("Wrong number of comments", 1, comments.size());
        assertEquals("Incorrect comment on cloned artifact", "Cloned from " + sourceArtfDO.getId().getGuid() + ".", ((CommentRow)comments.get(0)).getDescription());                     

        // clone artifact with link to source and createAssociation as false
        ArtifactDO clonedArtfDO1 = mTrackerService.createArtifact(
                tracker2.key(), null, null, sourceArtfDO.getTitle(), sourceArtfDO.getDescription(), null,
                null, sourceArtfDO.getStatus(), null, sourceArtfDO.getPriority(), sourceArtfDO.getEstimatedEffort(),
                sourceArtfDO.getRemainingEffort(), sourceArtfDO.getAutosumming(), sourceArtfDO.getPoints(), sourceArtfDO.getAutoSummingPoints(), sourceArtfDO.getAssignedTo(),
                null, null, null, sourceArtfDO.getId().getGuid(), Boolean.valueOf(false), null, new UserSessionKey[]{});


		// validate if two artifacts are associated
		result = mRelationshipService.checkDirectLink(
				new ArtifactKey(sourceArtfDO.getId()),
				new ArtifactKey(clonedArtfDO1.getId()), testRel,
				new UserSessionKey[]{});
		// Only the flag differs from the first clone, so a false result here ties the link to that
		// argument.
		assertEquals("Cloned artifact should not be associated to source artifact when create association false", false, result);         

    }

    /**
     * Checks that a value named "None" can be added to the status field once, and that adding it a
     * second time is rejected with InvalidFieldValueException.
     */
    public void testAddNoneValueToStatusField() throws Exception {
        FieldDO statusField = mFieldService.getFieldData(
                mTrackerKey, "status", new UserSessionKey[] {});
        FieldValueDO[] fieldValues = statusField.getFieldValues();

        FieldValueDO[] newFieldValues = addFieldValue(fieldValues, "None");
        statusField.setFieldValues(newFieldValues);
        this.mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});

        // check if None is added
        statusField = mFieldService.getFieldData(
                mTrackerKey, "status", new UserSessionKey[] {});
        // Reading the field again and comparing lengths shows the save kept the added value.
        fieldValues = statusField.getFieldValues();
        assertEquals("Status field values are incorrect",
                fieldValues.length, newFieldValues.length);

        // The second array is built from the values just read, which already include "None", so it
        // holds two values with that text.
        newFieldValues = addFieldValue(fieldValues, "None");
        statusField.setFieldValues(newFieldValues);
        try {
            this.mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});
            // fail runs only if the save is accepted. Any exception other than
            // InvalidFieldValueException passes through and ends the test as an error.
            fail("Duplicate value should not be allowed");
        } catch (InvalidFieldValueException e) {
            //Expected
        }
    }

    /**
     * Returns a new array one slot longer than the input. The existing FieldValueDO objects are
     * copied by reference in order, and a new non-default value of class Open with the given text
     * is appended. The input array is not changed. An empty input gives a one-element array; three
     * values plus "None" give four, with "None" at index 3.
     */
    private FieldValueDO[] addFieldValue(FieldValueDO[] fieldValues, String newFieldValue) {
        FieldValueDO[] newFieldValues = new FieldValueDO[fieldValues.length + 1];
        for (int i = 0; i < fieldValues.length; i++) {
            newFieldValues[i] = fieldValues[i];
        }
        FieldValueDO newValue = new FieldValueDO();
        newValue.setValue(newFieldValue);
        newValue.setValueClass("Open");
        newValue.setType(FieldValueType.getType());
        newValue.setIsDefault(false);
        newFieldValues[fieldValues.length] = newValue;
        return newFieldValues;

    }
    

    /**
     * Checks the rules for a new tracker's priority field. It is a dropdown that cannot be
     * disabled. Making it required rejects priority 0 on create and on update. A workflow
     * transition from Open that requires priority rejects a move to Pending while priority is 0.
     */
    public void testPriorityFieldInTracker() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        this.mAuthenticationService.setCurrentUser(testUser);

        TrackerDO trackerDO = this.mTrackerService.createTrackerFolder(this.mProjectData.key(), getRandomSfName("trck"),
            "Test Tracker", "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[] {});

        FieldDO priorityField = this.mFieldService.getFieldData(trackerDO.key(), "priority", new UserSessionKey[] {});

        assertEquals("FieldDisplay Type should be DROPDOWN", priorityField.getFieldDisplayType().getValue(), FieldDisplayType.DROPDOWN.getValue());
        assertEquals("Hidden on create should be false", priorityField.getIsHiddenOnCreate(), false);
        assertEquals("IsDisable should be false", priorityField.getIsDisabled(), false);

        // verify that priority field cannot be disabled
        priorityField.setIsDisabled(true);
        // fail throws an Error, which catch (Exception) does not catch, so the test still fails if
        // the disabled field is saved.
        try {
            this.mTrackerService.setFieldData1(priorityField, new UserSessionKey[0]);
            fail("Priority field cannot be disabled");
        } catch (Exception e) {
            // exception expected
        }
        // The same object is reused for the next save, so the rejected disabled flag is reset
        // before required is turned on.
        priorityField.setIsDisabled(false);
        priorityField.setIsRequired(true);
        this.mTrackerService.setFieldData1(priorityField, new UserSessionKey[] {});

        // With priority required, priority 0 is passed here and creation must throw.
        try {
            this.mTrackerService.createArtifact(trackerDO.key(), "testing priority with none and isRequired", "testing priority with none and isRequired", null,
                    null, "Open", null, 0, 10, false, null, null, null, null, null, new UserSessionKey[] {});
                fail("Should fail when priority is set as required in tracker and 0 is selected for prioriy while creating artifact");
        }catch (Exception e) {
            // exception expected
        }

        ArtifactDO artifactDO = this.mTrackerService.createArtifact(trackerDO.key(), "testing priority with MEDIUM and isRequired", "testing priority with MEDIUM and isRequired", null,
            null, "Open", null, 3, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        try {
            // An existing artifact with priority 3 must also be rejected when it is saved with
            // priority 0.
            artifactDO.setPriority(0);
           this.mTrackerService.setArtifactData(artifactDO, new UserSessionKey[] {});
            fail("When Priority is set as required in tracker, value '0' is not allowed for priority in artifact");
        }catch (Exception e) {
            // exception expected
        }

        // disableing the required on the priority field
        priorityField = this.mFieldService.getFieldData(trackerDO.key(), "priority", new UserSessionKey[] {});
        // The field is read again rather than reusing the earlier object, then saved with required
        // turned off so that priority 0 is accepted on create.
        priorityField.setIsRequired(false);
        this.mTrackerService.setFieldData1(priorityField, new UserSessionKey[] {});

        // clear the default flag on all priority values
        for (FieldValueDO fieldValue : priorityField.getFieldValues()) {
            fieldValue.setIsDefault(false);
        }
        

        // create artifact with priority none should be successful
        artifactDO = this.mTrackerService.createArtifact(trackerDO.key(), "testing priority with none and !isRequired", "testing priority with none and !isRequired", null,
            null, "Open", null, 0, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // create another artifact with priority none
        artifactDO = this.mTrackerService.createArtifact(trackerDO.key(), "testing priority with HIGHEST(1) and workflow transition", "testing priority with HIGHEST(1) and workflow transition", null,
            null, "Open", null, 0, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // require priority on transitions from Open to any status
        FieldDO statusField = mFieldService.getFieldData(trackerDO.key(), "status", new UserSessionKey[] {});
        // The priority field is read again for its id; the from value is the key of the status
        // value "Open".
        priorityField = this.mFieldService.getFieldData(trackerDO.key(), "priority", new UserSessionKey[] {});
        FieldValueKey fromValue = this.mFieldService.getFieldValueKey(trackerDO.key(), "status", "Open", new UserSessionKey[] {});
        // Casting through Object compiles whatever the static type of getId is, but at run time
        // the id must still be a FieldKey or a ClassCastException follows.
        this.mFieldService.setTransition((FieldKey) (Object) statusField.getId(), fromValue, TransitionConstants.WILDCARD_VALUE_ANY, new String[] { "*1" }, new String[] { priorityField
            .getId().getGuid() }, null, new UserSessionKey[] {});

        // creage with priority none should succeed
		artifactDO = this.mTrackerService.createArtifact(trackerDO.key(), "testing priority with HIGHEST(1) and workflow transition", "testing priority with HIGHEST(1) and workflow transition",
            null, null, "Open", null, 0, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // Moving to Pending leaves Open, so the transition rule applies, and priority 1 meets it.
        artifactDO.setStatus("Pending");
        artifactDO.setPriority(1);

        // update should succeed if proper value is selected for priority
        this.mTrackerService.setArtifactData(artifactDO, new UserSessionKey[] {});

        // creage with priority none should succeed
        artifactDO = this.mTrackerService.createArtifact(trackerDO.key(), "testing priority with none and workflow transition", "testing priority with none and workflow transition",
            null, null, "Open", null, 0, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // The same move with priority still 0 must be rejected by the transition rule.
        artifactDO.setStatus("Pending");
        
        try {
            this.mTrackerService.setArtifactData(artifactDO, new UserSessionKey[] {});
            fail("When Priority is set as required in transition, value '0' cannot be set.");
        }catch (Exception e) {
            // exception expected
        }

    }

    /**
     * Builds three projects with three trackers each and three users with different grants, then
     * checks tracker summary counts per project and across projects. trkrViewUser has tracker_view
     * in every project, so it sees 9 trackers across projects but may create in none.
     * trkrCreateUser has only tracker_create on the third project, giving 3 and 3. regUser has no
     * grant and every call must be denied.
     */
    public void testListCrossProjectTrackerSummary() throws Exception {
        // creates users
        UserDO trkrViewUser = createTestUser("view");
        UserDO trkrCreateUser = createTestUser("crte");
        UserDO regUser = createTestUser("reg");

        // Three projects with three trackers each make nine trackers, the view count expected
        // across projects for the view user.
        ProjectDO[] projects = new ProjectDO[3];
        List<TrackerDO> trackers = new ArrayList<TrackerDO>();
        // create projects
        for (int i = 0; i < 3; i++) {
            // Each project gets the view grant for trkrViewUser right after it is created.
            projects[i] = this.createTestProject("cloneArtf");
            addPermission(projects[i], trkrViewUser.getUsername(), "tracker_view");
            // create trackers
            for(int j = 0; j < 3; j++) {
                trackers.add(this.mTrackerService.createTrackerFolder(projects[i].key(), getRandomSfName("trck"),
                "Test Tracker", "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[] {}));
            }
        }

        // add create tracker permission on third project
        addPermission(projects[2], trkrCreateUser.getUsername(), "tracker_create");

        // validates tracker list for trkrViewUser
        mAuthenticationService.setCurrentUser(trkrViewUser);
        // For the view user, project 0 expects 0 create and 3 view: the create listing must be
        // denied, and the view listing must return the project's three trackers.
        validateTrackersList(projects[0].key(), 0 , 3);
        validateCrossTrackersList(0 , 9);

        // validates tracker list for trkrCreateUser
        mAuthenticationService.setCurrentUser(trkrCreateUser);
        // This user has no grant on project 1, so both listings there must be denied.
        validateTrackersList(projects[1].key(), 0 , 0);
        validateTrackersList(projects[2].key(), 3 , 3);
        // Across projects this user gets only project 2's three trackers, for both create and
        // view.
        validateCrossTrackersList(3 , 3);

        // validates tracker list for regUser
        mAuthenticationService.setCurrentUser(regUser);
        // regUser holds no grant anywhere, so both listings must be denied in project 0 and across
        // projects.
        validateTrackersList(projects[0].key(), 0 , 0);
        validateCrossTrackersList(0 , 0);
    }

    /**
     * Adds permissios to user for respective project
     * @param projectDO {@link ProjectDO} value to set permissions
     * @param username value to set on permissions
     * @param operationCluster operation to grant for the user
     * @throws Exception if the RBAC service fails
     */
    private void addPermission(ProjectDO projectDO, String username, String operationCluster)
            throws Exception {
        // The role name joins the username and the project guid, so each user and project pair
        // gets its own role. The cluster is granted on Resource.WILDCARD within the project, not
        // on a single folder as in the tracker helper.
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO roleDO = rbacService.createRole("Role for " + username + projectDO.getId().getGuid(),
                    projectDO.getPath(), "Tracker permission", new UserSessionKey[] { });
        rbacService.addCluster(roleDO.key(), operationCluster, Resource.WILDCARD,
            new UserSessionKey[] { });
        rbacService.addUser(username, roleDO.key(), projectDO.getPath(),
            new UserSessionKey[] { });
    }

    /**
     * valiates the trackers summary for respective project key and user
     * @param projectKey Value to set on the project key
     * @param expectedCntForCreatePerm value of expected trackers count of create Permission type
     * @param expectedCntForViewPerm value of expected trackers count of view Permission type
     * @throws Exception if the tracker service fails
     */
    private void validateTrackersList(ProjectKey projectKey, int expectedCntForCreatePerm , int expectedCntForViewPerm)
            throws Exception {
        // validates trackers create permission
        if (expectedCntForCreatePerm == 0) {
            // A zero expectation means the call must throw RBACPermissionDeniedException. If it
            // returns instead, an empty list passes the assertEquals and fail then ends the test,
            // while a non-empty list fails the assertEquals. Only that exception type is caught.
            try {
                assertEquals("Trackers count is mismatch", expectedCntForCreatePerm,
                    this.mTrackerService.listTrackerSummary(projectKey, TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT, true, new UserSessionKey[] { }).size());
                fail("Should fail as the current user does not have view permission on the project");
            } catch (RBACPermissionDeniedException e) {
                // solves the purpose! do nothing
            }
        } else {
            // A positive expectation means the call must succeed and return exactly that many
            // summaries; a denial here passes through and fails the test.
            assertEquals("Trackers count is mismatch", expectedCntForCreatePerm,
                mTrackerService.listTrackerSummary(projectKey, TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT, true, new UserSessionKey[] { }).size());
        }

        // validates trackers view permission
        if (expectedCntForViewPerm == 0) {
            try {
                assertEquals("Trackers count is mismatch", expectedCntForViewPerm,
                    this.mTrackerService.listTrackerSummary(projectKey, TrackerType.CATEGORY_VIEW.VIEW, true, new UserSessionKey[] { }).size());
                fail("Should fail as the current user does not have view permission on the project");
            } catch (RBACPermissionDeniedException e) {
                // solves the purpose! do nothing
            }
        } else {
            assertEquals("Trackers count is mismatch", expectedCntForViewPerm,
                mTrackerService.listTrackerSummary(projectKey, TrackerType.CATEGORY_VIEW.VIEW, true, new UserSessionKey[] { }).size());
        }
    }

    /**
     * validates the acrss project trackers result with expected trackers count of respective permissions
     * @param expectedCntForCreatePerm Value of expected cross project trackers count with create permissions
     * @param expectedCntForViewPerm Value of expected cross project trackers count with view permissions
     * @throws Exception if tracker service failed
     */
    private void validateCrossTrackersList(int expectedCntForCreatePerm, int expectedCntForViewPerm)
            throws Exception {
        // validates trackers create permission
        if (expectedCntForCreatePerm == 0) {
            // The zero case can be met in two ways: getProjectKeys throws when the user sees no
            // project, or the service denies the cross-project listing.
            try {
                assertEquals("Cross trackers count is mismatch", expectedCntForCreatePerm,
                    getCrossTrackers(TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT).size());
                fail("Should fail as the current user does not have create permission");
            } catch (RBACPermissionDeniedException e) {
                // solves the purpose! do nothing
            }
        } else {
            assertEquals("Cross trackers count is mismatch", expectedCntForCreatePerm,
                getCrossTrackers(TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT).size());
        }

        // validates trackers view permission
        if (expectedCntForViewPerm == 0) {
            try {
                assertEquals("Cross trackers count is mismatch", expectedCntForViewPerm,
                    getCrossTrackers(TrackerType.CATEGORY_VIEW.VIEW).size());
                fail("Should fail as the current user does not have view permission");
            } catch (RBACPermissionDeniedException e) {
                // solves the purpose! do nothing
            }
        } else {
            assertEquals("Cross trackers count is mismatch", expectedCntForViewPerm,
                getCrossTrackers(TrackerType.CATEGORY_VIEW.VIEW).size());
        }
    }

    /**
     * Gives the project keys
     * @return list of project keys
     * @throws Exception if getCoreService() failed
     */
    private List<ProjectKey> getProjectKeys() throws Exception {
        // Collects the ids of the projects that getNoDetailProjectList returns for a null first
        // argument. An empty result becomes RBACPermissionDeniedException, so a user who sees no
        // project raises the same exception that the zero-count checks expect.
        List<ProjectKey> projectKeys = new ArrayList<ProjectKey>();
        ProjectList<ProjectRow> projectList = ServiceUtil.getCoreService().getNoDetailProjectList(
            null, new UserSessionKey[] { });
        for (ProjectRow row : projectList) {
            projectKeys.add(row.getId());
        }

        if (projectKeys.isEmpty()) {
            throw new RBACPermissionDeniedException();
        }
        return projectKeys;
    }

    /**
     * Gives list of cross projects for respective operation
     * @param operation  value of operation to set on tracker service
     * @return list of cross project trackers
     * @throws Exception if listCrossProjectTrackerSummary failed
     */
    private List getCrossTrackers(Operation operation) throws Exception {
        // Project keys are fetched again on each call, so they follow whichever user is current at
        // that moment.
        return mTrackerService.listCrossProjectTrackerSummary(getProjectKeys(), operation, new UserSessionKey[] { });
    }

    /**
     * Checks that saving an artifact with no changes sends no mail to a user who monitors the
     * tracker. This is tested for artifacts with and without a release, and after a resolved
     * release has been set.
     */
    public void testBlankEmail() throws Exception {
        setUpSession(true);
        FrsService frsService = ServiceUtil.getFrsService();
        PackageDO packageData = frsService.createPackage(this.mProjectData.getPath(), "testpackage", "Test Package",
                "Release Test Package", "active", false, new UserSessionKey[] {});

        ReleaseDO releaseDO1 = frsService.createRelease(packageData.getPath(), "release1", "title", "description",
                "active", "Alpha", new UserSessionKey[] {});

        // A typed null makes the compiler pick the createArtifact overload that takes a
        // PlanningFolderKey; an untyped null in that position could match more than one overload.
        PlanningFolderKey pfKey = null;
        ArtifactDO artifact1 = this.mTrackerService.createArtifact(
                this.mTrackerData.key(), pfKey, "Test Artifact 1", "Test 1",
                null, null, "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[] { });

        // Artifacts 2 and 4 pass the release key in a later argument, where artifacts 1 and 3 pass
        // null.
        ArtifactDO artifact2 = this.mTrackerService.createArtifact(
                this.mTrackerData.key(), pfKey, "Test Artifact 2", "Test 2",
                null, null, "Open", null, 1, 6, false, "nobody", releaseDO1.key(), null, null, null, new UserSessionKey[] { });

        ArtifactDO artifact3 = this.mTrackerService.createArtifact(
                this.mTrackerData.key(), pfKey, "Test Artifact 3", "Test 3",
                null, null, "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[] { });

        ArtifactDO artifact4 = this.mTrackerService.createArtifact(
                this.mTrackerData.key(), pfKey, "Test Artifact 4", "Test 4",
                null, null, "Open", null, 1, 6, false, "nobody", releaseDO1.key(), null, null, null, new UserSessionKey[] { });

        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // The monitoring user gets tracker_admin on the setUp tracker's folder through a new role,
        // becomes a project member, and then subscribes to the tracker.
        UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO roleDO = rbacService.createRole("tracker",
                    mProjectData.getPath(), "description", new UserSessionKey[]{});
        rbacService.addCluster(roleDO.key(), "tracker_admin", new Resource("folder",
                            mTrackerData.getPath().getFolderPathString()), new UserSessionKey[]{});

        addProjectMember(this.mProjectData.key(), trackerUser.getUsername());
        addUser(trackerUser.getUsername(), roleDO.key(), roleDO.getCreatedInProject());
        monitoringService.createMonitoringSubscription(this.mTrackerPath, this.mTrackerKey, trackerUser.getUsername(), new UserSessionKey[] { });
        // update artifacts without any changes
        clearMessageList();
        // artifact1 is saved exactly as createArtifact returned it, so the update changes nothing
        // and must send no mail.
        this.mTrackerService.setArtifactData(artifact1, new UserSessionKey[] { });
        List messageList = getMessageList();
        assertEquals("No mails should be sent since update is done without any changes", 0, messageList.size());
        clearMessageList();
        this.mTrackerService.setArtifactData(artifact2, new UserSessionKey[] { });
        messageList = getMessageList();
        assertEquals("No mails should be sent since update is done without any changes", 0, messageList.size());
        // The resolved release is set and saved first. That save is a real change, and its mail is
        // not counted because the list is cleared only afterwards; the second save of the same
        // object then changes nothing. The double cast through Object leaves the ReleaseKey check
        // to run time.
        artifact3.setResolvedReleaseId((ReleaseKey) (Object) releaseDO1.getId());
        this.mTrackerService.setArtifactData(artifact3, new UserSessionKey[] { });
        clearMessageList();
        this.mTrackerService.setArtifactData(artifact3, new UserSessionKey[] { });
        messageList = getMessageList();
        assertEquals("No mails should be sent since update is done without any changes", 0, messageList.size());
        // The same sequence runs for artifact 4, which was also created with the release key.
        artifact4.setResolvedReleaseId((ReleaseKey) (Object) releaseDO1.getId());
        this.mTrackerService.setArtifactData(artifact4, new UserSessionKey[] { });
        clearMessageList();
        this.mTrackerService.setArtifactData(artifact4, new UserSessionKey[] { });
        messageList = getMessageList();
        assertEquals("No mails should be sent since update is done without any changes", 0, messageList.size());
    }

	public void testStaticSenderEmail() throws Exception
	{
		//create test user
		UserDO testUser = createTestSuperUser("user");
		AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
		authenticationService.setCurrentUser(testUser);

		//create a tracker
		TrackerDO emailHeaderTracker = mTrackerService.createTrackerFolder(mProjectData.key(),
				getRandomSfName("trck"), "test1", "Tracker created and used during junit tests.", "icon_02.png", null, false, new UserSessionKey[]{});

		//create artifacts
		ArtifactDO artifact1 = mTrackerService.createArtifact(
						emailHeaderTracker.key(), null, "Test Artifact 1", "Test 1",
						null, null, "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[] { });

		ArtifactDO artifact2 = this.mTrackerService.createArtifact(
				emailHeaderTracker.key(), null, "Test Artifact 1", "Test 1",
				null, null, "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[] { });	

		// create the monitoring service
		MonitoringService monitoringService1 = ServiceUtil.getMonitoringService();
		UserDO monitorUser1 = createTestSuperUser("mntr");
		//add monitors
		monitoringService1.createMonitoringSubscription(this.mTrackerPath, this.mTrackerKey, monitorUser1.getUsername(), new UserSessionKey[] { });
		monitoringService1.createMonitoringSubscription(artifact1.getPath(), artifact1.getId(), monitorUser1.getUsername(), new UserSessionKey[] { });
		monitoringService1.createMonitoringSubscription(artifact2.getPath(), artifact2.getId(), monitorUser1.getUsername(), new UserSessionKey[] { });

		clearMessageList();
		// testUser is made current again after the monitoring user is created, so the updates in
		// both cases are made by testUser.
		authenticationService.setCurrentUser(testUser);
		
		//case 1: Use static key, off
		ConfigurationDO configDO = SfConfiguration.getConfiguration();
		// The value in force at the start is saved so the finally block can restore the shared
		// configuration after either case. Without that, a failure would leave the setting changed
		// for later tests.
		boolean originalUseStaticSenderEmail = configDO.getUseStaticSenderEmail();

		try {
			configDO.setUseStaticSenderEmail(false);
			SfConfiguration.setConfiguration(configDO);
			// Each case passes the flag read back from configDO and its own artifact, so the
			// second points update is not made on the artifact that already got 10 points in the
			// first.
			validateStaticSenderToken(configDO.getUseStaticSenderEmail(), artifact1);

			//case 2: Use static key, on
			configDO.setUseStaticSenderEmail(true);
			SfConfiguration.setConfiguration(configDO);
			validateStaticSenderToken(configDO.getUseStaticSenderEmail(), artifact2);
		} finally {
			configDO.setUseStaticSenderEmail(originalUseStaticSenderEmail);
			SfConfiguration.setConfiguration(configDO);
		}
	}
	
	/**
	 * Makes one change, setting points to 10, saves it, and checks the headers of every mail that
	 * save produced.
	 */
	private void validateStaticSenderToken(boolean headerToken, ArtifactDO artifactDO) throws Exception
	{
		boolean useStaticSenderEmail = headerToken;

		// Clearing first limits the checked messages to those sent by this save.
		clearMessageList();		
		artifactDO.setPoints(10);
		this.mTrackerService.setArtifactData(artifactDO, new UserSessionKey[] { });		
		List<MimeMessage> messageList = getMessageList();
		
		String precedence = null;
		String autoSubmitted = null;
		for(int i=0; i<messageList.size(); i++)
		{
			// With a delimiter, MimeMessage.getHeader joins all headers of that name with it and
			// returns null when there is none, which is what the off case asserts.
			precedence = messageList.get(i).getHeader("Precedence", ":");
			autoSubmitted = messageList.get(i).getHeader("Auto-Submitted", ":");
	
			if ( useStaticSenderEmail )
			{
				assertEquals("bulk", precedence);
				assertEquals("auto-generated", autoSubmitted);
			}
			else
			{
				assertEquals(null, autoSubmitted);
				assertEquals(null, precedence);
			}
		}
	}	
}

package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

/**
 * A server-side test of tracker and artifact services; setUp builds a user, a project and a
 * tracker for each test.
 */
public class TrackerService2Test extends SfServerCactusTestCase {


    private UserDO mUserData = null;
    private FolderPath mTrackerPath = null;
    private TrackerKey mTrackerKey = null;

    private CoreService mCoreService = null;
    private TrackerService mTrackerService = null;
    private AuthenticationService mAuthenticationService = null;
    private FieldService mFieldService = null;

    private ProjectDO mProjectData = null;
    private TrackerDO mTrackerData = null;

    private String mServerName;

    public TrackerService2Test(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        mCoreService = ServiceUtil.getCoreService();
        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();

        ConfigurationDO config = SfConfiguration.getConfiguration();
        mServerName = config.getServerName();



        // create the test user only if it does not exist yet
        if (mUserData == null) {
            mUserData = createTestUser("trck");
        }
        // Calls made after this line, including project and tracker creation, run as the test
        // user.
        ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);


        // Create a project
        mProjectData = createQuickTestProject("trck", false);


        // Give the user create artifact permission in the Project
        addProjectMember((ProjectKey) (Object) mProjectData.getId(), mUserData.getUsername());

        // Artifact create and edit rights are granted on all resources under the project path; the
        // artifact tests need both.
        grantAccess(mUserData.getUsername(), mProjectData.getPath(),
                    TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT,
                    Resource.WILDCARD);

        grantAccess(mUserData.getUsername(), mProjectData.getPath(),
                    ArtifactType.CATEGORY_EDIT.EDIT,
                    Resource.WILDCARD);

        // Create a tracker
        mTrackerData =
            mTrackerService.createTrackerFolder(mProjectData.key(),
                                                getRandomSfName("trck"),
                                                "Test Tracker",
                                                "this is a tracker created " + "and used during junit tests.",
                                                "icon_03.png",
                                                null,
                                                false,
                                                new UserSessionKey[0]);

        // Get the path to the newly created tracker
        mTrackerPath = mTrackerData.getPath();
        // The key is kept because the tracker and field service calls take it, while artifact
        // paths are checked against mTrackerPath.
        mTrackerKey = mTrackerData.key();
    }

    /**
     * Tears down the fixture. This method is called after a test is executed.
     */
    @Override
    protected void tearDown() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authenticationService =
            ServiceUtil.getAuthenticationService();

        // Set the current user to be the admin user and delete the project
        UserDO siteAdmin = userService.getAdminUserData();
        // Project deletion runs as the site admin, since the test user only holds artifact create
        // and edit rights.
        authenticationService.setCurrentUser(siteAdmin);
        // Pending events are processed before the project is deleted.
        waitForEmptyEventQueue();
        // Deleting the project in every tearDown means each test starts from the new project and
        // tracker built in setUp.
        mCoreService.deleteProject(mProjectData.key(), new UserSessionKey[0]);
        super.tearDown();
    }

    /**
     * The tracker is new in every test, so its auto assignments must start as NONE with an empty
     * map.
     */
    public void testCreateAndGetAutoAssignments() throws Exception {

        // Initially the assigments are empty
        AutoAssignDO assignmentDO = mTrackerData.getAutoAssignments();
        assertEquals("Initially the Auto Assign Field should be NONE.", AutoAssignField.NONE,
                     assignmentDO.getAutoAssignField());
        assertEquals("The initial map of values for auto assign should be empty", 0,
                     assignmentDO.getAssignments().size());

        //create some users for assignments
        UserDO user1 = createTestUser("usr1");
        String username1 = user1.getUsername();
        UserDO user2 = createTestUser("usr2");
        String username2 = user2.getUsername();
        UserDO user3 = createTestUser("usr3");
        String username3 = user3.getUsername();

        // Create a map of category ids and users
        NamedValues categoryAssignmentMap = new NamedValues();
        // The keys are made-up category ids; the assertions expect the service to store and return
        // them as given.
        categoryAssignmentMap.put("fakeCategoryId1", username1);
        categoryAssignmentMap.put("fakeCategoryId2", username2);
        categoryAssignmentMap.put("fakeCategoryId3", username3);

        // Assign the values to the assignmentDO and update the tracker
        assignmentDO.setAutoAssignField(AutoAssignField.CATEGORY);
        assignmentDO.setAssignments(categoryAssignmentMap);
        mTrackerData.setAutoAssignments(assignmentDO);
        mTrackerService.setTrackerData(mTrackerData, new UserSessionKey[0]);

        // Get the values after setting
        AutoAssignDO retrievedAssignmentDO =
            mTrackerService.getAutoAssignments(mTrackerKey, new UserSessionKey[0]);

        assertEquals("The auto assign field should be set to CATEGORY", AutoAssignField.CATEGORY,
                     retrievedAssignmentDO.getAutoAssignField());
        assertEquals("The list of Category values for auto assign should have 3 values", 3,
                     retrievedAssignmentDO.getAssignments().size());
        // The full map is compared, so both keys and usernames must come back unchanged.
        assertEquals("The list of Category values map was not retrieved with the correct values",
                     categoryAssignmentMap, retrievedAssignmentDO.getAssignments());

        // Remove an assignment and set the auto assignments again
        categoryAssignmentMap.put("fakeCategoryId1", "");

        // A fresh TrackerDO is read so the save starts from the stored state after the first
        // update.
        TrackerDO newTrackerDO = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        retrievedAssignmentDO.setAssignments(categoryAssignmentMap);
        newTrackerDO.setAutoAssignments(retrievedAssignmentDO);

        mTrackerService.setTrackerData(newTrackerDO, new UserSessionKey[0]);
        AutoAssignDO retrievedAssignmentDO2 =
            mTrackerService.getAutoAssignments(mTrackerKey, new UserSessionKey[0]);

        assertEquals("The auto assign field should be set to CATEGORY", AutoAssignField.CATEGORY,
                     retrievedAssignmentDO2.getAutoAssignField());
        // The blank username put for fakeCategoryId1 is expected to drop that entry on save, so 3
        // entries become 2 rather than keeping one with an empty value.
        assertEquals("The list of Category values for auto assign should have 2 values", 2,
                     retrievedAssignmentDO2.getAssignments().size());

        // remove the value from the base map since it was deleted from retreived map
        categoryAssignmentMap.remove("fakeCategoryId1");

        assertEquals("The list of Category values map was not retrieved with the correct values",
                     categoryAssignmentMap, retrievedAssignmentDO2.getAssignments());
    }

    public void testChangeAutoAssignmentField() throws Exception {

        // set up category assignment information
        UserDO user1 = createTestUser("usr1");
        String username1 = user1.getUsername();
        UserDO user2 = createTestUser("usr2");
        String username2 = user2.getUsername();
        UserDO user3 = createTestUser("usr3");
        String username3 = user3.getUsername();

        // Create a map of category ids and users
        NamedValues categoryAssignments = new NamedValues();
        categoryAssignments.put("fakeCategoryId1", username1);
        categoryAssignments.put("fakeCategoryId2", username2);
        categoryAssignments.put("fakeCategoryId3", username3);


        AutoAssignDO assignmentDO = mTrackerData.getAutoAssignments();
        assignmentDO.setAutoAssignField(AutoAssignField.CATEGORY);
        assignmentDO.setAssignments(categoryAssignments);
        // Only the tracker is saved here; the category map set on assignmentDO is expected to go
        // along with mTrackerData.
        mTrackerService.setTrackerData(mTrackerData, new UserSessionKey[0]);

        // retrieve the categories
        AutoAssignDO retrievedAssignmentDO =
            mTrackerService.getAutoAssignments(mTrackerKey, new UserSessionKey[0]);

        // create map for release
        NamedValues releaseAssignments = new NamedValues();
        releaseAssignments.put("fakeReleaseId1", username1);
        releaseAssignments.put("fakeReleaseId2", username2);

        // The release map is saved through a freshly read TrackerDO, and the check reads yet
        // another copy below, so a passing test shows the change is stored.
        TrackerDO trackerDO2 =
            mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);

        // Assign the release map to an assignment do and update the tracker
        retrievedAssignmentDO.setAutoAssignField(AutoAssignField.RELEASE);
        retrievedAssignmentDO.setAssignments(releaseAssignments);
        trackerDO2.setAutoAssignments(retrievedAssignmentDO);

        mTrackerService.setTrackerData(trackerDO2, new UserSessionKey[0]);

        TrackerDO trackerDO3 =
            mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);

        AutoAssignDO retrievedAssignmentDO2 =
            trackerDO3.getAutoAssignments();

        // check to be certain that the auto assign field is durably changed
        assertEquals("The auto assign field should be set to RELEASE", AutoAssignField.RELEASE,
                     retrievedAssignmentDO2.getAutoAssignField());
        // Switching the field to RELEASE must replace the whole map, so only the 2 release entries
        // remain and none of the 3 category ones.
        assertEquals("The list of values for auto assign should have 2 values", 2,
                     retrievedAssignmentDO2.getAssignments().size());
        assertEquals("The list of Release ids map was not retrieved with the correct values",
                     releaseAssignments, retrievedAssignmentDO2.getAssignments());
    }

    public void testCreateAndGetArtifact() throws Exception {

        FrsService frsService = ServiceUtil.getFrsService();

        // Create a test package (required for a release)
        PackageDO packageData =
            frsService.createPackage(mProjectData.getPath(),
                                     getRandomSfName("pakg"),
                                     "Tracker test package",
                                     "Test Release Description",
                                     "protected",
                                     false,
                                     new UserSessionKey[0]);

        // Create the test release
        ReleaseDO releaseData =
            frsService.createRelease(packageData.getPath(),
                                     getRandomSfName("rels"),
                                     "Tracker test release",
                                     "Release Description",
                                     "pending",
                                     "Alpha",
                                     new UserSessionKey[0]);


        String description = "this is a test artifact";
        String summary = "test artifact";

        // get field information for known artifacts
        // get the group
        FieldDO groupField =
            mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);

        // get the status
        FieldDO statusField =
            mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);

        // get category
        FieldDO categoryField =
            mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);

        // get customer
        FieldDO customerField =
            mFieldService.getFieldData(mTrackerKey, "customer", new UserSessionKey[0]);

        // assign new values to fields
        // group
        FieldValueDO groupValue1 = new FieldValueDO();
        // Every value gets the same FieldValueType before the list is saved with setFieldData.
        groupValue1.setType(FieldValueType.getType());
        groupValue1.setValue("Group1");
        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("Group2");
        // setFieldValues replaces the field's full value list, so the group field ends up with
        // exactly Group1 and Group2.
        groupField.setFieldValues(new FieldValueDO [] {groupValue1, groupValue2});
        mFieldService.setFieldData(groupField, new UserSessionKey[0]);

        // category
        FieldValueDO categoryValue1 = new FieldValueDO();
        categoryValue1.setType(FieldValueType.getType());
        categoryValue1.setValue("Category1");
        FieldValueDO categoryValue2 = new FieldValueDO();
        categoryValue2.setType(FieldValueType.getType());
        categoryValue2.setValue("Category2");
        categoryField.setFieldValues(new FieldValueDO [] {categoryValue1, categoryValue2});
        mFieldService.setFieldData(categoryField, new UserSessionKey[0]);

        // customer
        FieldValueDO customerValue1 = new FieldValueDO();
        customerValue1.setType(FieldValueType.getType());
        customerValue1.setValue("Customer");
        customerField.setFieldValues(new FieldValueDO [] {customerValue1});
        mFieldService.setFieldData(customerField, new UserSessionKey[0]);


        // retrieve one value of each type to use in creating the artifact
        String group = getFirstValue(groupField);
        // No values are set for status, so this takes the first value the tracker already has; a
        // tracker with no status values would give null.
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        String customer = getFirstValue(customerField);

        // The nobody user's name is read up front so the assignee of the new artifact can be
        // compared with it.
        String nobodyUserName = getUserService()
                .getNobodyUserData(new UserSessionKey [] {mUserSessionKey}).getUsername();

        ArtifactDO createdArtifactDO =
            mTrackerService.createArtifact(mTrackerKey,
                                           summary,
                                           description,
                                           group,
                                           category,
                                           status,
                                           customer,
                                           1, // priority
                                           10, // estimated effort
                                           false,
                                           null,
                                           releaseData.key(), // release
                                           null,
                                           null,
                                           null,
                                           new UserSessionKey [0]);

        // check to see if the artifact was created with the appropriate field values
        assertEquals(status, createdArtifactDO.getStatus());
        assertEquals(group, createdArtifactDO.getGroup());
        assertEquals(category, createdArtifactDO.getCategory());
        assertEquals(customer, createdArtifactDO.getCustomer());
        assertEquals(description, createdArtifactDO.getDescription());

        assertEquals(1, createdArtifactDO.getPriority());
        assertEquals(10, createdArtifactDO.getEstimatedEffort());
        // Actual effort is never given to createArtifact, so it is expected to start at 0.
        assertEquals(0, createdArtifactDO.getActualEffort());
        // The release is passed by key but checked by path, so this also confirms the key resolves
        // to the release created above.
        assertEquals(releaseData.getPath(), createdArtifactDO.getReleasePath());

        // because it was created within the folder created in setUp()
        assertEquals(mTrackerPath, createdArtifactDO.getPath().getFolderPath());

        // The new tracker's auto-assign field starts as NONE, so with no assignee given the
        // artifact goes to the nobody user.
        assertEquals("The artifact should be assigned to nobody", nobodyUserName,
                     createdArtifactDO.getAssignedTo());

        // Verify that the DO is properly persisted in the database
        ArtifactDO retrievedArtifactDO =
            mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // Compares the whole DO, so every field returned by createArtifact must match what is read
        // back.
        assertEquals("retrieved DO matches returned one", createdArtifactDO, retrievedArtifactDO);
    }

    /**
     * Returns the first value in the field's current local array, or null when the field has no
     * values.
     */
    private String getFirstValue(FieldDO field) {
        if (field.getFieldValues().length != 0) {
            return field.getFieldValues()[0].getValue();
        }
        return null;
    }


    public void testUpdateArtifact() throws Exception {


        // get field information for known artifacts
        // get the group
        FieldDO groupField =
            mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);

        // get the status
        FieldDO statusField =
            mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);

        // get category
        FieldDO categoryField =
            mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);

        // assign new values to fields temporily
        // group
        FieldValueDO groupValue1 = new FieldValueDO();
        groupValue1.setType(FieldValueType.getType());
        groupValue1.setValue("Group1");
        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("Group2");
        groupField.setFieldValues(new FieldValueDO [] {groupValue1, groupValue2});
        mFieldService.setFieldData(groupField, new UserSessionKey[0]);

        // category
        FieldValueDO categoryValue1 = new FieldValueDO();
        categoryValue1.setType(FieldValueType.getType());
        categoryValue1.setValue("Category1");
        FieldValueDO categoryValue2 = new FieldValueDO();
        categoryValue2.setType(FieldValueType.getType());
        categoryValue2.setValue("Category2");
        categoryField.setFieldValues(new FieldValueDO [] {categoryValue1, categoryValue2});
        mFieldService.setFieldData(categoryField, new UserSessionKey[0]);

        String description = "this is a test artifact";
        String summary = "test artifact";

        // These read from the local FieldDO objects just saved, so they are "Group1" and
        // "Category1", not values re-read from the server.
        String group1 = getFirstValue(groupField);
        String status1 = getFirstValue(statusField);
        String category1 = getFirstValue(categoryField);

        ArtifactDO createdArtifactDO =
            mTrackerService.createArtifact(mTrackerKey,
                                           summary,
                                           description,
                                           group1,
                                           category1,
                                           status1,
                                           null, // customer
                                           2, // priority
                                           10, // estimated effort
                                           false,
                                           null,
                                           null, // release
                                           null,
                                           null,
                                           null,
                                           new UserSessionKey [0]);
        // retrieve the second value of each type to use in updating the artifact,
        // since we want to change it to the other value
        String group2 = groupField.getFieldValues()[1].getValue();
        // Index 1 needs at least two status values on the new tracker; status values are never set
        // in this test, so the tracker's own defaults must supply them or this throws
        // ArrayIndexOutOfBoundsException.
        String status2 = statusField.getFieldValues()[1].getValue();
        String category2 = categoryField.getFieldValues()[1].getValue();

        // Create a package for the resolved release
        FrsService frsService = ServiceUtil.getFrsService();
        PackageDO packageData =
            frsService.createPackage(mProjectData.getPath(),
                                     getRandomSfName("pakg"),
                                     "Tracker test package",
                                     "Test Release Description",
                                     "protected",
                                     false,
                                     new UserSessionKey[0]);

        // Create the test release
        ReleaseDO releaseData =
            frsService.createRelease(packageData.getPath(),
                                     getRandomSfName("rels"),
                                     "Tracker test release",
                                     "Release Description",
                                     "pending",
                                     "Alpha",
                                     new UserSessionKey[0]);

        // update the artifact
        createdArtifactDO.setDescription("this is an updated test artifact");
        createdArtifactDO.setTitle("updated test artifact");

        createdArtifactDO.setGroup(group2);
        createdArtifactDO.setStatus(status2);
        createdArtifactDO.setCategory(category2);
        // The resolved release is set by path on update, while createArtifact took the reported
        // release by key.
        createdArtifactDO.setResolvedReleasePath(releaseData.getPath());
        createdArtifactDO.setEstimatedEffort(4);
        createdArtifactDO.setActualEffort(5);
        mTrackerService.setArtifactData(createdArtifactDO, new UserSessionKey[0]);

        // get the newly updated artifact
        ArtifactDO updatedArtifactDO =
            mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        assertEquals("status should match", createdArtifactDO.getStatus(), updatedArtifactDO.getStatus());
        assertEquals("Group should match", createdArtifactDO.getGroup(), updatedArtifactDO.getGroup());
        assertEquals("Category should match", createdArtifactDO.getCategory(),
                     updatedArtifactDO.getCategory());

        // Customer was null at creation and never set, so it must stay unchanged through the
        // update.
        assertEquals("Customer should not have changed", createdArtifactDO.getCustomer(),
                     updatedArtifactDO.getCustomer());
        assertEquals("Description should match", createdArtifactDO.getDescription(),
                     updatedArtifactDO.getDescription());

        assertEquals("Resolved release path should match", releaseData.getPath(),
                     updatedArtifactDO.getResolvedReleasePath());
        assertEquals("Estimated effort should match", createdArtifactDO.getEstimatedEffort(),
                     updatedArtifactDO.getEstimatedEffort());
        assertEquals("Actual effort should match", createdArtifactDO.getActualEffort(),
                     updatedArtifactDO.getActualEffort());


        // confirm that setting the Flex Field
        // with an illegal value throws an exception

        // add a new field
        mTrackerService.addField(mTrackerKey,
                                 "da field",
                                 FieldDisplayType.DROPDOWN,
                                 30,
                                 1,
                                 false,
                                 false,
                                 false,
                                 new String [] {"daval1", "daval2", "daval3"},
                                 new String [] {"daval3"},
                                 null,
                                 null,
                                 null,
                                 new UserSessionKey[0]);

        // refresh the trackerDO with the new flex field from the DB
        mTrackerData = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);

        // get updated copy of the artifactDO
        updatedArtifactDO =
            mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);

        // now set a field with an inappropriate value
        try {
            // The artifact was re-read after the field was added, so this update starts from what
            // was stored by the earlier save.
            ValueMap flexFields = new ValueMap();
            // "non-exist" is not one of the dropdown values daval1, daval2 or daval3 given to the
            // new field, so saving it must raise InvalidFieldValueException.
            flexFields.put("da field", "non-exist");
            updatedArtifactDO.setFlexFields(flexFields);
            mTrackerService.setArtifactData(updatedArtifactDO, new UserSessionKey[0]);
            // fail() throws an AssertionFailedError, which is an Error and not an Exception, so
            // neither catch below swallows it and the test still fails when no exception is
            // raised.
            fail("Setting flex field to invalid value did not throw exception");

        }
        catch (InvalidFieldValueException e) {
            // expected
        } catch (Exception e) {
            // Any other exception fails the test, so only the specific validation error counts as
            // the expected outcome.
            fail("Setting flex field to invalid value threw unexpected exception");
        }
    }
}

/*
 * Exercises the tracker service against live services obtained from ServiceUtil. It covers tracker
 * auto-assignment maps, artifact create, update, move and delete, flex fields and their defaults
 * and limits, field-value usage checks, notification mail, reassignment when users leave, and
 * filtered or column-limited artifact listings. setUp builds a fixture of one test user, one
 * project and one tracker in instance fields that every test reads, and tearDown deletes that
 * project while acting as the site admin. Each test changes that tracker or builds extra trackers
 * and projects, calls the service, then re-reads data from the service to check what was stored.
 * Private helpers set up field values, create artifacts and roles, compare artifacts field by
 * field and read list rows through reflection.
 */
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

import com.jalvinex.sf.server.types.UserKey;
import java.util.Iterator;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.field.model.Field;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.search.service.SearchService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;
import com.jalvinex.sf.server.services.field.NoMoreFlexFieldsAvailableException;
import java.util.Arrays;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.FieldKey;
import java.lang.reflect.Method;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMultipart;
import com.jalvinex.sf.common.user.UserStatus;
import java.util.HashMap;
import com.jalvinex.sf.common.filter.ArtifactMultiselectFilter;
import com.jalvinex.sf.common.filter.FieldValueFilter;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.httptest.HttpTestUtil;

/**
 * The base test class supplies the helpers called throughout, such as createTestUser,
 * createQuickTestProject, grantAccess, addUser, getMessageList, clearMessageList,
 * isTemplateDisabled, compareArrays and the wait methods. Most service calls here pass an empty
 * UserSessionKey array. Which user acts is switched through setCurrentUser on the authentication
 * service before the calls that need a particular user.
 */
public class TrackerService2Test extends SfServerCactusTestCase {


    /**
     * Test user built in setUp. It is made a project member with create and edit rights, some
     * tests assign artifacts to it, and testListMyAssignedArtifacts switches back to it before
     * listing its work.
     */
    private UserDO mUserData = null;
    /**
     * Folder path of the setUp tracker. Tests compare artifact folder paths against it and turn it
     * into a folder resource string when they grant view rights and create monitoring
     * subscriptions.
     */
    private FolderPath mTrackerPath = null;
    /**
     * Key of the setUp tracker, passed to nearly every field, artifact and listing call that
     * targets the default tracker.
     */
    private TrackerKey mTrackerKey = null;

    /**
     * Service handles looked up in setUp, so each test starts with fresh references rather than
     * sharing them through static state.
     */
    private CoreService mCoreService = null;
    private TrackerService mTrackerService = null;
    private AuthenticationService mAuthenticationService = null;
    private FieldService mFieldService = null;

    /**
     * Project from setUp. It owns the default tracker, receives test members and roles, supplies
     * the title and id that mail checks look for, and is deleted in tearDown.
     */
    private ProjectDO mProjectData = null;
    /**
     * Tracker from setUp. Some tests edit and save this object directly, and testUpdateArtifact
     * replaces it with a copy re-read from the service after adding a field.
     */
    private TrackerDO mTrackerData = null;

    /**
     * Server name read from configuration in setUp. Mail checks compare it with the server-name
     * header of each notification.
     */
    private String mServerName;

    /**
     * Passes the test method name to the base class, which is how a JUnit 3 style suite runs one
     * named test per instance.
     */
    public TrackerService2Test(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The base class setup runs first, because its session and helper state must exist before
        // createTestUser, grantAccess and the other helpers below can be used.
        super.setUp();

        // The four services are fetched through the ServiceUtil static lookups, the same way the
        // helpers and tearDown obtain theirs.
        mCoreService = ServiceUtil.getCoreService();
        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();

        // The server name is read from configuration here so mail header checks have a value to
        // compare against.
        ConfigurationDO config = SfConfiguration.getConfiguration();
        mServerName = config.getServerName();



        // create the test user only if it does not exist yet
        if (mUserData == null) {
            // Creates the user only when the field is still null, so a user left over in this
            // instance is reused instead of being created again.
            mUserData = createTestUser("trck");
        }
        // The new user becomes current before the project and tracker are created, so the
        // following setup calls act as this user.
        ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);


        // Create a project
        mProjectData = createQuickTestProject("trck", false);


        // Give the user create artifact permission in the Project
        addProjectMember((ProjectKey) (Object) mProjectData.getId(), mUserData.getUsername());

        // Grants the right to create artifacts over every resource in the project. The many
        // createArtifact calls in the tests depend on this when they run as the setUp user.
        grantAccess(mUserData.getUsername(), mProjectData.getPath(),
                    TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT,
                    Resource.WILDCARD);

        // Edit rights over every resource are needed for setArtifactData and moveArtifact calls
        // made as this user.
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
        // The path and key are cached after creation, so later tests can reach the tracker without
        // re-reading mTrackerData, which some tests change.
        mTrackerKey = mTrackerData.key();
    }

    /**
     * Tears down the fixture. This method is called after a test is executed.
     */
    @Override
    protected void tearDown() throws Exception {
        // Cleanup switches to the site admin. The delete then runs as that account, whichever user
        // a test left current.
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authenticationService =
            ServiceUtil.getAuthenticationService();

        // Set the current user to be the admin user and delete the project
        UserDO siteAdmin = userService.getAdminUserData();
        authenticationService.setCurrentUser(siteAdmin);
        // Lets queued events from the test finish before the project they refer to is removed.
        waitForEmptyEventQueue();
        // Deleting the project is the only cleanup here. Users, extra projects and anything else a
        // test created stay as they are.
        mCoreService.deleteProject(mProjectData.key(), new UserSessionKey[0]);
        // The base class teardown runs last, after the project is gone, which is the reverse of
        // the order in setUp.
        super.tearDown();
    }

    /**
     * Round-trips category auto-assignment through setTrackerData and getAutoAssignments. It
     * starts from NONE with an empty map, stores three entries, then blanks one entry and expects
     * it to drop out. Worked numbers: three entries are stored, one is set to an empty string, and
     * two are expected back.
     */
    public void testCreateAndGetAutoAssignments() throws Exception {

        // Initially the assigments are empty
        AutoAssignDO assignmentDO = mTrackerData.getAutoAssignments();
        // A freshly created tracker is expected to have no auto-assign field and an empty
        // assignment map.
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
        categoryAssignmentMap.put("fakeCategoryId1", username1);
        categoryAssignmentMap.put("fakeCategoryId2", username2);
        categoryAssignmentMap.put("fakeCategoryId3", username3);

        // Assign the values to the assignmentDO and update the tracker
        assignmentDO.setAutoAssignField(AutoAssignField.CATEGORY);
        assignmentDO.setAssignments(categoryAssignmentMap);
        // The assignment object is attached to the tracker object and saved through
        // setTrackerData, so auto-assignment data is written together with the tracker.
        mTrackerData.setAutoAssignments(assignmentDO);
        mTrackerService.setTrackerData(mTrackerData, new UserSessionKey[0]);

        // Get the values after setting
        AutoAssignDO retrievedAssignmentDO =
            mTrackerService.getAutoAssignments(mTrackerKey, new UserSessionKey[0]);

        // The values are read back through getAutoAssignments rather than from mTrackerData, so
        // they reflect what the service stored and not the local object.
        assertEquals("The auto assign field should be set to CATEGORY", AutoAssignField.CATEGORY,
                     retrievedAssignmentDO.getAutoAssignField());
        assertEquals("The list of Category values for auto assign should have 3 values", 3,
                     retrievedAssignmentDO.getAssignments().size());
        // Map equality checks every key and username pair at once, not just the count checked
        // above.
        assertEquals("The list of Category values map was not retrieved with the correct values",
                     categoryAssignmentMap, retrievedAssignmentDO.getAssignments());

        // Remove an assignment and set the auto assignments again
        categoryAssignmentMap.put("fakeCategoryId1", "");

        // A current copy of the tracker is fetched to carry the edited assignments, instead of
        // saving the mTrackerData object that was already written once.
        TrackerDO newTrackerDO = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // The local map still holds three keys, but fakeCategoryId1 now maps to an empty string.
        // The same map object is handed to the retrieved assignments before saving.
        retrievedAssignmentDO.setAssignments(categoryAssignmentMap);
        newTrackerDO.setAutoAssignments(retrievedAssignmentDO);

        mTrackerService.setTrackerData(newTrackerDO, new UserSessionKey[0]);
        AutoAssignDO retrievedAssignmentDO2 =
            mTrackerService.getAutoAssignments(mTrackerKey, new UserSessionKey[0]);

        assertEquals("The auto assign field should be set to CATEGORY", AutoAssignField.CATEGORY,
                     retrievedAssignmentDO2.getAutoAssignField());
        // Three entries minus the one set to an empty string leaves 2. The test expects the
        // service to drop entries with an empty username instead of storing them.
        assertEquals("The list of Category values for auto assign should have 2 values", 2,
                     retrievedAssignmentDO2.getAssignments().size());

        // remove the value from the base map since it was deleted from retreived map
        categoryAssignmentMap.remove("fakeCategoryId1");

        // With fakeCategoryId1 removed locally, both maps hold only fakeCategoryId2 and
        // fakeCategoryId3, so equality proves the blank entry is gone and the others are
        // unchanged.
        assertEquals("The list of Category values map was not retrieved with the correct values",
                     categoryAssignmentMap, retrievedAssignmentDO2.getAssignments());
    }

    /**
     * Switches the auto-assign field from CATEGORY to RELEASE and checks that the release map
     * fully replaces the category map. Worked numbers: three category entries are replaced by two
     * release entries, and map equality shows no category key survives.
     */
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
        // Unlike the previous test, setAutoAssignments is not called here; the assignment object
        // returned by getAutoAssignments is changed and mTrackerData is saved. The assertions
        // below check only the RELEASE map set later, so they don't depend on whether this
        // category map was stored.
        mTrackerService.setTrackerData(mTrackerData, new UserSessionKey[0]);

        // retrieve the categories
        AutoAssignDO retrievedAssignmentDO =
            mTrackerService.getAutoAssignments(mTrackerKey, new UserSessionKey[0]);

        // create map for release
        NamedValues releaseAssignments = new NamedValues();
        releaseAssignments.put("fakeReleaseId1", username1);
        releaseAssignments.put("fakeReleaseId2", username2);

        // A fresh tracker copy carries the release assignments, so the save starts from the stored
        // state after the first save.
        TrackerDO trackerDO2 =
            mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);

        // Assign the release map to an assignment do and update the tracker
        retrievedAssignmentDO.setAutoAssignField(AutoAssignField.RELEASE);
        retrievedAssignmentDO.setAssignments(releaseAssignments);
        trackerDO2.setAutoAssignments(retrievedAssignmentDO);

        mTrackerService.setTrackerData(trackerDO2, new UserSessionKey[0]);

        // The result is read through getTrackerData and the tracker's own getAutoAssignments, not
        // the service's getAutoAssignments used above, so this covers the other read path.
        TrackerDO trackerDO3 =
            mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);

        AutoAssignDO retrievedAssignmentDO2 =
            trackerDO3.getAutoAssignments();

        // check to be certain that the auto assign field is durably changed
        assertEquals("The auto assign field should be set to RELEASE", AutoAssignField.RELEASE,
                     retrievedAssignmentDO2.getAutoAssignField());
        assertEquals("The list of values for auto assign should have 2 values", 2,
                     retrievedAssignmentDO2.getAssignments().size());
        // Equality with the two-entry release map proves the three category ids were removed, not
        // merged into the new map.
        assertEquals("The list of Release ids map was not retrieved with the correct values",
                     releaseAssignments, retrievedAssignmentDO2.getAssignments());
    }

    /**
     * Builds a package and a release, gives the group, category and customer fields their own
     * values, creates an artifact that uses the first value of each, then checks the returned and
     * re-read artifact. The release key passed in must come back as the release path, and the null
     * assignee argument must come back as the nobody user.
     */
    public void testCreateAndGetArtifact() throws Exception {

        // The package and release exist only so that createArtifact has a real release key to
        // reference.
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
        // Each FieldValueDO gets the common value type and a value string. setFieldValues replaces
        // the field's whole value list with the array given, and setFieldData stores it.
        groupValue1.setType(FieldValueType.getType());
        groupValue1.setValue("Group1");
        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("Group2");
        // Group gets exactly two values, Group1 and Group2, so getFirstValue below returns Group1.
        groupField.setFieldValues(new FieldValueDO [] {groupValue1, groupValue2});
        // Saving each field before creating the artifact is needed, because the artifact's group,
        // category and customer must match values that are already stored for the tracker.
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
        // Customer gets a single value, so its first value is Customer.
        customerField.setFieldValues(new FieldValueDO [] {customerValue1});
        mFieldService.setFieldData(customerField, new UserSessionKey[0]);


        // retrieve one value of each type to use in creating the artifact
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        String customer = getFirstValue(customerField);

        // The nobody username is looked up with the base class session key. It is the expected
        // assignee, because the assignee argument to createArtifact below is null.
        String nobodyUserName = getUserService()
                .getNobodyUserData(new UserSessionKey [] {mUserSessionKey}).getUsername();

        // Positional arguments after the tracker key are summary, description, group, category,
        // status, customer, priority, estimated effort, a boolean flag, assignee, release key,
        // flex field values and three further slots that this test leaves null, followed by the
        // session keys.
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

        // Priority and estimated effort come back as passed, and actual effort, which is never
        // passed, is expected to be 0.
        assertEquals(1, createdArtifactDO.getPriority());
        assertEquals(10, createdArtifactDO.getEstimatedEffort());
        assertEquals(0, createdArtifactDO.getActualEffort());
        // A release key goes in, and the release path is what gets compared, so the service must
        // resolve the key to the release's path.
        assertEquals(releaseData.getPath(), createdArtifactDO.getReleasePath());

        // because it was created within the folder created in setUp()
        assertEquals(mTrackerPath, createdArtifactDO.getPath().getFolderPath());

        assertEquals("The artifact should be assigned to nobody", nobodyUserName,
                     createdArtifactDO.getAssignedTo());

        // Verify that the DO is properly persisted in the database
        ArtifactDO retrievedArtifactDO =
            mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // This resolves to the private assertEquals(ArtifactDO, ArtifactDO) overload, which Java
        // picks over assertEquals(Object, Object) as the more specific match, so the comparison is
        // field by field rather than through equals.
        assertEquals("retrieved DO matches returned one", createdArtifactDO, retrievedArtifactDO);
    }

    /**
     * Returns the value of the field's first entry, or null when the field has no values. For
     * example, a group field set to Group1 then Group2 yields Group1. An empty value array yields
     * null, and createArtifact then receives null for that attribute.
     */
    private String getFirstValue(FieldDO field) {
        if (field.getFieldValues().length != 0) {
            return field.getFieldValues()[0].getValue();
        }
        return null;
    }


    /**
     * Creates an artifact with each field's first value, changes it to the second values plus a
     * resolved release and new efforts, saves, and checks the re-read copy. It then adds a
     * dropdown flex field and expects saving an undefined value in it to raise
     * InvalidFieldValueException.
     */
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

        // Group and category resolve to Group1 and Category1 from the values just saved. Status
        // takes the first of the tracker's existing values.
        String group1 = getFirstValue(groupField);
        String status1 = getFirstValue(statusField);
        String category1 = getFirstValue(categoryField);

        // Customer and release are passed as null here, so the update below changes fields that
        // start from set values as well as ones left empty.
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
        // The index 1 lookups need at least two values in each field. Group and category got two
        // above; status relies on the values the tracker already has, from the copy fetched before
        // any change.
        String status2 = statusField.getFieldValues()[1].getValue();
        String category2 = categoryField.getFieldValues()[1].getValue();

        // Create a package for the resolved release
        FrsService frsService = ServiceUtil.getFrsService();
        // The release created next is used only as the resolved release in the update, separate
        // from the release slot passed to createArtifact.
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
        // The edits change the local artifact object, which is then saved whole through
        // setArtifactData.
        createdArtifactDO.setTitle("updated test artifact");

        createdArtifactDO.setGroup(group2);
        createdArtifactDO.setStatus(status2);
        createdArtifactDO.setCategory(category2);
        createdArtifactDO.setResolvedReleasePath(releaseData.getPath());
        // Estimated effort moves from 10 to 4, and actual effort from 0 to 5.
        createdArtifactDO.setEstimatedEffort(4);
        createdArtifactDO.setActualEffort(5);
        // The saved object is the one returned by createArtifact with fields edited, so any field
        // not touched here is sent back unchanged.
        mTrackerService.setArtifactData(createdArtifactDO, new UserSessionKey[0]);

        // get the newly updated artifact
        ArtifactDO updatedArtifactDO =
            mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // Expected values come from the edited local object rather than literals, so each
        // assertion checks that the save kept exactly what was set.
        assertEquals("status should match", createdArtifactDO.getStatus(), updatedArtifactDO.getStatus());
        assertEquals("Group should match", createdArtifactDO.getGroup(), updatedArtifactDO.getGroup());
        assertEquals("Category should match", createdArtifactDO.getCategory(),
                     updatedArtifactDO.getCategory());

        // Customer was created as null and never changed, so both sides should hold the same empty
        // value.
        assertEquals("Customer should not have changed", createdArtifactDO.getCustomer(),
                     updatedArtifactDO.getCustomer());
        assertEquals("Description should match", createdArtifactDO.getDescription(),
                     updatedArtifactDO.getDescription());

        // The resolved release is compared by path against the release created above, not against
        // the edited object.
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
            // Sets the new dropdown field, da field, whose values are daval1, daval2 and daval3,
            // to non-exist, a value outside that list.
            ValueMap flexFields = new ValueMap();
            flexFields.put("da field", "non-exist");
            updatedArtifactDO.setFlexFields(flexFields);
            // Rejection is expected from this save.
            mTrackerService.setArtifactData(updatedArtifactDO, new UserSessionKey[0]);
            // fail raises a JUnit assertion error, which is not an Exception, so the catch blocks
            // below do not swallow it and the test still fails if no exception comes.
            fail("Setting flex field to invalid value did not throw exception");

        }
        catch (InvalidFieldValueException e) {
            // expected
        } catch (Exception e) {
            // Any exception other than InvalidFieldValueException counts as failure, so a
            // different validation error does not pass.
            fail("Setting flex field to invalid value threw unexpected exception");
        }
    }

    /**
     * Moves an artifact between trackers whose fields only partly match and checks how each value
     * is mapped. Fields with the same name in the destination keep their values, destination-only
     * fields take their defaults, and source-only fields are dropped. Group values don't exist in
     * the destination, so group becomes empty, while category and status come from the
     * destination's first values.
     */
    public void testMoveArtifact()
        throws Exception {
        // Setup the custom fields
        FieldDO groupField =
            mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField =
            mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField =
            mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        FieldDO customerField =
            mFieldService.getFieldData(mTrackerKey, "customer", new UserSessionKey[0]);

        // Gives the source tracker Status1 (Open, default) and Status2 (Close), Group1 and Group2,
        // Category1 and Category2 with Category2 as default and the field required, and a single
        // Customer value.
        setupCustomFieldsForTestTracker(statusField, groupField, categoryField,
                                        customerField);

        // Now add the other dynamic fields
        String newField1 = "newField1";
        String[] fieldValues = {"newValue1", "newValue2", "newValue3"};
        // newField1 is required, with values newValue1 to newValue3 and newValue3 as default. The
        // dropdown, text and multiselect fields below cover each field type in both the required
        // and optional forms.
        mTrackerService.addField(mTrackerKey, newField1,
                                 FieldDisplayType.DROPDOWN, 30, 1, true, false,
                                 false, fieldValues, new String[] {
                                     fieldValues[2]}, null, null, null,
                                 new UserSessionKey[0]);

        // newField2 exists only in the source tracker, so its value is expected to be dropped by
        // the move.
        String newField2 = "newField2";
        mTrackerService.addField(mTrackerKey, newField2,
                                 FieldDisplayType.DROPDOWN, 30, 1, false, false,
                                 false, fieldValues, null, null, null, null,
                                 new UserSessionKey[0]);

        // textField1 is defined in both trackers, so its text should survive the move.
        String textField1 = "textField1";
        mTrackerService.addField(mTrackerKey, textField1,
                                 FieldDisplayType.TEXT, 30, 1, false, false,
                                 false, null, null, null, null, null,
                                 new UserSessionKey[0]);

        // textField2 is required with a default value but is never defined in the destination, so
        // it is not in the expected map.
        String textField2 = "textField2";
        mTrackerService.addField(mTrackerKey, textField2,
                                 FieldDisplayType.TEXT, 30, 1, true, false,
                                 false, null, new String[] {
                                     "defaultTextValue"}, null, null, null,
                                 new UserSessionKey[0]);

        // multiselectField1 is required with defaults newValue1 and newValue3. The artifact
        // instead stores newValue1 and newValue2, which the move is expected to keep.
        String multiselectField1 = "multiselectField1";
        mTrackerService.addField(mTrackerKey, multiselectField1,
                                 FieldDisplayType.MULTISELECT, 30, 1, true,
                                 false, false, fieldValues, new String[] {
                                     fieldValues[0], fieldValues[2]}, null,
                                 null, null, new UserSessionKey[0]);

        // multiselectField2 exists only in the source, so its two values are expected to
        // disappear.
        String multiselectField2 = "multiselectField2";
        mTrackerService.addField(mTrackerKey, multiselectField2,
                                 FieldDisplayType.MULTISELECT, 30, 1, false,
                                 false, false, fieldValues, null, null, null,
                                 null, new UserSessionKey[0]);

        String userField1 = "userField1";
        UserDO user1 = createTestUser("usr1");
        UserKey[] userFieldValues = {user1.key()};
        // A user field limited to the one new user, with the user_all setting passed as the
        // value-source argument.
        mTrackerService.addUserField(mTrackerKey, userField1, 30, false, false,
                                     false, userFieldValues, "user_all", null,
                                     new UserSessionKey[0]);

        // Submit a test artifact to check for validation by type
        String description = "this is a test artifact";
        String summary = "test artifact";
        // These resolve to Group1, Category1 and Status1, the first values set by
        // setupCustomFieldsForTestTracker.
        String group = groupField.getFieldValues()[0].getValue();
        String category = categoryField.getFieldValues()[0].getValue();
        String status = statusField.getFieldValues()[0].getValue();

        // Set up the custom field values
        ValueMap flexFields = new ValueMap();
        flexFields.put(newField1, fieldValues[0]);
        flexFields.put(newField2, fieldValues[0]);
        flexFields.put(textField1, "testText");
        flexFields.put(textField2, "testText2");
        flexFields.put(multiselectField1, new String[] {
            fieldValues[0], fieldValues[1]});
        flexFields.put(multiselectField2, new String[] {
            fieldValues[0], fieldValues[1]});
        // The user field value is the array of user keys, the same array later placed in the
        // expected map.
        flexFields.put(userField1, userFieldValues);

        // Create the artifact
        ArtifactDO createdArtifactDO =
            mTrackerService.createArtifact(mTrackerKey, summary, description,
                                           group, category, status, null,
                                           2, 10, false,
                                           null, null, flexFields, null, null,
                                           new UserSessionKey[0]);

        // Create the new tracker
        TrackerDO destTrackerDO =
            mTrackerService.createTrackerFolder(mProjectData.key(),
                                                getRandomSfName("trck"),
                                                "Test destination tracker",
                                                "Test destination tracker description",
                                                null, null, false,
                                                new UserSessionKey[0]);

        // The destination path is what the moved artifact's folder path must equal.
        FolderPath destTrackerPath = destTrackerDO.getPath();

        // The field variables are reused for the destination tracker's group, status and category,
        // so the expected values below read destination values.
        groupField =
            mFieldService.getFieldData(destTrackerDO.key(), "group", new UserSessionKey[0]);
        statusField =
            mFieldService.getFieldData(destTrackerDO.key(), "status", new UserSessionKey[0]);
        categoryField =
            mFieldService.getFieldData(destTrackerDO.key(), "category", new UserSessionKey[0]);

        // The destination gets Status1 and Status2, both Open, with Status2 as default, then
        // destGroup1 to destGroup3, then Category1 and Category2 with Category2 as default.
        setupCustomFieldsForDestinationTracker(statusField, groupField,
                                               categoryField);

        // Add the same dynamic fields, but with a few different values
        String newField3 = "newField1";
        TrackerKey destTrackerKey = destTrackerDO.key();
        mTrackerService.addField(destTrackerKey, newField3,
                                 FieldDisplayType.DROPDOWN, 30, 1, true, false,
                                 false, fieldValues, new String[] {
                                     fieldValues[2]}, null, null, null,
                                 new UserSessionKey[0]);

        // newField4 exists only in the destination, with newValue1 as default.
        String newField4 = "newField4";
        mTrackerService.addField(destTrackerKey, newField4,
                                 FieldDisplayType.DROPDOWN, 30, 1, false,
                                 false, false, fieldValues, new String[] {fieldValues[0]}, null, null,
                                 null, new UserSessionKey[0]);

        // textField1 is added to the destination under the same name as in the source.
        mTrackerService.addField(destTrackerKey, textField1,
                                 FieldDisplayType.TEXT, 30, 1, false, false,
                                 false, null, null, null, null, null,
                                 new UserSessionKey[0]);

        // The name equals multiselectField1, so the source multiselect values should carry over.
        String multiselectField3 = "multiselectField1";
        mTrackerService.addField(destTrackerKey, multiselectField3,
                                 FieldDisplayType.MULTISELECT, 30, 1, true,
                                 false, false, fieldValues, new String[] {
                                     fieldValues[0]}, null, null, null,
                                 new UserSessionKey[0]);

        // Destination-only multiselect whose default is newValue3.
        String multiselectField4 = "multiselectField4";
        mTrackerService.addField(destTrackerKey, multiselectField4,
                                 FieldDisplayType.MULTISELECT, 30, 1, false,
                                 false, false, fieldValues, new String[] {
                                     fieldValues[2]}, null, null, null,
                                 new UserSessionKey[0]);

        // The destination user field has the same name but no listed values and uses
        // user_proj_member as its value-source argument.
        mTrackerService.addUserField(destTrackerKey, userField1, 30, false,
                                     false, false, null, "user_proj_member",
                                     null, new UserSessionKey[0]);

        // Expected values
        String expectedGroup = "";
        // The destination category field's first value is Category1, the same as the source
        // artifact's category, so it should be kept.
        String expectedCategory = categoryField.getFieldValues()[0].getValue();
        // The destination status field's first value is Status1, which also matches the source
        // artifact's status name.
        String expectedStatus = statusField.getFieldValues()[0].getValue();
        // ValueMap.get returns an array, so [0] takes the single dropdown value, newValue1 from
        // the artifact's newField1.
        String expectedField3 = (String) flexFields.get(newField3)[0];
        // expectedField4 is newValue1, the destination default, but it is not put in the expected
        // map. The count check below subtracts 1 to allow for that field.
        String expectedField4 = fieldValues[0];
        String expectedText1 = (String) flexFields.get(textField1)[0];
        ValueMap expectedFlexFields = new ValueMap();
        expectedFlexFields.put(newField3, expectedField3);
        expectedFlexFields.put(textField1, expectedText1);
        // Expects the source selection of newValue1 and newValue2, not the destination default
        // newValue1.
        String[] expectedMultiselectField3 = {fieldValues[0], fieldValues[1]};
        expectedFlexFields.put(multiselectField3, expectedMultiselectField3);
        // Expects only newValue3, the destination default, since the source had no
        // multiselectField4.
        String[] expectedMultiselectField4 = {fieldValues[2]};
        expectedFlexFields.put(multiselectField4, expectedMultiselectField4);
        // The same user keys stored on the source artifact are expected to survive the move.
        expectedFlexFields.put(userField1, userFieldValues);

        // Move the artifact and get the new copy of the artifact
        ArtifactDO movedArtifactDO = mTrackerService.moveArtifact(createdArtifactDO.key(),
                                                                  destTrackerDO.key(), null,
                                                                  new UserSessionKey[0]);

        // Assert the moved Artifact looks as expected
        assertEquals("Tracker folder path incorrect", destTrackerPath,
                     movedArtifactDO.getPath().getFolderPath());
        // Status and category are compared with the destination first values computed above,
        // Status1 and Category1.
        assertEquals("Moved status was incorrect", expectedStatus,
                     movedArtifactDO.getStatus());
        assertEquals("Moved group was incorrect", expectedGroup,
                     movedArtifactDO.getGroup());
        assertEquals("Moved category was incorrect", expectedCategory,
                     movedArtifactDO.getCategory());
        // Worked count: the moved artifact should hold newField1, newField4, textField1,
        // multiselectField1, multiselectField4 and userField1, six fields. The expected map lacks
        // newField4, so six minus one equals its five entries.
        assertEquals("Moved flex field count were incorrect",
                     expectedFlexFields.size(),
                     movedArtifactDO.getFlexFields().size() - 1);
        // Each expected entry is compared through getValueString, so array values such as the
        // multiselect and user fields are compared in string form.
        ValueMap movedFlexFields = movedArtifactDO.getFlexFields();
        for (Iterator it = expectedFlexFields.keySet().iterator(); it.hasNext();) {
            String fieldName = (String) it.next();
            assertEquals("Moved flex field (" + fieldName + ") were incorrect",
                         expectedFlexFields.getValueString(fieldName),
                         movedFlexFields.getValueString(fieldName));
        }
    }

    /**
     * Sets up the custom enumeration fields for the test tracker.
     *
     * @param statusField   a <code>FieldDO</code> for the status field
     * @param groupField    a <code>FieldDO</code> for the group field
     * @param categoryField a <code>FieldDO</code> for the category field
     * @param customerField a <code>FieldDO</code> for the customer field
     * @throws Exception if an error occurs
     */
    private void setupCustomFieldsForTestTracker(FieldDO statusField,
                                                 FieldDO groupField,
                                                 FieldDO categoryField,
                                                 FieldDO customerField)
        throws Exception {
        // Status1 is in value class Open and is the default, while Status2 is in Close. Tests that
        // take the first status get Status1.
        FieldValueDO statusValue1 = new FieldValueDO();
        statusValue1.setType(FieldValueType.getType());
        statusValue1.setValue("Status1");
        statusValue1.setValueClass("Open");
        statusValue1.setIsDefault(true);

        FieldValueDO statusValue2 = new FieldValueDO();
        statusValue2.setType(FieldValueType.getType());
        statusValue2.setValue("Status2");
        statusValue2.setValueClass("Close");
        statusValue2.setIsDefault(false);

        statusField.setFieldValues(new FieldValueDO[] {
            statusValue1, statusValue2});
        // Values go through setFieldData1 on the tracker service, not setFieldData on the field
        // service as in the earlier tests.
        mTrackerService.setFieldData1(statusField, new UserSessionKey[0]);

        FieldValueDO groupValue1 = new FieldValueDO();
        groupValue1.setType(FieldValueType.getType());
        groupValue1.setValue("Group1");
        groupValue1.setIsDefault(false);

        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("Group2");
        groupValue2.setIsDefault(false);

        groupField.setFieldValues(new FieldValueDO[] {
            groupValue1, groupValue2});
        // Neither group value is a default.
        mTrackerService.setFieldData1(groupField, new UserSessionKey[0]);

        FieldValueDO categoryValue1 = new FieldValueDO();
        categoryValue1.setType(FieldValueType.getType());
        categoryValue1.setValue("Category1");
        categoryValue1.setIsDefault(false);

        FieldValueDO categoryValue2 = new FieldValueDO();
        categoryValue2.setType(FieldValueType.getType());
        categoryValue2.setValue("Category2");
        categoryValue2.setIsDefault(true);

        categoryField.setFieldValues(new FieldValueDO[] {
            categoryValue1, categoryValue2});
        // Category is marked required and Category2 is its default, while callers use
        // getFirstValue and so still pass Category1.
        categoryField.setIsRequired(true);
        mTrackerService.setFieldData1(categoryField, new UserSessionKey[0]);

        FieldValueDO customerValue1 = new FieldValueDO();
        customerValue1.setType(FieldValueType.getType());
        customerValue1.setValue("Customer");

        customerField.setFieldValues(new FieldValueDO[] {customerValue1});
        // Customer gets one value with no default flag.
        mTrackerService.setFieldData1(customerField, new UserSessionKey[0]);
    }

    /**
     * Sets up the custom enumeration fields for the destination tracker.
     *
     * @param statusField   a <code>FieldDO</code> for the status field
     * @param groupField    a <code>FieldDO</code> for the group field
     * @param categoryField a <code>FieldDO</code> for the category field
     * @throws Exception if an error occurs
     */
    private void setupCustomFieldsForDestinationTracker(FieldDO statusField,
                                                        FieldDO groupField,
                                                        FieldDO categoryField)
        throws Exception {
        // Set the custom status values and make one in a different
        // value class from the default in the source tracker
        FieldValueDO statusValue1 = new FieldValueDO();
        // Both status values are built first and filled afterwards. The source default Status1 is
        // not the destination default here.
        FieldValueDO statusValue2 = new FieldValueDO();
        statusValue1.setType(FieldValueType.getType());
        statusValue1.setValue("Status1");
        statusValue1.setValueClass("Open");
        statusValue1.setIsDefault(false);

        statusValue2.setType(FieldValueType.getType());
        statusValue2.setValue("Status2");
        // Both destination statuses are in Open, and Status2 is the default, unlike the source
        // where Status2 is Close and not default.
        statusValue2.setValueClass("Open");
        statusValue2.setIsDefault(true);

        statusField.setFieldValues(new FieldValueDO[] {
            statusValue1, statusValue2});
        mTrackerService.setFieldData1(statusField, new UserSessionKey[0]);

        // Set the custom group values and make them different from the
        // default in the source tracker
        FieldValueDO groupValue1 = new FieldValueDO();
        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue1.setType(FieldValueType.getType());
        // The destination group values use a dest prefix so none match the source's Group1 or
        // Group2, which forces the moved group to empty.
        groupValue1.setValue("destGroup1");
        groupValue1.setIsDefault(false);

        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("destGroup2");
        groupValue2.setIsDefault(false);

        FieldValueDO groupValue3 = new FieldValueDO();
        groupValue3.setType(FieldValueType.getType());
        groupValue3.setValue("destGroup3");
        groupValue3.setIsDefault(false);

        groupField.setFieldValues(new FieldValueDO[] {
            groupValue1, groupValue2, groupValue3});
        // Three group values, none default.
        mTrackerService.setFieldData1(groupField, new UserSessionKey[0]);

        // Set the custom category values and make them the same as the
        // default in the source tracker
        FieldValueDO categoryValue1 = new FieldValueDO();
        FieldValueDO categoryValue2 = new FieldValueDO();
        categoryValue1.setType(FieldValueType.getType());
        categoryValue1.setValue("Category1");
        categoryValue1.setIsDefault(false);

        categoryValue2.setType(FieldValueType.getType());
        categoryValue2.setValue("Category2");
        // Category values and default match the source, so a moved Category1 should stay
        // Category1.
        categoryValue2.setIsDefault(true);
        categoryField.setFieldValues(new FieldValueDO[] {
            categoryValue1, categoryValue2});
        // Saved through the same tracker service call as the source setup.
        mTrackerService.setFieldData1(categoryField, new UserSessionKey[0]);
    }


    /**
     * Checks isFieldValueInUse for built-in fields and flex fields. For each field, the value the
     * artifact stores must report true, while an unused defined value and an undefined string must
     * report false. It also checks that saving a field changes the tracker's last-modified time.
     */
    public void testIsFieldValueInUse()
        throws Exception {
        // Get the group field
        FieldDO groupField =
            mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);

        // Set the custom values for the group field
        FieldValueDO group1 = new FieldValueDO();
        group1.setType(FieldValueType.getType());
        group1.setValue("Group1");

        FieldValueDO group2 = new FieldValueDO();
        group2.setType(FieldValueType.getType());
        group2.setValue("Group2");
        // The group values are set on the local object only; they are stored later by
        // setFieldData1, after the pause that lets the modified time change.
        groupField.setFieldValues(new FieldValueDO[] {
            group1, group2});

        // Each flex field gets 15 values built from one random prefix: prefix0 to prefix14 for the
        // dropdown and prefix_2_0 to prefix_2_14 for the multiselect.
        int fieldCount = 15;
        String valuePrefix = getRandomSfName("val");
        String[] dropdownFieldValues = new String[fieldCount];
        for (int i = 0; i < dropdownFieldValues.length; i++) {
            dropdownFieldValues[i] = valuePrefix + i;
        }
        // The dropdown default is its first value.
        String[] dropdownDefaultValue = {dropdownFieldValues[0]};

        String[] multiselectFieldValues = new String[fieldCount];
        for (int i = 0; i < multiselectFieldValues.length; i++) {
            multiselectFieldValues[i] = valuePrefix + "_2_" + i;
        }
        // The multiselect defaults are its first two values.
        String[] multiselectDefaultValues = {multiselectFieldValues[0],
                                             multiselectFieldValues[1]};

        String dropdownFieldName = "dropdownFlexField";
        String multiselectFieldName = "multiselectFlexField";

        // Setup an enumeration field that has many values
        mTrackerService.addField(mTrackerKey, dropdownFieldName,
                                 FieldDisplayType.DROPDOWN, 10, 1, false, false,
                                 false, dropdownFieldValues, dropdownDefaultValue,
                                 null, null, null, new UserSessionKey[0]);

        // The multiselect is added with 5 in the position where the dropdown uses 1.
        mTrackerService.addField(mTrackerKey, multiselectFieldName,
                                 FieldDisplayType.MULTISELECT, 10,
                                 5, false, false, false,
                                 multiselectFieldValues,
                                 multiselectDefaultValues, null, null, null,
                                 new UserSessionKey[0]);


        // The tracker is read before the group save, to get a baseline last-modified time.
        TrackerDO trackerDOBefore = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // Wait so the last modified time can visibly change
        Thread.sleep(1000L);
        // Saving the group values here must bump the tracker's last-modified time past the
        // baseline taken one second earlier.
        mTrackerService.setFieldData1(groupField, new UserSessionKey[0]);
        // The tracker is read again after the save for the comparison.
        TrackerDO trackerDOAfter = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // A strict less-than check on millisecond times. The one-second sleep before the save
        // keeps it from failing when both saves land on the same timestamp.
        assertTrue("Last Modified Time is not updated on changing field",
                   trackerDOBefore.getLastModifiedDate().getTime() < trackerDOAfter.getLastModifiedDate().
                   getTime());

        // Status is read but not changed, so its first and second values are whatever the tracker
        // already had.
        FieldDO statusField =
            mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        // The category field is read after the group save, then given its own two values.
        FieldDO categoryField =
            mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);

        // Set the custom values for the category field
        FieldValueDO category1 = new FieldValueDO();
        category1.setType(FieldValueType.getType());
        category1.setValue("Category1");

        FieldValueDO category2 = new FieldValueDO();
        category2.setType(FieldValueType.getType());
        category2.setValue("Category2");
        categoryField.setFieldValues(new FieldValueDO[] {
            category1, category2});
        // Saves Category1 and Category2 so getFirstValue returns Category1.
        mTrackerService.setFieldData1(categoryField, new UserSessionKey[0]);

        // The artifact will use Group1, Category1 and the tracker's first status, all of which
        // should then report in use.
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);

        // Set up the custom field values
        ValueMap artifactFieldValues = new ValueMap();
        // The artifact picks dropdown value index 2 and multiselect values at indexes 3 and 5.
        artifactFieldValues.put(dropdownFieldName,
                                dropdownFieldValues[2]);

        artifactFieldValues.put(multiselectFieldName,
                                new String[] {
                                multiselectFieldValues[3],
                                multiselectFieldValues[5]});

        // The second value of each built-in field is never used by the artifact, so these are the
        // not-in-use cases.
        String groupNotUsed = groupField.getFieldValues()[1].getValue();
        String statusNotUsed = statusField.getFieldValues()[1].getValue();
        String categoryNotUsed = categoryField.getFieldValues()[1].getValue();

        // Submit a test artifact and check for validation by type
        String description = "this is a test artifact";
        String summary = "test artifact";
        // A single artifact is the only user of any value in this tracker, so in-use results
        // depend on it alone.
        mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                                       category, status, null,
                                       1, 10,
                                       false, null, null, artifactFieldValues, null, null,
                                       new UserSessionKey[0]);
        // Group1 is on the artifact, so the check must return true.
        assertTrue("A group field value was in use by an artifact and isFieldValueInUse() returned false",
                   mTrackerService.isFieldValueInUse(mTrackerKey, "group",
                                                     group, new UserSessionKey[0]));

        assertFalse(
            "A group field value was not in use by an artifact and isFieldValueInUse() returned true",
            mTrackerService.isFieldValueInUse(mTrackerKey, "group",
                                              groupNotUsed, new UserSessionKey[0]));
        // XXXINVALID is not a defined value at all. The test expects false rather than an
        // exception.
        assertFalse(
            "A group field value was not in use by an artifact and isFieldValueInUse() returned true",
            mTrackerService.isFieldValueInUse(mTrackerKey, "group",
                                              "XXXINVALID", new UserSessionKey[0]));

        assertTrue(
            "A status field value was in use by an artifact and isFieldValueInUse() returned false",
            mTrackerService.isFieldValueInUse(mTrackerKey, "status",
                                              status, new UserSessionKey[0]));

        assertFalse(
            "A status field value was not in use by an artifact and isFieldValueInUse() returned true",
            mTrackerService.isFieldValueInUse(mTrackerKey, "status",
                                              statusNotUsed, new UserSessionKey[0]));

        assertFalse(
            "A status field value was not in use by an artifact and isFieldValueInUse() returned true",
            mTrackerService.isFieldValueInUse(mTrackerKey, "status",
                                              "XXXINVALID", new UserSessionKey[0]));

        assertTrue(
            "A category field value was in use by an artifact and isFieldValueInUse() returned false",
            mTrackerService.isFieldValueInUse(mTrackerKey, "category",
                                              category, new UserSessionKey[0]));

        assertFalse(
            "A category field value was not in use by an artifact and isFieldValueInUse() returned true",
            mTrackerService.isFieldValueInUse(mTrackerKey, "category",
                                              categoryNotUsed, new UserSessionKey[0]));

        assertFalse(
            "A category field value was not in use by an artifact and isFieldValueInUse() returned true",
            mTrackerService.isFieldValueInUse(mTrackerKey, "category",
                                              "XXXINVALID", new UserSessionKey[0]));

        // Dropdown value at index 2 is the one the artifact holds.
        assertTrue(dropdownFieldName +
                   " field value (" + dropdownFieldValues[2] +
                   ") was in use by an artifact and isFieldValueInUse() returned false",
                   mTrackerService.isFieldValueInUse(mTrackerKey,
                                                     dropdownFieldName,
                                                     dropdownFieldValues[2],
                                                     new UserSessionKey[0]));

        // Index 3 is defined but unused, and it is not the dropdown default the artifact would
        // have taken.
        assertFalse(dropdownFieldName +
                    " field value (" + dropdownFieldValues[3] +
                    ") was not in use by an artifact and isFieldValueInUse() returned true",
                    mTrackerService.isFieldValueInUse(mTrackerKey,
                                                      dropdownFieldName,
                                                      dropdownFieldValues[3],
                                                      new UserSessionKey[0]));

        // Index 3 is one of the two selected multiselect values, so a match on any element of the
        // selection should count.
        assertTrue(multiselectFieldName +
                   " field value (" + multiselectFieldValues[3] +
                   ") was in use by an artifact and isFieldValueInUse() returned false",
                   mTrackerService.isFieldValueInUse(mTrackerKey,
                                                     multiselectFieldName,
                                                     multiselectFieldValues[3],
                                                     new UserSessionKey[0]));

        // Index 4 lies between the selected 3 and 5 but was not chosen, so it must report false.
        assertFalse(multiselectFieldName +
                    " field value (" + multiselectFieldValues[4] +
                    ") was not in use by an artifact and isFieldValueInUse() returned true",
                    mTrackerService.isFieldValueInUse(mTrackerKey,
                                                      multiselectFieldName,
                                                      multiselectFieldValues[4],
                                                      new UserSessionKey[0]));
    }

    /**
     * Adds a dropdown flex field while users monitor the tracker and its artifacts, then checks
     * the notification mail, that search does not find the new values, and how the field is listed
     * and stored. The expected mail count depends on which of two notification templates are
     * disabled.
     */
    public void testCreateAndGetFlexFieldList() throws Exception {
        setUpSession(true);
        
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();

        // Two artifacts, one Open at priority 3 and one Closed at priority 4, give the artifact
        // monitor something to subscribe to.
        ArtifactDO artifact1 = createArtifact(mTrackerKey, "Test Artifact1", "Open", 3);
        ArtifactDO artifact2 = createArtifact(mTrackerKey, "Test Artifact2", "Closed", 4);
        
        // tracker monitoring
        UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
        // The tracker monitor needs view rights on the tracker folder, granted through a new
        // project role, before its subscription can deliver mail.
        grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));
        // The subscription is on the tracker itself, keyed by its path and tracker key.
        monitoringService.createMonitoringSubscription(mTrackerPath, mTrackerKey, trackerUser.getUsername(), new UserSessionKey[0]);
        
        // artifact monitoring
        UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
        // A second user gets the same view rights and monitors both artifacts rather than the
        // tracker.
        grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(artifact1.getPath(), artifact1.getId(), artifactUser.getUsername(), new UserSessionKey[0]);
        // The artifact monitor holds two subscriptions, one per artifact.
        monitoringService.createMonitoringSubscription(artifact2.getPath(), artifact2.getId(), artifactUser.getUsername(), new UserSessionKey[0]);
        
        // user not monitoring anything
        createTestUser("test", getRandomSfName("user"));

        // Field settings kept in local variables are compared later against the stored field:
        // display size 1, required, enabled and shown on create.
        String field1Name = "testField1";
        int displaySize = 1;
        boolean isRequired = true;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3"};

        // The field count is taken before the add, so the later check expects exactly one more.
        int fieldCountBeforeAdd = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[0]).length;

        // add a flex field
        clearMessageList();
        // The message list was cleared just before this call, so only mail caused by this addField
        // is counted. Every value is also passed as a default.
        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, flexFieldValues, null, null, null, new UserSessionKey[0]);
        List messageList = getMessageList();
        
        boolean trackerFieldMonitorMsgSent = false;
        boolean artifactFieldMonitorMsgSent = false;
        // Four cases by template state. Both templates disabled means no mail; only the
        // folder-change template on means one tracker-monitor mail; only the field-added template
        // on means two artifact-monitor mails; both on means one mail.
        if (isTemplateDisabled("folder_change_notification") &&
            isTemplateDisabled("tracker_field_added_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        }
        else if (!isTemplateDisabled("folder_change_notification") &&
                 isTemplateDisabled("tracker_field_added_notification")) {
            // only tracker monitoring email is sent
            assertEquals("Only a user monitoring tracker should get email", 1, messageList.size());
        }
        else if (isTemplateDisabled("folder_change_notification") &&
                 !isTemplateDisabled("tracker_field_added_notification")) {
            // only artifact monitoring emails are sent
            assertEquals("Only 2 users monitoring artifact should get email", 2, messageList.size());
        }
        else {
            // With both templates enabled the test still expects a single message in total.
            assertEquals("Incorrect no. of emails sent out during addField", 1, messageList.size());
        }
        // Every mail is checked for headers, subject, body content and recipients, whichever case
        // above applied.
        for (Iterator iterator = messageList.iterator(); iterator.hasNext();) {
            MimeMessage msg = (MimeMessage) iterator.next();
            validateTrackerXHeaders(msg);
            // Subject format is the tracker object type name, then " modified: ", then the tracker
            // title.
            String subject = msg.getSubject();
            assertEquals("Subject incorrect in addField message", 
                         TrackerType.getType().getObjectTypeName() + " modified: " +
                         mTrackerData.getTitle(), subject);
            // Recipients are matched below by looking for each user's full name in the address
            // string.
            Address[] recipients = msg.getAllRecipients();
        
            // create expected body
            String body = (String)msg.getContent();
            // The expected link is the configured root URL plus /go/ plus the tracker's guid.
            String url = 
                SfConfiguration.getConfiguration().getRootUrl() + "/go/" + mTrackerData.getId().getGuid();
            String fieldString = "A field was added: " + field1Name;
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
            // The modifier name is the current user's full name, which should be the setUp user
            // that performed the add.
            String modifiedBy = 
                authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();

            // Plain substring checks, so extra body text does not matter, only these pieces being
            // present.
            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker id and title", 
                       body.indexOf(mTrackerData.getId().getGuid() + ": " + mTrackerData.getTitle())>= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain tracker url", body.indexOf(url) >= 0);
        
            // A recipient counts for a monitor only if the body also names the added field. Any
            // address matching neither monitor fails the test, which covers the user who monitors
            // nothing.
            for (int i = 0; i < recipients.length; i++) {
                Address recipient = recipients[i];
                if (recipient.toString().indexOf(trackerUser.getFullName())>=0) {
                    if (body.indexOf(fieldString) >= 0) {
                        trackerFieldMonitorMsgSent = true;
                    }
                }
                else if (recipient.toString().indexOf(artifactUser.getFullName())>=0) {
                    if (body.indexOf(fieldString) >= 0) {
                        artifactFieldMonitorMsgSent = true;
                    }
                }
                else {
                    // Catches mail to the third user, created without any subscription, or to any
                    // other address.
                    fail("Monitoring message sent to incorrect recipient: " + recipient);
                }
            }
        }
        // The tracker monitor must have received the field-added text unless the field-added
        // template is disabled.
        if (isTemplateDisabled("tracker_field_added_notification")) {
            assertFalse("Should be no emails with template disabled", trackerFieldMonitorMsgSent);
        }
        else {
            assertTrue("Tracker monitoring message not sent for 'Tracker Field Added'", trackerFieldMonitorMsgSent);
        }

        // searching for one of the new flex field values should find no artifacts
        waitForEmptySearchQueue();
        // Waits for search indexing first, so the zero-result check is not passing only because
        // indexing was still behind.
        SearchService searchService = ServiceUtil.getSearchService();
        // The query puts a plus sign before testValue1. The value is only defined on the field and
        // no artifact has it yet, so no artifact should match.
        ArtifactList artifactList = (ArtifactList) searchService.findSomething("+" + flexFieldValues[0], ArtifactType.getType(), new ProjectPath[] {mProjectData.getPath()}, true, false, false, false, new UserSessionKey[0]);
        assertEquals("Number of artifacts found should be zero", 0, artifactList.size());

        // make sure our new field is listed properly
        List<Field> trackerFields = mFieldService.getFieldList(mTrackerKey, new UserSessionKey[0]);
        // getFieldList returns Field model objects, one more than the earlier count of
        // getAllFields.
        assertEquals("This tracker should have " + (fieldCountBeforeAdd + 1) + " flex/custom fields", fieldCountBeforeAdd + 1, trackerFields.size());
        // Names are collected into a set so assertTrackerFields can check the built-in fields and
        // the new one in a single pass.
        Set retrievedFieldNames = new HashSet();
        for (Iterator iterator = trackerFields.iterator(); iterator.hasNext();) {
            Field field = (Field) iterator.next();
            String fieldName = field.getName();
            retrievedFieldNames.add(fieldName);
            if (fieldName.equals(field1Name)) {
                assertEquals("Display size should match", displaySize, field.getDisplaySize());
                assertEquals("Disabled flag should match", disabled, field.getIsDisabled());
                assertEquals("Required flag should match", isRequired, field.getIsRequired());
                assertEquals("hideOnCreate flag should match", hideOnCreate, field.getIsHiddenOnCreate());
                // Field reports its display type as a string, so it is compared with the enum's
                // toString.
                assertEquals("Display Type should match", FieldDisplayType.DROPDOWN.toString(), field.getDisplayType());
            }
        }

        // make sure the fields we created are listed properly 
        assertTrackerFields(retrievedFieldNames, field1Name);

        // Values are read back through getFieldData, since the Field list above does not expose
        // them.
        FieldDO retrievedFieldDO = mFieldService.getFieldData(mTrackerKey, field1Name, new UserSessionKey[0]);
        ArrayList retrievedFieldValues = new ArrayList();
        for (int i = 0; i < retrievedFieldDO.getFieldValues().length; i++) {
            FieldValueDO fieldValueDO = retrievedFieldDO.getFieldValues()[i];
            retrievedFieldValues.add(fieldValueDO.getValue());
            // All three values were passed as defaults, yet only testValue1 is expected to come
            // back flagged default and the other two not.
            if (fieldValueDO.getValue().equals(flexFieldValues[0])) {
                assertTrue("Default field value not set correctly", fieldValueDO.getIsDefault());
            } else {
                assertFalse("Default field value not set correctly", fieldValueDO.getIsDefault());
            }
        }
        // The stored order is not relied on; sorting puts testValue1, testValue2 and testValue3 in
        // index order for the comparisons.
        Collections.sort(retrievedFieldValues);

        assertEquals("The number of field values should match", flexFieldValues.length , retrievedFieldValues.size());
        assertEquals("Field Value should match", flexFieldValues[0] , retrievedFieldValues.get(0));
        assertEquals("Field Value should match", flexFieldValues[1] , retrievedFieldValues.get(1));
        assertEquals("Field Value should match", flexFieldValues[2] , retrievedFieldValues.get(2));
    }
    /**
     * Checks five X- headers on a tracker-level notification: server name, project guid, the
     * tracker type's application name, the tracker guid as folder id, and the tracker object type
     * name. Each header must be present, because index 0 is read from the value array getHeader
     * returns.
     */
    private void validateTrackerXHeaders(MimeMessage msg) throws MessagingException {
        assertEquals("X-TeamForge-ServerName header should match", mServerName, msg.getHeader("X-TeamForge-ServerName")[0]);
        assertEquals("X-TeamForge-ProjectId header should match", mProjectData.getId().getGuid(), msg.getHeader("X-TeamForge-ProjectId")[0]);
        assertEquals("X-TeamForge-Application header should match", TrackerType.getType().getApplicationName(), msg.getHeader("X-TeamForge-Application")[0]);
        assertEquals("X-TeamForge-FolderId header should match", mTrackerData.getId().getGuid(), msg.getHeader("X-TeamForge-FolderId")[0]);
        assertEquals("X-TeamForge-Type header should match", TrackerType.getType().getObjectTypeName(), msg.getHeader("X-TeamForge-Type")[0]);
    }
    /**
     * Requires the four built-in fields, category, group, status and customer, plus the named flex
     * field, among the collected names. Extra names are not checked.
     */
    private void assertTrackerFields(Set trackerFieldNameSet, String flexField) {
        assertTrue("The tracker should have a Category field", trackerFieldNameSet.contains("category"));
        assertTrue("The tracker should have a Group field", trackerFieldNameSet.contains("group"));
        assertTrue("The tracker should have a Status field", trackerFieldNameSet.contains("status"));
        assertTrue("The tracker should have a Customer field", trackerFieldNameSet.contains("customer"));
        assertTrue("The tracker should have the created field " + flexField, trackerFieldNameSet.contains(flexField));
    }


    /**
     * Gives a user one operation on one resource by creating a new role with a random name in the
     * project, adding the operation to it, adding the user as a project member and assigning the
     * role. Membership is added before the role assignment.
     */
    private void grantPermission(String username, Operation operation, Resource resource) throws Exception{
        RBACService rbacService = ServiceUtil.getRBACService();
        // A random role name lets this helper be called several times in one test without name
        // clashes.
        RoleDO roleData = rbacService.createRole("Test Role " + getRandomSfName("role"), mProjectData.getPath(),
                                                  "test permissionst", new UserSessionKey[0]);
        // getId is cast to RoleKey, which throws ClassCastException at run time if the role id is
        // not a RoleKey.
        rbacService.addOperation((RoleKey) roleData.getId(),
                                 operation,
                                 resource,
                                 new UserSessionKey[0]);
        
        //add user        
        mCoreService.addProjectMember(mProjectData.key(), username, new UserSessionKey[0]);                  
        // The role is assigned at the project path, matching the path used to create it.
        rbacService.addUser(username, (RoleKey) roleData.getId(), mProjectData.getPath(), new UserSessionKey[0]);
    }

    /**
     * Same field addition as the previous test, but checked through getAllFields, which returns
     * full FieldDO objects including their values, so display type and defaults are checked
     * directly on the listed field.
     */
    public void testGetAllFlexFields() throws Exception {

        String field1Name = "testField1";
        int displaySize = 1;
        boolean isRequired = true;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3"};
        int fieldCountBeforeAdd = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[0]).length;

        // All three values are passed as defaults again, and the checks below expect only
        // testValue1 to be marked default.
        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, flexFieldValues, null, null, null, new UserSessionKey[0]);

        FieldDO[] trackerFields = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[0]);
        assertEquals("This tracker should have " + (fieldCountBeforeAdd + 1) + " flex/custom fields", fieldCountBeforeAdd + 1, trackerFields.length);
        Set retrievedFieldNames = new HashSet();
        for (int i = 0; i < trackerFields.length; i++) {
            FieldDO fieldDO = trackerFields[i];
            String fieldName = fieldDO.getName();
            retrievedFieldNames.add(fieldName);
            if (fieldName.equals(field1Name)) {
                assertEquals("Display size should match", displaySize, fieldDO.getDisplaySize());
                assertEquals("Disabled flag should match", disabled, fieldDO.getIsDisabled());
                assertEquals("Required flag should match", isRequired, fieldDO.getIsRequired());
                assertEquals("hideOnCreate flag should match", hideOnCreate, fieldDO.getIsHiddenOnCreate());
                // FieldDO gives the display type as the enum, so it is compared directly rather
                // than as a string.
                assertEquals("Display Type should match", FieldDisplayType.DROPDOWN, fieldDO.getFieldDisplayType());
                ArrayList retrievedFieldValues = new ArrayList();
                for (int j = 0; j < fieldDO.getFieldValues().length; j++) {
                    FieldValueDO fieldValueDO = fieldDO.getFieldValues()[j];
                    retrievedFieldValues.add(fieldValueDO.getValue());
                    if (fieldValueDO.getValue().equals(flexFieldValues[0])) {
                        assertTrue("Default field value not set correctly", fieldValueDO.getIsDefault());
                    } else {
                        assertFalse("Default field value not set correctly", fieldValueDO.getIsDefault());
                    }
                }
                Collections.sort(retrievedFieldValues);

                assertEquals("The number of field values should match", flexFieldValues.length , retrievedFieldValues.size());
                assertEquals("Field Value should match", flexFieldValues[0] , retrievedFieldValues.get(0));
                assertEquals("Field Value should match", flexFieldValues[1] , retrievedFieldValues.get(1));
                assertEquals("Field Value should match", flexFieldValues[2] , retrievedFieldValues.get(2));
            }
        }

        // make sure the fields we created are listed properly
        assertTrackerFields(retrievedFieldNames, field1Name);

        // Reads the field separately by name and checks the same three values, so both lookup
        // paths agree.
        FieldDO retrievedFieldDO = mFieldService.getFieldData(mTrackerKey, field1Name, new UserSessionKey[0]);
        ArrayList retrievedFieldValues = new ArrayList();
        for (int i = 0; i < retrievedFieldDO.getFieldValues().length; i++) {
            FieldValueDO fieldValueDO = retrievedFieldDO.getFieldValues()[i];
            retrievedFieldValues.add(fieldValueDO.getValue());
        }
        Collections.sort(retrievedFieldValues);

        assertEquals("The number of field values should match", flexFieldValues.length , retrievedFieldValues.size());
        assertEquals("Field Value should match", flexFieldValues[0] , retrievedFieldValues.get(0));
        assertEquals("Field Value should match", flexFieldValues[1] , retrievedFieldValues.get(1));
        assertEquals("Field Value should match", flexFieldValues[2] , retrievedFieldValues.get(2));
    }
    
    /**
     * An artifact created before a field becomes required, or before a second field gets a
     * default, must keep an empty value for that field. Values are not filled in backward when
     * field settings change.
     */
    public void testCreateAndGetArtifactWithFlexFields() throws Exception {
        // create a flex field
        String field1Name = "testField1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3"};

        // No defaults are passed (null), so a new artifact that omits this field should store
        // nothing for it.
        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);

        // create an artifact without setting the flex field
        String description = "this is a test artifact";
        String summary = "test artifact";
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        // An empty ValueMap means no flex field is set at creation.
        ValueMap flexFields = new ValueMap();
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description, group, category, status, null, 3, 10, false, null, null, flexFields, null, null, new UserSessionKey[0]);

        // make sure flex field setting is empty
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // get returns an array even for a dropdown, so [0] is its single value. The test accepts
        // null or an empty string.
        String flexFieldValue = (String)retrievedArtifactDO.getFlexFields().get(field1Name)[0];
        assertTrue("Created artifact should have null value for our flex field, since we set no value",
                   flexFieldValue == null || flexFieldValue.equals(""));

        // make our flex field required
        FieldDO fieldDO = mFieldService.getFieldData(mTrackerKey, field1Name, new UserSessionKey[0]);
        // The field is made required after the artifact already exists.
        fieldDO.setIsRequired(true);
         // ... remove empty values
        FieldValueDO[] fieldValues = fieldDO.getFieldValues();
        ArrayList nonEmpties = new ArrayList();
        for (int i = 0; i < fieldValues.length; i++) {
            FieldValueDO fieldValue = fieldValues[i];
            // Keeps only real choices by dropping any value that is null, the string ---, or
            // empty, so a required field cannot be satisfied by a blank entry.
            if (fieldValue.getValue() != null && !fieldValue.getValue().equals("---") && !"".equals(fieldValue.getValue())) {
                nonEmpties.add(fieldValue);
            }
        }
        // toArray is given an array sized to the kept values, so it returns a FieldValueDO array
        // that can be cast directly.
        fieldDO.setFieldValues((FieldValueDO[])nonEmpties.toArray(new FieldValueDO[nonEmpties.size()]));
        // Saving the now-required field must not be blocked by the artifact that has no value for
        // it.
        mTrackerService.setFieldData1(fieldDO, new UserSessionKey[0]);

        // add a second flex field and give it a default value
        String field2Name = "testField2";
        // The second field is added after the artifact exists, with no defaults at first.
        mTrackerService.addField(mTrackerKey, field2Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        fieldDO = mFieldService.getFieldData(mTrackerKey, field2Name, new UserSessionKey[0]);

        // make our flex field required
        fieldDO.setIsRequired(true);
        // ... remove empty values
        fieldValues = fieldDO.getFieldValues();
        nonEmpties = new ArrayList();
        for (int i = 0; i < fieldValues.length; i++) {
            FieldValueDO fieldValue = fieldValues[i];
            if (fieldValue.getValue() != null && !fieldValue.getValue().equals("---") && !"".equals(fieldValue.getValue())) {
                nonEmpties.add(fieldValue);
            }
        }
        fieldDO.setFieldValues((FieldValueDO[])nonEmpties.toArray(new FieldValueDO[nonEmpties.size()]));
        // ... set default
        fieldValues = fieldDO.getFieldValues();
        // The first value left after filtering becomes the default.
        FieldValueDO defaultFieldValue = fieldValues[0];
        defaultFieldValue.setIsDefault(true);
        mTrackerService.setFieldData1(fieldDO, new UserSessionKey[0]);

        // make sure an already created artifact does not take the default value
        ArtifactDO artifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // The already-created artifact must still have an empty value for field two, although a
        // default now exists.
        assertTrue("artifact should not have the default value set", 
                   StringUtil.isEmpty((String)artifactDO.getFlexFields().get(field2Name)[0]));
    }

    /**
     * Fills a tracker with 30 dropdown and 30 text flex fields, expects a 31st of each to be
     * rejected, and checks that one artifact with all 60 values is stored and listed. The checks
     * assume dropdown field i lands in getter getFvi and text field i in getTexti.
     */
    public void testArtifactFlexFields() throws Exception {
        // Create test user
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        // Create tracker for artifacts
        TrackerDO flexTracker = createTracker("flexTracker");

        // Add maximum number of flex fields to tracker
        String[] fieldValues = new String[30];
        // The loop counter is declared outside the loops, so after each 30-pass loop it equals 30
        // and names the extra field, FlexField30 or TextField30.
        int i;
        for (i = 0; i < 30; i++) {
            fieldValues[i] = "value" + i;
        }
        // Every value is passed both as a choice and as a default.
        for (i = 0; i < 30; i++) {
            mTrackerService.addField(flexTracker.key(), "FlexField" + i, FieldDisplayType.DROPDOWN, 30, 1, true,
                    false, false, fieldValues, fieldValues, null, null, null, new UserSessionKey[0]);
        }
        try {
            // The 31st dropdown must throw NoMoreFlexFieldsAvailableException; any other outcome
            // fails through the fail call or the exception escaping.
            mTrackerService.addField(flexTracker.key(), "FlexField" + i, FieldDisplayType.DROPDOWN, 30, 1, true,
                    false, false, fieldValues, fieldValues, null, null, null, new UserSessionKey[0]);
            fail("We just created more than the maximum number of allowed dropdown flex fields");
        }
        catch (NoMoreFlexFieldsAvailableException e) {
            // ignore
        }
        // The text fields use a separate limit from dropdowns, so another 30 fit after the
        // dropdowns are full.
        for (i = 0; i < 30; i++) {
            mTrackerService.addField(flexTracker.key(), "TextField" + i, FieldDisplayType.TEXT, 30, 1, false,
                    false, false, null, null, null, null, null, new UserSessionKey[0]);
        }
        try {
            // The 31st text field is expected to hit its own limit.
            mTrackerService.addField(flexTracker.key(), "TextField" + i, FieldDisplayType.TEXT, 30, 1, false,
                    false, false, null, null, null, null, null, new UserSessionKey[0]);
            fail("We just created more than the maximum number of allowed text flex fields");
        }
        catch (NoMoreFlexFieldsAvailableException e) {
            // ignore
        }

        // Create artifact and verify data was persisted
        ValueMap artifactFieldValues = new ValueMap();
        // FlexField i gets value i, for example FlexField7 gets value7, so each field's expected
        // value is known from its index.
        for (i = 0; i < fieldValues.length; i++) {
            artifactFieldValues.put("FlexField" + i, fieldValues[i]);
        }
        // TextField i gets textValue i.
        for (i = 0; i < 30; i++) {
            artifactFieldValues.put("TextField" + i, "textValue" + i);
        }
        // Group, category and customer are null and status is Open; the flex field map carries all
        // 60 values.
        ArtifactDO artifactDO = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, artifactFieldValues,
                null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        // The field-by-field overload compares the created and re-read artifacts, including every
        // flex value through getValueString.
        assertEquals(artifactDO, retrievedDO);
        // Values are read from the artifact returned by createArtifact, which the previous line
        // showed matches the stored copy.
        ValueMap fields = artifactDO.getFlexFields();
        for (i = 0; i < 30; i++) {
            String fieldName = "FlexField" + i;
            // The cast makes this use assertEquals(Object, Object); get returns an array and only
            // its first entry is checked.
            assertEquals("field value for " + fieldName + " is incorrect", (Object) ("value" + i),
                    fields.get(fieldName)[0]);
        }
        for (i = 0; i < 30; i++) {
            String fieldName = "TextField" + i;
            assertEquals("text field value for " + fieldName + " is incorrect", (Object) ("textValue" + i),
                    fields.get(fieldName)[0]);
        }
        // 30 dropdown plus 30 text fields gives 60, so no extra or default-only field may appear.
        assertEquals("too many fields returned for artifact", 60, fields.size());

        // List artifact and verify data was persisted
        ArtifactDetailList artifactList = mTrackerService.listArtifactsDetailed(flexTracker.key(), null,
                null, false, new UserSessionKey[0]);
        // The new tracker holds only this one artifact, so the detailed listing must have exactly
        // one row.
        assertEquals("artifact list should have one entry", 1, artifactList.size());
        ArtifactDetailRow artifactRow = (ArtifactDetailRow) artifactList.get(0);
        for (i = 0; i < 30; i++) {
            String fieldName = "FlexField" + i;
            // Reflection fetches getFv plus the index, so FlexField i must be stored in position i
            // of the row.
            assertEquals("field value for " + fieldName + " is incorrect", "value" + i,
                    getFieldValue(artifactRow, i));
        }
        for (i = 0; i < 30; i++) {
            String fieldName = "TextField" + i;
            // Text fields are read the same way through getText plus the index.
            assertEquals("text field value for " + fieldName + " is incorrect", "textValue" + i,
                    getTextValue(artifactRow, i));
        }
    }

    /**
     * Create artifact and do not fill in value for a required multiselect flex field.
     *
     * @throws Exception if a service call fails
     */
    public void testCreateArtifactMultiselectFlexFieldRequired() throws Exception {
        // Create test user
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        // Create tracker for artifacts
        TrackerDO flexTracker = createTracker("flexTracker");

        // create pre-existing artifact (before multiselect flex field added)
        ArtifactDO preExistingDO = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, null,
                null, null, new UserSessionKey[0]);

        // Add multiselect field to tracker
        int fieldCount = 15;
        // 15 values, value0 to value14, with value0 and value1 as defaults for the required field.
        String[] fieldValues = new String[fieldCount];
        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }
        String[] defaultValues = new String[]{fieldValues[0], fieldValues[1]};
        // The second field's values are value2_0 to value2_14, so the two fields share no value
        // strings.
        String[] fieldValues2 = new String[fieldCount];
        for (int i = 0; i < fieldValues2.length; i++) {
            fieldValues2[i] = "value2_" + i;
        }
        String fieldName = "multiselectFlexField";
        String fieldName2 = "multiselectFlexField2";
        // The first multiselect is required from the start and has defaults. It is added after
        // preExistingDO was created.
        mTrackerService.addField(flexTracker.key(), fieldName, FieldDisplayType.MULTISELECT, 10, 5, true,
                false, false, fieldValues, defaultValues, null, null, null, new UserSessionKey[0]);
        // The second multiselect starts optional with no defaults. Its returned FieldDO is kept so
        // it can be changed and saved later.
        FieldDO field2 = mTrackerService.addField(flexTracker.key(), fieldName2, FieldDisplayType.MULTISELECT, 10, 5, false,
                false, false, fieldValues2, null, null, null, null, new UserSessionKey[0]);

        // retrieve pre-existing artifact and verify no default values are set
        ArtifactDO retrievedPreExistingDO = mTrackerService.getArtifactData(preExistingDO.key(), new UserSessionKey[0]);
        // The artifact created before either field existed is re-read.
        ValueMap fields = retrievedPreExistingDO.getFlexFields();
        String[] flexFieldValues = (String[]) fields.get(fieldName);
        // Even the required field with two defaults shows an empty array, not null, on the older
        // artifact.
        assertEquals("Should be no default values for required field for pre-existing artifact", 0, flexFieldValues.length);
        String[] flexFieldValues2 = (String[]) fields.get(fieldName2);
        assertEquals("Should be 0 default values for non-required field for pre-existing artifact", 0, flexFieldValues2.length);

        // Create a second artifact with explicit values
        // (before multiselect flex field 2 changed to required)
        ValueMap flexFields = new ValueMap();
        // The second artifact picks value2_3 and value6, one value per field.
        flexFields.put(fieldName2, new String[] {fieldValues2[3]});
        flexFields.put(fieldName, new String[] {fieldValues[6]});
        ArtifactDO preExistingArtifactDO2 = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact 2",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields,
                null, null, new UserSessionKey[0]);

        // Set field 2 as required and mark its values 5 and 11 as defaults
        field2.setIsRequired(true);
        FieldValueDO[] fieldValueDOs2 = field2.getFieldValues();
        // Marks value2_5 and value2_11 as defaults on the stored values returned with the field.
        // Indexes 5 and 11 are positions in the order the values came back.
        fieldValueDOs2[5].setIsDefault(true);
        fieldValueDOs2[11].setIsDefault(true);
        // Saving the field as required with defaults must leave existing artifacts untouched.
        mTrackerService.setFieldData1(field2, new UserSessionKey[0]);

        // retrieve pre-existing artifact and verify default values were NOT set for multi-select fields
        retrievedPreExistingDO = mTrackerService.getArtifactData(preExistingDO.key(), new UserSessionKey[0]);
        fields = retrievedPreExistingDO.getFlexFields();
        flexFieldValues = (String[]) fields.get(fieldName2);
        // The first artifact still has no values for field two after it became required.
        assertEquals("Should be no default values set for required field for pre-existing artifact", 0, flexFieldValues.length);
        ArtifactDO retrievedPreExistingDO2 = mTrackerService.getArtifactData(preExistingArtifactDO2.key(), new UserSessionKey[0]);
        fields = retrievedPreExistingDO2.getFlexFields();
        flexFieldValues = (String[]) fields.get(fieldName2);
        // The second artifact still holds exactly the one value it was created with, not that
        // value plus the new defaults.
        assertEquals("Should be no default values set for required field for pre-existing artifact", ((String[])flexFields.get(fieldName2)).length, flexFieldValues.length);

        // create artifact
        flexFields = new ValueMap();
        // The new artifact picks value2, value4 and value6 for the required field.
        String[] values = new String[] {fieldValues[2], fieldValues[4], fieldValues[6]};
        flexFields.put(fieldName, values);
        String[] values2 = new String[] {fieldValues2[1]};
        flexFields.put(fieldName2, values2);
        // Both fields get explicit values, so no defaults apply.
        ArtifactDO artifactDO = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields,
                null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertEquals(artifactDO, retrievedDO);
        // verify that the given values were set
        fields = retrievedDO.getFlexFields();
        // Only the two multiselect fields exist on this tracker, so exactly two entries come back.
        assertEquals("There should be exactly two flex fields.", 2, fields.size());
        flexFieldValues = (String[]) retrievedDO.getFlexFields().get(fieldName);
        assertEquals("The flex field should have exactly 3 values", 3, flexFieldValues.length);
        // Containment is checked first for a readable message; the loop below then requires the
        // same order as given.
        assertTrue("Unexpected values in flex field. Expected: " + Arrays.asList(values) + " Result: " + Arrays.asList(flexFieldValues),
                Arrays.asList(values).containsAll(Arrays.asList(flexFieldValues)));
        // Each stored value must equal the given value at the same index, so order is preserved.
        for (int i = 0; i < values.length; i++) {
            String flexFieldValue = flexFieldValues[i];
            String value = values[i];
            assertEquals("Values in multiselect flex field did not match default", value, flexFieldValue);
        }

        // create artifact without a value for the required field
        ValueMap flexFields2 = new ValueMap();
        // An empty ValueMap leaves the required multiselect without any value.
        try {
            // Creation must be refused with ArtifactFieldRequiredException. The defaults on the
            // field do not satisfy the requirement for an omitted value.
            mTrackerService.createArtifact(flexTracker.key(), "Test Artifact - no multiselect value", "Test Description - no multiselect value", null, null, "Open", null, 2, 10, false, null, null, flexFields2, null, null, new UserSessionKey[0]);
            fail("Expected ArtifactFieldRequiredException");
        }
        catch (ArtifactFieldRequiredException ardExc) {
            // expected
        }
    }

    /**
     * Create artifact without specifying a selection for a non-required
     * multiselect flex field.
     *
     * @throws Exception if a service call fails
     */
    public void testCreateArtifactMultiselectFlexFieldNotRequired() throws Exception {
        // Create test user
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        // Create tracker for artifacts
        TrackerDO flexTracker = createTracker("flexTracker");

        // Add multiselect field to tracker
        int fieldCount = 15;
        String[] fieldValues = new String[fieldCount];
        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }
        String fieldName = "multiselectFlexField";
        String helpText = "help text for " + fieldName;
        FieldService fieldService = ServiceUtil.getFieldService();
        // The field is created through the field service with String as its type argument and
        // value0 as its single default, not required.
        fieldService.createMultiselectField(flexTracker.key(), fieldName, 10, "String",
                false, false, false, fieldValues, new String[] {fieldValues[0]}, helpText,
                new UserSessionKey[0]);

        // create artifact
        ValueMap flexFields = new ValueMap();
        // value2, value4 and value6 are passed explicitly.
        String[] values = new String[] {fieldValues[2], fieldValues[4], fieldValues[6]};
        flexFields.put(fieldName, values);
        ArtifactDO artifactDO = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields,
                null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertEquals(artifactDO, retrievedDO);
        // verify that the given values were set
        ValueMap fields = retrievedDO.getFlexFields();
        // The tracker has only the one flex field.
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        String[] flexFieldValues = (String[]) retrievedDO.getFlexFields().get(fieldName);
        assertEquals("The flex field should have exactly 3 values", 3, flexFieldValues.length);
        for (int i = 0; i < values.length; i++) {
            String flexFieldValue = flexFieldValues[i];
            String value = values[i];
            assertEquals("Values in multiselect flex field did not match default", value, flexFieldValue);
        }

        // create artifact without value
        ValueMap flexFields2 = new ValueMap();
        // An explicit empty array differs from omitting the field. The artifact stores no value,
        // and the value0 default is not applied.
        flexFields2.put(fieldName, new String[0]);
        ArtifactDO artifactDO2 = mTrackerService.createArtifact(flexTracker.key(),
                "Test Artifact - no multiselect value", "Test Description - no multiselect value", null, null, "Open", null, 2, 10, false, null, null, flexFields2, null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO2 = mTrackerService.getArtifactData(artifactDO2.key(), new UserSessionKey[0]);
        assertEquals(artifactDO2, retrievedDO2);
        // verify that no values were set
        ValueMap fields2 = retrievedDO2.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields2.size());
        String[] flexFieldValues2 = (String[]) retrievedDO2.getFlexFields().get(fieldName);
        // Zero values back confirms the empty array was kept instead of being replaced by the
        // default.
        assertEquals("The flex field should have exactly 0 values", 0, flexFieldValues2.length);
    }

    public void testEditArtifactMultiselectFlexField()
            throws Exception {
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);
        // Create a tracker to play around in        
        TrackerDO flexTracker = createTracker("flexTracker");
        // 15 values, value0 to value14, with value0 as the required field's default.
        int fieldCount = 15;
        String[] fieldValues = new String[fieldCount];
        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }
        String fieldName = "MultiselectFlexField";
        FolderPath trackerPath = flexTracker.getPath();
        TrackerKey trackerKey = flexTracker.key();
        // Add a multiselect field        
        mTrackerService.addField(trackerKey, fieldName, FieldDisplayType.MULTISELECT, 30, 1, true, false, false,
                fieldValues, new String[]{fieldValues[0]},null, null, null, new UserSessionKey[0]);
        ServiceUtil.getTestSupportService();
        // The artifact starts with value2 and value4.
        ValueMap flexFields = new ValueMap();
        // The first save replaces these two with a single value, and the second with three.
        String[] originalValues = new String[]{fieldValues[2], fieldValues[4]};
        flexFields.put(fieldName, originalValues);
        // The file attachment slot is passed as a typed null.
        StoredFileDO[] storedFileDO = null;
        //Create a bug now with and see updated flex fields are saved correctly        
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKey, "Test Artifact", "Test Description", null,
                null, "Open", null, 2, 10, false, null, null, flexFields, storedFileDO, null, new UserSessionKey[0]);
        // The re-read artifact is edited next, not the one returned by createArtifact.
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertEquals(artifactDO, retrievedDO);
        ValueMap fields = retrievedDO.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        String[] flexFieldValues = (String[]) fields.get(fieldName);
        assertEquals("The flex field should have exactly 2 values", 2, flexFieldValues.length);
        // Now lets change flex fields for artifact        
        ValueMap newFlexFields = new ValueMap();
        // Replaces the two values with only value1.
        newFlexFields.put(fieldName, new String[]{fieldValues[1]});
        retrievedDO.setFlexFields(newFlexFields);
        // Saving a shorter selection must remove the dropped values, not just add the new one.
        mTrackerService.setArtifactData(retrievedDO, new UserSessionKey[0]);
        // Verify that flex fields were edited        
        ArtifactDO retrievedDO2 = mTrackerService.getArtifactData(retrievedDO.key(), new UserSessionKey[0]);
        fields = retrievedDO2.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        flexFieldValues = (String[]) fields.get(fieldName);
        assertEquals("There should be exactly 1 value", 1, flexFieldValues.length);
        // After the first edit, only value1 remains.
        assertEquals("The field value was incorrect.", fieldValues[1], flexFieldValues[0]);
        // Add some monitors so we can check our modified message        
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // The monitor watches both the tracker and this artifact.
        UserDO monitorUser = createTestSuperUser("mntr");
        // Subscriptions are added after the first edit, so mail from that edit cannot reach the
        // monitor.
        monitoringService.createMonitoringSubscription(trackerPath, trackerKey, monitorUser.getUsername(),
                new UserSessionKey[0]);
        monitoringService.createMonitoringSubscription(artifactDO.getPath(), artifactDO.getId(),
                monitorUser.getUsername(), new UserSessionKey[0]);
        // Clear the email list so we don't have to worry about previous messages
        clearMessageList();
        // The test user is set as current again before the second edit, so the modifier name in
        // the mail is that user's full name.
        authenticationService.setCurrentUser(testUser);
        newFlexFields = new ValueMap();
        // The second edit sets value1, value3 and value5. value1 was already selected; value3 and
        // value5 are new, and the body checks look for those two.
        String[] newValues = new String[]{fieldValues[1], fieldValues[3], fieldValues[5]};
        newFlexFields.put(fieldName, newValues);
        retrievedDO2.setFlexFields(newFlexFields);
        // This save should produce the one notification counted below.
        mTrackerService.setArtifactData(retrievedDO2, new UserSessionKey[0]);
        ArtifactDO retrievedDO3 = mTrackerService.getArtifactData(retrievedDO2.key(), new UserSessionKey[0]);
        fields = retrievedDO3.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        flexFieldValues = (String[]) fields.get(fieldName);
        assertEquals("There should be exactly 3 value", 3, flexFieldValues.length);
        assertTrue("Unexpected values in flex field. Expected: " + Arrays.asList(newValues) + " Result: "
                + Arrays.asList(flexFieldValues), Arrays.asList(newValues).containsAll(Arrays.asList(flexFieldValues)));
        // The stored values must keep the given order: value1, value3, value5.
        for (int i = 0; i < newValues.length; i++) {
            String flexFieldValue = flexFieldValues[i];
            String newValue = newValues[i];
            assertEquals("Values in multiselect flex field did not match default", flexFieldValue, newValue);
        }
        // Wait for event queue to finish        
        Thread.sleep(30000);
        // Mail is sent from the event queue, so the test pauses before and after waiting for the
        // queue to empty before reading the message list.
        waitForEmptyEventQueue();
        // A further pause after the queue empties before the message list is read.
        Thread.sleep(10000);
        // Check number of recorded messages        
        List messageList = this.getMessageList();
        // One message is expected unless the artifact monitoring template is disabled, even though
        // the monitor watches both the tracker and the artifact.
        if (isTemplateDisabled("artifact_monitoring_template")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // A count of exactly one means the tracker and artifact subscriptions together yield a
            // single mail.
            assertEquals("Incorrect no. of emails send out during setArtifactData", 1, messageList.size());
        }
        // Iterate over expected messages to test attribute values        
        Iterator iterator = messageList.iterator();
        // Each header check reads index 0 of the value array getHeader returns.
        while (iterator.hasNext()) {
            // Test out header values            
            MimeMessage msg = (MimeMessage) iterator.next();
            assertEquals("X-TeamForge-ServerName header should match", mServerName,
                    msg.getHeader("X-TeamForge-ServerName")[0]);
            assertEquals("X-TeamForge-ProjectId header should match", mProjectData.getId().getGuid(),
                    msg.getHeader("X-TeamForge-ProjectId")[0]);
            assertEquals("X-TeamForge-Application header should match", ArtifactType.getType().getApplicationName(),
                    msg.getHeader("X-TeamForge-Application")[0]);
            assertEquals("X-TeamForge-FolderId header should match", flexTracker.getId().getGuid(),
                    msg.getHeader("X-TeamForge-FolderId")[0]);
            assertEquals("X-TeamForge-Type header should match", ArtifactType.getType().getObjectTypeName(),
                    msg.getHeader("X-TeamForge-Type")[0]);
            assertEquals("X-TeamForge-Artifact-Monitored header should match", "true",
                    msg.getHeader("X-TeamForge-Artifact-Monitored")[0]);
            // The assignee and status headers are compared with the artifact as created, since
            // neither was changed by the edits.
            assertEquals("X-TeamForge-AssignedTo header should match", artifactDO.getAssignedTo(),
                    msg.getHeader("X-TeamForge-AssignedTo")[0]);
            assertEquals("X-TeamForge-Status header should match", artifactDO.getStatus(),
                    msg.getHeader("X-TeamForge-Status")[0]);
            assertEquals("X-TeamForge-ItemId header should match", artifactDO.getId().getGuid(),
                    msg.getHeader("X-TeamForge-ItemId")[0]);
            // Test out message attributes            
            String subject = msg.getSubject();
            // Artifact change subjects start with Artifact changed: followed by the title, unlike
            // the tracker modified subjects elsewhere.
            assertEquals("Subject incorrect in edit artifact message", "Artifact changed: " + artifactDO.getTitle(),
                    subject);
            Address[] recipients = msg.getAllRecipients();
            // Only the first recipient is checked, and its address text must contain the monitor's
            // full name.
            assertTrue("Expected user : " + monitorUser.getFullName() + " is not in receipients: "
                    + recipients[0].toString(), recipients[0].toString().indexOf(monitorUser.getFullName()) >= 0);
            // Test body text of message            
            MimeMultipart mp = (MimeMultipart) msg.getContent();
            // Artifact mail arrives as a multipart message, unlike the tracker mails read directly
            // as a string, so the text is taken from the first body part.
            BodyPart part = mp.getBodyPart(0);
            String body = (String) part.getContent();
            // The link is the root URL plus /go/ plus the artifact guid.
            String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" + artifactDO.getId().getGuid();
            String modifiedBy = authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();
            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker title", body.indexOf(flexTracker.getTitle()) >= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain artifact url", body.indexOf(url) >= 0);
            assertTrue("Message body does not contain changed flex field name", body.indexOf(fieldName) >= 0);
            // Body must contain value3 and value5, the two values added by the second edit.
            assertTrue("Message body does not contain changed flex field value", body.indexOf(newValues[1]) >= 0);
            assertTrue("Message body does not contain changed flex field value", body.indexOf(newValues[2]) >= 0);
        }
    }

    /**
     * Builds the getter name from a field number and calls it by reflection, for example 7 gives
     * getFv7. Passing null cast to Class[] and Object[] means a no-argument method and no
     * arguments. A number with no matching getter throws NoSuchMethodException.
     */
    private String getFieldValue(ArtifactDetailRow row, int fieldNumber)
            throws Exception {
        Method getter = ArtifactDetailRow.class.getMethod("getFv" + fieldNumber, (Class[]) null);
        return (String) getter.invoke(row, (Object[]) null);
    }

    /**
     * Same reflection pattern as getFieldValue, for the getText getters, so 3 calls getText3.
     */
    private String getTextValue(ArtifactDetailRow row, int fieldNumber)
            throws Exception {
        Method getter = ArtifactDetailRow.class.getMethod("getText" + fieldNumber, (Class[]) null);
        return (String) getter.invoke(row, (Object[]) null);
    }


    public void testDefaultFlexFieldValue()
            throws Exception {
        // The session is prepared by the base class before the field is added.
        setUpSession(true);
        String field1Name = "Color";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        // The field is hidden on create and optional, with blue as its single default.
        boolean hideOnCreate = true;
        String[] values = new String[]{"red", "green", "blue"};
        // The expected values are exactly this array, one value: blue.
        String[] defaultValues = new String[]{values[2]};
        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired,
                disabled, hideOnCreate, values, defaultValues, null, null, null, new UserSessionKey[0]);
        // The tracker is re-read after the field is added; the result is not kept.
        mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        String description = "artifact created with no value specified for Color";
        String summary = "summary of " + description;
        // The map stays empty, so Color is simply not given, as opposed to given an empty array.
        ValueMap flexFields = new ValueMap();
        // Add values for hardcoded fields        
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        // Group, category and status take each field's first value, so only Color is left to its
        // default.
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                category, status, null, 3, 10, false, null, null, flexFields, null,null,new UserSessionKey[0]);
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // The dropdown value comes back as an array, here expected to hold blue alone.
        String[] flexFieldValues = (String[]) retrievedArtifactDO.getFlexFields().get(field1Name);
        // Omitting the field applies its default, while an explicit empty array, as in the
        // optional multiselect test, does not.
        assertEquals("Created artifact should have the same number of default values we set for our dropdown field",
                defaultValues.length, flexFieldValues.length);
        for (int i = 0; i < defaultValues.length; i++) {
            String defaultValue = defaultValues[i];
            String flexFieldValue = flexFieldValues[i];
            assertEquals("Created artifact should have the default value we set for our dropdown field", defaultValue,
                    flexFieldValue);
        }
    }

    public void testDeleteFlexField()
            throws Exception {
        // Setup data 
        setUpSession(true);
        // A text field that will be deleted after two artifacts have stored a value in it.
        String field1Name = "textField to be deleted";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        // Get last modified time before adding field to the tracker        
        TrackerDO trackerDOBefore = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // sleep for a sec                
        Thread.sleep(1000);
        // Add a field to the tracker
        FieldDO fieldDO = mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.TEXT, displaySize, 1,
                isRequired, disabled, hideOnCreate, null, null, null, null, null, new UserSessionKey[0]);
        // Get last modified time after adding the field        
        TrackerDO trackerDOAfterAdd = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // sleep for a sec  
        Thread.sleep(1000);
        // Both artifacts store the same text, which later serves as a search term that must no
        // longer match.
        String description = "artifact created with soon-to-be-deleted field";
        String summary = "summary of " + description;
        ValueMap flexFields = new ValueMap();
        String textValue = "sample value for soon-to-be-deleted field";
        // Text field values are put as a plain string.
        flexFields.put(field1Name, textValue);
        // Add values for hardcoded fields        
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        // Create an artifact		
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                category, status, null, 3, 10, false, null, null, flexFields, null, null ,new UserSessionKey[0]);
        // A second artifact with identical values gives the artifact monitor a second
        // subscription.
        ArtifactDO createdArtifact2DO = mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                category, status, null, 3, 10, false, null, null, flexFields, null, null, new UserSessionKey[0]);
        // create monitoring subscribers        
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // The tracker monitor gets view rights through a new project role before subscribing.
        UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
        grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder",
                mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(mTrackerPath, mTrackerKey, trackerUser.getUsername(),
                new UserSessionKey[0]);
        // The artifact monitor subscribes to both artifacts but not to the tracker.
        UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
        grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder",
                mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(createdArtifactDO.getPath(), createdArtifactDO.getId(),
                artifactUser.getUsername(), new UserSessionKey[0]);
        monitoringService.createMonitoringSubscription(createdArtifact2DO.getPath(), createdArtifact2DO.getId(),
                artifactUser.getUsername(), new UserSessionKey[0]);
        // A third user with no subscriptions; any mail reaching this user fails the recipient
        // check.
        createTestUser("test", getRandomSfName("user"));
        // Make sure we have a flex field value for the artifact, and that it's being retrieved properly        
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // Confirms the text value is stored before deletion, so the empty results later are due to
        // the delete.
        String flexFieldValue = (String) retrievedArtifactDO.getFlexFields().get(field1Name)[0];
        assertEquals("Created artifact should have the value we set for our text field", textValue, flexFieldValue);
        // Clearing here leaves only mail caused by the deletion in the list.
        clearMessageList();
        // The field id is cast to FieldKey for deleteField.
        mTrackerService.deleteField((FieldKey) fieldDO.getId(), new UserSessionKey[0]);
        // Check if the LMT of the tracker has incremented          
        TrackerDO trackerDOAfterDelete = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // Two checks on three snapshots taken one second apart: before the add, after the add, and
        // after the delete. Each must be strictly later than the previous. The first check's
        // message says deleting, though it compares the add.
        assertTrue("Last Modified Time is not updated on deleting field",
                trackerDOBefore.getLastModifiedDate().getTime() < trackerDOAfterAdd.getLastModifiedDate().getTime());
        // The delete must move the modified time past the after-add snapshot.
        assertTrue("Last Modified Time is not updated on deleting field", trackerDOAfterAdd.getLastModifiedDate()
                .getTime() < trackerDOAfterDelete.getLastModifiedDate().getTime());
        // Verify that emails were generated for tracker and artifact monitoring users        
        List messageList = this.getMessageList();
        boolean trackerFieldMonitorMsgSent = false;
        boolean artifactFieldMonitorMsgSent = false;
        // One message is expected unless the field-deleted template is disabled.
        if (isTemplateDisabled("tracker_field_deleted_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // Both monitors together yield a single message, whose recipients the loop below
            // checks.
            assertEquals("Incorrect no. of emails send out during deleteField", 1, messageList.size());
        }
        Iterator iterator = messageList.iterator();
        while (iterator.hasNext()) {
            MimeMessage msg = (MimeMessage) iterator.next();
            // Test out message attributes            
            String subject = msg.getSubject();
            // Same tracker modified subject format as for field additions.
            assertEquals("Subject incorrect in deleteField message",
                    TrackerType.getType().getObjectTypeName() + " modified: "+mTrackerData.getTitle(), subject);
            Address[] recipients = msg.getAllRecipients();
            // Test out body of message            
            String body = (String) msg.getContent();
            String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" + mTrackerData.getId().getGuid();
            // The body must name the deleted field as A field was deleted: followed by the field
            // name.
            String fieldString = "A field was deleted: " + field1Name;
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
            String modifiedBy = authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();
            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker id and title", body.indexOf(mTrackerData.getId()
                    .getGuid()
                    + ": " + mTrackerData.getTitle()) >= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain tracker url", body.indexOf(url) >= 0);
            // Make sure we got the tracker field change message and deleted artifact field change message            
            for (int i = 0; i < recipients.length; i++) {
                Address recipient = recipients[i];
                // A recipient counts as a monitor only when the body also holds the deleted-field
                // text. Anyone else fails the test.
                if (recipient.toString().indexOf(trackerUser.getFullName()) >= 0) {
                    if (body.indexOf(fieldString) >= 0) {
                        trackerFieldMonitorMsgSent = true;
                    }
                } else if (recipient.toString().indexOf(artifactUser.getFullName()) >= 0) {
                    if (body.indexOf(fieldString) >= 0) {
                        artifactFieldMonitorMsgSent = true;
                    }
                } else {
                    fail("Monitoring message sent to incorrect recipient: " + recipient);
                }
            }
        }
        // Requires that the tracker monitor was among the recipients of the deletion text, unless
        // that template is disabled.
        if (isTemplateDisabled("tracker_field_deleted_notification")) {
            assertFalse("Should be no emails with template disabled", trackerFieldMonitorMsgSent);
        } else {
            assertTrue("Tracker monitoring message not sent for 'Tracker Field deleted'", trackerFieldMonitorMsgSent);
        }
        // Make sure we can no longer search for an artifact with the value formerly found in this field        
        this.waitForEmptySearchQueue();
        SearchService searchService = ServiceUtil.getSearchService();
        // After indexing settles, the deleted field's text must not find either artifact.
        ArtifactList artifactList = (ArtifactList) searchService.findSomething("+" + textValue, ArtifactType.getType(),
                new ProjectPath[]{mProjectData.getPath()}, true, false, false, false, new UserSessionKey[0]);
        // Both artifacts once held this text, so zero hits shows the deleted value is gone from
        // search.
        assertEquals("Number of artifacts found should be zero", 0, artifactList.size());
        // Test that re-creating a field (even if it's named after the former field) doesn't 
        // re-map the existing (now unshown) field values to the new field        
        String field2Name = "Second created text field";
        // A new text field is added after the delete, under a different name.
        mTrackerService.addField(mTrackerKey, field2Name, FieldDisplayType.TEXT, displaySize, 1, isRequired, disabled,
                hideOnCreate, null, null, null, null, null, new UserSessionKey[0]);
        // The old artifact is re-read to see what it shows for the new field.
        ArtifactDO artifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // The new field must be empty on the old artifact, so values of the deleted field are not
        // carried into a field added later.
        assertTrue("artifact should have empty value for newly created text field", StringUtil.isEmpty((String) artifactDO
                .getFlexFields().get(field2Name)[0]));
    }

    public void testDeleteMultiselectFlexField() throws Exception {

        //Set up a super user
        setUpSession(true);
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        // Save the lastModifiedDate of tracker before deleting a field.
        long timeBeforeUpdate = mTrackerData.getLastModifiedDate().getTime();
        // The baseline comes from the setUp tracker object, and the one-second pause keeps the
        // later modified time strictly greater.
        Thread.sleep(1000);

        int fieldCount = 15;
        String[] fieldValues = new String[fieldCount];

        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }

        String fieldName = "multiselectFlexField";
        FieldService fieldService = ServiceUtil.getFieldService();
        // Required multiselect created through the field service with all 15 values as defaults.
        // Its returned FieldDO supplies the id used for deletion.
        FieldDO fieldDO = fieldService.createMultiselectField(mTrackerData.key(), fieldName, 10, "String", true, false,
                                                              false, fieldValues, fieldValues, null,
                                                              new UserSessionKey[0]);
        ValueMap flexFields = new ValueMap();
        String[] values = {
                              fieldValues[2], fieldValues[4], fieldValues[6]
                          };

        // The artifact holds value2, value4 and value6 in the field about to be deleted.
        flexFields.put(fieldName, values);

        // Group and category are null and status is Open.
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "Test Artifact", "Test Description", null,
                                    null, "Open", null, 2, 10, false, null, null, flexFields,
                                    null, null, new UserSessionKey[0]);

        // create a monitor
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        UserDO monitorUser = createTestUser("test", getRandomSfName("user"));

        // The monitor watches only the tracker, not the artifact.
        grantPermission(monitorUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder",
                        mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(mTrackerPath, mTrackerKey, monitorUser.getUsername(),
                new UserSessionKey[0]);
        // Only mail from the delete below is counted.
        clearMessageList();

        // Now delete the flex field
        mTrackerService.deleteField(fieldDO.getId(), new UserSessionKey[0]);
        // The tracker is re-read to compare its modified time with the setUp baseline.
        TrackerDO trackerDOAfterDelete = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);

        // The delete, together with the field creation before it, must leave the modified time
        // past the setUp value.
        assertTrue("Last Modified Time is not updated on deleting field",
                   timeBeforeUpdate < trackerDOAfterDelete.getLastModifiedDate().getTime());

        ArtifactDO artifactAfterDelete = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        ValueMap flexFieldsAfter = artifactAfterDelete.getFlexFields();

        // After deletion, get returns null for the removed field rather than an empty array.
        assertNull("Should not find multiselect field after delete", flexFieldsAfter.get(fieldName));

        List messageList = getMessageList();
        boolean trackerFieldMonitorMsgSent = false;

        // Zero mails only when both the artifact monitoring and field-deleted templates are
        // disabled; otherwise one.
        if (isTemplateDisabled("artifact_monitoring_template")
                && isTemplateDisabled("tracker_field_deleted_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // One mail is expected, for the single tracker monitor.
            assertEquals("Incorrect no. of emails send out during deleteField", 1, messageList.size());
        }

        Iterator iterator = messageList.iterator();

        while (iterator.hasNext()) {
            MimeMessage msg = (MimeMessage) iterator.next();
            String subject = msg.getSubject();

            assertEquals("Subject incorrect in deleteField message",
                         TrackerType
                         .getType().getObjectTypeName() + " modified: " + mTrackerData
                         .getTitle(), subject);

            Address[] recipients = msg.getAllRecipients();
            String body = (String) msg.getContent();
            String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" + mTrackerData.getId().getGuid();
            // The deleted-field text uses the name from the FieldDO returned at creation.
            String fieldString = "A field was deleted: " + fieldDO.getName();
            String modifiedBy = authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();

            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker id and title",
                       body.indexOf(mTrackerData.getId().getGuid() + ": " + mTrackerData.getTitle()) >= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain tracker url", body.indexOf(url) >= 0);

            for (int i = 0; i < recipients.length; i++) {
                Address recipient = recipients[i];

                // Only the one monitor may receive mail; any other recipient fails.
                if (recipient.toString().indexOf(monitorUser.getFullName()) >= 0) {
                    if (body.indexOf(fieldString) >= 0) {
                        trackerFieldMonitorMsgSent = true;
                    }
                } else {
                    fail("Monitoring message sent to incorrect recipient: " + recipient);
                }
            }
        }

        // Unless the field-deleted template is disabled, the monitor must have received the
        // deleted-field text.
        if (isTemplateDisabled("tracker_field_deleted_notification")) {
            assertFalse("Should be no emails with template disabled", trackerFieldMonitorMsgSent);
        } else {
            assertTrue("Tracker monitoring message not sent for 'Tracker Field deleted'", trackerFieldMonitorMsgSent);
        }
    }


    public void testAddRequiredMultiselectFlexField() throws Exception {

        //Set up a super user
        setUpSession(true);
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        // The artifact is created before the field exists, with no flex values.
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "Test Artifact", "Test Description", null,
                                    null, "Open", null, 2, 10, false, null, null, null, null,
                                    null, new UserSessionKey[0]);
        int fieldCount = 15;
        String[] fieldValues = new String[fieldCount];

        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }

        // Three defaults, value2, value4 and value6, on a required field.
        String[] defaultValues = {
                                     fieldValues[2], fieldValues[4], fieldValues[6]
                                 };
        String fieldName = "multiselectFlexField";

        // The field is added as required with those defaults after the artifact already exists.
        mTrackerService.addField(mTrackerKey, fieldName, FieldDisplayType.MULTISELECT, 10, 10, true, false, false,
                                 fieldValues, defaultValues, null, null, null, new UserSessionKey[0]);

        ArtifactDO artifactAfterCreateField = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        ValueMap flexFieldsAfter = artifactAfterCreateField.getFlexFields();
        // The new field appears on the older artifact as an array.
        String[] values = (String[]) flexFieldsAfter.get(fieldName);

        assertNotNull("Should find newly created multiselect field", values);
        // The array is present but empty, so neither the required flag nor the defaults fill in
        // values for existing artifacts.
        assertEquals("Should have no values selected", 0, values.length);
    }

    public void testModifyFlexFieldNameAndOthersAtSameTime() throws Exception {
        FieldDO customField = null;
        FieldKey fieldKey = null;
        boolean isRequired = true;
        String fieldName = getRandomSfName("field");
        // Random names keep the field and its values unique, so the rename and removal below
        // cannot collide with earlier data.
        String valueString1 = getRandomSfName("red");
        String valueString2 = getRandomSfName("green");
        String valueString3 = getRandomSfName("yellow");
        String[] initialValues = {
                                     valueString1, valueString2, valueString3
                                 };

        // A required dropdown with three values and the second, green, as its default.
        customField = mTrackerService
            .addField(mTrackerKey, fieldName, FieldDisplayType.DROPDOWN, 30, 1, isRequired, false, false,
                      initialValues, new String[] {
            valueString2
        }, null, null, null, new UserSessionKey[0]);
        // The field key is kept so the field can be fetched by key instead of by name, since the
        // name is about to change.
        fieldKey = customField.key();

        // The fetch by key returns a fresh copy, which is what gets edited and saved.
        FieldDO fieldData = mFieldService.getFieldData(fieldKey, new UserSessionKey[0]);

        // now change both the name of the field and also its values
        fieldData.setName(fieldName + "mod");

        // Builds a copy of the values without index 0. Worked numbers: red, green and yellow
        // become green and yellow, so the new array has 3 - 1 = 2 entries.
        FieldValueDO[] valueArray = fieldData.getFieldValues();
        FieldValueDO[] newValueArray = new FieldValueDO[valueArray.length - 1];

        // Shifts each value down by one index, from 1 to 0 and from 2 to 1.
        for (int i = 1; i < valueArray.length; i++) {
            newValueArray[i - 1] = valueArray[i];
        }

        // remove the first value
        fieldData.setFieldValues(newValueArray);
        // Rename and value removal go in one save. The test passes as long as setFieldData1 throws
        // nothing.
        mTrackerService.setFieldData1(fieldData, new UserSessionKey[0]);
    }

    /**
     * Make sure that when a user is deleted, his artifacts get assigned to "nobody" and that
     * these artifacts get modified.
     *
     * @throws Exception
     */
    public void testUserDeletionHandling() throws Exception {

        // create an artifact which will get assigned to the new user
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                    null, 3, 10, false, mUserData.getUsername(), null, null,
                                    null, null, new UserSessionKey[0]);

        // switch to nobody user for running as user deletion privs
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // The nobody user becomes current while the setUp user is removed, using the base class
        // session key.
        authenticationService.setCurrentUser(getUserService().getNobodyUserData(new UserSessionKey[] {
                                                 mUserSessionKey
                                             }));

        // remove the user
        UserDO userData = getUserService().getUserData(mUserData.getUsername(), new UserSessionKey[] {
                              mUserSessionKey
                          });

        // Removal is done by setting the user's status to REMOVED and saving the user.
        userData.setStatus(UserStatus.REMOVED);
        // Saving the status change is what triggers reassignment of that user's artifacts.
        getUserService().setUserData(userData, new UserSessionKey[] {
                                         mUserSessionKey
                                     });
        // Reassignment happens through queued events, so the queue must be empty before the
        // artifact is re-read.
        waitForEmptyEventQueue();

        // reget and verify that the artifact was modified and assigned to nobody
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        // The artifact created for the removed user must now be assigned to the user named nobody.
        assertEquals("assigned user is nobody", artifactDO.getAssignedTo(), "nobody");
    }

    /**
     * Make sure that when a user is removed from project, his artifacts get assigned to "nobody" and that
     * these artifacts get modified.
     *
     * @throws Exception
     */
    public void testUserMembershipRemovalHandling() throws Exception {

        // create a test user
        UserDO userDO = createTestUser("trkr");
        // A fresh user becomes a project member, separate from the setUp user.
        ProjectKey projectId = mProjectData.key();
        // Membership is required before the user can be given the project role and take the
        // assignment.
        addProjectMember(projectId, userDO.getUsername());

        // Create a new role for the user
        RBACService rbacService = ServiceUtil.getRBACService();
        // A new role with the tracker_edit cluster over every resource lets the user hold tracker
        // artifacts.
        RoleDO role1 = rbacService.createRole(getRandomSfName("role"), mProjectData.getPath(), "Test role",
                                              new UserSessionKey[0]);
        // The cluster is added by name to the role key.
        rbacService.addCluster(role1.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);

        // add the user to the above role.
        addUser(userDO.getUsername(), role1.key(), mProjectData.getPath());

        // create an artifact which will get assigned to the new user
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                    null, 2, 10, false, userDO.getUsername(), null, null,
                                    null, null, new UserSessionKey[0]);

        // remove the user
        removeProjectMember(projectId, userDO.getUsername());

        // wait for event publishing
        waitForEmptyEventQueue();

        // reget and verify that the artifact was modified and assigned to nobody
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        // After the membership is removed and events are processed, the artifact must be
        // reassigned to nobody.
        assertEquals("assigned user is nobody", artifactDO.getAssignedTo(), "nobody");
    }

    /**
     * Test create artifact closeDate, when the artifact is created with 'Open' or 'Closed' status.
     *
     * @throws Exception
     */
    public void testCreateArtifactCheckClosedDate() throws Exception {

        // create a test user
        createTestUser("trkr");

        // Created directly with status Closed and assignee nobody.
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null,
                                    "Closed", null, 2, 10, false, "nobody", null, null, null,
                                    null, new UserSessionKey[0]);

        // Creating an artifact as Closed must set a close date immediately.
        assertNotNull("The closedDate should not be null.", artifactDO.getCloseDate());

        // A second artifact with status Open.
        ArtifactDO artifactDO2 = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                     null, 2, 10, false, "nobody", null, null, null, null,
                                     new UserSessionKey[0]);

        // An Open artifact must have no close date.
        assertNull("The closedDate should be null.", artifactDO2.getCloseDate());
    }


    /**
     * Test setArtifact closeDate, when the artifact status is set via  'Open' or 'Closed'.
     *
     * @throws Exception
     */
    public void testSetArtifactDataCheckClosedDate() throws Exception {

        // create a test user
        createTestUser("trkr");

        // Starts Open, then the status moves Closed and back to Open, re-reading after each save.
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                    null, 2, 10, false, "nobody", null, null, null, null,
                                    new UserSessionKey[0]);

        // A new Open artifact has no close date.
        assertNull("The closedDate should be null.", artifactDO.getCloseDate());

        // Changing the status to Closed and saving must set a close date.
        artifactDO.setStatus("Closed");
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        // The value is checked on the re-read copy, so it is what was stored.
        assertNotNull("The closedDate should not be null.", artifactDO.getCloseDate());

        // Reopening must clear the close date again.
        artifactDO.setStatus("Open");
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        // After reopening, the close date is null once more.
        assertNull("The closedDate should be null.", artifactDO.getCloseDate());
    }

    //Test Cases for TrackerSummary
    public void listTrackerSummary() throws Exception {

        //Tracker 1 Artifacts 
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 1);
        // Tracker one gets four Open artifacts at priorities 1 to 4, one each.
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 2);
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 3);
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 4);

        //Create Tracker 2
        TrackerDO tracker2 = createTracker("Test Tracker 2");

        //Tracker 2 Artifacts 
        createArtifact(tracker2.key(), "Artifact 2.1", "Open", 1);
        // Tracker two gets three Open artifacts at priorities 1, 2 and 2, and one Closed artifact
        // at priority 2.
        createArtifact(tracker2.key(), "Artifact 2.2", "Open", 2);
        createArtifact(tracker2.key(), "Artifact 2.3", "Open", 2);
        createArtifact(tracker2.key(), "Artifact 2.4", "Closed", 2);

        // The summary covers every tracker in the project, one row per tracker.
        TrackerSummaryList summaryList = mTrackerService.listTrackerSummary(mProjectData.key(), new UserSessionKey[0]);

        // Two rows are expected, one for each tracker created in the project.
        assertEquals("Summary list size", 2, summaryList.size());

        // Rows are read by index, so the list must put the setUp tracker first.
        TrackerSummaryRow summaryRow1 = (TrackerSummaryRow) summaryList.get(0);
        assertEquals("Row 1 Open Count", 4, summaryRow1.getTotalOpen());
        assertEquals("Row 1 Closed Count", 0, summaryRow1.getTotalClosed());
        assertEquals("Row 1 Open Priority 1", 1, summaryRow1.getOpenPriority1());
        assertEquals("Row 1 Open Priority 2", 1, summaryRow1.getOpenPriority2());
        assertEquals("Row 1 Open Priority 3", 1, summaryRow1.getOpenPriority3());
        assertEquals("Row 1 Open Priority 4", 1, summaryRow1.getOpenPriority4());
        assertEquals("Row 1 Open Priority 5", 0, summaryRow1.getOpenPriority1());

        // The second row is expected to describe the tracker created here.
        TrackerSummaryRow summaryRow2 = (TrackerSummaryRow) summaryList.get(1);
        assertEquals("Row 1 Open Count", 3, summaryRow2.getTotalOpen());
        assertEquals("Row 1 Closed Count", 1, summaryRow2.getTotalClosed());
        assertEquals("Row 1 Open Priority 1", 1, summaryRow2.getOpenPriority1());
        assertEquals("Row 1 Open Priority 2", 3, summaryRow2.getOpenPriority2());
        assertEquals("Row 1 Open Priority 3", 0, summaryRow2.getOpenPriority3());
        assertEquals("Row 1 Open Priority 4", 0, summaryRow2.getOpenPriority4());
        assertEquals("Row 1 Open Priority 5", 0, summaryRow2.getOpenPriority1());
    }

    /**
     * Creates a tracker in the setUp project with a random name and the given title.
     */
    private TrackerDO createTracker(String title) throws Exception {

        // Uses a fixed icon file and the same null and false arguments as the other tracker
        // creations.
        return mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"), title,
                "Tracker created and used during junit tests.", "icon_02.png", null, false, new UserSessionKey[0]);
    }

    /**
     * Creates an artifact in the given tracker with the given title, status and priority.
     * Description, estimated effort 10 and assignee nobody are fixed, and group, category,
     * customer and flex fields are left null.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, String title, String status, int priority) throws Exception {

        // Returns the created artifact unchanged, so callers can use its key and path.
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKey, title, "Artifact created for testing", null,
                                    null, status, null, priority, 10, false, "nobody", null, null, null,null,
                                    new UserSessionKey[0]);

        return artifactDO;
    }

    /**
     * Creates an Open, priority 3 artifact in the given tracker assigned to the given username. A
     * null username leaves the assignee argument null.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, String assignedUsername) throws Exception {
        // The title and description are fixed, so callers tell these artifacts apart only by
        // assignee.
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKey, "Test artifact",
                                    "Artifact created for testing", null, null, "Open", null, 3,
                                    10, false, assignedUsername, null, null, null, null, new UserSessionKey[0]);

        return artifactDO;
    }

    public void testListMyAssignedArtifacts() throws Exception {

        // create a super user
        UserDO testUser = createTestSuperUser("user");

        // A super user is made current to set up fields and create artifacts, while the artifacts
        // are assigned to the setUp user.
        mAuthenticationService.setCurrentUser(testUser);

        String description = "My assigned artifact";
        String summary = "test artifact - ";

        // add some custom fields to the tracker
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        FieldDO customerField = mFieldService.getFieldData(mTrackerKey, "customer", new UserSessionKey[0]);

        // The source tracker gets the fixed test values, so getFirstValue yields Status1, Group1,
        // Category1 and Customer.
        setupCustomFieldsForTestTracker(statusField, groupField, categoryField, customerField);

        // These first values are used for artifacts in the setUp tracker.
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        String customer = getFirstValue(customerField);

        // create a new tracker with the same fields.
        TrackerDO trackerData2 = mTrackerService.createTrackerFolder(mProjectData.key(), "tracker2",
                                     "Second test Tracker", "Second test Tracker description", "icon_01.png", null,
                                     false, new UserSessionKey[0]);
        // The second tracker has a fixed name and the same field setup, so its artifacts use the
        // same value strings.
        TrackerKey trackerKey2 = trackerData2.key();

        FieldDO groupField2 = mFieldService.getFieldData(trackerData2.key(), "group", new UserSessionKey[0]);
        FieldDO statusField2 = mFieldService.getFieldData(trackerData2.key(), "status", new UserSessionKey[0]);
        FieldDO categoryField2 = mFieldService.getFieldData(trackerData2.key(), "category", new UserSessionKey[0]);
        FieldDO customerField2 = mFieldService.getFieldData(trackerData2.key(), "customer", new UserSessionKey[0]);

        // The same status, group, category and customer values are set on the second tracker.
        setupCustomFieldsForTestTracker(statusField2, groupField2, categoryField2, customerField2);

        String group2 = getFirstValue(groupField2);
        String status2 = getFirstValue(statusField2);
        String category2 = getFirstValue(categoryField2);
        String customer2 = getFirstValue(customerField2);

        // create a few assigned artifacts for the current user
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary + "1", description, group,
                                           category, status, customer, 2, 10, false,
                                           mUserData.getUsername(), null, null, null, null, new UserSessionKey[0]);
        // Three artifacts assigned to the setUp user: priority 2 and priority 1 in tracker one,
        // and priority 3 in tracker two.
        ArtifactDO createdArtifactDO2 = mTrackerService.createArtifact(mTrackerKey, summary + "2", description, group,
                                            category, status, customer, 1, 4, false,
                                            mUserData.getUsername(), null, null, null, null, new UserSessionKey[0]);
        // The third assigned artifact sits in the second tracker, so the listing must span
        // trackers.
        ArtifactDO createdArtifactDO3 = mTrackerService.createArtifact(trackerKey2, summary + "3", description, group2,
                                            category2, status2, customer2, 3, 4, false,
                                            mUserData.getUsername(), null, null, null, null, new UserSessionKey[0]);

        // create some artifacts assigned to other users
        String nobodyUsername = ServiceUtil.getUserService().getNobodyUserData(new UserSessionKey[0]).getUsername();

        // Two priority 1 artifacts assigned to nobody, one per tracker, must not show up in the
        // setUp user's list despite their high priority.
        mTrackerService.createArtifact(mTrackerKey, summary + "4", description, group, category, status, customer,
                                       1, 4, false, nobodyUsername, null, null, null, null,
                                       new UserSessionKey[0]);
        mTrackerService.createArtifact(trackerKey2, summary + "5", description, group2, category2, status2, customer2,
                                       1, 4, false, nobodyUsername, null, null, null, null,
                                       new UserSessionKey[0]);

        // The setUp user becomes current, since the listing returns the current user's assigned
        // artifacts.
        mAuthenticationService.setCurrentUser(mUserData);

        // now list the assigned artifacts
        ArtifactList myAssignedArtifacts = mTrackerService.listMyAssignedArtifacts(null, null, -1, true,
                                               new UserSessionKey[0]);

        // The expected order by priority is createdArtifactDO2 at 1, createdArtifactDO at 2, then
        // createdArtifactDO3 at 3.
        ArtifactDO [] createdArtifacts = { createdArtifactDO2, createdArtifactDO, createdArtifactDO3 };

        // Checks count, order and per-row details against that array.
        verifyMyAssignedArtifacts(myAssignedArtifacts, createdArtifacts);
    }

    // verifies that the orders of the given artifacts in the given ArtifactList
    // are correct
    private void verifyMyAssignedArtifacts(ArtifactList myAssignedArtifacts, ArtifactDO[] createdArtifacts)
            throws Exception {
        // The row count must match exactly, so extra assigned artifacts fail here, before the
        // per-row checks.
        assertEquals("Incorrect count of artifacts assigned to me", createdArtifacts.length,
                myAssignedArtifacts.getRowCount());
        // Rows are read in listing order and paired with the expected array by position.
        Iterator iter = myAssignedArtifacts.iterator();
        for (int i = 0; i < createdArtifacts.length; i++) {
            ArtifactDO createdArtifact = createdArtifacts[i];
            ArtifactDetailRow row = (ArtifactDetailRow) (iter.next());
            // compare artifacts
            assertEquals("Highest priority listed first, lowest last", new Integer(i + 1), row.getPriority());
            // Title and priority of each row must equal those of the artifact in the same
            // position.
            assertEquals("Artifact summary matches", createdArtifact.getTitle(), row.getTitle());
            assertEquals("priority should match", new Integer(createdArtifact.getPriority()), row.getPriority());
            assertEquals("title should match", createdArtifact.getTitle(), row.getTitle());

            // check the tracker's project information
            assertEquals("Project name should match", mProjectData.getTitle(), row.getProjectTitle());
            // Every row must carry the project title and path of the setUp project, including the
            // artifact from the second tracker.
            assertEquals("Project path should match", mProjectData.getPath().getPathString(), row
                    .getProjectPathString());
            // Each row must carry tracker icon information.
            assertNotNull("Tracker icon information should be present", row.getTrackerIcon());
        }
    }

    public void testListArtifactDetail() throws Exception {
        FieldDO fld1_1 = null;
        FieldDO fld1_2 = null;
        FieldDO fld1_3 = null;
        ArtifactDetailList detailList;
        ArtifactDO artifact1;
        ArtifactDO artifact2;
        ArtifactDO artifact3;
        ValueMap values1;
        ValueMap values2;
        ValueMap values3;

        // The session is prepared before the fields are added.
        setUpSession(true);
        // add the fields
        fld1_1 = mTrackerService.addField(mTrackerKey, "First Test Field",
                FieldDisplayType.DROPDOWN, 3, 1, true, false, false,
                new String[]{"foo1", "default1", "bar1", "baz1"},
                new String[]{"default1"}, null, null, null, new UserSessionKey[0]);
        // Second field is optional and hidden on create, with bar2 as its default.
        fld1_2 = mTrackerService.addField(mTrackerKey, "Second Test Field",
                FieldDisplayType.DROPDOWN, 5, 1, false, false, true,
                new String[]{"foo2", "default2", "bar2"},
                new String[]{"bar2"}, null, null, null, new UserSessionKey[0]);
        // The text field is disabled and has default1 as its default value.
        fld1_3 = mTrackerService.addField(mTrackerKey, "Third Test Field",
                FieldDisplayType.TEXT, 15, 1, false, true, false, null,
                new String[]{"default1"}, null, null, null, new UserSessionKey[0]);

        String multiSelectName1 = "Multi Select 1";
        String multiSelectName2 = "Multi Select 2";
        String multiSelectName3 = "Multi Select3";
        // Three optional multiselects with no defaults; their names form the set that decides how
        // a field is compared.
        mTrackerService.addField(mTrackerKey, multiSelectName1,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[]{"multiSelectValue1", "multiSelectValue2", "multiSelectValue3"},
                null, null, null, null, new UserSessionKey[0]);
        mTrackerService.addField(mTrackerKey, multiSelectName2,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[]{"foobar1", "foobar2", "foobar3"},
                null, null, null, null, new UserSessionKey[0]);
        mTrackerService.addField(mTrackerKey, multiSelectName3,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[]{"Last value", "One more"},
                null, null, null, null, new UserSessionKey[0]);
        // The set marks fields whose values come from the row's multiselect map rather than from a
        // getter.
        Set multiSelectNames = new HashSet();
        multiSelectNames.add(multiSelectName1);
        multiSelectNames.add(multiSelectName2);
        multiSelectNames.add(multiSelectName3);

        // set up the getter methods for each field
        HashMap fieldMethods = new HashMap();
        // The getter name is get plus the member name with its first letter uppercased, for
        // example a member name fv0 gives getFv0.
        String methodName1 = "get" + fld1_1.getMemberName().substring(0, 1).toUpperCase()
                + fld1_1.getMemberName().substring(1);
        String methodName2 = "get" + fld1_2.getMemberName().substring(0, 1).toUpperCase()
                + fld1_2.getMemberName().substring(1);
        String methodName3 = "get" + fld1_3.getMemberName().substring(0, 1).toUpperCase()
                + fld1_3.getMemberName().substring(1);
        // Getters are looked up by field name, so each dropdown and text field can be read from a
        // row by reflection.
        fieldMethods.put(fld1_1.getName(), ArtifactDetailRow.class.getMethod(methodName1, (Class[]) null));
        fieldMethods.put(fld1_2.getName(), ArtifactDetailRow.class.getMethod(methodName2, (Class[]) null));
        fieldMethods.put(fld1_3.getName(), ArtifactDetailRow.class.getMethod(methodName3, (Class[]) null));

        // Artifact one sets every field, including an explicit empty array for Multi Select3.
        values1 = new ValueMap();
        values1.put("First Test Field", "foo1");
        values1.put("Second Test Field", "foo2");
        values1.put("Third Test Field", "I am a text field");
        values1.put(multiSelectName1, new String[]{"multiSelectValue1", "multiSelectValue3"});
        values1.put(multiSelectName2, new String[]{"foobar1"});
        values1.put(multiSelectName3, new String[0]);

        artifact1 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 1", "Test 1", null,
                        null, "Open", null, 5, 10, false, "nobody", null, values1, null, null,
                        new UserSessionKey[0]);

        // Artifact two omits Second Test Field and Multi Select 2, so those are whatever the
        // service fills in.
        values2 = new ValueMap();
        values2.put("First Test Field", "bar1");
        values2.put("Third Test Field", "I am blank.");
        values2.put(multiSelectName1, new String[]{"multiSelectValue1"});
        values2.put(multiSelectName3, new String[]{"Last value"});
        artifact2 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 2", "Test 2", null,
                        null, "Open", null, 1, 6, false, "nobody", null, values2, null, null,
                        new UserSessionKey[0]);

        // Artifact three sets only the two dropdowns and the text field, no multiselects.
        values3 = new ValueMap();
        values3.put("First Test Field", "baz1");
        values3.put("Second Test Field", "bar2");
        values3.put("Third Test Field", "I am not blank.");
        artifact3 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 3", "Test 3", null,
                        null, "Open", null, 1, 15, false, "nobody", null, values3, null, null,
                        new UserSessionKey[0]);

        // Lists every artifact in the tracker with no filter and no column limit.
        detailList = mTrackerService.listArtifactsDetailed(mTrackerData.key(),
                null, null, false, new UserSessionKey[0]);
        // All three artifacts must be in the list.
        assertEquals("ArtifactDetailList should have 3 rows", 3, detailList.size());

        // Rows are matched to artifacts by id, since the listing order is not relied on.
        for (Iterator iterator = detailList.iterator(); iterator.hasNext();) {
            ArtifactDetailRow detailRow = (ArtifactDetailRow) iterator.next();
            // Any row whose id matches none of the three artifacts fails the test.
            if (detailRow.getId().equals(artifact1.getId()))
                validateArtifactRow(artifact1, detailRow, fieldMethods, multiSelectNames);
            else if (detailRow.getId().equals(artifact2.getId()))
                validateArtifactRow(artifact2, detailRow, fieldMethods, multiSelectNames);
            else if (detailRow.getId().equals(artifact3.getId()))
                validateArtifactRow(artifact3, detailRow, fieldMethods, multiSelectNames);
            else
                fail("Found an unknown artifact in the ArtifactDetailList" + detailRow.getId().getGuid());
        }
    }

    /**
     * Compares a detailed row with an artifact: seven named attributes, then each flex field the
     * artifact holds. Multiselect fields are compared through the row's multiselect map with
     * compareArrays, and other fields through the getter stored in fieldMethods under that field's
     * name.
     */
    private void validateArtifactRow(
            ArtifactDO artifact,
            ArtifactDetailRow detailRow,
            HashMap fieldMethods,
            Set multiSelectFieldNames) throws Exception {
        // The title prefixes every message so a failure names the artifact.
        String title = artifact.getTitle();
        assertEquals(title + " Title", artifact.getTitle(), detailRow.getTitle());
        assertEquals(title + " Description", artifact.getDescription(), detailRow.getDescription());
        assertEquals(title + " Status", artifact.getStatus(), detailRow.getStatus());
        assertEquals(title + " Status Class", artifact.getStatusClass(), detailRow.getStatusClass());
        assertEquals(title + " Category", artifact.getCategory(), detailRow.getCategory());
        assertEquals(title + " Customer", artifact.getCustomer(), detailRow.getCustomer());
        assertEquals(title + " Group", artifact.getGroup(), detailRow.getArtifactGroup());

        // The expected flex values come from the artifact as returned by createArtifact, so
        // defaults the service filled in are included.
        ValueMap fieldValues = artifact.getFlexFields();
        for (Iterator fieldIter = fieldValues.keySet().iterator(); fieldIter.hasNext();) {
            String fieldName = (String) fieldIter.next();

            // Membership in the name set decides whether a field is read from the multiselect map
            // or through a getter.
            if (multiSelectFieldNames.contains(fieldName)) {
                String expectedValues[] = (String[]) fieldValues.get(fieldName);
                // Multiselect values for the row come from its multiselect map, keyed by field
                // name.
                String values[] = (String[]) detailRow.getMultiselect().get(fieldName);
                if (expectedValues == null)
                    assertNull(title + ": expected null values for " + fieldName, values);
                assertTrue(title + ": wrong values for " + fieldName,
                        compareArrays(expectedValues, values));
            } else {
                // A field with no getter in the map gives null here, and invoking null throws
                // NullPointerException.
                Method getMethod = (Method) fieldMethods.get(fieldName);
                // Invokes the no-argument getter and casts the result to String.
                String rowValue = (String) getMethod.invoke(detailRow, (Object[]) null);
                // The expected value is the first element of the artifact's value array. The cast
                // to Object selects assertEquals(String, Object, Object).
                assertEquals(title + " " + fieldName, fieldValues.get(fieldName)[0], (Object) rowValue);
            }
        }
    }

    /**
     * Compares an arranged row with an artifact, using the same seven attributes as
     * validateArtifactRow. Every flex field, single or multi-valued, is read from the row's flex
     * field map and compared as an array through compareArrays.
     */
    private void validateArtifactDetailArrangedRow(
            ArtifactDO artifact,
            ArtifactDetailArrangedRow detailRow,
            HashMap fieldMethods,
            Set multiSelectFieldNames) throws Exception {
        String title = artifact.getTitle();
        assertEquals(title + " Title", artifact.getTitle(), detailRow.getTitle());
        assertEquals(title + " Description", artifact.getDescription(), detailRow.getDescription());
        assertEquals(title + " Status", artifact.getStatus(), detailRow.getStatus());
        assertEquals(title + " Status Class", artifact.getStatusClass(), detailRow.getStatusClass());
        assertEquals(title + " Category", artifact.getCategory(), detailRow.getCategory());
        assertEquals(title + " Customer", artifact.getCustomer(), detailRow.getCustomer());
        assertEquals(title + " Group", artifact.getGroup(), detailRow.getArtifactGroup());

        ValueMap fieldValues = artifact.getFlexFields();
        for (Iterator fieldIter = fieldValues.keySet().iterator(); fieldIter.hasNext();) {
            String fieldName = (String) fieldIter.next();

            String expectedValues[] = (String[]) fieldValues.get(fieldName);
            // The arranged row keeps all flex values in one map keyed by field name.
            String values[] = (String[]) detailRow.getFlexFields().get(fieldName);
            if (expectedValues == null)
                assertNull(title + ": expected null values for " + fieldName, values);
            // compareArrays decides equality for every field type, including single dropdown and
            // text values held as one-element arrays.
            assertTrue(title + ": wrong values for " + fieldName,
                    compareArrays(expectedValues, values));
        }
    }

    public void testListArtifactDetailedArranged() throws Exception {
        FieldDO fld1_1 = null;
        FieldDO fld1_2 = null;
        FieldDO fld1_3 = null;
        ArtifactDetailArrangedList detailArrangedList;
        ArtifactDO artifact1;
        ArtifactDO artifact2;
        ArtifactDO artifact3;
        ValueMap values1;
        ValueMap values2;
        ValueMap values3;

        // Same setup as the detailed listing test, checked through listArtifactsDetailedArranged
        // instead.
        setUpSession(true);
        // add the fields
        fld1_1 = mTrackerService.addField(mTrackerKey, "First Test Field",
                FieldDisplayType.DROPDOWN, 3, 1, true, false, false,
                new String[]{"foo1", "default1", "bar1", "baz1"},
                new String[]{"default1"}, null, null, null, new UserSessionKey[0]);
        // Second field is optional and hidden on create, with default bar2.
        fld1_2 = mTrackerService.addField(mTrackerKey, "Second Test Field",
                FieldDisplayType.DROPDOWN, 5, 1, false, false, true,
                new String[]{"foo2", "default2", "bar2"},
                new String[]{"bar2"}, null, null, null, new UserSessionKey[0]);
        fld1_3 = mTrackerService.addField(mTrackerKey, "Third Test Field",
                FieldDisplayType.TEXT, 15, 1, false, true, false, null,
                new String[]{"default1"}, null, null, null, new UserSessionKey[0]);

        String multiSelectName1 = "Multi Select 1";
        String multiSelectName2 = "Multi Select 2";
        String multiSelectName3 = "Multi Select3";
        mTrackerService.addField(mTrackerKey, multiSelectName1,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[]{"multiSelectValue1", "multiSelectValue2", "multiSelectValue3"},
                null, null, null, null, new UserSessionKey[0]);
        mTrackerService.addField(mTrackerKey, multiSelectName2,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[]{"foobar1", "foobar2", "foobar3"},
                null, null, null, null, new UserSessionKey[0]);
        mTrackerService.addField(mTrackerKey, multiSelectName3,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
                new String[]{"Last value", "One more"},
                null, null, null, null, new UserSessionKey[0]);

        Set multiSelectNames = new HashSet();
        multiSelectNames.add(multiSelectName1);
        multiSelectNames.add(multiSelectName2);
        multiSelectNames.add(multiSelectName3);

        // set up the getter methods for each field
        HashMap fieldMethods = new HashMap();
        String methodName1 = "get" + fld1_1.getMemberName().substring(0, 1).toUpperCase()
                + fld1_1.getMemberName().substring(1);
        String methodName2 = "get" + fld1_2.getMemberName().substring(0, 1).toUpperCase()
                + fld1_2.getMemberName().substring(1);
        String methodName3 = "get" + fld1_3.getMemberName().substring(0, 1).toUpperCase()
                + fld1_3.getMemberName().substring(1);
        // Getter lookups are built as in the previous test and passed on to the row validator.
        fieldMethods.put(fld1_1.getName(), ArtifactDetailRow.class.getMethod(methodName1, (Class[]) null));
        fieldMethods.put(fld1_2.getName(), ArtifactDetailRow.class.getMethod(methodName2, (Class[]) null));
        fieldMethods.put(fld1_3.getName(), ArtifactDetailRow.class.getMethod(methodName3, (Class[]) null));

        values1 = new ValueMap();
        values1.put("First Test Field", "foo1");
        values1.put("Second Test Field", "foo2");
        values1.put("Third Test Field", "I am a text field");
        values1.put(multiSelectName1, new String[]{"multiSelectValue1", "multiSelectValue3"});
        values1.put(multiSelectName2, new String[]{"foobar1"});
        values1.put(multiSelectName3, new String[0]);
        // Artifact one sets every field, with an empty array for Multi Select3.
        artifact1 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 1", "Test 1", null,
                        null, "Open", null, 5, 10, false, "nobody", null, values1, null, null,
                        new UserSessionKey[0]);

        values2 = new ValueMap();
        values2.put("First Test Field", "bar1");
        values2.put("Third Test Field", "I am blank.");
        values2.put(multiSelectName1, new String[]{"multiSelectValue1"});
        values2.put(multiSelectName3, new String[]{"Last value"});
        // The last argument to this createArtifact call is null rather than an empty key array.
        artifact2 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 2", "Test 2", null,
                        null, "Open", null, 1, 6, false, "nobody", null, values2, null, null, null);

        values3 = new ValueMap();
        values3.put("First Test Field", "baz1");
        values3.put("Second Test Field", "bar2");
        values3.put("Third Test Field", "I am not blank.");
        artifact3 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 3", "Test 3", null,
                        null, "Open", null, 1, 15, false, "nobody", null, values3, null, null,
                        new UserSessionKey[0]);


        // The arranged listing takes a tracker key and a filter argument, passed here as null.
        detailArrangedList =
                mTrackerService.listArtifactsDetailedArranged(mTrackerData.key(),
                        null, new UserSessionKey[0]);
        // All three artifacts must appear.
        assertEquals("ArtifactDetailArrangedList should have 3 rows", 3, detailArrangedList.size());

        // Rows are matched by id; an unknown id fails the test.
        for (Iterator iterator = detailArrangedList.iterator(); iterator.hasNext();) {
            ArtifactDetailArrangedRow detailArrangedRow = (ArtifactDetailArrangedRow) iterator.next();
            if (detailArrangedRow.getId().equals(artifact1.getId()))
                validateArtifactDetailArrangedRow(artifact1, detailArrangedRow, fieldMethods, multiSelectNames);
            else if (detailArrangedRow.getId().equals(artifact2.getId()))
                validateArtifactDetailArrangedRow(artifact2, detailArrangedRow, fieldMethods, multiSelectNames);
            else if (detailArrangedRow.getId().equals(artifact3.getId()))
                validateArtifactDetailArrangedRow(artifact3, detailArrangedRow, fieldMethods, multiSelectNames);
            else
                fail("Found an unknown artifact in the ArtifactDetailArrangedList" + detailArrangedRow.getId().getGuid());
        }
    }

    public void testDeleteArtifact() throws Exception {
        // create a user
        UserDO testUser = createTestSuperUser("user");
        // A super user is made current so a new project and tracker can be created outside the
        // setUp project.
        mAuthenticationService.setCurrentUser(testUser);

        // add a project
        ProjectDO projectData = createTestProject("proj");

        // add a tracker
        String trackerName = "testTracker";
        String folderTitle = "Test Tracker";
        String folderDescription = "this is a tracker created and used during junit tests.";
        // The tracker gets a fixed name, which is safe because it lives in a new project.
        TrackerDO trackerDO = mTrackerService.createTrackerFolder(
                projectData.key(), trackerName, folderTitle,
                folderDescription, null, null, false, new UserSessionKey[0]);

        // add an artifact using Tracker Service
        ArtifactDO artifact1 = createArtifact(trackerDO.key(), "New artifact", "Open", 3);
        // Two artifacts, so the listings can show that deleting one leaves the other.
        ArtifactDO artifact2 = createArtifact(trackerDO.key(), "New artifact 2", "Open", 4);

        // delete artifact using TrackerService
        mTrackerService.deleteArtifact(artifact1.key(),new UserSessionKey[0]);

        // try to get artifact data using TrackerService.getArtifactData()
        try {
            // Reading the deleted artifact must throw. Any exception counts, and the fail call
            // below runs only if none is thrown.
            mTrackerService.getArtifactData(artifact1.key(),new UserSessionKey[0]);
            // fail is outside the empty catch's reach because it throws an assertion error, not an
            // Exception.
            fail("Artifact data should not be available for deleted artifact");
        } catch (Exception e) {
        }

        // try to get the artifact back using listArtifacts
        ArtifactList artifactList = mTrackerService.listArtifacts(trackerDO.key(), null,new UserSessionKey[0]);
        // Exactly one row remains, and its id must be artifact2's.
        assertEquals("No artifacts should be returned in listArtifacts() call", 1, artifactList.size());
        ArtifactRow art = (ArtifactRow) artifactList.get(0);
        assertEquals(artifact2.getId(), art.getId());

        // try to get the artifact back using listArtifactsDetailed
        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsDetailed(trackerDO.key(), null, null, false,new UserSessionKey[0]);
        // The detailed listing must also hide the deleted artifact, leaving one row.
        assertEquals("No artifacts should be returned in listArtifactsDetailed() call", 1, artifactDetailList.size());
        ArtifactDetailRow detailArt = (ArtifactDetailRow) artifactDetailList.iterator().next();
        // The remaining detailed row is the surviving artifact.
        assertEquals(artifact2.getId(), detailArt.getId());
    }

    public void testGetProjectMembersAndArtifactAssignees() throws Exception {
        // Seven users. Five become members of the setUp project, one is never a member, and one
        // joins a different project.
        UserDO activeUser1 = createTestUser("user", "Active Member 1");
        UserDO activeUser2 = createTestUser("user", "Active Member 2");
        UserDO disabledUser1 = createTestUser("user", "Disabled Member 1");
        UserDO disabledUser2 = createTestUser("user", "Disabled Member 2");
        UserDO deletedUser = createTestUser("user", "Deleted Member");
        // The non-member is never added anywhere, so it cannot appear as a member or assignee.
        UserDO nonMember = createTestUser("user", "Non member");
        // The other-project user becomes a member and assignee only in the second project.
        UserDO otherUser = createTestUser("user", "Other Project Member");
        // All five project members are added before the tracker and role are created.
        addProjectMember(mProjectData.key(), activeUser1.getUsername());
        addProjectMember(mProjectData.key(), activeUser2.getUsername());
        addProjectMember(mProjectData.key(), disabledUser1.getUsername());
        addProjectMember(mProjectData.key(), disabledUser2.getUsername());
        addProjectMember(mProjectData.key(), deletedUser.getUsername());
        // The random tracker name is reused for the second project's tracker, which is allowed
        // since the projects differ.
        String name = getRandomSfName("trck");
        TrackerDO trackerData =
                mTrackerService.createTrackerFolder(
                        mProjectData.key(),
                        name,
                        "Tracker 1",
                        "Tracker created and used during junit tests.",
                        null,
                        null,
                        false,
                        new UserSessionKey[0]);
        // A tracker_edit role over every resource lets the members take artifacts.
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO roleData =
                rbacService.createRole(
                        getRandomSfName("role"),
                        mProjectData.getPath(),
                        "Test role",
                        new UserSessionKey[0]);
        // The cluster is added by name to the new role.
        rbacService.addCluster(roleData.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(activeUser1.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(activeUser2.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(disabledUser1.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(disabledUser2.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(deletedUser.getUsername(), roleData.key(), mProjectData.getPath());
        // One artifact per member, each assigned to that member.
        createArtifact(trackerData.key(), activeUser1.getUsername());
        createArtifact(trackerData.key(), activeUser2.getUsername());
        createArtifact(trackerData.key(), disabledUser1.getUsername());
        createArtifact(trackerData.key(), disabledUser2.getUsername());
        createArtifact(trackerData.key(), deletedUser.getUsername());
        // A sixth artifact passes a null assignee, so it adds no assignee of its own.
        createArtifact(trackerData.key(), null);
        // Two members are disabled after their artifacts exist.
        disabledUser1.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(disabledUser1, new UserSessionKey[]{mUserSessionKey});
        disabledUser2.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(disabledUser2, new UserSessionKey[]{mUserSessionKey});
        // One member is removed after their artifact exists.
        deletedUser.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(deletedUser, new UserSessionKey[]{mUserSessionKey});

        // A second project holds the other user, a tracker and an assigned artifact, to show that
        // another project's members do not leak into this listing.
        ProjectDO otherProjectData = createQuickTestProject("other", false);
        // The other user is a member of the second project only.
        addProjectMember(otherProjectData.key(), otherUser.getUsername());
        // The second project's tracker reuses the same name.
        TrackerDO trackerData2 =
                mTrackerService.createTrackerFolder(
                        otherProjectData.key(),
                        name,
                        "Tracker 2",
                        "Tracker created and used during junit tests.",
                        null,
                        null,
                        false,
                        new UserSessionKey[0]);
        RoleDO roleData2 =
                rbacService.createRole(
                        getRandomSfName("role"),
                        otherProjectData.getPath(),
                        "Test role",
                        new UserSessionKey[0]);
        rbacService.addCluster(roleData2.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(otherUser.getUsername(), roleData2.key(), otherProjectData.getPath());
        // This artifact is assigned to a user outside the setUp project.
        createArtifact(trackerData2.key(), otherUser.getUsername());

        // Lists members and artifact assignees for the first tracker, with a null filter argument.
        ProjectMemberList memberList =
                mTrackerService.getProjectMembersAndArtifactAssignees(trackerData.key(), null,
                        new UserSessionKey[0]);
        // Worked count: five members, minus the removed one, gives four. Five rows are expected,
        // so one further row besides the four checked users is present.
        assertEquals("Memberlist should have 5 users", 5, memberList.size());
        Set userKeySet = new HashSet();
        for (int i = 0; i < memberList.size(); i++) {
            ProjectMemberRow row = (ProjectMemberRow) memberList.get(i);
            // Row ids are gathered into a set of user keys for the presence checks.
            userKeySet.add(row.getId());
        }
        assertTrue("active member 1 should be present", userKeySet.contains(activeUser1.key()));
        assertTrue("active member 2 should be present", userKeySet.contains(activeUser2.key()));
        assertTrue("disabled member 1 should be present", userKeySet.contains(disabledUser1.key()));
        assertTrue("disabled member 2 should be present", userKeySet.contains(disabledUser2.key()));
        // The removed user must be absent even though an artifact was assigned to them.
        assertFalse("deleted member should not be present", userKeySet.contains(deletedUser.key()));
        assertFalse("non-member should not be present", userKeySet.contains(nonMember.key()));
        assertFalse("other member should not be present", userKeySet.contains(otherUser.key()));
    }

    /**
     * Asserts that two artifacts have equal fields, including their flex field values.
     */
    private void assertEquals(ArtifactDO artfExpected, ArtifactDO artfActual) {
        // Compares name, description, category, group, status and status class, customer,
        // priority, both efforts, close date, assignee, both release paths and ids, then flex
        // fields.
        assertEquals("Artifact name mismatch", artfExpected.getName(), artfActual.getName());
        assertEquals("Artifact description mismatch", artfExpected.getDescription(), artfActual.getDescription());
        assertEquals("Artifact category mismatch", artfExpected.getCategory(), artfActual.getCategory());
        assertEquals("Artifact group mismatch", artfExpected.getGroup(), artfActual.getGroup());
        assertEquals("Artifact status mismatch", artfExpected.getStatus(), artfActual.getStatus());
        assertEquals("Artifact statusClass mismatch", artfExpected.getStatusClass(), artfActual.getStatusClass());
        assertEquals("Artifact customer mismatch", artfExpected.getCustomer(), artfActual.getCustomer());
        assertEquals("Artifact priority mismatch", artfExpected.getPriority(), artfActual.getPriority());
        assertEquals("Artifact estimatedEffort mismatch", artfExpected.getEstimatedEffort(), artfActual
                .getEstimatedEffort());
        assertEquals("Artifact actualEffort mismatch", artfExpected.getActualEffort(), artfActual.getActualEffort());
        // Close dates are compared with assertEquals, so both must be null or equal.
        assertEquals("Artifact closeDate mismatch", artfExpected.getCloseDate(), artfActual.getCloseDate());
        assertEquals("Artifact assignedTo mismatch", artfExpected.getAssignedTo(), artfActual.getAssignedTo());
        assertEquals("Artifact releasePath mismatch", artfExpected.getReleasePath(), artfActual.getReleasePath());
        assertEquals("Artifact releaseId mismatch", artfExpected.getReleaseId(), artfActual.getReleaseId());
        assertEquals("Artifact resolvedReleasePath mismatch", artfExpected.getResolvedReleasePath(), artfActual
                .getResolvedReleasePath());
        assertEquals("Artifact resolvedReleaseId mismatch", artfExpected.getResolvedReleaseId(), artfActual
                .getResolvedReleaseId());

        // Both flex maps must have the same size before their values are compared.
        ValueMap artfExpectedFlexFields = artfExpected.getFlexFields();
        ValueMap artfActualFlexFields = artfActual.getFlexFields();
        // Equal counts stop the actual artifact from holding extra fields that the key loop below
        // would never visit.
        assertEquals("Artifact flex field count mismatch", artfExpectedFlexFields.size(), artfActualFlexFields.size());
        for (Iterator iterator = artfExpectedFlexFields.keySet().iterator(); iterator.hasNext();) {
            String nextKey = (String) iterator.next();
            // Values are compared through getValueString, so array and single values compare in
            // string form.
            assertEquals("Artifact flex field value mismatch for key: " + nextKey, artfExpectedFlexFields
                    .getValueString(nextKey), artfActualFlexFields.getValueString(nextKey));
        }
    }

    /**
     * Create some Tracker Fields with MultiSelect Fields, create artifacts and
     * test searching on the fields.
     */
    public void testFindArtifactsWithMultiselectFields() throws Exception {

        // A fresh project and tracker keep these searches from matching artifacts in the setUp
        // tracker.
        ProjectDO quickDO = createTestProject("srch");
        TrackerService ts = ServiceUtil.getTrackerService();
        String name = getRandomSfName("trck");
        TrackerDO trackerData =
                ts.createTrackerFolder(
                        quickDO.key(), name, "Test Tracker", "Tracker created and used during junit tests.", null, null,
                        false,
                        new UserSessionKey[0]);

        // Random strings give some values unique content. Several are reused across fields on
        // purpose, so the same string appears as a value in different fields.
        String sfOpt1Name = generateRandomString(5);
        String sfOpt2Name = generateRandomString(25);
        String sfOpt3Name = generateRandomString(3);
        String sfOpt4Name = generateRandomString(5);
        String sfOpt5Name = generateRandomString(5);

        // Select1
        String select1Name = "First Test Field";
        // The first dropdown's first value is random.
        String[] select1ValueArray = new String[]{sfOpt1Name, "dd12-12efgfdg", "dd13 34wd", "dd14 rter34AS@#@#"};
        // The returned FieldDO carries the stored values with their ids, which the filters below
        // use.
        FieldDO select1Data =
                ts
                        .addField(trackerData.key(),
                                select1Name,
                                FieldDisplayType.DROPDOWN,
                                3,
                                1,
                                false,
                                false,
                                false,
                                select1ValueArray,
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        select1Data.getFieldValues()[0].getId().getGuid();
        select1Data.getFieldValues()[3].getId().getGuid();

        // Select2
        String select2Name = "Second Test Field";
        // The second dropdown's first value reuses sfOpt3Name, which also appears in Multi
        // Select3.
        String[] select2ValueArray = new String[]{sfOpt3Name, "dd22-12efgfdg", "dd23"};
        FieldDO select2Data =
                ts
                        .addField(trackerData.key(),
                                select2Name,
                                FieldDisplayType.DROPDOWN,
                                5,
                                1,
                                false,
                                false,
                                false,
                                select2ValueArray,
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        select2Data.getFieldValues()[0].getId().getGuid();
        // The id of the second value of the second dropdown, used in the combined filter.
        String select2sfOpt2Id = select2Data.getFieldValues()[1].getId().getGuid();

        // plain text field
        String textName = "Third Test Field";
        ts
                .addField(trackerData.key(),
                        textName,
                        FieldDisplayType.TEXT,
                        15,
                        1,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new UserSessionKey[0]);

        // MultiSelect
        String select3Name = "Multi Select 1";
        // The first multiselect's first value reuses the random string sfOpt2Name.
        String msOpt1Name = sfOpt2Name;
        String msOpt2Name = "multiSelectValue2";
        String msOpt3Name = "multiSelectValue3";
        FieldDO select3Data =
                ts
                        .addField(trackerData.key(),
                                select3Name,
                                FieldDisplayType.MULTISELECT,
                                6,
                                6,
                                false,
                                false,
                                false,
                                new String[]{msOpt1Name, msOpt2Name, msOpt3Name},
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        // Value ids for the first multiselect; index 0 is held only by artifact one and index 1 by
        // artifacts one and two.
        String select3msOpt1Id = select3Data.getFieldValues()[0].getId().getGuid();
        String select3msOpt2Id = select3Data.getFieldValues()[1].getId().getGuid();

        // MultiSelect
        String select4Name = "Multi Select 2";
        // Multi Select 2 reuses sfOpt5Name and sfOpt4Name; sfOpt4Name also heads Multi Select3.
        String msOpt21Name = sfOpt5Name;
        String msOpt22Name = sfOpt4Name;
        String msOpt23Name = "foobar3";
        FieldDO select4Data =
                ts
                        .addField(trackerData.key(),
                                select4Name,
                                FieldDisplayType.MULTISELECT,
                                6,
                                6,
                                false,
                                false,
                                false,
                                new String[]{msOpt21Name, msOpt22Name, msOpt23Name},
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        // Ids of the first and third values of Multi Select 2.
        String select4msOpt1Id = select4Data.getFieldValues()[0].getId().getGuid();
        String select4msOpt3Id = select4Data.getFieldValues()[2].getId().getGuid();

        // MultiSelect
        String select5Name = "Multi Select3";
        // Multi Select3 holds sfOpt4Name and sfOpt3Name, strings also used by other fields.
        // Filters work by value id, so the shared strings cannot match across fields.
        String msOpt41Name = sfOpt4Name;
        String msOpt42Name = sfOpt3Name;
        FieldDO select5Data =
                ts
                        .addField(trackerData.key(),
                                select5Name,
                                FieldDisplayType.MULTISELECT,
                                6,
                                6,
                                false,
                                false,
                                false,
                                new String[]{msOpt41Name, msOpt42Name},
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        // Id of Multi Select3's first value, held by artifacts two and three.
        String select5msOpt1Id = select5Data.getFieldValues()[0].getId().getGuid();
        select5Data.getFieldValues()[1].getId().getGuid();

        // Create Artifact1 with select1 = sfOpt1Name, select3 = all three options, select5 = none
        ValueMap flexFields = new ValueMap();
        // Artifact one takes the first dropdown's first value.
        flexFields.put(select1Name, select1Data.getFieldValues()[0].getValue());
        flexFields.put(select3Name,
                new String[]{select3Data.getFieldValues()[0].getValue(),
                        select3Data.getFieldValues()[1].getValue(),
                        select3Data.getFieldValues()[2].getValue()});
        // An empty array for Multi Select3 stores no selection.
        flexFields.put(select5Name, new String[]{});

        ArtifactDO artifactData =
                ts.createArtifact(trackerData.key(),
                        "Test Artifact 1",
                        "Test 1",
                        null,
                        null,
                        "Open",
                        null,
                        5,
                        10,
                        false,
                        "nobody",
                        null,
                        flexFields,
                        null,
                        null,
                        new UserSessionKey[0]);

        // Create Second Artifact
        // select2 = second option, plain text field, select3 = msOpt2Name, select4 = msOpt23Name,
        // select5 = msOpt41Name, msOpt42Name
        flexFields = new ValueMap();
        // The second dropdown is set by its value string, index 1.
        flexFields.put(select2Name, select2ValueArray[1]);
        flexFields.put(textName, "I am blank.");
        flexFields.put(select3Name, new String[]{select3Data.getFieldValues()[1].getValue()});
        flexFields.put(select4Name, new String[]{select4Data.getFieldValues()[2].getValue()});
        flexFields.put(select5Name,
                new String[]{select5Data.getFieldValues()[0].getValue(),
                        select5Data.getFieldValues()[1].getValue()});

        ArtifactDO artifactData2 =
                ts.createArtifact(trackerData.key(),
                        "Test Artifact 2",
                        "Test 2",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        6,
                        false,
                        "nobody",
                        null,
                        flexFields,
                        null,
                        null,
                        new UserSessionKey[0]);

        // create Artifact3 with select4 = msOpt21Name, select5 = msOpt41Name
        flexFields = new ValueMap();
        // Artifact three takes Multi Select 2's first value and Multi Select3's first value.
        flexFields.put(select4Name, new String[]{select4Data.getFieldValues()[0].getValue()});
        flexFields.put(select5Name, new String[]{select5Data.getFieldValues()[0].getValue()});

        ArtifactDO artifactData3 =
                ts.createArtifact(trackerData.key(),
                        "Test Artifact 3",
                        "Test 3",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false,
                        "nobody",
                        null,
                        flexFields,
                        null,
                        null,
                        new UserSessionKey[0]);

        // search for select3 (multiselect) == select3msOpt1Id.
        FilterableCollection artifactDetailListFilter = new ArtifactDetailListFilter();

        // One multiselect filterable, named multiselect, serves every multiselect field, and the
        // value ids decide which field is matched.
        MultiselectFilterable multiselectFilterable =
                artifactDetailListFilter.getMultiselectFilterable("multiselect");
        // An in-filter on a single value id: the first value of Multi Select 1.
        Filter searchFilterField3 =
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select3msOpt1Id});
        // The filter is applied server side by listArtifactsDetailed with no column limit.
        ArtifactDetailList resultList =
                ts.listArtifactsDetailed(trackerData.key(),
                        searchFilterField3, null, false,
                        new UserSessionKey[0]);
        // Only artifact one holds that value.
        assertEquals("search should return artifact1", 1, resultList.size());
        assertEquals("search should return artifact1", artifactData.getId().getGuid(), ((ArtifactDetailRow) resultList
                .get(0)).getId().getGuid());

        // search for select3 (multiselect) in first or third option, should return artifact1
        searchFilterField3 =
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select3Data.getFieldValues()[0].getId().getGuid(),
                                select3Data.getFieldValues()[2].getId().getGuid()});
        // Either the first or third value of Multi Select 1 matches. Artifact one holds both and
        // artifact two holds neither, so only one row is expected.
        resultList =
                ts.listArtifactsDetailed(trackerData.key(),
                        searchFilterField3, null, false,
                        new UserSessionKey[0]);
        assertEquals("search should return artifact1", 1, resultList.size());
        assertEquals("search should return artifact1", artifactData.getId().getGuid(), ((ArtifactDetailRow) resultList
                .get(0)).getId().getGuid());

        //Search for artifacts have select3 (multiselect) == select3msOpt2Id. Should return artifact 1 and artifact2
        searchFilterField3 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{select3msOpt2Id});
        resultList =
                ts.listArtifactsDetailed(trackerData.key(),
                        searchFilterField3, null, false,
                        new UserSessionKey[0]);
        ArtifactDetailRow artifactDetail;
        // The second value of Multi Select 1 is held by artifacts one and two, so both are
        // expected and matched by guid in any order.
        assertEquals("search should return artifact1 and artifact2", 2, resultList.size());
        for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
            artifactDetail = (ArtifactDetailRow) iterator.next();
            assertTrue("search should return artifact1 and artifact2",
                    artifactData.getId().getGuid().equals(artifactDetail.getId().getGuid())
                            || artifactData2.getId().getGuid().equals(artifactDetail.getId().getGuid()));
        }

        //Search for artifacts have select2 == select2sfOpt2Id &&
        // select3 (multiselect) == select3msOpt2Id. Should return artifact2

        FieldValueFilterable filterable =
                artifactDetailListFilter.getFieldValueFilterable(select2Data.getMemberName());
        // A dropdown filter built from the filterable named by the second dropdown's member name,
        // on its second value's id.
        Filter search1ForSelectField = FieldValueFilter.newInFilter(filterable,
                new String[]{select2sfOpt2Id});
        Filter search2ForSelectField =
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select3msOpt2Id});
        // The AND combiner needs both filters to match. Only artifact two has the second
        // dropdown's second value and Multi Select 1's second value.
        FilterCombiner filters = new FilterAndCombiner();
        filters.add(search1ForSelectField);
        filters.add(search2ForSelectField);
        resultList = ts.listArtifactsDetailed(trackerData.key(), filters, null, false, new UserSessionKey[0]);
        // One row, artifact two.
        assertEquals("search should return artifact2", 1, resultList.size());
        assertEquals("search should return artifact2", artifactData2.getId().getGuid(),
                ((ArtifactDetailRow) resultList.get(0)).getId().getGuid());

        // Search for select4msOpt3Id & select5msOpt1Id  return artifact2, to test if filters work on the
        // same fieldDO

        search1ForSelectField = ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                new String[]{select4msOpt3Id});
        // Two multiselect filters on the same filterable, ANDed: Multi Select 2's third value and
        // Multi Select3's first value.
        search2ForSelectField = ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                new String[]{select5msOpt1Id});
        filters = new FilterAndCombiner();
        filters.add(search1ForSelectField);
        filters.add(search2ForSelectField);
        resultList = ts.listArtifactsDetailed(trackerData.key(), filters, null, false, new UserSessionKey[0]);
        // Artifact two holds both. Artifact three has Multi Select3's first value but Multi Select
        // 2's first value rather than its third, so it is excluded.
        assertEquals("search should return artifact2", 1, resultList.size());
        assertEquals("search should return artifact2", artifactData2.getId().getGuid(),
                ((ArtifactDetailRow) resultList.get(0)).getId().getGuid());

        //Search for artifacts have select 4 ==  select4msOpt1Id || select4msOpt3Id  return artifact2,artifact3
        resultList = ts.listArtifactsDetailed(trackerData.key(),
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select4msOpt1Id, select4msOpt3Id}),
                null,
                false,
                new UserSessionKey[0]);
        // An in-filter on Multi Select 2's first or third value matches artifact three and
        // artifact two respectively.
        assertEquals("search should return artifact2 and artifact3", 2, resultList.size());
        for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
            artifactDetail = (ArtifactDetailRow) iterator.next();
            assertTrue("search should return artifact2 and artifact3",
                    artifactData2.getId().getGuid().equals(artifactDetail.getId().getGuid())
                            || artifactData3.getId().getGuid().equals(artifactDetail.getId().getGuid()));
        }

    }

    /**
     * Creates tracker fields and artifacts, and performs searches on both single-select and multi-select lists
     *
     * @throws Exception
     */
    public void testListArtifactDetailedArrangedWithFilters() throws Exception {
        // A fresh project and tracker isolate these arranged-listing searches from other test
        // data.
        ProjectDO projectData = createTestProject("srch");
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerData = trackerService.createTrackerFolder(projectData.key(), getRandomSfName("trck"),
                "Test Tracker", "Tracker created and used during junit tests.", null, null, false,
                new UserSessionKey[0]);


        //Random values to be used for Searching
        String search1 = generateRandomString(5);
        // search2 is 25 characters and search3 is 3, so value lengths vary. search3 and search4
        // are each used as values of more than one field.
        String search2 = generateRandomString(25);
        String search3 = generateRandomString(3);
        String search4 = generateRandomString(5);
        String search5 = generateRandomString(5);
        String search6 = generateRandomString(5);



        //Create a dropdown Field
        String dropdown1Name = "First Test Field";
        // The first dropdown's first value is random.
        String[] dropdown1Values = {search1, "dd12-12efgfdg", "dd13 34wd", "dd14 rter34AS@#@#"};
        FieldDO dropdown1Field = trackerService.addField(trackerData.key(), dropdown1Name, FieldDisplayType.DROPDOWN,
                3, 1, false, false, false, dropdown1Values, null, null, null, null, new UserSessionKey[0]);
        // Ids of the first dropdown's first and fourth values.
        String search0Dropdown1Id = dropdown1Field.getFieldValues()[0].getId().getGuid();
        String search3Dropdown1Id = dropdown1Field.getFieldValues()[3].getId().getGuid();


        //Create a dropdown Field
        String dropdown2Name = "Second Test Field";
        String[] dropdown2Values = {search3, "dd22-12efgfdg", "dd23"};
        FieldDO dropdown2Field = trackerService.addField(trackerData.key(), dropdown2Name, FieldDisplayType.DROPDOWN,
                5, 1, false, false, false, dropdown2Values, null, null, null, null, new UserSessionKey[0]);
        String search0Dropdown2Id = dropdown2Field.getFieldValues()[0].getId().getGuid();
        String search1Dropdown2Id = dropdown2Field.getFieldValues()[1].getId().getGuid();


        //Create a dropdown Field
        String dropdown3Name = "Third Test Field";
        // The third dropdown holds search6 and a second fixed string. Artifacts one and two take
        // search6, and artifact three takes the other.
        String[] dropdown3Values = {search6, "bollocks"};
        FieldDO dropdown3Field = trackerService.addField(trackerData.key(), dropdown3Name, FieldDisplayType.DROPDOWN,
                5, 1, false, false, false, dropdown3Values, null, null, null, null, new UserSessionKey[0]);
        // Id of search6 in the third dropdown, used by test 7.
        String search6Dropdown3Id = dropdown3Field.getFieldValues()[0].getId().getGuid();

        //Create a Text Field
        String textName = "Text Test Field";
        // A plain text field, set only on artifact two.
        FieldDO textField = trackerService.addField(trackerData.key(), textName, FieldDisplayType.TEXT,
                15, 1, false, false, false, null, null, null, null, null, new UserSessionKey[0]);

        //Create A Multiselect Field
        String multiSelectName1 = "Multi Select 1";
        // Multi Select 1's first value is search2.
        FieldDO multiselect1Field = trackerService.addField(trackerData.key(), multiSelectName1,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search2, "multiSelectValue2",
                "multiSelectValue3"}, null, null, null, null, new UserSessionKey[0]);
        String search0Multiselect1Id = multiselect1Field.getFieldValues()[0].getId().getGuid();
        String search1Multiselect1Id = multiselect1Field.getFieldValues()[1].getId().getGuid();


        //Create A Multiselect Field
        String multiSelectName2 = "Multi Select 2";
        FieldDO multiselect2Field = trackerService.addField(trackerData.key(), multiSelectName2,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search5, search4, "foobar3"},
                null, null, null, null, new UserSessionKey[0]);
        String search0Multiselect2Id = multiselect2Field.getFieldValues()[0].getId().getGuid();
        String search2Multiselect2Id = multiselect2Field.getFieldValues()[2].getId().getGuid();

        //Create A Multiselect Field
        String multiSelectName3 = "Multi Select3";
        // Multi Select3 reuses search4 and search3, which also appear in Multi Select 2 and the
        // second dropdown.
        FieldDO multiselect3Field = trackerService.addField(trackerData.key(), multiSelectName3,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search4, search3}, null, null,
                null, null, new UserSessionKey[0]);
        String search0Multiselect3Id = multiselect3Field.getFieldValues()[0].getId().getGuid();
        String search1Multiselect3Id = multiselect3Field.getFieldValues()[1].getId().getGuid();


        //Artifact 1
        ValueMap values = new ValueMap();
        // Artifact one takes the first dropdown's first value, search6, all three Multi Select 1
        // values and an empty Multi Select3.
        values.put(dropdown1Name, dropdown1Field.getFieldValues()[0].getValue());
        values.put(dropdown3Name, dropdown3Values[0]);
        values.put(multiSelectName1, new String[]{multiselect1Field.getFieldValues()[0].getValue(),
                multiselect1Field.getFieldValues()[1].getValue(),
                multiselect1Field.getFieldValues()[2].getValue()});
        values.put(multiSelectName3, new String[0]);
        // These calls pass the session key from the HTTP test helper instead of an empty array.
        ArtifactDO artifact1 = trackerService.createArtifact(trackerData.key(), "Test Artifact 1",
                "Test 1", null, null, "Open", null, 5, 10, false, "nobody", null,
                values, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()});

        //Artifact 2
        values = new ValueMap();
        // Artifact two takes the second dropdown's second value, search6, text, Multi Select 1's
        // second value, Multi Select 2's third value and both Multi Select3 values.
        values.put(dropdown2Name, dropdown2Values[1]);
        values.put(dropdown3Name, dropdown3Values[0]);
        values.put(textName, "I am blank.");
        values.put(multiSelectName1, new String[]{multiselect1Field.getFieldValues()[1].getValue()});
        values.put(multiSelectName2, new String[]{multiselect2Field.getFieldValues()[2].getValue()});
        values.put(multiSelectName3, new String[]{multiselect3Field.getFieldValues()[0].getValue(),
                multiselect3Field.getFieldValues()[1].getValue()});
        // Artifact two is the one the combined filters below should isolate.
        ArtifactDO artifact2 = trackerService.createArtifact(trackerData.key(), "Test Artifact 2",
                "Test 2", null, null, "Open", null, 1, 6, false, "nobody", null,
                values, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()});

        //Artifact 3
        values = new ValueMap();
        // Artifact three takes the third dropdown's second value, Multi Select 2's first value and
        // Multi Select3's first value.
        values.put(dropdown3Name, dropdown3Values[1]);
        values.put(multiSelectName2, new String[]{multiselect2Field.getFieldValues()[0].getValue()});
        values.put(multiSelectName3, new String[]{multiselect3Field.getFieldValues()[0].getValue()});
        // Artifact three is created with the same session key helper.
        ArtifactDO artifact3 = trackerService.createArtifact(trackerData.key(), "Test Artifact 3",
                "Test 3", null, null, "Open", null, 1, 15, false, "nobody", null,
                values, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()});


        // This filter collection supplies filterables for the arranged listing, one named
        // multiselect for all multiselect fields and others looked up by member name.
        FilterableCollection artifactFilterables = new ArtifactDetailArrangedListFilter();
        // One multiselect filterable serves every multiselect field; value ids choose the field.
        MultiselectFilterable multiselectFilterable = artifactFilterables.getMultiselectFilterable("multiselect");

        //TEST 1: Search for all artifacts with the multiselect value
        Filter filter1 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{search0Multiselect1Id});

        // Test 1: only artifact one holds Multi Select 1's first value.
        ArtifactDetailArrangedList detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // verifyResultList requires exactly the listed ids.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid()});

        //TEST 2: Search for all artifacts with multiple multiselect values in an 'in' Filter
        filter1 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{multiselect1Field.getFieldValues()[0].getId().getGuid(),
                multiselect1Field.getFieldValues()[2].getId().getGuid()});
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Test 2: either the first or third value of Multi Select 1 matches; only artifact one
        // holds them.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid()});

        //TEST 3: Search for all artifacts with dual artifacts returned
        filter1 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{search1Multiselect1Id});
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Test 3: Multi Select 1's second value is held by artifacts one and two.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid(), artifact2.getId().getGuid()});

        //TEST 4: Sanity check to ensure that the single key part still works
        FieldValueFilterable fieldValueFilterable = artifactFilterables.getFieldValueFilterable(dropdown2Field.getMemberName());
        // Test 4: the second dropdown's second value on its own matches only artifact two.
        Filter filter2 = FieldValueFilter.newInFilter(fieldValueFilterable, new String[]{search1Dropdown2Id});
        filter1 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{search1Multiselect1Id});
        // ANDing that with Multi Select 1's second value, held by artifacts one and two, leaves
        // only artifact two.
        FilterCombiner filterCombiner = new FilterAndCombiner();
        filterCombiner.add(filter2);
        filterCombiner.add(filter1);
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filterCombiner, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // One id expected, artifact two.
        verifyResultList(detailArtifactList, new String[]{artifact2.getId().getGuid()});


        //TEST 5: More sanity checks for the multi key part
        filter1 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{search2Multiselect2Id});
        // Test 5 ANDs Multi Select 2's third value with Multi Select3's first value, which
        // artifact two holds together. The result here is listed but not passed to
        // verifyResultList.
        filter2 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{search0Multiselect3Id});

        FilterCombiner filterCombiner1 = new FilterAndCombiner();
        filterCombiner1.add(filter1);
        filterCombiner1.add(filter2);
        // The listing runs with the combined filter.
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filterCombiner1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});

        //TEST 6: Search for 2 artifacts with 2 multiselect
        filter1 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{search0Multiselect2Id, search2Multiselect2Id});
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Test 6: Multi Select 2's first value is held by artifact three and its third by artifact
        // two, so the in-filter matches both.
        verifyResultList(detailArtifactList, new String[]{artifact2.getId().getGuid(), artifact3.getId().getGuid()});

        //TEST 7: Search for 2 artifacts in single select
        fieldValueFilterable = artifactFilterables.getFieldValueFilterable(dropdown3Field.getMemberName());
        // Test 7 filters the third dropdown through the filterable named by its member name, on
        // search6's id.
        filter2 = FieldValueFilter.newInFilter(fieldValueFilterable, new String[]{search6Dropdown3Id});
        // This listing passes an empty session key array.
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter2, new UserSessionKey[]{});
        // search6 was given to artifacts one and two, so both are expected.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid(), artifact2.getId().getGuid()});

    }

    /**
     * Checks that the result list has as many rows as expected ids and contains all of them
     *
     * @param resultList
     * @param listOfIds
     */
    private void verifyResultList(ArtifactDetailArrangedList resultList, String[] listOfIds) {
        // Checks that the list has exactly as many rows as expected ids and that every expected
        // guid appears among them. For example, expected ids a and b need two rows whose guids
        // include a and b.
        List expectedList = Arrays.asList(listOfIds);
        List resultIdList = new ArrayList();
        // The count check runs first, so a missing or extra row fails with the expected ids in the
        // message.
        assertEquals("search should return " + Arrays.asList(listOfIds), listOfIds.length, resultList.size());
        for (Iterator itr = resultList.iterator(); itr.hasNext();) {
            ArtifactDetailArrangedRow item = (ArtifactDetailArrangedRow)itr.next();
            resultIdList.add(item.getId().getGuid());
        }
        // containsAll checks only that every expected guid is present; order does not matter.
        assertTrue("search should return " + Arrays.asList(listOfIds), resultIdList.containsAll(expectedList));
    }

    public void testListArtifactDetailedWithSetColumnsWithFilters() throws Exception  {
             // A new project and tracker give a single artifact that the column-limited listings
             // can read at index 0.
             ProjectDO projectData = createTestProject("srch");
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerData = trackerService.createTrackerFolder(projectData.key(), getRandomSfName("trck"),
                "Test Tracker", "Tracker created and used during junit tests.", null, null, false,
                new UserSessionKey[0]);


        //Random values to be used for Searching
        String search1 = generateRandomString(5);
        // Random values are generated as in the other search tests.
        String search2 = generateRandomString(25);
        String search3 = generateRandomString(3);
        String search4 = generateRandomString(5);
        String search5 = generateRandomString(5);


        //Create a dropdown Field
        String dropdown1Name = "First Test Field";
        String[] dropdown1Values = {search1, "dd12-12efgfdg", "dd13 34wd", "dd14 rter34AS@#@#"};
        FieldDO dropdown1Field = trackerService.addField(trackerData.key(), dropdown1Name, FieldDisplayType.DROPDOWN,
                3, 1, false, false, false, dropdown1Values, null, null, null, null, new UserSessionKey[0]);


        //Create a dropdown Field
        String dropdown2Name = "Second Test Field";
        String[] dropdown2Values = {search3, "dd22-12efgfdg", "dd23"};
        FieldDO dropdown2Field = trackerService.addField(trackerData.key(), dropdown2Name, FieldDisplayType.DROPDOWN,
                5, 1, false, false, false, dropdown2Values, null, null, null, null, new UserSessionKey[0]);


        //Create a Text Field
        String textName = "Text Test Field";
        // A text field is added and not set on the artifact.
        FieldDO textField = trackerService.addField(trackerData.key(), textName, FieldDisplayType.TEXT,
                15, 1, false, false, false, null, null, null, null, null, new UserSessionKey[0]);


        //Create A Multiselect Field
        String multiSelectName1 = "Multi Select 1";
        FieldDO multiselect1Field = trackerService.addField(trackerData.key(), multiSelectName1,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search2, "multiSelectValue2",
                "multiSelectValue3"}, null, null, null, null, new UserSessionKey[0]);


        //Create A Multiselect Field
        String multiSelectName2 = "Multi Select 2";
        FieldDO multiselect2Field = trackerService.addField(trackerData.key(), multiSelectName2,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search5, search4, "foobar3"},
                null, null, null, null, new UserSessionKey[0]);
        String search0Multiselect2Id = multiselect2Field.getFieldValues()[0].getId().getGuid();
        String search2Multiselect2Id = multiselect2Field.getFieldValues()[2].getId().getGuid();

        //Create A Multiselect Field
        String multiSelectName3 = "Multi Select3";
        FieldDO multiselect3Field = trackerService.addField(trackerData.key(), multiSelectName3,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search4, search3}, null, null,
                null, null, new UserSessionKey[0]);

	//Add UserField to tracker
        UserKey[] userKeys = new UserKey[]{ mUserData.key() };
        // The user field is optional, not hidden and shown on create, with the setUp user as its
        // only allowed key.
        int fieldDisplaySize = 30;
        boolean isRequired = false;
        boolean isHidden = false;
        boolean isHiddenOnCreate = false;
        String userFieldName = "userField1";
        // The user field is added with the user_all setting and an empty session key array.
        FieldDO userField = mTrackerService.addUserField( trackerData.key(), userFieldName, fieldDisplaySize,
						       isRequired, isHidden, isHiddenOnCreate, userKeys,
						       "user_all", null, new UserSessionKey[]{} );
        
        //Artifact 1
        ValueMap values = new ValueMap();
        // The single artifact takes the first dropdown's first value, all Multi Select 1 values,
        // the user keys, all Multi Select 2 values and both Multi Select3 values.
        values.put(dropdown1Name, dropdown1Field.getFieldValues()[0].getValue());
	values.put(multiSelectName1, new String[]{multiselect1Field.getFieldValues()[0].getValue(),
                multiselect1Field.getFieldValues()[1].getValue(),
                multiselect1Field.getFieldValues()[2].getValue()});
	// User field values are stored through putUserKeys rather than put.
	values.putUserKeys(userFieldName, userKeys);
	values.put(multiSelectName2, new String[]{multiselect2Field.getFieldValues()[0].getValue(),
                multiselect2Field.getFieldValues()[1].getValue(),
                multiselect2Field.getFieldValues()[2].getValue()});
        values.put(multiSelectName3, new String[]{multiselect3Field.getFieldValues()[0].getValue(),
                multiselect3Field.getFieldValues()[1].getValue()});
        // The artifact is assigned to the setUp user, so an assignee exists; the checks below show
        // it is left out when that column is not requested.
        trackerService.createArtifact(trackerData.key(), "Test Artifact 1",
                "Test 1", null, null, "Open", null, 5, 10, false, mUserData.getUsername(), null,
                values, null, null, new UserSessionKey[]{});


	//Test 1 : retrieve two data fields (fv0, fv1)
	Set columns = new HashSet();
	// Test 1 asks only for the fv0 and fv1 columns.
	columns.add("fv0");
	columns.add("fv1");
	// The column set is passed as the third argument to listArtifactsDetailed.
	List artifactList = trackerService.listArtifactsDetailed(trackerData.key(), null, columns, false, new UserSessionKey[]{});
	// The new tracker holds one artifact, so row 0 is that artifact.
	ArtifactDetailRow artifact = (ArtifactDetailRow)artifactList.get(0);
	assertEquals("the artifact doesn't have the right value for fv0", dropdown1Field.getFieldValues()[0].getValue(),
		artifact.getFv0());
	// Columns that were not requested come back null, such as fv2 and the assigned username,
	// although the artifact has an assignee.
	assertNull("the artifact shouldn't have any value for fv2", artifact.getFv2());
	assertNull("the artifact shouldn't have any value for assignedTo", artifact.getAssignedToUsername());
	// With no multiselect column requested, the multiselect map is empty despite the three
	// multiselect fields being set.
	assertEquals("The artifact shouldn't have any value for multiselect", 0, artifact.getMultiselect().size());

	
	//Test 2 : retrieve a user tagged column 
	columns.clear();
	columns.add("fv0");
	columns.add("fv1");
	// A user field column is requested with the prefix user- and a hyphen before the field name.
	columns.add("user-"+userFieldName);
	artifactList = trackerService.listArtifactsDetailed(trackerData.key(), null, columns, false, new UserSessionKey[]{});
	artifact = (ArtifactDetailRow)artifactList.get(0);
	assertEquals("the artifact doesn't have the right value for fv0", dropdown1Field.getFieldValues()[0].getValue(),
		artifact.getFv0());
	assertNull("the artifact shouldn't have any value for fv2", artifact.getFv2());
	assertNull("the artifact shouldn't have any value for assignedTo", artifact.getAssignedToUsername());
	// Requesting one user column fills exactly one entry in the user map.
	assertEquals("The artifact should have one value for user", 1, artifact.getUser().size());
	// The user field's value is present under its field name.
	assertNotNull("The artifact should have a value for the user field", artifact.getUser().getValueString(userFieldName));
	// The multiselect map stays empty because no multiselect column is requested.
	assertEquals("The artifact should have no value for multiselect", 0, artifact.getMultiselect().size());


	//Test 3: retrieve a multiselect tagged column
	columns.clear();
	columns.add("fv0");
	columns.add("fv1");
	// A multiselect column is requested with the prefix multiselect- and a hyphen before the field
	// name.
	columns.add("multiselect-"+multiSelectName3);
	artifactList = trackerService.listArtifactsDetailed(trackerData.key(), null, columns, false, new UserSessionKey[]{});
	artifact = (ArtifactDetailRow)artifactList.get(0);
	assertEquals("the artifact doesn't have the right value for fv0", dropdown1Field.getFieldValues()[0].getValue(),
		artifact.getFv0());
	assertNull("the artifact shouldn't have any value for fv2", artifact.getFv2());
	assertNull("the artifact shouldn't have any value for assignedTo", artifact.getAssignedToUsername());
	// Only the requested multiselect field appears, although the artifact also has values for the
	// other two.
	assertEquals("The artifact should have 1 value for multiselect", 1, artifact.getMultiselect().size());
	assertNotNull("The artifact should have a value for the multi select field", artifact.getMultiselect().getValueString(multiSelectName3));
	// The user map is empty now that the user column is no longer requested.
	assertEquals("The artifact should have no value for the user field", 0, artifact.getUser().size());

	
    }
}

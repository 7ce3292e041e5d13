/*
 * Exercises workflow transitions on a tracker's status field through FieldService, and checks that
 * TrackerService artifact creation and edits obey them. Before each test setUp builds a fresh
 * project, a tracker folder in it and two project roles. tearDown deletes that project as the site
 * admin, so the fields below are the only state tests share. A typical test looks up the Pending,
 * Open and Closed status values, creates or replaces transitions carrying role guids and required
 * or hidden field guids, then creates or edits artifacts and expects TransitionViolationException
 * when a required item is missing. Private helpers find listed transitions by guid and sort lists
 * so trackers whose values have different guids compare row by row.
 */
package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.comment.service.CommentService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.field.TransitionData;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.template.service.TemplateService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TransitionKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Test field transitions.
 */
public class TransitionServiceTest
    extends SfServerCactusTestCase {

    /**
     * Service handles are fetched in setUp before each test and reused by every test and helper,
     * so helpers work through the same handles the test used to build its data.
     */
    private FieldService mFieldService;
    /**
     * Besides reading data, mCoreService deletes the per-test project in tearDown and resolves
     * folder keys for cloned and templated trackers.
     */
    private CoreService  mCoreService;
    /**
     * mTrackerService adds fields, creates artifacts and saves artifact edits, and those saves are
     * where these tests expect transition rules to be enforced.
     */
    private TrackerService mTrackerService;
    /**
     * Set in setUp while creating the two roles; later tests also use it to create and delete
     * global roles.
     */
    private RBACService    mRBACService;

    /**
     * Path of the per-test project, assigned as soon as the project exists; tearDown deletes a
     * project only when this is non-null, and role creation in setUp needs it.
     */
    private ProjectPath mProjectPath;
    /**
     * Path of the test tracker folder; it is read only to name the tracker in the error raised
     * when no status field is found.
     */
    private FolderPath mFolderPath;
    /**
     * Key of the per-test project; extra trackers, the project template and the deletion in
     * tearDown all use it.
     */
    private ProjectKey mProjectId;

    /**
     * Two roles in the per-test project. Transitions receive them as guid strings from
     * getId().getGuid(), while addUser takes key(); role1 usually owns Open→Closed and role2 owns
     * the second transition or replaces role1.
     */
    private RoleDO mRole1;
    private RoleDO mRole2;

    /**
     * Tracker folder whose status field most tests change. mTrackerDO.key() and mTrackerKey below
     * hold the same key, and tests use the two interchangeably.
     */
    private TrackerDO   mTrackerDO;
    private TrackerKey   mTrackerKey;


    /**
     * JUnit 3 style constructor: the name selects the test method the runner invokes and goes
     * straight to the base test case.
     */
    public TransitionServiceTest(String name)
    {
        super(name);
    }

    /**
     * Runs before each test. The base setup runs first, and the project must exist before the
     * tracker folder and roles because both are created under its key or path.
     */
    protected void setUp()
        throws Exception
    {
        super.setUp();

        mCoreService = ServiceUtil.getCoreService();
        mFieldService = ServiceUtil.getFieldService();
        mTrackerService = ServiceUtil.getTrackerService();

        // Each test gets its own project, and the fixed names used below ("testFolder", "role1",
        // "role2") are created inside it.
        ProjectDO projectData = createQuickTestProject("test", true);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();

        // Create a test tracker folder.
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // The returned TrackerDO is kept so its path and key can be read without another lookup;
        // every tracker creation in this class passes the same two nulls and false flag.
        mTrackerDO = trackerService.createTrackerFolder(mProjectId, "testFolder",
                "Test folder", "Test folder", null, null, false);
        mFolderPath = mTrackerDO.getPath();
        mTrackerKey = mTrackerDO.key();

        // Setup Roles
        mRBACService = ServiceUtil.getRBACService();
        // Both roles share a description and differ only in name; tests add users to them with
        // addUser where they need members.
        mRole1 = mRBACService.createRole("role1", mProjectPath, "Unit test role");
        mRole2 = mRBACService.createRole("role2", mProjectPath, "Unit test role");
    }


    /**
     * Runs after each test and removes the per-test project. Objects made outside it, such as
     * global roles and the extra projects of the cross-project test, are deleted by those tests
     * themselves.
     */
    protected void tearDown()
        throws Exception
    {
        if (mProjectPath != null)
        {
            UserService userService = ServiceUtil.getUserService();
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();

            // Several tests make a test user current with setCurrentUser; resetting to the site
            // admin means the deletion does not run as whichever user a test left current.
            UserDO siteAdmin = userService.getAdminUserData();
            authenticationService.setCurrentUser(siteAdmin);
            mCoreService.deleteProject(mProjectId);
        }

        // Base teardown runs last, after the project deletion that still relies on the services
        // set up by the base class.
        super.tearDown();
    }


    /** Test the CRUD methods for transitions */
    public void testCreateListTransition()
        throws Exception
    {
        // A null status field is turned into an SfSystemException naming the tracker path, rather
        // than a NullPointerException later in the test.
        FieldDO statusFieldData = getStatusField(mTrackerDO.key());
        if (statusFieldData == null)
        {
            throw new SfSystemException("Could not find status field for tracker with path "
                                        + mFolderPath);
        }

        // Value lookups below go by value name, so the map must hold exactly the three status
        // values; a status field with another value count fails here before any transition is
        // made.
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        // Need a valid value for a field value key.
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");
        assertNotNull(openValue);
        assertNotNull(closedValue);

        List<TransitionData> transitionList = mFieldService.listTransitions(
                statusFieldData.key());

        // Counts are baselines: the tracker may already have transitions, so later assertions
        // check growth by one instead of absolute sizes.
        int transitionCount = transitionList.size();

        // Transition rows report their from value as a guid string, so each row is compared with
        // the Open value's guid; the result is how many transitions already leave Open, for the
        // filtered listing below.
        int fromOpenCount = 0;
        for (int i = 0; i < transitionList.size(); i++)
        {
            TransitionData transitionRow = transitionList.get(i);
            if (openValue.getId().getGuid().equals(transitionRow.getFromValue()))
            {
                fromOpenCount++;
            }
        }


        // Adds Open→Closed for role1 only. Arguments are the field key, from value key, to value
        // key, role guid strings and required field guids, with null meaning no required fields.
        mFieldService.createTransition(statusFieldData.key(), (FieldValueKey) openValue.getId(),
                closedValue.key(), new String[] {mRole1.getId().getGuid()}, null);

        // List the transitions for the field.  Should be the original transitions
        // plus the one that was just created.
        transitionList = mFieldService.listTransitions(statusFieldData.key());
        // The total for the field must grow by exactly one, so both a dropped create and an extra
        // row fail here.
        assertEquals("Wrong number of transitions found for status field " +
                     statusFieldData.key().getGuid(), transitionCount + 1, transitionList.size());

        // List the transtions from the Open field value.
        transitionList = mFieldService.listTransitions(statusFieldData.key(),
                (FieldValueKey) openValue.getId());
        // The listing filtered by the Open value must also grow by exactly one, which checks the
        // new transition is filed under its from value.
        assertEquals(fromOpenCount + 1, transitionList.size());


        // Asks for the target value names role1 may reach from Open. Unlike the checks above this
        // count is absolute, so it depends on the transitions from Open that existed before the
        // test as well as on Open→Closed.
        List allowedToValueNamesList = mFieldService.listAllowedToValueNames(
                (FieldKey) statusFieldData.getId(), (FieldValueKey) openValue.getId(),
                new RoleKey[] { (RoleKey) mRole1.getId() },
                false);

        assertEquals(2, allowedToValueNamesList.size());
    }

    /**
     * Builds a transition whose required fields change during the test, then checks artifact
     * creation and editing against them. The wildcard creation transition must exist before
     * verifyCreateArtifact, and user2 must be current before verifyEditArtifact, because by then
     * role2 alone is listed on Open→Closed.
     */
    public void testTransitionRequiredField()
        throws Exception
    {
        // Create two test users.
        UserDO user1 =  createTestUser("usr1");
        UserDO user2 =  createTestUser("usr2");

        // Add users to groups.
        addUser(user1.getUsername(), mRole1.key(), mProjectPath);
        addUser(user2.getUsername(), mRole2.key(), mProjectPath);

        // Create a dropdown field.
        List dropdownValues = new ArrayList();
        for (int i = 0; i < 3; i++) dropdownValues.add("dropdown " + i);
        // The dropdown gets three values, "dropdown 0" to "dropdown 2", and helpers later pick
        // index 1. Each field name carries a timestamp from generateRandomName, and the three
        // prefixes differ, so names stay apart even within one millisecond.
        FieldDO dropdownField = mTrackerService.addField(mTrackerKey,
                generateRandomName("dropdownField"), FieldDisplayType.DROPDOWN, 1, 1, false, false,
                false, (String[])dropdownValues.toArray(new String[dropdownValues.size()]), null,
                "helpText", null, null);

        // Create a text field.
        FieldDO textField = mTrackerService.addField(mTrackerKey,
                generateRandomName("textField"), FieldDisplayType.TEXT, 1, 1, false, false,
                false, null, null, "helpText", null, null);

        // Create a multiselect field.
        List multiselectValues = new ArrayList();
        for (int i = 0; i < 5; i++) multiselectValues.add("multiselect " + i);
        // The multiselect gets five values, "multiselect 0" to "multiselect 4"; helpers later
        // select indices 0 and 2 as its two chosen values.
        FieldDO multiselectField = mTrackerService.addField(mTrackerKey,
                generateRandomName("multiselectField"), FieldDisplayType.MULTISELECT, 1, 3, false,
                false, false, (String[])multiselectValues.toArray(
                new String[multiselectValues.size()]), null, "helpText", null, null);

        // Get pre-existing category and group fields from the tracker
        FieldDO categoryField = populateFieldValues(mTrackerDO.key(), "category", 3);
        FieldDO groupField = populateFieldValues(mTrackerDO.key(), "group", 3);

        // Need a status field, and values to use for transitions.
        FieldDO statusField = getStatusField(mTrackerDO.key());
        // Reads the status field again by key to get its full value list, instead of relying on
        // the object getStatusField returned.
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");
        assertNotNull(pendingValue);
        assertNotNull(openValue);
        assertNotNull(closedValue);

        // Get the possible transition required fields.
        NamedValue[] possibleReqFields = mFieldService.listPossibleTransitionRequiredFields(
            mTrackerDO.key(), true);

        // Takes every candidate except the last in the returned order, keeping only the names,
        // which are field guids or pseudo names. With five candidates this yields four entries; an
        // empty candidate list gives size -1 and throws NegativeArraySizeException.
        String[] reqFields = new String[possibleReqFields.length - 1];
        for (int i = 0; i < reqFields.length; i++)
        {
            NamedValue possibleReqField = possibleReqFields[i];
            reqFields[i] = possibleReqField.getName();
        }

        List transitionList = mFieldService.listTransitions(
                statusFieldData.key());
        int transitionCount = transitionList.size();

        // Open→Closed for role1 with the required list just built; the returned key is what
        // assertTransition uses to find this row among all listed transitions.
        TransitionKey transitionKey = mFieldService.createTransition(statusField.key(),
                (FieldValueKey)openValue.getId(), closedValue.key(), new String[] {mRole1.getId().getGuid()},
                reqFields);

        // transitionCount is kept in step by hand with each create, so assertTransition checks the
        // total as well as the row.
        transitionCount++;
        assertTransition(statusField, transitionCount, transitionKey, reqFields);

        // Replacement set of five: the two built-in fields and the three custom ones, each named
        // by field guid.
        String[] newReqFields = new String[] {
            categoryField.getId().getGuid(),
            groupField.getId().getGuid(),
            dropdownField.getId().getGuid(),
            textField.getId().getGuid(),
            multiselectField.getId().getGuid()
            };

        // Get the possible transition required fields.
        possibleReqFields = mFieldService.listPossibleTransitionRequiredFields(
            mTrackerDO.key(), true);

        // All five must be found among the candidates; comparing the match count with five stops
        // the test early if any of them cannot be made required.
        int foundReqFieldCount = 0;
        for (int i = 0; i < possibleReqFields.length; i++)
        {
            NamedValue possibleReqField = possibleReqFields[i];
            if (Arrays.asList(newReqFields).contains(possibleReqField.getName()))
            {
                // The name of the possibleReqField, is the guid of the field.
                foundReqFieldCount++;
            }
        }

        assertEquals("Attempting to test with field that cannot be made required",
                     newReqFields.length, foundReqFieldCount);

        // setTransition finds the transition by field, from value and to value rather than by key.
        // It replaces the role with role2 and the required list with the five guids, with null as
        // the hidden list; the count is unchanged because nothing is added.
        mFieldService.setTransition(statusField.key(), openValue.key(), closedValue.key(),
            new String[] {mRole2.getId().getGuid()}, newReqFields, null);

        // Check the transition again.
        assertTransition(statusField, transitionCount, transitionKey, newReqFields);

        // Test second transition check: has none required.
        mFieldService.createTransition(statusField.key(), openValue.key(),
                pendingValue.key(), new String[] {mRole2.getId().getGuid()}, null);

        // Accounts for the Open→Pending transition for role2, created just above with no required
        // fields.
        transitionCount++;
        transitionList = mFieldService.listTransitions(
                statusField.key());

        assertEquals("Wrong number of transitions", transitionCount, transitionList.size());

        // Every row that ends at Pending must have an empty required list, and at least one such
        // row must exist.
        boolean found = false;
        for (int i = 0; i < transitionList.size(); i++)
        {
            TransitionData row = (TransitionData) transitionList.get(i);
            if (row.getToValue().equals(pendingValue.getId().getGuid()))
            {
                assertEquals("The required fields should be empty", 0,
                             row.getRequiredFields().length);
                found = true;
            }
        }

        assertTrue("Didn't verify transition", found);

        // Test the fields required for creation.
        mFieldService.createTransition(
                statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW,
                openValue.key(),
                new String[] { "*"},
                newReqFields);

        // Creation into Open now passes through the WILDCARD_VALUE_NEW→Open transition just added
        // for all roles ("*"), which requires the same five fields, so each omission tried in
        // verifyCreateArtifact must be refused.
        verifyCreateArtifact(mTrackerDO, openValue, categoryField, groupField, dropdownField,
            multiselectField, textField);

        // setting artfact with an object should ignore the values that are set to null in the
        // web service layer
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // After setTransition, role2 is the only role listed on Open→Closed; making user2, a role2
        // member, current means the edits below are made by a member of that role.
        authService.setCurrentUser(user2);

        // Artifacts are created with the Open value name and moved to Closed, so each edit is
        // checked against the five fields Open→Closed now requires.
        verifyEditArtifact(openValue.getValue(), closedValue, categoryField, groupField,
                dropdownField, multiselectField, textField);
    }

    /**
     * Checks that one field cannot be both required and hidden on a transition, and that making a
     * field required at field level removes it from a transition's hidden list.
     */
    public void testTransitionHiddenField() throws Exception
    {
        FieldDO statusField = getStatusField(mTrackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");
        assertNotNull(pendingValue);
        assertNotNull(openValue);
        assertNotNull(closedValue);

        List transitionList = mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();

        // Open→Closed for role1 with no required fields; the later setTransition and getTransition
        // calls find it by its from and to values.
        mFieldService.createTransition(statusField.key(), (FieldValueKey)openValue.getId(), closedValue.key(), new String[] {mRole1.getId().getGuid()}, null);

        transitionCount++;
        transitionList = mFieldService.listTransitions(statusField.key());
        assertEquals("Wrong number of transitions", transitionCount, transitionList.size());

        // A fresh text field that no transition refers to yet; its guid goes into both the
        // required and the hidden list below.
        FieldDO textField1 = mTrackerService.addField(mTrackerKey, generateRandomName("textField1"), FieldDisplayType.TEXT, 1, 1, false, false, false, null, null, "helpText", null, null);
        String[] reqFields = new String[] { textField1.getId().getGuid() };
        String[] hiddenFields = new String[] { textField1.getId().getGuid() };
        // The same guid as required and hidden must raise TransitionViolationException. Other
        // exceptions are rethrown, and fail throws an AssertionFailedError, which is an Error, so
        // the catch (Exception) branch cannot swallow it.
        try {
            mFieldService.setTransition(statusField.key(), openValue.key(), closedValue.key(), new String[] {mRole2.getId().getGuid()}, reqFields, hiddenFields);
            fail("Was possible to set a required field as a hidden field");
        } catch (TransitionViolationException e) {
            //success
        } catch (Exception e) {
            throw e;
        }

        // With an empty required list the same hidden list is accepted, and role2 replaces role1
        // on the transition.
        mFieldService.setTransition(statusField.key(), openValue.key(), closedValue.key(), new String[] {mRole2.getId().getGuid()}, new String[] {}, hiddenFields);
        TransitionData transitionData = mFieldService.getTransition(statusField.key(), openValue.key(), closedValue.key());
        // Reads the transition back by field, from and to value to check exactly one hidden field
        // was stored.
        assertEquals("Hidden fields should not be empty", transitionData.getHiddenFields().length, 1);

        // Marks the text field required at field level, with a default text value, and saves it.
        textField1.setDefaultTextValue("test");
        textField1.setIsRequired(true);
        mFieldService.setFieldData(textField1);

        // Reading the field back confirms the required flag was saved before its effect on the
        // transition is checked.
        textField1 = mFieldService.getFieldData(textField1.key());
        assertTrue(textField1.getIsRequired());

        // The test expects the field-level required flag to drop the field from the transition's
        // hidden list, leaving it empty.
        transitionData = mFieldService.getTransition(statusField.key(), openValue.key(), closedValue.key());
        assertEquals("Hidden fields should be empty", transitionData.getHiddenFields().length, 0);
    }

    /**
     * Same pattern as the required-field test, but with built-in fields, the pseudo fields
     * "comment" and "attachment", and separate requirements for creation and editing. It works on
     * its own tracker, so the status field it changes is not the one of mTrackerDO.
     */
    public void testTransitionRequiredSpecialField()
        throws Exception
    {
        // Create a test tracker folder.
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // getRandomSfName keeps this tracker's name apart from "testFolder" made in setUp.
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectId,  getRandomSfName("trac"),
                "Test folder", "Test folder", null, null, false);

        // Create three test users.
        UserDO user1 =  createTestUser("usr1");
        UserDO user2 =  createTestUser("usr2");
        UserDO user3 =  createTestUser("usr3");

        // Create a role, give role2 tracker edit ability, and add users to roles.
        RBACService rbacService = ServiceUtil.getRBACService();
        // role1 here is a new local role, not mRole1; user1 and user2 join it, and it owns
        // Open→Closed and later Closed→Pending. mRole2 gets the "tracker_edit" cluster on every
        // resource, and its member user3 is the user artifacts get assigned to.
        RoleDO role1 = rbacService.createRole(getRandomSfName("role"), mProjectPath, "Test role");
        rbacService.addCluster(mRole2.key(), "tracker_edit", Resource.WILDCARD);
        addUser(user1.getUsername(), role1.key(), mProjectPath);
        addUser(user2.getUsername(), role1.key(), mProjectPath);
        addUser(user3.getUsername(), mRole2.key(), mProjectPath);

        // Create two releases.
        FrsService frsService = ServiceUtil.getFrsService();
        // Releases need a package; both releases go into this one, each named from its prefix with
        // a random suffix.
        PackageDO packageData = frsService.createPackage(mProjectPath, "testpackage", "Test Package",
                                                         "Release Test Package", "pending", false);
        ReleaseDO release1 = createRelease(packageData, "release1");
        ReleaseDO release2 = createRelease(packageData, "release2");

        // Create a stored file.
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // Stores raw text and wraps the returned key in a StoredFileDO. The file name reuses the
        // raw file guid and the size is the text length: "Attachment Text" is 15 characters. This
        // file is what satisfies the "attachment" requirement.
        RawFileStorage fileStorage;
        fileStorage = fileStorageService.getRawFileStorage();
        String attachmentText = "Attachment Text";
        GuidKey fileKey1 = fileStorage.storeTextFile(attachmentText);
        StoredFileDO storedFile = new StoredFileDO();
        storedFile.setRawFileId(fileKey1);
        storedFile.setFileName(fileKey1.getGuid());
        storedFile.setMimeType("text/ascii");
        storedFile.setFileSize(attachmentText.length());

        // Get the other special fields.
        FieldDO reportedInField = mFieldService.getFieldData(trackerDO.key(), "reportedInRelease");
        FieldDO resolvedInField = mFieldService.getFieldData(trackerDO.key(), "resolvedInRelease");
        FieldDO estimatedEffortField = mFieldService.getFieldData(trackerDO.key(), "estimatedEffort");
        FieldDO remainingEffortField = mFieldService.getFieldData(trackerDO.key(), "remainingEffort");
        FieldDO assignedToField = mFieldService.getFieldData(trackerDO.key(), "assignedTo");
        FieldDO statusField = getStatusField(trackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        // Need a status field, and values to use for transitions.
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        // The new tracker's status field must also hold exactly the three values looked up by name
        // below.
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");
        assertNotNull(pendingValue);
        assertNotNull(openValue);
        assertNotNull(closedValue);

        // Fields required when editing.
        String[] reqFieldsForEdit = new String[] {
            estimatedEffortField.getId().getGuid(),         // 0
            remainingEffortField.getId().getGuid(),         // 1
            resolvedInField.getId().getGuid(),              // 2
            reportedInField.getId().getGuid(),              // 3
            assignedToField.getId().getGuid(),              // 4
            "comment",                                      // 5
            "attachment" };                                 // 6

        // Get the possible transition required fields.
        NamedValue[] possibleReqFields = mFieldService.listPossibleTransitionRequiredFields(
            trackerDO.key(), true);

        // The candidate list names fields by guid and the pseudo fields by "comment" and
        // "attachment"; all seven entries must be found among the candidates before the transition
        // is built.
        int foundReqFieldCount = 0;
        for (int i = 0; i < possibleReqFields.length; i++)
        {
            NamedValue possibleReqField = possibleReqFields[i];
            if (Arrays.asList(reqFieldsForEdit).contains(possibleReqField.getName()))
            {
                // The name of the possibleReqField, is the guid of the field.
                foundReqFieldCount++;
            }
        }

        assertEquals("Attempting to test with field that cannot be made required",
            reqFieldsForEdit.length, foundReqFieldCount);

        // Baseline for the hand-kept transition count of this tracker.
        List transitionList = mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();

        // Create a transition with the required fields.
        TransitionKey transitionKey = mFieldService.createTransition(statusField.key(),
            openValue.key(), closedValue.key(), new String[] {role1.getId().getGuid()},
            reqFieldsForEdit);

        // Open→Closed for role1 now requires all seven items; assertTransition finds the row by
        // the returned key.
        transitionCount++;
        assertTransition(statusField, transitionCount, transitionKey, reqFieldsForEdit);

        // Fields required when creating an artifact.
        String[] reqFieldsForCreate = new String[] {
            reportedInField.getId().getGuid(),              // 0
            assignedToField.getId().getGuid(),              // 1
            "attachment" };                                 // 2

        // Get the possible transition required fields.
        possibleReqFields = mFieldService.listPossibleTransitionRequiredFields(trackerDO.key(), false);

        foundReqFieldCount = 0;
        for (int i = 0; i < possibleReqFields.length; i++)
        {
            NamedValue possibleReqField = possibleReqFields[i];
            if (Arrays.asList(reqFieldsForCreate).contains(possibleReqField.getName()))
            {
                // The name of the possibleReqField, is the guid of the field.
                foundReqFieldCount++;
            }
        }

        // WILDCARD_VALUE_NEW is used as the from value, so this transition governs creation into
        // Open. "*" lets every role use it, and it requires the reported-in release, the assignee
        // and an attachment.
        mFieldService.createTransition(
            statusField.key(),
            TransitionConstants.WILDCARD_VALUE_NEW,
            openValue.key(),
            new String[] { "*"},
            reqFieldsForCreate);

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // user1 is a member of role1. The three creation attempts that follow each drop one of
        // assignee, reported-in release key and attachment list while giving the other two, and
        // each must fail; the creation that gives all three, assigned to user3, must then succeed.
        authService.setCurrentUser(user1);

        // Expecting failure not setting assigned to field.
        verifyCreateArtifactFailure(trackerDO, openValue, null, release1.key(),
            new StoredFileDO[] { storedFile });

        // Expecting failure not setting reported in release.
        verifyCreateArtifactFailure(trackerDO, openValue, user3.getUsername(), null,
            new StoredFileDO[] { storedFile });

        // Expecting failure not including file attachment.
        verifyCreateArtifactFailure(trackerDO, openValue, user3.getUsername(), release1.key(),
                null);

        // Expecting success
        ArtifactDO artifact = mTrackerService.createArtifact(trackerDO.key(),
            generateRandomName("Test-"), "description", null, null, openValue.getValue(), null, 3, 15,
            false, user3.getUsername(), release1.key(), null, new StoredFileDO[] { storedFile }, null);

        // Setting artfact with an object should ignore the values that are set to null in the
        // web service layer.
        verifyEditArtifactFailure(artifact, closedValue, 0, 5,
            release1.getPath(), release2.getPath(), user3.getUsername(), "comment",
            new StoredFileDO[] { storedFile }, "estimatedEffort");

        // verifyEditArtifactFailure changes the artifact object it is given, so each attempt
        // starts from a fresh copy read from the server. The seven attempts each blank one item
        // (estimated effort 0, remaining effort 0, reported-in path null, resolved-in path null,
        // assignee null, comment null, attachments null) and expect that item's name in the error
        // message.
        artifact = mTrackerService.getArtifactData(artifact.key());
        verifyEditArtifactFailure(artifact, closedValue, 5, 0, release1.getPath(), release2.getPath(),
            user3.getUsername(), "comment", new StoredFileDO[] { storedFile }, "remainingEffort");

        artifact = mTrackerService.getArtifactData(artifact.key());
        verifyEditArtifactFailure(artifact, closedValue, 5, 5, null, release2.getPath(),
            user3.getUsername(), "comment", new StoredFileDO[] { storedFile }, "reportedInRelease");

        // Here the reported-in path is set again while the resolved-in path is null, so the
        // message must name resolvedInRelease.
        artifact = mTrackerService.getArtifactData(artifact.key());
        verifyEditArtifactFailure(artifact, closedValue, 5, 5, release1.getPath(), null,
            user3.getUsername(), "comment", new StoredFileDO[] { storedFile }, "resolvedInRelease");

        artifact = mTrackerService.getArtifactData(artifact.key());
        verifyEditArtifactFailure(artifact, closedValue, 5, 5, release1.getPath(), release2.getPath(),
            null, "comment", new StoredFileDO[] { storedFile }, "assignedTo");

        artifact = mTrackerService.getArtifactData(artifact.key());
        verifyEditArtifactFailure(artifact, closedValue, 5, 5, release1.getPath(), release2.getPath(),
            user3.getUsername(), null, new StoredFileDO[] { storedFile }, "comment");

        // Last failing attempt: the comment is given but the attachment array is null, so the
        // message must name "attachment".
        artifact = mTrackerService.getArtifactData(artifact.key());
        verifyEditArtifactFailure(artifact, closedValue, 5, 5, release1.getPath(), release2.getPath(),
             user3.getUsername(), "comment", null, "attachment");

        // Finishes the Open→Closed move with every requirement met, then checks that a transition
        // without requirements lets the same items be cleared.
        verifyEditArtifactSuccess(artifact, statusField, closedValue, pendingValue, release1, release2, user3, role1);
    }

    /**
     * Runs as the user the caller left current, user1 of role1, the role on Open→Closed and on the
     * Closed→Pending transition created here. It first supplies all seven required items and saves
     * with a comment and a new attachment; then it allows Closed→Pending with no requirements and
     * clears every item on that move, which must also succeed.
     */
    private void verifyEditArtifactSuccess(ArtifactDO artifact, FieldDO statusField, FieldValueDO status1, FieldValueDO status2, ReleaseDO reportedInRelease, ReleaseDO resolvedInRelease, UserDO assignedTo, RoleDO role1) throws Exception
    {
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        RawFileStorage fileStorage;
        fileStorage = fileStorageService.getRawFileStorage();
        // Separate attachment for the success path; "Foo Attachment Text" is 19 characters, the
        // value given to setFileSize.
        String attachmentText = "Foo Attachment Text";
        GuidKey fileKey1 = fileStorage.storeTextFile(attachmentText);
        StoredFileDO storedFile = new StoredFileDO();
        storedFile.setRawFileId(fileKey1);
        storedFile.setFileName(fileKey1.getGuid());
        storedFile.setMimeType("text/ascii");
        storedFile.setFileSize(attachmentText.length());

        //Success case
        artifact = mTrackerService.getArtifactData(artifact.key());

        // status1 is the target of the transition under test; effort values of 5 are the non-zero
        // values the failing attempts replaced with 0.
        artifact.setStatus(status1.getValue());
        artifact.setEstimatedEffort(5);
        artifact.setRemainingEffort(5);
        artifact.setReleasePath(reportedInRelease.getPath());
        // Each release id is cleared next to its path, so the saved artifact names its releases
        // only by path.
        artifact.setReleaseId(null);
        artifact.setResolvedReleasePath(resolvedInRelease.getPath());
        artifact.setResolvedReleaseId(null);
        artifact.setAssignedTo(assignedTo.getUsername());

        // Passes the comment and attachment that the Open→Closed transition requires; any
        // exception here fails the test.
        mTrackerService.setArtifactDataWithAttachments(artifact, "comment",
            new StoredFileDO[] { storedFile});

        // Allow the transition between the two statuses without required fields.
        mFieldService.createTransition(statusField.key(), status1.key(), status2.key(), new String[] {role1.getId().getGuid()}, null);

        // Reads the saved artifact again, then blanks every item Open→Closed demanded. The move to
        // Pending uses the transition created just above with no required fields, so this save
        // must not throw.
        artifact = mTrackerService.getArtifactData(artifact.key());
        artifact.setStatus(status2.getValue());
        artifact.setEstimatedEffort(0);
        artifact.setRemainingEffort(0);
        artifact.setReleasePath(null);
        artifact.setReleaseId(null);
        artifact.setResolvedReleasePath(null);
        artifact.setResolvedReleaseId(null);
        artifact.setAssignedTo(null);

        // A null comment and null attachments are exactly what the failing checks rejected on the
        // other transition.
        mTrackerService.setArtifactData(artifact, null, null);
    }

    /**
     * Lists all transitions of the field and asserts the total equals the caller's hand-kept
     * count, then finds the row whose id equals the key's guid and compares its required field
     * guids with compareArrays. The loop stops at the first match, and a missing row fails with
     * "Transition not found".
     */
    private void assertTransition(FieldDO statusField, int transitionCount, TransitionKey transitionKey, String[] reqFields)
    {
        List transitionList = mFieldService.listTransitions(
            statusField.key());
        assertEquals("Wrong number of transitions", transitionCount, transitionList.size());

        boolean found = false;
        for (Iterator i = transitionList.iterator(); i.hasNext(); )
        {
            TransitionData transitionRow = (TransitionData) i.next();
            if (transitionKey.getGuid().equals(transitionRow.getId()))
            {
                assertTrue("The required fields don't match",
                    compareArrays(reqFields, transitionRow.getRequiredFields()));
                found = true;
                break;
            }
        }
        assertTrue("Transition not found", found);
    }

    /**
     * Verifies various cases where transitions restrict creating an artifact.
     */
    private void verifyCreateArtifact(TrackerDO trackerDO, FieldValueDO toStatusValue, FieldDO categoryField,
                                      FieldDO groupField, FieldDO dropdownField, FieldDO multiselectField, FieldDO textField) throws Exception
    {
        // Four creation attempts, each giving the five required items except one: group passed as
        // null, dropdown as an empty value array, multiselect as an empty array, and text as an
        // empty string. Category is always given at index 0. Each must throw
        // TransitionViolationException; other exceptions are rethrown, and the Error thrown by
        // fail passes through catch (Exception).
        try
        {
            ValueMap flexFields = new ValueMap();
            // The dropdown takes its value at index 1 and the multiselect its values at indices 0
            // and 2 through putValues, the same choices every helper here uses.
            flexFields.putValue(dropdownField.getName(), dropdownField.getFieldValues()[1].getValue());
            flexFields.putValues(multiselectField.getName(), new String[] {
                multiselectField.getFieldValues()[0].getValue(),
                multiselectField.getFieldValues()[2].getValue(), });
            flexFields.putValue(textField.getName(), "text value");

            // Creation failure: missing group.
            mTrackerService.createArtifact(trackerDO.key(), generateRandomName("Test-"),
                "description", null, categoryField.getFieldValues()[0].getValue(),
                toStatusValue.getValue(), null, 3, 15, false, null, null, flexFields, null, null);

            // Reaching this call means creation was accepted with the group argument null.
            fail("Was possible to create artifact without required group field. " +
                "Violating transition: fldv-new -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            //success
        }
        catch (Exception e)
        {
            throw e;
        }

        try
        {
            ValueMap flexFields = new ValueMap();
            // An empty array under the dropdown's name is what the test expects to count as a
            // missing value, rather than leaving the name out of the map.
            flexFields.putValues(dropdownField.getName(), new String[] { });
            flexFields.putValues(multiselectField.getName(), new String[] {
                multiselectField.getFieldValues()[0].getValue(),
                multiselectField.getFieldValues()[2].getValue(), });
            flexFields.putValue(textField.getName(), "text value");

            // Creation failure: missing dropdown field.
            mTrackerService.createArtifact(trackerDO.key(), generateRandomName("Test-"),
                "description", groupField.getFieldValues()[0].getValue(),
                categoryField.getFieldValues()[0].getValue(), toStatusValue.getValue(), null, 3, 15,
                false, null, null, flexFields, null, null);

            fail("Was possible to create artifact without required dropdown field. " +
                "Violating transition: fldv-new -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            //success
        }
        catch (Exception e)
        {
            throw e;
        }

        try
        {
            ValueMap flexFields = new ValueMap();
            flexFields.putValue(dropdownField.getName(), dropdownField.getFieldValues()[1].getValue());
            // The multiselect is emptied the same way while the dropdown keeps its value at index
            // 1.
            flexFields.putValues(multiselectField.getName(), new String[] { });
            flexFields.putValue(textField.getName(), "text value");

            // Creation failure: missing multiselect field.
            mTrackerService.createArtifact(trackerDO.key(), generateRandomName("Test-"),
                "description", groupField.getFieldValues()[0].getValue(),
                categoryField.getFieldValues()[0].getValue(), toStatusValue.getValue(), null, 3, 15,
                false, null, null, flexFields, null, null);

            fail("Was possible to create artifact without required multiselect field. " +
                "Violating transition: fldv-new -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            //success
        }
        catch (Exception e)
        {
            throw e;
        }

        try
        {
            ValueMap flexFields = new ValueMap();
            flexFields.putValue(dropdownField.getName(), dropdownField.getFieldValues()[1].getValue());
            flexFields.putValues(multiselectField.getName(), new String[] {
                multiselectField.getFieldValues()[0].getValue(),
                multiselectField.getFieldValues()[2].getValue(), });
            // An empty string, with the key still present, is what must count as an unset text
            // field.
            flexFields.putValue(textField.getName(), "");

            // Creation failure: missing text field.
            mTrackerService.createArtifact(trackerDO.key(), generateRandomName("Test-"),
                "description", groupField.getFieldValues()[0].getValue(),
                categoryField.getFieldValues()[0].getValue(), toStatusValue.getValue(), null, 3, 15,
                false, null, null, flexFields, null, null);

            fail("Was possible to create artifact without required text field. " +
                "Violating transition: fldv-new -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            //success
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    private void verifyCreateArtifactFailure(TrackerDO trackerDO, FieldValueDO toStatusValue,
                                             String assignedUsername, ReleaseKey releaseKey, StoredFileDO[] attachmentFiles)
        throws Exception
    {
        // One creation attempt with no group, category or flex fields, where the caller sets the
        // assignee, reported-in release key and attachments and nulls exactly one of them. Any
        // TransitionViolationException passes; other exceptions are rethrown.
        try
        {
            mTrackerService.createArtifact(trackerDO.key(), generateRandomName("Test-"),
                    "description", null, null, toStatusValue.getValue(), null, 3, 15, false,
                assignedUsername, releaseKey, null, attachmentFiles, null);

            fail("Was possible to create artifact without required assignedTo field. " +
                 "Violating transition: fldv-new -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            //success
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    private void verifyEditArtifact(String fromValue, FieldValueDO toStatusValue, FieldDO categoryField,
                                    FieldDO groupField, FieldDO dropdownField, FieldDO multiselectField,FieldDO textField)
        throws Exception
    {
        // Each case starts from a newly created artifact in fromValue, because a refused save
        // leaves the local object changed. The group case clears the group and looks for the
        // literal "group" in the message; the other cases replace the flex field map and look for
        // the custom field's name. The final case supplies everything and must save.
        ArtifactDO artifactDO;

        // Creation passes through the WILDCARD_VALUE_NEW→Open transition, so the helper supplies
        // all five required items or the setup of each case would itself fail.
        artifactDO = createArtifactForEditVerification(dropdownField, multiselectField, textField, groupField, categoryField, fromValue);
        try
        {
            artifactDO.setGroup(null);
            artifactDO.setStatus(toStatusValue.getValue());

            mTrackerService.setArtifactData(artifactDO, null, null);
            fail("Was possible to update artifact without required group field. Violating transition: " + fromValue + " -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            // The error message must mention the missing field, so the check is a substring search
            // on e.getErrorMessage().
            assertTrue("workflow violation error message does not contain field name: group",
                        e.getErrorMessage().indexOf("group") >= 0);
        }
        catch (Exception e)
        {
            throw e;
        }

        artifactDO = createArtifactForEditVerification(dropdownField, multiselectField, textField, groupField, categoryField, fromValue);
        try
        {
            artifactDO.setStatus(toStatusValue.getValue());

            ValueMap flexFields = new ValueMap();
            // Dropdown emptied with an empty array; group and category keep the values set at
            // creation.
            flexFields.putValues(dropdownField.getName(), new String[] { });
            flexFields.putValues(multiselectField.getName(), new String[] {
                multiselectField.getFieldValues()[0].getValue(),
                multiselectField.getFieldValues()[2].getValue(), });
            flexFields.putValue(textField.getName(), "text value");
            artifactDO.setFlexFields(flexFields);

            mTrackerService.setArtifactData(artifactDO, null, null);
            fail("Was possible to update artifact without required dropdown field. Violating transition: " + fromValue + " -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            assertTrue("workflow violation error message does not contain dropdown field name: " + dropdownField.getName(),
                        e.getErrorMessage().indexOf(dropdownField.getName()) >= 0);
        }
        catch (Exception e)
        {
            throw e;
        }

        artifactDO = createArtifactForEditVerification(dropdownField, multiselectField, textField, groupField, categoryField, fromValue);
        try
        {
            artifactDO.setStatus(toStatusValue.getValue());

            ValueMap flexFields = new ValueMap();
            flexFields.putValue(dropdownField.getName(), dropdownField.getFieldValues()[1].getValue());
            flexFields.putValues(multiselectField.getName(), new String[] { });
            flexFields.putValue(textField.getName(), "text value");
            artifactDO.setFlexFields(flexFields);

            mTrackerService.setArtifactData(artifactDO, null, null);
            fail("Was possible to update artifact without required multiselect field. Violating transition: " + fromValue + " -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            assertTrue("workflow violation error message does not contain multiselect field name: " + multiselectField.getName(),
                        e.getErrorMessage().indexOf(multiselectField.getName()) >= 0);
        }
        catch (Exception e)
        {
            throw e;
        }

        artifactDO = createArtifactForEditVerification(dropdownField, multiselectField, textField, groupField, categoryField, fromValue);
        try
        {
            artifactDO.setStatus(toStatusValue.getValue());

            ValueMap flexFields = new ValueMap();
            flexFields.putValue(dropdownField.getName(), dropdownField.getFieldValues()[1].getValue());
            flexFields.putValues(multiselectField.getName(), new String[] {
                multiselectField.getFieldValues()[0].getValue(),
                multiselectField.getFieldValues()[2].getValue(), });
            // Text emptied with an empty string while dropdown and multiselect keep their values.
            flexFields.putValue(textField.getName(), "");
            artifactDO.setFlexFields(flexFields);

            mTrackerService.setArtifactData(artifactDO, null, null);
            fail("Was possible to update artifact without required group field. Violating transition: " + fromValue + " -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            assertTrue("workflow violation error message does not contain text field name: " + textField.getName(),
                        e.getErrorMessage().indexOf(textField.getName()) >= 0);
        }
        catch (Exception e)
        {
            throw e;
        }

        // Success case
        artifactDO = createArtifactForEditVerification(dropdownField, multiselectField, textField, groupField, categoryField, fromValue);
        // Success case: text "test" replaces "text value" and all five requirements are met, so
        // setArtifactData must succeed.
        artifactDO.setStatus(toStatusValue.getValue());

        ValueMap flexFields = new ValueMap();
        flexFields.putValue(dropdownField.getName(), dropdownField.getFieldValues()[1].getValue());
        flexFields.putValues(multiselectField.getName(), new String[] {
            multiselectField.getFieldValues()[0].getValue(),
            multiselectField.getFieldValues()[2].getValue(), });
        flexFields.putValue(textField.getName(), "test");
        artifactDO.setFlexFields(flexFields);

        mTrackerService.setArtifactData(artifactDO, null, null);
    }

    private ArtifactDO createArtifactForEditVerification(FieldDO dropdownField, FieldDO multiselectField,FieldDO textField, FieldDO groupField, FieldDO categoryField, String fromValue) throws Exception
    {
        // Always creates in mTrackerDO, with group and category at index 0, dropdown at index 1,
        // multiselect at indices 0 and 2 and text "text value": a state that meets every creation
        // requirement testTransitionRequiredField sets.
        ArtifactDO artifactDO;
        ValueMap flexFields = new ValueMap();
        flexFields.putValue(dropdownField.getName(), dropdownField.getFieldValues()[1].getValue());
        flexFields.putValues(multiselectField.getName(), new String[] {
            multiselectField.getFieldValues()[0].getValue(),
            multiselectField.getFieldValues()[2].getValue(), });
        flexFields.putValue(textField.getName(), "text value");

        // The status passed is fromValue, a value name, and the numbers 3 and 15 match every other
        // creation call in this class.
        artifactDO = mTrackerService.createArtifact(mTrackerDO.key(), generateRandomName("Test-"),
            "description", groupField.getFieldValues()[0].getValue(),
            categoryField.getFieldValues()[0].getValue(), fromValue, null, 3, 15, false, null, null,
            flexFields, null, null);

        return artifactDO;
    }

    private void verifyEditArtifactFailure(ArtifactDO artifactDO,
            FieldValueDO toStatusValue, int estimatedEffort, int remainingEffort,
            FolderPath reportedInRelease, FolderPath resolvedInRelease, String assignedToUsername,
            String comment, StoredFileDO[] attachmentFiles, String fieldName) throws Exception
    {
        // Captured before setStatus so the failure message can show the transition as from value →
        // to value.
        String fromValue = artifactDO.getStatus();
        artifactDO.setEstimatedEffort(estimatedEffort);
        artifactDO.setRemainingEffort(remainingEffort);
        artifactDO.setStatus(toStatusValue.getValue());
        artifactDO.setReleasePath(reportedInRelease);
        // Each release id is cleared only when its path is null, so a null path leaves neither
        // path nor id on the object, while a given path keeps whatever id the artifact already
        // had.
        if (reportedInRelease == null) {
            artifactDO.setReleaseId(null);
        }

        artifactDO.setResolvedReleasePath(resolvedInRelease);
        if (resolvedInRelease == null) {
            artifactDO.setResolvedReleaseId(null);
        }
        artifactDO.setAssignedTo(assignedToUsername);

        try
        {
            // Saves with the given comment and attachments. If the save succeeds the test fails; a
            // TransitionViolationException must mention fieldName, such as "estimatedEffort" when
            // effort 0 was passed.
            mTrackerService.setArtifactDataWithAttachments(artifactDO,
                comment, attachmentFiles);

            fail("Was possible to update artifact without required field. Violating transition: " +
                  fromValue + " -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e)
        {
            assertTrue("workflow violation error message does not contain field name: " + fieldName,
                       e.getErrorMessage().indexOf(fieldName) >= 0);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public void testTransitionViolation() throws Exception
    {
        // Status values here are looked up by tracker, field name and value name through
        // getFieldValueKey instead of through a value map.
        FieldDO statusField = mFieldService.getFieldData(mTrackerDO.key(), "status");

        FieldValueKey openValue = mFieldService.getFieldValueKey(mTrackerDO.key(), "status", "Open");
        FieldValueKey closedValue = mFieldService.getFieldValueKey(
            mTrackerDO.key(), "status", "Closed");

        // Only role1 may change the status directly from open to closed.
        mFieldService.createTransition(statusField.key(), openValue, closedValue,
            new String[] {mRole1.getId().getGuid()}, null);

        // The artifact starts as Open, so changing it to Closed must use the Open→Closed
        // transition limited to role1, and this test never adds the current user to role1.
        ArtifactDO artifactDO = createArtifact(mTrackerKey, generateRandomName("Test-"),
            "Open", 3);
        artifactDO.setStatus("Closed");

        // Returning from the catch is the pass path; reaching fail after the try means the save
        // went through. Other exceptions propagate through the throws clause.
        try
        {
            mTrackerService.setArtifactData(artifactDO);
        }
        catch (TransitionViolationException e)
        {
            // success
            return;
        }

        fail("Was possible to set status to value prohibited with transition rules");
    }

    public void testCreateDefaultTransition()
        throws Exception
    {
        // Appends a value with a random name to the status field. With three values the new array
        // has four slots: indices 0 to 2 are copied and index 3 holds the new value, which is
        // given only its name.
        FieldDO fieldData = mFieldService.getFieldData(mTrackerDO.key(), "status");
        FieldValueDO[] fieldValues = fieldData.getFieldValues();
        FieldValueDO[] newFieldValues = new FieldValueDO[fieldValues.length + 1];
        System.arraycopy(fieldValues, 0, newFieldValues, 0, fieldValues.length);
        newFieldValues[fieldValues.length] = new FieldValueDO();
        String newValueName = generateRandomName("new");
        newFieldValues[fieldValues.length].setValue(newValueName);
        fieldData.setFieldValues(newFieldValues);
        mFieldService.setFieldData(fieldData);
        // Reads the field back because the local value was built without an id; the map by name
        // then finds the saved value.
        fieldData = mFieldService.getFieldData(fieldData.key());
        Map valueMap = makeFieldValueMap(fieldData.getFieldValues());
        FieldValueDO newValue = (FieldValueDO) valueMap.get(newValueName);
        assertNotNull(newValue);
        List<TransitionData> transitionList = mFieldService.listTransitions(
                fieldData.key(),
                (FieldValueKey) newValue.getId());
        // Adding a status value must leave exactly one transition starting from it.
        assertEquals(1, transitionList.size());

        // Drops the last value of the re-read list (four becomes three) and saves; the test then
        // expects no transition from the new value to remain.
        fieldValues = fieldData.getFieldValues();
        newFieldValues = new FieldValueDO[fieldValues.length - 1];
        System.arraycopy(fieldValues, 0, newFieldValues, 0, fieldValues.length - 1);
        fieldData.setFieldValues(newFieldValues);
        mFieldService.setFieldData(fieldData);
        transitionList = mFieldService.listTransitions(
                fieldData.key(),
                (FieldValueKey) newValue.getId());
        assertEquals(0, transitionList.size());
    }

    public void testWorkflowTransitionTemplate()
        throws Exception
    {
        // Create a test tracker folder.
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // A separate tracker, so only this test adds transitions to the status field being copied.
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectId,  getRandomSfName("trac"),
                "Test folder", "Test folder", null, null, false);
        FieldDO statusField = getStatusField(trackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        // Guid-to-name map for the comparator; the new project's values get their own map below,
        // since the test maps source guids to other guids for the copies.
        Map valueIdMap = makeFieldValueIdToValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");

        // Get the possible transition required fields.
        NamedValue[] possibleReqFields = mFieldService.listPossibleTransitionRequiredFields(
            trackerDO.key(), true);

        // Same all-but-the-last candidate selection as in testTransitionRequiredField, with the
        // same failure on an empty list.
        String[] reqFields = new String[possibleReqFields.length - 1];
        for (int i = 0; i < reqFields.length; i++)
        {
            NamedValue possibleReqField = possibleReqFields[i];
            reqFields[i] = possibleReqField.getName();
        }

        // Two transitions from Open: to Closed for role1 with required fields, and to Pending for
        // role2 without.
        mFieldService.createTransition(statusField.key(), (FieldValueKey)openValue.getId(),
                closedValue.key(), new String[] {mRole1.getId().getGuid()}, reqFields);

        mFieldService.createTransition(statusField.key(), openValue.key(),
            pendingValue.key(), new String[] {mRole2.getId().getGuid()}, null);

        // Snapshot of the source transitions, compared row by row with those of the copied
        // tracker.
        List<TransitionData> transitionList = mFieldService.listTransitions(statusField.key());

        TemplateService templateService = ServiceUtil.getTemplateService();

        // Makes a template of the whole per-test project and then a new project from it under a
        // random name.
        ProjectDO templateData = templateService.createProjectTemplate(mProjectId,
                "Workflow " + mProjectId.getGuid(),
                "Workflow template.");

        ProjectDO newProjectData = templateService.createProjectFromTemplate(templateData.key(),
                generateRandomName("proj"), "Workflow Project " + templateData.key().getGuid(),
                "Project created from workflow template.");

        // The copied tracker is found by joining the new project's path with the original
        // tracker's folder path string.
        FolderPath newTrackerPath = new FolderPath(newProjectData.getPath(),
                trackerDO.getPath().getFolderPathString());

        FieldDO newStatusFieldData = getStatusField(mCoreService.getFolderKey(newTrackerPath));

        Map newValueMap = makeFieldValueMap(newStatusFieldData.getFieldValues());
        assertEquals(3, newValueMap.size());
        Map newValueIdMap = makeFieldValueIdToValueMap(newStatusFieldData.getFieldValues());

        FieldValueDO newPendingValue = (FieldValueDO) newValueMap.get("Pending");
        FieldValueDO newOpenValue = (FieldValueDO) newValueMap.get("Open");
        FieldValueDO newClosedValue = (FieldValueDO) newValueMap.get("Closed");

        List<TransitionData> newTransitionList = mFieldService.listTransitions(
                newStatusFieldData.key());

        // Sorting both lists by value names rather than guids puts matching rows at the same
        // index, since the names match between the two trackers while the guids do not.
        Collections.sort(transitionList, new TransitionRowComparator(valueIdMap));
        Collections.sort(newTransitionList, new TransitionRowComparator(newValueIdMap));
        assertEquals("Transition Count", transitionList.size(), newTransitionList.size());
        // From and to values are compared by mapping known source guids to the copies' guids; any
        // other value, such as a wildcard, must match as it is. Display order, required field
        // count and role count must match too.
        for (int i = 0; i < transitionList.size(); i++)
        {
            TransitionData transitionRow = transitionList.get(i);
            TransitionData newTransitionRow = newTransitionList.get(i);
            assertEquals("Display Order", transitionRow.getDisplayOrder(),
                    newTransitionRow.getDisplayOrder());
            if (transitionRow.getFromValue().equals(openValue.getId().getGuid()))
            {
                assertEquals("From Value", newOpenValue.getId().getGuid(),
                        newTransitionRow.getFromValue());
            }
            else if (transitionRow.getFromValue().equals(closedValue.getId().getGuid()))
            {
                assertEquals("From Value", newClosedValue.getId().getGuid(),
                        newTransitionRow.getFromValue());
            }
            else if (transitionRow.getFromValue().equals(pendingValue.getId().getGuid()))
            {
                assertEquals("From Value", newPendingValue.getId().getGuid(),
                        newTransitionRow.getFromValue());
            }
            else
            {
                assertEquals("From Value", transitionRow.getFromValue(),
                        newTransitionRow.getFromValue());
            }

            if (transitionRow.getToValue().equals(closedValue.getId().getGuid()))
            {
                assertEquals("To Value", newClosedValue.getId().getGuid(),
                        newTransitionRow.getToValue());
            }
            else if (transitionRow.getToValue().equals(pendingValue.getId().getGuid()))
            {
                assertEquals("To Value", newPendingValue.getId().getGuid(),
                        newTransitionRow.getToValue());
            }
            else
            {
                assertEquals("To Value", transitionRow.getToValue(),
                        newTransitionRow.getToValue());
            }
            assertEquals("Required Field Count", transitionRow.getRequiredFields().length,
                    newTransitionRow.getRequiredFields().length);
            assertEquals("Role Count", transitionRow.getRoles().length,
                    newTransitionRow.getRoles().length);
        }
    }

    public void testWorkflowTransitionCloneTracker()
        throws Exception
    {
        // Create a test tracker folder and a global role
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectId,  getRandomSfName("trac"),
                "Test folder", "Test folder", null, null, false);
        // A global role is not tied to the per-test project, so this test deletes it itself at the
        // end.
        RoleDO globalRole = mRBACService.createGlobalRole(
            getRandomSfName("global"), "Global role description");

        FieldDO statusField = getStatusField(trackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        Map valueIdMap = makeFieldValueIdToValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");

        // Get the possible transition required fields.
        NamedValue[] possibleReqFields = mFieldService.listPossibleTransitionRequiredFields(
            trackerDO.key(), true);

        String[] reqFields = new String[possibleReqFields.length - 1];
        for (int i = 0; i < reqFields.length; i++)
        {
            NamedValue possibleReqField = possibleReqFields[i];
            reqFields[i] = possibleReqField.getName();
        }

        // Transition allowed for a project role and a global role
        mFieldService.createTransition(statusField.key(), (FieldValueKey)openValue.getId(),
                closedValue.key(), new String[] {
                mRole1.getId().getGuid(),
                globalRole.getId().getGuid() }, reqFields);

        // Snapshot of the source transitions taken before cloning.
        List<TransitionData> transitionList = mFieldService.listTransitions(statusField.key());

        // Clones the tracker into the same project under the fixed name "clonedTracker".
        TrackerDO clonedTracker = trackerService.cloneTracker(mProjectId, trackerDO.key(),
            "clonedTracker", "cloned", "cloned tracker");

        FolderPath clonedTrackerPath = clonedTracker.getPath();

        FieldDO newStatusFieldData = getStatusField(mCoreService.getFolderKey(clonedTrackerPath));

        Map newValueMap = makeFieldValueMap(newStatusFieldData.getFieldValues());
        assertEquals(3, newValueMap.size());
        Map newValueIdMap = makeFieldValueIdToValueMap(newStatusFieldData.getFieldValues());

        FieldValueDO newPendingValue = (FieldValueDO) newValueMap.get("Pending");
        FieldValueDO newOpenValue = (FieldValueDO) newValueMap.get("Open");
        FieldValueDO newClosedValue = (FieldValueDO) newValueMap.get("Closed");


        List<TransitionData> newTransitionList = mFieldService.listTransitions(
                newStatusFieldData.key());

        Collections.sort(transitionList, new TransitionRowComparator(valueIdMap));
        Collections.sort(newTransitionList, new TransitionRowComparator(newValueIdMap));
        assertEquals("Transition Count", transitionList.size(), newTransitionList.size());
        for (int i = 0; i < transitionList.size(); i++)
        {
            TransitionData transitionRow = transitionList.get(i);
            TransitionData newTransitionRow = newTransitionList.get(i);
            assertEquals("Display Order", transitionRow.getDisplayOrder(),
                    newTransitionRow.getDisplayOrder());
            // For the cloned Open→Closed row the test expects the same two role guids as the
            // source, in either order, so both orderings are accepted and anything else fails.
            if (transitionRow.getFromValue().equals(openValue.getId().getGuid())
                    && transitionRow.getToValue().equals(closedValue.getId().getGuid()))
            {
                assertEquals("To Value", newClosedValue.getId().getGuid(),
                        newTransitionRow.getToValue());
                assertEquals("Role Count", 2, newTransitionRow.getRoles().length);
                com.galroto.ctf.dataobject.field.NamedValue[] rolesNamedvalues = newTransitionRow.getRoles();
                //check role guid
                if (globalRole.key().getGuid().equals(rolesNamedvalues[0].getName()))
                {
                    assertEquals(mRole1.key().getGuid(),
                                 rolesNamedvalues[1].getName());
                }
                else if (mRole1.key().getGuid().equals(rolesNamedvalues[0].getName()))
                {
                    assertEquals(globalRole.key().getGuid(),
                                 rolesNamedvalues[1].getName());
                }
                else
                {
                    fail("wrong value for the cloned roles of this transition");
                }
            }
            assertEquals("Required Field Count", transitionRow.getRequiredFields().length,
                    newTransitionRow.getRequiredFields().length);
            assertEquals("Role Count", transitionRow.getRoles().length,
                    newTransitionRow.getRoles().length);
        }
        // Deletes the global role created at the start of this test.
        mRBACService.deleteRole(globalRole.key());
    }

    public void testWorkFlowTransitionCloneTrackerAcrossProject()
        throws Exception
    {
        // create two pairs of parent/child projects. The first pair is the source project
        // the other pair is the destination project.
        // create the variables and the parent projects
        String roleName = "testRoleWithSameName";
        // Creates the source parent and child, then links them with addProjectParent, which takes
        // the child guid first and the parent guid second.
        ProjectDO srcParentProject = createQuickTestProject("parent1", true);
        ProjectDO srcProject = createQuickTestProject("child1", true);
        mCoreService.addProjectParent(srcProject.getId().getGuid(),
                                      srcParentProject.getId().getGuid());

        ProjectDO destParentProject = createQuickTestProject("parent2", true);
        ProjectDO destProject = createQuickTestProject("child2", true);
        mCoreService.addProjectParent(destProject.getId().getGuid(),
                                      destParentProject.getId().getGuid());

        // "testRoleWithSameName" is used for a global role and for a role in the source child.
        // "inheritedRoleTest1" is created under both parents, "inheritedRoleTest2" only under the
        // source parent.
        RoleDO globalRole = mRBACService.createGlobalRole(roleName, roleName);
        RoleDO directRole = mRBACService.createRole(roleName, srcProject.getPath(), roleName);

        // create two roles that links to the parent project
        RoleDO inheritedRole1 = mRBACService.createRole("inheritedRoleTest1",
                                                        srcParentProject.getPath(),
                                                        roleName);


        RoleDO inheritedRole2 = mRBACService.createRole("inheritedRoleTest2",
                                                        srcParentProject.getPath(),
                                                        roleName);

        // The destination parent's role with the same name as inheritedRole1; its DO is not kept.
        mRBACService.createRole("inheritedRoleTest1",
                                destParentProject.getPath(),
                                roleName);


        // Create a test tracker folder.
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerDO = trackerService.createTrackerFolder(srcProject.key(),
                                                                 getRandomSfName("trac"),
                                                                 "Test folder",
                                                                 "Test folder",
                                                                 null,
                                                                 null,
                                                                 false);

        // set up workflow transitions
        FieldDO statusField = getStatusField(trackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        Map valueIdMap = makeFieldValueIdToValueMap(statusFieldData.getFieldValues());

        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");
        // Get the possible transition required fields.
        NamedValue[] possibleReqFields = mFieldService.listPossibleTransitionRequiredFields(
            trackerDO.key(), true);

        // Same all-but-the-last candidate selection as the other tests.
        String[] reqFields = new String[possibleReqFields.length - 1];
        for (int i = 0; i < reqFields.length; i++)
        {
            NamedValue possibleReqField = possibleReqFields[i];
            reqFields[i] = possibleReqField.getName();
        }

        // Transition allowed for the project role and the global role
        mFieldService.createTransition(statusField.key(), (FieldValueKey)
            openValue.getId(), closedValue.key(),
            new String[] {directRole.getId().getGuid(), globalRole.getId().getGuid() }, reqFields);
        // Round one: Open→Closed for the source child's role and the global role; after cloning,
        // the cloned Open→Closed row must carry two roles.
        List<TransitionData> transitionList = mFieldService.listTransitions(statusField.key());

        // clone the tracker to new project
        TrackerDO clonedTracker = trackerService.cloneTrackerAcrossProject(destProject.key(),
                trackerDO.key(), "clonedTracker1", "clonedTracker1",
                "clonedTracker1");

        FolderPath clonedTrackerPath = clonedTracker.getPath();

        // check if role with the name 'roleName' is chosen for role addition in cloned tracker
        FieldDO newStatusFieldData = getStatusField(mCoreService.getFolderKey(clonedTrackerPath));

        Map newValueMap = makeFieldValueMap(newStatusFieldData.getFieldValues());
        Map newValueIdMap = makeFieldValueIdToValueMap(newStatusFieldData.getFieldValues());

        FieldValueDO newOpenValue = (FieldValueDO) newValueMap.get("Open");
        FieldValueDO newClosedValue = (FieldValueDO) newValueMap.get("Closed");

        List<TransitionData> newTransitionList = mFieldService.listTransitions(
                newStatusFieldData.key());

        Collections.sort(transitionList, new TransitionRowComparator(valueIdMap));
        Collections.sort(newTransitionList, new TransitionRowComparator(newValueIdMap));
        assertEquals("Transition Count1", transitionList.size(), newTransitionList.size());

        for (int i = 0; i < newTransitionList.size(); i++)
        {
            TransitionData newTransitionRow = newTransitionList.get(i);
            if (newTransitionRow.getFromValue().equals(newOpenValue.getId().getGuid())
                    && newTransitionRow.getToValue().equals(newClosedValue.getId().getGuid()))
            {
                assertEquals("Role count1", 2, newTransitionRow.getRoles().length);
            }
        }

        // Remove the first transition and add the second transition from the original tracker
        mFieldService.deleteTransition(statusField.key(), (FieldValueKey)openValue.getId(),
                                       closedValue.key());
        // The clone's copy of the transition is removed as well, and each round clones again under
        // a new tracker name.
        mFieldService.deleteTransition(newStatusFieldData.key(), (FieldValueKey)newOpenValue.getId(),
                                       newClosedValue.key());
        // Round two uses inheritedRole1 from the source parent, whose name also exists under the
        // destination parent, and again expects two roles.
        mFieldService.createTransition(statusField.key(), (FieldValueKey) openValue.getId(),
                                       closedValue.key(),
                                       new String[] {
                                           inheritedRole1.getId().getGuid(),
                                           globalRole.getId().getGuid() }, reqFields);

        transitionList = mFieldService.listTransitions(statusField.key());

        // clone the tracker to new project
        clonedTracker = trackerService.cloneTrackerAcrossProject(destProject.key(),
                                                                 trackerDO.key(),
                                                                 "clonedTracker2",
                                                                 "clonedTracker2",
                                                                 "clonedTracker2");

        clonedTrackerPath = clonedTracker.getPath();

        // check if role with the second role name is chosen for role addition in cloned tracker
        newStatusFieldData = getStatusField(mCoreService.getFolderKey(clonedTrackerPath));

        newValueMap = makeFieldValueMap(newStatusFieldData.getFieldValues());
        newValueIdMap = makeFieldValueIdToValueMap(newStatusFieldData.getFieldValues());

        newOpenValue = (FieldValueDO) newValueMap.get("Open");
        newClosedValue = (FieldValueDO) newValueMap.get("Closed");

        newTransitionList = mFieldService.listTransitions(newStatusFieldData.key());

        Collections.sort(transitionList, new TransitionRowComparator(valueIdMap));
        Collections.sort(newTransitionList, new TransitionRowComparator(newValueIdMap));
        assertEquals("Transition Count2", transitionList.size(), newTransitionList.size());

        for (int i = 0; i < newTransitionList.size(); i++)
        {
            TransitionData newTransitionRow = newTransitionList.get(i);
            if (newTransitionRow.getFromValue().equals(newOpenValue.getId().getGuid())
                    && newTransitionRow.getToValue().equals(newClosedValue.getId().getGuid()))
            {
                assertEquals("Role count2", 2, newTransitionRow.getRoles().length);
            }
        }


        // Remove the second transition and add the third transition from the original tracker
        mFieldService.deleteTransition(statusField.key(), (FieldValueKey)openValue.getId(),
                                       closedValue.key());
        mFieldService.deleteTransition(newStatusFieldData.key(), (FieldValueKey)newOpenValue.getId(),
                                       newClosedValue.key());
        // Round three uses inheritedRole2, whose name exists only under the source parent; the
        // expected role count drops to one.
        mFieldService.createTransition(statusField.key(), (FieldValueKey)openValue.getId(),
                closedValue.key(),
                new String[] {inheritedRole2.getId().getGuid(), globalRole.getId().getGuid() },
                reqFields);
        transitionList = mFieldService.listTransitions(statusField.key());

        // clone the tracker to new project
        clonedTracker = trackerService.cloneTrackerAcrossProject(destProject.key(),
                                                                 trackerDO.key(),
                                                                 "clonedTracker3",
                                                                 "clonedTracker3",
                                                                 "clonedTracker3");

        clonedTrackerPath = clonedTracker.getPath();

        // check if role with the third role name is chosen for role addition in cloned tracker
        newStatusFieldData = getStatusField(mCoreService.getFolderKey(clonedTrackerPath));

        newValueMap = makeFieldValueMap(newStatusFieldData.getFieldValues());
        newValueIdMap = makeFieldValueIdToValueMap(newStatusFieldData.getFieldValues());

        newOpenValue = (FieldValueDO) newValueMap.get("Open");
        newClosedValue = (FieldValueDO) newValueMap.get("Closed");

        newTransitionList = mFieldService.listTransitions(newStatusFieldData.key());

        Collections.sort(transitionList, new TransitionRowComparator(valueIdMap));
        Collections.sort(newTransitionList, new TransitionRowComparator(newValueIdMap));
        assertEquals("Transition Count3", transitionList.size(), newTransitionList.size());

        for (int i = 0; i < newTransitionList.size(); i++)
        {
            TransitionData newTransitionRow = newTransitionList.get(i);
            if (newTransitionRow.getFromValue().equals(newOpenValue.getId().getGuid())
                    && newTransitionRow.getToValue().equals(newClosedValue.getId().getGuid()))
            {
                assertEquals("Role count3", 1, newTransitionRow.getRoles().length);
            }
        }

        // The extra projects and the global role are not the project tearDown deletes, so they are
        // removed here, each child project before its parent.
        mRBACService.deleteRole(globalRole.key());
        mCoreService.deleteProject(srcProject.key());
        mCoreService.deleteProject(srcParentProject.key());
        mCoreService.deleteProject(destProject.key());
        mCoreService.deleteProject(destParentProject.key());
    }

    private String generateRandomName(String prefix)
    {
        // Appends the current time in milliseconds to the prefix, so two calls with the same
        // prefix in the same millisecond return the same string.
        return prefix + Long.toString(System.currentTimeMillis());
    }

    private Map makeFieldValueIdToValueMap(FieldValueDO[] valueArray)
    {
        // Maps each value's guid to its value name; a repeated guid keeps the last name.
        // TransitionRowComparator uses it to turn from value guids into names.
        Map valueMap = new HashMap();
        for (int i = 0; i < valueArray.length; i++)
        {
            FieldValueDO fieldValueDO = valueArray[i];
            valueMap.put(fieldValueDO.getId().getGuid(), fieldValueDO.getValue());
        }
        return valueMap;
    }

    /**
     * Helper function for tests to create standard test artifact.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, String title, String status, int priority) throws Exception
    {
        // Fixed description and effort 10, with no group, category, assignee, release, flex fields
        // or attachments; the status is passed as a value name.
        return mTrackerService.createArtifact(trackerKey, title, "Artifact created for testing",
                null, null, status, null, priority, 10, false, null, null, null, null, null);
    }

    /**
     * Creates some new values for the field
     */
    private FieldDO populateFieldValues(FolderKey trackerKey, String fieldName, int numValues) throws Exception
    {
        // Reads the field by name, replaces its whole value list with numValues new values named
        // fieldName plus index ("group0", "group1", "group2" for three), and saves. The returned
        // object is the local one, so callers read value names from it, not value ids.
        FieldDO fieldData = mFieldService.getFieldData(trackerKey, fieldName);

        // Replace the values of the field.
        FieldValueDO[] newFieldValueDOs = new FieldValueDO[numValues];
        for (int i = 0; i < numValues; i++)
        {
            FieldValueDO fieldValueData = new FieldValueDO();
            fieldValueData.setType(FieldValueType.getType());
            fieldValueData.setValue(fieldName + i);
            newFieldValueDOs[i] = fieldValueData;
        }
        fieldData.setFieldValues(newFieldValueDOs);
        mFieldService.setFieldData(fieldData);
        return fieldData;
    }

    /**
     * Create a random release in the test package.
     */
    private ReleaseDO createRelease(PackageDO packageData, String namePrefix)
        throws ObjectAlreadyExistsException, InvalidNameException, NoSuchObjectException,
        InvalidFieldValueException, PermissionDeniedException
    {
        // Random release name from the prefix, with title and description built from the prefix;
        // "pending" and "Alpha" are passed as given.
        FrsService frsService = ServiceUtil.getFrsService();
        String releaseName = getRandomSfName(namePrefix);
        return frsService.createRelease(packageData.getPath(), releaseName,
                                        "Release Title for " + namePrefix,
                                        "Release Description for " + namePrefix,
                                        "pending", "Alpha");
    }

    /**
     * Orders transition rows by from value name, then to value name, using a guid-to-name map
     * built for the tracker the rows belong to. Rows whose from value is not in the map sort
     * first.
     */
    private class TransitionRowComparator
        implements Comparator
    {
        /**
         * Guid-to-name map from makeFieldValueIdToValueMap; the comparator only reads it.
         */
        Map mValueMap;
        public TransitionRowComparator(Map valueMap)
        {
            mValueMap = valueMap;
        }

        /**
         * Example: rows Open→Closed and Closed→Pending. Their from names are "Open" and "Closed",
         * and "Open".compareTo("Closed") is positive, so Closed→Pending sorts first. Two rows from
         * Open compare by to name, "Closed" before "Pending". An unmapped left from value returns
         * -1, an unmapped right one 1.
         */
        public int compare(Object o1, Object o2)
        {
            TransitionData tr1 = (TransitionData)o1;
            TransitionData tr2 = (TransitionData)o2;
            String fromValue1 = (String) mValueMap.get(tr1.getFromValue());
            String fromValue2 = (String) mValueMap.get(tr2.getFromValue());
            if (fromValue1 == null)
            {
                if (fromValue2 == null)
                {
                    // When neither from value maps to a name, the to value names decide.
                    return tr1.getToValueName().compareTo(tr2.getToValueName());
                }
                else
                {
                    return -1;
                }
            }
            else
            {
                if (fromValue2 == null)
                {
                    return 1;
                }
                else
                {
                    if (!fromValue1.equals(fromValue2))
                    {
                        return fromValue1.compareTo(fromValue2);
                    }
                    else
                    {
                        // from value is the same
                        if (tr1.getToValueName() == null)
                        {
                            // When from names are equal, a row without a to value name sorts
                            // ahead.
                            return -1;
                        }
                        else
                        {
                            if (tr2.getToValueName() == null)
                            {
                                return 1;
                            }
                            else
                            {
                                return tr1.getToValueName().compareTo(tr2.getToValueName());
                            }
                        }
                    }
                }
            }
        }
    }

    public void testTransitionRequiredFieldWithHierarchy()
        throws Exception
    {
        // Create two test users.
        UserDO user1 =  createTestUser("usr1");
        // The current user joins role1 too, because the creation transition built later is limited
        // to role1 and creation runs as that user; user2 in role2 later makes the Open→Pending
        // edit.
        UserDO user2 =  createTestUser("usr2");

        // Add users to groups.
        addUser(getCurrentUserName(), mRole1.key(), mProjectPath);

        // Add users to groups.
        addUser(user1.getUsername(), mRole1.key(), mProjectPath);
        addUser(user2.getUsername(), mRole2.key(), mProjectPath);


        String parentName = generateRandomName("parentField");
        String childName = generateRandomName("childField");
        FieldDO parentField = null;
        FieldDO childField = null;

        // Create a dropdown field with parent-child relationship
        parentField = mTrackerService.addField(mTrackerDO.key(),
                parentName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"parentValue-1", "parentValue-2", "parentValue-3" }, null,
                null, null, null);
        // FieldValueHierarchyHelper links each parent value key to a child value name:
        // parentValue-1 to childValue-1, -2 to -2, -3 to -3. Passing the helper when adding the
        // child field makes it depend on the parent.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        childField = mTrackerService.addField(mTrackerDO.key(),
                childName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"childValue-1", "childValue-2", "childValue-3" }, null,
                null, fvhh, null);

        // Create another dropdown field with parent-child relationship
        FieldDO parentField2 = mTrackerService.addField(mTrackerDO.key(),
                parentName + 2, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"parentValue-1", "parentValue-2", "parentValue-3" }, null,
                null, null, null);
        // Second pair, named parentName and childName with "2" appended, with the same value
        // links; its parent is required on Open→Pending.
        fvhh = new FieldValueHierarchyHelper(parentField2);
        fvhh.addRelationship(parentField2.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField2.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField2.getFieldValues()[2].key(), "childValue-3");

        FieldDO childField2 = mTrackerService.addField(mTrackerDO.key(),
                childName + 2, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"childValue-1", "childValue-2", "childValue-3" }, null,
                null, fvhh, null);

        // Get pre-existing category and group fields from the tracker
        FieldDO categoryField = populateFieldValues(mTrackerDO.key(), "category", 3);
        FieldDO groupField = populateFieldValues(mTrackerDO.key(), "group", 3);

        // Need a status field, and values to use for transitions.
        FieldDO statusField = getStatusField(mTrackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");
        assertNotNull(pendingValue);
        assertNotNull(openValue);
        assertNotNull(closedValue);

        // Get the possible transition required fields. Child field cannot be listed.
        List<FieldNamedValueExtension> possibleReqFields = mFieldService.listPossibleTransitionRequiredFieldsWithHierarchy(mTrackerDO.key(), true, true);

        // One slot: the parent's entry, found by its display value equal to parentName. That
        // candidate must report no parent and one child, and its name, the guid, becomes the only
        // required field.
        String[] reqFields = new String[1];
        for (FieldNamedValueExtension possibleReqField : possibleReqFields)
        {
            if (possibleReqField.getValue().equals(parentName))
            {
                assertNull(possibleReqField.getParentFieldId());
                assertEquals("should only have one descendant", 1, possibleReqField.getChildrenIds().size());
                reqFields[0] = possibleReqField.getName();
            }
        }
        assertNotNull("should have found parent field", reqFields[0]);

        List<TransitionData> transitionList = mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();

        // Creation into Open for role1, naming only the parent field as required.
        TransitionKey transitionKey = mFieldService.createTransition(statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW, openValue.key(), new String[] {mRole1.getId().getGuid()},
                reqFields);


        transitionCount++;
        // The stored transition is expected to require the child as well, listed as parent guid
        // then child guid.
        String[] foundRequiredField = new String[2];
        foundRequiredField[0] = parentField.key().getGuid();
        foundRequiredField[1] = childField.key().getGuid();
        assertTransition(statusField, transitionCount, transitionKey, foundRequiredField);

        // Add another transition
        mFieldService.createTransition(statusField.key(), openValue.key(), pendingValue.key(), new String[] {mRole2.getId().getGuid()}, new String[] {parentField2.key().getGuid()});
        // Accounts for Open→Pending for role2, which requires only parentField2.
        transitionCount++;


        // Create an artifact using role1
        ValueMap flexFields = new ValueMap();
        // Only the parent's value at index 1 is set, so the dependent child is missing and
        // creation must be refused. This catch accepts any exception, while fail still escapes
        // because AssertionFailedError is an Error.
        flexFields.putValue(parentField.getName(), parentField.getFieldValues()[1].getValue());

        try
        {
            mTrackerService.createArtifact(mTrackerDO.key(), generateRandomName("Test-"),
                    "description", null, categoryField.getFieldValues()[0].getValue(),
                    openValue.getValue(), null, 3, 15, false, null, null, flexFields, null, null);
            fail("Was possible to create artifact without required child field. " +
                 "Violating transition: fldv-new -> " + openValue.getId() + ")");
        }
        catch (Exception e)
        {
            //success
        }

        // Adds the child's value at index 1, the same index used for the parent, and creation with
        // both must succeed.
        flexFields.putValue(childField.getName(), childField.getFieldValues()[1].getValue());
        ArtifactDO artifact = mTrackerService.createArtifact(mTrackerDO.key(), generateRandomName("Test-"),
                "description", null, categoryField.getFieldValues()[0].getValue(), openValue.getValue(), null,
                3, 15, false, null, null, flexFields, null, null);


        // Replace the parent field with category and group as required fields for the new->open transition
        String[] newReqFields = new String[] { categoryField.getId().getGuid(), groupField.getId().getGuid()} ;
        // Replaces the creation transition's required fields with category and group; the count
        // stays as it is since nothing is added.
        mFieldService.setTransition(statusField.key(), TransitionConstants.WILDCARD_VALUE_NEW, openValue.key(),
                new String[] {mRole1.getId().getGuid()}, newReqFields, null);

        assertTransition(statusField, transitionCount, transitionKey, newReqFields);


        // set artifact using role2
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // user2 is a member of role2, the role listed on Open→Pending, so the move below runs
        // under that role.
        authService.setCurrentUser(user2);

        flexFields = new ValueMap();
        // Only parentField2 is set, so the move to Pending must fail for the missing dependent
        // field.
        flexFields.putValue(parentField2.getName(), parentField2.getFieldValues()[1].getValue());

        // try and move the artifact from open to pending status
        try
        {
            artifact.setFlexFields(flexFields);
            artifact.setStatus(pendingValue.getValue());
            mTrackerService.setArtifactData(artifact);
            fail("Was possible to set artifact without required child field. " +
                 "Violating transition: " + openValue.getId() + "  -> " + pendingValue.getId() + ")");
        }
        catch (Exception e)
        {
            //success
        }

        // now set the childField2 to something meaningful
        flexFields.putValue(childField2.getName(), childField2.getFieldValues()[1].getValue());
        // With childField2 also set at index 1, the same save is expected to succeed.
        artifact.setFlexFields(flexFields);

        // the transition should now succeed
        mTrackerService.setArtifactData(artifact);
    }

    public void testTransitionRequiredFieldWithHierarchy2()
        throws Exception
    {
        // The two fields start unrelated; the hierarchy is added after three transitions already
        // refer to them, to see how existing required lists change.
        String parentName = generateRandomName("parentField");
        String childName = generateRandomName("childField");

        FieldDO statusField = getStatusField(mTrackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");

        FieldDO parentField = null;
        FieldDO childField = null;

        // Create two dropdown fields, not yet related
        parentField = mTrackerService.addField(mTrackerDO.key(),
                parentName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"parentValue-1", "parentValue-2", "parentValue-3" }, null,
                null, null, null);

        childField = mTrackerService.addField(mTrackerDO.key(),
                childName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"childValue-1", "childValue-2", "childValue-3" }, null,
                null, null, null);

        // Create three transitions for Wildcard->Open, Open->Pending, Pending->Closed
        // Transition 1: only parent
        String[] reqFields = new String[] { parentField.key().getGuid() };
        // Transitions use empty role arrays. The required lists are the parent alone, then parent
        // and child, then the child alone.
        TransitionKey firstTransitionKey = mFieldService.createTransition(statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW, openValue.key(), new String[] {},
                reqFields);
        // Transition 2: parent and child
        reqFields = new String[] { parentField.key().getGuid(), childField.key().getGuid() };
        TransitionKey secondTransitionKey = mFieldService.createTransition(statusField.key(),
                openValue.key(), pendingValue.key(), new String[] {},
                reqFields);
        // Transition 3: only child
        reqFields = new String[] { childField.key().getGuid() };
        TransitionKey thirdTransitionKey = mFieldService.createTransition(statusField.key(),
                pendingValue.key(), closedValue.key(), new String[] {},
                reqFields);

        // Now set up the hierarchy
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        // Makes childField depend on parentField after the transitions exist, passing the value
        // links with the save.
        childField.setParentField(parentField);
        mTrackerService.setFieldData(childField, fvhh);

        List<TransitionData> transitionList = mFieldService.listTransitions(statusFieldData.key());
        // Count taken after the hierarchy change, so assertTransition checks each row against the
        // current total.
        int transitionCount = transitionList.size();


        // Expected results: the list with only the parent gains the child, the list with both is
        // unchanged, and the list with only the child becomes empty.
        assertTransition(statusField, transitionCount, firstTransitionKey, new String[] { parentField.key().getGuid(), childField.key().getGuid() });
        assertTransition(statusField, transitionCount, secondTransitionKey, new String[] { parentField.key().getGuid(), childField.key().getGuid() });
        assertTransition(statusField, transitionCount, thirdTransitionKey, new String[] {});
    }

    public void testTransitionRequiredFieldWithHierarchy3()
        throws Exception
    {
        // Here the child field is created after the transitions, already bound to the parent
        // through the helper.
        String parentName = generateRandomName("parentField");
        String childName = generateRandomName("childField");

        FieldDO statusField = getStatusField(mTrackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");

        FieldDO parentField = null;
        FieldDO childField = null;

        // There are two transitions - one with a parent and one with a dependent
        // and we set up the parent-child hierarchy

        // Create parent field and transition
        parentField = mTrackerService.addField(mTrackerDO.key(),
                parentName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"parentValue-1", "parentValue-2", "parentValue-3" }, null,
                null, null, null);

        String[] reqFields = new String[] { parentField.key().getGuid() };
        TransitionKey firstTransitionKey = mFieldService.createTransition(statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW, openValue.key(), new String[] {},
                reqFields);

        // create dependent field and transition
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group");
        // group is a built-in field with no link to the new parent, so it shows which transitions
        // the hierarchy leaves alone.
        reqFields = new String[] { groupField.key().getGuid() };
        TransitionKey secondTransitionKey = mFieldService.createTransition(statusField.key(),
                openValue.key(), pendingValue.key(), new String[] {},
                reqFields);

        // Set up the parent-child (dependent) relationship
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        childField = mTrackerService.addField(mTrackerDO.key(),
                childName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"childValue-1", "childValue-2", "childValue-3" }, null,
                null, fvhh, null);

        List<TransitionData> transitionList = mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();

        // the first transition should have the parent and child field, and the second transition should be unchanged
        assertTransition(statusField, transitionCount, firstTransitionKey,
                            new String[] { parentField.key().getGuid(), childField.key().getGuid() });
        // reqFields still holds the group guid, so the second transition must keep exactly that
        // one entry.
        assertTransition(statusField, transitionCount, secondTransitionKey, reqFields);
    }

    public void testTransitionHiddenFieldWithHierarchy()
        throws Exception
    {
        // Create two test users.
        UserDO user1 =  createTestUser("usr1");
        // Same users and roles as testTransitionRequiredFieldWithHierarchy, with the current user
        // also in role1.
        UserDO user2 =  createTestUser("usr2");

        // Add users to groups.
        addUser(getCurrentUserName(), mRole1.key(), mProjectPath);

        // Add users to groups.
        addUser(user1.getUsername(), mRole1.key(), mProjectPath);
        addUser(user2.getUsername(), mRole2.key(), mProjectPath);


        String parentName = generateRandomName("parentField");
        String childName = generateRandomName("childField");
        FieldDO parentField = null;
        FieldDO childField = null;

        // Create a dropdown field with parent-child relationship
        parentField = mTrackerService.addField(mTrackerDO.key(),
                parentName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"parentValue-1", "parentValue-2", "parentValue-3" }, null,
                null, null, null);
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        childField = mTrackerService.addField(mTrackerDO.key(),
                childName, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"childValue-1", "childValue-2", "childValue-3" }, null,
                null, fvhh, null);

        // Create another dropdown field with parent-child relationship
        FieldDO parentField2 = mTrackerService.addField(mTrackerDO.key(),
                parentName + 2, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"parentValue-1", "parentValue-2", "parentValue-3" }, null,
                null, null, null);
        fvhh = new FieldValueHierarchyHelper(parentField2);
        fvhh.addRelationship(parentField2.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField2.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField2.getFieldValues()[2].key(), "childValue-3");

        FieldDO childField2 = mTrackerService.addField(mTrackerDO.key(),
                childName + 2, FieldDisplayType.DROPDOWN,
                1, 1, false, false,
                true, new String[] {"childValue-1", "childValue-2", "childValue-3" }, null,
                null, fvhh, null);

        // Need a status field, and values to use for transitions.
        FieldDO statusField = getStatusField(mTrackerDO.key());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());

        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(3, valueMap.size());

        FieldValueDO pendingValue = (FieldValueDO) valueMap.get("Pending");
        FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
        FieldValueDO closedValue = (FieldValueDO) valueMap.get("Closed");
        assertNotNull(pendingValue);
        assertNotNull(openValue);
        assertNotNull(closedValue);

        List<FieldNamedValueExtension> possibleHiddenFields = mFieldService.listPossibleTransitionRequiredFieldsWithHierarchy(mTrackerDO.key(), true, true);

        // Hidden fields are chosen from the required-field candidate list, matching the parent by
        // its display value.
        String[] hiddenFields = new String[1];
        for (FieldNamedValueExtension possibleHiddenField : possibleHiddenFields)
        {
            if (possibleHiddenField.getValue().equals(parentName))
            {
                hiddenFields[0] = possibleHiddenField.getName();
            }
        }
        assertNotNull("should have found parent field", hiddenFields[0]);

        mFieldService.listTransitions(statusFieldData.key());

        // The creation transition is created with no required fields, then setTransition sets the
        // parent as its only hidden field.
        mFieldService.createTransition(statusField.key(), TransitionConstants.WILDCARD_VALUE_NEW, openValue.key(),
            new String[] { mRole1.getId().getGuid() }, null);

        mFieldService.setTransition(statusField.key(), TransitionConstants.WILDCARD_VALUE_NEW, openValue.key(), new String[] { mRole1.getId().getGuid() }, null, hiddenFields);

        // The transition is expected to hide the child along with the parent, as parent guid then
        // child guid.
        String[] foundHiddenField = new String[2];
        foundHiddenField[0] = parentField.key().getGuid();
        foundHiddenField[1] = childField.key().getGuid();

        // Reads the creation transition back by its from and to values and compares its hidden
        // list with parent and child.
        TransitionData transitionDO =  mFieldService.getTransition(statusField.key(), TransitionConstants.WILDCARD_VALUE_NEW, openValue.key());
        assertTrue("The hidden fields don't match",
            compareArrays(transitionDO.getHiddenFields(), foundHiddenField));

        // Add another transition
        mFieldService.createTransition(statusField.key(), openValue.key(), pendingValue.key(), new String[] {mRole2.getId().getGuid()}, null);

        // Same for Open→Pending: role2, no required fields, and parentField2 as the hidden field.
        mFieldService.setTransition(statusField.key(), openValue.key(), pendingValue.key(), new String[] { mRole2.getId().getGuid() }, null, new String[] {parentField2.key().getGuid() });

        String[] foundHiddenField2 = new String[2];
        foundHiddenField2[0] = parentField2.key().getGuid();
        foundHiddenField2[1] = childField2.key().getGuid();

        // Listing filtered to transitions from Open; the Open→Pending row must hide parentField2
        // and childField2.
        List<TransitionData> transitionDataList = mFieldService.listTransitions(statusField.key(), openValue.key());

        for (TransitionData transitionData : transitionDataList)
        {
            if (transitionData.getFromValue().equals(openValue.getId().getGuid()) &&
                transitionData.getToValue().equals(pendingValue.getId().getGuid()))
            {
                assertTrue("The hidden fields don't match",
                    compareArrays(foundHiddenField2, transitionData.getHiddenFields()));

            }
            else if (transitionData.getFromValue().equals(TransitionConstants.WILDCARD_VALUE_NEW) &&
                     transitionData.getToValue().equals(openValue.key()))
            {
                assertTrue("The hidden fields don't match",
                    compareArrays(foundHiddenField, transitionData.getHiddenFields()));
            }
        }
    }

    /**
     * Verifies that values of fields hidden by a transition are not stored when an artifact
     * passes through that transition.
     * @throws Exception
     */
    public void testTransitionHiddenFieldInArtifact()
        throws Exception
    {
        // Set up the fields that will be hidden.
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group");
        // Group gets "gr1" at order 0 and "gr2" at order 1 as the default; category gets "ca1" and
        // "ca2" the same way. The artifact is created with the non-default values, so a stored
        // value differs from what was sent.
        FieldValueDO[] groupFieldValues =
            new FieldValueDO[] {
                createFieldValue("gr1", 0, false),
                createFieldValue("gr2", 1, true)
            };
        groupField.setFieldValues(groupFieldValues);
        mFieldService.setFieldData(groupField);

        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category");
        FieldValueDO[] categoryFieldValues =
            new FieldValueDO[] {
                createFieldValue("ca1", 0, false),
                createFieldValue("ca2", 1, true)
            };
        categoryField.setFieldValues(categoryFieldValues);
        mFieldService.setFieldData(categoryField);

        // Create two flex fields.
        FieldDO textFlexField = mTrackerService.addField(mTrackerKey, "Text1", FieldDisplayType.TEXT,
            15, 1, false, false, false, null, new String[] { "default1" }, null, null, null);
        // The text flex field has the fixed name "Text1"; the dropdown gets a random name and
        // values "value1" and "value2".
        FieldDO singleSelectFlexField = mTrackerService.addField(mTrackerDO.key(), generateRandomName("name"),
            FieldDisplayType.DROPDOWN, 1, 1, false, false,
            true, new String[] {"value1", "value2" }, null, null, null, null);

        // Need a status field, and values to use for transitions.
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status");
        // getFieldValueKey returns the FieldValueDO itself, whose key() the transition calls below
        // use.
        FieldValueDO openStatus = getFieldValueKey(statusField.getFieldValues(), "Open");
        FieldValueDO pendingStatus = getFieldValueKey(statusField.getFieldValues(), "Pending");
        FieldValueDO closedStatus = getFieldValueKey(statusField.getFieldValues(), "Closed");

        // Create the default transition for the wildcard value.
        mFieldService.createTransition(statusField.key(), TransitionConstants.WILDCARD_VALUE_NEW,
            openStatus.key(), new String[] {"*"}, new String[] {});

        // Hide the group and category field.
        mFieldService.setTransition(statusField.key(), TransitionConstants.WILDCARD_VALUE_NEW,
            openStatus.key(), new String[] {"*"}, new String[] {},
            new String[] { groupField.getId().getGuid(), categoryField.getId().getGuid() });

        // Attempt to create the artifact and verify the hidden field is not set in the result.
        ArtifactDO artifact = mTrackerService.createArtifact(mTrackerDO.key(), generateRandomName("Test-"),
            "description", "gr1", "ca1", openStatus.getValue(), null, 3, 15, false, null, null,
            new ValueMap(), null, null);
        // Creation sends gr1 and ca1 through the WILDCARD_VALUE_NEW→Open transition that hides
        // both fields, so the returned artifact must not hold them.
        assertNotEquals("Group should not have value", "gr1", artifact.getGroup());
        assertNotEquals("Category should not have value", "ca1", artifact.getCategory());

        // Create a transition hiding the flex fields.
        mFieldService.createTransition(statusField.key(), openStatus.key(), pendingStatus.key(),
            new String[] {"*"}, new String[] {});

        // Open→Pending hides both flex fields; it is created first and then given its hidden list
        // through setTransition.
        mFieldService.setTransition(statusField.key(), openStatus.key(), pendingStatus.key(),
            new String[] {"*"}, new String[] {},
            new String[] { textFlexField.getId().getGuid(), singleSelectFlexField.getId().getGuid()});

        // Update the artifact and verify the hidden fields are not set in the result.
        artifact = mTrackerService.getArtifactData(artifact.key());
        ValueMap flexFields = new ValueMap();
        // The dropdown value at index 1 and text "test" are sent with the move to Pending.
        flexFields.putValue(singleSelectFlexField.getName(), singleSelectFlexField.getFieldValues()[1].getValue());
        flexFields.putValue(textFlexField.getName(), "test");
        artifact.setFlexFields(flexFields);
        artifact.setStatus("Pending");
        mTrackerService.setArtifactDataWithAttachments(artifact, "comment1", null);

        // After reading the artifact back, neither flex value may equal what was sent.
        artifact = mTrackerService.getArtifactData(artifact.key());
        ValueMap newFlexfields = artifact.getFlexFields();

        assertNotEquals("Text flex fields should not be equal", flexFields.get(textFlexField.getName()),
            newFlexfields.get(textFlexField.getName()));
        assertNotEquals("Singe select flex fields should not be equal",
            flexFields.get(singleSelectFlexField.getName()), newFlexfields.get(singleSelectFlexField.getName()));

        // Create a transition hiding a comment.
        mFieldService.createTransition(statusField.key(), pendingStatus.key(), closedStatus.key(),
            new String[] {"*"}, new String[] {});

        // Pending→Closed hides the pseudo field "comment".
        mFieldService.setTransition(statusField.key(), pendingStatus.key(), closedStatus.key(),
            new String[] {"*"}, new String[] {}, new String[] { "comment"});


        // artifact is the copy read after the Pending save, so this move is Pending→Closed and
        // carries "comment testing".
        artifact.setStatus("Closed");
        mTrackerService.setArtifactDataWithAttachments(artifact, "comment testing", null);

        CommentService commentService = ServiceUtil.getCommentService();
        // Takes the first listed comment on the artifact and expects its text to differ from
        // "comment testing".
        CommentRow commentRow = (CommentRow) commentService.
            listComments(artifact.getId()).get(0);
        String retrievedCommentText = commentService.getComment(commentRow.getId().getGuid());
        assertNotEquals("Comment text mismatch", "comment testing", retrievedCommentText);
    }

    private FieldValueDO createFieldValue(String value, int displayOrder, boolean isDefault)
    {
        // Sets only the name, display order and default flag, with no id or type; the value
        // reaches the server through setFieldData on its field.
        FieldValueDO fieldValueDO = new FieldValueDO();
        fieldValueDO.setValue(value);
        fieldValueDO.setDisplayOrder(displayOrder);
        fieldValueDO.setIsDefault(isDefault);
        return fieldValueDO;
    }

    private FieldValueDO getFieldValueKey(FieldValueDO[] fieldValues, String fieldValueName)
    {
        // Returns the first FieldValueDO whose name equals fieldValueName exactly, case-sensitive,
        // or null when none matches; callers call key() on the result directly.
        for (FieldValueDO fieldValue : fieldValues)
        {
            if (fieldValue.getValue().equals(fieldValueName))
            {
                return fieldValue;
            }
        }
        return null;
    }

}

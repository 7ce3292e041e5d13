/*
 * Integration tests for workflow transitions on a document folder's status field. They create and
 * list transitions between the stock Draft and Final values and attach required fields to them.
 * They then check that creating or editing a document whose status change lacks those fields
 * throws TransitionViolationException. setUp gives each test a fresh project, a test folder under
 * the application's root folder and two empty roles, and tearDown deletes that project as the site
 * admin. Several tests grant a role a cluster, add a test user to it and only then make that user
 * current, so later service calls run with those rights. Shared helpers check a transition by key
 * and required fields, and a comparator orders transition rows by value names so lists from two
 * projects can be paired.
 */
package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.field.TransitionData;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.template.service.TemplateService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldNamedValueExtension;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.TransitionConstants;
import com.jalvinex.sf.server.services.field.TransitionViolationException;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TransitionKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every test starts from the project, folder and roles that setUp builds. Helpers such as
 * createQuickTestProject, createTestUser, addUser, getStatusField, makeFieldValueMap and
 * compareArrays are inherited from SfServerCactusTestCase.
 */
public class TransitionService2Test extends SfServerCactusTestCase {

    /**
     * Service interfaces.
     */
    private FieldService mFieldService;
    /**
     * Field service used to list, create and replace transitions, to read field data and to list
     * which fields a transition may require.
     */
    private CoreService mCoreService;
    /**
     * Document service used to create folders, fields, documents and reviews, and to push edits
     * through setDocumentData, where the tests expect transition rules to be enforced.
     */
    private DocumentService mDocumentService;
    /**
     * Role service; setUp creates the two test roles with it, and some tests attach the
     * docman_admin cluster on the test folder to a role.
     */
    private RBACService mRBACService;

    /**
     * Generated objects.
     */
    private ProjectPath mProjectPath;
    /**
     * Key of the project built in setUp; tearDown deletes the project by this key, and the
     * template test uses it as the template source.
     */
    private ProjectKey mProjectId;
    /**
     * Role named on most transitions created here; in testTransitionViolation it is the only role
     * the acting user holds.
     */
    private RoleDO mRole1;
    /**
     * Role that receives docman_admin on the test folder in testTransitionRequiredField and
     * testTransitionRequiredSpecialField, and is the transition role in the latter.
     */
    private RoleDO mRole2;
    /**
     * Folder created in setUp under root; its getParentFolderId value is the key passed to
     * getStatusField, addField and the field listings, so fields and transitions in these tests
     * hang off that key.
     */
    private DocumentFolderDO mDocumentFolderDO;
    private DocumentDO mDocumentDO;

    /**
     * Helper objects.
     */
    private RawFileStorage mRawFileStorage;
    /**
     * Application folder returned by DocManApplication for the project; mRootFolderPath is built
     * beneath it.
     */
    private FolderPath mAppFolderPath;
    /**
     * Folder named root under the application folder; test folders are created under it, and its
     * path string locates the matching folder in a project built from a template.
     */
    private FolderPath mRootFolderPath;

    /**
     * Named constructor handed to the superclass, the form JUnit 3 style test cases use.
     */
    public TransitionService2Test(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // Superclass setup runs before any service is fetched or project created here.
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mFieldService = ServiceUtil.getFieldService();
        mDocumentService = ServiceUtil.getDocumentService();

        // Creates the project each test works in; both path and key are cached because folder
        // paths are built from the path and tearDown deletes by the key.
        ProjectDO projectData = createQuickTestProject("test", true);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();

        // The application folder depends on the project path, so it can only be computed after the
        // project exists.
        mAppFolderPath = DocManApplication.getApplicationFolder(mProjectPath);
        mRootFolderPath = new FolderPath(mAppFolderPath, "root");

        mRBACService = ServiceUtil.getRBACService();
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // Raw storage holds the text content that each createDocument call refers to by GuidKey
        // together with the size read back from it.
        mRawFileStorage = fileStorageService.getRawFileStorage();

        // create a test docman folder in project and return folder dto
        String name = getRandomSfName("doc");
        String title = "testTitle";
        String description = "testDescription";
        // Creates the test folder under root with a name from getRandomSfName and a fixed title
        // and description; its parent folder key is what later lookups use.
        mDocumentFolderDO =
                mDocumentService.createDocumentFolder(mRootFolderPath, name, title, description);

        mRBACService = ServiceUtil.getRBACService();
        // Both roles start with no members or permissions; each test grants clusters or adds
        // members as it needs.
        mRole1 = mRBACService.createRole("role1", mProjectPath,
                "Unit test role");
        mRole2 = mRBACService.createRole("role2", mProjectPath,
                "Unit test role");
    }

    @Override
    protected void tearDown() throws Exception {
        // Skips deletion when setUp failed before the project path was assigned, so a failed setup
        // does not also fail here.
        if (mProjectPath != null) {
            UserService userService = ServiceUtil.getUserService();
            AuthenticationService authenticationService =
                    ServiceUtil.getAuthenticationService();
            UserDO siteAdmin = userService.getAdminUserData();
            // Tests may leave a test user current, so the site admin is made current again before
            // the project is deleted.
            authenticationService.setCurrentUser(siteAdmin);
            mCoreService.deleteProject(mProjectId);
        }
        // Superclass teardown runs only after the project is gone.
        super.tearDown();
    }

    /**
     * Checks the stock status values, that a NEW to ANY wildcard transition requiring review is
     * rejected, and that adding Draft to Final raises both the full transition count and the
     * from-Draft count by exactly one.
     */
    public void testCreateListTransition() throws Exception {
        FieldDO statusFieldData = getStatusField(mDocumentFolderDO.getParentFolderId());
        // getStatusField can return null; fail stops the test here instead of letting a later call
        // dereference null.
        if (statusFieldData == null) {
            fail("Could not find status field for document folder with path " + mRootFolderPath);
        }

        // makeFieldValueMap keys the FieldValueDO objects by their value text, which is why Draft
        // and Final are looked up by name.
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        // assert that this field has two values
        assertEquals(2, valueMap.size());

        FieldValueDO draftValue =
                (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue =
                (FieldValueDO) valueMap.get("Final");
        assertNotNull(draftValue);
        assertNotNull(finalValue);

        // Baseline counts are taken before anything is added, so later assertions are relative to
        // whatever transitions the folder starts with.
        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();
        int fromDraftCount = 0;
        for (int i = 0; i < transitionList.size(); i++) {
            TransitionData transitionRow = transitionList.get(i);
            // getFromValue holds a value guid string, so Draft is compared by its guid; rows whose
            // source is a wildcard never match and are not counted.
            if (draftValue.getId().getGuid().equals(transitionRow.getFromValue())) {
                fromDraftCount++;
            }
        }

        // Check to see that it fails if we attempt to make the review field a required one in this case
        // Violating transition: fldv-new -> fldv ->any
        try {
            // Required fields are passed as identifiers, here the name review rather than a field
            // guid; the service must refuse this combination with TransitionViolationException,
            // and the empty catch lets the test go on.
            String[] reqFieldReview = {"review"};
            mFieldService.createTransition(statusFieldData.key(),
                    TransitionConstants.WILDCARD_VALUE_NEW, TransitionConstants.WILDCARD_VALUE_ANY,
                    new String[]{mRole1.getId().getGuid()}, reqFieldReview);
            // Reached only when createTransition returned normally, which the test treats as a
            // failure.
            fail("Was possible to add review as a required field for create transition from new to " +
                    "any. Violating transition: fldv-new -> fldv ->any");
        }
        catch (TransitionViolationException e) {
        }
        // Attempt to add a transition between the values
        mFieldService.createTransition(statusFieldData.key(),
                draftValue.key(), finalValue.key(), new String[]{mRole1.getId().getGuid()}, null);

        // verify the transition now exists
        transitionList = mFieldService.listTransitions(statusFieldData.key());
        // The Draft to Final transition just created for mRole1 with no required fields must be
        // the only addition, so the expected size is the baseline plus one.
        assertEquals("Wrong number of transitions found for status field " +
                statusFieldData.key().getGuid(), transitionCount + 1, transitionList.size());

        // verify that the from value is correct
        transitionList = mFieldService.listTransitions(statusFieldData.key(), draftValue.key());
        // The listing filtered by from value counts only transitions leaving Draft; for example a
        // baseline of one from Draft gives an expected two.
        assertEquals(fromDraftCount + 1, transitionList.size());

        // Lists target value names reachable from Draft for mRole1, passing false through. Exactly
        // two names are expected; only Final comes from the transition added here, so the other
        // must come from what the service already returns for Draft.
        List allowedToValueNamesList = mFieldService.listAllowedToValueNames(statusFieldData.key(),
                draftValue.key(), new RoleKey[]{(RoleKey) mRole1.getId()}, false);
        // Two to-values are expected from Draft
        assertEquals(2, allowedToValueNamesList.size());
    }

    /**
     * Adds a dropdown, a text and a multiselect field, attaches required fields to Draft to Final,
     * replaces them, checks that Final to Draft stores none, then adds NEW to Draft for role *
     * requiring text and multiselect and drives document create and edit through
     * verifyCreateDocument and verifyEditDocument.
     */
    public void testTransitionRequiredField() throws Exception {
        UserDO user1 = createTestUser("usr1");

        // user1 joins mRole1, the role on the transitions below, and mRole2, which is granted
        // docman_admin on the test folder; the user becomes current only after both memberships
        // exist.
        addUser(user1.getUsername(), mRole1.key(), mProjectPath);
        mRBACService.addCluster(mRole2.key(), "docman_admin",
                new Resource("folder", mDocumentFolderDO.getPath().getFolderPathString()));

        addUser(user1.getUsername(), mRole2.key(), mProjectPath);
        AuthenticationService authService =
                ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(user1);

        // add some more fields
        List dropdownValues = new ArrayList();
        // Option labels dropdown 0 to dropdown 2; the dropdown field itself is not kept and only
        // widens the set of fields a transition may require.
        for (int i = 0; i < 3; i++) {
            dropdownValues.add("dropdown " + i);
        }
        mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                generateRandomName("dropdownField"),
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                false,
                (String[]) dropdownValues.toArray(new String[dropdownValues.size()]),
                null,
                "helpText",
                null,
                null);

        // Text field that later becomes required on Draft to Final and on NEW to Draft.
        FieldDO textField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                generateRandomName("textField"),
                FieldDisplayType.TEXT,
                1,
                1,
                false,
                false,
                false,
                null,
                null,
                "helpText",
                null,
                null);

        // Five option labels, multiselect 0 to multiselect 4; the document helpers below pick the
        // options at index 0 and 2.
        List multiselectValues = new ArrayList();
        for (int i = 0; i < 5; i++) {
            multiselectValues.add("multiselect " + i);
        }
        // Multiselect field, passed 1 and 3 where the other fields pass 1 and 1; it becomes the
        // second required field later.
        FieldDO multiselectField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                generateRandomName("multiselectField"),
                FieldDisplayType.MULTISELECT,
                1,
                3,
                false,
                false,
                false,
                (String[]) multiselectValues.toArray(new String[multiselectValues.size()]),
                null,
                "helpText",
                null,
                null);

        // END setting up more fields

        FieldDO statusField =
                getStatusField(mDocumentFolderDO.getParentFolderId());
        if (statusField == null) {
            fail("Could not find status field for document folder with path " + mRootFolderPath);
        }

        Map valueMap = makeFieldValueMap(statusField.getFieldValues());
        // The status field is expected to hold exactly two values, Draft and Final; the other
        // tests assume the same.
        assertEquals(2, valueMap.size());
        FieldValueDO draftValue = (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue = (FieldValueDO) valueMap.get("Final");
        assertNotNull(draftValue);
        assertNotNull(finalValue);

        // Each candidate's getName is the identifier createTransition accepts; the two false flags
        // are passed through unchanged.
        List possibleReqFields = mFieldService.listPossibleTransitionRequiredFieldsWithHierarchy(
                mDocumentFolderDO.getParentFolderId(), false, false);
        // Leave out the last possible required field
        String[] reqFields = new String[possibleReqFields.size() - 1];
        // Takes every candidate but the last; with five candidates, reqFields holds the first four
        // names. An empty candidate list would give a negative array size and throw
        // NegativeArraySizeException.
        for (int i = 0; i < reqFields.length; i++) {
            reqFields[i] = ((NamedValue) possibleReqFields.get(i)).getName();
        }
        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusField.key());
        // transitionCount is the expected list size and is bumped by hand after each create,
        // because assertTransition compares it with the listed count.
        int transitionCount = transitionList.size();
        // Create a transition with these required fields
        TransitionKey transitionKey = mFieldService.createTransition(statusField.key(),
                draftValue.key(), finalValue.key(), new String[]{mRole1.getId().getGuid()}, reqFields);
        // The returned key identifies this transition for assertTransition before and after
        // setTransition.
        transitionCount++;
        // Verify that the transition was created properly with the required fields
        assertTransition(statusField, transitionCount, transitionKey, reqFields);

        // Setting the required fields to something else
        String[] newReqFields = {textField.getId().getGuid(),
                multiselectField.getId().getGuid()};
        // Both new required fields must appear among the candidates, otherwise the test would
        // exercise a field the service cannot require; with both present foundReqFieldCount is 2.
        possibleReqFields = mFieldService.listPossibleTransitionRequiredFieldsWithHierarchy(
                mDocumentFolderDO.getParentFolderId(), false, false);
        int foundReqFieldCount = 0;
        for (int i = 0; i < possibleReqFields.size(); i++) {
            if (Arrays.asList(newReqFields).contains(((NamedValue) possibleReqFields.get(i)).getName())) {
                foundReqFieldCount++;
            }
        }

        assertEquals("Attempting to test with field that cannot be made required", newReqFields.length,
                foundReqFieldCount);
        // setTransition addresses the transition by field, from value and to value; the test
        // expects it to replace roles and required fields on the same transition, so the count
        // stays unchanged and the same key now carries newReqFields.
        mFieldService.setTransition(statusField.key(),
                draftValue.key(), finalValue.key(),
                new String[]{mRole1.getId().getGuid()}, newReqFields, null);

        // Verify that the transition was created properly with the required fields
        assertTransition(statusField, transitionCount, transitionKey, newReqFields);

        // Create a transition where the required fields should be empty
        mFieldService.createTransition(statusField.key(),
                finalValue.key(), draftValue.key(), new String[]{mRole1.getId().getGuid()}, null);
        // Final to Draft was created just above with null required fields; the list must grow by
        // one.
        transitionCount++;
        List<TransitionData> transitionList3 =
                mFieldService.listTransitions(statusField.key());
        // Verify that the transition was created properly with no required fields
        assertEquals("Wrong number of transitions", transitionCount,
                transitionList3.size());
        boolean found = false;
        // Every row targeting Draft must report a zero-length required field array, so a null
        // array would throw here rather than pass as empty; found proves at least one such row was
        // checked.
        for (int i = 0; i < transitionList3.size(); i++) {
            TransitionData row = transitionList3.get(i);
            if (row.getToValue().equals(draftValue.getId().getGuid())) {
                assertEquals("The required fields should be empty", 0,
                        row.getRequiredFields().length);
                found = true;
            }
        }

        assertTrue("Didn't verify transition", found);

        // Creating a transition for create
        mFieldService.createTransition(statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW, draftValue.key(), new String[]{"*"},
                newReqFields);

        // Create a document without the required fields
        verifyCreateDocument(mDocumentDO, draftValue, textField, multiselectField);

        // Edit a document without the required fields
        verifyEditDocument(draftValue.getValue(), finalValue, textField, multiselectField);

    }

    /**
     * Appends the current time in milliseconds, so prefix new with time 1234 gives new1234. Two
     * calls in the same millisecond share a suffix, so distinct prefixes keep names in one test
     * apart, and the hierarchy test builds its second pair by appending 2 rather than calling
     * again.
     */
    private String generateRandomName(String prefix) {
        return prefix + System.currentTimeMillis();
    }

    /**
     * Checks that the status field has exactly transitionCount transitions and that the row whose
     * id equals transitionKey's guid carries reqFields according to compareArrays; the loop stops
     * at the first match, and no match fails the test.
     */
    private void assertTransition(FieldDO statusField, int transitionCount,
                                  TransitionKey transitionKey, String[] reqFields) {
        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusField.key());
        assertEquals("Wrong number of transitions", transitionCount,
                transitionList.size());
        boolean found = false;
        Iterator i = transitionList.iterator();
        while (i.hasNext()) {
            TransitionData transitionRow = (TransitionData) i.next();
            // A row's getId is a guid string, so it is compared with the key's guid rather than
            // with the key object.
            if (transitionKey.getGuid().equals(transitionRow.getId())) {
                assertTrue("The required fields don't match",
                        compareArrays(reqFields, transitionRow.getRequiredFields()));
                found = true;
                break;
            }
        }
        assertTrue("Transition not found", found);
    }


    /**
     * Makes two document creates in status Draft, each leaving out one of the two fields the NEW
     * to Draft transition requires; each call must throw TransitionViolationException for the test
     * to pass.
     */
    private void verifyCreateDocument(DocumentDO documentDO,
                                      FieldValueDO toStatusValue, FieldDO textField,
                                      FieldDO multiselectField) throws Exception {
        // getAllFieldsWithNulls supplies the folder's field definitions, which createDocument
        // receives alongside the flex field values.
        FieldDO[] fields =
                mFieldService.getAllFieldsWithNulls(mDocumentFolderDO.getParentFolderId());

        // Both contents are stored before the attempts; each create gets its own content id and
        // the size read back from storage.
        GuidKey contentId1 = mRawFileStorage.storeTextFile("Contents for doc1");
        GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for doc2");

        // Violating transition: fldv-new -> fldv
        try {
            // Multiselect gets an empty array while the text field is filled, so only the
            // multiselect requirement is unmet.
            ValueMap flexFields = new ValueMap();
            flexFields.putValues(multiselectField.getName(), new String[]{});
            flexFields.putValue(textField.getName(), "text value");
            mDocumentService.createDocument(
                    mDocumentFolderDO.getPath(),
                    "Title for doc1",
                    "Description for doc1",
                    "Initial version comment",
                    Locale.US,
                    DocumentMimeType.TEXT.getMimeType(),
                    "doc1.foo",
                    contentId1,
                    mRawFileStorage.getFileSize(contentId1),
                    null,
                    "Draft",
                    false,
                    false,
                    false,
                    flexFields,
                    fields,
                    null);
            fail("Was possible to create document without required multiselect field. Violating transition: " +
                    "fldv-new -> " + toStatusValue.getId() + ")");

        }
        catch (TransitionViolationException e) {

        }
        // Violating transition: fldv-new -> fldv2
        try {
            // Multiselect gets options 0 and 2, multiselect 0 and multiselect 2, but text is the
            // empty string, which the service is expected to treat as missing.
            ValueMap flexFields = new ValueMap();
            flexFields.putValues(multiselectField.getName(),
                    new String[]{multiselectField.getFieldValues()[0].getValue(),
                            multiselectField.getFieldValues()[2].getValue()});
            flexFields.putValue(textField.getName(), "");
            mDocumentService.createDocument(
                    mDocumentFolderDO.getPath(),
                    "Title for doc2",
                    "Description for doc2",
                    "Initial version comment",
                    Locale.US,
                    DocumentMimeType.TEXT.getMimeType(),
                    "doc2.foo",
                    contentId2,
                    mRawFileStorage.getFileSize(contentId2),
                    null,
                    "Draft",
                    false,
                    false,
                    false,
                    flexFields,
                    fields,
                    null);
            fail("Was possible to create document without required text field. Violating transition: " +
                    "fldv-new -> " + toStatusValue.getId() + ")");

        }
        catch (TransitionViolationException e) {

        }

    }

    /**
     * Runs three status changes from Draft to toStatusValue, each on a new document; the first two
     * each drop one required field and must throw TransitionViolationException, and the third
     * supplies both and must save. fromValue only feeds failure messages.
     */
    private void verifyEditDocument(String fromValue, FieldValueDO toStatusValue,
                                    FieldDO textField, FieldDO multiselectField)
            throws Exception {
        // Set status to something that has transition rules (should fail)
        DocumentDO documentDO =
                createDocumentForEditVerification(textField, multiselectField);
        // Each case starts from a document created by createDocumentForEditVerification, so no
        // case inherits a status or fields changed by an earlier one.
        try {
            // The status change triggers the Draft to Final rule, whose required fields
            // setTransition set to the text and multiselect fields.
            documentDO.setStatus(toStatusValue.getValue());
            ValueMap flexFields = new ValueMap();
            flexFields.putValues(multiselectField.getName(),
                    new String[]{multiselectField.getFieldValues()[0].getValue(),
                            multiselectField.getFieldValues()[2].getValue()});
            flexFields.putValue(textField.getName(), "");
            documentDO.setFlexFields(flexFields);

            mDocumentService.setDocumentData(documentDO);
            fail("Was possible to update document without required text field. Violating transition: " +
                    fromValue + " -> " + toStatusValue.getId() + ")");

        }
        catch (TransitionViolationException e) {

        }

        // set status to something that has transitions rules and has other missing required field (should fail)
        documentDO = createDocumentForEditVerification(textField, multiselectField);
        // Second case: options present but text filled while multiselect is empty, the mirror of
        // the first case.
        try {
            documentDO.setStatus(toStatusValue.getValue());
            ValueMap flexFields = new ValueMap();
            flexFields.putValues(multiselectField.getName(), new String[]{});
            flexFields.putValue(textField.getName(), "text value");
            documentDO.setFlexFields(flexFields);

            mDocumentService.setDocumentData(documentDO);
            fail("Was possible to update document without required multiselect field. Violating transition: " +
                    fromValue + " -> " + toStatusValue.getId() + ")");

        }
        catch (TransitionViolationException e) {

        }

        // set status with all required fields provided (should succeed)
        documentDO = createDocumentForEditVerification(textField, multiselectField);
        // Both required fields filled, two options and non-empty text; any exception from the save
        // fails the test.
        documentDO.setStatus(toStatusValue.getValue());
        ValueMap flexFields = new ValueMap();
        flexFields.putValues(multiselectField.getName(), new String[]{multiselectField.getFieldValues()[0].getValue(),
                multiselectField.getFieldValues()[2].getValue()});
        flexFields.putValue(textField.getName(), "test");
        documentDO.setFlexFields(flexFields);

        mDocumentService.setDocumentData(documentDO);
    }

    /**
     * Creates a Draft document with text and two multiselect options filled, which meets the NEW
     * to Draft requirements, and returns it for editing.
     */
    private DocumentDO createDocumentForEditVerification(FieldDO textField,
                                                         FieldDO multiselectField)
            throws Exception {
        ValueMap flexFields1 = new ValueMap();
        flexFields1.putValue(textField.getName(), "text value");
        flexFields1.putValues(multiselectField.getName(),
                new String[]{multiselectField.getFieldValues()[0].getValue(),
                        multiselectField.getFieldValues()[2].getValue()});

        FieldDO[] fields =
                mFieldService.getAllFieldsWithNulls(mDocumentFolderDO.getParentFolderId());
        // Each call stores its own content, so each document gets a separate content id.
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for doc2");
        return mDocumentService.createDocument(
                mDocumentFolderDO.getPath(),
                "Title for doc2",
                "Description for doc2",
                "Initial version comment",
                Locale.US,
                DocumentMimeType.TEXT.getMimeType(),
                "doc2.foo",
                contentId,
                mRawFileStorage.getFileSize(contentId),
                null,
                "Draft",
                false,
                false,
                false,
                flexFields1,
                fields,
                null);
    }

    /**
     * Adds a Draft to Draft transition for mRole1, creates a Draft document, then acts as a user
     * whose only role is mRole1 and expects a change to Final to be rejected.
     */
    public void testTransitionViolation() throws Exception {
        FieldDO statusFieldData =
                getStatusField(mDocumentFolderDO.getParentFolderId());
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        FieldValueDO draftValue =
                (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue =
                (FieldValueDO) valueMap.get("Final");
        // This self transition is the only one added for mRole1 here; nothing in this test grants
        // mRole1 a Draft to Final transition.
        mFieldService.createTransition(statusFieldData.key(),
                draftValue.key(), draftValue.key(), new String[]{mRole1.getId().getGuid()}, null);

        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for doc");
        // The document is created before the user switch, so the create runs as the user current
        // at that point; this createDocument overload takes no flex field arguments.
        DocumentDO documentDO = mDocumentService.createDocument(
                mDocumentFolderDO.getPath(),
                "Title for doc",
                "Description for doc",
                "Initial version comment",
                Locale.US,
                DocumentMimeType.TEXT.getMimeType(),
                "doc.foo",
                contentId,
                mRawFileStorage.getFileSize(contentId),
                null,
                "Draft",
                false,
                null);
        UserDO user1 = createTestUser("usr1");
        addUser(user1.getUsername(), mRole1.key(), mProjectPath);
        AuthenticationService authService =
                ServiceUtil.getAuthenticationService();
        // From here on, calls run as user1, whose only membership is mRole1.
        authService.setCurrentUser(user1);
        try {
            documentDO.setStatus(finalValue.getValue());
            mDocumentService.setDocumentData(documentDO);
            fail("Was possible to set status to value prohibited with transition " +
                    "rules");
        }
        catch (TransitionViolationException e) {
        }
    }

    /**
     * Appends a new status value and expects the service to give it exactly one transition
     * starting from it; removing the value again must leave none.
     */
    public void testCreateDefaultTransition() throws Exception {
        // Looks the status field up by folder key and the name status, whereas other tests use
        // getStatusField.
        FieldDO fieldData = mFieldService.getFieldData(
                mDocumentFolderDO.getParentFolderId(), "status");
        FieldValueDO[] fieldValues = fieldData.getFieldValues();
        // Copies the values into an array one longer; with the stock two values the new
        // FieldValueDO sits at index 2 with only its value text set.
        FieldValueDO[] newFieldValues = new FieldValueDO[fieldValues.length + 1];
        System.arraycopy(fieldValues, 0, newFieldValues, 0, fieldValues.length);
        newFieldValues[fieldValues.length] = new FieldValueDO();
        String newValueName = generateRandomName("new");
        newFieldValues[fieldValues.length].setValue(newValueName);
        fieldData.setFieldValues(newFieldValues);
        mFieldService.setFieldData(fieldData);

        // Reloads by field key so the new value comes back with a server-assigned key, found by
        // its unique text.
        fieldData = mFieldService.getFieldData(fieldData.key());
        Map valueMap = makeFieldValueMap(fieldData.getFieldValues());
        FieldValueDO newValue = (FieldValueDO) valueMap.get(newValueName);
        assertNotNull(newValue);

        List<TransitionData> transitionList =
                mFieldService.listTransitions(fieldData.key(), newValue.key());
        // One transition is expected from the new value even though this test created none, so
        // setFieldData is what must add it.
        assertEquals(1, transitionList.size());

        fieldValues = fieldData.getFieldValues();
        // Drops the last element of the reloaded array; this removes the new value only while the
        // reload keeps it last.
        newFieldValues = new FieldValueDO[fieldValues.length - 1];
        System.arraycopy(fieldValues, 0, newFieldValues, 0, fieldValues.length - 1);
        fieldData.setFieldValues(newFieldValues);
        mFieldService.setFieldData(fieldData);
        transitionList = mFieldService.listTransitions(fieldData.key(), newValue.key());
        // Removing the value must take its transitions with it.
        assertEquals(0, transitionList.size());
    }


    /**
     * Builds a linked parent and child dropdown pair and a second linked pair made with the third
     * boolean true, then checks that requiring a parent stores its child too, and that create and
     * edit fail until the child value is given.
     */
    public void testTransitionRequiredFieldWithHierarchy() throws Exception {
        UserDO user1 = createTestUser("usr1");

        // add the docman admin privileges to role1
        mRBACService.addCluster(mRole1.key(), "docman_admin",
                new Resource("folder", mDocumentFolderDO.getPath().getFolderPathString()));

        addUser(user1.getUsername(), mRole1.key(), mProjectPath);
        AuthenticationService authService =
                ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(user1);

        // add some more fields
        String parentName = generateRandomName("parentField");
        // childName comes from a second call; parentName plus 2 and childName plus 2 name the
        // second pair.
        String childName = generateRandomName("childField");

        FieldDO parentField = null;
        FieldDO childField = null;
        // first case is to link a green child field with a green parent
        // add green parent
        parentField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                parentName,
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                false,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"},
                null,
                "helpText",
                null,
                null);

        // add green child
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        // Maps each parent value key to one child option name, parentValue-1 to childValue-1 and
        // so on; the helper goes to addField for the child.
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        childField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                childName,
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                false,
                new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null,
                "helpText",
                fvhh,
                null);

        // second case is to link a non enabled child field with a non-enabled parent
        // add non-enabled parent
        FieldDO parentField2 = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                parentName + "2",
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                true,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"},
                null,
                null,
                null,
                null);

        // add non-enabled child
        fvhh = new FieldValueHierarchyHelper(parentField2);
        // New helper for the second parent with the same one-to-one mapping.
        fvhh.addRelationship(parentField2.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField2.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField2.getFieldValues()[2].key(), "childValue-3");
        FieldDO childField2 = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                childName + "2",
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                true,
                new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null,
                null,
                fvhh,
                null);

        // END setting up more fields

        FieldDO statusField =
                getStatusField(mDocumentFolderDO.getParentFolderId());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(2, valueMap.size());
        FieldValueDO draftValue = (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue = (FieldValueDO) valueMap.get("Final");
        assertNotNull(draftValue);
        assertNotNull(finalValue);

        // Both flags are true here, so candidates come back as FieldNamedValueExtension rows
        // carrying parent and child links.
        List<FieldNamedValueExtension> possibleReqFields = mFieldService.listPossibleTransitionRequiredFieldsWithHierarchy(
                mDocumentFolderDO.getParentFolderId(), true, true);
        // Pick the parent field as the only required field
        String[] reqFields = new String[1];
        for (FieldNamedValueExtension possibleReqField : possibleReqFields) {
            // getValue holds the field name and getName the identifier for createTransition; the
            // parent must have no parent of its own and exactly one child.
            if (possibleReqField.getValue().equals(parentName)) {
                assertNull(possibleReqField.getParentFieldId());
                assertEquals("should only have one descendant", 1, possibleReqField.getChildrenIds().size());
                reqFields[0] = possibleReqField.getName();
            }
        }
        // reqFields[0] stays null if no candidate carried parentName.
        assertNotNull("should have found parent field", reqFields[0]);

        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();
        // Create a transition requiring the parent field
        TransitionKey transitionKey = mFieldService.createTransition(statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW, draftValue.key(), new String[]{mRole1.getId().getGuid()},
                reqFields);
        // Only the parent was requested, yet the stored required fields are expected to be the
        // parent guid then the child guid: requiring a parent also requires its linked child.
        transitionCount++;
        String[] foundRequiredField = new String[2];
        foundRequiredField[0] = parentField.key().getGuid();
        foundRequiredField[1] = childField.key().getGuid();
        assertTransition(statusField, transitionCount, transitionKey, foundRequiredField);

        // Draft to Final requires the second parent; the edit check below relies on it.
        mFieldService.createTransition(statusField.key(),
                draftValue.key(), finalValue.key(), new String[]{mRole1.getId().getGuid()},
                new String[]{parentField2.key().getGuid()});
        // transitionCount is not used after this point; later checks work on documents.
        transitionCount++;

        // Try to create a document without the required child field value
        ValueMap flexFields = new ValueMap();
        // Parent option at index 1, parentValue-2, is set with no child value.
        flexFields.putValue(parentField.getName(), parentField.getFieldValues()[1].getValue());
        FieldDO[] fields =
                mFieldService.getAllFieldsWithNulls(mDocumentFolderDO.getParentFolderId());
        // catch Exception accepts any failure here, not only TransitionViolationException.
        try {
            GuidKey contentId1 = mRawFileStorage.storeTextFile("Contents for doc1");
            mDocumentService.createDocument(
                    mDocumentFolderDO.getPath(),
                    "Title for doc1",
                    "Description for doc1",
                    "Initial version comment",
                    Locale.US,
                    DocumentMimeType.TEXT.getMimeType(),
                    "doc1.foo",
                    contentId1,
                    mRawFileStorage.getFileSize(contentId1),
                    null,
                    "Draft",
                    false,
                    false,
                    false,
                    flexFields,
                    fields,
                    null);
            fail("Was possible to create docuemnt without required child field. Violating transition: " +
                    "fldv-new -> " + draftValue.getId() + ")");

        }
        catch (Exception e) {

        }

        // now we should be able to create a document with the child field value provided
        flexFields.putValue(childField.getName(), childField.getFieldValues()[1].getValue());
        // Child option at index 1, childValue-2, is the one mapped to parentValue-2, so this
        // create is expected to succeed.
        GuidKey contentIdnew = mRawFileStorage.storeTextFile("Contents for docnew");
        DocumentDO document = mDocumentService.createDocument(
                mDocumentFolderDO.getPath(),
                "Title for doc2",
                "Description for doc2",
                "Initial version comment",
                Locale.US,
                DocumentMimeType.TEXT.getMimeType(),
                "doc2.foo",
                contentIdnew,
                mRawFileStorage.getFileSize(contentIdnew),
                null,
                "Draft",
                false,
                false,
                false,
                flexFields,
                fields,
                null);

        // test set without the required child field value
        flexFields = new ValueMap();
        // A new map with only the second parent's value, so its child is missing on the move to
        // Final and the save must fail.
        flexFields.putValue(parentField2.getName(), parentField2.getFieldValues()[1].getValue());
        try {
            document.setFlexFields(flexFields);
            document.setStatus(finalValue.getValue());
            mDocumentService.setDocumentData(document);
            fail("Was possible to set document without required child field. Violating transition: " +
                    draftValue.getId() + "  -> " + finalValue.getId() + ")");

        }
        catch (Exception e) {

        }

        // test set with provided non-enabled field
        document = mDocumentService.getDocumentData(document.getPath());
        // The document is reloaded before retrying; the map still holds the second parent's value
        // and gains childValue-2 for the second child, and this save must succeed.
        flexFields.putValue(childField2.getName(), childField2.getFieldValues()[1].getValue());
        document.setFlexFields(flexFields);
        mDocumentService.setDocumentData(document);
    }

    /**
     * Makes review a required field on Draft to Final for mRole2, checks that a bare status change
     * is refused, then creates and closes a review.
     */
    public void testTransitionRequiredSpecialField() throws Exception {
        // create test user
        UserDO user1 = createTestUser("usr1");

        mRBACService.addCluster(mRole2.key(), "docman_admin",
                new Resource("folder", mDocumentFolderDO.getPath().getFolderPathString()));

        addUser(user1.getUsername(), mRole2.key(), mProjectPath);
        AuthenticationService authService =
                ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(user1);

        FieldDO statusField =
                getStatusField(mDocumentFolderDO.getParentFolderId());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(2, valueMap.size());
        FieldValueDO draftValue = (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue = (FieldValueDO) valueMap.get("Final");
        assertNotNull(draftValue);
        assertNotNull(finalValue);

        String[] reqFieldReview = {"review"};
        List possibleReqFields = mFieldService.listPossibleTransitionRequiredFieldsWithHierarchy(
                mDocumentFolderDO.getParentFolderId(), false, false);
        int foundReqFieldCount = 0;
        for (int i = 0; i < possibleReqFields.size(); i++) {
            NamedValue possibleReqField =
                    (NamedValue) possibleReqFields.get(i);
            // review must be among the candidate names, so the count must equal 1.
            if (Arrays.asList(reqFieldReview).contains(possibleReqField.getName())) {
                foundReqFieldCount++;
            }
        }

        assertEquals("Attempting to test with field that cannot be made required", reqFieldReview.length,
                foundReqFieldCount);

        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();
        // The transition role is mRole2, which user1 holds.
        TransitionKey transitionKey = mFieldService.createTransition(statusField.key(),
                draftValue.key(), finalValue.key(), new String[]{mRole2.getId().getGuid()}, reqFieldReview);
        transitionCount++;
        assertTransition(statusField, transitionCount, transitionKey, reqFieldReview);

        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for doc");
        // Document created in Draft with no flex fields, so nothing satisfies the review
        // requirement yet.
        DocumentDO documentDO = mDocumentService.createDocument(
                mDocumentFolderDO.getPath(),
                "Title for doc",
                "Description for doc",
                "Initial version comment",
                Locale.US,
                DocumentMimeType.TEXT.getMimeType(),
                "doc.foo",
                contentId,
                mRawFileStorage.getFileSize(contentId),
                null,
                "Draft",
                false,
                null);

        // Setting the status from Draft to Final
        // This should fail because the review field is missing
        verifyEditDocumentFailure(documentDO, finalValue);

        // Setting the status from Draft to Final
        // With a review created and closed as Final
        verifyEditDocumentSuccess(documentDO, finalValue);
    }

    /**
     * Sets the status on documentDO and expects setDocumentData to throw
     * TransitionViolationException; other exceptions propagate. documentDO keeps the new status
     * afterwards.
     */
    private void verifyEditDocumentFailure(DocumentDO documentDO,
                                           FieldValueDO toStatusValue)
            throws Exception {
        // Previous status kept only for the failure message.
        String fromValue = documentDO.getStatus();
        documentDO.setStatus(toStatusValue.getValue());
        try {
            mDocumentService.setDocumentData(documentDO);
            fail("Was possible to update document without required field. Violating transition: " +
                    fromValue + " -> " + toStatusValue.getId() + ")");
        }
        catch (TransitionViolationException e) {

        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Creates a review on the document's current version with one required and one optional
     * reviewer, both new super users, due now, and closes it with Final.
     */
    private void verifyEditDocumentSuccess(DocumentDO documentDO,
                                           FieldValueDO finalValue)
            throws Exception {
        documentDO.setStatus(finalValue.getValue());

        UserDO testReviewer1 = createTestSuperUser("docm");
        UserDO testReviewer2 = createTestSuperUser("docm");
        String title = "review title";
        String description = "review description";
        String[] requiredReviewersUsernames = {testReviewer1.getUsername()};
        String[] optionalReviewersUsernames = {testReviewer2.getUsername()};
        Date dueDate = getCurrentDate();


        DocumentReviewDO reviewData = mDocumentService.createReview(
                documentDO.getPath(),
                documentDO.getCurrentVersion(),
                title,
                description,
                dueDate,
                requiredReviewersUsernames,
                optionalReviewersUsernames,
                true);

        // The review key comes from getId with a cast; Final is the outcome passed to closeReview.
        mDocumentService.closeReview((DocumentReviewKey) reviewData.getId(), "Final");
    }


    /**
     * Creates an unlinked parent and child, then three transitions requiring the parent, both, and
     * the child; links them afterwards and checks how each stored requirement changes.
     */
    public void testTransitionRequiredFieldWithHierarchy2() throws Exception {
        String parentName = generateRandomName("parentField");
        String childName = generateRandomName("childField");

        FieldDO statusField =
                getStatusField(mDocumentFolderDO.getParentFolderId());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(2, valueMap.size());
        FieldValueDO draftValue = (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue = (FieldValueDO) valueMap.get("Final");
        FieldDO parentField = null;
        FieldDO childField = null;

        // add parent
        parentField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                parentName,
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                true,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"},
                null,
                null,
                null,
                null);

        // add child
        childField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                childName,
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                true,
                new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null,
                null,
                null,
                null);

        // create transitions requiring the parent and/or child field before they are linked
        String[] reqFields = new String[]{parentField.key().getGuid()};
        // Empty role arrays; these transitions are examined only for their required fields.
        TransitionKey firstTransitionKey = mFieldService.createTransition(statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW, draftValue.key(), new String[0], reqFields);

        reqFields = new String[]{parentField.key().getGuid(), childField.key().getGuid()};
        TransitionKey secondTransitionKey = mFieldService.createTransition(statusField.key(),
                draftValue.key(), finalValue.key(), new String[0], reqFields);

        reqFields = new String[]{childField.key().getGuid()};
        // Child-only requirement on Final to Draft.
        TransitionKey thirdTransitionKey = mFieldService.createTransition(statusField.key(),
                finalValue.key(), draftValue.key(), new String[0], reqFields);

        // add relationship between parent and child field
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(),
                "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(),
                "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(),
                "childValue-3");
        // Linking uses setParentField plus setFieldData with the mapping helper, after all three
        // transitions exist.
        childField.setParentField(parentField);
        mDocumentService.setFieldData(childField, fvhh);

        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusFieldData.key());
        // The count is read from the current list, so assertTransition's size check holds by
        // construction and only required fields are really tested.
        int transitionCount = transitionList.size();
        // The parent-only requirement must now include the child as well.
        assertTransition(statusField, transitionCount, firstTransitionKey, new String[]{parentField.key().getGuid(),
                childField.key().getGuid()});
        // Parent plus child stays parent plus child, with no duplicate child entry.
        assertTransition(statusField, transitionCount, secondTransitionKey, new String[]{parentField.key().getGuid(),
                childField.key().getGuid()});
        // The child-only requirement is expected to be cleared once the child has a parent.
        assertTransition(statusField, transitionCount, thirdTransitionKey, new String[0]);

    }

    /**
     * Like the previous test, but a text field and the child are added after the first transition,
     * and the child is created unlinked and then linked.
     */
    public void testTransitionRequiredFieldWithHierarchy3() throws Exception {
        String parentName = generateRandomName("parentField");
        String childName = generateRandomName("childField");

        FieldDO statusField =
                getStatusField(mDocumentFolderDO.getParentFolderId());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        assertEquals(2, valueMap.size());
        FieldValueDO draftValue = (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue = (FieldValueDO) valueMap.get("Final");
        FieldDO parentField = null;
        FieldDO childField = null;

        // add parent
        parentField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                parentName,
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                true,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"},
                null,
                null,
                null,
                null);

        // create a transition with parent field
        String[] reqFields = new String[]{parentField.key().getGuid()};
        TransitionKey firstTransitionKey = mFieldService.createTransition(statusField.key(),
                TransitionConstants.WILDCARD_VALUE_NEW, draftValue.key(), new String[0], reqFields);

        // add a text field
        FieldDO textField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                generateRandomName("textField"),
                FieldDisplayType.TEXT,
                1,
                1,
                false,
                false,
                false,
                null,
                null,
                "helpText",
                null,
                null);

        // create a transition with the text field
        reqFields = new String[]{textField.key().getGuid()};
        // reqFields now holds the text field guid and serves as the expectation at the end.
        TransitionKey secondTransitionKey = mFieldService.createTransition(statusField.key(),
                draftValue.key(), finalValue.key(), new String[0], reqFields);

        // add child and relationship between parent and child
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(),
                "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(),
                "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(),
                "childValue-3");
        childField = mDocumentService.addField(
                mDocumentFolderDO.getParentFolderId(),
                childName,
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                true,
                new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null,
                null,
                null,
                null);
        // The child's addField passed null for the helper, so the link is made here instead.
        childField.setParentField(parentField);
        mDocumentService.setFieldData(childField, fvhh);


        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusFieldData.key());
        int transitionCount = transitionList.size();
        assertTransition(statusField, transitionCount, firstTransitionKey, new String[]{parentField.key().getGuid(),
                childField.key().getGuid()});
        // The text requirement must be unaffected by the parent-child link.
        assertTransition(statusField, transitionCount, secondTransitionKey, reqFields);
    }

    /**
     * Builds transitions in a new folder, makes a template from the project and a project from the
     * template, then checks that the new project's transitions match the source after translating
     * Draft and Final guids.
     */
    public void testWorkflowTransitionTemplate() throws Exception {
        // The new folder sits under root, so its parent folder key is root's; in the new project
        // the root path string finds the counterpart.
        DocumentFolderDO documentFolderDO =
                mDocumentService.createDocumentFolder(mRootFolderPath, "Doc folder", "Test folder", "Description");

        FieldDO statusField =
                getStatusField(documentFolderDO.getParentFolderId());
        FieldDO statusFieldData = mFieldService.getFieldData(statusField.key());
        Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
        // Guid to value name map for the comparator, since guids differ between the two projects
        // but names do not.
        Map valueIdMap = makeFieldValueIdToValueMap(statusFieldData.getFieldValues());
        assertEquals(2, valueMap.size());
        FieldValueDO draftValue = (FieldValueDO) valueMap.get("Draft");
        FieldValueDO finalValue = (FieldValueDO) valueMap.get("Final");

        // add some fields to use during the transition
        mDocumentService.addField(
                documentFolderDO.getParentFolderId(),
                generateRandomName("textField"),
                FieldDisplayType.TEXT,
                1,
                1,
                false,
                false,
                false,
                null,
                null,
                "helpText",
                null,
                null);

        List dropdownValues = new ArrayList();
        for (int i = 0; i < 3; i++) {
            dropdownValues.add("dropdown " + i);
        }
        mDocumentService.addField(
                documentFolderDO.getParentFolderId(),
                generateRandomName("dropdownField"),
                FieldDisplayType.DROPDOWN,
                1,
                1,
                false,
                false,
                false,
                (String[]) dropdownValues.toArray(new String[dropdownValues.size()]),
                null,
                "helpText",
                null,
                null);

        List possibleReqFields = mFieldService.listPossibleTransitionRequiredFieldsWithHierarchy(
                documentFolderDO.getParentFolderId(), false, false);
        // Every candidate becomes required on Draft to Final.
        String[] reqFields = new String[possibleReqFields.size()];

        for (int i = 0; i < reqFields.length; i++) {
            reqFields[i] = ((NamedValue) possibleReqFields.get(i)).getName();
        }
        mFieldService.createTransition(statusField.key(), draftValue.key(), finalValue.key(),
                new String[]{mRole1.getId().getGuid()}, reqFields);

        // Source transitions are read before templating, so they are what the copy is compared
        // against.
        List<TransitionData> transitionList =
                mFieldService.listTransitions(statusField.key());

        TemplateService templateService = ServiceUtil.getTemplateService();
        ProjectDO templateData = templateService.createProjectTemplate(mProjectId, "Workflow " + mProjectId.getGuid(),
                "Workflow template.");
        ProjectDO newProjectData = templateService.createProjectFromTemplate(
                templateData.key(),
                generateRandomName("proj"), "Workflow Project " + templateData.key().getGuid(),
                "Project created from workflow template.");

        // The same root path string rebuilt under the new project's path.
        FolderPath newDocumentFolderPath =
                new FolderPath(newProjectData.getPath(), mRootFolderPath.getFolderPathString());

        FieldDO newStatusFieldData =
                getStatusField(mCoreService.getFolderKey(newDocumentFolderPath));

        Map newValueMap = makeFieldValueMap(newStatusFieldData.getFieldValues());
        assertEquals(2, newValueMap.size());
        Map newValueIdMap = makeFieldValueIdToValueMap(newStatusFieldData.getFieldValues());
        FieldValueDO newDraftValue = (FieldValueDO) newValueMap.get("Draft");
        FieldValueDO newFinalValue = (FieldValueDO) newValueMap.get("Final");

        List<TransitionData> newTransitionList =
                mFieldService.listTransitions(newStatusFieldData.key());

        // Both lists are sorted by from-value name, then to-value name, so rows pair up by index.
        Collections.sort(transitionList, new TransitionRowComparator(valueIdMap));
        Collections.sort(newTransitionList, new TransitionRowComparator(newValueIdMap));

        assertEquals("Transition Count", transitionList.size(), newTransitionList.size());
        for (int i = 0; i < transitionList.size(); i++) {
            TransitionData transitionRow = transitionList.get(i);
            TransitionData newTransitionRow = newTransitionList.get(i);
            assertEquals("Display Order", transitionRow.getDisplayOrder(),
                    newTransitionRow.getDisplayOrder());
            // From values are guids that differ per project: Draft and Final must map to the new
            // project's Draft and Final guids, and any other from value, such as a wildcard, must
            // be identical.
            if (transitionRow.getFromValue().equals(draftValue.getId().getGuid())) {
                assertEquals("From Value", newDraftValue.getId().getGuid(),
                        newTransitionRow.getFromValue());
            }
            else if (transitionRow.getFromValue().equals(finalValue.getId().getGuid())) {
                assertEquals("From Value", newFinalValue.getId().getGuid(),
                        newTransitionRow.getFromValue());
            }
            else {
                assertEquals("From Value", transitionRow.getFromValue(),
                        newTransitionRow.getFromValue());
            }
            // A to-value equal to the old Final guid must be the new Final guid; any other
            // to-value is compared as stored.
            if (transitionRow.getToValue().equals(finalValue.getId().getGuid())) {
                assertEquals("To Value", newFinalValue.getId().getGuid(),
                        newTransitionRow.getToValue());
            }
            else {
                assertEquals("To Value", transitionRow.getToValue(),
                        newTransitionRow.getToValue());
            }
            // Required fields and roles are compared by count only.
            assertEquals("Required Field Count", transitionRow.getRequiredFields().length,
                    newTransitionRow.getRequiredFields().length);
            assertEquals("Role Count", transitionRow.getRoles().length,
                    newTransitionRow.getRoles().length);
        }
    }

    /**
     * As site admin, builds a second project with a folder, a document and a multiselect field,
     * and checks that templating it adds exactly one template.
     */
    public void testCreateTemplateWithFlexfields() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        UserDO siteAdmin = userService.getAdminUserData();
        authService.setCurrentUser(siteAdmin);

        // A separate project from the one setUp built; this test deletes it at the end.
        ProjectDO projectData = createQuickTestProject("testProject", true);
        ProjectPath projectPath = projectData.getPath();
        ProjectKey projectId = projectData.key();

        FolderPath appFolderPath = DocManApplication.getApplicationFolder(projectPath);
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");

        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for doc");

        DocumentFolderDO documentFolderDO =
                mDocumentService.createDocumentFolder(rootFolderPath, "name",
                        "title", "description");

        mDocumentService.createDocument(
                documentFolderDO.getPath(),
                "Title for doc",
                "Description for doc",
                "Initial version comment",
                Locale.US,
                DocumentMimeType.TEXT.getMimeType(),
                "doc.foo",
                contentId,
                mRawFileStorage.getFileSize(contentId),
                null,
                "Draft",
                false,
                null);

        List multiselectValues = new ArrayList();
        for (int i = 0; i < 5; i++) {
            multiselectValues.add("multiselect " + i);
        }
        // The first boolean is true here, unlike the other fields added in this file.
        mDocumentService.addField(
                documentFolderDO.getParentFolderId(),
                generateRandomName("multiselectField"),
                FieldDisplayType.MULTISELECT,
                1,
                3,
                true,
                false,
                false,
                (String[]) multiselectValues.toArray(new String[multiselectValues.size()]),
                null,
                "helpText",
                null,
                null);

        TemplateService templateService = ServiceUtil.getTemplateService();
        ProjectList templateList = templateService.listTemplates(null);
        // Count taken before templating; listTemplates is called with null.
        int initialSize = templateList.size();
        templateService.createProjectTemplate(projectId, "testProject " +
                projectId.getGuid(), "testProject template.");
        templateService.listTemplates(null);
        templateList = templateService.listTemplates(null);
        // The later listing must hold exactly one more template than the first.
        assertEquals("correct number of rows", 1, templateList.size() - initialSize);

        mCoreService.deleteProject(projectId);
    }

    /**
     * Maps each value's guid to its value text, for example g1 to Draft; a repeated guid keeps the
     * last value.
     */
    private Map makeFieldValueIdToValueMap(FieldValueDO[] valueArray) {
        Map valueMap = new HashMap();
        for (int i = 0; i < valueArray.length; i++) {
            FieldValueDO fieldValueDO = valueArray[i];
            valueMap.put(fieldValueDO.getId().getGuid(), fieldValueDO.getValue());
        }
        return valueMap;
    }

    /**
     * Orders transition rows by from-value name, then to-value name. Rows whose from value is
     * missing from the map, such as wildcard sources, sort first. With g1 to Draft and g2 to
     * Final, rows NEW to Draft, g2 to Draft, g1 to Final sort as NEW to Draft, g1 to Final, g2 to
     * Draft.
     */
    private class TransitionRowComparator implements Comparator {
        /**
         * Guid to value name map built by makeFieldValueIdToValueMap.
         */
        Map mValueMap;

        public TransitionRowComparator(Map valueMap) {
            mValueMap = valueMap;
        }

        @Override
        public int compare(Object o1, Object o2) {
            TransitionData tr1 = (TransitionData) o1;
            TransitionData tr2 = (TransitionData) o2;
            String fromValue1 = (String) mValueMap.get(tr1.getFromValue());
            String fromValue2 = (String) mValueMap.get(tr2.getFromValue());
            // Both sources unmapped: ordered by to-value name alone.
            if (fromValue1 == null) {
                if (fromValue2 == null) {
                    return tr1.getToValueName().compareTo(tr2.getToValueName());
                }
                else {
                    return -1;
                }
            }
            else {
                if (fromValue2 == null) {
                    return 1;
                }
                else if (!fromValue1.equals(fromValue2)) {
                    // Different from names compare alphabetically, so Draft sorts before Final.
                    return fromValue1.compareTo(fromValue2);
                }
                else {
                    // Same from name: a null to-value name on the first row sorts it first;
                    // otherwise the names compare alphabetically.
                    if (tr1.getToValueName() == null) {
                        return -1;
                    }
                    else {
                        if (tr2.getToValueName() == null) {
                            return 1;
                        }
                        else {
                            return tr1.getToValueName().compareTo(tr2.getToValueName());
                        }
                    }
                }
            }
        }
    }
}

/*
 * Exercises the field service on document fields owned by the root document folder of a project
 * that setUp creates fresh for each test. setUp looks up that folder's key, and every test passes
 * it as the owner of the fields it creates; tearDown later deletes the project as the site admin.
 * Each test creates fields through the service, reads them back with getFieldData, getAllFields or
 * listFieldValues, and compares the stored attributes, values and default flags with what it
 * passed in. The later tests build parent, child and grandchild chains with
 * FieldValueHierarchyHelper, then check how flags, values and value relationships spread or
 * disappear when fields and values are changed or deleted.
 */
package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.field.FieldValueData;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.model.Field;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueUtil;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Each test method runs between setUp and tearDown, so the fields below hold the per-test project
 * and the services shared by all test methods and the two verify helpers.
 */
public class DocumentFieldServiceTest extends SfServerCactusTestCase {
    // Variables ////////////////////////////////////////////////////////////////

    private FieldService mFieldService;

    /**
     * Kept from setUp so that tearDown can delete the project through the same service instance.
     */
    private CoreService mCoreService;

    /**
     * Root folder path of the test project. tearDown reads it only as a flag: it is set after
     * createQuickTestProject returns, so null means no project was created.
     */
    private FolderPath mFolderPath;

    /**
     * Path of the test project; setUp passes its path string to the document service to find the
     * root document folder.
     */
    private ProjectPath mProjectPath;

    /**
     * Key of the root document folder. It is the owner of every field created here, and
     * getAllFields and the by-name getFieldData calls are scoped to it.
     */
    private DocumentFolderKey mDocumentRootKey;

    /**
     * Project key, used by tearDown to delete the project and by
     * testCreateRequiredFieldWithoutValues to list disabled fields across the whole project.
     */
    private ProjectKey mProjectId;

    /**
     * Supplies the numeric suffix in generateRandomName. nextInt can be negative, so a name may
     * come out as "field-123" as well as "field123".
     */
    private Random mRandom = new SecureRandom();

    // Setup Methods ////////////////////////////////////////////////////////////

    public DocumentFieldServiceTest(String name) {
        // Hands the test method name to the base test case.
        super(name);
    }

    /**
     * The order matters here: base setup first, then the service lookups, then the project,
     * because the document folder lookup needs the project path.
     */
    @Override
    protected void setUp() throws Exception {
        // Runs before createQuickTestProject and the service lookups below.
        super.setUp();
        // Both services are kept in fields; the document service is only needed once, so it stays
        // a local.
        mCoreService = ServiceUtil.getCoreService();
        mFieldService = ServiceUtil.getFieldService();

        // The three fields below are all derived from the returned project data. The tests that
        // scan getAllFields expect the folder to hold only the fields they create, which is why a
        // new project is made for every test.
        ProjectDO projectData = createQuickTestProject("test", false);
        // Assigned before the document folder lookup, so if that lookup throws, tearDown still
        // deletes the project.
        mFolderPath = projectData.getPath().getRootFolderPath();
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();

        // fetch the root document folder of the project
        DocumentService documentService = ServiceUtil.getDocumentService();
        // Resolves the root document folder from the project path string and the fixed folder name
        // "docman.root". The result is cast because the lookup is declared with a wider return
        // type. Like every service call in this file, it passes an empty session-key array.
        mDocumentRootKey = (DocumentFolderKey) documentService
                .getDocumentFolderKey(mProjectPath.getPathString(), "docman.root",
                        new UserSessionKey[0]);
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @Override
    protected void tearDown() throws Exception {
        // A null path means setUp failed before a project existed, so there is nothing to delete
        // and only the base teardown runs.
        if (mFolderPath != null) {
            // delete the project as site admin
            UserService userService = ServiceUtil.getUserService();
            AuthenticationService authenticationService = ServiceUtil
                    .getAuthenticationService();

            // The site admin is made current user before the delete, so the deletion does not run
            // as whatever user the test left current.
            UserDO siteAdmin = userService.getAdminUserData();
            authenticationService.setCurrentUser(siteAdmin);

            // Deletes the whole test project by key.
            mCoreService.deleteProject(mProjectId, new UserSessionKey[]{});
        }
        // The base teardown comes last, after the project delete.
        super.tearDown();
    }

    /**
     * Appends one random int to the prefix. For example, prefix "field" with a draw of 42 gives
     * "field42", and a draw of -7 gives "field-7".
     */
    private String generateRandomName(String prefix) {
        return prefix + mRandom.nextInt();
    }

    // CreateField Methods //////////////////////////////////////////////////////

    /**
     * Test the creating, adding and modifying of text fields to project
     *
     * @throws Exception
     */

    public void testCreateGetTextField() throws Exception {

        // name and memberName are reused by the first three create calls, which are all expected
        // to throw.
        String name = generateRandomName("field");
        String memberName = generateRandomName("name");
        // Not passed to createTextField; it is the display type the service is expected to give a
        // text field, checked after the read back.
        FieldDisplayType fieldDisplayType = FieldDisplayType.TEXT;
        // Display size and line count, checked after the read back. fieldLines is later set to -1
        // to test the one-line case.
        int fieldSize = 30;
        int fieldLines = 5;
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        // The first create below passes true for both required and hidden-on-create, the
        // combination the service must refuse.
        boolean isHiddenOnCreate = false;
        // Each created field has its own variable, so the finally block deletes only the ones
        // whose create call returned.
        FieldDO customField = null;
        FieldDO customField2 = null;
        FieldDO customField3 = null;
        FieldDO customField4 = null;
        FieldKey fieldKey = null;
        String helpText = "helpText for " + name;
        // Required and hidden-on-create are both true here, with an empty default and an otherwise
        // valid pattern. Only HiddenAndRequiredException counts as passing; any other exception
        // escapes and fails the test.
        try {
            mFieldService
                    .createTextField(mDocumentRootKey, name, memberName,
                            fieldSize, fieldLines, valueType, true,
                            isDisabled, true, "", helpText,
                            "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z",
                            new UserSessionKey[]{});
            fail(" both required and isHiddenOnCreate cannot be true");
        } catch (HiddenAndRequiredException e) {
            // this is expected in this case
        }

        // Now hidden-on-create is false but required is still true and the default is null. A
        // required text field without a default value must raise
        // InvalidDefaultFieldValueException.
        try {
            mFieldService
                    .createTextField(mDocumentRootKey, name, memberName,
                            fieldSize, fieldLines, valueType, true,
                            isDisabled, isHiddenOnCreate, null, helpText,
                            "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z",
                            new UserSessionKey[]{});
            fail(" default value was required");
        } catch (InvalidDefaultFieldValueException e) {
            // this is expected in this case
        }

        // pattern was incorrect
        try {
            // Not required, so a null default is fine. But "[abc](" opens a group it never closes,
            // so it cannot compile as a regular expression, and InvalidFieldPatternException is
            // expected.
            customField = mFieldService
                    .createTextField(mDocumentRootKey, name, memberName,
                            fieldSize, fieldLines, valueType, isRequired,
                            isDisabled, isHiddenOnCreate, null, helpText,
                            "[abc](", new UserSessionKey[]{});
            fail("The pattern is invalid");
        } catch (InvalidFieldPatternException e) {
            // this is expected in this case
        }

        // This is the first create in this test expected to succeed. Its pattern ends with four
        // spaces, and the check further down expects it back without them.
        try {
            // valid pattern with trailing whitespace
            customField = mFieldService
                    .createTextField(mDocumentRootKey, name, memberName,
                            fieldSize, fieldLines, valueType, isRequired,
                            isDisabled, isHiddenOnCreate, null, helpText,
                            "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z    ",
                            new UserSessionKey[]{});
            // fieldKey is what the finally block deletes when customField is set.
            fieldKey = customField.key();

            // Reads the field back from the service instead of checking the returned object, so
            // these assertions cover what was stored.
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});

            assertEquals("field name should match", name, customFieldDO
                    .getName());

            assertEquals("member name should match", memberName, customFieldDO
                    .getMemberName());

            assertEquals("display size should match", fieldSize, customFieldDO
                    .getDisplaySize());

            assertEquals("display lines should match", fieldLines,
                    customFieldDO.getDisplayLines());

            assertEquals("display type should match", fieldDisplayType,
                    customFieldDO.getFieldDisplayType());

            assertEquals("isDisabled flag should match", isDisabled,
                    customFieldDO.getIsDisabled());

            assertEquals("isRequired flag should match", isRequired,
                    customFieldDO.getIsRequired());

            assertEquals("Value type should match", valueType, customFieldDO
                    .getValueType());

            assertEquals("isHiddenOnCreate flag should match",
                    isHiddenOnCreate, customFieldDO.getIsHiddenOnCreate());

            assertEquals("helpText should match", helpText, customFieldDO
                    .getHelpText());

            // The expected pattern is the input minus its trailing spaces, so the service must
            // trim patterns on create.
            assertEquals("pattern should match",
                    "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z",
                    customFieldDO.getPattern());

            // one line text
            name = generateRandomName("field");
            fieldLines = -1; // should be set to 1
            // name is drawn again; only this second value reaches createTextField.
            name = generateRandomName("field");
            memberName = generateRandomName("name");

            // Null default, help text and pattern are all passed for this non-required field, so
            // each of them is optional when required is false.
            customField2 = mFieldService.createTextField(mDocumentRootKey,
                    name, memberName, fieldSize, fieldLines, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, null, null, null,
                    new UserSessionKey[]{});

            // Checked on the object the create call returned, with no read back.
            assertEquals("display lines should now be 1", 1, customField2
                    .getDisplayLines());

            // making sure default value is not too long for a particular row
            final char[] invalidBuffer = new char[4001]; // 4001 should be too
            // long
            Arrays.fill(invalidBuffer, 'x');

            // 4001 characters must be rejected and 4000 accepted, so the length limit sits exactly
            // between the two buffers.
            final char[] validBuffer = new char[4000]; // and 4000 is okay
            Arrays.fill(validBuffer, 'x');
            // Required is switched on here and stays on for the remaining creates in this test.
            // Only FieldValueLengthException counts as passing.
            try {
                name = generateRandomName("field");
                memberName = generateRandomName("name");
                isRequired = true;
                customField3 = mFieldService.createTextField(mDocumentRootKey,
                        name, memberName, fieldSize, fieldLines, valueType,
                        isRequired, isDisabled, isHiddenOnCreate, new String(
                                invalidBuffer), null, null,
                        new UserSessionKey[]{});
                fail("This create should fail because default value is too long");
            } catch (FieldValueLengthException e) {
                // successful case... silence the exception since it was
                // expected
            }

            // but a field with a long value that is not too long should be ok
            name = generateRandomName("field");
            // New names, because the rejected create used names of its own.
            memberName = generateRandomName("name");
            helpText = "helpText for " + name;
            isRequired = true;
            String validString = new String(validBuffer);
            // The same settings with the 4000-character default must succeed and return the
            // default unchanged, every character included.
            customField3 = mFieldService.createTextField(mDocumentRootKey,
                    name, memberName, fieldSize, fieldLines, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, validString,
                    helpText, null, new UserSessionKey[]{});
            assertEquals("Default value should have been the same", validString,
                    customField3.getDefaultTextValue());

            // a blank pattern should be stored as a null pattern
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            // A pattern made only of spaces trims to empty, and is expected to be stored as null,
            // not as an empty string.
            customField4 = mFieldService.createTextField(mDocumentRootKey,
                    name, memberName, fieldSize, fieldLines, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, validString,
                    helpText, "     ", new UserSessionKey[]{});
            assertNull("Field pattern should be null", customField4
                    .getPattern());

        } finally {
            // customField is deleted through fieldKey, which is set on the line right after its
            // create; the other fields are deleted through their own keys.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
            if (customField2 != null) {
                mFieldService.deleteField(customField2.key(),
                        new UserSessionKey[]{});
            }
            if (customField3 != null) {
                mFieldService.deleteField(customField3.key(),
                        new UserSessionKey[]{});
            }
            if (customField4 != null) {
                mFieldService.deleteField(customField4.key(),
                        new UserSessionKey[]{});
            }
        }
    }

    /**
     * Test the creating, adding and modifying of different fields to project
     *
     * @throws Exception
     */
    public void testCreateGetField() throws Exception {
        // dropdown field
        String name = generateRandomName("field");
        // A fixed member name, unlike the random ones used elsewhere.
        String memberName = "testMemberName";

        // The display type the service is expected to give a field made by createDropdownField.
        FieldDisplayType fieldDisplayType = FieldDisplayType.DROPDOWN;
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = false;
        FieldDO customField = null;
        FieldKey fieldKey = null;
        String helpText = "helpText for " + name;
        try {
            // A non-required dropdown with null values and a null default must be accepted.
            // testCreateRequiredFieldWithoutValues checks the opposite case, where a required one
            // must be refused.
            customField = mFieldService.createDropdownField(mDocumentRootKey,
                    name, memberName, valueType, isRequired, isDisabled,
                    isHiddenOnCreate, null, null, helpText,
                    new UserSessionKey[]{});
            fieldKey = customField.key();

            // Read back by key, so the checks cover the stored state.
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            assertEquals("field name should match", name, customFieldDO
                    .getName());
            assertEquals("display type should match", fieldDisplayType,
                    customFieldDO.getFieldDisplayType());
            assertEquals("isDisabled flag should match", isDisabled,
                    customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    customFieldDO.getIsRequired());
            assertEquals("Value type should match", valueType, customFieldDO
                    .getValueType());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    customFieldDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText,
                    customFieldDO.getHelpText());

            // dropdown field
            name = generateRandomName("field");
            helpText = "helpText for " + name;
            // The second dropdown is required and gets two values but a null default; the test
            // only checks that the create does not throw.
            isRequired = true;
            String[] values = {"value1", "value2"};
            mFieldService.createDropdownField(mDocumentRootKey, name,
                    generateRandomName("name"), valueType, isRequired,
                    isDisabled, isHiddenOnCreate, values, null, helpText,
                    new UserSessionKey[]{});

        } finally {
            // Only the first dropdown's key is kept, so it is the only one this block deletes.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Tests the creating and getting of Date fields
     */
    public void testCreateGetDateField() throws Exception {
        String name = generateRandomName("field");
        String memberName = generateRandomName("name");
        // Date fields take no value-type argument, so "Date" here is the value type the service
        // must assign itself, together with display type DATE.
        FieldDisplayType fieldDisplayType = FieldDisplayType.DATE;
        String valueType = "Date";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = false;
        FieldDO dateField = null;
        FieldDO dateField2 = null;
        FieldDO dateField3 = null;
        FieldKey fieldKey = null;
        String helpText = "helpText for " + name;
        try {
            // createDateField takes no size, lines, values, default or pattern, only the flags and
            // help text.
            dateField = mFieldService.createDateField(mDocumentRootKey, name,
                    memberName, isRequired, isDisabled, isHiddenOnCreate,
                    helpText, new UserSessionKey[]{});
            fieldKey = dateField.key();

            // The first group of checks reads the object create returned; the group after
            // getFieldData repeats them on stored data.
            assertEquals("field name should match", name, dateField.getName());
            assertEquals("member name should match", memberName, dateField
                    .getMemberName());
            assertEquals("display type should match", fieldDisplayType,
                    dateField.getFieldDisplayType());
            assertEquals("isDisabled flag should match", isDisabled, dateField
                    .getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, dateField
                    .getIsRequired());
            assertEquals("Value type should match", valueType, dateField
                    .getValueType());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    dateField.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, dateField
                    .getHelpText());

            FieldDO dateFlexFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            assertEquals("field name should match", name, dateFlexFieldDO
                    .getName());
            assertEquals("member name should match", memberName, dateFlexFieldDO
                    .getMemberName());
            assertEquals("display type should match", fieldDisplayType,
                    dateFlexFieldDO.getFieldDisplayType());
            assertEquals("isDisabled flag should match", isDisabled,
                    dateFlexFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    dateFlexFieldDO.getIsRequired());
            assertEquals("Value type should match", valueType, dateFlexFieldDO
                    .getValueType());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    dateFlexFieldDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, dateField
                    .getHelpText());

            // create another date field, and create with helpText = null
            name = generateRandomName("field");
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            // The second date field passes null help text, so help text is optional for date
            // fields.
            dateField2 = mFieldService.createDateField(mDocumentRootKey, name,
                    memberName, isRequired, isDisabled, isHiddenOnCreate, null,
                    new UserSessionKey[]{});

            // create another date field yet, but with require = true
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            helpText = "helpText for " + name;
            // The third date field is required and has no default argument at all, yet its create
            // is expected to succeed.
            isRequired = true;
            dateField3 = mFieldService.createDateField(mDocumentRootKey, name,
                    memberName, isRequired, isDisabled, isHiddenOnCreate,
                    helpText, new UserSessionKey[]{});

            // Get date fields only
            FieldDO[] allFields = mFieldService.getAllFields(mDocumentRootKey,
                    new UserSessionKey[]{});
            for (int i = 0; i < allFields.length; i++) {
                FieldDO field = allFields[i];
                if (field.getMemberName() != null) {
                    assertTrue("Should be one of the date fields we created",
                            field.getName().equals(dateField.getName())
                                    || field.getName().equals(
                                    dateField2.getName())
                                    || field.getName().equals(
                                    dateField3.getName()));

                    // Only the third field gets the full check, because the local variables still
                    // hold the name, member name and required flag from its create call.
                    if (field.getName().equals(dateField3.getName())) {
                        assertEquals("field name should match", name, field
                                .getName());
                        assertEquals("member name should match", memberName,
                                field.getMemberName());
                        assertEquals("display type should match",
                                fieldDisplayType, field.getFieldDisplayType());
                        assertEquals("isDisabled flag should match",
                                isDisabled, field.getIsDisabled());
                        assertEquals("isRequired flag should match", isRequired,
                                field.getIsRequired());
                        assertEquals("Value type should match", valueType, field
                                .getValueType());
                        assertEquals("isHiddenOnCreate flag should match",
                                isHiddenOnCreate, field.getIsHiddenOnCreate());
                        // A date field is expected to come back with no pattern.
                        assertNull("pattern should be null", field.getPattern());
                    }
                }
            }
        } finally {
            // Each field is deleted only if its create returned; the first one is deleted through
            // fieldKey.
            if (dateField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
            if (dateField2 != null) {
                mFieldService.deleteField(dateField2.key(),
                        new UserSessionKey[]{});
            }
            if (dateField3 != null) {
                mFieldService.deleteField(dateField3.key(),
                        new UserSessionKey[]{});
            }
        }
    }

    /**
     * Test the creating, adding and modifying of multi-select fields to project
     */

    public void testMultiselectCreateGetField() throws Exception {
        String name = generateRandomName("field");

        // Passed as the line count and read back through getDisplayLines.
        int fieldLines = 3;
        boolean isRequired = false;
        boolean isDisabled = false;
        // Hidden on create with required false, a combination the service accepts.
        boolean isHiddenOnCreate = true;
        // Four values in order; value0 and value2, the first and third, are defaults, so
        // verifyFieldValues expects default, not, default, not.
        List values = new ArrayList();
        values.add("value0");
        values.add("value1");
        values.add("value2");
        values.add("value3");
        List defaultValues = new ArrayList();
        defaultValues.add("value0");
        defaultValues.add("value2");

        String helpText = "helpText for " + name;
        FieldDO customField = null;
        FieldKey fieldKey = null;
        try {
            // Unlike the text and date creates, createMultiselectField takes no member name. Each
            // list is copied into an array of its exact size (4 and 2), so no null slots are
            // passed.
            customField = mFieldService.createMultiselectField(
                    mDocumentRootKey, name, fieldLines, "String", isRequired,
                    isDisabled, isHiddenOnCreate, (String[]) values
                    .toArray(new String[4]),
                    (String[]) defaultValues.toArray(new String[2]), helpText,
                    new UserSessionKey[]{});
            fieldKey = customField.key();

            assertEquals("field name should match", name, customField.getName());
            assertEquals("field display size should match", fieldLines,
                    customField.getDisplayLines());
            assertEquals("isDisabled flag should match", isDisabled,
                    customField.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    customField.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    customField.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, customField
                    .getHelpText());
            // A multiselect field is expected to carry no pattern.
            assertNull("pattern should be null", customField.getPattern());

            // verifyFieldValues reads straight from the service, so this first call already checks
            // stored values. The second call, after getFieldData, repeats the check.
            verifyFieldValues(FieldDisplayType.MULTISELECT, fieldKey, values,
                    defaultValues);

            // The attribute checks are repeated on a fresh read.
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});

            assertEquals("field name should match", name, customFieldDO
                    .getName());
            assertEquals("field display size should match", fieldLines,
                    customFieldDO.getDisplayLines());
            assertEquals("isDisabled flag should match", isDisabled,
                    customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    customFieldDO.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    customFieldDO.getIsHiddenOnCreate());
            // This help-text check, and the pattern check after it, still read the object create
            // returned.
            assertEquals("helpText should match", helpText, customField
                    .getHelpText());
            assertNull("pattern should be null", customField.getPattern());

            verifyFieldValues(FieldDisplayType.MULTISELECT, fieldKey, values,
                    defaultValues);
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Test the creating, adding and modifying of user fields to project
     *
     * @throws Exception
     */
    public void testCreateGetUserField() throws Exception {

        // Create UserDO objects
        UserDO user1 = createTestUser("ufld");
        // Creates two users with the prefix "ufld"; only their keys are used, as the field's
        // default users.
        UserDO user3 = createTestUser("ufld");

        String name = generateRandomName("field");
        int fieldLines = 3;
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = false;
        // Default users are held as keys; verifyUserValues compares them with the keys the field
        // returns, in any order.
        List defaultValues = new ArrayList();
        defaultValues.add(user1.key());
        defaultValues.add(user3.key());

        String helpText = "helpText for " + name;
        FieldDO customField = null;
        FieldKey fieldKey = null;

        // A required field without default users is rejected
        try {
            // Required with an empty default user list must fail with
            // InvalidDefaultFieldValueException, the same rule the text field test checks.
            customField = mFieldService.createUserField(mDocumentRootKey,
                    name, fieldLines, true, isDisabled, isHiddenOnCreate,
                    "user_all",
                    new UserKey[]{}, helpText, new UserSessionKey[]{});

            fail(" required was specified");
        } catch (InvalidDefaultFieldValueException e) {
            // this is expected in this case
        }

        // Test validation on bad user filter
        try {
            // The filter "foo" must be refused with InvalidFieldUserFilterException, while
            // "user_all" in the next create is accepted.
            customField = mFieldService.createUserField(mDocumentRootKey,
                    name, fieldLines, false, isDisabled, isHiddenOnCreate,
                    "foo", new UserKey[]{}, helpText, new UserSessionKey[]{});

            fail(" bad user context was specified");
        } catch (InvalidFieldUserFilterException e) {
            // this is expected in this case
        }

        // Creates the field with both users as defaults and "user_all" as the filter. The list
        // becomes an array of exactly two keys.
        try {
            // Test that the default fields on UserField save as expected.
            customField = mFieldService.createUserField(mDocumentRootKey, name,
                    fieldLines, isRequired, isDisabled, isHiddenOnCreate,
                    "user_all", (UserKey[]) defaultValues
                    .toArray(new UserKey[2]), helpText, new UserSessionKey[]{});
            fieldKey = customField.key();

            assertEquals("field name should match", name, customField.getName());
            assertEquals("isDisabled flag should match", isDisabled, customField
                    .getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    customField.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    customField.getIsHiddenOnCreate());
            // The filter string is expected back unchanged.
            assertEquals("userFilter should match", "user_all",
                    customField.getUserFilter());
            assertEquals("helpText should match", helpText, customField
                    .getHelpText());
            assertNull("pattern should be null", customField.getPattern());

            // Checks the default users on the object create returned.
            verifyUserValues(defaultValues, customField.getDefaultUserKeys());

            // Test that the same data is written when requested via getAllFields
            FieldDO[] allFields = mFieldService.getAllFields(mDocumentRootKey,
                    new UserSessionKey[]{});
            for (int i = 0; i < allFields.length; i++) {
                FieldDO field = allFields[i];
                if (field.getMemberName() != null) {

                    assertEquals("field name should match", name, field
                            .getName());
                    assertEquals("isDisabled flag should match", isDisabled,
                            field.getIsDisabled());
                    assertEquals("isRequired flag should match", isRequired,
                            field.getIsRequired());
                    assertEquals("isHiddenOnCreate flag should match",
                            isHiddenOnCreate, field.getIsHiddenOnCreate());
                    assertEquals("userFilter should match", "user_all",
                            field.getUserFilter());
                    assertEquals("helpText should match", helpText,
                            customField.getHelpText());
                    assertNull("pattern should be null", customField
                            .getPattern());

                    // Compares the default users on each listed field, not just those on
                    // customField.
                    verifyUserValues(defaultValues, field.getDefaultUserKeys());

                }
            }

            // Test that the same data is written when requested via getFieldData
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});

            assertEquals("field name should match", name, customFieldDO
                    .getName());
            assertEquals("isDisabled flag should match", isDisabled,
                    customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    customFieldDO.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    customFieldDO.getIsHiddenOnCreate());
            assertEquals("userFilter should match", "user_all",
                    customFieldDO.getUserFilter());
            assertEquals("helpText should match", helpText, customField
                    .getHelpText());
            assertNull("pattern should be null", customField.getPattern());

            verifyUserValues(defaultValues, customFieldDO
                    .getDefaultUserKeys());

        } finally {
            // Deleted through fieldKey, which is set only after the successful create.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Test the creating, adding and modifying of dropdown fields
     *
     * @throws Exception
     */
    public void testDropDownCreateGetField() throws Exception {
        // dropdown field
        String name = generateRandomName("field");

        boolean isRequired = false;
        boolean isDisabled = false;
        // Hidden on create, with required false.
        boolean isHiddenOnCreate = true;
        List values = new ArrayList();
        values.add("value0");
        values.add("value1");
        values.add("value2");
        values.add("value3");

        // A single default, value0, which matches the default string passed to create.
        List defaultValues = new ArrayList();
        defaultValues.add("value0");

        String helpText = "helpText for " + name;
        FieldDO customField = null;
        FieldKey fieldKey = null;
        try {
            // The member name is null, the four values go in as an exactly sized array, and the
            // default is one string, since createDropdownField takes a single default.
            customField = mFieldService.createDropdownField(mDocumentRootKey,
                    name, null, "String", isRequired, isDisabled,
                    isHiddenOnCreate, (String[]) values.toArray(new String[4]),
                    "value0", helpText, new UserSessionKey[]{});
            fieldKey = customField.key();

            assertEquals("field name should match", name, customField.getName());
            assertEquals("isDisabled flag should match", isDisabled, customField
                    .getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    customField.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    customField.getIsHiddenOnCreate());
            // Checks the stored values and default flags right after create; the second call below
            // repeats this after getFieldData.
            verifyFieldValues(FieldDisplayType.DROPDOWN, fieldKey, values,
                    defaultValues);
            assertEquals("helpText should match", helpText, customField
                    .getHelpText());
            assertNull("pattern should be null", customField.getPattern());

            // The attribute checks are repeated on the stored field.
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});

            assertEquals("field name should match", name, customFieldDO
                    .getName());
            assertEquals("isDisabled flag should match", isDisabled,
                    customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired,
                    customFieldDO.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate,
                    customFieldDO.getIsHiddenOnCreate());
            // The help text and pattern are checked again on the created object.
            assertEquals("helpText should match", helpText, customField
                    .getHelpText());
            assertNull("pattern should be null", customField.getPattern());

            verifyFieldValues(FieldDisplayType.DROPDOWN, fieldKey, values,
                    defaultValues);
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Checks a field's stored values against the expected list, position by position, and checks
     * that a value carries the default flag exactly when it is in defaultValues. For dropdown and
     * multiselect fields the not-specified row is dropped first. For example, a stored list of
     * ---, value0, value1, value2, value3 becomes four rows to compare with the four expected
     * values.
     */
    private void verifyFieldValues(FieldDisplayType fieldDisplayType,
                                   FieldKey fieldKey, List values, List defaultValues)
            throws NoSuchObjectException {

        // Verify number of field values
        List fieldValues = (ArrayList) mFieldService.listFieldValues(
                fieldKey, new UserSessionKey[]{});

        // exclude the not-specified value "---" from the list
        if (FieldDisplayType.DROPDOWN.equals(fieldDisplayType)
                || FieldDisplayType.MULTISELECT.equals(fieldDisplayType)) {

            // Kept rows are copied into a new list, which then replaces fieldValues; the list
            // returned by the service is never changed.
            List modFieldValues = new ArrayList();

            for (int i = 0; i < fieldValues.size(); i++) {
                FieldValueData fieldValueRow = (FieldValueData) fieldValues.get(i);
                // The comparison uses each row's value after FieldValueUtil converts it to its
                // database form, not the raw user value.
                if (!"---"
                        .equals(FieldValueUtil
                                .getDatabaseValueFromUserValue(fieldValueRow
                                        .getValue()))) {

                    modFieldValues.add(fieldValueRow);
                }
            }

            fieldValues = modFieldValues;
        }

        // The count is checked before the loop, so a list of the wrong length fails with this
        // message and not with an index error from values.get.
        assertEquals("number of field values does not match", values.size(),
                fieldValues.size());

        // Verify field values
        for (int i = 0; i < fieldValues.size(); i++) {
            FieldValueData fieldValueRow = (FieldValueData) fieldValues.get(i);
            String value = fieldValueRow.getValue();

            // Order matters: the i-th stored value must equal the i-th expected value.
            assertEquals("field value[" + i + "] should match",
                    (String) values.get(i), value);

            // Boolean.TRUE.equals treats a null default flag as not default, so a row without a
            // flag must not be in defaultValues.
            if (Boolean.TRUE.equals(fieldValueRow.isDefaultValue())) {
                assertTrue("value '" + value + "' not set as default value",
                        defaultValues.contains(value));
            } else {
                assertFalse("value '" + value + "' set wrongly as default value",
                        defaultValues.contains(value));
            }
        }
    }

    /**
     * Checks that every returned default user key is expected and that the two counts match. Order
     * does not matter: expected u1, u3 against actual u3, u1 passes, while actual u1 alone passes
     * the loop but fails on the count.
     */
    private void verifyUserValues(List expectedDefaultValues, UserKey[] actualValues)
            throws Exception {

        // Verify that the actual default values are in the disired value list
        for (int i = 0; i < actualValues.length; i++) {
            UserKey user = actualValues[i];

            // contains finds the key through UserKey equality.
            assertTrue("The default user value is not in an expected default field value", expectedDefaultValues.contains(user));
        }

        // The count check comes after the loop, so an unexpected key is reported before a wrong
        // count.
        assertEquals("The count of default users in the user field is incorrect", expectedDefaultValues.size(), actualValues.length);
    }

    // SetField Methods /////////////////////////////////////////////////////////

    /**
     * Tests setting field attributes
     */
    public void testSetField() throws Exception {
        String name = generateRandomName("setfield");
        String memberName = "testMemberNameSet";
        FieldDisplayType fieldDisplayType = FieldDisplayType.TEXT;
        int fieldSize = 30;
        int fieldLines = 5;
        String valueType = "String";
        // Created as required, so values[0] is passed as the default to meet the required-default
        // rule; the field is later switched to not required.
        boolean isRequired = true;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = false;
        // Only the first element is used, as the text default.
        String[] values = {"value1", "value2"};
        FieldDO customField = null;
        FieldKey fieldKey = null;
        String helpText = "helpText for " + name;
        try {
            customField = mFieldService.createTextField(mDocumentRootKey, name,
                    memberName, fieldSize, fieldLines, valueType, isRequired,
                    isDisabled, isHiddenOnCreate, values[0], null, null,
                    new UserSessionKey[]{});
            fieldKey = customField.key();

            // The invalid pattern is put on this fresh read; after the failed save, the object is
            // read again.
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});

            // The new size, line count and two flipped flags are all changed in one save and
            // checked one by one after it.
            int newFieldSize = 40;
            int newFieldLines = 3;
            boolean newIsHiddenOnCreate = !isHiddenOnCreate;
            boolean newIsRequired = !isRequired;

            // Bogus pattern
            try {
                // The pattern "[abc](" cannot compile, so setFieldData must refuse it with
                // InvalidFieldPatternException, the same check as on create.
                customFieldDO.setPattern("[abc](");
                mFieldService.setFieldData(customFieldDO,
                        new UserSessionKey[]{});
                fail("The pattern is invalid");
            } catch (InvalidFieldPatternException e) {
                // this is expected in this case
            }
            // retrieve customField again
            customFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});

            // All the changes go onto one object and are saved in a single setFieldData call.
            customFieldDO.setDisplaySize(newFieldSize);
            customFieldDO.setIsHiddenOnCreate(newIsHiddenOnCreate);
            customFieldDO.setDisplayLines(newFieldLines);
            customFieldDO.setIsRequired(newIsRequired);
            customFieldDO.setHelpText(helpText);
            // The pattern again ends with spaces; the read back expects them trimmed on update,
            // just as on create.
            customFieldDO.setPattern("\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z   ");
            mFieldService.setFieldData(customFieldDO,
                    new UserSessionKey[]{});

            // A fresh read after the save, so each assertion checks stored data.
            FieldDO newDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});

            // The name, member name, display type and value type were not changed and must still
            // hold their create values.
            assertEquals("field name should match", name, newDO.getName());
            assertEquals("member name should match", memberName, newDO
                    .getMemberName());
            assertEquals("display type should match", fieldDisplayType, newDO
                    .getFieldDisplayType());
            assertEquals("Value type should match", valueType, newDO
                    .getValueType());
            assertEquals("display lines should match", newFieldLines, newDO
                    .getDisplayLines());
            assertEquals("display size should match", newFieldSize, newDO
                    .getDisplaySize());
            assertEquals("isRequired flag should match", newIsRequired, newDO
                    .getIsRequired());
            assertEquals("isHiddenOnCreate flag should match",
                    newIsHiddenOnCreate, newDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, newDO.getHelpText());
            // The stored pattern is the new one without its trailing spaces.
            assertEquals("pattern should match",
                    "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z", newDO
                            .getPattern());

        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Tests setting TextField attributes
     */
    public void testSetTextField() throws Exception {
        String name = generateRandomName("setfield");
        String memberName = "testMemberNameSet";
        int fieldSize = 30;
        int fieldLines = 5;
        String valueType = "String";
        boolean isRequired = true;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = false;
        FieldDO customField = null;
        FieldDO gottenField = null;
        FieldKey fieldKey = null;
        try {
            // A required text field with default "value", which meets the required-default rule.
            customField = mFieldService.createTextField(mDocumentRootKey, name,
                    memberName, fieldSize, fieldLines, valueType, isRequired,
                    isDisabled, isHiddenOnCreate, "value", null, null,
                    new UserSessionKey[]{});
            fieldKey = customField.key();

            // Test the creation of a one line text field
            gottenField = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            gottenField.setDisplayLines(-1); // should be set to one
            // Saved, then read back: the line count is expected to be clamped to 1 on update, as
            // it is on create.
            mFieldService.setFieldData(gottenField, new UserSessionKey[]{});

            gottenField = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            assertEquals("Display lines should be same", 1, gottenField
                    .getDisplayLines());

            // making sure default value is not too long for a particular row.
            final char[] invalidBuffer = new char[4001]; // 4001 should be too
            // long
            Arrays.fill(invalidBuffer, 'x');
            // The over-long default goes onto the object just read, and setFieldData must refuse
            // it with FieldValueLengthException.
            String badDefaultValue = new String(invalidBuffer);
            gottenField.setDefaultTextValue(badDefaultValue);
            try {
                mFieldService.setFieldData(gottenField, new UserSessionKey[]{});
                fail("This should fail, 'cause the default value is too long");
            } catch (FieldValueLengthException e) {
                // step over the exception, because we wanted it to get thrown
            }

            final char[] validBuffer = new char[4000]; // and 4000 is okay
            Arrays.fill(validBuffer, 'x');
            String goodDefaultValue = new String(validBuffer);
            // Read again before the valid default is set, so this object carries nothing from the
            // refused attempt.
            gottenField = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            gottenField.setDefaultTextValue(goodDefaultValue);
            mFieldService.setFieldData(gottenField, new UserSessionKey[]{});
            gottenField = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            // The 4000-character default must survive the save and the read back unchanged.
            assertEquals("The default value should be the same",
                    goodDefaultValue, gottenField.getDefaultTextValue());
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    // Error Methods ////////////////////////////////////////////////////////////

    /**
     * Test that error is thrown when creating a required field without values
     *
     * @throws Exception
     */
    public void testCreateRequiredFieldWithoutValues() throws Exception {

        // dropdown field
        String name = generateRandomName("field");
        // Passed as the member-name argument.
        String columnName = "testColumnName";
        String valueType = "String";
        boolean isRequired = true;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = false;
        FieldDO customField = null;
        FieldKey fieldKey = null;
        try {
            // A required dropdown with null values and a null default must be refused. Either
            // FieldValueRequiredException or InvalidDefaultFieldValueException counts as passing.
            customField = mFieldService.createDropdownField(mDocumentRootKey,
                    name, columnName, valueType, isRequired, isDisabled,
                    isHiddenOnCreate, null, null, null,
                    new UserSessionKey[]{});
            fail("createField should have thrown exception with isRequired=true and no initial values");
        } catch (FieldValueRequiredException e) {
            // expected behavior
        } catch (InvalidDefaultFieldValueException e) {
            // expected behavior
        } finally {
            // customField stays null when the create throws, which is the expected path, so
            // normally nothing is deleted here.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }

        // The second part of the test makes three non-required text fields with empty defaults;
        // the first is enabled and the other two are disabled.
        FieldDO field1a = mFieldService.createTextField(mDocumentRootKey,
                "field1a", "col1", 5, 5, "String", false, isDisabled, false, "",
                "helpText", null, new UserSessionKey[]{});

        // Switched on here, so field1b and field1c are the disabled ones.
        isDisabled = true;
        FieldDO field1b = mFieldService.createTextField(mDocumentRootKey,
                "field1b", "col2", 5, 5, "String", false, isDisabled, false, "",
                "helpText", null, new UserSessionKey[]{});

        FieldDO field1c = mFieldService.createTextField(mDocumentRootKey,
                "field1c", "col3", 5, 5, "String", false, isDisabled, false, "",
                "helpText", null, new UserSessionKey[]{});

        // Deleting field1a and field1b leaves field1c as the only disabled field.
        mFieldService.deleteField(field1a.key(), new UserSessionKey[]{});
        mFieldService.deleteField(field1b.key(), new UserSessionKey[]{});

        // Lists disabled fields across the whole project, by project key rather than by folder.
        List<Field> disabledFiledList = mFieldService
                .listSimpleDisabledFieldList(mProjectId, new UserSessionKey[]{});

        // Exactly one must remain: field1c. field1b was disabled but has been deleted, and field1a
        // was never disabled.
        assertEquals("Unexpected number of fields", 1, disabledFiledList.size());

        for (Field field : disabledFiledList) {
            String folderId = field.getFolder().getId();
            String fname = field.getName();
            // Each row's folder id is wrapped in a DocumentFolderKey and compared with the root
            // folder key; a row from any other folder fails the test.
            if (mDocumentRootKey.equals(new DocumentFolderKey(folderId))) {
                assertEquals("unexpected fieldName", field1c.getName(), fname);
            } else {
                fail("Unexpected row: " + fname + " in " + folderId);
            }
        }
    }

    // Other Methods ////////////////////////////////////////////////////////////

    public void testCreateWithInitialFieldValues() throws Exception {
        FieldDO customField = null;
        FieldKey fieldKey = null;
        // Required is met by passing valueString1 as the default.
        boolean isRequired = true;
        // Random value strings, so a match cannot come from some other field's values.
        final String valueString1 = generateRandomName("value1");
        final String valueString2 = generateRandomName("value2");
        final String valueString3 = generateRandomName("value3");
        final String valueString4 = generateRandomName("value4");

        final String[] initialValues = new String[]{valueString1,
                valueString2, valueString3, valueString4};

        try {
            // A required dropdown with four values, valueString1 as its default, and a null member
            // name.
            customField = mFieldService.createDropdownField(mDocumentRootKey,
                    generateRandomName("field"), null, "String", isRequired,
                    false, false, initialValues, valueString1, "helpText",
                    new UserSessionKey[]{});
            fieldKey = customField.key();

            FieldDO fieldData = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            // getFieldValues is expected to hold exactly the four values supplied. listFieldValues
            // in testListFieldValues returns one more row than this array.
            FieldValueDO[] values = fieldData.getFieldValues();

            // A set of the expected strings. Each match is removed as it is found, so the contains
            // check fails if a value comes back twice.
            final Collection valueList = new HashSet();
            valueList.add(valueString1);
            valueList.add(valueString2);
            valueList.add(valueString3);
            valueList.add(valueString4);
            assertEquals("Incorrect number of values stored", valueList.size(),
                    values.length);
            for (int i = 0; i < values.length; i++) {
                final FieldValueDO value = values[i];
                if (!valueList.contains(value.getValue())) {
                    fail("Value not found!");
                }

                // Only valueString1 may carry the default flag; each of the other three must not.
                if (value.getValue().equals(valueString1)) {
                    assertTrue("Default field value was not set correctly",
                            value.getIsDefault());

                } else {
                    assertFalse("Default field value was not set correctly",
                            value.getIsDefault());
                }
                // Removes the value just checked, so a duplicate of it fails the contains check on
                // its next pass.
                valueList.remove(value.getValue());
            }

            // The required flag passed at create must be stored.
            assertEquals("isRequired flag should match", isRequired, fieldData
                    .getIsRequired());
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    public void testListFieldValues() throws Exception {

        boolean isRequired = true;
        // Values and classes pair up by index: "a" gets class "1", "b" gets "2", and so on. Value
        // "a" with class "1" is also the default.
        final String[] initialValues = new String[]{"a", "b", "c", "d"};
        final String[] initialValueClasses = new String[]{"1", "2", "3", "4"};

        // create Dropdown field
        FieldDO customField = mFieldService.createDropdownWithClassField(
                mDocumentRootKey, generateRandomName("field"), null, "String",
                isRequired, false, false, initialValues, initialValueClasses,
                initialValues[0], initialValueClasses[0], "helpText",
                new UserSessionKey[]{});

        // The values returned by create are reversed with newOrder = length - i - 1. For four
        // values, index 0 moves to slot 3, 1 to 2, 2 to 1, and 3 to 0.
        FieldValueDO[] fieldValues = customField.getFieldValues();
        FieldValueDO[] valueOrder = new FieldValueDO[fieldValues.length];

        // flip around the field values
        for (int i = 0; i < fieldValues.length; i++) {
            int newOrder = fieldValues.length - i - 1;
            valueOrder[newOrder] = fieldValues[i];
        }
        // Saving the reversed array is how the test changes the stored order; no values are added
        // or removed.
        customField.setFieldValues(valueOrder);
        mFieldService.setFieldData(customField, new UserSessionKey[]{});

        // listFieldValues takes the field id here and returns one extra row, the not-specified
        // value, so the expected size is 4 + 1 = 5.
        List valueList = (ArrayList) mFieldService.listFieldValues(customField
                .getId(), new UserSessionKey[]{});

        // one of these is expected to be the not specified value
        assertEquals("Value list is wrong size", fieldValues.length + 1,
                valueList.size());

        // check values
        int count = 0;
        for (Iterator iterator = valueList.iterator(); iterator.hasNext();) {
            FieldValueData valueRow = (FieldValueData) iterator.next();
            // Rows with an empty value class are skipped. Every real value here has a class, so
            // the skip is meant for the not-specified row.
            if (StringUtil.isEmpty(valueRow.getValueClass())) {
                continue;
            }
            // count moves through valueOrder in step with the rows that are not skipped, so the
            // list must come back in the saved reversed order: if create returned a, b, c, d, it
            // must read d, c, b, a.
            assertEquals("Values are not equal.", valueOrder[count].getValue(),
                    valueRow.getValue());
            assertEquals("Value Classes are not equal.", valueOrder[count]
                    .getValueClass(), valueRow.getValueClass());
            count++;
        }
    }

    public void testSetFieldWithFieldValues() throws Exception {

        FieldDO customField = null;
        FieldKey fieldKey = null;
        boolean isRequired = true;
        final String fieldName = generateRandomName("field");
        final String valueString1 = generateRandomName("red");
        final String valueString2 = generateRandomName("green");
        final String valueString3 = generateRandomName("yellow");
        final String valueString4 = generateRandomName("blue");
        final String valueClassString1 = generateRandomName("open");
        final String valueClassString2 = generateRandomName("closed");
        // The third value has a null class; it is deleted before the save, so that null class is
        // never compared.
        final String[] initialValues = new String[]{valueString1,
                valueString2, valueString3};
        final String[] initialClasses = new String[]{valueClassString1,
                valueClassString2, null};

        try {
            // valueString1, with class valueClassString1, is the initial default.
            customField = mFieldService.createDropdownWithClassField(
                    mDocumentRootKey, fieldName, null, "String", isRequired,
                    false, false, initialValues, initialClasses,
                    valueString1, valueClassString1, "helpText",
                    new UserSessionKey[]{});
            fieldKey = customField.key();

            // verify values saved
            FieldDO fieldData = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            // Values are keyed by their string, so they can be edited, removed and added by name.
            Map valueMap = new HashMap();
            FieldValueDO[] valueArray = fieldData.getFieldValues();
            for (int i = 0; i < valueArray.length; i++) {
                final FieldValueDO fieldValueDO = valueArray[i];
                valueMap.put(fieldValueDO.getValue(), fieldValueDO);
            }
            // make changes
            // 1) change value
            final String newValueString1 = "NEW RED";
            final String newValueClass1 = "FixedOrSomething";
            // Changes the existing value object in place: new text, new class, and no default
            // flag. It is then moved under its new text in the map.
            FieldValueDO fieldValue1 = (FieldValueDO) valueMap
                    .get(valueString1);
            fieldValue1.setValue(newValueString1);
            fieldValue1.setValueClass(newValueClass1);
            fieldValue1.setIsDefault(false);
            valueMap.remove(valueString1);
            valueMap.put(newValueString1, fieldValue1);

            // 2) delete value
            valueMap.remove(valueString3);

            // 3) add value
            FieldValueDO newFieldValueDO = new FieldValueDO();
            // A new value object with no key, made the default in place of the edited first value;
            // the save must store it as a new value.
            newFieldValueDO.setValue(valueString4);
            newFieldValueDO.setValueClass(valueClassString1);
            newFieldValueDO.setIsDefault(true);
            valueMap.put(valueString4, newFieldValueDO);

            // Store it back
            FieldValueDO[] newFieldValueArray = (FieldValueDO[]) valueMap
                    .values().toArray(new FieldValueDO[0]);
            // The map now holds three values: NEW RED, the unchanged green value and the new blue
            // one. Yellow is dropped by leaving it out of the array. Map order is arbitrary, so
            // the checks below match by string, not by position.
            fieldData.setFieldValues(newFieldValueArray);

            // SetField
            mFieldService.setFieldData(fieldData, new UserSessionKey[]{});

            // GetField
            FieldDO returnedFieldDO = mFieldService.getFieldData(fieldKey,
                    new UserSessionKey[]{});
            FieldValueDO[] returnedValueArray = returnedFieldDO
                    .getFieldValues();

            // Verify
            assertEquals("Incorrect number of values returned",
                    newFieldValueArray.length, returnedValueArray.length);

            // Returned values are indexed by string, and each one must be a value that was sent.
            Map newValueMap = new HashMap();
            for (int i = 0; i < returnedValueArray.length; i++) {
                final FieldValueDO fieldValueDO = returnedValueArray[i];
                assertTrue("Returned field value " + fieldValueDO.getValue()
                        + " should match one of expected", valueMap
                        .containsKey(fieldValueDO.getValue()));
                newValueMap.put(fieldValueDO.getValue(), fieldValueDO);
            }

            // Each sent value is then compared with the returned value of the same string on
            // class, text and default flag. For example, NEW RED must come back with class
            // FixedOrSomething and not be a default, and the blue one must come back as the
            // default.
            for (Iterator iterator = valueMap.keySet().iterator(); iterator
                    .hasNext();) {
                String valueString = (String) iterator.next();
                FieldValueDO oldValue = (FieldValueDO) valueMap.get(valueString);
                FieldValueDO newValue = (FieldValueDO) newValueMap
                        .get(valueString);
                assertEquals("Value Classes should be the same.", oldValue
                        .getValueClass(), newValue.getValueClass());
                assertEquals("Values should be the same", oldValue.getValue(),
                        newValue.getValue());
                assertEquals("Default Value is incorrect", oldValue
                        .getIsDefault(), newValue.getIsDefault());
            }
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * This is focussed on setField validation.  it tests that the isDisabled and isHiddenOnCreate
     * fields are updated properly for parent/child field relationships.
     *
     * @throws Exception
     */
    public void testChangeIsDisabledHidenOnSubmitForHierarchicalFields()
            throws Exception {
        // create grand parent field, parent field and child fields and then verify their values
        final String parentName = generateRandomName("field");
        // Random names and member names, so the three fields of this chain cannot clash with each
        // other.
        final String childName = generateRandomName("field");
        final String gdchildName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String gdchildMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        // All three fields start hidden on create, and none is required or disabled.
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO gdchildField = null;

        // set the parent field to be hidden
        parentField = mFieldService.createDropdownField(mDocumentRootKey,
                parentName, parentMemberName, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1"}, null, null,
                new UserSessionKey[]{});
        // The helper is built on the parent field. Each addRelationship links one of that parent's
        // value keys to a child value named by its string, and that string also appears in the
        // child's value list.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        // createHierarchicalField takes the helper just before the session keys; it makes the new
        // field the child of the field the helper was built on.
        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType, isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1"}, null, null, fvhh, new UserSessionKey[]{});

        // A new helper on the child links its only value to the grandchild value.
        fvhh = new FieldValueHierarchyHelper(childField);
        fvhh.addRelationship(childField.getFieldValues()[0].key(), "gdchildValue-1");

        // can't set isHiddenOnCreate to false when parent is hidden
        try {
            // A grandchild that is not hidden on create, under a hidden chain, must be refused;
            // any exception counts.
            gdchildField = mFieldService.createHierarchicalField(mDocumentRootKey, gdchildName, gdchildMemberName, valueType, isRequired, isDisabled, !isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});
            fail("should not be able to set isHiddnedOnCreate to false for the gdchild");
        } catch (Exception expected) {
        }
        // can set to true
        gdchildField = mFieldService.createHierarchicalField(mDocumentRootKey, gdchildName, gdchildMemberName, valueType, isRequired, isDisabled, isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});

        // can't set any child field isHiddenOncreate to false
        try {
            // childField is the object create returned. Clearing its hidden flag while the parent
            // is still hidden must fail on save.
            childField.setIsHiddenOnCreate(false);
            mFieldService.setFieldData(childField, new UserSessionKey[]{});
            fail("should not be able to set isHiddenOncreate for the child");
        } catch (Exception expected) {
        }

        // set the parent isHiddenOnCreate to false and verify all children are set to false
        parentField.setIsHiddenOnCreate(false);
        // Clearing the parent's hidden flag is expected to clear it on the child and grandchild
        // too; both are read again to check.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});
        // Fresh reads replace the local objects, so the next steps start from stored state.
        parentField = mFieldService.getFieldData(parentField.key(), new UserSessionKey[]{});
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        assertFalse(childField.getIsHiddenOnCreate());
        gdchildField = mFieldService.getFieldData(gdchildField.key(), new UserSessionKey[]{});
        assertFalse(gdchildField.getIsHiddenOnCreate());

        // can't set any child field to isDisabled
        try {
            // childField is now the fresh read. Disabling it on its own while the parent is
            // enabled must fail.
            childField.setIsDisabled(true);
            mFieldService.setFieldData(childField, new UserSessionKey[]{});
            fail("should not be able to set isDisabled for the child");
        } catch (Exception expected) {
        }

        // set the parent field to isDisabled and verify all children are set to true
        parentField.setIsDisabled(true);
        // Disabling the parent is expected to disable the whole chain. This mirrors the hidden
        // flag: there the parent cleared its flag and the children followed, and here the parent
        // sets a flag and the children follow.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        assertTrue(childField.getIsDisabled());
        gdchildField = mFieldService.getFieldData(gdchildField.key(), new UserSessionKey[]{});
        assertTrue(gdchildField.getIsDisabled());
    }

    /**
     * This is focussed on setField validation.  updating the isRequired field for parent/child.
     *
     * @throws Exception
     */
    public void testChangeIsRequiredForHierarchicalFields() throws Exception {
        // create grand parent field, parent field and child fields and then verify their values
        final String parentName = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String gdchildName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String gdchildMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        // The whole chain starts visible, enabled and not required.
        boolean isHiddenOnCreate = false;

        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO gdchildField = null;

        //create the parent field
        parentField = mFieldService.createDropdownField(mDocumentRootKey, parentName, parentMemberName, valueType, isRequired, isDisabled, isHiddenOnCreate, new String[]{"parentValue-1"}, "parentValue-1", null, new UserSessionKey[]{});
        // No relationships are added here, so the child is created with no values and a helper
        // that holds no links.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType, isRequired, isDisabled, isHiddenOnCreate, null, null, null, fvhh, new UserSessionKey[]{});
        // A helper on the value-less child is used for the grandchild creates.
        fvhh = new FieldValueHierarchyHelper(childField);

        // can't set isRequired to true for the grandchild field
        try {
            // A required grandchild under a chain that is not required must be refused.
            gdchildField = mFieldService.createHierarchicalField(mDocumentRootKey, gdchildName, gdchildMemberName, valueType, !isRequired, isDisabled, isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});
            fail("should not be able to set isRequired to true for the gdchild");
        } catch (Exception expected) {
        }
        // can set isRequired to false
        gdchildField = mFieldService.createHierarchicalField(mDocumentRootKey, gdchildName, gdchildMemberName, valueType, isRequired, isDisabled, isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});

        // can't set childField's isRequired to true
        try {
            // Making the child required on its own must also fail on save.
            childField.setIsRequired(true);
            mFieldService.setFieldData(childField, new UserSessionKey[]{});
            fail("should not be able to set isRequired for the child");
        } catch (Exception expected) {
        }
        // set the parent field's isRequired to true
        assertFalse("flag should not be set to true", parentField.getIsRequired());
        parentField.setIsRequired(true);
        // Making the parent required is allowed, and both the parent and the child must read back
        // as required.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});

        parentField = mFieldService.getFieldData(parentField.key(), new UserSessionKey[]{});
        assertTrue("flag should be set to true", parentField.getIsRequired());

        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        // The required flag has reached the child even though the child has no values, as the next
        // assertion shows.
        assertTrue("flag should be set to true", childField.getIsRequired());

        FieldValueDO[] fieldValues = childField.getFieldValues();
        assertEquals("should have no field value", 0, fieldValues.length);

        // even with no field value, setting parent's isRequired to true does not throw an exception
        parentField.setIsRequired(true);
        // Saving required on the parent a second time, with the child still empty, must also
        // succeed.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});

        parentField = mFieldService.getFieldData(parentField.key(), new UserSessionKey[]{});
        assertTrue("flag should be set to true", parentField.getIsRequired());

        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        assertTrue("flag should be set to true", childField.getIsRequired());

        fieldValues = childField.getFieldValues();
        assertEquals("should have one field value", 0, fieldValues.length);

        //setting a field value for the childField
        FieldValueDO[] newFieldValueArray = new FieldValueDO[1];
        // blue gets a random class and the default flag, and is saved as the child's only value.
        FieldValueDO newFieldValueDO = new FieldValueDO();
        newFieldValueDO.setValue("blue");
        newFieldValueDO.setValueClass(generateRandomName("open"));
        newFieldValueDO.setIsDefault(true);
        newFieldValueArray[0] = newFieldValueDO;
        childField.setFieldValues(newFieldValueArray);
        mFieldService.setFieldData(childField, new UserSessionKey[]{});

        // The read back must show that single value on the child.
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        fieldValues = childField.getFieldValues();
        assertEquals("should have one field value", 1, fieldValues.length);

        // the grandchild field should have one field value that is not the default value
        parentField.setIsRequired(true);
        // After another save of the required parent, the grandchild's single value,
        // gdchildValue-1, must be there and must not be a default.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});

        gdchildField = mFieldService.getFieldData(gdchildField.key(), new UserSessionKey[]{});
        fieldValues = gdchildField.getFieldValues();
        assertEquals("wrong number of field values", 1, fieldValues.length);
        assertFalse("should not be marked as the default value", fieldValues[0].getIsDefault());
    }

    /**
     * Tests one-to-one relationships between parent and child field values.
     *
     * @throws Exception
     */
    public void testFieldHierarchicalFields1() throws Exception {
        // create parent and child fields and then verify their relationships
        final String parentName = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldDO parentField = null;
        FieldDO childField = null;

        //create the parent field
        parentField = mFieldService.createDropdownField(mDocumentRootKey, parentName,
                parentMemberName, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        // One-to-one links: parent value at index i goes to childValue-(i+1), for i from 0 to 2.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        // The child's three value strings match the strings named in the helper.
        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});

        // Reads the relationships by child field key; each record exposes its parent value and
        // child value.
        Collection allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        // allCases records which of the three expected pairs were seen. The size check after the
        // loop catches a repeated pair standing in for a missing one.
        Set<Integer> allCases = new HashSet<Integer>();
        assertEquals("Number of rules does not match", 3, allRelationships.size());
        Iterator it = allRelationships.iterator();
        while (it.hasNext()) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            // Parent values are matched by comparing value strings with the parent's values at
            // index 0, 1 and 2.
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-1", fvrd.getChild().getValue());
                allCases.add(1);
            } else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-2", fvrd.getChild().getValue());
                allCases.add(2);
            } else if (parentField.getFieldValues()[2].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-3", fvrd.getChild().getValue());
                allCases.add(3);
            } else {
                fail("Unexpected value");
            }
        }
        assertEquals("All cases must be checked", 3, allCases.size());
    }

    /**
     * A child field value can be related to multiple parent field values.
     * Three parent values each related to two child values give 6 relationships.
     */
    public void testFieldHierarchicalFields2() throws Exception {
        // create parent and child fields and then verify their relationships
        final String parentName = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldDO parentField = null;
        FieldDO childField = null;

        //create the parent field
        parentField = mFieldService.createDropdownField(mDocumentRootKey, parentName,
                parentMemberName, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        // Each parent value links to two child values, and each child value is linked from two
        // parents: childValue-1 from indexes 0 and 2, childValue-2 from 0 and 1, and childValue-3
        // from 1 and 2. That makes six pairs in all.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-3");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-1");

        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});

        Collection<FieldValueRelationshipDO> allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        Set<Integer> allCases = new HashSet<Integer>();
        assertEquals("Number of rules does not match", 6, allRelationships.size());
        // Each of the six branches matches exactly one parent and child pair, and a set size of 6
        // proves every pair appeared.
        for (FieldValueRelationshipDO fvrd : allRelationships) {
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-1".equals(fvrd.getChild().getValue())) {
                allCases.add(1);
            } else if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-2".equals(fvrd.getChild().getValue())) {
                allCases.add(2);
            } else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-2".equals(fvrd.getChild().getValue())) {
                allCases.add(3);
            } else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-3".equals(fvrd.getChild().getValue())) {
                allCases.add(4);
            } else if (parentField.getFieldValues()[2].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-3".equals(fvrd.getChild().getValue())) {
                allCases.add(5);
            } else if (parentField.getFieldValues()[2].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-1".equals(fvrd.getChild().getValue())) {
                allCases.add(6);
            } else {
                fail("Unexpected value");
            }
        }
        assertEquals("All cases must be checked", 6, allCases.size());

        // The set is cleared and reused for the next query.
        allCases.clear();
        // getByParentValue, given the key of the first parent value, must return only its two
        // pairs: to childValue-1 and to childValue-2.
        allRelationships = mFieldService.getByParentValue(parentField.getFieldValues()[0].key(), new UserSessionKey[]{});
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        Iterator it = allRelationships.iterator();
        while (it.hasNext()) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-1".equals(fvrd.getChild().getValue())) {
                allCases.add(1);
            } else if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-2".equals(fvrd.getChild().getValue())) {
                allCases.add(2);
            } else {
                fail("Unexpected value");
            }
        }
        assertEquals("All cases must be checked", 2, allCases.size());

        allCases.clear();
        // child1 is found by value string in the object create returned; it stays null if no value
        // matches.
        FieldValueDO child1 = null;
        for (FieldValueDO fv : childField.getFieldValues()) {
            if ("childValue-1".equals(fv.getValue())) {
                child1 = fv;
            }
        }
        // getByChildValue for childValue-1 must return the pairs from parent indexes 0 and 2.
        allRelationships = mFieldService.getByChildValue(child1.key(), new UserSessionKey[]{});
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        Iterator it1 = allRelationships.iterator();
        while (it1.hasNext()) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it1.next();
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-1".equals(fvrd.getChild().getValue())) {
                allCases.add(1);
            } else if (parentField.getFieldValues()[2].getValue().equals(fvrd.getParent().getValue())
                    && "childValue-1".equals(fvrd.getChild().getValue())) {
                allCases.add(2);
            } else {
                fail("Unexpected value");
            }
        }
        assertEquals("All cases must be checked", 2, allCases.size());
    }

    /**
     * Tests validation for hierarchical fields: parent values of another field, unknown
     * child values, a second child for the same parent and cyclical relations are rejected.
     *
     * @throws Exception
     */
    public void testFieldHierarchicalFieldsValidation() throws Exception {
        // create two parent fields and a child field
        final String parentName1 = generateRandomName("field");
        final String parentName2 = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String parentMemberName1 = generateRandomName("name");
        final String parentMemberName2 = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldDO parentField1 = null;
        FieldDO parentField2 = null;
        FieldDO childField = null;

        // set the parent field hidden
        parentField1 = mFieldService.createDropdownField(mDocumentRootKey, parentName1,
                parentMemberName1, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        // parentField2 has the same value strings as parentField1, so in the first check below
        // only the value keys tell them apart.
        parentField2 = mFieldService.createDropdownField(mDocumentRootKey, parentName2,
                parentMemberName2, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        try {
            // The helper is built on parentField1 but given a value key from parentField2, so the
            // create must fail.
            FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField1);
            fvhh.addRelationship(parentField2.getFieldValues()[0].key(), "childValue-1");

            childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});
            fail("Invalid parent value accepted");
        } catch (Exception expected) {
        }

        try {
            // childValue-4 is not among the child's values, so this link points at no child value
            // and the create must fail.
            FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField1);
            fvhh.addRelationship(parentField1.getFieldValues()[0].key(), "childValue-4");

            childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});
            fail("Invalid child value accepted");
        } catch (Exception expected) {
        }

        // A valid one-to-one setup on parentField1, expected to succeed.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField1);
        fvhh.addRelationship(parentField1.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField1.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField1.getFieldValues()[2].key(), "childValue-3");

        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});
        // A second hierarchical field under parentField1 must be refused, even with a different
        // name and member name: a parent field may have only one child field.
        try {
            FieldValueHierarchyHelper fvhh1 = new FieldValueHierarchyHelper(parentField1);
            fvhh1.addRelationship(parentField1.getFieldValues()[0].key(), "childValue-1");
            fvhh1.addRelationship(parentField1.getFieldValues()[1].key(), "childValue-2");
            fvhh1.addRelationship(parentField1.getFieldValues()[2].key(), "childValue-3");
            childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName + "-bis", childMemberName + "-bis", valueType,
                    isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh1, new UserSessionKey[]{});
            fail("Assigning a multiple children to the same parent field");
        } catch (Exception expected) {

        }
        try {
            // Making the child the parent of its own parent would form a cycle, which setFieldData
            // must refuse.
            parentField1.setParentField(childField);
            mFieldService.setFieldData(parentField1, new UserSessionKey[]{});
            fail("Cyclical parent-field relations");
        } catch (Exception expected) {
        }
    }

    /**
     * Deleting a parent field value removes its relationship to the child field value.
     *
     * @throws Exception
     */
    public void testFieldHierarchyWithDeleteParentFieldValue() throws Exception {
        // create parent and child fields and then verify their relationships
        final String parentName = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldDO parentField = null;
        FieldDO childField = null;

        // set the parent field hidden
        parentField = mFieldService.createDropdownField(mDocumentRootKey, parentName,
                parentMemberName, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});

        // we have all data available, so delete parentfield value
        parentField.setFieldValues(Arrays.copyOf(parentField.getFieldValues(), 2));//last value will be deleted
        // Saving the parent with only its first two values removes parentValue-3. Its link to
        // childValue-3 is expected to go with it, leaving 2 links.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});

        Collection allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        Set<Integer> allCases = new HashSet<Integer>();
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        Iterator it = allRelationships.iterator();
        while (it.hasNext()) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            // parentField still holds the shortened array, so only indexes 0 and 1 are checked; a
            // link from the removed value fails in the else branch.
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-1", fvrd.getChild().getValue());
                allCases.add(1);
            } else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-2", fvrd.getChild().getValue());
                allCases.add(2);
            } else {
                fail("Unexpected value");
            }
        }
        assertEquals("All cases must be checked", 2, allCases.size());

    }

    /**
     * Deleting a child field value removes its relationship to the parent field value.
     *
     * @throws Exception
     */
    public void testFieldHierarchyWithDeleteChildFieldValue() throws Exception {
        // create parent and child fields and then verify their relationships
        final String parentName = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldDO parentField = null;
        FieldDO childField = null;

        // set the parent field hidden
        parentField = mFieldService.createDropdownField(mDocumentRootKey, parentName,
                parentMemberName, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});

        // The third child value's string is kept here, because the shortened array below no longer
        // holds it.
        String removedChildFieldValueName = childField.getFieldValues()[2].getValue();
        childField.setFieldValues(Arrays.copyOf(childField.getFieldValues(), 2));//last value will be deleted
        // Saving the child with two values removes childValue-3, along with its link from the
        // third parent value.
        mFieldService.setFieldData(childField, new UserSessionKey[]{});

        Collection allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        Set<Integer> allCases = new HashSet<Integer>();
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        Iterator it = allRelationships.iterator();
        while (it.hasNext()) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            // Each branch also requires the child value not to be the removed one. With
            // childValue-3 gone, the index-2 branch can never match, so 2 cases are expected.
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())
                    && !removedChildFieldValueName.equals(fvrd.getChild().getValue())) {
                assertEquals("Relationship must match", "childValue-1", fvrd.getChild().getValue());
                allCases.add(1);
            } else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue())
                    && !removedChildFieldValueName.equals(fvrd.getChild().getValue())) {
                assertEquals("Relationship must match", "childValue-2", fvrd.getChild().getValue());
                allCases.add(2);
            } else if (parentField.getFieldValues()[2].getValue().equals(fvrd.getParent().getValue())
                    && !removedChildFieldValueName.equals(fvrd.getChild().getValue())) {
                assertEquals("Relationship must match", "childValue-3", fvrd.getChild().getValue());
                allCases.add(3);
            } else {
                fail("Unexpected value");
            }
        }
        assertEquals("All cases must be checked", 2, allCases.size());
    }

    /**
     * Deleting the parent field removes the child's relationships but keeps the
     * relationships between the child and the grandchild.
     *
     * @throws Exception
     */
    public void testFieldHierarchyWithDeleteParentField() throws Exception {
        // create grand parent field, parent field and child fields and then verify their values
        final String parentName = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String grChildName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String grChildMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO grChildField = null;

        // set the parent field hidden
        parentField = mFieldService.createDropdownField(mDocumentRootKey, parentName,
                parentMemberName, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});
        fvhh = new FieldValueHierarchyHelper(childField);
        fvhh.addRelationship(childField.getFieldValues()[0].key(), "grChildValue-1");
        fvhh.addRelationship(childField.getFieldValues()[1].key(), "grChildValue-2");
        fvhh.addRelationship(childField.getFieldValues()[2].key(), "grChildValue-3");

        grChildField = mFieldService.createHierarchicalField(mDocumentRootKey, grChildName, grChildMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"grChildValue-1", "grChildValue-2", "grChildValue-3"}, null, null, fvhh, new UserSessionKey[]{});

        // Deletes the top field of the three-level chain.
        mFieldService.deleteField(parentField.key(), new UserSessionKey[]{});

        Collection childRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        Collection grChildRelationships = mFieldService.getAllFieldRelationshipsByChild(grChildField.key(), new UserSessionKey[]{});

        // The child loses its 3 links to the deleted parent, while the grandchild keeps its 3
        // links to the child.
        assertEquals("Number of rules for child1 does not match", 0, childRelationships.size());
        assertEquals("Number of rules for grand child does not match", 3, grChildRelationships.size());

        // Fields are looked up by folder key and name. The child must have no parent field left,
        // and the grandchild's parent field must have the child's id.
        assertNull("Parent of child should be null", mFieldService.getFieldData(mDocumentRootKey, childName, new UserSessionKey[]{}).getParentField());
        assertEquals("Parent of grChild should be child1", mFieldService.getFieldData(mDocumentRootKey, childName, new UserSessionKey[]{}).getId(), mFieldService.getFieldData(mDocumentRootKey, grChildName, new UserSessionKey[]{}).getParentField().getId());
    }

    /**
     * Deleting the middle field of a parent -> child -> grandchild hierarchy removes its
     * relationships to the parent and the grandchild; a new child can then be attached
     * to the parent.
     *
     * @throws Exception
     */
    public void testFieldHierarchyWithDeleteChildField() throws Exception {
        // create grand parent field, parent field and child fields and then verify their values
        final String parentName = generateRandomName("field");
        final String childName = generateRandomName("field");
        final String grChildName = generateRandomName("field");
        final String parentMemberName = generateRandomName("name");
        final String childMemberName = generateRandomName("name");
        final String grChildMemberName = generateRandomName("name");
        final String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO grChildField = null;

        // set the parent field hidden
        parentField = mFieldService.createDropdownField(mDocumentRootKey, parentName,
                parentMemberName, valueType, isRequired,
                isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        childField = mFieldService.createHierarchicalField(mDocumentRootKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"}, null, null, fvhh, new UserSessionKey[]{});
        fvhh = new FieldValueHierarchyHelper(childField);
        fvhh.addRelationship(childField.getFieldValues()[0].key(), "grChildValue-1");
        fvhh.addRelationship(childField.getFieldValues()[1].key(), "grChildValue-2");
        fvhh.addRelationship(childField.getFieldValues()[2].key(), "grChildValue-3");

        grChildField = mFieldService.createHierarchicalField(mDocumentRootKey, grChildName, grChildMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"grChildValue-1", "grChildValue-2", "grChildValue-3"}, null, null, fvhh, new UserSessionKey[]{});

        // Deletes the middle field of the chain.
        mFieldService.deleteField(childField.key(), new UserSessionKey[]{});

        Collection parentRelationships = mFieldService.getAllFieldRelationshipsByParent(parentField.key(), new UserSessionKey[]{});
        Collection grChildRelationships = mFieldService.getAllFieldRelationshipsByChild(grChildField.key(), new UserSessionKey[]{});

        // Neither the parent's links, looked up by parent field key, nor the grandchild's, looked
        // up by child key, survive the delete.
        assertEquals("Number of rules for child1 does not match", 0, parentRelationships.size());
        assertEquals("Number of rules for grand child does not match", 0, grChildRelationships.size());

        // With its parent field gone, the grandchild has no parent field.
        assertNull("Parent of grChild should be null", mFieldService.getFieldData(mDocumentRootKey, grChildName, new UserSessionKey[]{}).getParentField());

        // creates a child2 field
        fvhh = new FieldValueHierarchyHelper(parentField);
        // Now that the old child is gone, the parent can take a new child field; this helper
        // reuses the parent's original value keys.
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childNewValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childNewValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childNewValue-3");

        // The new child has the prefix "new" on its name and member name, so they differ from
        // those of the deleted child.
        mFieldService.createHierarchicalField(mDocumentRootKey, "new" + childName, "new" + childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childNewValue-1", "childNewValue-2", "childNewValue-3"}, null, null, fvhh, new UserSessionKey[]{});

        parentRelationships = mFieldService.getAllFieldRelationshipsByParent(parentField.key(), new UserSessionKey[]{});
        grChildRelationships = mFieldService.getAllFieldRelationshipsByChild(grChildField.key(), new UserSessionKey[]{});

        // The parent now has the 3 new links, and the detached grandchild still has none.
        assertEquals("Number of rules for child1 does not match", 3, parentRelationships.size());
        assertEquals("Number of rules for grand child does not match", 0, grChildRelationships.size());
    }

}

package com.jalvinex.sf.server.services.tracker;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.Iterator;

/**
 * This is a server-side test of TrackerService, covering how an artifact's field values carry over
 * when it is moved between trackers, and how isFieldValueInUse answers for used, unused and
 * unknown values.
 */
public class TrackerService2Test
    extends SfServerCactusTestCase {


    /**
     * These fields are read by both tests without being assigned in them. They must therefore be
     * set before any test method runs.
     */
    private TrackerKey mTrackerKey;
    private TrackerService mTrackerService;
    private FieldService mFieldService;
    private ProjectDO mProjectData;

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

        setupCustomFieldsForTestTracker(statusField, groupField, categoryField,
                                        customerField);

        // Now add the other dynamic fields
        String newField1 = "newField1";
        String[] fieldValues = {"newValue1", "newValue2", "newValue3"};
        mTrackerService.addField(mTrackerKey, newField1,
                                 FieldDisplayType.DROPDOWN, 30, 1, true, false,
                                 false, fieldValues, new String[] {
                                     fieldValues[2]}, null, null, null,
                                 new UserSessionKey[0]);

        String newField2 = "newField2";
        mTrackerService.addField(mTrackerKey, newField2,
                                 FieldDisplayType.DROPDOWN, 30, 1, false, false,
                                 false, fieldValues, null, null, null, null,
                                 new UserSessionKey[0]);

        String textField1 = "textField1";
        mTrackerService.addField(mTrackerKey, textField1,
                                 FieldDisplayType.TEXT, 30, 1, false, false,
                                 false, null, null, null, null, null,
                                 new UserSessionKey[0]);

        String textField2 = "textField2";
        mTrackerService.addField(mTrackerKey, textField2,
                                 FieldDisplayType.TEXT, 30, 1, true, false,
                                 false, null, new String[] {
                                     "defaultTextValue"}, null, null, null,
                                 new UserSessionKey[0]);

        String multiselectField1 = "multiselectField1";
        mTrackerService.addField(mTrackerKey, multiselectField1,
                                 FieldDisplayType.MULTISELECT, 30, 1, true,
                                 false, false, fieldValues, new String[] {
                                     fieldValues[0], fieldValues[2]}, null,
                                 null, null, new UserSessionKey[0]);

        String multiselectField2 = "multiselectField2";
        mTrackerService.addField(mTrackerKey, multiselectField2,
                                 FieldDisplayType.MULTISELECT, 30, 1, false,
                                 false, false, fieldValues, null, null, null,
                                 null, new UserSessionKey[0]);

        String userField1 = "userField1";
        UserDO user1 = createTestUser("usr1");
        // The same array is both the user field's allowed values and the artifact's value for that
        // field. The field therefore holds only user1.
        UserKey[] userFieldValues = {user1.key()};
        mTrackerService.addUserField(mTrackerKey, userField1, 30, false, false,
                                     false, userFieldValues, "user_all", null,
                                     new UserSessionKey[0]);

        // Submit a test artifact to check for validation by type
        String description = "this is a test artifact";
        String summary = "test artifact";
        // setupCustomFieldsForTestTracker replaced the values on these same FieldDO objects. Index
        // 0 is therefore "Group1", "Category1" and "Status1".
        String group = groupField.getFieldValues()[0].getValue();
        String category = categoryField.getFieldValues()[0].getValue();
        String status = statusField.getFieldValues()[0].getValue();

        // Set up the custom field values
        ValueMap flexFields = new ValueMap();
        // Each dynamic field gets a non-default value, except newField1, whose default is
        // newValue3. The move can then be checked for values that came from the artifact.
        flexFields.put(newField1, fieldValues[0]);
        flexFields.put(newField2, fieldValues[0]);
        flexFields.put(textField1, "testText");
        flexFields.put(textField2, "testText2");
        flexFields.put(multiselectField1, new String[] {
            fieldValues[0], fieldValues[1]});
        flexFields.put(multiselectField2, new String[] {
            fieldValues[0], fieldValues[1]});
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

        FolderPath destTrackerPath = destTrackerDO.getPath();

        // The field objects are re-read for the destination tracker and rebound to the same
        // variables. From here on, statusField and its siblings describe the destination, not the
        // source.
        groupField =
            mFieldService.getFieldData(destTrackerDO.key(), "group", new UserSessionKey[0]);
        statusField =
            mFieldService.getFieldData(destTrackerDO.key(), "status", new UserSessionKey[0]);
        categoryField =
            mFieldService.getFieldData(destTrackerDO.key(), "category", new UserSessionKey[0]);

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

        String newField4 = "newField4";
        mTrackerService.addField(destTrackerKey, newField4,
                                 FieldDisplayType.DROPDOWN, 30, 1, false,
                                 false, false, fieldValues, new String[] {fieldValues[0]}, null, null,
                                 null, new UserSessionKey[0]);

        mTrackerService.addField(destTrackerKey, textField1,
                                 FieldDisplayType.TEXT, 30, 1, false, false,
                                 false, null, null, null, null, null,
                                 new UserSessionKey[0]);

        // This name equals the source's "multiselectField1", so the artifact's selections are
        // expected to survive the move.
        String multiselectField3 = "multiselectField1";
        mTrackerService.addField(destTrackerKey, multiselectField3,
                                 FieldDisplayType.MULTISELECT, 30, 1, true,
                                 false, false, fieldValues, new String[] {
                                     fieldValues[0]}, null, null, null,
                                 new UserSessionKey[0]);

        String multiselectField4 = "multiselectField4";
        mTrackerService.addField(destTrackerKey, multiselectField4,
                                 FieldDisplayType.MULTISELECT, 30, 1, false,
                                 false, false, fieldValues, new String[] {
                                     fieldValues[2]}, null, null, null,
                                 new UserSessionKey[0]);

        mTrackerService.addUserField(destTrackerKey, userField1, 30, false,
                                     false, false, null, "user_proj_member",
                                     null, new UserSessionKey[0]);

        // Expected values
        String expectedGroup = "";
        // Index 0 is "Category1", which matches the artifact's category. The destination default
        // "Category2" must not replace it.
        String expectedCategory = categoryField.getFieldValues()[0].getValue();
        // Index 0 is "Status1", the status the artifact was created with. It exists on the
        // destination (class Open) but is not the default there, so it must be kept rather than
        // replaced by "Status2".
        String expectedStatus = statusField.getFieldValues()[0].getValue();
        // ValueMap.get returns an array, so [0] takes the single dropdown value, "newValue1".
        String expectedField3 = (String) flexFields.get(newField3)[0];
        String expectedField4 = fieldValues[0];
        String expectedText1 = (String) flexFields.get(textField1)[0];
        ValueMap expectedFlexFields = new ValueMap();
        expectedFlexFields.put(newField3, expectedField3);
        expectedFlexFields.put(textField1, expectedText1);
        // The source selections {newValue1, newValue2} are kept. The destination default
        // {newValue1} is not applied because the field already had a value.
        String[] expectedMultiselectField3 = {fieldValues[0], fieldValues[1]};
        expectedFlexFields.put(multiselectField3, expectedMultiselectField3);
        // multiselectField4 exists only on the destination, so the moved artifact gets that
        // field's default, {newValue3}.
        String[] expectedMultiselectField4 = {fieldValues[2]};
        expectedFlexFields.put(multiselectField4, expectedMultiselectField4);
        // The artifact's user is expected to be kept even though the destination field was added
        // with no user values and the "user_proj_member" filter.
        expectedFlexFields.put(userField1, userFieldValues);

        // Move the artifact and get the new copy of the artifact
        ArtifactDO movedArtifactDO = mTrackerService.moveArtifact(createdArtifactDO.key(),
                                                                  destTrackerDO.key(), null,
                                                                  new UserSessionKey[0]);

        // Assert the moved Artifact looks as expected
        assertEquals("Tracker folder path incorrect", destTrackerPath,
                     movedArtifactDO.getPath().getFolderPath());
        assertEquals("Moved status was incorrect", expectedStatus,
                     movedArtifactDO.getStatus());
        assertEquals("Moved group was incorrect", expectedGroup,
                     movedArtifactDO.getGroup());
        assertEquals("Moved category was incorrect", expectedCategory,
                     movedArtifactDO.getCategory());
        // The moved map is expected to hold exactly one entry more than expectedFlexFields.
        // newField4, which is created on the destination with a default, is the one destination
        // field not listed in that map.
        assertEquals("Moved flex field count were incorrect",
                     expectedFlexFields.size(),
                     movedArtifactDO.getFlexFields().size() - 1);
        ValueMap movedFlexFields = movedArtifactDO.getFlexFields();
        // Only the keys listed in expectedFlexFields are compared. Source-only fields such as
        // newField2, textField2 and multiselectField2 are left unchecked here.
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

        // setFieldValues replaces the values on the caller's object. The test later reads index 0
        // from that same object, so the order here fixes the artifact's values.
        statusField.setFieldValues(new FieldValueDO[] {
            statusValue1, statusValue2});
        mTrackerService.setFieldData1(statusField, new UserSessionKey[0]);

        FieldValueDO groupValue1 = new FieldValueDO();
        groupValue1.setType(FieldValueType.getType());
        groupValue1.setValue("Group1");
        // Neither source group value is a default.
        groupValue1.setIsDefault(false);

        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("Group2");
        groupValue2.setIsDefault(false);

        groupField.setFieldValues(new FieldValueDO[] {
            groupValue1, groupValue2});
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
        // Category is made required with "Category2" as its default, while the artifact is created
        // with "Category1".
        categoryField.setIsRequired(true);
        mTrackerService.setFieldData1(categoryField, new UserSessionKey[0]);

        FieldValueDO customerValue1 = new FieldValueDO();
        customerValue1.setType(FieldValueType.getType());
        // No default flag is set on the single customer value.
        customerValue1.setValue("Customer");

        customerField.setFieldValues(new FieldValueDO[] {customerValue1});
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
        // Status1 is no longer the default here, unlike in the source tracker.
        FieldValueDO statusValue2 = new FieldValueDO();
        statusValue1.setType(FieldValueType.getType());
        statusValue1.setValue("Status1");
        statusValue1.setValueClass("Open");
        statusValue1.setIsDefault(false);

        statusValue2.setType(FieldValueType.getType());
        statusValue2.setValue("Status2");
        // Both destination statuses share class Open, and the default moves to "Status2". A move
        // that fell back to the default would then show up as a wrong status.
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
        // None of these names match "Group1" or "Group2" from the source, and none is a default.
        // This is what makes the moved group come out empty.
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
        mTrackerService.setFieldData1(groupField, new UserSessionKey[0]);

        // Set the custom category values and make them the same as the
        // default in the source tracker
        FieldValueDO categoryValue1 = new FieldValueDO();
        FieldValueDO categoryValue2 = new FieldValueDO();
        categoryValue1.setType(FieldValueType.getType());
        // These names and the default equal the source's, so a category value should pass through
        // a move unchanged.
        categoryValue1.setValue("Category1");
        categoryValue1.setIsDefault(false);

        categoryValue2.setType(FieldValueType.getType());
        categoryValue2.setValue("Category2");
        categoryValue2.setIsDefault(true);
        categoryField.setFieldValues(new FieldValueDO[] {
            categoryValue1, categoryValue2});
        mTrackerService.setFieldData1(categoryField, new UserSessionKey[0]);
    }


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
        // The new group values are only set on the object here. They are saved at the
        // setFieldData1 call after the sleep, which is the change whose timestamp is checked.
        groupField.setFieldValues(new FieldValueDO[] {
            group1, group2});

        // Both enumeration fields get 15 values built from one random prefix P, so values do not
        // collide with those of earlier runs. For example, dropdown values are P0..P14.
        int fieldCount = 15;
        String valuePrefix = getRandomSfName("val");
        String[] dropdownFieldValues = new String[fieldCount];
        for (int i = 0; i < dropdownFieldValues.length; i++) {
            dropdownFieldValues[i] = valuePrefix + i;
        }
        String[] dropdownDefaultValue = {dropdownFieldValues[0]};

        String[] multiselectFieldValues = new String[fieldCount];
        for (int i = 0; i < multiselectFieldValues.length; i++) {
            // The "_2_" infix keeps multiselect values apart from the dropdown ones. For example,
            // P_2_0..P_2_14 against P0..P14.
            multiselectFieldValues[i] = valuePrefix + "_2_" + i;
        }
        String[] multiselectDefaultValues = {multiselectFieldValues[0],
                                             multiselectFieldValues[1]};

        String dropdownFieldName = "dropdownFlexField";
        String multiselectFieldName = "multiselectFlexField";

        // Setup an enumeration field that has many values
        mTrackerService.addField(mTrackerKey, dropdownFieldName,
                                 FieldDisplayType.DROPDOWN, 10, 1, false, false,
                                 false, dropdownFieldValues, dropdownDefaultValue,
                                 null, null, null, new UserSessionKey[0]);

        mTrackerService.addField(mTrackerKey, multiselectFieldName,
                                 FieldDisplayType.MULTISELECT, 10,
                                 5, false, false, false,
                                 multiselectFieldValues,
                                 multiselectDefaultValues, null, null, null,
                                 new UserSessionKey[0]);


        // The "before" snapshot must be taken ahead of the sleep and the save. The assertion below
        // needs a strictly later last-modified time.
        TrackerDO trackerDOBefore = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // Wait so the last modified time can visibly change
        Thread.sleep(1000L);
        mTrackerService.setFieldData1(groupField, new UserSessionKey[0]);
        TrackerDO trackerDOAfter = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        assertTrue("Last Modified Time is not updated on changing field",
                   trackerDOBefore.getLastModifiedDate().getTime() < trackerDOAfter.getLastModifiedDate().
                   getTime());

        // The status field keeps whatever values the tracker already has. Index 1 is read from it
        // later, so it must hold at least two values.
        FieldDO statusField =
            mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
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
        mTrackerService.setFieldData1(categoryField, new UserSessionKey[0]);

        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);

        // Set up the custom field values
        ValueMap artifactFieldValues = new ValueMap();
        // Index 2 is used rather than the default at index 0. The in-use check is then driven by
        // the stored artifact value, not the field default.
        artifactFieldValues.put(dropdownFieldName,
                                dropdownFieldValues[2]);

        // Values 3 and 5 are selected while 4 is skipped, so 4 can serve below as an unused value
        // lying between used ones.
        artifactFieldValues.put(multiselectFieldName,
                                new String[] {
                                multiselectFieldValues[3],
                                multiselectFieldValues[5]});

        // The artifact uses the values returned by getFirstValue. Index 1 must name a different
        // value, or the "not in use" assertions would fail.
        String groupNotUsed = groupField.getFieldValues()[1].getValue();
        String statusNotUsed = statusField.getFieldValues()[1].getValue();
        String categoryNotUsed = categoryField.getFieldValues()[1].getValue();

        // Submit a test artifact and check for validation by type
        String description = "this is a test artifact";
        String summary = "test artifact";
        mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                                       category, status, null,
                                       1, 10,
                                       false, null, null, artifactFieldValues, null, null,
                                       new UserSessionKey[0]);
        // The only artifact this test creates uses the group from getFirstValue, so that value
        // must report as in use.
        assertTrue("A group field value was in use by an artifact and isFieldValueInUse() returned false",
                   mTrackerService.isFieldValueInUse(mTrackerKey, "group",
                                                     group, new UserSessionKey[0]));

        assertFalse(
            "A group field value was not in use by an artifact and isFieldValueInUse() returned true",
            mTrackerService.isFieldValueInUse(mTrackerKey, "group",
                                              groupNotUsed, new UserSessionKey[0]));
        // The value does not exist in the field at all. The call is expected to answer false
        // rather than fail.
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

        assertTrue(dropdownFieldName +
                   " field value (" + dropdownFieldValues[2] +
                   ") was in use by an artifact and isFieldValueInUse() returned false",
                   mTrackerService.isFieldValueInUse(mTrackerKey,
                                                     dropdownFieldName,
                                                     dropdownFieldValues[2],
                                                     new UserSessionKey[0]));

        // Index 3 was given to no artifact, even though it belongs to the same field as the used
        // index 2.
        assertFalse(dropdownFieldName +
                    " field value (" + dropdownFieldValues[3] +
                    ") was not in use by an artifact and isFieldValueInUse() returned true",
                    mTrackerService.isFieldValueInUse(mTrackerKey,
                                                      dropdownFieldName,
                                                      dropdownFieldValues[3],
                                                      new UserSessionKey[0]));

        assertTrue(multiselectFieldName +
                   " field value (" + multiselectFieldValues[3] +
                   ") was in use by an artifact and isFieldValueInUse() returned false",
                   mTrackerService.isFieldValueInUse(mTrackerKey,
                                                     multiselectFieldName,
                                                     multiselectFieldValues[3],
                                                     new UserSessionKey[0]));

        // Index 4 sits between the selected indices 3 and 5 and was never selected.
        assertFalse(multiselectFieldName +
                    " field value (" + multiselectFieldValues[4] +
                    ") was not in use by an artifact and isFieldValueInUse() returned true",
                    mTrackerService.isFieldValueInUse(mTrackerKey,
                                                      multiselectFieldName,
                                                      multiselectFieldValues[4],
                                                      new UserSessionKey[0]));
    }
}

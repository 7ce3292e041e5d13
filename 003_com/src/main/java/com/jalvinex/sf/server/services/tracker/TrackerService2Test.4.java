package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.NoMoreFlexFieldsAvailableException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.Arrays;

/**
 * Tests for TrackerService operations.
 */
public class TrackerService2Test extends SfServerCactusTestCase {
    private TrackerService mTrackerService =  null;

    public void testArtifactFlexFields() throws Exception {
        // Create test user
        UserDO testUser = createTestSuperUser("user");
        // Every call below passes an empty session key array, so the test relies on the current
        // user set here.
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        // Create tracker for artifacts
        TrackerDO flexTracker = createTracker("flexTracker");

        // Add maximum number of flex fields to tracker
        String[] fieldValues = new String[30];
        // i is declared outside the loops because its value after each loop names the field that
        // goes past the limit.
        int i;
        for (i = 0; i < 30; i++) {
            fieldValues[i] = "value" + i;
        }
        for (i = 0; i < 30; i++) {
            mTrackerService.addField(flexTracker.key(), "FlexField" + i, FieldDisplayType.DROPDOWN, 30, 1, true,
                    false, false, fieldValues, fieldValues, null, null, null, new UserSessionKey[0]);
        }
        try {
            // After the loop i is 30, so this asks for a 31st dropdown field named FlexField30,
            // one past the 30 that were just accepted.
            mTrackerService.addField(flexTracker.key(), "FlexField" + i, FieldDisplayType.DROPDOWN, 30, 1, true,
                    false, false, fieldValues, fieldValues, null, null, null, new UserSessionKey[0]);
            // Reached only if the 31st dropdown field was accepted; the limit must raise
            // NoMoreFlexFieldsAvailableException instead.
            fail("We just created more than the maximum number of allowed dropdown flex fields");
        }
        catch (NoMoreFlexFieldsAvailableException e) {
            // ignore
        }
        // Text fields have a limit of their own: 30 more succeed even though the dropdown limit
        // was just reached.
        for (i = 0; i < 30; i++) {
            mTrackerService.addField(flexTracker.key(), "TextField" + i, FieldDisplayType.TEXT, 30, 1, false,
                    false, false, null, null, null, null, null, new UserSessionKey[0]);
        }
        try {
            // i is again 30 here, so this is the 31st text field and must be rejected like the
            // 31st dropdown.
            mTrackerService.addField(flexTracker.key(), "TextField" + i, FieldDisplayType.TEXT, 30, 1, false,
                    false, false, null, null, null, null, null, new UserSessionKey[0]);
            fail("We just created more than the maximum number of allowed text flex fields");
        }
        catch (NoMoreFlexFieldsAvailableException e) {
            // ignore
        }

        // Create artifact and verify data was persisted
        ValueMap artifactFieldValues = new ValueMap();
        // fieldValues has 30 entries, so FlexField0 to FlexField29 each get their own value,
        // value0 to value29.
        for (i = 0; i < fieldValues.length; i++) {
            artifactFieldValues.put("FlexField" + i, fieldValues[i]);
        }
        for (i = 0; i < 30; i++) {
            artifactFieldValues.put("TextField" + i, "textValue" + i);
        }
        ArtifactDO artifactDO = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, artifactFieldValues,
                null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertEquals(artifactDO, retrievedDO);
        ValueMap fields = artifactDO.getFlexFields();
        for (i = 0; i < 30; i++) {
            String fieldName = "FlexField" + i;
            // The casts make this use assertEquals(Object, Object); get returns an array and only
            // its first entry is checked.
            assertEquals("field value for " + fieldName + " is incorrect", (Object) ("value" + i),
                    (Object) fields.get(fieldName)[0]);
        }
        for (i = 0; i < 30; i++) {
            String fieldName = "TextField" + i;
            assertEquals("text field value for " + fieldName + " is incorrect", (Object) ("textValue" + i),
                    (Object) fields.get(fieldName)[0]);
        }
        // 60 is 30 dropdown plus 30 text fields; neither rejected 31st field may show up.
        assertEquals("too many fields returned for artifact", 60, fields.size());

        // List artifact and verify data was persisted
        ArtifactDetailList artifactList = mTrackerService.listArtifactsDetailed(flexTracker.key(), null,
                null, false, new UserSessionKey[0]);
        assertEquals("artifact list should have one entry", 1, artifactList.size());
        ArtifactDetailRow artifactRow = (ArtifactDetailRow) artifactList.get(0);
        for (i = 0; i < 30; i++) {
            String fieldName = "FlexField" + i;
            // The row is read by position i, so this relies on the list keeping the fields in the
            // order they were added.
            assertEquals("field value for " + fieldName + " is incorrect", "value" + i,
                    getFieldValue(artifactRow, i));
        }
        for (i = 0; i < 30; i++) {
            String fieldName = "TextField" + i;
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
        String[] fieldValues = new String[fieldCount];
        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }
        String[] defaultValues = new String[]{fieldValues[0], fieldValues[1]};
        String[] fieldValues2 = new String[fieldCount];
        for (int i = 0; i < fieldValues2.length; i++) {
            fieldValues2[i] = "value2_" + i;
        }
        String fieldName = "multiselectFlexField";
        String fieldName2 = "multiselectFlexField2";
        mTrackerService.addField(flexTracker.key(), fieldName, FieldDisplayType.MULTISELECT, 10, 5, true,
                false, false, fieldValues, defaultValues, null, null, null, new UserSessionKey[0]);
        FieldDO field2 = mTrackerService.addField(flexTracker.key(), fieldName2, FieldDisplayType.MULTISELECT, 10, 5, false,
                false, false, fieldValues2, null, null, null, null, new UserSessionKey[0]);

        // retrieve pre-existing artifact and verify no default values are set
        ArtifactDO retrievedPreExistingDO = mTrackerService.getArtifactData(preExistingDO.key(), new UserSessionKey[0]);
        ValueMap fields = retrievedPreExistingDO.getFlexFields();
        String[] flexFieldValues = (String[]) fields.get(fieldName);
        // The artifact existed before the required field with defaults value0 and value1 was
        // added, yet it gets an empty array, not null and not the defaults.
        assertEquals("Should be no default values for required field for pre-existing artifact", 0, flexFieldValues.length);
        String[] flexFieldValues2 = (String[]) fields.get(fieldName2);
        assertEquals("Should be 0 default values for non-required field for pre-existing artifact", 0, flexFieldValues2.length);

        // Create a second artifact with explicit values
        // (before multiselect flex field 2 changed to required)
        ValueMap flexFields = new ValueMap();
        flexFields.put(fieldName2, new String[] {fieldValues2[3]});
        flexFields.put(fieldName, new String[] {fieldValues[6]});
        ArtifactDO preExistingArtifactDO2 = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact 2",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields,
                null, null, new UserSessionKey[0]);

        // Set field 2 as required and mark its values 5 and 11 as defaults
        field2.setIsRequired(true);
        FieldValueDO[] fieldValueDOs2 = field2.getFieldValues();
        // Indexes 5 and 11 must stay below fieldCount (15).
        fieldValueDOs2[5].setIsDefault(true);
        fieldValueDOs2[11].setIsDefault(true);
        // The changes to field2 above are only local until this call saves them.
        mTrackerService.setFieldData1(field2, new UserSessionKey[0]);

        // retrieve pre-existing artifact and verify default values were NOT set for multi-select fields
        retrievedPreExistingDO = mTrackerService.getArtifactData(preExistingDO.key(), new UserSessionKey[0]);
        fields = retrievedPreExistingDO.getFlexFields();
        flexFieldValues = (String[]) fields.get(fieldName2);
        // Making field 2 required later does not fill its new defaults into artifacts that already
        // exist.
        assertEquals("Should be no default values set for required field for pre-existing artifact", 0, flexFieldValues.length);
        ArtifactDO retrievedPreExistingDO2 = mTrackerService.getArtifactData(preExistingArtifactDO2.key(), new UserSessionKey[0]);
        fields = retrievedPreExistingDO2.getFlexFields();
        flexFieldValues = (String[]) fields.get(fieldName2);
        // The artifact created with value2_3 keeps exactly that one value; making the field
        // required does not add the defaults at 5 and 11.
        assertEquals("Should be no default values set for required field for pre-existing artifact", ((String[])flexFields.get(fieldName2)).length, flexFieldValues.length);

        // create artifact
        flexFields = new ValueMap();
        String[] values = new String[] {fieldValues[2], fieldValues[4], fieldValues[6]};
        flexFields.put(fieldName, values);
        String[] values2 = new String[] {fieldValues2[1]};
        flexFields.put(fieldName2, values2);
        ArtifactDO artifactDO = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields,
                null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertEquals(artifactDO, retrievedDO);
        // verify that the given values were set
        fields = retrievedDO.getFlexFields();
        // Only the two multiselect fields are on this tracker, so exactly two flex fields are
        // expected.
        assertEquals("There should be exactly two flex fields.", 2, fields.size());
        flexFieldValues = (String[]) retrievedDO.getFlexFields().get(fieldName);
        assertEquals("The flex field should have exactly 3 values", 3, flexFieldValues.length);
        // containsAll checks only membership; the loop below also requires the values to come back
        // in the order they were given.
        assertTrue("Unexpected values in flex field. Expected: " + Arrays.asList(values) + " Result: " + Arrays.asList(flexFieldValues),
                Arrays.asList(values).containsAll(Arrays.asList(flexFieldValues)));
        for (int i = 0; i < values.length; i++) {
            String flexFieldValue = flexFieldValues[i];
            String value = values[i];
            assertEquals("Values in multiselect flex field did not match default", value, flexFieldValue);
        }

        // create artifact without a value for the required field
        ValueMap flexFields2 = new ValueMap();
        // Both required fields are left out; even though the first one has defaults, the create
        // must fail rather than fill them in.
        try {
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
        // Created through FieldService and not required, with value0 as its only default.
        fieldService.createMultiselectField(flexTracker.key(), fieldName, 10, "String",
                false, false, false, fieldValues, new String[] {fieldValues[0]}, helpText,
                new UserSessionKey[0]);

        // create artifact
        ValueMap flexFields = new ValueMap();
        // Explicit values replace the default value0, so exactly these three are expected back.
        String[] values = new String[] {fieldValues[2], fieldValues[4], fieldValues[6]};
        flexFields.put(fieldName, values);
        ArtifactDO artifactDO = mTrackerService.createArtifact(flexTracker.key(), "Test Artifact",
                "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields,
                null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertEquals(artifactDO, retrievedDO);
        // verify that the given values were set
        ValueMap fields = retrievedDO.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        String[] flexFieldValues = (String[]) retrievedDO.getFlexFields().get(fieldName);
        assertEquals("The flex field should have exactly 3 values", 3, flexFieldValues.length);
        // Same check as in the required test: each value must match both in content and in
        // position.
        for (int i = 0; i < values.length; i++) {
            String flexFieldValue = flexFieldValues[i];
            String value = values[i];
            assertEquals("Values in multiselect flex field did not match default", value, flexFieldValue);
        }

        // create artifact without value
        ValueMap flexFields2 = new ValueMap();
        // An explicit empty array for a field that is not required is accepted, and the default
        // value0 is not put in its place.
        flexFields2.put(fieldName, new String[0]);
        ArtifactDO artifactDO2 = mTrackerService.createArtifact(flexTracker.key(),
                "Test Artifact - no multiselect value", "Test Description - no multiselect value", null, null, "Open", null, 2, 10, false, null, null, flexFields2, null, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO2 = mTrackerService.getArtifactData(artifactDO2.key(), new UserSessionKey[0]);
        assertEquals(artifactDO2, retrievedDO2);
        // verify that no values were set
        ValueMap fields2 = retrievedDO2.getFlexFields();
        // The field is still reported for this artifact, with a zero-length array instead of being
        // left out.
        assertEquals("There should be exactly one flex field.", 1, fields2.size());
        String[] flexFieldValues2 = (String[]) retrievedDO2.getFlexFields().get(fieldName);
        assertEquals("The flex field should have exactly 0 values", 0, flexFieldValues2.length);
    }

}

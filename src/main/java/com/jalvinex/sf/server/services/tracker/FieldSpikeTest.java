/*
 * Times tracker, field and artifact operations on two existing trackers and logs each duration at
 * debug level, first with dropdown flex fields and then with every dropdown flex field turned into
 * a multi-select. verifyFields loads the first tracker into mTrackerDO, which the helpers read,
 * then runs the timed sequence with a dropdown field, converts the tracker's fields, and runs the
 * sequence again with a multi-select field. Each timed sequence adds a field, edits a value, lists
 * artifacts, creates, edits, moves and deletes an artifact, and deletes the field. testFields does
 * not call verifyFields, so the sequence does not run as part of the default test.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Example usage of Flex Fields and other operations to see the performance as multi-select <br>
 * fields are introduced
 *
 */
public class FieldSpikeTest extends SfServerCactusTestCase {
    /**
     * Ids of trackers the spike expects to exist already; the second one only serves as the target
     * of a move that is immediately undone.
     */
    private static final String TRACKER_1_ID = "tracker1001";
    private static final String TRACKER_2_ID = "tracker1002";

    TrackerService mTrackerService;
    FieldService mFieldService;
    UserService mUserService;
    AuthenticationService mAuthenticationService;

    /**
     * Set only by verifyFields; convertFields, verifyFieldAndArtifactOperations and createArtifact
     * all read it, so verifyFields must run first.
     */
    TrackerDO mTrackerDO;
    /**
     * Loaded in setUp and made the current user before the field conversion and before each timed
     * sequence.
     */
    UserDO mSiteAdmin;
    UserDO mTrackerAdmin;

    private static final Logger smLogger = Logger.getLogger(FieldSpikeTest.class);

    public FieldSpikeTest(String p_name) {
        super(p_name);
    }

    public void setUp() throws Exception {
        super.setUp();

        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();
        mUserService = ServiceUtil.getUserService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();

        // Reads the user named "admin"; the same name is passed as the third argument of both
        // moves.
        mSiteAdmin = mUserService.getUserData("admin");
    }

    public void testFields() throws Exception {
        // intentionally empty; verifyFields() is not run by default.
    }

    private void verifyFields() throws Exception {
        mTrackerDO = mTrackerService.getTrackerData(new TrackerKey(TRACKER_1_ID));

        smLogger.debug("RUNNING TEST ON TRACKER " + mTrackerDO.getId().getGuid() + " WITH DROPDOWN FIELDS");
        verifyFieldAndArtifactOperations(true);

        // now convert all fields to multi-select
        smLogger.debug("NOW CONVERTING EVERYTHING TO MULTISELECT");
        // Runs between the two timed passes, so the second pass works on a tracker whose former
        // dropdown flex fields are multi-selects.
        convertFields();

        smLogger.debug("RUNNING TEST WITH MULTISELECT FIELDS");
        verifyFieldAndArtifactOperations(false);
    }

    /**
     * Only flex fields displayed as DROPDOWN are changed. Each is deleted and then added again as
     * MULTISELECT with the same name, required, disabled and hidden-on-create flags, and value
     * texts in their original order. Fields of any other display type are left as they are.
     */
    private void convertFields() throws Exception {
        mAuthenticationService.setCurrentUser(mSiteAdmin);
        Map flexFields = mTrackerService.getFlexFieldMap(mTrackerDO.key());

        for (Iterator iter = flexFields.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            FieldDO flexFieldDO = (FieldDO) entry.getValue();

            if (FieldDisplayType.DROPDOWN.equals(flexFieldDO.getFieldDisplayType())) {
                FieldValueDO[] fieldValues = flexFieldDO.getFieldValues();
                String[] newFieldValues = new String[fieldValues.length];
                String defaultValue = null;

                for (int i = 0; i < fieldValues.length; i++) {
                    FieldValueDO fieldValue = fieldValues[i];

                    newFieldValues[i] = fieldValue.getValue();

                    // If several values are flagged as default, the last one wins; for example, a
                    // (default), b, c (default) gives the single default c.
                    if (fieldValue.getIsDefault()) {
                        defaultValue = fieldValue.getValue();
                    }
                }

                // A dropdown with no default becomes a multi-select with an empty default array
                // rather than a null one.
                String[] defaultValues;
                if (defaultValue != null) {
                    defaultValues = new String[]{defaultValue};
                } else {
                    defaultValues = new String[0];
                }

                mTrackerService.deleteField(flexFieldDO.key());
                mTrackerService.addField(mTrackerDO.key(), flexFieldDO.getName(), FieldDisplayType.MULTISELECT, 30,5,
                        flexFieldDO.getIsRequired(),
                        flexFieldDO.getIsDisabled(),
                        flexFieldDO.getIsHiddenOnCreate(),
                        newFieldValues,
                        defaultValues, null, null, null);
            }
        }

    }

    /**
     * Each step is timed as the difference between two currentTimeMillis readings. isSingleSelect
     * only chooses whether the new field is a DROPDOWN or a MULTISELECT; every later step is the
     * same for both passes.
     */
    private void verifyFieldAndArtifactOperations(boolean isSingleSelect) throws Exception {
        mAuthenticationService.setCurrentUser(mSiteAdmin);

        long initialTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - initialTime;

        mTrackerService.getTrackerData(mTrackerDO.key());
        smLogger.debug("Time to get trackerData: " + time);

        // The millisecond suffix gives each pass's new field its own name; the same name is later
        // used as the key in the artifact's flex field map.
        String name = "field" + System.currentTimeMillis();
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        FieldKey fieldKey = null;

        FieldDisplayType fieldDisplayType = FieldDisplayType.MULTISELECT;
        if (isSingleSelect) {
            fieldDisplayType = FieldDisplayType.DROPDOWN;
        }

        // create a new custom field.
        initialTime = System.currentTimeMillis();
        // Created with the values test, test1 and test2, with test as the default.
        FieldDO customField = mTrackerService.addField(mTrackerDO.key(), name, fieldDisplayType,
                30, 5, isRequired, isDisabled, isHiddenOnCreate, new String[]{"test", "test1", "test2"},
                new String[]{"test"}, null, null, null);
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to create a new flex field (" + customField.getId().getGuid() + ") : " + time);
        fieldKey = customField.key();

        // get the fieldData.
        initialTime = System.currentTimeMillis();
        FieldDO flexFieldDO = mFieldService.getFieldData(fieldKey);
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to get the new flex field: " + time);

        // The array from the freshly read field is edited in place, and setFieldData1 then saves
        // the field that holds this array.
        FieldValueDO[] customFieldValues = flexFieldDO.getFieldValues();

        // turn the third value into a new, non-default value
        customFieldValues[2].setId(null);
        customFieldValues[2].setValue("newTest");
        customFieldValues[2].setIsDefault(false);
        customFieldValues[2].setDisplayOrder(0);

        // now change the field value
        initialTime = System.currentTimeMillis();
        mTrackerService.setFieldData1(flexFieldDO);
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to change the field value: " + time);


        // get artifact list
        initialTime = System.currentTimeMillis();
        // Listing and detailed listing are timed on the whole tracker, so their cost grows with
        // its artifact count, which is logged next to each time.
        ArtifactList artifactList = mTrackerService.listArtifacts(mTrackerDO.key(), null);
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to list the artifacts (" + artifactList.size() + ") : " + time);

        // get detailed list of artifacts
        initialTime = System.currentTimeMillis();
        ArtifactDetailList detailedList = mTrackerService.listArtifactsDetailed(mTrackerDO.key(), null, null, false);
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to get the artifact Detailed List (" + detailedList.size() + ") : " + time);

        // create an artifact.
        ArtifactDO artifactDO = createArtifact();

        // just set some data.
        artifactDO.setActualEffort(23);
        // Sets a new actual effort and description before the timed save.
        artifactDO.setDescription(" new description");

        initialTime = System.currentTimeMillis();
        mTrackerService.setArtifactData(artifactDO);
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to set artifact: " + time);

        initialTime = System.currentTimeMillis();
        // Re-read after the save, so the flex field edit below starts from the stored artifact.
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to get the artifact: " + time);
        ValueMap flexFiedlMap = artifactDO.getFlexFields();
        // Stores the text of the second value read from the new field under the field's name.
        flexFiedlMap.put(name, customFieldValues[1].getValue());

        initialTime = System.currentTimeMillis();
        mTrackerService.setArtifactData(artifactDO);
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to change the value of an artifact: " + time);

        // moving artifacts and field: Moving from one tracker to another and back
        TrackerDO tracker2193 = mTrackerService.getTrackerData(new TrackerKey(TRACKER_2_ID));

        initialTime = System.currentTimeMillis();
        // Moves the artifact to the second tracker and then back, so the following delete runs in
        // the original tracker.
        mTrackerService.moveArtifact(artifactDO.key(), tracker2193.key(), "admin");
        time = System.currentTimeMillis() - initialTime;

        smLogger.debug("Time to move an artifact: " + time);

        initialTime = System.currentTimeMillis();

        mTrackerService.moveArtifact(artifactDO.key(), mTrackerDO.key(), "admin");
        time = System.currentTimeMillis() - initialTime;

        smLogger.debug("Time to move back the artifact to original tracker: " + time);

        // delete the artifact
        initialTime = System.currentTimeMillis();
        // Deletes the artifact and then the field this pass created.
        mTrackerService.deleteArtifact(artifactDO.key());
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to delete the artifact: " + time);

        // delete the new flex field
        initialTime = System.currentTimeMillis();
        mTrackerService.deleteField(customField.key());
        time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to delete the new flexfield: " + time);

    }

    /**
     * Builds a valid new artifact for mTrackerDO from its current fields. The status, group,
     * category and customer entries are each dereferenced, so the tracker must have all four; each
     * takes its first value, or null if it has none. Every flex field gets a value array: dropdown
     * and multi-select fields take their first value, or an empty array if they have none. Only
     * the createArtifact call itself is timed.
     */
    private ArtifactDO createArtifact() throws Exception {

        Map fieldMap = mTrackerService.getCustomFieldMap(mTrackerDO.key(), new UserSessionKey [] {});
        FieldDO statusField = (FieldDO) fieldMap.get("status");
        FieldDO groupField = (FieldDO) fieldMap.get("group");
        FieldDO categoryField = (FieldDO) fieldMap.get("category");
        FieldDO customerField = (FieldDO) fieldMap.get("customer");

        String statusValue = null;
        if (statusField.getFieldValues().length != 0) {
            statusValue = statusField.getFieldValues()[0].getValue();
        }
        String categoryValue = null;

        if (categoryField.getFieldValues().length != 0) {
            categoryValue = categoryField.getFieldValues()[0].getValue();
        }
        String groupValue = null;

        if (groupField.getFieldValues().length != 0) {
            groupValue = groupField.getFieldValues()[0].getValue();
        }
        String customerValue = null;

        if (customerField.getFieldValues().length != 0) {
            customerValue = customerField.getFieldValues()[0].getValue();
        }
        ValueMap newFlexFields = new ValueMap();
        Map flexfieldMap = mTrackerService.getFlexFieldMap(mTrackerDO.key());

        for (Iterator iter = flexfieldMap.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            FieldDO flexFieldDO = (FieldDO) entry.getValue();

            String[] newFieldValues;

            if (FieldDisplayType.DROPDOWN.equals(flexFieldDO.getFieldDisplayType()) ||
                FieldDisplayType.MULTISELECT.equals(flexFieldDO.getFieldDisplayType())) {
                FieldValueDO[] fieldValues = flexFieldDO.getFieldValues();
                // just for the sake of creation of the artifact
                if (fieldValues.length != 0) {
                    newFieldValues = new String[]{fieldValues[0].getValue()};
                } else {
                    newFieldValues = new String[0];
                }
            } else {
                // Any flex field that is neither dropdown nor multi-select gets the literal text
                // "myValue".
                newFieldValues = new String[]{"myValue"};
            }

            newFlexFields.put(flexFieldDO.getName(), newFieldValues);
        }

        long initialTime = System.currentTimeMillis();
        ArtifactDO artifact = mTrackerService.createArtifact(mTrackerDO.key(),
                                      "spike",
                                      "spike artf",
                                      groupValue,
                                      categoryValue,
                                      statusValue,
                                      customerValue,
                                      4,
                                      0,
                                      false,
                                      null,
                                      null,
                                      newFlexFields,
                                      null, null);
        long time = System.currentTimeMillis() - initialTime;
        smLogger.debug("Time to create an artifact (" + artifact.getId().getGuid() + ") : " + time);
        return artifact;
    }
}

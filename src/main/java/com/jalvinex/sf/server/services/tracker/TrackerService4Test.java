/*
 * Drives the tracker and field services, obtained from ServiceUtil, through hierarchical dropdown
 * fields, regex text validation, artifacts left inconsistent by later field changes, moving
 * artifacts between trackers, and artifact search by title, attachment text, team and role. Before
 * each test, setUp builds a fresh project and a super user, makes that user current, and creates a
 * tracker whose key most tests use as their target. The tests create fields and artifacts and
 * change field definitions afterwards. They then assert which creates and saves succeed, which
 * throw InvalidFieldValueException or ArtifactFieldRequiredException, and what values the server
 * returns when an artifact is re-read. Two private helpers turn field values into plain strings
 * for these asserts.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.SearchFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.security.SecureRandom;
import java.util.Random;

/**
 * @noinspection unchecked
 */
public class TrackerService4Test extends SfServerCactusTestCase {
    /**
     * Super user created in setUp and made the current user; service calls run as this user unless
     * a test switches users, as the search tests do.
     */
    private UserDO mUserData = null;
    /**
     * Key of the tracker built in setUp; tests that create no tracker of their own add their
     * fields and artifacts here.
     */
    private TrackerKey mTrackerKey = null;
    /**
     * Service handles are fetched again from ServiceUtil in each setUp, before every test method.
     */
    private TrackerService mTrackerService = null;
    private FieldService mFieldService = null;
    private AuthenticationService mAuthenticationService = null;
    private RBACService mRbacService = null;
    /**
     * Project created in setUp; it holds the setUp tracker and any extra trackers, roles and teams
     * the tests create.
     */
    private ProjectDO mProjectData = null;
    /**
     * Full data of the setUp tracker; after setUp only its key, copied into mTrackerKey, is used.
     */
    private TrackerDO mTrackerData = null;
    /**
     * Supplies the numeric suffixes that generateRandomName appends to field names.
     */
    private Random mRandom = new SecureRandom();

    /**
     * Passes the test method name to the base case, as JUnit 3 style tests require.
     */
    public TrackerService4Test(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The base class is set up before the inherited helpers used below are called.
        super.setUp();

        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();
        mRbacService = ServiceUtil.getRBACService();
        // Project and super user are built by inherited helpers from the "trck" prefix.
        mProjectData = createTestProject("trck");
        mUserData = createTestSuperUser("trck");
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        // The current user is set before createTrackerFolder, so the tracker is created as this
        // super user.
        mAuthenticationService.setCurrentUser(mUserData);
        // Creates the tracker with a random name and a fixed title and description; the empty
        // UserSessionKey array, passed on every service call in this class, supplies no session
        // keys.
        mTrackerData =
              mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker", "this is a tracker created and used during junit tests.", null,
                null, false, new UserSessionKey[]{});
        mTrackerKey = mTrackerData.key();
    }

    @Override
    protected void tearDown() throws Exception {
        // Only the base teardown runs; the project, trackers, fields and artifacts made in each
        // test are not removed here.
        super.tearDown();
    }


    /**
     * Builds a parent dropdown and a hierarchical child whose values map one to one onto the
     * parent's. Create and update are expected to accept a linked pair or a parent with no child,
     * and to reject a child with no parent or a child under the wrong parent.
     */
    public void testFieldHierarchy() throws Exception {
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String parentMemberName = "fv0";
        String childMemberName = "fv1";
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;
        // Parent dropdown with member name fv0; its three strings become FieldValueDOs whose keys
        // the hierarchy helper needs below.
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName,
                                                        valueType, isRequired, isDisabled,
                                                        isHiddenOnCreate,
                                                        new String[]{
                                                              "parentValue-1", "parentValue-2",
                                                              "parentValue-3"
                                                        },
                                                        null, null, new UserSessionKey[0]);

        // Links the parent value at index 0 to childValue-1, index 1 to childValue-2 and index 2
        // to childValue-3; every case below is judged against this mapping.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        // The child values listed here are the same names given to addRelationship above, and fvhh
        // carries the links into the new field.
        childField = mFieldService.createHierarchicalField(mTrackerKey,
                                                           childName,
                                                           childMemberName,
                                                           valueType,
                                                           isRequired,
                                                           isDisabled,
                                                           isHiddenOnCreate,
                                                           new String[]{
                                                                 "childValue-1", "childValue-2",
                                                                 "childValue-3"
                                                           },
                                                           null,
                                                           null,
                                                           fvhh,
                                                           new UserSessionKey[0]);

        String description = "this is a test artifact";
        String summary = "test artifact";
        // The tracker's built-in status field supplies a valid status for every artifact created
        // in this test.
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status",
                                                         new UserSessionKey[]{
                                                         });
        String status = getFirstValue(statusField);
        // A single ValueMap is reused; each step overwrites both the parent and the child entry,
        // so no value from an earlier case leaks into the next.
        ValueMap flexFields = new ValueMap();
        // Parent index 0 with childValue-1 is a linked pair, so this create is expected to succeed
        // without a try block.
        flexFields.put(parentField.getName(), parentField.getFieldValues()[0].getValue());
        flexFields.put(childField.getName(), "childValue-1");
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description,
                                                               null, null, status, null,
                                                               1, 10, false,
                                                               null, null, flexFields, null, null,
                                                               new UserSessionKey[]{});

        // Update to parent index 1 with its linked childValue-2; setArtifactData is expected to
        // accept it.
        flexFields.put(parentField.getName(), parentField.getFieldValues()[1].getValue());
        flexFields.put(childField.getName(), "childValue-2");
        artifactDO.setFlexFields(flexFields);
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[]{});

        // A parent value with a null child is expected to be accepted on create.
        flexFields.put(parentField.getName(), parentField.getFieldValues()[1].getValue());
        flexFields.put(childField.getName(), null);
        artifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description, null, null,
                                                    status, null, 1, 10, false,
                                                    null, null, flexFields, null, null,
                                                    new UserSessionKey[]{});

        // The same parent-only state is expected to be accepted on update of the artifact just
        // created.
        flexFields.put(parentField.getName(), parentField.getFieldValues()[1].getValue());
        flexFields.put(childField.getName(), null);
        artifactDO.setFlexFields(flexFields);
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[]{});

        // A child value with no parent value must be rejected on create; reaching fail means no
        // InvalidFieldValueException was thrown.
        try {
            flexFields.put(parentField.getName(), null);
            flexFields.put(childField.getName(), "childValue-1");
            artifactDO =
            mTrackerService.createArtifact(mTrackerKey, summary, description, null, null, status,
                                           null, 1, 10, false, null, null,
                                           flexFields, null, null, new UserSessionKey[]{});
            fail("Parent field is null on none-null child (1)");
        } catch (InvalidFieldValueException e) {
            // OK
        }

        // The create with parent index 1 and no child succeeds; the update then clears the parent
        // while setting childValue-1 and must throw from setArtifactData.
        try {
            flexFields.put(parentField.getName(), parentField.getFieldValues()[1].getValue());
            flexFields.put(childField.getName(), null);
            artifactDO =
            mTrackerService.createArtifact(mTrackerKey, summary, description, null, null, status,
                                           null, 1, 10, false, null, null,
                                           flexFields, null, null, new UserSessionKey[]{});

            flexFields.put(parentField.getName(), null);
            flexFields.put(childField.getName(), "childValue-1");
            artifactDO.setFlexFields(flexFields);
            mTrackerService.setArtifactData(artifactDO, new UserSessionKey[]{});
            fail("Parent field is null on none-null child (2)");
        } catch (InvalidFieldValueException e) {
            // OK
        }

        // childValue-1 is linked to parent index 0, not index 1, so this create must be rejected.
        try {
            flexFields.put(parentField.getName(), parentField.getFieldValues()[1].getValue());
            flexFields.put(childField.getName(), "childValue-1");
            artifactDO =
            mTrackerService.createArtifact(mTrackerKey, summary, description, null, null, status,
                                           null, 1, 10, false, null, null,
                                           flexFields, null, null, new UserSessionKey[]{});
            fail("Invalid parent-child relationship (1)");
        } catch (InvalidFieldValueException e) {
            // OK
        }

        // The create pairs parent index 1 with its own childValue-2; the update then moves the
        // parent to index 0 while keeping childValue-2, an unlinked pair that must throw.
        try {
            flexFields.put(parentField.getName(), parentField.getFieldValues()[1].getValue());
            flexFields.put(childField.getName(), "childValue-2");
            artifactDO =
            mTrackerService.createArtifact(mTrackerKey, summary, description, null, null, status,
                                           null, 1, 10, false, null, null,
                                           flexFields, null, null, new UserSessionKey[]{});
            flexFields.put(parentField.getName(), parentField.getFieldValues()[0].getValue());
            flexFields.put(childField.getName(), "childValue-2");
            artifactDO.setFlexFields(flexFields);
            mTrackerService.setArtifactData(artifactDO, new UserSessionKey[]{});
            fail("Invalid parent-child relationship (1)");
        } catch (InvalidFieldValueException e) {
            // OK
        }
    }

    /**
     * Returns the first configured value of a field, or null when the field has none;
     * testFieldHierarchy uses it to pick a valid status.
     */
    private String getFirstValue(FieldDO field) {
        if (field.getFieldValues().length != 0) {
            return field.getFieldValues()[0].getValue();
        }
        return null;
    }

    /**
     * Appends a random int from 0 to 999,999,999 to the prefix, so "field" and 4217 give
     * "field4217".
     */
    private String generateRandomName(String prefix) {
        return prefix + mRandom.nextInt(1000000000);
    }

    /**
     * Expects isValidText(pattern, text) to match the whole text. "a" must not accept "aa"
     * although it matches a prefix, and "stanford" passes [a-z]{3,4}f?((or)|(and))*d as "stan",
     * "f", one "or", then "d".
     */
    public void testIsValidText() throws Exception {
        assertFalse("Partial match should not succeed",
                    mTrackerService.isValidText("a", "aa", new UserSessionKey[0]));
        // In Java source "\\d\\.\\d" is the regex \d\.\d, so the dot is literal and "3.2" matches
        // digit, dot, digit.
        assertTrue(mTrackerService.isValidText("\\d\\.\\d", "3.2", new UserSessionKey[0]));
        // (abc)+ matches "abcabc" as two repetitions of the group.
        assertTrue(mTrackerService.isValidText("(abc)+", "abcabc", new UserSessionKey[0]));
        assertTrue(mTrackerService
              .isValidText("[a-z]{3,4}f?((or)|(and))*d", "stanford", new UserSessionKey[0]));
    }

    /**
     * Adds a text field validated by a{2,3} and checks createArtifact against it. Four a's exceed
     * the upper bound and must be refused with an exception that names this field, while three a's
     * are accepted.
     */
    public void testCreateArtifactTextValidation() throws Exception {
        // The string a{2,3}, passed just before the session keys, is the validation pattern that
        // later tests read back with getPattern.
        FieldDO fvFieldDO = mTrackerService
              .addField(mTrackerKey, "validation", FieldDisplayType.TEXT, 50, 1, false, false, false,
                        null, null, null, null, "a{2,3}", new UserSessionKey[0]);
        ValueMap flexFields = new ValueMap();
        try {
            flexFields.put(fvFieldDO.getName(), "aaaa");
            mTrackerService.createArtifact(mTrackerKey, "artf1", "desc", null, null, "Open", null,
                                           2, 0, false, null, null, flexFields,
                                           null, null, new UserSessionKey[0]);
            fail("should not be able to create artifact");
        } catch (InvalidFieldValueException e) {
            // Checks that the exception names the validated field, not merely that some field
            // failed.
            assertTrue("error should be for text validation",
                       e.getFieldName().equals(fvFieldDO.getName()));
        }
        try {
            // Overwrites "aaaa" in the same map; three a's lie within {2,3}, so any exception here
            // fails the test.
            flexFields.put(fvFieldDO.getName(), "aaa");
            mTrackerService.createArtifact(mTrackerKey, "artf1", "desc", null, null, "Open", null,
                                           2, 0, false, null, null, flexFields,
                                           null, null, new UserSessionKey[0]);
        } catch (InvalidFieldValueException e) {
            fail("should be able to create artifact");
        }
    }

    /**
     * Creates an artifact before the a{2,3} field exists, so its stored value for that field does
     * not match the pattern. A save that leaves the field alone is expected to succeed, an edit to
     * "aaaa" to fail, and an edit to "aaa" to succeed.
     */
    public void testEditArtifactTextValidation() throws Exception {
        ValueMap flexFields = new ValueMap();
        // The empty map gives the artifact no flex values; the same map object is filled and
        // reattached later for the edits.
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "artf1", "desc", null,
                                                               null, "Open", null,
                                                               2, 0, false,
                                                               null, null, flexFields, null, null,
                                                               new UserSessionKey[0]);
        // add new field that caused artifacts inconsistency
        // now artifact is in inconsistent state
        FieldDO fvFieldDO = mTrackerService
              .addField(mTrackerKey, "validation", FieldDisplayType.TEXT, 50, 1, false, false, false,
                        null, null, null, null, "a{2,3}", new UserSessionKey[0]);

        // Re-reads the artifact so that its flex fields include the field added after it was
        // created.
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        // chack if artifact is inconsistent
        String[] values = (String[])artifactDO.getFlexFields().get(fvFieldDO.getName());
        // values[0] is the artifact's stored value for the new field, and the assert expects it
        // not to match a{2,3}.
        assertFalse("should be inconsistent",
                    mTrackerService
                          .isValidText(fvFieldDO.getPattern(), values[0], new UserSessionKey[0]));

        // save arifact, remaining field will be reset to right value.
        artifactDO.setRemainingEffort(5);
        // Only remaining effort changes here; the save is expected to pass even though the stored
        // field value fails the pattern.
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        // Reloads so the next edit starts from the state the server kept after this save.
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        try {
            // Replaces the artifact's flex fields with the shared map, which now holds only "aaaa"
            // for the validation field.
            flexFields.put(fvFieldDO.getName(), "aaaa");
            artifactDO.setFlexFields(flexFields);
            mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
            fail("should not be able to edit artifact");
        } catch (InvalidFieldValueException e) {
            assertTrue("error should be for text validation",
                       e.getFieldName().equals(fvFieldDO.getName()));
        }

        // since edit operation was not successfull we need to refresh artifact
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        // "aaa" fits {2,3}; no catch is present, so any exception from this save fails the test
        // through the throws clause.
        flexFields.put(fvFieldDO.getName(), "aaa");
        artifactDO.setFlexFields(flexFields);
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);

    }

    /**
     * Shows that making a parent field required also makes its hierarchical child required, and
     * that an artifact saved earlier keeps an empty child until it is edited. Unlinked child
     * values are then refused, the linked one is accepted, and clearing the child only works once
     * the parent is optional again.
     */
    public void testEditArtifactInconsistentHierarchyField() throws Exception {
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String parentMemberName = "fv0";
        String childMemberName = "fv1";
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        // Unlike testFieldHierarchy, both fields are shown on create here.
        boolean isHiddenOnCreate = false;

        // Same parent values and one-to-one child mapping as in testFieldHierarchy.
        FieldDO parentField = mFieldService.createDropdownField(mTrackerKey,
                                                                parentName,
                                                                parentMemberName, valueType,
                                                                isRequired, isDisabled,
                                                                isHiddenOnCreate,
                                                                new String[]{
                                                                      "parentValue-1",
                                                                      "parentValue-2",
                                                                      "parentValue-3"
                                                                },
                                                                null, null, new UserSessionKey[0]);

        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");

        FieldDO childField = mFieldService
              .createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                                       isRequired, isDisabled, isHiddenOnCreate,
                                       new String[]{
                                             "childValue-1", "childValue-2", "childValue-3"
                                       },
                                       null, null, fvhh, new UserSessionKey[0]);

        ValueMap flexFields = new ValueMap();
        // Only the parent is set; the child stays empty, which is accepted while neither field is
        // required.
        flexFields.put(parentField.getName(), "parentValue-1");
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "artf1", "desc", null,
                                                               null, "Open", null,
                                                               2, 0, false,
                                                               null, null, flexFields, null, null,
                                                               new UserSessionKey[0]);

        // changing parent's field to required will lead to inconsistent artifact 
        parentField.setIsRequired(true);
        // Marks parent value index 0 as default alongside the required flag, and setFieldData
        // stores both changes together.
        FieldValueDO[] fieldValues = parentField.getFieldValues();
        fieldValues[0].setIsDefault(true);
        mFieldService.setFieldData(parentField, new UserSessionKey[0]);

        // childField is still the local copy from creation, so it shows not required; the re-read
        // below gives the server's view.
        assertFalse("child field not required before", childField.getIsRequired());
        // now child field became required - inconsistency
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[0]);
        assertTrue("child field is required after", childField.getIsRequired());
        // check if artifact is inconsistent
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        // The child entry is read as a String array, and its first element is expected to be
        // empty.
        String[] values = (String[])artifactDO.getFlexFields().get(childField.getName());
        assertTrue("child field should not have value", StringUtil.isEmpty(values[0]));

        // save arifact, child field will be reset to right value.
        artifactDO.setRemainingEffort(5);
        // A save that changes only remaining effort is expected to succeed even though the
        // now-required child is empty.
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        // try to set from auto-reset value. can not set.
        try {
            // flexFields still holds parentValue-1 from creation, and childValue-2 is linked to
            // parent index 1, so the pair is invalid and the error must name the child.
            flexFields.put(childField.getName(), "childValue-2");
            artifactDO.setFlexFields(flexFields);
            mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
            fail("should not be able to edit artifact");
        } catch (InvalidFieldValueException e) {
            assertTrue("Error should be for child field",
                       e.getFieldName().equals(childField.getName()));
        }
        // Reloads to drop the rejected values from the local object.
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        // successfully move child to value which corresponds to the parent's field
        flexFields.put(childField.getName(), "childValue-1");
        // childValue-1 is the child linked to parent index 0, which this test pairs with
        // parentValue-1, so the save is expected to succeed.
        artifactDO.setFlexFields(flexFields);
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        // Here get is indexed directly, and element 0 is the child value the server stored.
        assertEquals("child field should be set", "childValue-1",
                     artifactDO.getFlexFields().get(childField.getName())[0]);

        // now try to reset child field - fails, childfield is required
        try {
            // An empty string for the required child is expected to raise
            // ArtifactFieldRequiredException, not InvalidFieldValueException.
            flexFields.put(parentField.getName(), "parentValue-1");
            flexFields.put(childField.getName(), "");
            artifactDO.setFlexFields(flexFields);
            mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
            fail("should not be able to edit artifact");
        } catch (ArtifactFieldRequiredException e) {
            assertTrue("Error should be for child field",
                       e.getFieldName().equals(childField.getName()));
        }

        // Now set parent's field's required to false and try again
        parentField = mFieldService.getFieldData(parentField.key(), new UserSessionKey[0]);
        // parentField is re-read first, so this update starts from the server's stored state,
        // including the default set earlier, rather than the stale local copy.
        parentField.setIsRequired(false);
        mFieldService.setFieldData(parentField, new UserSessionKey[0]);

        flexFields.put(parentField.getName(), "parentValue-1");
        flexFields.put(childField.getName(), "");
        artifactDO.setFlexFields(flexFields);
        // With the parent optional again, clearing the child is expected to succeed; no catch is
        // present, so any exception fails the test.
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
    }

    /**
     * Builds matching field sets in two trackers and wires different value hierarchies in each. It
     * then moves two artifacts from the setUp tracker to the second tracker and checks which flex
     * values survive and which read back empty.
     */
    public void testMoveArtifactInconsistentHierarchyField() throws Exception {

        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;

        // Tracker one has dropdown f1 and hierarchical f2 and f3 with v1 to v3, f4 with v1 and v3,
        // and f6 with only v1; the hierarchical fields start with a null helper, so they have no
        // parent.
        FieldDO t1f1 = mFieldService
              .createDropdownField(mTrackerKey, "f1", "fv0", valueType, isRequired, isDisabled,
                                   isHiddenOnCreate, new String[]{
                                                   "v1", "v2", "v3"
                                   }, null, null, new UserSessionKey[0]);
        FieldDO t1f2 = mFieldService
              .createHierarchicalField(mTrackerKey, "f2", "fv1", valueType, isRequired, isDisabled,
                                       isHiddenOnCreate, new String[]{
                                                      "v1", "v2", "v3"
                                   }, null, null, null, new UserSessionKey[0]);
        FieldDO t1f3 = mFieldService
              .createHierarchicalField(mTrackerKey, "f3", "fv2", valueType, isRequired, isDisabled,
                                       isHiddenOnCreate, new String[]{
                                                      "v1", "v2", "v3"
                                   }, null, null, null, new UserSessionKey[0]);
        FieldDO t1f4 = mFieldService
              .createHierarchicalField(mTrackerKey, "f4", "fv4", valueType, isRequired, isDisabled,
                                       isHiddenOnCreate, new String[]{
                                                      "v1", "v3"
                                   }, null, null, null, new UserSessionKey[0]);
        FieldDO t1f6 = mFieldService
              .createHierarchicalField(mTrackerKey, "f6", "fv5", valueType, isRequired, isDisabled,
                                       isHiddenOnCreate, new String[]{
                                                      "v1"
                                   }, null, null, null, new UserSessionKey[0]);

        // Second tracker, the destination of both moves.
        TrackerDO tracker2DO = mTrackerService
              .createTrackerFolder(mProjectData.key(), getRandomSfName("trck2"), "Test Tracker2",
                                   "Destination tracker for testMoveArtifactInconsistentHierarchyField",
                                   null, null, false, new UserSessionKey[0]);

        // Tracker two gets f1 to f4 under the same names but no f6. Its f3 and f4 hold only v1 and
        // v2, so a v3 in f4 has no counterpart there, and f4's member name is fv3 instead of fv4.
        TrackerKey tracker2Key = tracker2DO.key();
        // create field with the same names as in tracker1
        FieldDO t2f1 = mFieldService
              .createDropdownField(tracker2Key, "f1", "fv0", valueType, isRequired, isDisabled,
                                   isHiddenOnCreate, new String[]{
                                                   "v1", "v2", "v3"
                                   }, null, null, new UserSessionKey[0]);
        FieldDO t2f2 = mFieldService
              .createHierarchicalField(tracker2Key, "f2", "fv1", valueType, isRequired, isDisabled,
                                       isHiddenOnCreate, new String[]{
                                                      "v1", "v2", "v3"
                                   }, null, null, null, new UserSessionKey[0]);
        FieldDO t2f3 = mFieldService
              .createHierarchicalField(tracker2Key, "f3", "fv2", valueType, isRequired, isDisabled,
                                       isHiddenOnCreate, new String[]{
                                                      "v1", "v2"
                                   }, null, null, null, new UserSessionKey[0]);
        FieldDO t2f4 = mFieldService
              .createHierarchicalField(tracker2Key, "f4", "fv3", valueType, isRequired, isDisabled,
                                       isHiddenOnCreate, new String[]{
                                                      "v1", "v2"
                                   }, null, null, null, new UserSessionKey[0]);
        ValueMap flexFields = new ValueMap();
        // Artifact one sets every field: f1, f2 and f3 to v2, f4 to v3 and f6 to v1.
        flexFields.put(t1f1.getName(), "v2");
        flexFields.put(t1f2.getName(), "v2");
        flexFields.put(t1f3.getName(), "v2");
        flexFields.put(t1f4.getName(), "v3");
        flexFields.put(t1f6.getName(), "v1");

        ArtifactDO artifact1DO = mTrackerService
              .createArtifact(mTrackerKey, "artf1", "desc", null, null, "Open", null,
                              2, 0, false, null, null, flexFields, null, null,
                              new UserSessionKey[0]);

        // A new map is used, so artifact two sets only f3 to v1 and f4 to v3, with nothing carried
        // over from artifact one.
        flexFields = new ValueMap();
        flexFields.put(t1f3.getName(), "v1");
        flexFields.put(t1f4.getName(), "v3");

        ArtifactDO artifact2DO = mTrackerService
              .createArtifact(mTrackerKey, "artf1", "desc", null, null, "Open", null,
                              2, 0, false, null, null, flexFields, null, null,
                              new UserSessionKey[0]);

        // setFieldData1 saves t1f1 with its value at index 0 marked as default.
        t1f1.getFieldValues()[0].setIsDefault(true);
        mTrackerService.setFieldData1(t1f1, new UserSessionKey[0]);

        // now make f2 values to depend on f1 
        FieldValueHierarchyHelper t1f2fvhh = new FieldValueHierarchyHelper(t1f1);
        // f2 follows f1 one to one by index: f1[0] to v1, f1[1] to v2, f1[2] to v3.
        t1f2fvhh.addRelationship(t1f1.getFieldValues()[0].key(), "v1");
        t1f2fvhh.addRelationship(t1f1.getFieldValues()[1].key(), "v2");
        t1f2fvhh.addRelationship(t1f1.getFieldValues()[2].key(), "v3");
        // The hierarchy is attached to an existing field only after both artifacts already hold
        // values.
        mTrackerService.setFieldData(t1f2, t1f2fvhh, new UserSessionKey[0]);

        // now make f3 values to depend on f2 
        FieldValueHierarchyHelper t1f3fvhh = new FieldValueHierarchyHelper(t1f2);
        // f3 follows f2 the same way, which makes a three-level chain f1, f2, f3 in tracker one.
        t1f3fvhh.addRelationship(t1f2.getFieldValues()[0].key(), "v1");
        t1f3fvhh.addRelationship(t1f2.getFieldValues()[1].key(), "v2");
        t1f3fvhh.addRelationship(t1f2.getFieldValues()[2].key(), "v3");
        mTrackerService.setFieldData(t1f3, t1f3fvhh, new UserSessionKey[0]);

        // f4 gets a default on index 0 but no parent.
        t1f4.getFieldValues()[0].setIsDefault(true);
        mTrackerService.setFieldData1(t1f4, new UserSessionKey[0]);

        // now make t2f2 required. since twf1 is not required this field is inconsistent starting from this moment
        t2f2.getFieldValues()[1].setIsDefault(true);
        mTrackerService.setFieldData1(t2f2, new UserSessionKey[0]);
        // now make f1 values to depend on f2
        FieldValueHierarchyHelper t2f1fvhh = new FieldValueHierarchyHelper(t2f2);
        // Tracker two reverses tracker one's direction: f1 depends on f2, with f2[0] allowing v2,
        // f2[1] allowing v1, and f2[2] given no child.
        t2f1fvhh.addRelationship(t2f2.getFieldValues()[0].key(), "v2");
        t2f1fvhh.addRelationship(t2f2.getFieldValues()[1].key(), "v1");
        mTrackerService.setFieldData(t2f1, t2f1fvhh, new UserSessionKey[0]);

        // f3 depends on f4, and only f4[0] gets a child value, v2.
        FieldValueHierarchyHelper t2f3fvhh = new FieldValueHierarchyHelper(t2f4);
        t2f3fvhh.addRelationship(t2f4.getFieldValues()[0].key(), "v2");
        mTrackerService.setFieldData(t2f3, t2f3fvhh, new UserSessionKey[0]);

        // artifact1DO is still the object createArtifact returned, so these asserts check the
        // values as created, before any hierarchy existed.
        flexFields = artifact1DO.getFlexFields();
        assertEquals(getDropdownValue(flexFields, t1f1.getName()), "v2");
        assertEquals(getDropdownValue(flexFields, t1f2.getName()), "v2");
        assertEquals(getDropdownValue(flexFields, t1f3.getName()), "v2");
        assertEquals(getDropdownValue(flexFields, t1f4.getName()), "v3");
        assertEquals(getDropdownValue(flexFields, t1f6.getName()), "v1");


        // The artifact keeps its key across the move, so it is re-read by the same key below.
        mTrackerService
              .moveArtifact(artifact1DO.key(), tracker2Key, null, new UserSessionKey[0]);

        artifact1DO = mTrackerService.getArtifactData(artifact1DO.key(), new UserSessionKey[0]);

        flexFields = artifact1DO.getFlexFields();
        // After the move, f1, f2 and f3 are expected to keep v2, while f4's v3, absent from
        // tracker two's f4 list, reads back empty.
        assertEquals(getDropdownValue(flexFields, t2f1.getName()), "v2");
        assertEquals(getDropdownValue(flexFields, t2f2.getName()), "v2");
        assertEquals(getDropdownValue(flexFields, t2f3.getName()), "v2");
        assertEquals(getDropdownValue(flexFields, t2f4.getName()), "");

        // check f6 - it was autoreseted
        assertEquals(getDropdownValue(flexFields, t1f6.getName()), "");


        // On the local object, the fields artifact two never set (f1, f2 and f6) read as ""
        // through getDropdownValue.
        flexFields = artifact2DO.getFlexFields();
        assertEquals(getDropdownValue(flexFields, t1f2.getName()), "");
        assertEquals(getDropdownValue(flexFields, t1f1.getName()), "");
        assertEquals(getDropdownValue(flexFields, t1f4.getName()), "v3");
        assertEquals(getDropdownValue(flexFields, t1f3.getName()), "v1");
        assertEquals(getDropdownValue(flexFields, t1f6.getName()), "");

        mTrackerService
              .moveArtifact(artifact2DO.key(), tracker2Key, null, new UserSessionKey[0]);

        artifact2DO = mTrackerService.getArtifactData(artifact2DO.key(), new UserSessionKey[0]);

        flexFields = artifact2DO.getFlexFields();
        // Artifact two never set f2, yet v2 is expected after the move, matching the default set
        // on t2f2's index 1 above. f1 stays empty, f4's v3 has no match and reads empty, and f3
        // keeps v1.
        assertEquals(getDropdownValue(flexFields, t2f2.getName()), "v2");
        assertEquals(getDropdownValue(flexFields, t2f1.getName()), "");
        assertEquals(getDropdownValue(flexFields, t2f4.getName()), "");
        assertEquals(getDropdownValue(flexFields, t2f3.getName()), "v1");

        // check f6 - should be left unchanged
        assertEquals(getDropdownValue(flexFields, t1f6.getName()), "");
    }

    /**
     * Reads a flex value as a String array and returns its first element. A missing entry, an
     * empty array and a value that StringUtil.isEmpty flags all come back as "", so asserts can
     * compare against "".
     */
    private String getDropdownValue(ValueMap flexFields, String fieldName) {
        String value = null;
        String[] values = (String[])flexFields.get(fieldName);
        if (values != null && values.length != 0) {
            value = values[0];
        }
        if (StringUtil.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * As admin, creates two trackers with four artifacts; two are titled artf1 and carry text
     * attachments. It checks title search across the project and in one tracker, search by a user
     * whose role covers only tracker one, and search by attachment text, then deletes the
     * artifacts and trackers.
     */
    public void searchArtifacts() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        TrackerDO tracker1 = mTrackerService
              .createTrackerFolder(mProjectData.key(), "tracker" + getRandomSfName("trck"),
                                   "testTitle", "testDescription", null, null, false,
                                   new UserSessionKey[0]);

        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // Raw storage holds the attachment text; storeTextFile returns the key that the
        // StoredFileDO points to.
        RawFileStorage rawFileStorage =
        fileStorageService.getRawFileStorage((new UserSessionKey[0]));
        String attachmentText = "Contents for attachment1";
        GuidKey fileKey1 = rawFileStorage.storeTextFile(attachmentText);
        StoredFileDO[] storedFiles = new StoredFileDO[1];
        storedFiles[0] = new StoredFileDO();
        storedFiles[0].setRawFileId(fileKey1);
        // The file name is the stored file's GUID, and the size is the text length: "Contents for
        // attachment1" has 24 characters.
        storedFiles[0].setFileName(fileKey1.getGuid());
        storedFiles[0].setMimeType("text/ascii");
        storedFiles[0].setFileSize(attachmentText.length());

        // Only artf1 in tracker one gets the attachment; artf2 and artf3 have neither an
        // attachment nor a matching title.
        ArtifactDO artifact1DO = mTrackerService
              .createArtifact(tracker1.key(), "artf1", "desc", null, null, "Open", null,
                              2, 0, false, null, null, null, storedFiles, null,
                              new UserSessionKey[0]);
        ArtifactDO artifact2DO = mTrackerService
              .createArtifact(tracker1.key(), "artf2", "desc", null, null, "Open", null,
                              2, 0, false, null, null, null, null, null,
                              new UserSessionKey[0]);
        ArtifactDO artifact3DO = mTrackerService
              .createArtifact(tracker1.key(), "artf3", "desc", null, null, "Open", null,
                              2, 0, false, null, null, null, null, null,
                              new UserSessionKey[0]);

        TrackerDO tracker2 = mTrackerService
              .createTrackerFolder(mProjectData.key(), "tracker" + getRandomSfName("trck"),
                                   "testTitle", "testDescription", null, null, false,
                                   new UserSessionKey[0]);


        // A second stored copy of the same text, attached below to tracker two's artf1.
        GuidKey fileKey2 = rawFileStorage.storeTextFile(attachmentText);
        // A new StoredFileDO fills the array slot instead of editing the object already passed for
        // artifact one.
        storedFiles[0] = new StoredFileDO();
        storedFiles[0].setRawFileId(fileKey2);
        storedFiles[0].setFileName(fileKey2.getGuid());
        storedFiles[0].setMimeType("text/ascii");
        storedFiles[0].setFileSize(attachmentText.length());
        ArtifactDO artifactDOTracker2 = mTrackerService
              .createArtifact(tracker2.key(), "artf1", "desc", null, null, "Open", null,
                              2, 0, false, null, null, null, storedFiles, null,
                              new UserSessionKey[0]);


        // Every listing below runs after this inherited wait, and the row counts they assert
        // assume the new artifacts can be found by then.
        waitForEmptySearchQueue();

        // Project-wide title search for "artf1"; the two artf1 artifacts, one in each tracker, are
        // expected.
        FilterAndCombiner filters = new FilterAndCombiner("artf1",
                                                          true, false, false);
        filters.add(
              SearchFilter.newSearchFilter(ArtifactListFilter.TITLE, "artf1", false));

        ArtifactDetailList artfList =
        mTrackerService.listArtifactsDetailed(mProjectData.key(), filters, false, null, true, true,
                                              new UserSessionKey[0]);
        DataListIterator artfListIterator = artfList.getListIterator();
        assertEquals("Check artifact count", 2, artfList.getRowCount());
        Object next = artfListIterator.next();

        // Each id is accepted if it belongs to either artf1 artifact, so the check does not depend
        // on row order.
        String id = artfListIterator.getKey("id").getGuid();
        if (!artifact1DO.getId().getGuid().equals(id) &&
            !artifactDOTracker2.getId().getGuid().equals(id)) {
            fail("artifact search didn't return the correct artifacts");
        }
        next = artfListIterator.next();
        id = artfListIterator.getKey("id").getGuid();
        if (!artifact1DO.getId().getGuid().equals(id) &&
            !artifactDOTracker2.getId().getGuid().equals(id)) {
            fail("artifact search didn't return the correct artifacts");
        }

        // A shorter overload scoped to tracker two's key; only that tracker's artf1 is expected.
        artfList = mTrackerService.listArtifactsDetailed(tracker2.key(), filters, null, false,
                                                         new UserSessionKey[0]);
        artfListIterator = artfList.getListIterator();
        assertEquals("Check artifact count", 1, artfList.getRowCount());
        next = artfListIterator.next();
        id = artfListIterator.getKey("id").getGuid();
        assertEquals("Wrong result for search", artifactDOTracker2.key().getGuid(), id);

        // check search when filter by permissions, check group permission
        UserDO userDO = createTestUser("artf");
        // The role grants the tracker_edit cluster on tracker one's folder path only, within the
        // project.
        RoleDO roleDO = mRbacService
              .createRole("tracker2 permission", mProjectData.getPath(), "description",
                          new UserSessionKey[0]);
        mRbacService.addCluster(roleDO.key(), "tracker_edit",
                                new Resource("folder",
                                             tracker1.getPath().getFolderPathString()),
                                new UserSessionKey[0]);
        // addUser gives the new user this role at project level.
        addUser(userDO.getUsername(), roleDO.key(), mProjectData.getPath());

        // Switching the current user makes the next listing run as the restricted user; with the
        // third argument true, only tracker one's artf1 is expected.
        mAuthenticationService.setCurrentUser(userDO);
        artfList =
        mTrackerService.listArtifactsDetailed(mProjectData.key(), filters, true, null, true, true,
                                              new UserSessionKey[0]);
        artfListIterator = artfList.getListIterator();
        assertEquals("Check artifact count", 1, artfList.getRowCount());
        next = artfListIterator.next();
        id = artfListIterator.getKey("id").getGuid();
        assertEquals("Wrong result for search", artifact1DO.getId().getGuid(), id);

        // Back to admin for the attachment searches, so the role no longer limits results.
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        // now search content of the attachment
        filters = new FilterAndCombiner("attachment1",
                                        true, false, false);
        // title search 
        filters.add(
              SearchFilter.newSearchFilter(ArtifactListFilter.TITLE, "attachment1", true));
        // With the title filter "attachment1" and the last combiner flag false, no row is
        // expected, because no title contains that text.
        artfList =
        mTrackerService.listArtifactsDetailed(mProjectData.key(), filters, true, null, true, true,
                                              new UserSessionKey[0]);
        assertEquals("Check artifact count", 0, artfList.getRowCount());

        artfListIterator = artfList.getListIterator();


        // Same filter, but the last combiner flag is true and the listing covers tracker one,
        // where artf1 is expected: its attachment text contains "attachment1".
        filters = new FilterAndCombiner("attachment1",
                                        true, false, true);
        // title search 
        filters.add(
              SearchFilter.newSearchFilter(ArtifactListFilter.TITLE, "attachment1", true));
        artfList =
        mTrackerService.listArtifactsDetailed(tracker1.key(), filters, null, false, new UserSessionKey[0]);
        assertEquals("Check artifact count", 1, artfList.getRowCount());

        artfListIterator = artfList.getListIterator();

        next = artfListIterator.next();
        id = artfListIterator.getKey("id").getGuid();
        if (artifact1DO.getId().getGuid().equals(id) == false) {
            fail("artifact search didn't return the correct artifacts");
        }

        // Artifacts are deleted before the trackers that hold them; the role, the user and the
        // stored files are not removed.
        mTrackerService.deleteArtifact(artifact1DO.key(), new UserSessionKey[0]);
        mTrackerService.deleteArtifact(artifact2DO.key(), new UserSessionKey[0]);
        mTrackerService.deleteArtifact(artifact3DO.key(), new UserSessionKey[0]);
        mTrackerService.deleteArtifact(artifactDOTracker2.key(), new UserSessionKey[0]);
        mTrackerService.deleteTracker(tracker2.key(), new UserSessionKey[0]);
        mTrackerService.deleteTracker(tracker1.key(), new UserSessionKey[0]);


    }

    /**
     * Same shape as searchArtifacts, but filtering on team. Tracker one holds one artifact for
     * each of two teams and tracker two holds one for team one, so the expected counts follow from
     * that split: project-wide, per tracker, and under a role limited to tracker one.
     */
    public void searchArtifactsWithTeamField() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        TeamService teamService = ServiceUtil.getTeamService();
        // The team is created under the project id string with parent "team-root", and the last
        // argument passes the current session key's GUID.
        Team team1 = teamService.create("testTeamOne", "testTeamOneDesc", mProjectData.getId()
                                              .toString(), "team-root", null, null, null, new String[]{mAuthenticationService.getCurrentSessionKey()
                                                                                                             .getGuid()});
        Team team2 = teamService.create("testTeamTwo", "testTeamTwoDesc", mProjectData.getId()
                                              .toString(), "team-root", null, null, null, new String[]{mAuthenticationService.getCurrentSessionKey()
                                                                                                             .getGuid()});
        TrackerDO tracker1 = mTrackerService
              .createTrackerFolder(mProjectData.key(), "tracker" + getRandomSfName("trck"),
                                   "testTitle", "testDescription", null, null, false,
                                   new UserSessionKey[0]);

        // This createArtifact overload takes a TeamKey; artifact one belongs to team one and
        // artifact two to team two.
        ArtifactDO artifact1DO = mTrackerService
              .createArtifact(tracker1.key(), null, new TeamKey(team1.getId()), "artf1", "desc1",
                              null, null, "Open", null, 2, 10, 10, false, 0,
                              false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact2DO = mTrackerService
              .createArtifact(tracker1.key(), null, new TeamKey(team2.getId()), "artf2", "desc2",
                              null, null, "Open", null, 2, 10, 10, false, 0,
                              false, "nobody", null, null, null, null, new UserSessionKey[0]);

        TrackerDO tracker2 = mTrackerService
              .createTrackerFolder(mProjectData.key(), "tracker" + getRandomSfName("trck"),
                                   "testTitle", "testDescription", null, null, false,
                                   new UserSessionKey[0]);


        ArtifactDO artifactDOTracker2 = mTrackerService
              .createArtifact(tracker2.key(), null, new TeamKey(team1.getId()), "Tracker2artf1",
                              "desc1", null, null, "Open", null, 2, 10, 10,
                              false, 0, false, "nobody", null, null, null, null, new UserSessionKey[0]);


        // The search text is empty, so rows are selected by the TEAM_ID equals filter alone.
        FilterAndCombiner filters = new FilterAndCombiner("",
                                                          true, false, false);
        filters.add(StringFilter.newEqualsFilter(ArtifactListFilter.TEAM_ID, team2.getId()));
        ArtifactDetailList artfList = mTrackerService
              .listArtifactsDetailed(mProjectData.key(), filters, false, null, true, true,
                                     new UserSessionKey[0]);

        DataListIterator artfListIterator = artfList.getListIterator();
        assertEquals("Check artifact count", 1, artfList.getRowCount());
        Object next = artfListIterator.next();

        // Each row's teamId key is read back and compared with the id of the team being filtered.
        String teamId = artfListIterator.getKey("teamId").getGuid();
        assertEquals("Check team ID", team2.getId(), teamId);


        filters = new FilterAndCombiner("",
                                        true, false, false);
        // Team one owns artf1 in tracker one and Tracker2artf1 in tracker two, so two rows are
        // expected.
        filters.add(StringFilter.newEqualsFilter(ArtifactListFilter.TEAM_ID, team1.getId()));
        artfList = mTrackerService
              .listArtifactsDetailed(mProjectData.key(), filters, false, null, true, true,
                                     new UserSessionKey[0]);

        artfListIterator = artfList.getListIterator();
        assertEquals("Check artifact count", 2, artfList.getRowCount());
        next = artfListIterator.next();

        teamId = artfListIterator.getKey("teamId").getGuid();
        assertEquals("Check team ID", team1.getId(), teamId);
        next = artfListIterator.next();

        teamId = artfListIterator.getKey("teamId").getGuid();
        assertEquals("Check team ID", team1.getId(), teamId);


        // filters still selects team one; scoped to tracker two, only Tracker2artf1 remains.
        artfList = mTrackerService.listArtifactsDetailed(tracker2.key(), filters, null, false,
                                                         new UserSessionKey[0]);
        artfListIterator = artfList.getListIterator();
        assertEquals("Check artifact count", 1, artfList.getRowCount());
        next = artfListIterator.next();
        teamId = artfListIterator.getKey("teamId").getGuid();
        assertEquals("Check team ID", team1.getId(), teamId);


        // check search when filter by permissions, check group permission
        UserDO userDO = createTestUser("artf");
        // The role grants tracker_edit on tracker one, so running as that user, the team one
        // filter should leave only artf1.
        RoleDO roleDO = mRbacService
              .createRole("tracker1 permission", mProjectData.getPath(), "description",
                          new UserSessionKey[0]);
        mRbacService.addCluster(roleDO.key(), "tracker_edit",
                                new Resource("folder",
                                             tracker1.getPath().getFolderPathString()),
                                new UserSessionKey[0]);
        addUser(userDO.getUsername(), roleDO.key(), mProjectData.getPath());

        mAuthenticationService.setCurrentUser(userDO);
        artfList =
        mTrackerService.listArtifactsDetailed(mProjectData.key(), filters, true, null, true, true,
                                              new UserSessionKey[0]);
        artfListIterator = artfList.getListIterator();
        assertEquals("Check artifact count", 1, artfList.getRowCount());
        next = artfListIterator.next();
        teamId = artfListIterator.getKey("teamId").getGuid();
        assertEquals("Check team ID", team1.getId(), teamId);

        // Cleanup as in searchArtifacts, artifacts before trackers; the teams, role and user are
        // not deleted.
        mTrackerService.deleteArtifact(artifact1DO.key(), new UserSessionKey[0]);
        mTrackerService.deleteArtifact(artifact2DO.key(), new UserSessionKey[0]);
        mTrackerService.deleteArtifact(artifactDOTracker2.key(), new UserSessionKey[0]);
        mTrackerService.deleteTracker(tracker2.key(), new UserSessionKey[0]);
        mTrackerService.deleteTracker(tracker1.key(), new UserSessionKey[0]);
    }
}

/*
 * Exercises the tracker field service on a live server test harness. Tests create dropdown, text,
 * date, multiselect, user and hierarchical fields, read them back through getFieldData,
 * getAllFields or listFieldValues, and assert that the stored settings match or that bad input
 * raises the expected exception. setUp builds a fresh project and tracker folder for each test and
 * keeps their keys in instance fields that the tests share; tearDown deletes that project as the
 * site admin. Hierarchical tests link parent and child values through FieldValueHierarchyHelper
 * before createHierarchicalField, then query the links by child field, parent field, parent value
 * or child value.
 */
package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.field.FieldValueData;
import com.galroto.ctf.field.model.Field;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueUtil;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerKey;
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
 * Unit tests for FieldService.
 */
public class FieldServiceTest extends SfServerCactusTestCase {

    // private member data
    private FieldService mFieldService;
    /**
     * Core service handle, used only by tearDown to delete the project that setUp created.
     */
    private CoreService mCoreService;
    /**
     * Path of the project built for the current test. It stays null if setUp threw before the
     * project existed, which tells tearDown there is nothing to delete; the role helpers also pass
     * it to the RBAC service.
     */
    private ProjectPath mProjectPath;
    /**
     * Tracker folder created in setUp and used by most tests. Checks that walk
     * getAllFields(mTrackerKey) therefore see the fields the current test added plus whatever the
     * tracker starts with.
     */
    private TrackerKey mTrackerKey;
    /**
     * Key of the same project, used to create extra tracker folders and to list disabled fields
     * across the whole project.
     */
    private ProjectKey mProjectId;
    /**
     * Source of the integers that generateRandomName appends to name prefixes.
     */
    private Random mRandom = new SecureRandom();

    /**
     * Constructor.
     */
    public FieldServiceTest(String name) {
        // Hands the test method name to the base test case, which is how JUnit 3 style test cases
        // select the method to run.
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The base harness is set up first so that the services fetched from ServiceUtil below are
        // ready to use.
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mFieldService = ServiceUtil.getFieldService();

        // A new project per test keeps the fields, trackers and roles made by one test out of
        // another test's queries and counts.
        ProjectDO projectData = createQuickTestProject("test", false);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();

        TrackerService trackerService = ServiceUtil.getTrackerService();
        // The tracker folder named testFolder becomes the default home for fields in this class;
        // testSetFieldRoles uses a different folder name when it makes its own tracker in the same
        // project.
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectId, "testFolder", "Test folder", "Test folder",
                null, null, false, new UserSessionKey[]{});
        mTrackerKey = trackerDO.key();
    }

    @Override
    protected void tearDown() throws Exception {
        // When setUp failed before the project was created, mProjectPath is still null and the
        // delete is skipped rather than called with a null key.
        if (null != mProjectPath) {
            UserService userService = ServiceUtil.getUserService();
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
            UserDO siteAdmin = userService.getAdminUserData();
            // The project delete runs with the site admin as current user, whichever user a test
            // happened to leave current.
            authenticationService.setCurrentUser(siteAdmin);
            mCoreService.deleteProject(mProjectId, new UserSessionKey[]{});
        }
        // The base teardown runs after the project delete, so the harness is still in place while
        // the project is removed.
        super.tearDown();
    }

    /**
     * Checks a one-to-one mapping: each of three parent dropdown values is linked to exactly one
     * child value, and getAllFieldRelationshipsByChild must return those three pairs and no
     * others.
     */
    public void testFieldHierarchicalFields1() throws Exception {

        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        // Parent and child get the same flag values.
        // testChangeIsDisabledHidenOnSubmitForHierarchicalFields shows that a descendant created
        // with a different isHiddenOnCreate from its ancestors is rejected.
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;

        //Create a parent field
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        //Create a child field according to relationship between parent value and child value
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        // addRelationship takes the key of a saved parent value but only the text of a child
        // value, since the child field and its values do not exist until createHierarchicalField
        // runs. Each text must match an entry in the child value array passed to that call, as the
        // validation test shows.
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        // One call creates the child field, its three values and the value links built in the
        // helper, and records parentField as the child's parent field, which the delete tests
        // later read back through getParentField.
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //Get and Verify relationships
        Collection allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        // allCases collects the number of each branch that matched. With three relationships
        // returned and three distinct numbers collected, each expected pair appeared exactly once
        // and none twice.
        Set<Integer> allCases = new HashSet<Integer>();
        // Case 1,2 and 3
        assertEquals("Number of rules does not match", 3, allRelationships.size());
        // The returned Collection is used untyped here, so each element is cast to
        // FieldValueRelationshipDO.
        for (Iterator it = allRelationships.iterator(); it.hasNext();) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            // The parent side is matched by value text against the parent field's values; the
            // branch only identifies which parent value this link starts from, and the assert
            // inside it then pins the expected child text.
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
                // A link whose parent value is none of the three created values ends the test.
                fail("Unexpected value");
            }
        }
        // Three distinct cases out of three results: the mapping is exactly parentValue-n to
        // childValue-n for n from 1 to 3.
        assertEquals("All cases must be checked", 3, allCases.size());
    }

    /**
     * Many-to-many mapping: every parent value links to two child values and childValue-1 and
     * childValue-3 each sit under two parents, giving six pairs. The test checks the full set,
     * then the subset for one parent value, then the subset for one child value.
     */
    public void testFieldHierarchicalFields2() throws Exception {

        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;

        //Create a parent field
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        //Create a child field according to relationship between parent value and child value
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        // Pairs added: parent value 0 to childValue-1 and childValue-2, parent value 1 to
        // childValue-2 and childValue-3, parent value 2 to childValue-3 and childValue-1. Every
        // child value thus has two parents, which the child-value query below relies on.
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-3");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-1");
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //Get and Verify relationships
        Collection<FieldValueRelationshipDO> allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        Set<Integer> allCases = new HashSet<Integer>();
        // Each parent value has two child values, so there are 6 relationships
        assertEquals("Number of rules does not match", 6, allRelationships.size());
        // The Collection is typed this time, so a plain for-each needs no cast.
        for (FieldValueRelationshipDO fvrd : allRelationships) {
            // Each branch tests parent and child together, since a parent value now has two
            // children. Six distinct case numbers from six results mean no pair is missing or
            // repeated.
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

        ////////////////////////////////////////////////////
        //Get the relationships for one parent field value
        allCases.clear();
        // getByParentValue takes the key of one parent value. For parent value 0 the expected
        // children are childValue-1 and childValue-2, the same pairs as cases 1 and 2 above.
        allRelationships = mFieldService.getByParentValue(parentField.getFieldValues()[0].key(), new UserSessionKey[]{});
        // Case 1, 2
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        for (Iterator it = allRelationships.iterator(); it.hasNext();) {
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

        ////////////////////////////////////////////////////
        //Get the relationships for one child field value
        allCases.clear();
        // The child value object is found by its text rather than by array position, so this step
        // does not depend on the order in which getFieldValues returns the child's values. If no
        // value had that text, child1 would stay null and the next call would throw.
        FieldValueDO child1 = null;
        for (FieldValueDO fv : childField.getFieldValues()) {
            if ("childValue-1".equals(fv.getValue())) {
                child1 = fv;
            }
        }
        // childValue-1 was linked under parent values 0 and 2, so exactly those two pairs are
        // expected and any other pair reaches fail.
        allRelationships = mFieldService.getByChildValue(child1.key(), new UserSessionKey[]{});
        // Case 1, 2
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        for (Iterator it = allRelationships.iterator(); it.hasNext();) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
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
     * Walks the hierarchy rules the service must enforce: a link may use only values of the
     * helper's parent field and only child values being created, a parent field accepts one
     * hierarchical child, and a field cannot become the parent of its own parent.
     */
    public void testFieldHierarchicalFieldsValidation() throws Exception {

        //define field and values
        String parentName1 = generateRandomName("field");
        String parentName2 = generateRandomName("field");
        String childName = generateRandomName("field");
        String parentMemberName1 = generateRandomName("name");
        String parentMemberName2 = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField1 = null;
        // parentField2 is given the same value texts as parentField1, so in the first failure case
        // only the value key, which belongs to the other field, can be what the service rejects.
        FieldDO parentField2 = null;
        FieldDO childField = null;

        //Create a parent field1
        parentField1 = mFieldService.createDropdownField(mTrackerKey, parentName1, parentMemberName1, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        //Create a parent field2
        parentField2 = mFieldService.createDropdownField(mTrackerKey, parentName2, parentMemberName2, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        // Cannot set invalid parent value (parentValue is not on field1)
        try {
            // The helper is bound to parentField1 but receives a value key of parentField2;
            // createHierarchicalField must throw.
            FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField1);
            fvhh.addRelationship(parentField2.getFieldValues()[0].key(), "childValue-1");
            childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                    null, null, fvhh, new UserSessionKey[]{});
            // fail raises a JUnit error type rather than an Exception, so the catch (Exception)
            // below does not absorb it and an accepted call still fails the test.
            fail("Invalid parent value accepted");
        } catch (Exception e) {
            // should be thrown
        }

        // Cannot set invalid child value (childValue-4 is not among the child field values)
        try {
            FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField1);
            // childValue-4 has no entry in the child value array passed to
            // createHierarchicalField, so the link points at a child value that would not exist.
            fvhh.addRelationship(parentField1.getFieldValues()[0].key(), "childValue-4");
            // childName is reused here and in the valid creation below, which relies on the
            // rejected calls not having stored a field under that name.
            childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                    null, null, fvhh, new UserSessionKey[]{});
            fail("Invalid child value accepted");
        } catch (Exception e) {
            // should be thrown
        }

        // Validate creation of hierarchical field 
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField1);
        // The valid one-to-one hierarchy; its result, childField, is needed for the
        // duplicate-child and cycle checks that follow.
        fvhh.addRelationship(parentField1.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField1.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField1.getFieldValues()[2].key(), "childValue-3");
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //Cannot assign two different children to the same parent field 
        try {
            // A second hierarchical child of parentField1. It gets names with a -bis suffix so
            // that a name clash cannot be why it fails; the service must refuse because
            // parentField1 already has childField as its child.
            FieldValueHierarchyHelper fvhh1 = new FieldValueHierarchyHelper(parentField1);
            fvhh1.addRelationship(parentField1.getFieldValues()[0].key(), "childValue-1");
            fvhh1.addRelationship(parentField1.getFieldValues()[1].key(), "childValue-2");
            fvhh1.addRelationship(parentField1.getFieldValues()[2].key(), "childValue-3");
            childField = mFieldService.createHierarchicalField(mTrackerKey, childName + "-bis", childMemberName + "-bis", valueType,
                    isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                    null, null, fvhh1, new UserSessionKey[]{});
            fail("Assigning a multiple children to the same parent field");
        } catch (Exception e) {
            // should be thrown
        }

        //Cyclical relations not allowed
        try {
            // parent -> child -> parent setting a cyclical relation (invalid)
            parentField1.setParentField(childField);
            // parentField1 now names childField as its parent, which would close the loop
            // parentField1 to childField to parentField1; setFieldData must reject the save. The
            // change stays on the local object only.
            mFieldService.setFieldData(parentField1, new UserSessionKey[]{});
            fail("Cyclical parent-field relations");
        } catch (Exception e) {
            // should be thrown
        }
    }

    /**
     * Removing one parent value must remove exactly the link that started from it and leave the
     * other links untouched.
     */
    public void testFieldHierarchyWithDeleteParentFieldValue() throws Exception {
        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;

        //Create a parent and child field according to relationship between parent value and child value
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});
        // Three one-to-one links, as in the first test, so deleting parentValue-3 should remove
        // exactly one link.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //delete the last parent field value
        parentField.setFieldValues(Arrays.copyOf(parentField.getFieldValues(), 2));
        // Saves the array set just above, in which Arrays.copyOf with length 2 kept elements 0 and
        // 1 and dropped parentValue-3. setFieldData deletes the missing value, and its link to
        // childValue-3 must go with it.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});

        //Get and Verify relationships
        Collection allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        Set<Integer> allCases = new HashSet<Integer>();
        // Only case 1 and 2 remain
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        for (Iterator it = allRelationships.iterator(); it.hasNext();) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            // parentField still holds the truncated two-value array, so only indices 0 and 1 exist
            // to compare against.
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-1", fvrd.getChild().getValue());
                allCases.add(1);
            } else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue())) {
                assertEquals("Relationship must match", "childValue-2", fvrd.getChild().getValue());
                allCases.add(2);
            } else {
                // A link from the deleted parentValue-3, or any other value, ends the test here.
                fail("Unexpected value");
            }
        }
        // Two distinct cases out of two results: the links from parentValue-1 and parentValue-2
        // survive.
        assertEquals("All cases must be checked", 2, allCases.size());
    }

    /**
     * Removing one child value must remove the link that ended at it, while the parent field and
     * its values stay as created.
     */
    public void testFieldHierarchyWithDeleteChildFieldValue() throws Exception {

        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;

        //Create a parent field
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        //Create a child field according to relationship between parent value and child value
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //delete the last child field value
        String removedChildFieldValueName = childField.getFieldValues()[2].getValue();
        // The removed value's text was read from index 2 before truncation. Arrays.copyOf with
        // length 2 then keeps the first two child values, so if the values keep creation order the
        // removed one is childValue-3.
        childField.setFieldValues(Arrays.copyOf(childField.getFieldValues(), 2));
        // Saving the child field with the shorter array deletes the dropped value, and the link
        // from parentValue-3 to it must be deleted too.
        mFieldService.setFieldData(childField, new UserSessionKey[]{});

        //Get and Verify relationships
        Collection allRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        Set<Integer> allCases = new HashSet<Integer>();
        // Only two relationships remain
        assertEquals("Number of rules does not match", 2, allRelationships.size());
        for (Iterator it = allRelationships.iterator(); it.hasNext();) {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();
            // Every branch also requires the child text to differ from the removed one, so a
            // leftover link to the removed value falls through to fail. Parent value 2 was linked
            // only to the removed child, so its branch cannot match a surviving link.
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
        // Two distinct cases out of two results: the links to the two surviving child values
        // remain.
        assertEquals("All cases must be checked", 2, allCases.size());
    }

    /**
     * Three-level chain parent, child, grandchild. Deleting the top field must remove its links to
     * the child and clear the child's parent reference, while the child and its links to the
     * grandchild stay.
     */
    public void testFieldHierarchyWithDeleteParentField() throws Exception {

        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String grChildName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String grChildMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO grChildField = null;

        //Create a parent, child and grandchild field 
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        //parent field value --> child field value
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //child field value --> grandchild field value
        fvhh = new FieldValueHierarchyHelper(childField);
        // The helper is rebuilt around childField, whose saved value keys now serve as parent keys
        // for the grandchild's values.
        fvhh.addRelationship(childField.getFieldValues()[0].key(), "grChildValue-1");
        fvhh.addRelationship(childField.getFieldValues()[1].key(), "grChildValue-2");
        fvhh.addRelationship(childField.getFieldValues()[2].key(), "grChildValue-3");
        grChildField = mFieldService.createHierarchicalField(mTrackerKey, grChildName, grChildMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"grChildValue-1", "grChildValue-2", "grChildValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //delete the parent field
        mFieldService.deleteField(parentField.key(), new UserSessionKey[]{});

        //Get and Verify relationships
        Collection childRelationships = mFieldService.getAllFieldRelationshipsByChild(childField.key(), new UserSessionKey[]{});
        // Both counts are read after the parent was deleted: zero links for the child field, three
        // child-to-grandchild links still present. The parent references are then re-read by name
        // through getFieldData(mTrackerKey, name), because the FieldDO objects held here were
        // loaded before the delete.
        Collection grChildRelationships = mFieldService.getAllFieldRelationshipsByChild(grChildField.key(), new UserSessionKey[]{});
        // All relationships between parent and child field values were deleted 
        assertEquals("Number of rules for child1 does not match", 0, childRelationships.size());
        // All relationships between child and grand child field values remains
        assertEquals("Number of rules for grand child does not match", 3, grChildRelationships.size());
        //The parent of child should be null
        assertNull("Parent of child should be null",
                mFieldService.getFieldData(mTrackerKey, childName, new UserSessionKey[]{}).getParentField());
        //The parent of grChild should be child
        assertEquals("Parent of grChild should be child1",
                mFieldService.getFieldData(mTrackerKey, childName, new UserSessionKey[]{}).getId(),
                mFieldService.getFieldData(mTrackerKey, grChildName, new UserSessionKey[]{}).getParentField().getId());
    }

    /**
     * Deleting the middle field of a three-level chain must clear the links on both sides of it
     * and leave the parent free to take a new hierarchical child.
     */
    public void testFieldHierarchyWithDeleteChildField() throws Exception {

        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String grChildName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String grChildMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO grChildField = null;


        //Create a parent, child and grandchild field 
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate,
                new String[]{"parentValue-1", "parentValue-2", "parentValue-3"}, null, null,
                new UserSessionKey[]{});

        //parent field value --> child field value
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childValue-3");
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1", "childValue-2", "childValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //child field value --> grandchild field value
        fvhh = new FieldValueHierarchyHelper(childField);
        // Same one-to-one links from child to grandchild as in the previous test, so both sides of
        // the middle field carry three links before the delete.
        fvhh.addRelationship(childField.getFieldValues()[0].key(), "grChildValue-1");
        fvhh.addRelationship(childField.getFieldValues()[1].key(), "grChildValue-2");
        fvhh.addRelationship(childField.getFieldValues()[2].key(), "grChildValue-3");
        grChildField = mFieldService.createHierarchicalField(mTrackerKey, grChildName, grChildMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"grChildValue-1", "grChildValue-2", "grChildValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //delete the child field
        mFieldService.deleteField(childField.key(), new UserSessionKey[]{});

        //Get and Verify relationships
        Collection parentRelationships = mFieldService.getAllFieldRelationshipsByParent(parentField.key(), new UserSessionKey[]{});
        // After the middle field is gone, no links remain from the parent field and none lead into
        // the grandchild, and the grandchild's parent reference must be null.
        Collection grChildRelationships = mFieldService.getAllFieldRelationshipsByChild(grChildField.key(), new UserSessionKey[]{});
        // All relationships between parent and child field values were deleted 
        assertEquals("Number of rules for child1 does not match", 0, parentRelationships.size());
        // All relationships between child and grand child field values were deleted
        assertEquals("Number of rules for grand child does not match", 0, grChildRelationships.size());
        //The parent of grand child should be null
        assertNull("Parent of grChild should be null",
                mFieldService.getFieldData(mTrackerKey, grChildName, new UserSessionKey[]{}).getParentField());


        //parent field value --> new child field value
        fvhh = new FieldValueHierarchyHelper(parentField);
        // The parent gets a new hierarchical child after its old one was deleted. Unlike the -bis
        // case in the validation test, this must succeed, since parentField no longer has a child.
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childNewValue-1");
        fvhh.addRelationship(parentField.getFieldValues()[1].key(), "childNewValue-2");
        fvhh.addRelationship(parentField.getFieldValues()[2].key(), "childNewValue-3");
        // The new field's names are prefixed with new, so they differ from the deleted child's
        // names; its values use different texts too.
        mFieldService.createHierarchicalField(mTrackerKey, "new" + childName, "new" + childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childNewValue-1", "childNewValue-2", "childNewValue-3"},
                null, null, fvhh, new UserSessionKey[]{});

        //Get and Verify relationships
        parentRelationships = mFieldService.getAllFieldRelationshipsByParent(parentField.key(), new UserSessionKey[]{});
        grChildRelationships = mFieldService.getAllFieldRelationshipsByChild(grChildField.key(), new UserSessionKey[]{});
        // Three links from the parent to the new child. The grandchild stays unlinked, since it
        // was attached to the deleted field and not to the new one.
        assertEquals("Number of rules for child1 does not match", 3, parentRelationships.size());
        assertEquals("Number of rules for grand child does not match", 0, grChildRelationships.size());
    }

    /**
     * Creates a dropdown field with no values and reads it back, then creates a required dropdown
     * that does have values.
     */
    public void testCreateGetField() throws Exception {
        String name = generateRandomName("field");
        // A fixed member name is enough here because each test runs in its own fresh project.
        String memberName = "testMemberName";
        FieldDisplayType fieldDisplayType = FieldDisplayType.DROPDOWN;
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO customField = null;
        FieldKey fieldKey = null;

        String helpText = "helpText for " + name;
        try {
            /* Test normal case */
            customField = mFieldService.createDropdownField(mTrackerKey, name, memberName, valueType, isRequired,
                    isDisabled, isHiddenOnCreate, null, null, helpText, new UserSessionKey[]{});

            // The key is saved right after creation so that finally can delete this field.
            fieldKey = customField.key();

            // Reading back through getFieldData, rather than using the object create returned,
            // checks what was stored.
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("field name should match", name, customFieldDO.getName());
            // The display type DROPDOWN is set by createDropdownField itself; no display type is
            // passed in.
            assertEquals("display type should match", fieldDisplayType, customFieldDO.getFieldDisplayType());
            assertEquals("isDisabled flag should match", isDisabled, customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customFieldDO.getIsRequired());
            assertEquals("Value type should match", valueType, customFieldDO.getValueType());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customFieldDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, customFieldDO.getHelpText());

            /*  test a required field with values */
            name = generateRandomName("field");
            helpText = "helpText for " + name;
            // A required dropdown with two values and no default is accepted here, whereas
            // testCreateRequiredFieldWithoutValues expects required with no values to fail.
            isRequired = true;
            String[] values = {"value1", "value2"};
            mFieldService.createDropdownField(mTrackerKey, name, generateRandomName("name"), valueType,
                    isRequired, isDisabled, isHiddenOnCreate, values, null, helpText, new UserSessionKey[]{});
        } finally {
            // The guard skips the delete when createDropdownField threw before customField was
            // assigned; only the first field is deleted here.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Covers text field creation: a required field without a default, an invalid pattern, a normal
     * create with a trimmed pattern, correction of a negative line count, the 4000-character limit
     * on the default value, and a blank pattern.
     */
    public void testCreateGetTextField() throws Exception {
        String name = generateRandomName("field");
        String memberName = generateRandomName("name");
        FieldDisplayType fieldDisplayType = FieldDisplayType.TEXT;
        // Expected to come back through getDisplaySize and getDisplayLines.
        int fieldSize = 30;
        int fieldLines = 5;
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO customField = null;
        FieldDO customField2 = null;
        FieldDO customField3 = null;
        FieldDO customField4 = null;
        FieldKey fieldKey = null;

        String helpText = "helpText for " + name;

        /* test that the default value is enforced */
        try {
            // isRequired is passed as true with a null default text value, which must raise
            // InvalidDefaultFieldValueException.
            mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines, valueType, true,
                    isDisabled, isHiddenOnCreate, null, helpText, "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z",
                    new UserSessionKey[]{});
            fail(" default value was required");
        } catch (InvalidDefaultFieldValueException e) {
            // ok  
        }

        /* test invalid pattern */
        try {
            // "[abc](" has an unclosed group, so it does not compile as a regular expression and
            // InvalidFieldPatternException is expected.
            customField = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                    valueType, isRequired, isDisabled, isHiddenOnCreate, null, helpText,
                    "[abc](", new UserSessionKey[]{});
            fail("The pattern is invalid");
        } catch (InvalidFieldPatternException e) {
            // expected
        }

        // The valid create below reuses name and memberName from the two rejected attempts,
        // relying on them having stored nothing. Its pattern ends in four spaces, and the
        // read-back check expects it stored without them.
        try {
            /* Test normal case */
            customField = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                    valueType, isRequired, isDisabled, isHiddenOnCreate, null, helpText,
                    "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z    ", new UserSessionKey[]{});

            fieldKey = customField.key();

            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("field name should match", name, customFieldDO.getName());
            assertEquals("member name should match", memberName, customFieldDO.getMemberName());
            assertEquals("display size should match", fieldSize, customFieldDO.getDisplaySize());
            assertEquals("display lines should match", fieldLines, customFieldDO.getDisplayLines());
            assertEquals("display type should match", fieldDisplayType, customFieldDO.getFieldDisplayType());
            assertEquals("isDisabled flag should match", isDisabled, customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customFieldDO.getIsRequired());
            assertEquals("Value type should match", valueType, customFieldDO.getValueType());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customFieldDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, customFieldDO.getHelpText());
            // The expected pattern lacks the trailing spaces that were passed in, so the service
            // trims the pattern before storing it.
            assertEquals("pattern should match", "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z", customFieldDO.getPattern());


            /* test automatic correction (not less than 1 line for a text field)  */
            name = generateRandomName("field");
            // A line count of -1 must be corrected to 1. The local keeps -1, so the later creates
            // in this method also pass -1.
            fieldLines = -1;
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            customField2 = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                    valueType, isRequired, isDisabled, isHiddenOnCreate, null, null, null, new UserSessionKey[]{});
            // Checked on the object returned by createTextField, so the correction is already
            // applied in the create result.
            assertEquals("display lines should now be 1", 1, customField2.getDisplayLines());

            // The two buffers straddle the default value length limit: 4000 characters must be
            // accepted and 4001 must raise FieldValueLengthException.
            char[] invalidBuffer = new char[4001];
            Arrays.fill(invalidBuffer, 'x');
            char[] validBuffer = new char[4000];
            Arrays.fill(validBuffer, 'x');

            /* test default value is not too long */
            try {
                name = generateRandomName("field");
                memberName = generateRandomName("name");
                isRequired = true;
                // If this create throws as expected, customField3 stays null, and finally deletes
                // it only after the later successful create assigns it.
                customField3 = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                        valueType, isRequired, isDisabled, isHiddenOnCreate, new String(invalidBuffer), null, null,
                        new UserSessionKey[]{});
                fail("This create should fail because default value is too long");
            } catch (FieldValueLengthException e) {
                // ok
            }

            /* test default value ok */
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            helpText = "helpText for " + name;
            isRequired = true;
            String validString = new String(validBuffer);
            customField3 = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                    valueType, isRequired, isDisabled, isHiddenOnCreate, validString, helpText, null, new UserSessionKey[]{});
            // The 4000-character default comes back unchanged, so the boundary value is stored in
            // full.
            assertEquals("Default value should have been the same", validString, customField3.getDefaultTextValue());

            /* test null "blank" patterns are handled nicely */
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            // A pattern of five spaces is treated as no pattern: once trimmed it is blank, and
            // getPattern must return null.
            customField4 = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                    valueType, isRequired, isDisabled, isHiddenOnCreate, validString, helpText, "     ", new UserSessionKey[]{});
            assertNull("Field pattern should be null", customField4.getPattern());

        } finally {
            // Each field created by this test is deleted only if its create succeeded; the first
            // one is deleted through the key saved earlier.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
            if (customField2 != null) {
                mFieldService.deleteField(customField2.key(), new UserSessionKey[]{});
            }
            if (customField3 != null) {
                mFieldService.deleteField(customField3.key(), new UserSessionKey[]{});
            }
            if (customField4 != null) {
                mFieldService.deleteField(customField4.key(), new UserSessionKey[]{});
            }

        }
    }

    /**
     * Creates three date fields and checks both the object create returns and what getFieldData
     * and getAllFields read back.
     */
    public void testCreateGetDateField() throws Exception {
        String name = generateRandomName("field");
        String memberName = generateRandomName("name");
        FieldDisplayType fieldDisplayType = FieldDisplayType.DATE;
        // createDateField takes no value type argument, so "Date" is what the service must set on
        // its own.
        String valueType = "Date";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO dateField = null;
        FieldDO dateField2 = null;
        FieldDO dateField3 = null;
        FieldKey fieldKey = null;

        String helpText = "helpText for " + name;
        try {
            /* Test normal case with date */
            dateField = mFieldService.createDateField(mTrackerKey, name, memberName, isRequired, isDisabled, isHiddenOnCreate, helpText, new UserSessionKey[]{});
            fieldKey = dateField.key();

            // These checks use the object create returned; the same checks follow on a copy read
            // back by key.
            assertEquals("field name should match", name, dateField.getName());
            assertEquals("member name should match", memberName, dateField.getMemberName());
            assertEquals("display type should match", fieldDisplayType, dateField.getFieldDisplayType());
            assertEquals("isDisabled flag should match", isDisabled, dateField.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, dateField.getIsRequired());
            assertEquals("Value type should match", valueType, dateField.getValueType());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, dateField.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, dateField.getHelpText());

            FieldDO dateFlexFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("field name should match", name, dateFlexFieldDO.getName());
            assertEquals("member name should match", memberName, dateFlexFieldDO.getMemberName());
            assertEquals("display type should match", fieldDisplayType, dateFlexFieldDO.getFieldDisplayType());
            assertEquals("isDisabled flag should match", isDisabled, dateFlexFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, dateFlexFieldDO.getIsRequired());
            assertEquals("Value type should match", valueType, dateFlexFieldDO.getValueType());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, dateFlexFieldDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, dateField.getHelpText());

            // Test date field without help text
            name = generateRandomName("field");
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            // A date field with null help text must be created without error.
            dateField2 = mFieldService.createDateField(mTrackerKey, name, memberName, isRequired, isDisabled, isHiddenOnCreate, null, new UserSessionKey[]{});


            // Test required date field
            name = generateRandomName("field");
            memberName = generateRandomName("name");
            helpText = "helpText for " + name;
            isRequired = true;
            // A required date field is created without any default value, unlike the text and user
            // fields in this class, which must reject required without a default.
            dateField3 = mFieldService.createDateField(mTrackerKey, name, memberName, isRequired, isDisabled, isHiddenOnCreate, helpText, new UserSessionKey[]{});


            // Fields with a null member name are skipped, so the first assertion relies on the
            // three date fields being the only fields in this tracker that carry a member name.
            FieldDO[] allFields = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[]{});
            for (int i = 0; i < allFields.length; i++) {
                FieldDO field = allFields[i];
                if (field.getMemberName() != null) {
                    assertTrue("Should be one of the date fields we created", field.getName().equals(dateField.getName())
                            || field.getName().equals(dateField2.getName()) || field.getName().equals(dateField3.getName()));

                    // Only dateField3 is checked in detail, against the locals as they now stand,
                    // which hold dateField3's name, member name and isRequired of true.
                    if (field.getName().equals(dateField3.getName())) {
                        assertEquals("field name should match", name, field.getName());
                        assertEquals("member name should match", memberName, field.getMemberName());
                        assertEquals("display type should match", fieldDisplayType, field.getFieldDisplayType());
                        assertEquals("isDisabled flag should match", isDisabled, field.getIsDisabled());
                        assertEquals("isRequired flag should match", isRequired, field.getIsRequired());
                        assertEquals("Value type should match", valueType, field.getValueType());
                        assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, field.getIsHiddenOnCreate());
                        assertNull("pattern should be null", field.getPattern());
                    }
                }
            }
        } finally {
            // Each of the three date fields is deleted only if its create succeeded.
            if (dateField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
            if (dateField2 != null) {
                mFieldService.deleteField(dateField2.key(), new UserSessionKey[]{});
            }
            if (dateField3 != null) {
                mFieldService.deleteField(dateField3.key(), new UserSessionKey[]{});
            }

        }
    }

    /**
     * Creates a multiselect field with four values and two defaults and checks its settings on the
     * create result and on a copy read back by key.
     */
    public void testMultiselectCreateGetField() throws Exception {
        String name = generateRandomName("field");
        // The multiselect call takes a line count rather than a display size; it is checked
        // through getDisplayLines.
        int fieldLines = 3;
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        List values = new ArrayList();

        values.add("value0");
        values.add("value1");
        values.add("value2");
        values.add("value3");

        // verifyFieldValues expects value0 and value2 flagged default and value1 and value3 not
        // flagged.
        List defaultValues = new ArrayList();
        defaultValues.add("value0");
        defaultValues.add("value2");

        String helpText = "helpText for " + name;
        FieldDO customField = null;
        FieldKey fieldKey = null;

        try {
            // The raw Lists are turned into String arrays of matching size; the casts are needed
            // because the Lists are untyped.
            customField = mFieldService.createMultiselectField(mTrackerKey, name, fieldLines, "String", isRequired, isDisabled,
                    isHiddenOnCreate, (String[]) values.toArray(new String[4]), (String[]) defaultValues.toArray(new String[2]), helpText, new UserSessionKey[]{});
            fieldKey = customField.key();
            assertEquals("field name should match", name, customField.getName());
            assertEquals("field display size should match", fieldLines, customField.getDisplayLines());
            assertEquals("isDisabled flag should match", isDisabled, customField.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customField.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customField.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, customField.getHelpText());
            assertNull("pattern should be null", customField.getPattern());
            // Also checks that the stored values come back in the order given, once the
            // placeholder entry is filtered out.
            verifyFieldValues(FieldDisplayType.MULTISELECT, fieldKey, values, defaultValues);
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("field name should match", name, customFieldDO.getName());
            assertEquals("field display size should match", fieldLines, customFieldDO.getDisplayLines());
            assertEquals("isDisabled flag should match", isDisabled, customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customFieldDO.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customFieldDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, customField.getHelpText());
            assertNull("pattern should be null", customField.getPattern());
            verifyFieldValues(FieldDisplayType.MULTISELECT, fieldKey, values, defaultValues);
        } finally {
            // The guard skips the delete when creation threw before customField was assigned.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Creates user fields: required without defaults must fail, an unknown user filter must fail,
     * and a valid field must store its filter and two default users.
     */
    public void testCreateGetUserField() throws Exception {
        // Two test users supply the keys used as the field's default users.
        UserDO user1 = createTestUser("ufld");
        UserDO user3 = createTestUser("ufld");

        String name = generateRandomName("field");
        int fieldLines = 3;
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        List defaultValues = new ArrayList();
        defaultValues.add(user1.key());
        defaultValues.add(user3.key());
        String helpText = "helpText for " + name;
        FieldDO customField = null;
        FieldKey fieldKey = null;

        // illegal required condition (since default isn't set)
        try {
            // Required with an empty default user array must raise
            // InvalidDefaultFieldValueException.
            customField = mFieldService.createUserField(mTrackerKey, name, fieldLines, true,
                    isDisabled, isHiddenOnCreate, "user_all", new UserKey[0], helpText, new UserSessionKey[]{});
            fail(" required was specified");
        } catch (InvalidDefaultFieldValueException e) {
            // ok
        }

        // illegal user filter
        try {
            // foo is not an accepted user filter name; the names this class uses as valid are
            // user_all, user_roles and user_edit_permission.
            customField = mFieldService.createUserField(mTrackerKey, name, fieldLines, false,
                    isDisabled, isHiddenOnCreate, "foo", new UserKey[0], helpText, new UserSessionKey[]{});
            fail(" bad user context was specified");
        } catch (InvalidFieldUserFilterException e) {
            // ok
        }

        try {
            // create a valid user field
            customField = mFieldService.createUserField(mTrackerKey, name, fieldLines, isRequired, isDisabled,
                    isHiddenOnCreate, "user_all", (UserKey[]) defaultValues.toArray(new UserKey[2]), helpText, new UserSessionKey[]{});
            // The key is saved for the delete in finally and for the read-back below.
            fieldKey = customField.key();
            assertEquals("field name should match", name, customField.getName());
            assertEquals("isDisabled flag should match", isDisabled, customField.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customField.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customField.getIsHiddenOnCreate());
            assertEquals("userFilter should match", "user_all", customField.getUserFilter());
            assertEquals("helpText should match", helpText, customField.getHelpText());
            assertNull("pattern should be null", customField.getPattern());
            // The order of the default users is not checked, only which users they are and how
            // many.
            verifyUserValues(defaultValues, customField.getDefaultUserKeys());

            // try to get it back again
            FieldDO[] allFields = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[]{});
            // Every field in the tracker that has a member name is checked against this user
            // field's settings, so the loop assumes the user field is the only such field in the
            // tracker.
            for (int i = 0; i < allFields.length; i++) {
                FieldDO field = allFields[i];
                if (field.getMemberName() != null) {
                    assertEquals("field name should match", name, field.getName());
                    assertEquals("isDisabled flag should match", isDisabled, field.getIsDisabled());
                    assertEquals("isRequired flag should match", isRequired, field.getIsRequired());
                    assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, field.getIsHiddenOnCreate());
                    assertEquals("userFilter should match", "user_all", field.getUserFilter());
                    assertEquals("helpText should match", helpText, customField.getHelpText());
                    assertNull("pattern should be null", customField.getPattern());
                    verifyUserValues(defaultValues, field.getDefaultUserKeys());
                }
            }

            // A third read, by key, must agree with the create result and with getAllFields.
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("field name should match", name, customFieldDO.getName());
            assertEquals("isDisabled flag should match", isDisabled, customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customFieldDO.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customFieldDO.getIsHiddenOnCreate());
            assertEquals("userFilter should match", "user_all", customFieldDO.getUserFilter());
            assertEquals("helpText should match", helpText, customField.getHelpText());
            assertNull("pattern should be null", customField.getPattern());
            verifyUserValues(defaultValues, customFieldDO.getDefaultUserKeys());
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Creates a dropdown with four values and the default value0, passing a null member name, and
     * checks values and defaults on create and on read-back.
     */
    public void testDropDownCreateGetField() throws Exception {
        String name = generateRandomName("field");
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        List values = new ArrayList();

        values.add("value0");
        values.add("value1");
        values.add("value2");
        values.add("value3");

        List defaultValues = new ArrayList();
        // One default only; verifyFieldValues expects value1, value2 and value3 without the
        // default flag.
        defaultValues.add("value0");

        String helpText = "helpText for " + name;
        FieldDO customField = null;
        FieldKey fieldKey = null;

        try {
            // The default is given by its text, value0, which must be one of the values passed in.
            customField = mFieldService.createDropdownField(mTrackerKey, name, null, "String", isRequired, isDisabled,
                    isHiddenOnCreate, (String[]) values.toArray(new String[4]), "value0", helpText, new UserSessionKey[]{});

            fieldKey = customField.key();
            assertEquals("field name should match", name, customField.getName());
            assertEquals("isDisabled flag should match", isDisabled, customField.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customField.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customField.getIsHiddenOnCreate());
            verifyFieldValues(FieldDisplayType.DROPDOWN, fieldKey, values, defaultValues);
            assertEquals("helpText should match", helpText, customField.getHelpText());
            assertNull("pattern should be null", customField.getPattern());
            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("field name should match", name, customFieldDO.getName());
            assertEquals("isDisabled flag should match", isDisabled, customFieldDO.getIsDisabled());
            assertEquals("isRequired flag should match", isRequired, customFieldDO.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", isHiddenOnCreate, customFieldDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, customField.getHelpText());
            assertNull("pattern should be null", customField.getPattern());
            verifyFieldValues(FieldDisplayType.DROPDOWN, fieldKey, values, defaultValues);
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Lists a field's values through listFieldValues and compares them with the expected texts by
     * position, and each value's default flag with membership in defaultValues.
     */
    private void verifyFieldValues(FieldDisplayType fieldDisplayType, FieldKey fieldKey, List values, List defaultValues) throws NoSuchObjectException {
        List<FieldValueData> fieldValues = mFieldService.listFieldValues(fieldKey, new UserSessionKey[]{});

        // For dropdown and multiselect fields, listFieldValues also returns a placeholder entry
        // shown as ---; it is removed before counting so the count matches only real values.
        if (FieldDisplayType.DROPDOWN.equals(fieldDisplayType) ||
                FieldDisplayType.MULTISELECT.equals(fieldDisplayType)) {
            // filter out place holder field value ("---")
            List<FieldValueData> modFieldValues = new ArrayList<FieldValueData>();
            for (int i = 0; i < fieldValues.size(); i++) {
                FieldValueData fieldValueRow = fieldValues.get(i);
                // The placeholder is recognised through
                // FieldValueUtil.getDatabaseValueFromUserValue, so the raw value is passed through
                // that conversion before the compare.
                if (!"---".equals(FieldValueUtil.getDatabaseValueFromUserValue(fieldValueRow.getValue()))) {
                    modFieldValues.add(fieldValueRow);
                }
            }
            fieldValues = modFieldValues;
        }
        // With the placeholder gone, the number of values must equal the number expected, four in
        // the multiselect and dropdown tests.
        assertEquals("number of field values does not match", values.size(), fieldValues.size());

        for (int i = 0; i < fieldValues.size(); i++) {
            FieldValueData fieldValueRow = fieldValues.get(i);
            String value = fieldValueRow.getValue();
            // Values are compared by index, so the service must return them in the order they were
            // created.
            assertEquals("field value[" + i + "] should match", (String) values.get(i), value);
            // Boolean.TRUE.equals treats a null default flag as not default, so a null cannot
            // raise an exception here.
            if (Boolean.TRUE.equals(fieldValueRow.isDefaultValue())) {
                assertTrue("value '" + value + "' not set as default value", defaultValues.contains(value));
            } else {
                assertFalse("value '" + value + "' set wrongly as default value", defaultValues.contains(value));
            }
        }
    }

    /**
     * Checks that each actual default user key is in the expected list, then that the counts are
     * equal; order is not checked. With expected [a, b], actual [b, a] passes and actual [a] fails
     * on the count.
     */
    private void verifyUserValues(List expectedDefaultValues, UserKey[] actualValues) throws Exception {

        for (int i = 0; i < actualValues.length; i++) {
            UserKey user = actualValues[i];
            assertTrue("The default user value is not in an expected default field value", expectedDefaultValues.contains(user));
        }

        assertEquals("The count of default users in the user field is incorrect", expectedDefaultValues.size(), actualValues.length);
    }

    /**
     * Updates a text field's settings through setFieldData: an invalid pattern must fail, a
     * pattern on estimatedEffort must fail, and a valid change of size, lines, flags, help text
     * and pattern must be stored.
     */
    public void testSetField() throws Exception {
        String name = generateRandomName("setfield");
        String memberName = "testMemberNameSet";
        FieldDisplayType fieldDisplayType = FieldDisplayType.TEXT;
        int fieldSize = 30;
        int fieldLines = 5;
        String valueType = "String";
        boolean isRequired = true;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        String[] values = {"value1", "value2"};
        FieldDO customField = null;
        FieldKey fieldKey = null;

        String helpText = "helpText for " + name;
        try {
            customField = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, values[0], null, null, new UserSessionKey[]{});

            fieldKey = customField.key();

            FieldDO customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            int newFieldSize = 40;
            int newFieldLines = 3;
            // Both flags are flipped from true to false, so the update below turns
            // hidden-on-create and required off.
            boolean newIsHiddenOnCreate = !isHiddenOnCreate;
            boolean newIsRequired = !isRequired;

            // test invalid pattern on a text field
            try {
                // The same unclosed-group pattern that createTextField rejects must also be
                // rejected by setFieldData.
                customFieldDO.setPattern("[abc](");
                mFieldService.setFieldData(customFieldDO, new UserSessionKey[]{});
                fail("The pattern is invalid");
            } catch (InvalidFieldPatternException e) {
                //expected
            }

            // re-read the field since the previous set was not successful.
            customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});

            // the pattern cannot be set on non-flex fields
            try {
                // estimatedEffort is looked up by name in the tracker rather than created here,
                // and the service refuses any pattern on it. The message is checked by substring,
                // so extra text around it is allowed.
                FieldDO effortField = mFieldService.getFieldData(mTrackerKey, "estimatedEffort", new UserSessionKey[]{});
                effortField.setPattern("something that isn't empty");
                mFieldService.setFieldData(effortField, new UserSessionKey[]{});
                fail("Should not be able to set the pattern value for non-flex fields.");
            } catch (InvalidFieldPatternException e) {
                assertTrue(e.getMessage().indexOf("The pattern field value can only be set on flex fields.") > -1);
            }

            // A fresh copy is read so that neither rejected change is carried into the valid
            // update.
            customFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            customFieldDO.setDisplaySize(newFieldSize);
            customFieldDO.setIsHiddenOnCreate(newIsHiddenOnCreate);
            customFieldDO.setDisplayLines(newFieldLines);
            customFieldDO.setIsRequired(newIsRequired);
            customFieldDO.setHelpText(helpText);
            // Trailing spaces again; the read-back check expects them trimmed, as on create.
            customFieldDO.setPattern("\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z   ");

            // The update is applied in one setFieldData call and then verified on a copy read back
            // by key.
            mFieldService.setFieldData(customFieldDO, new UserSessionKey[]{});

            FieldDO newDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("field name should match", name, newDO.getName());
            assertEquals("member name should match", memberName, newDO.getMemberName());
            assertEquals("display type should match", fieldDisplayType, newDO.getFieldDisplayType());
            assertEquals("Value type should match", valueType, newDO.getValueType());
            // Three lines and size 40 are the new values, replacing five lines and size 30.
            assertEquals("display lines should match", newFieldLines, newDO.getDisplayLines());
            assertEquals("display size should match", newFieldSize, newDO.getDisplaySize());
            assertEquals("isRequired flag should match", newIsRequired, newDO.getIsRequired());
            assertEquals("isHiddenOnCreate flag should match", newIsHiddenOnCreate, newDO.getIsHiddenOnCreate());
            assertEquals("helpText should match", helpText, newDO.getHelpText());
            // Expected without the three trailing spaces passed in, the same trimming seen on
            // create.
            assertEquals("pattern should match", "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z", newDO.getPattern());
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Runs the text field rules of testCreateGetTextField again through setFieldData: line count
     * correction and the default value length limit.
     */
    public void testSetTextField() throws Exception {
        String name = generateRandomName("setfield");
        String memberName = "testMemberNameSet";
        int fieldSize = 30;
        int fieldLines = 5;
        String valueType = "String";
        boolean isRequired = true;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO customField = null;
        FieldDO gottenField = null;
        FieldKey fieldKey = null;

        try {
            // Required with a non-empty default, so the create passes the required-default check.
            customField = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines, valueType,
                    isRequired, isDisabled, isHiddenOnCreate, "value", null, null, new UserSessionKey[]{});

            fieldKey = customField.key();
            gottenField = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});

            /* test automatic correction (not less than 1 line for a text field)  */
            gottenField.setDisplayLines(-1);
            // A line count of -1 saved through setFieldData is stored as 1, the same correction
            // that createTextField applies.
            mFieldService.setFieldData(gottenField, new UserSessionKey[]{});
            gottenField = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            assertEquals("Display lines should be sane", 1, gottenField.getDisplayLines());

            char[] invalidBuffer = new char[4001];
            Arrays.fill(invalidBuffer, 'x');
            // 4001 characters is one more than the limit of 4000 seen on create, so this update
            // must raise FieldValueLengthException.
            String badDefaultValue = new String(invalidBuffer);
            gottenField.setDefaultTextValue(badDefaultValue);
            try {
                mFieldService.setFieldData(gottenField, new UserSessionKey[]{});
                fail("This should fail, 'cause the default value is too long");
            } catch (FieldValueLengthException e) {
                // ok
            }

            char[] validBuffer = new char[4000];
            Arrays.fill(validBuffer, 'x');
            String goodDefaultValue = new String(validBuffer);
            // Re-read before the valid update, since gottenField still carries the rejected
            // 4001-character default.
            gottenField = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            gottenField.setDefaultTextValue(goodDefaultValue);
            mFieldService.setFieldData(gottenField, new UserSessionKey[]{});
            gottenField = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            // The 4000-character default must come back in full after the update.
            assertEquals("The default value should be the same", goodDefaultValue, gottenField.getDefaultTextValue());
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }

        }
    }

    /**
     * First checks that a required dropdown with no values cannot be created, then counts disabled
     * fields across trackers in the project.
     */
    public void testCreateRequiredFieldWithoutValues() throws Exception {
        String name = generateRandomName("field");
        String columnName = "testColumnName";
        String valueType = "String";
        boolean isRequired = true;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO customField = null;
        FieldKey fieldKey = null;

        try {
            // Both exception types are accepted here; any other exception escapes and fails the
            // test.
            customField = mFieldService.createDropdownField(mTrackerKey, name, columnName, valueType, isRequired,
                    isDisabled, isHiddenOnCreate, null, null, null, new UserSessionKey[]{});
            fail("createField should have thrown exception with isRequired=true and no initial values");
        } catch (FieldValueRequiredException e) {
            // should be thrown
        } catch (InvalidDefaultFieldValueException e) {
            //should be thrown
        } finally {
            // customField stays null when create throws, so nothing is deleted and the unset
            // fieldKey is not used.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }

        }


        // disabled and enabled fields spread over several trackers
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // Three extra trackers in the same project, each with text fields whose disabled flags
        // differ, feed listSimpleDisabledFieldList below.
        TrackerDO tracker1DO = trackerService.createTrackerFolder(mProjectId, "tracker1",
                "tracker1", "tracker", null, null, false, new UserSessionKey[]{});

        // field 1a is not disabled
        FieldDO field1a = mFieldService.createTextField(tracker1DO.key(), "field1a", "col1", 5, 5, "String", false, isDisabled, false, "", "helpText", null, new UserSessionKey[]{});

        // field 1b is disabled
        isDisabled = true;
        FieldDO field1b = mFieldService.createTextField(tracker1DO.key(), "field1b", "col2", 5, 5, "String", false, isDisabled, false, "", "helpText", null, new UserSessionKey[]{});

        // field 1c is disabled
        FieldDO field1c = mFieldService.createTextField(tracker1DO.key(), "field1c", "col3", 5, 5, "String", false, isDisabled, false, "", "helpText", null, new UserSessionKey[]{});

        // delete field 1a and 1b
        mFieldService.deleteField(field1a.key(), new UserSessionKey[]{});
        // Deleted fields must drop out of the disabled list whether they were disabled, as 1b was,
        // or not, as 1a was.
        mFieldService.deleteField(field1b.key(), new UserSessionKey[]{});


        TrackerDO tracker2DO = trackerService.createTrackerFolder(mProjectId, "tracker2",
                "tracker2", "tracker", null, null, false, new UserSessionKey[]{});

        // field 2a is disabled
        isDisabled = true;
        FieldDO field2a = mFieldService.createTextField(tracker2DO.key(), "field2a", "col4", 5, 5, "String", false, isDisabled, false, "", "helpText", null, new UserSessionKey[]{});

        // field 2b is not disabled
        isDisabled = false;
        // field2b is enabled and must not appear in the disabled list.
        mFieldService.createTextField(tracker2DO.key(), "field2b", "col5", 5, 5, "String", false, isDisabled, false, "", "helpText", null, new UserSessionKey[]{});

        // field 2c is disabled
        isDisabled = true;
        FieldDO field2c = mFieldService.createTextField(tracker2DO.key(), "field2c", "col6", 5, 5, "String", false, isDisabled, false, "", "helpText", null, new UserSessionKey[]{});

        TrackerDO tracker3DO = trackerService.createTrackerFolder(mProjectId, "tracker3", "tracker3",
                "tracker", null, null, false, new UserSessionKey[]{});
        isDisabled = true;
        // field3a reuses column name col4 from tracker2; the tracker holding it is deleted right
        // after.
        mFieldService.createTextField(tracker3DO.key(), "field3a", "col4", 5, 5, "String", false, isDisabled, false, "", "helpText", null, new UserSessionKey[]{});

        // delete tracker 3
        trackerService.deleteTracker(tracker3DO.key(), new UserSessionKey[]{});

        // Trace: tracker1 keeps field1c disabled; tracker2 has field2a and field2c disabled and
        // field2b enabled; tracker3 and its field3a are deleted. That leaves 3, which also
        // requires that no other field in the project, in the setUp tracker or among the new
        // trackers' own fields, is disabled.
        List<Field> disabledFiledList = mFieldService.listSimpleDisabledFieldList(mProjectId, new UserSessionKey[]{});
        assertEquals("Unexpected number of fields", 3, disabledFiledList.size());

        for (Iterator iterator = disabledFiledList.iterator(); iterator.hasNext();) {
            Field field = (Field) iterator.next();
            // The folder id string is wrapped in a TrackerKey so it can be compared with equals
            // against each tracker's key.
            String folderId = field.getFolder().getId();
            String fname = field.getName();
            if (tracker1DO.key().equals(new TrackerKey(folderId))) {
                assertEquals("unexpected fieldName", field1c.getName(), fname);
            } else if (tracker2DO.key().equals(new TrackerKey(folderId))) {
                // In tracker2 the disabled field may be either field2a or field2c; field2b
                // reaching this point fails.
                if (!(field2a.getName().equals(fname) || field2c.getName().equals(fname))) {
                    fail("Unexpected row: " + fname + " in " + folderId);
                }
            } else {
                fail("Unexpected row: " + fname + " in " + folderId);
            }
        }
    }

    /**
     * Creates a required dropdown with four initial values and valueString1 as default, and checks
     * that every value is stored once with the right default flag.
     */
    public void testCreateWithInitialFieldValues() throws Exception {
        // local data initialization
        FieldDO customField = null;
        FieldKey fieldKey = null;
        boolean isRequired = true;

        // setup values
        String valueString1 = generateRandomName("value1");
        String valueString2 = generateRandomName("value2");
        String valueString3 = generateRandomName("value3");
        String valueString4 = generateRandomName("value4");

        String[] initialValues = {valueString1, valueString2,
                valueString3, valueString4};

        try {
            // The member name is null and the default is given by its text, valueString1.
            customField = mFieldService.createDropdownField(mTrackerKey, generateRandomName("field"), null,
                    "String", isRequired, false, false, initialValues, valueString1, "helpText", new UserSessionKey[]{});

            fieldKey = customField.key();
            FieldDO fieldData = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            FieldValueDO[] values = fieldData.getFieldValues();

            Collection valueList = new HashSet();
            valueList.add(valueString1);
            valueList.add(valueString2);
            valueList.add(valueString3);
            valueList.add(valueString4);

            // getFieldValues returns only the four created values, with no placeholder entry;
            // listFieldValues, used in testListFieldValues, returns one extra pseudo value.
            assertEquals("Incorrect number of values stored", valueList.size(), values.length);

            for (int i = 0; i < values.length; i++) {
                FieldValueDO value = values[i];
                // Each matched value is removed from the set further down, so a value returned
                // twice is missing on its second pass and reaches fail.
                if (!valueList.contains(value.getValue())) {
                    fail("Value not found!");
                }
                // default should already be set
                if (value.getValue().equals(valueString1)) {
                    // Only valueString1 may carry the default flag, since it was the default
                    // passed to create.
                    assertTrue("Default field value was not set correctly", value.getIsDefault());
                } else {
                    assertFalse("Default field value was not set correctly", value.getIsDefault());
                }

                valueList.remove(value.getValue());
            }
            assertEquals("isRequired flag should match", isRequired, fieldData.getIsRequired());
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Reverses the order of a dropdown's values, saves the field, and checks that listFieldValues
     * returns the values and their classes in the new order.
     */
    public void testListFieldValues() throws Exception {
        boolean isRequired = true;
        String[] initialValues = {"a", "b", "c", "d"};
        String[] initialValueClasses = {"1", "2", "3", "4"};

        // Each value gets a class of the same position, a with 1 through d with 4, and a with
        // class 1 is the default.
        FieldDO customField = mFieldService.createDropdownWithClassField(mTrackerKey, generateRandomName("field"), null, "String", isRequired, false, false, initialValues, initialValueClasses, initialValues[0], initialValueClasses[0], "helpText", new UserSessionKey[]{});

        //copy the field values and store them back
        FieldValueDO[] fieldValues = customField.getFieldValues();
        FieldValueDO[] valueOrder = new FieldValueDO[fieldValues.length];
        // valueOrder ends up in the reverse order of fieldValues, because each slot newOrder is
        // filled from the mirrored index i.
        for (int i = 0; i < fieldValues.length; i++) {
            // Index i goes to slot length - i - 1: with four values, a moves to slot 3 and d to
            // slot 0, so valueOrder is d, c, b, a.
            int newOrder = fieldValues.length - i - 1;
            valueOrder[newOrder] = fieldValues[i];
        }
        customField.setFieldValues(valueOrder);
        // Saving the reversed array must reorder the stored values, since the check below expects
        // them in reversed order.
        mFieldService.setFieldData(customField, new UserSessionKey[]{});

        List<FieldValueData> valueList = mFieldService.listFieldValues((FieldKey) (Object) customField.getId(), new UserSessionKey[]{});
        // listFieldValues includes one pseudo value on top of the four real ones, so five entries
        // are expected.
        assertEquals("Value list is wrong size", fieldValues.length + 1, valueList.size()); // +1 for pseudo value

        int count = 0;
        for (Iterator iterator = valueList.iterator(); iterator.hasNext();) {
            FieldValueData valueRow = (FieldValueData) iterator.next();
            // Every real value here was given a class, so an entry with an empty class can only be
            // the pseudo value, which is skipped without advancing count.
            if (StringUtil.isEmpty(valueRow.getValueClass())) {
                // skip over the pseudo value which does not have a valueclass
                continue;
            }
            // check the value and the value class
            assertEquals("Values are not equal.", valueOrder[count].getValue(), valueRow.getValue());
            // count advances only over real values, so the nth value with a class is compared with
            // valueOrder[n].
            assertEquals("Value Classes are not equal.", valueOrder[count].getValueClass(), valueRow.getValueClass());
            count++;
        }
    }

    /**
     * Edits a dropdown's values in one setFieldData call: one renamed with a new class and no
     * default, one deleted, one added as the new default. It checks that the stored values match
     * the edited set.
     */
    public void testSetFieldWithFieldValues() throws Exception {
        // local data initialization
        FieldDO customField = null;
        FieldKey fieldKey = null;
        boolean isRequired = true;
        String fieldName = generateRandomName("field");

        // setup values and value classes
        String valueString1 = generateRandomName("red");
        String valueString2 = generateRandomName("green");
        String valueString3 = generateRandomName("yellow");
        String valueString4 = generateRandomName("blue");

        String valueClassString1 = generateRandomName("open");
        String valueClassString2 = generateRandomName("closed");

        String[] initialValues = {valueString1, valueString2, valueString3};
        // The third value has a null class, so create must accept values with and without a class
        // in one call.
        String[] initialClasses = {valueClassString1, valueClassString2, null};

        try {
            customField = mFieldService.createDropdownWithClassField(mTrackerKey, fieldName,
                    null, "String", isRequired, false, false, initialValues,
                    initialClasses, valueString1, valueClassString1, "helpText",
                    new UserSessionKey[]{});

            fieldKey = customField.key();
            FieldDO fieldData = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            // The values are keyed by their text, so each can be found, changed or dropped by name
            // before the array is rebuilt.
            Map valueMap = new HashMap();

            FieldValueDO[] valueArray = fieldData.getFieldValues();
            for (int i = 0; i < valueArray.length; i++) {
                FieldValueDO fieldValueDO = valueArray[i];
                valueMap.put(fieldValueDO.getValue(), fieldValueDO);
            }

            // modify valueString1
            String newValueString1 = "NEW RED";
            String newValueClass1 = "FixedOrSomething";

            // The object keeps its key while its text, class and default flag change, so
            // setFieldData must update it in place rather than add a new value.
            FieldValueDO fieldValue1 = (FieldValueDO) valueMap.get(valueString1);
            fieldValue1.setValue(newValueString1);
            fieldValue1.setValueClass(newValueClass1);
            fieldValue1.setIsDefault(false);
            // Re-keyed under the new text, so the compare below can find it by the text the
            // service should now return.
            valueMap.remove(valueString1);
            valueMap.put(newValueString1, fieldValue1);

            // delete valueString3;
            valueMap.remove(valueString3);

            // create valueString4
            FieldValueDO newFieldValueDO = new FieldValueDO();
            // This value object is built here rather than read from the service, so setFieldData
            // must create it. After the change it is the only value flagged default.
            newFieldValueDO.setValue(valueString4);
            newFieldValueDO.setValueClass(valueClassString1);
            newFieldValueDO.setIsDefault(true);
            valueMap.put(valueString4, newFieldValueDO);

            // The array now holds three values: renamed value1, value2 unchanged, and new value4.
            // value3 is absent, so setFieldData must delete it. HashMap order is arbitrary, so the
            // checks below compare through maps rather than by position.
            FieldValueDO[] newFieldValueArray =
                    (FieldValueDO[]) valueMap.values().toArray(new FieldValueDO[0]);

            fieldData.setFieldValues(newFieldValueArray);
            mFieldService.setFieldData(fieldData, new UserSessionKey[]{});

            // reget
            FieldDO returnedFieldDO = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});
            FieldValueDO[] returnedValueArray = returnedFieldDO.getFieldValues();

            // Three expected: two surviving originals plus one added, with value3 gone.
            assertEquals("Incorrect number of values returned", newFieldValueArray.length,
                    returnedValueArray.length);

            Map newValueMap = new HashMap();
            for (int i = 0; i < returnedValueArray.length; i++) {
                FieldValueDO fieldValueDO = returnedValueArray[i];
                // Every returned text must be one of the edited set's keys; a surviving value3 or
                // the old red text would fail here.
                assertTrue("Returned field value " + fieldValueDO.getValue() + " should"
                        + " match one of expected", valueMap.containsKey(fieldValueDO.getValue()));
                newValueMap.put(fieldValueDO.getValue(), fieldValueDO);
            }

            //compare
            for (Iterator iterator = valueMap.keySet().iterator(); iterator.hasNext();) {
                String valueString = (String) iterator.next();
                FieldValueDO oldValue = (FieldValueDO) valueMap.get(valueString);
                FieldValueDO newValue = (FieldValueDO) newValueMap.get(valueString);
                assertEquals("Value Classes should be the same.", oldValue.getValueClass(), newValue.getValueClass());
                assertEquals("Values should be the same", oldValue.getValue(), newValue.getValue());
                assertEquals("Default Value is incorrect", oldValue.getIsDefault(), newValue.getIsDefault());
            }
        } finally {
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Appends a random int to prefix. nextInt can be negative, so a call may give field1482 or
     * field-907331; two calls give the same name only if the same int comes up twice.
     */
    private String generateRandomName(String prefix) {
        return prefix + mRandom.nextInt();
    }

    /**
     * Builds a three-level single-value chain and checks that hidden-on-create and disabled are
     * set only on the top field and passed down: a descendant may not differ from or change them,
     * while a change on the parent reaches child and grandchild.
     */
    public void testChangeIsDisabledHidenOnSubmitForHierarchicalFields() throws Exception {

        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String gdchildName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String gdchildMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO gdchildField = null;

        // One value per level is enough, since this test checks field flags rather than value
        // links.
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"parentValue-1"}, null, null, new UserSessionKey[]{});
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        fvhh.addRelationship(parentField.getFieldValues()[0].key(), "childValue-1");
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"childValue-1"},
                null, null, fvhh, new UserSessionKey[]{});
        fvhh = new FieldValueHierarchyHelper(childField);
        fvhh.addRelationship(childField.getFieldValues()[0].key(), "gdchildValue-1");

        //cannot set is hiddenOnCreate to false for a grand child field
        try {
            // The grandchild is requested with isHiddenOnCreate false while its ancestors have
            // true, and creation must be refused.
            gdchildField = mFieldService.createHierarchicalField(mTrackerKey, gdchildName, gdchildMemberName, valueType,
                    isRequired, isDisabled, !isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});
            fail("should not be able to set isHiddnedOnCreate to false for the gdchild");
        } catch (Exception e) {
            //ok
        }

        // create the grand child field
        gdchildField = mFieldService.createHierarchicalField(mTrackerKey, gdchildName, gdchildMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});

        //cannot change is hiddenOnCreate for a child field
        try {
            // A child cannot change its own hidden-on-create flag; the flag follows the parent.
            childField.setIsHiddenOnCreate(false);
            mFieldService.setFieldData(childField, new UserSessionKey[]{});
            fail("should not be able to set isHiddenOncreate for the child");
        } catch (Exception e) {
            //ok
        }

        // can change is hiddenOnCreate for a parent field
        parentField.setIsHiddenOnCreate(false);
        // The parent's change must reach both descendants, so all three fields are read again
        // before the checks.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});
        parentField = mFieldService.getFieldData(parentField.key(), new UserSessionKey[]{});
        // Reloading also discards the false flag left on the local childField by the rejected
        // save.
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        assertFalse(childField.getIsHiddenOnCreate());
        gdchildField = mFieldService.getFieldData(gdchildField.key(), new UserSessionKey[]{});
        assertFalse(gdchildField.getIsHiddenOnCreate());

        //cannot change is disabled for a child field
        try {
            // A child cannot change its own disabled flag either.
            childField.setIsDisabled(true);
            mFieldService.setFieldData(childField, new UserSessionKey[]{});
            fail("should not be able to set isDisabled for the child");
        } catch (Exception e) {
            //ok
        }

        // can change is disabled for a parent field
        parentField.setIsDisabled(true);
        // Disabling the parent must disable child and grandchild; each is read again to see the
        // stored value.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        assertTrue(childField.getIsDisabled());
        gdchildField = mFieldService.getFieldData(gdchildField.key(), new UserSessionKey[]{});
        assertTrue(gdchildField.getIsDisabled());

    }

    /**
     * Checks that the required flag is set only on the top field of a hierarchy and passed down,
     * including to a child field that has no values, and what happens to a default on a
     * descendant's value.
     */
    public void testChangeIsRequiredForHierarchicalFields() throws Exception {

        //define field and values
        String parentName = generateRandomName("field");
        String childName = generateRandomName("field");
        String gdchildName = generateRandomName("field");
        String parentMemberName = generateRandomName("name");
        String childMemberName = generateRandomName("name");
        String gdchildMemberName = generateRandomName("name");
        String valueType = "String";
        boolean isRequired = false;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO parentField = null;
        FieldDO childField = null;
        FieldDO gdchildField = null;

        // The parent has a default, parentValue-1, so it could later be made required.
        parentField = mFieldService.createDropdownField(mTrackerKey, parentName, parentMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"parentValue-1"}, "parentValue-1", null, new UserSessionKey[]{});
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(parentField);
        // The child is created with no values and a helper holding no links.
        childField = mFieldService.createHierarchicalField(mTrackerKey, childName, childMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, null,
                null, null, fvhh, new UserSessionKey[]{});
        // The grandchild helper is built around childField, which has no values, so no links can
        // be added to it.
        fvhh = new FieldValueHierarchyHelper(childField);

        //cannot set isRequired to true for a grand child field
        try {
            // Both required and hidden-on-create differ from the ancestors in this request, and
            // creation must be refused.
            gdchildField = mFieldService.createHierarchicalField(mTrackerKey, gdchildName, gdchildMemberName, valueType,
                    !isRequired, isDisabled, !isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});
            fail("should not be able to set isRequired to true for the gdchild");
        } catch (Exception e) {
            //ok
        }

        // create the grand child field
        gdchildField = mFieldService.createHierarchicalField(mTrackerKey, gdchildName, gdchildMemberName, valueType,
                isRequired, isDisabled, isHiddenOnCreate, new String[]{"gdchildValue-1"}, null, null, fvhh, new UserSessionKey[]{});

        //cannot change is required for a child field
        try {
            // A child cannot change its own required flag.
            childField.setIsRequired(true);
            mFieldService.setFieldData(childField, new UserSessionKey[]{});
            fail("should not be able to set isRequired for the child");
        } catch (Exception e) {
            //ok
        }

        // check boolean to see that it returns false
        assertFalse("flag should not be set to true", parentField.getIsRequired());

        // can change is required for a parent field
        parentField.setIsRequired(true);
        // Making the parent required must make the child required as well, even though the child
        // has no values.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});
        parentField = mFieldService.getFieldData(parentField.key(), new UserSessionKey[]{});
        assertTrue("flag should be set to true", parentField.getIsRequired());
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        assertTrue("flag should be set to true", childField.getIsRequired());
        FieldValueDO[] fieldValues = childField.getFieldValues();
        // The child still has no values after the flag passes down to it.
        assertEquals("should have no field value", 0, fieldValues.length);

        // setting parent to required should work, but no value or default
        parentField.setIsRequired(true);
        // Saving required again on a parent that is already required must succeed and leave the
        // child required with no values.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});
        parentField = mFieldService.getFieldData(parentField.key(), new UserSessionKey[]{});
        assertTrue("flag should be set to true", parentField.getIsRequired());
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        assertTrue("flag should be set to true", childField.getIsRequired());
        fieldValues = childField.getFieldValues();
        assertEquals("should have one field value", 0, fieldValues.length);

        // now add a value marked as default to the child field
        FieldValueDO[] newFieldValueArray = new FieldValueDO[1];
        FieldValueDO newFieldValueDO = new FieldValueDO();
        newFieldValueDO.setValue("blue");
        newFieldValueDO.setValueClass(generateRandomName("open"));
        newFieldValueDO.setIsDefault(true);
        newFieldValueArray[0] = newFieldValueDO;
        childField.setFieldValues(newFieldValueArray);

        // The child gets one value, blue, flagged default, and the read-back must show exactly
        // that one value.
        mFieldService.setFieldData(childField, new UserSessionKey[]{});
        childField = mFieldService.getFieldData(childField.key(), new UserSessionKey[]{});
        fieldValues = childField.getFieldValues();
        assertEquals("should have one field value", 1, fieldValues.length);
        parentField.setIsRequired(true);
        // The parent's required flag is saved once more after the child gained a value.
        mFieldService.setFieldData(parentField, new UserSessionKey[]{});

        // now get the gdchild and see that the value is marked as not a default value and that
        // it is only one value
        gdchildField = mFieldService.getFieldData(gdchildField.key(), new UserSessionKey[]{});
        // The grandchild still has its one value, gdchildValue-1, which was created without a
        // default flag and must still have none.
        fieldValues = gdchildField.getFieldValues();
        assertEquals("wrong number of field values", 1, fieldValues.length);
        assertFalse("should not be marked as the default value", fieldValues[0].getIsDefault());

    }

    /**
     * Restricts the assignedTo field's user choices to a role the test creates, checks that the
     * role id is stored in the field's role filters, and that the field still has role filters
     * after that role is deleted.
     */
    public void testSetFieldRoles() throws Exception {

        TrackerService trackerService = ServiceUtil.getTrackerService();
        RBACService rbacService = ServiceUtil.getRBACService();

        // A separate tracker folder named testFolder1, so it does not clash with the testFolder
        // tracker made in setUp.
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectId, "testFolder1", "Test folder1", "Test folder1", null, null, false, new UserSessionKey[]{});
        TrackerKey trackerKey = trackerDO.key();
        // assignedTo is read by name from the new tracker rather than created by this test.
        FieldDO assignedToFieldDO = mFieldService.getFieldData(trackerKey, "assignedTo", new UserSessionKey[]{});
        //the user_filter field has to be equal to user_edit_permission by default
        assertEquals("user_edit_permission", assignedToFieldDO.getUserFilter());
        //change the user_filter to user_roles
        assignedToFieldDO.setUserFilter("user_roles");
        // The list taken from the field object is the one that receives the new role id and is
        // then passed to setFieldRoles.
        List<String> filteredFieldRoles = assignedToFieldDO.getFieldRoleFilters();
        //test that the length is 0 to start out with
        assertTrue(filteredFieldRoles.size() == 0);
        //add the id of a role created by this test
        RoleList allRolesList = getAllRoles();
        Set<String> existingRoleIds = new HashSet<String>();
        // Guids of all roles known before the new one is created, so the new role can be told
        // apart below; a null list is treated as empty.
        for (int i = 0; allRolesList != null && i < allRolesList.size(); i++) {
            existingRoleIds.add(((RoleRow) allRolesList.get(i)).getId().getGuid());
        }
        // Create a role of this test's own, so only that role is deleted below.
        rbacService.createRole("TestRole_" + trackerDO.key().getGuid(), mProjectPath, "test desc", new UserSessionKey[]{});
        // The new role's name carries the tracker's guid. After re-listing, the row whose guid was
        // not in the snapshot is taken; if several were new, the loop keeps the last one.
        allRolesList = getAllRoles();

        RoleRow role = null;
        for (int i = 0; i < allRolesList.size(); i++) {
            RoleRow row = (RoleRow) allRolesList.get(i);
            if (!existingRoleIds.contains(row.getId().getGuid())) {
                role = row;
            }
        }
        String selectedRoleId = role.getId().getGuid();
        filteredFieldRoles.add(selectedRoleId);
        // setFieldRoles takes the field's guid and the list of role guids, not the field object.
        mFieldService.setFieldRoles(assignedToFieldDO.getId().getGuid(), filteredFieldRoles, new UserSessionKey[]{});
        assignedToFieldDO = mFieldService.getFieldData(trackerKey, "assignedTo", new UserSessionKey[]{});
        //now verify that the filtered roles contains the role that has just been added
        List<String> updatedFilteredFieldRoles = assignedToFieldDO.getFieldRoleFilters();
        // The re-read field must list the chosen role among its role filters.
        assertTrue(updatedFilteredFieldRoles.contains(selectedRoleId));

        //delete the role that was added and verify that the field still has role filters
        rbacService.deleteRole(role.getId(), new UserSessionKey[]{});
        // After deleteRole the field must still report at least one role filter, so deleting the
        // role leaves the field's filter entry in place.
        assignedToFieldDO = mFieldService.getFieldData(trackerKey, "assignedTo", new UserSessionKey[]{});
        assertTrue(assignedToFieldDO.getFieldRoleFilters().size() > 0);

        // The extra tracker is deleted here as well as with the project in tearDown.
        trackerService.deleteTracker(trackerKey, new UserSessionKey[]{});
    }

    /**
     * Checks that a text field cannot be both hidden on create and required: at creation, and
     * later when a transition from new lists it as a required field.
     */
    public void testSetIsHiddenOnCreate() throws Exception {


        String name = generateRandomName("setfield");
        String memberName = "testMemberNameSet";
        int fieldSize = 30;
        int fieldLines = 5;
        String valueType = "String";
        boolean isRequired = true;
        boolean isDisabled = false;
        boolean isHiddenOnCreate = true;
        FieldDO customField = null;
        FieldKey fieldKey = null;

        try {
            try {
                // Required and hidden together must raise HiddenAndRequiredException, even with a
                // default value given.
                customField = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                        valueType, isRequired, isDisabled, isHiddenOnCreate, "value", null, null, new UserSessionKey[]{});
                fail("should not be able to set both hiddenOnCreate and required to true");
            } catch (HiddenAndRequiredException e) {
                //ok
            }

            // Both flags off, so the next create must succeed under the same names.
            isHiddenOnCreate = false;
            isRequired = false;

            customField = mFieldService.createTextField(mTrackerKey, name, memberName, fieldSize, fieldLines,
                    valueType, isRequired, isDisabled, isHiddenOnCreate, "value", null, null, new UserSessionKey[]{});

            fieldKey = customField.key();

            customField = mFieldService.getFieldData(fieldKey, new UserSessionKey[]{});

            // The status field's values are collected in a map so the Open value can be looked up
            // by its text.
            FieldDO statusField = getStatusField(mTrackerKey);
            FieldDO statusFieldData = mFieldService.getFieldData(statusField.key(), new UserSessionKey[]{});
            Map valueMap = makeFieldValueMap(statusFieldData.getFieldValues());
            FieldValueDO openValue = (FieldValueDO) valueMap.get("Open");
            String[] reqFields = new String[1];
            // The new field's guid is the single entry in the list of required fields for the
            // transition.
            reqFields[0] = customField.getId().getGuid();
            // A transition from the wildcard state for new items to Open that lists the custom
            // field as required.
            mFieldService.createTransition(statusField.key(), TransitionConstants.WILDCARD_VALUE_NEW,
                    openValue.key(), new String[]{"*"}, reqFields, new UserSessionKey[]{});

            //now set hiddenOnCreate to true and verify that we cannot set it because the field is
            //required in a transition from new
            customField.setIsHiddenOnCreate(true);
            // Once the field is required on the transition from new, turning on hidden-on-create
            // must raise HiddenAndRequiredException.
            try {
                mFieldService.setFieldData(customField, new UserSessionKey[]{});
                fail("should not be able to set hiddenOnCreate to true when the field is required in transitionfrom new");
            } catch (HiddenAndRequiredException e) {
                //ok
            }
        } finally {
            // Deleted only if the second create succeeded, since fieldKey is set just after it.
            if (customField != null) {
                mFieldService.deleteField(fieldKey, new UserSessionKey[]{});
            }
        }
    }

    /**
     * Joins the global roles, the project's own roles and the roles the project inherits into one
     * list. The list can hold a role more than once; callers use it only to test which role guids
     * exist.
     */
    private RoleList getAllRoles() {
        RBACService rbacService = ServiceUtil.getRBACService();
        String globalRoleType = "Global";
        RoleList globalRoleList = rbacService.listRolesByType(globalRoleType, new UserSessionKey[]{});
        RoleList projectRoleList = rbacService.listRolesByProject(mProjectPath, false, new UserSessionKey[]{});
        RoleList inheritedRoleList = rbacService.listInheritedRolesByProject(mProjectPath, new UserSessionKey[]{});
        RoleList allRolesList = new RoleList();
        allRolesList.addAll(globalRoleList);
        allRolesList.addAll(projectRoleList);
        allRolesList.addAll(inheritedRoleList);
        return allRolesList;
    }
}

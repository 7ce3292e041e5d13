/*
 * Exercises the tracker service through the service objects that ServiceUtil hands out, inside a
 * base test case that supplies project, user and session helpers. Each test starts from setUp,
 * which makes the site admin the current user and creates a fresh project holding one tracker with
 * an extra dropdown field. The keys and data objects of that project and tracker are kept in
 * fields that the tests and private helpers share. Tests drive tracker, field, RBAC, search and
 * dependency calls, read the results back through the same services, and compare data objects
 * attribute by attribute in helper asserts. tearDown makes the admin current again, because
 * several tests switch to a restricted user part way through.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.server.tag.domain.Tag;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.tracker.TrackerSummaryData;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.field.service.FolderLayoutService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.tag.service.TagService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.listing.DataListSortOrder;
import com.jalvinex.sf.server.apps.sfmain.core.ItemLockManager;
import com.jalvinex.sf.server.apps.tracker.TrackerSummaryListQuery;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.relationships.ArtifactDependencyRelationship;
import com.jalvinex.sf.server.relationships.Relationship;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.server.services.common.FolderPreferenceDO;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.FolderPreferenceList;
import com.jalvinex.sf.server.services.core.FolderPreferenceRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.FieldValueRelationshipDO;
import com.jalvinex.sf.server.services.field.FolderLayoutDO;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.relationship.RelationshipList;
import com.jalvinex.sf.server.services.search.SearchOrFilterDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderPreferenceKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TrackerAppFolderKey;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.TransactionKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Junits for TrackerService
 *  
 */
public class TrackerServiceTest
    extends SfServerCactusTestCase
{
    /**
     * Site admin data fetched in setUp; later used as the assignee of some search-test artifacts
     * and as the "mine" user name for the assigned-to filter.
     */
    private UserDO mUserData = null;

    /**
     * Key of the tracker created in setUp; most tests and helpers such as setTrackerDetails and
     * populateCategoryAndGroupValues work on this tracker unless they build their own.
     */
    private TrackerKey mTrackerKey = null;

    private CoreService mCoreService = null;

    private TrackerService mTrackerService = null;

    private TagService mTagService = null;

    private AuthenticationService mAuthenticationService = null;

    private FieldService mFieldService = null;

    private ProjectDO mProjectData = null;

    /**
     * Data object of the setUp tracker, re-read after the extra field is added; tests mutate and
     * save it through setTrackerData, so its state carries over within one test.
     */
    private TrackerDO mTrackerData = null;

    /**
     * Custom dropdown created by setTrackerDetails; assertFieldsData looks for a field of the same
     * name in a cloned tracker and checks its help text.
     */
    private FieldDO mCustomField;

    /**
     * Parent of the hierarchical pair built in setTrackerDetails; its three values each get one
     * child value, and assertFieldsData checks that a clone keeps these links.
     */
    private FieldDO mParentField;

    /**
     * Hierarchical child field whose values hang off mParentField's values; matched in clones by
     * member name rather than display name.
     */
    private FieldDO mChildField;

    /**
     * Text field carrying a validation pattern and mHelpText; assertFieldsData expects both the
     * pattern literal and the help text to survive cloning.
     */
    private FieldDO mTextFieldWithPattern;

    /**
     * Help text shared by the custom dropdown and the pattern text field, so assertFieldsData can
     * compare both against one expected value.
     */
    private String mHelpText = "help Text";

    /**
     * The name picks which test method the JUnit runner calls on this instance.
     */
    public TrackerServiceTest(String name)
    {
        super(name);
    }

    protected void setUp()
        throws Exception
    {
        // The base setUp must run first because the helpers used below, such as
        // createQuickTestProject and getUserService, depend on what it prepares.
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        // Auth as system
        if (mUserData == null)
        {
            // The admin is fetched only when no user is cached yet; creating projects and trackers
            // below needs a privileged current user.
            mUserData = getUserService().getAdminUserData();
        }
        // Every later service call in this test runs as this user until a test switches users or
        // tearDown resets it.
        ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);

        // A fresh project per test keeps tracker listings predictable: tests that index the
        // tracker list assume only the trackers they create plus this one exist.
        mProjectData = createQuickTestProject("trck", false);

        // Empty session-key arrays are passed throughout, so these calls rely on the current user
        // set above instead of an explicit session.
        mTrackerData = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
            "Test Tracker", "this is a tracker created and used during junit tests.", null, null, false,
            new UserSessionKey[]
            { });

        mTrackerKey = mTrackerData.key();

        // Add a brand new flex field
        mTrackerService.addField(mTrackerKey, "da field", FieldDisplayType.DROPDOWN, 30, 1, false,
                false, false, new String[]
                {"daval1", "daval2", "daval3"}, new String[]
                {
                "daval3"}, null, null, null, new UserSessionKey[]
                { });
        // Re-reading after addField makes mTrackerData reflect the tracker as stored with its new
        // dropdown, so later setTrackerData calls do not save a stale copy.
        mTrackerData = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[]
        { });

    }

    /**
     * Clean up after test
     */
    protected void tearDown()
        throws Exception
    {
        // Auth as system
        UserService userService = ServiceUtil.getUserService();
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        UserDO siteAdmin = userService.getAdminUserData();
        // Some tests make a restricted test user current; switching back to the admin before the
        // base tearDown lets its cleanup run with full rights.
        authenticationService.setCurrentUser(siteAdmin);
        super.tearDown();
    }

    /**
     * Test if create tracker works.
     * 
     * @throws Exception
     */
    public void testCreateAndGetTracker()
        throws Exception
    {
        String trackerName = "testTracker";
        String folderTitle = "Test Tracker";
        String folderDescription = "this is a tracker created and used during junit tests.";
        // A fixed tracker unit key is passed so the test can check the created tracker echoes the
        // same guid.
        TrackerUnitKey trackerUnitId = new TrackerUnitKey("tknt123");
        // The null argument after the description and the false flag use the default settings,
        // leaving auto assignment at NONE as asserted below.
        TrackerDO trackerDO = mTrackerService.createTrackerFolder(mProjectData.key(), trackerName, folderTitle,
            folderDescription, null, trackerUnitId, false,
            new UserSessionKey[]
            { });

        // Check some stuff.
        assertEquals("contained type should be artifact", trackerDO.getContainedType(), ArtifactType.getType());
        assertEquals("title should match", folderTitle, trackerDO.getTitle());
        assertEquals("description should match", folderDescription, trackerDO.getDescription());
        // A tracker created without auto-assignment settings is expected to report NONE as its
        // assignment field.
        assertEquals("Auto assignment field should be NONE", AutoAssignField.NONE, trackerDO.getAutoAssignments()
            .getAutoAssignField());
        assertEquals("Tracker unit Id should be " + trackerUnitId.getGuid(), trackerUnitId.getGuid(), trackerDO
            .getTrackerUnitId().getGuid());

        // Check retrieving the data
        TrackerDO retrievedTrackerDO = mTrackerService.getTrackerData(trackerDO.key(),
            new UserSessionKey[]
            { });
        // Relies on TrackerDO equality: the object returned by create must equal a fresh read, so
        // any attribute that differs between the two fails here.
        assertEquals("Retrieved DO matches returned one", trackerDO, retrievedTrackerDO);

        TrackerList trackerList = mTrackerService.listTrackers(mProjectData.key(),
            new UserSessionKey[]
            { });
        // The newest tracker must be listed last; with the setUp tracker already present this list
        // holds two rows and the new one is at index 1.
        TrackerRow lastRow = (TrackerRow) trackerList.get(trackerList.size() - 1);
        assertEquals("cloned tracker should be placed at the end", trackerDO.getId().getGuid(), lastRow.getId()
            .getGuid());

    }

    /**
     * Test if clone tracker works.
     * 
     * @throws Exception
     */
    public void testCloneTracker()
        throws Exception
    {
        // Fills the source tracker with category and group values, two artifacts and several
        // custom, hierarchical and pattern fields, so the clone has non-trivial data to copy.
        setTrackerDetails();
        // create the access control (clusters and Roles)
        // create a role for the project
        RBACService rbacService = ServiceUtil.getRBACService();
        String roleTitle1 = "Test role 1";
        String mRoleDescription1 = "Test description for role 1";
        String mCluster1 = "taskmgr_view";
        // Cluster and operation resources are scoped to the source tracker's folder path; after
        // cloning, the test expects matching grants pointing at the clone's folder.
        Resource mCluster1Resource = new Resource("folder", mTrackerData.getPath().getFolderPathString());
        String mCluster2 = "taskmgr_edit";
        Resource mCluster2Resource1 = new Resource("folder", mTrackerData.getPath().getFolderPathString());
        // This second resource has the same path as the first but is never added; the loop below
        // still expects it in cluster two because it equals the source-folder grant that stays in
        // place.
        Resource mCluster2Resource2 = new Resource("folder", mTrackerData.getPath().getFolderPathString());
        // One view operation is granted twice, once on the wildcard resource and once on the
        // source tracker folder, to check that cloning handles both kinds.
        Operation operation1 = TrackerType.CATEGORY_VIEW.VIEW;
        Resource mOperationResource1 = Resource.WILDCARD;
        Resource mOperationResource2 = new Resource("folder", mTrackerData.getPath().getFolderPathString());

        // create Role;
        RoleDO sourceRoleData = rbacService.createRole(roleTitle1, mProjectData.getPath(), mRoleDescription1,
            new UserSessionKey[]
            { });
        // add cluster1;
        rbacService.addCluster(sourceRoleData.key(), mCluster1, mCluster1Resource,
            new UserSessionKey[]
            { });
        // add cluster2;
        rbacService.addCluster(sourceRoleData.key(), mCluster2, mCluster2Resource1,
            new UserSessionKey[]
            { });
        // add opertaion first, with wildcard resource.
        rbacService.addOperation(sourceRoleData.key(), operation1, mOperationResource1,
            new UserSessionKey[]
            { });

        // add opertaion second with resource.
        rbacService.addOperation(sourceRoleData.key(), operation1, mOperationResource2,
            new UserSessionKey[]
            { });

        // Clones within the same project, giving a random name plus "Cloned" and a title with
        // "Cloned" appended; the description is passed through unchanged.
        TrackerDO clonedTrackerDO = mTrackerService.cloneTracker(mProjectData.key(), mTrackerKey,
            getRandomSfName("trck") + "Cloned", mTrackerData.getTitle() + "Cloned", mTrackerData.getDescription(),
            new UserSessionKey[]
            { });
        assertEquals("clone tracker in wrong project", mProjectData.key(), clonedTrackerDO.getProjectId());
        assertEquals("clone tracker has different title", mTrackerData.getTitle() + "Cloned", clonedTrackerDO
            .getTitle());
        assertEquals("clone tracker has different description", mTrackerData.getDescription(), clonedTrackerDO
            .getDescription());

        // check the layout data
        assertLayoutData(clonedTrackerDO);
        // check the added Fields
        assertFieldsData(clonedTrackerDO);

        // The clone, like a newly created tracker, must be appended at the end of the project's
        // tracker order.
        TrackerList trackerList = mTrackerService.listTrackers(mProjectData.key(),
            new UserSessionKey[]
            { });
        TrackerRow lastRow = (TrackerRow) trackerList.get(trackerList.size() - 1);
        assertEquals("cloned tracker should be placed at the end", clonedTrackerDO.getId().getGuid(), lastRow.getId()
            .getGuid());
        // check the auto-assignment data
        assertAutoAssignment(clonedTrackerDO);

        // check RBAC data
        RoleList roleList = rbacService.listRolesByProject(mProjectData.getPath(), false,
            new UserSessionKey[]
            { });
        // Expected resources are rebuilt on the clone's folder path, since a clone should receive
        // its own copies of grants that referred to the source tracker.
        mCluster1Resource = new Resource("folder", clonedTrackerDO.getPath().getFolderPathString());
        mCluster2Resource1 = new Resource("folder", clonedTrackerDO.getPath().getFolderPathString());
        mOperationResource2 = new Resource("folder", clonedTrackerDO.getPath().getFolderPathString());
        // Every role listed in the project is checked, so each one must carry both clusters and
        // the operation; a role missing cluster one would make get return null here.
        for (Iterator i = roleList.iterator(); i.hasNext();)
        {
            RoleRow roleRow = (RoleRow) i.next();

            // check clusters
            Map clusterList = rbacService.listClusters(roleRow.getId(),
                new UserSessionKey[]
                { });
            // listClusters maps a cluster name to the set of resources it is granted on, so
            // membership tests decide whether the cloned grant exists.
            Set resourceSet1 = (Set) clusterList.get(mCluster1);
            assertTrue("resource set 1 should contain resource", resourceSet1.contains(mCluster1Resource));
            Set resourceSet2 = (Set) clusterList.get(mCluster2);
            assertTrue("resource set 2 should contain resource 1", resourceSet2.contains(mCluster2Resource1));
            // Resource two still uses the source path, so cluster two must hold both the original
            // grant and the one copied for the clone.
            assertTrue("resource set 2 should contain resource 2", resourceSet2.contains(mCluster2Resource2));

            // check operations
            Map operationList = rbacService.listOperations(roleRow.getId(), false,
                new UserSessionKey[]
                { });
            // Operations map the same way, keyed by the Operation object; both the wildcard grant
            // and the grant copied to the clone's folder must be present.
            Set resourceSetOp = (Set) operationList.get(operation1);
            assertTrue("resource set Op should contain resource op 1", resourceSetOp.contains(mOperationResource1));
            assertTrue("resource set Op should contain resource op 2", resourceSetOp.contains(mOperationResource2));

        }

    }

    /**
     * 
     * @throws Exception
     */
    public void testListAndOrderTrackers()
        throws Exception
    {
        // Slot 0 holds the setUp tracker and slots 1 to 3 hold trackers created in this test, so
        // the array mirrors creation order.
        TrackerDO[] trackers = new TrackerDO[4];

        trackers[0] = mTrackerData;
        // Titles run b, c, a in creation order, so an alphabetical listing would fail the order
        // check that follows.
        trackers[1] = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("b"), "b - tracker1",
            "b - tracker1", null, null, false,
            new UserSessionKey[]
            { });
        trackers[2] = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("c"), "c - tracker2",
            "c - tracker2", null, null, false,
            new UserSessionKey[]
            { });
        trackers[3] = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("a"), "a - tracker3",
            "a - tracker3", null, null, false,
            new UserSessionKey[]
            { });

        //list the trackers and compare the values and order with input
        TrackerList resultList = mTrackerService.listTrackers(mProjectData.key(),
            new UserSessionKey[]
            { });
        // Walks the listing by index against the array, which assumes the project holds exactly
        // these four trackers; a default listing must follow creation order.
        for (int i = 0; i < resultList.size(); i++)
        {
            TrackerRow resultTrackerRow = (TrackerRow) resultList.get(i);
            assertEquals("trackers should be in the order of creation", trackers[i].getId().getGuid(), resultTrackerRow
                .getId().getGuid());

        }

        //change order of the trackers and list and compare them with in new order
        // Set the order of the trackers
        mTrackerService.setTrackerDisplayOrder(mProjectData.key(),
                new TrackerKey[]
                {
                (TrackerKey) trackers[1].getId(), (TrackerKey) trackers[2].getId(),
                (TrackerKey) trackers[0].getId(), (TrackerKey) trackers[3].getId()}, new UserSessionKey[]
                { });
        //list the trackers and compare the order to see if change worked
        resultList = mTrackerService.listTrackers(this.mProjectData.key(),
            new UserSessionKey[]
            { });
        // After setTrackerDisplayOrder with the sequence 1, 2, 0, 3, row 0 must be trackers[1],
        // row 1 trackers[2], row 2 trackers[0] and row 3 trackers[3].
        assertEquals("trackers should be in the specified order", trackers[1].getId().getGuid(),((TrackerRow)resultList.get(0))
            .getId().getGuid());
        assertEquals("trackers should be in the specified order", trackers[2].getId().getGuid(),((TrackerRow)resultList.get(1))
            .getId().getGuid());
        assertEquals("trackers should be in the specified order", trackers[0].getId().getGuid(),((TrackerRow)resultList.get(2))
            .getId().getGuid());
        assertEquals("trackers should be in the specified order", trackers[3].getId().getGuid(),((TrackerRow)resultList.get(3))
            .getId().getGuid());

    }

    /**
     * @param clonedTrackerDO
     */
    private void assertAutoAssignment(TrackerDO clonedTrackerDO)
    {

        // clonedTrackerDO will have mTrackerData autoAssignment settings with some modifications
        // sinde the assignments are disabled when a determining field is disabled

        if (!mTrackerData.getAutoAssignments().getAutoAssignField().equals(AutoAssignField.RELEASE))
        {
            // When the source is not assigning by release, the clone must keep the same assignment
            // field, compared by its underlying value.
            assertEquals("different Assignment field for cloned tracker ", clonedTrackerDO.getAutoAssignments()
                .getAutoAssignField().getValue(), mTrackerData.getAutoAssignments().getAutoAssignField().getValue());

            // Assignment maps must be equal as whole maps, so every value-to-user pair of the
            // source has to appear in the clone.
            assertTrue(
                "different Assignments for cloned tracker ",
                clonedTrackerDO.getAutoAssignments().getAssignments().equals(
                    mTrackerData.getAutoAssignments().getAssignments()));
        }
        else
        {
            // A source that assigns by release must come out of cloning with assignment set to
            // NONE.
            assertEquals(clonedTrackerDO.getAutoAssignments().getAutoAssignField(), AutoAssignField.NONE);
        }

    }

    /**
     * Builds the source tracker state used by the clone tests: category and group values, two
     * artifacts, a custom dropdown, a plain added dropdown, a parent and hierarchical child pair,
     * and a pattern text field, storing the fields that assertFieldsData later looks for.
     */
    private void setTrackerDetails()
        throws Exception
    {
        // Must run before the reads below, since the category and group values used for the
        // artifacts come from this population.
        populateCategoryAndGroupValues();
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category",
            new UserSessionKey[]
            { });
        FieldValueDO[] fieldValueDOs = categoryField.getFieldValues();

        // The category values are copied into a list so the first one can be picked by index; it
        // is whichever value the service returns first.
        List otherFieldValues = new ArrayList();
        for (int i = 0; i < fieldValueDOs.length; i++)
        {
            FieldValueDO fieldValueDO = fieldValueDOs[i];
            otherFieldValues.add(fieldValueDO);
        }
        //Test create Artifact
        String description = "this is a test artifact for clone tracker";
        String summary = "clone artifact 1";

        // first flex field actually
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group",
            new UserSessionKey[]
            { });

        // Index 1 takes the second group value; populateCategoryAndGroupValues stored two, so this
        // is Group2 if the stored order is kept.
        FieldValueDO groupValue = groupField.getFieldValues()[1];
        FieldValueDO categoryValue1 = (FieldValueDO) otherFieldValues.get(0);

        // Create an artifact
        mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(), categoryValue1
            .getValue(), "Open", null, 2, 10, false, null, null, null, null, null,
            new UserSessionKey[]
            { });

        // create a second artifact with the same category
        mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(), categoryValue1
            .getValue(), "Open", null, 2, 10, false, null, null, null, null, null,
            new UserSessionKey[]
            { });

        // create some extra custom fields
        mCustomField = mFieldService.createDropdownField(mTrackerKey, "newFieldTest", "testColumnName", "String",
            true, false, false, new String[]
            { "option2", "option3" }, "option3", mHelpText, new UserSessionKey[]
            { });

        // Added through the tracker service rather than the field service, with no default values,
        // so the clone copies fields created both ways.
        mTrackerService.addField(mTrackerKey, "clonefield", FieldDisplayType.DROPDOWN, 30, 1,
            false, false, false, new String[]
            { "clone1", "clone2", "clone3" }, null, null, null, null, new UserSessionKey[]
            { });

        // create a separate single select field with a list of values.
        mParentField = mFieldService.createDropdownField(mTrackerKey, "parentField", "parentMemberName", "String",
            false, false, false, new String[]
            { "parentValue-1", "parentValue-2", "parentValue-3" }, null, null, new UserSessionKey[]
            { });
        // The helper collects parent-to-child value links before the child field exists; each
        // parent value key gets one child value name.
        FieldValueHierarchyHelper fvhh = new FieldValueHierarchyHelper(mParentField);
        // Parent value 0 links to childValue-1, 1 to childValue-2 and 2 to childValue-3;
        // assertFieldsData checks exactly this one-to-one mapping on the clone.
        fvhh.addRelationship(mParentField.getFieldValues()[0].key(), "childValue-1");
        fvhh.addRelationship(mParentField.getFieldValues()[1].key(), "childValue-2");
        fvhh.addRelationship(mParentField.getFieldValues()[2].key(), "childValue-3");
        // The child value names passed here must match those given to addRelationship above, since
        // the helper links parents to children by name.
        mChildField = mFieldService.createHierarchicalField(mTrackerKey, "childField", "childMemberNane", "String",
            false, false, false, new String[]
            { "childValue-1", "childValue-2", "childValue-3" }, null, null, fvhh, new UserSessionKey[]
            { });


        //create a text field with pattern
        String pattern ="\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z";
        // The pattern and mHelpText are set on creation; the same regular expression literal is
        // asserted in assertFieldsData, so editing one requires editing the other.
        mTextFieldWithPattern = mTrackerService.addField(mTrackerKey, "textField", FieldDisplayType.TEXT, 30, 5, false,
                false, true, null, null, mHelpText, null, pattern, new UserSessionKey[]
                { });

    }

    /**
     * Compares folder layouts of a cloned tracker and mTrackerData: the counts must match, and
     * each source entry must share its display order with every cloned entry of the same field
     * name.
     */
    private void assertLayoutData(TrackerDO clonedTrackerDO)
    {
        //created layouts
        FolderLayoutService folderLayoutService = ServiceUtil.getFolderLayoutService();
        List layoutsCloned = folderLayoutService.getFolderLayout(clonedTrackerDO.key(),
            new UserSessionKey[]
            { });

        List layoutsSource = folderLayoutService.getFolderLayout(mTrackerData.key(),
            new UserSessionKey[]
            { });

        // let's compare the two layouts
        // sources of assertions below should be cloned layouts with updated displayOrder
        assertEquals("Wrong cloned layout", layoutsCloned.size(), layoutsSource.size());
        // now check the layouts of the cloned tracker
        for (Iterator iter = layoutsSource.iterator(); iter.hasNext();)
        {
            // Nested scan: for each source layout entry, every cloned entry is checked, so a
            // source entry with no same-named counterpart adds no assertion beyond the count
            // check.
            FolderLayoutDO layoutSource = (FolderLayoutDO) iter.next();
            for (Iterator iterator = layoutsCloned.iterator(); iterator.hasNext();)
            {
                FolderLayoutDO layoutCloned = (FolderLayoutDO) iterator.next();
                // Layout entries are paired by field name because the cloned tracker has its own
                // keys.
                if (layoutCloned.getFieldName().equals(layoutSource.getFieldName()))
                {
                    assertEquals("wrong cloned display order", layoutCloned.getDisplayOrder(), layoutSource
                        .getDisplayOrder());
                }
            }
        }

    }

    /**
     * Finds the fields created by setTrackerDetails among a cloned tracker's fields, checks they
     * were copied with help text and pattern, and checks the child field keeps its parent and all
     * three value links.
     */
    private void assertFieldsData(TrackerDO clonedTrackerDO)
        throws NoSuchObjectException
    {
        FieldDO[] fields = mFieldService.getAllFields(clonedTrackerDO.key(),
            new UserSessionKey[]
            { });
        FieldDO customField = null;
        FieldDO childField = null;
        FieldDO parentField = null;
        FieldDO fieldWithPattern =null;

        for (int i = 0; i < fields.length; i++)
        {
            FieldDO field = fields[i];
            // The custom dropdown is matched by display name, separately from the chain below.
            if (field.getName().equals(mCustomField.getName()))
            {
                customField = fields[i];
            }
            // Hierarchical fields and the pattern field are matched by member name; the else-if
            // chain means one field fills at most one of these three slots.
            if (mChildField.getMemberName().equals(field.getMemberName()))
            {
                childField = fields[i];
            }
            else if (mParentField.getMemberName().equals(field.getMemberName()))
            {
                parentField = fields[i];
            }
            else if(mTextFieldWithPattern.getMemberName().equals(field.getMemberName())){
                fieldWithPattern=fields[i];
            }

        }

        // Each copied field must be found, or the following getters would throw on null.
        assertNotNull("custom field was not copied", customField);
        assertEquals("wrong helpText",mHelpText,customField.getHelpText());

        assertNotNull("parent field was not copied", parentField);
        assertNotNull("child field was not copied", childField);
        // The copied child must point at the copied parent's key, not at the source parent.
        assertTrue("child was copied without its parent's relation", parentField.key()
            .equals(childField.getParentField().key()));

        // Check some more details
        Collection<FieldValueRelationshipDO> fieldValueRelationShips = mFieldService.getAllFieldRelationshipsByChild(
            childField.key(),
            new UserSessionKey[]
            { });

        // Tracks which of the three expected links were seen; a result with three rules that all
        // hit the same parent value passes the size check but leaves this set at size 1.
        Set<Integer> allCases = new HashSet<Integer>();
        // Exactly three parent-to-child rules were defined, one per parent value.
        assertEquals("Number of rules does not match", 3, fieldValueRelationShips.size());
        for (Iterator it = fieldValueRelationShips.iterator(); it.hasNext();)
        {
            FieldValueRelationshipDO fvrd = (FieldValueRelationshipDO) it.next();

            // Each rule's parent value is matched against the clone's parent values by position,
            // so this assumes the clone keeps the source value order.
            if (parentField.getFieldValues()[0].getValue().equals(fvrd.getParent().getValue()))
            {
                assertEquals("Relationship must match", "childValue-1", fvrd.getChild().getValue());
                allCases.add(1);
            }
            else if (parentField.getFieldValues()[1].getValue().equals(fvrd.getParent().getValue()))
            {
                assertEquals("Relationship must match", "childValue-2", fvrd.getChild().getValue());
                allCases.add(2);
            }
            else if (parentField.getFieldValues()[2].getValue().equals(fvrd.getParent().getValue()))
            {
                assertEquals("Relationship must match", "childValue-3", fvrd.getChild().getValue());
                allCases.add(3);
            }
            else
            {
                fail("Unexpected value");
            }

        }
        // All three parent values must have produced a rule; together with the size check this
        // proves a one-to-one mapping.
        assertEquals("All cases must be checked", 3, allCases.size());
        assertNotNull("field with pattern was not copied", fieldWithPattern);
        // Same regular expression literal as in setTrackerDetails; the pattern must be copied
        // character for character.
        assertEquals("wrong pattern for the field","\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z",fieldWithPattern.getPattern());
        assertEquals("wrong helptext for the field",mHelpText,fieldWithPattern.getHelpText());


    }

    /**
     * Test tracker delete
     * 
     * @throws Exception
     */
    public void testDeleteTracker()
        throws Exception
    {
        //create the parent project
        ProjectDO projectData = createTestProject("proj");

        String trackerName = "testTracker";
        String folderTitle = "Test Tracker";
        String folderDescription = "this is a tracker created and used during junit tests.";
        // A tracker in a separate project from createTestProject, so after deletion the project's
        // tracker list is expected to be empty.
        TrackerDO trackerDO = mTrackerService.createTrackerFolder(projectData.key(), trackerName, folderTitle,
            folderDescription, null, null, false,
            new UserSessionKey[]
            { });

        // Create an artifact in the tracker
        ArtifactDO artifact1 = createArtifact(trackerDO.key(), "New artifact", "Open", 3, 0, null);

        // Now delete the tracker
        mTrackerService.deleteTracker(trackerDO.key(),
            new UserSessionKey[]
            { });

        // Check getTrackerData
        try
        {
            // Any exception counts as the expected outcome; fail throws a JUnit assertion error,
            // which is not an Exception, so the catch below does not hide it.
            mTrackerService.getTrackerData(trackerDO.key(),
                new UserSessionKey[]
                { });
            fail("Deleted tracker data should not be available through the getTrackerData() call");
        }
        catch (Exception e)
        {
        }

        // Check getTracker list
        TrackerList trackerList = mTrackerService.listTrackers(projectData.key(),
            new UserSessionKey[]
            { });
        // The project held only this tracker, so after deletion the list must be empty.
        assertEquals("Deleted tracker should not be returned in listTrackers() call", 0, trackerList.size());

        // Check artifact data
        try
        {
            // Artifacts of a deleted tracker must not be readable either, showing the delete also
            // covers contained items.
            mTrackerService.getArtifactData(artifact1.key(),
                new UserSessionKey[]
                { });
            fail("Artifact data should not be available for deleted trackers");
        }
        catch (Exception e)
        {
        }

        // Check list artifacts
        try
        {
            // Listing artifacts of the deleted tracker must throw rather than return an empty
            // list.
            mTrackerService.listArtifacts(trackerDO.key(), null,
                new UserSessionKey[]
                { });
            fail("Deleted tracker list should not be available through listArtifacts() call");
        }
        catch (Exception e)
        {
        }

        // Check getFieldList
        try
        {
            // Field definitions of the deleted tracker must also be unreachable.
            mFieldService.getFieldList(trackerDO.key(),
                new UserSessionKey[]
                { });
            fail("Field list should not be available for deleted trackers");
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Test if set tracker data works.
     * 
     * @throws Exception
     */
    public void testSetTrackerData()
        throws Exception
    {
        String newTitle = "new title for test tracker";
        String newDescription = "new description for test tracker";
        // The shared mTrackerData is edited in place and saved, then a fresh read confirms the
        // stored values.
        mTrackerData.setTitle(newTitle);
        mTrackerData.setDescription(newDescription);
        mTrackerService.setTrackerData(mTrackerData,
            new UserSessionKey[]
            { });
        TrackerDO newDO = mTrackerService.getTrackerData(mTrackerKey,
            new UserSessionKey[]
            { });
        assertEquals("title should match new one", newTitle, newDO.getTitle());
        assertEquals("description should match", newDescription, newDO.getDescription());

    }

    /**
     * Test if the auto assignment by category works.
     * 
     * @throws Exception
     */
    public void testAutoAssignmentByCategory()
        throws Exception
    {
        // The nobody user name is the expected assignee when no automatic assignment applies.
        UserService userService = ServiceUtil.getUserService();

        String nobodyUserName = userService.getNobodyUserData(
            new UserSessionKey[]
            { }).getUsername();

        // Two test users act as assignees: user one for the first category and user two for
        // artifacts without a category.
        UserDO user1 = createTestUser("usr1");
        String username1 = user1.getUsername();
        UserDO user2 = createTestUser("usr3");
        String username2 = user2.getUsername();
        // grant users permission for auto assignment
        grantPermission(username1, ArtifactType.CATEGORY_EDIT.EDIT, new Resource("folder", mTrackerService
            .getTrackerData(mTrackerKey,
                new UserSessionKey[]
                { })
            .getPath().getFolderPathString()));
        grantPermission(username2, ArtifactType.CATEGORY_EDIT.EDIT, new Resource("folder", mTrackerService
            .getTrackerData(mTrackerKey,
                new UserSessionKey[]
                { })
            .getPath().getFolderPathString()));
        //set auto assignement by category
        AutoAssignDO assignmentDO = mTrackerService.getAutoAssignments(mTrackerKey,
            new UserSessionKey[]
            { });

        // Category values must exist before the assignment map can be keyed by their guids.
        populateCategoryAndGroupValues();

        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category",
            new UserSessionKey[]
            { });
        FieldValueDO[] fieldValueDOs = categoryField.getFieldValues();

        // Values are copied into a list so the first and second categories can be picked by index.
        List otherFieldValues = new ArrayList();
        for (int i = 0; i < fieldValueDOs.length; i++)
        {
            FieldValueDO fieldValueDO = fieldValueDOs[i];
            otherFieldValues.add(fieldValueDO);
        }

        // Assignments map a category value guid to a user name: first category to user one, second
        // to the empty string, and the "---" null value to user two.
        NamedValues categoryAssignments = new NamedValues();
        categoryAssignments.put(((FieldValueDO) otherFieldValues.get(0)).getId().getGuid(), username1);
        // An empty user name leaves the category without an assignee, so its artifacts stay
        // assigned to nobody.
        categoryAssignments.put(((FieldValueDO) otherFieldValues.get(1)).getId().getGuid(), "");
        // The "---" key stands for artifacts that have no category; its guid is looked up so it
        // can carry an assignment like any real value.
        FieldValueKey nullValueKey = mFieldService.getFieldValueKey(mTrackerKey, "category", "---",
            new UserSessionKey[]
            { });
        // Category four gets no entry at all, which the last case uses to check that unmapped
        // values also fall back to nobody.
        categoryAssignments.put(nullValueKey.getGuid(), username2);
        assignmentDO.setAutoAssignField(AutoAssignField.CATEGORY);
        assignmentDO.setAssignments(categoryAssignments);
        mTrackerData.setAutoAssignments(assignmentDO);
        mTrackerService.setTrackerData(mTrackerData,
            new UserSessionKey[]
            { });

        //Test create Artifact
        String description = "this is a test artifact for auto assignment case 1";
        String summary = "autoassigned artifact 1";
        // first flex field actually
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group",
            new UserSessionKey[]
            { });

        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status",
            new UserSessionKey[]
            { });

        // Group and status use their second values; only the category varies between the four
        // artifacts below.
        FieldValueDO groupValue = groupField.getFieldValues()[1];
        FieldValueDO statusValue = statusField.getFieldValues()[1];
        FieldValueDO categoryValue1 = (FieldValueDO) otherFieldValues.get(0);

        // Create an artifact with category assignment 1 gets username1.
        ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            categoryValue1.getValue(), statusValue.getValue(), null, 2, 10, false, null, null, null, null, null,
            new UserSessionKey[]
            { });
        // The artifact is re-read so the assignee reflects what the server applied, not the object
        // returned from create.
        ArtifactDO createdArtifactDO = mTrackerService.getArtifactData(artifact1.key(),
            new UserSessionKey[]
            { });
        assertEquals("Username should match the one autoassigned for the created artifact's category", username1,
            createdArtifactDO.getAssignedTo());

        // create an artifact with other category.
        description = "this is a test artifact for auto assignment case 2";
        summary = "autoassigned artifact 2";
        FieldValueDO categoryValue2 = (FieldValueDO) otherFieldValues.get(1);
        // Create an artifact
        ArtifactDO artifact2 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            categoryValue2.getValue(), statusValue.getValue(), null, 3, 10, false, null, null, null, null, null,
            new UserSessionKey[]
            { });
        createdArtifactDO = mTrackerService.getArtifactData(artifact2.key(),
            new UserSessionKey[]
            { });
        // The second category maps to an empty user name, so the assignee stays the nobody user.
        assertEquals("Artifact should not be assigned to a user yet.", nobodyUserName, createdArtifactDO
            .getAssignedTo());

        // create an artifact with no set category.
        description = "this is a test artifact for auto assignment case 3";
        summary = "autoassigned artifact 3";
        // Create an artifact
        ArtifactDO artifact3 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            "", statusValue.getValue(), null, 4, 10, false, null, null, null, null, null,
            new UserSessionKey[]
            { });
        // This artifact was created with an empty category string, so it falls under the "---"
        // entry and goes to user two.
        createdArtifactDO = mTrackerService.getArtifactData(artifact3.key(),
            new UserSessionKey[]
            { });
        assertEquals("Artifact should assigned to user set up for artifacts with no set category", username2,
            createdArtifactDO.getAssignedTo());

        // create an artifact with other category.
        description = "this is a test artifact for auto assignment case 4";
        summary = "autoassigned artifact 4";
        // The fourth category value has no entry in the assignment map.
        FieldValueDO categoryValue4 = categoryField.getFieldValues()[3];
        // Create an artifact
        ArtifactDO artifact4 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            categoryValue4.getValue(), statusValue.getValue(), null, 2, 10, false, null, null, null, null, null,
            new UserSessionKey[]
            { });
        createdArtifactDO = mTrackerService.getArtifactData(artifact4.key(),
            new UserSessionKey[]
            { });
        // An unmapped category leaves the artifact with the nobody user.
        assertEquals("Artifact should not be assigned to a user yet.", nobodyUserName, createdArtifactDO
            .getAssignedTo());

    }


    /**
     * Replaces the tracker's category values with Category1 to Category4 and its group values with
     * Group1 and Group2, saving each field; new values have no ids, so the server creates them.
     */
    private void populateCategoryAndGroupValues()
        throws Exception
    {
        //string values for category and group.
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category",
            new UserSessionKey[]
            { });
        FieldValueDO category1 = new FieldValueDO();
        // Each new value carries the field value type, marking it as a stored value object for
        // setFieldData.
        category1.setType(FieldValueType.getType());
        category1.setValue("Category1");

        FieldValueDO category2 = new FieldValueDO();
        category2.setType(FieldValueType.getType());
        category2.setValue("Category2");

        FieldValueDO category3 = new FieldValueDO();
        category3.setType(FieldValueType.getType());
        category3.setValue("Category3");

        FieldValueDO category4 = new FieldValueDO();
        category4.setType(FieldValueType.getType());
        category4.setValue("Category4");

        // Setting the whole array replaces the field's value list, so any earlier category values
        // are not part of the submitted field.
        categoryField.setFieldValues(new FieldValueDO[]
            { category1, category2, category3, category4 });
        mFieldService.setFieldData(categoryField,
            new UserSessionKey[]
            { });

        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group",
            new UserSessionKey[]
            { });

        FieldValueDO groupValue1 = new FieldValueDO();
        groupValue1.setType(FieldValueType.getType());
        groupValue1.setValue("Group1");

        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("Group2");

        // Group is saved in a separate call after category; both are read by the auto-assignment
        // and clone tests.
        groupField.setFieldValues(new FieldValueDO[]
            { groupValue1, groupValue2 });
        mFieldService.setFieldData(groupField,
            new UserSessionKey[]
            { });

    }


    /**
     * Test if the auto assignment by release works.
     * 
     * @throws Exception
     */
    public void testAutoAssignmentByRelease()
        throws Exception
    {

        // test user creation
        UserService userService = ServiceUtil.getUserService();

        // Nobody is the expected assignee for releases with an empty or missing assignment.
        String nobodyUserName = userService.getNobodyUserData(
            new UserSessionKey[]
            { }).getUsername();
        UserDO user1 = createTestUser("usr1");
        String username1 = user1.getUsername();
        UserDO user2 = createTestUser("usr3");
        String username2 = user2.getUsername();
        // grant users permission for auto assignment
        grantPermission(username1, ArtifactType.CATEGORY_EDIT.EDIT, new Resource("folder", mTrackerService
            .getTrackerData(mTrackerKey,
                new UserSessionKey[]
                { })
            .getPath().getFolderPathString()));
        grantPermission(username2, ArtifactType.CATEGORY_EDIT.EDIT, new Resource("folder", mTrackerService
            .getTrackerData(mTrackerKey,
                new UserSessionKey[]
                { })
            .getPath().getFolderPathString()));

        //set auto assignement by release
        AutoAssignDO assignmentDO = mTrackerService.getAutoAssignments(mTrackerKey,
            new UserSessionKey[]
            { });

        //create package release here
        FrsService frsService = ServiceUtil.getFrsService();
        // A package is needed because releases are created inside one; createRelease below adds
        // three releases to it.
        PackageDO packageData = frsService.createPackage(mProjectData.getPath(), "testpackage", "Test Package",
            "Release Test Package", "pending", false,
            new UserSessionKey[]
            { });

        // Releases one, two and four are created; four gets no assignment entry, so it checks the
        // fallback for unmapped releases.
        ReleaseDO release1 = createRelease(packageData, "release1");
        ReleaseDO release2 = createRelease(packageData, "release2");
        ReleaseDO release4 = createRelease(packageData, "release4");

        // Keys are release guids, with release one mapped to user one and release two to the empty
        // string.
        NamedValues releaseAssignments = new NamedValues();
        releaseAssignments.put(release1.getId().getGuid(), username1);
        releaseAssignments.put(release2.getId().getGuid(), "");
        // The literal "nullRelease" key assigns artifacts that have no release, here to user two.
        releaseAssignments.put("nullRelease", username2);
        assignmentDO.setAutoAssignField(AutoAssignField.RELEASE);
        assignmentDO.setAssignments(releaseAssignments);
        mTrackerData.setAutoAssignments(assignmentDO);
        mTrackerService.setTrackerData(mTrackerData,
            new UserSessionKey[]
            { });

        //Test create Artifact
        String description = "this is a test artifact for release auto assignment case 1";
        String summary = "autoassigned artifact 1";

        //set group and status values
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group",
            new UserSessionKey[]
            { });
        // Group values are set inline here rather than via populateCategoryAndGroupValues, since
        // only two categories are wanted in this test.
        FieldValueDO groupValue1 = new FieldValueDO();
        groupValue1.setType(FieldValueType.getType());
        groupValue1.setValue("Group1");

        FieldValueDO groupValue2 = new FieldValueDO();
        groupValue2.setType(FieldValueType.getType());
        groupValue2.setValue("Group2");

        // The local groupField keeps these new value objects, so index 1 below yields the Group2
        // value even though the objects carry no ids.
        groupField.setFieldValues(new FieldValueDO[]
            { groupValue1, groupValue2 });
        mFieldService.setFieldData(groupField,
            new UserSessionKey[]
            { });

        // set status and category fields
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status",
            new UserSessionKey[]
            { });
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category",
            new UserSessionKey[]
            { });

        // Two category values are enough here because the category does not drive assignment in
        // this test.
        FieldValueDO categoryValue1 = new FieldValueDO();
        categoryValue1.setType(FieldValueType.getType());
        categoryValue1.setValue("Category1");

        FieldValueDO categoryValue2 = new FieldValueDO();
        categoryValue2.setType(FieldValueType.getType());
        categoryValue2.setValue("Category2");

        // The local object is not re-read after saving, so getFieldValues below returns these same
        // two objects.
        categoryField.setFieldValues(new FieldValueDO[]
            { categoryValue1, categoryValue2 });
        mFieldService.setFieldData(categoryField,
            new UserSessionKey[]
            { });

        // Create an artifact with release 1 which gets username1.
        FieldValueDO groupValue = groupField.getFieldValues()[1];
        FieldValueDO statusValue = statusField.getFieldValues()[1];
        // All four artifacts share group, status and category, so only the release decides the
        // assignee.
        FieldValueDO categoryValue = categoryField.getFieldValues()[1];

        // release1.key() is passed in the release slot; the auto-assignment rule maps it to user
        // one.
        ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            categoryValue.getValue(), statusValue.getValue(), null, 1, 10, false, null, release1.key(), null, null,
            null, new UserSessionKey[]
            { });
        ArtifactDO createdArtifactDO = mTrackerService.getArtifactData(artifact1.key(),
            new UserSessionKey[]
            { });
        assertEquals("Username should match the one autoassigned for the created artifact's release", username1,
            createdArtifactDO.getAssignedTo());

        // create an artifact with other release.
        description = "this is a test artifact for release auto assignment case 2";
        summary = "autoassigned artifact 2";
        // Create an artifact
        ArtifactDO artifact2 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            categoryValue.getValue(), statusValue.getValue(), null, 2, 10, false, null, release2.key(), null, null,
            null, new UserSessionKey[]
            { });
        createdArtifactDO = mTrackerService.getArtifactData(artifact2.key(),
            new UserSessionKey[]
            { });
        // Release two maps to the empty string, so no user is assigned.
        assertEquals("Artifact should not be assigned to a user yet.", nobodyUserName, createdArtifactDO
            .getAssignedTo());

        // create an artifact with no set releases.
        description = "this is a test artifact for release auto assignment case 3";
        summary = "autoassigned artifact 3";
        // Create an artifact
        ArtifactDO artifact3 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            categoryValue.getValue(), statusValue.getValue(), null, 3, 10, false, null, null, null, null, null,
            new UserSessionKey[]
            { });
        createdArtifactDO = mTrackerService.getArtifactData(artifact3.key(),
            new UserSessionKey[]
            { });
        // A null release falls under the "nullRelease" entry and goes to user two.
        assertEquals("Artifact should assigned to user set up for artifacts with no set release", username2,
            createdArtifactDO.getAssignedTo());

        // create an artifact with another release.
        description = "this is a test artifact for release auto assignment case 4";
        summary = "autoassigned artifact 4";
        // Create an artifact
        ArtifactDO artifact4 = mTrackerService.createArtifact(mTrackerKey, summary, description, groupValue.getValue(),
            categoryValue.getValue(), statusValue.getValue(), null, 3, 10, false, null, release4.key(), null, null,
            null, new UserSessionKey[]
            { });
        createdArtifactDO = mTrackerService.getArtifactData(artifact4.key(),
            new UserSessionKey[]
            { });
        // Release four has no entry, so the artifact stays with nobody.
        assertEquals("Artifact should not be assigned to a user yet.", nobodyUserName, createdArtifactDO
            .getAssignedTo());

    }


    /**
     * @param packageData
     * @param namePrefix
     * @throws ObjectAlreadyExistsException
     * @throws InvalidNameException
     * @throws NoSuchObjectException
     * @throws InvalidFieldValueException
     * @throws PermissionDeniedException
     */
    private ReleaseDO createRelease(PackageDO packageData, String namePrefix)
        throws ObjectAlreadyExistsException, InvalidNameException, NoSuchObjectException, InvalidFieldValueException,
        PermissionDeniedException
    {
        FrsService frsService = ServiceUtil.getFrsService();
        //create the release
        String releaseName = getRandomSfName(namePrefix);
        // Names are random with the prefix to avoid clashes; title and description embed the
        // prefix, status is "pending" and the next argument is "Alpha".
        ReleaseDO releaseDO = frsService.createRelease(packageData.getPath(), releaseName, "Release Title for "
            + namePrefix, "Release Description for " + namePrefix, "pending", "Alpha",
            new UserSessionKey[]
            { });
        return releaseDO;
    }

    /**
     * @throws Exception
     */
    public void listTrackerSummary()
        throws Exception
    {

        // Create some artifacts in this tracker
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 1, 11, null);
        // Tracker one gets four open artifacts with priorities 1 to 4 and points 11 to 14,
        // totalling 50 open points.
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 2, 12, null);
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 3, 13, null);
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 4, 14, null);

        // Create another tracker and some artifacts
        TrackerDO tracker2 = createTracker("Test Tracker 2");
        createArtifact(tracker2.key(), "Artifact 2.1", "Open", 1, 21, null);
        createArtifact(tracker2.key(), "Artifact 2.2", "Open", 2, 22, null);
        createArtifact(tracker2.key(), "Artifact 2.3", "Open", 2, 23, null);
        createArtifact(tracker2.key(), "Artifact 2.4", "Closed", 2, 24, null);

        // Get the tracker summary
        TrackerSummaryList summaryList = mTrackerService.listTrackerSummary(mProjectData.key(), new UserSessionKey[]
            { });

        // Two rows are expected, one per tracker, in tracker order: the setUp tracker first.
        assertEquals("Summary list size", 2, summaryList.size());
        TrackerSummaryRow summaryRow1 = (TrackerSummaryRow) summaryList.get(0);
        // Row one: four open, none closed, one open artifact in each of priorities 1 to 4.
        assertEquals("Row 1 Open Count", 4, summaryRow1.getTotalOpen());
        assertEquals("Row 1 Closed Count", 0, summaryRow1.getTotalClosed());
        assertEquals("Row 1 Open Priority 1", 1, summaryRow1.getOpenPriority1());
        assertEquals("Row 1 Open Priority 2", 1, summaryRow1.getOpenPriority2());
        assertEquals("Row 1 Open Priority 3", 1, summaryRow1.getOpenPriority3());
        assertEquals("Row 1 Open Priority 4", 1, summaryRow1.getOpenPriority4());
        assertEquals("Row 1 Open Priority 5", 0, summaryRow1.getOpenPriority5());
        // Open points for row one: 11 + 12 + 13 + 14 = 50.
        assertEquals("Row 1 Open Points", 50, summaryRow1.getOpenPoints());
        assertEquals("Row 1 Closed Points", 0, summaryRow1.getClosedPoints());
        TrackerSummaryRow summaryRow2 = (TrackerSummaryRow) summaryList.get(1);
        // Row two: three open (priorities 1, 2, 2) and one closed, so priority 1 has one and
        // priority 2 has two.
        assertEquals("Row 2 Open Count", 3, summaryRow2.getTotalOpen());
        assertEquals("Row 2 Closed Count", 1, summaryRow2.getTotalClosed());
        assertEquals("Row 2 Open Priority 1", 1, summaryRow2.getOpenPriority1());
        assertEquals("Row 2 Open Priority 2", 2, summaryRow2.getOpenPriority2());
        assertEquals("Row 2 Open Priority 3", 0, summaryRow2.getOpenPriority3());
        assertEquals("Row 2 Open Priority 4", 0, summaryRow2.getOpenPriority4());
        assertEquals("Row 2 Open Priority 5", 0, summaryRow2.getOpenPriority5());
        // Open points 21 + 22 + 23 = 66; the closed artifact contributes its 24 points to closed
        // points.
        assertEquals("Row 2 Open Points", 66, summaryRow2.getOpenPoints());
        assertEquals("Row 2 Closed Points", 24, summaryRow2.getClosedPoints());

    }

    /**
     * Create a tracker with a given title and some default parameters.
     * 
     * @param title
     * @return
     * @throws Exception
     */
    private TrackerDO createTracker(String title)
        throws Exception
    {
        // Creates a tracker in the setUp project with a random name, the given title and default
        // remaining settings.
        TrackerDO trackerData = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"), title,
            "Tracker created and used during junit tests.", null, null, false,
            new UserSessionKey[]
            { });
        return trackerData;
    }

    /**
     * Create an artifact with the prameters provided
     * 
     * @param trackerKey
     * @param title
     * @param status
     * @param priority
     * @param points
     * @param tags
     * @return
     * @throws Exception
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, String title, String status, int priority, int points,
        Set<String> tags)
        throws Exception
    {
        // Creates an artifact assigned to "nobody", with fixed description and the given status,
        // priority, points and tag ids; unlike most calls here it passes the base class session
        // key.
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKey, null, title, "Artifact created for testing",
            null, null, status, null, priority, 10, 10, 10, false, points, "nobody", null, null, null, tags,
            new UserSessionKey[]
            { mUserSessionKey });
        return artifactDO;
    }

    /**
     * Tests if an application can be copied properly to another project
     * 
     * @throws Exception
     */
    public void testCopyApplication()
        throws Exception
    {
        // Create source and target projects
        ProjectDO sourceProject = createQuickTestProject("TrackerSource", true);
        // Source and target are fresh projects, so the target starts with no trackers and the
        // count check below is exact.
        ProjectDO targetProject = createQuickTestProject("TrackerTarget", true);

        // Create  trackers
        TrackerDO tracker2 = mTrackerService.createTrackerFolder(sourceProject.key(), "test2",
            "Test Tracker 2", "Second test tracker", null, null, false, new UserSessionKey[] {});
        // tracker2 is created before tracker1, so the copy must keep that order: tracker2 first,
        // tracker1 second.
        TrackerDO tracker1 = mTrackerService.createTrackerFolder(sourceProject.key(), "test1",
            "Test Tracker 1", "First test tracker", null, null, false, new UserSessionKey[] {});

        // Add some flex fields to the trackers
        FieldDO fld1_1 = mTrackerService.addField(tracker1.key(), "First Test Field", FieldDisplayType.DROPDOWN, 3,
            1, true, false, false, new String[] { "foo1", "default1", "bar1", "baz1" },
            new String[] { "default1" }, null, null, null, new UserSessionKey[] {});
        // Fields differ in display type, size, flags, values and defaults, so the attribute
        // comparison below covers a range of settings.
        FieldDO fld1_2 = mTrackerService.addField(tracker1.key(), "Second Test Field", FieldDisplayType.DROPDOWN, 5,
            1, false, false, true, new String[] { "foo2", "default2", "bar2" },
            new String[] { "bar2" }, null, null, null, new UserSessionKey[] {});
        FieldDO fld1_3 = mTrackerService.addField(tracker1.key(), "Third Test Field", FieldDisplayType.TEXT, 15, 1,
            false, true, false, null, new String[] { "default1" }, null, null, null, new UserSessionKey[] {});
        // Tracker two gets its own fields, checking fields are copied per tracker rather than
        // merged.
        FieldDO fld2_1 = mTrackerService.addField(tracker2.key(), "Fourth Test Field", FieldDisplayType.DROPDOWN, 1,
            1, true, false, false, new String[] { "foo1" }, new String[] { "foo1" }, null, null, null,
            new UserSessionKey[] {});
        FieldDO fld2_2 = mTrackerService.addField(tracker2.key(), "Fifth Test Field", FieldDisplayType.TEXT, 30,
            1, false, true, true, null, new String[] { "default2" }, null, null, null,
            new UserSessionKey[] {});

        // Copy the application from source to target
        ApplicationRegistryService appService = ServiceUtil.getApplicationRegistryService();

        // The tracker application's manager is looked up by name and does the project-to-project
        // copy.
        ApplicationManagerIF appManager = appService.getApplicationManager(TrackerApplication.getName());
        // Structure (trackers and fields) is copied first; reconcile runs afterwards on the same
        // source and target pair.
        appManager.copyApplicationStructure(sourceProject.key(), targetProject.key());
        // Reconciliation must follow the structure copy, since it works on trackers that now exist
        // in the target.
        appManager.reconcileApplicationData(sourceProject.key(), targetProject.key());

        // Verify that the trackers were copied properly
        FolderPath targetPath1 = new FolderPath(targetProject.getPath(), tracker1.getPath().getFolderPathString());
        // The copied tracker is found by path: the target project path joined with the source
        // tracker's folder path string, so copying must keep folder names.
        TrackerKey targetTrackerKey1 = (TrackerKey) mCoreService.getFolderKey(targetPath1,
            new UserSessionKey[] {});
        TrackerDO target1 = mTrackerService.getTrackerData(targetTrackerKey1, new UserSessionKey[] {});
        assertEquals("Tracker title mismatch", tracker1.getTitle(), target1.getTitle());
        assertEquals("Tracker description mismatch", tracker1.getDescription(), target1.getDescription());

        FolderPath targetPath2 = new FolderPath(targetProject.getPath(), tracker2.getPath().getFolderPathString());
        TrackerKey targetTrackerKey2 = (TrackerKey) mCoreService.getFolderKey(targetPath2,
            new UserSessionKey[] {});
        TrackerDO target2 = mTrackerService.getTrackerData(targetTrackerKey2, new UserSessionKey[] {});
        assertEquals("Tracker title mismatch", tracker2.getTitle(), target2.getTitle());
        assertEquals("Tracker description mismatch", tracker2.getDescription(), target2.getDescription());

        // Verify the copied fields
        FieldDO targetFld1_1 = mFieldService.getFieldData(target1.key(), fld1_1.getName(),
            new UserSessionKey[] {});
        FieldDO targetFld1_2 = mFieldService.getFieldData(target1.key(), fld1_2.getName(),
            new UserSessionKey[] {});
        FieldDO targetFld1_3 = mFieldService.getFieldData(target1.key(), fld1_3.getName(),
            new UserSessionKey[] {});
        FieldDO targetFld2_1 = mFieldService.getFieldData(target2.key(), fld2_1.getName(),
            new UserSessionKey[] {});
        FieldDO targetFld2_2 = mFieldService.getFieldData(target2.key(), fld2_2.getName(),
            new UserSessionKey[] {});
        // These resolve to the FieldDO overload below, which compares attributes, since the copied
        // fields have their own keys.
        assertEquals(fld1_1, targetFld1_1);
        assertEquals(fld1_2, targetFld1_2);
        assertEquals(fld1_3, targetFld1_3);
        assertEquals(fld2_1, targetFld2_1);
        assertEquals(fld2_2, targetFld2_2);

        // Validate the ordering of the trackers
        TrackerList targetList = mTrackerService.listTrackers(targetProject.key(), new UserSessionKey[] {});
        // Exactly two trackers, so nothing else was copied and nothing was duplicated.
        assertEquals("Number of trackers must be the same", 2, targetList.size());
        // Order must match the source: tracker2 was created first, so it is listed first.
        assertEquals("Tracker order mismatch", tracker2.getTitle(), ((TrackerRow) targetList.get(0)).getTitle());
        assertEquals("Tracker order mismatch", tracker1.getTitle(), ((TrackerRow) targetList.get(1)).getTitle());
    }

    /**
     * Checks per-tracker summary counts as artifacts are created, closed, reprioritised, deleted
     * and moved; each array follows the index layout of assertArtifactCounts.
     */
    public void testArtifactCounts()
        throws Exception
    {
        // Two open artifacts with priorities 1 and 2 and points 11 and 13.
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 1, 11, null);
        createArtifact(mTrackerKey, "Artifact 1.2", "Open", 2, 13, null);
        // Expected: 2 open, 0 closed, one each in priorities 1 and 2, open points 11 + 13 = 24.
        assertArtifactCounts(mTrackerKey, new int[] { 2, 0, 1, 1, 0, 0, 0, 0, 24, 0 });
        TrackerDO tracker2 = createTracker("Test Tracker 2");
        ArtifactDO art21 = createArtifact(tracker2.key(), "Artifact 2.1", "Open", 3, 7, null);
        ArtifactDO art22 = createArtifact(tracker2.key(), "Artifact 2.2", "Open", 4, 17, null);
        ArtifactDO art23 = createArtifact(tracker2.key(), "Artifact 2.3", "Open", 0, 19, null);
        // Priorities 3, 4 and 0 give one each in priorities 3, 4 and none; open points 7 + 17 + 19
        // = 43.
        assertArtifactCounts(tracker2.key(), new int[] { 3, 0, 0, 0, 1, 1, 0, 1, 43, 0 });

        // Set closed status and modify priority too
        art21.setStatus("Closed");
        mTrackerService.setArtifactData(art21, new UserSessionKey[] {});
        // Closing art21 (priority 3, 7 points) moves it out of open counts: 2 open, 1 closed,
        // priority 3 at 0, open points 43 − 7 = 36, closed points 7.
        assertArtifactCounts(tracker2.key(), new int[] { 2, 1, 0, 0, 0, 1, 0, 1, 36, 7 });
        art22.setPriority(2);
        mTrackerService.setArtifactData(art22, new UserSessionKey[] {});
        // Moving art22 from priority 4 to 2 shifts one count from index 5 to index 3; totals stay
        // unchanged.
        assertArtifactCounts(tracker2.key(), new int[] { 2, 1, 0, 1, 0, 0, 0, 1, 36, 7 });

        // Try deleting
        mTrackerService.deleteArtifact(art23.key(), new UserSessionKey[] {});
        // Deleting art23 (priority none, 19 points) leaves 1 open with 36 − 19 = 17 open points.
        assertArtifactCounts(tracker2.key(), new int[] { 1, 1, 0, 1, 0, 0, 0, 0, 17, 7 });

        // art22 is re-read before moving so the move works from the stored state after the earlier
        // edits.
        art22 = mTrackerService.getArtifactData(art22.key(), new UserSessionKey[] {});
        // Now move the artifact in tracker 2 to tracker one
        mTrackerService.moveArtifact(art22.key(), mTrackerData.key(), null, new UserSessionKey[] { });
        // Tracker one gains art22 (priority 2, 17 points): 3 open, priority 2 at 2, open points 24
        // + 17 = 41.
        assertArtifactCounts(mTrackerKey, new int[] { 3, 0, 1, 2, 0, 0, 0, 0, 41, 0 });
        // Tracker two keeps only the closed art21: no open items, 1 closed, 7 closed points.
        assertArtifactCounts(tracker2.key(), new int[] { 0, 1, 0, 0, 0, 0, 0, 0, 0, 7 });
        art21 = mTrackerService.getArtifactData(art21.key(), new UserSessionKey[] {});
        mTrackerService.moveArtifact(art21.key(), mTrackerData.key(), null, new UserSessionKey[] { });
        // Moving the closed art21 adds it to tracker one's closed count and closed points; open
        // figures stay at 3 and 41.
        assertArtifactCounts(mTrackerKey, new int[] { 3, 1, 1, 2, 0, 0, 0, 0, 41, 7 });
        // Tracker two is now empty, so every count is zero.
        assertArtifactCounts(tracker2.key(), new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
    }
    
    /*
     * Tests tagging of artifacts
     */
    public void testArtifactTags() throws Exception {
        // Three tags are created in the setUp project using the base class session key.
        mTagService = ServiceUtil.getTagService();
        Tag tag1 = mTagService.create("tag", "tag1", mProjectData.key().getGuid(), new String[] {
                mUserSessionKey.getGuid()});
        Tag tag2 = mTagService.create("tag2", "tag2", mProjectData.key().getGuid(), new String[] {
                mUserSessionKey.getGuid()});
        Tag tag3 = mTagService.create("tag3", "tag3", mProjectData.key().getGuid(), new String[] {
                mUserSessionKey.getGuid()});

        // tagSet1 starts with tags one and two; tagSet2 is filled later with tag three.
        Set<String> tagSet1 = new HashSet<String>();
        Set<String> tagSet2 = new HashSet<String>();
        tagSet1.add(tag1.getId());
        tagSet1.add(tag2.getId());
        // One artifact gets both tags at creation and one gets none, to check both paths.
        ArtifactDO artifactDO1 = createArtifact(mTrackerKey, "Artifact with Tags", "Open", 1, 11, tagSet1);
        ArtifactDO artifactDO2 = createArtifact(mTrackerKey, "Artifact created without tags", "Open", 2, 13, null);
        assertEquals("Tags associated to artifact ", tagSet1, artifactDO1.getTagIds());
        // An artifact created without tags reports an empty set rather than null.
        assertEquals("Tags associated to artifact ", new HashSet<String>(), artifactDO2.getTagIds());
        // Tag one is dropped from the first artifact and tag three is added to the second, then
        // both are saved.
        tagSet1.remove(tag1.getId());
        artifactDO1.setTagIds(tagSet1);
        tagSet2.add(tag3.getId());
        artifactDO2.setTagIds(tagSet2);
        // Saves go through the explicit session key, like the tag creation above.
        mTrackerService.setArtifactData(artifactDO1, new UserSessionKey[] {mUserSessionKey});
        mTrackerService.setArtifactData(artifactDO2, new UserSessionKey[] {mUserSessionKey});
        assertEquals("Tags associated to artifact ", tagSet1, artifactDO1.getTagIds());
        assertEquals("Tags associated to artifact ", tagSet2, artifactDO2.getTagIds());
    }

    /**
     * Checks row 0 of the summary query for one tracker against a ten-slot array: open, closed,
     * priorities 1 to 5, priority none, open points, closed points.
     */
    private void assertArtifactCounts(TrackerKey trackerKey, int[] counts)
        throws Exception
    {
        // The summary query is executed directly for one tracker, so row 0 is that tracker's row.
        TrackerSummaryList trackerSummary = TrackerSummaryListQuery.execute(trackerKey);
        // Only the first row is read, which assumes the query returns a single row for a single
        // tracker key.
        TrackerSummaryRow summaryRow = (TrackerSummaryRow) trackerSummary.get(0);
        assertEquals("Incorrect open artifact count", counts[0], summaryRow.getTotalOpen());
        assertEquals("Incorrect closed artifact count", counts[1], summaryRow.getTotalClosed());
        assertEquals("Incorrect highest priority count", counts[2], summaryRow.getOpenPriority1());
        assertEquals("Incorrect high priority count", counts[3], summaryRow.getOpenPriority2());
        assertEquals("Incorrect medium priority count", counts[4], summaryRow.getOpenPriority3());
        assertEquals("Incorrect low priority count", counts[5], summaryRow.getOpenPriority4());
        assertEquals("Incorrect lowest priority count", counts[6], summaryRow.getOpenPriority5());
        assertEquals("Incorrect none priority count", counts[7], summaryRow.getOpenPriority0());
        assertEquals("Incorrect open point count", counts[8], summaryRow.getOpenPoints());
        assertEquals("Incorrect closed point count", counts[9], summaryRow.getClosedPoints());
    }

    /**
     * Tests whether the two fields provided have the same attributes and runs the assert method.
     * 
     * @param field1
     * @param field2
     */
    private void assertEquals(FieldDO field1, FieldDO field2)
    {
        // Overloads JUnit's assertEquals for FieldDO so fields of different trackers compare by
        // attributes, ignoring keys.
        assertEquals("Field name mismatch", field1.getName(), field2.getName());
        assertEquals("Field default text value mismatch", field1.getDefaultTextValue(), field2.getDefaultTextValue());
        assertEquals("Field display size mismatch", field1.getDisplaySize(), field2.getDisplaySize());
        assertEquals("Field display type mismatch", field1.getFieldDisplayType().getValue(), field2
            .getFieldDisplayType().getValue());
        assertEquals("Field IsDisabled mismatch", field1.getIsDisabled(), field2.getIsDisabled());
        assertEquals("Field IsHiddenOnCreate mismatch", field1.getIsHiddenOnCreate(), field2.getIsHiddenOnCreate());
        assertEquals("Field IsRequired mismatch", field1.getIsRequired(), field2.getIsRequired());
        // Value type is compared as returned; display type above is compared by its underlying
        // value.
        assertEquals("Field valueType mismatch", field1.getValueType(), field2.getValueType());

        FieldValueDO[] valueList1 = field1.getFieldValues();
        FieldValueDO[] valueList2 = field2.getFieldValues();
        // Values are compared only when both fields have lists; text fields may have none.
        if (valueList1 != null && valueList2 != null)
        {
            // Values are paired by index over the first list's length, so both lists are expected
            // to hold the same values in the same order.
            for (int i = 0; i < valueList1.length; i++)
            {
                FieldValueDO value1 = valueList1[i];
                FieldValueDO value2 = valueList2[i];
                assertEquals("Field value mismatch", value1.getValue(), value2.getValue());
                assertEquals("Field value class mismatch", value1.getValueClass(), value2.getValueClass());

            }
        }
    }

    /**
     * Checks that changing a status value's class re-counts existing artifacts: Pending starts in
     * the Open class, and moving it to Close shifts one artifact from open to closed.
     */
    public void testChangeStatusClass()
        throws Exception
    {
        // add 2 Open (Pending is of class Open), 1 Closed
        mTrackerService.createArtifact(mTrackerKey, "title 0", "description for artf 0", null, null, "Closed", null,
            3, 10, false, null, null, null, null, null,
            new UserSessionKey[] { });
        // Pending is counted as open at first, so two of the three artifacts start open.
        mTrackerService.createArtifact(mTrackerKey, "title 1", "description for artf 1", null, null, "Pending", null,
            3, 10, false, null, null, null, null, null,
            new UserSessionKey[] { });
        mTrackerService.createArtifact(mTrackerKey, "title 2", "description for artf 2", null, null, "Open", null, 3,
            10, false, null, null, null, null, null,
            new UserSessionKey[] { });

        // The summary is fetched by project and tracker path; its open and closed totals are kept
        // as the baseline.
        TrackerSummaryData trackerSummary = mTrackerService.getTrackerSummary(mProjectData.getPath(), mTrackerData.getPath(),
            new UserSessionKey[] { mUserSessionKey});
        int opened = trackerSummary.getOpen();
        int closed = trackerSummary.getClosed();
        assertEquals("Wrong initial value for number of opened artifacts", 2, opened);
        assertEquals("Wrong inital value for number of closed artifacts", 1, trackerSummary.getClosed());

        // get status field and its values
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status",
            new UserSessionKey[]
            { });
        FieldValueDO[] returnedValueArray = statusField.getFieldValues();
        // The new array holds the same value objects as the returned one, so the class change
        // below edits the objects read from the field.
        FieldValueDO[] newValueArray = new FieldValueDO[returnedValueArray.length];
        // change Pending status class to Close
        for (int i = 0; i < returnedValueArray.length; i++)
        {
            newValueArray[i] = returnedValueArray[i];

            if ("Pending".equals(returnedValueArray[i].getValue()))
            {
                // Only Pending changes class; the value object keeps its id, so the save updates
                // it rather than creating a new value.
                newValueArray[i].setValueClass("Close");
            }
        }
        statusField.setFieldValues(newValueArray);
        // setFieldData1 on the tracker service is used to save the status field here.
        mTrackerService.setFieldData1(statusField,
            new UserSessionKey[]
            { });
        // the open count must decrement by 1 and the closed count must increment by 1

        trackerSummary = mTrackerService.getTrackerSummary(mProjectData.getPath(), mTrackerData.getPath(),
            new UserSessionKey[] { mUserSessionKey});
        // With one Pending artifact, open drops from 2 to 1 and closed rises from 1 to 2.
        assertEquals("Wrong value for number of opened artifacts", opened - 1, trackerSummary.getOpen());
        assertEquals("Wrong value for number of closed artifacts", closed + 1, trackerSummary.getClosed());

    }

    /**
     * Moves an artifact into a tracker with a dropdown field that has no default and checks the
     * moved artifact gets an empty value for it.
     */
    public void testMoveArtifact()
        throws Exception
    {
        // Source and target share the same tracker unit key; only the target gets the extra
        // dropdown.
        TrackerDO trackerDataSource = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
            "Test Tracker Source", "this is a tracker created and used during junit tests.", null,
            new TrackerUnitKey("tknt123"), false,
            new UserSessionKey[]
            { });
        TrackerKey trackerKeySource = trackerDataSource.key();
        // The target tracker is created with the same settings, so the flex field added next is
        // the only difference.
        TrackerDO trackerDataTarget = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
            "Test Tracker Target", "this is a tracker created and used during junit tests.", null,
            new TrackerUnitKey("tknt123"), false,
            new UserSessionKey[]
            { });
        TrackerKey trackerKeyTarget = trackerDataTarget.key();

        // Add a brand new flex field
        FieldDO fieldDO = mTrackerService.addField(trackerKeyTarget, "da field", FieldDisplayType.DROPDOWN, 30, 1,
            false, false, false, new String[]
            { "daval1", "daval2", "daval3" }, null, null, null, null, new UserSessionKey[]
            { });

        // Create an artifact
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKeySource, "title 1", "description for artf 1",
            null, null, "Open", null, 3, 10, false, null, null, null, null, null,
            new UserSessionKey[] { });
        // move artifact from source to target.
        ArtifactDO modifiedArtifactDO = mTrackerService.moveArtifact(artifactDO.key(), trackerKeyTarget, null,
            new UserSessionKey[]
            { });

        // Flex values are read from the object returned by moveArtifact, keyed by field name and
        // held as string arrays.
        ValueMap valueMap = modifiedArtifactDO.getFlexFields();
        // the single select field of the target has no value for the moved artifact
        String[] values = (String[]) valueMap.get(fieldDO.getName());
        // No default was given for the dropdown, so the moved artifact's single value is the empty
        // string.
        assertEquals("Value for single select fields is incorrect", "", values[0]);
    }

    /**
     * Checks that creating dependencies requires edit rights, that parent and child links read
     * back correctly in both directions, and that self-links and loops are rejected.
     */
    public void testArtifactDependencyCreation()
        throws Exception
    {
        // create trackers in the new project
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(), "testA" + generateRandomString(5),
            "Test Tracker A", "First test tracker", null, null, false, new UserSessionKey[] {});
        TrackerDO trackerB = mTrackerService.createTrackerFolder(mProjectData.key(), "testB" + generateRandomString(5),
            "Test Tracker B", "Second test tracker", null, null, false, new UserSessionKey[] {});

        // add some artifacts to each tracker;
        ArtifactKey[] artifactsA = createArtifacts(2, trackerA, "Open");
        // Tracker A gets two artifacts and tracker B three, all open.
        ArtifactKey[] artifactsB = createArtifacts(3, trackerB, "Open");

        // Create a user without edit artifact permission and try to create artifact dependency
        UserDO testUser = createTestUser("test");
        // From here to the end of the test the restricted user is current; tearDown restores the
        // admin.
        mAuthenticationService.setCurrentUser(testUser);
        try
        {
            // Without edit rights on either tracker, creating the dependency must fail with an
            // RBAC permission error.
            mTrackerService.createOrEditDependency(artifactsA[1], artifactsB[0], "Parent of", new UserSessionKey[] {});
            fail("Should not be able to create dependency since user does not have edit permission");
        }
        catch (RBACPermissionDeniedException e)
        {
        }

        // Give test user artifact edit permission and re-retry
        giveTestUserTrackerEditPermission(trackerA, testUser.getUsername());
        // Edit rights are granted on both trackers, since the dependency links artifacts across
        // them.
        giveTestUserTrackerEditPermission(trackerB, testUser.getUsername());

        // The same call as above now succeeds: A1 becomes the parent of B0.
        mTrackerService.createOrEditDependency(artifactsA[1], artifactsB[0], "Parent of", new UserSessionKey[] {});

        // Add three more dependencies between the artifacts
        mTrackerService.createOrEditDependency(artifactsA[1], artifactsB[1], "Parent of", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifactsA[0], artifactsB[2], "Parent of", new UserSessionKey[] {});
        // The links form A1 → B0, A1 → B1, A0 → B2 and B1 → A0, giving a chain A1 → B1 → A0 → B2.
        mTrackerService.createOrEditDependency(artifactsB[1], artifactsA[0], "Parent of", new UserSessionKey[] {});

        // Now verify the dependencies (parents)
        verifyParent(artifactsA[1], null);
        // Each artifact has at most one parent: B0 and B1 under A1, B2 under A0, A0 under B1, and
        // A1 has none.
        verifyParent(artifactsB[0], artifactsA[1]);
        verifyParent(artifactsB[1], artifactsA[1]);
        verifyParent(artifactsB[2], artifactsA[0]);
        // A0's parent is B1, proving a child in one tracker can hang off a parent in another.
        verifyParent(artifactsA[0], artifactsB[1]);

        // Now verify the dependencies from the parent's side
        Set emptySet = new HashSet();

        // Expected children: A1 has B0 and B1, B1 has A0, A0 has B2, and B0 and B2 have none.
        Set a1ChildrenIds = new HashSet();
        a1ChildrenIds.add(artifactsB[0]);
        a1ChildrenIds.add(artifactsB[1]);

        Set b1ChildrenIds = new HashSet();
        b1ChildrenIds.add(artifactsA[0]);

        Set a0ChildrenIds = new HashSet();
        a0ChildrenIds.add(artifactsB[2]);

        // Each set must match exactly, by count and membership.
        verifyChildren(artifactsA[1], a1ChildrenIds);
        verifyChildren(artifactsB[0], emptySet);
        verifyChildren(artifactsB[1], b1ChildrenIds);
        verifyChildren(artifactsB[2], emptySet);
        verifyChildren(artifactsA[0], a0ChildrenIds);

        // Now try to enter dependency causing a conflict. Exception is thrown
        try
        {
            // Linking B0 to itself must be refused.
            mTrackerService.createOrEditDependency(artifactsB[0], artifactsB[0], "A dependency", new UserSessionKey[] {});
            fail("Should not be able to create dependency");
        }
        catch (DependencyViolationException e)
        {
        }

        try
        {
            // B2 → A1 would close the loop A1 → B1 → A0 → B2 → A1, so it must be refused.
            mTrackerService.createOrEditDependency(artifactsB[2], artifactsA[1], "A dependency", new UserSessionKey[] {});
            fail("Should not be able to create dependency");
        }
        catch (DependencyViolationException e)
        {
        }
    }



    /**
     * Checks that changing a status value's class is refused when it would leave a closed parent
     * with an open child or an open child under a closed parent, and allowed once the linked
     * artifacts agree.
     */
    public void testEditTrackerStatusArtifactDependency()
        throws Exception
    {
        // create trackers in the new project
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(),
            "testA" + generateRandomString(5), "Test Tracker A", "First test tracker", null, null, false, new UserSessionKey[]{});
        TrackerDO trackerB = mTrackerService.createTrackerFolder(mProjectData.key(),
            "testB" + generateRandomString(5), "Test Tracker B", "Second test tracker", null, null, false, new UserSessionKey[]{});


        // add open, pending. close statuses
        Map trackerAStatusMap = new HashMap();

        // Tracker A keeps the usual three statuses, with Pending counted as Open and Closed as
        // Close.
        trackerAStatusMap.put("Open", "Open");
        trackerAStatusMap.put("Pending", "Open");
        trackerAStatusMap.put("Closed", "Close");
        // setupStatusField replaces the status values with these entries, marks Open as default
        // and returns the stored field.
        FieldDO statusField = setupStatusField(trackerA.key(), trackerAStatusMap, "Open");
        //verify that status are set.
        verifyStatusValueClasses(statusField, trackerAStatusMap);

        // tracker B status configuration.
        String statusB = "STATUS_B";
        // Tracker B adds STATUS_B as a fourth open status and makes it the default.
        Map trackerBStatusMap = new HashMap();
        trackerBStatusMap.put("Open", "Open");
        trackerBStatusMap.put("Pending", "Open");
        trackerBStatusMap.put(statusB, "Open");
        trackerBStatusMap.put("Closed", "Close");
        // statusField now refers to tracker B's status field, so the later setFieldData1 calls
        // change tracker B.
        statusField = setupStatusField(trackerB.key(), trackerBStatusMap, statusB);
        // The Pending value object is taken from tracker B's stored field, so changing its class
        // and saving statusField edits the stored value.
        FieldValueDO pendingValue = verifyStatusValueClasses(statusField, trackerBStatusMap);

        //Now create artifacts in trackers with default status.
        ArtifactKey[] artifactsA = createArtifacts(2, trackerA, "Open");
        // Both trackers get two artifacts with status Open.
        ArtifactKey[] artifactsB = createArtifacts(2, trackerB, "Open");

        // now link some of them
        mTrackerService.createOrEditDependency(artifactsA[0], artifactsA[1], "A dependency", new UserSessionKey[] {});
        // The links form the chain A0 → A1 → B0 → B1, crossing from tracker A into tracker B at A1
        // → B0.
        mTrackerService.createOrEditDependency(artifactsA[1], artifactsB[0], "A dependency", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifactsB[0], artifactsB[1], "A dependency", new UserSessionKey[] {});

        //setup statuses of artifacts in B to pending and statusB
        setArtifactStatus(artifactsB[0], "Pending");
        // B0 becomes Pending and its child B1 becomes STATUS_B, both counted as open.
        setArtifactStatus(artifactsB[1], statusB);

        //now try to change Pending to Close - should fail
        pendingValue.setValueClass("Close");
        // Making Pending Close would close B0 while its child B1 (STATUS_B) is still open, so the
        // save must be refused.
        try
        {
            // A dependency error is the only accepted outcome; fail throws an assertion error,
            // which this catch does not trap.
            mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});
            fail("Pending status should not be allowed to changed to METASTATUS_CLOSE");
        }
        catch (DependencyViolationException e)
        {

        }
        //now change statusB to Closed
        setArtifactStatus(artifactsB[1], "Closed");
        //now try again
        statusField = mFieldService.getFieldData(trackerB.key(), "status", new UserSessionKey[] {});
        // The field is re-read so the change starts from stored state, not the object whose
        // earlier save failed.
        pendingValue = (FieldValueDO) retrieveStatusValueMap(statusField).get("Pending");
        pendingValue.setValueClass("Close");
        // B1 is now Closed, so B0 can be closed through Pending's class change; its parent A1
        // stays open, which is allowed.
        mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});

        /*** now try the other way around, change Pending to Open -- should fail ***/
        //setup the scenario again. All artifacts linked to artifact 1 is closed
        setArtifactStatus(artifactsA[1], "Closed");
        // change pending in Tracker B to Open
        statusField = mFieldService.getFieldData(trackerB.key(), "status", new UserSessionKey[] {});
        // A1 is closed now and B0 is Pending (class Close); making Pending Open would leave B0
        // open under a closed parent.
        pendingValue = (FieldValueDO) retrieveStatusValueMap(statusField).get("Pending");
        pendingValue.setValueClass("Open");
        // 1st try change it to open in db -- should fail -- since there is at least 1 linked artifact that is not open
        try
        {
            // Expected to be refused for that reason.
            mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});
            fail("Pending status should not be allowed to changed to METASTATUS_OPEN");
        }
        catch (DependencyViolationException e)
        {

        }
        //change status of artifact so that all artifact linked to artifact 1 is open and try again
        setArtifactStatus(artifactsA[1], "Open");
        // A1 is open again, so reopening B0 no longer conflicts with its parent.
        statusField = mFieldService.getFieldData(trackerB.key(), "status", new UserSessionKey[] {});
        Map fieldValueMap = retrieveStatusValueMap(statusField);
        pendingValue = (FieldValueDO) fieldValueMap.get("Pending");
        pendingValue.setValueClass("Open");
        // STATUS_B is also set to Open; no artifact uses it any more since B1 is Closed, so it
        // does not affect the check.
        FieldValueDO statusBValue = (FieldValueDO) fieldValueMap.get("STATUS_B");
        statusBValue.setValueClass("Open");
        try
        {
            // Any dependency error here fails the test, since the linked artifacts now agree.
            mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});
        }
        catch (DependencyViolationException e)
        {
            fail("status should be allowed to changed to METASTATUS_OPEN");
        }

        // Switching both back to Close succeeds: B0 closes with its only child B1 already closed.
        statusField = mFieldService.getFieldData(trackerB.key(), "status", new UserSessionKey[] {});
        fieldValueMap = retrieveStatusValueMap(statusField);
        pendingValue = (FieldValueDO) fieldValueMap.get("Pending");
        pendingValue.setValueClass("Close");
        statusBValue = (FieldValueDO) fieldValueMap.get("STATUS_B");
        statusBValue.setValueClass("Close");
        try
        {
            // Expected to pass; a dependency error here fails the test.
            mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});
        }
        catch (DependencyViolationException e)
        {
            fail("status should be allowed to changed to METASTATUS_CLOSED");
        }

    }


    /**
     * @throws Exception
     */
    public void testEditTrackerStatusArtifactDependency2()
        throws Exception
    {
        // create trackers in the new project
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(),
            "testA" + generateRandomString(5), "Test Tracker A", "First test tracker", null, null, false, new UserSessionKey[]{});
        // Tracker B will have only statuses counted as closed, E and F.
        TrackerDO trackerB = mTrackerService.createTrackerFolder(mProjectData.key(),
            "testB" + generateRandomString(5), "Test Tracker B", "Second test tracker", null, null, false, new UserSessionKey[]{});

        String statusA = "STATUS_A";
        String statusB = "STATUS_B";
        String statusC = "STATUS_C";
        String statusD = "STATUS_D";
        String statusE = "STATUS_E";
        String statusF = "STATUS_F";
        // add 4 statuses to Tracker A
        Map statusMapA = new HashMap();
        // Tracker A has A, C and D counted as Open and B as Close, with A as default.
        statusMapA.put(statusA, "Open");
        statusMapA.put(statusB, "Close");
        statusMapA.put(statusC, "Open");
        statusMapA.put(statusD, "Open");
        // The returned field is reused for the first class change below; its value objects come
        // from the stored field.
        FieldDO trackerAStatusField = setupStatusField(trackerA.key(), statusMapA, statusA);

        Map statusMapB = new HashMap();
        // setupStatusField submits only these two values, so tracker B has no open status.
        statusMapB.put(statusE, "Close");
        statusMapB.put(statusF, "Close");
        // E is the default; the returned field is not kept because the test re-reads tracker B's
        // field later.
        setupStatusField(trackerB.key(), statusMapB, statusE);

        //Now create artifacts in trackers with default status.
        ArtifactKey[] artifactsA = createArtifacts(7, trackerA, statusA);
        // Tracker A gets seven artifacts and tracker B three; each is then set to a specific
        // status below.
        ArtifactKey[] artifactsB = createArtifacts(3, trackerB, statusE);

        // Statuses: A0=A (open), A1=B (closed), A2=C (open), A3=C (open), A4=B (closed), A5=B
        // (closed), A6=D (open).
        setArtifactStatus(artifactsA[0], statusA);
        setArtifactStatus(artifactsA[1], statusB);
        setArtifactStatus(artifactsA[2], statusC);
        setArtifactStatus(artifactsA[3], statusC);
        setArtifactStatus(artifactsA[4], statusB);
        setArtifactStatus(artifactsA[5], statusB);
        setArtifactStatus(artifactsA[6], statusD);
        setArtifactStatus(artifactsB[0], statusF);
        setArtifactStatus(artifactsB[1], statusF);
        // B0 and B1 are F and B2 is E, so every tracker B artifact starts closed.
        setArtifactStatus(artifactsB[2], statusE);


        // now link some of them
        mTrackerService.createOrEditDependency(artifactsA[0], artifactsA[6], "A dependency", new UserSessionKey[] {});
        // A0 is the parent of A6, A1, B1 and A2; A3 is the parent of A4.
        mTrackerService.createOrEditDependency(artifactsA[0], artifactsA[1], "A dependency", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifactsA[0], artifactsB[1], "A dependency", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifactsA[0], artifactsA[2], "A dependency", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifactsA[3], artifactsA[4], "A dependency", new UserSessionKey[] {});

        // B2 is the parent of B0 and A5; B2 and all its children start closed.
        mTrackerService.createOrEditDependency(artifactsB[2], artifactsB[0], "A dependency", new UserSessionKey[] {});
        // This link crosses trackers, tying tracker A's status B (on A5) to tracker B's closed
        // parent B2.
        mTrackerService.createOrEditDependency(artifactsB[2], artifactsA[5], "A dependency", new UserSessionKey[] {});

        //now try to change all the status from open to close //try to propagate at the same time: B status Close ->Open should fail
        Map fvMap = getStatusFieldValueDOMap(trackerAStatusField);
        // The map is built from the field set up earlier, so these objects are the ones saved with
        // trackerAStatusField.
        FieldValueDO statusADO = (FieldValueDO) fvMap.get(statusA);
        FieldValueDO statusBDO = (FieldValueDO) fvMap.get(statusB);
        FieldValueDO statusDDO = (FieldValueDO) fvMap.get(statusD);
        assertEquals("Wrong status A class", "Open", statusADO.getValueClass());
        assertEquals("Wrong status B class", "Close", statusBDO.getValueClass());
        assertEquals("Wrong status D class", "Open", statusDDO.getValueClass());

        // Closing A while reopening B is refused: A0 would close with A2 (C, still open) as a
        // child, and A5 and A1 would become open under closed parents.
        statusADO.setValueClass("Close");
        statusBDO.setValueClass("Open");
        statusDDO.setValueClass("Close");

        try
        {
            // Expected to be refused with a dependency error.
            mTrackerService.setFieldData1(trackerAStatusField, new UserSessionKey[] {});
            fail("Should not be able to change meta status");
        }
        catch (DependencyViolationException e)
        {

        }
        // Pauses 1.5 seconds between the refused change and the next attempt.
        Thread.sleep(1500);

        /*** now try only to propagate (stop at changing parent) - should pass ****/
        FieldDO statusField = mFieldService.getFieldData(trackerA.key(), "status", new UserSessionKey[] {});
        // The field is re-read so the next change starts from the stored classes, which must still
        // be unchanged after the refusal.
        fvMap = getStatusFieldValueDOMap(statusField);
        statusADO = (FieldValueDO) fvMap.get(statusA);
        FieldValueDO statusCDO = (FieldValueDO) fvMap.get(statusC);
        statusDDO = (FieldValueDO) fvMap.get(statusD);
        assertEquals("Wrong status A class", "Open", statusADO.getValueClass());
        assertEquals("Wrong status C class", "Open", statusCDO.getValueClass());
        assertEquals("Wrong status D class", "Open", statusDDO.getValueClass());
        // Closing A, C and D together passes: A0 closes with A6 (D), A1 (B), B1 (F) and A2 (C) all
        // closed, and A3 closes with A4 (B) closed.
        statusADO.setValueClass("Close");
        statusCDO.setValueClass("Close");
        statusDDO.setValueClass("Close");
        Thread.sleep(1500);
        // Saves the three class changes for tracker A.
        mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});

        /**** now try from B (first change b status) ****/
        statusField = mFieldService.getFieldData(trackerB.key(), "status", new UserSessionKey[] {});
        fvMap = getStatusFieldValueDOMap(statusField);
        // E is expected to still be counted as closed before the change.
        FieldValueDO statusEDO = (FieldValueDO) fvMap.get(statusE);
        assertEquals("Wrong status E class", "Close", statusEDO.getValueClass());
        statusEDO.setValueClass("Open");
        // Reopening E reopens B2; its children B0 and A5 are closed and it has no parent, so an
        // open parent with closed children is accepted.
        mTrackerService.setFieldData1(statusField, new UserSessionKey[] {});

    }

    /**
     * @param feldToMap
     * @return map from field value to its FieldValueDO
     */
    private Map getStatusFieldValueDOMap(FieldDO feldToMap)
    {
        // Maps each value name to its value object; a repeated name keeps the last object.
        FieldValueDO[] fieldValues = feldToMap.getFieldValues();
        Map fvMap = new HashMap(fieldValues.length);
        for (int i = 0; i < fieldValues.length; i++)
        {
            FieldValueDO fieldValue = fieldValues[i];
            // Objects are stored as returned, so edits through the map change the field's own
            // values.
            fvMap.put(fieldValue.getValue(), fieldValue);
        }
        return fvMap;
    }

    /**
     * @param trackerKey
     * @param newStatusValues
     * @param defaultStatus
     * @return
     * @throws Exception
     */
    private FieldDO setupStatusField(TrackerKey trackerKey, Map newStatusValues, String defaultStatus)
        throws Exception
    {
        // Reads the current status field; returned as is when the map is null or empty.
        FieldDO statusField = mFieldService.getFieldData(trackerKey, "status",
            new UserSessionKey[] { });
        //add custom values to the status field
        if (newStatusValues != null && newStatusValues.size() > 0)
        {
            //gather the current values
            Map fieldValueDOMap = new HashMap();
            // Existing value ids are collected by name so values that are kept reuse their ids and
            // are updated rather than recreated.
            FieldValueDO[] fieldValues = statusField.getFieldValues();
            for (int i = 0; i < fieldValues.length; i++)
            {
                FieldValueDO fieldValue = fieldValues[i];
                // Maps a value name to its id.
                fieldValueDOMap.put(fieldValue.getValue(), fieldValue.getId());
            }
            List statusValues = new ArrayList();
            for (Iterator it = newStatusValues.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry entry = (Map.Entry) it.next();
                String statusValue = (String) entry.getKey();
                String statusValueClass = (String) entry.getValue();
                FieldValueDO newValue = new FieldValueDO();
                // Names not already present get no id, so the server creates them.
                if (fieldValueDOMap.containsKey(statusValue))
                {
                    newValue.setId((FieldValueKey) fieldValueDOMap.get(statusValue));
                }
                newValue.setValue(statusValue);
                newValue.setValueClass(statusValueClass);
                newValue.setType(FieldValueType.getType());
                // Exactly the entry whose name equals defaultStatus is marked default;
                // defaultStatus must be non-null when the map has entries.
                newValue.setIsDefault(defaultStatus.equals(statusValue));
                statusValues.add(newValue);
            }
            // Only the map's entries are submitted, so existing values not named in the map are
            // not part of the saved list; submission order follows the map's iteration order.
            statusField.setFieldValues((FieldValueDO[]) statusValues.toArray(new FieldValueDO[statusValues.size()]));
            // Saved through the tracker service's setFieldData1.
            mTrackerService.setFieldData1(statusField, new UserSessionKey[] { });
            // Re-read so the returned field carries the server-assigned ids of new values.
            statusField = mFieldService.getFieldData(trackerKey, "status",
                new UserSessionKey[] { });
        }
        return statusField;
    }

    /**
     * @param statusField
     * @param expectedValueToValueClassMap
     */
    private FieldValueDO verifyStatusValueClasses(FieldDO statusField, Map expectedValueToValueClassMap)
    {
        // Returns the Pending value object, or null when the field has none.
        FieldValueDO pendingValue = null;
        FieldValueDO[] statusFieldValues = statusField.getFieldValues();
        // The field must have exactly as many values as the map has entries.
        assertEquals("Wrong number of status values", expectedValueToValueClassMap.size(), statusFieldValues.length);
        for (int i = 0; i < statusFieldValues.length; i++)
        {
            FieldValueDO statusFieldValue = statusFieldValues[i];
            if ("Pending".equals(statusFieldValue.getValue()))
            {
                pendingValue = statusFieldValue;
            }
            // Each value's class must equal the map's entry for its name; a value name absent from
            // the map would be compared against null.
            assertEquals("Incorrect status value class", expectedValueToValueClassMap.get(statusFieldValue.getValue()),
                statusFieldValue.getValueClass());
        }
        return pendingValue;
    }

    /**
     * @param statusField
     * @return
     * @throws Exception
     */
    private Map retrieveStatusValueMap(FieldDO statusField)
        throws Exception
    {
        // Same mapping as getStatusFieldValueDOMap: value name to value object.
        FieldValueDO[] statusFieldValues = statusField.getFieldValues();
        Map statusFieldValueMap = new HashMap();
        for (int i = 0; i < statusFieldValues.length; i++)
        {
            FieldValueDO statusFieldValue = statusFieldValues[i];
            // A repeated value name keeps the last object.
            statusFieldValueMap.put(statusFieldValue.getValue(), statusFieldValue);
        }
        return statusFieldValueMap;
    }

    /**
     * @param artifactId
     * @param status
     * @throws Exception
     */
    private void setArtifactStatus(ArtifactKey artifactId, String status)
        throws Exception
    {
        //change artifact status
        ArtifactDO artifactDO = mTrackerService.getArtifactData(artifactId, new UserSessionKey[]{});
        // Reads, sets the status and saves; the dependency rules are applied by the save.
        artifactDO.setStatus(status);
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[] {});
        CoreService coreService = ServiceUtil.getCoreService();
        // Gets the key of the transaction that ran the save.
        TransactionKey transactionKey = coreService.getTransactionKey();

        // The lock manager is told that this transaction ended and then clears locks of finished
        // transactions, so later updates in the same test start without this save's locks;
        // modifyArtifactStatus skips this step.
        ItemLockManager itemLockManager = ItemLockManager.getInstance();
        itemLockManager.notifyTransactionEnd(transactionKey);
        // Called after notifyTransactionEnd, so this transaction's locks count as finished.
        itemLockManager.removeFinishedTransactionLocks();
    }

    /**
     * @param tracker
     * @param username
     * @throws Exception
     */
    private void giveTestUserTrackerEditPermission(TrackerDO tracker, String username)
        throws Exception
    {
        // Creates a role per tracker, grants tracker_edit on that tracker's folder, and adds the
        // user to the role in the tracker's project.
        RBACService rbacService = ServiceUtil.getRBACService();
        // The tracker's guid in the title keeps role names distinct when called for two trackers.
        RoleDO roleDO = rbacService.createRole("Edit Tracker Role for " + tracker.getId().getGuid(),
            tracker.getPath().getProjectPath(), "edit permission", new UserSessionKey[] {});
        Resource trackerAResource = new Resource("folder", tracker.getPath().getFolderPathString());
        // The cluster is scoped to this tracker's folder only.
        rbacService.addCluster(roleDO.key(), "tracker_edit", trackerAResource, new UserSessionKey[] {});
        // Role membership is granted in the tracker's project.
        rbacService.addUser(username, roleDO.key(), tracker.getPath().getProjectPath(), new UserSessionKey[] {});
    }

    /**
     * @param numArtifacts
     * @param tracker
     * @param status
     * @return
     * @throws Exception
     */
    private ArtifactKey[] createArtifacts(int numArtifacts, TrackerDO tracker, String status)
        throws Exception
    {
        // Creates numArtifacts artifacts with the given status, priority 3 and points equal to
        // their index, returning their keys in creation order.
        ArtifactKey[] artifacts = new ArtifactKey[numArtifacts];
        for (int i = 0; i < artifacts.length; i++)
        {
            // The title includes the index and tracker guid so artifacts stay distinguishable.
            ArtifactDO art = createArtifact(tracker.key(), "New artifact" + i + " for " + tracker.getId().getGuid(),
                status, 3, i, null);
            artifacts[i] = art.key();
        }
        return artifacts;
    }

    /**
     * Checks that a child's dependency count goes 0, 1, 0 as a parent link is created and removed.
     */
    public void testArtifactDependencyCountAndDeletion()
        throws Exception
    {
        // create trackers in the new project
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(), "test1", "Test Tracker A",
            "First test tracker", null, null, false, new UserSessionKey[] {});

        // add some artifacts to each tracker;
        ArtifactKey[] artifacts = createArtifacts(2, trackerA, "Open");

        // No links yet, so artifact 1 has zero dependencies.
        assertEquals("Wrong number of dependencies", 0, mTrackerService.getDependencyCount(artifacts[1],
            new UserSessionKey[] {}));

        // Create the dependency and count again
        mTrackerService.createOrEditDependency(artifacts[0], artifacts[1], "A dependency", new UserSessionKey[] {});
        // After artifact 0 becomes its parent, the count is one.
        assertEquals("Wrong number of dependencies", 1, mTrackerService.getDependencyCount(artifacts[1],
            new UserSessionKey[] {}));

        // Removing the link returns the count to zero.
        mTrackerService.removeDependency(artifacts[0], artifacts[1], new UserSessionKey[] {});
        assertEquals("Wrong number of dependencies", 0, mTrackerService.getDependencyCount(artifacts[1],
            new UserSessionKey[] {}));

    }
    
    /**
     * Creates an artifact already linked as a child of an existing one and checks the link from
     * both sides.
     */
    public void testCreateNewArtifactWithRelation()
    	throws Exception 
    {
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(), "testA" + generateRandomString(5),
                "Test Tracker A", "First test tracker", null, null, false, new UserSessionKey[] {});
        
        ArtifactDO artifact = createArtifact(trackerA.key(), "Test Artifact A", "Open", 2, 0, null);
        
        // The existing artifact's key and "NEW_DEPENDENCY_CHILD" make the new artifact its child.
        ArtifactDO artifactChild = mTrackerService.createNewArtifactWithRelation(trackerA.key(), null,
                "Test Artifact B", "Test Artifact B", null, null, "Open", null, 2, 10, 10,
                false, null, null, null, null, artifact.key(),
                "NEW_DEPENDENCY_CHILD", "dependency description", null, new UserSessionKey[]{});
        
        // The parent must have exactly one child, the new artifact.
        ArtifactKey[] childKeys = mTrackerService.getArtifactChildKeys(artifact.key(), new UserSessionKey[]{});
        assertEquals(childKeys.length, 1);
        assertEquals(childKeys[0], artifactChild.key());
        
        ArtifactKey parentKey = mTrackerService.getArtifactParentKey(artifactChild.key(), new UserSessionKey[]{});
        assertEquals(parentKey, artifact.key());
        
        // The link is removed before both artifacts are deleted.
        mTrackerService.removeDependency(artifact.key(), artifactChild.key(), new UserSessionKey[]{});
        mTrackerService.deleteArtifact(artifact.key(), new UserSessionKey[]{});
        mTrackerService.deleteArtifact(artifactChild.key(), new UserSessionKey[]{});
    }
    
    /**
     * Same as the relation test above but also sets a team on the new child and checks the team
     * reads back.
     */
    public void createNewArtifactWithRelationAndTeamField()
    	throws Exception 
    {
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(), "testA" + generateRandomString(5),
                "Test Tracker A", "First test tracker", null, null, false, new UserSessionKey[] {});
        //Create Team-1
        TeamService teamService = ServiceUtil.getTeamService();
        // The team is created in the setUp project using the current session key guid.
        Team team = teamService.create("testTeamForDepen",
                "testTeamDescForDepen", mProjectData.getId().toString(), "team-root", null,
                null, null, new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
        
        ArtifactDO artifact = createArtifact(trackerA.key(), "Test Artifact A", "Open", 2, 0, null);
        
        // This overload takes a TeamKey built from the team id as its third argument.
        ArtifactDO artifactChild = mTrackerService.createNewArtifactWithRelation(trackerA.key(), null,
                new TeamKey(team.getId()), "Test Artifact B", "Test Artifact B", null, null, "Open", null, 2, 10, 10,
                false, 0, false, null, null, null, null, artifact.key(),
                "NEW_DEPENDENCY_CHILD", "dependency description", null, new UserSessionKey[]{});
        
        ArtifactKey[] childKeys = mTrackerService.getArtifactChildKeys(artifact.key(), new UserSessionKey[]{});
        assertEquals(childKeys.length, 1);
        assertEquals(childKeys[0], artifactChild.key());
        
        ArtifactKey parentKey = mTrackerService.getArtifactParentKey(artifactChild.key(), new UserSessionKey[]{});
        assertEquals(parentKey, artifact.key());
        
        // The child is re-read so the team id comes from stored data.
        ArtifactDO artiDo = mTrackerService.getArtifactData(artifactChild.key(), new UserSessionKey[]{});
        Team teamData = teamService.getTeamData(artiDo.getTeamId().getGuid(), new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
        assertNotNull(teamData);
        assertEquals("Check Team Id", team.getId() , teamData.getId());
        assertEquals("Check Team Title", "testTeamForDepen" , teamData.getTitle());
        assertEquals("Check Team Desc", "testTeamDescForDepen" , teamData.getDescription());
       
        // Link removed before deleting both artifacts.
        mTrackerService.removeDependency(artifact.key(), artifactChild.key(), new UserSessionKey[]{});
        mTrackerService.deleteArtifact(artifact.key(), new UserSessionKey[]{});
        mTrackerService.deleteArtifact(artifactChild.key(), new UserSessionKey[]{});
        
        
    }

    /**
     * Checks that a parent cannot be closed while a child is open, and that a child cannot be
     * reopened under a closed parent.
     */
    public void testArtifactDependencyStatusChangeConstraints()
        throws Exception
    {

        // create trackers in the new project
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(), "test1", "Test Tracker A",
            "First test tracker", null, null, false, new UserSessionKey[] {});

        // add some artifacts to each tracker;
        ArtifactKey[] artifacts = createArtifacts(4, trackerA, "Open");

        // Confirms the default statuses first: Open in class Open and Closed in class Close.
        FieldDO statusField = mFieldService.getFieldData(trackerA.key(), "status", new UserSessionKey[] {});
        HashMap fieldValueToValueClassMap = new HashMap();
        FieldValueDO[] statusFieldValues = statusField.getFieldValues();
        for (int i = 0; i < statusFieldValues.length; i++)
        {
            FieldValueDO statusFieldValue = statusFieldValues[i];
            fieldValueToValueClassMap.put(statusFieldValue.getValue(), statusFieldValue.getValueClass());
        }
        // The rules below depend on these classes.
        assertEquals("Status open should be class open", fieldValueToValueClassMap.get("Open"), "Open");
        assertEquals("Status close should be class close", fieldValueToValueClassMap.get("Closed"), "Close");

        // Links: a0 → a1, a1 → a2 and a1 → a3.
        mTrackerService.createOrEditDependency(artifacts[0], artifacts[1], "A dependency", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifacts[1], artifacts[2], "A dependency", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifacts[1], artifacts[3], "A dependency", new UserSessionKey[] {});

        // first close a3;
        modifyArtifactStatus(artifacts[3], "Closed");
        // try to close a1; this should throw an exception if the a2 is not closed
        try
        {
            // Refused because child a2 is still open.
            modifyArtifactStatus(artifacts[1], "Closed");
            fail("Should not be able to close a1 (" + artifacts[1] + ") with child open");
        }
        catch (DependencyViolationException e)
        {
        }
        // close a2
        modifyArtifactStatus(artifacts[2], "Closed");
        // now try to close a1 again
        modifyArtifactStatus(artifacts[1], "Closed");
        // reopen a3
        try
        {
            // Refused because its parent a1 is closed; a0 stays open throughout, showing a closed
            // child under an open parent is fine.
            modifyArtifactStatus(artifacts[3], "Open");
            fail("Should not be able to open a3 (" + artifacts[3] + ") with parent opened");
        }
        catch (DependencyViolationException e)
        {
        }

    }

    /**
     * @param artifactId
     * @param status
     * @throws Exception
     */
    private void modifyArtifactStatus(ArtifactKey artifactId, String status)
        throws Exception
    {
        // Reads, sets the status and saves; unlike setArtifactStatus, it leaves the lock manager
        // alone.
        ArtifactDO a3 = mTrackerService.getArtifactData(artifactId, new UserSessionKey[] {});
        a3.setStatus(status);
        mTrackerService.setArtifactData(a3, new UserSessionKey[] {});
    }

    /**
     * Checks that the child list of an artifact returns exactly its direct children with
     * descriptions, ids, type name and story points.
     */
    public void testGetDependencyList()
        throws Exception
    {
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(), "tgdl_"
            + generateRandomString(5), "Test Tracker A", "First test tracker", null, null, false, new UserSessionKey[] {});

        // Five open artifacts with points 0 to 4.
        ArtifactKey[] artifacts = createArtifacts(5, trackerA, "Open");

        // Test for no dependencies
        RelationshipList dependencyList = mTrackerService.getChildDependencyList(artifacts[1], false, false,
            new UserSessionKey[]
            {

            });
        // Before any link, artifact 1 has no children.
        assertEquals("Should not have any dependencies", 0, dependencyList.size());

        // Set up dependencies
        mTrackerService.createOrEditDependency(artifacts[1], artifacts[2], "Parent of 2", new UserSessionKey[] {});
        // Artifact 1 gets children 2 and 3; links 2 → 4 and 4 → 0 exist too but are not direct
        // children of 1.
        mTrackerService.createOrEditDependency(artifacts[1], artifacts[3], "Parent of 3", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifacts[2], artifacts[4], "A dependency", new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artifacts[4], artifacts[0], "A dependency", new UserSessionKey[] {});

        // Prepare test data
        Relationship type = ArtifactDependencyRelationship.getRelationship();
        // Expected rows keyed by target id; each matched row is removed so a duplicate or
        // unexpected row fails.
        HashMap expectedArtifact1Children = new HashMap();

        ArtifactDependencyRow child = new ArtifactDependencyRow();
        child.setForwardDescription("Parent of 2");
        child.setOriginId(artifacts[1]);
        child.setTargetId(artifacts[2]);
        child.setRelationshipTypeName(type.getName());
        ArtifactDO childArtifactDO = mTrackerService.getArtifactData(artifacts[2],
            new UserSessionKey[]
            { });
        // Story points are read back from the stored child rather than assumed.
        child.setTargetStoryPoints(childArtifactDO.getPoints());
        expectedArtifact1Children.put(child.getTargetId(), child);

        child = new ArtifactDependencyRow();
        child.setForwardDescription("Parent of 3");
        child.setOriginId(artifacts[1]);
        child.setTargetId(artifacts[3]);
        child.setRelationshipTypeName(type.getName());
        childArtifactDO = mTrackerService.getArtifactData(artifacts[3],
            new UserSessionKey[]
            { });
        child.setTargetStoryPoints(childArtifactDO.getPoints());
        expectedArtifact1Children.put(child.getTargetId(), child);

        // Both flags are set to true for this listing; exactly two rows are expected.
        dependencyList = mTrackerService.getChildDependencyList(artifacts[1], true, true, new UserSessionKey[]
        { });
        assertEquals("Wrong number of dependencies", 2, dependencyList.size());
        for (int i = 0; i < dependencyList.size(); i++)
        {
            ArtifactDependencyRow actualRow = (ArtifactDependencyRow) dependencyList.get(i);
            // remove returns null for an unexpected or repeated target, which the next assert
            // catches.
            ArtifactDependencyRow expectedRow = (ArtifactDependencyRow) expectedArtifact1Children.remove(actualRow
                .getTargetId());
            assertNotNull("Found unexpected dependency from " + actualRow.getOriginId() + " to target: "
                + actualRow.getTargetId(), expectedRow);
            assertEquals("Forward description wrong", expectedRow.getForwardDescription(), actualRow
                .getForwardDescription());
            assertEquals("Origin id wrong", expectedRow.getOriginId(), actualRow.getOriginId());
            assertEquals("Target id wrong", expectedRow.getTargetId(), actualRow.getTargetId());
            assertEquals("Type name wrong", expectedRow.getRelationshipTypeName(), actualRow.getRelationshipTypeName());
            assertEquals("Story points Wrong", expectedRow.getTargetStoryPoints(), actualRow.getTargetStoryPoints());
        }
        // Every expected row must have been matched.
        assertEquals("Expected dependency not found.", 0, expectedArtifact1Children.size());

    }

    /*
     * Verifies that the children of the given artifact are exactly the provided ids.
     */
    private void verifyChildren(ArtifactKey artifactId, Set childrenIds)
        throws NoSuchObjectException
    {
        // Reads the children and requires the same count as the set and that each child is in it.
        ArtifactKey[] actualChildren = mTrackerService.getArtifactChildKeys(artifactId, new UserSessionKey[] {});
        // Count equality plus membership means the sets match when children are not repeated.
        assertEquals("Wrong number of children for " + artifactId, childrenIds.size(), actualChildren.length);
        for (int i = 0; i < actualChildren.length; i++)
        {
            ArtifactKey childId = actualChildren[i];
            assertTrue("Found unexpected child artifact " + childId + " for " + artifactId,
                childrenIds.contains(childId));
        }
    }

    /*
     * Verifies that the parent of the given artifact is equal to the provided artifactId.
     */
    private void verifyParent(ArtifactKey artifactId, ArtifactKey parentId)
        throws NoSuchObjectException
    {
        // Passing null expects no parent at all.
        ArtifactKey actualParent = mTrackerService.getArtifactParentKey(artifactId, new UserSessionKey[] {});
        assertEquals("ParentId of artifact (" + artifactId + ") not correct", parentId, actualParent);
    }

    /**
     * Creates, reads, replaces as default and deletes folder preferences for one user and tracker.
     */
    public void testFolderPreferencesCRD()
        throws Exception
    {
        UserDO user = createTestUser("usr2");
        String username = user.getUsername();
        TrackerDO trackerData = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
            "Test Tracker Source", "this is a tracker created and used during junit tests.", null, null, false,
            new UserSessionKey[]
            { });
        TrackerKey trackerKey = trackerData.key();

        // Visible columns are stored in list order and read back as a comma-joined string.
        List visibleColumns = new ArrayList(4);

        visibleColumns.add("col_1");
        visibleColumns.add("col_2");
        visibleColumns.add("col_3");
        visibleColumns.add("col_4");

        List sortColumns = new ArrayList(2);
        sortColumns.add("col_3");
        sortColumns.add("col_2");

        // Sort orders pair by position with sort columns: col_3 ascending, col_2 descending.
        List sortOrders = new ArrayList(2);
        sortOrders.add(DataListSortOrder.ASCENDING);
        sortOrders.add(DataListSortOrder.DESCENDING);

        //Create the Tracker Pref
        FolderPreferenceDO createdFolderPreferenceDO = mTrackerService.createFolderPreference("Tracker Pref Name",
            trackerKey, username, visibleColumns, true, sortColumns, sortOrders,
            new UserSessionKey[]
            { });
        assertNotNull("createdFolderPreferenceDO must not be null", createdFolderPreferenceDO);

        //Read the Tracker Pref back out
        FolderPreferenceDO readFolderPreferenceDO = mTrackerService.getFolderPreferenceData(createdFolderPreferenceDO
            .getKey(),
            new UserSessionKey[]
            { });
        assertNotNull("readFolderPreferenceDO must not be null", readFolderPreferenceDO);

        //Compare the read Tracker Pref with the previously created Tracker Pref
        assertEqualFolderPreferenceDO(createdFolderPreferenceDO, readFolderPreferenceDO);
        // The preference was created with the default flag set.
        assertTrue("should be default preference", readFolderPreferenceDO.getDefaultPreference());

        //Check Order From VisibleColumns
        String[] columns = readFolderPreferenceDO.getVisibleColumns().split(",");
        // Splitting on commas gives the stored columns; the index checks below confirm order
        // col_1, col_2, col_3, col_4.
        List folderPreferenceColumnsList = Arrays.asList(columns);
        assertTrue("The column 1 is missed", folderPreferenceColumnsList.contains("col_1"));
        assertTrue("The column 2 is missed", folderPreferenceColumnsList.contains("col_2"));
        assertTrue("The column 3 is missed", folderPreferenceColumnsList.contains("col_3"));
        assertTrue("The column 4 is missed", folderPreferenceColumnsList.contains("col_4"));

        assertEquals("The column 1 is in wrong order", 0, folderPreferenceColumnsList.indexOf("col_1"));
        assertEquals("The column 2 is in wrong order", 1, folderPreferenceColumnsList.indexOf("col_2"));
        assertEquals("The column 3 is in wrong order", 2, folderPreferenceColumnsList.indexOf("col_3"));
        assertEquals("The column 4 is in wrong order", 3, folderPreferenceColumnsList.indexOf("col_4"));

        //Check Order From SortColumn
        String[] sortCols = readFolderPreferenceDO.getSortColumns().split(",");
        // Sort columns come back comma-joined in the same order as given.
        assertEquals("there should be 2 columns", 2, sortCols.length);
        assertEquals("col_3", sortCols[0]);
        assertEquals("col_2", sortCols[1]);

        //Check Order From SortOrder
        String[] sortOrds = readFolderPreferenceDO.getSortOrders().split(",");
        assertEquals("there should be 2 orders", 2, sortOrds.length);
        // Orders are stored by enum name.
        assertEquals(DataListSortOrder.ASCENDING.name(), sortOrds[0]);
        assertEquals(DataListSortOrder.DESCENDING.name(), sortOrds[1]);

        // A second default preference for the same user and tracker takes the default flag from
        // the first.
        FolderPreferenceDO created2FolderPreferenceDO = mTrackerService.createFolderPreference("Tracker Pref Name2",
            trackerKey, username, visibleColumns, true, sortColumns, sortOrders,
            new UserSessionKey[]
            { });
        // Confirm that the previous created preference is not default
        readFolderPreferenceDO = mTrackerService.getFolderPreferenceData(createdFolderPreferenceDO.getKey(),
            new UserSessionKey[]
            { });
        // The first preference loses its default flag.
        assertFalse("should not be default tracker preference", readFolderPreferenceDO.getDefaultPreference());

        // Confirm that the newly created preference is default
        FolderPreferenceDO read2FolderPreferenceDO = mTrackerService.getFolderPreferenceData(
            created2FolderPreferenceDO.getKey(),
            new UserSessionKey[]
            { });

        // The new one holds the default flag.
        assertTrue("should be default tracker preference", read2FolderPreferenceDO.getDefaultPreference());

        // The first preference is the one deleted.
        FolderPreferenceKey keyToDelete = readFolderPreferenceDO.getKey();
        //Delete the Tracker Pref
        mTrackerService.deleteFolderPreference(keyToDelete,
            new UserSessionKey[]
            { });
        //Read the deleted Tracker Pref, for check NoSuchObjectException
        try
        {
            // Reading it after deletion must throw NoSuchObjectException.
            mTrackerService.getFolderPreferenceData(keyToDelete,
                new UserSessionKey[]
                { });
            fail("NoSuchObjectException must be thrown after trying to load a deleted object");
        }
        catch (NoSuchObjectException e)
        {
            //This is expected exception
        }
    }

    /**
     * Changes name, user, tracker, sort settings and visible columns of a preference and checks
     * the stored result.
     */
    public void testFolderPreferencesUpdate()
        throws Exception
    {
        //Create the TrackerPreference to edit
        UserDO userNew = createTestUser("usr3");
        String usernameNew = userNew.getUsername();

        TrackerDO trackerNewData = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
            "Test New Tracker Source", "this is a new tracker created and used during junit tests.", null, null, false,
            new UserSessionKey[]
            { });
        TrackerKey trackerNewKey = trackerNewData.key();

        List visibleColumnsNew = new ArrayList(4);

        visibleColumnsNew.add("new_1");
        visibleColumnsNew.add("new_2");

        List sortColumnsNew = new ArrayList(2);
        sortColumnsNew.add("new_1");
        sortColumnsNew.add("new_2");

        List sortOrdersNew = new ArrayList(2);
        sortOrdersNew.add(DataListSortOrder.ASCENDING);
        sortOrdersNew.add(DataListSortOrder.ASCENDING);

        //Create the Preference
        FolderPreferenceDO folderPreferenceToEditDO = mTrackerService.createFolderPreference("New Tracker Pref Name",
            trackerNewKey, usernameNew, visibleColumnsNew, false, sortColumnsNew, sortOrdersNew, new UserSessionKey[] {});
        assertNotNull("folderPreferenceToEditDO must not be null", folderPreferenceToEditDO);

        // Create the user, Tracker for update with them in the previously created Tracker Preference
        UserDO userUpdate = createTestUser("usr4");
        String userUpdateName = userUpdate.getUsername();

        TrackerDO trackerUpdateData = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
            "Test Update Tracker Source", "this is another new tracker created and used during junit tests.", null,
            null, false,
            new UserSessionKey[]
            { });
        TrackerKey trackerUpdateKey = trackerUpdateData.key();

        List visibleColumnsUpdate = new ArrayList(4);

        visibleColumnsUpdate.add("col_1");
        visibleColumnsUpdate.add("col_2");
        visibleColumnsUpdate.add("col_3");
        visibleColumnsUpdate.add("col_4");

        // Change content of the DO
        folderPreferenceToEditDO.setName("Updated Tracker Pref Name");
        // Both the owning user and tracker move to the newly created ones.
        folderPreferenceToEditDO.setUserName(userUpdateName);
        folderPreferenceToEditDO.setFolderKey(trackerUpdateKey);

        // Sort settings use comma-joined strings here; they are not part of the comparison below.
        folderPreferenceToEditDO.setSortColumns("col_3,col_2");
        folderPreferenceToEditDO.setSortOrders(DataListSortOrder.ASCENDING.name() + "," + DataListSortOrder.DESCENDING.name());

        //Update the VisibleColumns
        mTrackerService.setFolderPreferenceData(folderPreferenceToEditDO, visibleColumnsUpdate,
            new UserSessionKey[]
            { });

        // Builds the expected visible column string locally: "col_1,col_2,col_3,col_4", with no
        // trailing comma.
        StringBuffer visibleColumnsStringBuffer = new StringBuffer();
        for (int i = 0; i < visibleColumnsUpdate.size(); i++)
        {
            visibleColumnsStringBuffer.append(visibleColumnsUpdate.get(i));
            if (i != (visibleColumnsUpdate.size() - 1))
            {
                visibleColumnsStringBuffer.append(",");
            }
        }
        // The expected string is put on the local object so assertEqualFolderPreferenceDO can
        // compare it with the stored one.
        folderPreferenceToEditDO.setVisibleColumns(visibleColumnsStringBuffer.toString());

        //Load the Tracker Preference
        FolderPreferenceDO readFolderPreferenceDO = mTrackerService.getFolderPreferenceData(folderPreferenceToEditDO
            .getKey(),
            new UserSessionKey[]
            { });
        assertNotNull("readFolderPreferenceDO must not be null", readFolderPreferenceDO);

        //Compare the loaded Preference with the previously prepared Tracker Pref DO
        assertEqualFolderPreferenceDO(folderPreferenceToEditDO, readFolderPreferenceDO);
    }

    /**
     * Creates five preferences for one user and tracker and checks the listing returns each with
     * matching fields.
     */
    public void testListFolderPreferences()
        throws Exception
    {
        // Five preferences, the last one marked default.
        final int folderPreferencesToCreate = 5;
        //Get the FolderPreferences for User
        UserDO user = createTestUser("usr3");
        String username = user.getUsername();

        TrackerDO trackerData = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
            "Test Tracker Source", "this is a tracker created and used during junit tests.", null, null, false,
            new UserSessionKey[]
            { });
        TrackerKey trackerKey = trackerData.key();

        // Listing before any are created must return an empty, non-null list.
        List emptyFolderPreferencesList = mTrackerService.listColumnPreferences(trackerKey, username, false,
            new UserSessionKey[]
            { });
        assertNotNull("The empty FolderPreferences list is null ", emptyFolderPreferencesList);
        assertEquals("The number of an empty FolderPreferences is != 0", 0, emptyFolderPreferencesList.size());

        List visibleColumns = new ArrayList();
        visibleColumns.add("A");
        visibleColumns.add("B");

        List sortColumns = new ArrayList(2);
        sortColumns.add("B");
        sortColumns.add("A");

        List sortOrders = new ArrayList(2);
        sortOrders.add(DataListSortOrder.DESCENDING);
        sortOrders.add(DataListSortOrder.ASCENDING);

        //Create N folder preferences
        List createdFolderPreferences = new ArrayList();
        // Each pass adds one more column, so preference i is built from A, B and new_col_0 through
        // new_col_i.
        for (int i = 0; i < folderPreferencesToCreate; i++)
        {
            // make last one a default preference
            boolean defaultPreference = false;
            if (i == (folderPreferencesToCreate - 1))
            {
                defaultPreference = true;
            }

            // The same list object is appended before each create.
            visibleColumns.add("new_col_" + i);

            // The last preference is created as default.
            FolderPreferenceDO newFolderPreferenceDO = mTrackerService.createFolderPreference("TrkPref_" + i,
                trackerKey, username, visibleColumns, defaultPreference, sortColumns, sortOrders,
                new UserSessionKey[]
                { });
            createdFolderPreferences.add(newFolderPreferenceDO);
        }

        //list the given FolderPreferences for the User
        FolderPreferenceList folderPreferencesList = mTrackerService.listColumnPreferences(trackerKey, username, false,
            new UserSessionKey[]
            { });
        assertNotNull("The FolderPreferences list is null", folderPreferencesList);
        // The listing must hold all five.
        assertEquals("The FolderPreferences size is wrong", createdFolderPreferences.size(), folderPreferencesList
            .size());

        //check each 
        for (int i = 0; i < folderPreferencesList.size(); i++)
        {
            FolderPreferenceRow readRow = (FolderPreferenceRow) folderPreferencesList.get(i);

            // Rows are turned into data objects so the shared comparison helper can be used.
            FolderPreferenceDO readDO = createFolderPreferenceDO(readRow);
            int j = 0;
            // Linear search by key; it relies on every listed preference being one created here.
            while (!((FolderPreferenceDO) createdFolderPreferences.get(j)).getKey().equals(readDO.getKey()))
            {
                j++;
            }
            FolderPreferenceDO createdDO = (FolderPreferenceDO) createdFolderPreferences.get(j);
            // Compares key, name, tracker, user and visible columns.
            assertEqualFolderPreferenceDO(readDO, createdDO);
        }

    }

    /**
     * Compares key, name, folder key, user and visible columns; sort settings and default flag are
     * not compared.
     */
    private void assertEqualFolderPreferenceDO(FolderPreferenceDO tpDO1, FolderPreferenceDO tpDO2)
    {
        assertEquals("Key Test ", tpDO1.getKey(), tpDO2.getKey());
        assertEquals("Name Test ", tpDO1.getName(), tpDO2.getName());
        assertEquals("Tracker Test ", tpDO1.getFolderKey(), tpDO2.getFolderKey());
        assertEquals("User Test ", tpDO1.getUserName(), tpDO2.getUserName());
        assertEquals("VisibleColumns Test ", tpDO1.getVisibleColumns(), tpDO2.getVisibleColumns());
    }

    /**
     * Copies key, name, folder, user, visible columns and default flag from a row; sort settings
     * are left unset.
     */
    private FolderPreferenceDO createFolderPreferenceDO(FolderPreferenceRow row)
    {
        FolderPreferenceDO folderPreferenceDO = new FolderPreferenceDO();
        folderPreferenceDO.setKey(row.getId());
        folderPreferenceDO.setName(row.getName());
        folderPreferenceDO.setFolderKey(row.getFolderKey());
        folderPreferenceDO.setUserName(row.getUserName());
        folderPreferenceDO.setVisibleColumns(row.getVisibleColumns());
        // The default flag is copied even though the comparison helper does not check it.
        folderPreferenceDO.setDefaultPreference(row.getDefaultPreference());
        return folderPreferenceDO;
    }

    /**
     * Checks planning tool settings: disabling with no field, enabling with a field, and refusing
     * enable without a field.
     */
    public void testPlanningToolConfiguration()
        throws Exception
    {
        // Disabled with no field is a valid saved state.
        mTrackerData.setIsPlanningToolEnabled(false);
        mTrackerData.setPlanningToolField(null);
        mTrackerService.setTrackerData(mTrackerData,
            new UserSessionKey[]
            { });
        TrackerDO newDO = mTrackerService.getTrackerData(mTrackerKey,
            new UserSessionKey[]
            { });
        assertEquals("planning Tool should be disabled",false, newDO.getIsPlanningToolEnabled());
        assertEquals("planning Tool Field should be null",null, newDO.getPlanningToolField());
        // A dropdown field is created to serve as the planning tool field.
        FieldDO planningToolField = mFieldService.createDropdownField(mTrackerData.key(), "Iteration", "IterationMemberName", "String",
            false, false, true, null, null, "helpText", new UserSessionKey[]{});
        //set enabled and planning tool field
        newDO.setIsPlanningToolEnabled(true);
        // Enabling the tool with this field is accepted and must read back equal.
        newDO.setPlanningToolField(planningToolField);
        mTrackerService.setTrackerData(newDO,
            new UserSessionKey[]{});
        //now retrieve DO again
        TrackerDO newDO2 = mTrackerService.getTrackerData(mTrackerKey,
            new UserSessionKey[]{});
        assertEquals("planning Tool should be enabled",true, newDO2.getIsPlanningToolEnabled());
        // The read field must equal the one created.
        assertEquals("planning Tool Field shouldn't be null",planningToolField, newDO2.getPlanningToolField());
        // enabling the tool without a field -- expect PlanningToolFieldMissingException
        newDO2.setIsPlanningToolEnabled(true);
        newDO2.setPlanningToolField(null);
        // Enabled with a null field must raise PlanningToolFieldMissingException.
        try{
            mTrackerService.setTrackerData(newDO2, new UserSessionKey[]{});
            fail("If planning too is enable PlanningToolField shouldn't be null");
        }
        catch(PlanningToolFieldMissingException e){}
        
    }
    
    /**
     * Clones a tracker into another project after disabling some source fields and checks which
     * fields come out disabled.
     */
    public void testCloneTrackerAcrossProject()
    	throws Exception
    {
    	// Builds the same source data as testCloneTracker, so assertFieldsData applies to this
    	// clone too.
    	setTrackerDetails();
        // Target is a fresh project.
        ProjectDO projectDO = createQuickTestProject("newTrck", false);
        
        // Disable some fields in the source tracker

        FieldDO[] originalFields = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[]{});
        // Disables every customizable field that is not required and saves each change.
        if (originalFields !=null)
        {
            for(int i =0; i < originalFields.length; i++)
            { 
                // The inner if is the body of the outer one, so only customizable, non-required
                // fields are disabled.
                if(isConfigurableField(originalFields[i]))
                	if(!originalFields[i].getIsRequired())
                {
                    originalFields[i].setIsDisabled(true);
                    mFieldService.setFieldData(originalFields[i], new UserSessionKey[]{});
                }
            }
        }
        
        //clone tracker across project
        TrackerDO clonedTrackerDO = mTrackerService.cloneTrackerAcrossProject(projectDO.key(), mTrackerKey,
            getRandomSfName("newTrck") + "Cloned", mTrackerData.getTitle() + "Cloned", mTrackerData.getDescription(),
            new UserSessionKey[]{});
        //cloned tracker data check
        assertEquals("clone tracker in wrong project", projectDO.key(), clonedTrackerDO.getProjectId());
        assertEquals("clone tracker has different title", mTrackerData.getTitle() + "Cloned", clonedTrackerDO.getTitle());
        assertEquals("clone tracker has different description", mTrackerData.getDescription(), clonedTrackerDO
            .getDescription());
        
        // make sure that only systemdefined and customizable fields are disabled in the cloned tracker

        FieldDO[] allFields = mFieldService.getAllFields(clonedTrackerDO.key(),
            new UserSessionKey[]
            { });
        // Any disabled field in the clone must be system-defined or customizable.
        if (allFields != null)
        {
            for (int i = 0; i < allFields.length; i++)
            {
                FieldDO fieldDO = allFields[i];

                // Enabled fields are not checked.
                if (fieldDO.getIsDisabled())
                {
                    assertTrue(isSystemDefinedOrConfigurableField(fieldDO));
                }

            }
        }
        // The custom, hierarchical and pattern fields built by setTrackerDetails must be copied
        // too.
        assertFieldsData(clonedTrackerDO);
        
    
    }
    
    // Customizable fields are fields that the end-user can change.
    private boolean isConfigurableField(FieldDO field)
    {
        // A field counts as customizable when the field service reports the type "customizable"
        // for its name.
        FieldService fieldService = ServiceUtil.getFieldService();
        return "customizable".equals(fieldService.getFieldType(field.getName(),
            new UserSessionKey[]
            { }));
    }
    
    // System Defined and Customizable fields are the fields that end-user can change.
    private boolean isSystemDefinedOrConfigurableField(FieldDO field)
    {
        // True when the field service reports "systemdefined" or "customizable" for the field
        // name.
        FieldService fieldService = ServiceUtil.getFieldService();
        return "systemdefined".equals(fieldService.getFieldType(field.getName(),
            new UserSessionKey[]
            { }))
            || "customizable".equals(fieldService.getFieldType(field.getName(),
                new UserSessionKey[]
                { }));
    }
    
    /**
     * Checks the dependency permission validator with a user who can edit only tracker A,
     * including a mixed case whose outcome follows a site setting.
     */
    public void testValidateCreateOrEditDependencyPermission()
    	throws Exception
    {
    	// Read first because the mixed case expects different results depending on this setting.
    	ConfigurationDO configDO = SfConfiguration.getConfiguration();
        // create trackers in the new project
        TrackerDO trackerA = mTrackerService.createTrackerFolder(mProjectData.key(), "tvdA_"
            + generateRandomString(5), "Test Tracker A", "First test tracker", null, null, false, new UserSessionKey[] {});
        TrackerDO trackerB = mTrackerService.createTrackerFolder(mProjectData.key(), "tvdB_"
            + generateRandomString(5), "Test Tracker B", "Second test tracker", null, null, false, new UserSessionKey[] {});

        // add some artifacts to each tracker;
        ArtifactKey[] artifactsA = createArtifacts(2, trackerA, "Open");
        ArtifactKey[] artifactsB = createArtifacts(2, trackerB, "Open");

        // Create a user and give this user edit permission to one tracker.
        UserDO testUser = createTestUser("test");
        // The restricted user stays current for the rest of the test; tearDown restores the admin.
        mAuthenticationService.setCurrentUser(testUser);
        // Edit rights only on tracker A.
        giveTestUserTrackerEditPermission(trackerA, testUser.getUsername());
        
        // Run validator here:
        // Case 1: All artifacts belong to the tracker displays in the UI and user has edit permission
        mTrackerService.validateCreateOrEditDependency(artifactsA[0], artifactsA[1], new UserSessionKey[]{});
        
        // Case 2: All artifacts do not belong to the tracker displays in the UI and user has edit permission
        try
        {
            // Both artifacts are in tracker B, where the user cannot edit, so validation must be
            // refused.
            mTrackerService.validateCreateOrEditDependency(artifactsB[0], artifactsB[1], new UserSessionKey[]{});
            fail("Validate should throw a RBACPermissionDeniedException.");
        }
        catch (RBACPermissionDeniedException e)
        {
            // Expected
        }
        
        // Case 3: Two found artifact, one does not belong to the tracker displays in the UI and one does; user has edit permission
        try
        {
            // One artifact in each tracker: passes when the setting allows dependencies with one
            // edit permission, and must throw otherwise.
            mTrackerService.validateCreateOrEditDependency(artifactsA[0], artifactsB[0], new UserSessionKey[]{});
            if(!configDO.getIsEnableDependencyWithOneEditPermission())
            {
                fail("Validate should throw a RBACPermissionDeniedException.");
            }
        }
        catch (RBACPermissionDeniedException e)
        {
            // A refusal is only accepted when the setting is off.
            if(configDO.getIsEnableDependencyWithOneEditPermission())
            {
                fail("Validate shouldn't throw a RBACPermissionDeniedException.");
            }
        }
    }
    
    /**
     * Checks that the description read by its own call equals the one given at creation.
     */
    public void testGetArtifactDescription() throws Exception {

        // create an Artifact

        String originalDescription = "Test service method  - 'getArtifactDescription'";

        // Long overload with 0 points and assigned to "nobody".
        ArtifactDO artifact = mTrackerService.createArtifact(mTrackerKey, null, "title", originalDescription, null,
                null, "Open", null, 3, 10, 10, 10, false, 0, "nobody", null, null, null, null,
                new UserSessionKey[] { });

        // Retrieving description via getArtifactDescription
        String retrievedDescription = mTrackerService.getArtifactDescription(artifact.key(),
                new UserSessionKey[] {});
        assertEquals("Artifact description mismatch", originalDescription, retrievedDescription);
    }
    
    /**
     * Verifies the filters computed for saved searches over a fixed set of artifacts.
     * 
     * @throws Exception
     */
    public void getArtifactSearchFilters()
    throws Exception
    {
        // Need to be site admin to get all users
        UserDO testSuperUser = createTestSuperUser("supr");
        // A super user is made current so all users can be seen and listed.
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // All artifacts below are submitted by this user, which the "submitted by me" check relies
        // on.
        authenticationService.setCurrentUser(testSuperUser);
        String titleSearchTerm = "searchtitle";
        String descSearchTerm = "searchdesc";
        String allTextSearchTerm = "searchall";
        
        // assign the 'my' artifact to the default tracker user. 
        giveEditPermissionToAssignedUser(mUserData.getUsername());
        
        // set up searchable category fields
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[]{});
        // Category values Bug, Feature and the all-text term let the category field act as a
        // searchable text field.
        FieldValueDO categoryBug = new FieldValueDO();
        categoryBug.setType(FieldValueType.getType());
        categoryBug.setValue("Bug");
        FieldValueDO categoryFeature = new FieldValueDO();
        categoryFeature.setType(FieldValueType.getType());
        categoryFeature.setValue("Feature");
        FieldValueDO categoryAllText = new FieldValueDO();
        categoryAllText.setType(FieldValueType.getType());
        categoryAllText.setValue(allTextSearchTerm);
        // The category values are replaced and saved.
        categoryField.setFieldValues(new FieldValueDO[]{categoryBug, categoryFeature, categoryAllText});
        mFieldService.setFieldData(categoryField, new UserSessionKey[]{});
        
        // Create 4 artifacts carrying the search terms in title, description or category.
        ArtifactDO[] artifactsDO = new ArtifactDO[4];
        // Timestamp before any artifact, used as the start of the modified-date range.
        Date beforeCreationOfArtf0 = new Date();
        // The pauses separate timestamps so each date boundary falls cleanly between artifact
        // creations.
        Thread.sleep(1500);
        // Create an artifact
        
        //an artifact for the default tracker
        artifactsDO[0] = mTrackerService.createArtifact(mTrackerData.key(), titleSearchTerm + " in artf1", "artf1 description has " + descSearchTerm,
            null, categoryBug.getValue(), "Open", null, 2, 0, false, mUserData.getUsername(), null, null, null, null, new UserSessionKey[]{ });
        // artf0 has the title term, description term and category Bug; artf1 has the description
        // term in its title and the all-text term in its description.
        artifactsDO[1] = mTrackerService.createArtifact(mTrackerData.key(), "artf2 " + descSearchTerm, "description2 has " + allTextSearchTerm, null, null, "Pending",
            null, 3, 0, false, null, null, null, null, null, new UserSessionKey[] { });
        Thread.sleep(1500);
        // delay between creating artifact 2 and 3 for testing modified dates for saved search
        Date afterCreationOfArtf1 = new Date();
        Thread.sleep(1500);
        // artf2 has the title term, category equal to the all-text term, status Closed and the
        // super user as assignee.
        artifactsDO[2] = mTrackerService.createArtifact(mTrackerData.key(), "artf3 also has " + titleSearchTerm, "description2", null,
            categoryAllText.getValue(), "Closed", null, 3, 0, false, testSuperUser.getUsername(), null, null, null, null, new UserSessionKey[] {});
        Thread.sleep(1500);
        // delay between creating artifact 3 and 4 for testing submit dates for saved search
        Date afterCreationOfArtf2 = new Date();
        Thread.sleep(1500);
        // artf3 has the all-text term in its title, the description term in its description and
        // category Feature.
        artifactsDO[3] = mTrackerService.createArtifact(mTrackerData.key(), "title for artf4 " + allTextSearchTerm,
            "artf4 should be searchable by " + descSearchTerm, null, categoryFeature.getValue(), "Pending", null, 2, 0, false,
            null, null, null, null, null, new UserSessionKey[]{});
        
        // another tracker for the cross-tracker and non-standard field tests
        TrackerDO tracker2 = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"), "Test Tracker2",
            "This is for testing of cross tracker filters", null, null, false, new UserSessionKey[]{});
        // A second tracker with text, dropdown, multi-select, user and date flex fields tests
        // cross-tracker and flex-field searches.
        TrackerKey tracker2Key = tracker2.key();
        String textFlexFieldName = "text1";
        mTrackerService.addField(tracker2Key, textFlexFieldName, FieldDisplayType.TEXT, 30, 1, false, false, false, null, null, null, null, null, new UserSessionKey[] {});
        String dropdownFlexFieldName = "dropdown1";
        String[] dropdownFlexFieldValues = new String[] {"dv1", "dv2", "dv3"};
        mTrackerService.addField(tracker2Key, dropdownFlexFieldName, FieldDisplayType.DROPDOWN, 30, 1, false, false, false, dropdownFlexFieldValues, null, null, null, null, new UserSessionKey[] {});
        String multiFlexFieldName = "multi1";
        String[] multiFlexFieldValues = new String[] {"mv1", "mv2", "mv3"};
        mTrackerService.addField(tracker2Key, multiFlexFieldName, FieldDisplayType.MULTISELECT, 30, 1, false, false, false, multiFlexFieldValues, null, null, null, null, new UserSessionKey[] {});
        String userFlexFieldName = "user1";
		// The user field accepts all users.
		mTrackerService.addUserField(tracker2Key, userFlexFieldName, 30, false, false, false, null, "user_all", null, new UserSessionKey[] {});
        String dateFlexFieldName = "date1";
		mTrackerService.addDateField(tracker2Key, dateFlexFieldName, false, false, false, null, new UserSessionKey[] {});
		// This date is stored on one tracker2 artifact and used as both ends of the date search.
		Date tracker2Artf1Date = new Date();
        // artifact for a second tracker
		ArtifactDO[] artifacts2DO = new ArtifactDO[3];
        ValueMap flexFields = new ValueMap();
		// tracker2 artifact 0 has the title term and the super user in the user field.
		flexFields.putUserKeys(userFlexFieldName, new UserKey[] {testSuperUser.key()});
		artifacts2DO[0] = mTrackerService.createArtifact(tracker2Key, titleSearchTerm + " in artf1", "tracker2 artf1 description has " + descSearchTerm,
				null, null, "Open", null, 2, 0, false, mUserData.getUsername(), null, flexFields, null, null, new UserSessionKey[]{});
		flexFields = new ValueMap();
		flexFields.put(dropdownFlexFieldName, new String[]{dropdownFlexFieldValues[1]});
		// Artifact 1 has dropdown dv2, multi values mv1 and mv2, and the date.
		flexFields.put(multiFlexFieldName, new String[]{multiFlexFieldValues[0], multiFlexFieldValues[1]});
		flexFields.putDate(dateFlexFieldName, tracker2Artf1Date);
		artifacts2DO[1] = mTrackerService.createArtifact(tracker2Key, "tracker2 artf2 " + descSearchTerm, "description2 has " + allTextSearchTerm, null, null, "Pending", null, 3, 0, false, null, null, flexFields, null, null, new UserSessionKey[] {});
		flexFields = new ValueMap();
		// Artifact 2 has the all-text term in the text flex field, dropdown dv3 and multi values
		// mv2 and mv3.
		flexFields.put(textFlexFieldName, allTextSearchTerm);
		flexFields.put(dropdownFlexFieldName, new String[]{dropdownFlexFieldValues[2]});
		flexFields.put(multiFlexFieldName, new String[]{multiFlexFieldValues[1], multiFlexFieldValues[2]});
		artifacts2DO[2] = mTrackerService.createArtifact(tracker2Key, "tracker2 artf3 " + descSearchTerm, "description3", null, null, "Pending", null, 3, 0, false, null, null, flexFields, null, null, new UserSessionKey[] {});

        // The searches below run only after the base class's event and search queue waits return.
        waitForEmptyEventQueue();
        waitForEmptySearchQueue();

        // get mapping from field name to field
        Map fieldNameToDOMap = getFieldNameToDOMap();
        
        // cross tracker basic search 
        validateCrossTrackersSearch(titleSearchTerm, artifactsDO, tracker2, artifacts2DO);

        // Expects title term in artf0 and artf2, description term in artf0 and artf3, and the
        // all-text term in artf1, artf2 and artf3.
        validateTextSearch(titleSearchTerm, descSearchTerm, allTextSearchTerm, artifactsDO);
        
        // Priority 2 matches artf0 and artf3; "any" must match all four.
        assertFieldValueAndAny(mTrackerKey, "priority", "priorities", String.valueOf(2), artifactsDO, artifactsDO[0], artifactsDO[3]);

        FieldDO statusField = (FieldDO)fieldNameToDOMap.get("status");
		// Pending matches artf1 and artf3.
		assertFieldValueAndAny(mTrackerKey, "status", statusField.getName(), "Pending", artifactsDO, artifactsDO[1], artifactsDO[3]);

		categoryField = (FieldDO)fieldNameToDOMap.get("category");
        assertFieldValueAndAny(mTrackerKey, "category", categoryField.getName(), categoryBug.getValue(), artifactsDO, artifactsDO[0]);

        // submit dates between the creation of artifact 2 and artifact 3
        SearchOrFilterFieldMap searchFields = new SearchOrFilterFieldMap();
        // Submitted between after-artf1 and after-artf2 matches only artf2.
        searchFields.putStringValues("submittedDateOption", new String[] {"dateRange"});
        searchFields.putDateValue("submittedAfter", afterCreationOfArtf1);
        searchFields.putDateValue("submittedBefore", afterCreationOfArtf2);
        assertExpectedArtifacts(mTrackerKey, "standard submit date", searchFields, artifactsDO[2]);

        // mo dates for 1 and 2
        searchFields = new SearchOrFilterFieldMap();
        // Modified between before-artf0 and after-artf1 matches artf0 and artf1.
        searchFields.putStringValues("lastModifiedDateOption", new String[] {"dateRange"});
        searchFields.putDateValue("lastModifiedAfter", beforeCreationOfArtf0);
        searchFields.putDateValue("lastModifiedBefore", afterCreationOfArtf1);
        assertExpectedArtifacts(mTrackerKey, "standard modified date", searchFields, artifactsDO[0], artifactsDO[1]);

        // relative mo dates
        searchFields = new SearchOrFilterFieldMap();
        // Modified within the last month matches all four.
        searchFields.putStringValues("lastModifiedDateOption", new String[] {"relativeDates"});
        searchFields.putStringValues("lastModifiedPeriodOption", new String[] {"withinTheLast"});
        searchFields.putStringValues("lastModifiedPeriods", new String[] {"months"});
        searchFields.putStringValues("lastModifiedNumberOfPeriods", new String[] {"1"});
        assertExpectedArtifacts(mTrackerKey, "relative last modified date", searchFields, artifactsDO);

        // Assigned to the current user or mUserData matches artf0 and artf2; submitted by the
        // current user matches all four.
        validateAssignedToAndSubmittedBy(artifactsDO);

        // flex field tests
        searchFields = new SearchOrFilterFieldMap();
        // In tracker2, the all-text term is in artifact 1's description and artifact 2's text flex
        // field.
        searchFields.putStringValues("searchText", new String[]{allTextSearchTerm});
        searchFields.putBooleanValue("inAllTextFields", true);
        assertExpectedArtifacts(tracker2Key, "all text for text flex", searchFields, artifacts2DO[1], artifacts2DO[2]);

        // dv3 matches only artifact 2.
        assertFieldValueAndAny(tracker2Key, "dropdown", dropdownFlexFieldName, dropdownFlexFieldValues[2], 
        		artifacts2DO, artifacts2DO[2]);
        
        // mv2 matches artifacts 1 and 2.
        assertFieldValueAndAny(tracker2Key, "multi", multiFlexFieldName, multiFlexFieldValues[1], 
        		artifacts2DO, artifacts2DO[1], artifacts2DO[2]);

        searchFields = new SearchOrFilterFieldMap();
        // The user field is searched by user guid; only artifact 0 has the super user.
        searchFields.putStringValues(userFlexFieldName, new String[]{testSuperUser.key().getGuid()});
        assertExpectedArtifacts(tracker2Key, "user", searchFields, artifacts2DO[0]);

        searchFields = new SearchOrFilterFieldMap();
        // Date range from and to the same date matches artifact 1.
        searchFields.putDateValue("%fr%" + dateFlexFieldName, tracker2Artf1Date);
        searchFields.putDateValue("%to%" + dateFlexFieldName, tracker2Artf1Date);
        assertExpectedArtifacts(tracker2Key, "date", searchFields, artifacts2DO[1]);

    }
    
    /**
     * Creates a role with tracker_edit on every resource and adds the user to it in the setUp
     * project.
     */
    private void giveEditPermissionToAssignedUser(String userName) throws Exception {
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO role1 = rbacService.createRole(getRandomSfName("role"), mProjectData.getPath(), "Test role",
            new UserSessionKey[]{});
        // The wildcard resource covers every tracker.
        rbacService.addCluster(role1.key(), "tracker_edit", Resource.WILDCARD,
            new UserSessionKey[]{});
        // Uses the base class helper to add the user to the role.
        addUser(userName, role1.key(), mProjectData.getPath());
    }
    
    /**
     * @param titleSearchTerm
     * @param artifactsDO
     * @param tracker2DO
     * @param artifacts2DO
     */
    private void validateCrossTrackersSearch(String titleSearchTerm, ArtifactDO[] artifactsDO, TrackerDO tracker2DO, ArtifactDO[] artifacts2DO)
    	throws Exception
    {
        // cross tracker title search
        SearchOrFilterFieldMap searchFields = new SearchOrFilterFieldMap();
        // Title search across trackers: artf0 and artf2 in the first tracker and artifact 0 in
        // tracker2.
        searchFields.putStringValues("searchText", new String[]{titleSearchTerm});
        searchFields.putBooleanValue("inTitle", true);
        // Searches from tracker2's parent folder; assertExpectedArtifacts lists project-wide when
        // that key is a TrackerAppFolderKey.
        assertExpectedArtifacts(tracker2DO.getParentFolderId(), "cross title", searchFields, 
            artifactsDO[0], artifactsDO[2], artifacts2DO[0]);
        
    }
    
    /**
     * @param artifactsDO
     */
    private void validateAssignedToAndSubmittedBy(ArtifactDO[] artifactsDO)
    	throws Exception
    {
    	// counted for default tracker
    	SearchOrFilterFieldMap searchFields = new SearchOrFilterFieldMap();
        // "me" is the super user; the second name is mUserData, so artf2 and artf0 match.
        searchFields.putStringValues("assignedTo", new String[]{"me", mUserData.getUsername()});
        assertExpectedArtifacts(mTrackerKey, "assigned to", searchFields, artifactsDO[0], artifactsDO[2]);

        searchFields = new SearchOrFilterFieldMap();
        // Every artifact was created by the current super user.
        searchFields.putStringValues("submittedBy", new String[] {"me"});
        assertExpectedArtifacts(mTrackerKey, "submitted", searchFields, artifactsDO);

    }
    
    /**
     * @param titleSearchTerm
     * @param descSearchTerm
     * @param allTextSearchTerm
     * @param artifactsDO
     */
    private void validateTextSearch(String titleSearchTerm, String descSearchTerm, String allTextSearchTerm,
    		ArtifactDO[] artifactsDO)
		throws Exception
    {
    	// title search
        SearchOrFilterFieldMap searchFields = new SearchOrFilterFieldMap();
        // Title term in artf0 and artf2 only.
        searchFields.putStringValues("searchText", new String[]{titleSearchTerm});
        searchFields.putBooleanValue("inTitle", true);
        assertExpectedArtifacts(mTrackerKey, "title", searchFields, artifactsDO[0], artifactsDO[2]);


        searchFields = new SearchOrFilterFieldMap();
        // Description term in artf0 and artf3; artf1 has it only in its title.
        searchFields.putStringValues("searchText", new String[] {descSearchTerm});
        searchFields.putBooleanValue("inDescription", true);
        assertExpectedArtifacts(mTrackerKey, "description", searchFields, artifactsDO[0], artifactsDO[3]);

        searchFields = new SearchOrFilterFieldMap();
        // All-text term in artf1's description, artf3's title and artf2's category.
        searchFields.putStringValues("searchText", new String[] {allTextSearchTerm});
        searchFields.putBooleanValue("inAllTextFields", true);
        assertExpectedArtifacts(mTrackerKey, "all text", searchFields, artifactsDO[1], artifactsDO[3], artifactsDO[2]);

        

    }
    
    /**
     * @param folderId
     * @param label
     * @param fieldName
     * @param fieldValue
     * @param expectedArtifactsForAnyValue
     * @param expectedArtifactsForSpecificValue
     * @throws Exception
     */
    private void assertFieldValueAndAny(FolderKey folderId, String label, String fieldName, String fieldValue, 
    		ArtifactDO[] expectedArtifactsForAnyValue, ArtifactDO... expectedArtifactsForSpecificValue)
    	throws Exception
    {
        // First searches for the specific value and expects only the given artifacts.
        SearchOrFilterFieldMap searchFields = new SearchOrFilterFieldMap();
        searchFields.putStringValues(fieldName, new String[]{fieldValue});
        assertExpectedArtifacts(folderId, label, searchFields, expectedArtifactsForSpecificValue);
        searchFields = new SearchOrFilterFieldMap();
        // Then searches with the literal "any" and expects the full set passed in.
        searchFields.putStringValues(fieldName, new String[]{"any"});
        assertExpectedArtifacts(folderId, "any " + label, searchFields, expectedArtifactsForAnyValue);
   }
    
    /**
     * @return
     * @throws NoSuchObjectException
     */
    private Map getFieldNameToDOMap()
        throws NoSuchObjectException
    {
        // Maps field name to field for mTrackerData; a repeated name keeps the last field.
        Map fieldNameToDOMap = new HashMap();
        FieldService fieldService = ServiceUtil.getFieldService();
        FieldDO[] fields = fieldService.getAllFields(mTrackerData.key(),
            new UserSessionKey[]
            { });
        for (int j = 0; j < fields.length; j++)
        {
            FieldDO field = fields[j];
            // Keyed by field name.
            fieldNameToDOMap.put(field.getName(), field);
        }
        return fieldNameToDOMap;
    }
    
    /**
     * @param folderId
     * @param label
     * @param searchFields
     * @param expectedArtifacts
     * @throws Exception
     */
    private void assertExpectedArtifacts(FolderKey folderId, String label, SearchOrFilterFieldMap searchFields, ArtifactDO... expectedArtifacts)
    	throws Exception
    {
    	// Saves a public search with the given fields, gets its filters and lists matching
    	// artifacts, then checks each expected artifact is present and the count matches.
    	ArtifactDetailList list;
        SearchService searchService = ServiceUtil.getSearchService();
        // The label also names the saved search.
        SearchOrFilterDO searchDO =  searchService.createSearchOrFilter(folderId, label + " search", "public_search", searchFields,
            new UserSessionKey[]{});
        // Filters are computed from the saved search's key.
        Filter filters = mTrackerService.getArtifactSearchFilters(searchDO.key(), new UserSessionKey[]{});

        // test two cases with the filter -- cross tracker and switch tracker
        
        if(folderId instanceof TrackerAppFolderKey)
        {
            // A tracker app folder key lists artifacts across the whole project.
            FolderDO appFolderDO = mCoreService.getFolderData(folderId, new UserSessionKey[]{});
        	list = mTrackerService.listArtifactsDetailed(appFolderDO.getProjectId(),
                filters, true, null, new UserSessionKey[]{});
        }
        else
        {
        	// Any other key is treated as a single tracker.
        	list = mTrackerService.listArtifactsDetailed((TrackerKey) folderId, filters,
                null, false, new UserSessionKey[]{});
        }

        StringBuffer actualArtifactsBuf = new StringBuffer();
        Map<ArtifactKey, ArtifactRow> artifactIdToRowMap = new HashMap<ArtifactKey, ArtifactRow>();
        // Actual ids are collected for lookup and for the failure message.
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Object artifact = iterator.next();
            ArtifactRow artifactRow = (ArtifactRow) artifact;
            artifactIdToRowMap.put(artifactRow.getId(), artifactRow);
            actualArtifactsBuf.append(",").append(artifactRow.getId().getGuid());
        }
        StringBuffer expectedArtifactsBuf = new StringBuffer();
        // Each expected artifact must appear in the results.
        for (ArtifactDO expectedArtifact : expectedArtifacts)
        {
            expectedArtifactsBuf.append(" ").append(expectedArtifact.key().getGuid());
            ArtifactRow foundArtf = artifactIdToRowMap.get(expectedArtifact.key());
            assertNotNull("Expected artifact not found in (" + actualArtifactsBuf.toString() + "): " + 
                    expectedArtifact.key().getGuid(), foundArtf);
        }
        // The result count must equal the expected count, so extra matches fail.
        assertEquals("Wrong number of artifacts found. expected:" + expectedArtifactsBuf.toString() + ", actual:" + 
            actualArtifactsBuf.toString(), expectedArtifacts.length, list.getRowCount());
    }
    
    /**
     * Creates a role holding one operation on one resource, adds the user to the project and then
     * assigns the role there.
     */
    private void grantPermission(String username, Operation operation, Resource resource)
        throws Exception
    {
        RBACService rbacService = ServiceUtil.getRBACService();
        // A random suffix keeps role names distinct across calls.
        RoleDO roleData = rbacService.createRole("Test Role " + getRandomSfName("role"), mProjectData.getPath(),
            "test permissionst",
            new UserSessionKey[]
            { });
        // The user is added as a project member before the role is assigned to them in the
        // project.
        rbacService.addOperation((RoleKey) roleData.getId(), operation, resource,
            new UserSessionKey[]
            { });

        // Add the user to the project
        mCoreService.addProjectMember(mProjectData.key(), username,
            new UserSessionKey[]
            { });

        // Assign the role to the user
        rbacService.addUser(username, (RoleKey) roleData.getId(), mProjectData.getPath(),
            new UserSessionKey[]
            { });
    }
}

package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Covers listing a tracker's artifacts, in both the detailed and the arranged form, with
 * single-value and multi-select flex fields, and checks that a deleted artifact drops out of every
 * lookup.
 */
public class TrackerService2Test extends SfServerCactusTestCase {
    private TrackerKey mTrackerKey = null;
    private TrackerService mTrackerService = null;
    private AuthenticationService mAuthenticationService = null;
    private ProjectDO mProjectData = null;
    private TrackerDO mTrackerData = null;

    // verifies that the orders of the given artifacts in the given ArtifactList
    // are correct
    private void verifyMyAssignedArtifacts(ArtifactList myAssignedArtifacts, ArtifactDO[] createdArtifacts)
            throws Exception {
        // The count is checked first, so the loop below never calls iter.next() past the end of
        // the list.
        assertEquals("Incorrect count of artifacts assigned to me", createdArtifacts.length,
                myAssignedArtifacts.getRowCount());
        Iterator iter = myAssignedArtifacts.iterator();
        for (int i = 0; i < createdArtifacts.length; i++) {
            ArtifactDO createdArtifact = createdArtifacts[i];
            ArtifactDetailRow row = (ArtifactDetailRow) (iter.next());
            // compare artifacts
            assertEquals("Highest priority listed first, lowest last", new Integer(i + 1), row.getPriority());
            assertEquals("Artifact summary matches", createdArtifact.getTitle(), row.getTitle());
            assertEquals("priority should match", new Integer(createdArtifact.getPriority()), row.getPriority());
            assertEquals("title should match", createdArtifact.getTitle(), row.getTitle());

            // check the tracker's project information
            assertEquals("Project name should match", mProjectData.getTitle(), row.getProjectTitle());
            assertEquals("Project path should match", mProjectData.getPath().getPathString(), row
                    .getProjectPathString());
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

        // This must run first. The tracker, project and service fields are used right away, and
        // nothing in this test assigns them.
        setUpSession(true);
        // add the fields
        fld1_1 = mTrackerService.addField(mTrackerKey, "First Test Field",
                FieldDisplayType.DROPDOWN, 3, 1, true, false, false,
                new String[]{"foo1", "default1", "bar1", "baz1"},
                new String[]{"default1"}, null, null, null, new UserSessionKey[0]);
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
        // The getter name is built from the field's member name by upper-casing its first letter,
        // so a member name "abc" gives "getAbc".
        String methodName1 = "get" + fld1_1.getMemberName().substring(0, 1).toUpperCase()
                + fld1_1.getMemberName().substring(1);
        String methodName2 = "get" + fld1_2.getMemberName().substring(0, 1).toUpperCase()
                + fld1_2.getMemberName().substring(1);
        String methodName3 = "get" + fld1_3.getMemberName().substring(0, 1).toUpperCase()
                + fld1_3.getMemberName().substring(1);
        // Keys are the display names, the same keys the ValueMaps and getFlexFields() use.
        // getMethod throws if the row class has no such getter, which fails the test before any
        // artifact is created.
        fieldMethods.put(fld1_1.getName(), ArtifactDetailRow.class.getMethod(methodName1, (Class[]) null));
        fieldMethods.put(fld1_2.getName(), ArtifactDetailRow.class.getMethod(methodName2, (Class[]) null));
        fieldMethods.put(fld1_3.getName(), ArtifactDetailRow.class.getMethod(methodName3, (Class[]) null));

        values1 = new ValueMap();
        values1.put("First Test Field", "foo1");
        values1.put("Second Test Field", "foo2");
        values1.put("Third Test Field", "I am a text field");
        values1.put(multiSelectName1, new String[]{"multiSelectValue1", "multiSelectValue3"});
        values1.put(multiSelectName2, new String[]{"foobar1"});
        // An empty array covers a multi-select field that has no values chosen.
        values1.put(multiSelectName3, new String[0]);

        artifact1 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 1", "Test 1", null,
                        null, "Open", null, 5, 10, false, "nobody", null, values1, null, null,
                        new UserSessionKey[0]);

        // Artifact 2 leaves out "Second Test Field" and multi-select 2. The rows are checked
        // against the flex fields returned on the created artifact, not against this map, so those
        // fields are compared with whatever the service stored for them.
        values2 = new ValueMap();
        values2.put("First Test Field", "bar1");
        values2.put("Third Test Field", "I am blank.");
        values2.put(multiSelectName1, new String[]{"multiSelectValue1"});
        values2.put(multiSelectName3, new String[]{"Last value"});
        artifact2 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 2", "Test 2", null,
                        null, "Open", null, 1, 6, false, "nobody", null, values2, null, null,
                        new UserSessionKey[0]);

        // Artifact 3 sets no multi-select values at all.
        values3 = new ValueMap();
        values3.put("First Test Field", "baz1");
        values3.put("Second Test Field", "bar2");
        values3.put("Third Test Field", "I am not blank.");
        artifact3 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 3", "Test 3", null,
                        null, "Open", null, 1, 15, false, "nobody", null, values3, null, null,
                        new UserSessionKey[0]);

        detailList = mTrackerService.listArtifactsDetailed(mTrackerData.key(),
                null, null, false, new UserSessionKey[0]);
        // The tracker must start empty, because exactly the three artifacts created above are
        // expected.
        assertEquals("ArtifactDetailList should have 3 rows", 3, detailList.size());

        // Rows are matched by id rather than by position, so the order of the listing does not
        // matter. A row with any other id fails the test.
        for (Iterator iterator = detailList.iterator(); iterator.hasNext();) {
            ArtifactDetailRow detailRow = (ArtifactDetailRow) iterator.next();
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
     * Checks one detailed row against the artifact it came from. Every non-multi-select flex field
     * name on the artifact must have a getter in fieldMethods. Otherwise the lookup yields null
     * and the invoke call throws.
     */
    private void validateArtifactRow(
            ArtifactDO artifact,
            ArtifactDetailRow detailRow,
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

        // The loop walks the artifact's own stored flex fields, so every field the service reports
        // is checked, including ones the test never set.
        ValueMap fieldValues = artifact.getFlexFields();
        for (Iterator fieldIter = fieldValues.keySet().iterator(); fieldIter.hasNext();) {
            String fieldName = (String) fieldIter.next();

            // Multi-select values are read from the row's getMultiselect() map by field name. The
            // other fields are read through the getters collected in fieldMethods.
            if (multiSelectFieldNames.contains(fieldName)) {
                String expectedValues[] = (String[]) fieldValues.get(fieldName);
                String values[] = (String[]) detailRow.getMultiselect().get(fieldName);
                if (expectedValues == null)
                    assertNull(title + ": expected null values for " + fieldName, values);
                assertTrue(title + ": wrong values for " + fieldName,
                        compareArrays(expectedValues, values));
            } else {
                Method getMethod = (Method) fieldMethods.get(fieldName);
                String rowValue = (String) getMethod.invoke(detailRow, (Object[]) null);
                // Single-value fields are kept as arrays in the ValueMap, so only the first
                // element is compared with the getter's string.
                assertEquals(title + " " + fieldName, (Object) fieldValues.get(fieldName)[0], (Object) rowValue);
            }
        }
    }

    /**
     * Arranged rows return every flex field, single-value or multi-select, as an array in
     * getFlexFields(). Because of that, each field is compared as an array and no getter lookup is
     * needed.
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
            String values[] = (String[]) detailRow.getFlexFields().get(fieldName);
            if (expectedValues == null)
                assertNull(title + ": expected null values for " + fieldName, values);
            assertTrue(title + ": wrong values for " + fieldName,
                    compareArrays(expectedValues, values));
        }
    }

    /**
     * Builds the same fields and artifacts as testListArtifactDetail, then checks them through
     * listArtifactsDetailedArranged instead.
     */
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

        // As above, this must run before the tracker fields are used.
        setUpSession(true);
        // add the fields
        fld1_1 = mTrackerService.addField(mTrackerKey, "First Test Field",
                FieldDisplayType.DROPDOWN, 3, 1, true, false, false,
                new String[]{"foo1", "default1", "bar1", "baz1"},
                new String[]{"default1"}, null, null, null, new UserSessionKey[0]);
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
        artifact1 =
                mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 1", "Test 1", null,
                        null, "Open", null, 5, 10, false, "nobody", null, values1, null, null,
                        new UserSessionKey[0]);

        values2 = new ValueMap();
        values2.put("First Test Field", "bar1");
        values2.put("Third Test Field", "I am blank.");
        values2.put(multiSelectName1, new String[]{"multiSelectValue1"});
        values2.put(multiSelectName3, new String[]{"Last value"});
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


        detailArrangedList =
                mTrackerService.listArtifactsDetailedArranged(mTrackerData.key(),
                        null, new UserSessionKey[0]);
        // The tracker must start empty, because exactly three rows are expected.
        assertEquals("ArtifactDetailArrangedList should have 3 rows", 3, detailArrangedList.size());

        // Rows are matched by id, so the order of the listing does not matter. An unknown id fails
        // the test.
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

    /**
     * This test builds its own user, project and tracker rather than relying on setUpSession.
     */
    public void testDeleteArtifact() throws Exception {
        // create a user
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);

        // add a project
        ProjectDO projectData = createTestProject("proj");

        // add a tracker
        String trackerName = "testTracker";
        String folderTitle = "Test Tracker";
        String folderDescription = "this is a tracker created and used during junit tests.";
        TrackerDO trackerDO = mTrackerService.createTrackerFolder(
                projectData.key(), trackerName, folderTitle,
                folderDescription, null, null, false, new UserSessionKey[0]);

        // add an artifact using Tracker Service
        ArtifactDO artifact1 = createArtifact(trackerDO.key(), "New artifact", "Open", 3);
        // A second artifact is kept. With it, the listing checks can tell "the deleted artifact is
        // filtered out" apart from "the tracker is empty".
        ArtifactDO artifact2 = createArtifact(trackerDO.key(), "New artifact 2", "Open", 4);

        // delete artifact using TrackerService
        mTrackerService.deleteArtifact(artifact1.key(),new UserSessionKey[0]);

        // try to get artifact data using TrackerService.getArtifactData()
        try {
            // Any exception here counts as success. fail() throws an Error, not an Exception, so
            // the catch below cannot swallow it.
            mTrackerService.getArtifactData(artifact1.key(),new UserSessionKey[0]);
            fail("Artifact data should not be available for deleted artifact");
        } catch (Exception e) {
        }

        // try to get the artifact back using listArtifacts
        ArtifactList artifactList = mTrackerService.listArtifacts(trackerDO.key(), null,new UserSessionKey[0]);
        // Exactly one row may remain, and it must be the artifact that was not deleted.
        assertEquals("No artifacts should be returned in listArtifacts() call", 1, artifactList.size());
        ArtifactRow art = (ArtifactRow) artifactList.get(0);
        assertEquals(artifact2.getId(), art.getId());

        // try to get the artifact back using listArtifactsDetailed
        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsDetailed(trackerDO.key(), null, null, false,new UserSessionKey[0]);
        // The detailed listing must exclude the deleted artifact in the same way.
        assertEquals("No artifacts should be returned in listArtifactsDetailed() call", 1, artifactDetailList.size());
        ArtifactDetailRow detailArt = (ArtifactDetailRow) artifactDetailList.iterator().next();
        assertEquals(artifact2.getId(), detailArt.getId());
    }

}

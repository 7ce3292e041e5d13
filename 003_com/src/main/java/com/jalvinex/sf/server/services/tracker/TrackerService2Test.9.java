package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.filter.ArtifactMultiselectFilter;
import com.jalvinex.sf.common.filter.FieldValueFilter;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Cactus test of TrackerService listing calls: filtering on single-select and multiselect values,
 * and choosing which columns come back. Each test builds its own project and tracker, so expected
 * result counts include no other artifacts.
 */
public class TrackerService2Test extends SfServerCactusTestCase {

    private UserDO mUserData = null;
    private TrackerService mTrackerService = null;

    /**
     * Creates tracker fields and artifacts, and performs searches on both single-select and multi-select lists
     *
     * @throws Exception
     */
    public void testListArtifactDetailedArrangedWithFilters() throws Exception {
        ProjectDO projectData = createTestProject("srch");
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // The tracker gets a random name and starts empty. verifyResultList demands exact counts,
        // so only the three artifacts created below may exist in it.
        TrackerDO trackerData = trackerService.createTrackerFolder(projectData.key(), getRandomSfName("trck"),
                "Test Tracker", "Tracker created and used during junit tests.", null, null, false,
                new UserSessionKey[0]);


        //Random values to be used for Searching
        String search1 = generateRandomString(5);
        String search2 = generateRandomString(25);
        String search3 = generateRandomString(3);
        String search4 = generateRandomString(5);
        String search5 = generateRandomString(5);
        String search6 = generateRandomString(5);



        //Create a dropdown Field
        String dropdown1Name = "First Test Field";
        String[] dropdown1Values = {search1, "dd12-12efgfdg", "dd13 34wd", "dd14 rter34AS@#@#"};
        FieldDO dropdown1Field = trackerService.addField(trackerData.key(), dropdown1Name, FieldDisplayType.DROPDOWN,
                3, 1, false, false, false, dropdown1Values, null, null, null, null, new UserSessionKey[0]);
        String search0Dropdown1Id = dropdown1Field.getFieldValues()[0].getId().getGuid();
        String search3Dropdown1Id = dropdown1Field.getFieldValues()[3].getId().getGuid();


        //Create a dropdown Field
        String dropdown2Name = "Second Test Field";
        String[] dropdown2Values = {search3, "dd22-12efgfdg", "dd23"};
        FieldDO dropdown2Field = trackerService.addField(trackerData.key(), dropdown2Name, FieldDisplayType.DROPDOWN,
                5, 1, false, false, false, dropdown2Values, null, null, null, null, new UserSessionKey[0]);
        String search0Dropdown2Id = dropdown2Field.getFieldValues()[0].getId().getGuid();
        String search1Dropdown2Id = dropdown2Field.getFieldValues()[1].getId().getGuid();


        //Create a dropdown Field
        String dropdown3Name = "Third Test Field";
        String[] dropdown3Values = {search6, "bollocks"};
        FieldDO dropdown3Field = trackerService.addField(trackerData.key(), dropdown3Name, FieldDisplayType.DROPDOWN,
                5, 1, false, false, false, dropdown3Values, null, null, null, null, new UserSessionKey[0]);
        // Artifacts 1 and 2 set this field by the raw string dropdown3Values[0], not by id. Test 7
        // therefore relies on getFieldValues()[0] being the value passed first to addField.
        String search6Dropdown3Id = dropdown3Field.getFieldValues()[0].getId().getGuid();

        //Create a Text Field
        String textName = "Text Test Field";
        FieldDO textField = trackerService.addField(trackerData.key(), textName, FieldDisplayType.TEXT,
                15, 1, false, false, false, null, null, null, null, null, new UserSessionKey[0]);

        //Create A Multiselect Field
        String multiSelectName1 = "Multi Select 1";
        FieldDO multiselect1Field = trackerService.addField(trackerData.key(), multiSelectName1,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search2, "multiSelectValue2",
                "multiSelectValue3"}, null, null, null, null, new UserSessionKey[0]);
        String search0Multiselect1Id = multiselect1Field.getFieldValues()[0].getId().getGuid();
        String search1Multiselect1Id = multiselect1Field.getFieldValues()[1].getId().getGuid();


        //Create A Multiselect Field
        String multiSelectName2 = "Multi Select 2";
        FieldDO multiselect2Field = trackerService.addField(trackerData.key(), multiSelectName2,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search5, search4, "foobar3"},
                null, null, null, null, new UserSessionKey[0]);
        String search0Multiselect2Id = multiselect2Field.getFieldValues()[0].getId().getGuid();
        String search2Multiselect2Id = multiselect2Field.getFieldValues()[2].getId().getGuid();

        //Create A Multiselect Field
        String multiSelectName3 = "Multi Select3";
        FieldDO multiselect3Field = trackerService.addField(trackerData.key(), multiSelectName3,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search4, search3}, null, null,
                null, null, new UserSessionKey[0]);
        String search0Multiselect3Id = multiselect3Field.getFieldValues()[0].getId().getGuid();
        String search1Multiselect3Id = multiselect3Field.getFieldValues()[1].getId().getGuid();


        //Artifact 1
        ValueMap values = new ValueMap();
        values.put(dropdown1Name, dropdown1Field.getFieldValues()[0].getValue());
        values.put(dropdown3Name, dropdown3Values[0]);
        values.put(multiSelectName1, new String[]{multiselect1Field.getFieldValues()[0].getValue(),
                multiselect1Field.getFieldValues()[1].getValue(),
                multiselect1Field.getFieldValues()[2].getValue()});
        // Artifact 1 holds no values for Multi Select3, so no filter on that field's value ids can
        // match it.
        values.put(multiSelectName3, new String[0]);
        // Artifact 1 has dropdown1 value 0, dropdown3 value 0 and multiselect1 values 0, 1 and 2.
        ArtifactDO artifact1 = trackerService.createArtifact(trackerData.key(), "Test Artifact 1",
                "Test 1", null, null, "Open", null, 5, 10, false, "nobody", null,
                values, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()});

        //Artifact 2
        values = new ValueMap();
        values.put(dropdown2Name, dropdown2Values[1]);
        values.put(dropdown3Name, dropdown3Values[0]);
        values.put(textName, "I am blank.");
        values.put(multiSelectName1, new String[]{multiselect1Field.getFieldValues()[1].getValue()});
        values.put(multiSelectName2, new String[]{multiselect2Field.getFieldValues()[2].getValue()});
        values.put(multiSelectName3, new String[]{multiselect3Field.getFieldValues()[0].getValue(),
                multiselect3Field.getFieldValues()[1].getValue()});
        // Artifact 2 has dropdown2 value 1, dropdown3 value 0, multiselect1 value 1, multiselect2
        // value 2 and multiselect3 values 0 and 1.
        ArtifactDO artifact2 = trackerService.createArtifact(trackerData.key(), "Test Artifact 2",
                "Test 2", null, null, "Open", null, 1, 6, false, "nobody", null,
                values, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()});

        //Artifact 3
        values = new ValueMap();
        values.put(dropdown3Name, dropdown3Values[1]);
        values.put(multiSelectName2, new String[]{multiselect2Field.getFieldValues()[0].getValue()});
        values.put(multiSelectName3, new String[]{multiselect3Field.getFieldValues()[0].getValue()});
        // Artifact 3 has dropdown3 value 1, multiselect2 value 0 and multiselect3 value 0.
        ArtifactDO artifact3 = trackerService.createArtifact(trackerData.key(), "Test Artifact 3",
                "Test 3", null, null, "Open", null, 1, 15, false, "nobody", null,
                values, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()});


        FilterableCollection artifactFilterables = new ArtifactDetailArrangedListFilter();
        // One "multiselect" filterable serves every multiselect field. The filters below select by
        // value id, so ids from different fields can share this filterable.
        MultiselectFilterable func = artifactFilterables.getMultiselectFilterable("multiselect");

        //TEST 1: Search for all artifacts with the multiselect value
        Filter filter1 = ArtifactMultiselectFilter.newInFilter(func, new String[]{search0Multiselect1Id});

        ArtifactDetailArrangedList detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Only artifact 1 carries multiselect1 value 0.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid()});

        //TEST 2: Search for all artifacts with multiple multiselect values in an 'in' Filter
        filter1 = ArtifactMultiselectFilter.newInFilter(func, new String[]{multiselect1Field.getFieldValues()[0].getId().getGuid(),
                multiselect1Field.getFieldValues()[2].getId().getGuid()});
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Artifact 1 matches both ids but must appear once. A repeated row would make the size
        // check in verifyResultList fail.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid()});

        //TEST 3: Search for all artifacts with dual artifacts returned
        filter1 = ArtifactMultiselectFilter.newInFilter(func, new String[]{search1Multiselect1Id});
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Multiselect1 value 1 is set on artifacts 1 and 2.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid(), artifact2.getId().getGuid()});

        //TEST 4: Sanity check to ensure that the single key part still works
        FieldValueFilterable fn = artifactFilterables.getFieldValueFilterable(dropdown2Field.getMemberName());
        // Single-select filters are looked up by the field's member name, not by its display name.
        Filter filter2 = FieldValueFilter.newInFilter(fn, new String[]{search1Dropdown2Id});
        filter1 = ArtifactMultiselectFilter.newInFilter(func, new String[]{search1Multiselect1Id});
        FilterCombiner filterCombiner = new FilterAndCombiner();
        filterCombiner.add(filter2);
        filterCombiner.add(filter1);
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filterCombiner, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // The dropdown2 filter matches only artifact 2 and the multiselect filter matches
        // artifacts 1 and 2. The AND of the two must leave only artifact 2.
        verifyResultList(detailArtifactList, new String[]{artifact2.getId().getGuid()});


        //TEST 5: More sanity checks for the multi key part
        filter1 = ArtifactMultiselectFilter.newInFilter(func, new String[]{search2Multiselect2Id});
        filter2 = ArtifactMultiselectFilter.newInFilter(func, new String[]{search0Multiselect3Id});

        FilterCombiner filterCombiner1 = new FilterAndCombiner();
        filterCombiner1.add(filter1);
        filterCombiner1.add(filter2);
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filterCombiner1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});

        //TEST 6: Search for 2 artifacts with 2 multiselect
        filter1 = ArtifactMultiselectFilter.newInFilter(func, new String[]{search0Multiselect2Id, search2Multiselect2Id});
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter1, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
        // Value 0 is only on artifact 3 and value 2 is only on artifact 2. An "in" filter matches
        // any listed id, so both are returned.
        verifyResultList(detailArtifactList, new String[]{artifact2.getId().getGuid(), artifact3.getId().getGuid()});

        //TEST 7: Search for 2 artifacts in single select
        fn = artifactFilterables.getFieldValueFilterable(dropdown3Field.getMemberName());
        filter2 = FieldValueFilter.newInFilter(fn, new String[]{search6Dropdown3Id});
        detailArtifactList = trackerService.listArtifactsDetailedArranged(
                trackerData.key(), filter2, new UserSessionKey[]{});
        // Artifact 3 holds the other dropdown3 value and must be excluded.
        verifyResultList(detailArtifactList, new String[]{artifact1.getId().getGuid(), artifact2.getId().getGuid()});

    }

    /**
     * Checks that the result list has as many rows as expected ids and contains all of them
     *
     * @param resultList
     * @param listOfIds
     */
    private void verifyResultList(ArtifactDetailArrangedList resultList, String[] listOfIds) {
        // The expected ids are distinct. Equal sizes plus containsAll then mean the result holds
        // exactly these ids, in any order. For example, expected {a, b} with result [a, a] passes
        // the size check but fails containsAll.
        List expectedList = Arrays.asList(listOfIds);
        List resultIdList = new ArrayList();
        assertEquals("search should return " + Arrays.asList(listOfIds), listOfIds.length, resultList.size());
        for (Iterator itr = resultList.iterator(); itr.hasNext();) {
            ArtifactDetailArrangedRow item = (ArtifactDetailArrangedRow)itr.next();
            resultIdList.add(item.getId().getGuid());
        }
        assertTrue("search should return " + Arrays.asList(listOfIds), resultIdList.containsAll(expectedList));
    }

    /**
     * Checks that listArtifactsDetailed fills only the requested columns. "user-" and
     * "multiselect-" prefixes followed by a field name select user and multiselect fields.
     */
    public void testListArtifactDetailedWithSetColumnsWithFilters() throws Exception  {
             ProjectDO projectData = createTestProject("srch");
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerData = trackerService.createTrackerFolder(projectData.key(), getRandomSfName("trck"),
                "Test Tracker", "Tracker created and used during junit tests.", null, null, false,
                new UserSessionKey[0]);


        //Random values to be used for Searching
        String search1 = generateRandomString(5);
        String search2 = generateRandomString(25);
        String search3 = generateRandomString(3);
        String search4 = generateRandomString(5);
        String search5 = generateRandomString(5);


        //Create a dropdown Field
        String dropdown1Name = "First Test Field";
        String[] dropdown1Values = {search1, "dd12-12efgfdg", "dd13 34wd", "dd14 rter34AS@#@#"};
        FieldDO dropdown1Field = trackerService.addField(trackerData.key(), dropdown1Name, FieldDisplayType.DROPDOWN,
                3, 1, false, false, false, dropdown1Values, null, null, null, null, new UserSessionKey[0]);


        //Create a dropdown Field
        String dropdown2Name = "Second Test Field";
        String[] dropdown2Values = {search3, "dd22-12efgfdg", "dd23"};
        FieldDO dropdown2Field = trackerService.addField(trackerData.key(), dropdown2Name, FieldDisplayType.DROPDOWN,
                5, 1, false, false, false, dropdown2Values, null, null, null, null, new UserSessionKey[0]);


        //Create a Text Field
        String textName = "Text Test Field";
        FieldDO textField = trackerService.addField(trackerData.key(), textName, FieldDisplayType.TEXT,
                15, 1, false, false, false, null, null, null, null, null, new UserSessionKey[0]);


        //Create A Multiselect Field
        String multiSelectName1 = "Multi Select 1";
        FieldDO multiselect1Field = trackerService.addField(trackerData.key(), multiSelectName1,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search2, "multiSelectValue2",
                "multiSelectValue3"}, null, null, null, null, new UserSessionKey[0]);


        //Create A Multiselect Field
        String multiSelectName2 = "Multi Select 2";
        FieldDO multiselect2Field = trackerService.addField(trackerData.key(), multiSelectName2,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search5, search4, "foobar3"},
                null, null, null, null, new UserSessionKey[0]);
        String search0Multiselect2Id = multiselect2Field.getFieldValues()[0].getId().getGuid();
        String search2Multiselect2Id = multiselect2Field.getFieldValues()[2].getId().getGuid();

        //Create A Multiselect Field
        String multiSelectName3 = "Multi Select3";
        FieldDO multiselect3Field = trackerService.addField(trackerData.key(), multiSelectName3,
                FieldDisplayType.MULTISELECT, 6, 6, false, false, false, new String[]{search4, search3}, null, null,
                null, null, new UserSessionKey[0]);

	//Add UserField to tracker
        UserKey[] userKeys = new UserKey[]{ mUserData.key() };
        int fieldDisplaySize = 30;
        boolean isRequired = false;
        boolean isHidden = false;
        boolean isHiddenOnCreate = false;
        String userFieldName = "userField1";
        FieldDO userField = mTrackerService.addUserField( trackerData.key(), userFieldName, fieldDisplaySize,
						       isRequired, isHidden, isHiddenOnCreate, userKeys,
						       "user_all", null, new UserSessionKey[]{} );
        
        //Artifact 1
        ValueMap values = new ValueMap();
        // The artifact sets values in all three multiselect fields and the user field. An empty
        // column in the results therefore shows the column was left out, not that the data is
        // missing.
        values.put(dropdown1Name, dropdown1Field.getFieldValues()[0].getValue());
	values.put(multiSelectName1, new String[]{multiselect1Field.getFieldValues()[0].getValue(),
                multiselect1Field.getFieldValues()[1].getValue(),
                multiselect1Field.getFieldValues()[2].getValue()});
	values.putUserKeys(userFieldName, userKeys);
	values.put(multiSelectName2, new String[]{multiselect2Field.getFieldValues()[0].getValue(),
                multiselect2Field.getFieldValues()[1].getValue(),
                multiselect2Field.getFieldValues()[2].getValue()});
        values.put(multiSelectName3, new String[]{multiselect3Field.getFieldValues()[0].getValue(),
                multiselect3Field.getFieldValues()[1].getValue()});
        // The artifact is assigned to a user, so a null assignedTo below shows the column was not
        // selected.
        trackerService.createArtifact(trackerData.key(), "Test Artifact 1",
                "Test 1", null, null, "Open", null, 5, 10, false, mUserData.getUsername(), null,
                values, null, null, new UserSessionKey[]{});


	//Test 1 : retrieve two data fields (fv0, fv1)
	Set columns = new HashSet();
	columns.add("fv0");
	columns.add("fv1");
	// A null filter lists every artifact. The tracker holds only the one created above, so get(0)
	// is that artifact.
	List artifactList = trackerService.listArtifactsDetailed(trackerData.key(), null, columns, false, new UserSessionKey[]{});
	ArtifactDetailRow artifact = (ArtifactDetailRow)artifactList.get(0);
	// The assertion expects fv0 to carry the value of the first dropdown field.
	assertEquals("the artifact doesn't have the right value for fv0", dropdown1Field.getFieldValues()[0].getValue(),
		artifact.getFv0());
	assertNull("the artifact shouldn't have any value for fv2", artifact.getFv2());
	assertNull("the artifact shouldn't have any value for assignedTo", artifact.getAssignedToUsername());
	// Three multiselect fields hold values, yet none are returned when no "multiselect-" column is
	// asked for.
	assertEquals("The artifact shouldn't have any value for multiselect", 0, artifact.getMultiselect().size());

	
	//Test 2 : retrieve a user tagged column 
	columns.clear();
	columns.add("fv0");
	columns.add("fv1");
	// The "user-" prefix plus the field name adds that user field to the result. One user key was
	// stored, and one entry is expected.
	columns.add("user-"+userFieldName);
	artifactList = trackerService.listArtifactsDetailed(trackerData.key(), null, columns, false, new UserSessionKey[]{});
	artifact = (ArtifactDetailRow)artifactList.get(0);
	assertEquals("the artifact doesn't have the right value for fv0", dropdown1Field.getFieldValues()[0].getValue(),
		artifact.getFv0());
	assertNull("the artifact shouldn't have any value for fv2", artifact.getFv2());
	assertNull("the artifact shouldn't have any value for assignedTo", artifact.getAssignedToUsername());
	assertEquals("The artifact should have one value for user", 1, artifact.getUser().size());
	assertNotNull("The artifact should have a value for the user field", artifact.getUser().getValueString(userFieldName));
	assertEquals("The artifact should have no value for multiselect", 0, artifact.getMultiselect().size());


	//Test 3: retrieve a multiselect tagged column
	columns.clear();
	columns.add("fv0");
	columns.add("fv1");
	// Only Multi Select3 is named here. The size of 1 shows the other two multiselect fields set
	// on the artifact are left out.
	columns.add("multiselect-"+multiSelectName3);
	artifactList = trackerService.listArtifactsDetailed(trackerData.key(), null, columns, false, new UserSessionKey[]{});
	artifact = (ArtifactDetailRow)artifactList.get(0);
	assertEquals("the artifact doesn't have the right value for fv0", dropdown1Field.getFieldValues()[0].getValue(),
		artifact.getFv0());
	assertNull("the artifact shouldn't have any value for fv2", artifact.getFv2());
	assertNull("the artifact shouldn't have any value for assignedTo", artifact.getAssignedToUsername());
	assertEquals("The artifact should have 1 value for multiselect", 1, artifact.getMultiselect().size());
	assertNotNull("The artifact should have a value for the multi select field", artifact.getMultiselect().getValueString(multiSelectName3));
	// User fields come back only when a "user-" column is requested, so none appear here.
	assertEquals("The artifact should have no value for the user field", 0, artifact.getUser().size());

	
    }
}

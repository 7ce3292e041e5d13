package com.jalvinex.sf.server.services.tracker;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.filter.ArtifactMultiselectFilter;
import com.jalvinex.sf.common.filter.FieldValueFilter;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Each test builds its own users, projects, trackers and artifacts on the server and checks the
 * results that TrackerService returns for them.
 */
public class TrackerService2Test extends SfServerCactusTestCase {

    /**
     * Both fields are dereferenced by testGetProjectMembersAndArtifactAssignees, so they must be
     * assigned before it runs.
     */
    private TrackerService mTrackerService = null;

    private ProjectDO mProjectData = null;

    public void testGetProjectMembersAndArtifactAssignees() throws Exception {
        UserDO activeUser1 = createTestUser("user", "Active Member 1");
        UserDO activeUser2 = createTestUser("user", "Active Member 2");
        UserDO disabledUser1 = createTestUser("user", "Disabled Member 1");
        UserDO disabledUser2 = createTestUser("user", "Disabled Member 2");
        UserDO deletedUser = createTestUser("user", "Deleted Member");
        UserDO nonMember = createTestUser("user", "Non member");
        UserDO otherUser = createTestUser("user", "Other Project Member");
        addProjectMember(mProjectData.key(), activeUser1.getUsername());
        addProjectMember(mProjectData.key(), activeUser2.getUsername());
        addProjectMember(mProjectData.key(), disabledUser1.getUsername());
        addProjectMember(mProjectData.key(), disabledUser2.getUsername());
        addProjectMember(mProjectData.key(), deletedUser.getUsername());
        String name = getRandomSfName("trck");
        TrackerDO trackerData =
                mTrackerService.createTrackerFolder(
                        mProjectData.key(),
                        name,
                        "Tracker 1",
                        "Tracker created and used during junit tests.",
                        null,
                        null,
                        false,
                        new UserSessionKey[0]);
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO roleData =
                rbacService.createRole(
                        getRandomSfName("role"),
                        mProjectData.getPath(),
                        "Test role",
                        new UserSessionKey[0]);
        // Every member of the first project gets this same role, so role grants are alike for all
        // five users. Differences in the result can then come only from user status.
        rbacService.addCluster(roleData.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(activeUser1.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(activeUser2.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(disabledUser1.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(disabledUser2.getUsername(), roleData.key(), mProjectData.getPath());
        addUser(deletedUser.getUsername(), roleData.key(), mProjectData.getPath());
        createArtifact(trackerData.key(), activeUser1.getUsername());
        createArtifact(trackerData.key(), activeUser2.getUsername());
        createArtifact(trackerData.key(), disabledUser1.getUsername());
        createArtifact(trackerData.key(), disabledUser2.getUsername());
        createArtifact(trackerData.key(), deletedUser.getUsername());
        // This artifact has no assignee. It adds no row, because the count of five does not change
        // for it.
        createArtifact(trackerData.key(), null);
        // The status changes come only after every artifact exists, so each user is already an
        // assignee when disabled or removed. The expected list then shows that disabled assignees
        // stay in the result and removed ones drop out.
        disabledUser1.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(disabledUser1, new UserSessionKey[]{mUserSessionKey});
        disabledUser2.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(disabledUser2, new UserSessionKey[]{mUserSessionKey});
        deletedUser.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(deletedUser, new UserSessionKey[]{mUserSessionKey});

        ProjectDO otherProjectData = createQuickTestProject("other", false);
        addProjectMember(otherProjectData.key(), otherUser.getUsername());
        // The second tracker reuses the same name in a different project. Its member and its
        // assigned artifact must not show up in the list for the first tracker.
        TrackerDO trackerData2 =
                mTrackerService.createTrackerFolder(
                        otherProjectData.key(),
                        name,
                        "Tracker 2",
                        "Tracker created and used during junit tests.",
                        null,
                        null,
                        false,
                        new UserSessionKey[0]);
        RoleDO roleData2 =
                rbacService.createRole(
                        getRandomSfName("role"),
                        otherProjectData.getPath(),
                        "Test role",
                        new UserSessionKey[0]);
        rbacService.addCluster(roleData2.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(otherUser.getUsername(), roleData2.key(), otherProjectData.getPath());
        createArtifact(trackerData2.key(), otherUser.getUsername());

        ProjectMemberList memberList =
                mTrackerService.getProjectMembersAndArtifactAssignees(trackerData.key(), null,
                        new UserSessionKey[0]);
        // The two active and two disabled users account for four of the five rows. The fifth is
        // none of the users made in this test, because the deleted, non-member and other-project
        // users are all asserted absent below.
        assertEquals("Memberlist should have 5 users", 5, memberList.size());
        // The rows are collected by id into a set, so the checks below do not depend on the order
        // of the list.
        Set userKeySet = new HashSet();
        for (int i = 0; i < memberList.size(); i++) {
            ProjectMemberRow row = (ProjectMemberRow) memberList.get(i);
            userKeySet.add(row.getId());
        }
        assertTrue("active member 1 should be present", userKeySet.contains(activeUser1.key()));
        assertTrue("active member 2 should be present", userKeySet.contains(activeUser2.key()));
        assertTrue("disabled member 1 should be present", userKeySet.contains(disabledUser1.key()));
        assertTrue("disabled member 2 should be present", userKeySet.contains(disabledUser2.key()));
        assertFalse("deleted member should not be present", userKeySet.contains(deletedUser.key()));
        assertFalse("non-member should not be present", userKeySet.contains(nonMember.key()));
        assertFalse("other member should not be present", userKeySet.contains(otherUser.key()));
    }

    /**
     * Asserts that two artifacts have equal fields, including their flex field values.
     */
    private void assertEquals(ArtifactDO artfExpected, ArtifactDO artfActual) {
        // The fixed fields are compared one by one with a labelled message, so a failure names the
        // first field that differs.
        assertEquals("Artifact name mismatch", artfExpected.getName(), artfActual.getName());
        assertEquals("Artifact description mismatch", artfExpected.getDescription(), artfActual.getDescription());
        assertEquals("Artifact category mismatch", artfExpected.getCategory(), artfActual.getCategory());
        assertEquals("Artifact group mismatch", artfExpected.getGroup(), artfActual.getGroup());
        assertEquals("Artifact status mismatch", artfExpected.getStatus(), artfActual.getStatus());
        assertEquals("Artifact statusClass mismatch", artfExpected.getStatusClass(), artfActual.getStatusClass());
        assertEquals("Artifact customer mismatch", artfExpected.getCustomer(), artfActual.getCustomer());
        assertEquals("Artifact priority mismatch", artfExpected.getPriority(), artfActual.getPriority());
        assertEquals("Artifact estimatedEffort mismatch", artfExpected.getEstimatedEffort(), artfActual
                .getEstimatedEffort());
        assertEquals("Artifact actualEffort mismatch", artfExpected.getActualEffort(), artfActual.getActualEffort());
        assertEquals("Artifact closeDate mismatch", artfExpected.getCloseDate(), artfActual.getCloseDate());
        assertEquals("Artifact assignedTo mismatch", artfExpected.getAssignedTo(), artfActual.getAssignedTo());
        assertEquals("Artifact releasePath mismatch", artfExpected.getReleasePath(), artfActual.getReleasePath());
        assertEquals("Artifact releaseId mismatch", artfExpected.getReleaseId(), artfActual.getReleaseId());
        assertEquals("Artifact resolvedReleasePath mismatch", artfExpected.getResolvedReleasePath(), artfActual
                .getResolvedReleasePath());
        assertEquals("Artifact resolvedReleaseId mismatch", artfExpected.getResolvedReleaseId(), artfActual
                .getResolvedReleaseId());

        // The loop walks only the expected keys, so the size check is what catches an actual map
        // with more entries.
        ValueMap artfExpectedFlexFields = artfExpected.getFlexFields();
        ValueMap artfActualFlexFields = artfActual.getFlexFields();
        assertEquals("Artifact flex field count mismatch", artfExpectedFlexFields.size(), artfActualFlexFields.size());
        for (Iterator iterator = artfExpectedFlexFields.keySet().iterator(); iterator.hasNext();) {
            String nextKey = (String) iterator.next();
            // Values are compared through getValueString, so two flex values that render to the
            // same string pass even if their stored forms differ.
            assertEquals("Artifact flex field value mismatch for key: " + nextKey, artfExpectedFlexFields
                    .getValueString(nextKey), artfActualFlexFields.getValueString(nextKey));
        }
    }

    /**
     * Create some Tracker Fields with MultiSelect Fields, create artifacts and
     * test searching on the fields.
     */
    public void testFindArtifactsWithMultiselectFields() throws Exception {

        // The search test uses its own project and tracker, so the fields and artifacts it adds do
        // not affect the member test.
        ProjectDO quickDO = createTestProject("srch");
        TrackerService ts = ServiceUtil.getTrackerService();
        String name = getRandomSfName("trck");
        TrackerDO trackerData =
                ts.createTrackerFolder(
                        quickDO.key(), name, "Test Tracker", "Tracker created and used during junit tests.", null, null,
                        false,
                        new UserSessionKey[0]);

        // Several of these random names are reused as options of more than one field. sfOpt2Name
        // is also in select3, sfOpt3Name in select2 and select5, sfOpt4Name in select4 and
        // select5, and sfOpt5Name in select4. The searches below therefore pass value ids rather
        // than names, so a match depends on the id and not on shared option text.
        String sfOpt1Name = generateRandomString(5);
        String sfOpt2Name = generateRandomString(25);
        String sfOpt3Name = generateRandomString(3);
        String sfOpt4Name = generateRandomString(5);
        String sfOpt5Name = generateRandomString(5);

        // Select1
        String select1Name = "First Test Field";
        String[] select1ValueArray = new String[]{sfOpt1Name, "dd12-12efgfdg", "dd13 34wd", "dd14 rter34AS@#@#"};
        FieldDO select1Data =
                ts
                        .addField(trackerData.key(),
                                select1Name,
                                FieldDisplayType.DROPDOWN,
                                3,
                                1,
                                false,
                                false,
                                false,
                                select1ValueArray,
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        select1Data.getFieldValues()[0].getId().getGuid();
        select1Data.getFieldValues()[3].getId().getGuid();

        // Select2
        String select2Name = "Second Test Field";
        String[] select2ValueArray = new String[]{sfOpt3Name, "dd22-12efgfdg", "dd23"};
        FieldDO select2Data =
                ts
                        .addField(trackerData.key(),
                                select2Name,
                                FieldDisplayType.DROPDOWN,
                                5,
                                1,
                                false,
                                false,
                                false,
                                select2ValueArray,
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        select2Data.getFieldValues()[0].getId().getGuid();
        String select2sfOpt2Id = select2Data.getFieldValues()[1].getId().getGuid();

        // plain text field
        String textName = "Third Test Field";
        ts
                .addField(trackerData.key(),
                        textName,
                        FieldDisplayType.TEXT,
                        15,
                        1,
                        false,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new UserSessionKey[0]);

        // MultiSelect
        String select3Name = "Multi Select 1";
        String msOpt1Name = sfOpt2Name;
        String msOpt2Name = "multiSelectValue2";
        String msOpt3Name = "multiSelectValue3";
        FieldDO select3Data =
                ts
                        .addField(trackerData.key(),
                                select3Name,
                                FieldDisplayType.MULTISELECT,
                                6,
                                6,
                                false,
                                false,
                                false,
                                new String[]{msOpt1Name, msOpt2Name, msOpt3Name},
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        // Only the ids used by later searches are kept. The search filters need value ids, and the
        // artifact maps need value strings.
        String select3msOpt1Id = select3Data.getFieldValues()[0].getId().getGuid();
        String select3msOpt2Id = select3Data.getFieldValues()[1].getId().getGuid();

        // MultiSelect
        String select4Name = "Multi Select 2";
        String msOpt21Name = sfOpt5Name;
        String msOpt22Name = sfOpt4Name;
        String msOpt23Name = "foobar3";
        FieldDO select4Data =
                ts
                        .addField(trackerData.key(),
                                select4Name,
                                FieldDisplayType.MULTISELECT,
                                6,
                                6,
                                false,
                                false,
                                false,
                                new String[]{msOpt21Name, msOpt22Name, msOpt23Name},
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        String select4msOpt1Id = select4Data.getFieldValues()[0].getId().getGuid();
        String select4msOpt3Id = select4Data.getFieldValues()[2].getId().getGuid();

        // MultiSelect
        String select5Name = "Multi Select3";
        String msOpt41Name = sfOpt4Name;
        String msOpt42Name = sfOpt3Name;
        FieldDO select5Data =
                ts
                        .addField(trackerData.key(),
                                select5Name,
                                FieldDisplayType.MULTISELECT,
                                6,
                                6,
                                false,
                                false,
                                false,
                                new String[]{msOpt41Name, msOpt42Name},
                                null,
                                null,
                                null,
                                null,
                                new UserSessionKey[0]);
        String select5msOpt1Id = select5Data.getFieldValues()[0].getId().getGuid();
        select5Data.getFieldValues()[1].getId().getGuid();

        // Create Artifact1 with select1 = sfOpt1Name, select3 = all three options, select5 = none
        ValueMap flexFields = new ValueMap();
        // The flex field map is keyed by field name. Single selects take one value string, and
        // multiselects take a String array of value strings.
        flexFields.put(select1Name, select1Data.getFieldValues()[0].getValue());
        flexFields.put(select3Name,
                new String[]{select3Data.getFieldValues()[0].getValue(),
                        select3Data.getFieldValues()[1].getValue(),
                        select3Data.getFieldValues()[2].getValue()});
        // An empty array gives artifact1 no select5 values, so no select5 search below may return
        // it.
        flexFields.put(select5Name, new String[]{});

        ArtifactDO artifactData =
                ts.createArtifact(trackerData.key(),
                        "Test Artifact 1",
                        "Test 1",
                        null,
                        null,
                        "Open",
                        null,
                        5,
                        10,
                        false,
                        "nobody",
                        null,
                        flexFields,
                        null,
                        null,
                        new UserSessionKey[0]);

        // Create Second Artifact
        // select2 = second option, plain text field, select3 = msOpt2Name, select4 = msOpt23Name,
        // select5 = msOpt41Name, msOpt42Name
        flexFields = new ValueMap();
        // The single-select value is set from the raw option string, while the search at the
        // field-value filter passes select2sfOpt2Id. That search matches only because the string
        // "dd22-12efgfdg" resolves to option [1] of select2.
        flexFields.put(select2Name, select2ValueArray[1]);
        flexFields.put(textName, "I am blank.");
        flexFields.put(select3Name, new String[]{select3Data.getFieldValues()[1].getValue()});
        flexFields.put(select4Name, new String[]{select4Data.getFieldValues()[2].getValue()});
        flexFields.put(select5Name,
                new String[]{select5Data.getFieldValues()[0].getValue(),
                        select5Data.getFieldValues()[1].getValue()});

        ArtifactDO artifactData2 =
                ts.createArtifact(trackerData.key(),
                        "Test Artifact 2",
                        "Test 2",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        6,
                        false,
                        "nobody",
                        null,
                        flexFields,
                        null,
                        null,
                        new UserSessionKey[0]);

        // create Artifact3 with select4 = msOpt21Name, select5 = msOpt41Name
        flexFields = new ValueMap();
        // Artifact3 shares select5 option [0] with artifact2 but holds a different select4 option.
        // That lets the last two searches tell artifact2 and artifact3 apart.
        flexFields.put(select4Name, new String[]{select4Data.getFieldValues()[0].getValue()});
        flexFields.put(select5Name, new String[]{select5Data.getFieldValues()[0].getValue()});

        ArtifactDO artifactData3 =
                ts.createArtifact(trackerData.key(),
                        "Test Artifact 3",
                        "Test 3",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false,
                        "nobody",
                        null,
                        flexFields,
                        null,
                        null,
                        new UserSessionKey[0]);

        // search for select3 (multiselect) == select3msOpt1Id.
        FilterableCollection artifactDetailListFilter = new ArtifactDetailListFilter();

        // One multiselect filterable serves every multiselect search below, for select3, select4
        // and select5 alike. Each filter carries only value ids, and ids differ between fields, so
        // the id alone says which field is searched.
        MultiselectFilterable multiselectFilterable =
                artifactDetailListFilter.getMultiselectFilterable("multiselect");
        Filter searchFilterField3 =
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select3msOpt1Id});
        ArtifactDetailList resultList =
                ts.listArtifactsDetailed(trackerData.key(),
                        searchFilterField3, null, false,
                        new UserSessionKey[0]);
        // Of the three artifacts, only artifact1 holds select3 option [0]. Artifact2 holds only
        // option [1], so exactly one row comes back.
        assertEquals("search should return artifact1", 1, resultList.size());
        assertEquals("search should return artifact1", artifactData.getId().getGuid(), ((ArtifactDetailRow) resultList
                .get(0)).getId().getGuid());

        // search for select3 (multiselect) in first or third option, should return artifact1
        searchFilterField3 =
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select3Data.getFieldValues()[0].getId().getGuid(),
                                select3Data.getFieldValues()[2].getId().getGuid()});
        // An IN filter matches an artifact that holds any of the listed ids. Artifact1 holds both
        // option [0] and option [2] yet must appear once, so a size of 1 shows that one row is
        // returned per artifact, not one per matched value.
        resultList =
                ts.listArtifactsDetailed(trackerData.key(),
                        searchFilterField3, null, false,
                        new UserSessionKey[0]);
        assertEquals("search should return artifact1", 1, resultList.size());
        assertEquals("search should return artifact1", artifactData.getId().getGuid(), ((ArtifactDetailRow) resultList
                .get(0)).getId().getGuid());

        //Search for artifacts have select3 (multiselect) == select3msOpt2Id. Should return artifact 1 and artifact2
        searchFilterField3 = ArtifactMultiselectFilter.newInFilter(multiselectFilterable, new String[]{select3msOpt2Id});
        resultList =
                ts.listArtifactsDetailed(trackerData.key(),
                        searchFilterField3, null, false,
                        new UserSessionKey[0]);
        ArtifactDetailRow artifactDetail;
        // Option [1] of select3 is held by artifact1 (all three options) and by artifact2 (only
        // this one), so two rows are expected in any order.
        assertEquals("search should return artifact1 and artifact2", 2, resultList.size());
        for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
            artifactDetail = (ArtifactDetailRow) iterator.next();
            assertTrue("search should return artifact1 and artifact2",
                    artifactData.getId().getGuid().equals(artifactDetail.getId().getGuid())
                            || artifactData2.getId().getGuid().equals(artifactDetail.getId().getGuid()));
        }

        //Search for artifacts have select2 == select2sfOpt2Id &&
        // select3 (multiselect) == select3msOpt2Id. Should return artifact2

        FieldValueFilterable filterable =
                artifactDetailListFilter.getFieldValueFilterable(select2Data.getMemberName());
        Filter search1ForSelectField = FieldValueFilter.newInFilter(filterable,
                new String[]{select2sfOpt2Id});
        Filter search2ForSelectField =
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select3msOpt2Id});
        // The two conditions are AND-ed. select2 option [1] matches {artifact2}, and select3
        // option [1] matches {artifact1, artifact2}, so the result is {artifact2}.
        FilterCombiner filters = new FilterAndCombiner();
        filters.add(search1ForSelectField);
        filters.add(search2ForSelectField);
        resultList = ts.listArtifactsDetailed(trackerData.key(), filters, null, false, new UserSessionKey[0]);
        assertEquals("search should return artifact2", 1, resultList.size());
        assertEquals("search should return artifact2", artifactData2.getId().getGuid(),
                ((ArtifactDetailRow) resultList.get(0)).getId().getGuid());

        // Search for select4msOpt3Id & select5msOpt1Id  return artifact2, to test if filters work on the
        // same fieldDO

        search1ForSelectField = ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                new String[]{select4msOpt3Id});
        search2ForSelectField = ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                new String[]{select5msOpt1Id});
        filters = new FilterAndCombiner();
        filters.add(search1ForSelectField);
        filters.add(search2ForSelectField);
        resultList = ts.listArtifactsDetailed(trackerData.key(), filters, null, false, new UserSessionKey[0]);
        assertEquals("search should return artifact2", 1, resultList.size());
        assertEquals("search should return artifact2", artifactData2.getId().getGuid(),
                ((ArtifactDetailRow) resultList.get(0)).getId().getGuid());

        //Search for artifacts have select 4 ==  select4msOpt1Id || select4msOpt3Id  return artifact2,artifact3
        resultList = ts.listArtifactsDetailed(trackerData.key(),
                ArtifactMultiselectFilter.newInFilter(multiselectFilterable,
                        new String[]{select4msOpt1Id, select4msOpt3Id}),
                null,
                false,
                new UserSessionKey[0]);
        assertEquals("search should return artifact2 and artifact3", 2, resultList.size());
        for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
            artifactDetail = (ArtifactDetailRow) iterator.next();
            assertTrue("search should return artifact2 and artifact3",
                    artifactData2.getId().getGuid().equals(artifactDetail.getId().getGuid())
                            || artifactData3.getId().getGuid().equals(artifactDetail.getId().getGuid()));
        }

    }

}

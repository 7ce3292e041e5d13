package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.Iterator;
import java.util.List;

import javax.mail.Address;
import javax.mail.internet.MimeMessage;

/**
 * Server-side tests for the tracker service. They cover deleting and adding flex fields, changing
 * a field's name and values together, reassigning artifacts to nobody when their owner goes away,
 * close dates, and listing the current user's assigned artifacts.
 */
public class TrackerService2Test extends SfServerCactusTestCase {
    private UserDO mUserData = null;
    private FolderPath mTrackerPath = null;
    private TrackerKey mTrackerKey = null;
    private TrackerService mTrackerService = null;
    private AuthenticationService mAuthenticationService = null;
    private FieldService mFieldService = null;
    private ProjectDO mProjectData = null;
    private TrackerDO mTrackerData = null;

    /**
     * Deletes a multiselect field that an artifact uses, then checks three things: the tracker's
     * modified time moves forward, the value is gone from the artifact, and only the monitoring
     * user gets a notice.
     */
    public void testDeleteMultiselectFlexField() throws Exception {

        //Set up a super user
        setUpSession(true);
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        // Save the lastModifiedDate of tracker before deleting a field.
        long timeBeforeUpdate = mTrackerData.getLastModifiedDate().getTime();
        // The assertion after the delete compares times with a strict less-than, so the delete
        // must land at a later time than the one saved here. Without this one-second pause the two
        // times could be equal and the test could fail.
        Thread.sleep(1000);

        int fieldCount = 15;
        String[] fieldValues = new String[fieldCount];

        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }

        String fieldName = "multiselectFlexField";
        FieldService fieldService = ServiceUtil.getFieldService();
        // Fifteen values, value0 to value14, are both the allowed values and the second value
        // array. The artifact below selects value2, value4 and value6.
        FieldDO fieldDO = fieldService.createMultiselectField(mTrackerData.key(), fieldName, 10, "String", true, false,
                                                              false, fieldValues, fieldValues, null,
                                                              new UserSessionKey[0]);
        ValueMap flexFields = new ValueMap();
        String[] values = {
                              fieldValues[2], fieldValues[4], fieldValues[6]
                          };

        flexFields.put(fieldName, values);

        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "Test Artifact", "Test Description", null,
                                    null, "Open", null, 2, 10, false, null, null, flexFields,
                                    null, null, new UserSessionKey[0]);

        // create a monitor
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        UserDO monitorUser = createTestUser("test", getRandomSfName("user"));

        grantPermission(monitorUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder",
                        mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(mTrackerPath, mTrackerKey, monitorUser.getUsername(),
                new UserSessionKey[0]);
        // Emails sent while setting up the field, the artifact and the subscription are discarded
        // here, so the counts below only include mail caused by deleteField.
        clearMessageList();

        // Now delete the flex field
        mTrackerService.deleteField(fieldDO.getId(), new UserSessionKey[0]);
        TrackerDO trackerDOAfterDelete = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);

        assertTrue("Last Modified Time is not updated on deleting field",
                   timeBeforeUpdate < trackerDOAfterDelete.getLastModifiedDate().getTime());

        ArtifactDO artifactAfterDelete = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        ValueMap flexFieldsAfter = artifactAfterDelete.getFlexFields();

        // After the field is deleted, its name no longer maps to anything in the artifact's flex
        // fields.
        assertNull("Should not find multiselect field after delete", flexFieldsAfter.get(fieldName));

        List messageList = getMessageList();
        boolean trackerFieldMonitorMsgSent = false;

        // Zero emails are expected only when both templates are disabled. If either one is
        // enabled, exactly one email must be sent.
        if (isTemplateDisabled("artifact_monitoring_template")
                && isTemplateDisabled("tracker_field_deleted_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            assertEquals("Incorrect no. of emails send out during deleteField", 1, messageList.size());
        }

        Iterator iterator = messageList.iterator();

        while (iterator.hasNext()) {
            MimeMessage msg = (MimeMessage) iterator.next();
            String subject = msg.getSubject();

            assertEquals("Subject incorrect in deleteField message",
                         TrackerType
                         .getType().getObjectTypeName() + " modified: " + mTrackerData
                         .getTitle(), subject);

            Address[] recipients = msg.getAllRecipients();
            String body = (String) msg.getContent();
            // The expected link is the root URL followed by /go/ and the tracker's GUID.
            String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" + mTrackerData.getId().getGuid();
            String fieldString = "A field was deleted: " + fieldDO.getName();
            String modifiedBy = authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();

            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker id and title",
                       body.indexOf(mTrackerData.getId().getGuid() + ": " + mTrackerData.getTitle()) >= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain tracker url", body.indexOf(url) >= 0);

            for (int i = 0; i < recipients.length; i++) {
                Address recipient = recipients[i];

                // Every recipient must match the monitoring user's full name, and any other
                // address fails the test. The flag is set only when that user's mail also names
                // the deleted field.
                if (recipient.toString().indexOf(monitorUser.getFullName()) >= 0) {
                    if (body.indexOf(fieldString) >= 0) {
                        trackerFieldMonitorMsgSent = true;
                    }
                } else {
                    fail("Monitoring message sent to incorrect recipient: " + recipient);
                }
            }
        }

        // This checks the field-deleted template on its own. The single email may still be sent
        // through the monitoring template, but the field text must then be absent.
        if (isTemplateDisabled("tracker_field_deleted_notification")) {
            assertFalse("Should be no emails with template disabled", trackerFieldMonitorMsgSent);
        } else {
            assertTrue("Tracker monitoring message not sent for 'Tracker Field deleted'", trackerFieldMonitorMsgSent);
        }
    }


    /**
     * Adds a required multiselect field with defaults to a tracker that already has an artifact.
     */
    public void testAddRequiredMultiselectFlexField() throws Exception {

        //Set up a super user
        setUpSession(true);
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);

        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "Test Artifact", "Test Description", null,
                                    null, "Open", null, 2, 10, false, null, null, null, null,
                                    null, new UserSessionKey[0]);
        int fieldCount = 15;
        String[] fieldValues = new String[fieldCount];

        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }

        String[] defaultValues = {
                                     fieldValues[2], fieldValues[4], fieldValues[6]
                                 };
        String fieldName = "multiselectFlexField";

        mTrackerService.addField(mTrackerKey, fieldName, FieldDisplayType.MULTISELECT, 10, 10, true, false, false,
                                 fieldValues, defaultValues, null, null, null, new UserSessionKey[0]);

        ArtifactDO artifactAfterCreateField = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        ValueMap flexFieldsAfter = artifactAfterCreateField.getFlexFields();
        String[] values = (String[]) flexFieldsAfter.get(fieldName);

        assertNotNull("Should find newly created multiselect field", values);
        // The field was added with three default values, but an artifact that already existed gets
        // an empty array, not null and not the defaults.
        assertEquals("Should have no values selected", 0, values.length);
    }

    /**
     * Renames a required dropdown field and removes one of its values in the same save.
     */
    public void testModifyFlexFieldNameAndOthersAtSameTime() throws Exception {
        FieldDO customField = null;
        FieldKey fieldKey = null;
        boolean isRequired = true;
        String fieldName = getRandomSfName("field");
        String valueString1 = getRandomSfName("red");
        String valueString2 = getRandomSfName("green");
        String valueString3 = getRandomSfName("yellow");
        String[] initialValues = {
                                     valueString1, valueString2, valueString3
                                 };

        customField = mTrackerService
            .addField(mTrackerKey, fieldName, FieldDisplayType.DROPDOWN, 30, 1, isRequired, false, false,
                      initialValues, new String[] {
            valueString2
        }, null, null, null, new UserSessionKey[0]);
        fieldKey = customField.key();

        FieldDO fieldData = mFieldService.getFieldData(fieldKey, new UserSessionKey[0]);

        // now change both the name of the field and also its values
        fieldData.setName(fieldName + "mod");

        FieldValueDO[] valueArray = fieldData.getFieldValues();
        // The copy is one shorter than the original and starts from index 1, which drops the first
        // value. With the three values above, two remain. An empty value array would make this
        // length negative.
        FieldValueDO[] newValueArray = new FieldValueDO[valueArray.length - 1];

        for (int i = 1; i < valueArray.length; i++) {
            newValueArray[i - 1] = valueArray[i];
        }

        // remove the first value
        fieldData.setFieldValues(newValueArray);
        // The name change and the value removal are saved in one call. The test has no assertion,
        // so it passes as long as this call does not throw.
        mTrackerService.setFieldData1(fieldData, new UserSessionKey[0]);
    }

    /**
     * Make sure that when a user is deleted, his artifacts get assigned to "nobody" and that
     * these artifacts get modified.
     *
     * @throws Exception
     */
    public void testUserDeletionHandling() throws Exception {

        // create an artifact which will get assigned to the new user
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                    null, 3, 10, false, mUserData.getUsername(), null, null,
                                    null, null, new UserSessionKey[0]);

        // switch to nobody user for running as user deletion privs
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // The user removal below runs with nobody as the current user.
        authenticationService.setCurrentUser(getUserService().getNobodyUserData(new UserSessionKey[] {
                                                 mUserSessionKey
                                             }));

        // remove the user
        UserDO userData = getUserService().getUserData(mUserData.getUsername(), new UserSessionKey[] {
                              mUserSessionKey
                          });

        // The user is marked REMOVED rather than deleted. This status change is what the artifact
        // reassignment is expected to follow.
        userData.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(userData, new UserSessionKey[] {
                                         mUserSessionKey
                                     });
        // Reassignment is checked only after the queued events have been processed. Reading the
        // artifact before that could still show the removed user as assignee.
        waitForEmptyEventQueue();

        // reget and verify that the artifact was modified and assigned to nobody
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        assertEquals("assigned user is nobody", artifactDO.getAssignedTo(), "nobody");
    }

    /**
     * Make sure that when a user is removed from project, his artifacts get assigned to "nobody" and that
     * these artifacts get modified.
     *
     * @throws Exception
     */
    public void testUserMembershipRemovalHandling() throws Exception {

        // create a test user
        UserDO userDO = createTestUser("trkr");
        ProjectKey projectId = mProjectData.key();
        addProjectMember(projectId, userDO.getUsername());

        // Create a new role for the user
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO role1 = rbacService.createRole(getRandomSfName("role"), mProjectData.getPath(), "Test role",
                                              new UserSessionKey[0]);
        // The role gets tracker_edit on every resource. The user holds this role when the artifact
        // is assigned, and is then removed from the project.
        rbacService.addCluster(role1.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);

        // add the user to the above role.
        addUser(userDO.getUsername(), role1.key(), mProjectData.getPath());

        // create an artifact which will get assigned to the new user
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                    null, 2, 10, false, userDO.getUsername(), null, null,
                                    null, null, new UserSessionKey[0]);

        // remove the user
        removeProjectMember(projectId, userDO.getUsername());

        // wait for event publishing
        waitForEmptyEventQueue();

        // reget and verify that the artifact was modified and assigned to nobody
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);

        assertEquals("assigned user is nobody", artifactDO.getAssignedTo(), "nobody");
    }

    /**
     * Test create artifact closeDate, when the artifact is created with 'Open' or 'Closed' status.
     *
     * @throws Exception
     */
    public void testCreateArtifactCheckClosedDate() throws Exception {

        // create a test user
        createTestUser("trkr");

        // Creating an artifact directly in Closed status sets the close date at once.
        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null,
                                    "Closed", null, 2, 10, false, "nobody", null, null, null,
                                    null, new UserSessionKey[0]);

        assertNotNull("The closedDate should not be null.", artifactDO.getCloseDate());

        ArtifactDO artifactDO2 = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                     null, 2, 10, false, "nobody", null, null, null, null,
                                     new UserSessionKey[0]);

        assertNull("The closedDate should be null.", artifactDO2.getCloseDate());
    }


    /**
     * Test setArtifact closeDate, when the artifact status is set via  'Open' or 'Closed'.
     *
     * @throws Exception
     */
    public void testSetArtifactDataCheckClosedDate() throws Exception {

        // create a test user
        createTestUser("trkr");

        ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerKey, "title", "description", null, null, "Open",
                                    null, 2, 10, false, "nobody", null, null, null, null,
                                    new UserSessionKey[0]);

        assertNull("The closedDate should be null.", artifactDO.getCloseDate());

        // Closing the artifact sets the close date and reopening it clears the date again. The
        // artifact is fetched again each time so that the stored value is checked, not the local
        // object.
        artifactDO.setStatus("Closed");
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertNotNull("The closedDate should not be null.", artifactDO.getCloseDate());

        artifactDO.setStatus("Open");
        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertNull("The closedDate should be null.", artifactDO.getCloseDate());
    }

    //Test Cases for TrackerSummary
    public void listTrackerSummary() throws Exception {

        //Tracker 1 Artifacts 
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 1);
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 2);
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 3);
        createArtifact(mTrackerKey, "Artifact 1.1", "Open", 4);

        //Create Tracker 2
        TrackerDO tracker2 = createTracker("Test Tracker 2");

        //Tracker 2 Artifacts 
        createArtifact(tracker2.key(), "Artifact 2.1", "Open", 1);
        createArtifact(tracker2.key(), "Artifact 2.2", "Open", 2);
        createArtifact(tracker2.key(), "Artifact 2.3", "Open", 2);
        createArtifact(tracker2.key(), "Artifact 2.4", "Closed", 2);

        // The assertions expect one row per tracker, with the default tracker first and tracker2
        // second.
        TrackerSummaryList summaryList = mTrackerService.listTrackerSummary(mProjectData.key(), new UserSessionKey[0]);

        assertEquals("Summary list size", 2, summaryList.size());

        TrackerSummaryRow summaryRow1 = (TrackerSummaryRow) summaryList.get(0);
        assertEquals("Row 1 Open Count", 4, summaryRow1.getTotalOpen());
        assertEquals("Row 1 Closed Count", 0, summaryRow1.getTotalClosed());
        assertEquals("Row 1 Open Priority 1", 1, summaryRow1.getOpenPriority1());
        assertEquals("Row 1 Open Priority 2", 1, summaryRow1.getOpenPriority2());
        assertEquals("Row 1 Open Priority 3", 1, summaryRow1.getOpenPriority3());
        assertEquals("Row 1 Open Priority 4", 1, summaryRow1.getOpenPriority4());
        assertEquals("Row 1 Open Priority 5", 0, summaryRow1.getOpenPriority1());

        TrackerSummaryRow summaryRow2 = (TrackerSummaryRow) summaryList.get(1);
        assertEquals("Row 1 Open Count", 3, summaryRow2.getTotalOpen());
        assertEquals("Row 1 Closed Count", 1, summaryRow2.getTotalClosed());
        assertEquals("Row 1 Open Priority 1", 1, summaryRow2.getOpenPriority1());
        assertEquals("Row 1 Open Priority 2", 3, summaryRow2.getOpenPriority2());
        assertEquals("Row 1 Open Priority 3", 0, summaryRow2.getOpenPriority3());
        assertEquals("Row 1 Open Priority 4", 0, summaryRow2.getOpenPriority4());
        assertEquals("Row 1 Open Priority 5", 0, summaryRow2.getOpenPriority1());
    }

    /**
     * A random name keeps the tracker name distinct each time this is called, while the title
     * stays the one given.
     */
    private TrackerDO createTracker(String title) throws Exception {

        return mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"), title,
                "Tracker created and used during junit tests.", "icon_02.png", null, false, new UserSessionKey[0]);
    }

    /**
     * Creates an artifact in the given status and priority, assigned to nobody.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, String title, String status, int priority) throws Exception {

        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKey, title, "Artifact created for testing", null,
                                    null, status, null, priority, 10, false, "nobody", null, null, null,null,
                                    new UserSessionKey[0]);

        return artifactDO;
    }

    /**
     * Creates an open artifact with priority 3, assigned to the given user.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, String assignedUsername) throws Exception {
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKey, "Test artifact",
                                    "Artifact created for testing", null, null, "Open", null, 3,
                                    10, false, assignedUsername, null, null, null, null, new UserSessionKey[0]);

        return artifactDO;
    }

    public void testListMyAssignedArtifacts() throws Exception {

        // create a super user
        UserDO testUser = createTestSuperUser("user");

        mAuthenticationService.setCurrentUser(testUser);

        String description = "My assigned artifact";
        String summary = "test artifact - ";

        // add some custom fields to the tracker
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        FieldDO customerField = mFieldService.getFieldData(mTrackerKey, "customer", new UserSessionKey[0]);

        // The first value of each field is read only after this setup. Each tracker's artifacts
        // then use values that belong to that tracker's own fields.
        setupCustomFieldsForTestTracker(statusField, groupField, categoryField, customerField);

        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        String customer = getFirstValue(customerField);

        // create a new tracker with the same fields.
        TrackerDO trackerData2 = mTrackerService.createTrackerFolder(mProjectData.key(), "tracker2",
                                     "Second test Tracker", "Second test Tracker description", "icon_01.png", null,
                                     false, new UserSessionKey[0]);
        TrackerKey trackerKey2 = trackerData2.key();

        FieldDO groupField2 = mFieldService.getFieldData(trackerData2.key(), "group", new UserSessionKey[0]);
        FieldDO statusField2 = mFieldService.getFieldData(trackerData2.key(), "status", new UserSessionKey[0]);
        FieldDO categoryField2 = mFieldService.getFieldData(trackerData2.key(), "category", new UserSessionKey[0]);
        FieldDO customerField2 = mFieldService.getFieldData(trackerData2.key(), "customer", new UserSessionKey[0]);

        setupCustomFieldsForTestTracker(statusField2, groupField2, categoryField2, customerField2);

        String group2 = getFirstValue(groupField2);
        String status2 = getFirstValue(statusField2);
        String category2 = getFirstValue(categoryField2);
        String customer2 = getFirstValue(customerField2);

        // create a few assigned artifacts for the current user
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary + "1", description, group,
                                           category, status, customer, 2, 10, false,
                                           mUserData.getUsername(), null, null, null, null, new UserSessionKey[0]);
        ArtifactDO createdArtifactDO2 = mTrackerService.createArtifact(mTrackerKey, summary + "2", description, group,
                                            category, status, customer, 1, 4, false,
                                            mUserData.getUsername(), null, null, null, null, new UserSessionKey[0]);
        ArtifactDO createdArtifactDO3 = mTrackerService.createArtifact(trackerKey2, summary + "3", description, group2,
                                            category2, status2, customer2, 3, 4, false,
                                            mUserData.getUsername(), null, null, null, null, new UserSessionKey[0]);

        // create some artifacts assigned to other users
        String nobodyUsername = ServiceUtil.getUserService().getNobodyUserData(new UserSessionKey[0]).getUsername();

        // These two artifacts are assigned to nobody in both trackers, so they must not appear in
        // the list.
        mTrackerService.createArtifact(mTrackerKey, summary + "4", description, group, category, status, customer,
                                       1, 4, false, nobodyUsername, null, null, null, null,
                                       new UserSessionKey[0]);
        mTrackerService.createArtifact(trackerKey2, summary + "5", description, group2, category2, status2, customer2,
                                       1, 4, false, nobodyUsername, null, null, null, null,
                                       new UserSessionKey[0]);

        // The artifacts were created as the super user but assigned to mUserData. Switching the
        // current user here makes the list below cover mUserData's assignments.
        mAuthenticationService.setCurrentUser(mUserData);

        // now list the assigned artifacts
        ArtifactList myAssignedArtifacts = mTrackerService.listMyAssignedArtifacts(null, null, -1, true,
                                               new UserSessionKey[0]);

        // The expected array is ordered by priority 1, 2, 3, not by creation order. The artifact
        // from the second tracker comes last.
        ArtifactDO [] createdArtifacts = { createdArtifactDO2, createdArtifactDO, createdArtifactDO3 };

        verifyMyAssignedArtifacts(myAssignedArtifacts, createdArtifacts);
    }


}

package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Tests flex-field editing, default values and field deletion on trackers, including the
 * monitoring mail each change sends.
 */
public class TrackerService2Test
        extends SfServerCactusTestCase {
    // Shared Test Data    
    private FolderPath mTrackerPath = null;

    private TrackerKey mTrackerKey = null;

    private TrackerService mTrackerService = null;

    private FieldService mFieldService = null;

    private ProjectDO mProjectData = null;

    private TrackerDO mTrackerData = null;

    private String mServerName;

    public void testEditArtifactMultiselectFlexField()
            throws Exception {
        UserDO testUser = createTestSuperUser("user");
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(testUser);
        // Create a tracker to play around in        
        TrackerDO flexTracker = createTracker("flexTracker");
        // Values are "value0" through "value14". Later steps pick them by index, so the count must
        // stay above 5.
        int fieldCount = 15;
        String[] fieldValues = new String[fieldCount];
        for (int i = 0; i < fieldValues.length; i++) {
            fieldValues[i] = "value" + i;
        }
        String fieldName = "MultiselectFlexField";
        FolderPath trackerPath = flexTracker.getPath();
        TrackerKey trackerKey = flexTracker.key();
        // Add a multiselect field        
        mTrackerService.addField(trackerKey, fieldName, FieldDisplayType.MULTISELECT, 30, 1, true, false, false,
                fieldValues, new String[]{fieldValues[0]},null, null, null, new UserSessionKey[0]);
        ServiceUtil.getTestSupportService();
        ValueMap flexFields = new ValueMap();
        // The artifact is created with two selections, "value2" and "value4". The length check
        // below relies on this.
        String[] originalValues = new String[]{fieldValues[2], fieldValues[4]};
        flexFields.put(fieldName, originalValues);
        StoredFileDO[] storedFileDO = null;
        //Create a bug now with and see updated flex fields are saved correctly        
        ArtifactDO artifactDO = mTrackerService.createArtifact(trackerKey, "Test Artifact", "Test Description", null,
                null, "Open", null, 2, 10, false, null, null, flexFields, storedFileDO, null, new UserSessionKey[0]);
        ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key(), new UserSessionKey[0]);
        assertEquals(artifactDO, retrievedDO);
        ValueMap fields = retrievedDO.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        String[] flexFieldValues = (String[]) fields.get(fieldName);
        assertEquals("The flex field should have exactly 2 values", 2, flexFieldValues.length);
        // Now lets change flex fields for artifact        
        ValueMap newFlexFields = new ValueMap();
        // Replacing the selection with only "value1" must leave exactly one value, which shows
        // that an edit replaces the set rather than merging into it.
        newFlexFields.put(fieldName, new String[]{fieldValues[1]});
        retrievedDO.setFlexFields(newFlexFields);
        mTrackerService.setArtifactData(retrievedDO, new UserSessionKey[0]);
        // Verify that flex fields were edited        
        ArtifactDO retrievedDO2 = mTrackerService.getArtifactData(retrievedDO.key(), new UserSessionKey[0]);
        fields = retrievedDO2.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        flexFieldValues = (String[]) fields.get(fieldName);
        assertEquals("There should be exactly 1 value", 1, flexFieldValues.length);
        assertEquals("The field value was incorrect.", fieldValues[1], flexFieldValues[0]);
        // Add some monitors so we can check our modified message        
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // The same user monitors both the tracker and the artifact.
        UserDO monitorUser = createTestSuperUser("mntr");
        monitoringService.createMonitoringSubscription(trackerPath, trackerKey, monitorUser.getUsername(),
                new UserSessionKey[0]);
        monitoringService.createMonitoringSubscription(artifactDO.getPath(), artifactDO.getId(),
                monitorUser.getUsername(), new UserSessionKey[0]);
        // Clear the email list so we don't have to worry about previous messages
        clearMessageList();
        // The edit below and the modifiedBy check in the body both read the current user, so
        // testUser must be current at this point.
        authenticationService.setCurrentUser(testUser);
        newFlexFields = new ValueMap();
        // "value1" is kept from the previous edit, so only "value3" and "value5" are real changes.
        // These are the two values the body checks look for.
        String[] newValues = new String[]{fieldValues[1], fieldValues[3], fieldValues[5]};
        newFlexFields.put(fieldName, newValues);
        retrievedDO2.setFlexFields(newFlexFields);
        mTrackerService.setArtifactData(retrievedDO2, new UserSessionKey[0]);
        ArtifactDO retrievedDO3 = mTrackerService.getArtifactData(retrievedDO2.key(), new UserSessionKey[0]);
        fields = retrievedDO3.getFlexFields();
        assertEquals("There should be exactly one flex field.", 1, fields.size());
        flexFieldValues = (String[]) fields.get(fieldName);
        assertEquals("There should be exactly 3 value", 3, flexFieldValues.length);
        assertTrue("Unexpected values in flex field. Expected: " + Arrays.asList(newValues) + " Result: "
                + Arrays.asList(flexFieldValues), Arrays.asList(newValues).containsAll(Arrays.asList(flexFieldValues)));
        // Beyond containsAll above, this requires the stored values to come back in the order they
        // were set.
        for (int i = 0; i < newValues.length; i++) {
            String flexFieldValue = flexFieldValues[i];
            String newValue = newValues[i];
            assertEquals("Values in multiselect flex field did not match default", flexFieldValue, newValue);
        }
        // Wait for event queue to finish        
        Thread.sleep(30000);
        waitForEmptyEventQueue();
        Thread.sleep(10000);
        // Check number of recorded messages        
        List messageList = this.getMessageList();
        // When the template is disabled no mail is expected and the loop below does not run.
        if (isTemplateDisabled("artifact_monitoring_template")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // Exactly one mail is expected even though the monitor user watches both the tracker
            // and the artifact, so the two subscriptions must collapse into a single notification.
            assertEquals("Incorrect no. of emails send out during setArtifactData", 1, messageList.size());
        }
        // Iterate over expected messages to test attribute values        
        Iterator iterator = messageList.iterator();
        while (iterator.hasNext()) {
            // Test out header values            
            MimeMessage msg = (MimeMessage) iterator.next();
            // Headers are read with [0]. JavaMail returns null for an absent header, so a missing
            // header shows up as a NullPointerException rather than an assertion failure.
            assertEquals("X-TeamForge-ServerName header should match", mServerName,
                    msg.getHeader("X-TeamForge-ServerName")[0]);
            assertEquals("X-TeamForge-ProjectId header should match", mProjectData.getId().getGuid(),
                    msg.getHeader("X-TeamForge-ProjectId")[0]);
            assertEquals("X-TeamForge-Application header should match", ArtifactType.getType().getApplicationName(),
                    msg.getHeader("X-TeamForge-Application")[0]);
            assertEquals("X-TeamForge-FolderId header should match", flexTracker.getId().getGuid(),
                    msg.getHeader("X-TeamForge-FolderId")[0]);
            assertEquals("X-TeamForge-Type header should match", ArtifactType.getType().getObjectTypeName(),
                    msg.getHeader("X-TeamForge-Type")[0]);
            assertEquals("X-TeamForge-Artifact-Monitored header should match", "true",
                    msg.getHeader("X-TeamForge-Artifact-Monitored")[0]);
            // Assignee and status come from the created artifact because the edits only changed
            // flex fields.
            assertEquals("X-TeamForge-AssignedTo header should match", artifactDO.getAssignedTo(),
                    msg.getHeader("X-TeamForge-AssignedTo")[0]);
            assertEquals("X-TeamForge-Status header should match", artifactDO.getStatus(),
                    msg.getHeader("X-TeamForge-Status")[0]);
            assertEquals("X-TeamForge-ItemId header should match", artifactDO.getId().getGuid(),
                    msg.getHeader("X-TeamForge-ItemId")[0]);
            // Test out message attributes            
            String subject = msg.getSubject();
            assertEquals("Subject incorrect in edit artifact message", "Artifact changed: " + artifactDO.getTitle(),
                    subject);
            // Only the first recipient is checked, by searching its address text for the monitor's
            // full name.
            Address[] recipients = msg.getAllRecipients();
            assertTrue("Expected user : " + monitorUser.getFullName() + " is not in receipients: "
                    + recipients[0].toString(), recipients[0].toString().indexOf(monitorUser.getFullName()) >= 0);
            // Test body text of message            
            MimeMultipart mp = (MimeMultipart) msg.getContent();
            BodyPart part = mp.getBodyPart(0);
            String body = (String) part.getContent();
            // For example, the root URL followed by "/go/" and the artifact's GUID.
            String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" + artifactDO.getId().getGuid();
            String modifiedBy = authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();
            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker title", body.indexOf(flexTracker.getTitle()) >= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain artifact url", body.indexOf(url) >= 0);
            assertTrue("Message body does not contain changed flex field name", body.indexOf(fieldName) >= 0);
            assertTrue("Message body does not contain changed flex field value", body.indexOf(newValues[1]) >= 0);
            assertTrue("Message body does not contain changed flex field value", body.indexOf(newValues[2]) >= 0);
        }
    }

    /**
     * Calls the no-argument getter by reflection. For example, fieldNumber 3 calls getFv3.
     */
    private String getFieldValue(ArtifactDetailRow row, int fieldNumber)
            throws Exception {
        Method getter = ArtifactDetailRow.class.getMethod("getFv" + fieldNumber, (Class[]) null);
        return (String) getter.invoke(row, (Object[]) null);
    }

    /**
     * Same lookup for text columns. For example, fieldNumber 3 calls getText3.
     */
    private String getTextValue(ArtifactDetailRow row, int fieldNumber)
            throws Exception {
        Method getter = ArtifactDetailRow.class.getMethod("getText" + fieldNumber, (Class[]) null);
        return (String) getter.invoke(row, (Object[]) null);
    }


    /**
     * A dropdown with default "blue" is added, and the artifact is created with an empty
     * flex-field map, so the stored value must come from the default.
     */
    public void testDefaultFlexFieldValue()
            throws Exception {
        setUpSession(true);
        String field1Name = "Color";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = true;
        String[] values = new String[]{"red", "green", "blue"};
        // One default value only. The checks below compare length and each position.
        String[] defaultValues = new String[]{values[2]};
        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired,
                disabled, hideOnCreate, values, defaultValues, null, null, null, new UserSessionKey[0]);
        mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        String description = "artifact created with no value specified for Color";
        String summary = "summary of " + description;
        ValueMap flexFields = new ValueMap();
        // Add values for hardcoded fields        
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        // Group, status and category take the first value each field offers, so the artifact
        // passes any checks on those fields.
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                category, status, null, 3, 10, false, null, null, flexFields, null,null,new UserSessionKey[0]);
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        String[] flexFieldValues = (String[]) retrievedArtifactDO.getFlexFields().get(field1Name);
        assertEquals("Created artifact should have the same number of default values we set for our dropdown field",
                defaultValues.length, flexFieldValues.length);
        for (int i = 0; i < defaultValues.length; i++) {
            String defaultValue = defaultValues[i];
            String flexFieldValue = flexFieldValues[i];
            assertEquals("Created artifact should have the default value we set for our dropdown field", defaultValue,
                    flexFieldValue);
        }
    }

    public void testDeleteFlexField()
            throws Exception {
        // Setup data 
        setUpSession(true);
        String field1Name = "textField to be deleted";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        // Get last modified time before adding field to the tracker        
        TrackerDO trackerDOBefore = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // sleep for a sec                
        Thread.sleep(1000);
        // Add a field to the tracker
        FieldDO fieldDO = mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.TEXT, displaySize, 1,
                isRequired, disabled, hideOnCreate, null, null, null, null, null, new UserSessionKey[0]);
        // Get last modified time after adding the field        
        TrackerDO trackerDOAfterAdd = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // sleep for a sec  
        Thread.sleep(1000);
        String description = "artifact created with soon-to-be-deleted field";
        String summary = "summary of " + description;
        ValueMap flexFields = new ValueMap();
        String textValue = "sample value for soon-to-be-deleted field";
        // Text fields store a single value. It is read back as element [0] of the array.
        flexFields.put(field1Name, textValue);
        // Add values for hardcoded fields        
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        // Create an artifact		
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                category, status, null, 3, 10, false, null, null, flexFields, null, null ,new UserSessionKey[0]);
        // A second artifact with the same value, also watched by artifactUser, so one delete
        // affects several monitored artifacts.
        ArtifactDO createdArtifact2DO = mTrackerService.createArtifact(mTrackerKey, summary, description, group,
                category, status, null, 3, 10, false, null, null, flexFields, null, null, new UserSessionKey[0]);
        // create monitoring subscribers        
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
        // Both monitor users get view permission on the tracker folder before subscribing.
        grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder",
                mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(mTrackerPath, mTrackerKey, trackerUser.getUsername(),
                new UserSessionKey[0]);
        UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
        grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder",
                mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(createdArtifactDO.getPath(), createdArtifactDO.getId(),
                artifactUser.getUsername(), new UserSessionKey[0]);
        monitoringService.createMonitoringSubscription(createdArtifact2DO.getPath(), createdArtifact2DO.getId(),
                artifactUser.getUsername(), new UserSessionKey[0]);
        createTestUser("test", getRandomSfName("user"));
        // Make sure we have a flex field value for the artifact, and that it's being retrieved properly        
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        String flexFieldValue = (String) retrievedArtifactDO.getFlexFields().get(field1Name)[0];
        assertEquals("Created artifact should have the value we set for our text field", textValue, flexFieldValue);
        // Clearing here leaves only mail caused by deleteField in the list.
        clearMessageList();
        mTrackerService.deleteField((FieldKey) fieldDO.getId(), new UserSessionKey[0]);
        // Check if the LMT of the tracker has incremented          
        TrackerDO trackerDOAfterDelete = mTrackerService.getTrackerData(mTrackerKey, new UserSessionKey[0]);
        // Taken together, the two assertions require before add < after add < after delete.
        assertTrue("Last Modified Time is not updated on deleting field",
                trackerDOBefore.getLastModifiedDate().getTime() < trackerDOAfterAdd.getLastModifiedDate().getTime());
        assertTrue("Last Modified Time is not updated on deleting field", trackerDOAfterAdd.getLastModifiedDate()
                .getTime() < trackerDOAfterDelete.getLastModifiedDate().getTime());
        // Verify that emails were generated for tracker and artifact monitoring users        
        List messageList = this.getMessageList();
        boolean trackerFieldMonitorMsgSent = false;
        boolean artifactFieldMonitorMsgSent = false;
        if (isTemplateDisabled("tracker_field_deleted_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        } else {
            // Exactly one mail is expected for the deleted field, even though two monitors are
            // subscribed, one of them to two artifacts.
            assertEquals("Incorrect no. of emails send out during deleteField", 1, messageList.size());
        }
        Iterator iterator = messageList.iterator();
        while (iterator.hasNext()) {
            MimeMessage msg = (MimeMessage) iterator.next();
            // Test out message attributes            
            String subject = msg.getSubject();
            assertEquals("Subject incorrect in deleteField message",
                    TrackerType.getType().getObjectTypeName() + " modified: "+mTrackerData.getTitle(), subject);
            Address[] recipients = msg.getAllRecipients();
            // Test out body of message            
            String body = (String) msg.getContent();
            String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" + mTrackerData.getId().getGuid();
            String fieldString = "A field was deleted: " + field1Name;
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
            String modifiedBy = authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();
            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker id and title", body.indexOf(mTrackerData.getId()
                    .getGuid()
                    + ": " + mTrackerData.getTitle()) >= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain tracker url", body.indexOf(url) >= 0);
            // Make sure we got the tracker field change message and deleted artifact field change message            
            for (int i = 0; i < recipients.length; i++) {
                Address recipient = recipients[i];
                if (recipient.toString().indexOf(trackerUser.getFullName()) >= 0) {
                    if (body.indexOf(fieldString) >= 0) {
                        trackerFieldMonitorMsgSent = true;
                    }
                } else if (recipient.toString().indexOf(artifactUser.getFullName()) >= 0) {
                    if (body.indexOf(fieldString) >= 0) {
                        artifactFieldMonitorMsgSent = true;
                    }
                } else {
                    fail("Monitoring message sent to incorrect recipient: " + recipient);
                }
            }
        }
        // Only the tracker monitor's notification is required. The artifact monitor's flag is not
        // checked.
        if (isTemplateDisabled("tracker_field_deleted_notification")) {
            assertFalse("Should be no emails with template disabled", trackerFieldMonitorMsgSent);
        } else {
            assertTrue("Tracker monitoring message not sent for 'Tracker Field deleted'", trackerFieldMonitorMsgSent);
        }
        // Make sure we can no longer search for an artifact with the value formerly found in this field        
        this.waitForEmptySearchQueue();
        SearchService searchService = ServiceUtil.getSearchService();
        // The "+" prefix marks the whole value as a required term, so any hit means the deleted
        // value is still indexed.
        ArtifactList artifactList = (ArtifactList) searchService.findSomething("+" + textValue, ArtifactType.getType(),
                new ProjectPath[]{mProjectData.getPath()}, true, false, false, false, new UserSessionKey[0]);
        assertEquals("Number of artifacts found should be zero", 0, artifactList.size());
        // Test that re-creating a field (even if it's named after the former field) doesn't 
        // re-map the existing (now unshown) field values to the new field        
        String field2Name = "Second created text field";
        mTrackerService.addField(mTrackerKey, field2Name, FieldDisplayType.TEXT, displaySize, 1, isRequired, disabled,
                hideOnCreate, null, null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // Reading element [0] requires the new field to have an entry on the existing artifact
        // even though no value was ever set.
        assertTrue("artifact should have empty value for newly created text field", StringUtil.isEmpty((String) artifactDO
                .getFlexFields().get(field2Name)[0]));
    }
    
}

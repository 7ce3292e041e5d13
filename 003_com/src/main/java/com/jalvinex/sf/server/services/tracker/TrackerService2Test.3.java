package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.model.Field;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * Server-side tests for tracker flex fields: adding them, listing them, the notification mail sent
 * on add, and how defaults apply to artifacts.
 */
public class TrackerService2Test extends SfServerCactusTestCase {
    private FolderPath mTrackerPath = null;
    private TrackerKey mTrackerKey = null;
    private CoreService mCoreService = null;
    private TrackerService mTrackerService = null;
    private FieldService mFieldService = null;
    private ProjectDO mProjectData = null;
    private TrackerDO mTrackerData = null;

    private String mServerName;

    public void testCreateAndGetFlexFieldList() throws Exception {
        setUpSession(true);
        
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();

        ArtifactDO artifact1 = createArtifact(mTrackerKey, "Test Artifact1", "Open", 3);
        ArtifactDO artifact2 = createArtifact(mTrackerKey, "Test Artifact2", "Closed", 4);
        
        // tracker monitoring
        UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
        // The monitoring users get view access on the tracker folder before subscribing.
        grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));
        monitoringService.createMonitoringSubscription(mTrackerPath, mTrackerKey, trackerUser.getUsername(), new UserSessionKey[0]);
        
        // artifact monitoring
        UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
        grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));
        // This user monitors both artifacts but not the tracker itself.
        monitoringService.createMonitoringSubscription(artifact1.getPath(), artifact1.getId(), artifactUser.getUsername(), new UserSessionKey[0]);
        monitoringService.createMonitoringSubscription(artifact2.getPath(), artifact2.getId(), artifactUser.getUsername(), new UserSessionKey[0]);
        
        // user not monitoring anything
        createTestUser("test", getRandomSfName("user"));

        String field1Name = "testField1";
        int displaySize = 1;
        boolean isRequired = true;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3"};

        // Taken before the add so the later count check is relative to whatever fields the tracker
        // already has.
        int fieldCountBeforeAdd = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[0]).length;

        // add a flex field
        clearMessageList();
        // The same array goes in both value slots; the checks below expect only flexFieldValues[0]
        // to come back marked as default.
        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, flexFieldValues, null, null, null, new UserSessionKey[0]);
        // clearMessageList just before addField means only mail caused by addField is counted.
        List messageList = getMessageList();
        
        boolean trackerFieldMonitorMsgSent = false;
        boolean artifactFieldMonitorMsgSent = false;
        // The expected mail count depends on which of the two notification templates the server
        // has enabled. With both enabled, exactly one message is expected.
        if (isTemplateDisabled("folder_change_notification") &&
            isTemplateDisabled("tracker_field_added_notification")) {
            assertEquals("Should be no emails with template disabled", 0, messageList.size());
        }
        else if (!isTemplateDisabled("folder_change_notification") &&
                 isTemplateDisabled("tracker_field_added_notification")) {
            // only tracker monitoring email is sent
            assertEquals("Only a user monitoring tracker should get email", 1, messageList.size());
        }
        else if (isTemplateDisabled("folder_change_notification") &&
                 !isTemplateDisabled("tracker_field_added_notification")) {
            // only artifact monitoring emails are sent
            assertEquals("Only 2 users monitoring artifact should get email", 2, messageList.size());
        }
        else {
            assertEquals("Incorrect no. of emails sent out during addField", 1, messageList.size());
        }
        for (Iterator iterator = messageList.iterator(); iterator.hasNext();) {
            MimeMessage msg = (MimeMessage) iterator.next();
            validateTrackerXHeaders(msg);
            String subject = msg.getSubject();
            // Subject is the tracker object type name, " modified: ", then the tracker title.
            assertEquals("Subject incorrect in addField message", 
                         TrackerType.getType().getObjectTypeName() + " modified: " +
                         mTrackerData.getTitle(), subject);
            Address[] recipients = msg.getAllRecipients();
        
            // create expected body
            String body = (String)msg.getContent();
            // Expected link: the configured root URL, then "/go/", then the tracker GUID.
            String url = 
                SfConfiguration.getConfiguration().getRootUrl() + "/go/" + mTrackerData.getId().getGuid();
            String fieldString = "A field was added: " + field1Name;
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
            String modifiedBy = 
                authenticationService.getCurrentUserData(false, new UserSessionKey[0]).getFullName();
            String projectTitle = "Project: " + mProjectData.getTitle();

            assertTrue("Message body does not contain project title", body.indexOf(projectTitle) >= 0);
            assertTrue("Message body does not contain tracker id and title", 
                       body.indexOf(mTrackerData.getId().getGuid() + ": " + mTrackerData.getTitle())>= 0);
            assertTrue("Message body does not contain modified by user", body.indexOf(modifiedBy) >= 0);
            assertTrue("Message body does not contain tracker url", body.indexOf(url) >= 0);
        
            for (int i = 0; i < recipients.length; i++) {
                Address recipient = recipients[i];
                // Recipients are matched by full name. Anyone other than the tracker or artifact
                // monitor fails the test, so the third user, who monitors nothing, must never be
                // mailed.
                if (recipient.toString().indexOf(trackerUser.getFullName())>=0) {
                    if (body.indexOf(fieldString) >= 0) {
                        trackerFieldMonitorMsgSent = true;
                    }
                }
                else if (recipient.toString().indexOf(artifactUser.getFullName())>=0) {
                    if (body.indexOf(fieldString) >= 0) {
                        artifactFieldMonitorMsgSent = true;
                    }
                }
                else {
                    fail("Monitoring message sent to incorrect recipient: " + recipient);
                }
            }
        }
        // Only the tracker monitor's "field added" text is asserted here. Whether artifact
        // monitors get it is not checked.
        if (isTemplateDisabled("tracker_field_added_notification")) {
            assertFalse("Should be no emails with template disabled", trackerFieldMonitorMsgSent);
        }
        else {
            assertTrue("Tracker monitoring message not sent for 'Tracker Field Added'", trackerFieldMonitorMsgSent);
        }

        // searching for one of the new flex field values should find no artifacts
        waitForEmptySearchQueue();
        SearchService searchService = ServiceUtil.getSearchService();
        // Zero hits are expected because neither artifact has a value for the new field yet.
        ArtifactList artifactList = (ArtifactList) searchService.findSomething("+" + flexFieldValues[0], ArtifactType.getType(), new ProjectPath[] {mProjectData.getPath()}, true, false, false, false, new UserSessionKey[0]);
        assertEquals("Number of artifacts found should be zero", 0, artifactList.size());

        // make sure our new field is listed properly
        List<Field> trackerFields = mFieldService.getFieldList(mTrackerKey, new UserSessionKey[0]);
        // The count before the add came from getAllFields and this one comes from getFieldList.
        // The check assumes both return the same set of fields.
        assertEquals("This tracker should have " + (fieldCountBeforeAdd + 1) + " flex/custom fields", fieldCountBeforeAdd + 1, trackerFields.size());
        Set retrievedFieldNames = new HashSet();
        for (Iterator iterator = trackerFields.iterator(); iterator.hasNext();) {
            Field field = (Field) iterator.next();
            String fieldName = field.getName();
            retrievedFieldNames.add(fieldName);
            if (fieldName.equals(field1Name)) {
                assertEquals("Display size should match", displaySize, field.getDisplaySize());
                assertEquals("Disabled flag should match", disabled, field.getIsDisabled());
                assertEquals("Required flag should match", isRequired, field.getIsRequired());
                assertEquals("hideOnCreate flag should match", hideOnCreate, field.getIsHiddenOnCreate());
                assertEquals("Display Type should match", FieldDisplayType.DROPDOWN.toString(), field.getDisplayType());
            }
        }

        // make sure the fields we created are listed properly 
        assertTrackerFields(retrievedFieldNames, field1Name);

        // A second lookup by name must agree with the list on values and on which one is default.
        FieldDO retrievedFieldDO = mFieldService.getFieldData(mTrackerKey, field1Name, new UserSessionKey[0]);
        ArrayList retrievedFieldValues = new ArrayList();
        for (int i = 0; i < retrievedFieldDO.getFieldValues().length; i++) {
            FieldValueDO fieldValueDO = retrievedFieldDO.getFieldValues()[i];
            retrievedFieldValues.add(fieldValueDO.getValue());
            if (fieldValueDO.getValue().equals(flexFieldValues[0])) {
                assertTrue("Default field value not set correctly", fieldValueDO.getIsDefault());
            } else {
                assertFalse("Default field value not set correctly", fieldValueDO.getIsDefault());
            }
        }
        // Sorted because the service's value order is not relied on. "testValue1..3" sort into the
        // same order as flexFieldValues, so index-by-index comparison works.
        Collections.sort(retrievedFieldValues);

        assertEquals("The number of field values should match", flexFieldValues.length , retrievedFieldValues.size());
        assertEquals("Field Value should match", flexFieldValues[0] , retrievedFieldValues.get(0));
        assertEquals("Field Value should match", flexFieldValues[1] , retrievedFieldValues.get(1));
        assertEquals("Field Value should match", flexFieldValues[2] , retrievedFieldValues.get(2));
    }
    /**
     * Each notification mail must carry these headers naming the server, project, application,
     * tracker folder and object type.
     */
    private void validateTrackerXHeaders(MimeMessage msg) throws MessagingException {
        assertEquals("X-TeamForge-ServerName header should match", mServerName, msg.getHeader("X-TeamForge-ServerName")[0]);
        assertEquals("X-TeamForge-ProjectId header should match", mProjectData.getId().getGuid(), msg.getHeader("X-TeamForge-ProjectId")[0]);
        assertEquals("X-TeamForge-Application header should match", TrackerType.getType().getApplicationName(), msg.getHeader("X-TeamForge-Application")[0]);
        assertEquals("X-TeamForge-FolderId header should match", mTrackerData.getId().getGuid(), msg.getHeader("X-TeamForge-FolderId")[0]);
        assertEquals("X-TeamForge-Type header should match", TrackerType.getType().getObjectTypeName(), msg.getHeader("X-TeamForge-Type")[0]);
    }
    /**
     * Besides the added field, every tracker is expected to list the built-in category, group,
     * status and customer fields.
     */
    private void assertTrackerFields(Set trackerFieldNameSet, String flexField) {
        assertTrue("The tracker should have a Category field", trackerFieldNameSet.contains("category"));
        assertTrue("The tracker should have a Group field", trackerFieldNameSet.contains("group"));
        assertTrue("The tracker should have a Status field", trackerFieldNameSet.contains("status"));
        assertTrue("The tracker should have a Customer field", trackerFieldNameSet.contains("customer"));
        assertTrue("The tracker should have the created field " + flexField, trackerFieldNameSet.contains(flexField));
    }


    /**
     * Creates a fresh role per call (random name) scoped to the project. It grants that single
     * operation on the resource, makes the user a project member and assigns the role.
     */
    private void grantPermission(String username, Operation operation, Resource resource) throws Exception{
        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO roleData = rbacService.createRole("Test Role " + getRandomSfName("role"), mProjectData.getPath(),
                                                  "test permissionst", new UserSessionKey[0]);
        rbacService.addOperation((RoleKey) roleData.getId(),
                                 operation,
                                 resource,
                                 new UserSessionKey[0]);
        
        //add user        
        mCoreService.addProjectMember(mProjectData.key(), username, new UserSessionKey[0]);                  
        rbacService.addUser(username, (RoleKey) roleData.getId(), mProjectData.getPath(), new UserSessionKey[0]);
    }

    public void testGetAllFlexFields() throws Exception {

        String field1Name = "testField1";
        int displaySize = 1;
        boolean isRequired = true;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3"};
        int fieldCountBeforeAdd = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[0]).length;

        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, flexFieldValues, null, null, null, new UserSessionKey[0]);

        FieldDO[] trackerFields = mFieldService.getAllFields(mTrackerKey, new UserSessionKey[0]);
        // Here both counts come from getAllFields, so built-in and added fields are counted the
        // same way.
        assertEquals("This tracker should have " + (fieldCountBeforeAdd + 1) + " flex/custom fields", fieldCountBeforeAdd + 1, trackerFields.length);
        Set retrievedFieldNames = new HashSet();
        for (int i = 0; i < trackerFields.length; i++) {
            FieldDO fieldDO = trackerFields[i];
            String fieldName = fieldDO.getName();
            retrievedFieldNames.add(fieldName);
            if (fieldName.equals(field1Name)) {
                assertEquals("Display size should match", displaySize, fieldDO.getDisplaySize());
                assertEquals("Disabled flag should match", disabled, fieldDO.getIsDisabled());
                assertEquals("Required flag should match", isRequired, fieldDO.getIsRequired());
                assertEquals("hideOnCreate flag should match", hideOnCreate, fieldDO.getIsHiddenOnCreate());
                assertEquals("Display Type should match", FieldDisplayType.DROPDOWN, fieldDO.getFieldDisplayType());
                ArrayList retrievedFieldValues = new ArrayList();
                for (int j = 0; j < fieldDO.getFieldValues().length; j++) {
                    FieldValueDO fieldValueDO = fieldDO.getFieldValues()[j];
                    retrievedFieldValues.add(fieldValueDO.getValue());
                    if (fieldValueDO.getValue().equals(flexFieldValues[0])) {
                        assertTrue("Default field value not set correctly", fieldValueDO.getIsDefault());
                    } else {
                        assertFalse("Default field value not set correctly", fieldValueDO.getIsDefault());
                    }
                }
                Collections.sort(retrievedFieldValues);

                assertEquals("The number of field values should match", flexFieldValues.length , retrievedFieldValues.size());
                assertEquals("Field Value should match", flexFieldValues[0] , retrievedFieldValues.get(0));
                assertEquals("Field Value should match", flexFieldValues[1] , retrievedFieldValues.get(1));
                assertEquals("Field Value should match", flexFieldValues[2] , retrievedFieldValues.get(2));
            }
        }

        // make sure the fields we created are listed properly
        assertTrackerFields(retrievedFieldNames, field1Name);

        // The single-field lookup must return the same three values as getAllFields did.
        FieldDO retrievedFieldDO = mFieldService.getFieldData(mTrackerKey, field1Name, new UserSessionKey[0]);
        ArrayList retrievedFieldValues = new ArrayList();
        for (int i = 0; i < retrievedFieldDO.getFieldValues().length; i++) {
            FieldValueDO fieldValueDO = retrievedFieldDO.getFieldValues()[i];
            retrievedFieldValues.add(fieldValueDO.getValue());
        }
        Collections.sort(retrievedFieldValues);

        assertEquals("The number of field values should match", flexFieldValues.length , retrievedFieldValues.size());
        assertEquals("Field Value should match", flexFieldValues[0] , retrievedFieldValues.get(0));
        assertEquals("Field Value should match", flexFieldValues[1] , retrievedFieldValues.get(1));
        assertEquals("Field Value should match", flexFieldValues[2] , retrievedFieldValues.get(2));
    }
    
    public void testCreateAndGetArtifactWithFlexFields() throws Exception {
        // create a flex field
        String field1Name = "testField1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3"};

        // Null in the default slot, unlike the earlier tests, so no value starts as default and a
        // new artifact leaves the field unset.
        mTrackerService.addField(mTrackerKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);

        // create an artifact without setting the flex field
        String description = "this is a test artifact";
        String summary = "test artifact";
        FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
        // Built-in fields get any allowed value; the first one listed is enough here.
        String group = getFirstValue(groupField);
        String status = getFirstValue(statusField);
        String category = getFirstValue(categoryField);
        ValueMap flexFields = new ValueMap();
        // The empty ValueMap means no flex field is given a value at creation.
        ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerKey, summary, description, group, category, status, null, 3, 10, false, null, null, flexFields, null, null, new UserSessionKey[0]);

        // make sure flex field setting is empty
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // Flex field values come back as an array per field name; only the first element is
        // checked.
        String flexFieldValue = (String)retrievedArtifactDO.getFlexFields().get(field1Name)[0];
        // The service may report an unset field as either null or "", so both are accepted.
        assertTrue("Created artifact should have null value for our flex field, since we set no value",
                   flexFieldValue == null || flexFieldValue.equals(""));

        // make our flex field required
        FieldDO fieldDO = mFieldService.getFieldData(mTrackerKey, field1Name, new UserSessionKey[0]);
        // The field is made required only after the artifact exists, so the artifact stays without
        // a value.
        fieldDO.setIsRequired(true);
         // ... remove empty values
        FieldValueDO[] fieldValues = fieldDO.getFieldValues();
        ArrayList nonEmpties = new ArrayList();
        for (int i = 0; i < fieldValues.length; i++) {
            FieldValueDO fieldValue = fieldValues[i];
            // Null, empty and "---" entries are dropped, so only the three real values remain once
            // the field is required.
            if (fieldValue.getValue() != null && !fieldValue.getValue().equals("---") && !"".equals(fieldValue.getValue())) {
                nonEmpties.add(fieldValue);
            }
        }
        fieldDO.setFieldValues((FieldValueDO[])nonEmpties.toArray(new FieldValueDO[nonEmpties.size()]));
        // Persists the required flag and the trimmed value list before the second field is added.
        mTrackerService.setFieldData1(fieldDO, new UserSessionKey[0]);

        // add a second flex field and give it a default value
        String field2Name = "testField2";
        // The second field starts with no default as well; one is set only after filtering below.
        mTrackerService.addField(mTrackerKey, field2Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        fieldDO = mFieldService.getFieldData(mTrackerKey, field2Name, new UserSessionKey[0]);

        // make our flex field required
        fieldDO.setIsRequired(true);
        // ... remove empty values
        fieldValues = fieldDO.getFieldValues();
        nonEmpties = new ArrayList();
        for (int i = 0; i < fieldValues.length; i++) {
            FieldValueDO fieldValue = fieldValues[i];
            if (fieldValue.getValue() != null && !fieldValue.getValue().equals("---") && !"".equals(fieldValue.getValue())) {
                nonEmpties.add(fieldValue);
            }
        }
        fieldDO.setFieldValues((FieldValueDO[])nonEmpties.toArray(new FieldValueDO[nonEmpties.size()]));
        // ... set default
        fieldValues = fieldDO.getFieldValues();
        // Index 0 is the first non-empty value after filtering. This needs at least one to survive
        // the filter, or the array access throws.
        FieldValueDO defaultFieldValue = fieldValues[0];
        defaultFieldValue.setIsDefault(true);
        mTrackerService.setFieldData1(fieldDO, new UserSessionKey[0]);

        // make sure an already created artifact does not take the default value
        ArtifactDO artifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        // Adding a default to a field must not back-fill artifacts that already exist. The value
        // read here must stay null or empty.
        assertTrue("artifact should not have the default value set", 
                   StringUtil.isEmpty((String)artifactDO.getFlexFields().get(field2Name)[0]));
    }
}

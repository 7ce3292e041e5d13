/*
 * Integration tests for tracker flex fields of the user and date kinds, driven through the
 * tracker, field, monitoring and role services against a live server. Each test starts from the
 * project, tracker and current user that setUp builds. It then adds, edits, disables or deletes
 * fields, creates or moves artifacts, and reads the results back through flex field maps, artifact
 * value maps and detailed listings. Email checks depend on a fixed order: clearMessageList before
 * the change, then verifyAddEditFieldEmail reads the messages that change produced. The helpers
 * for comparing user keys and validating listing rows are shared by several tests, and each helper
 * assumes the artifact's flex map has a key for every tracker field.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.model.Field;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.UserValueDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

/**
 * Tests use the instance fields below as shared fixture state, and setUp assigns them before each
 * test method runs; tearDown switches the current user to the site admin before the superclass
 * cleanup.
 */
public class TrackerUserDateFieldServiceTest extends SfServerCactusTestCase {

  /**
   * Project member who is the current user during most tests; setUp creates it only while this
   * field is still null, so a user is made once per instance.
   */
  private UserDO mUserData = null;
  /**
   * Folder path of the tracker made in setUp; grantPermission and the monitoring subscriptions
   * build their resources and targets from it.
   */
  private FolderPath mTrackerPath = null;
  /**
   * Key of the setUp tracker; nearly every field and artifact call in the tests targets this
   * tracker.
   */
  private TrackerKey mTrackerKey = null;
  private CoreService mCoreService = null;
  private TrackerService mTrackerService = null;
  private FieldService mFieldService = null;
  /**
   * Project that owns the tracker; grantPermission creates its roles at this project's path, and
   * the email checks look for this project's title.
   */
  private ProjectDO mProjectData = null;
  /**
   * Full tracker record; the email checks read its id and title, and artifact creation uses its
   * key.
   */
  private TrackerDO mTrackerData = null;

  public TrackerUserDateFieldServiceTest(String name) {
    super(name);
  }

  /**
   * Builds a fresh fixture for each test. Services are fetched first, then the test user is made
   * current before the project and tracker are created, so those calls run as that user. The user
   * is added as a project member and granted wildcard edit access on the project path. Only after
   * that is the tracker folder created and its path and key cached.
   */
  protected void setUp() throws Exception {
    super.setUp();

    // get the services needed for most tests below
    mCoreService = ServiceUtil.getCoreService();
    mTrackerService = ServiceUtil.getTrackerService();
    mFieldService = ServiceUtil.getFieldService();

    // create a test user if it does not exist
    if (mUserData == null) {
      mUserData = createTestUser("trck");
    }
    // set the current user so that only permissions granted to this user matter
    ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);
    // The second argument false is passed unchanged to createQuickTestProject; the project's id,
    // key, path and title are then read by later steps and by the email checks.
    mProjectData = createQuickTestProject("trck", false);
    addProjectMember(mProjectData.getId(), mUserData.getUsername());
    grantAccess(
      mUserData.getUsername(), mProjectData.getPath(),
      ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD
    );
    // Arguments: project key, random folder name, title, description, two nulls and false. The
    // random name lets repeated runs create trackers in the same kind of project without clashing
    // names.
    mTrackerData = mTrackerService.createTrackerFolder(
        mProjectData.key(), getRandomSfName("trck"), "Test Tracker",
        "this is a tracker created and used during junit tests.",
        null, null, false);
    // The path and key are cached so that tests and helpers do not need to query the tracker
    // record again.
    mTrackerPath = mTrackerData.getPath();
    mTrackerKey = mTrackerData.key();
  }

  protected void tearDown() throws Exception {
    // set the site admin to be the current user so that tearDown succeeds
    UserService userService = ServiceUtil.getUserService();
    AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
    // The admin is fetched on each call and not cached, so tearDown does not depend on any state
    // left by the test that just ran.
    UserDO siteAdmin = userService.getAdminUserData();
    authenticationService.setCurrentUser(siteAdmin);
    super.tearDown();
  }

  /**
   * Adds a user field with two default users, checks the add notification, and checks the returned
   * field DO, the field count, the field list row and the flex field map. It then renames and
   * reconfigures the field, persists the change and reloads it by the new name, and finally checks
   * the edit notification.
   */
  public void testCreateGetSetUserField() throws Exception {
    // turn on emails
    setUpSession(true);

    // Two artifacts give the second user something to monitor, so each add or edit mail can be
    // sent to a tracker monitor and to an artifact monitor.
    final ArtifactDO artifact1 = createArtifact(
        mTrackerKey, "Test Artifact1", "Open", 3);
    final ArtifactDO artifact2 = createArtifact(
        mTrackerKey, "Test Artifact2", "Closed", 4);

    // set up one user monitoring the tracker and one monitoring both artifacts
    MonitoringService monitoringService = ServiceUtil.getMonitoringService();
    // This user watches the whole tracker. grantPermission gives it a project role with tracker
    // VIEW on the tracker folder before the subscription is created.
    UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
    grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW,
      new Resource("folder", mTrackerPath.getFolderPathString()));
    monitoringService.createMonitoringSubscription(
        mTrackerPath, mTrackerKey, trackerUser.getUsername());
    // This user monitors only the two artifacts and never the tracker, so verifyAddEditFieldEmail
    // can tell the two recipients apart by their full names.
    UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
    grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW,
      new Resource("folder", mTrackerPath.getFolderPathString()));
    monitoringService.createMonitoringSubscription(
        artifact1.getPath(), artifact1.getId(), artifactUser.getUsername());
    monitoringService.createMonitoringSubscription(
        artifact2.getPath(), artifact2.getId(), artifactUser.getUsername());

    // count the fields before adding one
    int fieldCountBeforeAdd = mFieldService.getAllFields(mTrackerKey).length;

    // add a new user field
    clearMessageList();
    UserKey[] users = { trackerUser.key(), artifactUser.key() };
    int displaySize = 30;
    boolean isRequired = false;
    boolean disabled = false;
    boolean hideOnCreate = false;
    String field1Name = "userField1";
    String helpText = "help text for " + field1Name;
    // Argument order: tracker, name, display size, required, disabled, hide-on-create, default
    // users, user filter, help text. Both monitoring users are passed as the defaults.
    FieldDO userField = mTrackerService.addUserField(mTrackerKey,
        field1Name, displaySize, isRequired, disabled, hideOnCreate,
        users, "user_all", helpText);

    // isNew is true, so the body must contain "A field was added: userField1" for the tracker
    // monitor's flag to be set.
    verifyAddEditFieldEmail(field1Name, trackerUser, artifactUser, true);

    // verify the data in the fieldDO is consistent
    TrackerKey folderKey = (TrackerKey) userField.getFolderId();
    assertEquals("Field folderId is wrong", mTrackerKey, folderKey);
    assertEquals("Field Display type is wrong",
        FieldDisplayType.USER, userField.getFieldDisplayType());
    assertEquals("helpText is wrong", helpText, userField.getHelpText());
    UserKey[] defaultUsers = userField.getDefaultUserKeys();

    // verify that the field count increased
    int fieldCountAfterAdd = mFieldService.getAllFields(mTrackerKey).length;
    assertEquals("The field count should increase",
        fieldCountBeforeAdd + 1, fieldCountAfterAdd);

    // verify that the getFieldList returns expected data
    List fieldList = mFieldService.getFieldList(mTrackerKey);
    // Only the row whose id equals the new field's GUID is checked, and the rows for any other
    // fields are skipped. The display type is compared as its raw value because the Field row does
    // not hold the enum.
    Iterator iter = fieldList.iterator();
    while (iter.hasNext()) {
      Field fieldRow = (Field) iter.next();
      if (fieldRow.getId().equals(userField.key().getGuid())) {
        assertEquals("Field folderId is wrong",
            mTrackerKey.getGuid(), fieldRow.getFolder().getId());
        assertEquals("Field Display type is wrong",
            FieldDisplayType.USER.getValue(), fieldRow.getDisplayType());
        // The filter string passed to addUserField is expected to come back unchanged from
        // getUserFilter.
        assertEquals("Field UserContext is wrong",
            "user_all", fieldRow.getUserFilter());
        assertEquals("Field Display size is wrong",
            displaySize, fieldRow.getDisplaySize());
      }
    }

    // verify that the field shows up in the flex field map
    Map flexFields = mTrackerService.getFlexFieldMap(mTrackerKey);
    // The flex field map is keyed by field name, and the stored DO must have the same key as the
    // DO returned by addUserField.
    assertTrue("getFlexFieldMap does not contain the new user field",
        flexFields.containsKey(userField.getName()));
    FieldDO doFromMap = (FieldDO) flexFields.get(userField.getName());
    assertEquals("getFlexFieldMap does not contain the new user field id",
        userField.key(), doFromMap.key());

    // update the field
    displaySize = 10;
    isRequired = true;
    field1Name = "userField2";
    userField.setName(field1Name);
    userField.setDisplaySize(displaySize);
    userField.setIsRequired(isRequired);
    UserDO modifiedDefault = createTestUser("ufld");
    UserKey[] newDefaultUsers = { modifiedDefault.key() };
    userField.setDefaultUserKeys(newDefaultUsers);
    // Cleared again so that the later check sees only the edit mail and not the earlier add mail.
    clearMessageList();
    mTrackerService.setFieldData1(userField);

    // retrieve the field and make sure that the settings were persisted
    userField = mFieldService.getFieldData(mTrackerKey, field1Name);
    folderKey = (TrackerKey) userField.getFolderId();
    assertEquals("Field folderId is wrong", mTrackerKey, folderKey);
    assertEquals("Field Display type is wrong", FieldDisplayType.USER, userField.getFieldDisplayType());
    assertEquals("Field Display size is wrong", displaySize, userField.getDisplaySize());
    defaultUsers = userField.getDefaultUserKeys();
    // The default users are compared in an order-free way through compareUsers, which sorts both
    // arrays.
    assertTrue("Default users wrong values", compareUsers(newDefaultUsers, defaultUsers));

    // verify that an update email was sent
    verifyAddEditFieldEmail(field1Name, trackerUser, artifactUser, false);
  }

  /**
   * Sorts both arrays in place, which changes the caller's arrays, and then compares them element
   * by element with Arrays.equals. For example, {B, A} and {A, B} both become {A, B}, so the
   * result is true. Arrays of different lengths give false, and a duplicate counts as its own
   * element. The sort requires that UserKey has a natural ordering when an array holds two or more
   * keys, and a null array fails at the sort.
   */
  public boolean compareUsers(UserKey[] array1, UserKey[] array2) {
    // make sure the arrays are both sorted
    Arrays.sort(array1);
    Arrays.sort(array2);
    return Arrays.equals(array1, array2);
  }

  /**
   * The same flow as the user-field test, applied to a date field: add it, check the mail, the DO,
   * the count, the list row and the flex map, then rename it and mark it required, persist, reload
   * by the new name and check the edit mail.
   */
  public void testCreateGetSetDateField() throws Exception {
    // turn on emails
    setUpSession(true);

    final ArtifactDO artifact1 = createArtifact(
        mTrackerKey, "Test Artifact1", "Open", 3);
    final ArtifactDO artifact2 = createArtifact(
        mTrackerKey, "Test Artifact2", "Closed", 4);

    // set up one user monitoring the tracker and one monitoring both artifacts
    MonitoringService monitoringService = ServiceUtil.getMonitoringService();
    UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
    grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW,
      new Resource("folder", mTrackerPath.getFolderPathString()));
    monitoringService.createMonitoringSubscription(
        mTrackerPath, mTrackerKey, trackerUser.getUsername());
    UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
    grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW,
      new Resource("folder", mTrackerPath.getFolderPathString()));
    monitoringService.createMonitoringSubscription(
        artifact1.getPath(), artifact1.getId(), artifactUser.getUsername());
    monitoringService.createMonitoringSubscription(
        artifact2.getPath(), artifact2.getId(), artifactUser.getUsername());

    // count the fields before adding one
    int fieldCountBeforeAdd = mFieldService.getAllFields(mTrackerKey).length;

    // add a new date field
    clearMessageList();
    String field1Name = "testField1";
    int displaySize = 1;
    boolean isRequired = false;
    boolean disabled = false;
    boolean hideOnCreate = false;
    String helpText = "helpText for " + field1Name;
    // Argument order for addDateField: tracker, name, required, disabled, hide-on-create, help
    // text. Date fields take no default values and no display size here.
    FieldDO dateField = mTrackerService.addDateField(mTrackerKey, field1Name, isRequired, disabled, hideOnCreate, helpText);

    verifyAddEditFieldEmail(field1Name, trackerUser, artifactUser, true);

    // verify the data in the fieldDO is consistent
    TrackerKey folderKey = (TrackerKey) dateField.getFolderId();
    assertEquals("Field folderId is wrong", mTrackerKey, folderKey);
    assertEquals("Field Display type is wrong",
        FieldDisplayType.DATE, dateField.getFieldDisplayType());

    // verify that the field count increased
    int fieldCountAfterAdd = mFieldService.getAllFields(mTrackerKey).length;
    assertEquals("The field count should increase",
        fieldCountBeforeAdd + 1, fieldCountAfterAdd);

    // verify that the getFieldList returns expected data
    List fieldList = mFieldService.getFieldList(mTrackerKey);
    Iterator iter = fieldList.iterator();
    while (iter.hasNext()) {
      Field fieldRow = (Field) iter.next();
      // As in the user test, only the row for the new field is checked. For date fields, only the
      // folder and the display type are compared.
      if (fieldRow.getId().equals(dateField.key().getGuid())) {
        assertEquals("Field folderId is wrong",
            mTrackerKey.getGuid(), fieldRow.getFolder().getId());
        assertEquals("Field Display type is wrong",
            FieldDisplayType.DATE.getValue(), fieldRow.getDisplayType());
      }
    }

    // verify that the field shows up in the flex field map
    Map flexFields = mTrackerService.getFlexFieldMap(mTrackerKey);
    assertTrue("getFlexFieldMap does not contain the new date field",
        flexFields.containsKey(dateField.getName()));
    FieldDO doFromMap = (FieldDO) flexFields.get(dateField.getName());
    assertEquals("getFlexFieldMap does not contain the new date field id",
        dateField.key(), doFromMap.key());

    // update the field
    clearMessageList();
    // The new display size and required flag are set on the DO, but after the reload only the
    // folder and the display type are asserted.
    displaySize = 100;
    isRequired = true;
    field1Name = "dateField2";
    dateField.setName(field1Name);
    dateField.setDisplaySize(displaySize);
    dateField.setIsRequired(isRequired);
    mTrackerService.setFieldData1(dateField);

    // retrieve the field and make sure that the settings were persisted
    dateField = mFieldService.getFieldData(mTrackerKey, field1Name);
    folderKey = (TrackerKey) dateField.getFolderId();
    assertEquals("Field folderId is wrong", mTrackerKey, folderKey);
    assertEquals("Field Display type is wrong", FieldDisplayType.DATE, dateField.getFieldDisplayType());

    // verify that an update email was sent
    verifyAddEditFieldEmail(field1Name, trackerUser, artifactUser, false);
  }

  /**
   * Shows how deleting and disabling date fields affects the tracker and an existing artifact.
   * Four date fields are added, one of them required, and an artifact gets values for the first
   * three. The first two fields are deleted and the last two disabled. The tracker flex map must
   * drop the deleted fields but keep the disabled ones. The artifact must drop both kinds.
   * Re-enabling one field and re-adding a deleted name must bring both keys back on the artifact.
   */
  public void testDisableDeleteDateField() throws Exception {
    // turn on emails
    setUpSession(true);


    // Dropdown, text, multiselect and user fields are created alongside the date fields so the
    // test can show that changing the date fields leaves the other fields' keys in place.
    String dropdownName1 = "Dropdown1";
    String[] dropdownFieldValues1 = { "foo1", "default1", "bar1", "baz1" };
    String[] dropdownDefaults1 = { "default1" };
    mTrackerService.addField(mTrackerKey, dropdownName1, FieldDisplayType.DROPDOWN, 3, 1, true, false, false, dropdownFieldValues1, dropdownDefaults1, null, null, null);

    String textName1 = "Text1";
    String[] textDefaults1 = { "default1" };
    mTrackerService.addField(mTrackerKey, textName1, FieldDisplayType.TEXT, 15, 1, true, false, false, null, textDefaults1, null, null, null);

    String multiSelectName1 = "MultiSelect1";
    String[] multiSelectFieldValues1 = { "multiSelectValue1", "multiSelectValue2", "multiSelectValue3" };
    String[] multiSelectDefaults1 = { "multiSelectValue1" };
    mTrackerService.addField(mTrackerKey, multiSelectName1, FieldDisplayType.MULTISELECT, 6, 6, true, false, false, multiSelectFieldValues1, multiSelectDefaults1, null, null, null);

    String userName1 = "userField1";
    UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
    UserKey[] userValues = { trackerUser.key() };
    mTrackerService.addUserField(mTrackerKey, userName1, 20, true, false, false, userValues, "user_all", null);

    String field1Name = "testField1";
    String field2Name = "testField2";
    String field3Name = "testField3";
    String field4Name = "testField4";
    boolean disabled = false;
    boolean hideOnCreate = false;

    FieldDO date1Field =  mTrackerService.addDateField(mTrackerKey, field1Name, false, disabled, hideOnCreate, null);
    // Only testField2 is created as required. It is still given a value below, so creating the
    // artifact can succeed.
    FieldDO date2Field =  mTrackerService.addDateField(mTrackerKey, field2Name, true, disabled, hideOnCreate, null);
    FieldDO date3Field =  mTrackerService.addDateField(mTrackerKey, field3Name, false, disabled, hideOnCreate, null);
    FieldDO date4Field =  mTrackerService.addDateField(mTrackerKey, field4Name, false, disabled, hideOnCreate, null);

    // One Date instance is shared by the three date values. testField4 gets no value at all, which
    // is allowed because it is not required.
    Date someDate = new Date();
    ValueMap flexFields = new ValueMap();
    flexFields.putDate(field1Name, someDate);
    flexFields.putDate(field2Name, someDate);
    flexFields.putDate(field3Name, someDate);
    flexFields.putValue(dropdownName1, "foo1");
    flexFields.putValue(textName1, "bar");
    flexFields.putValues(multiSelectName1, new String[] {"multiSelectValue1"});
    flexFields.putUserKeys(userName1, userValues);

    // Fixed test arguments are used, and the only flex input is the value map above. The artifact
    // returned here is read again after the field changes.
    ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields, null, null);

    // Both deletions run while the artifact still holds values for these fields, and testField2 is
    // deleted even though it is required.
    mTrackerService.deleteField(date1Field.key());

    mTrackerService.deleteField(date2Field.key());

    // Disabling works by changing the flag on the DO from addDateField and persisting it with
    // setFieldData1. The same path is used to re-enable a field later.
    date3Field.setIsDisabled(true);
    mTrackerService.setFieldData1(date3Field);

    date4Field.setIsDisabled(true);
    mTrackerService.setFieldData1(date4Field);

    // check for a deleted field in flexFieldMap
    Map retrievedFields = mTrackerService.getFlexFieldMap(mTrackerKey);
    assertTrue("Tracker flexFieldMap should contain all other fields", retrievedFields.containsKey(dropdownName1));
    assertTrue("Tracker flexFieldMap should contain all other fields", retrievedFields.containsKey(textName1));
    assertTrue("Tracker flexFieldMap should contain all other fields", retrievedFields.containsKey(multiSelectName1));
    assertTrue("Tracker flexFieldMapp should contain all other fields", retrievedFields.containsKey(userName1));
    assertFalse("Tracker flexFieldMap should not contain deleted fields", retrievedFields.containsKey(field1Name));
    assertFalse("Tracker flexFieldMap should not contain deleted fields", retrievedFields.containsKey(field2Name));
    assertTrue("Tracker flexFieldMap should contain disabled fields", retrievedFields.containsKey(field3Name));
    assertTrue("Tracker flexFieldMap should contain disabled fields", retrievedFields.containsKey(field4Name));
    // The DO is replaced with the copy from the map, so the later re-enable changes the current
    // stored state of the field.
    date3Field = (FieldDO)retrievedFields.get(field3Name);
    assertTrue("Field should be disabled", date3Field.getIsDisabled());
    date4Field = (FieldDO)retrievedFields.get(field4Name);
    assertTrue("Field should be disabled", date4Field.getIsDisabled());

    // check that fields are removed from and disabled fields are not added to existing artifact
    artifact1 = mTrackerService.getArtifactData(artifact1.key());
    flexFields = artifact1.getFlexFields();
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(dropdownName1));
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(textName1));
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(multiSelectName1));
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(userName1));
    assertFalse("Artifact valueMap should not contain deleted fields", flexFields.containsKey(field1Name));
    assertFalse("Artifact valueMap should not contain deleted fields", flexFields.containsKey(field2Name));
    assertFalse("Artifact valueMap should not contain disabled fields", flexFields.containsKey(field3Name));
    assertFalse("Artifact valueMap should not contain disabled fields", flexFields.containsKey(field4Name));


    // re-enable a disabled field and create a new field with the same name as a deleted field
    date3Field.setIsRequired(true);
    date3Field.setIsDisabled(false);
    mTrackerService.setFieldData1(date3Field);
    mTrackerService.addDateField(mTrackerKey, field1Name, false, disabled, hideOnCreate, null);

    artifact1 = mTrackerService.getArtifactData(artifact1.key());
    flexFields = artifact1.getFlexFields();
    assertTrue("Artifact valueMap should contain enabled field", flexFields.containsKey(field3Name));
    assertTrue("Artifact valueMap should contain newly created field", flexFields.containsKey(field1Name));
    // A field added after the artifact existed shows up with an empty Date array and not null, so
    // the length is 0.
    assertEquals("The enabled field should have an empty value", 0, ((Date[])flexFields.get(field1Name)).length);
  }

  /**
   * The user-field version of the delete/disable test. There are four user fields, one of which is
   * required with a default user. testField1 and testField3 carry help text. The same deletion,
   * disabling, re-enable and re-add sequence is checked against the tracker map and the existing
   * artifact.
   */
  public void testDisableDeleteUserField() throws Exception {
    // turn on emails
    setUpSession(true);
    String dropdownName1 = "Dropdown1";
    String[] dropdownFieldValues1 = { "foo1", "default1", "bar1", "baz1" };
    String[] dropdownDefaults1 = { "default1" };
    mTrackerService.addField(mTrackerKey, dropdownName1, FieldDisplayType.DROPDOWN, 3, 1, true, false, false, dropdownFieldValues1, dropdownDefaults1, null, null, null);

    String textName1 = "Text1";
    String[] textDefaults1 = { "default1" };
    mTrackerService.addField(mTrackerKey, textName1, FieldDisplayType.TEXT, 15, 1, true, false, false, null, textDefaults1, null, null, null);

    String multiSelectName1 = "MultiSelect1";
    String[] multiSelectFieldValues1 = { "multiSelectValue1", "multiSelectValue2", "multiSelectValue3" };
    String[] multiSelectDefaults1 = { "multiSelectValue1" };
    mTrackerService.addField(mTrackerKey, multiSelectName1, FieldDisplayType.MULTISELECT, 6, 6, true, false, false, multiSelectFieldValues1, multiSelectDefaults1, null, null, null);

    String dateName1 = "dateField1";
    mTrackerService.addDateField(mTrackerKey, dateName1, true, false, false, null);

    String field1Name = "testField1";
    String field2Name = "testField2";
    String field3Name = "testField3";
    String field4Name = "testField4";
    boolean disabled = false;
    boolean hideOnCreate = false;

    UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
    UserKey[] userValues = { trackerUser.key() };
    String helpText = "helpText";

    // testField1 is created with null defaults and testField2 with userValues as its defaults and
    // marked required. Deleting testField2 later shows that a required field with defaults can
    // still be removed.
    FieldDO user1Field =  mTrackerService.addUserField(mTrackerKey, field1Name, 20, false, disabled, hideOnCreate, null, "user_all", helpText);
    FieldDO user2Field =  mTrackerService.addUserField(mTrackerKey, field2Name, 20, true, disabled, hideOnCreate, userValues, "user_all", null);
    FieldDO user3Field =  mTrackerService.addUserField(mTrackerKey, field3Name, 20, false, disabled, hideOnCreate, null, "user_all", helpText);
    FieldDO user4Field =  mTrackerService.addUserField(mTrackerKey, field4Name, 20, false, disabled, hideOnCreate, null, "user_all", null);

    // Values go to the first three user fields only, while testField4 gets none, mirroring the
    // date test.
    ValueMap flexFields = new ValueMap();
    flexFields.putUserKeys(field1Name, userValues);
    flexFields.putUserKeys(field2Name, userValues);
    flexFields.putUserKeys(field3Name, userValues);
    flexFields.putValue(dropdownName1, "foo1");
    flexFields.putValue(textName1, "bar");
    flexFields.putValues(multiSelectName1, new String[] {"multiSelectValue1"});
    flexFields.putDate(dateName1, new Date());

    ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields, null, null);

    mTrackerService.deleteField(user1Field.key());
    mTrackerService.deleteField(user2Field.key());
    // Disabling goes through setFieldData1 on the DO returned by addUserField, the same path the
    // date test uses.
    user3Field.setIsDisabled(true);
    mTrackerService.setFieldData1(user3Field);

    user4Field.setIsDisabled(true);
    mTrackerService.setFieldData1(user4Field);

    // check for a deleted field in flexFieldMap
    Map retrievedFields = mTrackerService.getFlexFieldMap(mTrackerKey);
    assertTrue("Tracker flexFieldMap should contain all other fields", retrievedFields.containsKey(dropdownName1));
    assertTrue("Tracker flexFieldMap should contain all other fields", retrievedFields.containsKey(textName1));
    assertTrue("Tracker flexFieldMap should contain all other fields", retrievedFields.containsKey(multiSelectName1));
    assertTrue("Tracker flexFieldMapp should contain all other fields", retrievedFields.containsKey(dateName1));
    assertFalse("Tracker flexFieldMap should not contain deleted fields", retrievedFields.containsKey(field1Name));
    assertFalse("Tracker flexFieldMap should not contain deleted fields", retrievedFields.containsKey(field2Name));
    assertTrue("Tracker flexFieldMap should contain disabled fields", retrievedFields.containsKey(field3Name));
    assertTrue("Tracker flexFieldMap should contain disabled fields", retrievedFields.containsKey(field4Name));
    user3Field = (FieldDO)retrievedFields.get(field3Name);
    assertTrue("Field should be disabled", user3Field.getIsDisabled());
    user4Field = (FieldDO)retrievedFields.get(field4Name);
    assertTrue("Field should be disabled", user4Field.getIsDisabled());

    // check that fields are removed from and disabled fields are not added to existing artifact
    artifact1 = mTrackerService.getArtifactData(artifact1.key());
    flexFields = artifact1.getFlexFields();
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(dropdownName1));
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(textName1));
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(multiSelectName1));
    assertTrue("Artifact valueMap should contain all other fields", flexFields.containsKey(dateName1));
    assertFalse("Artifact valueMap should not contain deleted fields", flexFields.containsKey(field1Name));
    assertFalse("Artifact valueMap should not contain deleted fields", flexFields.containsKey(field2Name));
    assertFalse("Artifact valueMap should not contain disabled fields", flexFields.containsKey(field3Name));
    assertFalse("Artifact valueMap should not contain disabled fields", flexFields.containsKey(field4Name));

    user3Field.setIsRequired(true);
    user3Field.setIsDisabled(false);
    // When testField3 is re-enabled, it is also made required and given default users, and the
    // test then checks that the artifact has its key again.
    user3Field.setDefaultUserKeys(userValues);
    mTrackerService.setFieldData1(user3Field);
    mTrackerService.addUserField(mTrackerKey, field1Name, 20, false, disabled, hideOnCreate, null, "user_all", helpText);

    artifact1 = mTrackerService.getArtifactData(artifact1.key());
    flexFields = artifact1.getFlexFields();
    assertTrue("Artifact valueMap should contain enabled field", flexFields.containsKey(field3Name));
    assertTrue("Artifact valueMap should contain newly created field", flexFields.containsKey(field1Name));
    // The re-created testField1 has null defaults, and on the existing artifact it appears as an
    // empty UserKey array of length 0.
    assertEquals("The enabled field should have an empty value", 0, ((UserKey[])flexFields.get(field1Name)).length);
  }

  /**
   * Checks the mail captured since the last clearMessageList. How many messages are expected
   * depends on which of the two templates are disabled, and each branch expects 0 or 1. Every
   * message must have the modified subject and a body holding the project title, the tracker
   * "guid: title", the current user's full name and the tracker URL. Recipients are matched to the
   * two users by full name, and any other recipient fails the test. isNew picks "added" or
   * "modified" in the field text searched for.
   */
  private void verifyAddEditFieldEmail(String field1Name, UserDO trackerUser, UserDO artifactUser, boolean isNew)
    throws MessagingException, IOException {
    // verify that monitoring messages were sent
    List messageList = getMessageList();
    boolean trackerFieldMonitorMsgSent = false;
    boolean artifactFieldMonitorMsgSent = false;
    // Each pair of isTemplateDisabled calls picks exactly one of the four combinations, and the
    // final else covers the case where both templates are enabled.
    if (isTemplateDisabled("folder_change_notification") &&
        isTemplateDisabled("tracker_field_added_notification")) {
      // if both templates are disabled, no emails should be sent
      assertEquals("Should be no emails with template disabled", 0, messageList.size());
    } else if (!isTemplateDisabled("folder_change_notification") &&
        isTemplateDisabled("tracker_field_added_notification")) {
      // if the field added template is disabled, only 1 folder monitoring email is sent
      assertEquals("Only a user monitoring tracker should get email", 1, messageList.size());
    } else if (isTemplateDisabled("folder_change_notification") &&
               !isTemplateDisabled("tracker_field_added_notification")) {
      // if folder template is disabled, only 1 tracker field added email is sent
      assertEquals("Only 1 users monitoring tracker should get email", 1, messageList.size());
    } else {
      assertEquals("Incorrect no. of emails sent out during addField", 1, messageList.size());
    }

    Iterator iterator = messageList.iterator();
    while (iterator.hasNext()) {
      // The cast to MimeMessage and the later cast of the content to String both require that the
      // captured messages are plain-text MIME messages.
      final MimeMessage msg = (MimeMessage) iterator.next();
      final String subject = msg.getSubject();
      assertEquals(
        "Subject incorrect in addField message",
        TrackerType.getType().getObjectTypeName() + " modified: " + mTrackerData.getTitle(),
        subject
      );
      Address[] recipients = msg.getAllRecipients();
      String body = (String) msg.getContent();
      // The expected link is the configured root URL plus "/go/" plus the tracker GUID. For a GUID
      // g, the body must contain rootUrl + "/go/" + g.
      String url = SfConfiguration.getConfiguration().getRootUrl() + "/go/" +
          mTrackerData.getId().getGuid();
      // For example, with isNew false and the name dateField2, the search text is "A field was
      // modified: dateField2".
      String fieldString = "A field was " + (isNew ? "added: " : "modified: ") + field1Name;
      AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
      // The modifier is the user who is current when the check runs, which in the email tests is
      // the user made current in setUp.
      String modifiedBy = authenticationService.getCurrentUserData(false).getFullName();
      String projectTitle = "Project: " + mProjectData.getTitle();
      assertTrue("Message body does not contain project title",
          body.indexOf(projectTitle) >= 0);
      assertTrue("Message body does not contain tracker id and title",
          body.indexOf(mTrackerData.getId().getGuid() + ": " + mTrackerData.getTitle()) >=0);
      assertTrue("Message body does not contain modified by user",
          body.indexOf(modifiedBy) >= 0);
      assertTrue("Message body does not contain tracker url",
          body.indexOf(url) >= 0);
      for (int i = 0; i < recipients.length; i++) {
        Address recipient = recipients[i];
        // Address.toString is searched for the user's full name. The tracker user is tested first,
        // so a recipient whose text matches both names counts as the tracker user.
        if (recipient.toString().indexOf(trackerUser.getFullName()) >= 0) {
          // A flag is set only when the recipient matches and the body also has the field text. A
          // mail to a known user about some other change leaves the flag false.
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
    // the tracker monitoring user should get the message for the field change
    if (isTemplateDisabled("tracker_field_added_notification")) {
      assertFalse("Should be no emails with template disabled", trackerFieldMonitorMsgSent);
    } else {
      assertTrue("Tracker monitoring message not sent for 'Tracker Field Added'", trackerFieldMonitorMsgSent);
    }
    // the artifact monitoring user gets no message while the template is disabled
    if (isTemplateDisabled("tracker_field_added_notification")) {
      assertFalse("Should be no emails with template disabled", artifactFieldMonitorMsgSent);
    }
  }

  /**
   * Covers artifacts with non-required user and date fields. The first artifact gets two users,
   * one of whom is not a default, plus a date. Both values must come back exactly. The second
   * artifact gets an empty user array and a null date, and both keys must come back as empty
   * arrays.
   */
  public void testCreateArtifactUserAndDateFieldNotRequired() throws Exception {
    // User's created below must be valid and have a role in the test project, else creating an artifact will fail
    UserDO testUser = createTestSuperUser("user");
    AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
    authenticationService.setCurrentUser(testUser);
    // create two test users to be user values
    UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
    grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));
    UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
    grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));

    String fieldName = "userField";
    int displayLines = 1;
    boolean isRequired = false;
    boolean disabled = false;
    boolean hideOnCreate = false;
    UserKey[] users = { trackerUser.key(), artifactUser.key() };
    // Both new users are the defaults of the user field, while the artifact below supplies
    // testUser, who is not one of them, to show that values are not limited to the defaults.
    mTrackerService.addUserField(mTrackerKey,
        fieldName, displayLines, isRequired, disabled, hideOnCreate,
        users, "user_all", null);

    String field1Name = "dateField1";
    int displaySize = 1;
    isRequired = false;
    disabled = false;
    hideOnCreate = false;
    Date dateForLater = new Date();
    FieldDO dateFieldDO =  mTrackerService.addDateField(mTrackerKey, field1Name, isRequired, disabled, hideOnCreate, null);

    ValueMap flexFields = new ValueMap();
    UserKey[] userValueKeys = { testUser.key(), artifactUser.key() };
    // put takes the UserKey array directly, while other tests use putUserKeys for the same kind of
    // value.
    flexFields.put(fieldName, userValueKeys);
    Date setDate = new Date();
    flexFields.putDate(field1Name, setDate);
    ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields, null, null);

    ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key());

    // The artifact returned by createArtifact must equal the one read back from storage.
    assertEquals(artifactDO, retrievedDO);
    ValueMap fields = retrievedDO.getFlexFields();
    // The tracker holds only the two fields added in this test, so the artifact's value map has
    // exactly two keys.
    assertEquals("There should be exactly 2 flex field.", 2, fields.size());
    UserKey[] flexFieldValues = (UserKey[]) retrievedDO.getFlexFields().get(fieldName);
    assertEquals("The flex field should have exactly 3 values", 2, flexFieldValues.length);
    // compareUsers sorts userValueKeys in place. This does not matter here because the array is
    // not used again.
    assertTrue("Values in user field did not match default", compareUsers(userValueKeys, flexFieldValues));

    Date[] dateValues = (Date[]) retrievedDO.getFlexFields().get(field1Name);
    assertEquals("The flex field should have exactly 1 value", 1, dateValues.length);
    // The date is compared exactly here, whereas the listing and move checks allow up to 1000 ms
    // of difference.
    assertEquals("should match the set date", setDate, dateValues[0]);

    ValueMap flexFields2 = new ValueMap();
    // An empty user array and a null date are both accepted for non-required fields, and each key
    // is then expected back with an empty array.
    flexFields2.put(fieldName, new UserKey[0]);
    flexFields2.putDate(field1Name, null);
    ArtifactDO artifactDO2 = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact - no multiselect value", "Test Description - no multiselect value", null, null, "Open", null, 2, 10, false, null, null, flexFields2, null, null);

    ArtifactDO retrievedDO2 = mTrackerService.getArtifactData(artifactDO2.key());

    assertEquals(artifactDO2, retrievedDO2);
    ValueMap fields2 = retrievedDO2.getFlexFields();
    assertEquals("There should be exactly two flex field.", 2, fields2.size());
    Object[] flexFieldValues2 = retrievedDO2.getFlexFields().get(fieldName);
    assertEquals("The flex field should have exactly 0 values", 0, flexFieldValues2.length);
    Date[] dateValues2 = (Date[]) retrievedDO2.getFlexFields().get(field1Name);
    assertEquals("The flex field should have exactly 0 value", 0, dateValues2.length);
  }


  /**
   * Grants the provided operation to test user with the provided resource. This is done by creating a role, adding
   * the operation to the role, and adding the test user to this role.
   *
   * @param username the username of the user whose permissions are being granted
   * @param operation the operation to grant
   * @param resource the resource to grant
   */
  private void grantPermission(String username, Operation operation, Resource resource) throws Exception {
    // Each call creates a new role with a random name at the project path, so calling it twice for
    // one user gives that user two roles.
    RBACService rbacService = ServiceUtil.getRBACService();
    RoleDO roleData = rbacService.createRole(
        "Test Role " + getRandomSfName("role"), mProjectData.getPath(),
        "test permissionst"
    );
    // The role's id comes back as a general key, so it is cast to RoleKey for addOperation and
    // addUser.
    rbacService.addOperation((RoleKey) roleData.getId(), operation, resource);
    // The user is made a project member before being attached to the role at the project path. For
    // a user who is already a member, such as one added in setUp, this call runs again.
    mCoreService.addProjectMember(mProjectData.key(), username);
    rbacService.addUser(username, (RoleKey) roleData.getId(), mProjectData.getPath());
  }

  /**
   * Creates an artifact with a fixed description and the given title, status and priority. The
   * fixed value 10 is passed after the priority, mUserData's username is passed in the eleventh
   * position, and null is passed for the flex field map.
   */
  private ArtifactDO createArtifact(TrackerKey trackerKey, String title,
      String status, int priority) throws Exception {
    return mTrackerService.createArtifact(
      trackerKey,
      title, "Artifact created for testing", null, null,
      status, null, priority, 10, false,
      mUserData.getUsername(), null, null, null, null
    );
  }

  /**
   * Covers required user fields. An artifact made before the fields exist gets no back-filled
   * values, even from defaults. Making a field required later does not fill values on older
   * artifacts, and it leaves a second tracker's same-named field alone. Values outside a field's
   * defaults are accepted. Creating an artifact with no value for the required field must throw
   * ArtifactFieldRequiredException.
   */
  public void testCreateArtifactUserFieldRequired() throws Exception {
    // User's created below must be valid and have a role in the test project, else creating an artifact will fail
    UserDO testUser = createTestSuperUser("user");

    // create two test users to be user values
    UserDO artifactUser = createTestUser("test", getRandomSfName("user"));
    UserDO trackerUser = createTestUser("test", getRandomSfName("user"));
    grantPermission(trackerUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));

    AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
    authenticationService.setCurrentUser(testUser);

    // Add an artifact to the test tracker before any user fields are added
    ArtifactDO preExistingArtifactDO = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2, 10, false, null, null, null, null, null);
    grantPermission(artifactUser.getUsername(), TrackerType.CATEGORY_VIEW.VIEW, new Resource("folder", mTrackerPath.getFolderPathString()));

    // Add a required field and make sure the pre-existing artifact has no values for it
    String userFieldName1 = "userField1";
    int displayLines = 1;
    boolean isRequired = true;
    boolean disabled = false;
    boolean hideOnCreate = false;
    UserKey[] users = { trackerUser.key(), artifactUser.key() };
    UserKey[] users2 = { trackerUser.key() };

    // userField1 is required and has both users as defaults. userField2 is not required and has
    // only trackerUser as its default.
    mTrackerService.addUserField(mTrackerKey,
        userFieldName1, displayLines, isRequired, disabled, hideOnCreate,
        users, "user_all", null);
    // add a second, non-required field; a field with the same name is added to a second tracker below
    String userFieldName2 = "userField2";
    FieldDO field2 = mTrackerService.addUserField(mTrackerKey,
        userFieldName2, displayLines, false, disabled, hideOnCreate,
        users2, "user_all", null);
    ArtifactDO retrievedPreExistingArtifactDO = mTrackerService.getArtifactData(preExistingArtifactDO.key());
    ValueMap retrievedPreExistingArtifactFields = retrievedPreExistingArtifactDO.getFlexFields();
    UserKey[] gottenKeys = (UserKey[]) retrievedPreExistingArtifactFields.get(userFieldName1);
    // Even a required field with defaults gives the existing artifact a zero-length array, so
    // defaults do not apply to artifacts that were made earlier.
    assertEquals("Should be no value for required field for pre-existing artifact", 0, gottenKeys.length);

    UserKey[] flexFieldValues2 = (UserKey[]) retrievedPreExistingArtifactFields.get(userFieldName2);
    assertEquals("Should be 0 default values for non-required field for pre-existing artifact", 0, flexFieldValues2.length);

    ValueMap flexFields = new ValueMap();
    // The second artifact sets both fields to both users, so its two stored values can be checked
    // after userField2 becomes required.
    flexFields.put(userFieldName2, users);
    flexFields.put(userFieldName1, users);
    ArtifactDO preExistingArtifactDO2 = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact 2", "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields, null, null);

    // create a second tracker to make sure the artifact is not affected: it should have no values for the new field
    TrackerDO tracker2 = mTrackerService.createTrackerFolder(
        mProjectData.key(), getRandomSfName("trck"), "Test Tracker",
        "this is a tracker created and used during junit tests.",
        null, null, false);
    FieldDO fieldTracker2 = mTrackerService.addUserField(
        tracker2.key(),
        userFieldName2, displayLines, false, disabled, hideOnCreate,
        users2, "user_all", null);
    ArtifactDO artifactTracker2 = mTrackerService.createArtifact(
        tracker2.key(),
        "Test Artifact", "Test Description", null, null, "Open", null,
        2, 10, false, null, null, null, null, null);

    // Make the field required and check the values of the artifacts created before
    field2.setIsRequired(true);
    mTrackerService.setFieldData1(field2);
    retrievedPreExistingArtifactDO = mTrackerService.getArtifactData(preExistingArtifactDO.key());
    retrievedPreExistingArtifactFields = retrievedPreExistingArtifactDO.getFlexFields();
    gottenKeys = (UserKey[]) retrievedPreExistingArtifactFields.get(userFieldName2);
    assertEquals("Should be no default value for required field for pre-existing artifact", 0, gottenKeys.length);
    ArtifactDO retrievedPreExistingArtifactDO2 = mTrackerService.getArtifactData(preExistingArtifactDO2.key());
    ValueMap retrievedPreExistingArtifactFields2 = retrievedPreExistingArtifactDO2.getFlexFields();
    gottenKeys = (UserKey[]) retrievedPreExistingArtifactFields2.get(userFieldName2);
    assertEquals("Should be 2 default value for required field for pre-existing artifact", 2, gottenKeys.length);
    assertTrue("Flex field values not set correctly for a required field", compareUsers(users, gottenKeys));
    artifactTracker2 = mTrackerService.getArtifactData(artifactTracker2.key());
    UserKey[] artifactValues2 = (UserKey[]) artifactTracker2.getFlexFields().get(fieldTracker2.getName());
    assertEquals("Artifact in tracker 2 should not be affected", 0, artifactValues2.length);

    flexFields = new ValueMap();
    UserKey[] userFieldKeysForName1 = { testUser.key(), artifactUser.key() };
    flexFields.putUserKeys(userFieldName1, userFieldKeysForName1);
    // set the second user field to a user that is not one of its defaults
    flexFields.putUserKeys(userFieldName2, new UserKey[] { testUser.key() });
    ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields, null, null);

    ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key());

    assertEquals(artifactDO, retrievedDO);
    retrievedPreExistingArtifactFields = retrievedDO.getFlexFields();
    assertEquals("There should be exactly two flex fields.", 2, retrievedPreExistingArtifactFields.size());
    gottenKeys = (UserKey[]) retrievedDO.getFlexFields().get(userFieldName1);
    assertEquals("The flex field should have exactly 2 values", 2, gottenKeys.length);
    assertTrue("Flex field values not set correctly for a required field", compareUsers(userFieldKeysForName1, gottenKeys));

    // An empty value map gives no value for the required userField1, so createArtifact is expected
    // to throw before it returns.
    ValueMap flexFields2 = new ValueMap();

    try {
      mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact - no multiselect value",
          "Test Description - no multiselect value", null, null, "Open", null, 2, 10, false, null, null, flexFields2, null, null);
      fail("Expected ArtifactFieldRequiredException");
    } catch (ArtifactFieldRequiredException e) {
      // expected
    }
  }

  /**
   * The date-field version of the required test. An older artifact gets empty arrays for one new
   * required and one new optional date field, and still has an empty array after the optional
   * field becomes required. A new artifact keeps both dates exactly. Leaving out the required
   * dateField1 must throw ArtifactFieldRequiredException.
   */
  public void testCreateArtifactDateFieldRequired() throws Exception {
    // User's created below must be valid and have a role in the test project, else creating an artifact will fail
    UserDO testUser = createTestSuperUser("user");

    AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
    authenticationService.setCurrentUser(testUser);

    // Add an artifact to the test tracker before any date fields are added
    ArtifactDO preExistingDO = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2, 10, false, null, null, null, null, null);

    // add a required and non-required field and verify that the pre-existing field has flex fields of size 0
    String dateFieldName1 = "dateField1";
    int displaySize = 1;
    boolean isRequired = true;
    boolean disabled = false;
    boolean hideOnCreate = false;
    Date dateForLater = new Date();
    FieldDO dateField1 = mTrackerService.addDateField(mTrackerKey, dateFieldName1, isRequired, disabled, hideOnCreate, null);
    String dateFieldName2 = "dateField2";
    FieldDO dateField2 = mTrackerService.addDateField(mTrackerKey, dateFieldName2, false, disabled, hideOnCreate, null);

    ArtifactDO retrievedPreExistingDO = mTrackerService.getArtifactData(preExistingDO.key());
    ValueMap fields = retrievedPreExistingDO.getFlexFields();
    Date[] flexFieldValues = (Date[]) fields.get(dateFieldName1);
    assertEquals("Should have no value for required field for pre-existing field", 0, flexFieldValues.length);
    Date[] flexFieldValues2 = (Date[]) fields.get(dateFieldName2);
    // Both new fields show as empty arrays on the older artifact whether or not they are required.
    assertEquals("pre-existing artifact's non-required fieldvalues should be empty", 0, flexFieldValues2.length);

    // make the non-required field required and verify that the pre-existing artifact still has no value
    dateField2.setIsRequired(true);
    mTrackerService.setFieldData1(dateField2);
    retrievedPreExistingDO = mTrackerService.getArtifactData(preExistingDO.key());
    fields = retrievedPreExistingDO.getFlexFields();
    flexFieldValues = (Date[]) fields.get(dateFieldName2);
    assertEquals("Should be no default value for required field for pre-existing artifact", 0, flexFieldValues.length);

    ValueMap flexFields = new ValueMap();
    Date newDate = new Date();
    flexFields.putDate(dateFieldName1, newDate);
    // dateForLater was created before the fields existed. It is stored in dateField2 and must come
    // back exactly equal.
    flexFields.putDate(dateFieldName2, dateForLater);
    ArtifactDO artifactDO = mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact", "Test Description", null, null, "Open", null, 2, 10, false, null, null, flexFields, null, null);

    ArtifactDO retrievedDO = mTrackerService.getArtifactData(artifactDO.key());

    assertEquals(artifactDO, retrievedDO);
    fields = retrievedDO.getFlexFields();
    assertEquals("There should be exactly two flex fields.", 2, fields.size());
    flexFieldValues = (Date[]) retrievedDO.getFlexFields().get(dateFieldName1);
    assertEquals("The flex field should have exactly 1 values", 1, flexFieldValues.length);
    assertEquals("Values  did not match default", newDate, flexFieldValues[0]);
    flexFieldValues = (Date[]) retrievedDO.getFlexFields().get(dateFieldName2);
    assertEquals("The flex field should have exactly 1 values", 1, flexFieldValues.length);
    assertEquals("Values  did not match default", dateForLater, flexFieldValues[0]);

    // Only dateField2 has a value, so the required dateField1 is missing, and this map is what
    // makes the creation below fail.
    ValueMap flexFields2 = new ValueMap();
    flexFields2.putDate(dateFieldName2, dateForLater);
    try {
      mTrackerService.createArtifact(mTrackerData.key(), "Test Artifact - no multiselect value",
          "Test Description - no multiselect value", null, null, "Open", null, 2, 10, false, null, null, flexFields2, null, null);
      fail("Expected ArtifactFieldRequiredException");
    } catch (ArtifactFieldRequiredException e) {
      // expected
    }
  }

  /**
   * Creates seven flex fields of five kinds, then three artifacts that leave different fields null
   * or unset, and lists them with listArtifactsDetailed. Each listed row is matched to its
   * artifact by id and checked with validateArtifactRow, using a map that ties each single-value
   * field name to a reflective getter on ArtifactDetailRow.
   */
  public void testListArtifactDetail() throws Exception {
    //enable email
    setUpSession(true);

    // create flex fields
    final String dropdownName1 = "Dropdown1";
    FieldDO dropdown1 = mTrackerService.addField(
        mTrackerKey, dropdownName1, FieldDisplayType.DROPDOWN, 3, 1, false, false, false,
        new String[] {"foo1", "default1", "bar1", "baz1"}, new String[] {"default1"}, null, null, null
    );
    final String textName1 = "Text1";
    FieldDO text1 = mTrackerService.addField(
      mTrackerKey, textName1, FieldDisplayType.TEXT, 15, 1, false, false, false,
        null, new String[] {"default1"}, null, null, null
    );
    final String multiSelectName1 = "MultiSelect1";
    mTrackerService.addField(
        mTrackerKey,
        multiSelectName1, FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
        new String[] {"multiSelectValue1", "multiSelectValue2", "multiSelectValue3"}, null, null, null, null
    );

    // Create 3 non project members and 3 project members
    UserDO nonProjectMember1 = createTestUser("npm");
    UserDO nonProjectMember2 = createTestUser("npm");
    UserDO nonProjectMember3 = createTestUser("npm");

    UserDO projectMember1 = createTestUser("pm");
    UserDO projectMember2 = createTestUser("pm");
    UserDO projectMember3 = createTestUser("pm");
    addProjectMember(mProjectData.getId(), projectMember1.getUsername());
    addProjectMember(mProjectData.getId(), projectMember2.getUsername());
    addProjectMember(mProjectData.getId(), projectMember3.getUsername());

    String allUserFieldName = "userField1";
    int displayLines = 10;
    boolean isRequired = false;
    boolean disabled = false;
    boolean hideOnCreate = false;
    // Two user fields, one with the filter "user_all" and one with "user_proj_member". Their names
    // are put in a set so the validators can send these keys to the user-value check.
    mTrackerService.addUserField(mTrackerKey,
        allUserFieldName, displayLines, isRequired, disabled, hideOnCreate,
        null, "user_all", null);
    String projectUserFieldName = "userField2";
    mTrackerService.addUserField(mTrackerKey,
        projectUserFieldName, displayLines, isRequired, disabled, hideOnCreate,
        null, "user_proj_member", null);
    Set userFieldNames = new HashSet();
    userFieldNames.add(allUserFieldName);
    userFieldNames.add(projectUserFieldName);

    String dateName1 = "dateField1";
    FieldDO dateField1 =  mTrackerService.addDateField(mTrackerKey, dateName1, false, disabled, hideOnCreate, null);
    String dateName2 = "dateField2";
    FieldDO dateField2 =  mTrackerService.addDateField(mTrackerKey, dateName2, false, disabled, hideOnCreate, null);

    // create a hashmap of flex field names to method names
    HashMap fieldMethods = new HashMap();
    // The getter name is "get" followed by the field's member name with its first letter in upper
    // case. For example, a member name "abc" gives "getAbc". getMethod throws
    // NoSuchMethodException if the row class has no such public getter.
    String methodDropdown = "get" + dropdown1.getMemberName().substring(0, 1).toUpperCase() + dropdown1.getMemberName().substring(1);
    String methodText = "get" + text1.getMemberName().substring(0, 1).toUpperCase() + text1.getMemberName().substring(1);
    String methodDate1 = "get" + dateField1.getMemberName().substring(0, 1).toUpperCase() + dateField1.getMemberName().substring(1);
    String methodDate2 = "get" + dateField2.getMemberName().substring(0, 1).toUpperCase() + dateField2.getMemberName().substring(1);
    // Only dropdown, text and the two date fields get getters. The multiselect and user fields are
    // checked through the row's own maps, so the validators handle their keys separately.
    fieldMethods.put(dropdown1.getName(), ArtifactDetailRow.class.getMethod(methodDropdown, (Class[]) null));
    fieldMethods.put(text1.getName(), ArtifactDetailRow.class.getMethod(methodText, (Class[]) null));
    fieldMethods.put(dateField1.getName(), ArtifactDetailRow.class.getMethod(methodDate1, (Class[]) null));
    fieldMethods.put(dateField2.getName(), ArtifactDetailRow.class.getMethod(methodDate2, (Class[]) null));

    // create 3 artifacts
    ValueMap values1 = new ValueMap();
    values1.putValue(dropdownName1, "foo1");
    values1.putValue(textName1, "I am a text field");
    values1.putValues(multiSelectName1, new String[]{"multiSelectValue1", "multiSelectValue3"});
    values1.putDate(dateName1, new Date());
    values1.putDate(dateName2, new Date());
    // Artifact 1 puts non-members into the all-users field and gives no value for userField2.
    values1.put(allUserFieldName, new UserKey[] {nonProjectMember1.key(), nonProjectMember3.key()});
    ArtifactDO artifact1 = mTrackerService.createArtifact(
      mTrackerData.key(),
      "Test Artifact 1", "Test 1",
      null, null, "Open", null, 5, 10, false,
      "nobody", null, values1, null, null
    );

    // Artifact 2 gives null for the text field and dateField2, which tests the validator branches
    // for null and empty expected values.
    ValueMap values2 = new ValueMap();
    values2.putValue(dropdownName1, "bar1");
    values2.putValue(textName1, null);
    values2.putValues(multiSelectName1, new String[]{"multiSelectValue1"});
    values2.putDate(dateName1, new Date());
    values2.putDate(dateName2, null);
    values2.put(projectUserFieldName, new UserKey[] {projectMember2.key(), projectMember3.key()});
    ArtifactDO artifact2 = mTrackerService.createArtifact(
      mTrackerData.key(),
      "Test Artifact 2", "Test 2",
      null, null, "Open", null, 1, 6, false,
      "nobody", null, values2, null, null
    );

    // Artifact 3 gives null for the dropdown, the multiselect and dateField1, and values for both
    // user fields.
    ValueMap values3 = new ValueMap();
    values3.putValue(dropdownName1, null);
    values3.putValue(textName1, "I am not blank.");
    values3.putValues(multiSelectName1, null);
    values3.putDate(dateName1, null);
    values3.putDate(dateName2, new Date());
    values3.put(allUserFieldName, new UserKey[] {nonProjectMember2.key(), projectMember3.key()});
    values3.put(projectUserFieldName, new UserKey[] {projectMember3.key()});
    ArtifactDO artifact3 = mTrackerService.createArtifact(
      mTrackerData.key(),
      "Test Artifact 3", "Test 3",
      null, null, "Open", null, 1, 15, false,
      "nobody", null, values3, null, null
    );

    // get the ArtifactDetailList
    ArtifactDetailList detailList = mTrackerService.listArtifactsDetailed(
      mTrackerData.key(),
      null, null, false
    );

    // verify that the correct data is present for all 3 artifacts
    assertEquals("ArtifactDetailList should have 3 rows", 3, detailList.size());
    Iterator iterator = detailList.iterator();
    while (iterator.hasNext()) {
      ArtifactDetailRow detailRow = (ArtifactDetailRow) iterator.next();
      // Rows are matched by artifact id, not by position, so the order of the listing does not
      // matter. Any row with another id fails the test.
      if (detailRow.getId().equals(artifact1.getId())) {
        validateArtifactRow(artifact1, detailRow, fieldMethods,
            multiSelectName1, userFieldNames);
      } else if (detailRow.getId().equals(artifact2.getId())) {
        validateArtifactRow(artifact2, detailRow, fieldMethods,
            multiSelectName1, userFieldNames);
      } else if (detailRow.getId().equals(artifact3.getId())) {
        validateArtifactRow(artifact3, detailRow, fieldMethods,
            multiSelectName1, userFieldNames);
      } else {
        fail("Found an unknown artifact in the ArtifactDetailList" + detailRow.getId().getGuid());
      }
    }

  }

  /**
   * Compares one listing row with the artifact DO that createArtifact returned. The standard
   * columns are compared first. Then each key in the artifact's flex map is sent to the
   * multiselect, user or getter check, and each kind is counted. The totals must be 1, the size of
   * the getter map (4) and the size of the user field set (2), which holds only if the artifact's
   * map has a key for every tracker field, including ones that were never supplied.
   */
  private void validateArtifactRow(ArtifactDO artifact, ArtifactDetailRow detailRow,
      HashMap flexFieldMethods, String multiSelectFieldName, Set userFieldNames)
      throws Exception {
    String title = artifact.getTitle();
    // check artifact fields
    assertEquals(title + " Title", artifact.getTitle(),
        detailRow.getTitle());
    assertEquals(title + " Description", artifact.getDescription(),
        detailRow.getDescription());
    assertEquals(title + " Status", artifact.getStatus(),
        detailRow.getStatus());
    assertEquals(title + " Status Class", artifact.getStatusClass(),
        detailRow.getStatusClass());
    assertEquals(title + " Category", artifact.getCategory(),
        detailRow.getCategory());
    assertEquals(title + " Customer", artifact.getCustomer(),
        detailRow.getCustomer());
    assertEquals(title + " Group", artifact.getGroup(),
        detailRow.getArtifactGroup());

    // go through the flex field map and check against all row names and methods
    ValueMap fieldValues = artifact.getFlexFields();
    int multiselectFieldCount = 0;
    int flexFieldCount = 0;
    int userFieldCount = 0;
    Iterator fieldIter = fieldValues.keySet().iterator();
    while (fieldIter.hasNext()) {
      String fieldName = (String) fieldIter.next();
      // The multiselect is checked against the row's multiselect map. A null expected value needs
      // a null row value first, and compareArrays then gets both arrays.
      if (multiSelectFieldName.equals(fieldName)) {
        // check the results returned in the getMultiselect map
        String[] expectedValues = (String[]) fieldValues.get(fieldName);
        String[] values = (String[]) detailRow.getMultiselect().get(fieldName);
        if (expectedValues == null) {
          assertNull(title + ": expected null values for " + fieldName, values);
        }
        assertTrue(title + ": wrong values for " + fieldName,
            compareArrays(expectedValues, values));
        multiselectFieldCount++;
      } else if (userFieldNames.contains(fieldName)) {
        UserKey[] expectedValues = (UserKey[]) fieldValues.get(fieldName);
        // The row keeps user values as UserValueDO arrays keyed by field name. validateUsers
        // compares them with the artifact's UserKey array.
        UserValueDO[] values = (UserValueDO[]) detailRow.getUser().get(fieldName);
        validateUsers(expectedValues, values);
        userFieldCount++;
      }
      else {
        // check the results returned in the getXXX methods of the row
        Method getMethod = (Method) flexFieldMethods.get(fieldName);
        Object rowValue = getMethod.invoke(detailRow, (Object[]) null);
        Object[] expectedValues = fieldValues.get(fieldName);
        // A null or zero-length expected value means the getter must return null, whatever the
        // field's kind.
        if (expectedValues == null || expectedValues.length == 0) {
          assertNull(title + " " + fieldName, rowValue);
        } else {
          // The date branch is chosen by the type of the row value. The dates must be less than
          // 1000 ms apart. For example, expected 1,000,500 and row 1,000,000 give a difference of
          // 500, which passes, while a difference of exactly 1000 fails.
          if (rowValue instanceof Date) {
            long expectedValue = ((Date[]) expectedValues)[0].getTime();
            long testValue = ((Date) rowValue).getTime();
            assertTrue(title + " " + fieldName + " had an invalid date", Math.abs(expectedValue - testValue) < 1000);
          } else if (expectedValues[0] instanceof String && StringUtil.isEmpty((String) expectedValues[0])) {
            assertTrue(title + " " + fieldName, StringUtil.isEmpty((String) rowValue));
          } else {
            assertEquals(title + " " + fieldName, expectedValues[0], rowValue);
          }
        }
        flexFieldCount++;
      }
    }
    assertEquals("Wrong number of multiselect fields",
        1, multiselectFieldCount);
    assertEquals("Wrong number of flex fields",
        flexFieldMethods.size(), flexFieldCount);
    assertEquals("Wrong number of user fields",
        userFieldNames.size(), userFieldCount);
  }

  /**
   * Checks that the row has as many user values as expected, that each row key is among the
   * expected keys, and that each row's username and full name match the user record loaded for
   * that key. The expected array must not be null because its length is read first.
   */
  private void validateUsers(UserKey[] expectedUserKeys, UserValueDO[] userValueDOs)
      throws Exception {
    assertEquals("Wrong number of user values",
        expectedUserKeys.length, userValueDOs.length);

    List userKeyList = Arrays.asList(expectedUserKeys);
    for (int i = 0; i < userValueDOs.length; i++) {
      UserValueDO userValueDO = userValueDOs[i];
      assertTrue("Unexpected user key found.",
          userKeyList.contains(userValueDO.getUserKey()));
      UserDO expectedUser = ServiceUtil.getUserService().getUserData(userValueDO.getUserKey());
      assertEquals("Wrong user name", expectedUser.getUsername(),
          userValueDO.getUsername());
      assertEquals("Wrong full name", expectedUser.getFullName(),
          userValueDO.getFullName());
    }
  }
  
  /**
   * The same setup as testListArtifactDetail, but listed with listArtifactsDetailedArranged using
   * the tracker key and null. Each row is checked with validateArtifactArrangedRow, which also
   * checks the row's generic flex field map.
   */
  public void testListArtifactDetailedArranged() throws Exception {
    //enable email
    setUpSession(true);

    // create flex fields
    final String dropdownName1 = "Dropdown1";
    FieldDO dropdown1 = mTrackerService.addField(
        mTrackerKey, dropdownName1, FieldDisplayType.DROPDOWN, 3, 1, false, false, false,
        new String[] {"foo1", "default1", "bar1", "baz1"}, new String[] {"default1"}, null, null, null
    );
    final String textName1 = "Text1";
    FieldDO text1 = mTrackerService.addField(
      mTrackerKey, textName1, FieldDisplayType.TEXT, 15, 1, false, false, false,
        null, new String[] {"default1"}, null, null, null
    );
    final String multiSelectName1 = "MultiSelect1";
    mTrackerService.addField(
        mTrackerKey,
        multiSelectName1, FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
        new String[] {"multiSelectValue1", "multiSelectValue2", "multiSelectValue3"}, null, null, null, null
    );

    // Create 3 non project members and 3 project members
    UserDO nonProjectMember1 = createTestUser("npm");
    UserDO nonProjectMember2 = createTestUser("npm");
    UserDO nonProjectMember3 = createTestUser("npm");

    UserDO projectMember1 = createTestUser("pm");
    UserDO projectMember2 = createTestUser("pm");
    UserDO projectMember3 = createTestUser("pm");
    addProjectMember(mProjectData.getId(), projectMember1.getUsername());
    addProjectMember(mProjectData.getId(), projectMember2.getUsername());
    addProjectMember(mProjectData.getId(), projectMember3.getUsername());

    String allUserFieldName = "userField1";
    int displayLines = 10;
    boolean isRequired = false;
    boolean disabled = false;
    boolean hideOnCreate = false;
    mTrackerService.addUserField(mTrackerKey,
        allUserFieldName, displayLines, isRequired, disabled, hideOnCreate,
        null, "user_all", null);
    String projectUserFieldName = "userField2";
    mTrackerService.addUserField(mTrackerKey,
        projectUserFieldName, displayLines, isRequired, disabled, hideOnCreate,
        null, "user_proj_member", null);
    Set userFieldNames = new HashSet();
    userFieldNames.add(allUserFieldName);
    userFieldNames.add(projectUserFieldName);

    String dateName1 = "dateField1";
    FieldDO dateField1 =  mTrackerService.addDateField(mTrackerKey, dateName1, false, disabled, hideOnCreate, null);
    String dateName2 = "dateField2";
    FieldDO dateField2 =  mTrackerService.addDateField(mTrackerKey, dateName2, false, disabled, hideOnCreate, null);

    // create a hashmap of flex field names to method names
    HashMap fieldMethods = new HashMap();
    String methodDropdown = "get" + dropdown1.getMemberName().substring(0, 1).toUpperCase() + dropdown1.getMemberName().substring(1);
    String methodText = "get" + text1.getMemberName().substring(0, 1).toUpperCase() + text1.getMemberName().substring(1);
    String methodDate1 = "get" + dateField1.getMemberName().substring(0, 1).toUpperCase() + dateField1.getMemberName().substring(1);
    String methodDate2 = "get" + dateField2.getMemberName().substring(0, 1).toUpperCase() + dateField2.getMemberName().substring(1);
    fieldMethods.put(dropdown1.getName(), ArtifactDetailRow.class.getMethod(methodDropdown, (Class[]) null));
    fieldMethods.put(text1.getName(), ArtifactDetailRow.class.getMethod(methodText, (Class[]) null));
    fieldMethods.put(dateField1.getName(), ArtifactDetailRow.class.getMethod(methodDate1, (Class[]) null));
    fieldMethods.put(dateField2.getName(), ArtifactDetailRow.class.getMethod(methodDate2, (Class[]) null));

    // create 3 artifacts
    ValueMap values1 = new ValueMap();
    values1.putValue(dropdownName1, "foo1");
    values1.putValue(textName1, "I am a text field");
    values1.putValues(multiSelectName1, new String[]{"multiSelectValue1", "multiSelectValue3"});
    values1.putDate(dateName1, new Date());
    values1.putDate(dateName2, new Date());
    values1.put(allUserFieldName, new UserKey[] {nonProjectMember1.key(), nonProjectMember3.key()});
    ArtifactDO artifact1 = mTrackerService.createArtifact(
      mTrackerData.key(),
      "Test Artifact 1", "Test 1",
      null, null, "Open", null, 5, 10, false,
      "nobody", null, values1, null, null
    );

    ValueMap values2 = new ValueMap();
    values2.putValue(dropdownName1, "bar1");
    values2.putValue(textName1, null);
    values2.putValues(multiSelectName1, new String[]{"multiSelectValue1"});
    values2.putDate(dateName1, new Date());
    values2.putDate(dateName2, null);
    values2.put(projectUserFieldName, new UserKey[] {projectMember2.key(), projectMember3.key()});
    ArtifactDO artifact2 = mTrackerService.createArtifact(
      mTrackerData.key(),
      "Test Artifact 2", "Test 2",
      null, null, "Open", null, 1, 6, false,
      "nobody", null, values2, null, null
    );

    ValueMap values3 = new ValueMap();
    values3.putValue(dropdownName1, null);
    values3.putValue(textName1, "I am not blank.");
    values3.putValues(multiSelectName1, null);
    values3.putDate(dateName1, null);
    values3.putDate(dateName2, new Date());
    values3.put(allUserFieldName, new UserKey[] {nonProjectMember2.key(), projectMember3.key()});
    values3.put(projectUserFieldName, new UserKey[] {projectMember3.key()});
    ArtifactDO artifact3 = mTrackerService.createArtifact(
      mTrackerData.key(),
      "Test Artifact 3", "Test 3",
      null, null, "Open", null, 1, 15, false,
      "nobody", null, values3, null, null
    );

    // get the ArtifactDetailArrangedList
    ArtifactDetailArrangedList detailList = mTrackerService.listArtifactsDetailedArranged(
      mTrackerData.key(),
      null
    );

    // verify that the correct data is present for all 3 artifacts
    assertEquals("ArtifactDetailList should have 3 rows", 3, detailList.size());
    Iterator iterator = detailList.iterator();
    while (iterator.hasNext()) {
      ArtifactDetailArrangedRow detailRow = (ArtifactDetailArrangedRow) iterator.next();
      if (detailRow.getId().equals(artifact1.getId())) {
        validateArtifactArrangedRow(artifact1, detailRow, fieldMethods,
            multiSelectName1, userFieldNames);
      } else if (detailRow.getId().equals(artifact2.getId())) {
        validateArtifactArrangedRow(artifact2, detailRow, fieldMethods,
            multiSelectName1, userFieldNames);
      } else if (detailRow.getId().equals(artifact3.getId())) {
        validateArtifactArrangedRow(artifact3, detailRow, fieldMethods,
            multiSelectName1, userFieldNames);
      } else {
        fail("Found an unknown artifact in the ArtifactDetailList" + detailRow.getId().getGuid());
      }
    }
  }


  /**
   * Works like validateArtifactRow, but every artifact flex key must also be in the arranged row's
   * own flex field map, and each value is checked both there and through the typed accessor. Null
   * and empty expected values are told apart. A null expected value needs both sources to be null,
   * while an empty one needs a null getter value and a zero-length flex array. The totals are
   * checked as before.
   */
  private void validateArtifactArrangedRow(ArtifactDO artifact, ArtifactDetailArrangedRow detailRow,
                                    HashMap flexFieldMethods, String multiSelectFieldName, Set userFieldNames)
      throws Exception {
    String title = artifact.getTitle();
    // check artifact fields
    assertEquals(title + " Title", artifact.getTitle(),
        detailRow.getTitle());
    assertEquals(title + " Description", artifact.getDescription(),
        detailRow.getDescription());
    assertEquals(title + " Status", artifact.getStatus(),
        detailRow.getStatus());
    assertEquals(title + " Status Class", artifact.getStatusClass(),
        detailRow.getStatusClass());
    assertEquals(title + " Category", artifact.getCategory(),
        detailRow.getCategory());
    assertEquals(title + " Customer", artifact.getCustomer(),
        detailRow.getCustomer());
    assertEquals(title + " Group", artifact.getGroup(),
        detailRow.getArtifactGroup());

    // go through the flex field map and check against all row names and methods
    ValueMap fieldValues = artifact.getFlexFields();
    int multiselectFieldCount = 0;
    int flexFieldCount = 0;
    int userFieldCount = 0;
    Iterator fieldIter = fieldValues.keySet().iterator();
    while (fieldIter.hasNext()) {
      String fieldName = (String) fieldIter.next();
      assertTrue("All flex fields should be in the detail arranged row flex fields",
                 detailRow.getFlexFields().containsKey(fieldName));
      // The row's generic value for this field is read once and then checked in every branch below
      // alongside the typed result.
      Object[] flexFieldsValues = detailRow.getFlexFields().get(fieldName);
      if (multiSelectFieldName.equals(fieldName)) {
        // check the results returned in the getMultiselect map
        String[] expectedValues = (String[]) fieldValues.get(fieldName);
        String[] values = (String[]) detailRow.getMultiselect().get(fieldName);
        if (expectedValues == null) {
          assertNull(title + ": expected null values for " + fieldName, values);
        }
        assertTrue(title + ": wrong values for " + fieldName,
            compareArrays(expectedValues, values));
        assertTrue(title + ": wrong values in flexFields for " + fieldName,
                   compareArrays(expectedValues, (String[])flexFieldsValues));
        multiselectFieldCount++;
      } else if (userFieldNames.contains(fieldName)) {
        UserKey[] expectedValues = (UserKey[]) fieldValues.get(fieldName);
        UserValueDO[] values = (UserValueDO[]) detailRow.getUser().get(fieldName);
        validateUsers(expectedValues, values);
        // The generic flex value of a user field must be a UserValueDO array, so the same
        // validateUsers check is applied to it as well.
        validateUsers(expectedValues, (UserValueDO[])flexFieldsValues);
        userFieldCount++;
      }
      else {
        // check the results returned in the getXXX methods of the row
        Method getMethod = (Method) flexFieldMethods.get(fieldName);
        Object rowValue = getMethod.invoke(detailRow, (Object[]) null);
        Object[] expectedValues = fieldValues.get(fieldName);
        if (expectedValues == null) {
          assertNull("Flex field value for field " + fieldName + " should be null", rowValue);
          assertNull("Flex field value for field " + fieldName + " should be null", flexFieldsValues);
        } else if (expectedValues.length == 0) {
          assertNull("Flex field value for field " + fieldName + " should be null", rowValue);
          assertEquals("Flex field value for field " + fieldName + "should be an empty array", 0, flexFieldsValues.length);
        } else {
          // Unlike the other validator, the date branch here is chosen by the expected array's
          // type and not by the row value, with the same tolerance of under 1000 ms.
          if (expectedValues instanceof Date[]) {
            long expectedValue = ((Date[]) expectedValues)[0].getTime();
            long testValue = ((Date) rowValue).getTime();
            assertTrue(title + " " + fieldName + " had an invalid date", Math.abs(expectedValue - testValue) < 1000);
          } else if (expectedValues[0] instanceof String && StringUtil.isEmpty((String) expectedValues[0])) {
            assertTrue(title + " " + fieldName, StringUtil.isEmpty((String) rowValue));
            // For an empty expected string, the generic value may be null, a zero-length array or
            // an array whose first element is empty.
            assertTrue(title + " " + fieldName,
                       flexFieldsValues == null || flexFieldsValues.length == 0 || StringUtil.isEmpty((String)flexFieldsValues[0]));
          } else {
            assertEquals(title + " " + fieldName, expectedValues[0], rowValue);
            assertEquals(title + " " + fieldName, expectedValues[0], flexFieldsValues[0]);
          }
        }
        flexFieldCount++;
      }
    }
    assertEquals("Wrong number of multiselect fields",
        1, multiselectFieldCount);
    assertEquals("Wrong number of flex fields",
        flexFieldMethods.size(), flexFieldCount);
    assertEquals("Wrong number of user fields",
        userFieldNames.size(), userFieldCount);
  }
  
  /**
   * Moves an artifact to a second tracker in the same project whose fields partly share names with
   * the source fields. After the move, the artifact's flex map must have exactly the destination's
   * eleven fields. Fields with shared names keep the artifact's values. Fields new to the
   * destination get their defaults, required date fields get a date close to the move time, and
   * optional date fields stay empty.
   */
  public void testMoveArtifactWithinProject() throws Exception {
    
    // The site admin is made current for the whole move test, in place of the user made current in
    // setUp.
    getAuthenticationService().setCurrentUser(getUserService().getAdminUserData());
    
    // date value for the artifact's date fields
    Date artifactDate1 = new Date();
    
    // Create 3 non project members and 3 project members
    UserDO nonProjectMember1 = createTestUser("npm");
    UserDO nonProjectMember2 = createTestUser("npm");
    UserDO nonProjectMember3 = createTestUser("npm");

    UserDO projectMember1 = createTestUser("pm");
    UserDO projectMember2 = createTestUser("pm");
    UserDO projectMember3 = createTestUser("pm");
    addProjectMember(mProjectData.getId(), projectMember1.getUsername());
    addProjectMember(mProjectData.getId(), projectMember2.getUsername());
    addProjectMember(mProjectData.getId(), projectMember3.getUsername());

    // Date field values
    Date artifactDateValue1 = new Date();
    
    // User fields
    String userFieldName1 = "userField1";
    mTrackerService.addUserField(
        mTrackerKey, userFieldName1,
        5, false, false, false, null, "user_all", null);
    
    String userFieldName2 = "userField2";
    mTrackerService.addUserField(
        mTrackerKey, userFieldName2,
        5, false, false, false, null, "user_all", null);
    
    // Date fields
    String dateName1 = "datefield1";
    // The source date field is named "datefield1" with a lower-case f. The destination has no
    // field of that name, so its value is not carried over.
    mTrackerService.addDateField(
        mTrackerKey, dateName1, false, false, false, null);

    String dateName2 = "dateField2";
    mTrackerService.addDateField(
        mTrackerKey, dateName2, false, false, false, null);
    
    String dateName3 = "dateField3";
    mTrackerService.addDateField(
        mTrackerKey, dateName3, false, false, false, null);
    
    String dateName4 = "dateField4";
    mTrackerService.addDateField(
        mTrackerKey, dateName4, false, false, false, null);

    // multiselectField1 fields
    String multiselectField1 = "multiselectField1";
    String[] multiselectFieldValues = { "newValue1", "newValue2", "newValue3"};
    String[] multiselectDefaults = { multiselectFieldValues[0], multiselectFieldValues[2] };
    // The source multiselect is required and has defaults. The artifact sets two of its values,
    // but no field of this name exists at the destination.
    mTrackerService.addField(
        mTrackerKey, multiselectField1, FieldDisplayType.MULTISELECT, 30, 1, true, false, false,
        multiselectFieldValues, multiselectDefaults, null, null, null);

    // Dropdown flex fields
    String dropdownName1 = "Dropdown1";
    String[] dropdownFieldValues = { "foo1", "default1", "bar1", "baz1" };
    String[] dropdownDefaults = { "default1" };
    mTrackerService.addField(
        mTrackerKey, dropdownName1, FieldDisplayType.DROPDOWN, 3, 1, false, false, false,
        dropdownFieldValues, dropdownDefaults, null, null, null);

    // Text field values
    String textName1 = "Text1";
    mTrackerService.addField(
        mTrackerKey, textName1, FieldDisplayType.TEXT, 15, 1, false, false, false,
        null, new String[] { "default1" }, null, null, null);
    
    // Add an artifact
    Date currentDate = new Date();
    String description = "this is a test artifact";
    String summary = "test artifact";
    String textValue = "Some text value";
    
    ValueMap flexFields = new ValueMap();
    flexFields.putUserKeys(userFieldName1, new UserKey[] {nonProjectMember1.key(), nonProjectMember2.key()});
    // These userField2 values include nonProjectMember1. The destination's userField2 uses the
    // project-member filter, yet the expected result keeps all three keys.
    UserKey[] artifactUserValues2 = new UserKey[] {projectMember2.key(), projectMember3.key(), nonProjectMember1.key()};
    flexFields.putUserKeys(userFieldName2, artifactUserValues2);
    flexFields.putDate(dateName1, artifactDate1);
    flexFields.putDate(dateName2, artifactDate1);
    flexFields.putValues(multiselectField1, new String[] {multiselectFieldValues[0], multiselectFieldValues[1]});
    flexFields.putValue(dropdownName1, dropdownFieldValues[1]);
    flexFields.putValue(textName1, textValue);
    
    // The source artifact has values for two user fields, two date fields, the multiselect, the
    // dropdown and the text field. The date fields 3 and 4 are left without values.
    ArtifactDO createdArtifactDO = mTrackerService.createArtifact(mTrackerData.key(), summary, description, null, null, "Open", null, 5, 10, false, "nobody", null, flexFields, null, null);
    
    // Create a second tracker to move the artifact to
    TrackerDO destTrackerDO = mTrackerService.createTrackerFolder(
        mProjectData.key(), getRandomSfName("trck"), "Test destination tracker", "Test destination tracker description",
        null, null, false);
    FolderPath destTrackerPath = destTrackerDO.getPath();
    
    // User fields
    String destUserFieldName1 = "destUserField";
    UserKey[] destUser1Defaults = { nonProjectMember2.key(), projectMember3.key() };
    // This required user field exists only at the destination, so the moved artifact is expected
    // to receive its defaults.
    mTrackerService.addUserField(
        destTrackerDO.key(), destUserFieldName1, 5, true, false, false,
        destUser1Defaults, "user_all", null);
    
    // same name as a source field: the artifact's values are expected to be kept
    String destUserFieldName2 = "userField2";
    UserKey[] destUser2Defaults = { projectMember2.key(), projectMember3.key() };
    mTrackerService.addUserField(
        destTrackerDO.key(), destUserFieldName2, 5, true, false, false,
        destUser2Defaults, "user_proj_member", null);
    
    // should show up in moved artifact
    String destUserFieldName3 = "destUserField3";
    UserKey[] destUser3Defaults = {projectMember2.key() };
    // This optional field exists only at the destination, and its defaults are still expected on
    // the moved artifact.
    mTrackerService.addUserField(
        destTrackerDO.key(), destUserFieldName3, 5, false, false, false,
        destUser3Defaults, "user_all", null);

    // Date fields
    // should show up in moved artifact since field is required and value is non null
    String destDateName2 = "dateField2";
    // dateField2 is required at the destination and has a value at the source, so that value is
    // expected to move across.
    mTrackerService.addDateField(
        destTrackerDO.key(), destDateName2, true, false, false, null);
    
    String destDateName3 = "dateField3";
    // dateField3 is required at the destination but had no value at the source. The expected value
    // is the current time, checked within 1000 ms.
    mTrackerService.addDateField(
        destTrackerDO.key(), destDateName3, true, false, false, null);
    
    String destDateName4 = "dateField4";
    // dateField4 is optional at the destination and had no source value. Its value is only
    // required to be non-null.
    mTrackerService.addDateField(
        destTrackerDO.key(), destDateName4, false, false, false, null);

    String destDateName5 = "dateField5";
    mTrackerService.addDateField(
        destTrackerDO.key(), destDateName5, false, false, false, null);
    
    String destDateName6 = "dateField6";
    // dateField6 is required and exists only at the destination, so it is also expected to get a
    // date close to the current time.
    mTrackerService.addDateField(
        destTrackerDO.key(), destDateName6, true, false, false, null);
    
    // Multiselect fields
    String destMultiselectField1 = "destMultiselectField1";
    String[] destMultiselectFieldValues = { "newDestValue1", "newDestValue2", "newDestValue3"};
    String[] destMultiselectDefaults = { destMultiselectFieldValues[0], destMultiselectFieldValues[2] };
    // This multiselect exists only at the destination, so its defaults are expected and not the
    // source multiselect's values.
    mTrackerService.addField(
        destTrackerDO.key(), destMultiselectField1, FieldDisplayType.MULTISELECT, 30, 1, true, false, false,
        destMultiselectFieldValues, destMultiselectDefaults, null, null, null);

    // Dropdown fields
    String destDropdownName1 = "Dropdown1";
    String[] destDropdownFieldValues = { "foo1", "default1", "bar1", "baz1" };
    String[] destDropdownDefaults = { "default1" };
    // Dropdown1 exists at both ends, so the artifact's source value "default1" is expected rather
    // than the destination default.
    mTrackerService.addField(
        destTrackerDO.key(), destDropdownName1, FieldDisplayType.DROPDOWN, 3, 1, true, false, false,
        destDropdownFieldValues, destDropdownDefaults, null, null, null);

    // Text fields
    String destTextName1 = "Text1";
    String[] destTextDefault = { "default1" };
    mTrackerService.addField(
        destTrackerDO.key(), destTextName1, FieldDisplayType.TEXT, 15, 1, false, false, false,
        null, destTextDefault, null, null, null);
    
    // make the expected values
    ValueMap expectedValues = new ValueMap();
    expectedValues.putUserKeys(destUserFieldName1, destUser1Defaults);
    expectedValues.putUserKeys(destUserFieldName2, artifactUserValues2);
    expectedValues.putUserKeys(destUserFieldName3, destUser3Defaults);
    expectedValues.putDate(destDateName2, artifactDate1);
    expectedValues.putValues(destMultiselectField1, destMultiselectDefaults);
    expectedValues.putValue(destDropdownName1, dropdownFieldValues[1]);
    expectedValues.putValues(destTextName1, new String[] { textValue });
    // These expected dates are created before moveArtifact runs, so the dates the move assigns
    // must fall within 1000 ms of them.
    expectedValues.putDate(destDateName3, new Date());
    expectedValues.putDate(destDateName4, null);
    expectedValues.putDate(destDateName5, null);
    expectedValues.putDate(destDateName6, new Date());

    // move the artifact
    ArtifactDO movedArtifactDO = mTrackerService.moveArtifact(createdArtifactDO.key(), destTrackerDO.key(), null);
    
    // Verify that the move succeeded
    assertEquals("Tracker folder path incorrect", destTrackerPath, movedArtifactDO.getPath().getFolderPath());
    assertEquals(
        "Moved flex field count were incorrect",
        expectedValues.size(), movedArtifactDO.getFlexFields().size()
    );
    Iterator it = expectedValues.keySet().iterator();
    while (it.hasNext()) {
      String fieldName = (String) it.next();
      Object value = expectedValues.get(fieldName);
      Object[] artifactValue = movedArtifactDO.getFlexFields().get(fieldName);
      // dateField4 is checked only for being non-null, so its contents can be an empty array or a
      // date.
      if (fieldName.equals(destDateName4)) {
        assertNotNull(
            "Moved flex field (" + fieldName + ") should not be null", artifactValue
        );
      } else if (value instanceof Object[] && ((Object[])value).length == 0) { // null date field
        assertTrue(
            "Moved flex field (" + fieldName + ") were incorrect",
            artifactValue == null || artifactValue.length == 0
        );
      } else if (value instanceof String[]) {  // multiselect and text values
        assertTrue(
            "Moved flex field (" + fieldName + ") were incorrect", compareArrays(
            (String[]) value,
            (String[]) movedArtifactDO.getFlexFields().get(fieldName)
        ));
      } else if (value instanceof UserKey[]) {  // user values
        assertTrue(
            "Moved flex field (" + fieldName + ") were incorrect", compareUsers(
            (UserKey[]) value,
            (UserKey[]) movedArtifactDO.getFlexFields().get(fieldName)
        ));
      } else if (value instanceof Date[]) { // actual date values
        if (((Date[])value).length < 1) {
          assertTrue("Moved flex field (" + fieldName + ") should be empty", artifactValue.length == 0);
          continue;
        }
        if (((Date[])value)[0].getTime() == 0) { // dates at time zero are not checked
          continue;
        }
        // The moved date must be within 1000 ms of the expected date. For example, expected 5,000
        // and moved 5,800 pass, while a difference of 1,200 fails.
        long expectedValue = ((Date[]) value)[0].getTime();
        long testValue = ((Date[]) movedArtifactDO.getFlexFields().get(fieldName))[0].getTime();
        assertTrue(
            "Moved flex field (" + fieldName + ") were incorrect",
            Math.abs(expectedValue - testValue) < 1000
        );
      } else {
        assertEquals(
            "Moved flex field (" + fieldName + ") were incorrect", value,
            movedArtifactDO.getFlexFields().get(fieldName)
        );
      }
    }

  }
}

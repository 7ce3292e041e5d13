/*
 * Static helpers for HTTP tests that build tracker fixtures through the remote tracker, field,
 * core and test-support services: trackers, flex fields and their values, artifacts, units and
 * workflow transitions. Most overloads fill in defaults and funnel into one central method per
 * service call. That method resolves folder, project or tracker keys from paths through the core
 * service and passes the current session key on every call. Checked exceptions from the central
 * methods are rethrown wrapped in SfSystemException, so callers need no throws clauses, while thin
 * helpers declare and propagate them instead. The class also holds static editor state:
 * setConfigEditor has to run before setOriginalConfigEditor, which writes back the value the first
 * call saved.
 */
package com.jalvinex.sf.httptest.tracker;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.InvalidTagException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.DisabledAndRequiredException;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldException;
import com.jalvinex.sf.server.services.field.FieldValueAlreadyExistsException;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueHierarchyHelper;
import com.jalvinex.sf.server.services.field.FieldValueLengthException;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.field.HiddenAndRequiredException;
import com.jalvinex.sf.server.services.field.InvalidDefaultFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFieldPatternException;
import com.jalvinex.sf.server.services.field.InvalidFieldUserFilterException;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.field.InvalidFlagFieldHierarchyException;
import com.jalvinex.sf.server.services.field.InvalidParentFieldException;
import com.jalvinex.sf.server.services.field.NoMoreFlexFieldsAvailableException;
import com.jalvinex.sf.server.services.field.TransitionConstants;
import com.jalvinex.sf.server.services.field.TransitionViolationException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.ArtifactFieldRequiredException;
import com.jalvinex.sf.server.services.tracker.CannotDisableFieldException;
import com.jalvinex.sf.server.services.tracker.DependencyViolationException;
import com.jalvinex.sf.server.services.tracker.FieldValueInUseException;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.services.tracker.TeamAssignmentRuleViolationException;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.tracker.TrackerUnitDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Has only static members; the helpers that talk to the server look up their services through
 * HttpTestUtil on each call rather than keeping them in fields.
 */
public class TrackerTestUtil
{

    /**
     * Editor value saved by setConfigEditor and written back by setOriginalConfigEditor. It stays
     * null until setConfigEditor or setOrigArtifactEditor assigns it, so restoring before saving
     * would put null into the configuration.
     */
    private static String smOrigArtifactEditor;

    /**
     * Read once, when the class initializes, so the test-support service must answer the first
     * time any member of this class is used. Both editor helpers change this cached snapshot and
     * send it back; they never re-read the configuration from the server.
     */
    private static ConfigurationDO smConfigData = HttpTestUtil.getTestSupportService().getServerConfiguration();

    /**
     * Static value to assign to any flex field value, if needed
     */
    public static final String FIELD_VALUE_SUFFIX = "_value";

    /**
     * Default text that the nine-argument addFlexField gives a required TEXT field when default
     * values are requested.
     */
    public static final String TEXT_FLEX_FIELD_DEFAULT_VALUE = "SomeText";

    public static final String EMAIL_REGEX = "\\A([^@\\s]+)@((?:[-a-z0-9]+\\.)+[a-z]{2,})\\Z";

    /**
     * create a tracker with a generated title
     */
    public static TrackerDO createTracker(ProjectPath projectPath)
    {
        // The generated name is made a valid name here. It is passed through createInputString
        // later, in the four-argument overload, like every title that reaches that method.
        String trackerName = SfNameHandler.convertToValidSfName(HttpTestUtil
                .generateName("Tracker"));
        return createTracker(projectPath, trackerName);
    }

    /**
     * Same as createTracker(projectPath) but with a caller-chosen icon. The description is built
     * the same way as in createTracker(projectPath, title).
     */
    public static TrackerDO createTrackerWithIcon(ProjectPath projectPath, String icon)
    {
        String trackerName = SfNameHandler.convertToValidSfName(HttpTestUtil
                .generateName("Tracker"));
        String description = HttpTestUtil.createInputString("Created via API on: " + HttpTestUtil.getTimeStamp()
                + ", as a part of HttpTest");
        return createTracker(projectPath, trackerName, description, icon);
    }

    /**
     * Builds a timestamped description and leaves the icon to the three-argument overload, which
     * picks one at random.
     */
    public static TrackerDO createTracker(ProjectPath projectPath, String title)
    {
        String description = HttpTestUtil.createInputString("Created via API on: " + HttpTestUtil.getTimeStamp()
                + ", as a part of HttpTest");
        return createTracker(projectPath, title, description);
    }

    /**
     * create a tracker with the given title and description
     */
    public static TrackerDO createTracker(ProjectPath projectPath, String title, String description)
    {
        // pick one of the icons icon_01.png to icon_07.png at random
        String icon = "icon_0" + (1 + new Random().nextInt(7)) + ".png";
        // A new Random is created on every call, so two trackers created in a row can get the same
        // icon.
        return createTracker(projectPath, title, description, icon);
    }

    /**
     * create a tracker with the given title, description and icon
     */
    public static TrackerDO createTracker(ProjectPath projectPath, String title, String description, String icon)
    {
        // The order is needed: the application folder key must be known before a unique folder
        // name can be requested under it, and the project key is needed by createTrackerFolder.
        try
        {
            TrackerService tracker = HttpTestUtil.getTrackerService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            // calculate parent folder
            FolderKey appFolderId = getCoreService().getFolderKey(
                    TrackerApplication.getApplicationFolder(projectPath),
                    new UserSessionKey[] { sessionKey });
            // Asks the core service for a folder name under the application folder, seeded with a
            // generated name. The tracker title is passed separately, so the folder name and the
            // title are independent.
            String folderName = getCoreService().makeUniqueFolderName(appFolderId,
                    HttpTestUtil.generateName("Folder"), new UserSessionKey[] { sessionKey });
            ProjectKey projectKey = getCoreService().getProjectKey(projectPath, new UserSessionKey[] { sessionKey });
            // Only the title goes through createInputString; the description and icon are passed
            // as given. Autosumming of foreign children is always false on this path, and the
            // session key is fetched again for this call.
            return tracker.createTrackerFolder(projectKey, folderName, HttpTestUtil.createInputString(title),
                    description, icon, null, false, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        }
        catch (ObjectAlreadyExistsException e)
        {
            // Each checked failure here is rethrown wrapped in SfSystemException. That type must
            // be unchecked, because the method declares no throws clause.
            throw new SfSystemException(e);
        }
        catch (InvalidNameException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
    }

    /**
     * Repeats the four-argument overload step for step but forwards autosumForeignChildren instead
     * of false. A change to how trackers are created has to be made in both methods.
     */
    public static TrackerDO createTracker(ProjectPath projectPath, String title, String description, String icon,
            boolean autosumForeignChildren)
    {
        try
        {
            TrackerService tracker = HttpTestUtil.getTrackerService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            // calculate parent folder
            FolderKey appFolderId = getCoreService().getFolderKey(
                    TrackerApplication.getApplicationFolder(projectPath),
                    new UserSessionKey[] { sessionKey });
            String folderName = getCoreService().makeUniqueFolderName(appFolderId,
                    HttpTestUtil.generateName("Folder"), new UserSessionKey[] { sessionKey });
            ProjectKey projectKey = getCoreService().getProjectKey(projectPath, new UserSessionKey[] { sessionKey });
            return tracker.createTrackerFolder(projectKey, folderName, HttpTestUtil.createInputString(title),
                    description, icon, null, autosumForeignChildren, new UserSessionKey[] { HttpTestUtil
                            .getSessionKey() });
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidNameException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
    }

    /**
     * Utility to add an array of field values to the values of an existing field. The field is read first and then
     * written back with the additional values, and the updated field is returned.
     */
    public static FieldDO addFieldValues(FolderPath trackerPath, String fieldName, FieldValueDO[] fieldValues)
    {
        // Works on any field of the tracker found by name, for example group, category or customer
        // as used by addFieldValuesToTracker.
        TrackerService tracker = HttpTestUtil.getTrackerService();
        FolderKey trackerKey = getCoreService().getFolderKey(trackerPath,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        FieldService fieldService = HttpTestUtil.getFieldService();
        // Holds whichever field fieldName selects, not only a status field.
        FieldDO statusFieldData;
        try
        {
            statusFieldData = fieldService.getFieldData(trackerKey, fieldName, new UserSessionKey[] { HttpTestUtil
                    .getSessionKey() });
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        List fieldValueList = new ArrayList();
        // Existing values come first and the new ones are appended in order. For example, a field
        // with 2 values plus 3 new ones is saved with 5. A null fieldValues array fails here with
        // a NullPointerException from Arrays.asList.
        fieldValueList.addAll(Arrays.asList(statusFieldData.getFieldValues()));
        fieldValueList.addAll(Arrays.asList(fieldValues));
        statusFieldData.setFieldValues((FieldValueDO[]) fieldValueList.toArray(new FieldValueDO[0]));
        try
        {
            // Any checked exception from the save, such as FieldValueAlreadyExistsException for a
            // repeated value, is rethrown wrapped in SfSystemException; none is passed on
            // unwrapped.
            tracker.setFieldData1(statusFieldData, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        }
        catch (VersionMismatchException e)
        {
            throw new SfSystemException(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueAlreadyExistsException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidDefaultFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (DisabledAndRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (CannotDisableFieldException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueInUseException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueLengthException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldUserFilterException e)
        {
            throw new SfSystemException(e);
        }
        catch (DependencyViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldPatternException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFlagFieldHierarchyException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidParentFieldException e)
        {
            throw new SfSystemException(e);
        }
        catch (HiddenAndRequiredException e)
        {
            throw new SfSystemException(e);
        }

        // retrieve the new field to return it
        try
        {
            // Reads the field again instead of returning the object that was sent, so the caller
            // gets the field as the server now reports it.
            return fieldService.getFieldData(trackerKey, fieldName, new UserSessionKey[] { HttpTestUtil
                    .getSessionKey() });
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
    }

    public static FieldDO[] addDropdownFlexFieldsToTracker(FolderPath trackerPath) throws Exception
    {
        // The fields are required unless the two-argument overload is called with false.
        return addDropdownFlexFieldsToTracker(trackerPath, true);
    }

    public static FieldDO[] addDropdownFlexFieldsToTracker(FolderPath trackerPath, boolean isRequired) throws Exception
    {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        TrackerService tracker = HttpTestUtil.getTrackerService();
        TrackerKey trackerKey = (TrackerKey) getCoreService().getFolderKey(trackerPath,
                new UserSessionKey[] { sessionKey });
        // The prefix from createInputString is computed once, so all three fields share it. For i
        // = 2 with prefix p, the field is named p2 with values p2-value1, p2-value2 and p2-value3,
        // and p2-value2 is the default. Width 15 and one display line are fixed for every field.
        FieldDO[] fieldData = new FieldDO[3];
        String flexFieldStr = HttpTestUtil.createInputString("flexField");
        for (int i = 1; i <= 3; i++)
        {
            fieldData[i - 1] = tracker.addField(trackerKey, flexFieldStr + i, FieldDisplayType.DROPDOWN, 15, 1,
                    isRequired, false, false, new String[] { flexFieldStr + i + "-value1", flexFieldStr + i + "-value2",
                            flexFieldStr + i + "-value3" }, new String[] { flexFieldStr + i + "-value2" }, "helpText for "
                            + flexFieldStr + i, null, null, new UserSessionKey[] { sessionKey });
        }

        return fieldData;
    }

    public static FieldDO[] addTextFlexFieldsToTracker(FolderPath trackerPath) throws Exception
    {
        // The first text field is required unless the two-argument overload is called with false.
        return addTextFlexFieldsToTracker(trackerPath, true);
    }

    public static FieldDO[] addTextFlexFieldsToTracker(FolderPath trackerPath, boolean isRequired) throws Exception
    {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        TrackerService tracker = HttpTestUtil.getTrackerService();
        FieldDO[] fieldData = new FieldDO[2];
        TrackerKey trackerKey = (TrackerKey) getCoreService().getFolderKey(trackerPath,
                new UserSessionKey[] { sessionKey });
        // Color has width 15, follows isRequired and defaults to createInputString of red.
        fieldData[0] = tracker.addField(trackerKey, HttpTestUtil.createInputString("Color"), FieldDisplayType.TEXT, 15,
                1, isRequired, false, false, null, new String[] { HttpTestUtil.createInputString("red") },
                "helpText for Color", null, null, new UserSessionKey[] { sessionKey });
        // Flavor has width 30 and is never required, whatever isRequired says. Its default is
        // createInputString of vanilla, and its next flag is true, unlike Color's.
        fieldData[1] = tracker.addField(trackerKey, HttpTestUtil.createInputString("Flavor"), FieldDisplayType.TEXT, 30,
                1, false, true, false, null, new String[] { HttpTestUtil.createInputString("vanilla") },
                "helpText for Flavor", null, null, new UserSessionKey[] { sessionKey });

        return fieldData;
    }

    public static void addFieldValuesToTracker(FolderPath trackerPath)
    {
        // With a count of 3 the names get indices, so group receives group0, group1 and group2.
        // The same pattern applies to category and customer.
        FieldValueDO[] groupFieldValues = generateFieldValueDOs("group", 3);
        FieldValueDO[] categoryFieldValues = generateFieldValueDOs("category", 3);
        FieldValueDO[] customerFieldValues = generateFieldValueDOs("customer", 3);

        // Each field must already exist on the tracker; otherwise addFieldValues rethrows the
        // lookup failure wrapped in SfSystemException.
        addFieldValues(trackerPath, "group", groupFieldValues);
        addFieldValues(trackerPath, "category", categoryFieldValues);
        addFieldValues(trackerPath, "customer", customerFieldValues);
    }

    /**
     * add flex Field of various types
     */
    public static FieldDO addFlexField(FolderPath trackerPath, String fieldName, FieldDisplayType fieldDisplayType,
            int valuesNum, int displayLines)
    {
        // Not required. This overload chain ends in the nine-argument method.
        return addFlexField(trackerPath, fieldName, fieldDisplayType, valuesNum, displayLines, false);
    }

    public static FieldDO addFlexField(FolderPath trackerPath, String fieldName, FieldDisplayType fieldDisplayType,
            int valuesNum, int displayLines, boolean isRequired)
    {
        // Requests default values.
        return addFlexField(trackerPath, fieldName, fieldDisplayType, valuesNum, displayLines, isRequired, true);

    }

    public static FieldDO addFlexField(FolderPath trackerPath, String fieldName, FieldDisplayType fieldDisplayType,
            int valuesNum, int displayLines, boolean isRequired, boolean createDefaultValues)
    {
        // Fixes the display width at 1. The width is only used on the user-field path.
        return addFlexField(trackerPath, fieldName, fieldDisplayType, valuesNum, 1, displayLines, isRequired,
                createDefaultValues);
    }

    public static FieldDO addFlexField(FolderPath trackerPath, String fieldName, FieldDisplayType fieldDisplayType,
            int valuesNum, int displayWidth, int displayLines, boolean isRequired, boolean createDefaultValues)
    {
        // No validation pattern.
        return addFlexField(trackerPath, fieldName, fieldDisplayType, valuesNum, displayWidth, displayLines,
                isRequired, createDefaultValues, null);
    }

    /**
     * Builds value names and defaults from the type and the flags, resolves the tracker, and then
     * sends the field to the service call that matches the type: addField, addDateField or
     * createUserField. Dropdown and multiselect get valuesNum generated values; text gets none.
     * Checked failures are rethrown wrapped in SfSystemException.
     */
    public static FieldDO addFlexField(FolderPath trackerPath, String fieldName, FieldDisplayType fieldDisplayType,
            int valuesNum, int displayWidth, int displayLines, boolean isRequired, boolean createDefaultValues,
            String validationPattern)
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        String[] flexFieldValues = null;
        String[] defaultFieldValues = null;

        if (fieldDisplayType.equals(FieldDisplayType.DROPDOWN)
                || fieldDisplayType.equals(FieldDisplayType.MULTISELECT))
        {
            // value names are derived from the field name
            flexFieldValues = new String[valuesNum];
            // Example: fieldName Sev with valuesNum 3 gives Sev_value0, Sev_value1 and Sev_value2.
            // A valuesNum of 0 leaves an empty array, and a negative one fails with
            // NegativeArraySizeException.
            for (int i = 0; i < valuesNum; i++)
            {
                flexFieldValues[i] = fieldName + FIELD_VALUE_SUFFIX + i;
            }
        }

        // Defaults only when createDefaultValues is set. A dropdown takes its default from the
        // first generated value, so a dropdown without values gets none.
        if (createDefaultValues)
        {
            if (fieldDisplayType.equals(FieldDisplayType.DROPDOWN) && valuesNum > 0)
            {
                defaultFieldValues = new String[] { flexFieldValues[0] };
            }
            else if (fieldDisplayType.equals(FieldDisplayType.MULTISELECT))
            {
                // multiselect fields get two default values
                if (valuesNum < 2)
                {
                    // This check only runs when defaults are requested. With createDefaultValues
                    // false, a multiselect field may have fewer than two values.
                    throw new SfSystemException("Test multiselect flexfield must have at least 2 values: " + valuesNum);
                }
                // The first two generated values become the defaults, for example Sev_value0 and
                // Sev_value1.
                defaultFieldValues = new String[] { flexFieldValues[0], flexFieldValues[1] };
            }
            else if (isRequired && fieldDisplayType.equals(FieldDisplayType.TEXT))
            {
                // required text fields get a default value
                defaultFieldValues = new String[] { TEXT_FLEX_FIELD_DEFAULT_VALUE };
            }
        }
        try
        {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            TrackerKey trackerKey = (TrackerKey) getCoreService().getFolderKey(trackerPath,
                    new UserSessionKey[] { sessionKey });
            // These three types share addField with a width fixed at 30, so displayWidth does not
            // affect them. For text fields flexFieldValues stays null, and the validation pattern
            // is passed along.
            if (fieldDisplayType.equals(FieldDisplayType.DROPDOWN)
                    || fieldDisplayType.equals(FieldDisplayType.MULTISELECT)
                    || fieldDisplayType.equals(FieldDisplayType.TEXT))
            {
                return tracker.addField(trackerKey, fieldName, fieldDisplayType, 30, displayLines, isRequired, false,
                        false, flexFieldValues, defaultFieldValues, "helpText for " + fieldName, null, validationPattern,
                        new UserSessionKey[] { sessionKey });
            }
            else if (fieldDisplayType.equals(FieldDisplayType.DATE))
            {
                // Date fields take no values, defaults, display lines or validation pattern; only
                // the required flag and the help text reach the service.
                return tracker.addDateField(trackerKey, fieldName, isRequired, false, false, "helpText for "
                        + fieldName, new UserSessionKey[] { sessionKey });
            }
            else if (fieldDisplayType.equals(FieldDisplayType.USER))
            {

                // Only the name, width, required flag and default flag travel through
                // FieldDefinition. displayLines, valuesNum and validationPattern are not used on
                // this path.
                FieldDefinition fieldDef = new FieldDefinition(fieldName, displayWidth, isRequired, createDefaultValues,
                        fieldDisplayType);

                return createUserField(fieldDef, trackerPath);
            }
            else
            {
                // Any other display type is rejected with SfSystemException before the service is
                // called.
                throw new SfSystemException("unknown fieldDisplayType" + fieldDisplayType.toString());
            }
        }
        catch (NoMoreFlexFieldsAvailableException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueAlreadyExistsException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidDefaultFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (DisabledAndRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueLengthException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldUserFilterException e)
        {
            throw new SfSystemException(e);
        }
        catch (SfApplicationException e)
        {
            // This last catch takes the remaining application exceptions, including those that
            // createUserField declares.
            throw new SfSystemException(e);
        }

    }

    /**
     * Passes the caller's values, defaults, hierarchy helper, width and pattern straight to
     * addField with the fixed help text helpText. Service exceptions propagate unwrapped, as the
     * throws clause allows.
     */
    public static FieldDO addFlexField(FolderPath trackerPath, String fieldName, FieldDisplayType fieldDisplayType,
            int displayWidth, int displayLines, boolean isRequired, String[] valuesArray, String[] defaultValues,
            FieldValueHierarchyHelper fvhh, String validationPattern) throws Exception
    {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        TrackerService tracker = HttpTestUtil.getTrackerService();
        TrackerKey trackerKey = (TrackerKey) getCoreService().getFolderKey(trackerPath,
                new UserSessionKey[] { sessionKey });
        return tracker.addField(trackerKey, fieldName, fieldDisplayType, displayWidth, displayLines, isRequired, false,
                false, valuesArray, defaultValues, "helpText", fvhh, validationPattern, new UserSessionKey[] { sessionKey });
    }

    // handles user field !!
    public static FieldDO createUserField(FieldDefinition fieldDefinition, FolderPath trackerPath)
            throws SfApplicationException
    {
        // When no defaults are wanted, an empty array is sent, not null.
        UserKey[] defaultUserKeys = new UserKey[0]; // just default
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        TrackerKey trackerKey = (TrackerKey) getCoreService().getFolderKey(trackerPath,
                new UserSessionKey[] { sessionKey });
        // Requesting defaults creates two new users on every call, through
        // SfMainTestUtil.createUser with val1 and val2. Their ids are cast to UserKey and become
        // the defaults.
        if (fieldDefinition.isCreateDefaultValues())
        {
            defaultUserKeys = new UserKey[2];
            defaultUserKeys[0] = (UserKey) SfMainTestUtil.createUser("val1").getId();
            defaultUserKeys[1] = (UserKey) SfMainTestUtil.createUser("val2").getId();
        }
        // The two false flags are fixed. The name, display width, required flag and user filter
        // all come from the definition.
        return tracker.addUserField(trackerKey, fieldDefinition.getFieldName(),
                fieldDefinition.getDisplayWidth(), fieldDefinition.isRequired(), false, false, defaultUserKeys,
                fieldDefinition.getUserFilter(), "helpText for " + fieldDefinition.getFieldName(),
                new UserSessionKey[] { sessionKey });

    }

    /**
     * Builds count unsaved value objects for addFieldValues; a count of 0 gives an empty array.
     */
    public static FieldValueDO[] generateFieldValueDOs(String prefix, int count)
    {
        FieldValueDO[] fieldValueDOs = new FieldValueDO[count];

        for (int i = 0; i < count; i++)
        {
            FieldValueDO value = new FieldValueDO();
            value.setType(FieldValueType.getType());
            // Example: prefix group with count 3 gives group0, group1 and group2, while count 1
            // gives just group.
            if (count == 1)
            {
                // a single value uses the prefix without an index
                value.setValue(prefix);
            }
            else
            {
                value.setValue(prefix + i);
            }
            // Every generated value gets the value class Open and is not a default.
            value.setValueClass("Open");
            value.setIsDefault(false);

            fieldValueDOs[i] = value;
        }
        return fieldValueDOs;
    }

    /**
     * Makes one value per name. Each value uses its name both as the value and as the value class.
     */
    public static FieldValueDO[] getFieldValueDO(String[] fieldNames, String defaultValue)
    {
        FieldValueDO[] fieldValueDO = new FieldValueDO[fieldNames.length];
        for (int index = 0; index < fieldNames.length; index++)
        {
            FieldValueDO value = new FieldValueDO();
            value.setType(FieldValueType.getType());
            value.setValue(fieldNames[index]);
            value.setValueClass(fieldNames[index]);

            // Every name equal to defaultValue is marked as a default, so repeated names can give
            // several defaults. A null defaultValue marks none, and a null name throws
            // NullPointerException here.
            if (fieldNames[index].equals(defaultValue))
                value.setIsDefault(true);
            else
                value.setIsDefault(false);
            fieldValueDO[index] = value;
        }
        return fieldValueDO;
    }

    /**
     * Unlike most helpers, this one lets NoSuchObjectException reach the caller.
     */
    public static FieldDO getFieldData(FolderPath trackerPath, String fieldName) throws NoSuchObjectException
    {
        FolderKey trackerKey = getCoreService().getFolderKey(trackerPath,
                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        FieldService fieldService = HttpTestUtil.getFieldService();
        return fieldService.getFieldData(trackerKey, fieldName, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    /**
     * create an artifact with a generated title and the given status and priority in the given tracker
     */
    public static ArtifactDO createArtifact(TrackerDO trackerDO, String status, int priority)
    {
        // The title is a generated Bug name passed through createInputString, and no user is
        // assigned.
        String title = HttpTestUtil.createInputString(HttpTestUtil.generateName("Bug"));
        return createArtifact(trackerDO, title, status, priority, null);
    }

    /**
     * create an artifact with the given title, description and tags in the given tracker
     */
    public static ArtifactDO createArtifact(TrackerDO trackerDO, String title, String description, Set<String> tagIds)
    {
        // Fills the rest with fixed values: status Open, priority 2, no autosumming, and null
        // group, category, customer, assignee, flex fields and release.
        return createArtifact(trackerDO, title, description, "Open", null, null, null, 2, false,
                null, null, null, tagIds);
    }

    /**
     * create an artifact with the given title, status and priority in the given tracker
     */
    public static ArtifactDO createArtifact(TrackerDO trackerDO, String title, String status, int priority)
    {
        return createArtifact(trackerDO, title, status, priority, null);
    }

    public static ArtifactDO createChildArtifact(ArtifactDO artifactDO, String title, String status, int priority)
    {
        // The child goes into the parent's planning folder.
        return createChildArtifact(artifactDO, title, status, priority, artifactDO.getPlanningFolderId());
    }

    public static ArtifactDO createChildArtifact(ArtifactDO parentArtifactDO, String title, String status, int priority,
            PlanningFolderKey planningFolderKey)
    {
        // The description is timestamped like the others, but it has no comma before as a part of.
        String description = HttpTestUtil.createInputString("Created via API on: " + HttpTestUtil.getTimeStamp()
                + " as a part of HttpTest");
        try
        {
            TrackerService tracker = HttpTestUtil.getTrackerService();
            // The parent's folder id is cast to TrackerKey, so the child is created in the
            // parent's tracker. The parent key and the relation name NEW_DEPENDENCY_CHILD link the
            // two in the same call.
            return tracker.createNewArtifactWithRelation((TrackerKey) parentArtifactDO.getFolderId(),
                    planningFolderKey, title, description, null, null, status, null, priority, 0, 0, false, null, null,
                    null, null, parentArtifactDO.key(), "NEW_DEPENDENCY_CHILD", "Created for test", null,
                    new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        }
        catch (Exception e)
        {
            // Catches every Exception, runtime ones included, and rethrows it wrapped in
            // SfSystemException.
            throw new SfSystemException(e);

        }
    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, String title,
            String status, int priority, int estimatedEffort, boolean autosumming, Set<String> tagIds)
    {

        // The description is fixed, and group, category, customer, assignee, flex fields and
        // release are left null.
        ArtifactDO artifact = createArtifact(trackerDO, planningFolderKey, title, "description for artifact", status,
                null, null, null, priority, estimatedEffort, autosumming, null, null, null, tagIds);
        return artifact;

    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, String status,
            int priority, int estimatedEffort, Set<String> tagIds)
    {

        // Generates a Story title and turns autosumming off.
        String title = HttpTestUtil.createInputString(HttpTestUtil.generateName("Story"));

        ArtifactDO artifact = createArtifact(trackerDO, planningFolderKey, title, "description for artifact", status,
                null, null, null, priority, estimatedEffort, false, null, null, null, tagIds);
        return artifact;

    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, String status,
            int priority, int estimatedEffort, boolean autosumming, Set<String> tagIds)
    {

        // Same as the overload above, except that the caller chooses autosumming.
        String title = HttpTestUtil.createInputString(HttpTestUtil.generateName("Story"));

        ArtifactDO artifact = createArtifact(trackerDO, planningFolderKey, title, "description for artifact", status,
                null, null, null, priority, estimatedEffort, autosumming, null, null, null, tagIds);
        return artifact;

    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, String status,
            int priority, int estimatedEffort, int actualEffort, int remainingEffort, boolean autosumming,
            Set<String> tagIds) throws Exception
    {
        ArtifactDO createdArtfDO = createArtifact(trackerDO, planningFolderKey, status, priority, estimatedEffort,
                autosumming, tagIds);
        // The effort values are set only on the local object. For example, actual 0 and remaining
        // 0 return it without a save. Actual 0 and remaining 5 lead to setArtifactData and then a
        // fresh read, so the result is what the server stored.
        createdArtfDO.setRemainingEffort(remainingEffort);
        createdArtfDO.setActualEffort(actualEffort);
        if (actualEffort == 0 && remainingEffort == 0)
            return createdArtfDO;
        else
        {
            TrackerService tracker = HttpTestUtil.getTrackerService();
            tracker.setArtifactData(createdArtfDO, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
            ArtifactDO updatedArtifactDO = tracker.getArtifactData((ArtifactKey) createdArtfDO.getId(),
                    new UserSessionKey[] { HttpTestUtil.getSessionKey() });
            return updatedArtifactDO;
        }
    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, String title, String status, int priority,
            String assignedUser)
    {
        // Builds a timestamped description before delegating.
        String description = HttpTestUtil.createInputString("Created via API on: " + HttpTestUtil.getTimeStamp()
                + " as a part of HttpTest");
        return createArtifact(trackerDO, title, status, priority, assignedUser, description);
    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, String title, String status, int priority,
            String assignedUser, String description)
    {
        ValueMap flexFields = null;
        String group = null;
        String category = null;
        String customer = null;

        // Calls the twelve-argument overload with estimated effort 0 and null tags. That overload
        // creates the artifact without a planning folder or release.
        return createArtifact(trackerDO, title, description, status, group, category, customer, priority, 0,
                assignedUser, flexFields, null);
    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, String title, String description, String status,
            String group, String category, String customer, int priority, boolean autosumming, String assignedUser,
            ValueMap flexFields, ReleaseKey releaseKey, Set<String> tagIds)
    {
        // No planning folder, and estimated effort 0.
        return createArtifact(trackerDO, null, title, description, status, group, category, customer, priority, 0,
                autosumming, assignedUser, flexFields, releaseKey, tagIds);
    }

    // planning folder child
    public static ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, String title,
            String description, String status, String group, String category, String customer, int priority,
            int estimatedEffort, boolean autosumming, String assignedUser, ValueMap flexFields, ReleaseKey releaseKey,
            Set<String> tagIds)
    {

        // Remaining effort 0 and points 0.
        return createArtifact(trackerDO, planningFolderKey, title, description, status, group, category, customer,
                priority, estimatedEffort, 0, autosumming, 0, assignedUser, flexFields, releaseKey, tagIds);
    }

    // planning folder child
    public static ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, String title,
            String description, String status, String group, String category, String customer, int priority,
            int estimatedEffort, int remainingEffort, boolean autosumming, int points, String assignedUser,
            ValueMap flexFields, ReleaseKey releaseKey, Set<String> tagIds)
    {
        // This method and the next two share the same list of caught exceptions; each is rethrown
        // wrapped in SfSystemException.
        try
        {
            StoredFileDO[] attachments = null;
            TrackerService tracker = HttpTestUtil.getTrackerService();
            // Attachments are always null. A null planningFolderKey is passed through as it is.
            return tracker.createArtifact(trackerDO.key(), planningFolderKey, title, description, group, category,
                    status, customer, priority, estimatedEffort, remainingEffort, autosumming, points, assignedUser,
                    releaseKey, flexFields, attachments, tagIds, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        }
        catch (FieldException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new SfSystemException(e);
        }
        catch (ArtifactFieldRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueLengthException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (TransitionViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (PlanningFolderRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (TeamAssignmentRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidTagException e)
        {
            throw new SfSystemException(e);
        }
        catch (PermissionDeniedException e)
        {
            throw new SfSystemException(e);
        }
    }

    /**
     * Same as the previous overload, plus a team key and a fixed false flag between points and the
     * assignee.
     */
    public static ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, TeamKey teamKey,
            String title, String description, String status, String group, String category, String customer,
            int priority, int estimatedEffort, int remainingEffort, boolean autosumming, int points,
            String assignedUser, ValueMap flexFields, ReleaseKey releaseKey, Set<String> tagIds)
    {
        try
        {
            StoredFileDO[] attachments = null;
            TrackerService tracker = HttpTestUtil.getTrackerService();
            return tracker.createArtifact(trackerDO.key(), planningFolderKey, teamKey, title, description, group,
                    category, status, customer, priority, estimatedEffort, remainingEffort, autosumming, points, false,
                    assignedUser, releaseKey, flexFields, attachments, tagIds, new UserSessionKey[] { HttpTestUtil
                            .getSessionKey() });
        }
        catch (FieldException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new SfSystemException(e);
        }
        catch (ArtifactFieldRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueLengthException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (TransitionViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (PlanningFolderRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (TeamAssignmentRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidTagException e)
        {
            throw new SfSystemException(e);
        }
        catch (PermissionDeniedException e)
        {
            throw new SfSystemException(e);
        }
    }

    public static ArtifactDO createArtifact(TrackerDO trackerDO, String title, String description, String status,
            String group, String category, String customer, int priority, int estimatedEffort, String assignedUser,
            ValueMap flexFields, Set<String> tagIds)
    {
        try
        {
            StoredFileDO[] attachments = null;
            TrackerService tracker = HttpTestUtil.getTrackerService();
            // Uses the service overload that takes no planning folder, remaining effort or points.
            // Autosumming is false and the release is null.
            return tracker.createArtifact(trackerDO.key(), title, description, group, category, status, customer,
                    priority, estimatedEffort, false, assignedUser, null, flexFields, attachments, tagIds,
                    new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        }
        catch (FieldException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new SfSystemException(e);
        }
        catch (ArtifactFieldRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueLengthException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (TransitionViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (PlanningFolderRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (TeamAssignmentRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidTagException e)
        {
            throw new SfSystemException(e);
        }
        catch (PermissionDeniedException e)
        {
            throw new SfSystemException(e);
        }
    }

    /**
     * get artifact by its id
     */
    public static ArtifactDO getArtifactById(String artifactId) throws NoSuchObjectException
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        // The key is built straight from the id string, so an unknown id shows up only as
        // NoSuchObjectException from the service.
        ArtifactKey artifactKey = new ArtifactKey(artifactId);
        return tracker.getArtifactData(artifactKey, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    /**
     * Get the tracker data
     */
    public static TrackerDO getTrackerData(FolderPath trackerPath)
    {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        TrackerService tracker = HttpTestUtil.getTrackerService();
        // The cast assumes that the path names a tracker. Any other kind of folder key fails here
        // with ClassCastException.
        TrackerKey trackerKey = (TrackerKey) getCoreService().getFolderKey(trackerPath,
                new UserSessionKey[] { sessionKey });
        try
        {
            return tracker.getTrackerData(trackerKey, new UserSessionKey[] { sessionKey });
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
    }

    /**
     * get FieldValueDO based on field name and value name on a given tracker path .
     */
    public static FieldValueDO getFieldValue(FolderPath folderPath, String fieldName, String valueName)
            throws NoSuchObjectException
    {
        try
        {
            FieldService fieldService = HttpTestUtil.getFieldService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            FolderKey folderKey = getCoreService().getFolderKey(folderPath, new UserSessionKey[] { sessionKey });
            // Two lookups are needed: first the value's key from the folder, field and value
            // names, then the value's data by that key.
            FieldValueKey fieldValueKey = fieldService.getFieldValueKey(folderKey, fieldName, valueName,
                    new UserSessionKey[] { sessionKey });
            return fieldService.getFieldValueData(fieldValueKey, new UserSessionKey[] { sessionKey });
        }
        catch (InvalidFieldValueException e)
        {
            // An invalid field value is reported as NoSuchObjectException. The new exception
            // carries only the message built here, which names the field and the value.
            throw new NoSuchObjectException("Could not find Field Value with fieldName " + fieldName
                    + " and valueName " + valueName);
        }
    }

    /**
     * Looks up the named field on the folder, sets its default text value and saves the field.
     */
    public static void setDefaultFieldValue(FolderPath folderPath, String fieldName, String fieldValue)
            throws NoSuchObjectException
    {
        // user session
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // tracker path
        FolderKey folderKey = getCoreService().getFolderKey(folderPath, new UserSessionKey[] { sessionKey });
        // field service
        FieldService fieldService = HttpTestUtil.getFieldService();
        // A missing field throws NoSuchObjectException, which the caller receives directly.
        FieldDO fieldDO = fieldService.getFieldData(folderKey, fieldName, new UserSessionKey[] { sessionKey });
        fieldDO.setDefaultTextValue(fieldValue);
        try
        {
            // Any application exception from the save is rethrown wrapped in SfSystemException,
            // while the earlier lookup failure is not wrapped.
            HttpTestUtil.getTrackerService().setFieldData1(fieldDO, new UserSessionKey[] { sessionKey });
        }
        catch (SfApplicationException e)
        {
            throw new SfSystemException(e);
        }
    }

    public static void setArtifactData(ArtifactDO artifactDO)
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        try
        {
            // Saves the artifact as given, with no re-read afterward. Every listed failure,
            // including a version mismatch, is rethrown wrapped in SfSystemException.
            tracker.setArtifactData(artifactDO, new UserSessionKey[] { sessionKey });
        }
        catch (VersionMismatchException e)
        {
            throw new SfSystemException(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        catch (ArtifactFieldRequiredException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new SfSystemException(e);
        }
        catch (FieldValueLengthException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (TransitionViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (DependencyViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (PlanningFolderRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (TeamAssignmentRuleViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (PermissionDeniedException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidTagException e)
        {
            throw new SfSystemException(e);
        }
    }

    public static void setArtifactData(ArtifactDO artifactDO, String comment, StoredFileDO[] attachments)
            throws Exception
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // Saves the artifact together with the comment and the attachments. Failures propagate
        // unwrapped.
        tracker
                .setArtifactDataWithAttachments(artifactDO, comment, attachments,
                        new UserSessionKey[] { sessionKey });
    }

    public static void deleteArtifact(ArtifactKey artifactKey) throws NoSuchObjectException, PermissionDeniedException
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        tracker.deleteArtifact(artifactKey, new UserSessionKey[] { sessionKey });
    }

    /**
     * Set the item date
     */
    public static void setItemDataDate(ItemDO itemData) throws NoSuchObjectException
    {
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        // Goes through the test-support service, not the tracker service.
        testSupport.setItemDataDate(itemData, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    public static TrackerUnitDO createTrackerUnit(ProjectDO projectData, String unitName, int multiplier)
            throws Exception
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // The first unit in the project's unit system is the one the new unit is created against,
        // together with the multiplier. An empty list fails at get(0) with
        // IndexOutOfBoundsException.
        List<TrackerUnitDO> units = tracker.getUnitSystem(projectData.key(), new UserSessionKey[] { sessionKey });
        TrackerUnitDO newUnit = tracker.createNewUnit(unitName, (TrackerUnitKey) units.get(0).getId(), multiplier,
                new UserSessionKey[] { sessionKey });
        return newUnit;
    }

    public static int numLines(String text)
    {
        // Whatever StringUtil.isEmpty accepts as empty counts as zero lines.
        if (StringUtil.isEmpty(text))
        {
            return 0;
        }
        else
        {
            // match lines ending with \n, \r, or combinations
            String[] lines = text.split("(\\r\\n|\\r|\\n)");
            // Split drops trailing empty pieces, so a\nb\n gives 2 and a\n\nb gives 3. CRLF is
            // tried first in the pattern and counts as one break. Text made only of line breaks,
            // such as \n\n, gives 0.
            return lines.length;
        }
    }

    public static String getOrigArtifactEditor()
    {
        return smOrigArtifactEditor;
    }

    public static void setOrigArtifactEditor(String artifactEditor)
    {
        smOrigArtifactEditor = artifactEditor;
    }

    public static void setConfigEditor()
    {
        // The current editor is saved before it is overwritten. Calling this twice without
        // restoring in between would save PlainText as the original.
        setOrigArtifactEditor(smConfigData.getArtifactDescEditor());
        smConfigData.setArtifactDescEditor("PlainText");
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        // Sends the whole cached configuration object, not just the editor setting.
        testSupport.setConfiguration(smConfigData, new UserSessionKey[] { HttpTestUtil.getSessionKey() });

    }

    public static void setOriginalConfigEditor()
    {
        // Writes back whatever was saved, which is null if setConfigEditor never ran.
        smConfigData.setArtifactDescEditor(getOrigArtifactEditor());
        TestSupportService testSupport = HttpTestUtil.getTestSupportService();
        testSupport.setConfiguration(smConfigData, new UserSessionKey[] { HttpTestUtil.getSessionKey() });
    }

    public static void setHelpText(FieldDO fieldData, String helpText) throws Exception
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // Changes the caller's object and then saves it.
        fieldData.setHelpText(helpText);
        tracker.setFieldData1(fieldData, new UserSessionKey[] { sessionKey });
    }

    public static void setIsRequiredField(FieldDO fieldData, FieldValueDO[] fieldValues, boolean isRequired)
            throws Exception
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // The given array replaces the field's values before the save, so it has to contain every
        // value the field should keep.
        fieldData.setFieldValues(fieldValues);
        fieldData.setIsRequired(isRequired);
        tracker.setFieldData1(fieldData, new UserSessionKey[] { sessionKey });
    }

    public static void deleteField(FieldKey fieldKey) throws Exception
    {
        TrackerService tracker = HttpTestUtil.getTrackerService();
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // Failures propagate to the caller unwrapped.
        tracker.deleteField(fieldKey, new UserSessionKey[] { sessionKey });

    }

    /**
     * Utility to set the required field
     */
    public static TrackerDO setWorkflow(TrackerDO trackerDO, String fromStatus, String setRequiredField)
    {
        try
        {
            FieldService fieldService = HttpTestUtil.getFieldService();
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            // Reads the status field and the key of the source status, then the field that the
            // transition will name.
            FieldDO fieldData = fieldService.getFieldData(trackerDO.key(), "status",
                    new UserSessionKey[] { sessionKey });
            FieldValueKey fromValue = fieldService.getFieldValueKey(trackerDO.key(), "status", fromStatus,
                    new UserSessionKey[] { sessionKey });
            FieldDO reqField = TrackerTestUtil.getFieldData(trackerDO.getPath(), setRequiredField);
            // The transition runs from fromStatus to the wildcard for any status. The fixed entry
            // *1 and the guid of the field named by setRequiredField are passed along as given.
            fieldService.setTransition(fieldData.key(), fromValue, TransitionConstants.WILDCARD_VALUE_ANY,
                    new String[] { "*1" }, new String[] { reqField.getId().getGuid() }, null,
                    new UserSessionKey[] { sessionKey });
            // Returns the same object it was given, not re-read, so its data does not show the new
            // transition.
            return trackerDO;
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
        catch (TransitionViolationException e)
        {
            throw new SfSystemException(e);
        }
        catch (InvalidFieldValueException e)
        {
            throw new SfSystemException(e);
        }
        catch (RoleNotFoundException e)
        {
            throw new SfSystemException(e);
        }
    }

    private static CoreService getCoreService()
    {
        // All core-service calls in this class go through here.
        return HttpTestUtil.getCoreService();
    }

    public static ArtifactDO createArtifactAssociation(ProjectPath projectPath, ItemKey itemKey)
            throws InvalidRelationshipException, NoSuchObjectException
    {
        // Creates a new tracker titled Test tracker on every call, and an artifact in it with
        // status Open and priority 3.
        TrackerDO tracker = TrackerTestUtil.createTracker(projectPath, "Test tracker");
        ArtifactDO artifact = TrackerTestUtil.createArtifact(tracker, "Open", 3);
        // The relationship runs from the given item to the new artifact.
        HttpTestUtil.getRelationshipService().createGenericRelationship(itemKey, artifact.key(),
                "Creating association for a httptest.", new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        return artifact;
    }

    public static ArtifactDO createArtifact(ProjectPath projectPath) throws InvalidRelationshipException,
            NoSuchObjectException
    {
        // Creates a new tracker on every call; nothing links the artifact to other items.
        TrackerDO tracker = TrackerTestUtil.createTracker(projectPath, "Test tracker");
        return TrackerTestUtil.createArtifact(tracker, "Open", 3);
    }
}

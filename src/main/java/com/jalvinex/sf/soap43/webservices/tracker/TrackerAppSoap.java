/*
 * Exposes tracker, tracker-field, artifact and workflow-transition operations as SOAP calls. Most
 * public methods take one path: decode the session id into a UserSessionKey, get a manager bound
 * to that key, call it, and convert between RMI data objects and SOAP objects with marshalers.
 * Checked exceptions are mapped to the method's declared SOAP faults through inherited helpers,
 * and many methods attach a FaultSummary whose first number marks the catch site. Methods ending
 * in 2 mirror their originals with second-generation SOAP types and session-keyed marshalers.
 * Private helpers hold the logic shared by the add-field wrappers, both setField calls, both move
 * calls and createArtifact.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.soap43.fault.FaultSummary;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidFilterFault;
import com.jalvinex.sf.soap43.fault.InvalidOperationFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.fault.VersionMismatchFault;
import com.jalvinex.sf.soap43.fault.WorkflowViolationFault;
import com.jalvinex.sf.soap43.marshaling.*;
import com.jalvinex.sf.soap43.types.SoapFieldValues;
import com.jalvinex.sf.soap43.webservices.WebService;
import com.jalvinex.sf.soap43.webservices.sfmain.TrackerField2SoapDO;
import com.jalvinex.sf.soap43.webservices.sfmain.TrackerFieldSoapDO;

import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.types.SoapNamedValues;

/**
 * WebService specific to trackers.
 */
public class TrackerAppSoap extends WebService implements ITrackerAppSoap {
    private static Logger smLogger;

    public static final String WORKFLOW_FIELD_NAME_COMMENT = "comment";
    public static final String WORKFLOW_FIELD_NAME_ATTACHMENT = "attachment";
    public static final String WORKFLOW_FIELD_NAME_ASSIGNEDTO = "assignedTo";
    public static final String WORKFLOW_FIELD_NAME_ESTIMATED_HOURS = "estimatedHours";
    public static final String WORKFLOW_FIELD_NAME_ACTUAL_HOURS = "actualHours";
    public static final String WORKFLOW_FIELD_NAME_REPORTED_IN_RELEASE = "reportedInRelease";
    public static final String WORKFLOW_FIELD_NAME_RESOLVED_IN_RELEASE = "resolvedInRelease";
    public static final String WORKFLOW_STATUS_VALUE_ANY = "fldv-any";
    public static final String WORKFLOW_STATUS_VALUE_NEW_ARTIFACT = "fldv-new";

    public TrackerAppSoap() {
        super();
    }

    /**
     * Returns the trackers of a project.
     *
     * @param sessionId the user session id
     * @param projectId the project id
     * @return the list of trackers
     */
    @Override
    public TrackerSoapList getTrackerList(String sessionId, String projectId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        UserSessionKey key = null;
        TrackerDO[] trackers = null;

        try {
            // Public calls begin by turning the opaque session id into a UserSessionKey. If the id
            // cannot be decoded, the InvalidUserSessionKeyException is reported as
            // InvalidSessionFault and no manager is contacted. The key is declared before the try
            // and starts as null because some methods, such as getFields2, still need it after the
            // catches.
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            // The manager is obtained for the decoded key and the list is read through it. As the
            // catches show, the lookup can reject the caller (PermissionDeniedException), name an
            // unknown project (InvalidProjectException) or fail remotely (RemoteException).
            TrackerManager tm = TrackerManager.getInstance(key);
            trackers = tm.getTrackerList(projectId);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }

        // Marshaling sits after the try block, so it runs once the try has completed. Any
        // exception the marshaler raises leaves the method without being translated by the catches
        // above. The list marshaler is a shared instance fetched without the session key.
        TrackerSoapList list =
            (TrackerSoapList) TrackerSoapListMarshaler.getInstance().rmiToSoap(trackers);

        return (list);
    }

    /**
     * Reads one tracker through the same decode, manager and marshal sequence as getTrackerList.
     * Here an unknown id arrives as InvalidComponentException rather than InvalidProjectException,
     * and it is also reported as NoSuchObjectFault. The marshaling again runs outside the try.
     */
    @Override
    public TrackerSoapDO getTrackerData(String sessionId, String trackerId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        UserSessionKey key = null;
        TrackerDO tracker = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerManager tm = TrackerManager.getInstance(key);
            tracker = tm.getTrackerData(trackerId);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }

        TrackerSoapDO tracker2 =
            (TrackerSoapDO) TrackerSoapDOMarshaler.getInstance().rmiToSoap(tracker);

        return (tracker2);
    }

    /**
     * Writes a tracker back: the SOAP object is converted to a TrackerDO inside the try and passed
     * to the manager. Success returns nothing, and every handled failure reaches the client as a
     * fault. VersionMismatchException from the manager is reported as its own VersionMismatchFault
     * rather than as a system failure.
     */
    @Override
    public void setTrackerData(String sessionId, TrackerSoapDO trackerData)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, IllegalArgumentFault, VersionMismatchFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerManager tm = TrackerManager.getInstance(key);
            // The payload is converted only after the session key has been decoded and the manager
            // obtained. As a result, an invalid session is reported before the incoming tracker
            // data is looked at.
            TrackerDO trackerDO =
                (TrackerDO) TrackerSoapDOMarshaler.getInstance().soapToRmi(trackerData);

            tm.setTrackerData(trackerDO);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (VersionMismatchException e) {
            throwVersionMismatchFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }
    }

    /**
     * Creates a tracker in the given project and returns it in SOAP form. An unknown project maps
     * to NoSuchObjectFault. ObjectAlreadyExistsException from the manager becomes
     * ObjectAlreadyExistsFault, so a duplicate reaches the client as its own fault type rather
     * than as an illegal argument. The returned object is marshaled after the try, as in
     * getTrackerData.
     */
    @Override
    public TrackerSoapDO createTracker(String sessionId, String projectId, String trackerName,
                                       String trackerTitle, String trackerDescription)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
        NoSuchObjectFault, ObjectAlreadyExistsFault {
        UserSessionKey key = null;
        TrackerDO trackerData = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerManager tm = TrackerManager.getInstance(key);
            trackerData =
                tm.createTracker(projectId, trackerName, trackerTitle, trackerDescription);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throwObjectAlreadyExistsFault(e);
        }

        TrackerSoapDO tracker =
            (TrackerSoapDO) TrackerSoapDOMarshaler.getInstance().rmiToSoap(trackerData);

        return (tracker);
    }

    /**
     * Updates a tracker field.
     *
     * @param sessionId the user session id
     * @param objectId the tracker id
     * @param fieldData the field data
     */
    @Override
    public void setField(String sessionId, String objectId, TrackerFieldSoapDO fieldData)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
        // The first-generation field marshaler is a shared instance fetched without a session key,
        // so it can be obtained before the session is decoded. setField2 instead needs the decoded
        // key to get its marshaler.
        final TrackerFieldSoapDOMarshaler mapper = TrackerFieldSoapDOMarshaler.getInstance();
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerFieldManager tam = TrackerFieldManager.getInstance(key);

            // getFieldValueMap turns the field's name=value strings into a map keyed by field
            // label, resolving ids through the field manager. It requires a non-null array, and an
            // empty array yields an empty map.
            Map fieldValueMap = getFieldValueMap(key, fieldData.getFieldValues());

            // The marshaler builds the TrackerFieldDO from the SOAP field plus that value map. A
            // failure to resolve a plug-in value (UnresolvableFieldValuePlugInException) and any
            // SoapMarshalingException are both reported as IllegalArgumentFault.
            TrackerFieldDO field = (TrackerFieldDO) mapper.soapToRmi(fieldData, fieldValueMap);

            // objectId identifies the tracker that owns the field. InvalidFieldException and
            // FieldAlreadyExistsException from the update are both reported as
            // IllegalArgumentFault. An unknown tracker becomes NoSuchObjectFault, and a version
            // conflict becomes VersionMismatchFault.
            tam.setField(objectId, field);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (VersionMismatchException e) {
            throwVersionMismatchFault(e);
        } catch (InvalidFieldException e) {
            throwIllegalArgumentFault(e);
        } catch (FieldAlreadyExistsException e) {
            throwIllegalArgumentFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValuePlugInException e) {
            throwIllegalArgumentFault(e);
        } catch (SoapMarshalingException e) {
            throwIllegalArgumentFault(e);
        }
    }

    /**
     * Performs the same update as setField but for the second-generation TrackerField2SoapDO. The
     * field values are flattened the same way, the resulting TrackerFieldDO goes to the same
     * manager call, and exceptions map to faults exactly as in setField.
     */
    @Override
    public void setField2(String sessionId, String objectId, TrackerField2SoapDO fieldData) throws NoSuchObjectFault,
                                                                                                   InvalidSessionFault, PermissionDeniedFault, VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            // Here the marshaler is obtained with the decoded key, so it must be fetched inside
            // the try after decoding. Moving it above the decode would pass the still-null key.
            final TrackerField2SoapDOMarshaler mapper = TrackerField2SoapDOMarshaler.getInstance(key);
            TrackerFieldManager tam = TrackerFieldManager.getInstance(key);

            Map fieldValueMap = getFieldValueMap(key, fieldData.getFieldValues());

            TrackerFieldDO field =
                    (TrackerFieldDO) mapper.soapToRmi(fieldData, fieldValueMap);

            tam.setField(objectId, field);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (VersionMismatchException e) {
            throwVersionMismatchFault(e);
        } catch (InvalidFieldException e) {
            throwIllegalArgumentFault(e);
        } catch (FieldAlreadyExistsException e) {
            throwIllegalArgumentFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValuePlugInException e) {
            throwIllegalArgumentFault(e);
        } catch (SoapMarshalingException e) {
            throwIllegalArgumentFault(e);
        }
    }

    @Override
    public void addTextField(String sessionId, String trackerId, String fieldName,
                             int displayColumns, int displayLines, boolean isRequired, boolean isDisabled,
                             boolean isHiddenOnCreate, String defaultValue)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
        // addField expects an array of defaults, so the single default is wrapped in a one-element
        // array. A null defaultValue therefore arrives as an array holding null, not as a null
        // array.
        String[] defaultValues = new String[1];
        defaultValues[0] = defaultValue;

        addField(sessionId, trackerId, fieldName, FieldDisplayType.TEXT_BOX, displayColumns,
            displayLines, isRequired, isDisabled, isHiddenOnCreate, null, defaultValues);
    }

    /**
     * Single-select fields have no display size, so columns and rows go to addField as 0.
     * fieldValues carries the selectable options, and the one default is wrapped the same way as
     * in addTextField.
     */
    @Override
    public void addSingleSelectField(String sessionId, String trackerId, String fieldName,
                                     boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
                                     String[] fieldValues, String defaultValue)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
        String[] defaultValues = new String[1];
        defaultValues[0] = defaultValue;

        addField(sessionId, trackerId, fieldName, FieldDisplayType.SINGLE_SELECT, 0, 0,
            isRequired, isDisabled, isHiddenOnCreate, fieldValues, defaultValues);
    }

    /**
     * Multi-select lists pass displayLines as the row count with 0 columns. The options and any
     * number of defaults are passed on as arrays, unchanged.
     */
    @Override
    public void addMultiSelectField(String sessionId, String trackerId, String fieldName,
                                    int displayLines, boolean isRequired, boolean isDisabled,
                                    boolean isHiddenOnCreate, String[] fieldValues,
                                    String[] defaultValues)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
        addField(sessionId, trackerId, fieldName, FieldDisplayType.MULTI_SELECT_LIST, 0,
            displayLines, isRequired, isDisabled, isHiddenOnCreate, fieldValues, defaultValues);
    }

    /**
     * User-select fields reuse the fieldValues slot of addField to carry their configuration
     * instead of a list of options. fieldSize also decides between the single and multi variants.
     */
    @Override
    public void addUserSelectField(String sessionId, String trackerId, String fieldName,
                                   int fieldSize, boolean isRequired, boolean isDisabled,
                                   boolean isHiddenOnCreate, String[] defaultValues,
                                   String userFilter)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
        String[] fieldValues;

        // With no user filter, no configuration is sent at all, even when fieldSize is set.
        // Otherwise the array holds the size as a decimal string followed by the filter; for
        // example, fieldSize 3 with filter f gives {"3", "f"}.
        if (userFilter == null) {
            fieldValues = null;
        } else {
            fieldValues = new String[2];
            fieldValues[0] = String.valueOf(fieldSize);
            fieldValues[1] = userFilter;
        }

        FieldDisplayType type;

        // Only a size above 1 yields a multi-select user field; sizes of 1, 0 or any negative
        // value give a single-select one. For example, fieldSize 3 selects USER_MULTI_SELECT and
        // fieldSize 1 selects USER_SINGLE_SELECT.
        if (fieldSize > 1) {
            type = FieldDisplayType.USER_MULTI_SELECT;
        } else {
            type = FieldDisplayType.USER_SINGLE_SELECT;
        }

        addField(sessionId, trackerId, fieldName, type, 0, 0, isRequired, isDisabled,
            isHiddenOnCreate, fieldValues, defaultValues);
    }

    /**
     * Date fields carry no display size, options or defaults, so addField receives zeros and two
     * null arrays.
     */
    @Override
    public void addDateField(String sessionId, String trackerId, String fieldName,
                             boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
        addField(sessionId, trackerId, fieldName, FieldDisplayType.DATE, 0, 0, isRequired,
            isDisabled, isHiddenOnCreate, null, null);
    }

    /**
     * Common path for every add*Field method. It decodes the session, gets the field manager for
     * the key, and adds the field to objectId with the given display type, size, flags, options
     * and defaults. The public wrappers only shape their arguments; all exception mapping for
     * adding a field happens here.
     */
    private void addField(String sessionId, String objectId, String fieldName,
                          FieldDisplayType fieldType, int displayColumns, int displayRows,
                          boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
                          String[] fieldValues, String[] defaultFieldValues)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        IllegalArgumentFault, InvalidOperationFault, SystemFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerFieldManager tfm = TrackerFieldManager.getInstance(key);

            // The manager receives the arrays exactly as the wrappers built them. A null for
            // options or defaults therefore reaches it unchanged, as it does from addDateField, or
            // from addUserSelectField when no filter is given.
            tfm.addField(objectId, fieldName, fieldType, displayColumns, displayRows,
                isRequired, isDisabled, isHiddenOnCreate, fieldValues, defaultFieldValues);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            // An unknown project and an unknown tracker are both reported as NoSuchObjectFault.
            // The two cases can be told apart only through the exception handed to the helper.
            throwNoSuchObjectFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (InvalidFieldException e) {
            // A rejected field definition and a duplicate field both become IllegalArgumentFault,
            // so clients cannot tell them apart by fault type alone.
            throwIllegalArgumentFault(e);
        } catch (FieldAlreadyExistsException e) {
            throwIllegalArgumentFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }
    }

    /**
     * Removes field fieldId from objectId through the field manager. Nothing is returned, and
     * every handled failure becomes a fault.
     */
    @Override
    public void deleteField(String sessionId, String objectId, String fieldId)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
        InvalidOperationFault, SystemFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerFieldManager tfm = TrackerFieldManager.getInstance(key);

            tfm.removeField(objectId, fieldId);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            throwNoSuchObjectFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (InvalidFieldException e) {
            // On removal, InvalidFieldException is reported as NoSuchObjectFault. addField,
            // setField and setField2 report the same exception as IllegalArgumentFault.
            throwNoSuchObjectFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }
    }

    /**
     * Returns the tracker's field definitions in first-generation form. The array is marshaled
     * after the try with the shared, keyless TrackerFieldSoapDOMarshaler.
     */
    @Override
    public TrackerFieldSoapDO[] getFields(String sessionId, String trackerId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        UserSessionKey key = null;
        TrackerFieldDO[] fields = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerFieldManager tfm = TrackerFieldManager.getInstance(key);
            fields = tfm.getFields(trackerId);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            throwNoSuchObjectFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }

        // The marshaler converts the whole TrackerFieldDO array in one call. The result is cast to
        // TrackerFieldSoapDO[], so the marshaler must return an array of that type for an array
        // input.
        TrackerFieldSoapDO[] fields2 =
            (TrackerFieldSoapDO[]) TrackerFieldSoapDOMarshaler.getInstance().rmiToSoap(fields);

        return (fields2);
    }

    /**
     * Used to get field information.
     *
     * @param sessionId the user session id
     * @param trackerId the tracker id
     * @return the fields of the tracker
     */
    @Override
    public TrackerField2SoapDO[] getFields2(String sessionId, String trackerId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        SystemFault {
        UserSessionKey key = null;
        TrackerFieldDO[] fields = null;
        TrackerField2SoapDO[] fields2;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            TrackerFieldManager tfm = TrackerFieldManager.getInstance(key);
            fields = tfm.getFields(trackerId);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            throwNoSuchObjectFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }

        // The second-generation marshaler is obtained with the session key, which is why key is
        // declared outside the try: it is still in scope here after the catches. The fields come
        // from the same getFields manager call as in getFields, so the two methods differ only in
        // the output type.
        fields2 = (TrackerField2SoapDO[]) TrackerField2SoapDOMarshaler.getInstance(key).rmiToSoap(fields);
        return (fields2);
    }

    /**
     * Lists artifacts in a container, narrowed by filters, using the first-generation list types.
     * Unlike the tracker reads above, the marshaling here happens inside the try.
     */
    public ArtifactSoapList getArtifactList(String sessionId, String containerId,
                                            SoapFilter[] filters)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        InvalidFilterFault, SystemFault {
        ArtifactSoapList list = null;
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);
            ArtifactManager am = ArtifactManager.getInstance(key);
            // The SOAP filters are converted by unnamed.SoapFilterMarshaler.getFilters, and the
            // result goes straight into the manager query. containerId is passed through
            // unchanged; an invalid project and an invalid component are both reported below as
            // NoSuchObjectFault.
            ArtifactDO[] artifacts =
                am.getArtifactList(containerId, unnamed.SoapFilterMarshaler.getFilters(filters));
            ArtifactSoapListMarshaler artifactListMarshaler = ArtifactSoapListMarshaler.getInstance();
            list = (ArtifactSoapList) artifactListMarshaler.rmiToSoap(artifacts);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            throwNoSuchObjectFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (InvalidFilterException e) {
            // Six filter-related exceptions are collapsed into InvalidFilterFault: they cover the
            // filter itself, its field, value and operator, and the order-by field and direction.
            // The exception given to the helper is what tells them apart.
            throwInvalidFilterFault(e);
        } catch (InvalidFilterFieldException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidFilterValueException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidOperatorException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidOrderByFieldException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidOrderByDirectionException e) {
            throwInvalidFilterFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }

        return (list);
    }

    /**
     * Follows the same flow as getArtifactList but returns full artifact details for one tracker.
     * It uses ArtifactDetailDO and the first-generation detail list marshaler, with the same fault
     * mapping.
     */
    public ArtifactDetailSoapList getArtifactDetailList(String sessionId, String trackerId,
                                                        SoapFilter[] filters)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        InvalidFilterFault, SystemFault {
        ArtifactDetailSoapList list = null;
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            ArtifactDetailDO[] artifacts =
                am.getArtifactDetailList(trackerId, unnamed.SoapFilterMarshaler.getFilters(filters));
            ArtifactDetailSoapListMarshaler artifactListMarshaler = ArtifactDetailSoapListMarshaler.getInstance();
            list = (ArtifactDetailSoapList) artifactListMarshaler.rmiToSoap(artifacts);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidProjectException e) {
            throwNoSuchObjectFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (InvalidFilterException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidFilterFieldException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidFilterValueException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidOperatorException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidOrderByFieldException e) {
            throwInvalidFilterFault(e);
        } catch (InvalidOrderByDirectionException e) {
            throwInvalidFilterFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }

        return (list);
    }

    /**
     * Returns a list of artifact details for a tracker.
     *
     * @param sessionId the user session id
     * @param trackerId the tracker id
     * @param filters the filters to apply
     * @return the list of artifact details
     */
    public ArtifactDetail2SoapList getArtifactDetailList2(String sessionId, String trackerId,
                                                          SoapFilter[] filters)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        InvalidFilterFault, SystemFault {
        // Second-generation version of getArtifactDetailList. The manager query is identical, but
        // the detail list marshaler is obtained with the session key. Each catch passes an
        // explicit message and a FaultSummary instead of the bare exception.
        UserSessionKey key = null;
        ArtifactDetail2SoapList retVal = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            ArtifactDetailDO[] artifacts =
                am.getArtifactDetailList(trackerId, unnamed.SoapFilterMarshaler.getFilters(filters));
            ArtifactDetail2SoapListMarshaler artifactListMarshaler = ArtifactDetail2SoapListMarshaler.getInstance(key);
            retVal = (ArtifactDetail2SoapList) artifactListMarshaler.rmiToSoap(artifacts);
        } catch (InvalidUserSessionKeyException e) {
            // Each catch builds a FaultSummary whose first value numbers the catch site in order,
            // from -1 for a bad session to -11 for RemoteException; for example, a rejected filter
            // operator reports -8. The second value is -1 at every site in this method.
            FaultSummary faultSummary = new FaultSummary(-1, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidProjectException e) {
            FaultSummary faultSummary = new FaultSummary(-2, -1);
            throwNoSuchObjectFault("Invalid project:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-3, -1);
            throwNoSuchObjectFault("Invalid tracker:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-4, -1);
            throwPermissionDeniedFault("Invalid invalid permission:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFilterException e) {
            FaultSummary faultSummary = new FaultSummary(-5, -1);
            throwInvalidFilterFault("Invalid filter:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFilterFieldException e) {
            FaultSummary faultSummary = new FaultSummary(-6, -1);
            throwInvalidFilterFault("Invalid filter field:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFilterValueException e) {
            FaultSummary faultSummary = new FaultSummary(-7, -1);
            throwInvalidFilterFault("Invalid filter value:\n" + e.toString(), faultSummary, e);
        } catch (InvalidOperatorException e) {
            FaultSummary faultSummary = new FaultSummary(-8, -1);
            throwInvalidFilterFault("Invalid filter operator:\n" + e.toString(), faultSummary, e);
        } catch (InvalidOrderByFieldException e) {
            FaultSummary faultSummary = new FaultSummary(-9, -1);
            throwInvalidFilterFault("Invalid order-by field value:\n" + e.toString(), faultSummary, e);
        } catch (InvalidOrderByDirectionException e) {
            FaultSummary faultSummary = new FaultSummary(-10, -1);
            throwInvalidFilterFault("Invalid order-by direction:\n" + e.toString(), faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-11, -1);
            throwSystemFault("System Failure:\n" + e.toString(), faultSummary, e);
        }

        return (retVal);
    }

    /**
     * Runs a search query within a project, optionally including attachments, and returns matching
     * artifacts in first-generation list form. Failures use codes -20 to -24. A malformed query is
     * reported as SearchQuerySyntaxFault, and so is an InvalidStemMode from the manager.
     */
    @Override
    public ArtifactSoapList findArtifacts(String sessionId, String queryString, String projectId,
                                          boolean searchAttachments)
    throws InvalidSessionFault, NoSuchObjectFault, SearchQuerySyntaxFault,
        SystemFault, IllegalArgumentFault {
        UserSessionKey key = null;
        ArtifactSoapList results = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);
            ArtifactManager am = ArtifactManager.getInstance(key);
            ArtifactDO[] artifacts =
                am.findArtifacts(queryString, projectId, searchAttachments);
            ArtifactSoapListMarshaler artifactListMarshaler = ArtifactSoapListMarshaler.getInstance();
            results = (ArtifactSoapList) artifactListMarshaler.rmiToSoap(artifacts);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-20, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidProjectException e) {
            FaultSummary faultSummary = new FaultSummary(-21, -1);
            throwNoSuchObjectFault("Invalid Project id:\n" + e.toString(), faultSummary, e);
        } catch (InvalidQueryException e) {
            FaultSummary faultSummary = new FaultSummary(-22, -1);
            throwSearchQuerySyntaxFault("System Failure:\n" + e.toString(), faultSummary, e);
        } catch (InvalidStemMode e) {
            // This site uses the helper overload without the exception argument. Only the message
            // text, which includes e.toString(), and the summary are passed on.
            FaultSummary faultSummary = new FaultSummary(-23, -1);
            throwSearchQuerySyntaxFault(
               "Invalid search:\n" + e.toString(), faultSummary);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-24, -1);
            throwSystemFault("System Failure:\n" + e.toString(), faultSummary, e);
        }

        return (results);
    }

    /**
     * Fetches one artifact and converts it with the first-generation artifact marshaler, which is
     * obtained with the session key. Both the manager call and the marshaling sit inside the try.
     */
    @Override
    public ArtifactSoapDO getArtifactData(String sessionId, String artifactId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        ArtifactSoapDO artifact = null;
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            ArtifactDO artifactDO = am.getArtifactData(artifactId);
            ArtifactSoapDOMarshaler artifactMarshaler =
                ArtifactSoapDOMarshaler.getInstance(key);
            artifact = (ArtifactSoapDO) artifactMarshaler.rmiToSoap(artifactDO);
        } catch (InvalidUserSessionKeyException e) {
            throwInvalidSessionFault(e);
        } catch (InvalidComponentException e) {
            throwNoSuchObjectFault(e);
        } catch (PermissionDeniedException e) {
            throwPermissionDeniedFault(e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValueUserNameException e) {
            throwSystemFault(e);
        } catch (RemoteException e) {
            throwSystemFault(e);
        }

        return (artifact);
    }

    /**
     * Second-generation counterpart of getArtifactData. It performs the same manager lookup but
     * uses the Artifact2SoapDO marshaler, and each failure carries a message and a FaultSummary
     * code from -41 to -44.
     */
    @Override
    public Artifact2SoapDO getArtifactData2(String sessionId, String artifactId)
       throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        UserSessionKey key = null;
        Artifact2SoapDO retVal = null;

        try
        {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            ArtifactDO artifactDO = am.getArtifactData(artifactId);
            // The marshaler is held through the general SoapMarshaler type, so the result of
            // rmiToSoap must be cast to Artifact2SoapDO.
            SoapMarshaler artifactMarshaler =
                    Artifact2SoapDOMarshaler.getInstance(key);
            retVal =
                (Artifact2SoapDO) artifactMarshaler.rmiToSoap(artifactDO);
        }
        catch (InvalidUserSessionKeyException e)
        {
            FaultSummary faultSummary = new FaultSummary(-41, -1);
            throwInvalidSessionFault("Could not decode input:\n" + e.toString(), faultSummary, e);
        }
        catch (InvalidComponentException e)
        {
            FaultSummary faultSummary = new FaultSummary(-42, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        }
        catch (PermissionDeniedException e)
        {
            FaultSummary faultSummary = new FaultSummary(-43, -1);
            throwPermissionDeniedFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        }
        catch (RemoteException e)
        {
            FaultSummary faultSummary = new FaultSummary(-44, -1);
            throwSystemFault("System Failure:\n" + e.toString(), faultSummary, e);
        }

        return (retVal);
    }

    /**
     * Updates an artifact based on the input data.
     *
     * @param sessionId the user session id
     * @param artifactData the artifact data
     * @param comment the comment
     * @param attachmentFileName the attachment file name
     * @param attachmentMimeType the attachment mime type
     * @param attachmentFileId the attachment file id
     */
    @Override
    public void setArtifactData(String sessionId, ArtifactSoapDO artifactData,
                                String comment, String attachmentFileName, String attachmentMimeType,
                                String attachmentFileId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, SystemFault,
        WorkflowViolationFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            ArtifactSoapDOMarshaler artifactMarshaler =
                ArtifactSoapDOMarshaler.getInstance(key);
            // The SOAP artifact is turned into the ArtifactDO for the manager through
            // updateRmiObjectWithSoapObject, called with a null second argument. Unresolvable
            // user-name or plug-in values and other marshaling failures are reported below as
            // IllegalArgumentFault, with codes in this method running from -50 to -67.
            ArtifactDO artifact =
                (ArtifactDO) artifactMarshaler.updateRmiObjectWithSoapObject(artifactData, null);

            // The comment and attachment details travel alongside the artifact rather than inside
            // it. An invalid status value, a forbidden status transition, a bad priority and an
            // empty-field violation each have their own catch. Only the transition case becomes
            // WorkflowViolationFault.
            am.setArtifactData(artifact, comment, attachmentFileName, attachmentMimeType,
                attachmentFileId);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-50, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-51, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-52, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (VersionMismatchException e) {
            FaultSummary faultSummary = new FaultSummary(-53, -1);
            throwVersionMismatchFault("Invalid data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFieldValueForStatusException e) {
            FaultSummary faultSummary = new FaultSummary(-54, -1);
            throwIllegalArgumentFault("Illegal status value:\n" + e.toString(), faultSummary, e);
        } catch (SystemFault e) {
            throw e;
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-55, -1);
            throwSystemFault("Bad data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFieldValueForUserFieldException e) {
            FaultSummary faultSummary = new FaultSummary(-57, -1);
            throwIllegalArgumentFault("Bad data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFieldUserValueException e) {
            FaultSummary faultSummary = new FaultSummary(-58, -1);
            throwIllegalArgumentFault("Bad data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactTrackerException e) {
            FaultSummary faultSummary = new FaultSummary(-59, -1);
            throwIllegalArgumentFault("Bad data:\n" + e.toString(),faultSummary,  e);
        } catch (EmptyFieldViolationException e) {
            FaultSummary faultSummary = new FaultSummary(-60, -1);
            throwIllegalArgumentFault("Bad data:\n" + e.toString(), faultSummary, e);
        } catch (com.jalvinex.sf.server.services.tracker.InvalidStatusTransitionException e) {
            FaultSummary faultSummary = new FaultSummary(-61, -1);
            throwWorkflowViolationFault("Bad workflow transition:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactPriorityException e) {
            FaultSummary faultSummary = new FaultSummary(-62, -1);
            throwIllegalArgumentFault("Bad Priority value:\n" + e.toString(), faultSummary, e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValuePlugInException e) {
            FaultSummary faultSummary = new FaultSummary(-63, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValueUserNameException e) {
            FaultSummary faultSummary = new FaultSummary(-64, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (SoapMarshalingException e) {
            FaultSummary faultSummary = new FaultSummary(-67, -1);
            throwIllegalArgumentFault("Illegal Marshaling:\n" + e.toString(), faultSummary, e);
        }
    } //setArtifactData

    /**
     * Applies a second-generation Artifact2SoapDO through the session-keyed
     * Artifact2SoapDOMarshaler, then makes the same manager call as setArtifactData, with the
     * comment and attachment passed alongside. Its FaultSummary codes run from -60 to -79.
     */
    @Override
    public void setArtifactData2(String sessionId, Artifact2SoapDO artifactData,
                                 String comment, String attachmentFileName, String attachmentMimeType,
                                 String attachmentFileId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        VersionMismatchFault, IllegalArgumentFault, SystemFault,
        WorkflowViolationFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            Artifact2SoapDOMarshaler artifactMarshaler =
                Artifact2SoapDOMarshaler.getInstance(key);
            ArtifactDO artifact =
                (ArtifactDO) artifactMarshaler.updateRmiObjectWithSoapObject(artifactData, null);
            am.setArtifactData(artifact, comment, attachmentFileName, attachmentMimeType,
                attachmentFileId);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-60, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-61, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-62, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (VersionMismatchException e) {
            FaultSummary faultSummary = new FaultSummary(-63, -1);
            throwVersionMismatchFault("Invalid data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFieldValueForStatusException e) {
            FaultSummary faultSummary = new FaultSummary(-64, -1);
            throwIllegalArgumentFault("Illegal status value:\n" + e.toString(), faultSummary, e);
        } catch (SystemFault e) {
            throw e;
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-65, -1);
            throwSystemFault("Bad data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactTrackerException e) {
            FaultSummary faultSummary = new FaultSummary(-72, -1);
            throwIllegalArgumentFault("Bad tracker data:\n" + e.toString(), faultSummary, e);
        } catch (com.jalvinex.sf.server.services.tracker.InvalidStatusTransitionException e) {
            FaultSummary faultSummary = new FaultSummary(-73, -1);
            throwWorkflowViolationFault("Bad workflow transition:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactPriorityException e) {
            FaultSummary faultSummary = new FaultSummary(-74, -1);
            throwIllegalArgumentFault("Bad Priority value:\n" + e.toString(), faultSummary, e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValuePlugInException e) {
            FaultSummary faultSummary = new FaultSummary(-75, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (SoapMarshalingException e) {
            FaultSummary faultSummary = new FaultSummary(-79, -1);
            throwIllegalArgumentFault("Illegal Marshaling:\n" + e.toString(), faultSummary, e);
        }
    } //setArtifactData2

    /**
     * Flex fields arrive as named values and are converted to a map, using trackerId, before the
     * manager call. The attachment file name, MIME type and file id are passed to the manager
     * directly.
     */
    public ArtifactSoapDO createArtifact(String sessionId, String trackerId, String title,
                                         String description, String group, String category,
                                         String status, String customer, int priority,
                                         int estimatedHours, String assignedUsername,
                                         String releaseId, SoapNamedValues flexFields,
                                         String attachmentFileName, String attachmentMimeType,
                                         String attachmentFileId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        SystemFault, IllegalArgumentFault {
        ArtifactSoapDO retVal = null;
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);

            // The manager receives the fixed artifact fields first, then the attachment details,
            // then the flex-field map built from flexFields for this tracker. Java evaluates the
            // map argument before the manager call runs.
            ArtifactDO artifact =
                am.createArtifact(trackerId, title, description, group, category,
                    status, customer, priority, estimatedHours, assignedUsername,
                    releaseId, attachmentFileName, attachmentMimeType, attachmentFileId,
                    convertArtifactFlexFieldsToMap(key, trackerId, flexFields));
            // The ArtifactDO returned by the manager is converted with the session-keyed
            // first-generation marshaler. The caller therefore receives the artifact the manager
            // returned, not an echo of the input.
            ArtifactSoapDOMarshaler artifactMarshaler =
                ArtifactSoapDOMarshaler.getInstance(key);
            retVal =
                (ArtifactSoapDO) artifactMarshaler.rmiToSoap(artifact);
        } catch (InvalidUserSessionKeyException e) {
            // Codes -80 to -90 number this method's catch sites in order. An unknown project and
            // an unknown component both yield NoSuchObjectFault.
            FaultSummary faultSummary = new FaultSummary(-80, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidProjectException e) {
            FaultSummary faultSummary = new FaultSummary(-81, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-82, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-83, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFieldValueForStatusException e) {
            FaultSummary faultSummary = new FaultSummary(-84, -1);
            throwIllegalArgumentFault("Illegal status value:\n" + e.toString(), faultSummary, e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValueUserNameException e) {
            FaultSummary faultSummary = new FaultSummary(-85, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactPriorityException e) {
            FaultSummary faultSummary = new FaultSummary(-86, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactTrackerException e) {
            FaultSummary faultSummary = new FaultSummary(-87, -1);
            throwIllegalArgumentFault("Bad tracker data:\n" + e.toString(), faultSummary, e);
        } catch (EmptyFieldViolationException e) {
            FaultSummary faultSummary = new FaultSummary(-88, -1);
            throwIllegalArgumentFault("Missing Data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFlexFieldException e) {
            FaultSummary faultSummary = new FaultSummary(-89, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-90, -1);
            throwSystemFault("Problem with data:\n" + e.toString(), faultSummary, e);
        }

        return (retVal);
    } //createArtifact

    /**
     * Second-generation create. Flex fields arrive as SoapFieldValues and are converted by
     * FieldValueMapMarshaler instead of convertArtifactFlexFieldsToMap, and the result is returned
     * as Artifact2SoapDO. The argument order to the manager matches createArtifact.
     */
    @Override
    public Artifact2SoapDO createArtifact2(String sessionId, String trackerId, String title,
                                           String description, String group, String category,
                                           String status, String customer, int priority,
                                           int estimatedHours, String assignedUsername,
                                           String releaseId, SoapFieldValues flexFields,
                                           String attachmentFileName, String attachmentMimeType,
                                           String attachmentFileId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        SystemFault, IllegalArgumentFault {
        UserSessionKey key = null;
        Artifact2SoapDO artifactSoap = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            FieldValueMapMarshaler fieldValueMapMarshaler = FieldValueMapMarshaler.getInstance(key);
            // The flex-field map is built before the manager call, so a marshaling failure here
            // stops the request before createArtifact is reached.
            Map soapFlexFieldValues = (Map) fieldValueMapMarshaler.soapToRmi(flexFields);

            ArtifactDO artifact =
                am.createArtifact(trackerId, title, description, group, category,
                    status, customer, priority, estimatedHours, assignedUsername,
                    releaseId, attachmentFileName, attachmentMimeType, attachmentFileId,
                    soapFlexFieldValues);
            Artifact2SoapDOMarshaler artifactMarshaler =
                Artifact2SoapDOMarshaler.getInstance(key);
            artifactSoap =
                (Artifact2SoapDO) artifactMarshaler.rmiToSoap(artifact);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-120, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidProjectException e) {
            FaultSummary faultSummary = new FaultSummary(-121, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-122, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-123, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFieldValueForStatusException e) {
            FaultSummary faultSummary = new FaultSummary(-124, -1);
            throwIllegalArgumentFault("Illegal status value:\n" + e.toString(), faultSummary, e);
        } catch (com.jalvinex.sf.soap43.rmi.UnresolvableFieldValueUserNameException e) {
            FaultSummary faultSummary = new FaultSummary(-125, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactPriorityException e) {
            FaultSummary faultSummary = new FaultSummary(-126, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidArtifactTrackerException e) {
            FaultSummary faultSummary = new FaultSummary(-127, -1);
            throwIllegalArgumentFault("Bad tracker data:\n" + e.toString(), faultSummary, e);
        } catch (EmptyFieldViolationException e) {
            FaultSummary faultSummary = new FaultSummary(-128, -1);
            throwIllegalArgumentFault("Missing Data:\n" + e.toString(), faultSummary, e);
        } catch (InvalidFlexFieldException e) {
            FaultSummary faultSummary = new FaultSummary(-129, -1);
            throwIllegalArgumentFault("Illegal Data:\n" + e.toString(), faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-130, -1);
            throwSystemFault("Problem with data:\n" + e.toString(), faultSummary, e);
        } catch (SoapMarshalingException e) {
            FaultSummary faultSummary = new FaultSummary(-131, -1);
            throwSystemFault("Problem with marshaling:\n" + e.toString(), faultSummary, e);
        }

        return (artifactSoap);
    } //createArtifact2

    /**
     * Moves an artifact to targetFolderId, with newAssignee passed to the manager, and returns the
     * moved artifact in first-generation form. The move itself, with its own fault mapping, is
     * done by moveArtifactCommon. This method adds the conversion and codes -700 to -707.
     */
    @Override
    public ArtifactSoapDO moveArtifact(String sessionId, String artifactId,
                                       String targetFolderId, String newAssignee)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
        SystemFault, IllegalArgumentFault {
        ArtifactSoapDO retVal = null;

        try {
            // moveArtifactCommon decodes the session itself, so the id is decoded a second time
            // below to get the marshaler. The helper catches its own
            // InvalidUserSessionKeyException, so the one caught in this method comes from that
            // second decode.
            ArtifactDO movedArtifact = moveArtifactCommon(sessionId, artifactId,
                    targetFolderId, newAssignee);

            ArtifactSoapDOMarshaler artifactMarshaler =
                ArtifactSoapDOMarshaler.getInstance(
                    UserSessionKey.decodeUserSessionKey(sessionId));
            retVal =
                (ArtifactSoapDO) artifactMarshaler.rmiToSoap(movedArtifact);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-700, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidTrackerException e) {
            FaultSummary faultSummary = new FaultSummary(-701, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-703, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-702, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (InvalidUsernameException e) {
            FaultSummary faultSummary = new FaultSummary(-704, -1);
            throwIllegalArgumentFault("Bad user name:\n" + e.toString(), faultSummary, e);
        } catch (PlanningFolderRuleViolationException e) {
            // A planning-folder rule violation passes through moveArtifactCommon without
            // conversion and is reported here as IllegalArgumentFault with code -707.
            FaultSummary faultSummary = new FaultSummary(-707, -1);
            throwIllegalArgumentFault("Illegal move(violates Planning Folder Rule):\n" + e.toString(), faultSummary, e);
        } catch (ObjectAlreadyExistsException e) {
            FaultSummary faultSummary = new FaultSummary(-705, -1);
            throwIllegalArgumentFault("Request will result in a duplicate:\n" + e.toString(), faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-706, -1);
            throwSystemFault("Unknown system Failure:\n" + e.toString(), faultSummary, e);
        }

        return (retVal);
    } //moveArtifact

    /**
     * Second-generation counterpart of moveArtifact. It performs the same move through
     * moveArtifactCommon, converts the result with Artifact2SoapDOMarshaler, and uses codes -800
     * to -807.
     */
    @Override
    public Artifact2SoapDO moveArtifact2(String sessionId, String artifactId,
                                         String targetFolderId, String newAssignee)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
        SystemFault, IllegalArgumentFault {
        Artifact2SoapDO retVal = null;

        try {
            ArtifactDO movedArtifact = moveArtifactCommon(sessionId, artifactId,
                    targetFolderId, newAssignee);

            Artifact2SoapDOMarshaler artifactMarshaler =
                Artifact2SoapDOMarshaler.getInstance(
                    UserSessionKey.decodeUserSessionKey(sessionId));
            retVal =
                (Artifact2SoapDO) artifactMarshaler.rmiToSoap(movedArtifact);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-800, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidTrackerException e) {
            FaultSummary faultSummary = new FaultSummary(-801, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-803, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-802, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (InvalidUsernameException e) {
            FaultSummary faultSummary = new FaultSummary(-804, -1);
            throwIllegalArgumentFault("Bad user name:\n" + e.toString(), faultSummary, e);
        } catch (ObjectAlreadyExistsException e) {
            FaultSummary faultSummary = new FaultSummary(-805, -1);
            throwIllegalArgumentFault("Request will result in a duplicate:\n" + e.toString(), faultSummary, e);
        } catch (PlanningFolderRuleViolationException e) {
            FaultSummary faultSummary = new FaultSummary(-807, -1);
            throwIllegalArgumentFault("Illegal move(violates Planning Folder Rule):\n" + e.toString(), faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-806, -1);
            throwSystemFault("Unknown system Failure:\n" + e.toString(), faultSummary, e);
        }

        return (retVal);
    }

    /**
     * Shared move step for moveArtifact and moveArtifact2. It decodes the session, asks the
     * artifact manager to move the artifact, and returns the resulting ArtifactDO. Most failures
     * are turned into faults here with codes -850 to -857. Its throws clause still lists several
     * checked exceptions, so the callers keep catches for them.
     */
    private ArtifactDO moveArtifactCommon(String sessionId, String artifactId,
                                          String targetFolderId, String newAssignee)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        SystemFault, ObjectAlreadyExistsException, InvalidUsernameException,
        NoSuchObjectException, PlanningFolderRuleViolationException {
        UserSessionKey key = null;
        ArtifactDO retVal = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);

            ArtifactDO movedArtifact =
                am.moveArtifact(artifactId, targetFolderId, newAssignee);
            retVal = movedArtifact;
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-850, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidTrackerException e) {
            FaultSummary faultSummary = new FaultSummary(-851, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-853, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-852, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (InvalidUsernameException e) {
            FaultSummary faultSummary = new FaultSummary(-854, -1);
            throwIllegalArgumentFault("Bad user name:\n" + e.toString(), faultSummary, e);
        } catch (ObjectAlreadyExistsException e) {
            FaultSummary faultSummary = new FaultSummary(-855, -1);
            throwIllegalArgumentFault("Request will result in a duplicate:\n" + e.toString(), faultSummary, e);
        } catch (NoSuchObjectException e) {
            // Of the two move methods' shared steps, only this helper handles
            // NoSuchObjectException. It becomes NoSuchObjectFault with code -856.
            FaultSummary faultSummary = new FaultSummary(-856, -1);
            throwNoSuchObjectFault("No such object found:\n" + e.toString(), faultSummary, e);
        } catch (PlanningFolderRuleViolationException e) {
            // Rethrown without conversion so each caller reports it with its own code: -707 from
            // moveArtifact and -807 from moveArtifact2.
            throw e;
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-857, -1);
            throwSystemFault("Unknown system Failure:\n" + e.toString(), faultSummary, e);
        }

        return (retVal);
    }

    /**
     * Deletes one artifact by id. Nothing is returned, and failures carry codes -90 to -93.
     */
    @Override
    public void deleteArtifact(String sessionId, String artifactId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        SystemFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            ArtifactManager am = ArtifactManager.getInstance(key);
            am.deleteArtifact(artifactId);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-90, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-91, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-92, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-93, -1);
            throwSystemFault("System Failure:\n" + e.toString(), faultSummary, e);
        }
    }

    /**
     * Returns the allowed workflow transitions of a tracker.
     *
     * @param sessionId the user session id
     * @param trackerId - id string for the tracker.
     * @return -- the list of allowed workflow transitions.
     */
    @Override
    public WorkflowTransitionSoapList getAllowedWorkflowTransitionList(String sessionId,
                                                                       String trackerId)
    throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
        UserSessionKey key = null;

        try {
            // Decoding has its own try so that only this step maps to code -95. key is declared
            // outside that try because the second try needs it.
            key = UserSessionKey.decodeUserSessionKey(sessionId);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-95, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        }

        // The second try covers the manager lookup, the transition query and the marshaling, with
        // codes -96 to -98. The success path returns from inside this try.
        try {
            WorkflowTransitionManager wtm =
                WorkflowTransitionManager.getInstance(key);
            WorkflowTransitionDO[] transitions =
                wtm.getAllowedWorkflowTransitionList(trackerId);
            WorkflowTransitionSoapListMarshaler workflowTransitionSoapListMarshaler =
                WorkflowTransitionSoapListMarshaler.getInstance(key);
            WorkflowTransitionSoapList workflowTransitionSoapList =
                (WorkflowTransitionSoapList) workflowTransitionSoapListMarshaler.rmiToSoap(transitions);

            return workflowTransitionSoapList;
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-96, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-97, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(),
                faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-98, -1);
            throwSystemFault("System Failure:\n" + e.toString(), faultSummary, e);
        }

        // Reached only if a catch handler above completes without throwing; the successful result
        // is returned inside the try.
        return (null);
    }

    /**
     * Copy the workflow transitions from the source tracker to the target
     * tracker.
     *
     * @param sessionId    the user session id
     * @param srcTrackerId -- the source id
     * @param dstTrackerId -- the destination tracker id
     */
    @Override
    public void copyWorkflowTransitions(String sessionId, String srcTrackerId, String dstTrackerId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        WorkflowViolationFault, SystemFault {
        UserSessionKey key = null;

        try {
            key = UserSessionKey.decodeUserSessionKey(sessionId);

            WorkflowTransitionManager wtm =
                WorkflowTransitionManager.getInstance(key);
            // Copies transitions from srcTrackerId to dstTrackerId through the workflow manager.
            // An InvalidWorkflowTransitionException from the copy becomes WorkflowViolationFault
            // with code -953, and InvalidComponentException becomes NoSuchObjectFault with -951.
            wtm.copyWorkflowTransitions(srcTrackerId, dstTrackerId);
        } catch (InvalidUserSessionKeyException e) {
            FaultSummary faultSummary = new FaultSummary(-950, -1);
            throwInvalidSessionFault("Invalid user session key:\n" + e.toString(), faultSummary, e);
        } catch (InvalidComponentException e) {
            FaultSummary faultSummary = new FaultSummary(-951, -1);
            throwNoSuchObjectFault("Problem finding object:\n" + e.toString(), faultSummary, e);
        } catch (PermissionDeniedException e) {
            FaultSummary faultSummary = new FaultSummary(-952, -1);
            throwPermissionDeniedFault("User does not have sufficient permission:\n" + e.toString(), faultSummary, e);
        } catch (InvalidWorkflowTransitionException e) {
            FaultSummary faultSummary = new FaultSummary(-953, -1);
            throwWorkflowViolationFault("Problem with workflow transition(s):\n" + e.toString(), faultSummary, e);
        } catch (RemoteException e) {
            FaultSummary faultSummary = new FaultSummary(-954, -1);
            throwSystemFault("System Failure:\n" + e.toString(), faultSummary, e);
        }
    }

    /**
     * Builds createArtifact's flex-field map with the session-keyed
     * SoapFlexFieldValuesArrayToMapMarshaler, passing it the id and the named values together.
     * createArtifact supplies its trackerId as the artifactId argument. Unlike getFieldValueMap,
     * this helper declares no checked exceptions.
     */
    private Map convertArtifactFlexFieldsToMap(UserSessionKey key,
                                               String artifactId, SoapNamedValues flexFields) {
        Map map;
        SoapFlexFieldValuesArrayToMapMarshaler mapper =
            SoapFlexFieldValuesArrayToMapMarshaler.getInstance(key);

        map = (Map) mapper.soapToRmi(artifactId, flexFields);

        return map;
    }

    /**
     * This assumes that the array is not null.
     *
     * @param key the user session key
     * @param fieldValues entries of the form name=value
     * @return A hashmap of field values keyed by field label.
     * @throws InvalidComponentException
     * @throws PermissionDeniedException
     * @throws RemoteException
     */
    private Map getFieldValueMap(UserSessionKey key, String[] fieldValues)
    throws InvalidComponentException, PermissionDeniedException, RemoteException {
        // A new map is built on every call. The field manager is fetched once, before the loop, so
        // each id-to-label lookup reuses it.
        Map result = new HashMap();
        TrackerFieldManager tfm = TrackerFieldManager.getInstance(key);

        // fieldValues and every entry in it must be non-null, because the loop and indexOf
        // dereference them without a check. setField and setField2 pass fieldData.getFieldValues()
        // directly.
        for (int i = 0; i < fieldValues.length; ++i) {
            String fieldNameValue = fieldValues[i];
            int index = fieldNameValue.indexOf("=");
            String fieldName = null;
            String fieldValue = null;

            // Only the first = splits an entry, so later ones stay in the value: a=b=c gives name
            // a and value b=c. Entries with no = or ending in = are skipped. This also drops a
            // lone =, since its index 0 equals the length minus one.
            if ((index == -1) || (index == (fieldNameValue.length() - 1))) {
                //Do nothing.  No field name or no value.
                continue;
            } else if (index == 0) {
                // An entry starting with = has no name, so only its value is kept. Further down it
                // is stored under itself as the key: =High adds High mapped to High, and no label
                // lookup is made.
                fieldName = null;
                fieldValue = fieldNameValue.substring(1);
            } else {
                // Otherwise the text before = is taken as a field id and the rest as the value;
                // for example, fld1=Open gives id fld1 and value Open.
                fieldName = fieldNameValue.substring(0, index);
                fieldValue = fieldNameValue.substring(index + 1);
            }

            //Just store the values (there may not be a name, if we're using
            //titles)
            if (fieldName == null || fieldName.equals("")) {
                //We want the field name to be irrelevant here, and we don't require
                //a field to be present.
                result.put(fieldValue, fieldValue);
            } else {
                //Need to key the fields by their labels.
                String name = tfm.getFieldLabelFromId(fieldName);
                // The value is stored under the label returned for the id, so if two entries
                // resolve to the same label, the later one replaces the earlier. Any of the
                // declared exceptions raised by the lookup propagates to the caller, where
                // setField and setField2 map it to a fault.
                result.put(name, fieldValue);
            } //if-else
        } //for

        // The returned map mixes two kinds of key: labels for named entries and the values
        // themselves for unnamed ones.
        return result;
    } //getFieldValueMap
} //TrackerAppSoap

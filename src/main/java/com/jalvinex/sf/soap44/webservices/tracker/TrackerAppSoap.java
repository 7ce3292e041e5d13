/*
 * Exposes tracker operations as SOAP service methods. Most public methods take the session id
 * string and call a tracker-prefixed helper for the server work. They then pass the server result
 * through a marshaler to build the SOAP return type, or marshal SOAP input into a server object
 * before the call. Field creation goes through addField, which validates the name and turns every
 * string value into a Long id before one trackerAddFieldSelection call. Artifact detail queries
 * gather the selected columns, add the sort-key columns, run the query, then page the arranged
 * list before marshaling it. Server exceptions are caught where they arise and turned into the
 * matching SOAP fault types.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailArrangedList;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.fault.DependencyViolationFault;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidFilterFault;
import com.jalvinex.sf.soap44.fault.InvalidOperationFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.NoSuchRelationshipFault;
import com.jalvinex.sf.soap44.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.fault.VersionMismatchFault;
import com.jalvinex.sf.soap44.fault.WorkflowViolationFault;
import com.jalvinex.sf.soap44.types.SoapFieldValues;
import com.jalvinex.sf.soap44.webservices.WebService;
import com.jalvinex.sf.soap44.webservices.sfmain.TrackerFieldSoapDO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.NoSuchElementException;
import java.util.Set;

import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.types.SoapSortKey;

/**
 * Implements ITrackerAppSoap on top of WebService; each operation builds its own UserSessionKey
 * from the session id, so no per-call state is kept in fields.
 */
public class TrackerAppSoap extends WebService implements ITrackerAppSoap {

	private static Logger smLogger;
	
	/**
	 * Public constants with fixed string values for workflow field names and two special workflow
	 * status values, for callers to compare against.
	 */
	public static final String WORKFLOW_FIELD_NAME_COMMENT = "comment";
	public static final String WORKFLOW_FIELD_NAME_ATTACHMENT = "attachment";
	public static final String WORKFLOW_FIELD_NAME_ASSIGNEDTO = "assignedTo";
	public static final String WORKFLOW_FIELD_NAME_ESTIMATED_HOURS = "estimatedHours";
	public static final String WORKFLOW_FIELD_NAME_ACTUAL_HOURS = "actualHours";
	public static final String WORKFLOW_FIELD_NAME_REPORTED_IN_RELEASE = "reportedInRelease";
	public static final String WORKFLOW_FIELD_NAME_RESOLVED_IN_RELEASE = "resolvedInRelease";
	public static final String WORKFLOW_STATUS_VALUE_ANY = "fldv-any";
	public static final String WORKFLOW_STATUS_VALUE_NEW_ARTIFACT = "fldv-new";
	
	@Override
	public TrackerSoapList getTrackerList(String sessionId, String projectId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
		// The server list goes straight into the shared list marshaler; the cast relies on
		// rmiToSoap returning a TrackerSoapList.
		return (TrackerSoapList)TrackerSoapListMarshaler.getInstance().rmiToSoap(trackerGetTrackerList(sessionId, projectId));
	}

	@Override
	public TrackerSoapDO getTrackerData(String sessionId, String trackerId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
		// Same read pattern as the list: fetch the server data object, then marshal it with the
		// shared instance.
		return (TrackerSoapDO)TrackerSoapDOMarshaler.getInstance().rmiToSoap(trackerGetTrackerData(sessionId, trackerId));
	}

	@Override
	public void setTrackerData(String sessionId, TrackerSoapDO trackerData)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault,
			IllegalArgumentFault, VersionMismatchFault {
		// Inbound direction: the SOAP object is converted to a TrackerDO first, so a conversion
		// failure stops the call before trackerSetTrackerData runs.
		TrackerDO trackerDO = (TrackerDO)TrackerSoapDOMarshaler.getInstance().soapToRmi(trackerData);
		trackerSetTrackerData(sessionId, trackerDO);
	}

	@Override
	public TrackerSoapDO createTracker(String sessionId, String projectId,
			String trackerName, String trackerTitle, String trackerDescription)
			throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault {
		// The tracker is created on the server and the returned object is marshaled in one
		// expression, so the caller gets the tracker as the server stored it.
		return (TrackerSoapDO)TrackerSoapDOMarshaler.getInstance().rmiToSoap(trackerCreateTracker(sessionId, projectId, trackerName, trackerTitle, trackerDescription));
	}

	@Override
	public void setField(String sessionId, String objectId, TrackerFieldSoapDO fieldData)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
			VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault, DependencyViolationFault {
		// One session key serves the marshaler, the native call and the log line on failure.
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		try {
			// Conversion happens before setFieldNativeMethod, so a marshaling failure leaves the
			// field untouched on the server.
			TrackerFieldDO fieldDO = (TrackerFieldDO)TrackerFieldSoapDOMarshaler.getInstance(sessionKey).soapToRmi(fieldData,fieldHashMap);
			setFieldNativeMethod(sessionKey, objectId, fieldDO);
		} catch (SoapMarshalingException exception) {
			// A marshaling failure is logged with the session key and the field id, then reported
			// to the client as a SystemFault.
			logger.error(sessionKey + ": Failed to marshal the field DO, value=" + fieldData.getId(),exception);
			throw new SystemFault(fault);
		}
	}

	@Override
	public void addTextField(String sessionId, String trackerId, String fieldName, int displayColumns, int displayLines,
			boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String defaultValue)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, VersionMismatchFault,
			IllegalArgumentFault, InvalidOperationFault, SystemFault {
		// Text fields send a one-entry value array holding "string" and the caller's default value
		// as the single default; addField converts both arrays entry by entry.
		addField(sessionId, trackerId, fieldName, FieldDisplayType.TEXT,
				displayColumns, displayLines, isRequired, isDisabled, isHiddenOnCreate,
				new String[] { "string" /*XXX: field type (string, integer, real)*/ },
				new String[] {defaultValue});
	}

	@Override
	public void addDateField(String sessionId, String trackerId, String fieldName,
			boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
			VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
		// Date fields pass zero display columns and rows and empty value and default arrays, so
		// addField's two conversion loops run zero times.
		addField(sessionId, trackerId, fieldName, FieldDisplayType.DATE,
				0, 0, isRequired, isDisabled, isHiddenOnCreate,
				new String[] {},
				new String[] {});
	}

	@Override
	public void addSingleSelectField(String sessionId, String trackerId, String fieldName,
			boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
			String[] fieldValues, String defaultValue)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
			VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {

		// We need to add a NONE value to the list if the field is not required
		if (!isRequired) {
			// Example: a non-required field with values {a, b} gets a new array one longer, {"",
			// a, b}: the old values are copied starting at index 1 and index 0 is filled
			// afterwards.
			final String[] oldValueArray = fieldValues;
			fieldValues = new String[oldValueArray.length + 1];
			System.arraycopy(oldValueArray, 0, fieldValues, 1, oldValueArray.length);
			// The empty choice sits first. Required fields skip this block and keep the caller's
			// array as given.
			fieldValues[0] = "";
		}
		// Add the field
		addField(sessionId, trackerId, fieldName, FieldDisplayType.LIST,
				0, 0, isRequired, isDisabled, isHiddenOnCreate,
				fieldValues, new String[] {defaultValue});
	}

	/**
	 * Add a user select field to a tracker
	 */
	@Override
	public void addUserSelectField(String sessionId, String trackerId, String fieldName, int displayLines,
			boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, 
			String[] defaultValues, String userFilter)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
			VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
		// Add the field
		String[] fieldValuesWithType = new String[defaultValues.length + 2];
		// The field values become the default values followed by two extra slots, the user type
		// marker and then the user filter. With defaults {u1} the array is {u1,
		// USER_TYPE_INDICATOR, userFilter}.
		System.arraycopy(defaultValues, 0, fieldValuesWithType, 0, defaultValues.length);
		fieldValuesWithType[fieldValuesWithType.length - 2] = SoapAdapter.USER_TYPE_INDICATOR;
		fieldValuesWithType[fieldValuesWithType.length - 1] = userFilter;
		// Defaults travel inside the field value array here, so the separate default array is
		// empty. Zero is passed for both display sizes.
		addField(sessionId, trackerId, fieldName, FieldDisplayType.USER,
				0, 0, isRequired, isDisabled, isHiddenOnCreate,
				fieldValuesWithType, new String[] {});
	}

	@Override
	public void addMultiSelectField(String sessionId, String trackerId, String fieldName, int displayLines,
			boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
			String[] fieldValues, String[] defaultValues)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
			VersionMismatchFault, IllegalArgumentFault, InvalidOperationFault, SystemFault {
		// Multi-select passes the caller's display lines as the row count and zero columns. Unlike
		// single-select, no empty choice is added for optional fields.
		addField(sessionId, trackerId, fieldName, FieldDisplayType.MULTILIST,
				0, displayLines, isRequired, isDisabled, isHiddenOnCreate,
				fieldValues, defaultValues);
	}

	/**
	 * Add a new field
	 */
	private void addField(String sessionId, String objectId, String fieldName, FieldDisplayType fieldType,
			int displayColumns, int displayRows, boolean isRequired,
			boolean isOwnerDisabled, boolean isOwnerHiddenOnCreate,
			String[] fieldValuesAsStrings, String[] defaultFieldValues)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
			IllegalArgumentFault, InvalidOperationFault, SystemFault {
		// addField is the shared path for every add*Field method above; all its checks run before
		// anything reaches the server.
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		try {
			// FIELD_NAME_MAX_LENGTH is the limit given to the validator. Only the two valid
			// results let the name through, so an upgraded result is accepted as well.
			SfHtmlValidationVO vo = SfHtmlValidationUtil.validateSfHtmlString(sessionKey, fieldName, FIELD_NAME_MAX_LENGTH);
			if (vo.getResult() != SfHtmlValidationVO.VALID_STRING_RESULT
					&& vo.getResult() != SfHtmlValidationVO.VALID_STRING_RESULT_UPGRADED) {
				// Any other validation result becomes the same generic unknown-error fault,
				// carrying the field name as its parameter.
				throw new IllegalArgumentFault(SoapFaultCodes.UNKNOWN_ERROR, "validtn.unknown.error", new Object[] {fieldName});
			}
		} catch (BaseSystemException e1) {
			// A failed validation stops the field from being added
			logger.error(sessionKey + ": Failed to validate the field name " + fieldName, e1);
			throw new IllegalArgumentFault(SoapFaultCodes.UNKNOWN_ERROR, "validtn.unknown.error", new Object[] {fieldName});
		}
		// The empty-name check runs after the validator, so an empty name is seen by the validator
		// first.
		if (StringUtils.isEmpty(fieldName)) {
			throw new IllegalArgumentFault("[ERR_SOAP_EMPTYFIELDNAME]The field name must not be empty");
		}
		// A separate hard limit of 64 characters: a 65-character name fails here even if
		// validation passed. The fault parameter carries "64" as text.
		if(fieldName.length() > 64){
			throw new IllegalArgumentFault(SoapFaultCodes.FIELD_NAME_TOO_LONG, "fldname.too.long", new Object[]{"64"});
		}
		
		// Convert the field values and default value(s) to arrays of long IDs
		Long[] fieldValueIds = new Long[fieldValuesAsStrings.length];
		// Each value string is turned into a numeric id by SoapAdapter.getIdFromObjectId and
		// boxed. The id arrays keep the input order and length.
		for (int i=0; i<fieldValuesAsStrings.length; i++) {
			fieldValueIds[i] = new Long(SoapAdapter.getIdFromObjectId(sessionKey, fieldValuesAsStrings[i]));
		}
		Long[] defaultFieldValueIds = new Long[defaultFieldValues.length];
		// Defaults get the same conversion; an empty default array gives an empty id array.
		for (int i=0; i<defaultFieldValues.length; i++) {
			defaultFieldValueIds[i] = new Long(SoapAdapter.getIdFromObjectId(sessionKey, defaultFieldValues[i]));
		}
		
		try {
			// The display type is sent as its numeric id from getId(), alongside the converted id
			// arrays.
			trackerAddFieldSelection(sessionKey, objectId, fieldName, fieldType.getId(), displayColumns, displayRows,  
					isRequired, isOwnerDisabled, isOwnerHiddenOnCreate, fieldValueIds, defaultFieldValueIds);
		} catch (NoSuchElementException exception) {
			// A missing element is reported as a user-not-found fault naming the object id and the
			// first field value string.
			throw new NoSuchObjectFault(SoapFaultCodes.USER_NOT_FOUND, "fldv.no.user.objectid", new Object[] {objectId, fieldValuesAsStrings[0]});
		} catch (ObjectAlreadyExistsException exception) {
			// A name that already exists on the tracker becomes an IllegalArgumentFault with the
			// field-name-exists code.
			throw new IllegalArgumentFault(SoapFaultCodes.FIELD_NAME_EXISTS, "fld.name.not.provided");
		} catch (BaseSystemException e) {
			// Any other system exception is wrapped in a SystemFault together with the session
			// key.
			throw new SystemFault(e, sessionKey);
		}
	}

	@Override
	public void deleteField(String sessionId, String objectId, String fieldId)
			throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, InvalidOperationFault, SystemFault {
		// Deletion is passed straight to the server helper; its faults reach the caller unchanged.
		trackerDeleteField(sessionId, objectId, fieldId);
	}
	
	@Override
	public TrackerFieldSoapDO[] getFields(String sessionId, String trackerId)
			throws InvalidSessionFault, NoSuchObjectFault,
			PermissionDeniedFault, SystemFault {
		// A field marshaler built for this session turns the server field list into an array of
		// SOAP field objects.
		return (TrackerFieldSoapDO[])TrackerFieldSoapDOMarshaler.getInstance(new UserSessionKey(sessionId)).rmiToSoap(trackerGetFields(sessionId, trackerId));
	}

	public ArtifactSoapList getArtifactList(String sessionId, String containerId, SoapFilter[] filters) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
		// The container id prefix chooses the source: ids starting with the tracker prefix are
		// listed as a tracker, any other id as an artifact folder.
		if ( containerId.startsWith(ObjectIdPrefixes.TRACKER) ) {
			return (ArtifactSoapList)ArtifactSoapListMarshaler.getInstance().rmiToSoap(trackerGetArtifactList(sessionId, containerId));
		} else {
			return (ArtifactSoapList)ArtifactSoapListMarshaler.getInstance().rmiToSoap(artifactFolderGetArtifactList(sessionId, containerId));
		}
	}
	
	public ArtifactDetailSoapList getArtifactDetailList(String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
		// The two public variants differ only in the last flag, which tells the row marshaler
		// whether to include all flex fields (true) or not (false).
		return getArtifactDetailListActual(sessionId, trackerId, selectedColumns, filters, sortKeys, startIndex, maxRows, exceptionIfExpiredCache, forceNewQuery, false);
	}
	public ArtifactDetailSoapList getArtifactDetailListFull(String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
		return getArtifactDetailListActual(sessionId, trackerId, selectedColumns, filters, sortKeys, startIndex, maxRows, exceptionIfExpiredCache, forceNewQuery, true);
	}
	/**
	 * Package-private worker for both detail-list variants. It returns one page of the query
	 * result as a SOAP list.
	 */
	ArtifactDetailSoapList getArtifactDetailListActual(String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery, boolean allFlexFields) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, InvalidFilterFault, SystemFault {
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		try {
			// The LinkedHashSet keeps first-seen column order and drops repeats; a repeat is only
			// logged. For {title, status, title} the set is {title, status} and one warning is
			// written.
			final Set selectedColumnKeys = new LinkedHashSet(Utilities.INITIAL_CAPACITY);
			for (int i = 0; i < selectedColumns.length; i++) {
				if (selectedColumnKeys.add(selectedColumns[i]) == false) {
					logger.warn(sessionKey + ": Duplicate selected column name of " + selectedColumns[i]);
				}
			}
			// This call adds each sort key's attribute to the column set when it is missing, so
			// every sort column is also fetched.
			validateSelectedColumns(selectedColumnKeys, sortKeys);
			// The query gets maxRows, but startIndex is applied only afterwards, in the paging
			// step.
			final ArtifactDetailArrangedList arrangedList = getArtifactDetailsQueryResults(selectedColumnKeys, sortKeys,
					maxRows, exceptionIfExpiredCache, forceNewQuery, trackerId, sessionId, filters);
			// The result is paged first and then marshaled by a new list marshaler carrying the
			// session key and the flex-field flag.
			return (ArtifactDetailSoapList) ArtifactDetailSoapListMarshaler.getInstance(sessionKey, allFlexFields).rmiToSoap(getArtifactDetailArrangedList(startIndex, maxRows, arrangedList));
		} catch (SoapMarshalingException exception) {
			// Each exception type is logged with the session key and mapped to its SOAP fault:
			// marshaling and system errors become SystemFault, query syntax errors
			// InvalidFilterFault, and session, permission and missing-tracker errors their own
			// faults.
			logger.error(sessionKey + ": Failed to marshal the query results", exception);
			throw new SystemFault(fault);
		} catch (SearchQuerySyntaxException exception) {			
			logger.error(sessionKey + ": Supplied query string caused failure ", exception);
			throw new InvalidFilterFault(fault);
		} catch (InvalidSessionException e) {
			logger.error(sessionKey + ": Invalid session");
			throw new InvalidSessionFault(fault);
		} catch (RBACPermissionDeniedException e) {
			logger.error(sessionKey + ": Permission denied for tracker " + trackerId);
			throw new PermissionDeniedFault(fault);
		} catch (NoSuchObjectException e) {
			logger.error(sessionKey + ": Tracker " + trackerId + " does not exist");
			throw new NoSuchObjectFault(fault);
		} catch (SystemException e) {
			logger.error(sessionKey + ": System exception");
			throw new SystemFault(fault);
		} 
	}

	/**
	 * The collection is changed in place: each sort key's attribute not already present is
	 * appended. With columns {title} and sort keys priority and title, it becomes {title,
	 * priority}.
	 */
	void validateSelectedColumns(Collection selectedColumns, SoapSortKey[] sortKeys) throws SystemFault {
		for (int i = 0; i < sortKeys.length; i++) {
			final String attributeName = sortKeys[i].getAttributeKey();
			if (selectedColumns.contains(attributeName) == false) {
				selectedColumns.add(attributeName);
			}
		}
	}

	SortableArtifactDetailArrangedList getArtifactDetailsQueryResults(Set selectedColumns, SoapSortKey[] sortKeys, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery, String trackerId, String sessionId, SoapFilter[] filters) throws SystemFault, RBACPermissionDeniedException, SearchQuerySyntaxException, NoSuchObjectException, InvalidSessionFault, InvalidFilterFault {
		final SortKey[] rmiSortKeys;
		final SortableAttributeList selectedAttributeList;
		final SortableArtifactDetailArrangedList artifactDetailArrangedList;
		// The source starts as tracker and becomes project when any sort key begins with the task
		// post-custom prefix. The loop stops at the first match.
		int rmiQuerySource = IArtifactSvc.TRACKER;

		// Sort keys are marshaled first because their server keys decide the query source.
		rmiSortKeys = (SortKey[])SoapSortKeyMarshaler.getInstance().soapToRmi(sortKeys);
		for(int j = 0; j < rmiSortKeys.length; j++){
			if(rmiSortKeys[j].getKey().startsWith(ObjectIdPrefixes.TASK_POST_CUSTOM)){
				rmiQuerySource  = IArtifactSvc.PROJECT;
				break;
			}
		}
		// Selected columns become sortable attributes in the set's iteration order, which after
		// the steps above is the caller's order followed by any added sort columns.
		selectedAttributeList = new SortableAttributeList();
		for (final Iterator iterator = selectedColumns.iterator(); iterator.hasNext();) {
			selectedAttributeList.add(new SortableAttribute((String)iterator.next()));
		}
		final SoapFilterMarshaler filterMarshaler = new SoapFilterMarshaler();
		// The SOAP filters are marshaled into a SearchParam and converted with toV6_2SearchParam
		// before the query.
		final ISearchParam searchParam = ((SearchParam)filterMarshaler.soapToRmi(filters)).toV6_2SearchParam();
		// Columns, sort keys, paging limit, cache flags, the chosen source and the search param
		// all go into one server call.
		artifactDetailArrangedList = trackerGetArtifactDetailsQueryResults(selectedAttributeList, rmiSortKeys,
				maxRows, exceptionIfExpiredCache, forceNewQuery, trackerId, sessionId,
				rmiQuerySource,false, searchParam);
		return artifactDetailArrangedList;
	}

	private ArtifactDetailArrangedList getArtifactDetailArrangedList(int startIndex, int maxRows, ArtifactDetailArrangedList artifactDetailArrangedList) {
		// Check if they want to get the list items from the cached query or
		// send back
		// set of query items based on paging.
		if(startIndex == 1 && maxRows == -1){
			// startIndex 1 with maxRows -1 asks for the whole list, which is returned as is,
			// without a copy.
			return artifactDetailArrangedList;
		} else {
			// Any other pair builds a new list that carries the attribute keys, query key and read
			// object of the source but holds only the requested slice.
			final ArtifactDetailArrangedList newArrangedList = new ArtifactDetailArrangedList();
			newArrangedList.setAttributeKeys(artifactDetailArrangedList.getAttributeKeys());
			// copyActiveCacheIfNeeded runs on the source before its query key and slice are read.
			artifactDetailArrangedList.copyActiveCacheIfNeeded();
			newArrangedList.setQueryKey(artifactDetailArrangedList.getQueryKey());
			newArrangedList.setReadObject(artifactDetailArrangedList.getReadObjectObject());
			// The slice comes from getList with the same startIndex and maxRows the caller sent.
			final Collection list = artifactDetailArrangedList.getList(startIndex, maxRows);
			newArrangedList.setList(list);
			return newArrangedList;
		}
	}

	@Override
	public ArtifactSoapList findArtifacts(String sessionId, String queryString,
			String projectId, boolean searchAttachments) throws InvalidSessionFault, NoSuchObjectFault, 
				SearchQuerySyntaxFault, SystemFault, IllegalArgumentFault {
		try {
			// Only a query syntax exception is translated here; other faults come through from
			// trackerFindArtifacts unchanged.
			return (ArtifactSoapList)ArtifactSoapListMarshaler.getInstance().rmiToSoap(
				trackerFindArtifacts(sessionId, queryString, projectId, searchAttachments));
		} catch (SearchQuerySyntaxException exception) {
			throw new SearchQuerySyntaxFault(fault);
		}
	}

	@Override
	public ArtifactSoapDO getArtifactData(String sessionId, String artifactId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
		// The plain and full variants differ only in allFlexFields, false here and true below.
		return getArtifactDataActual(sessionId, artifactId, false);
	}
	
	@Override
	public ArtifactSoapDO getArtifactDataFull(String sessionId, String artifactId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
		return getArtifactDataActual(sessionId, artifactId, true);
	}

	private ArtifactSoapDO getArtifactDataActual(String sessionId, String artifactId, boolean allFlexFields)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		try {
			// The artifact is fetched first. Marshaling uses the flex flag and a third argument
			// fixed to true.
			final ArtifactDO vo = trackerGetArtifactData(sessionKey, artifactId);
			return (ArtifactSoapDO)ArtifactSoapDOMarshaler.getInstance(sessionKey, allFlexFields, true).rmiToSoap(vo);
		} catch (SoapMarshalingException exception) {
			// A marshaling failure is logged with the artifact id and reported as a SystemFault.
			logger.error(sessionKey + ": Could not refresh data from server for artifact " + artifactId , exception);
			throw new SystemFault(fault);
		}
	}

	@Override
	public void setArtifactData(String sessionId, ArtifactSoapDO artifactData, String comment, 
			String attachmentFileName, String attachmentMimeType, String attachmentFileId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, VersionMismatchFault,
		    	IllegalArgumentFault, SystemFault, WorkflowViolationFault, DependencyViolationFault {
		
		// Validate the rich-text fields
		validateSfHtmlStringForSoap(sessionId, artifactData.getTitle(), ArtifactFieldDefs.TITLE);
		// Title and description are both validated before any server read, so a bad value fails
		// without loading the artifact.
		validateSfHtmlStringForSoap(sessionId, artifactData.getDescription(), ArtifactFieldDefs.DESCRIPTION);
				
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		// The current detail is read from the server. The marshaler then writes the SOAP values
		// into it and returns a field map.
		final ArtifactDetailVO artifactDetailVO = trackerGetArtifactDetailVO(sessionId, artifactData.getId());
		final HashObject2ObjectMap fieldMap = ArtifactSoapDOMarshaler.getInstance(sessionKey, false).
				updateRmiObjectWithSoapObject(artifactDetailVO, artifactData);
		
		// The comment flag is updated only when the owner email is empty.
		if (artifactAccess.isEmailEmpty(artifactDetailVO.getOwnerEmail())) {		
			updateComentFlag(comment, artifactDetailVO);
		}
		// The comment is stored in the field map under the comment field name with its wrapper
		// removed.
		fieldMap.put( artifactAccess.removeFieldNameWrapper(ArtifactFieldDefs.COMMENT),comment );
		// The updated detail and the attachment arguments go to the server in one call.
		trackerSetArtifactData(sessionId, artifactDetailVO,
				attachmentFileName, attachmentMimeType, attachmentFileId);
	}
	
	/**
	 * Perform full validation on the SfHtml String
	 */
	private void  validateSfHtmlStringForSoap(String sessionId, String newSfHtmlString, String fieldName) throws InvalidSessionFault, IllegalArgumentFault {
		// Shared by setArtifactData and createArtifact for the title and description values.
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		try {
			// Only the title gets a limit, TITLE_MAX_LEN. Every other field uses
			// Integer.MAX_VALUE, so a description cannot fail on length alone.
			SfHtmlValidationVO vo = SfHtmlValidationUtil.validateSfHtmlString(sessionKey, newSfHtmlString,
					ArtifactFieldDefs.TITLE.equals(fieldName) ? ArtifactFieldDefs.TITLE_MAX_LEN : Integer.MAX_VALUE);
			
			// Both valid results return normally. Each listed invalid result throws an
			// IllegalArgumentFault with a code, a message key and parameters from the validation
			// info, and a result outside the listed cases also returns normally.
			switch (vo.getResult()) {
				case SfHtmlValidationVO.VALID_STRING_RESULT:
					// Nothing to do
					break;
				case SfHtmlValidationVO.VALID_STRING_RESULT_UPGRADED:
					// Something was wrong with the structure so this wasn't the string it originally sent
					break;
				case SfHtmlValidationVO.INVALID_STRING_RESULT_TEXT_TOO_LONG:
					// params is declared in this case and reused by the later cases, since all
					// cases share one switch scope.
					Object[] params = new Object[] {
							vo.getValidationFailureInfo(SfHtmlValidationVO.TEXT_LENGTH_KEY).toString()};
					throw new IllegalArgumentFault(SoapFaultCodes.TEXT_TOO_LONG, "validtn.text.too.long", params);
				case SfHtmlValidationVO.INVALID_STRING_RESULT_IMAGE_WIDTH_TOO_LARGE:
					params = new Object[] {
							vo.getValidationFailureInfo(SfHtmlValidationVO.IMAGE_WIDTH_KEY).toString(), 
							vo.getValidationFailureInfo(SfHtmlValidationVO.ALLOWED_IMAGE_WIDTH_KEY).toString()}; 
					throw new IllegalArgumentFault(SoapFaultCodes.IMAGE_WIDTH_TOO_LARGE, "validtn.image.width.too.large", params);
				case SfHtmlValidationVO.INVALID_STRING_RESULT_IMAGE_HEIGHT_TOO_LARGE:
					params = new Object[] {
							vo.getValidationFailureInfo(SfHtmlValidationVO.IMAGE_HEIGHT_KEY).toString(), 
							vo.getValidationFailureInfo(SfHtmlValidationVO.ALLOWED_IMAGE_HEIGHT_KEY).toString()}; 
					throw new IllegalArgumentFault(SoapFaultCodes.IMAGE_HEIGHT_TOO_LARGE, "validtn.image.height.too.large", params);
				case SfHtmlValidationVO.INVALID_STRING_RESULT_IMAGE_ILLEGAL_DATA_SIZE:
					// The illegal image size case and the too-small thumbnail case below produce
					// the same fault code, message key and parameters.
					params = new Object[] {
							vo.getValidationFailureInfo(SfHtmlValidationVO.IMAGE_DATA_SIZE_KEY).toString(), 
							vo.getValidationFailureInfo(SfHtmlValidationVO.ALLOWED_IMAGE_DATA_SIZE_KEY).toString()}; 
					throw new IllegalArgumentFault(SoapFaultCodes.THUMBNAIL_DATA_SIZE_ILLEGAL, "validtn.thumbnail.data.size.illegal", params);
				case SfHtmlValidationVO.INVALID_STRING_RESULT_THUMBNAIL_DATA_SIZE_TOO_SMALL:
					params = new Object[] {
							vo.getValidationFailureInfo(SfHtmlValidationVO.IMAGE_DATA_SIZE_KEY).toString(), 
							vo.getValidationFailureInfo(SfHtmlValidationVO.ALLOWED_IMAGE_DATA_SIZE_KEY).toString()}; 
					throw new IllegalArgumentFault(SoapFaultCodes.THUMBNAIL_DATA_SIZE_ILLEGAL, "validtn.thumbnail.data.size.illegal", params);
				case SfHtmlValidationVO.INVALID_STRING_RESULT_ILLEGAL_CLASS_NAME:
					// This case puts the whole submitted string into the parameters, followed by
					// the offending class name.
					params = new Object[] {
							newSfHtmlString, 
							vo.getValidationFailureInfo(SfHtmlValidationVO.INVALID_CLASS_NAME_KEY).toString()}; 
					throw new IllegalArgumentFault(SoapFaultCodes.ILLEGAL_TAG_DATA, "validtn.illegal.tag.data", params);
				case SfHtmlValidationVO.INVALID_STRING_UNHANDLED_RESULT:
					params = new Object[] {newSfHtmlString}; 
					throw new IllegalArgumentFault(SoapFaultCodes.UNKNOWN_ERROR, "validtn.unknown.error", params);
			}
		} catch (BaseSystemException e) {
			// If the validation itself fails, the string is rejected
			logger.error(sessionKey + ": Failed to validate the rich-text value of field " + fieldName, e);
			throw new IllegalArgumentFault(SoapFaultCodes.UNKNOWN_ERROR, "validtn.unknown.error", new Object[] {newSfHtmlString});
		}
	}
	
	private void updateComentFlag(String comment, ArtifactDetailVO artifactDetailVO) {
	
		// A null or empty comment sets the flag false; any other text, even a single space, sets
		// it true.
		if ((comment != null) && !comment.equals(StringUtils.EMPTY)) {
			artifactDetailVO.setIsComment(true);
		} else {
			artifactDetailVO.setIsComment(false);
		}
	}

	/**
	 * Create a new artifact
	 */
	@Override
	public ArtifactSoapDO createArtifact(String sessionId, String trackerId, String title, 
			String description, String group, String category, String status, String customer, 
			int priority, int estimatedHours, String assignedUsername, String releaseId, 
			SoapFieldValues flexFields, String attachmentFileName, String attachmentMimeType, 
			String attachmentFileId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault,
			IllegalArgumentFault  {
		// createArtifact builds a new detail from the arguments, validates and merges the flex
		// fields, creates the artifact and marshals the result.
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		try {
			// Build the basic DO fields
			final ArtifactDetailVO artifactDetailVO = new ArtifactDetailVO();
						
			// Validate the rich-text fields
			validateSfHtmlStringForSoap(sessionId, title, ArtifactFieldDefs.TITLE);
			// Both rich-text values are validated before any property is set, so a rejected value
			// stops creation early.
			validateSfHtmlStringForSoap(sessionId, description, ArtifactFieldDefs.DESCRIPTION);
			
			artifactDetailVO.setTitle(title);
			artifactDetailVO.setDescription(description);
			
			// A null or empty group leaves the folder id unset. Category, status and customer are
			// copied as given, even when empty.
			if((group != null) && !group.equals("") ) {
				artifactDetailVO.setFolderId(group);
			}
			artifactDetailVO.setCategoryId(category);
			artifactDetailVO.setStatusId(status);
			artifactDetailVO.setCustomerId(customer);
			artifactDetailVO.setPriority(priority);
			// Estimated hours arrive as an int and are stored as an exact BigDecimal, so 8 becomes
			// 8.
			artifactDetailVO.setEstimatedHours(new BigDecimal(estimatedHours));
			// With no assignee named, the artifact is assigned to the caller's own user name from
			// the session key.
			if ((assignedUsername == null) || assignedUsername.equals("")) {
				assignedUsername = sessionKey.getUsername();
			}
			artifactDetailVO.setAssignedTo(assignedUsername);
			// The reported release is set only for a non-empty id.
			if (releaseId != null && !releaseId.equals("")) {
				artifactDetailVO.setReportedReleaseId(releaseId);
			}
	
			// Add any flexible fields
			final Map flexFieldValueMap = (Map)FieldValueMapMarshaler.getInstance().soapToRmi(
				flexFields);
			// remove the field name wrapper from the flex fields (to set on the server, they are not already wrapped)
			final HashObject2ObjectMap tempFlexFieldsContainer = new HashObject2ObjectMap(25);
			// Each flex key loses its wrapper when it has one, and the values are copied
			// unchanged. Two keys that differ only by the wrapper end up under one key, and
			// whichever the iteration yields last wins.
			for (Iterator itr = flexFieldValueMap.entrySet().iterator() ;itr.hasNext();) {
				Map.Entry entry = (Entry)itr.next();
				String fieldKey = (String)entry.getKey();
				if (artifactAccess.isInternalNameWrapped(fieldKey)) {
					fieldKey = artifactAccess.removeFieldNameWrapper(fieldKey);
				}
				tempFlexFieldsContainer.put(fieldKey, entry.getValue());
			}
			// The unwrapped values are merged into the detail's flex fields, with true passed as
			// the third argument.
			ContainerUtilities.mergeContents(tempFlexFieldsContainer, artifactDetailVO.getFlexFields(), true);
						
			// Create the artifact
			final ArtifactDO artifactDO = trackerCreateArtifact(sessionId, trackerId, artifactDetailVO,
					attachmentFileName, attachmentMimeType, attachmentFileId);
			// The created artifact is marshaled with all flex fields off and the third flag true,
			// as in getArtifactData.
			return (ArtifactSoapDO)ArtifactSoapDOMarshaler.getInstance(sessionKey, false, true).rmiToSoap(artifactDO);
		} catch (SoapMarshalingException exception) {
			logger.error(sessionKey + ": Could not convert artifact DO to the SOAP format", exception);						
			throw new SystemFault(fault);
		}
	}

	@Override
	public ArtifactSoapDO moveArtifact(String sessionId, String artifactId, String targetFolderId, String newAssignee) 
			throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, IllegalArgumentFault {
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		try {
			// The server performs the move and any reassignment. The moved artifact is then
			// marshaled for the reply.
			final ArtifactDO artifactDO = trackerMoveArtifact(sessionId, artifactId, targetFolderId, newAssignee);
			return (ArtifactSoapDO)ArtifactSoapDOMarshaler.getInstance(sessionKey, false, true).rmiToSoap(artifactDO);
		} catch (SoapMarshalingException exception) {
			logger.error(sessionKey + ": Could not convert the artifact DO to SOAP format", exception);					
			throw new SystemFault(fault);
		}
	}

	@Override
	public void deleteArtifact(String sessionId, String artifactId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
		// Deletion goes straight to the server helper.
		trackerDeleteArtifact(sessionId, artifactId);
	}

	@Override
	public WorkflowTransitionSoapList getAllowedWorkflowTransitionList(
			String sessionId, String trackerId) throws InvalidSessionFault, NoSuchObjectFault, SystemFault {
		// The server helper already returns the SOAP list type, so no marshaler is used here.
		return trackerGetAllowedWorkflowTransitionList(
				sessionId, trackerId);
	}

	/**
	 * Make a copy of all workflow transitions in the source tracker and attach
	 * them to the target tracker.
	 */
	@Override
	public void copyWorkflowTransitions(String sessionId, String srcTrackerId,
			String dstTrackerId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, WorkflowViolationFault, SystemFault {
		// Copying is done entirely by the server helper with the source and destination tracker
		// ids.
		trackerCopyWorkflowTransitions(sessionId, srcTrackerId, dstTrackerId);
	}

	@Override
	public ArtifactDependencySoapList getChildDependencyList(String sessionId, String artifactId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, WorkflowViolationFault, SystemFault {
		// Child and parent lists share the dependency list marshaler; only the server helper
		// differs.
		return (ArtifactDependencySoapList)ArtifactDependencySoapListMarshaler.getInstance().rmiToSoap(
			trackerGetChildDependencyList(sessionId, artifactId));
	}
		
	@Override
	public ArtifactDependencySoapList getParentDependencyList(String sessionId, String artifactId) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, WorkflowViolationFault, SystemFault {
		return (ArtifactDependencySoapList)ArtifactDependencySoapListMarshaler.getInstance().rmiToSoap(
			trackerGetParentDependencyList(sessionId, artifactId));
	}

	@Override
	public void createArtifactDependency(String sessionId, String originId, String targetId, String desc)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, WorkflowViolationFault, DependencyViolationFault, SystemFault {
		// Creation goes to the server helper directly; this method makes no permission check of
		// its own.
		trackerCreateArtifactDependency(sessionId, originId, targetId, desc);
	}

	@Override
	public void removeArtifactDependency(String sessionId, String originId, String targetId)
			throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, WorkflowViolationFault, DependencyViolationFault, NoSuchRelationshipFault, SystemFault {
		final UserSessionKey sessionKey = new UserSessionKey(sessionId);
		final InternalRegistry registry = InternalRegistryFactory.getInternalRegistry();
		try {
			// The user lookup comes first, so an unknown user raises NoSuchUserException and is
			// answered with InvalidSessionFault.
			registry.getUserServiceInternal().get(sessionKey, sessionId);
			// Check permissions
			if (!checkPermissionForRemoveDependency(sessionKey, sessionKey.getUsername(), ArtifactIDComposer.getArtifactKeyFromID(originId), ArtifactIDComposer.getArtifactKeyFromID(targetId))) {
				// A denied check throws PermissionDeniedFault, and the removal below is never
				// reached.
				throw new PermissionDeniedFault(fault);
			}
		}
		catch (InvalidUsernameException exception) {
			// Shouldn't get here since we already have good Session ID
			logger.error(sessionKey + ": Failed to check permissions for removing dependency, user " + sessionKey.getUsername(), exception);
			throw new PermissionDeniedFault(fault);
		}
		catch (NoSuchUserException exception) {
			// Really shouldn't get here since we already have good Session ID
			logger.error(sessionKey + ": Unable to deat access, user not found.", exception);
			throw new InvalidSessionFault(fault);
		}
		catch (BaseSystemException exception) {
			logger.error(sessionKey + ": Unable to deat access, system error.", exception);
			throw new SystemFault(fault);
		}
		
		// Removal runs only after the lookup and the permission check both passed.
		trackerRemoveArtifactDependency(sessionId, originId, targetId);
	}

	/**
	 * For removing dependencies, check perms: <br>
	 * Project Queue servers CAN remove dependencies from any artifact, <br> 
	 * while other users can only remove dependencies from origins in the same Project, <br>
	 * except that a Tracker's Builder can remove dependencies involving the Tracker Build Artifact.
	 * @param userSessionKey
	 * @param username
	 * @param originKey
	 * @param targetKey
	 * @return true if removal permitted
	 */
	private boolean checkPermissionForRemoveDependency(final UserSessionKey userSessionKey, final String username,
		final ArtifactKey originKey, final ArtifactKey targetKey) throws InvalidUsernameException {
		// Starts false; only one of the three routes below sets it true.
		boolean canRemoveDep = false;
		final InternalRegistry internalRegistry = InternalRegistryFactory.getInternalRegistry();
		try {
			// A project-queue system user may remove any dependency.
			if (internalRegistry.getUserServiceInternal().isSystemUserAnyProjectQueue(userSessionKey, username)) {
				canRemoveDep = true;
			}
			else {
				// Otherwise, origin and target in the same module may be removed.
				if (originKey.getModuleKey().equals(targetKey.getModuleKey())) {
					canRemoveDep = true;
				}
				else {  // Permit removal of Tracker Build dependencies by Builder
					// For different modules, the origin must be the tracker build artifact of its
					// own module and the user must be a builder of the target's tracker. If the
					// origin is any other artifact, the result stays false.
					final ArtifactKey trackerBuildOriginKey = ArtifactIDComposer.getArtifactKeyFromID(ArtifactIDComposer.getTrackerBuildArtifactID(originKey.getModuleKey().toString()));
					if (originKey.equals(trackerBuildOriginKey) && internalRegistry.getTrackerSvcInternal().isBuilder(userSessionKey, ArtifactIDComposer.getTrackerKey(targetKey).toString(), username)) {
						canRemoveDep = true;
					}
				}
			}
		}
		catch (BaseException exception) {
			// Any BaseException from these checks is wrapped as InvalidUsernameException, which
			// the caller turns into PermissionDeniedFault.
			throw new InvalidUsernameException(exception);
		}
		return canRemoveDep;
	}
	
}

/*
 * Implements the tracker operations of ITrackerAppSoap on top of ClientSoapMockStub, in four
 * sections: trackers, tracker fields, artifacts and workflow transitions. Each interface operation
 * has a prepare method beside it with the same parameter list. Operations that return data get one
 * prepare overload ending in an Object returnValue. Void operations get two prepare overloads, one
 * plain and one ending in an Exception. Several calls exist twice, and the 2 variants use
 * TrackerField2SoapDO, Artifact2SoapDO, ArtifactDetail2SoapList or SoapFieldValues where the first
 * forms use the older types.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.soap43.types.SoapFieldValues;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;
import com.jalvinex.sf.soap43.webservices.sfmain.TrackerField2SoapDO;
import com.jalvinex.sf.soap43.webservices.sfmain.TrackerFieldSoapDO;

import java.rmi.RemoteException;

public class TrackerAppSoapMockStub extends ClientSoapMockStub implements com.jalvinex.sf.soap43.webservices.tracker.ITrackerAppSoap {
	

	public TrackerAppSoapMockStub(String soapServerUrl) {
		super(null);
		if (true) {
			throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type TrackerAppSoapMockStub is inconsistent\n\tThe type TrackerAppSoapMockStub must implement the inherited abstract method ITrackerAppSoap.getArtifactDetailList2(String, String, SoapFilter[])\n\tThe type TrackerAppSoapMockStub must implement the inherited abstract method ITrackerAppSoap.createArtifact(String, String, String, String, String, String, String, String, int, int, String, String, SoapNamedValues, String, String, String)\n\tThe type TrackerAppSoapMockStub must implement the inherited abstract method ITrackerAppSoap.getArtifactDetailList(String, String, SoapFilter[])\n\tThe type TrackerAppSoapMockStub must implement the inherited abstract method ITrackerAppSoap.getArtifactList(String, String, SoapFilter[])\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n");
		}
	}
	
	/* ====================================================================== */
	/* === Tracker === */
	/* ====================================================================== */
	public void prepareGetTrackerList(String sessionId, String projectId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public TrackerSoapList getTrackerList(String sessionId, String projectId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Keyed by trackerId, where prepareGetTrackerList takes projectId; the Object returnValue
	 * lines up with the TrackerSoapDO that getTrackerData declares.
	 */
	public void prepareGetTrackerData(String sessionId, String trackerId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public TrackerSoapDO getTrackerData(String sessionId, String trackerId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * The two prepareSetTrackerData overloads differ only in the trailing Exception, the pattern
	 * every void operation in this class follows.
	 */
	public void prepareSetTrackerData(String sessionId, TrackerSoapDO trackerData) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareSetTrackerData(String sessionId, TrackerSoapDO trackerData, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void setTrackerData(String sessionId, TrackerSoapDO trackerData) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Takes the project ID, name, title and description that createTracker takes, plus a
	 * returnValue for the TrackerSoapDO that createTracker declares.
	 */
	public void prepareCreateTracker(String sessionId, String projectId, String trackerName, String trackerTitle, String trackerDescription, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public TrackerSoapDO createTracker(String sessionId, String projectId, String trackerName, String trackerTitle, String trackerDescription) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/* ====================================================================== */
	/* === TrackerField === */
	/* ====================================================================== */
	public void prepareSetField(String sessionId, String objectId, TrackerFieldSoapDO fieldData) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareSetField(String sessionId, String objectId, TrackerFieldSoapDO fieldData, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void setField(String sessionId, String objectId, TrackerFieldSoapDO fieldData) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Mirrors prepareSetField, but takes a TrackerField2SoapDO, the element type that getFields2
	 * also returns.
	 */
	public void prepareSetField2(String sessionId, String objectId, TrackerField2SoapDO fieldData) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareSetField2(String sessionId, String objectId, TrackerField2SoapDO fieldData, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void setField2(String sessionId, String objectId, TrackerField2SoapDO fieldData) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Only the text adder takes both displayColumns and displayLines; the single-select and date
	 * adders take no layout numbers, the multi-select adder takes displayLines and the user adder
	 * takes fieldSize.
	 */
	public void prepareAddTextField(String sessionId, String trackerId, String fieldName, int displayColumns, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String defaultValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareAddTextField(String sessionId, String trackerId, String fieldName, int displayColumns, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String defaultValue, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void addTextField(String sessionId, String trackerId, String fieldName, int displayColumns, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String defaultValue) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * fieldValues lists the choices and defaultValue is a single String, whereas the multi-select
	 * adder below takes its defaults as a String array.
	 */
	public void prepareAddSingleSelectField(String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String defaultValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareAddSingleSelectField(String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String defaultValue, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void addSingleSelectField(String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String defaultValue) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareAddMultiSelectField(String sessionId, String trackerId, String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultValues) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareAddMultiSelectField(String sessionId, String trackerId, String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultValues, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void addMultiSelectField(String sessionId, String trackerId, String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultValues) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Takes fieldSize and a userFilter string instead of a list of choices; defaults come as an
	 * array, as in the multi-select adder.
	 */
	public void prepareAddUserSelectField(String sessionId, String trackerId, String fieldName, int fieldSize, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] defaultValues, String userFilter) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareAddUserSelectField(String sessionId, String trackerId, String fieldName, int fieldSize, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] defaultValues, String userFilter, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void addUserSelectField(String sessionId, String trackerId, String fieldName, int fieldSize, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] defaultValues, String userFilter) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * The date adder has the shortest parameter list of the field adders: only the name and the
	 * three flags isRequired, isDisabled and isHiddenOnCreate.
	 */
	public void prepareAddDateField(String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareAddDateField(String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void addDateField(String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Generic form of the field adders: a FieldDisplayType argument, both displayColumns and
	 * displayRows, and arrays for choices and defaults, addressed by objectId instead of
	 * trackerId.
	 */
	public void prepareAddField(String sessionId, String objectId, String fieldName, FieldDisplayType fieldType, int displayColumns, int displayRows, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultFieldValues) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareAddField(String sessionId, String objectId, String fieldName, FieldDisplayType fieldType, int displayColumns, int displayRows, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultFieldValues, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void addField(String sessionId, String objectId, String fieldName, FieldDisplayType fieldType, int displayColumns, int displayRows, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultFieldValues) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Names the field by fieldId inside objectId, the same objectId parameter that setField and
	 * addField use.
	 */
	public void prepareDeleteField(String sessionId, String objectId, String fieldId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareDeleteField(String sessionId, String objectId, String fieldId, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void deleteField(String sessionId, String objectId, String fieldId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * getFields and getFields2 share a signature and differ only in their element type,
	 * TrackerFieldSoapDO versus TrackerField2SoapDO.
	 */
	public void prepareGetFields(String sessionId, String trackerId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public TrackerFieldSoapDO[] getFields(String sessionId, String trackerId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareGetFields2(String sessionId, String trackerId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public TrackerField2SoapDO[] getFields2(String sessionId, String trackerId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/* ====================================================================== */
	/* === Artifact === */
	/* ====================================================================== */
	public void prepareGetArtifactList(String sessionId, String containerId, SoapFilter[] filters, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
	}
	/**
	 * getArtifactList takes a containerId, while both detail-list calls below take a trackerId;
	 * all three take a SoapFilter array.
	 */
	@Override
	public ArtifactSoapList getArtifactList(String sessionId, String containerId, SoapFilter[] filters) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
	}
	public void prepareGetArtifactDetailList(String sessionId, String trackerId, SoapFilter[] filters, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
	}
	@Override
	public ArtifactDetailSoapList getArtifactDetailList(String sessionId, String trackerId, SoapFilter[] filters) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
	}
	/**
	 * Same parameters as prepareGetArtifactDetailList; only the declared result differs,
	 * ArtifactDetail2SoapList instead of ArtifactDetailSoapList.
	 */
	public void prepareGetArtifactDetailList2(String sessionId, String trackerId, SoapFilter[] filters, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
	}
	@Override
	public ArtifactDetail2SoapList getArtifactDetailList2(String sessionId, String trackerId, SoapFilter[] filters) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
	}
	/**
	 * Besides the query string and project ID, a boolean searchAttachments is passed through to
	 * findArtifacts unchanged in position.
	 */
	public void prepareFindArtifacts(String sessionId, String queryString, String projectId, boolean searchAttachments, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public ArtifactSoapList findArtifacts(String sessionId, String queryString, String projectId, boolean searchAttachments) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * getArtifactData and getArtifactData2 take the same session and artifact IDs and differ only
	 * in returning ArtifactSoapDO or Artifact2SoapDO.
	 */
	public void prepareGetArtifactData(String sessionId, String artifactId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public ArtifactSoapDO getArtifactData(String sessionId, String artifactId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareGetArtifactData2(String sessionId, String artifactId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public Artifact2SoapDO getArtifactData2(String sessionId, String artifactId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * A comment plus three attachment strings, file name, MIME type and file ID, travel with the
	 * artifact data; createArtifact and createArtifact2 take the same trio.
	 */
	public void prepareSetArtifactData(String sessionId, ArtifactSoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareSetArtifactData(String sessionId, ArtifactSoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void setArtifactData(String sessionId, ArtifactSoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Same argument list as prepareSetArtifactData apart from the Artifact2SoapDO, again with a
	 * plain and an Exception-taking overload.
	 */
	public void prepareSetArtifactData2(String sessionId, Artifact2SoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareSetArtifactData2(String sessionId, Artifact2SoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void setArtifactData2(String sessionId, Artifact2SoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Flex fields are passed as SoapNamedValues here, while createArtifact2 takes SoapFieldValues;
	 * priority and estimatedHours are the only int arguments.
	 */
	public void prepareCreateArtifact(String sessionId, String trackerId, String title, String description, String group, String category, String status, String customer, int priority, int estimatedHours, String assignedUsername, String releaseId, SoapNamedValues flexFields, String attachmentFileName, String attachmentMimeType, String attachmentFileId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n");
	}
	@Override
	public ArtifactSoapDO createArtifact(String sessionId, String trackerId, String title, String description, String group, String category, String status, String customer, int priority, int estimatedHours, String assignedUsername, String releaseId, SoapNamedValues flexFields, String attachmentFileName, String attachmentMimeType, String attachmentFileId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapNamedValues cannot be resolved to a type\n");
	}
	/**
	 * Same positional order as prepareCreateArtifact, so a caller switching between the two only
	 * changes the flex-field type and the expected Artifact2SoapDO result.
	 */
	public void prepareCreateArtifact2(String sessionId, String trackerId, String title, String description, String group, String category, String status, String customer, int priority, int estimatedHours, String assignedUsername, String releaseId, SoapFieldValues flexFields, String attachmentFileName, String attachmentMimeType, String attachmentFileId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public Artifact2SoapDO createArtifact2(String sessionId, String trackerId, String title, String description, String group, String category, String status, String customer, int priority, int estimatedHours, String assignedUsername, String releaseId, SoapFieldValues flexFields, String attachmentFileName, String attachmentMimeType, String attachmentFileId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * moveArtifact, moveArtifact2 and moveArtifactCommon share one parameter list of artifactId,
	 * targetFolderId and newAssignee, and differ only in result type.
	 */
	public void prepareMoveArtifact(String sessionId, String artifactId, String targetFolderId, String newAssignee, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public ArtifactSoapDO moveArtifact(String sessionId, String artifactId, String targetFolderId, String newAssignee) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareMoveArtifact2(String sessionId, String artifactId, String targetFolderId, String newAssignee, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	@Override
	public Artifact2SoapDO moveArtifact2(String sessionId, String artifactId, String targetFolderId, String newAssignee) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareMoveArtifactCommon(String sessionId, String artifactId, String targetFolderId, String newAssignee, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Returns the ArtifactDO from the server tracker package rather than a SOAP data object.
	 */
	public ArtifactDO moveArtifactCommon(String sessionId, String artifactId, String targetFolderId, String newAssignee) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Takes only the session and artifact ID; as with the other void operations, the second
	 * overload adds an Exception.
	 */
	public void prepareDeleteArtifact(String sessionId, String artifactId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareDeleteArtifact(String sessionId, String artifactId, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void deleteArtifact(String sessionId, String artifactId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/* ====================================================================== */
	/* === Workflow === */
	/* ====================================================================== */
	public void prepareGetAllowedWorkflowTransitionList(String sessionId, String trackerId, Object returnValue) {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Keyed by trackerId; prepareGetAllowedWorkflowTransitionList pairs its Object returnValue
	 * with the WorkflowTransitionSoapList declared here.
	 */
	@Override
	public WorkflowTransitionSoapList getAllowedWorkflowTransitionList(String sessionId, String trackerId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
	/**
	 * Takes two tracker IDs, srcTrackerId before dstTrackerId, in the same order as
	 * copyWorkflowTransitions below.
	 */
	public void prepareCopyWorkflowTransitions(String sessionId, String srcTrackerId, String dstTrackerId) {
		throw new Error("Unresolved compilation problem: \n");
	}
	public void prepareCopyWorkflowTransitions(String sessionId, String srcTrackerId, String dstTrackerId, Exception exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	@Override
	public void copyWorkflowTransitions(String sessionId, String srcTrackerId, String dstTrackerId) throws RemoteException {
		throw new Error("Unresolved compilation problem: \n");
	}
}

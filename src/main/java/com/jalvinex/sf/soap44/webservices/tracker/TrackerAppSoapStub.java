/*
 * Declares TrackerAppSoapStub, a ClientSoapStub subclass that implements ITrackerAppSoap with one
 * override per interface operation. The operations are grouped into trackers, tracker field
 * definitions, artifacts, workflow transitions and artifact dependencies. Every operation takes a
 * sessionId string as its first argument and declares RemoteException. Results come back as
 * tracker-specific SOAP types such as TrackerSoapDO, ArtifactSoapList or
 * ArtifactDependencySoapList, while most writes, adds, deletes and copies return void. Artifact
 * queries use the shared SoapFilter and SoapSortKey types, and createArtifact carries extra field
 * values in a SoapFieldValues object.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.types.SoapFieldValues;
import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.types.SoapSortKey;
import com.jalvinex.sf.soap44.webservices.sfmain.TrackerFieldSoapDO;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * Client-side stub for the tracker application web services interface.
 */
public class TrackerAppSoapStub
  extends ClientSoapStub
  implements ITrackerAppSoap {

  //
  // Constructors
  //
  public TrackerAppSoapStub(String soapServerUrl) {
    // soapServerUrl is the only constructor argument, and the class declares no fields of its own.
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.webservices.ClientSoapStub cannot be resolved\n\tThe type TrackerAppSoapStub must implement the inherited abstract method ITrackerAppSoap.getArtifactDetailListFull(String, String, String[], SoapFilter[], SoapSortKey[], int, int, boolean, boolean)\n\tThe type TrackerAppSoapStub must implement the inherited abstract method ITrackerAppSoap.getArtifactList(String, String, SoapFilter[])\n\tThe type TrackerAppSoapStub must implement the inherited abstract method ITrackerAppSoap.getArtifactDetailList(String, String, String[], SoapFilter[], SoapSortKey[], int, int, boolean, boolean)\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }
  
  //
  // ITrackerAppSoap interface
  //

  //
  // Tracker create/get/set/list methods
  //

  @Override
  public TrackerSoapList getTrackerList(
    String sessionId,
    String projectId)
    throws RemoteException {
    // The result is a TrackerSoapList wrapper for the given projectId, whereas getFields returns a
    // bare array.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Takes a trackerId and returns one TrackerSoapDO, the same type that createTracker returns and
   * setTrackerData accepts.
   */
  @Override
  public TrackerSoapDO getTrackerData(
    String sessionId,
    String trackerId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Returns void, so a caller that needs the stored tracker afterwards has to fetch it again with
   * getTrackerData.
   */
  @Override
  public void setTrackerData(
    String sessionId,
    TrackerSoapDO trackerData)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Name, title and description go as three separate strings, and the new tracker comes back as a
   * whole TrackerSoapDO rather than just an id.
   */
  @Override
  public TrackerSoapDO createTracker(
    String sessionId,
    String projectId,
    String trackerName,
    String trackerTitle,
    String trackerDescription)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  //
  // Tracker field definition methods
  //

  @Override
  public void setField(
    String sessionId,
    String objectId,
    TrackerFieldSoapDO fieldData)
    throws RemoteException {
    // Keyed by a generic objectId, unlike the add*Field methods, which take a trackerId.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * displayColumns and displayLines are primitive ints, so they can't be null and every caller
   * must pass a value for each.
   */
  @Override
  public void addTextField(
    String sessionId,
    String trackerId,
    String fieldName,
    int displayColumns,
    int displayLines,
    boolean isRequired,
    boolean isDisabled,
    boolean isHiddenOnCreate,
    String defaultValue)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Takes a single defaultValue string, while addMultiSelectField takes an array of defaults.
   */
  @Override
  public void addSingleSelectField(
    String sessionId,
    String trackerId,
    String fieldName,
    boolean isRequired,
    boolean isDisabled,
    boolean isHiddenOnCreate,
    String[] fieldValues,
    String defaultValue)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Compared with addSingleSelectField, this adds a displayLines int and takes its defaults as a
   * String array. The allowed values arrive as a fieldValues array in both methods.
   */
  @Override
  public void addMultiSelectField(
    String sessionId,
    String trackerId,
    String fieldName,
    int displayLines,
    boolean isRequired,
    boolean isDisabled,
    boolean isHiddenOnCreate,
    String[] fieldValues,
    String[] defaultValues)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Unlike the other select fields, this takes no fieldValues array, only defaultValues and a
   * userFilter string.
   */
  @Override
  public void addUserSelectField(
    String sessionId,
    String trackerId,
    String fieldName,
    int displayLines,
    boolean isRequired,
    boolean isDisabled,
    boolean isHiddenOnCreate,
    String[] defaultValues,
    String userFilter)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Has no default value or display-size parameters, only the three flags every add*Field method
   * shares.
   */
  @Override
  public void addDateField(
    String sessionId,
    String trackerId,
    String fieldName,
    boolean isRequired,
    boolean isDisabled,
    boolean isHiddenOnCreate)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Keyed by objectId plus fieldId, the same key as setField rather than the trackerId used when
   * adding.
   */
  @Override
  public void deleteField(
    String sessionId,
    String objectId,
    String fieldId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Returns a plain TrackerFieldSoapDO array rather than a list wrapper, and each element has the
   * type that setField takes as fieldData.
   */
  @Override
  public TrackerFieldSoapDO[] getFields(
    String sessionId,
    String trackerId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  //
  // Artifact search/get/set/list methods
  //

  @Override
  public ArtifactSoapList getArtifactList(
    String sessionId,
    String containerId,
    SoapFilter[] filters)
    throws RemoteException {
    // containerId is a plain string, and filters is a SoapFilter array. getArtifactDetailList uses
    // the same filter type but also takes columns, sort keys and paging bounds.
    throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
  }

  /**
   * startIndex and maxRows are primitive ints, so every request names both bounds, and the two
   * trailing booleans have no unset state either.
   */
  @Override
  public ArtifactDetailSoapList getArtifactDetailList(
    String sessionId,
    String trackerId,
    String[] selectedColumns,
    SoapFilter[] filters,
    SoapSortKey[] sortKeys,
    int startIndex,
    int maxRows,
    boolean exceptionIfExpiredCache,
    boolean forceNewQuery)
    throws RemoteException {
    // sortKeys is a SoapSortKey array, so several sort keys can go in one request alongside the
    // filters.
    throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
  }

  /**
   * Parameters and return type match getArtifactDetailList exactly, so callers can tell the two
   * apart only by method name.
   */
  @Override
  public ArtifactDetailSoapList getArtifactDetailListFull(
    String sessionId,
    String trackerId,
    String[] selectedColumns,
    SoapFilter[] filters,
    SoapSortKey[] sortKeys,
    int startIndex,
    int maxRows,
    boolean exceptionIfExpiredCache,
    boolean forceNewQuery)
    throws RemoteException {
    throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
  }

  /**
   * Takes a queryString and a projectId in place of the containerId and SoapFilter array used by
   * getArtifactList, yet returns the same ArtifactSoapList type. searchAttachments is a primitive
   * boolean, so every call must state it.
   */
  @Override
  public ArtifactSoapList findArtifacts(
    String sessionId,
    String queryString,
    String projectId,
    boolean searchAttachments)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Returns ArtifactSoapDO, the type that setArtifactData accepts and that createArtifact and
   * moveArtifact return.
   */
  @Override
  public ArtifactSoapDO getArtifactData(
    String sessionId,
    String artifactId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Same signature as getArtifactData.
   */
  @Override
  public ArtifactSoapDO getArtifactDataFull(
    String sessionId,
    String artifactId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * The attachment is given by file name, MIME type and file id strings, so no file content
   * travels in this call.
   */
  @Override
  public void setArtifactData(
    String sessionId,
    ArtifactSoapDO artifactData,
    String comment,
    String attachmentFileName,
    String attachmentMimeType,
    String attachmentFileId)
    throws RemoteException {
    // The comment string travels in the same call as the artifact data. createArtifact has no
    // comment parameter.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * priority and estimatedHours are primitive ints and can't be passed as null. The attachment
   * parameters take the same name, type and id form as in setArtifactData.
   */
  @Override
  public ArtifactSoapDO createArtifact(
    String sessionId,
    String trackerId,
    String title,
    String description,
    String group,
    String category,
    String status,
    String customer,
    int priority,
    int estimatedHours,
    String assignedUsername,
    String releaseId,
    SoapFieldValues flexFields,
    String attachmentFileName,
    String attachmentMimeType,
    String attachmentFileId)
    throws RemoteException {
    // group, category, status and customer are plain strings, while flexFields is passed alongside
    // them as a single SoapFieldValues object.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Takes targetFolderId and newAssignee together in one call and returns an ArtifactSoapDO, where
   * setArtifactData returns void.
   */
  @Override
  public ArtifactSoapDO moveArtifact(
    String sessionId,
    String artifactId,
    String targetFolderId,
    String newAssignee)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Needs only the artifactId. Unlike setArtifactData, it takes no comment or attachment
   * parameters.
   */
  @Override
  public void deleteArtifact(
    String sessionId,
    String artifactId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  //
  // Tracker workflow methods
  //

  @Override
  public WorkflowTransitionSoapList getAllowedWorkflowTransitionList(
    String sessionId,
    String trackerId)
    throws RemoteException {
    // Keyed by trackerId alone, with no artifact argument, and returns a
    // WorkflowTransitionSoapList rather than an array.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Source tracker comes first and destination second. Both are plain strings, so swapped
   * arguments still compile.
   */
  @Override
  public void copyWorkflowTransitions(
    String sessionId,
    String srcTrackerId,
    String dstTrackerId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  //
  // Artifact item dependency methods
  //

  @Override
  public void createArtifactDependency(
    String sessionId,
    String originId,
    String targetId,
    String desc)
    throws RemoteException {
    // originId comes before targetId, and both are plain strings, so swapped ids still compile.
    // desc is the only extra argument.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Takes no description, so a dependency is named by its originId and targetId pair alone.
   */
  @Override
  public void removeArtifactDependency(
    String sessionId,
    String originId,
    String targetId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Has the same parameters and ArtifactDependencySoapList result as getParentDependencyList, so
   * only the method name tells the two apart.
   */
  @Override
  public ArtifactDependencySoapList getChildDependencyList(
    String sessionId,
    String artifactId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

  /**
   * Takes a single artifactId, exactly like getChildDependencyList.
   */
  @Override
  public ArtifactDependencySoapList getParentDependencyList(
    String sessionId,
    String artifactId)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type TrackerAppSoapStub\n");
  }

}

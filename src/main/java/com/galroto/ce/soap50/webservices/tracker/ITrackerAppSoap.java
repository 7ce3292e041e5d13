/*
 * Declares the remote operations of the tracker service over SOAP: tracker and field setup,
 * artifact listing, search, reading, writing, creating, moving and deleting, workflow transitions,
 * and artifact dependencies. Every operation takes a session id string first, names trackers,
 * artifacts, fields and releases by string ids, and may throw RemoteException. Many operations
 * come in parallel variants with suffix 2 or 3 that return their own SOAP types and in some cases
 * take extra parameters. ArtifactSoapDO and ArtifactSoapList, produced by ArtifactSoapDOMarshaler
 * and ArtifactSoapListMarshaler, are the types used by the unsuffixed artifact operations.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SoapFieldValues;
import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapSortKey;
import com.galroto.ce.soap50.webservices.cemain.TrackerField2SoapDO;
import com.galroto.ce.soap50.webservices.cemain.TrackerFieldSoapDO;

import java.rmi.RemoteException;

/**
 * SOAP interface of the tracker application.
 */
public interface ITrackerAppSoap {

  TrackerSoapList getTrackerList(String sessionId, String projectId)
      throws RemoteException;

  /**
   * Same inputs as getTrackerList; only the result type differs, TrackerSoapList against
   * Tracker2SoapList.
   */
  Tracker2SoapList getTracker2List(String sessionId, String projectId)
      throws RemoteException;

  TrackerSoapDO getTrackerData(String sessionId, String trackerId)
      throws RemoteException;

  Tracker2SoapDO getTracker2Data(String sessionId, String trackerId)
    throws  RemoteException;

  /**
   * Takes a whole TrackerSoapDO and returns nothing; the tracker to change is identified from
   * inside that object, as no separate tracker id is passed.
   */
  void setTrackerData(String sessionId, TrackerSoapDO trackerData)
      throws RemoteException;

  void setTracker2Data(String sessionId, Tracker2SoapDO trackerData)
    throws RemoteException;  

  TrackerSoapDO createTracker(String sessionId, String projectId,
                              String template, String trackerName, String trackerDescription)
      throws RemoteException;

  /**
   * Takes everything createTracker takes plus a templateTrackerId.
   */
  Tracker2SoapDO createTracker2(String sessionId, String projectId,
                                String template, String trackerName, String trackerDescription, String templateTrackerId)
      throws RemoteException;

  void setField(String sessionId, String trackerId, TrackerFieldSoapDO field)
      throws RemoteException;
      
  void setField2(String sessionId, String trackerId, TrackerField2SoapDO field)
      throws RemoteException;

  /**
   * Text fields take a width and a form position; the other add methods differ, as
   * addSingleSelectField and addDateField take no position.
   */
  void addTextField(String sessionId, String trackerId, String fieldTitle, int fieldWidth, int positionInForm, boolean isRequired, boolean displayedInTree, boolean allowNull, String defaultValue)
      throws RemoteException;

  void addSingleSelectField(String sessionId, String trackerId, String fieldTitle, boolean displayedInTree, boolean isRequired, boolean allowNull,
                            String[] selectionValues, String defaultValue)
      throws RemoteException;

  /**
   * Takes an array of default values, where addSingleSelectField and addUserSelectField take a
   * single default.
   */
  void addMultiSelectField(String sessionId, String trackerId, String fieldTitle,
                           int formPosition, boolean isRequired, boolean allowNull, boolean showAsCheckbox, String[] selectionValues, String[] defaultValues)
      throws RemoteException;

  void addUserSelectField(String sessionId, String trackerId, String fieldTitle,
                          int formPosition, boolean isRequired, boolean allowNull, boolean showAsRadiobuttons, String[] roleTypes, String defaultValue)
      throws RemoteException;

  void addDateField(String sessionId, String trackerId, String fieldTitle, boolean isRequired, boolean allowNull, boolean readOnly)
      throws RemoteException;
  /**
   * Removes a field named by its id within the given tracker.
   */
  void deleteField(String sessionId, String trackerId, String fieldId)
      throws RemoteException;

  TrackerFieldSoapDO[] getFields(String sessionId, String trackerId)
      throws RemoteException;
      
  TrackerField2SoapDO[] getFields2(String sessionId, String trackerId)
      throws RemoteException;    

  Artifact3SoapList getArtifactList3(String sessionId, String trackerId, SoapFilter[] filters)
      throws RemoteException;

  Artifact2SoapList getArtifactList2(String sessionId, String trackerId, SoapFilter[] filters)
      throws RemoteException;

  /**
   * The method suffix and the result suffix differ by one here: getCrossTrackerArtifactList2
   * returns ArtifactDetail3SoapList and getCrossTrackerArtifactList returns
   * ArtifactDetail2SoapList. Both take an extra array of session ids beside the caller's own.
   */
  ArtifactDetail3SoapList getCrossTrackerArtifactList2(String sessionId, String trackerId,
      SoapFilter[] filters, String[] sessionIds)
      throws RemoteException;

  ArtifactDetail2SoapList getCrossTrackerArtifactList(String sessionId, String trackerId, 
      SoapFilter[] filters, String[] sessionIds)
      throws RemoteException;

  ArtifactSoapList getArtifactList(String sessionId, String trackerId, SoapFilter[] filters)
      throws RemoteException;

  /**
   * Takes a list of field names, filters, sort keys, a firstResult and maxResults pair for paging,
   * and two flags, raw and boxed.
   */
  ArtifactDetail3SoapList getArtifactDetailList3(String sessionId, String trackerId, String[] fields,
                                               SoapFilter[] filters, SoapSortKey[] sortKeys,
                                               int firstResult, int maxResults, boolean raw, boolean boxed)
      throws RemoteException;
      
  ArtifactDetail2SoapList getArtifactDetailList2(String sessionId, String trackerId, String[] fields,
                                               SoapFilter[] filters, SoapSortKey[] sortKeys,
                                               int firstResult, int maxResults, boolean raw, boolean boxed)
      throws RemoteException;


  /**
   * Its result type ArtifactDetailSoapList matches rows built by ArtifactDetailSoapRowMarshaler,
   * which sends a null priority, hours or version as 0.
   */
  ArtifactDetailSoapList getArtifactDetailList(String sessionId, String trackerId, String[] fields,
                                               SoapFilter[] filters, SoapSortKey[] sortKeys,
                                               int firstResult, int maxResults, boolean raw, boolean boxed)
      throws RemoteException;

  /**
   * Searches a tracker by a query string; the raw flag is passed through with it.
   */
  Artifact3SoapList findArtifacts3(String sessionId, String trackerId, String query, boolean raw)
      throws RemoteException;

  Artifact2SoapList findArtifacts2(String sessionId, String trackerId, String query, boolean raw)
      throws RemoteException;

  ArtifactSoapList findArtifacts(String sessionId, String trackerId, String query, boolean raw)
      throws RemoteException;

  Artifact3SoapDO getArtifactData3(String sessionId, String artifactId)
      throws RemoteException;
      
  Artifact2SoapDO getArtifactData2(String sessionId, String artifactId)
      throws RemoteException;

  /**
   * Returns ArtifactSoapDO, the type ArtifactSoapDOMarshaler builds, where a missing release id
   * comes back as null.
   */
  ArtifactSoapDO getArtifactData(String sessionId, String artifactId)
      throws RemoteException;
      
  void setArtifactData3(String sessionId, Artifact3SoapDO artifactData, String assignedToGroup, 
      String artifactComment, String executeTransitionId, String notificationEmailAddress)
      throws RemoteException;

  void setArtifactData2(String sessionId, Artifact2SoapDO artifactData, String assignedToGroup, 
      String artifactComment, String executeTransitionId, String notificationEmailAddress)
      throws RemoteException;

  /**
   * Besides the artifact, takes a group to assign to, a comment, a transition id to execute and an
   * email address. In ArtifactSoapDOMarshaler, a release id of "--unknown--" in ArtifactSoapDO
   * leaves that release unchanged.
   */
  void setArtifactData(String sessionId, ArtifactSoapDO artifactData, String assignedToGroup, 
      String artifactComment, String executeTransitionId, String notificationEmailAddress)
      throws RemoteException;
      
  /**
   * Takes 20 parameters; createArtifact2 drops version for 19, and createArtifact also drops
   * coveredHours, resolved and planningFolderId for 16. Hours and version are primitive ints, so
   * they cannot be null.
   */
  Artifact3SoapDO createArtifact3(String sessionId,
                              String trackerId,
                              String title,
                              String description,
                              String status,
                              String group,
                              String category,
                              String assignedTo,
                              int actualHours,
                              int estimatedHours,
                              int coveredHours,
                              boolean resolved,
                              int version,
                              String customer,
                              String closeDate,
                              String planningFolderId,
                              SoapFieldValues flexFields,
                              String reportedReleaseId,
                              String resolvedReleaseId,
                              String assignedToGroup)
      throws RemoteException;

  Artifact2SoapDO createArtifact2(String sessionId,
                              String trackerId,
                              String title,
                              String description,
                              String status,
                              String group,
                              String category,
                              String assignedTo,
                              int actualHours,
                              int estimatedHours,
                              int coveredHours,
                              boolean resolved,
                              String customer,
                              String closeDate,
                              String planningFolderId,
                              SoapFieldValues flexFields,
                              String reportedReleaseId,
                              String resolvedReleaseId,
                              String assignedToGroup)
      throws RemoteException;      

  ArtifactSoapDO createArtifact(String sessionId,
                              String trackerId,
                              String title,
                              String description,
                              String status,
                              String group,
                              String category,
                              String assignedTo,
                              int actualHours,
                              int estimatedHours,
                              String customer,
                              String closeDate,
                              SoapFieldValues flexFields,
                              String reportedReleaseId,
                              String resolvedReleaseId,
                              String assignedToGroup)
      throws RemoteException;
      

  /**
   * Moves an artifact to newTrackerId together with a coordination item id; the three variants
   * differ only in result type.
   */
  Artifact3SoapDO moveArtifact3(String sessionId, String artifactId, String newTrackerId,
                       String coordinationItemId)
      throws RemoteException;

  Artifact2SoapDO moveArtifact2(String sessionId, String artifactId, String newTrackerId,
                       String coordinationItemId)
      throws RemoteException;
      
  ArtifactSoapDO moveArtifact(String sessionId, String artifactId, String newTrackerId,
                       String coordinationItemId)
      throws RemoteException;

  void deleteArtifact(String sessionId, String artifactId)
      throws RemoteException;

  /**
   * Lists the workflow transitions allowed for one artifact.
   */
  WorkflowTransitionSoapList getAllowedWorkflowTransitionList(String sessionId, String artifactId)
      throws RemoteException;
      
  void copyWorkflowTransitions(String sessionId, String sourceTrackerId, String targetTrackerId)
      throws RemoteException;

  /**
   * Same parameters as copyWorkflowTransitions, from source tracker to target tracker.
   */
  void copyWorkflowTransitions2(String sessionId, String sourceTrackerId, String targetTrackerId)
      throws RemoteException;

  /**
   * Links a parent and child artifact with a dependency type id; removeArtifactDependency takes
   * only the pair, without a type.
   */
  void createArtifactDependency(String sessionId, String parentArtifactId, String childArtifactId,
                                String dependencyTypeId)
      throws RemoteException;

  void removeArtifactDependency(String sessionId, String parentArtifactId, String childArtifactId)
      throws RemoteException;

  /**
   * The rank is passed as a string together with a rank type id for the parent and child pair.
   */
  void setArtifactRank(String sessionId, String parentArtifactId,
                       String childArtifactId, String rankTypeId,
                       String rank)
  throws RemoteException;

  /**
   * Child and parent dependency lists share one result type, and their 2 variants share another.
   */
  ArtifactDependencySoapList getChildDependencyList(String sessionId, String artifactId)
      throws RemoteException;
      
  ArtifactDependency2SoapList getChildDependency2List(String sessionId, String artifactId)
      throws RemoteException;

  ArtifactDependencySoapList getParentDependencyList(String sessionId, String artifactId)
      throws RemoteException;
      
  ArtifactDependency2SoapList getParentDependency2List(String sessionId, String artifactId)
      throws RemoteException;

  /**
   * Takes the tracker ids as one array.
   */
  void reorderTrackers(String sessionId, String[] trackerIds)
    throws RemoteException;
}

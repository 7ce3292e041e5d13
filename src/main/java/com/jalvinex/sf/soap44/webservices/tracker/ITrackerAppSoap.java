/*
 * Declares the remote operations of a tracker service, with each call taking a session key string
 * as its first argument and throwing RemoteException. The operations manage trackers within a
 * project, the field definitions on a tracker, the artifacts in a tracker (listing, filtered and
 * paged detail queries, create, read, update, move, delete), and the workflow transitions and
 * parent-child dependencies between artifacts. Trackers and artifacts are referred to by string
 * ids, and fields by name.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.types.SoapFieldValues;
import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.types.SoapSortKey;
import com.jalvinex.sf.soap44.webservices.sfmain.TrackerFieldSoapDO;

import java.rmi.RemoteException;

public interface ITrackerAppSoap {

    public TrackerSoapList getTrackerList(String sessionKey, String projectId) throws RemoteException;

    public TrackerSoapDO getTrackerData(String sessionKey, String trackerId) throws RemoteException;

    public void setTrackerData(String sessionKey, TrackerSoapDO data) throws RemoteException;

    public TrackerSoapDO createTracker(String sessionKey, String projectId, String title, String description, String prefix) throws RemoteException;

    /**
     * Replaces a field definition with a whole TrackerFieldSoapDO, whereas the add methods below
     * build a field from separate arguments.
     */
    public void setField(String sessionKey, String trackerId, TrackerFieldSoapDO field) throws RemoteException;

    /**
     * A text field is the only kind given length bounds, as a minimum and maximum length.
     */
    public void addTextField(String sessionKey, String trackerId, String name, int minlength, int maxlength, boolean required, boolean hidden, boolean createonly, String defaultvalue) throws RemoteException;

    /**
     * A single-select field takes one default value taken from its values array, unlike the
     * multi-select field, which takes an array of defaults.
     */
    public void addSingleSelectField(String sessionKey, String trackerId, String name, boolean required, boolean hidden, boolean createonly, String[] values, String defaultvalue) throws RemoteException;

    public void addMultiSelectField(String sessionKey, String trackerId, String name, int size, boolean required, boolean hidden, boolean createonly, String[] values, String[] defaultvalues) throws RemoteException;

    /**
     * Instead of fixed values, this field is given an array of role strings along with a display
     * size.
     */
    public void addUserSelectField(String sessionKey, String trackerId, String name, int size, boolean required, boolean hidden, boolean createonly, String[] roles, String defaultvalue) throws RemoteException;

    public void addDateField(String sessionKey, String trackerId, String name, boolean required, boolean hidden, boolean createonly) throws RemoteException;

    /**
     * Fields are removed by name rather than by any id.
     */
    public void deleteField(String sessionKey, String trackerId, String name) throws RemoteException;

    public TrackerFieldSoapDO[] getFields(String sessionKey, String trackerId) throws RemoteException;

    public ArtifactSoapList getArtifactList(String sessionKey, String trackerId, SoapFilter[] filters) throws RemoteException;

    /**
     * Returns a list of artifacts as specified by the filters
     * @param sessionKey The session key
     * @param trackerId Tracker or project id
     * @param selectedFields List of the fields to return
     * @param filters List of the filter fields
     * @param sortFields List of fields to sort by
     * @param startIndex Record to start retrieving records on
     * @param maxRecords Maximum number of records to retrieve
     * @param artifactsOnly Return only artifacts within the project
     * @param includePrivileges Include list of the artifact's privileges
     * @return ArtifactDetailSoapList
     */
    public ArtifactDetailSoapList getArtifactDetailList(String sessionKey, String trackerId, String[] selectedFields, SoapFilter[] filters, SoapSortKey[] sortFields, int startIndex, int maxRecords, boolean artifactsOnly, boolean includePrivileges) throws RemoteException;

    /**
     * Takes exactly the same arguments as getArtifactDetailList and returns the same list type, so
     * callers can switch between the two without changing their arguments.
     */
    public ArtifactDetailSoapList getArtifactDetailListFull(String sessionKey, String trackerId, String[] selectedFields, SoapFilter[] filters, SoapSortKey[] sortFields, int startIndex, int maxRecords, boolean artifactsOnly, boolean includePrivileges) throws RemoteException;

    /**
     * Searches by a free query string instead of the SoapFilter array used by the list methods.
     */
    public ArtifactSoapList findArtifacts(String sessionKey, String trackerId, String query, boolean generateStackTrace) throws RemoteException;

    public ArtifactSoapDO getArtifactData(String sessionKey, String artifactId) throws RemoteException;

    /**
     * Has the same signature as getArtifactData, differing only in name.
     */
    public ArtifactSoapDO getArtifactDataFull(String sessionKey, String artifactId) throws RemoteException;

    /**
     * The target artifact id, assignee and the user and group privilege strings are passed as
     * separate arguments beside the data object.
     */
    public void setArtifactData(String sessionKey, ArtifactSoapDO data, String artifactId, String assignedTo, String userPrivilege, String groupPrivilege) throws RemoteException;

    /**
     * Flexible fields go in one SoapFieldValues argument, while the standard fields are passed one
     * by one; priority and estimated hours are ints.
     */
    public ArtifactSoapDO createArtifact(String sessionKey, String trackerId, String title, String description, String category, String group, String status, String statusClass, int priority, int estimatedHours, String reportedIn, String releaseId, SoapFieldValues flexFields, String assignedTo, String resolvedIn, String customer) throws RemoteException;

    /**
     * Returns the artifact as it stands in the destination tracker, and accepts a title to set on
     * it.
     */
    public ArtifactSoapDO moveArtifact(String sessionKey, String artifactId, String destTrackerId, String title) throws RemoteException;

    public void deleteArtifact(String sessionKey, String artifactId) throws RemoteException;

    public WorkflowTransitionSoapList getAllowedWorkflowTransitionList(String sessionKey, String trackerId) throws RemoteException;

    public void copyWorkflowTransitions(String sessionKey, String sourceTrackerId, String destTrackerId) throws RemoteException;

    /**
     * Unlike removal, creation needs a link type string as well as the parent and child ids.
     */
    public void createArtifactDependency(String sessionKey, String parentId, String childId, String linkType) throws RemoteException;

    public void removeArtifactDependency(String sessionKey, String parentId, String childId) throws RemoteException;

    public ArtifactDependencySoapList getChildDependencyList(String sessionKey, String artifactId) throws RemoteException;

    /**
     * Mirrors getChildDependencyList, returning the same list type for the other direction of the
     * dependency.
     */
    public ArtifactDependencySoapList getParentDependencyList(String sessionKey, String artifactId) throws RemoteException;
}

/*
 * Pairs each tracker operation with prepare methods that take the same arguments, on top of
 * ClientSoapMockStub and ITrackerAppSoap. An operation that returns a value has a single prepare
 * method ending in Object returnValue. A void operation has two overloads of its prepare method:
 * one plain, and one ending in Exception expectedEx. In the code shown, the constructor and every
 * method body throw java.lang.Error at once. As a result, no argument is read, nothing links a
 * prepare call to its operation, and no call returns normally. Error is unchecked and is not a
 * RemoteException, so callers that catch only RemoteException will not catch it.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailArrangedList;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.types.SoapFieldValues;
import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.types.SoapSortKey;
import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;
import com.jalvinex.sf.soap44.webservices.sfmain.TrackerFieldSoapDO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Set;

public class TrackerAppSoapMockStub extends ClientSoapMockStub implements ITrackerAppSoap
{
    /**
     * soapServerUrl is never read; the superclass constructor receives null instead.
     */
    public TrackerAppSoapMockStub (String soapServerUrl)
    {
        super(null);
        // Runs only after the superclass constructor has returned, so whatever ClientSoapMockStub
        // does with its null argument happens before this Error is raised. No instance can be
        // created through this constructor, so the instance methods below cannot be reached by an
        // ordinary call.
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type TrackerAppSoapMockStub is inconsistent\n\tThe type TrackerAppSoapMockStub must implement the inherited abstract method ITrackerAppSoap.getArtifactDetailList(String, String, String[], SoapFilter[], SoapSortKey[], int, int, boolean, boolean)\n\tThe type TrackerAppSoapMockStub must implement the inherited abstract method ITrackerAppSoap.getArtifactDetailListFull(String, String, String[], SoapFilter[], SoapSortKey[], int, int, boolean, boolean)\n\tThe type TrackerAppSoapMockStub must implement the inherited abstract method ITrackerAppSoap.getArtifactList(String, String, SoapFilter[])\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    /**
     * Takes the two getTrackerList arguments followed by the intended result as a plain Object, so
     * no type check ties returnValue to TrackerSoapList.
     */
    public void prepareGetTrackerList (String sessionId, String projectId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public TrackerSoapList getTrackerList( String sessionId, String projectId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The same shape as prepareGetTrackerList, keyed by trackerId instead of projectId. Its
     * returnValue is an Object, not a TrackerSoapDO.
     */
    public void prepareGetTrackerData (String sessionId, String trackerId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public TrackerSoapDO getTrackerData( String sessionId, String trackerId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * setTrackerData returns nothing, so its prepare methods take no returnValue. This overload
     * leaves out the exception; the next one adds Exception expectedEx as a trailing argument.
     */
    public void prepareSetTrackerData (String sessionId, TrackerSoapDO trackerData)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareSetTrackerData (String sessionId, TrackerSoapDO trackerData, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void setTrackerData( String sessionId, TrackerSoapDO trackerData )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The three trailing String arguments before returnValue are trackerName, trackerTitle and
     * trackerDescription, all of the same type. Swapping two of them compiles without complaint.
     */
    public void prepareCreateTracker (String sessionId, String projectId, String trackerName,
                                      String trackerTitle, String trackerDescription, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public TrackerSoapDO createTracker( String sessionId, String projectId, String trackerName,
                                        String trackerTitle, String trackerDescription )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * objectId is passed where other field methods use trackerId; the code shown draws no
     * distinction between the two.
     */
    public void prepareSetField (String sessionId, String objectId, TrackerFieldSoapDO fieldData)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareSetField (String sessionId, String objectId, TrackerFieldSoapDO fieldData, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void setField( String sessionId, String objectId, TrackerFieldSoapDO fieldData )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * displayColumns and displayLines are adjacent ints, and isRequired, isDisabled and
     * isHiddenOnCreate are adjacent booleans. Callers must keep the order exactly as in
     * addTextField, because a swap is not caught at compile time.
     */
    public void prepareAddTextField (String sessionId, String trackerId, String fieldName,
            int displayColumns, int displayLines, boolean isRequired, boolean isDisabled,
            boolean isHiddenOnCreate, String defaultValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddTextField (String sessionId, String trackerId, String fieldName,
            int displayColumns, int displayLines, boolean isRequired, boolean isDisabled,
            boolean isHiddenOnCreate, String defaultValue, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void addTextField( String sessionId, String trackerId, String fieldName,
                              int displayColumns, int displayLines, boolean isRequired, boolean isDisabled,
                              boolean isHiddenOnCreate, String defaultValue )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Unlike the text-field variant, this has no display size ints. It takes the list of choices
     * as String[] fieldValues and a single String defaultValue.
     */
    public void prepareAddSingleSelectField (String sessionId, String trackerId, String fieldName,
            boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
            String[] fieldValues, String defaultValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddSingleSelectField (String sessionId, String trackerId, String fieldName,
            boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
            String[] fieldValues, String defaultValue, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void addSingleSelectField( String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String defaultValue )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The multi-select variant adds displayLines before the three booleans. It takes String[]
     * defaultValues rather than one default.
     */
    public void prepareAddMultiSelectField (String sessionId, String trackerId, String fieldName,
            int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
            String[] fieldValues, String[] defaultValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddMultiSelectField (String sessionId, String trackerId, String fieldName,
            int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
            String[] fieldValues, String[] defaultValues, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void addMultiSelectField( String sessionId, String trackerId, String fieldName,
                                     int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate,
                                     String[] fieldValues, String[] defaultValues )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The trailing String userFilter comes after defaultValues and before any expectedEx, which
     * differs from the other add*Field methods.
     */
    public void prepareAddUserSelectField (String sessionId, String trackerId, String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] defaultValues, String userFilter)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddUserSelectField (String sessionId, String trackerId, String fieldName, int displayLines, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] defaultValues, String userFilter, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void addUserSelectField( String sessionId, String trackerId,
            String fieldName, int displayLines, boolean isRequired, boolean isDisabled,
            boolean isHiddenOnCreate, String[] defaultValues, String userFilter )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The date-field variant carries only the name and the three booleans, with no values or
     * defaults.
     */
    public void prepareAddDateField (String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddDateField (String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void addDateField( String sessionId, String trackerId, String fieldName, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * This is the general form with an explicit FieldDisplayType. Its ints are named
     * displayColumns and displayRows, while addTextField uses displayLines. fieldValues and
     * defaultFieldValues are both String[] and sit side by side.
     */
    public void prepareAddField (String sessionId, String objectId, String fieldName, FieldDisplayType fieldType, int displayColumns, int displayRows, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultFieldValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareAddField (String sessionId, String objectId, String fieldName, FieldDisplayType fieldType, int displayColumns, int displayRows, boolean isRequired, boolean isDisabled, boolean isHiddenOnCreate, String[] fieldValues, String[] defaultFieldValues, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void addField( String sessionId, String objectId, String fieldName,
            FieldDisplayType fieldType, int displayColumns, int displayRows, boolean isRequired, boolean isDisabled,
            boolean isHiddenOnCreate, String[] fieldValues, String[] defaultFieldValues )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Removal is addressed by fieldId under objectId, not by fieldName as in the add methods.
     */
    public void prepareDeleteField (String sessionId, String objectId, String fieldId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareDeleteField (String sessionId, String objectId, String fieldId, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void deleteField( String sessionId, String objectId, String fieldId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The result to be supplied is typed Object, while getFields itself declares
     * TrackerFieldSoapDO[].
     */
    public void prepareGetFields (String sessionId, String trackerId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public TrackerFieldSoapDO[] getFields( String sessionId, String trackerId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Takes the filters for getArtifactList as an array; nothing here reads them or checks them
     * for null or emptiness.
     */
    public void prepareGetArtifactList (String sessionId, String containerId, SoapFilter[] filters, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    @Override
    public ArtifactSoapList getArtifactList( String sessionId, String containerId, SoapFilter[] filters )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    /**
     * Mirrors the nine getArtifactDetailList parameters in the same order, then returnValue.
     * Positions 6 and 7 are startIndex and maxRows, both ints, followed by two adjacent booleans.
     */
    public void prepareGetArtifactDetailList (String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery, Object returnValue)
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    @Override
    public ArtifactDetailSoapList getArtifactDetailList( String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    /**
     * The parameter list is identical to prepareGetArtifactDetailList; only the method name
     * separates the two operations.
     */
    public void prepareGetArtifactDetailListFull (String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery, Object returnValue)
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    @Override
    public ArtifactDetailSoapList getArtifactDetailListFull( String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    /**
     * Adds one more boolean, allFlexFields, after forceNewQuery and before returnValue. This makes
     * three booleans in a row.
     */
    public void prepareGetArtifactDetailListActual (String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters, SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery, boolean allFlexFields, Object returnValue)
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    public ArtifactDetailSoapList getArtifactDetailListActual(
            String sessionId, String trackerId, String[] selectedColumns, SoapFilter[] filters,
            SoapSortKey[] sortKeys, int startIndex, int maxRows, boolean exceptionIfExpiredCache,
            boolean forceNewQuery, boolean allFlexFields)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    /**
     * Void counterpart with the usual two overloads. selectedColumns is a raw Collection, so
     * element types are not checked.
     */
    public void prepareValidateSelectedColumns (Collection selectedColumns, SoapSortKey[] sortKeys)
    {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }
    public void prepareValidateSelectedColumns (Collection selectedColumns, SoapSortKey[] sortKeys, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    /**
     * Declares RemoteException even though it is not tied to an interface method.
     */
    public void validateSelectedColumns( Collection selectedColumns, SoapSortKey[] sortKeys )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n");
    }


    /**
     * The argument order differs from the other detail-list methods. selectedColumns, now a raw
     * Set, comes first, and trackerId and sessionId follow the booleans. There is no startIndex
     * here, so arguments copied positionally from getArtifactDetailList will land in the wrong
     * slots.
     */
    public void prepareGetArtifactDetailsQueryResults (Set selectedColumns, SoapSortKey[] sortKeys, int maxRows, boolean exceptionIfExpiredCache, boolean forceNewQuery, String trackerId, String sessionId, SoapFilter[] filters, Object returnValue)
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    /**
     * Returns SortableArtifactDetailArrangedList, while getArtifactDetailArrangedList below takes
     * and returns ArtifactDetailArrangedList.
     */
    public SortableArtifactDetailArrangedList getArtifactDetailsQueryResults(
            Set selectedColumns, SoapSortKey[] sortKeys, int maxRows,
            boolean exceptionIfExpiredCache, boolean forceNewQuery, String trackerId,
            String sessionId, SoapFilter[] filters)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapSortKey cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    /**
     * Takes no session or tracker id, only a window given as startIndex and maxRows, plus the list
     * it applies to.
     */
    public void prepareGetArtifactDetailArrangedList (int startIndex, int maxRows, ArtifactDetailArrangedList artifactDetailArrangedList, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    public ArtifactDetailArrangedList getArtifactDetailArrangedList(
            int startIndex, int maxRows,
            ArtifactDetailArrangedList artifactDetailArrangedList)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * queryString and projectId are adjacent Strings, and the boolean searchAttachments comes
     * after them.
     */
    public void prepareFindArtifacts (String sessionId, String queryString, String projectId, boolean searchAttachments, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ArtifactSoapList findArtifacts( String sessionId, String queryString, String projectId, boolean searchAttachments )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * getArtifactData, getArtifactDataFull and getArtifactDataActual share sessionId and
     * artifactId. Only the Actual form adds a boolean.
     */
    public void prepareGetArtifactData (String sessionId, String artifactId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ArtifactSoapDO getArtifactData( String sessionId, String artifactId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareGetArtifactDataFull (String sessionId, String artifactId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ArtifactSoapDO getArtifactDataFull( String sessionId, String artifactId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * allFlexFields sits between artifactId and returnValue, matching the position it takes in
     * getArtifactDetailListActual.
     */
    public void prepareGetArtifactDataActual (String sessionId, String artifactId, boolean allFlexFields, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    public ArtifactSoapDO getArtifactDataActual( String sessionId, String artifactId, boolean allFlexFields )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Four trailing Strings follow artifactData: comment, attachmentFileName, attachmentMimeType
     * and attachmentFileId. A reordering among them would not be a type error.
     */
    public void prepareSetArtifactData (String sessionId, ArtifactSoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareSetArtifactData (String sessionId, ArtifactSoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void setArtifactData( String sessionId, ArtifactSoapDO artifactData, String comment, String attachmentFileName, String attachmentMimeType, String attachmentFileId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Takes the sixteen createArtifact arguments plus returnValue. The int at position 9 is named
     * priority_id here but priority in createArtifact. It is directly followed by estimatedHours,
     * another int, so the two are easy to swap unnoticed.
     */
    public void prepareCreateArtifact (String sessionId, String trackerId, String title, String description, String group, String category, String status, String customer, int priority_id, int estimatedHours, String assignedUsername, String releaseId, SoapFieldValues flexFields, String attachmentFileName, String attachmentMimeType, String attachmentFileId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ArtifactSoapDO createArtifact( String sessionId, String trackerId, String title, String description, String group, String category, String status, String customer, int priority, int estimatedHours, String assignedUsername, String releaseId, SoapFieldValues flexFields, String attachmentFileName, String attachmentMimeType, String attachmentFileId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * targetFolderId and newAssignee are both Strings following artifactId.
     */
    public void prepareMoveArtifact (String sessionId, String artifactId, String targetFolderId, String newAssignee, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ArtifactSoapDO moveArtifact( String sessionId, String artifactId, String targetFolderId, String newAssignee )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Deletion takes only the session and artifact id, with the usual plain and expectedEx
     * overloads.
     */
    public void prepareDeleteArtifact (String sessionId, String artifactId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareDeleteArtifact (String sessionId, String artifactId, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void deleteArtifact( String sessionId, String artifactId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Keyed by trackerId; returnValue is an Object while the operation returns
     * WorkflowTransitionSoapList.
     */
    public void prepareGetAllowedWorkflowTransitionList (String sessionId, String trackerId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public WorkflowTransitionSoapList getAllowedWorkflowTransitionList( String sessionId, String trackerId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Source and destination tracker ids are adjacent Strings, so their order decides direction
     * and is not type checked.
     */
    public void prepareCopyWorkflowTransitions (String sessionId, String srcTrackerId, String dstTrackerId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareCopyWorkflowTransitions (String sessionId, String srcTrackerId, String dstTrackerId, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void copyWorkflowTransitions( String sessionId, String srcTrackerId, String dstTrackerId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Creation takes a description string that removal does not. Otherwise both use the same
     * originId and targetId order.
     */
    public void prepareCreateArtifactDependency (String sessionId, String originId, String targetId, String desc)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareCreateArtifactDependency (String sessionId, String originId, String targetId, String desc, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void createArtifactDependency( String sessionId, String originId, String targetId, String desc )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The argument order here, originId then targetId, matches prepareCreateArtifactDependency.
     */
    public void prepareRemoveArtifactDependency (String sessionId, String originId, String targetId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }
    public void prepareRemoveArtifactDependency (String sessionId, String originId, String targetId, Exception expectedEx)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void removeArtifactDependency( String sessionId, String originId, String targetId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Unlike the other operations, this takes typed keys, UserSessionKey and two ArtifactKey
     * values, plus a plain username instead of a String session id.
     */
    public void prepareCheckPermissionForRemoveDependency (UserSessionKey sessionKey, String username, ArtifactKey originKey, ArtifactKey targetKey, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    public boolean checkPermissionForRemoveDependency( UserSessionKey sessionKey, String username, ArtifactKey originKey, ArtifactKey targetKey )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Child and parent dependency lists take the same two arguments and differ only in name.
     */
    public void prepareGetChildDependencyList (String sessionId, String artifactId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ArtifactDependencySoapList getChildDependencyList( String sessionId, String artifactId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The parent-side counterpart of prepareGetChildDependencyList, with the same parameters.
     */
    public void prepareGetParentDependencyList (String sessionId, String artifactId, Object returnValue)
    {
        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ArtifactDependencySoapList getParentDependencyList( String sessionId, String artifactId )
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }
}

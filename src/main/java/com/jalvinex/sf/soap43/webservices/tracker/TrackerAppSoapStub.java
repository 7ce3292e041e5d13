/*
 * Client-side proxy for the tracker SOAP operations. Every method looks up a named operation
 * through the inherited getServiceCall, puts its arguments into an Object array in parameter
 * order, and calls invoke on it. Methods with a result cast what invoke returns to the declared
 * type, so a response of any other type surfaces as a ClassCastException. Void methods ignore the
 * returned value. Primitive int and boolean arguments are boxed before they go into the array. The
 * stub declares no fields of its own, and every operation takes the session id as its first
 * argument.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.types.SoapFieldValues;
import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.types.SoapNamedValues;
import com.jalvinex.sf.soap43.webservices.sfmain.TrackerField2SoapDO;
import com.jalvinex.sf.soap43.webservices.sfmain.TrackerFieldSoapDO;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * The class is a stub application for the TrackerApp SOAP service. 
 *  
 */
public class TrackerAppSoapStub extends ClientSoapStub implements ITrackerAppSoap
{
    /**
     * Instantiates a TrackerAppSoapStub for the given url
     * 
     * @param soapServerUrl Endpoint address for service
     */
    public TrackerAppSoapStub(String soapServerUrl) 
    {
        // ClientSoapStub receives the endpoint address unchanged; every getServiceCall lookup
        // below goes through that superclass.
        super(soapServerUrl);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public TrackerSoapList getTrackerList(String sessionId,
                                          String projectId) throws RemoteException 
    {
        // The operation is looked up by the name "getTrackerList". The array is positional, so
        // sessionId goes first and projectId second, and the returned Object is cast to
        // TrackerSoapList.
        return (TrackerSoapList) getServiceCall("getTrackerList")  
                                    .invoke(new Object[]{sessionId, projectId}); 
    }

    /**
     * Fetches one tracker; unlike getTrackerList, the second value identifies a tracker rather
     * than a project.
     */
    @Override
    public TrackerSoapDO  getTrackerData(String sessionId, 
                                        String trackerId) throws RemoteException 
    {
        return (TrackerSoapDO) getServiceCall("getTrackerData")  
                            .invoke(new Object[]{sessionId, trackerId});
    }

    /**
     * The whole TrackerSoapDO travels as a single argument. Because nothing is returned, the
     * caller learns of a failure only through RemoteException.
     */
    @Override
    public void setTrackerData(String sessionId, TrackerSoapDO trackerData ) 
                                                        throws RemoteException 
    {
        getServiceCall("setTrackerData").invoke(new Object[]{sessionId, trackerData});
    }

    /**
     * Creates a tracker in the given project and returns the TrackerSoapDO that the service sends
     * back.
     */
    @Override
    public TrackerSoapDO createTracker(String sessionId,
                                       String projectId,
                                       String trackerName,
                                       String trackerTitle,
                                       String trackerDescription) 
                                        throws RemoteException 
    {
        // trackerName, trackerTitle and trackerDescription are all plain strings. Swapping two of
        // them in the array would still compile, but each value would then reach the wrong
        // parameter.
        return (TrackerSoapDO) getServiceCall("createTracker").invoke(
            new Object[]{sessionId, projectId, trackerName, trackerTitle, trackerDescription});
    }

    /**
     * Updates a field definition on the object given by objectId, using the first-generation
     * TrackerFieldSoapDO shape.
     */
    @Override
    public void setField(String sessionId,
                         String objectId,
                         TrackerFieldSoapDO fieldData) throws RemoteException 
    {
        getServiceCall("setField").invoke(new Object[]{sessionId, objectId, fieldData});
    }

    /**
     * Same call pattern as setField, but under the operation "setField2" and carrying a
     * TrackerField2SoapDO.
     */
    @Override
    public void setField2(String sessionId,
                          String objectId,
                          TrackerField2SoapDO fieldData) throws RemoteException 
    {
        getServiceCall("setField2").invoke(new Object[]{sessionId, objectId, fieldData});
    }

    @Override
    public void addTextField(String sessionId, String trackerId,
                             String fieldName, int displayColumns, int displayLines,
                             boolean isRequired, boolean isDisabled,
                             boolean isHiddenOnCreate, String defaultValue) 
                                                    throws RemoteException 
    {
        // Nine values are sent in parameter order. For example, addTextField(s, t, "Notes", 40, 5,
        // true, false, false, "none") sends {s, t, "Notes", Integer 40, Integer 5, Boolean true,
        // Boolean false, Boolean false, "none"}.
        getServiceCall("addTextField").invoke(
                            new Object[]{sessionId, trackerId, fieldName, new Integer(displayColumns),
                                  new Integer(displayLines), new Boolean(isRequired),
                                  new Boolean(isDisabled), new Boolean(isHiddenOnCreate),
                                  defaultValue});
    }

    /**
     * Unlike addTextField there is no size argument; the option list and the single default value
     * come after the three flags.
     */
    @Override
    public void addSingleSelectField(String sessionId, String trackerId,
                                     String fieldName, boolean isRequired,
                                     boolean isDisabled, boolean isHiddenOnCreate,
                                     String [] fieldValues, String defaultValue)  
                                                    throws RemoteException 
    {
        // fieldValues goes in as a String array object occupying one slot of the argument array;
        // it is not spread out into separate elements.
        getServiceCall("addSingleSelectField").invoke(
                            new Object[]{sessionId, trackerId, fieldName, 
                                         new Boolean(isRequired), new Boolean(isDisabled),
                                         new Boolean(isHiddenOnCreate), fieldValues, defaultValue});
    }

    /**
     * Multi-select fields take a display height and an array of defaults instead of a single
     * default value.
     */
    @Override
    public void addMultiSelectField(String sessionId, String trackerId, 
                                    String fieldName, int displayLines, boolean isRequired,
                                    boolean isDisabled, boolean isHiddenOnCreate, 
                                    String [] fieldValues, String [] defaultValues) 
                                                    throws RemoteException 
    {
        // displayLines is boxed and placed before the flags, and the two String arrays each occupy
        // one slot.
        getServiceCall("addMultiSelectField").invoke(
                            new Object[]{sessionId, trackerId, fieldName, 
                                         new Integer(displayLines), new Boolean(isRequired),
                                         new Boolean(isDisabled), new Boolean(isHiddenOnCreate),
                                         fieldValues, defaultValues});
    }
  
    /**
     * fieldSize takes the numeric position here; userFilter is the last argument and follows the
     * defaults array.
     */
    @Override
    public void addUserSelectField(String sessionId, String trackerId,
                                   String fieldName, int fieldSize, boolean isRequired, 
                                   boolean isDisabled, boolean isHiddenOnCreate, 
                                   String [] defaultValues, String userFilter) 
                                                    throws RemoteException 
    {
        getServiceCall("addUserSelectField").invoke(
                            new Object[]{sessionId, trackerId, fieldName,
                                         new Integer(fieldSize), new Boolean(isRequired),
                                         new Boolean(isDisabled), new Boolean(isHiddenOnCreate),
                                         defaultValues, userFilter});
    }


    /**
     * Date fields are defined by name and the three flags only, with no size and no default.
     */
    @Override
    public void addDateField(String sessionId, String trackerId, 
                             String fieldName, boolean isRequired, boolean isDisabled,
                             boolean isHiddenOnCreate) throws RemoteException 
    {
        // Six arguments are sent, three of them boxed Booleans.
        getServiceCall("addDateField").invoke(
                        new Object[]{sessionId, trackerId, fieldName, 
                                     new Boolean (isRequired), new Boolean (isDisabled),
                                     new Boolean(isHiddenOnCreate)});
    }

    /**
     * Both objectId and fieldId are sent, so the service gets the owning object as well as the
     * field to remove.
     */
    @Override
    public void deleteField(String sessionId, String objectId, String fieldId)  
                                                    throws RemoteException  
    {
        getServiceCall("deleteField").invoke(
                            new Object[]{sessionId, objectId, fieldId});
    }

    @Override
    public TrackerFieldSoapDO[] getFields(String sessionId, String trackerId)  
                                                    throws RemoteException 
    {
        // The result is cast to an array type, so the service must answer with a
        // TrackerFieldSoapDO array rather than a list wrapper.
        return (TrackerFieldSoapDO[]) getServiceCall("getFields")
                                                                    .invoke(new Object[]{sessionId, trackerId});
    }
    
    /**
     * Second-generation counterpart of getFields: same arguments, but it calls "getFields2" and
     * casts to TrackerField2SoapDO[].
     */
    @Override
    public TrackerField2SoapDO[] getFields2(String sessionId, String trackerId)  
        throws RemoteException 
	{
		return (TrackerField2SoapDO[]) getServiceCall("getFields2")
						.invoke(new Object[]{sessionId, trackerId});
	}


    /**
     * Lists artifacts under containerId. The filters array is passed as given, so null or empty
     * filters reach the service unchanged.
     */
    @Override
    public ArtifactSoapList getArtifactList(String sessionId, String containerId,
                               SoapFilter[] filters)
                                throws RemoteException 
    {
        return (ArtifactSoapList) getServiceCall("getArtifactList").invoke(
                                  new Object[]{sessionId, containerId, filters});
    }

    /**
     * Same arguments as getArtifactList, except that the container is a tracker id; the result is
     * cast to the detail list type.
     */
    @Override
    public ArtifactDetailSoapList getArtifactDetailList(String sessionId,
                            String trackerId, SoapFilter[] filters) 
                                                throws RemoteException 
    {
        return (ArtifactDetailSoapList) getServiceCall("getArtifactDetailList").invoke(
                    new Object[]{sessionId, trackerId, filters});
    }
    
    /**
     * Calls "getArtifactDetailList2" and returns the second-generation detail list.
     */
    @Override
    public ArtifactDetail2SoapList getArtifactDetailList2(String sessionId,
            String trackerId, SoapFilter[] filters) 
            throws RemoteException 
	{
		return (ArtifactDetail2SoapList) getServiceCall("getArtifactDetailList2").invoke(
			new Object[]{sessionId, trackerId, filters});
	}

    /**
     * Searches by query text within a project; searchAttachments is boxed as a Boolean and sent
     * last.
     */
    @Override
    public ArtifactSoapList findArtifacts(String sessionId, String queryString, 
                                          String projectId, boolean searchAttachments)
                                        throws RemoteException
    {                                              
        return (ArtifactSoapList) getServiceCall("findArtifacts").invoke(
                            new Object[]{sessionId, queryString, projectId, 
                                         new Boolean (searchAttachments)});
    }
                                   

    /**
     * Reads one artifact by id as an ArtifactSoapDO.
     */
    @Override
    public ArtifactSoapDO getArtifactData(String sessionId, String artifactId)
                                        throws RemoteException
    {
        return (ArtifactSoapDO) getServiceCall("getArtifactData").invoke(
                            new Object[]{sessionId, artifactId});
    }

    /**
     * Same lookup as getArtifactData, but through "getArtifactData2", returning an
     * Artifact2SoapDO.
     */
    @Override
    public Artifact2SoapDO getArtifactData2(String sessionId, String artifactId)
                                        throws RemoteException
    {
        return (Artifact2SoapDO) getServiceCall("getArtifactData2").invoke(
                            new Object[]{sessionId, artifactId});
    }
    
    /**
     * Saves the artifact together with an optional comment and attachment description. The four
     * strings follow artifactData in the order comment, file name, MIME type, file id.
     */
    @Override
    public void setArtifactData(String sessionId, ArtifactSoapDO artifactData, 
                                String comment, String attachmentFileName,
                                String attachmentMimeType, String attachmentFileId)
                                        throws RemoteException
    {
        getServiceCall("setArtifactData").invoke(
                            new Object[]{sessionId, artifactData, comment, 
                                         attachmentFileName, attachmentMimeType, 
                                         attachmentFileId});
    }
    
    /**
     * Mirrors setArtifactData, but uses the Artifact2SoapDO shape and the "setArtifactData2"
     * operation.
     */
    @Override
    public void setArtifactData2(String sessionId, Artifact2SoapDO artifactData, 
            String comment, String attachmentFileName,
            String attachmentMimeType, String attachmentFileId)
    throws RemoteException
	{
		getServiceCall("setArtifactData2").invoke(
            new Object[]{sessionId, artifactData, comment, 
                         attachmentFileName, attachmentMimeType, 
                         attachmentFileId});    
	}

    /**
     * Creates an artifact from sixteen positional values and returns the ArtifactSoapDO that the
     * service reports.
     */
    @Override
    public ArtifactSoapDO createArtifact(String sessionId, String trackerId,
                                         String title, String description,
                                         String group, String category,               
                                         String status, String customer,
                                         int priority, int estimatedHours,
                                         String assignedUsername,
                                         String releaseId, SoapNamedValues flexFields,
                                         String attachmentFileName, String attachmentMimeType,
                                         String attachmentFileId )
                                            throws RemoteException
    {
        // priority and estimatedHours are boxed as Integer and sit at positions nine and ten.
        // flexFields is a SoapNamedValues object passed whole in slot thirteen.
        return (ArtifactSoapDO) getServiceCall("createArtifact").invoke(
                        new Object[]{sessionId, trackerId, title, description,
                                    group, category, status, customer, new Integer (priority),
                                    new Integer(estimatedHours), assignedUsername,
                                    releaseId, flexFields, attachmentFileName, attachmentMimeType, attachmentFileId});                                                
    }


    /**
     * The argument list matches createArtifact, except that flexFields is a SoapFieldValues and
     * the result is an Artifact2SoapDO.
     */
    @Override
    public Artifact2SoapDO createArtifact2(String sessionId, String trackerId,
                                         String title, String description,                        
                                         String group, String category,                           
                                         String status, String customer,
                                         int priority,
                                         int estimatedHours,
                                         String assignedUsername,
                                         String releaseId, 
                                         SoapFieldValues flexFields, 
                                         String attachmentFileName, String attachmentMimeType,
                                         String attachmentFileId )
                                            throws RemoteException
    {
        return (Artifact2SoapDO) getServiceCall("createArtifact2").invoke(
                        new Object[]{sessionId, trackerId, title, description,
                                     group, category, status, customer, new Integer (priority),
                                     new Integer(estimatedHours), assignedUsername, releaseId,
                                     flexFields, attachmentFileName, attachmentMimeType, attachmentFileId});                                                
    }
    /**
     * Moves the artifact to targetFolderId, sets newAssignee, and returns the updated
     * ArtifactSoapDO.
     */
    @Override
    public ArtifactSoapDO  moveArtifact(String sessionId, String artifactId, 
                                        String targetFolderId, String newAssignee)
                                         throws RemoteException
    {
        return (ArtifactSoapDO) getServiceCall("moveArtifact").invoke(
                                    new Object[]{sessionId, artifactId, targetFolderId, newAssignee});
    }

    /**
     * Second-generation move, returning Artifact2SoapDO from "moveArtifact2".
     */
    @Override
    public Artifact2SoapDO  moveArtifact2(String sessionId, String artifactId, 
            String targetFolderId, String newAssignee)
            throws RemoteException
    {
		return (Artifact2SoapDO) getServiceCall("moveArtifact2").invoke(
			new Object[]{sessionId, artifactId, targetFolderId, newAssignee});
    }
    
    

    /**
     * Removes the artifact identified by artifactId; no value comes back.
     */
    @Override
    public void deleteArtifact(String sessionId, String artifactId)
                                        throws RemoteException
   {
        getServiceCall("deleteArtifact").invoke(new Object[]{sessionId, artifactId});
    }

    /**
     * Returns the workflow transitions the service reports as allowed for the given tracker.
     */
    @Override
    public WorkflowTransitionSoapList getAllowedWorkflowTransitionList(
            String sessionId, String trackerId) throws RemoteException
    {
       return  (WorkflowTransitionSoapList) getServiceCall(
                   "getAllowedWorkflowTransitionList").
                            invoke(new Object [] {sessionId, trackerId});
    }

    @Override
    public void copyWorkflowTransitions(String sessionId, String srcTrackerId, 
                                        String dstTrackerId) throws RemoteException 
    {
        // The source tracker id must come before the destination id; reversing them would copy in
        // the opposite direction.
        getServiceCall("copyWorkflowTransitions").
            invoke(new Object []{sessionId, srcTrackerId, dstTrackerId});
    }
}

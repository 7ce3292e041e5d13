/*
 * Gives the class that fulfils the ISourceForgeSoap contract on top of the WebService base type,
 * so the service layer can dispatch SOAP calls to one object. Its operations cover login and
 * sessions, projects and templates, groups and group membership, users, project access levels,
 * comments, attachments, associations, audit history, version information, reindexing, disk quotas
 * and configuration lookups. Apart from getApiVersion and the three login calls, every operation
 * takes a session id string, and callers must obtain it first from one of the login calls. Each
 * operation reports failures through the checked fault types listed in its throws clause.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.soap44.fault.ActivationUserAlreadyRemovedFault;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.IllegalGroupMemberAddFault;
import com.jalvinex.sf.soap44.fault.IllegalUserModificationFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.LastSuperUserFault;
import com.jalvinex.sf.soap44.fault.LoginFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.RemoveOnlyProjectAdminFault;
import com.jalvinex.sf.soap44.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.fault.UserLimitExceededFault;
import com.jalvinex.sf.soap44.fault.VersionMismatchFault;
import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.webservices.WebService;

/**
 * The 4.4 implementation of the SourceForge SOAP services.
 *
 */

public class SourceForgeSoap
    extends  WebService
    implements ISourceForgeSoap {

    private static Logger smLogger;

    public SourceForgeSoap( ) {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SoapFilter cannot be resolved\n\tThe type SourceForgeSoap must implement the inherited abstract method ISourceForgeSoap.getGroupList2(String, SoapFilter)\n\tThe type SourceForgeSoap must implement the inherited abstract method ISourceForgeSoap.getUserList(String, SoapFilter)\n\tThe type SourceForgeSoap must implement the inherited abstract method ISourceForgeSoap.getGroupList(String, SoapFilter)\n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type ProjectMemberSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type GroupSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type GroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type GroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type GroupSoapDOMarshaler refers to the missing type SoapMarshaler\n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type Group2SoapListMarshaler refers to the missing type SoapMarshaler\n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type GroupSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type GroupSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type CommentSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type AttachmentSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type AssociationSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method rmiToSoap(AuditHistoryList, CommentList) from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshalingException\n\tThe method getInstance() from the type VersionInformationSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * {@inheritDoc}
     */
    public String getVersion( String sessionId ) throws InvalidSessionFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getApiVersion( ) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void keepAlive( String sessionId ) throws InvalidSessionFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public String loginAnonymous( String anonSharedSecret ) throws LoginFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public String login( String userName, String password ) throws LoginFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public String loginWithToken( String username, String oneTimeToken ) throws LoginFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public void logoff( String userName, String sessionId ) throws InvalidSessionFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Takes the operation as a plain string together with a project id and an object id, and
     * answers with a boolean instead of raising PermissionDeniedFault.
     */
    public boolean hasPermission( String sessionId, String projectId, String operationString, String objectId )
            throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * {@inheritDoc}
     */
    public ProjectSoapList getProjectList( String sessionId ) throws InvalidSessionFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * {@inheritDoc}
     */
    public ProjectSoapList getUserProjectList( String sessionId ) throws InvalidSessionFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public ProjectSoapList getProjectListForUser(String sessionId, String userId)
            throws InvalidSessionFault, SystemFault, NoSuchObjectFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public ProjectSoapList getProjectsForUser(String sessionId, String userId)
            throws InvalidSessionFault, SystemFault, NoSuchObjectFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    public ProjectSoapDO createProject(String sessionId, String name, String title, String description )
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
            SystemFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * Takes the template id before the name, title and description, so the argument order differs
     * from createProject by one leading parameter.
     */
    public ProjectSoapDO createProjectFromTemplate(String sessionId, String templateId, String name, String title, String description)
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
            SystemFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }



    public ProjectSoapList listTemplates( String sessionId )
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
            SystemFault, ObjectAlreadyExistsFault
            {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * {@inheritDoc}
     */
    public ProjectSoapList findProjects( String sessionId, String queryString )
            throws InvalidSessionFault, SearchQuerySyntaxFault, SystemFault,
            IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * {@inheritDoc}
     */
    public ProjectSoapDO getProjectData( String sessionId, String projectId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * {@inheritDoc}
     */
    public ProjectMemberSoapList getProjectMemberList( String sessionId, String projectId )
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type ProjectMemberSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * {@inheritDoc}
     */
    public GroupSoapList getProjectGroupList( String sessionId, String projectId )
            throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type GroupSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * {@inheritDoc}
     */
    public void addProjectMember( String sessionId, String projectId, String userName )
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * {@inheritDoc}
     */
    public void removeProjectMember( String sessionId, String projectId, String userName )
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
            RemoveOnlyProjectAdminFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }



    /**
     * {@inheritDoc}
     */
    public GroupSoapDO createGroup(String sessionId, String fullName, String description)
            throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault,
            ObjectAlreadyExistsFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type GroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * {@inheritDoc}
     */
    public GroupSoapDO getGroupData( String sessionId, String groupId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type GroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * Receives the whole GroupSoapDO instead of separate fields, and its throws clause adds
     * VersionMismatchFault, so a caller must handle that fault as well as the ones getGroupData
     * declares.
     */
    public void setGroupData(String sessionId, GroupSoapDO groupData)
            throws InvalidSessionFault, NoSuchObjectFault, VersionMismatchFault,
                PermissionDeniedFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type GroupSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }

    public void deleteGroup(String sessionId, String groupId)
            throws InvalidSessionFault, NoSuchObjectFault,
                  PermissionDeniedFault, SystemFault, IllegalUserModificationFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Uses the same SoapFilter argument as getGroupList but returns a Group2SoapList instead of a
     * GroupSoapList, so callers choose the method by the list type they need.
     */
    public Group2SoapList getGroupList2( String sessionId, SoapFilter filter )
            throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault,
            SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problems: \n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type Group2SoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public GroupSoapList getGroupList( String sessionId, SoapFilter filter )
            throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault,
            SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problems: \n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type GroupSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    /**
     * {@inheritDoc}
     */
    public GroupSoapList getUserGroupList( String sessionId, String userName )
            throws InvalidSessionFault, SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type GroupSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public UserSoapList getActiveGroupMembers(String sessionId, String groupId)
            throws InvalidSessionFault, SystemFault, PermissionDeniedFault, NoSuchObjectFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    public void addGroupMember( String sessionId, String groupId, String userName )
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault,
            IllegalGroupMemberAddFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void removeGroupMember( String sessionId, String groupId, String userName )
            throws InvalidSessionFault, NoSuchObjectFault, SystemFault,
            PermissionDeniedFault {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * {@inheritDoc}
     */
    public UserSoapDO createUser( String sessionId, String userName,
                                  String email, String fullName,
                                  String locale, String timeZone,
                                  boolean isSuperUser, boolean isRestrictedUser, String password)
            throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault,
            ObjectAlreadyExistsFault, UserLimitExceededFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }



    public UserSoapDO getUserData( String sessionId, String username ) throws IllegalArgumentFault,
        InvalidSessionFault, NoSuchObjectFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n");
    }


	/**
	 * Takes a full UserSoapDO. Besides VersionMismatchFault, the throws clause names
	 * LastSuperUserFault and ActivationUserAlreadyRemovedFault, so callers must handle each of
	 * these as its own case.
	 */
	public void setUserData(String sessionId, UserSoapDO userData)
	        throws InvalidSessionFault, NoSuchObjectFault, VersionMismatchFault,
	        ActivationUserAlreadyRemovedFault, LastSuperUserFault,
	        IllegalUserModificationFault, PermissionDeniedFault {
		throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n");
	}


    //-- Member Listing -----------------------------------------------
    /**
     * {@inheritDoc}
     */
    public UserSoapList findUsers( String sessionId, String queryString )
            throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    public UserSoapList getUserList( String sessionId, SoapFilter filter )
            throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault,
            SystemFault, PermissionDeniedFault {
        throw new Error("Unresolved compilation problems: \n\tSoapFilter cannot be resolved to a type\n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * Returns the access level as a plain int, and setProjectAccessLevel takes the same int form,
     * so a value read here can be passed back unchanged.
     */
    public int getProjectAccessLevel(String sessionId, String projectId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setProjectAccessLevel(String sessionId, String projectId, int accessLevel)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public CommentSoapList getCommentList( String sessionId, String objectId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type CommentSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }

    //-- Attachments -----------------------------------------------
    public AttachmentSoapList listAttachments( String sessionId, String objectId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type AttachmentSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }



    /**
     * An attachment is addressed by both the owning object id and the attachment id, so both ids
     * are required.
     */
    public void deleteAttachment( String sessionId,  String objectId, String attachmentId)
       throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,  SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    //-- Association ---------------------------------------------------------------
    public void createAssociation( String sessionId, String originId, String targetId,
                                   String description )
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault, IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void deleteAssociation( String sessionId, String originId, String targetId )
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault {
        throw new Error("Unresolved compilation problem: \n");
    }


    // -- delete project
    public void deleteProject( String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    public AssociationSoapList getAssociationList( String sessionId, String objectId )
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type AssociationSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * Declares IllegalArgumentFault, which the other object-keyed list calls such as
     * getCommentList and listAttachments do not declare.
     */
    public AuditHistorySoapList getAuditHistoryList( String sessionId, String objectId )
            throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault,
            NoSuchObjectFault, SystemFault{
        throw new Error("Unresolved compilation problems: \n\tThe method getInstance() from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method rmiToSoap(AuditHistoryList, CommentList) from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshalingException\n");
    }


    public  VersionInformationSoapList getVersionInformationList( String sessionId, String folderId )
             throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type VersionInformationSoapListMarshaler refers to the missing type SoapMarshaler\n");
    }


    /**
     * {@inheritDoc}
     */
    public void reindexObject(String sessionId, String objectId)
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public boolean isHostedMode( String sessionId )
            throws InvalidSessionFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public long getProjectDiskUsage(String sessionId, String projectId)
            throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }
    /**
     * {@inheritDoc}
     */
    public long getProjectQuota(String sessionId, String projectId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public void setProjectQuota(String sessionId, String projectId, long quota)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
        SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * {@inheritDoc}
     */
    public String getConfigurationValue(String sessionId, String keyValue)
            throws InvalidSessionFault, SystemFault {
        throw new Error("Unresolved compilation problem: \n");
    }
}

package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.LoginFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.RemoveOnlyProjectAdminFault;
import com.jalvinex.sf.soap43.fault.SearchQuerySyntaxFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.fault.VersionMismatchFault;
import com.jalvinex.sf.soap43.webservices.WebService;

import com.jalvinex.sf.soap43.types.SoapFilter;

/**
 * The class providing the implementation for webservice operations
 */

public class SourceForgeSoap extends WebService implements ISourceForgeSoap {


    /** Reference to the logger */
    private static Logger smLogger;

    /**
     * The class cannot be instantiated: construction always fails with the unresolved compilation problems.
     */
    public SourceForgeSoap() {
        super();
        throw new Error("Unresolved compilation problems: \n" +
                "\tThe import com.jalvinex.sf.soap43.types.SoapFilter cannot be resolved\n" +
                "\tThe type SourceForgeSoap must implement the inherited abstract method ISourceForgeSoap.getUserList(String, SoapFilter)\n" +
                "\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type ProjectMemberSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type FieldSoapDOMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tSoapFilter cannot be resolved to a type\n" +
                "\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type CommentSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type AssociationSoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method getInstance() from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshaler\n" +
                "\tThe method rmiToSoap(AuditHistoryList, CommentList) from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshalingException\n" +
                "\tThe method getInstance() from the type VersionInformationSoapListMarshaler refers to the missing type SoapMarshaler\n"
            );
    }

    /**
     * Return a string representing the server version
     * 
     * @param session         Session ID of the current session
     * @return String         String representing the server version
     * @throws InvalidSessionFault  Error raised if the sessionID is not valid
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getVersion(java.lang.String) */
    @Override
	public String getVersion(String session) throws InvalidSessionFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Return a string representing the API version
     * 
     * @return String         String representing the API server version
     * @see ISourceForgeSoap#getApiVersion
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getApiVersion() */
    @Override
	public String getApiVersion() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Utility API to change the timeout of the session
     *
     * @param session             Session ID of the current session
     * @throws InvalidSessionFault  Session-is-invalid error
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#keepAlive(java.lang.String) */
    @Override
	public void keepAlive(String session) throws InvalidSessionFault {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
    * Login to the system using the user name and password
    * 
    * @param username   User name
    * @param password   Password that is in cleartext
    * @return String    Session ID associated with the logged in user
    * @throws LoginFault           User name/Password is invalid
    * @throws SystemFault          System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#login(java.lang.String, java.lang.String) */
    @Override
	public String login(
        String       username,
        String       password
        ) throws LoginFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Login via a one-time token. The username plus the oneTimeToken are provided to authenticate.
     *
     * @param username
     * @param oneTimeToken
     * @return  sessionId
     * @throws LoginFault
     * @throws SystemFault
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#loginWithToken(java.lang.String, java.lang.String) */
    @Override
	public String loginWithToken(
        String username,
        String oneTimeToken
        ) throws LoginFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
    * Log off of the system
    *
    * @param username   User name
    * @param session    Session ID of the current session
    * @throws SystemFault          System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#logoff(java.lang.String, java.lang.String) */
    @Override
	public void logoff(
        String       username,
        String       session
        ) throws InvalidSessionFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Determines whether you have a given permission
     *
     * @param session            Session ID of the current session
     * @param projectId   the name of the project
     * @param operation   SOAP string representation of the operation to be check
     * @param objectId        Id of the object
     * @throws InvalidSessionFault   Session ID is invalid
     * @throws NoSuchObjectFault     Object pk does not exist
     * @throws IllegalArgumentFault  Operation is invalid
     * @throws SystemFault           System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#hasPermission(java.lang.String, java.lang.String, java.lang.String, java.lang.String) */
    @Override
	public boolean hasPermission (
        String session,
        String projectId,
        String operation,
        String objectId
    ) throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Get the list of projects for the entire system.
     *
     * @param session       Session ID of the current session
     * @return Project[]    Array of projects
     * @throws InvalidSessionFault  Session ID is invalid
     * @throws SystemFault          System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getProjectList(java.lang.String) */
    @Override
	public ProjectSoapList getProjectList(
         String session
    ) throws InvalidSessionFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * Get the list of projects the user has explicit access to. 
     *
     * @param session       Session ID of the current session
     * @return Project[]    Array of projects
     * @throws InvalidSessionFault  Session ID is invalid
     * @throws SystemFault          System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getUserProjectList(java.lang.String) */
    @Override
	public ProjectSoapList getUserProjectList(
         String session
    ) throws InvalidSessionFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * This method creates a project.
     *
     * Required parameter: name, title and description
     *
     * @param session                 Session ID of the current session
     * @param name                    Name of the new project
     * @param title                   Title of the new project
     * @param description             Description of the new project
     * @return Project                Information of the new project
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws IllegalArgumentFault   No field name/title/description was specified
     * @throws PermissionDeniedFault  The current user can't create project
     * @throws SystemFault            System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#createProject(java.lang.String, java.lang.String, java.lang.String, java.lang.String) */
    @Override
	public ProjectSoapDO createProject(
        String session,
        String name,
        String title,
        String description
    ) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, ObjectAlreadyExistsFault, IllegalArgumentFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * This method creates a project based on the supplied template
     *
     * Required parameter: name, title and description.
     *
     * @param session                 Session ID of the current session
     * @param templateId              Id of the project template to clone
     * @param name                    Name of the new project
     * @param title                   Title of the new project
     * @param description             Description of the new project
     * @return Project                Information of the new project
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws IllegalArgumentFault   No field name/title/description was specified
     * @throws PermissionDeniedFault  The current user can't create project
     * @throws SystemFault            System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#createProjectFromTemplate(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String) */
    @Override
	public ProjectSoapDO createProjectFromTemplate(
        String session,
        String templateId,
        String name,
        String title,
        String description
    ) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, ObjectAlreadyExistsFault, IllegalArgumentFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

   /**
    * Get list of project templates
    *
    * @param session        Session ID of the current session
    * @return Project[]     Array of projects
    * @throws InvalidSessionFault    Session ID is invalid
    * @throws SystemFault            System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#listTemplates(java.lang.String) */
    @Override
	public ProjectSoapList listTemplates(
        String session
    ) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, ObjectAlreadyExistsFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
    * find projects using a query string
    *
    * @param session                    Session ID of the current session
    * @param query                      Query string
    * @return Project[]     Array of projects
    * @throws InvalidSessionFault       Session ID is invalid
    * @throws SearchQuerySyntaxFault    Syntax error in the query string
    * @throws SystemFault               System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#findProjects(java.lang.String, java.lang.String) */
    @Override
	public ProjectSoapList findProjects(
        String       session,
        String       query
    ) throws InvalidSessionFault, SearchQuerySyntaxFault, SystemFault, IllegalArgumentFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
    * Get the information about a project
    *
    * @param session                    Session ID of the current session
    * @param projectId                  Project ID
    * @return Project        Information about the project
    * @throws InvalidSessionFault  Session ID is invalid
    * @throws NoSuchObjectFault    Object pk does not exist
    * @throws SystemFault          System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getProjectData(java.lang.String, java.lang.String) */
    @Override
	public ProjectSoapDO getProjectData(
        String       session,
        String       projectId
    ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectSoapDOMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
    * Get the list of the members of the project
    *
    * @param session                    Session ID of the current session
    * @param projectId                  Project ID
    * @return ProjectMember[]  Array of Project members
    * @throws InvalidSessionFault  Session ID is invalid
    * @throws NoSuchObjectFault    Project does not exist
    * @throws SystemFault          System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getProjectMemberList(java.lang.String, java.lang.String) */
    @Override
	public ProjectMemberSoapList getProjectMemberList (
        String       session,
        String       projectId
    ) throws InvalidSessionFault, PermissionDeniedFault,  NoSuchObjectFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type ProjectMemberSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * Adds the specified user to the project
     *
     * @param session   Session id
     * @param projectId keyword id of project
     * @param userName  user to add
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws PermissionDeniedFault  Permission to add the member is denied
     * @throws NoSuchObjectFault      Object pk does not exist
     * @throws SystemFault            System fault
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#addProjectMember(java.lang.String, java.lang.String, java.lang.String) */
    @Override
	public void addProjectMember(
        String session,
        String projectId,
        String userName
    ) throws InvalidSessionFault, PermissionDeniedFault,  NoSuchObjectFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }
    /**
     * Removes the specified member from the specified project
     *
     * @param session   Session id
     * @param projectId keyword id of project
     * @param userName  user to remove
     * @throws InvalidSessionFault          Session ID is invalid
     * @throws PermissionDeniedFault        Permission to removing user is denied
     * @throws NoSuchObjectFault            Object pk does not exist
     * @throws RemoveOnlyProjectAdminFault  Remove only project admin in project
     * @throws SystemFault                  System fault
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#removeProjectMember(java.lang.String, java.lang.String, java.lang.String) */
    @Override
	public void removeProjectMember(
        String session,
        String projectId,
        String userName
    ) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, RemoveOnlyProjectAdminFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

     /**
     * Get the custom fields associated with an object
     *
     * @param session   Session id
     * @param objectId  Id of the object
     * @return FieldSoapDO[] Array of field value holders
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws PermissionDeniedFault  Object has to be a top level parent
     * @throws NoSuchObjectFault      Object pk does not exist
     * @throws SystemFault            System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getCustomFields(java.lang.String, java.lang.String) */
    @Override
	public FieldSoapDO[] getCustomFields(
        String session,
        String objectId
    )
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type FieldSoapDOMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * Creates a user with the specified metadata.
     *
     * @param session             Session ID of the current session
     * @param username            Username of the user
     * @param email               Email of the user
     * @param fullName            Full name of the user
     * @param locale              Locale of the user
     * @param timezone            Timezone of the user
     * @param isSuperUser         Boolean indicating whether the user is a super user
     * @param isRestrictedUser    Boolean indicating whether the user is a restricted user
     * @param password            the password for the user
     * @return UserSoapDO               The user's meta data
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws IllegalArgumentFault   Obligatory metadata is not specified.
     * @throws PermissionDeniedFault  Creating user is not allowed
     * @throws SystemFault            System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#createUser(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, boolean, java.lang.String) */
    @Override
	public UserSoapDO createUser(
        String  session,
        String  username,
        String  email,
        String  fullName,
        String  locale,
        String  timezone,
        boolean isSuperUser,
        boolean isRestrictedUser,
        String  password
    ) throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, ObjectAlreadyExistsFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

   /**
    * Get the user meta data
    *
    * @param session                 Session ID of the current session
    * @param username                User name of the user
    * @return User                   The user's meta data
    * @throws InvalidSessionFault    Session ID is invalid
    * @throws IllegalArgumentFault   No user name is specified
    * @throws NoSuchObjectFault      Nonexistent user pk
    * @see ISourceForgeSoap#getUserData
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getUserData(java.lang.String, java.lang.String) */
    @Override
	public UserSoapDO getUserData(
        String session,
        String username
    ) throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
    * updating the user data
    *
    * @param session                 Session ID of the current session
    * @param userSoapDO               Updated User Data
    * @throws InvalidSessionFault    Session ID is invalid
    * @throws IllegalArgumentFault   No user name is specified
    * @throws NoSuchObjectFault      Nonexistent user pk
    * @throws PermissionDeniedFault  Permission to update the user is denied
    * @throws VersionMismatchFault   The object is out of sync
    * @see ISourceForgeSoap#setUserData
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#setUserData(java.lang.String, com.jalvinex.sf.soap43.webservices.sfmain.UserSoapDO) */
    @Override
	public void setUserData(
        String session,
        UserSoapDO userSoapDO
    ) throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, VersionMismatchFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type UserSoapDOMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
    * find user using a query string
    *
    * @param session                    Session ID of the current session
    * @param query                     Query string
    * @return Person[]                 Array of people
    * @throws InvalidSessionFault      Session ID is invalid
    * @throws SearchQuerySyntaxFault   Syntax error in the query string
    * @throws SystemFault              System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#findUsers(java.lang.String, java.lang.String) */
    @Override
	public UserSoapList findUsers(
        String       session,
        String       query
    ) throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * Gets the list of users using a filter.
     *
     * @param session                    Session ID of the current session
     * @param filter                    sfExpression filter
     * @return Person[]                 Array of people
     * @throws InvalidSessionFault      Session ID is invalid
     * @throws SearchQuerySyntaxFault   Syntax error in the query string
     * @throws SystemFault              System level exception
     */
	public UserSoapList getUserList(
        String session,
        SoapFilter filter
    )
            throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault, PermissionDeniedFault {

        throw new Error("Unresolved compilation problems: \n" +
				"\tSoapFilter cannot be resolved to a type\n" +
				"\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * Get the level of access to a project the user has.
     *
     * @param session                 Session ID of the current session
     * @param projectId              Id of the project
     * @return access level           Each project member has access levels.
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws PermissionDeniedFault  The current user does not have admin permission
     * @throws SystemFault            System level exception
     * @throws NoSuchObjectFault      The project does not exist
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getProjectAccessLevel(java.lang.String, java.lang.String) */
    @Override
	public int getProjectAccessLevel(
        String session,
        String projectId
    ) throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Updates the project's access level.
     *
     * @param session  Session ID of the current session
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#setProjectAccessLevel(java.lang.String, java.lang.String, int) */
    @Override
	public void setProjectAccessLevel(
        String session,
        String projectId,
        int newAccessLevel
    ) throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Get the comment list for an object using its pk
     *
     * @param session                      Session ID of the current session
     * @param objectPk                     PK of the object
     * @return Comment[]                   Array of comments
     * @throws InvalidSessionFault         Session ID is invalid
     * @throws PermissionDeniedFault       Permission to read the document is denied
     * @throws NoSuchObjectFault           Object pk does not exist
     * @throws SystemFault                 System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getCommentList(java.lang.String, java.lang.String) */
    @Override
	public CommentSoapList getCommentList(
        String session,
        String objectPk
    ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type CommentSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }


    /**
     * Create an association between the origin and target object.
     *
     * @param session                      Session ID of the current session
     * @param originPk                     Pk of the origin object
     * @param targetPk                     Pk of the target object
     * @param description                  Description of the association
     * @throws InvalidSessionFault         Session ID is invalid
     * @throws IllegalArgumentFault        No description is specified
     * @throws PermissionDeniedFault       Permission to write is denied
     * @throws NoSuchObjectFault           Object pk does not exist
     * @throws SystemFault                 System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#createAssociation(java.lang.String, java.lang.String, java.lang.String, java.lang.String) */
    @Override
	public void createAssociation(
        String session,
        String originPk,
        String targetPk,
        String description
    ) throws InvalidSessionFault, PermissionDeniedFault,  SystemFault, NoSuchObjectFault, IllegalArgumentFault {

        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Deletes an association between the origin and target object
     *
     * @param session                      Session ID of the current session
     * @param originPk                     Pk of the origin object
     * @param targetPk                     Pk of the target object
     * @throws InvalidSessionFault         Session ID is invalid
     * @throws PermissionDeniedFault       Permission to write is denied
     * @throws NoSuchObjectFault           Object pk does not exist
     * @throws SystemFault                 System level exception
     * @throws IllegalArgumentFault
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#deleteAssociation(java.lang.String, java.lang.String, java.lang.String) */
    @Override
	public void deleteAssociation(
        String session,
        String originPk,
        String targetPk
    ) throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault {

        throw new Error("Unresolved compilation problem: \n");
    }


    /**
    * Delete a project
    *
    * @param session                    Session ID of the current session
    * @param projectId                  Project ID
    * @throws InvalidSessionFault  Session ID is invalid
    * @throws PermissionDeniedFault Permission to update is denied
    * @throws NoSuchObjectFault    Object pk does not exist
    * @throws SystemFault          System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#deleteProject(java.lang.String, java.lang.String) */
    @Override
	public void deleteProject(
        String session,
        String projectId
    ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Get the associations for an object using its pk
     *
     * @param session                      Session ID of the current session
     * @param objectPk                     PK of the object
     * @return Association[]               Array of associations
     * @throws InvalidSessionFault         Session ID is invalid
     * @throws PermissionDeniedFault       Permission to read the document is denied
     * @throws NoSuchObjectFault           Object pk does not exist
     * @throws SystemFault                 System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getAssociationList(java.lang.String, java.lang.String) */
    @Override
	public AssociationSoapList getAssociationList(
        String session,
        String objectPk
    ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type AssociationSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
    * Get the history of an object using its pk: audit, comments and associations.
    *
    * @param session                    Session ID of the current session
    * @param objectPk                   PK of the object
    * @return objectPk[]                Array of audit record
    * @throws InvalidSessionFault       Session ID is invalid
    * @throws PermissionDeniedFault Permission to update is denied
    * @throws NoSuchObjectFault         Object pk does not exist
    * @throws SystemFault               System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getAuditHistoryList(java.lang.String, java.lang.String) */
    @Override
	public AuditHistorySoapList getAuditHistoryList(
        String session,
        String objectPk
    ) throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, NoSuchObjectFault, SystemFault {

        throw new Error("Unresolved compilation problems: \n" +
				"	The method getInstance() from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshaler\n" +
				"	The method rmiToSoap(AuditHistoryList, CommentList) from the type AuditHistorySoapListMarshaler refers to the missing type SoapMarshalingException\n"

			);
    }

    /**
    * Gets the complete history for all the versions for a file
    *
    * @param session                    Session ID of the current session
    * @param objectPk                   PK of the folder
    * @return Version Information       Array of Version Information
    * @throws InvalidSessionFault       Session ID is invalid
    * @throws PermissionDeniedFault     Permission to update is denied
    * @throws NoSuchObjectFault         Object pk does not exist
    * @throws SystemFault               System level exception
    */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getVersionInformationList(java.lang.String, java.lang.String) */
    @Override
	public VersionInformationSoapList getVersionInformationList(
        String session,
        String objectPk
    ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n" +
				"	The method getInstance() from the type VersionInformationSoapListMarshaler refers to the missing type SoapMarshaler\n"

			);
    }

    /**
     * This method forces the hosted system to reindex the search engine for the given object.
     *
     * @param session          Session ID of the current session
     * @param objectPk         Pk of the object
     * @throws InvalidSessionFault      Session ID is invalid
     * @throws PermissionDeniedFault    Permission to update is denied
     * @throws NoSuchObjectFault        Object pk does not exist
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#reindexObject(java.lang.String, java.lang.String) */
    @Override
	public void reindexObject(
        String session,
        String objectPk
    ) throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault {

        throw new Error("Unresolved compilation problem: \n");
    }

     /**
     * Returns true if the mode is hosted
     *
     * @param session          Session ID of the current session
     * @return boolean
     * @throws InvalidSessionFault      Session ID is invalid
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#isHostedMode(java.lang.String) */
    @Override
	public boolean isHostedMode(
        String session
    ) throws InvalidSessionFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the overall disk usage of the files the project, in bytes.
     *
     * @param session                 Session ID of the current session
     * @param projectId               Id of the project
     * @return disk usage in bytes
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws PermissionDeniedFault  The current user does not have admin permission
     * @throws SystemFault            System level exception
     * @throws NoSuchObjectFault      The project does not exist
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getProjectDiskUsage(java.lang.String, java.lang.String) */
    @Override
	public long getProjectDiskUsage(
        String session,
        String projectId
    ) throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns the quota of a project, in bytes.
     * 
     * @param session                 Session ID of the current session
     * @param projectId               Project PK 
     * @return quota, in bytes
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws PermissionDeniedFault  The current user does not have admin permission
     * @throws NoSuchObjectFault      No such project exists.
     * @throws SystemFault            System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#getProjectQuota(java.lang.String, java.lang.String) */
    @Override
	public long getProjectQuota(
        String session,
        String projectId
    ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Sets a project's quota, measured in bytes.
     *  
     * @param session                 Session ID of the current session
     * @param projectId               Project PK 
     * @param quotaInBytes            Total disk usage allowed, in bytes.
     * @throws InvalidSessionFault    Session ID is invalid
     * @throws PermissionDeniedFault  The current user does not have admin permission
     * @throws NoSuchObjectFault      No such project exists.
     * @throws SystemFault            System level exception
     */
    /** @see com.jalvinex.sf.soap43.webservices.sfmain.ISourceForgeSoap#setProjectQuota(java.lang.String, java.lang.String, long) */
    @Override
	public void setProjectQuota(
        String session, 
        String projectId, 
        long quotaInBytes
    ) throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {

        throw new Error("Unresolved compilation problem: \n");
    }

}

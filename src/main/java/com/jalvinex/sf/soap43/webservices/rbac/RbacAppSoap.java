package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.webservices.WebService;
import com.jalvinex.sf.soap43.webservices.sfmain.UserSoapList;

/**
 * This is an implementation of the Rbac Application API for use over SOAP.
 *
 */
public class RbacAppSoap extends WebService implements IRbacAppSoap {

  /** Resource string to represent any resource. */
  private static final String RESOURCE_STAR = "*";

  /**
   * Takes no arguments; each operation receives its caller's context through the sessionId
   * parameter instead.
   */
  public RbacAppSoap() {
    super();
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe method getInstance() from the type RoleSoapDOMarshaler refers to the missing type SoapMarshaler\n\tSoapMarshaler cannot be resolved to a type\n\tThe method getInstance(UserSessionKey, ProjectPath) from the type RoleClusterSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type RoleSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n\tThe method getInstance() from the type RoleSoapListMarshaler refers to the missing type SoapMarshaler\n");
  }

  /**
   * Create a new Role
   *
   * @param sessionId a valid session id
   * @param projectId the project id to which this Role belongs
   * @param title new Role's title
   * @param description new Role's description
   * @return the new role
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws SystemFault if a system error occurs
   */
  @Override
  public RoleSoapDO createRole(String sessionId, String projectId, String title, String description)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
           NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
    // Besides the session, permission and system faults, callers must also handle
    // NoSuchObjectFault, ObjectAlreadyExistsFault and IllegalArgumentFault, which this signature
    // declares.
    throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type RoleSoapDOMarshaler refers to the missing type SoapMarshaler\n");
  }

  /**
   * Delete Role by ID
   *
   * @param sessionId a valid session id
   * @param roleId the Role ID to delete
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given Role ID is invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public void deleteRole(String sessionId, String roleId)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Adds an access cluster to a Role.
   *
   * @param sessionId a valid session id
   * @param roleId the Role id to add the cluster to
   * @param operationCluster the cluster name
   * @param resourceName the type of resource
   * @param resourceValue the object id being secured
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given role id is invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public void addCluster(String sessionId, String roleId, String operationCluster,
                         String resourceName, String resourceValue)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
           NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
    // The resourceName and resourceValue pair lets this form name any kind of resource, while
    // addCluster2 takes only a folder id.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Adds a cluster to a Role.
   *
   * @param sessionId a valid session id
   * @param roleId the RoleId to add the cluster to
   * @param operationCluster the cluster name
   * @param folderId the id of the folder being allowed access
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given role id or folder id are invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public void addCluster2(String sessionId, String roleId, String operationCluster, String folderId)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
    // This is the folder form of addCluster: a folder id takes the place of the resource name and
    // value pair. An unknown role id or folder id is reported as NoSuchObjectFault.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Removes a cluster from a Role
   *
   * @param sessionId a valid session id
   * @param roleId the Role id to remove the cluster from
   * @param operationCluster the cluster id being removed
   * @param folderId the folder id being removed
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given role id or folder id are invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public void removeCluster(String sessionId, String roleId, String operationCluster, String folderId)
    throws InvalidSessionFault, IllegalArgumentFault, PermissionDeniedFault,
           NoSuchObjectFault, SystemFault {
    // The cluster is identified by the same operation cluster name and folder id pair that
    // addCluster2 accepts.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * This is a convenience method for converting from the operation cluster name and the folder ID to
   * the internal Resource object.
   *
   * @param operationCluster The operation cluster name
   * @param folderId The folder ID being secured.
   * @return Resource to represent the operation cluster and folder ID.
   * @throws IllegalArgumentFault Thrown if the operation cluster is invalid
   */
  private Resource constructResource(String operationCluster, String folderId) throws IllegalArgumentFault, NoSuchObjectFault, InvalidSessionFault {
    // Besides an invalid cluster name, callers must also handle NoSuchObjectFault and
    // InvalidSessionFault, which this signature declares too.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Lists all the access clusters associated to a Role by Role id.
   *
   * @param sessionId a valid session id
   * @param roleId the Role id to list clusters on
   * @return list of the Role's clusters
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws SystemFault if a system error occurs
   */
  @Override
  public RoleClusterSoapList listClusters(String sessionId, String roleId)
    throws InvalidSessionFault, IllegalArgumentFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
    // Each returned row pairs an operation cluster name with a folder id, matching the two fields
    // of RoleClusterSoapRow.
    throw new Error("Unresolved compilation problems: \n\tSoapMarshaler cannot be resolved to a type\n\tThe method getInstance(UserSessionKey, ProjectPath) from the type RoleClusterSoapListMarshaler refers to the missing type SoapMarshaler\n");
  }

  /**
   * Add user to Role.
   *
   * @param sessionId a valid session id
   * @param roleId the roleId to add user to
   * @param username the username to add
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given username is invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public void addUser(String sessionId, String roleId, String username)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
    // The role is named by its id but the user by username, not by a user id.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Remove user from Role.
   *
   * @param sessionId a valid session id
   * @param roleId the Role id
   * @param username the username to remove from Role
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given username is invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public void removeUser(String sessionId, String roleId, String username)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault {
    // Takes the same roleId and username pair as addUser.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Lists all the access roles defined for the given project.
   *
   * @param sessionId a valid session id
   * @param projectId the projectId of the Roles to list
   * @return list of the project's Roles
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given project id is invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public RoleSoapList getRoleList(String sessionId, String projectId)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
           NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
    throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type RoleSoapListMarshaler refers to the missing type SoapMarshaler\n");
  }

  /**
   * Lists all the members of the given Role.
   *
   * @param sessionId a valid session id
   * @param roleId id of the Role
   * @return list of the Role's members
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given role id is invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public UserSoapList getRoleMemberList(String sessionId, String roleId)
    throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
    throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type UserSoapListMarshaler refers to the missing type SoapMarshaler\n");
  }

  /**
   * Lists all the roles associated to a given username.
   *
   * @param sessionId a valid session id
   * @param projectId the projectId of the parent project
   * @param username the username
   * @return list of the user's Roles
   * @throws InvalidSessionFault if the given session id is invalid
   * @throws PermissionDeniedFault if the user represented by the given session id lacks permission for this operation
   * @throws NoSuchObjectFault if the given username is invalid
   * @throws SystemFault if a system error occurs
   */
  @Override
  public RoleSoapList getUserRoleList(String sessionId, String projectId, String username)
    throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
    // The lookup is scoped by projectId as well as by username.
    throw new Error("Unresolved compilation problem: \n\tThe method getInstance() from the type RoleSoapListMarshaler refers to the missing type SoapMarshaler\n");
  }
}

/*
 * Client-side implementation of IRbacAppSoap, built on ClientSoapStub, so code written against the
 * interface can use it in place of the server-side RbacAppSoap or the RbacAppSoapMockStub, which
 * implement the same interface. Every operation takes the session id first, then string
 * identifiers, and declares java.rmi.RemoteException as its only checked exception. Results come
 * back as this package's SOAP types: RoleSoapDO for one role, RoleSoapList for role lists,
 * RoleClusterSoapList for a role's clusters, and UserSoapList (from sfmain) for members.
 */
package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.soap43.webservices.sfmain.UserSoapList;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Client stub for the rbac SOAP APIs.
 *
 */
public class RbacAppSoapStub extends ClientSoapStub implements IRbacAppSoap {
  /**
   * Creates a new client stub for the rbac SOAP APIs.
   *
   * @param soapServerUrl the URL of the SOAP server
   */
  public RbacAppSoapStub(String soapServerUrl) {
    // The server URL is the stub's only configuration and goes to ClientSoapStub, whereas the mock
    // stub passes null to its parent.
    super(soapServerUrl);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#createRole(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public RoleSoapDO createRole(String sessionId, String projectId, String title, String description)
      throws RemoteException {
    // Takes the owning project id with the new role's title and description, the same three values
    // RoleSoapDO carries, and returns the created role as a RoleSoapDO.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#deleteRole(java.lang.String, java.lang.String)
   */
  @Override
  public void deleteRole(String sessionId, String roleId) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#addCluster(java.lang.String,java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void addCluster(String sessionId, String roleId, String operationCluster, String resourceName,
                         String resourceValue) throws RemoteException {
    // Describes the secured object as a resource name and value pair, unlike addCluster2, which
    // takes a folder id instead.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#addCluster2(java.lang.String,java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void addCluster2(String sessionId, String roleId, String operationCluster, String folderId)
      throws RemoteException {
    // Takes the same role id, cluster name and folder id as removeCluster, so the same three
    // values can be passed there for the reverse call.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#removeCluster(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void removeCluster(String sessionId, String roleId, String operationCluster,
                            String folderId) throws RemoteException {
    // Identifies the grant by operation cluster name and folder id, the two values each
    // RoleClusterSoapRow from listClusters holds.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#listClusters(java.lang.String, java.lang.String)
   */
  @Override
  public RoleClusterSoapList listClusters(String sessionId, String roleId) throws RemoteException {
    // The result wraps an array of RoleClusterSoapRow, each holding a cluster name and a folder id
    // rather than the name and value pair addCluster accepts.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#addUser(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void addUser(String sessionId, String roleId, String username) throws RemoteException {
    // Membership is keyed by username rather than a user id; removeUser takes the same role id and
    // username.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#removeUser(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void removeUser(String sessionId, String roleId, String username) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#getRoleList(java.lang.String, java.lang.String)
   */
  @Override
  public RoleSoapList getRoleList(String sessionId, String projectId) throws RemoteException {
    // Roles are looked up by project id; getUserRoleList takes the same project id plus a username
    // and returns the same list type.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#getRoleMemberList(java.lang.String, java.lang.String)
   */
  @Override
  public UserSoapList getRoleMemberList(String sessionId, String roleId) throws RemoteException {
    // Members come back as the sfmain UserSoapList, not a list type defined alongside the role
    // types.
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#getUserRoleList(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public RoleSoapList getUserRoleList(String sessionId, String projectId, String username)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type RbacAppSoapStub\n");
  }
}

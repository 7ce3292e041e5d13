package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;
import com.jalvinex.sf.soap43.webservices.sfmain.UserSoapList;

import java.rmi.RemoteException;

/**
 * Mock stub for the rbac SOAP APIs.
 *
 */
public class RbacAppSoapMockStub extends ClientSoapMockStub implements IRbacAppSoap {
  /**
   * Creates a new mock stub for the rbac SOAP APIs.
   *
   * @param soapServerUrl the URL of the SOAP server
   */
  public RbacAppSoapMockStub(String soapServerUrl) {
    // The superclass receives null, and soapServerUrl is not passed on.
    super(null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type RbacAppSoapMockStub is inconsistent\n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param projectId expected projectId parameter
   * @param title expected title parameter
   * @param description expected description parameter
   * @param returnValue expected result
   */
  public void prepareCreateRole(String sessionId, String projectId, String title, String description,
                                Object returnValue) {
    // Only a return value can be prepared for createRole. Unlike deleteRole, there is no overload
    // that takes an exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#createRole(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public RoleSoapDO createRole(String sessionId, String projectId, String title, String description)
                              throws RemoteException {
    // Declares only RemoteException, like the client stub, not the individual faults of the
    // server.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   */
  public void prepareDeleteRole(String sessionId, String roleId) {
    // deleteRole returns nothing, so this form prepares only the expected arguments.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method exception.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param exception expected exception
   */
  public void prepareDeleteRole(String sessionId, String roleId, Exception exception) {
    // Use this overload to make the matching deleteRole call fail with the given exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#deleteRole(java.lang.String, java.lang.String)
   */
  @Override
  public void deleteRole(String sessionId, String roleId) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param operationCluster expected operationCluster parameter
   * @param resourceName expected resourceName parameter
   * @param resourceValue expected resourceValue parameter
   */
  public void prepareAddCluster(String sessionId, String roleId, String operationCluster, String resourceName,
                                String resourceValue) {
    // addCluster returns nothing, so this form prepares only the expected arguments.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method exception.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param operationCluster expected operationCluster parameter
   * @param resourceName expected resourceName parameter
   * @param resourceValue expected resourceValue parameter
   * @param exception expected exception
   */
  public void prepareAddCluster(String sessionId, String roleId, String operationCluster, String resourceName,
                                String resourceValue, Exception exception) {
    // Use this overload to make the matching addCluster call fail with the given exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#addCluster(java.lang.String,java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void addCluster(String sessionId, String roleId, String operationCluster, String resourceName,
                         String resourceValue) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param operationCluster expected operationCluster parameter
   * @param folderId expected folderId parameter
   */
  public void prepareAddCluster2(String sessionId, String roleId, String operationCluster, String folderId) {
    // addCluster2 returns nothing, so this form prepares only the expected arguments.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method exception.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param operationCluster expected operationCluster parameter
   * @param folderId expected folderId parameter
   * @param exception expected exception
   */
  public void prepareAddCluster2(String sessionId, String roleId, String operationCluster, String folderId,
                                 Exception exception) {
    // Use this overload to make the matching addCluster2 call fail with the given exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#addCluster2(java.lang.String,java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void addCluster2(String sessionId, String roleId, String operationCluster, String folderId)
      throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param operationCluster expected operationCluster parameter
   * @param folderId expected folderId parameter
   */
  public void prepareRemoveCluster(String sessionId, String roleId, String operationCluster, String folderId) {
    // removeCluster returns nothing, so this form prepares only the expected arguments.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method exception.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param operationCluster expected operationCluster parameter
   * @param folderId expected folderId parameter
   * @param exception expected exception
   */
  public void prepareRemoveCluster(String sessionId, String roleId, String operationCluster, String folderId,
                                   Exception exception) {
    // Use this overload to make the matching removeCluster call fail with the given exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#removeCluster(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void removeCluster(String sessionId, String roleId, String operationCluster, String folderId)
      throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param operationCluster expected operationCluster parameter
   * @param folderId expected folderId parameter
   * @param returnValue expected result
   */
  public void prepareConstructResource(String operationCluster, String folderId, Object returnValue) {
    // constructResource takes no session id, so its expectation is only the cluster name and
    // folder id. returnValue is typed Object, so the compiler does not check it against Resource.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Mock of the resource construction for an operation cluster and folder id.
   */
  public Resource constructResource(String operationCluster, String folderId)
    throws RemoteException {
    // This method is public here, while RbacAppSoap keeps its own constructResource private.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param returnValue expected result
   */
  public void prepareListClusters(String sessionId, String roleId, Object returnValue) {
    // returnValue is typed Object, so the compiler does not check it against RoleClusterSoapList.
    // There is no overload that takes an exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#listClusters(java.lang.String, java.lang.String)
   */
  @Override
  public RoleClusterSoapList listClusters(String sessionId, String roleId) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param username expected username parameter
   */
  public void prepareAddUser(String sessionId, String roleId, String username) {
    // addUser returns nothing, so this form prepares only the expected arguments.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method exception.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param username expected username parameter
   * @param exception expected exception
   */
  public void prepareAddUser(String sessionId, String roleId, String username, Exception exception) {
    // Use this overload to make the matching addUser call fail with the given exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#addUser(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void addUser(String sessionId, String roleId, String username) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param username expected username parameter
   */
  public void prepareRemoveUser(String sessionId, String roleId, String username) {
    // removeUser returns nothing, so this form prepares only the expected arguments.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method exception.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param username expected username parameter
   * @param exception expected exception
   */
  public void prepareRemoveUser(String sessionId, String roleId, String username,
                                Exception exception) {
    // Use this overload to make the matching removeUser call fail with the given exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#removeUser(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public void removeUser(String sessionId, String roleId, String username) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param projectId expected projectId parameter
   * @param returnValue expected result
   */
  public void prepareGetRoleList(String sessionId, String projectId, Object returnValue) {
    // returnValue is typed Object, so the compiler does not check it against RoleSoapList. There
    // is no overload that takes an exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#getRoleList(java.lang.String, java.lang.String)
   */
  @Override
  public RoleSoapList getRoleList(String sessionId, String projectId) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param roleId expected roleId parameter
   * @param returnValue expected result
   */
  public void prepareGetRoleMemberList(String sessionId, String roleId, Object returnValue) {
    // returnValue is typed Object, so the compiler does not check it against UserSoapList. There
    // is no overload that takes an exception.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#getRoleMemberList(java.lang.String, java.lang.String)
   */
  @Override
  public UserSoapList getRoleMemberList(String sessionId, String roleId) throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Prepare a mock method result.
   *
   * @param sessionId expected sessionId parameter
   * @param projectId expected projectId parameter
   * @param username expected username parameter
   * @param returnValue expected result
   */
  public void prepareGetUserRoleList(String sessionId, String projectId, String username,
                                     Object returnValue) {
    // returnValue is typed Object, so the compiler does not check it against RoleSoapList. The
    // expectation includes projectId as well as username.
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * @see com.jalvinex.sf.soap43.webservices.rbac.IRbacAppSoap#getUserRoleList(java.lang.String, java.lang.String, java.lang.String)
   */
  @Override
  public RoleSoapList getUserRoleList(String sessionId, String projectId, String username)
    throws RemoteException {
    throw new Error("Unresolved compilation problem: \n");
  }
}

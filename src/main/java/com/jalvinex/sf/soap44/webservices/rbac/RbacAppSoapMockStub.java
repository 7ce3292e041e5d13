/*
 * Implements the RBAC SOAP interface as a mock for tests. Each operation has prepare methods that
 * use inherited setters to set the method name, the input arguments and either a return value or
 * an exception on the mock. The operation itself only packs its arguments into an Object array, in
 * declaration order, passes it to executeMethod and casts the result to the declared SOAP type.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.soap44.marshaling.RbacAppSoapMarshaler;
import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;
import com.jalvinex.sf.soap44.webservices.sfmain.GroupSoapList;
import com.jalvinex.sf.soap44.webservices.sfmain.UserSoapList;

import java.rmi.RemoteException;

/**
 * Mock stub for IRbacAppSoap interface.
 */
public class RbacAppSoapMockStub extends ClientSoapMockStub implements IRbacAppSoap {

    /**
     * Constructs an instance of stub.
     */
    public RbacAppSoapMockStub(String soapServerUrl) {
        // The inherited mock is built around the site-wide RbacAppSoapMarshaler instance.
        super(RbacAppSoapMarshaler.getInstanceSite());
    }

    /**
     * The return value is typed Object and is cast only in createRole, so a value that is not a
     * RoleSoapDO is accepted here and fails there with ClassCastException.
     */
    public void prepareCreateRole(String sessionId, String projectId, String title, String description, Object returnValue) {
        setQualifiedMethodName("createRole");
        setInputArguments(sessionId, projectId, title, description);
        setReturnValue(returnValue);
    }

    @Override
    public RoleSoapDO createRole(String sessionId, String projectId, String title, String description)
            throws RemoteException {
        // The array lists sessionId, projectId, title and description, the same order
        // prepareCreateRole gives to setInputArguments.
        return (RoleSoapDO) executeMethod(new Object[]{sessionId, projectId, title, description});
    }

    /**
     * Void operations have two prepare forms: this one sets neither a return value nor an
     * exception, and the overload below also passes an exception to setThrows.
     */
    public void prepareDeleteRole(String sessionId, String roleId) {
        setQualifiedMethodName("deleteRole");
        setInputArguments(sessionId, roleId);
    }

    public void prepareDeleteRole(String sessionId, String roleId, Exception exception) {
        setQualifiedMethodName("deleteRole");
        setInputArguments(sessionId, roleId);
        setThrows(exception);
    }

    @Override
    public void deleteRole(String sessionId, String roleId) throws RemoteException {
        // The result of executeMethod is discarded in void operations.
        executeMethod(new Object[]{sessionId, roleId});
    }

    public void prepareAddCluster(String sessionId, String roleId, String operationCluster, String folderId) {
        setQualifiedMethodName("addCluster");
        setInputArguments(sessionId, roleId, operationCluster, folderId);
    }

    public void prepareAddCluster(String sessionId, String roleId, String operationCluster, String folderId, Exception exception) {
        setQualifiedMethodName("addCluster");
        setInputArguments(sessionId, roleId, operationCluster, folderId);
        setThrows(exception);
    }

    @Override
    public void addCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws RemoteException {
        executeMethod(new Object[]{sessionId, roleId, operationCluster, folderId});
    }

    public void prepareRemoveCluster(String sessionId, String roleId, String operationCluster, String folderId) {
        setQualifiedMethodName("removeCluster");
        setInputArguments(sessionId, roleId, operationCluster, folderId);
    }

    public void prepareRemoveCluster(String sessionId, String roleId, String operationCluster, String folderId, Exception exception) {
        setQualifiedMethodName("removeCluster");
        setInputArguments(sessionId, roleId, operationCluster, folderId);
        setThrows(exception);
    }

    @Override
    public void removeCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws RemoteException {
        executeMethod(new Object[]{sessionId, roleId, operationCluster, folderId});
    }

    /**
     * Its return value is cast to Resource in constructResource, so any other type fails there.
     */
    public void prepareConstructResource(String operationCluster, String folderId, Object returnValue) {
        setQualifiedMethodName("constructResource");
        setInputArguments(operationCluster, folderId);
        setReturnValue(returnValue);
    }

    public Resource constructResource(String operationCluster, String folderId)
            throws RemoteException {
        return (Resource) executeMethod(new Object[]{operationCluster, folderId});
    }

    /**
     * Query operations have only a return-value form of prepare; none of them has an overload that
     * sets an exception.
     */
    public void prepareListClusters(String sessionId, String roleId, Object returnValue) {
        setQualifiedMethodName("listClusters");
        setInputArguments(sessionId, roleId);
        setReturnValue(returnValue);
    }

    @Override
    public RoleClusterSoapList listClusters(String sessionId, String roleId) throws RemoteException {
        // A prepared value that is not a RoleClusterSoapList fails this cast; null passes through.
        return (RoleClusterSoapList) executeMethod(new Object[]{sessionId, roleId});
    }

    public void prepareAddUser(String sessionId, String roleId, String username) {
        setQualifiedMethodName("addUser");
        setInputArguments(sessionId, roleId, username);
    }

    public void prepareAddUser(String sessionId, String roleId, String username, Exception exception) {
        setQualifiedMethodName("addUser");
        setInputArguments(sessionId, roleId, username);
        setThrows(exception);
    }

    @Override
    public void addUser(String sessionId, String roleId, String username) throws RemoteException {
        // The array holds sessionId, roleId and username, the same order prepareAddUser records.
        executeMethod(new Object[]{sessionId, roleId, username});
    }

    public void prepareRemoveUser(String sessionId, String roleId, String username) {
        setQualifiedMethodName("removeUser");
        setInputArguments(sessionId, roleId, username);
    }

    public void prepareRemoveUser(String sessionId, String roleId, String username, Exception exception) {
        setQualifiedMethodName("removeUser");
        setInputArguments(sessionId, roleId, username);
        setThrows(exception);
    }

    @Override
    public void removeUser(String sessionId, String roleId, String username) throws RemoteException {
        executeMethod(new Object[]{sessionId, roleId, username});
    }

    /**
     * Group operations record the group id before the role id, the same order as the interface
     * signature.
     */
    public void prepareAddGroup(String sessionId, String groupId, String roleId, String projectId) {
        setQualifiedMethodName("addGroup");
        setInputArguments(sessionId, groupId, roleId, projectId);
    }

    public void prepareAddGroup(String sessionId, String groupId, String roleId, String projectId, Exception exception) {
        setQualifiedMethodName("addGroup");
        setInputArguments(sessionId, groupId, roleId, projectId);
        setThrows(exception);
    }

    @Override
    public void addGroup(String sessionId, String groupId, String roleId, String projectId) throws RemoteException {
        // The packed order is sessionId, groupId, roleId, projectId, matching what prepareAddGroup
        // records.
        executeMethod(new Object[]{sessionId, groupId, roleId, projectId});
    }

    public void prepareRemoveGroup(String sessionId, String groupId, String roleId, String projectId) {
        setQualifiedMethodName("removeGroup");
        setInputArguments(sessionId, groupId, roleId, projectId);
    }

    public void prepareRemoveGroup(String sessionId, String groupId, String roleId, String projectId, Exception exception) {
        setQualifiedMethodName("removeGroup");
        setInputArguments(sessionId, groupId, roleId, projectId);
        setThrows(exception);
    }

    @Override
    public void removeGroup(String sessionId, String groupId, String roleId, String projectId) throws RemoteException {
        executeMethod(new Object[]{sessionId, groupId, roleId, projectId});
    }

    public void prepareGetRoleList(String sessionId, String projectId, Object returnValue) {
        setQualifiedMethodName("getRoleList");
        setInputArguments(sessionId, projectId);
        setReturnValue(returnValue);
    }

    @Override
    public RoleSoapList getRoleList(String sessionId, String projectId) throws RemoteException {
        // The prepared value must be a RoleSoapList or null for this cast to succeed; the same
        // holds for getUserRoleList and getGroupRoleList.
        return (RoleSoapList) executeMethod(new Object[]{sessionId, projectId});
    }

    public void prepareGetRoleMemberList(String sessionId, String roleId, Object returnValue) {
        setQualifiedMethodName("getRoleMemberList");
        setInputArguments(sessionId, roleId);
        setReturnValue(returnValue);
    }

    @Override
    public UserSoapList getRoleMemberList(String sessionId, String roleId) throws RemoteException {
        return (UserSoapList) executeMethod(new Object[]{sessionId, roleId});
    }

    public void prepareGetUserRoleList(String sessionId, String projectId, String username, Object returnValue) {
        setQualifiedMethodName("getUserRoleList");
        setInputArguments(sessionId, projectId, username);
        setReturnValue(returnValue);
    }

    @Override
    public RoleSoapList getUserRoleList(String sessionId, String projectId, String username) throws RemoteException {
        return (RoleSoapList) executeMethod(new Object[]{sessionId, projectId, username});
    }

    /**
     * Records sessionId, groupId and projectId, the same order that getGroupRoleList passes to
     * executeMethod.
     */
    public void prepareGetGroupRoleList(String sessionId, String groupId, String projectId, Object returnValue) {
        setQualifiedMethodName("getGroupRoleList");
        setInputArguments(sessionId, groupId, projectId);
        setReturnValue(returnValue);
    }

    @Override
    public RoleSoapList getGroupRoleList(String sessionId, String groupId, String projectId) throws RemoteException {
        return (RoleSoapList) executeMethod(new Object[]{sessionId, groupId, projectId});
    }

    public void prepareGetRoleGroupList(String sessionId, String roleId, Object returnValue) {
        setQualifiedMethodName("getRoleGroupList");
        setInputArguments(sessionId, roleId);
        setReturnValue(returnValue);
    }

    @Override
    public GroupSoapList getRoleGroupList(String sessionId, String roleId) throws RemoteException {
        // The prepared value is cast to GroupSoapList, the sfmain type.
        return (GroupSoapList) executeMethod(new Object[]{sessionId, roleId});
    }

    public void prepareListGroupRolesByProject(String sessionId, String projectId, Object returnValue) {
        setQualifiedMethodName("listGroupRolesByProject");
        setInputArguments(sessionId, projectId);
        setReturnValue(returnValue);
    }

    @Override
    public RoleGroupSoapList listGroupRolesByProject(String sessionId, String projectId) throws RemoteException {
        // The prepared value must be a RoleGroupSoapList or null.
        return (RoleGroupSoapList) executeMethod(new Object[]{sessionId, projectId});
    }

    public void prepareGetRoleGroupUsers(String sessionId, String projectId, String roleId, Object returnValue) {
        setQualifiedMethodName("getRoleGroupUsers");
        setInputArguments(sessionId, projectId, roleId);
        setReturnValue(returnValue);
    }

    @Override
    public UserSoapList getRoleGroupUsers(String sessionId, String projectId, String roleId) throws RemoteException {
        // The prepared value is cast to UserSoapList, the same type getRoleMemberList returns.
        return (UserSoapList) executeMethod(new Object[]{sessionId, projectId, roleId});

    }
}

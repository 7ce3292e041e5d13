/*
 * Gives a client a typed view of the server's role-based access operations: creating and deleting
 * roles, attaching operation clusters, users and groups to roles, and listing roles and members.
 * Each method packs its arguments into an Object array and passes it to invoke on the call that
 * the inherited getServiceCall returns for an operation name. Methods with a result cast it to the
 * declared list or object type. The server URL given to the constructor is the only state the stub
 * sets.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import com.jalvinex.sf.soap44.webservices.sfmain.GroupSoapList;
import com.jalvinex.sf.soap44.webservices.sfmain.UserSoapList;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * Client-side implementation of SOAP interface.
 */
public class RbacAppSoapStub extends ClientSoapStub implements IRbacAppSoap {

    /**
     * Only the URL is stored. Each method names its operation when it calls getServiceCall.
     */
    public RbacAppSoapStub(String soapServerUrl) {

        // The URL goes to the setter inherited from ClientSoapStub, which every method reaches
        // through getServiceCall.
        setServerUrl(soapServerUrl);

    }

    /**
     * @see IRbacAppSoap#createRole
     */
    @Override
    public RoleSoapDO createRole(String sessionId, String projectId, String title, String description)
            throws RemoteException {

        // The operation name and argument order must match the server's prepareMethod registration
        // for createRole. The cast fails with ClassCastException if the response is of another
        // type.
        return (RoleSoapDO) getServiceCall("createRole").
                invoke(new Object[]{sessionId, projectId, title, description});
    }

    /**
     * @see IRbacAppSoap#deleteRole
     */
    @Override
    public void deleteRole(String sessionId, String roleId)
            throws RemoteException {

        // Void operations ignore whatever invoke returns.
        getServiceCall("deleteRole").
                invoke(new Object[]{sessionId, roleId});
    }

    /**
     * @see IRbacAppSoap#addCluster
     */
    @Override
    public void addCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws RemoteException {

        // The role comes before the cluster and folder, the same four arguments in the same order
        // that removeCluster sends.
        getServiceCall("addCluster").
                invoke(new Object[]{sessionId, roleId, operationCluster, folderId});
    }

    /**
     * @see IRbacAppSoap#removeCluster
     */
    @Override
    public void removeCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws RemoteException {

        // The arguments are identical to addCluster, so a caller can pass the same role, cluster
        // and folder values to both.
        getServiceCall("removeCluster").
                invoke(new Object[]{sessionId, roleId, operationCluster, folderId});
    }

    /**
     * @see IRbacAppSoap#listClusters
     */
    @Override
    public RoleClusterSoapList listClusters(String sessionId, String roleId)
            throws RemoteException {

        // Only the session and role are sent, and no folder filter is passed, so the result covers
        // the role as the server reports it.
        return (RoleClusterSoapList) getServiceCall("listClusters").
                invoke(new Object[]{sessionId, roleId});
    }

    /**
     * @see IRbacAppSoap#addUser
     */
    @Override
    public void addUser(String sessionId, String roleId, String username)
            throws RemoteException {

        // The user is named by username rather than by an id, unlike the role, which is passed by
        // id.
        getServiceCall("addUser").
                invoke(new Object[]{sessionId, roleId, username});
    }

    /**
     * @see IRbacAppSoap#removeUser
     */
    @Override
    public void removeUser(String sessionId, String roleId, String username)
            throws RemoteException {

        // The same three arguments in the same order as addUser.
        getServiceCall("removeUser").
                invoke(new Object[]{sessionId, roleId, username});
    }

    /**
     * @see IRbacAppSoap#addGroup
     */
    @Override
    public void addGroup(String sessionId, String groupId, String roleId, String projectId)
            throws RemoteException {

        // groupId is sent before roleId, as the server registers addGroup.
        getServiceCall("addGroup").
                invoke(new Object[]{sessionId, groupId, roleId, projectId});
    }

    /**
     * @see IRbacAppSoap#removeGroup
     */
    @Override
    public void removeGroup(String sessionId, String groupId, String roleId, String projectId)
            throws RemoteException {

        // The order matches addGroup, with groupId before roleId and projectId last.
        getServiceCall("removeGroup").
                invoke(new Object[]{sessionId, groupId, roleId, projectId});
    }

    /**
     * @see IRbacAppSoap#getRoleList
     */
    @Override
    public RoleSoapList getRoleList(String sessionId, String projectId)
            throws RemoteException {

        // Only the project scopes this list, while getUserRoleList and getGroupRoleList narrow it
        // further to one user or group.
        return (RoleSoapList) getServiceCall("getRoleList").
                invoke(new Object[]{sessionId, projectId});
    }

    /**
     * @see IRbacAppSoap#getRoleMemberList
     */
    @Override
    public UserSoapList getRoleMemberList(String sessionId, String roleId)
            throws RemoteException {

        // The result type comes from the sfmain package, not rbac, so its type mapping is not one
        // of the rbac list types.
        return (UserSoapList) getServiceCall("getRoleMemberList").
                invoke(new Object[]{sessionId, roleId});
    }

    /**
     * @see IRbacAppSoap#getUserRoleList
     */
    @Override
    public RoleSoapList getUserRoleList(String sessionId, String projectId, String username)
            throws RemoteException {

        // projectId comes before username, unlike getGroupRoleList, where the group id comes
        // before the project.
        return (RoleSoapList) getServiceCall("getUserRoleList").
                invoke(new Object[]{sessionId, projectId, username});
    }

    /**
     * @see IRbacAppSoap#getGroupRoleList
     */
    @Override
    public RoleSoapList getGroupRoleList(String sessionId, String groupId, String projectId)
            throws RemoteException {

        // groupId is sent before projectId.
        return (RoleSoapList) getServiceCall("getGroupRoleList").
                invoke(new Object[]{sessionId, groupId, projectId});
    }

    /**
     * @see IRbacAppSoap#getRoleGroupList
     */
    @Override
    public GroupSoapList getRoleGroupList(String sessionId, String roleId)
            throws RemoteException {

        // As with getRoleMemberList, the list type comes from the sfmain package.
        return (GroupSoapList) getServiceCall("getRoleGroupList").
                invoke(new Object[]{sessionId, roleId});
    }

    /**
     * @see IRbacAppSoap#listGroupRolesByProject
     */
    @Override
    public RoleGroupSoapList listGroupRolesByProject(String sessionId, String projectId)
            throws RemoteException {

        // Each row of the returned RoleGroupSoapList carries a role id, a group id and a project
        // id.
        return (RoleGroupSoapList) getServiceCall("listGroupRolesByProject").
                invoke(new Object[]{sessionId, projectId});
    }

    /**
     * @see IRbacAppSoap#getRoleGroupUsers
     */
    @Override
    public UserSoapList getRoleGroupUsers(String sessionId, String projectId, String roleId)
            throws RemoteException {

        // projectId is sent before roleId.
        return (UserSoapList) getServiceCall("getRoleGroupUsers").
                invoke(new Object[]{sessionId, projectId, roleId});
    }
}

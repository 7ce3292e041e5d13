/*
 * Declares the remote operations for role-based access: creating and deleting roles in a project,
 * granting or revoking operation clusters on a role, managing which users hold a role, and listing
 * roles, clusters and members. Every method takes a session identifier as its first argument and
 * may throw RemoteException, so every caller must handle remote failure.
 */
package com.jalvinex.sf.soap43.webservices.rbac;

import com.jalvinex.sf.soap43.webservices.sfmain.UserSoapList;

import java.rmi.RemoteException;

/**
 * Interface for the Server RbacApp.
 *
 */
public interface IRbacAppSoap
{
	RoleSoapDO createRole(String pSessionId, String pProjectId, String pRoleName, String pDescription) throws RemoteException;

	void deleteRole(String pSessionId, String pRoleId) throws RemoteException;

	/**
	 * Unlike addCluster2 and removeCluster, this names the target resource as a name and value
	 * pair rather than a folder id.
	 */
	void addCluster(String pSessionId, String pRoleId, String pOeprationCluster, String pResourceName, String pResourceValue) throws RemoteException;

	void addCluster2(String pSessionId, String pRoleId, String pOperationCluster, String pFolderId) throws RemoteException;

	void removeCluster(String pSessionId, String pRoleId, String pOperationCluster, String pFolderId) throws RemoteException;

	RoleClusterSoapList listClusters(String pSessionId, String pRoleId) throws RemoteException;

	void addUser(String pSessionId, String pRoleId, String pUsername) throws RemoteException;

	void removeUser(String pSessionId, String pRoleId, String pUsername) throws RemoteException;

	RoleSoapList getRoleList(String pSessionId, String pProjectId) throws RemoteException;

	UserSoapList getRoleMemberList(String pSessionId, String pRoleId) throws RemoteException;

	RoleSoapList getUserRoleList(String pSessionId, String pProjectId, String pUsername) throws RemoteException;
}

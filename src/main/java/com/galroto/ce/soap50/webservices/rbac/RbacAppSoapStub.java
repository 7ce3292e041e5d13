package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapStub;
import com.galroto.ce.soap50.webservices.cemain.GroupSoapList;
import com.galroto.ce.soap50.webservices.cemain.Project2SoapList;
import com.galroto.ce.soap50.webservices.cemain.User2SoapList;
import com.galroto.ce.soap50.webservices.cemain.UserSoapList;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.client.Call;

public class RbacAppSoapStub extends ClientSoapStub implements IRbacAppSoap
{

    public RbacAppSoapStub(String soapServerUrl)
    {
        super(soapServerUrl);
    }

    public RoleSoapDO createRole(String sessionId, String projectId, String title,
            String description) throws RemoteException
    {
        List paramList = new ArrayList();
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
        paramList.add((title != null) ? title.replaceAll("\u0000", " ") : title);
        paramList.add((description != null) ? description.replaceAll("\u0000", " ") : description);

    
        Call call = getServiceCall("createRole");
        RoleSoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (RoleSoapDO) soapResult;

    }

    public Role2SoapDO createRole2(String sessionId, String projectOrProjectGroupId, String title,
            String description, boolean preventInheritance, boolean requestable, boolean autoGrant)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);
        paramList.add((title != null) ? title.replaceAll("\u0000", " ") : title);
        paramList.add((description != null) ? description.replaceAll("\u0000", " ") : description);
        paramList.add(Boolean.valueOf(preventInheritance));
        paramList.add(Boolean.valueOf(requestable));
        paramList.add(Boolean.valueOf(autoGrant));

    
        Call call = getServiceCall("createRole2");
        Role2SoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (Role2SoapDO) soapResult;
    }
    
    public Role2SoapDO createSiteWideRole(String sessionId, String title,
            String description, boolean preventInheritance)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((title != null) ? title.replaceAll("\u0000", " ") : title);
        paramList.add((description != null) ? description.replaceAll("\u0000", " ") : description);
        paramList.add(Boolean.valueOf(preventInheritance));

    
        Call call = getServiceCall("createSiteWideRole");
        Role2SoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (Role2SoapDO) soapResult;
    }
    
    public Role2SoapDO createGlobalRole(String sessionId, String title,
            String description, boolean preventInheritance, boolean requestable)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((title != null) ? title.replaceAll("\u0000", " ") : title);
        paramList.add((description != null) ? description.replaceAll("\u0000", " ") : description);
        paramList.add(Boolean.valueOf(preventInheritance));
        paramList.add(Boolean.valueOf(requestable));

    
        Call call = getServiceCall("createGlobalRole");
        Role2SoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (Role2SoapDO) soapResult;
    }

    public void setRoleData(String sessionId, Role2SoapDO roleData)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add(roleData);

    
        Call call = getServiceCall("setRoleData");
        Role2SoapDO.registerTypeMappings(call);

        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public void deleteRole(String sessionId, String roleId) throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);

    
        Call call = getServiceCall("deleteRole");
        
        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public void addCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((operationCluster != null) ? operationCluster.replaceAll("\u0000", " ") : operationCluster);
        paramList.add((folderId != null) ? folderId.replaceAll("\u0000", " ") : folderId);


    
        Call call = getServiceCall("addCluster");
        
        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public void removeCluster(String sessionId, String roleId, String operationCluster,
            String folderId) throws RemoteException
    {
        List paramList = new ArrayList();
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((operationCluster != null) ? operationCluster.replaceAll("\u0000", " ") : operationCluster);
        paramList.add((folderId != null) ? folderId.replaceAll("\u0000", " ") : folderId);

    
        Call call = getServiceCall("removeCluster");
        
        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public RoleClusterSoapList listClusters(String sessionId, String roleId)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);


    
        Call call = getServiceCall("listClusters");
        RoleClusterSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (RoleClusterSoapList) soapResult;
    }

    public void addUser(String sessionId, String roleId, String username)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((username != null) ? username.replaceAll("\u0000", " ") : username);

    
        Call call = getServiceCall("addUser");
        
        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public void grantRolesToMembers(String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId)
            throws RemoteException
    {
        List paramList = new ArrayList();
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add(userRolesSoapDOs);
        paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);

    
        Call call = getServiceCall("grantRolesToMembers");
        UserRolesSoapDO.registerTypeMappings(call);

        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }
    
    public void removeUser(String sessionId, String roleId, String username)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((username != null) ? username.replaceAll("\u0000", " ") : username);

    
        Call call = getServiceCall("removeUser");
        
        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public void revokeRolesFromMembers(String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId)
            throws RemoteException
    {
        List paramList = new ArrayList();
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add(userRolesSoapDOs);
        paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);

    
        Call call = getServiceCall("revokeRolesFromMembers");
        UserRolesSoapDO.registerTypeMappings(call);

        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public void addUser2(String sessionId, String roleId, String username, String projectOrProjectGroupId)
            throws RemoteException
    {
        List paramList = new ArrayList();
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((username != null) ? username.replaceAll("\u0000", " ") : username);
        paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);

    
        Call call = getServiceCall("addUser2");
        
        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }

    public void removeUser2(String sessionId, String roleId, String username,
            String projectOrProjectGroupId) throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((username != null) ? username.replaceAll("\u0000", " ") : username);
        paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);

    
        Call call = getServiceCall("removeUser2");
        
        call.invoke(paramList.toArray(new Object[0]));
        
        return ;
    }
    
    public void addGroup(String sessionId, String groupId, String roleId, String projectOrProjectGroupId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((groupId != null) ? groupId.replaceAll("\u0000", " ") : groupId);
		paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
		paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);
	
	    
	    Call call = getServiceCall("addGroup");
	    
	    call.invoke(paramList.toArray(new Object[0]));
	    
	    return ;
	}
    
    public void removeGroup(String sessionId, String groupId, String roleId, String projectOrProjectGroupId)
	    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((groupId != null) ? groupId.replaceAll("\u0000", " ") : groupId);
		paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
		paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);
	
	    
	    Call call = getServiceCall("removeGroup");
	    
	    call.invoke(paramList.toArray(new Object[0]));
	    
	    return ;
	}

    public RoleSoapList getRoleList(String sessionId, String projectOrProjectGroupId)
            throws RemoteException
    {
        List paramList = new ArrayList();
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);


    
        Call call = getServiceCall("getRoleList");
        RoleSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (RoleSoapList) soapResult;
    }
    
    public Role2SoapList getInheritedRoleList(String sessionId, String projectId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	
	
	    
	    Call call = getServiceCall("getInheritedRoleList");
	    Role2SoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (Role2SoapList) soapResult;
	}

    public UserSoapList getRoleMemberList(String sessionId, String roleId)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);


    
        Call call = getServiceCall("getRoleMemberList");
        UserSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (UserSoapList) soapResult;
    }

    public User2SoapList getRoleMemberList2(String sessionId, String roleId)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);


    
        Call call = getServiceCall("getRoleMemberList2");
        User2SoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (User2SoapList) soapResult;
    }
    
    public UserSoapList getRoleMemberList2(
    		String sessionId,
			String roleId,
			String projectOrProjectGroupId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
		paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);
	
	
	    
	    Call call = getServiceCall("getRoleMemberList2");
	    UserSoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (UserSoapList) soapResult;
	}
    
    
    
    public UserSoapList getRoleMemberListForProject(String sessionId, String roleId, String projectId) throws RemoteException {

        List paramList = new ArrayList();
        
        paramList.add( (sessionId!=null) ? sessionId.replaceAll("\u0000",  " ") : sessionId );
	paramList.add( (roleId!=null) ? roleId.replaceAll("\u0000",  " ") : roleId );
	paramList.add( (projectId!=null) ? projectId.replaceAll("\u0000",  " ") : projectId );

    
 	Call call = getServiceCall("getRoleMemberListForProject" );
	UserSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke( paramList.toArray( new Object[0] ) );
        
        return (UserSoapList) soapResult;
    }
    
    
    public RoleSoapList getUserRoleList(String sessionId, String projectOrProjectGroupId, String username) throws RemoteException {

        List paramList = new ArrayList();
        
        paramList.add( (sessionId!=null) ? sessionId.replaceAll("\u0000",  " ") : sessionId );
	paramList.add( (projectOrProjectGroupId!=null) ? projectOrProjectGroupId.replaceAll("\u0000",  " ") : projectOrProjectGroupId );
	paramList.add( (username!=null) ? username.replaceAll("\u0000",  " ") : username );

    
 	Call call = getServiceCall("getUserRoleList" );
	RoleSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke( paramList.toArray( new Object[0] ) );
        
        return (RoleSoapList) soapResult;
    }

    public RoleSoapList getMemberInfo(String sessionId, String projectOrProjectGroupId, String username)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);
        paramList.add((username != null) ? username.replaceAll("\u0000", " ") : username);

    
        Call call = getServiceCall("getMemberInfo");
        RoleSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (RoleSoapList) soapResult;
    }
    
    public Role2SoapList getUserSiteWideRoleList(
    		String sessionId,
			String username)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((username != null) ? username.replaceAll("\u0000", " ") : username);
	
	
	    
	    Call call = getServiceCall("getUserSiteWideRoleList");
	    Role2SoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (Role2SoapList) soapResult;
	}

    public Role2SoapList getSiteWideRoleList(String sessionId)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);


    
        Call call = getServiceCall("getSiteWideRoleList");
        Role2SoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (Role2SoapList) soapResult;
    }
    
    public Role2SoapList getGlobalRoleList(String sessionId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	
	
	    
	    Call call = getServiceCall("getGlobalRoleList");
	    Role2SoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (Role2SoapList) soapResult;
	}
    
    public Role2SoapList getGlobalRolesForAssignment(String sessionId, String projectOrProjectGroupId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((projectOrProjectGroupId != null) ? projectOrProjectGroupId.replaceAll("\u0000", " ") : projectOrProjectGroupId);
	
	
	    
	    Call call = getServiceCall("getGlobalRolesForAssignment");
	    Role2SoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (Role2SoapList) soapResult;
	}
    
    public RoleSoapList getGroupRoleList(
    		String sessionId,
			String groupId,
			String projectIdOrProjectGroupId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((groupId != null) ? groupId.replaceAll("\u0000", " ") : groupId);
		paramList.add((projectIdOrProjectGroupId != null) ? projectIdOrProjectGroupId.replaceAll("\u0000", " ") : projectIdOrProjectGroupId);
	
	
	    
	    Call call = getServiceCall("getGroupRoleList");
	    RoleSoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (RoleSoapList) soapResult;
	}
	
	public GroupSoapList getRoleGroupList(String sessionId, String roleId)
	    throws RemoteException
	{
	    List paramList = new ArrayList();
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
	
	    Call call = getServiceCall("getRoleGroupList");
	    GroupSoapList.registerTypeMappings(call);
		
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (GroupSoapList) soapResult;
	}
    
    public RoleGroupSoapList listGroupRolesByProject(String sessionId, String projectId)
	throws RemoteException
	{
	    List paramList = new ArrayList();
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	
	    Call call = getServiceCall("listGroupRolesByProject");
	    RoleGroupSoapList.registerTypeMappings(call);
		
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (RoleGroupSoapList) soapResult;
	}

    public UserSoapList getRoleGroupUsers(
    		String sessionId,
			String projectIdOrProjectGroupId,
			String roleId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((projectIdOrProjectGroupId != null) ? projectIdOrProjectGroupId.replaceAll("\u0000", " ") : projectIdOrProjectGroupId);
		paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
	
	
	    
	    Call call = getServiceCall("getRoleGroupUsers");
	    UserSoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (UserSoapList) soapResult;
	}
    
    public User2SoapList getRoleGroupUsers2(
    		String sessionId,
			String projectId,
			String roleId)
    	throws RemoteException
	{
		List paramList = new ArrayList();
		
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
		paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
	
	
	    
	    Call call = getServiceCall("getRoleGroupUsers2");
	    User2SoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (User2SoapList) soapResult;
	}
  
    public SoapNamedValues listRolePaths(String sessionId, String roleId, String repositoryId)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((repositoryId != null) ? repositoryId.replaceAll("\u0000", " ") : repositoryId);
    
        Call call = getServiceCall("listRolePaths");
        SoapNamedValues.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        
        return (SoapNamedValues) soapResult;
        
    }

    public void setRolePaths(
    		String sessionId,
			String roleId,
			String repositoryId,
			SoapNamedValues rolePaths)
            throws RemoteException
    {
        List paramList = new ArrayList();
        
                paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
        paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
        paramList.add((repositoryId != null) ? repositoryId.replaceAll("\u0000", " ") : repositoryId);
        paramList.add(rolePaths);
        
    
        Call call = getServiceCall("setRolePaths");
        SoapNamedValues.registerTypeMappings(call);
        call.invoke(paramList.toArray(new Object[0]));
        return ;
        
    }
    
	public Project2SoapList getProjectsForAction(String sessionId, String operationString,
			String userName) throws RemoteException {
	
		List paramList = new ArrayList();
        
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((operationString != null) ? operationString.replaceAll("\u0000", " ") : operationString);
	    paramList.add((userName != null) ? userName.replaceAll("\u0000", " ") : userName);
	
	
	    
	    Call call = getServiceCall("getProjectsForAction");
	    Project2SoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (Project2SoapList) soapResult;
	
	}
	
	public void requestRole(String sessionId, String roleId, String projectId)
			throws RemoteException {
	
		List paramList = new ArrayList();
        
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
	    paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	
	
	    
	    Call call = getServiceCall("requestRole");
	    call.invoke(paramList.toArray(new Object[0]));
	
	}
	
	public void setAutomaticallyGrantOnRequest(String sessionId, String roleId,
			String projectId, boolean autoGrant) throws RemoteException {
	
		List paramList = new ArrayList();
        
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
	    paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	    paramList.add(Boolean.valueOf(autoGrant));
	
	    
	    Call call = getServiceCall("setAutomaticallyGrantOnRequest");
	    call.invoke(paramList.toArray(new Object[0]));
	
	}
	
	public boolean getAutomaticallyGrantOnRequest(String sessionId, String roleId,
			String projectId) throws RemoteException {
	
		List paramList = new ArrayList();
        
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((roleId != null) ? roleId.replaceAll("\u0000", " ") : roleId);
	    paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	
	    
	    Call call = getServiceCall("getAutomaticallyGrantOnRequest");
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return ((Boolean) soapResult).booleanValue();
	
	}
	
	public RoleRequestSoapList getPendingRequestedRoles(String sessionId, String projectId)
		throws RemoteException {
	
		List paramList = new ArrayList();
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	
	    Call call = getServiceCall("getPendingRequestedRoles");
	    RoleRequestSoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (RoleRequestSoapList) soapResult;
	
	}
	
	public void approveRoleRequest(String sessionId, String requestId, String projectId)
		throws RemoteException {
	
		List paramList = new ArrayList();
	
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((requestId != null) ? requestId.replaceAll("\u0000", " ") : requestId);
	    paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	
	    
	    Call call = getServiceCall("approveRoleRequest");
	    call.invoke(paramList.toArray(new Object[0]));
	
	}
	
	public void rejectRoleRequest(String sessionId, String requestId, String projectId)
		
		throws RemoteException {
	
		List paramList = new ArrayList();
	     paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	     paramList.add((requestId != null) ? requestId.replaceAll("\u0000", " ") : requestId);
	     paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
	
	    
	    Call call = getServiceCall("rejectRoleRequest");
	    
	    call.invoke(paramList.toArray(new Object[0]));
	    
	
	}
	
	public RoleGroupSoapList listGroupRolesByProjectGroup(String sessionId, String projectGroupId)
			throws RemoteException {
		
		List paramList = new ArrayList();
        
	    paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((projectGroupId != null) ? projectGroupId.replaceAll("\u0000", " ") : projectGroupId);
	
	
	    
	    Call call = getServiceCall("listGroupRolesByProjectGroup");
	    RoleGroupSoapList.registerTypeMappings(call);
	
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (RoleGroupSoapList) soapResult;
		
	}
	
	public String[] getProjectsByIntegratedAppPermission(String sessionId, 
														 String perm, 
														 String integratedAppName)
		throws RemoteException {
		
		List paramList = new ArrayList();
		paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
	    paramList.add((perm != null) ? perm.replaceAll("\u0000", " ") : perm);
	    paramList.add((integratedAppName != null) ? integratedAppName.replaceAll("\u0000", " ") : integratedAppName);
	    
	    Call call = getServiceCall("getProjectsByIntegratedAppPermission");	    
	    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
	    
	    return (String[]) soapResult;				
	}

	
	public String[] getIntegratedAppPermissionsForProject(String sessionId, 
			 											  String projectId, 
			 											  String linkId)
			throws RemoteException {
	
			List paramList = new ArrayList();
			paramList.add((sessionId != null) ? sessionId.replaceAll("\u0000", " ") : sessionId);
		    paramList.add((projectId != null) ? projectId.replaceAll("\u0000", " ") : projectId);
		    paramList.add((linkId != null) ? linkId.replaceAll("\u0000", " ") : linkId);
	    
		    Call call = getServiceCall("getIntegratedAppPermissionsForProject");	    
		    Object soapResult = call.invoke(paramList.toArray(new Object[0]));
		    
		    return (String[]) soapResult;				
	}	
	
}

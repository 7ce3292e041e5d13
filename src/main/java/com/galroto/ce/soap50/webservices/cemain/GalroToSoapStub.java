package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.client.Call;

/**
 * Client stub for the GalroTo CE main SOAP service.
 */

public class GalroToSoapStub extends ClientSoapStub implements IGalroToSoap {

    public GalroToSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    
    /**
     * Get the version of this GalroTo CE Server.
     *
     * @returns version of this Server
     */
    public String getVersion(String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getVersion");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    
    /**
     * Get the version of this GalroTo CE Coreapi's Server.
     */
    public String getApiVersion() throws RemoteException {
        List paramList = new ArrayList();

        

        Call call = getServiceCall("getApiVersion");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    
    /**
                             This method is used to keep the session alive,
                             without performing any other activity.
     */
    public void keepAlive(String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("keepAlive");
        call.invoke(paramList.toArray());
    }

    
    /**
                             Method to login as an "Anonymous" user.
     */
    public String loginAnonymous(String anonSharedSecret)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((anonSharedSecret == null)?anonSharedSecret:anonSharedSecret.replaceAll("\u0000",
                " ")));

        Call call = getServiceCall("loginAnonymous");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    
    /**
                             Method to start a client session with a username/password
                             Returns a string token which is a sessionId that can be used for
                             other API calls.
     */
    public String login(String userName, String password)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        paramList.add(((password == null)?password:password.replaceAll("\u0000", " ")));

        Call call = getServiceCall("login");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    
    /**
                             Method to start a client session using a one time token.
                             Returns a string token which is a sessionId that can be used for
                             other API calls.
     */
    public String loginWithToken(String username, String oneTimeToken)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((username == null)?username:username.replaceAll(
                "\u0000", " ")));

        paramList.add(((oneTimeToken == null)?oneTimeToken:oneTimeToken.replaceAll("\u0000",
                " ")));

        Call call = getServiceCall("loginWithToken");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    
    /**
                           Method to explicitly end a client session
     */
    public void logoff(String userName, String sessionId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("logoff");
        call.invoke(paramList.toArray());
    }

    
    /**
                           Method to do a forced password change.
     */
    public String doMandatoryPasswordChange(String userName, String oldPassword,
        String newPassword) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        paramList.add(((oldPassword == null)?oldPassword:oldPassword.replaceAll(
                "\u0000", " ")));

        paramList.add(((newPassword == null)?newPassword:newPassword.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("doMandatoryPasswordChange");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    
    /**
                              Changes the password for a user.
     */
    public boolean changePassword(String sessionId, String userName,
        String newPassword) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        paramList.add(((newPassword == null)?newPassword:newPassword.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("changePassword");
        Object soapResult = (Boolean) call.invoke(paramList.toArray());

        return (Boolean) soapResult;
    }

    
    /**
     * Gets the custom permissions associated with given resource for the <code>projectId</code>.
     * 
     * @param sessionId
     *            session id of the active user
     * @param projectId
     *            id of the project
     * @param objectId
     *            id of the resource
     * @return the permissions string array
     * @throws RemoteException
     */
    public java.lang.String[] getPluggablePermissionsForProject(
        String sessionId, String projectId, String objectId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("getPluggablePermissionsForProject");
        Object soapResult = (String[]) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String[]) null) : ((String[]) soapResult);
    }

    
    /**
     * Similar to listUsersWithGeneralPermission but instead of users it returns a
     * list of user groups.
     */
    public com.galroto.ce.soap50.webservices.cemain.Group2SoapList listGroupsWithGeneralPermission(
        String sessionId, String projectId, String operationString,
        String objectId, boolean includeInherited)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((operationString == null)?operationString:operationString.replaceAll(
                "\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll(
                "\u0000", " ")));

        paramList.add(Boolean.valueOf(includeInherited));

        Call call = getServiceCall("listGroupsWithGeneralPermission");

        com.galroto.ce.soap50.webservices.cemain.Group2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Group2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Group2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Group2SoapList) soapResult);
    }

    
    /**
                          Checks the permission of the given user on a specific object specified
                          by the projectId and objectId in the given context.
     */
    public boolean hasPermission(String sessionId, String projectId,
        String operationString, String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((operationString == null)?operationString:operationString.replaceAll(
                "\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("hasPermission");
        Object soapResult = (Boolean) call.invoke(paramList.toArray());

        return (Boolean) soapResult;
    }

    
    /**
                             Returns list of projects for current userId.
                             @return list of projects accessible by current userId.
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapList getProjectList(
        String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectList");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapList getProjectListWithHierarchy(
        String sessionId, boolean fetchHierarchyPath) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(fetchHierarchyPath));

        Call call = getServiceCall("getProjectListWithHierarchy");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) soapResult);
    }

    
    /**
                           Returns list of projects for current userId.
                           @return list of projects accessible by current userId.
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapList getUserProjectList(
        String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserProjectList");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapList getUserProjectListWithHierarchy(
        String sessionId, boolean fetchHierarchyPath) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(fetchHierarchyPath));

        Call call = getServiceCall("getUserProjectListWithHierarchy");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) soapResult);
    }

    
    /**
                           Returns list of projects for a different userId.
                           @return list of projects accessible by the given userId.
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapList getProjectListForUser(
        String sessionId, String userId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userId == null)?userId:userId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectListForUser");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapList getProjectListForUserWithHierarchy(
        String sessionId, String userId, boolean fetchHierarchyPath)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userId == null)?userId:userId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(fetchHierarchyPath));

        Call call = getServiceCall("getProjectListForUserWithHierarchy");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) soapResult);
    }

    
    /**
                           Returns list of projects for a different userId.
                           @return list of projects accessible by the given userId.
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapList getProjectsForUser(
        String sessionId, String userId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userId == null)?userId:userId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectsForUser");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapList getProjectsForUserWithHierarchy(
        String sessionId, String userId, boolean fetchHierarchyPath)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userId == null)?userId:userId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(fetchHierarchyPath));

        Call call = getServiceCall("getProjectsForUserWithHierarchy");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapList getSubprojectList(
        String sessionId, String projectId, boolean fetchHierarchyPath) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(fetchHierarchyPath));

        Call call = getServiceCall("getSubprojectList");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) soapResult);
    }

    
    /**
                           Creates a new project.
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO createProject(
        String sessionId, String name, String title, String description)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((name == null)?name:name.replaceAll("\u0000", " ")));

        paramList.add(((title == null)?title:title.replaceAll("\u0000", " ")));

        paramList.add(((description == null)?description:description.replaceAll("\u0000", " ")));

        Call call = getServiceCall("createProject");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO createOrReplaceProjectTemplate(
        String sessionId, String projectId, String title, String description,
        java.lang.String[] contentChoices, String templateId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((title == null)?title:title.replaceAll("\u0000", " ")));

        paramList.add(((description == null)?description:description.replaceAll("\u0000", " ")));

        paramList.add(contentChoices);
        paramList.add(((templateId == null)?templateId:templateId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("createOrReplaceProjectTemplate");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO createProjectFromTemplate(
        String sessionId, String templateId, String name, String title,
        String description) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((templateId == null)?templateId:templateId.replaceAll("\u0000", " ")));

        paramList.add(((name == null)?name:name.replaceAll("\u0000", " ")));

        paramList.add(((title == null)?title:title.replaceAll("\u0000", " ")));

        paramList.add(((description == null)?description:description.replaceAll("\u0000", " ")));

        Call call = getServiceCall("createProjectFromTemplate");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapList listTemplates(
        String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("listTemplates");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) soapResult);
    }

    
    /**
                         Searches for projects matching the query string.
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapList findProjects(
        String sessionId, String queryString) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((queryString == null)?queryString:queryString.replaceAll("\u0000", " ")));

        Call call = getServiceCall("findProjects");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapList findProjects2(
        String sessionId, String queryString, boolean fetchHierarchyPath) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((queryString == null)?queryString:queryString.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(fetchHierarchyPath));

        Call call = getServiceCall("findProjects2");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) soapResult);
    }

    
    /**
                           Retrieves the data of a project.
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO getProjectData(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectData");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapDO lockProject(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("lockProject");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapDO unLockProject(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("unLockProject");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapDO getProjectData2(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectData2");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) soapResult);
    }

    
    /**
                         List the members of the given project
     */
    public com.galroto.ce.soap50.webservices.cemain.ProjectMemberSoapList getProjectMemberList(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("getProjectMemberList");

        com.galroto.ce.soap50.webservices.cemain.ProjectMemberSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectMemberSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectMemberSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectMemberSoapList) soapResult);
    }

    
    /**
                        List the administrators of the given project
     */
    public com.galroto.ce.soap50.webservices.cemain.UserSoapList listProjectAdmins(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("listProjectAdmins");

        com.galroto.ce.soap50.webservices.cemain.UserSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapList listProjectAdmins2(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("listProjectAdmins2");

        com.galroto.ce.soap50.webservices.cemain.User2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) soapResult);
    }

    
    /**
                        List the associated groups of the given project or project group
     */
    public com.galroto.ce.soap50.webservices.cemain.GroupSoapList getProjectGroupList(
        String sessionId, String projectOrProjectGroupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectOrProjectGroupId == null)?projectOrProjectGroupId:projectOrProjectGroupId.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("getProjectGroupList");

        com.galroto.ce.soap50.webservices.cemain.GroupSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.GroupSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.GroupSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.GroupSoapList) soapResult);
    }

    
    /**
                          Add a user as member of the given project.
     */
    public void addProjectMember(String sessionId, String projectId,
        String userName) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll(
                "\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        Call call = getServiceCall("addProjectMember");
        call.invoke(paramList.toArray());
    }

    public void addProjectGroupMember(String sessionId, String projectGroupId,
        String userName) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll(
                "\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        Call call = getServiceCall("addProjectGroupMember");
        call.invoke(paramList.toArray());
    }

    
    /**
                           Remove a user from the members of the given project.
     */
    public void removeProjectMember(String sessionId, String projectId,
        String userName) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll(
                "\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        Call call = getServiceCall("removeProjectMember");
        call.invoke(paramList.toArray());
    }

    
    /**
                             Creates a new group.
     */
    public com.galroto.ce.soap50.webservices.cemain.GroupSoapDO createGroup(
        String sessionId, String fullName, String description) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((fullName == null)?fullName:fullName.replaceAll("\u0000", " ")));

        paramList.add(((description == null)?description:description.replaceAll("\u0000", " ")));

        Call call = getServiceCall("createGroup");

        com.galroto.ce.soap50.webservices.cemain.GroupSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) soapResult);
    }

    
    /**
                      Retrieves the data of a group.
     */
    public com.galroto.ce.soap50.webservices.cemain.GroupSoapDO getGroupData(
        String sessionId, String groupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((groupId == null)?groupId:groupId.replaceAll("\u0000",
                " ")));

        Call call = getServiceCall("getGroupData");

        com.galroto.ce.soap50.webservices.cemain.GroupSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) soapResult);
    }

    
    /**
                        Sets the data for a group.
     */
    public void setGroupData(String sessionId, GroupSoapDO groupData)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(groupData);

        Call call = getServiceCall("setGroupData");

        GroupSoapDO.registerTypeMappings(call);
        call.invoke(paramList.toArray());
    }

    
    /**
                         Delete a group
     */
    public void deleteGroup(String sessionId, String groupId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((groupId == null)?groupId:groupId.replaceAll("\u0000",
                " ")));

        Call call = getServiceCall("deleteGroup");
        call.invoke(paramList.toArray());
    }

    
    /**
                        List existing groups matching the given filter.
     */
    public com.galroto.ce.soap50.webservices.cemain.Group2SoapList getGroupList2(
        String sessionId, SoapFilter filter) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(filter);

        Call call = getServiceCall("getGroupList2");

        SoapFilter.registerTypeMappings(call);

        com.galroto.ce.soap50.webservices.cemain.Group2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Group2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Group2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Group2SoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.GroupSoapList getGroupList(
        String sessionId, SoapFilter filter) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(filter);

        Call call = getServiceCall("getGroupList");

        SoapFilter.registerTypeMappings(call);

        com.galroto.ce.soap50.webservices.cemain.GroupSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.GroupSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.GroupSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.GroupSoapList) soapResult);
    }

    
    /**
                                  Get groups user belongs to.
     */
    public com.galroto.ce.soap50.webservices.cemain.GroupSoapList getUserGroupList(
        String sessionId, String username) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((username == null)?username:username.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserGroupList");

        com.galroto.ce.soap50.webservices.cemain.GroupSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.GroupSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.GroupSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.GroupSoapList) soapResult);
    }

    
    /**
                              Lists the active members of a group.
     */
    public com.galroto.ce.soap50.webservices.cemain.UserSoapList getActiveGroupMembers(
        String sessionId, String groupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((groupId == null)?groupId:groupId.replaceAll("\u0000",
                " ")));

        Call call = getServiceCall("getActiveGroupMembers");

        com.galroto.ce.soap50.webservices.cemain.UserSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapList getActiveGroupMembers2(
        String sessionId, String groupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((groupId == null)?groupId:groupId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getActiveGroupMembers2");

        com.galroto.ce.soap50.webservices.cemain.User2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) soapResult);
    }

    
    /**
                         Add a user as member of the given group.
     */
    public void addGroupMember(String sessionId, String groupId,
        String userName) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((groupId == null)?groupId:groupId.replaceAll("\u0000",
                " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        Call call = getServiceCall("addGroupMember");
        call.invoke(paramList.toArray());
    }

    
    /**
                            Remove a user from a group.
     */
    public void removeGroupMember(String sessionId, String groupId,
        String userName) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((groupId == null)?groupId:groupId.replaceAll("\u0000",
                " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        Call call = getServiceCall("removeGroupMember");
        call.invoke(paramList.toArray());
    }

    
    /**
                   Creates a new user.
     */
    public com.galroto.ce.soap50.webservices.cemain.UserSoapDO createUser(
        String sessionId, String userName, String email, String fullName,
        String locale, String timeZone, boolean isSuperUser,
        boolean isRestrictedUser, String password) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        paramList.add(((email == null)?email:email.replaceAll("\u0000", " ")));

        paramList.add(((fullName == null)?fullName:fullName.replaceAll("\u0000", " ")));

        paramList.add(((locale == null)?locale:locale.replaceAll("\u0000", " ")));

        paramList.add(((timeZone == null)?timeZone:timeZone.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(isSuperUser));
        paramList.add(Boolean.valueOf(isRestrictedUser));
        paramList.add(((password == null)?password:password.replaceAll("\u0000", " ")));

        Call call = getServiceCall("createUser");

        com.galroto.ce.soap50.webservices.cemain.UserSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapDO createUser2(
        String sessionId, String userName, String email, String fullName,
        String locale, String timeZone, String licenseType, boolean isSuperUser,
        boolean isRestrictedUser, String password) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        paramList.add(((email == null)?email:email.replaceAll("\u0000", " ")));

        paramList.add(((fullName == null)?fullName:fullName.replaceAll("\u0000", " ")));

        paramList.add(((locale == null)?locale:locale.replaceAll("\u0000", " ")));

        paramList.add(((timeZone == null)?timeZone:timeZone.replaceAll("\u0000", " ")));

        paramList.add(((licenseType == null)?licenseType:licenseType.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(isSuperUser));
        paramList.add(Boolean.valueOf(isRestrictedUser));
        paramList.add(((password == null)?password:password.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("createUser2");

        com.galroto.ce.soap50.webservices.cemain.User2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapDO createUserWithOrganization(
        String sessionId, String userName, String email, String fullName,
        String organization, String locale, String timeZone,
        boolean isSuperUser, boolean isRestrictedUser, String password)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        paramList.add(((email == null)?email:email.replaceAll("\u0000", " ")));

        paramList.add(((fullName == null)?fullName:fullName.replaceAll("\u0000", " ")));

        paramList.add(((organization == null)?organization:organization.replaceAll(
                "\u0000", " ")));

        paramList.add(((locale == null)?locale:locale.replaceAll("\u0000", " ")));

        paramList.add(((timeZone == null)?timeZone:timeZone.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(isSuperUser));
        paramList.add(Boolean.valueOf(isRestrictedUser));
        paramList.add(((password == null)?password:password.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("createUserWithOrganization");

        com.galroto.ce.soap50.webservices.cemain.User2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) soapResult);
    }

    
    /**
                returns data about the given user.
     */
    public com.galroto.ce.soap50.webservices.cemain.User2SoapDO getUserData2(
        String sessionId, String username) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((username == null)?username:username.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserData2");

        com.galroto.ce.soap50.webservices.cemain.User2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.UserSoapDO getUserData(
        String sessionId, String username) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((username == null)?username:username.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserData");

        com.galroto.ce.soap50.webservices.cemain.UserSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapDO getUserByEmail(
        String sessionId, String email) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((email == null)?email:email.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserByEmail");

        com.galroto.ce.soap50.webservices.cemain.User2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapDO getUserByName(
        String sessionId, String fullname) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((fullname == null)?fullname:fullname.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserByName");

        com.galroto.ce.soap50.webservices.cemain.User2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.UserSoapDO getUserData(
        String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserData");

        com.galroto.ce.soap50.webservices.cemain.UserSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapDO getCurrentUserData(
        String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getCurrentUserData");

        com.galroto.ce.soap50.webservices.cemain.User2SoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapDO) soapResult);
    }

    
    /**
                Sets the data for a user.
     */
    public void setUserData2(String sessionId,
        User2SoapDO userData) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(userData);

        Call call = getServiceCall("setUserData2");

        User2SoapDO.registerTypeMappings(call);
        call.invoke(paramList.toArray());
    }

    
    /**
                Sets the data for a user.
     */
    public void setUserData(String sessionId, UserSoapDO userData)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(userData);

        Call call = getServiceCall("setUserData");

        UserSoapDO.registerTypeMappings(call);
        call.invoke(paramList.toArray());
    }

    
    /**
                             Searches for users matching the query string.
     */
    public com.galroto.ce.soap50.webservices.cemain.UserSoapList findUsers(
        String sessionId, String queryString) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((queryString == null)?queryString:queryString.replaceAll("\u0000", " ")));

        Call call = getServiceCall("findUsers");

        com.galroto.ce.soap50.webservices.cemain.UserSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapList findUsers2(
        String sessionId, String queryString) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((queryString == null)?queryString:queryString.replaceAll("\u0000", " ")));

        Call call = getServiceCall("findUsers2");

        com.galroto.ce.soap50.webservices.cemain.User2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) soapResult);
    }

    
    /**
                List existing users matching the given filter.
     */
    public com.galroto.ce.soap50.webservices.cemain.UserSoapList getUserList(
        String sessionId, SoapFilter filter) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(filter);

        Call call = getServiceCall("getUserList");

        SoapFilter.registerTypeMappings(call);

        com.galroto.ce.soap50.webservices.cemain.UserSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.User2SoapList getUserList2(
        String sessionId, SoapFilter soapFilter) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(soapFilter);

        Call call = getServiceCall("getUserList2");

        SoapFilter.registerTypeMappings(call);

        com.galroto.ce.soap50.webservices.cemain.User2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.User2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.User2SoapList) soapResult);
    }

    
    /**
                           Returns the access level of a project.
     */
    public int getProjectAccessLevel(String sessionId, String projectId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectAccessLevel");

        Object soapResult = (Integer) call.invoke(paramList.toArray());

        return (Integer) soapResult;
    }

    
    /**
                           Sets the access level of a project.
     */
    public void setProjectAccessLevel(String sessionId, String projectId, int accessLevel)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(new Integer(accessLevel));

        Call call = getServiceCall("setProjectAccessLevel");
        call.invoke(paramList.toArray());
    }

    
    /**
     * List all comments attached to the given object.
     * 
     * @param sessionId
     *            session key
     * @param objectId
     *            id of the object
     * @return list of comments attached
     */
    public com.galroto.ce.soap50.webservices.cemain.CommentSoapList getCommentList(
        String sessionId, String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getCommentList");

        com.galroto.ce.soap50.webservices.cemain.CommentSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.CommentSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.CommentSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.CommentSoapList) soapResult);
    }

    
    /**
     * List all attachments attached to the given object
     * 
     * @param sessionId
     *            session key
     * @param objectId
     *            id of the object
     * @return list of attachments attached
     */
    public com.galroto.ce.soap50.webservices.cemain.AttachmentSoapList listAttachments(
        String sessionId, String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("listAttachments");

        com.galroto.ce.soap50.webservices.cemain.AttachmentSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.AttachmentSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.AttachmentSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.AttachmentSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.Attachment2SoapList listAttachments2(
        String sessionId, String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("listAttachments2");

        com.galroto.ce.soap50.webservices.cemain.Attachment2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Attachment2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Attachment2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Attachment2SoapList) soapResult);
    }

    
    /**
                         Deletes an attachment from the given object.
     */
    public void deleteAttachment(String sessionId, String objectId, String attachmentId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        paramList.add(((attachmentId == null)?attachmentId:attachmentId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("deleteAttachment");
        call.invoke(paramList.toArray());
    }

    public void createAssociation(String sessionId, String originId, String targetId,
        String description) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((originId == null)?originId:originId.replaceAll("\u0000", " ")));

        paramList.add(((targetId == null)?targetId:targetId.replaceAll("\u0000", " ")));

        paramList.add(((description == null)?description:description.replaceAll("\u0000", " ")));

        Call call = getServiceCall("createAssociation");
        call.invoke(paramList.toArray());
    }

    
    /**
     * Deletes the association between two objects.
     * 
     * @param sessionId
     * @param originId
     *            id of the origin object
     * @param targetId
     *            id of the target object
     * @throws RemoteException
     */
    public void deleteAssociation(String sessionId, String originId, String targetId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((originId == null)?originId:originId.replaceAll("\u0000", " ")));

        paramList.add(((targetId == null)?targetId:targetId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("deleteAssociation");
        call.invoke(paramList.toArray());
    }

    
    /**
                           This method will delete a project given the
                           project id.
     */
    public void deleteProject(String sessionId,
        String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("deleteProject");
        call.invoke(paramList.toArray());
    }

    public void deleteProject2(String sessionId, String projectId, boolean noNotification,
        boolean forceDeleteEvenIfChildFound) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(noNotification));
        paramList.add(Boolean.valueOf(forceDeleteEvenIfChildFound));

        Call call = getServiceCall("deleteProject2");
        call.invoke(paramList.toArray());
    }

    
    /**
    * Return list of associations for an object.
    * 
    * @param sessionId
    *            session key
    * @param objectId
    *            id of the object to find associations for
    * @return list of associations of the object
    */
    public com.galroto.ce.soap50.webservices.cemain.AssociationSoapList getAssociationList(
        String sessionId, String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getAssociationList");

        com.galroto.ce.soap50.webservices.cemain.AssociationSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.AssociationSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.AssociationSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.AssociationSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList getAuditHistoryList(
        String sessionId, String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getAuditHistoryList");

        com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList getAuditHistoryList2(
        String sessionId, String objectId, boolean includeDerivedChanges)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(includeDerivedChanges));

        Call call = getServiceCall("getAuditHistoryList2");

        com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) soapResult);
    }

    
    /**
    * Get the version information list for the given folder.
    * 
    * @param folderId
    *            folder id
    * @return version information list
    */
    public com.galroto.ce.soap50.webservices.cemain.VersionInformationSoapList getVersionInformationList(
        String sessionId, String folderId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((folderId == null)?folderId:folderId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getVersionInformationList");

        com.galroto.ce.soap50.webservices.cemain.VersionInformationSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.VersionInformationSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.VersionInformationSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.VersionInformationSoapList) soapResult);
    }

    public void reindexObject(String sessionId, String objectId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("reindexObject");
        call.invoke(paramList.toArray());
    }

    public String getUserEffectiveMode(String sessionId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getUserEffectiveMode");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    public boolean isHostedMode(String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("isHostedMode");
        Object soapResult = (Boolean) call.invoke(paramList.toArray());

        return (Boolean) soapResult;
    }

    public long getProjectDiskUsage(String sessionId, String projectId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectDiskUsage");
        Object soapResult = (Long) call.invoke(paramList.toArray());

        return (Long) soapResult;
    }

    public long getProjectQuota(String sessionId, String projectId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectQuota");
        Object soapResult = (Long) call.invoke(paramList.toArray());

        return (Long) soapResult;
    }

    public void setProjectQuota(String sessionId, String projectId, long quota)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(new Long(quota));

        Call call = getServiceCall("setProjectQuota");
        call.invoke(paramList.toArray());
    }

    public String getConfigurationValue(String sessionId, String keyValue)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((keyValue == null)?keyValue:keyValue.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getConfigurationValue");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    public void invalidateResourceBundleCache(String sessionId, String bundle)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((bundle == null)?bundle:bundle.replaceAll("\u0000", " ")));

        Call call = getServiceCall("invalidateResourceBundleCache");
        call.invoke(paramList.toArray());
    }

    public void invalidateEmailTemplate(String sessionId, String templateName) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((templateName == null)?templateName:templateName.replaceAll("\u0000", " ")));

        Call call = getServiceCall("invalidateEmailTemplate");
        call.invoke(paramList.toArray());
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO getProjectByPath(
        String sessionId, String projectPath) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectPath == null)?projectPath:projectPath.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectByPath");

        com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.UserSoapList listUsersWithGeneralPermission(
        String sessionId, String projectId, String operationString, String objectId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((operationString == null)?operationString:operationString.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("listUsersWithGeneralPermission");

        com.galroto.ce.soap50.webservices.cemain.UserSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) soapResult);
    }

    
    /**
                         Checks whether the session user has general permission to perform an
                         operation in the given project, optionally on the given object.
     */
    public boolean hasGeneralPermission(String sessionId, String projectId, String operationString,
        String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((operationString == null)?operationString:operationString.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("hasGeneralPermission");
        Object soapResult = (Boolean) call.invoke(paramList.toArray());

        return (Boolean) soapResult;
    }

    public boolean hasGeneralPermission(String sessionId, String username, String projectId,
        String operationString, String objectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((username == null)?username:username.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((operationString == null)?operationString:operationString.replaceAll("\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("hasGeneralPermission");
        Object soapResult = (Boolean) call.invoke(paramList.toArray());

        return (Boolean) soapResult;
    }

    public void setParentProject(String sessionId, String projectId, String parentProjectId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        paramList.add(((parentProjectId == null)?parentProjectId:parentProjectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("setParentProject");
        call.invoke(paramList.toArray());
    }

    public com.galroto.ce.soap50.types.SoapNamedValues getProjectHierarchyPaths(
        String sessionId, String[] projectIds) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(projectIds);

        Call call = getServiceCall("getProjectHierarchyPaths");

        com.galroto.ce.soap50.types.SoapNamedValues.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.types.SoapNamedValues) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.types.SoapNamedValues) null)
        : ((com.galroto.ce.soap50.types.SoapNamedValues) soapResult);
    }

    public long getCurrentTime(String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getCurrentTime");
        Object soapResult = (Long) call.invoke(paramList.toArray());

        return (Long) soapResult;
    }

    public boolean canReceiveOwnUpdates(String sessionId)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("canReceiveOwnUpdates");
        Object soapResult = (Boolean) call.invoke(paramList.toArray());

        return (Boolean) soapResult;
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO createProjectGroup(
        String sessionId, String title, String description) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((title == null)?title:title.replaceAll("\u0000", " ")));

        paramList.add(((description == null)?description:description.replaceAll("\u0000", " ")));

        Call call = getServiceCall("createProjectGroup");

        com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) soapResult);
    }

    public void addProjectsToProjectGroup(String sessionId,
        String projectGroupId, String[] projectIds) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll(
                "\u0000", " ")));

        paramList.add(projectIds);

        Call call = getServiceCall("addProjectsToProjectGroup");
        call.invoke(paramList.toArray());
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList listProjectGroups(
        String sessionId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("listProjectGroups");

        com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO getProjectGroupData(
        String sessionId, String projectGroupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectGroupData");

        com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) soapResult);
    }

    public void setProjectGroupData(String sessionId, ProjectGroupSoapDO projectGroupData)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(projectGroupData);

        Call call = getServiceCall("setProjectGroupData");

        ProjectGroupSoapDO.registerTypeMappings(call);
        call.invoke(paramList.toArray());
    }

    public void addProjectGroupAdmins(String sessionId, String projectGroupId,
        String[] usernames) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        paramList.add(usernames);

        Call call = getServiceCall("addProjectGroupAdmins");
        call.invoke(paramList.toArray());
    }

    public void removeProjectGroupAdmins(String sessionId, String projectGroupId,
        String[] usernames) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        paramList.add(usernames);

        Call call = getServiceCall("removeProjectGroupAdmins");
        call.invoke(paramList.toArray());
    }

    public com.galroto.ce.soap50.webservices.cemain.Project2SoapList getMemberProjectsForProjectGroup(
        String sessionId, String projectGroupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getMemberProjectsForProjectGroup");

        com.galroto.ce.soap50.webservices.cemain.Project2SoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.Project2SoapList) soapResult);
    }

    public void removeProjectsFromProjectGroup(String sessionId,
        String[] projectMemberIds, String projectGroupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(projectMemberIds);

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("removeProjectsFromProjectGroup");
        call.invoke(paramList.toArray());
    }

    public void removeProjectGroupMember(String sessionId, String projectGroupId, String userName)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        paramList.add(((userName == null)?userName:userName.replaceAll("\u0000", " ")));

        Call call = getServiceCall("removeProjectGroupMember");
        call.invoke(paramList.toArray());
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectGroupMemberSoapList getProjectGroupMemberList(
        String sessionId, String projectGroupId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectGroupMemberList");

        com.galroto.ce.soap50.webservices.cemain.ProjectGroupMemberSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectGroupMemberSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupMemberSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupMemberSoapList) soapResult);
    }

    public com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList getProjectGroupsForProject(
        String sessionId, String projectId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectId == null)?projectId:projectId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getProjectGroupsForProject");

        com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) soapResult);
    }

    public void deleteProjectGroup(String sessionId, String projectGroupId,
        boolean forceDeleteEvenIfMemberProjectFound)
        throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((projectGroupId == null)?projectGroupId:projectGroupId.replaceAll("\u0000", " ")));

        paramList.add(Boolean.valueOf(forceDeleteEvenIfMemberProjectFound));

        Call call = getServiceCall("deleteProjectGroup");
        call.invoke(paramList.toArray());
    }

    public com.galroto.ce.soap50.webservices.cemain.UserSoapList listUsersWithPermissionOnObject(
        String sessionId, String operationString, String objectId,
        int flag) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((sessionId == null)?sessionId:sessionId.replaceAll("\u0000", " ")));

        paramList.add(((operationString == null)?operationString:operationString.replaceAll(
                "\u0000", " ")));

        paramList.add(((objectId == null)?objectId:objectId.replaceAll("\u0000", " ")));

        paramList.add(new Integer(flag));

        Call call = getServiceCall("listUsersWithPermissionOnObject");

        com.galroto.ce.soap50.webservices.cemain.UserSoapList.registerTypeMappings(call);

        Object soapResult = (com.galroto.ce.soap50.webservices.cemain.UserSoapList) call.invoke(paramList.toArray());

        return (soapResult == null)
        ? ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) null)
        : ((com.galroto.ce.soap50.webservices.cemain.UserSoapList) soapResult);
    }

    public String getSessionId(String oneTimeToken) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((oneTimeToken == null)?oneTimeToken:oneTimeToken.replaceAll(
                "\u0000", " ")));

        Call call = getServiceCall("getSessionId");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    public String getJSessionId(String oneTimeToken) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((oneTimeToken == null)?oneTimeToken:oneTimeToken.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getJSessionId");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    public String getWebAndSoapSessionId(String oneTimeToken) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((oneTimeToken == null)?oneTimeToken:oneTimeToken.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getWebAndSoapSessionId");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }

    public String getJSessionBySoapId(String soapId) throws RemoteException {
        List paramList = new ArrayList();

        paramList.add(((soapId == null)?soapId:soapId.replaceAll("\u0000", " ")));

        Call call = getServiceCall("getJSessionBySoapId");
        Object soapResult = (String) call.invoke(paramList.toArray());

        return (soapResult == null) ? ((String) null) : ((String) soapResult);
    }
}

/*
 * Declares the integrated-application service. It covers listing components globally or per
 * project, enabling one in a project with parameter values, editing and removing a project's link,
 * looking up ids, prefixes and base URLs, and creating applications either field by field or from
 * an XML attachment. Parameters and permissions travel as arrays of the SOAP beans in this
 * package.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SoapNamedValues;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * The pluggable (integrated) application web service.
 */
public interface IPluggableAppSoap {
    public PluggableComponentSoapList listPluggableComponents(String sessionId) throws RemoteException;

    /**
     * Adding projectId changes the result to LinkPluggableComponentSoapList, the type
     * LinkIASoapListMarshaler builds from a server-side LinkPluggableComponentList.
     */
    public LinkPluggableComponentSoapList listPluggableComponents(String sessionId, String projectId)
            throws RemoteException;

    public SoapNamedValues enablePluggableComponent(String sessionId, String projectID,
            String pluggableID, PluggableComponentParameterSoapDO[] params, String linkIntegratedAppId)
            throws RemoteException;

    public PluggableComponentParameterSoapDO[] getProjectConfigParameterData(String sessionId,
            String linkIntegratedAppId) throws RemoteException;

    public SoapNamedValues editProjectConfigurationParameters(String sessionId,
            String linkIntegratedAppId, PluggableComponentParameterSoapDO[] paramDO)
            throws RemoteException;

    public void removeProjectIntegratedApplication(String sessionId, String linkIntegratedAppId)
            throws RemoteException;

    public String getLinkPlugId(String sessionId, String projectPath, String plugId) throws RemoteException;

    public String getProjectPathByIntegratedAppId(String sessionId, String integratedAppId)
            throws RemoteException;

    public String getBaseUrlByLinkId(String sessionId, String linkIntegratedAppId) throws RemoteException;

    public String getPlugIdByBaseUrl(String sessionId, String baseUrl) throws RemoteException;

    /**
     * Yes/no settings such as requireScmIDParam and requireProjPrefixParam are passed as strings,
     * not booleans.
     */
    public void createIntegratedApplication(String sessionId, String strNameParam, String strDescParam,
            String baseUrlParam, String strGoUrlParam, String strProjectPrefixURLParam,
            String requireScmIDParam, String requireProjPrefixParam, String strFileIdParam,
            String strEndPointTypeParam, PluggableComponentParameterSoapDO[] paramDOs, String adminUrl,
            PluggablePermissionSoapDO[] permSoapDOs, String inputTypeParam, String resultFormatParam,
            String descrParam, String titleParam) throws RemoteException;

    /**
     * This overload takes the application definition as a DataHandler attachment and returns the
     * created component as a bean.
     */
    public PluggableComponentSoapDO createIntegratedApplication(String sessionId, DataHandler xmlFile,
            String iconFileId) throws RemoteException;

    public PluggableComponentSoapDO getIntegratedApplicationByName(String sessionId, String plugName)
            throws RemoteException;

    public void editIntegratedApplication(String sessionId, PluggableComponentSoapDO soapDO)
            throws RemoteException;

    public String getLinkPlugIdByPlugId(String sessionId, String projectId, String plugId)
            throws RemoteException;

    public String getProjectPrefix(String sessionId, String plugId) throws RemoteException;

    /**
     * Unlike every other method here, this one takes a user id in place of a session id.
     */
    public void updateRecentAccess(String userId, String objectId) throws RemoteException;

    public String[] getIntegratedAppPrefixes(String sessionID) throws RemoteException;

    public void setPluggableAppMessageResource(String sessionID, String plugId, String locale,
            String key, String value) throws RemoteException;
}

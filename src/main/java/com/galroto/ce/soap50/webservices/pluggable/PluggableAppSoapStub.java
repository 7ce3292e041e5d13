package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory;

public class PluggableAppSoapStub extends ClientSoapStub implements
        IPluggableAppSoap {

    public PluggableAppSoapStub(final String soapServerUrl) {
        super(soapServerUrl);
    }

    /**
     * see interface method
     */
    @Override
    public PluggableComponentSoapList listPluggableComponents(
            final String sessionId) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        final Call call = this.getServiceCall("listPluggableComponents");
        PluggableComponentSoapList.registerTypeMappings(call);
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (PluggableComponentSoapList) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public SoapNamedValues enablePluggableComponent(final String sessionId,
            final String projectID, final String pluggableID,
            final PluggableComponentParameterSoapDO[] params,
            final String linkIntegratedAppId) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(projectID == null ? projectID : projectID.replaceAll(
                "\u0000", " "));
        paramList.add(pluggableID == null ? pluggableID : pluggableID
                .replaceAll("\u0000", " "));
        paramList.add(params);
        paramList.add(linkIntegratedAppId == null ? linkIntegratedAppId
                : linkIntegratedAppId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("enablePluggableComponent");
        PluggableComponentParameterSoapDO.registerTypeMappings(call);
        SoapNamedValues.registerTypeMappings(call);
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (SoapNamedValues) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public PluggableComponentParameterSoapDO[] getProjectConfigParameterData(
            final String sessionId, final String linkIntegratedAppId)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(linkIntegratedAppId == null ? linkIntegratedAppId
                : linkIntegratedAppId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("getProjectConfigParameterData");
        PluggableComponentParameterSoapDO.registerTypeMappings(call);
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (PluggableComponentParameterSoapDO[]) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public SoapNamedValues editProjectConfigurationParameters(
            final String sessionId, final String linkIntegratedAppId,
            final PluggableComponentParameterSoapDO[] paramDO)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(linkIntegratedAppId == null ? linkIntegratedAppId
                : linkIntegratedAppId.replaceAll("\u0000", " "));
        paramList.add(paramDO);
        final Call call = this.getServiceCall("editProjectConfigurationParameters");
        PluggableComponentParameterSoapDO.registerTypeMappings(call);
        SoapNamedValues.registerTypeMappings(call);
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (SoapNamedValues) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public void removeProjectIntegratedApplication(final String sessionId,
            final String linkIntegratedAppId) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(linkIntegratedAppId == null ? linkIntegratedAppId
                : linkIntegratedAppId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("removeProjectIntegratedApplication");
        call.invoke(paramList.toArray(new Object[0]));
    }

    /**
     * see interface method
     */
    @Override
    public LinkPluggableComponentSoapList listPluggableComponents(
            final String sessionId, final String projectId)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(projectId == null ? projectId : projectId.replaceAll(
                "\u0000", " "));
        final Call call = this.getServiceCall("listPluggableComponents");
        LinkPluggableComponentSoapList.registerTypeMappings(call);
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (LinkPluggableComponentSoapList) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public String getLinkPlugId(final String sessionId,
            final String projectPath, final String plugId)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(projectPath == null ? projectPath : projectPath
                .replaceAll("\u0000", " "));
        paramList.add(plugId == null ? plugId : plugId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("getLinkPlugId");
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public String getProjectPathByIntegratedAppId(final String sessionId,
            final String integratedAppId) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(integratedAppId == null ? integratedAppId : integratedAppId
                .replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("getProjectPathByIntegratedAppId");
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public String getBaseUrlByLinkId(final String sessionId,
            final String linkIntegratedAppId) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(linkIntegratedAppId == null ? linkIntegratedAppId
                : linkIntegratedAppId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("getBaseUrlByLinkId");
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public String getPlugIdByBaseUrl(final String sessionId,
            final String baseUrl) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(baseUrl == null ? baseUrl : baseUrl.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("getPlugIdByBaseUrl");
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public void createIntegratedApplication(final String sessionId,
            final String strNameParam, final String strDescParam,
            final String baseUrlParam, final String strGoUrlParam,
            final String strProjectPrefixURLParam, final String requireScmIDParam,
            final String requireProjPrefixParam, final String strFileIdParam,
            final String strEndPointTypeParam,
            final PluggableComponentParameterSoapDO[] paramDOs, final String adminUrl,
            final PluggablePermissionSoapDO[] permSoapDOs,
            final String inputTypeParam, final String resultFormatParam,
            final String descrParam, final String titleParam)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(strNameParam == null ? strNameParam : strNameParam
                .replaceAll("\u0000", " "));
        paramList.add(strDescParam == null ? strDescParam : strDescParam
                .replaceAll("\u0000", " "));
        paramList.add(baseUrlParam == null ? baseUrlParam : baseUrlParam
                .replaceAll("\u0000", " "));
        paramList.add(strGoUrlParam == null ? strGoUrlParam : strGoUrlParam
                .replaceAll("\u0000", " "));
        paramList.add(strProjectPrefixURLParam == null ? strProjectPrefixURLParam
                : strProjectPrefixURLParam.replaceAll("\u0000", " "));
        paramList.add(requireScmIDParam == null ? requireScmIDParam
                : requireScmIDParam.replaceAll("\u0000", " "));
        paramList.add(requireProjPrefixParam == null ? requireProjPrefixParam
                : requireProjPrefixParam.replaceAll("\u0000", " "));
        paramList.add(strFileIdParam == null ? strFileIdParam
                : strFileIdParam.replaceAll("\u0000", " "));
        paramList.add(strEndPointTypeParam == null ? strEndPointTypeParam
                : strEndPointTypeParam.replaceAll("\u0000", " "));
        paramList.add(paramDOs);
        paramList.add(adminUrl == null ? adminUrl : adminUrl.replaceAll(
                "\u0000", " "));
        paramList.add(permSoapDOs);
        paramList.add(inputTypeParam == null ? inputTypeParam : inputTypeParam
                .replaceAll("\u0000", " "));
        paramList.add(resultFormatParam == null ? resultFormatParam
                : resultFormatParam.replaceAll("\u0000", " "));
        paramList.add(descrParam == null ? descrParam : descrParam.replaceAll(
                "\u0000", " "));
        paramList.add(titleParam == null ? titleParam : titleParam.replaceAll(
                "\u0000", " "));

        final Call call = this.getServiceCall("createIntegratedApplication");
        PluggableComponentParameterSoapDO.registerTypeMappings(call);
        PluggablePermissionSoapDO.registerTypeMappings(call);

        call.invoke(paramList.toArray(new Object[0]));

    }

    /**
     * see interface method
     */
    @Override
    public PluggableComponentSoapDO createIntegratedApplication(
            final String sessionId, final DataHandler xmlFile,
            final String iconFileId) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(xmlFile);
        paramList.add(iconFileId == null ? iconFileId : iconFileId.replaceAll(
                "\u0000", " "));
        final Call call = this.getServiceCall("createIntegratedApplication");
        call.registerTypeMapping(DataHandler.class,
                new QName("", ""), JAFDataHandlerSerializerFactory.class,
                JAFDataHandlerDeserializerFactory.class);

        PluggableComponentSoapDO.registerTypeMappings(call);

        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (PluggableComponentSoapDO) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public PluggableComponentSoapDO getIntegratedApplicationByName(
            final String sessionId, final String plugName)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(plugName == null ? plugName : plugName.replaceAll(
                "\u0000", " "));
        final Call call = this.getServiceCall("getIntegratedApplicationByName");

        PluggableComponentSoapDO.registerTypeMappings(call);

        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (PluggableComponentSoapDO) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public void editIntegratedApplication(final String sessionId,
            final PluggableComponentSoapDO soapDO) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(soapDO);
        final Call call = this.getServiceCall("editIntegratedApplication");

        PluggableComponentSoapDO.registerTypeMappings(call);

        call.invoke(paramList.toArray(new Object[0]));
    }

    /**
     * see interface method
     */
    @Override
    public String getLinkPlugIdByPlugId(final String sessionId,
            final String projectId, final String plugId) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(projectId == null ? projectId : projectId.replaceAll(
                "\u0000", " "));
        paramList.add(plugId == null ? plugId : plugId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("getLinkPlugIdByPlugId");
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public String getProjectPrefix(final String sessionId, final String plugId)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll(
                "\u0000", " "));
        paramList.add(plugId == null ? plugId : plugId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("getProjectPrefix");
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public void updateRecentAccess(final String userId, final String objectId)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(userId == null ? userId : userId.replaceAll("\u0000", " "));
        paramList.add(objectId == null ? objectId : objectId.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("updateRecentAccess");
        call.invoke(paramList.toArray(new Object[0]));
    }

    /**
     * see interface method
     */
    @Override
    public String[] getIntegratedAppPrefixes(final String sessionID)
            throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionID == null ? sessionID : sessionID.replaceAll(
                "\u0000", " "));
        final Call call = this.getServiceCall("getIntegratedAppPrefixes");
        final Object soapResult = call.invoke(paramList.toArray(new Object[0]));
        return (String[]) soapResult;
    }

    /**
     * see interface method
     */
    @Override
    public void setPluggableAppMessageResource(final String sessionID,
            final String plugId, final String locale, final String key,
            final String value) throws RemoteException {
        final List paramList = new ArrayList();
        paramList.add(sessionID == null ? sessionID : sessionID.replaceAll(
                "\u0000", " "));
        paramList.add(plugId == null ? plugId : plugId.replaceAll("\u0000", " "));
        paramList.add(locale == null ? locale : locale.replaceAll("\u0000", " "));
        paramList.add(key == null ? key : key.replaceAll("\u0000", " "));
        paramList.add(value == null ? value : value.replaceAll("\u0000", " "));
        final Call call = this.getServiceCall("setPluggableAppMessageResource");
        call.invoke(paramList.toArray(new Object[0]));
    }

}

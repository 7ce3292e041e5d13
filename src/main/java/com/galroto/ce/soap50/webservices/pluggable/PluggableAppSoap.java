package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.fault.IllegalArgumentFault;
import com.galroto.ce.soap50.fault.IntegratedAppDisabledFault;
import com.galroto.ce.soap50.fault.InvalidSessionFault;
import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap50.fault.PermissionDeniedFault;
import com.galroto.ce.soap50.fault.SystemFault;
import com.galroto.ce.soap50.types.NamedValuesMarshaler;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.WebService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.PluggablePrefixUtil;
import com.jalvinex.sf.common.util.XmlException;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDisabledException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GlobalPlugComponentKey;
import com.jalvinex.sf.server.types.IntegratedAppObjectKey;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.SystemUserSessionKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.util.ArrayList;

import javax.activation.DataHandler;

import org.xml.sax.SAXException;

public class PluggableAppSoap extends WebService implements IPluggableAppSoap
{

    private static final Logger smLogger = Logger.getLogger(PluggableAppSoap.class);

    /**
     * This api can be used to get the high-level informations of all the Integrated Application.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception PermissionDeniedFault Thrown if the user does not have required permissions on the action to be done.
     * @exception SystemFault Thrown if there is an unidentified error occured in the system.
     *
     * @param  sessionId session identifier
     * @soap.return Returns the list of all Integrated Applications in the system.
     *
     */
    @Override
    public PluggableComponentSoapList listPluggableComponents(String sessionId) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault
    {
        checkAndSaveSessionId(sessionId);

        try
        {
            PluggableComponentList pcList = getPluggableComponent().listPluggableComponents(getSessionKey());

            return (PluggableComponentSoapList) PluggableComponentSoapListMarshaler.getInstance().rmiToSoap(pcList);
        }

        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }

        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
    }

    /**
     * This api can be used to enable(configure) Integrated Application to an project.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception NoSuchObjectFault Thrown if the Integrated Application with given id does not exists in the system.
     * @exception PermissionDeniedFault Thrown if the user does not have required permissions on the action to be done.
     * @exception SystemFault Thrown if there is an unidentified error occured in the system.
     * @exception IntegratedAppDisabledFault Thrown if the Integrated Application with given plugId is disabled.
     *
     * @param  sessionId session identifier
     * @param  projectID ProjectId of the project to which the component need to be installed.
     * @param  pluggableID plugId of the component to be configure
     * @param params List of options for the view
     * @param prefix Prefix for the specified plugId
     * @soap.return returns NamedValueSet of errors occurred while enabling the Integrated Application.
     *
     */
    @Override
    public SoapNamedValues enablePluggableComponent(String sessionId, String projectID, String pluggableID,
            PluggableComponentParameterSoapDO[] params, String prefix) throws InvalidSessionFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault, IntegratedAppDisabledFault
    {
        checkAndSaveSessionId(sessionId);
        checkPermission(getProjectPath(projectID), ProjectType.CATEGORY_ADMIN.ADMIN);

        try
        {
            if (params == null)
            {
                params = new PluggableComponentParameterSoapDO[0];
            }

            PluggableComponentParameterDO[] rmiOptions = new PluggableComponentParameterDO[params.length];
            for (int i = 0; i < params.length; i++)
            {
                rmiOptions[i] = (PluggableComponentParameterDO) PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(
                        params[i]);
            }

            NamedValues errMap = getPluggableComponent().enablePluggableComponent(getSessionKey(), new ProjectKey(projectID),
                    new PluggableComponentKey(pluggableID), rmiOptions, prefix);

            return (SoapNamedValues) NamedValuesMarshaler.getInstance().rmiToSoap(errMap);
        }

        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }

        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (IntegratedAppDisabledException e)
        {
            throw new IntegratedAppDisabledFault(e);
        }
    }

    /**
     *   This api can be used to get all config Parameters of the enabled Integrated Application.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception NoSuchObjectFault Thrown if the Integrated Application with given id does not exists in the system.
     * @exception PermissionDeniedFault Thrown if the user does not have required permissions on the action to be done.
     * @exception SystemFault Thrown if there is an unidentified error occured in the system.
     *
     * @param  sessionId session identifier
     * @param  linkId linkId of the Integrated Application
     * @soap.return Returns the configuration details of an Integrated Application
     *
     */
    @Override
    public PluggableComponentParameterSoapDO[] getProjectConfigParameterData(String sessionId, String linkId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        FolderPath folderPath = getFolderPath(linkId);
        checkPermission(folderPath.getProjectPath(), ProjectType.CATEGORY_ADMIN.ADMIN);

        try
        {
            PluggableComponentParameterDO[] rmiParams = getPluggableComponent().getProjectConfigParameterData(getSessionKey(),
                    new LinkPluggableComponentFolderKey(linkId));

            PluggableComponentParameterSoapDO[] soapParams = new PluggableComponentParameterSoapDO[rmiParams.length];
            for (int i = 0; i < rmiParams.length; i++)
            {
                PluggableComponentParameterDO rmiDO = rmiParams[i];

                soapParams[i] = (PluggableComponentParameterSoapDO) PluggableComponentParameterSoapDOMarshaler.getInstance()
                        .rmiToSoap(rmiDO);
            }

            return soapParams;
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     *This api can be used to update the config Parameters of the enabled Integrated Application.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception NoSuchObjectFault Thrown if the Integrated Application with given id does not exists in the system.
     * @exception PermissionDeniedFault Thrown if the user does not have required permissions on the action to be done.
     * @exception SystemFault Thrown if there is an unidentified error occured in the system.
     *
     * @param  sessionId session identifier
     * @param  projectId ProjectId of the project to which the component need to be edited.
     * @param  paramDO List of options for the componentconfig parameters
     * @soap.return NamedValueSet of errors occurred while Editing Integrated Application Configuration, empty if no parameters are given.
     *
     */
    @Override
    public SoapNamedValues editProjectConfigurationParameters(String sessionId, String projectId,
            PluggableComponentParameterSoapDO[] paramDO) throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault,
            SystemFault
    {
        checkAndSaveSessionId(sessionId);
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);

        if (paramDO == null)
        {
            return new SoapNamedValues();
        }

        PluggableComponentParameterDO[] rmiOptions = new PluggableComponentParameterDO[paramDO.length];
        for (int i = 0; i < paramDO.length; i++)
        {
            rmiOptions[i] = (PluggableComponentParameterDO) PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(
                    paramDO[i]);
        }

        NamedValues errMap;
        try
        {
            errMap = getPluggableComponent().editProjectConfigurationParameters(getSessionKey(), rmiOptions, null,
                    new ProjectKey(projectId));
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }

        return (SoapNamedValues) NamedValuesMarshaler.getInstance().rmiToSoap(errMap);
    }

    /**
     *   This api can be used to remove an Integrated Application from a project.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception NoSuchObjectFault Thrown if the Integrated Application with given id does not exists in the system.
     * @exception PermissionDeniedFault Thrown if the user does not have required permissions on the action to be done.
     * @exception SystemFault Thrown if there is an unidentified error occured in the system.
     *
     * @param  sessionId session identifier
     * @param  linkPlugCompId linkId of the Integrated Application to be removed
     *
     */
    @Override
    public void removeProjectIntegratedApplication(String sessionId, String linkPlugCompId) throws InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        FolderPath folderPath = getFolderPath(linkPlugCompId);
        checkPermission(folderPath.getProjectPath(), ProjectType.CATEGORY_ADMIN.ADMIN);

        try
        {
            getPluggableComponent().removeProjectIntegratedApplication(getSessionKey(),
                    new LinkPluggableComponentFolderKey(linkPlugCompId));
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     *   This api can be used to get the high-level informations of all enabled Integrated Applications in the specified project.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception NoSuchObjectFault Thrown if the Integrated Application with given id does not exists in the system.
     * @exception PermissionDeniedFault Thrown if the user does not have required permissions on the action to be done.
     * @exception SystemFault Thrown if there is an unidentified error occured in the system.
     *
     * @param  sessionId session identifier
     * @param  projectId Project identifier.
     * @soap.return Returns the list of Integrated Applications enabled for the given project
     *
     */
    @Override
    public LinkPluggableComponentSoapList listPluggableComponents(String sessionId, String projectId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);

        try
        {
            LinkPluggableComponentList pcList = getPluggableComponent().listPluggableComponents(getSessionKey(),
                    new ProjectKey(projectId));

            return (LinkPluggableComponentSoapList) LinkIASoapListMarshaler.getInstance().rmiToSoap(pcList);
        }
        catch (SfSystemException e)
        {
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns the linkPlugId of a integrated application.
     *
     * @param sessionId session identifier
     * @param projectPath project path
     * @param baseUrl The baseUrl of the integrated application
     * @return the linkPlugId of the Integrated Application
     * @throws NoSuchObjectFault No integrated application is found with the given baseUrl in the project specified
     *                           by the projectPath
     */
    @Override
    public String getLinkPlugId(String sessionId, String projectPath, String baseUrl) throws InvalidSessionFault,
            NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();

        try
        {
            PluggableComponents plugComp = getPluggableComponent();
            ProjectKey projKey = getSfMain().getProjectKey(sessionKey, new ProjectPath(projectPath));
            String plugCompId = plugComp.getPlugIdByBaseUrl(sessionKey, baseUrl);

            return plugComp.getLinkIdByProjectAndPlugId(sessionKey, projKey.getGuid(), plugCompId);
        }
        catch (Exception e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns the projectPath for a given integratedAppId.
     *
     * @param sessionId session identifier
     * @param intAppId integrated app id
     * @return the projectPath associated with the given integratedAppId
     * @throws NoSuchObjectFault Thrown if there is no project associated with the given integratedAppId.
     */
    @Override
    public String getProjectPathByIntegratedAppId(String sessionId, String intAppId) throws InvalidSessionFault,
            NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();
        String projectId = getPluggableComponent().getProjectIdByLinkId(sessionKey, intAppId);

        try
        {
            return getSfMain().getProjectData(sessionKey, new ProjectKey(projectId)).getPath().getPathString();
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Retrieves the baseUrl for the integrated application that has linkId as its id<br>
     * This method expects a valid LinkPluggableComponentKey as parameter
     *
     * @param sessionId the session id
     * @param linkId the linkId to use to obtain the baseUrl
     * @return The baseUrl associated to the linkId
     * @throws InvalidSessionFault if the session id is invalid
     * @throws NoSuchObjectFault if no baseUrl is associated to the linkId
     */
    @Override
    public String getBaseUrlByLinkId(String sessionId, String linkId) throws InvalidSessionFault, NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        UserSessionKey key = getSessionKey();

        try
        {
            return getPluggableComponent().getBaseUrlByLinkId(key, linkId);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns the plugId of the integrated application with the given baseUrl.
     *
     * @param sessionId session identifier
     * @param baseUrl The baseUrl of the integrated application
     * @return the plugId of the integrated application
     * @throws InvalidSessionFault if the session id is invalid
     */
    @Override
    public String getPlugIdByBaseUrl(String sessionId, String baseUrl) throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        return getPluggableComponent().getPlugIdByBaseUrl(getSessionKey(), baseUrl);
    }

    /**
     * This api can be used to create Integrated application using
     * public API. Permissions of the application are taken from permSoapDO.
     * An already existing application or a denied permission is only logged.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception PermissionDeniedFault Logged in user must be a SystemAdministrator
     * @exception IllegalArgumentFault if a required argument is missing.
     * @param  sessionId session identifier
     * @param  plugName name of the pluggable object
     * @param  description of the pluggable object
     * @param  baseUrl of the pluggable object
     * @param  goUrl of the pluggable object
     * @param  prefix Prefix for Integrated applications.
     * @param  isScmRequired is specify that the application is needed a SCM repositories.
     * @param  requireProjPrefix to specify that the application requires project prefix or not.
     * @param  iconFileId file name which will be displayed as icon.
     * @param  endPoint of the pluggable object
     * @param  paramDO List of Parameter for product applications
     * @param  adminUrl admin url of the pluggable object
     * @param  permSoapDO List of permissions of the application.
     * @param  pceInputType specify the type of pnput
     * @param  pceResultFormat format in which results will be displayed.
     * @param  pceDescription description to be given of an app.
     * @param  pceTitle caption display in the menu
     */
    @Override
    public void createIntegratedApplication(
            String sessionId,
            String plugName,
            String description,
            String baseUrl,
            String goUrl,
            String prefix,
            String isScmRequired,
            String requireProjPrefix,
            String iconFileId,
            String endPoint,
            PluggableComponentParameterSoapDO[] paramDO,
            String adminUrl,
            PluggablePermissionSoapDO[] permSoapDO,
            String pceInputType,
            String pceResultFormat,
            String pceDescription,
            String pceTitle) throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to create a Integrated Application.");
        }
        PluggableComponentDO pluggableComponentDO = new PluggableComponentDO();
        PluggableComponentParameterDO[] plugCompParamDO = null;
        try
        {
            if (paramDO != null)
            {
                plugCompParamDO = new PluggableComponentParameterDO[paramDO.length];
                for (int i = 0; i < paramDO.length; i++)
                {
                    plugCompParamDO[i] = (PluggableComponentParameterDO) PluggableComponentParameterSoapDOMarshaler.getInstance().soapToRmi(paramDO[i]);
                }
            }
            ArrayList permList = new ArrayList();
            if (permSoapDO != null)
            {
                for (int i = 0; i < permSoapDO.length; i++)
                {
                    PluggablePermissionDO permDO = (PluggablePermissionDO) PluggablePermissionSoapDOMarshaler.getInstance().soapToRmi(permSoapDO[i]);
                    permList.add(permDO);
                }
            }
            if (plugName == null || description == null || baseUrl == null || goUrl == null || prefix == null || isScmRequired == null || requireProjPrefix == null)
            {
                throw new IllegalArgumentFault("Pluggable Name, baseUrl, description, endPoint, GoUrl, isScmRequired, prefix and requireProject "
                        + "Prefix arguments are required fields");
            }

            pluggableComponentDO = getPluggableComponent().createPluggableComponent(getSessionKey(), plugName, description, baseUrl,
                    iconFileId != null && iconFileId.length() > 0 ? new StoredFileKey(iconFileId) : null, prefix, goUrl, plugCompParamDO,
                    endPoint, requireProjPrefix, isScmRequired, adminUrl, pceInputType, pceResultFormat, pceDescription, pceTitle,
                    (PluggablePermissionDO[]) permList.toArray(new PluggablePermissionDO[permList.size()]), null, null);
        } catch (ObjectAlreadyExistsException e)
        {
            smLogger.info("ObjectAlreadyExistsException" + e, e);
        } catch (RBACPermissionDeniedException e)
        {
            smLogger.info("RBACPermissionDeniedException" + e, e);
        }
    }

    /**
     * This api can be used to register an newly developed application.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception ObjectAlreadyExistsFault Thrown if an integerated app with the supplied name already
     *            exists.
     * @exception PermissionDeniedFault Logged in user must be a SystemAdministrator
     * @exception SystemFault when unexpected error occurs.
     * @param  sessionId session identifier
     * @param  xmlFile pluggable component XML file
     * @param  iconFileId id of icon image to be used for titlebars and icon
     *
     * @return PluggableComponentSoapDO object
     */
    @Override
    public PluggableComponentSoapDO createIntegratedApplication(String sessionId, DataHandler xmlFile, String iconFileId)
            throws InvalidSessionFault, PermissionDeniedFault, ObjectAlreadyExistsFault, SystemFault, NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to create an Integrated Application.");
        }
        try
        {
            PluggableComponentDO plugCompDO = getPluggableComponent().createIntegratedApplication(
                    getSessionKey(), xmlFile.getInputStream(), new StoredFileKey(iconFileId));

            return (PluggableComponentSoapDO) PluggableComponentSoapDOMarshaler.getInstance().rmiToSoap(plugCompDO);
        }
        catch (ObjectAlreadyExistsException e)
        {
            throw new ObjectAlreadyExistsFault(e);
        }
        catch (XmlException e)
        {
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (IOException e)
        {
            throw new SystemFault(e);
        }
        catch (SAXException e)
        {
            throw new SystemFault(e);
        }
    }

    /**
     * This api can be used to retrieve an integrated application by name.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     *
     * @param  sessionId session identifier
     *
     * @return PluggableComponentSoapDO object
     */
    @Override
    public PluggableComponentSoapDO getIntegratedApplicationByName(String sessionId, String plugName)
            throws InvalidSessionFault, NoSuchObjectFault
    {
        PluggableComponentDO pluggableComponentDO = null;
        checkAndSaveSessionId(sessionId);
        try
        {
            String plugId = getPluggableComponent().getPlugIdByPlugName(getSessionKey(), plugName);
            pluggableComponentDO = getPluggableComponent().getPluggableAppData(getSessionKey(), new PluggableComponentKey(plugId));
            return (PluggableComponentSoapDO) PluggableComponentSoapDOMarshaler.getInstance().rmiToSoap(pluggableComponentDO);
        } catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * This api can be used to edit an integrated application.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception PermissionDeniedFault Logged in user must be a SystemAdministrator
     * @exception IllegalArgumentFault if argument supplied are not valid.
     * @param  sessionId session identifier
     * @param  soapDO SoapDO used to perform the edit operation
     *
     */
    @Override
    public void editIntegratedApplication(String sessionId, PluggableComponentSoapDO soapDO)
            throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault
    {
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser())
        {
            throw new PermissionDeniedFault("You must be a site administrator to edit a Integrated Application");
        }
        PluggableComponentDO compDO = (PluggableComponentDO) PluggableComponentSoapDOMarshaler.getInstance().soapToRmi(soapDO);

        try
        {
            if (compDO.getPermissions() != null && compDO.getPermissions().length > 0)
            {
                PluggablePermissionDO[] permDO = compDO.getPermissions();
                for (int i = 0; i < permDO.length; i++)
                {
                    PluggablePermissionDO permCompDO = permDO[i];
                    // every permission must already exist; new permissions cannot be added by editing
                    try
                    {
                        getPluggableComponent().getPluggablePermission(getSessionKey(),
                                permCompDO.getPlug_id(), permCompDO.getPermission());
                    }
                    catch (NoSuchObjectException e)
                    {
                        throw new IllegalArgumentFault("Editing Integrated Application permissions are not allowed");
                    }
                }
            }
            getPluggableComponent().editIntegratedApplication(getSessionKey(), compDO);
        } catch (NoSuchObjectException e)
        {
            throw new IllegalArgumentFault(e);
        } catch (InvalidNameException e) {
            throw new IllegalArgumentFault(e);
        }
    }


    /**
     *   This api can be used to get the linkPlugId of an Integrated Application.
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     * @exception NoSuchObjectFault Thrown if the Integrated Application with given id does not exists in the system.
     * @param projectId Project identifier.
     * @param plugId Plugin component id.
     * @return Returns the linkPlugId of an Integrated Application
     */
    @Override
    public String getLinkPlugIdByPlugId(String sessionId, String projectId, String plugId)
            throws InvalidSessionFault, NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();
        PluggableComponents plugComp = getPluggableComponent();
        try
        {
            return plugComp.getLinkIdByProjectAndPlugId(sessionKey, projectId, plugId);
        }
        catch (Exception e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns the Project prefix for the given LinkId
     *
     * @param sessionId session identifier
     * @param linkId linkId of the Integrated Application
     * @return String contains the Prefix for the given link.
     */
    @Override
    public String getProjectPrefix(String sessionId, String linkId)
            throws InvalidSessionFault, NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();
        PluggableComponents plugComp = getPluggableComponent();
        try
        {
            return plugComp.getPrefixByLinkId(sessionKey, linkId);

        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * updates recent acess for IntegratedApp artifact given a global objectId of
     * glpl_prpl
     *
     * @param userId id of the user whose recent access is updated
     * @param objectId global object id of the artifact
     * @throws IllegalArgumentFault if the objectId is not of the expected form
     */
    @Override
    public void updateRecentAccess(String userId, String objectId)
            throws IllegalArgumentFault
    {
        if (objectId.startsWith("glpl")
                && objectId.split("_").length == 5)
        {
            ObjectKey key = ObjectKey.createObjectKey(objectId);
            String title=null;
            if (key instanceof GlobalPlugComponentKey)
            {
                // the last part of the guid is the object title
                String guid = ((GlobalPlugComponentKey) key).getGuid();
                int last = guid.lastIndexOf('_');
                key = new IntegratedAppObjectKey(guid.substring(0, last));
                title = guid.substring(last + 1);
            }
            getSfMain().updateIntAppObjectRecentAccess
            (SystemUserSessionKey.KEY, new UserKey(userId), key, title);
        } else
        {
            throw new IllegalArgumentFault(objectId, "ObjectId should be of the" +
                    " form glpl_prplXXXX_prefix_objectId_objectTitle");
        }
    }

    /**
     * This api can be used to get all the Integrated App prefixes
     *
     * @exception InvalidSessionFault Thrown if the session identifier is invalid.
     *
     * @return String[] prefixes, list of integrated app prefixes
     */
    @Override
    public String[] getIntegratedAppPrefixes(String sessionId) throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        ArrayList prefixList = PluggablePrefixUtil.getInstance().getPluggableComponentPrefixes();
        String[] prefixListArray = new String[prefixList.size()];
        String prefix;
        for(int i = 0; i < prefixList.size(); i++)
        {
            prefix = (String) prefixList.get(i);
            prefixListArray[i] = prefix;
        }
        return prefixListArray;
    }

    /**
     * Sets a plugin integration message resource
     *
     * @param sessionId session identifier
     * @param plugId Plugin component Id
     * @param locale Message resource locale
     * @param key Message key
     * @param value Message value
     * @throws InvalidSessionFault when the session is invalid
     */
    @Override
    public void setPluggableAppMessageResource(String sessionId, String plugId, String locale, String key, String value)
            throws InvalidSessionFault
    {
        checkAndSaveSessionId(sessionId);
        getPluggableComponent()
                .setPluggableAppMessageResource(getSessionKey(), plugId, locale, key, value);
    }
}

package com.jalvinex.sf.server.integration.scm.soap;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.profiler.MethodProfile;
import com.galroto.ctf.base.profiler.ProfileObject;
import com.jalvinex.sf.common.execution.ScmLimitationFault;
import com.jalvinex.sf.externalintegration.IntegrationFault;
import com.jalvinex.sf.externalintegration.ObjectAlreadyExistsFault;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;

import java.io.File;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

public class SynchronizedSoapStub extends ScmSoapStub {
    private static final Logger smLogger = Logger.getLogger(SynchronizedSoapStub.class);
    private static final String ERROR_START = " [ERROR: ";
    private static final String ERROR_END = "]";

    public SynchronizedSoapStub(boolean secure, String host, int port, String servicePath,
                                String sharedSecret, int timeout, int syncTimeout)
            throws ExternalSystemInvalidException {
        super(secure, host, port, servicePath, sharedSecret, timeout, syncTimeout);
    }

    public void setupRepository(String systemId, String repositoryId, String repositoryDir) 
            throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setupRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "setupRepository",
                        new Class[]{String.class, String.class, String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{systemId == null ? systemId : systemId.replaceAll("\u0000", " "), 
			repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " "), 
			repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("setupRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: setupRepository" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    public String[] addUsersToAccessGroup(String[] usernames, String groupName) 
	throws IntegrationFault, ScmLimitationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: addUsersToAccessGroup");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "addUsersToAccessGroup",
                        new Class[]{String[].class, String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{usernames, 
			groupName == null ? groupName : groupName.replaceAll("\u0000", " ")};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("addUsersToAccessGroup", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
                if (faultCode.equals(ScmLimitationFault.FAULT_CODE)) {
                    throw new ScmLimitationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: addUsersToAccessGroup" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (String[]) returnObj;
    }

    public void removeUsersFromAccessGroup(String[] usernames, String groupName) 
            throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: removeUsersFromAccessGroup");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "removeUsersFromAccessGroup",
                        new Class[]{String[].class, String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{usernames, 
			groupName == null ? groupName : groupName.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("removeUsersFromAccessGroup", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: removeUsersFromAccessGroup" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    public String[] listGroupMembers(String groupName) 
            throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: listGroupMembers");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "listGroupMembers",
                        new Class[]{String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{groupName == null ? groupName : groupName.replaceAll("\u0000", " ")};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("listGroupMembers", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: listGroupMembers" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (String[]) returnObj;
    }

    public void setPassword(String username, String password, String cryptedPassword) 
            throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setPassword");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "setPassword",
                        new Class[]{String.class, String.class, String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{username == null ? username : username.replaceAll("\u0000", " "), 
			password == null ? password : password.replaceAll("\u0000", " "), 
			cryptedPassword == null ? cryptedPassword : cryptedPassword.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("setPassword", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: setPassword" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    public String[] setAccessList(String[] usernames, String groupName) 
            throws IntegrationFault, ScmLimitationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setAccessList");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "setAccessList",
                        new Class[]{String[].class, String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{usernames, 
			groupName == null ? groupName : groupName.replaceAll("\u0000", " ")};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("setAccessList", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
                if (faultCode.equals(ScmLimitationFault.FAULT_CODE)) {
                    throw new ScmLimitationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: setAccessList" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (String[]) returnObj;
    }

    /**
     * Set up the external SCM.
     *
     * @param systemId    The external systemId that is being initialized
     * @throws com.jalvinex.sf.externalintegration.IntegrationFault
     *          Unexpected error occurs when calling the web service
     */
    @Override
    public void initializeExternalSystem(String systemId) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: initializeExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "initializeExternalSystem",
                        new Class[]{String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{systemId == null ? systemId : systemId.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("initializeExternalSystem", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: initializeExternalSystem" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    /**
     * Delete the external SCM.
     * 
     * @param systemId    The external systemId that is being deleted
     * @throws com.jalvinex.sf.externalintegration.IntegrationFault
     *          Unexpected error occurs when calling the web service
     */
    @Override
    public void deleteExternalSystem(String systemId) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: deleteExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "deleteExternalSystem",
                        new Class[]{String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{systemId == null ? systemId : systemId.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("deleteExternalSystem", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: deleteExternalSystem" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    /**
     * Archive the specified repository in the external system.
     * 
     * @param repositoryPath The path of the repository to be archived.
     * @throws com.jalvinex.sf.externalintegration.IntegrationFault
     *          Unexpected error occurs when calling the web service
     */
    @Override
    public Boolean archiveRepository(String repositoryPath) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: archiveRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "archiveRepository",
                        new Class[]{String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{repositoryPath == null ? repositoryPath : repositoryPath.replaceAll("\u0000", " ")};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("archiveRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: archiveRepository" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (Boolean) returnObj;
    }

    /**
     * Returns the path to where this external scm archives repositories
     */
    @Override
    public String getArchiveRepositoryRootPath() throws IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: getArchiveRepositoryRootPath");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "getArchiveRepositoryRootPath",
                        new Class[]{},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("getArchiveRepositoryRootPath", params);
        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: getArchiveRepositoryRootPath" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (String) returnObj;
    }

    /**
     * Verifies this external system is configured properly.
     *
     * @param adapterType the adapter type of the external system
     *
     */
    @Override
    public void verifyExternalSystem(String adapterType) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: verifyExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "verifyExternalSystem",
                        new Class[]{String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{adapterType == null ? adapterType : adapterType.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("verifyExternalSystem", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: verifyExternalSystem" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    /**
     * Creates the specified repository in the external system.
     *
     * @param repositoryGroup The group of the repository to be created.
     * @param repositoryDir The directory name of the repository to be created.
     * @param systemId 	The external system where the repository should
     *					be created.
     * @param repositoryBaseUrl The base url of the external repository.
     * @return String The id of the newly created repository.
     * @throws ObjectAlreadyExistsFault   The repository already exists in the external system.
     * @throws IntegrationFault
     *          Unexpected error occurs when calling the web service
     */
    @Override
    public String createRepository(String repositoryGroup, String repositoryDir,
                                   String systemId,
                                   String repositoryBaseUrl) throws IntegrationFault, ObjectAlreadyExistsFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: createRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "createRepository",
                        new Class[]{String.class, String.class, String.class, String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{repositoryGroup == null ? repositoryGroup : repositoryGroup.replaceAll("\u0000", " "), 
			repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " "), 
			systemId == null ? systemId : systemId.replaceAll("\u0000", " "), 
			repositoryBaseUrl == null ? repositoryBaseUrl : repositoryBaseUrl.replaceAll("\u0000", " ")};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("createRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
                if (faultCode.equals(ObjectAlreadyExistsFault.FAULT_CODE)) {
                    throw new ObjectAlreadyExistsFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: createRepository" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (String) returnObj;
    }

    /**
     * Sets the default access level for the specified repository in the external system.
     *
     * @param repositoryDir The directory of the repository.
     * @param repositoryId The id of the repository in the external system.
     * @param level 	The access level to set as the default.
     *
     * @throws IntegrationFault
     *          Unexpected error occurs when calling the web service
     */
    @Override
    public void setRepositoryAccessLevel(String repositoryDir, String repositoryId,
                                         String level) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setRepositoryAccessLevel");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "setRepositoryAccessLevel",
                        new Class[]{String.class, String.class, String.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " "), 
			repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " "), 
			level == null ? level : level.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("setRepositoryAccessLevel", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: setRepositoryAccessLevel" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    /**
     * Checks out the specified repository into the specified directory.
     *
     * @param repositoryPath - the path where the repositories are located
     * @param repositoryPathFromRoot - the path of the repository from the root
     * @param destinationDirectory - the directory in to which the repository should be checked out
     *
     * @throws IntegrationFault
     *          Unexpected error occurs when calling the web service
     */
    @Override
    public void checkoutRepository(String repositoryPath, String repositoryPathFromRoot,
                                   File destinationDirectory) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: checkoutRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SynchronizedSoapStub.class, "checkoutRepository",
                        new Class[]{String.class, String.class, File.class},
                        "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{repositoryPath == null ? repositoryPath : repositoryPath.replaceAll("\u0000", " "),
            repositoryPathFromRoot == null ? repositoryPathFromRoot : repositoryPathFromRoot.replaceAll("\u0000", " "), destinationDirectory};
        String errorMessage = "";
        try {
            invoke("checkoutRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(),
                            af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);

        } catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        } finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: checkoutRepository" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }
}

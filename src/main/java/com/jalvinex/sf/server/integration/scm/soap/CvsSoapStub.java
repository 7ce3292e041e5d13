package com.jalvinex.sf.server.integration.scm.soap;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.profiler.MethodProfile;
import com.galroto.ctf.base.profiler.ProfileObject;
import com.jalvinex.sf.common.execution.UserAlreadyExistsFault;
import com.jalvinex.sf.externalintegration.IntegrationFault;
import com.jalvinex.sf.externalintegration.ObjectAlreadyExistsFault;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;

import java.io.File;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

/**
 * SOAP stub for communicating with the CVS scm daemon
 */
public class CvsSoapStub extends SynchronizedSoapStub {
    private static final Logger smLogger = Logger.getLogger(CvsSoapStub.class);
    private static final String ERROR_START = " [ERROR: ";
    private static final String ERROR_END = "]";


    /**
     * Constructor
     *
     * @param secure       true if we should connect using HTTPS
     * @param host         host of the scm server
     * @param port         port for the scm server
     * @param servicePath  path of the service on the scm server
     * @param sharedSecret shared secret for password (must match server)
     * @param timeout      timeout for calls to the scm server
     * @param syncTimeout  timeout for the synchronization lock
     * @throws ExternalSystemInvalidException on bad connection creds
     */
    public CvsSoapStub(final boolean secure, final String host, final int port,
                       final String servicePath, final String sharedSecret,
                       final int timeout, final int syncTimeout)
            throws ExternalSystemInvalidException {
        super(secure, host, port, servicePath, sharedSecret, timeout, syncTimeout);
    }

    @Override
    public void initializeExternalSystem(final String systemId)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: initializeExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "initializeExternalSystem",
                        new Class[]{String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (systemId == null ? systemId : systemId.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("initializeExternalSystem", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

    @Override
    public void deleteExternalSystem(final String systemId)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: deleteExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "deleteExternalSystem",
                        new Class[]{String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (systemId == null ? systemId : systemId.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("deleteExternalSystem", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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
     * Create a new user on the server side
     *
     * @param username the username for the new user to create
     * @param passwordCrypt the *encrypted* password for the new user
     */
    public void createUser(final String username, final String passwordCrypt)
            throws UserAlreadyExistsFault, IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: createUser");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "createUser",
                        new Class[]{String.class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (username == null ? username : username.replaceAll("\u0000", " ")),
                (passwordCrypt == null ? passwordCrypt : passwordCrypt.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("createUser", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(UserAlreadyExistsFault.FAULT_CODE)) {
                    throw new UserAlreadyExistsFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                } else if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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
                smLogger.debug("Finished call into scm daemon: createUser" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }

    }

    @Override
    public String[] addUsersToAccessGroup(final String[] usernames, final String groupName)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: addUsersToAccessGroup");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "addUsersToAccessGroup",
                        new Class[]{String[].class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ usernames,
                (groupName == null ? groupName : groupName.replaceAll("\u0000", " ")) };
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("addUsersToAccessGroup", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

        return (String[])returnObj;
    }

    @Override
    public void removeUsersFromAccessGroup(final String[] usernames, final String groupName)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: removeUsersFromAccessGroup");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "removeUsersFromAccessGroup",
                        new Class[]{String[].class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ usernames,
                (groupName == null ? groupName : groupName.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("removeUsersFromAccessGroup", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

    /**
     * Set the status of the given users
     *
     * @param usernames the usernames
     * @param stati the status to set them to
     */
    public void setUsersStatus(final String[] usernames, final String[] stati)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setUsersStatus");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "setUsersStatus",
                        new Class[]{String[].class, String[].class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ usernames, stati };
        String errorMessage = "";

        try {
            this.invoke("setUsersStatus", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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
                smLogger.debug("Finished call into scm daemon: setUsersStatus" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    @Override
    public String[] setAccessList(final String[] usernames, final String groupName)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setAccessList");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "setAccessList",
                        new Class[]{String[].class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ usernames,
                (groupName == null ? groupName : groupName.replaceAll("\u0000", " ")) };
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("setAccessList", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

        return (String[])returnObj;
    }

    /**
     * Create a new repository on the server side
     *
     * @param repositoryGroup the group of the new repository
     * @param repositoryDir the directory of the new repository
     * @param systemId the id of the external system
     * @param repositoryBaseUrl the base URL of the repository
     */
    @Override
    public String createRepository(final String repositoryGroup, final String repositoryDir,
                                 final String systemId, final String repositoryBaseUrl)
            throws IntegrationFault, ObjectAlreadyExistsFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: createRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "createRepository",
                        new Class[]{String.class, String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (repositoryGroup == null ? repositoryGroup : repositoryGroup.replaceAll("\u0000", " ")),
                (repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")),
                (systemId == null ? systemId : systemId.replaceAll("\u0000", " ")),
                (repositoryBaseUrl == null ? repositoryBaseUrl : repositoryBaseUrl.replaceAll("\u0000", " ")) };
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("createRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                } else if (faultCode.equals(ObjectAlreadyExistsFault.FAULT_CODE)) {
                    throw new ObjectAlreadyExistsFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

    public String verifyExistingRepositoryDirectory(final String repositoryDir)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: verifyExistingRepositoryDirectory");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "verifyExistingRepositoryDirectory",
                        new Class[]{String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")) };
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("verifyExistingRepositoryDirectory", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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
                smLogger.debug("Finished call into scm daemon: verifyExistingRepositoryDirectory" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }

        return (String) returnObj;
    }

    /**
     * Set the access level of the repository.
     *
     * @param repositoryDir the directory of the repository
     * @param repositoryId the id of the repository
     * @param level the access level to set
     */
    @Override
    public void setRepositoryAccessLevel(final String repositoryDir, final String repositoryId, final String level)
            throws IntegrationFault, IntegrationFault  {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setRepositoryAccessLevel");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "setRepositoryAccessLevel",
                        new Class[]{String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")),
                (repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " ")),
                (level == null ? level : level.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("setRepositoryAccessLevel", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

    @Override
    public void setupRepository(final String systemId, final String repositoryGroup, final String repositoryDir)
            throws IntegrationFault, IntegrationFault  {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setupRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "setupRepository",
                        new Class[]{String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (systemId == null ? systemId : systemId.replaceAll("\u0000", " ")),
                (repositoryGroup == null ? repositoryGroup : repositoryGroup.replaceAll("\u0000", " ")),
                (repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("setupRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

    @Override
    public void verifyExternalSystem(final String adapterType)
            throws IntegrationFault, IntegrationFault  {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: verifyExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "verifyExternalSystem",
                        new Class[]{String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (adapterType == null ? adapterType : adapterType.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("verifyExternalSystem", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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
     * Checkout a repository and save it to the destinationDirectory.
     *
     * @param repositoryRoot         the root of the repository to checkout
     * @param repositoryPathFromRoot the path within the repository
     * @param destinationDirectory   the directory to serialize the repository contents to
     */
    @Override
    public void checkoutRepository(final String repositoryRoot, final String repositoryPathFromRoot,
                                   final File destinationDirectory)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: checkoutRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "checkoutRepository",
                        new Class[]{String.class, String.class, File.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (repositoryRoot == null ? repositoryRoot : repositoryRoot.replaceAll("\u0000", " ")),
                (repositoryPathFromRoot == null ? repositoryPathFromRoot : repositoryPathFromRoot.replaceAll("\u0000", " ")),
                destinationDirectory };
        String errorMessage = "";

        try {
            this.invoke("checkoutRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

    /**
     * Return the group's members (usernames) for the given group
     *
     * @param groupName the name of the group
     * @return string[]
     */
    @Override
    public String[] listGroupMembers(final String groupName)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: listGroupMembers");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "listGroupMembers",
                        new Class[]{String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (groupName == null ? groupName : groupName.replaceAll("\u0000", " ")) };
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("listGroupMembers", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

        return (String[])returnObj;
    }

    public Integer getAccessLevel(final String repositoryId, final String repositoryDir)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: getAccessLevel");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "getAccessLevel",
                        new Class[]{String.class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " ")),
                (repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")) };
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("getAccessLevel", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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
                smLogger.debug("Finished call into scm daemon: getAccessLevel" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }

        return (Integer)returnObj;
    }

    @Override
    public void setPassword(final String username, final String password, final String cryptedPassword)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setPassword");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "setPassword",
                        new Class[]{String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (username == null ? username : username.replaceAll("\u0000", " ")),
                (password == null ? password : password.replaceAll("\u0000", " ")),
                (cryptedPassword == null ? cryptedPassword : cryptedPassword.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("setPassword", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

    /**
     * Create a file for SSH public key authorization
     *
     * @param username the username for the file to be created
     * @param authorizedKeys the data to write into the file
     */
    public void createAuthorizedKeysFile(final String username, final String authorizedKeys)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: createAuthorizedKeysFile");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "createAuthorizedKeysFile",
                        new Class[]{String.class, String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (username == null ? username : username.replaceAll("\u0000", " ")),
                (authorizedKeys == null ? authorizedKeys : authorizedKeys.replaceAll("\u0000", " ")) };
        String errorMessage = "";

        try {
            this.invoke("createAuthorizedKeysFile", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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
                smLogger.debug("Finished call into scm daemon: createAuthorizedKeysFile" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

    @Override
    public Boolean archiveRepository(final String repositoryPath)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: archiveRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "archiveRepository",
                        new Class[]{String.class}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{ (repositoryPath == null ? repositoryPath : repositoryPath.replaceAll("\u0000", " ")) };
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("archiveRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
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

        return (Boolean)returnObj;
    }

    @Override
    public String getArchiveRepositoryRootPath()
            throws IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: getArchiveRepositoryRootPath");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(CvsSoapStub.class, "getArchiveRepositoryRootPath",
                        new Class[]{}, "Call to scm server deamon.");
            }
        }

        Object[] params = new Object[]{};
        String errorMessage = "";
        Object returnObj = null;

        try {
            returnObj = this.invoke("getArchiveRepositoryRootPath", params);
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

        return (String)returnObj;
    }

}

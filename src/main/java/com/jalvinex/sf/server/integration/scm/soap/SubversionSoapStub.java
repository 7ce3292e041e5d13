package com.jalvinex.sf.server.integration.scm.soap;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.profiler.MethodProfile;
import com.galroto.ctf.base.profiler.ProfileObject;
import com.jalvinex.sf.externalintegration.IntegrationFault;
import com.jalvinex.sf.externalintegration.ObjectAlreadyExistsFault;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;

import java.io.File;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

/**
 * SOAP stub for calls into the Subversion scm daemon. NUL characters in string
 * arguments are replaced with spaces before the call is sent.
 */
public class SubversionSoapStub extends ScmSoapStub {

    // Constants --------------------------------------------------------------

    /**
     * The logger.
     */
    private static final Logger smLogger = Logger.getLogger(SubversionSoapStub.class);

    /**
     * The string that begins the error message
     */
    private static final String ERROR_START = " [ERROR: ";

    /**
     * The string that ends the error message
     */
    private static final String ERROR_END = "]";

    /**
     * Creates a new <code>SubversionSoapStub</code> instance.
     *
     * @throws com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException
     *
     */
    public SubversionSoapStub(boolean secure, String host, int port, String servicePath, String sharedSecret, int timeout, int syncTimeout) throws ExternalSystemInvalidException {
        super(secure, host, port, servicePath, sharedSecret, timeout, syncTimeout);
    }

    @Override
    public void initializeExternalSystem(String systemId) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: initializeExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "initializeExternalSystem", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(systemId == null) ? systemId : systemId.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("initializeExternalSystem", params);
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
    }

    @Override
    public void deleteExternalSystem(String systemId) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: deleteExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "deleteExternalSystem", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(systemId == null) ? systemId : systemId.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("deleteExternalSystem", params);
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
    }

    @Override
    public String createRepository(String repositoryGroup, String repositoryDir, String systemId, String repositoryBaseUrl) throws IntegrationFault, ObjectAlreadyExistsFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: createRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "createRepository", new Class[]{String.class, String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(repositoryGroup == null) ? repositoryGroup : repositoryGroup.replaceAll("\u0000", " "), (repositoryDir == null) ? repositoryDir : repositoryDir.replaceAll("\u0000", " "), (systemId == null) ? systemId : systemId.replaceAll("\u0000", " "), (repositoryBaseUrl == null) ? repositoryBaseUrl : repositoryBaseUrl.replaceAll("\u0000", " ")};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("createRepository", params);
        } catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault) e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
                if (faultCode.equals(ObjectAlreadyExistsFault.FAULT_CODE)) {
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
        return (String) returnObj;
    }

    public void setupRepository(String systemId, String repositoryGroup, String repositoryDir) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setupRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "setupRepository", new Class[]{String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(systemId == null) ? systemId : systemId.replaceAll("\u0000", " "), (repositoryGroup == null) ? repositoryGroup : repositoryGroup.replaceAll("\u0000", " "), (repositoryDir == null) ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("setupRepository", params);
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
    }

    @Override
    public void verifyExternalSystem(String adapterType) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: verifyExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "verifyExternalSystem", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(adapterType == null) ? adapterType : adapterType.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("verifyExternalSystem", params);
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
    }

    @Override
    public void setRepositoryAccessLevel(String repositoryDir, String repositoryId, String level) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setRepositoryAccessLevel");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "setRepositoryAccessLevel", new Class[]{String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(repositoryDir == null) ? repositoryDir : repositoryDir.replaceAll("\u0000", " "), (repositoryId == null) ? repositoryId : repositoryId.replaceAll("\u0000", " "), (level == null) ? level : level.replaceAll("\u0000", " ")};
        String errorMessage = "";
        try {
            invoke("setRepositoryAccessLevel", params);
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
    }

    @Override
    public void checkoutRepository(String repositoryPath, String repositoryPathFromRoot, File destinationDirectory) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: checkoutRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "checkoutRepository", new Class[]{String.class, String.class, File.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(repositoryPath == null) ? repositoryPath : repositoryPath.replaceAll("\u0000", " "), (repositoryPathFromRoot == null) ? repositoryPathFromRoot : repositoryPathFromRoot.replaceAll("\u0000", " "), destinationDirectory};
        String errorMessage = "";
        try {
            invoke("checkoutRepository", params);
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
    }

    @Override
    public Boolean archiveRepository(String repositoryPath) throws IntegrationFault, IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: archiveRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "archiveRepository", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{(repositoryPath == null) ? repositoryPath : repositoryPath.replaceAll("\u0000", " ")};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("archiveRepository", params);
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
        return (Boolean) returnObj;
    }

    @Override
    public String getArchiveRepositoryRootPath() throws IntegrationFault {
        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: getArchiveRepositoryRootPath");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(SubversionSoapStub.class, "getArchiveRepositoryRootPath", new Class[]{}, "Call to scm server deamon.");
            }
        }
        Object[] params = new Object[]{
        };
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
                if (ProfileObject.isApiProfilingEnabled()) {
                    if (profile != null) {
                        profile.end();
                    }
                }
            }
        }
        return (String) returnObj;
    }
}

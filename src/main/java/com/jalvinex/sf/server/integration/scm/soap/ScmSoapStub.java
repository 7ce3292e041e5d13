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

public class ScmSoapStub extends IntegrationSoapStub {
    private static final Logger smLogger = Logger.getLogger(ScmSoapStub.class);
    private static final String ERROR_START = " [ERROR: ";
    private static final String ERROR_END = "]";


    public ScmSoapStub(boolean secure, String host, int port, String path, String password, int timeout, int syncTimeout)
            throws ExternalSystemInvalidException {
        super(secure, host, port, path, password, timeout, syncTimeout);
    }

    /**
     * @param systemId (nullable)
     */
    public void initializeExternalSystem(String systemId)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: initializeExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "initializeExternalSystem", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = {(systemId == null ? systemId : systemId.replaceAll("\u0000", " "))};
        String errorMessage = "";
        try {
            invoke("initializeExternalSystem", params);
        }
        catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault)e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: initializeExternalSystem" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }


    /**
     * @param systemId (nullable)
     */
    public void deleteExternalSystem(String systemId)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: deleteExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "deleteExternalSystem", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = {(systemId == null ? systemId : systemId.replaceAll("\u0000", " "))};
        String errorMessage = "";
        try {
            invoke("deleteExternalSystem", params);
        }
        catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault)e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: deleteExternalSystem" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }


    /**
     * @param repositoryPath (nullable)
     */
    public Boolean archiveRepository(String repositoryPath)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: archiveRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "archiveRepository", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = {(repositoryPath == null ? repositoryPath : repositoryPath.replaceAll("\u0000", " "))};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("archiveRepository", params);
        }
        catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault)e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: archiveRepository" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (Boolean)returnObj;
    }

    public String getArchiveRepositoryRootPath()
            throws IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: getArchiveRepositoryRootPath");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "getArchiveRepositoryRootPath", new Class[]{}, "Call to scm server deamon.");
            }
        }
        Object[] params = {};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("getArchiveRepositoryRootPath", params);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: getArchiveRepositoryRootPath" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (String)returnObj;
    }


    /**
     * @param adapterType (nullable)
     */
    @Override
    public void verifyExternalSystem(String adapterType)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: verifyExternalSystem");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "verifyExternalSystem", new Class[]{String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = {(adapterType == null ? adapterType : adapterType.replaceAll("\u0000", " "))};
        String errorMessage = "";
        try {
            invoke("verifyExternalSystem", params);
        }
        catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault)e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: verifyExternalSystem" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }


    /**
     * @param repositoryGroup (nullable)
     * @param repositoryDir (nullable)
     * @param systemId (nullable)
     * @param repositoryBaseUrl (nullable)
     */
    public String createRepository(String repositoryGroup, String repositoryDir, String systemId, String repositoryBaseUrl)
            throws IntegrationFault, ObjectAlreadyExistsFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: createRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "createRepository", new Class[]{String.class, String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = {(repositoryGroup == null ? repositoryGroup : repositoryGroup.replaceAll("\u0000", " ")), (repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")), (systemId == null ? systemId : systemId.replaceAll("\u0000", " ")), (repositoryBaseUrl == null ? repositoryBaseUrl : repositoryBaseUrl.replaceAll("\u0000", " "))};
        String errorMessage = "";
        Object returnObj = null;
        try {
            returnObj = invoke("createRepository", params);
        }
        catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault)e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
                if (faultCode.equals(ObjectAlreadyExistsFault.FAULT_CODE)) {
                    throw new ObjectAlreadyExistsFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: createRepository" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
        return (String)returnObj;
    }


    /**
     * @param repositoryDir (nullable)
     * @param repositoryId (nullable)
     * @param level (nullable)
     */
    public void setRepositoryAccessLevel(String repositoryDir, String repositoryId, String level)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: setRepositoryAccessLevel");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "setRepositoryAccessLevel", new Class[]{String.class, String.class, String.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = {(repositoryDir == null ? repositoryDir : repositoryDir.replaceAll("\u0000", " ")), (repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " ")), (level == null ? level : level.replaceAll("\u0000", " "))};
        String errorMessage = "";
        try {
            invoke("setRepositoryAccessLevel", params);
        }
        catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault)e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: setRepositoryAccessLevel" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }


    /**
     * @param repositoryPath (nullable)
     * @param repositoryPathFromRoot (nullable)
     */
    public void checkoutRepository(String repositoryPath, String repositoryPathFromRoot, File destinationDirectory)
            throws IntegrationFault, IntegrationFault {

        MethodProfile profile = null;
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Calling into scm daemon: checkoutRepository");
            if (ProfileObject.isApiProfilingEnabled()) {
                profile = new MethodProfile(ScmSoapStub.class, "checkoutRepository", new Class[]{String.class, String.class, File.class}, "Call to scm server deamon.");
            }
        }
        Object[] params = {(repositoryPath == null ? repositoryPath : repositoryPath.replaceAll("\u0000", " ")), (repositoryPathFromRoot == null ? repositoryPathFromRoot : repositoryPathFromRoot.replaceAll("\u0000", " ")), destinationDirectory};
        String errorMessage = "";
        try {
            invoke("checkoutRepository", params);
        }
        catch (RemoteException e) {
            if (e instanceof AxisFault) {
                AxisFault af = (AxisFault)e;
                QName faultCode = af.getFaultCode();
                if (faultCode.equals(IntegrationFault.FAULT_CODE)) {
                    throw new IntegrationFault(faultCode, af.getFaultString(), af.getFaultActor(), af.getFaultDetails());
                }
            }
            throw new IntegrationFault("Unexpected Error", e);
        }
        catch (Exception e) {
            errorMessage = ERROR_START + e.getMessage() + ERROR_END;
            if (profile != null) {
                profile.setException(e);
            }
            throw new IntegrationFault(e);
        }
        finally {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug("Finished call into scm daemon: checkoutRepository" + errorMessage);
                if (ProfileObject.isApiProfilingEnabled() && profile != null) {
                    profile.end();
                }
            }
        }
    }

}

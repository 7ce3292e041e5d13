/*
 * Stands in for the pluggable-application SOAP interface by handing back results that a test
 * registers beforehand, with no network traffic. Each operation pairs a prepare method, which
 * passes addSimulatedResult the operation name, an Object array of the call's arguments and the
 * value to return, with an interface method that passes simulateCall the same name and arguments
 * in the same order. The object simulateCall returns is then sorted: exceptions are thrown, null
 * becomes StubNotFoundException, and anything else is cast to the declared return type. Void
 * operations register the string "void" as their marker, so the prepare call must come before the
 * matching service call.
 */
package com.galroto.ce.soap50.webservices.pluggable;

import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

import javax.activation.DataHandler;

/**
 * Mock stub for the PluggableAppSoap service
 */
public class PluggableAppSoapMockStub extends ClientSoapMockStub
    implements IPluggableAppSoap {

    /**
     * Construct the stub
     * @param soapServerUrl Base url for the teamforge server
     */
    public PluggableAppSoapMockStub (String soapServerUrl) {
        // The URL goes to the superclass unchanged; this class declares no fields, so every
        // prepared result is held by the inherited ClientSoapMockStub machinery.
        super(soapServerUrl);
    }

    /**
     * The result is typed Object so one parameter carries either the list to return or an
     * exception to throw; the operation has no separate exception overload, unlike the void
     * operations further down.
     */
    public void prepareListPluggableComponents(String sessionId, Object result) {
        // The argument array must list the arguments in the same order that
        // listPluggableComponents(String) builds them for simulateCall, or the prepared entry will
        // not line up with the call.
        addSimulatedResult("listPluggableComponents",
                           new Object[]{sessionId},
                           result);
    }

    @Override
    public PluggableComponentSoapList listPluggableComponents(String sessionId)
        throws RemoteException {
        // The name and argument array here mirror prepareListPluggableComponents(String, Object);
        // the two-argument overload further down reuses the same operation name, so the array
        // length (one element here, two there) is all that differs between the two calls.
        Object result = simulateCall("listPluggableComponents",
                                     new Object[]{sessionId});

        // The exception test has to run before the null test and the cast, so a prepared exception
        // is thrown rather than reaching the cast and failing with ClassCastException.
        if (result instanceof Exception){
            // A RemoteException is declared by the interface method, so it is rethrown as the
            // exact instance that was prepared.
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            // Unchecked exceptions need no declaration and are likewise rethrown unchanged,
            // letting a test assert on the same object it prepared.
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            // Any other checked exception cannot be thrown from a method that declares only
            // RemoteException, so it is wrapped; for example a prepared java.io.IOException
            // reaches the caller as the cause of a RuntimeException with the message "Invalid
            // exception".
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        // The code treats null from simulateCall as no prepared result, so a call that was never
        // set up fails loudly with the operation name as the message instead of returning null.
        if (result == null){
            throw new StubNotFoundException("listPluggableComponents");
        }

        // The cast is the only type check on a non-exception result: preparing anything that is
        // not a PluggableComponentSoapList makes this line throw ClassCastException.
        return (PluggableComponentSoapList)result;
    }

    /**
     * All five service arguments, including the params array, must be passed exactly as the test
     * will later pass them to enablePluggableComponent; the array is stored as a single element of
     * the argument list, not spread out.
     */
    public void prepareEnablePluggableComponent(String sessionId,
                                                String projectID,
                                                String pluggableID,
                                                PluggableComponentParameterSoapDO[] params,
                                                String prefix,
                                                Object result) {
        addSimulatedResult("enablePluggableComponent",
                           new Object[]{sessionId, projectID, pluggableID, params, prefix},
                           result);
    }

    @Override
    public SoapNamedValues enablePluggableComponent(String sessionId,
                                                    String projectID,
                                                    String pluggableID,
                                                    PluggableComponentParameterSoapDO[] params,
                                                    String prefix )
        throws RemoteException {
        // The argument order sessionId, projectID, pluggableID, params, prefix matches the array
        // built in prepareEnablePluggableComponent.
        Object result = simulateCall("enablePluggableComponent",
                                     new Object[]{sessionId, projectID, pluggableID, params, prefix});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("enablePluggableComponent");
        }

        // A prepared SoapNamedValues is returned as is; for example, if simulateCall returns one,
        // it is not an Exception, not null, and the cast passes it straight to the caller.
        return (SoapNamedValues)result;
    }

    /**
     * Records the parameter array, or an exception, to hand back for a given session and link id.
     */
    public void prepareGetProjectConfigParameterData(String sessionId,
                                                     String linkId,
                                                     Object result) {
        addSimulatedResult("getProjectConfigParameterData",
                           new Object[]{sessionId, linkId},
                           result);
    }

    @Override
    public PluggableComponentParameterSoapDO[] getProjectConfigParameterData(
            String sessionId,
            String linkId) throws RemoteException {
        // Looked up with the two-element array sessionId, linkId, matching
        // prepareGetProjectConfigParameterData.
        Object result = simulateCall("getProjectConfigParameterData",
                                     new Object[]{sessionId, linkId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getProjectConfigParameterData");
        }

        // An empty array is a valid prepared result and is returned as is, because only null
        // triggers StubNotFoundException.
        return (PluggableComponentParameterSoapDO[])result;
    }

    /**
     * paramDO is stored as one element of the argument list, in the position
     * editProjectConfigurationParameters later uses.
     */
    public void prepareEditProjectConfigurationParameters(String sessionId,
                                                          String projectId,
                                                          PluggableComponentParameterSoapDO[] paramDO,
                                                          Object result) {
        addSimulatedResult("editProjectConfigurationParameters",
                           new Object[]{sessionId, projectId, paramDO},
                           result);
    }

    @Override
    public SoapNamedValues editProjectConfigurationParameters(String sessionId,
                                                              String projectId,
                                                              PluggableComponentParameterSoapDO[] paramDO)
        throws RemoteException {
        // The argument order sessionId, projectId, paramDO has to stay in step with the prepare
        // method above.
        Object result = simulateCall("editProjectConfigurationParameters",
                                     new Object[]{sessionId, projectId, paramDO});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("editProjectConfigurationParameters");
        }

        return (SoapNamedValues)result;
    }

    /**
     * Void operations have no return value to prepare, so this overload registers the marker
     * string "void" that removeProjectIntegratedApplication checks for on success.
     */
    public void prepareRemoveProjectIntegratedApplication(String sessionId, String linkPlugCompId) {
        String result = "void";
        addSimulatedResult("removeProjectIntegratedApplication",
                           new Object[]{sessionId, linkPlugCompId},
                           result);
    }

    /**
     * Registers an exception in place of the "void" marker; a RemoteException or RuntimeException
     * is rethrown as is, and any other exception arrives wrapped in a RuntimeException.
     */
    public void prepareRemoveProjectIntegratedApplication(String sessionId,
                                                          String linkPlugCompId,
                                                          Exception ex) {
        addSimulatedResult("removeProjectIntegratedApplication",
                           new Object[]{sessionId, linkPlugCompId},
                           ex);
    }

    @Override
    public void removeProjectIntegratedApplication(String sessionId, String linkPlugCompId)
        throws RemoteException {
        // Uses the same name and argument pair as both prepareRemoveProjectIntegratedApplication
        // overloads, so whichever was registered for these arguments decides the outcome.
        Object result = simulateCall("removeProjectIntegratedApplication",
                                     new Object[]{sessionId, linkPlugCompId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        // With nothing prepared, the call fails here even though the method returns nothing.
        if (result == null){
            throw new StubNotFoundException("removeProjectIntegratedApplication");
        }

        // Only the exact marker "void" counts as success; for example, a result prepared as "done"
        // through another path is neither an Exception nor null, fails this equality check, and is
        // reported as StubNotFoundException.
        if (!"void".equals(result)){
            throw new StubNotFoundException("removeProjectIntegratedApplication");
        }
    }

    /**
     * Shares the operation name "listPluggableComponents" with the one-argument overload; the
     * two-element argument array is what keeps the project-scoped result apart from the global
     * one.
     */
    public void prepareListPluggableComponents(String sessionId,
                                               String projectId,
                                               Object result) {
        addSimulatedResult("listPluggableComponents",
                           new Object[]{sessionId, projectId},
                           result);
    }

    @Override
    public LinkPluggableComponentSoapList listPluggableComponents(String sessionId,
                                                                  String projectId)
        throws RemoteException {
        // The array sessionId, projectId must match prepareListPluggableComponents(String, String,
        // Object), not the one-argument prepare method.
        Object result = simulateCall("listPluggableComponents",
                                     new Object[]{sessionId, projectId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("listPluggableComponents");
        }

        // Returns a LinkPluggableComponentSoapList, a different type from the one-argument
        // overload, so preparing the wrong list type for these arguments makes the cast throw
        // ClassCastException.
        return (LinkPluggableComponentSoapList)result;
    }

    /**
     * The three strings are stored in the order sessionId, projectPath, baseUrl, which
     * getLinkPlugId repeats.
     */
    public void prepareGetLinkPlugId(String sessionId,
                                     String projectPath,
                                     String baseUrl,
                                     Object result) {
        addSimulatedResult("getLinkPlugId",
                           new Object[]{sessionId, projectPath, baseUrl},
                           result);
    }

    @Override
    public String getLinkPlugId(String sessionId,
                                String projectPath,
                                String baseUrl)
        throws RemoteException {
        // Looked up by the same three arguments in the same order as prepareGetLinkPlugId.
        Object result = simulateCall("getLinkPlugId",
                                     new Object[]{sessionId, projectPath, baseUrl});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getLinkPlugId");
        }

        // For example, if simulateCall returns the String "id7", it passes the exception and null
        // checks and the cast yields "id7"; an Integer registered instead would fail at this cast.
        return (String)result;
    }

    /**
     * Records the project path, or an exception, returned for a session and integrated application
     * id.
     */
    public void prepareGetProjectPathByIntegratedAppId(String sessionId,
                                                       String intAppId,
                                                       Object result) {
        addSimulatedResult("getProjectPathByIntegratedAppId",
                           new Object[]{sessionId, intAppId},
                           result);
    }

    @Override
    public String getProjectPathByIntegratedAppId(String sessionId,
                                                  String intAppId)
        throws RemoteException {
        // The argument pair sessionId, intAppId mirrors prepareGetProjectPathByIntegratedAppId.
        Object result = simulateCall("getProjectPathByIntegratedAppId",
                                     new Object[]{sessionId, intAppId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getProjectPathByIntegratedAppId");
        }

        // An empty string is a non-null result and is returned unchanged rather than treated as
        // missing.
        return (String)result;
    }

    /**
     * Records the base URL, or an exception, returned for a session and link id.
     */
    public void prepareGetBaseUrlByLinkId(String sessionId,
                                          String linkId,
                                          Object result) {
        addSimulatedResult("getBaseUrlByLinkId",
                           new Object[]{sessionId, linkId},
                           result);
    }

    @Override
    public String getBaseUrlByLinkId(String sessionId,
                                     String linkId)
        throws RemoteException {
        // Looked up with sessionId, linkId in the order prepareGetBaseUrlByLinkId stores them.
        Object result = simulateCall("getBaseUrlByLinkId",
                                     new Object[]{sessionId, linkId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getBaseUrlByLinkId");
        }

        return (String)result;
    }

    /**
     * Records the plug id, or an exception, returned for a session and base URL.
     */
    public void prepareGetPlugIdByBaseUrl(String sessionId,
                                          String baseUrl,
                                          Object result) {
        addSimulatedResult("getPlugIdByBaseUrl",
                           new Object[]{sessionId, baseUrl},
                           result);
    }

    @Override
    public String getPlugIdByBaseUrl(String sessionId,
                                     String baseUrl)
        throws RemoteException {
        // Uses the pair sessionId, baseUrl exactly as prepareGetPlugIdByBaseUrl registers it.
        Object result = simulateCall("getPlugIdByBaseUrl",
                                     new Object[]{sessionId, baseUrl});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getPlugIdByBaseUrl");
        }

        return (String)result;
    }

    /**
     * All seventeen arguments of createIntegratedApplication go into the argument array in
     * declaration order, and the success marker "void" is stored against them; any change to the
     * service signature must be made in this array too.
     */
    public void prepareCreateIntegratedApplication(String sessionId,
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
                                                   String pceTitle) {
        String result = "void";
        // The two array parameters paramDO and permSoapDO each occupy one slot of the argument
        // list, at positions eleven and thirteen.
        addSimulatedResult("createIntegratedApplication",
                           new Object[]{sessionId, plugName, description, baseUrl, goUrl, prefix, isScmRequired,
                           requireProjPrefix, iconFileId, endPoint, paramDO, adminUrl, permSoapDO, pceInputType,
                           pceResultFormat, pceDescription,
                           pceTitle},
                           result);
    }

    /**
     * Same seventeen-element argument array as the overload above, but with an exception
     * registered where that one stores "void"; the extra trailing Exception parameter is what
     * tells the two overloads apart.
     */
    public void prepareCreateIntegratedApplication(String sessionId,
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
                                                   String pceTitle,
                                                   Exception ex) {
        addSimulatedResult("createIntegratedApplication",
                           new Object[]{sessionId, plugName, description, baseUrl, goUrl, prefix, isScmRequired,
                           requireProjPrefix, iconFileId, endPoint, paramDO, adminUrl, permSoapDO, pceInputType,
                           pceResultFormat, pceDescription,
                           pceTitle},
                           ex);
    }

    @Override
    public void createIntegratedApplication(String sessionId,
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
                                            String pceTitle)
        throws RemoteException {
        // Builds the seventeen-element array in the same order as both prepare overloads; the
        // three-argument createIntegratedApplication below shares the operation name, so only the
        // array contents separate the two.
        Object result = simulateCall("createIntegratedApplication",
                                     new Object[]{sessionId, plugName, description, baseUrl, goUrl, prefix,
                                     isScmRequired, requireProjPrefix, iconFileId, endPoint, paramDO, adminUrl,
                                     permSoapDO, pceInputType, pceResultFormat, pceDescription, pceTitle});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("createIntegratedApplication");
        }

        // A success still needs the "void" marker; any other non-exception value prepared for
        // these arguments is reported as StubNotFoundException.
        if (!"void".equals(result)){
            throw new StubNotFoundException("createIntegratedApplication");
        }
    }

    /**
     * Prepares the three-argument variant, which returns a PluggableComponentSoapDO rather than
     * nothing; the DataHandler is stored as the second element of the argument list.
     */
    public void prepareCreateIntegratedApplication(String sessionId,
                                                   DataHandler xmlFile,
                                                   String iconFileId,
                                                   Object result) {
        addSimulatedResult("createIntegratedApplication",
                           new Object[]{sessionId, xmlFile, iconFileId},
                           result);
    }

    @Override
    public PluggableComponentSoapDO createIntegratedApplication(String sessionId,
                                                                DataHandler xmlFile,
                                                                String iconFileId)
        throws RemoteException {
        // The three-element array sessionId, xmlFile, iconFileId is what sets this lookup apart
        // from the seventeen-argument overload under the same name.
        Object result = simulateCall("createIntegratedApplication",
                                     new Object[]{sessionId, xmlFile, iconFileId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("createIntegratedApplication");
        }

        // Only a PluggableComponentSoapDO passes this cast, so the "void" marker used by the other
        // overload would throw ClassCastException here.
        return (PluggableComponentSoapDO)result;
    }

    /**
     * Records the application object, or an exception, returned for a session and plug name.
     */
    public void prepareGetIntegratedApplicationByName(String sessionId,
                                                      String plugName,
                                                      Object result) {
        addSimulatedResult("getIntegratedApplicationByName",
                           new Object[]{sessionId, plugName},
                           result);
    }

    @Override
    public PluggableComponentSoapDO getIntegratedApplicationByName(String sessionId,
                                                                   String plugName)
        throws RemoteException {
        // Looked up with sessionId, plugName in the same order as
        // prepareGetIntegratedApplicationByName.
        Object result = simulateCall("getIntegratedApplicationByName",
                                     new Object[]{sessionId, plugName});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getIntegratedApplicationByName");
        }

        return (PluggableComponentSoapDO)result;
    }

    /**
     * Registers the "void" success marker for editing the given application object under this
     * session.
     */
    public void prepareEditIntegratedApplication(String sessionId, PluggableComponentSoapDO soapDO) {
        String result = "void";
        addSimulatedResult("editIntegratedApplication",
                           new Object[]{sessionId, soapDO},
                           result);
    }

    /**
     * Registers an exception for the same arguments; it is rethrown or wrapped by
     * editIntegratedApplication according to its type.
     */
    public void prepareEditIntegratedApplication(String sessionId,
                                                 PluggableComponentSoapDO soapDO,
                                                 Exception ex) {
        addSimulatedResult("editIntegratedApplication",
                           new Object[]{sessionId, soapDO},
                           ex);
    }

    @Override
    public void editIntegratedApplication(String sessionId,
                                          PluggableComponentSoapDO soapDO)
        throws RemoteException {
        // The argument pair sessionId, soapDO must match one of the two
        // prepareEditIntegratedApplication calls.
        Object result = simulateCall("editIntegratedApplication",
                                     new Object[]{sessionId, soapDO});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("editIntegratedApplication");
        }

        // Anything other than the "void" marker counts as not prepared and raises
        // StubNotFoundException.
        if (!"void".equals(result)){
            throw new StubNotFoundException("editIntegratedApplication");
        }
    }

    /**
     * The three strings are stored as sessionId, projectId, plugId, the order
     * getLinkPlugIdByPlugId uses.
     */
    public void prepareGetLinkPlugIdByPlugId(String sessionId,
                                             String projectId,
                                             String plugId,
                                             Object result) {
        addSimulatedResult("getLinkPlugIdByPlugId",
                           new Object[]{sessionId, projectId, plugId},
                           result);
    }

    @Override
    public String getLinkPlugIdByPlugId(String sessionId,
                                        String projectId,
                                        String plugId)
        throws RemoteException {
        // Looked up by the same three arguments in the same order as prepareGetLinkPlugIdByPlugId.
        Object result = simulateCall("getLinkPlugIdByPlugId",
                                     new Object[]{sessionId, projectId, plugId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getLinkPlugIdByPlugId");
        }

        return (String)result;
    }

    /**
     * Records the prefix string, or an exception, returned for a session and link id.
     */
    public void prepareGetProjectPrefix(String sessionId,
                                        String linkId,
                                        Object result) {
        addSimulatedResult("getProjectPrefix",
                           new Object[]{sessionId, linkId},
                           result);
    }

    @Override
    public String getProjectPrefix(String sessionId,
                                   String linkId)
        throws RemoteException {
        // Uses the pair sessionId, linkId exactly as prepareGetProjectPrefix registers it.
        Object result = simulateCall("getProjectPrefix",
                                     new Object[]{sessionId, linkId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getProjectPrefix");
        }

        return (String)result;
    }

    /**
     * Unlike the other operations, the first argument is a user id rather than a session id; the
     * stored array is userId, objectId with the "void" marker.
     */
    public void prepareUpdateRecentAccess(String userId, String objectId) {
        String result = "void";
        addSimulatedResult("updateRecentAccess",
                           new Object[]{userId, objectId},
                           result);
    }

    /**
     * Registers an exception for the same user and object pair instead of the success marker.
     */
    public void prepareUpdateRecentAccess(String userId,
                                          String objectId,
                                          Exception ex) {
        addSimulatedResult("updateRecentAccess",
                           new Object[]{userId, objectId},
                           ex);
    }

    @Override
    public void updateRecentAccess(String userId,
                                   String objectId)
        throws RemoteException {
        // The lookup array userId, objectId has to match one of the two prepareUpdateRecentAccess
        // calls.
        Object result = simulateCall("updateRecentAccess",
                                     new Object[]{userId, objectId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("updateRecentAccess");
        }

        // Success requires exactly the "void" marker; any other non-null, non-exception value
        // raises StubNotFoundException.
        if (!"void".equals(result)){
            throw new StubNotFoundException("updateRecentAccess");
        }
    }

    /**
     * Records the prefix array, or an exception, returned for a session; the argument list holds
     * only sessionId.
     */
    public void prepareGetIntegratedAppPrefixes(String sessionId, Object result) {
        addSimulatedResult("getIntegratedAppPrefixes",
                           new Object[]{sessionId},
                           result);
    }

    @Override
    public String[] getIntegratedAppPrefixes(String sessionId)
        throws RemoteException {
        // Looked up with the one-element array sessionId, mirroring
        // prepareGetIntegratedAppPrefixes.
        Object result = simulateCall("getIntegratedAppPrefixes",
                                     new Object[]{sessionId});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("getIntegratedAppPrefixes");
        }

        // An empty String array is returned as is, since only a null result counts as missing.
        return (String[])result;
    }

    /**
     * The five strings are stored in the order sessionId, plugId, locale, key, value together with
     * the "void" success marker.
     */
    public void prepareSetPluggableAppMessageResource(String sessionId,
                                                      String plugId,
                                                      String locale,
                                                      String key,
                                                      String value) {
        String result = "void";
        addSimulatedResult("setPluggableAppMessageResource",
                           new Object[]{sessionId, plugId, locale, key, value},
                           result);
    }

    /**
     * Same five-element argument array, with an exception registered in place of the marker.
     */
    public void prepareSetPluggableAppMessageResource(String sessionId,
                                                      String plugId,
                                                      String locale,
                                                      String key,
                                                      String value,
                                                      Exception ex) {
        addSimulatedResult("setPluggableAppMessageResource",
                           new Object[]{sessionId, plugId, locale, key, value},
                           ex);
    }

    @Override
    public void setPluggableAppMessageResource(String sessionId,
                                               String plugId,
                                               String locale,
                                               String key,
                                               String value)
        throws RemoteException {
        // The lookup array must list sessionId, plugId, locale, key, value in that order, as both
        // prepare overloads do.
        Object result = simulateCall("setPluggableAppMessageResource",
                                     new Object[]{sessionId, plugId, locale, key, value});

        if (result instanceof Exception){
            if (result instanceof RemoteException){
                throw (RemoteException)result;
            }
            if (result instanceof RuntimeException){
                throw (RuntimeException)result;
            }
            throw new RuntimeException("Invalid exception", (Exception)result);
        }

        if (result == null){
            throw new StubNotFoundException("setPluggableAppMessageResource");
        }

        // Only the "void" marker counts as success; any other non-exception value raises
        // StubNotFoundException, just as a missing result does.
        if (!"void".equals(result)){
            throw new StubNotFoundException("setPluggableAppMessageResource");
        }
    }
}

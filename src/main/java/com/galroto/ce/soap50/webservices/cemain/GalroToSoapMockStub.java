/*
 * Answers each call of the implemented remote interface with a result that a test registered
 * earlier, so code that depends on the interface can run against chosen outcomes. Each remote
 * method has one or two prepare methods that build the same key and pass it, with an answer, to
 * the inherited addSimulatedResult. The key is the method name plus an Object array of the
 * arguments in declaration order, with primitives boxed. The remote method rebuilds that key,
 * fetches the answer through the inherited simulateCall, and turns it into a thrown exception, a
 * normal return or a cast value. The class declares no fields, so whatever the prepare calls
 * record is held by the inherited methods, and a test prepares an answer before the code under
 * test makes the call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapMockStub;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ObjectKey;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

/**
 * Test double for IGalroToSoap. Every remote method has one or two prepareX methods that
 * register a canned answer with addSimulatedResult. The method itself builds the same name and
 * argument array and asks simulateCall for the answer, then interprets it. An Exception is thrown.
 * Null means nothing was prepared and becomes StubNotFoundException. For void methods only the
 * marker string "void" counts as success. Any other value is cast to the declared return type, and
 * a wrong type fails there as ClassCastException.
 */
public class GalroToSoapMockStub extends ClientSoapMockStub implements IGalroToSoap {

    /**
     * Only forwards the URL to the base class. No method here uses it directly.
     */
    public GalroToSoapMockStub(String soapServerUrl) {
        // Nothing is checked here, so a null or malformed URL reaches the base constructor
        // unchanged.
        super(soapServerUrl);
    }

    /**
     * The result must be a String or an Exception. A value of another non-null type is accepted
     * here and fails only when getVersion casts it.
     */
    public void prepareGetVersion(String ibSessionId, Object result) {
        // A different session id gives a different key array, so a test that calls getVersion with
        // two session ids prepares an answer for each of them.
        addSimulatedResult("getVersion", new Object[]{ibSessionId}, result);
    }

    /**
     * Builds the same name and one-element array as prepareGetVersion. Keep the two identical or
     * the prepared answer cannot be paired with the call.
     */
    @Override
    public String getVersion(String ibSessionId) throws RemoteException {
        Object result = simulateCall("getVersion", new Object[]{ibSessionId});
        // The exception test must come before the null test and the cast. Otherwise a prepared
        // exception would reach the String cast and surface as ClassCastException instead of being
        // thrown.
        if (result instanceof java.lang.Exception)
        {
            // Keep the dispatch order. RemoteException, including StubNotFoundException, is
            // rethrown unchanged because the signature declares it. Unchecked exceptions are
            // rethrown unchanged. Any other checked exception cannot leave this method, so it is
            // wrapped in a RuntimeException with the prepared exception as its cause. Example:
            // preparing an IOException makes the call throw RuntimeException("Invalid exception")
            // whose getCause() is that IOException. Every method below repeats this block.
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        // Null is read as "nothing prepared". StubNotFoundException extends RemoteException, so a
        // test that catches RemoteException also catches an unprepared call unless it checks the
        // exact type.
        if (result == null)
            throw new StubNotFoundException("getVersion");
        // A prepared value of any other type fails here with ClassCastException. That is
        // unchecked, so it escapes past handlers that expect RemoteException.
        return (java.lang.String) result;
    }
    /**
     * Takes no session id, so the key is an empty argument array and one preparation serves every
     * call without arguments.
     */
    public void prepareGetApiVersion(Object result) {
        addSimulatedResult("getApiVersion", new Object[]{}, result);
    }

    /**
     * Follows the same steps as getVersion, with an empty argument array. A prepared String is
     * returned unchanged, including the text "void", because only the void methods treat that text
     * as a marker.
     */
    @Override
    public String getApiVersion() throws RemoteException {
        // This empty array must match the one in prepareGetApiVersion. Adding an argument on one
        // side only would give keys of different lengths.
        Object result = simulateCall("getApiVersion", new Object[]{});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getApiVersion");
        // Example: prepareGetApiVersion("x1") makes this line return "x1".
        // prepareGetApiVersion(Integer.valueOf(5)) makes it throw ClassCastException.
        return (java.lang.String) result;
    }
    /**
     * Success form of the keepAlive preparation. It takes no result argument because a void call
     * has only one successful answer. The overload below stores an exception under the same key
     * instead.
     */
    public void prepareKeepAlive(String ibSessionId) {
        // Void methods have nothing to return, so success is stored as the marker string "void".
        // The call side accepts exactly that string and nothing else.
        Object result = "void";
        // The key is the name plus a one-element array holding the session id, the same shape that
        // keepAlive builds.
        addSimulatedResult("keepAlive", new Object[]{ibSessionId}, result);
    }
    /**
     * Stores the given exception as the result. A checked exception other than RemoteException
     * reaches the caller wrapped in RuntimeException. A null argument leaves a null result, which
     * keepAlive reports as StubNotFoundException if simulateCall hands that null back.
     */
    public void prepareKeepAlive(String ibSessionId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // Passing a RemoteException such as StubNotFoundException here makes keepAlive throw it
        // unchanged. An IllegalStateException also passes through unwrapped, because it is
        // unchecked.
        addSimulatedResult("keepAlive", new Object[]{ibSessionId}, result);
    }

    /**
     * Returns normally only when the prepared result is "void". A prepared exception is thrown as
     * described for getVersion.
     */
    @Override
    public void keepAlive(String ibSessionId) throws RemoteException {
        // The session id is the only key element. A null session id gives a one-element array
        // holding null, not an empty array.
        Object result = simulateCall("keepAlive", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        // Trace: a prepared "void" passes the exception test, this null test and the equals test
        // below, and keepAlive returns normally. A prepared Error is not an Exception, so it skips
        // the first block and fails at the marker test with StubNotFoundException.
        if (result == null)
            throw new StubNotFoundException("keepAlive");
        // Any non-exception result other than the string "void" fails here, for example
        // Boolean.TRUE or an empty string. It raises the same StubNotFoundException as a missing
        // preparation, so a void call prepared with the wrong value looks unprepared. The test
        // uses equals, so any String with the contents "void" passes.
        if (!"void".equals(result))
            throw new StubNotFoundException("keepAlive");
    }
    /**
     * Keyed by the anonymous id alone; no session id is part of the key.
     */
    public void prepareLoginAnonymous(String anonymousId, Object result) {
        // The key has one element, anonymousId. A null id is stored as a single null element.
        addSimulatedResult("loginAnonymous", new Object[]{anonymousId}, result);
    }

    /**
     * Returns the prepared String to the caller. A prepared RemoteException is rethrown unchanged,
     * so a test can make this login fail without any other setup.
     */
    @Override
    public String loginAnonymous(String anonymousId) throws RemoteException {
        // Builds the same one-element array as prepareLoginAnonymous. Any change to the array's
        // contents must be made on both sides.
        Object result = simulateCall("loginAnonymous", new Object[]{anonymousId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("loginAnonymous");
        // A prepared Boolean, or any other value that is not a String, fails here with
        // ClassCastException.
        return (java.lang.String) result;
    }
    /**
     * Registers under "login" with two arguments. The three-argument prepareLogin uses the same
     * name with an extra Boolean element.
     */
    public void prepareLogin(String userid, String password, Object result) {
        // The user id comes first and the password second. Preparing with the pair reversed
        // produces a key that login never builds.
        addSimulatedResult("login", new Object[]{userid, password}, result);
    }

    /**
     * Returns the prepared String. A prepared Exception of a checked, non-remote type arrives
     * wrapped in RuntimeException.
     */
    @Override
    public String login(String userid, String password) throws RemoteException {
        // Only two elements. The three-argument login appends a boxed flag, so its key differs in
        // length even for the same user id and password.
        Object result = simulateCall("login", new Object[]{userid, password});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("login");
        return (java.lang.String) result;
    }
    /**
     * Prepares the three-argument login. The flag value is part of the key, so a preparation made
     * with true gives a different key from a call made with false.
     */
    public void prepareLogin(String userid, String password, boolean ignoreRemainingDays, Object result) {
        // The flag is boxed with Boolean.valueOf, as in the call below. Both sides must box it the
        // same way so the stored key and the call key hold the same element type.
        addSimulatedResult("login", new Object[]{userid, password, Boolean.valueOf(ignoreRemainingDays)}, result);
    }

    /**
     * Shares the name "login" with the two-argument overload, and the third element, a Boolean, is
     * what sets its key apart. Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE
     * instance, so the prepared key and the call key hold the very same flag object.
     */
    public String login(String userid, String password, boolean ignoreRemainingDays) throws RemoteException {
        Object result = simulateCall("login", new Object[]{userid, password, Boolean.valueOf(ignoreRemainingDays)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("login");
        // Same conversion as the two-argument login. A prepared String comes back, and any other
        // value except an Exception or null fails the cast.
        return (java.lang.String) result;
    }
    /**
     * Keyed by user id then token. Swapping them at either end gives a key the other side never
     * builds.
     */
    public void prepareLoginWithToken(String userId, String oneTimeToken, Object result) {
        // The one-time token is the second element, after the user id.
        addSimulatedResult("loginWithToken", new Object[]{userId, oneTimeToken}, result);
    }

    /**
     * Returns the prepared String. A prepared exception is thrown by the same rules as in
     * getVersion, so a checked non-remote exception arrives wrapped.
     */
    @Override
    public String loginWithToken(String userId, String oneTimeToken) throws RemoteException {
        // Rebuilds the array with the user id first and the token second, the order
        // prepareLoginWithToken uses.
        Object result = simulateCall("loginWithToken", new Object[]{userId, oneTimeToken});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("loginWithToken");
        return (java.lang.String) result;
    }
    /**
     * The user id comes first and the session id second, the reverse of most methods here.
     */
    public void prepareLogoff(String userid, String ibSessionId) {
        Object result = "void";
        // The fixed "void" marker is the only answer this form can store. logoff accepts it and
        // returns normally.
        addSimulatedResult("logoff", new Object[]{userid, ibSessionId}, result);
    }
    /**
     * Stores exceptionToCall under the same key as the success form. Both forms store under one
     * key, so which answer a call receives depends on how simulateCall treats repeated
     * preparations.
     */
    public void prepareLogoff(String userid, String ibSessionId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // A checked exception such as java.io.IOException passed here makes logoff throw a
        // RuntimeException that carries it as the cause.
        addSimulatedResult("logoff", new Object[]{userid, ibSessionId}, result);
    }

    /**
     * Builds its key with the user id first, the order both prepareLogoff forms use. It returns
     * normally only after the marker test below passes.
     */
    @Override
    public void logoff(String userid, String ibSessionId) throws RemoteException {
        Object result = simulateCall("logoff", new Object[]{userid, ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("logoff");
        if (!"void".equals(result))
            throw new StubNotFoundException("logoff");
    }
    /**
     * Three strings with the user name first and no session id.
     */
    public void prepareDoMandatoryPasswordChange(String userName, String currentPassword, String newPassword, Object result) {
        // Three strings in this order: user name, current password, new password. Swapping the two
        // passwords gives a different key.
        addSimulatedResult("doMandatoryPasswordChange", new Object[]{userName, currentPassword, newPassword}, result);
    }

    /**
     * Returns the prepared String unchanged after the common exception and null checks. Example:
     * prepareDoMandatoryPasswordChange("u", "a", "b", "ok") followed by a call with ("u", "a",
     * "b") yields "ok".
     */
    @Override
    public String doMandatoryPasswordChange(String userName, String currentPassword, String newPassword) throws RemoteException {
        Object result = simulateCall("doMandatoryPasswordChange", new Object[]{userName, currentPassword, newPassword});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("doMandatoryPasswordChange");
        return (java.lang.String) result;
    }
    /**
     * The result must be a Boolean or an Exception; changePassword unboxes it.
     */
    public void prepareChangePassword(String ibSessionId, String userid, String password, Object result) {
        // The session id comes first, then the user id and the password.
        addSimulatedResult("changePassword", new Object[]{ibSessionId, userid, password}, result);
    }

    /**
     * Boolean.FALSE makes the call return false as a normal answer. To make the call throw,
     * prepare an exception instead.
     */
    @Override
    public boolean changePassword(String ibSessionId, String userid, String password) throws RemoteException {
        // The key order is session id, user id, password, as in prepareChangePassword.
        Object result = simulateCall("changePassword", new Object[]{ibSessionId, userid, password});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("changePassword");
        // The prepared value must be a Boolean. Boolean.TRUE returns true. The String "true"
        // throws ClassCastException.
        return ((Boolean) result).booleanValue();
    }
    /**
     * The result must be a String[]. An Object[] that holds only strings still fails the cast.
     */
    public void prepareGetPluggablePermissionsForProject(String ibSessionId, String operationId, String projectId, Object result) {
        // Three strings: session id, operation id, project id.
        addSimulatedResult("getPluggablePermissionsForProject", new Object[]{ibSessionId, operationId, projectId}, result);
    }

    /**
     * The cast does not copy the array. An empty String[] is a valid answer and does not count as
     * unprepared, because only null does.
     */
    @Override
    public String[] getPluggablePermissionsForProject(String ibSessionId, String operationId, String projectId) throws RemoteException {
        Object result = simulateCall("getPluggablePermissionsForProject", new Object[]{ibSessionId, operationId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getPluggablePermissionsForProject");
        return (java.lang.String[]) result;
    }
    /**
     * bIncludeInherited becomes the fifth key element as a Boolean, so true and false give
     * different keys.
     */
    public void prepareListGroupsWithGeneralPermission(String ibSessionId, String operationId, String projectId, String objectId, boolean bIncludeInherited, Object result) {
        // The flag in the fifth place comes from Boolean.valueOf, which returns one of two shared
        // instances. The element therefore pairs with the call's element even under an identity
        // comparison.
        addSimulatedResult("listGroupsWithGeneralPermission", new Object[]{ibSessionId, operationId, projectId, objectId, Boolean.valueOf(bIncludeInherited)}, result);
    }

    /**
     * Example: prepareListGroupsWithGeneralPermission("s", "op", "p", "o", false, groups) answers
     * only a call with the same four strings in that order and false.
     */
    @Override
    public Group2SoapList listGroupsWithGeneralPermission(String ibSessionId, String operationId, String projectId, String objectId, boolean bIncludeInherited) throws RemoteException {
        // The same five elements in the same order as the prepare side, with the operation id
        // before the project id.
        Object result = simulateCall("listGroupsWithGeneralPermission", new Object[]{ibSessionId, operationId, projectId, objectId, Boolean.valueOf(bIncludeInherited)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listGroupsWithGeneralPermission");
        return (com.galroto.ce.soap50.webservices.cemain.Group2SoapList) result;
    }
    /**
     * The project id comes before the operation id, the reverse of hasGeneralPermission. The
     * prepare and call sides must use the same order.
     */
    public void prepareHasPermission(String ibSessionId, String projectId, String operationId, String objectId, Object result) {
        // Four strings in this order: session id, project id, operation id, object id.
        addSimulatedResult("hasPermission", new Object[]{ibSessionId, projectId, operationId, objectId}, result);
    }

    /**
     * Example: prepareHasPermission("s", "p", "op", "o", Boolean.TRUE) and then hasPermission("s",
     * "p", "op", "o") returns true. hasPermission("s", "op", "p", "o") builds a different key.
     */
    @Override
    public boolean hasPermission(String ibSessionId, String projectId, String operationId, String objectId) throws RemoteException {
        Object result = simulateCall("hasPermission", new Object[]{ibSessionId, projectId, operationId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("hasPermission");
        // A prepared Integer 1 does not count as true. It fails this cast with ClassCastException.
        return ((Boolean) result).booleanValue();
    }
    /**
     * The result must be a ProjectSoapList. A Project2SoapList is a different type here and fails
     * the cast in getProjectList.
     */
    public void prepareGetProjectList(String ibSessionId, Object result) {
        // One-element key. The same session id prepared for getUserProjectList does not serve this
        // call, because the name differs.
        addSimulatedResult("getProjectList", new Object[]{ibSessionId}, result);
    }

    /**
     * Example: after prepareGetProjectList("s1", list), getProjectList("s1") returns list itself.
     * getProjectList("s2") builds a key with a different session id.
     */
    @Override
    public ProjectSoapList getProjectList(String ibSessionId) throws RemoteException {
        Object result = simulateCall("getProjectList", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectList");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) result;
    }
    /**
     * fetchHierarchyPath is the second key element, boxed, so preparing with true does not produce
     * the key of a call with false.
     */
    public void prepareGetProjectListWithHierarchy(String ibSessionId, boolean fetchHierarchyPath, Object result) {
        // Example: prepareGetProjectListWithHierarchy("s", true, list) records the key ["s",
        // Boolean.TRUE], which a call with ("s", false) never builds.
        addSimulatedResult("getProjectListWithHierarchy", new Object[]{ibSessionId, Boolean.valueOf(fetchHierarchyPath)}, result);
    }

    /**
     * The result must be a Project2SoapList, not the ProjectSoapList used by getProjectList.
     */
    @Override
    public Project2SoapList getProjectListWithHierarchy(String ibSessionId, boolean fetchHierarchyPath) throws RemoteException {
        // Two-element key, the session id and the boxed flag, matching
        // prepareGetProjectListWithHierarchy.
        Object result = simulateCall("getProjectListWithHierarchy", new Object[]{ibSessionId, Boolean.valueOf(fetchHierarchyPath)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectListWithHierarchy");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) result;
    }
    /**
     * Same argument shape as getProjectList but under its own name, so each call needs its own
     * preparation.
     */
    public void prepareGetUserProjectList(String ibSessionId, Object result) {
        // One element, the session id, under the name "getUserProjectList".
        addSimulatedResult("getUserProjectList", new Object[]{ibSessionId}, result);
    }

    /**
     * Returns the prepared ProjectSoapList. Apart from the name string, its key is the same as
     * getProjectList's.
     */
    @Override
    public ProjectSoapList getUserProjectList(String ibSessionId) throws RemoteException {
        Object result = simulateCall("getUserProjectList", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserProjectList");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) result;
    }
    /**
     * Needs a Project2SoapList and its own boxed flag, separate from prepareGetUserProjectList.
     */
    public void prepareGetUserProjectListWithHierarchy(String ibSessionId, boolean fetchHierarchyPath, Object result) {
        // Example: ("s", false) records ["s", Boolean.FALSE]. A test that calls with both flag
        // values prepares twice.
        addSimulatedResult("getUserProjectListWithHierarchy", new Object[]{ibSessionId, Boolean.valueOf(fetchHierarchyPath)}, result);
    }

    /**
     * Returns the prepared Project2SoapList after the common checks. The flag is the second key
     * element.
     */
    @Override
    public Project2SoapList getUserProjectListWithHierarchy(String ibSessionId, boolean fetchHierarchyPath) throws RemoteException {
        // Rebuilds the two-element array in the prepare order.
        Object result = simulateCall("getUserProjectListWithHierarchy", new Object[]{ibSessionId, Boolean.valueOf(fetchHierarchyPath)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserProjectListWithHierarchy");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) result;
    }
    /**
     * Keyed by session id then username.
     */
    public void prepareGetProjectListForUser(String ibSessionId, String username, Object result) {
        // A null username is stored as a null second element.
        addSimulatedResult("getProjectListForUser", new Object[]{ibSessionId, username}, result);
    }

    /**
     * Example: prepareGetProjectListForUser("s", "u1", list) answers getProjectListForUser("s",
     * "u1"). "u2" in the call gives another key.
     */
    @Override
    public ProjectSoapList getProjectListForUser(String ibSessionId, String username) throws RemoteException {
        // Session id first, then username, as on the prepare side.
        Object result = simulateCall("getProjectListForUser", new Object[]{ibSessionId, username});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectListForUser");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) result;
    }
    /**
     * The flag is the third element after the username.
     */
    public void prepareGetProjectListForUserWithHierarchy(String ibSessionId, String username, boolean fetchHierarchyPath, Object result) {
        // Example: ("s", "u", true) records ["s", "u", Boolean.TRUE].
        addSimulatedResult("getProjectListForUserWithHierarchy", new Object[]{ibSessionId, username, Boolean.valueOf(fetchHierarchyPath)}, result);
    }

    /**
     * Returns a Project2SoapList. Besides the distinct name, the three-element key keeps it apart
     * from the two-element key of getProjectListForUser.
     */
    @Override
    public Project2SoapList getProjectListForUserWithHierarchy(String ibSessionId, String username, boolean fetchHierarchyPath) throws RemoteException {
        Object result = simulateCall("getProjectListForUserWithHierarchy", new Object[]{ibSessionId, username, Boolean.valueOf(fetchHierarchyPath)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectListForUserWithHierarchy");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) result;
    }
    /**
     * The second key element is the groupName argument as given.
     */
    public void prepareGetProjectsForUser(String ibSessionId, String groupName, Object result) {
        // Only the name string separates this key from getProjectListForUser's, which has the same
        // two-string shape.
        addSimulatedResult("getProjectsForUser", new Object[]{ibSessionId, groupName}, result);
    }

    /**
     * Example: prepareGetProjectsForUser("s", "g1", list) and then getProjectsForUser("s", "g1")
     * returns list.
     */
    @Override
    public ProjectSoapList getProjectsForUser(String ibSessionId, String groupName) throws RemoteException {
        // Session id first, then groupName, the order prepareGetProjectsForUser uses.
        Object result = simulateCall("getProjectsForUser", new Object[]{ibSessionId, groupName});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectsForUser");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) result;
    }
    /**
     * The third element is the boxed fetchHierarchyPath flag.
     */
    public void prepareGetProjectsForUserWithHierarchy(String ibSessionId, String groupName, boolean fetchHierarchyPath, Object result) {
        // Example: ("s", "g1", false) records ["s", "g1", Boolean.FALSE].
        addSimulatedResult("getProjectsForUserWithHierarchy", new Object[]{ibSessionId, groupName, Boolean.valueOf(fetchHierarchyPath)}, result);
    }

    /**
     * Returns the prepared Project2SoapList. A preparation made with the other flag value gives a
     * different key.
     */
    @Override
    public Project2SoapList getProjectsForUserWithHierarchy(String ibSessionId, String groupName, boolean fetchHierarchyPath) throws RemoteException {
        Object result = simulateCall("getProjectsForUserWithHierarchy", new Object[]{ibSessionId, groupName, Boolean.valueOf(fetchHierarchyPath)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectsForUserWithHierarchy");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) result;
    }
    /**
     * The key holds session id, project id and the boxed flag, in that order. The result must be a
     * Project2SoapList.
     */
    public void prepareGetSubprojectList(String ibSessionId, String projectId, boolean fetchHierarchyPath, Object result) {
        // Example: ("s", "p", false) records ["s", "p", Boolean.FALSE]. Calls with true and with
        // false each need their own preparation.
        addSimulatedResult("getSubprojectList", new Object[]{ibSessionId, projectId, Boolean.valueOf(fetchHierarchyPath)}, result);
    }

    /**
     * Returns the prepared Project2SoapList. Unlike getProjectListWithHierarchy, the project id
     * comes before the flag.
     */
    @Override
    public Project2SoapList getSubprojectList(String ibSessionId, String projectId, boolean fetchHierarchyPath) throws RemoteException {
        Object result = simulateCall("getSubprojectList", new Object[]{ibSessionId, projectId, Boolean.valueOf(fetchHierarchyPath)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getSubprojectList");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) result;
    }
    /**
     * Four-element key in the order session id, title, description, parentProjectId. A null
     * parentProjectId is stored as a null element.
     */
    public void prepareCreateProject(String ibSessionId, String title, String description, String parentProjectId, Object result) {
        // Example: ("s", "T", "D", null, project) records ["s", "T", "D", null]. The call must
        // also pass null as parentProjectId to build that same array.
        addSimulatedResult("createProject", new Object[]{ibSessionId, title, description, parentProjectId}, result);
    }

    /**
     * The result must be a ProjectSoapDO.
     */
    @Override
    public ProjectSoapDO createProject(String ibSessionId, String title, String description, String parentProjectId) throws RemoteException {
        // Rebuilds the four-element array in the prepare order, with the description third and
        // before the parent id.
        Object result = simulateCall("createProject", new Object[]{ibSessionId, title, description, parentProjectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createProject");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) result;
    }
    /**
     * Prepares createOrReplaceProjectTemplate with a six-element key whose fifth element is the
     * features array.
     */
    public void prepareCreateOrReplaceProjectTemplate(String ibSessionId, String projectId, String projectTitle, String projectDescription, String[] featuresDOIDs, String uploadedFileIdentifier, Object result) {
        // featuresDOIDs goes into the key by reference, not copied. Changing the array's contents
        // after preparing changes the stored key. Java arrays inherit identity equals, so unless
        // the lookup compares arrays by content, the call must pass this very array instance.
        addSimulatedResult("createOrReplaceProjectTemplate", new Object[]{ibSessionId, projectId, projectTitle, projectDescription, featuresDOIDs, uploadedFileIdentifier}, result);
    }

    /**
     * Returns the prepared ProjectSoapDO. The call puts featuresDOIDs fifth and
     * uploadedFileIdentifier last, the order the prepare side uses.
     */
    @Override
    public ProjectSoapDO createOrReplaceProjectTemplate(String ibSessionId, String projectId, String projectTitle, String projectDescription, String[] featuresDOIDs, String uploadedFileIdentifier) throws RemoteException {
        // featuresDOIDs enters the key as the caller's own array object. A copy made by the caller
        // is a different array instance.
        Object result = simulateCall("createOrReplaceProjectTemplate", new Object[]{ibSessionId, projectId, projectTitle, projectDescription, featuresDOIDs, uploadedFileIdentifier});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createOrReplaceProjectTemplate");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) result;
    }
    /**
     * Five-element key with templateProjectId second and projectName third; the order matters.
     */
    public void prepareCreateProjectFromTemplate(String ibSessionId, String templateProjectId, String projectName, String projectTitle, String projectDescription, Object result) {
        // Example: ("s", "tpl", "name", "title", "desc") records ["s", "tpl", "name", "title",
        // "desc"]. Swapping title and name changes the key.
        addSimulatedResult("createProjectFromTemplate", new Object[]{ibSessionId, templateProjectId, projectName, projectTitle, projectDescription}, result);
    }

    /**
     * Example: after prepareCreateProjectFromTemplate with those five strings and a project
     * object, the call with the same strings returns that object.
     */
    @Override
    public ProjectSoapDO createProjectFromTemplate(String ibSessionId, String templateProjectId, String projectName, String projectTitle, String projectDescription) throws RemoteException {
        Object result = simulateCall("createProjectFromTemplate", new Object[]{ibSessionId, templateProjectId, projectName, projectTitle, projectDescription});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createProjectFromTemplate");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) result;
    }
    /**
     * Keyed by session id alone. The result must be a ProjectSoapList.
     */
    public void prepareListTemplates(String ibSessionId, Object result) {
        // Shares the one-element shape with getProjectList and listProjectGroups. Only the name
        // string keeps the keys apart.
        addSimulatedResult("listTemplates", new Object[]{ibSessionId}, result);
    }

    /**
     * Example: prepareListTemplates("s", templates) and then listTemplates("s") returns templates
     * after the common checks.
     */
    @Override
    public ProjectSoapList listTemplates(String ibSessionId) throws RemoteException {
        Object result = simulateCall("listTemplates", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listTemplates");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) result;
    }
    /**
     * The query string is the second element as given, with no normalising.
     */
    public void prepareFindProjects(String ibSessionId, String query, Object result) {
        // A null query is stored as a null element, which differs from any String element.
        addSimulatedResult("findProjects", new Object[]{ibSessionId, query}, result);
    }

    /**
     * Example: prepareFindProjects("s", "q", found) answers findProjects("s", "q"). A query that
     * differs in case is a different String.
     */
    @Override
    public ProjectSoapList findProjects(String ibSessionId, String query) throws RemoteException {
        Object result = simulateCall("findProjects", new Object[]{ibSessionId, query});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("findProjects");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapList) result;
    }
    /**
     * Same query position as findProjects, plus a boxed flag. The result type is Project2SoapList.
     */
    public void prepareFindProjects2(String ibSessionId, String queryString, boolean fetchHierarchyPath, Object result) {
        // Example: ("s", "q", true) records ["s", "q", Boolean.TRUE].
        addSimulatedResult("findProjects2", new Object[]{ibSessionId, queryString, Boolean.valueOf(fetchHierarchyPath)}, result);
    }

    /**
     * Returns the prepared Project2SoapList. findProjects with the same query builds a two-element
     * key under another name, so it needs its own preparation.
     */
    @Override
    public Project2SoapList findProjects2(String ibSessionId, String queryString, boolean fetchHierarchyPath) throws RemoteException {
        Object result = simulateCall("findProjects2", new Object[]{ibSessionId, queryString, Boolean.valueOf(fetchHierarchyPath)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("findProjects2");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) result;
    }
    /**
     * The result must be a ProjectSoapDO. getProjectData2 below needs a Project2SoapDO instead.
     */
    public void prepareGetProjectData(String ibSessionId, String projectId, Object result) {
        // Two-element key: session id, then project id.
        addSimulatedResult("getProjectData", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Example: after prepareGetProjectData("s", "p9", data), getProjectData("s", "p9") returns
     * data. getProjectData2 with the same ids is not answered.
     */
    @Override
    public ProjectSoapDO getProjectData(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("getProjectData", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectData");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) result;
    }
    /**
     * The result must be a Project2SoapDO.
     */
    public void prepareLockProject(String ibSessionId, String projectId, Object result) {
        // Same key shape as prepareUnLockProject, under another name.
        addSimulatedResult("lockProject", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Returns the prepared Project2SoapDO. Preparing lockProject leaves unLockProject unprepared
     * for the same ids.
     */
    @Override
    public Project2SoapDO lockProject(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("lockProject", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("lockProject");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) result;
    }
    /**
     * Separate name from lockProject. Preparing one leaves the other unprepared.
     */
    public void prepareUnLockProject(String ibSessionId, String projectId, Object result) {
        // The name string "unLockProject" keeps the capital L. A key built with "unlockProject"
        // would be a different string.
        addSimulatedResult("unLockProject", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Example: prepareUnLockProject("s", "p", dto) and then unLockProject("s", "p") returns dto
     * after the common checks.
     */
    @Override
    public Project2SoapDO unLockProject(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("unLockProject", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("unLockProject");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) result;
    }
    /**
     * The result must be a Project2SoapDO, unlike getProjectData.
     */
    public void prepareGetProjectData2(String ibSessionId, String projectId, Object result) {
        // Uses the name "getProjectData2", a key separate from getProjectData's even for the same
        // ids.
        addSimulatedResult("getProjectData2", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Example: prepareGetProjectData2("s", "p", dto2) answers getProjectData2("s", "p") with dto2.
     */
    @Override
    public Project2SoapDO getProjectData2(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("getProjectData2", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectData2");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapDO) result;
    }
    /**
     * The result must be a ProjectMemberSoapList.
     */
    public void prepareGetProjectMemberList(String ibSessionId, String projectId, Object result) {
        // Two-element key: session id, then project id.
        addSimulatedResult("getProjectMemberList", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Example: after prepareGetProjectMemberList("s1", "p9", members), a call with ("s1", "p9")
     * returns members. A call with ("s1", "p8") builds another key.
     */
    @Override
    public ProjectMemberSoapList getProjectMemberList(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("getProjectMemberList", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectMemberList");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectMemberSoapList) result;
    }
    /**
     * The result must be a UserSoapList. The "2" variant below needs a User2SoapList.
     */
    public void prepareListProjectAdmins(String ibSessionId, String projectId, Object result) {
        // Session id, then project id.
        addSimulatedResult("listProjectAdmins", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Example: prepareListProjectAdmins("s", "p", admins) answers listProjectAdmins("s", "p").
     * listProjectAdmins2 stays unprepared.
     */
    @Override
    public UserSoapList listProjectAdmins(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("listProjectAdmins", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listProjectAdmins");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapList) result;
    }
    /**
     * The result must be a User2SoapList.
     */
    public void prepareListProjectAdmins2(String ibSessionId, String projectId, Object result) {
        // Same two strings as prepareListProjectAdmins, under the name "listProjectAdmins2".
        addSimulatedResult("listProjectAdmins2", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Returns the prepared User2SoapList. A test that calls both admin listings prepares each one.
     */
    @Override
    public User2SoapList listProjectAdmins2(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("listProjectAdmins2", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listProjectAdmins2");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapList) result;
    }
    /**
     * The second element is pjObjectId. The result must be a GroupSoapList.
     */
    public void prepareGetProjectGroupList(String ibSessionId, String pjObjectId, Object result) {
        // The key holds the session id and pjObjectId, in that order.
        addSimulatedResult("getProjectGroupList", new Object[]{ibSessionId, pjObjectId}, result);
    }

    /**
     * Example: prepareGetProjectGroupList("s", "o1", groups) and then getProjectGroupList("s",
     * "o1") returns groups.
     */
    @Override
    public GroupSoapList getProjectGroupList(String ibSessionId, String pjObjectId) throws RemoteException {
        Object result = simulateCall("getProjectGroupList", new Object[]{ibSessionId, pjObjectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectGroupList");
        return (com.galroto.ce.soap50.webservices.cemain.GroupSoapList) result;
    }
    /**
     * Success form of a void call; it stores the "void" marker.
     */
    public void prepareAddProjectMember(String ibSessionId, String projectId, String userId) {
        // Stores the marker under the three-element key: session id, project id, user id.
        Object result = "void";
        addSimulatedResult("addProjectMember", new Object[]{ibSessionId, projectId, userId}, result);
    }
    /**
     * Failure form; the stored exception is thrown by addProjectMember.
     */
    public void prepareAddProjectMember(String ibSessionId, String projectId, String userId, Exception exceptionToCall) {
        // A RemoteException passed here reaches the caller of addProjectMember unchanged. A
        // checked exception of another kind arrives wrapped.
        Object result = exceptionToCall;
        addSimulatedResult("addProjectMember", new Object[]{ibSessionId, projectId, userId}, result);
    }

    /**
     * Key order is session id, project id, user id.
     */
    @Override
    public void addProjectMember(String ibSessionId, String projectId, String userId) throws RemoteException {
        Object result = simulateCall("addProjectMember", new Object[]{ibSessionId, projectId, userId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        // Trace: a prepared IllegalArgumentException is thrown unchanged in the block above and
        // never reaches this line. A prepared null stops here with StubNotFoundException.
        if (result == null)
            throw new StubNotFoundException("addProjectMember");
        if (!"void".equals(result))
            throw new StubNotFoundException("addProjectMember");
    }
    /**
     * Key order is session id, group id, project id. Project before group would give a different
     * key.
     */
    public void prepareAddProjectGroupMember(String ibSessionId, String groupId, String projectId) {
        Object result = "void";
        addSimulatedResult("addProjectGroupMember", new Object[]{ibSessionId, groupId, projectId}, result);
    }
    /**
     * Stores the exception under the same three-element key.
     */
    public void prepareAddProjectGroupMember(String ibSessionId, String groupId, String projectId, Exception exceptionToCall) {
        // A checked exception stored here reaches the caller wrapped in a RuntimeException with
        // the message "Invalid exception".
        Object result = exceptionToCall;
        addSimulatedResult("addProjectGroupMember", new Object[]{ibSessionId, groupId, projectId}, result);
    }

    /**
     * Returns normally only for the marker. The key order is session id, group id, project id,
     * matching both prepare forms.
     */
    @Override
    public void addProjectGroupMember(String ibSessionId, String groupId, String projectId) throws RemoteException {
        Object result = simulateCall("addProjectGroupMember", new Object[]{ibSessionId, groupId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("addProjectGroupMember");
        if (!"void".equals(result))
            throw new StubNotFoundException("addProjectGroupMember");
    }
    /**
     * Success marker for removeProjectMember, keyed like addProjectMember.
     */
    public void prepareRemoveProjectMember(String ibSessionId, String projectId, String userId) {
        Object result = "void";
        // Same three-element shape as addProjectMember but under "removeProjectMember", so a
        // preparation for adding does not answer a call that removes.
        addSimulatedResult("removeProjectMember", new Object[]{ibSessionId, projectId, userId}, result);
    }
    /**
     * Failure form with the same key as the success form.
     */
    public void prepareRemoveProjectMember(String ibSessionId, String projectId, String userId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // A RuntimeException passed here is thrown by removeProjectMember without wrapping.
        addSimulatedResult("removeProjectMember", new Object[]{ibSessionId, projectId, userId}, result);
    }

    /**
     * Returns normally only when the marker was stored under the same session id, project id and
     * user id.
     */
    @Override
    public void removeProjectMember(String ibSessionId, String projectId, String userId) throws RemoteException {
        Object result = simulateCall("removeProjectMember", new Object[]{ibSessionId, projectId, userId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("removeProjectMember");
        if (!"void".equals(result))
            throw new StubNotFoundException("removeProjectMember");
    }
    /**
     * The result must be a GroupSoapDO.
     */
    public void prepareCreateGroup(String ibSessionId, String groupName, String description, Object result) {
        // Three elements in this order: session id, groupName, description.
        addSimulatedResult("createGroup", new Object[]{ibSessionId, groupName, description}, result);
    }

    /**
     * Example: prepareCreateGroup("s", "g", "d", group) and then createGroup("s", "g", "d")
     * returns group. A different description builds another key.
     */
    @Override
    public GroupSoapDO createGroup(String ibSessionId, String groupName, String description) throws RemoteException {
        Object result = simulateCall("createGroup", new Object[]{ibSessionId, groupName, description});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createGroup");
        return (com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) result;
    }
    /**
     * Keyed by session id and group id. The result must be a GroupSoapDO.
     */
    public void prepareGetGroupData(String ibSessionId, String groupId, Object result) {
        addSimulatedResult("getGroupData", new Object[]{ibSessionId, groupId}, result);
    }

    /**
     * Example: prepareGetGroupData("s", "g1", dto) answers getGroupData("s", "g1") with dto.
     */
    @Override
    public GroupSoapDO getGroupData(String ibSessionId, String groupId) throws RemoteException {
        Object result = simulateCall("getGroupData", new Object[]{ibSessionId, groupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getGroupData");
        return (com.galroto.ce.soap50.webservices.cemain.GroupSoapDO) result;
    }
    /**
     * Success form for setGroupData. It stores the marker under the session id and the groupDO
     * object.
     */
    public void prepareSetGroupData(String ibSessionId, GroupSoapDO groupDO) {
        Object result = "void";
        // groupDO is stored by reference, so later changes to the object change the recorded key.
        // A different but equal-looking instance pairs only if the lookup compares values.
        addSimulatedResult("setGroupData", new Object[]{ibSessionId, groupDO}, result);
    }
    /**
     * groupDO is held by reference here as well as in the success form.
     */
    public void prepareSetGroupData(String ibSessionId, GroupSoapDO groupDO, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // Preparing with one GroupSoapDO and calling with another gives keys whose second elements
        // are different objects.
        addSimulatedResult("setGroupData", new Object[]{ibSessionId, groupDO}, result);
    }

    /**
     * Returns normally only for the marker. groupDO enters the call key as the object the caller
     * passes.
     */
    @Override
    public void setGroupData(String ibSessionId, GroupSoapDO groupDO) throws RemoteException {
        Object result = simulateCall("setGroupData", new Object[]{ibSessionId, groupDO});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setGroupData");
        if (!"void".equals(result))
            throw new StubNotFoundException("setGroupData");
    }
    /**
     * Success marker for deleteGroup.
     */
    public void prepareDeleteGroup(String ibSessionId, String groupId) {
        Object result = "void";
        // Two-element key: session id, then group id.
        addSimulatedResult("deleteGroup", new Object[]{ibSessionId, groupId}, result);
    }
    /**
     * Stores the exception to throw from deleteGroup.
     */
    public void prepareDeleteGroup(String ibSessionId, String groupId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // Passing a StubNotFoundException here makes deleteGroup fail the same way an unprepared
        // call does.
        addSimulatedResult("deleteGroup", new Object[]{ibSessionId, groupId}, result);
    }

    /**
     * Returns normally only when the marker was prepared under the same session id and group id.
     */
    @Override
    public void deleteGroup(String ibSessionId, String groupId) throws RemoteException {
        Object result = simulateCall("deleteGroup", new Object[]{ibSessionId, groupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("deleteGroup");
        if (!"void".equals(result))
            throw new StubNotFoundException("deleteGroup");
    }
    /**
     * The SoapFilter is stored by reference and may be null. A null filter is a null key element.
     * The result must be a Group2SoapList.
     */
    public void prepareGetGroupList2(String ibSessionId, SoapFilter filter, Object result) {
        // Example: prepareGetGroupList2("s", null, list) records ["s", null]. A call with a
        // non-null filter builds a different key.
        addSimulatedResult("getGroupList2", new Object[]{ibSessionId, filter}, result);
    }

    /**
     * Returns the prepared Group2SoapList. The filter object is the second key element as the
     * caller passes it.
     */
    @Override
    public Group2SoapList getGroupList2(String ibSessionId, SoapFilter filter) throws RemoteException {
        Object result = simulateCall("getGroupList2", new Object[]{ibSessionId, filter});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getGroupList2");
        return (com.galroto.ce.soap50.webservices.cemain.Group2SoapList) result;
    }
    /**
     * Same arguments as getGroupList2 but a different name and result type: GroupSoapList.
     */
    public void prepareGetGroupList(String ibSessionId, SoapFilter filter, Object result) {
        // The filter object itself is the second element.
        addSimulatedResult("getGroupList", new Object[]{ibSessionId, filter}, result);
    }

    /**
     * Example: after prepareGetGroupList("s", f, groups), getGroupList("s", f) with the same
     * filter object returns groups.
     */
    @Override
    public GroupSoapList getGroupList(String ibSessionId, SoapFilter filter) throws RemoteException {
        Object result = simulateCall("getGroupList", new Object[]{ibSessionId, filter});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getGroupList");
        return (com.galroto.ce.soap50.webservices.cemain.GroupSoapList) result;
    }
    /**
     * searchWords is the second element as given.
     */
    public void prepareGetUserGroupList(String ibSessionId, String searchWords, Object result) {
        // A null searchWords is stored as a null element.
        addSimulatedResult("getUserGroupList", new Object[]{ibSessionId, searchWords}, result);
    }

    /**
     * Returns the prepared GroupSoapList, the same list type that getGroupList returns.
     */
    @Override
    public GroupSoapList getUserGroupList(String ibSessionId, String searchWords) throws RemoteException {
        Object result = simulateCall("getUserGroupList", new Object[]{ibSessionId, searchWords});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserGroupList");
        return (com.galroto.ce.soap50.webservices.cemain.GroupSoapList) result;
    }
    /**
     * The result must be a UserSoapList.
     */
    public void prepareGetActiveGroupMembers(String ibSessionId, String groupId, Object result) {
        // Session id, then group id.
        addSimulatedResult("getActiveGroupMembers", new Object[]{ibSessionId, groupId}, result);
    }

    /**
     * Example: prepareGetActiveGroupMembers("s", "g", users) answers getActiveGroupMembers("s",
     * "g") with users.
     */
    @Override
    public UserSoapList getActiveGroupMembers(String ibSessionId, String groupId) throws RemoteException {
        Object result = simulateCall("getActiveGroupMembers", new Object[]{ibSessionId, groupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getActiveGroupMembers");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapList) result;
    }
    /**
     * The result must be a User2SoapList.
     */
    public void prepareGetActiveGroupMembers2(String ibSessionId, String groupId, Object result) {
        // Same argument shape as prepareGetActiveGroupMembers, under the "2" name.
        addSimulatedResult("getActiveGroupMembers2", new Object[]{ibSessionId, groupId}, result);
    }

    /**
     * Returns the prepared User2SoapList. Preparing the non-"2" method does not answer this call.
     */
    @Override
    public User2SoapList getActiveGroupMembers2(String ibSessionId, String groupId) throws RemoteException {
        Object result = simulateCall("getActiveGroupMembers2", new Object[]{ibSessionId, groupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getActiveGroupMembers2");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapList) result;
    }
    /**
     * Success marker, key order session id, group id, user id.
     */
    public void prepareAddGroupMember(String ibSessionId, String groupId, String userId) {
        Object result = "void";
        // The marker is stored under [session id, group id, user id].
        addSimulatedResult("addGroupMember", new Object[]{ibSessionId, groupId, userId}, result);
    }
    /**
     * Exception form sharing the same key.
     */
    public void prepareAddGroupMember(String ibSessionId, String groupId, String userId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // A RemoteException passed here is rethrown unchanged by addGroupMember.
        addSimulatedResult("addGroupMember", new Object[]{ibSessionId, groupId, userId}, result);
    }

    /**
     * Returns normally only for the marker. The group id comes before the user id.
     */
    @Override
    public void addGroupMember(String ibSessionId, String groupId, String userId) throws RemoteException {
        Object result = simulateCall("addGroupMember", new Object[]{ibSessionId, groupId, userId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("addGroupMember");
        if (!"void".equals(result))
            throw new StubNotFoundException("addGroupMember");
    }
    /**
     * Success marker for removeGroupMember.
     */
    public void prepareRemoveGroupMember(String ibSessionId, String groupId, String userId) {
        Object result = "void";
        // Same key shape as addGroupMember, under "removeGroupMember".
        addSimulatedResult("removeGroupMember", new Object[]{ibSessionId, groupId, userId}, result);
    }
    /**
     * Exception form for removeGroupMember.
     */
    public void prepareRemoveGroupMember(String ibSessionId, String groupId, String userId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // A checked exception here is wrapped in a RuntimeException by removeGroupMember.
        addSimulatedResult("removeGroupMember", new Object[]{ibSessionId, groupId, userId}, result);
    }

    /**
     * Returns normally only for the marker stored under the same three ids.
     */
    @Override
    public void removeGroupMember(String ibSessionId, String groupId, String userId) throws RemoteException {
        Object result = simulateCall("removeGroupMember", new Object[]{ibSessionId, groupId, userId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("removeGroupMember");
        if (!"void".equals(result))
            throw new StubNotFoundException("removeGroupMember");
    }
    /**
     * Nine-element key. change_on_submit and ninja_mode are boxed in positions seven and eight,
     * and the password comes last. The result must be a UserSoapDO.
     */
    public void prepareCreateUser(String ibSessionId, String loginName, String email, String name, String locale, String timezone, boolean change_on_submit, boolean ninja_mode, String password, Object result) {
        // Example: with change_on_submit true and ninja_mode false, positions seven and eight hold
        // Boolean.TRUE and Boolean.FALSE. Swapping the two flags gives a different key.
        addSimulatedResult("createUser", new Object[]{ibSessionId, loginName, email, name, locale, timezone, Boolean.valueOf(change_on_submit), Boolean.valueOf(ninja_mode), password}, result);
    }

    /**
     * Returns the prepared UserSoapDO once all nine elements match the preparation, including the
     * password at the end.
     */
    @Override
    public UserSoapDO createUser(String ibSessionId, String loginName, String email, String name, String locale, String timezone, boolean change_on_submit, boolean ninja_mode, String password) throws RemoteException {
        // Boxes both flags with Boolean.valueOf in the same positions as prepareCreateUser.
        Object result = simulateCall("createUser", new Object[]{ibSessionId, loginName, email, name, locale, timezone, Boolean.valueOf(change_on_submit), Boolean.valueOf(ninja_mode), password});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createUser");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapDO) result;
    }
    /**
     * Ten elements with licenseType seventh, ahead of the two boxed flags. The result must be a
     * User2SoapDO.
     */
    public void prepareCreateUser2(String ibSessionId, String loginName, String email, String name, String locale, String timezone, String licenseType, boolean change_on_submit, boolean ninja_mode, String password, Object result) {
        // licenseType comes before the flags, so here the flags sit one position later than in
        // prepareCreateUser.
        addSimulatedResult("createUser2", new Object[]{ibSessionId, loginName, email, name, locale, timezone, licenseType, Boolean.valueOf(change_on_submit), Boolean.valueOf(ninja_mode), password}, result);
    }

    /**
     * Returns the prepared User2SoapDO. The ten-element key keeps it apart from createUser's
     * nine-element key.
     */
    @Override
    public User2SoapDO createUser2(String ibSessionId, String loginName, String email, String name, String locale, String timezone, String licenseType, boolean change_on_submit, boolean ninja_mode, String password) throws RemoteException {
        Object result = simulateCall("createUser2", new Object[]{ibSessionId, loginName, email, name, locale, timezone, licenseType, Boolean.valueOf(change_on_submit), Boolean.valueOf(ninja_mode), password});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createUser2");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) result;
    }
    /**
     * Ten elements with organization fifth. changePasswordOnNextLogin and
     * createUserWithoutHomeFolder are boxed in positions eight and nine.
     */
    public void prepareCreateUserWithOrganization(String ibSessionId, String loginName, String email, String name, String organization, String locale, String timeZone, boolean changePasswordOnNextLogin, boolean createUserWithoutHomeFolder, String password, Object result) {
        // Example: organization "org" lands at index four of the array, just after name.
        addSimulatedResult("createUserWithOrganization", new Object[]{ibSessionId, loginName, email, name, organization, locale, timeZone, Boolean.valueOf(changePasswordOnNextLogin), Boolean.valueOf(createUserWithoutHomeFolder), password}, result);
    }

    /**
     * Returns the prepared User2SoapDO. Both flags go through Boolean.valueOf, as on the prepare
     * side.
     */
    @Override
    public User2SoapDO createUserWithOrganization(String ibSessionId, String loginName, String email, String name, String organization, String locale, String timeZone, boolean changePasswordOnNextLogin, boolean createUserWithoutHomeFolder, String password) throws RemoteException {
        Object result = simulateCall("createUserWithOrganization", new Object[]{ibSessionId, loginName, email, name, organization, locale, timeZone, Boolean.valueOf(changePasswordOnNextLogin), Boolean.valueOf(createUserWithoutHomeFolder), password});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createUserWithOrganization");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) result;
    }
    /**
     * The result must be a User2SoapDO.
     */
    public void prepareGetUserData2(String ibSessionId, String username, Object result) {
        // Session id, then username.
        addSimulatedResult("getUserData2", new Object[]{ibSessionId, username}, result);
    }

    /**
     * Example: prepareGetUserData2("s", "u", dto) answers getUserData2("s", "u") with dto.
     */
    @Override
    public User2SoapDO getUserData2(String ibSessionId, String username) throws RemoteException {
        Object result = simulateCall("getUserData2", new Object[]{ibSessionId, username});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserData2");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) result;
    }
    /**
     * Two-argument form of getUserData. Its key is separate from the one-argument form only
     * because the arrays differ.
     */
    public void prepareGetUserData(String ibSessionId, String username, Object result) {
        // Example: ("s", "u") records ["s", "u"], while prepareGetUserData("s", dto) records
        // ["s"].
        addSimulatedResult("getUserData", new Object[]{ibSessionId, username}, result);
    }

    /**
     * Returns the prepared UserSoapDO. The one-argument overload below is answered by a separate
     * preparation.
     */
    @Override
    public UserSoapDO getUserData(String ibSessionId, String username) throws RemoteException {
        Object result = simulateCall("getUserData", new Object[]{ibSessionId, username});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserData");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapDO) result;
    }
    /**
     * The second element is usernameOrEmail as given.
     */
    public void prepareGetUserByEmail(String ibSessionId, String usernameOrEmail, Object result) {
        // A user name and an email address are stored alike, as the same single String element.
        addSimulatedResult("getUserByEmail", new Object[]{ibSessionId, usernameOrEmail}, result);
    }

    /**
     * Example: prepareGetUserByEmail("s", "a@b", dto) answers getUserByEmail("s", "a@b").
     */
    @Override
    public User2SoapDO getUserByEmail(String ibSessionId, String usernameOrEmail) throws RemoteException {
        Object result = simulateCall("getUserByEmail", new Object[]{ibSessionId, usernameOrEmail});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserByEmail");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) result;
    }
    /**
     * Keyed by the fullName string. The result must be a User2SoapDO.
     */
    public void prepareGetUserByName(String ibSessionId, String fullName, Object result) {
        // Session id, then fullName.
        addSimulatedResult("getUserByName", new Object[]{ibSessionId, fullName}, result);
    }

    /**
     * Returns the prepared User2SoapDO. A fullName that differs in spacing or case is a different
     * String.
     */
    @Override
    public User2SoapDO getUserByName(String ibSessionId, String fullName) throws RemoteException {
        Object result = simulateCall("getUserByName", new Object[]{ibSessionId, fullName});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserByName");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) result;
    }
    /**
     * One-argument getUserData; it shares the name with the two-argument form.
     */
    public void prepareGetUserData(String ibSessionId, Object result) {
        // A one-element array that holds only the session id.
        addSimulatedResult("getUserData", new Object[]{ibSessionId}, result);
    }

    /**
     * Uses the name "getUserData", which the two-argument overload also uses. A one-element array
     * keeps its key distinct from the two-element one.
     */
    @Override
    public UserSoapDO getUserData(String ibSessionId) throws RemoteException {
        Object result = simulateCall("getUserData", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserData");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapDO) result;
    }
    /**
     * The result must be a User2SoapDO.
     */
    public void prepareGetCurrentUserData(String ibSessionId, Object result) {
        // One-element key holding the session id.
        addSimulatedResult("getCurrentUserData", new Object[]{ibSessionId}, result);
    }

    /**
     * Example: prepareGetCurrentUserData("s", me) and then getCurrentUserData("s") returns me.
     */
    @Override
    public User2SoapDO getCurrentUserData(String ibSessionId) throws RemoteException {
        Object result = simulateCall("getCurrentUserData", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getCurrentUserData");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapDO) result;
    }
    /**
     * userDO is stored by reference.
     */
    public void prepareSetUserData2(String ibSessionId, User2SoapDO userDO) {
        Object result = "void";
        // Stores the marker. setUserData2 accepts it and returns.
        addSimulatedResult("setUserData2", new Object[]{ibSessionId, userDO}, result);
    }
    /**
     * Exception form; a checked exception reaches the caller wrapped.
     */
    public void prepareSetUserData2(String ibSessionId, User2SoapDO userDO, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // Same two-element key as the success form.
        addSimulatedResult("setUserData2", new Object[]{ibSessionId, userDO}, result);
    }

    /**
     * Returns normally only for the marker stored under the same userDO object.
     */
    @Override
    public void setUserData2(String ibSessionId, User2SoapDO userDO) throws RemoteException {
        Object result = simulateCall("setUserData2", new Object[]{ibSessionId, userDO});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setUserData2");
        if (!"void".equals(result))
            throw new StubNotFoundException("setUserData2");
    }
    /**
     * Separate name from setUserData2 and a UserSoapDO argument.
     */
    public void prepareSetUserData(String ibSessionId, UserSoapDO userDO) {
        // Stores the marker under [session id, userDO].
        Object result = "void";
        addSimulatedResult("setUserData", new Object[]{ibSessionId, userDO}, result);
    }
    /**
     * Exception form of prepareSetUserData, keyed by the same session id and UserSoapDO object.
     */
    public void prepareSetUserData(String ibSessionId, UserSoapDO userDO, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("setUserData", new Object[]{ibSessionId, userDO}, result);
    }

    /**
     * Returns normally only for the marker. The name "setUserData" keeps its key apart from
     * setUserData2.
     */
    @Override
    public void setUserData(String ibSessionId, UserSoapDO userDO) throws RemoteException {
        Object result = simulateCall("setUserData", new Object[]{ibSessionId, userDO});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setUserData");
        if (!"void".equals(result))
            throw new StubNotFoundException("setUserData");
    }
    /**
     * The result must be a UserSoapList.
     */
    public void prepareFindUsers(String ibSessionId, String query, Object result) {
        // Session id, then query.
        addSimulatedResult("findUsers", new Object[]{ibSessionId, query}, result);
    }

    /**
     * Example: prepareFindUsers("s", "q", users) answers findUsers("s", "q") with users.
     */
    @Override
    public UserSoapList findUsers(String ibSessionId, String query) throws RemoteException {
        Object result = simulateCall("findUsers", new Object[]{ibSessionId, query});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("findUsers");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapList) result;
    }
    /**
     * The result must be a User2SoapList.
     */
    public void prepareFindUsers2(String ibSessionId, String queryString, Object result) {
        // Same shape as prepareFindUsers, under "findUsers2".
        addSimulatedResult("findUsers2", new Object[]{ibSessionId, queryString}, result);
    }

    /**
     * Returns the prepared User2SoapList. findUsers is not answered by this preparation.
     */
    @Override
    public User2SoapList findUsers2(String ibSessionId, String queryString) throws RemoteException {
        Object result = simulateCall("findUsers2", new Object[]{ibSessionId, queryString});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("findUsers2");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapList) result;
    }
    /**
     * The filter may be null. The result must be a UserSoapList.
     */
    public void prepareGetUserList(String ibSessionId, SoapFilter filter, Object result) {
        // The SoapFilter enters the key as an object reference.
        addSimulatedResult("getUserList", new Object[]{ibSessionId, filter}, result);
    }

    /**
     * Example: prepareGetUserList("s", null, users) answers getUserList("s", null).
     */
    @Override
    public UserSoapList getUserList(String ibSessionId, SoapFilter filter) throws RemoteException {
        Object result = simulateCall("getUserList", new Object[]{ibSessionId, filter});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserList");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapList) result;
    }
    /**
     * The filter may be null. The result must be a User2SoapList.
     */
    public void prepareGetUserList2(String ibSessionId, SoapFilter filter, Object result) {
        // Same key shape as prepareGetUserList, under "getUserList2".
        addSimulatedResult("getUserList2", new Object[]{ibSessionId, filter}, result);
    }

    /**
     * Returns the prepared User2SoapList after the common checks.
     */
    @Override
    public User2SoapList getUserList2(String ibSessionId, SoapFilter filter) throws RemoteException {
        Object result = simulateCall("getUserList2", new Object[]{ibSessionId, filter});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserList2");
        return (com.galroto.ce.soap50.webservices.cemain.User2SoapList) result;
    }
    /**
     * The result must be an Integer or an Exception.
     */
    public void prepareGetProjectAccessLevel(String ibSessionId, String projectId, Object result) {
        // Session id, then project id.
        addSimulatedResult("getProjectAccessLevel", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Unboxes a prepared Integer to the int result.
     */
    @Override
    public int getProjectAccessLevel(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("getProjectAccessLevel", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectAccessLevel");
        // The prepared value must be an Integer. Example: Integer.valueOf(3) returns 3.
        // Long.valueOf(3L) or the String "3" throws ClassCastException. A literal 3 passed as the
        // Object autoboxes to Integer and works.
        return ((Integer) result).intValue();
    }
    /**
     * Success form for setProjectAccessLevel. The int accessLevel becomes the third key element.
     */
    public void prepareSetProjectAccessLevel(String ibSessionId, String projectId, int accessLevel) {
        Object result = "void";
        // Each side boxes accessLevel with a new Integer. The stored key and the call key
        // therefore hold distinct objects with equal values, and they can only pair if elements
        // are compared by value.
        addSimulatedResult("setProjectAccessLevel", new Object[]{ibSessionId, projectId, new Integer(accessLevel)}, result);
    }
    /**
     * Exception form with the same Integer-boxed key.
     */
    public void prepareSetProjectAccessLevel(String ibSessionId, String projectId, int accessLevel, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // Example: accessLevel 2 gives the key element Integer 2, and a call with 3 builds a
        // different key.
        addSimulatedResult("setProjectAccessLevel", new Object[]{ibSessionId, projectId, new Integer(accessLevel)}, result);
    }

    /**
     * Returns normally only for the marker stored under the same three values.
     */
    @Override
    public void setProjectAccessLevel(String ibSessionId, String projectId, int accessLevel) throws RemoteException {
        Object result = simulateCall("setProjectAccessLevel", new Object[]{ibSessionId, projectId, new Integer(accessLevel)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setProjectAccessLevel");
        if (!"void".equals(result))
            throw new StubNotFoundException("setProjectAccessLevel");
    }
    /**
     * The result must be a CommentSoapList.
     */
    public void prepareGetCommentList(String ibSessionId, String objectId, Object result) {
        // Session id, then object id.
        addSimulatedResult("getCommentList", new Object[]{ibSessionId, objectId}, result);
    }

    /**
     * Example: prepareGetCommentList("s", "o", comments) and then getCommentList("s", "o") returns
     * comments.
     */
    @Override
    public CommentSoapList getCommentList(String ibSessionId, String objectId) throws RemoteException {
        Object result = simulateCall("getCommentList", new Object[]{ibSessionId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getCommentList");
        return (com.galroto.ce.soap50.webservices.cemain.CommentSoapList) result;
    }
    /**
     * The result must be an AttachmentSoapList.
     */
    public void prepareListAttachments(String ibSessionId, String objectId, Object result) {
        // Session id, then object id.
        addSimulatedResult("listAttachments", new Object[]{ibSessionId, objectId}, result);
    }

    /**
     * Example: prepareListAttachments("s", "o", list) answers listAttachments("s", "o").
     * listAttachments2 stays unprepared.
     */
    @Override
    public AttachmentSoapList listAttachments(String ibSessionId, String objectId) throws RemoteException {
        Object result = simulateCall("listAttachments", new Object[]{ibSessionId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listAttachments");
        return (com.galroto.ce.soap50.webservices.cemain.AttachmentSoapList) result;
    }
    /**
     * The result must be an Attachment2SoapList.
     */
    public void prepareListAttachments2(String ibSessionId, String objectId, Object result) {
        // Same shape as prepareListAttachments, under the "2" name.
        addSimulatedResult("listAttachments2", new Object[]{ibSessionId, objectId}, result);
    }

    /**
     * Returns the prepared Attachment2SoapList after the common checks.
     */
    @Override
    public Attachment2SoapList listAttachments2(String ibSessionId, String objectId) throws RemoteException {
        Object result = simulateCall("listAttachments2", new Object[]{ibSessionId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listAttachments2");
        return (com.galroto.ce.soap50.webservices.cemain.Attachment2SoapList) result;
    }
    /**
     * Key order is session id, object id, attachment id.
     */
    public void prepareDeleteAttachment(String ibSessionId, String objectId, String attachId) {
        Object result = "void";
        // Stores the marker under that three-element key.
        addSimulatedResult("deleteAttachment", new Object[]{ibSessionId, objectId, attachId}, result);
    }
    /**
     * Exception form of prepareDeleteAttachment, with the same key.
     */
    public void prepareDeleteAttachment(String ibSessionId, String objectId, String attachId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("deleteAttachment", new Object[]{ibSessionId, objectId, attachId}, result);
    }

    /**
     * Returns normally only for the marker. The object id comes before the attachment id.
     */
    @Override
    public void deleteAttachment(String ibSessionId, String objectId, String attachId) throws RemoteException {
        Object result = simulateCall("deleteAttachment", new Object[]{ibSessionId, objectId, attachId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("deleteAttachment");
        if (!"void".equals(result))
            throw new StubNotFoundException("deleteAttachment");
    }
    /**
     * Four-element key ending in changeComment. A null comment is stored as a null element.
     */
    public void prepareCreateAssociation(String ibSessionId, String targetObjectId, String assocObjectId, String changeComment) {
        Object result = "void";
        // targetObjectId comes before assocObjectId. Swapping them changes the key.
        addSimulatedResult("createAssociation", new Object[]{ibSessionId, targetObjectId, assocObjectId, changeComment}, result);
    }
    /**
     * Exception form of prepareCreateAssociation, under the same four-element key.
     */
    public void prepareCreateAssociation(String ibSessionId, String targetObjectId, String assocObjectId, String changeComment, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("createAssociation", new Object[]{ibSessionId, targetObjectId, assocObjectId, changeComment}, result);
    }

    /**
     * Returns normally only for the marker stored under all four values, including changeComment.
     */
    @Override
    public void createAssociation(String ibSessionId, String targetObjectId, String assocObjectId, String changeComment) throws RemoteException {
        Object result = simulateCall("createAssociation", new Object[]{ibSessionId, targetObjectId, assocObjectId, changeComment});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createAssociation");
        if (!"void".equals(result))
            throw new StubNotFoundException("createAssociation");
    }
    /**
     * Keyed only by the ObjectKey, with no session id. The result must be a Boolean.
     */
    public void prepareVerifyPermForAssocCreation(ObjectKey targetObject, Object result) {
        // The ObjectKey object is the single element.
        addSimulatedResult("verifyPermForAssocCreation", new Object[]{targetObject}, result);
    }

    /**
     * Unboxes a prepared Boolean. The one-element key holds the ObjectKey that the caller passes.
     */
    public boolean verifyPermForAssocCreation(ObjectKey targetObject) throws RemoteException {
        Object result = simulateCall("verifyPermForAssocCreation", new Object[]{targetObject});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("verifyPermForAssocCreation");
        return ((Boolean) result).booleanValue();
    }
    /**
     * objectId1 and objectId2 stay in the given order. Swapping them gives a different key.
     */
    public void prepareDeleteAssociation(String ibSessionId, String objectId1, String objectId2) {
        Object result = "void";
        // Stores the marker.
        addSimulatedResult("deleteAssociation", new Object[]{ibSessionId, objectId1, objectId2}, result);
    }
    /**
     * Exception form of prepareDeleteAssociation, with the same key and order.
     */
    public void prepareDeleteAssociation(String ibSessionId, String objectId1, String objectId2, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("deleteAssociation", new Object[]{ibSessionId, objectId1, objectId2}, result);
    }

    /**
     * Returns normally only for the marker. objectId1 comes before objectId2.
     */
    @Override
    public void deleteAssociation(String ibSessionId, String objectId1, String objectId2) throws RemoteException {
        Object result = simulateCall("deleteAssociation", new Object[]{ibSessionId, objectId1, objectId2});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("deleteAssociation");
        if (!"void".equals(result))
            throw new StubNotFoundException("deleteAssociation");
    }
    /**
     * Success marker for deleteProject.
     */
    public void prepareDeleteProject(String ibSessionId, String projectId) {
        Object result = "void";
        // Two-element key: session id, then project id.
        addSimulatedResult("deleteProject", new Object[]{ibSessionId, projectId}, result);
    }
    /**
     * Exception form for deleteProject. A prepared RemoteException is rethrown unchanged.
     */
    public void prepareDeleteProject(String ibSessionId, String projectId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("deleteProject", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Returns normally only for the marker. deleteProject2 uses another name and so another key.
     */
    @Override
    public void deleteProject(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("deleteProject", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("deleteProject");
        if (!"void".equals(result))
            throw new StubNotFoundException("deleteProject");
    }
    /**
     * Both flags are boxed, in positions three and four. The session argument is named sessionID
     * here.
     */
    public void prepareDeleteProject2(String sessionID, String projectId, boolean sendNotification, boolean hasPermission) {
        Object result = "void";
        // Example: (s, p, true, false) records [s, p, Boolean.TRUE, Boolean.FALSE]. Each of the
        // four combinations of the flags is a separate key.
        addSimulatedResult("deleteProject2", new Object[]{sessionID, projectId, Boolean.valueOf(sendNotification), Boolean.valueOf(hasPermission)}, result);
    }
    /**
     * Exception form with the same four-element key.
     */
    public void prepareDeleteProject2(String sessionID, String projectId, boolean sendNotification, boolean hasPermission, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("deleteProject2", new Object[]{sessionID, projectId, Boolean.valueOf(sendNotification), Boolean.valueOf(hasPermission)}, result);
    }

    /**
     * Returns normally only for the marker stored with both flag values equal to the call's.
     */
    @Override
    public void deleteProject2(String sessionID, String projectId, boolean sendNotification, boolean hasPermission) throws RemoteException {
        Object result = simulateCall("deleteProject2", new Object[]{sessionID, projectId, Boolean.valueOf(sendNotification), Boolean.valueOf(hasPermission)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("deleteProject2");
        if (!"void".equals(result))
            throw new StubNotFoundException("deleteProject2");
    }
    /**
     * The result must be an AssociationSoapList.
     */
    public void prepareGetAssociationList(String ibSessionId, String objectId, Object result) {
        // Session id, then object id.
        addSimulatedResult("getAssociationList", new Object[]{ibSessionId, objectId}, result);
    }

    /**
     * Example: prepareGetAssociationList("s", "o", assoc) answers getAssociationList("s", "o")
     * with assoc.
     */
    @Override
    public AssociationSoapList getAssociationList(String ibSessionId, String objectId) throws RemoteException {
        Object result = simulateCall("getAssociationList", new Object[]{ibSessionId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getAssociationList");
        return (com.galroto.ce.soap50.webservices.cemain.AssociationSoapList) result;
    }
    /**
     * The result must be an AuditHistorySoapList.
     */
    public void prepareGetAuditHistoryList(String ibSessionId, String objectId, Object result) {
        // Session id, then object id.
        addSimulatedResult("getAuditHistoryList", new Object[]{ibSessionId, objectId}, result);
    }

    /**
     * Example: prepareGetAuditHistoryList("s", "o", history) and then getAuditHistoryList("s",
     * "o") returns history.
     */
    @Override
    public AuditHistorySoapList getAuditHistoryList(String ibSessionId, String objectId) throws RemoteException {
        Object result = simulateCall("getAuditHistoryList", new Object[]{ibSessionId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getAuditHistoryList");
        return (com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) result;
    }
    /**
     * The result type is the same as getAuditHistoryList, but the name differs and the key carries
     * a boxed fetchDerived.
     */
    public void prepareGetAuditHistoryList2(String ibSessionId, String objectId, boolean fetchDerived, Object result) {
        // Example: fetchDerived true records [s, o, Boolean.TRUE].
        addSimulatedResult("getAuditHistoryList2", new Object[]{ibSessionId, objectId, Boolean.valueOf(fetchDerived)}, result);
    }

    /**
     * Returns the prepared AuditHistorySoapList. The two-argument method is not answered by this
     * preparation.
     */
    @Override
    public AuditHistorySoapList getAuditHistoryList2(String ibSessionId, String objectId, boolean fetchDerived) throws RemoteException {
        Object result = simulateCall("getAuditHistoryList2", new Object[]{ibSessionId, objectId, Boolean.valueOf(fetchDerived)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getAuditHistoryList2");
        return (com.galroto.ce.soap50.webservices.cemain.AuditHistorySoapList) result;
    }
    /**
     * The result must be a VersionInformationSoapList.
     */
    public void prepareGetVersionInformationList(String ibSessionId, String objectId, Object result) {
        // Session id, then object id.
        addSimulatedResult("getVersionInformationList", new Object[]{ibSessionId, objectId}, result);
    }

    /**
     * Example: prepareGetVersionInformationList("s", "o", versions) answers the call with the same
     * ids.
     */
    @Override
    public VersionInformationSoapList getVersionInformationList(String ibSessionId, String objectId) throws RemoteException {
        Object result = simulateCall("getVersionInformationList", new Object[]{ibSessionId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getVersionInformationList");
        return (com.galroto.ce.soap50.webservices.cemain.VersionInformationSoapList) result;
    }
    /**
     * Success marker for reindexObject.
     */
    public void prepareReindexObject(String ibSessionId, String objectId) {
        Object result = "void";
        // Stores the marker under [session id, object id].
        addSimulatedResult("reindexObject", new Object[]{ibSessionId, objectId}, result);
    }
    /**
     * Exception form for reindexObject, under the same key.
     */
    public void prepareReindexObject(String ibSessionId, String objectId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("reindexObject", new Object[]{ibSessionId, objectId}, result);
    }

    /**
     * Returns normally only for the marker stored under the same session id and object id.
     */
    @Override
    public void reindexObject(String ibSessionId, String objectId) throws RemoteException {
        Object result = simulateCall("reindexObject", new Object[]{ibSessionId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("reindexObject");
        if (!"void".equals(result))
            throw new StubNotFoundException("reindexObject");
    }
    /**
     * The result must be a String.
     */
    public void prepareGetUserEffectiveMode(String ibSessionId, Object result) {
        // One-element key.
        addSimulatedResult("getUserEffectiveMode", new Object[]{ibSessionId}, result);
    }

    /**
     * Returns the prepared String. The marker text "void" would come back as an ordinary string
     * here.
     */
    @Override
    public String getUserEffectiveMode(String ibSessionId) throws RemoteException {
        Object result = simulateCall("getUserEffectiveMode", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getUserEffectiveMode");
        return (java.lang.String) result;
    }
    /**
     * The result must be a Boolean.
     */
    public void prepareIsHostedMode(String ibSessionId, Object result) {
        // One-element key.
        addSimulatedResult("isHostedMode", new Object[]{ibSessionId}, result);
    }

    /**
     * Unboxes a prepared Boolean. Boolean.FALSE returns false, a normal answer.
     */
    @Override
    public boolean isHostedMode(String ibSessionId) throws RemoteException {
        Object result = simulateCall("isHostedMode", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("isHostedMode");
        return ((Boolean) result).booleanValue();
    }
    /**
     * The result must be a Long; an Integer fails the cast.
     */
    public void prepareGetProjectDiskUsage(String ibSessionId, String projectId, Object result) {
        // Session id, then project id.
        addSimulatedResult("getProjectDiskUsage", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Unboxes a prepared Long to the long result.
     */
    @Override
    public long getProjectDiskUsage(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("getProjectDiskUsage", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectDiskUsage");
        // The prepared value must be a Long. Example: a literal 1024 passed as the Object
        // autoboxes to Integer and fails this cast, while 1024L or Long.valueOf(1024) returns
        // 1024.
        return ((Long) result).longValue();
    }
    /**
     * The result must be a Long, as for getProjectDiskUsage.
     */
    public void prepareGetProjectQuota(String ibSessionId, String projectId, Object result) {
        // Session id, then project id.
        addSimulatedResult("getProjectQuota", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Returns the unboxed Long. getProjectDiskUsage with the same ids needs its own preparation,
     * because the name differs.
     */
    @Override
    public long getProjectQuota(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("getProjectQuota", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectQuota");
        // Example: Long.valueOf(0L) returns 0, while a prepared Integer 0 fails this cast.
        return ((Long) result).longValue();
    }
    /**
     * Success form for setProjectQuota. quotaInBytes becomes the third key element as a Long.
     */
    public void prepareSetProjectQuota(String ibSessionId, String projectId, long quotaInBytes) {
        Object result = "void";
        // The quota is boxed as a Long on both sides. An Integer in either place would give a key
        // whose element type no longer matches the other side's.
        addSimulatedResult("setProjectQuota", new Object[]{ibSessionId, projectId, new Long(quotaInBytes)}, result);
    }
    /**
     * Exception form with the same Long-boxed key.
     */
    public void prepareSetProjectQuota(String ibSessionId, String projectId, long quotaInBytes, Exception exceptionToCall) {
        Object result = exceptionToCall;
        // Example: 1048576L becomes Long 1048576 in the third position. The value is a long
        // argument, so the element is a Long on this side.
        addSimulatedResult("setProjectQuota", new Object[]{ibSessionId, projectId, new Long(quotaInBytes)}, result);
    }

    /**
     * Returns normally only for the marker stored under the same quota value.
     */
    @Override
    public void setProjectQuota(String ibSessionId, String projectId, long quotaInBytes) throws RemoteException {
        // new Long creates a fresh object on each call, equal in value to the stored one but not
        // the same instance.
        Object result = simulateCall("setProjectQuota", new Object[]{ibSessionId, projectId, new Long(quotaInBytes)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setProjectQuota");
        if (!"void".equals(result))
            throw new StubNotFoundException("setProjectQuota");
    }
    /**
     * The result must be a String. The property name is the second element.
     */
    public void prepareGetConfigurationValue(String ibSessionId, String propertyName, Object result) {
        addSimulatedResult("getConfigurationValue", new Object[]{ibSessionId, propertyName}, result);
    }

    /**
     * Example: prepareGetConfigurationValue("s", "k", "v") and then getConfigurationValue("s",
     * "k") returns "v".
     */
    @Override
    public String getConfigurationValue(String ibSessionId, String propertyName) throws RemoteException {
        Object result = simulateCall("getConfigurationValue", new Object[]{ibSessionId, propertyName});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getConfigurationValue");
        return (java.lang.String) result;
    }
    /**
     * Keyed by the session id and the locale string.
     */
    public void prepareInvalidateResourceBundleCache(String ibSessionId, String localeAsString) {
        Object result = "void";
        // Stores the marker.
        addSimulatedResult("invalidateResourceBundleCache", new Object[]{ibSessionId, localeAsString}, result);
    }
    /**
     * Exception form for invalidateResourceBundleCache, with the same two-element key.
     */
    public void prepareInvalidateResourceBundleCache(String ibSessionId, String localeAsString, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("invalidateResourceBundleCache", new Object[]{ibSessionId, localeAsString}, result);
    }

    /**
     * Returns normally only for the marker. The locale is compared as the String the caller
     * passes.
     */
    @Override
    public void invalidateResourceBundleCache(String ibSessionId, String localeAsString) throws RemoteException {
        Object result = simulateCall("invalidateResourceBundleCache", new Object[]{ibSessionId, localeAsString});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("invalidateResourceBundleCache");
        if (!"void".equals(result))
            throw new StubNotFoundException("invalidateResourceBundleCache");
    }
    /**
     * Keyed by the session id and the template name.
     */
    public void prepareInvalidateEmailTemplate(String ibSessionId, String templateName) {
        Object result = "void";
        // Stores the marker.
        addSimulatedResult("invalidateEmailTemplate", new Object[]{ibSessionId, templateName}, result);
    }
    /**
     * Exception form for invalidateEmailTemplate, with the same two-element key.
     */
    public void prepareInvalidateEmailTemplate(String ibSessionId, String templateName, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("invalidateEmailTemplate", new Object[]{ibSessionId, templateName}, result);
    }

    /**
     * Returns normally only for the marker stored under the same template name.
     */
    @Override
    public void invalidateEmailTemplate(String ibSessionId, String templateName) throws RemoteException {
        Object result = simulateCall("invalidateEmailTemplate", new Object[]{ibSessionId, templateName});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("invalidateEmailTemplate");
        if (!"void".equals(result))
            throw new StubNotFoundException("invalidateEmailTemplate");
    }
    /**
     * The result must be a ProjectSoapDO.
     */
    public void prepareGetProjectByPath(String ibSessionId, String pathToProjectId, Object result) {
        // Session id, then pathToProjectId.
        addSimulatedResult("getProjectByPath", new Object[]{ibSessionId, pathToProjectId}, result);
    }

    /**
     * Example: prepareGetProjectByPath("s", "a/b", dto) answers getProjectByPath("s", "a/b") with
     * dto.
     */
    @Override
    public ProjectSoapDO getProjectByPath(String ibSessionId, String pathToProjectId) throws RemoteException {
        Object result = simulateCall("getProjectByPath", new Object[]{ibSessionId, pathToProjectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectByPath");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectSoapDO) result;
    }
    /**
     * Key order is session id, operation id, project id, object id. The result must be a
     * UserSoapList.
     */
    public void prepareListUsersWithGeneralPermission(String ibSessionId, String operationId, String projectId, String objectId, Object result) {
        // Same order as the four-string hasGeneralPermission, so a test can build both keys from
        // the same values.
        addSimulatedResult("listUsersWithGeneralPermission", new Object[]{ibSessionId, operationId, projectId, objectId}, result);
    }

    /**
     * Returns the prepared UserSoapList once all four strings match in order.
     */
    @Override
    public UserSoapList listUsersWithGeneralPermission(String ibSessionId, String operationId, String projectId, String objectId) throws RemoteException {
        Object result = simulateCall("listUsersWithGeneralPermission", new Object[]{ibSessionId, operationId, projectId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listUsersWithGeneralPermission");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapList) result;
    }
    /**
     * Four-string form of hasGeneralPermission with the operation id before the project id.
     */
    public void prepareHasGeneralPermission(String ibSessionId, String operationId, String projectId, String objectId, Object result) {
        // Example: (s, "op", "p", "o", Boolean.TRUE) records [s, "op", "p", "o"] with the answer
        // TRUE.
        addSimulatedResult("hasGeneralPermission", new Object[]{ibSessionId, operationId, projectId, objectId}, result);
    }

    /**
     * Unboxes a prepared Boolean. The operation id comes before the project id, as on the prepare
     * side.
     */
    @Override
    public boolean hasGeneralPermission(String ibSessionId, String operationId, String projectId, String objectId) throws RemoteException {
        Object result = simulateCall("hasGeneralPermission", new Object[]{ibSessionId, operationId, projectId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("hasGeneralPermission");
        return ((Boolean) result).booleanValue();
    }
    /**
     * Five-string form with userid second. Its key differs from the four-string form by length and
     * element positions.
     */
    public void prepareHasGeneralPermission(String ibSessionId, String userid, String operationId, String projectId, String objectId, Object result) {
        // Example: (s, "u", "op", "p", "o") records a five-element array, while the four-string
        // form with the same s, op, p and o records a four-element array.
        addSimulatedResult("hasGeneralPermission", new Object[]{ibSessionId, userid, operationId, projectId, objectId}, result);
    }

    /**
     * This overload and two others share the name "hasGeneralPermission": the four-argument form,
     * this five-argument form with userid second, and the single-Operation form. Only the argument
     * arrays tell their keys apart.
     */
    @Override
    public boolean hasGeneralPermission(String ibSessionId, String userid, String operationId, String projectId, String objectId) throws RemoteException {
        Object result = simulateCall("hasGeneralPermission", new Object[]{ibSessionId, userid, operationId, projectId, objectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("hasGeneralPermission");
        return ((Boolean) result).booleanValue();
    }
    /**
     * Key order is session id, project id, parent id.
     */
    public void prepareSetParentProject(String ibSessionId, String projectId, String parentId) {
        Object result = "void";
        // Stores the marker.
        addSimulatedResult("setParentProject", new Object[]{ibSessionId, projectId, parentId}, result);
    }
    /**
     * Exception form of prepareSetParentProject, under the same three-element key.
     */
    public void prepareSetParentProject(String ibSessionId, String projectId, String parentId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("setParentProject", new Object[]{ibSessionId, projectId, parentId}, result);
    }

    /**
     * Returns normally only for the marker. The project id comes before the parent id.
     */
    @Override
    public void setParentProject(String ibSessionId, String projectId, String parentId) throws RemoteException {
        Object result = simulateCall("setParentProject", new Object[]{ibSessionId, projectId, parentId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setParentProject");
        if (!"void".equals(result))
            throw new StubNotFoundException("setParentProject");
    }
    /**
     * projectIDs is stored by reference. The result must be a SoapNamedValues from the types
     * package.
     */
    public void prepareGetProjectHierarchyPaths(String sessionId, String[] projectIDs, Object result) {
        // The session argument is named sessionId here, and it still comes first.
        addSimulatedResult("getProjectHierarchyPaths", new Object[]{sessionId, projectIDs}, result);
    }

    /**
     * Returns the prepared SoapNamedValues. projectIDs enters the key as the array object the
     * caller passes.
     */
    @Override
    public SoapNamedValues getProjectHierarchyPaths(String sessionId, String[] projectIDs) throws RemoteException {
        Object result = simulateCall("getProjectHierarchyPaths", new Object[]{sessionId, projectIDs});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectHierarchyPaths");
        return (com.galroto.ce.soap50.types.SoapNamedValues) result;
    }
    /**
     * The result must be a Long.
     */
    public void prepareGetCurrentTime(String sessionID, Object result) {
        // One-element key with sessionID.
        addSimulatedResult("getCurrentTime", new Object[]{sessionID}, result);
    }

    /**
     * Unboxes a prepared Long to the long result.
     */
    @Override
    public long getCurrentTime(String sessionID) throws RemoteException {
        Object result = simulateCall("getCurrentTime", new Object[]{sessionID});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getCurrentTime");
        // Example: System.currentTimeMillis() passed as the result autoboxes to Long and comes
        // back unchanged. A literal 0 autoboxes to Integer and fails here.
        return ((Long) result).longValue();
    }
    /**
     * The result must be a Boolean.
     */
    public void prepareCanReceiveOwnUpdates(String sessionID, Object result) {
        // One-element key.
        addSimulatedResult("canReceiveOwnUpdates", new Object[]{sessionID}, result);
    }

    /**
     * Unboxes a prepared Boolean. A prepared String "false" fails the cast.
     */
    @Override
    public boolean canReceiveOwnUpdates(String sessionID) throws RemoteException {
        Object result = simulateCall("canReceiveOwnUpdates", new Object[]{sessionID});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("canReceiveOwnUpdates");
        return ((Boolean) result).booleanValue();
    }
    /**
     * No arguments, so an empty array is the key.
     */
    public void prepareGetPasswordRequirements(Object result) {
        addSimulatedResult("getPasswordRequirements", new Object[]{}, result);
    }

    /**
     * Returns the prepared String after the common checks. It takes no arguments, like
     * getApiVersion.
     */
    public java.lang.String getPasswordRequirements() throws RemoteException {
        Object result = simulateCall("getPasswordRequirements", new Object[]{});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getPasswordRequirements");
        return (java.lang.String) result;
    }
    /**
     * The result must be a ProjectGroupSoapDO.
     */
    public void prepareCreateProjectGroup(String ibSessionId, String title, String description, Object result) {
        // Session id, title, description.
        addSimulatedResult("createProjectGroup", new Object[]{ibSessionId, title, description}, result);
    }

    /**
     * Example: prepareCreateProjectGroup("s", "t", "d", pg) and then createProjectGroup("s", "t",
     * "d") returns pg.
     */
    @Override
    public ProjectGroupSoapDO createProjectGroup(String ibSessionId, String title, String description) throws RemoteException {
        Object result = simulateCall("createProjectGroup", new Object[]{ibSessionId, title, description});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("createProjectGroup");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) result;
    }
    /**
     * Success form for addProjectsToProjectGroup. The group id comes before the array.
     */
    public void prepareAddProjectsToProjectGroup(String ibSessionId, String projectGroupId, String[] projectIds) {
        Object result = "void";
        // projectIds is stored by reference. Mutating it after preparing alters the recorded key,
        // and a different array with the same contents pairs only if the lookup compares arrays by
        // content.
        addSimulatedResult("addProjectsToProjectGroup", new Object[]{ibSessionId, projectGroupId, projectIds}, result);
    }
    /**
     * Exception form; the same array reference goes into the key.
     */
    public void prepareAddProjectsToProjectGroup(String ibSessionId, String projectGroupId, String[] projectIds, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("addProjectsToProjectGroup", new Object[]{ibSessionId, projectGroupId, projectIds}, result);
    }

    /**
     * Returns normally only for the marker stored under the same array object and group id.
     */
    @Override
    public void addProjectsToProjectGroup(String ibSessionId, String projectGroupId, String[] projectIds) throws RemoteException {
        Object result = simulateCall("addProjectsToProjectGroup", new Object[]{ibSessionId, projectGroupId, projectIds});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("addProjectsToProjectGroup");
        if (!"void".equals(result))
            throw new StubNotFoundException("addProjectsToProjectGroup");
    }
    /**
     * The result must be a ProjectGroupSoapList.
     */
    public void prepareListProjectGroups(String ibSessionId, Object result) {
        // One-element key.
        addSimulatedResult("listProjectGroups", new Object[]{ibSessionId}, result);
    }

    /**
     * Example: prepareListProjectGroups("s", groups) answers listProjectGroups("s") with groups.
     */
    @Override
    public ProjectGroupSoapList listProjectGroups(String ibSessionId) throws RemoteException {
        Object result = simulateCall("listProjectGroups", new Object[]{ibSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listProjectGroups");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) result;
    }
    /**
     * The result must be a ProjectGroupSoapDO.
     */
    public void prepareGetProjectGroupData(String ibSessionId, String projectGroupId, Object result) {
        // Session id, then projectGroupId.
        addSimulatedResult("getProjectGroupData", new Object[]{ibSessionId, projectGroupId}, result);
    }

    /**
     * Returns the prepared ProjectGroupSoapDO after the common checks.
     */
    @Override
    public ProjectGroupSoapDO getProjectGroupData(String ibSessionId, String projectGroupId) throws RemoteException {
        Object result = simulateCall("getProjectGroupData", new Object[]{ibSessionId, projectGroupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectGroupData");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapDO) result;
    }
    /**
     * projectGroupDO is stored by reference.
     */
    public void prepareSetProjectGroupData(String ibSessionId, ProjectGroupSoapDO projectGroupDO) {
        Object result = "void";
        // Stores the marker.
        addSimulatedResult("setProjectGroupData", new Object[]{ibSessionId, projectGroupDO}, result);
    }
    /**
     * Exception form of prepareSetProjectGroupData, keyed by the same object.
     */
    public void prepareSetProjectGroupData(String ibSessionId, ProjectGroupSoapDO projectGroupDO, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("setProjectGroupData", new Object[]{ibSessionId, projectGroupDO}, result);
    }

    /**
     * Returns normally only for the marker stored under the same projectGroupDO object.
     */
    @Override
    public void setProjectGroupData(String ibSessionId, ProjectGroupSoapDO projectGroupDO) throws RemoteException {
        Object result = simulateCall("setProjectGroupData", new Object[]{ibSessionId, projectGroupDO});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setProjectGroupData");
        if (!"void".equals(result))
            throw new StubNotFoundException("setProjectGroupData");
    }
    /**
     * userIds is stored by reference, after the group id.
     */
    public void prepareAddProjectGroupAdmins(String ibSessionId, String projectGroupId, String[] userIds) {
        Object result = "void";
        addSimulatedResult("addProjectGroupAdmins", new Object[]{ibSessionId, projectGroupId, userIds}, result);
    }
    /**
     * Exception form of prepareAddProjectGroupAdmins, with the same array object in the key.
     */
    public void prepareAddProjectGroupAdmins(String ibSessionId, String projectGroupId, String[] userIds, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("addProjectGroupAdmins", new Object[]{ibSessionId, projectGroupId, userIds}, result);
    }

    /**
     * Returns normally only for the marker. userIds enters the key as the caller's array object.
     */
    @Override
    public void addProjectGroupAdmins(String ibSessionId, String projectGroupId, String[] userIds) throws RemoteException {
        Object result = simulateCall("addProjectGroupAdmins", new Object[]{ibSessionId, projectGroupId, userIds});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("addProjectGroupAdmins");
        if (!"void".equals(result))
            throw new StubNotFoundException("addProjectGroupAdmins");
    }
    /**
     * Same argument shape as addProjectGroupAdmins, under its own name.
     */
    public void prepareRemoveProjectGroupAdmins(String ibSessionId, String projectGroupId, String[] userIds) {
        Object result = "void";
        // A preparation for adding admins does not answer this call, because the name differs.
        addSimulatedResult("removeProjectGroupAdmins", new Object[]{ibSessionId, projectGroupId, userIds}, result);
    }
    /**
     * Exception form for removeProjectGroupAdmins, under the same key.
     */
    public void prepareRemoveProjectGroupAdmins(String ibSessionId, String projectGroupId, String[] userIds, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("removeProjectGroupAdmins", new Object[]{ibSessionId, projectGroupId, userIds}, result);
    }

    /**
     * Returns normally only for the marker stored under the same group id and array object.
     */
    @Override
    public void removeProjectGroupAdmins(String ibSessionId, String projectGroupId, String[] userIds) throws RemoteException {
        Object result = simulateCall("removeProjectGroupAdmins", new Object[]{ibSessionId, projectGroupId, userIds});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("removeProjectGroupAdmins");
        if (!"void".equals(result))
            throw new StubNotFoundException("removeProjectGroupAdmins");
    }
    /**
     * The result must be a Project2SoapList.
     */
    public void prepareGetMemberProjectsForProjectGroup(String ibSessionId, String projectGroupId, Object result) {
        // Session id, then projectGroupId.
        addSimulatedResult("getMemberProjectsForProjectGroup", new Object[]{ibSessionId, projectGroupId}, result);
    }

    /**
     * Example: prepareGetMemberProjectsForProjectGroup("s", "pg", list) answers the call with
     * those ids.
     */
    @Override
    public Project2SoapList getMemberProjectsForProjectGroup(String ibSessionId, String projectGroupId) throws RemoteException {
        Object result = simulateCall("getMemberProjectsForProjectGroup", new Object[]{ibSessionId, projectGroupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getMemberProjectsForProjectGroup");
        return (com.galroto.ce.soap50.webservices.cemain.Project2SoapList) result;
    }
    /**
     * Success form for removeProjectsFromProjectGroup.
     */
    public void prepareRemoveProjectsFromProjectGroup(String ibSessionId, String[] projectIds, String projectGroupId) {
        Object result = "void";
        // The array comes second and the group id third, the reverse of addProjectsToProjectGroup.
        // Prepare and call must keep this order.
        addSimulatedResult("removeProjectsFromProjectGroup", new Object[]{ibSessionId, projectIds, projectGroupId}, result);
    }
    /**
     * Exception form, with the array second, as in the success form.
     */
    public void prepareRemoveProjectsFromProjectGroup(String ibSessionId, String[] projectIds, String projectGroupId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("removeProjectsFromProjectGroup", new Object[]{ibSessionId, projectIds, projectGroupId}, result);
    }

    /**
     * Returns normally only for the marker. The array comes second in the key, before the group
     * id.
     */
    @Override
    public void removeProjectsFromProjectGroup(String ibSessionId, String[] projectIds, String projectGroupId) throws RemoteException {
        Object result = simulateCall("removeProjectsFromProjectGroup", new Object[]{ibSessionId, projectIds, projectGroupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("removeProjectsFromProjectGroup");
        if (!"void".equals(result))
            throw new StubNotFoundException("removeProjectsFromProjectGroup");
    }
    /**
     * Key order is session id, group id, project id, as in addProjectGroupMember.
     */
    public void prepareRemoveProjectGroupMember(String ibSessionId, String groupId, String projectId) {
        Object result = "void";
        // Stores the marker.
        addSimulatedResult("removeProjectGroupMember", new Object[]{ibSessionId, groupId, projectId}, result);
    }
    /**
     * Exception form for removeProjectGroupMember, under the same key.
     */
    public void prepareRemoveProjectGroupMember(String ibSessionId, String groupId, String projectId, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("removeProjectGroupMember", new Object[]{ibSessionId, groupId, projectId}, result);
    }

    /**
     * Returns normally only for the marker stored with the group id before the project id.
     */
    @Override
    public void removeProjectGroupMember(String ibSessionId, String groupId, String projectId) throws RemoteException {
        Object result = simulateCall("removeProjectGroupMember", new Object[]{ibSessionId, groupId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("removeProjectGroupMember");
        if (!"void".equals(result))
            throw new StubNotFoundException("removeProjectGroupMember");
    }
    /**
     * The result must be a ProjectGroupMemberSoapList.
     */
    public void prepareGetProjectGroupMemberList(String ibSessionId, String projectGroupId, Object result) {
        // Session id, then projectGroupId.
        addSimulatedResult("getProjectGroupMemberList", new Object[]{ibSessionId, projectGroupId}, result);
    }

    /**
     * Returns the prepared ProjectGroupMemberSoapList after the common checks.
     */
    @Override
    public ProjectGroupMemberSoapList getProjectGroupMemberList(String ibSessionId, String projectGroupId) throws RemoteException {
        Object result = simulateCall("getProjectGroupMemberList", new Object[]{ibSessionId, projectGroupId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectGroupMemberList");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectGroupMemberSoapList) result;
    }
    /**
     * The result must be a ProjectGroupSoapList.
     */
    public void prepareGetProjectGroupsForProject(String ibSessionId, String projectId, Object result) {
        // Session id, then project id.
        addSimulatedResult("getProjectGroupsForProject", new Object[]{ibSessionId, projectId}, result);
    }

    /**
     * Example: prepareGetProjectGroupsForProject("s", "p", groups) answers
     * getProjectGroupsForProject("s", "p").
     */
    @Override
    public ProjectGroupSoapList getProjectGroupsForProject(String ibSessionId, String projectId) throws RemoteException {
        Object result = simulateCall("getProjectGroupsForProject", new Object[]{ibSessionId, projectId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getProjectGroupsForProject");
        return (com.galroto.ce.soap50.webservices.cemain.ProjectGroupSoapList) result;
    }
    /**
     * deleteProjectDOs is boxed as the third element, so true and false are separate keys.
     */
    public void prepareDeleteProjectGroup(String ibSessionId, String projectGroupId, boolean deleteProjectDOs) {
        Object result = "void";
        // Stores the marker.
        addSimulatedResult("deleteProjectGroup", new Object[]{ibSessionId, projectGroupId, Boolean.valueOf(deleteProjectDOs)}, result);
    }
    /**
     * Exception form for deleteProjectGroup, with the same boxed flag.
     */
    public void prepareDeleteProjectGroup(String ibSessionId, String projectGroupId, boolean deleteProjectDOs, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("deleteProjectGroup", new Object[]{ibSessionId, projectGroupId, Boolean.valueOf(deleteProjectDOs)}, result);
    }

    /**
     * Returns normally only for the marker stored with the same deleteProjectDOs value.
     */
    @Override
    public void deleteProjectGroup(String ibSessionId, String projectGroupId, boolean deleteProjectDOs) throws RemoteException {
        Object result = simulateCall("deleteProjectGroup", new Object[]{ibSessionId, projectGroupId, Boolean.valueOf(deleteProjectDOs)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("deleteProjectGroup");
        if (!"void".equals(result))
            throw new StubNotFoundException("deleteProjectGroup");
    }
    /**
     * size is boxed with new Integer on both sides; pairing relies on value comparison. The result
     * must be a UserSoapList.
     */
    public void prepareListUsersWithPermissionOnObject(String ibSessionID, String operationId, String projectId, int size, Object result) {
        // Example: size 10 gives Integer 10 as the fourth element.
        addSimulatedResult("listUsersWithPermissionOnObject", new Object[]{ibSessionID, operationId, projectId, new Integer(size)}, result);
    }

    /**
     * Returns the prepared UserSoapList once the size and the three strings match.
     */
    @Override
    public UserSoapList listUsersWithPermissionOnObject(String ibSessionID, String operationId, String projectId, int size) throws RemoteException {
        // The session argument is named ibSessionID here, and it is still the first element.
        Object result = simulateCall("listUsersWithPermissionOnObject", new Object[]{ibSessionID, operationId, projectId, new Integer(size)});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("listUsersWithPermissionOnObject");
        return (com.galroto.ce.soap50.webservices.cemain.UserSoapList) result;
    }
    /**
     * Keyed by the token alone, with no session id. The result must be a String.
     */
    public void prepareGetSessionId(String oneTimeToken, Object result) {
        // A null token is stored as a null element.
        addSimulatedResult("getSessionId", new Object[]{oneTimeToken}, result);
    }

    /**
     * Returns the prepared String. getJSessionId with the same token needs its own preparation.
     */
    @Override
    public java.lang.String getSessionId(String oneTimeToken) throws RemoteException {
        Object result = simulateCall("getSessionId", new Object[]{oneTimeToken});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getSessionId");
        return (java.lang.String) result;
    }
    /**
     * Same key shape as getSessionId but a different name.
     */
    public void prepareGetJSessionId(String oneTimeToken, Object result) {
        addSimulatedResult("getJSessionId", new Object[]{oneTimeToken}, result);
    }

    /**
     * Returns the prepared String after the common checks.
     */
    @Override
    public java.lang.String getJSessionId(String oneTimeToken) throws RemoteException {
        Object result = simulateCall("getJSessionId", new Object[]{oneTimeToken});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getJSessionId");
        return (java.lang.String) result;
    }
    /**
     * Keyed by jSessionId. The result must be a String.
     */
    public void prepareGetWebAndSoapSessionId(String jSessionId, Object result) {
        addSimulatedResult("getWebAndSoapSessionId", new Object[]{jSessionId}, result);
    }

    /**
     * Example: prepareGetWebAndSoapSessionId("j", "x") and then getWebAndSoapSessionId("j")
     * returns "x".
     */
    @Override
    public java.lang.String getWebAndSoapSessionId(String jSessionId) throws RemoteException {
        Object result = simulateCall("getWebAndSoapSessionId", new Object[]{jSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getWebAndSoapSessionId");
        return (java.lang.String) result;
    }
    /**
     * The argument is named jSessionId but sits under "getJSessionBySoapId".
     */
    public void prepareGetJSessionBySoapId(String jSessionId, Object result) {
        addSimulatedResult("getJSessionBySoapId", new Object[]{jSessionId}, result);
    }

    /**
     * Returns the prepared String for the same jSessionId value.
     */
    @Override
    public java.lang.String getJSessionBySoapId(String jSessionId) throws RemoteException {
        Object result = simulateCall("getJSessionBySoapId", new Object[]{jSessionId});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("getJSessionBySoapId");
        return (java.lang.String) result;
    }
    /**
     * Keyed by the UserDO reference. The result must be a Boolean.
     */
    public void prepareCanGiveFullUserDetails(UserDO getUsersDO, Object result) {
        // The parameter getUsersDO is the single element.
        addSimulatedResult("canGiveFullUserDetails", new Object[]{getUsersDO}, result);
    }

    /**
     * Unboxes a prepared Boolean. The key holds the UserDO object that the caller passes.
     */
    public boolean canGiveFullUserDetails(UserDO getUsersDO) throws RemoteException {
        Object result = simulateCall("canGiveFullUserDetails", new Object[]{getUsersDO});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("canGiveFullUserDetails");
        return ((Boolean) result).booleanValue();
    }
    /**
     * Registers the Operation-only form of hasGeneralPermission.
     */
    public void prepareHasGeneralPermission(Operation operation, Object result) {
        // The Operation object is the only element.
        addSimulatedResult("hasGeneralPermission", new Object[]{operation}, result);
    }

    /**
     * One-element key under "hasGeneralPermission", so a preparation made with four or five
     * strings does not answer it.
     */
    public boolean hasGeneralPermission(Operation operation) throws RemoteException {
        Object result = simulateCall("hasGeneralPermission", new Object[]{operation});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("hasGeneralPermission");
        return ((Boolean) result).booleanValue();
    }
    /**
     * Both objects are stored by reference. There is no session id.
     */
    public void prepareSetPartialOrFullUserData(UserDO userDO, User2SoapDO userSoapDO) {
        Object result = "void";
        // Stores the marker under [userDO, userSoapDO].
        addSimulatedResult("setPartialOrFullUserData", new Object[]{userDO, userSoapDO}, result);
    }
    /**
     * Exception form of prepareSetPartialOrFullUserData, under the same two-object key.
     */
    public void prepareSetPartialOrFullUserData(UserDO userDO, User2SoapDO userSoapDO, Exception exceptionToCall) {
        Object result = exceptionToCall;
        addSimulatedResult("setPartialOrFullUserData", new Object[]{userDO, userSoapDO}, result);
    }

    /**
     * Returns normally only for the marker stored under the same two objects, given in the same
     * order.
     */
    public void setPartialOrFullUserData(UserDO userDO, User2SoapDO userSoapDO) throws RemoteException {
        Object result = simulateCall("setPartialOrFullUserData", new Object[]{userDO, userSoapDO});
        if (result instanceof java.lang.Exception)
        {
            if (result instanceof java.rmi.RemoteException)  
                throw (java.rmi.RemoteException) result;
            else if (result instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) result;
            else
                throw new java.lang.RuntimeException("Invalid exception", (Exception) result);
        }
        if (result == null)
            throw new StubNotFoundException("setPartialOrFullUserData");
        if (!"void".equals(result))
            throw new StubNotFoundException("setPartialOrFullUserData");
    }
}

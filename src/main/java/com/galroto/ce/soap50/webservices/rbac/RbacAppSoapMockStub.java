/*
 * Answers each role and permission call of IRbacAppSoap with a result scripted beforehand. For
 * every call there is a prepare method that records a value under the call's name and its argument
 * array through the inherited addSimulatedResult. The call itself builds the same name and array
 * and fetches the value with simulateCall. That value then goes through one fixed dispatch: a
 * RemoteException or RuntimeException is thrown as it is, any other Exception is wrapped in a
 * RuntimeException, a non-null value is cast to the return type, and null becomes a
 * StubNotFoundException named after the method. Void calls take the marker string "void" as their
 * normal result and reject any other value.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapMockStub;
import com.galroto.ce.soap50.webservices.cemain.GroupSoapList;
import com.galroto.ce.soap50.webservices.cemain.Project2SoapList;
import com.galroto.ce.soap50.webservices.cemain.User2SoapList;
import com.galroto.ce.soap50.webservices.cemain.UserSoapList;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;
import java.util.Map;

public class RbacAppSoapMockStub
    extends ClientSoapMockStub
    implements IRbacAppSoap {


    /**
     * The server URL is handed straight to ClientSoapMockStub and is not read anywhere else in
     * this class. The constructor records no results itself, so each call needs its prepare method
     * to run first.
     */
    public RbacAppSoapMockStub (String soapServerUrl) {
        super(soapServerUrl);
    }

    /**
     * Records returnValue for a createRole call with exactly these four arguments, in the order
     * createRole builds them. A RoleSoapDO gives a normal answer and an Exception makes the call
     * throw. A value of any other type fails with ClassCastException at the cast in createRole,
     * and a null result ends in StubNotFoundException.
     */
    public void prepareCreateRole (String sessionId, String projectId, String title, String description, Object returnValue) {
        addSimulatedResult("createRole", new Object[]{sessionId, projectId, title, description}, returnValue);
    }

    /**
     * @see IRbacAppSoap#createRole
     */
    @Override
    public RoleSoapDO createRole (String sessionId, String projectId, String title, String description) throws RemoteException {
        // The name string and the argument order must match prepareCreateRole exactly, or the
        // lookup asks for a different entry than the one recorded.
        Object result = simulateCall("createRole", new Object[]{sessionId, projectId, title, description});
        // Exceptions are tested before the cast, so a prepared Exception is thrown and is never
        // cast to RoleSoapDO.
        if (result instanceof Exception) {
            // StubNotFoundException extends RemoteException, so a missing-stub error that
            // simulateCall might hand back as a value also passes through here unchanged.
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                // Checked exceptions other than RemoteException cannot leave this method as they
                // are, because only RemoteException is declared. They are wrapped with the
                // original kept as the cause. For example, a prepared java.io.IOException arrives
                // as a RuntimeException with the message "Invalid exception" whose getCause() is
                // that IOException.
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The cast is checked only at runtime. Preparing a plain String for createRole, for
            // instance, passes the Exception and null tests and then fails here with
            // ClassCastException.
            return (RoleSoapDO)result;
        } else {
            // A null result is never returned to the caller. It is reported as a missing stub
            // named createRole, and because StubNotFoundException is a RemoteException the caller
            // sees an ordinary remote failure.
            throw new StubNotFoundException("createRole");
        }
    }

    /**
     * The three boolean flags are boxed with Boolean.valueOf, so the stored array holds the shared
     * Boolean.TRUE or Boolean.FALSE instances, the same boxing createRole2 applies when it builds
     * its own array.
     */
    public void prepareCreateRole2 (String sessionId, String projectOrProjectGroupId, String title, String description, boolean preventInheritance, boolean requestable, boolean autoGrant, Object returnValue) {
        addSimulatedResult("createRole2", new Object[]{sessionId, projectOrProjectGroupId, title, description, Boolean.valueOf(preventInheritance), Boolean.valueOf(requestable), Boolean.valueOf(autoGrant)}, returnValue);
    }

    /**
     * @see IRbacAppSoap#createRole2
     */
    @Override
    public Role2SoapDO createRole2 (String sessionId, String projectOrProjectGroupId, String title, String description, boolean preventInheritance, boolean requestable, boolean autoGrant) throws RemoteException {
        // The flag order is preventInheritance, requestable, autoGrant, as in prepareCreateRole2.
        // With preventInheritance true and requestable false, swapping the two in one place gives
        // a different array than in the other.
        Object result = simulateCall("createRole2", new Object[]{sessionId, projectOrProjectGroupId, title, description, Boolean.valueOf(preventInheritance), Boolean.valueOf(requestable), Boolean.valueOf(autoGrant)});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Only a prepared Role2SoapDO, or a subtype of it, gets past this cast. Any other
            // non-exception value throws ClassCastException.
            return (Role2SoapDO)result;
        } else {
            throw new StubNotFoundException("createRole2");
        }
    }

    /**
     * Unlike createRole, no project id is part of the key. The array is session, title,
     * description and one boxed preventInheritance flag, four entries in all.
     */
    public void prepareCreateSiteWideRole (String sessionId, String title, String description, boolean preventInheritance, Object returnValue) {
        addSimulatedResult("createSiteWideRole", new Object[]{sessionId, title, description, Boolean.valueOf(preventInheritance)}, returnValue);
    }

    /**
     * @see IRbacAppSoap#createSiteWideRole
     */
    @Override
    public Role2SoapDO createSiteWideRole (String sessionId, String title, String description, boolean preventInheritance) throws RemoteException {
        // Rebuilds the four-entry array from prepareCreateSiteWideRole. The flag is boxed the same
        // way so both arrays hold a Boolean in the last slot.
        Object result = simulateCall("createSiteWideRole", new Object[]{sessionId, title, description, Boolean.valueOf(preventInheritance)});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-null, non-exception result is cast to Role2SoapDO. createGlobalRole further
            // down returns the same type.
            return (Role2SoapDO)result;
        } else {
            throw new StubNotFoundException("createSiteWideRole");
        }
    }

    /**
     * Two boxed flags follow the title and description, preventInheritance then requestable, so
     * the key array has five entries and no project id.
     */
    public void prepareCreateGlobalRole (String sessionId, String title, String description, boolean preventInheritance, boolean requestable, Object returnValue) {
        addSimulatedResult("createGlobalRole", new Object[]{sessionId, title, description, Boolean.valueOf(preventInheritance), Boolean.valueOf(requestable)}, returnValue);
    }

    /**
     * @see IRbacAppSoap#createGlobalRole
     */
    @Override
    public Role2SoapDO createGlobalRole (String sessionId, String title, String description, boolean preventInheritance, boolean requestable) throws RemoteException {
        // The argument array must keep the five entries in the order prepareCreateGlobalRole used.
        // With preventInheritance true and requestable false, passing the flags the other way
        // round gives a different array.
        Object result = simulateCall("createGlobalRole", new Object[]{sessionId, title, description, Boolean.valueOf(preventInheritance), Boolean.valueOf(requestable)});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A null result is handled below and never reaches this cast, so the caller gets
            // either a Role2SoapDO or an exception.
            return (Role2SoapDO)result;
        } else {
            throw new StubNotFoundException("createGlobalRole");
        }
    }

    /**
     * For a void call the normal outcome is the marker string "void". setRoleData accepts exactly
     * that marker and returns without doing anything more.
     */
    public void prepareSetRoleData (String sessionId, Role2SoapDO roleData) {
        String returnValue = "void";
        addSimulatedResult("setRoleData", new Object[]{sessionId, roleData}, returnValue);
    }

    /**
     * Stores the exception in place of the marker, so a matching setRoleData throws it through the
     * dispatch. A null exception here prepares no failure: a null result is reported as
     * StubNotFoundException.
     */
    public void prepareSetRoleData (String sessionId, Role2SoapDO roleData, Exception exception) {
        addSimulatedResult("setRoleData", new Object[]{sessionId, roleData}, exception);
    }

    /**
     * @see IRbacAppSoap#setRoleData
     */
    @Override
    public void setRoleData (String sessionId, Role2SoapDO roleData) throws RemoteException {
        // The roleData object itself is the second entry of the argument array, next to the
        // session id.
        Object result = simulateCall("setRoleData", new Object[]{sessionId, roleData});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Any non-exception result other than the "void" marker is treated as a missing stub
            // rather than ignored. An example is a Role2SoapDO recorded under this name by calling
            // addSimulatedResult directly.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("setRoleData");
            }
        } else {
            // Null reaches this branch too, so a void call with nothing usable recorded fails the
            // same way as a value-returning one.
            throw new StubNotFoundException("setRoleData");
        }
    }

    /**
     * Takes a RoleDO and an Operation instead of a session id. The two-entry key array holds those
     * objects as given.
     */
    public void prepareCheckPermissionBasedOnSideWideOrProjectRole (RoleDO role, Operation operation) {
        String returnValue = "void";
        addSimulatedResult("checkPermissionBasedOnSideWideOrProjectRole", new Object[]{role, operation}, returnValue);
    }

    /**
     * Records the exception so that the check below fails. A RemoteException or RuntimeException
     * is thrown as it is, and any other kind is wrapped.
     */
    public void prepareCheckPermissionBasedOnSideWideOrProjectRole (RoleDO role, Operation operation, Exception exception) {
        addSimulatedResult("checkPermissionBasedOnSideWideOrProjectRole", new Object[]{role, operation}, exception);
    }

    /**
     * Returns nothing on success, so a caller can only observe whether it throws. After the "void"
     * marker it returns normally, and after a prepared exception it throws.
     */
    public void checkPermissionBasedOnSideWideOrProjectRole (RoleDO role, Operation operation) throws RemoteException {
        Object result = simulateCall("checkPermissionBasedOnSideWideOrProjectRole", new Object[]{role, operation});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-null result that is not the marker, such as a Boolean, is rejected as a
            // missing stub and not read as a permission answer.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("checkPermissionBasedOnSideWideOrProjectRole");
            }
        } else {
            throw new StubNotFoundException("checkPermissionBasedOnSideWideOrProjectRole");
        }
    }

    /**
     * Keyed on the Operation alone, a one-entry array, so every check of the same operation meets
     * the same recorded result.
     */
    public void prepareCheckSiteWideRolePermission (Operation operation) {
        String returnValue = "void";
        addSimulatedResult("checkSiteWideRolePermission", new Object[]{operation}, returnValue);
    }

    /**
     * Makes checkSiteWideRolePermission throw for this operation. The exception goes through the
     * same three-way split as every other call here.
     */
    public void prepareCheckSiteWideRolePermission (Operation operation, Exception exception) {
        addSimulatedResult("checkSiteWideRolePermission", new Object[]{operation}, exception);
    }

    /**
     * The one-entry array has to hold the same Operation that prepareCheckSiteWideRolePermission
     * recorded.
     */
    public void checkSiteWideRolePermission (Operation operation) throws RemoteException {
        Object result = simulateCall("checkSiteWideRolePermission", new Object[]{operation});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Only the exact string "void" counts as success; the test uses equals, so any String
            // equal to "void" passes.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("checkSiteWideRolePermission");
            }
        } else {
            throw new StubNotFoundException("checkSiteWideRolePermission");
        }
    }

    /**
     * A deletion is keyed on session id then role id. Preparing the marker lets deleteRole return
     * normally for that pair.
     */
    public void prepareDeleteRole (String sessionId, String roleId) {
        String returnValue = "void";
        addSimulatedResult("deleteRole", new Object[]{sessionId, roleId}, returnValue);
    }

    /**
     * Use this overload to make deleteRole fail. For example, a prepared RemoteException is thrown
     * to the caller unchanged.
     */
    public void prepareDeleteRole (String sessionId, String roleId, Exception exception) {
        addSimulatedResult("deleteRole", new Object[]{sessionId, roleId}, exception);
    }

    /**
     * @see IRbacAppSoap#deleteRole
     */
    @Override
    public void deleteRole (String sessionId, String roleId) throws RemoteException {
        // The same two strings, in the same order as in prepareDeleteRole, form the lookup key.
        Object result = simulateCall("deleteRole", new Object[]{sessionId, roleId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-marker result here is reported with the method name deleteRole, which is also
            // the message of the StubNotFoundException.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("deleteRole");
            }
        } else {
            throw new StubNotFoundException("deleteRole");
        }
    }

    /**
     * Four strings make up the key: session, role, operation cluster and folder id.
     * prepareRemoveCluster uses the same order under the name removeCluster, so the two record
     * separate entries.
     */
    public void prepareAddCluster (String sessionId, String roleId, String operationCluster, String folderId) {
        String returnValue = "void";
        addSimulatedResult("addCluster", new Object[]{sessionId, roleId, operationCluster, folderId}, returnValue);
    }

    /**
     * The failing variant for addCluster. The exception takes the place of the "void" marker under
     * the same four-entry key.
     */
    public void prepareAddCluster (String sessionId, String roleId, String operationCluster, String folderId, Exception exception) {
        addSimulatedResult("addCluster", new Object[]{sessionId, roleId, operationCluster, folderId}, exception);
    }

    /**
     * @see IRbacAppSoap#addCluster
     */
    @Override
    public void addCluster (String sessionId, String roleId, String operationCluster, String folderId) throws RemoteException {
        // Builds the four-entry array in the order prepareAddCluster used. Putting the folder id
        // before the operation cluster would produce a different key.
        Object result = simulateCall("addCluster", new Object[]{sessionId, roleId, operationCluster, folderId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The marker check is the only success path for this void call.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("addCluster");
            }
        } else {
            throw new StubNotFoundException("addCluster");
        }
    }

    /**
     * Same argument layout as prepareAddCluster, recorded under removeCluster.
     */
    public void prepareRemoveCluster (String sessionId, String roleId, String operationCluster, String folderId) {
        String returnValue = "void";
        addSimulatedResult("removeCluster", new Object[]{sessionId, roleId, operationCluster, folderId}, returnValue);
    }

    /**
     * Prepares a failure for removeCluster. A checked exception that is not a RemoteException will
     * reach the caller wrapped in a RuntimeException.
     */
    public void prepareRemoveCluster (String sessionId, String roleId, String operationCluster, String folderId, Exception exception) {
        addSimulatedResult("removeCluster", new Object[]{sessionId, roleId, operationCluster, folderId}, exception);
    }

    /**
     * @see IRbacAppSoap#removeCluster
     */
    @Override
    public void removeCluster (String sessionId, String roleId, String operationCluster, String folderId) throws RemoteException {
        // Rebuilds the removeCluster key exactly as the two prepare overloads do.
        Object result = simulateCall("removeCluster", new Object[]{sessionId, roleId, operationCluster, folderId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The marker string is compared with equals, so a prepared String that differs only in
            // letter case, such as "VOID", is rejected.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("removeCluster");
            }
        } else {
            throw new StubNotFoundException("removeCluster");
        }
    }

    /**
     * No session id is part of this key: operation cluster and folder id only. returnValue should
     * be a Resource, or an Exception to make the call throw.
     */
    public void prepareConstructResource (String operationCluster, String folderId, Object returnValue) {
        addSimulatedResult("constructResource", new Object[]{operationCluster, folderId}, returnValue);
    }

    /**
     * Returns the prepared Resource object itself, with no copy made here. A null result turns
     * into StubNotFoundException rather than a null Resource.
     */
    public Resource constructResource (String operationCluster, String folderId) throws RemoteException {
        Object result = simulateCall("constructResource", new Object[]{operationCluster, folderId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-Resource, non-exception value fails with ClassCastException at this cast.
            return (Resource)result;
        } else {
            throw new StubNotFoundException("constructResource");
        }
    }

    /**
     * returnValue is meant to be a RoleClusterSoapList, or an Exception to script a failure.
     */
    public void prepareListClusters (String sessionId, String roleId, Object returnValue) {
        addSimulatedResult("listClusters", new Object[]{sessionId, roleId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#listClusters
     */
    @Override
    public RoleClusterSoapList listClusters (String sessionId, String roleId) throws RemoteException {
        // The key is session id and role id, in that order.
        Object result = simulateCall("listClusters", new Object[]{sessionId, roleId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The cluster list prepared earlier is what the caller receives. Nothing here builds
            // or changes its contents.
            return (RoleClusterSoapList)result;
        } else {
            throw new StubNotFoundException("listClusters");
        }
    }

    /**
     * Key order is session, role id, username. The "void" marker lets addUser succeed for that
     * triple.
     */
    public void prepareAddUser (String sessionId, String roleId, String username) {
        String returnValue = "void";
        addSimulatedResult("addUser", new Object[]{sessionId, roleId, username}, returnValue);
    }

    /**
     * Records a failure for addUser with the same three-entry key.
     */
    public void prepareAddUser (String sessionId, String roleId, String username, Exception exception) {
        addSimulatedResult("addUser", new Object[]{sessionId, roleId, username}, exception);
    }

    /**
     * @see IRbacAppSoap#addUser
     */
    @Override
    public void addUser (String sessionId, String roleId, String username) throws RemoteException {
        // Builds session, role id, username in the order prepareAddUser used.
        Object result = simulateCall("addUser", new Object[]{sessionId, roleId, username});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Anything other than the marker, even a non-null value meant for another method, ends
            // in StubNotFoundException.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("addUser");
            }
        } else {
            throw new StubNotFoundException("addUser");
        }
    }

    /**
     * The UserRolesSoapDO array goes in as one element, not spread out, so the key always has
     * three entries whatever the array's length. For example, an array of five entries still gives
     * the key {sessionId, array, projectId}.
     */
    public void prepareGrantRolesToMembers (String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId) {
        String returnValue = "void";
        addSimulatedResult("grantRolesToMembers", new Object[]{sessionId, userRolesSoapDOs, projectId}, returnValue);
    }

    /**
     * Prepares grantRolesToMembers to throw. The same array object should be passed here as in the
     * later call.
     */
    public void prepareGrantRolesToMembers (String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId, Exception exception) {
        addSimulatedResult("grantRolesToMembers", new Object[]{sessionId, userRolesSoapDOs, projectId}, exception);
    }

    /**
     * @see IRbacAppSoap#grantRolesToMembers
     */
    @Override
    public void grantRolesToMembers (String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId) throws RemoteException {
        // The array reference sits in the middle slot of the key, between the session id and the
        // project id.
        Object result = simulateCall("grantRolesToMembers", new Object[]{sessionId, userRolesSoapDOs, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Success requires the "void" marker. A prepared Boolean or list is rejected.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("grantRolesToMembers");
            }
        } else {
            throw new StubNotFoundException("grantRolesToMembers");
        }
    }

    /**
     * The array is the only argument, held as the single element of a one-entry key array.
     * returnValue should be a Map, or an Exception.
     */
    public void prepareGetUserRolesMap (UserRolesSoapDO[] userRolesSoapDOs, Object returnValue) {
        addSimulatedResult("getUserRolesMap", new Object[]{userRolesSoapDOs}, returnValue);
    }

    /**
     * Returns a raw Map. The cast checks only that the result is some Map, so its key and value
     * types are whatever was prepared.
     */
    public Map getUserRolesMap (UserRolesSoapDO[] userRolesSoapDOs) throws RemoteException {
        Object result = simulateCall("getUserRolesMap", new Object[]{userRolesSoapDOs});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Because the prepared Map is returned as it is, a caller that changes it changes the
            // same object that was recorded.
            return (Map)result;
        } else {
            throw new StubNotFoundException("getUserRolesMap");
        }
    }

    /**
     * Mirrors prepareAddUser with the same key order, under the name removeUser.
     */
    public void prepareRemoveUser (String sessionId, String roleId, String username) {
        String returnValue = "void";
        addSimulatedResult("removeUser", new Object[]{sessionId, roleId, username}, returnValue);
    }

    /**
     * Records a failing removeUser. A RuntimeException prepared here is thrown unchanged.
     */
    public void prepareRemoveUser (String sessionId, String roleId, String username, Exception exception) {
        addSimulatedResult("removeUser", new Object[]{sessionId, roleId, username}, exception);
    }

    /**
     * @see IRbacAppSoap#removeUser
     */
    @Override
    public void removeUser (String sessionId, String roleId, String username) throws RemoteException {
        // The three-entry key must match the one the prepare overloads recorded.
        Object result = simulateCall("removeUser", new Object[]{sessionId, roleId, username});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Only equality with "void" makes this void call return normally.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("removeUser");
            }
        } else {
            throw new StubNotFoundException("removeUser");
        }
    }

    /**
     * As with grantRolesToMembers, the whole array is a single key entry, and the project id
     * follows it.
     */
    public void prepareRevokeRolesFromMembers (String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId) {
        String returnValue = "void";
        addSimulatedResult("revokeRolesFromMembers", new Object[]{sessionId, userRolesSoapDOs, projectId}, returnValue);
    }

    /**
     * Scripts a failure for revokeRolesFromMembers with the same three-entry key.
     */
    public void prepareRevokeRolesFromMembers (String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId, Exception exception) {
        addSimulatedResult("revokeRolesFromMembers", new Object[]{sessionId, userRolesSoapDOs, projectId}, exception);
    }

    /**
     * @see IRbacAppSoap#revokeRolesFromMembers
     */
    @Override
    public void revokeRolesFromMembers (String sessionId, UserRolesSoapDO[] userRolesSoapDOs, String projectId) throws RemoteException {
        // The key is built in the order session id, array, project id.
        Object result = simulateCall("revokeRolesFromMembers", new Object[]{sessionId, userRolesSoapDOs, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-marker value ends in StubNotFoundException and not in a silent return.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("revokeRolesFromMembers");
            }
        } else {
            throw new StubNotFoundException("revokeRolesFromMembers");
        }
    }

    /**
     * Differs from prepareAddUser by a fourth key entry, the project or project group id, and by
     * its name addUser2, so an entry recorded for addUser does not answer addUser2.
     */
    public void prepareAddUser2 (String sessionId, String roleId, String username, String projectOrProjectGroupId) {
        String returnValue = "void";
        addSimulatedResult("addUser2", new Object[]{sessionId, roleId, username, projectOrProjectGroupId}, returnValue);
    }

    /**
     * Failing variant for addUser2. The exception is stored under the same four-entry key.
     */
    public void prepareAddUser2 (String sessionId, String roleId, String username, String projectOrProjectGroupId, Exception exception) {
        addSimulatedResult("addUser2", new Object[]{sessionId, roleId, username, projectOrProjectGroupId}, exception);
    }

    /**
     * @see IRbacAppSoap#addUser2
     */
    @Override
    public void addUser2 (String sessionId, String roleId, String username, String projectOrProjectGroupId) throws RemoteException {
        // The fourth entry, the project or project group id, comes after the username, in the
        // order prepareAddUser2 used.
        Object result = simulateCall("addUser2", new Object[]{sessionId, roleId, username, projectOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The marker is the only non-exception value accepted here.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("addUser2");
            }
        } else {
            throw new StubNotFoundException("addUser2");
        }
    }

    /**
     * Four-entry key like addUser2, recorded as removeUser2.
     */
    public void prepareRemoveUser2 (String sessionId, String roleId, String username, String projectOrProjectGroupId) {
        String returnValue = "void";
        addSimulatedResult("removeUser2", new Object[]{sessionId, roleId, username, projectOrProjectGroupId}, returnValue);
    }

    /**
     * Makes removeUser2 throw. A checked non-remote exception arrives wrapped as "Invalid
     * exception".
     */
    public void prepareRemoveUser2 (String sessionId, String roleId, String username, String projectOrProjectGroupId, Exception exception) {
        addSimulatedResult("removeUser2", new Object[]{sessionId, roleId, username, projectOrProjectGroupId}, exception);
    }

    /**
     * @see IRbacAppSoap#removeUser2
     */
    @Override
    public void removeUser2 (String sessionId, String roleId, String username, String projectOrProjectGroupId) throws RemoteException {
        // The array must keep session, role, username, then project or project group id.
        Object result = simulateCall("removeUser2", new Object[]{sessionId, roleId, username, projectOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Any other non-null result is reported as a missing stub for removeUser2.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("removeUser2");
            }
        } else {
            throw new StubNotFoundException("removeUser2");
        }
    }

    /**
     * Here the group id comes before the role id, the reverse of addUser's role id then username,
     * so the key is session, group, role, then project or project group id.
     */
    public void prepareAddGroup (String sessionId, String groupId, String roleId, String projectOrProjectGroupId) {
        String returnValue = "void";
        addSimulatedResult("addGroup", new Object[]{sessionId, groupId, roleId, projectOrProjectGroupId}, returnValue);
    }

    /**
     * Prepares a failure for addGroup under the same group-before-role key.
     */
    public void prepareAddGroup (String sessionId, String groupId, String roleId, String projectOrProjectGroupId, Exception exception) {
        addSimulatedResult("addGroup", new Object[]{sessionId, groupId, roleId, projectOrProjectGroupId}, exception);
    }

    /**
     * @see IRbacAppSoap#addGroup
     */
    @Override
    public void addGroup (String sessionId, String groupId, String roleId, String projectOrProjectGroupId) throws RemoteException {
        // Keeps the group-before-role order from prepareAddGroup. Swapping the two ids would look
        // up another entry.
        Object result = simulateCall("addGroup", new Object[]{sessionId, groupId, roleId, projectOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Success needs the "void" marker and nothing else.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("addGroup");
            }
        } else {
            throw new StubNotFoundException("addGroup");
        }
    }

    /**
     * Same key layout as prepareAddGroup, under removeGroup.
     */
    public void prepareRemoveGroup (String sessionId, String groupId, String roleId, String projectOrProjectGroupId) {
        String returnValue = "void";
        addSimulatedResult("removeGroup", new Object[]{sessionId, groupId, roleId, projectOrProjectGroupId}, returnValue);
    }

    /**
     * Scripts removeGroup to throw the given exception.
     */
    public void prepareRemoveGroup (String sessionId, String groupId, String roleId, String projectOrProjectGroupId, Exception exception) {
        addSimulatedResult("removeGroup", new Object[]{sessionId, groupId, roleId, projectOrProjectGroupId}, exception);
    }

    /**
     * @see IRbacAppSoap#removeGroup
     */
    @Override
    public void removeGroup (String sessionId, String groupId, String roleId, String projectOrProjectGroupId) throws RemoteException {
        // The group id leads the role id here as well.
        Object result = simulateCall("removeGroup", new Object[]{sessionId, groupId, roleId, projectOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Rejects any result that is not the marker.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("removeGroup");
            }
        } else {
            throw new StubNotFoundException("removeGroup");
        }
    }

    /**
     * returnValue should be a RoleSoapList, or an Exception to make getRoleList throw.
     */
    public void prepareGetRoleList (String sessionId, String projectOrProjectGroupId, Object returnValue) {
        addSimulatedResult("getRoleList", new Object[]{sessionId, projectOrProjectGroupId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleList
     */
    @Override
    public RoleSoapList getRoleList (String sessionId, String projectOrProjectGroupId) throws RemoteException {
        // The key is session id and project or project group id.
        Object result = simulateCall("getRoleList", new Object[]{sessionId, projectOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A result of any other type fails here with ClassCastException.
            return (RoleSoapList)result;
        } else {
            throw new StubNotFoundException("getRoleList");
        }
    }

    /**
     * Keyed on session id and project id. returnValue should be a Role2SoapList, not the
     * RoleSoapList that getRoleList returns.
     */
    public void prepareGetInheritedRoleList (String sessionId, String projectId, Object returnValue) {
        addSimulatedResult("getInheritedRoleList", new Object[]{sessionId, projectId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getInheritedRoleList
     */
    @Override
    public Role2SoapList getInheritedRoleList (String sessionId, String projectId) throws RemoteException {
        // Two-entry lookup matching prepareGetInheritedRoleList.
        Object result = simulateCall("getInheritedRoleList", new Object[]{sessionId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The cast is to Role2SoapList. A RoleSoapList that is not also a Role2SoapList fails
            // here.
            return (Role2SoapList)result;
        } else {
            throw new StubNotFoundException("getInheritedRoleList");
        }
    }

    /**
     * returnValue should be a UserSoapList. The key is session id and role id.
     */
    public void prepareGetRoleMemberList (String sessionId, String roleId, Object returnValue) {
        addSimulatedResult("getRoleMemberList", new Object[]{sessionId, roleId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleMemberList
     */
    @Override
    public UserSoapList getRoleMemberList (String sessionId, String roleId) throws RemoteException {
        // Rebuilds the two-entry key from prepareGetRoleMemberList.
        Object result = simulateCall("getRoleMemberList", new Object[]{sessionId, roleId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The member list is returned as it was prepared.
            return (UserSoapList)result;
        } else {
            throw new StubNotFoundException("getRoleMemberList");
        }
    }

    /**
     * Shares the name getRoleMemberList2 with the three-argument overload further down. The two
     * keys differ in length, two entries here and three there.
     */
    public void prepareGetRoleMemberList2 (String sessionId, String roleId, Object returnValue) {
        addSimulatedResult("getRoleMemberList2", new Object[]{sessionId, roleId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleMemberList2
     */
    @Override
    public User2SoapList getRoleMemberList2 (String sessionId, String roleId) throws RemoteException {
        // Two-entry lookup under the shared name getRoleMemberList2.
        Object result = simulateCall("getRoleMemberList2", new Object[]{sessionId, roleId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // This overload casts to User2SoapList, while the three-argument one casts to
            // UserSoapList, so the prepared value has to suit the overload that will read it.
            return (User2SoapList)result;
        } else {
            throw new StubNotFoundException("getRoleMemberList2");
        }
    }

    /**
     * Three-entry key, with the project or project group id last. It pairs with the three-argument
     * getRoleMemberList2.
     */
    public void prepareGetRoleMemberList2 (String sessionId, String roleId, String projectOrProjectGroupId, Object returnValue) {
        addSimulatedResult("getRoleMemberList2", new Object[]{sessionId, roleId, projectOrProjectGroupId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleMemberList2
     */
    @Override
    public UserSoapList getRoleMemberList2 (String sessionId, String roleId, String projectOrProjectGroupId) throws RemoteException {
        // The third entry tells this lookup apart from the two-argument overload's key.
        Object result = simulateCall("getRoleMemberList2", new Object[]{sessionId, roleId, projectOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The same method name as the overload above, but a different return type:
            // UserSoapList.
            return (UserSoapList)result;
        } else {
            throw new StubNotFoundException("getRoleMemberList2");
        }
    }

    /**
     * Key order is session, role id, project id. returnValue should be a UserSoapList.
     */
    public void prepareGetRoleMemberListForProject (String sessionId, String roleId, String projectId, Object returnValue) {
        addSimulatedResult("getRoleMemberListForProject", new Object[]{sessionId, roleId, projectId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleMemberListForProject
     */
    @Override
    public UserSoapList getRoleMemberListForProject (String sessionId, String roleId, String projectId) throws RemoteException {
        // The role id comes before the project id, as in prepareGetRoleMemberListForProject.
        Object result = simulateCall("getRoleMemberListForProject", new Object[]{sessionId, roleId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Returns the prepared list. A null result is turned into StubNotFoundException below.
            return (UserSoapList)result;
        } else {
            throw new StubNotFoundException("getRoleMemberListForProject");
        }
    }

    /**
     * The project or project group id comes before the username in both the key and the call.
     */
    public void prepareGetUserRoleList (String sessionId, String projectOrProjectGroupId, String username, Object returnValue) {
        addSimulatedResult("getUserRoleList", new Object[]{sessionId, projectOrProjectGroupId, username}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getUserRoleList
     */
    @Override
    public RoleSoapList getUserRoleList (String sessionId, String projectOrProjectGroupId, String username) throws RemoteException {
        // Three-entry lookup in the order session, project or project group id, username.
        Object result = simulateCall("getUserRoleList", new Object[]{sessionId, projectOrProjectGroupId, username});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The value must be a RoleSoapList to pass this cast.
            return (RoleSoapList)result;
        } else {
            throw new StubNotFoundException("getUserRoleList");
        }
    }

    /**
     * Same argument order and RoleSoapList return type as getUserRoleList, but recorded under its
     * own name, so each call needs its own preparation.
     */
    public void prepareGetMemberInfo (String sessionId, String projectOrProjectGroupId, String username, Object returnValue) {
        addSimulatedResult("getMemberInfo", new Object[]{sessionId, projectOrProjectGroupId, username}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getMemberInfo
     */
    @Override
    public RoleSoapList getMemberInfo (String sessionId, String projectOrProjectGroupId, String username) throws RemoteException {
        // Looks up under getMemberInfo, separate from getUserRoleList even with the same
        // arguments.
        Object result = simulateCall("getMemberInfo", new Object[]{sessionId, projectOrProjectGroupId, username});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Cast to RoleSoapList, as in getUserRoleList.
            return (RoleSoapList)result;
        } else {
            throw new StubNotFoundException("getMemberInfo");
        }
    }

    /**
     * Keyed on session id and username, with no project. returnValue should be a Role2SoapList.
     */
    public void prepareGetUserSiteWideRoleList (String sessionId, String username, Object returnValue) {
        addSimulatedResult("getUserSiteWideRoleList", new Object[]{sessionId, username}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getUserSiteWideRoleList
     */
    @Override
    public Role2SoapList getUserSiteWideRoleList (String sessionId, String username) throws RemoteException {
        // Two-entry lookup matching prepareGetUserSiteWideRoleList.
        Object result = simulateCall("getUserSiteWideRoleList", new Object[]{sessionId, username});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The site-wide role list is cast to Role2SoapList.
            return (Role2SoapList)result;
        } else {
            throw new StubNotFoundException("getUserSiteWideRoleList");
        }
    }

    /**
     * One-entry key, the session id alone, so every call in one session meets the same recorded
     * list.
     */
    public void prepareGetSiteWideRoleList (String sessionId, Object returnValue) {
        addSimulatedResult("getSiteWideRoleList", new Object[]{sessionId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getSiteWideRoleList
     */
    @Override
    public Role2SoapList getSiteWideRoleList (String sessionId) throws RemoteException {
        // Looks up by session id only.
        Object result = simulateCall("getSiteWideRoleList", new Object[]{sessionId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-null, non-exception result must be a Role2SoapList.
            return (Role2SoapList)result;
        } else {
            throw new StubNotFoundException("getSiteWideRoleList");
        }
    }

    /**
     * Keyed only on the session id, like prepareGetSiteWideRoleList but under getGlobalRoleList.
     */
    public void prepareGetGlobalRoleList (String sessionId, Object returnValue) {
        addSimulatedResult("getGlobalRoleList", new Object[]{sessionId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getGlobalRoleList
     */
    @Override
    public Role2SoapList getGlobalRoleList (String sessionId) throws RemoteException {
        // One-entry lookup under getGlobalRoleList.
        Object result = simulateCall("getGlobalRoleList", new Object[]{sessionId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Returns the prepared Role2SoapList.
            return (Role2SoapList)result;
        } else {
            throw new StubNotFoundException("getGlobalRoleList");
        }
    }

    /**
     * Key is session id and project or project group id. returnValue should be a Role2SoapList.
     */
    public void prepareGetGlobalRolesForAssignment (String sessionId, String projectOrProjectGroupId, Object returnValue) {
        addSimulatedResult("getGlobalRolesForAssignment", new Object[]{sessionId, projectOrProjectGroupId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getGlobalRolesForAssignment
     */
    @Override
    public Role2SoapList getGlobalRolesForAssignment (String sessionId, String projectOrProjectGroupId) throws RemoteException {
        // Two-entry lookup for the roles offered for assignment.
        Object result = simulateCall("getGlobalRolesForAssignment", new Object[]{sessionId, projectOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Cast to Role2SoapList, the same type as the other global and site-wide lists.
            return (Role2SoapList)result;
        } else {
            throw new StubNotFoundException("getGlobalRolesForAssignment");
        }
    }

    /**
     * Key is session, group id, then project or project group id. returnValue should be a
     * RoleSoapList.
     */
    public void prepareGetGroupRoleList (String sessionId, String groupId, String projectIdOrProjectGroupId, Object returnValue) {
        addSimulatedResult("getGroupRoleList", new Object[]{sessionId, groupId, projectIdOrProjectGroupId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getGroupRoleList
     */
    @Override
    public RoleSoapList getGroupRoleList (String sessionId, String groupId, String projectIdOrProjectGroupId) throws RemoteException {
        // The group id precedes the project or project group id, as in the prepare method.
        Object result = simulateCall("getGroupRoleList", new Object[]{sessionId, groupId, projectIdOrProjectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The group's roles are returned as a RoleSoapList.
            return (RoleSoapList)result;
        } else {
            throw new StubNotFoundException("getGroupRoleList");
        }
    }

    /**
     * Keyed on session id and role id. returnValue should be a GroupSoapList.
     */
    public void prepareGetRoleGroupList (String sessionId, String roleId, Object returnValue) {
        addSimulatedResult("getRoleGroupList", new Object[]{sessionId, roleId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleGroupList
     */
    @Override
    public GroupSoapList getRoleGroupList (String sessionId, String roleId) throws RemoteException {
        // Two-entry lookup, session id then role id.
        Object result = simulateCall("getRoleGroupList", new Object[]{sessionId, roleId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Only a GroupSoapList passes this cast.
            return (GroupSoapList)result;
        } else {
            throw new StubNotFoundException("getRoleGroupList");
        }
    }

    /**
     * Keyed on session id and project id. returnValue should be a RoleGroupSoapList.
     */
    public void prepareListGroupRolesByProject (String sessionId, String projectId, Object returnValue) {
        addSimulatedResult("listGroupRolesByProject", new Object[]{sessionId, projectId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#listGroupRolesByProject
     */
    @Override
    public RoleGroupSoapList listGroupRolesByProject (String sessionId, String projectId) throws RemoteException {
        // Two-entry lookup under listGroupRolesByProject.
        Object result = simulateCall("listGroupRolesByProject", new Object[]{sessionId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Returns the prepared RoleGroupSoapList.
            return (RoleGroupSoapList)result;
        } else {
            throw new StubNotFoundException("listGroupRolesByProject");
        }
    }

    /**
     * Here the project or project group id comes before the role id, unlike
     * getRoleMemberListForProject, which takes the role and then the project.
     */
    public void prepareGetRoleGroupUsers (String sessionId, String projectIdOrProjectGroupId, String roleId, Object returnValue) {
        addSimulatedResult("getRoleGroupUsers", new Object[]{sessionId, projectIdOrProjectGroupId, roleId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleGroupUsers
     */
    @Override
    public UserSoapList getRoleGroupUsers (String sessionId, String projectIdOrProjectGroupId, String roleId) throws RemoteException {
        // Keeps the project-before-role order from prepareGetRoleGroupUsers.
        Object result = simulateCall("getRoleGroupUsers", new Object[]{sessionId, projectIdOrProjectGroupId, roleId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Cast to UserSoapList.
            return (UserSoapList)result;
        } else {
            throw new StubNotFoundException("getRoleGroupUsers");
        }
    }

    /**
     * Same project-before-role layout as prepareGetRoleGroupUsers, under getRoleGroupUsers2.
     * returnValue should be a User2SoapList.
     */
    public void prepareGetRoleGroupUsers2 (String sessionId, String projectId, String roleId, Object returnValue) {
        addSimulatedResult("getRoleGroupUsers2", new Object[]{sessionId, projectId, roleId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getRoleGroupUsers2
     */
    @Override
    public User2SoapList getRoleGroupUsers2 (String sessionId, String projectId, String roleId) throws RemoteException {
        // Three-entry lookup in the order session, project id, role id.
        Object result = simulateCall("getRoleGroupUsers2", new Object[]{sessionId, projectId, roleId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Cast to User2SoapList, where getRoleGroupUsers casts to UserSoapList.
            return (User2SoapList)result;
        } else {
            throw new StubNotFoundException("getRoleGroupUsers2");
        }
    }

    /**
     * Key is session, role id, repository id. returnValue should be a SoapNamedValues.
     */
    public void prepareListRolePaths (String sessionId, String roleId, String repositoryId, Object returnValue) {
        addSimulatedResult("listRolePaths", new Object[]{sessionId, roleId, repositoryId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#listRolePaths
     */
    @Override
    public SoapNamedValues listRolePaths (String sessionId, String roleId, String repositoryId) throws RemoteException {
        // Three-entry lookup matching prepareListRolePaths.
        Object result = simulateCall("listRolePaths", new Object[]{sessionId, roleId, repositoryId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Returns the prepared SoapNamedValues object itself.
            return (SoapNamedValues)result;
        } else {
            throw new StubNotFoundException("listRolePaths");
        }
    }

    /**
     * The SoapNamedValues object is the fourth entry of the key, after the session, role and
     * repository ids.
     */
    public void prepareSetRolePaths (String sessionId, String roleId, String repositoryId, SoapNamedValues rolePaths) {
        String returnValue = "void";
        addSimulatedResult("setRolePaths", new Object[]{sessionId, roleId, repositoryId, rolePaths}, returnValue);
    }

    /**
     * Prepares setRolePaths to throw for this exact combination, including the same rolePaths
     * object.
     */
    public void prepareSetRolePaths (String sessionId, String roleId, String repositoryId, SoapNamedValues rolePaths, Exception exception) {
        addSimulatedResult("setRolePaths", new Object[]{sessionId, roleId, repositoryId, rolePaths}, exception);
    }

    /**
     * @see IRbacAppSoap#setRolePaths
     */
    @Override
    public void setRolePaths (String sessionId, String roleId, String repositoryId, SoapNamedValues rolePaths) throws RemoteException {
        // Builds the four-entry key in the order the prepare overloads recorded.
        Object result = simulateCall("setRolePaths", new Object[]{sessionId, roleId, repositoryId, rolePaths});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Only the "void" marker counts as success here.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("setRolePaths");
            }
        } else {
            throw new StubNotFoundException("setRolePaths");
        }
    }

    /**
     * Key is session id, operation string, then user name. returnValue should be a
     * Project2SoapList.
     */
    public void prepareGetProjectsForAction (String sessionId, String operationString, String userName, Object returnValue) {
        addSimulatedResult("getProjectsForAction", new Object[]{sessionId, operationString, userName}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getProjectsForAction
     */
    @Override
    public Project2SoapList getProjectsForAction (String sessionId, String operationString, String userName) throws RemoteException {
        // Three-entry lookup for the projects where the given user can perform the operation.
        Object result = simulateCall("getProjectsForAction", new Object[]{sessionId, operationString, userName});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Cast to Project2SoapList.
            return (Project2SoapList)result;
        } else {
            throw new StubNotFoundException("getProjectsForAction");
        }
    }

    /**
     * No arguments: the key is the name with an empty array, so there is only one possible entry
     * for this method.
     */
    public void prepareGetPluggableComponent (Object returnValue) {
        addSimulatedResult("getPluggableComponent", new Object[]{}, returnValue);
    }

    public PluggableComponents getPluggableComponent () throws RemoteException {
        Object result = simulateCall("getPluggableComponent", new Object[]{});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A result that is not a PluggableComponents fails with ClassCastException here.
            return (PluggableComponents)result;
        } else {
            throw new StubNotFoundException("getPluggableComponent");
        }
    }

    /**
     * Key is session id, role id, project id. The marker makes requestRole return normally.
     */
    public void prepareRequestRole (String sessionId, String roleId, String projectId) {
        String returnValue = "void";
        addSimulatedResult("requestRole", new Object[]{sessionId, roleId, projectId}, returnValue);
    }

    /**
     * Failing variant for requestRole under the same three-entry key.
     */
    public void prepareRequestRole (String sessionId, String roleId, String projectId, Exception exception) {
        addSimulatedResult("requestRole", new Object[]{sessionId, roleId, projectId}, exception);
    }

    /**
     * @see IRbacAppSoap#requestRole
     */
    @Override
    public void requestRole (String sessionId, String roleId, String projectId) throws RemoteException {
        // The role id comes before the project id, as in both prepare overloads.
        Object result = simulateCall("requestRole", new Object[]{sessionId, roleId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Anything other than the marker is reported as a missing stub.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("requestRole");
            }
        } else {
            throw new StubNotFoundException("requestRole");
        }
    }

    /**
     * The autoGrant flag is boxed into the last key slot, so preparing with true does not cover a
     * call made with false.
     */
    public void prepareSetAutomaticallyGrantOnRequest (String sessionId, String roleId, String projectId, boolean autoGrant) {
        String returnValue = "void";
        addSimulatedResult("setAutomaticallyGrantOnRequest", new Object[]{sessionId, roleId, projectId, Boolean.valueOf(autoGrant)}, returnValue);
    }

    /**
     * Prepares a failure for one specific flag value. A call with the other flag value builds a
     * different array.
     */
    public void prepareSetAutomaticallyGrantOnRequest (String sessionId, String roleId, String projectId, boolean autoGrant, Exception exception) {
        addSimulatedResult("setAutomaticallyGrantOnRequest", new Object[]{sessionId, roleId, projectId, Boolean.valueOf(autoGrant)}, exception);
    }

    /**
     * @see IRbacAppSoap#setAutomaticallyGrantOnRequest
     */
    @Override
    public void setAutomaticallyGrantOnRequest (String sessionId, String roleId, String projectId, boolean autoGrant) throws RemoteException {
        // The flag is boxed with Boolean.valueOf, as in the prepare overloads, so both arrays hold
        // a Boolean in the last slot.
        Object result = simulateCall("setAutomaticallyGrantOnRequest", new Object[]{sessionId, roleId, projectId, Boolean.valueOf(autoGrant)});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // The marker is the only non-exception result accepted for this void call.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("setAutomaticallyGrantOnRequest");
            }
        } else {
            throw new StubNotFoundException("setAutomaticallyGrantOnRequest");
        }
    }

    /**
     * returnValue should be a Boolean. A primitive true or false passed here is autoboxed to
     * Boolean, and any other non-exception type fails with ClassCastException at the unboxing
     * cast.
     */
    public void prepareGetAutomaticallyGrantOnRequest (String sessionId, String roleId, String projectId, Object returnValue) {
        addSimulatedResult("getAutomaticallyGrantOnRequest", new Object[]{sessionId, roleId, projectId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getAutomaticallyGrantOnRequest
     */
    @Override
    public boolean getAutomaticallyGrantOnRequest (String sessionId, String roleId, String projectId) throws RemoteException {
        // Three-entry lookup in the order session, role id, project id.
        Object result = simulateCall("getAutomaticallyGrantOnRequest", new Object[]{sessionId, roleId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Null has already been ruled out above, so false can still be returned: Boolean.FALSE
            // is a non-null object and unboxes to false.
            return ((Boolean)result).booleanValue();
        } else {
            throw new StubNotFoundException("getAutomaticallyGrantOnRequest");
        }
    }

    /**
     * Keyed on session id and project id. returnValue should be a RoleRequestSoapList.
     */
    public void prepareGetPendingRequestedRoles (String sessionId, String projectId, Object returnValue) {
        addSimulatedResult("getPendingRequestedRoles", new Object[]{sessionId, projectId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getPendingRequestedRoles
     */
    @Override
    public RoleRequestSoapList getPendingRequestedRoles (String sessionId, String projectId) throws RemoteException {
        // Two-entry lookup for the pending requests of the project.
        Object result = simulateCall("getPendingRequestedRoles", new Object[]{sessionId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Returns the prepared RoleRequestSoapList.
            return (RoleRequestSoapList)result;
        } else {
            throw new StubNotFoundException("getPendingRequestedRoles");
        }
    }

    /**
     * The key uses a request id, not a role id, followed by the project id.
     */
    public void prepareApproveRoleRequest (String sessionId, String requestId, String projectId) {
        String returnValue = "void";
        addSimulatedResult("approveRoleRequest", new Object[]{sessionId, requestId, projectId}, returnValue);
    }

    /**
     * Scripts approveRoleRequest to throw for this request and project.
     */
    public void prepareApproveRoleRequest (String sessionId, String requestId, String projectId, Exception exception) {
        addSimulatedResult("approveRoleRequest", new Object[]{sessionId, requestId, projectId}, exception);
    }

    /**
     * @see IRbacAppSoap#approveRoleRequest
     */
    @Override
    public void approveRoleRequest (String sessionId, String requestId, String projectId) throws RemoteException {
        // Request id then project id, as recorded by the prepare overloads.
        Object result = simulateCall("approveRoleRequest", new Object[]{sessionId, requestId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Success requires exactly the "void" marker.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("approveRoleRequest");
            }
        } else {
            throw new StubNotFoundException("approveRoleRequest");
        }
    }

    /**
     * Same request-id layout as prepareApproveRoleRequest, under rejectRoleRequest.
     */
    public void prepareRejectRoleRequest (String sessionId, String requestId, String projectId) {
        String returnValue = "void";
        addSimulatedResult("rejectRoleRequest", new Object[]{sessionId, requestId, projectId}, returnValue);
    }

    /**
     * Failing variant for rejectRoleRequest.
     */
    public void prepareRejectRoleRequest (String sessionId, String requestId, String projectId, Exception exception) {
        addSimulatedResult("rejectRoleRequest", new Object[]{sessionId, requestId, projectId}, exception);
    }

    /**
     * @see IRbacAppSoap#rejectRoleRequest
     */
    @Override
    public void rejectRoleRequest (String sessionId, String requestId, String projectId) throws RemoteException {
        // Three-entry lookup in the order session, request id, project id.
        Object result = simulateCall("rejectRoleRequest", new Object[]{sessionId, requestId, projectId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-marker result is rejected as a missing stub.
            if (!"void".equals(result)) {
                throw new StubNotFoundException("rejectRoleRequest");
            }
        } else {
            throw new StubNotFoundException("rejectRoleRequest");
        }
    }

    /**
     * Keyed on session id and project group id. returnValue should be a RoleGroupSoapList, the
     * same type that listGroupRolesByProject returns.
     */
    public void prepareListGroupRolesByProjectGroup (String sessionId, String projectGroupId, Object returnValue) {
        addSimulatedResult("listGroupRolesByProjectGroup", new Object[]{sessionId, projectGroupId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#listGroupRolesByProjectGroup
     */
    @Override
    public RoleGroupSoapList listGroupRolesByProjectGroup (String sessionId, String projectGroupId) throws RemoteException {
        // Two-entry lookup under listGroupRolesByProjectGroup.
        Object result = simulateCall("listGroupRolesByProjectGroup", new Object[]{sessionId, projectGroupId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Cast to RoleGroupSoapList.
            return (RoleGroupSoapList)result;
        } else {
            throw new StubNotFoundException("listGroupRolesByProjectGroup");
        }
    }

    /**
     * Key is session, permission string, then integrated app name. returnValue should be a String
     * array. An empty array is non-null, so an empty answer can be scripted, unlike null.
     */
    public void prepareGetProjectsByIntegratedAppPermission (String sessionId, String perm, String integratedAppName, Object returnValue) {
        addSimulatedResult("getProjectsByIntegratedAppPermission", new Object[]{sessionId, perm, integratedAppName}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getProjectsByIntegratedAppPermission
     */
    @Override
    public String[] getProjectsByIntegratedAppPermission (String sessionId, String perm, String integratedAppName) throws RemoteException {
        // Three-entry lookup in the order session id, perm, integratedAppName.
        Object result = simulateCall("getProjectsByIntegratedAppPermission", new Object[]{sessionId, perm, integratedAppName});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // Returns the prepared array itself, so the caller and the recorded result share the
            // same array object.
            return (String[])result;
        } else {
            throw new StubNotFoundException("getProjectsByIntegratedAppPermission");
        }
    }

    /**
     * Key is session id, project id, link id. returnValue should be a String array or an
     * Exception.
     */
    public void prepareGetIntegratedAppPermissionsForProject (String sessionId, String projectId, String linkId, Object returnValue) {
        addSimulatedResult("getIntegratedAppPermissionsForProject", new Object[]{sessionId, projectId, linkId}, returnValue);
    }

    /**
     * @see IRbacAppSoap#getIntegratedAppPermissionsForProject
     */
    @Override
    public String[] getIntegratedAppPermissionsForProject (String sessionId, String projectId, String linkId) throws RemoteException {
        // Three-entry lookup matching prepareGetIntegratedAppPermissionsForProject.
        Object result = simulateCall("getIntegratedAppPermissionsForProject", new Object[]{sessionId, projectId, linkId});
        if (result instanceof Exception) {
            if (result instanceof RemoteException) {
                throw (RemoteException)result;
            } else if (result instanceof RuntimeException) {
                throw (RuntimeException)result;
            } else {
                throw new RuntimeException("Invalid exception", (Exception)result);
            }
        } else if (result != null) {
            // A non-array result fails here with ClassCastException, and a null result is reported
            // below as StubNotFoundException.
            return (String[])result;
        } else {
            throw new StubNotFoundException("getIntegratedAppPermissionsForProject");
        }
    }
}

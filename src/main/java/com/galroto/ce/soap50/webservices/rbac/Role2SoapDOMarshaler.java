/*
 * Converts a role between the Role2SoapDO bean and the server-side RoleDO in both directions. Each
 * public entry point creates the target object and passes it to a protected method. That method
 * first lets ObjectSoapDOMarshaler copy the shared fields and then copies the role's own fields.
 * The project id is a GUID string on the SOAP side and a ProjectKey on the server side.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.webservices.cemain.ObjectSoapDOMarshaler;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.rbac.Rbac;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Converts between Role2SoapDO and the server-side RoleDO. Whether the role is auto-granted is
 * not part of the RoleDO: it is asked of the RBAC service, for the project the role was created
 * in, with the session key this marshaler was made for.
 */
public class Role2SoapDOMarshaler extends ObjectSoapDOMarshaler {
    /**
     * Used only for the auto-grant lookup in protectedRmiToSoap.
     */
    private UserSessionKey mSessionKey;

    private Role2SoapDOMarshaler(UserSessionKey sessionKey) {
        mSessionKey = sessionKey;
    }

    public static SoapMarshaler getInstance(UserSessionKey sessionKey) {
        return new Role2SoapDOMarshaler(sessionKey);
    }

    /**
     * False because each instance keeps a session key; getInstance builds a new one on every call.
     */
    public boolean isStateless() {
        return false;
    }

    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        RoleDO rmiDO = new RoleDO();
        protectedSoapToRmi(soapObject, rmiDO);
        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        // The superclass step runs first, so the role fields below are added on top of the common
        // ones.
        super.protectedSoapToRmi(soapObject, rmiObject);
        Role2SoapDO soapDO = (Role2SoapDO) soapObject;
        RoleDO rmiDO = (RoleDO) rmiObject;
        rmiDO.setTitle(soapDO.getTitle());
        rmiDO.setDescription(soapDO.getDescription());
        // Null stays null; any other string, even an empty one, is wrapped in a ProjectKey.
        rmiDO.setCreatedInProjectId(soapDO.getCreatedInProjectId() == null ? null
                : new ProjectKey(soapDO.getCreatedInProjectId()));
        rmiDO.setRoleType(soapDO.getRoleType());
        rmiDO.setStatus(soapDO.getStatus());
        // Prevent-inheritance becomes the server's block-recurse flag; autoGrant has no RoleDO
        // field and is dropped in this direction.
        rmiDO.setBlockRecurse(soapDO.getPreventInheritance());
        rmiDO.setRequestable(soapDO.getRequestable());
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Role2SoapDO soapDO = new Role2SoapDO();
        protectedRmiToSoap(soapDO, rmiObject);
        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException {
        super.protectedRmiToSoap(soapObject, rmiObject);
        Role2SoapDO soapDO = (Role2SoapDO) soapObject;
        RoleDO rmiDO = (RoleDO) rmiObject;
        soapDO.setTitle(rmiDO.getTitle());
        soapDO.setDescription(rmiDO.getDescription());
        ProjectKey projectKey = rmiDO.getCreatedInProjectId();
        // The ProjectKey is reduced to its GUID string, which protectedSoapToRmi wraps again on
        // the way back.
        soapDO.setCreatedInProjectId(projectKey == null ? null : projectKey.getGuid());
        soapDO.setRoleType(rmiDO.getRoleType());
        soapDO.setStatus(rmiDO.getStatus());
        soapDO.setPreventInheritance(rmiDO.getBlockRecurse());
        soapDO.setRequestable(rmiDO.getRequestable());
        // Roles without a created-in project skip the remote lookup, so autoGrant keeps its
        // default of false.
        if (projectKey != null) {
            Rbac rbac = (Rbac) ClientSideApiStubFactory.getClientSideApiStub(Rbac.class);
            try {
                // The id is read from the SOAP bean rather than from RoleDO, so the lookup uses
                // whatever value the superclass step set there.
                soapDO.setAutoGrant(rbac.isRoleAutoGranted(mSessionKey, soapDO.getId(), projectKey));
            } catch (RoleNotFoundException e) {
                // A role the service cannot find fails the whole conversion instead of leaving
                // autoGrant false.
                throw new SoapMarshalingException("Role not found: " + soapDO.getId(), e);
            }
        }
    }
}

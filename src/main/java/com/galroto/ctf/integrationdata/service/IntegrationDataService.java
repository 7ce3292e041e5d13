/*
 * Declares a store of integration data grouped by namespace. A namespace name is registered to
 * obtain an IntegrationDataNamespaceKey, and that key then scopes reads and writes, either as a
 * NamedValues set per project or as a single string value per object. Registering declares
 * ObjectAlreadyExistsException.
 */
package com.galroto.ctf.integrationdata.service;

import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.types.IntegrationDataNamespaceKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Data recorded by external integrations, such as builds.
 */
public interface IntegrationDataService {

    NamedValues getData(IntegrationDataNamespaceKey namespaceId, ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * The object-level read also takes the namespace name and declares
     * RBACPermissionDeniedException. The project-level read declares neither.
     */
    String getData(IntegrationDataNamespaceKey namespaceId, ObjectKey objectKey, String namespaceName, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    IntegrationDataNamespaceKey registerNamespace(String namespaceName, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    void setData(IntegrationDataNamespaceKey namespaceId, ProjectKey projectKey, NamedValues values, UserSessionKey... sessionKey);

    /**
     * The object-level write mirrors the object-level read: it takes a name and the namespace name
     * and declares RBACPermissionDeniedException.
     */
    void setData(IntegrationDataNamespaceKey namespaceId, ObjectKey objectKey, String name, String namespaceName, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

}

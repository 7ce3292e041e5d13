/*
 * Declares operations on external systems and the adapters that reach them: registering a system
 * from an adapter name, type, value and NamedValue parameters, reading, verifying and deleting it,
 * listing systems and adapters, and getting an IntegrationAdapter connection for an ObjectKey.
 * Systems are read either by ExternalSystemKey or by a string. listExternalSystems returns the
 * ExternalSystem model rather than ExternalSystemDO.
 */
package com.galroto.ctf.integration.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.integration.IntegrationAdapter;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * External systems and their adapters.
 */
public interface IntegrationService {

    /**
     * Takes adapter-specific settings as a NamedValue array and declares
     * ExternalSystemInvalidException.
     */
    ExternalSystemDO addExternalSystem(String adapterName, String description, String adapterType, String value, NamedValue[] params, UserSessionKey... sessionKey)
            throws ExternalSystemInvalidException;

    void deleteExternalSystem(ExternalSystemKey systemId, UserSessionKey... sessionKey);

    String[] getAdapterCategories(UserSessionKey... sessionKey);

    void getAdapterData(String adapterName, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Returns an IntegrationAdapter for the object with the given key.
     */
    IntegrationAdapter getConnection(ObjectKey id, UserSessionKey... sessionKey);

    /**
     * The key-based lookup declares both NoSuchObjectException and ExternalSystemInvalidException.
     */
    ExternalSystemDO getExternalSystemData(ExternalSystemKey systemId, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ExternalSystemInvalidException;

    /**
     * The string-based lookup declares only NoSuchObjectException.
     */
    ExternalSystemDO getExternalSystemData(String adapterName, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    AdapterList listAdapters(String adapterName, UserSessionKey... sessionKey);

    List<ExternalSystem> listExternalSystems(String adapterName, UserSessionKey... sessionKey);

    void verifyExternalSystem(ExternalSystemKey systemKey, UserSessionKey... sessionKey);

}

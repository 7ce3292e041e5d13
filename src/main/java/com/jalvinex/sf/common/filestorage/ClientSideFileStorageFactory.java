/*
 * Builds a RawFileStorage rooted at the file storage location read from the configuration service.
 * That service is reached as a remote EJB through a JNDI context that is created once and cached
 * in a static field. getConfigurationService is synchronized, so concurrent first calls build only
 * one context.
 */
package com.jalvinex.sf.common.filestorage;

import com.galroto.ctf.configuration.service.ConfigurationService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * ClientSideFileStorageFactory provides the FileStorage instances.
 */
public class ClientSideFileStorageFactory {
    /**
     * Shared by all callers and null until the first configuration lookup creates it.
     */
    private static Context mContext = null;

	public static final RawFileStorage getFileStorage(UserSessionKey sessionKey) {
		// The caller's session key is passed as the only element of the key array the service
		// expects.
		ConfigurationDO configData = getConfigurationService().getConfiguration(new UserSessionKey[]{sessionKey});
		File fileStorageRoot = new File(configData.getFileStorageLocation());
		return new RawFileStorage(fileStorageRoot);
	}

    private static final synchronized ConfigurationService getConfigurationService() {
        try {
            if (mContext == null) {
                Hashtable<String, Object> jndiProperties = new Hashtable<String, Object>();
                    jndiProperties.put("jboss.naming.client.ejb.context", true);
                    jndiProperties.put("java.naming.factory.url.pkgs",
                    "org.jboss.ejb.client.naming");
                    mContext = new InitialContext(jndiProperties);
            }

            // This remote lookup runs on every call; only the naming context is cached.
            return (ConfigurationService) mContext.lookup("ejb:teamforge/core/ConfigurationServiceImpl!com.galroto.ctf.configuration.service.ConfigurationServiceRemote");
        }
        catch (NamingException e) {
            // Naming failures surface as the unchecked SfSystemException.
            throw new SfSystemException(e);
        }
    }
}

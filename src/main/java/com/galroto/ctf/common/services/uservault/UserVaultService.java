package com.galroto.ctf.common.services.uservault;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface UserVaultService {

}

package com.galroto.ctf.common.services.simbel;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface SimbelService {

    String generateId(Object arg0, String... sessionKey);

}

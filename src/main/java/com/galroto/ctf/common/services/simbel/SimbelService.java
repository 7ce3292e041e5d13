package com.galroto.ctf.common.services.simbel;

/**
 * Ids of the objects of the newer applications.
 */
public interface SimbelService {

    String generateId(Object arg0, String... sessionKey);

}

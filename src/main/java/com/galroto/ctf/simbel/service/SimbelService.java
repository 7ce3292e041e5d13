package com.galroto.ctf.simbel.service;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface SimbelService {

}

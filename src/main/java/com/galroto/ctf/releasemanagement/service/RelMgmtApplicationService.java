package com.galroto.ctf.releasemanagement.service;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface RelMgmtApplicationService {

}

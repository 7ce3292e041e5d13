package com.galroto.ctf.eventfacade.service;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface EventFacadeService {

}

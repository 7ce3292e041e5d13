package com.galroto.ctf.event.custom.service;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface CustomEventHandlerService {

}

package com.galroto.ctf.event2.custom.service;

/**
 * Service interface of the service tier; ServiceUtil looks up its bean by JNDI name.
 */
public interface CustomEvent2Service {

}

package com.galroto.ctf.event2.custom.service;

/**
 * Custom handlers of the synchronous and asynchronous events.
 */
public interface CustomEvent2Service {

}

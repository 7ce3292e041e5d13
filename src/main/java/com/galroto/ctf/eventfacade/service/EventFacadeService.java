package com.galroto.ctf.eventfacade.service;

/**
 * Publishing of events to the event queues.
 */
public interface EventFacadeService {

}

package com.galroto.ctf.event.custom.service;

/**
 * The custom event handlers that projects register.
 */
public interface CustomEventHandlerService {

}

package com.galroto.ctf.simbel.service;

/**
 * Ids of the objects of the newer applications.
 */
public interface SimbelService {

}

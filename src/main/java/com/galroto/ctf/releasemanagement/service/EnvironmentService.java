package com.galroto.ctf.releasemanagement.service;

/**
 * The environments of the release management.
 */
public interface EnvironmentService {

}

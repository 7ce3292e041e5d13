package com.galroto.ctf.deployment.service;

/**
 * Deployment of applications into the server.
 */
public interface DeploymentService {

}

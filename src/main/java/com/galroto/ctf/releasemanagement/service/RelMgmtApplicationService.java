package com.galroto.ctf.releasemanagement.service;

/**
 * The applications of the release management.
 */
public interface RelMgmtApplicationService {

}

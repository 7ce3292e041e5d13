package com.galroto.ctf.pluggable.service;

/**
 * The remote view of the pluggable service, as clients outside the server look it up.
 */
public interface PluggableServiceRemote extends PluggableService {
}

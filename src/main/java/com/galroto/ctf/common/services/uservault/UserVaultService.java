package com.galroto.ctf.common.services.uservault;

/**
 * The vault of secrets kept for users.
 */
public interface UserVaultService {

}

package com.galroto.ctf.common.server.types;

/**
 * The different types of Licenses available 
 */
public enum LicenseType {
	/**
	 * ALM Essentials License
	 */
	ALM_ESSENTIALS,
	/**
	 * SCM License
	 */
	SCM,
	/**
	 * ANY License
	 */
	ANY,
	/**
	 * ALM PRO License
	 */
	ALM_PRO
}

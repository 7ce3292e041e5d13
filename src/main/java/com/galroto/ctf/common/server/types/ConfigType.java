package com.galroto.ctf.common.server.types;

/**
 * The different types of configurations available 
 */
public enum ConfigType {
	/**
	 * SAML2 Single Sign On
	 */
	SAML2,
	/**
	 * LDAP configuration, one of the types a KeyValue entry can carry.
	 */
	LDAP,
	/**
	 * Dataguild Configuration
	 */
	DATAGUILD
}

package com.galroto.ctf.common.server.types;

/**
 * Contains the values for the ways in which CTF handles user/login
 * 
 */

public enum ConfigType {
  /**
   * Constant names are the strings valueOf accepts, so renaming one changes accepted input.
   */
  SAML2, LDAP
}

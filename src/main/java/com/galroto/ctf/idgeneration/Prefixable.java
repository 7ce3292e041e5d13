package com.galroto.ctf.idgeneration;

/**
 * Indicates an object whose generated IDs carry an object type prefix.
 *
 */
public interface Prefixable {

  /**
   *
   * @return Prefix which are used for the Objects Id format
   */
  default String getCTFObjectPrefix() {
    // no prefix by default
    return "";
  }
}

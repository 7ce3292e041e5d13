/*
 * Generic folder type that inherits everything from FolderSoapDO unchanged.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

public class GenericFolderSoapDO extends FolderSoapDO {

}

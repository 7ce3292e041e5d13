package com.galroto.ctf.group.model;

/**
 * Handle of a user group, as GroupService hands it out and takes it back.
 */
public interface Group {

}

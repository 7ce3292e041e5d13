package com.galroto.ctf.core;

/**
 * Handle of an item, as CoreService hands it out for item extensions.
 */
public interface IItem {

}

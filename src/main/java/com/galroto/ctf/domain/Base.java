package com.galroto.ctf.domain;

/**
 * Marks the persistent domain types that a BaseDAO manages.
 */
public interface Base {

}

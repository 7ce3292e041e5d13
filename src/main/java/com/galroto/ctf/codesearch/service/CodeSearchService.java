package com.galroto.ctf.codesearch.service;

/**
 * Search of the code in the SCM repositories.
 */
public interface CodeSearchService {

}

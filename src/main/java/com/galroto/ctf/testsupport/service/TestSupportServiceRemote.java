/*
 * Remote view of the test-support service; it adds no members of its own.
 */
package com.galroto.ctf.testsupport.service;

public interface TestSupportServiceRemote extends TestSupportService {
    
}

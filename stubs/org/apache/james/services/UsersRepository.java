package org.apache.james.services;

/**
 * Stands in for the James 2.3 service interface of the same name (James 2.x is not on Maven
 * Central); the remote manager only looks it up and hands it on.
 */
public interface UsersRepository {
}

package com.jalvinex.sf.server.services.integration;

/**
 * Interface fields are implicitly public static final, so these act as constants.
 */
public interface IntegrationClientConstants {

    /**
     * Group name for unrestricted users
     */
    String UNRESTRICTED_USERS_GROUP = "sfunrest";

    /**
     * Group name for all users
     */
    String ALL_USERS_GROUP = "sfall";

}

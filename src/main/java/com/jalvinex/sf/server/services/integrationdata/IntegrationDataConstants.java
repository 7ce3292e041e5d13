/*
 * Defines one string constant, a user resource cache name, for integration data code.
 */
package com.jalvinex.sf.server.services.integrationdata;

public class IntegrationDataConstants
{
    public static final String IA_USER_RESOURCE_CACHE = "ia_user_resource_cache";
 
}

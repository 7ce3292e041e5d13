/*
 * Holds shared keys for integration data: two orchestrate namespace names, an event-queue user
 * permission namespace, and the data names used with orchestrate namespaces.
 */
package com.jalvinex.sf.server.services.integrationdata;

public class IntegrationDataConstants {

    public static final String ORCHESTRATE_WORK_ITEM_NAMESPACE = "orchestrate_work_item";

    public static final String ORCHESTRATE_COMMIT_NAMESPACE = "orchestrate_commit_source";
    
    public static final String EVENTQ_USER_PERMISSION_NAMESPACE = "eventq_user_permission";   
    
    public static final String[] ORCHESTRATE_DATA_NAMES = new String[] {"source_association_key", "id"};
    
    /**
     * Lists only the work item and commit source namespaces, in that order; the permission
     * namespace is not included.
     */
    public static final String[] ORCHESTRATE_NAMESPACES = 
        new String[] {ORCHESTRATE_WORK_ITEM_NAMESPACE, ORCHESTRATE_COMMIT_NAMESPACE};
}

package com.jalvinex.sf.server.integration.scm.cvsadapter;

/**
 * Interface used as common entry point to CVSAdapter Integrated applications implementing access to CVS repositories
 */
public interface CvsAdapterIF {

    /**
     * Name shared by all CVS adapter implementations, identifying the adapter type.
     */
    public static final String ADAPTER_NAME = "CVS";

    /**
     * Requests the usernames of the members of the module configured in the adapter
     */
    public String[] listGroupMembers(String adapterConfiguration);

}

package com.jalvinex.sf.phoenix.search;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A remote index service for asynchronous index requests.
 */
public interface SearchIndexServer extends Remote {

	/**
	 * Processes an asynchronous index request.<br>
	 * 
	 *  Access particulars:<br>
	 *   if document added or updated:   params[0] = 'update' || 'add' params[1] = IndexeeDO
	 *   if document deleted         :   params[0] = 'delete'  params[1] = ObjectKey
	 * 
	 * @param documentUpdateOrDelete The type of index activity being requested: either add/update or delete
	 * @param params The arguments to the index request. can be an IndexeeDO or Object Key
	 */
	public void processIndexRequest(String documentUpdateOrDelete, Serializable params) throws RemoteException;

	/**
	 * Tells the caller that the index server is alive and responding.
	 */
	public void ping() throws RemoteException;
	
	/**
	 * Checks for items on the search index queue.
	 */
	public boolean isEmptySearchIndexQueue() throws RemoteException;
}

/*
 * Application exception whose message is always the fixed text No Such Operation Cluster.
 */
package com.jalvinex.sf.common.access;

import com.galroto.ctf.base.SfApplicationException;

public class NoSuchOperationClusterException extends SfApplicationException {

	private static final long serialVersionUID = 6709396131533441510L;

	public NoSuchOperationClusterException() {
        super("No Such Operation Cluster");
    }
}

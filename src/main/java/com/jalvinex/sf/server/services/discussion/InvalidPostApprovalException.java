package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Describes an operation to approve an post request that is not in pending approval status.
 *
 */
public class InvalidPostApprovalException extends SfApplicationException {
    private static final long serialVersionUID = -855966378500274999L;

    public InvalidPostApprovalException(String postId) {
        // Approval requires pending-approval status; the post ID is appended directly after the
        // fixed text.
        super("The post does not have status pending approval" + postId);
    }
}

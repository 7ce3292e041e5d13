/*
 * Checks that a project exists by fetching its data through the core service under the current
 * user session, or an anonymous one when there is none. A not-found result becomes
 * InvalidProjectException, and subclasses inherit both injected services.
 */
package com.galroto.ctf.ejb.validator;

import com.galroto.ctf.common.exceptions.InvalidProjectException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.ejb.TransactionService;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import javax.inject.Inject;

public abstract class AbstractValidator {

    @Inject
    CoreService coreService;

    @Inject
    TransactionService transactionService;


    /**
     * Wraps the raw id in a ProjectKey and defers to the key-based check, so both overloads fail
     * the same way.
     */
    public void validateProjectId(String projectId) throws InvalidProjectException {
        ProjectKey projectKey = new ProjectKey(projectId);
        validateProjectId(projectKey);
    }

    public void validateProjectId(ProjectKey projectKey) throws InvalidProjectException {
        try {
            // Only the exception matters here; the returned project data is not used.
            coreService.getProjectData(projectKey, new UserSessionKey[] {transactionService.getUserSessionKeyAnonymousIfNull()});
        }
        catch (NoSuchObjectException e) {
            throw new InvalidProjectException();
        }
    }


}

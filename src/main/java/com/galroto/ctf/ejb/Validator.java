/*
 * Provides reusable checks that beans run before doing work; each check returns nothing and
 * signals failure by throwing. SCM-mode users get SfSystemException, unknown projects get
 * InvalidProjectException, and callers who are not logged in get PermissionDeniedException. The
 * GenericValidator qualifier means injection points must name that qualifier to receive this bean.
 */
package com.galroto.ctf.ejb;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.InvalidProjectException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.services.access.AccessControlService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.ejb.annotation.GenericValidator;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import javax.inject.Inject;

/**
 * Generic validations that can be run by ejb beans
 */
@GenericValidator
public class Validator {

    @Inject
    protected CoreService coreService;

    @Inject
    protected AuthenticationService authenticationService;

    @Inject
    protected AccessControlService accessControlService;
    
    /**
     * Verifies that the current user must be an ALM (full) user
     */
    public void verifyALMUser() {
        if (accessControlService.isUserInScmMode()) {
            throw new SfSystemException("User must be an ALM user");
        }        
    }
    
    public void validateProject(String projectId) throws InvalidProjectException{
        try {
            // The fetched project data is discarded; the call is made only so that a missing
            // project raises NoSuchObjectException, and it passes an empty session key array.
            coreService.getProjectData(new ProjectKey(projectId), new UserSessionKey[0]);
        } catch (NoSuchObjectException e){
            // The cause is dropped, so callers see only InvalidProjectException.
            throw new InvalidProjectException();
        }
    }
    
    public void isLoggedIn() throws PermissionDeniedException {
        if (!authenticationService.isLoggedIn()) {
            throw new PermissionDeniedException("User need to be logged in");
        }
    }
}

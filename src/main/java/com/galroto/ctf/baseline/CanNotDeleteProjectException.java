/*
 * Thrown to refuse deletion of a project that was created from a baseline; it carries only this
 * fixed message.
 */
package com.galroto.ctf.baseline;

import com.galroto.ctf.base.SfApplicationException;

public class CanNotDeleteProjectException extends SfApplicationException {

    private static final long serialVersionUID = -1874605908143755212L;

    public CanNotDeleteProjectException() {
        super("Project created using baseline cannot be deleted");
    }

}

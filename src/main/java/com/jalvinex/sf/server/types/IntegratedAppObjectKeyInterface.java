package com.jalvinex.sf.server.types;

/**
 * A key of an object of an integrated application, whose full id has the form
 * glpl_prplXXXX_prefix_objectId.
 */
public interface IntegratedAppObjectKeyInterface {
    /**
     * @return the full id, by which such keys are compared
     */
    String getGlplId();
}

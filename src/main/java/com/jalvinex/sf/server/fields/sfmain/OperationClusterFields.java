/*
 * Carries only a prefix for SfMain.OperationCluster and declares no member accessors, so only
 * inherited methods apply to it.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.OperationCluster for query paths.
 */
public class OperationClusterFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public OperationClusterFields() {
        this("SfMain.OperationCluster");
    }

    public OperationClusterFields(String prefix) {
        super(prefix);
    }
}

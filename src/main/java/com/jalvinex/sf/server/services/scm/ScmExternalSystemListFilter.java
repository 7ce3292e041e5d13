package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.integration.ExternalSystemListFilter;

/**
 * The filters of a ScmExternalSystemList: those of the external systems.
 */
public class ScmExternalSystemListFilter extends ExternalSystemListFilter {

    private static final long serialVersionUID = 1L;
}

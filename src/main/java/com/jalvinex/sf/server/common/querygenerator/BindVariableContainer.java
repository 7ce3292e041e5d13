package com.jalvinex.sf.server.common.querygenerator;

import java.util.List;

/**
 * A part of a query that carries bind variables, in the order their ? marks appear in its SQL.
 */
public interface BindVariableContainer {
    List getBindVariables();
}

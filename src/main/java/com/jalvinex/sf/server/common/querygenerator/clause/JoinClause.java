/*
 * Writes a join of two tables as an equality condition between one field of each, using
 * EqualityClause with its EQUAL operator.
 */
package com.jalvinex.sf.server.common.querygenerator.clause;

import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;

/**
 * Joins two tables on equal fields: from.field=to.field.
 */
public class JoinClause extends EqualityClause {

    private static final long serialVersionUID = 8235911602741520843L;

    public JoinClause(FieldElement from, FieldElement to) {
        super(from, EQUAL, to);
    }
}

package com.jalvinex.sf.server.common.querygenerator.clause;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class combines WhereElements using "AND".
 */
public class AndCombiner extends WhereCombiner {
	private static final long serialVersionUID = 2895461609054818868L;
	/**
	 * Padded with spaces because it is placed directly between the child clause strings.
	 */
	public static final String AND = " AND ";

    /**
     * Constructs an WHERE-clause element with the given WHERE elements
     *
     * @param whereArray the array of WHERE elements to put inside this WHERE element
     */
    public AndCombiner(WhereElement[] whereArray) {
        setWhereArray(whereArray);
    }

    /**
     * Constructs a blank AND combiner
     */
    public AndCombiner() {
    }

    /**
     * Returns " AND "
     *
     * @see WhereCombiner#getCombinerString()
     */
    public String getCombinerString() {
        return AND;
    }

    /**
     * Calls getTableConnections() for each child WhereElement and combines them into a Set
     */
    @SuppressWarnings("unchecked")
	public Set getTableConnections() {
        // Union of the children's connections; a clause without a join contributes none.
        Set tableConnections = new HashSet();

        // Collect table connections from all the child where elements
        Set whereSet = getWhereSet();
        for (Iterator i = whereSet.iterator(); i.hasNext();) {
            WhereElement whereElement = (WhereElement)i.next();
            // Each child supplies its own connections, so nested combiners are collected
            // recursively.
            tableConnections.addAll(whereElement.getTableConnections());
        }
        return tableConnections;
    }
}

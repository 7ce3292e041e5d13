package com.jalvinex.sf.server.common.querygenerator.clause;

/**
 * An abstract JDBC WhereElement that helps with handling bind variables.
 */
abstract public class AbstractJDBCWhereElement extends WhereElement {

	private static final long serialVersionUID = 3640175070610090594L;

	/**
	 * True only for the exact one-character placeholder "?"; a null value throws
	 * NullPointerException.
	 */
	public static boolean isJDBCParameter(String value) {
        if (value.length() == 1 && "?".equals(value)) {
            return true;
        }
        return false;
    }

}

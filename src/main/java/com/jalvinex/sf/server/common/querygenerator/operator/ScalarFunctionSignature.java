package com.jalvinex.sf.server.common.querygenerator.operator;

import com.jalvinex.sf.server.common.querygenerator.FieldTypes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The SQL functions Query.addOperator knows: the type each returns and how each argument that is
 * not a field is written. A quoted ("'") argument is passed as a bind variable, an unquoted one
 * (numbers) is written as it is, and a keyword argument is written as one of its valid values.
 */
public class ScalarFunctionSignature implements Serializable {

    private static final long serialVersionUID = 7291733460719431873L;

    private static final String QUOTE = "'";
    private static final String KEYWORD = "keyword";
    private static final Map SIGNATURES = new HashMap();

    static {
        add("LCASE", FieldTypes.STRING, QUOTE);
        add("UCASE", FieldTypes.STRING, QUOTE);
        add("LENGTH", FieldTypes.INTEGER, QUOTE);
        add("SUBSTRING", FieldTypes.STRING, QUOTE, "", "");
        add("CONCAT", FieldTypes.STRING, QUOTE, QUOTE);
        add("LOCATE", FieldTypes.INTEGER, QUOTE, QUOTE);
        add("TO_CHAR", FieldTypes.STRING, QUOTE);
        add("CURDATE", FieldTypes.DATE);
        add("TIMESTAMPDIFF", FieldTypes.INTEGER, KEYWORD, QUOTE, QUOTE);
        add("SUBSTRING_REGEX", FieldTypes.STRING, QUOTE, QUOTE);
    }

    private final String mName;
    private final int mReturnType;
    private final String[] mArguments;

    private ScalarFunctionSignature(String name, int returnType, String[] arguments) {
        mName = name;
        mReturnType = returnType;
        mArguments = arguments;
    }

    private static void add(String name, int returnType, String... arguments) {
        SIGNATURES.put(name, new ScalarFunctionSignature(name, returnType, arguments));
    }

    /** @return the signature of the function, or null if it is not known */
    public static ScalarFunctionSignature getSignature(String name) {
        return (ScalarFunctionSignature) SIGNATURES.get(name);
    }

    /** @return the quote written around argument i; the last one is used for further arguments */
    public String getEscapeChar(int i) {
        if (mArguments.length == 0 || usesValidValues(i)) {
            return "";
        }
        return mArguments[Math.min(i, mArguments.length - 1)];
    }

    /** @return whether argument i is a keyword (such as SQL_TSI_DAY) written as it is */
    public boolean usesValidValues(int i) {
        return i < mArguments.length && KEYWORD.equals(mArguments[i]);
    }

    /**
     * @return an operator calling this function with the given fields and values
     */
    public FieldOperator createOperator(Object[] arguments) {
        return new ScalarOperator(this, mReturnType, mName + "(", ")", arguments);
    }
}

/*
 * Reads which numeric comparisons a filter supports from its XML element and emits a
 * getNumericFilterOperations method that returns the matching NumericFilter constants as an int
 * array. initialize sets seven flags, and writeImplementation turns each set flag into one array
 * entry. The entries always follow a fixed order from BETWEEN through NOT_EQUAL, whatever order
 * the XML lists them in.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * The <code>NumericFilter</code> class generates code for a numeric filter
 * in an object.
 */
public class NumericFilter extends AbstractFilter {

    private boolean mSupportsBetween;
    private boolean mSupportsEqual;
    private boolean mSupportsGreater;
    private boolean mSupportsGreaterEqual;
    private boolean mSupportsLess;
    private boolean mSupportsLessEqual;
    private boolean mSupportsNotEqual;


    public void initialize(Element elFilter) throws DOGeneratorException {
        super.initialize(elFilter);
        // An element with no child elements enables all seven operations. Once any child element
        // is present, only the named operations are enabled, and a child with an unrecognized name
        // enables nothing, which yields an empty array.
        if (DOUtils.getFirstChildElement(elFilter) == null) {
            // Empty filter means that all are supported.
            mSupportsBetween = true;
            mSupportsEqual = true;
            mSupportsGreater = true;
            mSupportsGreaterEqual = true;
            mSupportsLess = true;
            mSupportsLessEqual = true;
            mSupportsNotEqual = true;
        } else {
            mSupportsBetween = DOUtils.getFirstChildOfType(elFilter, "between") != null;
            mSupportsEqual = DOUtils.getFirstChildOfType(elFilter, "equal") != null;
            mSupportsGreater = DOUtils.getFirstChildOfType(elFilter, "greater") != null;
            mSupportsGreaterEqual = DOUtils.getFirstChildOfType(elFilter, "greater-equal") != null;
            mSupportsLess = DOUtils.getFirstChildOfType(elFilter, "less") != null;
            mSupportsLessEqual = DOUtils.getFirstChildOfType(elFilter, "less-equal") != null;
            mSupportsNotEqual = DOUtils.getFirstChildOfType(elFilter, "not-equal") != null;
        }
    }

    public String getFilterInterface() {
        return "com.jalvinex.sf.common.filter.NumericFilterable";
    }

    public void writeImplementation(CodeWriter codeWriter, String filterClass) throws DOGeneratorException {
        codeWriter.writeCode("public int[] getNumericFilterOperations()");
        codeWriter.startBlock();
        codeWriter.writeCode("return new int[]");
        codeWriter.startBlock();
        // The prefix stays empty until the first entry is written, so only later entries start
        // with a comma; with just equal and less set, the lines are NumericFilter.EQUAL and ,
        // NumericFilter.LESS.
        String prefix = "";
        if (mSupportsBetween) {
            codeWriter.writeCode(prefix + "NumericFilter.BETWEEN");
            prefix = ", ";
        }
        if (mSupportsEqual) {
            codeWriter.writeCode(prefix + "NumericFilter.EQUAL");
            prefix = ", ";
        }
        if (mSupportsGreater) {
            codeWriter.writeCode(prefix + "NumericFilter.GREATER");
            prefix = ", ";
        }
        if (mSupportsGreaterEqual) {
            codeWriter.writeCode(prefix + "NumericFilter.GREATER_EQUAL");
            prefix = ", ";
        }
        if (mSupportsLess) {
            codeWriter.writeCode(prefix + "NumericFilter.LESS");
            prefix = ", ";
        }
        if (mSupportsLessEqual) {
            codeWriter.writeCode(prefix + "NumericFilter.LESS_EQUAL");
            prefix = ", ";
        }
        if (mSupportsNotEqual) {
            codeWriter.writeCode(prefix + "NumericFilter.NOT_EQUAL");
            prefix = ", ";
        }
        codeWriter.endBlock();
        // The array initializer closed above is part of an expression, so the return statement
        // needs this semicolon after the closing brace.
        codeWriter.writeCode(";");
        codeWriter.endBlock();
    }
}

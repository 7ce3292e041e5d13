/*
 * Reads which string match operations a filter element allows and generates a method that returns
 * them as an int array. initialize must run before writeImplementation, because the flags it sets
 * decide which constants are written.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * Describes string filters.
 */
public class StringFilter extends AbstractFilter
{
    private boolean mSupportsStartsWith;
    private boolean mSupportsEndsWith;
    private boolean mSupportsContains;
    private boolean mSupportsIn;

    @Override
    public void initialize(Element elFilter) throws DOGeneratorException
    {
        super.initialize(elFilter);

        // If there is no element present then support all filters.
        if (DOUtils.getFirstChildElement(elFilter) == null)
        {
            mSupportsStartsWith = true;
            mSupportsContains = true;
            mSupportsEndsWith = true;
            mSupportsIn = true;
            return;
        }

        // Each flag is set only if a child element of that name exists. For example, children
        // starts-with and in yield only STARTS_WITH and IN.
        mSupportsStartsWith = DOUtils.getFirstChildOfType(elFilter, "starts-with") != null;
        mSupportsEndsWith = DOUtils.getFirstChildOfType(elFilter, "ends-with") != null;
        mSupportsContains = DOUtils.getFirstChildOfType(elFilter, "contains") != null;
        mSupportsIn = DOUtils.getFirstChildOfType(elFilter, "in") != null;
    }

    public String getFilterInterface()
    {
        return "com.jalvinex.sf.common.filter.StringFilterable";
    }

    public void writeImplementation(
        CodeWriter codeWriter,
        String filterClass) throws DOGeneratorException
    {
        codeWriter.writeCode("public int[] getStringFilterOperations()");
        codeWriter.startBlock();
        codeWriter.writeCode("return new int[]");
        codeWriter.startBlock();
        // The prefix is empty for the first entry and ", " after it, so entries are
        // comma-separated with no leading comma. If no flag is set, the generated array is empty.
        String prefix = "";

        if (mSupportsStartsWith)
        {
            codeWriter.writeCode(prefix + "StringFilter.STARTS_WITH");
            prefix = ", ";
        }
        if (mSupportsEndsWith)
        {
            codeWriter.writeCode(prefix + "StringFilter.ENDS_WITH");
            prefix = ", ";
        }
        if (mSupportsContains)
        {
            codeWriter.writeCode(prefix + "StringFilter.CONTAINS");
            prefix = ", ";
        }
        if (mSupportsIn)
        {
            codeWriter.writeCode(prefix + "StringFilter.IN");
            prefix = ", ";
        }
        codeWriter.endBlock();
        // The semicolon ends the statement begun with "return new int[]".
        codeWriter.writeCode(";");
        codeWriter.endBlock();
    }
}

/*
 * Reads from a filter element which date operations (before, after, on) are allowed, then writes a
 * getDateFilterOperations method that returns them as an int array. initialize must run before
 * writeImplementation, which always lists the operations in the order after, before, on.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * Filter on date fields supporting before, after and on operations.
 */
public class DateFilter extends AbstractFilter {
    private boolean mSupportsBefore;
    private boolean mSupportsAfter;
    private boolean mSupportsOn;

    @Override
    public void initialize(Element elFilter) 
        throws DOGeneratorException {

        super.initialize(elFilter);

        // Default behaviour is to allow all filters if section is empty
        if (DOUtils.getFirstChildElement(elFilter) == null) {
            mSupportsBefore = true;
            mSupportsOn = true;
            mSupportsAfter = true;
            return;
        }

        // Once the section has any child element, only operations with a matching child are
        // enabled; children of other names alone enable none, and the generated array is then
        // empty.
        mSupportsBefore = DOUtils.getFirstChildOfType(elFilter, "before") != null;
        mSupportsAfter  = DOUtils.getFirstChildOfType(elFilter, "after") != null;
        mSupportsOn     = DOUtils.getFirstChildOfType(elFilter, "on") != null;

    }

    public String getFilterInterface() {
        return "com.jalvinex.sf.common.filter.DateFilterable";
    }

    public void writeImplementation(final CodeWriter codeWriter, 
                                    final String filterClass)
        throws DOGeneratorException {

        codeWriter.writeCode("public int[] getDateFilterOperations()");
        codeWriter.startBlock();
        codeWriter.writeCode("return new int[]");
        codeWriter.startBlock();
        // The prefix puts commas between entries: after plus on gives "DateFilter.AFTER" then ",
        // DateFilter.ON".
        String prefix = "";
        if (mSupportsAfter) {
            codeWriter.writeCode(prefix + "DateFilter.AFTER");
            prefix = ", ";
        }
        if (mSupportsBefore) {
            codeWriter.writeCode(prefix + "DateFilter.BEFORE");
            prefix = ", ";
        }
        if (mSupportsOn) {
            codeWriter.writeCode(prefix + "DateFilter.ON");
            prefix = ", ";
        }
        codeWriter.endBlock();
        codeWriter.writeCode(";");
        codeWriter.endBlock();
    }
}

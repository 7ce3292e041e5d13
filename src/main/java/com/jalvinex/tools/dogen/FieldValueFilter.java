/*
 * Wraps a StringFilter configured from the same element. Inside the generated class it writes a
 * nested static subclass of the filter class that holds the string filter code, one shared
 * instance of that subclass, and getStringFilterable, which returns the instance.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * Filter on field values, backed by a string filter.
 */
public class FieldValueFilter extends AbstractFilter {

    /**
     * Created in the constructor so initialize can configure it.
     */
    StringFilter mStringFilter;

    public FieldValueFilter() {
        mStringFilter = new StringFilter();
    }

    @Override
    public void initialize(Element elFilter) 
        throws DOGeneratorException {
        super.initialize(elFilter);
        mStringFilter.initialize(elFilter);
    }

    public String getFilterInterface() {
        return "com.jalvinex.sf.common.filter.FieldValueFilterable";
    }

    public void writeImplementation(final CodeWriter codeWriter, 
                                    final String filterClass)
        throws DOGeneratorException {

        // The nested name adds "StringFilter", so filterClass "TaskFilter" gives
        // "TaskFilterStringFilter".
        codeWriter.writeCode("private static class " + filterClass + "StringFilter extends " + filterClass 
                             + " implements StringFilterable");
        codeWriter.startBlock();
        mStringFilter.writeImplementation(codeWriter, filterClass);
        codeWriter.endBlock();
        codeWriter.writeCode("private static final StringFilterable smStringFilter = new " 
                             + filterClass + "StringFilter();");

        codeWriter.writeCode("public StringFilterable getStringFilterable()");
        codeWriter.startBlock();
        codeWriter.writeCode("return smStringFilter;");
        codeWriter.endBlock();
    }
}

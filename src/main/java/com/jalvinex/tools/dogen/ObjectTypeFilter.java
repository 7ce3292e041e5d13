/*
 * Generates an item type filter that hands its string matching to an embedded StringFilter.
 * initialize passes the same element to the base class and to that StringFilter.
 * writeImplementation emits a nested string filter class and a getter that returns a single static
 * instance of it.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * The <code>ObjectTypeFilter</code> class generates code for a item type filter
 * in an object.
 *
 */
public class ObjectTypeFilter extends AbstractFilter {
    StringFilter mStringFilter;

    public ObjectTypeFilter() {
        mStringFilter = new StringFilter();
    }

    public void initialize(Element elFilter) throws DOGeneratorException {
        super.initialize(elFilter);
        mStringFilter.initialize(elFilter);
    }

    public String getFilterInterface() {
        return "com.jalvinex.sf.common.filter.ObjectTypeFilterable";
    }

    public void writeImplementation(CodeWriter codeWriter, String filterClass) throws DOGeneratorException {
        codeWriter.writeCode("private static class " + filterClass + "StringFilter " +
                             "extends " + filterClass +
                             " implements StringFilterable");
        codeWriter.startBlock();
        mStringFilter.writeImplementation(codeWriter, filterClass);
        codeWriter.endBlock();

        // The instance is created once, when the generated class is initialized, so every
        // getStringFilterable call returns the same object.
        codeWriter.writeCode("private static final StringFilterable smStringFilter = new " + filterClass + "StringFilter();");
        codeWriter.writeCode("public StringFilterable getStringFilterable()");
        codeWriter.startBlock();
        codeWriter.writeCode("return smStringFilter;");
        codeWriter.endBlock();
    }
}

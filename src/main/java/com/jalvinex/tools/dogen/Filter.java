/*
 * Contract for a filter: initialize reads its XML element, getFilterInterface names the interface
 * it implements, and writeImplementation emits that interface's code.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * A filter that generates its filterable implementation code.
 */
public interface Filter {

    public String getFilterName();
    public void initialize(Element elFilter) throws DOGeneratorException;
    public String getFilterInterface();

    public void writeImplementation(final CodeWriter codeWriter, 
                                    final String filterClassName) throws DOGeneratorException;
}

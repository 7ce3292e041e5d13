/*
 * Configures a full-text search filter from an XML filter element and writes the Java code that
 * implements it inside a generated domain object. initialize must run first, because
 * writeImplementation embeds the primary key it reads into the emitted getPrimaryKeyName method.
 */
package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * The <code>FullTextFilter</code> class generates code for a full text filter
 * in a domain object.
 */
public class FullTextFilter extends AbstractFilter {
    // Package name for object types
    private static final String OBJECT_TYPES_PACKAGE = "com.jalvinex.sf.server.types";
    private String mPrimaryKey;

    public void initialize(Element elFilter) throws DOGeneratorException {
        super.initialize(elFilter);
        mPrimaryKey = DOUtils.getChildElementText(elFilter, "primary-key");
        // A missing element and an element with empty text are both rejected, so generation stops
        // here instead of emitting a blank key name.
        if (mPrimaryKey == null || mPrimaryKey.length() == 0) {
            throw new DOGeneratorException("Primary key must be specified for full-text-filter.");
        }
    }

    public String getFilterInterface() {
        return "com.jalvinex.sf.common.filter.SearchFilterable";
    }

    public void writeImplementation(CodeWriter codeWriter, String filterClass) throws DOGeneratorException {
        codeWriter.writeCode("public String getPrimaryKeyName()");
        codeWriter.startBlock();
        codeWriter.writeCode("return \"" + mPrimaryKey + "\";");
        codeWriter.endBlock();

        codeWriter.writeCode("public com.jalvinex.sf.server.types.ObjectType getObjectType()");
        codeWriter.startBlock();

        codeWriter.writeCode("return null;");
        codeWriter.endBlock();
    }
}

/*
 * Reports SAX parse problems by printing them to standard output with a severity tag; none of the
 * three callbacks throws, so reporting here never itself stops a parse.
 */
package com.jalvinex.tools.dogen;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlErrorHandler implements ErrorHandler
{
    public void fatalError(SAXParseException saxParseException) throws SAXException
    {
        System.out.println("FATAL: " + getErrorMessage(saxParseException));
    }

    public void error(SAXParseException saxParseException) throws SAXException
    {
        System.out.println("ERROR: " + getErrorMessage(saxParseException));
    }

    public void warning(SAXParseException saxParseException) throws SAXException
    {
        System.out.println("WARN: " + getErrorMessage(saxParseException));
    }

    /**
     * Formats system id, then line and column in parentheses, for example "XML Parsing Exception:
     * types.xml(12, 5): message".
     */
    private String getErrorMessage(SAXParseException saxParseException)
    {
        return ("XML Parsing Exception: " +
                saxParseException.getSystemId() + "(" +
                saxParseException.getLineNumber() + ", " + saxParseException.getColumnNumber() + ")" +
                ": " +
                saxParseException.getMessage());
    }
}

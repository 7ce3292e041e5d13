package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Thrown when there was a problem processing the query passed to the
 * search engine.
 */
public class SearchQuerySyntaxFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.QuerySyntax;

    /**
     * The cause must not be null; its message is reported as the fault string.
     */
    public SearchQuerySyntaxFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

}

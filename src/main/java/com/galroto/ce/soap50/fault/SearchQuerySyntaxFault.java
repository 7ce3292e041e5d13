package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * <code>SearchQuerySyntaxFault</code> is the fault thrown for a search
 * query with invalid syntax.
 */
public class SearchQuerySyntaxFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(SearchQuerySyntaxFault.class);

    public SearchQuerySyntaxFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}

/*
 * A SOAP wrapper around an array of wiki page rows, used as the result type of getWikiPageList.
 */
package com.jalvinex.sf.soap44.webservices.wiki;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;

public class WikiPageSoapList {
    public WikiPageSoapList() {
        // The rows stay null until setDataRows is called.
        mDataRows = null;
    }

    public WikiPageSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(WikiPageSoapRow[] rows) {
        mDataRows = rows;
    }

    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(WikiPageSoapList.class,
                                 new SfQName("http://soap.vendor.example/sf/soap50/webservices/wiki", "WikiPageSoapList"));
        // The row type is registered as well, so that the array elements can be serialized.
        WikiPageSoapRow.registerTypeMappings(call);
    }

    WikiPageSoapRow[] mDataRows;
}

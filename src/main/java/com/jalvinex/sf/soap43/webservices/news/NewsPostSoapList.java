/*
 * Declares the SOAP result-set type for news posts: a holder for an array of NewsPostSoapRow with
 * a getter and setter. A static registerTypeMappings method takes an Apache Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.news;

import org.apache.axis.client.Call;

/**
 * SOAP data object wrapping a list of news posts, for use in result sets.
 *
 */
public class NewsPostSoapList {

    /**
     * Has no access modifier, so any class in this package can read or replace the array directly,
     * without going through the accessors.
     */
    NewsPostSoapRow[] mDataRows;

    public NewsPostSoapList() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }


    public NewsPostSoapRow[] getDataRows() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setDataRows(NewsPostSoapRow[] dataRows) {
        throw new Error("Unresolved compilation problem: \n");
    }


//// Static methods ////


    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}

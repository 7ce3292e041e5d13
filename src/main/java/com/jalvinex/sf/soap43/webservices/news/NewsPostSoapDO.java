/*
 * Declares the SOAP data object for a news post as a subclass of ItemSoapDO. It adds one private
 * String body with a getter and setter. A static registerTypeMappings method takes an Apache Axis
 * Call and so works on a call object, not on an instance.
 */
package com.jalvinex.sf.soap43.webservices.news;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;

/**
 * Data Object class for News Post.
 *
 */
public class NewsPostSoapDO extends ItemSoapDO {

    /**
     * This is the only field the class declares; every other field comes from ItemSoapDO.
     */
    private String body;


    public NewsPostSoapDO() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO cannot be resolved to a type\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n\tItemSoapDO cannot be resolved\n");
    }


    public String getBody() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setBody(String body) {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }


    /**
     * Being static, this can be invoked on a Call before any NewsPostSoapDO exists.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tItemSoapDO cannot be resolved\n");
    }
}

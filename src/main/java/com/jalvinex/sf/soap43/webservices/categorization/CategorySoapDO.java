/*
 * Represents a category for SOAP transfer as a subtype of FolderSoapDO, with a static
 * registerTypeMappings method that takes an Apache Axis client Call.
 */
package com.jalvinex.sf.soap43.webservices.categorization;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

public class CategorySoapDO extends FolderSoapDO {

    public CategorySoapDO() {
        throw new Error("Unresolved compilation problems: \n"
                + "\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
                + "\tThe import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved\n"
                + "\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n"
                + "\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n"
                + "\tcom.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved to a type\n"
                + "\tSfQName cannot be resolved\n"
                + "\tFolderSoapDO cannot be resolved\n");
       
    }

    /**
     * Static and parameterized by an org.apache.axis.client.Call, so it is applied to a client
     * call object rather than to a CategorySoapDO instance.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problems: \n"
                + "\tSfQName cannot be resolved\n"
                + "\tFolderSoapDO cannot be resolved\n");
    }

}

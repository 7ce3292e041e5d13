/*
 * SOAP list of category rows built on FolderSoapList. It holds its rows in a CategorySoapRow array
 * exposed through a bean getter and setter, and registers its Axis bean mapping under the name
 * CategorySoapList, together with the parent list's mappings.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.types.SoapConstants;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class CategorySoapList extends FolderSoapList {
    /**
     * Read and written only through getDataRows and setDataRows, which the bean serializer treats
     * as the dataRows property; null until set.
     */
    CategorySoapRow[] mDataRows;
    
    public CategorySoapList() {
        super();
    }
    
    public CategorySoapRow[] getDataRows() {
        return mDataRows;
    }
    
    /**
     * Stores the given array itself, not a copy, so later changes to that array by the caller show
     * through.
     */
    public void setDataRows(CategorySoapRow[] rows) {
        mDataRows = rows;
    }
    
    public static void registerTypeMappings(Call call) {
        SfQName qName = null;
        qName = new SfQName(SoapConstants.NAMESPACE_URI, "CategorySoapList");
        call.registerTypeMapping(CategorySoapList.class, qName,
            new BeanSerializerFactory(CategorySoapList.class, qName),
            new BeanDeserializerFactory(CategorySoapList.class, qName));

        // The parent list's mappings are registered after this class's own.
        FolderSoapList.registerTypeMappings(call);
    }

}

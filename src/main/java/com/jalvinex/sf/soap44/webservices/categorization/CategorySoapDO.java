/*
 * SOAP data object for a category that adds nothing to FolderSoapDO. Its static
 * registerTypeMappings tells an Axis Call to serialize and deserialize it as a bean under the name
 * CategorySoapDO in the service namespace, then registers FolderSoapDO's mappings as well.
 */
package com.jalvinex.sf.soap44.webservices.categorization;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.types.SoapConstants;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class CategorySoapDO extends FolderSoapDO {
	
	/**
	 * A public no-argument constructor lets the Axis bean deserializer create instances.
	 */
	public CategorySoapDO() {
	}
		
	public static void registerTypeMappings(Call call)
	{			
        SfQName qName = null;
        qName = new SfQName(SoapConstants.NAMESPACE_URI,"CategorySoapDO");
        call.registerTypeMapping(CategorySoapDO.class,qName, 
				  new BeanSerializerFactory(CategorySoapDO.class, qName),
				  new BeanDeserializerFactory(CategorySoapDO.class, qName));
				  
		FolderSoapDO.registerTypeMappings(call);
	}
}

package com.jalvinex.sf.soap43.types;

import java.text.SimpleDateFormat;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A name/value pair sent over SOAP as a bean.
 */
public class SoapFilter {
    /**
     * Pattern with millisecond precision and a numeric zone offset such as -0800. A single
     * instance is shared by all users of this constant.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
    
	private String mName;
	private String mValue;
	
	/**
	 * Getter for name.
	 * @return Returns the name.
	 */
	public String getName() {
		return mName;
	}
	/**
	 * Setter for name.
	 * @param pName The name to set.
	 */
	public void setName(String pName) {
		mName = pName;
	}
	/**
	 * Getter for value.
	 * @return Returns the value.
	 */
	public String getValue() {
		return mValue;
	}
	/**
	 * Setter for value.
	 * @param pValue The value to set.
	 */
	public void setValue(String pValue) {
		mValue = pValue;
	}
	/**
	 * register the type mapping of SoapFilter to QName
	 * for complex types.
	 *
	 * @param pCall axis service call
	 */
	public static void registerTypeMappings(Call pCall) {
		Class myClass = SoapFilter.class;
		QName qn = SfQName.getQName(myClass);
		// The Axis bean factories map the class through its getters and setters under the QName
		// built from the simple class name.
		pCall.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
	}
	
	/**
	 * Overridden equals
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object pObject) {
		if (this == pObject) {
			return true;
		}
	
		if (!(pObject instanceof SoapFilter)) {
			return false;
		}
		
		SoapFilter soapFilter = (SoapFilter)pObject;
		// Comparison tolerates nulls: two nulls are equal, while null against non-null is not.
		if (mName == null) {
			if (soapFilter.getName() != null) {
				return false;
			}
		} else if (!mName.equals(soapFilter.getName())) {
			return false;
		}
		if (mValue == null) {
			if (soapFilter.getValue() != null) {
				return false;
			}
		} else if (!mValue.equals(soapFilter.getValue())) {
			return false;
		}
		return true;
	}
	
	/**
	 * Overridden hashCode
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int result = 17;
		result = 31 * result + (mName == null ? 0 : mName.hashCode());
		result = 31 * result + (mValue == null ? 0 : mValue.hashCode());
		return result;
	}
}

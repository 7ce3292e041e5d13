package com.jalvinex.sf.soap43.types;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A bean carrying two parallel arrays, where names[i] is paired with values[i].
 */
public class SoapNamedValues {

	private String[] mNames;
	private String[] mValues;
	
	/**
	 * Getter for names.
	 * @return Returns the names.
	 */
	public String[] getNames() {
		return mNames;
	}
	/**
	 * Setter for names.
	 * @param pNames The names to set.
	 */
	public void setNames(String[] pNames) {
		mNames = pNames;
	}
	/**
	 * Getter for values.
	 * @return Returns the values.
	 */
	public String[] getValues() {
		return mValues;
	}
	/**
	 * Setter for values.
	 * @param pValues The values to set.
	 */
	public void setValues(String[] pValues) {
		mValues = pValues;
	}
	
	/**
	 * register the type mapping of SoapNamedValues to QName
	 * for complex types.
	 *
	 * @param pCall axis service call
	 */
	public static void registerTypeMappings(Call pCall) {
		Class myClass = SoapNamedValues.class;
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
	
		if (!(pObject instanceof SoapNamedValues)) {
			return false;
		}
		
		SoapNamedValues soapNamedValues = (SoapNamedValues)pObject;
		// The arrays are compared element by element, and arrays that are null on both sides count
		// as equal.
		if (!Arrays.equals(mNames, soapNamedValues.mNames)) {
			return false;
		}
		if (!Arrays.equals(mValues, soapNamedValues.mValues)) {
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
		return 31 * Arrays.hashCode(mNames) + Arrays.hashCode(mValues);
	}
}

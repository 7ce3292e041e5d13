/*
 * Holds a name and a value as a JavaBean so Apache Axis can send it in SOAP calls.
 * registerTypeMappings binds the class to the QName that SfQName.getQName gives it, using Axis
 * bean serializer and deserializer factories, and must run on a Call before such objects pass
 * through it. Equality compares name and value, with two nulls counted as equal.
 */
package com.galroto.ce.soap50.types;

import java.text.SimpleDateFormat;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A name/value SOAP filter
 */
public class SoapFilter {
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
	private String mName;
	private String mValue;
	
	/**
	 * No-argument constructor for the Axis bean deserializer, which then fills the fields through
	 * the setters.
	 */
	public SoapFilter() {
	}
	
	public SoapFilter(String name, String value) {
		mName = name;
		mValue = value;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}

	public static void registerTypeMappings(Call call) {
		Class myClass = SoapFilter.class;
		QName qn = SfQName.getQName(myClass);
		call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));

	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SoapFilter)) {
			return false;
		}
		SoapFilter soapFilter = (SoapFilter) o;
		if (mName == null) {
			if (soapFilter.getName() != null) {
				return false;
			}
		}
		else {
			if (! mName.equals(soapFilter.getName())) {
				return false;
			}
		}
		if (mValue == null) {
			if (soapFilter.getValue() != null) {
				return false;
			}
		}
		else {
			if (! mValue.equals(soapFilter.getValue())) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		// Sums the two hashes, counting null as 0, so equal filters hash alike; swapping name and
		// value gives the same hash.
		return (mName == null ? 0 : mName.hashCode()) + (mValue == null ? 0 : mValue.hashCode());
	}
	
}

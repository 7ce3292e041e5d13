/*
 * Holds a field name and a sort direction as a JavaBean for Axis SOAP calls, registered on a Call
 * through registerTypeMappings under the QName from SfQName. Two keys are equal when their names
 * match (nulls included) and their directions agree.
 */
package com.galroto.ce.soap50.types;

import java.text.SimpleDateFormat;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A SOAP sort key: a field name and a sort direction
 */
public class SoapSortKey {
	/**
	 * No-argument constructor for the Axis bean deserializer, which then sets name and direction
	 * through the setters.
	 */
	public SoapSortKey() {
	}

	public SoapSortKey(String name, boolean ascending) {
        mName = name;
        mAscending = ascending;
	}

	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
	private String mName;
	private boolean mAscending;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public boolean isAscending() {
		return mAscending;
	}

	public void setAscending(boolean ascending) {
		mAscending = ascending;
	}

	public static void registerTypeMappings(Call call) {
		Class myClass = SoapSortKey.class;
		QName qn = SfQName.getQName(myClass);
		call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));

	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof SoapSortKey)) {
			return false;
		}
		SoapSortKey soapFilter = (SoapSortKey) o;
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
		if (mAscending != soapFilter.isAscending()) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		// Only the name is hashed, so keys that differ just in direction share a hash while
		// staying unequal, which keeps hashCode consistent with equals.
		return mName == null ? 0 : mName.hashCode();
	}
	
}

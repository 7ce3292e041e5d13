/*
 * A bean holding a commit validity flag and a message, mapped for Apache Axis SOAP calls.
 */
package com.jalvinex.sf.server.common.pluggable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class IntegratedAppPreCommitResponse {

	/**
	 * False until setValidCommit(true) is called, so an unset response reads as not valid.
	 */
	private boolean mValidCommit;
	private String mCommitValidityMessage; 
	
	public boolean isValidCommit() {
		return mValidCommit;
	}
	public void setValidCommit(boolean validCommit) {
		this.mValidCommit = validCommit;
	}
	public String getCommitValidityMessage() {
		return mCommitValidityMessage;
	}
	public void setCommitValidityMessage(String commitValidityMessage) {
		this.mCommitValidityMessage = commitValidityMessage;
	}
	/**
	 * Binds this class to bean factories under namespace qDtldPreCommitResponse; it reads no
	 * fields but still needs an instance to call.
	 */
	public void registerTypeMappings(Call inCall)
	{
		Class myClass = IntegratedAppPreCommitResponse.class;
		QName qn = new QName( "qDtldPreCommitResponse", IntegratedAppPreCommitResponse.class.getName());
		inCall.registerTypeMapping(myClass, qn,
				new BeanSerializerFactory(myClass, qn),
				new BeanDeserializerFactory(myClass, qn));

	 
	}
}

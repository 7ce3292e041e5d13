package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Class for marshaling TopicSoapDO objects - which are Folder-derived,
 * Forum-specific SoapDO classes.
 * 
 */
public class TopicSoapDOMarshaler extends FolderSoapDOMarshaler
{
	/**
	 * Static instance.
	 */
	private static SoapMarshaler smInstance = new TopicSoapDOMarshaler();

	/**
	 * Private ctor to ensure singleton status.
	 */
	private TopicSoapDOMarshaler()
	{
	}

	/**
	 * Get the singleton instance.
	 * 
	 * @return the singleton instance.
	 */
	public static SoapMarshaler getInstance()
	{
		// Created once when the class loads; every caller shares this one instance.
		return smInstance;
	}

	/**
	 * Marshal a TopicSoapDO into a TopicSoapDO data object.
	 * 
	 * @param soapObject
	 *            the TopicSoapDO instance.
	 * @return the TopicSoapDO instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException
	{
		// create a new data object
		TopicSoapDO soapDO = (TopicSoapDO) soapObject;
		// Both sides are TopicSoapDO. The copy is a new instance, so the input object is left
		// untouched.
		TopicSoapDO rmiDO = new TopicSoapDO();

		// marshal into data object class
		protectedSoapToRmi(soapDO, rmiDO);

		return rmiDO;
	}

	/**
	 * Marshal a TopicSoapDO into a TopicSoapDO data object.
	 * 
	 * @param soapObject
	 *            the TopicSoapDO instance.
	 * @param rmiObject
	 *            the TopicSoapDO instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	@Override
	protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// marshal properties of ancestor object
		super.protectedSoapToRmi(soapObject, rmiObject);

		// These casts run after the superclass copy, so a wrong type fails only once the Folder
		// properties have been handled.
		TopicSoapDO soapDO = (TopicSoapDO) soapObject;
		TopicSoapDO rmiDO = (TopicSoapDO) rmiObject;

		// viewCount is the only field added over the Folder properties. A new field needs a line
		// here and in protectedRmiToSoap.
		rmiDO.setViewCount(soapDO.getViewCount());
	}

	/**
	 * Marshal a TopicSoapDO into a TopicSoapDO.
	 * 
	 * @param rmiObject
	 *            the TopicSoapDO instance.
	 * @return the TopicSoapDO instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
	{
		// protectedRmiToSoap takes the SOAP target first and the source second.
		TopicSoapDO soapDO = new TopicSoapDO();

		// marshal into soap object class
		protectedRmiToSoap(soapDO, rmiObject);

		return soapDO;
	}

	/**
	 * Marshal a TopicSoapDO into a TopicSoapDO.
	 * 
	 * @param soapObject
	 *            the TopicSoapDO instance.
	 * @param rmiObject
	 *            the TopicSoapDO instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	@Override
	protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// marshal properties of ancestor object
		super.protectedRmiToSoap(soapObject, rmiObject);

		TopicSoapDO soapDO = (TopicSoapDO) soapObject;
		TopicSoapDO rmiDO = (TopicSoapDO) rmiObject;

		// Mirrors the viewCount copy in protectedSoapToRmi.
		soapDO.setViewCount(rmiDO.getViewCount());
	}
}

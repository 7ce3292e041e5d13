package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Class for marshaling TopicSoapRow objects - which are Folder-derived,
 * Forum-specific, non-SoapDO classes.
 * 
 */
public class TopicSoapRowMarshaler extends FolderSoapRowMarshaler
{
	/**
	 * Static instance.
	 */
	private static SoapMarshaler smInstance = new TopicSoapRowMarshaler();

	/**
	 * Private ctor to ensure singleton status.
	 */
	private TopicSoapRowMarshaler()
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
	 * Marshal a TopicSoapRow into a TopicSoapRow data object.
	 * 
	 * @param soapObject
	 *            the TopicSoapRow instance.
	 * @return the TopicSoapRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	@Override
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException
	{
		// create a new data row
		TopicSoapRow soapRow = (TopicSoapRow) soapObject;
		// A TopicSoapRow is created here so the result has the Topic type. The only copying is the
		// super call in protectedSoapToRmi.
		TopicSoapRow rmiRow = new TopicSoapRow();

		// marshal into data object class
		protectedSoapToRmi(soapRow, rmiRow);

		// TopicSoapListMarshaler also reaches this for every element of a list.
		return rmiRow;
	}

	/**
	 * Marshal a TopicSoapRow into a TopicSoapRow data object.
	 * 
	 * @param soapObject
	 *            the TopicSoapRow instance.
	 * @param rmiObject
	 *            the TopicSoapRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	@Override
	protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// marshal properties of ancestor object
		super.protectedSoapToRmi(soapObject, rmiObject);
	}

	/**
	 * Marshal a TopicSoapRow into a TopicSoapRow.
	 * 
	 * @param rmiObject
	 *            the TopicSoapRow instance.
	 * @return the TopicSoapRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	@Override
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
	{
		// The target comes first in protectedRmiToSoap. This class adds no fields, so its
		// overrides only delegate to the parent.
		TopicSoapRow soapRow = new TopicSoapRow();

		// marshal into soap object class
		protectedRmiToSoap(soapRow, rmiObject);

		// The returned object is always a new TopicSoapRow.
		return soapRow;
	}

	/**
	 * Marshal a TopicSoapRow into a TopicSoapRow.
	 * 
	 * @param soapObject
	 *            the TopicSoapRow instance.
	 * @param rmiObject
	 *            the TopicSoapRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	@Override
	protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// marshal properties of ancestor object
		super.protectedRmiToSoap(soapObject, rmiObject);
	}
}

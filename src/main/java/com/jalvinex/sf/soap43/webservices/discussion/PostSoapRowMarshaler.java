package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.discussion.PostRow;

/**
 * Class for marshaling PostSoapRow objects - which are regular, simple SoapDO
 * classes - between <code>PostSoapRow</code> instances (the SOAP-friendly
 * representation) and <code>PostRow</code> instances (the SourceForge data
 * objects).
 * 
 */
public class PostSoapRowMarshaler extends AbstractSoapMarshaler
{
	/**
	 * Static instance.
	 */
	private static SoapMarshaler smInstance = new PostSoapRowMarshaler();

	/**
	 * Private ctor to ensure singleton status.
	 */
	private PostSoapRowMarshaler()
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
	 * Marshal a PostSoapRow into a PostRow data object.
	 * 
	 * @param soapObject
	 *            the PostSoapRow instance.
	 * @return the PostRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException
	{
		// create a new data row
		PostSoapRow soapRow = (PostSoapRow) soapObject;
		// A fresh PostRow is built on each call, so the input is never written to. A null input
		// fails with NullPointerException as soon as its getters are read.
		PostRow rmiRow = new PostRow();

		// marshal into data object class
		protectedSoapToRmi(soapRow, rmiRow);

		return rmiRow;
	}

	/**
	 * Marshal a PostSoapRow into a PostRow data object.
	 * 
	 * @param soapObject
	 *            the PostSoapRow instance.
	 * @param rmiObject
	 *            the PostRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		PostSoapRow soapRow = (PostSoapRow) soapObject;
		PostRow rmiRow = (PostRow) rmiObject;

		// Only these four properties are copied, and the same four go back in protectedRmiToSoap.
		// A property added to the rows needs a line in both methods.
		rmiRow.setTitle(soapRow.getTitle());

		rmiRow.setContent(soapRow.getContent());

		rmiRow.setCreatedByUserName(soapRow.getCreatedByUserName());
		rmiRow.setCreatedDate(soapRow.getCreatedDate());

	}


	/**
	 * Marshal a PostRow into a PostSoapRow.
	 * 
	 * @param rmiObject
	 *            the PostRow instance.
	 * @return the PostSoapRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
	{
		// protectedRmiToSoap still takes the SOAP target first and the data source second, the
		// same order as protectedSoapToRmi.
		PostSoapRow soapRow = new PostSoapRow();

		// marshal into soap object class
		protectedRmiToSoap(soapRow, rmiObject);

		return soapRow;
	}

	/**
	 * Marshal a PostRow into a PostSoapRow.
	 * 
	 * @param soapObject
	 *            the PostSoapRow instance.
	 * @param rmiObject
	 *            the PostRow instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		// A wrong type in either position fails here with ClassCastException, before anything is
		// copied.
		PostSoapRow soapRow = (PostSoapRow) soapObject;
		PostRow rmiRow = (PostRow) rmiObject;

		soapRow.setTitle(rmiRow.getTitle());

		soapRow.setContent(rmiRow.getContent());

		soapRow.setCreatedByUserName(rmiRow.getCreatedByUserName());

		soapRow.setCreatedDate(rmiRow.getCreatedDate());

	}
}

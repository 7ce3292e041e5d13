package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * Class for marshaling TopicSoapList objects, converting each contained
 * TopicSoapRow with the row marshaler.
 * 
 */
public class TopicSoapListMarshaler extends AbstractSoapMarshaler
{
	/**
	 * Static instance.
	 */
	private static SoapMarshaler smInstance = new TopicSoapListMarshaler();

	/**
	 * Private ctor to ensure singleton status.
	 */
	private TopicSoapListMarshaler()
	{
	}

	/**
	 * Get the singleton instance.
	 * 
	 * @return the singleton instance.
	 */
	public static SoapMarshaler getInstance()
	{
		return smInstance;
	}

	/**
	 * Marshal a TopicSoapList into a TopicSoapList data object.
	 * 
	 * @param soapObject
	 *            the TopicSoapList instance.
	 * @return the TopicSoapList instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	public Object soapToRmi(Object soapObject) throws SoapMarshalingException
	{
		// create a new data list
		TopicSoapList soapList = (TopicSoapList) soapObject;
		// Builds a new list rather than filling the input one.
		TopicSoapList rmiList = new TopicSoapList();

		// marshal into data object class
		protectedSoapToRmi(soapList, rmiList);

		return rmiList;
	}

	/**
	 * Marshal a TopicSoapList into a TopicSoapList data object.
	 * 
	 * @param soapObject
	 *            the TopicSoapList instance.
	 * @param rmiObject
	 *            the TopicSoapList instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		TopicSoapList soapList = (TopicSoapList) soapObject;
		TopicSoapList rmiList = (TopicSoapList) rmiObject;

		// add the optional data rows if present
		TopicSoapRow[] dataRows = soapList.getDataRows();

		// A null array is left unset, so null stays null. An empty array yields an empty array.
		if (dataRows != null)
		{
			TopicSoapRow[] rmiRows = new TopicSoapRow[dataRows.length];
			// Each element is converted by the row marshaler, giving new row objects at matching
			// indexes.
			SoapMarshaler rowMarshaler = TopicSoapRowMarshaler.getInstance();

			for (int i = 0; i < dataRows.length; i++)
			{
				// An exception from any row ends the loop before setDataRows, so a newly built
				// target list keeps no rows.
				rmiRows[i] = (TopicSoapRow) rowMarshaler.soapToRmi(dataRows[i]);
			}

			rmiList.setDataRows(rmiRows);
		}
	}

	/**
	 * Marshal a TopicSoapList into a TopicSoapList.
	 * 
	 * @param rmiObject
	 *            the TopicSoapList instance.
	 * @return the TopicSoapList instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
	{
		// Here too the SOAP target is passed first and the source list second.
		TopicSoapList soapList = new TopicSoapList();

		// marshal into soap object class
		protectedRmiToSoap(soapList, rmiObject);

		return soapList;
	}

	/**
	 * Marshal a TopicSoapList into a TopicSoapList.
	 * 
	 * @param soapObject
	 *            the TopicSoapList instance.
	 * @param rmiObject
	 *            the TopicSoapList instance.
	 * @exception SoapMarshalingException
	 *                if an error occurs.
	 */
	protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
	{
		TopicSoapList soapList = (TopicSoapList) soapObject;
		TopicSoapList rmiList = (TopicSoapList) rmiObject;

		// add the optional data rows if present
		TopicSoapRow[] rmiRows = rmiList.getDataRows();

		// Same null and empty handling as protectedSoapToRmi.
		if (rmiRows != null)
		{
			TopicSoapRow[] soapRows = new TopicSoapRow[rmiRows.length];
			SoapMarshaler rowMarshaler = TopicSoapRowMarshaler.getInstance();

			for (int i = 0; i < rmiRows.length; i++)
			{
				// Rows go through rmiToSoap, the reverse of the loop in protectedSoapToRmi. Length
				// and order are kept.
				soapRows[i] = (TopicSoapRow) rowMarshaler.rmiToSoap(rmiRows[i]);
			}

			soapList.setDataRows(soapRows);
		}
	}
}

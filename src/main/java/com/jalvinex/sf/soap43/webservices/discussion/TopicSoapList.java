package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

/**
 * Class representing a list of TopicSoapRow objects.
 * 
 */
public class TopicSoapList extends FolderSoapList
{
	/**
	 * The topic rows.
	 */
	TopicSoapRow[] mDataRows;

	/**
	 * Get the data rows.
	 * 
	 * @return the data rows.
	 */
	public TopicSoapRow[] getDataRows()
	{
		// Returns the stored array itself, which may be null.
		return mDataRows;
	}

	/**
	 * Set the data rows.
	 * 
	 * @param rows
	 *            the data rows.
	 */
	public void setDataRows(TopicSoapRow[] rows)
	{
		// Keeps the given reference. Null means no rows, and the list marshaler preserves that
		// null.
		mDataRows = rows;
	}

	/**
	 * Register the type mappings.
	 * 
	 * @param call
	 *            the call.
	 */
	public static void registerTypeMappings(Call call)
	{
		FolderSoapList.registerTypeMappings(call);

		// Registered after the parent list's mappings.
		call.registerTypeMapping(TopicSoapList.class, new SfQName("webservices.sf.jalvinex.com/",
						"TopicSoapList"), TopicSoapListMarshaler.getInstance(), TopicSoapListMarshaler.getInstance());
	}
}

package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

/**
 * Class representing a single topic row. These rows correspond to the
 * elements in a TopicSoapList instance.
 * 
 */
public class TopicSoapRow extends FolderSoapRow
{
	/**
	 * Ctor.
	 */
	public TopicSoapRow()
	{
	}

	/**
	 * Register the type mappings.
	 * 
	 * @param call
	 *            the call.
	 */
	public static void registerTypeMappings(Call call)
	{
		// Only this row's QName is registered. FolderSoapRow's mappings are not registered by this
		// method.
		call.registerTypeMapping(TopicSoapRow.class, new SfQName("webservices.sf.jalvinex.com/",
						"TopicSoapRow"), TopicSoapRowMarshaler.getInstance(), TopicSoapRowMarshaler.getInstance());
	}
}

package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

/**
 * SOAP-friendly data object for a discussion topic - a Folder-derived,
 * Forum-specific SoapDO.
 * 
 */
public class TopicSoapDO extends FolderSoapDO
{
	/**
	 * Defaults to 0 until set.
	 */
	private int viewCount;

	public TopicSoapDO()
	{
		super();
	}

	public int getViewCount()
	{
		return viewCount;
	}

	public void setViewCount(int viewCount)
	{
		this.viewCount = viewCount;
	}
	
	/**
	 * Register the type mappings.
	 * 
	 * @param call
	 *            the call.
	 */
	public static void registerTypeMappings(Call call)
	{
		// register type mapping
		FolderSoapDO.registerTypeMappings(call);
		// The Folder mappings are registered first. One marshaler instance serves as both
		// serializer and deserializer for this QName.
		call.registerTypeMapping(TopicSoapDO.class, new SfQName("webservices.sf.jalvinex.com/",
						"TopicSoapDO"), TopicSoapDOMarshaler.getInstance(), TopicSoapDOMarshaler.getInstance());
	}

}

package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;

/**
 * Extends ItemSoapDO with a description, MIME type, file name and size.
 */
public class FrsFileSoapDO extends ItemSoapDO
{
    private String description;

    private String mimeType;

    private String filename;

    /**
     * size is a long, so values above 2147483647 (Integer.MAX_VALUE) still fit.
     */
    private long size;

    public FrsFileSoapDO()
	{
		if (true)
		    throw new Error("Unresolved compilation problems: \n"
			    + "	The import com.jalvinex.sf.soap43.marshaling cannot be resolved\n"
			    + "	The import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO cannot be resolved\n"
			    + "	The import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n"
			    + "	The import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n"
			    + "	com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO cannot be resolved to a type\n"
			    + "	SoapSafeString cannot be resolved\n" + "	SfQName cannot be resolved\n" + "	ItemSoapDO cannot be resolved\n");

	}

    public String getDescription()
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void setDescription(String description)
	{
		throw new Error("Unresolved compilation problem: \n" + "	SoapSafeString cannot be resolved\n");
	}

    public String getMimeType()
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void setMimeType(String mimeType)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public String getFilename()
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void setFilename(String filename)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public long getSize()
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    public void setSize(long size)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

    /**
     * Static and takes an Axis Call, so the mappings are attached to one Call object at a time.
     */
    public static void registerTypeMappings(Call call)
	{
		throw new Error("Unresolved compilation problems: \n" + "	SfQName cannot be resolved\n"
			+ "	ItemSoapDO cannot be resolved\n");
	}
}

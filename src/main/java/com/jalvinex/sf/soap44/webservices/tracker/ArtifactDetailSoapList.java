package com.jalvinex.sf.soap44.webservices.tracker;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * SOAP Artifact Detail list
 */
public class ArtifactDetailSoapList
{
    /**
     * Holds one page of detail rows. mFullListSize can be larger than the array's length.
     */
    ArtifactDetailSoapRow[] mDataRows;
    private int mFullListSize;

	public ArtifactDetailSoapList()
    {
        super();
        // Starts with an empty array and a count of 0, so an unfilled list serializes as empty,
        // not null.
        mDataRows = new ArtifactDetailSoapRow[0];
        mFullListSize = 0;
    }

    /**
     * @return ArtifactDetailSoapRow[] dataRows
     */
    public ArtifactDetailSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    /**
     * @param rows ArtifactDetailSoapRow[] to set
     */
    public void setDataRows(ArtifactDetailSoapRow[] rows)
    {
        mDataRows = rows;
    }

    /**
     * Utility method to be used by clients so that they can use
     * ArtifactDetailSoapRows on the client
     *
     * @param call Call
     */
    public static void registerTypeMappings(Call call)
    {
	    QName lSoapType;

        // Also registers the row type, so clients need only this one call.
        ArtifactDetailSoapRow.registerTypeMappings(call);

	    lSoapType = SfQName.ArtifactDetailSoapList.getQName();
        BeanSerializerFactory lFactory = new BeanSerializerFactory(
            ArtifactDetailSoapList.class, lSoapType);
        BeanDeserializerFactory lDeFactory = new BeanDeserializerFactory(
            ArtifactDetailSoapList.class, lSoapType);
	    call.registerTypeMapping(ArtifactDetailSoapList.class, lSoapType, lFactory, lDeFactory);
    }

    /**
     * Set the full list size
     *
     * @param fullListSize int
     */
    public void setFullListSize(int fullListSize) {
    	// Set separately from the rows. Nothing here keeps it equal to mDataRows.length.
    	mFullListSize = fullListSize;
    }

    /**
     * Get the full list size
     * @return int
     */
    public int getFullListSize() {
    	return mFullListSize;
    }
}

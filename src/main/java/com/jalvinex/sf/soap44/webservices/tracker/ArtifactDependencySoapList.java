package com.jalvinex.sf.soap44.webservices.tracker;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * SOAP wrapper that carries an array of dependency rows as a single bean.
 */
public class ArtifactDependencySoapList
{
    ArtifactDependencySoapRow[] mDataRows;
	
	/**
		Constructor that initializes the list with an empty array
	 */
	public ArtifactDependencySoapList()
    {
		super();
        // Starts as an empty array, so getDataRows returns a zero-length array, not null, until
        // rows are set.
        mDataRows = new ArtifactDependencySoapRow[0];
    }

    /**
     * @return ArtifactDependencySoapRow [] dataRows
     */
    public ArtifactDependencySoapRow [] getDataRows()
    {
        return mDataRows;
    }

    /**
     * @param rows ArtifactDependencySoapRow [] to set
     */
    public void setDataRows(ArtifactDependencySoapRow [] rows)
    {
        // The array is stored as given, and that includes null.
        mDataRows = rows;
    }

    /**
     * Utility method to be used by clients so that they can use
     * ArtifactDependencySoapRows on the client
     *
     * @param call Call
     */
    public static void registerTypeMappings(Call call)
    {
	    QName lSoapType;
	    
	    // Also registers the row type, so one call to this method covers both the list and its
	    // elements.
	    ArtifactDependencySoapRow.registerTypeMappings(call);
        
	    lSoapType = SfQName.getQName(ArtifactDependencySoapList.class);	    
        BeanSerializerFactory lFactory = new BeanSerializerFactory(
            ArtifactDependencySoapList.class, lSoapType);
        BeanDeserializerFactory lDeFactory = new BeanDeserializerFactory(
            ArtifactDependencySoapList.class, lSoapType);
	    call.registerTypeMapping(ArtifactDependencySoapList.class, 
            lSoapType, lFactory, lDeFactory);
    }		
}

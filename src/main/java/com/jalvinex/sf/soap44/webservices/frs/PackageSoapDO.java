package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Represents an SF package folder in SOAP encoding.
 */
public class PackageSoapDO extends FolderSoapDO
{
    /**
     * Create an instance of the PackageSoapDO class.
     */
    public PackageSoapDO()
    {
        // isPublished and downloaded start at false and 0 until they are set.
        super();
    }

    /**
     * @return Returns the isPublished.
     */
    public boolean getIsPublished()
    {
        // A boolean property with a get prefix still forms the bean property isPublished that Axis
        // serializes.
        return isPublished;
    }

    /**
     * @param isPublished The isPublished to set.
     */
    public void setIsPublished(boolean isPublished)
    {
        this.isPublished = isPublished;
    }

    /**
     * @return Returns the downloaded.
     */
    public int getDownloaded()
    {
        // downloaded holds the DO's download count, and the names differ on each side.
        return downloaded;
    }

    /**
     * @param downloaded The downloaded to set.
     */
    public void setDownloaded(int downloaded)
    {
        this.downloaded = downloaded;
    }

    /**
     * Registers all known type mappings for Axis.
     *
     * @param call The call instance to register the type mapping information on.
     */
    public static void registerTypeMappings(Call call)
    {
        // The parent FolderSoapDO mapping is registered first, so its inherited properties have a
        // mapping when PackageDo is added.
        FolderSoapDO.registerTypeMappings(call);

        // The QName must be the same in all three places, or serializing and deserializing will
        // disagree.
        call.registerTypeMapping(PackageSoapDO.class,
                new SfQName("http://schema.example/webservices/frs/package", "PackageDo"),
                new BeanSerializerFactory(PackageSoapDO.class, new QName("http://schema.example/webservices/frs/package", "PackageDo")),
                new BeanDeserializerFactory(PackageSoapDO.class, new QName("http://schema.example/webservices/frs/package", "PackageDo")));
    }

    /** the value of isPublished. */
    private boolean isPublished;

    /** the value of downloaded. */
    private int downloaded;
}

/*
 * Bean carrying an FRS file's description, MIME type, file name and size on top of the common
 * ItemSoapDO fields. Its getter and setter pairs are the properties that the Axis bean serializer
 * and deserializer, registered by registerTypeMappings, read and write on a Call.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;

/**
 * Data object for a FrsFileSoap object
 */
public class FrsFileSoapDO extends ItemSoapDO
{
    private String description;
    private String mimeType;
    private String filename;
    /**
     * A primitive long, so an object whose size was never set reports 0, not null.
     */
    private long size;


    /**
     * The public no-argument constructor lets the bean deserializer create an empty instance and
     * then fill it through the setters.
     */
    public FrsFileSoapDO()
    {
        super();
    }


    public String getDescription()
    {
        return description;
    }


    public void setDescription( String description )
    {
        this.description = description;
    }


    public String getMimeType()
    {
        return mimeType;
    }


    public void setMimeType( String mimeType )
    {
        this.mimeType = mimeType;
    }


    public String getFilename()
    {
        return filename;
    }


    public void setFilename( String filename )
    {
        this.filename = filename;
    }


    public long getSize()
    {
        return size;
    }


    public void setSize( long size )
    {
        this.size = size;
    }


    /**
     * Registers this class on the given Axis Call so that FrsFileSoapDO values can be written to
     * and read from SOAP messages.
     */
    public static void registerTypeMappings( Call call )
    {
        // The namespace and local name together form the XML type name this class is bound to;
        // both must match the name used in the messages.
        javax.xml.namespace.QName qname = new javax.xml.namespace.QName("http://frs.webservices.soap44.sf.example", "FrsFileSoapDO");
        // The same QName is used for both directions, so serialized and deserialized values share
        // one XML type.
        call.registerTypeMapping(FrsFileSoapDO.class, qname, new org.apache.axis.encoding.ser.BeanSerializerFactory(FrsFileSoapDO.class, qname), new org.apache.axis.encoding.ser.BeanDeserializerFactory(FrsFileSoapDO.class, qname));
    }
}

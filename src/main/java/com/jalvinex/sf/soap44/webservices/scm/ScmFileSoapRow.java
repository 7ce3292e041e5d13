/*
 * Plain data holder for one SCM file as it travels over SOAP: an id, file name, version, status,
 * reference file name and commit message, all strings. Each setter stores its argument unchanged.
 * A static method registers the Axis bean serializer and deserializer for the class on a Call.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

public class ScmFileSoapRow
{
    /**
     * ScmFileListToNamedValuesSoapMarshaler reads this value as the key for the row's entry in the
     * named-value map.
     */
    private String id;
    private String filename;
    private String version;
    private String status;
    private String refFilename;
    private String commitMessage;

    /**
     * The Axis bean factories use the public no-argument constructor and the get/set pairs to
     * create the object and fill its properties.
     */
    public ScmFileSoapRow()
    {
        // required by Soap
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getRefFilename()
    {
        return refFilename;
    }

    public void setRefFilename(String refFilename)
    {
        this.refFilename = refFilename;
    }

    public String getCommitMessage()
    {
        return commitMessage;
    }

    public void setCommitMessage(String commitMessage)
    {
        this.commitMessage = commitMessage;
    }

    /**
     * Registers this bean under the ScmFileSoapRow name. A Call needs this before it can map a row
     * on its own.
     */
    public static void registerTypeMappings(Call call)
    {
        Class beanClass = ScmFileSoapRow.class;
        Class serClass = BeanSerializerFactory.class;
        Class deserClass = BeanDeserializerFactory.class;

        QName scmFileSoapRow = SfQName.getQName(ScmFileSoapRow.class);
        call.registerTypeMapping(beanClass, scmFileSoapRow, serClass, deserClass);
    }

}

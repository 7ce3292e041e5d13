/*
 * Plain data holder for one association as it travels over SOAP. It holds origin and target ids
 * with their versions and titles, a description, the creator's user name and full name, and a
 * creation date. The Axis bean factories use the public no-argument constructor and the get/set
 * pairs to build and fill it, and a static method registers those factories on a Call.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

public class AssociationSoapRow
{
    private String originId;
    /**
     * Primitive int, so a version that is never set reads as 0, not null; the same holds for
     * targetVersion.
     */
    private int originVersion;
    private String targetId;
    private int targetVersion;
    private String description;
    private String originTitle;
    private String targetTitle;
    private String createdBy;
    private String creatorFullName;
    private Date dateCreated;

    public AssociationSoapRow()
    {
        // required by Soap
    }

    public String getOriginId()
    {
        return originId;
    }

    public void setOriginId(String originId)
    {
        this.originId = originId;
    }

    public int getOriginVersion()
    {
        return originVersion;
    }

    public void setOriginVersion(int originVersion)
    {
        this.originVersion = originVersion;
    }

    public String getTargetId()
    {
        return targetId;
    }

    public void setTargetId(String targetId)
    {
        this.targetId = targetId;
    }

    public int getTargetVersion()
    {
        return targetVersion;
    }

    public void setTargetVersion(int targetVersion)
    {
        this.targetVersion = targetVersion;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        // The description, origin title and target title setters store what
        // SoapSafeString.restoreUnsafeAscii returns, not the argument itself, so the getter may
        // not return exactly what was set. This applies both when Axis fills the bean from a
        // message and when AssociationSoapRowMarshaler fills it from an Association. The other
        // string setters store their argument unchanged.
        this.description = SoapSafeString.restoreUnsafeAscii(description);
    }

    public String getOriginTitle()
    {
        return originTitle;
    }

    public void setOriginTitle(String originTitle)
    {
        this.originTitle = SoapSafeString.restoreUnsafeAscii(originTitle);
    }

    public String getTargetTitle()
    {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle)
    {
        this.targetTitle = SoapSafeString.restoreUnsafeAscii(targetTitle);
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public String getCreatorFullName()
    {
        return creatorFullName;
    }

    public void setCreatorFullName(String creatorFullName)
    {
        this.creatorFullName = creatorFullName;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public static void registerTypeMappings(Call call)
    {
        Class beanClass = AssociationSoapRow.class;
        Class serClass = BeanSerializerFactory.class;
        Class deserClass = BeanDeserializerFactory.class;

        // Names the bean associationSoapRow, the same element name AssociationSoapList gives its
        // array serializer factory for dataRows.
        QName associationSoapRow = SfQName.create("", "associationSoapRow");

        call.registerTypeMapping(beanClass, associationSoapRow, serClass, deserClass);
    }

}

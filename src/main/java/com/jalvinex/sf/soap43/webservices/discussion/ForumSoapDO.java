/*
 * Forum data object for SOAP: a FolderSoapDO with a list name and a list-enabled flag, exposed as
 * bean properties. registerTypeMappings registers this class as a bean under the name ForumSoapDO
 * and then registers the parent type, so one call covers both.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Forum SOAP data object
 *
 */
public class ForumSoapDO extends FolderSoapDO
{
    private String listName;
    private boolean listEnabled;

    public ForumSoapDO()
    {
    }

    public String getListName()
    {
        return listName;
    }

    public void setListName(String listName)
    {
        this.listName = listName;
    }

    /**
     * The boolean property uses a get prefix rather than is; bean introspection pairs it with
     * setListEnabled as the property listEnabled.
     */
    public boolean getListEnabled()
    {
        return listEnabled;
    }

    public void setListEnabled(boolean listEnabled)
    {
        this.listEnabled = listEnabled;
    }

    public static void registerTypeMappings(Call call)
    {
        final SfQName typeQName = new SfQName("ForumSoapDO");
        call.registerTypeMapping(ForumSoapDO.class,
            typeQName,
            BeanSerializerFactory.class,
            BeanDeserializerFactory.class);

        FolderSoapDO.registerTypeMappings(call);
    }
}

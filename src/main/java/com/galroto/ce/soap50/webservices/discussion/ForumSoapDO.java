/*
 * Holds a forum as exchanged over SOAP. It adds list name, list-enabled flag, forum type, prefix,
 * footer, private flag and reply-to address to the folder data inherited from FolderSoapDO, each
 * exposed as a get/set pair for Axis bean serialization.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class ForumSoapDO
        extends FolderSoapDO
{
    private String mListName;

    /**
     * Unset boolean fields stay false. A forum built with the no-argument constructor is therefore
     * list-disabled and not private until the setters are called.
     */
    private boolean mListEnabled;

    private String mForumType;

    private String mPrefix;

    private String mFooter;

    private boolean mPrivateForum;

    private String mReplyTo;

    /**
     * Bean serialization needs a public no-argument constructor to create an instance before
     * filling in the fields.
     */
    public ForumSoapDO()
    {
    }

    public String getListName()
    {
        return mListName;
    }

    public void setListName( String listName )
    {
        mListName = listName;
    }

    public boolean getListEnabled()
    {
        return mListEnabled;
    }

    public void setListEnabled( boolean listEnabled )
    {
        mListEnabled = listEnabled;
    }

    public String getForumType()
    {
        return mForumType;
    }

    public void setForumType( String forumType )
    {
        mForumType = forumType;
    }

    public String getPrefix()
    {
        return mPrefix;
    }

    public void setPrefix( String prefix )
    {
        mPrefix = prefix;
    }

    public String getFooter()
    {
        return mFooter;
    }

    public void setFooter( String footer )
    {
        mFooter = footer;
    }

    public boolean getPrivateForum()
    {
        return mPrivateForum;
    }

    public void setPrivateForum( boolean privateForum )
    {
        mPrivateForum = privateForum;
    }

    public String getReplyTo()
    {
        return mReplyTo;
    }

    public void setReplyTo( String replyTo )
    {
        mReplyTo = replyTo;
    }

    /**
     * Registers this class with the Call under the QName from SfQName, using Axis bean serializer
     * and deserializer factories. It then asks FolderSoapDO to register its own mappings, so the
     * inherited type is also known on the same Call.
     */
    public static void registerTypeMappings( Call call )
    {
        Class myClass = ForumSoapDO.class;
        QName qn = SfQName.getQName( myClass );
        call.registerTypeMapping( myClass, qn,
                                  new BeanSerializerFactory( myClass, qn ),
                                  new BeanDeserializerFactory( myClass, qn ) );
        FolderSoapDO.registerTypeMappings( call );
    }
}

/*
 * Defines a closed set of document types, each pairing a name, a MIME type and file extensions;
 * each constructed instance registers itself so it can be looked up by name or MIME type.
 */
package com.jalvinex.sf.server.services.filestorage;

import java.util.HashMap;
import java.util.Map;

public class DocumentMimeType
{

    private String mName;
    private String[] mExtension;
    private String mMimeType;
    /**
     * These maps must stay declared above every constant, because static fields initialize in
     * textual order and the constructor would otherwise put into null maps.
     */
    private static Map smMapByName = new HashMap();
    private static Map smMapByMimeType = new HashMap();


    private DocumentMimeType(String aName, String aMimeType, String[] aExtension)
    {
        mName = aName;
        mExtension = aExtension;
        mMimeType = aMimeType;
        // A later type with the same name or MIME type replaces the earlier map entry.
        smMapByName.put(mName, this);
        smMapByMimeType.put(mMimeType, this);
    }


    public static DocumentMimeType findByName(String aName)
    {
        return (DocumentMimeType)smMapByName.get(aName);
    }


    public static DocumentMimeType findByMimeType(String aMimeType)
    {
        return (DocumentMimeType)smMapByMimeType.get(aMimeType);
    }


    public String getName()
    {
        return mName;
    }


    public String[] getExtension()
    {
        return mExtension;
    }


    public String getMimeType()
    {
        return mMimeType;
    }


    public static final DocumentMimeType TEXT =
        new DocumentMimeType("text", "text/plain", new String[]{".txt"});

}

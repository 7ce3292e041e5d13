/*
 * Identifies an email sender by display name and address, reporting the email transport.
 */
package com.jalvinex.sf.server.services.messaging;

public class EmailSource
    implements MessageSource
{
    static final long serialVersionUID = 3405103860171972118L;

    private String mName;
    private String mAddress;


    public EmailSource(String aName, String aAddress)
    {
        mName = aName;
        mAddress = aAddress;
    }


    public String getTransportMethod()
    {
        return "EmailTransport";
    }


    /**
     * Gives the same text as toString, with the name always included even when null.
     */
    public String describeSource()
    {
        return mName + " <" + mAddress + ">";
    }


    public String getName()
    {
        return mName;
    }


    public String getAddress()
    {
        return mAddress;
    }


    public String toString()
    {
        return mName + " <" + mAddress + ">";
    }
}

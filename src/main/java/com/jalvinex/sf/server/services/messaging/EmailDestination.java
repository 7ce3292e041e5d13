/*
 * Addresses a message to one email recipient, given either directly as a name and address or read
 * from a user's stored email and full name; its string forms give the bare address or a display
 * header.
 */
package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.user.service.RestrictedUserService;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.types.UserSessionKey;

public class EmailDestination
    implements MessageDestination
{
    private String mName;
    private String mAddress;


    public EmailDestination(String aName, String aAddress)
    {
        mName = aName;
        mAddress = aAddress;
    }


    public EmailDestination(String username)
        throws InvalidUsernameException
    {
        RestrictedUserService service = ServiceUtilRestrictedIF.getUserService();
        // Any InvalidUsernameException from this lookup passes straight to the caller, leaving no
        // object built.
        User user = service.getUserPOJOUsingCache(username, new UserSessionKey[0]);
        mAddress = user.getEmail();
        mName = user.getFullName();
    }


    public String getTransportMethod()
    {
        return "EmailTransport";
    }


    public String stringValue()
    {
        return mAddress;
    }


    public String getAddress()
    {
        return mAddress;
    }


    public String getName()
    {
        return mName;
    }


    public String toString()
    {
        // With a null name only the bare address is returned; name N and address A give "N <A>".
        return (mName == null) ? mAddress : (mName + " <" + mAddress + ">");
    }
}

/*
 * Carries a title and body text plus a list of email body parts, passing null for the parent's two
 * remaining constructor arguments.
 */
package com.jalvinex.sf.server.services.messaging;

import com.jalvinex.sf.server.apps.sfmain.messaging.EmailBodyPart;

import java.util.List;

public class GenericMessage
    extends TextMessage
{
    private List<EmailBodyPart> mBodyParts;


    public GenericMessage(String aMessageTitle,
                          String aBodyText,
                          List<EmailBodyPart> aBodyParts)
    {
        super(aMessageTitle, aBodyText, null, null);
        mBodyParts = aBodyParts;
    }


    public List<EmailBodyPart> getBodyParts()
    {
        return mBodyParts;
    }
}

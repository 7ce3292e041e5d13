package com.jalvinex.sf.externalintegration.james;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import javax.mail.MessagingException;

import org.apache.mailet.Mail;
import org.apache.mailet.MailAddress;

/**
 * Matches the recipients whose local part starts with the pattern of getMatchString (in the mail
 * domain of the condition, where one is given) and whose object the sender may view.
 */
public abstract class AbstractRegexMailMatcher extends AllMailMatcher {

    private Pattern mPattern;

    /**
     * @return the pattern the local part of a matching address starts with
     */
    protected abstract String getMatchString();

    /**
     * Whether the sender may view the object the recipient's address names; yes unless a matcher
     * checks it.
     */
    protected boolean checkViewPermission(MailAddress fromAddress, MailAddress toAddress) {
        return true;
    }

    public Collection match(Mail mail) throws MessagingException {
        if (mPattern == null) {
            mPattern = Pattern.compile(getMatchString());
        }
        Collection<MailAddress> matching = new ArrayList<MailAddress>();
        for (Object recipient : super.match(mail)) {
            MailAddress to = (MailAddress) recipient;
            if (mPattern.matcher(to.getUser()).lookingAt() && mail.getSender() != null
                    && checkViewPermission(mail.getSender(), to)) {
                matching.add(to);
            }
        }
        return matching;
    }
}

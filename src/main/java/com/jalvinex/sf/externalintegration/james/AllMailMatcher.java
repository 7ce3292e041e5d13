/*
 * Picks which recipients of a mail a mailet handles: every recipient when there is no condition,
 * otherwise those whose host equals the condition, ignoring case. Subclasses narrow this list
 * further.
 */
package com.jalvinex.sf.externalintegration.james;

import java.util.ArrayList;
import java.util.Collection;

import javax.mail.MessagingException;

import org.apache.mailet.Mail;
import org.apache.mailet.MailAddress;
import org.apache.mailet.Matcher;
import org.apache.mailet.MatcherConfig;

/**
 * Matches every recipient, or, where the matcher has a condition (as in
 * match="SfMailMatcher=lists.example.com"), every recipient in that mail domain.
 */
public class AllMailMatcher implements Matcher {

    private MatcherConfig mConfig;

    public void init(MatcherConfig config) throws MessagingException {
        mConfig = config;
    }

    public MatcherConfig getMatcherConfig() {
        return mConfig;
    }

    public String getMatcherInfo() {
        return getClass().getSimpleName();
    }

    public void destroy() {
    }

    public Collection match(Mail mail) throws MessagingException {
        // Before init runs, mConfig is null, and every recipient matches, as with an empty
        // condition.
        String domain = mConfig == null ? null : mConfig.getCondition();
        Collection<MailAddress> matching = new ArrayList<MailAddress>();
        for (Object recipient : mail.getRecipients()) {
            MailAddress to = (MailAddress) recipient;
            if (domain == null || domain.length() == 0 || domain.equalsIgnoreCase(to.getHost())) {
                matching.add(to);
            }
        }
        return matching;
    }
}

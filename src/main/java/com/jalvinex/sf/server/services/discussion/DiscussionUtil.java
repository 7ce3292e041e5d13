package com.jalvinex.sf.server.services.discussion;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.mail.internet.InternetAddress;

/**
 * The mail names and addresses of forums: a forum's list is named
 * &lt;list name&gt;-&lt;project name&gt; (as DiscussionListener reads them) at the site's mail domain.
 */
public final class DiscussionUtil {

    private DiscussionUtil() {
    }

    /**
     * @return the name of the forum's list that is unique on the site
     */
    public static String getFullForumListName(ProjectPath projectPath, String listName) {
        return listName + "-" + projectPath.getProjectName();
    }

    /**
     * @return the mail address of the forum's list
     */
    public static String getFullForumListAddress(ProjectPath projectPath, String listName, String emailFqdn) {
        return getFullForumListName(projectPath, listName) + "@" + emailFqdn;
    }

    /**
     * @return the address that posts of the forum are mailed to: the list address, shown with the
     *         display name
     */
    public static String getFullForumPostAddress(ProjectPath projectPath, String listName, String displayName,
            String emailFqdn) {
        try {
            return new InternetAddress(getFullForumListAddress(projectPath, listName, emailFqdn), displayName)
                    .toString();
        } catch (UnsupportedEncodingException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * @return the part of a subscription's confirmation address (&lt;list&gt;-confirm-&lt;hash&gt;@...)
     *         that proves knowledge of the subscription: a digest of its creation time and the kind
     *         of subscriber, keyed with the site's shared secret
     */
    public static String getHashpartForConfirmEmail(Date subscriptionCreated, String subscriberKind) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SharedSecretUtil.getSharedSecret().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] digest = mac.doFinal((subscriptionCreated.getTime() + subscriberKind).getBytes(StandardCharsets.UTF_8));
            StringBuilder hash = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                hash.append(String.format("%02x", digest[i]));
            }
            return hash.toString();
        } catch (GeneralSecurityException e) {
            throw new SfSystemException(e);
        }
    }
}

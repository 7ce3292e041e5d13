package com.jalvinex.sf.server.services.messaging;

import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.integration.SoapMailListener;

import java.util.List;

/**
 * The SOAP service that tells the mail server about the senders of incoming mail.
 */
public class MessagingListener extends SoapMailListener {

    /**
     * Whether the address is the email address (or one of the alternate addresses) of a user.
     */
    public boolean isSfUser(String secret, String email) {
        checkSharedSecret(secret);
        List<User> users = NewServiceLookupUtil.getInstance().getNewUserService().listUsersByAnyEmail(email);
        return users != null && !users.isEmpty();
    }
}

package com.jalvinex.sf.externalintegration.james;

import java.rmi.RemoteException;

import javax.mail.MessagingException;
import javax.xml.rpc.ServiceException;

/**
 * This mailet is called for emails sent to addresses with a domain that matches
 * the first parameter of the mailet. Currently, if the from account is a valid TeamForge user account, then an error message is sent back to the email address with the name
 * of the bad recipient.
 */
public class IncomingAllMailet extends AbstractMailet {

  public String getMailetName() {
    return "IncomingAll";
  }

  /**
   * Bounces only when the sender is a known user; other senders get no reply at all.
   */
  protected void handleMail(MailDO mailDO, MessagingException mesEx) throws BounceException {
    Boolean isSfUser = Boolean.FALSE;
    try {
      // If this lookup throws, isSfUser stays FALSE, so the mail passes without a bounce.
      isSfUser = (Boolean) getMessagingListener().invoke("isSfUser", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail() });
    } catch (ServiceException e) {
      log("Error occured while trying to get userlist. :" + e.getMessage());

    } catch (RemoteException e) {
      log("Error occured while trying to get userlist. :" + e.getMessage());
    }

    if (isSfUser) {
      throw new BounceException(String.format("The TeamForge recipient %s could not be found.  For more information, please contact the TeamForge administrator.", mailDO.getToEmail()));
    }
  }
}

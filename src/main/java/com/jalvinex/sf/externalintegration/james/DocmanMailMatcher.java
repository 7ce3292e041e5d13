/*
 * Matches document review ids, the review type prefix followed by digits, and accepts a match only
 * when the docman service reports the sender may view the addressed review.
 */
package com.jalvinex.sf.externalintegration.james;

import com.jalvinex.sf.server.types.DocumentReviewType;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.mailet.MailAddress;

/**
 * A Matcher to match document ids
 */
public class DocmanMailMatcher extends AbstractRegexMailMatcher {
  @Override
  protected String getMatchString() {
    // Only the prefix is grouped here; the digits follow outside the group.
    return "(" + DocumentReviewType.getType().getPrefix() + ")[0-9]+";
  }

  @Override
  protected boolean checkViewPermission(MailAddress fromAddress, MailAddress toAddress) {
    boolean viewable = false;
    try {
      String fromAddressUsername = fromAddress.getUser().toLowerCase();
      String toAddressUsername = toAddress.getUser().toLowerCase();
      // Both local parts are lowercased; the sender is rebuilt with its original host, and only
      // the recipient's local part is passed on.
      viewable = (Boolean) IncomingDocmanMailet.getDocmanListener().invoke("isReviewViewable", new Object[] { IncomingDocmanMailet.getSoapSharedSecret(), fromAddressUsername + "@" + fromAddress.getHost(), toAddressUsername });
    } catch (ServiceException e) {
      // Service or remote failures deny viewing rather than propagate.
      return false;
    } catch (RemoteException e) {
      return false;
    }
    return viewable;
  }
}

package com.jalvinex.sf.externalintegration.james;

import com.jalvinex.sf.server.types.DocumentReviewType;

import java.rmi.RemoteException;

import javax.mail.MessagingException;
import javax.xml.rpc.ServiceException;

/**
 * This mailet is called for emails sent to addresses with a domain that matches
 * the first parameter of the mailet. It then converts the email sent to that
 * domain into a new message on a document review for the username.
 */
public class IncomingDocmanMailet extends AbstractMailet {

  public String getMailetName() {
    return "IncomingDocman";
  }

  /**
   * Mail whose local part does not start with the document review prefix is dropped without a
   * bounce.
   */
  protected void handleMail(MailDO mailDO, MessagingException msgEx) throws BounceException {
    String idString = mailDO.getToUser();
    if (idString.startsWith(DocumentReviewType.getType().getPrefix())) {
      processDocumentReviewEmail(mailDO);
    }
  }

  /**
   * Submit permission is checked before submitting. A refusal or any SOAP failure becomes a bounce
   * naming the review id.
   */
  private void processDocumentReviewEmail(MailDO mailDO) throws BounceException {
    try {
      Boolean result = (Boolean) getDocmanListener().invoke("isReviewSubmittable", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), mailDO.getToUser() });

      if (!result) {
        log(mailDO, "The id is not editable: " + mailDO.getToUser());
        throw new BounceException("You cannot add review comments to review: " + mailDO.getToUser());
      }
      // The content is sent raw, without the base64 encoding that discussion posts use.
      getDocmanListener().invoke("submitDocumentReviewByEmail", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), mailDO.getToUser(), mailDO.getContent(), mailDO.getAttachments() });
      log(mailDO, "submitted to review via email");

    } catch (ServiceException e) {
      throw new BounceException("Failed to submit to document review with id: " + mailDO.getToUser(), e);
    } catch (RemoteException e) {
      throw new BounceException("Failed to submit to document review with id: " + mailDO.getToUser(), e);
    }
  }

}

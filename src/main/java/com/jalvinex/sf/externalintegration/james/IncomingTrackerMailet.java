/*
 * Turns inbound mail into tracker actions by the recipient's local part: the tracker prefix
 * creates a new artifact, the artifact prefix applies the mail to that artifact, and any other
 * recipient is ignored without a bounce. Each path validates the content locally, asks the tracker
 * service for permission, then calls the matching email action. Any refusal or failure becomes a
 * BounceException.
 */
package com.jalvinex.sf.externalintegration.james;

import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.TrackerType;

import java.rmi.RemoteException;

import javax.mail.MessagingException;
import javax.xml.rpc.ServiceException;

/**
 * This mailet is called for emails sent to addresses with a domain that matches
 * the first parameter of the mailet. It then converts the email sent to that
 * domain into a new message on an artifact for the username.
 */
public class IncomingTrackerMailet extends AbstractMailet {

  public String getMailetName() {
    return "IncomingTracker";
  }

  protected void handleMail(MailDO mailDO, MessagingException msgEx) throws BounceException {
    String idString = mailDO.getToUser();
    // The prefix tests are case-sensitive on the original local part, while the handlers lowercase
    // the id before using it.
    if (idString.startsWith(TrackerType.getType().getPrefix())) {
      processTrackerEmail(mailDO);
    } else if (idString.startsWith(ArtifactType.getType().getPrefix())) {
      processArtifactEmail(mailDO);
    }
  }

  private void processArtifactEmail(MailDO mailDO) throws BounceException {
    String artifactId = mailDO.getToUser().toLowerCase();
    // A null or whitespace-only body bounces before any remote call is made.
    if (mailDO.getContent() == null || mailDO.getContent().trim().length() == 0) {
      throw new BounceException("Failed to comment on artifact with id: " + artifactId + "\nEmail body cannot be empty.");
    }

    try {
      // Both permissions are always queried, and the mail is accepted if either holds; for example
      // a commentable but not editable artifact passes.
      Boolean resultIsEditable = (Boolean) getTrackerListener().invoke("isEditableArtifact", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), artifactId });
      Boolean resultIsCommentable = (Boolean) getTrackerListener().invoke("isCommentableArtifact", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), artifactId });
      if (!resultIsEditable && !resultIsCommentable) {
        log(mailDO, "The id is not editable: " + artifactId);
        throw new BounceException("You cannot edit the artifact with id: " + artifactId);
      }

      // Subject and body go to the service as plain text, not Base64.
      getTrackerListener().invoke("editArtifactByEmail", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), artifactId, mailDO.getSubject(), mailDO.getContent(), mailDO.getAttachments() });
      log(mailDO, "edited artifact via email");

    } catch (ServiceException e) {
      log(mailDO, "ServiceException: " + e.getMessage());
      throw new BounceException("Failed to comment on artifact with id: " + artifactId, e);
    } catch (RemoteException e) {
      log(mailDO, "RemoteException: " + e.getMessage());
      throw new BounceException("Failed to comment on artifact with id: " + artifactId, e);
    }
  }

  private void processTrackerEmail(MailDO mailDO) throws BounceException {
    String trackerId = mailDO.getToUser().toLowerCase();
    // A new artifact needs both a non-blank body and a non-blank subject; either gap gives the
    // same message.
    if (mailDO.getContent() == null || mailDO.getContent().trim().length() == 0) {
      throw new BounceException("Failed to create artifact in tracker with id: " + trackerId + "\nEmail subject and body cannot be empty.");
    }
    if (mailDO.getSubject() == null || mailDO.getSubject().trim().length() == 0) {
      throw new BounceException("Failed to create artifact in tracker with id: " + trackerId + "\nEmail subject and body cannot be empty.");
    }

    try {
      // Creation proceeds only if the sender may fill the tracker.
      Boolean result = (Boolean) getTrackerListener().invoke("isFillableTracker", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), trackerId });

      if (!result) {
        log(mailDO, "The id is not fillable: " + trackerId);
        throw new BounceException("You cannot create an artifact in the tracker with id: " + trackerId);
      }

      getTrackerListener().invoke("createArtifactByEmail", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), trackerId, mailDO.getSubject(), mailDO.getContent(), mailDO.getAttachments() });
      log(mailDO, "created artifact via email");

    } catch (ServiceException e) {
      log(mailDO, "ServiceException: " + e.getMessage());
      throw new BounceException("Failed to create artifact in tracker with id: " + trackerId, e);
    } catch (RemoteException e) {
      log(mailDO, "RemoteException: " + e.getMessage());
      throw new BounceException("Failed to create artifact in tracker with id: " + trackerId, e);
    }
  }

}

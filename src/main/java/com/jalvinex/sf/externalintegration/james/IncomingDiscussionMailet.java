/*
 * Turns mail sent to a discussion list into forum actions by reading the recipient's local part: a
 * post id there means a moderation command or a reply, subscribe or unsubscribe markers mean a
 * subscription change, a confirm marker completes a subscription, and anything else starts a new
 * post. Each action asks the discussion service for permission first and refuses with a
 * BounceException. Service and remote failures are logged and rethrown as bounces. The list
 * address, with its subscription suffix stripped, guards against mail sent from the list's own
 * address.
 */
package com.jalvinex.sf.externalintegration.james;

import java.rmi.RemoteException;
import java.util.regex.Matcher;

import javax.mail.MessagingException;
import javax.xml.rpc.ServiceException;

import org.apache.axis.encoding.Base64;

/**
 * This mailet is called for emails sent to addresses with a domain that matches
 * the first parameter of the mailet. It then converts the email sent to that
 * domain into a new message on a forum for the username.
 */
public class IncomingDiscussionMailet extends AbstractMailet {
  public String getMailetName() {
    return "IncomingDiscussion";
  }

  protected void handleMail(MailDO mailDO, MessagingException msgEx) throws BounceException {
    // base64 encode email subject and body before sending it to soap
    String subject = Base64.encode(mailDO.getSubject().getBytes());
    // Uses the platform default charset; only the reply and new-post paths send these encoded
    // values, while moderation sends the raw body.
    String content = Base64.encode(mailDO.getContent().getBytes());
    String toUserAddress = mailDO.getToUser();
    String listName = mailDO.getToEmail();
    // The digest marker must be tested before the plain one because it contains it, so
    // dev-digest-subscribe becomes dev rather than dev-digest. The stripped name is used only to
    // compare against the sender.
    if (listName.contains("-unsubscribe")) {
      listName = listName.replace("-unsubscribe", "");
    } else if (listName.contains("-digest-subscribe")) {
      listName = listName.replace("-digest-subscribe", "");
    } else if (listName.contains("-subscribe")) {
      listName = listName.replace("-subscribe", "");
    }

    String postId;
    try {
      // find(0) searches from the start, so the id may sit anywhere in the local part, for example
      // followed by -accept.
      Matcher postMatcher = DiscussionPostMailMatcher.POST_ID_PATTERN.matcher(toUserAddress);
      if (postMatcher.find(0)) {
        postId = postMatcher.group(1);
        // Moderation markers are checked before the reply path, so such addresses never create a
        // reply and skip the sender guard.
        if (toUserAddress.contains("-accept") || toUserAddress.contains("-reject") || toUserAddress.contains("-allow")) {
          handleModeration(mailDO, postId);
          return;
        }
        // Rejects a reply whose sender equals the list address itself.
        if (listName.equals(mailDO.getFromEmail())) {
          throw new BounceException("This is to inform that your post/reply could not be posted to mailing list because, from  address contains list email address.");
        }
        createReply(mailDO, postId, subject, content);
        return;
      } else if (toUserAddress.contains("-unsubscribe") || toUserAddress.contains("-subscribe")) {
        // Reached only without a post id; -unsubscribe does not contain -subscribe, so both
        // markers are tested.
        if (listName.equals(mailDO.getFromEmail())) {
          throw new BounceException("This is to inform that your subscribe request was unsuccessful. This is because from  address contains list email address.");
        }
        handleSubscription(mailDO);
        return;
      } else if (toUserAddress.contains("-confirm-")) {
        // Reached only when no post id and no subscription marker is present; no sender guard
        // applies here.
        handleSubscriptionConfirm(mailDO);
        return;
      } else {
        if (listName.equals(mailDO.getFromEmail())) {
          throw new BounceException("This is to inform that your post/reply could not be posted to mailing list because, from  address contains list email address.");
        }
        createPost(mailDO, subject, content);
        return;
      }
    } catch (ServiceException e) {
      log(mailDO, "ServiceException: " + e.getMessage());
      throw new BounceException("Failed to post to mailing list: " + toUserAddress, e);
    } catch (RemoteException e) {
      log(mailDO, "RemoteException: " + e.getMessage());
      throw new BounceException("Failed to post to mailing list: " + toUserAddress, e);
    }
  }

  /**
   * The first marker found wins in the order accept, reject, allow, so a local part holding both
   * -accept and -reject accepts.
   */
  private void handleModeration(MailDO mailDO, String postId) throws ServiceException, RemoteException, BounceException {
    String toUserAddress = mailDO.getToUser();
    // the address decides whether the moderated post is accepted, rejected or allowed
    String action = null;
    if (toUserAddress.contains("-accept")) {
      action = "accept";
    } else if (toUserAddress.contains("-reject")) {
      action = "reject";
    } else if (toUserAddress.contains("-allow")) {
      action = "allow";
    }
    if (action != null) {
      // The sender must first be allowed to reply to the post; the moderation call then returns
      // false for anyone who may not moderate it.
      Boolean result = (Boolean) getDiscussionListener().invoke("isPostableReply", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), postId });
      if (!result) {
        log(mailDO, "Permission denied on list: " + toUserAddress);
        throw new BounceException("You do not have permission to post to the list: " + toUserAddress);
      }
      Boolean success = (Boolean) getDiscussionListener().invoke("handleModeration", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), postId, mailDO.getContent(), action });
      if (!success) {
        log(mailDO, "Non-Moderator cannot perform moderation Permission denied. " + toUserAddress);
        throw new BounceException("Non-Moderator cannot perform moderation Permission denied. You do not have permission to approve/reject the post: " + mailDO.getFromEmail());
      }
    }
  }

  /**
   * Checks reply permission, then posts under the given parent id, passing the mail and reference
   * ids along; the creation call's result is not inspected, so only exceptions signal failure
   * there.
   */
  private void createReply(MailDO mailDO, String postId, String subject, String content) throws ServiceException, RemoteException, BounceException {
    Boolean result = (Boolean) getDiscussionListener().invoke("isPostableReply", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), postId });
    if (!result) {
      log(mailDO, "Permission denied on list: " + mailDO.getToUser());
      throw new BounceException("You do not have permission to reply to the post: " + mailDO.getToUser());
    }

    getDiscussionListener().invoke("createPostWithReplyToPostId", new Object[] { getSoapSharedSecret(), postId, mailDO.getMailId(), mailDO.getReferenceMailIds(), mailDO.getFromEmail(), subject, content, mailDO.getAttachments(), mailDO.getMimeMessage() });
  }

  /**
   * Unsubscribing requires an existing subscription and subscribing requires a viewable list;
   * subscribe stays false for the unsubscribe case. The unstripped local part, suffix included, is
   * what the service receives, and a digest request takes the -subscribe branch.
   */
  private void handleSubscription(MailDO mailDO) throws ServiceException, RemoteException, BounceException {
    String toUserAddress = mailDO.getToUser();
    Boolean subscribe = false;
    if (toUserAddress.contains("-unsubscribe")) {
      Boolean hasPermission = (Boolean) getDiscussionListener().invoke("hasSubscribed", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), toUserAddress });

      if (!hasPermission) {
        log(mailDO, "User " + mailDO.getFromEmail() + " not monitored to the list " + mailDO.getToUser());
        throw new BounceException("This is to inform that your un-subscribe request was unsuccessful.  This is because we could find no monitoring by your user email: " + mailDO.getFromEmail());
      }
    } else if (toUserAddress.contains("-subscribe")) {
      Boolean hasPermission = (Boolean) getDiscussionListener().invoke("isViewableList", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), toUserAddress });

      if (!hasPermission) {
        log(mailDO, "User :" + mailDO.getFromEmail() + " does not have permission to monitor the requested list.");
        throw new BounceException("This is to inform that your subscribe request was unsuccessful. This is because you do not have permission or the list does not exist.");
      }
      subscribe = true;
    }

    Boolean result = (Boolean) getDiscussionListener().invoke("addOrDelSubscription", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), toUserAddress, subscribe });
  }

  private void handleSubscriptionConfirm(MailDO mailDO) throws ServiceException, RemoteException, BounceException {
    // The whole local part, confirm marker included, is handed to the service to resolve.
    Boolean result = (Boolean) getDiscussionListener().invoke("handleSubscriptionConfirm", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), mailDO.getToUser() });
    if (!result) {
      throw new BounceException("This is to inform that your confirmation was unsuccessful. This is because you do not have permission or the forum does not exist.");
    }
  }

  private void createPost(MailDO mailDO, String subject, String content) throws ServiceException, RemoteException, BounceException {
    String toUserAddress = mailDO.getToUser();

    // Permission is checked against the recipient's local part as the list identifier.
    Boolean result = (Boolean) getDiscussionListener().invoke("isPostableList", new Object[] { getSoapSharedSecret(), mailDO.getFromEmail(), toUserAddress });
    if (!result) {
      log(mailDO, "Permission denied on list: " + toUserAddress);
      throw new BounceException("You do not have permission to post to the list: " + toUserAddress);
    }

    getDiscussionListener().invoke("createPost", new Object[] { getSoapSharedSecret(), toUserAddress, mailDO.getMailId(), mailDO.getReferenceMailIds(), mailDO.getFromEmail(), subject, content, mailDO.getAttachments(), mailDO.getMimeMessage() });
    log(mailDO, "Posted email to forum: " + toUserAddress);
  }
}

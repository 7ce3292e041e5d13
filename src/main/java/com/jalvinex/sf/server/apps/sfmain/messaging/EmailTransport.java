package com.jalvinex.sf.server.apps.sfmain.messaging;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.server.messaging.MimeAttachment;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.configuration.service.ConfigurationService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.messaging.CouldNotSendMessageException;
import com.jalvinex.sf.server.services.messaging.EmailDestination;
import com.jalvinex.sf.server.services.messaging.EmailSource;
import com.jalvinex.sf.server.services.messaging.GenericMessage;
import com.jalvinex.sf.server.services.messaging.InvalidMessageDestinationException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageSourceException;
import com.jalvinex.sf.server.services.messaging.Message;
import com.jalvinex.sf.server.services.messaging.MessageDestination;
import com.jalvinex.sf.server.services.messaging.MessageSource;
import com.jalvinex.sf.server.services.messaging.MessagingConstants;
import com.jalvinex.sf.server.services.messaging.MimeAttachmentDataSource;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Header;
import javax.mail.Message.RecipientType;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * This class is the email implementation of the AbstractMessageTranport. It can send Text and HTML emails with MIME
 * encoded attachments.
 * 
 * 
 */

public class EmailTransport extends AbstractMessageTransport {

  // the name of this transport class
  public static final String TRANSPORT_NAME = "EmailTransport";

  // The system properties for the SMTP server settings
  public static final String PROP_SMTP_HOST = "mail.smtp.host";

  // The system properties for the SMTP server settings
  public static final String PROP_SMTP_PORT = "mail.smtp.port";

  // Stores logger for this class
  private static Logger smLogger = Logger.getLogger(EmailTransport.class);

  /**
   * Creates a new EmailTransport object.
   */
  public EmailTransport() {
    super(TRANSPORT_NAME);
  }

  /**
   * Retrieves the system properties and sets the configured properties
   * 
   * @return A properties object with the email configuration
   */
  public Properties getConfigurationProperties() {

    // need to check the properties for some of the
    // parameters since they might not have been
    // set by the system properties.
    //
    Properties prop = System.getProperties();

    // The host parameter, when set, overrides any host already in the system properties, while the
    // port below works the other way round. The object written to is the JVM-wide
    // System.getProperties(), so these values stay visible to the rest of the process.
    String smtphost = getParameter(PROP_SMTP_HOST);
    if (smtphost != null) {
      prop.setProperty(PROP_SMTP_HOST, smtphost);
    }

    // A port from the system properties wins, and the transport parameter is only a fallback.
    String smtpport = System.getProperty(PROP_SMTP_PORT);

    if (smtpport == null) {
      smtpport = getParameter(PROP_SMTP_PORT);
    }

    // If neither source gives a port, the send stops here with SfSystemException before any
    // session or message is built.
    if (smtpport == null) {
      smLogger.error("SMTP port not set!");
      throw new SfSystemException();
    }
    prop.setProperty(PROP_SMTP_PORT, smtpport);

    // The timeouts are copied only when configured; otherwise JavaMail's own defaults apply.
    String connectionTimeout = getParameter("mail.smtp.connectiontimeout");
    if (connectionTimeout != null) {
      prop.setProperty("mail.smtp.connectiontimeout", connectionTimeout);
    }

    String timeout = getParameter("mail.smtp.timeout");
    if (timeout != null) {
      prop.setProperty("mail.smtp.timeout", timeout);
    }

    return prop;
  }

  /**
   * Sends the specified message from the source to the destination, this is a convenience method that only supports
   * sending to a single destination.
   * 
   * @param message the message to send
   * @param source the source to send from
   * @param destination the target of the message
   * @return Id of the message that was sent.
   * @throws InvalidMessageDestinationException if the destination cannot be used
   * @throws CouldNotSendMessageException if the message cannot be sent
   * @throws InvalidMessageSourceException if the source contains invalid data, (i.e. multibyte characters)
   */
  public String sendMessage(Message message, MessageSource source, MessageDestination destination)
      throws InvalidMessageDestinationException, CouldNotSendMessageException,
      InvalidMessageSourceException {

    // A blacklisted single destination gives null here rather than an exception.
    return sendMessage(message, source, new MessageDestination[] { destination });
  }

  /**
   * Sends the specified message from the source to the destinations.
   * 
   * @param message the message to send
   * @param source the source to send from
   * @param destinations the destinations of the message
   * @return the message id that was sent; couild be null if no message was sent
   * @throws InvalidMessageDestinationException if the destination cannot be used
   * @throws InvalidMessageSourceException if the source source contains invalid data, (i.e. multibyte characters)
   * @throws CouldNotSendMessageException if the message cannot be sent
   */
  public String sendMessage(Message message, MessageSource source,
      MessageDestination[] destinations) throws InvalidMessageDestinationException,
      InvalidMessageSourceException, CouldNotSendMessageException {

    String asciiContentType = MessagingPreferenceUtil.getUnicodeEncodingString();
    String multibyteContentType = MessagingPreferenceUtil.getMultibyteEncodingString();

    RecipientType recipientType = RecipientType.TO;
    ConfigurationService configService = ServiceUtil.getConfigurationService();
    ConfigurationDO configDO = configService.getConfiguration();
    // With BCC monitoring on, the real recipients go into Bcc. The visible To header is supplied
    // separately below.
    if (configDO.getEnableBccMonitoring()) {
      recipientType = RecipientType.BCC;
    }

    // convert the TF Destination type to a list of encoded email address
    List emailAddressList = getEmailAddressList(multibyteContentType, destinations);
    // If no destinations were given, or all were blacklisted, nothing is sent and null is
    // returned, so callers must accept a null id.
    if (emailAddressList.size() < 1) {
      return null;
    }

    // the array is used both for sending and for reporting failed destinations
    InternetAddress[] emailArray =
        (InternetAddress[]) emailAddressList.toArray(new InternetAddress[0]);

    // set the from address
    EmailSource source1 = (EmailSource) source;

    // The sender name is B-encoded only when it has multibyte characters, and a plain ASCII name
    // is set as it is. An unsupported charset is reported as an invalid source.
    InternetAddress from = new InternetAddress();
    from.setAddress(source1.getAddress());
    try {
      if (StringUtil.hasMultibyteCharacter(source1.getName())) {
        from.setPersonal(javax.mail.internet.MimeUtility.encodeWord(source1.getName(),
            multibyteContentType, "B"));
      } else {
        from.setPersonal(source1.getName());
      }
    } catch (UnsupportedEncodingException e) {
      throw new InvalidMessageSourceException(source);
    }

    // get a session for the mail message to be
    // sent through. Also set the reply to if needed.
    Session session = Session.getDefaultInstance(getConfigurationProperties());
    // Headers are collected first and applied later. The GenericMessage path passes them to
    // EmailMimeMessage, while the plain path copies them onto a new MimeMessage.
    List<Header> headers = new ArrayList<Header>();
    try {
      // removed again if the body parts already carry a To header
      Header toHeader = null;
      String replyto = message.getProperty("Reply-to");
      // Under BCC monitoring a To header is always present: the reply-to address if one was given,
      // otherwise no-reply@ the MTA host. Without monitoring, setRecipients alone fills To.
      if (StringUtil.isEmpty(replyto)) {
        if (configDO.getEnableBccMonitoring()) {
          headers.add(new Header("To", "no-reply@" + configDO.getMTAHost()));
        }
      } else {
        headers.add(new Header("Reply-to", replyto));
        if (configDO.getEnableBccMonitoring()) {
          toHeader = new Header("To", replyto);
          headers.add(toHeader);
        }
      }

      String replyCC = message.getProperty("Cc");
      if (!StringUtil.isEmpty(replyCC)) {
        headers.add(new Header("Cc", replyCC));
      }

      // A TextMessage may show a single To address. Delivery still goes to every address in
      // emailArray, because send() is given emailArray and not the header recipients.
      Address displayedToAddress = null;
      if (message instanceof TextMessage) {
        TextMessage textMessage = (TextMessage) message;
        displayedToAddress = textMessage.getDisplayedToAddress();
      }

      Address[] recipients = null;
      if (displayedToAddress != null) {
        recipients = new Address[] { displayedToAddress };
      } else {
        recipients = emailArray;
      }

      // The server name header is optional, and any failure while reading it is logged without
      // stopping the send.
      try {
        String serverName = configDO.getServerName();
        if (!StringUtil.isEmpty(serverName)) {
          headers.add(new Header("X-TeamForge-ServerName", serverName));
        }
      } catch (Throwable t) {
        smLogger.warn("Failed to add X-TeamForge-ServerName", t);
      }
      // Discussions:
      addCustomHeaders(headers, message);

      // User-defined headers are added after the generated ones. Headers with the same name are
      // both kept, in this order.
      addUserDefinedHeaders(headers, configDO, message);

      String title = null;
      try {
        // CR/LF is removed before encoding so the subject stays on one header line. Trimming
        // happens after encoding and only touches whitespace outside an encoded word.
        title = StringUtil.replaceCRLF(message.getTitle());
        // encode title if it contains multibyte characters
        if (StringUtil.hasMultibyteCharacter(title)) {
          title = MimeUtility.encodeWord(StringUtil.changeUnicode(title), multibyteContentType, "B");
        }
        // remove leading and trailing whitespace, if title is still
        // non-empty
        if (!StringUtil.isEmpty(title)) {
          title = title.trim();
        }
      } catch (UnsupportedEncodingException e) {
        throw new InvalidMessageSourceException(source);
      }

      // Message References:
      String inReplyTo = message.getProperty("In-Reply-To");
      if (inReplyTo != null) {
        headers.add(new Header("In-Reply-To", inReplyTo));
      }

      String contentTransferEncoding;
      String mimeType = message.getMimeType();

      // Charset and transfer encoding are chosen from the body alone, not the title or
      // attachments. With default configuration, "text/plain" becomes "text/plain; charset=utf-8"
      // sent as base64, or "text/plain; charset=us-ascii" sent as 7bit.
      if (StringUtil.hasNonLatinCharacters(message.getBody())) {
        mimeType += "; charset=" + multibyteContentType;
        contentTransferEncoding = MessagingPreferenceUtil.getContentTransferEncodingMultibyte();
      } else {
        mimeType += "; charset=" + asciiContentType;
        contentTransferEncoding = MessagingPreferenceUtil.getContentTransferEncodingText();
      }

      MimeMessage mm = null;

      if (message instanceof GenericMessage) {
        GenericMessage genMessage = (GenericMessage) message;
        // Only the root body part is inspected for a To header.
        if (hasHeader(genMessage.getBodyParts(), "To")) {
          headers.remove(toHeader);
        }
        mm =
            EmailMimeMessage.createMessage(session, title, mimeType, contentTransferEncoding,
                headers, genMessage.getBodyParts());
        // only set from if it's not already set, we want the bodyParts to have a chance to set
        // it.
        if (mm.getHeader("From", null) == null) {
          mm.setFrom(from);
        }
        // Recipients are set only when the parts did not supply To. Either way, the actual
        // delivery addresses come from emailArray.
        if (mm.getHeader("To", null) == null) {
          mm.setRecipients(recipientType, recipients);
        }
      } else {
        mm = new MimeMessage(session);
        copyHeaders(mm, headers);
        mm.setSubject(title);
        mm.setFrom(from);
        mm.setRecipients(recipientType, recipients);

        // handle attachments
        MimeAttachment[] attachments = message.getAttachments();
        // The body goes first as the inline part, and each attachment follows. The attachment
        // count in the debug log in send() depends on the body being part 0.
        if (attachments != null && attachments.length > 0) {
          // build mix multipart
          MimeMultipart multipart = new MimeMultipart();
          MimeBodyPart mainBody = new MimeBodyPart();
          mainBody.setContent(StringUtil.changeUnicode(message.getBody()), mimeType);
          mainBody.setHeader("Content-Transfer-Encoding", contentTransferEncoding);
          mainBody.setDisposition(Part.INLINE);
          multipart.addBodyPart(mainBody);
          // add the attachments
          for (int i = 0; i < attachments.length; i++) {
            MimeAttachment attachment = attachments[i];
            MimeBodyPart bodyPart = new MimeBodyPart();
            bodyPart.setDataHandler(new DataHandler(new MimeAttachmentDataSource(attachment)));
            bodyPart.setFileName(attachment.getFilename());
            bodyPart.setDisposition(Part.ATTACHMENT);
            multipart.addBodyPart(bodyPart);
          }
          mm.setContent(multipart);
        } else {
          mm.setContent(StringUtil.changeUnicode(message.getBody()), mimeType);
          mm.setHeader("Content-Transfer-Encoding", contentTransferEncoding);
        }

      }
      // Delivery always goes to emailArray, whatever the To, Cc or Bcc headers say.
      send(mm, emailArray);
      // The id is read after sending because JavaMail saves changes, and with them assigns the
      // Message-ID, during Transport.send.
      return mm.getMessageID();
    } catch (MessagingException e) {
      // The error lists every address, not just the ones that failed.
      String destStr = "";
      for (int i = 0; i < emailArray.length; i++) {
        destStr += " " + emailArray[i].getAddress();
      }
      throw new CouldNotSendMessageException(e, message, source, destStr);
    }
  }

  /**
   * A really cheesy hack to try and see if a header has been included in the bodyparts.
   * 
   * @param bodyParts the body parts of the message
   * @param headerName the name of the header to look for
   * @return true if the root body part carries the header
   */
  private boolean hasHeader(List<EmailBodyPart> bodyParts, String headerName) {
    boolean hasHeader = false;
    EmailBodyPart root = null;
    // find the root
    for (EmailBodyPart part : bodyParts) {
      // The root is the first part with no parent. The header name match below is exact and
      // case-sensitive.
      if (part.isChildOf(null)) {
        root = part;
        break;
      }
    }

    for (Iterator<Header> i = root.getHeaders().iterator(); i.hasNext();) {
      Header h = i.next();
      if (h.getName().equals(headerName)) {
        return true;
      }
    }
    return hasHeader;
  }

  /**
   * Builds a list of InternetAddress objects from the provided list of TeamForge MessageDestination objects.
   * 
   * @param multibyteContentType the string representing the multibyte encoding type
   * @param destinations the MessageDestinations to use to build the InternetAddress objects
   * @return a List of InternetAddress objects
   * @throws InvalidMessageDestinationException
   */
  private List getEmailAddressList(String multibyteContentType, MessageDestination[] destinations)
      throws InvalidMessageDestinationException {
    List emailAddressList = new ArrayList();

    // determine if the outgoing email should be encoded as multibyte
    // extract the destination email addresses
    for (int i = 0; i < destinations.length; i++) {
      // Every destination must be an EmailDestination. Blacklisted ones are dropped silently
      // rather than reported.
      EmailDestination emailDest = (EmailDestination) destinations[i];

      // check the blacklist
      if (isDestinationBlacklisted(emailDest)) {
        continue;
      }

      try {
        // set email address
        // set title if it is not null
        InternetAddress address = new InternetAddress();
        address.setAddress(emailDest.getAddress());
        // A null name leaves the address without a personal part, and only multibyte names are
        // B-encoded.
        if (emailDest.getName() != null) {
          if (StringUtil.hasMultibyteCharacter(emailDest.getName())) {
            address.setPersonal(MimeUtility.encodeWord(emailDest.getName(), multibyteContentType,
                "B"));
          } else {
            address.setPersonal(emailDest.getName());
          }
        }
        emailAddressList.add(address);
      } catch (UnsupportedEncodingException e) {
        // One name that cannot be encoded rejects the whole call, not just that destination.
        throw new InvalidMessageDestinationException(e.getMessage(), emailDest);
      }

    }

    return emailAddressList;
  }

  /**
   * Adds CTF generated headers
   * 
   * @param headers the headers to add to
   * @param message the message holding the header values
   * @throws MessagingException
   */
  private void addCustomHeaders(List<Header> headers, Message message) throws MessagingException {

    // Empty values are skipped, and CR/LF is stripped so a value cannot add header lines.
    for (int i = 0; i < MessagingConstants.HEADER_X_CUSTOM_LIST.length; i++) {
      String name = MessagingConstants.HEADER_X_CUSTOM_LIST[i];
      String value = message.getProperty(name);
      if (!StringUtil.isEmpty(value)) {
        headers.add(new Header(name, StringUtil.replaceCRLF(value)));
      }
    }

    // add the precedence header
    String precedence = message.getProperty("Precedence");
    // Precedence is copied whenever it is non-null, even when empty, and without CR/LF stripping.
    if (precedence != null) {
      headers.add(new Header("Precedence", precedence));
    }
  }

  /**
   * Adds the headers listed in the comma-separated configuration, but only when the message has a
   * "UDH" property. Each entry's name is the text before its first colon, and the value is the
   * message property of that name. For example, "X-A:foo,X-B" adds X-A and X-B.
   */
  public void addUserDefinedHeaders(List<Header> headers, ConfigurationDO configDO,
      Message message) throws MessagingException {

    String discussionAddHeaders = configDO.getDiscussionAddHeaders();

    if (!StringUtil.isEmpty(discussionAddHeaders) && message.getProperty("UDH") != null) {
      String[] allAddHeader = discussionAddHeaders.split(",");
      String headerName;
      String headerValue;
      for (int i = 0; i < allAddHeader.length; i++) {
        headerName = allAddHeader[i].split(":")[0];
        headerValue = message.getProperty(headerName);
        headers.add(new Header(headerName, StringUtil.replaceCRLF(headerValue)));
      }
    }
  }

  // there has to be a better way of doing this,
  // there isn't a way of setHeaders.
  private void copyHeaders(MimeMessage message, List<Header> headers) throws MessagingException {
    // addHeader keeps list order and duplicates, so a name appearing twice yields two headers.
    for (Header h : headers) {
      message.addHeader(h.getName(), h.getValue());
    }
  }

  /**
   * This method logs the message and calls Javamail to send the message.
   * 
   * @param messageToSend the message to send
   * @param addresses to send the message to
   * @throws MessagingException
   */
  protected void send(MimeMessage messageToSend, InternetAddress[] addresses)
      throws MessagingException {
    // Log to debug mode if enabled.
    if (smLogger.isDebugEnabled()) {
      // Log only generated string in debugmode
      try {
        // The whole message is serialized only for the debug log and is never sent from this
        // buffer.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        messageToSend.writeTo(outStream);
        Object content = messageToSend.getContent();

        int attachmentCount = 0;
        if (content instanceof MimeMultipart) {
          MimeMultipart multipart = (MimeMultipart) content;
          // This assumes part 0 is the body, so a multipart with 3 parts is logged as 2
          // attachments.
          attachmentCount = multipart.getCount() - 1;
        }
        // dont output content
        smLogger.debug("[Sending Email] From :" + messageToSend.getFrom() + " , Subject :"
            + messageToSend.getSubject() + ": No.of.Attachments: " + attachmentCount);
        smLogger.debug("sending via javamail: " + outStream);
      } catch (IOException e) {
        smLogger.error("IoException while logging message in debugging code - ignoring", e);
      }
    }

    // keep a copy of the message when the development keep-messages option is enabled
    if (DevEmailTransport.isWhenNoDebugKeepMessagesEnabled()) {
      // The development copy is kept in addition to the real send below, not instead of it.
      DevEmailTransport.sendMessage(messageToSend, addresses);
    }

    // Call Javamail API to send the message to the SMTP server via the transport
    Transport.send(messageToSend, addresses);
  }

  /**
   * {@inheritDoc}
   */
  public MessageDestination createUserDestination(String username) {
    UserService userService = ServiceUtil.getUserService();
    EmailDestination result = null;

    try {
      User user = userService.getUserPOJOUsingCache(username);
      // The destination name is the user's full name and the address is the user's email.
      result = new EmailDestination(user.getFullName(), user.getEmail());
    } catch (InvalidUsernameException e) {
      // should not happen
      throw new SfSystemException(e);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  public MessageDestination createGuestDestination(String email) {
    // A guest has no separate name, so the address serves as both name and address.
    return new EmailDestination(email, email);
  }

  /**
   * {@inheritDoc}
   */
  public MessageSource createUserSource(String username) {
    MessageSource result = null;

    // These built-in accounts send as the system source without any user lookup.
    if ("nobody".equals(username) || "system".equals(username) || "guest".equals(username)
        || "scmviewer".equals(username) || "scmadmin".equals(username)) {
      result = createSystemSource();
    } else {
      UserService userService = ServiceUtil.getUserService();

      try {
        User user = userService.getUserPOJOUsingCache(username);
        result = new EmailSource(user.getFullName(), user.getEmail());
      } catch (InvalidUsernameException e) {
        // should not happen
        throw new SfSystemException(e);
      }
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  public MessageSource createSystemSource() {
    ConfigurationDO configDO = ServiceUtil.getConfigurationService().getConfiguration();
    return new EmailSource(configDO.getSystemEmailName(), configDO.getSystemEmail());
  }

  /**
   * {@inheritDoc}
   */
  public MessageSource createSource(String transportUserName, ProjectKey projectKey, String applicationName) {
    // A null user name means the system source. projectKey and applicationName do not affect the
    // result.
    return (transportUserName == null) ? createSystemSource() : createUserSource(transportUserName);    
  }

  /**
   * {@inheritDoc}
   */
  public String getTransportName() {
    return TRANSPORT_NAME;
  }
}

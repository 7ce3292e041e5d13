package com.jalvinex.sf.server.apps.sfmain.messaging;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class used to associate and look up user preferences for the different messaging applications.
 * 
 * 
 */
public class MessagingPreferenceUtil {

  // the map key that holds the preferred message transport
  public static final String MESSAGING_PREFERENCE_KEY = "PreferedMessageTransport";

  /**
   * The default message transport. The Email transport is always available, so this should be a safe bet.
   */
  public static final String DEFAULT_MESSAGE_TRANSPORT = EmailTransport.TRANSPORT_NAME;

  /**
   * Configured transfer encodings outside this list are ignored. contains() uses equals, so the
   * match is exact and case-sensitive, and "BASE64" would not match.
   */
  private static List smAvailableEncodingType = new ArrayList();
  
  // The list of all mail transfer encoding types that SFEE currently supports
  // ====================================================================
  
  static {
    smAvailableEncodingType.add("7bit");
    smAvailableEncodingType.add("8bit");
    smAvailableEncodingType.add("base64");
    smAvailableEncodingType.add("quoted-printable");    
  }  

  /**
   * Retrieves the preferred message transport for the supplied user. If none is set, this method returns the default
   * one.
   * 
   * @param username the username to retrieve the preference for; cannot be null
   * @param appRootFolder the folder corresponding to the application; cannot be null
   * @param type the type of the application; cannot be null
   * @return the preferred message transport for the supplied app root or the default
   */
  public static String getPreferedTransport(String username, FolderPath appRootFolder,
      ObjectType type) {
    CoreService coreService = ServiceUtil.getCoreService();
    FolderKey appRootFolderId = coreService.getFolderKey(appRootFolder);

    String preferedTransport = null;

    try {
      // @todo it would be nice to do this in a single call
      // retrieve user preferences
      preferedTransport =
          (String) coreService.getPreferenceValue(type, username, appRootFolderId,
              MESSAGING_PREFERENCE_KEY);
    } catch (InvalidUsernameException e) {
      // should not happen
      throw new SfSystemException(e);
    }

    // If no preference is stored, the result falls back to EmailTransport.
    if (preferedTransport == null) {
      preferedTransport = DEFAULT_MESSAGE_TRANSPORT;
    }

    return preferedTransport;
  }

  /**
   * The configured charset is used only if this JVM supports it. A null, unknown or malformed name
   * gives "us-ascii", and a malformed one reaches the catch.
   */
  public static String getUnicodeEncodingString() {
    ConfigurationDO config = ServiceUtil.getConfigurationService().getConfiguration();

    try {
      if (config.getMailCharacterEncodingAscii() == null
          || !Charset.isSupported(config.getMailCharacterEncodingAscii())) {
        return "us-ascii";
      } else {
        return config.getMailCharacterEncodingAscii();
      }
    } catch (IllegalCharsetNameException e) {
      return "us-ascii";
    }
  }
 

  /**
   * Same rule as the ASCII charset, but the fallback is "utf-8".
   */
  public static String getMultibyteEncodingString() {
    ConfigurationDO config = ServiceUtil.getConfigurationService().getConfiguration();

    try {
      if (config.getMailCharacterEncodingMultibyte() == null
          || !Charset.isSupported(config.getMailCharacterEncodingMultibyte())) {
        return "utf-8";
      } else {
        return config.getMailCharacterEncodingMultibyte();
      }
    } catch (IllegalCharsetNameException e) {
      return "utf-8";
    }
  }

  /**
   * Falls back to "7bit" when the configured value is missing or not in the supported list.
   */
  public static String getContentTransferEncodingText() {
    ConfigurationDO config = ServiceUtil.getConfigurationService().getConfiguration();

    String contentTransferEncoding = config.getMailTransferEncodingAscii();

    if (!(contentTransferEncoding != null && smAvailableEncodingType.contains(contentTransferEncoding))) {
      return "7bit";
    } 
    
    return contentTransferEncoding;
  }
    
  /**
   * Falls back to "base64" when the configured value is missing or not in the supported list.
   */
  public static String getContentTransferEncodingMultibyte() {
    ConfigurationDO config = ServiceUtil.getConfigurationService().getConfiguration();

    String contentTransferEncoding = config.getMailTransferEncodingMultibyte();
     
    if (!(contentTransferEncoding != null && smAvailableEncodingType.contains(contentTransferEncoding))) {
      return "base64";
    }
    return contentTransferEncoding; 
  }
}

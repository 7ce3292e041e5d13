/*
 * Keeps a process-wide registry of pluggable-component link prefixes and groups them by the ID
 * pattern each prefix uses. The first getInstance call builds it by listing project pluggable
 * components from the remote pluggable service, which is looked up through a cached JNDI context.
 * Later add and remove calls keep the two static collections in step. Prefixes that have no
 * pattern fall under "\\w+". The getters return the live collections themselves, so callers see
 * later changes.
 */
package com.jalvinex.sf.common.util;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.NoSuchServiceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PluggablePrefixUtil
{
  /**
   * Every known prefix appears once, in the order it was first seen.
   */
  private static ArrayList<String> smValidObjectKeys = new ArrayList<String>();
  /**
   * Maps each ID pattern to the prefixes that use it; a prefix lives under exactly one pattern.
   */
  private static Map<String, List<String>> smPrefixPatterns = new HashMap<String, List<String>>();
  private static PluggablePrefixUtil smInstace = null;
  private static Context mContext = null;

  /**
   * A permission or missing-service failure stops loading and leaves whatever prefixes were
   * collected so far.
   */
  private PluggablePrefixUtil() {
    try {
      PluggableComponentList linkPlugComponents =  
        getPluggableService().listProjectPluggableComponents(new UserSessionKey[]{});

      if (linkPlugComponents != null) {
        Iterator it = linkPlugComponents.iterator();
        if (it != null) {
          LinkPluggableComponentRow row;
          String linkPrefix;
          String[] prefixArr;
          String allPrefix;
          String pattern = null;
          List<String> prefixes;
          while (it.hasNext()) {
            row = (LinkPluggableComponentRow) it.next();
            allPrefix = row.getLinkprefix();
            // A row's link prefix can list several prefixes separated by commas, such as
            // "abc,def"; pieces are not trimmed, so spaces stay part of the prefix.
            prefixArr = allPrefix.split(",");
            for (int ctr = 0; ctr < prefixArr.length; ctr++) {
              linkPrefix = prefixArr[ctr];
              // Only a prefix not seen before is registered, so a duplicate from a later row keeps
              // its first pattern.
              if (!smValidObjectKeys.contains(linkPrefix)) {
                smValidObjectKeys.add(linkPrefix);
                pattern = null;
                try {
                  pattern = getPluggableService().getIdPatternByPrefix(linkPrefix,
                      new UserSessionKey[]{});
                }
                catch (NoSuchObjectException e) {
                }
                // A missing lookup, an empty pattern or NoSuchObjectException all fall back to
                // "\\w+".
                if (pattern == null || pattern.length() == 0) {
                  pattern = "\\w+";
                }
              
                prefixes = smPrefixPatterns.get(pattern);
                if (prefixes == null) {
                  prefixes = new ArrayList<String>();
                }
                if (!prefixes.contains(linkPrefix)) {
                  prefixes.add(linkPrefix);
                }
                smPrefixPatterns.put(pattern, prefixes);
              }
            }
          }
        }
      }
    }
    catch (RBACPermissionDeniedException e) {
    }
    catch (NoSuchServiceException e) {
    }
  }

  /**
   * Synchronized so that concurrent first calls build the registry only once.
   */
  public static synchronized PluggablePrefixUtil getInstance() {
    if (smInstace != null) {
      return smInstace;
    }

    smInstace = new PluggablePrefixUtil();

    return smInstace;
  }

  public ArrayList<String> getPluggableComponentPrefixes() {
    return smValidObjectKeys;
  }

  /**
   * Removes the prefix from the key list and from whichever pattern lists hold it; a pattern whose
   * list becomes empty stays in the map.
   */
  public synchronized void removePrefixFromAssociatedPrefixes(String prefix) {
    if (smValidObjectKeys.contains(prefix)) {
      smValidObjectKeys.remove(prefix);

      Iterator<Map.Entry<String, List<String>>> patternPrefixEntries =
          smPrefixPatterns.entrySet().iterator();
      while (patternPrefixEntries.hasNext()) {
          Map.Entry<String, List<String>> thisEntry =
              patternPrefixEntries.next();
          Iterator<String> prefixes = thisEntry.getValue().iterator();
          while (prefixes.hasNext()) {
              String thisPrefix = prefixes.next();              
              if (thisPrefix.equals(prefix)) {
                  prefixes.remove();
                  break;
              }
          }
      }
    }
  }

  /**
   * Mirrors the constructor's steps for one prefix, with the same fallback pattern, and does
   * nothing if the prefix is already known.
   */
  public synchronized void addPrefixToAssociatedPrefixes(String prefix) {
    if (!smValidObjectKeys.contains(prefix)) {
      smValidObjectKeys.add(prefix);

      String pattern = null;
      try {
        pattern = getPluggableService().getIdPatternByPrefix(prefix, 
              new UserSessionKey[]{});
      }
      catch (NoSuchObjectException e) {
      }
      
      if (pattern == null || pattern.length() == 0) {
        pattern = "\\w+";
      }

      List<String> prefixes = smPrefixPatterns.get(pattern);
      if (prefixes == null) {
        prefixes = new ArrayList<String>();
      }
      if (!prefixes.contains(prefix)) {
        prefixes.add(prefix);
      }
      smPrefixPatterns.put(pattern, prefixes);
    }
  }

  public Map<String, List<String>> getPrefixPatternMap() {
      return smPrefixPatterns;
  }
  /**
   * Looks the remote bean up again on every call, and a NamingException is rethrown as an
   * unchecked SfSystemException.
   */
  private PluggableService getPluggableService() {

    //use JNDI to locate the actual session bean
    try {
        return (PluggableService) getInitialContext().lookup("ejb:teamforge/integrated-application/PluggableServiceImpl!com.galroto.ctf.pluggable.service.PluggableServiceRemote");
    }
    catch (NamingException e) {

      // This will drag us down, but it should never happen - we're having
      // difficulty connecting to our own service!
      throw new SfSystemException(e);
    }
  }

  /**
   * Builds the JBoss EJB client naming context on first use and reuses it afterwards.
   */
  private static Context getInitialContext() throws NamingException {
    if (mContext == null) {
      Properties properties = new Properties();
      properties.put(Context.URL_PKG_PREFIXES,
               "org.jboss.ejb.client.naming");
      properties.put("jboss.naming.client.ejb.context", true);
      mContext = new InitialContext(properties);
    }
    return mContext;
  }

}

package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Common utilities for the Tracker Soap and Marshaling code.
 */
public class TrackerSoapUtil {
  
  /**
   * Converts usernames to UserIds on a tracker item.  This throws an
   * <code>NoSuchObjectFault</code> if an invalid username is used.
   *
   * @param aSessionKey Sessionkey for valid session.
   * @param aUsernames Array of username's to convert, the username must exist or a
   * fault will be thrown.
   * @return Array of user keys corresponding to usernames.  The
   * number of items returned will match the number specified if they are all
   * valid.  If any username is invalid, then an exception is thrown.
   * @exception com.jalvinex.sf.soap44.fault.NoSuchObjectFault 
   */
  public static UserKey[] convUsernameToUserId(UserSessionKey aSessionKey, String[] aUsernames)
    throws NoSuchObjectFault {
      
    // Null input, no entries, or only null or whitespace names give an empty array, and the server
    // is not called.
    if (TrackerSoapUtil.isEmpty(aUsernames)) {
      return new UserKey[0];
      }
    
    // Convert username to ids.  If we have an invalid username, we will throw
    // an exception.
    UserList userList = getSfMain().listUsersByUsernames(aSessionKey, aUsernames);
    // If nothing matched, the fault lists every requested name, including blank ones.
    if (userList == null || userList.size() < 1) {
      throw new NoSuchObjectFault(aUsernames);
      }

    // The counts differ when some names were not found. Duplicate names that match one user also
    // make the counts differ; in that case no fault is thrown if every name was found.
    if (userList.size() != aUsernames.length) {
      // A invalid username exists - try to throw a fault with all bad objects.
      HashSet zSet = new HashSet();
      // Collect the usernames that were found.
      for (Iterator ix = userList.iterator(); ix.hasNext();) {
        UserRow zRow = (UserRow) ix.next();
        zSet.add(zRow.getUsername());
        }

      // Now look for all bad users.
      HashSet zBadUsers = new HashSet();
      for (int ix = 0; ix < aUsernames.length; ix++) {
        String zUsername = aUsernames[ix];
        // Null and empty names are never reported. A whitespace-only name is not trimmed here, so
        // it is reported.
        if (zUsername != null
          && zUsername.length() > 0
          && !zSet.contains(zUsername)) {
          // An invalid username.
          zBadUsers.add(zUsername);
          }
        }
      if (!zBadUsers.isEmpty()) {
        throw new NoSuchObjectFault(
          (String[]) zBadUsers.toArray(new String[zBadUsers.size()]));
        }
      }

    // Keys follow the order of userList. This order is not matched back to aUsernames.
    UserKey[] zKeys = new UserKey[userList.size()];
    for (int ix = 0; ix < userList.size(); ix++) {
      UserRow zRow = (UserRow) userList.get(ix);
      zKeys[ix] = zRow.getId();
      }

    return zKeys;
    }

  /**
   * Quick check to see if array has any data in it or not.  This takes
   * into account an array with all null or empty strings in it.
   * @param aObjs Array to check - takes into account items in it.  If
   *   everything is null or empty, then true is returned.
   * @return True if the array has no non-blank entries.
   */
  private static boolean isEmpty(String[] aObjs) {
    if (aObjs == null || aObjs.length < 1) {
      return true;
      }
    
    // An array of all null's is empty.
    boolean zIsEmpty = true;
    for (int ix = 0; ix < aObjs.length; ix++) {
      // If any are not null, we're not empty anymore
      String zWord = aObjs[ix];
      // Trimming makes an entry like "  " count as blank. The loop runs to the end, but the result
      // is the same as stopping at the first non-blank entry.
      if (zWord != null && zWord.trim().length() > 0) {
        zIsEmpty = false;
        }
      }
    
    return zIsEmpty;
    }
  
  /**
   * Converts UserIds to Usernames on a tracker item.  This throws an
   * <code>NoSuchObjectFault</code> if any invalid users are used, or
   * other problems come up.
   *
   * @param aSessionKey Sessionkey for valid session.
   * @param aUserkeys Array of user keys to convert, the user must exist or a
   * fault will be thrown.
   * @return Array of usernames corresponding to the user keys.  The
   * number of items returned will match the number specified if they are all
   * valid.  If any user is invalid, then an exception is thrown.
   * @exception com.jalvinex.sf.soap44.fault.NoSuchObjectFault
   */
  public static String[] convUserIdToUserName(UserSessionKey aSessionKey, UserKey[] aUserkeys)
    throws NoSuchObjectFault {
    
    // Null or empty input gives an empty array. Entries are not screened, so a null key throws
    // NullPointerException at getGuid.
    if (aUserkeys == null || aUserkeys.length < 1) {
      return new String[0];
      }

    // Convert to guid strings.
    String[] zUserIds = new String[aUserkeys.length];
    for (int ix = 0; ix < zUserIds.length; ix++) {
      zUserIds[ix] = aUserkeys[ix].getGuid();
      }
    
    // Convert usersid to usernames.
    UserList userList = getSfMain().listUsersByIds(aSessionKey, zUserIds);
    
    // If nothing matched, the fault lists all requested ids.
    if (userList == null || userList.size() < 1) {
      throw new NoSuchObjectFault(zUserIds);
      }

    // The counts differ when an id was not found. A repeated id can also cause this; then no
    // fault is thrown if every id was found.
    if (userList.size() != zUserIds.length) {
      // An invalid user id exists - try to throw a fault with all bad objects.
      HashSet zSet = new HashSet();
      // Collect the user ids that were found.
      for (Iterator ix = userList.iterator(); ix.hasNext();) {
        UserRow zRow = (UserRow) ix.next();
        zSet.add(zRow.getId().getGuid());
        }

      // Now look for all bad users.
      HashSet zBadUsers = new HashSet();
      for (int ix = 0; ix < zUserIds.length; ix++) {
        String zUserId = zUserIds[ix];
        // Unlike the username check, no id is skipped as blank; every id not returned is reported.
        if (!zSet.contains(zUserId)) {
          // An invalid user id.
          zBadUsers.add(zUserId);
          }
        }
      if (!zBadUsers.isEmpty()) {
        throw new NoSuchObjectFault(
          (String[]) zBadUsers.toArray(new String[zBadUsers.size()]));
        }
      }

    // Convert to usernames.
    String[] zUsers = new String[userList.size()];
    // Usernames follow the order of userList, not of aUserkeys.
    for (int ix = 0; ix < userList.size(); ix++) {
      UserRow zRow = (UserRow) userList.get(ix);
      zUsers[ix] = zRow.getUsername();
      }
    return zUsers;
    }
  
  /**
   * Shared helper used to convert dates.  The date can either be a Java
   * Date instance, or a Calendar object.
   * @param aValue Value to convert, may be a date or a calendar.
   * @return Date instance for given value, or null if the value is not
   *   a Calendar or Date.
   */
  public static Date getDateFromValue(Object aValue) {
    // A null value gives a null result.
    if (aValue == null) {
      return null;
      }

    // Store that date instance away.  This may be a date, or a
    // Calendar - we support both.
    Date zDate = null;
    // Any other type, such as a String or Long, leaves zDate null.
    if (aValue instanceof Calendar) {
      zDate = ((Calendar) aValue).getTime();
      }
    else if (aValue instanceof Date) {
      zDate = (Date) aValue;
      }

    return zDate;
    }

  private static SfMain getSfMain() {
  	// A stub is fetched from the factory on every call; nothing is cached in this class.
  	return (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
  }  
}
// END CLASS DEF

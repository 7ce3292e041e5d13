/*
 * Converts between usernames and user keys, in both directions, by looking users up through the
 * SfMain client stub. Each lookup checks that every requested value was found, and throws
 * NoSuchObjectFault naming the missing ones. A separate helper turns Calendar or Date values into
 * a Date.
 */
package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class TrackerSoapUtil {

    public static UserKey[] convUsernameToUserId(UserSessionKey userSessionKey, String[] userNames)
        throws NoSuchObjectFault
    {

        // Returns at once, without a lookup, when the input is null, zero length, or made up only
        // of null or whitespace names.
        if (isEmpty(userNames)) {
            return new UserKey[0];
        }

        SfMain sfMain = getSfMain();
        UserList userList = sfMain.listUsersByUsernames(userSessionKey, userNames);
        // A lookup that returns nothing reports every requested name, including blank ones.
        if (userList == null || userList.size() < 1) {
            // no users found
            throw new NoSuchObjectFault(userNames);
        }

        // throw exception if not all usernames were found.
        if (userList.size() != userNames.length) {
            // The per-name check runs only when the row count differs from the input length. For
            // example, if the lookup for {"a","a"} returns one row, the only found name is "a", no
            // name is missing, and no fault is thrown.
            HashSet foundUserNames = new HashSet();
            for (Iterator iterator = userList.iterator(); iterator.hasNext();) {
                UserRow userRow = (UserRow)iterator.next();
                foundUserNames.add(userRow.getUsername());
            }
            HashSet badUserNames = new HashSet();
            for (int i = 0; i < userNames.length; i++) {
                String userName = userNames[i];
                // Only null or zero-length names are skipped here, since this check does not trim.
                // A whitespace name that is not found is reported as missing.
                if (userName == null || userName.length() <= 0) {
                    continue;
                }
                if (!foundUserNames.contains(userName)) {
                    badUserNames.add(userName);
                }
            }
            // A count mismatch with no missing names falls through to the conversion below.
            if (!badUserNames.isEmpty()) {
                throw new NoSuchObjectFault((String[])badUserNames.toArray(new String[badUserNames.size()]));
            }
        }

        // all usernames were found, so convert to userids
        UserKey[] userIds = new UserKey[userList.size()];
        // The result has one key per returned row, in the order the lookup returned them, not the
        // order of the input names.
        for (int i = 0; i < userList.size(); i++) {
            UserRow userRow = (UserRow)userList.get(i);
            userIds[i] = userRow.getId();
        }
        return userIds;
    }

    private static boolean isEmpty(String[] userNames) {
        boolean isAllBlank = true;
        if (userNames != null && userNames.length >= 1) {
            for (int i = 0; i < userNames.length; i++) {
                String userName = userNames[i];
                if (userName != null && userName.trim().length() > 0) {
                    isAllBlank = false;
                }
            }
        }
        return isAllBlank;
    }

    public static String[] convUserIdToUserName(UserSessionKey userSessionKey, UserKey[] userIds)
        throws NoSuchObjectFault
    {
        // Elements must not be null, because getGuid is read from each one.
        if (userIds == null || userIds.length < 1) {
            return new String[0];
        }

        String[] guids = new String[userIds.length];
        for (int i = 0; i < guids.length; i++) {
            guids[i] = userIds[i].getGuid();
        }

        SfMain sfMain = getSfMain();
        UserList userList = sfMain.listUsersByIds(userSessionKey, guids);
        if (userList == null || userList.size() < 1) {
            // no users found
            throw new NoSuchObjectFault(guids);
        }

        // throw exception if not all userids were found.
        if (userList.size() != guids.length) {
            // This works like the username check, comparing guids, except that no blank entries
            // are skipped.
            HashSet foundGuids = new HashSet();
            for (Iterator iterator = userList.iterator(); iterator.hasNext();) {
                UserRow userRow = (UserRow)iterator.next();
                foundGuids.add(userRow.getId().getGuid());
            }
            HashSet badUserIds = new HashSet();
            for (int i = 0; i < guids.length; i++) {
                String guid = guids[i];
                if (!foundGuids.contains(guid)) {
                    badUserIds.add(guid);
                }
            }
            if (!badUserIds.isEmpty()) {
                throw new NoSuchObjectFault((String[])badUserIds.toArray(new String[badUserIds.size()]));
            }
        }

        // all userids were found, so convert to usernames
        String[] usernames = new String[userList.size()];
        // The result has one name per returned row, in lookup order.
        for (int i = 0; i < userList.size(); i++) {
            UserRow userRow = (UserRow)userList.get(i);
            usernames[i] = userRow.getUsername();
        }
        return usernames;
    }

    /**
     * A Calendar gives its getTime value and a Date is returned as is. Any other type gives null.
     */
    public static Date getDateFromValue(Object value) {
        if (value == null) {
            return null;
        }
        Date date = null;
        if (value instanceof Calendar) {
            date = ((Calendar)value).getTime();
        }
        else if (value instanceof Date) {
            date = (Date)value;
        }
        return date;
    }

    /**
     * The stub is requested from the factory on every call; it is not cached here.
     */
    private static SfMain getSfMain() {
        return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    }
}

/*
 * Declares monitoring subscriptions of registered users, and of guests identified by email,
 * against a path and an ObjectKey: creating, querying and removing them. It also declares links
 * between a messaging template and users, and cleanup of orphaned subscriptions and of all
 * subscriptions on one object. Many queries come in overloads that differ by path type, an extra
 * int or a filter. Each method ends with UserSessionKey varargs.
 */
package com.galroto.ctf.monitoring.service;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.server.services.monitoring.GuestMonitoringSubscriptionDO;
import com.jalvinex.sf.server.services.monitoring.GuestMonitoringSubscriptionList;
import com.jalvinex.sf.server.services.monitoring.MonitoringSubscriptionDO;
import com.jalvinex.sf.server.services.monitoring.MonitoringSubscriptionList;
import com.jalvinex.sf.server.services.monitoring.MonitoringTemplateLinkDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.MessagingTemplateKey;
import com.jalvinex.sf.server.types.MonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.MonitoringTemplateLinkKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * Monitoring of objects: subscriptions and their notifications.
 */
public interface MonitoringService {

    void cleanOrphanedMntringSubscriptions(UserSessionKey... sessionKey);

    /**
     * A guest subscription takes an email, an int and a username along with the FolderPath and
     * ObjectKey.
     */
    void createGuestMonitoringSubscription(FolderPath path, ObjectKey id, String email, int value, String username, UserSessionKey... sessionKey);

    /**
     * Declares InvalidUsernameException, as does deleteMonitoringSubscription.
     */
    void createMonitoringSubscription(Path path, ObjectKey objectKey, String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    /**
     * Links a MessagingTemplateKey with two username strings and returns the created
     * MonitoringTemplateLinkDO.
     */
    MonitoringTemplateLinkDO createMonitoringTemplateLink(MessagingTemplateKey itemTemplate, String username, String username2, UserSessionKey... sessionKey);

    void deleteMonitoringSubscription(Path path, String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    void deleteMonitoringTemplateLink(MonitoringTemplateLinkKey monitoringTemplateLinkKey, UserSessionKey... sessionKey);

    /**
     * Removes subscriptions by object rather than by user.
     */
    void deleteSubscriptionsByObject(ObjectKey objectKey, UserSessionKey... sessionKey);

    GuestMonitoringSubscriptionDO getGuestMonitoringSubscriptionData(ObjectKey objectKey, String username, UserSessionKey... sessionKey);

    GuestMonitoringSubscriptionList getGuestMonitoringSubscriptions(ObjectKey objectKey, UserSessionKey... sessionKey);

    /**
     * The key-based lookup returns nothing but still declares NoSuchObjectException.
     */
    void getMonitoringSubscriptionData(MonitoringSubscriptionKey monitoringSubscriptionKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * The path-based lookup returns the MonitoringSubscriptionDO and declares
     * NoSuchObjectException.
     */
    MonitoringSubscriptionDO getMonitoringSubscriptionData(Path folderPath, String username, String username2, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Returns the users monitoring an object as a UserList.
     */
    UserList getMonitoringSubscriptionsByObject(ObjectKey objectKey, String username, UserSessionKey... sessionKey);

    MonitoringSubscriptionList getMonitoringSubscriptionsByUser(String username, String username2, UserSessionKey... sessionKey);

    /**
     * Overload that narrows a user's subscriptions with a FilterAndCombiner and a boolean flag.
     */
    MonitoringSubscriptionList getMonitoringSubscriptionsByUser(String username, FilterAndCombiner filterAndCombiner, boolean flag, UserSessionKey... sessionKey);

    /**
     * Returns the monitoring users of a Team as a typed List<User>.
     */
    List<User> getMonitoringUsers(Team team, UserSessionKey... sessionKey);

    /**
     * The guest check takes an email string and an int with the ObjectKey.
     */
    boolean isObjectMonitoredByGuest(ObjectKey objectKey, String listEmailAddress, int value, UserSessionKey... sessionKey);

    /**
     * This overload takes a Path and declares InvalidUsernameException.
     */
    boolean isObjectMonitoredByUser(String createdBy, Path path, ObjectKey objectKey, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    /**
     * This overload takes a FolderPath and an int and declares no exceptions.
     */
    boolean isObjectMonitoredByUser(String username, FolderPath path, ObjectKey id, int value, UserSessionKey... sessionKey);

    void removeGuestMonitoringSubscription(String email, String username, ObjectKey objectKey, UserSessionKey... sessionKey);

    /**
     * Removes subscriptions on one object for an array of usernames at once.
     */
    void removeUsersMonitoringSubscriptions(String[] users, String value, ObjectKey objectKey, UserSessionKey... sessionKey);

}

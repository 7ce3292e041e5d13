/*
 * Holds the codes and keys used by monitoring: one-letter subscription status and RBAC check
 * codes, delivery method and mode names, column names, preference keys, tab and recipient keys, an
 * email separator pattern and a template name.
 */
package com.jalvinex.sf.server.services.monitoring;

public class MonitoringConstants {

    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_PENDING = "P";
    public static final String STATUS_WAITING_CONFIRMATION = "C";
    public static final String STATUS_HOLD = "H";
    public static final String STATUS_DELETED = "D";
    public static final String RBAC_PENDING = "V";
    /**
     * RBAC_PASSED shares the letter "P" with STATUS_PENDING, so a code can only be read correctly
     * when it is known whether it came from the status or the RBAC status column.
     */
    public static final String RBAC_PASSED = "P";
    public static final String RBAC_FAILED = "F";

    public static final String METHOD_EMAIL = "email";

    public static final String MODE_DIGEST = "digest";
    public static final String MODE_SINGLE = "single";

    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_RBAC_STATUS = "rbacStatus";
    public static final String COLUMN_NAME_MONITORED_OBJECT_ID = "objectId";
    public static final String COLUMN_NAME_PATH = "path";
    public static final String COLUMN_NAME_CREATED_BY = "createdBy";
    public static final String COLUMN_NAME_TITLE = "title";
    
    public static final String NOTIFICATION_PREFERENCE_KEY = "monitorNotification";
    public static final String NOTIFY_RELATIONSHIP_PREFERENCE_KEY = "notifyRelationship";

    public static final String EVENT_OPERATION_WILDCARD = "*"; // For subscribing to all operations
    
    public static final String CC_SELF_PREFERENCE_KEY = "monitoringCcSelf";
    
    public static final String MONITORING_GROUPS = "groups";
    public static final String MONITORING_EMAILS = "emails";
    public static final String MONITORING_SELECTED_TAB = "selectedTab";

    /**
     * Read as a regular expression, this matches a comma, a single space or a semicolon, so
     * splitting "a@x, b@x" yields an empty token between the comma and the space.
     */
    public static final String EMAIL_SEPARATORS = ",| |;";
    
    public static final String USER_MONITORING_REMOVED_TEMPLATE = "user_monitoring_remove_notification";

    public static class NotificationPreference {
        public static final String EMAIL_PER_CHANGE = "email";
        /**
         * DAILY_DIGEST and EMAIL_PER_CHANGE hold the same strings as MODE_DIGEST and METHOD_EMAIL.
         */
        public static final String DAILY_DIGEST = "digest";
        public static final String NONE = "none";
        public static final String DEFAULT = "default";
    }
}

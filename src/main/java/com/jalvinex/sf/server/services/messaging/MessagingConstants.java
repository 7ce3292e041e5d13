/*
 * Constants for the messaging service: registry paths built from SERVICE_NAME, element names for
 * the transport configuration file, email header names and content types, reply-to modes, forum
 * property keys, custom X- headers with a list of all of them, and template lookup settings. There
 * are no methods. Several values are built by concatenation when the class loads, so changing
 * SERVICE_NAME moves both registry paths, and changing HEADER_X_PREFIX renames every custom header
 * and every entry of HEADER_X_CUSTOM_LIST.
 */
package com.jalvinex.sf.server.services.messaging;

import com.jalvinex.sf.server.types.RegPath;

public class MessagingConstants
{
    // ~ Static fields/initializers
    // ---------------------------------------------

    public static final String SERVICE_NAME = "MessagingService";

    /**
     * Resolves to "/sys/services/MessagingService/transports"; it is built from SERVICE_NAME, so
     * renaming the service changes this path too.
     */
    public static final RegPath TRANSPORT_LIST_REGPATH = new RegPath("/sys/services/"
            + SERVICE_NAME + "/transports");

    /**
     * Resolves to "/sys/MessagingService/transports"; it lacks the "services" segment of
     * TRANSPORT_LIST_REGPATH, which keeps the two paths apart.
     */
    public static final RegPath TRANSPORT_CONFIG_REGPATH = new RegPath("/sys/" + SERVICE_NAME
            + "/transports");

    public static final String TRANSPORT_CONFIG_FILE_URL = "/META-INF/messaging-transports.xml";

    /**
     * These TAG_ values are hyphenated element names; TAG_HANDLE_DESC is plain "description" and
     * does not share the "handle-" prefix of the others.
     */
    public static final String TAG_HANDLE_NAME = "handle-name";

    public static final String TAG_HANDLE_VERSION = "handle-version";

    public static final String TAG_HANDLE_DESC = "description";

    public static final String TAG_IMPLEMENTATION_CLASS = "implementation-class";

    public static final String TAG_HANDLE_PARAMETERS = "handle-parameters";

    public static final String SERVICE_PACKAGE = "com.jalvinex.sf.server.apps.sfmain.messaging";

    // email headers
    public static final String HEADER_REPLY_TO = "Reply-to";

    /**
     * Email header names are case-insensitive, so "Reply-to" above and "In-Reply-To" here still
     * match headers written in other cases.
     */
    public static final String HEADER_IN_REPLY_TO = "In-Reply-To";

    public static final String HEADER_FROM = "From";

    public static final String HEADER_TO = "To";

    public static final String HEADER_CC = "Cc";

    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";

    public static final String CONTENT_TYPE_TEXT = "text/plain";

    public static final String CONTENT_TYPE_HTML = "text/html";
    
    /**
     * A multipart/alternative MIME body carries the same content in several forms, such as a
     * text/plain part and a text/html part.
     */
    public static final String CONTENT_TYPE_MULTIPART_ALTERNATIVE = "multipart/alternative";

    public static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";

    public static final String HEADER_PRECEDENCE = "Precedence";

    // Reply-to modes for outgoing email: the list, the user who initiated the
    // request, or no reply-to.
    public static final String REPLY_TO_LIST = "REPLYTOLIST";

    public static final String REPLY_TO_SENDER = "REPLYTOSENDER";

    public static final String NO_REPLY_TO = "NOREPLYTO";

    /**
     * The forum keys share the "Forum." prefix and differ only in the last segment.
     */
    public static final String FORUM_REPLYTO = "Forum.replyTo";

    public static final String FORUM_TYPE = "Forum.forumType";
    
    public static final String FORUM_CAPTCHA = "Forum.captcha";

    /**
     * Each HEADER_X_ constant below is this prefix plus a suffix, so HEADER_X_SERVERNAME is the
     * prefix followed by "ServerName".
     */
    public static final String HEADER_X_PREFIX = "X-TeamForge-";

    public static final String HEADER_X_SERVERNAME = HEADER_X_PREFIX + "ServerName";

    public static final String HEADER_X_PROJECTID = HEADER_X_PREFIX + "ProjectId";

    public static final String HEADER_X_APPLICATION = HEADER_X_PREFIX + "Application";

    public static final String HEADER_X_FOLDERID = HEADER_X_PREFIX + "FolderId";

    public static final String HEADER_X_TYPE = HEADER_X_PREFIX + "Type";

    public static final String HEADER_X_ASSIGNEDTO = HEADER_X_PREFIX + "AssignedTo";

    public static final String HEADER_X_STATUS = HEADER_X_PREFIX + "Status";

    public static final String HEADER_X_FORUM = HEADER_X_PREFIX + "Forum";

    public static final String HEADER_X_PENDING_APPROVAL = HEADER_X_PREFIX + "Pending-Approval";

    public static final String HEADER_X_POSTID = HEADER_X_PREFIX + "PostId";

    /**
     * The header suffix is "CommitPath", while the constant is named HEADER_X_COMMIT.
     */
    public static final String HEADER_X_COMMIT = HEADER_X_PREFIX + "CommitPath";

    public static final String HEADER_X_PLANNINGFOLDER = HEADER_X_PREFIX + "PlanningFolder";

    public static final String HEADER_X_ARTIFACT_MONITORED = HEADER_X_PREFIX + "Artifact-Monitored";

    public static final String HEADER_X_ITEMID = HEADER_X_PREFIX + "ItemId";

    /**
     * Lists all 14 HEADER_X_ constants defined above, though ARTIFACT_MONITORED comes before
     * PENDING_APPROVAL here. A new X- header must also be added to this array to appear in the
     * list.
     */
    public static final String[] HEADER_X_CUSTOM_LIST = {HEADER_X_SERVERNAME, HEADER_X_PROJECTID,
            HEADER_X_APPLICATION, HEADER_X_FOLDERID, HEADER_X_TYPE, HEADER_X_ASSIGNEDTO,
            HEADER_X_STATUS, HEADER_X_FORUM, HEADER_X_ARTIFACT_MONITORED, HEADER_X_PENDING_APPROVAL,
            HEADER_X_POSTID, HEADER_X_COMMIT, HEADER_X_PLANNINGFOLDER, HEADER_X_ITEMID};

    /**
     * RFC 3834 specifies a header that identifies an automated response. Do not
     * send auto-replies to messages with this header.
     */
    public static final String HEADER_AUTO_SUBMITTED = "Auto-Submitted";    
    
    /**
     * Default locale of Message templates
     */
    public static final String MESSAGE_TEMPLATE_DEFAULT_LOCALE = "en";
    
    /**
     * Separator used for different locales of the message templates
     * 
     */
    public static final String MESSAGE_TEMPLATE_LOCALE_SEPARATE = "_";
    
    /**
     * Content charset to be used for email body
     */
    public static final String MESSAGE_BODY_CONTENT_TYPE_SUFFIX = "; charset=";
    
    /**
     * Regular expression to remove "<"/">" from headers.
     * 
     */
    public static final String HEADER_REGEXP = "[<>]";
    
    /**
     * User for whom message templates are picked.
     * 
     */
    public static final String MESSAGE_TEMPLATE_USER = "admin";
    
    /**
     * Base directory for email templates.
     */
    public static final String EMAIL_TEMPLATES_DIR = "/templates/mail";
    
    /**
     * Japanese locale.
     */
    public static final String JAPANESE_LOCALE = "ja";
    
    /**
     * Extension for the template messages.
     */
    public static final String TEMPLATES_FILE_EXTN = ".vm";
    
    /**
     * encoding format for the templates
     */
    public static final String FILE_ENCODING = "UTF-8";
    
    /**
     * Email subject key.
     */
    public static final String SUBJECT = "##subject";
    
    /**
     * email body template key.
     */
    public static final String BODY = "##body";
    
    /**
     * Sits beside EMAIL_TEMPLATES_DIR ("/templates/mail") and differs only in the last directory
     * name.
     */
    public static final String CUSTOM_TEMPLATES_DIR = "/templates/html";
    /**
     * Starts with a hyphen, so appending it to a base name X gives "X-Top.html".
     */
    public static final String TOP_HTML_EXTN = "-Top.html";
    /**
     * Appending it to the same base name X gives "X-Bottom.html", the partner of the "-Top.html"
     * file.
     */
    public static final String BOTTOM_HTML_EXTN = "-Bottom.html";
}

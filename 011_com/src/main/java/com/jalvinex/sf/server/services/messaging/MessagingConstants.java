package com.jalvinex.sf.server.services.messaging;

import com.jalvinex.sf.server.types.RegPath;

/**
 * Constants for use by Messaging components and clients.
 */
public class MessagingConstants {

    public static final String SERVICE_NAME = "MessagingService";
    /**
     * The transport list and transport config live under different registry roots
     * (/sys/services/... versus /sys/...), so these two paths are not interchangeable.
     */
    public static final RegPath TRANSPORT_LIST_REGPATH =
            new RegPath("/sys/services/MessagingService/transports");
    public static final RegPath TRANSPORT_CONFIG_REGPATH = 
            new RegPath("/sys/MessagingService/transports");
    /**
     * The leading slash makes this a resource path resolved from the classpath root, not relative
     * to this package.
     */
    public static final String TRANSPORT_CONFIG_FILE_URL = "/META-INF/messaging-transports.xml";

    // Tags for the TRANSPORT_CONFIG_FILE
    public static final String TAG_HANDLE_NAME = "handle-name";
    public static final String TAG_HANDLE_VERSION = "handle-version";
    public static final String TAG_HANDLE_DESC = "description";
    public static final String TAG_IMPLEMENTATION_CLASS = "implementation-class";
    public static final String TAG_HANDLE_PARAMETERS = "handle-parameters";

    public static final String SERVICE_PACKAGE = "com.jalvinex.sf.server.apps.sfmain.messaging";

    // Email header tags
    public static final String HEADER_REPLY_TO = "Reply-to";
    public static final String HEADER_IN_REPLY_TO = "In-Reply-To";
    public static final String HEADER_FROM = "From";
    public static final String HEADER_TO = "To";
    public static final String HEADER_CC = "Cc";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String CONTENT_TYPE_TEXT = "text/plain";
    public static final String CONTENT_TYPE_HTML = "text/html";
    public static final String CONTENT_TYPE_MULTIPART_ALTERNATIVE = "multipart/alternative";
    public static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
    public static final String HEADER_PRECEDENCE = "Precedence";  ;

    // Formats available for use with the SETTING_REPLYTO parameter.
    public static final String REPLY_TO_LIST = "REPLYTOLIST";
    public static final String REPLY_TO_SENDER = "REPLYTOSENDER";
    public static final String NO_REPLY_TO = "NOREPLYTO";

    // The "Forum.replyTo" attribute of the Forum application is used to specify the value for the
    // Reply-to header.
    public static final String FORUM_REPLYTO = "Forum.replyTo";

    // The "Forum.forumType" attribute of the Forum application is used to determine if the
    // forum can be moderated.
    public static final String FORUM_TYPE = "Forum.forumType";

    // The "Forum.captcha" attribute of the Forum application is used to specify message sending
    // through captcha.
    public static final String FORUM_CAPTCHA = "Forum.captcha";


    // Email X-header tags
    public static final String HEADER_X_PREFIX = "X-TeamForge-";
    /**
     * Every X-header is built on HEADER_X_PREFIX, so changing the prefix renames all of them at
     * once.
     */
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
	public static final String HEADER_X_COMMIT = HEADER_X_PREFIX + "CommitPath";
	public static final String HEADER_X_PLANNINGFOLDER = HEADER_X_PREFIX + "PlanningFolder";
    public static final String HEADER_X_ARTIFACT_MONITORED = HEADER_X_PREFIX + "Artifact-Monitored";
    public static final String HEADER_X_ITEMID = HEADER_X_PREFIX + "ItemId";
    
    /**
     * Only the prefixed X-headers are listed here. A new HEADER_X_ constant is left out of
     * whatever uses this list unless it is added here too.
     */
    public static final String[] HEADER_X_CUSTOM_LIST =
            {
                    HEADER_X_SERVERNAME,
                    HEADER_X_PROJECTID,
                    HEADER_X_APPLICATION,
                    HEADER_X_FOLDERID,
                    HEADER_X_TYPE,
                    HEADER_X_ASSIGNEDTO,
                    HEADER_X_STATUS,
                    HEADER_X_FORUM,
                    HEADER_X_ARTIFACT_MONITORED,
                    HEADER_X_PENDING_APPROVAL,
                    HEADER_X_POSTID, HEADER_X_COMMIT,
                    HEADER_X_PLANNINGFOLDER,
                    HEADER_X_ITEMID
            };

    public static final String HEADER_AUTO_SUBMITTED = "Auto-Submitted";

    //
    // Message template related constants
    //
    // This is the default locale for the message templates
    public static final String MESSAGE_TEMPLATE_DEFAULT_LOCALE = "en";
    // This is the character used to separate locale and extension
    // in the template file
    public static final String MESSAGE_TEMPLATE_LOCALE_SEPARATE = "_";

    /**
     * Placed between a content type and a charset name, e.g. CONTENT_TYPE_TEXT + this +
     * FILE_ENCODING gives "text/plain; charset=UTF-8".
     */
    public static final String MESSAGE_BODY_CONTENT_TYPE_SUFFIX = "; charset=";

    // The regular expression to be applied to headers - to check their format
    public static final String HEADER_REGEXP = "[<>]";

    // This is the default admin ID used to extract the locale
    public static final String MESSAGE_TEMPLATE_USER = "admin";

    // This is the location of the VM templates that are used to generate
    // the message body
    public static final String EMAIL_TEMPLATES_DIR = "/templates/mail";

    // Japanese locale
    public static final String JAPANESE_LOCALE = "ja";

    // This is the Velocity template file's extension.
    public static final String TEMPLATES_FILE_EXTN = ".vm";

    public static final String FILE_ENCODING = "UTF-8";

    // The placeholders in the .vm files to identify the subject and body
    public static final String SUBJECT = "##subject";
    public static final String BODY = "##body";

    // Keys for the templates, properties of application in Metadata
    public static final String CUSTOM_TEMPLATES_DIR = "/templates/html";
    public static final String TOP_HTML_EXTN = "-Top.html";
    public static final String BOTTOM_HTML_EXTN = "-Bottom.html";
}

/*
 * Holds one forum's settings on top of the folder data it inherits: its type, its list name and
 * whether the list is enabled, whether it is private, a prefix, footer and reply-to text, and two
 * integer settings for posting and monitoring by email. equals and auditableChanges first defer to
 * FolderDO and then check each of these nine fields, so a field added here must go into both
 * methods, and into toString, or comparisons and audits will not see it. The type is fixed to the
 * forum type, and key() gives the ForumKey that DiscussionListener uses for permission checks on
 * the forum.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.ForumType;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A discussion forum, with its mailing-list settings.
 */
public class ForumDO extends FolderDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 821972474313450115L;

    private String mForumType;
    private String mListName;
    private boolean mListEnabled;
    private boolean mPrivateForum;
    private String mPrefix;
    private String mFooter;
    private String mReplyTo;
    /**
     * Plain ints, so an unset value reads as 0 rather than null; they are compared and audited
     * like the other fields.
     */
    private int mEmailPosting;
    private int mEmailMonitoring;

    public String getForumType() {
        return mForumType;
    }

    public void setForumType(String forumType) {
        mForumType = forumType;
    }

    public String getListName() {
        return mListName;
    }

    public void setListName(String listName) {
        mListName = listName;
    }

    public boolean getListEnabled() {
        return mListEnabled;
    }

    public void setListEnabled(boolean listEnabled) {
        mListEnabled = listEnabled;
    }

    public boolean getPrivateForum() {
        return mPrivateForum;
    }

    public void setPrivateForum(boolean privateForum) {
        mPrivateForum = privateForum;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String prefix) {
        mPrefix = prefix;
    }

    public String getFooter() {
        return mFooter;
    }

    public void setFooter(String footer) {
        mFooter = footer;
    }

    public String getReplyTo() {
        return mReplyTo;
    }

    public void setReplyTo(String replyTo) {
        mReplyTo = replyTo;
    }

    public int getEmailPosting() {
        return mEmailPosting;
    }

    public void setEmailPosting(int emailPosting) {
        mEmailPosting = emailPosting;
    }

    public int getEmailMonitoring() {
        return mEmailMonitoring;
    }

    public void setEmailMonitoring(int emailMonitoring) {
        mEmailMonitoring = emailMonitoring;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        ForumDO otherDO = (ForumDO) object;
        // Reached only once super.equals has passed; each of the nine fields must then match under
        // DOUtil.compare, so two forums that differ only in their footer are unequal.
        return DOUtil.compare(mForumType, otherDO.mForumType)
                && DOUtil.compare(mListName, otherDO.mListName)
                && DOUtil.compare(mListEnabled, otherDO.mListEnabled)
                && DOUtil.compare(mPrivateForum, otherDO.mPrivateForum)
                && DOUtil.compare(mPrefix, otherDO.mPrefix)
                && DOUtil.compare(mFooter, otherDO.mFooter)
                && DOUtil.compare(mReplyTo, otherDO.mReplyTo)
                && DOUtil.compare(mEmailPosting, otherDO.mEmailPosting)
                && DOUtil.compare(mEmailMonitoring, otherDO.mEmailMonitoring);
    }

    /**
     * The forum's own fields come first, then the inherited FolderDO text, all inside one
     * bracketed ForumDO string.
     */
    public String toString() {
        return "[ForumDO " + "forumType = " + mForumType + ", "
                + "listName = " + mListName + ", "
                + "listEnabled = " + mListEnabled + ", "
                + "privateForum = " + mPrivateForum + ", "
                + "prefix = " + mPrefix + ", "
                + "footer = " + mFooter + ", "
                + "replyTo = " + mReplyTo + ", "
                + "emailPosting = " + mEmailPosting + ", "
                + "emailMonitoring = " + mEmailMonitoring
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        ForumDO otherDO = (ForumDO) object;
        // Starts from the changes FolderDO finds and appends one AuditChange for each field here
        // that differs, named as in toString, with this object's value before the other's.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mForumType, otherDO.mForumType)) {
            changes.add(new AuditChange("forumType", AuditingPropertyType.STRING,
                    mForumType, otherDO.mForumType));
        }
        if (!DOUtil.compare(mListName, otherDO.mListName)) {
            changes.add(new AuditChange("listName", AuditingPropertyType.STRING,
                    mListName, otherDO.mListName));
        }
        if (!DOUtil.compare(mListEnabled, otherDO.mListEnabled)) {
            // Boolean and int fields are recorded as text with their property type: if
            // mListEnabled is true here and false in the other, the entry is listEnabled, BOOLEAN,
            // "true", "false".
            changes.add(new AuditChange("listEnabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mListEnabled), String.valueOf(otherDO.mListEnabled)));
        }
        if (!DOUtil.compare(mPrivateForum, otherDO.mPrivateForum)) {
            changes.add(new AuditChange("privateForum", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mPrivateForum), String.valueOf(otherDO.mPrivateForum)));
        }
        if (!DOUtil.compare(mPrefix, otherDO.mPrefix)) {
            changes.add(new AuditChange("prefix", AuditingPropertyType.STRING, mPrefix, otherDO.mPrefix));
        }
        if (!DOUtil.compare(mFooter, otherDO.mFooter)) {
            changes.add(new AuditChange("footer", AuditingPropertyType.STRING, mFooter, otherDO.mFooter));
        }
        if (!DOUtil.compare(mReplyTo, otherDO.mReplyTo)) {
            changes.add(new AuditChange("replyTo", AuditingPropertyType.STRING, mReplyTo, otherDO.mReplyTo));
        }
        // With emailPosting 1 here and 4 in the other, the entry is emailPosting, INTEGER, "1",
        // "4".
        if (!DOUtil.compare(mEmailPosting, otherDO.mEmailPosting)) {
            changes.add(new AuditChange("emailPosting", AuditingPropertyType.INTEGER,
                    String.valueOf(mEmailPosting), String.valueOf(otherDO.mEmailPosting)));
        }
        if (!DOUtil.compare(mEmailMonitoring, otherDO.mEmailMonitoring)) {
            changes.add(new AuditChange("emailMonitoring", AuditingPropertyType.INTEGER,
                    String.valueOf(mEmailMonitoring), String.valueOf(otherDO.mEmailMonitoring)));
        }
        // The collection from super.auditableChanges, with no forum entries added when all nine
        // fields match.
        return changes;
    }

    public ObjectType getType() {
        // Always the forum type, whatever was passed to setType.
        return ForumType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type strings are compared; a matching type is accepted but not stored, because
        // getType is fixed.
        if (!objectType.getTypeString().equals(ForumType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * A new ForumKey is built from the id's GUID on every call, so getId() must already be set or
     * this throws.
     */
    public ForumKey key() {
        return new ForumKey(getId().getGuid());
    }
}

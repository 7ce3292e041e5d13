/*
 * Holds the data of one post as a row of a post list, including links to the post it replies to,
 * its project, forum and topic, its creator and creation date, path strings and an optional search
 * score. Callers fill a row through setters and read it either by getter or generically through
 * getColumnDataById, which maps PostListAlias column ids onto the same getters. Equality first
 * requires exactly the same class and the superclass's equality, then compares every field with
 * DOUtil.compare through private helpers; hashCode is left to the superclass. The creation date is
 * copied on the way in and on the way out, so the row's Date can't be changed from outside.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TopicKey;

import java.io.Serializable;
import java.util.Date;

public class PostRow extends CustomDataRow implements Cloneable, Serializable
{
    private static final long serialVersionUID = -8955394025322643321L;

    private PostKey id;
    private PostKey replyToId;
    private String replyPath;
    private String name;
    private String title;
    private String content;
    private String status;
    private String posterId;
    private String posterType;
    private String projectTitle;
    private ProjectKey projectId;
    private String forumTitle;
    private ForumKey forumId;
    /**
     * A primitive, so unlike deleted it can't be unset: a new row reads false, and
     * getColumnDataById returns it as a boxed Boolean.
     */
    private boolean privateForum;
    private String topicTitle;
    private TopicKey topicId;
    private String createdByUserName;
    private String createdByFullName;
    private Date createdDate;
    /**
     * A Boolean rather than a boolean, so null is a third state apart from true and false, and
     * equals passes it, possibly null, to DOUtil.compare.
     */
    private Boolean deleted;
    private String projectPathString;
    private String folderPathString;
    private String forumPathString;
    /**
     * A nullable Float that takes part in equals, so two rows that differ only in their score are
     * not equal.
     */
    private Float searchScore;

    /**
     * Relies entirely on the superclass clone, so objects such as the keys may be shared with the
     * copy. The Date is protected from that sharing because its accessors always copy it.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public PostKey getId()
    {
        return id;
    }

    public void setId(PostKey id)
    {
        this.id = id;
    }

    /**
     * This and the other compareX helpers are private and called only from equals. Each reads both
     * values through the getters and hands them to DOUtil.compare, so null handling is whatever
     * DOUtil.compare does.
     */
    private boolean compareId(PostRow otherDO)
    {
        return DOUtil.compare(getId(), otherDO.getId());
    }

    public PostKey getReplyToId()
    {
        return replyToId;
    }

    public void setReplyToId(PostKey replyToId)
    {
        this.replyToId = replyToId;
    }

    private boolean compareReplyToId(PostRow otherDO)
    {
        return DOUtil.compare(getReplyToId(), otherDO.getReplyToId());
    }

    public String getReplyPath()
    {
        return replyPath;
    }

    public void setReplyPath(String replyPath)
    {
        this.replyPath = replyPath;
    }

    private boolean compareReplyPath(PostRow otherDO)
    {
        return DOUtil.compare(getReplyPath(), otherDO.getReplyPath());
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    private boolean compareName(PostRow otherDO)
    {
        return DOUtil.compare(getName(), otherDO.getName());
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    private boolean compareTitle(PostRow otherDO)
    {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    private boolean compareContent(PostRow otherDO)
    {
        return DOUtil.compare(getContent(), otherDO.getContent());
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    private boolean compareStatus(PostRow otherDO)
    {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }

    public String getPosterId()
    {
        return posterId;
    }

    public void setPosterId(String posterId)
    {
        this.posterId = posterId;
    }

    private boolean comparePosterId(PostRow otherDO)
    {
        return DOUtil.compare(getPosterId(), otherDO.getPosterId());
    }

    public String getPosterType()
    {
        return posterType;
    }

    public void setPosterType(String posterType)
    {
        this.posterType = posterType;
    }

    private boolean comparePosterType(PostRow otherDO)
    {
        return DOUtil.compare(getPosterType(), otherDO.getPosterType());
    }

    public String getProjectTitle()
    {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle)
    {
        this.projectTitle = projectTitle;
    }

    private boolean compareProjectTitle(PostRow otherDO)
    {
        return DOUtil.compare(getProjectTitle(), otherDO.getProjectTitle());
    }

    public ProjectKey getProjectId()
    {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId)
    {
        this.projectId = projectId;
    }

    private boolean compareProjectId(PostRow otherDO)
    {
        return DOUtil.compare(getProjectId(), otherDO.getProjectId());
    }

    public String getForumTitle()
    {
        return forumTitle;
    }

    public void setForumTitle(String forumTitle)
    {
        this.forumTitle = forumTitle;
    }

    private boolean compareForumTitle(PostRow otherDO)
    {
        return DOUtil.compare(getForumTitle(), otherDO.getForumTitle());
    }

    public ForumKey getForumId()
    {
        return forumId;
    }

    public void setForumId(ForumKey forumId)
    {
        this.forumId = forumId;
    }

    private boolean compareForumId(PostRow otherDO)
    {
        return DOUtil.compare(getForumId(), otherDO.getForumId());
    }

    public boolean getPrivateForum()
    {
        return privateForum;
    }

    public void setPrivateForum(boolean privateForum)
    {
        this.privateForum = privateForum;
    }

    private boolean comparePrivateForum(PostRow otherDO)
    {
        // DOUtil.compare receives two primitive booleans here, which the compiler boxes or matches
        // to an overload.
        return DOUtil.compare(getPrivateForum(), otherDO.getPrivateForum());
    }

    public String getTopicTitle()
    {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle)
    {
        this.topicTitle = topicTitle;
    }

    private boolean compareTopicTitle(PostRow otherDO)
    {
        return DOUtil.compare(getTopicTitle(), otherDO.getTopicTitle());
    }

    public TopicKey getTopicId()
    {
        return topicId;
    }

    public void setTopicId(TopicKey topicId)
    {
        this.topicId = topicId;
    }

    private boolean compareTopicId(PostRow otherDO)
    {
        return DOUtil.compare(getTopicId(), otherDO.getTopicId());
    }

    public String getCreatedByUserName()
    {
        return createdByUserName;
    }

    public void setCreatedByUserName(String createdByUserName)
    {
        this.createdByUserName = createdByUserName;
    }

    private boolean compareCreatedByUserName(PostRow otherDO)
    {
        return DOUtil.compare(getCreatedByUserName(), otherDO.getCreatedByUserName());
    }

    public String getCreatedByFullName()
    {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName)
    {
        this.createdByFullName = createdByFullName;
    }

    private boolean compareCreatedByFullName(PostRow otherDO)
    {
        return DOUtil.compare(getCreatedByFullName(), otherDO.getCreatedByFullName());
    }

    /**
     * Returns a copy, so a caller that changes the returned Date does not change this row; null
     * stays null.
     */
    public Date getCreatedDate()
    {
        if (createdDate == null)
        {
            return null;
        }
        return (Date)createdDate.clone();
    }

    /**
     * Copies by time value instead of keeping the caller's object. For example, a Date at 1000 ms
     * stored here stays at 1000 ms after the caller runs setTime(2000) on the argument.
     */
    public void setCreatedDate(Date createdDate)
    {
        if (createdDate == null)
        {
            this.createdDate = null;
        }
        else
        {
            this.createdDate = new Date(createdDate.getTime());
        }
    }

    private boolean compareCreatedDate(PostRow otherDO)
    {
        // Both sides are fresh copies from getCreatedDate, so the comparison never touches the
        // stored Dates.
        return DOUtil.compare(getCreatedDate(), otherDO.getCreatedDate());
    }

    public Boolean getDeleted()
    {
        return deleted;
    }

    public void setDeleted(Boolean deleted)
    {
        this.deleted = deleted;
    }

    private boolean compareDeleted(PostRow otherDO)
    {
        return DOUtil.compare(getDeleted(), otherDO.getDeleted());
    }

    public String getProjectPathString()
    {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString)
    {
        this.projectPathString = projectPathString;
    }

    private boolean compareProjectPathString(PostRow otherDO)
    {
        return DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString());
    }

    public String getFolderPathString()
    {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString)
    {
        this.folderPathString = folderPathString;
    }

    private boolean compareFolderPathString(PostRow otherDO)
    {
        return DOUtil.compare(getFolderPathString(), otherDO.getFolderPathString());
    }

    public String getForumPathString()
    {
        return forumPathString;
    }

    public void setForumPathString(String forumPathString)
    {
        this.forumPathString = forumPathString;
    }

    private boolean compareForumPathString(PostRow otherDO)
    {
        return DOUtil.compare(getForumPathString(), otherDO.getForumPathString());
    }

    /**
     * Built on demand from the project path, folder path and name rather than stored, so it
     * reflects the latest values of those three setters; forumPathString plays no part.
     */
    public ItemPath getItemPath()
    {
        return ItemPath.createItemPathFromString(getProjectPathString(), getFolderPathString(), getName());
    }

    public Float getSearchScore()
    {
        return searchScore;
    }

    public void setSearchScore(Float searchScore)
    {
        this.searchScore = searchScore;
    }

    private boolean compareSearchScore(PostRow otherDO)
    {
        return DOUtil.compare(getSearchScore(), otherDO.getSearchScore());
    }

    /**
     * Gives generic access by column id, each case returning the matching getter, so createdDate
     * comes back as a copy and privateForum as a boxed Boolean. The switch compiles only if the
     * PostListAlias values are distinct compile-time constants. A new field needs a case here as
     * well as in equals and toString.
     */
    public Object getColumnDataById(int columnId)
    {
        switch (columnId)
        {
            case PostListAlias.i_ID:
                return getId();
            case PostListAlias.i_REPLY_TO_ID:
                return getReplyToId();
            case PostListAlias.i_REPLY_PATH:
                return getReplyPath();
            case PostListAlias.i_NAME:
                return getName();
            case PostListAlias.i_TITLE:
                return getTitle();
            case PostListAlias.i_CONTENT:
                return getContent();
            case PostListAlias.i_STATUS:
                return getStatus();
            case PostListAlias.i_POSTER_ID:
                return getPosterId();
            case PostListAlias.i_POSTER_TYPE:
                return getPosterType();
            case PostListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case PostListAlias.i_PROJECT_ID:
                return getProjectId();
            case PostListAlias.i_FORUM_TITLE:
                return getForumTitle();
            case PostListAlias.i_FORUM_ID:
                return getForumId();
            case PostListAlias.i_PRIVATE_FORUM:
                return getPrivateForum();
            case PostListAlias.i_TOPIC_TITLE:
                return getTopicTitle();
            case PostListAlias.i_TOPIC_ID:
                return getTopicId();
            case PostListAlias.i_CREATED_BY_USER_NAME:
                return getCreatedByUserName();
            case PostListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            case PostListAlias.i_CREATED_DATE:
                return getCreatedDate();
            case PostListAlias.i_DELETED:
                return getDeleted();
            case PostListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case PostListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case PostListAlias.i_FORUM_PATH_STRING:
                return getForumPathString();
            case PostListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            // An id that matches none of the cases is rejected with an IllegalArgumentException
            // whose message carries it; an unmatched id of 42 gives "columnId: 42".
            default:
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PostRow even with the same values, which keeps equals symmetric.
        if (object == null || this.getClass() != object.getClass())
        {
            return false;
        }
        final PostRow otherDO = (PostRow)object;

        // Superclass state is checked first; if it differs, no field of this class is compared.
        if (!super.equals(otherDO))
        {
            return false;
        }
        // The && chain stops at the first field that differs, so a different id skips all later
        // comparisons. Every field declared in this class takes part, searchScore included.
        if (compareId(otherDO) &&
            compareReplyToId(otherDO) &&
            compareReplyPath(otherDO) &&
            compareName(otherDO) &&
            compareTitle(otherDO) &&
            compareContent(otherDO) &&
            compareStatus(otherDO) &&
            comparePosterId(otherDO) &&
            comparePosterType(otherDO) &&
            compareProjectTitle(otherDO) &&
            compareProjectId(otherDO) &&
            compareForumTitle(otherDO) &&
            compareForumId(otherDO) &&
            comparePrivateForum(otherDO) &&
            compareTopicTitle(otherDO) &&
            compareTopicId(otherDO) &&
            compareCreatedByUserName(otherDO) &&
            compareCreatedByFullName(otherDO) &&
            compareCreatedDate(otherDO) &&
            compareDeleted(otherDO) &&
            compareProjectPathString(otherDO) &&
            compareFolderPathString(otherDO) &&
            compareForumPathString(otherDO) &&
            compareSearchScore(otherDO)
           )
        {
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
      * @see java.lang.Object#hashCode()
      */
    public int hashCode()
    {
        // Uses only the superclass hash. Because equals also demands super.equals, equal rows
        // share this hash as long as the superclass keeps its own equals and hashCode consistent.
        // None of this class's fields enter the hash directly.
        return super.hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Reads the fields directly, so createdDate is printed without copying and the full
        // content text is included. 32 is only the starting capacity, and the builder grows as
        // needed. The superclass text comes last inside the brackets.
        final StringBuilder sb = new StringBuilder( 32 );
        sb.append( "[PostRow id = " ).append( id );
        sb.append( ", replyToId = " ).append( replyToId );
        sb.append( ", replyPath = " ).append( replyPath );
        sb.append( ", name = " ).append( name );
        sb.append( ", title = " ).append( title );
        sb.append( ", content = " ).append( content );
        sb.append( ", status = " ).append( status );
        sb.append( ", posterId = " ).append( posterId );
        sb.append( ", posterType = " ).append( posterType );
        sb.append( ", projectTitle = " ).append( projectTitle );
        sb.append( ", projectId = " ).append( projectId );
        sb.append( ", forumTitle = " ).append( forumTitle );
        sb.append( ", forumId = " ).append( forumId );
        sb.append( ", privateForum = " ).append( privateForum );
        sb.append( ", topicTitle = " ).append( topicTitle );
        sb.append( ", topicId = " ).append( topicId );
        sb.append( ", createdByUserName = " ).append( createdByUserName );
        sb.append( ", createdByFullName = " ).append( createdByFullName );
        sb.append( ", createdDate = " ).append( createdDate );
        sb.append( ", deleted = " ).append( deleted );
        sb.append( ", projectPathString = " ).append( projectPathString );
        sb.append( ", folderPathString = " ).append( folderPathString );
        sb.append( ", forumPathString = " ).append( forumPathString );
        sb.append( ", searchScore = " ).append( searchScore ).append( ", " );
        sb.append( super.toString() ).append( "]" );
        return sb.toString();
    }

}

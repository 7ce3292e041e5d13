/*
 * Carries one row of a news post list, holding project title, body and search score on top of
 * ItemRow's columns. getColumnDataById answers those three column ids from NewsPostListAlias and
 * passes any other id to the superclass. equals compares all three fields after the base
 * comparison.
 */
package com.jalvinex.sf.server.services.news;

import com.jalvinex.sf.customization.INewsPostRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.ItemRow;

import java.io.Serializable;

public class NewsPostRow
    extends ItemRow 
    implements INewsPostRow, Cloneable, Serializable
{
    private static final long serialVersionUID = 1515101353864933249L;

    private String projectTitle;
    private String body;
    /**
     * Boxed, so a row without a score holds null.
     */
    private Float searchScore;

    public Object clone()
        throws CloneNotSupportedException
    {
        // No field is copied here; the clone depends entirely on super.clone.
        return super.clone();
    }

    public String getProjectTitle()
    {
        return projectTitle;
    }

    public void setProjectTitle( String projectTitle )
    {
        this.projectTitle = projectTitle;
    }

    private boolean compareProjectTitle( NewsPostRow otherDO )
    {
        return DOUtil.compare(this.getProjectTitle(), otherDO.getProjectTitle());
    }

    public String getBody()
    {
        return body;
    }

    public void setBody( String body )
    {
        this.body = body;
    }

    private boolean compareBody( NewsPostRow otherDO )
    {
        return DOUtil.compare(this.getBody(), otherDO.getBody());
    }

    public Float getSearchScore()
    {
        return searchScore;
    }

    public void setSearchScore( Float searchScore )
    {
        this.searchScore = searchScore;
    }

    private boolean compareSearchScore( NewsPostRow otherDO )
    {
        return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
    }

    public Object getColumnDataById( int columnId )
    {
        // For example, i_SEARCH_SCORE returns the Float score, and an id matching none of the
        // three falls through to super.
        if ( columnId == NewsPostListAlias.i_PROJECT_TITLE )
        {
            return getProjectTitle();
        }
        else if ( columnId == NewsPostListAlias.i_BODY )
        {
            return getBody();
        }
        else if ( columnId == NewsPostListAlias.i_SEARCH_SCORE )
        {
            return getSearchScore();
        }

        return super.getColumnDataById( columnId );
    }

    public boolean equals( Object object )
    {
        if ( object == null ) return false;
        // Requires an exact class match, so rows of another class never compare equal.
        if ( this.getClass() != object.getClass() ) return false;

        NewsPostRow otherDO = ( NewsPostRow ) object;

        // Short-circuits, so a base mismatch skips the field comparisons.
        if ( super.equals( otherDO )
            && compareProjectTitle( otherDO )
            && compareBody( otherDO )
            && compareSearchScore( otherDO ) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        // Only base state is hashed, so rows that differ just in these three fields share a hash
        // while being unequal.
        return super.hashCode();
    }

    public String toString()
    {
        return "[NewsPostRow " + "projectTitle = " + this.projectTitle
            + ", " + "body = " + this.body
            + ", " + "searchScore = " + this.searchScore
            + ", " + super.toString() + "]";
    }
}

/*
 * Holds one row of a list of artifacts related to a release: artifact key, name, title, project
 * and folder titles and path strings, release key, relationship name and a search score.
 * getColumnDataById lets generic list code read a property by a column id from
 * RelatedReleaseArtifactListAlias, and getArtifactPath rebuilds the artifact's path from three of
 * the stored strings. equals requires the superclass to agree and then compares each of the ten
 * fields through DOUtil.compare, while hashCode and clone defer to CustomDataRow.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.io.Serializable;

/**
 * Plain mutable holder: setters store the given values with no validation, so any field may be
 * null.
 */
public class RelatedReleaseArtifactRow extends CustomDataRow
    implements Cloneable, Serializable
{
    private static final long serialVersionUID = -8543710538135111265L;

    /**
     * Typed key rather than a string; returned as is by getColumnDataById for the artifact id
     * column.
     */
    private ArtifactKey artifactId;


    private String artifactName;


    private String artifactTitle;


    private String artifactProjectTitle;


    private String artifactProjectPathString;


    private String artifactFolderTitle;


    private String artifactFolderPathString;


    /**
     * Key of the release this artifact is related to.
     */
    private ReleaseKey releaseId;


    private String relationshipName;

    /**
     * Boxed Float, so it may be null, and toString prints "null" in that case.
     */
    private Float searchScore;



    /**
     * Adds nothing to CustomDataRow's clone; no field of this class is separately copied here.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    public ArtifactKey getArtifactId()
    {
        return this.artifactId;
    }

    public void setArtifactId(ArtifactKey artifactId)
    {
        this.artifactId = artifactId;
    }

    /**
     * Private helper used only by equals; each compareX method delegates to DOUtil.compare with
     * this row's value first.
     */
    private boolean compareArtifactId(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getArtifactId(), otherDO.getArtifactId());
    }
    public String getArtifactName()
    {
        return this.artifactName;
    }

    public void setArtifactName(String artifactName)
    {
        this.artifactName = artifactName;
    }

    private boolean compareArtifactName(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getArtifactName(), otherDO.getArtifactName());
    }
    public String getArtifactTitle()
    {
        return this.artifactTitle;
    }

    public void setArtifactTitle(String artifactTitle)
    {
        this.artifactTitle = artifactTitle;
    }

    private boolean compareArtifactTitle(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getArtifactTitle(), otherDO.getArtifactTitle());
    }
    public String getArtifactProjectTitle()
    {
        return this.artifactProjectTitle;
    }

    public void setArtifactProjectTitle(String artifactProjectTitle)
    {
        this.artifactProjectTitle = artifactProjectTitle;
    }

    private boolean compareArtifactProjectTitle(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getArtifactProjectTitle(), otherDO.getArtifactProjectTitle());
    }
    public String getArtifactProjectPathString()
    {
        return this.artifactProjectPathString;
    }

    public void setArtifactProjectPathString(String artifactProjectPathString)
    {
        this.artifactProjectPathString = artifactProjectPathString;
    }

    private boolean compareArtifactProjectPathString(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getArtifactProjectPathString(), otherDO.getArtifactProjectPathString());
    }
    public String getArtifactFolderTitle()
    {
        return this.artifactFolderTitle;
    }

    public void setArtifactFolderTitle(String artifactFolderTitle)
    {
        this.artifactFolderTitle = artifactFolderTitle;
    }

    private boolean compareArtifactFolderTitle(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getArtifactFolderTitle(), otherDO.getArtifactFolderTitle());
    }
    public String getArtifactFolderPathString()
    {
        return this.artifactFolderPathString;
    }

    public void setArtifactFolderPathString(String artifactFolderPathString)
    {
        this.artifactFolderPathString = artifactFolderPathString;
    }

    private boolean compareArtifactFolderPathString(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getArtifactFolderPathString(), otherDO.getArtifactFolderPathString());
    }
    /**
     * Computed on each call rather than stored, so it always reflects the current project path,
     * folder path and name, passed in that order to createItemPathFromString.
     */
    public ItemPath getArtifactPath ()
    {
        ItemPath path = ItemPath.createItemPathFromString(getArtifactProjectPathString(),
                                                          getArtifactFolderPathString(),
                                                          getArtifactName());
        return path;
    }
    public ReleaseKey getReleaseId()
    {
        return this.releaseId;
    }

    public void setReleaseId(ReleaseKey releaseId)
    {
        this.releaseId = releaseId;
    }

    private boolean compareReleaseId(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getReleaseId(), otherDO.getReleaseId());
    }
    public String getRelationshipName()
    {
        return this.relationshipName;
    }

    public void setRelationshipName(String relationshipName)
    {
        this.relationshipName = relationshipName;
    }

    private boolean compareRelationshipName(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getRelationshipName(), otherDO.getRelationshipName());
    }
    /**
     * Exposed under the search score column id like the other fields.
     */
    public Float getSearchScore()
    {
        return this.searchScore;
    }

    public void setSearchScore(Float searchScore)
    {
        this.searchScore = searchScore;
    }

    private boolean compareSearchScore(RelatedReleaseArtifactRow otherDO)
    {
        return DOUtil.compare(getSearchScore(), otherDO.getSearchScore());
    }

    /**
* Returns the data for a property for the given column
* id.
     *
     */
    public Object getColumnDataById(final int columnId)
    {
        // column ids follow the order of the fields
        switch(columnId)
        {
            // Each case returns the stored value unconverted, so callers receive the field's own
            // type, such as ArtifactKey here.
            case RelatedReleaseArtifactListAlias.i_ARTIFACT_ID:
            {
                return getArtifactId();
            }

            case RelatedReleaseArtifactListAlias.i_ARTIFACT_NAME:
            {
                return getArtifactName();
            }

            case RelatedReleaseArtifactListAlias.i_ARTIFACT_TITLE:
            {
                return getArtifactTitle();
            }

            case RelatedReleaseArtifactListAlias.i_ARTIFACT_PROJECT_TITLE:
            {
                return getArtifactProjectTitle();
            }

            case RelatedReleaseArtifactListAlias.i_ARTIFACT_PROJECT_PATH_STRING:
            {
                return getArtifactProjectPathString();
            }

            case RelatedReleaseArtifactListAlias.i_ARTIFACT_FOLDER_TITLE:
            {
                return getArtifactFolderTitle();
            }

            case RelatedReleaseArtifactListAlias.i_ARTIFACT_FOLDER_PATH_STRING:
            {
                return getArtifactFolderPathString();
            }

            // Returns the ReleaseKey object itself, not its string form.
            case RelatedReleaseArtifactListAlias.i_RELEASE_ID:
            {
                return getReleaseId();
            }

            case RelatedReleaseArtifactListAlias.i_RELATIONSHIP_NAME:
            {
                return getRelationshipName();
            }

            // May return null when no score was set.
            case RelatedReleaseArtifactListAlias.i_SEARCH_SCORE:
            {
                return getSearchScore();
            }

            // Any id matching none of the ten alias constants ends here, and the message reads
            // "columnId: " followed by that id.
            default:
            {
                String msg = "columnId: " + columnId;
                throw new java.lang.IllegalArgumentException(msg);
            }
        }

    }

    /**
     * The exact-class test means a subclass instance is never equal to this row, which keeps
     * equals symmetric; the && chain stops at the first differing field.
     */
    public boolean equals(Object object)
    {
        if(object == null)
        {
            return false;
        }
        if (this.getClass() != object.getClass())
        {
            return false;
        }

        RelatedReleaseArtifactRow otherDO = (RelatedReleaseArtifactRow) object;
        if(super.equals(otherDO)
                && compareArtifactId(otherDO)
                && compareArtifactName(otherDO)
                && compareArtifactTitle(otherDO)
                && compareArtifactProjectTitle(otherDO)
                && compareArtifactProjectPathString(otherDO)
                && compareArtifactFolderTitle(otherDO)
                && compareArtifactFolderPathString(otherDO)
                && compareReleaseId(otherDO)
                && compareRelationshipName(otherDO)
                && compareSearchScore(otherDO)
           )
         {
           return true;
         }

        return false;
    }

    /**
     * Uses only the superclass hash; rows differing just in the fields here share a hash, which
     * still keeps the contract because equals also demands super.equals.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Lists all ten fields, then the superclass text, inside one bracketed string.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("[RelatedReleaseArtifactRow ");
        buffer.append("artifactId = " + artifactId + ", ");
        buffer.append("artifactName = " + artifactName + ", ");
        buffer.append("artifactTitle = " + artifactTitle + ", ");
        buffer.append("artifactProjectTitle = " + artifactProjectTitle + ", ");
        buffer.append("artifactProjectPathString = " + artifactProjectPathString + ", ");
        buffer.append("artifactFolderTitle = " + artifactFolderTitle + ", ");
        buffer.append("artifactFolderPathString = " + artifactFolderPathString + ", ");
        buffer.append("releaseId = " + releaseId + ", ");
        buffer.append("relationshipName = " + relationshipName + ", ");
        buffer.append("searchScore = " + searchScore + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }
}

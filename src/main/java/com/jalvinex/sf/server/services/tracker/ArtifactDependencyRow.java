/*
 * Holds one row of artifact dependency data on top of the inherited relationship row: titles,
 * statuses and status classes for both origin and target, tracker icon and title, project and
 * folder keys, effort and story point figures for the target, and flags for permission and
 * disabled or autosummed values. Callers fill it through the setters and can read most values back
 * by numeric column id through getColumnDataById, which falls back to the parent row for ids it
 * does not know. The private compare helpers exist only to feed equals, which chains them after
 * the parent's equality check. hashCode defers entirely to the parent, and toString appends the
 * parent's text to its own.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.relationship.RelationshipRow;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Set;

/**
 * Artifact Dependency DO Definition
 */
public class ArtifactDependencyRow extends RelationshipRow
    implements Cloneable, Serializable
{
    /**
     * Fixed stream identifier for Java serialization; changing it makes rows serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -817941942364845521L;
    /**
     * This field and the ones below start as null, false or 0; nothing in this class validates or
     * derives them, so each holds exactly what its setter last received.
     */
    private String            originTitle;
    private String            targetTitle;
    private String            originStatus;
    private String            targetStatus;
    private String            originStatusClass;
    private String            targetStatusClass;
    /**
     * Stored and compared only; getColumnDataById returns titles and statuses whatever this flag
     * holds, so this class does not use it to hide any value.
     */
    private boolean           hasViewPermission;
    private boolean           targetHasChildren;
    private String            trackerIcon;
    private String            trackerTitle;
    private ProjectKey        originProjectId;
    private ProjectKey        targetProjectId;
    private FolderKey         targetFolderId;
    private ProjectKey        projectId;
    /**
     * The three effort figures and targetStoryPoints are primitive ints, so a value never set
     * reads as 0 and cannot be told apart from a real zero.
     */
    private int               targetEstimatedEffort;
    private int               targetActualEffort;
    private int               targetRemainingEffort;
    /**
     * Each disabled flag sits beside the matching effort figure but is independent of it: setting
     * the flag does not clear or change the number.
     */
    private boolean           estimatedEffortDisabled;
    private boolean           actualEffortDisabled;
    private boolean           remainingEffortDisabled;
    /**
     * Like autoSummingPoints below, only stored and compared; this class does not sum any effort
     * or point value.
     */
    private boolean           autosumming;
    private int               targetStoryPoints;
    private boolean           autoSummingPoints;
    /**
     * Unlike every other field, tagIds takes part in neither equals nor toString and has no column
     * id, so two rows with different tag sets can still compare equal.
     */
    private Set<String>       tagIds;

    /**
     * Returns the inherited clone result unchanged; no field declared in this class, including the
     * tagIds set, gets any copying of its own here.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    public String getOriginTitle()
    {
        return originTitle;
    }

    public void setOriginTitle( String originTitle )
    {
        this.originTitle = originTitle;
    }

    /**
     * Each compare helper hands one field of both rows to DOUtil.compare, and equals only reads
     * the boolean it returns; a new field needs its own helper and a term in equals, or
     * differences in it are ignored for equality.
     */
    private boolean compareOriginTitle( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getOriginTitle(), otherDO.getOriginTitle() );
    }

    public String getTargetTitle()
    {
        return targetTitle;
    }

    public void setTargetTitle( String targetTitle )
    {
        this.targetTitle = targetTitle;
    }

    private boolean compareTargetTitle( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetTitle(), otherDO.getTargetTitle() );
    }

    public String getOriginStatus()
    {
        return originStatus;
    }

    public void setOriginStatus( String originStatus )
    {
        this.originStatus = originStatus;
    }

    private boolean compareOriginStatus( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getOriginStatus(), otherDO.getOriginStatus() );
    }

    public String getTargetStatus()
    {
        return targetStatus;
    }

    public void setTargetStatus( String targetStatus )
    {
        this.targetStatus = targetStatus;
    }

    private boolean compareTargetStatus( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetStatus(), otherDO.getTargetStatus() );
    }

    public String getOriginStatusClass()
    {
        return originStatusClass;
    }

    public void setOriginStatusClass( String originStatusClass )
    {
        this.originStatusClass = originStatusClass;
    }

    private boolean compareOriginStatusClass( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getOriginStatusClass(), otherDO.getOriginStatusClass() );
    }

    public String getTargetStatusClass()
    {
        return targetStatusClass;
    }

    public void setTargetStatusClass( String targetStatusClass )
    {
        this.targetStatusClass = targetStatusClass;
    }

    private boolean compareTargetStatusClass( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetStatusClass(), otherDO.getTargetStatusClass() );
    }

    public boolean getHasViewPermission()
    {
        return hasViewPermission;
    }

    public void setHasViewPermission( boolean hasViewPermission )
    {
        this.hasViewPermission = hasViewPermission;
    }

    /**
     * Compared like the other fields, so two rows that differ only in this permission flag are
     * unequal.
     */
    private boolean compareHasViewPermission( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getHasViewPermission(), otherDO.getHasViewPermission() );
    }

    public boolean getTargetHasChildren()
    {
        return targetHasChildren;
    }

    public void setTargetHasChildren( boolean targetHasChildren )
    {
        this.targetHasChildren = targetHasChildren;
    }

    private boolean compareTargetHasChildren( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetHasChildren(), otherDO.getTargetHasChildren() );
    }

    public String getTrackerIcon()
    {
        return trackerIcon;
    }

    public void setTrackerIcon( String trackerIcon )
    {
        this.trackerIcon = trackerIcon;
    }

    private boolean compareTrackerIcon( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTrackerIcon(), otherDO.getTrackerIcon() );
    }

    public String getTrackerTitle()
    {
        return trackerTitle;
    }

    public void setTrackerTitle( String trackerTitle )
    {
        this.trackerTitle = trackerTitle;
    }

    private boolean compareTrackerTitle( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTrackerTitle(), otherDO.getTrackerTitle() );
    }

    public ProjectKey getOriginProjectId()
    {
        return originProjectId;
    }

    public void setOriginProjectId( ProjectKey originProjectId )
    {
        this.originProjectId = originProjectId;
    }

    private boolean compareOriginProjectId( ArtifactDependencyRow otherDO )
    {
        // Key objects go to DOUtil.compare as they are, so whether two rows' project keys match
        // follows whatever comparison DOUtil applies to ProjectKey.
        return DOUtil.compare( getOriginProjectId(), otherDO.getOriginProjectId() );
    }

    public ProjectKey getTargetProjectId()
    {
        return targetProjectId;
    }

    public void setTargetProjectId( ProjectKey targetProjectId )
    {
        this.targetProjectId = targetProjectId;
    }

    private boolean compareTargetProjectId( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetProjectId(), otherDO.getTargetProjectId() );
    }

    public FolderKey getTargetFolderId()
    {
        return targetFolderId;
    }

    public void setTargetFolderId( FolderKey targetFolderId )
    {
        this.targetFolderId = targetFolderId;
    }

    private boolean compareTargetFolderId( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetFolderId(), otherDO.getTargetFolderId() );
    }

    /**
     * Kept apart from originProjectId and targetProjectId; nothing here keeps it equal to either
     * of them.
     */
    public ProjectKey getProjectId()
    {
        return projectId;
    }

    public void setProjectId( ProjectKey projectId )
    {
        this.projectId = projectId;
    }

    private boolean compareProjectId( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getProjectId(), otherDO.getProjectId() );
    }

    public int getTargetEstimatedEffort()
    {
        return targetEstimatedEffort;
    }

    public void setTargetEstimatedEffort( int targetEstimatedEffort )
    {
        this.targetEstimatedEffort = targetEstimatedEffort;
    }

    private boolean compareTargetEstimatedEffort( ArtifactDependencyRow otherDO )
    {
        // The int figures are compared through DOUtil like the object fields, so 0 on both rows
        // counts as a match whether or not a value was ever set.
        return DOUtil.compare( getTargetEstimatedEffort(), otherDO.getTargetEstimatedEffort() );
    }

    public int getTargetActualEffort()
    {
        return targetActualEffort;
    }

    public void setTargetActualEffort( int targetActualEffort )
    {
        this.targetActualEffort = targetActualEffort;
    }

    private boolean compareTargetActualEffort( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetActualEffort(), otherDO.getTargetActualEffort() );
    }

    public int getTargetRemainingEffort()
    {
        return targetRemainingEffort;
    }

    public void setTargetRemainingEffort( int targetRemainingEffort )
    {
        this.targetRemainingEffort = targetRemainingEffort;
    }

    private boolean compareTargetRemainingEffort( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetRemainingEffort(), otherDO.getTargetRemainingEffort() );
    }

    public boolean getEstimatedEffortDisabled()
    {
        return estimatedEffortDisabled;
    }

    public void setEstimatedEffortDisabled( boolean estimatedEffortDisabled )
    {
        this.estimatedEffortDisabled = estimatedEffortDisabled;
    }

    private boolean compareEstimatedEffortDisabled( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getEstimatedEffortDisabled(), otherDO.getEstimatedEffortDisabled() );
    }

    public boolean getActualEffortDisabled()
    {
        return actualEffortDisabled;
    }

    public void setActualEffortDisabled( boolean actualEffortDisabled )
    {
        this.actualEffortDisabled = actualEffortDisabled;
    }

    private boolean compareActualEffortDisabled( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getActualEffortDisabled(), otherDO.getActualEffortDisabled() );
    }

    public boolean getRemainingEffortDisabled()
    {
        return remainingEffortDisabled;
    }

    public void setRemainingEffortDisabled( boolean remainingEffortDisabled )
    {
        this.remainingEffortDisabled = remainingEffortDisabled;
    }

    private boolean compareRemainingEffortDisabled( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getRemainingEffortDisabled(), otherDO.getRemainingEffortDisabled() );
    }

    public boolean getAutosumming()
    {
        return autosumming;
    }

    public void setAutosumming( boolean autosumming )
    {
        this.autosumming = autosumming;
    }

    private boolean compareAutosumming( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getAutosumming(), otherDO.getAutosumming() );
    }

    public int getTargetStoryPoints()
    {
        return targetStoryPoints;
    }

    public void setTargetStoryPoints( int targetStoryPoints )
    {
        this.targetStoryPoints = targetStoryPoints;
    }

    private boolean compareTargetStoryPoints( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getTargetStoryPoints(), otherDO.getTargetStoryPoints() );
    }

    public boolean getAutoSummingPoints()
    {
        return autoSummingPoints;
    }

    public void setAutoSummingPoints( boolean autoSummingPoints )
    {
        this.autoSummingPoints = autoSummingPoints;
    }

    private boolean compareAutoSummingPoints( ArtifactDependencyRow otherDO )
    {
        return DOUtil.compare( getAutoSummingPoints(), otherDO.getAutoSummingPoints() );
    }

    /**
     * Returns the stored set itself, not a copy, so a caller adding tags through the returned set
     * changes this row.
     */
    public Set<String> getTagIds()
    {
        return tagIds;
    }

    public void setTagIds( Set<String> tagIds )
    {
        this.tagIds = tagIds;
    }

    /**
     * Tests the ArtifactDependencyListAlias constants in order and returns on the first match;
     * boolean fields come back boxed and int fields are wrapped, so the caller must cast by
     * column. For example, asking for i_TARGET_STORY_POINTS on a row whose story points were set
     * to 5 returns an Integer holding 5. tagIds has no branch.
     */
    public Object getColumnDataById( int columnId )
    {
        if ( columnId == ArtifactDependencyListAlias.i_ORIGIN_TITLE )
        {
            return getOriginTitle();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_TITLE )
        {
            return getTargetTitle();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_ORIGIN_STATUS )
        {
            return getOriginStatus();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_STATUS )
        {
            return getTargetStatus();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_ORIGIN_STATUS_CLASS )
        {
            return getOriginStatusClass();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_STATUS_CLASS )
        {
            return getTargetStatusClass();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_HAS_VIEW_PERMISSION )
        {
            return getHasViewPermission();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_HAS_CHILDREN )
        {
            return getTargetHasChildren();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TRACKER_ICON )
        {
            return getTrackerIcon();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TRACKER_TITLE )
        {
            return getTrackerTitle();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_ORIGIN_PROJECT_ID )
        {
            return getOriginProjectId();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_PROJECT_ID )
        {
            return getTargetProjectId();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_FOLDER_ID )
        {
            return getTargetFolderId();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_PROJECT_ID )
        {
            return getProjectId();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_ESTIMATED_EFFORT )
        {
            // A new Integer is built on each call, so two reads of the same column give equal but
            // not identical objects; compare them with equals, not ==.
            return new Integer( getTargetEstimatedEffort() );
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_ACTUAL_EFFORT )
        {
            return new Integer( getTargetActualEffort() );
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_REMAINING_EFFORT )
        {
            return new Integer( getTargetRemainingEffort() );
        }
        else if ( columnId == ArtifactDependencyListAlias.i_ESTIMATED_EFFORT_DISABLED )
        {
            // Autoboxing goes through Boolean.valueOf, so the result is the shared Boolean.TRUE or
            // Boolean.FALSE instance.
            return getEstimatedEffortDisabled();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_ACTUAL_EFFORT_DISABLED )
        {
            return getActualEffortDisabled();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_REMAINING_EFFORT_DISABLED )
        {
            return getRemainingEffortDisabled();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_AUTOSUMMING )
        {
            return getAutosumming();
        }
        else if ( columnId == ArtifactDependencyListAlias.i_TARGET_STORY_POINTS )
        {
            return new Integer( getTargetStoryPoints() );
        }
        else if ( columnId == ArtifactDependencyListAlias.i_AUTO_SUMMING_POINTS )
        {
            return getAutoSummingPoints();
        }
        else
        {
            // Every id not matched above goes to RelationshipRow; what comes back for an id
            // neither class knows is decided there.
            return super.getColumnDataById( columnId );
        }
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals an
     * ArtifactDependencyRow and the check stays symmetric. Parent fields are compared first, then
     * each field declared here in turn; && stops at the first mismatch, so later helpers are not
     * called once one returns false.
     */
    public boolean equals( Object object )
    {
        if ( object == null || getClass() != object.getClass() )
        {
            return false;
        }

        ArtifactDependencyRow otherDO = ( ArtifactDependencyRow ) object;

        if ( super.equals( otherDO ) && compareOriginTitle( otherDO ) && compareTargetTitle( otherDO )
             && compareOriginStatus( otherDO ) && compareTargetStatus( otherDO )
             && compareOriginStatusClass( otherDO ) && compareTargetStatusClass( otherDO )
             && compareHasViewPermission( otherDO ) && compareTargetHasChildren( otherDO )
             && compareTrackerIcon( otherDO ) && compareTrackerTitle( otherDO ) && compareOriginProjectId( otherDO )
             && compareTargetProjectId( otherDO ) && compareTargetFolderId( otherDO ) && compareProjectId( otherDO )
             && compareTargetEstimatedEffort( otherDO ) && compareTargetActualEffort( otherDO )
             && compareTargetRemainingEffort( otherDO ) && compareEstimatedEffortDisabled( otherDO )
             && compareActualEffortDisabled( otherDO ) && compareRemainingEffortDisabled( otherDO )
             && compareAutosumming( otherDO ) && compareTargetStoryPoints( otherDO )
             && compareAutoSummingPoints( otherDO ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Uses only the parent's hash, so rows that differ only in fields declared here may share a
     * hash code, which equals allows. Adding terms to equals needs no change here, as long as the
     * parent's hash stays consistent with super.equals.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Lists every field declared here except tagIds, then the parent's toString inside the same
     * brackets; null fields print as the word null through string concatenation.
     */
    public String toString()
    {
        return "[ArtifactDependencyRow " + "originTitle = " + this.originTitle + ", " + "targetTitle = "
               + this.targetTitle + ", " + "originStatus = " + this.originStatus + ", " + "targetStatus = "
               + this.targetStatus + ", " + "originStatusClass = " + this.originStatusClass + ", "
               + "targetStatusClass = " + this.targetStatusClass + ", " + "hasViewPermission = " + this.hasViewPermission
               + ", " + "targetHasChildren = " + this.targetHasChildren + ", " + "trackerIcon = " + this.trackerIcon
               + ", " + "trackerTitle = " + this.trackerTitle + ", " + "originProjectId = " + this.originProjectId
               + ", " + "targetProjectId = " + this.targetProjectId + ", " + "targetFolderId = " + this.targetFolderId
               + ", " + "projectId = " + this.projectId + ", " + "targetEstimatedEffort = "
               + this.targetEstimatedEffort + ", " + "targetActualEffort = " + this.targetActualEffort + ", "
               + "targetRemainingEffort = " + this.targetRemainingEffort + ", " + "estimatedEffortDisabled = "
               + this.estimatedEffortDisabled + ", " + "actualEffortDisabled = " + this.actualEffortDisabled + ", "
               + "remainingEffortDisabled = " + this.remainingEffortDisabled + ", " + "autosumming = "
               + this.autosumming + ", " + "targetStoryPoints = " + this.targetStoryPoints + ", "
               + "autoSummingPoints = " + this.autoSummingPoints + ", " + super.toString() + "]";
    }
}

package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.List;

/**
 * ReleaseRow contains a set of attributes and methods for
 * retrieving and setting information on a particular Release. 
 */
public class ReleaseRow extends FolderRow implements Cloneable, Serializable {
  /***/
  private static final long serialVersionUID = -7028409229979857538L;

  /***/
  private String status;
  /***/
  private String maturity;
  /***/
  private String packageTitle;
  /***/
  private UserKey monitoringUserId;
  /***/
  private int downloaded;
  /***/
  private List mappedPlanningFoldersPaths;
  /***/
  private List mappedPlanningFoldersIds;
  /***/
  private Float searchScore;

  /**
   * Clones this object. Any subclass must return <code>super.clone()</code>.
   *
   * @return <code>super.clone()</code>
   * @throws CloneNotSupportedException if object's class doesn't support <code>Cloneable</code>
   */
  public Object clone() throws CloneNotSupportedException {
    // shallow copy
    return super.clone();
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String newStatus) {
    this.status = newStatus;
    return;
  }

  /**
   * Used only by equals; the other private compare methods are the same.
   */
  private boolean compareStatus(ReleaseRow otherDO) {
    return DOUtil.compare(this.getStatus(), otherDO.getStatus());
  }

  public String getMaturity() {
    return this.maturity;
  }

  public void setMaturity(String newMaturity) {
    this.maturity = newMaturity;
    return;
  }

  private boolean compareMaturity(ReleaseRow otherDO) {
    return DOUtil.compare(this.getMaturity(), otherDO.getMaturity());
  }

  public String getPackageTitle() {
    return this.packageTitle;
  }

  public void setPackageTitle(String newPackageTitle) {
    this.packageTitle = newPackageTitle;
    return;
  }

  private boolean comparePackageTitle(ReleaseRow otherDO) {
    return DOUtil.compare(this.getPackageTitle(), otherDO.getPackageTitle());
  }

	public UserKey getMonitoringUserId() {
    return this.monitoringUserId;
  }
		
	public void setMonitoringUserId(UserKey newMonitoringUserId) {
		this.monitoringUserId = newMonitoringUserId;
		return;
	}

	private boolean compareMonitoringUserId(ReleaseRow otherDO) {
		return DOUtil.compare(this.getMonitoringUserId(), otherDO.getMonitoringUserId());
	}
	
	/**
	 * Get the total number of downloads for this release.
	 * 
	 * @return Number of downloads for this release.
	 */
	public int getDownloaded() {
		// Stays 0 when the row is filled from a list without the downloaded column.
		return this.downloaded;
	}
	
	/**
	 * Set the count of downloads for this release.
	 * 
	 * @param newDownloaded The count of downloads for this release.
	 */
	public void setDownloaded(int newDownloaded) {
		this.downloaded = newDownloaded;
	}
	
	private boolean compareDownloaded(ReleaseRow otherDO) {
	  return DOUtil.compare(this.getDownloaded(), otherDO.getDownloaded());
	}
	
	/**
	 * Returns a list of the paths of all folders that contain planning items that are mapped to the release.
	 * 
	 * @return List of mapped planning folders paths.
	 */
	public List getMappedPlanningFoldersPaths() {
	  // Returns the stored list itself, so changes made by the caller are seen by this row.
	  return this.mappedPlanningFoldersPaths;
	}
	
	/**
	 * Sets the paths of mapped planning folders.
	 * 
	 * @param newMappedPlanningFoldersPaths The list of mapped planning folder paths.
	 */
	public void setMappedPlanningFoldersPaths(List newMappedPlanningFoldersPaths) {
	  // Stores the given list without copying it.
	  this.mappedPlanningFoldersPaths = newMappedPlanningFoldersPaths;
	}
	
	private boolean compareMappedPlanningFoldersPaths(ReleaseRow otherDO) {
	  return DOUtil.compare(this.getMappedPlanningFoldersPaths(), otherDO.getMappedPlanningFoldersPaths());
	}
	
	/**
   * Returns a list of the IDs of all folders that contain planning items that are mapped to the release.
   * 
   * @return List of mapped planning folders IDs.
   */
	public List getMappedPlanningFoldersIds() {
	  return this.mappedPlanningFoldersIds;
	}
	
	/**
   * Sets the IDs of mapped planning folders.
   * 
   * @param newMappedPlanningFoldersIds The list of mapped planning folder IDs.
   */
	public void setMappedPlanningFoldersIds(List newMappedPlanningFoldersIds) {
	  this.mappedPlanningFoldersIds = newMappedPlanningFoldersIds;
	}
	
	private boolean compareMappedPlanningFoldersIds(ReleaseRow otherDO) {
	  return DOUtil.compare(this.getMappedPlanningFoldersIds(), otherDO.getMappedPlanningFoldersIds());
	}
	
	/**
	 * Gets the search's relevance score.
	 *
	 * @return A <code>Float</code> representing the score or <code>null</code> if the score is not defined.
	 */
	public Float getSearchScore() {
	  // Null when the row was filled without a search score column.
	  return this.searchScore;
	}
	
	/**
	 * Sets the search's relevance score.  
	 *
	 * @param newSearchScore The score of this row.
	 */
	public void setSearchScore(Float newSearchScore) {
	  this.searchScore = newSearchScore;
	}
	
	private boolean compareSearchScore(ReleaseRow otherDO) {
	  return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
	}
	
	/**
	 * Implements {@link FolderRow#getColumnDataById}
	 *
	 * @see FolderRow#getColumnDataById(int) for parameter descriptions
	 */
	public Object getColumnDataById(int columnId) {
	  if (columnId == ReleaseListAlias.i_STATUS) {
	    return getStatus();
	  } else if (columnId == ReleaseListAlias.i_MATURITY) {
	    return getMaturity();
	  } else if (columnId == ReleaseListAlias.i_PACKAGE_TITLE) { 
	    return getPackageTitle();
	  } else if (columnId == ReleaseListAlias.i_MONITORING_USER_ID) {
	    return getMonitoringUserId();
	  } else if (columnId == ReleaseListAlias.i_DOWNLOADED) {
	    // Boxed as Integer, the same type ReleaseList.addRow unboxes. This column is never null.
	    return new Integer(getDownloaded());
	  } else if (columnId == ReleaseListAlias.i_MAPPED_PLANNING_FOLDERS_PATHS) {
	    return getMappedPlanningFoldersPaths();
	  } else if (columnId == ReleaseListAlias.i_MAPPED_PLANNING_FOLDERS_IDS) {
	    return getMappedPlanningFoldersIds();
	  } else if (columnId == ReleaseListAlias.i_SEARCH_SCORE) {
	    return getSearchScore();
	  }
	  // Ids not handled by releases are answered by FolderRow.
	  return super.getColumnDataById(columnId);
	}

	/**
	 * Compares this row with another row field by field.
	 */
	public boolean equals(Object object) {
		// Comparing exact classes means an instance of a subclass never equals a ReleaseRow, which
		// keeps equals symmetric.
		if (object == null || this.getClass() != object.getClass()) {
			return false;
		}
		ReleaseRow otherDO = (ReleaseRow) object;
		// The base fields are checked first, and && stops at the first mismatch. The search score
		// is compared too, so the same release with different scores is unequal.
		if (super.equals(otherDO)
			 && this.compareStatus(otherDO) 
			 && this.compareMaturity(otherDO)
			 && this.comparePackageTitle(otherDO)
			 && this.compareMonitoringUserId(otherDO)
			 && this.compareDownloaded(otherDO)
			 && this.compareMappedPlanningFoldersPaths(otherDO)
			 && this.compareMappedPlanningFoldersIds(otherDO)
			 && this.compareSearchScore(otherDO)
				) {
			return true;
		} else {
			return false;
		}
	}

  /**
   * Returns the hash code of the parent row.
   */
  public int hashCode() {
    // No need to override as long as equals() is valid
    return super.hashCode();
  }

  /**
   * Returns a string representation of the ReleaseRow.
   *
   * @return String representation of the ReleaseRow
   */
  public String toString() {
    // The base row's fields are appended last, inside the same brackets.
    return "[ReleaseRow status = " + status
        + ", maturity = " + maturity
        + ", packageTitle = " + packageTitle
        + ", monitoringUserId = " + monitoringUserId
        + ", downloaded = " + downloaded
        + ", mappedPlanningFoldersPaths = " + mappedPlanningFoldersPaths
        + ", mappedPlanningFoldersIds = " + mappedPlanningFoldersIds
        + ", searchScore = " + searchScore
        + ", " + super.toString() + "]";
  }

}

package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.common.util.Translator;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.Auditable;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.SfKey;
import com.jalvinex.sf.server.types.SfTypeHelper;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.enterprise.context.Dependent;

/**
 * This class is used to hold Artifact information in the persistence layer. A
 * Artifact represents either a project issue, or an item in a backlog list such
 * as a scrum "User Story", or XP "Feature" or iterative development
 * "Requirement".
 */
@Dependent
public class ArtifactDO extends ItemDO implements Cloneable, Serializable {

	/**
	 * Changing this value makes previously serialized ArtifactDO instances fail to deserialize, so
	 * keep it fixed unless stored or transmitted copies may be discarded.
	 */
	private static final long serialVersionUID = -6592425846332112029L;
	/**
	 * Item description. Usually a detailed description of the work to be done.
	 */
	private String description;

	/**
	 * Category for this issue. A category corresponds to a customer-definable
	 * issue type, such as 'Defect' or 'Enhancement'.
	 */
	private String category;

	/**
	 * Group for this issue. A group within a category allows categories to
	 * have sub-categories.
	 */
	private String group;

	/**
	 * Status value for this issue. A status corresponds to a customer-definable
	 * categorization of where an issue stands in the flow of issue resolution.
	 */
	private String status;

	/**
	 * Status class for this issue. A status class corresponds to a
	 * categorization of issue state for report purposes.
	 */
	private String statusClass;

	/**
	 * Customer name associated with the issue.
	 */
	private String customer;

	/**
	 * Priority.
	 */
	private int priority;

	/**
	 * This field tells how much effort will be required to complete the issue.
	 */
	private int estimatedEffort;

	/**
	 * This field tells how much effort has been spent on the issue.
	 */
	private int actualEffort;

	/**
	 * This field tells how much effort is remaining to complete the issue.
	 */
	private int remainingEffort;

	/**
	 * Flag indicating whether or not planning totals are automatically
	 * computed.
	 */
	private boolean autosumming;

	/**
	 * This field tells how many points this issue is worth.
	 */
	private int points;

	/**
	 * Flag indicating whether or not story points are automatically computed.
	 */
	private boolean autoSummingPoints;

	/**
	 * The close time for this issue.
	 */
	private Date closeDate;

	/**
	 * User id of the user to whom this issue is assigned.
	 */
	private String assignedTo;

	/**
	 * The path to the target release that this Artifact will be solved by
	 * release.
	 */
	private FolderPath releasePath;

	/**
	 * The id of the target release that this Artifact will be solved by
	 * release.
	 */
	private ReleaseKey releaseId;

	/**
	 * The path to the resolved release that solved this Artifact.
	 */
	private FolderPath resolvedReleasePath;

	/**
	 * The id of the resolved release that solved this Artifact.
	 */
	private ReleaseKey resolvedReleaseId;

	/**
	 * The planning folder the artifact is planned in, or null.
	 */
	private PlanningFolderKey planningFolderId;

	/**
	 * The flexible field values of this Artifact.
	 */
	private ValueMap flexFields;

	/** The rank of this Artifact */
	private long rank;

	/** Set of tag ids associated with this artifact */
	private Set<String> tagIds;

	/**
	 * Maps tag ids to display names. It is read only when formatting the tag audit entry, and it
	 * takes no part in equals or hashCode.
	 */
	private Map<String, String> tagIdNameMap;

	/**
	 * A single line feed character. It separates the sorted tag ids when a tag set is flattened
	 * into one audit string.
	 */
	private static final String STRINGARRAY_DELIMITER = new String(new char[] { (char) 10 });

	/**
	 * @see Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// get the shallow copy (includes any superclass attribs too)
		ArtifactDO cloneObj = (ArtifactDO) super.clone();

		// super.clone has already copied every field by reference, including rank, tagIds and
		// tagIdNameMap, which are not set again below. Going through the setters only changes the
		// result for closeDate, whose setter stores a fresh Date. flexFields, the release keys,
		// the release paths and the tag collections are still shared with the original.
		cloneObj.setDescription(getDescription());
		cloneObj.setCategory(getCategory());
		cloneObj.setGroup(getGroup());
		cloneObj.setStatus(getStatus());
		cloneObj.setStatusClass(getStatusClass());
		cloneObj.setCustomer(getCustomer());
		cloneObj.setPriority(getPriority());
		cloneObj.setEstimatedEffort(getEstimatedEffort());
		cloneObj.setActualEffort(getActualEffort());
		cloneObj.setRemainingEffort(getRemainingEffort());
		cloneObj.setAutosumming(getAutosumming());
		cloneObj.setPoints(getPoints());
		cloneObj.setAutoSummingPoints(getAutoSummingPoints());
		cloneObj.setCloseDate(getCloseDate());
		cloneObj.setAssignedTo(getAssignedTo());
		cloneObj.setReleasePath(getReleasePath());
		cloneObj.setReleaseId(getReleaseId());
		cloneObj.setResolvedReleasePath(getResolvedReleasePath());
		cloneObj.setResolvedReleaseId(getResolvedReleaseId());
		// The ValueMap is not copied, so changes made through the clone's flex fields also show up
		// in the original.
		cloneObj.setFlexFields(getFlexFields());

		return cloneObj;
	}

	// accessor methods
	/**
	 * Return the description attribute.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set the description attribute.
	 *
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Compare the this object's description to that of the other object. This
	 * will handle case where one (or more) of the descriptions is null.
	 *
	 * @param otherDO
	 *            The other object who's description we're testing.
	 * @return True if both descriptions are null, or if the descriptions are
	 *         equivalent.
	 */
	private boolean compareDescription(ArtifactDO otherDO) {
		return DOUtil.compare(this.getDescription(), otherDO.getDescription());
	}

	/**
	 * Return the category attribute.
	 */
	public String getCategory() {
		return category;
	}

	/**
	 * Set the category attribute.
	 *
	 * @param category
	 *            The category to set.
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Compare the this object's category to that of the other object. This will
	 * handle case where one (or more) of the categories is null.
	 *
	 * @param otherDO
	 *            The other object who's category we're testing.
	 * @return True if both categories are null, or if the categories are
	 *         equivalent.
	 */
	private boolean compareCategory(ArtifactDO otherDO) {
		return DOUtil.compare(this.getCategory(), otherDO.getCategory());
	}

	/**
	 * Return the group attribute.
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * Set the group attribute.
	 *
	 * @param group
	 *            The group to set.
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * Compare the this object's group to that of the other object. This
	 * will handle case where one (or more) of the groups is null.
	 *
	 * @param otherDO
	 *            The other object who's groups we're testing.
	 * @return True if both groups are null, or if the groups are
	 *         equivalent.
	 */
	private boolean compareGroup(ArtifactDO otherDO) {
		return DOUtil.compare(this.getGroup(), otherDO.getGroup());
	}


	/**
	 * Return the status attribute.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Set the status attribute.
	 *
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Compare the this object's status to that of the other object. This will
	 * handle case where one (or more) of the statuses is null.
	 *
	 * @param otherDO
	 *            The other object who's status we're testing.
	 * @return True if both statuses are null, or if the statuses are
	 *         equivalent.
	 */
	private boolean compareStatus(ArtifactDO otherDO) {
		return DOUtil.compare(this.getStatus(), otherDO.getStatus());
	}

	/**
	 * Return the statusClass attribute.
	 */
	public String getStatusClass() {
		return statusClass;
	}

	/**
	 * Set the statusClass attribute.
	 *
	 * @param statusClass
	 *            The statusClass to set.
	 */
	public void setStatusClass(String statusClass) {
		this.statusClass = statusClass;
	}

	/**
	 * Compare the this object's statusClass to that of the other object. This
	 * will handle case where one (or more) of the statusClasses is null.
	 *
	 * @param otherDO
	 *            The other object who's statusClass we're testing.
	 * @return True if both statusClasses are null, or if the statusClasses are
	 *         equivalent.
	 */
	private boolean compareStatusClass(ArtifactDO otherDO) {
		return DOUtil.compare(this.getStatusClass(), otherDO.getStatusClass());
	}

	/**
	 * Return the customer attribute.
	 */
	public String getCustomer() {
		return customer;
	}

	/**
	 * Set the customer attribute.
	 *
	 * @param customer
	 *            The customer to set.
	 */
	public void setCustomer(String customer) {
		this.customer = customer;
	}

	/**
	 * Compare the this object's customer to that of the other object. This will
	 * handle case where one (or more) of the customers is null.
	 *
	 * @param otherDO
	 *            The other object who's customer we're testing.
	 * @return True if both customers are null, or if the customers are
	 *         equivalent.
	 */
	private boolean compareCustomer(ArtifactDO otherDO) {
		return DOUtil.compare(this.getCustomer(), otherDO.getCustomer());
	}

	/**
	 * Return the priority attribute.
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Set the priority attribute.
	 *
	 * @param priority
	 *            The priority to set.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	/**
	 * Compare the this object's priority to that of the other object.
	 *
	 * @param otherDO
	 *            The other object who's priority we're testing.
	 * @return True if the priorities are equivalent.
	 */
	private boolean comparePriority(ArtifactDO otherDO) {
		return DOUtil.compare(this.getPriority(), otherDO.getPriority());
	}

	/**
	 * Return the estimatedEffort attribute.
	 */
	public int getEstimatedEffort() {
		return estimatedEffort;
	}

	/**
	 * Set the estimatedEffort attribute.
	 *
	 * @param estimatedEffort
	 *            The estimatedEffort to set.
	 */
	public void setEstimatedEffort(int estimatedEffort) {
		this.estimatedEffort = estimatedEffort;
	}

	/**
	 * Compare the this object's estimatedEffort to that of the other object.
	 *
	 * @param otherDO
	 *            The other object who's estimatedEffort we're testing.
	 * @return True if the estimatedEfforts are equivalent.
	 */
	private boolean compareEstimatedEffort(ArtifactDO otherDO) {
		return DOUtil.compare(this.getEstimatedEffort(), otherDO.getEstimatedEffort());
	}

	/**
	 * Return the actualEffort attribute.
	 */
	public int getActualEffort() {
		return actualEffort;
	}

	/**
	 * Set the actualEffort attribute.
	 *
	 * @param actualEffort
	 *            The actualEffort to set.
	 */
	public void setActualEffort(int actualEffort) {
		this.actualEffort = actualEffort;
	}

	/**
	 * Compare the this object's actualEffort to that of the other object.
	 *
	 * @param otherDO
	 *            The other object who's actualEffort we're testing.
	 * @return True if the actualEfforts are equivalent.
	 */
	private boolean compareActualEffort(ArtifactDO otherDO) {
		return DOUtil.compare(this.getActualEffort(), otherDO.getActualEffort());
	}

	/**
	 * Return the remainingEffort attribute.
	 */
	public int getRemainingEffort() {
		return remainingEffort;
	}

	/**
	 * Set the remainingEffort attribute.
	 *
	 * @param remainingEffort
	 *            The remainingEffort to set.
	 */
	public void setRemainingEffort(int remainingEffort) {
		this.remainingEffort = remainingEffort;
	}

	/**
	 * Compare the this object's remainingEffort to that of the other object.
	 *
	 * @param otherDO
	 *            The other object who's remainingEffort we're testing.
	 * @return True if the remainingEfforts are equivalent.
	 */
	private boolean compareRemainingEffort(ArtifactDO otherDO) {
		return DOUtil.compare(this.getRemainingEffort(), otherDO.getRemainingEffort());
	}

	/**
	 * Return the autosumming attribute.
	 */
	public boolean getAutosumming() {
		return autosumming;
	}

	/**
	 * Set the autosumming attribute.
	 *
	 * @param autosumming
	 *            The autosumming to set.
	 */
	public void setAutosumming(boolean autosumming) {
		this.autosumming = autosumming;
	}

	/**
	 * Compare the this object's autosumming to that of the other object.
	 *
	 * @param otherDO
	 *            The other object who's autosumming we're testing.
	 * @return True if the autosummings are equivalent.
	 */
	private boolean compareAutosumming(ArtifactDO otherDO) {
		return DOUtil.compare(this.getAutosumming(), otherDO.getAutosumming());
	}

	/**
	 * Return the points attribute.
	 */
	public int getPoints() {
		return points;
	}

	/**
	 * Set the points attribute.
	 *
	 * @param points
	 *            The points to set.
	 */
	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Compare the this object's points to that of the other object.
	 *
	 * @param otherDO
	 *            The other object who's points we're testing.
	 * @return True if the points are equivalent.
	 */
	private boolean comparePoints(ArtifactDO otherDO) {
		return DOUtil.compare(this.getPoints(), otherDO.getPoints());
	}

	/**
	 * Return the autoSummingPoints attribute.
	 */
	public boolean getAutoSummingPoints() {
		return autoSummingPoints;
	}

	/**
	 * Set the autoSummingPoints attribute.
	 *
	 * @param autoSummingPoints
	 *            The autoSummingPoints to set.
	 */
	public void setAutoSummingPoints(boolean autoSummingPoints) {
		this.autoSummingPoints = autoSummingPoints;
	}

	/**
	 * Compare the this object's autoSummingPoints to that of the other object.
	 *
	 * @param otherDO
	 *            The other object who's autoSummingPoints we're testing.
	 * @return True if the autoSummingPoints flags are equivalent.
	 */
	private boolean compareAutoSummingPoints(ArtifactDO otherDO) {
		return DOUtil.compare(this.getAutoSummingPoints(), otherDO.getAutoSummingPoints());
	}

	/**
	 * Return the closeDate attribute.
	 */
	public Date getCloseDate() {
		if (closeDate == null) {
			return null;
		}
		// Returns a copy so a caller that mutates the returned Date cannot change this object's
		// close date. Each call allocates a new Date.
		return (Date) closeDate.clone();
	}

	/**
	 * Set the closeDate attribute.
	 *
	 * @param closeDate
	 *            The closeDate to set.
	 */
	public void setCloseDate(Date closeDate) {
		if (closeDate == null) {
			this.closeDate = null;
		} else {
			// Stores a copy, so later changes to the caller's Date do not reach this object. A
			// null clears the close date.
			this.closeDate = new Date(closeDate.getTime());
		}
	}

	/**
	 * Compare the this object's closeDate to that of the other object. This
	 * will handle case where one (or more) of the closeDates is null.
	 *
	 * @param otherDO
	 *            The other object who's closeDate we're testing.
	 * @return True if both closeDates are null, or if the closeDates are
	 *         equivalent.
	 */
	private boolean compareCloseDate(ArtifactDO otherDO) {
		// Both values are already defensive copies, so DOUtil.compare sees two fresh Date objects
		// on every call.
		return DOUtil.compare(this.getCloseDate(), otherDO.getCloseDate());
	}

	/**
	 * Return the assignedTo attribute.
	 */
	public String getAssignedTo() {
		return assignedTo;
	}

	/**
	 * Set the assignedTo attribute.
	 *
	 * @param assignedTo
	 *            The assignedTo to set.
	 */
	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	/**
	 * Compare the this object's assignedTo to that of the other object. This
	 * will handle case where one (or more) of the assignedTos is null.
	 *
	 * @param otherDO
	 *            The other object who's assignedTo we're testing.
	 * @return True if both assignedTos are null, or if the assignedTos are
	 *         equivalent.
	 */
	private boolean compareAssignedTo(ArtifactDO otherDO) {
		return DOUtil.compare(this.getAssignedTo(), otherDO.getAssignedTo());
	}

	// Accessors for releasePath
	/**
	 * Return the releasePath attribute.
	 */
	public FolderPath getReleasePath() {
		return releasePath;
	}

	/**
	 * Set the releasePath attribute.
	 *
	 * @param releasePath
	 *            The releasePath to set.
	 */
	public void setReleasePath(FolderPath releasePath) {
		this.releasePath = releasePath;
	}

	/**
	 * Compare the this object's releasePath to that of the other object. This
	 * will handle case where one (or more) of the releasePaths is null.
	 *
	 * @param otherDO
	 *            The other object who's releasePath we're testing.
	 * @return True if both releasePaths are null, or if the releasePaths are
	 *         equivalent.
	 */
	private boolean compareReleasePath(ArtifactDO otherDO) {
		return DOUtil.compare(this.getReleasePath(), otherDO.getReleasePath());
	}

	// Accessors for releaseId
	/**
	 * Return the releaseId attribute.
	 */
	public ReleaseKey getReleaseId() {
		return releaseId;
	}

	/**
	 * Set the releaseId attribute.
	 *
	 * @param releaseId
	 *            The releaseId to set.
	 */
	public void setReleaseId(ReleaseKey releaseId) {
		this.releaseId = releaseId;
	}

	/**
	 * Compare the this object's releaseId to that of the other object. This
	 * will handle case where one (or more) of the releaseIds is null.
	 *
	 * @param otherDO
	 *            The other object who's releaseId we're testing.
	 * @return True if both releaseIds are null, or if the releaseIds are
	 *         equivalent.
	 */
	private boolean compareReleaseId(ArtifactDO otherDO) {
		return DOUtil.compare(this.getReleaseId(), otherDO.getReleaseId());
	}

	// Accessors for resolvedReleasePath
	/**
	 * Return the resolvedReleasePath attribute.
	 */
	public FolderPath getResolvedReleasePath() {
		return resolvedReleasePath;
	}

	/**
	 * Set the resolvedReleasePath attribute.
	 *
	 * @param resolvedReleasePath
	 *            The resolvedReleasePath to set.
	 */
	public void setResolvedReleasePath(FolderPath resolvedReleasePath) {
		this.resolvedReleasePath = resolvedReleasePath;
	}

	/**
	 * Compare the this object's resolvedReleasePath to that of the other
	 * object. This will handle case where one (or more) of the
	 * resolvedReleasePaths is null.
	 *
	 * @param otherDO
	 *            The other object who's resolvedReleasePath we're testing.
	 * @return True if both resolvedReleasePaths are null, or if the
	 *         resolvedReleasePaths are equivalent.
	 */
	private boolean compareResolvedReleasePath(ArtifactDO otherDO) {
		return DOUtil.compare(this.getResolvedReleasePath(), otherDO.getResolvedReleasePath());
	}

	// Accessors for resolvedReleaseId
	/**
	 * Return the resolvedReleaseId attribute.
	 */
	public ReleaseKey getResolvedReleaseId() {
		return resolvedReleaseId;
	}

	public PlanningFolderKey getPlanningFolderId() {
		return planningFolderId;
	}

	public void setPlanningFolderId(PlanningFolderKey planningFolderId) {
		this.planningFolderId = planningFolderId;
	}

	/**
	 * Set the resolvedReleaseId attribute.
	 *
	 * @param resolvedReleaseId
	 *            The resolvedReleaseId to set.
	 */
	public void setResolvedReleaseId(ReleaseKey resolvedReleaseId) {
		this.resolvedReleaseId = resolvedReleaseId;
	}

	/**
	 * Compare the this object's resolvedReleaseId to that of the other object.
	 * This will handle case where one (or more) of the resolvedReleaseIds is
	 * null.
	 *
	 * @param otherDO
	 *            The other object who's resolvedReleaseId we're testing.
	 * @return True if both resolvedReleaseIds are null, or if the
	 *         resolvedReleaseIds are equivalent.
	 */
	private boolean compareResolvedReleaseId(ArtifactDO otherDO) {
		return DOUtil.compare(this.getResolvedReleaseId(), otherDO.getResolvedReleaseId());
	}


	/**
	 * Return the flexFields attribute.
	 */
	public ValueMap getFlexFields() {
		return flexFields;
	}

	/**
	 * Set the flexFields attribute.
	 *
	 * @param flexFields
	 *            The flexFields to set.
	 */
	public void setFlexFields(ValueMap flexFields) {
		this.flexFields = flexFields;
	}

	/**
	 * Compare the this object's flexFields to that of the other object. This
	 * will handle case where one (or more) of the flexFieldss is null.
	 *
	 * @param otherDO
	 *            The other object who's flexFields we're testing.
	 * @return True if both flexFieldss are null, or if the flexFieldss are
	 *         equivalent.
	 */
	private boolean compareFlexFields(ArtifactDO otherDO) {
		return DOUtil.compare(this.getFlexFields(), otherDO.getFlexFields());
	}

	/**
	 * Return the tagIdNameMap attribute.
	 */
	public Map<String, String> getTagIdNameMap() {
		return tagIdNameMap;
	}

	/**
	 * Set the tagIdNameMap attribute.
	 *
	 * @param tagIdNameMap
	 *            The tagIdNameMap to set.
	 */
	public void setTagIdNameMap(Map<String, String> tagIdNameMap) {
		this.tagIdNameMap = tagIdNameMap;
	}


	/**
	 * Compare this object's tag ids to those of the other object.
	 *
	 * @param otherDO
	 *            The other object that we're testing.
	 * @return True if both tag id sets are null, or if the tag id sets are
	 *         equivalent.
	 */
	private boolean compareTag(ArtifactDO otherDO) {
		return DOUtil.compare(this.getTagIds(), otherDO.getTagIds());
	}

	/**
	 * Compare this object to another object, only comparing business
	 * attributes.
	 *
	 * @param object
	 *            The object we're comparing ourselves to.
	 * @return True if both objects have the same business data.
	 */
	public boolean equals(Object object) {
		// A null argument is never equal, which keeps equals within the java.lang.Object contract.
		if (object == null) {
			return false;
		}
		// The exact class check means an instance of a subclass is never equal to a plain
		// ArtifactDO, and the cast below cannot fail.
		if (this.getClass() != object.getClass()) {
			return false;
		}

		// start comparing
		ArtifactDO otherDO = (ArtifactDO) object;

		// The inherited ItemDO fields are compared first, and each check short-circuits on the
		// first difference. rank and tagIdNameMap are not compared, so two artifacts that differ
		// only in those still count as equal.
		if (super.equals(otherDO) &&
				compareDescription(otherDO) &&
				compareCategory(otherDO) &&
                compareGroup(otherDO) &&
                compareStatus(otherDO) &&
				compareStatusClass(otherDO) &&
				compareCustomer(otherDO) &&
				comparePriority(otherDO) &&
                compareEstimatedEffort(otherDO) &&
				compareActualEffort(otherDO) &&
				compareRemainingEffort(otherDO) &&
				compareAutosumming(otherDO) &&
				comparePoints(otherDO) &&
				compareAutoSummingPoints(otherDO) &&
				compareCloseDate(otherDO) &&
				compareAssignedTo(otherDO) &&
				compareReleasePath(otherDO) &&
				compareReleaseId(otherDO) &&
				compareResolvedReleasePath(otherDO) &&
				compareResolvedReleaseId(otherDO) &&
				compareFlexFields(otherDO) &&
				compareTag(otherDO)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * If a set of DOs are equals, then their hash code should be equals!
	 */
	public int hashCode() {
		// equals only returns true when super.equals does, so reusing the superclass hash keeps
		// equal artifacts hashing alike. Artifacts that differ only in fields declared here land
		// in the same bucket.
		return super.hashCode();
	}

	/**
	 * Generate a string containing the state of this object (useful for
	 * debugging)
	 *
	 * @return String representation of this object
	 */
	public String toString() {
		// Reads the fields directly, so closeDate is printed through Date.toString and nulls
		// appear as "null".
		StringBuffer buffer = new StringBuffer("[ArtifactDO ");

		buffer.append("description = " + description + ", ");
		buffer.append("category = " + category + ", ");
		buffer.append("group = " + group + ", ");
		buffer.append("status = " + status + ", ");
		buffer.append("statusClass = " + statusClass + ", ");
		buffer.append("customer = " + customer + ", ");
		buffer.append("priority = " + priority + ", ");
		buffer.append("estimatedEffort = " + estimatedEffort + ", ");
		buffer.append("actualEffort = " + actualEffort + ", ");
		buffer.append("remainingEffort = " + remainingEffort + ", ");
		buffer.append("autosumming = " + autosumming + ", ");
		buffer.append("points = " + points + ", ");
		buffer.append("autoSummingPoints = " + autoSummingPoints + ", ");
		buffer.append("closeDate = " + closeDate + ", ");
		buffer.append("assignedTo = " + assignedTo + ", ");
		buffer.append("releasePath = " + releasePath + ", ");
		buffer.append("releaseId = " + releaseId + ", ");
		buffer.append("resolvedReleasePath = " + resolvedReleasePath + ", ");
		buffer.append("resolvedReleaseId = " + resolvedReleaseId + ", ");
		buffer.append("flexFields = " + flexFields + ", ");
        // Unlike the other entries, this one and the next are followed by "," with no space.
        buffer.append("tagIds = " + tagIds + ",");
		buffer.append("tagIdNameMap = " + tagIdNameMap + ",");
		buffer.append(super.toString() + "]");

		return buffer.toString();
	}

	/**
	 * Get a collection of the audited changes in the object.
	 *
	 * @param object
	 *            DO to compare self to.
	 */
	public Collection auditableChanges(EntityDO object) {

		// Any other EntityDO type raises ClassCastException here. This object holds the old values
		// and the argument holds the new values in every AuditChange built below.
		ArtifactDO otherDO = (ArtifactDO) object;

		// get parent class's auditable changes
		Collection changes = super.auditableChanges(otherDO);

		// start comparing individual fields

		// description
		if (!this.compareDescription(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			// Every single-value block follows the same pattern. changeAdded is never set to true
			// before its check, so one entry is always added whenever the compare method reports a
			// difference.
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.STRING;
			oldValue = this.getDescription();
			newValue = otherDO.getDescription();

			if (!changeAdded) {
				// The property name string is what the audit history records, so renaming it
				// separates new entries from older ones for the same field.
				changes.add(new AuditChange("description", propertyType, oldValue, newValue));
			}
		}
		// end description

		// category
		if (!this.compareCategory(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.STRING;
			oldValue = this.getCategory();
			newValue = otherDO.getCategory();

			if (!changeAdded) {
				changes.add(new AuditChange("category", propertyType, oldValue, newValue));
			}
		}
		// end category

        // group
        if (!this.compareGroup(otherDO)) {
            // for all fields, define
            // - variables that might be grouped,
            // - declare default values as null or whatever makes sense
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;

            boolean changeAdded = false;

            // for single values
            propertyType = AuditingPropertyType.STRING;
            oldValue = this.getGroup();
            newValue = otherDO.getGroup();

            if (!changeAdded) {
                changes.add(new AuditChange("group", propertyType, oldValue, newValue));
            }
        }
        // end group

		// status
		if (!this.compareStatus(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.STRING;
			oldValue = this.getStatus();
			newValue = otherDO.getStatus();

			if (!changeAdded) {
				changes.add(new AuditChange("status", propertyType, oldValue, newValue));
			}
		}
		// end status

		// customer
		if (!this.compareCustomer(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.STRING;
			oldValue = this.getCustomer();
			newValue = otherDO.getCustomer();

			if (!changeAdded) {
				changes.add(new AuditChange("customer", propertyType, oldValue, newValue));
			}
		}
		// end customer

		// priority
		if (!this.comparePriority(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.INTEGER;
			// Integer fields are audited as decimal strings. For example, a priority change from 3
			// to 1 is recorded as old "3" and new "1" with type INTEGER.
			oldValue = Integer.toString(this.getPriority());
			newValue = Integer.toString(otherDO.getPriority());

			if (!changeAdded) {
				changes.add(new AuditChange("priority", propertyType, oldValue, newValue));
			}
		}
		// end priority

		// estimatedEffort
		if (!this.compareEstimatedEffort(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.INTEGER;
			oldValue = Integer.toString(this.getEstimatedEffort());
			newValue = Integer.toString(otherDO.getEstimatedEffort());

			if (!changeAdded) {
				changes.add(new AuditChange("estimatedEffort", propertyType, oldValue, newValue));
			}
		}
		// end estimatedEffort

		// actualEffort
		if (!this.compareActualEffort(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.INTEGER;
			oldValue = Integer.toString(this.getActualEffort());
			newValue = Integer.toString(otherDO.getActualEffort());

			if (!changeAdded) {
				changes.add(new AuditChange("actualEffort", propertyType, oldValue, newValue));
			}
		}
		// end actualEffort

		// remainingEffort
		if (!this.compareRemainingEffort(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.INTEGER;
			oldValue = Integer.toString(this.getRemainingEffort());
			newValue = Integer.toString(otherDO.getRemainingEffort());

			if (!changeAdded) {
				changes.add(new AuditChange("remainingEffort", propertyType, oldValue, newValue));
			}
		}
		// end remainingEffort

		// autosumming
		if (!this.compareAutosumming(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.BOOLEAN;
			// Boolean flags are recorded as "true" or "false".
			oldValue = Boolean.toString(this.getAutosumming());
			newValue = Boolean.toString(otherDO.getAutosumming());

			if (!changeAdded) {
				changes.add(new AuditChange("autosumming", propertyType, oldValue, newValue));
			}
		}
		// end autosumming

		// points
		if (!this.comparePoints(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.INTEGER;
			oldValue = Integer.toString(this.getPoints());
			newValue = Integer.toString(otherDO.getPoints());

			if (!changeAdded) {
				changes.add(new AuditChange("points", propertyType, oldValue, newValue));
			}
		}
		// end points

		// autoSummingPoints
		if (!this.compareAutoSummingPoints(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.BOOLEAN;
			oldValue = Boolean.toString(this.getAutoSummingPoints());
			newValue = Boolean.toString(otherDO.getAutoSummingPoints());

			if (!changeAdded) {
				changes.add(new AuditChange("autoSummingPoints", propertyType, oldValue, newValue));
			}
		}
		// end autoSummingPoints

		// closeDate
		if (!this.compareCloseDate(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.DATE;
			// The close date is converted through SfTypeHelper with the "Date" type name rather
			// than Date.toString. A null close date on either side is passed through to that
			// conversion.
			oldValue = SfTypeHelper.convertToString("Date", this.getCloseDate());
			newValue = SfTypeHelper.convertToString("Date", otherDO.getCloseDate());

			if (!changeAdded) {
				changes.add(new AuditChange("closeDate", propertyType, oldValue, newValue));
			}
		}
		// end closeDate

		// assignedTo
		if (!this.compareAssignedTo(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for single values
			propertyType = AuditingPropertyType.USERNAME;
			// The user id is converted using the USERNAME property type's own string form as the
			// type name, so it stays consistent with how that type is rendered elsewhere in
			// auditing.
			oldValue = SfTypeHelper.convertToString(propertyType.toString(), this.getAssignedTo());
			newValue = SfTypeHelper.convertToString(propertyType.toString(), otherDO.getAssignedTo());

			if (!changeAdded) {
				changes.add(new AuditChange("assignedTo", propertyType, oldValue, newValue));
			}
		}
		// end assignedTo

		// releaseId
		if (!this.compareReleaseId(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for references
			ReleaseKey releaseId = this.getReleaseId();
			ReleaseKey otherReleaseId = otherDO.getReleaseId();

			propertyType = AuditingPropertyType.lookup("ReleaseKey");

			// Only the release guid is recorded, not the release path. A release that is added or
			// removed shows null on the empty side. The release paths themselves take part in
			// equals but never produce an audit entry.
			oldValue = (releaseId == null) ? null : ((SfKey) releaseId).getGuid();
			newValue = (otherReleaseId == null) ? null : ((SfKey) otherReleaseId).getGuid();

			if (!changeAdded) {
				changes.add(new AuditChange("releaseId", propertyType, oldValue, newValue));
			}
		}
		// end releaseId

		// resolvedReleaseId
		if (!this.compareResolvedReleaseId(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// for references
			ReleaseKey resolvedReleaseId = this.getResolvedReleaseId();
			ReleaseKey otherResolvedReleaseId = otherDO.getResolvedReleaseId();

			// Uses the same ReleaseKey property type as the target release, so both release fields
			// are rendered alike in the history.
			propertyType = AuditingPropertyType.lookup("ReleaseKey");
			oldValue = (resolvedReleaseId == null) ? null : ((SfKey) resolvedReleaseId).getGuid();
			newValue = (otherResolvedReleaseId == null) ? null : ((SfKey) otherResolvedReleaseId).getGuid();

			if (!changeAdded) {
				changes.add(new AuditChange("resolvedReleaseId", propertyType, oldValue, newValue));
			}
		}
		// end resolvedReleaseId

		// flexFields
		if (!this.compareFlexFields(otherDO)) {
			// for all fields, define
			// - variables that might be grouped,
			// - declare default values as null or whatever makes sense
			AuditingPropertyType propertyType = null;
			String oldValue = null;
			String newValue = null;

			boolean changeAdded = false;

			// Valuemaps are auditable: we iterate through each of the items
			// getting the audit change lists and extract the audit changes
			// from there....
			Collection fieldChanges = null;
			Auditable thisField = this.getFlexFields();
			Auditable otherField = otherDO.getFlexFields();

			// replace nulls with empty value maps before comparing
			if (null == thisField) {
				// A missing map is treated as an empty one. Adding or removing the whole ValueMap
				// therefore still yields one change per field instead of a NullPointerException.
				thisField = new ValueMap();
			}
			if (null == otherField) {
				otherField = new ValueMap();
			}
			// The ValueMap works out the per-field differences itself. The direction is this
			// object's map to the other's, matching old to new elsewhere in this method.
			fieldChanges = thisField.getAuditingChanges(otherField);

			Iterator iter = fieldChanges.iterator();
			while (iter.hasNext()) {
				AuditChange fieldChange = (AuditChange) iter.next();
				String propertyName = fieldChange.getPropertyName();
				// Each flex field is recorded under its own property name, with its own type and
				// values, and the extra true argument is passed to every one of these entries.
				changes.add(new AuditChange(propertyName, true, fieldChange.getPropertyType(), fieldChange.getOldValue(),
						fieldChange.getNewValue()));
			}

			// Setting this flag suppresses the aggregate "flexFields" entry below, so flex fields
			// only ever appear as individual per-field changes.
			changeAdded = true; // as we give each field one by one as audit
			// changes.

			if (!changeAdded) {
                            changes.add(new AuditChange("flexFields", propertyType, oldValue, newValue));
			}
		}
		// end flexFields

		// tags
        if (!this.compareTag(otherDO)) {
        	// A missing tag id set is taken as an empty one, as a missing flex field map is above.
        	AuditingPropertyType propertyType = null;
        	String oldValue = null;
            String newValue = null;
            
            // The TreeSet orders the ids naturally, so the joined string does not depend on the
            // iteration order of the source set. For example, {"t2", "t1"} becomes "t1" and "t2"
            // joined by a line feed. Duplicates cannot occur, because the source is already a Set.
            Set<String> tagSet = this.getTagIds() == null ? new TreeSet<String>()
                    : this.getTagIds().stream().sorted().collect(Collectors.toCollection(TreeSet::new));
            Set<String> otherTagDOSet = otherDO.getTagIds() == null ? new TreeSet<String>()
                    : otherDO.getTagIds().stream().sorted().collect(Collectors.toCollection(TreeSet::new));

            // we are storing the tag ids as a sorted single string to support audit history
            // special character (char)10 is used to delimit the tag ids
            oldValue = String.join(STRINGARRAY_DELIMITER, tagSet);
            // An empty tag set joins to an empty string, not null.
            newValue = String.join(STRINGARRAY_DELIMITER, otherTagDOSet);
            // The property type is resolved through lookup by name, not by using TAG_TYPE
            // directly, which matches how the ReleaseKey type is obtained above.
            propertyType = AuditingPropertyType.lookup(AuditingPropertyType.TAG_TYPE.toString());
            // An entry is added only when the sorted contents really differ, so two sets holding
            // the same ids in a different order never produce a tag change.
            if (!tagSet.equals(otherTagDOSet)) {
	            // Display names come from each object's own tagIdNameMap. The raw id strings above
	            // are kept alongside them, so the history still holds the ids even if the names
	            // change later.
	            String oldFormattedValue = Translator.getFormattedTagNames(this.getTagIds(), this.getTagIdNameMap());
	            String newFormattedValue = Translator.getFormattedTagNames(otherDO.getTagIds(),
	                    					otherDO.getTagIdNameMap());	
	            
	            changes.add(new AuditChange("tags", false, propertyType, oldValue, 
	                    		oldFormattedValue, false, newValue, newFormattedValue, false));
            }
        }
		// end tags

		return changes;
	}

	/**
	 * Get the type of this object in SourceForge terms.
	 */
	@Override
	public ObjectType getType() {
		// Always the artifact type, no matter what was passed to setType.
		return ArtifactType.getType();
	}

	/**
	 * Don't allow this to be changed
	 *
	 * @param objectType
	 *            The SourceForge object type.
	 */
	@Override
	public void setType(ObjectType objectType) {
		// Passing the artifact type is accepted and changes nothing, and any other type throws
		// SfSystemException. A null objectType fails with NullPointerException before the
		// comparison.
		if (!(objectType.getTypeString().equals(ArtifactType.getType().getTypeString()))) {
			throw new SfSystemException();
		}
	}

	/**
	 * @return The ObjectKey representing this DO.
	 */
	public ArtifactKey key() {
		// The id must already be set. A new ArtifactKey is built from its guid on every call, so
		// callers should not rely on the same key instance being returned.
		return new ArtifactKey(this.getId().getGuid());
	}

	// accessors for rank
	public long getRank() {
		// rank is not compared in equals and not audited, so changing only the rank is invisible
		// to both.
		return rank;
	}

	public void setRank(long rank) {
		this.rank = rank;
	}


	// accessor methods for the tag ids set
	public Set<String> getTagIds() {
		// The stored set itself is returned, not a copy. Changes made through it alter this
		// artifact's tags and are seen by any clone that shares the set.
		return tagIds;
	}

	public void setTagIds(Set<String> tagIds) {
		// The caller's set is kept as is, and the tag audit expects it to be non-null when tags
		// are compared.
		this.tagIds = tagIds;
	}

}

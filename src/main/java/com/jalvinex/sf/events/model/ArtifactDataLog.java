/*
 * Records which kinds of change touched an artifact as seven independent boolean flags, each read
 * through an is-getter and written through a setter. All flags start false by Java field defaults,
 * so a fresh log reports no changes until a setter marks one. EventContext carries an instance,
 * given to its seven-argument constructor or set later through setArtifactDataLog.
 */
package com.jalvinex.sf.events.model;

public class ArtifactDataLog {
	private boolean mAttachmentModified;
	private boolean mAssociationModified;
	private boolean mCommentAdded;
	private boolean mDependencyModified;
	private boolean mTagsModified;
	private boolean mTeamModified;
	/**
	 * Setting one flag never changes another, so several can be true at once for the same event.
	 */
	private boolean mAutoSummingPointsModified;

	public boolean isAttachmentModified() {
		return mAttachmentModified;
	}

	public void setAttachmentModified(boolean mAttachmentModified) {
		this.mAttachmentModified = mAttachmentModified;
	}

	public boolean isAssociationModified() {
		return mAssociationModified;
	}

	public void setAssociationModified(boolean mAssociationModified) {
		this.mAssociationModified = mAssociationModified;
	}

	public boolean isCommentAdded() {
		return mCommentAdded;
	}

	public void setCommentAdded(boolean mCommentAdded) {
		this.mCommentAdded = mCommentAdded;
	}

	public boolean isDependencyModified() {
		return mDependencyModified;
	}

	public void setDependencyModified(boolean mDependencyModified) {
		this.mDependencyModified = mDependencyModified;
	}

	public boolean isTagsModified() {
		return mTagsModified;
	}

	public void setTagsModified(boolean mTagsModified) {
		this.mTagsModified = mTagsModified;
	}

	public boolean isTeamModified() {
		return mTeamModified;
	}

	public void setTeamModified(boolean mTeamModified) {
		this.mTeamModified = mTeamModified;
	}

	public boolean isAutoSummingPointsModified() {
		return mAutoSummingPointsModified;
	}

	public void setAutoSummingPointsModified(boolean mAutoSummingPointsModified) {
		this.mAutoSummingPointsModified = mAutoSummingPointsModified;
	}

}

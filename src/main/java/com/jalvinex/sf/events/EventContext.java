/*
 * Holds the details of one event: its type, operation, user name, comment, project id, an optional
 * event object and an optional ArtifactDataLog. The constructors chain to one another. The
 * five-argument one passes a null event object, and the seven-argument one adds the log after the
 * others are stored. Apart from the log, fields are set only at construction.
 */
package com.jalvinex.sf.events;

import com.jalvinex.sf.events.model.ArtifactDataLog;

public class EventContext {


	private String mUsername;
	private String mOperation;
	private String mType;
	private String mComment;
	private String mProjectId;
	private Object mObjectEvent;
	
	private ArtifactDataLog mArtifactDataLog;

    /**
     * Delegates with a null event object, so getObjectEvent returns null for contexts built this
     * way; the log also stays null until setArtifactDataLog is called.
     */
    public EventContext(String type, String operation, String username, String comment, String projectId) {
        this(type, operation, username, comment, projectId, null);
    }

	public EventContext(String type, String operation, String username, String comment, String projectId, Object objectEvent) {
		mUsername = username;
		mType = type;
		mOperation = operation;
		mComment = comment;
		mProjectId = projectId;
        mObjectEvent = objectEvent;
	}

    public EventContext(String type, String operation, String username, String comment, String projectId, Object objectEvent, ArtifactDataLog artifactDataLog) {
        this(type, operation, username, comment, projectId, objectEvent);
        this.mArtifactDataLog = artifactDataLog;

    }

    public Object getObjectEvent() {
        return mObjectEvent;
    }

	public String getUsername() {
		return mUsername;
	}

	public String getOperation() {
		return mOperation;
	}

	public String getType() {
		return mType;
	}

	public String getComment() {
		return mComment;
	}

	public String getProjectId() {
		return mProjectId;
	}

	public ArtifactDataLog getArtifactDataLog() {
		return mArtifactDataLog;
	}

	/**
	 * Only setter in the class, letting a log be attached or replaced after construction.
	 */
	public void setArtifactDataLog(ArtifactDataLog mArtifactDataLog) {
		this.mArtifactDataLog = mArtifactDataLog;
	}

}

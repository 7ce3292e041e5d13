/*
 * Carries one baseline activity record for monitoring views. It adds to the inherited baseline
 * identity (id, title, description, status, category) the event's action, raw and formatted
 * comment, definition, package details, field changes, involved users, acting user, avatar,
 * modification date, project name and a shutdown flag. Every value arrives through the single
 * constructor, and only the user and avatarUrl can be replaced afterwards. Collections are stored
 * and returned by reference, so the caller and this object share them.
 */
package com.galroto.ctf.baseline;

import java.util.Set;

public class MonitorBaseline extends Baseline {

    private String comment;
    /**
     * Kept apart from comment; nothing here keeps the two texts consistent.
     */
    private String formattedComment;
    private String action;
    private String definition;
    private String packageName;
    private Set<String> packageComponents;
    private Set<BaselineFieldChanges> baselineChanges;
	private Set<BaselineUser> users;
    /**
     * Set independently of the users set; nothing checks that this user belongs to it.
     */
    private BaselineUser user;
    private String avatarUrl;
    /**
     * Held as text, so any date format is decided by whoever builds the object.
     */
    private String modifiedDate;
    private String projectName;
    private boolean baselineShutdown;


    public MonitorBaseline(String baselineId,
			String title,
			String description,
			String status,
			String category,
			BaselineUser user,
			String comment,
			String formattedComment,
			String action,
			String definition,
			String avatarUrl,
			String packageName,
			Set<String> packageComponents,
			Set<BaselineFieldChanges> baselineChanges,
			Set<BaselineUser> users,
            String modifiedDate,
            String projectName,
            boolean baselineShutdown) {
		// Base fields go through setters because no super(...) call is made, so the no-argument
		// Baseline constructor runs first.
		super.setBaselineId(baselineId);
		super.setTitle(title);
		super.setDescription(description);
		super.setStatus(status);
		super.setCategory(category);

        this.user = user;
        this.comment = comment;
        this.formattedComment = formattedComment;
        this.action = action;
        this.definition = definition;
        this.avatarUrl = avatarUrl;
        this.packageName = packageName;
        this.packageComponents = packageComponents;
        this.baselineChanges = baselineChanges;
        this.users = users;
        this.modifiedDate = modifiedDate;
        this.projectName = projectName;
        this.baselineShutdown = baselineShutdown;
    }


    public String getComment() {
        return this.comment;
    }


    /**
     * @return the formattedComment
     */
    public String getFormattedComment() {
        return this.formattedComment;
    }


    public String getAction() {
        return this.action;
    }


    public String getDefinition() {
        return this.definition;
    }


    public String getPackageName() {
        return this.packageName;
    }


    public Set<String> getPackageComponents() {
        // Returns the stored set itself, so changes made by a caller are visible through this
        // object.
        return this.packageComponents;
    }


    public Set<BaselineFieldChanges> getBaselineChanges() {
        return this.baselineChanges;
    }


	/**
	 * @return the users
	 */
	public Set<BaselineUser> getUsers() {
		return this.users;
	}


    /**
     * @return the user
     */
    public BaselineUser getUser() {
        return this.user;
    }


    /**
     * @param user the user to set
     */
    public void setUser(BaselineUser user) {
        // Replacing the user leaves the users set unchanged.
        this.user = user;
    }


    /**
     * @return the avatarUrl
     */
    public String getAvatarUrl() {
        return this.avatarUrl;
    }


    /**
     * @param avatarUrl the avatarUrl to set
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }


    /**
     * @return the modifiedDate
     */
    public String getModifiedDate() {
        return this.modifiedDate;
    }


    /**
     * @return the projectName
     */
    public String getProjectName() {
        return this.projectName;
    }

    /**
	 * @return the baselineShutdown
	 */
	public boolean getBaselineShutdown() {
		// The boolean getter uses the get prefix rather than is, which matters to any tool that
		// finds properties by name.
		return baselineShutdown;
	}

}

/*
 * Holds a project's place in the hierarchy as a single string and derives names, parents, ancestor
 * lists and branch tests from it by searching for dots. Equality and hashing both go through that
 * string, so two paths match only when their text matches exactly, case included. The two-argument
 * constructor and fromMercury lower-case their input, while the one-string constructor and
 * setProjectPathString keep it as given.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Dot-separated path of a project in the project hierarchy; "." is the root project.
 */

public class ProjectPath implements Path, Serializable {

	private static final long serialVersionUID = 6958873425740026566L;

	public static final ProjectPath ROOT_PROJECT_PATH = new ProjectPath(".");
	public static final ProjectPath PROJECTS_BRANCH = new ProjectPath("projects");
	public static final ProjectPath COMMUNITIES_BRANCH = new ProjectPath("communities");
	public static final ProjectPath WORKSPACES_BRANCH = new ProjectPath("workspaces");
	public static final ProjectPath TEMPLATES_BRANCH = new ProjectPath("templates");
	public static final ProjectPath LOOK_PROJECT_PATH = new ProjectPath("projects.look");

	public static final ProjectPath SITE_LINKED_APPLICATIONS_BRANCH = PROJECTS_BRANCH;
	public static final ProjectPath PROJECT_GROUPS_BRANCH = new ProjectPath("pgroups");

	public static final String DELETED_PATH_TOKEN = "$";

	/**
	 * This is null only after the no-argument constructor or a null setter call. In that case
	 * getProjectName and getParentProjectPath return null, and hashCode returns 0.
	 */
	private String mProjectPathString;

	public ProjectPath() {
	}

	public ProjectPath(String projectPath) {
		if (StringUtil.isEmpty(projectPath)) {
			throw new IllegalArgumentException("Project path is invalid (null or zero length).");
		}
		mProjectPathString = projectPath;
	}

	/**
	 * Joins the lower-cased name onto the parent: parent "projects" and "Foo" give "projects.foo",
	 * while root parent "." and "Projects" give "projects" with no leading dot.
	 */
	public ProjectPath(ProjectPath parentPath, String projectName) {
		if (parentPath == null || parentPath.getProjectPathString().length() == 0 || projectName == null) {
			throw new IllegalArgumentException("Project path is invalid.");
		}
		projectName = projectName.toLowerCase();

		if (parentPath.isRootProject()) {
			mProjectPathString = projectName;
		} else {
			mProjectPathString = parentPath.getProjectPathString() + "." + projectName;
		}
	}

	public FolderPath getRootFolderPath() {
		return FolderPath.getProjectRootFolderPath(this);
	}

	public boolean isRootProject() {
		return ".".equals(mProjectPathString);
	}

	/**
	 * PROJECTS_BRANCH concatenates as "projects.", so only paths under it return false.
	 * "projects.look" gives false, while "communities.x", "." and "projects" itself give true.
	 */
	public static boolean isSpecialBranch(ProjectPath path) {
		return !path.getPathString().startsWith(PROJECTS_BRANCH + ".");
	}

	/**
	 * Matches descendants at any depth. The added dot keeps "projectsx" from counting under
	 * "projects", and the root counts every path except itself.
	 */
	public boolean isSubProject(ProjectPath projectPath) {
		return isRootProject() ? !projectPath.isRootProject()
				: (projectPath.getProjectPathString().startsWith(getProjectPathString() + "."));
	}

	public String getProjectName() {
		if (StringUtil.isEmpty(mProjectPathString)) {
			return null;
		} else if (mProjectPathString.equals(".")) {
			return ".";
		} else {
			int pos = mProjectPathString.lastIndexOf(".".charAt(0));
			if (pos == -1) {
				return mProjectPathString;
			} else {
				return mProjectPathString.substring(pos + 1);
			}

		}
	}

	/**
	 * Drops the last dot segment: "projects.look" gives "projects", "projects" gives
	 * ROOT_PROJECT_PATH, and the root gives null.
	 */
	public ProjectPath getParentProjectPath() {
		if (StringUtil.isEmpty(mProjectPathString)) {
			return null;
		} else if (this.equals(ROOT_PROJECT_PATH)) {
			return null;
		} else {
			int pos = mProjectPathString.lastIndexOf(".".charAt(0));
			if (pos == -1) {
				return ROOT_PROJECT_PATH;
			} else {
				return new ProjectPath(mProjectPathString.substring(0, pos));
			}
		}
	}

	public String getProjectPathString() {
		return mProjectPathString;
	}

	/**
	 * Skips the constructor's empty check and lower-casing.
	 */
	public void setProjectPathString(String projectPath) {
		mProjectPathString = projectPath;
	}

	public String toStringProjectPath() {
		return mProjectPathString;
	}

	public boolean equals(Object object) {
		if (object instanceof ProjectPath) {
			ProjectPath projectPath = (ProjectPath) object;
			return mProjectPathString == null ? projectPath.toString() == null : mProjectPathString.equals(projectPath.toString());
		}
		return false;
	}

	public String toString() {
		return toStringProjectPath();
	}

	public int hashCode() {
		return toString() == null ? 0 : toString().hashCode();
	}

	/**
	 * Walks getParentProjectPath until it returns null. So "projects.look" yields [projects.look,
	 * projects, .], and the root yields only itself.
	 */
	public List returnProjectHierarchyList() {
		ProjectPath startProjectPath = this;
		List lProjectHierarchy = new ArrayList();
		lProjectHierarchy.add(startProjectPath);
		boolean thereIsMoreToProcess = true;
		while (thereIsMoreToProcess) {
			ProjectPath parentProjectPath = startProjectPath.getParentProjectPath();
			if (parentProjectPath == null) {
				thereIsMoreToProcess = false;
			} else {
				lProjectHierarchy.add(parentProjectPath);
				startProjectPath = parentProjectPath;
			}
		}
		return lProjectHierarchy;
	}

	public static ProjectPath createProjectPathFromString(String path) {
		return new ProjectPath(path);
	}

	public String getPathString() {
		return toStringProjectPath();
	}

	/**
	 * Requires the "pgroups." prefix, so "pgroups.a" is a group but "pgroups" itself is not.
	 */
	public Boolean isProjectGroup() {
		if (StringUtil.isEmptyContents(mProjectPathString)) {
			return false;
		}
		if (mProjectPathString.startsWith(PROJECT_GROUPS_BRANCH + ".")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return ProjectPath of the lower-cased path with any jsessionid removed
	 * @param path
	 *            the raw project path string
	 */
	public static ProjectPath fromMercury(String path) {
		// The cleaned string still goes through the one-string constructor, so an empty result
		// throws IllegalArgumentException.
		return new ProjectPath(StringUtil.removeJsessionId(path.toLowerCase()));
	}
}

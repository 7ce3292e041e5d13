package com.jalvinex.sf.customization;

/**
 * A project as the page customization sees it.
 */
public interface IProjectData {
}

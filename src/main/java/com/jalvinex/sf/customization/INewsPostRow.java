package com.jalvinex.sf.customization;

/**
 * A news post as the page customization sees it.
 */
public interface INewsPostRow {
}

/*
 * Common contract for widgets that render themselves as HTML strings.
 */
package com.jalvinex.sf.customization.widgets;

public interface UIWidget
{
   public String getHtml();
}

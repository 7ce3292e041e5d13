package com.jalvinex.sf.customization.tools;

import org.apache.velocity.tools.generic.ListTool;

/**
 * Lets templates read arrays and lists: their size, their elements, whether they are empty or
 * contain a value.
 */
public class ArrayTool extends ListTool {
}

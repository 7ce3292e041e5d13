/*
 * Declares four constants, TEXT, NUMBER, CHECKBOX and DROPDOWN, with no data.
 */
package com.jalvinex.sf.common.configuration;

public enum InputTypeEnum {
    TEXT,
    NUMBER,
    CHECKBOX,
    DROPDOWN
}

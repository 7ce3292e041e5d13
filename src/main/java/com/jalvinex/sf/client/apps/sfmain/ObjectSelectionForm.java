package com.jalvinex.sf.client.apps.sfmain;

import com.jalvinex.sf.client.common.validator.SfValidatorForm;

/**
 * The form of a listing whose rows can be selected; the selected rows are the values of its
 * check boxes, which ListSelectUtil reads.
 */
public class ObjectSelectionForm extends SfValidatorForm {
    private static final long serialVersionUID = 1L;
}

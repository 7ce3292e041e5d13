package com.jalvinex.sf.client.common.validator;

import org.apache.struts.validator.ValidatorForm;

/**
 * Base of the web application's forms, checked by the Struts validator where their mapping
 * asks for it.
 */
public class SfValidatorForm extends ValidatorForm {
    private static final long serialVersionUID = 1L;
}

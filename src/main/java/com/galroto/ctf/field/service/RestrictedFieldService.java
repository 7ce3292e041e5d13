/*
 * Declares the JNDI lookup name and one read of a single field value by its key.
 */
package com.galroto.ctf.field.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.types.FieldValueKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Provides restricted access to FieldService
 */
public interface RestrictedFieldService {

    /**
     * Portable global JNDI name in the form bean!interface, so a lookup yields this interface's
     * view.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/tracker/RestrictedFieldServiceImpl!"
            + "com.galroto.ctf.field.service.RestrictedFieldService";

    /**
     * Callers must handle NoSuchObjectException.
     */
    FieldValueDO getFieldValue(FieldValueKey fieldValueKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

}

/*
 * A CDI qualifier, kept at runtime, that selects the generic Validator bean at injection points.
 */
package com.galroto.ctf.ejb.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface GenericValidator {
}

package com.jalvinex.sf.common.configuration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.Nonbinding;
import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface ConfigurationValue {

    /**
     * This is a restriction, it has to be provided or else, values won't be found for injection
     */
    @Nonbinding String value() default "";

    @Nonbinding boolean required() default true;

    @Nonbinding String defaultValue() default "";
}

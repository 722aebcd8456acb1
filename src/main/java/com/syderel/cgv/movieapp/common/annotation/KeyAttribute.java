/*
 * Declares a field annotation kept at runtime, so reflection can read its single string value,
 * which is empty by default.
 */
package com.syderel.cgv.movieapp.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface KeyAttribute {
	public String value() default "";
}

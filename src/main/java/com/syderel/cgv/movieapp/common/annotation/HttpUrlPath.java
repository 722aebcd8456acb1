/*
 * Declares a class annotation kept at runtime; HttpBackgroundWork.buildUrl reads its path to build
 * a request URL.
 */
package com.syderel.cgv.movieapp.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpUrlPath {
	String path() default "";
}

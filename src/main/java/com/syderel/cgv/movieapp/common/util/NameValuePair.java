/*
 * A read-only pairing of a name string with a value string.
 */
package com.syderel.cgv.movieapp.common.util;

public interface NameValuePair {

    String getName();

    String getValue();
}

package com.syderel.cgv.movieapp.common.data;

import java.util.HashMap;

/**
 * Request parameters kept as string pairs; subclasses add setters that write fixed keys.
 */
public class ListParameterBase {

	public HashMap<String, String> hashMapParameterList = new HashMap<String, String>();
}

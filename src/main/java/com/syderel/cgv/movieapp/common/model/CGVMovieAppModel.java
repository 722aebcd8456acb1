/*
 * Holds named int or String values in one serializable map; setting a key again replaces its value
 * whatever its type.
 */
package com.syderel.cgv.movieapp.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CGVMovieAppModel implements Serializable{
	
	private static final long serialVersionUID = -937976442909044406L;

	private Map<String,Object> attributes = new HashMap<String,Object>(); 

	/**
	 * The key must hold an int: an absent key fails when null is unboxed, and a String value fails
	 * the cast.
	 */
	public int getAttributeInteger(String key){
		return (Integer) attributes.get(key);
	}

	public void setAttribute(String key,int value){
		attributes.put(key, value);
	}

	public String getAttributeString(String key){

		// An absent key or a non-String value, such as an int, yields an empty string instead of
		// failing.
		if(attributes.containsKey(key) && attributes.get(key) instanceof String){
			return (String) attributes.get(key);
		}else{
			return "";
		}
	}

	public void setAttribute(String key,String value){
		attributes.put(key, value);
	}
}

/*
 * Serializable wrapper around the list of CSeat objects that CMap points to through its seats
 * field.
 */
package com.syderel.cgv.movieapp.reservation.common.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Seats implements Serializable {
	private static final long serialVersionUID = 3879163756930914365L;
	/**
	 * Starts as an empty list, so callers can add seats without a null check.
	 */
	public ArrayList<CSeat> listCSeat = new ArrayList<>();
}

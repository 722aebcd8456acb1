/*
 * Holds the permission name used for cloud-to-device messages to this app.
 */
package com.braroza.android.movieapp;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.braroza.android.movieapp.permission.C2D_MESSAGE";
	}
}

/*
 * Five route constants; the enum defines no fields or methods.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

public enum Route {
	PUSH,
	WIDGET,
	EVENT,
	MOVIEDETAIL,
	DEFAULT,
}

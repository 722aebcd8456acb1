/*
 * Declares WishMovie, a class with no fields or methods.
 */
package com.syderel.cgv.movieapp.domain.movielog;

public class WishMovie {
	
}

package com.syderel.cgv.movieapp.common.util;

/**
 * The app's BCrypt, handing on to jBCrypt.
 */
public class BCrypt {

	public static String hashpw(String password, String salt) {
		return org.mindrot.jbcrypt.BCrypt.hashpw(password, salt);
	}

	public static String gensalt() {
		return org.mindrot.jbcrypt.BCrypt.gensalt();
	}

	public static boolean checkpw(String plaintext, String hashed) {
		return org.mindrot.jbcrypt.BCrypt.checkpw(plaintext, hashed);
	}
}

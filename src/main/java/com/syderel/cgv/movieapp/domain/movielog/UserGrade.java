/*
 * Maps grade code strings to user grades; from() scans the values in declaration order and throws
 * IllegalArgumentException for an unknown or null code.
 */
package com.syderel.cgv.movieapp.domain.movielog;

public enum UserGrade
{
	GENERAL("1"), VIP("2"), RVIP("4"), VVIP("5"), SVIP("6");

	public static UserGrade from(final String code) {
		UserGrade userGrade = null;

		for(final UserGrade grade : UserGrade.values()) {
			if(grade.code.equals(code)) {
				userGrade = grade;
				break;
			}
		}

		// For example, "3" matches no grade and throws.
		if(userGrade == null)
			throw new IllegalArgumentException(code + " not found!!!");

		return userGrade;
	}

	public final String code;

	private UserGrade(final String code) {
		this.code = code;
	}
}

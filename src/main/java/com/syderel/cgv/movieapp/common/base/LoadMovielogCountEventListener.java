package com.syderel.cgv.movieapp.common.base;

/**
 * 무비로그 카운트 갱신을 위한 이벤트 리스너 인터페이스.
 *
 */
public interface LoadMovielogCountEventListener {
	/**
	 * Points and counts arrive as display text rather than numbers. Failures come through the
	 * error callback instead.
	 */
	public void onLoadedMovielogCount(final String movielogPointText, final String movielogCountText,
									  final String cardPointText,final String cardCountText);
	public void onLoadedMovielogCountError(final String errorMessage);
}

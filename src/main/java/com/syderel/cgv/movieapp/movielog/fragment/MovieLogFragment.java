package com.syderel.cgv.movieapp.movielog.fragment;

import com.syderel.cgv.movieapp.common.fragment.ViewFragment;

/**
 * Base of the movie-log screens (wish list, watched movies, diary, rating, fan-page edit).
 */
public class MovieLogFragment extends ViewFragment {
}

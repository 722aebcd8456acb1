/*
 * Exposes the two messages of a PersonalMovieRecommends collection. It also turns each recommend
 * the collection iterates into its own item view model for the list.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.domain.main.PersonalMovieRecommend;
import com.syderel.cgv.movieapp.domain.main.PersonalMovieRecommends;

import java.util.ArrayList;
import java.util.List;

public class DefaultPersonalMovieRecommendViewModel implements PersonalMovieRecommendViewModel {

    private PersonalMovieRecommends personalMovieRecommends;

    public DefaultPersonalMovieRecommendViewModel(PersonalMovieRecommends personalMovieRecommends)
    {
        this.personalMovieRecommends = personalMovieRecommends;
    }

    @Override
    public String getPersonalMessage() {
        return personalMovieRecommends.getPersonalText();
    }

    @Override
    public String getNoticeMessage() {
        return personalMovieRecommends.getInfoText();
    }

    /**
     * Builds a new list on every call, so repeated calls return distinct lists holding distinct
     * item wrappers; nothing is cached.
     */
    @Override
    public List<PersonalMovieRecommendItemViewModel> getListItemViewModel() {
        return createListItemViewModel();
    }

    /**
     * Walks the collection in its own iteration order and creates one wrapper per element. An
     * empty collection gives an empty list.
     */
    private List<PersonalMovieRecommendItemViewModel> createListItemViewModel()
    {
        List<PersonalMovieRecommendItemViewModel> personalMovieRecommendItemViewModels = new ArrayList<>();
        for(PersonalMovieRecommend personalMovieRecommend : this.personalMovieRecommends)
        {
            PersonalMovieRecommendItemViewModel viewModel = new DefaultPersonalMovieRecommendItemViewModel(personalMovieRecommend);
            personalMovieRecommendItemViewModels.add(viewModel);
        }

        return personalMovieRecommendItemViewModels;
    }
}

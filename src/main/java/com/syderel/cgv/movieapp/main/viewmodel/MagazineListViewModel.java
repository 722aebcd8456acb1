/*
 * A list of magazine item view models, plus the section's native flag, load URL and list link.
 */
package com.syderel.cgv.movieapp.main.viewmodel;

import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;

public interface MagazineListViewModel extends ViewModels<MagazineViewModel>
{
    boolean isNative();
    String getLoadUrl();
    String getListLink();

}

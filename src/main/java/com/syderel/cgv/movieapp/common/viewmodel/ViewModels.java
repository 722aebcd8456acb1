/*
 * An indexed list of view models that is itself a view model, so lists can nest. Callers can mark
 * entries by index and later remove all the marked ones together.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

import java.util.Collection;

public interface ViewModels<T extends ViewModel> extends ViewModel {

    T get (int index);
    void add (T viewModel);
    void add (int index, T viewModel);
    int count();

    void mark(int index);
    void remove (int index);
    void removeAll ();
    void removeMarkedModels();
    Collection<Integer> getMarkedIndexes ();
    void cancelMark (int index);
    void cancelAllMark ();
}

/*
 * Keyed store of view models, with lookup, insert, size and a presence check.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

public interface ViewModelMap<K, T extends ViewModel> {

    T get (K key);
    void add (K key, T viewModel);
    int count ();
    boolean has (K key);
}

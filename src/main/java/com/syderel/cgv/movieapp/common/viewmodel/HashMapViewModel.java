/*
 * Stores view models by key in a HashMap. Adding under an existing key replaces the old model, and
 * get returns null for a missing key, so has tells a missing key apart from one mapped to null.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

import java.util.HashMap;
import java.util.Map;

public class HashMapViewModel<K, T extends ViewModel> implements ViewModelMap<K, T> {

    private Map<K, T> viewModelMap;

    public HashMapViewModel() {
        viewModelMap = new HashMap<>();
    }

    @Override
    public T get(K key) {
        return viewModelMap.get(key);
    }

    @Override
    public void add(K key, T viewModel) {
        viewModelMap.put(key, viewModel);
    }

    @Override
    public int count() {
        return viewModelMap.size();
    }

    @Override
    public boolean has(K key) {
        return viewModelMap.containsKey(key);
    }
}

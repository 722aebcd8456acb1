/*
 * Keeps view models in an ordered list, plus a map from an index to the model that was at that
 * index when it was marked. This lets callers flag rows and later delete all flagged models in one
 * step. Each mark stores the model object and not just the index, because removeMarkedModels
 * deletes by object equality. remove and removeAll also drop the marks of the entries they delete.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ArrayListViewModels<T extends ViewModel> implements ViewModels<T> {

    private List<T> viewModels;
    private Map<Integer, T> markedViewModels;

    public ArrayListViewModels() {
        viewModels = new ArrayList<>();
        markedViewModels = new HashMap<>();
    }

    @Override
    public T get(int index) {
        // An out-of-range index returns null instead of throwing.
        if (viewModels != null && index >= 0 && index < viewModels.size()) {
            return viewModels.get(index);
        }
        return null;
    }

    @Override
    public void add(T viewModel) {
        if (viewModels != null) {
            viewModels.add(viewModel);
        }
    }

    @Override
    public void add(int index, T viewModel) {
        if (viewModels != null) {
            // Unlike get, this index is not checked, so ArrayList.add throws if the index is below
            // 0 or above count.
            viewModels.add(index, viewModel);
        }
    }

    @Override
    public int count() {
        if (viewModels != null) {
            return viewModels.size();
        }
        return 0;
    }

    @Override
    public void mark(int index) {
        if (markedViewModels != null) {
            // Marking an out-of-range index stores null under it, since get returns null; marking
            // the same index again replaces the entry.
            markedViewModels.put(index, get(index));
        }
    }

    @Override
    public void remove(int index) {
        if (viewModels != null) {
            // Throws for an out-of-range index before any mark is touched.
            viewModels.remove(index);
            cancelMark(index); // 삭제한 목록은 끝까지 저장할 필요 없음
        }
    }

    @Override
    public void removeAll() {
        if (viewModels != null) {
            viewModels.clear();
            cancelAllMark(); // 삭제한 목록은 끝까지 저장할 필요 없음
        }
    }

    @Override
    public void removeMarkedModels() {
        for(T model : markedViewModels.values()) {
            if (viewModels != null) {
                // Removes the first element equal to the marked model; for example, marks {0: A,
                // 2: C} on [A, B, C] leave [B].
                viewModels.remove(model);
            }
        }
        cancelAllMark();
    }

    @Override
    public Collection<Integer> getMarkedIndexes() {
        if (markedViewModels != null) {
            // Returns a read-only view that reflects later changes to the marks.
            return Collections.unmodifiableSet(markedViewModels.keySet());
        }
        return new HashSet<Integer>();
    }

    @Override
    public void cancelMark(int index) {
        if (markedViewModels != null && markedViewModels.containsKey(index)) {
            markedViewModels.remove(index);
        }
    }

    @Override
    public void cancelAllMark() {
        if (markedViewModels != null) {
            markedViewModels.clear();
        }
    }
}

/*
 * Keeps a list of binders and binds them all with one call, in the order they were added. add
 * attaches a view model before storing the binder, while updateViewModel swaps a binder's model
 * and rebinds it at once with isInit true, whether or not that binder is in the list.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewBinders {

    private List<ViewBinder> binders;

    public ViewBinders() {
        binders = new ArrayList<>();
    }

    public void add(ViewBinder binder, ViewModel viewModel) {
        binder.setViewModel(viewModel);
        binders.add(binder);
    }

    public void add(View view, ViewModel viewModel) {
        // The view must implement ViewBinder, or the cast throws ClassCastException.
        add((ViewBinder)view, viewModel);
    }

    public void add (ViewBinder binder) {
        // This overload keeps whatever model the binder already holds.
        binders.add(binder);
    }

    public void remove(ViewBinder binder) {
        binders.remove(binder);
    }

    public void updateViewModel(ViewBinder binder, ViewModel viewModel) {
        binder.setViewModel(viewModel);
        binder.bind(true);
    }

    public void clear() {
        binders.clear();
    }

    public boolean isEmpty() {
        return binders.isEmpty();
    }

    public void bind(boolean isInit) {
        for(ViewBinder binder : binders) {
            binder.bind(isInit);
        }
    }
}

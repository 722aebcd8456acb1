/*
 * A bindable that also holds the view model it shows; ViewBinders sets this model before it binds.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

public interface ViewBinder extends ViewBindable {

    ViewModel getViewModel();
    void setViewModel(ViewModel vm);
}

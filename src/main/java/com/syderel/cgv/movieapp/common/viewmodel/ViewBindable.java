/*
 * Something that can refresh itself; callers such as ViewBinders pass the isInit flag through to
 * bind.
 */
package com.syderel.cgv.movieapp.common.viewmodel;

public interface ViewBindable {

    void bind(boolean isInit);
}

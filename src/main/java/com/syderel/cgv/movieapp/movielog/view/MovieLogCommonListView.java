/*
 * Abstract base for movie-log lists. It swaps in its own inner list class, whose top spacer header
 * uses a static emptyHeight shared by every instance. Binding is held back until emptyHeight is
 * positive. The inner list's addEmptySpace records the first positive space it receives, then
 * calls bind(true), which pads the spacer and the list's empty view and runs the real bind. Scroll
 * events go through Universal Image Loader's PauseOnScrollListener, which pauses image loading on
 * fling and forwards each event to this view's own onScroll.
 */
package com.syderel.cgv.movieapp.movielog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syderel.cgv.movieapp.common.view.AnchorListViewCallback;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModels;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public abstract class MovieLogCommonListView<ItemViewModel extends ViewModel, ListViewModel extends ViewModels<ItemViewModel>>
        extends ViewModelListView<ItemViewModel, ListViewModel> {

    /**
     * Zero means not yet known. Being static, a value set through any instance applies to every
     * later instance for the life of the process.
     */
    private static int emptyHeight;
    private LinearLayout emptySpaceView;

    public MovieLogCommonListView(Context context) {
        this(context, null);
    }

    public MovieLogCommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView onCreateListView(Context context, AttributeSet attrs) {
        // This is the private inner AnchorSectionListView below, which takes precedence over the
        // same-package public class of that name.
        ListView listView = new AnchorSectionListView(context, attrs);

        // This runs from the ViewModelListView constructor, before this class's field
        // initializers. emptySpaceView has no initializer, so the assignment is kept.
        emptySpaceView = new LinearLayout(context);
        emptySpaceView.setPadding(0, emptyHeight, 0, 0);
        listView.addHeaderView(emptySpaceView);

        return listView;
    }

    @Override
    protected void onInitListView(Context context, ListView listView) {
        super.onInitListView(context, listView);
        // This replaces the scroll listener set in super.onInitListView, and passes this as the
        // custom listener so scroll-end detection keeps working.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, this));
    }

    @Override
    public void bind(boolean refresh) {

        // The spacer may have been built before emptyHeight was known, so its padding is filled in
        // on the first bind after that.
        if(emptySpaceView.getPaddingTop() == 0 && emptyHeight > 0){
            emptySpaceView.setPadding(0, emptyHeight, 0, 0);
        }

        // getEmptyView is used without a null check, so an empty view must be set on the list
        // before bind.
        boolean isEmpty = getListView().getEmptyView().getPaddingTop() == 0;

        if(isEmpty && emptyHeight > 0){
            getListView().getEmptyView().setPadding(0, emptyHeight, 0, 0);
        }

        // Until a positive height arrives, bind does nothing further. addEmptySpace then calls
        // bind(true) to finish.
        if(emptyHeight > 0) {
            super.bind(refresh);
        }
    }

    private class AnchorSectionListView extends ListView implements AnchorListViewCallback {

        public AnchorSectionListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void addEmptySpace(int space) {

            // Only the first positive value is kept. For example, a call with 120 stores 120 and
            // rebinds, and a later call with 150 is ignored, in this or any other instance.
            if (emptyHeight == 0 && space > 0) {
                emptyHeight = space;
                bind(true);
            }
        }
    }
}

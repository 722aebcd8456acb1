/*
 * Abstract ViewFragment base that wraps a subclass layout inside a shared action bar layout and
 * passes the bar's button events up to the hosting activity. onCreateView nests the subclass view
 * inside the base layout. onViewCreated registers the bar with the shared ActionBarManager for the
 * page mapped to this class. onAttach captures the activity as the listener that header events are
 * forwarded to.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.CJLog;

/**
 * ViewFragment 에서 ActionBar 를 사용하기 위한 클래스.
 */
public abstract class ActionBarViewFragment extends ViewFragment implements ActionBarEventHandler.ActionBarEventToFragmentListener {

    private ActionBarEventHandler.ActionBarEventToActivityListener eventListener = null;

    /**
     * 컨테이너에 담길 View 리소스 ID
     * @return int Resouce ID
     */
    public abstract int getMainFragmentRID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup baseView = (ViewGroup) inflater.inflate(R.layout.actionbar_fragment_base, container, false);
        // The subclass layout is inflated with the base as parent only to get its layout params
        // (attach is false), then added explicitly as the last child of the base view.
        View view = inflater.inflate(getMainFragmentRID(),baseView, false);
        baseView.addView(view);
        return baseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getActivity() is dereferenced directly, so this needs the fragment to be attached to an
        // activity.
        ActionBarManager actionBarManager = ActionBarManager.getInstance(getActivity().getApplication());
        actionBarManager.addActionBar(getView(), getPage(), new FragmentHeaderEventHandler());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, only a warning is logged and eventListener
        // stays null, so header buttons then do nothing.
        if (context instanceof ActionBarEventHandler.ActionBarEventToActivityListener) {
            this.eventListener = (ActionBarEventHandler.ActionBarEventToActivityListener) context;
        } else {
            CJLog.warning("Do implement ActionBarEventListener");
        }
    }

    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(ActionBarEventHandler.ActionBarEvent event) {
        // Returns the event unchanged; subclasses can override this to react to events sent to the
        // fragment.
        return event;
    }

    private CGVPageData.CGVPage getPage() {
        CGVPageData.CGVPage page = CGVPageData.CGVPage.get(this.getClass());
        // A class with no entry in the page table falls back to the default fragment page.
        if(page == null) {
            page = CGVPageData.CGVPage.DEFAULT_FRAGMENT_PAGE;
        }
        return page;
    }

    protected void changeActionBar(CGVPageData.CGVPage page) {
        ActionBarManager actionBarManager = ActionBarManager.getInstance(getActivity().getApplication());
        // A new handler is passed each time, so bar events keep routing through headerButtonEvent
        // after the page changes.
        actionBarManager.changeActionBar(getContext(), page, new FragmentHeaderEventHandler());
    }

    protected void changeActionBarItem(ActionBarEventHandler.ActionBarEvent event, Object param) {
        ActionBarManager actionBarManager = ActionBarManager.getInstance(getActivity().getApplication());
        actionBarManager.changeItem(getContext(), event, param);
    }

    protected void headerButtonEvent(ActionBarEventHandler.ActionBarEvent event) {
        if (eventListener != null) {
            eventListener.onEventToActivityListener(event);
        }
    }

    //==============================================================================================

    private class FragmentHeaderEventHandler extends ActionBarEventHandler {
        @Override
        protected void runEvent(ActionBarEvent event, Object param) {
            headerButtonEvent(event);
        }
    }
}

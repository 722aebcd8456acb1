package com.syderel.cgv.movieapp.common.navigation.extend;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.navigation.ActionBarManager;
import com.syderel.cgv.movieapp.common.util.CJLog;

/**
 * Fragment 에서 ActionBar 를 사용하기 위한 클래스.
 *
 */
public class ActionBarFragment extends Fragment implements ActionBarEventHandler.ActionBarEventToFragmentListener {
    private ActionBarEventHandler.ActionBarEventToActivityListener eventListener = null;

    /**
     *  Layout container 생성
     * @param inflater  inflater used to inflate the view
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return ActionBar 기본 레이아웃
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Only the shared action bar base layout is inflated here.
        ViewGroup baseView = (ViewGroup) inflater.inflate(R.layout.actionbar_fragment_base, container, false);
        return baseView;
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     * @param view The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after super, so getView() already returns the root built in onCreateView.
        // getActivity() is non-null here because the fragment is attached.
        ActionBarManager actionBarManager = ActionBarManager.getInstance(getActivity().getApplication());
        actionBarManager.addActionBar(getView(), getPage(), new FragmentHeaderEventHandler());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Header events reach the host only if the host implements the activity listener.
        // Otherwise they are dropped, and only a warning is logged.
        if (context instanceof ActionBarEventHandler.ActionBarEventToActivityListener) {
            this.eventListener = (ActionBarEventHandler.ActionBarEventToActivityListener) context;
        } else {
            CJLog.warning("Do implement ActionBarEventListener");
        }
    }

    /**
     *  이벤트 핸들러
     */
    @Override
    public ActionBarEventHandler.ActionBarEvent onEventToFragmentListener(ActionBarEventHandler.ActionBarEvent event) {
        // Returns the event unchanged. Subclasses override this to handle or replace it.
        return event;
    }

    /**
     *  페이지 데이터
     */
    private CGVPageData.CGVPage getPage() {
        // Page data is looked up by the concrete subclass type. Classes with no entry fall back to
        // DEFAULT_FRAGMENT_PAGE.
        CGVPageData.CGVPage page = CGVPageData.CGVPage.get(this.getClass());
        if(page == null) {
            page = CGVPageData.CGVPage.DEFAULT_FRAGMENT_PAGE;
        }
        return page;
    }

    /**
     *  Actionbar element 변경
     * @param page CGVPageData.CGVPage
     */
    protected void changeActionBar(CGVPageData.CGVPage page) {
        ActionBarManager actionBarManager = ActionBarManager.getInstance(getActivity().getApplication());
        // A fresh handler is passed so clicks on the changed bar still reach headerButtonEvent.
        actionBarManager.changeActionBar(getContext(), page, new FragmentHeaderEventHandler());
    }

    /**
     * ActionBar 아이템 변경
     */
    protected void changeActionBarItem(ActionBarEventHandler.ActionBarEvent event, Object param) {
        ActionBarManager actionBarManager = ActionBarManager.getInstance(getActivity().getApplication());
        actionBarManager.changeItem(getContext(), event, param);
    }

    /**
     * Action bar item 메소드를 실행 시키는 부분
     */
    protected void headerButtonEvent(ActionBarEventHandler.ActionBarEvent event) {
        // Null when the host does not implement the listener; the event is then ignored.
        if (eventListener != null) {
            eventListener.onEventToActivityListener(event);
        }
    }


    //==============================================================================================
    /**
     * Fragment Header 메소드 핸들러 클래스. Header 에서 발생하는 이벤트를 핸들링한다.
     *
     */
    private class FragmentHeaderEventHandler extends ActionBarEventHandler {
        /**
         * Only the event is forwarded to the host listener; param is dropped.
         */
        @Override
        protected void runEvent(ActionBarEvent event, Object param) {
            headerButtonEvent(event);
        }
    }
}

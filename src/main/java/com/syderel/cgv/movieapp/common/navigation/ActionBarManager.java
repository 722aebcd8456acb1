/*
 * Builds and updates each screen's custom action bar and records, per activity or view, a stack of
 * the pages it has shown. makeActionBar or addActionBar first resets that stack to one page,
 * attaches the toolbar and fills icons and click listeners through the icon setter that
 * ActionBarSetterFactory picks for the page. changeActionBar and popActionBar then push, replace
 * or drop entries and redraw the bar. changeItem, doLeftButtonEvent, getPage and the animation
 * helpers read the top entry, so they need a prior make or add call for the same context or view.
 * getInstance keeps one instance in the application object, so every caller with the same
 * application shares it.
 */
package com.syderel.cgv.movieapp.common.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBar.LayoutParams;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.braroza.android.movieapp.CGVApplication;
import com.syderel.cgv.movieapp.common.navigation.ActionBarIconType.ActionBarType;
import com.syderel.cgv.movieapp.common.navigation.extend.ActionBarLOG;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData.CGVPage;
import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class ActionBarManager {
    /**
     * Key under which the single instance is stored in the application object.
     */
    private static final String ACTIONBAR_APP_INSTANCE = "ACTIONBAR_APP_INSTANCE";

    /**
     * Maps a key from getPageStackKey to that owner's page stack; the top entry is the page now
     * shown.
     */
    private HashMap<Object, Stack<PageInfo>> pagesStackList = new HashMap<>();
    /**
     * Starts true in the constructor; this class only stores and returns it.
     */
    private boolean isToolbarVisible;

    /**
     * Slot positions in a page's listener array: slot 0 drives the left icon and slots 1 to 3 the
     * right icons. Entries past slot 3 go to setOtherListenerList.
     */
    private static final int LISTENER_INDEX_LEFT_ICON = 0;
    private static final int LISTENER_INDEX_RIGHT_FIRST_ICON = 1;
    private static final int LISTENER_INDEX_RIGHT_SECOND_ICON = 2;
    private static final int LISTENER_INDEX_RIGHT_THIRD_ICON = 3;
    private static final int LISTENER_MAX_COUNT = 4;

    /**
     * Returns null when the application is not a CGVApplication. Otherwise it reuses the instance
     * stored under ACTIONBAR_APP_INSTANCE, or creates and stores one so later calls get the same
     * object.
     */
    public static ActionBarManager getInstance(Application app) {
        if (!(app instanceof CGVApplication)) {
            return null;
        }

        Object instance = ((CGVApplication)app).getObject(ACTIONBAR_APP_INSTANCE,
                ActionBarManager.class.getName());

        ActionBarManager actionbar;
        if (instance != null) {
            actionbar = (ActionBarManager) instance;
        } else {
            actionbar  = new ActionBarManager();
            ((CGVApplication)app).addObject(ACTIONBAR_APP_INSTANCE, actionbar);
        }
        return actionbar;
    }

    private ActionBarManager() {
        isToolbarVisible = true;
    }

    /**
     * Turns a page's listener descriptors into click listeners, one output entry per input
     * element, so positions keep matching the icon slots. An ActionBarEvent becomes a listener
     * that reports that event. A Class is built with its no-arg constructor and gets the handler
     * but no event type. Null and any other object become null slots. A class that cannot be built
     * or cast is logged and adds no entry, so the entries after it move down one slot.
     */
    private ArrayList<View.OnClickListener> initListener(Object[] argObject, ActionBarEventHandler listener) {
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        ActionBarListener l;
        for (Object obj : argObject) {
            if (obj instanceof ActionBarEventHandler.ActionBarEvent) {
                ActionBarLOG.debug("initListener (ActionBarEvent) : " + obj);
                l = new ActionBarEventListener();
                l.setEventHandler(listener);
                l.setEventType((ActionBarEventHandler.ActionBarEvent) obj);
                listeners.add(l);
            } else if (obj instanceof java.lang.Class<?>) {
                try {
                    l = (ActionBarListener) ((Class<?>) obj).newInstance();
                    l.setEventHandler(listener);
                    listeners.add(l);
                } catch (InstantiationException | ClassCastException | IllegalAccessException e) {
                    ActionBarLOG.error("Please check added class.");
                    e.printStackTrace();
                }
            } else if (obj == null) {
                listeners.add(null);
            } else {
                listeners.add(null);
                ActionBarLOG.error("Please implement");
            }
        }
        return listeners;
    }

    /**
     * A null name means INTENT_CHECK, which the next overload resolves from the context's class;
     * any other string is looked up as a CGVPage name.
     */
    public void makeActionBar(Context context, String strCGVPage, ActionBarEventHandler listener) {
        CGVPage page = CGVPage.INTENT_CHECK;
        if (strCGVPage != null) {
            page = CGVPage.valueOf(strCGVPage);
        }
        makeActionBar(context, page, listener);
    }

    /**
     * The context must be an AppCompatActivity whose layout holds the toolbar id given by the
     * page's icon setter. Order matters: the stack is reset first, and the toolbar must be
     * installed as support action bar before setCustomActionbarUI reads it back. Icons are set
     * last, on the inflated custom view.
     */
    public void makeActionBar(Context context, CGVPage cgvPage, ActionBarEventHandler listener) {
        CGVPage page = cgvPage;

        // INTENT_CHECK resolves the page from the activity class and falls back to DEFAULT_PAGE
        // when none is registered.
        if (cgvPage == CGVPage.INTENT_CHECK) {
            page = CGVPage.get(context.getClass());
            if (page == null) {
                page = CGVPage.DEFAULT_PAGE;
            }
        }
        ActionBarLOG.debug("CGVPage.get (" + context.getClass() + ") : " + page);

        startPushActionBar(context, page, listener);

        ActionBarSetIcons iconSetter = ActionBarSetterFactory.getSetter(page);
        AppCompatActivity activity = (AppCompatActivity) context;

        Toolbar toolbar = activity.findViewById(iconSetter.getToolbarRID());
        activity.setSupportActionBar(toolbar);
        // Fast-order main pages clear the toolbar's minimum height so it can shrink below its
        // default.
        if (page.getType() == ActionBarType.NEW_FAST_ORDER_MAIN)
            toolbar.setMinimumHeight(0);
        ActionBarSetPage pageSetter = ActionBarSetterFactory.getPageSetter(page);
        pageSetter.startPageAnimation(activity, page.getType());

        View actionbarView = setCustomActionbarUI(context, iconSetter);
        // If the support action bar is missing, the stack has already been reset but no icons are
        // set.
        if(actionbarView == null) {
            ActionBarLOG.error("ActionBarView create fail.");
            return;
        }
        setActionBarIcon(iconSetter, actionbarView, page, listener);
    }

    /**
     * Same steps as the overload above, except the toolbar is searched inside masterView when it
     * is non-null. No minimum-height change is made for fast-order pages.
     */
    public void makeActionBar(Context context, View masterView, CGVPage cgvPage, ActionBarEventHandler listener) {
        CGVPage page = cgvPage;

        if (cgvPage == CGVPage.INTENT_CHECK) {
            page = CGVPage.get(context.getClass());
            if (page == null) {
                page = CGVPage.DEFAULT_PAGE;
            }
        }
        ActionBarLOG.debug("CGVPage.get (" + context.getClass() + ") : " + page);

        startPushActionBar(context, page, listener);

        ActionBarSetIcons iconSetter = ActionBarSetterFactory.getSetter(page);
        AppCompatActivity activity = (AppCompatActivity) context;

        Toolbar toolbar = masterView == null ?
                activity.findViewById(iconSetter.getToolbarRID()) :
                (Toolbar) masterView.findViewById(iconSetter.getToolbarRID());
        activity.setSupportActionBar(toolbar);
        ActionBarSetPage pageSetter = ActionBarSetterFactory.getPageSetter(page);
        pageSetter.startPageAnimation(activity, page.getType());

        View actionbarView = setCustomActionbarUI(context, iconSetter);
        if(actionbarView == null) {
            ActionBarLOG.error("ActionBarView create fail.");
            return;
        }
        setActionBarIcon(iconSetter, actionbarView, page, listener);
    }

    /**
     * Embeds a bar inside any view. The web-view icon setter is always used, whatever the page,
     * and its layout is inflated into the container with the toolbar id. The stack is keyed by the
     * view itself, so later changeItem calls must pass the same view.
     */
    public void addActionBar(View view, CGVPage cgvPage, ActionBarEventHandler listener) {
        Context context = view.getContext();
        ActionBarSetIcons iconSetter = ActionBarSetterFactory.getSetter(ActionBarSetterFactory.WEB_VIEW);
        ViewGroup v = view.findViewById(iconSetter.getToolbarRID());
        LayoutInflater inflater = LayoutInflater.from(context);

        startPushActionBar(view, cgvPage, listener);
        inflater.inflate(iconSetter.getLayoutRID(), v, true);
        setActionBarIcon(iconSetter, v, cgvPage, listener);
    }

    /**
     * Returns the action bar's custom view, or null when the activity has no support action bar.
     */
    private View setCustomActionbarUI (Context context, ActionBarSetIcons iconSetter) {
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if(actionBar == null) {
            ActionBarLOG.error("ActionBar Load fail.");
            return null;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // With a non-null root, inflate attaches the layout to the new LinearLayout and returns
        // that LinearLayout, so the custom view is this wrapper.
        View c = LayoutInflater.from(context).inflate(iconSetter.getLayoutRID(), new LinearLayout(context));
        // This first call gives the wrapper its Toolbar parent, which the next line needs to clear
        // the content insets. The second call reapplies the view at full width and height.
        actionBar.setCustomView(c);
        ((Toolbar) c.getParent()).setContentInsetsAbsolute(0, 0);
        actionBar.setCustomView(c, new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));

        // The layout must contain the setter's background id; the color comes from the same
        // setter.
        View v = actionBar.getCustomView().findViewById(iconSetter.getBackgroundRID());
        v.setBackgroundColor(iconSetter.getBackgroundColor());

        return actionBar.getCustomView();
    }

    /**
     * Applies the background, the title and up to four slot listeners; a slot past the list's size
     * gets null. Example: two descriptors give the left icon slot 0 and the first right icon slot
     * 1, and the second and third right icons get null.
     */
    private void setActionBarIcon(ActionBarSetIcons iconSetter, View actionbarView, CGVPage page, ActionBarEventHandler listener) {
        ArrayList<View.OnClickListener> listeners;
        listeners = initListener(page.getListeners(), listener);

        ActionBarType actionBarType = page.getType();
        iconSetter.setBackground(actionbarView, actionBarType);
        iconSetter.setLeftIcon(actionbarView, actionBarType, listeners.size() > 0? listeners.get(LISTENER_INDEX_LEFT_ICON): null);
        iconSetter.setTitle(actionbarView, actionBarType, page.getTitleRID());

        iconSetter.setRightFirstIcon(actionbarView, actionBarType, listeners.size() > 1? listeners.get(LISTENER_INDEX_RIGHT_FIRST_ICON): null);
        iconSetter.setRightSecondIcon(actionbarView, actionBarType, listeners.size() > 2? listeners.get(LISTENER_INDEX_RIGHT_SECOND_ICON): null);
        iconSetter.setRightThirdIcon(actionbarView, actionBarType, listeners.size() > 3? listeners.get(LISTENER_INDEX_RIGHT_THIRD_ICON): null);

        // Removing from the highest slot down keeps the lower indices valid. With six listeners,
        // entries 4 and 5 remain and go to setOtherListenerList.
        if (listeners.size() > 4) {
            listeners.remove(LISTENER_INDEX_RIGHT_THIRD_ICON);
            listeners.remove(LISTENER_INDEX_RIGHT_SECOND_ICON);
            listeners.remove(LISTENER_INDEX_RIGHT_FIRST_ICON);
            listeners.remove(LISTENER_INDEX_LEFT_ICON);
            iconSetter.setOtherListenerList(actionbarView, listeners);
        }
    }

    /**
     * Passes the raw descriptor in slot 0 of the current page, not the built listener, with the
     * stored handler to the page's icon setter. A stack for this context must exist.
     */
    public void doLeftButtonEvent(Context context) {
        PageInfo pageInfo = getCurrentPageInfo(context);

        Object leftListener = pageInfo.page.getListeners()[LISTENER_INDEX_LEFT_ICON];
        pageInfo.getIconSetter().doActionbarEvent(pageInfo.event, leftListener);
    }

    /**
     * Plays the closing animation chosen for the page on top of the activity's stack.
     */
    public void setFinishAnimation(Activity act) {
        PageInfo pageInfo = getCurrentPageInfo(act);

        ActionBarSetPage pageSetter = ActionBarSetterFactory.getPageSetter(pageInfo.page);
        pageSetter.finishPageAnimation(act, pageInfo.page.getType());
    }

    /**
     * Applies the current page's transition animation to ft.
     */
    public void setFragmentAnimation(Context context, FragmentTransaction ft) {
        PageInfo pageInfo = getCurrentPageInfo(context);
        ActionBarSetPage pageSetter = ActionBarSetterFactory.getPageSetter(pageInfo.page);
        pageSetter.fragmentPageAnimation(ft, pageInfo.page.getType());
    }

    /**
     * One stack entry: the page, the handler its listeners report to, and an icon setter created
     * on first use and then cached.
     */
    private class PageInfo {
        CGVPage page;
        ActionBarEventHandler event;
        ActionBarSetIcons setter;

        PageInfo(CGVPage page, ActionBarEventHandler event) {
            this.page = page;
            this.event = event;
        }

        ActionBarSetIcons getIconSetter() {
            if (this.setter == null) {
                this.setter = ActionBarSetterFactory.getSetter(page);
            }
            return this.setter;
        }
    }

    /**
     * Keys are Integer hash codes, so the map keeps no reference to the activity or view. Two
     * objects with equal hash codes share one stack.
     */
    private Object getPageStackKey(Object obj) {
        return obj.hashCode();
    }

    /**
     * Discards any stack held for this key and starts a new one holding just this page, so each
     * make or add call begins a fresh history.
     */
    private void startPushActionBar(Object objKey, CGVPage page, ActionBarEventHandler event) {
        Stack<PageInfo> pageStack = new Stack<>();

        //페이지 변경시 처리해야할 이벤트 lifeCycle과 별개로 관리.
        pageStack.push(new PageInfo(page, event));
        pagesStackList.put(getPageStackKey(objKey), pageStack);
        ActionBarLOG.debug("pageStack start : " + pageStack.size() + ", " + page.getPageClass());
    }

    /**
     * Returns the top entry, or null after logging when no stack exists for the key.
     */
    private PageInfo getCurrentPageInfo(Object objKey) {
        PageInfo pageInfo = null;
        Stack<PageInfo> pageStack = (pagesStackList.get(getPageStackKey(objKey)));
        if (pageStack != null) {
            pageInfo = pageStack.peek();
        } else {
            ActionBarLOG.error("Activity does not have ActionBar!!! Actionbar items set fail.");
        }
        return pageInfo;
    }

    //pop
    public void popActionBar(Context context) {
        // Example: for the stack A, B, C this removes B, leaving A, C. changeActionBar with
        // isAddPage false then pops C and pushes B, giving A, B with B's bar redrawn. A stack of
        // one entry is left as is.
        Stack<PageInfo> pageStack = (pagesStackList.get(getPageStackKey(context)));
        ActionBarLOG.debug("pageStack pop : " + (pageStack == null? "is Null" : pageStack.size()) + ", " + context.getClass());

        if (pageStack != null && pageStack.size() > 1) {
            PageInfo pageInfo = pageStack.remove(pageStack.size() - 2);

            ActionBarLOG.debug(pageInfo.page + " , " + pageInfo.event);
            changeActionBar(context, pageInfo.page, pageInfo.event, false);
        } else {
            ActionBarLOG.warning("PageStack is empty!!!");
        }
    }

    /**
     * Drops the stacks of every activity and view; later lookups find nothing until makeActionBar
     * or addActionBar runs again.
     */
    public void clearPageStackList() {
        pagesStackList.clear();
    }

    // for Fragment ActionBar CGVPage 변경 저장 없음
    public void changeActionBarForCurrent(Context context, CGVPage page) {
        // The handler is taken from the entry being replaced.
        changeActionBar(context, page, null, false);
    }

    /**
     * Pushes the page above the current one, so popActionBar can return to the previous page.
     */
    public void changeActionBar(Context context, CGVPage page, ActionBarEventHandler eventHandler) {
        changeActionBar(context, page, eventHandler, true);
    }

    /**
     * When isAddPage is false the top entry is replaced; otherwise the new page is pushed above
     * it. Only an AppCompatActivity context gets its bar redrawn. For other contexts the stack is
     * updated and setActionBarIcon receives a null view.
     */
    public void changeActionBar(Context context, CGVPage page, ActionBarEventHandler eventHandler, boolean isAddPage) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / ActionBarManager / changeActionBar / page : "
                + ((page == null) ? "null" : page.toString()));

        Stack<PageInfo> pageStack = pagesStackList.get(getPageStackKey(context));
        if (pageStack == null) {
            ActionBarLOG.error("PageStack item import Failed" + context.getClass());
            return;
        }

        //변경하는 page에 eventHandler가 없을경우 처리해야할 동작이 같다고생각하고 넣어준다.
        if (eventHandler == null) {
            eventHandler = pageStack.peek().event;
        }

        // The previous setter is read before the pop below changes the top entry.
        ActionBarSetIcons prevIconSetter = ActionBarSetterFactory.getSetter(pageStack.peek().page);
        ActionBarSetIcons nextIconSetter = ActionBarSetterFactory.getSetter(page);

        // Replace mode removes the old entry here, so the push leaves the stack size unchanged.
        if (!isAddPage) {
            pageStack.pop();
        }
        ActionBarLOG.debug("pageStack push : " + pageStack.size() + ", " + context.getClass());

        pageStack.push(new PageInfo(page, eventHandler));

        View actionbarView = null;
        if (context instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
            if (actionBar == null) {
                ActionBarLOG.error("Activity does not have ActionBar!!!");
                // The stack already holds the new page when this early return happens.
                return;
            }

            ActionBarSetPage pageSetter = ActionBarSetterFactory.getPageSetter(page);
            pageSetter.startPageAnimation((Activity) context, page.getType());

            // When both setters are of the same class, the current custom view is reused and only
            // its icons are reset; otherwise a new layout is inflated.
            if (prevIconSetter.getClass() == nextIconSetter.getClass()) {
                actionbarView = actionBar.getCustomView();
            } else {
                actionbarView = setCustomActionbarUI(context, nextIconSetter);
            }
        }
        setActionBarIcon(nextIconSetter, actionbarView, page, eventHandler);
    }

    /**
     * Asks the current page's icon setter to update one item of the activity's custom bar for the
     * given event and data. A stack for this context must exist.
     */
    public void changeItem(Context context, ActionBarEventHandler.ActionBarEvent event, Object objData) {
        ActionBar actionbar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionbar == null) {
            ActionBarLOG.error("Activity does not have ActionBar!!! Actionbar items set fail.");
            return;
        }
        View actionbarView = actionbar.getCustomView();

        PageInfo pageInfo = getCurrentPageInfo(context);
        pageInfo.getIconSetter().changeIcon(actionbarView, event, objData);
    }

    /**
     * Variant for bars made with addActionBar: source is both the stack key and the view searched
     * for the toolbar container.
     */
    public void changeItem(View source, ActionBarEventHandler.ActionBarEvent event, Object objData) {
        PageInfo pageInfo = getCurrentPageInfo(source);
        View actionbarView = source.findViewById(pageInfo.getIconSetter().getToolbarRID());
        pageInfo.getIconSetter().changeIcon(actionbarView, event, objData);
    }

    /**
     * Hides the custom view as well as the bar; showActionBar reverses both.
     */
    public void hideActionBar(Context context) {
        ActionBar actionbar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionbar != null) {
            View actionbarView = actionbar.getCustomView();
            if (actionbarView != null) {
                actionbarView.setVisibility(View.GONE);
            }
            actionbar.hide();
        }
    }

    public void showActionBar(Context context) {
        ActionBar actionbar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionbar != null) {
            View actionbarView = actionbar.getCustomView();
            if (actionbarView != null) {
                // Also sets fitsSystemWindows on the custom view, which hideActionBar does not
                // undo.
                actionbarView.setFitsSystemWindows(true);
                actionbarView.setVisibility(View.VISIBLE);
            }
            actionbar.show();
        }
    }

    /**
     * Top page for this context; a stack for it must exist.
     */
    public CGVPage getPage(Context context) {
        return getCurrentPageInfo(context).page;
    }

    /********************************************************************************************************
     * Interface, abstract class
     ********************************************************************************************************/
    public static abstract class ActionBarListener implements View.OnClickListener {
        /**
         * initListener sets the handler; listeners built from a Class keep a null event type
         * unless the subclass sets one.
         */
        protected ActionBarEventHandler eventHandler = null;
        protected ActionBarEventHandler.ActionBarEvent eventType = null;

        @Override
        public void onClick(View v) {
            // Forwards the event type and the subclass's data to the handler, which must be set
            // before the first click.
            eventHandler.doEvent(eventType, getEventData());
        }

        protected abstract Object getEventData();
        public void setEventHandler(ActionBarEventHandler eventHandler) {
            this.eventHandler = eventHandler;
        }

        public void setEventType(ActionBarEventHandler.ActionBarEvent eventType) {
            this.eventType = eventType;
        }
    }

    /**
     * Listener for plain ActionBarEvent descriptors; its clicks carry no data.
     */
    private class ActionBarEventListener extends ActionBarListener {
        @Override
        public Object getEventData() {
            return null;
        }
    }

    public  boolean isToolbarVisible() {
        return isToolbarVisible;
    }

    public void setToolbarVisible(boolean miniToolbarVisible) {
        this.isToolbarVisible = miniToolbarVisible;
    }
}

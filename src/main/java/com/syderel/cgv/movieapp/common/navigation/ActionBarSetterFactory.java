/*
 * Chooses which icon setter and page setter the action bar manager uses for a page or a type
 * string, building a new setter on every call. A page is mapped through its type's base string. A
 * string that names a page is resolved through that page in turn. The page-setter path shown here
 * returns the default page setter for every page.
 */
package com.syderel.cgv.movieapp.common.navigation;

import com.syderel.cgv.movieapp.common.navigation.extend.ActionBarLOG;
import com.syderel.cgv.movieapp.common.navigation.extend.ActionBarSetIconsImpl;
import com.syderel.cgv.movieapp.common.navigation.extend.ActionBarSetIconsWebImpl;
import com.syderel.cgv.movieapp.common.navigation.extend.ActionBarSetPageImpl;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData.CGVPage;

public class ActionBarSetterFactory {
    public static final String DEFAULT = "ACTIONBAR_DEFAULT";
    public static final String DEFAULT_PAGE = "ACTIONBAR_DEFAULT_PAGE";
    public static final String SEARCH_BAR = "ACTIONBAR_SEARCH_BAR";
    public static final String WEB_VIEW = "ACTIONBAR_WEB_VIEW";

    /**
     * A page with no type, or with a type that has no base string, falls back to DEFAULT.
     */
    public static ActionBarSetIcons getSetter(CGVPage page) {
        String strActionbarType = null;
        if (page.getType() != null) {
            strActionbarType = page.getType().strBaseType;
        }

        if (strActionbarType == null) {
            strActionbarType = DEFAULT;
        }
        return getSetter(strActionbarType);
    }

    /**
     * DEFAULT and SEARCH_BAR both give the standard setter and WEB_VIEW gives the web one. Any
     * other string is looked up as a CGVPage name and resolved through that page, and null is
     * returned after logging when no branch matches.
     */
    public static ActionBarSetIcons getSetter(String actionBarType) {
        ActionBarSetIcons iconSetter = null;

        if (DEFAULT.equals(actionBarType)) {
            iconSetter = new ActionBarSetIconsImpl();
        } else if (SEARCH_BAR.equals(actionBarType)) {
            iconSetter = new ActionBarSetIconsImpl();
        } else if (WEB_VIEW.equals(actionBarType)) {
            iconSetter = new ActionBarSetIconsWebImpl();
        } else if (CGVPage.valueOf(actionBarType) != null) {
            iconSetter = getSetter(CGVPage.valueOf(actionBarType));
        } else {
            ActionBarLOG.error("Undefined ActionbarSetIcons type");
        }

        return iconSetter;
    }

    /**
     * A null page and any typed page both end up with the DEFAULT_PAGE setter.
     */
    public static ActionBarSetPage getPageSetter(CGVPage page) {
        if (null == page) return getPageSetter(DEFAULT_PAGE);

        String actionBarType = page.getType().name();

        switch (actionBarType) {

        }
        return getPageSetter(DEFAULT_PAGE);
    }

    /**
     * Only DEFAULT_PAGE is known; any other string is logged and gives null.
     */
    public static ActionBarSetPage getPageSetter(String actionbar_type) {
        ActionBarSetPage actionBarPageSetter = null;

        if (DEFAULT_PAGE.equals(actionbar_type)) {
            actionBarPageSetter = new ActionBarSetPageImpl();
        } else {
            ActionBarLOG.error("Undefined ActionBarSetPage type");
        }

        return actionBarPageSetter;
    }
}

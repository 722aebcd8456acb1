/*
 * Static logging front for CJLog that forwards its arguments: debug also passes a true flag, while
 * warning and error pass them unchanged.
 */
package com.syderel.cgv.movieapp.common.navigation.extend;

import com.syderel.cgv.movieapp.common.util.CJLog;

public class ActionBarLOG {

    public static void debug(Object... txt) {
        CJLog.debugForLogImpl(true, txt);
    }

    public static void warning(Object... txt) {
        CJLog.warningForLogImpl(txt);
    }

    public static void error(Object... txt) {
        CJLog.errorForLogImpl(txt);
    }

}

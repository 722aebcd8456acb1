/*
 * Base fragment that runs queued background work and binds view models to views. When its view is
 * created, it either starts the queued work or binds the views at once; the default completion
 * hook also binds. Its default work listener passes pre-execute, error and completion events to
 * overridable hooks when its isNull check holds. It also keeps the attached context for alert
 * dialogs, forwards close requests to a host activity that implements the close listener, and
 * reads serialized models from the fragment arguments.
 */
package com.syderel.cgv.movieapp.common.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braroza.android.movieapp.BuildConfig;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinders;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.MovieRating;

import java.util.List;
import java.util.concurrent.Callable;

public class ViewFragment extends Fragment
{

    private static final String TAG = "ViewFragment";

    /**
     * Both are set in onAttach and cleared in onDetach; every showAlertInfo variant checks
     * mContext for null, so alerts requested while detached are dropped.
     */
    Context mContext;
    FragmentActivity mFragmentActivity;

    /**
     * Holds the work added by addBackgroundWork, which the execute overloads then run.
     */
    private BackgroundWorker backgroundWorker = new BackgroundWorker();

    private ViewBinders binders = new ViewBinders();

    /**
     * Stays null unless an attached context implements OnCloseFragmentEventListener;
     * occurEventClose does nothing while it is null.
     */
    private OnCloseFragmentEventListener closeEventLiseter = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CJLog.loggingMethodName(getClass());

    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        mContext = context;
        if(context instanceof FragmentActivity){

            mFragmentActivity = (FragmentActivity) context;
        }
        // A context that is not a close listener throws ClassCastException, which is swallowed, so
        // closeEventLiseter keeps whatever value it had.
        try
        {

            closeEventLiseter = (OnCloseFragmentEventListener)context;

        }catch (ClassCastException e){

        }

    }

    @Override
    public void onDetach()
    {

        // Clearing the context turns later alert calls into no-ops; closeEventLiseter is not
        // cleared here.
        mContext= null;
        mFragmentActivity = null;
        super.onDetach();
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onPause()
    {
        super.onPause();

    }

    @Override
    public void onDestroy()
    {
        CJLog.loggingMethodName(getClass());
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Starts the queued work only if some is queued and none is already running; otherwise
        // binds the views now with dirty flags cleared.
        if (hasBackgroundWork() && !isRunningBackgroundWork())
        {
            executeBackgroundWork();
        }
        else
        {
            bindView(true);
        }
    }

    protected boolean isRunningBackgroundWork()
    {
        return backgroundWorker.isRunning();
    }

    protected boolean hasBackgroundWork()
    {
        return backgroundWorker.has();
    }

    protected <T> void addBackgroundWork(final Callable<T> callable)
    {
        backgroundWorker.addBackgroundWork(callable);
    }

    protected <T> void addBackgroundWork(final int workId, final Callable<T> callable)
    {
        backgroundWorker.addBackgroundWork(workId, callable);
    }

    protected void executeBackgroundWork()
    {
        // Work id 0 is the default for every overload without an explicit id; the listener gets
        // the current activity, which is null when the fragment is not attached.
        backgroundWorker.execute(0, new BackgroundWorkDefaultEventListener(getActivity()));
    }

    protected void executeBackgroundWork(int workId)
    {
        backgroundWorker.execute(workId, new BackgroundWorkDefaultEventListener(getActivity()));
    }

    protected void executeBackgroundWork(BackgroundWorker.BackgroundWorkEventListener listener)
    {
        backgroundWorker.execute(0, new BackgroundWorkDefaultEventListener(listener, getActivity()));
    }

    protected void executeBackgroundWork(int workId, BackgroundWorker.BackgroundWorkEventListener listener)
    {
        backgroundWorker.execute(workId, new BackgroundWorkDefaultEventListener(listener, getActivity()));
    }

    protected <T> void executeBackgroundWork(final Callable<T> callable)
    {
        executeBackgroundWork(0, callable, null);
    }

    protected <T> void executeBackgroundWork(final int workId, final Callable<T> callable)
    {
        executeBackgroundWork(workId, callable, null);
    }

    protected <T> void executeBackgroundWork(final Callable<T> callable, BackgroundWorker.BackgroundWorkEventListener listener)
    {
        executeBackgroundWork(0, callable, listener);
    }

    protected <T> void executeBackgroundWork(final int workId, final Callable<T> callable, BackgroundWorker.BackgroundWorkEventListener listener)
    {
        // The callable is queued through the overload without an id, so workId is passed only to
        // execute.
        backgroundWorker.addBackgroundWork(callable);
        backgroundWorker.execute(workId, new BackgroundWorkDefaultEventListener(listener, getActivity()));
    }

    /**
     * Default hook, called from the default listener when its isNull check holds; subclasses
     * override it to act before the work starts.
     */
    protected void onBackgroundWorkPreExecute(int workId)
    {
        Log.d(TAG, "onBackgroundWorkPreExecute Stub");
    }

    /**
     * A ServerMessageException shows its message only when it asks for an alert; any other
     * exception shows its message, even when that message is null.
     */
    protected void onBackgroundWorkError(int workId, int position, Exception exception)
    {
        if(BuildConfig.DEBUG_MODE){
            CJLog.d(getClass().getSimpleName(), "pjcLog / ViewFragment / onBackgroundWorkError / getMessage : " +exception.getMessage());
        }

        if (exception instanceof ServerMessageException)
        {
            if (((ServerMessageException)exception).isShowAlertMessage())
                showAlertInfo(exception.getMessage());
        }
        else
        {
            showAlertInfo(exception.getMessage());
        }
    }

    /**
     * The default completion rebinds all views with dirty flags cleared; an override that does not
     * call this leaves rebinding to the subclass.
     */
    protected void onBackgroundWorkComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results)
    {
        bindView(true);
    }

    public void showAlertInfo(String message)
    {
        if(mContext != null)AlertDialogHelper.showInfo(mContext, message);
    }

    public void showAlertInfo(int resId)
    {
        if(mContext != null)showAlertInfo(mContext.getString(resId));
    }

    public void showAlertInfo(int resId, Object... formatArgs)
    {
        if(mContext != null)showAlertInfo(mContext.getString(resId, formatArgs));
    }


    public void showAlertInfo(int messageId, DialogInterface.OnClickListener listener)
    {
        if(mContext != null) {

            if(BuildConfig.DEBUG_MODE) {

                CJLog.d(getClass().getSimpleName(), "pjcLog / ViewFragment / showAlertInfo / getString : " + mContext.getString(messageId));
            }

            AlertDialogHelper.showInfo(mContext, mContext.getString(messageId), listener);
        }
    }

    public void showAlertInfo(String message, DialogInterface.OnClickListener listener)
    {
        if(mContext != null) AlertDialogHelper.showInfo(mContext, message, listener);
    }

    public void showAlertInfo(int resId, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2)
    {
        if(mContext != null)AlertDialogHelper.showInfo(mContext, getString(resId), listener1, listener2);
    }

    public void showAlertInfo(String message, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2, String positiveMessage, String negativeMessage)
    {
        if(mContext != null) AlertDialogHelper.showInfo(mContext, message, listener1, listener2, positiveMessage, negativeMessage);
    }

    public void showAlertInfo(String message, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2)
    {
        if(mContext != null) AlertDialogHelper.showInfo(mContext, message, listener1, listener2);
    }

    public void showAlertInfoWithDummyCancelListener(int resId, DialogInterface.OnClickListener listener) {
        if(mContext != null) showAlertInfoWithDummyCancelListener(mContext.getString(resId), listener);
    }

    /**
     * A do-nothing second listener is supplied, so the two-listener dialog form is used while the
     * second choice runs no code.
     */
    public void showAlertInfoWithDummyCancelListener(String message, DialogInterface.OnClickListener listener) {

        if(BuildConfig.DEBUG_MODE) {
            CJLog.d(getClass().getSimpleName(), "pjcLog / ViewFragment / showAlertInfoWithDummyCancelListener / message : " +message);
        }

        if(mContext != null) AlertDialogHelper.showInfo(mContext, message, listener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    public void showAlertInfoWithImageUrl(String imgUrl, int position, View.OnClickListener listenerSpeedPromotion)
    {
        if(mContext != null) AlertDialogHelper.showInfoWithImageUrl(mContext, imgUrl, position, listenerSpeedPromotion, "");
    }

    public void showAlertInfoWithImageUrlAndText(String anchor, String desc, int position, View.OnClickListener listenerSpeedPromotion)
    {
        if(mContext != null) AlertDialogHelper.showInfoWithImageUrlAndText(mContext, anchor, desc, position, listenerSpeedPromotion, "");
    }

    public void showAlertInfoWithImageId(MovieRating movieRating, int layoutId, int descriptionId, View.OnClickListener listener, String positiveMessage) {

        CJLog.d(getClass().getSimpleName(), "pjcLog / ViewFragment / showAlertInfoWithImageId / positiveText : " +positiveMessage);

        if(mContext != null) AlertDialogHelper.showInfoWithImageId(mContext, movieRating, layoutId, descriptionId, listener, positiveMessage);

    }

    /**
     * Fragment close 이벤트를 전달한다.
     */
    protected void occurEventClose(Fragment mFragment)
    {
        // The given fragment, which need not be this one, is passed to the host's listener.
        if (closeEventLiseter != null)
            closeEventLiseter.onClose(mFragment);
    }

    /**
     * Binders registered here are the ones bindView refreshes; onViewCreated and
     * onBackgroundWorkComplete both call bindView(true).
     */
    protected void addBinder(ViewBinder binder, ViewModel viewModel)
    {
        binders.add(binder, viewModel);
    }
    protected void removeBinder(ViewBinder binder)
    {
        binders.remove(binder);
    }
    protected void clearBinder()
    {
        binders.clear();
    }
    protected void bindView(boolean clearDirtyFlag)
    {
        binders.bind(clearDirtyFlag);
    }
    protected void updateViewModel(ViewBinder binder, ViewModel viewModel)
    {
        binders.updateViewModel(binder, viewModel);
    }

    /**
     * The value must have been stored under key.getName(); because the cast to T is unchecked, a
     * value of another type fails only where the caller uses it, and missing arguments or a
     * missing key give null.
     */
    protected <T> T getModelFromArguments(Class<T> key)
    {
        Bundle arguments = getArguments();
        if (null != arguments)
            return (T)arguments.getSerializable(key.getName());

        return null;
    }

    protected int getStatusBarHeight()
    {
        int statusBarHeight = 0;

        // Returns 0 on xlarge screens or when the platform has no status_bar_height dimension
        // (identifier 0); otherwise returns the system status bar height in pixels.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            // not an xlarge screen
            int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if(statusBarId > 0)
            {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarId);
            }
        }

        return statusBarHeight;
    }


    /**
     * Listener that every execute overload hands to the worker, wrapping the caller's listener or
     * none.
     */
    private class BackgroundWorkDefaultEventListener extends BackgroundWorkEventListenerIndicatorProxy
    {
        public BackgroundWorkDefaultEventListener(Context context) {
            super(null, context);
        }

        public BackgroundWorkDefaultEventListener(BackgroundWorker.BackgroundWorkEventListener listener, Context context) {
            super(listener, context);
        }

        public BackgroundWorkDefaultEventListener(BackgroundWorker.BackgroundWorkEventListener listener, Context context, boolean showIndicator) {
            super(listener, context, showIndicator);

        }

        @Override
        public void onPreExecute(int workId)
        {
            super.onPreExecute(workId);
            CJLog.d(getClass().getSimpleName(), "pjcLog / ViewFragment / BackgroundWorkDefaultEventListener / onPreExecute");

            // Each of the three callbacks runs the proxy's handling in super first, then forwards
            // to the fragment's hook only under this same check.
            if (isNull())
                ViewFragment.this.onBackgroundWorkPreExecute(workId);
        }

        @Override
        public void onError(int workId, int position, Exception exception)
        {
            super.onError(workId, position, exception);

            if(BuildConfig.DEBUG_MODE){
                CJLog.d(getClass().getSimpleName(), "pjcLog / ViewFragment / BackgroundWorkDefaultEventListener / onError / getMessage : " +exception.getMessage());
            }


            if (isNull())
                ViewFragment.this.onBackgroundWorkError(workId, position, exception);
        }

        @Override
        public void onComplete(int workId, List<BackgroundWorker.BackgroundWorkResult> results)
        {
            super.onComplete(workId, results);

            if(BuildConfig.DEBUG_MODE){
                CJLog.d(getClass().getSimpleName(), "pjcLog / ViewFragment / BackgroundWorkDefaultEventListener / onComplete / results : " +results.toString());
            }

            if (isNull())
                ViewFragment.this.onBackgroundWorkComplete(workId, results);
        }
    }
}

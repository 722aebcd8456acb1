/*
 * Runs a push-service registration off the UI thread while a progress indicator is shown, then
 * reports the outcome to an optional listener. onPreExecute shows the indicator, and
 * doInBackground hands the execute arguments to PushWrapper.RegistrationPushService. onPostExecute
 * and onCancelled both dismiss the indicator and notify the listener, with cancellation reported
 * as false. A listener set after the task finishes receives no callback.
 */
package com.syderel.cgv.movieapp.settings.alaram;

import android.content.Context;
import android.os.AsyncTask;

import com.syderel.cgv.movieapp.common.view.Indicator;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

public class PushAlarmRegIdAsyncTask extends AsyncTask<Object, Void, Boolean> {
  
  private PushAlarmRegAsyncTaskCompleteListener pushAlarmListener;
  private Indicator indicator;

  public PushAlarmRegIdAsyncTask(Context context) {
    indicator = new Indicator(context);
  }
  
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    showIndicator();
  }

  @Override
  protected Boolean doInBackground(Object... params) {
    // Execute must be given four arguments in this order: String, String, Integer, Boolean; fewer
    // throws ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException.
    return PushWrapper.RegistrationPushService((String)params[0], 
                                                  (String)params[1],  
                                                  null, 
                                                  null, 
                                                  null, 
                                                  (Integer)params[2],
                                                  (Boolean)params[3], false);
  }
  
  @Override
  protected void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    dissmissIndicator();
    if(pushAlarmListener != null) {
      pushAlarmListener.onRegSuccess(result);
    }
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
    dissmissIndicator();
    if(pushAlarmListener != null) {
      // A cancelled task is reported through the same callback as a failed registration.
      pushAlarmListener.onRegSuccess(false);  
    }
  }

  private void showIndicator() {
    indicator.show();
  }  
  
  private void dissmissIndicator() {
    // Dismissal is skipped when the indicator is not showing.
    if(indicator.isShowing()) {
      indicator.dismiss();
    }
  }
  
  public PushAlarmRegAsyncTaskCompleteListener getPushAlarmListener() {
    return pushAlarmListener;
  }

  public void setPushAlarmListener(
    PushAlarmRegAsyncTaskCompleteListener pushAlarmListener) {
    this.pushAlarmListener = pushAlarmListener;
  }

}

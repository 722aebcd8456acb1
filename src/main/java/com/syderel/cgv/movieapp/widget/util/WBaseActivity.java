/*
 * Base activity that logs its lifecycle from onStart through onDestroy under a tag that subclasses
 * may change with setTag.
 */
package com.syderel.cgv.movieapp.widget.util;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syderel.cgv.movieapp.common.util.CJLog;

public class WBaseActivity extends FragmentActivity 
{
	private String tag = "WBaseActivity";
    protected BroadcastReceiver mAppFinishReceiver = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the runtime class name, not the tag, so it names the subclass even before setTag is
        // called.
        CJLog.debug("onCreate Activity -> "+getClass().getName());
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        CJLog.d(tag, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CJLog.d(tag, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        CJLog.d(tag, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CJLog.d(tag, "onDestroy");
    }
    
    protected void setTag(String tag){
    	// A null argument is ignored, so the tag is never null.
    	if(tag != null) this.tag = tag;
    }
}

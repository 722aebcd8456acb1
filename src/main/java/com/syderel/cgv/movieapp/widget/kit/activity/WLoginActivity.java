/*
 * Shows the login dialog over its own layout and keeps the caller's "from" extra in a static
 * field.
 */
package com.syderel.cgv.movieapp.widget.kit.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.widget.kit.dialog.WLoginDialog;
import com.syderel.cgv.movieapp.widget.util.WBaseActivity;

public class WLoginActivity extends WBaseActivity {

	private final String TAG = "WLoginActivity";
	Context context;
	/**
	 * Being static, it outlives this activity and is overwritten on each launch; it becomes null
	 * when the launching intent has no "from" extra.
	 */
	public static String from = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CJLog.d(TAG, "Enter WLoginActivity -> onCreate()");
		setContentView(R.layout.widget_login);

		this.context = this.getApplicationContext();
		
		from = getIntent().getStringExtra("from");
		
		WLoginDialog dialog = new WLoginDialog(this);
		dialog.setOwnerActivity(this);
		try {
			// The listener does nothing; errors from setting it or showing the dialog are only
			// printed, and the activity stays open.
			dialog.setOnClickListener(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

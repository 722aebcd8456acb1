/*
 * Blocks startup on devices that look rooted, but only when CommonDatas asks for the check.
 * checkRootingDevice first tries to start su and, if that throws, looks for any of six listed su
 * or SuperUser files. A positive result shows a non-cancelable dialog. Its OK button stops the
 * process, ends the step and asks the listener to close the activity. Every other path ends the
 * step at once.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.TypedValue;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;

import java.io.File;

public class RootingCheckProcess extends CGVSystemProcess {
	
	public static final String ROOTING_PATH_1 = "/system/app/SuperUser.apk";
	public static final String ROOTING_PATH_2 = "/sbin/su";
	public static final String ROOTING_PATH_3 = "/system/bin/su";
	public static final String ROOTING_PATH_4 = "/system/xbin/su";
	public static final String ROOTING_PATH_5 = "/system/bin/failsafe/su";
	public static final String ROOTING_PATH_6 = "/data/local/su";

	private Context context;
	private NetworkCheckProcess.OnCloseActivityListener closeActivityListener;
	
	public String[] RootFilesPath = new String[] {
        ROOTING_PATH_1,
        ROOTING_PATH_2,
        ROOTING_PATH_3,
        ROOTING_PATH_4,
        ROOTING_PATH_5,
        ROOTING_PATH_6 };
	
	/**
	 * RootingCheckProcess Constructor
	 * @param context
	 */
	public RootingCheckProcess(Context context) {
		this.context = context;
	}

	@Override
	public void run(Message msg) {
		super.run(msg);

		if(CommonDatas.getInstance().getIsNeedRootingCheck()) {
			if(checkRootingDevice()) {
				Dialog dialog = createDialog();
				// Not cancelable, so back or an outside touch cannot dismiss it; OK is the only
				// way forward.
				dialog.setCancelable(false);
				dialog.show();
				
				// Looked up after show(), because AlertDialog creates its content views when first
				// shown. The message is then set to 15 dip.
				TextView message = (TextView) dialog.findViewById(android.R.id.message);
	            message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else {
				destory();
			}
		} else {
			destory();
		}

	}

	/**
	 * Root 권한을 체크하여 true, false를 반환한다.
	 * @return
	 */
	private boolean checkRootingDevice() {
        boolean rooted = false;
        
        try {
            // A successful exec counts as rooted; the process is destroyed without reading its
            // output. Any exception, such as an IOException when su cannot be started, means not
            // rooted by this test.
            Process process = Runtime.getRuntime().exec("su");
            rooted = true;
            process.destroy();
        } catch(Exception e) {
            rooted = false;
        }

        if(!rooted) {
            // The file scan runs only as a fallback when starting su failed.
            rooted = checkRootingFiles(RootFilesPath);
        }
		return rooted;
	}
	
	/**
	 * Root 루팅 파일리스트를 체크하여 true, false를 반환한다.
	 * @param arRootingFiles
	 * @return
	 */
	private static boolean checkRootingFiles(String[] arRootingFiles) {
		boolean result = false;
		// Stops at the first path that exists as a regular file. Directories don't count, and an
		// empty array returns false.
		for(String rootingFile : arRootingFiles) {
			File file = new File(rootingFile);
			if (file.exists() && file.isFile()) {
				result = true;
				break;
			}
		}
		return result;
	}

	public Dialog createDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.error_rooting);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				stopProcess();
				destory();
				// The listener is used without a null check, so it must be set before OK can be
				// pressed.
				closeActivityListener.onActivityClose();
			}
		});

		return builder.create();
	}
	
	public void setOnCloseActivityListener(NetworkCheckProcess.OnCloseActivityListener closeActivityListener){
		this.closeActivityListener = closeActivityListener;
	}

}

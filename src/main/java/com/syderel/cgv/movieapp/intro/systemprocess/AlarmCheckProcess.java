/*
 * Asks the user whether to allow push messages during the intro system process. run shows the
 * dialog only when the shared push setting in CommonDatas is 0, and otherwise ends the step at
 * once through destory. Each button stores its choice (1 agree, 2 decline), calls the listener and
 * then calls destory. So a user who declined is not asked again. setOnClickPushSystemListener must
 * be called before the dialog is shown, because both buttons use the listener without checking it.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;

public class AlarmCheckProcess extends CGVSystemProcess{

	private Context context;
	private OnClickPushSystemListener onClickPushSystemListener;
	
	public AlarmCheckProcess(Context context){
		this.context = context;
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		if(!isRegisterdUsePush()){
			Dialog dialog = createDialog();
			// Not cancelable, so the step can end only through one of the two buttons, and those
			// are the only paths that call destory.
			dialog.setCancelable(false);
			dialog.show();
		}else{
			destory();
		}
	}
	
	private boolean isRegisterdUsePush(){
		return CommonDatas.getInstance().isPushUsable()!=0;
	}
	
	private void setPushState(int isPush){
		CommonDatas.getInstance().setPushUsable(isPush);
	}
	
	public Dialog createDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(R.string.cgv_use_information_push);
        builder.setPositiveButton(R.string.msg_approval, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 1: push agreed
				setPushState(1);
				// The listener gets the same argument from both buttons; the choice itself is kept
				// only in the value passed to setPushState.
				onClickPushSystemListener.onClickPushAgree(true);
				destory();
			}
		});
        builder.setNegativeButton(R.string.msg_noapproval, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 2: push declined
				setPushState(2);
				onClickPushSystemListener.onClickPushAgree(true);
				destory();
			}
		});
        return builder.create();
	}
	
	public void setOnClickPushSystemListener(OnClickPushSystemListener l){
		this.onClickPushSystemListener = l;
	}
}

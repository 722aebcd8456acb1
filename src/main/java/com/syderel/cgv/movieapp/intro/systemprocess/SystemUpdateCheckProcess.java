/*
 * Startup step that fetches the notice response in the background, refreshes the cached splash
 * images and decides whether an update dialog has to be answered. run starts the background work
 * with this object as listener. onComplete copies the response into sytemUpdateNotice, splashImage
 * and CommonDatas, starts the image downloads on their own threads, and then either calls destory
 * or shows the update dialog. The dialog's buttons and its cancel come back through onClick and
 * onCancel, which either call destory or close the activity through the listener set with
 * setOnCloseActivityListener.
 */
package com.syderel.cgv.movieapp.intro.systemprocess;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.util.TypedValue;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.system.SplashImage;
import com.syderel.cgv.movieapp.domain.system.SystemUpdateNotice;
import com.syderel.cgv.movieapp.domain.system.UpdateType;
import com.syderel.cgv.movieapp.dto.intro.NoticeStep10;
import com.syderel.cgv.movieapp.intro.view.SystemCheckDialogBuilder;
import com.syderel.cgv.movieapp.legacy.intro.NoticeFirstStepBackgroundWork;
import com.syderel.cgv.movieapp.legacy.intro.SystemNoticeModelConverter;

import java.util.List;

public class SystemUpdateCheckProcess extends CGVSystemProcess implements BackgroundWorker.BackgroundWorkEventListener,OnSystemUpdateClickListener{
	/**
	 * Downloads are written to files/Splash as SplashImage1.jpg to SplashImage3.jpg, one file per
	 * bridge image slot.
	 */
	private static final String SPLASH_IMAGE_PATH = "Splash";
	private static final String SPLASH_IMAGE_FILE = "SplashImage";
	
	private BackgroundWorker backgroundWorker;
	
	/**
	 * Filled from the response in onComplete; its type and URL drive the dialog and the button
	 * handling.
	 */
	private SystemUpdateNotice sytemUpdateNotice;
	private SplashImage splashImage; 
	private Context context;
	/**
	 * Used without a null check in the error alerts and in the dialog handlers, so it must be set
	 * through setOnCloseActivityListener before any of those paths runs.
	 */
	private NetworkCheckProcess.OnCloseActivityListener activityDestroyListener;
	
	public SystemUpdateCheckProcess(Context context){
		this.context = context;
		backgroundWorker = new BackgroundWorker();
		sytemUpdateNotice= new SystemUpdateNotice();
		splashImage=new SplashImage();
	}
	
	/**
	 * Queues a single notice request; onComplete therefore reads its outcome as result index 0.
	 */
	private void systemCheck(){
		backgroundWorker.addBackgroundWork(new NoticeFirstStepBackgroundWork());
		backgroundWorker.execute(this);
	}
	
	@Override
	public void run(Message msg) {
		super.run(msg);
		this.systemCheck();
	}

	@Override
	public void onPreExecute(int index) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onComplete(int index, List<BackgroundWorker.BackgroundWorkResult> results) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / SystemUpdateCheckProcess / onComplete");

		// Only the first result is read, matching the one work item queued in systemCheck.
		HttpBackgroundWorkResult httpBackgroundWorkResult = (HttpBackgroundWorkResult)results.get(0).getResult();
		NoticeStep10 responseDto = (NoticeStep10)httpBackgroundWorkResult.getResponseDto();
		SystemNoticeModelConverter.convert(responseDto, sytemUpdateNotice);
		SystemNoticeModelConverter.convert(responseDto, splashImage);
		SystemNoticeModelConverter.convert(responseDto);
		AES.setKey(CommonDatas.getInstance().getKey());
		CommonDatas.getInstance().setSplashChangeDay(splashImage.getChangeDay());
		CommonDatas.getInstance().setSplashChangeTime(splashImage.getChangeTime());
		CommonDatas.getInstance().setSplashAnimation(splashImage.isOnAnimation());
		
		// A registration date that differs from the stored one means new splash images: store the
		// date and download every non-empty bridge image into slots 1 to 3.
		if(!CommonDatas.getInstance().getSplashImageRegData().equals(splashImage.getRegDate())){
			CommonDatas.getInstance().setSplashImageRegData(splashImage.getRegDate());
			
			if(!StringUtil.isNullOrEmpty(splashImage.getBridgeImage1())){
				downloadStart(splashImage.getBridgeImage1(),1);
			}
			if(!StringUtil.isNullOrEmpty(splashImage.getBridgeImage2())){
				downloadStart(splashImage.getBridgeImage2(),2);
			}
			if(!StringUtil.isNullOrEmpty(splashImage.getBridgeImage3())){
				downloadStart(splashImage.getBridgeImage3(),3);
			}
		}else{
			// Same date but an empty cached list triggers the same downloads, while a null list
			// skips them; this local shadows the field, so the model is reached as
			// this.splashImage below.
			List<String> splashImage = CommonDatas.getInstance().getSplashImages();
			if(splashImage != null && splashImage.size() == 0){
				CommonDatas.getInstance().setSplashImageRegData(this.splashImage.getRegDate());
				if(!StringUtil.isNullOrEmpty(this.splashImage.getBridgeImage1())){
					downloadStart(this.splashImage.getBridgeImage1(),1);
				}
				if(!StringUtil.isNullOrEmpty(this.splashImage.getBridgeImage2())){
					downloadStart(this.splashImage.getBridgeImage2(),2);
				}
				if(!StringUtil.isNullOrEmpty(this.splashImage.getBridgeImage3())){
					downloadStart(this.splashImage.getBridgeImage3(),3);
				}
			}
		}
		
		// Falls back to an empty version name when the package lookup fails, so getSelectUpdate
		// still receives a non-null string.
		String localVerName = null;
		try {
			 localVerName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / SystemUpdateCheckProcess / onComplete / versionName catch - getMessage : " + e.getMessage());
			localVerName= "";
		}
		
		// The dialog is skipped when the type is NONE or when getSelectUpdate returns true for the
		// installed version name.
		if(this.sytemUpdateNotice.getType().equals(UpdateType.NONE) || CommonDatas.getInstance().getSelectUpdate(localVerName)){
			this.destory();
		}else{
			
			// Any failure while building or showing the dialog, including a missing message view,
			// falls back to destory, as if there were no update.
			try {
				Dialog dialog = createDialog();
				dialog.show();
				TextView messageView = (TextView)dialog.findViewById(android.R.id.message);
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15); 
			} catch (Exception e) {
				e.printStackTrace();
				this.destory();
			}
		}
	}

	@Override
	public void onError(int index, int key,Exception e) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / SystemUpdateCheckProcess / onError / getMessage : " + (e==null?"null":e.getMessage()));
		
	    // Every branch shows one alert whose button closes the activity; only a
	    // ServerMessageException that asks for an alert shows the server's own text, and
	    // everything else shows the generic traffic error string.
	    if(e instanceof ServerMessageException){
	    	try{
	    		ServerMessageException serverMessageException = (ServerMessageException)e;
	    		
	    		if(serverMessageException.isShowAlertMessage()){
	    			AlertDialogHelper.showInfo(context,e.getMessage(),new DialogInterface.OnClickListener() {

	    				@Override
	    				public void onClick(DialogInterface dialog, int which) {
	    					activityDestroyListener.onActivityClose();
	    				}
	    			});
	    		}else{
	    			AlertDialogHelper.showInfo(context,context.getString(R.string.network_error_traffic),new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							activityDestroyListener.onActivityClose();
						}
					});
	    		}
	    	}catch (Exception e2) {
	    		CJLog.d(getClass().getSimpleName(), "pjcLog / SystemUpdateCheckProcess / onError / serverMessageException / catch / getMessage : " + e2.getMessage());

	    		AlertDialogHelper.showInfo(context,context.getString(R.string.network_error_traffic),new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						activityDestroyListener.onActivityClose();
					}
				});
			}
	    }else{
	    	AlertDialogHelper.showInfo(context,context.getString(R.string.network_error_traffic),new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					activityDestroyListener.onActivityClose();
				}
			});
	    }
	}
	
	@Override
	public void onCancel(DialogInterface dialog, UpdateType updateType) {
		dialog.dismiss();
		// Forced and system updates close the app when the dialog is cancelled
		if(updateType.equals(UpdateType.FORCE) || updateType.equals(UpdateType.SYSTEM)){
			activityDestroyListener.onActivityClose();
		}else{
			// Any other update type goes to destory.
			this.destory();
		}
	}
	
	private Dialog createDialog() {
		SystemCheckDialogBuilder builder = new SystemCheckDialogBuilder(context,sytemUpdateNotice);
		builder.setSystemUpdateClickListener(this);
		return builder.create();
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which,UpdateType updateType) {
		dialog.dismiss();
		
		// Positive: FORCE and SELECTION open the update URL and then close the activity, GENERAL
		// goes to destory, and SYSTEM only closes the activity; other types stop at the dismiss.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if(updateType.equals(UpdateType.FORCE) || updateType.equals(UpdateType.SELECTION)){
				this.startActionView(this.sytemUpdateNotice.getUrl());
				this.activityDestroyListener.onActivityClose();
			}else if(updateType.equals(UpdateType.GENERAL)){
				this.destory();
			}else if(updateType.equals(UpdateType.SYSTEM)){
				activityDestroyListener.onActivityClose();
			}
			break;
		// Negative acts only for SELECTION; for other types the dialog just closes, and neither
		// destory nor the close listener is called.
		case DialogInterface.BUTTON_NEGATIVE:
			if(updateType.equals(UpdateType.SELECTION)){
				this.destory();
			}
			break;
		}
	}
	
	/**
	 * A null or empty URL is ignored and a missing handler app is swallowed, so the onClick caller
	 * closes the activity afterwards either way.
	 */
	public void startActionView(String url) {
		if(!StringUtil.isNullOrEmpty(url)){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			try{
				context.startActivity(intent);
			}catch(ActivityNotFoundException e){
			}
		}
	}
	
	/**
	 * Each call starts its own thread, so the downloads run alongside each other and alongside the
	 * rest of onComplete. For example, imagePos 2 writes files/Splash/SplashImage2.jpg and stores
	 * the returned path with setSplashImage2.
	 */
	private void downloadStart(final String uri,final int imagePos){
		CJLog.d(getClass().getSimpleName(), "pjcLog / SystemUpdateCheckProcess / downloadStart / uri : " + (uri==null?"null":uri));
		CJLog.d(getClass().getSimpleName(), "pjcLog / SystemUpdateCheckProcess / downloadStart / imagePos : " + imagePos);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(!StringUtil.isNullOrEmpty(uri)){
 					String fileFullPath = AndroidUniversalImageLoader.getInstance().downloadImageFile(uri,context,context.getFilesDir() + "/"+SPLASH_IMAGE_PATH,SPLASH_IMAGE_FILE +imagePos+".jpg");
 					CJLog.d(getClass().getSimpleName(), "pjcLog / SystemUpdateCheckProcess / downloadStart / fileFullPath : " + (fileFullPath==null?"null":fileFullPath));
					if(!StringUtil.isNullOrEmpty(fileFullPath)){
						if(imagePos == 1){
							CommonDatas.getInstance().setSplashImage1(fileFullPath);
						}else if(imagePos == 2){
							CommonDatas.getInstance().setSplashImage2(fileFullPath);
						}else if(imagePos == 3){
							CommonDatas.getInstance().setSplashImage3(fileFullPath);
						}
					}else{
						// A failed download clears the stored registration date, so a later
						// onComplete sees it differ from any non-empty received date and downloads
						// all images again.
						CommonDatas.getInstance().setSplashImageRegData("");
					}
				}
			}
		}).start();
	}
	
	public void setOnCloseActivityListener(NetworkCheckProcess.OnCloseActivityListener listener){
		this.activityDestroyListener = listener;
	}

}

/*
 * Holds the keys and capability settings used to start the OCR engine. It starts from built-in
 * defaults, and key=value lines in the AccountInfo.txt asset replace them. A single shared
 * instance is reached through getInstance, and loadAccountInfo must run before the getters return
 * values taken from the asset.
 */
package com.cylazo.recognizer.creditcard;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * my account info
 *
 */
class AccountInfo {

	private static AccountInfo mInstance;

	/**
	 * Keys match the names used in AccountInfo.txt, so a line such as capKey=... replaces that
	 * default; other keys are stored but no getter reads them.
	 */
	private Map<String, String> mAccountMap = new HashMap<String, String>();
	
	private AccountInfo(){
		mAccountMap.put("developerKey", "YOUR_DEVELOPER_KEY");
		mAccountMap.put("appKey", "YOUR_APP_KEY");
		mAccountMap.put("capKey", "ocr.local.bankcard.v7");
		mAccountMap.put("cloudUrl", "no");
	}
		
	static AccountInfo getInstance(){
		if(mInstance ==null){
			mInstance = new AccountInfo();
		}

		return mInstance;
	}
	

	String getCapKey(){
		
		return mAccountMap.get("capKey");
	}
	
	String getDeveloperKey(){
		
		return mAccountMap.get("developerKey");
	}
	
	String getAppKey(){
		
		return mAccountMap.get("appKey");
	}
	
	String getCloudUrl(){
		
		return mAccountMap.get("cloudUrl");
	}
	
	/**
	 * Returns true once the whole asset has been read, and false on an I/O error or an empty
	 * value; entries read before a failure stay in the map.
	 */
	boolean loadAccountInfo(Context context){
		boolean resultMessage=false;
		BufferedReader reader = null;
		
		try {
	
			InputStream is = context.getResources().getAssets().open("AccountInfo.txt");
	
	        InputStreamReader isr = new InputStreamReader(is, "utf-8");
	        reader = new BufferedReader(isr);
		    String temp = reader.readLine();
	        
	        while( temp!=null)
	        {	
	        	// Lines starting with # and blank lines are skipped.
	        	if(temp.startsWith("#") || temp.equalsIgnoreCase("")){
	        		temp = reader.readLine();
	        		continue;
	        	}
	     
	        	// Only lines that split into exactly two parts are used, so a line with no '=' or
	        	// with a second '=' is ignored; e.g. "appKey=abc" gives [appKey, abc].
	        	String[] info = temp.split("=");
	        	if(info.length ==2){
		        	if(info[1] == null || info[1].length()<=0)
		        		return false;
		        	else{
		        		if(mAccountMap.get(info[0]) != null) mAccountMap.remove(info[0]);
		        		mAccountMap.put(info[0], info[1]);
		        	}
	        	}
	        	
	        	temp = reader.readLine();
	        }	

	        resultMessage = true;
			
		} catch (IOException e) {
			resultMessage = false;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}

		return resultMessage;
	}

}

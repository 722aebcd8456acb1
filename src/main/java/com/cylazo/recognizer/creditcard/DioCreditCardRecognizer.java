/*
 * Wraps the Hci cloud OCR SDK as a process-wide singleton that turns a card image into a
 * DioCreditCardInfo. initialize copies the license and engine data from assets into the app's
 * files directory and checks the license. It then starts the SDK, the OCR engine and one OCR
 * session using settings from AccountInfo. recognize feeds a bitmap into that session and keeps
 * the decoded result text, which getResult parses; finalizeEngine stops the session and releases
 * the SDK, and initialize must succeed before recognize is called.
 */
package com.cylazo.recognizer.creditcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.cylazo.recognizer.creditcard.util.Utils;
import com.selvasai.LicenseChecker;
import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.api.ocr.HciCloudOcr;
import com.sinovoice.hcicloudsdk.common.AuthExpireTime;
import com.sinovoice.hcicloudsdk.common.InitParam;
import com.sinovoice.hcicloudsdk.common.Session;
import com.sinovoice.hcicloudsdk.common.ocr.OcrConfig;
import com.sinovoice.hcicloudsdk.common.ocr.OcrInitParam;
import com.sinovoice.hcicloudsdk.common.ocr.OcrRecogResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * DioCreditCardRecognizer Class contains a method for credit card recognition.
 *
 */
public class DioCreditCardRecognizer {
	private static final String TAG = "SelvasLog";

	public static final boolean DEBUG = false;

	/** function execution succeeded. **/
	public static final int ERROR_CODE_SUCCESS = 0;
	/** function execution failed. **/
	public static final int ERROR_CODE_FAIL = 1;
	/** Some of data files are missing **/
	public static final int ERROR_CODE_FILE_NOT_FOUND = 2;
	/** License Check Fail **/
	public static final int ERROR_CODE_LICENSE_CHECK_FAILED = 3;
	/** DioCreditCardRecognizer was not inited. **/
	public static final int ERROR_CODE_NOT_INITIALIZED = 4;
	
	/**
	 * Every name here must appear in the assets/data folder (compared ignoring case) before any
	 * data file is copied; if one is missing, initialize returns ERROR_CODE_FILE_NOT_FOUND.
	 */
	private static final String[] ROM_FILE_LIST = {"bc.ada.dct", "bc.cls.dct", "bc.dgt.dct", "bc.inf.dct", "bc.nad.dct", "bc.sys.dct", "Default.conf", "result_json.tpl"};

	private static DioCreditCardRecognizer dioCreditCardRecognizer;
	
    private AccountInfo mAccountInfo;
    
    private Session mSession = null;
    
    /**
     * Both are set by recognize; mOcrResultString holds the Base64-decoded result text and stays
     * null when recognition or decoding fails, which getResult treats as no result.
     */
    private OcrRecogResult mOcrResult;
    private String mOcrResultString;
 
	/**
	 * Synchronized so that concurrent first calls create only one recognizer.
	 */
	public static synchronized DioCreditCardRecognizer getInstance(){
		if(dioCreditCardRecognizer == null){
			dioCreditCardRecognizer = new DioCreditCardRecognizer();
		}

		return dioCreditCardRecognizer;
	}
	
	private DioCreditCardRecognizer(){
	}
	
	private void copyFiles(Context context, final String sourcePath, final String destName){
		copyFiles(context, sourcePath, destName, false);
	}

	/**
	 * Copies an asset into the app's files directory when it is missing, differs in size or overwrite is set.
	 */
	private void copyFiles(Context context, final String sourcePath, final String destName , boolean overwrite){
		File destFile = new File(context.getFilesDir(), destName);
		InputStream inStream = null;
		FileOutputStream fos = null;
		
		try {
			byte buffer[] = new byte[1024];
			int count;

			inStream = context.getAssets().open(sourcePath);
			// Copies when the file is absent, when overwrite is set, or when its length differs
			// from inStream.available(); an existing file is deleted first. Errors are printed and
			// swallowed, so a failed copy only shows up later, e.g. as a missing License.data.
			if (!destFile.exists() || 
					(overwrite && destFile.exists()) || 
					(destFile.exists() && destFile.length() != inStream.available())) {
				if (destFile.exists()) destFile.delete();

				fos = new FileOutputStream(destFile);
				while ((count = inStream.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != inStream) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
		}
	}

	/**
	 * initailze Recognizer.
	 * 
	 * @param context
	 * 
	 * @return ERROR_CODE_SUCCESS - successfully initialized; 
	 * 		   ERROR_CODE_NOT_INITIALIZED - OCR engine or session initialize failed; 
	 * 		   ERROR_CODE_LICENSE_CHECK_FAILED - initialize failed because of license check; 
	 * 		   ERROR_CODE_FILE_NOT_FOUND - some of data files are missing.(This can occur in the case of incorrect resource copy.)
	 */
	public int initialize(Context context) {
		// The result picks which license asset is installed and whether a failed check may fall
		// back to the test license.
		boolean HavingCommercialLicense = LicenseChecker.haveCommercialLicense(context);

		mAccountInfo = AccountInfo.getInstance();
		mAccountInfo.loadAccountInfo(context);
		
		if (HavingCommercialLicense) {
			// License.data is always overwritten, so on every initialize the installed file
			// matches the current licensing state.
			copyFiles(context, "License.data", "License.data", true);
		} 
		else {
			copyFiles(context, "TestLicense.data", "License.data", true);
			Log.e(TAG, "Set test License");
		}


		boolean bAllFilesExist = false;
		try {
			// list("data") returns names without the folder prefix, which is why the copies below
			// use "data/" + each as the source and the bare name as the destination.
			String[] romFileList = context.getAssets().list("data");
			bAllFilesExist = true;

			for (String s: ROM_FILE_LIST) {
				boolean bExist = false;

				for (String each: romFileList) {
					if (s.equalsIgnoreCase(each)) {
						bExist = true;
						break;
					}
				}
				if (false == bExist) {
					bAllFilesExist = false;
					break;
				}
			}

			// Every entry in the folder is copied, not only the listed ones, and without
			// overwrite, so a file of the same size is left in place.
			if (bAllFilesExist) {
				for (String each: romFileList) {
					copyFiles(context, "data/" + each, each);
				}
			}
		} catch (IOException e) {
			bAllFilesExist = false;
			e.printStackTrace();
		}

		if (!bAllFilesExist) {
			return ERROR_CODE_FILE_NOT_FOUND;
		}

		String resPath = context.getFilesDir().getAbsolutePath();
		File licenseFile = new File(context.getFilesDir(), "License.data");

		int licenseResult = -1;

		// check License
		licenseResult = checkLicense(context, licenseFile);

		// A commercial license that fails gets one retry with the test license, while a failing
		// test license ends initialize. A missing License.data also counts as failure, since
		// checkLicense then returns a nonzero code.
		if (licenseResult != 0) {
			if (!HavingCommercialLicense) {
				Log.e(TAG, "license check failed");
				return ERROR_CODE_LICENSE_CHECK_FAILED;
			} 
			else {
				copyFiles(context, "TestLicense.data", "License.data", true);
				Log.e(TAG, "Set test License 2nd");
				licenseResult = checkLicense(context, licenseFile);
				if (licenseResult != 0) {
					Log.e(TAG, "license check failed");
					return ERROR_CODE_LICENSE_CHECK_FAILED;
				} 
			}	
		} 

		InitParam initParam = getInitParam(context);
		String initparam = initParam.getStringConfig();

		int retCode = HciCloudSys.hciInit(initparam, context);
		// Codes other than 0 and 101 are only logged; initialization goes on and relies on
		// checkAuth to stop it.
		if (retCode != 0 && retCode != 101) {
			Log.e(TAG, "Init error 1: " + retCode);
		}

		// From here on, each failure releases what was already started before returning, so
		// initialize can be called again.
		retCode = checkAuth();
		if (retCode != 0) {
			Log.e(TAG, "auth error: " + retCode);

			HciCloudSys.hciRelease();
			return ERROR_CODE_LICENSE_CHECK_FAILED;
		}

		//Setting OCR
		OcrInitParam ocrInitParam = new OcrInitParam();
		
		// Only a capKey containing "local" adds the data path and init keys, pointing the engine
		// at the files copied above.
		if(mAccountInfo.getCapKey().contains("local")){
			ocrInitParam.addParam("dataPath", resPath);
			ocrInitParam.addParam("initCapKeys", mAccountInfo.getCapKey());			
			ocrInitParam.addParam("fileFlag", "none");
		} 

		String ocrInitConfig = ocrInitParam.getStringConfig();
		
		int ret = HciCloudOcr.hciOcrInit(ocrInitConfig);
		if (ret != 0) {
			Log.e(TAG, "OcrInit failed : " + ret);
			HciCloudSys.hciRelease();
			return ERROR_CODE_NOT_INITIALIZED;
		}
		
        OcrConfig ocrConfig = new OcrConfig();
        ocrConfig.addParam("capKey", mAccountInfo.getCapKey());
        
        mSession = new Session();
        // The session is kept in mSession for every later recognize call; on failure the OCR
        // engine and the SDK are both released.
        int sessionStartcode = HciCloudOcr.hciOcrSessionStart(ocrConfig.getStringConfig(), mSession);     
		if (sessionStartcode != 0) {
			String error = "OcrSessionStart Fail."
					+ "config:" + sessionStartcode + " > "
					+ HciCloudSys.hciGetErrorInfo(sessionStartcode);
                        Log.e(TAG, error);
			HciCloudOcr.hciOcrRelease();
			HciCloudSys.hciRelease();
			return ERROR_CODE_NOT_INITIALIZED;
		}

		return ERROR_CODE_SUCCESS;
	}
        
        /**
         * Returns the checker's code for an existing file, or ERROR_CODE_LICENSE_CHECK_FAILED when
         * the file is missing; callers treat any nonzero value as failure.
         */
        private int checkLicense(Context context, File licenseFile) {
		int licenseResult = -1;

		if (licenseFile.exists()) {
			licenseResult = LicenseChecker.checkLicense(context, licenseFile.getAbsolutePath());
		}
		else{
			return ERROR_CODE_LICENSE_CHECK_FAILED;
		}
		
		return licenseResult;
	}
        
	/**
	 * check auth info.
	 * 
	 */
	private int checkAuth() {
		AuthExpireTime eTimeInfo = new AuthExpireTime();
		int retCode = HciCloudSys.hciGetAuthExpireTime(eTimeInfo);
		
		if (retCode == 0)
		{
			// The expire time is multiplied by 1000 so it compares with milliseconds. An expired
			// authorization is checked again, while an unexpired one returns 0 without a check.
			if (eTimeInfo.getExpireTime() * 1000L < System.currentTimeMillis())
			{
				retCode = HciCloudSys.hciCheckAuth();
				if (retCode != 0)
				{
					Log.e(TAG, "checkAuth failed: " + retCode);
					return retCode;
				}
				
			}
		}
		else if (retCode == 111) {
			retCode = HciCloudSys.hciCheckAuth();
			if (retCode != 0)
			{
				Log.e(TAG, "checkAuth failed: " + retCode);
				return retCode;
			}
		}
		else {
			// Any other code is logged and returned unchanged, so initialize fails with
			// ERROR_CODE_LICENSE_CHECK_FAILED.
			Log.e(TAG, "getAuthExpireTime Error:" + retCode);
		}

		return retCode;
	}

	/**
	 * Get init configuration parameters
	 * 
	 * @return	InitParam
	 */
	 private InitParam getInitParam(Context context) {
		 // The auth path is the files directory that License.data was copied into; the keys and
		 // the cloud URL come from the shared AccountInfo loaded earlier in initialize.
		 final String resPath = context.getFilesDir().getAbsolutePath();

		 // Application initialize
		 InitParam initparam = new InitParam();

		 initparam.addParam("authPath", resPath);
		 initparam.addParam("autoCloudAuth", "no");
		 initparam.addParam("cloudUrl", AccountInfo.getInstance().getCloudUrl());
		 initparam.addParam("developerKey", AccountInfo.getInstance().getDeveloperKey());
		 initparam.addParam("appKey", AccountInfo.getInstance().getAppKey());

		 return initparam;
	}

	/**
	 * recognize credit card number.
	 * 
	 * @param bitmap	Credit Card image
	 * 
	 * @return ERROR_CODE_SUCCESS - successfully recognized; 
	 * 		   ERROR_CODE_FAIL - recognize failed; 
	 */
	public int recognize(Bitmap bitmap) throws UnsupportedEncodingException {		
        int retCode = ERROR_CODE_SUCCESS;

        // Holds the lock through image setup, recognition and storing the result, so
        // finalizeEngine cannot stop or release the session during recognition.
        synchronized (mLockObj) {
        	
            int errorCode = HciCloudOcr.hciOcrSetImageByAndroidBitmap(mSession, bitmap);
            
            // When the image cannot be set, the session is stopped and replaced by a fresh one
            // with the same capKey, so the next call still has a session; the previous result
            // fields are left as they were.
            if(errorCode != 0){
                Log.e(TAG,"OcrSetImageBuffer failed " + errorCode);
                HciCloudOcr.hciOcrSessionStop(mSession);
                OcrConfig restartConfig = new OcrConfig();
                restartConfig.addParam("capKey", mAccountInfo.getCapKey());
                mSession = new Session();
                HciCloudOcr.hciOcrSessionStart(restartConfig.getStringConfig(), mSession);
                return ERROR_CODE_FAIL;
            }
            
            // Both result fields are reset before recognition, so a failed attempt makes getResult
            // return null rather than an older card.
            mOcrResult = new OcrRecogResult(); 
            mOcrResultString = null;          

        	String auxoption = ",auxInfo="+ "1";
            OcrConfig ocrConfig = new OcrConfig();
            String option = ocrConfig.getStringConfig() + auxoption;
            
            retCode = HciCloudOcr.hciOcrRecog(mSession, option , null, mOcrResult);
            if(retCode != 0) {
                retCode = ERROR_CODE_FAIL;
            }
            else{
            	try {
					// The engine's result text is Base64 and is decoded into the string that
					// getResult parses; a decoding error is swallowed and leaves mOcrResultString
					// null.
					mOcrResultString = new String(Base64.decode( mOcrResult.getResultText().getBytes("UTF-8"), Base64.DEFAULT));
				} catch (Exception e) {
				}
            }
            
            if(errorCode != 0){
            	Log.e(TAG, "OcrSessionStop errorCode = "+errorCode);
                errorCode = ERROR_CODE_FAIL;
            }
            
            return errorCode | retCode;
        }
    }

    /**
     * Guards mSession and the OCR result fields shared by recognize and finalizeEngine.
     */
    private final Object mLockObj = new Object();

	/**
	 * Release memories etc
	 * 
	 * @return	ERROR_CODE_SUCCESS on success; ERROR_CODE_FAIL on failure.
	 */
	public  int finalizeEngine() {

        int retCode = ERROR_CODE_SUCCESS;
        
        synchronized (mLockObj) 
        {
        		if(mSession != null){
        			retCode = HciCloudOcr.hciOcrSessionStop(mSession); 
        			
        			// Stopping is retried up to 50 times, 100 ms apart, so at most about 5 seconds
        			// pass before the release goes on.
        			int count = 50;
					while(retCode != 0 && count > 0){
						try {
							Thread.sleep(100);
							count--;
							retCode = HciCloudOcr.hciOcrSessionStop(mSession);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
        		}
			
				// The OCR engine is released even if the session could not be stopped, and the SDK
				// is released after it.
				retCode = HciCloudOcr.hciOcrRelease();

		        if(retCode != 0){
		                Log.e(TAG, "OcrRelease return "+retCode);               
		                retCode = ERROR_CODE_FAIL;
		        }
		        
		        retCode |= HciCloudSys.hciRelease();
		        if(retCode != 0){
		        	Log.e(TAG, "Release return "+retCode);
		        }
		        
		    }
        
            // Any nonzero code, including an SDK code ORed in above, is reported as
            // ERROR_CODE_FAIL.
            if (ERROR_CODE_SUCCESS != retCode)
            {
                    retCode = ERROR_CODE_FAIL;
            }
            
            return retCode;
	}

	/**
	 * get card info result.
	 * 
	 * @return DioCreditCardInfo
	 */
	public DioCreditCardInfo getResult() {

		// Returns null until a recognize call has decoded a result; otherwise each call builds a
		// new DioCreditCardInfo from the latest decoded text through Utils.parsingResult.
		if ( mOcrResult == null || mOcrResultString == null)
		{
			return null;
		}

		DioCreditCardInfo result = new DioCreditCardInfo();

		if(mOcrResultString != null){
			Utils.parsingResult(mOcrResultString, result);
		}

		return result;
	}
	
	/**
	 * get SDK version.
	 * 
	 * @return SDK version.
	 */
	public String getVersion() {
		return "8.0.0.9109";
	}
}

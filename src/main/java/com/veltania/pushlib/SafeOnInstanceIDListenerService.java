package com.veltania.pushlib;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rewrites regId.dat, the same file the reregister receiver writes, each time the token is
 * generated or refreshed.
 */
public class SafeOnInstanceIDListenerService extends FirebaseInstanceIdService {
		private static final String TAG = SafeOnInstanceIDListenerService.class.getSimpleName();
	
	   /**
	     * Called when the InstanceID token is initially generated or updated;
	     * stores the token in regId.dat.
	     */
	    @Override
	    public void onTokenRefresh() {
	        // Get updated InstanceID token.
	        String pushToken = FirebaseInstanceId.getInstance().getToken();
	        SafeOnLog.d(TAG, "Refreshed token");
	
	        try {
		        // MODE_PRIVATE replaces the previous token instead of appending to it.
		        FileOutputStream fos = openFileOutput("regId.dat", MODE_PRIVATE);
	            try {
	                fos.write(pushToken.getBytes());
	            } finally {
	                fos.close();
	            }
	        } catch (IOException ex) {
	        	SafeOnLog.d(TAG, ex.getMessage());
	        }
	    }
}

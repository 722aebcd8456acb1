/*
 * Posts tweets, optionally with one image, and runs the OAuth browser login through twitter4j.
 * login() starts TwitterLoginTask, which builds a client from the consumer key alone, fetches a
 * request token, keeps both in static fields and opens the authentication page. The app must later
 * pass the callback intent to logincallback, which trades that request token and the verifier for
 * an access token and stores it in CommonDatas. So login must come before logincallback, and the
 * two may run on different TwitterUtil instances because the state they share is static. Each send
 * builds a fresh client from the stored token, and an optional OnTwitterResultListener hears the
 * outcome.
 */
package com.syderel.cgv.movieapp.extsvc.sns.twitter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.listener.SimpleSaveImageListener;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterUtil {
	
	public static String COM_REPLY = "com.twitter11.reply";
	
	private final String TWITTER_CONSUMER_KEY;
    private final String TWITTER_CONSUMER_SECRET;
    
    // Preference Constants
    static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
    
    // Twitter oauth urls
    static final String URL_TWITTER_AUTH = "auth_url";
    public static final String URL_TWITTER_OAUTH_VERIFIER = "oauth_verifier";
    static final String URL_TWITTER_OAUTH_TOKEN = "oauth_token";

    /**
     * Static so that the client created by TwitterLoginTask survives until logincallback, which
     * may run on another instance after the browser returns. Each login() replaces it.
     */
    private static Twitter twitter;
    /**
     * Holds the request token from the latest login attempt. logincallback needs it together with
     * the verifier.
     */
    private static RequestToken requestToken;
    
    Activity activity; 
    ProgressDialog pDialog;     
    
    private final String TWITTER_CALLBACK_URL;
    
    private OnTwitterResultListener twitterlistener;
    /**
     * Set by the image-cache callback and read by updateTwitterStatus. Together with sendMediaPath
     * it decides whether the next tweet carries the cached file.
     */
    private boolean isSendMedia = false;
    private String sendMediaPath = "";
    
    public TwitterUtil(Activity activity, String CONSUMER_KEY, String CONSUMER_SECRET, String CALLBACK_URL)
    {
    	super();
    	this.activity = activity;
    	this.TWITTER_CONSUMER_KEY = CONSUMER_KEY;
    	this.TWITTER_CONSUMER_SECRET = CONSUMER_SECRET;
        this.TWITTER_CALLBACK_URL = CALLBACK_URL;
    }
    
    
    /**
     * Same as the four-argument form, but also registers the listener that updateTwitterStatus
     * reports to. Without a listener, sends finish silently.
     */
    public TwitterUtil(Activity activity, String CONSUMER_KEY, String CONSUMER_SECRET, String CALLBACK_URL, OnTwitterResultListener listener)
    {
    	super();
    	this.activity = activity;
    	this.TWITTER_CONSUMER_KEY = CONSUMER_KEY;
    	this.TWITTER_CONSUMER_SECRET = CONSUMER_SECRET;
        this.TWITTER_CALLBACK_URL = CALLBACK_URL;
    	this.twitterlistener = listener;
    }

    /**
     * Uses the consumer key, secret and callback URL given to the constructor. The login result
     * arrives later through logincallback, not here.
     */
    public void login()
    {
    	new TwitterLoginTask().execute();
    }
    
    /**
     * Delegates only to CommonDatas. The static client and request token stay in place.
     */
    public void logout()
    {
        
    	CommonDatas.getInstance().setTwitterLogout();
    }

    /**
     * Blank or whitespace-only text is dropped and no listener is called. Otherwise the post runs
     * off the UI thread.
     */
    public void sendTweet(String text)
    {
    	if(text!=null && text.trim().length()>0)
    		new updateTwitterStatus().execute(text);
    	
    }
    
    /**
     * With a media URL, the image is cached first and the tweet is sent from the save callback.
     * Without one, a null or empty message ends here. sendTweet also drops blank text, so an image
     * sent with a blank message is cached but never posted.
     */
    public void sendTweetAndMedia(final String msg, String mediaUrl) {
		if (!StringUtil.isNullOrEmpty(mediaUrl)) {
    		saveSendMediaCache(msg, mediaUrl);
    	} else {
    		if (StringUtil.isNullOrEmpty(msg)) {
    			return;
    		}
			sendTweet(msg);
    	}
	}


    /**
     * Runs the URL through StringUtil.getURLDecodingString and saves the image with
     * CommonUtil.saveImageCache. On success it records the local path and sets isSendMedia before
     * it calls sendTweet.
     */
    private void saveSendMediaCache(final String msg, String mediaUrl) {
		try {
			String encodingMediaUrl = StringUtil.getURLDecodingString(mediaUrl);
			Context context = activity.getApplicationContext();
			
			CommonUtil.saveImageCache(context, encodingMediaUrl, CommonUtil.parseInt("0"), new SimpleSaveImageListener() {
				@Override
				public void onSaveImageComplete(String loadImagePath) {
					isSendMedia = true;
					sendMediaPath = loadImagePath;
					sendTweet(msg);
				}
				
				// A failed save leaves the media fields unchanged and sends nothing, so no
				// listener is notified.
				@Override
				public void onSaveImageFailed() { }
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Returns true whenever both stored token strings are non-null. Their content is not checked,
     * so an empty string still counts.
     */
    public boolean isloggedin()
    {
    	String access_token	= CommonDatas.getInstance().getTwitterOauthToken();
    	String access_token_secret	= CommonDatas.getInstance().getTwitterOauthTokenSecret();
    	
    	CJLog.d("access_token", " : " + (access_token != null));
    	CJLog.d("access_token_secret", " : " + (access_token_secret != null));
    	
    	if(access_token != null && access_token_secret != null ) 
    		return true;
    	else return false;
    }

 
    /**
     * Posts one status, with args[0] as the text. errmsg stays null on success, and onPostExecute
     * uses it to choose which listener method to call.
     */
    private class updateTwitterStatus extends AsyncTask<String, String, String>{
    	String errmsg = null;
    	
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... args) 
        {
            Log.d("Tweet Text", "> "+args[0]);		
            String status = args[0];
            try {
                ConfigurationBuilder builder = new ConfigurationBuilder();
                builder.setOAuthConsumerKey(TWITTER_CONSUMER_KEY);
                builder.setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET);

                // Access Token 
                String token = CommonDatas.getInstance().getTwitterOauthToken();
                // Access Token Secret
                String secret = CommonDatas.getInstance().getTwitterOauthTokenSecret();

                AccessToken accessToken = new AccessToken(token, secret);
                // Built from the access token stored by logincallback, not from the static client,
                // so a send works without a login in the same session.
                Twitter twitter = new TwitterFactory(builder.build()).getInstance(accessToken);

                // Update status
                StatusUpdate statusUpdate = new StatusUpdate(status);
                
                // The file is attached only when the cache callback set the flag and a path
                // exists. The flag is cleared before the request, so a later text-only tweet does
                // not pick up the image again.
                if(isSendMedia &&  !StringUtil.isNullOrEmpty(sendMediaPath)) {
                	File file = new File(sendMediaPath);
                    statusUpdate.setMedia(file);
                }
                isSendMedia = false;
                
                twitter4j.Status response = twitter.updateStatus(statusUpdate);

                Log.d("Status", "> " + response.getText());
                isSendMedia = false;
            } catch (TwitterException e) {
                // Error in updating status
                Log.d("Twitter Update Error",errmsg=e.getMessage());
            }
			return null;
        }

        protected void onPostExecute(String str) 
        {
        	if(twitterlistener != null)
        	{
        		if(errmsg == null)
        			twitterlistener.onSuccess();
        		else
        			twitterlistener.onFail();

        	}
        }
        
        /**
         * Marks the task as failed and reuses onPostExecute, so the listener gets onFail.
         */
        @Override
		protected void onCancelled(String result) {
        	if(errmsg ==null) errmsg="Cancelled";
        	
        	onPostExecute(result);
		}

    }
    
    /**
     * Shows an indeterminate dialog at once, and the user cannot cancel it. The caller owns the
     * dialog and must dismiss it, as TwitterLoginTask does in both onPostExecute and onCancelled.
     */
    private ProgressDialog progressor(String title)
    {
    	ProgressDialog pd = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
        pd.setTitle(title);
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.show();
        return pd;
    }
    
    private class TwitterLoginTask extends AsyncTask<String, Void, Uri>
    {
        ProgressDialog progress;
        ConfigurationBuilder builder = new ConfigurationBuilder();
        String errmsg;
        /**
         * Runs on the thread that creates the task, so the static twitter field is replaced before
         * doInBackground starts.
         */
        TwitterLoginTask()
        {
        	errmsg = null;
        	// Login to twitter.
        	
        	builder.setOAuthConsumerKey(TWITTER_CONSUMER_KEY);
        	builder.setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET);
        	
        	Configuration configuration = builder.build();
        	twitter = new TwitterFactory(configuration).getInstance();
        }
        
        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        	progress = progressor("Login...");
        }
       
        @Override
        protected Uri doInBackground(String... params) 
        {
        	try
            {
            	requestToken = twitter.getOAuthRequestToken(TWITTER_CALLBACK_URL);
            	// force_login=true is added to the authentication URL to ask for a fresh sign-in.
            	// onPostExecute opens the returned URI.
            	return Uri.parse(requestToken.getAuthenticationURL()+"&force_login=true");
            } 
        	catch (TwitterException e) {
        		errmsg = e.getMessage();
        	}
        	
        	return null;
        }
        
        @Override
        protected void onPostExecute(Uri uri)
        {
        	progress.dismiss();
        	
        	// An error shows a toast. Otherwise a non-null URI is opened with ACTION_VIEW, so a
        	// browser handles the sign-in and then returns to the callback URL.
        	if(errmsg != null)
        	{
				Toast.makeText(activity, "Twitter Login Error: " + errmsg, Toast.LENGTH_SHORT).show();	
        	}
        	else if(uri != null)
        		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        
        @Override
		protected void onCancelled(Uri result) {
        	if(errmsg == null) errmsg = "Cancelled";      
        	progress.dismiss();
		}
        
    }

    /**
     * Ignores any intent whose data does not start with the callback URL, so it can be called for
     * any incoming intent.
     */
    public void logincallback(Intent intent, final Runnable postloginrunnable)
    {
        Uri uri = intent.getData();        
 
        if (uri != null && uri.toString().startsWith(TWITTER_CALLBACK_URL)) 
        {            
        	new AsyncTask<Uri, Void, String>()
        	{
        		String errmsg = null;
        		
        		@Override
        		protected void onPreExecute() {
        			super.onPreExecute();
        		}
        		
        		@Override
        		protected String doInBackground(Uri... arg0) 
        		{
        			// oAuth verifier        			
        			String verifier = arg0[0].getQueryParameter(URL_TWITTER_OAUTH_VERIFIER);
        			
        			// Any exception from the exchange or from storing the token is kept in errmsg
        			// for the toast.
        			try 
        			{
        				// Get the access token
        				AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
        				
        				// Stores the token pair that isloggedin and updateTwitterStatus read
        				// later.
        				CommonDatas.getInstance().setTwitterInfo(accessToken);

        			} catch (Exception e) {
        				errmsg = e.getMessage();
        			}
        			
        			return null;
        		}     
        		
        		@Override
        		protected void onPostExecute(String str) 
        		{        			
        			if(errmsg != null)
        			{
						Toast.makeText(activity, "Twitter Login Error: " + errmsg, Toast.LENGTH_SHORT).show();	
	        		}

        			// Runs after both success and failure, so the caller must check isloggedin to
        			// learn which one happened.
        			if(postloginrunnable != null) postloginrunnable.run();
        		}
        		
        		// Cancellation also reaches the follow-up runnable through onPostExecute.
        		@Override
        		protected void onCancelled(String result) {
        			if(errmsg ==null) errmsg = "Cancelled";
        			
        			onPostExecute(result);
        		}
        		

        	}.execute(uri);        	
        }            
    }
    /**
     * Reports the outcome of a tweet send. onFail covers both a TwitterException and a cancelled
     * task.
     */
    public interface OnTwitterResultListener {
		void onSuccess();
		
		void onFail();
	}
}

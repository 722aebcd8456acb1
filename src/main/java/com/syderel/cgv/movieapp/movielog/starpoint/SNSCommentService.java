package com.syderel.cgv.movieapp.movielog.starpoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.service.FacebookService;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.movielog.SNSMessage;
import com.syderel.cgv.movieapp.extsvc.sns.twitter.TwitterUtil;
import com.facebook.login.LoginResult;

import java.util.EnumMap;
import java.util.Map;

/**
 * Posts a rating comment to Facebook (FacebookService) and Twitter (TwitterUtil). A network is
 * authorized first with setAuthroize, which keeps an empty message for it; sendMessage then posts
 * whatever message is held for that network. Authorization results go to the listener.
 */
public class SNSCommentService implements FacebookService.FacebookCallbackListener, TwitterUtil.OnTwitterResultListener {

	public enum SNS {FACEBOOK, TWITTER}

	public interface OnCompletedAuthorizeSNSListener {
		void onComplete(SNS sns);

		void onFail(SNS sns);
	}

	private static final String TAG = "SNSCommentService";

	private Activity activity;
	private OnCompletedAuthorizeSNSListener listener;
	private FacebookService facebookService;
	private TwitterUtil twitterUtil;
	private Map<SNS, SNSMessage> messages = new EnumMap<SNS, SNSMessage>(SNS.class);

	public SNSCommentService(Activity activity, OnCompletedAuthorizeSNSListener listener) {
		this.activity = activity;
		this.listener = listener;
		facebookService = new FacebookService();
		facebookService.setCallbackListener(this);
		twitterUtil = new TwitterUtil(activity, activity.getString(R.string.twitter_consumer_key), activity.getString(R.string.twitter_consumer_secret),
				activity.getString(R.string.twitter_callback_url), this);
	}

	/**
	 * Already connected networks complete at once; otherwise the network's login starts. A Twitter
	 * login returns through the callback URL, so the check stays off until the user checks again.
	 */
	public void setAuthroize(SNS sns, SNSMessage message) {
		messages.put(sns, message);
		switch (sns) {
			case FACEBOOK:
				if (facebookService.isAccessFacebook()) {
					occurComplete(sns);
				} else {
					facebookService.requestLogin(activity);
				}
				break;
			case TWITTER:
				if (twitterUtil.isloggedin() && CommonDatas.getInstance().isTwitterAvailable()) {
					occurComplete(sns);
				} else {
					messages.remove(sns);
					twitterUtil.login();
					occurFail(sns);
				}
				break;
		}
	}

	public void clearMessage(SNS sns) {
		messages.remove(sns);
	}

	public void setMessages(SNS sns, SNSMessage message) {
		messages.put(sns, message);
	}

	public boolean hasMessages(SNS sns) {
		return messages.containsKey(sns);
	}

	/**
	 * Posts the held message and forgets it.
	 */
	public void sendMessage(SNS sns) {
		SNSMessage message = messages.remove(sns);
		if (message == null)
			return;

		switch (sns) {
			case FACEBOOK:
				Bundle params = new Bundle();
				params.putString("message", makeText(message, false));
				params.putString("link", message.getLinkUrl());
				facebookService.requestFeedingToFacebook(params);
				break;
			case TWITTER:
				twitterUtil.sendTweet(makeText(message, true));
				break;
		}
	}

	/**
	 * Hands login results (Facebook's login activity) to the services.
	 */
	public void setActivityResult(int requestCode, int resultCode, Intent data) {
		facebookService.setResult(requestCode, resultCode, data);
	}

	public void destroy() {
		messages.clear();
		facebookService.setCallbackListener(null);
		listener = null;
	}

	/**
	 * Egg point "2" is good, "1" bad. The tweet carries the link in its text; Facebook gets it as
	 * the post's link.
	 */
	private String makeText(SNSMessage message, boolean withLink) {
		StringBuilder text = new StringBuilder();
		if (!StringUtil.isNullOrEmpty(message.getMovieName()))
			text.append("[").append(message.getMovieName()).append("] ");
		if ("2".equals(message.getRating()))
			text.append("Good ");
		else if ("1".equals(message.getRating()))
			text.append("Bad ");
		text.append(StringUtil.NullOrEmptyToString(message.getMessage(), ""));
		if (withLink && !StringUtil.isNullOrEmpty(message.getLinkUrl()))
			text.append(" ").append(message.getLinkUrl());
		return text.toString().trim();
	}

	private void occurComplete(SNS sns) {
		if (listener != null)
			listener.onComplete(sns);
	}

	private void occurFail(SNS sns) {
		if (listener != null)
			listener.onFail(sns);
	}

	@Override
	public <T> void onSuccess(T response) {
		if (response instanceof LoginResult) {
			CommonDatas.getInstance().setFaceBookAvailable(true);
			occurComplete(SNS.FACEBOOK);
		}
	}

	@Override
	public void onCancel() {
		messages.remove(SNS.FACEBOOK);
		occurFail(SNS.FACEBOOK);
	}

	@Override
	public void onError(Exception e) {
		CJLog.d(TAG, "facebook : " + e.getMessage());
		messages.remove(SNS.FACEBOOK);
		occurFail(SNS.FACEBOOK);
	}

	@Override
	public void onSuccess() {
		CJLog.d(TAG, "tweet sent");
	}

	@Override
	public void onFail() {
		CJLog.d(TAG, "tweet failed");
	}
}

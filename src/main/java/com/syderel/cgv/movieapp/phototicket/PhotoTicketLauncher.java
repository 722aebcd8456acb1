/*
 * Opens a separately installed app by package name and hands it the stored user id, both password
 * values from CommonDatas, the sale, reservation and member reservation numbers, and an action
 * word. The shorter execute overloads fill in empty strings and delegate to the five-argument one.
 * When the package is not installed, a market intent for the same package is started instead.
 */
package com.syderel.cgv.movieapp.phototicket;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CommonUtil;

public class PhotoTicketLauncher
{
	private static final String PHOTOTICKET_PACKAGE = "kr.co.cgv.phototicket";

	public static void execute(Context context) {
		// With no arguments the action is the empty string, which getAction turns into "cancel".
		execute(context, "", "", "");
	}
	public static void execute(Context context, String saleno, String reserveno, String action) {
		// Delegates with an empty member reservation number.
		execute(context,  saleno,  reserveno, "",action);
	}
	
	public static void execute(Context context, String saleno, String reserveno, String memberReserveNo,String action) {
		if (CommonUtil.getInstallCheck(context, PHOTOTICKET_PACKAGE)) {
			PackageManager pm = context.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(PHOTOTICKET_PACKAGE);
			intent.putExtra("id", CommonDatas.getInstance().getUserId());
			intent.putExtra("password1", CommonDatas.getInstance().getUserPassword());
			intent.putExtra("password2", CommonDatas.getInstance().getUserPassword2());
			intent.putExtra("memberreserveno", memberReserveNo);
			intent.putExtra("saleno", saleno);
			intent.putExtra("reserveno", reserveno);
			intent.putExtra("action", getAction(action));
			context.startActivity(intent);
		} else {
			try {
				// If no activity can handle the market intent, ActivityNotFoundException is caught
				// and a short toast is shown instead of propagating.
				context.startActivity(CommonUtil.getMarket(PHOTOTICKET_PACKAGE));
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, "포토플레이앱을 찾을수 없습니다.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Only the exact code "01" maps to "create"; every other value, including null and the empty
	 * string, maps to "cancel".
	 */
	private static String getAction(String action) {
		if ("01".equals(action)) {
			return "create";
		} else {
			return "cancel";
		}
	}
}

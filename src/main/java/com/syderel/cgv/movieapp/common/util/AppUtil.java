package com.syderel.cgv.movieapp.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;

import java.util.List;

public class AppUtil {

    /**
     * 액티비티용 Toast, Short 메세지를 호출한다.
     *
     * @param context - Toast를 호출할 컨텍스트.
     * @param message - 보여지는 문자
     */
    public static void ToastShort(Context context, int message) {
        try {
            Toast.makeText(context, context.getResources().getString(message), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 액티비티용 Toast, Short 메세지를 호출한다.
     *
     * @param context - Toast를 호출할 컨텍스트.
     * @param message - 보여지는 문자
     */
    public static void ToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 액티비티용 Toast, Long 메세지를 호출한다.
     *
     * @param context - Toast를 호출할 컨텍스트.
     * @param message - 보여지는 문자
     */
    public static void ToastLong(Context context, int message) {
        Toast.makeText(context, context.getResources().getString(message), Toast.LENGTH_LONG).show();
    }

    /**
     * 액티비티용 Toast, Long 메세지를 호출한다.
     *
     * @param context - Toast를 호출할 컨텍스트.
     * @param message - 보여지는 문자
     */
    public static void ToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 액티비티용 Alert 메세지를 호출한다. - OK버튼
     *
     * @param context  - alert를 호출할 컨텍스트.
     * @param title    - alert 뚜껑.
     * @param msgTxtID - 보여지는 문자.
     */
    public static void Alert(Context context, String title, String msgTxtID) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            if (!StringUtil.isNullOrEmpty(msgTxtID))
                builder.setMessage(msgTxtID);

            Dialog alertDialog = builder.create();

            if (alertDialog != null)
                alertDialog.show();

            TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } catch (Exception e) {
        }
    }


    /**
     * 액티비티용 Alert 메세지를 호출한다. - OK 버튼 / Cancel 버튼
     *
     * @param context     - alert를 호출할 컨텍스트.
     * @param title       - alert 뚜껑.
     * @param msgTxtID    - 보여지는 문자.
     * @param alertCBYes  - alert의 확인 버튼을 눌렀을 때 호출되는 callback.
     * @param alertCBNo   - alert의 취소 버튼을 눌렀을 때 호출되는 callback.
     */
    public static void Alert(Context context, String title, String msgTxtID, DialogInterface.OnClickListener alertCBYes, DialogInterface.OnClickListener alertCBNo) {
        Alert(context, title, msgTxtID, -1, alertCBYes, -1, alertCBNo, null);
    }

    /**
     * 액티비티용 Alert 메세지를 호출한다.
     *
     * @param context       - alert를 호출할 컨텍스트.
     * @param title         - alert 뚜껑.
     * @param msgTxtID      - 보여지는 문자.
     * @param yesTxtID      - 확인 버튼에 나타낼 문자(ex(android.R.string.ok) 안드로이드 제공).
     * @param alertCBYes    - alert의 확인 버튼을 눌렀을 때 호출되는 callback.
     * @param noTxtID       - 취소 버튼에 나타낼 문자(ex(android.R.string.cancel) 안드로이드 제공).
     * @param alertCBNo     - alert의 취소 버튼을 눌렀을 때 호출되는 callback.
     */
    public static void Alert(Context context, String title, String msgTxtID, int yesTxtID, DialogInterface.OnClickListener alertCBYes, int noTxtID, DialogInterface.OnClickListener alertCBNo) {
        Alert(context, title, msgTxtID, yesTxtID, alertCBYes, noTxtID, alertCBNo, null);
    }

    /**
     * 액티비티용 Alert 메세지를 호출한다. - OK 버튼 / Cancel 버튼
     *
     * @param context  - alert를 호출할 컨텍스트.
     * @param title    - alert 뚜껑.
     * @param msgTxtID - 보여지는 문자.
     * @param alertCBYes  - alert의 확인 버튼을 눌렀을 때 호출되는 callback.
     * @param alertCBNo   - alert의 취소 버튼을 눌렀을 때 호출되는 callback.
     * @param cancelReleaseCallback - alert가 닫힐 때 호출되는 callback.
     */
    public static void Alert(Context context, String title, String msgTxtID, DialogInterface.OnClickListener alertCBYes, DialogInterface.OnClickListener alertCBNo, DialogInterface.OnDismissListener cancelReleaseCallback) {
        Alert(context, title, msgTxtID, -1, alertCBYes, -1, alertCBNo, cancelReleaseCallback);
    }

    /**
     * 액티비티용 Alert 메세지를 호출한다. - OK 버튼 / Cancel 버튼
     *
     * @param context               - alert를 호출할 컨텍스트.
     * @param title                 - alert 뚜껑.
     * @param msgTxtID              - 보여지는 문자.
     * @param yesTxtID              - 확인 버튼에 나타낼 문자(ex(android.R.string.ok) 안드로이드 제공).
     * @param alertCBYes            - alert의 확인 버튼을 눌렀을 때 호출되는 callback.
     * @param noTxtID               - 취소 버튼에 나타낼 문자(ex(android.R.string.cancel) 안드로이드 제공).
     * @param alertCBNo             - alert의 취소 버튼을 눌렀을 때 호출되는 callback.
     * @param cancelReleaseCallback - alert가 닫힐 때 호출되는 callback.
     */
    public static void Alert(Context context, String title, String msgTxtID, int yesTxtID, DialogInterface.OnClickListener alertCBYes, int noTxtID, DialogInterface.OnClickListener alertCBNo, DialogInterface.OnDismissListener cancelReleaseCallback) {
        try {
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                if (!StringUtil.isNullOrEmpty(msgTxtID))
                    builder.setMessage(msgTxtID);

                if (yesTxtID <= 0) yesTxtID = android.R.string.ok;
                if (alertCBYes != null)
                    builder.setPositiveButton(yesTxtID, alertCBYes);

                if (noTxtID <= 0) noTxtID = android.R.string.cancel;
                if (alertCBNo != null)
                    builder.setNegativeButton(noTxtID, alertCBNo);

                Dialog alertDialog = builder.create();
                alertDialog.setCancelable(false);

                if (null != cancelReleaseCallback)
                    alertDialog.setOnDismissListener(cancelReleaseCallback);

                if (alertDialog != null) {
                    alertDialog.setCanceledOnTouchOutside(false);
                }
                alertDialog.show();
                TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 액티비티용 Alert 메세지를 호출한다. - OK 버튼 / Cancel 버튼
     *
     * @param context               - alert를 호출할 컨텍스트.
     * @param title                 - alert 뚜껑.
     * @param msgTxtID              - 보여지는 문자.
     * @param yesTxtID              - 확인 버튼에 나타낼 문자.
     * @param alertCBYes            - alert의 확인 버튼을 눌렀을 때 호출되는 callback.
     * @param noTxtID               - 취소 버튼에 나타낼 문자.
     * @param alertCBNo             - alert의 취소 버튼을 눌렀을 때 호출되는 callback.
     * @param cancelReleaseCallback - alert가 닫힐 때 호출되는 callback.
     */
    public static void Alert(Context context, String title, String msgTxtID, String yesTxtID, DialogInterface.OnClickListener alertCBYes, String noTxtID, DialogInterface.OnClickListener alertCBNo, DialogInterface.OnDismissListener cancelReleaseCallback) {
        try {
            String YesTxtID = context.getResources().getString(android.R.string.ok);
            String NoTxtID = context.getResources().getString(android.R.string.cancel);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            if (!StringUtil.isNullOrEmpty(msgTxtID))
                builder.setMessage(msgTxtID);

            if (StringUtil.isNullOrEmpty(yesTxtID)) yesTxtID = YesTxtID;
            if (alertCBYes != null)
                builder.setPositiveButton(yesTxtID, alertCBYes);

            if (StringUtil.isNullOrEmpty(noTxtID)) noTxtID = NoTxtID;
            if (alertCBNo != null)
                builder.setNegativeButton(noTxtID, alertCBNo);

            Dialog alertDialog = builder.create();

            if (null != cancelReleaseCallback)
                alertDialog.setOnDismissListener(cancelReleaseCallback);

            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(false);
            }
            alertDialog.show();
            TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } catch (Exception e) {
        }
    }



    /* hasTitle 이 true 이고 title 이 있으면 제목을 표시하는 Alert */
    public static void Alert(Context context, String title, boolean hasTitle, String msgTxtID, String yesTxtID, DialogInterface.OnClickListener alertCBYes, String noTxtID, DialogInterface.OnClickListener alertCBNo, DialogInterface.OnDismissListener cancelReleaseCallback) {
        try {
            String YesTxtID = context.getResources().getString(android.R.string.ok);
            String NoTxtID = context.getResources().getString(android.R.string.cancel);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            if (!StringUtil.isNullOrEmpty(title) && hasTitle)
                builder.setTitle(title);

            if (!StringUtil.isNullOrEmpty(msgTxtID))
                builder.setMessage(msgTxtID);

            if (StringUtil.isNullOrEmpty(yesTxtID)) yesTxtID = YesTxtID;
            if (alertCBYes != null)
                builder.setPositiveButton(yesTxtID, alertCBYes);

            if (StringUtil.isNullOrEmpty(noTxtID)) noTxtID = NoTxtID;
            if (alertCBNo != null)
                builder.setNegativeButton(noTxtID, alertCBNo);

            Dialog alertDialog = builder.create();

            if (null != cancelReleaseCallback)
                alertDialog.setOnDismissListener(cancelReleaseCallback);

            if (alertDialog != null) {
                alertDialog.setCanceledOnTouchOutside(false);
            }
            alertDialog.show();
            TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } catch (Exception e) {
        }
    }

    /**
     * 액티비티용 Info 메세지를 호출한다.
     *
     * @param context  - Info를 호출할 컨텍스트.
     * @param title    - 보여지는 문자. 뚜껑.
     * @param msgTxtID - 보여지는 문자.
     * @param onClick  - info의 확인 버튼을 눌렀을 때 호출되는 callback.
     */
    public static void Info(Context context, String title, String msgTxtID, DialogInterface.OnClickListener onClick) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!StringUtil.isNullOrEmpty(msgTxtID))
                builder.setMessage(msgTxtID);

            if (onClick != null)
                builder.setPositiveButton(android.R.string.ok, onClick);

            Dialog alertDialog = builder.create();
            if (alertDialog != null) {
                alertDialog.show();

                TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Info Alert에 키 리스너가 추가된 메서드.(필요한 곳에 사용해도됩니니다.)
     *
     * @param context  - Info를 호출할 컨텍스트.
     * @param title    - 보여지는 문자. 뚜껑.
     * @param msgTxtID - 보여지는 문자.
     * @param onClick  - info의 확인 버튼을 눌렀을 때 호출되는 callback.
     * @param cancelReleaseCallback - 키 입력 시 호출되는 callback.
     */
    public static void Info(Context context, String title, String msgTxtID, DialogInterface.OnClickListener onClick, final DialogInterface.OnKeyListener cancelReleaseCallback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!StringUtil.isNullOrEmpty(msgTxtID))
                builder.setMessage(msgTxtID);

            if (onClick != null)
                builder.setPositiveButton(android.R.string.ok, onClick);

            Dialog alertDialog = builder.create();

            if (null != cancelReleaseCallback)
                alertDialog.setOnKeyListener(cancelReleaseCallback);

            if (alertDialog != null) {
                alertDialog.show();

                TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 액티비티용 Info 메세지를 호출한다.
     *
     * @param context  - Info를 호출할 컨텍스트.
     * @param title    - 보여지는 문자. 뚜껑.
     * @param msgTxtID - 보여지는 문자.
     * @param onClick  - info의 확인 버튼을 눌렀을 때 호출되는 callback.
     * @param cancelReleaseCallback - info가 닫힐 때 호출되는 callback.
     */
    public static void Info(Context context, String title, String msgTxtID, DialogInterface.OnClickListener onClick, DialogInterface.OnDismissListener cancelReleaseCallback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!StringUtil.isNullOrEmpty(msgTxtID))
                builder.setMessage(msgTxtID);

            if (onClick != null)
                builder.setPositiveButton(android.R.string.ok, onClick);

            Dialog alertDialog = builder.create();

            if (null != cancelReleaseCallback)
                alertDialog.setOnDismissListener(cancelReleaseCallback);

            if (alertDialog != null) {
                alertDialog.show();

                TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 액티비티용 Info 메세지를 호출한다.
     *
     * @param context  - Info를 호출할 컨텍스트.
     * @param title    - 보여지는 문자. 뚜껑.
     * @param msgTxtID - 보여지는 문자의 리소스 ID.
     * @param onClick  - info의 확인 버튼을 눌렀을 때 호출되는 callback.
     */
    public static void Info(Context context, String title, int msgTxtID, DialogInterface.OnClickListener onClick) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String msgText = context.getResources().getString(msgTxtID);
            if (!StringUtil.isNullOrEmpty(msgText))
                builder.setMessage(msgText);

            if (onClick != null)
                builder.setPositiveButton(android.R.string.ok, onClick);

            Dialog alertDialog = builder.create();
            if (alertDialog != null) {
                alertDialog.show();

                TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 액티비티용 '체크 사용시 자동 결제' 메세지를 호출한다.
     *
     * @param context  - Info를 호출할 컨텍스트.
     * @param title    - 보여지는 문자. 뚜껑.
     * @param msgTxtID - 보여지는 문자(HTML).
     * @param onClick  - 체크 상태가 바뀔 때 호출되는 callback.
     */

    public static void CustomInfo(Context context, String title, String msgTxtID, CompoundButton.OnCheckedChangeListener onClick) {
        try {


            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View body = li.inflate(R.layout.dialog_custom_check_layout, null);

            final Dialog customDialog = new Dialog(context, R.style.CustomAlertDialog);
            customDialog.setContentView(body);

            ((CheckBox) body.findViewById(R.id.check)).setOnCheckedChangeListener(onClick);
            body.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    customDialog.dismiss();


                }
            });


            TextView title_title = (TextView) body.findViewById(R.id.title);
            title_title.setText(title);

            TextView content = (TextView) body.findViewById(R.id.content);
            content.setText(Html.fromHtml(msgTxtID));


            if (customDialog != null) {
                customDialog.show();

                TextView txt = (TextView) customDialog.findViewById(android.R.id.message);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 에러를 보여주는 공통 함수.
     *
     * @param context    컨텍스트.
     * @param msgTxtID   에러 문자
     * @param isGoMain   true/false 메인으로 돌아가지를 결정. true 로 들어가면 메인으로 돌아감 false면 그냥 닫기만 함.
     * @param isCurFinal true/false 해당 page를 닫음. true면 호출한 페이지를 닫음, false면 안닫음.
     */
    public static void Error(Context context, String msgTxtID, boolean isGoMain, boolean isCurFinal) {
        Error(context, msgTxtID, isGoMain, isCurFinal, null);
    }

    /**
     * print log 사용시
     * 에러를 보여주는 공통 함수.
     *
     * @param context    컨텍스트.
     * @param msgTxtID   에러 문자
     * @param isGoMain   true/false 메인으로 돌아가지를 결정. true 로 들어가면 메인으로 돌아감 false면 그냥 닫기만 함.
     * @param isCurFinal true/false 해당 page를 닫음. true면 호출한 페이지를 닫음, false면 안닫음.
     * @param e          로그로 남길 예외.
     */
    public static void Error(final Context context, final String msgTxtID, final boolean isGoMain, final boolean isCurFinal, Exception e) {
        try {

            if (e != null)
                CJLog.d("error", e.toString());

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    String alertMsg;

                    if (null == msgTxtID || "".equals(msgTxtID))
                        alertMsg = context.getString(R.string.error_very_sorry);
                    else
                        alertMsg = msgTxtID;

                    AppUtil.Alert(context, null, alertMsg, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            if (isGoMain) {
                                PageLaunchHelper.openMainToHomeTabPage(context);
                            }

                            if (isCurFinal)
                                ((Activity) context).finish();

                        }
                    }, null);
                }
            });
        } catch (Exception e1) {
        }
    }


    public static void InfoFinish(Context context, String title, String msgTxtID, DialogInterface.OnClickListener OkTxt, DialogInterface.OnDismissListener onDismiss) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!StringUtil.isNullOrEmpty(msgTxtID))
                builder.setMessage(msgTxtID);

            if (OkTxt != null)
                builder.setPositiveButton(android.R.string.ok, OkTxt);

            Dialog alertDialog = builder.create();
            alertDialog.show();
            TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            alertDialog.setOnDismissListener(onDismiss);

        } catch (Exception e) {
        }
    }

    public static void AlertList(Context context, int items, DialogInterface.OnClickListener alertCBitems) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setItems(items, alertCBitems);

            Dialog alertDialog = builder.create();
            if (alertDialog != null)
                alertDialog.show();

            TextView txt = (TextView) alertDialog.findViewById(android.R.id.message);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } catch (Exception e) {
        }
    }

    public static void closeAllActivity(Context AppContext) {
        // 강제로 액티비티 종료를 컨트롤 하기 위한 부분.
        if (AppContext != null)
            try {
                Intent intent = new Intent("com.syderel.cgv.movieapp.APP_FINISH");
                AppContext.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    public static boolean isInstalledApp(Context context, Intent paramIntent) {
        return isInstalledApp(context, paramIntent.getPackage());
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            CJLog.d("AppUtil", "pjcLog / AppUtil / isInstalledApp / packageName : " + packageName);
            Intent localIntent = new Intent("android.intent.action.MAIN", null);
            localIntent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> pacakageList = context.getPackageManager().queryIntentActivities(localIntent, 0);
            int i = 0;
            while (i < pacakageList.size()) {
                CJLog.d("AppUtil", "pjcLog / AppUtil / isInstalledApp / packageName : " + pacakageList.get(i).activityInfo.packageName);
                if (pacakageList.get(i).activityInfo.packageName.equalsIgnoreCase(packageName)) {
                    CJLog.d("AppUtil", "pjcLog / AppUtil / isInstalledApp / go - true");
                    return true;
                }
                i++;
            }
            CJLog.d("AppUtil", "pjcLog / AppUtil / isInstalledApp / go - false");
            return false;
        } catch (Exception e) {
            CJLog.d("AppUtil", "pjcLog / AppUtil / isInstalledApp / catch / getMessage : " + e.getMessage());
        }
        CJLog.d("AppUtil", "pjcLog / AppUtil / isInstalledApp / go - false");
        return false;
    }


    public static void goMarket(Context context, String packageName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException ex) {
        }
    }


    /**
     * 사용 가능한 네트워크 서비스 여부 체크
     */
    public static boolean isAvailableNetworkService(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return null != activeNetwork && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * 캘린더 일정 등록 Intent 를 만든다.
     *
     * @param eventTitle     - 공연 제목
     * @param eventBeginTime - 시작 시간
     * @param eventEndTime   - 종료 시간
     * @param description    - 설명
     * @param locationNm     - 공연 위치 (예 : 4123 상영관)
     * @param allDay         - 당일 종일 일정 등록
     */
    public static Intent addSchedule(String eventTitle, long eventBeginTime, long eventEndTime, String description, String locationNm, boolean allDay) {

        Intent intent = new Intent(Intent.ACTION_INSERT)

                .setData(CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay).putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventBeginTime)

                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventEndTime).putExtra(CalendarContract.Events.TITLE, eventTitle).putExtra(CalendarContract.Events.EVENT_LOCATION, locationNm).putExtra(CalendarContract.Events.DESCRIPTION, description);

        return intent;
    }


    /**
     * AndroidManifest.xml 의 versionName 값을 가져온다.
     */
    public static String getCurrentVersion(Context context) {
        String version = "";
        try {
            PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = i.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * AndroidManifest.xml 의 application meta-data 를 가져온다.
     */
    public static Bundle loadMetaData(Context context) {
        if (null == context) {
            return null;
        }

        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        if (null != ai && null != ai.metaData) {
            return ai.metaData;
        }
        return null;
    }

    public static boolean installedISP(Context context) {

        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo("kvp.jjy.MispAndroid320", 0);

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


    /**
     * ImageView의 image bitmap을 recycle 시키는 함수<br>
     * OutOfMemoryError 방지를 위해서 작성하는 함수
     *
     * @param imageView ImageView
     */
    public static void doImageViewRecycleBitmap(ImageView imageView) {
        if (imageView != null) {
            android.graphics.drawable.Drawable d = imageView.getDrawable();
            if (d != null && d instanceof android.graphics.drawable.BitmapDrawable) {
                android.graphics.Bitmap bm = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
                if (bm != null) {
                    bm.recycle();
                }
            }
        }
    }

}

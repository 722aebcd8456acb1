/*
 * Shows a bottom-sheet dialog of charm and emotion tags whose labels and Y/N states come from the
 * fragment arguments. Each tag is a TextView in a FlowLayout, and tapping it flips the matching
 * Y/N entry in the check list at the same index. The ok button checks those lists and posts them
 * through a BackgroundWorker. On success a saved message is shown, and a delayed handler message
 * later calls makeFinish. makeFinish reports nextCallBack to the registered listener and dismisses
 * the dialog. The pending finish is held over onPause and started again in onResume, so the dialog
 * does not close while it is hidden.
 */
package com.syderel.cgv.movieapp.movielog.starpoint;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.legacy.movielog.RegCharmEmotionBackgroundWork;
import com.syderel.cgv.movieapp.movielog.charmpoint.CharmEmotionPoint;
import com.syderel.cgv.movieapp.movielog.charmpoint.RegCharmEmotionPoint;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.BottomSheetBaseDialog;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CharmEmotionDialog extends BottomSheetBaseDialog {
    public static final String TAG = CharmEmotionDialog.class.getName();
    public static String BROADCAST_TYPE = "BROADCAST_TYPE";
    /**
     * Time in milliseconds that the saved message stays visible before the dialog finishes. It is
     * also the full wait again after a resume.
     */
    private static final int TIME_SUCCESS_VISIBlE = 1500;
    private static final int MSG_FINISH_THIS_ACTIVITY = 1000;
    /**
     * Tag types stored in SelectedAttr so a shared click handler knows which FlowLayout and which
     * check list a tapped view belongs to.
     */
    private final int KEY_TYPE_CHARM_ATTR = 100;
    private final int KEY_TYPE_EMOTION_ATTR = 200;
    private TextView okBtn;
    private View mCharmSavedLayout;
    private TextView mCharmSavedText;
    private FlowLayout charmAttrItem;
    private FlowLayout emotionAttrItem;
    private Context mContext;
    private String genreCode;
    private String commentIndex;
    private String movieIndex;
    private String nextCallBack;
    /**
     * Item lists hold the labels and check lists hold "Y" or "N" at the same index. updateScreen
     * and the ok button change the check lists in place.
     */
    private ArrayList<String> charmItems;
    private ArrayList<String> charmCheck;
    private ArrayList<String> emotionItems;
    private ArrayList<String> emotionCheck;
    private CharmEmotionPoint charmEmotionPoint;
    protected IFilterDialogListener mDialogListener;
    /**
     * Set when onPause removes a queued finish, so onResume knows to post it again.
     */
    private boolean mFinishPending;
    /**
     * Runs on the thread that builds the dialog. Only MSG_FINISH_THIS_ACTIVITY is handled, and
     * makeSuccessView and onResume post it with a delay.
     */
    public Handler mSuccessViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH_THIS_ACTIVITY:
                    // makeFinish drops any other queued finish first, so it runs once per countdown.
                    makeFinish();
                    break;
            }

        }

    };

    public CharmEmotionDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFinishPending) {
            mFinishPending = false;
            mSuccessViewHandler.sendEmptyMessageDelayed(MSG_FINISH_THIS_ACTIVITY, TIME_SUCCESS_VISIBlE);
        }
    }

    @Override
    public void onPause() {
        // When a finish is queued, the message is removed and remembered as pending instead of
        // firing while paused. onResume then posts a fresh 1500 ms delay, not the time that was
        // left.
        if (mSuccessViewHandler.hasMessages(MSG_FINISH_THIS_ACTIVITY)) {
            mFinishPending = true;
            mSuccessViewHandler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears queued finishes so that makeFinish cannot run against a destroyed dialog.
        mSuccessViewHandler.removeCallbacksAndMessages(null);
        mFinishPending = false;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CJLog.d(getClass().getSimpleName(), "pjcLog / CharmEmotionDialog / onCreateView");

        View view = inflater.inflate(R.layout.dialog_charm_emotion, container, false);

        mContext = getActivity();
        charmEmotionPoint = new CharmEmotionPoint();

        // The lists are read by Serializable key, including "emtionItems" as spelled.
        // setCharmEmotionData and setOkBtn use all four lists, so the arguments must provide them.
        if (getArguments() != null) {
            charmItems = (ArrayList<String>) getArguments().getSerializable("charmItems");
            charmCheck = (ArrayList<String>) getArguments().getSerializable("charmChecked");
            emotionItems = (ArrayList<String>) getArguments().getSerializable("emtionItems");
            emotionCheck = (ArrayList<String>) getArguments().getSerializable("emotionChecked");
            genreCode = getArguments().getString("genreCode");
            commentIndex = getArguments().getString("commentIndex");
            movieIndex = getArguments().getString("movieIndex");
            nextCallBack = getArguments().getString("nextCallBack");
        }

        initView(view);
        return view;
    }

    private void initView(View view) {
        mCharmSavedLayout = view.findViewById(R.id.charm_saved_layout);
        mCharmSavedText = (TextView) view.findViewById(R.id.charm_saved_text);
        charmAttrItem = (FlowLayout) view.findViewById(R.id.charm_attr_item);
        emotionAttrItem = (FlowLayout) view.findViewById(R.id.emotion_attr_item);

        // Tags are built before the buttons are set up. setOkBtn must come after setBottomBtn
        // because it writes to okBtn, which setBottomBtn assigns.
        setCharmEmotionData();

        setBottomBtn(view);
        setOkBtn();

        TextView info = (TextView) view.findViewById(R.id.text_info);
        // The info text is parsed as HTML so that markup in the string resource is rendered.
        info.setText(Html.fromHtml(mContext.getString(R.string.movielog_charemotion_dialog_info2)));
    }

    private void setCharmEmotionData() {
        // Loops over the check list's size and indexes the item list with it, so each item list
        // must be at least as long as its check list. Views are added in index order, so child i
        // of the FlowLayout matches list entry i.
        for (int i = 0; i < charmCheck.size(); i++) {
            charmAttrItem.addView(getTextView(KEY_TYPE_CHARM_ATTR, charmItems.get(i), charmCheck.get(i)));
        }

        for (int i = 0; i < emotionCheck.size(); i++) {
            emotionAttrItem.addView(getTextView(KEY_TYPE_EMOTION_ATTR, emotionItems.get(i), emotionCheck.get(i)));
        }
    }

    private TextView getTextView(int type, String text, String TF) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setSelected(false);

        // Only the exact string "Y" starts the tag as selected. Null, empty or any other value
        // leaves it unselected.
        if (!TextUtils.isEmpty(TF)) {
            if (TF.equals("Y")) {
                textView.setText(text);
                textView.setSelected(true);
            }
        }

        // The text color is set by hand to follow the selected state: white when selected, grey
        // when not. updateScreen keeps this pairing when it toggles.
        if (textView.isSelected()) {
            textView.setTextColor(getResources().getColor(R.color.color_ffffff));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_666666));
        }

        textView.setBackgroundResource(R.drawable.charm_emotion_item_bg_selector);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setIncludeFontPadding(false);

        int padding = CommonUtil.pixelToDip(getContext(), 20);
        int padding_vertical = CommonUtil.pixelToDip(getContext(), 12);
        int margin = CommonUtil.pixelToDip(getContext(), 9);

        textView.setPadding(padding, padding_vertical, padding, padding_vertical);
        textView.setLayoutParams(new FlowLayout.LayoutParams(margin, margin));

        // The tag carries the type and label so the shared listener can find the right container.
        // The view itself is not passed on.
        textView.setTag(new SelectedAttr(type, text));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedAttr selectedAttr = (SelectedAttr) v.getTag();

                switch (selectedAttr.getType()) {
                    case KEY_TYPE_CHARM_ATTR:
                        updateScreen(selectedAttr.getType(), selectedAttr.getName(), charmAttrItem);
                        break;

                    case KEY_TYPE_EMOTION_ATTR:
                        updateScreen(selectedAttr.getType(), selectedAttr.getName(), emotionAttrItem);
                        break;
                }
            }
        });

        return textView;
    }

    /**
     * Finds children by label, not by identity, and flips every child whose label matches the
     * tapped one. The child index is reused as the check-list index, which holds because
     * setCharmEmotionData adds views in list order. For example, tapping an unselected emotion at
     * position 2 sets emotionCheck[2] to "Y" and turns its text white.
     */
    private void updateScreen(int type, String text, FlowLayout item) {
        for (int i = 0; i < item.getChildCount(); i++) {
            String getTextItem = ((SelectedAttr) item.getChildAt(i).getTag()).getName();
            if (TextUtils.equals(text, getTextItem)) {
                if (item.getChildAt(i).isSelected()) {
                    item.getChildAt(i).setSelected(false);
                    ((TextView) item.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_666666));
                    if (type == KEY_TYPE_CHARM_ATTR) {
                        charmCheck.set(i, "N");
                    } else {
                        emotionCheck.set(i, "N");
                    }
                } else {
                    item.getChildAt(i).setSelected(true);
                    ((TextView) item.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_ffffff));
                    if (type == KEY_TYPE_CHARM_ATTR) {
                        charmCheck.set(i, "Y");
                    } else {
                        emotionCheck.set(i, "Y");
                    }
                }
            }
        }

        // Refreshes the ok button look after each toggle.
        setOkBtn();
    }

    /**
     * Only changes the background. It shows the registration style when at least one charm and at
     * least one emotion are "Y", and brownGrey otherwise. It never disables the button, so the
     * click handler does its own checks.
     */
    public void setOkBtn() {
        boolean charmChk = false;
        for (int i = 0; i < charmCheck.size(); i++) {
            if (charmCheck.get(i).equals("Y")) {
                charmChk = true;
            }
        }

        boolean emotionChk = false;
        for (int i = 0; i < emotionCheck.size(); i++) {
            if (emotionCheck.get(i).equals("Y")) {
                emotionChk = true;
            }
        }

        // For example, charm [N,Y,N,N,N] with emotion [N,N,N,N,N] gives true and false, so the
        // grey background is used.
        if (charmChk && emotionChk) {
            okBtn.setBackground(mContext.getResources().getDrawable(R.drawable.btn_charm_emotion_reg));
        } else {
            okBtn.setBackground(mContext.getResources().getDrawable(R.color.brownGrey));
        }
    }

    private void setBottomBtn(View view) {
        View close_btn = view.findViewById(R.id.close_btn);
        // Closing asks for confirmation through makeFinishPopup instead of dismissing directly.
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeFinishPopup();
            }
        });

        okBtn = (TextView) view.findViewById(R.id.charm_emotion_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int charmChk = 0;
                for (int i = 0; i < charmCheck.size(); i++) {
                    if (charmCheck.get(i).equals("Y")) {
                        charmChk++;
                    }
                }

                int emotionChk = 0;
                for (int i = 0; i < emotionCheck.size(); i++) {
                    if (emotionCheck.get(i).equals("Y")) {
                        emotionChk++;
                    }
                }

                // Charm is checked first, so with both empty only the charm message appears. A
                // missing emotion is only an error when emotion choices were offered. With an
                // empty emotion list, one selected charm is enough to register.
                if (charmChk == 0) {
                    errorPopup(getResources().getString(R.string.empty_charm_point_msg));
                } else if (emotionChk == 0 && emotionCheck.size() != 0) {
                    errorPopup(mContext.getResources().getString(R.string.empty_emotion_point_msg));
                } else {
                    regCharmEmotionPoint();
                }
            }
        });
    }

    /**
     * Reads fixed positions 0 to 4 of both check lists, so each must hold at least five entries;
     * only an empty emotion list, which the ok button lets through, is skipped and sends no
     * emotions. Charm entries map in order to effect, story, visual, acting and OST, and emotion
     * entries to emotion1 to emotion5. A shorter list throws IndexOutOfBoundsException here.
     */
    public void regCharmEmotionPoint() {
        charmEmotionPoint.setCommentIdx(commentIndex);
        charmEmotionPoint.setMovieIdx(movieIndex);
        charmEmotionPoint.setEffect(charmCheck.get(0));
        charmEmotionPoint.setStory(charmCheck.get(1));
        charmEmotionPoint.setVisual(charmCheck.get(2));
        charmEmotionPoint.setActing(charmCheck.get(3));
        charmEmotionPoint.setOst(charmCheck.get(4));
        charmEmotionPoint.setGenre(genreCode);
        if (emotionCheck.size() != 0) {
            charmEmotionPoint.setEmotion1(emotionCheck.get(0));
            charmEmotionPoint.setEmotion2(emotionCheck.get(1));
            charmEmotionPoint.setEmotion3(emotionCheck.get(2));
            charmEmotionPoint.setEmotion4(emotionCheck.get(3));
            charmEmotionPoint.setEmotion5(emotionCheck.get(4));
        }

        // The request runs through an indicator proxy around the listener. Only onComplete leads
        // to the success view and the later finish, and onError leaves the dialog open for another
        // try.
        BackgroundWorker worker = new BackgroundWorker();
        worker.execute(new RegCharmEmotionBackgroundWork(charmEmotionPoint),
                new BackgroundWorkEventListenerIndicatorProxy(
                        new BackgroundWorker.BackgroundWorkEventListener() {
                            @Override
                            public void onPreExecute(int requestCode) {
                            }

                            @Override
                            public void onError(int requestCode, int eventId, Exception e) {
                                // A fixed network error message is shown in an info dialog whose
                                // button only closes that alert.
                                String errMsg = "네트워크\u00a0오류입니다.\u00a0잠시 후\u00a0다시 실행하여 주십시오.";
                                AlertDialogHelper.showInfo(mContext, errMsg
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }

                            @Override
                            public void onComplete(int aRequestCode, List<BackgroundWorker.BackgroundWorkResult> aResults) {
                                // Uses only the first result and casts it without checks, so the
                                // worker is expected to return a single HttpBackgroundWorkResult
                                // holding a RegCharmEmotionPoint.
                                HttpBackgroundWorkResult resultObj = (HttpBackgroundWorkResult) aResults.get(0).getResult();
                                RegCharmEmotionPoint responseDto = (RegCharmEmotionPoint) resultObj.getResponseDto();
                                makeSuccessView(responseDto);
                            }

                        }, mContext));
    }


    public void errorPopup(String msg) {
        AlertDialogHelper.showInfo(mContext, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the server's home result message in the saved layout. Then it clears any earlier
     * queued finish and schedules one, so the dialog closes 1500 ms after the latest success.
     */
    public void makeSuccessView(RegCharmEmotionPoint charmEmotionPoint) {
        mCharmSavedLayout.setVisibility(View.VISIBLE);
        mCharmSavedText.setText(charmEmotionPoint.getHomeResultMessage());

        mSuccessViewHandler.removeCallbacksAndMessages(null);
        mSuccessViewHandler.sendEmptyMessageDelayed(MSG_FINISH_THIS_ACTIVITY, TIME_SUCCESS_VISIBlE);
    }

    /**
     * Clears queued messages and the pending flag before dismissing. This keeps a later onResume
     * from posting another finish after the dialog is gone.
     */
    private void makeFinish() {
        mSuccessViewHandler.removeCallbacksAndMessages(null);
        mFinishPending = false;

        // The listener is optional. Without one the dialog simply dismisses and nextCallBack is
        // not delivered.
        if (mDialogListener != null) {

            mDialogListener.onCompletedDialog(nextCallBack);

        }

        this.dismiss();

    }

    /**
     * The finish runs only when the alert's button is pressed. Until then the dialog stays open
     * behind the alert.
     */
    private void makeFinishPopup() {
        String msg = getString(R.string.fan_page_charm_emotion_point_finish);
        AlertDialogHelper.showInfo(mContext, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                makeFinish();
            }
        });
    }

    /**
     * Sends the base dialog's dismiss request through the same confirmation popup as the close
     * button.
     */
    @Override
    public void dismissDialog() {
        makeFinishPopup();
    }

    public void setFilterDialogListener(IFilterDialogListener listener) {

        this.mDialogListener = listener;

    }

    /**
     * Click-time tag pairing a KEY_TYPE_ constant with the tag label. updateScreen matches on the
     * label.
     */
    class SelectedAttr {
        int type;
        String name;

        SelectedAttr(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Receives the nextCallBack argument string when makeFinish runs, from either a confirmed
     * close or the timer after a successful save.
     */
    public interface IFilterDialogListener {

        public void onCompletedDialog(String nextCallBack);

    }

}

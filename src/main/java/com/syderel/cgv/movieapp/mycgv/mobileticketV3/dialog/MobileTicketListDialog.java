/*
 * Loads the user's mobile tickets in the background as soon as the dialog is constructed, using a
 * member or non-member request depending on login state, and then decides what to show. If the
 * server returns no tickets, it opens the web ticket-list page instead. If one ticket can be
 * chosen without asking (a single push-message match, or exactly one ticket when there is no
 * push), it opens that ticket's web page directly. Otherwise it builds the window and shows an
 * animated card list. The shared mMobileTicketList is filled by the load listener and then read by
 * push matching, the adapter and the ticket launcher, each by index.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AES;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.RoundCornerDrawable;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicket;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicketConverter;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketLoadBackgroundWork;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketTotalV2LoadBackgroundWork;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicket;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataList;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.veltania.pushlib.PushInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MobileTicketListDialog extends Dialog {
    /**
     * Used both to register the background work and to filter onComplete; both load methods use
     * the same id, so results from either request are handled identically.
     */
    private static final int TRANSACION_ID_LIST_MOBILETICKETS = 1000;
    /**
     * Compared in onError against ServerMessageException.getCode() to recognise the "no
     * reservation" response.
     */
    private static final String RESULT_CODE_NO_RESERVATION = "4001";
    private Context context;
    /**
     * Used to start WebContentActivity and as the launcher for PageLaunchHelper; the error path
     * uses the dialog's own context instead.
     */
    private Activity activity;

    /**
     * May be null; when set, onComplete first tries to jump straight to the ticket this push
     * refers to before falling back to the list.
     */
    private PushInfo mPushInfo;

    /**
     * Set in onCreate and cleared in onDetachedFromWindow; it is separate from Dialog.isShowing(),
     * which is what the dismiss guards in this class actually check.
     */
    private boolean mIsShowing;
    /**
     * Created empty here so getCount() is 0 before loading finishes; the converter fills it in
     * onComplete and every later reader indexes into it.
     */
    private MobileTicketDataList mMobileTicketList;

    /**
     * Assigned only in initView, so it stays null on any path that launches a page or dismisses
     * instead of showing the list.
     */
    RecyclerView mRecyclerView;

    /**
     * Loading starts here, before show(), so the result may arrive before or after the dialog is
     * shown and may dismiss it or start an activity without the list ever appearing.
     */
    public MobileTicketListDialog(Context context, PushInfo pushInfo, Activity activity) {
        super(context, com.facebook.R.style.Theme_AppCompat_Dialog);
        mPushInfo = pushInfo;
        this.context = context;
        this.activity = activity;
        mMobileTicketList = new MobileTicketDataList();
        // Must run after mMobileTicketList is assigned, because the load listener writes into that
        // list.
        getMobileTicketList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsShowing(true);
    }

    /**
     * Called only from onComplete after the list is filled, so the adapter set here sees the
     * loaded tickets on its first layout.
     */
    private void initView() {
        setContentView(R.layout.dialog_newmobileticketlist);

        // 백그라운드 값 설정
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);
        // The transparent window background lets the layout's own shape show instead of the
        // theme's dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 레이아웃 위치 설정
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // View를 밖에서 클릭할 경우, 레이아웃을 없앨 것인지 설정
        setCanceledOnTouchOutside(true);

        mRecyclerView = findViewById(R.id.rv_mobileticketlist_main);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads mMobileTicketList directly rather than holding its own copy, so
        // changes to the list only appear after a notify call.
        mRecyclerView.setAdapter(new MobileTicketListRecyclerViewAdapter());
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears the flag before the framework tears the window down.
        setIsShowing(false);
        super.onDetachedFromWindow();
    }

    /**
     * Dialog.onTouchEvent only receives touches that no view in the window consumed, so any such
     * ACTION_UP dismisses the dialog, not just touches outside it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //View 바깥 부분 터치 시 종료.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(isShowing()) {
                dismiss();
            }
        }
        // Still forwards the event so the framework's own outside-touch cancel handling runs.
        return super.onTouchEvent(event);
    }

    /**
     * Picks the request from the login state in CommonDatas; both requests report to the same
     * TicketListListener, which handles their results alike.
     */
    private void getMobileTicketList() {
        if(CommonDatas.getInstance().isMemberLogin()) {
            loadMobileTicketListTotal();
        } else {
            loadMobileTicketListNoMember();
        }
    }

    private void loadMobileTicketListNoMember() {
        BackgroundWorker backgroundWorker = new BackgroundWorker();

        backgroundWorker.addBackgroundWork(TRANSACION_ID_LIST_MOBILETICKETS, new ListMobileTicketLoadBackgroundWork());
        // The listener is wrapped in BackgroundWorkEventListenerIndicatorProxy with the dialog
        // context; results come back through TicketListListener.
        backgroundWorker.execute(TRANSACION_ID_LIST_MOBILETICKETS, new BackgroundWorkEventListenerIndicatorProxy(new MobileTicketListDialog.TicketListListener(), getContext()));
    }

    private void loadMobileTicketListTotal() {
        BackgroundWorker backgroundWorker = new BackgroundWorker();

        backgroundWorker.addBackgroundWork(TRANSACION_ID_LIST_MOBILETICKETS, new ListMobileTicketTotalV2LoadBackgroundWork());
        backgroundWorker.execute(TRANSACION_ID_LIST_MOBILETICKETS, new BackgroundWorkEventListenerIndicatorProxy(new MobileTicketListDialog.TicketListListener(), getContext()));
    }

    /**
     * Returns true only when exactly one ticket matches the push and that ticket has been opened.
     * Offline tickets are matched by sale number and online tickets by booking number, each
     * against the push message id or reservation number. Offline matches keep scanning, while an
     * online match stops the loop. For example, if an offline ticket at index 0 and an online
     * ticket at index 2 both match, the count is 2, nothing opens, and the list is shown.
     */
    private boolean checkPushMessage() {
        boolean result = false;
        if (!mMobileTicketList.isEmpty()) {
            int mMobileTicketCount = 0;
            int mSelectTickets = -1;
            for(int idx = 0 ; idx < mMobileTicketList.getCount() ; idx++) {
                MobileTicket mobileTicket = mMobileTicketList.getMobileTicket(idx);
                if (mPushInfo != null) {
                    if (mobileTicket.isOffLineTicket()) {
                        // Ticket numbers default to "" but push values default to "None", so a
                        // ticket with no number is never matched by a push with no value; only the
                        // push values are trimmed.
                        String mCheckSaleNo = StringUtil.NullOrEmptyToString(mobileTicket.getSaleNo(), "");
                        String mPushSaleNo = StringUtil.NullOrEmptyToString(mPushInfo.getMessageId(), "None").trim();
                        String mPushReserNo = StringUtil.NullOrEmptyToString(mPushInfo.getReservationNo(), "None").trim();

                        if (mCheckSaleNo.equals(mPushSaleNo)
                                || mCheckSaleNo.equals(mPushReserNo)) {
                            ++mMobileTicketCount;
                            mSelectTickets = idx;
                        }
                    } else {
                        String mCheckBookingNo = StringUtil.NullOrEmptyToString(mobileTicket.getBookingNo(), "");
                        String mPushSaleNo = StringUtil.NullOrEmptyToString(mPushInfo.getMessageId(), "None").trim();
                        String mPushReserNo = StringUtil.NullOrEmptyToString(mPushInfo.getReservationNo(), "None").trim();
                        if(mCheckBookingNo.equals(mPushSaleNo)
                                || mCheckBookingNo.equals(mPushReserNo)) {
                            ++mMobileTicketCount;
                            mSelectTickets = idx;
                            break;
                        }
                    }
                }
            }

            // Zero or several matches leave result false, so onComplete goes on to show the full
            // list.
            if (mMobileTicketCount == 1) {
                startMobileTicketActivity(mSelectTickets);
                result = true;
            }
        }
        return result;
    }

    /**
     * Sends "OFF" plus the sale number for offline tickets and "ON" plus the booking number for
     * online ones. Before encrypting, it strips hyphens, so "1234-5678" becomes "12345678".
     * CommonDatas receives the stripped number as the booking number, and the raw sale number,
     * hyphens included, as the sale number.
     */
    private void startMobileTicketActivity(int position) {
        CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity" );
        MobileTicket mobileTicket = mMobileTicketList.getMobileTicket(position);
        CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / getSaleNo : " + mobileTicket.getSaleNo() );
        CJLog.d( this.getClass().getSimpleName(), "dbgLog / NewMovieMainActiveity / goToMobileOfflineTicketActivity / getCustomerBookingNo : " + mobileTicket.getCustomerBookingNo() );

        String bookingNumber = mobileTicket.getBookingNo();
        String saleNumber = mobileTicket.getSaleNo();
        String offLineType = null;

        CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity  / isOffLineTicket : " + mobileTicket.isOffLineTicket() );
        if(mobileTicket.isOffLineTicket()) {
            bookingNumber = mobileTicket.getSaleNo();
            offLineType = "OFF";
        }
        else {
            bookingNumber = mobileTicket.getBookingNo();
            offLineType = "ON";
        }
        CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity  / bookingNumber : " + bookingNumber );

        if(bookingNumber.contains("-")) {
            bookingNumber = bookingNumber.replace("-","");
        }

        // These globals are set before the page opens so the next screen can read the chosen
        // ticket from CommonDatas.
        CommonDatas.getInstance().setBookingNumber(bookingNumber);
        CommonDatas.getInstance().setSaleNumber(saleNumber);
        CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity : " + bookingNumber );
        CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / onOffType : " + offLineType );

        CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / go - WebContentActivity - WEB_TICKET_MAIN");
        Intent intent = new Intent(getContext(), WebContentActivity.class);


        //bookingnumber=xxx&onofftype=xxx
        //onofftype : 구분자 OFF / ON
        try {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / getMobileTicketDomain : " + CommonDatas.getInstance().getMobileTicketDomain() );
            String pageUrl = "";

            // A non-empty domain from CommonDatas takes priority and gets the fixed MyTicket path;
            // an empty domain falls back to UrlHelper.WEB_TICKET_MAIN.
            if(!"".equals(CommonDatas.getInstance().getMobileTicketDomain())) {
                pageUrl = CommonDatas.getInstance().getMobileTicketDomain() + "/WebAPP/MobileTicket/MyTicket.aspx";
            } else {
                pageUrl = UrlHelper.WEB_TICKET_MAIN;
            }

            // Both query values are AES-encrypted and then URL-encoded so the ciphertext can be
            // carried as query values; the URL finally passes through
            // WebContentsUrlBuilder.build().
            intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(pageUrl
                    + "?bookingnumber=" + StringUtil.getURLEncodingString(AES.encrypt(bookingNumber))
                    + "&onofftype=" + StringUtil.getURLEncodingString(AES.encrypt(offLineType))

            ).build());

        } catch (UnsupportedEncodingException e) {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / UnsupportedEncodingException / getMessage : " + e.getMessage() );
        } catch (InvalidKeyException e) {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / InvalidKeyException / getMessage : " + e.getMessage() );
        } catch (NoSuchAlgorithmException e) {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / NoSuchAlgorithmException / getMessage : " + e.getMessage() );
        } catch (NoSuchPaddingException e) {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / NoSuchPaddingException / getMessage : " + e.getMessage() );
        } catch (InvalidAlgorithmParameterException e) {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / InvalidAlgorithmParameterException / getMessage : " + e.getMessage() );
        } catch (IllegalBlockSizeException e) {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / IllegalBlockSizeException / getMessage : " + e.getMessage() );
        } catch (BadPaddingException e) {
            CJLog.d( this.getClass().getSimpleName(), "dbgLog / MobileTicketListDialog / startMobileTicketActivity / BadPaddingException / getMessage : " + e.getMessage() );
        }

        // Started from the host activity, not the dialog context; the dialog is then dismissed
        // only if it is currently shown, because this can run from onComplete before show().
        activity.startActivity(intent);
        if(isShowing()) {
            dismiss();
        }
    }

    /**
     * Reads the flag kept by onCreate and onDetachedFromWindow, not the framework's isShowing().
     */
    public boolean getIsShowing() {
        return mIsShowing;
    }

    public void setIsShowing(boolean isShowing) {
        mIsShowing = isShowing;
    }

    /**
     * Receives the outcome of the single ticket-list load and decides between redirecting, opening
     * one ticket, or building the list view.
     */
    class TicketListListener implements BackgroundWorker.BackgroundWorkEventListener {

        /**
         * Nothing is done before the request starts.
         */
        @Override
        public void onPreExecute(int transactionId) {

        }

        /**
         * Error code 4001 means no reservation. OK opens the reservation main screen on tab 1 with
         * CLEAR_TOP, and Cancel only closes this dialog. Other errors are shown only when
         * DEBUG_MODE is set, and otherwise this dialog is closed.
         */
        @Override
        public void onError(int transactionId, int detailWorkId, Exception error) {
            // Error alerts and the reservation redirect use the dialog's context, while the
            // success paths launch through the host activity.
            Context context = MobileTicketListDialog.this.getContext();
            if (error instanceof ServerMessageException && ((ServerMessageException) error).getCode().equals(RESULT_CODE_NO_RESERVATION)) {
                AlertDialogHelper.showInfo(
                        context,
                        context.getString(R.string.no_have_mobileticket),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MobileTicketListDialog.this.dismiss();
                                Intent intent = new Intent(context, ReservationMainActivity.class);
                                // Tab index 1 is passed to ReservationMainActivity, and CLEAR_TOP
                                // reuses an existing instance of that activity in the task instead
                                // of stacking a new one.
                                intent.putExtra("TAB_POSITION", 1);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                context.startActivity(intent);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MobileTicketListDialog.this.dismiss();
                            }
                        },
                        context.getString(R.string.button_ok),
                        context.getString(R.string.button_cancel));
            } else if (BuildConfig.DEBUG_MODE) {
                // 예외 처리
                AlertDialogHelper.showInfo(
                        context,
                        error.getMessage(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MobileTicketListDialog.this.dismiss();
                            }
                        });
            } else {
                MobileTicketListDialog.this.dismiss();
            }
        }

        /**
         * Runs only for the list transaction id and expects the first result to be an
         * HttpBackgroundWorkResult carrying a ListMobileTicket DTO.
         */
        @Override
        public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> resultSet) {
            if (transactionId == TRANSACION_ID_LIST_MOBILETICKETS) {
                // Only the first entry is read because only one work item is registered under this
                // transaction id.
                HttpBackgroundWorkResult result = (HttpBackgroundWorkResult) resultSet.get(0).getResult();
                ListMobileTicket mListMobileTicket = (ListMobileTicket) result.getResponseDto();

                ListMobileTicketConverter mListMobileTicketConverter = new ListMobileTicketConverter(mListMobileTicket);

                // With no tickets, it opens the web ticket-list page through PageLaunchHelper and
                // closes the dialog instead of showing an empty list.
                if(mListMobileTicketConverter.isEmpty()) {
                    // 티켓이 없으면 티켓 목록 페이지로 이동.
                    final Intent intent = new Intent();
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.TICKET_LIST_PAGE).build());
                    PageLaunchHelper.moveToActivity(activity, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);

                    if (isShowing()) {
                        dismiss();
                    }
                    return;
                }

                // The converter writes the tickets into the shared list that the adapter and
                // checkPushMessage read.
                mListMobileTicketConverter.getMobileTickets(mMobileTicketList);

                // With a push, only a unique match skips the list, so a push that matches nothing
                // still shows the list even when it holds a single card. Without a push, a list of
                // exactly one ticket opens that ticket directly.
                if (mPushInfo != null) {
                    if (checkPushMessage()) {
                        return;
                    }
                } else {
                    // 예매한 티켓이 1개일 경우는 티켓 상세 페이지를 띄어준다.
                    if (mMobileTicketList.getCount() == 1) {
                        startMobileTicketActivity(0);
                        return;
                    }
                }

                // This is the only place the content view is built, so the dialog has no layout on
                // the redirect and direct-open paths.
                initView();

                // The layout animation is set before notifying so that the cards slide in on their
                // first layout, and scheduleLayoutAnimation plays it on the next layout pass.
                LayoutAnimationController controller = new LayoutAnimationController(AnimationUtils.loadAnimation(getContext(), R.anim.ticket_list_slide_up_fade_in));
                mRecyclerView.setLayoutAnimation(controller);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mRecyclerView.scheduleLayoutAnimation();
            }
        }
    }

    /**
     * Binds each ticket in mMobileTicketList to a card, with click handling that opens the ticket
     * page for that position.
     */
    private class MobileTicketListRecyclerViewAdapter extends RecyclerView.Adapter<MobileTicketListRecyclerViewAdapter.CardListViewHolder> {

        @Override
        public CardListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.mobileticket_dialog_card_list_item, parent, false);

            return new CardListViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CardListViewHolder holder, int position) {
            // The position maps straight to an index in the shared list, so the list and
            // getItemCount must stay in step.
            MobileTicket mobileTicket = mMobileTicketList.getMobileTicket(position);

            // The corner radius in pixels is shared by the colour placeholder and the loaded
            // poster so both have the same rounded shape.
            final int round = holder.getContext().getResources().getDimensionPixelOffset(R.dimen.mobile_ticket_list_item_poster_round);

            String color = mobileTicket.getListColor();
            // getListColor must be a string that Color.parseColor accepts, or it throws
            // IllegalArgumentException. The width and height are read at bind time, and
            // getWidth/getHeight are 0 for a view not yet laid out.
            final RoundCornerDrawable posterColor = new RoundCornerDrawable(Color.parseColor(color), holder.imgPoster.getWidth(), holder.imgPoster.getHeight(), round, 0 , true, false, true, false);
            // With a poster URL, the image loads asynchronously, failure falls back to the colour
            // drawable, and start or cancel changes nothing. Without a URL, the colour drawable is
            // used at once.
            if(mobileTicket.getListPosterImg() != null) {
                AndroidUniversalImageLoader.getInstance()
                        .loadImage(mobileTicket.getListPosterImg(), holder.imgPoster, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ((ImageView) view).setImageDrawable(posterColor);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ((ImageView) view).setImageDrawable(new RoundCornerDrawable(loadedImage, round, 0,true, false, true, false));
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });

            } else {
                holder.imgPoster.setImageDrawable(posterColor);
            }

            holder.tvMovieTitle.setText(mobileTicket.getMovieTitle());
            holder.tvMovieType.setText(mobileTicket.getMovieExpsrNm());
            holder.tvMovieDate.setText(mobileTicket.getDisplayPlayYMD());
            // Builds text such as "start~end", with each time converted by DateUtil using ":" as
            // the separator.
            holder.tvMovieTime.setText(String.format("%s~%s", DateUtil.convertTicketTime(":", mobileTicket.getStartPlayTime()), DateUtil.convertTicketTime(":", mobileTicket.getEndPlayTime())));
            holder.tvMovieCinema.setText(mobileTicket.getTheaterName());

            // The listener captures the position at bind time, so a click opens whichever ticket
            // sat at that index when the card was bound.
            holder.itemView.setOnClickListener(new GotoMobileTicket(position));

            // Hot-deal status "01" overrides the play-state badge with the first badge colour and
            // the hot-deal label.
            if("01".equals(mobileTicket.getHotDealSt())) {
                holder.tvMovieState.setBackgroundResource(R.drawable.round_ticket_list_item_movie_state_color1);
                holder.tvMovieState.setText(R.string.play_state_code_hotdeal);
            } else {
                holder.tvMovieState.setBackgroundResource(getStateBackground(mobileTicket.getPlayStateCode()));
                holder.tvMovieState.setText(getStateText(mobileTicket.getPlayStateCode()));
            }
        }

        @Override
        public int getItemCount() {
            return mMobileTicketList.getCount();
        }

        /**
         * Any state other than "02" or "03", including "01", gets the first badge colour; a switch
         * on a String requires state to be non-null.
         */
        private int getStateBackground(String state) {
            int resId = R.drawable.round_ticket_list_item_movie_state_color1;

            switch (state) {
                case "02":
                    resId = R.drawable.round_ticket_list_item_movie_state_color2;
                    break;
                case "03":
                    resId = R.drawable.round_ticket_list_item_movie_state_color3;
                    break;
            }

            return resId;
        }

        /**
         * States "01" to "03" map to their own labels, and any other value falls back to the
         * play_state_code_04 label; state must be non-null for the switch.
         */
        private int getStateText(String state) {
            int resId = R.string.play_state_code_04;

            switch (state) {
                case "01":
                    resId = R.string.play_state_code_01;
                    break;
                case "02":
                    resId = R.string.play_state_code_02;
                    break;
                case "03":
                    resId = R.string.play_state_code_03;
                    break;
            }

            return resId;
        }

        /**
         * Caches the card's child views once per inflated item so binding does not repeat
         * findViewById.
         */
        public class CardListViewHolder extends RecyclerView.ViewHolder {
            private ImageView imgPoster;
            private TextView tvMovieTitle;
            private TextView tvMovieType;
            private TextView tvMovieDate;
            private TextView tvMovieTime;
            private TextView tvMovieCinema;
            private TextView tvMovieState;

            public CardListViewHolder(View itemView) {
                super(itemView);
                imgPoster = itemView.findViewById(R.id.img_mobile_ticket_poster);
                tvMovieTitle = itemView.findViewById(R.id.tv_mobile_ticket_movie_title);
                tvMovieType = itemView.findViewById(R.id.tv_mobile_ticket_movie_type);
                tvMovieDate = itemView.findViewById(R.id.tv_mobile_ticket_date);
                tvMovieTime = itemView.findViewById(R.id.tv_mobile_ticket_time);
                tvMovieCinema = itemView.findViewById(R.id.tv_mobile_ticket_cinema);
                tvMovieState = itemView.findViewById(R.id.tv_mobile_ticket_movie_state);
            }

            /**
             * Gives onBindViewHolder access to resources through the item view's context.
             */
            public Context getContext() {
                return itemView.getContext();
            }
        }
    }

    /**
     * Remembers a list index and, on click, opens that ticket through startMobileTicketActivity,
     * which also dismisses the dialog if it is shown.
     */
    private class GotoMobileTicket implements View.OnClickListener {
        int position;

        GotoMobileTicket(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            startMobileTicketActivity(position);
        }
    }

}

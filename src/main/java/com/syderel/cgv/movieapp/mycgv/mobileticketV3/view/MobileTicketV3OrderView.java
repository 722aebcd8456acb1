/*
 * Shows a movie-ticket card's snack order state and drives the order request through a chain of
 * permission and distance checks. bind() turns the data manager's status code and cancel flag into
 * a FasterOrderStatus, stores the order fields, then styles the same set of child views through
 * one of two renderers, chosen by the isCDC() flag. onClick() routes taps to the
 * MobileTicketV3OrderListener based on that stored status. For a request, permissionCheck() walks
 * push agreement, notification, phone (below Android Q), location agreement, device GPS and
 * location permission in that order. Only after all of these pass is a confirmation dialog shown,
 * whose confirm step checks the distance to the theater before calling orderSend().
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.LocationUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketBackgroundWorkerManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketCustomMessage;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3OrderListener;
import com.syderel.cgv.movieapp.permission.CGVPermissionCheckAlertMessage;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Location events are received through LocationUtil's listener, but the order flow reads the last
 * known location on demand rather than tracking updates.
 */
public class MobileTicketV3OrderView extends RelativeLayout implements View.OnClickListener, LocationUtil.LocationServiceEventListener {

    private ImageView mImgOrder;
    private ImageView mImgOrderActionIcon;
    private ImageView mImgPaconi;

    private TextView mTvUserName;
    private TextView mTvUserConnectValue;

    private TextView mTvOrderTitle;
    private TextView mTvOrderComment;
    private TextView mTvOrderAction;

    private Button mBtnOrderDetailHistory;

    private RelativeLayout mLayoutCineDeChef;
    private RelativeLayout mLayoutOrderAction;
    private LinearLayout mLayoutTextGroup;

    /**
     * Push agreement flag, "N" meaning not agreed; set by bind() and changePushAgreeData() and
     * read only by permissionCheck().
     */
    private String mPushAgreeYn;
    private MobileTicketV3OrderListener mMobileTicketV3OrderListener;
    /**
     * Current order state; starts as ORDER_NONE and is replaced on each bind() that gets past the
     * empty-status check.
     */
    private FasterOrderStatus mStatus;

    /**
     * Set from dataManager.isCDC(); selects the renderer in bind() and disables the action tap for
     * paid orders in onClick().
     */
    private boolean mIsCdc;
    /**
     * True only when the snack expiration flag is exactly "Y"; while true, every tap on the action
     * layout is ignored whatever the status.
     */
    private boolean mIsExfiration;

    /**
     * Theater position used as the reference point for the order distance limit; may be null,
     * which makes the distance check fail.
     */
    private Location mTheaterLocation;
    /**
     * Maximum allowed distance, compared directly with Location.distanceTo(), so it is in meters.
     */
    private int mOrderLocationLimit;

    private String mTheaterName;
    private String mOrderConfirmMessage;
    private String mLocationAlertMessage;

    /**
     * ORDER_NONE means no active order, which shows the shopping prompt, while ORDER_ERROR means
     * an unrecognised status code, which makes bind() hide the whole view.
     */
    public enum FasterOrderStatus {
        PAYMENT_COMPLETED, PAYMENT_COMPLETED_NOT_CANCEL, PICKUP_DILIVERY_REQUEST, PICKUP_DILIVERY_COMPLETED, ORDER_NONE, ORDER_ERROR
    }

    public MobileTicketV3OrderView(Context context) {
        super(context);
        initViews();
    }

    public MobileTicketV3OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MobileTicketV3OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MobileTicketV3OrderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Every constructor ends here, so each instance inflates its layout, wires clicks and
     * registers for location updates as it is built.
     */
    private void initViews() {
        // Inflated with a null root and added explicitly below, so the layout becomes a single
        // child of this RelativeLayout.
        View view = inflate(getContext(), R.layout.mobile_ticket_v3_order, null);
        mLayoutTextGroup = (LinearLayout) view.findViewById(R.id.layout_mobile_ticket_order_text_group);
        mTvUserName = (TextView) view.findViewById(R.id.tv_mobile_ticket_order_user_name);
        mTvUserConnectValue = (TextView) view.findViewById(R.id.tv_mobile_ticket_order_user_connected_value);
        mTvOrderTitle = (TextView) view.findViewById(R.id.tv_mobile_ticket_order_title);
        mTvOrderComment = (TextView) view.findViewById(R.id.tv_mobile_ticket_order_comment);
        mBtnOrderDetailHistory = (Button) view.findViewById(R.id.btn_mobile_ticket_order_detail_history);
        mLayoutCineDeChef = (RelativeLayout) view.findViewById(R.id.layout_mobile_ticket_cine_de_chef);
        mLayoutOrderAction = (RelativeLayout) view.findViewById(R.id.layout_mobile_ticket_order_action);
        mImgOrderActionIcon = (ImageView) view.findViewById(R.id.img_mobile_ticket_order_action_icon);
        mTvOrderAction = (TextView) view.findViewById(R.id.tv_mobile_ticket_order_action);
        mImgPaconi = (ImageView) view.findViewById(R.id.img_mobile_ticket_paconi);
        mImgOrder = (ImageView) view.findViewById(R.id.img_mobile_ticket_order_image);

        addView(view);

        mBtnOrderDetailHistory.setOnClickListener(this);
        mLayoutOrderAction.setOnClickListener(this);
        // Status must start as ORDER_NONE so isSnackOrderList() and onClick() have a defined value
        // before the first bind().
        initializeSettings();
        initializeLocation();
    }

    private void initializeSettings() {
        mStatus = FasterOrderStatus.ORDER_NONE;
    }

    /**
     * Called from the constructor; finalizeLocation() is the only place here that removes the
     * listener registered by this method.
     */
    public void initializeLocation() {
        LocationUtil.getInstance().registerLocationEventListener(this);
        LocationUtil.getInstance().requestLocationUpdate();
    }

    public void finalizeLocation() {
        LocationUtil.getInstance().removeLocationEventListener(this);
    }

    public void setMobileTicketV3OrderListener(MobileTicketV3OrderListener mobileTicketV3OrderListener) {
        mMobileTicketV3OrderListener = mobileTicketV3OrderListener;
    }

    /**
     * True for any of the four real order states and false for ORDER_NONE and ORDER_ERROR.
     */
    public boolean isSnackOrderList() {
        if (mStatus == FasterOrderStatus.ORDER_NONE || mStatus == FasterOrderStatus.ORDER_ERROR) {
            return false;
        } else {
            return true;
        }
    }

    public FasterOrderStatus getOrderStatus() {
        return mStatus;
    }

    /**
     * Posted to the view's queue so the widths are read after layout has measured the name and its
     * companion text.
     */
    private void setUserNameText() {
        mTvUserName.post(new Runnable() {

            @Override
            public void run() {
                Log.e("====", "TextGroup Size = " + mTvUserName.getMeasuredWidth() + "    " + mLayoutTextGroup.getWidth());

                // If the name and mTvUserConnectValue fit side by side, the suffix is appended to
                // the name and the separate text is hidden; otherwise the name gets weight 1 so it
                // can shrink, and mTvUserConnectValue is kept visible.
                if (mTvUserName.getMeasuredWidth() + mTvUserConnectValue.getMeasuredWidth() < mLayoutTextGroup.getWidth()) {
                    mTvUserName.append("님,");
                    mTvUserConnectValue.setVisibility(View.GONE);
                } else {
                    ((LinearLayout.LayoutParams) mTvUserName.getLayoutParams()).weight = 1;
                    mTvUserName.setLayoutParams(mTvUserName.getLayoutParams());
                    mTvUserConnectValue.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Lets the caller refresh the push flag, for example after the user changes it, without a full
     * rebind.
     */
    public void changePushAgreeData(String agreeYn) {
        mPushAgreeYn = agreeYn;
    }

    /**
     * An empty status hides the view and returns without touching the stored fields, so they keep
     * their values from the previous bind().
     */
    public void bind(MobileTicketDataManager dataManager) {
        if (StringUtil.isNullOrEmpty(dataManager.getSnackOrderStatus())) {
            setVisibility(GONE);
            return;
        }
        // Any code outside "00" to "04" becomes ORDER_ERROR and hides the view, again leaving the
        // earlier field values in place.
        mStatus = convertStatus(dataManager.getSnackOrderStatus(), dataManager.getOrderCancelPossibleYn());
        if (FasterOrderStatus.ORDER_ERROR == mStatus) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        mPushAgreeYn = dataManager.getPushAgreeYn();
        mOrderConfirmMessage = dataManager.getOrderConfirmMessage();
        mLocationAlertMessage = dataManager.getLocationAlertMessage();
        mOrderLocationLimit = dataManager.getOrderLocationLimit();
        mIsExfiration = "Y".equals(dataManager.getSnackExpirationYn());
        mTheaterName = StringUtil.NullOrEmptyToString(dataManager.getTheaterName(), "");
        mTheaterLocation = dataManager.getTheaterLocation();
        mIsCdc = dataManager.isCDC();


        String snackExpirationYn = dataManager.getSnackExpirationYn();
        String snackName = dataManager.getSnackName();
        String snackImage = StringUtil.NullOrEmptyToString(dataManager.getSnackImage(), "");
        String orderButtonMessage = dataManager.getOrderButtonMessage();
        String orderButtonGuide = dataManager.getOrderButtonGuide();
        // A missing count becomes "0" and a non-numeric one leaves 0, so the title never gets the
        // extra-items suffix in those cases.
        int orderCount = 0;
        try {
            orderCount = Integer.parseInt(StringUtil.NullOrEmptyToString(dataManager.getSnackOrderCount(), "0"));
        } catch (NumberFormatException e) {
        }
        // mLayoutCineDeChef is made visible here, but each branch of the renderer then sets its
        // visibility again for the given status.
        if (mIsCdc) {
            mLayoutCineDeChef.setVisibility(VISIBLE);
            setCinedeChefSnackOrderStatus(mStatus, snackName, orderCount, orderButtonMessage, orderButtonGuide, dataManager);
        } else {
            mLayoutCineDeChef.setVisibility(GONE);
            setSnackOrderStatus(mStatus, snackName, snackExpirationYn, orderCount, orderButtonMessage, orderButtonGuide);
        }

        setUserNameText();
        // With no active order there is no snack image to load; the ORDER_NONE branches already
        // show mImgPaconi and hide mImgOrder.
        if (mStatus != FasterOrderStatus.ORDER_NONE) {
            ImageLoader.getInstance().displayImage(snackImage, mImgOrder, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // 시작시
                }

                // On a failed or cancelled load, mImgPaconi takes the place of the order image so
                // the slot is never left empty.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason reason) {
                    // 실패시
                    mImgOrder.setVisibility(View.INVISIBLE);
                    mImgPaconi.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // 성공시
                    mImgOrder.setVisibility(View.VISIBLE);
                    mImgPaconi.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // 취소시
                    mImgOrder.setVisibility(View.INVISIBLE);
                    mImgPaconi.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Maps the server code to a state: for example "00" with cancelPossible "N" gives
     * PAYMENT_COMPLETED_NOT_CANCEL, "00" with any other value, including null, gives
     * PAYMENT_COMPLETED, and null or "05" gives ORDER_ERROR.
     */
    private FasterOrderStatus convertStatus(String status, String cancelPossible) {
        if ("00".equals(status)) {
            if ("N".equals(cancelPossible))
                return FasterOrderStatus.PAYMENT_COMPLETED_NOT_CANCEL;
            else
                return FasterOrderStatus.PAYMENT_COMPLETED;
        } else if ("01".equals(status)) {
            return FasterOrderStatus.PICKUP_DILIVERY_REQUEST;
        } else if ("02".equals(status)) {
            return FasterOrderStatus.PICKUP_DILIVERY_COMPLETED;
        } else if ("03".equals(status)) {
            // Codes "03" and "04" are both treated as no active order.
            return FasterOrderStatus.ORDER_NONE;
        } else if ("04".equals(status)) {
            return FasterOrderStatus.ORDER_NONE;
        } else {
            return FasterOrderStatus.ORDER_ERROR;
        }
    }

    /**
     * Non-member logins get a fixed label; members get their profile name, falling back to the
     * user id when the name is null or empty.
     */
    private String getUserName() {
        if (CommonDatas.getInstance().isNonMemberLogin())
            return "고객";
        else
            return StringUtil.NullOrEmptyToString(CommonDatas.getInstance().getUserProfileNM(), CommonDatas.getInstance().getUserId());
    }

    /**
     * Renderer for the isCDC() case. Unlike setSnackOrderStatus(), a paid order hides the action
     * button and shows mLayoutCineDeChef, and a completed pickup can show the server's button
     * text.
     */
    private void setCinedeChefSnackOrderStatus(FasterOrderStatus status, String name, int count, String orderButtonMessage, String orderButtonGuide, MobileTicketDataManager dataManager) {
        if (FasterOrderStatus.PAYMENT_COMPLETED == status || FasterOrderStatus.PAYMENT_COMPLETED_NOT_CANCEL == status) {
            mTvUserName.setVisibility(VISIBLE);
            mTvOrderTitle.setVisibility(VISIBLE);
            mTvOrderComment.setVisibility(View.GONE);
            mBtnOrderDetailHistory.setVisibility(VISIBLE);
            mImgOrderActionIcon.setVisibility(View.GONE);
            mLayoutOrderAction.setVisibility(View.GONE);
            mLayoutCineDeChef.setVisibility(View.VISIBLE);
            mImgPaconi.setVisibility(INVISIBLE);
            mImgOrder.setVisibility(VISIBLE);

            mTvUserName.setText(getUserName());
            mTvOrderTitle.setText(name);
            // Extra items are counted beyond the first: an order of 3 snacks appends the connect1
            // text formatted with 2, and a single item appends nothing.
            if (count > 1)
                mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect1, count - 1));
            mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect2));
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.blackThree));
            // Resource 0 clears the background, which the no-order branch may have set on an
            // earlier bind.
            mTvOrderTitle.setBackgroundResource(0);
        } else if (FasterOrderStatus.PICKUP_DILIVERY_REQUEST == status) {
            mTvUserName.setVisibility(VISIBLE);
            mTvOrderTitle.setVisibility(VISIBLE);
            mTvOrderComment.setVisibility(View.GONE);
            mBtnOrderDetailHistory.setVisibility(VISIBLE);
            mImgOrderActionIcon.setVisibility(VISIBLE);
            mLayoutOrderAction.setVisibility(VISIBLE);
            mLayoutCineDeChef.setVisibility(View.GONE);
            mImgPaconi.setVisibility(INVISIBLE);
            mImgOrder.setVisibility(VISIBLE);

            mTvUserName.setText(getUserName());
            mTvOrderTitle.setText(name);
            if (count > 1)
                mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect1, count - 1));
            mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect2));
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.blackThree));
            mTvOrderTitle.setBackgroundResource(0);
            mImgOrderActionIcon.setBackgroundResource(R.drawable.img_order_check);
            mTvOrderAction.setText(R.string.mobileticket_fast_order_check);
            mTvOrderAction.setTextColor(getResources().getColor(R.color.watermelonTwo));
            mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_pink);
        } else if (FasterOrderStatus.PICKUP_DILIVERY_COMPLETED == status) {
            mTvUserName.setVisibility(VISIBLE);
            mTvOrderTitle.setVisibility(VISIBLE);
            mTvOrderComment.setVisibility(View.GONE);
            mBtnOrderDetailHistory.setVisibility(VISIBLE);
            mImgOrderActionIcon.setVisibility(VISIBLE);
            mLayoutOrderAction.setVisibility(VISIBLE);
            mLayoutCineDeChef.setVisibility(View.GONE);
            mImgPaconi.setVisibility(INVISIBLE);
            mImgOrder.setVisibility(VISIBLE);

            mTvUserName.setText(getUserName());
            mTvOrderTitle.setText(name);
            if (count > 1)
                mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect1, count - 1));
            mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect2));
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.blackThree));
            mTvOrderTitle.setBackgroundResource(0);
            mImgOrderActionIcon.setBackgroundResource(R.drawable.img_pickup_complete);

            String orderClsCode = dataManager.getOrderClsCode();
            if (orderClsCode != null && (orderClsCode.equalsIgnoreCase("01") || orderClsCode.equalsIgnoreCase("02"))) {
                // 주문 구분 코드 01, 02는 서버에서 받은 버튼 문구 출력
                mTvOrderAction.setText(orderButtonMessage);
            } else {
                mTvOrderAction.setText(R.string.mobileticket_fast_order_pickup_complete);
            }
            mTvOrderAction.setTextColor(getResources().getColor(android.R.color.white));
            mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_grey);
        } else {
            mTvUserName.setVisibility(GONE);
            mTvOrderTitle.setVisibility(VISIBLE);
            mTvOrderComment.setVisibility(VISIBLE);
            mBtnOrderDetailHistory.setVisibility(GONE);
            mImgOrderActionIcon.setVisibility(GONE);
            mLayoutOrderAction.setVisibility(VISIBLE);
            mLayoutCineDeChef.setVisibility(View.GONE);
            mImgPaconi.setVisibility(VISIBLE);
            mImgOrder.setVisibility(INVISIBLE);

            mTvOrderTitle.setText(R.string.mobileticket_fast_order_comment);
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.color_191919));
            mTvOrderTitle.setBackgroundResource(R.drawable.order_title_background);
            mTvOrderTitle.setMaxLines(1);
            mTvOrderTitle.setSingleLine(true);
            mTvOrderTitle.setEllipsize(TextUtils.TruncateAt.END);

            mTvOrderComment.setText(orderButtonGuide);
            mTvOrderAction.setText(orderButtonMessage);
            mTvOrderAction.setTextColor(getResources().getColor(R.color.color_ffffff));
            mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_solid_pink);
        }

        // Looks up the child of mLayoutCineDeChef tagged "202020" and, when it exists, writes the
        // server's button guide into it for every status.
        TextView ft = (TextView) mLayoutCineDeChef.findViewWithTag("202020");
        if (ft != null) {
            ft.setText(dataManager.getOrderButtonGuide());
        }
    }

    /**
     * Renderer for the default case. Every branch sets the visibility of the child views it uses,
     * so the result does not depend on what an earlier bind() showed.
     */
    private void setSnackOrderStatus(FasterOrderStatus status, String name, String expirationYn, int count, String orderButtonMessage, String orderButtonGuide) {
        if (FasterOrderStatus.PAYMENT_COMPLETED == status || FasterOrderStatus.PAYMENT_COMPLETED_NOT_CANCEL == status) {
            mTvUserName.setVisibility(VISIBLE);
            mTvOrderTitle.setVisibility(VISIBLE);
			mTvOrderComment.setVisibility(View.GONE);
			mBtnOrderDetailHistory.setVisibility(VISIBLE);
			mLayoutOrderAction.setVisibility(VISIBLE);
			mLayoutCineDeChef.setVisibility(View.GONE);
			mImgPaconi.setVisibility(INVISIBLE);
            mImgOrder.setVisibility(VISIBLE);

            mTvUserName.setText(getUserName());
            mTvOrderTitle.setText(name);
            if (count > 1)
                mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect1, count - 1));
            mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect2));
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.blackThree));
            mTvOrderTitle.setBackgroundResource(0);
			// An expired paid order shows the expiration text on a grey-pink button with no icon;
			// onClick() also ignores taps in this state through mIsExfiration.
			if ("Y".equals(expirationYn)) {
				mImgOrderActionIcon.setVisibility(GONE);
				mTvOrderAction.setText(R.string.mobileticket_fast_order_exfiration);
				mTvOrderAction.setTextColor(getResources().getColor(android.R.color.white));
				mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_pinkgrey);
			} else {
				mTvOrderAction.setText(R.string.mobileticket_fast_order_request);
				mImgOrderActionIcon.setVisibility(VISIBLE);
				mImgOrderActionIcon.setBackgroundResource(R.drawable.img_order_watch);
				mTvOrderAction.setTextColor(getResources().getColor(R.color.watermelonTwo));
				mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_pink);
			}
        } else if (FasterOrderStatus.PICKUP_DILIVERY_REQUEST == status) {
            mTvUserName.setVisibility(VISIBLE);
            mTvOrderTitle.setVisibility(VISIBLE);
			mTvOrderComment.setVisibility(View.GONE);
			mBtnOrderDetailHistory.setVisibility(VISIBLE);
			mImgOrderActionIcon.setVisibility(VISIBLE);
			mLayoutOrderAction.setVisibility(VISIBLE);
			mLayoutCineDeChef.setVisibility(View.GONE);
			mImgPaconi.setVisibility(INVISIBLE);
            mImgOrder.setVisibility(VISIBLE);

            mTvUserName.setText(getUserName());
            mTvOrderTitle.setText(name);
            if (count > 1)
                mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect1, count - 1));
            mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect2));
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.blackThree));
            mTvOrderTitle.setBackgroundResource(0);
            mImgOrderActionIcon.setBackgroundResource(R.drawable.img_order_check);
            mTvOrderAction.setText(R.string.mobileticket_fast_order_check);
            mTvOrderAction.setTextColor(getResources().getColor(R.color.watermelonTwo));
            mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_pink);
        } else if (FasterOrderStatus.PICKUP_DILIVERY_COMPLETED == status) {
            mTvUserName.setVisibility(VISIBLE);
            mTvOrderTitle.setVisibility(VISIBLE);
			mTvOrderComment.setVisibility(View.GONE);
			mBtnOrderDetailHistory.setVisibility(VISIBLE);
			mImgOrderActionIcon.setVisibility(VISIBLE);
			mLayoutOrderAction.setVisibility(VISIBLE);
			mLayoutCineDeChef.setVisibility(View.GONE);
			mImgPaconi.setVisibility(INVISIBLE);
            mImgOrder.setVisibility(VISIBLE);

            mTvUserName.setText(getUserName());
            mTvOrderTitle.setText(name);
            if (count > 1)
                mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect1, count - 1));
            mTvOrderTitle.append(getContext().getString(R.string.mobileticket_fast_order_title_connect2));
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.blackThree));
            mTvOrderTitle.setBackgroundResource(0);
            mImgOrderActionIcon.setBackgroundResource(R.drawable.img_pickup_complete);
            mTvOrderAction.setText(R.string.mobileticket_fast_order_pickup_complete);
            mTvOrderAction.setTextColor(getResources().getColor(android.R.color.white));
            mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_grey);
        } else {
            mTvUserName.setVisibility(GONE);
            mTvOrderTitle.setVisibility(VISIBLE);
            mTvOrderComment.setVisibility(VISIBLE);
			mBtnOrderDetailHistory.setVisibility(GONE);
			mImgOrderActionIcon.setVisibility(GONE);
			mLayoutOrderAction.setVisibility(VISIBLE);
			mLayoutCineDeChef.setVisibility(View.GONE);
			mImgPaconi.setVisibility(VISIBLE);
            mImgOrder.setVisibility(INVISIBLE);

            mTvOrderTitle.setText(R.string.mobileticket_fast_order_comment);
            mTvOrderTitle.setTextColor(getResources().getColor(R.color.color_191919));
            mTvOrderTitle.setBackgroundResource(R.drawable.order_title_background);
            mTvOrderTitle.setMaxLines(1);
            mTvOrderTitle.setSingleLine(true);
            mTvOrderTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTvOrderComment.setText(orderButtonGuide);
            mTvOrderAction.setText(orderButtonMessage);
            mTvOrderAction.setTextColor(getResources().getColor(R.color.color_ffffff));
            mLayoutOrderAction.setBackgroundResource(R.drawable.round_button_solid_pink);
        }

    }

    /**
     * Entry point of the order request chain. With checkPush true and push not agreed, it asks the
     * listener to prompt for push; any other push value recurses once with false to start the
     * device permission checks.
     */
    public void permissionCheck(boolean checkPush) {
        if (checkPush) {
            if ("N".equals(mPushAgreeYn)) {
                showCheckPushPermission(true);
            } else {
                permissionCheck(false);
            }
        } else {
            checkAlarmPermission();
        }
    }

    /**
     * The check flag is forwarded to the listener along with the push allow type; nothing happens
     * when no listener is set.
     */
    public void showCheckPushPermission(boolean check) {
        if (mMobileTicketV3OrderListener != null)
            mMobileTicketV3OrderListener.allowSetting(MobileTicketBackgroundWorkerManager.ALLOW_TYPE_PUSH, check);
    }

    /**
     * Each helper returning false stops the chain here. The phone state check runs only below API
     * 29 (Android Q); newer devices go straight from the notification check to
     * checkGPSPermission().
     */
    public void checkAlarmPermission() {
        if (!CGVPermissionCheckAlertMessage.displayAnErrorMessageAfterCheckingPermissionNotification((Activity) getContext(), R.string.notification_permission_fast_order_message)) {
            return;
        }
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q && !CGVPermissionCheckAlertMessage.displayAnErrorMessageAfterCheckingPermissionPhone((Activity) getContext(), R.string.phone_permission_fast_order_message, CGVPermissionTool.REQUEST_PERMISSION_READ_PHONE_STATE_FROM_FAST_ORDER)) {
            return;
        }
        checkGPSPermission();
    }

    /**
     * Checks run in order: in-app location agreement (sent to the listener), device GPS switch
     * (popup), then runtime location permission. The confirmation dialog appears only when the
     * permission helper returns true.
     */
    public void checkGPSPermission() {
        if (!LocationUtil.getInstance().isLocationServiceAgreementOn()) {
            if (mMobileTicketV3OrderListener != null)
                mMobileTicketV3OrderListener.allowSetting(MobileTicketBackgroundWorkerManager.ALLOW_TYPE_GPS, true);
        } else if (!LocationUtil.getInstance().isDeviceGpsOn(getContext())) {
            showDeviceGpsAllowPopup();
        } else if (CGVPermissionCheckAlertMessage.displayAnErrorMessageAfterCheckingPermissionGps((Activity) getContext(), R.string.reservation_popup_location_permission_allow, CGVPermissionTool.REQUEST_PERMISSION_LOCATION_FROM_MOBILE_TICKET_ACTIVITY)) {
            showOrderSendingWarringMessage();
        }
    }

    /**
     * Confirm opens the device GPS settings with request code -1 and cancel does nothing, so the
     * user must start the order again after turning GPS on.
     */
    private void showDeviceGpsAllowPopup() {
        MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(getContext());
        customMessage.setCustomMessageAndType(getContext().getString(R.string.reservation_popup_gps_allow), true);
        customMessage.setCustomButtonText(getContext().getString(R.string.mobileticket_fast_order_not_allow), getContext().getString(R.string.reservation_popup_setting));
        customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
            @Override
            public void confirm() {
                LocationUtil.getInstance().goToDeviceGPSSetting((Activity) getContext(), -1);
            }

            @Override
            public void cancel() {
            }
        });
        customMessage.show();
    }

    /**
     * Without a listener no tap has any effect. For the action layout the expiration flag is
     * checked first, then the status; PICKUP_DILIVERY_COMPLETED has no branch, so its button does
     * nothing when tapped.
     */
    @Override
    public void onClick(View v) {
        if (mMobileTicketV3OrderListener == null)
            return;

        if (v.equals(mBtnOrderDetailHistory)) {
            mMobileTicketV3OrderListener.orderDetail();
        } else if (v.equals(mLayoutOrderAction)) {
            if (mIsExfiration) return;
            if (FasterOrderStatus.PAYMENT_COMPLETED == mStatus || FasterOrderStatus.PAYMENT_COMPLETED_NOT_CANCEL == mStatus) {
                // For the isCDC() case the action layout is hidden on paid orders, and this return
                // also blocks a tap that reaches it.
                if (mIsCdc) return;

                mMobileTicketV3OrderListener.orderTimeCheck();
            } else if (FasterOrderStatus.PICKUP_DILIVERY_REQUEST == mStatus) {
                mMobileTicketV3OrderListener.orderStatusConfirm();
            } else if (FasterOrderStatus.ORDER_NONE == mStatus) {
                mMobileTicketV3OrderListener.fastOrderShopping();
            }
        }
    }

    /**
     * Left empty; isLimitOrderDestance() reads LocationUtil's last location directly instead.
     */
    @Override
    public void onChangeLocation(Location location) {
    }

    /**
     * True only when both locations are known and within the limit in meters: with a limit of
     * 1000, a device 800 m away passes and one 1200 m away fails. A null location on either side
     * always fails.
     */
    private boolean isLimitOrderDestance() {
        Location deviceLocation = LocationUtil.getInstance().getLastLocation();
        if (deviceLocation != null && mTheaterLocation != null && deviceLocation.distanceTo(mTheaterLocation) <= mOrderLocationLimit) {
            return true;
        }
        return false;
    }

    /**
     * The server message wins when present; otherwise the default text gets the limit in whole
     * kilometers by integer division, so a limit of 1500 shows as 1.
     */
    private void showDistanceError() {
        MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(getContext());
        customMessage.setCustomMessageAndType(StringUtil.isNullOrEmpty(mLocationAlertMessage) ? getContext().getString(R.string.mobileticket_fast_order_distance_error, mOrderLocationLimit / 1000) : mLocationAlertMessage, false);
        customMessage.show();
    }

    /**
     * The theater name is the dialog title, and the server confirm message is used when present,
     * with the default string as fallback.
     */
    private void showOrderSendingWarringMessage() {
        MobileTicketCustomMessage customMessage = new MobileTicketCustomMessage(getContext());
        customMessage.setCustomMessageAndType(mTheaterName, StringUtil.isNullOrEmpty(mOrderConfirmMessage) ? getContext().getString(R.string.mobileticket_fast_order_send_order) : mOrderConfirmMessage, true);
        customMessage.setOnCustomMessageClickListener(new MobileTicketCustomMessage.OnCustomMessageClickListener() {
            @Override
            public void confirm() {
                // An update is requested, but the distance check right after it uses whatever last
                // location LocationUtil already holds.
                LocationUtil.getInstance().requestLocationUpdate();
                if (!isLimitOrderDestance()) {
                    showDistanceError();
                    return;
                }
                mMobileTicketV3OrderListener.orderSend();
            }

            @Override
            public void cancel() {
            }
        });
        customMessage.show();
    }

}

/*
 * Builds the lower, round-bottomed panel of a mobile ticket. It holds either a smart-receipt
 * notice (offline tickets) or a cancel button, plus a four-column grid of hub-ticket items. bind()
 * picks between the notice and the button, then fills the grid through setHubTicketAdapter.
 * updateCancelState() can later dim the cancel button and passes the state code into the adapter,
 * which redraws every item's on/off badge. Taps on the cancel group and on grid items go to the
 * listener set with setMobileTicketV3OtherListener. The context must be an Activity, because
 * resizeView() casts it to one during construction.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket_v2.MainUnitHTicketDetailContentsV2DTO;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3OtherListener;
import com.syderel.cgv.movieapp.permission.CGVPermissionTool;
import com.syderel.cgv.movieapp.push.wrapper.PushWrapper;

import java.util.List;

public class MobileTicketV3OtherView extends RelativeLayout implements View.OnClickListener {

    private RecyclerView mRecyclerHubTicket;
    private LinearLayout mLayoutCancelGroup;
    private FrameLayout mLayoutSmartReceipt;
    private TextView mTvSmartReceipt;
    private ImageView mImgCancel;
    private TextView mTvCacnel;
    /**
     * Stays null until the setter is called; both click paths check it and silently drop the tap
     * while it is null.
     */
    private MobileTicketV3OtherListener mobileTicketV3OtherListener;

    public MobileTicketV3OtherView(Context context) {
        super(context);

        initViews();
    }

    public MobileTicketV3OtherView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public MobileTicketV3OtherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public MobileTicketV3OtherView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. The four
        // leading zeros keep the top corners square, and the bottom corners get a 20-pixel radius.
        float[] round = { 0, 0, 0, 0, 20, 20, 20, 20 };
        Path clipPath = new Path();
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        clipPath.addRoundRect(rect, round, Path.Direction.CW);
        // Clipping before super.dispatchDraw makes children drawn past the rounded bottom corners
        // get cut off; clipping afterwards would have no effect.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    public void setMobileTicketV3OtherListener(MobileTicketV3OtherListener mobileTicketV3OtherListener) {
        this.mobileTicketV3OtherListener = mobileTicketV3OtherListener;
    }

    private void initViews() {
        // With a null root, the layout parameters written in the XML root are not applied. addView
        // below therefore gives the view this RelativeLayout's default parameters.
        final View view = inflate(getContext(), R.layout.mobile_ticket_v3_other, null);

        mRecyclerHubTicket = (RecyclerView) view.findViewById(R.id.recycler_hub_ticket);

        mLayoutCancelGroup = (LinearLayout) view.findViewById(R.id.new_ticket_other_cancel_group);
        mLayoutSmartReceipt = (FrameLayout) view.findViewById(R.id.new_ticket_smart_receipt_notice_group);
        mTvSmartReceipt = (TextView) view.findViewById(R.id.new_ticket_smart_receipt_notice_text);
        mImgCancel = (ImageView) view.findViewById(R.id.new_ticket_other_cancel_image);
        mTvCacnel = (TextView) view.findViewById(R.id.new_ticket_other_cancel_text);

        addView(view);

        mLayoutCancelGroup.setOnClickListener(this);

        // initialize
        initializeSettings();

        // resize view
        resizeView();

        // Posted so it runs after addView has attached RelativeLayout parameters, which the cast
        // inside depends on. It forces the inflated content to full width instead of the default
        // size.
        view.post(new Runnable() {

            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
            }
        });
    }

    private void resizeView() {

        // Casting getContext() to Activity throws ClassCastException for any other context, such
        // as an application context.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width1 = displayMetrics.widthPixels;
        // Only an exact screen width of 480 pixels takes the smaller notice height and text size;
        // every other width keeps the XML values.
        if (width1 == 480) {

            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) mLayoutSmartReceipt
                    .getLayoutParams();
            layoutParam.height = getResources()
                    .getDimensionPixelSize(R.dimen.smart_receipt_notice_group_height_480);
            mLayoutSmartReceipt.setLayoutParams(layoutParam);

            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // a second density scaling.
            mTvSmartReceipt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.smart_receipt_notice_text_size_480));
        }

    }

    public void bind(MobileTicketDataManager dataManager) {

        // Offline tickets show the smart-receipt notice and hide the cancel button; online tickets
        // do the reverse, so exactly one of the two is visible.
        if (dataManager.isOffLineTicket()) {
            mLayoutSmartReceipt.setVisibility(View.VISIBLE);
            mLayoutCancelGroup.setVisibility(View.GONE);
        } else {
            mLayoutSmartReceipt.setVisibility(View.GONE);
            mLayoutCancelGroup.setVisibility(View.VISIBLE);
        }

        // Resets the cancel icon and text colour on every bind; background and label text are not
        // reset here.
        mImgCancel.setBackgroundResource(R.drawable.ticket_v3_trash);
        mTvCacnel.setTextColor(getResources().getColor(R.color.solid_white));

        List<MainUnitHTicketDetailContentsV2DTO> list = dataManager.getHTicketDetailList();
        // getHTicketDetailList() must not return null. An empty list hides the grid and leaves any
        // existing adapter untouched.
        if (list.size() > 0) {
            setHubTicketAdapter(list);
            mRecyclerHubTicket.setVisibility(View.VISIBLE);
        } else {
            mRecyclerHubTicket.setVisibility(View.GONE);
        }
    }

    public void updateCancelState(int cancelState, boolean isCancelPending, boolean isCancelReady, MobileTicketV3OrderView.FasterOrderStatus status) {
        // Any one of these conditions dims the button: a state code from 1003 to 1007, a
        // pickup/delivery status, or either cancel flag. If none match, the button keeps its
        // current look. For example, cancelState 1002 with both flags false and a null status
        // changes nothing here.
        if (cancelState == 1003
                || cancelState == 1004
                || cancelState == 1005
                || cancelState == 1006
                || cancelState == 1007
                || status == MobileTicketV3OrderView.FasterOrderStatus.PICKUP_DILIVERY_COMPLETED
                || status == MobileTicketV3OrderView.FasterOrderStatus.PICKUP_DILIVERY_REQUEST
                || isCancelPending
                || isCancelReady) {
            // Payment-completed orders get the white button with the snack-order label; every
            // other matching case gets the pink-grey button with the ticket label.
            if(status == MobileTicketV3OrderView.FasterOrderStatus.PAYMENT_COMPLETED) {
                mLayoutCancelGroup.setBackgroundResource(R.drawable.round_button_white);
                mImgCancel.setBackgroundResource(R.drawable.new_ticket_v3_trash);
                mTvCacnel.setTextColor(getResources().getColor(R.color.charcoalGrey));
                mTvCacnel.setText(R.string.cancel_snack_order_title_dim);
            }else {
                mLayoutCancelGroup.setBackgroundResource(R.drawable.round_button_pinkgrey);
                mImgCancel.setBackgroundResource(R.drawable.new_ticket_trash);
                mTvCacnel.setTextColor(Color.WHITE);
                mTvCacnel.setText(R.string.cancel_ticket_title_dim);
            }
        }

        // The state code reaches the adapter even when the button is not dimmed, so self-diagnosis
        // badges follow every call. This only happens once a non-empty bind has created the
        // adapter.
        if(mRecyclerHubTicket.getAdapter() != null) {
            ((HubTicketAdapter)mRecyclerHubTicket.getAdapter()).setChangeStatus(cancelState);
            mRecyclerHubTicket.getAdapter().notifyDataSetChanged();
        }
    }

    public void setHubTicketAdapter(List<MainUnitHTicketDetailContentsV2DTO> list){

        // drop the first push item that has no push info
        for (MainUnitHTicketDetailContentsV2DTO dto : list) {
            // getPushYn() must not be null here, or equals() throws.
            if (dto.getPushYn().equals("Y")) {
                if (dto.getPushInfo() == null || dto.getPushInfo().equals("")) {
                    // The removal changes the list that was passed in, which the adapter then
                    // keeps as its items.
                    list.remove(dto);
                    // The break stops the for-each iterator right after the removal, so at most
                    // one item is dropped.
                    break;
                }
            }
        }

        // The grid manager and adapter are created on the first call only; later calls swap the
        // item list and redraw everything.
        if(hTicketAdapter == null){

            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
            mRecyclerHubTicket.setLayoutManager(mLayoutManager);
            hTicketAdapter = new HubTicketAdapter(list);
            mRecyclerHubTicket.setAdapter(hTicketAdapter);

        }
        else{

            hTicketAdapter.setItems(list);
            hTicketAdapter.notifyDataSetChanged();

        }

    }

    public class HubTicketAdapter extends RecyclerView.Adapter<HubTicketAdapter.ViewHolder> {
        private List<MainUnitHTicketDetailContentsV2DTO> items;
        /**
         * Starts at -1, outside the 1001–1006 range, so self-diagnosis badges show "off" until
         * updateCancelState supplies a code.
         */
        private int changeStatus = -1;

        HubTicketAdapter(List<MainUnitHTicketDetailContentsV2DTO> items){

            this.items = items;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View view = inflater.inflate(R.layout.mobile_ticket_v3_hubticket_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MainUnitHTicketDetailContentsV2DTO dto = getItem(position);
            holder.tvTitle.setText(dto.getContent());
            AndroidUniversalImageLoader.getInstance().loadImage(items.get(position).getImageUrl(),holder.ivIcon,null);

            // Branch order matters: parking items never show a badge, even if their push or
            // self-diagnosis flags are "Y". getPushYn() and getSelfDiagnosisYn() must be non-null
            // whenever earlier branches fall through.
            if ("Y".equals(dto.getParkingDataYn())) {
                holder.ivOnOff.setVisibility(View.GONE);
            } else if (dto.getPushYn().equals("Y")) {
                if (dto.getPushInfo() == null || StringUtil.isNullOrEmpty(dto.getPushInfo())) {
                    holder.ivOnOff.setVisibility(View.GONE);
                } else {
                    holder.ivOnOff.setVisibility(View.VISIBLE);
                    int pushData = 0;
                    try{
                        // A non-numeric pushInfo leaves pushData at 0, which is still passed to
                        // setPushData.
                        pushData = Integer.parseInt(dto.getPushInfo());
                    }catch (NumberFormatException e) {
                    }

                    if (setPushData(pushData)) {
                        holder.ivOnOff.setBackgroundResource(R.drawable.img_hubticket_on);
                    } else {
                        holder.ivOnOff.setBackgroundResource(R.drawable.img_hubticket_off);
                    }
                }
            }  else if (dto.getSelfDiagnosisYn().equals("Y")) {
                holder.ivOnOff.setVisibility(View.VISIBLE);
                // For example, code 1003 turns the badge on, while 1007 or the initial -1 turns it
                // off.
                if(changeStatus >= 1001 && changeStatus < 1007) {
                    holder.ivOnOff.setBackgroundResource(R.drawable.img_hubticket_on);
                }else {
                    holder.ivOnOff.setBackgroundResource(R.drawable.img_hubticket_off);
                }
            } else {
                holder.ivOnOff.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public List<MainUnitHTicketDetailContentsV2DTO> getItems(){
            return items;
        }

        public MainUnitHTicketDetailContentsV2DTO getItem(int position){
            return items.get(position);
        }

        private void setItems(List<MainUnitHTicketDetailContentsV2DTO> items){
            this.items = items;
        }

        private void setChangeStatus(int status) {
            changeStatus = status;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            TextView tvTitle;
            ImageView ivIcon;
            ImageView ivOnOff;

            ViewHolder(View view){

                super(view);

                tvTitle = (TextView) view.findViewById(R.id.new_ticket_hubticket_item_title);
                ivIcon = (ImageView) view.findViewById(R.id.new_ticket_hubticket_item_icon);
                ivOnOff = (ImageView) view.findViewById(R.id.new_ticket_hubticket_onoff);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mobileTicketV3OtherListener != null) {
                            // The item is looked up by the holder's position at tap time, not at
                            // bind time, so it follows later list changes.
                            mobileTicketV3OtherListener.clickHticket(HubTicketAdapter.this.getItem(ViewHolder.this.getAdapterPosition()));
                        }
                    }
                });
            }
        }

        private boolean setPushData(int pushData) {
            boolean isPushBoolean = PushWrapper.isEnablePush(2, pushData);
            boolean isNotiBoolean = CGVPermissionTool.hasNotificationsPermission(getContext());
            boolean isPermissionBoolean = CGVPermissionTool.hasReadPhoneStatePermission(getContext());
            // From Android Q on, the read-phone-state permission is ignored. Earlier versions need
            // the push setting and both permissions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                return isPushBoolean && isNotiBoolean;
            } else {
                return isPushBoolean && isNotiBoolean && isPermissionBoolean;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mobileTicketV3OtherListener == null) {
            return;
        }

        // Only the cancel group registers this view as its click listener.
        if (v.equals(mLayoutCancelGroup)) {
            mobileTicketV3OtherListener.clickTicketCancel();
        }
    }

    private void initializeSettings() {
    }

    /**
     * Null until the first bind with a non-empty list calls setHubTicketAdapter.
     */
    private HubTicketAdapter hTicketAdapter;

}

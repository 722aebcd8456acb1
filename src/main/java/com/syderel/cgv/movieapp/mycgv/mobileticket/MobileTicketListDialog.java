/*
 * Top-anchored dialog that fetches the user's mobile tickets as soon as it is constructed and
 * lists them in a RecyclerView. Its layout is set only once the fetch completes. A single ticket
 * opens MobileTicketActivity directly and closes the dialog, while any other count sizes the
 * window to the rows shown and refreshes the adapter. The adapter shows at most five tickets plus
 * a "more" row until that row is tapped; the tap flips a flag, resizes the window to the full
 * count and rebinds. With push info, matching tickets are opened. A no-reservation server error
 * closes the dialog silently, and other errors show an alert that closes it.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicket;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.ListMobileTicketConverter;
import com.syderel.cgv.movieapp.legacy.mycgv.mobileticket.ListMobileTicketLoadBackgroundWork;
import com.veltania.pushlib.PushInfo;

import java.util.List;

public class MobileTicketListDialog extends Dialog {
    /**
     * Server code for no reservations; onError dismisses without an alert when it sees this code.
     */
    private static final String RESULT_CODE_NO_RESERVATION = "4001";
    private static final int TRANSACION_ID_LIST_MOBILETICKETS = 1000;

    private PushInfo pushInfo;

    /**
     * Set true in onCreate and false on detach, and exposed through getIsShowing.
     */
    private boolean mIsShowing;
    /**
     * Filled in place by the converter and read by the adapter, the push check and the ticket
     * launcher.
     */
    private MobileTickets mobileTicketList;
    private View mTopDummyView;
    /**
     * Fallback weather icons for codes 1 to 12, used when a ticket has no icon URL. Codes 5 and 8
     * share one icon, as do 9 and 10.
     */
    private final WeatherImageInfo[] weatherImageList = {
            new WeatherImageInfo(1, R.drawable.icon_weather_sunny_black),
            new WeatherImageInfo(2, R.drawable.icon_weather_partly_cloudy_black),
            new WeatherImageInfo(3, R.drawable.icon_weather_most_cloudy_black),
            new WeatherImageInfo(4, R.drawable.icon_weather_cloudy_black),
            new WeatherImageInfo(5, R.drawable.icon_weather_shower_black),
            new WeatherImageInfo(6, R.drawable.icon_weather_cloudyandsnow_black),
            new WeatherImageInfo(7, R.drawable.icon_weather_clearafterrainy_black),
            new WeatherImageInfo(8, R.drawable.icon_weather_shower_black),
            new WeatherImageInfo(9, R.drawable.icon_weather_rainorsnow_black),
            new WeatherImageInfo(10, R.drawable.icon_weather_rainorsnow_black),
            new WeatherImageInfo(11, R.drawable.icon_weather_thunder_black),
            new WeatherImageInfo(12, R.drawable.icon_weather_fog_black)
    };
    private class WeatherImageInfo {
        int weatherCode;
        int imageId;

        WeatherImageInfo(int weatherCode, int imageId) {
            this.weatherCode = weatherCode;
            this.imageId = imageId;
        }
    }

    public MobileTicketListDialog(Context context, PushInfo pushInfo) {
        super(context, com.google.android.material.R.style.Theme_AppCompat_Dialog);
        this.pushInfo = pushInfo;
        this.mobileTicketList = new MobileTickets();
        // The fetch starts here, before onCreate or show, and its callback builds the view.
        getMobileTicketList();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsShowing(true);
    }


    /**
     * Called from the fetch callback, so the content view, window style and adapter exist only
     * after a successful load.
     */
    private void initView()
    {
        setContentView(R.layout.dialog_mobileticketlist);

        // A fresh LayoutParams replaces the window attributes with only the dim flag at half
        // dimming; setDialogSize later edits width and height on top of this.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP);

        setCanceledOnTouchOutside(true);

        // A tap on the top spacer view dismisses the dialog, just like a tap outside it.
        mTopDummyView = findViewById(R.id.top_dummy_view);
        mTopDummyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView rvMTList = (RecyclerView) findViewById(R.id.rv_mobileticketlist_main);
        rvMTList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMTList.addItemDecoration(new SimpleDividerItemDecoration(getContext()));


        // The adapter reads mobileTicketList directly, so notifyDataSetChanged is enough after the
        // list changes.
        MobileTicketListRecyclerViewAdapter mtlAdapter = new MobileTicketListRecyclerViewAdapter();
        rvMTList.setAdapter(mtlAdapter);
    }

    public boolean getIsShowing() { return mIsShowing; }
    public void setIsShowing(boolean showing) { mIsShowing = showing; }

    @Override
    public void onDetachedFromWindow() {
        setIsShowing(false);
        super.onDetachedFromWindow();
    }

    private void setDialogSize(int count) {
        setDialogSize(count, false);
    }
    /**
     * The height is count rows, plus the action bar overlap, plus the more row when viewMore is
     * set, plus two arrow heights. Example: 8 tickets give five rows, the more row and two arrows.
     * If the sum is taller than the screen, the window fills the screen instead.
     */
    private void setDialogSize(int count, boolean viewMore) {
        DisplayMetrics dm;
        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        int dialogHeight = getContext().getResources().getDimensionPixelSize(R.dimen.mobileticket_list_item_height) * count;

         dialogHeight +=  (getContext().getResources().getDimensionPixelSize(R.dimen.actionbar_overlap_size));
         if(viewMore)
             dialogHeight +=  (getContext().getResources().getDimensionPixelSize(R.dimen.mobileticket_list_more_height));
        dialogHeight +=  (getContext().getResources().getDimensionPixelSize(R.dimen.mobileticket_list_box_arrow_height) * 2);

        params.height = dialogHeight;

        dm = getContext().getApplicationContext().getResources().getDisplayMetrics();
        if (dm.heightPixels < params.height)
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        else
            params.height = dialogHeight;

        getWindow().setAttributes(params);
    }

    private void getMobileTicketList() {
        CJLog.debug("getMobileTickets()");
        BackgroundWorker backgroundWorker = new BackgroundWorker();

        backgroundWorker.addBackgroundWork(TRANSACION_ID_LIST_MOBILETICKETS,
                new ListMobileTicketLoadBackgroundWork());
        // The indicator proxy uses the dialog context, and results go to TicketListListener.
        backgroundWorker.execute(TRANSACION_ID_LIST_MOBILETICKETS,
                new BackgroundWorkEventListenerIndicatorProxy(new TicketListListener(), getContext()));
    }


    private void checkPushMessage() {
        if(!mobileTicketList.isEmpty()) {
            for (int i = 0; i < mobileTicketList.getCount(); i++) {
                MobileTicket mobileTicket = mobileTicketList.getMobileTicket(i);

                if (pushInfo != null) {
                    // There is no once-only flag here, so every ticket whose booking number
                    // matches the trimmed message id or the reservation number starts its own
                    // ticket screen.
                    if (mobileTicket.getBookingNo().equals(pushInfo.getMessageId().trim())) {
                        startMobileTicketActivity(i);
                    } else if (mobileTicket.getBookingNo().equals(pushInfo.getReservationNo())){
                        startMobileTicketActivity(i);
                    }
                }

            }
        }
    }


    private void startMobileTicketActivity(int pos) {
        Intent intent = new Intent(getContext(), MobileTicketActivity.class);
        // The listed MobileTicket is passed as it is, and no result is awaited because the dialog
        // only has a context.
        intent.putExtra("MobileTicket", mobileTicketList.getMobileTicket(pos));
        getContext().startActivity(intent);
    }

    class TicketListListener implements BackgroundWorker.BackgroundWorkEventListener {

        @Override
        public void onPreExecute(int transactionId) {
            CJLog.debug("onPreExecute()");
        }

        @Override
        public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> results) {
            CJLog.debug("onComplete()");
            if (transactionId == TRANSACION_ID_LIST_MOBILETICKETS) {
                ListMobileTicket listMobileTicket =
                        (ListMobileTicket) ((HttpBackgroundWorkResult) results.get(0).getResult()).getResponseDto();
                CJLog.debug(listMobileTicket);
                ListMobileTicketConverter listMobileTicketConverter = new ListMobileTicketConverter(listMobileTicket);
                listMobileTicketConverter.getMobileTickets(mobileTicketList);

                // initView must run before sizing or finding the RecyclerView, since both need the
                // window and layout it sets.
                initView();
                // A single ticket skips the list: it is opened and the dialog is dismissed.
                if (mobileTicketList.getCount() == 1) {
                    setDialogSize(1);

                    startMobileTicketActivity(0);
                    dismiss();
                }
                else {
                    // With more than five tickets, the window is sized for five rows plus the more
                    // row; otherwise it is sized for the exact count, including zero.
                    if (mobileTicketList.getCount() > 5)
                        setDialogSize(5, true);
                    else
                        setDialogSize(mobileTicketList.getCount());
                    RecyclerView rvMTList = (RecyclerView) findViewById(R.id.rv_mobileticketlist_main);
                    rvMTList.getAdapter().notifyDataSetChanged();

                    // The push check is reached only for counts other than one, and an empty list
                    // makes it do nothing.
                    if(pushInfo!=null) {
                        checkPushMessage();
                    }
                }
            }
        }

        @Override
        public void onError(int transactionId, int backgroundWorkId, Exception e) {
            CJLog.warning("onError() : " + transactionId);
            if (e instanceof ServerMessageException) {
                if (((ServerMessageException) e).getCode().equals(RESULT_CODE_NO_RESERVATION))
                {
                    // 안내를 하지않고 그냥 닫는다.
                    dismiss();
                }
                else {
                    // Other server messages are shown, and the dialog is dismissed once the alert
                    // button is pressed.
                    AlertDialogHelper.showInfo(getContext(), e.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismiss();
                        }
                    });
                }
            }
            else {
                // Any other failure is shown the same way, with the same dismiss on the alert
                // button.
                AlertDialogHelper.showInfo(getContext(), e.getMessage(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
            }

        }

    }


    /**
     * Draws a divider over the list under each visible row except the last, starting at the left
     * padding and spanning the child's width.
     */
    public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public SimpleDividerItemDecoration(Context context) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.xml_line_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right;
            int top;
            int bottom;

            int childCount = parent.getChildCount();
            // childCount - 1 leaves the last visible child without a line below it; with one child
            // or none, nothing is drawn.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                right = left + child.getWidth();
                // The line starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private class MobileTicketListRecyclerViewAdapter
        extends RecyclerView.Adapter<MobileTicketListRecyclerViewAdapter.ViewHolder> {

        /**
         * Number of ticket rows shown before the list is expanded; the more row sits at this
         * position.
         */
        private static final int VIEW_COUNT = 5;
        /**
         * View type of the more row; ticket rows use the default type from the superclass.
         */
        private static final int TYPE_MORE = 0xff;

        /**
         * Set only through SetMore and never reset here, so once expanded the list stays expanded.
         */
        boolean isViewMore = false;

        @Override
        public int getItemViewType(int position) {
            // With 8 tickets collapsed, positions 0 to 4 are tickets and position 5 is the more
            // row.
            if(mobileTicketList.getCount() > VIEW_COUNT && !isViewMore)
                if(position == VIEW_COUNT)
                    return TYPE_MORE;

            return super.getItemViewType(position);
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder vh;

            if (viewType == TYPE_MORE) {
                View v = LayoutInflater.from(parent.getContext())
                                       .inflate(R.layout.mobileticket_dialog_mtlist_more, parent, false);
                vh = new MoreViewHolder(v);

            }
            else {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mobileticket_dialog_mtlist_item, parent, false);
                vh = new ViewHolder(v);

            }

            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // MoreViewHolder is a ViewHolder subclass, so this check picks out the more row before
            // any ticket binding.
            if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).more.setOnClickListener(new MoreListener(new SetMore()));
            }
            else {
                MobileTicket ticket = mobileTicketList.getMobileTicket(position);

                holder.movieTitle.setText(ticket.getMovieTitle());
                holder.theaterText.setText(ticket.getTheaterName());
                holder.dateText.setText(ticket.getDisplayPlayYMD());
                holder.screenConditionImage.setImageResource(getStateImage(ticket));
                // a recycled holder may still be hidden from a previous item
                holder.weatherImage.setVisibility(View.VISIBLE);

                // A non-empty icon URL is loaded by the image loader. Otherwise the code is looked
                // up in weatherImageList, and an unknown code hides the icon while keeping its
                // space.
                String imgUrl = ticket.getWeatherIconImgUrl();
                if (StringUtil.isNullOrEmpty(imgUrl))
                {
                    WeatherImageInfo weatherInfo = null;
                    for(WeatherImageInfo info:weatherImageList) {
                        if (info.weatherCode == ticket.getWeatherIconCode()) {
                            weatherInfo = info;
                            break;
                        }
                    }

                    if (weatherInfo == null)
                        holder.weatherImage.setVisibility(View.INVISIBLE);
                    else
                        holder.weatherImage.setImageResource(weatherInfo.imageId);
                }
                else
                    AndroidUniversalImageLoader.getInstance().loadImage(imgUrl, holder.weatherImage);

                // The listener keeps the position from bind time, and a rebind after
                // notifyDataSetChanged creates a new one.
                holder.ticketView.setOnClickListener(new GotoMobileTicket(position));
            }
        }

        @Override
        public int getItemCount() {
            // Collapsed with more than five tickets, the list holds five ticket rows plus the more
            // row, so 8 tickets give 6 items; otherwise it holds every ticket.
            if (mobileTicketList.getCount() > VIEW_COUNT && !isViewMore)
                return VIEW_COUNT + 1;
            return mobileTicketList.getCount();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View ticketView;
            private TextView movieTitle;
            private TextView theaterText;
            private TextView dateText;
            private ImageView screenConditionImage;
            private ImageView weatherImage;

            public ViewHolder(View itemView) {
                super(itemView);

                ticketView = itemView.findViewById(R.id.fl_mtl_item);
                movieTitle = (TextView) itemView.findViewById(R.id.tv_mtl_title);
                theaterText = (TextView) itemView.findViewById(R.id.tv_mtl_theater);
                dateText = (TextView) itemView.findViewById(R.id.tv_mtl_date);
                screenConditionImage = (ImageView) itemView.findViewById(R.id.iv_mtl_screening);
                weatherImage = (ImageView) itemView.findViewById(R.id.iv_mtl_weather);
            }
        }

        /**
         * Holder for the more row; its tap target is tv_mtl_more.
         */
        public class MoreViewHolder extends ViewHolder {
            private View more;
            public MoreViewHolder(View itemView) {
                super(itemView);

                more = itemView.findViewById(R.id.tv_mtl_more);
            }

        }

        /**
         * Lets the outer MoreListener set the adapter's expanded flag.
         */
        private class SetMore {
            void setMore() {
                isViewMore = true;
            }

        }

        /**
         * Maps play-state codes to icons: 01 is ready, 02 is on, 03 is off, and any other code is
         * on.
         */
        private int getStateImage(MobileTicket mobileTicket) {
            int id;

            switch(mobileTicket.getPlayStateCode()) {
                case "01":
                    id = R.drawable.icon_screening_ready;
                    break;
                case "02":
                    id = R.drawable.icon_screening_on;
                    break;
                case "03":
                    id = R.drawable.icon_screening_off;
                    break;
                default:
                    id = R.drawable.icon_screening_on;
                    break;
            }

            return id;
        }
    }


    public class MoreListener implements View.OnClickListener {
        MobileTicketListRecyclerViewAdapter.SetMore setter;

        public MoreListener(MobileTicketListRecyclerViewAdapter.SetMore setter) {
            this.setter = setter;
        }

        @Override
        public void onClick(View v) {
            // The flag must be set first, because the adapter's count and view types read
            // isViewMore when notified; the window is then sized for every ticket without the more
            // row.
            setter.setMore();
            setDialogSize(mobileTicketList.getCount());
            RecyclerView rvMTList = (RecyclerView) findViewById(R.id.rv_mobileticketlist_main);
            rvMTList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Opens the ticket at the position captured at bind time.
     */
    private class GotoMobileTicket implements View.OnClickListener {
        int position;

        GotoMobileTicket(int pos) {
             position = pos;
        }

        @Override
        public void onClick(View v) {
            startMobileTicketActivity(position);

        }
    }
}

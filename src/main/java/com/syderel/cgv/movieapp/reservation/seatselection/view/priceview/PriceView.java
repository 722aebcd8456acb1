/*
 * Price panel for seat selection. It inflates its layout, caches the subviews, and fills them from
 * a PriceViewModel once setViewModel is called; that call binds text and buttons, then shows or
 * hides a promotional banner. Ticket-count taps read the view model, so setViewModel must precede
 * them. When seats are already selected, those taps pass through a confirmation dialog before
 * reaching the listener. A banner tap sends a local broadcast carrying a web URL.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.priceview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.dto.reservation.SeatBannerDTO;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class PriceView extends LinearLayout
{
	/**
	 * Kept for dp conversion. The constructor also casts it to Activity, so the view must be
	 * created with an Activity context.
	 */
	private Context context;
	private PriceViewModel viewModel;
	private ConstraintLayout priceBannerView;
	private AppCompatImageView priceBannerImageView;
	private AppCompatButton priceBannerButton;

	private TextView theaterTitleTextView;
	private TextView screenTitleTextView;
	private TextView movieTitleTextView;
	private TextView theaterTypeTextView;
	private TextView ticketCountTextView;
	private TextView ticketCountButton;
	private TextView priceTextView;
	private Button paymentButton;
	private LinearLayout smartPaymentButtonLayout;
	private Button smartPaymentButton;
	/**
	 * Optional listener; occurEventOnClickSetTicketCount does nothing while it is null.
	 */
	private setTicketCountListener eventListener;

	private void occurEventOnClickSetTicketCount()
	{
		if(eventListener != null)
			eventListener.onClickSetTicketCount();
	}

	public PriceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		inflate(context, R.layout.seat_price_view, this);
		this.context = context;

		theaterTitleTextView = (TextView)findViewById(R.id.theater_title_textview);
		screenTitleTextView = (TextView)findViewById(R.id.screen_title_textview);
		movieTitleTextView = (TextView)findViewById(R.id.movie_title_textview);
		theaterTypeTextView = (TextView) findViewById(R.id.movie_type_textview);
		ticketCountTextView = (TextView)findViewById(R.id.ticket_grade_count_textview);
		ticketCountButton = (TextView)findViewById(R.id.ticket_grade_count_button);
		priceBannerView = (ConstraintLayout)findViewById(R.id.priceBannerView);
		priceBannerImageView = (AppCompatImageView)findViewById(R.id.priceBannerImage);
		priceBannerButton = (AppCompatButton)findViewById(R.id.priceBannerButton);

		ticketCountButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With one or more seats selected, only the dialog's first button forwards the
				// event and the second just dismisses. With no seats selected, the event goes
				// straight through.
				if(viewModel.getSelectedSeats().count() != 0) {
					AlertDialogHelper.showInfo(getContext(), getContext().getResources().getString(R.string.change_ticket_count), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
							occurEventOnClickSetTicketCount();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
				}else{
						occurEventOnClickSetTicketCount();
				}
			}
		});

		priceTextView = (TextView)findViewById(R.id.price_textview);
		paymentButton = (Button)findViewById(R.id.payment_button);
		smartPaymentButtonLayout = (LinearLayout)findViewById(R.id.smart_payment_button_layout);
		smartPaymentButton = (Button)findViewById(R.id.smart_payment_button);

		// getRealSize reports the full physical display size in pixels, including system
		// decoration areas, and is used only to cap the ticket-count text width.
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getRealSize(size);

		int width = size.x;
		CJLog.d(getClass().getSimpleName(), "pjcLog / PriceView / width : " + width);

		// A display wider than 1500 px gets a 700 dp cap; anything else gets 183 dp. For example,
		// 1080 px wide gives 183 dp.
		if (width > 1500)
			ticketCountTextView.setMaxWidth(convertDPtoPX(700));
		else
			ticketCountTextView.setMaxWidth(convertDPtoPX(183));
	}

	/**
	 * dp를 px로 변환
	 */
	public int convertDPtoPX(int dp)
	{
		// Rounds dp times density to whole pixels. For example, 183 dp at density 2.625 is
		// 480.375, which becomes 480 px.
		return Math.round(dp * this.context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The view model is stored before bind reads it, and the banner is refreshed afterwards from
	 * the same model.
	 */
	public void setViewModel(PriceViewModel viewModel)
	{
		this.viewModel = viewModel;
		bind();
		updateBanner(viewModel.getSeatBanner());
	}

	/**
	 * Both buttons share one listener, so either starts the same payment handling.
	 */
	public void setOnClickPaymentButtonListener(View.OnClickListener onClickListener)
	{
		paymentButton.setOnClickListener(onClickListener);
		smartPaymentButton.setOnClickListener(onClickListener);
	}

	public void bind()
	{
		theaterTitleTextView.setText(viewModel.getTheaterTitle());
		screenTitleTextView.setText(viewModel.getScreenTitle());
		movieTitleTextView.setText(viewModel.getMovieTitle());
		theaterTypeTextView.setText(viewModel.getTheaterType());
		ticketCountTextView.setText(viewModel.getTicketCount());
		priceTextView.setText(viewModel.getPrice());
		// As a side effect, the ticket-count string is copied into the CommonDatas singleton,
		// which then holds whatever was last bound.
		CommonDatas.getInstance().setSelectGrade(viewModel.getTicketCount());

		// The snack flag wins when both flags are set. In the simple-pay branch the payment
		// button's text is left as it was, and the smart button gets the same image and enabled
		// state.
		if (viewModel.isSnackShowYn())
		{
			paymentButton.setText(getResources().getString(R.string.next_btn));
			smartPaymentButtonLayout.setVisibility(View.GONE);
		}
		else if(viewModel.isSimplePayShowYn())
		{
			smartPaymentButtonLayout.setVisibility(View.VISIBLE);
			smartPaymentButton.setBackgroundResource(viewModel.getPaymentButtonImageResourceId());
			smartPaymentButton.setEnabled(viewModel.isAvailablePayment());
		}
		else
		{
			paymentButton.setText(getResources().getString(R.string.payment_btn));
			smartPaymentButtonLayout.setVisibility(View.GONE);
		}

		// Whatever branch ran, the payment button ends up visible, with the view model's image and
		// enabled state.
		paymentButton.setVisibility(View.VISIBLE);
		paymentButton.setBackgroundResource(viewModel.getPaymentButtonImageResourceId());
		paymentButton.setEnabled(viewModel.isAvailablePayment());
	}

	public void updateBanner(final SeatBannerDTO dto) {

		// A missing banner, or one flagged not to display, hides the whole banner area.
		if(dto == null || !dto.isDisplayYn()) {
			priceBannerView.setVisibility(View.GONE);
			return;
		}

		priceBannerView.setVisibility(View.VISIBLE);

		// Glide loads the image asynchronously, so it may appear after this method returns.
		Glide.with(getContext()).load(dto.getImgUrl()).into(priceBannerImageView);
		priceBannerView.setBackgroundColor(dto.getBgColor());

		// Each update replaces the click listener, which captures the dto from this call.
		priceBannerButton.setOnClickListener(view -> {
			String url = dto.getEventUrl();

			// An empty or null event URL hides the banner on tap instead of broadcasting.
			if (getContext() == null || url == null || url.isEmpty()) {
				priceBannerView.setVisibility(View.GONE);
				return;
			}

			String targetUrl = new WebContentsUrlBuilder(url).build();
			// The action and the URL extra share the name REQUEST_LOAD_WEB_URL, and receivers must
			// be registered with LocalBroadcastManager to get it.
			Intent intent = new Intent("REQUEST_LOAD_WEB_URL");
			intent.putExtra("REQUEST_LOAD_WEB_URL", targetUrl);
			intent.putExtra("REQUEST_OUT_LINK", dto.isOutlinkYn());
			intent.putExtra("REQUEST_WEBVIEW_TITLE", dto.getTitle());
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
		});

	}

	public PriceViewModel getViewModel()
	{
		return viewModel;
	}

	public interface setTicketCountListener {
		void onClickSetTicketCount();
	}

	public void setEventListener(setTicketCountListener listener)
	{
		this.eventListener = listener;
	}

}

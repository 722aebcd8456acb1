/*
 * Wraps the card-registration payment panel found under a root view. The constructor looks up
 * every widget once; the public methods then switch between the register-card and show-card
 * layouts, pass in click listeners, read the typed card number and fill in text. The title image
 * loads asynchronously through the singleton image loader. If that load fails or is cancelled, the
 * image is hidden and the card-number title gets a top margin instead. The root view must contain
 * every looked-up id, because no field is checked for null before use.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class EveryDayAtCGVPresenter {


    private ImageView couponTitleImageView;
    private LinearLayout registCardLayout;
    private LinearLayout showCardLayout;
    private Button applyPaymentButton;

    private TextView everydayGuideTextView;
    private TextView cardNumberTextView;
    private Button cardRegisterButton;
    private EditText cardRegisterEditText;
    private TextView cardNumberTitleTextView;

    public EveryDayAtCGVPresenter(View rootView) {
        couponTitleImageView = (ImageView) rootView.findViewById(R.id.coupon_title_img);

        registCardLayout = (LinearLayout) rootView.findViewById(R.id.registCardLayout);
        showCardLayout = (LinearLayout) rootView.findViewById(R.id.showCardLayout);
        applyPaymentButton = (Button) rootView.findViewById(R.id.acceptBtn);
        everydayGuideTextView = (TextView) rootView.findViewById(R.id.everydayGuideTextView);
        cardNumberTextView = (TextView) rootView.findViewById(R.id.cardnumberTextView);
        cardRegisterButton = (Button) rootView.findViewById(R.id.cardRegisterButton);
        cardRegisterEditText = (EditText) rootView.findViewById(R.id.cardEdittext);
        cardNumberTitleTextView = (TextView) rootView.findViewById(R.id.cardNumberTitleTextView);
    }

    public String getCardNumber() {
        return cardRegisterEditText.getText().toString();
    }

    /**
     * The register and show layouts are swapped as a pair, so after this call only the register
     * layout is visible; hideRegisterCardLayout is the exact inverse.
     */
    public void showRegisterCardLayout() {
        registCardLayout.setVisibility(View.VISIBLE);
        showCardLayout.setVisibility(View.GONE);
    }

    public void hideRegisterCardLayout() {
        registCardLayout.setVisibility(View.GONE);
        showCardLayout.setVisibility(View.VISIBLE);
    }

    public void setOnClickCardRegistListener(View.OnClickListener onClick) {
        cardRegisterButton.setOnClickListener(onClick);
    }

    public void setOnClickApplyPaymentListener(View.OnClickListener onClick) {
        applyPaymentButton.setOnClickListener(onClick);
    }

    public void setCardNumber(String cardNumber) {
        cardNumberTextView.setText(cardNumber);
    }

    public void setGuideText(String text) {
        everydayGuideTextView.setText(text);
    }

    /**
     * setFilters replaces any filters already on the field with this single length cap; for
     * example, a maxLength of 16 makes the field reject input past 16 characters.
     */
    public void setMaxLengthCardNumber(int maxLength) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        cardRegisterEditText.setFilters(FilterArray);
    }

    public void setTitleImage(String imageUrl) {
        AndroidUniversalImageLoader.getInstance().loadImage(imageUrl, couponTitleImageView, new ImageLoadingListener() {
            // Nothing happens when loading starts, so the view keeps its current visibility until
            // a later callback sets it.
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            // Failure and cancellation are handled the same way: the image view is hidden and
            // setTextParams moves the card-number title down.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                view.setVisibility(View.GONE);
                setTextParams();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                view.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                view.setVisibility(View.GONE);
                setTextParams();
            }
        });
    }

    /**
     * Sets a top margin of payment_title_margin and zero on the other three sides, overwriting any
     * earlier margins. The cast requires the title's parent to be a LinearLayout; otherwise it
     * throws ClassCastException.
     */
    private void setTextParams() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardNumberTitleTextView.getLayoutParams();
        params.setMargins(0, cardNumberTitleTextView.getContext().getResources().getDimensionPixelSize(R.dimen.payment_title_margin), 0, 0);
        cardNumberTitleTextView.setLayoutParams(params);
    }


}

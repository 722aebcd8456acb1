/*
 * Renders a ticket-screen section with an optional banner image and a list of benefit rows, both
 * taken from a MobileTicketDataManager. Every constructor inflates the same layout and caches its
 * child views, and bind() then clears and rebuilds the rows, so it can be called again with new
 * data. Benefit rows are separated by divider views placed between items. Taps on the banner are
 * routed through onClick to the listener set by setMobileTicketV3BenefitListener, which may stay
 * unset.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitContentItemDTO;
import com.syderel.cgv.movieapp.dto.mycgv.mobileticket.MainUnitInnerListDTO;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.data.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.view.viewListener.MobileTicketV3BenefitListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class MobileTicketV3BenefitsView extends RelativeLayout implements View.OnClickListener {
    LinearLayout mLayoutBenefitsGroup;
    LinearLayout mLayoutBenefitsItemGroup;

    RelativeLayout mLayoutBannerGroup;
    ImageView mImgBanner;

    TextView mTvBenefitsTitle;

    /**
     * Stays null until the setter is called; onClick checks for null before using it.
     */
    MobileTicketV3BenefitListener mobileTicketV3BenefitListener;
    public MobileTicketV3BenefitsView(Context context) {
        super(context);
        initViews();
    }

    public MobileTicketV3BenefitsView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public MobileTicketV3BenefitsView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MobileTicketV3BenefitsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews(){
        // Inflated with a null root and then added as a child, so the layout root's own layout
        // params are not applied and addView gives it default params.
        View mainLayout = inflate(getContext(), R.layout.mobile_ticket_v3_benefits, null);

        mLayoutBannerGroup= (RelativeLayout)mainLayout.findViewById(R.id.new_ticket_other_banner_layout);
        mImgBanner = (ImageView)mainLayout.findViewById(R.id.new_ticket_other_banner);
        mLayoutBenefitsGroup = (LinearLayout)mainLayout.findViewById(R.id.new_ticket_benefits_group);
        mTvBenefitsTitle = (TextView)mainLayout.findViewById(R.id.new_ticket_benefits_title);
        mLayoutBenefitsItemGroup = (LinearLayout)mainLayout.findViewById(R.id.new_ticket_benefits_item_group);

        addView(mainLayout);

        // Only the banner is wired to this view's onClick; benefit rows get their own listeners in
        // makeBenefitsView.
        mImgBanner.setOnClickListener(this);
        initializeSettings();
    }

    private void initializeSettings(){
        // Clears any children the layout file declares inside the item container, so only bound
        // rows appear.
        mLayoutBenefitsItemGroup.removeAllViews();
    }

    public void setMobileTicketV3BenefitListener(MobileTicketV3BenefitListener mobileTicketV3BenefitListener){
        this.mobileTicketV3BenefitListener = mobileTicketV3BenefitListener;
    }

    public void bind(MobileTicketDataManager data){
        // Clears the rows from any earlier bind so that rebinding replaces them instead of
        // appending duplicates.
        mLayoutBenefitsItemGroup.removeAllViews();
        //banner
        if(!(StringUtil.isNullOrEmpty(data.getBannerImageUrl()) && StringUtil.isNullOrEmpty(data.getBannerColor()))){
            mLayoutBannerGroup.setVisibility(VISIBLE);
            if(!StringUtil.isNullOrEmpty(data.getBannerColor())){
                mImgBanner.setBackgroundColor(CommonUtil.getColorFromString(data.getBannerColor()));
            }
            if(!StringUtil.isNullOrEmpty(data.getBannerImageUrl())){
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
                // scale relative to a 480px-wide reference layout
                final float maxAspectSize = dm.widthPixels / 480f;
                // Every loading callback is empty, so a failed or cancelled load leaves the
                // background color as the only visible banner content.
                AndroidUniversalImageLoader.getInstance().loadImageToScale(data.getBannerImageUrl(), mImgBanner, maxAspectSize, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            } else {
                // Removes an image left from an earlier bind when the new data has only a color.
                mImgBanner.setImageDrawable(null);
            }
        } else{
            mLayoutBannerGroup.setVisibility(GONE);
        }


        //benefits
        MainUnitInnerListDTO allianceData = data.getAllianceData();
        List<MainUnitContentItemDTO> contents = allianceData != null ? allianceData.getContents() : null;
        // If there is no alliance data or no content list, the benefits group is hidden and the
        // method returns; the banner state set above is kept.
        if(allianceData == null || contents == null){
            mLayoutBenefitsGroup.setVisibility(GONE);
            return;
        }

        mTvBenefitsTitle.setText(allianceData.getTitleSub());
        int size = contents.size();
        int index = 0;
        // A divider follows every item except the last. For example, 3 items produce item, line,
        // item, line, item, which is 5 children.
        for(MainUnitContentItemDTO item : contents){
            mLayoutBenefitsItemGroup.addView(makeBenefitsView(item));
            index++;
            if(index < size)
                mLayoutBenefitsItemGroup.addView(makeBenefitsLineView());
        }

        // Visibility is set to VISIBLE only when at least one row was added; an empty list leaves
        // the group's visibility as it was.
        if(index > 0)
        mLayoutBenefitsGroup.setVisibility(View.VISIBLE);
    }
    /**
     * Builds one row with its text and image loaded. The returned view is not attached, and the
     * caller adds it to the container.
     */
    public View makeBenefitsView(final MainUnitContentItemDTO mainUnitContentItemDTO){
        View benefitsView = inflate(getContext(), R.layout.mobile_ticket_v3_benefits_item, null);
        ImageView imgBenefitsImage = (ImageView)benefitsView.findViewById(R.id.new_ticket_movie_benefits_image);
        TextView tvBenefitsTitle = (TextView)benefitsView.findViewById(R.id.new_ticket_movie_benefits_title);
        tvBenefitsTitle.setText(mainUnitContentItemDTO.getContentText());

        AndroidUniversalImageLoader.getInstance().loadImage(mainUnitContentItemDTO.getImageUrl(), imgBenefitsImage);
        View viewItem = benefitsView.findViewById(R.id.new_ticket_movie_benefits_item_group);
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return benefitsView;
    }

    /**
     * Divider inflated fresh on every call, because a single view instance can have only one
     * parent.
     */
    public View makeBenefitsLineView() {
        return inflate(getContext(), R.layout.mobile_ticket_v3_benefits_item_line, null);
    }

    @Override
    public void onClick(View view) {
        // Only banner taps are dispatched, and a tap is ignored while no listener is set.
        if(view.equals(mImgBanner)){
            if(mobileTicketV3BenefitListener != null)
                mobileTicketV3BenefitListener.clickBanner();
        }
    }
}

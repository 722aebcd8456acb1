/*
 * A row that shows a single banner whose colour, image, link and open mode come from
 * MobileTicketDataManager. setView does all the work, once per created holder: it sets the
 * background colour, attaches the click handler and sets the image and its visibility. onBind is
 * empty. A click opens the link in a web content page, and the blank flag chooses which page is
 * used.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.mycgv.mobileticket.MobileTicketDataManager;
import com.syderel.cgv.movieapp.mycgv.mobileticket.utils.RVItem;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class MobileTicketBannerItem implements RVItem{

    private View mView;
    private MobileTicketDataManager mobileTicket;

    int mOrder;

    /**
     * order is unboxed when assigned, so a null order throws NullPointerException.
     */
    public MobileTicketBannerItem(MobileTicketDataManager mobileTicket,Integer order){
        this.mobileTicket = mobileTicket;
        this.mOrder = order;
    }

    @Override
    public void initialize(Object[] params) {

    }

    @Override
    public int order() {
        return mOrder;
    }

    @Override
    public int getViewTypeId() {
        // The identity hash serves as the view type, so the outer adapter normally pairs a holder
        // with this instance.
        return this.hashCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mobileticket_banner;
    }

    @Override
    public void setView(View v) {
        mView = v;
        ImageView ivBanner = (ImageView) v.findViewById(R.id.iv_mt_banner);
        View bottomDivider = v.findViewById(R.id.banner_bottom_divider);

        // An empty or unreadable colour string gives 0, a transparent background. Only null
        // is skipped here.
        if (mobileTicket.getBannerColor() != null) {
            ivBanner.setBackgroundColor (CommonUtil.getColorFromString(mobileTicket.getBannerColor()));
        }

        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link URL and blank flag are read when the click happens, not when the view
                // is set. An empty or null link makes the click do nothing.
                if(!StringUtil.isNullOrEmpty(mobileTicket.getBannerLinkUrl())){
                    Intent intent = new Intent();
                    // The page receives the link after it has passed through
                    // WebContentsUrlBuilder, under the extra key REQUEST_LOAD_WEB_URL.
                    intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(mobileTicket.getBannerLinkUrl()).build());

                    // Only the exact value "Y" selects WEB_CONTENT_UP. Values such as "y", "N",
                    // null or empty fall through to WEB_CONTENT.
                    if(!StringUtil.isNullOrEmpty(mobileTicket.getBannerBlankYN()) && mobileTicket.getBannerBlankYN().equals("Y")){
                        PageLaunchHelper.moveToActivity(mView.getContext(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
                    } else {
                        PageLaunchHelper.moveToActivity(mView.getContext(), CGVPageData.CGVPage.WEB_CONTENT, intent);
                    }
                }
            }
        });

        // With no image URL, the banner and its bottom divider become GONE and take no space in
        // the layout. Otherwise the image is loaded and both are shown.
        if(!StringUtil.isNullOrEmpty(mobileTicket.getBannerImageUrl())){
            AndroidUniversalImageLoader.getInstance().loadImage(mobileTicket.getBannerImageUrl(), ivBanner);
            ivBanner.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            ivBanner.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBind() {

    }

}

/*
 * Shows a coupon collection as two ViewPager pages: page 0 lists the coupons from
 * getAvailableCouponList and page 1 lists those from getUnAvailableCouponList. Each page is built
 * on demand in instantiateItem. It is a full-size ListView backed by
 * CGVDiscountCouponAllListAdapter or, when that list is empty, a centered message TextView. The
 * page view itself is the pager's key object, so isViewFromObject compares by identity and
 * destroyItem removes that same view from the container.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVDiscountCoupons;

import java.util.List;

/**
 * Coupons is bounded by CGVDiscountCoupons so the two list getters are available on whatever
 * subtype is passed in.
 */
public class AllCouponListAdapter<Coupons extends CGVDiscountCoupons> extends PagerAdapter {
    private Context context;
    private Coupons coupons;

    public AllCouponListAdapter(Context context, Coupons coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List<CGVDiscountCoupon> couponList;

        // Any position other than 0 falls to the unavailable list; with getCount fixed at 2 that
        // means only position 1.
        if (position == 0)
            couponList = coupons.getAvailableCouponList();
        else
            couponList = coupons.getUnAvailableCouponList();

        View view;
        if (couponList.isEmpty()) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setText(R.string.donot_have_discountcoupon);
            textView.setTextColor(Color.parseColor("#857362"));
            view = textView;
        } else {
            ListView listView = new ListView(context);
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            CGVDiscountCouponAllListAdapter adapter = new CGVDiscountCouponAllListAdapter(context, couponList);
            listView.setAdapter(adapter);
            view = listView;
        }

        // The pager requires the page to be attached here, and returning the view lets destroyItem
        // later cast the same object back.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

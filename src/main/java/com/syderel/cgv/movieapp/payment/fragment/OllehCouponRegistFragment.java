/*
 * Plugs Olleh coupon registration into RegistFragment: the entered coupon number becomes an
 * OllehCouponRegistBackgroundWork, and the image id is 0.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import com.syderel.cgv.movieapp.payment.asynctask.OllehCouponRegistBackgroundWork;

import java.util.concurrent.Callable;

public class OllehCouponRegistFragment extends RegistFragment
{

    protected Callable<?> createRegistBackgroundWork(String couponNo)
    {
        return new OllehCouponRegistBackgroundWork(couponNo);
    }

    protected int getRegistImageResourceId()
    {
    	return 0;
    }

}

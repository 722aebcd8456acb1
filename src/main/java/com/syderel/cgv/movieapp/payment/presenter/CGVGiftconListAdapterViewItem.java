/*
 * Maps a CGVGiftcon to row text: its number as title, its expiry date prefixed with "~", and its
 * usable flag passed through unchanged; the position argument is ignored in all three.
 */
package com.syderel.cgv.movieapp.payment.presenter;

import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.payment.model.discountway.CGVGiftcon;

public class CGVGiftconListAdapterViewItem implements CouponListViewAdapterViewItem<CGVGiftcon> {
    @Override
    public String getTitle(int position, CGVGiftcon item) {
        return item.getNo();
    }

    @Override
    public String getDate(int position, CGVGiftcon item) {
        return "~" + DateUtil.getDateString(item.getExpiryDate(), "yyyyMMdd", "yyyy.MM.dd");
    }

    @Override
    public String getIsUsable(int position, CGVGiftcon item) {
        return item.getUseableYn();
    }
}

/*
 * Supplies the auction-coupon parts of the generic discount-coupon screen: the list adapter, a
 * ticket-level coupon manager, and the lookup flow for a typed coupon number. A new number goes to
 * a background request; the reply becomes an AuctionCoupon that the manager accepts or rejects,
 * and the list view is then refreshed. The receipt setter copies the entered receipt data and the
 * manager's total discount onto the shared coupon container.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.dto.payment.GetAuctionDiscountCouponConverter;
import com.syderel.cgv.movieapp.dto.payment.GetAuctionDiscountCouponDTO;
import com.syderel.cgv.movieapp.payment.asynctask.GetAuctionDiscountCouponBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.AuctionCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.AuctionCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayType;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 
 * ClassName			: AuctionCouponCGVFragment <br>
 * Description		: 옥션쿠폰 상세선택 등록/삭제 Fragment<br>
 * 
 */
public class AuctionCouponCGVFragment extends DiscountCouponFragment<AuctionCoupon, AuctionCoupons> {
	
  	public static final String TAG = "AuctionCouponCGVFragment";
        
    @Override
    protected DiscountCouponListAdapter<AuctionCoupon> createGiftCouponsAdapter(List<AuctionCoupon> discountWays) {
        // Each coupon row uses the payment_skgiftcon_list_item layout and shows its text in the
        // coupontext view.
        DiscountCouponListAdapter<AuctionCoupon> adapter = new DiscountCouponListAdapter<AuctionCoupon>(getActivity(), R.layout.payment_skgiftcon_list_item, R.id.coupontext);
        
        return adapter;
    }
    
    @Override
    protected TicketDiscountAdditionalManager<AuctionCoupon, AuctionCoupons> createDiscountWayAdditionalManager() {
    	// The manager works over the ticket's orders and the payment applier, and holds coupons in
    	// a container tagged AUCTION_COUPON at TICKET level.
    	return new TicketDiscountAdditionalManager<AuctionCoupon, AuctionCoupons>(getTicket().getOrders(), getPaymentApplier(),
    			new AuctionCoupons(PaymentMethodCode.AUCTION_COUPON, DiscountWayType.TICKET));
    }
	
	@Override
	protected Callable<AuctionCoupon> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String couponNumber) {
		return null;
	}

	/**
	 * 영수증번호 및 영수증 화폐 단위  정보 Set
	 */
    protected void setCashRecipeData() {
    	// All three values go onto the one container the manager holds; the amount is the
    	// manager's total discount price at call time.
    	getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptApproveNumber(getReceiptNumber());
    	getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptType(getReceiptType());
    	getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptAmount(getDiscountWayAdditionalManager().getTotalDiscountPrice());
    }
    
    public void onClickInqueryGiftCouponItem(String couponNumber){
        // 아직 등록되지 않은 쿠폰번호인 경우 조회 요청
        if(hasNotCouponNumber(couponNumber)){
            // The request carries the ticket, the number, and the current price and count of
            // coupons already added.
            executeBackgroundWork(new GetAuctionDiscountCouponBackgroundWork(getTicket(), couponNumber,getDiscountWayAdditionalManager().getDiscountWaysPrice(), getDiscountWayAdditionalManager().getDiscountWaysCount()));
        }
        else{
            // A number already in the list sends no request and only rebinds the list.
            giftCouponListViewPresenter.bind();
        }
    }

    @Override
    protected void onBackgroundWorkComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> resultList) {
    	// Only the first result is read.
    	GetAuctionDiscountCouponDTO dto = (GetAuctionDiscountCouponDTO) ((HttpBackgroundWorkResult)resultList.get(0).getResult()).getResponseDto();
    	
    	// The coupon number is read from the response header map under "couponNumber" and passed
    	// to the converter.
    	String couponNumber = (String) ((HttpBackgroundWorkResult)resultList.get(0).getResult()).getResponse().getResponseHeaderMap().get("couponNumber");
    	
        AuctionCoupon couponTmp = new GetAuctionDiscountCouponConverter(((GetAuctionDiscountCouponDTO)((HttpBackgroundWorkResult)resultList.get(0).getResult()).getResponseDto()))
                .convert(couponNumber);
        
        // An accepted coupon is added and the list reset from the container; a rejected one goes
        // to onCheckCouponError.
        if(getDiscountWayAdditionalManager().availableAdditional(couponTmp)){
        	getDiscountWayAdditionalManager().add(couponTmp);
            giftCouponListViewPresenter.setItems(getDiscountWayAdditionalManager().getDiscountWays().getModels());
        }
        else{
            onCheckCouponError(couponTmp);
            
        }
        // Runs on both branches, passing whether more coupons may still be added.
        giftCouponListViewPresenter.updateView(getDiscountWayAdditionalManager().availableAdditional());
    }
    
    @Override
    protected int getHeaderViewImage() {
    	return 0;
    }

    @Override
    protected int getCashRecipeVisibility() {
    	// The cash receipt section is hidden on this screen.
    	return View.GONE;
    }
}

/*
 * Lets the user enter SK gift coupons as a ticket discount. A background check validates each
 * entered number, and accepted results collect in a pending list that the list presenter shows.
 * The accept button hands that list to the SK additional manager, largest amount first. The
 * pending list giftCoupons is shared by the check callback, the cancel handler, the header limit
 * and the cash-receipt listener, so all of them see coupons not yet applied. The manager is
 * created in createDiscountWayAdditionalManager and also kept in skGiftCouponAdditionalManager;
 * until that runs, setHeaderCouponEnable does nothing.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.user.UserInfo;
import com.syderel.cgv.movieapp.payment.asynctask.SKGiftconCheckBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupon;
import com.syderel.cgv.movieapp.payment.model.discountway.GiftCoupons;
import com.syderel.cgv.movieapp.payment.model.discountway.SKGiftCouponAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.TicketDiscountAdditionalManager;
import com.syderel.cgv.movieapp.payment.view.DiscountCouponListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * @class 설명 : SKGiftCoupon 결제수단 Fragment
 */
public class SKGiftCouponFragment extends DiscountCouponFragment<GiftCoupon, GiftCoupons> {

    public static final String TAG = "SKGiftCouponFragment";

    /**
     * Compared, together with three literal type codes, in both cash-receipt checks; a coupon of
     * any of these four types blocks the receipt.
     */
    public static final String IS_ONLY_HYUNDAI_CARD_IN_SKGIFTCON_CODE = "CGV_SK_GFT_14";
    /**
     * Coupons that passed the check but are not yet applied; filled by onBackgroundWorkComplete,
     * shrunk by onClickCancelGiftCouponItem, and emptied in onClickAcceptButton after being handed
     * to the manager.
     */
    List<GiftCoupon> giftCoupons = new ArrayList<GiftCoupon>();
    /**
     * SK 상품권 추가 처리를 담당하는 AdditionalManager
     */
    SKGiftCouponAdditionalManager skGiftCouponAdditionalManager;


    /**
     * {@inheritDoc}
     */
    @Override
    protected DiscountCouponListAdapter<GiftCoupon> createGiftCouponsAdapter(List<GiftCoupon> resultList) {
        return new DiscountCouponListAdapter<GiftCoupon>(getActivity(), R.layout.payment_skgiftcon_list_item, R.id.coupontext);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected Callable<GiftCoupon> createCheckCouponBackgroundWork(UserInfo userInfo, Ticket ticket, String number) {
        // Each entered number gets one SKGiftconCheckBackgroundWork built from the user, the
        // ticket and the number; its result comes back in onBackgroundWorkComplete.
        return new SKGiftconCheckBackgroundWork(userInfo, ticket, number);
    }


    @Override
    protected int getCashRecipeVisibility() {
        // Keeps the cash-receipt option on screen for this payment way.
        return View.VISIBLE;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected TicketDiscountAdditionalManager<GiftCoupon, GiftCoupons> createDiscountWayAdditionalManager() {
        // Kept in the field as the SK-specific type so setHeaderCouponEnable can read the applied
        // count; the same object goes back to the base class, which exposes it through
        // getDiscountWayAdditionalManager.
        skGiftCouponAdditionalManager = new SKGiftCouponAdditionalManager(getTicket().getOrders(), getPaymentApplier());
        return skGiftCouponAdditionalManager;
    }

    /**
     * @see <p>영수증 정보를 아래 Value Object에 저장
     * 1) 사업자 등록번호 (mobCultureReceiptApproveNumber)
     * 2) 영수증타입 (mobCultureReceiptType)
     * 3) 영수증 금액 (mobCultureReceiptAmount)</p>
     */
    @Override
    protected void setCashRecipeData() {
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptApproveNumber(getReceiptNumber());
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptType(getReceiptType());
        // The receipt amount is the manager's total discount price when this runs, not the sum of
        // the pending list.
        getDiscountWayAdditionalManager().getDiscountWays().setMobCultureReceiptAmount(getDiscountWayAdditionalManager().getTotalDiscountPrice());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onBackgroundWorkComplete(int taskCode, List<BackgroundWorker.BackgroundWorkResult> results) {
        //SK 상품권은 한번에 한개만 체크함.
        GiftCoupon checkCoupon = (GiftCoupon) results.get(0).getResult();
        // Only the first result is read, because one number is checked per request; a coupon the
        // manager rejects goes to onCheckCouponError and is not listed.
        if (getDiscountWayAdditionalManager().availableAdditional(checkCoupon)) {
            if(checkCoupon!=null&&checkCoupon.getNumber()!=null){
                // A number that is already pending is refused with an alert and nothing is added;
                // the match ignores case, so ab12 and AB12 count as the same coupon.
                if(checkOverlap(checkCoupon.getNumber())) {
                    showAlertInfo(getString(R.string.check_skgiftcon_overlap));
                    return;
                }
            }

            // After adding, the presenter gets the whole list again and the header limit is
            // recomputed, which may disable further entry.
            giftCoupons.add(checkCoupon);
            giftCouponListViewPresenter.setItems(giftCoupons);
            giftCouponListViewPresenter.updateView(true);
            setHeaderCouponEnable();

        } else {
            onCheckCouponError(checkCoupon);
        }
    }


    /**
     * <p> 중복 상품권 체크
     * </p>
     *
     * @param checkCouponNumber
     * @return true : 중복, false: 중복아님
     */
    private boolean checkOverlap(String checkCouponNumber) {
        // Scans only the pending list; coupons already applied to the manager are not compared
        // here.
        for (int i = 0; i < giftCoupons.size(); i++) {
            if (checkCouponNumber.equalsIgnoreCase(giftCoupons.get(i).getNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @see <p>등록된 상품권 선택시 처리할 액션들 정의
     * </p>
     */
    @Override
    public void onClickCancelGiftCouponItem(Object obj, int position) {
        // Removes by position from the pending list, then refreshes the view and the header limit
        // the same way an addition does.
        giftCoupons.remove(position);
        giftCouponListViewPresenter.setItems(giftCoupons);
        giftCouponListViewPresenter.updateView(true);
        setHeaderCouponEnable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onClickAcceptButton(View button) {
        // The sorted copy, highest amount first, replaces the field, and its coupons are added to
        // the manager in that order: amounts 5000, 10000 and 3000 are added as 10000, 5000, 3000.
        if (giftCoupons.size() > 0&&getDiscountWayAdditionalManager() != null) {
            giftCoupons = this.sortSKGiftcon(giftCoupons);
            for (int i = 0; i < giftCoupons.size(); i++) {
                GiftCoupon giftCoupon = giftCoupons.get(i);
                getDiscountWayAdditionalManager().add(giftCoupon);
            }

        }
        // Emptied even when nothing was added, so the next entry starts with no pending coupons.
        giftCoupons.clear(); //리스트 초기화
        super.onClickAcceptButton(button);
    }

    @Override
    protected CompoundButton.OnCheckedChangeListener getCashRecipeCheckedChangeListener(){
        return new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When there are pending coupons, they alone decide whether the receipt dialog
                // opens; otherwise the coupons already applied to the manager are checked. A
                // refused case shows an info alert and unchecks the box.
                if(isChecked){

                    if(giftCoupons.size()>0){
                        if(checkAvailableCashRecipeCouponsInList(giftCoupons)) {
                            createReceiptDialog(buttonView).show();
                        } else{
                            AlertDialogHelper.showInfo(getActivity(),"본 쿠폰은 현금영수증 발행 대상이 아닙니다. 문의처 기프티콘 고객센터 1800-0133");
                            ((CheckBox)buttonView).setChecked(false);
                        }
                    }
                    else{

                        // With nothing pending, the box stays checked only when isEmptyCoupon
                        // returns false and no accepted coupon has an excluded type.
                        if(isEmptyCoupon()){
                            ((CheckBox)buttonView).setChecked(false);
                        } else if(checkAvailableCashRecipeCoupons()) {
                            createReceiptDialog(buttonView).show();
                        } else {
                            AlertDialogHelper.showInfo(getActivity(),"본 쿠폰은 현금영수증 발행 대상이 아닙니다. 문의처 기프티콘 고객센터 1800-0133");
                            ((CheckBox)buttonView).setChecked(false);
                        }
                    }

                }
                else{
                    // Unchecking first runs the base class listener with false, then forces the
                    // box off.
                    SKGiftCouponFragment.super.getCashRecipeCheckedChangeListener().onCheckedChanged(buttonView, false);
                    ((CheckBox)buttonView).setChecked(false);
                }
            }
        };
    }

    /**
     * <p>등록된 쿠폰中 현금 영수증 사용가능여부 체크
     * : 기프트카드 ( 01, 02, 11, 14) 의 경우 체크 필요
     * </p>
     *
     * @return true : 사용 가능, false : 사용 할 수 없음.
     */
    private boolean checkAvailableCashRecipeCoupons(){

        // Returns false on the first applied discount way whose type is one of the four excluded
        // codes; no discount ways gives true.
        for(GiftCoupon mGiftCoupon:getDiscountWayAdditionalManager().getDiscountWays()){
            if("CGV_SK_GFT_01".equals(mGiftCoupon.getType())||"CGV_SK_GFT_02".equals(mGiftCoupon.getType())||"CGV_SK_GFT_11".equals(mGiftCoupon.getType())||IS_ONLY_HYUNDAI_CARD_IN_SKGIFTCON_CODE.equals(mGiftCoupon.getType())){
                return false;
            }
        }



        return true;
    }

    private List<GiftCoupon> sortSKGiftcon(List<GiftCoupon> giftCoupons){
        List<GiftCoupon> list = new ArrayList<GiftCoupon>(giftCoupons);
        // Sorts a copy, so the list passed in keeps its order; Collections.sort is stable, so
        // equal amounts keep their entry order.
        Collections.sort(list, new Comparator<GiftCoupon>() {
            @Override
            public int compare(GiftCoupon lhs, GiftCoupon rhs) {
                // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending
                return lhs.getAmount() > rhs.getAmount() ? -1 : (lhs.getAmount() < rhs.getAmount()  ) ? 1 : 0;
            }
        });
        return list;
    }

    /**
     * <p>추가하려고 하는 쿠폰의 현금 영수증 사용가능여부 체크
     * : 기프트카드 ( 01, 02, 11, 14) 의 경우 체크 필요
     * </p>
     *
     * @return true : 사용 가능, false : 사용 할 수 없음.
     */
    private boolean checkAvailableCashRecipeCouponsInList(List<GiftCoupon> giftCoupons){

        // Same four-type test as checkAvailableCashRecipeCoupons, applied to the given pending
        // list; an empty list gives true.
        for(int i =0; i<giftCoupons.size();i++){
            GiftCoupon mGiftCoupon=giftCoupons.get(i);
            if("CGV_SK_GFT_01".equals(mGiftCoupon.getType())||"CGV_SK_GFT_02".equals(mGiftCoupon.getType())||"CGV_SK_GFT_11".equals(mGiftCoupon.getType())||IS_ONLY_HYUNDAI_CARD_IN_SKGIFTCON_CODE.equals(mGiftCoupon.getType())){

                return false;
            }
        }



        return true;
    }

    /**
     * <p>남은 적용 가능 매수가 없으면 헤더 쿠폰 입력을 비활성화</p>
     */
    public void setHeaderCouponEnable() {
        if (skGiftCouponAdditionalManager != null) {
            // Remaining slots are ticket orders minus discount ways already applied, and entry is
            // disabled once pending coupons fill them: 3 orders with 1 applied leaves 2, so 2
            // pending coupons disable the header and 1 keeps it enabled.
            int tmpHeaderCount = (getDiscountWayAdditionalManager().getOrders().count() - skGiftCouponAdditionalManager.getAppliedTicketDiscountWayCount());
            if (tmpHeaderCount <= giftCoupons.size()) {
                giftCouponListViewPresenter.setHeaderCouponEnable(false);
            } else {
                giftCouponListViewPresenter.setHeaderCouponEnable(true);
            }
        }
    }

    @Override
    protected int getHeaderViewImage() {
        return 0;
    }


}

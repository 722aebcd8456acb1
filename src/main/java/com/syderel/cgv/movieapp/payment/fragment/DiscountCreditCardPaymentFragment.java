/*
 * Runs the instant-discount credit card payment screen. The user picks an eligible card from the
 * list in the host activity's intent or from favorites, then asks for that card's discount in the
 * background. The result becomes a payment way on the shared PaymentApplier before the final
 * payment is posted. onClickSearchDiscountButton dispatches on the selected method's code to a
 * search method that starts background work under a request code. onBackgroundWorkComplete and
 * onBackgroundWorkError route on that same code into the two applyDiscountResult overloads, which
 * set discountAmount, register the matching payment way and refresh the price summary. Every step
 * reads selectedPaymentMethod, so a card must be chosen before searching or paying.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.EcommerceInfo;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.exception.ServerMessageException;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.view.ListDialog;
import com.syderel.cgv.movieapp.domain.reservation.Ticket;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Order;
import com.syderel.cgv.movieapp.dto.payment.BCSalePointDTO;
import com.syderel.cgv.movieapp.dto.payment.GetKakaoBankDTO;
import com.syderel.cgv.movieapp.dto.payment.GetNHCreditCardDTO;
import com.syderel.cgv.movieapp.payment.asynctask.BCCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.CJOneCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetBCSalePointBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetKakaoBankBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.GetNHCreditCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.KBDiscountCreditCardBackgroundwork;
import com.syderel.cgv.movieapp.payment.asynctask.KEBCardBackgroundWork;
import com.syderel.cgv.movieapp.payment.asynctask.NHMunhwaCardBackgroundwork;
import com.syderel.cgv.movieapp.payment.asynctask.paymentbackgroundwork.PostPaymentBackgroundWork;
import com.syderel.cgv.movieapp.payment.dto.GetKBCreditCard;
import com.syderel.cgv.movieapp.payment.model.PaymentApplier;
import com.syderel.cgv.movieapp.payment.model.discountway.BCCardSalePoint;
import com.syderel.cgv.movieapp.payment.model.discountway.DiscountWayComplexValidator;
import com.syderel.cgv.movieapp.payment.model.discountway.SearchAdditionalManager;
import com.syderel.cgv.movieapp.payment.model.discountway.SearchKakaoCards;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethod;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCard;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethodCode;
import com.syderel.cgv.movieapp.payment.model.paymentmethod.PaymentMethods;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJOneCreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.CJOneDiscountCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.CreditCardPaymentway;
import com.syderel.cgv.movieapp.payment.model.paymentway.KBDiscountCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.KakaoBankDiscountPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.NHDiscountCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.model.paymentway.NHMunhwaCreditCardPaymentWay;
import com.syderel.cgv.movieapp.payment.util.Money;
import com.google.android.gms.analytics.ecommerce.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 신용카드(즉시할인) Fragment
 */
public class DiscountCreditCardPaymentFragment extends BaseCreditCardPaymentFragment {
    
    /**
     * Request codes given to executeBackgroundWork and matched again in onBackgroundWorkComplete
     * and onBackgroundWorkError. They must stay distinct from each other and from the sale-point
     * and payment ids used with the same call, or a result would be routed to the wrong branch.
     */
    private final int BC_CARD = 1000; // BC
    private final int KEB_CARD = 2000; // KEB
    private final int SAMSUNG_CARD = 3000; // 삼성
    private final int SINHAN_CARD = 4000; // 신한
    private final int NH_MUNHWA_CARD = 5000; // NH문화
    private final int KB_DISCOUNT_CARD = 6000; // KB국민(즉시할인 카드)
    private final int NH_DISCOUNT_CARD = 7000; // NH카드(점프더블)
    private final int KAKAO_BANK_CARD = 8000; // 카카오뱅크 즉시할인카드
    // 카드 정보
    private PaymentMethods paymentMethods; // Activity로부터 전달받은 즉시할인 카드 목록
    /**
     * Starts as an empty PaymentMethod from initModel. It is replaced by the card picker, the
     * favorites dialog or updateCard, and its code decides which search runs and which payment way
     * is built.
     */
    private PaymentMethod selectedPaymentMethod; // 선택된  즉시할인 카드 정보
    
    private PaymentApplier paymentApplier;
    private DiscountWayComplexValidator discountWayComplexValidator;
    
    private Ticket ticket;
    /**
     * Amount count text from the NH_DISCOUNT_CARD response. It stays null until such a result
     * arrives, and it is copied into the NH payment way as the discount quantity.
     */
    private String mNHDiscountQuantity;
    private SearchAdditionalManager searchAdditionalManager;
    /**
     * Set only by searchKakaoBankDiscountCard, which builds a new instance for each search.
     */
    private SearchKakaoCards kakaoCards;
    /**
     * Order whose seat code was sent with the KAKAO_BANK_CARD query. It is kept so
     * applyKakaoBankDiscountCardPaymentWay stores the same seat code in the payment way.
     */
    private Order order;
    /**
     * Kept as a field so onClickAcceptButton can later write the point choice onto the object
     * already handed to paymentApplier. It is null until an NH_DISCOUNT_CARD result has been
     * applied.
     */
    private NHDiscountCreditCardPaymentWay nhDiscountCreditCardPaymentWay = null;
    
    // 즉시할인 조회 버튼
    View.OnClickListener onClickDiscountListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClickSearchDiscountButton();
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Fragment에서 필요한 값을 Activity로 부터 받는다.
        paymentMethods = (PaymentMethods) getActivity().getIntent().getSerializableExtra(PaymentMethods.class.getName());
        paymentApplier = (PaymentApplier) getActivity().getIntent().getSerializableExtra(PaymentApplier.class.getName());
        discountWayComplexValidator = (DiscountWayComplexValidator) getActivity().getIntent().getSerializableExtra(DiscountWayComplexValidator.class.getName());
        ticket = (Ticket) getActivity().getIntent().getSerializableExtra(Ticket.class.getName());

        // Starts at zero so the price summary shows no discount until a search result is applied.
        discountAmount = 0; // 할인 금액
    }
    
    @Override
    protected void onBackgroundWorkComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
        super.onBackgroundWorkComplete(requestCode, results);
        
        // For these request codes the raw result object goes to the map-based overload, which
        // casts it to Map<String, String>.
        if (requestCode == BC_CARD || requestCode == KEB_CARD || requestCode == SAMSUNG_CARD || requestCode == SINHAN_CARD) {
            applyDiscountResult(requestCode, results.get(0).getResult());
        }
        
        if (requestCode == NH_MUNHWA_CARD) {
            applyDiscountResult(requestCode, results.get(0).getResult());
        }
        
        if (requestCode == KB_DISCOUNT_CARD) { // KB국민카드(즉시할인)
            // HTTP-based works wrap a response DTO, and the discount string in it is turned into
            // an int with CommonUtil.parseInt.
            GetKBCreditCard dto = ((HttpBackgroundWorkResult<?>) results.get(0).getResult()).getResponseDto();
            applyDiscountResult(requestCode, CommonUtil.parseInt(dto.getKbDisc()), dto.getSmsResultMessage());
        }

        // A sale-point result applies no discount here. It packs the sale amount and the raw card
        // number into a BCCardSalePoint and lets alertBCSaleMessage ask the user before the
        // payment is posted.
        if (requestCode == BC_CARD_SALE_BACKGROUND_TRASACTION_ID) { // BC카드 세일 포인트 조회
            BCSalePointDTO dto = ((HttpBackgroundWorkResult<?>) results.get(0).getResult()).getResponseDto();
            BCCardSalePoint bcCardSalePoint = new BCCardSalePoint(CommonUtil.parseInt(dto.getBcSale()));
            bcCardSalePoint.setBcSaleCardNumber(cardNumberTextWatcher.getStrSource());
            alertBCSaleMessage(dto.getSmsResultMessage(), bcCardSalePoint);
        }

        if (requestCode == NH_DISCOUNT_CARD) { // NH카드 즉시할인
            GetNHCreditCardDTO dto = ((HttpBackgroundWorkResult<?>) results.get(0).getResult()).getResponseDto();
            // Stored before applyDiscountResult runs, because that call builds the NH payment way
            // from mNHDiscountQuantity.
            mNHDiscountQuantity = dto.getAmountCount();
            applyDiscountResult(requestCode, CommonUtil.parseInt(dto.getAmountDiscount()), dto.getSmsResultMessage());
        }
        
        if (requestCode == KAKAO_BANK_CARD) { // 카카오뱅크 즉시할인
            GetKakaoBankDTO dto = ((HttpBackgroundWorkResult<?>) results.get(0).getResult()).getResponseDto();
            applyDiscountResult(requestCode, CommonUtil.parseInt(dto.getAmountDiscount()), dto.getSmsResultMessage());
        }
    }
    
    @Override
    protected void onBackgroundWorkError(int requestCode, int errorCode, Exception e) {
        // A failed sale-point lookup follows the same steps as the non-sale-point branch of
        // onClickAcceptButton: analytics data first, then the payment post.
        if (requestCode == BC_CARD_SALE_BACKGROUND_TRASACTION_ID) {
            createEcommerceProduct(ticket);
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier)); // 오류나더라도 본결제 작업을 진행한다.
        } else {
            // 카드조회후 후처리가 필요한 경우 처리
            if (e instanceof ServerMessageException) {
                // The discount searches can fail with a server message that still carries a result
                // object.
                ServerMessageException smException = (ServerMessageException) e;
                
                // Only the map-based request codes may turn an error into a result. When the
                // exception holds an object it is applied like a normal response, and the return
                // skips the failure marking below. KB, NH discount and KAKAO_BANK_CARD errors
                // always count as failures.
                if (requestCode == BC_CARD || requestCode == KEB_CARD || requestCode == SAMSUNG_CARD || requestCode == SINHAN_CARD || requestCode == NH_MUNHWA_CARD) {
                    if (smException.getObject() != null) {
                        applyDiscountResult(requestCode, smException.getObject());
                        return;
                    }
                }
            }
            
            // Marks the search as failed. onClickSearchDiscountButton sets the flag back to true
            // before each new search.
            isSearchSuccess = false;
            showAlertInfo(e.getMessage());
        }
    }
    
    @Override
    protected void initModel() {
        super.initModel();
        // The empty method has a null code until a card is chosen, which is why isPoint and
        // isBCDiscountCard check the code for null.
        selectedPaymentMethod = new PaymentMethod(); // 생성시 빈값으로 초기화
    }
    
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        discountCreditCardInformationView.setVisibility(View.VISIBLE); // 선택된 신용카드(즉시할인) 정보 View
        // Searching starts only from this button, through onClickSearchDiscountButton.
        searchDiscountButton.setOnClickListener(onClickDiscountListener);
    }
    
    @Override
    protected void updateView(boolean afterCardSelected) {

        // When the BC discount card is used through BCISP, the selection and the terms and
        // person-check states go to the callback instead of refreshing the fields here.
        if(isBCDiscountCard() && mCallback.getUsingBCISP()){
            if(mCallback != null) {
                mCallback.setBCDiscountCardFragmentVisibility(afterCardSelected, this.selectedPaymentMethod, getTermsOfPaymentStatus(), getPersonCheckStatus());
            }

        }
        else{
            // Each refresh starts with an empty, editable number field. The favorites branch below
            // then locks the field and fills it.
            creditCardNumberEditText.setEnabled(true); // 카드 번호 입력란
            creditCardNumberEditText.setText("");

            selectedCreditCardTextView.setText(selectedPaymentMethod.getName()); // 선택된 카드 명

            // The point option exists only for DISCOUNT_NH_CARD. Any promotion message the method
            // carries is also shown in the point area.
            if (isPoint()) {
                useCreditCardDiscountPointView.setVisibility(View.VISIBLE); // 신용카드 포인트 사용

                if (selectedPaymentMethod != null) {
                    String strMsg = selectedPaymentMethod.getMessage();
                    if(strMsg != null && strMsg.length() > 0)
                        pointMessageTextView.setText(strMsg);
                }
            } else {
                useCreditCardDiscountPointView.setVisibility(View.GONE);
            }

            // 모든 체크를 해제한다(새로운 카드를 선택할 경우).
            pointCheckBox.setChecked(false);
            discountPointCheckBoxNH.setChecked(false);

            if (afterCardSelected) { // 즐겨찾는 카드를 이용한경우
                creditCardNumberEditText.setEnabled(false); // 카드번호는 즐겨찾는 카드만 등록가능

                // 감시자를 잠시 해제한 상태에서 카드번호를 입력한다
                creditCardNumberEditText.removeTextChangedListener(cardNumberTextWatcher);
                creditCardNumberEditText.setText(convertCardNumber(selectedPaymentMethod.getCard().getNumber()));
                creditCardNumberEditText.addTextChangedListener(cardNumberTextWatcher);

                cardNumberTextWatcher.setStrSource(selectedPaymentMethod.getCard().getNumber());
            }

            if (!StringUtil.isNullOrEmpty(selectedPaymentMethod.getMessage())) { // 프로모션 메세지가 있다면
                promotionMessageTextView.setVisibility(View.VISIBLE); // 프모션 메세지
                promotionMessageTextView.setText(selectedPaymentMethod.getMessage());
            } else {
                promotionMessageTextView.setVisibility(View.GONE); // 프모션 메세지
            }

            // The amount label is blanked here and filled again only by applyDiscountResult.
            discountAmountTextView.setText(""); // 할인금액
        }
    }
    
    @Override
    protected void updateFinalPriceView() {
        
        // Rebuilt from scratch each time as three rows: price due, discount and final price. Row
        // index 1 gets the minus icon and the last row is red. For example, a price of 24000 with
        // a 4000 discount shows 20000 as the final amount.
        finalPriceView.clearItems();
        finalPriceView.addItem("결제필요금액", new Money(paymentCalculator.getPaymentPrice()).toString());
        finalPriceView.addItem("신용카드 즉시할인", new Money(discountAmount, Money.Type.WON, true).toString());
        finalPriceView.setMinusIconVisibility(1, View.VISIBLE);
        finalPriceView.addItem("최종결제금액", new Money(paymentCalculator.getPaymentPrice() - discountAmount).toString());
        finalPriceView.setItemPriceTextColor(finalPriceView.getItemCount() - 1, R.color.button_txt_color_red);
        
        finalPriceView.updateView();
    }
    
    @Override
    protected void onClickFavoriteCreditCardButton() {
        // 즐겨 찾는 값들을 가져온다
        String names[] = new String[favoriteCreditCards.count()];
        // Names keep the order of favoriteCreditCards, so the dialog's index maps straight back
        // through get(which).
        for (int i = 0; i < favoriteCreditCards.count(); i++) {
            names[i] = favoriteCreditCards.get(i).getName();
        }
        
        // 주의 : ListDialog는 클로저를 사용할때, final 변수로 선언해 주어야 한다.
        final ListDialog dialog = new ListDialog(getActivity(), names);
        dialog.setTitle("카드 선택");
        
        // 즐겨찾는 결제수단 선택
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                final PaymentMethodCard card = favoriteCreditCards.get(which);
                
                // A favorite is rejected when its card code's group code matches no method in
                // paymentMethods, for example a card code that getPaymentMethodGroupCode does not
                // map.
                if (!isDiscountCard(card.getCardCode())) { // 즉시할인을 지원하지 않는 카드라면
                    dialog.dismiss();
                    showAlertInfo("선택하신 " + card.getName() + "는 즉시할인 신용카드 대상이 아닙니다.");
                    return;
                }
                
                // 즉시할인 신용카드 정보를 생성한다.
                selectedPaymentMethod = getDiscountCard(card.getCardCode());
                selectedPaymentMethod.setCard(card);
                selectedPaymentMethod.setCode(getPaymentMethodGroupCode(card.getCardCode())); // 카드사 코드로 그룹 코드를 구해 업데이트 한다
                
                // BC카드를 ISP로 사용하는 경우 안내 문구를 보여준다
                if(isBCDiscountCard() && mCallback.getUsingBCISP())
                {
                    dialog.dismiss();
                    // 안내만 하고, 안내창이 닫히면 화면을 갱신한다.
                    AppUtil.Info(getActivity(), "", getActivity().getString(R.string.favorite_isp_desc), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            updateView(true);
                        }
                    });


                }
                else {
                    updateView(true); // 신용카드를 선택한 후 처리(데이터는 즐겨찾는 카드와 동일한 값으로 입력)
                    dialog.dismiss(); // 다이얼로그 닫기
                }
            }
        });
        
        dialog.show();
        
    }
    
    // 카드 리스트의 카드 이름 가져오기
    protected String[] getAvailableCards(PaymentMethods paymentMethod) {
        
        // The order of names matches the order of the given methods, so a dialog position indexes
        // the same list.
        List<String> list = new ArrayList<String>();
        for (PaymentMethod availablePaymentMethod : paymentMethod) {
            list.add(availablePaymentMethod.getName());
        }
        
        return list.toArray(new String[list.size()]);
    }
    
    // 이미 적용된 결제수단과 함께 사용할 수 있는 카드리스트 가져오기
    protected PaymentMethods getAvailableCardList() {
        
        // Keeps a method only if discountWayComplexValidator accepts it alongside every method
        // code already applied. One rejected pair excludes it, and with nothing applied yet every
        // method is kept.
        boolean isValidComplex;
        
        PaymentMethods availablePaymentMethods = new PaymentMethods(); // 사용가능한 복합결제 리스트
        
        for (PaymentMethod paymentMethod : paymentMethods) {
            
            isValidComplex = true;
            
            // 이미 등록된 할인정보와 현재 선택한 결제수단의 중복 가능 여부
            for (PaymentMethodCode appliedPaymentMethodCode : getPaymentApplier().getAppliedPaymentMethodCodes()) {
                if (!discountWayComplexValidator.isValidComplex(paymentMethod.getCode(), appliedPaymentMethodCode)) {
                    isValidComplex = false;
                }
            }
            
            if (isValidComplex) {
                availablePaymentMethods.add(paymentMethod);
            }
        }
        
        return availablePaymentMethods;
    }
    
    @Override
    protected void onClickSelectedCreditCardButton() {
        // 사용할 수 있는 카드 리스트 가져오기
        final PaymentMethods availableCards = getAvailableCardList();
        
        // 사용할 수 있는 카드 리스트를 기반으로 카드 Dialog 생성한다
        String[] items = getAvailableCards(availableCards);
        
        final ListDialog dialog = new ListDialog(getActivity(), items);
        dialog.setTitle("카드 선택");
        
        dialog.setOnListDialogItemClickListener(new ListDialog.OnListDialogItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes availableCards, whose order matches the items shown.
                selectedPaymentMethod = availableCards.get(position); // 카드 변경
                updateView(false); // 카드를 수동으로 선택한 후 처리
                
                dialog.dismiss();
            }
        });
        
        dialog.show();
    }
    
    @Override
    protected void onClickAcceptButton() {
        // The sale-point lookup runs first when the selected code maps to "BCC" and
        // BC_CARD_PROMOTION is compatible with what is applied. The payment is then posted from
        // alertBCSaleMessage or from the error handler, never directly here.
        if (isBCCardPromotionDiscount()) {
            executeBackgroundWork(BC_CARD_SALE_BACKGROUND_TRASACTION_ID, new GetBCSalePointBackgroundWork(ticket, paymentCalculator.getPaymentPrice(), cardNumberTextWatcher.getStrSource(), yearEditText.getText().toString() + monthEditText.getText().toString()));
        } else {
            createEcommerceProduct(ticket);

            if (isPoint()) { // 할인 포인트를 사용할 경우
                // Writes the checkbox state's USE or NOT_USE code onto the NH payment way
                // registered earlier. If no NH result has been applied, the field is null and
                // nothing is written.
                if(nhDiscountCreditCardPaymentWay != null)
                    nhDiscountCreditCardPaymentWay.setNHCreditCardInstallmentPeriod((discountPointCheckBoxNH.isChecked() ? CreditCardPaymentway.UsePointState.USE : CreditCardPaymentway.UsePointState.NOT_USE).code);
            }
            // Posts the payment with whatever payment ways the earlier search results registered
            // on paymentApplier.
            executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
        }
    }
    
    @Override
    protected void clearView() {
        super.clearView();
        // Shown again after the base reset so the selected-card section stays visible.
        discountCreditCardInformationView.setVisibility(View.VISIBLE); // 선택된 신용카드(즉시할인) 정보 View
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 즉시할인 신용카드를 지원하고 있는지 여부를 판단한다.
    private boolean isDiscountCard(String cardCode) {
        // 즉시할인 신용카드 대상 리스트 중 존재 여부를 확인한다.
        for (PaymentMethod method : paymentMethods) {
            // Enum values are compared by identity. The group code is worked out again for each
            // entry, and card codes without a mapping give null.
            if (method.getCode() == getPaymentMethodGroupCode(cardCode)) {
                return true;
            }
        }
        
        return false;
    }
    
    // 즉시할인 신용카드 정보를 생성한다.
    private PaymentMethod getDiscountCard(String cardCode) {
        // 즉시할인 신용카드 대상 리스트 중 존재 여부를 확인한다.
        for (PaymentMethod method : paymentMethods) {
            if (method.getCode() == getPaymentMethodGroupCode(cardCode)) {
                return method;
            }
        }
        
        // Fallback with a null code. The favorites dialog calls isDiscountCard first, so it does
        // not reach this line.
        return new PaymentMethod();
    }
    
    private PaymentMethodCode getPaymentMethodGroupCode(String cardCode) {
        
        // cardCode must not be null, because equals is called on it. Two card codes, "LGC" and
        // "NCT", map to DISCOUNT_NH_MUNHWA, and an unknown code returns null.
        if (cardCode.equals("BCC")) { // BC카드
            return PaymentMethodCode.DISCOUNT_BC_CARD;
        } else if (cardCode.equals("KEB")) { // 외환은행(KEB하나은행)
            return PaymentMethodCode.DISCOUNT_KEB_CARD;
        } else if (cardCode.equals("WIN")) { // 삼성(CJONE삼성)
            return PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG;
        } else if (cardCode.equals("SHB")) { // 신한(CJONE신한)
            return PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN;
        } else if (cardCode.equals("NLC")) { // NH카드(점프더블)
            return PaymentMethodCode.DISCOUNT_NH_CARD;
        } else if (cardCode.equals("LGC") || cardCode.equals("NCT")) { // NH농협
            return PaymentMethodCode.DISCOUNT_NH_MUNHWA;
        } else if (cardCode.equals("CNB")) { // KB국민(즉시할인카드)
            return PaymentMethodCode.DISCOUNT_KB_CARD;
        } else if (cardCode.equals("KKB")) { // 카카오뱅크
            return PaymentMethodCode.DISCOUNT_KAKAO_BANK;
        }
        
        return null;
    }
    
    private String getCardCode(PaymentMethodCode paymentMethodCode) {
        
        String cardCode;
        
        // Reverse of getPaymentMethodGroupCode, but not an exact one. DISCOUNT_NH_MUNHWA always
        // maps back to "LGC", and any code not listed, DISCOUNT_NH_CARD included, gives an empty
        // string.
        switch (paymentMethodCode) {
            case DISCOUNT_BC_CARD:
                cardCode = "BCC";
                break;
            case DISCOUNT_KEB_CARD:
                cardCode = "KEB";
                break;
            case DISCOUNT_CJ_ONE_SAMSUNG:
                cardCode = "WIN";
                break;
            case DISCOUNT_CJ_ONE_SINHAN:
                cardCode = "SHB";
                break;
            case DISCOUNT_NH_MUNHWA:
                cardCode = "LGC";
                break;
            case DISCOUNT_KB_CARD:
                cardCode = "CNB";
                break;
            case DISCOUNT_KAKAO_BANK:
                cardCode = "KKB";
                break;
            default:
                cardCode = "";
                break;
        }
        
        return cardCode;
    }
    
    /**
     * Overload for DTO-based results. discountAmount is set first because each applyXxx method
     * below reads it when it builds its payment way.
     */
    private void applyDiscountResult(int requestCode, int amountDiscount, String smsResultMessage) {
        discountAmount = amountDiscount;
        // The BC_CARD case builds its message from the amount plus a string resource. Every other
        // case shows the server's message.
        showAlertInfo(requestCode == BC_CARD ? discountAmount + getString(R.string.can_get_discount) : smsResultMessage);
        
        if (requestCode == KB_DISCOUNT_CARD) { // KB국민(즉시할인)
            applyKBDiscountCardPaymentWay(selectedPaymentMethod.getCode());
        }
        
        if (requestCode == NH_DISCOUNT_CARD) { // NH(점프더블)
            applyNHDiscountCardPaymentWay(selectedPaymentMethod.getCode());
        }
        
        if (requestCode == KAKAO_BANK_CARD) { // 카카오뱅크(즉시할인)
            applyKakaoBankDiscountCardPaymentWay(selectedPaymentMethod.getCode());
        }
        // The label and the summary are refreshed after the payment way is registered, using the
        // same discountAmount.
        discountAmountTextView.setText(new Money(discountAmount).toString());
        updateFinalPriceView();
    }
    
    // 신용카드 즉시 할인 처리
    private void applyDiscountResult(int requestCode, Object object) {
        
        // A null object leaves discountAmount, the payment ways and the view unchanged.
        if (object != null) {
            
            @SuppressWarnings("unchecked")
            Map<String, String> map = (Map<String, String>) object;
            String message = null;
            int ONEDiscountAmount = 0;
            
            try {
                // A missing or non-numeric "discount" value makes parseInt throw, and the catch
                // below turns that into a zero discount.
                ONEDiscountAmount = Integer.parseInt(map.get("discount"));
                
                discountAmount = ONEDiscountAmount;
                if (requestCode == NH_MUNHWA_CARD) { // NH농협
                    // For NH_MUNHWA_CARD the value is per ticket. For example, 3000 with 3 tickets
                    // gives a unit count of 2 and a total of 6000.
                    discountAmount = getNHDiscountTicketCount() * ONEDiscountAmount; // 할인금액(장당) * 수량
                }
            } catch (Exception e) {
                discountAmount = 0;
            }
            
            message = map.get("message");
            
            // The message comes from the map's "message" entry. For BC_CARD it is replaced by the
            // computed amount plus a string resource.
            showAlertInfo(requestCode == BC_CARD ? discountAmount + getString(R.string.can_get_discount) : message);
            
            // BC카드, KEB외환 즉시할인을 선택한 경우
            if (selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_BC_CARD || selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_KEB_CARD) {
                applyPaymentWay(selectedPaymentMethod.getCode());
            } else if (selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_CJ_ONE_SAMSUNG || selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_CJ_ONE_SINHAN) { // CJONE 삼성, 신한 신용카드를 선택한 경우
                // These methods expect a "code" entry, because endsWith is called on it. The
                // isDouble field becomes true only when that code ends with one of the two
                // suffixes and "isDouble" is "Y". Nothing here sets it back to false.
                String code = map.get("code");
                String isDouble = map.get("isDouble");
                if (code.endsWith("83750") || code.endsWith("83280")) {
                    if (!StringUtil.isNullOrEmpty(isDouble) && isDouble.equals("Y")) {
                        this.isDouble = true;
                    }
                }
                
                // This test reads the raw map value, whatever the code suffix. A zero discount
                // with "Y" registers a plain CJ ONE credit card way, and any other case registers
                // the discount way with its amount.
                if (discountAmount == 0 && "Y".equals(isDouble)) {  //다건 용
                    applyCJOneCreditCardPaymentWay(selectedPaymentMethod.getCode(), isDouble);
                } else {
                    applyCJOnePaymentWay(selectedPaymentMethod.getCode(), discountAmount, isDouble);
                }
                
            } else if (selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_NH_MUNHWA) { // NH문화 신용카드를 선택한 경우
                // Receives the per-ticket amount. The multiplied total is already in
                // discountAmount.
                applyNHMunhwaCardPaymentWay(selectedPaymentMethod.getCode(), ONEDiscountAmount);
            }
            
            discountAmountTextView.setText(new Money(discountAmount).toString());
            updateFinalPriceView();
        }
    }
    
    // CJOne 신용카드 즉시 할인을 Payment 정보에 등록한다.
    private void applyCJOnePaymentWay(PaymentMethodCode paymentMethodCode, int discountAmount, String isDoublePoint) {
        
        // This payment way takes the discount as a parameter rather than the field, although both
        // callers pass the same value.
        CJOneDiscountCardPaymentWay paymentWay = new CJOneDiscountCardPaymentWay(paymentMethodCode);
        paymentWay.setCardNumber(cardNumberTextWatcher.getStrSource()); // 카드번호
        // Year text followed by month text, the same form getExpireDate builds.
        paymentWay.setExpireDate(yearEditText.getText().toString() + monthEditText.getText().toString()); // 유효기간(년, 월)
        paymentWay.setPassword(passwordEditText.getText().toString()); // 비밀번호 앞 2자리
        paymentWay.setResidentNumber(registrationNumberEditText.getText().toString()); // 주민번호
        paymentWay.setTicketCount(ticket.getPrices().getTotalCount()); // 티켓수량
        // Example: a price of 20000 with a 2000 discount gives 18000.
        paymentWay.setPayAmount(paymentCalculator.getPaymentPrice() - discountAmount); // 실결재금액(총 금액 - 할인 금액)
        paymentWay.setDiscountAmount(discountAmount);
        paymentWay.setDoublePoint(isDoublePoint); // 다건용 삼성,신한
        paymentApplier.applyPaymentWay(paymentWay);
    }
    
    private void applyPaymentWay(PaymentMethodCode paymentMethodCode) {
        
        // Used for the BC and KEB discount codes. The card code comes from getCardCode, and the
        // discount is stored as text.
        CreditCardPaymentway paymentWay = new CreditCardPaymentway(paymentMethodCode);
        paymentWay.setCreditCode(getCardCode(paymentMethodCode)); // 카드사 코드
        paymentWay.setNumber(cardNumberTextWatcher.getStrSource()); // 신용카드 번호
        paymentWay.setExpireYear(yearEditText.getText().toString()); // 유효기간(년)
        paymentWay.setExpireMonth(monthEditText.getText().toString()); // 유효기간(월)
        paymentWay.setCardPwd(passwordEditText.getText().toString()); // 영문 포함 비밀번호 앞 2자리
        paymentWay.setOtherJuminNum(registrationNumberEditText.getText().toString()); // 주민번호
        paymentWay.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE); // 할부기간 사용포인트
        paymentWay.setEvenCost(String.valueOf(discountAmount)); // 할인 금액
        
        paymentApplier.applyPaymentWay(paymentWay);
    }
    
    private void applyCJOneCreditCardPaymentWay(PaymentMethodCode paymentMethodCode, String isDoublePoint) {
        
        // Always created with CJONE_CREDIT_CARD. The given code is used only to look up the card
        // code, and the only caller runs it when discountAmount is 0, so the cost written is "0".
        CJOneCreditCardPaymentway paymentWay = new CJOneCreditCardPaymentway(PaymentMethodCode.CJONE_CREDIT_CARD);
        paymentWay.setCreditCode(getCardCode(paymentMethodCode)); // 카드사 코드
        paymentWay.setNumber(cardNumberTextWatcher.getStrSource()); // 신용카드 번호
        paymentWay.setExpireYear(yearEditText.getText().toString()); // 유효기간(년)
        paymentWay.setExpireMonth(monthEditText.getText().toString()); // 유효기간(월)
        paymentWay.setCardPwd(passwordEditText.getText().toString()); // 영문 포함 비밀번호 앞 2자리
        paymentWay.setOtherJuminNum(registrationNumberEditText.getText().toString()); // 주민번호
        paymentWay.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE); // 할부기간 사용포인트
        paymentWay.setEvenCost(String.valueOf(discountAmount)); // 할인 금액
        paymentWay.setIsDoublePoint(isDoublePoint);
        paymentApplier.applyPaymentWay(paymentWay);
    }
    
    private void applyNHMunhwaCardPaymentWay(PaymentMethodCode paymentMethodCode, int unitDiscountAmount) {
        
        // Example: a unit discount of 3000 with quantity 2 gives a total of 6000, and a price of
        // 24000 leaves a credit cost of 18000.
        NHMunhwaCreditCardPaymentWay paymentWay = new NHMunhwaCreditCardPaymentWay(PaymentMethodCode.DISCOUNT_NH_MUNHWA);
        
        paymentWay.setCreditCode(getCardCode(paymentMethodCode)); // 카드사 코드
        paymentWay.setNumber(cardNumberTextWatcher.getStrSource()); // 신용카드 번호
        paymentWay.setNhCardNumber(cardNumberTextWatcher.getStrSource());
        paymentWay.setExpireYear(yearEditText.getText().toString()); // 유효기간(년)
        paymentWay.setExpireMonth(monthEditText.getText().toString()); // 유효기간(월)
        paymentWay.setCardPwd(passwordEditText.getText().toString()); // 영문 포함 비밀번호 앞 2자리
        paymentWay.setOtherJuminNum(registrationNumberEditText.getText().toString()); // 주민번호
        paymentWay.setCreditCardInstallmentPeriod(CreditCardPaymentway.UsePointState.NOT_USE); // 할부기간 사용포인트
        
        paymentWay.setDiscountAmount(String.valueOf(unitDiscountAmount)); // 할인금액(장당)
        paymentWay.setDiscountQuantity(String.valueOf(getNHDiscountTicketCount())); // 할인 적용단위
        paymentWay.setDiscountTotalAmount(String.valueOf(discountAmount)); // 신용카드 즉시할인 적용금액(할인금액X할인 적용단위)
        paymentWay.setCreditCost(String.valueOf(paymentCalculator.getPaymentPrice() - discountAmount)); // 신용카드 결재금액 (최종 구매금액 : 할인적용 전 금액 - 할인금액)
        
        paymentApplier.applyPaymentWay(paymentWay);
    }
    
    private void applyKBDiscountCardPaymentWay(PaymentMethodCode paymentMethodCode) {
        
        // Created with a fixed DISCOUNT_KB_CARD code. The quantity comes from
        // paymentCalculator.getAvailableTicketCount, not from the ticket's total count.
        KBDiscountCreditCardPaymentWay paymentWay = new KBDiscountCreditCardPaymentWay(PaymentMethodCode.DISCOUNT_KB_CARD);
        
        paymentWay.setKBDiscountCardNumber(cardNumberTextWatcher.getStrSource()); // 카드번호
        paymentWay.setKBDiscountCardAmount(String.valueOf(discountAmount)); // 할인금액
        paymentWay.setKBDiscountCardQuantity(String.valueOf(paymentCalculator.getAvailableTicketCount())); // 할인 적용단위
        paymentWay.setKBDiscountCardTotalAmount(String.valueOf(paymentCalculator.getPaymentPrice() - discountAmount)); // 신용카드 결재금액 (최종 구매금액 : 할인적용 전 금액 - 할인금액)
        paymentWay.setKBDiscountCardPassword(passwordEditText.getText().toString()); // 카드 비밀번호
        paymentWay.setKBDiscountCardResidentNM(registrationNumberEditText.getText().toString()); // 주민번호
        paymentWay.setKBDiscountCardExpireDate(getExpireDate()); // 유효기간
        
        paymentApplier.applyPaymentWay(paymentWay);
    }
    
    private void applyNHDiscountCardPaymentWay(PaymentMethodCode paymentMethodCode) {

        // A new object replaces the field on every NH result, so onClickAcceptButton always works
        // on the one most recently registered.
        nhDiscountCreditCardPaymentWay = new NHDiscountCreditCardPaymentWay(PaymentMethodCode.DISCOUNT_NH_CARD);
        
        nhDiscountCreditCardPaymentWay.setNHDiscountCardNumber(cardNumberTextWatcher.getStrSource()); // 카드번호
        nhDiscountCreditCardPaymentWay.setNHDiscountCardAmount(String.valueOf(discountAmount)); // 할인금액
        nhDiscountCreditCardPaymentWay.setNHDiscountCardQuantity(StringUtil.NullOrEmptyToString(mNHDiscountQuantity, "")); // 할인 적용단위
        nhDiscountCreditCardPaymentWay.setNHDiscountCardTotalAmount(String.valueOf(paymentCalculator.getPaymentPrice() - discountAmount)); // 신용카드 결재금액 (최종 구매금액 : 할인적용 전 금액 - 할인금액)
        nhDiscountCreditCardPaymentWay.setNHDiscountCardPassword(passwordEditText.getText().toString()); // 카드 비밀번호
        nhDiscountCreditCardPaymentWay.setNHDiscountCardResidentNM(registrationNumberEditText.getText().toString()); // 주민번호
        nhDiscountCreditCardPaymentWay.setNHDiscountCardExpireDate(getExpireDate()); // 유효기간
        
        paymentApplier.applyPaymentWay(nhDiscountCreditCardPaymentWay);
    }
    
    private void applyKakaoBankDiscountCardPaymentWay(PaymentMethodCode paymentMethodCode) {

        // Reuses the order chosen during the last KAKAO_BANK_CARD search, so the stored seat
        // matches the seat that was queried. It stays empty when no order or seat exists.
        String seatCode = "";

        if(order != null && order.getSeat() != null)
            seatCode = order.getSeat().getCode();
        
        KakaoBankDiscountPaymentWay paymentWay = new KakaoBankDiscountPaymentWay(PaymentMethodCode.DISCOUNT_KAKAO_BANK);
        
        paymentWay.setKakaoBankDiscountCardNumber(cardNumberTextWatcher.getStrSource()); // 카드번호
        paymentWay.setKakaoBankDiscountCardAmount(String.valueOf(discountAmount)); // 할인금액
        // The quantity is fixed at one, to match the single seat code sent with the query.
        paymentWay.setKakaoBankDiscountCardQuantity("1"); // 할인 적용단위
        paymentWay.setKakaoBankDiscountCardTotalAmount(String.valueOf(paymentCalculator.getPaymentPrice() - discountAmount)); // 신용카드 결재금액 (최종 구매금액 : 할인적용 전 금액 - 할인금액)
        paymentWay.setKakaoBankDiscountCardPW(passwordEditText.getText().toString()); // 카드 비밀번호
        paymentWay.setKakaoBankDiscountCardExpireDate(getExpireDate()); // 유효기간
        paymentWay.setKakaoBankDiscountCardRRN(registrationNumberEditText.getText().toString()); // 주민번호
        paymentWay.setKakaoBankDiscountCardSeatNo(seatCode); // 좌석번호 - 좌석이 없으면 빈 값
        
        paymentApplier.applyPaymentWay(paymentWay);
    }
    
    // 즉시할인 신용카드 조회
    private void onClickSearchDiscountButton() {

        // When validation fails nothing changes, and isSearchSuccess keeps its earlier value.
        if (!validationCheck())
        {
            return;
        }
        
        { // 선택한 카드의 즉시할인 정보를 가져온다.
            // Set to true before the request starts. onBackgroundWorkError sets it to false when a
            // lookup fails.
            isSearchSuccess = true;

            // A code outside the listed discount codes starts no search.
            switch (selectedPaymentMethod.getCode()) {
                case DISCOUNT_BC_CARD: // BC카드를 선택한 경우
                    searchBCCard();
                    break;
                case DISCOUNT_KEB_CARD: // KEB외환 신용카드를 선택한 경우
                    searchKEBCard();
                    break;
                case DISCOUNT_CJ_ONE_SAMSUNG: // CJONE 삼성 신용카드를 선택한 경우
                    searchSamsungCard();
                    break;
                case DISCOUNT_CJ_ONE_SINHAN: // CJONE 신한 신용카드를 선택한 경우
                    searchSinhanCard();
                    break;
                case DISCOUNT_NH_MUNHWA: // NH문화 신용카드를 선택한 경우
                    searchNHMunhwaCard();
                    break;
                case DISCOUNT_KB_CARD: // KB 국민카드
                    searchKBDiscountCard();
                    break;
                case DISCOUNT_KAKAO_BANK: // 카카오뱅크 
                    searchKakaoBankDiscountCard();
                    break;
                case DISCOUNT_NH_CARD: // NH카드(점프더블)
                    searchNHDiscountCard();
                    break;
                default:
                    break;
            }
        }
    }
    
    // BC 신용카드 즉시할인 조회
    private void searchBCCard() {
        // 즉시할인이 가능한지 검사해보도록 한다.
        executeBackgroundWork(BC_CARD, new BCCardBackgroundWork(getParameters("BCC")));
    }
    
    // KEB외환 신용카드 즉시할인 조회
    private void searchKEBCard() {
        // 즉시할인이 가능한지 검사해보도록 한다.
        executeBackgroundWork(KEB_CARD, new KEBCardBackgroundWork(getParameters("KEB")));
    }
    
    // CJONE 삼성 신용카드 즉시할인 조회
    private void searchSamsungCard() {
        // 즉시할인이 가능한지 검사해보도록 한다.
        executeBackgroundWork(SAMSUNG_CARD, new CJOneCardBackgroundWork(getParameters("WIN")));
    }
    
    // CJONE 신한 신용카드 즉시할인 조회
    private void searchSinhanCard() {
        // 즉시할인이 가능한지 검사해보도록 한다.
        executeBackgroundWork(SINHAN_CARD, new CJOneCardBackgroundWork(getParameters("SHB")));
    }
    
    // NH 문화 신용카드 즉시할인 조회
    private void searchNHMunhwaCard() {
        // 즉시할인이 가능한지 검사해보도록 한다.
        executeBackgroundWork(NH_MUNHWA_CARD, new NHMunhwaCardBackgroundwork(getParameters("NHC")));
    }
    
    // KB국민카드 즉시할인 조회
    private void searchKBDiscountCard() {
        // 즉시할인이 가능한지 검사해보도록 한다.
        executeBackgroundWork(KB_DISCOUNT_CARD, new KBDiscountCreditCardBackgroundwork(getParameters("KBC")));
    }
    
    // NH카드 즉시할인 조회
    private void searchNHDiscountCard() {
        // Unlike the map-based searches, this one passes its values directly, including the
        // current payment and discount prices from paymentCalculator.
        executeBackgroundWork(NH_DISCOUNT_CARD, new GetNHCreditCardBackgroundWork(ticket, "NHC", cardNumberTextWatcher.getStrSource(), getPassword(), getExpireDate(), paymentCalculator.getPaymentPrice(), paymentCalculator.getDiscountPrice()));
    }
    
    // 카카오뱅크 즉시할인 조회
    private void searchKakaoBankDiscountCard() {
        // A new manager is built for each search from the ticket's orders, the applier and new
        // card data. getRemainOrder supplies the one order whose seat is sent.
        kakaoCards = new SearchKakaoCards();
        searchAdditionalManager = new SearchAdditionalManager(ticket.getOrders(), paymentApplier, kakaoCards);

        // 현재 사용가능한 좌석중에 하나를 전송해준다.
        order = searchAdditionalManager.getRemainOrder();

        String seatCode = "";

        if(order != null && order.getSeat() != null)
            seatCode = order.getSeat().getCode();

        executeBackgroundWork(KAKAO_BANK_CARD, new GetKakaoBankBackgroundWork(ticket, cardNumberTextWatcher.getStrSource(), getPassword(), getExpireDate(), paymentCalculator.getPaymentPrice(), paymentCalculator.getDiscountPrice(), seatCode));
    }
    
    /**
     * Year text then month text. Every query and payment way here uses this same order.
     */
    private String getExpireDate() {
        return yearEditText.getText().toString() + monthEditText.getText().toString();
    }
    
    private String getPassword() {
        return passwordEditText.getText().toString();
    }
    
    // NH카드 할인 적용단위 - 티켓 1매면 1, 2매 이상이면 2
    private int getNHDiscountTicketCount() {
        // One ticket, or a count of zero, gives 1. Two or more tickets give 2, for example 5
        // tickets still give 2.
        return (ticket.getPrices().getTotalCount() < 2 ? 1 : 2);
    }
    
    // 조회에 필요한 값들을 Map에 넣어준다.
    private Map<String, String> getParameters(String cardCode) {
        
        // A new map is built on every call, so each search sends the input values as they are at
        // click time.
        Map<String, String> parameters = new HashMap<String, String>();
        
        parameters.put("cardCode", cardCode); // 신용카드 코드(KEB, BCC 등)
        parameters.put("cardNumber", cardNumberTextWatcher.getStrSource()); // 신용카드 번호
        parameters.put("expireDate", getExpireDate()); // 신용카드 유효기간(년, 월)
        parameters.put("password", getPassword()); // 영문 포함 비밀번호 앞 2자리
        parameters.put("userId", userInfo.getId()); // 사용자 ID
        parameters.put("userName", userInfo.getName()); // 사용자 이름
        // Every value goes through String.valueOf, so the numbers are sent as decimal text.
        parameters.put("paymentPrice", String.valueOf(paymentCalculator.getPaymentPrice())); // 총결제금액
        parameters.put("ticketCount", String.valueOf(ticket.getPrices().getTotalCount())); // 티켓 수량
        parameters.put("theaterCd", String.valueOf(ticket.getTheater().getCode())); // 극장코드
        parameters.put("playYMD", String.valueOf(ticket.getScreenTime().getPlayDate())); // 상영일자
        parameters.put("screenCd", String.valueOf(ticket.getScreen().getCode())); // 상영관코드
        parameters.put("playStartM", String.valueOf(ticket.getScreenTime().getPlayStartTime())); // 상영시간(분)
        parameters.put("playNum", String.valueOf(ticket.getScreenTime().getTimeCode())); // 상영회차 코드
        parameters.put("movieCd", String.valueOf(ticket.getMovie().getCode())); // 영화 코드
        parameters.put("reservNo", String.valueOf(ticket.getReservNo())); // 예약연번
        parameters.put("playTimeCd", String.valueOf(ticket.getScreenTime().getPlayTimeCode())); // 상영시간 코드
        
        return parameters;
    }
    
    
    private boolean isValidComplexBCSalePoint() {
        // Same all-pairs rule as getAvailableCardList, checked for the fixed BC_CARD_PROMOTION
        // code. It returns true when nothing has been applied yet.
        boolean isValidComplex = true;
        
        for (PaymentMethodCode appliedPaymentMethodCode : getPaymentApplier().getAppliedPaymentMethodCodes()) {
            if (!discountWayComplexValidator.isValidComplex(PaymentMethodCode.BC_CARD_PROMOTION, appliedPaymentMethodCode)) {
                isValidComplex = false;
            }
        }
        
        return isValidComplex;
    }
    
    private boolean isBCCardPromotionDiscount() {
        // Only DISCOUNT_BC_CARD maps to "BCC", so this is true only for that card when the
        // promotion is compatible with what is already applied.
        return !StringUtil.isNullOrEmpty(getCardCode(selectedPaymentMethod.getCode())) && getCardCode(selectedPaymentMethod.getCode()).equals("BCC") && isValidComplexBCSalePoint();
    }
    
    // BC카드 세일 포인트 안내 후 결제를 진행한다.
    private void alertBCSaleMessage(String message, final BCCardSalePoint bcCardSalePoint) {
        // Both listeners post the payment. Only the first one applies the sale point to
        // paymentApplier before posting.
        AlertDialogHelper.showInfo(getActivity(), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paymentApplier.applyDiscountWay(bcCardSalePoint, false);
                createEcommerceProduct(ticket);
                executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createEcommerceProduct(ticket);
                executeBackgroundWork(PAYMENT_BACKGROUND_TRASACTION_ID, new PostPaymentBackgroundWork(ticket, paymentApplier));
            }
        });
    }
    
    private List<Product> createEcommerceProduct(Ticket ticket) {

        // Fills the shared EcommerceInfo from AnalyticsUtil with the ticket, a fixed payment label
        // and the selected card's name. It is called before each payment post.
        EcommerceInfo ecommerceInfo = AnalyticsUtil.getEcommerceInfo();
        ecommerceInfo.setData(ticket);
        ecommerceInfo.setPayment("즉시할인 신용카드");
        ecommerceInfo.setCardName(selectedPaymentMethod.getName());
        return ecommerceInfo.getProducts();
    }

    private boolean isBCDiscountCard(){
        // False while no card has been chosen, because the empty method's code is null.
        return selectedPaymentMethod.getCode() != null && selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_BC_CARD;
    }

    /**
     * BCCard 즉시할인 카드 선택 시
     * @param afterCardSelected
     * @param paymentMethod
     * @param terms
     * @param person19
     */
    public void updateCard(boolean afterCardSelected, PaymentMethod paymentMethod, int terms, boolean person19) {
        // A null method keeps the current selection, but the terms and person states are still
        // stored and the view is still refreshed.
        if (paymentMethod != null)
            this.selectedPaymentMethod = paymentMethod;
        setTermsOfPaymentStatus(terms);
        setPersonCheckStatus(person19);
        
        updateView(afterCardSelected);
    }

    /**
     * 선택된 결제수단을 빈 값으로 초기화한다
     */
    public void initSelectedPaymentMethodCard(){
        // After this reset the code is null, so isPoint and isBCDiscountCard return false until a
        // card is chosen.
        selectedPaymentMethod = new PaymentMethod();
    }

    private boolean isPoint(){
        // Only DISCOUNT_NH_CARD offers the point option, the one updateView shows and
        // onClickAcceptButton reads.
        return selectedPaymentMethod.getCode() != null && selectedPaymentMethod.getCode() == PaymentMethodCode.DISCOUNT_NH_CARD;
    }

    @Override
    protected void onDiscountPointCheckedChangeCheckBox(boolean isChecked){
        // 입력값 검증에 실패하면 체크를 해제한다
        if(validationCheck() == false)
        {
            // Runs on both checking and unchecking, since isChecked is not read. Points can stay
            // selected only while the card input passes validation.
            discountPointCheckBoxNH.setChecked(false);
        }
    }
}

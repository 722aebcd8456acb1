package com.syderel.cgv.movieapp.payment.fragment;

import android.view.View;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.payment.asynctask.CGVMoviePassCardRegistBackgroundWork;
import com.syderel.cgv.movieapp.payment.view.CGVMoviePassCardInformationView;
import com.syderel.cgv.movieapp.phototicket.PhotoTicketLauncher;

import java.util.concurrent.Callable;

public class CGVMoviePassCardRegistFragment extends RegistFragment implements CGVMoviePassCardInformationView.PhotoTicketExecutorListener {

    /**
     * 힌트 텍스트 반환
     *
     * @return 무비패스카드 등록 힌트 메시지
     */
    @Override
    protected String getHintString() {
        return getString(R.string.hint_moviepass_card_number);
    }

    /**
     * 무비패스카드 등록 처리를 위한 백그라운드 워크 생성 메소드
     * @param cardNumber 등록하고자 하는 무비패스카드 번호
     * @return BackgroundWork: 백그라운드 워크 추상화의 구현 객체
     */
    @Override
    public Callable<?> createRegistBackgroundWork(String cardNumber) {
        // 등록하고자 하는 무비패스카드 번호를 영문 대문자로 변경하여 등록 처리
        return new CGVMoviePassCardRegistBackgroundWork(cardNumber.toUpperCase());
    }

    @Override
    protected String getValidateText() {
        // Validation text is the same string as the hint.
        return getString(R.string.hint_moviepass_card_number);
    }

    @Override
    protected String getRegisteredMessage() {
        return getString(R.string.success_moviepass_card_registration);
    }

    /**
     * 무비패스카드 안내 View 생성 처리 메소드
     *
     * @return 무비패스카드 안내 View
     */
    @Override
    protected View setInformationView() {
        // This fragment becomes the view's photo ticket listener, so the information view can
        // start the photo ticket through executePhotoTicket.
        CGVMoviePassCardInformationView movieMoneyInformationView = new CGVMoviePassCardInformationView(getActivity());
        movieMoneyInformationView.setPhotoTicketExecutorListener(this);
        return movieMoneyInformationView;
    }

    /**
     * 화면 복귀시 처리 이벤트
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 포토티켓 실행
     */
    @Override
    public void executePhotoTicket() {
        // 포토 티켓 실행
        PhotoTicketLauncher.execute(getActivity());
    }


    /**
     * 무비패스카드 카드번호 입력 타입
     *
     * @return 입력 타입 값
     */
    @Override
    protected int getInputTypeForCardNumber() {
        // Passed unchanged to the parent as the input type for the card number field.
        return 1;
    }

    /**
     * 등록 이미지 리소스 ID
     *
     * @return 이미지를 사용하지 않으므로 0
     */
    @Override
    public int getRegistImageResourceId() {
        return 0;
    }
}

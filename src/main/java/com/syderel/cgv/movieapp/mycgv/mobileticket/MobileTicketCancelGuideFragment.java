/*
 * Shows refund and cancellation guidance on a mobile-ticket screen. onCreate reads the ticket from
 * the fragment arguments, and onCreateView inflates a layout that holds both a WebView and a
 * TextView. onViewCreated loads a bundled asset page into the WebView. If that call throws, it
 * hides the WebView and shows an inline HTML string in the TextView instead. onResume reports the
 * screen name to analytics each time the fragment becomes visible.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.util.AES;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MobileTicketCancelGuideFragment extends Fragment {

    private final String GUIDE_HTML_PATH = UrlHelper.CANCEL_RESERVATION_GUIDE;
    private final String GUIDE_HTML_FILE_PATH = "file:///android_asset/cancel_reserv_guide.html";

    /**
     * These are legacy font-tag size values used by getGuideText. Section titles use
     * TITLE_FONT_SIZE, and detail lines use SUBSTANCE_FONT_SIZE, which is one step smaller.
     */
    private final String TITLE_FONT_SIZE = "3";
    private final String SUBSTANCE_FONT_SIZE = "2";

    /**
     * This is assigned once in onCreate from the arguments bundle.
     */
    private MobileTicket mobileTicket;

    /**
     * The framework recreates fragments through this no-argument constructor, so all input has to
     * arrive through setArguments instead.
     */
    public MobileTicketCancelGuideFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created and must hold a Serializable
        // MobileTicket keyed by the class's full name. If the arguments bundle is null, this line
        // throws.
        mobileTicket = (MobileTicket) getArguments().getSerializable(MobileTicket.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.cancel_reserv_guide, container, false);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs in onResume rather than onCreate so the screen is logged again every time the
        // user comes back to it.
        AnalyticsUtil.sendScreenName(getString(R.string.ga_payment_cancel));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int sdkInt = Build.VERSION.SDK_INT;
        final TextView guideTextView = ((TextView) view.findViewById(R.id.cancelReservGuideTextView));
        final WebView guideWebView = (WebView) view.findViewById(R.id.cancelReservGuideWebView);
        WebSettings webSetting = guideWebView.getSettings();

        // Text zoom is pinned at 100% so the device's font-size setting does not rescale the guide
        // page. This is applied only when the SDK level is above 14.
        if (sdkInt > 14) {
            webSetting.setTextZoom(100);
        }

        // If loadUrl throws, the catch block swaps the visible views and shows the same guidance
        // as styled text built by getGuideText.
        try {
            guideWebView.loadUrl(GUIDE_HTML_FILE_PATH);
        } catch (Exception e) {
            e.printStackTrace();
            guideWebView.setVisibility(View.GONE);
            guideTextView.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the b, font and br tags into text spans. The single-argument
            // form is called on every SDK level.
            guideTextView.setText(Html.fromHtml(getGuideText()));
        }
    }

    private String getEncryptStr(String str) {
        String encStr = "";

        try {
            encStr = AES.encrypt(str);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return encStr;
    }

    private String getGuideText() {
        // The fallback markup is one HTML string. It has four sections titled in dark gray at
        // TITLE_FONT_SIZE, with details at SUBSTANCE_FONT_SIZE. Red marks the emphasized refund
        // delays, and a closing contact line ends the text.
        StringBuffer ticketCancelGuideText = new StringBuffer();

        // Each section ends with a p and br pair to leave a blank gap before the next title, so
        // keep those pairs when adding or reordering sections.
        ticketCancelGuideText.append("<html>")
                .append("<body>")
                .append("<b><font size=\""+TITLE_FONT_SIZE+"\" color=\"#222222\">신용카드</font></b>").append("<br>")
                .append("<font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#857362\">").append("-결제 후 3일 이내 취소 시 승인 취소 가능 ").append("</font>")
                .append("<br>")
                .append("<b><font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#ff0000\">").append("-3일 이후 예매 취소시 영업일 기준 3~5일 이내").append("<br>").append("카드사에서 환불</b>")
                .append("<p><br>")
                .append("</font>")
                .append("<b><font size=\""+TITLE_FONT_SIZE+"\" color=\"#222222\">체크카드</font></b>").append("<br>")
                .append("<font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#857362\"> ").append("-결제 후 3일 이내 취소 시 당일 카드사에서 환불 처리").append("<br>")
                .append("</font>")
                .append("<b><font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#ff0000\">").append("-3일 이후 에매 취소시 영업일 기준 3~10일 이내").append("<br>").append("카드사에서 환불</b>")
                .append("<p><br>")
                .append("</font>")
                .append("<b><font size=\""+TITLE_FONT_SIZE+"\" color=\"#222222\">휴대폰결제</font></b>").append("<br>")
                .append("<font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#857362\"> ")
                .append("-결제 일자 기준 당월(1일~말일) 취소만 가능").append("<br>")
                .append("-익월 취소 관련 문의는 ACME고객센터(0000-0000)").append("<br>")
                .append("연락 요망")
                .append("<p><br>")
                .append("</font>")
                .append("<b><font size=\""+TITLE_FONT_SIZE+"\" color=\"#222222\">계좌이체</font></b>").append("<br>")
                .append("<font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#857362\"> ").append("-예매일 이후 7일 이내 취소 시, 자동 환불 은행 : ").append("<br>")
                .append("취소 후 즉시 처리가능").append("<br>")
                .append("-조흥, 신한, 외한, 한미, 우리, 우체국, 전북, 경남,").append("<br>")
                .append("광주, 대구, 새마을, 제주 ").append("<br>")
                .append("우리은행의 경우 당일 취소분만 즉시 처리 가능").append("<br>")
                .append("-수동 환불 은행 : 농협(취소 후 2~3일 이내 입금) ").append("<br>")
                .append("부산/제일/우리(최소 후 3~5일 이내 입금)")
                .append("<p><br>")
                .append("</font>")
                .append("<font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#ff0000\">")
                .append("<b>").append("예매 7일 이후~상영시간 30분 전 취소 시,").append("<br>").append("환불은 환불 요청일로부터 7일 이상 소요됨").append("</b>")
                .append("</font>")
                .append("<p><br>")
                .append("<font size=\""+SUBSTANCE_FONT_SIZE+"\" color=\"#857362\">")
                .append("기타 환불 관련 문의는 ").append("<br>").append("ACME고객센터 0000-0000로 연락바랍니다.")
                .append("</font>")
                .append("</body>")
                .append("</html>");

        return ticketCancelGuideText.toString();
    }
}

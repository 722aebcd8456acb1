/*
 * Dialog that lists all card coupons of a CardCouponListData in two tabs, usable and not usable.
 * The constructor builds the whole view: it styles the window, splits the coupons by their usable
 * flag into two lists, gives each list its own AllCouponAdapter and opens on the usable tab. The
 * tab buttons switch which list cover is visible, and an empty tab shows a shared empty view with
 * a message for that tab.
 */
package com.syderel.cgv.movieapp.payment.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.util.DateUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CardCouponData;
import com.syderel.cgv.movieapp.payment.model.creditcoupon.CardCouponListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 전체 쿠폰 List를 보여주는 Dialog
 *
 */
public class ShowAllCouponDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Button mUsableCouponBtn;
    private Button mNonUsableCouponBtn;
    private Button mPopupCloseBtn;

    private View mUsableListCover;
    private View mNonUsableListCover;
    private View mEmptyView;

    private TextView mHeaderTitleView;
    private TextView mEmptyTextView;
    private ListView mUsableListView;
    private ListView mNonUsableListView;

    private AllCouponAdapter mUsableCouponAdapter;
    private AllCouponAdapter mNonUsableCouponAdapter;

    /**
     * Filled once in prepareAllCouponData and used directly as the adapters' backing lists.
     */
    private ArrayList<CardCouponData> mUsableCardCouponListData = new ArrayList<>();
    private ArrayList<CardCouponData> mNonUsableCardCouponListData = new ArrayList<>();

    /**
     * Source data from the constructor; when null or empty, both tabs stay empty.
     */
    private CardCouponListData mCardCouponListData;


    public ShowAllCouponDialog(Context context, CardCouponListData couponListData) {
        super(context, com.facebook.R.style.Theme_AppCompat_Dialog);
        mContext = context;
        mCardCouponListData = couponListData;
        // The view is built here rather than in onCreate, so all widgets and adapters exist as
        // soon as the dialog is constructed.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        setContentView(R.layout.dialog_show_all_coupon_list);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A fresh LayoutParams replaces the window attributes: the screen behind dims at half
        // strength, and the dialog has a transparent background, fits its content and is centered.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;

        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // Touching outside the dialog closes it, as the close button does.
        setCanceledOnTouchOutside(true);

        mUsableCouponBtn = findViewById(R.id.usable_coupon_btn);
        mUsableCouponBtn.setOnClickListener(this);
        mNonUsableCouponBtn = findViewById(R.id.non_usable_coupon_btn);
        mNonUsableCouponBtn.setOnClickListener(this);

        mUsableListCover = findViewById(R.id.usable_list_cover);
        mNonUsableListCover = findViewById(R.id.non_usable_list_cover);
        mEmptyView = findViewById(R.id.all_coupon_empty_view);
        mEmptyTextView = findViewById(R.id.all_coupon_empty_text_view);
        mUsableListView = findViewById(R.id.usable_list_view);
        mNonUsableListView = findViewById(R.id.non_usable_list_view);
        mHeaderTitleView = findViewById(R.id.header_title);

        mPopupCloseBtn = findViewById(R.id.popup_close_button);
        mPopupCloseBtn.setOnClickListener(this);

        mHeaderTitleView.setText(getHeaderTitle());

        prepareAllCouponData();
        // Must follow prepareAllCouponData, because the usable tab chooses between list and empty
        // view by list size.
        makeUsableState();
    }

    /**
     *  사용 가능한 쿠폰, 사용할 수 없는 쿠폰을 분류하여 adapter 연결
     */
    private void prepareAllCouponData() {
        if (mCardCouponListData != null && mCardCouponListData.count() > 0) {

            for (int i = 0; i < mCardCouponListData.count(); i++) {

                CardCouponData cardCouponData = mCardCouponListData.get(i);

                // Only an entry whose usable flag equals 1 is usable; null entries and any other
                // flag go to the non-usable list, so flags 1, 0, 1 give two usable coupons and one
                // non-usable.
                if (cardCouponData != null && cardCouponData.getUsable().equalsIgnoreCase("1")) {
                    mUsableCardCouponListData.add(cardCouponData);
                } else {
                    mNonUsableCardCouponListData.add(cardCouponData);
                }

            }

        }

        // Adapters are attached even without data, so both lists show as empty rather than unset.
        mUsableCouponAdapter = new AllCouponAdapter(mContext, mUsableCardCouponListData);
        mUsableListView.setAdapter(mUsableCouponAdapter);
        mNonUsableCouponAdapter = new AllCouponAdapter(mContext, mNonUsableCardCouponListData);
        mNonUsableListView.setAdapter(mNonUsableCouponAdapter);
    }

    /**
     * 사용 가능한 쿠폰 보여주는 화면으로 makeup
     */
    private void makeUsableState() {
        mUsableCouponBtn.setSelected(true);
        mNonUsableCouponBtn.setSelected(false);

        // With coupons, only the usable cover shows; with none, both covers hide and the empty
        // view shows the no-usable-coupon message.
        if (mUsableCardCouponListData != null && !mUsableCardCouponListData.isEmpty()) {
            mUsableListCover.setVisibility(View.VISIBLE);
            mNonUsableListCover.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
        } else  {
            mUsableListCover.setVisibility(View.GONE);
            mNonUsableListCover.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(R.string.disabled_credit_available_coupon);
        }
    }

    /**
     * 사용 불가능한 쿠폰 보여주는 화면으로 makeup
     */
    private void makeNonUsableState() {
        mUsableCouponBtn.setSelected(false);
        mNonUsableCouponBtn.setSelected(true);

        // Mirror of makeUsableState for the non-usable list, with its own empty message.
        if (mNonUsableCardCouponListData != null && !mNonUsableCardCouponListData.isEmpty()) {
            mUsableListCover.setVisibility(View.GONE);
            mNonUsableListCover.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mUsableListCover.setVisibility(View.GONE);
            mNonUsableListCover.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(R.string.disabled_credit_unavailable_coupon);
        }
    }

    /**
     * 최상단 header title 생성
     *
     * @return title
     */
    private Spanned getHeaderTitle() {
        // The user ID is drawn in #000000 and the title resource in #857362; Html.fromHtml turns
        // the font tags into styled text.
        return Html.fromHtml("<font color='#000000'>" + CommonDatas.getInstance().getUserId() + "</font><font color='#857362'>" +  getContext().getString(R.string.payment_card_coupon_all_list_title) + "</font>");
    }

    @Override
    public void onClick(View view) {
        // Tab buttons only switch selection and visibility; the lists themselves are not rebuilt.
        switch (view.getId()) {
            case R.id.usable_coupon_btn: // 사용 가능 쿠폰
                makeUsableState();

                break;
            case R.id.non_usable_coupon_btn: // 사용 불가능 쿠폰
                makeNonUsableState();

                break;
            case R.id.popup_close_button: // 쿠폰 전체 보기 닫기
                dismiss();

                break;
        }
    }

    class AllCouponAdapter extends ArrayAdapter<CardCouponData> {

        /**
         * Set to the same list object the dialog passed in, which ArrayAdapter also received;
         * getCount, getItem and clear read this field.
         */
        private List<CardCouponData> list = new ArrayList<>();
        private LayoutInflater inflater;

        public AllCouponAdapter(Context context, List<CardCouponData> objects) {
            super(context, 0, objects);
            this.list = objects;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AllCouponAdapter.ViewHolder holder;

            // Each row is inflated once and its two text views are cached in a ViewHolder tag for
            // reuse on recycle.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payment_all_coupon_list_item, parent, false);
                holder = new AllCouponAdapter.ViewHolder();

                holder.couponName = convertView.findViewById(R.id.coupon_name);
                holder.couponPeriodStart = convertView.findViewById(R.id.coupon_period_start);
                convertView.setTag(holder);
            } else {
                holder = (AllCouponAdapter.ViewHolder)convertView.getTag();
            }

            CardCouponData data = list.get(position);
            if (data != null) {
                // Missing values are set to empty text so a recycled row never keeps another
                // coupon's text.
                if (!StringUtil.isNullOrEmpty(data.getCouponName())) {
                    holder.couponName.setText(data.getCouponName());
                } else {
                    holder.couponName.setText("");
                }

                if (!StringUtil.isNullOrEmpty(data.getCouponSDT()) && !StringUtil.isNullOrEmpty(data.getCouponEDT())) {
                    // Both dates are read as yyyyMMddHHmmss. The end date is formatted first and
                    // its text is appended to the pattern passed for the start date, so both dates
                    // land in the single couponPeriodStart field.
                    String startDate = DateUtil.getDateString(data.getCouponSDT(), "yyyyMMddHHmmss", "yyyy.MM.dd ~" + DateUtil.getDateString(data.getCouponEDT(), "yyyyMMddHHmmss", "yyyy.MM.dd "));

                    holder.couponPeriodStart.setText(startDate);
                } else {
                    holder.couponPeriodStart.setText("");
                }

                // Usable coupons get a black name; other names, and every period text, use
                // #ab9c8f.
                String nameColor = "1".equals(data.getUsable()) ? "#000000" : "#ab9c8f";
                holder.couponName.setTextColor(Color.parseColor(nameColor));
                holder.couponPeriodStart.setTextColor(Color.parseColor("#ab9c8f"));
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CardCouponData getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void clear() {
            // Empties the held list itself, which is the same object as the dialog's list.
            list.clear();
        }

        public void setList(List<CardCouponData> objects) {

            // The current list is emptied before the new one replaces it, then the view is told to
            // refresh.
            clear();
            list = objects;
            notifyDataSetChanged();
        }

        private class ViewHolder {

            TextView couponName;
            TextView couponPeriodStart;

        }
    }

}

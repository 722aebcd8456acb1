/*
 * Lists price lines, each with a title and a price text, and sizes the list view to fit all rows.
 * Lines are added with addItem and then changed by index through the item setters, which update
 * only the item models. updateView must follow to redraw the rows and recalculate the height.
 * Index 0 is read as the amount still to be paid, so the need payment methods expect that line to
 * be added first.
 */
package com.syderel.cgv.movieapp.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braroza.android.movieapp.R;

public class PaymentFinalPriceView extends LinearLayout {
	private ListView listView;
	private PaymentFinalPriceViewAdapter adapter;
	private LinearLayout topDivider;
    private LinearLayout bottomDivier;
	
	public PaymentFinalPriceView(Context context) {
        this(context, null);
	}
	
	public PaymentFinalPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.payment_final_price_view, this);
		// The adapter is created and attached here, so this view can take items right after
		// construction.
		adapter = new PaymentFinalPriceViewAdapter(getContext());
		listView = (ListView) findViewById(R.id.payment_list_view);
		listView.setAdapter(adapter);
		topDivider = (LinearLayout) findViewById(R.id.top_divider);
        bottomDivier = (LinearLayout) findViewById(R.id.bottom_divider);
	}
	
	public void addItem(String itemName, String price) {
		adapter.add(new PaymentFinalPriceViewAdapterItem(itemName, price));
	}
	
	/**
     * 리스트를 갱신하고 높이를 다시 계산한다.
     */
	public void updateView() {
		adapter.notifyDataSetChanged();
		recalcListViewHeightBasedOnChildren();
	}

    /**
     * 최상단 분리선 가시여부 설정
     */
    public void setTopDividerVisivility(int visivility) {
        topDivider.setVisibility(visivility);
    }

    /**
     * 최하단 분리선 가시여부 설정
     */
    public void setBottomDividerVisivility(int visivility) {
        bottomDivier.setVisibility(visivility);
    }

	/**
	 * 리스트 아이템 초기화
	 */
	public void clearItems(){
		adapter.clear();
	}
	
	/**
	 * 최종 지불금액 설정.
	 */
	public void setNeedPaymentCost(String needPaymentText){
		// Needs at least one item, because on an empty list getItem at index 0 throws.
		setItemPriceText(0, needPaymentText);
	}
	
	/**
	 * 최종 지불금액 반환
	 */
	public String getNeedPaymentCost(){
		return getItemPriceText(0);
	}
	
	/**
	 * 최종 지불금액 활성화 여부
	 */
	public void setEnabledNeedPaymentCost(boolean enabled){
		setItemIsEnabled(0, enabled);
	}
	
	/**
	 * 최종 지불금액 활성화 여부 반환
	 */
	public boolean isEnabledNeedPaymentCost(){
		return itemIsEnabled(0);
	}
	
	/**
	 * 가격정보 반환
	 * @param index
	 */
	public String getItemPriceText(int index){
		// The index must be below getItemCount, since ArrayAdapter.getItem reads its backing list
		// directly.
		return adapter.getItem(index).getPriceText();
	}
	
	/**
	 * 가격정보 설정
	 * @param index
	 */
	public void setItemPriceText(int index, String priceText){
		adapter.getItem(index).setPriceText(priceText);
	}
	
	/**
	 * 리스트 아이템 활성화 여부
	 */
	public void setItemIsEnabled(int index, boolean enabled){
		adapter.getItem(index).setIsEnabled(enabled);
	}

	/**
	 * 리스트 아이템 활성화 여부 반환
	 */
	public boolean itemIsEnabled(int index){
		return adapter.getItem(index).isEnabled();
	}
	
	/**
	 * 리스트 아이템 가격텍스트 색상 변경
	 */
	public void setItemPriceTextColor(int index, int color){
		// Expects a colour resource id, not a colour value, because the adapter resolves it
		// through the resources when drawing.
		adapter.getItem(index).setPriceTextColor(color);
	}

    public int getItemCount() {
        return adapter.getCount();
    }

	/**
	 * 리스트 아이템 마이너스 아이콘 표시, 비표시 설정
	 */
	public void setMinusIconVisibility(int index, int visivility){
		adapter.getItem(index).setMinusIconVisibility(visivility);
	}

    /**
     * listView 사이즈 조절한다
     */
    private void recalcListViewHeightBasedOnChildren() {
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}

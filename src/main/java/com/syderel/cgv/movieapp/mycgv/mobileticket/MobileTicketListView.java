/*
 * A LinearLayout that inflates its own list layout and wraps a ListView fed by a
 * MobileTicketListViewAdapter, which starts out holding an empty BeforeMobileTickets. Callers pass
 * new data through setMobileTickets and then call reload, because swapping the data does not
 * redraw the list by itself.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braroza.android.movieapp.R;

public class MobileTicketListView extends LinearLayout {

	private MobileTicketListViewAdapter adapter;
	private ListView listView;
	
	public MobileTicketListView(Context context) {
		this(context, null);
	}
	
	public MobileTicketListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.mobile_ticket_list_view, this);
		adapter = new MobileTicketListViewAdapter(getContext(), new BeforeMobileTickets());
		listView = (ListView)findViewById(R.id.listView);
		// The empty view is shown whenever the adapter reports zero rows, so it is set before the
		// adapter is attached.
		listView.setEmptyView(findViewById(R.id.emptyView));
		listView.setAdapter(adapter);
	}
	
	public void reload() {
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Only replaces the adapter's data; nothing redraws until reload is called.
	 */
	public void setMobileTickets(BeforeMobileTickets mobileTickets) {
		adapter.setMobileTickets(mobileTickets);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		listView.setOnItemClickListener(onItemClickListener);
	}
	
}

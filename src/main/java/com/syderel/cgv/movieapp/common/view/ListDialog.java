/*
 * Shows a centred, dimmed, translucent dialog that lists strings, adding to each row a unit suffix
 * chosen by ItemType, and passes row taps to an optional listener. The constructors copy the array
 * into a mutable list, then set up the layout and window, and only after that wire the adapter,
 * because the adapter setup looks up the list view inside the inflated content. Subclasses may
 * edit the protected items list and then call notifyDataSetChanged so the ListView reads it again.
 * setTitle shows the title bar and hooks up its close button only when the title is not null.
 */
package com.syderel.cgv.movieapp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braroza.android.movieapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 목록 형태의 다이얼로그
 */
public class ListDialog extends Dialog {

    /**
     * Chooses the suffix added to every row's text; NONE adds no suffix.
     */
    public enum ItemType {WON, POINT, TICKET, NONE}

    private Context context;
    private ItemType itemType;
    protected List<String> items;
    private ListDialogAdapter adapter;
    private OnListDialogItemClickListener onListDialogItemClickListener;

    public ListDialog(Context context) {
        // Starts with an empty list; a subclass can still fill it later through items.
        this(context, new String[]{});
    }

    public ListDialog(Context context, String[] items) {
        this(context, items, ItemType.NONE);
    }

    public ListDialog(Context context, String[] items, ItemType itemType) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        // Copying into an ArrayList makes the list resizable, unlike the fixed-size list from
        // Arrays.asList, and separates it from the caller's array.
        this.items = new ArrayList<>(Arrays.asList(items));
        this.itemType = itemType;
        // initView must run first because it sets the content view; initAdapter then finds
        // list_view inside it, and findViewById would return null if the order were swapped.
        initView();
        initAdapter();
    }

    /**
     * Call this after changing items so the adapter reads the count and the rows again.
     */
    protected void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setTitle (String title) {
        // A null title leaves the title bar as the layout defines it and attaches no close
        // handler.
        if (title != null) {
            ((LinearLayout)findViewById(R.id.title_view)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.title_text_view)).setText(title);

            ((Button)findViewById(R.id.close_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListDialog.this.dismiss();
                }
            });
        }
    }

    private void initView () {

        setContentView(R.layout.list_dialog);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // Replaces the window attributes with a new set whose only flag dims what lies behind the
        // dialog, at half strength.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        // A transparent background means only the layout's own shapes are visible; the window is
        // sized to its content and centred.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getWindow().setGravity(Gravity.CENTER);
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    private void initAdapter () {
        adapter = new ListDialogAdapter();

        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored until a listener is set; the position passed on is an index
                // into items.
                if (onListDialogItemClickListener != null) {
                    onListDialogItemClickListener.onItemClick(adapterView, view, i, l);
                }
            }
        });
    }

    /**
     * Maps itemType to the unit suffix shown after each row's text; for example, WON turns "5000"
     * into "5000원".
     */
    private String getItemType() {
        String typeString = "";

        switch (itemType) {
            case WON:
                typeString = "원";
                break;
            case POINT:
                typeString = "P";
                break;
            case TICKET:
                typeString = "매";
                break;
            case NONE:
                typeString = "";
                break;
        }

        return typeString;
    }

    class ListDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so listeners should rely on the position, not the id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row view; a new row is inflated only when none is passed in.
            if (view == null) {
                view = View.inflate(context, R.layout.list_row_type_list, null);
            }

            TextView itemTextView = (TextView) view.findViewById(R.id.tv_type_name);

            // For example, item "3" with TICKET is shown as "3매".
            itemTextView.setText(getItem(i) + getItemType());

            return view;
        }


    }


    public interface OnListDialogItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int i, long l);
    }

    /**
     * Replaces any earlier listener; passing null turns off click forwarding.
     */
    public void setOnListDialogItemClickListener(OnListDialogItemClickListener onListDialogItemClickListener) {
        this.onListDialogItemClickListener = onListDialogItemClickListener;
    }
}

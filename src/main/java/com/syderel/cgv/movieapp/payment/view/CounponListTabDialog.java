package com.syderel.cgv.movieapp.payment.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braroza.android.movieapp.R;

/**
 * All of the user's coupons on two pages, usable and not usable, chosen by the two tabs above
 * them.
 */
public class CounponListTabDialog extends Dialog implements View.OnClickListener {
    private ViewPager viewPager;
    private View usableTab;
    private View unusableTab;

    public CounponListTabDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_list_tab);
        viewPager = (ViewPager) findViewById(R.id.coupon_view_pager);
        usableTab = findViewById(R.id.usable_coupon_btn);
        unusableTab = findViewById(R.id.non_usable_coupon_btn);
        usableTab.setOnClickListener(this);
        unusableTab.setOnClickListener(this);
        findViewById(R.id.popup_close_button).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        selectTab(0);
    }

    public void setHeaderMessage(CharSequence message) {
        ((TextView) findViewById(R.id.header_title)).setText(message);
    }

    private void selectTab(int position) {
        usableTab.setSelected(position == 0);
        unusableTab.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.usable_coupon_btn) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.non_usable_coupon_btn) {
            viewPager.setCurrentItem(1);
        } else {
            dismiss();
        }
    }
}

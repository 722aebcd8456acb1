/*
 * Shows a wish-list header. onCreate reads a WishList from the fragment arguments, onCreateView
 * builds the header view, and onViewCreated binds that view to a view model, using an empty model
 * when no list was passed. Clicks on the header come back to this fragment. A click from the
 * notice view opens a dialog that either opens the marketing-notice settings web page or just
 * closes.
 */
package com.syderel.cgv.movieapp.movielog.wishlist;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.fragment.ViewFragment;
import com.syderel.cgv.movieapp.domain.movielog.WishList;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class WishListHeaderViewFragment extends ViewFragment implements View.OnClickListener {
    /**
     * Read in onCreate, before any view exists, and possibly null; onViewCreated checks for that.
     */
    private WishList wishList;
    private WishListHeaderView headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wishList = getModelFromArguments(WishList.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerView = new WishListHeaderView(getActivity());
        return headerView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        headerView.setOnClickListener(this);
        // A missing list gets the empty view model rather than a null one, so the header is always
        // bound to something.
        addBinder(headerView, wishList != null ? new DefaultWishListViewModel(wishList) : new EmptyWishListViewModel());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Only the notice id opens the popup; any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.movielog_notice:
                showNoticePopup();
                break;
            default:
                break;
        }
    }

    protected void showNoticePopup() {

        // 알림 설정
        View layout = View.inflate(getActivity(), R.layout.wishlist_noticedialog, null);

        // 다이얼로그 생성
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialog);
        // The dialog is final so both button listeners below can dismiss it; nothing else keeps a
        // reference to it.
        dialog.setContentView(layout);

        // wishlist notice 설정
        Button sndSettingButton = (Button) layout.findViewById(R.id.sns_setting);

        sndSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //알림설정 화면으로 이동
                Intent marketing_notice = new Intent(getActivity(), WebContentActivity.class);
                // The web screen takes its page address from the REQUEST_LOAD_WEB_URL extra, and
                // the popup closes once that screen has been started.
                marketing_notice.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(UrlHelper.SETTING_MARKETING_NOTICE).build());
                startActivity(marketing_notice);
                dialog.dismiss();
            }
        });

        final TextView cancelbtn = (TextView) layout.findViewById(R.id.ok);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}

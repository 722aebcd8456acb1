/*
 * Shows the logged-in user's account summary (a name-and-grade line, profile picture, counts and
 * favourites) and turns taps on its menu rows into navigation. The constructor inflates the layout
 * and fills the user-dependent parts from the CommonDatas singleton. The four count fields are
 * filled from a MyCGVMainViewModel once setViewModel calls bind. Most menu taps build a
 * web-content Intent and pass it to the registered OnClickMyCGVMainListener rather than starting
 * it, so a host must register that listener for those rows to respond. The profile, ticket and etc
 * rows navigate on their own through PageLaunchHelper.
 */
package com.syderel.cgv.movieapp.mycgv.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.domain.mycgv.MyCGVMenu;
import com.syderel.cgv.movieapp.mycgv.fragment.MyCGVMemberFragment;
import com.syderel.cgv.movieapp.mycgv.viewmodel.MyCGVMainViewModel;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

public class MyCGVMainView extends RelativeLayout implements ViewBinder,
		View.OnClickListener {

	/**
	 * Set by setViewModel; bind reads the four count strings from it, so bind must not run before
	 * a view model has been supplied.
	 */
	private MyCGVMainViewModel viewModel;
	/**
	 * Receives the web-content Intents built by onExecuteChangingView; while it is null, taps on
	 * the rows routed there do nothing.
	 */
	private OnClickMyCGVMainListener onClickMyCGVMainListener;
	private MyCGVMemberFragment.OnChangedMyCGVSubPageListener onChangedMyCGVSubPageListener;
	private TextView ticketText;
	private TextView cJPointText;
	private TextView favTheaterText;
	private TextView favCardText;

	public MyCGVMainView(Context context) {
		this(context, null);
	}

	public MyCGVMainView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// bind layout
		inflate(context, R.layout.mycgv_main_view, this);

		// Visibility and profile are filled here from CommonDatas so the panel shows user data
		// before any view model arrives; bind repeats these three calls, so later changes in
		// CommonDatas are picked up on each rebind.
		initializeVIPView();
		initializeNonMembersView();

		setProfile();

		// bind view
		ticketText = (TextView) findViewById(R.id.ticketcount);
		cJPointText = (TextView) findViewById(R.id.cjpointcount);
		favTheaterText = (TextView) findViewById(R.id.favtheatercount);
		favCardText = (TextView) findViewById(R.id.favcardcount);

		// bind event
		findViewById(R.id.ll_mycgv_profile).setOnClickListener(this);
		findViewById(R.id.ll_mycgv_personal_info).setOnClickListener(this);
		findViewById(R.id.ticketlayout).setOnClickListener(this);
		findViewById(R.id.paymentlayout).setOnClickListener(this);
		findViewById(R.id.cjpointlayout).setOnClickListener(this);
		findViewById(R.id.snackbarlayout).setOnClickListener(this);
		findViewById(R.id.favtheaterlayout).setOnClickListener(this);
		findViewById(R.id.favcardlayout).setOnClickListener(this);
		findViewById(R.id.giftlayout).setOnClickListener(this);
		findViewById(R.id.salelayout).setOnClickListener(this);
		findViewById(R.id.etclayout).setOnClickListener(this);
		findViewById(R.id.viplayout).setOnClickListener(this);
		findViewById(R.id.greenitlayout).setOnClickListener(this);
		

	}

	

	/**
	 * Builds an Intent for WebContentActivity whose REQUEST_LOAD_WEB_URL extra is the URL
	 * WebContentsUrlBuilder makes for the given menu, but does not start it; the registered
	 * listener gets both the tapped view and the Intent and decides what to do with them.
	 */
	private void onExecuteChangingView(View view, MyCGVMenu myCGVMenu) {
		Intent intent = new Intent(getContext(), WebContentActivity.class);
		intent.putExtra("REQUEST_LOAD_WEB_URL",
				new WebContentsUrlBuilder().setMyCGVMenu(myCGVMenu).build());
		if (onClickMyCGVMainListener != null) {
			onClickMyCGVMainListener
					.onClickActionMenu(view, intent);
		}
	}

	@Override
	public ViewModel getViewModel() {
		return this.viewModel;
	}

	@Override
	public void setViewModel(ViewModel viewModel) {
		// The cast means only a MyCGVMainViewModel may be passed; any other ViewModel throws
		// ClassCastException here, and bind(true) then refreshes the panel at once.
		this.viewModel = (MyCGVMainViewModel) viewModel;
		bind(true);
	}

	@Override
	public void bind(boolean isUpBinding) {

		initializeVIPView();
		initializeNonMembersView();
		setProfile();

		// set data
		ticketText.setText(viewModel.getReservCount());
		cJPointText.setText(viewModel.getCJOnePoint());
		favTheaterText.setText(viewModel.getFavoriteTheaterName());
		favCardText.setText(viewModel.getFavoriteCardName());

	}

	public void setProfile() {
		String userInfo="";
		CommonDatas cd = CommonDatas.getInstance();
		
		// A non-empty profile nickname wins; otherwise the user id goes through
		// StringUtil.getSecretId. The grade suffix is added only when getGradeString returns text,
		// e.g. a VIP level of 2 gives the nickname followed by " / VIP".
		if(!cd.getUserProfileNM().equals("")){
			userInfo = cd.getUserProfileNM();
		}
		else{
			userInfo = StringUtil.getSecretId(cd.getUserId());
		}
		if(!getGradeString().equals("")){
			userInfo = userInfo+" / "+getGradeString();
		}
		
		TextView textView = ((TextView)findViewById(R.id.tv_mycgv_profile_info));
		textView.setText(userInfo);

		ImageView profileImageView = ((ImageView) findViewById(R.id.iv_mycgv_profile));

		// getProfileImage may rewrite the stored path into a full URL first; an empty result shows
		// the default drawable, which is also handed to the loader when a URL exists.
		if (!StringUtil.isNullOrEmpty(getProfileImage())) {
			AndroidUniversalImageLoader.getInstance().loadImage(getProfileImage(),
					profileImageView, R.drawable.movielog_profile);
		} else {
			profileImageView.setImageResource(R.drawable.movielog_profile);
		}

	}
	
	/**
	 * Returns the stored profile image as a full URL, or an empty string when none is stored. A
	 * path that lacks the image-server prefix is prefixed and written back into CommonDatas, so
	 * later calls see the full URL and the prefix is added only once.
	 */
	private String getProfileImage() {
		String userProfileImage = "";
		if (!StringUtil.isNullOrEmpty(
				CommonDatas.getInstance().getUserProfileImage())) {

			// 회원 이미지가 full path가 아니면 이미지 서버 주소를 앞에 붙인다
			if (!CommonDatas.getInstance().getUserProfileImage()
					.contains("http://img.cinema.example")) {

				String profileImagePath = CommonDatas.getInstance()
						.getUserProfileImage();
				CommonDatas.getInstance().setUserProfileImage(
						"http://img.cinema.example" + profileImagePath);
			}
			userProfileImage = CommonDatas.getInstance().getUserProfileImage();
		}
		return userProfileImage;
	}

	/**
	 * 회원 등급 String으로 변환
	 */
	private String getGradeString() {
		String grade = "";
		
		// Maps the numeric VIP level to a label: 2 gives VIP, 4 gives RVIP and 5 gives VVIP. Every
		// other value, including 1 and 3, yields an empty string, so setProfile adds no suffix.
		switch (CommonUtil.parseInt(CommonDatas.getInstance()
				.getUserVIPLevel())) {
		case 2:
			grade = "VIP";
			break;
		case 4:
			grade = "RVIP";
			break;
		case 5:
			grade = "VVIP";
			break;
		default:
			break;
		}
		return grade;
	}

	/**
	 * Must be set for the rows handled by onExecuteChangingView to react.
	 */
	public void setOnClickMyCGVMainListener(
			OnClickMyCGVMainListener onClickMyCGVMainListener) {
		this.onClickMyCGVMainListener = onClickMyCGVMainListener;
	}

	@Override
	public void onClick(View v) {
		// Every row registered in the constructor lands here, told apart by view id. The personal
		// info, payment, green-it, point, snack bar, VIP, favourite theater, favourite card, gift
		// and coupon rows go through onExecuteChangingView and need the listener. The profile,
		// ticket and etc rows navigate by themselves.
		switch (v.getId()) {
		case R.id.ll_mycgv_profile:// 프로필
			startActvityForEditProfile();
			break;

		case R.id.ll_mycgv_personal_info: // 개인정보 수정
			onExecuteChangingView(v, MyCGVMenu.PERSONAL_INFO);
			break;
		case R.id.ticketlayout:// 예매/내역
			PageLaunchHelper.moveToActivity(getContext(),
					CGVPageData.CGVPage.MOBILE_TICKET_LIST);
			break;
		case R.id.paymentlayout: // 결제내역
			onExecuteChangingView(v, MyCGVMenu.PAYMENTLIST);
			break;
		case R.id.greenitlayout:// 친환경/발권현황
			onExecuteChangingView(v, MyCGVMenu.GREEINIT);
			break;
		case R.id.cjpointlayout:// CJONE포인트
			onExecuteChangingView(v, MyCGVMenu.CJONEPOINT);
			break;
		case R.id.snackbarlayout: // 스낵바 주문현황
			onExecuteChangingView(v, MyCGVMenu.SNACKBAR);
			break;
		case R.id.etclayout: // 기타포인트 적립,소멸 조회
			// Unlike the other rows, this one replaces a fragment instead of opening an activity.
			PageLaunchHelper.replaceFragment(getContext(),
					CGVPageData.CGVPage.MY_CGV_POINT_SAVE);	
			break;
		case R.id.viplayout: // VIP쿠폰
			onExecuteChangingView(v, MyCGVMenu.VIPCOUPON);
			break;
		case R.id.favtheaterlayout: // 자주가는 극장
			onExecuteChangingView(v, MyCGVMenu.FAVORITECGV);
			break;
		case R.id.favcardlayout: // 자주 사용하는 카드
			onExecuteChangingView(v, MyCGVMenu.FREQUENTCARD);
			break;
		case R.id.giftlayout: // 선물함
			onExecuteChangingView(v, MyCGVMenu.GIFTLIST);
			break;
		case R.id.salelayout: // 쿠폰 관리
			onExecuteChangingView(v, MyCGVMenu.COUPONLIST);
			break;

		default:
			break;

		}
	}

	private void initializeVIPView() {
		// Runs again on each bind, so the VIP coupon row follows the current isVipUser value in
		// both directions.
		if (CommonDatas.getInstance().isVipUser() == true) {
			findViewById(R.id.viplayout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viplayout).setVisibility(View.GONE);
		}
	}

	private void initializeNonMembersView() {
		// Only a session that is logged in but not as a member hides the two member sections and
		// the green-it row. This method never sets them visible, so for members the layout's own
		// visibility stands.
		if ((false == CommonDatas.getInstance().isMemberLogin())
				&& (true == CommonDatas.getInstance().isLogin())) {
			findViewById(R.id.nomemeberlayout1).setVisibility(View.GONE);
			findViewById(R.id.nomemeberlayout2).setVisibility(View.GONE);
			findViewById(R.id.greenitlayout).setVisibility(View.GONE);
		}
	}

	/**
	 * Implemented by the host to start or otherwise handle the Intent built for a tapped menu row.
	 */
	public interface OnClickMyCGVMainListener {
		void onClickActionMenu(View view, Intent intent);
	}

	protected void startActvityForEditProfile() {
		PageLaunchHelper.moveToActivity(getContext(),
				CGVPageData.CGVPage.PROFILE_EDIT, null, 2000);
		
	}

	public void setOnChangedMyCGVSubPageListener(MyCGVMemberFragment.OnChangedMyCGVSubPageListener onChangedMyCGVSubPageListener) {
		this.onChangedMyCGVSubPageListener = onChangedMyCGVSubPageListener;
	}

}

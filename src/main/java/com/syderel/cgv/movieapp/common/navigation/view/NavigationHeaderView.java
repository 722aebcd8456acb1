/*
 * Builds the top of the navigation drawer: a profile block that depends on login (nickname,
 * membership level, profile image) and a horizontal row of personal shortcut items, plus an edit
 * area of toggle chips that picks which shortcuts the row shows. A view model set through
 * setViewModel drives bind, which switches the header between logged-in and logged-out layouts and
 * starts the asynchronous profile image load. setPersonalLayout merges live counts into the item
 * list saved in CommonDatas under a per-user key, or into a fixed default list, and gives only the
 * selected items to the row adapter. Tapping a chip flips its selection, saves the whole list back
 * under the same key and rebuilds the row, so the edit chips and the row share that stored state.
 * Item and header clicks are forwarded to the OnNavigationListener.
 */
package com.syderel.cgv.movieapp.common.navigation.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.DeployType;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.analytics.GA4Util;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.navigation.OnNavigationListener;
import com.syderel.cgv.movieapp.common.navigation.adapter.AdapterNaviHeaderPersonal;
import com.syderel.cgv.movieapp.common.navigation.animator.ViewExpandCollapse;
import com.syderel.cgv.movieapp.common.navigation.dto.NaviHeaderItem;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.DisplayUtils;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.common.viewmodel.ViewBinder;
import com.syderel.cgv.movieapp.common.viewmodel.ViewModel;
import com.syderel.cgv.movieapp.dto.navigation.PersonalMenu;
import com.syderel.cgv.movieapp.movielog.activity.ProfileEditActivity;
import com.syderel.cgv.movieapp.movielog.data.MovieLogGetProfile;
import com.syderel.cgv.movieapp.movielog.parser.MovieLogGetProfileParser;
import com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog.MobileTicketListDialog;
import com.syderel.cgv.movieapp.newmain.NewMovieMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.ReservationMainActivity;
import com.syderel.cgv.movieapp.reservation.newmain.common.view.FlowLayout;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NavigationHeaderView extends LinearLayout implements View.OnClickListener, ViewBinder {

	/**
	 * Set only through setViewModel; bind treats a null model as logged out, while setProfileImage
	 * and the nickname click read it without a null check, so those need a model first.
	 */
	private NavigationHeaderViewModel viewModel;

	private LinearLayout layout_header_mycgv;
	private ConstraintLayout layout_header_menu_edit;
	private ConstraintLayout layout_header_nickName;
	private CircleImageView profileImageView;
	private TextView nickNameTextView;
	private TextView vipLevelTextView;
	private TextView nickNameNimTextView;

	private ImageView navi_header_nologin_icon;

	private ConstraintLayout layout_edit_personal;

	private OnNavigationListener onNavigationListener;

	/**
	 * Counts shown in the row, formatted by StringUtil.getNumberToMoney from the last
	 * PersonalMenu; they stay null until setPersonalLayout gets a non-null menu, and cjOnPoint has
	 * the point-unit string appended.
	 */
	private String couponCount;
	private String cjOnPoint;
	private Context context;

	private RecyclerView listViewPersonal;			//My CGV Personal 리스트
	private FlowLayout flowlayout_personal;			//My CGV Personal 편집영역
	private Activity activity;
	/**
	 * Kept so a chip tap in the edit area can rebuild the row with the same activity and menu that
	 * the last setPersonalLayout call used.
	 */
	private PersonalMenu personalMenu;


	/**
	 * Read once in the constructor from CommonDatas, only when a member is logged in; later
	 * rebuilds of the row reuse this value and do not read it again.
	 */
	private String watchMoviesCount;

	private AdapterNaviHeaderPersonal adapterNaviHeaderPersonal;

	private final String MENU_TYPE_SMART_RECEIPT = "smartreceipt";
	/**
	 * The full editable list, selected and unselected, that the edit chips index into;
	 * setPersonalLayout either replaces it with the stored list or refills it with the nine
	 * defaults, while the row gets a separate list holding only the selected entries.
	 */
	ArrayList<NaviHeaderItem> personalItemList = new ArrayList<>();

	/**
	 * True while the edit area is open; toggled by the edit header click and re-checked by the
	 * delayed hide, so a quick reopen is not hidden again.
	 */
	private boolean isMenuEdit = false;

	/**
	 * Remembers that the row was hidden because no item was selected, so the next build that has
	 * items makes it visible again.
	 */
	private boolean isGonePersonalLayout = false;

	/**
	 * Target size for the edit area's expand animation, derived once from the flow layout's line
	 * count on the first open and then cached.
	 */
	private float personalSize = 0;
	/**
	 * Last per-item width computed when all items fit the screen; reused when they do not fit, and
	 * still 0 if no earlier build fit.
	 */
	private int oneItemSizeFinish = 0;


	/**
	 * Inflates the layout into this view, looks up the child views and wires the clickable ones to
	 * this class's onClick. The personal row is shown only for a logged-in member, and the edit
	 * area always starts gone.
	 */
	public NavigationHeaderView(Context context, AttributeSet attrs){
		super(context, attrs);
		View.inflate(context, R.layout.navigation_header_view, this);
		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / NavigationHeaderView");
		this.context = context;

		layout_header_menu_edit = (ConstraintLayout) findViewById(R.id.layout_header_menu_edit);
		layout_header_menu_edit.setOnClickListener(this);

		layout_header_mycgv = (LinearLayout) findViewById(R.id.layout_header_mycgv);
		layout_header_mycgv.setOnClickListener(this);

		layout_edit_personal = (ConstraintLayout) findViewById(R.id.layout_edit_personal);
		layout_edit_personal.setVisibility(View.GONE);

		flowlayout_personal = (FlowLayout) findViewById(R.id.flowlayout_personal);
		profileImageView = (CircleImageView) findViewById(R.id.profileImageView);
		profileImageView.setOnClickListener(this);

		layout_header_nickName = (ConstraintLayout) findViewById(R.id.layout_header_nickName);
		layout_header_nickName.setOnClickListener(this);

		nickNameTextView = (TextView) findViewById(R.id.nickNameTextView);
		nickNameNimTextView = (TextView) findViewById(R.id.nickNameNimTextView);
		vipLevelTextView = (TextView) findViewById(R.id.vipLevelTextView);
		navi_header_nologin_icon = (ImageView) findViewById(R.id.navi_header_nologin_icon);
		listViewPersonal = (RecyclerView) findViewById(R.id.listview_personal);

		if (!isMenuEdit) {
			layout_edit_personal.setVisibility(View.GONE);
		}

		if (CommonDatas.getInstance().isMemberLogin()) {
			listViewPersonal.setVisibility(VISIBLE);
		} else {
			listViewPersonal.setVisibility(View.GONE);
			layout_edit_personal.setVisibility(View.GONE);
		}

		if (CommonDatas.getInstance().isMemberLogin()) {
			watchMoviesCount = StringUtil.getNumberToMoney(String.valueOf(CommonDatas.getInstance().getWatchMoviesCount()));
		}

		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "navLog / BaseActivity / 내가본영화 / onComplete / watchMoviesCount : " + watchMoviesCount);
		}

		// Sets the hidden edit area to size 1, the same size the close path in onClick collapses
		// it to; the cast requires the context to be an Activity.
		ViewExpandCollapse.Companion.setLayoutSize((Activity) context, layout_edit_personal, 1f);
	}

	/**
	 * Delegates to the two-argument constructor with no attributes.
	 */
	public NavigationHeaderView(Context context){
		this(context, null);
		this.context = context;
	}


	@Override
	public ViewModel getViewModel() {
		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / getViewModel");
		return this.viewModel;
	}

	/**
	 * Stores the model, which must be a NavigationHeaderViewModel or the cast throws
	 * ClassCastException, and binds at once; bind does not read its force flag.
	 */
	@Override
	public void setViewModel(ViewModel viewModel) {
		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setViewModel");
		this.viewModel = (NavigationHeaderViewModel)viewModel;
		bind(true);
    }

	/**
	 * Rebuilds the personal row for a logged-in member. Counts come from personalMenu when it is
	 * non-null, otherwise the earlier ones stay. The item list is the one saved in CommonDatas
	 * under a key made of deploy type, user id and a fixed version suffix, so each user in each
	 * deploy type keeps a separate layout; without a saved list a default is used. Only selected
	 * items reach the adapter, all given the same width. For a logged-out user the row and the
	 * edit area are hidden.
	 */
	public void setPersonalLayout(Activity activity, PersonalMenu personalMenu) {
		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout");

		this.activity = activity;
		this.personalMenu =personalMenu;

		if (CommonDatas.getInstance().isMemberLogin()) {
			ArrayList<NaviHeaderItem> itemList = new ArrayList<>();
			listViewPersonal.setVisibility(VISIBLE);
			// A new horizontal layout manager is set on every call, and the adapter further down
			// is also created anew each time rather than updated.
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
			listViewPersonal.setLayoutManager(linearLayoutManager);

			if (personalMenu != null) {
				this.couponCount = StringUtil.getNumberToMoney(personalMenu.getCouponCount());
				this.cjOnPoint = StringUtil.getNumberToMoney(personalMenu.getCjOnPoint()) + getResources().getString(R.string.navi_point_count);
			}

			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / getEditMenuPersonal / watchMoviesCount : " + watchMoviesCount + " / couponCount : " + couponCount + " / cjOnPoint : " + cjOnPoint);
			}

			itemList.clear();
			// Emptied before it is either replaced by the stored list or refilled, so the default
			// branch below does not append a second set of items.
			personalItemList.clear();

			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / getEditMenuPersonal size : " + (CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005") == null ? "null" : CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005").size()));
			}

			// A stored list exists: it is used in its saved order, with live counts written into
			// its selected entries.
			if (CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005") != null && !"".equals(CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005"))) {
				ArrayList<NaviHeaderItem> getItemList = CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005");

				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / for / getEditMenuPersonal / getItemList : " + getItemList);
				}

				if(BuildConfig.DEBUG_MODE) {
					for (int i = 0; i < getItemList.size(); i++) {
						CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / getEditMenuPersonal / getTitle : " + getItemList.get(i).getTitle() + " / getData : " + getItemList.get(i).getData());
					}
				}

				// Only selected entries are shown. Live values are filled in by exact title match:
				// "모바일티켓", "내가 본 영화", "내쿠폰" and "CJ ONE". An entry with any other title keeps the
				// data it was stored with, because data is reset to "" after each entry. A null
				// count (for example, couponCount before any menu arrived) is not equal to "", so
				// it is written into the entry.
				String data = "";
				for (int i = 0; i < getItemList.size(); i++) {
					if (getItemList.get(i).getIsSelect()) {

						if ("모바일티켓".equals(getItemList.get(i).getTitle())) {
							data = StringUtil.getNumberToMoney(String.valueOf(CommonDatas.getTicketCount()));
						} else if ("내가 본 영화".equals(getItemList.get(i).getTitle())) {
							data = watchMoviesCount;
						} else if ("내쿠폰".equals(getItemList.get(i).getTitle())) {
							data = couponCount;
						} else if ("CJ ONE".equals(getItemList.get(i).getTitle())) {
							data = cjOnPoint;
						}

						if(BuildConfig.DEBUG_MODE) {
							CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / for / getEditMenuPersonal / getTitle : " + getItemList.get(i).getTitle() + " / data : " + data);
						}

						if (!"".equals(data)) {
							getItemList.get(i).setData(data);
							getItemList.set(i, getItemList.get(i));
						}

						// Every selected entry goes to the row whether or not its data was
						// refreshed, keeping the stored order.
						itemList.add(getItemList.get(i));

						data = "";
					}
				}

				// The edit chips now work on the stored list itself, including unselected entries,
				// with the refreshed data in place.
				personalItemList = getItemList;

			} else {
				// Default layout when nothing is saved: the row gets the four items marked
				// selected, while the edit list gets all nine, five of them starting unselected.
				// In the staging deploy type the KEEP item opens a staging MyBox page instead of
				// the UrlHelper one.
				String MYCGV_MYBOX_WEB = UrlHelper.MYCGV_MYBOX_WEB;
				
				if(DeployType.DEPLOY_TYPE.equals(DeployType.STG)) {
					MYCGV_MYBOX_WEB = "https://mobile-stage.example/WebApp/MyBox/Main.aspx";
				} 

				itemList.add(new NaviHeaderItem("KEEP", "", R.drawable.icon_navi_header_personal_keep, "IMAGE", MYCGV_MYBOX_WEB, true));
				// The move data "TICKET" is not a URL; the item click listener takes it as the
				// signal to open the mobile ticket flow.
				itemList.add(new NaviHeaderItem("모바일티켓", StringUtil.getNumberToMoney(String.valueOf(CommonDatas.getTicketCount())), R.drawable.icon_navi_header_personal_go, "TEXT", "TICKET", true));
				itemList.add(new NaviHeaderItem("내쿠폰", couponCount, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MYCGV_COUPONBOX_WEB, true));
				itemList.add(new NaviHeaderItem("CJ ONE", cjOnPoint, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MYCGV_CJONEPOINT_LIST_WEB, true));

				personalItemList.add(new NaviHeaderItem("KEEP", "", R.drawable.icon_navi_header_personal_keep, "IMAGE", MYCGV_MYBOX_WEB, true));
				personalItemList.add(new NaviHeaderItem("모바일티켓", StringUtil.getNumberToMoney(String.valueOf(CommonDatas.getTicketCount())), R.drawable.icon_navi_header_personal_go, "TEXT", "TICKET", true));
				personalItemList.add(new NaviHeaderItem("내쿠폰", couponCount, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MYCGV_COUPONBOX_WEB, true));
				personalItemList.add(new NaviHeaderItem("CJ ONE", cjOnPoint, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MYCGV_CJONEPOINT_LIST_WEB, true));
				personalItemList.add(new NaviHeaderItem("내가 본 영화", watchMoviesCount, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MENU_NAVI_MOVIELOG_MOVIEDIARY_WEB, false));
				personalItemList.add(new NaviHeaderItem("영화관람권", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.MYCGV_MOVIEEXCHANGETICKET_WEB, false));
				personalItemList.add(new NaviHeaderItem("기프트콘", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.MYCGV_MYGIFTCON_WEB, false));
				personalItemList.add(new NaviHeaderItem("기프트카드", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.MY_CGV_PRE_PAY_CARD, false));
				personalItemList.add(new NaviHeaderItem("스마트영수증", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.SMART_RECEIPT_LIST, false));
			}

			// Gives every item one width in dp: the screen width in dp divided by the count when
			// count times 90 is below it. Example: 1080 px at density 3 is 360 dp; 3 items need
			// 270, which fits, so each gets 360 / 3 = 120. With 4 items 360 is not below 360, so
			// the width from the last build that fit is reused. The int cast applies to dpWidth
			// before the division, so 411.4 dp and 4 items give 411 / 4 = 102.
			if (itemList.size() > 0) {
				Display display = activity.getWindowManager().getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				float dpi = getResources().getDisplayMetrics().density;
				float dpWidth = metrics.widthPixels / dpi;

				int itemWidthSize = itemList.size() * 90;
				
				int oneItemSize = 0;

				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / dpWidth : " + dpWidth);
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / itemWidthSize : " + itemWidthSize);

				if(itemWidthSize < dpWidth){
					oneItemSize = (int) dpWidth / itemList.size();
					oneItemSizeFinish = oneItemSize;
				} else {
					oneItemSize = oneItemSizeFinish;
				}

				// Only a row hidden earlier by the empty branch below is logged and re-shown here;
				// the flag is then cleared for the next build.
				if (isGonePersonalLayout) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / VISIBLE");
					listViewPersonal.setVisibility(View.VISIBLE);
				}

				isGonePersonalLayout = false;

				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / new AdapterNaviHeaderPersonal / itemList : " + itemList.toString());
				}

				adapterNaviHeaderPersonal = new AdapterNaviHeaderPersonal(context, itemList, onClickItem, oneItemSize);
				listViewPersonal.setAdapter(adapterNaviHeaderPersonal);
			} else {
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setPersonalLayout / GONE");
				listViewPersonal.setVisibility(View.GONE);
				isGonePersonalLayout = true;
			}
		} else {
			listViewPersonal.setVisibility(View.GONE);
			layout_edit_personal.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles a tap on a row item by its move data: "TICKET" opens the mobile ticket flow, and any
	 * other value is logged to both analytics services and opened as a web page through the
	 * navigation listener.
	 */
	private AdapterNaviHeaderPersonal.OnClickNaviHeaderPersonalListener onClickItem = new AdapterNaviHeaderPersonal.OnClickNaviHeaderPersonalListener() {
		@Override
		public void onClickNaviHeaderItem(NaviHeaderItem naviHeaderItem) {
			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClickNaviHeaderItem / naviHeaderItem / getTitle : " + naviHeaderItem.getTitle() + " / getMoveData : " + naviHeaderItem.getMoveData() + " / getMoveData : " + naviHeaderItem.getMoveData());
			}

			String menu = naviHeaderItem.getMoveData();

			if ("TICKET".equals(menu)) {

				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClickNaviHeaderItem / naviHeaderItem / getTicketCount : " + CommonDatas.getTicketCount());
				}

				// With no tickets the user is offered reservation instead: confirming dismisses
				// the dialog and starts ReservationMainActivity with TAB_POSITION 1 and
				// FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task is reused with the
				// activities above it closed; cancelling only dismisses.
				if (CommonDatas.getTicketCount() == 0) {

					AlertDialogHelper.showInfo(context, context.getString(R.string.no_have_mobileticket), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									Intent intent = new Intent(context, ReservationMainActivity.class);
									intent.putExtra("TAB_POSITION", 1);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

									context.startActivity(intent);
								}

							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}, context.getString(R.string.button_ok), context.getString(R.string.button_cancel)
					);

				} else {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClickNaviHeaderItem / go - MobileTicketListDialog");
					String category = getContext().getString(R.string.ga_category_mobileticket);
					String action = getContext().getString(R.string.ga_action_mobileticket);

					// The ticket dialog is shown on the main activity held in its static context;
					// when that context is null the tap does nothing.
					NewMovieMainActivity activity = null;

					if (NewMovieMainActivity.mContextNewMovieMainActivity != null) {
						activity = (NewMovieMainActivity) NewMovieMainActivity.mContextNewMovieMainActivity;
					}

					if (activity != null) {

						// For more than one ticket every web content activity tracked by
						// BaseActivity is finished first, before the list dialog opens over the
						// main activity.
						if (CommonDatas.getTicketCount() > 1) {
							if (BaseActivity.mContextBaseActivity != null) {
								BaseActivity baseActivity = (BaseActivity) BaseActivity.mContextBaseActivity;

								for (int i = 0; i < baseActivity.getListContextWebActivity().size(); i++) {
									WebContentActivity contentActivity = baseActivity.getListContextWebActivity().get(i);
									contentActivity.finish();
								}
							}
						}

						MobileTicketListDialog dialog = new MobileTicketListDialog(activity, null, activity);
						dialog.show();
						AnalyticsUtil.sendAction(category, action, AnalyticsUtil.getCurrentScreenName());
						GA4Util.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_coupon), GA4Util.getCurrentScreenName());
						// Calls the listener's back handling only after the dialog is shown and
						// both analytics events are sent.
						onNavigationListener.naviOnBackPressed();
					}
				}
			} else {
				// Picks the analytics action by comparing the move data with each known UrlHelper
				// page in turn; the first match wins, and an unmatched value such as the KEEP page
				// gives an empty action, which is still sent.
				String itemAction = UrlHelper.MENU_NAVI_MOVIELOG_MOVIEDIARY_WEB.equals(menu) ? getContext().getString(R.string.ga_movielog_watchmovie) : UrlHelper.MYCGV_COUPONBOX_WEB.equals(menu) ? getContext().getString(R.string.ga_action_coupon) : UrlHelper.MYCGV_CJONEPOINT_LIST_WEB.equals(menu) ? getContext().getString(R.string.ga_action_point) : UrlHelper.MYCGV_MOVIEEXCHANGETICKET_WEB.equals(menu) ? getContext().getString(R.string.ga_action_movie_regist) : UrlHelper.MYCGV_MYGIFTCON_WEB.equals(menu) ? getContext().getString(R.string.ga_action_gifticon) : UrlHelper.MY_CGV_PRE_PAY_CARD.equals(menu) ? getContext().getString(R.string.ga_action_gift_card) : UrlHelper.SMART_RECEIPT_LIST.equals(menu) ? getContext().getString(R.string.ga_action_smart_receipt) : "";
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb), itemAction, AnalyticsUtil.getCurrentScreenName());
				GA4Util.sendAction(getContext().getString(R.string.ga_category_gnb), itemAction, GA4Util.getCurrentScreenName());
				onNavigationListener.moveToWebActivity(naviHeaderItem.getMoveData());
			}

		}
	};



	/**
	 * Builds the name shown in the header. A member gets the profile name when it is non-empty,
	 * otherwise the id masked by StringUtil.getSecretId. A non-member login gets the first
	 * comma-separated field of the stored value, masked by getSecretMobile, followed on a new line
	 * by a notice that they are logged in as a non-member. With no login it returns "".
	 */
	public String getNickName() {

		String nickName = "";

		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / getNickName / isMemberLogin : " + CommonDatas.getInstance().isMemberLogin());
		}

		if (CommonDatas.getInstance().isMemberLogin()) {

			if (!StringUtil.isNullOrEmpty(CommonDatas.getInstance().getUserProfileNM())) {
				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / getNickName / ProfileNM");
				}
				nickName = CommonDatas.getInstance().getUserProfileNM();

				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / getNickName / getUserProfileNM : " + nickName);
				}

			} else {
				String id = CommonDatas.getInstance().getId();
				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / getNickName / Id");
				}
				// mask part of the id with asterisks
				nickName = StringUtil.getSecretId(id);
				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / getNickName / getId : " + nickName);
				}
			}

		} else if (CommonDatas.getInstance().isNonMemberLogin()) {
			// split(",")[0] yields the whole string when it holds no comma.
			nickName = StringUtil.getSecretMobile(CommonDatas.getInstance().getUserSsn().split(",")[0]) + "\n비회원으로 로그인하셨습니다.";
		}

		return nickName;
	}


	/**
	 * Opens the edit area. It loads the full item list from the same per-user key, or the nine
	 * defaults, fills the flow layout with one toggle chip per item and animates the area open
	 * after a short delay.
	 */
	private void setEditPersonalLayout(){

		personalItemList.clear();
		if (CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005") != null && !"".equals(CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005"))) {

			CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setEditPersonalLayout / getEditMenuPersonal");

			personalItemList = CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005");

			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setEditPersonalLayout / personalItemList size : " + CommonDatas.getInstance().getEditMenuPersonal(DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005").size());
				for (int i = 0; i < personalItemList.size(); i++) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setEditPersonalLayout / getEditMenuPersonal / getTitle : " + personalItemList.get(i).getTitle() + " / getData : " + personalItemList.get(i).getData());
				}
			}
		} else {
			CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setEditPersonalLayout / personalItemList.add");
			String MYCGV_MYBOX_WEB = UrlHelper.MYCGV_MYBOX_WEB;
			if(DeployType.DEPLOY_TYPE.equals(DeployType.STG)) {
				MYCGV_MYBOX_WEB = "https://mobile-stage.example/WebApp/MyBox/Main.aspx";
			} 

			personalItemList.add(new NaviHeaderItem("KEEP", "", R.drawable.icon_navi_header_personal_keep, "IMAGE", MYCGV_MYBOX_WEB, true));
			personalItemList.add(new NaviHeaderItem("모바일티켓", StringUtil.getNumberToMoney(String.valueOf(CommonDatas.getTicketCount())), R.drawable.icon_navi_header_personal_go, "TEXT", "TICKET", true));
			personalItemList.add(new NaviHeaderItem("내쿠폰", couponCount, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MYCGV_COUPONBOX_WEB, true));
			personalItemList.add(new NaviHeaderItem("CJ ONE", cjOnPoint, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MYCGV_CJONEPOINT_LIST_WEB, true));
			personalItemList.add(new NaviHeaderItem("내가 본 영화", watchMoviesCount, R.drawable.icon_navi_header_personal_go, "TEXT", UrlHelper.MENU_NAVI_MOVIELOG_MOVIEDIARY_WEB, false));
			personalItemList.add(new NaviHeaderItem("영화관람권", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.MYCGV_MOVIEEXCHANGETICKET_WEB, false));
			personalItemList.add(new NaviHeaderItem("기프트콘", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.MYCGV_MYGIFTCON_WEB, false));
			personalItemList.add(new NaviHeaderItem("기프트카드", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.MY_CGV_PRE_PAY_CARD, false));
			personalItemList.add(new NaviHeaderItem("스마트영수증", "", R.drawable.icon_navi_header_personal_go, "IMAGE", UrlHelper.SMART_RECEIPT_LIST, false));
		}

		// Chips are made only while the flow layout is empty, so later opens reuse the first set
		// of chips with the selection styles they last had.
		if (flowlayout_personal.getChildCount() == 0) {

			for (int i = 0; i < personalItemList.size(); i++) {

				final TextView text = new TextView(context);
				text.setText(personalItemList.get(i).getTitle());

				// Selected chips are solid white with black text, unselected ones outlined in
				// white with white text; the click handler switches between the same two styles.
				if (personalItemList.get(i).getIsSelect()) {
					text.setTextColor(Color.parseColor("#000000"));
					text.setBackgroundResource(R.drawable.background_round_rect_all_radius07_solid_ffffff);
				} else {
					text.setTextColor(Color.parseColor("#ffffff"));
					text.setBackgroundResource(R.drawable.background_round_rect_all_radius07_stroke_ffffff);
				}

				text.setTextSize(13);
				text.setIncludeFontPadding(false);
				// 12 dp horizontal and 10 dp vertical padding, converted to pixels for this
				// screen.
				text.setPadding((int)DisplayUtils.convertDpToPixels(context, 12), (int)DisplayUtils.convertDpToPixels(context, 10), (int)DisplayUtils.convertDpToPixels(context, 12), (int)DisplayUtils.convertDpToPixels(context, 10));

				// Index into the field personalItemList; the click reads whatever list the field
				// holds at click time, which setPersonalLayout may have replaced since the chip
				// was made.
				final int index = i;
				text.setClickable(true);
				text.setOnClickListener(new View.OnClickListener() {
					// Flips the item's selection and chip style, saves the whole list under the
					// per-user key and rebuilds the row from it, so the row changes at once.
					@Override
					public void onClick(View v) {

						if(BuildConfig.DEBUG_MODE) {
							CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setEditPersonalLayout / onClick / getTitle : " + personalItemList.get(index).getTitle() + " / getMoveData : " + personalItemList.get(index).getMoveData() + " / getMoveData : " + personalItemList.get(index).getMoveData() + " / getIsSelect : " + personalItemList.get(index).getIsSelect());
						}

						if (personalItemList.get(index).getIsSelect()) {
							personalItemList.get(index).setIsSelect(false);
							text.setTextColor(Color.parseColor("#ffffff"));
							text.setBackgroundResource(R.drawable.background_round_rect_all_radius07_stroke_ffffff);
						} else {
							personalItemList.get(index).setIsSelect(true);
							text.setTextColor(Color.parseColor("#000000"));
							text.setBackgroundResource(R.drawable.background_round_rect_all_radius07_solid_ffffff);
						}
						personalItemList.set(index, personalItemList.get(index));
						CommonDatas.getInstance().setEditMenuPersonal(personalItemList, DeployType.DEPLOY_TYPE + "_" + CommonDatas.getInstance().getUserId() + "_Version005");

						setPersonalLayout(activity, personalMenu);
					}
				});

				text.setLayoutParams(new FlowLayout.LayoutParams(20, 20));
				flowlayout_personal.addView(text);
			}
		}

		layout_edit_personal.setVisibility(View.VISIBLE);

		// The size is read after a 150 ms post, once the flow layout has had a chance to lay out
		// the new chips and report its line count.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setEditPersonalLayout / flowLayoutSize !=0 : " + flowlayout_personal.getLineCount());
				}

				// Example: chips on 3 lines give 3 * 42 + 82 = 208. The value is kept after the
				// first open, so a different line count later still expands to that first size.
				if (personalSize == 0) {
					personalSize = flowlayout_personal.getLineCount() * 42 + 82;
				}

				if(BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setEditPersonalLayout / personalSize : " + personalSize);
				}

				// Expands over 300, the same duration the close path in onClick uses for its
				// collapse.
				ViewExpandCollapse.Companion.startExpandCollapse((Activity) context, layout_edit_personal, 300, personalSize);
			}
		}, 150);
	}

	/**
	 * Logs the coupon action to both analytics services, then opens the given URL through the
	 * navigation listener.
	 */
	private void moveToCoupon(String url) {

		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / moveToCoupon / url : " + url);
		}

		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_coupon), AnalyticsUtil.getCurrentScreenName());
		GA4Util.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_coupon), GA4Util.getCurrentScreenName());
		onNavigationListener.moveToWebActivity(url);
	}

	/**
	 * Same pattern as moveToCoupon, with the point action.
	 */
	private void moveToPoint(String url) {

		if(BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / moveToPoint / url : " + url);
		}

		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_point), AnalyticsUtil.getCurrentScreenName());
		GA4Util.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_point), GA4Util.getCurrentScreenName());
		onNavigationListener.moveToWebActivity(url);
	}


	/**
	 * Shows the logged-in header (nickname, level, profile image, edit and MY CGV buttons) when a
	 * model is set and reports a member login; anything else, including a missing model, shows the
	 * login prompt with the no-login icon.
	 */
	@Override
	public void bind(boolean force) {

		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / bind");

		if (this.viewModel != null && this.viewModel.isMemberLogin()) {
			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / bind / login /  getNickName : " + this.viewModel.getNickName());
			}
			String strNickname;
			// The model's nickname wins when non-empty; otherwise getNickName derives one from
			// CommonDatas.
			if (this.viewModel != null && this.viewModel.getNickName() != null && !"".equals(this.viewModel.getNickName())) {
				strNickname = this.viewModel.getNickName();
			} else {
				strNickname = getNickName();
			}
			nickNameTextView.setText(strNickname);
			// The content description adds the honorific "님" after the name for screen readers.
			layout_header_nickName.setContentDescription(strNickname + "님");
			nickNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			if(BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / bind / login /  getUserVIPLevel : " + CommonDatas.getInstance().getUserVIPLevel());
			}

			vipLevelTextView.setVisibility(VISIBLE);
			String vipLevelString = "";
			// Employees see the fixed label "임직원" (employee) instead of their membership level
			// name.
			if(!CommonDatas.getInstance().isCjEmployee()) {
				vipLevelString = CommonDatas.getInstance().getUserLevelNM();
			} else {
				vipLevelString = "임직원";
			}
			vipLevelTextView.setText(vipLevelString);
			vipLevelTextView.setContentDescription(vipLevelString);
			nickNameNimTextView.setVisibility(VISIBLE);

			profileImageView.setVisibility(VISIBLE);

			// Starts a profile fetch on every logged-in bind.
			setProfileImage();

			layout_header_menu_edit.setVisibility(VISIBLE);
			layout_header_mycgv.setVisibility(VISIBLE);

			navi_header_nologin_icon.setVisibility(GONE);
		} else {
			CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / bind / no login");
			profileImageView.setVisibility(GONE);

			nickNameTextView.setText(R.string.navi_login);
			vipLevelTextView.setVisibility(GONE);
			nickNameNimTextView.setVisibility(GONE);

			layout_header_menu_edit.setVisibility(GONE);
			layout_header_mycgv.setVisibility(GONE);

			navi_header_nologin_icon.setVisibility(VISIBLE);
		}
	}

	/**
	 * Loads the profile image only for a logged-in model and needs viewModel to be non-null. The
	 * parser answers asynchronously: result code 0 loads the returned image URL, passing the
	 * default drawable along, and any other code sets the default drawable directly.
	 */
	public void setProfileImage() {

		if(viewModel.isMemberLogin()) {
			profileImageView.setVisibility(VISIBLE);
			final MovieLogGetProfileParser parser = new MovieLogGetProfileParser();
			parser.communicate((mapper, resultCode) -> {
				if (resultCode == 0) {
					MovieLogGetProfile profileData = parser.getProfile();
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / setProfileImage / getProfileimgurl" + profileData.getProfileimgurl());
					AndroidUniversalImageLoader.getInstance().loadImage(profileData.getProfileimgurl(), profileImageView, R.drawable.navigation_image_profile);
				} else {
					profileImageView.setImageResource(R.drawable.navigation_image_profile);
				}
			});
		}
	}

	/**
	 * Returns true and shows a dialog when the logged-in member has is_cjms equal to "1"; the
	 * caller gets the result at once, not after the dialog is answered. Confirming opens the CJ
	 * ONE join URL, built by WebContentsUrlBuilder, as a WEB_CONTENT_UP page; cancelling does
	 * nothing. The message argument is formatted into the cjone_member_message string.
	 */
	public boolean isLocalMemberCheck(Context context, String message) {
		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / isLocalMemberCheck / 로컬회원 여부 체크");
        if (CommonDatas.getInstance().isMemberLogin() && CommonDatas.getInstance().getIs_cjms().equals("1")) {
            AlertDialogHelper.showInfo(context, context.getString(R.string.cjone_member_message, message),new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
					intent.putExtra("REQUEST_LOAD_WEB_URL", new WebContentsUrlBuilder(CommonDatas.getInstance().getCJOneJoinUrl()).build());
                    PageLaunchHelper.moveToActivity(context, CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
                }
            },new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return true;
        } else {
			return false;
		}
	}

	/**
	 * Marks the profile as changed in CommonDatas before opening the profile editor, and logs the
	 * profile action to both analytics services.
	 */
	private void moveToProfileActivity() {
		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / moveToProfileActivity");
		CommonDatas.getInstance().setUserProfileChanged(true);
		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_profile), AnalyticsUtil.getCurrentScreenName());
		GA4Util.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_profile), GA4Util.getCurrentScreenName());
		Intent intent = new Intent(context, ProfileEditActivity.class);
		context.startActivity(intent);
	}


	/**
	 * Logs the login action, then asks the listener to start member login.
	 */
	private void moveToLoginActivity() {
		CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / moveToLoginActivity");
		AnalyticsUtil.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_login), AnalyticsUtil.getCurrentScreenName());
		GA4Util.sendAction(getContext().getString(R.string.ga_category_gnb), getContext().getString(R.string.ga_action_login), GA4Util.getCurrentScreenName());
		onNavigationListener.requestMemberLogin();
	}

	/**
	 * Routes header clicks. The edit header toggles the edit area: opening passes true to
	 * setScrollView and builds the chips; closing passes false, scrolls to 10 over 300, collapses
	 * the area to 1 over 300 and hides it 300 ms later.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.profileImageView:
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClick / profileImageView");
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClick / layout_nickName / moveToProfileActivity");
				moveToProfileActivity();
				break;

			case R.id.layout_header_menu_edit:
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClick / layout_header_menu_edit / 메뉴 편집");


				if (!isMenuEdit) {
					onNavigationListener.setScrollView(true);
					isMenuEdit = true;
					setEditPersonalLayout();
				} else {
					isMenuEdit = false;

					onNavigationListener.setScrollView(false);
					onNavigationListener.startScrollTo(10, 300);

					ViewExpandCollapse.Companion.startExpandCollapse((Activity) context, layout_edit_personal, 300, 1);

					// The hide runs only if the area was not reopened within those 300 ms, since
					// reopening sets isMenuEdit again.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isMenuEdit) {
								layout_edit_personal.setVisibility(View.GONE);
							}
						}
					}, 300);
				}
				break;
			case R.id.layout_header_mycgv:
				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClick / MY CGV");
				// The MY CGV action string is sent as both category and action.
				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_action_mycgv), getContext().getString(R.string.ga_action_mycgv), AnalyticsUtil.getCurrentScreenName());
				GA4Util.sendAction(getContext().getString(R.string.ga_action_mycgv), getContext().getString(R.string.ga_action_mycgv), GA4Util.getCurrentScreenName());
				onNavigationListener.moveToWebActivity(UrlHelper.MYCGV_URL);
				break;
			case R.id.layout_header_nickName:

				CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClick / layout_header_nickName");

				AnalyticsUtil.sendAction(getContext().getString(R.string.ga_action_mycgv), getContext().getString(R.string.ga_action_mycgv), AnalyticsUtil.getCurrentScreenName());
				GA4Util.sendAction(getContext().getString(R.string.ga_action_mycgv), getContext().getString(R.string.ga_action_mycgv), GA4Util.getCurrentScreenName());

				// A logged-out tap sets the login-from-total-menu flag before opening the web
				// login page; a logged-in tap opens MY CGV instead.
				if (!viewModel.isMemberLogin()) {
					CommonDatas.getInstance().setLoginFromTotalMenu(true);
					CJLog.d(getClass().getSimpleName(),"navLog / NavigationHeaderView / onClick / layout_nickName / login");
					onNavigationListener.moveToWebActivity(UrlHelper.LOGIN_WEB);
				} else {
					CJLog.d(getClass().getSimpleName(), "navLog / NavigationHeaderView / onClick / layout_nickName / moveToProfileActivity");
					onNavigationListener.moveToWebActivity(UrlHelper.MYCGV_URL);
				}
				break;
		}
	}

	/**
	 * Item and header clicks call this listener without a null check, so it has to be set before
	 * the header is used.
	 */
	public void setOnNavigationListener(OnNavigationListener onNavigationListener) {
		this.onNavigationListener = onNavigationListener;
	}

	/**
	 * The form NavigationMenuFragment calls: the activity is the view's own context.
	 */
	public void setPersonalLayout(PersonalMenu personalMenu) {
		// When the view's context is not an Activity, falls back to the activity stored by the
		// last two-argument call.
		setPersonalLayout(context instanceof Activity ? (Activity) context : activity, personalMenu);
	}

	/**
	 * Without a personal unit from the server the row is still built, from no menu.
	 */
	public void setHeaderViewLayout(boolean hasPersonalMenu) {
		// Passing a null menu keeps the counts from the last non-null menu, since
		// setPersonalLayout only overwrites them when the menu is non-null; with hasPersonalMenu
		// true this does nothing.
		if (!hasPersonalMenu) {
			setPersonalLayout((PersonalMenu) null);
		}
	}

	/**
	 * On a load error only the retry view shows, so the header hides.
	 */
	public void setErrorLayout() {
		// Hides the whole header, the profile block and the personal row together.
		setVisibility(View.GONE);
	}

	/**
	 * Fills the purchase shortcuts (contents_purchase beside this header) as NavigationMenuActivity
	 * does: a "WEB" item opens its page, in the browser when it is an out-link; any other item's URL
	 * is a menu id.
	 */
	public void setPurchaseLayout(com.syderel.cgv.movieapp.dto.navigation.PurchaseMenu purchaseMenu) {
		// The header is made visible even when the purchase view or the menu is missing and the
		// method returns early.
		setVisibility(View.VISIBLE);
		// Searched from the root view, so the purchase view is found outside this header's own
		// children.
		NavigationContentsView naviContentsView = getRootView().findViewById(R.id.contents_purchase);
		if (naviContentsView == null || purchaseMenu == null) {
			return;
		}
		naviContentsView.setVisibility(View.VISIBLE);
		naviContentsView.setAdapter(purchaseMenu.getDetailContents(), 1);
		naviContentsView.setOnClickNavigationContentsListener(new NavigationContentsView.OnClickNavigationContentListener() {
			@Override
			public void onCLickNavigationItem(com.syderel.cgv.movieapp.dto.navigation.DetailContents detailContents) {
				// Taps are ignored until a navigation listener is set.
				if (onNavigationListener == null) {
					return;
				}
				if ("WEB".equals(detailContents.getMoveType())) {
					if ("Y".equals(detailContents.getIsOutLink())) {
						onNavigationListener.moveExternBrowser(detailContents.getUrl());
					} else {
						onNavigationListener.moveToWebActivity(detailContents.getUrl());
					}
				} else {
					onNavigationListener.moveToPushActivity(detailContents.getUrl());
				}
			}
		});
	}
}

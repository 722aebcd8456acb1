/*
 * Builds a booking panel in which each ticket grade gets a table row of numbered headcount
 * buttons. The panel keeps per-grade counts in its own TicketPrices copy and recolors every button
 * after each change, so only counts that still fit look enabled. setViewModels has to run before
 * either setData, because its HeadCountViewModel supplies the count() that every loop uses and it
 * builds the rows. A count tap passes through onClickTicketCountView, which applies the soldier
 * mixing rules and the remaining-room check, changes one count in onClickMiniMapTicketCount, then
 * repaints through setSeatViewButton. The confirm button hands the counts to the registered
 * listener, and the share button loads share data in the background before opening a share dialog.
 */
package com.syderel.cgv.movieapp.reservation.common.component.minimap.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.navigation.extend.CGVPageData;
import com.syderel.cgv.movieapp.common.navigation.extend.PageLaunchHelper;
import com.syderel.cgv.movieapp.common.util.AppUtil;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.reservation.Movie;
import com.syderel.cgv.movieapp.domain.reservation.Theater;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Screen;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.ScreenTime;
import com.syderel.cgv.movieapp.dto.reservation.GetScheduleShareInfoDTO;
import com.syderel.cgv.movieapp.legacy.reservation.GetScheduleShareInfoBackgroundWork;
import com.syderel.cgv.movieapp.payment.model.TicketGrade;
import com.syderel.cgv.movieapp.payment.model.TicketPrice;
import com.syderel.cgv.movieapp.payment.model.TicketPrices;
import com.syderel.cgv.movieapp.reservation.seatselection.view.headcount.HeadCountViewModel;
import com.syderel.cgv.movieapp.share.dialog.ShareSNSCustomDialog;
import com.syderel.cgv.movieapp.share.dialog.dialogListener.OnShareSNSButtonClickListener;
import com.syderel.cgv.movieapp.share.dialog.item.ShareSNSCustomItem;
import com.syderel.cgv.movieapp.share.kakao.KakaoShare;
import com.syderel.cgv.movieapp.webcontents.WebContentActivity;
import com.syderel.cgv.movieapp.webcontents.WebContentsUrlBuilder;
import com.kakao.sdk.share.ShareClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for results of the share-info background work and for clicks on the confirm, share and
 * background views that initView binds to it.
 */
public class MiniMapTicketListView extends LinearLayout implements BackgroundWorker.BackgroundWorkEventListener,
		View.OnClickListener {

	// 권종 인원 선택 이벤트 리스너
	private MiniMapGradeListViewEventListener mEventListener ;
	
	// 안내 alert를 이미 띄운 권종 코드 목록
	private static ArrayList<String> listGradeAlert ;
	
	// 군인최대 예매 가능 인원수
	private static final int MAX_TICKET_COUNT_FOR_SOLDIER = 4;
	
	// 로그인 요청 코드
	private static final int REQUEST_LOGIN_FOR_MINIMAP = 2004;
	
	// 상영스케쥴 정보(URL등) 조회를 위한 배경작업번호
	private static final int SCHEDULE_SHARE_INFO_BACKGROUNDWORK = 0;
	
	/**
	 * Hidden by setMiniMapButton when the panel is opened in seat mode.
	 */
	private View mShareSnsButton ;
	
	/**
	 * Working copy of the prices; entry i is assumed to match table row i and headCountViewModel
	 * entry i.
	 */
	private TicketPrices mTicketPrices;
	/**
	 * Price most recently touched by a grade-label tap or a count change.
	 */
	private TicketPrice mTicketPrice;
	
	private MiniMapTicketListHeader mMiniMapTicketListHeader;
	private Movie mMovie;
	private Button mConfirmButton;
	private LinearLayout mTicketLayout;
	private Theater mTheater;
	private Screen mScreen;
	private ScreenTime mScreenTime;
	/**
	 * Only the eight-argument setData writes this; the seven-argument overload keeps the earlier
	 * value.
	 */
	private boolean isSkyBox;
	private boolean isSeat;
	/**
	 * True only when no ticket of any grade is counted. It is written only while a non-soldier row
	 * is processed in setSeatViewButton.
	 */
	private boolean isSoldier;
	/**
	 * Sum of all grade counts, recomputed by setTicketCountTotal on every repaint.
	 */
	private int mTicketCountTotal;
	/**
	 * Room left, equal to mTicketMaxCount minus mTicketCountTotal; the 8 holds only until the
	 * first recount.
	 */
	private int mTicketCountEmpty = 8;
	
	/**
	 * Replacing the static list lets every grade's one-time info alert show again, for all
	 * instances at once.
	 */
	public void setListGradeAlert(){
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / setListGradeAlert");
		listGradeAlert = new ArrayList<String>() ;
	}
	
	private Context context;
	private LinearLayout mTicketLayoutBackground;
	/**
	 * Also sets how many count buttons initGradeTable puts in each row, using the value at the
	 * time setViewModels runs.
	 */
	private int mTicketMaxCount = 8;
	private TableLayout mTableLayout;
	private MiniMapTicketListItemButton mMiniMapTicketListItemButton;

	private HeadCountViewModel headCountViewModel;
	/**
	 * Only read and written through its getter and setter.
	 */
	private boolean mIsFirstAdultZeroToOne = true;

	/**
	 * initView inflates and binds the child views; context is stored afterwards and is only read
	 * later by click and share code.
	 */
	public MiniMapTicketListView(Context context) {
		super(context);
		initView();
		this.context = context;
	}

	public MiniMapTicketListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		this.context = context;
	}

	// The header reset handler, which setViewModels registers.
	private MiniMapTicketListHeader.MiniMapGradeListHeaderEventListener mMiniMapGradeListViewEventListener =
			new MiniMapTicketListHeader.MiniMapGradeListHeaderEventListener(){
		@Override
		public void onClickResetBtn() {
			resetSeatViewButton();
		}
	};

	/**
	 * Shows or hides the background view whose click reports to the listener whether any price is
	 * selected.
	 */
	public void setTicketLayoutBackground(boolean isShowItemView) {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(),
					"pjcLog / MiniMapTicketListView / setTicketLayoutBackground / isShowItemView : " + isShowItemView);
		}
		mTicketLayoutBackground.setVisibility(isShowItemView ? VISIBLE : GONE);
	}

	/**
	 * 미니맵 데이터 setting 후 선택 인원 초기화
	 * @param movie
	 * @param theater
	 * @param screen
	 * @param screenTime
	 * @param ticketPrices
	 * @param isSkyBox
	 * @param isSeat
	 * @param limitPeopleCount
	 */
	public void setData(Movie movie, Theater theater, Screen screen, ScreenTime screenTime, TicketPrices ticketPrices, boolean isSkyBox,
			boolean isSeat, int limitPeopleCount) {
		// Unlike the seven-argument overload, this one discards the counts copied from
		// ticketPrices, because resetSeatViewButton zeroes them before repainting. It also records
		// isSkyBox. headCountViewModel must already be set, since the reset loops over its
		// count().
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / setData / limitPeopleCount : " + limitPeopleCount);
		}
		mTheater = theater;
		mScreen = screen;
		mScreenTime = screenTime;
		setTicketPrices(ticketPrices);
		mMovie = movie;
		this.isSkyBox = isSkyBox;
		this.isSeat = isSeat;
		mTicketMaxCount = limitPeopleCount;
		resetSeatViewButton();
	}
	
	/**
	 * 미니맵 진입에 대한 데이터 setting
	 * @param movie
	 * @param theater
	 * @param screen
	 * @param screenTime
	 * @param ticketPrices
	 * @param isSeat
	 * @param limitPeopleCount
	 */
	public void setData(Movie movie, Theater theater, Screen screen, ScreenTime screenTime, TicketPrices ticketPrices,
			boolean isSeat, int limitPeopleCount) {
		// Keeps the counts copied from ticketPrices, so a previous selection is shown as-is, and
		// leaves isSkyBox unchanged.
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / setData / limitPeopleCount : " + limitPeopleCount);
		}
		mTheater = theater;
		mScreen = screen;
		mScreenTime = screenTime;
		setTicketPrices(ticketPrices);
		mMovie = movie;
		this.isSeat = isSeat;
		mTicketMaxCount = limitPeopleCount;
		setSeatViewButton();
	}
	
	/**
	 * Rows are built from the view model's entries, each with mTicketMaxCount buttons as it stands
	 * now. The header's reset button is wired here, so reset only works once this has run.
	 */
	public void setViewModels(HeadCountViewModel HeadCountViewModel, String playYmd){
		headCountViewModel = HeadCountViewModel;
		// A header reset then zeroes every count and repaints, the same as the eight-argument
		// setData.
		mMiniMapTicketListHeader.setEventListener(mMiniMapGradeListViewEventListener);
		initGradeTable(playYmd);
	}

	/**
	 * 버튼설정에 대한 리셋 & 인원 총수 & 버튼 재설정
	 */
	private void resetSeatViewButton(){
		// 초기화
		for(int i = 0; i < headCountViewModel.count(); i++){
			// Indexes mTicketPrices by the view model's count, so the copied price list needs at
			// least that many entries.
			mTicketPrices.get(i).setCount(0);
		}
		
		// 재설정
		setSeatViewButton();
	}

	/**
	 * Reuses one list object and fills it with new TicketPrice objects built field by field. Later
	 * setCount calls here therefore change these copies and not the caller's entries. A null
	 * argument leaves the list empty.
	 */
	private void setTicketPrices(TicketPrices ticketPrices) {
		if (mTicketPrices == null) {
			mTicketPrices = new TicketPrices();
		} else {
			mTicketPrices.clear();
		}
		
		if (ticketPrices != null) {
			for (TicketPrice p : ticketPrices.getList()) {
				final TicketPrice price = new TicketPrice();
				price.setCount(p.getCount());
				price.setGrade(p.getGrade());
				price.setPrice(p.getPrice());
				price.setSeatRating(p.getSeatRating());
				mTicketPrices.add(price);
			}
		}
	}
	
	/**
	 * The layout is inflated without attaching and then added by hand. This view is the click
	 * listener for the three ids that onClick switches on.
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.minimap_grade_list_view, this, false);
		addView(view);

		mTicketLayout = (LinearLayout) findViewById(R.id.ticket_layout);
		mTableLayout = (TableLayout) findViewById(R.id.listtable);
		mMiniMapTicketListHeader = (MiniMapTicketListHeader) findViewById(R.id.minimap_ticket_head);
		mConfirmButton = (Button) findViewById(R.id.ticket_count_select_btn);
		mConfirmButton.setOnClickListener(this);
		
		mShareSnsButton = findViewById(R.id.share_sns_btn);
		mShareSnsButton.setOnClickListener(this);

		mTicketLayoutBackground = (LinearLayout) findViewById(R.id.ticket_layout_background);
		mTicketLayoutBackground.setOnClickListener(this);

	}
	
	/**
	 * 미니맵 전용 권종별 인원 버튼 동적 생성
	 */
	private void initGradeTable(String playYmd) {
		// Each grade row holds a label at column 0 and then buttons 1 to mTicketMaxCount. With a
		// limit of 8, for example, a row has 9 children, and the button with id 3 means three
		// people of that grade. Rows are appended to mTableLayout in view-model order.
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / initGradeTable / playYmd : " + playYmd);
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / initGradeTable / headCountViewModel : " + headCountViewModel.count());
		}
		for(int i = 0; i < headCountViewModel.count(); i++) {
			TableRow row = new TableRow(getContext());
			row.setClickable(true);
			// 미니맵 전용 권종명 텍스트뷰 생성
			MiniMapTicketListItemTextview MiniMapTextView = new MiniMapTicketListItemTextview(getContext());
			MiniMapTextView.setText(headCountViewModel.get(i).getGradeName());
			row.addView(MiniMapTextView);
			// The label's tag is the grade name, which onClickTicketGradeView matches against
			// mTicketPrices to find the price.
			MiniMapTextView.setTag(headCountViewModel.getTicketPrices().get(i).getGrade().gradeName);
			
			// 미니맵 = 등급 설명에 대한 alert 메세지 설정
			if(headCountViewModel.getTicketPrices().get(i).getGrade().gradeMessage !=null) {
				MiniMapTextView.setGradeQuestion(View.VISIBLE);
			} else {
				MiniMapTextView.setGradeQuestion(View.GONE);
			}
			MiniMapTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickTicketGradeView(v);
				}
			});
			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / initGradeTable / mTicketMaxCount : " + mTicketMaxCount);
			}

			for (int j = 0; j < mTicketMaxCount; j++) {
				mMiniMapTicketListItemButton = new MiniMapTicketListItemButton(getContext());
				// The id is the headcount the button stands for; onClickTicketCountView and the
				// repaint code read it back as the number to compare.
				mMiniMapTicketListItemButton.setId(j + 1);
				// The grade-name tag lets setSeatViewButton and onClickTicketCountView tell which
				// grade a button belongs to.
				mMiniMapTicketListItemButton.setTag(headCountViewModel.getTicketPrices().get(i).getGrade().gradeName);
				String str = String.valueOf(j + 1);
				mMiniMapTicketListItemButton.setText(str);
				mMiniMapTicketListItemButton.setOnClickListener(new OnClickListener() {
					@Override												   
					public void onClick(View v) {
						onClickTicketCountView(v);	
					}
				});
				row.addView(mMiniMapTicketListItemButton);
			}
			// The row tag is 1-based, unlike the 0-based index used to look up prices.
			row.setTag(i+1);
			mTableLayout.addView(row);
		}
	}

	/**
	 * 버튼설정에 대한 모든 기준 설정 구간
	 */
	private void setSeatViewButton() {
		// 좌석뷰 설정
		setTicketCountTotal(); // 전체인원 기준 총 인원 설정 // count 데이터 포함
		// Runs after setTicketCountTotal because the confirm label and its enabled state read
		// mTicketCountTotal.
		setMiniMapButton(); // 미니맵 전용 버튼 설정

		// Counts and header are already updated above; only the button coloring is skipped when
		// the table or model is missing.
		if (headCountViewModel== null || mTicketPrices == null || mTableLayout == null) {
			return;
		}
		
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / setSeatViewButton / headCountViewModel.count() : " + headCountViewModel.count());
		}
		// TableLayout의 ChildCount는 테이블 Row가 되므로
		for (int i = 0; i < headCountViewModel.count(); i++) {
			// Row i is paired with price i. getChildAt returns null past the last row, which fails
			// the instanceof test and skips it.
			View mView = mTableLayout.getChildAt(i);
			if (mView instanceof TableRow) {
				TableRow tableRow = (TableRow) mView;
				// TableRow의 ChildCount는 버튼이 되므로
				for (int j = 1; j < tableRow.getChildCount(); j++) {
					// Starting at 1 skips the grade label in column 0; every later cell is assumed
					// to be a count button.
					MiniMapTicketListItemButton miniMapTicketListItemButton = (MiniMapTicketListItemButton)tableRow.getChildAt(j);
					TicketPrice price = mTicketPrices.get(i);
					
					if (price != null && !StringUtil.isNullOrEmpty(price.getGrade().gradeName)
							&& miniMapTicketListItemButton != null && miniMapTicketListItemButton.getTag() != null) {
						// The tag check makes sure the button belongs to the same grade as price i
						// before it is colored.
						if (price.getGrade().gradeName.equals(miniMapTicketListItemButton.getTag())) {
							int id = miniMapTicketListItemButton.getId();
							// Soldier rows never write isSoldier, so the value a soldier row reads
							// comes from whichever non-soldier row was processed last.
							if (!price.getGrade().gradeName.equals(TicketGrade.SOLDIER.gradeName)) {
								if (mTicketCountTotal != 0) {
									isSoldier = false;
								} else {
									isSoldier = true;
								}
							}
							// A grade with a count uses the selected-grade rules, and a grade at
							// zero uses the unselected rules. A negative count matches neither
							// branch and leaves the button unchanged.
							if (price.getCount() > 0) {
								setSeatViewSelectButton(j, id, price, miniMapTicketListItemButton);
							} else if (price.getCount() == 0) {
								setSeatViewNoSelectButton(j, id, price, miniMapTicketListItemButton);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 선택 인원이 있는 권종의 버튼 구역
	 * @param i
	 * @param id
	 * @param price
	 * @param miniMapTicketListItemButton
	 */
	private void setSeatViewSelectButton(int i, int id, TicketPrice price, MiniMapTicketListItemButton miniMapTicketListItemButton) {
		// Colors one button of a grade that already has a count. For example, with a limit of 8,
		// adult 3 and youth 2, the room left is 3, so adult buttons 1 to 6 look enabled, 3 is
		// highlighted, and 7 and 8 look disabled.
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / setSeatViewSelectButton");
		// 선택 된 것
		if (price.getCount() == id) {
			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / setSeatViewSelectButton / i : " + i
						+ " / 선택된 인원은 컬러값으로 구분표시");
			}
			// The current count's button only gets the highlight background; its text color is
			// left as it was.
			miniMapTicketListItemButton.setTextBackgroundColor(R.drawable.minimap_seat_count_select_item_bg);
		}
		// 선택되지 않은 인원 버튼인 경우
		else {
			// 선택한 등급이 군인인 경우
			if (price.getGrade().gradeName.equals(TicketGrade.SOLDIER.gradeName)) {
				// 선택 된 군인이 4명 이상인 경우
				if (price.getCount() >= MAX_TICKET_COUNT_FOR_SOLDIER) {
					// Once four soldiers are counted, every other soldier button looks disabled,
					// including lower counts.
					setSeatdiDisableBackground(miniMapTicketListItemButton);
				}
				// 고른 인원수가 예매 가능한 인원수보다 많아서 초과된 경우
				else if (mTicketMaxCount < id) {
					// Buttons above the overall limit stay disabled even while the soldier count
					// is below four.
					setSeatdiDisableBackground(miniMapTicketListItemButton);
				}
				// 4명 이하로 선택했지만, 볼수 있는 최대 수를 넘는 경우
				else {
					// Count plus balance always equals the soldier cap, so this disables ids above
					// 4. With count 2, for example, ids 5 to 8 are disabled and 1, 3 and 4 stay
					// enabled.
					int soldierBalance = MAX_TICKET_COUNT_FOR_SOLDIER - price.getCount();
					if (price.getCount() + soldierBalance < id) {
						setSeatdiDisableBackground(miniMapTicketListItemButton);
					}
					else {
						setSeatEnableBackground(miniMapTicketListItemButton);
					}
				}
			}
			else {
				// 선택 한 만큼 + 빈 자리수 만큼 초과한 경우
				if (price.getCount() + mTicketCountEmpty < id) {
					// A button fits when the new count is at most the current count plus the room
					// left. With count 3 and room 3, ids up to 6 fit.
					setSeatdiDisableBackground(miniMapTicketListItemButton);
					
				}
				// 선택 가능한 좌석
				else {
					setSeatEnableBackground(miniMapTicketListItemButton);
				}
			}
		}
	}

	/**
	 * 미 선택 버튼 구역
	 * @param i
	 * @param id
	 * @param price
	 * @param miniMapTicketListItemButton
	 */
	private void setSeatViewNoSelectButton(int i, int id, TicketPrice price, MiniMapTicketListItemButton miniMapTicketListItemButton) {
		// Colors one button of a grade whose count is zero; soldier and non-soldier grades exclude
		// each other here.
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / setSeatViewNoSelectButton / no선택 / 군인 / i : " + i
					+ " / gradeName : " + price.getGrade().gradeName);
		}
		// 선택할 등급이 군인인 경우
		if (price.getGrade().gradeName.equals(TicketGrade.SOLDIER.gradeName)) {
			// 비 군인이 선택 된 경우
			if (!isSoldier) {
				// Soldier buttons look disabled while any ticket is counted, as recorded by the
				// non-soldier rows.
				setSeatdiDisableBackground(miniMapTicketListItemButton);
			}
			// 군인을 선택한 경우
			else {
				// 4명 초과 선택은 군인 Disable 처리
				int soldierEmpty = (mTicketCountEmpty > MAX_TICKET_COUNT_FOR_SOLDIER) ? MAX_TICKET_COUNT_FOR_SOLDIER : mTicketCountEmpty; 
				
				// soldierEmpty is the smaller of the room left and four. With room 8 only buttons
				// 1 to 4 enable; with room 3 only 1 to 3 do.
				if (soldierEmpty < id) {
					setSeatdiDisableBackground(miniMapTicketListItemButton);
				} else {
					setSeatEnableBackground(miniMapTicketListItemButton);
				}				
			}
		}
		// 선택할 등급이 군인이 아닌 경우
		else {
			// 군인이 선택 된 경우
			if (mTicketPrices.get(TicketGrade.SOLDIER) != null
					&& mTicketPrices.get(TicketGrade.SOLDIER).getCount() != 0) {
				// Any counted soldier makes every button of the other grades look disabled.
				setSeatdiDisableBackground(miniMapTicketListItemButton);
			}
			// 좌석 선택 수량과 빈 좌석수 비교
			// 빈 자리보다 초과
			else if (mTicketCountEmpty < id) {
				// With room 3, for example, buttons 1 to 3 look enabled and the rest disabled.
				setSeatdiDisableBackground(miniMapTicketListItemButton);
			} else {
				setSeatEnableBackground(miniMapTicketListItemButton);
			}
		}

	}

	/**
	 * Changes only the background and text color. The button stays clickable, so the limits are
	 * enforced again in onClickTicketCountView.
	 */
	private void setSeatEnableBackground(MiniMapTicketListItemButton miniMapTicketListItemButton) {
		miniMapTicketListItemButton.setTextBackgroundColor(R.drawable.minimap_seat_count_item_bg);
		miniMapTicketListItemButton.setTextColor(getResources().getColor(R.color.solid_white));
	}

	/**
	 * Also leaves the button clickable; a tap on a button that looks disabled is still routed to
	 * onClickTicketCountView, which rechecks the limits.
	 */
	private void setSeatdiDisableBackground(MiniMapTicketListItemButton miniMapTicketListItemButton) {
		miniMapTicketListItemButton.setTextBackgroundColor(R.drawable.minimap_seat_count_non_item_bg);
		miniMapTicketListItemButton.setTextColor(getResources().getColor(R.color.brownGrey));
	}

	/**
	 * 미니맵 전용 권종 안내 표시
	 * @param view
	 */
	private void onClickTicketGradeView(View view) {
		// Shows the grade's info dialog on every tap, unlike the one-time alert in
		// onClickMiniMapTicketCount, and records the tapped grade in mTicketPrice. A view with no
		// tag matches nothing.
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketGradeView");
		view.getId();
		String gradeName = "";
		if (view.getTag() != null) {
			gradeName = view.getTag().toString();
		}
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketGradeView / gradeName : " + gradeName);
		}
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketGradeView / mTicketMaxCount : " + mTicketMaxCount);
		
		// Without a model or prices there is no grade to match, so the tap does nothing.
		if (headCountViewModel == null || mTicketPrices == null) {
			return;
		}

		for (int i = 0; i < headCountViewModel.count(); i++)
			if (mTicketPrices.get(i) != null && mTicketPrices.get(i).getGrade() != null
					&& mTicketPrices.get(i).getGrade().gradeName != null
					&& !mTicketPrices.get(i).getGrade().gradeName.isEmpty()) {
				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketGradeView / mTicketPrices.get(grade) != null && mTicketPrices.get(grade).getGrade() != null && !mTicketPrices.get(grade).getGrade().gradeName.isEmpty())");
				}

				if (mTicketPrices.get(i).getGrade().gradeName.equals(gradeName)) {
					mTicketPrice = mTicketPrices.get(i);
					if (BuildConfig.DEBUG_MODE) {
						CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketGradeView / gradeMessage : "
								+ (mTicketPrices.get(i).getGrade().gradeMessage == null ? "null" : mTicketPrices.get(i).getGrade().gradeMessage));
					}

					if (mTicketPrices.get(i).getGrade().gradeMessage != null
							&& !"".equals(mTicketPrices.get(i).getGrade().gradeMessage)) {
						// The title is built as HTML from the grade name, and the HTML dialog also
						// renders gradeMessage.
						Spanned title = Html.fromHtml("<big><b>" + mTicketPrices.get(i).getGrade().gradeName + " 권종안내</b></big><br/><br/>");
						AlertDialogHelper.showInfoHtml(getContext(), title, mTicketPrices.get(i).getGrade().gradeMessage);
					}
				}
			}
	}

	/**
	 * The button id is the requested headcount and the tag is its grade. Rule checks may show an
	 * alert and return early; otherwise the matching grade's count is set to the id, cleared, or
	 * left unchanged with a room alert, and the buttons are repainted.
	 */
	private void onClickTicketCountView(View view) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketCountView");
		// 버튼 ID가 선택하려는 인원수
		int id = view.getId();
		String gradeName = "";
		if (view.getTag() != null) {
			gradeName = view.getTag().toString();
		}
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketCountView / gradeName : " + gradeName);
		}
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketCountView / mTicketMaxCount : " + mTicketMaxCount);
		}

		// Mixing soldier and other grades is rejected before any count changes, and the early
		// return skips the repaint.
		if (!checkUnionTicketGrade(gradeName)) {
			AlertDialogHelper.showInfo(getContext(), getUnionTicketGradeAlertMessage());
			return;
		} else if (gradeName.equals(TicketGrade.SOLDIER.gradeName) && id > MAX_TICKET_COUNT_FOR_SOLDIER) {
			if (mTicketMaxCount > MAX_TICKET_COUNT_FOR_SOLDIER) {
				AlertDialogHelper.showInfo(getContext(), "예매 가능한 인원수는 4명까지 입니다.");
				return;
			}
		}
		
		if (headCountViewModel != null && mTicketPrices != null) {
			for (int i = 0; i < headCountViewModel.count(); i++) {
				if (mTicketPrices.get(i) != null && mTicketPrices.get(i).getGrade() != null
						&& mTicketPrices.get(i).getGrade().gradeName != null
						&& !mTicketPrices.get(i).getGrade().gradeName.isEmpty()) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketCountView / mTicketPrices.get(grade) != null && mTicketPrices.get(grade).getGrade() != null && !mTicketPrices.get(grade).getGrade().gradeName.isEmpty())");

					if (mTicketPrices.get(i).getGrade().gradeName.equals(gradeName)) {
						// 선택된 인원수와 선택하려는수량이 같을때
						if (mTicketPrices.get(i).getCount() == id) {
							CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketCountView / 선택된 권종에 선택한 인원이 같을 경우 / go - onClickMiniMapTicketCount");
							onClickMiniMapTicketCount(i, 0);
						}
						// 선택된 인원수가 있는경우
						else if (mTicketPrices.get(i).getCount() != 0) {
							// 비어있는 자리수가 있는 경우
							if (mTicketCountEmpty + mTicketPrices.get(i).getCount() - id >= 0) {
								// The old count is freed before the new one is placed. With room 3
								// and a current count of 2, id 5 gives 3 + 2 - 5 = 0 and is
								// allowed, while id 6 gives -1 and shows the limit alert.
								CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickTicketCountView / 선택한 권종에 선택인원이 있을 경우 / go - onClickMiniMapTicketCount 22");
								onClickMiniMapTicketCount(i, id);
							} else {
								AlertDialogHelper.showInfo(getContext(), "예매 가능한 인원수는 최대 " + mTicketMaxCount + "명까지 입니다.");
							}
						}
						// 선택된 인원수가 0일때
						else {
							// 빈 자리수가 충분한 경우
							if (mTicketCountEmpty >= id) {
								// With nothing counted for this grade, the requested count must
								// fit in the room left. With room 3, id 3 passes and id 4 alerts.
								CJLog.d(getClass().getSimpleName(), "pjcLog / onClickTicketCountView / 선택한 권종에 선택인원이 없을 경우 / go - onClickMiniMapTicketCount");
								onClickMiniMapTicketCount(i, id);
							} else {
								AlertDialogHelper.showInfo(getContext(), "예매 가능한 인원수는 최대 " + mTicketMaxCount + "명까지 입니다.");
							}
						}
					}
				}
			}
		}

		// Repaints after every path that reaches here, including the room alerts, so the counts,
		// header and button colors stay in step.
		setSeatViewButton();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
			case R.id.ticket_count_select_btn:

				// Passes the working copy, so the listener sees the counts chosen here.
				occurEventOnClickMiniMapTicketCount(mTicketPrices);
				break;
			case R.id.share_sns_btn:
				// Starts the asynchronous share-data load; the dialog only appears once onComplete
				// runs.
				loadScheduleShareInfo(mTheater, mMovie, mScreenTime);
				
				// GA 추가
				AnalyticsUtil.sendAction(getResources().getString(R.string.ga_reservation_category),
						getResources().getString(R.string.ga_reservation_action_minimap_share));
				break;
			case R.id.ticket_layout_background:
				// Reports true when the selected total price is nonzero, as read from the view
				// model's prices and not from this view's copy.
				if (headCountViewModel.getTicketPrices().getTotalPrice() != 0) {
					mEventListener.onClickTicketLayoutBackground(true);
				} else {
					mEventListener.onClickTicketLayoutBackground(false);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 전체를 기준으로 했을때 가능한 개수
	 */
	private void setTicketCountTotal() {
		// With a limit of 8 and counts of 3 and 2, the total is 5 and the room left is 3. Both
		// values feed the repaint rules and the header's total display.
		mTicketCountTotal = 0;
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / setTicketCountTotal / headCountViewModel.count() : " + headCountViewModel.count());
		}
		for (int i = 0; i < headCountViewModel.count(); i++) {
			mTicketCountTotal += mTicketPrices.get(i).getCount();
		}

		mTicketCountEmpty = mTicketMaxCount - mTicketCountTotal;
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / setTicketCountTotal / mTicketCountTotal : " + mTicketCountTotal);
			CJLog.d(getClass().getSimpleName(), "pjcLog / setTicketCountTotal / mTicketMaxCount : " + mTicketMaxCount);
		}

		// 총 티켓 수 합산하고 넘기기
		mMiniMapTicketListHeader.setTotalTicketCount(mTicketCountTotal, mTicketMaxCount);
	}
	
	/**
	 * 미니맵 전용 버튼 설정 (구분 필요)
	 * 좌석선택 진입일때 : 인원선택 버튼, 좌석선택 버튼
	 * 예매전용 미니맵 선택일떄 : 인원선택 버튼
	 */
	private void setMiniMapButton() {
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / setMiniMapButton 버튼명 / headCountViewModel.count() : " + headCountViewModel.count());
			CJLog.d(getClass().getSimpleName(), "pjcLog / setMiniMapButton 버튼명 / isSkyBox : " + isSkyBox);
		}
		// In sky-box mode the count table is hidden and the confirm button reads the reserve text
		// and is always enabled. The early return means no count suffix is ever added.
		if (isSkyBox) {
			mTicketLayout.setVisibility(View.GONE);
			mConfirmButton.setText(getResources().getString(R.string.reserve));
			mConfirmButton.setEnabled(true);
			mConfirmButton.setBackgroundResource(R.drawable.select_movielist_bottom_btn_bg);
			return;
		}
		// Seat mode always shows the count table and hides sharing. Outside seat mode the table
		// stays as it is until occurEventOnClickMiniMapTicketCount reveals it.
		if (isSeat) {
			mTicketLayout.setVisibility(View.VISIBLE);
			mShareSnsButton.setVisibility(View.GONE);
		}

		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / setMiniMapButton 버튼명 / getConfirmButtonText() : " + getConfirmButtonText());
			CJLog.d(getClass().getSimpleName(), "pjcLog / setMiniMapButton 버튼명 / mTicketCountTotal : " + mTicketCountTotal);
		}
		if(mTicketCountTotal ==0){
			mConfirmButton.setText(getConfirmButtonText());
		}
		else{
			// A total of 3, for example, appends "(3명)" to the label.
			mConfirmButton.setText(getConfirmButtonText() + "(" + String.valueOf(mTicketCountTotal) + "명" + ")");
		}

		// Confirm is enabled while the table is hidden, so the first tap can reveal it. Once the
		// table is shown, it is enabled only when the total is above zero.
		if (mTicketLayout.getVisibility() == View.GONE) {
			mConfirmButton.setEnabled(true);
			mConfirmButton.setBackgroundResource(R.drawable.select_movielist_bottom_btn_bg);
		} else if (mTicketCountTotal == 0) {
			mConfirmButton.setEnabled(false);
			mConfirmButton.setBackgroundColor(context.getResources().getColor(R.color.brownGrey));
		} else {
			mConfirmButton.setEnabled(true);
			mConfirmButton.setBackgroundResource(R.drawable.select_movielist_bottom_btn_bg);
		}
	}
	
	/**
	 * 1. 미니맵 타고 왔을때 좌석선택 이동을 위해서
	 * 2. 예매 전용 미니맵으로 왔을때
	 */
	private void occurEventOnClickMiniMapTicketCount(TicketPrices ticketPrices) {
		// 1. 미니맵 타고 왔을때 좌석선택 이동을 위해서
		if (isSeat) {
			// Seat mode forwards the counts straight away, even when the total is zero, if the
			// confirm button is somehow tapped.
			if (mEventListener != null) {
				mEventListener.onClickMiniMapTicketCount(ticketPrices);
			}
		} 
		// 2. 예매 전용 미니맵으로 왔을때
		else {
			// Outside seat and sky-box modes, the first tap only reveals the count table and
			// disables confirm. The next repaint enables it once a count exists, and a tap with
			// the table visible forwards the counts.
			if (mTicketLayout.getVisibility() == View.GONE && !isSkyBox) {
				mConfirmButton.setText(context.getResources().getString(R.string.minimap_select_seat));
				mConfirmButton.setBackgroundColor(context.getResources().getColor(R.color.brownGrey));
				mConfirmButton.setEnabled(false);
				mTicketLayout.setVisibility(View.VISIBLE);
			} else {
				if (mEventListener != null) {
					mEventListener.onClickMiniMapTicketCount(ticketPrices);
				}
			}
		}
	}
	
	/**
	 * 확인 버튼 문구 반환
	 */
	private String getConfirmButtonText(){
		// The label depends on the mode and on whether the count table is visible, so it changes
		// after the first confirm tap outside seat mode.
		if(isSeat){
			return getResources().getString(R.string.ticketcount_choice);
		}else{
			if(mTicketLayout.getVisibility() == View.VISIBLE){
				return getResources().getString(R.string.minimap_select_seat);
			}else{
				return getResources().getString(R.string.ticketcount_choice);	
			}			
		}
	}
	
	/**
	 * 미니맵 전용 클릭에 대한 인원선택 구분 & 로직구현
	 * 
	 * @param order
	 * @param isCount
	 */
	private void onClickMiniMapTicketCount(int order, int isCount) {
		// order is the price index and isCount is the new headcount, where 0 clears it. Alerts
		// fire only on a change away from zero, and the count is written last.
		if (BuildConfig.DEBUG_MODE) {
			CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickMiniMapTicketCount / order : " + order + " / isCount : " + isCount);
		}
		mTicketPrice = mTicketPrices.get(order);

		// Clearing a count never shows an alert.
		if (isCount != 0) {
			if (listGradeAlert == null) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickMiniMapTicketCount / listGradeAlert == null / new ArrayList");
				listGradeAlert = new ArrayList<String>();
			}
			
			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickMiniMapTicketCount / listGradeAlert now getGrade_code : " + mTicketPrices.get(order).getGrade().code);
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickMiniMapTicketCount / listGradeAlert contains getGrade_code : " + listGradeAlert.contains(mTicketPrices.get(order).getGrade().code));
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickMiniMapTicketCount / listGradeAlert size : " + listGradeAlert.size());
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickMiniMapTicketCount / listGradeAlert toString : " + listGradeAlert.toString());
			}
			// Each grade code is alerted at most once until setListGradeAlert replaces the shared
			// list.
			if (listGradeAlert.size() == 0 || !listGradeAlert.contains(mTicketPrices.get(order).getGrade().code)) {
				if (BuildConfig.DEBUG_MODE) {
					CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / onClickMiniMapTicketCount / gradeMessage : "
							+ (mTicketPrices.get(order).getGrade().gradeMessage == null ? "null" : mTicketPrices.get(order).getGrade().gradeMessage));
				}

				if (mTicketPrices.get(order).getGrade().gradeMessage != null
						&& !"".equals(mTicketPrices.get(order).getGrade().gradeMessage)) {
					Spanned title = Html.fromHtml("<big><b>" + mTicketPrices.get(order).getGrade().gradeName + " 권종안내</b></big><br/><br/>");
					AlertDialogHelper.showInfoHtml(getContext(), title, mTicketPrices.get(order).getGrade().gradeMessage);
					// A grade with its own message shows only that message, so the silver,
					// preference and soldier alerts below are skipped for it.
					listGradeAlert.add(mTicketPrices.get(order).getGrade().code);
				} else {
					// This is a plain string comparison. When the play date sorts at or after the
					// fixed literal, silver and preference grades get separate messages; otherwise
					// silver uses the preference message and preference gets none.
					if ("20210420".compareToIgnoreCase(mScreenTime.getPlayDate()) <= 0) {
						if (mTicketPrices.get(order).isSilver()) {
							// isZeroCount is read before the setCount at the end, so it reflects
							// the count before this tap. The code is recorded only when an alert
							// is actually shown.
							if (mTicketPrice.isZeroCount()) {
								AlertDialogHelper.showInfo(getContext(), context.getString(R.string.silver_ticket_count_information));
								listGradeAlert.add(mTicketPrices.get(order).getGrade().code);
							}
						}

						if (mTicketPrices.get(order).isPreference()) {
							if (mTicketPrice.isZeroCount()) {
								AlertDialogHelper.showInfo(getContext(), getPreferenceCountAlertMessage());
								listGradeAlert.add(mTicketPrices.get(order).getGrade().code);
							}
						}
					} else {
						if (mTicketPrices.get(order).isSilver()) {
							if (mTicketPrice.isZeroCount()) {
								AlertDialogHelper.showInfo(getContext(), getPreferenceCountAlertMessage());
								listGradeAlert.add(mTicketPrices.get(order).getGrade().code);
							}
						}
					}
					
					// The soldier notice follows the same first-from-zero rule and can show
					// alongside a silver or preference alert for the same grade.
					if (mTicketPrice.isSoldier()) {
						if (mTicketPrice.isZeroCount()) {
							AlertDialogHelper.showInfo(getContext(), getSoldierCountAlertMessage());
							listGradeAlert.add(mTicketPrices.get(order).getGrade().code);
						}
					}
				}
			}
		}

		// Written after the alerts so the isZeroCount checks above saw the old value.
		mTicketPrice.setCount(isCount);
	}

	private String getPreferenceCountAlertMessage() {
		// Uses the same string comparison as onClickMiniMapTicketCount to choose between the two
		// preference message variants.
		if ("20210420".compareToIgnoreCase(mScreenTime.getPlayDate()) <= 0) {
			return context.getString(R.string.preference_ticket_count_information2);
		} else {
			return context.getString(R.string.preference_ticket_count_information);
		}
	}

	//*********************************************************************
	// region SNS 공유
	//*********************************************************************
	/**
	 * 상영스케쥴 정보(URL등) 조회를 위한 배경작업
	 * @param theater
	 * @param movie
	 * @param screeningInfo
	 */
	public void loadScheduleShareInfo(Theater theater, Movie movie, ScreenTime screeningInfo) {
		// A single work item is queued under SCHEDULE_SHARE_INFO_BACKGROUNDWORK, with this view as
		// listener, so the result comes back through onComplete.
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / loadScheduleShareInfo");
		GetScheduleShareInfoBackgroundWork getScheduleShareInfoBackgroundWork = new GetScheduleShareInfoBackgroundWork(theater, movie, screeningInfo);
		BackgroundWorker backgroundWorker = new BackgroundWorker();
		backgroundWorker.addBackgroundWork(getScheduleShareInfoBackgroundWork);
		backgroundWorker.execute(SCHEDULE_SHARE_INFO_BACKGROUNDWORK, this);
	}
	
	@Override
	public void onComplete(int requestCode, List<BackgroundWorker.BackgroundWorkResult> results) {
		switch (requestCode) {
			case SCHEDULE_SHARE_INFO_BACKGROUNDWORK:
				// Only one work item was added, so its result is at index 0; the response is cast
				// to the share-info DTO and shown with mTheater.
				HttpBackgroundWorkResult result = (HttpBackgroundWorkResult) results.get(0).getResult();
				showDialogForSNSShare(((GetScheduleShareInfoDTO) result.getResponseDto()), mTheater);				
				break;
		}
	}
		
	/**
	 * 공유하기 dialog 표시
	 *  @param scheduleShareInfo
	 *  @param theater
	 */
	protected void showDialogForSNSShare(final GetScheduleShareInfoDTO scheduleShareInfo, final Theater theater) {
		// Builds a dialog with SMS, URL copy and generic-send entries, plus a Kakao entry only
		// when that messenger's package is installed, then shows it.
		ShareSNSCustomDialog shareSNSCustomDialog = new ShareSNSCustomDialog(getContext());

		// sms 공유
		shareSNSCustomDialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_sms, context.getString(R.string.sns_share_sms), new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String title) {
				// The SMS body joins the title, content and URL through setShareContents.
				String contents = setShareContents(scheduleShareInfo.getGuideTitle(), scheduleShareInfo.getGuideContent(), scheduleShareInfo.getShareUrl());
				
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(Uri.parse("smsto:"));
				intent.putExtra("sms_body", contents);
				
				context.startActivity(intent);		
			}
		}));
		
		// 카카오톡 공유
		if (AppUtil.isInstalledApp(getContext(), "com.kakao.talk")) {
			shareSNSCustomDialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_kakaotalk, context.getString(R.string.sns_share_kakaotalk), new OnShareSNSButtonClickListener() {
				@Override
				public void onClickSns(String title) {
					startKakaoEventAction(scheduleShareInfo);
				}
			}));
		}
		
		// URL복사
		shareSNSCustomDialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_url_copy, context.getString(R.string.sns_share_url_copy), new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String title) {
				ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				// Only the share URL is copied, under a fixed clip label.
				ClipData clip = ClipData.newPlainText("CGV", scheduleShareInfo.getShareUrl());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(getContext(), context.getString(R.string.toast_text_url_copy_complete), Toast.LENGTH_SHORT).show();
			}
		}));

		// 기타
		shareSNSCustomDialog.addShareSNSCustomItem(new ShareSNSCustomItem(R.drawable.icon_share_etc, context.getString(R.string.sns_share_etc), new OnShareSNSButtonClickListener() {
			@Override
			public void onClickSns(String title) {
				// The generic send passes only the URL as plain text, without the title or
				// content.
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, scheduleShareInfo.getShareUrl());
				context.startActivity(send);
			}
		}));
		
		shareSNSCustomDialog.show();
	}	
	
	/**
	 * 카카오 공유
	 */
	protected void startKakaoEventAction(final GetScheduleShareInfoDTO scheduleShareInfo) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / startKakaoEventAction");
		// Sharing only proceeds when the Kakao share SDK reports the messenger can receive it;
		// otherwise the store page for that package opens.
		if(ShareClient.getInstance().isKakaoTalkSharingAvailable(context)){	// 카카오톡 공유 가능 여부 확인
			String title = scheduleShareInfo.getGuideTitle();
			String webURL  = scheduleShareInfo.getShareUrl();
			// The deep link carries the movie code so the app button can open that movie.
			String deeplink = "menuId=QRMA01&external_type=KAKAO&movieCode=" + mMovie.getCode();
			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / startKakaoEventAction / title : " + title + " / webURL : " + webURL + " / deeplink : " + deeplink);
			}
			// These defaults are kept if loading the poster bitmap throws, for example when the
			// poster URL cannot be fetched.
			int posterWidth = 400;
			int posterHight = 600;
			try {
				// 포스터 이미지 크기 조회
				Bitmap bitmap = CommonUtil.getBitmap(scheduleShareInfo.getPosterImageUrl());
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView/ startKakaoEventAction / getWidth : " + bitmap.getWidth() + " / getHeight : " + bitmap.getHeight());
				posterWidth = bitmap.getWidth();
				posterHight = bitmap.getHeight();
			} catch (Exception e) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / startKakaoEventAction / getBitmap catch getMessage : " + e.getMessage());
			}

			if (BuildConfig.DEBUG_MODE) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / startKakaoEventAction / posterWidth : " + posterWidth);
				CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / startKakaoEventAction / posterHight : " + posterHight);
			}

			// Sends a feed card with the title and poster plus two buttons: one opens the app
			// through the deep link, the other opens the web URL.
			new KakaoShare().feedTemplateTwoBtn(context, title, scheduleShareInfo.getPosterImageUrl(), "", webURL, "앱으로 이동", deeplink, "웹으로 이동", webURL, posterWidth, posterHight);
		} else { // 공유 불가: 마켓으로 이동
			AppUtil.goMarket(getContext(), "com.kakao.talk");
		}
	}
	
	/**
	 * 공유 텍스트 생성
	 * 
	 * @param guideTitle	공유제목
	 * @param guideContent	공유내용
	 * @param shareUrl	URL	
	 *  @return
	 */
	private String setShareContents(String guideTitle, String guideContent, String shareUrl) {
		// Non-empty parts are joined with newlines. For example, title "A", no content and URL "u"
		// give "A\nu"; if every part is null or empty the result is an empty string.
		String contents = guideTitle == null ? "" : guideTitle;
		if (!StringUtil.isNullOrEmpty(guideContent)) {
			if (!StringUtil.isNullOrEmpty(contents)) {
				contents += "\n";
			}
			contents += guideContent;
		}

		if (!StringUtil.isNullOrEmpty(shareUrl)) {
			if (!StringUtil.isNullOrEmpty(contents)) {
				contents += "\n";
			}
			contents += shareUrl;
		}
		return contents;
	}	
	//endregion
	
	/**
	 * 노블레스 클럽 가입 페이지 이동 (네이티브 -> 웹)
	 */
	public void startNoblesseClubJoinPage() {
		// Opens the join page in WebContentActivity, passing the URL built from the UrlHelper
		// constant as an extra and launching through PageLaunchHelper.
		CJLog.d(getClass().getSimpleName(), "pjcLog / MiniMapTicketListView / startNoblesseClubJoinPage / go - WebContentActivity");

		Intent intent = new Intent(getContext(), WebContentActivity.class);
		String url;
		url = new WebContentsUrlBuilder(UrlHelper.NOBLESSE_CLUB_JOIN_PAGE).build();
		intent.putExtra("REQUEST_LOAD_WEB_URL", url);

		PageLaunchHelper.moveToActivity(getContext(), CGVPageData.CGVPage.WEB_CONTENT_UP, intent);
	}
	
	/**
	 * 체결 가능 최대 인원수를 반환
	 * @param isSoldierPriority
	 * @return   군인 우선이면 군인 최대 인원수, 아니면 최대 예매 인원수
	 */
	private int getTicketMaxCount(boolean isSoldierPriority) {
		CJLog.d(getClass().getSimpleName(), "pjcLog / getTicketMaxCount / MAX_TICKET_COUNT_FOR_SOLDIER : " + MAX_TICKET_COUNT_FOR_SOLDIER);
		// Returns the soldier cap when soldier priority is asked for, and the overall headcount
		// limit otherwise.
		return isSoldierPriority ? MAX_TICKET_COUNT_FOR_SOLDIER : mTicketMaxCount;
	}
	
	/**
	 * 최대 선택 가능한 군인 인원수 알림
	 * @return
	 */
	private String getSoldierCountAlertMessage() {
		return context.getString(R.string.soldier_ticket_count_information);
	}	
	
	/**
	 * 군인권종과 타등급 혼합 선택 불가 알림
	 * @return
	 */
	private String getUnionTicketGradeAlertMessage() {
		return context.getString(R.string.union_ticket_grade_information_for_soldier);
	}
	
	
	/**
	 * 등급 선택에 대한 혼합 여부 체크
	 * @return
	 */
	private boolean checkUnionTicketGrade(String gradeName){
		// 군인권종에 대한 혼합 선택 체결 (군인권종만 선택 가능)
		if(gradeName.equals(TicketGrade.SOLDIER.gradeName)){
			// 전체 토탈 수량에 군인권종만 선택했는지 체크
			if (mTicketPrices.getTotalCount() != mTicketPrices.getCount(TicketGrade.SOLDIER)) {
				// A soldier tap passes only when every counted ticket is a soldier ticket. A total
				// of 2 with 2 soldiers passes, while a total of 3 with 2 soldiers fails.
				return false;
			}		
		} 
		
		// 일반/우대/기타 권종에 대한 혼합 선택 제한 (군인권종 선택시 일반/우대등의 권종외 선택 불가)
		else if(mTicketPrices.getCount(TicketGrade.SOLDIER) > 0){	
			// Any counted soldier blocks taps on every other grade.
			return false;
		}
		
		// Everything else passes, including any tap while nothing is counted.
		return true;
	}
	
	public boolean getAdultFirstZeroToOne() {
		return mIsFirstAdultZeroToOne;
	}

	public void setAdultFirstZeroToOne(boolean isFirst) {
		mIsFirstAdultZeroToOne = isFirst;
	}
	
	/**
	 * The share load shows nothing before it starts.
	 */
	@Override
	public void onPreExecute(int requestCode) {

	}
	/**
	 * A failed share load is ignored, so no dialog and no message appear.
	 */
	@Override
	public void onError(int requestCode, int errorCode, Exception exception) {

	}
	
	/**
	 * Replaces any earlier listener; there is only one at a time.
	 */
	public void setEventListener(MiniMapGradeListViewEventListener listener) {
		mEventListener = listener;
	}
	
	/**
	 * 미니맵 팝업 => 좌석맵 화면 이동
	 */
	public interface MiniMapGradeListViewEventListener {
		/**
		 * Receives this view's working price copy when confirm is tapped in a mode that forwards
		 * the selection.
		 */
		void onClickMiniMapTicketCount(TicketPrices ticketPrices);
		/**
		 * The flag is true when the selected total price is nonzero at the moment the background
		 * is tapped.
		 */
		void onClickTicketLayoutBackground(boolean isClearSelect);
	}	
}

package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braroza.android.movieapp.BuildConfig;
import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.imageloader.AndroidUniversalImageLoader;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.view.DiagonalScrollView;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Seat map: a diagonal scroll view holding contentView, which carries the screen image, seat grid,
 * connect grid, remark view and gate views. Rows and columns are 1-based. Selected seat views are
 * tracked in selectedSeatViews, and a set seatSelectionCallback takes over click handling.
 */
public class SeatMapView extends FrameLayout implements View.OnClickListener {

	/**-------------------멤버 변수--------------------**/

	/**
	 * 프리징 좌석 리스트
	 */
	private List<Location> frozenSeatViewLocations;
	/**
	 * 화면에 보이는 채로 구성된 레이아웃(스크롤이 생기기 전 상태)
	 */
	private FrameLayout contentView;
	/**
	 * 화면에 보이는 이미지 영역
	 */
	private ImageView screenImage;
	/**
	 * 스크린 글자 영역
	 */
	private View screenTextView;
	/**
	 * 비대칭 스크롤(확대/축소)을 위한 스크롤뷰
	 */
	private DiagonalScrollView scrollView;
	/**
	 * 선택된 좌석들의 리스트
	 */
	private List<SeatView> selectedSeatViews;
	/**
	 * SeatView
	 */
	private SeatGridView seatGridView;
	/**
	 * 연석 선택의 경우 연석 관련 정보를 표시하기 위한 레이아웃
	 */
	private SeatConnectGridView seatConnectGridView;
	/**
	 * 좌석 리마크 뷰
	 */
	private SeatRemarkView seatRemarkView;
	/**
	 * 좌석이 선택되었을 때의 이벤트 리스너
	 */
	private OnSelectedSeatViewEventListener onSelectSeatEventListener;
	/**
	 * 좌석 선택시의 콜백 
	 */
	private  SeatMapViewSeatSelectionCallback seatSelectionCallback;
	/**
	 * Context
	 */
	private Context context;
	/**
	 * viewModel
	 */
	private SeatMapViewModel seatMapViewModel;


	/**-------------------생성자--------------------**/

	public SeatMapView(Context context, AttributeSet attrs) {
		super(context, attrs);

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / SeatMapView");

		this.context = context;

		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 비대칭 스크롤(확대/축소)을 위한 스크롤뷰
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		scrollView = new DiagonalScrollView(context, attrs);
		// scrollView fills this view. contentView is attached to it only in resetSeatLayout, after
		// the seats are built and measured.
		addView(scrollView); //화면에 추가(모든 영역)

		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// contentView
		// 화면에 보이는 채로 구성된 레이아웃(스크롤이 생기기 전 상태)
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		contentView = new FrameLayout(context, attrs);
		contentView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)); //레이아웃 파라미터에 크기 추가

		// The layout is inflated into the detached contentView, so the lookups below search
		// contentView, not this view.
		View.inflate(context, R.layout.seat_map_view, contentView); //화면에 추가
		seatMapViewModel = null; //SeatMapViewModel 초기화

		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// 선택된 좌석들의 리스트
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		selectedSeatViews = new ArrayList<SeatView>(); //선택된 좌석 리스트 초기화
		seatGridView = (SeatGridView)contentView.findViewById(R.id.seat_grid_view); //seat_grid_view : R.layout.seat_map_view
		seatConnectGridView = (SeatConnectGridView)contentView.findViewById(R.id.seat_connect_grid_view); //seat_connect_grid_view : R.layout.seat_map_view
		onSelectSeatEventListener = null; //좌석이 선택되었을때의 이벤트 리스너 초기화
		frozenSeatViewLocations = null; //프리징 좌석 리스트 초기화

		seatRemarkView = (SeatRemarkView)contentView.findViewById(R.id.remarkableLayout); //리마크뷰
		screenImage = (ImageView) contentView.findViewById(R.id.screen_default_image_view); //스크린 이미지 default
		screenTextView = contentView.findViewById(R.id.screen_textview); //스크린 글자 영역
	}

	/**
	 * The screen text is shown whenever an image URL is set. R.drawable.screen_default is passed
	 * to the loader as the default image.
	 */
	public void setScreenImage(String url)
	{
		AndroidUniversalImageLoader.getInstance().loadImage(url, screenImage, R.drawable.screen_default, false, false);
		screenTextView.setVisibility(View.VISIBLE);
	}

	public DiagonalScrollView.OnScrollEventListener getOnScrollEventListener() {
		return scrollView.getOnScrollEventListener();
	}

	/**
	 * 스크롤뷰에 스크롤 이벤트 리스너 설정
	 * @param onScrollEventListener
	 */
	public void setOnScrollEventListener(DiagonalScrollView.OnScrollEventListener onScrollEventListener) {
		scrollView.setOnScrollEventListener(onScrollEventListener);
	}

	/**-------------------메서드--------------------**/

	/**
	 * SeatMapViewModel 설정 후 좌석 레이아웃을 다시 구성
	 * @param viewModel
	 */
	public void setViewModel(SeatMapViewModel viewModel) {

		// viewModel must not be null, because resetSeatLayout dereferences it right away. The
		// rebuild does not clear selectedSeatViews, so that list can still hold views from the
		// previous build.
		this.seatMapViewModel = viewModel;
		resetSeatLayout();
	}

	/**
	 * 좌석 그리드의 하위뷰 삭제
	 */
	public void clear() {
		// Empties only the seat grid. The connect grid, the selection list and the scroll content
		// are left as they are.
		seatGridView.removeAllViews();
	}

	/**
	 * 좌석 선택/해제
	 * @param location
	 * @param selected
	 */
	public void selectSeatView(Location location, boolean selected) {
		// The location must have a seat view in the grid, because the result is dereferenced
		// without a null check.
		selectSeatView(seatGridView.getSeatView(location), selected);
	}

	/**
	 * 좌석을 선택/해제하고 선택 이벤트를 전달
	 * @param seatView
	 * @param selected
	 */
	public void selectSeatView(SeatView seatView, boolean selected) {

		if(BuildConfig.DEBUG_MODE){
			CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / selectSeatView / getName : " + seatView.getViewModel().getName());
			CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / selectSeatView / isDisabled : " + seatView.getViewModel().isDisabled());
		}

		seatView.setSelected(selected);

		// The list is not a set. Selecting an already selected seat adds it a second time, and
		// each deselect removes one entry.
		if (selected) {
			selectedSeatViews.add(seatView);
		} else {
			selectedSeatViews.remove(seatView);
		}
		// The event carries the state the view reports after setSelected, not the argument.
		occurEventOnSelectedSeat(seatView.getViewModel().getLocation(), seatView.isSelected());
	}

	/**
	 * 선택된 좌석 카운트
	 * @return
	 */
	public int getSelectedSeatViewCount() {
		return selectedSeatViews.size();
	}

	public void bindViewModel() {

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / bindViewModel");

		for (SeatView seatView : seatGridView.getSeatViews()) {
			// Rebinds every seat view so model changes show without rebuilding the layout.
			seatView.bindViewModel();
		}
	}

	public void clearSelectedView() {
		
		// Clears the selection silently. Unlike unselectAllSeats, no event reaches the listener.
		for (SeatView selectedSeatView : selectedSeatViews) {
			selectedSeatView.setSelected(false);
		}
		selectedSeatViews.clear();
	}

	@Override
	public void onClick(View v) {

		SeatView seatView;
		// Only seat views get this listener (see createSeatView), so the cast holds.
		seatView = (SeatView)v;

		//seatSelectionCallback 존재 O
		if (seatSelectionCallback != null) {
			// With a callback set, the callback decides what happens, and the seat is not toggled
			// here.
			seatSelectionCallback.onSelectingSeatView(SeatMapView.this, seatView);
		}
		//seatSelectionCallback 존재 X
		else {
			selectSeatView(seatView, ! seatView.isSelected());
		}
	}

	/**
	 * 좌석의 레이아웃을 초기화
	 * <ul>
	 * 	<li>SeatView : 개별 좌석 객체</li>
	 * 	<li>Remark 정보</li>
	 * 	<li>Gate 정보</li>
	 * </ul>
	 */
	protected void resetSeatLayout() {

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / resetSeatLayout");

		// contentView must be detached from scrollView before it is added again below. Adding a
		// view that still has a parent throws IllegalStateException.
		scrollView.removeAllViews(); //스크롤뷰 하위뷰 삭제
		seatGridView.removeAllViews(); //seat_grid_view 하위뷰 삭제
		seatConnectGridView.removeAllViews(); //seat_connect_grid_view 하위뷰 삭제

		// These logs dereference seatMapViewModel, so it must be set before any reset.
		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / resetSeatLayout / getSeatMap_getCount : " + seatMapViewModel.getSeatMap().getCount());
		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / resetSeatLayout / getAllSeat_count : " + seatMapViewModel.getSeatMap().getAllSeat().count());

		////////////////////////////////////////////////////////////////////////////
		//찾은 좌석 이름
		//// EX) A1, B1, C1, D1, E1
		////////////////////////////////////////////////////////////////////////////
		String seatName = "";

		//전체 좌석을 순회하며 이름이 있는 첫 번째 좌석명을 찾는다.
		for (int i = 1; i<=seatMapViewModel.getRowCount(); i++) {
			// Scans row by row, left to right, for the first seat with a non-empty name. The inner
			// break stops at that seat, and every later row then breaks on its first column.
			Location findForAlphabetAddr = new Location();
			findForAlphabetAddr.setRow(i);
			for (int x = 1; x<=seatMapViewModel.getColumnCount(); x++) {
				findForAlphabetAddr.setColumn(x);

				//좌석 이름 찾기
				if (seatName.equals("")) {
					if (	seatMapViewModel != null
							&& seatMapViewModel.get(findForAlphabetAddr) != null
							&& seatMapViewModel.get(findForAlphabetAddr).getName() != null
							&& !seatMapViewModel.get(findForAlphabetAddr).getName().isEmpty()) {
						//가장 첫번째 좌석명
						seatName = seatMapViewModel.get(findForAlphabetAddr).getName();

						break;
					}
				}
				else {
					break;
				}
			}
		}


		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / resetSeatLayout / seatName : " + seatName);

		Location seatLocation = new Location();

		//로우 갯수(총 로우 세로 줄)
		for (int i = 1; i<=seatMapViewModel.getRowCount(); i++) {

			seatLocation.setRow(i);

			SeatGridView seatGridLayout = new SeatGridView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			seatGridLayout.setLayoutParams(layoutParams);

			//컬럼 갯수 (총 로우 가로 줄 렌더링 : 좌석 Set By 로우+컬럼)
			for (int x = 1; x<=seatMapViewModel.getColumnCount(); x++) {

				// The branch depends only on seatName, which is fixed before these loops, so every
				// row follows one rule. Letters are matched anywhere in the name, and A–E is
				// tested first.
				seatLocation.setColumn(x);

				//첫 좌석명에 A~E가 있으면 모든 행을, F 이후 알파벳만 있으면 3번째 행부터 좌석을 추가
                if(seatName.contains("A")
                        || seatName.contains("B")
                        || seatName.contains("C")
                        || seatName.contains("D")
                        || seatName.contains("E")) {

                    SeatView seatView = createSeatView(seatMapViewModel.get(seatLocation));
                    seatGridLayout.addSeatView(seatView);
                } else if (seatName.contains("F")
						|| seatName.contains("G")
						|| seatName.contains("H")
						|| seatName.contains("I")
						|| seatName.contains("J")
						|| seatName.contains("K")
						|| seatName.contains("L")
						|| seatName.contains("M")
						|| seatName.contains("N")
						|| seatName.contains("O")
						|| seatName.contains("P")
						|| seatName.contains("Q")
						|| seatName.contains("R")
						|| seatName.contains("S")
						|| seatName.contains("T")
						|| seatName.contains("U")
						|| seatName.contains("V")
						|| seatName.contains("W")
						|| seatName.contains("X")
						|| seatName.contains("Y")
						|| seatName.contains("Z")) {
                    // Rows 1 and 2 get no seats in this branch, but their empty row layouts are
                    // still added.
                    if (i > 2) {
                        SeatView seatView = createSeatView(seatMapViewModel.get(seatLocation));
                        seatGridLayout.addSeatView(seatView);
                    }
                } else if (seatName.contains("")) {
                    // contains("") is true for any string. A name matching neither list, or no
                    // name found at all, therefore builds every row.
                    SeatView seatView = createSeatView(seatMapViewModel.get(seatLocation));
                    seatGridLayout.addSeatView(seatView);
                }
			}
			// One row layout is added per row, even when it holds no seats.
			seatGridView.addSeatViewLayout(seatGridLayout);
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//Gate 처리
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////
		for (int i = 0; i<seatMapViewModel.getGateCount(); i++) {
			// A gate image view id of 0 means there is no view to show. Any other id must exist in
			// seat_map_view, since the found view is used without a null check.
			int imageViewId = seatMapViewModel.getGateImageViewId(i);
			if (imageViewId != 0) {
				View gateView = contentView.findViewById(imageViewId);
				gateView.setVisibility(View.VISIBLE); //게이트 표시
			}
		}

		// Measured without limits so the size given to scrollView below is the whole map, not the
		// screen.
		contentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		scrollView.addView(contentView, new FrameLayout.LayoutParams(contentView.getMeasuredWidth(),
				contentView.getMeasuredHeight()));

		SeatRemarkViewModelImpl viewModel = new SeatRemarkViewModelImpl(seatMapViewModel.getSeatRemark());
		seatRemarkView.setViewModel(viewModel);
		seatRemarkView.bind(true);

		//연석 선택시 연석 관련 정보를 표시하기 위한 레이아웃을 구성
		setSeatConnectView();
	}

	/**
	 * Builds the connect grid with the same first-name scan and the same row rule as
	 * resetSeatLayout, so both grids keep the same rows. Change them together.
	 */
	private void setSeatConnectView() {

		// A run never carries over from a map built before this one.
		SeatConnectView.resetConnectSeatRelationCode();

		Location seatLocation = new Location();

		////////////////////////////////////////////////////////////////////////////
		///찾은 좌석 이름
		///EX) A1, B1, C1, D1, E1
		////////////////////////////////////////////////////////////////////////////
		String seatName = "";

		//전체 좌석을 순회하며 이름이 있는 첫 번째 좌석명을 찾는다.
		for (int i = 1; i<=seatMapViewModel.getRowCount(); i++) {
			Location findForAlphabetAddr = new Location();
			findForAlphabetAddr.setRow(i);
			for (int x = 1; x<=seatMapViewModel.getColumnCount(); x++) {
				findForAlphabetAddr.setColumn(x);

				//좌석 이름 찾기
				if (seatName.equals("")) {
					if (	seatMapViewModel != null
							&& seatMapViewModel.get(findForAlphabetAddr) != null
							&& seatMapViewModel.get(findForAlphabetAddr).getName() != null
							&& !seatMapViewModel.get(findForAlphabetAddr).getName().isEmpty()) {
						//가장 첫번째 좌석명
						seatName = seatMapViewModel.get(findForAlphabetAddr).getName();

						break;
					}
				}
				else {
					break;
				}
			}
		}

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / setSeatConnectView / seatName : " + seatName);

		////////////////////////////////////////////////////////////////////////////
		//전체 좌석을 순회하며 좌석마다 연석 표시용 뷰를 만들어 배치
		////////////////////////////////////////////////////////////////////////////
		for (int i = 1; i<=seatMapViewModel.getRowCount(); i++) {

			//로우 갯수(총 로우 세로 줄)
			seatLocation.setRow(i);

			SeatConnectGridView seatConnectGridLayout = new SeatConnectGridView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			seatConnectGridLayout.setLayoutParams(layoutParams);

			//컬럼 갯수 (총 로우 가로 줄 렌더링 : 좌석 Set By 로우+컬럼)
			for (int x = 1; x<=seatMapViewModel.getColumnCount(); x++) {

				seatLocation.setColumn(x);

				//첫 좌석명에 A~E가 있으면 모든 행을, F 이후 알파벳만 있으면 3번째 행부터 추가
                if(seatName.contains("A")
                        || seatName.contains("B")
                        || seatName.contains("C")
                        || seatName.contains("D")
                        || seatName.contains("E")) {

                    SeatConnectView seatConnectView = createSeatConnectView(seatMapViewModel.get(seatLocation));
                    seatConnectGridLayout.addSeatView(seatConnectView);
                } else if (seatName.contains("F")
						|| seatName.contains("G")
						|| seatName.contains("H")
						|| seatName.contains("I")
						|| seatName.contains("J")
						|| seatName.contains("K")
						|| seatName.contains("L")
						|| seatName.contains("M")
						|| seatName.contains("N")
						|| seatName.contains("O")
						|| seatName.contains("P")
						|| seatName.contains("Q")
						|| seatName.contains("R")
						|| seatName.contains("S")
						|| seatName.contains("T")
						|| seatName.contains("U")
						|| seatName.contains("V")
						|| seatName.contains("W")
						|| seatName.contains("X")
						|| seatName.contains("Y")
						|| seatName.contains("Z")) {
                    // Same rule as the seat grid: rows 1 and 2 stay empty here too.
                    if (i > 2) {
                        SeatConnectView seatConnectView = createSeatConnectView(seatMapViewModel.get(seatLocation));
                        seatConnectGridLayout.addSeatView(seatConnectView);
                    }
                } else if (seatName.contains("")) {
                    SeatConnectView seatConnectView = createSeatConnectView(seatMapViewModel.get(seatLocation));
                    seatConnectGridLayout.addSeatView(seatConnectView);
                }
			}

			seatConnectGridView.addSeatViewLayout(seatConnectGridLayout);
		}
	}

	/**
	 * 화면의 중앙에 위치하도록 스크롤
	 */
	public void scrollToCenter() {
		// Example: a 1200 px content in a 720 px scroll view gives (1200 - 720) / 2 = 240.
		// Narrower content gives a negative x. The vertical position is reset to 0.
		int xCenter = (contentView.getMeasuredWidth() - scrollView.getMeasuredWidth()) / 2;
		scrollView.scrollTo(xCenter, 0);
	}

	/**
	 * 선택된 좌석으로 스크롤하는 기능
	 */
	public void scrollToSelectedSeat() {

		// Only the first selected seat found in grid order is used.
		for (SeatView seatView : seatGridView.getSeatViews()) {
			if (!seatView.isSelected())
				continue;

			Rect selectedSeatRect = new Rect();
			Point selectedSeatPoint = new Point();
			// The rect is in contentView coordinates, and its center is passed straight to
			// scrollTo.
			contentView.getChildVisibleRect(seatView, selectedSeatRect, selectedSeatPoint);

			scrollView.scrollTo(selectedSeatRect.centerX(), selectedSeatRect.centerY());
			break;
		}
	}

	/**
	 * 좌석 뷰 생성(선택 가능하면 클릭 리스너 설정)
	 * @param seatViewModel
	 * @return
	 */
	protected SeatView createSeatView(SeatViewModel seatViewModel) {
		SeatView seatView = new SeatView(getContext());
		// When selection is disabled, the view is disabled and gets no click listener, so onClick
		// is never reached.
		seatView.setEnabled(seatMapViewModel.getSeatsSelectEnabled());
		if (seatMapViewModel.getSeatsSelectEnabled()) {
			seatView.setOnClickListener(this);
		}

		seatView.setViewModel(seatViewModel);
		// The view model must be set before binding.
		seatView.bindViewModel();

		return seatView;
	}

	/**
	 * 연석 표시용
	 * @param seatViewModel
	 * @return
	 */
	protected SeatConnectView createSeatConnectView(SeatViewModel seatViewModel) {
		SeatConnectView seatConnectView = new SeatConnectView(getContext());
		// Connect views never get a click listener. They only display pairing information.
		seatConnectView.setEnabled(seatMapViewModel.getSeatsSelectEnabled());

		seatConnectView.setViewModel(seatViewModel);
		seatConnectView.bindViewModel();

		return seatConnectView;
	}

	/**
	 * 좌석 선택 이벤트를 리스너에 전달
	 * @param location
	 * @param selected
	 */
	protected void occurEventOnSelectedSeat(Location location, boolean selected) {

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / occurEventOnSelectedSeat");

		if (onSelectSeatEventListener != null) {
			onSelectSeatEventListener.onSelectedSeat(location, selected);
		}
	}

	/**
	 * 선택된 모든 좌석 해제
	 */
	public void unselectAllSeats() {

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / unselectAllSeats");

		//선택 해제 시 리스트에서 제거되므로 복사본을 순회
		for (SeatView seatView : new ArrayList<SeatView>(selectedSeatViews)) {
			// Each seat goes through selectSeatView, so the listener gets one deselect event per
			// seat.
			selectSeatView(seatView, false);
		}
	}

	/**
	 * 좌석 프리징 처리
	 * @param pairType
	 * @param isFreezing
	 */
	public void freezeSeatViews(boolean pairType, boolean isFreezing) {

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / freezeSeatViews / isPair : " + pairType + " / isFreezing : " + isFreezing);

		// The previous set is unfrozen first so seats missing from the new scan do not stay
		// frozen. When isFreezing is false, the old list is kept.
		freezeSeatViews(false);

		if (isFreezing) {
			frozenSeatViewLocations = seatMapViewModel.scanFrozenSeatLocations(pairType);
			freezeSeatViews(true);
		}
	}

	/**
	 * 좌석 프리징 처리
	 * @param isFreezing
	 */
	private void freezeSeatViews(boolean isFreezing) {

		CJLog.d(getClass().getSimpleName(), "pjcLog / SeatMapView / freezeSeatViews / isFreezing : " + isFreezing);

		if (frozenSeatViewLocations != null) {
			for (Location location : frozenSeatViewLocations) {
				// Locations without a seat view in the grid are skipped.
				SeatView seatView = seatGridView.getSeatView(location);
				if (seatView != null) {
					seatView.freeze(isFreezing);
				}
			}
		}
	}

	public void scrollToForce() {
		
		final int x = scrollView.getScrollX();
		final int y = scrollView.getScrollY();

		// Moving one pixel and back leaves the final position unchanged but produces two actual
		// scroll changes.
		scrollView.scrollTo(x - 1, y);
		scrollView.scrollTo(x, y);
	}

	/**
	 * Getter 영역
	 *  - contentView
	 *  - onSelectSeatEventListener
	 *  - seatSelectionCallback
	 *  - viewModel
	 */
	public View getContentView() {
		return contentView;
	}

	public OnSelectedSeatViewEventListener getOnSelectSeatEventListener() {
		return onSelectSeatEventListener;
	}

	public SeatMapViewSeatSelectionCallback getSeatSelectionCallback() {
		return seatSelectionCallback;
	}

	public SeatMapViewModel getViewModel() {
		return seatMapViewModel;
	}

	/**
	 * Setter 영역
	 *  - onSelectSeatEventListener
	 *  - seatSelectionCallback
	 * @param onSelectSeatEventListener
	 */
	public void setOnSelectSeatEventListener(OnSelectedSeatViewEventListener onSelectSeatEventListener) {
		this.onSelectSeatEventListener = onSelectSeatEventListener;
	}

	public void setSeatSelectionCallback(SeatMapViewSeatSelectionCallback seatSelectionCallback) {
		this.seatSelectionCallback = seatSelectionCallback;
	}

}

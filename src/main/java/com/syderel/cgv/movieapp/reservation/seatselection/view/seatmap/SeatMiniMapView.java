/*
 * Renders a shrunken seat map as one bitmap of small colored squares, one per non-space seat, and
 * overlays a red outline marking the part of a linked SeatMapView now on screen. setViewModel
 * stores the model and posts initMiniMap, which draws seats, shows gates and builds the outline.
 * setSeatMapView makes this view the map's scroll listener, and each scroll shifts the outline by
 * the scale factors found while building it. The outline is built only if setSeatMapView ran
 * before the posted drawing.
 */
package com.syderel.cgv.movieapp.reservation.seatselection.view.seatmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.util.CommonUtil;
import com.syderel.cgv.movieapp.common.view.DiagonalScrollView;
import com.syderel.cgv.movieapp.domain.reservation.seatselection.Location;

public class SeatMiniMapView extends LinearLayout implements DiagonalScrollView.OnScrollEventListener {

	/**
	 * viewModel
	 */
	private SeatMapViewModel viewModel;
	/**
	 * 화면 좌석에 해당하는 영역
	 */
	private ImageView areaGuideView;
	private SeatMiniGridView miniGridView;
	private TextView screenTextView;
	private SeatMapView seatMapView;
	/**
	 * 맵 좌석 가로, 세로, 마진 사이즈
	 */
	private int seatWidth;
	private int seatHeight;
	private int seatMargin;
	/**
	 * Ratio of this view's size to the map content's size per axis, set in createAreaBoxBitmap and
	 * reused on every scroll; it stays 0 until then, which pins the outline at the origin.
	 */
	private float xScaleFactor;
	private float yScaleFactor;

	private Context mContext;

	public SeatMiniMapView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.seat_minimap_view, this);

		mContext = context;

		areaGuideView = (ImageView)findViewById(R.id.area_imageview);
		miniGridView = (SeatMiniGridView)findViewById(R.id.seat_minigrid_view);
		screenTextView = (TextView)findViewById(R.id.screen_text);
		viewModel = null;
		seatWidth = CommonUtil.dipToDensityPixel(mContext, 2);
		seatHeight = CommonUtil.dipToDensityPixel(mContext, 2);
		seatMargin = CommonUtil.dipToDensityPixel(mContext, 2);
	}

	/**
	 * Colors the inflated background layout instead of this view itself.
	 */
	@Override
	public void setBackgroundColor(int color) {
		findViewById(R.id.background_layout).setBackgroundColor(color);
	}

	public void setScreenBarBackgroundColor(int color) {
		findViewById(R.id.screen_bar).setBackgroundColor(color);
	}

	/**
	 * SeatMapViewModel - 좌석 정보
	 * @param viewModel
	 */
	public void setViewModel(SeatMapViewModel viewModel) {
		setViewModel(viewModel, false);
	}

	public void setViewModel(SeatMapViewModel viewModel, boolean enlarged) {
		this.viewModel = viewModel;
		// Enlarged mode grows seats to 5dp but keeps the margin as it was.
		if (enlarged) {
			seatWidth = CommonUtil.dipToDensityPixel(mContext, 5);
			seatHeight = CommonUtil.dipToDensityPixel(mContext, 5);
			screenTextView.setTextColor(getResources().getColor(R.color.solid_black));
		}

		// Drawing waits for a later turn of the UI thread, when this view usually has the laid-out
		// size createAreaBoxBitmap needs.
		post(new Runnable() {
			@Override
			public void run() {
				initMiniMap();
			}
		});
	}

	public void setSeatMapView(SeatMapView seatMapView) {
		this.seatMapView = seatMapView;
		seatMapView.setOnScrollEventListener(this);
	}

	/**
	 * 좌석 변경
	 */
	public void updateSeats() {
		// Redraws only the seat bitmap; gates and the outline stay as they are.
		drawSeatGridView();
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		moveAreaGuideView();
	}

	/**
	 * 미니맵 초기화
	 */
	private void initMiniMap() {
		drawSeatGridView();
		drawGate();
		drawAreabox();
	}

	/**
	 * 화면에 보이는 영역을 사각형으로 표시
	 */
	private void drawAreabox() {
		if (seatMapView != null) {
			Bitmap bitmap = createAreaBoxBitmap();
			if (bitmap != null) {
				areaGuideView.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 미니맵용 좌석 작성
	 */
	private void drawSeatGridView() {
		// The old bitmap is recycled and detached so its pixel memory is freed before the new one
		// replaces it.
		Drawable drawable = miniGridView.getDrawable();
		if (drawable instanceof BitmapDrawable) {
			((BitmapDrawable)drawable).getBitmap().recycle();
			drawable.setCallback(null);
		}
		miniGridView.setImageBitmap(createSeatGridBitmap());
	}

	/**
	 * Gate 그리기
	 */
	private void drawGate() {
		for (int i = 0; i<viewModel.getGateCount(); i++) {
			int imageViewId = viewModel.getGateMiniImageViewId(i);
			// An id of 0 means no gate; other ids are looked up in this mini map's own layout.
			if (imageViewId != 0) {
				View gateView = findViewById(imageViewId);
				gateView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 미니맵용 좌석 그리기
	 * @return
	 */
	private Bitmap createSeatGridBitmap() {

		int bitmapWidth = 0; //가로 사이즈
		int bitmapHeight = 0; //세로 사이즈

		if (viewModel != null) {
			// Each axis has one margin more than seats, so gaps sit on both outer edges: 3 columns
			// of 4px seats and 4px gaps give 3*4 + 4*4 = 28px.
			bitmapWidth = seatWidth * viewModel.getColumnCount() + seatMargin   * (viewModel.getColumnCount() + 1);
			bitmapHeight = seatHeight * viewModel.getRowCount() + seatMargin * (viewModel.getRowCount() + 1);
		}

		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		Location location = new Location();

		//좌석 좌표 순회
		if (viewModel != null) {
			for (int i = 1; i<=viewModel.getRowCount(); i++) {
				location.setRow(i);
				for (int x = 1; x<=viewModel.getColumnCount(); x++) {
					location.setColumn(x);

					//스페이스 좌석들은 그리지 않게 끔 처리
					SeatViewModel seatModel = viewModel.get(location);
					// Missing and space seats leave their cells transparent.
					if (seatModel != null && !seatModel.isSpace()) {
						drawSeat(canvas, i, x, seatModel);
					}
				}
			}
		}

		return bitmap;
	}

	/**
	 * 미니맵 좌석 그리기 프로세스(개별 좌석)
	 * @param canvas
	 * @param x 행
	 * @param y 열
	 * @param seat
	 */
	private void drawSeat(Canvas canvas, int x, int y, SeatViewModel seat) {

		Rect seatRect = calculateSeatRect(x, y);

		Paint paint = new Paint();
		paint.setColor(getResources().getColor(seat.getMiniSeatColorResourceId())); //미니맵 좌석 색상
		canvas.drawRect(seatRect, paint);

	}

	/**
	 * 마진과 좌석 사이즈, 행/열 위치를 바탕으로 사각형을 계산합니다.
	 * @param x 행
	 * @param y 열
	 * @return
	 */
	private Rect calculateSeatRect(int x, int y) {

		Rect seatRect = new Rect();
		// Cells are 1-based: with 4px seats and gaps, row 2 column 3 gives left 4*3 + 4*2 = 20,
		// top 4*2 + 4*1 = 12, right 24, bottom 16.
		seatRect.left = seatMargin * y + seatWidth * (y - 1);
		seatRect.top = seatMargin * x + seatHeight * (x - 1);
		seatRect.right = seatRect.left + seatWidth;
		seatRect.bottom = seatRect.top + seatHeight;

		return seatRect;
	}

	/**
	 * 좌석맵에서 보이는 영역을 미니맵 비율로 그린 사각형 비트맵 생성
	 * @return
	 */
	private Bitmap createAreaBoxBitmap() {
		Bitmap bitmap = null;

		try {

			int width = getWidth();
			int height = getHeight();

			// Example: a 200px-wide mini map over 1000px of content gives 0.2, so a 500px-wide
			// visible area becomes a 100px outline.
			xScaleFactor = (float)width / (float)seatMapView.getContentView().getWidth();
			yScaleFactor = (float)height / (float)seatMapView.getContentView().getHeight();

			Rect visibleRect = new Rect();
			// Outline size follows the whole SeatMapView's visible rect, while moveAreaGuideView
			// takes its position from the content view's visible rect.
			seatMapView.getLocalVisibleRect(visibleRect);

			int bitmapWidth = (int)((float)visibleRect.width() * xScaleFactor);
			int bitmapHeight = (int)((float)visibleRect.height() * yScaleFactor);

			Paint paint = new Paint();
			paint.setColor(0xffff0000);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2.0f);
			bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bitmap);
			// The outline stops 4px short of the right and bottom edges.
			canvas.drawRect(0, 0, bitmapWidth - 4, bitmapHeight - 4, paint);
		}
		catch (Exception e) {
			//실패 시 null 반환
		}

		// Any exception while building leaves null, and drawAreabox then keeps the previous guide
		// image.
		return bitmap;
	}

	/**
	 * 스크롤 위치에 맞게 보이는 영역 사각형을 이동
	 */
	private void moveAreaGuideView() {
		Rect visibleRect = new Rect();
		seatMapView.getContentView().getLocalVisibleRect(visibleRect);

		// Scrolled offset of the content, scaled down: a visible left of 300px at scale 0.2 moves
		// the outline 60px.
		final float fromX = (float)visibleRect.left * xScaleFactor;
		final float toX = fromX;
		final float fromY = (float)visibleRect.top * yScaleFactor;
		final float toY = fromY;

		// A zero-length animation with fill-after holds the guide at the offset by drawing
		// translation, without changing its layout position.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setFillAfter(true);
		animation.setDuration(0);
		areaGuideView.startAnimation(animation);
	}

	/**
	 * 가로, 세로 마진 값 설정
	 * @param size
	 */
	public void setSize(float size) {

		// Seat size and margin get one value; nothing is redrawn until the next seat draw.
		seatWidth = CommonUtil.dipToDensityPixel(mContext, size);
		seatHeight = CommonUtil.dipToDensityPixel(mContext, size);
		seatMargin = CommonUtil.dipToDensityPixel(mContext, size);
	}

	/**
	 * 미니맵용 ViewModel 값 반환
	 * @return
	 */
	public SeatMapViewModel getViewModel() {
		return viewModel;
	}
}

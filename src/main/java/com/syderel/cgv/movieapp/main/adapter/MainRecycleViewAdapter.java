package com.syderel.cgv.movieapp.main.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfo;
import com.syderel.cgv.movieapp.domain.main.MainUnitInfos;
import com.syderel.cgv.movieapp.domain.main.MainUnitType;
import com.syderel.cgv.movieapp.domain.main.WeatherMovieRecommend;
import com.syderel.cgv.movieapp.main.view.UnitBottomView;
import com.syderel.cgv.movieapp.main.view.UnitGoodReviewerView;
import com.syderel.cgv.movieapp.main.view.UnitMovieChartView;
import com.syderel.cgv.movieapp.main.view.UnitWeatherMovieRecommendView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * 메인 어댑터
 *
 */
public class MainRecycleViewAdapter extends RecyclerView.Adapter<MainUnitHolder> {
	/** 데이터 변경 */
	private boolean isDataChanged;

	/**
	 * Replaced by setMainUnitInfos and emptied in place by clear.
	 */
	private MainUnitInfos mainUnitInfos;

	/** 영화차트 이벤트 리스너 */
	private UnitMovieChartView.OnMovieChartEventListener onMovieChartEventListener;

	/** 플로팅 버튼 이벤트 리스너 */
	private UnitBottomView.OnFooterActionListener onFooterActionListener;

	/** 주변 영화관 날씨 추천 이벤트 버튼 리스너 */
	private UnitWeatherMovieRecommendView.OnGPSRefreshListener onGPSRefreshListener;

	/** 정말 잘 봤어! 코멘트 이벤트 리스너 */
	private UnitGoodReviewerView.OnUpdateCommentListener onUpdateCommentListener;

	/** 주변 영화관 날씨 추천 유닛 */
	private UnitWeatherMovieRecommendView unitWeatherMovieRecommendView = null;

	/** 정말 잘 봤어! 유닛 */
	private UnitGoodReviewerView unitGoodReviewerView = null;

	/**
	 * 주변 영화관 날씨 추천 유닛 위치
	 */
	private int unitWeatherMovieRecommendPosition = -1;

	/**
	 * 생성자
	 *
	 * @param mainUnitInfos 메인 유닛 정보
	 */
	public MainRecycleViewAdapter(MainUnitInfos mainUnitInfos) {
		this.mainUnitInfos = mainUnitInfos;
		isDataChanged = false;
	}

	@Override
	public int getItemViewType(int position) {
		// The unit key decides the view type through MainUnitType; the position must be within
		// mainUnitInfos.
		String key = mainUnitInfos.get(position).getKey();
		final int viewType = MainUnitType.findViewType(key);
		return viewType;
	}

	@Override
	public MainUnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		CJLog.debug("onCreateViewHolder... viewType = [" + viewType + "]");

		MainUnitType type = MainUnitType.fromViewType(viewType);

		Class<? extends MainUnitHolder> mainUnitClass = type.viewHolder;
		// Constructor parameter types, in the order the holder's constructor declares them.
		Class<?>[] unitParams = type.params;

		// 유닛 생성자 파라미터 타입에 맞는 인자를 준비한다.
		List<Object> constructorParams = new ArrayList<>();
		for (Class<?> unitParam : unitParams) {
			// Types are matched by class name. Listener fields are passed as they are at creation
			// time, so setters called later do not reach holders already built.
			if (unitParam.getName().equals(Context.class.getName())) {
				constructorParams.add(parent.getContext());
			} else if (unitParam.getName().equals(UnitMovieChartView.OnMovieChartEventListener.class.getName())) {
				constructorParams.add(onMovieChartEventListener);
			} else if (unitParam.getName().equals(UnitBottomView.OnFooterActionListener.class.getName())) {
				constructorParams.add(onFooterActionListener);
			} else if (unitParam.getName().equals(UnitWeatherMovieRecommendView.OnGPSRefreshListener.class.getName())) {
				constructorParams.add(onGPSRefreshListener);
			} else if (unitParam.getName().equals(UnitGoodReviewerView.OnUpdateCommentListener.class.getName())) {
				constructorParams.add(onUpdateCommentListener);
			} else {
				try {
					// Any other type is built with its no-arg constructor; if that throws, the
					// trace is printed and no argument is added for it.
					constructorParams.add(unitParam.newInstance());
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

		MainUnitHolder mainUnitHolder = null;

		try {
			// Looks up a public constructor with exactly these types; any exception is logged and
			// null is returned.
			Constructor<?> ch = mainUnitClass.getConstructor(unitParams);

			mainUnitHolder = (MainUnitHolder) ch.newInstance(constructorParams.toArray());

		} catch (Exception e) {
			CJLog.error(e);
		}

		return mainUnitHolder;
	}

	@Override
	public void onBindViewHolder(MainUnitHolder holder, int position) {
		// 유닛이 데이터를 가지고 있는 경우 태그값을 리턴 (강제로 설정했음)
		if (holder.getUnitView().getTag() != mainUnitInfos.get(position)) {
			// Data is injected whenever the view's tag is not this position's unit: on its first
			// bind, when it is reused for another unit, or after new unit data was set.
			holder.injectData(mainUnitInfos.get(position));
			// 각 유닛은 자신을 대표하는 태그를 뷰에 붙여준다. 해당 위치가 달라질 경우 도는 재사용 될 경우를 판별하기 위함.
			holder.getUnitView().setTag(mainUnitInfos.get(position));
			if (holder.getUnitView() instanceof UnitWeatherMovieRecommendView) {
				// The weather view and its position are kept so removeUnitWeatherMovieRecommend
				// can drop that row later.
				setUnitWeatherMovieRecommendView((UnitWeatherMovieRecommendView) holder.getUnitView());
				setUnitWeatherMovieRecommendPosition(position);
			} else if (holder.getUnitView() instanceof UnitGoodReviewerView) {
				setUnitGoodReviewerView((UnitGoodReviewerView) holder.getUnitView());
			}
		} else {
			// 데이터가 변경되었는지 여부
			if (isDataChanged) {
				// Only a movie chart view consumes the change flag; rebinding other units leaves
				// it set.
				if (holder.getUnitView() instanceof UnitMovieChartView) {
					((UnitMovieChartView) holder.getUnitView()).chartDataChanged(false);
					isDataChanged = false;
				}
			}
		}
	}

	/**
	 * 무비차트 이벤트 리스너 설정
	 *
	 * @param movieChartEventListener 무비차트 이벤트 리스너
	 */
	public void setOnMovieChartEventListener(UnitMovieChartView.OnMovieChartEventListener movieChartEventListener) {
		this.onMovieChartEventListener = movieChartEventListener;
	}

	/**
	 * 플로팅 버튼 이벤트 리스너
	 *
	 * @param onFooterActionListener 플로팅 버튼 이벤트 리스너
	 */
	public void setOnFooterActionListener(UnitBottomView.OnFooterActionListener onFooterActionListener) {
		this.onFooterActionListener = onFooterActionListener;
	}

	/**
	 * 주변 영화관 날씨 추천 어댑터 등록
	 *
	 * @param onRefreshListener 주변 영화관 날씨 추천 리스너
	 */
	public void setOnGPSRefreshListener(UnitWeatherMovieRecommendView.OnGPSRefreshListener onRefreshListener) {
		this.onGPSRefreshListener = onRefreshListener;
	}

	/**
	 * 댓글 이벤트 리스너 via. 정말 잘 봤어
	 *
	 * @param onCommentListener 코멘트 이벤트 리스너
	 */
	public void setOnUpdateCommentListener(UnitGoodReviewerView.OnUpdateCommentListener onCommentListener) {
		this.onUpdateCommentListener = onCommentListener;
	}

	public void setMainUnitInfos(MainUnitInfos mainUnitInfos) {
		this.mainUnitInfos = mainUnitInfos;
		// The flag is set before notifying, so the rebinds that follow can see it.
		isDataChanged = true;
		notifyDataSetChanged();
	}

	public void clear() {
		mainUnitInfos.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mainUnitInfos.count();
	}

	/**
	 * Searches the given unitInfos, not the adapter's own list. Only the first unit with a
	 * non-empty matching key is updated, and no change is notified. Returns false when no key
	 * matches.
	 */
	public boolean replaceWeatherRecommendData(MainUnitInfos unitInfos, String targetUnitKey, WeatherMovieRecommend targetWeatherMovieRecommend) {
		CJLog.d("MainUnitConverter", "find : target unitKey = " + targetUnitKey);
		boolean find = false;
		for (MainUnitInfo unitInfo : unitInfos) {
			if (!StringUtil.isNullOrEmpty(unitInfo.getKey()) && unitInfo.getKey().equals(targetUnitKey)) {
				unitInfo.setWeatherMovieRecommend(targetWeatherMovieRecommend);
				CJLog.d("MainUnitConverter", "find return true");
				find = true;
				return find;
			}
		}

		CJLog.d("MainUnitConverter", "find return false");
		return find;
	}

	/**
	 * 주변 영화관 날씨 추천 유닛을 반환
	 *
	 * @return 주변 영화관 날씨 추천 유닛
	 */
	public UnitWeatherMovieRecommendView getUnitWeatherMovieRecommendView() {
		return unitWeatherMovieRecommendView;
	}

	/**
	 * 주변 영화관 날씨 추천 유닛 설정
	 *
	 * @param unitWeatherMovieRecommendView 주변 영화관 날씨 추천 유닛
	 */
	public void setUnitWeatherMovieRecommendView(UnitWeatherMovieRecommendView unitWeatherMovieRecommendView) {
		this.unitWeatherMovieRecommendView = unitWeatherMovieRecommendView;
	}

	/**
	 * 주변 영화관 유닛의 위치를 반환
	 *
	 * @return 주변 영화관 날씨 추천 유닛 위치
	 */
	public int getUnitWeatherMovieRecommendPosition() {
		return unitWeatherMovieRecommendPosition;
	}

	/**
	 * 주변 영화관 날씨 추천 유닛 위치 설정
	 *
	 * @param unitWeatherMovieRecommendPosition
	 */
	public void setUnitWeatherMovieRecommendPosition(int unitWeatherMovieRecommendPosition) {
		this.unitWeatherMovieRecommendPosition = unitWeatherMovieRecommendPosition;
	}

	/**
	 * 주변 영화관 날씨 추천 유닛 제거
	 */
	public void removeUnitWeatherMovieRecommend() {
		// -1 means no weather unit has been bound. After removing the row, the items from that
		// position on are rebound.
		if (getUnitWeatherMovieRecommendPosition() != -1) {
			mainUnitInfos.remove(getUnitWeatherMovieRecommendPosition());
			notifyItemRemoved(getUnitWeatherMovieRecommendPosition());
			notifyItemRangeChanged(getUnitWeatherMovieRecommendPosition(), getItemCount());
			setUnitWeatherMovieRecommendPosition(-1);
		}
	}

	/**
	 * 정말 잘 봤어! 유닛을 반환
	 *
	 * @return 정말 잘 봤어! 유닛
	 */
	public UnitGoodReviewerView getUnitGoodReviewerView() {
		return unitGoodReviewerView;
	}

	/**
	 * 정말 잘 봤어! 유닛 설정
	 *
	 * @param unitGoodReviewerView 정말 잘 봤어! 유닛
	 */
	public void setUnitGoodReviewerView(UnitGoodReviewerView unitGoodReviewerView) {
		this.unitGoodReviewerView = unitGoodReviewerView;
	}
}
